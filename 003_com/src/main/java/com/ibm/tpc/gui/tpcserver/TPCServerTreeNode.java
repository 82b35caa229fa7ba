package com.ibm.tpc.gui.tpcserver;

import com.ibm.tpc.gui.agent.TPCServerLaunchGUI;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Custom tree node for all managed servers in the TPC Server objects node.
 */
public class TPCServerTreeNode extends BaseTreeNode{
 private TPCServer server;
  
 /** 
  * Create the new TPC Server object.  Use the overridden toString().
  * @param server Server that is this node
  */
  public TPCServerTreeNode(TPCServer server) {
    super(server.toString());
    this.server = server;
    // Server nodes are always leaves.
    setAllowsChildren(false); 
  }
 /**
  * Handle the rendering of this tree node which is the logic for drawing
  * icons and labels on the tree (default).
  * @param cellRenderer DefaultTreeCellRenderer to set the icon
  * @param tree BaseTree
  * @param selected boolean
  * @param expanded boolean
  * @param leaf boolean
  * @param row int
  * @param hasFocus boolean
  */
  public void render(DefaultTreeCellRenderer cellRenderer, BaseTree tree, boolean selected, 
                                            boolean expanded, boolean leaf, int row, boolean hasFocus){
    // Success gets the up icon in a plain font; unknown and every other status get bold so
    // problems stand out.
    if(server.getStatus() == TPCServerConnectionStatus.SUCCESS){
      cellRenderer.setIcon(IconFactory.getStateUpIcon());
      cellRenderer.setFont(BaseTree.plainFont);
    }
    else if(server.getStatus() == TPCServerConnectionStatus.UNKNOWN){
      cellRenderer.setIcon(IconFactory.getStateUnknownIcon());
      cellRenderer.setFont(BaseTree.boldFont);
    } 
    else {
      cellRenderer.setIcon(IconFactory.getStateFailedIcon());
      cellRenderer.setFont(BaseTree.boldFont);
    }
  }  
 /**
  * Action to take the the object is selected to the left get a detail panel
  * @param tse TreeSelectionEvent event information about the event that occurred
  */
   public void select(TreeSelectionEvent tse) {
    launchDDI();   
  }
 /**
  * Open the detail panel for this server, or redisplay it if it is already open.
  */
   private void launchDDI() {
    // The panel is created on first selection; after that the same panel is redisplayed instead of
    // opening a second one.
    if (ddi == null) {
      ddi = new TPCServerDetailsDDI(this, server);
    }
    else {
      ddi.reDisplay();
    }     
  }
 /**
  * Create the popup menu which is client to this node within the tree heirarchy.
  */
  public void showPopupMenu(MouseEvent ev){
    if(ev != null) {
      JPopupMenu popup = getPopupMenu();
      popup.add(launchTPCGUIMenu());
      popup.add(checkTPCServerMenu());
      popup.add(removeTPCServerMenu());
      showPopupMenu(popup,ev);
    }
  }
 /**
  * Create the menu entry for the menu items to contact TPC server's GUI.
  * @return JMenuItem, new menu entry.
  */
  private JMenuItem launchTPCGUIMenu() {
    JMenuItem launchGUIMenu = new JMenuItem(GuiUtil.getString("LABEL_LAUNCH_GUI"));
    launchGUIMenu.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae){
        new TPCServerLaunchGUI(server);
      }
    });
    return launchGUIMenu;
  }
 /**
  * Create the menu entry for removing this TPC server.
  * @return JMenuItem, new menu entry.
  */
  private JMenuItem removeTPCServerMenu() {
    JMenuItem addServerMenu = new JMenuItem(GuiUtil.getString("SLAVE_SERVER_MGMT_REMOVE_TITLE"));
    addServerMenu.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae){
        int choice = JOptionPane.showConfirmDialog(GuiMain.pGuiMain,
                                                   GuiUtil.getString("GUI8229I",server.toString()),
                                                   GuiUtil.getString("SLAVE_SERVER_MGMT_REMOVE_TITLE"),
                                                   JOptionPane.YES_NO_OPTION,
                                                   JOptionPane.WARNING_MESSAGE);
        // Only an explicit Yes sends the removal; No or closing the dialog does nothing.
        if(choice == JOptionPane.YES_OPTION) 
          removeTPCServerrequest(server);
      }
    });
    // Like adding, removing is only enabled for users with the TPC admin capability.
    addServerMenu.setEnabled(GuiMain.capabilities.isTpcAdmin());
    return addServerMenu;
  } 
 /**
  * Send a request to remove the given server and rebuild the parent's server list
  * from the response.
  * @param server The server to remove.
  */
  protected void removeTPCServerrequest(TPCServer server) {
    Request request = GuiUtil.newGUIDeviceRequest((short) 121);
    request.requestData = new TPCServer[] {server};
    GuiClient.doRequest(new GuiRequestor(){
      public void handleResponse(short responseType, Response response) {
        // The parent is rebuilt from the server's returned list, so this node is discarded and its
        // panel closed during the rebuild. The cast assumes the parent is a TPCServerTreeLabel.
        if (responseType <= 4){
          ((TPCServerTreeLabel)TPCServerTreeNode.this.getParent()).buildTPCServerList((TPCServer[])response.responseData);
        }
      }
    },request);
  } 
 /**
  * Create the menu entry for testing the connection to this TPC server.
  * @return JMenuItem, new menu entry.
  */
  private JMenuItem checkTPCServerMenu() {
    JMenuItem addServerMenu = new JMenuItem(GuiUtil.getString("SLAVE_SERVER_MGMT_TEST_TITLE"));
    addServerMenu.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae){
        Request request = GuiUtil.newGUIDeviceRequest((short) 123);
        request.requestData = server;
        GuiClient.doRequest(new GuiRequestor(){
          public void handleResponse(short responseType, Response response) {
            // Statuses of 4 or below show a result dialog; other statuses show nothing to the
            // user.
            if (responseType <= 4){
              String message = "";
              int messageType;
              // Here code 123 must return a TPCServerConnectionStatus, and any value other than
              // SUCCESS is reported as an error with its localized status.
              TPCServerConnectionStatus serverStatus = (TPCServerConnectionStatus)response.responseData;
              if(serverStatus == TPCServerConnectionStatus.SUCCESS) {
                message = GuiUtil.getString("GUI8228I",server.toString());
                messageType = JOptionPane.INFORMATION_MESSAGE;
              }
              else {
                message = GuiUtil.getString("GUI8227E",server.toString(),TPCServerConnectionStatus.getLocalizedStatus(serverStatus));
                messageType = JOptionPane.ERROR_MESSAGE;
              }
              JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                                          message,
                                          GuiUtil.getString("SLAVE_SERVER_MGMT_TEST_TITLE"),
                                          messageType);
            }
          }
        },request);
      }
    });
    return addServerMenu;
  }
 /**
  * Called from a parent node to release resources so these objects
  * can be garbage collected if needed. The calling method has 
  * already released control but we have to take care of child
  * resources.
  */
  public void cleanYourself(){
    // Only an open detail panel needs removing; nodes that were never selected hold none.
    if(ddi != null)
      ddi.remove();
  }
  
 /**
  * Method to get an ID for this node which should always be unique. This is used
  * to find nodes being removed from the tree by comparing every node currently
  * displayed with this id as a key. For instance if the monitoring node branch is refreshed,
  * we have to be able to find old nodes relative to the new node collection result set.
  * @return Object, should be a unique identifier of the the resource.
  */
  public Object getUniqueID(){
    // The display name identifies the node; when it is null or empty the host is used instead, so
    // two servers with the same display name collide.
    String name = server.getDisplayName();
    if(name == null || name.length() == 0) 
      name = server.getHost();
    return name;
  }
 /**
  * Method to get the state of this node. This is used to determine if this node's
  * removal from the tree should cause its a resource detail panel to be torn down.
  * @return Object, should be an object that can be reused to set the state of the node
  * again. 
  */
  public Object getState(){
    // The state is only whether a detail panel is open, which lets a rebuilt node reopen it.
    return new Boolean(ddi != null);
   }
  /**
  * Determine from an input state if this node needs to set its state to
  * inactive or active. 
  */
  public void setState(Object state){
    // A null state, from a server not seen before, leaves the panel closed; a non-null state must
    // be a Boolean or the cast fails.
    if(state != null && ((Boolean)state).booleanValue())
      launchDDI();
  }
}
