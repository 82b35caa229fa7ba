/*
 * Builds and runs the tabbed editor for a Report, with report, selection, options, schedule and
 * alert tabs inside a CreateHeaderPanel. build either asks the server for an existing report,
 * whose reply comes back through handleResponse, or starts a blank one, and both paths end in
 * create(), which builds the tabs. The prev* fields record which report type the selection tab was
 * built for, and the box* fields record what the options history box was filled for. stateChanged
 * and getData compare these against the live GuiReportReq to decide when to rebuild or reset.
 * getData must run before validate, because validate rethrows the selection error that getData
 * stored.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.perf.common.model.PmUtilities;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.syrerio.itsrm.TStorm.common.BatchReport;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.common.Report;
import com.syrerio.itsrm.TStorm.common.ThresholdsManager;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.TStorm.server.guireq.ReportPrefs;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Variables;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.ExtendedHistoryChoiceInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.HistoryChoiceInterface;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.lang.reflect.Constructor;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ReportCreateOrEdit implements CreateOrEdit, ChangeListener,
		GuiRequestor {

	/**
	 * Supplied by the caller. The constructor sets flags on it, create hands it the finished panel
	 * and shows it, and validate writes exceptionTabIndex into it so a failed check can point at
	 * its tab.
	 */
	public CreateOrEditDDI ddi;

	private CreateHeaderPanel createHeaderPanel;

	private JTabbedPane tabs;

	private ReportSelector reportEditor;

	private ReportingSelectionDriver selectionEditor;

	private ReportOptions optionsEditor;

	private JSgcScheduleCreateWhenData scheduleEditor;

	private JobAlertEditor alertEditor;

	/**
	 * The report being edited. It is replaced wholesale by handleResponse and replace, and its
	 * batchReport.grr is the request object that the report, selection and options editors are
	 * built on.
	 */
	public Report report;

	/**
	 * Single-element array handed to every ReportingSelectionDriver. setObjectType overwrites
	 * element 0 before each new driver is built, so the array object itself never changes.
	 */
	private Object[] objectName = new Object[1];

	/**
	 * Set by getData when the selection editor fails and reset to null at the start of each
	 * getData. validate rethrows it.
	 */
	private GeneralException exception;

	// integers to keep track of the values in driver boxes
	// showing the tab.
	private int prevReportType = 0;

	private int prevReportSubtype = 0;

	/**
	 * Together with the two fields above, all zero while the selection tab shows a placeholder
	 * label, so picking any positive report type afterwards counts as a change and triggers a
	 * rebuild.
	 */
	private byte prevDbmsType;

	// integers to keep track of the values in driver boxes showing
	// what is in the driver boxes of the options tab
	private int boxReportType = 0;

	private int boxReportSubtype = 0;

	// the "by" variation of the report shown in the options tab
	private int boxReportBySubtype = 0;

	/**
	 * The tab indexes follow the order in which create adds the tabs; validate, getHelpID, showTab
	 * and stateChanged all rely on that order.
	 */
	final static int REPORT_TAB = 0;

	final static int SELECTION_TAB = 1;

	final static int OPTIONS_TAB = 2;

	final static int SCHEDULE_TAB = 3;

	final static int ALERT_TAB = 4;

	final static String REPORT_TAB_TITLE = MessageLog
			.getMessageNoID("STG4153L");

	final static String SELECTION_TAB_TITLE = MessageLog
			.getMessageNoID("STG5049L");

	final static String OPTIONS_TAB_TITLE = MessageLog
			.getMessageNoID("STG3175L");

	final static String ALERT_TAB_TITLE = MessageLog
			.getMessageNoID("STG4036L");

	final static String NO_REPORT_LABEL = MessageLog
			.getMessageNoID("STG5156L");

	final static String NO_SELECTION_LABEL = MessageLog
			.getMessageNoID("STG5170L");

	/**
	 * Written by checkMetrics just before a threshold request and read by handleResponse when the
	 * thresholds arrive, so the reply is stored under the same key that was requested.
	 */
	private short devType;

	/**
	 * removeTabAt, insertTab and setSelectedIndex fire change events that re-enter stateChanged.
	 * While this flag is set, those nested calls only record the tab index.
	 */
	private boolean tabSelectionInProgress = false;

	public ReportCreateOrEdit(CreateOrEditDDI ddi) {
		this.ddi = ddi;

		ddi.showEnabled = true;
		ddi.typeCode = 5;
		ddi.subType = 27;
	}

	/**
	 * A positive ID fetches that report asynchronously, so create runs later from handleResponse.
	 * Zero or a negative ID builds a blank report and creates the tabs at once.
	 */
	public void build(int ID) {
		if (ID > 0) {
			submitRetrieve(ID); // this will eventually call create()
		} else {
			makeNew(); // this will eventually call create()
		}
	}

	/**
	 * The header must be a Report, or the cast throws ClassCastException.
	 */
	public void build(CreateHeader createHeader) {
		report = (Report) createHeader;
		create();
	}

	/**
	 * Collects every tab into report. The selection tree is read only if it was built for the
	 * current type, subtype and dbms type. Otherwise setPrefs resets the request from preferences
	 * and drops selections that belong to the older type. For example, a user who changes the type
	 * on the report tab and saves without opening the selection tab goes through setPrefs. A
	 * selection failure is stored rather than thrown, so the remaining tabs still get collected.
	 */
	public CreateHeader getData() {
		exception = null;
		createHeaderPanel.getData();
		if (reportEditor.getData() && report.batchReport.grr.reportType > 0) {
			if (selectionEditor == null
					|| report.batchReport.grr.reportType != prevReportType
					|| report.batchReport.grr.reportSubtype != prevReportSubtype
					|| report.batchReport.grr.dbmsType != prevDbmsType) {
				setPrefs(report.batchReport.grr);
				// sets prefs and clears out old selections
			} else {
				try {
					selectionEditor.getData();
				} catch (GeneralException e) {
					exception = e;
				}
			}
		}
		// The options, schedule and alert editors are read even when the selection step failed.
		optionsEditor.getData();
		scheduleEditor.getData();
		report.alert = alertEditor.getData();
		// The space units are copied from the global setting on every save.
		report.batchReport.spaceUnits = Variables.spaceUnits;
		return report;
	}

	/**
	 * Looks up ReportPrefs by report type, copies its profile ID, and picks the row limit by
	 * subtype. Subtypes 13 and 82 share one limit, as do 42, 68 and 70, and any unlisted subtype
	 * leaves rowsToReturn as it was.
	 */
	private void setPrefs(GuiReportReq grr) {
		ReportPrefs prefs = ReportPrefsManager.getOne(grr.reportType);
		grr.profile = prefs.rpProfileID;
		//
		// set the max rows returned as per the prefs
		//
		switch (grr.reportSubtype) {
		case 8:
			grr.rowsToReturn = prefs.rpDirMaxRows;
			break;
		case 9:
			grr.rowsToReturn = prefs.rpDirGrpMaxRows;
			break;
		case 10:
			grr.rowsToReturn = prefs.rpFSMaxRows;
			break;
		case 11:
			grr.rowsToReturn = prefs.rpFSGrpMaxRows;
			break;
		case 12:
			grr.rowsToReturn = prefs.rpComputerMaxRows;
			break;
		case 13:
		case 82:
			grr.rowsToReturn = prefs.rpCompGrpMaxRows;
			break;
		case 14:
			grr.rowsToReturn = prefs.rpDomMaxRows;
			break;
		case 15:
			grr.rowsToReturn = prefs.rpNetMaxRows;
			break;
		case 16:
			grr.rowsToReturn = prefs.rpQuotaMaxRows;
			break;
		case 40:
			grr.rowsToReturn = prefs.rpDFMaxRows;
			break;
		case 41:
			grr.rowsToReturn = prefs.rpTSMaxRows;
			break;
		case 42:
		case 68:
		case 70:
			grr.rowsToReturn = prefs.rpTSGrpMaxRows;
			break;
		case 43:
			grr.rowsToReturn = prefs.rpDBMaxRows;
			break;
		case 44:
			grr.rowsToReturn = prefs.rpINMaxRows;
			break;
		case 45:
			grr.rowsToReturn = prefs.rpTBMaxRows;
			break;
		case 46:
			grr.rowsToReturn = prefs.rpTBGrpMaxRows;
			break;
		default:
			break;
		}

		// so we don't keep stale selections
		clearGrrSelectionData(grr);

		// select every metric for this type, if it is a metrics report
		if ((grr.reportType == 77)
				|| (grr.reportType == 79)) {
			// Report types 77 and 79 preselect every counter type for the subtype. Types 78 and 80
			// preselect every threshold type fetched with key 24 or 25, the same keys checkMetrics
			// requests.
			grr.selectedMetrics = PmUtilities.getCounterTypes(MetricsManager
					.getMetrics(grr.reportSubtype));
		} else if (grr.reportType == 78) {
			grr.selectedMetrics = ThresholdsManager
					.getThresholdTypes(ThresholdsManager
							.getThresholds(24));
		} else if (grr.reportType == 80) {
			grr.selectedMetrics = ThresholdsManager
					.getThresholdTypes(ThresholdsManager
							.getThresholds(25));
		}

		//
		// set the by subtype if it has not been already set.
		//
		if (grr.bySubtype <= 0 && (grr.reportSubtype == 12
				|| grr.reportSubtype == 73)) {
			grr.bySubtype = 75;
		}
	}

	/**
	 * Resets the fields filled by the selection tree. profile and rowsToReturn are left alone;
	 * stateChanged zeroes them separately and setPrefs overwrites them.
	 */
	public void clearGrrSelectionData(GuiReportReq grr) {
		grr.selectedResources = null;
		grr.selectedUsers = null;
		grr.selectedColumns = null;
		grr.columnFilters = null;
		grr.filtersIgnoreCase = false;
		grr.orFilters = false;
		grr.selectedObjects = null;
		grr.selectedMetrics = null;
		grr.pmSortOrder = null;
		grr.selectedComponents = null;
	}

	/**
	 * Checks the tabs in order and stops at the first failure. exceptionTabIndex is set before
	 * each check so that a thrown error leaves it on that tab, and it holds ALERT_TAB once
	 * everything passes. The local report shadows the field, so the checks read the header that
	 * was passed in.
	 */
	public void validate(CreateHeader newHeader) throws GeneralException {
		Report report = (Report) newHeader;
		// validate report tab
		if (report.batchReport.grr.reportType == 0) {
			ddi.exceptionTabIndex = REPORT_TAB;
			throw new GeneralException(MessageLog.getMessageNoTS("STG5156L"));
		}
		if (exception != null) {
			ddi.exceptionTabIndex = SELECTION_TAB;
			throw exception;
		}
		// validate options tab
		ddi.exceptionTabIndex = OPTIONS_TAB;
		// If the options box was filled for a different type or subtype, the options get a full
		// check and any pending chart settings are dropped, since they were made for the old kind.
		if (report.batchReport.grr.reportType != boxReportType
				|| report.batchReport.grr.reportSubtype != boxReportSubtype) {
			optionsEditor.validateData(true);
			report.batchReport.saveChartSettingsReq = null;
		} else {
			optionsEditor.validateData(false);
		}
		ddi.exceptionTabIndex = SCHEDULE_TAB;
		scheduleEditor.validate(report);
		ddi.exceptionTabIndex = ALERT_TAB;
		alertEditor.validateData();
	}

	/**
	 * Sends a Report that carries only the ID. The reply reaches handleResponse, which stores the
	 * full report and builds the tabs.
	 */
	private void submitRetrieve(int ID) {
		Report report = new Report(ddi.nlInfo);
		report.ID = ID;
		// make the request
		Request request = GuiRequest.newRequest((short) 27, report);
		request.flags = Request.MUST_COMPLETE;
		GuiClient.doRequest(this, request);
	}

	/**
	 * Blank report with an empty BatchReport and GuiReportReq, so every tab sees non-null objects.
	 * Unmanaged servers are excluded by default.
	 */
	private void makeNew() {
		report = new Report(ddi.nlInfo);
		report.batchReport = new BatchReport();
		report.batchReport.grr = new GuiReportReq();
		report.batchReport.grr.excludeUnmanagedServers = true;
		if (ddi.nlInfo == 37) {
			report.batchReport.grr.productCode = 2;
		}
		create();
	}

	public void setOldCreateHeader() {
		// The same kind of snapshot that handleResponse takes right after a retrieval.
		ddi.oldCreateHeader = (Report) report.clone();
	}

	/**
	 * Builds all five tabs in the index order of the constants. It needs report, batchReport and
	 * grr to be non-null, and it can run more than once, building fresh components each time. The
	 * selection tab holds a driver only when the report editor accepts its data and a report type
	 * is set; otherwise it holds a label, and the prev* fields are zeroed to match.
	 */
	private void create() {
		createHeaderPanel = new CreateHeaderPanel(report, this, ddi);
		tabs = new JTabbedPane();
		tabs.setFont(BaseTree.boldFont);

		reportEditor = new ReportSelector(report.batchReport.grr, ddi.nlInfo);
		Component reportComp = reportEditor.build();
		tabs.addTab(REPORT_TAB_TITLE, reportComp);

		// the if is basically to make sure we don't build the selection
		// tree until the report type and subtype have been part of
		// a non-canceled dialog.
		// the report type check is to make sure we don't do too much
		// work by checking the resource driver only if the reportType
		// is something other than none.
		if (reportEditor.getData() && report.batchReport.grr.reportType > 0) {
			setObjectType(); // tree root nodes
			selectionEditor = new ReportingSelectionDriver(null,
					report.batchReport.grr,
					ReportingTreeLabel.selectionServiceArray[report.batchReport.grr.reportType],
					objectName);
			tabs.addTab(SELECTION_TAB_TITLE, selectionEditor);
			prevReportType = report.batchReport.grr.reportType;
			prevReportSubtype = report.batchReport.grr.reportSubtype;
			prevDbmsType = report.batchReport.grr.dbmsType;
		} else {
			selectionEditor = null;
			JPanel panel = new JPanel(new BorderLayout());
			JLabel label;
			if (report.batchReport.grr.reportType > 0) {
				label = new JLabel(NO_SELECTION_LABEL);
			} else {
				label = new JLabel(NO_REPORT_LABEL);
			}
			panel.add(label, BorderLayout.CENTER);
			tabs.addTab(SELECTION_TAB_TITLE, panel);
			prevReportType = 0;
			prevReportSubtype = 0;
			prevDbmsType = 0;
		}

		optionsEditor = new ReportOptions(report, this);
		tabs.addTab(OPTIONS_TAB_TITLE, optionsEditor);
		// this call needs to be here so that in the report options
		// the history box will be populated if applicable
		boxReportType = 0;
		// Zeroing both box values makes setHistoryBox see a change, so the history box is always
		// filled for a restored report.
		boxReportSubtype = 0;
		if (report.batchReport.grr.reportType == 0) {
			optionsEditor.disableHistory();
		} else {
			setHistoryBox(true);
		}

		scheduleEditor = new JSgcScheduleCreateWhenData(ddi.nlInfo, ddi);
		Component scheduleComp = scheduleEditor.build(report);
		String nextDueOnString = MessageLog.getMessageNoID("GUI8222L");
		tabs.addTab(nextDueOnString, scheduleComp);

		// The alert editor gets object group 10, or 17 when nlInfo is 37.
		short objectGroupID = 10;
		if (ddi.nlInfo == 37) {
			objectGroupID = 17;
		}
		if (report.alert == null) {
			alertEditor = new JobAlertEditor(objectGroupID);
		} else {
			alertEditor = new JobAlertEditor(objectGroupID, report.alert);
		}
		tabs.addTab(ALERT_TAB_TITLE, alertEditor.getComponent());

		// Restores the last shown tab. The listener is added only afterwards, so this initial
		// selection does not run stateChanged.
		tabs.setSelectedIndex(ddi.tabIndex);
		createHeaderPanel.add(tabs, BorderLayout.CENTER);
		tabs.addChangeListener(this);
		ddi.panel = createHeaderPanel;
		ddi.show();
		createHeaderPanel.gettingFocus();
	}

	/**
	 * Takes everything from the new header except grr, which is kept from the current report
	 * because the report and selection editors were built on that object. Only the header, options
	 * and schedule editors are told about the new report.
	 */
	public void replace(CreateHeader newHeader) {
		Report newReport = (Report) newHeader;
		newReport.batchReport.grr = report.batchReport.grr;
		report = newReport;
		createHeaderPanel.replace(report);
		optionsEditor.replace(report);
		scheduleEditor.replace(report);
	}

	public void losingFocus() {
		createHeaderPanel.losingFocus();
	}

	public void gettingFocus() {
		createHeaderPanel.gettingFocus();
	}

	public void showTab(int tabIndex) {
		tabs.setSelectedIndex(tabIndex);
	}

	public CreateHeaderPanel getHeaderPanel() {
		return createHeaderPanel;
	}

	/**
	 * Handles several kinds of reply. A status above 4 is ignored, and so is any reply carrying a
	 * GuiChartSettingsReq. Metrics or thresholds are cached and then the tabs are built; anything
	 * else is a retrieved Report. For example, retrieving a type 78 report with thresholds not yet
	 * cached stores the report, then checkMetrics sets devType to 24 and sends a request. The
	 * second reply is an IThreshold[], which is stored under 24, and create runs then.
	 */
	public void handleResponse(short status, Response response) {
		if (status > 4) {
			return;
		}
		Object data = response.responseData;
		if (data instanceof GuiChartSettingsReq) {
			return;
		}
		if (data instanceof IMetric[][][]) {
			IMetric[][][] metrics = (IMetric[][][]) data;
			MetricsManager.putMetrics(metrics);
			create();
			return;
		}
		if (data instanceof IThreshold[]) {
			IThreshold[] thresholds = (IThreshold[]) data;
			ThresholdsManager.putThreshold(thresholds, devType);
			create();
			return;
		}

		report = (Report) response.responseData;
		ddi.oldCreateHeader = (Report) report.clone();

		int reportType = report.batchReport.grr.reportType;
		// For types 77 to 80, create is reached here only when the cache is already loaded.
		// Otherwise it waits for the second reply.
		switch (reportType) {
		case 77:
		case 78:
		case 79:
		case 80:
			boolean success = checkMetrics(reportType);
			if (!success) {
				return;
			}
		}
		// if getting the metrics worked, we will get here
		create();
	}

	/**
	 * ddi.tabIndex always follows the visible tab. Opening the selection tab rebuilds it when the
	 * type, subtype or dbms type differs from what it was built for, and that rebuild also
	 * discards the profile, row limit and selections. Opening the options tab refreshes the
	 * history box and the include-totals state.
	 */
	public void stateChanged(ChangeEvent event) {
		ddi.tabIndex = tabs.getSelectedIndex();
		
		if (tabSelectionInProgress) {
			//
			// Prevent reentrant calls.
			//
		} else {
			if (ddi.tabIndex == SELECTION_TAB) {
				boolean needSelections = reportEditor.getData();
				if (report.batchReport.grr.reportType != prevReportType
						|| report.batchReport.grr.reportSubtype != prevReportSubtype
						|| report.batchReport.grr.dbmsType != prevDbmsType) {
					tabSelectionInProgress = true; // support for reentrant call
					tabs.removeTabAt(SELECTION_TAB);
					report.batchReport.grr.profile = 0; // discard old profile
					report.batchReport.grr.rowsToReturn = 0; // discard max rows
					clearGrrSelectionData(report.batchReport.grr);
					if (needSelections
							&& report.batchReport.grr.reportType > 0) {
						setObjectType(); // tree root nodes
						selectionEditor = new ReportingSelectionDriver(
								null,
								report.batchReport.grr,
								ReportingTreeLabel.selectionServiceArray[report.batchReport.grr.reportType],
								objectName);
						tabs.insertTab(SELECTION_TAB_TITLE, null,
								selectionEditor, null, SELECTION_TAB);
						// Only the driver branch reselects the rebuilt tab, because removing the
						// selected tab moves the selection elsewhere.
						tabs.setSelectedIndex(SELECTION_TAB);
						prevReportType = report.batchReport.grr.reportType;
						prevReportSubtype = report.batchReport.grr.reportSubtype;
						prevDbmsType = report.batchReport.grr.dbmsType;
					} else {
						selectionEditor = null;
						JPanel panel = new JPanel(new BorderLayout());
						JLabel label;
						if (report.batchReport.grr.reportType > 0) {
							label = new JLabel(NO_SELECTION_LABEL);
						} else {
							label = new JLabel(NO_REPORT_LABEL);
						}
						panel.add(label, BorderLayout.CENTER);
						tabs.insertTab(SELECTION_TAB_TITLE, null, panel, null,
								SELECTION_TAB);
						prevReportType = 0;
						prevReportSubtype = 0;
						prevDbmsType = 0;
					}
					tabSelectionInProgress = false; // support for reentrant call
				}
			} else if (ddi.tabIndex == OPTIONS_TAB) {
				// clear any previous history setup so a stale one
				// is not used
				report.batchReport.grr.histSubtype = 0;
				// With false, the options editor is not asked to set its box index, and the box is
				// refilled only if the type, subtype or bySubtype changed since it was last
				// filled.
				setHistoryBox(false);
				report.batchReport.grr.selectedMetrics = null;

				// these subtypes do not support included totals
				if (report.batchReport.grr.reportSubtype == 11
						|| report.batchReport.grr.reportSubtype == 13
						|| report.batchReport.grr.reportSubtype == 145
						|| report.batchReport.grr.reportSubtype == 146) {
					optionsEditor.disableIncludeTotals = true;
					optionsEditor.includeTotals.setSelected(false);
				} else {
					optionsEditor.disableIncludeTotals = false;
				}
				// The include-totals checkbox is enabled or disabled only while the csv button is
				// selected.
				if (optionsEditor.csvButton.isSelected()) {
					if (optionsEditor.disableIncludeTotals) {
						optionsEditor.includeTotals.setEnabled(false);
					} else {
						optionsEditor.includeTotals.setEnabled(true);
					}
				}
				// set the computer sibling box to a valid value
				// if it changes.
				optionsEditor.resetComputerBox();
			}
		}
	}

	/**
	 * Fills the options history and chart choices from the table class named in
	 * GuiReportReq.guiClasses for the report type. It returns early when the type, subtype and
	 * bySubtype match the last fill. The box values are recorded before the class is loaded, so a
	 * failed load returns early and is not retried for the same values.
	 */
	private void setHistoryBox(boolean setBoxIndex) {
		// populates the history choice box with the correct things;
		// setBoxIndex is passed on to the options editor

		// get our current settings (these are the settings we intend to use)
		reportEditor.getData();
		GuiReportReq grr = report.batchReport.grr;
		if (grr.reportType == boxReportType
				&& grr.reportSubtype == boxReportSubtype
				&& grr.bySubtype == boxReportBySubtype) {
			return; // no change
		}
		// the selection changed, so any pending chart settings no longer apply
		report.batchReport.saveChartSettingsReq = null;
		boxReportType = grr.reportType;
		boxReportSubtype = grr.reportSubtype;
		boxReportBySubtype = grr.bySubtype;
		if (boxReportType == 0) {
			optionsEditor.disableHistory();
		} else {
			Class tableClass = null;
			try {
				tableClass = Class
						.forName(GuiReportReq.guiClasses[boxReportType][0]);
			} catch (Exception e) {
				System.err.println(e);
				e.printStackTrace();
				return;
			}
			// get the interfaces that the table implements
			// if the interface is not there we assume that the
			// table GUI does not support more that the text report
			boolean hasHistory = false;
			// getInterfaces lists only the interfaces that this class declares itself, so one
			// inherited from a superclass does not count as history support.
			Class[] interfaces = tableClass.getInterfaces();
			// these subtypes of report type 34 have no history
			if (boxReportType != 34
					|| (boxReportSubtype != 82
							&& boxReportSubtype != 12
							&& boxReportSubtype != 13 && boxReportSubtype != 14)) {

				for (int i = 0; i < interfaces.length; i++) {
					String name = interfaces[i].getName();
					if (name
							.equals("com.syrerio.itsrm.gui.HistoryChoiceInterface")) {
						hasHistory = true;
						break;
					}
					if (name
							.equals("com.syrerio.itsrm.gui.ExtendedHistoryChoiceInterface")) {
						hasHistory = true;
						break;
					}
				}
			}
			if (!hasHistory) {
				optionsEditor.disableHistory();
			} else {
				HistoryChoiceInterface table = null;
				try {
					Class[] argdef = { String.class, String.class,
							String.class, String.class };
					Constructor constr = tableClass.getConstructor(argdef);
					// The table is built through its four-String constructor only to ask for
					// choices, so the arguments are placeholders.
					Object[] args = { "x", "x", "x", "x" };
					table = (HistoryChoiceInterface) constr.newInstance(args);
				} catch (Exception e) {
					System.err.println(e);
					e.printStackTrace();
					return;
				}
				Object[] histArray = null;
				// have to check for extended interface first as it will
				// be valid for both types
				if (table instanceof ExtendedHistoryChoiceInterface) {
					histArray = ((ExtendedHistoryChoiceInterface) table)
							.getChoices(boxReportType, boxReportSubtype,
									boxReportBySubtype);
				} else {
					histArray = table.getChoices(boxReportType,
							boxReportSubtype);
				}
				Object[] chartArray = table.getCharts(boxReportType,
						boxReportSubtype);
				// History is turned off only when the table returns neither history choices nor
				// charts.
				if (histArray == null && chartArray == null) {
					optionsEditor.disableHistory();
				} else {
					String[] messageArray = null;
					byte[] labelArray = null;
					byte[] subtypeArray = null;
					String[] rangeMsgArray = null; // there may not be these
					byte[] rangeArray = null; // we check later

					String[] chartMsgArray = null;
					byte[] chartTypeArray = null;

					// histArray holds message IDs, labels and subtypes at indexes 0 to 2. Range
					// messages and ranges at 3 and 4 exist only when the array is longer than 3.
					// The string arrays are converted in place.
					if (histArray != null) {
						messageArray = (String[]) histArray[0];
						labelArray = (byte[]) histArray[1];
						subtypeArray = (byte[]) histArray[2];
						if (histArray.length > 3) {
							rangeMsgArray = (String[]) histArray[3];
							rangeArray = (byte[]) histArray[4];
						}
						// convert the message IDs to displayable strings
						for (int j = 0; j < messageArray.length; ++j) {
							messageArray[j] = adjustHistoryName(messageArray[j]);
						}
						if (rangeMsgArray != null) {
							for (int k = 0; k < rangeMsgArray.length; ++k) {
								rangeMsgArray[k] = MessageLog
										.getMessageNoID(rangeMsgArray[k]);
							}
						}
					}
					if (chartArray != null) {
						chartMsgArray = (String[]) chartArray[0];
						chartTypeArray = (byte[]) chartArray[1];
						for (int m = 0; m < chartMsgArray.length; ++m) {
							chartMsgArray[m] = adjustHistoryName(chartMsgArray[m]);
						}
					}
					optionsEditor.replaceHistoryArrays(messageArray,
							labelArray, subtypeArray, rangeMsgArray,
							rangeArray, setBoxIndex, chartMsgArray,
							chartTypeArray);
				}
			}
		}
	}

	/**
	 * Only an 8-character string is treated as a message ID and looked up, so an ID such as
	 * STG4153L is translated while any other text passes through unchanged. A null argument throws
	 * NullPointerException.
	 */
	public static String adjustHistoryName(String messageID) {
		String message = messageID;
		if (messageID.length() == 8) {
			message = MessageLog.getMessageNoID(messageID);
		}
		return message;
	}

	/**
	 * Picks the root-node label for the selection tree by subtype. Subtypes 27 and 76 share a
	 * label, and any other subtype gets the default label.
	 */
	private void setObjectType() {
		switch (report.batchReport.grr.reportSubtype) {
		case 6:
			objectName[0] = MessageLog.getMessageNoID("STG3122T");
			break;
		case 8:
			objectName[0] = MessageLog.getMessageNoID("STG3143L");
			break;
		case 9:
			objectName[0] = MessageLog.getMessageNoID("STG3116T");
			break;
		case 10:
			objectName[0] = MessageLog.getMessageNoID("STG3135T");
			break;
		case 11:
			objectName[0] = MessageLog.getMessageNoID("STG3124T");
			break;
		case 12:
			objectName[0] = MessageLog.getMessageNoID("STG1102L");
			break;
		case 13:
			objectName[0] = MessageLog.getMessageNoID("STG3125T");
			break;
		case 14:
			objectName[0] = MessageLog.getMessageNoID("STG1104L");
			break;
		case 15:
			objectName[0] = MessageLog.getMessageNoID("STG2038L");
			break;
		case 16:
			objectName[0] = MessageLog.getMessageNoID("STG0022T");
			break;
		case 27:
			objectName[0] = MessageLog.getMessageNoID("STG1240L");
			break;
		case 73:
			objectName[0] = MessageLog.getMessageNoID("STG4203L");
			break;
		case 74:
			objectName[0] = MessageLog.getMessageNoID("STG4201L");
			break;
		case 75:
			objectName[0] = MessageLog.getMessageNoID("STG4202L");
			break;
		case 76:
			objectName[0] = MessageLog.getMessageNoID("STG1240L");
			break;
		default:
			objectName[0] = MessageLog.getMessageNoID("STG5057L");
			break;
		}
	}

	/**
	 * Returns one help ID per tab constant, or null for any other index.
	 */
	public String getHelpID(int tab) {
		switch (tab) {
		case REPORT_TAB:
			return "mr20";
		case SELECTION_TAB:
			return "mr25";
		case OPTIONS_TAB:
			return "mr30";
		case SCHEDULE_TAB:
			return "mr35";
		case ALERT_TAB:
			return "mr40";
		default:
			return null;
		}
	}

	/**
	 * A pending chart request is dropped by setHistoryBox and validate whenever the report kind
	 * changes.
	 */
	public boolean isChartCustPending() {
		if (report.batchReport.saveChartSettingsReq != null) {
			return true;
		}
		return false;
	}

	/**
	 * Needs isChartCustPending to be true, otherwise saveChartSettingsReq is null and this throws.
	 * It stamps the batch ID into the request data before sending.
	 */
	public void saveChartCust(int batchId) {
		((GuiChartSettingsReq) (report.batchReport.saveChartSettingsReq.requestData)).batchId = batchId;
		Request req = report.batchReport.saveChartSettingsReq;
		GuiClient.doRequest(this, req);
	}

	/**
	 * Returns true when the metrics or threshold cache for the type is already loaded. Otherwise
	 * it sends the fetch and returns false, so handleResponse postpones create until the data
	 * arrives. For types 78 and 80, devType is set first so that the reply is cached under the key
	 * that was requested.
	 */
	private boolean checkMetrics(int reportType) {
		String username = GuiMain.getUserName();
		switch (reportType) {
		case 77:
		case 79:
			if (MetricsManager.isInitialized()) {
				return true;
			}
			Request request = MetricsManager.getGuiAllMetricsRequest(username);
			GuiClient.doRequest(this, request);
			return false;
		case 78:
			devType = 24;
			if (ThresholdsManager.isInitialized(devType)) {
				return true;
			}
			request = ThresholdsManager.getGuiThresholdRequest(devType, username);
			GuiClient.doRequest(this, request);
			return false;
		case 80:
			devType = 25;
			if (ThresholdsManager.isInitialized(devType)) {
				return true;
			}
			request = ThresholdsManager.getGuiThresholdRequest(devType, username);
			GuiClient.doRequest(this, request);
			return false;
		}

		return false;
	}

	/**
	 * The job name is valid exactly when the options editor accepts it as a file mask.
	 */
	public boolean isValidName(String jobName) {
		boolean valid = true;

		valid = optionsEditor.validateFileMask(jobName);

		return valid;
	}
}
