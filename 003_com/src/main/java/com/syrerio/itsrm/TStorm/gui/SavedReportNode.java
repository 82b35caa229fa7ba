package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiSavedReportReq;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiDelete;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRename;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.NameListTreeCellRenderer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Leaf node for one saved report. Selecting it regenerates the report, and its popup menu offers
 * regenerate, delete and rename.
 */
public class SavedReportNode extends ReportingTreeNode implements ActionListener, GuiRequestor
{
  private NameList name;
  private String actionCmd;
  
  private static final String GENERATE = "G";
  private static final String DELETE = "D";
  private static final String RENAME = "R";

  /**
   * Constructs a new SavedReportNode object.
   * @param p NameList object containing info about the saved report
   */
  public SavedReportNode(NameList p)
  {
    name = p;
    setUserObject(p);
    setAllowsChildren(false);
  }
  
  /**
   * Keeps name in step with the user object whenever a NameList is set, so updates through
   * setUserObject also change the rendered name and the id used in requests.
   */
  public void setUserObject(Object obj) 
  {
    if(obj instanceof NameList)
      name = (NameList)obj;
    super.setUserObject(obj);
  }
  
  /**
   * Selects this node (regenerates the report).
   * @param ev tree selection event, ignored
   */
  public void select(TreeSelectionEvent ev)
  {
    generateReport();
  }

  public JPopupMenu menu = null;
  /**
   * Gets the popup menu for this node.
   * regenerate report, delete, rename
   * @return JPopupMenu object for the popup menu
   */
   public JPopupMenu getPopupMenuForButtons()
   {
     showPopupMenu(null);
     return menu;
   }
   
  /**
   * Builds the popup menu and, if an event is given, displays it at the indicated point.
   * regenerate report, delete, rename
   * @param evt mouse event specifying where to display the menu, or null to only build it
   */
  public void showPopupMenu(MouseEvent evt)
  {
    menu = getPopupMenu();
    addMenuItem(menu,"STG5053L",GENERATE,true, "REGENERATE_REPORT");
    // Delete and rename are enabled only for ids above 399; lower ids stay regenerate-only.
    addMenuItem(menu,"GUI0106L",DELETE,name.nlID>399, null);
    addMenuItem(menu,"GUI0047L",RENAME,name.nlID>399, null);
    if (evt!=null)
      showPopupMenu(menu, evt);
  }
  
  private void addMenuItem(JPopupMenu pmenu, String meslogID,
      String cmdStr, boolean isEnable, String customID)
  {
    String strMsg;
    
    if (customID==null)
      strMsg = MessageLog.getMessageNoID(meslogID);
    else
      strMsg = GuiUtil.getString(customID);
    
    JMenuItem item = new JMenuItem(strMsg);
    item.setActionCommand(cmdStr);
    item.addActionListener(this);
    item.setEnabled(isEnable);
    item.setName(strMsg);
    pmenu.add(item);
  }

  /**
   * Renders the node using the icon for its NameList.
   * @param r tree cell renderer
   * @param t tree this node is part of
   * @param sel true if this node is currently selected
   * @param exp true if this node is expanded
   * @param leaf true if this node is a leaf node
   * @param row the row this node occupies in the tree
   * @param hf true if the tree has focus
   */
  public void render(DefaultTreeCellRenderer r,BaseTree t,boolean sel,
                     boolean exp,boolean leaf,int row,boolean hf)
  {
    r.setIcon(NameListTreeCellRenderer.iconForObject(name));
    r.setFont(BaseTree.plainFont);
  }

  //////////////////////////////////////////////////////////////
  // Methods for implementing ActionListener interface

  /**
   * Handles actions from the popup menu.
   */
  public void actionPerformed(ActionEvent evt)
  {
    actionCmd = evt.getActionCommand();
    // Reference comparison works here because setActionCommand received these same constant
    // instances.
    if (actionCmd==GENERATE)
    generateReport();
    else if (actionCmd==DELETE) 
    {
      if (!GuiMain.confirmDelete(GuiMain.pGuiMain, getDescription()))
        return;
      
      new GuiDelete().delete(name);
    }
    else if (actionCmd==RENAME) 
    {
      // The new name is sent as "user.name". The copy keeps the displayed name unchanged until the
      // update notification arrives.
      StringBuffer buf = new StringBuffer(65);
      buf.append(GuiMain.getUserName());
      buf.append('.');
      buf.append(name.nlName);
      NameList nl = (NameList)name.clone();
      nl.nlName = buf.toString();
      new GuiRename(nl,getDescription()).rename();
    }
  }
  private String getDescription()
  {
    return MessageLog.getMessageNoID("STG4154L",name.nlName);
  }

  private void generateReport()
  { 
    GuiSavedReportReq gsr = new GuiSavedReportReq();
    gsr.ID=name.nlID;
    gsr.enabled = true;
    doRequest(this,gsr);
  }
  
  public static void doRequest(GuiRequestor requestor, GuiSavedReportReq gsr)
  {
    Request r = new Request();
    // Typecode 5 with subtype 26 requests the saved report. The service name is taken from the
    // table at index typeCode, so it must stay valid for that index.
    r.typeCode = RequestCode.STORM_GUI;
    r.serviceName = RequestCode.serviceNames[r.typeCode];
    r.subType = 26;
    r.userName = GuiMain.getUserName();
    r.flags = Request.MUST_COMPLETE;
    r.requestData=gsr;
    GuiClient.doRequest(requestor,r);
  }

  /**
   * Handles the response to a request to generate a saved report.
   * The report is launched in a new display data page.
   */
  public void handleResponse(short status, Response rsp)
  {
    // Status above 4 or an empty response is dropped without showing anything.
    if (status > 4 || rsp.responseData == null)
      return;
    
    GuiSavedReportReq gsr = (GuiSavedReportReq)rsp.responseData;
    // The default display style comes from the report type. The overrides below must come after
    // this line, or they would be overwritten.
    selectionServices = ReportingTreeLabel.selectionServiceArray[gsr.grr.reportType] ;
    productCode= gsr.productCode;
    
    // Report type 18 is shown untabbed unless its subtype is 8 or 9.
    if (gsr.grr.reportType == 18 && gsr.grr.reportSubtype != 8 &&
        gsr.grr.reportSubtype != 9 )
      selectionServices = -2 ;
      
    // Report types 77 and 79 of system reports use selection services 0.
    if ((gsr.grr.reportType == 77 || gsr.grr.reportType == 79 ) && 
        ((SavedReportLabel)getParent()).isSystemReport())
      selectionServices = 0;
    
    // -1 selects a table display that shows itself when built; -2 selects the untabbed display;
    // any other value selects the tabbed reporting display.
    if (selectionServices == -1)
     new ReportingTableDDI(gsr,this);
    
    else if (selectionServices == -2)
      (new UnTabbedReportingDDI(gsr,this)).reDisplay();
    else
      (new ReportingDDI(gsr,this)).reDisplay();
  }
}
