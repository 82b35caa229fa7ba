package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSavedReportReq;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.ExportTableData;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;

/**
 * Untabbed reporting display information.
 */
public class UnTabbedReportingDDI extends ReportingDDI
{
  boolean isTable;
  boolean saveEnabled;
  boolean saveAz;

/**
 * Initialization.
 * @param gsrr the saved report request
 * @param treeNodeIn the reporting tree node
 */
public UnTabbedReportingDDI(GuiSavedReportReq gsrr, BaseTreeNode treeNodeIn)
{
  // The delegated constructor leaves gsrr unset, so it is assigned here, and the description is
  // built from it as creator plus "." plus name.
  this(gsrr.grr, (ReportingTreeNode) treeNodeIn);
  this.gsrr = gsrr;
  setDescription(gsrr.creator + "." + gsrr.getName());
}

/**
 * Initialization.
 * @param grr the report request
 * @param treeNodeIn the reporting tree node
 */
public UnTabbedReportingDDI(GuiReportReq grr, ReportingTreeNode treeNodeIn)
{
  super(grr, treeNodeIn);
  // An untabbed display holds a single tab, so head and tail name the same node.
  tabNodeHead = new TabNode(grr, null, null);
  tabNodeTail = tabNodeHead;
  // Only the top-level display built from a report request counts as a table that can be exported.
  isTable = true;
}

/**
 * Initialization.
 * @param tabNode the tab node
 * @param treeNodeIn the reporting tree node
 */
private UnTabbedReportingDDI(TabNode tabNode, BaseTreeNode treeNodeIn)
{
  // A display opened from a tab node takes its request and description from that node and never
  // enables export.
  super(tabNode.grr, (ReportingTreeNode) treeNodeIn);
  setDescription(tabNode.toolTip);
  tabNodeHead = tabNode;
  tabNodeTail = tabNode;
  isTable = false;
}

//______________________________________________________________________________
protected void setJumpPrefs()
{}

//______________________________________________________________________________
/**
 * The focus is being lost.
 */
public void losingFocus()
{
  disableExport();    // disable the export menu
  
  // The flag keeps listeners from being removed twice when focus is lost again without a redisplay
  // in between.
  if (saveEnabled)
  {
    saveEnabled = false;
    GuiMain.fileSave.setEnabled(false);
    GuiMain.fileSaveAs.setEnabled(false);
    GuiMain.saveButton.setEnabled(false);
    GuiMain.fileSave.setToolTipText(null);
    GuiMain.fileSaveAs.setToolTipText(null);
    GuiMain.fileSave.removeActionListener(this);
    GuiMain.fileSaveAs.removeActionListener(this);
    GuiMain.saveButton.removeActionListener(this);
  }
}

//______________________________________________________________________________
public void panelToBeNulled()
{}

//______________________________________________________________________________
/**
 * This display information is going away.
 */
public void goingAway()
{}

//______________________________________________________________________________
/**
 * Redisplay this display information.
 */
public void reDisplay()
{
  if (!productAvailable)
    return;

  if (panel == null)
  {
    // Rebuilding can leave the panel null, and only then is a fresh report requested.
    rebuild(tabNodeHead, 1);
    if (panel == null)
      makeReport(grr, reportTabTitle, getDescription(), 0, tabNodeHead);
  }
  show();
  if (isTable)
    enableExport();
  else
    disableExport();

  // The flag keeps this display from registering itself more than once on the shared save menu
  // items and button; a duplicate listener would run the save twice.
  if (!saveEnabled)
  {
    saveEnabled = true;
    GuiMain.fileSave.setEnabledForced();
    GuiMain.fileSaveAs.setEnabledForced();
    GuiMain.saveButton.setEnabledForced();
    GuiMain.fileSave.setToolTipText(MessageLog.getMessageNoID("GUI5066T"));
    GuiMain.fileSaveAs.setToolTipText(MessageLog.getMessageNoID("GUI5067T"));
    GuiMain.fileSave.addActionListener(this);
    GuiMain.fileSaveAs.addActionListener(this);
    GuiMain.saveButton.addActionListener(this);
  }
}

//______________________________________________________________________________
/**
 * Make a tab.
 * @param title the tab title.
 * @param component the component.
 * @param toolTip the tool tip.
 * @param tabIndex the tab index.
 * @param tabNode the tab node.
 */
protected void makeTab(String title, Component component, String toolTip,
    int tabIndex, TabNode tabNode)
{
  // There are no tabs here, so the single component becomes the whole panel.
  panel = (JComponent) component;
}

//______________________________________________________________________________
public void addRowCount(ReportDataAdjuster adjuster)
{}

//______________________________________________________________________________
/**
 * Show an additional report in a new untabbed display.
 * @param parentGrr the parent report request.
 * @param childGrr the report request to be added.
 * @param title the title of the report.
 */
public void addReport(GuiReportReq parentGrr, GuiReportReq childGrr,
  String title)
{
  // Each added report opens in its own display rather than as a tab of this one.
  TabNode tabNode = new TabNode(childGrr, title, title);
  UnTabbedReportingDDI ddi = new UnTabbedReportingDDI(tabNode, treeNode);
  ddi.reDisplay();
}

//______________________________________________________________________________
/**
 * Show a chart in a new untabbed display.
 * @param grr the report request.
 * @param chart the chart.
 * @param toolTip the tool tip.
 */
public void addChart(GuiReportReq grr, JComponent chart, String toolTip)
{
  TabNode tabNode = new TabNode(chart, CHART, toolTip, chart);
  newDDI(tabNode, grr);
}

//______________________________________________________________________________
/**
 * Make a new untabbed report display.
 * @param tab the tab descriptor.
 * @param grr the report request.
 */
private void newDDI(TabNode tab, GuiReportReq grr)
{
  // The request is stored on the tab before the constructor runs, because the constructor reads it
  // from the node.
  tab.grr = grr;
  UnTabbedReportingDDI ddi = new UnTabbedReportingDDI(tab, treeNode);
  ddi.reDisplay();
}

//______________________________________________________________________________
/**
 * Make a new report display for the object.
 * @param grr the report request to be used as a basis for the new report.
 * @param className the object to be used for the new report.
 * @param object the component to be used for the new report.
 * @param title the component's title.
 * @param toolTip the component's tool tip.
 * @param tabIndex the tab index.
 */
public void addObject(GuiReportReq grr, String className,
  Object object, String title, String toolTip, int tabIndex)
{
  TabNode tab = new TabNode(object, title, toolTip, className, null);
  newDDI(tab, grr);
}

//______________________________________________________________________________
/**
 * Make a new report display for the object.
 * @param grr the report request to be used as a basis for the new report.
 * @param className the object to be used for the new report.
 * @param object the component to be used for the new report.
 * @param title the component's title.
 * @param toolTip the component's tool tip.
 */
public void addObject(GuiReportReq grr, String className,
  Object object, String title, String toolTip)
{
  // A tab index of -1 is passed because an untabbed display has no tab position.
  addObject(grr, className, object, title, toolTip, -1);
}

//______________________________________________________________________________
/**
 * Handle a button push.
 */
public void actionPerformed(ActionEvent event)
{
  String source = event.getActionCommand();
  // The commands are compared by reference, so only the same string instances match; an equal
  // string built at runtime would fall through.
  if      (source == "Save")
  {
    saveAz = false; 
    save();
  }
  else if (source == "SaveAs")
  {
    saveAz = true; 
    save();
  }
  else if (source == "Export")
  {
    Container reportPanel = panel;
    ExportTableData.export(reportPanel, null, getDescription());
  }
}

//______________________________________________________________________________
/**
 * Save the report.
 */
private void save()
{
  GuiSavedReportReq newGsrr = new GuiSavedReportReq();
  // Only saved reports with an ID above 399 are overwritten in place; any other report is always
  // handled as Save As under the current user's name.
  if (gsrr != null && gsrr.ID > 399)
  {
    newGsrr.creator = gsrr.creator;
    newGsrr.setName(gsrr.getTrueName());
    newGsrr.ID = gsrr.ID;
    newGsrr.grr = gsrr.grr;
  }
  else
  {
    saveAz = true;
    newGsrr.creator = GuiMain.getUserName();
    newGsrr.grr = grr;
  }
  newGsrr.productCode = productCode;

  if (saveAz)
  {
    // An ID of -1 makes the request a new saved report and not an update of an existing one.
    newGsrr.ID = -1;
    String title = MessageLog.getMessageNoID("GUI5007L");
    String itemName = MessageLog.getMessageNoID("STG4207L");
    String prompt = MessageLog.getMessageNoID("GUI5011L", new Object[]{itemName});
    boolean going = true;
    // ask again while the entered name contains a period
    while (going)
    {
      newGsrr.setName(GuiUtil.displayOkCancelPane(title, prompt,
        32, false, null, GuiMain.pGuiMain));
      // A name with a period is rejected, since the description joins creator and name with a
      // period. A null or empty name ends the loop, and then nothing is saved.
      going = newGsrr.getName() != null && !newGsrr.getName().equals("")
        && newGsrr.getName().indexOf('.') >= 0;
      if (going)
      {
        String message = MessageLog.getMessageNoTS("GUI0056E", null);
        GuiMain.displayErrorMessage(message);
      }
    }
  }
  // A cancelled or empty name skips the request.
  if (newGsrr.getName() != null && !newGsrr.getName().equals(""))
    SavedReportNode.doRequest(this, newGsrr);
}
}
