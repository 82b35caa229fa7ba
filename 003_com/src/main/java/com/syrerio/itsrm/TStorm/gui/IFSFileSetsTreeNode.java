/*
 * Leaf tree node for one fileset, keyed by its NameList id and holding that NameList as its user
 * object. It draws with the fileset icon and, when selected, opens an IFSFileSetDDI for the
 * fileset's id and name.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.IconFactory;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

public class IFSFileSetsTreeNode extends AlertableTreeNode {

    private static final long serialVersionUID = -4988286063071132970L;
    NameList computer;

    public IFSFileSetsTreeNode( NameList pComputer )
    {
        super( pComputer.nlID );
        computer = pComputer;
        setUserObject( computer );
        setAllowsChildren( false );
    }

    public void render( DefaultTreeCellRenderer renderer, BaseTree tree, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus )
    {
        super.render(renderer, tree, sel, expanded, leaf, row, hasFocus);
        renderer.setIcon(IconFactory.getFileSetIcon());
    }

    public void select( TreeSelectionEvent event )
    {
        // The title uses nlName, and the id is passed on to query the fileset's details.
        new IFSFileSetDDI( this, computer.nlID , computer.nlName);
    }

    protected NameList getNameList()
    {
        return computer;
    }

}
