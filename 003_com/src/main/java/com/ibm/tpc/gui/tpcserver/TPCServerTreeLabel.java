package com.ibm.tpc.gui.tpcserver;

import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeExpansionEvent;

/**
 * This class is custom tree node for the TPC Server Collector node.
 */
public class TPCServerTreeLabel extends BaseTreeNode{	
   /**
    * Holds -1 and is never read or changed in this class.
    */
   private short nodeType=-1;

 /**
  * Constructor. Uses a resource key to look up the appropriate label.
  * @param key   Resource key.
  */
  public TPCServerTreeLabel(String key){
    super(GuiUtil.getString(key));
  }

 /**
  * Refresh the TPC server collector and gather information about all the TPC Servers on
  * the master server.
  */
  public void expand(TreeExpansionEvent e){
    // Every expansion asks the server again, so the branch is rebuilt each time it is opened.
    launchServerCollector();
  } 
 /**
  * Show the collector popup menu.
  */
  public void showPopupMenu(MouseEvent ev){
    if(ev != null) {
      JPopupMenu popup = getPopupMenu();
      popup.add(refreshMenu());
      popup.add(addServerMenu());
      showPopupMenu(popup,ev);
    }
  }
 /**
  * Create the menu entry for adding another TPC server.
  */
  private JMenuItem addServerMenu() {
    JMenuItem addServerMenuItem = new JMenuItem(GuiUtil.getString("SLAVE_SERVER_MGMT_ADD_TITLE"));
    addServerMenuItem.setToolTipText(GuiUtil.getString("CIMOM_MGMT_ADD_TIP"));
    // Inside the anonymous listener, "this" would be the listener, so the label is captured here
    // for the dialog.
    final TPCServerTreeLabel selfReference=this; // needed to use the instance of this caller in the inner class instance.
    addServerMenuItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae){
      new com.ibm.tpc.gui.tpcserver.TPCServerAddServerDialog(
                                                   GuiMain.pGuiMain,
                                                   GuiUtil.getString("SLAVE_SERVER_MGMT_ADD_TITLE"),
                                                   selfReference); 
      }
   });
   // The entry is always added but is only enabled for users with the TPC admin capability.
   addServerMenuItem.setEnabled(GuiMain.capabilities.isTpcAdmin());
   return addServerMenuItem;
  } 
 /**
  * Create the menu entry for the menu items to refresh the collector.
  * @return JMenuItem, new menu entry.
  */
  protected JMenuItem refreshMenu() {
    JMenuItem refresh = new JMenuItem(MessageLog.getMessageNoID("ADG0003L"));
    refresh.setToolTipText(MessageLog.getMessageNoID("ADG0004T"));
    refresh.addActionListener(new ActionListener(){
       public void actionPerformed(ActionEvent ae){
         launchServerCollector();
       }
    });
    return refresh;
  } 
 /**
  * Send a request to GUIServer to ask for a tpc server collector
  * and list information about all those managed servers.
  */
  private void launchServerCollector() {
    // Request code 119 asks for the server list; the response data must be a TPCServer array.
    Request request = GuiUtil.newGUIDeviceRequest((short) 119);
    GuiClient.doRequest(new GuiRequestor(){
      public void handleResponse(short status, Response response) {
        // Only statuses of 4 or below are treated as success; any other response leaves the
        // current children untouched.
        if (status <= 4){
          buildTPCServerList((TPCServer[])response.responseData);
       }
      }
    },request);
  }
 /**
  * Add the node for each TPC Server to this node's branch.
  * @param resources   Tpc servers in this array are added as children.
  */
  public void buildTPCServerList(TPCServer[] resources){
    // Children's states must be captured before they are removed, keyed by unique ID, so that a
    // server whose detail panel was open gets it reopened after the rebuild.
    HashMap nodeStates = cleanAndRemoveChildren();
    addAndRenewChildren(resources, nodeStates);
    // The tree is told only after all children are added, so it redraws the branch once.
    BaseTree.MyTree.nodeStructureChanged(this);
  }
 /**
  * Add a node for each server to this node's branch, restoring its previous state.
  */
  protected void addAndRenewChildren(TPCServer[] resources,HashMap nodeStates){
    for(int i = 0;i < resources.length; i++){
      TPCServerTreeNode node = new TPCServerTreeNode(resources[i]);
      // A server new to the list finds no entry, so the null state leaves it closed; two servers
      // with the same ID share one saved state.
      node.setState(nodeStates.get(node.getUniqueID()));
      addSorted(node);
    }
  }
 /**
  * Remove children from this node's branch (prep for refresh...)
  */
  private HashMap cleanAndRemoveChildren() {
    HashMap nodeStates = new HashMap();
    if(children != null) {
      Iterator i = children.iterator();
      while(i.hasNext()) {
        TPCServerTreeNode node = (TPCServerTreeNode) i.next();
        nodeStates.put(node.getUniqueID(),node.getState());
        // Each old node releases its detail panel before the branch is emptied; the new nodes
        // reopen panels from the saved states.
        node.cleanYourself();
      }
      removeAllChildren();
    }
    return nodeStates;
  }
}
