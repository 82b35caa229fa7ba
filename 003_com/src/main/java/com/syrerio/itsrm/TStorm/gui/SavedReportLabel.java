package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.ChangeManager;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.NameListTreeCellRenderer;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Enumeration;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree label that groups saved reports for one owner; its children are loaded from the server on
 * first expansion and kept current through change notifications.
 */
public class SavedReportLabel extends BaseTreeNode implements GuiRequestor, ObjectChangeListener
{
  private boolean expanded;
  private boolean systemReports;
  private String reportOwner;
  private byte productCode;
  
  // Report names that are hidden when the SE license is not installed and Data is not available.
  public static final String[] SE_LICENSE_REPORTS = {
          GuiUtil.getString("TREE_OSREPORT_MOST_OBSOLETE"),GuiUtil.getString("TREE_OSREPORT_OLDEST_ORPHANED"),
          GuiUtil.getString("TREE_OSREPORT_MOD_TIMES"),GuiUtil.getString("TREE_OSREPORT_ACCESS_TIMES"),
          GuiUtil.getString("TREE_OSREPORT_USER_SPACEUSAGE"), GuiUtil.getString("TREE_OSREPORT_MOST_ATRISK"),
          GuiUtil.getString("TREE_OSREPORT_QUOTA_VIOLATIONS"),GuiUtil.getString("TREE_OSREPORT_WASTED_SPACE"),
          GuiUtil.getString("NEWPORT_VALUE_REPORT_ACCESS_NAME"),GuiUtil.getString("NEWPORT_VALUE_REPORT_FILE_NAME")};

  // Report names that are hidden when the SE license is not installed and Fabric PM is not available.
  public static final String[] SWITCH_PM_REPORTS = {
          GuiUtil.getString("SAN_Switch_Report"), GuiUtil.getString("Switch_Port_Errors"),
          GuiUtil.getString("Top_N_Switch_Ports_Ops"),GuiUtil.getString("Top_N_Switch_Ports_Data")};

  /**
   * Constructs a new SavedReportLabel object.
   * @param isSysRpt true for system reports, false for the current user's reports
   * @param productCode product the reports belong to
   */
   public SavedReportLabel(boolean isSysRpt, byte productCode)
   {
     this(isSysRpt,productCode,0);
   }
   
   /**
    * The userType checks run after the productCode check, so for system reports a userType of 1, 2
    * or 3 overrides the label and owner set for product 2. If neither applies, reportOwner stays
    * null.
    */
   public SavedReportLabel(boolean isSysRpt, byte productCode, int userType)
   {
     systemReports = isSysRpt;
     this.productCode = productCode;
     String ndType="";
     
     if (isSysRpt)
     {
       if (productCode == 2)
       {
         ndType=GuiUtil.getString("SYSTEM_REPORTS");
         reportOwner="TPCUser";
       }
       if (userType == 1)
       {
         ndType=GuiUtil.getString("DATA");
         reportOwner="TPCUser";//DATA default Tree node
       }
       else     
       if (userType == 3)
       {
         ndType=GuiUtil.getString("STG1240L");
         reportOwner ="TPCDiskUser";//DISK
       }
       else
       if (userType == 2)
       {
         ndType=GuiUtil.getString("LABEL_FABRIC");
         reportOwner ="TPCFabricUser" ;
       }
     }
     else
     {
       reportOwner =  GuiMain.getUserName();
       ndType=MessageLog.getMessageNoID("STG4152L",reportOwner);
       // Only the per-user node listens for changes, so system report nodes are never updated
       // after their first load.
       ChangeManager.addListener(this, (short) 35);
     }
     setUserObject(ndType);
   } 
   
