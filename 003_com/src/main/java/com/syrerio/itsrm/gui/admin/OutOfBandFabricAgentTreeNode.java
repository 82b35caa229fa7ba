/*
 * A tree leaf for an out-of-band fabric agent that picks its icon from a numeric state and offers
 * check, remove and refresh actions in a popup menu. actionPerformed builds a subtype-104 request
 * whose OutOfBandFabricAgentInfo has request_type 4 (check) or 3 (remove), and passes it to
 * GuiClient.doRequest with this node as the GuiRequestor. handleResponse switches on the same
 * request_type, either updating the icon or dropping the node from the tree. Selecting the node or
 * choosing refresh builds the detail display on first use and redisplays it. The static menu
 * labels double as action commands, so showPopupMenu has to run before actionPerformed can match
 * them.
 */
package com.syrerio.itsrm.gui.admin;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

public class OutOfBandFabricAgentTreeNode extends AgentTreeNode
                                          implements GuiRequestor, ActionListener {

   private String node_name = null;
   private String node_ip = null;
   /**
    * Drives render: 0 shows the down icon, 1 the up icon, and any other value (for example -1) the
    * defective icon.
    */
   private int node_state = 0;
   private JPopupMenu popup;
   /**
    * Shared by all instances; showPopupMenu assigns them and actionPerformed compares the event's
    * command against them.
    */
   private static String checkMenuItemString = null;
   private static String viewLogMenuItemString = null;
   private static String removeMenuItemString = null;
   private static String refreshMenuItemString = null;
   /**
    * Typed handle on the display that refresh creates; the inherited ddi field holds the same
    * object.
    */
   private OutOfBandFabricAgentDDI addi;


   /**
    * The name must be a String because it is cast. The agent state byte is kept as the initial
    * node_state.
    */
   public OutOfBandFabricAgentTreeNode(Object name, String ipaddress, byte agentstate) {
      super(name, 0, agentstate);
      node_name = (String) name;
      node_ip = ipaddress;
      node_state = agentstate;
      this.setUserObject(name);
      // The agent is always a leaf.
      this.setAllowsChildren(false);
   }


   @Override
   public void render(DefaultTreeCellRenderer renderer, BaseTree tree, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      switch (this.node_state) {
         // is the agent Active or InActive ?
         case 0:
            renderer.setIcon(IconFactory.getStateDownIcon());
            break;
         case 1:
            renderer.setIcon(IconFactory.getStateUpIcon());
            break;
         // if state is not 1 or zero, then it's faulted ( e.g. on installing )
         default:
            renderer.setIcon(IconFactory.getStateDefectedIcon());
      }
   }


   @Override
   public void showPopupMenu(MouseEvent event) {

      popup= getPopupMenu();

      // The localized label is also the action command, so actionPerformed matches on the same
      // text.
      checkMenuItemString = FabricGuiUtil.getString("OutOfBand_Check");
      JMenuItem checkMenu = new JMenuItem(checkMenuItemString);
      checkMenu.setActionCommand(checkMenuItemString);
      checkMenu.addActionListener(this);
      checkMenu.setEnabled(true);
      popup.add(checkMenu);

      removeMenuItemString = MessageLog.getMessageNoID("ADG0262L");
      JMenuItem removeMenu = new JMenuItem(removeMenuItemString);
      removeMenu.setToolTipText(MessageLog.getMessageNoID("ADG0263T"));
      removeMenu.setActionCommand(removeMenuItemString);
      removeMenu.addActionListener(this);
      // Removal is offered only to users with the admin capability; the other items stay enabled.
      removeMenu.setEnabled(GuiMain.capabilities.isTpcAdmin());
      popup.add(removeMenu);

      refreshMenuItemString  = MessageLog.getMessageNoID("ADG0003L");
      JMenuItem refreshMenu = new JMenuItem(refreshMenuItemString);
      refreshMenu.setToolTipText(MessageLog.getMessageNoID("ADG0004T"));
      refreshMenu.setActionCommand(refreshMenuItemString);
      refreshMenu.addActionListener(this);
      refreshMenu.setEnabled(true);
      popup.add(refreshMenu);
      // The superclass shows the filled popup at the mouse position.
      super.showPopupMenu(popup, event);
   }


   /**
    * A status up to 4 counts as success; higher values are ignored with no change and no message.
    */
   public void handleResponse(short status, Response response) {
      if(status <= 4) {
         OutOfBandFabricAgentInfo oobfai = (OutOfBandFabricAgentInfo)response.responseData;
         switch (oobfai.request_type) {
            // Remove reply: the node leaves the tree model, and its detail display is removed only
            // if refresh had created one.
            case 3:
               // Remove the node from the Tree and DDI.
               BaseTree.MyTree.removeNodeFromParent(this);
               if(ddi != null) {
                  ddi.remove();
               }
               break;
            case 4:
               // Server status 2 maps to node_state 1 (up icon). The dialog then reports one
               // message for status 2 and another for every other status.
               setNodeIconBasedOnStatusFromServer(oobfai.status);
               if (oobfai.status==2) {
                  String msg = MessageLog.getMessageNoID("ADG0294M", node_name);
                  JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg, MessageLog.getMessageNoID("ADG0295T"), JOptionPane.INFORMATION_MESSAGE);
               } else {
                  String msg = MessageLog.getMessageNoID("ADG0329M", node_name);
                  JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg, MessageLog.getMessageNoID("ADG0295T"), JOptionPane.INFORMATION_MESSAGE);
               }
               break;
         }
      }
   }


   public void actionPerformed(ActionEvent event) {
      String actionCommand = event.getActionCommand();
      if (actionCommand.equals(checkMenuItemString)) {
         Request request = new Request();
         request.typeCode = RequestCode.STORM_GUI;
         request.serviceName = RequestCode.serviceNames[request.typeCode];
         request.subType = 104; // Sub Type for OutOfBand Functions
         request.userName=GuiMain.getUserName();
         OutOfBandFabricAgentInfo oobfai = new OutOfBandFabricAgentInfo();
         request.requestData = oobfai;
         // Same request shape as the remove branch; only request_type differs (4 here, 3 there).
         request.flags = Request.MUST_COMPLETE;
         oobfai.request_type = 4;
         oobfai.hostname = node_name;
         oobfai.ipaddress = node_ip;
         GuiClient.doRequest(this, request);
      }
      if (actionCommand.equals(viewLogMenuItemString)) {
         JOptionPane.showMessageDialog(GuiMain.pGuiMain, FabricGuiUtil.getString("OutOfBand_ViewLog"));
      }
      // Removal runs only after the user confirms in the dialog below.
      if (actionCommand.equals(removeMenuItemString)) {
         // confirm with the user
         String desc=GuiUtil.getString("CONFIRM_DELETE",node_name);
         String title=MessageLog.getMessageNoID("ADG0262L");
         int choice=JOptionPane.showConfirmDialog(GuiMain.pGuiMain,desc,title,JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
         // 0 is JOptionPane.YES_OPTION; No or closing the dialog sends nothing.
         if (choice==0) {
            Request request = new Request();
            request.typeCode = RequestCode.STORM_GUI;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            request.subType = 104; // Sub Type for OutOfBand Functions
            request.userName=GuiMain.getUserName();
            OutOfBandFabricAgentInfo oobfai = new OutOfBandFabricAgentInfo();
            oobfai.hostname = node_name;
            oobfai.ipaddress = node_ip;
            oobfai.request_type = 3;
            request.requestData = oobfai;
            request.flags = Request.MUST_COMPLETE;
            GuiClient.doRequest(this, request);
         }
      } else if (actionCommand.equals(refreshMenuItemString)) {
         refresh();
      }
   } // actionPerformed


   /**
    * Builds the detail display only while ddi is null, links it back to this node and labels it
    * with the user object; later calls only redisplay it.
    */
   private void refresh() {
      if(ddi == null) {
         addi = new OutOfBandFabricAgentDDI(node_name, node_ip);
         ddi = addi;
         ddi.treeNode = this;
         ddi.setDescription(MessageLog.getMessageNoID("ADG0201L")+":  "+this.getUserObject());
      }
      ddi.reDisplay();
   }


   public void select(TreeSelectionEvent e) {
      refresh();
   }

   /**
    * Maps server status 2 to 1 (up) and 3 to 0 (down). Any other value, such as 5, becomes -1,
    * which render shows as defective. nodeChanged makes the tree repaint this row.
    */
   public void setNodeIconBasedOnStatusFromServer (int status) {
      if (status == 2)
         this.node_state = 1;
      else if (status == 3)
         this.node_state = 0;
      else
         this.node_state = -1;

      BaseTree.MyTree.nodeChanged(this);
   }


}
