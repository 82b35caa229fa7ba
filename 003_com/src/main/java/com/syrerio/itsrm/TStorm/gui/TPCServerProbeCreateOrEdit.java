package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.gui.tpcserver.TPCServerProbeModel;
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
import com.syrerio.itsrm.gui.GuiUtil;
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

/**
 * The editor is assembled asynchronously. build() starts a request, and handleResponse() calls
 * create() once the server list arrives.
 */
public class TPCServerProbeCreateOrEdit implements CreateOrEdit, ChangeListener, GuiRequestor, ObjectChangeListener
{
    /**
     * These constants must match the order of addTab calls in create(). validate() and getHelpID()
     * rely on the same indexes.
     */
    private static final int TPC_SERVER_TAB = 0;
    private static final int SELECTION_TAB = 1;
    private static final int SCHEDULE_TAB = 2;
    private static final int ALERT_TAB = 3;

    protected CreateOrEditDDI DDI;
    private CreateHeaderPanel createHeaderPanel;
    private JTabbedPane tabs;
    private JSgcScheduleCreateWhenData scheduleDefiner;
    private TPCServerProbeServerSelector serverSelector;
    private TPCServerProbeEntitySelector entitySelector;
    private TPCServerProbeAlertEditor alertEditor;
    private TPCServer[] tpcServerList;
    private TPCServerProbeModel m_probe = null;
    
    public TPCServerProbeCreateOrEdit(CreateOrEditDDI pDDI)
    {
        DDI = pDDI;
        DDI.showEnabled = true; // by default
        DDI.typeCode = 5;
        DDI.subType = 130;
    }

    /**
     * executionMode 0 marks a new probe, 1 one retrieved for editing, and 2 one gathered from the
     * form in getData().
     */
    private void makeNew()
    {
        m_probe = new TPCServerProbeModel(DDI.nlInfo);
        m_probe.executionMode = 0;
        getServerList();
    }

    /**
     * A positive ID means edit an existing probe: fetch it first, then the server list. Zero or a
     * negative ID starts a new probe and fetches only the server list.
     */
    public void build(int ID)
    {
        if (ID > 0)
            submitRetrieve(ID);
        else
            makeNew();
    }

    public void build(CreateHeader pCreateHeader)
    {
        // The supplied header is used as is, without retrieval, and the form is shown once the
        // server list returns.
        m_probe = (TPCServerProbeModel) pCreateHeader;
        getServerList();
    }

    public void create(TPCServerProbeModel probe)
    {
        createHeaderPanel = new CreateHeaderPanel(probe, this, DDI);
        serverSelector = new TPCServerProbeServerSelector(tpcServerList, probe);
        entitySelector = new TPCServerProbeEntitySelector(probe);
        scheduleDefiner = new JSgcScheduleCreateWhenData(DDI.nlInfo, DDI);
        Component schedulePanel = scheduleDefiner.build(probe);
        if (probe.alert == null)
            alertEditor = new TPCServerProbeAlertEditor();
        else
            alertEditor = new TPCServerProbeAlertEditor(probe.alert);

        tabs = new JTabbedPane();
        tabs.setFont(BaseTree.boldFont);
        tabs.addTab(MessageLog.getMessageNoID("STG7742L"), serverSelector.getComponent());
        tabs.addTab(GuiUtil.getString("WHAT_TO_PROBE"), entitySelector.getComponent());
        tabs.addTab(MessageLog.getMessageNoID("GUI8222L"), schedulePanel);
        tabs.addTab(MessageLog.getMessageNoID("STG4036L"), alertEditor.getComponent());
        // Restoring the index lets the form reopen on the tab that was in use. stateChanged()
        // keeps it current.
        tabs.setSelectedIndex(DDI.tabIndex); // persistent
        tabs.addChangeListener(this);
        createHeaderPanel.add(tabs, BorderLayout.CENTER);
        DDI.panel = createHeaderPanel;
        DDI.show();

        createHeaderPanel.gettingFocus();

        // Listens for changes of type 144. changeOccurred() currently takes no action on them.
        DDI.addObjectChangeListener(this, (short) 144);
    }

    /*
     * Preconditions:
     * 
     * 1.header panel populated 2.serverSelector populated 3.entitySelector
     * populated 4.scheduleDefiner populated 5.alertEditor populated
     * 
     * Method: 1.get object from the header 2.scheduleDefiner, serverSelector
     * and entitySelector fill it in 3.get alert definition from the alertEditor
     * 4.return probe definition
     * 
     */
    public CreateHeader getData()
    {
        TPCServerProbeModel probe = (TPCServerProbeModel) createHeaderPanel.getData();
        scheduleDefiner.getData();
        serverSelector.getData(probe);
        entitySelector.getData(probe);
        probe.alert = alertEditor.getData();
        // Setting this on every gather marks the probe as form data, whatever mode it was
        // retrieved or created in.
        probe.executionMode = 2;
        return probe;
    }

