/*
 * Represents one database in the explorer tree, built from a NameList that DatabaseTreeLabel
 * creates for each reply entry. Rendering picks the icon from that NameList. Selection hands the
 * same NameList, together with this node, to a DetailDDI. The first expand adds a tablespace label
 * and an archive log label, and both also receive that NameList.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.NameListTreeCellRenderer;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * DatabaseTreeNode represents a Database,
 * including its child Tablespace and Archive Log labels.
 */
public class DatabaseTreeNode extends BaseTreeNode
{
    private NameList name;
    /**
     * Set to true once the first expand call has added the pair of child labels.
     */
    private boolean expanded;
    //
    // ------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------
    //
    public DatabaseTreeNode(NameList nl)
    {
        this.name = nl;
        setUserObject(nl);
        setAllowsChildren(true);
    }
    //
    // ------------------------------------------------------------
    // render
    // ------------------------------------------------------------
    //
    public void render(DefaultTreeCellRenderer renderer, BaseTree tree, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        // Only the icon and plain font are set; the selection, expansion and focus arguments are
        // ignored, so the node looks the same in every state.
        renderer.setIcon(NameListTreeCellRenderer.iconForObject(name));
        renderer.setFont(BaseTree.plainFont);
    }
    //
    // ------------------------------------------------------------
    // select
    // ------------------------------------------------------------
    //
    public void select(TreeSelectionEvent e)
    {
		// The detail panel class is passed by name as a string, so renaming or moving
		// UdbDbDetailData is not caught at compile time.
		new DetailDDI(this, (short) 10, name, "com.syrerio.itsrm.Db.gui.UdbDbDetailData", "DBG1020L", "reasovaps");
    }
    //
    // ------------------------------------------------------------
    // getNameList
    // ------------------------------------------------------------
    //
    protected NameList getNameList()
    {
        return name;
    }
    //
    // ------------------------------------------------------------
    // expand
    // ------------------------------------------------------------
    //
    public void expand(TreeExpansionEvent e)
    {
        // Children are added once, with no server request; later expands keep the same two labels.
        if (!expanded)
        {
            this.add(new TablespaceTreeLabel(name));
            this.add(new ArchiveLogTreeLabel(name));
            expanded = true;
        }
    }
}
