/*
 * Builds the Swing dialog that creates or edits a script job: build(int) asks the server for the
 * job, handleResponse receives the reply, and create assembles a header panel holding four tabs
 * for computers, script name, schedule and alert. getData collects each tab's values into the
 * Script returned by the header panel, and validate checks them in tab order, leaving in
 * ddi.exceptionTabIndex the tab to show when a check throws. The selected tab is remembered in
 * ddi.tabIndex, and object-change notifications update the computer group selector. The panels
 * exist only after create has run, so the other instance methods need it to have run first.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Script;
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
import java.util.Arrays;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Create or edit dialog for a script job
 *
 */

public class ScriptCreateOrEdit implements CreateOrEdit, ChangeListener, GuiRequestor, ObjectChangeListener {

    /** Create or edit dialog definition */
    private CreateOrEditDDI ddi;

    /** Head panel for this job */
    private CreateHeaderPanel createHeaderPanel;

    /** Tabbed pane for the fields */
    private JTabbedPane tabs;

    /** Used to select computers and computer groups */
    private GroupSelector selector;

    /** Used to define the script */
    private ScriptOptions scriptDefiner;

    /** Used to define the schedule */
    private JSgcScheduleCreateWhenData scheduleDefiner;

    /** Used to create/edit alert definitions */
    private JobAlertEditor alertEditor;

    /**
     * These indexes must match the order in which create adds the tabs, because validate and
     * getHelpID rely on them.
     */
    private final static int COMPUTER_TAB = 0;
    private final static int SCRIPT_TAB = 1;
    private final static int SCHEDULE_TAB = 2;
    private final static int ALERT_TAB = 3;

    /**
     * Only the dialog definition is filled in here; no components exist until create runs.
     */
    public ScriptCreateOrEdit(CreateOrEditDDI pddi) {
        ddi = pddi;
        ddi.showEnabled = true;
        ddi.typeCode = 5;
        ddi.subType = 47;
    }

    /**
     * Any ID, including zero or less, is sent to the server, and the panels are built only when
     * handleResponse gets the reply.
     */
    public void build(int ID) {
        submitRetrieve(ID);
    }

    public void build(CreateHeader createHeader) {
        Script script = (Script) createHeader;
        create(script);
    }

