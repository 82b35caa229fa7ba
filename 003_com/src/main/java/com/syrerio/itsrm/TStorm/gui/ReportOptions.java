/*
 * Builds the Swing panel where a batch report's output options are set: the destination (the
 * server, or an agent with a path), an optional script, classic column names, the file mask, and
 * the output type (CSV, formatted, HTML, history, PDF chart or HTML chart). The constructor sends
 * two asynchronous requests, one for the default report path and one for the agent list, and the
 * first agent-list reply in handleResponse builds the rest of the panel, fills it with setFields
 * and then wires listeners. getData copies the controls back into report.batchReport and its
 * GuiReportReq, and validateData checks the result. replaceHistoryArrays fills the history and
 * chart lists, whose row indices getData maps back through the stored byte arrays.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.perf.api.IMetric;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.TStorm.common.BatchReport;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.common.Report;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.ChartCustomizationDialog;
import com.syrerio.itsrm.gui.ChartInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as its own listener for item, action and list-selection events from its controls, and as
 * the GuiRequestor that receives agent-list and chart-settings replies.
 */
public class ReportOptions extends JPanel implements GuiRequestor, ItemListener,
    ActionListener, ListSelectionListener
{
	public static final String COPYRIGHT="Licensed Materials - Property of Sample Vendor\n5698-SRM\n"+
	"(C)Copyright Sample Vendor 2000, 2004 All Rights Reserved.\nUS Government Users Restricted Rights - "+
	"Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    /**
     * Set up in the constructor with a west anchor, a full-row width and a 5-pixel left inset.
     * Other panels copy its anchor, and the report type label is added with it directly.
     */
    GridBagConstraints gbcRegular = new GridBagConstraints();
    Insets insetA = new Insets(0, 5, 0, 0);

    JPanel reportTypePanel;
    JCheckBox runScript;
    JCheckBox legacyColNamesBox;
    JLabel scriptLabel;
    JTextField scriptName;
    JTextField destinationPath;
    JCheckBox includeHeaders;
    JCheckBox includeTotals;
    JCheckBox includeHistHeaders;
    JComboBox computerBox;
    JList historyReportBox;
    JComboBox historyTypeBox;
    JList chartReportBox;
    FileMaskEditor fileMaskEditor;
    JRadioButton csvButton;
    JRadioButton formattedButton;
    JRadioButton htmlButton;
    JRadioButton historyButton;
    JRadioButton pdfChartButton;
    JRadioButton htmlChartButton;
    JRadioButton agentButton;
    JRadioButton tpcServerButton;

    /**
     * The report being edited: setFields reads it into the controls, and getData writes the
     * controls back into it.
     */
    Report report;
    /**
     * Linked through nlNext. It is the payload of the latest agent-list reply, and its order is
     * the order of the combo box entries after the blank first entry, before filtering removes
     * any.
     */
    NameList computerList;
    NameList computerNode;
    // The agent selected before the computer list is rebuilt. It is used to restore
    // the selection and to decide whether the destination path has to be reset.
    NameList resetAgent = null;
    /**
     * These four arrays are set together by replaceHistoryArrays and are parallel to the rows of
     * the history and chart lists; getData and getChartStuff index them by the selected row.
     */
    byte[] histLabelArray;
    byte[] histReportArray;
    byte[] histRangeArray;
    byte[] chartReportArray;
    /**
     * False until setFields first runs. handleResponse uses it to tell the first agent-list reply
     * (build the panel) from later ones (refill the box). replaceHistoryArrays uses it to choose
     * between the radio buttons and the stored report type.
     */
    boolean fieldsSet;
    /**
     * Records whether the last agent request excluded agents older than 2.1, which happens when
     * the report type was 8 or 9 at the time of the request. itemStateChanged and resetAgents
     * compare it with the chosen type to decide whether to reload the list.
     */
    boolean computersAre21;
    /**
     * When true, selecting CSV leaves the include-totals checkbox disabled.
     */
    boolean disableIncludeTotals = false;

    // The titles of the titled, bordered panels
    static final String COMPUTER_TITLE     = MessageLog.getMessageNoID("STG5147L");
    static final String SCRIPT_TITLE     =
        MessageLog.getMessageNoID("GUI2069L");
    static final String FILE_MASK_TITLE    = MessageLog.getMessageNoID("STG5148L");
    static final String REPORT_TYPE_TITLE  = MessageLog.getMessageNoID("STG5149L");

    static final String COMPUTER_BOX_LABEL = MessageLog.getMessageNoID("STG5154L");

    // The labels of the components in the report type panel
    static final String REPORT_TYPE_LABEL  = MessageLog.getMessageNoID("STG5155L");
    static final String CSV_BUTTON         = MessageLog.getMessageNoID("STG5150L");
    static final String FORMATTED_BUTTON   = MessageLog.getMessageNoID("STG5151L");
    static final String HTML_BUTTON        = MessageLog.getMessageNoID("STG5256L");          //$NON-NLS-1$
    static final String HISTORY_BUTTON     = MessageLog.getMessageNoID("STG5257L");          //$NON-NLS-1$
    static final String PDF_CHART_BUTTON  = MessageLog.getMessageNoID("STG5267L");
    static final String HTML_CHART_BUTTON  = MessageLog.getMessageNoID("STG5268L");
    static final String INCLUDE_HEADERS    = MessageLog.getMessageNoID("GUI5084L");
    static final String INCLUDE_TOTALS     = MessageLog.getMessageNoID("GUI5085L");
    static final String[] HISTORY_TYPES    =
        {
            MessageLog.getMessageNoID("STG1193T"), MessageLog.getMessageNoID("STG1194T"),
            MessageLog.getMessageNoID("STG1195T")
        };

    // History/Chart Settings button label
    static final String CHART_CUST_BUTTON  = GuiUtil.getString("CUSTOMIZE_THIS_CHART");
    
    // Classic column naming
    private static final String USE_CLASSIC_COLUMN_NAMES = GuiUtil.getString("LABEL_USE_CLASSIC_COLUMN_NAMES"); //$NON-NLS-1$
    private static final String CLASSIC_COLUMN_NAMES_SPECIFICATION = GuiUtil.getString("LABEL_CLASSIC_COLUMN_NAMES_SPECIFICATION"); //$NON-NLS-1$
    
    private JButton   chartCustButton;
    /**
     * defaultSettings comes from ChartInfo for the chart chosen in actionPerformed. customSettings
     * is the server's stored customization, or a copy of the defaults. currentSettings is what the
     * customization dialog starts from.
     */
    private ChartOptions defaultSettings = null;
    private ChartOptions currentSettings = null;
    private ChartOptions customSettings  = null;
    /**
     * Set in actionPerformed before the chart-settings request is sent and read again in
     * handleResponse. The reply is therefore matched against the chart that was current when the
     * button was pressed.
     */
    private int reportSubtype;
    private int chartId;
    // Chart subtype; for history charts this holds the history range
    private int chartSubtype = 0;
    private boolean isOtherTypeChart;
    private ReportCreateOrEdit rcoe;
    private String reportLocation;
    /**
     * Filled asynchronously by getReportPath and stays null if that request fails. Used when the
     * server destination is chosen and as the fallback for an empty destination.
     */
    private String defaultReportPath;
    // Metrics summarization levels
    private int[] metricSummLevel;
    public  static final byte METRIC_CHART = 1;
    // Set while the computer box is changed by code, so its events are ignored
    private boolean autoChangeComputerBox = false;

	/**
	 *  Construct a ReportOptions panel using the specified Report object.
	 *  @param r the Report object to use. 
	 */
	public ReportOptions(Report r)
	{
		// Passes no container, so handleResponse skips taking the snapshot of the initial report.
		this(r, null);
	}

	/**
	 *  Construct a ReportOptions panel using the specified Report object.
	 *  @param r the Report object to use.
	 *  @param rcoe the ReportCreateOrEdit object that contains this panel
	 */
	public ReportOptions(Report r, ReportCreateOrEdit rcoe) {
	    report = r;
	    this.rcoe = rcoe;
	    // Both requests are sent before any layout exists. The components built by
	    // makeReportTypePanel are only added to this panel later, in buildPanel, once the agent
	    // list has arrived.
	    getReportPath();
	    getAgents();

	    gbcRegular.anchor = GridBagConstraints.WEST;
	    gbcRegular.gridwidth = GridBagConstraints.REMAINDER;
	    gbcRegular.insets = insetA;

	    reportTypePanel = makeReportTypePanel();
	}

    private void getReportPath() {
        // A request with code 188 and no payload. The anonymous requestor keeps the reply as the
        // default path only when the status is 4 or lower.
        Request r = GuiRequest.newRequest((short) 188, null);
        GuiClient.doRequest(
            new GuiRequestor() {
                public void handleResponse(short status, Response response) {
                    // Throughout this class, statuses 0 to 4 count as success and any higher
                    // status is ignored.
                    if (status <= 4)
                        defaultReportPath = (String)response.responseData;
                }
            },
            r
            );
    }

    /**
     *  Get the computer list.  This will call handleResponse(), which will
     *  then build the panel.
     */
    private void getAgents() {
        // Asks for list 12, with the NAS, detector, VS and pre-4.1 exclusion flags set on the
        // request.
        GuiListReq glr = new GuiListReq();
    	glr.listRequested = 12;
    	glr.excludeNAS = true;
    	glr.excludeDetector = true;
    	glr.excludeVS = true;
    	glr.excludeUnder41 = true;
    	// Chart reports need agents of version 2.1 or later
    	if (report.batchReport.reportType == 8 || 
    			report.batchReport.reportType == 9) 
    	{
    		// The added flag narrows the list, and computersAre21 records that the box now holds
    		// only these agents.
    		glr.excludeUnder21  = true;
    		computersAre21 = true;
    	} else {
    		computersAre21 = false;
    	}
    	// This panel is the requestor, so the reply arrives in handleResponse and replaces
    	// computerList on each call.
    	Request r = GuiRequest.newRequest((short) 1, glr);
    	GuiClient.doRequest(this, r);
    }

    /**
     *  Handle a response.  This is either the computer list or the chart settings.
     *
     *  @param status the status code
     *  @param response the Response object.
     */
    public void handleResponse(short status, Response response) {
        // Any failed reply is dropped silently: nothing is built or refilled and no dialog opens.
        if (status <= 4) {
            // The kind of reply is decided by the payload's class. A GuiChartSettingsReq answers
            // the request from actionPerformed; anything else is taken to be the agent list.
            if (!( response.responseData instanceof GuiChartSettingsReq) ) {
                computerList = (NameList) response.responseData;
                // Later lists refill the existing box, and replaceComputers then tries to restore
                // the agent saved in resetAgent.
                if (fieldsSet)
                {
                    computerBox.removeAllItems();
                    replaceComputers();
                }
                else
                {
                    // First list: the computer panel is added first because building it fills the
                    // combo box from computerList; buildPanel then adds the remaining panels,
                    // populates them and attaches listeners.
                    setLayout(new GridBagLayout());
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridwidth = GridBagConstraints.REMAINDER;
                    c.weightx = 1;
                    c.fill = GridBagConstraints.BOTH;

                    add(makeComputerPanel(), c);
                    buildPanel(c);
                    // Keep a copy of the initial report so later changes can be detected
                    if (rcoe!= null && rcoe.ddi.oldCreateHeader==null){
                    	// Overwrites the destination that setFields took from the report with the
                    	// default path before the snapshot is taken. The stored copy therefore
                    	// starts from the default path.
                    	destinationPath.setText(defaultReportPath);
                    	rcoe.getData();
                    	rcoe.ddi.oldCreateHeader = (Report)rcoe.report.clone();
                    }
                }
            } else {
                // set default/current chart settings
                boolean settingsCustomized = false;
                GuiChartSettingsReq req = (GuiChartSettingsReq) response.responseData;
                ChartOptions cs = req.options;
                // A non-null options object means the server holds a customization for this chart;
                // otherwise the custom settings start as a copy of the defaults computed in
                // actionPerformed.
                if (cs != null) {
                    settingsCustomized = true;
                    customSettings = (ChartOptions) cs.clone();
                } else {
                    customSettings = (ChartOptions) defaultSettings.clone();
                }
                // Use the settings saved for this chart in the report, if there are any
                if (report.batchReport.saveChartSettingsReq != null &&
                    chartId == ((GuiChartSettingsReq)report.batchReport.saveChartSettingsReq.requestData).chartId &&
                    chartSubtype == ((GuiChartSettingsReq)report.batchReport.saveChartSettingsReq.requestData).chartSubtype) {
                    // A saved request for the same chart that carries no options means the chart
                    // was reset, so the dialog starts from the defaults.
                    if (((GuiChartSettingsReq)report.batchReport.saveChartSettingsReq.requestData).options == null) {
                        currentSettings = (ChartOptions)defaultSettings.clone();
                    } else {
                        currentSettings = ((GuiChartSettingsReq)report.batchReport.saveChartSettingsReq.requestData).options;
                    }
                }
                else {
                    // With no matching saved request, the dialog starts from a separate copy of
                    // the custom settings, so its edits do not change customSettings in place.
                    currentSettings = (ChartOptions) customSettings.clone();
                }
                // The history flag passed here uses the same test as actionPerformed, chartSubtype
                // <= 0, and a product code of 2 is passed as a separate boolean.
                ChartCustomizationDialog ccd = new ChartCustomizationDialog(
                        GuiMain.pGuiMain,
                        null,
                        this,
                        GuiUtil.getString("CHART_CUSTOMIZATION"),
                        currentSettings,
                        defaultSettings,
                        customSettings,
                        report.batchReport.grr.reportType,
                        reportSubtype,
                        chartId,
                        chartSubtype,
                        report.batchReport.reportID,
                        true,
                        report.batchReport.grr.chartSubtype <= 0,
                        (report.batchReport.grr.productCode == 2)?true:false,
                        isOtherTypeChart, false
                        );
                // Opens the dialog for the chart chosen when the button was pressed.
                ccd.displayDialog();
            }
        }
    }
    /**
     *  Finish building the panel.  This is separated out because it cannot
     *  be done until the computer list has been obtained.
     *
     *  @param c the GridBagConstraints object to use for small panels.
     */
    private void buildPanel(GridBagConstraints c) {
        // Each panel takes a full row, so the order of the add calls is the vertical order: report
        // type, classic names, script, then file mask.
        add(reportTypePanel, c);
        add(makeLegacyColumnPanel(), c);
        add(makeScriptPanel(),  c);
        fileMaskEditor = new FileMaskEditor(128);
        // From here on, panels get no horizontal weight, so only the earlier rows share extra
        // width.
        c.weightx = 0;
        add(fileMaskEditor.build(), c);
        // The strut takes the last row with vertical weight 1 and absorbs extra height, which
        // keeps the panels packed at the top.
        c.gridheight = GridBagConstraints.REMAINDER;
        c.weighty = 1;                  // to make other panels fill excess space
        add(Box.createVerticalStrut(1), c);
        // setFields must run before addListeners; otherwise its programmatic selections would fire
        // itemStateChanged and trigger agent reloads and destination resets.
        setFields();
        addListeners();
    }

	/**
	 * Construct the classic column name panel for this object.
	 *
	 * @return the classic column name panel.
	 */
	private JPanel makeLegacyColumnPanel() {
		JPanel p = GuiUtil.getTitledBorderedPanel(CLASSIC_COLUMN_NAMES_SPECIFICATION);

        legacyColNamesBox = new JCheckBox(USE_CLASSIC_COLUMN_NAMES);
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = gbcRegular.anchor;
        c.insets.left = insetA.left;
        c.insets.bottom = 6;
        // A remaining-height cell puts the checkbox on a single row inside the titled panel.
        c.gridheight = GridBagConstraints.REMAINDER;
        p.add(legacyColNamesBox, c);

        GuiUtil.completePanel(p);

        return p;
	}

    /**
     * Build the computer and destination panel.
     */
    private JPanel makeComputerPanel() {
        // setup the component model
        computerBox = new TComboBox();
        // The box stays disabled until setFields enables it for an agent destination.
        computerBox.setEnabled(false);
        // On this first fill resetAgent is still null, so no earlier selection is restored.
        replaceComputers();

        // Setup panel Title
        JPanel p = GuiUtil.getTitledBorderedPanel(COMPUTER_TITLE);

        // Create Sub Panels
        JPanel topPanel   = new JPanel( new BorderLayout() );
        JPanel leftPanel  = new JPanel( new GridLayout(0,1) );
        JPanel rightPanel = new JPanel (new GridBagLayout());
        JPanel rightPanel2 = new JPanel (new GridBagLayout());
        
        // Description Label
        String s = MessageLog.getMessageNoID("GUI8359L");
        JTextArea descriptionLabel = new JTextArea();
        descriptionLabel.setEditable( false );
        descriptionLabel.setLineWrap( true );
        descriptionLabel.setWrapStyleWord( GuiUtil.wrapAtWords() );
        descriptionLabel.setOpaque( false );
        descriptionLabel.setFont( BaseTree.plainFont );
        descriptionLabel.setFocusable( false );
        descriptionLabel.setText( s );
        topPanel.add( descriptionLabel, BorderLayout.CENTER );        

        // Agent Button
        s = MessageLog.getMessageNoID("GUI8361L");
        agentButton = new JRadioButton( s );

        // Server Button
        s = MessageLog.getMessageNoID("GUI8360L");
        tpcServerButton = new JRadioButton( s );

        // The group makes server and agent exclusive, so switching fires a deselect on one and a
        // select on the other, and itemStateChanged handles both.
        ButtonGroup destinationGroup = new ButtonGroup();
        destinationGroup.add( tpcServerButton );
        destinationGroup.add( agentButton );

        leftPanel.add( tpcServerButton );
        leftPanel.add( agentButton );

        // Make the server the default selected button
        tpcServerButton.setSelected( true );

        // Agent label
        s = MessageLog.getMessageNoID("GUI8362L");
        JLabel agentLabel = new JLabel( s );

        // Add the Destination Path Label/Field
        s = MessageLog.getMessageNoID("GUI8363L");
        JLabel destinationPathLabel = new JLabel( s );
        destinationPath = TTextField.newTTextField( 30, 128, false );

        GridBagConstraints cDest = new GridBagConstraints();
        // A 17-cell span keeps the label and box on one row; the full-row filler that follows ends
        // the row and takes the spare width.
        cDest.gridwidth  = 17;
        cDest.anchor     = gbcRegular.anchor;
        cDest.insets.bottom = 6;
        cDest.insets.left = 35;
        rightPanel.add(agentLabel, cDest);

        cDest.gridwidth  = 17;
        cDest.insets.left = 3;
        rightPanel.add(computerBox, cDest );

        // Fill leftover space with blank JLabel
        cDest.gridwidth  = GridBagConstraints.REMAINDER;
        cDest.weightx     = 1;
        cDest.weighty     = 1;
        rightPanel.add(new JLabel(""), cDest);

        // add the destination Path label into right panel
        cDest.gridwidth  = 17;
        cDest.insets.bottom = 0;
        cDest.weightx = 1;
        cDest.insets.left = 0;
        rightPanel2.add(destinationPathLabel, cDest);

        // add the destination Path TextField into right panel
        cDest.gridwidth  = 17;
        cDest.insets.left = 3;
        cDest.weightx = 1;
        cDest.anchor     = GridBagConstraints.WEST;
        rightPanel2.add(destinationPath, cDest);

        // fill in white space
        cDest.gridwidth  = GridBagConstraints.REMAINDER;
        cDest.weightx = 1;
        cDest.weighty = 1;
        rightPanel2.add(new JLabel(""), cDest);

        GridBagConstraints c = new GridBagConstraints();
        c.anchor     = gbcRegular.anchor;
        c.insets.bottom = 6;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        p.add(topPanel, c);

        // The radio buttons, the agent row and the path row each span 17 cells, and each is
        // followed by a full-row blank label that ends its row.
        c.fill       = GridBagConstraints.NONE;
        c.gridwidth  = 17;
        c.insets.left = 12;
        c.weightx     = 1;
        p.add(leftPanel, c);

        c.gridwidth  = GridBagConstraints.REMAINDER;
        p.add(new JLabel(""), c);

        c.gridwidth  = 17;
        c.insets.left = 12;
        p.add(rightPanel, c);

        c.gridwidth  = GridBagConstraints.REMAINDER;
        p.add(new JLabel(""), c);
        
        // add the destination path panel
        c.gridwidth  = 17;
        c.insets.left = 12;
        p.add(rightPanel2, c);

        GuiUtil.completePanel(p);

        return p;
    }

    /**
     * Appends a blank entry and then every node of computerList, removes agents too old for the
     * report type, and restores the saved agent if there is one. Every addItem is bracketed by
     * autoChangeComputerBox so that actionPerformed ignores the events it fires.
     */
    private void replaceComputers() {
        // A blank first entry, so that index 0 is always valid
        NameList dummyComputer = new NameList();
        dummyComputer.nlName = " ";

        // Suppress event processing
        autoChangeComputerBox = true;
        computerBox.addItem(dummyComputer);
        autoChangeComputerBox = false;
        computerNode = computerList;
        while (computerNode != null) {
            // Suppress event processing
            autoChangeComputerBox = true;
            computerBox.addItem(computerNode);
            autoChangeComputerBox = false;
            computerNode = computerNode.nlNext;
        }
        // Filtering runs after all entries are added, so it may remove entries and shift the
        // indices of the ones after them.
        filterComputerBox();
        // Reset the selection to the first entry, then restore the previously selected agent
        if (resetAgent != null)
        {
        	// Suppress event processing
        	autoChangeComputerBox = true;
        	computerBox.setSelectedIndex(0);
       	    autoChangeComputerBox = false;

        	// Restoring only matters for an agent destination; with the server chosen, the
        	// selection stays on the blank entry.
        	if (agentButton != null && agentButton.isSelected())
        	{
        		boolean dummy = true;
        		// Matching by nlID lets the selection survive a new agent list whose entries are
        		// different objects.
        		for (int i = 0; i < computerBox.getItemCount(); i++)
        		{
        			NameList crtAgt = (NameList)computerBox.getItemAt(i);
        			if (crtAgt != null && crtAgt.nlID == resetAgent.nlID)
        			{
        				computerBox.setSelectedIndex(i);
        				dummy = false;
        				break;
        			}
        		}
        		// Current computer was filtered and we cannot set the destination path
        		if (dummy)
        		{
        			destinationPath.setText("");
        		}
        	}
        	// Cleared after use, so resetDestination afterwards treats any agent selection as a
        	// change.
        	resetAgent = null;
        }
    }

    /**
     * Build the script panel.
     */
    private Component makeScriptPanel() {
        String s = MessageLog.getMessageNoID("GUI2071L");
        runScript = new JCheckBox(s);

        s = MessageLog.getMessageNoID("GUI2077L");
        scriptLabel = new JLabel(s);
        // The label and name field start disabled; setFields and the run-script item events enable
        // them together.
        scriptLabel.setEnabled(false);
        GuiUtil.setAccessible(runScript, runScript.getText(), runScript.getText());

        // The field is 10 columns wide with a limit of 64 characters.
        scriptName = TTextField.newTTextField(10, 64 , false);
        scriptName.setEnabled(false);
        GuiUtil.setAccessibleLabel(scriptLabel, scriptName,
                                   "MNEMONIC_SCRIPTNAME", s, "DESCRIPTION_SCRIPTNAME");

        Container p = GuiUtil.getTitledBorderedPanel(SCRIPT_TITLE);

        GridBagConstraints c = new GridBagConstraints();
        // The checkbox, label and field share one row; the field ends it and takes the extra
        // width.
        c.gridheight = GridBagConstraints.REMAINDER;
        c.insets.left = insetA.left;
        c.insets.bottom = 6;
        c.anchor = GridBagConstraints.WEST;
        p.add(runScript, c);

        c.insets.left = 15;
        p.add(scriptLabel, c);

        c.insets.left = 3;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;
        p.add(scriptName, c);
        return p;
    }

    /**
     *  Create the report type panel.
     *
     *  @return the panel.
     */
    private JPanel makeReportTypePanel() {
        JPanel p = GuiUtil.getTitledBorderedPanel(REPORT_TYPE_TITLE);

        JLabel reportTypeLabel = new JLabel(REPORT_TYPE_LABEL);

        csvButton = new JRadioButton(CSV_BUTTON);
        formattedButton = new JRadioButton(FORMATTED_BUTTON);
        htmlButton = new JRadioButton(HTML_BUTTON);
        historyButton = new JRadioButton(HISTORY_BUTTON);
        pdfChartButton = new JRadioButton(PDF_CHART_BUTTON);
        htmlChartButton = new JRadioButton(HTML_CHART_BUTTON);
        chartCustButton = new JButton(CHART_CUST_BUTTON);
        GuiUtil.setAccessible(csvButton, CSV_BUTTON, CSV_BUTTON);
        GuiUtil.setAccessible(formattedButton, FORMATTED_BUTTON, FORMATTED_BUTTON);
        GuiUtil.setAccessible(htmlButton, HTML_BUTTON, HTML_BUTTON); //$NON-NLS-1$
        GuiUtil.setAccessible(historyButton, HISTORY_BUTTON, HISTORY_BUTTON);
        GuiUtil.setAccessible(pdfChartButton, HISTORY_BUTTON, HISTORY_BUTTON);
        GuiUtil.setAccessible(htmlChartButton, HISTORY_BUTTON, HISTORY_BUTTON); //$NON-NLS-1$
        GuiUtil.setAccessible(htmlChartButton, CHART_CUST_BUTTON, CHART_CUST_BUTTON); //$NON-NLS-1$

        // A single group for all six output buttons, so exactly one output type can be selected at
        // a time.
        ButtonGroup g = new ButtonGroup();
        g.add(csvButton);
        g.add(formattedButton);
        g.add(htmlButton);
        g.add(historyButton);
        g.add(pdfChartButton);
        g.add(htmlChartButton);

        includeHeaders = new JCheckBox(INCLUDE_HEADERS);
        // All type-specific controls start disabled; setFields enables only those that belong to
        // the report's stored type.
        includeHeaders.setEnabled(false);
        GuiUtil.setAccessible(includeHeaders, INCLUDE_HEADERS, INCLUDE_HEADERS);

        includeTotals = new JCheckBox(INCLUDE_TOTALS);
        includeTotals.setEnabled(false);
        GuiUtil.setAccessible(includeTotals, INCLUDE_TOTALS, INCLUDE_TOTALS);

        includeHistHeaders = new JCheckBox(INCLUDE_HEADERS);
        includeHistHeaders.setEnabled(false);
        GuiUtil.setAccessible(includeHistHeaders, INCLUDE_HEADERS, INCLUDE_HEADERS);

        historyReportBox = new JList();
        historyReportBox.setVisibleRowCount(3);
        // Multiple selection is allowed only for performance reports, where several metrics can be
        // charted together. replaceHistoryArrays sets the mode again whenever it refills the list.
        historyReportBox.setSelectedIndex(0);
        if (!report.batchReport.grr.isSubsystemFabricPerformanceReport())
        	historyReportBox.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane historyReportBoxScrollPane = new JScrollPane(historyReportBox);
        historyReportBox.setEnabled(false);

        historyTypeBox = new TComboBox(HISTORY_TYPES);
        historyTypeBox.setEnabled(false);

        chartReportBox = new JList();
        chartReportBox.setVisibleRowCount(3);
        chartReportBox.setSelectedIndex(0);
        // Checks that the selected chart items can be combined
        chartReportBox.addListSelectionListener(this);
        if (!report.batchReport.grr.isSubsystemFabricPerformanceReport())
        	chartReportBox.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane chartReportBoxScrollPane = new JScrollPane(chartReportBox);
        chartReportBox.setEnabled(false);

        p.add(reportTypeLabel, gbcRegular);

        GridBagConstraints gbcFirst = new GridBagConstraints();
        GridBagConstraints gbcPlop = new GridBagConstraints();
        GridBagConstraints gbcLast = new GridBagConstraints();

        Insets insetX = new Insets(0, 0, 0, 5);
        Insets insetY = new Insets(0, 0, 0, 4);
        Insets insetZ = new Insets(0, 0, 0, 0);

        gbcFirst.anchor = GridBagConstraints.WEST;
        gbcFirst.insets = insetX;
        // gbcFirst starts a row with a button, gbcPlop adds a column, and gbcLast ends the row.
        gbcPlop.gridwidth = 17;
        gbcPlop.insets = insetY;
        gbcLast.gridwidth = GridBagConstraints.REMAINDER;
        gbcLast.insets = insetZ;

        JPanel subPanel = GuiUtil.getPanel();
        JPanel subPanel2 = GuiUtil.getPanel();
        JPanel subPanel3 = GuiUtil.getPanel();
        JPanel subPanel4 = GuiUtil.getPanel();

        // Each row holds a button, three columns and a closing filler. Blank labels fill unused
        // columns so the four columns line up across the rows.
        subPanel.add(csvButton, gbcFirst);
        subPanel.add(includeHeaders, gbcPlop);
        subPanel.add(includeTotals, gbcPlop);
        subPanel.add(new JLabel(" "), gbcPlop);
        subPanel.add(new JLabel(" "), gbcLast);

        subPanel.add(formattedButton, gbcFirst);
        subPanel.add(new JLabel(" "), gbcPlop);
        subPanel.add(new JLabel(" "), gbcPlop);
        subPanel.add(new JLabel(" "), gbcPlop);
        subPanel.add(new JLabel(" "), gbcLast);
        subPanel.add(htmlButton, gbcFirst);
        subPanel.add(new JLabel(" "), gbcPlop);
        subPanel.add(new JLabel(" "), gbcPlop);
        subPanel.add(new JLabel(" "), gbcPlop);
        subPanel.add(new JLabel(" "), gbcLast);
        subPanel.add(historyButton, gbcFirst);
        subPanel.add(includeHistHeaders, gbcPlop);
        subPanel.add(historyReportBoxScrollPane, gbcPlop);
        subPanel.add(historyTypeBox, gbcPlop);
        subPanel.add(new JLabel(" "), gbcLast);
        
        // subPanel3 stacks the two chart buttons, and subPanel4 holds the chart list and customize
        // button; subPanel2 places them side by side.
        subPanel3.add(pdfChartButton, gbcFirst);
        subPanel3.add(new JLabel(" "), gbcLast);
        subPanel3.add(htmlChartButton, gbcFirst);
        subPanel3.add(new JLabel(" "), gbcLast);
        
        subPanel4.add(chartReportBoxScrollPane, gbcPlop);
        subPanel4.add(chartCustButton, gbcPlop);
        subPanel4.add(new JLabel(" "), gbcLast);
        GuiUtil.completePanel(subPanel3);
        GuiUtil.completePanel(subPanel4);
        subPanel2.add(subPanel3, gbcFirst);
        subPanel2.add(subPanel4, gbcLast);
        GuiUtil.completePanel(subPanel);
        GuiUtil.completePanel(subPanel2);       
        

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = gbcRegular.anchor;
        c.insets.left = 5;
        c.insets.bottom = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        p.add(subPanel, c);
       
        c.insets.left = 0;
        p.add(subPanel2, c);
        
        GuiUtil.completePanel(p);

        return p;
    }

    /**
     *  Populate the fields, based on values in the BatchReport object.
     */
    private void setFields() {
        // Set first, so replaceHistoryArrays and handleResponse see the panel as populated from
        // now on.
        fieldsSet = true;
        // set the agent selector, select the server if computerID is not set
        computerBox.setSelectedIndex(0);
        if (report.computerID > 0) {
            // Counting starts at 1 because index 0 is the blank entry; a report whose computerID
            // equals the second node's nlID selects index 2.
            int index = 1;
            computerNode = computerList;
            while (computerNode != null) {
                if (computerNode.nlID == report.computerID) {
                    computerBox.setSelectedIndex(index);
                    break;
                }
                ++index;
                computerNode = computerNode.nlNext;
            }
            // The agent button is chosen whenever computerID is above 0, even if no node matched.
            agentButton.setSelected( true );
        } else {
            tpcServerButton.setSelected(true);
        }
        // The box is usable only while the agent destination is chosen.
        computerBox.setEnabled( !tpcServerButton.isSelected() );
        // Remember the current agent
        resetAgent = (NameList)computerBox.getSelectedItem();
        
        // Only native agents and the server have a destination path
        boolean isSRA = 
        	agentButton.isSelected() && resetAgent != null && 
        		       SRAConstants.isNativeAgent(resetAgent.nlInfo);
        // The path is editable for the server and for native agents only.
        destinationPath.setEnabled(isSRA || tpcServerButton.isSelected());
        // The stored destination is shown even when the field is disabled.
        destinationPath.setText(report.batchReport.destination);

        boolean empty = Util.isEmpty(report.batchReport.scriptName);
        // A missing script name is normalised to an empty string in the report itself, and the
        // run-script checkbox is ticked only when a name exists.
        if (empty) {
            report.batchReport.scriptName = "";
        }
        scriptName.setText(report.batchReport.scriptName);
        runScript.setSelected(!empty);
        scriptName.setEnabled(!empty);
        scriptLabel.setEnabled(!empty);

        String mask = null;
        // The report keeps the mask as IDs; maskToText turns it into the text the editor shows. A
        // null mask reaches the editor as null.
        if (report.batchReport.fileMask != null) {
            mask = report.batchReport.maskToText(null, null);
        }
        fileMaskEditor.setData(mask);

        // Type codes map to buttons as follows: 1 CSV, 2 formatted, 6 HTML, 7 history and 8 PDF
        // chart. getData writes these codes back, together with 9 for HTML chart.
        if (report.batchReport.reportType == 2) {
            formattedButton.setSelected(true);
        } 
        else if (report.batchReport.reportType == 6) {
            htmlButton.setSelected(true);
        } 
        else if (report.batchReport.reportType == 7) {
            historyButton.setSelected(true);
            // History and CSV share the report's includeHeaders flag but use separate checkboxes.
            includeHistHeaders.setSelected(report.batchReport.includeHeaders);
            includeHistHeaders.setEnabled(true);
            historyReportBox.setEnabled(true);
            historyTypeBox.setEnabled(true);
        } else if (report.batchReport.reportType == 1) {
            csvButton.setSelected(true);
            includeHeaders.setSelected(report.batchReport.includeHeaders);
            includeTotals.setSelected(report.batchReport.includeTotals);
            includeHeaders.setEnabled(true);
            includeTotals.setEnabled(true);
        }
        else if (report.batchReport.reportType == 8) {
            pdfChartButton.setSelected(true);
            chartReportBox.setEnabled(true);
            chartCustButton.setEnabled(true);
        }
        // Any other type is an HTML chart
        else { 
            htmlChartButton.setSelected(true);
            chartReportBox.setEnabled(true);
            chartCustButton.setEnabled(true);
        }
        // Restores the classic column-name choice stored in the report.
        legacyColNamesBox.setSelected(report.batchReport.useLegacyColNames);
    }

    /**
     *  Add listeners to the appropriate components.
     */
    private void addListeners() {
        // Formatted and HTML have no listener of their own. Choosing them is seen through the
        // deselect event of the button that was selected before; for example, formatted after CSV
        // disables the CSV checkboxes.
        runScript.addItemListener(this);
        csvButton.addItemListener(this);
        historyButton.addItemListener(this);
        pdfChartButton.addItemListener(this);
        htmlChartButton.addItemListener(this);
        chartCustButton.addActionListener(this);
        historyReportBox.addListSelectionListener(this);
        // Action events from the box reach actionPerformed, which drops those caused by code.
        computerBox.addActionListener(this);
        agentButton.addItemListener(this);
        tpcServerButton.addItemListener(this);     
    }

    public void actionPerformed(ActionEvent ae) {
        // Request the chart options from the server and open the customization dialog
        if (ae.getSource() == chartCustButton) {
            boolean isHistory = false;
            // Get report setting data
            getData();
            // Check if History
            if (report.batchReport.grr.chartSubtype <= 0) {
                // A history chart is identified by its history subtype and range. For example,
                // histSubtype 4 with range 2 gives chartId 4 and chartSubtype 2.
                isHistory = true;
                chartId = report.batchReport.grr.histSubtype;
                chartSubtype = report.batchReport.grr.histSubtypeRange;
            } else {
                // For a regular chart, the chart ID is the chart subtype.
                chartId = report.batchReport.grr.chartSubtype;
            }
            reportSubtype = report.batchReport.grr.reportSubtype;
            ChartInfo ci = new ChartInfo();
            // The defaults are computed here, before the request, because handleResponse needs
            // them to fill in missing settings.
            defaultSettings = ci.getChartDefaults(report.batchReport.grr.reportType,
                                                 reportSubtype,
                                                 isHistory,
                                                 chartId,
                                                 chartSubtype);
            isOtherTypeChart = ci.isOtherTypeChart(report.batchReport.grr.reportType, reportSubtype, chartId);            
            // Create request
            GuiChartSettingsReq gcsr = new GuiChartSettingsReq();
            // The request carries the report type as reportId, the chart keys, the user and the
            // batch ID, with options left null; the reply's options, when present, carry the
            // stored customization.
            gcsr.reportId        = report.batchReport.grr.reportType;
            gcsr.chartId         = chartId;
            gcsr.chartSubtype    = chartSubtype;
            gcsr.reportSubtype   = reportSubtype;
            gcsr.creator         = GuiMain.getUserName();
            gcsr.batchId         = report.batchReport.reportID;
            gcsr.reqType         = 4;
            gcsr.options         = null;
            // The request is built by hand; serviceName is looked up from typeCode, so typeCode
            // must be set first.
            Request r = new Request();
            r.typeCode = RequestCode.STORM_GUI;
            r.serviceName = RequestCode.serviceNames[r.typeCode];
            r.subType = 59;
            r.userName = GuiMain.getUserName();
            r.flags = Request.MUST_COMPLETE;
            r.requestData = gcsr;
            // Get data from server
            GuiClient.doRequest(this, r);
        } else if (ae.getSource() == computerBox) {
        	// Ignore changes made by code and events from an empty box
        	if (computerBox.getItemCount() > 0 && !autoChangeComputerBox)
        	{
        		// Refreshes the destination field for the agent the user just picked.
        		resetDestination();
        	}
        }
    }

    /**
     *  Set fields in the BatchReport object.
     */
    public void getData() {
        GuiReportReq grr = report.batchReport.grr;

        // All type-specific fields are cleared first, so values from a previously chosen type do
        // not stay in the report. Only the selected type sets its fields again. histType is kept
        // for performance reports.
        report.batchReport.includeTotals = false;
        report.batchReport.includeHeaders = false;
        if (!grr.isSubsystemFabricPerformanceReport())
        {
            grr.histType = 0;
        }
        grr.histSubtype = 0;
        grr.histSubtypeRange = 0;
        grr.chartSubtype = 0;
        grr.chartLabelType = 0;

        // Get destination and computer
        NameList item = null;
        // The server destination is stored as computerID -300, and an agent destination as the
        // selected entry's nlID. validateData rejects an ID below 1 when the agent button is
        // selected.
        if (tpcServerButton.isSelected()) {
            report.computerID = -300;
        } else {
            item =  (NameList)computerBox.getSelectedItem();
            report.computerID = item.nlID;
        }
        // The server and native agents use the destination path; other agents have none
        if (report.computerID == -300 ||
            item == null || 
        	SRAConstants.isNativeAgent(item.nlInfo))
        {
            // Taken from the text field only for the server and native agents.
            report.batchReport.destination = destinationPath.getText();
            // If the destination path is empty, use the default path
            if (report.batchReport.destination == null ||  "".equals(report.batchReport.destination)) {
                if (item != null &&
                	!SRAConstants.isNativeAgent(item.nlInfo)) {
                    report.batchReport.destination = item.nlName2;
                } else {
                    // Falls back to defaultReportPath, which is still null if its request failed.
                    // The fallback is also written back into the field so the user can see it.
                    report.batchReport.destination = defaultReportPath;
                }
                destinationPath.setText(report.batchReport.destination);
            }
            // The fallback value is also passed through removeEndSlashes.
            report.batchReport.destination = BatchReport.removeEndSlashes(report.batchReport.destination);
        }
        else
        {
            // Non-native agents get an empty destination.
            report.batchReport.destination = "";
        }

        // get report parameters
        if (runScript.isSelected()) {
            // The name is taken only while the checkbox is ticked; otherwise an empty string is
            // stored, even if text was typed.
            report.batchReport.scriptName = scriptName.getText();
        } else {
            report.batchReport.scriptName = "";
        }

        report.batchReport.useLegacyColNames = legacyColNamesBox.isSelected();

        // The editor's text is stored first and then replaced with the result of maskToIDs, the
        // same ID form that setFields converts back with maskToText.
        report.batchReport.fileMask = fileMaskEditor.getData();

        // Convert text back to IDs for writing to report object.
        report.batchReport.fileMask = report.batchReport.maskToIDs(null);

        // get report type
        if (csvButton.isSelected()) {
            report.batchReport.reportType = 1;
            report.batchReport.includeHeaders = includeHeaders.isSelected();
            report.batchReport.includeTotals = includeTotals.isSelected();

        } else if (formattedButton.isSelected()) {
            report.batchReport.reportType = 2;
        } 
        else if (htmlButton.isSelected()) {
            report.batchReport.reportType = 6;
        } 
        else if (historyButton.isSelected()) {
            report.batchReport.reportType = 7;

            // A disabled history button means no history lists were supplied (see disableHistory);
            // the -1 written here makes validateData fail.
            if (!historyButton.isEnabled()) {
                grr.histType = -1;
            } else {
                // This is the position in historyTypeBox. For performance reports, getHistoryInfo
                // later replaces it with the summarization level.
                grr.histType = (byte)historyTypeBox.getSelectedIndex();

                // subtype from the internal arrays; with ranges the list holds every
                // history/range combination
                int selection = historyReportBox.getSelectedIndex();
                // Without ranges there is one row per history item. With three ranges, row 7 maps
                // to history item 7/3 = 2 and range 7%3 = 1.
                if (histRangeArray == null) {
                    grr.histSubtype = histReportArray[selection];
                    grr.chartLabelType = histLabelArray[selection];
                } else {
                    int numRanges = histRangeArray.length;
                    grr.chartLabelType = histLabelArray[selection / numRanges];
                    grr.histSubtype = histReportArray[selection / numRanges];
                    grr.histSubtypeRange = (short)histRangeArray[(selection % numRanges)];
                }
                // For performance reports, getHistoryInfo overrides the subtype and label and
                // stores the selected metrics.
                if (grr.isSubsystemFabricPerformanceReport())
                {
                	getHistoryInfo(grr);
                }

                report.batchReport.includeHeaders = includeHistHeaders.isSelected();

                if (!grr.isSubsystemFabricPerformanceReport())
                {
                	// The header is the visible text of the selected row.
                	report.batchReport.historyHeader = (String)historyReportBox.getSelectedValue();
                }
                else
                {
                	report.batchReport.historyHeader = "";
                }
            }
        } else if (pdfChartButton.isSelected()) {
            report.batchReport.reportType = 8;
            // PDF and HTML charts share getChartStuff and differ only in the type code stored.
            getChartStuff(grr,pdfChartButton);
        } else if (htmlChartButton.isSelected()) {
            report.batchReport.reportType = 9;

            getChartStuff(grr,htmlChartButton);

        }
    }
    
    // Performance reports: stores the summarization level and the selected metrics
    private void getHistoryInfo(GuiReportReq grr)
    {
    	// Maps the box position to a level through metricSummLevel. For a metric with only hourly
    	// and daily levels, the array is {2,3,-1} and box index 1 gives level 3.
    	grr.histType = (byte)metricSummLevel[(byte)historyTypeBox.getSelectedIndex()];
    	grr.metricSummLevel = metricSummLevel;
        // History row indices are used directly as indices into this metric array.
        IMetric[] metrics = MetricsManager.getMetrics(grr.reportSubtype);
        // Retrieve the metric indices selected by the user
        int[] selected = historyReportBox.getSelectedIndices();
        // Create the integer array with the selected metrics
        int[] counters = new int[selected.length];
        
        for (int idx = 0; idx < selected.length; idx++)
        {
        	// Each selected row is stored as its metric's counter type, not as a row index;
        	// getSelectedIndices maps these back to rows.
        	counters[idx] = metrics[selected[idx]].getCounterType();
        }
        grr.selectedMetrics = counters;
		// No limit on the number of returned rows
		grr.rowsToReturn = -1;
        grr.historyTitle = "";
        // Performance history reports always store label type 6 and subtype 9, whichever rows are
        // selected.
        grr.chartLabelType = 6;
        grr.histSubtype    = 9;
    }

    private void getChartStuff(GuiReportReq grr, JRadioButton srcChartRBut)
    {
        // history report type: -1 means don't have history reports
        if (!srcChartRBut.isEnabled()) {
            grr.histType = -1;
        } else {
            // Only the first selected row decides the chart kind; getChartInfo later reads every
            // selected row.
            int selection = chartReportBox.getSelectedIndex();
            boolean isHistoryChart = false;
            // The list holds the regular charts first, followed by the history charts
            if (chartReportArray != null && selection < chartReportArray.length) {
               // For performance reports, any regular chart row stores subtype 1; the chosen
               // metrics are recorded by getChartInfo.
               grr.chartSubtype = grr.isSubsystemFabricPerformanceReport() ? (byte)1 : chartReportArray[selection];
            } else {
                // Rows past the regular charts are history charts. With 4 regular charts and 2
                // ranges, row 6 becomes history row 2, which maps to history item 1 and range 0.
                isHistoryChart = true;
                if (chartReportArray != null) {
                    selection -= chartReportArray.length;
                }
                if (histRangeArray == null) {
                    grr.histSubtype = histReportArray[selection];
                    grr.chartLabelType = histLabelArray[selection];
                } else {
                    int numRanges = histRangeArray.length;
                    grr.histSubtype = histReportArray[(selection / numRanges)];
                    grr.histSubtypeRange = (short) histRangeArray[(selection % numRanges)];
                    grr.chartLabelType = histLabelArray[(selection / numRanges)];
                }
            }
            if (grr.isSubsystemFabricPerformanceReport())
            {
    			getChartInfo(grr, isHistoryChart);
            }
        }
        if (!grr.isSubsystemFabricPerformanceReport())
        {
        	// getSelectedValue gives the text of the first selected row, which becomes the report
        	// header.
        	report.batchReport.historyHeader = (String)chartReportBox.getSelectedValue();
        }
        else
        {
        	report.batchReport.historyHeader = "";
        }
    }
    
    /**
    *  Stores the counter types of the metrics selected in the chart list
    *  in the report request.
    */
   private void getChartInfo(GuiReportReq grr, boolean isHistoryChart)
   {
   		// Unlike getChartStuff, this reads every selected row.
   		int[] userSelections = chartReportBox.getSelectedIndices();
   		IMetric[] metrics = MetricsManager.getMetrics(grr.reportSubtype);
   		int[] selMetrics = new int[userSelections.length];
   		
   		for(int idx = 0; idx < userSelections.length; idx++)
   		{
   			int selection = userSelections[idx];
    		// Each history row is shifted by the number of regular charts and forces label type 6
    		// and subtype 9.
    		if (isHistoryChart)
    		{
                selection -= chartReportArray.length;
    	        grr.chartLabelType = 6;
    	        grr.histSubtype    = 9;
    		}
    		// The stored byte is read as 0 to 255 and reduced by 1 to get a metric index; for
    		// example, byte 3 selects metric 2.
    		int metricIndex = (int)(chartReportArray[selection] & 0x000000FF) - 1;
    		selMetrics[idx] = metrics[metricIndex].getCounterType();
   		}
   		grr.selectedMetrics = selMetrics;
   }
   

    /**
     *  Ensure that everything is filled in correctly.
     *
     *  @throws GeneralException if there is a problem.
     */
    public void validateData(boolean reportHasChanged) throws GeneralException {
        // An agent destination needs a real agent ID. This and the following checks read the
        // report, so getData must have run first.
        if (report.computerID < 1 && !tpcServerButton.isSelected()) {
            throw new GeneralException(
                MessageLog.getMessageNoTS("STG5158E"));
        }
        if (runScript.isSelected()
            && Util.isEmpty(report.batchReport.scriptName)) {
            throw new GeneralException(
                MessageLog.getMessageNoTS("STG3253E"));
        }
        // -1 means don't have history reports
        if (report.batchReport.grr.histType == -1) {
            throw new GeneralException(
                MessageLog.getMessageNoTS("STG5261L"));
        }
        // When reportHasChanged is true, history and chart types are rejected with the same
        // message as a missing history.
        if (reportHasChanged &&
            (report.batchReport.reportType == 7
             || report.batchReport.reportType == 8
             || report.batchReport.reportType == 9)) {
            throw new GeneralException(
                MessageLog.getMessageNoTS("STG5261L"));
        }
        // For performance reports all selected metrics must have the same unit type
        if (report.batchReport.grr.isSubsystemFabricPerformanceReport() 
        	&&
            (report.batchReport.reportType == 7
             || report.batchReport.reportType == 8
             || report.batchReport.reportType == 9)
        	&&
        	!validateMetricSelection(report.batchReport.grr.selectedMetrics, 
        							 report.batchReport.grr.reportSubtype))
        {
        	throw new GeneralException(Util.getString("PMSG_IncompatibleMetricSet"));
        }
        // The mask is converted back to text because the editor validates the displayed form.
        String mask = null;
        if (report.batchReport.fileMask != null) {
            // Convert ID's to text for display
            mask = report.batchReport.maskToText(null,null);
        }
        fileMaskEditor.validateData(mask);
    }
	/**
	 * Checks whether every character is printable ASCII.
	 *
	 * @param input String
	 * @return boolean
	 */
    public static boolean isASCIIName(String input){ 
		// Accepts only characters from space (32) to tilde (126). A tab or an accented letter
		// returns false, and an empty string returns true.
		char[] c = input.toCharArray();  
		for(int i=0;i<c.length; i++) {
			if((c[i]<' ') || (c[i]>'~')){
				return false;
			}
		}
		return true;
	}
	
    // For a non-ASCII job name on a native agent, the file mask must not contain
    // the STG5162L token
	public boolean validateFileMask(String jobName)
	{
		// ASCII job names are always accepted, as are the server and non-native agents. Only the
		// text form of the mask is searched for the braced message text.
		boolean valid = true;
		String mask = null;
	    if(!isASCIIName(jobName))
	    {
            NameList crtAgent = (NameList)computerBox.getSelectedItem();
            boolean isSRA =	agentButton.isSelected() && 
                	            crtAgent != null && 
                	            SRAConstants.isNativeAgent(crtAgent.nlInfo);
            
            if (isSRA)
            {
                if (report.batchReport.fileMask != null) 
                {
                    mask = report.batchReport.maskToText(null,null);
                }
                if (mask != null && mask.indexOf("{" + MessageLog.getMessageNoID("STG5162L") + "}") > -1)
                {
                	valid = false;
                }
            }
	    }
		return valid;
	}
    
    /**
     *  Replace the report shown by this panel.
     *
     *  @param report the Report object to use.
     */
    public void replace(Report report) {
        // Only the reference changes; the controls are not refreshed, so the next getData writes
        // the current controls into the new report.
        this.report = report;
    }

    /**
     *  Handle value changed.
     *
     *  @param e ItemEvent of checkbox changed.
     */
    public void itemStateChanged(ItemEvent e) {
        // Fired on both select and deselect. Within a button group, one change produces a deselect
        // for the old button and a select for the new one, and each is handled below.
        boolean selected = e.getStateChange() == ItemEvent.SELECTED;
        if (e.getSource() == runScript) {
            scriptLabel.setEnabled(selected);
            scriptName.setEnabled(selected);
            // Selecting a non-chart option while the list holds only 2.1+ agents makes resetAgents
            // reload the full list.
            resetAgents(selected);
        } else if (e.getSource() == csvButton) {
        	includeHeaders.setEnabled(selected);
        	// The include-totals checkbox follows the CSV button unless disableIncludeTotals is
        	// set.
        	if (disableIncludeTotals)
        		includeTotals.setEnabled(false);
        	else
        		includeTotals.setEnabled(selected);
        	resetAgents(selected);
        } else if (e.getSource() == historyButton) {
        	includeHistHeaders.setEnabled(selected);
            historyReportBox.setEnabled(selected);
        	historyTypeBox.setEnabled(selected);
            resetAgents(selected);
        }
        else if (e.getSource() == agentButton) {
        	computerBox.setEnabled( selected );
        	if (selected) {
        		// Switching to an agent refreshes the path for the selected agent.
        		resetDestination();
        	}
        } else if (e.getSource() == tpcServerButton) {
        	destinationPath.setEnabled( selected );
        	if (selected)
        	{
        		// Selecting the server always restores the default path. Deselecting it leaves the
        		// text alone, because the agent branch resets it.
        		destinationPath.setText(defaultReportPath);
        	}
        } else {
        	// PDF or HTML chart button
        	chartReportBox.setEnabled(selected);
            chartCustButton.setEnabled(selected);
            // Chart reports need agents of version 2.1 or later; reload the agent list
            if (selected && !computersAre21 && agentButton.isSelected())
            {
                    resetAgent = (NameList)computerBox.getSelectedItem();
                    // The user is warned that the selected agent is older than 2.1 and will drop
                    // out of the reloaded list.
                    if (resetAgent.nlID > 0 && resetAgent.nlID2  < SoftwareVersion.VERSION_2_1_0) {
                        String msg = MessageLog.getMessageNoID("STG5567E", resetAgent.nlName);
                        JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg, "STG5567E", JOptionPane.ERROR_MESSAGE);
                    }
                	// The blank entry has an ID below 1 and is not worth restoring.
                	if (resetAgent.nlID < 1)
                	{
                		resetAgent = null;
                	}
                    // Type 8 is written into the report only so that getAgents requests 2.1+
                    // agents and sets computersAre21; getData writes the real type later.
                    report.batchReport.reportType = 8;
                    getAgents();
            }
        }
    }

    // Reload the full agent list when leaving a chart report type
    private void resetAgents(boolean selected)
    {
    	// Mirrors the chart branch of itemStateChanged: when a non-chart option is chosen while
    	// the list is restricted, type 0 makes getAgents request the unrestricted list, and the
    	// selected agent is kept for restoring.
    	if (selected && computersAre21 && agentButton.isSelected())
    	{
    		resetAgent = (NameList)computerBox.getSelectedItem();
    		if (resetAgent.nlID < 1)
    		{
    			resetAgent = null;
    		}
    		report.batchReport.reportType = 0;
    		getAgents();
    	}
    }
    
    /**
     * Rebuild the computer list, keeping the current selection where possible.
     */    
    protected void resetComputerBox()
    {
    	// The selection is saved before the box is emptied so that replaceComputers can restore it
    	// by ID; actionPerformed ignores events from the box while it is empty.
    	resetAgent = (NameList)computerBox.getSelectedItem();
    	computerBox.removeAllItems();
    	replaceComputers();
    }
    
    /**
     * Remove the computers whose version is too old for the report type.
     * The function is called from replaceComputers.
     */
    private void filterComputerBox()
    {
    	System.out.println("Entering filter ComputerBox...");
    	// Report types 119 to 129 keep only agents of version 4.1.0 or later, types 78 and 80 need
    	// 4.1.1, and type 114 needs 4.2.0. Entries with an ID of 0 or below are always kept.
    	if ( report.batchReport.grr.reportType == 119 ||
    		 report.batchReport.grr.reportType == 120 ||
 		     report.batchReport.grr.reportType == 121 ||
 		     report.batchReport.grr.reportType == 122 ||
 		     report.batchReport.grr.reportType == 123 ||
 		     report.batchReport.grr.reportType == 124 ||
 		     report.batchReport.grr.reportType == 125 ||
 		     report.batchReport.grr.reportType == 126 ||
 		     report.batchReport.grr.reportType == 127 ||
 		     report.batchReport.grr.reportType == 128 ||
 		     report.batchReport.grr.reportType == 129 )
    	{
            for ( int itemIndex = 0; itemIndex < computerBox.getItemCount(); itemIndex++ ) {
                //get the computer item
                NameList tempAgent = (NameList)computerBox.getItemAt( itemIndex );
                
                if (tempAgent.nlID > 0  &&
                	tempAgent.nlID2 < SoftwareVersion.VERSION_4_1_0)
                {
                    // Remove this entry from the list
                    computerBox.removeItemAt( itemIndex-- );
                }
            }
        }

    	if (report.batchReport.grr.reportType == 78 ||
    		report.batchReport.grr.reportType == 80)
    	{
            for ( int itemIndex = 0; itemIndex < computerBox.getItemCount(); itemIndex++ ) {
                //get the computer item
                NameList tempAgent = (NameList)computerBox.getItemAt( itemIndex );
                
                if (tempAgent.nlID > 0  &&
                	tempAgent.nlID2 < SoftwareVersion.VERSION_4_1_1)
                {
                    // Remove this entry from the list
                    computerBox.removeItemAt( itemIndex-- );
                }
            }
    	}
        if (report.batchReport.grr.reportType == 114)
        {
            for ( int itemIndex = 0; itemIndex < computerBox.getItemCount(); itemIndex++ ) {
                //get the computer item
                NameList tempAgent = (NameList)computerBox.getItemAt( itemIndex );
                
                if (tempAgent.nlID > 0  &&
                	tempAgent.nlID2 < SoftwareVersion.VERSION_4_2_0)
                {
                    // Remove this entry from the list
                    computerBox.removeItemAt( itemIndex-- );
                }
            }
        }
    }
    /**
     * Disable the history and chart options and clear their lists.
     */
    public void disableHistory() {
        // Everything history- and chart-related is disabled and emptied; replaceHistoryArrays
        // calls this first and re-enables only what its data supports.
        historyButton.setEnabled(false);
        includeHistHeaders.setEnabled(false);

        historyReportBox.setEnabled(false);
        historyTypeBox.setEnabled(false);

        historyReportBox.setListData(new Object[0]);

        pdfChartButton.setEnabled( false );
        htmlChartButton.setEnabled( false );
        chartReportBox.setEnabled( false );
        chartCustButton.setEnabled( false );
        
        chartReportBox.setListData(new Object[0]);
    }
	/**
	 * Replaces the history and chart arrays and rebuilds the history and chart lists.
	 *
	 * @param historyArray String[]
	 * @param historyLabelArray byte[]
	 * @param historyArrayIDs byte[]
	 * @param ranges String[]
	 * @param valueRanges byte[]
	 * @param setBoxIndices boolean
	 * @param csvReportArray String[]
     * @param csvReportArrayIDs byte[]
	 */
    public void replaceHistoryArrays(
            String[] historyArray, byte[] historyLabelArray,
            byte[] historyArrayIDs, String[] ranges, byte[] valueRanges,
            boolean setBoxIndices, String[] csvReportArray, byte[] csvReportArrayIDs
        ) {
        // Keeps references to the arrays passed in; getData and getChartStuff index them by list
        // row later.
        histLabelArray = historyLabelArray;
        histReportArray = historyArrayIDs;
        histRangeArray = valueRanges;
        chartReportArray = csvReportArrayIDs;
        GuiReportReq grr = report.batchReport.grr;
        byte reportType = report.batchReport.reportType;

        disableHistory();
        /* the history list box */
        if (historyArray != null) {
            if (valueRanges == null) {
                // Without ranges there is one row per history item; for performance reports the
                // history-chart prefix is stripped from the displayed names.
                String[] csvList = new String[historyArray.length];
                if (grr.isSubsystemFabricPerformanceReport())
                {
                    for (int j = 0; j < historyArray.length; j++) {
                        csvList[j] = stripHistoryChartPrefix(historyArray[j]);
                    }
                } else {
                    for (int j = 0; j < historyArray.length; j++) {
                        csvList[j] = historyArray[j];
                    }
                }
                historyReportBox.setListData(csvList);
            } else {
                // If a range exists, it is 2-dimensional
                // [historyArray.length][ranges.length]
                String[] messages = new String[historyArray.length * ranges.length];
                for (int i = 0; i < historyArray.length; i++) {
                    for (int j = 0; j < ranges.length; j++) {
                        String message;
                        if (historyArray[i].endsWith("%"))
                        {
                            message = historyArray[i] + "  " + ranges[j];
                        }
                        else
                        {
                            message = historyArray[i] + " " + ranges[j];
                        }
                        messages[i * ranges.length + j] = message;
                    }
                    historyReportBox.setListData(messages);
                }
            }

        	// Performance reports allow multiple selection
            if (!grr.isSubsystemFabricPerformanceReport())
            {
            	historyReportBox.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            }
            else
            {
            	historyReportBox.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            }
            

            historyButton.setEnabled(true);
            int index = 0;
            int type = 0;
            boolean thisReport = false;
            // Before setFields has run, the stored report type decides; afterwards, the selected
            // radio button decides.
            if (fieldsSet) {
                if (historyButton.isSelected())
                    thisReport = true;
            } else {
            	if (reportType == 7)
                    thisReport = true;
            }
            if (thisReport) {
                includeHistHeaders.setEnabled(true);
                historyReportBox.setEnabled(true);
                historyTypeBox.setEnabled(true);
                if (setBoxIndices) {
                    // Restores the stored selection: the position of histSubtype, times the number
                    // of ranges, plus the position of the range. Position 1 with 3 ranges and
                    // range position 2 gives row 5; unmatched values leave row 0.
                    for (int n = 0; n < historyArrayIDs.length; n++) {
                        if (historyArrayIDs[n] == grr.histSubtype) {
                            index = n;
                            break;
                        }
                    }
                    if (valueRanges != null) {
                        index *= valueRanges.length;
                        for (int r = 0; r < valueRanges.length; r++) {
                            if (valueRanges[r] == grr.histSubtypeRange) {
                                index += r;
                                break;
                            }
                        }
                    }
                    type = grr.histType;
                }
            }
            /*set the selected item*/
            if (!grr.isSubsystemFabricPerformanceReport())
            {
            	historyReportBox.setSelectedIndex(index);
            }
            else if (grr.selectedMetrics != null)
            {
            	// Performance reports store counter types, which getSelectedIndices maps back to
            	// rows.
            	int[] selectedIndices = getSelectedIndices(grr, historyArray, null);
            	
            	historyReportBox.setSelectedIndices(selectedIndices);
            }
            else
            {
                historyReportBox.setSelectedIndex(index);
            }
            if (grr.isSubsystemFabricPerformanceReport())
            {
            	// Regenerate the history type
            	populatePMHistoryTypeBox();
            	
                // Map the summarization level to its position in the box
                for (int levelIndex = 0; levelIndex < metricSummLevel.length; levelIndex++)
                {
                    if (metricSummLevel[levelIndex] == type)
                    {
                    	type = levelIndex;
                    	break;
                    }
                }
            }
            else
            {
            	populateGeneralHistoryTypeBox();
            }
            // Select
            historyTypeBox.setSelectedIndex(type);
        }

        // Chart rows are the regular charts followed by the history rows, the order that
        // getChartStuff assumes when it splits a row index.
        ArrayList chartOptions = new ArrayList();

        if (historyArray != null || csvReportArray != null) {
            // Regular charts first, then history charts
            if (csvReportArray!=null)
            {
            	for (int i = 0; i < csvReportArray.length; i++) {
            		chartOptions.add(csvReportArray[i]);
            	}
            }
            if (historyArray != null)
            {
            	if (valueRanges == null) {
                    for (int i = 0; i < historyArray.length; i++) {
                    	chartOptions.add(historyArray[i]);
                    }
                } else {
                    // If a range exists, it is 2-dimensional
                    // [historyArray.length][ranges.length]
                    for (int i = 0; i < historyArray.length; i++) {
                        for (int j = 0; j < ranges.length; j++) {
                            String message;
                            if (historyArray[i].endsWith("%"))
                            {
                                message = historyArray[i] + "  " + ranges[j];
                            }
                            else
                            {
                                message = historyArray[i] + " " + ranges[j];
                            }
                            chartOptions.add(message);
                        }
                    }
                }
            }
            chartReportBox.setListData(chartOptions.toArray());
            pdfChartButton.setEnabled( true );
            htmlChartButton.setEnabled( true );
            int index = 0;
            boolean thisReport = false;

            if (fieldsSet) {
                if (pdfChartButton.isSelected() ||
                	htmlChartButton.isSelected() )
                    thisReport = true;
            } else {
                if ( reportType == 8 ||
                	 reportType == 9)
                    thisReport = true;
            }
            // Performance reports select the first row unless stored metrics are mapped back.
            int[] selectedIndices = {0};
            if (thisReport) {
                chartReportBox.setEnabled(true);
                chartCustButton.setEnabled(true);
                if (setBoxIndices) {
                	if (!grr.isSubsystemFabricPerformanceReport())
                	{
                        // A positive chart subtype selects the matching regular chart row.
                        // Otherwise a history row is chosen and shifted past the regular charts;
                        // with 4 regular charts, history position 1, 2 ranges and range position
                        // 0, the row is 1*2+0+4 = 6.
                        if (grr.chartSubtype > 0) {
                            for (int n = 0; n < csvReportArrayIDs.length; n++) {
                                if (csvReportArrayIDs[n] == grr.chartSubtype) {
                                    index = n;
                                    break;
                                }
                            }
                        } else {
                            for (int n = 0; n < historyArrayIDs.length; n++) {
                                if (historyArrayIDs[n] == grr.histSubtype) {

                                    index = n;
                                    break;
                                }
                            }
                            if (valueRanges != null) {
                                index *= valueRanges.length;
                                for (int r = 0; r < valueRanges.length; r++) {
                                    if (valueRanges[r] == grr.histSubtypeRange) {
                                        index += r;
                                        break;
                                    }
                                }
                            }
                            // Offset to take into account the regular chart list
                            if (csvReportArray != null) {
                                index += csvReportArray.length;
                            }
                        }
                	}
                	else
                	{
                		if (grr.selectedMetrics != null)
                		{
                			selectedIndices = getSelectedIndices(grr,historyArray, csvReportArray);
                		}
                	}
                }
            }
            // Performance chart lists allow several metrics to be selected; other chart lists
            // allow exactly one row.
            if (grr.isSubsystemFabricPerformanceReport())
            {
            	chartReportBox.setSelectedIndices(selectedIndices);
            	chartReportBox.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            }
            else
            {
            	chartReportBox.setSelectedIndex(index);
            	chartReportBox.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            }
        }
    }

    // Fill the history type box with the summarization levels of the selected metric
    private void populatePMHistoryTypeBox()
    {
        // The summarization levels come from the first selected history row's metric, and row 0 is
        // selected if nothing is.
        GuiReportReq grr = report.batchReport.grr;
        IMetric[] metrics = MetricsManager.getMetrics(grr.reportSubtype);
        
        int selectedIndex = historyReportBox.getSelectedIndex();
        if (selectedIndex < 0)
        {
        	selectedIndex = 0;
        	historyReportBox.setSelectedIndex(selectedIndex);
        }
    	IMetric metric = metrics[selectedIndex];
    	historyTypeBox.removeAllItems();
    	int count = 0;
    	// Reset on each call, so levels from a previous metric do not carry over.
    	metricSummLevel = new int[]{-1,-1,-1};
    	if (MetricsManager.isSampleSummLevel(metric))
    	{
    		// The levels go in a fixed order: sample 1, hourly 2, daily 3. A metric with only
    		// hourly and daily gives {2,3,-1} and two box entries.
    		metricSummLevel[count++] = 1;
    		historyTypeBox.addItem(MessageLog.getMessageNoID("STG7717L"));
    	}
    	if (MetricsManager.isHourlySummLevel(metric))
    	{
    		metricSummLevel[count++] = 2;
    		historyTypeBox.addItem(MessageLog.getMessageNoID("STG7718L"));
    	}
    	if (MetricsManager.isDailySummLevel(metric))
    	{
    		metricSummLevel[count] = 3;
    		historyTypeBox.addItem(MessageLog.getMessageNoID("STG7719L"));
    	}    	
    }

    private void populateGeneralHistoryTypeBox()
    {
    	historyTypeBox.removeAllItems();
    	// Non-performance reports always offer the three fixed history types.
    	for (int i = 0; i < HISTORY_TYPES.length; i++)
    		   	historyTypeBox.addItem(HISTORY_TYPES[i]);
    	
    }
    
    // The array of selected metrics contains counter types. The function maps the counter types
    // to indices in the list (chart items followed by history chart items)
    private int[] getSelectedIndices(GuiReportReq grr,
    		                         String[] historyChartItems,
    		                         String[] chartItems)
    {
    	// Turns the stored counter types back into metrics so that their names can be searched in
    	// the list rows.
    	IMetric[] metrics = MetricsManager.getMetricsForCounterTypes(grr.selectedMetrics,
    																 grr.reportSubtype);
    	int[] selectedIndices = new int[metrics.length];
    	String[] searchArray = null;
    	String prefix = "";
    	
    	// The search runs over the unstripped history names, so its positions match the stripped
    	// rows shown by the history list.
    	if (chartItems == null) // History Charts
    	{
    		searchArray = historyChartItems;
    		prefix = MessageLog.getMessageNoID("STG7720L") + " ";
    	}
    	else
    	{
    		// The chart list is searched as regular items followed by history items, the same
    		// order used to build chartReportBox.
    		searchArray = new String[chartItems.length + historyChartItems.length];
    		for(int idx = 0; idx < chartItems.length; idx++)
    		{
    			searchArray[idx] = chartItems[idx];
    		}
    		for(int idx = chartItems.length; idx < searchArray.length; idx++)
    		{
    			searchArray[idx] = historyChartItems[idx - chartItems.length];
    		}
    		if (grr.chartSubtype > 0)
    		{
            	// Regular charts use the message text with its last three characters removed as
            	// the name prefix.
            	prefix = MessageLog.getMessageNoID("STG1260T");
            	prefix = prefix.substring(0, prefix.length() -3);
      		}
       		else
       		{
       			prefix = MessageLog.getMessageNoID("STG7720L") + " ";
       		}
    	}
    		
    	for(int idx = 0; idx < metrics.length; idx++)
    	{
    		// Each metric's row is found by exact text match. For two metrics, one found at row 5
    		// and one missing, the result is {5,0}.
    		String itemName = prefix + metrics[idx].getName();

    		// Search the item in the list; -1 when the item cannot be found
    		int selected = -1;
    		for(int idx2 = 0; idx2 < searchArray.length; idx2++)
    		{
    			if (searchArray[idx2].equals(itemName))
    			{
      				selected = idx2;
    				break;
    			}
    		}
    		
        	// The item is no longer in the list, so select item 0.
    		if (selected == -1)
    		{
    			selected = 0;
    		}
    		selectedIndices[idx] = selected;
    	}
    	return selectedIndices;
    }

    private boolean validateMetricSelection(int[] metricIds, int reportSubtype)
    {
    	boolean result = true;
    	// An empty selection passes, and otherwise every metric must share the first one's unit
    	// type; for example, unit types {2,2,3} fail at the third metric.
    	IMetric[] metrics = MetricsManager.getMetricsForCounterTypes(metricIds, reportSubtype);
    	if (metrics.length == 0)
    	{
    		return result;
    	}
        short unitType = metrics[0].getUnitType();
        // Compare each unit type with the first one
        for(int idx = 1; idx < metrics.length; idx++)
        {
            if (unitType != metrics[idx].getUnitType())
            {
            	result = false;
            	break;
            }
        }
    	return result;
    }

    public void valueChanged(ListSelectionEvent lse)
    {
        // History list events only matter for performance reports, where the summarization levels
        // are rebuilt once the selection stops adjusting.
        if (lse.getSource() == historyReportBox)
        {
            if (report.batchReport.grr.isSubsystemFabricPerformanceReport() && !lse.getValueIsAdjusting()
                && historyReportBox.getSelectedIndex() >= 0)
            {
                populatePMHistoryTypeBox();
            }
            return;
        }
		int[] selectedIndices = chartReportBox.getSelectedIndices();
		// The combination check runs only when more than one chart row is selected.
		if (selectedIndices != null && selectedIndices.length > 1)
    	{
    		// Items from the first half of the list must not be combined with the second half
    		int noOfChartItems = (chartReportBox.getModel().getSize()/2);
    		// With 10 rows the boundary is row 5; a first choice of row 2 combined with row 7
    		// shows an error and resets to row 0. Selections that start in the second half are not
    		// checked.
    		int firstChoice = selectedIndices[0];
    		if (firstChoice <= noOfChartItems -1)
    		{
    			for(int idx = 1; idx < selectedIndices.length; idx++)
    	    	{
    				if (selectedIndices[idx] >= noOfChartItems )
    				{
    	    			String msg = Util.getString("PMSG_IncompatibleChartMetricSet");
    					GeneralException ex = new GeneralException(msg);
    					GuiMain.displayException(ex);
    					// Reset the selection
    					chartReportBox.setSelectedIndex(0);
    					return;
    				}
    	    	}
    		}
    	}
    }
    
    /**
     * Removes the history chart prefix from a metric name.
     * 
     * @param metric The name of the metric
     * @return The name without the prefix, if it had one
     */
    private String stripHistoryChartPrefix(String metric)
    {
    	String result = metric;
    	if (result.startsWith(MessageLog.getMessageNoID("STG7720L")))
    	{
    		// Removes the prefix text and the one character after it.
    		result = result.substring(MessageLog.getMessageNoID("STG7720L").length() + 1, result.length());
    	}
    	return result;
    }

	public void storeChartSaveRequest(Request r ) {
		// The stored request is what handleResponse checks on the next customization of the same
		// chart ID and subtype.
		report.batchReport.saveChartSettingsReq = r;
	}
    /**
	 * Updates the destination path field after the destination selection changed.
	 */
	private void resetDestination()
	{
		NameList crtAgent = (NameList)computerBox.getSelectedItem();
		// Only native agents have a destination path
        boolean isSRA = 
        	agentButton.isSelected() && crtAgent != null && 
        		       SRAConstants.isNativeAgent(crtAgent.nlInfo);
       // The path is editable only for native agents and the server.
       destinationPath.setEnabled(isSRA || tpcServerButton.isSelected());
        // Only when the selected agent has changed
        if (agentButton.isSelected() && 
        		(resetAgent == null || resetAgent != null && crtAgent != null && crtAgent.nlID != resetAgent.nlID))
        {
        	if (isSRA) 
        	{
        		// Use the default path of the native agent
        		if (crtAgent != null)
        		{
        			// A native agent's nlName2 becomes its default path.
        			destinationPath.setText(crtAgent.nlName2);
        		}
        	}
        	else
        	{
        		destinationPath.setText("");
        	}
        }
        if (tpcServerButton.isSelected())
        {
        	// For the server, the destination stored in the report is shown again, not the default
        	// path.
        	destinationPath.setText(report.batchReport.destination);
        }
	}
}
