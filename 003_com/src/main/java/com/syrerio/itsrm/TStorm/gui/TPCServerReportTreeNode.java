/*
 * Tree node for one TPC server in the report tree, labelled with the server's toString text. A
 * parent can save and restore this node across a rebuild: getUniqueID gives the key and getState
 * and setState carry the open state. On its first expansion the node fills in a computer label and
 * a disk array label as children.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.syrerio.itsrm.San.gui.DiskArrayTreeLabel;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

public class TPCServerReportTreeNode extends BaseTreeNode {
    
    private TPCServer server;
    private boolean expanded = false;

    public TPCServerReportTreeNode( TPCServer server ) {
        super( server.toString() );
        this.server = server;
        setAllowsChildren( true );
    }    
    
    @Override
    public void render(DefaultTreeCellRenderer renderer, BaseTree tree, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

    }


    
    @Override
    public void select( TreeSelectionEvent e ) {
        launchDDI();
    }
    
    
    private void launchDDI()
  {

  }
    public void cleanYourself() {
       if( ddi != null )
          ddi.remove();
    }

    /**
     * The display name is used when present; a null or empty name falls back to the host.
     */
    public Object getUniqueID() {
      String id = server.getDisplayName();
      if (id == null || id.length() == 0 )
         id = server.getHost();
      return id;
    }
    
    /**
     * True while ddi is set; setState reads this value back and relaunches only when it is true.
     */
    public Object getState() {
       return new Boolean(ddi != null);
    }
    
    public void setState(Object st) {
       if (st != null && ((Boolean)st).booleanValue())
          launchDDI();
    }
    

    @Override
    public void expand( TreeExpansionEvent e )
    {
        // This flag makes expansion run only once, so a later expansion keeps the children built
        // the first time.
        if (expanded)
            return ;
        expanded = true ;
        removeAllChildren();
        add(new ComputerTreeLabel("STG1001L", -2 , server ));
        add(new DiskArrayTreeLabel());
        BaseTree.MyTree.nodeStructureChanged(this);
    }
}
