/*
 * Describes the display of one volume group. The constructor picks a label from the group's type
 * code and, for types 3 and 6, from the computer's OS type code, the same way VolGroupTable titles
 * its detail view. It then sets the description and builds the panel.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * A Data Display info for a volume group
 */
public class VolumeGroupDDI extends DataDisplayInfo
{
   private NameList volgroup;
   private NameList computer;

   /**
    * @param node the tree node invoking this data display
    * @param pElement the volume group
    * @param pComputer the computer
    */
   public VolumeGroupDDI(BaseTreeNode node, NameList pElement, NameList pComputer)
   {
      String s;
      if (pElement.nlID3 == 2 || pElement.nlID3 == 4 || pElement.nlID3 == 5)
      {
         s = MessageLog.getMessageNoID("SAG0032L");
      }
      else if (pElement.nlID3 == 3 || pElement.nlID3 == 6)
      {
         if(pComputer.nlID2 == 21 || pComputer.nlID2 == 38
           || pComputer.nlID2 == 44 || pComputer.nlID2 == 54)
         {
            s = MessageLog.getMessageNoID("SAG0063I");
         }
           else
         {
            s = MessageLog.getMessageNoID("SAG0053I");
         }
      }
      else if (pElement.nlID3 == 1)
      {
         s = MessageLog.getMessageNoID("STG6101L");
      }
      else
      {
         s = MessageLog.getMessageNoID("STG6208L");
      }
      setDescription(s + ":  " + pElement.nlName);

      volgroup = pElement;
      computer = pComputer;
      treeNode = node;
      helpID = "reasss5";   
      reDisplay();
   }

   /**
    * Redisplay the contents
    */
   public void reDisplay()
   {
      // The panel is built from the group and computer only on the first call; later calls reuse
      // it and just show it again.
      if (panel == null)
      {
         VolumeGroupData obj = new VolumeGroupData(volgroup, computer);
         panel = obj.getComponent();
      }
      this.show();
   }
} // end VolumeGroupDDI
