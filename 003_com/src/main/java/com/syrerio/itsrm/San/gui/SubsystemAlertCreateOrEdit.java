package com.syrerio.itsrm.San.gui;

import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.TStorm.gui.AlertCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.SubsystemAlertSelector;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.pm.common.PerfThresholdServiceReq;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import javax.swing.JTabbedPane;

/**
 * Provides methods that support the editing and creation of an alert definition.  This is a simple container,
 * and defers most actions to its embedded pieces.  This panel needs to aggregate some additional data for
 * storage violations, since they can be based on thresholds too.
 */
@SuppressWarnings("serial")
public class SubsystemAlertCreateOrEdit extends AlertCreateOrEdit {
    private SubsystemAlertSelector subsystemSelector;

    private static final int ALERT_TAB = 0;

    private static final int STORAGESUBSYSTEM_TAB = 1;

    private AlertHeader alertHeader = null;

    private IThreshold[] thresholds = null;

    /**
     * Create a panel to deal with an alert definition.
     * 
     * @param pDDi A reference to the windows DDI.
     */
    public SubsystemAlertCreateOrEdit(CreateOrEditDDI pDDi)
    {
        super(pDDi);
    }

    /**
     * Begin building of an alert definition.
     * 
     * @param alertID The alert ID to use.  If the ID is 0, we're creating
     * a new alert; otherwise, we're editing existing.
     */
    @Override
    public void build(int alertID) {
        // A positive ID fetches the existing header first, and the threshold request follows once
        // that header has arrived.
        if (alertID > 0) {
            fetch(alertID);
        } else {
            alertHeader = new AlertHeader();

            getThresholdRequest();
        }
    }

    /**
     * Begin building of an alert definition.
     * 
     * @param createHeader A header containing data used to initialize the components.
     */
    @Override
    public void build(CreateHeader createHeader)
    {
        // A preset header skips the fetch and goes straight to the threshold request.
        alertHeader = (AlertHeader) createHeader;

        getThresholdRequest();
    }

    /**
     * Build the tabbed pane that's embedded in this panel.
     * 
     * @param alertHeader The alert definition used to initialize the component.
     */
    @Override
    protected void makeTabbedPane(AlertHeader alertHeader)
    {
        // The selector is created first, so the editor and the selector can be linked to each
        // other below.
        subsystemSelector = new SubsystemAlertSelector((short) 78, alertHeader);

        // A header without an alert means a new definition, so the editor is built without alert
        // data.
        if (alertHeader.alert == null)
            alertEditor = new SubsystemAlertEditor(this, thresholds);
        else
            alertEditor = new SubsystemAlertEditor(this, alertHeader, thresholds);
        ((SubsystemAlertEditor) alertEditor).setCreateHeaderPanel(createHeaderPanel);
        ((SubsystemAlertEditor) alertEditor).setSelector(subsystemSelector);
        subsystemSelector.setAlertEditor((SubsystemAlertEditor) alertEditor);

        tabbedPane = new JTabbedPane();

        String title = GuiUtil.getString("PERF_ALERT");
        tabbedPane.addTab(title, alertEditor.getComponent());

        title = GuiUtil.getString("PERF_STORAGE_SUBSYSTEMS");
        tabbedPane.addTab(title, subsystemSelector.getComponent());

        // Condition 64 does not use a subsystem selection, so its tab is disabled.
        if (((SubsystemAlertEditor) alertEditor).getConditionValue() == 64)
            tabbedPane.setEnabledAt(STORAGESUBSYSTEM_TAB, false);
    }

    /**
     * @return All data in the panel, in the form of an alertHeader.
     */
    @Override
    public CreateHeader getData()
    {
        AlertHeader alertHeader = (AlertHeader) createHeaderPanel.getData();
        alertHeader.alert = alertEditor.getData();
        NameList[] storageSubsystemLists = subsystemSelector.getData();
        // The selector returns the chosen elements at index 0 and the chosen groups at index 1.
        alertHeader.alertElements = storageSubsystemLists[0];
        alertHeader.alertGroups = storageSubsystemLists[1];
        alertHeader.allObjects = subsystemSelector.allMembersSelected;
        SubsystemAlertEditor sae = (SubsystemAlertEditor) alertEditor;
        // Performance conditions also copy the selected elements and event settings into the pa
        // fields.
        if (sae.isPerfCondition())
        {
            alertHeader.paDevicesInAlertDef = alertHeader.alertElements;
            alertHeader.perfDevType = 1;
            alertHeader.paEventLevel = sae.getEventLevel();
            alertHeader.paSuppressionType = sae.getSuppressionType();
            // A suppression interval is read only for suppression types 2 and 3; other types leave
            // the field at its existing value.
            if (alertHeader.paSuppressionType == 2 ||
                alertHeader.paSuppressionType == 3)
                alertHeader.paSuppressionInterval = sae.getSuppressionInterval();

            // The filter depends on the condition, so the condition is read from the alert that
            // was just gathered.
            int condition = alertHeader.alert.aldCondition;
            if (sae.hasPMFilter(condition))
                alertHeader.paFilter = sae.getFilter(condition);
        }

        return (alertHeader);
    }

