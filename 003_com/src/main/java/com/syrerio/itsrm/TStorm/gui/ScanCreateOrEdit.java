package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Scan;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.ChangeManager;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
  * Create or edit dialog for a scan job
  *
  */

public class ScanCreateOrEdit implements CreateOrEdit, ChangeListener, GuiRequestor,
	ObjectChangeListener {
    /**
     * Tab indexes follow the order in which create() adds the tabs; validate() and getHelpID()
     * rely on that order, so adding or moving a tab means updating these constants too.
     */
    private final static int FILESYSTEM_TAB = 0;
    private final static int DIRECTORY_TAB = 1;
    private final static int PROFILE_TAB = 2;
    private final static int SCHEDULE_TAB = 3;
    private final static int ALERT_TAB = 4;

    /** Create or edit dialog definition */
    private CreateOrEditDDI DDI;

    /** Head panel for this job */
    private CreateHeaderPanel createHeaderPanel;

    /** Tabbed pane for the fields */
    private JTabbedPane tabs;

    /** Used to define the schedule */
    private JSgcScheduleCreateWhenData scheduleDefiner;

    /** Used to select filesystems */
    private FSSelector fsSelector;

    /** Used to select monitored directory groups */
    private MultiPicker dirPicker;

    /** Used to select profiles */
    private MultiPicker profilePicker;

    /** Used to create/edit alert definitions */
    private ScanAlertEditor alertEditor;

    /** Create a new dialog. The creation of the various parts of the
	dialog is delayed until one of the build methods is called
	(so that the values of certain variables in DDI become
	available). */

    public ScanCreateOrEdit(CreateOrEditDDI pDDI) {
	DDI = pDDI;
	DDI.showEnabled = true;
	DDI.typeCode = 5;
	DDI.subType = 8;
    }

    public CreateHeader getData() {
	// Called before reading the header panel so the schedule fields are written into the job
	// before it is fetched and cast to Scan.
	scheduleDefiner.getData();    // update Scan job
	Scan scan = (Scan) createHeaderPanel.getData();
	short[] types = {2, 3};
	// The selector returns lists in the same order create() passed them in: computer groups,
	// computers, filesystem groups, filesystems, clusters.
	NameList[] array = fsSelector.getData();
	scan.scanComputerGroups = array[0];
	scan.scanComputers = array[1];
	scan.scanFSGroups = array[2];
	scan.scanFilesystems = array[3];
	scan.scanClusters = array[4];
	scan.scanAllFilesystems = fsSelector.allFSSelected;
	scan.scanDirGroups = dirPicker.getData(0);
	scan.scanFSProfiles = profilePicker.getData(0);
	scan.scanDirProfiles = profilePicker.getData(1);
	// Every directory profile entry gets nlInfo 24 before saving, so entries coming from the
	// picker are all tagged the same way; an empty list leaves the loop with nothing to do.
	NameList element = scan.scanDirProfiles;
	while (element != null) {
	    element.nlInfo = 24;
	    element = element.nlNext;
	}
	scan.scanAlert = alertEditor.getData();
	return scan;
    }

    /** Scans targeted at filesystems must include the global filesystem
	group or a computer group that contains global, unless all
	filesystems are selected. */

    private void ensureContainsGlobal(Scan scan) throws GeneralException {
	// Choosing all filesystems counts as including global, so the group lists are not checked.
	if (scan.scanAllFilesystems) return;
	boolean found = false;
	NameList element = scan.scanFSGroups;
	// The filesystem groups are searched first; if a match is found, the computer groups are not
	// searched at all.
	while (element != null && !found) {
	    if (element.nlID == 3) found = true;
	    else element = element.nlNext;
	}
	if (found) return;
	element = scan.scanComputerGroups;
	while (element != null && !found) {
	    if (element.nlID == 4) found = true;
	    else element = element.nlNext;
	}
	if (!found) {
	    // The tab index is set before the throw, so the dialog can take the user to the filesystem
	    // tab.
	    DDI.exceptionTabIndex = FILESYSTEM_TAB;
	    String s = MessageLog.getMessageNoTS("STG3252E", null);
	    throw new GeneralException(s);
	}
    }

    /** Validate the data entered. Makes sure at least one target is
	specified, the when-to-run schedule is a valid one and the
	alert definition is valid. */

    public void validate(CreateHeader newHeader) throws GeneralException {
	/* Note that profiles and monitored directories are
	   optional. */
	Scan scan = (Scan) newHeader;
	// check that at least one target is specified
	if (scan.isEmpty()) {
	    // An empty target list is rejected before any other check, and the filesystem tab is
	    // marked as the one in error.
	    String s = MessageLog.getMessageNoTS("STG3139E", null);
	    DDI.exceptionTabIndex = FILESYSTEM_TAB;
	    throw new GeneralException(s);
	}
	// Only the scan with ID 104 has to include the global filesystem target; other scans skip that
	// check.
	if (scan.ID == 104) {
	    // ensure that the targets contain the global filesystem or a group
	    // that contains global
	    ensureContainsGlobal(scan);
	}
	try {
	    // Each tab index is set just before its check runs, so when a check throws,
	    // exceptionTabIndex names the tab that failed.
	    DDI.exceptionTabIndex = SCHEDULE_TAB;
	    scheduleDefiner.validate(scan);
	    DDI.exceptionTabIndex = ALERT_TAB;
	    alertEditor.validateData();
	}
	catch (GeneralException e) {
	    // The exception is passed on unchanged, keeping the tab index set above.
	    throw e;
	}
    }

    /** Create the job for the first time */

    private void create(Scan scan) {
	createHeaderPanel = new CreateHeaderPanel(scan, this, DDI);
	scheduleDefiner = new JSgcScheduleCreateWhenData(DDI.nlInfo, DDI);
	Component whenPanel = scheduleDefiner.build(scan);
	// The trailing null fills a sixth slot that getData() and replace() never read.
	NameList[] array = new NameList[]{scan.scanComputerGroups, scan.scanComputers, scan.scanFSGroups, scan.scanFilesystems, scan.scanClusters, null};
	fsSelector = new FSSelector(array, scan.scanAllFilesystems, false, true, true, false, true, false, true);
	fsSelector.setExcludeNativeAgent(false);
	fsSelector.setExcludeSRA41Scan(true);

	String[] msgIDs2 = {"com.syrerio.itsrm.TStorm.gui.ProfileCreateOrEdit",
			    "STG3131L", "STG3118T", "STG3134L", "STG3132L", "STG3133L"};
	NameList[] profileLists = {scan.scanFSProfiles, scan.scanDirProfiles};
	profilePicker = new MultiPicker((short) 18, profileLists, msgIDs2);
	String[] msgIDs1 = {"com.syrerio.itsrm.TStorm.gui.MonDirCreateOrEdit",
			    "STG3136L", "STG3116T", "STG3137L", "STG3138L"};
	NameList[] dirLists = {scan.scanDirGroups};
	dirPicker = new MultiPicker((short) 4, dirLists, msgIDs1);

	// With no saved alert, the editor starts from its own defaults.
	if (scan.scanAlert == null) alertEditor = new ScanAlertEditor();
	else alertEditor = new ScanAlertEditor(scan.scanAlert);
	tabs = new JTabbedPane();
	Font boldFont = tabs.getFont().deriveFont(Font.BOLD);
	tabs.setFont(boldFont);

	String s = MessageLog.getMessageNoID("STG1006L");
	tabs.addTab(s, fsSelector.getComponent());
	s = MessageLog.getMessageNoID("STG3117L");
	tabs.addTab(s, dirPicker.getComponent());
	s = MessageLog.getMessageNoID("STG3119L");
	tabs.addTab(s, profilePicker.getComponent());
	s = MessageLog.getMessageNoID("GUI8222L");
	tabs.addTab(s, whenPanel);
	s = MessageLog.getMessageNoID("STG4036L");
	tabs.addTab(s, alertEditor.getComponent());

	// Reopens on the tab the user last picked; stateChanged() keeps DDI.tabIndex up to date.
	tabs.setSelectedIndex(DDI.tabIndex);
	tabs.addChangeListener(this);
	// The panel is finished before DDI.show(), and DDI.panel is set first so show() has something
	// to display.
	createHeaderPanel.add(tabs, BorderLayout.CENTER);
	DDI.panel = createHeaderPanel;
	DDI.show();
	createHeaderPanel.gettingFocus();
	// The pickers register for types 18 and 4, the same codes they were built with, so object
	// changes of those types reach them.
	DDI.addObjectChangeListener(profilePicker, (short) 18);
	DDI.addObjectChangeListener(dirPicker, (short) 4);
	DDI.addObjectChangeListener(this, (short) 2);
	ChangeManager.addListener(this, (short) 0);
    }

    /** Replace the job in the panel. */

    public void replace(CreateHeader newHeader) {
	Scan scan = (Scan) newHeader;
	createHeaderPanel.replace(scan);
	scheduleDefiner.replace(scan);
	NameList[] array = new NameList[]{scan.scanComputerGroups, scan.scanComputers, scan.scanFSGroups,
					  scan.scanFilesystems, scan.scanClusters};
	// Only five lists are passed here, with no trailing null slot as in create().
	fsSelector.replace(array, scan.scanAllFilesystems);
	NameList[] dirLists = {scan.scanDirGroups};
	dirPicker.replace(dirLists);
	NameList[] profileLists = {scan.scanFSProfiles, scan.scanDirProfiles};
	profilePicker.replace(profileLists);
    }

    /** Request definition of job from the server. */

    private void submitRetrieve(int ID) {
	Request request = new Request();
	request.typeCode = RequestCode.STORM_GUI;
	request.serviceName = RequestCode.serviceNames[request.typeCode];
	request.subType = 8;
	request.flags = 5;
	request.userName = GuiMain.getUserName();
	Scan requestData = new Scan((short) 15);
	requestData.ID = ID;
	request.requestData = requestData;
	GuiClient.doRequest(this, request);
    }

    /** Create a new job. Give it something reasonable to work with. */

    private void makeNew() {
	// makeNew() records the alert editor's own initial data in the baseline clone, so a new,
	// untouched job matches what getData() will later return.
	Scan scan = new Scan(DDI.nlInfo);
	create(scan);

	// Clone the scan definition and store the alert editor's initial data in the clone
	DDI.oldCreateHeader = (CreateHeader) scan.clone();
	((Scan) DDI.oldCreateHeader).scanAlert = alertEditor.getData();
    }

    /** Build the dialog for the specified job ID. If the ID is
	greater than zero, initiate a request to get the job from
	the server; otherwise create a new job. */

    public void build(int ID) {
	// Zero or a negative ID means a new job; any positive ID loads the job from the server
	// asynchronously.
	if (ID > 0) submitRetrieve(ID);
	else makeNew();
    }

    /** This is the alternate way of creating the dialog, from an
	already obtained job definition. */

    public void build(CreateHeader createHeader) {
	Scan scan = (Scan) createHeader;
	create(scan);
    }

    public void losingFocus() {createHeaderPanel.losingFocus();}

    public void gettingFocus() {createHeaderPanel.gettingFocus();}

    /** Select a particular tab on the edit panel. */

    public void showTab(int tabIndex) {tabs.setSelectedIndex(tabIndex);}

    public CreateHeaderPanel getHeaderPanel() {return createHeaderPanel;}

    public void handleResponse(short status, Response response) {
	// Statuses above 4 mean the request failed, so the dialog is not built.
	if (status > 4) return;
	Scan scan = (Scan) response.responseData;
	// The clone is taken before create() so the baseline is the job as the server sent it.
	DDI.oldCreateHeader = (CreateHeader) scan.clone();
	create(scan);
    }

    /** Notified of tab change. Remember value and use when
	reentering this panel. */

    public void stateChanged(ChangeEvent event) {
	DDI.tabIndex = tabs.getSelectedIndex();
    }

    // interface ObjectChangeListener

    public void changeOccurred(int changeType, NameList name) {
	// Type 100 invalidates the cached groups and does not return, so the type 1 check still runs
	// afterwards.
	if (changeType == 100) {
	    fsSelector.invalidateGroups(name.nlInfo);
	}
	if (changeType != 1) return;
	// Only added groups with nlInfo 2 (filesystem groups) or 0 (computer groups) are passed on;
	// any other nlInfo is ignored.
	if (name.nlInfo == 2) {
	    fsSelector.addFSGroup(name);
	} else if (name.nlInfo == 0) {
	    fsSelector.addComputerGroup(name);
	}
    }

    public String getHelpID(int tab) {
	switch (tab) {
	case FILESYSTEM_TAB:
	    return "mosc_filesystems_win";
	case DIRECTORY_TAB:
	    return "mosc10";
	case PROFILE_TAB:
	    return "mosc15";
	case SCHEDULE_TAB:
	    return "mosc20";
	case ALERT_TAB:
	    return "mosc25";
	default:
	    return null;
	}
    }
}
