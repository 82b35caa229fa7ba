package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

/**
 * Base class for all the nodes that represent singular objects that can be edited
 * and <em>run now</em>.
 * The description of this node is the same as the label itself.
 */
public class EditableSingleObjectNode
  extends BaseTreeNode
  implements ActionListener, GuiRequestor {
  private static final long serialVersionUID = 1L;

  protected static final String RUN_NOW	= "R";
  private static final String EDIT = "E";
  private static final String HISTORY = "H";

  private JMenuItem runNow;
  private JMenuItem history;

  private HistoryHelper historyHelper;
  private String label;
  private String className;
  private String labelMsgID;
  private String submitMsgID;
  private int scheduleID;
  private short resourceType;
  
  public JPopupMenu menu;


  public EditableSingleObjectNode(String labelMsgID, String submitMsgID, short resourceType, String className, int scheduleID) {
	  // The five-argument constructor defaults adminType to 5, the TPC admin check.
	  this(labelMsgID, submitMsgID, resourceType, className, scheduleID, 5);
  }
  
  public EditableSingleObjectNode(String labelMsgID, String submitMsgID, short resourceType, String className, int scheduleID, int adminType) {
    super(MessageLog.getMessageNoID(labelMsgID), false);
    
    this.labelMsgID = labelMsgID;
    this.submitMsgID = submitMsgID;
    this.className = className;
    this.scheduleID = scheduleID;
    this.resourceType = resourceType;
    
    boolean adminCapable = false;
    // Unlike EditableObjectNode, adminType 6 is not handled here, so it falls to default and
    // leaves run now disabled.
    switch (adminType) {
    case 1:
    	adminCapable = GuiMain.capabilities.isDataAdmin();
    	break;
    case 2:
    	adminCapable = GuiMain.capabilities.isDiskAdmin();
    	break;
    case 3:
    	adminCapable = GuiMain.capabilities.isFabricAdmin();
    	break;
    case 4:
    	adminCapable = GuiMain.capabilities.isAnyAdmin();
    	break;
    case 5:
    	adminCapable = GuiMain.capabilities.isTpcAdmin();
    	break;
    default:
    	break;
    }
    
    label = MessageLog.getMessageNoID(labelMsgID);

    String s;
    s = MessageLog.getMessageNoID("JSS1002L");
    runNow = new JMenuItem(s);
    runNow.setName(s); 
    runNow.setActionCommand(RUN_NOW);
    runNow.addActionListener(this);
    runNow.setEnabled(adminCapable && CreateOrEditDDI.isProductLicensed(resourceType));

    s = MessageLog.getMessageNoID("GUI0052L");
    history = new JMenuItem(s);
    history.setName(s); 
    history.setActionCommand(HISTORY);
    history.addActionListener(this);

    historyHelper = new HistoryHelper(this, label, scheduleID);
  }

  public JPopupMenu getPopupMenuForButtons() {
	  // Passing a null event builds the menu without displaying it, so the buttons can show it
	  // themselves.
	  showPopupMenu((MouseEvent) null);
      return menu;
  }
  
  public void showPopupMenu(MouseEvent event) {
    
	  menu = getPopupMenu();

      // The same two item objects are added to every new menu; Swing moves a component out of its
      // old parent, so earlier menus lose them.
      menu.add(history);
      menu.add(runNow);

      if (event != null) {
		showPopupMenu(menu, event);
      }
  }

  /**
   * Submit this job to run.
   */
  private void submitToRun() {

    Request request = new Request();
    request.typeCode = RequestCode.SCHED;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    request.subType = 3;
    // Flags 4 is set here but not in EditableObjectNode's execute request; the schedule ID and
    // resource type take the place of a full object.
    request.flags = Request.MUST_COMPLETE;

    NameList element = new NameList();
    element.nlID = scheduleID;
    element.nlInfo = resourceType;
    request.requestData = element;

    GuiClient.doRequest(this, request);
  }

  public void handleResponse(short status, Response response) {
    if (status > 4)
      return;

    // Display the message that the job has been submitted.
    Object[] args = {MessageLog.getMessageNoID(submitMsgID), null};
    JSgcScheduleCreateWhenData.displayJobSubmittedMessage(args, scheduleID);
    expand(null);
  }

  /**
   * Show the editor DDI for this object.
   */
  private void createEditor() {
	CreateOrEditDDI.showEditor(className,  labelMsgID, "", scheduleID, resourceType, this);
  }

  public void actionPerformed(ActionEvent event) {
    
    String c = event.getActionCommand();

    if (c == RUN_NOW) {

      // Submit the job to run now:
      submitToRun();

    } else if (c == HISTORY) {

      historyHelper.showJobManagementPanel();
    } 
  }
  
  /*************************
   * Methods from TreeNode *
   *************************/


  /**
   * Listener for select tree events.
   */
  public void select(TreeSelectionEvent ignored) {
    createEditor();
  }
  
  /**
   * Called by the tree model when this node is expanded. We create a request
   * to retrieve the job history for this item.
   */
  public void expand(TreeExpansionEvent ignored) {

    // Like EditableObjectNode, but the forced reload applies to discovery resource types rather
    // than job definition folders.
    if (getChildCount() == 0 || 
    	(GuiUtil.isDiscoveryNode(resourceType) && (ignored != null || BaseTree.pBaseTree.isExpanded(new TreePath(getPath()))))) {

    	historyHelper.sendRequest();
    }
  }

  /**
   * Return the class name of the GUI creator for this kind of node.
   * 
   * @return class for the DDI of this node
   */
  public String getClassname() {
	  return className;
  }

}
