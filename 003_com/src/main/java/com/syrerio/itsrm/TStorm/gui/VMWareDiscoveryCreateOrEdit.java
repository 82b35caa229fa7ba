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
 * Dialog for creating or editing the VMware discovery schedule, with a "when to run" tab and an
 * alert tab. It listens to tab changes so the selected tab can be remembered in DDI.
 */
public class VMWareDiscoveryCreateOrEdit implements CreateOrEdit, GuiRequestor, ChangeListener {
	/**
	 * These indexes follow the order of the addTab calls in create(). If the tabs are reordered,
	 * these constants and the exceptionTabIndex values in validate must change with them.
	 */
	private static final int SCHEDULE_TAB = 0;
	private static final int ALERT_TAB = 1;

	private CreateOrEditDDI DDI;
	private CreateHeaderPanel createHeaderPanel;
	private JTabbedPane tabs;
	private JSgcScheduleCreateWhenData scheduleEditor;
	private AbstractAlertEditor alertEditor;

	/*
	 * Constructor
	 *
	 * @param pDDI class CreateOrEditDDI
	 */
	public VMWareDiscoveryCreateOrEdit(CreateOrEditDDI pDDI) {
		DDI = pDDI;
		DDI.showEnabled = true;
		DDI.typeCode = 5;
		DDI.subType = 20;
	}

	/**
	 * Get schedule edited in the schedule and alert tabs
	 *
	 * @return ScheduleHeader edited schedule
	 */
	public CreateHeader getData() {
		// The schedule editor writes its fields into the shared header before
		// createHeaderPanel.getData() returns it. The alert is attached afterwards, so this order
		// has to be kept.
		scheduleEditor.getData();
		ProbePing schedule = (ProbePing)createHeaderPanel.getData();
		schedule.pbAlert = alertEditor.getData();
		return schedule;
	}

	/*
	 * Validate input.
	 */
	public void validate(CreateHeader newHeader) throws GeneralException {
		ScheduleHeader schedule = (ScheduleHeader)newHeader;
		// The index is set before each check so that, if a GeneralException is thrown, DDI knows
		// which tab holds the bad input. The value 0 matches SCHEDULE_TAB.
		DDI.exceptionTabIndex = 0;
		scheduleEditor.validate(schedule);

		// The value 1 matches ALERT_TAB, and it is only reached once the schedule tab has passed
		// validation.
		DDI.exceptionTabIndex = 1;
		alertEditor.validateData();
	}

	public void showTab(int tabIndex) {
		tabs.setSelectedIndex(tabIndex);
	}

	/*
	 * Get reference to panel
	 *
	 * @return CreateHeaderPanel
	 */
	public CreateHeaderPanel getHeaderPanel() {
		return createHeaderPanel;
	}

	/*
	 * Enable or disable menus
	 */
	public void gettingFocus() {
		createHeaderPanel.gettingFocus();
		GuiMain.fileSaveAs.setEnabled(false);
	}

	/*
	 * Disable menus
	 */
	public void losingFocus() {
		createHeaderPanel.losingFocus();
	}

	/*
	 * Replace create header and any other header data
	 */
	public void replace(CreateHeader newHeader) {
		// The description is cleared first, then the header panel and schedule editor are
		// reloaded. The alert editor is not refreshed here.
		DDI.setDescription("");
		createHeaderPanel.replace(newHeader);
		scheduleEditor.replace((ScheduleHeader)newHeader);
	}

	/*
	 * Show dialog
	 */
	private void create(ProbePing schedule) {

		createHeaderPanel = new CreateHeaderPanel(schedule, this, DDI);

		// createHeaderPanel is built before the editors, because DDI and the header panel are the
		// same object that later receives the tabs.
		scheduleEditor = new JSgcScheduleCreateWhenData((short) 171, DDI);
		Component whenPanel = scheduleEditor.build(schedule);
		// A new schedule with no alert gets a default editor. An existing alert is edited in
		// place.
		if (schedule.pbAlert == null)
			alertEditor = new DiscoveryAlertEditor((short) 31);
		else
			alertEditor = new DiscoveryAlertEditor(schedule.pbAlert);

		tabs = new JTabbedPane();
		tabs.setFont(BaseTree.boldFont);
		String s = MessageLog.getMessageNoID("GUI8222L");
		tabs.addTab(s, whenPanel);
		s = MessageLog.getMessageNoID("STG4036L");
		tabs.addTab(s, alertEditor.getComponent());
		// A null alert is filled from the editor's defaults, so pbAlert is never null once the
		// dialog is shown.
		if (schedule.pbAlert == null) schedule.pbAlert = alertEditor.getData();
		// The listener is added after restoring the saved tab, so setting the initial selection
		// does not overwrite DDI.tabIndex.
		tabs.setSelectedIndex(DDI.tabIndex);
		tabs.addChangeListener(this);
		createHeaderPanel.add(tabs, "Center");

		DDI.panel = createHeaderPanel;
		DDI.show();

		gettingFocus();
	}

	/*
	 * Prepare request for submission.
	 */
	private void submitRetrieve() {
		// build(int) ignores the ID and always asks for the single schedule of this type. The
		// result arrives asynchronously in handleResponse.
		ProbePing schedule = new ProbePing((short) 171);
		Request request = GuiRequest.newRequest((short) 20, schedule);
		request.flags = Request.MUST_COMPLETE;
		GuiClient.doRequest(this, request);
	}

	/*
	 * Retrieve schedule
	 */
	public void build(int ID) {
		submitRetrieve();
	}

	/*
	 * Show dialog
	 */
	public void build(CreateHeader header) {
		create((ProbePing)header);
	}

	/*
	 * Handle response to retrieve schedule request
	 *
	 * @param status completion status of request
	 * @param response response object
	 */
	public void handleResponse(short status, Response response) {
		// Statuses above 4 are treated as failures, and no dialog is shown for them.
		if (status > 4) return;
		ProbePing schedule = (ProbePing)response.responseData;
		create(schedule);
		// used to compare edited header with original after save
		DDI.oldCreateHeader = (CreateHeader)schedule.clone();
	}

	/*
	 * Remember which tab is showing, used to pick the help ID
	 *
	 * @param event change event
	 */
	public void stateChanged(ChangeEvent event) {
		DDI.tabIndex = tabs.getSelectedIndex();
	}

	/*
	 * get help ID keyed on which tabs are showing
	 *
	 * @return String helpID
	 */
	public String getHelpID(int tab) {
		// Any tab index other than the two constants returns null.
		String helpID = null;
		switch (tab) {
		case SCHEDULE_TAB: {
			helpID = "adm_dsc_whentorun";
			break;
		}
		case ALERT_TAB: {
			helpID = "adm_dsc_alert";
			break;
		}
		}
		return( helpID );
	}

}
