/*
 * Runs the create/edit panel for a single schedule. The constructor sets the DDI's type fields,
 * build(int) asks the server for the current schedule, and handleResponse or build(CreateHeader)
 * then calls create to build the header panel with one schedule tab. getData, validate, replace,
 * showTab and the focus methods all work through the panels that create makes, so create must have
 * run before any of them is used. The selected tab is copied into DDI.tabIndex on each change and
 * restored from there whenever create runs.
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
 * Create/edit schedule Panel, responsible for adding entry to DDI
 */
public class RRRScheduleCreateOrEdit implements CreateOrEdit, GuiRequestor, ChangeListener {
	
	/**
	 * Index of the only tab that create adds; getHelpID keys on it.
	 */
	private static final int SCHEDULE_TAB = 0;

	private CreateOrEditDDI DDI;
	private CreateHeaderPanel createHeaderPanel;
	private JTabbedPane tabs;
	private JSgcScheduleCreateWhenData scheduleEditor;
	private AbstractAlertEditor alertEditor;
	
	/**
	 * create or edit a schedule
	 * @param pDDI   the properties panel
	 */
	public RRRScheduleCreateOrEdit(CreateOrEditDDI pDDI) {
		DDI = pDDI;
		DDI.showEnabled = true;
		// subType 146 is the same code that submitRetrieve passes to GuiRequest.newRequest.
		DDI.typeCode = 5;
		DDI.subType = 146;
	}
	
	/*
	 * Get data from the panels. 
	 */
	public CreateHeader getData() {
		// The editor's getData runs for its effect before the header panel's data is read; its
		// return value is not used.
		scheduleEditor.getData();
		ProbePing schedule = (ProbePing) createHeaderPanel.getData();

		return schedule;
	}

	/*
	 * Validate data to see if necessary fields were entered and optional
	 * fields are filled in properly.
	 */
	public void validate(CreateHeader newHeader) throws GeneralException {
		ScheduleHeader schedule = (ScheduleHeader) newHeader;
		// Marks the schedule tab, the only one, as the tab in play in case the editor's validate
		// throws GeneralException.
		DDI.exceptionTabIndex = 0;
		scheduleEditor.validate(schedule);
	}


	public void showTab(int tabIndex) {
		tabs.setSelectedIndex(tabIndex);
	}

	public CreateHeaderPanel getHeaderPanel() {
		return createHeaderPanel;
	}

	public void gettingFocus() {
		createHeaderPanel.gettingFocus();
		// Save As is disabled while this panel holds focus.
		GuiMain.fileSaveAs.setEnabled(false);
	}

	public void losingFocus() {
		createHeaderPanel.losingFocus();
	}
	
	public void replace(CreateHeader newHeader) {
		// Clears the description first, then reloads the header and the schedule editor from the
		// new header.
		DDI.setDescription("");
		createHeaderPanel.replace(newHeader);
		scheduleEditor.replace((ScheduleHeader)newHeader);
	}	
	
	private void create(ProbePing schedule) {
		String tempTitle = MessageLog.getMessageNoID("STG9152L");
		createHeaderPanel = new CreateHeaderPanel(schedule, this, 
					DDI, tempTitle);
		// The editor gets the same code, 175, that submitRetrieve uses to build its ProbePing.
		scheduleEditor = new JSgcScheduleCreateWhenData((short) 175, DDI, true, true);
		Component whenPanel = scheduleEditor.build(schedule);
		
		tabs = new JTabbedPane();
		tabs.setFont(BaseTree.boldFont);
		String s = MessageLog.getMessageNoID("GUI8222L");
		tabs.addTab(s, whenPanel);
		// Restores the last selected tab. The listener is added afterwards, so this call does not
		// write back to DDI.tabIndex.
		tabs.setSelectedIndex(DDI.tabIndex);
		tabs.addChangeListener(this);
		createHeaderPanel.add(tabs, "Center");
		// The header panel, which now holds the tabs, becomes the DDI's panel before it is shown.
		DDI.panel = createHeaderPanel;
		DDI.show();
		gettingFocus();
	}
	
	private void submitRetrieve() {
		ProbePing schedule = new ProbePing((short) 175);
		Request request = GuiRequest.newRequest((short) 146, schedule);
		// The request is flagged MUST_COMPLETE before it is sent.
		request.flags = Request.MUST_COMPLETE;
		GuiClient.doRequest(this, request);
	}

	
	public void build(int ID) {
		submitRetrieve();
	}
	
	public void build(CreateHeader createHeader) {
		create((ProbePing)createHeader);
	}
	
	/*
	 * Handle server response from a request for all schedule data
	 */
	public void handleResponse(short status, Response response) {

		// status codes above 4 are errors
		if (status > 4) {
			// On an error status nothing is built and the panel is not shown.
			return;
		}
		ProbePing schedule = (ProbePing) response.responseData;
		// A clone is kept as the old header, while the original object is handed to the editors in
		// create.
		DDI.oldCreateHeader = (CreateHeader) schedule.clone();
		create(schedule);
	}


	public void stateChanged(ChangeEvent arg0) {
		// Keeps the chosen tab so that a later create reopens on the same tab.
		DDI.tabIndex = tabs.getSelectedIndex();	
	}

	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.gui.CreateOrEdit#getHelpID(int)
	 */
	public String getHelpID(int tab) {
		String helpID;
		switch (tab) {
			case SCHEDULE_TAB:  helpID = "asco30";  break;     //$NON-NLS-1$
			// Only the schedule tab has a help ID; any other index gives null.
			default:
				helpID = null;
				break;
		}
		return helpID;
	}

}