    /*
     * Description: This method will do whatever validation is necessary to the
     * probe definition that was just returned from getData().
     * 
     * Preconditions: 1.probe definition returned from getData() 2.failure
     * => throw GeneralException 3.success => return normally Method: 1.get
     * validation from children as necessary 2.if exception, throw
     */
    public void validate(CreateHeader pCreateHeader) throws GeneralException
    {
        TPCServerProbeModel probe = (TPCServerProbeModel) pCreateHeader;
        // A missing server list is reported on the server tab, even when the entity list is also
        // missing.
        if (probe.serverList == null || probe.entityList == null)
        {
            if (probe.serverList == null)
                    DDI.exceptionTabIndex = TPC_SERVER_TAB;
            else
                DDI.exceptionTabIndex = SELECTION_TAB;
            String s = MessageLog.getMessageNoTS("STG4048E", null);
            throw new GeneralException(s);
        }
        // exceptionTabIndex is set before each check, so if that check throws, the form can jump
        // to the tab that failed.
        DDI.exceptionTabIndex = SCHEDULE_TAB;
        scheduleDefiner.validate(probe);
        DDI.exceptionTabIndex = ALERT_TAB;
        alertEditor.validateData();
    }

    /*
     * Description: This method means that the CreateOrEdit has been reused for an edit
     * or maybe a move or copy. It should do what is necessary to get the form
     * ready for a new object.
     * 
     * Inputs - new CreateHeader.
     * Method: 1.replace header object 2.replace schedule object
     */
    public void replace(CreateHeader newHeader)
    {
        // Only the header and schedule are rebound. The selectors and alert editor keep the state
        // of the previous object.
        TPCServerProbeModel probe = (TPCServerProbeModel) newHeader;
        createHeaderPanel.replace(probe);
        scheduleDefiner.replace(probe);
    }

    /*
     * Description: This method means that focus has gone away from the form.
     * This may mean hiding the form OR it can mean that the form is still showing,
     * but needs to do processing to lose focus.
     * 
     * Method: 1.call losingFocus() on header panel
     */
    public void losingFocus()
    {
        createHeaderPanel.losingFocus();
    }

    /*
     * Resume after losingFocus() has been called. perform activities
     * necessary to regain focus.
     */
    public void gettingFocus()
    {
        createHeaderPanel.gettingFocus();
    }

    /**
     * Set the tab index to show.
     * 
     * @param tabIndex Set the tab index to show.
     */
    public void showTab (int tabIndex)
    {
        tabs.setSelectedIndex(tabIndex);
    }

    /**
     * 
     * @return The create header panel.
     */
    public CreateHeaderPanel getHeaderPanel ()
    {
        return createHeaderPanel;
    }  
    
    //
    // ChangeListener interface...
    //
    public void stateChanged(ChangeEvent evt)
    {
        DDI.tabIndex = tabs.getSelectedIndex();
    }

    public void changeOccurred(int changeType, NameList nl)
    {
    }

    /**
     * Request that the probe is retrieved so data can be modified
     */
    protected void submitRetrieve(int ID) 
    {
        TPCServerProbeModel probe = new TPCServerProbeModel(DDI.nlInfo);
        probe.ID = ID;
        probe.executionMode = 1;
        Request request = GuiRequest.newRequest((short) 130, probe);
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, request);
    }

    private void getServerList()
    {
        Request request = GuiUtil.newGUIDeviceRequest((short) 119);
        GuiClient.doRequest(this, request);
    }
    
    /**
     * handle the return response.
     *
     * @param status The result of the server request.
     * @param response The server response
     */
    public void handleResponse(short status, Response response)
    {
        // Statuses above 4 are dropped silently, so the form is never built for that request.
        if (status > 4) 
            return;
        // The response type tells the two steps apart. The probe arrives first, then the server
        // list, which triggers create().
        if (response.responseData instanceof TPCServerProbeModel)
        {
            m_probe = (TPCServerProbeModel)(response.responseData);
            m_probe.executionMode = 1;
            // The clone is kept as the unmodified original, so later edits to m_probe do not alter
            // it.
            DDI.oldCreateHeader = (CreateHeader) m_probe.clone();
            
            // probe retrieved, get list of servers now
            getServerList();
        }
        else if (response.responseData instanceof TPCServer[]) 
        {
            // copy the server list for the server selector
            buildTPCServerList((TPCServer[])(response.responseData));
            
            // put panel contents to screen
            create(m_probe);
        }
    }

    /**
     * The selector receives clones, so changes made in the UI do not reach the response objects.
     */
    public void buildTPCServerList(TPCServer[] serverList)
    {
        tpcServerList = new TPCServer[serverList.length];
        
        // copy each entry in the list
        for(int i=0; i < serverList.length; i++)
        {
            tpcServerList[i] = new TPCServer();
            tpcServerList[i] =  (TPCServer) serverList[i].clone();
        }   
    }
    
    public String getHelpID(int tab)
    {
        switch(tab)
        {
            // The server tab and the selection tab deliberately share one help page.
            case TPC_SERVER_TAB:
                return ("fqz0_r_monitoring_storage_subsystems_page");

            case SELECTION_TAB:
                return ("fqz0_r_monitoring_storage_subsystems_page");

            case SCHEDULE_TAB:
                return ("fqz0_r_monitoring_sampling_and_scheduling_page");

            case ALERT_TAB:
                return ("fqz0_r_monitoring_alert_page");

            default:
                return null;
        }
    }
}
