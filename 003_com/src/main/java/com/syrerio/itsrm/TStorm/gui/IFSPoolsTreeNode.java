package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * the NameList tree node for an IFS pool
 */
public class IFSPoolsTreeNode extends AlertableTreeNode {

	NameList pool;
	NameList fileSystemList[];
	Object caller = null;

	/** The pool list cluster ID. */
	int cluster = 0;

	/**
	 * Constructs a pool tree node for the given name list element.
	 */
	public IFSPoolsTreeNode(NameList pPool) {
		// The node's ID comes from the pool's name list ID, and the cluster is copied from the
		// same element.
		super(pPool.nlID);
		pool = pPool;
		setUserObject(pool);
		cluster = pool.nlClusterID;
	}

	/**
	 * Renders this tree node with the file pool icon.
	 */
	public void render(DefaultTreeCellRenderer renderer, BaseTree tree,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		super.render(renderer, tree, sel, expanded, leaf, row, hasFocus);
		renderer.setIcon(IconFactory.getFilePoolIcon());
	}

	/**
	 * Shows the details of this pool.
	 */
	public void select(TreeSelectionEvent event) {
		new IFSPoolsDDI(this, pool.nlID, pool.nlName);
	}

	/**
	 * Returns the name list.
	 */
	protected NameList getNameList() {
		return pool;
	}

	/**
	 * Expands with no caller.
	 */
	public void expand(TreeExpansionEvent event) {
		expand(event, null);
	}

	/**
	 * Children are added only once, on the first expansion, and never when the parent path ends
	 * with the NSD label text followed by "]". Returns false in every case.
	 */
	public boolean expand(TreeExpansionEvent event, Object caller) {
		// No child labels for pools listed below an NSD label
		if (getChildCount() == 0 && !event.getPath().getParentPath().toString().endsWith(MessageLog.getMessageNoID("STG9603L") + "]")) {
			// -1 is passed to both child labels the same way.
			add(new IFSFileSystemsTreeLabel(pool,-1));
			add(new IFSNSDsTreeLabel("STG9603L", pool,-1));
		}
		return false;
	}

}
