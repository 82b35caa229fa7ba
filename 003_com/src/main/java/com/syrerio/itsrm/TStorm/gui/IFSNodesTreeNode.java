/*
 * Shows one node of a cluster as a leaf in the tree. It draws the node icon and does nothing on
 * expansion. On selection it opens an IFSNodeDDI for the entry's nlID, with displayString as the
 * name passed into that view's title.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.IconFactory;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * <p>
 * Title: IFSNodesTreeNode
 *
 */
public class IFSNodesTreeNode extends AlertableTreeNode {
	private static final long serialVersionUID = -2975596070175405029L;
	protected NameList computer;
	protected int ifsDeviceID = 0;

	public IFSNodesTreeNode(NameList pComputer, int ifsDeviceID) {
		super(pComputer.nlID);
		computer = pComputer;
		this.ifsDeviceID = ifsDeviceID;
		setUserObject(computer);
		// Children are disallowed, so the tree treats this node as a leaf.
		setAllowsChildren(false);
	}

	public void render(DefaultTreeCellRenderer renderer, BaseTree tree,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		super.render(renderer, tree, sel, expanded, leaf, row, hasFocus);
		renderer.setIcon(IconFactory.getNodeIcon());
	}

	public void expand(TreeExpansionEvent event) {
		return;
	}

	public void select(TreeSelectionEvent event) {
		new IFSNodeDDI(this, computer.nlID, computer.displayString);
	}

	protected NameList getNameList() {
		return computer;
	}
}
