package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.TreeExpansionEvent;

/**
 * A tree label that will build the request for IFS file list
 */
public class IFSExportsTreeLabel extends BaseTreeNode implements GuiRequestor, ActionListener
{
  /**
   * Filled only by handleResponse; null or empty means the list has not been loaded yet.
   */
  protected NameList[] exportList;
  protected NameList ifsExports;
  Object caller; //provided for custom gui displays

  /**
   * @param labelID the message id of the label of the subcategory
   * @param exports the entry from which exports are requested
   */
  public IFSExportsTreeLabel(String labelID, NameList exports)
  {
    super(MessageLog.getMessageNoID(labelID));
    ifsExports = exports;
  }

  /**
   * Discard the current list and request it again
   * @param e the action event
   */
  public void actionPerformed(ActionEvent e)
  {
    // Clearing the list and the child nodes before the new request makes the refreshed reply
    // rebuild the tree from nothing.
    exportList = null;
    removeAllChildren();
    makeRequest();
  }

  public void expand(TreeExpansionEvent ev)
  {
    expand(ev, null);
  }

  /**
   * marks the node as expanded and makes the server
   * request if file export has not yet been done
   * @param ev the expansion event
   *
   * @return true if file exports list is already present
   */
  public boolean expand(TreeExpansionEvent ev, Object caller)
  {
    // caller is kept only while a request is pending, and cleared when the list is already loaded.
    this.caller = caller;
    // An empty list from the server counts as not loaded, so every expand asks again.
    if (exportList == null || exportList.length == 0)
    {
      makeRequest();
      return false;
    }
    else
    {
      this.caller = null;
      return true;
    }
  }

  /**
   * Build and make the request for exports list
   */
  private void makeRequest()
  {
    //send the request
    Request request = new Request();
    GuiRequest.ifsList(request);
    GuiListReq requestData = (GuiListReq)(request.requestData);
    // 184 picks the export list; computerID is filled with the nlID of the parent entry.
    requestData.listRequested = 184; // IFS export list
    // Using the field of computer id to be the field of computer id where the export is exported to.
    requestData.computerID = ifsExports.nlID;
    GuiClient.doRequest(this, request);
  }

  /**
   * handle the server's response
   * @return nothing
   */
  public void handleResponse(short status, Response response)
  {
    // Any status above 4 leaves exportList as it was, so a later expand requests again.
    if (status > 4) // this should never happen
      return;
    NameList export = (NameList)response.responseData;
    int count = 0;
    while (export != null)
    {
      count++;
      export = export.nlNext;
    }
    exportList = new NameList[count];
    int i = 0;
    NameList next;
    // Each node is cut from the chain so every array item is a one-node NameList; that matters
    // because the table code packs lists by following nlNext.
    for (export = (NameList)response.responseData; export != null; export = next)
    {
      next = export.nlNext;
      export.nlNext = null;
      exportList[i++] = export;
    }
    createNodes();
  }

  /**
   * create the tree nodes for the export list
   */
  public void createNodes()
  {
    AlertableTreeNode ctn = null;
    for (int i = 0; i < exportList.length; i++)
    {
      ctn = new IFSExportsTreeNode(exportList[i]);
      // addSorted places children in sorted order whatever order the server sends; the tree is
      // then told its structure changed so it redraws.
      addSorted(ctn);
    }
    BaseTree.MyTree.nodeStructureChanged(this);
    GuiMain.pBaseTree.repaint();
  }
}
