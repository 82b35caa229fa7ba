/*
 * Lists the databases of one instance as children of a "Databases" label in the explorer tree. On
 * the first expand it sends a list request carrying the instance ID from the NameList it was built
 * with. handleResponse then turns each NameList entry of the reply into a DatabaseTreeNode.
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

/**
 * DatabaseTreeLabel is used to group Database objects in the explorer tree.
 */
public class DatabaseTreeLabel extends BaseTreeNode implements GuiRequestor
{
  private NameList name;
  private boolean expanded;

  //
  //	DatabaseTreeLabel
  //
  public DatabaseTreeLabel(NameList nl) {
    name = nl;
    //
    // Set the tree label
    //
    setUserObject(MessageLog.getMessageNoID("DBG0347L")); // Databases
    setAllowsChildren(true);
  }
  //
  //	expand
  //
  public void expand(TreeExpansionEvent e) {
    InstanceTreeNode parentNode = (InstanceTreeNode) parent;
    parentNode.getNameList();
    // expanded only becomes true in handleResponse, so a failed reply leaves it false and the next
    // expand asks again.
    if (!expanded) {
      Request req = new Request();
      GuiRequest.computerList(req);
      GuiListReq listReq = (GuiListReq) req.requestData;
      listReq.listRequested = 10047;
      listReq.resourceType = 3;
      listReq.qualifierID = name.nlID2; // instance ID
      listReq.groupID = -1;
      GuiClient.doRequest(this, req);
    }
  }
  //
  //	handleResponse
  //
  public void handleResponse(short completionCode, Response resp) {
    // Codes 0 through 4 count as success; any higher code leaves the children and the expanded
    // flag untouched.
    if (completionCode <= 4)
    {
      expanded = true;
      DatabaseTreeNode node;
      int index = 0;
      // Clearing first makes the children match the reply exactly, and index places the nodes in
      // list order.
      removeAllChildren();
      for (NameList list = (NameList) resp.responseData; list != null; list = list.nlNext) {
        node = new DatabaseTreeNode(list);
        BaseTree.MyTree.insertNodeInto(node, this, index++);
      }
      //
      // Update the tree
      //
      BaseTree.MyTree.nodeStructureChanged(this);
    }
  }
}
