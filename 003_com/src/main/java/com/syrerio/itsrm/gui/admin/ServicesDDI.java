/*
 * The detail display for a services tree node. reDisplay builds the panel once, placing action
 * buttons on top and the node's own component in the center, caches it and shows it on every call.
 * getHelpID maps the node's unique type to a help topic.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.DataDisplayInfo;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Displays services data.
 *
 */
public class ServicesDDI extends DataDisplayInfo{

   public ServicesDDI() {
      super();
   }


   public void reDisplay(){
      // The panel is built only on the first call and reused afterwards. treeNode must be a
      // GenericServiceTreeNode, or the cast fails.
      if (panel==null) {
	 GenericServiceTreeNode node=(GenericServiceTreeNode)treeNode;
         JComponent component=node.getPanel();

         JPanel mainPanel=new JPanel(new BorderLayout());
         JPopupMenu popup=treeNode.getPopupMenuForButtons();
         JPanel buttonPanel=getButtonPanel(popup);
         // The button bar is added only when there is at least one action button, so nodes without
         // actions show just their component.
         if (getActionButtonCount()>0) {
            mainPanel.add(buttonPanel, BorderLayout.NORTH);
         }
         mainPanel.add(component, BorderLayout.CENTER);

         panel=mainPanel;
      }

      show();
   }


   public String getHelpID() {
      // Types not listed, such as 2 or 101, fall back to the welcome topic.
      switch (((GenericServiceTreeNode)treeNode).getUniqueType()) {
         case 1 :     return "assrv5";
         case 3 :     return "assrv10";
         case 4 :     return "assrv15";
         case 5 :     return "assrv20";
         case 8 :     return "assrv40";
         case 9 :     return "assrv7";
         case 100 :   return "adm_dlg_svcs_devserver_deviceserver";
         case 102 :   return "adm_dlg_svcs_devserver_eventcorrelator";
         case 104 :   return "adm_dlg_svcs_devserver_ctrlsvc";
         case 105 :   return "adm_dlg_svcs_devserver_log";
         case 106 :   return "adm_dlg_svcs_devserver_cfgsvc";
         case 107 :   return "adm_dlg_svcs_devserver_dscsvc";
         case 109 :   return "adm_dlg_svcs_devserver_msgsvc";
         case 110 :   return "adm_dlg_svcs_devserver_sm";
         case 111 :   return "adm_dlg_svcs_devserver_perfsvc";
         case 113 :   return "adm_dlg_svcs_devserver_diskmonitor";
         default :    return "welcome_htm";
      }
   }
}
