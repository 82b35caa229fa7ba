/*
 * A tree label node that sits under an instance or database node and lists its tablespaces.
 * Expanding it sends a list request, number 10049, scoped by the parent's type and id; a
 * successful response replaces the children with TablespaceTreeNodes built from the returned
 * linked list. The expanded flag is set only on success, so a failed request is sent again on the
 * next expand.
 */
package com.syrerio.itsrm.Db.gui;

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

import javax.swing.event.TreeExpansionEvent;

/********************************************************************
 * This is a second level tree node.  It is a label node and has
 * some convenience methods.
 */
public class TablespaceTreeLabel extends BaseTreeNode implements GuiRequestor {
  
  private NameList name;
  private boolean expanded;

  public TablespaceTreeLabel (NameList name) {
    this.name = name;
    // The label text depends on whether nlID3 is 1 or 2.
    if ((name.nlID3 != 1) &&
        (name.nlID3 != 2)  )
    {
      setUserObject (MessageLog.getMessageNoID(
                       "DBG0001L"));
    }
    else {
      setUserObject (MessageLog.getMessageNoID(
                       "DBG0347L"));
    }
    setAllowsChildren(true);
  } // constructor


  /**
   * Implements the expand method, which sends an expand
   * request to the server and fills in this node's children.
   */
  public void expand (TreeExpansionEvent event) {
    NameList parentName = null;
    // Any parent that is not an InstanceTreeNode is cast to DatabaseTreeNode, so no other parent
    // type is allowed.
    if (parent instanceof InstanceTreeNode) {
      InstanceTreeNode parentNode = (InstanceTreeNode)parent;
      parentName = parentNode.getNameList();
    }
    else {
      DatabaseTreeNode parentNode = (DatabaseTreeNode)parent;
      parentName = parentNode.getNameList();
    }
    // Once a successful response has set expanded, the request is not sent again.
    if (!expanded) {
      Request request = new Request();
      GuiRequest.computerList (request);
      GuiListReq requestData = (GuiListReq)request.requestData;
      requestData.listRequested = 10049;
      // For a parent of type 1, 2 or 3 that type is sent with the parent's id; any other parent
      // sends type 0 with this node's own id.
      if (parentName.nlID3 == 1) {
        requestData.resourceType = 1;
        requestData.qualifierID = parentName.nlID;
      }
      else if (parentName.nlID3 == 2) {
        requestData.resourceType = 2;
        requestData.qualifierID = parentName.nlID;
      }
      else if (parentName.nlID3 == 3) {
        requestData.resourceType = 3;
        requestData.qualifierID = parentName.nlID;
      }
      else {
        requestData.resourceType = 0;
        requestData.qualifierID = name.nlID;
      }
      requestData.groupID = -1;  // means not used
      GuiClient.doRequest (this, request);
    }
  }


  /**
   * Request handler.
   */
  public void handleResponse(short status, Response response) {
    if (status <= 4) {
      expanded = true;
      // Old children are removed first, then each element of the list is inserted in order at
      // indexes 0, 1, 2 and so on.
      removeAllChildren();
      int index = 0;
      NameList element = (NameList)response.responseData;
      while (element != null) {
        TablespaceTreeNode node = new TablespaceTreeNode(element);
        BaseTree.MyTree.insertNodeInto(node, this, index++);
        element = element.nlNext;
      }
      BaseTree.MyTree.nodeStructureChanged(this);
    } // if ok
  } // handleResponse(short status, Response response)

} // class TablespaceTreeLabel extends BaseTreeNode implements GuiRequestor