    /**
     * The request carries a Script holding just ddi.nlInfo and the ID; the reply comes back to
     * this object through handleResponse.
     */
    private void submitRetrieve(int ID) {
        Script script = new Script(ddi.nlInfo);
        script.ID = ID;
        Request request = GuiRequest.newRequest((short) 47, script);
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, request);
    }

    /** If a response was received but not an exception, create the details panel. */

    public void handleResponse(short status, Response response) {
        // A status above 4 is ignored, so no panel is built for that reply.
        if (status > 4) return;
        Script script = (Script) response.responseData;
        if (script.ID > 0) {
            ddi.oldCreateHeader = (CreateHeader) script.clone();
        }
        // sort the list so the alternative scripts are displayed alphabetically.
        if (script.nameArray != null) {
            // Sorting happens before create, so ScriptOptions receives the already sorted array
            // for its combo box.
            Arrays.sort(script.nameArray);
        }
        create(script);
        // Running getData on the freshly built panels writes their values, including the alert
        // editor's data, into the script before the snapshot is taken, so the snapshot matches
        // what an unedited dialog would return.
        getData(); // update the alert definition saved
        ddi.oldCreateHeader = (CreateHeader) script.clone();
    }

    /** Finish the creation of the script dialog, after the data has
     been retrieved. */

    private void create(Script script) {
        createHeaderPanel = new CreateHeaderPanel(script, this, ddi);
        selector = new GroupSelector(true, (short) 1,
                script.scrComputers, script.scrComputerGroups,
                script.scrAllComputers, true, true);
        scriptDefiner = new ScriptOptions(script);
        scheduleDefiner = new JSgcScheduleCreateWhenData(ddi.nlInfo, ddi);
        Component whenPanel = scheduleDefiner.build(script);

        // A job without an alert gets an editor with its default contents.
        if (script.scrAlert == null) alertEditor = new JobAlertEditor((short) 19);
        else alertEditor = new JobAlertEditor((short) 19, script.scrAlert);
        tabs = new JTabbedPane();
        tabs.setFont(BaseTree.boldFont);

        // add params sub-tabs
        String s = MessageLog.getMessageNoID("STG4041L");
        tabs.addTab(s, selector.getComponent());
        s = MessageLog.getMessageNoID("STG5222L");
        tabs.addTab(s, scriptDefiner);
        s = MessageLog.getMessageNoID("GUI8222L");
        tabs.addTab(s, whenPanel);
        s = MessageLog.getMessageNoID("STG4036L");
        tabs.addTab(s, alertEditor.getComponent());

        // The saved tab is selected before the listener is added, so this initial selection is not
        // reported to stateChanged.
        tabs.setSelectedIndex(ddi.tabIndex);
        tabs.addChangeListener(this);

        createHeaderPanel.add(tabs, BorderLayout.CENTER);
        // The panel must be assigned before ddi.show, which displays the dialog's pieces.
        ddi.panel = createHeaderPanel;
        ddi.show();    // shows various pieces of the dialog
        createHeaderPanel.gettingFocus();
        ddi.addObjectChangeListener(this, (short) 0);
    }

    public CreateHeader getData() {
        // update sub-dialog objects
        scheduleDefiner.getData();    // update Script job
        Script script = (Script) createHeaderPanel.getData();

        // Index 0 holds computers and index 1 computer groups.
        NameList[] array = selector.getData();
        script.scrComputers = array[0];
        script.scrComputerGroups = array[1];
        script.scrAllComputers = selector.allMembersSelected;

        scriptDefiner.getData(script);
        script.scrAlert = alertEditor.getData();
        return script;
    }

    /** Throws an exception to tell the user what field is invalid */

    public void validate(CreateHeader newHeader) throws GeneralException {
        Script script = (Script) newHeader;
        if (script.isEmpty()) {
            // Each check sets exceptionTabIndex before running, so a GeneralException thrown by
            // any of them points the dialog at the failing tab.
            String s = MessageLog.getMessageNoTS("STG4048E", null);
            ddi.exceptionTabIndex = COMPUTER_TAB;
            throw new GeneralException(s);
        }
        ddi.exceptionTabIndex = SCRIPT_TAB;
        scriptDefiner.validateData(script);

        ddi.exceptionTabIndex = SCHEDULE_TAB;
        scheduleDefiner.validate(script);
        ddi.exceptionTabIndex = ALERT_TAB;
        alertEditor.validateData();
    }

    /**
     * Only the header, schedule and computer selection are refreshed; the script name and alert
     * tabs keep their current contents.
     */
    public void replace(CreateHeader newHeader) {
        Script script = (Script) newHeader;
        createHeaderPanel.replace(script);
        scheduleDefiner.replace(script);
        selector.replace(script.scrComputers,
                script.scrComputerGroups,
                script.scrAllComputers);
    }

    public void losingFocus() {
        createHeaderPanel.losingFocus();
    }

    public void gettingFocus() {
        createHeaderPanel.gettingFocus();
    }

    /** Select a particular tab on the edit panel. */

    public void showTab(int tabIndex) {
        tabs.setSelectedIndex(tabIndex);
    }

    public CreateHeaderPanel getHeaderPanel() {
        return createHeaderPanel;
    }

    /** Notified of tab change. Remember value and use when
     reentering this panel. */

    public void stateChanged(ChangeEvent event) {
        ddi.tabIndex = tabs.getSelectedIndex();
    }

    // interface ObjectChangeListener

    public void changeOccurred(int changeType, NameList name) {
        // Type 100 makes the selector drop the groups of the kind given in name.nlInfo, type 1
        // adds the named group, and any other type is ignored.
        if (changeType == 100) {
            selector.invalidateGroups(name.nlInfo);
        } else if (changeType == 1) {
            selector.addGroup(name);
        }
    }

    public String getHelpID(int tab) {
        // Unknown tab indexes get a null help ID.
        switch (tab) {
            case COMPUTER_TAB:
                return "pmsacaos";
            case SCRIPT_TAB:
                return "pmsasos";
            case SCHEDULE_TAB:
                return "pmsawos";
            case ALERT_TAB:
                return "pmsaaos";
            default:
                return null;
        }
    }
}
