/*
 * A tree label node under a computer that loads its logical volumes the first time it is expanded.
 * The reply is a linked NameList; for disk arrays it is reversed into forward order first. Each
 * entry then becomes a LogicalVolumeTreeNode child, and the tree is told that the node's structure
 * changed.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

public class LogicalVolumeTreeLabel
   extends BaseTreeNode
   implements GuiRequestor {
   protected NameList computer;
   protected int diskID;
   protected int volgroupID;

   public LogicalVolumeTreeLabel(NameList pComputer, int logicalDiskID, int volGroupID) {
      computer = pComputer;
      diskID = logicalDiskID;
      volgroupID = volGroupID;
      // A computer whose nlID2 is 23 gets label "STG1045L"; all others get "STG1005L".
      if( pComputer.nlID2 == 23 ) 
        setUserObject(MessageLog.getMessageNoID("STG1045L")); 
      else
        setUserObject(MessageLog.getMessageNoID("STG1005L"));
   }

   public LogicalVolumeTreeLabel(NameList pComputer, int logicalDiskID) {
     // A group ID of -1 is passed on to the list request when no volume group is given.
     this(pComputer, logicalDiskID, -1);
   }

   /**
   * Requests the logical volumes the first time the node is expanded
   */
   public void expand(TreeExpansionEvent event) {
      // Only a node with no children sends the request, so one that got an empty reply asks again
      // on its next expansion.
      if (getChildCount() == 0) {
         Request request = new Request();
         GuiRequest.logicalVolumeList(request, computer.nlID, diskID);
         GuiListReq glr_ = (GuiListReq)request.requestData;
         // The group ID is set on the request data after logicalVolumeList has built it.
         glr_.groupID = volgroupID;
         GuiClient.doRequest(this, request);
      }
   }

   protected BaseTreeNode makeChild(NameList lv) {
      // The entry's nlID becomes the volume ID, nlName the path, nlName2 the name and nlID2 the
      // filesystem ID of the new node.
      return(
         new LogicalVolumeTreeNode(
             lv.nlID,
            lv.nlName,
            lv.nlName2,
            lv.nlID2,
            computer));
   }

   public void handleResponse(short status, Response response) {
      NameList lv = null;
      NameList lvGood = null;
      NameList x = null;
      if (status <= 4)
         lv = (NameList)response.responseData;
      //
      // for DiskArrays the returned NameList is in reverse order
      //
      if (Constants.isDiskArray((short)computer.nlID2)) {
         // In-place reversal of the links: A->B->C becomes C->B->A, with lvGood ending at the new
         // head.
         while (lv != null) {
            x = lv.nlNext;
            lv.nlNext = lvGood;
            lvGood = lv;
            lv = x;
         }
         lv = lvGood;
      }

      while (lv != null) {
         add(makeChild(lv));
         lv = lv.nlNext;
      }
      // The tree is notified once, after every child has been added.
      BaseTree.MyTree.nodeStructureChanged(this);
   }

}
