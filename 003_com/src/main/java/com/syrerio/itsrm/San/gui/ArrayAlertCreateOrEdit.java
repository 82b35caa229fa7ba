package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.TStorm.gui.AlertCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.SubsystemArrayGroupSelector;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JTabbedPane;

public class ArrayAlertCreateOrEdit extends AlertCreateOrEdit {

    // -- Public Level --
    public ArrayAlertCreateOrEdit(CreateOrEditDDI pDDi) {
        super(pDDi);
    }

    // -- Protected Level --

    /**
     * Makes a tabed pane with tabs for the alert editor and the array group or
     * discovered object selector.
     * 
     * @param arrayAlert
     *            the alert with the information on the current array
     * 
     */
    protected void makeTabbedPane(AlertHeader arrayAlert) {
        // The selector is built from the alert's current element, group and object lists, so an
        // edited alert opens with its saved selection already shown.
        arraySelector = new SubsystemArrayGroupSelector((short) 78,
                arrayAlert.alertElements, arrayAlert.alertGroups,
                arrayAlert.alertElements2, arrayAlert.allObjects);
        // A null alert means a new alert is being created, so the editor starts from its own
        // defaults instead of an existing definition.
        if (arrayAlert.alert == null) {
            alertEditor = new ArrayAlertEditor();
        } else {
            alertEditor = new ArrayAlertEditor(arrayAlert.alert);
        }
        // Tab order must match ALERT_TAB (0) and ARRAY_TAB (1), because getHelpID maps help by
        // index.
        tabbedPane = new JTabbedPane();
        String title = MessageLog.getMessageNoID("STG4036L");
        tabbedPane.addTab(title, alertEditor.getComponent());
        title = MessageLog.getMessageNoID("STG4191L");
        tabbedPane.addTab(title, arraySelector.getComponent());
    }

    /**
     * Returns an AlertHeader object that contains the new or changed alert.
     * 
     * @return the alert header with the selected arrays, groups and objects
     * 
     */
    public CreateHeader getData() {
        // The superclass fills in the alert part first; this method then overwrites the four
        // selection fields from the selector.
        AlertHeader arrayAlert = (AlertHeader) super.getData();
        NameList[] arrayLists = arraySelector.getData();
        // The selector's list order is fixed: elements first, then groups, then the second element
        // list.
        arrayAlert.alertElements = arrayLists[0];
        arrayAlert.alertGroups = arrayLists[1];
        arrayAlert.alertElements2 = arrayLists[2];
        arrayAlert.allObjects = arraySelector.allMembersSelected;
        return arrayAlert;
    }

    /**
     * Reloads both the alert editor and the selector from another header, which must be an
     * AlertHeader or the cast fails.
     */
    public void replace(CreateHeader newHeader) {
        super.replace(newHeader);
        AlertHeader arrayAlert = (AlertHeader) newHeader;
        arraySelector.replace(arrayAlert.alertElements, arrayAlert.alertGroups,
                arrayAlert.alertElements2, arrayAlert.allObjects);
    }

    /**
     * Updates the group fields in the selector if a group was changed or created
     * elsewhere.
     * 
     * @param changeType
     *            the type of change
     * @param name
     *            the group to be added to the group selection list
     * 
     */
    public void changeOccurred(int changeType, NameList name) {
        // A change of type 100 invalidates groups before the type check below, so it is never
        // ignored.
        if (changeType == 100) {
            arraySelector.invalidateGroups(name.nlInfo);
        }
        if (changeType != 1)
            return;
        // Only groups whose nlInfo is 77 are added, the same kind passed to the selector at
        // construction.
        if (name.nlInfo == 77) {
            arraySelector.addGroup(name);
        }
    }

    /**
     * Returns the help id for a given tab.
     * 
     * @param tab
     *            the tab in question
     * 
     */
    public String getHelpID(int tab) {
        switch (tab) {

        case ALERT_TAB:
            return "alstrg5";

        case ARRAY_TAB:
            return "alstrg10";

        // Any tab other than the two known ones has no help id.
        default:
            return null;
        }
    }

    // -- Private Level --
    private SubsystemArrayGroupSelector arraySelector;

    private static final int ALERT_TAB = 0;
    private static final int ARRAY_TAB = 1;
}
