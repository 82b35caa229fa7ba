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
 * GUI to create or edit a TSM Server discovery
 * 
 */
public class TSMDiscoveryCreateOrEdit 
    implements CreateOrEdit,
        GuiRequestor,
        ChangeListener
{

    // constants 
	private static final int SCHEDULE_TAB 					= 0;
	/**
	 * The tab indices must match the order in which create adds the tabs, since validate records
	 * them and showTab and getHelpID use them.
	 */
	private static final int ALERT_TAB 	                    = 1;
	
    private CreateOrEditDDI DDI;
    private CreateHeaderPanel createHeaderPanel;

    // tabs
    private JTabbedPane tabs;
    private JSgcScheduleCreateWhenData scheduleEditor;
    private AbstractAlertEditor alertEditor;

    
    /**
     * Constructor
     *
     */
    public TSMDiscoveryCreateOrEdit(CreateOrEditDDI pDDI)
    {
        // save the parms
        DDI = pDDI;
        DDI.showEnabled = true;
        DDI.typeCode = 5;
        DDI.subType = 20;
    	
    }
    
    
    /**
     * Retrieve the CreateHeader from the panel.
     *
     * @return CreateHeader
     *
     */
    public CreateHeader getData()
    {
        // retrieve the data from the header panel    	
        scheduleEditor.getData();
        // The header panel must hold a ProbePing, as built by create; any other CreateHeader
        // subclass fails this cast.
        ProbePing schedule = (ProbePing)createHeaderPanel.getData();
    	schedule.pbAlert = alertEditor.getData();

        return schedule;

    }


    /**
     * Validate the CreateHeader data.
     *
     * @throws GeneralException - the error message.
     *
     */
    public void validate(CreateHeader newHeader)
        throws GeneralException
    {

        ScheduleHeader schedule = (ScheduleHeader)newHeader;    	
        // validate the child panels
        DDI.exceptionTabIndex = SCHEDULE_TAB;
        scheduleEditor.validate(schedule);
        
        // Alert validation runs only after the schedule validates without throwing.
        DDI.exceptionTabIndex = ALERT_TAB;
        alertEditor.validateData();

    }
    
    public void showTab(int tabIndex){
    	this.tabs.setSelectedIndex(tabIndex);
    }


    /**
     * Gets the panel to display the task general info
     *
     * @return CreateHeaderPanel
     */
    public CreateHeaderPanel getHeaderPanel()
    {
        return createHeaderPanel;
    }//getHeaderPanel


    /**
     * Indicates the panel is gaining the focus to receive user inputs.
     */
    public void gettingFocus()
    {
        createHeaderPanel.gettingFocus();
        // Save As is turned off whenever this panel gains focus.
        GuiMain.fileSaveAs.setEnabled(false);
    }//gettingFocus


    /**
     * Indicates the panel is loosing the focus.
     */
    public void losingFocus()
    {
        createHeaderPanel.losingFocus();
    }//losingFocus


    /**
     * Replace the data in the panel.
     * 
     *
     * @param newHeader - the CreateHeader used to populate the panel.
     *                    This should be an instance of subclass corresponding
     *                    to the Type when the instance was constructed.
     */
    public void replace(CreateHeader newHeader)
    {
        // set the data into the header panel
        DDI.setDescription("");
        // The header panel is refreshed before the schedule editor; the cast below needs newHeader
        // to be a ScheduleHeader.
        createHeaderPanel.replace(newHeader);        
        scheduleEditor.replace((ScheduleHeader)newHeader);

    }

        
    /**
     * Create the gui.
     *
     * @param schedule - the ProbePing used to populate the panel.
     */
    private void create(ProbePing schedule)
    {
        
        // create the header panel
        createHeaderPanel = new CreateHeaderPanel(schedule, this, DDI);
        scheduleEditor = new JSgcScheduleCreateWhenData((short) 118, DDI);
        Component whenPanel = scheduleEditor.build(schedule);
        
        // A schedule with no alert gets a fresh editor; otherwise the existing alert is edited.
        if (schedule.pbAlert == null) {
        	alertEditor = new DiscoveryAlertEditor((short) 31);
        }
        else
        	alertEditor = new DiscoveryAlertEditor(schedule.pbAlert);
        
        // create the tabs
        tabs = new JTabbedPane();
        tabs.setFont(BaseTree.boldFont);

        String s = MessageLog.getMessageNoID("GUI8222L");
        tabs.addTab(s, whenPanel);
        s = MessageLog.getMessageNoID("STG4036L");
        tabs.addTab(s, alertEditor.getComponent());
        // The tab last chosen is restored from the DDI, which stateChanged keeps current.
        tabs.setSelectedIndex(DDI.tabIndex);
        // The listener is added after the initial selection so that setting the starting tab does
        // not fire stateChanged.
        tabs.addChangeListener(this);
        createHeaderPanel.add(tabs, BorderLayout.CENTER);
        
        // make sure the header will show in the display
        DDI.panel = createHeaderPanel;
        // show the panel and have focus set
        DDI.show();
        // Focus handling runs last, after the panel has been handed to the DDI and shown.
        gettingFocus();

    }//create


    /**
     * Retrieve the data and build the panel.
     */
    private void submitRetrieve()
    {
        // build a proxy schedule object
        ProbePing schedule = new ProbePing((short) 118);
        // build a Request object
        Request request = GuiRequest.newRequest((short) 20,
                                                schedule);
        // The flag is sent with the retrieve request; its meaning is defined by the request
        // handler.
        request.flags = Request.MUST_COMPLETE;

        // use the GuiClient to submit the request
        GuiClient.doRequest(this, request);
    }//submitRetrieve


    /**
     * Build the GUI with the given header.
     *
     * @param ID - the ObjectID of the create header to use
     */
    public void build(int ID)
    {
        // format request object to retrieve create header
        // from database and submit request
        submitRetrieve();
    }


    /**
     * Build the GUI with the given header.
     *
     * @param createHeader - the create header to use
     */
    public void build(CreateHeader createHeader)
    {
        // create the panel using the supplied task header
        create((ProbePing)createHeader);
    }


    /**
     * Handle a response to a Request.
     *
     * @param status - the response status.
     * @param response - the response.
     */
    public void handleResponse(short status, Response response)
    {
        // Statuses above 4 are treated as failures and nothing is built, so the panel stays empty.
        if (status > 4) {
            return;
        }

        // create the panel; first update the CreateData
        ProbePing schedule = (ProbePing)response.responseData;
        // A clone is kept as the starting state, so edits to the live schedule do not change
        // oldCreateHeader.
        DDI.oldCreateHeader = (CreateHeader)schedule.clone();
        create(schedule);
    }


    /**
     * Save off which tab is now active.
     */
    public void stateChanged(ChangeEvent event)
    {
        // The chosen tab is stored in the DDI so the panel reopens on the same tab.
        DDI.tabIndex = tabs.getSelectedIndex();
    }


    /**
     * Gets the HelpId for the specified tab.
     *
     * @param tab - the tab to get the HelpId for
     *
     * @return - the HelpId string
     */
    public String getHelpID(int tab)
    {
        String helpID;
            
        switch (tab) {
            case SCHEDULE_TAB:
                helpID = "adm_dsc_whentorun";
                break;
            case ALERT_TAB:
                helpID = "adm_dsc_alert";
                break;
            // Any index other than the two tabs yields no help ID.
            default:
            	helpID = null;
        }
        return helpID;
       
    }

}
