package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.pm.common.PerfThresholdServiceReq;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JTabbedPane;

/**
* @brief Panel for creating or editing a switch alert.
*
*/
public class SwitchAlertCreateOrEdit extends AlertCreateOrEdit  {

    // Key components
    private SwitchAlertSelector switchSelector;

    // Tab indices
    private static final int ALERT_TAB = 0;
    private static final int SWITCH_TAB = 1;

    private IThreshold[] thresholds;
    private AlertHeader alertHeader = null;
    public Object[] switch_list, switch_group;

    public SwitchAlertCreateOrEdit(CreateOrEditDDI ddi)
    {
        super(ddi);
    }

    /**
     * Build the panel for the given alert ID; a non-positive ID creates a new alert.
     */
    public void build(int alertID)
    {
        // A positive ID edits an existing alert, so the header and the thresholds both arrive
        // later through handleResponse; zero or a negative ID skips the fetch.
        if (alertID > 0)
        {
            // The threshold request is sent only after the fetch response comes back, so the tabs
            // are built with the fetched header already in place.
            fetch(alertID);
        }
        else
        {
            // When creating an alert, no fetch is done, so
            // we have to create the header ourselves.
            alertHeader = new AlertHeader();
            // Creation still needs the threshold list before create() can build the editor, which
            // happens once the threshold response arrives.
            getThresholdRequest();
        }
    }

    /**
     * Build the panel from an existing create header (similar to the build above, but without
     * the fetch by alert ID)
     */
    public void build(CreateHeader createHeader)
    {
        // The cast assumes the caller passes an AlertHeader; any other CreateHeader fails here
        // with a ClassCastException.
        alertHeader = (AlertHeader)createHeader;

        // Request the thresholds list needed by the Alert editing panel
        getThresholdRequest();
    }

    /**
     * Make a tabbed pane with the Alert tab followed by the Switch tab.
     */
     protected void makeTabbedPane(AlertHeader switchAlert)
     {
         // Make alert editing panel
         if (switchAlert.alert == null)
         {
             // A header with no alert gets the editor that starts from initAlert defaults;
             // otherwise the existing alert is loaded into the editor.
             alertEditor = new SwitchAlertEditor(this, thresholds);
         }
         else
         {
             alertEditor = new SwitchAlertEditor(this, switchAlert, thresholds);
         }


         // Switches panel
         if (alertHeader == null)
         {
             // The selector has to be built after the editor, because it is handed the editor and
             // the two keep references to each other.
             switchSelector = new SwitchAlertSelector((short) 121, (SwitchAlertEditor)alertEditor);
         }
         else
         {
             switchSelector = new SwitchAlertSelector((short) 121, (SwitchAlertEditor)alertEditor, switchAlert);
         }

         ((SwitchAlertEditor)alertEditor).setCreateHeaderPanel(createHeaderPanel);
         ((SwitchAlertEditor)alertEditor).setSelector(switchSelector);
         // Editor and selector are linked in both directions so that a condition change in one can
         // reset or disable the other.
         switchSelector.setAlertEditor((SwitchAlertEditor)alertEditor);
         tabbedPane = new JTabbedPane();
         String title = MessageLog.getMessageNoID("STG4036L");
         tabbedPane.addTab(title, alertEditor.getComponent());
         title = GuiUtil.getString("FabricAlert_SwitchTabTitle");
         tabbedPane.addTab(title, switchSelector.getComponent());

         // Condition 107 is the default from initAlert and has no switch selection, so the Switch
         // tab starts disabled; conditionChange toggles it afterwards.
         if ( ((SwitchAlertEditor)alertEditor).getConditionValue() == 107 ) {
             tabbedPane.setEnabledAt(SWITCH_TAB, false);
         }
     }

     /**
      * Overridden method to add the elements selected in the switch selector panel.
      */
    public CreateHeader getData()
    {
        // Get data from superclass
        AlertHeader swAlertHeader = (AlertHeader)super.getData();

        // Save the selections made in the selector
        NameList[] switchLists = switchSelector.getData();
        // The selector returns three lists in a fixed order: elements, then groups, then the
        // second group list.
        swAlertHeader.alertElements = switchLists[0];
        swAlertHeader.alertGroups = switchLists[1];
        swAlertHeader.alertGroups2 = switchLists[2];
        swAlertHeader.allObjects = switchSelector.allMembersSelected;

        SwitchAlertEditor switchAlertEditor = (SwitchAlertEditor)alertEditor;
        // The performance fields are filled only for performance conditions; for other conditions
        // the earlier values are left unchanged.
        if ( switchAlertEditor.isPerfCondition() ) {
            swAlertHeader.paDevicesInAlertDef = swAlertHeader.alertElements;
            swAlertHeader.perfDevType = 2;

            // Save alert suppression
            alertHeader.paEventLevel = switchAlertEditor.getEventLevel();

            // Suppression type and interval
            alertHeader.paSuppressionType = switchAlertEditor.getSuppressionType();
            // The interval is read only for suppression types 2 and 3; any other type keeps the
            // previous interval.
            if ( alertHeader.paSuppressionType == 2 ||
                    alertHeader.paSuppressionType == 3 ) {
                alertHeader.paSuppressionInterval = switchAlertEditor.getSuppressionInterval();
            }

            // This reads alertHeader, the field, rather than swAlertHeader, so its alert must
            // already be set or a NullPointerException follows.
            int condition = alertHeader.alert.aldCondition;
            if ( switchAlertEditor.hasPMFilter(condition) ) {
                alertHeader.paFilter = switchAlertEditor.getFilter(condition);
            }
        }
        return swAlertHeader;
    }

