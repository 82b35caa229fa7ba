package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Upgrade;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Create or edit panel for an upgrade object.
 */
public class UpgradeCreateOrEdit implements ChangeListener, CreateOrEdit, GuiRequestor, ObjectChangeListener
{
  private CreateOrEditDDI ddi;
  private CreateHeaderPanel createHeaderPanel;
  private JTabbedPane tabs;
  private GroupSelector selector;
  private JSgcScheduleCreateWhenData scheduleEditor;
  private UpgradeOptionsEditor optionsEditor;
  private JobAlertEditor alertEditor;
  /**
   * These indexes must match the order in which the tabs are added in create, and the order used
   * in validate and getHelpID.
   */
  private static final int COMPUTERS_TAB = 0;
  private static final int SCHEDULE_TAB  = 1;
  private static final int OPTIONS_TAB   = 2;
  private static final int ALERT_TAB     = 3;

//______________________________________________________________________________
/**
 * Initialization.
 * @param pDDI the data display information object.
 */
public UpgradeCreateOrEdit(CreateOrEditDDI pDDI)
{
  ddi = pDDI;
  ddi.showEnabled = true;
  ddi.typeCode    = 5;
  ddi.subType     = 54;
}

//______________________________________________________________________________
/**
 * Build the editor panel from a retrieve request.
 * @param ID the ID.
 */
public void build(int ID)
{
  // A positive ID loads an existing upgrade from the server. Zero or a negative ID starts a new
  // upgrade with its arguments set to "0".
  if (ID > 0)
    submitRetrieve(ID);
  else
  {
    Upgrade upgrade = new Upgrade((short) 88);
    upgrade.arguments = "0";
    create(upgrade);  
  }
}

//______________________________________________________________________________
/**
 * Build the editor panel from a data object.
 * @param createHdr the data object.
 */
public void build(CreateHeader createHdr)
{
  Upgrade upgrade = (Upgrade) createHdr;
  create(upgrade);  
}

//______________________________________________________________________________
private void submitRetrieve(int ID)
{
  Upgrade upgrade = new Upgrade((short) 88);
  upgrade.ID = ID;
  Request request = GuiRequest.newRequest((short) 54, upgrade);
  // The editor is built asynchronously, in handleResponse, once the retrieve comes back.
  request.flags = Request.MUST_COMPLETE;
  GuiClient.doRequest(this, request);
}

//______________________________________________________________________________
/**
 * Handle the response from the user request.
 * @param status the response status.
 * @param response the response object.
 */
public void handleResponse(short status, Response response)
{
  // A status above 4 is a failure, and then no editor is built.
  if (status > 4)
    return;

  Upgrade upgrade = (Upgrade) response.responseData;
  // A clone of the loaded upgrade is kept as the old header, so later edits to the upgrade object
  // do not change it.
  ddi.oldCreateHeader = (CreateHeader) upgrade.clone();
  create(upgrade);
}

//______________________________________________________________________________
private void create(Upgrade upgrade)
{
  // the create header panel
  createHeaderPanel = new CreateHeaderPanel(upgrade, this, ddi);

  // the schedule editor
  scheduleEditor = new JSgcScheduleCreateWhenData((short) 88, 
    ddi, false, true, null);
  Component whenPanel = scheduleEditor.build(upgrade);

  // the group selector
  selector = new GroupSelector
   ((short) 1, upgrade.uComputers,
    upgrade.uComputerGroups, null, upgrade.uAllComputers,
    false, false, true, false, true, true, false, true);

  // the options tab
  optionsEditor = new UpgradeOptionsEditor(upgrade.arguments);

   // the alert tab
  if (upgrade.uAlert == null)
    alertEditor = new JobAlertEditor((short) 22);
  else
    alertEditor = new JobAlertEditor((short) 22, upgrade.uAlert);

  // build the tabs
  tabs = new JTabbedPane();
  tabs.setFont(BaseTree.boldFont);
  String title = MessageLog.getMessageNoID("STG4041L");
  tabs.addTab(title, selector.getComponent());
  title = MessageLog.getMessageNoID("GUI8222L");
  tabs.addTab(title, whenPanel);
  title = MessageLog.getMessageNoID("STG4069L");
  tabs.addTab(title, optionsEditor.getComponent());
  title = MessageLog.getMessageNoID("STG4036L");
  tabs.addTab(title, alertEditor.getComponent());
  // The previously selected tab is restored, so tabIndex must be a valid index from 0 to 3.
  tabs.setSelectedIndex(ddi.tabIndex);
  // The listener is added after the selection is restored, so restoring it does not write back to
  // tabIndex.
  tabs.addChangeListener(this);

  // create the editor panel and set it as the ddi component
  createHeaderPanel.add(tabs, BorderLayout.CENTER);
  ddi.panel = createHeaderPanel;
  ddi.show();
  createHeaderPanel.gettingFocus();

  // listen for group changes
  ddi.addObjectChangeListener(this, (short) 0);
}

//______________________________________________________________________________
// replace this create entity
public void replace(CreateHeader newHeader)
{
  Upgrade upgrade = (Upgrade) newHeader;
  // Only the header, schedule and computer selection are replaced; the options and alert editors
  // keep what they hold.
  createHeaderPanel.replace(upgrade);
  scheduleEditor.replace(upgrade);
  selector.replace(upgrade.uComputers, upgrade.uComputerGroups, 
    upgrade.uAllComputers);
}

//______________________________________________________________________________
// return the data of this create entity
public CreateHeader getData()
{  
  // The schedule editor's result is discarded here.
  scheduleEditor.getData();
  Upgrade upgrade = (Upgrade) createHeaderPanel.getData();
  NameList[] groups = selector.getData();
  // The selector returns two lists: the computers first, then the computer groups.
  upgrade.uComputers  = groups[0];
  upgrade.uComputerGroups = groups[1];
  upgrade.uAllComputers = selector.allMembersSelected;
  upgrade.arguments = optionsEditor.getData();
  upgrade.uAlert = alertEditor.getData();
  return upgrade;
}

//______________________________________________________________________________
/**
 * Validate the data.
 * @param newCH the data.
 * @exception GeneralException thrown if the data is not valid.
 */
public void validate(CreateHeader newCH) throws GeneralException
{
  Upgrade upgrade = (Upgrade) newCH;
  // An empty upgrade is reported against the computers tab.
  if (upgrade.isEmpty())
  {
    String message = MessageLog.getMessageNoTS("STG4048E", null);
    ddi.exceptionTabIndex = COMPUTERS_TAB;
    throw new GeneralException(message);
  }

  // validate the schedule tab
  ddi.exceptionTabIndex = SCHEDULE_TAB;
  scheduleEditor.validate(upgrade);

  // validate the options tab
  ddi.exceptionTabIndex = OPTIONS_TAB;
  optionsEditor.validate(upgrade.arguments);

  // validate the alert tab
  ddi.exceptionTabIndex = ALERT_TAB;
  alertEditor.validateData();
}

//______________________________________________________________________________
/**
 * The focus is being lost.  Do any necessary clean-up.
 */
public void losingFocus()
{
  createHeaderPanel.losingFocus();
}

//______________________________________________________________________________
/**
 * The focus is being obtained.  Do any necessary set-up.
 */
public void gettingFocus()
{
  createHeaderPanel.gettingFocus();
}

//______________________________________________________________________________
/**
 * Show the INDEX'th tab.
 * @param index the tab to be displayed.
 */
public void showTab(int index)
{
  tabs.setSelectedIndex(index);
}

//______________________________________________________________________________
public CreateHeaderPanel getHeaderPanel()
{
  return createHeaderPanel;
}

//______________________________________________________________________________
// handle a tab change
public void stateChanged(ChangeEvent event)
{
  ddi.tabIndex = tabs.getSelectedIndex();
}

//______________________________________________________________________________
public void changeOccurred(int changeType, NameList name)
{
  // A change type of 100 invalidates the groups in the selector. A change type of 1 adds a group.
  // Any other type is ignored.
  if (changeType == 100)
    selector.invalidateGroups(name.nlInfo);
  else if (changeType == 1)
    selector.addGroup(name);
}

//______________________________________________________________________________
// get the help ID for a tab
public String getHelpID(int index)
{
  String helpID = null;
  // Any index outside the four tabs has no help ID and returns null.
  switch (index)
  {
  case COMPUTERS_TAB: helpID = "asco81"; break;
  case SCHEDULE_TAB:  helpID = "asco82"; break;
  case OPTIONS_TAB:   helpID = "asco83"; break;
  case ALERT_TAB:     helpID = "asco84"; break;
  } 
  return helpID; 
}
}
