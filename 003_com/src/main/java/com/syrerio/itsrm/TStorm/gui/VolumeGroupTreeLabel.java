package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Rank;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

/*******************************************************************************
 *
 * Component:  VolumeGroupTreeLabel
 *
 * Org Prefix: STG
 * Org Name:  Storage Manager
 *
 * Description: A tree label node that is a parent to the volume group
 *             tree nodes. When expanded information will be gathered on the
 *             volume groups for which this computer is a client.
 *
 ******************************************************************************/

public class VolumeGroupTreeLabel extends BaseTreeNode implements GuiRequestor
{
   //
   //  The following attributes are required for polymorphic processing.
   //
   public NameList computer;     //  the parent computer
   /**
    * When rank is set, expand asks for volume groups filtered by that rank instead of by computer
    * alone.
    */
   public Rank rank;

   /******************************************************************************
    *
    * VolumeGroupTreeLabel - constructor
    *
    *@param element the name list element containing the label information
    */
   public VolumeGroupTreeLabel(NameList element) {
      String msgID;
      // The label text depends on the computer type; the four cluster values match those tested in
      // VolumeGroupData and VolumeGroupTreeNode.
      switch (element.nlID2) {
         case 2:
         case 34:
            msgID = "STG6100L";
            break;
         case 8:
            msgID = "SAG0031L";
            break;
         case 21:
         case 38:
         case 44:
         case 54:
            msgID = "STG4502L";
            break;
         case 25:
         case 27:
           msgID = "STG6213L";
            break;

         default:
            msgID = "STG6209L";
            break;
      }
      setUserObject(MessageLog.getMessageNoID(msgID));
      computer = element;

      return;

   }  //  end of VolumeGroupTreeLabel(NameList) constructor

   /**
    * Same labelling as the single-argument constructor; the switch is duplicated, so a change to
    * one must be copied to the other.
    */
   public VolumeGroupTreeLabel(NameList element, Rank r) {
      String msgID;
      switch (element.nlID2) {
         case 2:
         case 34:
            msgID = "STG6100L";
            break;
         case 8:
            msgID = "SAG0031L";
            break;
         case 21:
         case 38:
         case 44:
         case 54:
            msgID = "STG4502L";
            break;
         case 25:
         case 27:
           msgID = "STG6213L";
            break;

         default:
           msgID = "STG6209L";
            break;
      }
      setUserObject(MessageLog.getMessageNoID(msgID));
      computer = element;

      rank = r;
      return;

   }

   @Override
   public void expand(TreeExpansionEvent e) {
      // Children are requested only on the first expansion; once they are loaded, later expansions
      // send nothing.
      if (getChildCount() == 0) {
         Request request = new Request();
         if (rank != null) {
            GuiRequest.volumegroupList(request, rank.rankVolGroupID, getQualifier(), rank.rankID, computer.nlID);
         } else {
            GuiRequest.volumegroupList(request, computer.nlID, getQualifier());
         }
         GuiClient.doRequest(this, request);
      }

      return;
   }

   @Override
   public void handleResponse(short status, Response response) {
      //  Load the children of this node.
      for (NameList vgList = (NameList) response.responseData; vgList != null; vgList = vgList.nlNext) {
         // Null, empty and space-led names are all shown with the GUI5004L text. The name is
         // replaced in the NameList itself, which changes it for anything else holding that
         // element.
         if (vgList.nlName == null)
            vgList.nlName = GuiUtil.getString("GUI5004L");
         else {
            if (vgList.nlName.length() == 0 || vgList.nlName.startsWith(" "))
               vgList.nlName = GuiUtil.getString("GUI5004L");
         }

         // makeNode can be overridden so subclasses can build different child node types.
         add(makeNode(vgList));
      }
      // The tree is told the node changed so the newly added children become visible.
      BaseTree.MyTree.nodeStructureChanged(this);
      return;
   }  //  end of handleResponse() method

   protected BaseTreeNode makeNode(NameList vg) {
      return new VolumeGroupTreeNode(computer, vg);
   }

   protected int getQualifier() {
      // -1 is passed to the request as the qualifier; subclasses override this to send another
      // value.
      return -1;
   }
}  //  end of VolumeGroupTreeLabel class
