/*
 * Holds the display info for one LUN's detail view, titled with a message, the LUN name and the
 * computer name. The constructor shows it at once, and reDisplay builds the LUNData panel only the
 * first time, reusing it afterwards. tabIndex is shared with LUNData, which writes it on each tab
 * change, and getHelpID uses it to pick the help topic.
 */
package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * LogicalUnitDDI: data display info for a LUN
 */
public class LogicalUnitDDI extends DataDisplayInfo {

   private NameList computer;
   private int lunID;

   int tabIndex;

/**
 * public constructor
 */
public LogicalUnitDDI(BaseTreeNode pTreeNode, int pLUNID, NameList pComputer, String lunName) {
   super(MessageLog.getMessageNoID("STG4202L") + ":  " + lunName + "    (" + pComputer.nlName + ")");
   treeNode = pTreeNode;
   lunID = pLUNID;
   computer = pComputer;

   tabIndex = 0;

   reDisplay();
}

/**
 * Redisplay
 */
@Override
public void reDisplay() {
   if (panel == null) {
      LUNData obj = new LUNData(lunID, computer, this);
      panel = obj.getComponent();
   }

   show();
}

@Override
public String getHelpID() {
   // Tab 0 is the main tab and tab 1 the host-path tab; any other index has no help ID.
   switch (tabIndex) {
      case 0: return "reasss35";
      case 1: return "reasss40";
      default: return null;
   }
}
}
