/*
 * Builds the editor for a discovery schedule held as a ProbePing: a header panel with two tabs,
 * one for when the schedule runs and one for its alert. build(int) asks the server for the current
 * ProbePing, and handleResponse builds the panels from the reply; build(CreateHeader) builds them
 * straight from a header already at hand. The panel, tabs and editors stay null until create runs,
 * so getData, validate, replace and showTab depend on one of those paths having finished. The
 * shared CreateOrEditDDI holds the selected tab, the tab whose check failed and the old header.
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

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Handles Netware only discovery.
 */
public class NetwareDiscoveryCreateOrEdit implements CreateOrEdit, 
                                                     GuiRequestor, 
													 ChangeListener
{
	protected static final int SCHEDULE_TAB = 0;
	protected static final int ALERT_TAB = 1;
	protected CreateOrEditDDI DDI;
	protected CreateHeaderPanel createHeaderPanel;
	protected JTabbedPane tabs;
	protected JSgcScheduleCreateWhenData scheduleEditor;
	protected AbstractAlertEditor alertEditor;

	public NetwareDiscoveryCreateOrEdit(CreateOrEditDDI pDDI)
	{
		DDI = pDDI;
		DDI.showEnabled = true;
		DDI.typeCode = 5;
		DDI.subType = 20;
	}

	/**
	 * The return value of scheduleEditor.getData is not used here. The schedule returned comes
	 * from createHeaderPanel.getData, with the alert editor's data attached as pbAlert.
	 */
	public CreateHeader getData()
	{
		scheduleEditor.getData();
		ProbePing schedule = (ProbePing) createHeaderPanel.getData();
		schedule.pbAlert = alertEditor.getData();
		return schedule;
	}

	public void validate(CreateHeader newHeader) throws GeneralException
	{
		ScheduleHeader schedule = (ScheduleHeader) newHeader;
		// exceptionTabIndex is set before each check, so if a check throws GeneralException, it
		// names the tab that failed.
		DDI.exceptionTabIndex = SCHEDULE_TAB;
		scheduleEditor.validate(schedule);
		DDI.exceptionTabIndex = ALERT_TAB;
		alertEditor.validateData();
	}

	public void showTab(int tabIndex)
	{
		tabs.setSelectedIndex(tabIndex);
	}

	public CreateHeaderPanel getHeaderPanel()
	{
		return createHeaderPanel;
	}

	public void gettingFocus()
	{
		createHeaderPanel.gettingFocus();
		GuiMain.fileSaveAs.setEnabled(false);
	}

	public void losingFocus()
	{
		createHeaderPanel.losingFocus();
	}

	public void replace(CreateHeader newHeader)
	{
		// Only the description, the header panel and the schedule editor are reloaded; the alert
		// editor keeps its current contents.
		DDI.setDescription("");
		createHeaderPanel.replace(newHeader);
		scheduleEditor.replace((ScheduleHeader)newHeader);
	}

	protected void create(ProbePing schedule)
	{
		createHeaderPanel = new CreateHeaderPanel(schedule, this, DDI);
		scheduleEditor = new JSgcScheduleCreateWhenData((short) 106, DDI);
		Component whenPanel = scheduleEditor.build(schedule);
		// When no alert is stored, the DiscoveryAlertEditor is built from a fixed code instead of
		// from existing alert data.
		if(schedule.pbAlert == null)
			alertEditor = new DiscoveryAlertEditor((short) 31);
		else
			alertEditor = new DiscoveryAlertEditor(schedule.pbAlert);
		tabs = new JTabbedPane();
		tabs.setFont(BaseTree.boldFont);
		String s = MessageLog.getMessageNoID("GUI8222L");
		tabs.addTab(s, whenPanel);
		s = MessageLog.getMessageNoID("STG4036L");
		tabs.addTab(s, alertEditor.getComponent());
		// Reopens the tab that stateChanged last recorded in DDI.tabIndex. The listener is added
		// only after this line, so choosing the starting tab does not itself call stateChanged.
		tabs.setSelectedIndex(DDI.tabIndex);
		tabs.addChangeListener(this);
		createHeaderPanel.add(tabs, BorderLayout.CENTER);
		DDI.panel = createHeaderPanel;
		DDI.show();
		gettingFocus();
	}

	protected void submitRetrieve()
	{
		ProbePing schedule = new ProbePing((short) 106);
		Request request = GuiRequest.newRequest((short) 20, schedule);
		request.flags = Request.MUST_COMPLETE;
		GuiClient.doRequest(this, request);
	}

	//CreateOrEdit overrides
	public void build(int ID)
	{
		submitRetrieve();
	}

	public void build(CreateHeader createHeader)
	{
		create((ProbePing)createHeader);
	}

	//GuiRequestor overrides
	public void handleResponse(short status, Response response)
	{
		// Any status above 4 stops here: no editor is built and DDI.oldCreateHeader keeps its
		// earlier value.
		if(status > 4)
			return;
		ProbePing schedule = (ProbePing)response.responseData;
		// A clone of the reply, not the reply itself, is stored as the old header before the
		// editors receive the schedule.
		DDI.oldCreateHeader = (CreateHeader)schedule.clone();
		create(schedule);
	}

	//ChangeListener overrides
	public void stateChanged(ChangeEvent event)
	{
		DDI.tabIndex = tabs.getSelectedIndex();
	}
	public String getHelpID(int tab) {
		
		
	    switch (tab) {

	    case SCHEDULE_TAB:
	        return "adm_dsc_whentorun";
	    case ALERT_TAB:
	        return "adm_dsc_alert";
	    }
	    // Tabs other than the two known ones have no help ID.
	    return null;
	}
}
