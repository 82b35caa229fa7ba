package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

/**
 * This class represents the Tree label for a set of Monitored directories.
 * 
 */

public class MonDirTreeLabel extends BaseTreeNode implements GuiRequestor
{
  protected int computerID;

  /**
   * Constructor
   */
  public MonDirTreeLabel(int computerID)
  {
    super();
    
    this.computerID = computerID;
    setUserObject(MessageLog.getMessageNoID("STG5130L", null));
  }

  /**
   * Trees can be expanded when the parent node calls this method.
   */
  public void expand(TreeExpansionEvent event)
  {
    // Don't reinitialize children when the node has already been expanded

    if (getChildCount() == 0)
    {
      Request request = new Request();

      GuiRequest.monDirList(request, this.computerID);

      GuiClient.doRequest(this, request);
    }
  }

  
  /**
   * Handle a response.
   */
  public void handleResponse(short cc_class, Response rspns)
  {
    NameList nl = null;

    // If the request fails, no children are added and the tree is not notified.
    if (cc_class <= 4) // succeeded?
    {
      // Add an entry for each monitored directory

      nl = (NameList) rspns.responseData;

      while (nl != null)
      {
        add(new MonDirTreeNode(this.computerID, nl.nlID, nl.nlName));
        nl = nl.nlNext;
      }
      // The tree is notified once, after all the directory nodes have been added.
      BaseTree.MyTree.nodeStructureChanged(this);
    }
  }
} // MonDirTreeLabel
