package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.gui.tpcserver.TPCServerTreeLabel;

import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JPopupMenu;

public class TPCServerReportTreeLabel extends TPCServerTreeLabel {
    
    
    
    
    
    public TPCServerReportTreeLabel() {
    
       super( "LABEL_BY_TPC_SERVER");
       
    }

    
    @Override
    public void showPopupMenu( MouseEvent e )
     {
        if( e != null )
        {
           JPopupMenu menu = getPopupMenu();
           menu.add(refreshMenu());
           showPopupMenu( menu, e );
        }
     }

    
    
    /**
     * Adds children that are passed, restoring each one's previous state.
     *
     * @param children
     *            The list of objects to add
     * @param prevStates
     *            The previous states, keyed by unique id
     */
    @Override
    protected void addAndRenewChildren(TPCServer[] children, HashMap prevStates) {
     TPCServerReportTreeNode newChild;
     // children must not be null; prevStates must not be null either, though it may lack an entry
     // for a node.
     for( int i=0; i<children.length; i++ )
     {
        newChild = new TPCServerReportTreeNode( children[i] );
        // A node with no saved entry receives null, which setState treats as not open.
        newChild.setState(prevStates.get(newChild.getUniqueID()));
        addSorted(newChild);
     }
    }
 
    
 
    /**
     * Clean children and remove them.
     */
    private HashMap cleanAndRemoveChildren() {
       
       // Node states are collected by unique id before the nodes are removed, so they can be
       // handed back to addAndRenewChildren for the new nodes.
       HashMap states = new HashMap();
       
       TPCServerReportTreeNode treeNode;
       if( children != null )
       {
          Iterator i = children.iterator();
          while( i.hasNext() )
          {
             // The cast assumes every child is a TPCServerReportTreeNode.
             treeNode = (TPCServerReportTreeNode)i.next();
             states.put(treeNode.getUniqueID(), treeNode.getState());
             treeNode.cleanYourself();
          }
    
          removeAllChildren();
       }
    
       return states;
    }

    
} // end class TPCServerReportTreeLabel
