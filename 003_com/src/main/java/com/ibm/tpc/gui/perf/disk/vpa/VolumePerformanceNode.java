package com.ibm.tpc.gui.perf.disk.vpa;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTreeNode;

import javax.swing.event.TreeSelectionEvent;

/**
 * Node for the Volume Performance Advisor launch panel in the Major Functions
 * tree.
 * 
 * <p>
 * Title: VolumePerformanceNode.java
 * 
 * 
 */
public class VolumePerformanceNode extends BaseTreeNode {

	// ----------------------------------------------------------------
	// Public methods
	// ----------------------------------------------------------------

	/**
	 * VolumePerformanceNode constructor.
	 * 
	 */
	public VolumePerformanceNode() {
		// The node label is a localized resource string.
		super(Util.getString("PERF_NODE_VOLUME_PERFORMANCE"));

	}// f

	/**
	 * Implements the select method of the BaseTreeNode. This method is called
	 * when a node is selected (single-clicked) in the Major Functions tree. It
	 * is overridden from the BaseTreeNode with the specific implementation for
	 * a VolumePerformanceNode.
	 * 
	 * @param e
	 *            the tree selection event
	 */
	public void select(TreeSelectionEvent e) {
		// Creates the display panel only on first selection and reuses it afterwards, so its state
		// lasts across selections.
		if (ddi == null) {
			ddi = new VolumePerformanceDDI();
			ddi.treeNode = this;
		}//if

		// Refreshes on every selection, including the first one.
		ddi.reDisplay();
	}//f

}//class
