/*
 * Defines the listener contract for receiving TableSelectionEvent notifications through
 * valueChanged.
 */
package com.ibm.tpc.gui.optimizer.heatmap;

import java.util.EventListener;

public interface TableSelectionListener extends EventListener {
	public void valueChanged(TableSelectionEvent tse);
}
