package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.topo.model.GraphModel;

/**
 * Shares the reference to the fabric model
 * between the launch dialog and everything else.
 */
interface ModelProviderIF {
	/**
	 * Returns the fabric model used to build the selection dialog.
	 */
	public GraphModel getModel();
}
