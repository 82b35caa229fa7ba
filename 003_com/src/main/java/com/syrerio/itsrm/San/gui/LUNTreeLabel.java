/*
 * Serves as the tree label that lists the LUNs of one disk, optionally narrowed to a volume group.
 * The constructor sets its title, choosing the message by computer.nlID2. Children are loaded
 * lazily: the first expansion sends a logical-volume list request with this label as the
 * requestor, and makeChild turns each listed entry into a LUNTreeNode.
 */
package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.gui.LogicalVolumeTreeLabel;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

/**
 *  LUNTreeLabel: lists LUNs
 */
public class LUNTreeLabel extends LogicalVolumeTreeLabel {

   /**
    * public constructor for LUN groups
    */
   public LUNTreeLabel(NameList pComputer, int pDiskID, int volgroupID) {
      super(pComputer, pDiskID, volgroupID);
      String msgID;
      // The same four nlID2 values used in LUNData select the alternative title.
      if (pComputer.nlID2 == 21 || pComputer.nlID2 == 38 ||
            pComputer.nlID2 == 44 || pComputer.nlID2 == 54) {
            msgID = "STG4501L";
      }
      else {
         msgID = "STG7621L";
      }
      setUserObject(MessageLog.getMessageNoID(msgID));
   }

/**
 * public constructor
 */
public LUNTreeLabel(NameList pComputer, int pDiskID) {
   // Passes -1 as the volume group ID.
   this(pComputer, pDiskID, -1);
}

/**
 * make child
 */
@Override
protected BaseTreeNode makeChild(NameList lv) {
   return new LUNTreeNode(lv.nlID, lv.nlName, lv.nlName2, computer);
}

/**
 * Expand out the LUNs
 */
@Override
public void expand(TreeExpansionEvent event) {
   // Requests only while there are no children, so expanding again does not reload the list.
   if (this.getChildCount() == 0) {
      Request request = new Request();
      GuiRequest.logicalVolumeList(request, computer.nlID, diskID);
      GuiListReq glr = (GuiListReq)request.requestData;
      // Adds the group ID to the request data after logicalVolumeList has built it.
      glr.groupID = volgroupID;
      GuiClient.doRequest(this, request);
   }
}
}
