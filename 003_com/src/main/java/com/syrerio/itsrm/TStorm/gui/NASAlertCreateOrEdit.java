package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

public class NASAlertCreateOrEdit extends AlertCreateOrEdit {
    private NASSelector nasSelector;
    private static final int ALERT_TAB = 0;
    private static final int NAS_TAB   = 1;
    /**
     * Alert condition previously set for the alert
     */
    private int alertCondition = -1;

    /**
     * Constructor.
     * @param pDdi parent
     */
    public NASAlertCreateOrEdit(CreateOrEditDDI pDdi) {
        super(pDdi);
    }

    /**
     * Method to build the appropriate tabs for the NAS Alert dialog.
     *
     * @param nasAlert AlertHeader originally selected from the tree
     *
     */
    @Override
    protected void makeTabbedPane(AlertHeader nasAlert) {
        // Order must match getData and replace: indexes 0 to 5 map to the same header fields in
        // all three places.
        NameList[] array = {nasAlert.alertElements, nasAlert.alertElements2,
            nasAlert.alertElements3, nasAlert.alertGroups,
            nasAlert.alertGroups2, nasAlert.alertGroups4};

        nasSelector = new NASSelector(array, nasAlert.allElements1,
            nasAlert.allElements2, nasAlert.allElements3,
            nasAlert.allElements4, nasAlert.allElements5);
        // A null alert means a new alert; alertCondition stays -1 so the first condition chosen is
        // not treated as a change.
        if(nasAlert.alert == null) {
            alertEditor = new NASAlertEditor();
            alertCondition = -1;
        } else {
            alertEditor = new NASAlertEditor(nasAlert.alert);
            alertCondition = nasAlert.alert.aldCondition;

            //Set up enabled/disabled state of the nas selector
            AlertValidator validator = new AlertValidator();
            // For an existing alert, only the selector's enabled state is set from the stored
            // condition; no prompt is shown here.
            short[] rIDs = validator.getValidTargetsForAlertCondition(
                nasAlert.alert.aldCondition);
            nasSelector.setValidTargets(rIDs, false);
        }



        tabbedPane = new JTabbedPane();
        tabbedPane.setFont(BaseTree.boldFont);

        String title = MessageLog.getMessageNoID("STG4036L");
        tabbedPane.addTab(title, alertEditor.getComponent());
        title = MessageLog.getMessageNoID("STG9668L");
        tabbedPane.addTab(title, nasSelector.getComponent());
    }

    /**
     * Method to get NAS Alert data component on the various tabs.
     *
     * @return nasAlert AlertHeader
     */
    @Override
    public CreateHeader getData() {
        AlertHeader nassAlert = (AlertHeader)super.getData();
        NameList[] array = nasSelector.getData();
        nassAlert.alertElements = array[0];
        nassAlert.alertElements2 = array[1];
        nassAlert.alertElements3 = array[2];
        nassAlert.alertGroups = array[3];
        nassAlert.alertGroups2 = array[4];
        nassAlert.alertGroups4 = array[5];
        // allObjects is set only when some "all" flag is true and is never cleared here, so a true
        // value already in the header is kept.
        nassAlert.allElements1 = nasSelector.allNASClusterSelected;
        if (nasSelector.allNASClusterSelected) {
            nassAlert.allObjects = nasSelector.allNASClusterSelected;
        }
        nassAlert.allElements2 = nasSelector.allNASNodeSelected;
        if (nasSelector.allNASNodeSelected) {
            nassAlert.allObjects = nasSelector.allNASNodeSelected;
        }
        nassAlert.allElements3 = nasSelector.allNASNSDSelected;
        if (nasSelector.allNASNSDSelected) {
            nassAlert.allObjects = nasSelector.allNASNSDSelected;
        }
        nassAlert.allElements4 = nasSelector.allNASExportSelected;
        if (nasSelector.allNASExportSelected) {
            nassAlert.allObjects = nasSelector.allNASExportSelected;
        }
        nassAlert.allElements5 = nasSelector.allNASSubsystemSelected;
        if (nasSelector.allNASSubsystemSelected) {
            nassAlert.allObjects = nasSelector.allNASSubsystemSelected;
        }
        // Set on every read, replacing the 0 that NASAlertEditor.initAlert gives a new alert.
        nassAlert.alert.aldProductID = 3;
        return nassAlert;
    }

