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
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The CimomDiscoveryCreateOrEdit class manages the panels used to create and
 * edit CIMOM discovery schedules.
 */
public class CimomDiscoveryCreateOrEdit implements CreateOrEdit, GuiRequestor, ChangeListener {

    //==============================================================================================
    //  Section:    Constants
    //==============================================================================================
    private final static int    SCHEDULE_TAB    = 0;
    /**
     * The tab constants must match the order the tabs are added in create, since they are used as
     * tab indexes.
     */
    private final static int    ALERT_TAB       = 1;
    private final static int    OPTIONS_TAB     = 2;
    
    //==============================================================================================
    //  Section:    General Data
    //==============================================================================================
    private CreateOrEditDDI     DDI;
    
    private CreateHeaderPanel   createHeaderPanel;
    private JTabbedPane         tabs;
    
    private JSgcScheduleCreateWhenData      scheduleEditor;
    private AbstractAlertEditor             alertEditor;
    private IPListEditor        manualSlpDAs;
    private JCheckBox           scanLocalCheckbox;
       
    //a flag to tell us if we've already shown this message.
    private boolean msgShown = false;
    
    //==============================================================================================
    //  Section:    Constructor
    //==============================================================================================
    public CimomDiscoveryCreateOrEdit(CreateOrEditDDI pDDI) {
        DDI = pDDI;
        
        // Marks this editor as a discovery schedule of the given type and subtype; the codes are
        // used as they stand.
        DDI.showEnabled = true;
        DDI.typeCode = 5;
        DDI.subType = 20;
    }
    
    //==============================================================================================
    //  Section:    CreateOrEdit Methods
    //==============================================================================================

    /**
     * Get the data from the panel.
     */
    public CreateHeader getData() {
        // Called for its effect of storing the schedule settings before the header panel builds
        // the ProbePing.
        scheduleEditor.getData();
        ProbePing schedule = (ProbePing)createHeaderPanel.getData();
        schedule.pbAlert = alertEditor.getData();
        schedule.pbManualSlpDAs = manualSlpDAs.getData();
        //The job arguments carry the local subnet choice: " " when the
        //local subnet is to be scanned, "0" when it is not.
        if(scanLocalCheckbox.isSelected()) {
            // arguments is the only place the local subnet choice is stored; validate and create
            // both test it against "0".
            schedule.arguments = " ";
        } else {
            schedule.arguments = "" + 0;
        }
        return schedule;
    }

