/*
 * Builds and runs the create/edit dialog for a performance monitor. build(int) makes a PerfMonitor
 * for DDI.devType and sends it to the server as a device request, and handleResponse builds the
 * view from the monitor that comes back. create assembles the header panel and the device
 * selection, schedule and alert tabs, and stores the panel in the shared DDI. getData and validate
 * read the tabs back, and validate records in DDI which tab failed. The tab fields are assigned
 * only in create, so getData, validate, replace and showTab need create to have run first.
 */
package com.ibm.tpc.gui.perf.monitor;

import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.gui.SamplingAndScheduling;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.common.PerfMonitor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PMCreateMonitor implements CreateOrEdit, ChangeListener,
		GuiRequestor, ObjectChangeListener {

	/**
	 * Tab positions used for DDI.exceptionTabIndex and getHelpID; they match the order create adds
	 * tabs when device management is enabled and a schedule panel exists.
	 */
	private final static int SELECTION_TAB = 0;
	private final static int SCHEDULE_TAB = 1;
	private final static int ALERT_TAB = 2;

	/**
	 * Shared dialog state; protected so a subclass can set devType after this constructor runs, as
	 * FabricPMCreateMonitor does with 2.
	 */
	protected CreateOrEditDDI DDI;
	private CreateHeaderPanel createHeaderPanel;
	private JTabbedPane tabs;
	private SamplingAndScheduling scheduleDefiner;
	private PMCreateMonitorSelectTab selector;
	private PMCreateMonitorAlertTab alertEditor;
	/**
	 * Assigned only by build(CreateHeader); create and getData work on their own monitor
	 * variables.
	 */
	private PerfMonitor monitor;

	/**
	 * Sets fixed dialog codes but leaves devType alone, so the caller or a subclass must supply it
	 * before build runs.
	 */
	public PMCreateMonitor(CreateOrEditDDI pDDI) {
		DDI = pDDI;
		DDI.showEnabled = true;
		DDI.typeCode = 5;
		DDI.subType = 78;

	}

	public void build(int ID){
		// The local variable hides the field, so the field stays unchanged; a null result means no
		// request is sent.
		PerfMonitor monitor = newPerfMonitor(DDI.devType);
		if (monitor != null) {
			// A positive ID marks an existing monitor (mode 1); an ID of 0 or below builds a new
			// one (mode 0).
			if (ID > 0) {
				monitor.ID = ID;
				monitor.executionMode = 1;
			} else
				monitor.executionMode = 0;
			monitor.perfDevType = DDI.devType;
			submitRequest(monitor);
		}
	}

	/**
	 * Returns null instead of throwing when the constructor rejects the device type, and traces
	 * only when tracing is on.
	 */
	public PerfMonitor newPerfMonitor(short deviceType) {
		PerfMonitor monitor = null;
		try {
			monitor = new PerfMonitor(deviceType);
		} catch (InvalidParameterException ex) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(PerfMonitor.class.getName(),
						"device type", ex);
		}
		return monitor;
	}

	/**
	 * Build the view from an existing monitor object
	 */
	public void build(CreateHeader createHeader) {
		// The header must be a PerfMonitor, or the cast throws ClassCastException.
		monitor = (PerfMonitor) createHeader;
		create(monitor);
	}

	/**
	 * Create the view of a new or retrieved monitor object
	 * 
	 * @param monitor
	 *            - the new or retrieved monitor
	 */
	public void create(PerfMonitor monitor) {

		createHeaderPanel = new CreateHeaderPanel(monitor, this, DDI);

		// Without device management only the alert can be edited: these fields are disabled, the
		// selection and schedule tabs are not added, and getData sets saveAlertDefinitionOnly.
		if (!GuiMain.enableDeviceManagement) {
			createHeaderPanel.getEnabled().setEnabled(false);
			createHeaderPanel.getDescription().setEnabled(false);
		}

		selector = new PMCreateMonitorSelectTab(monitor);

		Component schedulePanel = null;

		// tab for schedule
		scheduleDefiner = new PMCreateMonitorScheduleTab(DDI);
		// A null panel from build means no schedule tab is added at all.
		schedulePanel = scheduleDefiner.build(monitor);

		// tab for alert
		if (monitor.pmAlert == null)
			alertEditor = new PMCreateMonitorAlertTab(DDI.devType);
		else
			alertEditor = new PMCreateMonitorAlertTab(monitor.pmAlert, DDI.devType);

		// give the alert tab access to the monitor
		alertEditor.setMonitor(monitor);

		tabs = new JTabbedPane();
		tabs.setFont(BaseTree.boldFont);

		// Case on device type:
		String tabName = "";
		// A device type of 1 picks the subsystem label; any other value picks the switch label.
		if (monitor.perfDevType == 1) {
			tabName = "PERF_STORAGE_SUBSYSTEMS";

		} else {
			tabName = "PERF_SWITCHES";
		}

		String s = GuiUtil.getString(tabName);
		// getComponent is called even when the tab is not added, because it builds the list
		// selector that setMainPanel below needs.
		Component c = selector.getComponent();
		if (GuiMain.enableDeviceManagement)
			tabs.addTab(s, c);

		// schedule
		s = GuiUtil.getString("PERF_SAMPLING_AND_SCHEDULING");
		if (GuiMain.enableDeviceManagement && schedulePanel != null)
			tabs.addTab(s, schedulePanel);

		// alert tab
		s = MessageLog.getMessageNoID("STG4036L");
		// The alert tab is added in every case.
		tabs.addTab(s, alertEditor.getComponent());

		// Restores the tab last chosen; the listener is added afterwards, so this selection does
		// not call stateChanged.
		tabs.setSelectedIndex(DDI.tabIndex);
		tabs.addChangeListener(this);

		createHeaderPanel.add(tabs, "Center");

		// The panel must be in DDI before show, and focus is passed on only after showing.
		DDI.panel = createHeaderPanel;
		DDI.show();
		createHeaderPanel.gettingFocus();


		// The change type registered depends on the device type; changeOccurred ignores every
		// notification it receives.
		if (monitor.perfDevType == 1)
			this.DDI.addObjectChangeListener(this, (short) 112);
		else
			this.DDI.addObjectChangeListener(this, (short) 116);
		selector.setMainPanel(this);

	}

	/**
	 * Collect the monitor data from the GUI
	 */
	public CreateHeader getData() {
		// The header panel supplies the base monitor, and each tab then writes its own fields into
		// it.
		PerfMonitor monitor = (PerfMonitor) createHeaderPanel.getData();

		scheduleDefiner.getData(monitor);
		selector.getData(monitor);
		monitor.pmAlert = alertEditor.getData();
		alertEditor.getAgentFailedActionData(monitor);
		// Mode 2 marks the collected monitor as one to be saved, unlike modes 0 and 1 set in
		// build.
		monitor.executionMode = 2;
		
		monitor.saveAlertDefinitionOnly = !GuiMain.enableDeviceManagement;

		return monitor;
	}

	/**
	 * Ensure the data is sensible
	 */
	public void validate(CreateHeader newHeader) throws GeneralException {
		PerfMonitor monitor = (PerfMonitor) newHeader;

		if (monitor.isEmpty()) {
			String s = MessageLog.getMessageNoTS("STG4048E", null);
			// Failing this check reports the selection tab.
			DDI.exceptionTabIndex = SELECTION_TAB;
			throw new GeneralException(s);
		}

		// The index is set before each check, so whichever check throws leaves its own tab
		// recorded; if both pass it stays at ALERT_TAB.
		DDI.exceptionTabIndex = SCHEDULE_TAB;
		scheduleDefiner.validate(monitor);

		DDI.exceptionTabIndex = ALERT_TAB;
		alertEditor.validateData();
	}

	/**
	 * Replace the data on the GUI
	 */
	public void replace(CreateHeader newHeader) {
		PerfMonitor monitor = (PerfMonitor) newHeader;
		createHeaderPanel.replace(monitor);
		scheduleDefiner.replace(monitor);
		selector.replace(monitor);
		// The alert editor takes only the new alert ID, not the rest of the alert.
		alertEditor.setAlertID(monitor.alertID);
	}

	public void losingFocus() {
		createHeaderPanel.losingFocus();
	}

	public void gettingFocus() {
		createHeaderPanel.gettingFocus();
	}

	public void showTab(int tabIndex) {
		tabs.setSelectedIndex(tabIndex);
	}

	public CreateHeaderPanel getHeaderPanel() {
		return createHeaderPanel;
	}

	public void stateChanged(ChangeEvent event) {
		// Remembers the chosen tab so a later create reopens on it.
		DDI.tabIndex = tabs.getSelectedIndex();
	}

	public void changeOccurred(int changeType, NameList name) {
	}

	public SamplingAndScheduling getScheduleDefiner() {
		return scheduleDefiner;
	}

	protected void submitRequest(PerfMonitor monitor) {
		// This object is passed as the requestor, and handleResponse turns the reply into a view.
		Request deviceRequest = GuiUtil.newGUIDeviceRequest(
				(short) 78, DeviceRequest.DR_PM, monitor);
		GuiClient.doRequest(this, deviceRequest);
	}

	public void handleResponse(short status, Response response) {
		// A status above 4, for example 5, drops the response and no view is built.
		if (status > 4) {
			return;
		}
		PerfMonitor monitor = (PerfMonitor) response.responseData;
		// A clone of the returned monitor is stored before create hands the monitor itself to the
		// tabs.
		DDI.oldCreateHeader = (CreateHeader) monitor.clone();
		create(monitor);
	}

	public String getHelpID(int tab) {
		// The help ID follows the tab index; the selection tab's ID also depends on devType, and
		// any unknown index gives null.
		switch (tab) {
		case SELECTION_TAB:
			if(DDI.devType == 1)
				return "fqz0_r_monitoring_storage_subsystems_page";
			else
				return "bta_dlg_fabric_monitoring_performancemon_switchtab";
		case SCHEDULE_TAB:
			return "fqz0_r_monitoring_sampling_and_scheduling_page";
		case ALERT_TAB:
			return "fqz0_r_monitoring_alert_page";
		default:
			return null;
		}
	}
}