    /**
     * This method is overridden to validate that the target type is valid
     * for the selected alert condition.  If the condition was changed, the
     * targets are first checked against the new condition.  Each selected
     * target type is then checked, and the user is notified when the targets
     * are not all valid for the alert condition.
     *
     * @param newHeader container for the data
     *
     * @throws GeneralException Thrown when object data is not valid
     */
    @Override
    public void validate(CreateHeader newHeader) throws GeneralException {
        // Runs the common checks first, so a failure there is reported before any target-type
        // check below.
        super.validate(newHeader);

        AlertHeader alertHeader = (AlertHeader)newHeader;

        AlertValidator validator = new AlertValidator();

        //validate that some alert condtion hasn't been selected at some time leaving
        //the targets field invalid
        if (alertCondition != alertHeader.alert.aldCondition) {
            validateAlertConditionResource(alertHeader.alert);
        }

        //validate that the alert condition is valid with the previous/new
        //target type resource
        if (alertHeader.alertElements == null && !(nasSelector.allNASClusterSelected)
            || validator.isValidAlertCondition((short) 205,
                alertHeader.alert.aldCondition)) {

            if (alertHeader.alertElements2 == null && !(nasSelector.allNASNodeSelected)
                || validator.isValidAlertCondition((short) 206,
                    alertHeader.alert.aldCondition)) {

                if (alertHeader.alertElements3 == null && !(nasSelector.allNASNSDSelected)
                    || validator.isValidAlertCondition((short) 11,
                        alertHeader.alert.aldCondition)) {

                    if (alertHeader.alertGroups == null && !(nasSelector.allNASExportSelected)
                        || validator.isValidAlertCondition((short) 12,
                            alertHeader.alert.aldCondition)) {

                        if (alertHeader.alertGroups2 == null && !(nasSelector.allNASSubsystemSelected)
                            || validator.isValidAlertCondition((short) 117,
                                alertHeader.alert.aldCondition)) {
                            return;

                        } else {
                            // Every failure sets exceptionTabIndex to 1, the NAS tab, so the
                            // dialog can show the tab holding the offending targets.
                            String s = MessageLog.getMessageNoID("ALR4516E",
                                MessageLog.getMessageNoID(alertHeader.alert.getEmailSubjectID()),
                                validResourceTypes(validator, alertHeader));
                            ddi.exceptionTabIndex = 1;
                            throw new GeneralException(s);
                        }
                    } else {
                        String s = MessageLog.getMessageNoID("ALR4516E",
                            MessageLog.getMessageNoID(alertHeader.alert.getEmailSubjectID()),
                            validResourceTypes(validator, alertHeader));
                        ddi.exceptionTabIndex = 1;
                        throw new GeneralException(s);

                    }
                } else {
                    String s = MessageLog.getMessageNoID("ALR4513E",
                        MessageLog.getMessageNoID(alertHeader.alert.getEmailSubjectID()),
                        validResourceTypes(validator, alertHeader));
                    ddi.exceptionTabIndex = 1;
                    throw new GeneralException(s);
                }
            } else {
                String s = MessageLog.getMessageNoID("ALR4511E",
                    MessageLog.getMessageNoID(alertHeader.alert.getEmailSubjectID()),
                    validResourceTypes(validator, alertHeader));
                ddi.exceptionTabIndex = 1;
                throw new GeneralException(s);
            }
        } else {
            String s = MessageLog.getMessageNoID("ALR4512E",
                MessageLog.getMessageNoID(alertHeader.alert.getEmailSubjectID()),
                validResourceTypes(validator, alertHeader));
            ddi.exceptionTabIndex = 1;
            throw new GeneralException(s);
        }
    }

