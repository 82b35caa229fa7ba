package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.NativeAgentDeploy;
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
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Create/edit controller for a native agent deployment job, with computers, schedule and alert
 * tabs inside a header panel.
 */
public class NativeAgentDeployCreateOrEdit implements ChangeListener, CreateOrEdit, GuiRequestor, ObjectChangeListener
{
	/**
     * instance variables
     **/
    private CreateOrEditDDI        ddi;
    private CreateHeaderPanel      createHeaderPanel;
    private JTabbedPane            tabs; 
    private JPanel                 nativeAgentSelector;
    private JSgcScheduleCreateWhenData  scheduleEditor;
	private NativeAgentJobAlertEditor  alertEditor;
	

    /**
     * These indexes must match the order in which create adds the tabs, since validate and
     * getHelpID rely on them.
     */
    private static final int       COMPUTERS_TAB     = 0;
    private static final int       SCHEDULE_TAB      = 1;
    private static final int       ALERT_TAB         = 2;
    
    NativeAgentDeploymentPane nadPane;
    
/**
 * NativeAgentDeploy Create Or Edit 
 * @param pDDI CreateOrEditDDI
 */
     public NativeAgentDeployCreateOrEdit(CreateOrEditDDI pDDI)
     {
    	 // Remember the DDI.
    	 ddi = pDDI;
    	 // Fixes the DDI's type and subtype codes for this editor type.
    	 ddi.showEnabled = true;
    	 ddi.typeCode = 5;
    	 ddi.subType = 161;
     }

/**
 * build method for when edit command is chosen
 * @param ID int
 */
     public void build(int ID)
     {
    	 // A positive ID fetches an existing job from the server; zero or a negative ID starts a
    	 // new job.
    	 if (ID > 0)
    		 submitRetrieve(ID);
    	 else
    		 makeNew();
     }
/**
 * build method based on the common header
 * @param createHeader CreateHeader
 */
     public void build(CreateHeader createHeader)
     {
    	 NativeAgentDeploy nativeAgentDeploy = (NativeAgentDeploy) createHeader;
    	 create(nativeAgentDeploy);
         return;
     }
 
/**
 * Submits the retrieve request for the common header
 * @param ID int
 */
	private void submitRetrieve(int ID)
    {
    	// Construct a new NativeAgentDeploy object with the specified ID
         NativeAgentDeploy nativeAgentDeploy = new NativeAgentDeploy((short) 181);
         // Only the ID is set; the server fills in the rest and handleResponse builds the panels
         // from its reply.
         nativeAgentDeploy.ID = ID;

         // Construct the request
         Request request = GuiRequest.newRequest((short) 161, nativeAgentDeploy);
         request.flags = Request.MUST_COMPLETE;

         // Submit the request to the server
         GuiClient.doRequest(this, request);
     }
/**
 * make new
 */
	private void makeNew()
    {
         NativeAgentDeploy nativeAgentDeploy = new NativeAgentDeploy((short) 181);
         create(nativeAgentDeploy);
         // create must run first because it builds alertEditor. The default alert is stored so a
         // later comparison with oldCreateHeader does not see it as a change.
         nativeAgentDeploy.pbAlert = alertEditor.getData();
         // Remember the current data
         ddi.oldCreateHeader = (CreateHeader) nativeAgentDeploy.clone();
     }
/**
 * handleResponse
 * @param status short
 * @param response Response
 */
	public void handleResponse(short status, Response response)
     {
         // If an error occurred, do nothing
         if (status > 4)
             return;
         
         //success.
         NativeAgentDeploy nativeAgentDeploy = (NativeAgentDeploy) response.responseData;
         
		 // Remember the data
         ddi.oldCreateHeader = (CreateHeader) nativeAgentDeploy.clone();
         // The snapshot is cloned before create, so changes made through the panels do not reach
         // the saved copy.
         create(nativeAgentDeploy);

     }
/**
 * create
 * @param nativeAgentDeploy NativeAgentDeploy
 */
	private void create(NativeAgentDeploy nativeAgentDeploy)
     {
		 
		 // Create the header panel
	      createHeaderPanel = new CreateHeaderPanel(nativeAgentDeploy, this, ddi);
    	
  	     // Create the JSGC schedule editor
  	     scheduleEditor = new JSgcScheduleCreateWhenData((short) 181, ddi, false, true, null);
  	     Component whenPanel = scheduleEditor.build (nativeAgentDeploy);
  	     
  	   	//The alert editor
		if (nativeAgentDeploy.pbAlert == null) {
		 	// Built fresh on every create, so any earlier alert editor is discarded.
		 	this.alertEditor = new NativeAgentJobAlertEditor((short) 40);
		} 
		else {
			this.alertEditor = new NativeAgentJobAlertEditor((short) 40, nativeAgentDeploy.pbAlert);
		}

  	     // Create the tabbed pane to hold the computers, When to Run and alert editor panels
         tabs = new JTabbedPane();
         tabs.setFont(BaseTree.boldFont);
         
         // Computers tab        
         String s = MessageLog.getMessageNoID("STG4041L");
         nadPane = new NativeAgentDeploymentPane();
         nativeAgentSelector = nadPane.getComponent();			
         // A new job has no agent data, and the pane starts empty.
         if (nativeAgentDeploy.NLNativeAgentDeployData != null) {
        	 nadPane.setData(nativeAgentDeploy.NLNativeAgentDeployData);
         }
         
         tabs.addTab(s, nativeAgentSelector);
         
         // When to Run tab        
         s = MessageLog.getMessageNoID("GUI8222L");
         tabs.addTab (s, whenPanel);   

	     s = MessageLog.getMessageNoID("STG4036L");
		 tabs.addTab(s, alertEditor.getComponent());

         // Set the selected tab
         tabs.setSelectedIndex (ddi.tabIndex);
         
         // Add change listener to the tabs
         tabs.addChangeListener (this);

         // Add the tabbed pane to the header panel
         createHeaderPanel.add (tabs, BorderLayout.CENTER);

         // Tell the DDI about the panel
         ddi.panel = createHeaderPanel;
         ddi.show();
         // Indicate that my corner of the world just gained the focus
         createHeaderPanel.gettingFocus();

 		 // changeOccurred is empty, so this registration has no effect yet.
 		 ddi.addObjectChangeListener (this, (short)0);        
     }
/**
 * replace
 * @param newHeader CreateHeader
 */
	public void replace(CreateHeader newHeader)
     {
    	 NativeAgentDeploy nativeAgentDeploy = (NativeAgentDeploy) newHeader;
         createHeaderPanel.replace(nativeAgentDeploy);
         scheduleEditor.replace(nativeAgentDeploy);
         nadPane.replace(nativeAgentDeploy.NLNativeAgentDeployData);
     }
/**
 * return the data from the create or edit page
 */
     public CreateHeader getData()
     {
    	 // The return value is ignored; the call appears to push the schedule into the header so
    	 // createHeaderPanel.getData sees it.
    	 scheduleEditor.getData();
    	 NativeAgentDeploy nativeAgentDeploy = (NativeAgentDeploy) createHeaderPanel.getData();
         nativeAgentDeploy.NLNativeAgentDeployData = nadPane.getData();
         nativeAgentDeploy.pbAlert = alertEditor.getData();
         
         return nativeAgentDeploy;
     }
/**
 * validate the create or edit page
 * @param newHeader CreateHeader
 */
     public void validate(CreateHeader newHeader) throws GeneralException
     {
    	 NativeAgentDeploy nativeAgentDeploy = (NativeAgentDeploy)newHeader;
    	 if (nativeAgentDeploy.isEmpty()) {
    		String s = MessageLog.getMessageNoTS("STG4048E", null);
			// exceptionTabIndex is set before each check so the DDI can show the tab whose
			// validation threw.
			ddi.exceptionTabIndex = COMPUTERS_TAB;
			throw new GeneralException(s);
    	 }
         ddi.exceptionTabIndex = SCHEDULE_TAB;
         scheduleEditor.validate(nativeAgentDeploy);
    	 ddi.exceptionTabIndex = ALERT_TAB;
         alertEditor.validateData();
     }
/**
 * Indicate that the focus was just lost.
 */
     public void losingFocus()
     {
    	 createHeaderPanel.losingFocus();
     }
/**
 * Indicate that the focus was just gained.
 */
     public void gettingFocus()
     {
    	 createHeaderPanel.gettingFocus();
     }
/*
 * Show a specific tab.
 */
     public void showTab(int tabIndex)
     {
         tabs.setSelectedIndex(tabIndex);
     }
/**
 * return header panel
 */
     public CreateHeaderPanel getHeaderPanel()
     {
    	 return createHeaderPanel;
     }
/**
 * user interaction with the tabbed pane
 * @param event ChangeEvent
 */
     public void stateChanged(ChangeEvent event)
     {
         // Remember which tab we're on
         ddi.tabIndex = tabs.getSelectedIndex();
     }
/**
 * Component change occurred
 * @param changeType int
 * @param name NameList
 */
    public void changeOccurred (int changeType, NameList name) { 
    	
    }
    
/**
 * Used to get a string representing the Create/Edit Help ID
 * @param currentTab the current tab we are on
 * @return String representing the Create/Edit Help ID
 */
    public String getHelpID( int currentTab ) {
    	String helpID;
    	
    	switch( currentTab ) {
    	/** Computer Tab */
    	case NativeAgentDeployCreateOrEdit.COMPUTERS_TAB:
    		helpID = "fqz0_r_native_agents_add_edit";
    		break;    	    
    	/** Schedule Tab */
    	case NativeAgentDeployCreateOrEdit.SCHEDULE_TAB:
    		helpID = "fqz0_r_native_agents_whentorun";
    		break;
    	/** Alert Tab */
    	case NativeAgentDeployCreateOrEdit.ALERT_TAB:
    		helpID = "fqz0_r_native_agents_alert";
    		break;
    	/** Default case */
        default:
        	// Any index other than the three tabs has no help ID.
        	helpID = null;
    	}

    	return helpID;
    }
    
	private class NativeAgentJobAlertEditor extends JobAlertEditor {
		public NativeAgentJobAlertEditor(short jobType) {
			super(jobType);
		}
		public NativeAgentJobAlertEditor(short jobType, AlertDefinition alert){
			super(jobType, alert);
			
		}
		  public Component getComponent (){
	        		// Remove Run a Script so it is not an option in the Deploy Agent's Alert Action 
	        		Component comp = super.getComponent();
	        		// Script actions are turned off after the parent builds the component, because
	        		// the controls only exist once it is built.
	        		runScript.setEnabled(false);
	        		runScript.setSelected(false);
	        		scriptSettings.setEnabled(false);
	        		return comp;
	    	  }    

}
}
