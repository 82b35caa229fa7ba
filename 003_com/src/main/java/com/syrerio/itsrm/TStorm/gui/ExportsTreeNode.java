package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The export tree node which is shown under ExportsTreeLabel.
 */
public class ExportsTreeNode extends BaseTreeNode
{
    private Export export;


    /**
     * Create tree leaf node for a single export
     *
     * @param e the Export object
     */
    public ExportsTreeNode(Export e)
    {
        export = e;
        // The tree shows the export name as the node label.
        setUserObject(e.xpExportName);
        // A single export is always a leaf.
        setAllowsChildren(false);
    }


    /**
     * Render the tree node; the default rendering is left unchanged
     */
    public void render(DefaultTreeCellRenderer renderer, BaseTree tree,
                       boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
    }


    /**
     * Node selected - show the export details
     */
    public void select(TreeSelectionEvent e)
    {
        // Each selection builds a new details view for this export.
        new ExportsDDI(this, export);
    }
}
