/*
 * Builds and drives a three-tab editor (when to run, alert, options) for a fabric discovery
 * schedule carried as a ProbePing. For an existing schedule, build(int) sends a must-complete
 * retrieve request, and handleResponse then builds the panels and stores a clone of the loaded
 * schedule in DDI as the baseline. build(CreateHeader) builds the panels directly from the header
 * it is given. getData, validate and replace use the editors that create sets up, so they depend
 * on create having run first. The selected tab index is kept in DDI, so the next create restores
 * it.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class is used to edit fabric discovery schedules.
 */
public class FabricDiscoveryCreateOrEdit implements CreateOrEdit, GuiRequestor, ChangeListener {
  /**
   * These indexes follow the order in which create adds the tabs, and they also select the help
   * IDs and the tab reported when validation fails.
   */
  private static final int SCHEDULE_TAB = 0;
  private static final int ALERT_TAB = 1;
  private static final int OPTIONS_TAB = 2;

  private CreateOrEditDDI DDI;
  private CreateHeaderPanel createHeaderPanel;
  private JTabbedPane tabs;
  private JSgcScheduleCreateWhenData scheduleEditor;
  private AbstractAlertEditor alertEditor;
  private FabricOptionsEditor optionsEditor;

  public FabricDiscoveryCreateOrEdit(CreateOrEditDDI pDDI) {
    DDI = pDDI;

    // The constructor only configures DDI; no component exists until one of the build methods
    // runs.
    DDI.showEnabled = true;
    DDI.typeCode = 5;
    DDI.subType = 20;

  }

  /*
   * @see com.syrerio.itsrm.gui.CreateOrEdit#getData()
   */
  public CreateHeader getData() {

    scheduleEditor.getData();

    // The header panel's object is cast to ProbePing, and the alert, arguments, SNMP addresses and
    // both discovery options are then copied onto it from the editors.
    ProbePing schedule = (ProbePing) createHeaderPanel.getData();
    schedule.pbAlert = alertEditor.getData();
    schedule.arguments = optionsEditor.getArgumentsData();
    schedule.pbSnmpIPAddresses = optionsEditor.getAddressesData();
    schedule.runOOBDiscovery = optionsEditor.getOOBDiscoveryOption();
    schedule.runIPWalkDiscovery = optionsEditor.getIPWalkDiscoveryOption();

    return schedule;
  }

  /*
   * @see com.syrerio.itsrm.gui.CreateOrEdit#validate(com.syrerio.itsrm.common.CreateHeader)
   */
  public void validate(CreateHeader newHeader) throws GeneralException {
    ScheduleHeader schedule = (ScheduleHeader) newHeader;

    // exceptionTabIndex is set before each check, so if a GeneralException is thrown it still
    // points at the failing tab; a schedule error leaves it at 0 and an alert error at 1.
    DDI.exceptionTabIndex = SCHEDULE_TAB;
    scheduleEditor.validate(schedule);
    DDI.exceptionTabIndex = ALERT_TAB;
    alertEditor.validateData();
    // Once both checks pass, the header's arguments are overwritten in place with the encrypted
    // form from the options editor.
    schedule.arguments = optionsEditor.getEncryptedArgumentsData();
  }

  /*
   * @see com.syrerio.itsrm.gui.CreateOrEdit#showTab(int)
   */
  public void showTab(int tabIndex) {
    tabs.setSelectedIndex(tabIndex);
  }

  /*
   * @see com.syrerio.itsrm.gui.CreateOrEdit#getHeaderPanel()
   */
  public CreateHeaderPanel getHeaderPanel() {
    return createHeaderPanel;
  }

  /*
   * @see com.syrerio.itsrm.gui.CreateOrEdit#gettingFocus()
   */
  public void gettingFocus() {
    createHeaderPanel.gettingFocus();

    // The global Save As action is disabled whenever this editor gains focus.
    GuiMain.fileSaveAs.setEnabled(false);
  }

  /*
   * @see com.syrerio.itsrm.gui.CreateOrEdit#losingFocus()
   */
  public void losingFocus() {
    createHeaderPanel.losingFocus();
  }

