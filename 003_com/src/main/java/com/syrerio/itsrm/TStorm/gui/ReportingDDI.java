/*
 * Builds and runs the tabbed display for a reporting tree node. Tab 0 holds the selection panel,
 * and each later tab holds a report, chart or builder-made object; each later tab is mirrored by a
 * TabNode in a doubly linked list, where node n belongs to tab n. Report panels are made by
 * reflection from the class named in GuiReportReq.guiClasses. For some report types, reDisplay
 * first asks the server for metric or threshold caches and returns; handleResponse stores them and
 * calls reDisplay again. While shown, this object enables the shared GuiMain save, export and
 * print items and listens to them, and losingFocus releases them again.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.table.SortableDataViewModel;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.ThresholdsManager;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSavedReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.ReportPrefs;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MetricValue;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.PrintOptions;
import com.syrerio.itsrm.common.TableCellStrings;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.ChangeManager;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.ExportTableData;
import com.syrerio.itsrm.gui.FlexibleTable;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.HistoryChoiceInterface;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.gui.PrintComponent;
import com.syrerio.itsrm.gui.PrintOutputChooser;
import com.syrerio.itsrm.gui.PrintPreviewPanel;
import com.syrerio.itsrm.gui.PrintPreviewable;
import com.syrerio.itsrm.gui.PrintTableData;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.Printable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** 
 * The extended data display info for the reporting trees.
 */
