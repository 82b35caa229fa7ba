/*
 * Leaf tree node for one export entry, keyed by its NameList id and holding that NameList as both
 * its field and its Swing user object. It draws with the export icon on top of the base rendering
 * and, when selected, opens an IFSExportsDDI built from the entry's id and display string.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.IconFactory;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

public class IFSExportsTreeNode extends AlertableTreeNode {
    NameList export;

    public IFSExportsTreeNode( NameList pExport )
    {
        super( pExport.nlID );
        export = pExport;
        setUserObject( export );
        // Children are disallowed, so the node always shows as a leaf.
        setAllowsChildren( false );
    }

    public void render( DefaultTreeCellRenderer renderer, BaseTree tree, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus )
    {
        super.render(renderer, tree, sel, expanded, leaf, row, hasFocus);
        renderer.setIcon(IconFactory.getExportIcon());
    }

    public void select( TreeSelectionEvent event )
    {
        new IFSExportsDDI( this, export.nlID , export.displayString);
    }

    protected NameList getNameList()
    {
        return export;
    }
}