  /*
   * @see com.syrerio.itsrm.gui.CreateOrEdit#replace(com.syrerio.itsrm.common.CreateHeader)
   */
  public void replace(CreateHeader newHeader) {
    // Only the description, the header panel and the schedule editor are refreshed; the alert and
    // options editors keep their current contents.
    DDI.setDescription("");
    createHeaderPanel.replace(newHeader);

    scheduleEditor.replace((ScheduleHeader) newHeader);
  }

  private void create(ProbePing schedule) {

    createHeaderPanel = new CreateHeaderPanel(schedule, this, DDI);

    scheduleEditor = new JSgcScheduleCreateWhenData((short) 105, DDI);
    Component whenPanel = scheduleEditor.build(schedule);

    // A schedule without an alert gets a new alert editor built from a short code; otherwise the
    // existing alert is edited.
    if (schedule.pbAlert == null) {
      alertEditor = new DiscoveryAlertEditor((short) 26);
    }
    else {
      alertEditor = new DiscoveryAlertEditor(schedule.pbAlert);
    }

    // show a multitabbed editor
    tabs = new JTabbedPane();
    tabs.setFont(BaseTree.boldFont);

    String s = MessageLog.getMessageNoID("GUI8222L");
    tabs.addTab(s, whenPanel);

    s = MessageLog.getMessageNoID("STG4036L");
    tabs.addTab(s, alertEditor.getComponent());

    optionsEditor = new FabricOptionsEditor(schedule);
    s = MessageLog.getMessageNoID("STG3175L");
    tabs.addTab(s, optionsEditor.getComponent());

    // restore to last tab clicked.
    tabs.setSelectedIndex(DDI.tabIndex);
    // set listener to detect tab selection.
    tabs.addChangeListener(this);

    createHeaderPanel.add(tabs, "Center");
    // The header panel, now holding the tabs, becomes DDI's panel before DDI.show is called.
    DDI.panel = createHeaderPanel;
    DDI.show();
    gettingFocus();
  } 

  private void submitRetrieve() {
    ProbePing schedule = new ProbePing((short) 105);

    Request request = GuiRequest.newRequest((short) 20, schedule);
    // The reply arrives through handleResponse, which is what builds the editor for this path.
    request.flags = Request.MUST_COMPLETE;
    GuiClient.doRequest(this, request);
  }

  /*
   * @see com.syrerio.itsrm.gui.CreateOrEdit#build(int)
   */
  public void build(int ID) {
    submitRetrieve();
  }

  /*
   * @see com.syrerio.itsrm.gui.CreateOrEdit#build(com.syrerio.itsrm.common.CreateHeader)
   */
  public void build(CreateHeader createHeader) {
    create((ProbePing) createHeader);
  }

  /*
   * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse(short, com.syrerio.itsrm.request.Response)
   */
  public void handleResponse(short status, Response response) {
    // A status above 4 returns without building anything, so no editor appears and no baseline is
    // stored.
    if (status > 4) {
      return;
    }

    ProbePing schedule = (ProbePing) response.responseData;
    create(schedule);
    // The baseline is cloned after the arguments are replaced with the options editor's value, so
    // DDI.oldCreateHeader holds that form of the arguments rather than the raw response value.
    schedule.arguments = optionsEditor.getArgumentsData();
    DDI.oldCreateHeader = (CreateHeader) schedule.clone();
  }

  /*
   * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
   */
  public void stateChanged(ChangeEvent event) {
    // The index is recorded on every tab change so that the next create reopens the same tab.
    DDI.tabIndex = tabs.getSelectedIndex();
  }

  /*
   * @see com.syrerio.itsrm.gui.CreateOrEdit#getHelpID(int)
   */
  public String getHelpID(int tab) {
    // Any index other than the three tab constants returns null.
    switch (tab) {
    case SCHEDULE_TAB:
      return "adm_dsc_whentorun";
    case ALERT_TAB:
      return "adm_dsc_alert";
    case OPTIONS_TAB:
      return "adm_dsc_outbandoptions";
    default:
      return null;
    }
  }
}