    /**
     * Method to replace contents of NAS Alert information on the various tabs
     * with input data.
     *
     * @param newHeader container for the data
     */
    @Override
    public void replace(CreateHeader newHeader) {
        super.replace(newHeader);

        AlertHeader nasAlert = (AlertHeader)newHeader;
        NameList[] array = {nasAlert.alertElements, nasAlert.alertElements2,
            nasAlert.alertElements3, nasAlert.alertGroups,
            nasAlert.alertGroups2, nasAlert.alertGroups4};
        nasSelector.replace(array, nasAlert.allElements1,
            nasAlert.allElements2, nasAlert.allElements3,
            nasAlert.allElements4, nasAlert.allElements5);
    }

    /**
     * A component may have changed status
     */
    @Override
    public void stateChanged(ChangeEvent event) {
        super.stateChanged(event);

        AlertDefinition alertDef = this.alertEditor.getData();

        // Targets are only rechecked on the NAS tab, so a condition change is handled when the
        // user moves to the targets.
        if (ddi.tabIndex == NAS_TAB) {
            validateAlertConditionResource(alertDef);
        }
    }

    /**
     *
     * Method used to validate that the alert condition is valid with
     * the list of resources.
     *
     * 1.) where alertCondition was set and has changed, a dialog asks the
     *     user whether to restrict the targets to the ones valid for the new
     *     condition; otherwise the previous condition is restored.
     * 2.) in all other cases the list of valid resources is set so that the
     *     user knows which resources are available.
     *
     * @param alertDef the alert definition to check
     *
     */
    private void validateAlertConditionResource(AlertDefinition alertDef) {
        boolean bCheck = true;
        // With ID 0 and no condition seen yet, no question is asked: the first condition chosen
        // just sets the valid targets.
        if(ddi.ID == 0) {
            bCheck = alertCondition != -1;
        }

        // When the user declines, the old condition is put back in both the editor and alertDef,
        // so the assignment at the end leaves alertCondition as it was.
        if (alertCondition != alertDef.aldCondition && bCheck) {
            int selection = GuiMain.displayMessage(GuiMain.pGuiMain,
                MessageLog.getMessageNoID("ALR4525W"),
                MessageLog.getMessageNoID("ALR4526L"),
                3, false);
            // Selection 0 keeps the new condition and narrows the selector to the targets it
            // allows.
            if (selection == 0) {
                AlertValidator validator = new AlertValidator();
                short[] rIDs = validator.getValidTargetsForAlertCondition(
                    alertDef.aldCondition);
                nasSelector.setValidTargets(rIDs, true);
            } else {
                tabbedPane.setSelectedIndex(ALERT_TAB);
                ((NASAlertEditor)alertEditor).setAlertCondition(alertCondition);
                alertDef.aldCondition = (short) alertCondition;
            }
        } else {
            AlertValidator validator = new AlertValidator();
            short[] rIDs = validator.getValidTargetsForAlertCondition(
                alertDef.aldCondition);
            // The second argument is true only when no condition was known before; an unchanged
            // known condition passes false, as makeTabbedPane does for an existing alert.
            if (alertCondition == -1) {
                nasSelector.setValidTargets(rIDs, true);
            } else {
                nasSelector.setValidTargets(rIDs, false);
            }
        }
        // Records the condition now in effect, so the next call or validate only reacts to a
        // further change.
        alertCondition = alertDef.aldCondition;
    }

    /**
     * Changes reported by the data fields are ignored.
     * @param changeType type
     * @param name data
     */
    @Override
    public void changeOccurred(int changeType, NameList name) {
        // Both paths return without action; every change type is ignored.
        if (changeType != 1) {
            return;
        }
    }

    /**
     * Returns the help id for a tab.
     *
     * @param tab the current tab
     *
     * @return the help id
     */
    public String getHelpID(int tab) {
        // Tabs other than the alert and NAS tabs have no help id and give null.
        switch (tab) {
        case ALERT_TAB:
            return "alnas1";
        case NAS_TAB:
            return "alnas2";
        default:
            return null;
        }
    }
}