    /**
     * Validate the panel by letting the sub panels do their own validation.
     */
    public void validate(CreateHeader newHeader) throws GeneralException {
        ScheduleHeader schedule = (ScheduleHeader)newHeader;
        // exceptionTabIndex is set before each sub-validation so that, if it throws, the tab at
        // fault is the one recorded.
        DDI.exceptionTabIndex = SCHEDULE_TAB;
        scheduleEditor.validate(schedule);
        
        DDI.exceptionTabIndex = ALERT_TAB;
        alertEditor.validateData();
        
        //if there is no guarantee that we will find any iips
        //and we haven't already shown the warning
        //then show the warning.
        ProbePing pingSched = (ProbePing)schedule; 
        // The warning appears only when the local subnet is not scanned and no manual directory
        // agents are listed, and at most once per editor.
        if(!msgShown && schedule.arguments != null
            && schedule.arguments.equals(""+0) && pingSched.pbManualSlpDAs == null) {
            
            //only show the warning if we're pretty sure that
            //we WONT find a usable iip.
            boolean hasCimoms = false;
            // The warning is shown only if no CIMOM is already known.
            hasCimoms = GuiClient.doesCimomTableHaveCimoms();
            if(!hasCimoms) {
                //show the message.
                String s = GuiUtil.getString("GUI8214M");
                JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
                        s, GuiUtil.getString("GUI8215T"), JOptionPane.WARNING_MESSAGE);
                msgShown = true;
            }
            
        }
    }

    /**
     * Shows the same warning as validate and suppresses it there afterwards.
     */
    public void showNoCimomMessage() {
        String s = GuiUtil.getString("GUI8214M");
        JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
                s, GuiUtil.getString("GUI8215T"), JOptionPane.WARNING_MESSAGE);
        msgShown = true;
    }
    
    
    public void showTab(int tabIndex) {
        tabs.setSelectedIndex(tabIndex);
    }

    public CreateHeaderPanel getHeaderPanel() {
        return createHeaderPanel;
    }
    
    public void gettingFocus() {
        createHeaderPanel.gettingFocus();
        //cannot print CIMOM discovery configuration
        GuiMain.fileSaveAs.setEnabled(false);
    }

    public void losingFocus() {
        createHeaderPanel.losingFocus();
    }

    public void replace(CreateHeader newHeader) {
        DDI.setDescription("");
        createHeaderPanel.replace(newHeader);
        scheduleEditor.replace((ScheduleHeader)newHeader);
    }
    
    //==============================================================================================
    //  Section:    Panel Creation
    //==============================================================================================
    private void create(ProbePing schedule) {
        String s;
        //Create the panel that contains the Schedule header widgets.
        createHeaderPanel = new CreateHeaderPanel(schedule, this, DDI);
        
        // Create schedule tab, which is the first tab of the panel
        scheduleEditor = new JSgcScheduleCreateWhenData((short)104, DDI);
        Component whenPanel = scheduleEditor.build(schedule);

        //This is the second tab.
        if (schedule.pbAlert == null) {
            // A new schedule gets a fresh alert editor; an existing one edits its stored alert.
            alertEditor = new DiscoveryAlertEditor((short)26);
        } else { 
            alertEditor = new DiscoveryAlertEditor(schedule.pbAlert);
        }
        
        // Create the tab container and add the tabs
        tabs = new JTabbedPane();
        tabs.setFont(BaseTree.boldFont);
        
        s = MessageLog.getMessageNoID("GUI8222L");
        tabs.addTab(s, whenPanel);
        
        s = MessageLog.getMessageNoID("STG4036L");
        tabs.addTab(s, alertEditor.getComponent());

        // create a subpanel for configurable cimom options.
        JComponent cimomOptionsPanel = new JPanel(new BorderLayout());
        
        
        s = GuiUtil.getString("CIMOM_DA_LIST_TEXT");
        // Third tab; its contents are preloaded from the schedule returned by submitRetrieve.
        manualSlpDAs = new IPListEditor(schedule.pbManualSlpDAs, s);
        cimomOptionsPanel.add(manualSlpDAs.getComponent(), 
            BorderLayout.CENTER);
        
        //add the cimom search local subnet checkbox
        JPanel checkboxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 10));
        s = GuiUtil.getString("SCAN_LOCAL_SUBNET");
        scanLocalCheckbox = new JCheckBox(s);
         GuiUtil.setAccessibleDescription(scanLocalCheckbox, s);
        checkboxPanel.add(scanLocalCheckbox);
        cimomOptionsPanel.add(checkboxPanel, BorderLayout.SOUTH);
        
        //If we are editing and the schedule has its argument
        // set to 0, then uncheck the local subnet box.
        if(schedule.arguments != null && schedule.arguments.equals(""+0)) {
            scanLocalCheckbox.setSelected(false);
        } else {
            //otherwise, just assume that it should be checked.
            scanLocalCheckbox.setSelected(true);
        }
        //set the border on the whole thing to make it pretty.
        s = GuiUtil.getString("CIMOM_DA_LIST_BORDER");
        cimomOptionsPanel.setBorder(GuiUtil.getBorder(s));
        
        // also, stick a strut in the content pane at the bottom.
        JComponent prettyPanel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        c.weighty = 1;
        prettyPanel.add(cimomOptionsPanel, c);
        //then tack the strut onthebottom.
        prettyPanel.add(Box.createVerticalStrut(1), c);
        
        s = MessageLog.getMessageNoID("STG3175L");
        tabs.addTab(s, prettyPanel);
        
        // Restores the tab the user last had open; the listener is added afterwards so this
        // selection does not rewrite tabIndex.
        tabs.setSelectedIndex(DDI.tabIndex);
        tabs.addChangeListener(this);

        createHeaderPanel.add(tabs, BorderLayout.CENTER);
        DDI.panel = createHeaderPanel;
        DDI.show();
        gettingFocus();
    }

    /**
     * Call the back ground server to get all the CIMOM IP addresses, 
     * so that these can be preloaded on the IP List Editor listed on the
     * third tab of this window.
     */
    private void submitRetrieve() {
        // Asks the server for a discovery schedule with IP validation; the request codes are used
        // as they stand.
        ProbePing schedule = new ProbePing((short)104);
        schedule.validateIPs = true;
        Request request = GuiRequest.newRequest((short)20, schedule);
        request.flags = Request.MUST_COMPLETE;         
        GuiClient.doRequest(this, request);
    }

    /**
     * This is the start point for setting up the panel. The GUI sends a request
     * to populate the schedule with appropriates settings, then handleResponse does the
     * rest.
     */
    public void build(int ID) {
        submitRetrieve();
    }

    public void build(CreateHeader createHeader) {
        create((ProbePing)createHeader);
    }

    public void handleResponse(short status, Response response) {
        if (status > 4)
            return;
        
        ProbePing schedule = (ProbePing)response.responseData;
        
        // Keeps an unmodified copy before editing, so changes can be checked against the original.
        DDI.oldCreateHeader =(CreateHeader) schedule.clone();
        create(schedule);
        return;
    }

    /**
     * Keep the tab a user is currently on so that when the panel is re-entered, the 
     * same tab will be on top. 
     */
    public void stateChanged(ChangeEvent event) {
        // Keeps the last selected tab so it can be restored when the panel is reopened.
        DDI.tabIndex = tabs.getSelectedIndex();
    }
    
    /**
     * This method is called to get the help id coresponding to the given tab index.
     * The index is 0 based.
     * @param tab - index
     * @return the help id
     */
    public String getHelpID(int tab) {
    String helpID = null;
        switch(tab) {
            case SCHEDULE_TAB:
                helpID = "adm_dsc_whentorun";
                break;
            case ALERT_TAB:
                helpID = "adm_dsc_alert";
                break;
            case OPTIONS_TAB:
                helpID = "adm_dsc_cimomoptions";
                break;
            default:
                helpID = null;
                break;

        }
        return helpID;
    }
}
