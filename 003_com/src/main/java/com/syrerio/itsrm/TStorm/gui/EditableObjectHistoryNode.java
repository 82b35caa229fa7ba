/*
 * Shows one history entry of a schedule as a leaf in the navigation tree and handles the user's
 * actions on it. render colors the node by the entry's nlState and writes a matching nlInfo on the
 * shared element before the icon is looked up. select opens either an optimizer report editor or a
 * job history display, depending on the parent and the state. The popup menu offers Stop or Delete
 * based on the resourceType given through setResourceType. actionPerformed either sends a stop
 * request, whose reply reaches handleResponse, or deletes the run through the parent after the
 * user confirms.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.optimizer.OptimizerDDIData;
import com.ibm.tpc.gui.optimizer.OptimizerNode;
import com.ibm.tpc.perf.api.collector.IScheduleId;
import com.ibm.tpc.perf.api.collector.ScheduleIdTpc;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JobChangeManager;
import com.syrerio.itsrm.gui.NameListTreeCellRenderer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

public class EditableObjectHistoryNode extends BaseTreeNode implements ActionListener, GuiRequestor
{
  /**
   * Colors picked in render by nlState; the renderer only applies them while the row is not
   * selected.
   */
  private static final Color WARNING_COLOR =  new Color(248,104,0);
  private static final Color RUNNING_COLOR = new Color(8,26,158); 
  private static final Color SUCCESS_COLOR = new Color(64,136,96);
  private static final Color FAILED_COLOR = new Color(248,0,0);
  
  public NameList element;
  private String scheduleDescription;
  /**
   * Stays -1 until setResourceType is called, and only the values 112, 116 and 178 add menu items
   * or let commands run.
   */
  private short resourceType = -1; 
  private JPopupMenu popupMenu;
  private static final String COMMAND_STOP_NOW = "STOP_NOW";
  private static final String DELETE = "DELETE"; // delete command
  /**
   * The same NameList is the tree's user object and the data read by render, select and the stop
   * request.
   */
  public EditableObjectHistoryNode(NameList element, String pScheduleDescription)
  {
     this.element= element;
     this.scheduleDescription = pScheduleDescription;
     setUserObject(element);
     setAllowsChildren(false);
  }
  public void render(DefaultTreeCellRenderer  r, BaseTree bt, boolean selected,
                     boolean expanded, boolean isLeaf, int row,  boolean hasFocus)
  {
      // States 1, 2 and 3 map to success, running and warning; any other value, including 0 or a
      // negative one, is shown as failed.
      switch(element.nlState)
      {
          case 1:
              nodeColor = SUCCESS_COLOR;
              element.nlInfo = 84;
              break;
          case 2:
              nodeColor = RUNNING_COLOR;
              element.nlInfo = 86;
              break;
          case 3:
              nodeColor = WARNING_COLOR; 
              element.nlInfo = 85;
              break;
          default: 
              nodeColor = FAILED_COLOR;
              element.nlInfo = 87;
              break;
      }
      
      // Selected rows keep the renderer's own foreground, so nodeColor is applied only to
      // unselected rows.
      if(!selected) r.setForeground(nodeColor);
      r.setIcon(NameListTreeCellRenderer.iconForObject(element));
      r.setFont(BaseTree.plainFont);
  }
  /**   * A Node in the navigation tree has been selected  

   * @param ignored the TreeSelectionEvent object  */
  public void select(TreeSelectionEvent ignored)
  {
      // The run number nlID2 goes into the message with the schedule description, and the text is
      // passed on as the job display's label.
      Object[] args = { scheduleDescription, new Integer(element.nlID2) };
      String description = MessageLog.getMessageNoID("JSS1001L", args);
      // Compares exact classes, so a subclass of OptimizerNode takes the plain job display path;
      // under an optimizer node only state 1 opens the report editor, with an ID looked up from
      // nlID and nlID2.
      if (parent.getClass().equals(OptimizerNode.class))
        if(element.nlState == 1)
        {
          OptimizerDDIData optDDIData = OptimizerDDIData.getInstance();
          int newID = optDDIData.getOptimizerReportNewID(element.nlID, element.nlID2);
          
          CreateOrEditDDI.showEditor(
              "com.ibm.tpc.gui.optimizer.OptimizerReportCreateOrEdit",
              MessageLog.getMessageNoID("STG9339L"), element.nlName, newID, (short) 199, this);
          
        }
        else
          new EditableObjectHistoryJobDDI(element, this, description);
      else
      new EditableObjectHistoryJobDDI(element, this, description);
  }
  public void showPopupMenu(MouseEvent e)
  { //if history node
    popupMenu = getPopupMenu();
    // Stop is offered only for states 2 and 3, and only for the two performance monitor types;
    // resourceType starts at -1, so no item is added until setResourceType is called.
    if ((resourceType == 112 || resourceType == 116) && (element.nlState == 2 || element.nlState == 3))
    {
      addMenuItem(popupMenu, "GUI5119L", COMMAND_STOP_NOW, true, null);
    }
    if (resourceType == 178)
    {
       addMenuItem(popupMenu, "GUI0283E", DELETE, true, null);
    }
    // With a null event the items are added but the menu is not shown.
    if(e!=null) showPopupMenu(popupMenu, e);
  }
  public void actionPerformed(ActionEvent event)
  {
    String command = event.getActionCommand();
    // Commands are compared by reference, which matches because addMenuItem stores these same
    // constants. Every type that gets the Stop item sends the stop request here.
    if(command == COMMAND_STOP_NOW && (resourceType == 112 || resourceType == 116))
    {
      // The three element IDs form the schedule id; request code 79 goes out as a device request,
      // and GuiClient sends its reply to handleResponse on this node.
      IScheduleId pScheduleId = new ScheduleIdTpc(element.nlID,element.nlID2,element.nlID3);
      Request stopNowRequest = GuiUtil.newGUIDeviceRequest((short) 79, DeviceRequest.DR_PM, pScheduleId);
      GuiClient.doRequest(this, stopNowRequest);
    }
    if (command == DELETE && (resourceType == 178))
    {
      // A declined confirmation returns at once, skipping the focus reset; on confirm the parent
      // is cast to OptimizerNode to delete the run.
      if (!GuiMain.confirmDelete(GuiMain.pGuiMain, describeObject(), scheduleDescription))
        return;
      ((OptimizerNode) parent).deleteJobRun(element);
    }
    // Focus returns to the main tree after any command that does not return early, including one
    // that matches no branch.
    GuiMain.pBaseTree.requestFocus();
  }
  /**
   * Used as the object text in the delete confirmation.
   */
  public String describeObject()
  {
    Object[] args = {scheduleDescription, element.nlName  };
    return MessageLog.getMessageNoID("GUI0049L", args); 
  }
  private void addMenuItem(JPopupMenu menu, 
                           String msgID, 
                           String cmd,
                           boolean enabled,
                           String resourceID)
  {
    String string;
    // A non-null resourceID replaces msgID as the label key; every call here passes null.
    if (resourceID == null)
      string = GuiUtil.getString(msgID);
    else
      string = GuiUtil.getString(resourceID);

    JMenuItem menuItem = new JMenuItem(string);
    menuItem.setName(string);
    menuItem.setActionCommand(cmd);
    // This node listens to its own items, so the chosen cmd reaches actionPerformed.
    menuItem.addActionListener(this);
    menuItem.setEnabled(enabled);
    menu.add(menuItem);
  }
  public void handleResponse(short code, Response r)
  {
      // Codes up to 4 count as success and signal change 1001 for the parent EditableObjectNode's
      // element; higher codes are ignored.
      if(code<=4)
      {   
          NameList parentElement = ((EditableObjectNode)getParent()).element;
          JobChangeManager.signalChange(1001, parentElement);
      }
  }
  /**
   * Must be called before showPopupMenu for any item to appear.
   */
  public void setResourceType(short paResourceType)
  {
      resourceType = paResourceType;
  }
}
