package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.gui.TopoReportSelector;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeExpansionEvent;

/**
 * Disk arrays label to the tree
 * 
 */
public class DiskArrayTreeLabel extends BaseTreeNode
  implements GuiRequestor, ActionListener {
  
  /**
   * The object that asked for the expansion; handleResponse tells it when the nodes have been
   * added.
   */
  private Object caller;

  /** Creates new DiskArrayTreeLabel */
  public DiskArrayTreeLabel() {
    super(MessageLog.getMessageNoID("STG4195L"));
  }
  
  /**
   * showPopupMenu
   * 
   * @param e
   * @see com.syrerio.itsrm.gui.BaseTreeNode#showPopupMenu(MouseEvent)
   */
  public void showPopupMenu(MouseEvent e) {

    JPopupMenu popup = super.getPopupMenu();
    JMenuItem refresh = new JMenuItem(MessageLog.getMessageNoID("STG0003L"));
    refresh.setToolTipText(MessageLog.getMessageNoID("STG0004T"));
    refresh.addActionListener(this);
    popup.add(refresh);
    super.showPopupMenu(popup, e);
  }

  /**
   * actionPerformed
   * 
   * @param e
   * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    // Refresh clears the children first so that the response does not add duplicate nodes.
    removeAllChildren();
    makeRequest();
  }


  /**
   * expand
   *
   * @param e
   * @see com.syrerio.itsrm.gui.BaseTreeNode#expand(TreeExpansionEvent)
   */
  public void expand(TreeExpansionEvent e) {
    expand(e, null);
  }
    
  /**
   * expand method.
   * 
   * @param e
   * @see com.syrerio.itsrm.gui.BaseTreeNode#expand(TreeExpansionEvent)
   */
  public boolean expand(TreeExpansionEvent e, Object caller) {
    this.caller=caller;
    // Returns true when the nodes are already there, and false when they will come later through
    // handleResponse.
    if (getChildCount() > 0) {
      return true;
    }
    GuiListReq requestData = new GuiListReq();
    // List code 10078 is used in both expand and makeRequest; the two must stay the same.
    requestData.listRequested = 10078;
    Request request = GuiRequest.newRequest((short) 1, requestData);
    GuiClient.doRequest(this, request);
    return false;
  }

  /**
   * handleResponse
   * 
   * @param status
   * @param response
   * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse(short, Response)
   */
  public void handleResponse(short status, Response response) {
	  
	  // Statuses above 4 are dropped, so no nodes are added and the caller is not told.
	  if (status > 4) {
	      return;
	    }

	    // Get the list of Name/List entries from the data in the response
	    NameList nl = (NameList)response.responseData;
	    NameList next;

	    // Now create the nodes and add them to the tree
	    BaseTreeNode child;

	    while (nl != null) {
	      next = nl.nlNext;
	      // Each entry is cut from the chain before it becomes a node, so a node holds only its
	      // own entry.
	      nl.nlNext = null;

          // types 39 and 40 are not shown
          if (nl.nlID2 != 39
    	  &&  nl.nlID2 != 40 )
          {
              child = new DiskArrayTreeNode(nl);
              addSorted(child);
          }
	      nl = next;
	    }

	    // Notify the tree control that the structure has changed
	    BaseTree.MyTree.nodeStructureChanged(this);
	    
	    // Only a TopoReportSelector caller is told that the expansion is done.
	    if(caller instanceof TopoReportSelector){
	      ((TopoReportSelector)caller).assetExpanded();
	    }
	    
  }

  /**
   * Method makeRequest. Request the list of disk arrays
   */
  private void makeRequest() {

    GuiListReq requestData = new GuiListReq();
    requestData.listRequested = 10078;
    Request request = GuiRequest.newRequest((short) 1, requestData);
    GuiClient.doRequest(this, request);
  }
  
}
