/*
 * Builds the selection panel shown above a report. It asks ReportDataAdjuster for an adjuster
 * built from the request, then lays out a generate button, row-selection and filter buttons and,
 * depending on selectionServices and the report type and subtype, a profile combo, time widgets, a
 * disk-array view combo or a row-count field. The GuiReportReq passed in is shared state: widgets
 * are seeded from it as they are built, and getData copies them back into it before the request
 * goes to ReportingDDI.addFirstReport or is stored by setPrefs. Widget fields stay null when their
 * section is not built, so getData and addListeners test for null. The date widgets come from the
 * nested WidgetHandler classes, which hide whether a date-only or a date-and-time selector is in
 * use.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.perf.common.model.PmUtilities;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.gui.rptfilter.ReportFilterDialog;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.ReportPrefs;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.DateSelector;
import com.syrerio.itsrm.gui.DateTimeSelector;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class ReportingSelectionDriver
  extends JPanel
  implements ActionListener, ItemListener
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5698-VC3\n(C)Copyright Example Corp. 2000, 2002, 2008 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  static final long serialVersionUID = -977776719458617133L;
  /**
   * One-character action commands. addButtonListener turns them into strings on the buttons, and
   * actionPerformed switches on the first character of the command it receives.
   */
  private static final char GENERATE = 'G';
  
  private static final char USE_TIME_RANGE = 'T';
  
  private static final char SELECTION = 'S';
  private static final char FILTER = 'F';
  /**
   * Created in getPanel. Whether its mainPanel was built decides if the selection button starts
   * enabled.
   */
  private ReportingSelectionTableDialog rowSelector;
  /**
   * Only created when the adjuster is a CustomReportDataAdjuster. itemStateChanged refreshes it
   * when the disk-array view changes.
   */
  private ReportColumnSelector columnSelector;
  /**
   * Assigned inside getPanel rather than directly by the constructor. It is null when makeAdjuster
   * reported an error.
   */
  private ReportDataAdjuster adjuster;
  ReportingDDI ddi;
  GuiReportReq grr;
  /**
   * Chooses the sections getPanel builds. 5 gives the performance time choices and summation
   * combo, 2 gives the checkbox-controlled time range, and 3, 6, 7 and 8 give the disk-array view
   * combo. Values below 1 give the row-count field, and 4 disables the selection button when the
   * adjuster is custom.
   */
  int selectionServices;
  JButton generateButton;
  JButton selectionButton;
  JButton filterButton;
  JComboBox profileBox;
  JComboBox summationBox;
  JTextField numberRows;
  JTextField relativeTime;
  ButtonGroup timeSelectionGroup;
  JCheckBox useTimeRange;
  JComboBox diskArrayChoices;
  WidgetHandler startDate;
  WidgetHandler endDate;
  
  /**
   * Label text placed before the row-count field.
   */
  String beforeText;
  
  /**
   * Holds a message ID while getPanel picks it, then the resolved text with a leading space.
   */
  String afterText;
  
  String report;
  
  Object[] userName = { MessageLog.getMessageNoID("STG2019L") };
  
  Object[] objectName;
  
  Object[] errorName;
  
  int userType;
  
  boolean usersFirst;
  
  boolean usersLast;
  private static final String ACTION_LATEST_TIME = "ACTION_LATEST_TIME";
  private static final String ACTION_ABSOLUTE_TIME = "ACTION_ABSOLUTE_TIME";
  private static final String ACTION_RELATIVE_TIME = "ACTION_RELATIVE_TIME";
  /**
   * Each entry pairs a bySubtype value with a message ID. setComboBox copies these tables before
   * resolving names, so the static arrays keep their declared contents.
   */
  private static final IntToString[] diskArrayCompViews = { new IntToString(74, "STG4197L"), new IntToString(75, "STG7743L"), new IntToString(76, "STG1004L") };
  
  private static final IntToString[] diskArrayDiskViews = { new IntToString(12, "STG1017L"), new IntToString(73, "STG4199L") };
  
  /**
   * Used only to find the label for the current reportSubtype. The lookup stops at the first entry
   * whose value matches.
   */
  private static final IntToString[] diskCompViewsMsg = { new IntToString(74, "STG4197L"), new IntToString(75, "STG7743L"), new IntToString(76, "STG1004L"), new IntToString(12, "STG1017L"), new IntToString(73, "STG4199L"), new IntToString(13, "STG1017L"), new IntToString(11, "STG4199L"), new IntToString(145, "STG4197L"), new IntToString(155, "STG3318L") };
  
  private static final IntToString[] externalArraySpaceViews = { new IntToString(152, "STG3333L"), new IntToString(154, "STG3326L"), new IntToString(153, "STG3327L"), new IntToString(151, "STG3313L"), new IntToString(158, "STG3332L"), new IntToString(159, "STG3302L") };
  
  private static final IntToString[] externalCompSpaceViews = { new IntToString(159, "STG3302L"), new IntToString(154, "STG3326L"), new IntToString(153, "STG3327L"), new IntToString(151, "STG3313L"), new IntToString(158, "STG3332L") };
  
  private static final IntToString[] defaultStorageViews = { new IntToString(154, "STG3326L"), new IntToString(153, "STG3327L"), new IntToString(151, "STG3313L"), new IntToString(158, "STG3332L") };
  
  private static final IntToString[] defaultFSLVStorageViews = { new IntToString(154, "STG3326L"), new IntToString(153, "STG3327L") };
  private static final int TOP_MARGIN = 4;
  private static final int LEFT_MARGIN = 6;
  
  /**
   * Builds the whole panel at once. getPanel must run before anything that reads adjuster,
   * rowSelector or the widget fields.
   */
  public ReportingSelectionDriver(ReportingDDI ddi, GuiReportReq grr, int selectionServices, Object[] objectName)
  {
    this.ddi = ddi;
    this.grr = grr;
    this.selectionServices = selectionServices;
    this.objectName = objectName;
    this.columnSelector = null;
    this.rowSelector = null;
    
    setLayout(new BorderLayout());
    
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    JPanel topPanel = getPanel();
    if (topPanel != null) panel.add(topPanel, "North");
    // adjuster is set as a side effect of getPanel, so this test must stay after that call. When
    // makeAdjuster failed, adjuster is null, the test is false and neither the top panel nor a
    // column selector is added.
    if ((adjuster instanceof CustomReportDataAdjuster))
    {
      CustomReportDataAdjuster customAdjuster = makeCustomAdjuster();
      this.columnSelector = ReportColumnSelector.createInstance(grr, customAdjuster);
      panel.add(this.columnSelector.getPanel(), "Center");
      panel.add(Box.createVerticalStrut(10), "South");
    }
    // 20 and 30 are JScrollPane's as-needed policies for the vertical and horizontal scroll bars.
    JScrollPane scrollTable = new JScrollPane(panel, 20, 30);
    
    scrollTable.setPreferredSize(new Dimension(500, 400));
    add(scrollTable, "Center");
    
    // The help ID is passed on only when both the adjuster and a ddi exist. Without a ddi, the
    // panel also hides its Generate button.
    String helpID = (adjuster != null) ? adjuster.getHelpID() : null;
    if ((helpID != null) && (this.ddi != null)) {
      this.ddi.helpID = helpID;
    }
  }
  
  /**
   * Builds the top panel and the chosen sections, and sets the adjuster field. It returns null,
   * with no buttons or listeners, when no adjuster could be made. The sections are placed in
   * BorderLayout regions: North for the buttons, West for the performance block, Center for
   * profile, time or disk choices, and South for the row count.
   */
  private JPanel getPanel() {
    GridBagConstraints gbcIndent = new GridBagConstraints();
    GridBagConstraints gbcPlop = new GridBagConstraints();
    GridBagConstraints gbcLast = new GridBagConstraints();
    
    Insets insetB = new Insets(0, 0, 0, 4);
    Insets insetC = new Insets(0, 0, 0, 0);
    Insets insetD = new Insets(0, 0, 0, 4);
    
    // Anchor 17 is GridBagConstraints.WEST, and gridwidth 0 is REMAINDER, which ends the row after
    // that cell.
    gbcIndent.anchor = 17;
    gbcIndent.insets = insetD;
    
    gbcPlop.anchor = 17;
    gbcPlop.insets = insetB;
    
    gbcLast.gridwidth = 0;
    gbcLast.insets = insetC;
    
    JPanel panel = new JPanel();
    panel.setBorder(GuiMain.getBorder(MessageLog.getMessageNoID("STG5009L")));
    panel.setLayout(new BorderLayout());
    
    // Making the adjuster here means a failure returns before any button exists, so addListeners
    // never runs for a panel the constructor then leaves out.
    this.adjuster = makeAdjuster();
    if (this.adjuster == null) {
      return null;
    }
    JPanel generatePanel = GuiMain.getPanel();
    
    this.generateButton = new JButton(MessageLog.getMessageNoID("STG5053L"));
    GuiUtil.setAccessible(this.generateButton, this.generateButton.getText(), this.generateButton.getText());
    GridBagConstraints c = new GridBagConstraints();
    c.insets.bottom = 6;
    c.gridheight = 0;
    c.anchor = 17;
    c.weightx = 1.0D;
    generatePanel.add(this.generateButton, c);
    
    String s = MessageLog.getMessageNoID("STG3263L");
    this.selectionButton = new JButton(s);
    this.rowSelector = new ReportingSelectionTableDialog(this, grr, this.objectName);
    // Row selection starts enabled only if the row selector managed to build its main panel.
    this.selectionButton.setEnabled(this.rowSelector.mainPanel != null);
    
    c.weightx = 0.0D;
    // Custom adjusters put the selection and filter buttons on one row. The filter button takes
    // the rest of the row with a wider right inset.
    if ((this.adjuster instanceof CustomReportDataAdjuster)) {
      c.insets.right = 3;
      generatePanel.add(this.selectionButton, c);
      
      s = MessageLog.getMessageNoID("STG3264L");
      this.filterButton = new JButton(s);
      c.insets.right = 10;
      c.gridwidth = 0;
      // For report types 78 and 80, the filter button is still shown but disabled.
      if ((grr.reportType == 78) || 
        (grr.reportType == 80)) {
        this.filterButton.setEnabled(false);
      }
      generatePanel.add(this.filterButton, c);
      // setSelectionButtonIcon acts only on enabled buttons, so a button disabled here gets no
      // icon.
      if (this.selectionServices == 4) {
        this.selectionButton.setEnabled(false);
      }
      setFilterButtonIcon();
    } else {
      c.insets.right = 10;
      c.gridwidth = 0;
      generatePanel.add(this.selectionButton, c);
    }
    
    // actionPerformed's 'G' case calls ddi directly, so without a ddi the Generate button is
    // hidden.
    if (this.ddi == null) {
      this.generateButton.setVisible(false);
    }
    setSelectionButtonIcon();
    panel.add(generatePanel, "North");
    if (this.selectionServices == 5) {
      String[] perfPeriodtypes = { MessageLog.getMessageNoID("STG7717L"), MessageLog.getMessageNoID("STG7718L"), MessageLog.getMessageNoID("STG7719L") };
      this.summationBox = new TComboBox(perfPeriodtypes);
      this.summationBox.setPreferredSize(new Dimension(200, 20));
      this.summationBox.setEnabled(true);
      // histType 0 and 1 both select the first entry. Otherwise the index is histType minus 1.
      // updateGrrHistoryType writes back index plus 1, so histType 3 shows index 2 and returns as
      // 3, while 0 returns as 1.
      if (grr.histType == 0) {
        this.summationBox.setSelectedIndex(grr.histType);
      } else
        this.summationBox.setSelectedIndex(grr.histType - 1);
      Container summationPanel = new JPanel(new GridBagLayout());
      JLabel summationLabel = new JLabel(GuiUtil.getString("PERF_SUMMATION_LEVEL"));
      
      c.weightx = 0.0D;
      c.gridwidth = 1;
      c.insets.right = 4;
      c.insets.left = 10;
      summationPanel.add(summationLabel, c);
      c.gridwidth = 0;
      c.weightx = 1.0D;
      c.insets.left = 0;
      c.insets.right = 0;
      summationPanel.add(this.summationBox, c);
      
      // getSelectionPanel also creates startDate, endDate and relativeTime, which the radio
      // listeners and getData use.
      JPanel timePanel = getSelectionPanel();
      timePanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
      
      Container perfPanel = new JPanel(new GridBagLayout());
      GridBagConstraints ppGbc = new GridBagConstraints();
      ppGbc.gridx = 0;
      ppGbc.gridy = 0;
      // gridwidth -1 is RELATIVE and anchor 21 is LINE_START, so the time block sits left of the
      // summation row below it.
      ppGbc.gridwidth = -1;
      ppGbc.anchor = 21;
      
      perfPanel.add(timePanel, ppGbc);
      
      ppGbc.gridx = 0;
      ppGbc.gridy = 1;
      ppGbc.gridwidth = 0;
      perfPanel.add(summationPanel, ppGbc);
      panel.add(perfPanel, "West");
    } else {
      // No profile combo is built for subtype 16. A null result from makeCombo also leaves the
      // profile section out.
      if (grr.reportSubtype != 16)
        this.profileBox = ProfileCombo.makeCombo(grr.reportType, grr.profile, grr.productCode);
      if (this.profileBox != null) {
        Container profilePanel = new JPanel(new GridBagLayout());
        JLabel profileLabel = new JLabel(MessageLog.getMessageNoID("STG5054L"));
        
        c.weightx = 0.0D;
        c.gridwidth = 1;
        c.insets.right = 4;
        c.insets.left = 10;
        profilePanel.add(profileLabel, c);
        c.gridwidth = 0;
        c.weightx = 1.0D;
        c.insets.left = 0;
        c.insets.right = 0;
        profilePanel.add(this.profileBox, c);
        panel.add(profilePanel, "Center");
      }
      if (this.selectionServices == 2) {
        JPanel timePanel = getTimePanel();
        panel.add(timePanel, "Center");
      }
    }
    // These service values replace the row-count section with the disk-array view combo.
    if ((this.selectionServices == 3) || (this.selectionServices == 6) || (this.selectionServices == 7) || (this.selectionServices == 8)) {
      panel.add(getDiskArrayChoices(), "Center");
    } else if ((this.selectionServices < 1) && (this.selectionServices != 4)) {
      JPanel rowsPanel = GuiMain.getPanel();
      this.beforeText = MessageLog.getMessageNoID("STG5055L");
      // The message ID is chosen first by report type and then by subtype. For example, type 20
      // with subtype 16 gives "STG4149L", type 25 with subtype 16 gives "STG4147L", and any other
      // unmatched subtype falls to "STG5056L".
      if ((grr.reportType == 19) || (grr.reportType == 40)) {
        if (grr.reportSubtype == 16) {
          this.afterText = "STG4148L";
        } else
          this.afterText = "STG4145L";
      } else if (grr.reportType == 20) {
        if (grr.reportSubtype == 16) {
          this.afterText = "STG4149L";
        } else
          this.afterText = "STG4146L";
      } else if ((grr.reportSubtype == 16) && (
        (grr.reportType == 25) || (grr.reportType == 24) || (grr.reportType == 41))) {
        this.afterText = "STG4147L";
      } else if (grr.reportType == 74) {
        this.afterText = "STG4243L";
      } else {
        switch (grr.reportSubtype) {
        case 6: 
          this.afterText = "STG4144L";
          break;
        case 8: 
          this.afterText = "STG4142L";
          break;
        case 9: 
          this.afterText = "STG4143L";
          break;
        case 10: 
          this.afterText = "STG4137L";
          break;
        case 11: 
          this.afterText = "STG4138L";
          break;
        case 12: 
          this.afterText = "STG4139L";
          break;
        case 13: 
          this.afterText = "STG4140L";
          break;
        case 14: 
          this.afterText = "STG4141L";
          break;
        case 82: 
          this.afterText = "STG4244L";
          break;
        case 40: 
          this.afterText = "STG5181L";
          break;
        case 41: 
          this.afterText = "STG5182L";
          break;
        case 42: 
          this.afterText = "STG5183L";
          break;
        case 43: 
          this.afterText = "STG5184L";
          break;
        case 44: 
          this.afterText = "STG5185L";
          break;
        case 65: 
          this.afterText = "STG6033L";
          break;
        case 67: 
          this.afterText = "STG6037L";
          break;
        case 68: 
          this.afterText = "STG6028L";
          break;
        case 70: 
          this.afterText = "STG6029L";
          break;
        default: 
          this.afterText = "STG5056L";
        }
      }
      // Here the chosen ID is swapped for its message text.
      this.afterText = (" " + MessageLog.getMessageNoID(this.afterText));
      JLabel beforeLabel = new JLabel(this.beforeText);
      this.numberRows = new JTextField(5);
      JLabel afterLabel = new JLabel(this.afterText);
      JLabel filler2 = new JLabel(" ");
      GuiUtil.setAccessibleLabel(beforeLabel, this.numberRows, "MNEMONIC_BEFORELABEL", "NAME_BEFORELABEL", "DESCRIPTION_BEFORELABEL");
      
      // The document is installed before any text is set, so the value taken from the request
      // passes through it.
      SizeLimitedDocument doc5 = new SizeLimitedDocument(5, true);
      this.numberRows.setDocument(doc5);
      // With profile 0, the saved preferences for the report type supply the row limit, picked by
      // subtype. Subtypes not listed keep the request's current rowsToReturn. The cases mirror
      // those in setPrefs.
      if (grr.profile == 0) {
        ReportPrefs prefs = ReportPrefsManager.getOne(grr.reportType);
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
        case 42: case 68: case 70: 
          grr.rowsToReturn = prefs.rpTSGrpMaxRows;
          break;
        case 43: case 67: 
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
        }
        
      }
      // Both 0 and Integer.MAX_VALUE leave the field blank. getData turns a blank field back into
      // Integer.MAX_VALUE, so "no limit" round-trips as an empty field.
      if ((grr.rowsToReturn != 0) && (grr.rowsToReturn != Integer.MAX_VALUE)) {
        this.numberRows.setText(Integer.toString(grr.rowsToReturn));
      }
      rowsPanel.add(beforeLabel, gbcIndent);
      rowsPanel.add(this.numberRows, gbcPlop);
      rowsPanel.add(afterLabel, gbcPlop);
      rowsPanel.add(filler2, gbcLast);
      GuiMain.completePanel(rowsPanel);
      panel.add(rowsPanel, "South");
    }
    // Listeners are attached only after every button has been created. Buttons that were never
    // built are skipped.
    addListeners();
    return panel;
  }
  
  /**
   * Builds the three radio choices for performance data: latest sample, absolute range, and a
   * number of days ago. The absolute and relative input panels sit under their buttons, and one
   * button is preselected from the request.
   */
  private JPanel getSelectionPanel() {
    JPanel panel = new JPanel();
    // 3 is BoxLayout.PAGE_AXIS. Alignment 0 left-aligns each child so the buttons and panels line
    // up.
    panel.setLayout(new BoxLayout(panel, 3));
    
    String label = GuiUtil.getString("PERF_DISPLAY_LATEST_PERF_DATA");
    JRadioButton btnLatestSample = new JRadioButton(label);
    btnLatestSample.setActionCommand("ACTION_LATEST_TIME");
    btnLatestSample.setAlignmentX(0.0F);
    
    label = GuiUtil.getString("PERF_DISPLAY_HISTORIC_PERF_DATA_ABS_TIME");
    JRadioButton btnAbsoluteTime = new JRadioButton(label);
    btnAbsoluteTime.setActionCommand("ACTION_ABSOLUTE_TIME");
    btnAbsoluteTime.setAlignmentX(0.0F);
    
    label = GuiUtil.getString("PERF_DISPLAY_HISTORIC_PERF_DATA_REL_TIME");
    JRadioButton btnRelativeTime = new JRadioButton(label);
    btnRelativeTime.setActionCommand("ACTION_RELATIVE_TIME");
    btnRelativeTime.setAlignmentX(0.0F);
    
    this.timeSelectionGroup = new ButtonGroup();
    this.timeSelectionGroup.add(btnLatestSample);
    this.timeSelectionGroup.add(btnAbsoluteTime);
    this.timeSelectionGroup.add(btnRelativeTime);
    
    // These panels create startDate, endDate and relativeTime. They must exist before the
    // listeners below are added, because the setSelected calls fire those listeners, which call
    // setEnabled on the widgets.
    JPanel absTimePanel = getTimePanel();
    absTimePanel.setAlignmentX(0.0F);
    
    JPanel relativeTimePanel = getRelativeTimePanel();
    relativeTimePanel.setAlignmentX(0.0F);
    
    addLatestDataBtnListener(btnLatestSample);
    addHistoricDataAbsTimeBtnListener(btnAbsoluteTime);
    addHistoricDataRelTimeBtnListener(btnRelativeTime);
    
    // A saved start time wins over a saved relative time. The relative time is stored in
    // milliseconds and shown converted to days. With neither set, the latest sample is chosen.
    if (this.grr.startTime > 0L) {
      btnAbsoluteTime.setSelected(true);
    }
    else if (this.grr.relativeTime > 0L) {
      this.relativeTime.setText(String.valueOf(PmUtilities.convertMsToDays(this.grr.relativeTime)));
      btnRelativeTime.setSelected(true);
    } else {
      btnLatestSample.setSelected(true);
    }
    
    panel.add(btnLatestSample);
    panel.add(btnAbsoluteTime);
    panel.add(absTimePanel);
    panel.add(btnRelativeTime);
    panel.add(relativeTimePanel);
    
    return panel;
  }
  
  /**
   * A ButtonGroup change fires both a deselect and a select event. Only SELECTED (1) is handled,
   * so the widgets are set once, for the newly chosen button.
   */
  private void addLatestDataBtnListener(JRadioButton btnLatestSample) {
    btnLatestSample.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == 1) {
          ReportingSelectionDriver.this.setEnabledAbsTimeWidgets(false);
          ReportingSelectionDriver.this.setEnabledRelativeTimeWidgets(false);
        }
      }
    });
  }
  
  /**
   * Selecting absolute time enables the start and end widgets and disables the days field.
   */
  private void addHistoricDataAbsTimeBtnListener(JRadioButton btnAbsoluteTime) {
    btnAbsoluteTime.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == 1) {
          ReportingSelectionDriver.this.setEnabledAbsTimeWidgets(true);
          ReportingSelectionDriver.this.setEnabledRelativeTimeWidgets(false);
        }
      }
    });
  }
  
  /**
   * Selecting relative time enables only the days field.
   */
  private void addHistoricDataRelTimeBtnListener(JRadioButton btnRelativeTime) {
    btnRelativeTime.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == 1) {
          ReportingSelectionDriver.this.setEnabledAbsTimeWidgets(false);
          ReportingSelectionDriver.this.setEnabledRelativeTimeWidgets(true);
        }
      }
    });
  }
  
  /**
   * relativeTime is created by getRelativeTimePanel, so this is only reached in the performance
   * layout.
   */
  private void setEnabledRelativeTimeWidgets(boolean state) {
    this.relativeTime.setEnabled(state);
  }
  
  /**
   * startDate and endDate are created by getTimePanel.
   */
  private void setEnabledAbsTimeWidgets(boolean state) {
    this.startDate.setEnabled(state);
    this.endDate.setEnabled(state);
  }
  
  /**
   * The left inset of 37 indents the days field under its radio button. The label then fills the
   * rest of the row.
   */
  private JPanel getRelativeTimePanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridwidth = 3;
    gbc.insets = new Insets(0, 37, 10, 10);
    gbc.anchor = 17;
    gbc.weightx = 0.0D;
    
    this.relativeTime = new JTextField(4);
    SizeLimitedDocument doc4 = new SizeLimitedDocument(4, true);
    this.relativeTime.setDocument(doc4);
    panel.add(this.relativeTime, gbc);
    
    gbc.weightx = 1.0D;
    gbc.insets = new Insets(0, 0, 10, 0);
    gbc.gridwidth = 0;
    panel.add(new JLabel(Util.getString("PERF_DISPLAY_HISTORIC_PERF_DATA_DAYS_AGO")), gbc);
    return panel;
  }
  
  /**
   * Builds the disk-array view combo and its label. It picks the value table and default by
   * selectionServices and reportSubtype, and stores the chosen value in grr.bySubtype.
   */
  private JComponent getDiskArrayChoices()
  {
    JPanel diskPanel = GuiMain.getPanel();
    this.diskArrayChoices = new TComboBox();
    // With service 3, subtypes 12, 73, 13 and 11 get diskArrayCompViews, defaulting to 75. Every
    // other subtype gets diskArrayDiskViews, defaulting to 12.
    if (this.selectionServices == 3) {
      if ((grr.reportSubtype == 12) || (grr.reportSubtype == 73) || (grr.reportSubtype == 13) || (grr.reportSubtype == 11))
      {
        setComboBox(this.diskArrayChoices, diskArrayCompViews, 75);
      }
      else {
        setComboBox(this.diskArrayChoices, diskArrayDiskViews, 12);
      }
    } else if (this.selectionServices == 6) {
      if ((grr.reportSubtype == 12) || (grr.reportSubtype == 13))
      {
        setComboBox(this.diskArrayChoices, externalCompSpaceViews, 159);
      }
      else if (grr.reportSubtype == 155)
      {
        setComboBox(this.diskArrayChoices, defaultStorageViews, 154);
      }
      else
      {
        if ((grr.reportSubtype == 73) || (grr.reportSubtype == 11))
        {
          setComboBox(this.diskArrayChoices, defaultFSLVStorageViews, 154);
        }
        else
          setComboBox(this.diskArrayChoices, externalArraySpaceViews, 152); 
      }
    }
    else if (this.selectionServices == 7) {
      if ((grr.reportSubtype == 12) || (grr.reportSubtype == 13))
      {
        setComboBox(this.diskArrayChoices, defaultStorageViews, 151);
      }
      else if (grr.reportSubtype == 155) {
        setComboBox(this.diskArrayChoices, defaultStorageViews, 154);
      } else
        setComboBox(this.diskArrayChoices, defaultFSLVStorageViews, 154);
    } else {
      setComboBox(this.diskArrayChoices, defaultFSLVStorageViews, 154);
    }
    IntToString[] reportSubtypeToMsgID = diskCompViewsMsg;
    // This reads the selection back so grr.bySubtype matches the combo even when the stored value
    // was not in the list. In that case the first item added stays selected.
    grr.bySubtype = ((IntToString)this.diskArrayChoices.getSelectedItem()).value;
    String byObject = null;
    // When no entry matches reportSubtype, byObject stays null and is passed to the message as is.
    for (int i = 0; i < reportSubtypeToMsgID.length; i++) {
      IntToString element = reportSubtypeToMsgID[i];
      if (element.value == grr.reportSubtype) {
        byObject = MessageLog.getMessageNoID(element.toString());
        break;
      }
    }
    JLabel l = new JLabel(MessageLog.getMessageNoID("STG4200L", byObject));
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(4, 6, 0, 0);
    gbc.gridwidth = 0;
    gbc.anchor = 17;
    diskPanel.add(l, gbc);
    diskPanel.add(this.diskArrayChoices, gbc);
    // The listener is attached after the combo is filled, so selections made while filling never
    // reach itemStateChanged. That method uses columnSelector, which is created only after
    // getPanel returns.
    this.diskArrayChoices.addItemListener(this);
    GuiMain.completePanel(diskPanel);
    return diskPanel;
  }
  
  /**
   * Fills comboBox from a copy of valueList and selects the item whose value equals grr.bySubtype.
   */
  private void setComboBox(JComboBox comboBox, IntToString[] valueList, int defaultValue)
  {
    // The array and each element are cloned, so whatever resolveNames changes lands on the copies
    // and not on the shared static tables.
    valueList = valueList.clone();
    for (int i = 0; i < valueList.length; i++) {
      valueList[i] = ((IntToString)valueList[i].clone());
    }
    IntToString.resolveNames(valueList);
    // Zero or a negative bySubtype counts as unset and is replaced by the caller's default.
    if (grr.bySubtype <= 0) {
      grr.bySubtype = defaultValue;
    }
    comboBox.removeAllItems();
    for (int i = 0; i < valueList.length; i++) {
      comboBox.addItem(valueList[i]);
      if (valueList[i].value == grr.bySubtype) {
        comboBox.setSelectedIndex(i);
      }
    }
  }
  
  private void addListeners()
  {
    // useTimeRange and filterButton exist only in some layouts. addButtonListener skips nulls.
    addButtonListener(this.generateButton, 'G');
    addButtonListener(this.useTimeRange, 'T');
    addButtonListener(this.selectionButton, 'S');
    addButtonListener(this.filterButton, 'F');
  }
  
  private void addButtonListener(AbstractButton button, char action) {
    if (button != null) {
      button.setActionCommand(charToString(action));
      button.addActionListener(this);
    }
  }
  
  /**
   * Copies the widget state into grr in a fixed order: profile, columns, row limit, then time. A
   * GeneralException thrown partway leaves the earlier fields already written.
   */
  public void getData() throws GeneralException {
    if (this.profileBox != null) {
      NameList item = (NameList)this.profileBox.getSelectedItem();
      if (item != null)
        grr.profile = item.nlID;
    }
    if (this.columnSelector != null) {
      this.columnSelector.setSelectedColumns();
    }
    // The limit is reset first, so a blank or missing row field means no limit
    // (Integer.MAX_VALUE).
    grr.rowsToReturn = Integer.MAX_VALUE;
    if (this.numberRows != null) {
      String value = this.numberRows.getText();
      if (value.length() > 0) {
        grr.rowsToReturn = Integer.parseInt(value);
      }
    }
    // The checkbox exists only when getTimePanel ran outside the performance layout, and the radio
    // group only inside it. With neither, all time fields and histType are cleared.
    if (this.useTimeRange != null) {
      if (this.useTimeRange.isSelected()) {
        processAbsoluteTimeSelection();
      } else
        clearAllGrrTime();
    } else if (this.timeSelectionGroup != null) {
      String action = this.timeSelectionGroup.getSelection().getActionCommand();
      if (action.equals("ACTION_LATEST_TIME")) {
        // Clearing histType before updating leaves it 0 when there is no summation box, and
        // summation index plus 1 when there is one.
        clearGrrHistoryType();
        clearAllGrrTime();
        updateGrrHistoryType();
      } else if (action.equals("ACTION_ABSOLUTE_TIME")) {
        clearGrrRelativeTime();
        processAbsoluteTimeSelection();
      } else {
        clearGrrAbsTime();
        // A blank field or a value such as "0" raises PMSG_RelativeTimeNonZero. "7" is stored as
        // seven days converted to milliseconds, and the absolute times are already cleared.
        String value = this.relativeTime.getText();
        if (value.length() <= 0) {
          String s = Util.getString("PMSG_RelativeTimeNonZero");
          throw new GeneralException(s);
        }
        int days = Integer.parseInt(value);
        if (days <= 0) {
          String s = Util.getString("PMSG_RelativeTimeNonZero");
          throw new GeneralException(s);
        }
        updateGrrHistoryType();
        grr.relativeTime = PmUtilities.convertDaysToMs(Integer.parseInt(value));
      } } else {
      clearGrrHistoryType();
      clearAllGrrTime();
    }
  }
  
  private void clearGrrHistoryType() {
    grr.histType = 0;
  }
  
  /**
   * Summation index 0 to 2 becomes histType 1 to 3. Without a summation box, histType keeps its
   * current value.
   */
  private void updateGrrHistoryType() {
    if (this.summationBox != null) {
      grr.histType = ((byte)(this.summationBox.getSelectedIndex() + 1));
    }
  }
  
  private void clearAllGrrTime() {
    clearGrrAbsTime();
    clearGrrRelativeTime();
  }
  
  private void clearGrrRelativeTime() {
    grr.relativeTime = 0L;
  }
  
  private void clearGrrAbsTime() {
    // The chained assignment zeroes both endTime and startTime.
    grr.startTime = (grr.endTime = 0L);
  }
  
  /**
   * The handlers write the start and end times, and an equal or reversed range is rejected with
   * "STG4084E". With date-only widgets, start is the start of the first day and end is the end of
   * the last day, so choosing the same day twice passes.
   */
  private void processAbsoluteTimeSelection() throws GeneralException {
    this.startDate.updateStartEndTime(this.endDate, grr);
    if (grr.startTime >= grr.endTime) {
      String s = MessageLog.getMessageNoTS("STG4084E", null);
      throw new GeneralException(s);
    }
    updateGrrHistoryType();
    grr.relativeTime = 0L;
  }
  
  /**
   * Errors from getData are ignored, so whatever it copied before failing is still saved. The
   * profile is always stored. The row limit is stored only for the listed subtypes, matching those
   * read in getPanel.
   */
  public void setPrefs() {
    try {
      getData();
    }
    catch (GeneralException ignored) {}
    ReportPrefs prefs = ReportPrefsManager.getOne(grr.reportType);
    prefs.rpProfileID = grr.profile;
    switch (grr.reportSubtype) {
    case 8: 
      prefs.rpDirMaxRows = grr.rowsToReturn;
      break;
    case 9: 
      prefs.rpDirGrpMaxRows = grr.rowsToReturn;
      break;
    case 10: 
      prefs.rpFSMaxRows = grr.rowsToReturn;
      break;
    case 11: 
      prefs.rpFSGrpMaxRows = grr.rowsToReturn;
      break;
    case 12: 
      prefs.rpComputerMaxRows = grr.rowsToReturn;
      break;
    case 13: 
      prefs.rpCompGrpMaxRows = grr.rowsToReturn;
      break;
    case 14: 
      prefs.rpDomMaxRows = grr.rowsToReturn;
      break;
    case 15: 
      prefs.rpNetMaxRows = grr.rowsToReturn;
      break;
    case 16: 
      prefs.rpQuotaMaxRows = grr.rowsToReturn;
      break;
    case 40: 
      prefs.rpDFMaxRows = grr.rowsToReturn;
      break;
    case 41: 
      prefs.rpTSMaxRows = grr.rowsToReturn;
      break;
    case 42: case 68: case 70: 
      prefs.rpTSGrpMaxRows = grr.rowsToReturn;
      break;
    case 43: case 67: 
      prefs.rpDBMaxRows = grr.rowsToReturn;
      break;
    case 44: 
      prefs.rpINMaxRows = grr.rowsToReturn;
      break;
    case 45: 
      prefs.rpTBMaxRows = grr.rowsToReturn;
      break;
    case 46: 
      prefs.rpTBGrpMaxRows = grr.rowsToReturn;
    }
    
    // The updated preferences object goes back to ReportPrefsManager.
    ReportPrefsManager.cacheOne(prefs);
  }
  
  public void actionPerformed(ActionEvent event) {
    // Commands are the single characters set by addButtonListener, so the first character
    // identifies the button.
    char action = event.getActionCommand().charAt(0);
    switch (action) {
    case 'F': 
      // A fresh custom adjuster is made for each dialog so it reflects the current bySubtype. The
      // icon is recomputed afterwards because it depends on grr.columnFilters.
      CustomReportDataAdjuster localAdjuster = makeCustomAdjuster();
      ReportFilterDialog dialog = new ReportFilterDialog(grr, localAdjuster);
      dialog.show();
      setFilterButtonIcon();
      break;
    case 'G': 
      try {
        // On invalid input, the error is shown and no report is added.
        getData();
      } catch (GeneralException e) {
        GuiMain.displayException(e);
        return;
      }
      this.ddi.addFirstReport(grr);
      break;
    case 'S': 
      this.rowSelector.show();
      break;
    case 'T': 
      // The checkbox enables or disables both date widgets together, along with the summation box
      // when one exists.
      boolean state = this.useTimeRange.isSelected();
      this.startDate.setEnabled(state);
      this.endDate.setEnabled(state);
      if (this.summationBox != null) {
        this.summationBox.setEnabled(state);
      }
      break;
    }
  }
  
  /**
   * Runs for the disk-array combo. A change fires a deselect and a select event, and the early
   * return makes the repeat a no-op.
   */
  public void itemStateChanged(ItemEvent event) {
    IntToString choice = (IntToString)this.diskArrayChoices.getSelectedItem();
    if (grr.bySubtype == choice.value) {
      return;
    }
    grr.bySubtype = choice.value;
    // Column filters and selected columns are cleared when the view changes. The column selector
    // is then rebuilt with an adjuster for the new bySubtype, and the filter icon clears because
    // columnFilters is now null.
    grr.columnFilters = null;
    grr.selectedColumns = null;
    CustomReportDataAdjuster customAdjuster = makeCustomAdjuster();
    this.columnSelector.refresh(customAdjuster);
    setFilterButtonIcon();
  }
  
  /**
   * On failure, shows the exception message with its first MessageLog.TS_INDENT_LENGTH characters
   * removed and returns null. getPanel then builds nothing.
   */
  private ReportDataAdjuster makeAdjuster()
  {
    ReportDataAdjuster result = null;
    try {
      result = ReportDataAdjuster.makeAdjuster(grr);
    } catch (GeneralException e) {
      String s = e.getMessage().substring(MessageLog.TS_INDENT_LENGTH);
      GuiMain.displayMessage((Component) null, s, 0);
    }
    return result;
  }
  
  /**
   * Rethrows a GeneralException as an unchecked RuntimeException that keeps only the message, so
   * callers such as actionPerformed need no throws clause.
   */
  private CustomReportDataAdjuster makeCustomAdjuster() {
    CustomReportDataAdjuster result = null;
    try {
      result = ReportDataAdjuster.makeCustomAdjuster(grr);
    } catch (GeneralException e) {
      throw new RuntimeException(e.getMessage());
    }
    return result;
  }
  
  public void disableRowSelectionTableButton() {
    this.selectionButton.setEnabled(false);
  }
  
  /**
   * Changes the icon only on an enabled button with a row selector. An icon is shown when the row
   * selection has changed, and a null icon clears it otherwise.
   */
  void setSelectionButtonIcon() {
    if ((this.selectionButton != null) && (this.selectionButton.isEnabled())) {
      if (this.rowSelector == null) {
        return;
      }
      Icon buttonIcon = null;
      if (this.rowSelector.selectionChanged()) {
        buttonIcon = IconFactory.getStateUreachableIcon();
      }
      this.selectionButton.setIcon(buttonIcon);
      this.selectionButton.repaint();
    }
  }
  
  /**
   * The filter button shows an icon whenever the request carries column filters, and clears it
   * when they are null.
   */
  private void setFilterButtonIcon() {
    if (this.filterButton != null) {
      Icon buttonIcon = null;
      if (grr.columnFilters != null) {
        buttonIcon = IconFactory.getStateUreachableIcon();
      }
      this.filterButton.setIcon(buttonIcon);
      this.filterButton.repaint();
    }
  }
  
  /**
   * Builds a one-character string for use as a button action command.
   */
  public static String charToString(char c) {
    char[] array = new char[1];
    array[0] = c;
    return new String(array);
  }

  /**
   * Builds the start and end date widgets, seeded from the request. Outside the performance layout
   * it also adds a checkbox that enables them. It sets startDate and endDate, which getData and
   * the listeners use later.
   */
  private JPanel getTimePanel()
  {
    JPanel timePanel = GuiMain.getPanel();
    // -86400000 ms is 24 hours, so the start widget begins one day before the end widget's initial
    // value. For date-only handlers, that is one day before the start of the day.
    this.startDate = WidgetHandler.createHandler(grr.isSubsystemFabricPerformanceReport(), -86400000L);
    this.endDate = WidgetHandler.createHandler(grr.isSubsystemFabricPerformanceReport(), 0L);
    boolean usingTimes = false;
    // A saved start time replaces both defaults. The widgets start enabled only when such a range
    // exists.
    if (grr.startTime > 0L) {
      this.startDate.setDateTime(grr.startTime);
      this.endDate.setDateTime(grr.endTime);
      usingTimes = true;
    }
    this.startDate.setEnabled(usingTimes);
    this.endDate.setEnabled(usingTimes);

    GridBagConstraints gbc = new GridBagConstraints();
    // The performance layout has no checkbox because its radio buttons enable the widgets. There,
    // gbc keeps its default insets.
    if (this.selectionServices != 5) {
      String s = MessageLog.getMessageNoID("STG4081L");
      this.useTimeRange = new JCheckBox(s);
      GuiUtil.setAccessible(this.useTimeRange, s, s);
      this.useTimeRange.setSelected(usingTimes);
      gbc = new GridBagConstraints();
      gbc.insets = new Insets(4, 6, 0, 0);
      gbc.gridwidth = 0;
      gbc.anchor = 17;
      timePanel.add(this.useTimeRange, gbc);
    }
    
    JLabel l = new JLabel(MessageLog.getMessageNoID("STG4082L"));
    // Each label takes one cell and its widget takes the rest of the row.
    gbc.gridwidth = 1;
    timePanel.add(l, gbc);
    gbc.gridwidth = 0;
    timePanel.add(this.startDate.getWidget(), gbc);
    
    l = new JLabel(MessageLog.getMessageNoID("STG4083L"));
    gbc.gridwidth = 1;
    timePanel.add(l, gbc);
    gbc.gridwidth = 0;
    timePanel.add(this.endDate.getWidget(), gbc);
    GuiMain.completePanel(timePanel);
    return timePanel;
  }
  
  /**
   * Hides whether a date-only or a date-and-time selector is used behind one set of calls.
   * updateStartEndTime writes a start and end time into a request from a pair of handlers.
   */
  private static abstract class WidgetHandler
  {
    public abstract void setEnabled(boolean state);
    
    public abstract void setDateTime(long milliseconds);
    
    public abstract JPanel getWidget();
    
    public abstract long getDateTime();
    
    public abstract void updateStartEndTime(ReportingSelectionDriver.WidgetHandler to, GuiReportReq grrToUpdate);
    
    /**
     * Date-and-time handlers are made for subsystem or fabric performance reports, and date-only
     * handlers otherwise. A non-zero offset moves the initial value by that many milliseconds from
     * getDateTime.
     */
    public static WidgetHandler createHandler(boolean isDateTimeHandler, long msTimeDifference)
    {
      ReportingSelectionDriver.WidgetHandler handler = null;
      if (!isDateTimeHandler) {
        handler = new ReportingSelectionDriver.DateWidgetHandler();
      } else {
        handler = new ReportingSelectionDriver.DateTimeWidgetHandler();
      }
      if (msTimeDifference != 0L) {
        handler.setDateTime(handler.getDateTime() + msTimeDifference);
      }
      return handler;
    }
  }
  
  private static class DateWidgetHandler extends ReportingSelectionDriver.WidgetHandler {
    private DateSelector dateSelector = null;
    
    public DateWidgetHandler() {
      super();
      this.dateSelector = new DateSelector();
      this.dateSelector.setOpaque(false);
    }
    
    @Override
    public void setEnabled(boolean state)
    {
      this.dateSelector.setEnabled(state);
    }
    
    @Override
    public void setDateTime(long milliseconds)
    {
      this.dateSelector.setDate(milliseconds);
    }
    
    @Override
    public JPanel getWidget()
    {
      return this.dateSelector;
    }
    
    @Override
    public long getDateTime()
    {
      // Returns the start of the selected day, not the exact moment, so offsets in createHandler
      // count from there.
      return this.dateSelector.getStartOfDay();
    }
    
    @Override
    public void updateStartEndTime(ReportingSelectionDriver.WidgetHandler to, GuiReportReq grrToUpdate)
    {
      DateSelector fromSelector = this.dateSelector;
      // The cast requires the end handler to be the same kind. getTimePanel guarantees this by
      // creating both handlers with the same flag.
      DateSelector toSelector = (DateSelector)((DateWidgetHandler)to).getWidget();
      
      // The range covers whole days: from the start of the first day to the end of the last.
      grrToUpdate.startTime = fromSelector.getStartOfDay();
      grrToUpdate.endTime = toSelector.getEndOfDay();
    }
  }
  
  private static class DateTimeWidgetHandler extends ReportingSelectionDriver.WidgetHandler {
    private DateTimeSelector dateTimeSelector = null;
    
    public DateTimeWidgetHandler() {
      super();
      this.dateTimeSelector = new DateTimeSelector();
      this.dateTimeSelector.setOpaque(false);
    }
    
    @Override
    public void setEnabled(boolean state)
    {
      this.dateTimeSelector.setEnabled(state);
    }
    
    @Override
    public void setDateTime(long milliseconds)
    {
      this.dateTimeSelector.setDateTime(milliseconds);
    }
    
    @Override
    public JPanel getWidget()
    {
      return this.dateTimeSelector;
    }
    
    @Override
    public long getDateTime()
    {
      return this.dateTimeSelector.getMilliseconds();
    }
    
    @Override
    public void updateStartEndTime(ReportingSelectionDriver.WidgetHandler to, GuiReportReq grrToUpdate)
    {
      DateTimeSelector fromSelector = this.dateTimeSelector;
      // The same pairing rule applies: the end handler must also be a date-time handler.
      DateTimeSelector toSelector = (DateTimeSelector)((DateTimeWidgetHandler)to).getWidget();
      
      // Both bounds are the exact moments chosen, with no rounding to day boundaries.
      grrToUpdate.startTime = fromSelector.getMilliseconds();
      grrToUpdate.endTime = toSelector.getMilliseconds();
    }
  }
}
