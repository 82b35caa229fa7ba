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
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** This class builds the panel used to create and edit discovery schedules */
public class DiscoveryCreateOrEdit implements CreateOrEdit, GuiRequestor, ChangeListener {

  /**
   * Tab indexes must match the order in which create() adds the tabs.
   */
  private static final int SCHEDULE_TAB = 0;

  private static final int ALERT_TAB = 1;

  private static final int OPTIONS_TAB = 2;

  private CreateOrEditDDI DDI;

  private CreateHeaderPanel createHeaderPanel;

  private JTabbedPane tabs;

  private JSgcScheduleCreateWhenData scheduleEditor;

  private AbstractAlertEditor alertEditor;

  private JCheckBox skipWorkstations;

  private SnmpCommunitiesEditor communities;

  /** Constructor.  This just saves the DDI and initializes the type and subtype. */
  public DiscoveryCreateOrEdit(CreateOrEditDDI pDDI) {

    DDI = pDDI;

    // Type 5 and subtype 20 identify discovery schedules to the shared create-or-edit frame.
    DDI.showEnabled = true;
    DDI.typeCode = 5;
    DDI.subType = 20;
  }

  /** Used to get data from the edit panels */
  public CreateHeader getData() {
    // The schedule editor writes its values into the header object, so it runs before the header
    // panel's data is read.
    scheduleEditor.getData();
    ProbePing schedule = (ProbePing)createHeaderPanel.getData();
    schedule.pbAlert = alertEditor.getData();
    // The checkbox means skip workstations, so its value is the inverse of pbAllComputers.
    schedule.pbAllComputers = !skipWorkstations.isSelected();
    schedule.pbSnmpCommunities = communities.getData();
    return schedule;
  }

  /** Called to validate data entered in this window */
  public void validate(CreateHeader newHeader) throws GeneralException {
    ScheduleHeader schedule = (ScheduleHeader)newHeader;
    // The tab index is set before each check, so a thrown GeneralException leaves it on the tab
    // that failed.
    DDI.exceptionTabIndex = SCHEDULE_TAB;
    scheduleEditor.validate(schedule);
    DDI.exceptionTabIndex = ALERT_TAB;
    alertEditor.validateData();
  }

  /** Used to show a specific tab */
  public void showTab(int tabIndex) {
    tabs.setSelectedIndex(tabIndex);
  }

  /** Used to retrieve the createHeader panel */
  public CreateHeaderPanel getHeaderPanel() {
    return createHeaderPanel;
  }

  /**
   *  This is called when the window gets focus and informs necessary
   * components that they are getting focus
   */
  public void gettingFocus() {
    createHeaderPanel.gettingFocus();
    GuiMain.fileSaveAs.setEnabled(false);
  }

  /**
   * This is called when the window loses focus and informs necessary
   * components that they will lose focus
   */
  public void losingFocus() {
    createHeaderPanel.losingFocus();
  }

  /**
   * This method replaces the data in the edit panel with the data
   * from the passed object.
   */
  public void replace(CreateHeader newHeader) {
    // The description is cleared before the header panel is refreshed with the new values.
    DDI.setDescription("");
    createHeaderPanel.replace(newHeader);
    scheduleEditor.replace((ScheduleHeader)newHeader);
  }