    /**
     * @param newHeader A header containing data used to initialize the components.
     */
    @Override
    public void replace(CreateHeader newHeader)
    {
        // The superclass restores the shared parts, and the selector is then restored from the
        // same header.
        super.replace(newHeader);

        AlertHeader alertHeader = (AlertHeader) newHeader;

        subsystemSelector.replace(alertHeader.alertElements, alertHeader.alertGroups, alertHeader.allObjects);
    }

    /**
     * Handle an event from another GUI component.
     * 
     * @param changeType The change type.
     * @param name An object containing the type-specific data.
     */
    @Override
    public void changeOccurred(int changeType, NameList name)
    {
        // Change type 100 invalidates the selector's groups of the given type.
        if (changeType == 100) {
            subsystemSelector.invalidateGroups(name.nlInfo);
        }

        switch (changeType) {
            case 1:
                // Of the added items, only those with info 117 become groups in the selector.
                switch (name.nlInfo) {
                    case 117:
                        subsystemSelector.addGroup(name);
                        break;
                }
                break;
        }
    }

    /**
     * Asks for the performance thresholds of device type 24; the reply reaches handleResponse.
     */
    protected void getThresholdRequest()
    {
        PerfThresholdServiceReq thresholdReqObj =
            new PerfThresholdServiceReq();
        thresholdReqObj.deviceType = 24;

        // Read the performance thresholds for this object type.
        Request deviceRequest =
            GuiUtil.newGUIDeviceRequest(
                (short) 94,
                DeviceRequest.DR_PM,
                thresholdReqObj);

        deviceRequest.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, deviceRequest);
    }

    @Override
    public void handleResponse(short status, Response response)
    {
        // Statuses above 4 are dropped here, so no components are built for a failed fetch or
        // threshold read.
        if (status > 4)
        {
            return;
        }

        // Responses arrive in sequence: the header for an edited alert comes first and triggers
        // the threshold request, and the thresholds arrive second and trigger create.
        if (response.responseData instanceof AlertHeader)
        {
            // Got the alert header, so issue the threshold request.
            alertHeader = (AlertHeader)response.responseData;
            alertHeader.perfDevType = 1;
            // A clone is kept as the baseline, so later edits to this header do not change the
            // copy it is compared against.
            ddi.oldCreateHeader = (CreateHeader) alertHeader.clone();
            getThresholdRequest();
        }
        else if (response.responseData instanceof IThreshold[])
        {
            // We got the thresholds -- store them, then call
            // create to finish building the components.
            IThreshold[] resp = (IThreshold[])response.responseData;
            // An empty threshold array still reaches create, which leaves the editor with no
            // thresholds.
            thresholds = new IThreshold[resp.length];
            // Copy each threshold so this panel keeps its own instances.
            for (int i = 0; i < resp.length; i ++)
            {
                thresholds[i] = (IThreshold) resp[i].clone();
            }

            // The thresholds must be stored before create, because makeTabbedPane passes them to
            // the editor it builds.
            create(alertHeader);

            // Only the first build of a new alert lands here with no saved snapshot; an edited
            // alert already stored one when its header arrived, so this keeps that earlier copy
            // rather than overwriting it.
            if (ddi.oldCreateHeader == null && alertHeader != null)
            {
                // The snapshot takes the editor's current alert so that an untouched new
                // definition compares equal to the saved copy.
                if (alertEditor != null)
                    alertHeader.alert = alertEditor.getData();
                ddi.oldCreateHeader = (CreateHeader) alertHeader.clone();
            }
        }
    }

	/**
	 * Tab indexes match the order in which makeTabbedPane adds the tabs.
	 */
	public String getHelpID(int tab) {
		switch(tab) {
			case ALERT_TAB: return "alstrg5";
				
			case STORAGESUBSYSTEM_TAB: return "alstrg10";
				
			default: return null;
		}	
	}
}
