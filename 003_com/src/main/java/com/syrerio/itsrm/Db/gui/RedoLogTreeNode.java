/*
 * Leaf tree node for one NameList entry. It is drawn with the icon NameListTreeCellRenderer picks
 * for that entry in the plain tree font, and selecting it opens a DetailDDI showing
 * LogGroupDetailData for the entry.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.NameListTreeCellRenderer;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

public class RedoLogTreeNode extends BaseTreeNode {
	private NameList name;

	public RedoLogTreeNode(NameList n) {
		name = n;
		this.setUserObject(n);
		this.setAllowsChildren(false);
	}

	public void render(DefaultTreeCellRenderer t, BaseTree tree,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		t.setIcon(NameListTreeCellRenderer.iconForObject(name));
		t.setFont(BaseTree.plainFont);
	}

	public void select(TreeSelectionEvent e) {
		new DetailDDI(this, (short) 14, name,
				"com.syrerio.itsrm.Db.gui.LogGroupDetailData", "DBG1122L",
				"reasovaps");
	}
}
