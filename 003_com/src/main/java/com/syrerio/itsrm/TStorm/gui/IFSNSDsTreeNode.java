/*
 * Represents one NameList entry as a tree node that draws the NSD icon. Expanding it adds one
 * IFSFileSystemsTreeLabel child, with -1 as the second argument. Selecting it opens an IFSNSDDDI
 * display for the same entry. Both expand overloads run the same child-count check, so the label
 * is added at most once.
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
 * Title: IFSNSDsTreeNode
 *
 */
public class IFSNSDsTreeNode extends AlertableTreeNode {
	NameList computer = null;
	NameList[] fileSystemList = null;
	Object caller = null;
	int nsdID = 0;

	public IFSNSDsTreeNode(NameList pComputer) {
		// The node is keyed by the entry's nlID, so pComputer must not be null.
		super(pComputer.nlID);
		computer = pComputer;
		setUserObject(computer);
	}

	public void render(DefaultTreeCellRenderer renderer, BaseTree tree,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		super.render(renderer, tree, sel, expanded, leaf, row, hasFocus);
		renderer.setIcon(IconFactory.getNSDIcon());
	}

	public void expand(TreeExpansionEvent event) {
		expand(event, null);
	}

	/**
	 * Appends the file systems label on the first expansion only. Returns false; the caller
	 * parameter is not stored.
	 */
	public boolean expand(TreeExpansionEvent event, Object caller) {
		if (getChildCount() == 0) {
			add(new IFSFileSystemsTreeLabel(computer, -1));
		}
		return false;
	}

	public void select(TreeSelectionEvent event) {
		new IFSNSDDDI(this, computer);
	}

	protected NameList getNameList() {
		return computer;
	}
}
