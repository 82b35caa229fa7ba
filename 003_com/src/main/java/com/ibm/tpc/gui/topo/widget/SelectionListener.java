package com.ibm.tpc.gui.topo.widget;

import java.util.HashSet;

/**
 * Callback that receives the set of selected IDs together with a ControllerView.SelectionDelta.
 */
public interface SelectionListener {
	public void selectionChanged(HashSet selectedIDs, ControllerView.SelectionDelta selectionDelta);
}
