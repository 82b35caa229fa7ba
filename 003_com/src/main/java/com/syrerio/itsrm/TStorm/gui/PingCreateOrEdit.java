/*
 * Builds and drives the create or edit panel for a ping probe: a header panel holding tabs for
 * computers, schedule, options and alert. build either fetches an existing probe by ID, with the
 * panel then built in handleResponse, or builds a blank one at once. In both cases
 * DDI.oldCreateHeader keeps a clone of the starting state. getData gathers the editors into a
 * ProbePing, and validate checks it while pointing DDI.exceptionTabIndex at the tab being checked.
 * The editor fields stay null until create runs.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.ProbePing;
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

public class PingCreateOrEdit implements CreateOrEdit,ChangeListener,GuiRequestor,ObjectChangeListener {
	/**
	 * These values match the order in which create adds the tabs; getHelpID and exceptionTabIndex
	 * depend on that order.
	 */
	private static final int COMPUTERS_TAB = 0;
	private static final int SCHEDULE_TAB = 1;
	private static final int OPTIONS_TAB = 2;
	private static final int ALERT_TAB = 3;
	
	private CreateOrEditDDI DDI;
	private CreateHeaderPanel createHeaderPanel;
	private JTabbedPane tabs;
	private JSgcScheduleCreateWhenData scheduleEditor;
	private GroupSelector selector;
	private PingAlertEditor alertEditor;
	private PingOptionsEditor optionsEditor;

	public PingCreateOrEdit(CreateOrEditDDI pDDI) {
		DDI = pDDI;
		DDI.showEnabled = true;
		DDI.typeCode = 5;
        DDI.subType = 16;
	}
    
	/**
	 * An ID of zero or below builds a new probe; a positive ID is fetched first.
	 */
	public void build(int ID) {
		if(ID > 0) {  //retrieve
            submitRetrieve(ID);
        } else {    //building new
        	makeNew();
        }
	}
    
	public void build(CreateHeader createHeader) {
		ProbePing ping = (ProbePing)createHeader;
        create(ping);
	}
	
	public CreateHeader getData() {
        scheduleEditor.getData();
		ProbePing ping = (ProbePing)createHeaderPanel.getData();
		// Positions 0, 1 and 2 of the selector's result are read as computers, computer groups and
		// clusters.
		NameList array[] = selector.getData();
		ping.pbComputers = array[0];
		ping.pbComputerGroups = array[1];
        ping.pbClusters = array[2];
		ping.pbAllComputers = selector.allMembersSelected;
		ping.pbAlert = alertEditor.getData();
        ping.arguments = optionsEditor.getData();
		return ping;		
	}
	/**
	 * Each check sets exceptionTabIndex before it runs, so a thrown exception leaves it on the tab
	 * at fault. After success the index is left at the alert tab.
	 */
	public void validate(CreateHeader newHeader) throws GeneralException {
		ProbePing ping = (ProbePing)newHeader;
        if(ping.isEmpty()) {  //didn't edit any of the group lists
            String s = MessageLog.getMessageNoTS("STG4048E",null);
            DDI.exceptionTabIndex = COMPUTERS_TAB;  //computers tab
            throw new GeneralException(s);
        }
        DDI.exceptionTabIndex = SCHEDULE_TAB;     //schedule tab
        scheduleEditor.validate(ping);
        DDI.exceptionTabIndex = ALERT_TAB;     //alert tab
        alertEditor.validateData();
    }

    private void submitRetrieve(int ID) {
		ProbePing ping = new ProbePing((short) 17);
        ping.ID = ID;
        Request request = GuiRequest.newRequest((short) 16,ping);
        // The reply arrives in handleResponse, which builds the panel.
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this,request);
    }

	private void makeNew() {
		ProbePing ping = new ProbePing((short) 17);
		create(ping);
		// The clone's alert is replaced with the editor's data, so the starting state includes the
		// alert the editor begins with.
		DDI.oldCreateHeader = (CreateHeader)ping.clone();
        ((ProbePing)DDI.oldCreateHeader).pbAlert = alertEditor.getData();
	}
	
	private void create(ProbePing ping) {
		createHeaderPanel = new CreateHeaderPanel(ping,this,DDI);
		scheduleEditor = new JSgcScheduleCreateWhenData((short) 17,DDI);
		Component whenPanel = scheduleEditor.build(ping);
		selector = new GroupSelector((short) 1,ping.pbComputers,ping.pbComputerGroups,
                ping.pbClusters,ping.pbAllComputers,true,true);
		optionsEditor = new PingOptionsEditor(ping.arguments);
		if (ping.pbAlert == null) {
			alertEditor = new PingAlertEditor();
		} else { 
			alertEditor = new PingAlertEditor(ping.pbAlert);
		}
		
		tabs = new JTabbedPane();
		tabs.setFont(BaseTree.boldFont);
		    
		String s = MessageLog.getMessageNoID("STG4041L");
	    tabs.addTab(s,selector.getComponent());
		s = MessageLog.getMessageNoID("GUI8222L");
		tabs.addTab(s,whenPanel);
	    s = MessageLog.getMessageNoID("STG4069L");
	    tabs.addTab(s,optionsEditor.getComponent());
        s = MessageLog.getMessageNoID("STG4036L");
	    tabs.addTab(s,alertEditor.getComponent());
        // The saved tab is selected before the listener is added, so this selection does not call
        // stateChanged.
        tabs.setSelectedIndex(DDI.tabIndex);
	    tabs.addChangeListener(this);	
	    createHeaderPanel.add(tabs,BorderLayout.CENTER);
    
		DDI.panel = createHeaderPanel;
		DDI.show();
		createHeaderPanel.gettingFocus();  //after DDI is shown
		
		// Registered after the panel exists, since changeOccurred uses the selector.
		DDI.addObjectChangeListener(this,(short) 0);
	}
    
    public void replace(CreateHeader newHeader) {
    	 ProbePing ping = (ProbePing)newHeader;
    	 createHeaderPanel.replace(ping);               //name, ID and description
    	 scheduleEditor.replace(ping);  
    	 selector.replace(ping.pbComputers,ping.pbComputerGroups,ping.pbClusters,
                 ping.pbAllComputers);             //assigned computer list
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
    
    /**
     * A status above 4 is ignored and no panel is built.
     */
    public void handleResponse(short status,Response response) {
        if(status > 4) {
            return;
        }  
        ProbePing ping = (ProbePing)response.responseData;
        DDI.oldCreateHeader = (CreateHeader)ping.clone();
        create(ping);
    }
	
	public void stateChanged(ChangeEvent event) {
		DDI.tabIndex = tabs.getSelectedIndex();
	}
	
	/**
	 * Change type 100 invalidates the groups named in nlInfo, type 1 adds the group, and other
	 * types are ignored.
	 */
	public void changeOccurred(int changeType,NameList name) {
		if(changeType == 100) {
			selector.invalidateGroups(name.nlInfo);
		} else if(changeType == 1) {
			selector.addGroup(name);
		}
	}

	public String getHelpID(int tab) {
		switch(tab) {
		case COMPUTERS_TAB:
			return "mopi5";
		case SCHEDULE_TAB:
			return "mopi10";
		case OPTIONS_TAB:
			return "mopi15";
		case ALERT_TAB:
			return "mopi20";
		default:
			return null;
		}
	}				
}
