/*
 * Builds and runs a tabbed editor for a DbProbe. A positive ID sends an asynchronous retrieve
 * request, and handleResponse builds the editor from the reply; otherwise a blank probe is built
 * at once, and both paths end in create. create assembles the header panel with tabs for instance
 * selection, schedule and alert. getData pulls the edited values back from every part into one
 * probe, and validate records in the shared ddi which tab to show when it throws. create must run
 * before getData, replace, validate or showTab, because they use the fields it sets.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.DbProbe;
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

public class DbProbeCreateOrEdit
	implements CreateOrEdit, 
		ChangeListener,
		GuiRequestor,
		ObjectChangeListener
{
	/**
	 * These indexes follow the order in which create adds the tabs, and validate and getHelpID use
	 * them to name a tab.
	 */
	private static final int COMPUTERS_TAB = 0;
	private static final int SCHEDULE_TAB = 1;
	private static final int ALERT_TAB = 2;
	
	private CreateOrEditDDI ddi;
	private CreateHeaderPanel createHeaderPanel;
	private JTabbedPane tabs;
	private JSgcScheduleCreateWhenData scheduleDefiner;
	private InstanceSelector selector;
	private DbProbeAlertEditor alertEditor;

	/**
	 * Sets the type and subtype in the shared ddi before any build; the same value 31 is also the
	 * retrieve request code.
	 */
	public DbProbeCreateOrEdit(CreateOrEditDDI ddi)
	{
		this.ddi = ddi;
		ddi.showEnabled = true;
		ddi.typeCode = 5;
		ddi.subType = 31;
	}
	/**
	 * A positive ID loads an existing probe; zero or a negative ID starts a new one.
	 */
	public void build(int ID)
	{
		if (ID > 0)
			submitRetrieve(ID);
		else
			makeNew();
	}
	/**
	 * Builds straight from a given header with no request, so the header must be a DbProbe or the
	 * cast throws.
	 */
	public void build(CreateHeader createHeader)
	{
		DbProbe probe = (DbProbe) createHeader;
		create(probe);
	}
	// submits a retrieve request
	private void submitRetrieve(int ID)
	{
		DbProbe probe = new DbProbe(ddi.nlInfo);
		probe.ID = ID;
		Request request = GuiRequest.newRequest((short) 31, probe);
		request.flags = Request.HIGH_PRIORITY;
		GuiClient.doRequest(this, request);
	}
	public void handleResponse(short status, Response response)
	{
		// Status values up to 4 count as success; a higher status leaves the editor unbuilt. The
		// clone in ddi.oldCreateHeader keeps an unedited copy apart from the probe the panels
		// edit.
		if (status <= 4)
		{
			DbProbe probe = (DbProbe) response.responseData;
			ddi.oldCreateHeader = (CreateHeader) probe.clone();
			create(probe);
		}
	}
	private void makeNew()
	{
		DbProbe probe = new DbProbe(ddi.nlInfo);
		create(probe);
		getData(); // force new lists out of data tab and scheduler
		// The snapshot is taken after getData, so the baseline already holds the values the panels
		// wrote back, not the bare new probe.
		ddi.oldCreateHeader = (CreateHeader) probe.clone(); 
	}
	private void create(DbProbe probe)
	{
		createHeaderPanel = new CreateHeaderPanel(probe, this, ddi);
		scheduleDefiner = new JSgcScheduleCreateWhenData(ddi.nlInfo, ddi);
		Component whenPanel = 
			scheduleDefiner.build(probe);
		// The lists go in as groups, computers, instances, and getData reads them back by the same
		// indexes 0, 1 and 2.
		NameList[] array = {probe.dpComputerGroups, probe.dpComputers, probe.dpInstances};
		selector = new InstanceSelector(array, probe.dpAllInstances, false);
		// A probe without an alert gets an editor built with no alert data.
		if (probe.dpAlert == null)
			alertEditor = new DbProbeAlertEditor();
		else
		  alertEditor = new DbProbeAlertEditor(probe.dpAlert);
		
		tabs = new JTabbedPane();
		tabs.setFont(BaseTree.boldFont);
		String s = MessageLog.getMessageNoID("STG5190L");
		tabs.addTab(s, selector.getComponent());
		s = MessageLog.getMessageNoID("GUI8222L");
		tabs.addTab(s, whenPanel); // GUI8222L
		s = MessageLog.getMessageNoID("STG4036L");
		tabs.addTab(s, alertEditor.getComponent()); // STG4036L 
		// Restores the tab that stateChanged last stored; the listener is added afterwards, so
		// this restore does not trigger stateChanged.
		tabs.setSelectedIndex(ddi.tabIndex);
		tabs.addChangeListener(this);
		createHeaderPanel.add(tabs, BorderLayout.CENTER);
		ddi.panel = createHeaderPanel;
		ddi.show();
		createHeaderPanel.gettingFocus();
		// The registration lets changeOccurred keep the selector's group list in step with group
		// additions and deletions.
		ddi.addObjectChangeListener(this, (short) 0);
	}
	/**
	 * Refreshes the header, schedule and selector in place without rebuilding the tabs.
	 */
	public void replace(CreateHeader newHeader)
	{
		DbProbe probe = (DbProbe) newHeader;
		createHeaderPanel.replace(probe);
		scheduleDefiner.replace(probe);
		NameList[] array = {probe.dpComputerGroups, probe.dpComputers, probe.dpInstances};
		selector.replace(array, probe.dpAllInstances);
	}
	public CreateHeader getData()
	{
		scheduleDefiner.getData(); // put data back in Schedule object
		DbProbe probe = (DbProbe) createHeaderPanel.getData();
		NameList[] array = selector.getData();
		probe.dpComputerGroups = array[0];
		probe.dpComputers = array[1];
		probe.dpInstances = array[2];
		probe.dpAllInstances = selector.allInstancesSelected;
		probe.dpAlert = alertEditor.getData();
		return probe;
	}
	/**
	 * exceptionTabIndex is set before each check, so a throw points at the failing tab: an empty
	 * probe gives 0, a schedule error 1 and an alert error 2. If every check passes, the index is
	 * left at 2.
	 */
	public void validate(CreateHeader newHeader) throws GeneralException
	{
	  DbProbe probe = (DbProbe) newHeader;
		if (probe.isEmpty())
		{
			String s = MessageLog.getMessageNoTS("STG4048E", null);
			ddi.exceptionTabIndex = COMPUTERS_TAB;
			throw new GeneralException(s);
		}
		ddi.exceptionTabIndex = SCHEDULE_TAB;
		scheduleDefiner.validate(probe); // if exception, will cause tab change
		ddi.exceptionTabIndex = ALERT_TAB;
		alertEditor.validateData();
	}
	public void losingFocus()
	{
		createHeaderPanel.losingFocus();
	}
	public void gettingFocus()
	{
		createHeaderPanel.gettingFocus();
	}
	public void showTab(int tabIndex)
	{
		tabs.setSelectedIndex(tabIndex);
	}
	public CreateHeaderPanel getHeaderPanel()
	{
		return createHeaderPanel;
	}
	// ChangeListener methods
	public void stateChanged(ChangeEvent ce)
	{
		ddi.tabIndex = tabs.getSelectedIndex(); // remember current selection
	}
	
	/**
	 * Type 100 drops deleted groups identified by their nlInfo; type 1 adds the new group; any
	 * other type is ignored.
	 */
	public void changeOccurred(int changeType, NameList name)
	{
		// 100: groups deleted, 1: new group
		if (changeType == 100)
		{
			selector.invalidateGroups(name.nlInfo);
		}
		else if (changeType == 1)
		{
			selector.addComputerGroup(name);
		}
	}
	/**
	 * A tab index outside 0 to 2 returns null.
	 */
	public String getHelpID(int tab)
	{
		String helpID = null;
		switch (tab)
		{
			case COMPUTERS_TAB:
				helpID = "mopriaps";
				break;
			case SCHEDULE_TAB:
				helpID = "moprwaps";
				break;
			case ALERT_TAB:
				helpID = "mopraaps";
				break;
		}
		return helpID;
	}
}