public class ReportingDDI extends SavedReportDDI implements ActionListener ,ChangeListener
		,GuiRequestor,ObjectChangeListener
{

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp.\n" +
        "5608-VC3\n" +
        "(C)Copyright Example Corp. 2005, 2008 All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Set as the constructor's last step, so it holds the final description it built;
	 * addFirstReport uses it as the first report tab's tooltip, so a later rename of a saved
	 * report does not change that tooltip.
	 */
	String firstReportDescription;
	
	/**
	 * Null until reDisplay builds it and again after panelToBeNulled. Index 0 is the selection tab
	 * and index n above 0 is node n counted from tabNodeHead, so every list change must match a
	 * tab insert or removal at the same position.
	 */
	JTabbedPane tabPanel;
	
	/**
	 * Head of the TabNode list; walks from here count nodes starting at 1 to reach the node for a
	 * tab index, so node order must always equal tab order.
	 */
	TabNode tabNodeHead;
	
	/**
	 * Last node of the list, kept so appends need no walk; cleared when closing a tab leaves the
	 * list empty.
	 */
	TabNode tabNodeTail;
	
	/**
	 * Class of the report panel most recently built by makeReport, not of any particular tab;
	 * goingAway looks up cleanUp on it.
	 */
	Class rClass;
	
	/**
	 * Report panel most recently built by makeReport; goingAway invokes cleanUp on this instance.
	 */
	JPanel repPanel;
	
	/**
	 * Single-slot message argument for the selection tab tip, also handed to
	 * ReportingSelectionDriver; the constructor fills it before building the tip.
	 */
	Object[] objectName;
	
	/**
	 * Tab to select when the panel is rebuilt: panelToBeNulled saves it and rebuild applies it. A
	 * value above 0 also makes reDisplay put an empty placeholder on tab 0 instead of building the
	 * selection driver.
	 */
	int selectedIndex;
	
	/**
	 * When true, makeTab inserts and selects tabs without calling show; it is set when the global
	 * tabToDisplay preference is 2.
	 */
	public boolean jumpToChart;
	
	/**
	 * Copied from the ReportingTreeNode; 4 makes the constructor take the tab title from the
	 * report type label (except types 78 and 80), and the value is passed on to
	 * ReportingSelectionDriver.
	 */
	private int selectionServices;
	
	/** the product to which this tree node belongs. */
	protected byte productCode;

	/**
	 * When true, the next reDisplay calls addFirstReport once and clears the flag, so the first
	 * report appears without the user running the selection.
	 */
	private boolean jumpStart;
	
	/**
	 * True while this object is registered on the GuiMain save items and button; reDisplay adds
	 * and losingFocus removes listeners only on a change of this flag, so they stay paired.
	 */
	private boolean saveEnabled;
	
	/**
	 * True while this object listens to the export item; the flag keeps the listener from being
	 * added twice, and printData reads it to decide which output formats to allow.
	 */
	private boolean exportEnabled;
	
	/**
	 * Mirrors the print item's enabled state only; no listener is attached for print.
	 */
	private boolean printEnabled;
	
	/**
	 * True after reDisplay registers with ChangeManager; goingAway removes the registration only
	 * when it is set.
	 */
	private boolean changeListening;
	
	/** saveAs variable; setting in the actionPerformed method and used in save method. */
	private boolean saveAs;
	
	/**
	 * Raised around each internal show call; losingFocus returns at once while it is true, so a
	 * losingFocus that arrives during this object's own show does not save preferences or drop the
	 * menu listeners.
	 */
	private boolean showing;
	
	/** a variable to indicate an installed product exists for the report type. */
	protected boolean productAvailable = true;  // by default
	
	boolean selectionError;
	
	/**
	 * Set when reDisplay puts a placeholder on tab 0; checkTab then builds the real
	 * ReportingSelectionDriver the first time tab 0 is selected.
	 */
	boolean listNeeded;  // in case user jumps to chart (eg, history)
	
	/**
	 * Tooltip, title and first-report title are fixed in the constructor and reused whenever tab 0
	 * or tab 1 is recreated.
	 */
	String selectionTabTip;
	String selectionTabTitle;
	String reportTabTitle; // may be different from selectiontabTitle
	
	/**
	 * Null while tab 0 is a placeholder and after panelToBeNulled; losingFocus, panelToBeNulled
	 * and save each call into it only when it is set.
	 */
	ReportingSelectionDriver selectionPanel;
	
	/**
	 * Labels are looked up once when the class loads: CHART titles every chart tab, CHARTPOPUP is
	 * the chart button tip, and EXPORT and PRINT are the menu tips set when those items are
	 * enabled.
	 */
	static final String CHART = MessageLog.getMessageNoID("STG5052L");
	
	static final String CHARTPOPUP = MessageLog.getMessageNoID("STG2091T");
	
	static final String EXPORT = MessageLog.getMessageNoID("GUI5077T");
	
	static final String PRINT = MessageLog.getMessageNoID("GUI5205T");
	
	// for dynamic update of reports
	static final String ROWS = MessageLog.getMessageNoID("STG5262L"); 
	
	/**
	 * Node levels up to this value mark report tabs (1 for the first report, parent level plus 1
	 * for drill-downs); checkTab treats higher levels as chart or object tabs.
	 */
	static final int MAX_REPORT_NODE = 776;
	
	/**
	 * Level given to chart nodes and to panels added by addTab; the insertion walks skip these
	 * after a report so they stay grouped right after it.
	 */
	static final int CHART_NODE = 777;
	
	/**
	 * Level given to builder-made object tabs, grouped after their report like chart nodes.
	 */
	static final int OBJECT_NODE = 999;
	
	/**
	 * One constraints object shared by makeTab and addRowCount; addRowCount adds its label with
	 * whatever values makeTab left, so makeTab must reset gridwidth to REMAINDER after using it.
	 */
	private GridBagConstraints gbc = new GridBagConstraints();
	
	/** The constructor for saved report. */
	public ReportingDDI(GuiSavedReportReq gsrr,BaseTreeNode treeNodeIn)
	{
		// Builds everything from the saved report's request first, then replaces the description
		// with creator.name and forces a jump start, so a saved report opens straight on its first
		// report tab.
		this(gsrr.grr,treeNodeIn);
		this.gsrr = gsrr;
		setDescription(gsrr.creator+"."+gsrr.getName());
		// Index 1 makes reDisplay use a placeholder on tab 0 and reselect the first report tab
		// after a rebuild.
		selectedIndex = 1;
		jumpStart = true;
	}

	/** The constructor for non-saved report. */
	public ReportingDDI(GuiReportReq grr,BaseTreeNode treeNodeIn)
	{
		this.grr = grr;
		// When the needed product is missing, the rest of the setup is skipped and reDisplay
		// returns at once, so nothing is shown for this node.
		productAvailable = isProductAvailable(grr);
		
		if (!productAvailable)
		{
			return;
		}
		
		treeNode = treeNodeIn;
		// Both casts require treeNodeIn to be a ReportingTreeNode; any other node type throws
		// ClassCastException here.
		selectionServices = ((ReportingTreeNode)treeNode).selectionServices;
		productCode = ((ReportingTreeNode)treeNode).productCode;
		displayInScrollPane = false;  // consequently, does not need to be nulled
		
		// if the subtypeTreeLabels[] and guiClasses[] entries are the same string object, the description is empty; otherwise use combination of both.
		setDescription(GuiReportReq.guiClasses[grr.reportType][2] == GuiReportReq.subtypeTreeLabels[grr.reportSubtype][0]?
				"":
				MessageLog.getMessageNoID(GuiReportReq.guiClasses[grr.reportType][2])+
					GuiUtil.getString("COLON")+
					MessageLog.getMessageNoID(GuiReportReq.subtypeTreeLabels[grr.reportSubtype][0]));
		
		// Allocated before the title branch because every branch writes its single slot, and the
		// tab tip built below reads it.
		objectName = new Object[1];
		
		// the tab title and object name depend on the selection services of the tree node
		if(selectionServices == 4)
		{
			// the report tab takes its title from the report type label
			if(grr.reportType != 78 && 
				grr.reportType != 80)
			{
				// For selection service 4 the report type's own label serves as tab title and
				// object name, and it becomes the description when the combined description above
				// came out empty.
				reportTabTitle = MessageLog.getMessageNoID(GuiReportReq.guiClasses[grr.reportType][2]);  // the title to be used for the 'report' tab
				if(getDescription().equals(""))
				{
					setDescription(reportTabTitle);
				}
				objectName[0] = reportTabTitle;

			}
			else
			{
				// Types 78 and 80 take their title from the subtype table even under selection
				// service 4.
				setTabTitleAndObjectName();
			}
		}
		else
		{
			setTabTitleAndObjectName();
		}
		// Read after all description changes above, so it holds either the combined text or the
		// type label.
		firstReportDescription = getDescription();  // will need if user changes name of saved report
        // One combination of subtype 15, type 31 and profile 24 gets a fixed help id; every other
        // request starts from column 4 of guiClasses.
        if (grr.reportSubtype == 15 && 
            grr.reportType == 31 && grr.profile == 24)
        {
            // special help id for this system report
            helpID = "mrsys1"; 
        }
	    else{
			helpID = GuiReportReq.guiClasses[grr.reportType][4];
			// Two placeholder values in that column are resolved further: one through the
			// performance help lookup, the other by subtype through getSSReportHelpId.
			if (helpID.equals("PM_REPORT_HELP_ID"))
			{
				helpID = getPmReportHelpId(grr); // We need to return proper id here according to the subtype

			}
			else if (helpID.equals("SUBSYSTEM_REPORT_HELP_ID"))
			{
				helpID = getSSReportHelpId(grr);
			}
	    }
		// The tip message takes objectName as its argument, so objectName must be filled before
		// this line.
		selectionTabTip = MessageLog.getMessageNoID("STG5010L",objectName);
		selectionTabTitle = MessageLog.getMessageNoID("STG5049L");

		// A non-zero tabToDisplay in the global preferences means the report is opened at a later
		// tab; 2 also sets jumpToChart. A profile of 0 makes setJumpPrefs copy the stored profile
		// and row limit for this report type into the request.
		if (GuiMain.prefs.tabToDisplay != 0)
		{  // user jumps to history or chart
			selectedIndex = 1;  // can't get it at first report
			jumpStart = true;
			if (GuiMain.prefs.tabToDisplay == 2) jumpToChart = true;
			if (grr.profile == 0) setJumpPrefs();
		}
	}
	
	/**
	 * Chooses the selection-tab argument and the first report tab title from the report subtype.
	 * Several subtypes share a pair; subtypes 18, 77, 78, 89, 90, 129 and 163 split on type 111,
	 * 128 splits on type 112, and 130, 160 and 161 split on types 112 and 89. Any subtype not
	 * listed gets the default pair.
	 */
	private void setTabTitleAndObjectName(){

		switch(grr.reportSubtype)
		{
		case 6:
			objectName[0] = MessageLog.getMessageNoID("STG3122T");
			reportTabTitle = MessageLog.getMessageNoID("STG3123L");
			break;
		case 8:
			objectName[0] = MessageLog.getMessageNoID("STG3143L");
			reportTabTitle = MessageLog.getMessageNoID("STG2016L");
			break;
		case 9:
			objectName[0] = MessageLog.getMessageNoID("STG3116T");
			reportTabTitle = MessageLog.getMessageNoID("STG3117L");
			break;
		case 10:
			objectName[0] = MessageLog.getMessageNoID("STG3135T");
			reportTabTitle = MessageLog.getMessageNoID("STG1006L");
			break;
		case 11:
			objectName[0] = MessageLog.getMessageNoID("STG3124T");
			reportTabTitle = MessageLog.getMessageNoID("STG4032L");
			break;
		case 12:
			objectName[0] = MessageLog.getMessageNoID("STG1102L");
			reportTabTitle = MessageLog.getMessageNoID("STG4041L");
			break;
		case 13:
			objectName[0] = MessageLog.getMessageNoID("STG3125T");
			reportTabTitle = MessageLog.getMessageNoID("STG3012L");
			break;
		case 14:
			objectName[0] = MessageLog.getMessageNoID("STG1104L");
			reportTabTitle = MessageLog.getMessageNoID("STG5004L");
			break;
		case 15:
			objectName[0] = MessageLog.getMessageNoID("STG2038L");
			reportTabTitle = MessageLog.getMessageNoID("STG2038L");
			break;				
		case 16:
			objectName[0] = MessageLog.getMessageNoID("STG0022T");
			reportTabTitle = MessageLog.getMessageNoID("STG3154L");
			break;
		case 18:
		case 77:
		case 78:
		case 89:
		case 90:
		case 129:
		case 163:
			// Both branches end with their own break, so control never reaches case 27; for
			// example subtype 77 with type 111 gets the first pair and with any other type the
			// second.
			if(grr.reportType == 111)
			{
				objectName[0] = MessageLog.getMessageNoID("STG4202L");
				reportTabTitle = MessageLog.getMessageNoID("STG4198L");
				break;
			}
			else 
			{		
				objectName[0] = MessageLog.getMessageNoID("STG4201L");
				reportTabTitle = MessageLog.getMessageNoID("STG4191L");
				break;
			}
		case 27:
			objectName[0] = MessageLog.getMessageNoID("STG1240L");
			reportTabTitle = MessageLog.getMessageNoID("STG1004L");
			break;
		case 30:
			objectName[0] = MessageLog.getMessageNoID("STG2019L");
			reportTabTitle = MessageLog.getMessageNoID("STG2020L");
			break;	
		case 40:
			objectName[0] = MessageLog.getMessageNoID("STG5178L");
			reportTabTitle = MessageLog.getMessageNoID("STG5186L");
			break;
		case 41:
			objectName[0] = MessageLog.getMessageNoID("STG5177L");
			reportTabTitle = MessageLog.getMessageNoID("STG5187L");
			break;
		case 42:
			objectName[0] = MessageLog.getMessageNoID("STG5172L");
			reportTabTitle = MessageLog.getMessageNoID("STG5188L");
			break;
		case 43:
			objectName[0] = MessageLog.getMessageNoID("STG5176L");
			reportTabTitle = MessageLog.getMessageNoID("STG5189L");
			break;
		case 44:
			objectName[0] = MessageLog.getMessageNoID("STG5174L");
			reportTabTitle = MessageLog.getMessageNoID("STG5190L");
			break;
		case 45:
			objectName[0] = MessageLog.getMessageNoID("STG5196L");
			reportTabTitle = MessageLog.getMessageNoID("STG5191L");
			break;
		case 46:
			objectName[0] = MessageLog.getMessageNoID("STG5173L");
			reportTabTitle = MessageLog.getMessageNoID("STG5197L");
			break;
		case 61:
			objectName[0] = MessageLog.getMessageNoID("STG6023L");
			reportTabTitle = MessageLog.getMessageNoID("STG6024L");
			break;
		case 62:
			objectName[0] = MessageLog.getMessageNoID("STG6025L");
			reportTabTitle = MessageLog.getMessageNoID("STG6026L");
			break;
		case 65:
			objectName[0] = MessageLog.getMessageNoID("STG5175L");
			reportTabTitle = MessageLog.getMessageNoID("STG6032L");
			break;	
		case 67:
			objectName[0] = MessageLog.getMessageNoID("STG6027L");
			reportTabTitle = MessageLog.getMessageNoID("STG6020L");
			break;	
		case 68:
			objectName[0] = MessageLog.getMessageNoID("STG6021L");
			reportTabTitle = MessageLog.getMessageNoID("STG6022L");
			break;	
		case 69:
			objectName[0] = MessageLog.getMessageNoID("STG5174L");
			reportTabTitle = MessageLog.getMessageNoID("STG5190L");
			break;
		case 70:
			objectName[0] = MessageLog.getMessageNoID("STG6030L");
			reportTabTitle = MessageLog.getMessageNoID("STG6031L");
			break;
		case 72:
			objectName[0] = MessageLog.getMessageNoID("STG5178L");
			reportTabTitle = MessageLog.getMessageNoID("STG5186L");
			break;
		case 73:
			objectName[0] = MessageLog.getMessageNoID("STG4203L");
			reportTabTitle = MessageLog.getMessageNoID("STG4199L");
			break;
		case 74:
			objectName[0] = MessageLog.getMessageNoID("STG4201L");
			reportTabTitle = MessageLog.getMessageNoID("STG4197L");
			break;
		case 75:
		case 109:
			objectName[0] = MessageLog.getMessageNoID("STG7620L");
			reportTabTitle = MessageLog.getMessageNoID("STG7743L");
			break;
		case 76:
			objectName[0] = MessageLog.getMessageNoID("STG1240L");
			reportTabTitle = MessageLog.getMessageNoID("STG1004L");
			break;
		case 82:
			objectName[0] = MessageLog.getMessageNoID("STG1136L");
			reportTabTitle = MessageLog.getMessageNoID("STG1149L");
			break;
		case 91:
			objectName[0] = MessageLog.getMessageNoID("STG7607L");
			reportTabTitle = MessageLog.getMessageNoID("STG7608L");
			break;
		case 92:
			objectName[0] = MessageLog.getMessageNoID("STG7609L");
			reportTabTitle = MessageLog.getMessageNoID("STG7610L");
			break;
		case 93:
			objectName[0] = MessageLog.getMessageNoID("STG7611L");
			reportTabTitle = MessageLog.getMessageNoID("STG7612L");
			break;
		case 94:
			objectName[0] = MessageLog.getMessageNoID("STG7613L");
			reportTabTitle = MessageLog.getMessageNoID("STG7614L");
			break;
		case 95:
			objectName[0] = MessageLog.getMessageNoID("STG7615L");
			reportTabTitle = MessageLog.getMessageNoID("STG7616L");
			break;
		case 96:
			objectName[0] = MessageLog.getMessageNoID("STG7617L");
			reportTabTitle = MessageLog.getMessageNoID("STG7618L");
			break;
		case 97:
			objectName[0] = MessageLog.getMessageNoID("STG7620L");
			reportTabTitle = MessageLog.getMessageNoID("STG7621L");
			break;
		case 98:
		case 107:
			objectName[0] = MessageLog.getMessageNoID("STG7701L");
			reportTabTitle = MessageLog.getMessageNoID("STG7700L");
			break;
		case 101:
			objectName[0] = MessageLog.getMessageNoID("STG1136L");
			reportTabTitle = MessageLog.getMessageNoID("STG3913L");
			break;
		case 102:
			objectName[0] = MessageLog.getMessageNoID("STG3925L");
			reportTabTitle = MessageLog.getMessageNoID("STG3914L");
			break;
		case 103:
			objectName[0] = MessageLog.getMessageNoID("STG3925L");
			reportTabTitle = MessageLog.getMessageNoID("STG3915L");
			break;
		case 104:
			objectName[0] = MessageLog.getMessageNoID("STG3925L");
			reportTabTitle = MessageLog.getMessageNoID("STG3916L");
			break;
		case 105:
			objectName[0] = MessageLog.getMessageNoID("STG2702L");
			reportTabTitle = MessageLog.getMessageNoID("STG9421L");
			break;
		case 106:
			objectName[0] = MessageLog.getMessageNoID("STG7611L");
			reportTabTitle = MessageLog.getMessageNoID("STG7612L");
			break;
		case 110:
			objectName[0] = MessageLog.getMessageNoID("STG2708L");  // switch (Performance)
			reportTabTitle = MessageLog.getMessageNoID("STG1033L");
			break;
		case 115:
			objectName[0] = MessageLog.getMessageNoID("STG8742L");
			reportTabTitle = MessageLog.getMessageNoID("STG8751L");
			break;
		case 116:
			objectName[0] = MessageLog.getMessageNoID("STG7737L");
			reportTabTitle = MessageLog.getMessageNoID("STG7734L");
			break;
		case 117:
			objectName[0] = MessageLog.getMessageNoID("STG8018L");
			reportTabTitle = MessageLog.getMessageNoID("STG8750L");
			break;
		case 124:
			objectName[0] = MessageLog.getMessageNoID("STG8739L");
			reportTabTitle = MessageLog.getMessageNoID("STG5547L");			
			break;
		case 125:
			objectName[0] = MessageLog.getMessageNoID("STG8935L");
			reportTabTitle = MessageLog.getMessageNoID("STG5547L");			
			break;
		case 127:
			objectName[0] = MessageLog.getMessageNoID("STG1005L");
			reportTabTitle = MessageLog.getMessageNoID("STG1005L");			
			break;
		case 128:
			// Type 112 gets the same pair as subtype 162; any other type gets the subtype 12 pair.
			if (grr.reportType == 112)
			{
				objectName[0] = MessageLog.getMessageNoID("STG8833L");
				reportTabTitle = MessageLog.getMessageNoID("STG6200L");
				break;
			}
			objectName[0] = MessageLog.getMessageNoID("STG1102L");
			reportTabTitle = MessageLog.getMessageNoID("STG4041L");
			break;
		case 130:
		case 160:
		case 161:
			// Checked in order: type 112 first, then 89, then a third pair; subtype 160 with type
			// 89 gets the same pair as subtype 18 with a type other than 111.
			if (grr.reportType == 112)
			{
				objectName[0] = MessageLog.getMessageNoID("STG8833L");
				reportTabTitle = MessageLog.getMessageNoID("STG6200L");
				break;
			}
			if (grr.reportType == 89)
			{
				objectName[0] = MessageLog.getMessageNoID("STG4201L");
				reportTabTitle = MessageLog.getMessageNoID("STG4191L");
				break;
			}
			objectName[0] = MessageLog.getMessageNoID("STG8934L");
			reportTabTitle = MessageLog.getMessageNoID("STG4198L");
			break;
		case 133:
			objectName[0] = MessageLog.getMessageNoID("STG3925L");
			reportTabTitle = MessageLog.getMessageNoID("STG3913L");
			break;
		case 134:
			objectName[0] = MessageLog.getMessageNoID("STG3925L");
			reportTabTitle = MessageLog.getMessageNoID("STG3915L");
			break;
		case 135:
			objectName[0] = MessageLog.getMessageNoID("STG3925L");
			reportTabTitle = MessageLog.getMessageNoID("STG3914L");
			break;
		case 138:
			objectName[0] = MessageLog.getMessageNoID("STG5174L");
			reportTabTitle = MessageLog.getMessageNoID("STG5190L");
			break;
		case 140:
			objectName[0] = MessageLog.getMessageNoID("STG5502L");
			reportTabTitle = MessageLog.getMessageNoID("STG5500L");
			break;
		case 141:
			objectName[0] = MessageLog.getMessageNoID("STG3125T");
			reportTabTitle = MessageLog.getMessageNoID("STG3012L");
			break;
		case 142:
			objectName[0] = MessageLog.getMessageNoID("STG1136L");
			reportTabTitle = MessageLog.getMessageNoID("STG1149L");
			break;
		case 143:
			objectName[0] = MessageLog.getMessageNoID("STG5176L");
			reportTabTitle = MessageLog.getMessageNoID("STG5189L");
			break;
		case 145:
			objectName[0] = MessageLog.getMessageNoID("STG5502L");
			reportTabTitle = MessageLog.getMessageNoID("STG5500L");
			break;
		case 146:
			objectName[0] = MessageLog.getMessageNoID("STG5502L");
			reportTabTitle = MessageLog.getMessageNoID("STG5500L");
			break;
		case 147:
			objectName[0] = MessageLog.getMessageNoID("STG1004L");
			reportTabTitle = MessageLog.getMessageNoID("STG1004L");
			break;
		case 148:
			objectName[0] = MessageLog.getMessageNoID("STG1004L");
			reportTabTitle = MessageLog.getMessageNoID("STG1004L");
			break;
		case 149:
			objectName[0] = MessageLog.getMessageNoID("STG8742L");
			reportTabTitle = MessageLog.getMessageNoID("STG8751L");
			break;
		case 150:
			objectName[0] = MessageLog.getMessageNoID("STG8742L");
			reportTabTitle = MessageLog.getMessageNoID("STG8751L");
			break;
		case 155:
			objectName[0] = MessageLog.getMessageNoID("STG3323T");
			reportTabTitle = MessageLog.getMessageNoID("STG3325L");
			break;
		case 156:
			objectName[0] = MessageLog.getMessageNoID("STG9209L");
			reportTabTitle = MessageLog.getMessageNoID("STG9213L");
			break;
		case 157:
			objectName[0] = MessageLog.getMessageNoID("STG9212L");
			reportTabTitle = MessageLog.getMessageNoID("STG9211L");
			break;
		case 162:
			objectName[0] = MessageLog.getMessageNoID("STG8833L");
			reportTabTitle = MessageLog.getMessageNoID("STG6200L");			
			break;
			
		// Unlisted subtypes share one generic pair.
		default:
			objectName[0] = MessageLog.getMessageNoID("STG6052L");
			reportTabTitle = MessageLog.getMessageNoID("STG6053L");
			break;
		}

	}
	/** this method calls GuiUtil.isInstalled to check that a needed product is installed. 
	 * Note that some reports do not require a product - see guiClasses[][5] in GuiReportReq.
	 */
	public static boolean isProductAvailable(GuiReportReq grr)
	{
		// Column 5 of guiClasses holds the needed product code as a decimal string and null means
		// no product is needed; GuiUtil.isInstalled is given a message id and the main window. A
		// non-numeric entry would make parseInt throw NumberFormatException.
		boolean available = true;     // some reports don't require a product - see guiClasses[][5] in GuiReportReq
		String product = GuiReportReq.guiClasses[grr.reportType][5];
		if (product != null)
		{
			int productCode = Integer.parseInt(product);
			available = GuiUtil.isInstalled(productCode,"GUI0267T",GuiMain.pGuiMain);
		}
		return(available);
	}
	/** 
	 * when user jumps to report, need to set up certain variables from the report preferences.
	 */
	protected void setJumpPrefs()
	{
		// Copies the stored profile for this report type into the request, then the matching
		// maximum-rows preference for the listed subtypes, leaving rowsToReturn unchanged for
		// others. For type 67, bySubtype becomes 75 when the subtype is 12 or 73 and 12 otherwise;
		// for example subtype 40 of type 67 gets rpDFMaxRows and bySubtype 12.
		ReportPrefs prefs =  ReportPrefsManager.getOne(grr.reportType);
			
		grr.profile = prefs.rpProfileID;
		switch (grr.reportSubtype)
		{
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
		case 82:
			grr.rowsToReturn = prefs.rpComputerMaxRows;
			break;
		case 13:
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
		if (grr.reportType == 67)
		{
			switch (grr.reportSubtype)
			{
			case 12:
			case 73:
				grr.bySubtype = 75;
				break;
			default:
				grr.bySubtype = 12;
				break;
			}
		}
	}
	
	/**
	 * Releases the shared menu state when another display takes over: stores selections for
	 * unsaved reports, unhooks and disables the save items, disables export and enables print.
	 */
	@Override
	public void losingFocus()
	{
		if (showing) return;
		if (selectionPanel != null && gsrr == null) selectionPanel.setPrefs();// Update prefs if nonsaved report.
		// Paired with the registration in reDisplay; the flag stops a second removal.
		if (saveEnabled)
		{
			saveEnabled = false;
			GuiMain.fileSave.setEnabled(false);
			GuiMain.fileSaveAs.setEnabled(false);
			GuiMain.saveButton.setEnabled(false);
			GuiMain.fileSave.setToolTipText(null);
			GuiMain.fileSaveAs.setToolTipText(null);
			GuiMain.fileSave.removeActionListener(this);
			GuiMain.fileSaveAs.removeActionListener(this);
			GuiMain.saveButton.removeActionListener(this);
		}
		disableExport();
		enablePrint();
	}
	
	/**
	 * Called when the display panel is discarded. It stores the selected tab for rebuild and drops
	 * tabPanel. It calls getData on the selection driver and ignores any GeneralException before
	 * dropping the driver. The TabNode list is kept, so the next reDisplay can recreate the tabs
	 * from it.
	 */
	@Override
	public void panelToBeNulled()
	{
		if (tabPanel != null)
		{
			selectedIndex = tabPanel.getSelectedIndex();
			tabPanel = null;
			if (selectionPanel != null)
			{
				try
				{
					selectionPanel.getData();
				}
				catch (GeneralException e)
				{
				}
				selectionPanel = null;
			}
		}
	}
	
	/**
	 * Final teardown: unregisters from ChangeManager and sends the partition tokens of the whole
	 * list for deletion. For each node of type 68 or 77 to 80, it calls a no-argument cleanUp on
	 * repPanel, the last-built report panel, once per matching node. A missing method is logged
	 * and other reflection failures are printed and ignored.
	 */
	@Override
	public void goingAway()
	{
		if (changeListening) ChangeManager.removeListener(this);
		deletePartitions(tabNodeHead);
        // execute cleanUp method for certain report class types
        if (tabNodeHead != null)
        {
            TabNode tabNode = tabNodeHead;
            while (tabNode != null)
            {
                if ((tabNode.grr != null) && (( tabNode.grr.reportType == 68)
                 || (tabNode.grr.reportType == 77) 
                 || (tabNode.grr.reportType == 78)
                 || (tabNode.grr.reportType == 79)
                 || (tabNode.grr.reportType == 80)))
                {
                    try 
                    {
                       // Null argument-type and argument arrays select and invoke the no-argument
                       // overload of cleanUp.
                       Class[] argdef = null;
                       Object[] args = null;
                       try
                       {
                            Method methd = rClass.getMethod("cleanUp",argdef);
                            methd.invoke(repPanel,args); 
                       }
                       catch( NoSuchMethodException e)
                       {
                            System.err.println("ReportingDDI-cleanUp() method doesnt exist for this reportType:" + tabNode.grr.reportType);
                            e.printStackTrace();
                       }                     
                    }
                    catch(Exception e)
                    {
                        System.err.println(e);
                        e.printStackTrace();
                    }       
                }
               tabNode = tabNode.next;
            }
        }	
	}
	
	/**
	 * Shows this display, building the tab panel on first use or after panelToBeNulled. For types
	 * 77 to 80 a missing cache makes it send one request with this object as requestor and return;
	 * handleResponse fills the cache and calls back here. Type 78 needs both threshold and metric
	 * caches, so it can take two round trips. Once the panel exists it may start the first report,
	 * then shows, syncs menus for the selected tab and registers its listeners once.
	 */
	@Override
	public void reDisplay()
	{

		if (!productAvailable) return;

		// load the metric and threshold caches needed by the report before displaying it
		String username = GuiMain.getUserName();
		switch(grr.reportType)
		{
		case 77:
		case 79:
			if( !MetricsManager.isInitialized() )
			{
				Request request = MetricsManager.getGuiAllMetricsRequest(username);
				GuiClient.doRequest(this, request);
				return;// redisplayed when the response arrives
			}
			break;
		case 78:
		{
			// Device type 24 is the value handleResponse uses when storing thresholds for type 78,
			// so isInitialized becomes true after that response.
			short devType = 24;
			
			if( !ThresholdsManager.isInitialized(devType)   )
			{
				Request request = ThresholdsManager.getGuiThresholdRequest(devType, username);
				GuiClient.doRequest(this, request);
				return;// redisplayed when the response arrives
			}
			if( !MetricsManager.isInitialized() )
			{
				Request request = MetricsManager.getGuiAllMetricsRequest(username);
				GuiClient.doRequest(this, request);
				return;// redisplayed when the response arrives
			}
			break;
		}
		case 80:
		{
			// Device type 25 matches the value handleResponse stores thresholds under for type 80.
			short devType = 25;
			
	        if (!ThresholdsManager.isInitialized(devType))
	        {
	            Request request = ThresholdsManager.getGuiThresholdRequest(devType, username);
	            GuiClient.doRequest(this, request);
	            return;// redisplayed when the response arrives
	        }
			break;	
		}
		default:
			break;
		}
		
		// Built only when null; on a rebuild the existing TabNode list is turned back into tabs by
		// rebuild.
		if (panel == null)
		{
			panel = new JPanel();
			
			((JPanel)panel).setLayout(new BorderLayout());
			
			JPopupMenu popup = null;
			// Only saved-report nodes get a button panel, and it is added only when it holds at
			// least one action button.
			if (treeNode instanceof SavedReportNode)
			{
				popup = treeNode.getPopupMenuForButtons();
				JPanel buttonPanel = getButtonPanel(popup);
				if  (getActionButtonCount() > 0) ((JPanel)panel).add(buttonPanel,BorderLayout.NORTH);
			}

			tabPanel = new JTabbedPane();
			tabPanel.setFont(BaseTree.boldFont);
			// add search panel
			if (selectedIndex > 0)
			{  // jumping directly to (eg) history
				listNeeded = true;  // will need it if user returns later
				// A plain panel stands in for tab 0 so the selection driver is built only when
				// checkTab sees tab 0 selected.
				tabPanel.insertTab(selectionTabTitle,null,new JPanel(),selectionTabTip,0);
			}
			else
			{
				selectionPanel = new ReportingSelectionDriver(this,grr,selectionServices,objectName);
				tabPanel.insertTab(selectionTabTitle,null,selectionPanel,selectionTabTip,0);
			}
			
			((JPanel)panel).add(tabPanel,BorderLayout.CENTER);
			
			// rebuild runs before the change listener is attached, so its own selection changes do
			// not reach stateChanged; that is why rebuild calls checkTab itself.
			if (tabNodeHead != null) rebuild();
			
			tabPanel.addChangeListener(this);
			
			// Mouser offers a Close popup on tabs after the selection tab.
			Mouser mouser = new Mouser();
			tabPanel.addMouseListener(mouser);
		}
		// Runs after the panel exists because addFirstReport inserts into tabPanel.
		if (jumpStart)
		{
			jumpStart = false;
			addFirstReport(grr);
		}
		// The showing flag keeps losingFocus from acting during this show; checkTab then sets
		// export and print for the selected tab.
		showing = true;
		show();
		showing = false;
		checkTab();
		// Forced enabling and the listener registration happen once per show cycle, paired with
		// the removal in losingFocus.
		if (!saveEnabled)
		{
			saveEnabled = true;
			GuiMain.fileSave.setEnabledForced();
			GuiMain.fileSaveAs.setEnabledForced();
			GuiMain.saveButton.setEnabledForced();
			GuiMain.fileSave.setToolTipText(MessageLog.getMessageNoID("GUI5066T"));
			GuiMain.fileSaveAs.setToolTipText(MessageLog.getMessageNoID("GUI5067T"));
			GuiMain.fileSave.addActionListener(this);
			GuiMain.fileSaveAs.addActionListener(this);
			GuiMain.saveButton.addActionListener(this);
		}
		if (!changeListening)
		{
			changeListening = true;
			// Registers for category 35, the same value handleResponse puts in nlInfo when it
			// announces a save.
			ChangeManager.addListener(this,(short)35);
		}
	}

	/**
	 * Inserts tab n for node n, counting from 1 in list order, so list and tabs line up again,
	 * then reselects the index saved by panelToBeNulled.
	 */
	private void rebuild()
	{
		int tabIndex = 1;
		TabNode tabNode = tabNodeHead;
		while (tabNode != null)
		{
			rebuild(tabNode,tabIndex++);
			tabNode = tabNode.next;
		}
		tabPanel.setSelectedIndex(selectedIndex);
		checkTab();
	}

	/**
	 * Recreates one tab from its node. A chart node reuses its stored component, and an object
	 * node makes a new builder by class name and rebuilds from the stored object. A report node
	 * gets an empty tab marked tableNeeded, so checkTab builds the report only when that tab is
	 * selected.
	 */
	protected void rebuild(TabNode tabNode,int tabIndex)
	{
		if (tabNode.level == CHART_NODE)
		{
			JPanel chartPanel = new JPanel(new GridLayout(1,1));
			chartPanel.add(tabNode.chart);
			makeTab(tabNode.title,chartPanel,tabNode.toolTip,tabIndex,tabNode);
		}
		else if (tabNode.level == OBJECT_NODE)
		{
			ReportingObjectBuilder builder = null;
			JPanel objectPanel = new JPanel(new GridLayout(1,1));
			try
			{
				Class bClass = Class.forName(tabNode.className);
				builder = (ReportingObjectBuilder)bClass.newInstance();
			}
			catch (Exception e)
			{
				e.printStackTrace();
                System.out.println("Class load failed");  
                builder = null;
			}
			if (builder != null)
			{
				if(builder instanceof ConstraintReportSelectionTab)
				{
					((ConstraintReportSelectionTab)builder).setDDI(this);
					// to load the grr into ConstraintReportSelectionTab
					((ConstraintReportSelectionTab)builder).setParentGrr(grr);
				}
				else if (builder instanceof FileCandidatesTable) ((FileCandidatesTable)builder).setUpReporting(grr,this);
				// The new component replaces baseComponent so printData prints what is now on
				// screen.
				Component component = builder.build(tabNode.object);
				tabNode.baseComponent = component;
				objectPanel.add(component);
				if (builder instanceof HistoryChart) tabNode.builder = builder; // for later get arrays call
				makeTab(tabNode.title,objectPanel,tabNode.toolTip,tabIndex,tabNode);
			}
		}
		else
		{
			makeTab(tabNode.title,null,tabNode.toolTip,tabIndex,tabNode);
			// the report itself is built when its tab is selected
			tabNode.tableNeeded = true;
		}
	}

	/** return a message saying there is no data available for the report. */
	public static JComponent getNoDataMessage(GuiReportReq grr)
	{
		// disk defect reports use a "no disk defects discovered" message instead of the no data available message.
		JLabel noDataLabel = new JLabel();
		// Subtypes 23 and 24 get their own text; a null request takes the general message. As a
		// side effect the global export and print items are disabled and their tips cleared.
		if(grr != null && (grr.reportSubtype == 24 || grr.reportSubtype == 23))
		{
			noDataLabel.setText(GuiUtil.getString("LABEL_NO_DISK_DEFECTS_DISCOVERED"));
		}
		else
		{
			noDataLabel.setText(MessageLog.getMessageNoID("STG0020M"));
		}
		noDataLabel.setHorizontalAlignment(JLabel.CENTER);
		GuiMain.fileExport.setEnabled(false);
		GuiMain.fileExport.setToolTipText(null);
		GuiMain.filePrint.setEnabled(false);
		GuiMain.filePrint.setToolTipText(null);
		return noDataLabel;
	}
	
	/** Replace all report tabs with a new first report for the given request. */
	public void addFirstReport(GuiReportReq grr)
	{
		// Removes tab 1 once per node; each removal shifts the next report tab down to index 1.
		TabNode tabNode = tabNodeHead;
		while (tabNode != null)
		{
			tabPanel.removeTabAt(1);
			tabNode = tabNode.next;
		}

		// Partition tokens are sent for deletion before the list is replaced; the token is then
		// cleared on the request, which may be the same object as the old head's, so
		// deletePartitions skips the new node.
		deletePartitions(tabNodeHead);
		grr.partitionToken = 0;
		tabNodeHead = new TabNode(grr,reportTabTitle,firstReportDescription);
		tabNodeTail = tabNodeHead;
		tabNodeHead.level = 1;
		makeReport(grr,reportTabTitle,firstReportDescription,1,tabNodeHead);
	}
	
	/**
	 * Finds the first node whose title and tooltip both equal the arguments, counting positions
	 * from 1; on a match it records that tab index in the node for the caller and returns it,
	 * otherwise null.
	 */
	public TabNode isTabExist(String name, String toolTip) 
	{
        int tabIndex = 1;
        TabNode tabNode = tabNodeHead;
        
        while (tabNode != null)
        {   
            if(tabNode.title.equals(name) && tabNode.toolTip.equals(toolTip))
            { 
                tabNode.tabIndex = tabIndex;
                return tabNode;
            }
            tabIndex++;
            tabNode = tabNode.next;
        }
        return null;
    }
	
    /**
     * Add a report to the ReportingDDI with a title constructed from the name of
     * the report. The parent report's grr and the new grr are passed.
     */
  public void addReport(GuiReportReq parentGrr,GuiReportReq childGrr,String name)
  {
	  // The tooltip is built the same way as the constructor's description. Names over 64
	  // characters are cut to 62 and given a trailing dash, so a 70-character name becomes 63
	  // characters. A tab with the same title and tooltip is selected and shown instead of being
	  // added again.
	  String toolTip = GuiReportReq.guiClasses[childGrr.reportType][2] == GuiReportReq.subtypeTreeLabels[childGrr.reportSubtype][0]?
				"":
				MessageLog.getMessageNoID(GuiReportReq.guiClasses[childGrr.reportType][2])+
					GuiUtil.getString("COLON")+
					MessageLog.getMessageNoID(GuiReportReq.subtypeTreeLabels[childGrr.reportSubtype][0]);
	  if(name.length() > 64 ) 
	  {
		  name = name.substring(0, 62);
		  name +="-";
	  }
	  TabNode tabNode = isTabExist(name, toolTip); 
	  if(tabNode==null) //tab is not exist
	  {
		  addReport(parentGrr,childGrr,name,toolTip);
	  }
	  else 
	  {
          tabPanel.setSelectedIndex(tabNode.tabIndex);
          show();
	  }
  }
	
  /**
   * Add a report to the ReportingDDI. The parent report's grr and the new grr
   * are passed.
   */
  public void addReport(GuiReportReq parentGrr,GuiReportReq childGrr, String name, String toolTip)
  {
    // Puts a drill-down report after its parent's whole subtree. The new level is the parent level
    // plus 1, and following nodes with a level at least that large are skipped; these include
    // deeper reports and chart or object tabs. For example, with [A level 1, B level 2, chart], a
    // new child of A lands at index 4. Nothing is added when no node holds parentGrr.
    int index;
    TabNode oldTabNode;
    TabNode newTabNode;

    newTabNode = new TabNode(childGrr,name,toolTip);
    
    // Starts at 2 because node n is tab n and the new tab goes at least one past its parent.
    index = 2;
    oldTabNode = tabNodeHead;
    while (oldTabNode != null && oldTabNode.grr != parentGrr)
    {
      index++;
      oldTabNode = oldTabNode.next;
    }
    if (oldTabNode != null)
    {
      newTabNode.level = oldTabNode.level + 1;
      oldTabNode = oldTabNode.next;
      while (oldTabNode != null && oldTabNode.level >= newTabNode.level)
      {
        index++;
        oldTabNode = oldTabNode.next;
      }
      if (oldTabNode == null)
      {
        // The walk ran past the last node, so the new node becomes the tail.
        newTabNode.prev = tabNodeTail;
        tabNodeTail.next = newTabNode;
        tabNodeTail = newTabNode;
      }
      else
      {
        // Otherwise the new node is spliced in front of oldTabNode; a previous node always exists
        // here because the parent comes before it.
        newTabNode.prev = oldTabNode.prev;
        newTabNode.next = oldTabNode;
        oldTabNode.prev = newTabNode;
        newTabNode.prev.next = newTabNode;
      }
      makeReport(childGrr,name,toolTip,index,newTabNode);
    }
  }
  
  /**
   * Loads the panel class named in column 0 of guiClasses for the report type and builds it with
   * the first constructor found among (GuiReportReq, ReportingDDI), (GuiReportReq,
   * DataDisplayInfo) and (GuiReportReq). Reflection and construction failures are printed, and
   * makeTab runs after the try block in both cases.
   */
  public void makeReport(GuiReportReq grr,String title,String toolTip,int tabIndex,TabNode tabNode)
  {
    try
    {
      rClass = Class.forName(GuiReportReq.guiClasses[grr.reportType][0]);
      Constructor constr;
      Object[] args;
      Class[] argdef2 = new Class[2];
      argdef2[0] = GuiReportReq.class;
      argdef2[1] = ReportingDDI.class;
      try  // first try constructor with grr and DDI
      {
        constr = rClass.getConstructor(argdef2);
        args = new Object[2];
        args[1] = this;
      }
      catch (NoSuchMethodException e)
      {
        try // try constructor with grr and regular DDI
        {
          argdef2[1] = DataDisplayInfo.class;
          constr = rClass.getConstructor(argdef2);
          args = new Object[2];
          args[1] = this;
        }
        catch (NoSuchMethodException e1)  // only a constructor with grr
        {
          Class[] argdef1 = new Class[1];
          argdef1[0] = GuiReportReq.class;
          constr = rClass.getConstructor(argdef1);
          args = new Object[1];
        }
      }
      // Set after the search because all three constructor forms take the request as their first
      // argument.
      args[0] = grr;
      repPanel = (JPanel) constr.newInstance(args);
    }
    catch (Exception e)
    {
      System.err.println(e);
      e.printStackTrace();
    }
    makeTab(title,repPanel,toolTip,tabIndex,tabNode);
  }
  
  /**
   * Inserts a chart tab among the chart and object tabs that directly follow the report holding
   * grr, after any already there. Unlike addReport, deeper report nodes are not skipped, so the
   * chart lands before the first later report. Nothing happens when no node holds grr.
   */
  public void addChart(GuiReportReq grr,JComponent chart,String toolTip)
  {
    TabNode oldTabNode;
    TabNode newTabNode;
    int index;
    
    // The chart is stored both as chart, which rebuild reuses, and as baseComponent, which
    // printData prints.
    newTabNode = new TabNode(chart,CHART,toolTip,chart);
    index = 2;
    oldTabNode = tabNodeHead;
    while (oldTabNode != null && oldTabNode.grr != grr)
    {
      index++;
      oldTabNode = oldTabNode.next;
    }
    if (oldTabNode != null)
    {
      oldTabNode = oldTabNode.next;
      while (oldTabNode != null && (oldTabNode.level == CHART_NODE || 
      		oldTabNode.level == OBJECT_NODE))
      {
        index++;
        oldTabNode = oldTabNode.next;
      }
      if (oldTabNode == null)
      {
        newTabNode.prev = tabNodeTail;
        tabNodeTail.next = newTabNode;
        tabNodeTail = newTabNode;
      }
      else
      {
        newTabNode.prev = oldTabNode.prev;
        newTabNode.next = oldTabNode;
        oldTabNode.prev = newTabNode;
        newTabNode.prev.next = newTabNode;
      }
      JPanel chartPanel = new JPanel(new GridLayout(1,1));
      chartPanel.add(chart);
      makeTab(CHART,chartPanel,toolTip,index,newTabNode);
    }
  }

  /**
   * Same placement as addChart but with a caller-given title; the node gets chart level, so
   * rebuild treats it as a chart tab.
   */
  public void addTab(GuiReportReq grr,JComponent panel,String toolTip,String title)
  {
    TabNode oldTabNode;
    TabNode newTabNode;
    int index;
    
    // The panel is kept as chart and baseComponent so rebuild and printData can reach it.
    newTabNode = new TabNode(panel,title,toolTip,panel);
    
    index = 2;
    oldTabNode = tabNodeHead;
    while (oldTabNode != null && oldTabNode.grr != grr)
    {
      index++;
      oldTabNode = oldTabNode.next;
    }
    if (oldTabNode != null)
    {
      oldTabNode = oldTabNode.next;
      while (oldTabNode != null && (oldTabNode.level == CHART_NODE || 
              oldTabNode.level == OBJECT_NODE))
      {
        index++;
        oldTabNode = oldTabNode.next;
      }
      if (oldTabNode == null)
      {
        newTabNode.prev = tabNodeTail;
        tabNodeTail.next = newTabNode;
        tabNodeTail = newTabNode;
      }
      else
      {
        newTabNode.prev = oldTabNode.prev;
        newTabNode.next = oldTabNode;
        oldTabNode.prev = newTabNode;
        newTabNode.prev.next = newTabNode;
      }
      JPanel newPanel = new JPanel(new GridLayout(1,1));
      newPanel.add(panel);
      
      makeTab(title,newPanel,toolTip,index,newTabNode);
    }
  }

	/**
	 * A tab index of -1 means placement follows the parent request, as in addChart.
	 */
	public void addObject(GuiReportReq grr,String className,Object object,String tabName,String toolTip)
	{
		addObject(grr,className,object,tabName,toolTip,-1,null);
	}
	
	public void addObject(GuiReportReq grr,String className,Object object,String tabName,String toolTip,Object caller)
	{
		addObject(grr,className,object,tabName,toolTip,-1,caller);
	}
	
    /**
     * Creates a ReportingObjectBuilder by class name, lets it build a component from object, and
     * inserts the result as an object tab. HistoryChart and ConstraintReportSelectionTab builders
     * receive this object before build; the latter also gets the parent request and the selected
     * row of caller, which must then be a SubsystemPerformanceExceptionTable. FileCandidatesTable
     * gets the request and this object. Any load or setup failure is printed and no tab is added.
     */
    public void addObject(GuiReportReq grr,String className,Object object,String tabName,String toolTip,int tabIndex,Object caller)
    {
		ReportingObjectBuilder builder = null;
		try
		{
			Class bClass = Class.forName(className);
			builder = (ReportingObjectBuilder)bClass.newInstance();
			if (builder instanceof HistoryChart)
			{
				((HistoryChart)builder).setDDI(this);
			}
			
			if(builder instanceof ConstraintReportSelectionTab)
			{
				((ConstraintReportSelectionTab)builder).setDDI(this);
				// to load the grr into ConstraintReportSelectionTab
				((ConstraintReportSelectionTab)builder).setParentGrr(grr);
				// to load the row into ConstraintReportSelectionTab
				((ConstraintReportSelectionTab)builder).setParentRow(((SubsystemPerformanceExceptionTable)caller).getSelectedRow());
			}
			
			if (builder instanceof FileCandidatesTable)
			{
				((FileCandidatesTable)builder).setUpReporting(grr,this);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("Class load failed");  
            builder = null;
		}
		
		if (builder != null)
		{
			Component component = builder.build(object);
			JPanel objectPanel = new JPanel(new GridLayout(1,1));
			objectPanel.add(component);
			
			TabNode newTabNode = new TabNode(object,tabName,toolTip,className,component);
			// For a HistoryChart the caller must implement HistoryChoiceInterface; the choices it
			// returns for the report type and subtype are kept so export can build the column
			// header.
			if (builder instanceof HistoryChart)
			{
				newTabNode.builder = builder; // for later getArrays call
				HistoryChoiceInterface table = (HistoryChoiceInterface)caller;
				newTabNode.historyArrays = table.getChoices(grr.reportType,grr.reportSubtype);
				newTabNode.historySubtype = grr.reportSubtype;
			}
			
			int index = 2;
			TabNode oldTabNode = tabNodeHead;
			// A positive index places the tab exactly there: the walk stops at node tabIndex and
			// the new node is spliced in front of it, so 3 makes it the new third node, or the
			// tail when the list is shorter.
			if (tabIndex > 0)
			{
				index = tabIndex;
				while (oldTabNode != null && tabIndex > 1)
				{
					tabIndex--;
					oldTabNode = oldTabNode.next;
				}
			}
			else
			{
				// Otherwise placement follows the parent request, after its chart and object tabs,
				// as in addChart.
				while (oldTabNode != null && oldTabNode.grr != grr)
				{
					index++;
					oldTabNode = oldTabNode.next;
				}
				if (oldTabNode != null)
				{
					oldTabNode = oldTabNode.next;
					while (oldTabNode != null && (oldTabNode.level == CHART_NODE || 
						oldTabNode.level == OBJECT_NODE))
					{
						index++;
						oldTabNode = oldTabNode.next;
					}
				}
			}
			if (oldTabNode == null)
			{
				newTabNode.prev = tabNodeTail;
				tabNodeTail.next = newTabNode;
				tabNodeTail = newTabNode;
			}
			else
			{
				newTabNode.prev = oldTabNode.prev;
				newTabNode.next = oldTabNode;
				oldTabNode.prev = newTabNode;
				newTabNode.prev.next = newTabNode;
			}
			
			makeTab(tabName,objectPanel,toolTip,index,newTabNode);
		}
    }

  /**
   * Wraps a component in a panel whose title row shows the tooltip, plus a pie-chart button when
   * the component implements DisplaysChartPopupInterface and offers a popup, then inserts it at
   * tabIndex and selects it. A null component makes an empty placeholder, which rebuild uses to
   * defer report creation.
   */
  protected void makeTab(String title,Component component,String toolTip,int tabIndex,TabNode tabNode)
  {
    // Cleared because a new title panel is made below, so addRowCount never tries to remove a
    // label from an old panel.
    tabNode.rowsLabel = null; 
    JPanel addPanel = new JPanel();
    if (component != null)
    {
      addPanel.setLayout(new BorderLayout());
      tabNode.titlePanel = new JPanel(new GridBagLayout());
      // The shared constraints are reset here since addRowCount may have used them.
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.insets.bottom = 4;
      gbc.insets.left = 4;
      tabNode.titleLabel = new JLabel(toolTip);
      tabNode.titlePanel.add(tabNode.titleLabel,gbc);
      if (DisplaysChartPopupInterface.class.isInstance(component))
      {
        TJCTableMouseInterface showsPopup = ((DisplaysChartPopupInterface)component).getShowsPopup();
        if (showsPopup != null)
        {
          JButton chartButton = new JButton(IconFactory.getPieChartIcon());
          chartButton.setMargin(new Insets(0,0,0,0));
          chartButton.setToolTipText(CHARTPOPUP);
          chartButton.addActionListener(new ChartButtonPressed(showsPopup));
          GuiUtil.setAccessible(chartButton,CHARTPOPUP,CHARTPOPUP);
          // The label ended the first row, so the button starts a new one; gridwidth goes back to
          // REMAINDER so the row label added later by addRowCount ends its row.
          gbc.gridwidth = 1;
          tabNode.titlePanel.add(chartButton,gbc);
          gbc.gridwidth = GridBagConstraints.REMAINDER;
        }
      }
	  // A left FlowLayout wrapper keeps the title panel at its preferred size at the left of the
	  // north area.
	  JPanel wrapperPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      wrapperPanel.setOpaque(false);
      wrapperPanel.add(tabNode.titlePanel);
      addPanel.add(wrapperPanel,BorderLayout.NORTH);
      addPanel.add(component,BorderLayout.CENTER);      
    }

    tabPanel.insertTab(title,null,addPanel,toolTip,tabIndex);
    tabPanel.setSelectedIndex(tabIndex);
    if (!jumpToChart)
    {
      showing = true;
      show();
      showing = false;
    }
  }

	private class ChartButtonPressed implements ActionListener
	{
		/**
		 * Captured when the tab is made, so the button acts on that tab's table even after other
		 * tabs are added.
		 */
		TJCTableMouseInterface showsPopup;
		
		ChartButtonPressed(TJCTableMouseInterface showsPopup)
		{
			this.showsPopup = showsPopup;
		}
		
		public void actionPerformed(ActionEvent e)
		{
			showsPopup.showPopup(-1,-1,(Component)e.getSource(),10,10);
		}
	}
	
	public void addRowCount(ReportDataAdjuster adjuster)
	{
		// Reaches node index by walking index minus 1 steps; with tab 0 selected the head node
		// receives the label.
		int index = tabPanel.getSelectedIndex();
		TabNode tabNode = tabNodeHead;
		
		for(int i = 1; i < index; i++)
		{
			tabNode = tabNode.next;
		}
		if (tabNode.titlePanel != null)
		{
			if (tabNode.rowsLabel != null) tabNode.titlePanel.remove(tabNode.rowsLabel);
			// The count is number of rows minus total rows from the adjuster, so 120 rows with 2
			// total rows shows 118; any earlier label is removed first so only one is shown.
			int rows = adjuster.getNumberRows();
			rows = rows - adjuster.getTotalRows();
			tabNode.rowsLabel = new BlackLabel(" "+ROWS+" "+rows);
			tabNode.titlePanel.add(tabNode.rowsLabel,gbc);
		}
	}
  
	// ChangeListener method
	public void stateChanged(ChangeEvent e)
	{
		// Every tab change runs checkTab, which may build a deferred report or selection panel and
		// sets export and print.
		checkTab();
	}
  
  	/**
  	 * Tab 0 gets the deferred selection driver when listNeeded and always disables export and
  	 * print. For other tabs it finds the node and replaces a tableNeeded placeholder with the
  	 * built report at the same index. It enables export and print for report tabs except subtype
  	 * 28 outside types 4 and 5, and for other tabs only when a HistoryChart builder is kept.
  	 */
  	private void checkTab()
	{
		int index = tabPanel.getSelectedIndex();
		if (index == 0)
		{
			if (listNeeded)
			{
				// Cleared before the tab is swapped because removeTabAt and setSelectedIndex fire
				// stateChanged, which re-enters this method; the cleared flag stops a second
				// build.
				listNeeded = false;
				// just entered s-l, and panel has just been recreated - enable listening
				selectionPanel = new ReportingSelectionDriver(this,grr,selectionServices,objectName);
				tabPanel.removeTabAt(0);
				tabPanel.insertTab(selectionTabTitle,null,selectionPanel,selectionTabTip,0);
				tabPanel.setSelectedIndex(0);
			}
			disableExport();
			disablePrint();
		}
		else
		{
			TabNode tabNode = tabNodeHead;
			for (int nodeNum = 1;nodeNum < index;nodeNum++)
			{
				tabNode = tabNode.next;
			}
			if (tabNode.tableNeeded)
			{
				// Cleared first for the same reason: makeReport inserts and selects a tab, which
				// calls back into this method.
				tabNode.tableNeeded = false;
				tabPanel.removeTabAt(index);
				makeReport(tabNode.grr,tabNode.title,tabNode.toolTip,index,tabNode);
			}
			// Levels up to MAX_REPORT_NODE are reports; a higher level with a kept builder is a
			// history chart that export can handle.
			if (tabNode.level <= MAX_REPORT_NODE)
			{
				if (tabNode.grr.reportSubtype == 28 &&
					!(tabNode.grr.reportType == 4 ||
					tabNode.grr.reportType == 5))
				{
					disableExport();
					disablePrint();
				}
				else
				{
					enableExport();
					enablePrint();
				}
			}
			else if (tabNode.builder != null)
			{
				enableExport();
				enablePrint();
			}
			else
			{
				disableExport();
				disablePrint();
			}
		}
	}

	/**
	 * Enabling and the tip are applied each time, but the listener is added only on the first
	 * enable so one click exports once.
	 */
	protected void enableExport()
	{
		GuiMain.fileExport.setEnabledForced();
		GuiMain.fileExport.setToolTipText(EXPORT);
		if (!exportEnabled)
		{
			exportEnabled = true;
			GuiMain.fileExport.addActionListener(this);
		}
	}

	/**
	 * Removes the listener only if it was added, keeping add and remove paired.
	 */
	protected void disableExport()
	{
		GuiMain.fileExport.setEnabled(false);
		GuiMain.fileExport.setToolTipText(null);
		if (exportEnabled)
		{
			exportEnabled = false;
			GuiMain.fileExport.removeActionListener(this);
		}
	}

	/**
	 * No listener is attached for print; the flag only follows the menu state.
	 */
	protected void enablePrint()
	{
		GuiMain.filePrint.setEnabledForced();
		GuiMain.filePrint.setToolTipText(PRINT);
		if (!printEnabled)
		{
			printEnabled = true;
		}
	}

	protected void disablePrint()
	{
		GuiMain.filePrint.setEnabled(false);
		GuiMain.filePrint.setToolTipText(null);
		if (printEnabled)
		{
			printEnabled = false;
		}
	}

	/**
	 * Dispatches the shared menu commands; the action command is compared by reference with the
	 * literals, so it matches only the same string objects.
	 */
	public void actionPerformed(ActionEvent event)
	{
		String source = event.getActionCommand();
		if (source == "Save")
		{
			this.saveAs = false;
			save();
		}
		else if (source == "SaveAs")
		{
			this.saveAs = true;
			save();
		}
		else if (source == "Export")
		{
			export();
		}
	}

	/** Set up and issue the save request. */
	private void save()
	{
		// Builds the save request. With no stored report, or an ID of 399 or less, it always saves
		// as new under the current user. Otherwise Save keeps the creator, name, ID and stored
		// request.
		GeneralException exception = null;
		GuiSavedReportReq newGsrr = new GuiSavedReportReq();

		if (gsrr == null || gsrr.ID <= 399)
		{
			saveAs = true;
			newGsrr.creator = GuiMain.getUserName();
			newGsrr.grr = grr;
		}
		else // existing saved report
		{
			newGsrr.creator = gsrr.creator;
			newGsrr.setName(gsrr.getTrueName());
			newGsrr.ID = gsrr.ID;
			newGsrr.grr = gsrr.grr;
		}
		newGsrr.productCode = productCode;
		
		// Trigger pre-save by calling the selection panel get data method
			if (selectionPanel != null) // Could be null when a new report is expanded from a saved one.
			{
				// getData runs before saving; if it throws, the error is shown, the display
				// refreshed and nothing is saved.
				try
				{
					selectionPanel.getData();
				}
				catch (GeneralException e)
				{
					exception = e;
				}
			}
		if (exception != null)
		{
			GuiMain.displayException(exception);
			exception = null;
			showing = true;
			show();
			showing = false;
			return;
		}
		if (saveAs)
		{
			newGsrr.ID = -1;
			String title = MessageLog.getMessageNoID("GUI5007L");
			String str = MessageLog.getMessageNoID("STG4207L");
			String prompt = MessageLog.getMessageNoID("GUI5011L",new Object[] { str });
			boolean going = true;
			// The name prompt repeats while the entry contains a dot, so "my.report" asks again
			// and "myreport" goes on; an empty or cancelled entry ends the loop and no request is
			// sent.
			while (going)
			{
				newGsrr.setName(GuiUtil.displayOkCancelPane(title,prompt,32,false,
					null,GuiMain.pGuiMain));
				going = (newGsrr.getName() != null && !newGsrr.getName().equals("") && newGsrr.getName().indexOf('.') >= 0);
				if (going)
				{
					String s = MessageLog.getMessageNoTS("GUI0056E",null);
					GuiMain.displayMessage(s,0);
				}
			}
		}
		if (newGsrr.getName() != null && !newGsrr.getName().equals(""))
		{
			// SavedReportNode sends the request with this object as requestor, so the stored
			// report comes back through handleResponse.
			SavedReportNode.doRequest(this,newGsrr);
		}
	}

	/** Handle the response(s) to save and independently-issued requests. */
	public void handleResponse(short status,Response response)
	{
		// Statuses above 4 and empty data are ignored. A saved-report reply replaces gsrr, renames
		// the description and broadcasts change 1 with category 35, the name, ID and product code.
		// Any other data is a cache fill requested by reDisplay and is followed by reDisplay,
		// which requests the next missing cache or shows the report.
		if (status > 4 || response.responseData == null) return;
        Object data = (Object)response.responseData;  // added for rebuilding performance/constraint
		if (data instanceof GuiSavedReportReq)
		{
			gsrr = (GuiSavedReportReq)response.responseData;
			changeDescription();
			NameList element = new NameList();
			element.nlInfo = 35;
			element.nlName = gsrr.getName();
			element.nlID = gsrr.ID;
			element.nlState = productCode;
			ChangeManager.signalChange(1,element);
		}
		else
		{
            // client cache update on server side change.
            switch(grr.reportType)
            {
            case 77:
            case 79: {
               IMetric [][][]metrics = (IMetric[][][])data;
               MetricsManager.putMetrics(metrics);
               reDisplay();//reset to top, need to preserve node 
                
                break;
            }
            case 78: {
               if( data instanceof IThreshold[])
               {
                    IThreshold [] thresholds = (IThreshold [])data;
                    short devType = 24;
                    // Stored under device type 24, the value reDisplay checks for type 78, so the
                    // next reDisplay moves on to the metrics check.
                    ThresholdsManager.putThreshold(thresholds, devType);
                    reDisplay();//reset to top, need to preserve node                     
               }
               else if( data instanceof IMetric[][][])
               {
            	   IMetric [][][]metrics = (IMetric[][][])data;
                   MetricsManager.putMetrics(metrics);
                   reDisplay();
               }
                break;
            }
  			
  			case 80: {
              IThreshold [] thresholds = (IThreshold [])data;
              short devType = 25; 
              ThresholdsManager.putThreshold(thresholds, devType);
              reDisplay();
               break;
            }
            default:
                break;
            }
		}
	}

	/** Handle the exporting of a report. 
	 * Since Table and Chart data both use export, this version uses different methods for
	 * these two cases - table exports subsequently use the method in the ExportTableData class, 
	 * while the chart export methods are sometimes highly grr-dependent.
	 */
	private void export()
	{
		// When the selected tab holds a TJCTable it is exported under the description on tab 1 or
		// the node's tooltip elsewhere. Otherwise only a HistoryChart tab exports: its arrays and
		// hole value go to exportHistory with a header. For types 77 to 80 the header is the
		// request's history title. For other types it is the choice label whose code equals
		// histSubtype.
		int index = tabPanel.getSelectedIndex();
		TJCTable table = getTable();
		if (table != null)
		{
			String title;
			if (index == 1)
			{
				title = getDescription();
			}
			else
			{
				TabNode tabNode = tabNodeHead;
				for(int nodeNum = 1;nodeNum < index;nodeNum++)
				{
					tabNode = tabNode.next;
				}
				title = tabNode.toolTip;
			}
			ExportTableData.exportTable(table,null,title);
		}
		else
		{ // chart data
			TabNode tabNode = getTabNode();
			if (tabNode.builder != null && tabNode.builder instanceof HistoryChart)
			{
				GuiReportReq newGrr = (GuiReportReq)tabNode.object;
				HistoryChart historyChart = (HistoryChart)tabNode.builder;
				Object[] arrays = historyChart.getArrays();
				double holeValue = historyChart.getHoleValue();

				// Slot 0 of historyArrays holds message labels and slot 2 the matching report
				// codes in the same order; slot 3, when present, holds range labels indexed by
				// histSubtypeRange minus 1, so a range of 2 picks the second label.
				String[] messages = (String[])tabNode.historyArrays[0];
				byte[] reports = (byte[])tabNode.historyArrays[2];
				String header = null;
				// performance and constraint-violation reports carry their own history title
				if (newGrr.reportType == 77
				 || newGrr.reportType == 78
				 || newGrr.reportType == 79
				 || newGrr.reportType == 80)
				{
					header = newGrr.historyTitle;
				}
				else
				{
					for(int i = 0; i < reports.length; i++)
					{
						if(reports[i] == newGrr.histSubtype)
						{
							header = ReportCreateOrEdit.adjustHistoryName(messages[i]);
	
							if (tabNode.historyArrays.length > 3)
							{
								messages = (String[])tabNode.historyArrays[3];
								// A header ending in a percent sign gets two spaces before the
								// range label, any other header one.
								if (header.endsWith("%"))
								{
									header = header+"  ";
								}
								else
								{
									header = header+" ";
								}
								header = header+MessageLog.getMessageNoID(messages[newGrr.histSubtypeRange-1]);
							}
							break;
						}
					}
				}
				ExportTableData.exportHistory(newGrr.reportType,tabNode.historySubtype,
					arrays,holeValue,null,tabNode.toolTip,header);
			}
		}
	}

	/**
	 * Print state shared between calls: print stores the page format and graphics so
	 * getNumberOfPages and getPageFormat can reuse them, and a null printableTable makes those
	 * methods defer to the superclass.
	 */
	protected FlexibleTable printableTable;
	protected java.awt.print.PageFormat pf;
	protected java.awt.Graphics g;

  	/**
  	 * Pages a freshly built copy of the selected table in a grid, left to right and then top to
  	 * bottom. Each page's clip comes from getPrintableClip at the current position, and the page
  	 * whose running count equals pageIndex is painted. When no table is selected it defers to the
  	 * superclass.
  	 */
  	public int print(Graphics g,PageFormat pf,int pageIndex) throws java.awt.print.PrinterException
  	{
  		this.pf = pf;
  		this.g = g;

        if (tabPanel == null) // hasn't been laid out yet?
        {
        	super.print(g, pf, pageIndex);
        }
        else
        {
            int tabIndex = tabPanel.getSelectedIndex();
            TJCTable table = null;
            if (tabIndex > 0)
            {
                table = getTable();
            }
            if (table == null)
            {
            	printableTable = null;
                return super.print(g,pf,pageIndex);
            }
            
            printableTable = generatePrintableJTable(table, g);
            
            Dimension size = null;
            // A copy that has never been laid out has zero size, so it and its header are sized to
            // their preferred sizes before paging.
            if (printableTable.getWidth() == 0 || printableTable.getHeight() == 0)
            {
            	printableTable.setSize(printableTable.getPreferredSize());
            }

            JTableHeader header = printableTable.getTableHeader();
            if (header.getHeight() == 0 || header.getWidth() == 0)
            {
            	header.setSize(header.getPreferredSize());
            }
            int tableWidth = printableTable.getWidth();
            int tableHeight = printableTable.getHeight();
            int positionX = 0;
            int index = 0;
            // Each row of pages steps down by the height of the last clip computed on the previous
            // row; clips 300 high start the second row at y 300.
            for (int positionY = 0;positionY < tableHeight;positionY += size.height)
            {
            	for (positionX = 0; positionX < tableWidth; positionX += size.width)
            	{
            		size = getPrintableClip(printableTable, positionX, positionY, g);
                    if (index == pageIndex)
                    {
                    	paintTable(printableTable, g, positionX, positionY, size, index);
                    	return Printable.PAGE_EXISTS;
                    }
                    index++;
            	}
            }
        }
	    return Printable.NO_SUCH_PAGE;
	}

	/** return the size of the clip of interest within the table. */
	protected Dimension getPrintableClip(JTable table, int positionX, int positionY, Graphics g)
	{
	    // Usable height is the imageable height less the header, four text lines and two ascents,
	    // the space paintTable spends on the by-lines and page number.
	    int maxWidth = (int)pf.getImageableWidth(); 
	    int maxHeight = (int)pf.getImageableHeight(); 

	    // Subtract off heights that won't be needed.
	    maxHeight -= table.getTableHeader().getHeight(); 
	    FontMetrics fm = g.getFontMetrics(table.getFont());  // 4 lines to eol
	    maxHeight -= fm.getHeight() * 4;
	    maxHeight -= fm.getAscent() * 2;
        
        //
        // Determine the maximum width for clipping the table for a single
    	// printable page. If this column is the last column, use all the 
    	// remaining table width; otherwise, use only to the previous or 
    	// preceding column.
        //
	    int printWidth;
	    // The page ends at the right edge of the column before the one under the right limit, so
	    // no column is cut; if the limit is past the table, the rest of the table is used. For
	    // example, from x 0 with column 3 under x 500, the width runs to the right edge of column
	    // 2.
	    int lastCol = table.columnAtPoint(new Point(positionX + maxWidth, positionY));
        if (lastCol == -1)
        {
        	printWidth = table.getWidth() - positionX;
        }
        else
        {
        	Rectangle rect = table.getCellRect(0, lastCol - 1, true);
        	printWidth = ((rect.x + rect.width) - positionX);
        }
		        
        // 
        // Determine the maximum height for clipping the table for a single
    	// printable page. If this row is at the last row for the table, use
    	// the remaining rows; otherwise, use only to the previous row.
        //
	    int printHeight;
	    // Rows are cut the same way: the page stops after the row before the one under the bottom
	    // limit, or takes the remaining height past the last row.
	    int lastRow = table.rowAtPoint(new Point(positionX, (positionY + maxHeight)));
        if (lastRow == -1)
        {
        	printHeight = table.getHeight() - positionY;
        }
        else
        {
        	Rectangle rect = table.getCellRect(lastRow - 1, 0, true);
        	printHeight = ((rect.y + rect.height) - positionY);
        }
        return new Dimension(printWidth, printHeight);
	}
	
	
	/** default table painter. */
	protected void paintTable(JTable printableTable, Graphics g, int positionX, int positionY, Dimension size, int pageIndex)
	{
        // Draws one page: on the first page only a creator and print-time line, then the
        // description shifted by positionX, the header, the visible slice of the table and the
        // page number. The first translate brings positionX to the imageable left edge, so drawing
        // at positionX lands on the page margin.
        int offsetX = (int)pf.getImageableX(); 
        int offsetY = (int)pf.getImageableY(); 
        JTableHeader header = printableTable.getTableHeader(); 
        int headerHeight = header.getHeight(); 
        int byLineHeight = 0;

        // Move the printing point in graphics object 'g' by [offsetX-positionX, offsetY].
        g.translate(offsetX - positionX, offsetY);
        
        // Set font and color for texts.
        g.setFont(printableTable.getFont().deriveFont(Font.BOLD));
        g.setColor(Color.black);
        	        
        // Calculate the height of text by using FontMetrics. 
        FontMetrics fm = g.getFontMetrics();
        
        // FontMetrics.getHeight() return "line height" for the font, 
        // which also includes top and bottom margin.
        byLineHeight = fm.getAscent();
        // The by-line baseline is ascent plus one line height, so ascent 10 and height 13 put it
        // at 23, one line under the first-page line.
        byLineHeight += fm.getHeight();
        
        if (pageIndex == 0)
        {
            // Draw "Created by" and "Printed on" only for the first page.
            g.drawString(
            		  PrintPreviewable.CREATED_BY + " " + GuiMain.getUserName() + "     " +
            		  PrintPreviewable.PRINTED_ON + " " + Util.formatDateTime(new Date()),
            		  0, fm.getAscent());
        }
        
        // Draw the given "by-line" message, but shift it to the 
        // right by 'positionX'.
        g.drawString(this.getDescription(), positionX, byLineHeight);
        // Three line heights are then reserved above the header before the table is painted.
        byLineHeight = fm.getHeight() * 3; // additional margin
        
        // Move the printing point by [0, byLineHeight].
        g.translate(0, byLineHeight);
        
        // Clip the graphics object at the current location and given size.
        g.clipRect(positionX, 0, size.width, size.height + headerHeight);
 
        // Paint table header and inner table.
        header.setForeground(Color.black);
        header.setBackground(Color.white);
        header.paint(g);
        // Shifting by header height minus positionY puts row positionY right under the header, and
        // the second clip keeps only this page's slice.
        g.translate(0, headerHeight - positionY);
        g.clipRect(positionX, positionY, size.width, size.height);
        printableTable.paint(g);
       
        // Reset translation and draw page number. Note that the 
        // graphics object keeps clipping information, so clipping 
        // must be re-set and restored before drawing page number later 
        // to get that to print correctly.
        g.translate(0, -(headerHeight - positionY + byLineHeight));
        // The cumulative translation is brought back to the page-origin shift, and the clip is
        // widened again so the page number can be drawn near the bottom.
        g.setClip(positionX, 0, (int)pf.getImageableWidth(), (int)pf.getImageableHeight());
        	        	        
        // Paint page number.
        g.drawString(
  	      GuiUtil.getString("LABEL_PAGE_X_OF_Y", Integer.toString(pageIndex + 1), 
  	    		  							     Integer.toString(getNumberOfPages())),
  	      positionX, (int)(pf.getImageableHeight() - fm.getHeight()));	 
	}
	
	/** number of pages method. */
	public int getNumberOfPages()
	{
	    // Counts pages with the same grid walk as print, so both agree as long as pf and g are
	    // those stored by the latest print call.
	    if (printableTable == null)
	    {
	    	return super.getNumberOfPages();
	    }
	    
	    Dimension size = null;
        int tableWidth = printableTable.getWidth();
        int tableHeight = printableTable.getHeight();
        int positionX = 0;
        int index = 0;
        for (int positionY = 0;positionY < tableHeight;positionY += size.height)
        {
        	for (positionX = 0; positionX < tableWidth; positionX += size.width)
        	{
        		size = getPrintableClip(printableTable, positionX, positionY, g);
                index++;
        	}
        }
        return index; 
	}
	
	/** get page format method. */
	public PageFormat getPageFormat(int pageIndex)
	{
	    // Returns the stored format once a table has been prepared for printing.
	    if (printableTable == null)
	    {
	    	return super.getPageFormat(pageIndex);
	    }
	    else return pf;
	}
	
  	/**
  	 * Prints the selected tab. A table goes to PrintTableData. Otherwise the selection panel on
  	 * tab 0, or the node's base component, goes through a PrintOutputChooser. It offers HTML when
  	 * a JCChart is a direct child. Output type 1 opens a print preview of this object, any other
  	 * type prints the component, and a null result from the chooser does nothing.
  	 */
  	public void printData(Container ignored)
  	{
  		if (tabPanel == null)
  		{
  			super.printData(null);
  		}
  		else
  		{
  			int index = tabPanel.getSelectedIndex();
  			String title;
  			// Tabs 0 and 1 use the description as title; later tabs use their node's tooltip.
  			if (index <= 1)
  			{
  				title = getDescription();
  			}
  			else
  			{
  				TabNode tabNode = tabNodeHead;
  				for(int nodeNum = 1;nodeNum < index;nodeNum++) tabNode = tabNode.next;
  				title = tabNode.toolTip;
  			}

  			TJCTable table = null;
  			if (index > 0)
  			{
  				table = getTable();
  			}
  			if (table != null)
  			{
  				PrintTableData.printTable(this,table,GuiMain.getUserName(),title,title);
  			}
  			else
            {
                Component output = null;
                if (index == 0) // tab panel
                {
                    output = tabPanel.getComponentAt(0);
                }
                else
                {
                    output = getTabNode().baseComponent;
                }
                if (output != null)
                {
                    boolean offerHtml = false;
                    JCChart htmlChart = null;
                    if (output instanceof java.awt.Container)  // most should be
					{
						Container container = (Container)output;
						Component[] outputStuff = container.getComponents();
						for(int i = 0; i < outputStuff.length; i++)
						{
							if (outputStuff[i] instanceof JCChart)
							{
                                offerHtml = true;
                                htmlChart = (JCChart)outputStuff[i];
								break;
							}
						}
					}
					PrintOutputChooser chooser = new PrintOutputChooser();
                    // For a chart while export is active, CSV and formatted output are turned off;
                    // in every other case they follow exportEnabled.
                    if (htmlChart != null && exportEnabled)
                    {
                        chooser.allowCSV(false);
                        chooser.allowFormatted(false);
                    }
                    else
                    {   // active export can affect CSV and Tabbed suppression
                        chooser.allowCSV(exportEnabled);  // but still doesn't affect charts
                        chooser.allowFormatted(exportEnabled);  // should do for some reports
                    }
                    boolean pdfAllowed = getPdfAllowed();
                    PrintOptions options = chooser.getOptions(offerHtml,pdfAllowed);
                    if (options != null)
                    {
                        options.htmlChart = htmlChart;
                        if (options.outputType == 1)    //invoke preview 
                        {
                            new PrintPreviewPanel(this,title,true);
                        }else   // invoke PrintComponent
                            PrintComponent.print(options,output,GuiMain.getUserName(),title,title,true);
                    }
                }
            }
  		}
  	}

	/**
	 * Looks two levels into the selected tab, the shape makeTab builds (tab panel, then wrapper
	 * and content, then content children), and returns the first TJCTable found, or null.
	 */
	private TJCTable getTable()
	{
		TJCTable table = null;
		int index = tabPanel.getSelectedIndex();
		// get report panel
		Container thing = (Container)tabPanel.getComponentAt(index);
		Component[] thingsStuff = thing.getComponents();
		for(int i = 0; i < thingsStuff.length; i++)
		{
			if (thingsStuff[i] instanceof Container) // most should be
			{
				Container reportPanel = (Container)thingsStuff[i];
				Component[] panelStuff = reportPanel.getComponents();
				for(int j = 0; j < panelStuff.length; j++)
				{
					if (panelStuff[j] instanceof TJCTable)
					{
						table = (TJCTable)panelStuff[j];
						break;
					}
				}
				if (table != null)
				{
					return(table);
				}
			}
		}
		return(table);
	}

	/* builds a FlexibleTable holding the formatted contents of the given table, for printing */
	private FlexibleTable generatePrintableJTable(TJCTable table, Graphics g)
    {
		// Check to see if data adjuster has 'master' table.
		TJCTableData model = (TJCTableData)table.getDataSource();
		// Copies what the visible table shows into a plain FlexibleTable for printing. Columns
		// come from the view's column map passed through the adjuster and rows from its row map,
		// and formatData turns each cell into text. Column widths fit the widest header line in
		// bold or cell text, plus one maximum advance of padding.
		ReportDataAdjuster adjuster = model.getAdjuster();

		SortableDataViewModel dataView = (SortableDataViewModel) table.getDataView();
		
		int[] columnArray = dataView.getColumnMap();
		columnArray = adjuster.fixColumnArray(columnArray);

		int[] rowMap = dataView.getRowMap();

		String[] labels = adjuster.getLabels();
		int frozenRows = adjuster.getNumberFrozenRows();
		int numCols = labels.length;
		int spannedRows = adjuster.getNumberSpannedRows();
		String[] colNames = new String[columnArray.length];
		FlexibleTable printableTable = null;
		// One output row per data row; frozen rows are skipped by offsetting the source row by
		// frozenRows.
		String[][] rowNames = new String[adjuster.getNumberRows()][colNames.length];

		// checks header and frozen rows (if any)
		if(spannedRows == 0)
		{	// no spanners
			// get the labels and frozen row data
			for(int i = 0; i < colNames.length; i++)  // use columns that have been selected
			{
				int col = columnArray[i];
				StringBuffer buff = new StringBuffer(25);
				buff.append(labels[col]);
				// Without spanned rows, each frozen row value is appended on its own line under
				// the column label, so one frozen row gives a two-line header.
				if(frozenRows > 0)
				{
					for(int j = 0; j < frozenRows; j++)
					{
						buff.append("\n");
						buff.append(adjuster.getCellData(adjuster.getRowIndex(j,rowMap),col));
					}
				}
				colNames[i] = buff.toString();
			}

			// checks columns of row data
			// Acquire row data if any
			for(int i = frozenRows; i < adjuster.getNumberRows()+frozenRows; i++)
			{
				for(int j = 0; j < columnArray.length; j++)
				{
					rowNames[i-frozenRows][j] = formatData(adjuster,i,columnArray[j],rowMap);
				}
			}
		} 
		boolean[] spanners = new boolean[numCols];
		if(spannedRows > 0)
		{	// has spanners
			// get the labels from last two spanners
			// Assumption : spanner fits this case -
			// 	spanner1 - top row  spanner2 - 2nd row from top
			// 	Column_name_1 spanner_column_1 spanner_column_2 column_name_n
			// 	totalRows - 2 rows of data with column name and spanner columns
			// 	between them.
			for(int k = 0; k < columnArray.length; k++)
			{
				int col = columnArray[k];
				int nextCol = col+1;
				// A column whose right neighbour has an empty label starts a spanner pair, and k
				// skips the partner; for labels Name, Used, empty, Free, Used and the empty one
				// form a pair.
				if(nextCol < labels.length && labels[nextCol].length() == 0) 
				{ 
					spanners[col] = true;
					k++;  // use the next column too
				}
			}
			for(int row = 0; row < spannedRows-1; row++)
			{
				for(int k = 0; k < columnArray.length; k++)
				{
					int col = columnArray[k];
					if(spanners[col])
					{
						// For a pair, the two column names come from spanned row row plus 1, while
						// the group header built below uses row row.
						colNames[k] = adjuster.getCellData(adjuster.getRowIndex(row+1,rowMap),col).toString();
						colNames[k+1] = adjuster.getCellData(adjuster.getRowIndex(row+1,rowMap),col+1).toString();
						k++;
					}
					else
					{
						colNames[k] = labels[col];
					}
				}
			}

			// checks columns of row data
			for(int i = frozenRows; i < adjuster.getNumberRows()+frozenRows; i++)
			{
				for(int j = 0; j < columnArray.length; j++)
				{
					rowNames[i-frozenRows][j] = formatData(adjuster,i,columnArray[j],rowMap);
				}
			}

		}
		
		DefaultTableModel dtm = new DefaultTableModel(rowNames,colNames);
		printableTable = new FlexibleTable(dtm);
		// With auto resize off, the fixed column widths set below decide the table width.
		printableTable.setDoubleBuffered(false);
		printableTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		TableColumnModel columnModel = printableTable.getColumnModel();
		int columns = columnModel.getColumnCount();

		// add spanner
		if(spannedRows > 0)
		{
			for(int row = 0; row < spannedRows-1; row++)
			{
				for(int k = 0; k < columnArray.length; k++)
				{
					int col = columnArray[k];
					if(spanners[col])
					{
						StringBuffer buff = new StringBuffer();
						buff.append(labels[col]);
						buff.append("\n");
						buff.append(adjuster.getCellData(adjuster.getRowIndex(row,rowMap),col).toString());
						printableTable.makeNewColumnGroup(buff.toString());
						printableTable.addColumnToGroup(columnModel.getColumn(k));
						k++;
						printableTable.addColumnToGroup(columnModel.getColumn(k));
					}
					else
					{
						colNames[k] = labels[k];
					}
				}
			}
		}
		
		// Set column width according to maximum column width.
        FontMetrics fm = g.getFontMetrics(table.getFont().deriveFont(Font.BOLD));
        for(int i = 0; i < columns; i++)
        {
        	// Set column width.
        	TableColumn column = columnModel.getColumn(i);
        	// First check header, which may have several lines
        	int headerWidth = 0;
        	// Headers may hold several lines, so the widest line sets the header width.
        	StringTokenizer st = new StringTokenizer(colNames[i],"\r\n");
        	while(st.hasMoreTokens())
        	{
        		int hWidth = (int)fm.getStringBounds(st.nextToken(),g).getWidth();
        		if(hWidth > headerWidth)
        		{
        			headerWidth = hWidth;
        		}
        	}
        	headerWidth += fm.getMaxAdvance();  // add a blank.
			
        	int preferredColWidth = 0;
        	fm = g.getFontMetrics(table.getFont());
			for(int j = 0; j < printableTable.getRowCount(); j++)
			{
			    // Check row length.
			    preferredColWidth = (int)Math.max(preferredColWidth, 
					fm.getStringBounds(printableTable.getModel().getValueAt(j, i).toString(), g).getWidth());
			}
			
			// The wider of header and cells is padded by one maximum advance and set as both width
			// and minimum width.
			int width = Math.max(preferredColWidth,headerWidth) + fm.getMaxAdvance();
        	column.setWidth(width);
        	column.setMinWidth(width);
        }
        
        // Right align the cells
        DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
        // Cells of String class print right-aligned.
        dtcr.setHorizontalAlignment(SwingConstants.RIGHT);
        printableTable.setDefaultRenderer(String.class, dtcr);

        return printableTable;
    }

    /**
     * Formats one cell by the adjuster's renderer code for its column. Code 0 uses toString, or a
     * dash for null. Codes 1 to 11 call the matching formatter, using the adjuster's scale and
     * suffix for code 2, and code 9 requires a Number. Unknown codes give a dash. row is a view
     * index that getRowIndex maps through rowMap.
     */
    private String formatData(ReportDataAdjuster adjuster,int row,int col,int[] rowMap)
    {
        StringBuffer buffer = new StringBuffer(25);
        String data;
        DateFormat df = DateFormat.getDateTimeInstance();
        DecimalFormat d0Fmt = new DecimalFormat(); // for rounding
        int [] rendererArray = adjuster.getRenderers();
        int rendererType = rendererArray[col];
        Object obj = adjuster.getCellData(adjuster.getRowIndex(row,rowMap),col);
        int scale = adjuster.getScale();
        String suffix = adjuster.getSuffix();
        if (rendererType == 0)
        {
            if (obj == null)
                data = "-";
            else
                data = obj.toString();
        }
        else if (rendererType == 7)
        {
            data = TableCellStrings.SpaceRenderer(obj);
            
        }
        else if (rendererType == 1)
        {
            data = TableCellStrings.DateRenderer(obj,df);
            
        }
        else if (rendererType == 2)
        {
            data = TableCellStrings.DecimalRenderer(scale,suffix,obj,buffer);
        }
        else if (rendererType == 5)
        {
            data = TableCellStrings.NumberRenderer(obj,d0Fmt);
        }
		else if (rendererType == 4)
		{
		    data = TableCellStrings.MegabyteRenderer(obj,d0Fmt);
		}
		else if (rendererType == 6)
		{
		    data = TableCellStrings.PercentRenderer(obj,d0Fmt);
		} 		
        else if (rendererType == 3)
        {
            data = TableCellStrings.DurationRenderer(obj,buffer);
            
        }
        else if (rendererType == 8)
        {
            data = TableCellStrings.SpaceNoDecimalRenderer(obj);
            
        }
        else if (rendererType == 9)
        {
            data = com.syrerio.itsrm.common.Util.formatHertz(((Number)obj).intValue());
            
        }
        else if (rendererType == 10)
        {
            data = TableCellStrings.MetricRenderer((MetricValue)obj,false);
        }
        else if (rendererType == 11)
        {
            data = TableCellStrings.IntervalRenderer(obj,buffer);
        }
        else data = "-";
        return data;
    }

	/**
	 * Returns node number equal to the selected index; index 0 or 1 both give the head.
	 */
	private TabNode getTabNode()
	{
		int index = tabPanel.getSelectedIndex();
		TabNode tabNode = tabNodeHead;
		for(int nodeNum = 1;nodeNum < index;nodeNum++) tabNode = tabNode.next;
		return tabNode;
	}

	/**
	 * Updates the selected tab's title label, node tooltip and tab tooltip; returns false only
	 * when no panel exists. A node without a title label gets a new label that is not added to any
	 * panel.
	 */
	public boolean setChartTitle(String title)
	{
		if (tabPanel == null) return false;
		int index = tabPanel.getSelectedIndex();
		TabNode tabNode = tabNodeHead;
		for(int nodeNum = 1;nodeNum < index;nodeNum++) tabNode = tabNode.next;
		if (tabNode.titleLabel != null) tabNode.titleLabel.setText(title);
		else tabNode.titleLabel = new JLabel(title);
		tabNode.toolTip = title;
		tabPanel.setToolTipTextAt(index,title);
		return true;
	}

	public String getChartTitle()
	{
		// Returns an empty string when the selected node has no title label.
		int index = tabPanel.getSelectedIndex();
		String title = "";
		TabNode tabNode = tabNodeHead;
		for(int nodeNum = 1;nodeNum < index;nodeNum++) tabNode = tabNode.next;
		if (tabNode.titleLabel != null)
		{
			title = tabNode.titleLabel.getText();
		}
		return title;
	}

	/** ObjectChangeListener method */
	public void changeOccurred(int changeType,NameList element)
	{
		// Only change type 0 for this saved report's ID is handled: the new name is copied and the
		// description rebuilt.
		if (changeType == 0 && gsrr != null
		 && element.nlID == gsrr.ID)
		{
			gsrr.setName(element.nlName);
			changeDescription();
		}
	}

	/**
	 * Redraws only when this display is current, under the showing guard so losingFocus does not
	 * act.
	 */
	private void changeDescription()
	{
		setDescription(gsrr.creator+"."+gsrr.getName());
		if (getCurrent() == this)
		{
			showing = true;
			show();  // just update description, not the whole table
			showing = false;
		}
	}

    /**
     * Given a linked list of tab nodes, removes partitions corresponding
     * to groups in those nodes from the database.
     *
     * @param tabList the first tab node of the list
     */
    private void deletePartitions(TabNode tabList)
    {
        // Collects the non-zero partition tokens from tabList to the end of the list into an array
        // filled from the back, so tokens 5, 0 and 9 give {9, 5}. They are sent in one request of
        // subtype 29 through doRhetoricalRequest, which takes no requestor. Nothing is sent when
        // there are no tokens.
        Request request;
        int count = 0;

        TabNode tabNode = tabList;
        while (tabNode != null)
        {
            if (tabNode.grr != null && tabNode.grr.partitionToken != 0)
                count++;
            tabNode = tabNode.next;
        }
        if (count == 0) return;

        long[] idArray = new long[count];

        tabNode = tabList;
        while (tabNode != null)
        {
            if (tabNode.grr != null && tabNode.grr.partitionToken != 0)
            {
                count--;
                idArray[count] = tabNode.grr.partitionToken;
            }
            tabNode = tabNode.next;
        }

        request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 29;
        request.requestData = idArray;

        GuiClient.doRhetoricalRequest(request);
    }

	/**
	 * Returns -1 when no panel exists, otherwise the selected tab index.
	 */
	public int getSelectedIndex()
	{
		return(tabPanel == null ? -1 : tabPanel.getSelectedIndex());
	}
	
	
	/**
	 *  Returns the help id for a performance report, depending on whether
	 *  it is a system report or a report that the user has created.
	 */
	private String getPmReportHelpId(GuiReportReq grr)
	{
		// A saved-report node whose parent label is a system report uses the system table; other
		// saved-report nodes and all other nodes use the user table. The parent cast requires a
		// SavedReportLabel.
		String id = "";

		if (treeNode instanceof SavedReportNode)
		{
			
			if (((SavedReportLabel)treeNode.getParent()).isSystemReport())
			{
				id = getPmSystemReportHelpId(grr);
			}
			else
			{
				id = getPmUserReportHelpId(grr);
			}
		}
		// no parent
		else
		{
			id = getPmUserReportHelpId(grr);
		}
		return id;
	}
	
	/**
	 * get report help id for PM system report
	 */
	private String getPmSystemReportHelpId(GuiReportReq grr)
	{
		// Subtypes 91, 97 and 106 also depend on the first sort column, taken as an absolute
		// value, so a negated sort code gives the same id; for example -818 on subtype 91 gives
		// the controller cache id. An empty or null sort order gives an empty id, except for 106,
		// which falls back to the switch port errors id.
		String id = "";
		switch (grr.reportSubtype)
		{
		case 77:
			id = "fqz0_r_storage_subsystem_performance";
			break;
		case 91:
			if (grr.pmSortOrder == null || grr.pmSortOrder.length == 0)
			{
				id = "";
			}
			else{
				switch(Math.abs(grr.pmSortOrder[0]))
				{
				case 809:
					id = "fqz0_r_controller_performance";
					break;
				case 818:
					id = "fqz0_r_controller_cache_performance";
					break;
				default:
					id = "";
					break;
				}
			}
			break;
		case 92:
			id = "fqz0_r_array_performance";
			break;
		case 93:
			id = "fqz0_r_port_performance";
			break;
		case 94:
			id = "fqz0_r_io_group_performance";
			break;
		case 95:
			id = "fqz0_r_managed_disk_group_performance";
			break;
		case 97:
			if (grr.pmSortOrder == null || grr.pmSortOrder.length == 0)
			{
				id = "";
			}
			else{
				switch(Math.abs(grr.pmSortOrder[0]))
				{
				case 809:
					id = "fqz0_r_top_n_volumes_io_rate";
					break;
				case 818:
					id = "fqz0_r_top_n_volumes_cache_hit_performance";
					break;
				case 821:
					id = "fqz0_r_top_n_volumes_data_rate";
					break;
				case 824:
					id = "fqz0_r_top_n_volumes_response_rate";
					break;
				case 833:
					id = "fqz0_r_top_n_volumes_disk_report";
					break;
				default:
					break;
				}
			}
			break;
		case 105:
	       	id = "tpc_dlg_systemreports_fabric_san_switches";
	       	break;
	    case 106:
	    	if (grr.pmSortOrder == null || grr.pmSortOrder.length == 0)
	    	{
				id = "tpc_dlg_systemreports_fabric_switchporterrors";
	    	}
	    	else
	    	{
	    		switch(Math.abs(grr.pmSortOrder[0])) {
				case 857:
		       		id = "tpc_dlg_systemreports_fabric_topswitchports_ops";
		       		break;
				case 860:
		       		id = "tpc_dlg_systemreports_fabric_topswitchports_data";
		       		break;
				default:
					break;
				}
	    	}
		    break;
		case 110:
			id = "fqz0_r_stor_subsys_perf_svc_node_cache_perf";
			break;
		default:
			id = "";
			break;
		}
		return id;
	}
	
	
	/**
	 * Chooses by report type: 77 by subtype, 78 a single id, 79 by subtype 105 or 106; any other
	 * case gives an empty string.
	 */
	private String getPmUserReportHelpId(GuiReportReq grr){
		String id = "";

		if (grr.reportType == 77){
			switch(grr.reportSubtype){
			case 77:
				id = "fqz0_r_by_storage_subsystem";
				break;
			case 91:
				id = "fqz0_r_by_controller";
				break;
			case 92:	
				id = "fqz0_r_by_array";
				break;	
			case 93:
				id = "fqz0_r_by_port";
				break;
			case 94:	
				id = "fqz0_r_io_group";
				break;	
			case 95:
				id = "fqz0_r_by_managed_disk_group";
				break;
			case 96:	
				id = "fqz0_r_by_managed_disk";
				break;		
			case 97:	
				id = "fqz0_r_by_volume";
				break;	
			case 110:
				id = "fqz0_r_by_node";
				break;
			default:
				break;
			}
			
		}
		else if (grr.reportType == 78){
			id = "fqz0_r_by_constraint_violations";
		}
		else if (grr.reportType == 79)
		{
			switch(grr.reportSubtype)
			{
			case 105:
	        	id = "tpc_dlg_systemreports_fabric_san_switches";
	        	break;     
			case 106:
			id = "bta_dlg_reporting_fabperformance_byport";
			break;
			default:
				break;
			}
		}
		
		return id;
	}
	
	
	/**
	 * Returns the help id for storage subsystem reports, by report subtype.
	 */
	private String getSSReportHelpId(GuiReportReq grr)
	{
		// Unknown subtypes give "notavailable" instead of an empty string.
		String id = "";
		switch(grr.reportSubtype)
		{
		case 11:
			id = "fqz0_r_storage_subsystem_by_computer_5";
			break;
		case 12:
			id = "fqz0_r_storage_subsystem_by_computer_2";
			break;
		case 13:
			id = "fqz0_r_storage_subsystem_by_computer_4";
			break;
		case 73:
			id = "fqz0_r_storage_subsystem_by_computer_3";
			break;
			// these four are associated with views
		case 74:
			id = "fqz0_r_storage_subsystem_views_2";
			break;
		case 75:
			id = "fqz0_r_storage_subsystem_views_3";
			break;
		case 76:
			id = "fqz0_r_storage_subsystem_views_4";
			break;
		case 145:
			id = "fqz0_r_storage_subsystem_views_5";
			break;
		default:
			id = "notavailable";
			break;
		}
		return id;
	}
	
	
	public ReportingSelectionDriver getSelectionPanel()
	{
		return selectionPanel;
	}
	/**
	 * Tab popup handler; both press and release are checked because, in standard Swing,
	 * isPopupTrigger is true on different events on different platforms.
	 */
	private class Mouser extends MouseAdapter implements ActionListener
	{
		int mouseIndex;
		
		public void mousePressed(MouseEvent event)
		{
			checkPopup(event);
		}
		
		public void mouseReleased(MouseEvent event)
		{
			checkPopup(event);
		}
		
		private void checkPopup(MouseEvent event)
		{
			if (event.isPopupTrigger())
			{
				int x = event.getX();
				int y = event.getY();
				// mouseIndex is kept for actionPerformed; the selection tab (0) and clicks outside
				// any tab (-1) get no menu.
				mouseIndex = tabPanel.getUI().tabForCoordinate(tabPanel,x,y);
				if (mouseIndex > 0)
				{
					JPopupMenu menu = new JPopupMenu();
					JMenuItem mi = menu.add(MessageLog.getMessageNoID("GUI5008L"));
					mi.setActionCommand("Close");
					mi.addActionListener(this);
					menu.show(tabPanel,x,y);
				}
			}
		}
		
		// ActionListener method
		public void actionPerformed(ActionEvent e)
		{
			// Removes the tab, then unlinks its node: index 1 is the head, otherwise it walks
			// mouseIndex minus 1 steps. Only this node is removed, so chart or object tabs after
			// it stay.
			if (e.getActionCommand() == "Close")
			{
				// move the selection off the last tab before removing a tab
				if (isLastTab())
				{
					doWorkaroundForLastTab();
				}
				tabPanel.removeTabAt(mouseIndex);
				TabNode delTabNode;
				// mouseIndex is counted down during the walk, so it no longer holds the tab index
				// afterwards.
				if (mouseIndex == 1)
				{
					delTabNode = tabNodeHead;
					tabNodeHead = tabNodeHead.next;
					if (tabNodeHead == null)
					{
						tabNodeTail = null;
					}
					else tabNodeHead.prev = null;
				}
				else
				{
					delTabNode = tabNodeHead;
					while (mouseIndex > 1)
					{
						mouseIndex--;
						delTabNode = delTabNode.next;
					}
					delTabNode.prev.next = delTabNode.next;
					if (delTabNode.next == null)
					{
						tabNodeTail = delTabNode.prev;
					}
					else delTabNode.next.prev = delTabNode.prev;
				}
				delTabNode.next = null;  // detach so only this node's partitions are deleted
				deletePartitions(delTabNode);
			}
		}
	}
	
	/**
	 * workaround for closing tabs in JTabbedPane
	 * return true if this is the very last of the tabs
	 */
	private boolean isLastTab()
	{
		// True when the selected tab is the rightmost one.
		int tabCount = tabPanel.getTabCount();
		int currentIndex = tabPanel.getSelectedIndex() + 1;
		boolean isLastTab = (tabCount == currentIndex);
		return isLastTab;
	}
	
	/**
	 * workaround for closing tabs in JTabbedPane
	 * Set selected index of the tab before the last tab
	 */
	private void doWorkaroundForLastTab()
	{
		// Selects the tab to the left unless tab 0 or no tab is selected.
		int currentIndex = tabPanel.getSelectedIndex();
		if (currentIndex >= 1)
		{
			int newIndex = currentIndex - 1;
			tabPanel.setSelectedIndex(newIndex);
		}
	}
	
	/**
	 * One node per tab after the selection tab. level is 1 for the first report and parent level
	 * plus 1 for drill-downs. It is CHART_NODE for charts and added panels and OBJECT_NODE for
	 * builder tabs; the insertion walks depend on these values.
	 */
	protected class TabNode
	{
		TabNode prev;
		TabNode next;
		int level;
		/**
		 * Set on report nodes rebuilt as empty tabs; checkTab builds the report when the tab is
		 * selected.
		 */
		boolean tableNeeded;
		GuiReportReq grr;
		JComponent chart;
		Object object;
		Component baseComponent;
		JPanel titlePanel;  // for dynamic updates
		JLabel rowsLabel;  // for dynamic updates
		String className;
		String title;
		String toolTip;
		JLabel titleLabel;
		/**
		 * Choice arrays from HistoryChoiceInterface, read by export to build the history header.
		 */
		Object[] historyArrays;
		int historySubtype;
		ReportingObjectBuilder builder;
        /**
         * Written only by isTabExist for its caller; it is not updated when tabs move.
         */
        int tabIndex;
		
		/**
		 * Leaves level 0; callers set the level of report nodes themselves.
		 */
		public TabNode(GuiReportReq grr,String title,String toolTip)
		{
			this.grr = grr;
			this.title = title;
			this.toolTip = toolTip;
		}
		
		public TabNode(JComponent chart,String title,String toolTip,Component baseComponent)
		{
			this.chart = chart;
			this.title = title;
			this.toolTip = toolTip;
			this.baseComponent = baseComponent;
			level = CHART_NODE;
		}
		
		public TabNode(Object object,String title,String toolTip,String className,Component baseComponent)
		{
			this.object = object;
			this.title = title;
			this.toolTip = toolTip;
			this.className = className;
			this.baseComponent = baseComponent;
			level = OBJECT_NODE;
		}
	}
	
    /** set the help id. **/
    
    public void setHelpID(String helpID)
    {
    	// A null id leaves the current one unchanged.
    	if(helpID != null)
    	{
    		this.helpID = helpID;
    	}
    }
		
    /** return the help id computed from various pieces of information **/
	public String getHelpID()
	{
		// Only the constraint-violations id is refined. With tabToDisplay 0 it starts as the
		// selection id. When a later tab is selected, the node level decides: 1 and 777 give the
		// base id, 2 the _details id, and 3 and 999 the _aff_volumes id. Any other level keeps the
		// earlier value.
		String helpId = helpID;
		if (helpID.equals("fqz0_r_by_constraint_violations"))
		{
			if (GuiMain.prefs.tabToDisplay == 0)
			{
				helpId = "fqz0_r_by_constraint_violations_selection";
			}
			// depending on tab selected
			int index = tabPanel.getSelectedIndex();
			if (index > 0)
			{
				if (tabPanel != null && tabNodeHead != null)
				{
					TabNode tabNode = tabNodeHead;
					for (int nodeNum = 1;nodeNum < index;nodeNum++)
					{
						tabNode = tabNode.next;
					}

					switch (tabNode.level)
					{
						case 1:
						case 777:
							helpId = "fqz0_r_by_constraint_violations";
							break;
						case 2:
							helpId = "fqz0_r_by_constraint_violations_details";
							break;
						case 3:
						case 999:
							helpId = "fqz0_r_by_constraint_violations_aff_volumes";
							break;
						default:
							break;
					}
				}
			}
		}
		return helpId;
	}
}
