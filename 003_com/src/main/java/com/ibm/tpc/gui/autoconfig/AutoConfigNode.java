/*
 * Tree node that, when selected, walks back through the display history from the current entry to
 * reuse an existing auto-config entry, or creates one. It binds that entry to itself and
 * redisplays it, which opens the wizard dialog.
 */
package com.ibm.tpc.gui.autoconfig;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.event.TreeSelectionEvent;

public class AutoConfigNode extends BaseTreeNode
{
   private static final long serialVersionUID = 7706955841492665037L;

   public AutoConfigNode()
   {
      super(GuiUtil.getString("CONFIG_COMMON_TITLE_TCU"));
   }

   public void select(TreeSelectionEvent event)
   {
      DataDisplayInfo currentDDI = null;
      for (currentDDI = DataDisplayInfo.getCurrent(); currentDDI != null; currentDDI = currentDDI
            .getPrev())
      {
         if (currentDDI instanceof AutoConfigDDI)
         {
            ddi = (AutoConfigDDI) currentDDI;
            break;
         }
      }
      // If the history walk finds no match, ddi keeps any value left from an earlier selection;
      // only a null field creates a new entry.
      if (ddi == null)
      {
         ddi = new AutoConfigDDI();
      }
      ddi.treeNode = this;
      ddi.reDisplay();
   }
}