  /** Called to create the panel */
  private void create(ProbePing schedule) {

    createHeaderPanel = new CreateHeaderPanel(schedule, this, DDI);

    // Schedule kind 32 must match the kind requested in submitRetrieve.
    scheduleEditor = new JSgcScheduleCreateWhenData((short)32, DDI);
    Component whenPanel = scheduleEditor.build(schedule);

    // A schedule without an alert gets a new editor with default condition 31.
    if (schedule.pbAlert == null) {
      alertEditor = new DiscoveryAlertEditor((short)31);
    } else {
      alertEditor = new DiscoveryAlertEditor(schedule.pbAlert);
    }

    // Build and add the tabs
    tabs = new JTabbedPane();
    tabs.setFont(BaseTree.boldFont);
    String s = MessageLog.getMessageNoID("GUI8222L");
    tabs.addTab(s, whenPanel);
    s = MessageLog.getMessageNoID("STG4036L");
    tabs.addTab(s, alertEditor.getComponent());
    // Windows options tab
    s = MessageLog.getMessageNoID("STG3255L");
    skipWorkstations = new JCheckBox(s, null);
    GuiUtil.setAccessible(skipWorkstations, s, s);
    // The checkbox is shown inverted from pbAllComputers, matching getData.
    skipWorkstations.setSelected(!schedule.pbAllComputers);
    JComponent subPanel = new JPanel(new BorderLayout());
    s = MessageLog.getMessageNoID("STG3256L");
    subPanel.setBorder(GuiUtil.getBorder(s));
    subPanel.add(Box.createHorizontalStrut(10), BorderLayout.WEST);
    subPanel.add(skipWorkstations, BorderLayout.CENTER);
    subPanel.add(Box.createHorizontalStrut(10), BorderLayout.EAST);
    subPanel.add(Box.createVerticalStrut(10), BorderLayout.SOUTH);
    JComponent panel = new JPanel(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.NORTHWEST;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1.0;
    communities = new SnmpCommunitiesEditor(schedule.pbSnmpCommunities);
    // Also show the SNMP communities editor if product 4 is installed and the user is an administrator
    if (GuiUtil.isInstalled(4) && GuiMain.prefs.administrator) {
      panel.add(subPanel, c);
      subPanel = communities.getComponent();
      // Only the first row stretches across the width when both rows are shown.
      c.weightx = 0;
    }
    panel.add(subPanel, c);
    // A final strut with weighty 1.0 takes up spare height so the rows stay pinned to the top.
    c.gridheight = GridBagConstraints.REMAINDER;
    c.weightx = 0;
    c.weighty = 1.0;
    panel.add(Box.createVerticalStrut(1), c);
    s = MessageLog.getMessageNoID("STG3175L");
    tabs.addTab(s, panel);

    // The listener is added after restoring the saved tab, so that restore does not fire
    // stateChanged.
    tabs.setSelectedIndex(DDI.tabIndex);
    tabs.addChangeListener(this);
    createHeaderPanel.add(tabs, BorderLayout.CENTER);

    DDI.panel = createHeaderPanel;
    DDI.show();
    gettingFocus();
  }

  /** Retrieve the discovery schedule data */
  private void submitRetrieve() {
    ProbePing schedule = new ProbePing((short)32);
    Request request = GuiRequest.newRequest((short)20, schedule);
    // Flags value 4 is sent with the retrieve request, and the reply arrives in handleResponse.
    request.flags = Request.MUST_COMPLETE;
    GuiClient.doRequest(this, request);
  }

  /** Called when the panel is opened in edit mode */
  public void build(int ID) {
    // The ID is not used; there is one discovery schedule of kind 32, fetched from the server.
    submitRetrieve();
  }

  /** Called when DDI is opened in create mode */
  public void build(CreateHeader createHeader) {
    create((ProbePing)createHeader);
  }

  /** Response from server */
  public void handleResponse(short status, Response response) {

    // Any status above 4 ends here, so no panel is built and the window does not open.
    if (status > 4) {
      return;
    }

    ProbePing schedule = (ProbePing)response.responseData;
    // The clone keeps an unedited copy, because create() and later edits change the original
    // schedule.
    DDI.oldCreateHeader = (CreateHeader)schedule.clone();

    create(schedule);
  }

  /** Remember the tab we're on */
  public void stateChanged(ChangeEvent event) {
    DDI.tabIndex = tabs.getSelectedIndex();
  }

  /** Return the help tag for the specific data panel we are on */
  public String getHelpID(int tab) {
    switch (tab) {
    case SCHEDULE_TAB:
      return "adm_dsc_whentorun";
    case ALERT_TAB:
      return "adm_dsc_alert";
    case OPTIONS_TAB:
      return "adm_dsc_windowsoptions";
    }
    // Any index other than the three tabs gets no help tag.
    return null;
  }

}