    /**
     * Overridden method to load the selected switches into the selector.
     */
    public void replace(CreateHeader newHeader)
    {
        // The superclass replaces the common alert data first, and the selector then reloads the
        // switch choices from the same header.
        super.replace(newHeader);
        AlertHeader swAlert = (AlertHeader)newHeader;
        switchSelector.replace(swAlert.alertElements, swAlert.alertGroups, swAlert.alertGroups2,
                             swAlert.allObjects);
    }

    /**
     * Handle changes to groups, and the switches themselves
     */
    public void changeOccurred(int changeType, NameList name)
    {
        // A change of type 100 invalidates groups before the type-1 check, so it takes effect even
        // though the method then returns.
        if (changeType == 100)
        {
            switchSelector.invalidateGroups(name.nlInfo);
        }

        if (changeType != 1)
        {
            return;
        }

        // nlInfo values 120 and 113 both add a group; other values are ignored.
        if (name.nlInfo == 120)
        {
            switchSelector.addGroup(name);
        }

        else if (name.nlInfo == 113)
        {
            switchSelector.addGroup(name);
        }
    }

    /*
     * Request the set of available Thresholds.
     */
    protected void getThresholdRequest() {
    	PerfThresholdServiceReq thresholdReqObj =
            new PerfThresholdServiceReq();

        // Send Switch device type.
        thresholdReqObj.deviceType = 25;

        // Send request
        Request switchRequest =
            GuiUtil.newGUIDeviceRequest(
                    (short) 94, DeviceRequest.DR_PM, thresholdReqObj);

        // The request goes out asynchronously, and its result is delivered to handleResponse on
        // this panel.
        switchRequest.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, switchRequest);
    }

    /*
     * Handle fetch response or the list of thresholds
     */
    public void handleResponse(short status, Response response)
    {
        // If there was an error, don't do anything
        if (status > 4)
        {
            // Status values above 4 are treated as errors and dropped silently, so the panel is
            // never built in that case.
            return;
        }

        // A fetch sends an AlertHeader object as the response
        if (response.responseData instanceof AlertHeader)
        {
            alertHeader = (AlertHeader)response.responseData;

            // Hard-coded perf device type
            alertHeader.perfDevType = 2;
            // The clone is taken right after the fetch, before any edits, so it holds the stored
            // values for later comparison.
            ddi.oldCreateHeader = (CreateHeader)alertHeader.clone();

            // Get threshold data
            getThresholdRequest();
        }

        else if (response.responseData instanceof IThreshold[])
        {
            IThreshold[] resp = (IThreshold[])response.responseData;
            thresholds = new IThreshold[resp.length];
            for (int i = 0; i < resp.length; i++)
            {
                // Each threshold is cloned so that editing filters in the panel does not change
                // the objects in the response.
                thresholds[i] = (IThreshold)resp[i].clone();
            }

            // create() builds the tabs and needs both alertHeader and thresholds, which is why it
            // runs only in this branch.
            create(alertHeader);

            // No old create header was recorded yet, so take a snapshot
            // of the current one.
            if ( ddi.oldCreateHeader == null && alertHeader != null )
            {
                // In the create path no snapshot exists yet, so it is taken once the editor shows
                // its defaults; this keeps unchanged defaults from looking like edits.
                if ( alertEditor != null )
                {
                    alertHeader.alert = alertEditor.getData();
                }
                ddi.oldCreateHeader = (CreateHeader)alertHeader.clone();
            }
        }
    }

    /**
     * Return the help id based on the tab.
     */
    public String getHelpID(int tab)
    {
        switch(tab) {
            case ALERT_TAB:
                return FabricGuiUtil.FHELP_ALERT_SWITCH;
            case SWITCH_TAB:
                return FabricGuiUtil.FHELP_ALERT_SELECT;
        }
        // Any tab index other than the two known ones returns no help ID.
        return null;
    }
}
