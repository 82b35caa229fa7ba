/*
 * Builds and runs the editor for a discovery schedule as a header panel with two tabs: a schedule
 * editor and an alert editor. Editing goes through build(int), which sends a retrieve request;
 * handleResponse then keeps a clone of the result as DDI.oldCreateHeader and calls create.
 * Creating goes through build(CreateHeader), which calls create directly with no request. The
 * fields are set only by create, so getData, validate, replace, showTab and the focus methods need
 * create to have run first. The chosen tab is copied into DDI.tabIndex so the next display opens
 * on the same tab.
 */
package com.syrerio.itsrm.Nas.gui;

import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.gui.DiscoveryAlertEditor;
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

public class NasDiscoveryCreateOrEdit implements CreateOrEdit, GuiRequestor, ChangeListener
{
	/**
	 * These indexes match the order in which create adds the tabs, and they are also used for
	 * DDI.exceptionTabIndex and the help IDs.
	 */
	private static final int SCHEDULE_TAB = 0;
	private static final int ALERT_TAB = 1;
	
	private CreateOrEditDDI DDI;
	private CreateHeaderPanel createHeaderPanel;
	private JTabbedPane tabs;
	private JSgcScheduleCreateWhenData scheduleEditor;
	private AbstractAlertEditor alertEditor;
	
    /**
     * constructor
     */
    public NasDiscoveryCreateOrEdit(CreateOrEditDDI pDDI)
    {
    	DDI = pDDI;
    	DDI.showEnabled = true;
    	DDI.typeCode = 5;
    	DDI.subType = 20;
    }

    /**
     * The ID is not used, because the request made in submitRetrieve does not depend on it; the
     * display is built later, when the response arrives.
     */
    public void build(int ID)
    {
        submitRetrieve();
    }
    
    public void build(CreateHeader createHeader)
    {
        create((ProbePing) createHeader);
    }
    
    /**
     * Submit request to get schedule data
     */
    private void submitRetrieve()
    {
   		ProbePing schedule = new ProbePing((short) 65);
		Request request = GuiRequest.newRequest((short) 20, schedule);
		request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, request);
    }
    
    /**
     * Handle the response from the server
     */
    public void handleResponse(short status, Response response)
    {
    	// Only statuses of 4 or below build the display; for any other status the method returns
    	// and nothing is shown.
    	if (status <= 4)
    	{
    		ProbePing schedule = (ProbePing) response.responseData;
    		// A clone is stored so that later edits to schedule through the editors do not change
    		// the copy kept as the old header.
    		DDI.oldCreateHeader = (CreateHeader) schedule.clone();
    		create(schedule);
    	}
    }
    
    /**
     * Build the intial display
     */
    private void create(ProbePing schedule)
    {
		createHeaderPanel = new CreateHeaderPanel(schedule, this, DDI);
    	scheduleEditor = new JSgcScheduleCreateWhenData((short) 65, DDI);
    	Component whenPanel = scheduleEditor.build(schedule);
    	// A schedule with no alert gets a new alert editor built from a type code, and an existing
    	// alert is loaded for editing.
    	if(schedule.pbAlert == null)
    	{
    		alertEditor = new DiscoveryAlertEditor((short) 55);
    	}
    	else
    	{
    		alertEditor = new DiscoveryAlertEditor(schedule.pbAlert);
    	}
    	
    	tabs = new JTabbedPane();
    	tabs.setFont(BaseTree.boldFont);
	    String s = MessageLog.getMessageNoID("GUI8222L");
	   	tabs.addTab(s, whenPanel);
	    s = MessageLog.getMessageNoID("STG4036L");
	   	tabs.addTab(s, alertEditor.getComponent());
	   	// The selection is restored before the listener is added, so this call does not write back
	   	// into DDI.tabIndex.
	   	tabs.setSelectedIndex(DDI.tabIndex);
	    tabs.addChangeListener(this);
	    
	    createHeaderPanel.add(tabs, BorderLayout.CENTER);
	    
    	DDI.panel = createHeaderPanel;
    	DDI.show();
    	gettingFocus();
    }
    
    /**
     * Return the data from the panels
     */
    public CreateHeader getData()
    {
    	// The schedule editor is read before the header panel. The result is the header panel's
    	// object with the alert editor's data attached.
    	scheduleEditor.getData();
    	ProbePing schedule = (ProbePing) createHeaderPanel.getData();
    	schedule.pbAlert = alertEditor.getData();
    	return schedule;
    }
    
    /**
     * Validate all panel data
     * 
     * @param newHeader - CreateHeader - the data from all panels
     * @throws GeneralException  if validation failed
     */
    public void validate(CreateHeader newHeader) throws GeneralException
    {
    	ScheduleHeader schedule = (ScheduleHeader) newHeader;
    	
     	// The index is set before each check, so when a check throws, DDI names the tab that
     	// failed; for example, an alert failure leaves 1.
     	DDI.exceptionTabIndex = SCHEDULE_TAB;
    	scheduleEditor.validate(schedule);
    	DDI.exceptionTabIndex = ALERT_TAB;
    	alertEditor.validateData();
     }
    
    /**
     * Replace the data in the panels
     */
    public void replace(CreateHeader newHeader)
    {
    	// Only the description, the header and the schedule editor are refreshed; the alert editor
    	// keeps its current contents.
    	DDI.setDescription("");
    	createHeaderPanel.replace(newHeader);
    	scheduleEditor.replace((ScheduleHeader) newHeader);
   }
    
    /**
     * Show a requested tab
     */
    public void showTab(int tabIndex)
    {
    	tabs.setSelectedIndex(tabIndex);
    }

    public CreateHeaderPanel getHeaderPanel()
    {
    	return createHeaderPanel;
    }
    
    /**
     * Sets the state when this panel has the focus
     */
    public void gettingFocus()
    {
    	createHeaderPanel.gettingFocus();
    	// Save As stays disabled while this editor has the focus.
    	GuiMain.fileSaveAs.setEnabled(false);
    }
    
    /**
	 * Sets the state when this panel loses focus
     */
    public void losingFocus()
    {
    	createHeaderPanel.losingFocus();
    }

	/**
	 * A tab has been clicked
	 */
	public void stateChanged(ChangeEvent event)
	{
		// This keeps the tab index up to date for the next call to create.
		DDI.tabIndex = tabs.getSelectedIndex();
	}

	public String getHelpID(int tab)
	{
		// Each known tab maps to its own help ID, and any other index gives null.
		switch (tab)
		{
		case SCHEDULE_TAB:
			return "modi5";
		case ALERT_TAB:
			return "modi10";
		default:
			break;
		}
		return null;
	}
}
