/*
 * Supplies a graph model that InputDialogLauncher passes to SelectionDialog.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.topo.model.GraphModel;

public interface ModelProviderIF {
	public GraphModel getModel();
}
