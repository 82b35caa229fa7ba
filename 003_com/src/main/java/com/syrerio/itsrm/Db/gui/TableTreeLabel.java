/*
 * Shows a label node in the monitor tree whose child table entries are fetched from the server on
 * first expansion. expand builds a list request from computerList, sets it to list 10051 for
 * resource type 45 with the qualifier ID taken from the stored name's nlID2, and sends it with
 * this node as the requestor. handleResponse then replaces the children with one TableTreeNode per
 * returned name.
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

// Node for the 'Tables' label in the monitor table tree.

public class TableTreeLabel extends BaseTreeNode implements GuiRequestor
{
   private NameList name;
   private boolean expanded;

   public TableTreeLabel(NameList name)
   {
      this.name = name;
      setUserObject(MessageLog.getMessageNoID("DBG0002L"));
      setAllowsChildren(true);
   }

   @Override
   public void expand(TreeExpansionEvent event)
   {
      // The expanded flag is set only in handleResponse once a reply with status 4 or less
      // arrives, so each expansion before that sends another request.
      if ( !expanded )
      {
         Request request = new Request();
         // computerList leaves a GuiListReq in requestData, and the next lines change its fields.
         GuiRequest.computerList(request);

         GuiListReq requestData = (GuiListReq)request.requestData;
         requestData.listRequested = 10051;
         requestData.resourceType  = 45;
         requestData.groupID       = -1;
         requestData.computerID = -1;
         requestData.qualifierID   = name.nlID2;

         GuiClient.doRequest(this, request);
      }
   }

   public void handleResponse(short status, Response response)
   {
      if ( status <= 4 )
      {
         expanded = true;
         // The old children are cleared first, so a second reply replaces the list instead of
         // adding to it.
         removeAllChildren();

         // Fill in the monitor table tree from the response which contains a list of
         // child names for the parent.

         int index = 0;
         // index rises once per element, so the nodes keep the order of the returned list; a null
         // list leaves the label empty but still marks it expanded.
         for (NameList element = (NameList)response.responseData; element != null; element = element.nlNext)
         {
            TableTreeNode node = new TableTreeNode(element);
            BaseTree.MyTree.insertNodeInto(node, this, index++);
         }
         BaseTree.MyTree.nodeStructureChanged(this);
      }
   }
}
