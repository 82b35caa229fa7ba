/*
 * Adds a childless tree entry for the replication server. On each selection it asks its display
 * object for a fresh status, creating that object on first use.
 */
package com.ibm.tpc.gui.rm.service;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.event.TreeSelectionEvent;

public class RmServicePanelNode extends BaseTreeNode {

	private static final long serialVersionUID = 1800729931647924480L;

	/** Constructor */
	public RmServicePanelNode() {
			setUserObject(GuiUtil.getString("RM_REPLICATION_SERVER"));
			setAllowsChildren(false);
	       }


	/** Select a node in the tree. */
	public void select(TreeSelectionEvent event)  {
		// The display object is created on the first selection and then reused, and it is linked
		// back to this node before it first refreshes.
		if (ddi == null) {
			ddi = new RmServicePanelDDI();
			ddi.treeNode = this;
		}
		// Every selection sends a new status request rather than showing cached values.
		ddi.reDisplay();

	}




}
