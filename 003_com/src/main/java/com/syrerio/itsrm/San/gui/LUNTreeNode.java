/*
 * Serves as a tree node for one LUN. Selecting it opens a LogicalUnitDDI detail display and
 * requests the LUN's vdisk copy list; expanding it with no children sends the same request with -1
 * as the last argument. handleResponse reverses the returned list for disk arrays, adds children
 * only when none exist yet, and then tells the tree the structure changed.
 */
package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.gui.LogicalVolumeTreeNode;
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

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;

/**
 *  LUN TreeNode
 */
public class LUNTreeNode extends LogicalVolumeTreeNode implements GuiRequestor {

//------------------------------------------------------------------------------------------------
//    constructor
//------------------------------------------------------------------------------------------------
public LUNTreeNode(int lunID, String path, String name, NameList pComputer) {
   super(lunID, path, name, -1, pComputer);
   // Lets the node be expanded before any children are loaded.
   allowsChildren = true;
}

/**
 * Select this node
 */
@Override
public void select(TreeSelectionEvent event) {
   // The constructor shows the display itself, so the new object is not kept.
   new LogicalUnitDDI(this, logicalVolumeID, computer, getUserObject().toString());
   Request request = new Request();
   GuiRequest.vdiskCopiesList(request, computer.nlID, -1, -1, logicalVolumeID, new Short((short)1).intValue());
   GuiListReq glr = (GuiListReq)request.requestData;
   GuiClient.doRequest(this, request);
}

/**
 * Expand
 */
@Override
public void expand(TreeExpansionEvent event) {
   if (this.getChildCount() == 0) {
      Request request = new Request();
      GuiRequest.vdiskCopiesList(request, computer.nlID, -1, -1, logicalVolumeID, -1);
      GuiListReq glr = (GuiListReq)request.requestData;
      GuiClient.doRequest(this, request);
   }
}

/**
 * Handle response
 */
public void handleResponse(short status, Response response) {
   NameList lv = null;
   NameList lvGood = null;
   NameList x = null;

   // A status above 4 leaves lv null, so no children are added, but the tree is still notified
   // below.
   if (status <= 4) {
      lv = (NameList)response.responseData;
   }

   // reverse the list for disk arrays
   if (Constants.isDiskArray((short)computer.nlID2)) {
      // Reverses the linked list in place: each step detaches the head and points it at the
      // reversed part, so A→B→C becomes C→B→A.
      for (; lv != null; x = lv.nlNext, lv.nlNext = lvGood, lvGood = lv, lv = x)
         ;
      lv = lvGood;
   }
   // only add children if there are none yet
   if (children == null) {
      for (; lv != null; lv = lv.nlNext) {
         add(makeChild(lv));
      }
   }

   BaseTree.MyTree.nodeStructureChanged(this);
}

protected BaseTreeNode makeChild(NameList lv) {

   String name = lv.nlName;

   // An nlID2 above -1 is appended to the name, so "vd1" with 0 becomes "vd1-0", and the node is
   // built with the flag set to true and nlID2 passed again.
   if(lv.nlID2 > -1) {
      name = name.concat("-"+ lv.nlID2);
      return new LogicalVolumeTreeNode(lv.nlID, name, lv.nlName2, lv.nlID2, computer, true, lv.nlID2);
   }

   return new LogicalVolumeTreeNode(lv.nlID, name, lv.nlName2, lv.nlID2, computer, false, -1);

}


}