  /**
   * Requests the list of saved reports for this owner the first time the node is expanded.
   */
  @Override
  public void expand(TreeExpansionEvent ev)
  {
    // Loads only once; the flag is set in handleResponse, so a failed request leaves it false and
    // the next expansion asks again.
    if(!expanded)
    {
      Request request = new Request();
      GuiRequest.computerList(request);
      GuiListReq lr = (GuiListReq)request.requestData;
      lr.listRequested = 10035;
      lr.resourceType=productCode;
      // Qualifier 1 asks for system reports, 0 for the user's own reports.
      lr.qualifier= (short) (systemReports ? 1 : 0);
      lr.qualifierObject = reportOwner;
      GuiClient.doRequest(this,request);
    }
  }
  /**
   * Handles the response to a request to list saved reports.
   */
  public void handleResponse(short status,Response rsp)
  {

    // Status above 4 is treated as failure: the node stays unexpanded and keeps its existing
    // children.
    if(status > 4)
      return;

    expanded = true;
    // Clears the old children so a repeated load does not add the same reports twice.
    removeAllChildren();
    
    String [][] tempDBNames = Constants.DB_REPORT_NAMES;
    
    NameList p = (NameList)rsp.responseData;
    int ndx = 0;
    while(p != null)
    {
      String rptName = p.nlName;
      
      // Stored names may be either form in the name table, so both columns are matched and nlName
      // is replaced with the localized text. Unmatched names are kept as they are.
      if ( productCode == 1)
      {
        for (int i = 0; i < Constants.REPORT_NAMES.length; i++)
          if (rptName.equals(Constants.REPORT_NAMES[i][0]) || rptName.equals(Constants.REPORT_NAMES[i][1]))
          {
            p.nlName = GuiUtil.getString(Constants.REPORT_NAMES[i][1]);//Get from the RESOURCE Bundle
           break;
          }
      }
      else
        if ( productCode == 2)
        {
          for (int i = 0; i < tempDBNames.length; i++)
            if (rptName.equals(tempDBNames[i][0]) || rptName.equals(tempDBNames[i][1]))
            {
              p.nlName = GuiUtil.getString(tempDBNames[i][1]); //Get from the RESOURCE Bundle
             break;
            }
        }
      
      // Filtering uses the localized nlName, so it has to come after the translation above.
      if (GuiMain.capabilities.isSELicenseInstalled())
      {
        SavedReportNode ndReport = new SavedReportNode(p);
        // ndx counts only the nodes actually inserted, so filtered reports leave no gaps in the
        // child indices.
        BaseTree.MyTree.insertNodeInto(ndReport,this, ndx++);
      }
      else
      {
        boolean omit = false;

        if (!GuiMain.capabilities.isDataAvail())
        { 
          // Check — should report be omitted because no Data is available?
          for(int i = 0; i < SE_LICENSE_REPORTS.length; i++)
          {
            if(p.nlName.equals(SE_LICENSE_REPORTS[i]))
            {
              omit = true;
              break;
            }
          }
        }

        // A report that is already omitted skips the second scan.
        if (!omit && !GuiMain.capabilities.isPmFabricAvail())
        { 
          // Check — should report be omitted because no Fabric PM is available?
          for (int i = 0; i < SWITCH_PM_REPORTS.length; i++)
          {
            if(p.nlName.equals(SWITCH_PM_REPORTS[i]))
            {
              omit = true;
              break;
            }
          }
        }

        if(!omit)
        {
          SavedReportNode ndReport = new SavedReportNode(p);
          BaseTree.MyTree.insertNodeInto(ndReport,this, ndx++);
        }
      }
      p=p.nlNext;
    }
  }
  
  /**
   * Handles a change to a saved report.
   * @param type type of change occurred
   * @param p NameList object for the saved report
   */
  public void changeOccurred(int type, NameList p)
  { 
    BaseTreeNode ndx;
    switch(type)
    {
    case -1: // deleted
      // A report that is not under this node is ignored.
      ndx = find(p.nlID);
      if(ndx != null)
          BaseTree.MyTree.removeNodeFromParent(ndx);
      break;

    case 0: // updated
      ndx = find(p.nlID);
      if(ndx != null)
      {
        BaseTree.MyTree.removeNodeFromParent(ndx);
        // The name may come as "owner.name", the form rename builds; anything up to the first
        // period is dropped before display.
        int period = p.nlName.indexOf('.');
        if(period >= 0)
          p.nlName = p.nlName.substring(period+1);
        ndx.setUserObject(p);
        // The node is removed and then added back so that it lands in sorted order under its new
        // name.
        addSorted(ndx);
      }
      break;

    case 1: // added
      // Before the first load there is nothing to add to, since the list will be fetched anyway on
      // expansion.
      if(expanded)
      {
        ndx = find(p.nlID);
        if(ndx == null)
        {
          ndx = new SavedReportNode(p);
          addSorted(ndx);
          // A newly saved report is bound to the display currently shown: that display's old node
          // is unlinked first so it points to one node only, then the new node is selected.
          SavedReportDDI ddi = (SavedReportDDI)DataDisplayInfo.getCurrent();
          if(ddi.treeNode != null)
            ddi.treeNode.ddi = null;

          SavedReportNode ndSR = (SavedReportNode)ndx;
          ddi.treeNode = ndSR;
          ndSR.ddi = ddi;
          ndSR.selectionServices = ReportingTreeLabel.selectionServiceArray[ddi.gsrr.grr.reportType];
          GuiMain.pBaseTree.reselect(ndSR, true);
        }
      }
    }
  }
  
  /**
   * Returns the child whose NameList has the given id, or null. Every child's user object must be
   * a NameList.
   */
  private BaseTreeNode find(int id)
  {
    BaseTreeNode ndu = null;
    Enumeration e = children();
    while(e.hasMoreElements())
    {
      ndu = (BaseTreeNode)e.nextElement();
      NameList p = (NameList)ndu.getUserObject();
      if(p.nlID == id)
        return ndu;
      ndu = null;
    }

    return ndu;
  }

  /**
   * Renders the node using the standard saved report icon.
   * @param r tree cell renderer
   * @param t tree this node is part of
   * @param sel true if this node is currently selected
   * @param exp true if this node is expanded
   * @param leaf true if this node is a leaf node
   * @param row the row this node occupies in the tree
   * @param hf true if the tree has focus
   */
  @Override
  public void render(DefaultTreeCellRenderer r,BaseTree t,boolean sel,
                     boolean exp,boolean leaf,int row,boolean hf)
  {
    r.setIcon(NameListTreeCellRenderer.iconForType((short) 35));
    r.setFont(BaseTree.boldFont);
  }
  
  public boolean isSystemReport()
  {
    return systemReports;
  }
}
