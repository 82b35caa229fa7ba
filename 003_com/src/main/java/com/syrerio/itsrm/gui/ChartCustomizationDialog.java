/*
 * Shows a modal dialog where the user edits a chart's options: title, chart count, series per
 * chart, value display, graph type and orientation, and, for history charts, trends and time
 * increment. Each control writes straight into newOptions, a clone of the current options, through
 * actionPerformed. Apply compares newOptions with currentOptions and pushes each difference to the
 * caller object or caller report, then regenerates the chart once if a count or the scale changed.
 * Save also sends a chart-settings request to the server, or for a batch definition hands it to
 * ReportOptions to run later. The constructor must set every field before building the panels,
 * because the panel builders read them.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.TStorm.gui.HistoryChart;
import com.syrerio.itsrm.TStorm.gui.ReportOptions;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/**
 * Implements GuiRequestor so it can be passed to GuiClient.doRequest and be called back through
 * handleResponse. Acts as the ActionListener for every button, combo box and radio button, and as
 * the DocumentListener for the title field.
 */
public class ChartCustomizationDialog extends JDialog
        implements GuiRequestor, ActionListener, DocumentListener {
    /**
     * Upper bounds of the item lists in the chart-count and series combo boxes. Both are 30, so
     * the chart list holds 1 to 30 and the series list holds 2 to 30.
     */
    private static final int HIST_LINES_MAX = 30, GRAPHS_MAX = 30;
    /**
     * Labels for the time-increment combo box, in the same order as the xaxisScale values 0, 1 and
     * 2. The constructor replaces all three labels for report ids 77 and 79.
     */
    private String[] frequency = {GuiUtil.getString("BY_SCAN"),
            GuiUtil.getString("WEEKLY"),
            GuiUtil.getString("MONTHLY") };
    /**
     * Used in three places: the SizeLimitedDocument given to the title field, the length check in
     * checkForUndoEvent, and the truncation in save.
     */
    private static final int TITLE_LENGTH_MAX = 96;
    /**
     * Written by checkForUndoEvent during a document notification and read later by
     * UndoEvent.dispatch, once the event queue gets to it.
     */
    private int docOffset;//offset of the title character to remove when the title goes over the length limit.
    private Container cp;
    private JButton saveButton, defaultsButton, applyButton, cancelButton, okButton;
    private JPanel panel;
    /**
     * callerReport is only ever cast to HistoryChart. callerObject is cast to ChartRegenerator
     * when the dialog is used on a displayed chart, and to ReportOptions when a batch report is
     * being defined.
     */
    private Object callerReport, callerObject;
    private JComboBox maxCharts = null, maxPerChart = null;
    private JRadioButton hoverOnly = null, textOnly = null;
    /**
     * currentOptions is what the chart shows now, and newOptions holds the pending edits.
     * customOptions is the last set sent for saving. defaultOptions is the baseline for Restore
     * Defaults and for detecting a return to defaults in save.
     */
    private ChartOptions currentOptions, customOptions, defaultOptions, newOptions;
    /**
     * Indents shared by the rows of the graph panel: inset2 indents the radio buttons under their
     * labels, and insetL1 spaces the labels.
     */
    private Insets inset2 = new Insets(0, 26, 0, 0), insetL1 = new Insets(2, 12, 2, 8);
    private JRadioButton typePie = null, typeBar = null, typeStacked = null, typeStacked100 = null,
    orientHoriz = null, orientVert = null;
    private int reportId, reportSubtype, chartId, chartSubtype, batchId;
    private JCheckBox showTrends;
    private JComboBox timeIncrement;
    private JTextField titleField;
    /**
     * batchChartCustomized is true when a batch definition opens with custom options that already
     * differ from the defaults. save then uses request type 2 instead of 1.
     */
    private boolean isHistoryChart, definingBatchReport, batchChartCustomized;
    private boolean isOtherType, isOneRow;

    public ChartCustomizationDialog(JFrame myFrame, Object iCallerReport,
                                    Object iCallerObject, String title, ChartOptions iCurrentOptions,
                                    ChartOptions iDefaultOptions, ChartOptions iCustomOptions, int iReportId,
                                    int iReportSubtype, int iChartId, int iChartSubtype, int iBatchId,
                                    boolean iDefiningBatchReport, boolean isHistory, boolean isDB,
                                    boolean inIsOtherType, boolean inIsOneRow) {
        // The third argument makes the dialog modal, so setVisible(true) in displayDialog blocks
        // until dispose is called.
        super(myFrame, title, true);
        callerReport = iCallerReport;
        callerObject = iCallerObject;
        currentOptions = iCurrentOptions;
        defaultOptions = iDefaultOptions;
        customOptions = iCustomOptions;
        reportId = iReportId;
        reportSubtype = iReportSubtype;
        chartId = iChartId;
        chartSubtype = iChartSubtype;
        batchId = iBatchId;
        isHistoryChart = isHistory;
        definingBatchReport = iDefiningBatchReport;
        isOtherType = inIsOtherType;
        isOneRow = inIsOneRow;

        cp = this.getContentPane();
        // configureHelp reads definingBatchReport, so it must run after the field assignments
        // above.
        configureHelp(isDB);
        // Every edit goes into this clone, so currentOptions stays as the chart shows it until
        // Apply or Save copies newOptions back.
        newOptions = (ChartOptions) currentOptions.clone();

        //Determine if the current batch Chart has been customized.
        if (definingBatchReport && !defaultOptions.isEqual(customOptions)) {
            batchChartCustomized = true;
        }

        if (reportId == 77 || reportId == 79) {//these reports use their own time increment labels.
            frequency[0] = MessageLog.getMessageNoID("STG7717L");
            frequency[1] = MessageLog.getMessageNoID("STG7718L");
            frequency[2] = MessageLog.getMessageNoID("STG7719L");
        }

        // This has to come after the frequency labels are replaced, because getHistPanel copies
        // them into the time-increment combo box. getMainPanel also assigns panel itself before
        // returning it.
        panel = getMainPanel();
        cp.add(panel);
        pack();
    }

    /**
     * Because the dialog is modal, this call returns only after Cancel, Save or OK disposes the
     * dialog.
     */
    public void displayDialog() {
        setVisible(true);
    }

    /**
     * Restore Defaults is tested in its own if, outside the else-if chain that follows. Only one
     * source matches per event, so at most one branch runs.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        //Restore Defaults clicked.
        if (source == defaultsButton) {
            // Resets newOptions and every enabled control to the defaults. Nothing reaches the
            // chart until Apply or Save.
            displayDefaults();
        }

        if (source == applyButton) {
            applyChanges();
            //Cancel clicked
        } else if (source == cancelButton) {
            // Closes without touching currentOptions, so any unapplied edits in newOptions are
            // dropped.
            dispose();
            //save and Save and Close clicked.
        } else if ((source == saveButton) || (source == okButton)) {
            // save runs before dispose, so any request it sends or stores is already issued when
            // the dialog closes.
            save();
            dispose();
            //Max charts combo box clicked
        } else if (source == maxCharts) {
            // Index 0 holds the value 1, so the count is the index plus one. For example, index 4
            // gives 5 charts.
            newOptions.maximumCharts = (maxCharts.getSelectedIndex() + 1);
            //Max per chart combo box selected:value+2 passed as first combo box is for 2 series.
        } else if (source == maxPerChart) {
            // For example, index 0 gives 2 series and index 3 gives 5.
            newOptions.maxPerChart = maxPerChart.getSelectedIndex() + 2;
            //Graph type or hover text radio button clicked
        } else if ((source == hoverOnly) || (source == textOnly)) {
            // Hover stays on unless the textOnly button is selected. In a batch definition
            // textOnly is a lone button, so leaving it unchecked means hover.
            newOptions.hoverText = !(textOnly.isSelected());
        } else if (source == typePie) {
            // Type 1 is pie. Orientation does not apply to a pie, so both orientation buttons are
            // disabled.
            newOptions.chartType = 1;
            orientVert.setEnabled(false);
            orientHoriz.setEnabled(false);
            //Graph orientation or type clicked
        } else if ((source == typeBar) || (source == typeStacked) || (source == typeStacked100) ||
                (source == orientHoriz) || (source == orientVert)) {
            // The type and the orientation are combined into a single chartType code, so a change
            // to either one recomputes it from both button groups.
            setGraphType();
        }
        else if (source == showTrends) {
            newOptions.trends = showTrends.isSelected();
        }
        else if (source == timeIncrement) {
            // The combo index is stored directly as the scale, in the order of the frequency
            // labels.
            newOptions.xaxisScale = (short) timeIncrement.getSelectedIndex();
        }
    }

    /**
     * Stacks the sections vertically by bumping gridy. The double increment leaves an unused row
     * before the graph panel. Both the graph and history panels are always built, but each is
     * enabled only for its own chart kind.
     */
    private JPanel getMainPanel() {
        panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        JTextArea ta = new JTextArea(GuiUtil.getString("DESC_CHART_CUST_INSTRUCTIONS"));
        ta.setBackground(this.getBackground());
        ta.setEditable(false);
        gbc.insets = new Insets(5, 12, 2, 8);
        panel.add(ta, gbc);
        gbc.gridy = 1;
        gbc.insets = new Insets(1, 12, 1, 8);
        panel.add(getTitlePanel(), gbc);
        gbc.gridy++;
        panel.add(getMaxChartsPanel(), gbc);
        gbc.gridy++;
        panel.add(getHoverPanel(), gbc);
        //relative padding
        gbc.gridy++;
        gbc.gridy++;
        // Graph controls are live only for non-history charts. The history panel below gets the
        // opposite flag.
        panel.add(getGraphPanel(!isHistoryChart), gbc);
        //relative padding
        gbc.gridy++;
        panel.add(getHistPanel(isHistoryChart), gbc);
        // This button is created here rather than in getButtonPanel, and sits in its own row above
        // the other buttons.
        defaultsButton = new JButton(GuiUtil.getString("RESTORE_DEFAULTS"));
        //relative padding
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(5, 12, 1, 8);
        panel.add(defaultsButton, gbc);
        defaultsButton.addActionListener(this);
        //relative padding
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(1, 12, 1, 8);
        panel.add(getButtonPanel(), gbc);
        return panel;
    }

    /**
     * A response has been received from the server
     */
    public void handleResponse(short status, Response response) {
        // Ignore failed or canceled requests.
        if (status > 4) {
            // Any status of 4 or less falls through, and the caller receives customOptions, which
            // save assigned before sending the request.
            return;
        }

        ((ChartRegenerator) callerObject).setCustomSettings(customOptions);
    }

    /**
     * Restores the default settings in the dialog.
     */
    private void displayDefaults() {
        // Replacing newOptions with a clone of the defaults discards every pending edit. The
        // control updates below only make the widgets match values newOptions already holds.
        newOptions = (ChartOptions) defaultOptions.clone();

        // A disabled combo box was left empty by its builder, so selecting an index in it is
        // skipped. The same guard protects the other combo boxes below.
        if (maxCharts.isEnabled()) {
            maxCharts.setSelectedIndex(newOptions.maximumCharts - 1);
        }

        if (maxPerChart.isEnabled()) {
            maxPerChart.setSelectedIndex(newOptions.maxPerChart - 2);
        }

        hoverOnly.setSelected(newOptions.hoverText);
        textOnly.setSelected(!newOptions.hoverText);
        // This only updates the radio buttons. newOptions.chartType already holds the default type
        // from the clone above.
        displayGraphType(newOptions.chartType);

        if (showTrends.isEnabled()) {
            showTrends.setSelected(newOptions.trends);
        }

        if (timeIncrement.isEnabled()) {
            timeIncrement.setSelectedIndex(newOptions.xaxisScale);
        }

        // When the title listener is registered, this setText also reaches checkForUndoEvent.
        titleField.setText(newOptions.title);
    }

    /**
     * Applies the changed settings to the chart and makes them the current settings.
     */
    private void applyChanges() {
        // Compares newOptions with currentOptions one setting at a time. Title, type, trend and
        // hover changes go straight to the callers. Count, per-chart and scale changes only set
        // this flag, so the chart is regenerated once at the end.
        boolean regenRequired = false;

        // The title is read from the field at apply time, because typing updates only the
        // document, not newOptions.
        if (!titleField.getText().equals(currentOptions.title)) {
            newOptions.title = titleField.getText();
            ((ChartRegenerator) callerObject).setTitle(newOptions.title);
        }

        if (newOptions.chartType != currentOptions.chartType) {
            ((ChartRegenerator) callerObject).setGraphType(newOptions.chartType);
        }

        //Show or hide the trends on the history chart.
        if (newOptions.trends != currentOptions.trends) {
            ((HistoryChart) callerReport).changeViewTrends(newOptions.trends);
        }

        // A different maximum chart count, series count or time scale cannot be shown without
        // rebuilding the chart.
        if (newOptions.maximumCharts != currentOptions.maximumCharts) {
            regenRequired = true;
        }

        if (newOptions.maxPerChart != currentOptions.maxPerChart) {
            regenRequired = true;
        }

        if (newOptions.xaxisScale != currentOptions.xaxisScale) {
            regenRequired = true;
        }

        if (newOptions.hoverText != currentOptions.hoverText) {
            ((ChartRegenerator) callerObject).showHover(newOptions.hoverText);
        }

        // A fresh clone keeps later edits to newOptions from altering currentOptions. A second
        // Apply with no edits then finds no differences and does nothing.
        currentOptions = (ChartOptions) newOptions.clone();
        ((ChartRegenerator) callerObject).setCurrentSettings(currentOptions);

        //Regenerate the chart now if we have to.
        if (regenRequired) {
            // A history chart is rebuilt with both the count and the time scale. Any other caller
            // is rebuilt with the count only.
            if (callerReport != null && (callerReport instanceof HistoryChart)) {
                ((HistoryChart) callerReport).regenerate(newOptions.maximumCharts,
                        newOptions.xaxisScale);
            } else {
                ((ChartRegenerator) callerObject).regenerate(newOptions.maximumCharts);
            }
        }
    }

    /**
     * builds a button panel
     */
    private GridBagPanel getButtonPanel() {
        //create buttons
        saveButton = new JButton(GuiUtil.getString("LABEL_SAVE"));
        // All four buttons are always created and get listeners, but only some are added to the
        // panel.
        okButton = new JButton(GuiUtil.getString("LABEL_OK"));
        applyButton = new JButton(GuiUtil.getString("LABEL_APPLY"));
        cancelButton = new JButton(GuiUtil.getString("LABEL_CANCEL"));

        //Save is the default button unless a batch report is being defined.
        if (!definingBatchReport) {
            // The default button is the one activated by Enter.
            getRootPane().setDefaultButton(saveButton);
        } else {
            //OK is the default button for batch definitions.
            getRootPane().setDefaultButton(okButton);
        }

        //create panel to house buttons
        GridBagPanel bPanel = new GridBagPanel();

        // A normal dialog shows Apply, Save and Cancel. A batch definition shows OK and Cancel
        // only.
        if (!definingBatchReport) {
            bPanel.add(applyButton, -1, 0, 1, 1, GridBagConstraints.LINE_END,
                    GridBagConstraints.NONE, new Insets(4, 4, 4, 4));
            bPanel.add(saveButton, -1, 1, 1, 1, GridBagConstraints.LINE_END,
                    GridBagConstraints.NONE, new Insets(4, 4, 4, 4));
        } else {
            bPanel.add(okButton, -1, 1, 1, 1, GridBagConstraints.LINE_END,
                    GridBagConstraints.NONE, new Insets(4, 4, 4, 4));
        }

        bPanel.add(cancelButton, -1, 2, 1, 1, GridBagConstraints.LINE_END,
                GridBagConstraints.NONE, new Insets(4, 4, 4, 4));
        // Listeners are added even to buttons left out of the panel, so the source tests in
        // actionPerformed never meet a button without one.
        saveButton.addActionListener(this);
        cancelButton.addActionListener(this);
        applyButton.addActionListener(this);
        okButton.addActionListener(this);
        return bPanel;
    }

    private JPanel getTitlePanel() {
        JPanel tPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        Insets insets = new Insets(4, 12, 4, 8);
        gbc.insets = insets;
        gbc.anchor = GridBagConstraints.WEST;
        JLabel tta = new JLabel(GuiUtil.getString("CHART_TITLE"));
        tPanel.add(tta, gbc);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        titleField = new JTextField(new SizeLimitedDocument(TITLE_LENGTH_MAX, false),
                currentOptions.title, 0);

        // A title that may not be customized is read-only here, and save sends it as an empty
        // string.
        if (!defaultOptions.isTitleCustomizable) {
            titleField.setEditable(false);
        } else {
            // The length watch is attached only when the field is editable, because a read-only
            // field cannot grow.
            titleField.getDocument().addDocumentListener(this);
        }

        tPanel.add(titleField, gbc);
        tta.setLabelFor(titleField);
        return tPanel;
    }

    /**
     * returns a panel with the max number of charts.
     */
    private JPanel getMaxChartsPanel() {
        JPanel mcPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        Insets insets = new Insets(1, 12, 1, 8);
        gbc.insets = insets;
        JLabel l = new JLabel(GuiUtil.getString("MAX_NUM_CHARTS"));
        mcPanel.add(l, gbc);
        maxCharts = new JComboBox<String>();
        l.setLabelFor(maxCharts);
        NumberFormat nf = NumberFormat.getInstance();

        // When the caller is marked isOtherType, or the current count is not positive, the box
        // stays disabled and empty. displayDefaults relies on isEnabled to skip it.
        if ((isOtherType) || (currentOptions.maximumCharts <= 0)) {
            maxCharts.setEnabled(false);
        } else {
            // Both bounds are 30. Each item is formatted with the default locale's NumberFormat.
            if (isHistoryChart) {
                for (int i = 1; i <= HIST_LINES_MAX; i++) {
                    maxCharts.addItem(nf.format(i));
                }
            } else {
                for (int i = 1; i <= GRAPHS_MAX; i++) {
                    maxCharts.addItem(nf.format(i));
                }
            }

            maxCharts.setEditable(false);
            maxCharts.addActionListener(this);
            // The index is the count minus one. For example, 5 charts selects index 4.
            maxCharts.setSelectedIndex(currentOptions.maximumCharts - 1);
        }

        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        mcPanel.add(maxCharts, gbc);
        return mcPanel;
    }

    /**
     * Hover text panel.
     */
    private JPanel getHoverPanel() {
        // A normal dialog shows a label with two grouped radio buttons. A batch definition shows
        // only textOnly, with its own label, and hoverOnly is created but never added.
        JPanel hPanel = new JPanel();
        hPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        Insets insets = new Insets(1, 12, 1, 8);
        gbc.insets = insets;
        gbc.anchor = GridBagConstraints.WEST;
        hoverOnly = new JRadioButton(GuiUtil.getString("HOVER_ONLY"));
        gbc.weightx = 1;
        ButtonGroup butGroup = new ButtonGroup();

        // The grouped pair makes hover and always-shown values mutually exclusive.
        if (!definingBatchReport) {
            JLabel l = new JLabel(GuiUtil.getString("SHOW_VALUES"));
            hPanel.add(l, gbc);
            gbc.insets = new Insets(0, 26, 0, 0);
            gbc.gridy = 1;
            textOnly = new JRadioButton(GuiUtil.getString("ALWAYS"));
            l.setLabelFor(hoverOnly);
            hPanel.add(hoverOnly, gbc);
            gbc.gridy = 2;
            hPanel.add(textOnly, gbc);
            butGroup.add(hoverOnly);
            butGroup.add(textOnly);
        } else {
            textOnly = new JRadioButton(GuiUtil.getString("SHOW_VALUES_0"));
            hPanel.add(textOnly, gbc);
        }

        // The initial selection mirrors currentOptions.hoverText. A lone textOnly button in batch
        // mode is checked exactly when hover is off.
        if (currentOptions.hoverText) {
            if (!definingBatchReport) {
                butGroup.setSelected(hoverOnly.getModel(), true);
            } else {
                textOnly.setSelected(false);
            }
        } else {
            if (!definingBatchReport) {
                butGroup.setSelected(textOnly.getModel(), true);
            } else {
                textOnly.setSelected(true);
            }
        }

        hoverOnly.addActionListener(this);
        textOnly.addActionListener(this);
        return hPanel;
    }

    /**
     * When graphsEnabled is false, the buttons stay disabled, ungrouped and without listeners. The
     * switch below still marks the stored type and orientation, so a history chart shows its
     * setting read-only.
     */
    private JPanel getGraphPanel(boolean graphsEnabled) {
        JPanel gpanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(1, 12, 1, 8);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridy = 0;
        gpanel.setBorder(GuiMain.getBorder(GuiUtil.getString("GRAPH_CHARTS")));
        ButtonGroup bg = new ButtonGroup();
        ButtonGroup bg2 = new ButtonGroup();
        JLabel jl = new JLabel(GuiUtil.getString("CHART_TYPE"));
        jl.setLabelFor(typePie);
        gpanel.add(jl, gbc);
        typePie = new JRadioButton(MessageLog.getMessageNoID("STG1261T"));
        typeBar = new JRadioButton(MessageLog.getMessageNoID("STG1262T"));
        typeStacked = new JRadioButton(MessageLog.getMessageNoID("STG1264T"));
        typeStacked100 = new JRadioButton(MessageLog.getMessageNoID("STG1265T"));

        if (!graphsEnabled) {
            typePie.setEnabled(false);
            typeBar.setEnabled(false);
            typeStacked.setEnabled(false);
            typeStacked100.setEnabled(false);
        } else {
            typePie.addActionListener(this);
            typeBar.addActionListener(this);
            typeStacked.addActionListener(this);
            typeStacked100.addActionListener(this);
            bg.add(typePie);
            bg.add(typeBar);
            bg.add(typeStacked);
            bg.add(typeStacked100);
        }

        gbc.gridy++;
        gbc.insets = inset2;
        gpanel.add(typePie, gbc);
        gbc.gridy++;
        gpanel.add(typeBar, gbc);
        gbc.gridy++;
        gpanel.add(typeStacked, gbc);
        gbc.gridy++;
        gpanel.add(typeStacked100, gbc);
        gbc.gridy++;
        gbc.gridy++;
        gbc.insets = insetL1;
        jl = new JLabel(GuiUtil.getString("CHART_ORIENTATION"));
        gpanel.add(jl, gbc);
        gbc.insets = inset2;
        orientHoriz = new JRadioButton(GuiUtil.getString("HORIZONTAL"));
        orientVert = new JRadioButton(GuiUtil.getString("VERTICAL"));
        jl.setLabelFor(orientHoriz);

        if (graphsEnabled) {
            orientHoriz.addActionListener(this);
            orientVert.addActionListener(this);
            bg2.add(orientHoriz);
            bg2.add(orientVert);
        } else {
            orientHoriz.setEnabled(false);
            orientVert.setEnabled(false);
        }

        // Codes: 1 pie; 2 and 3 bar; 4 and 5 stacked; 6 and 7 stacked 100 percent. The even code
        // is horizontal and the next odd code vertical. For a pie, horizontal is marked but both
        // orientation buttons are disabled. Any other code leaves both groups unselected.
        switch (currentOptions.chartType) {
            case 1:
                bg.setSelected(typePie.getModel(), true);
                bg2.setSelected(orientHoriz.getModel(), true);
                orientVert.setEnabled(false);
                orientHoriz.setEnabled(false);
                break;
            case 2:
                bg.setSelected(typeBar.getModel(), true);
                bg2.setSelected(orientHoriz.getModel(), true);
                break;
            case 3:
                bg.setSelected(typeBar.getModel(), true);
                bg2.setSelected(orientVert.getModel(), true);
                break;
            case 4:
                bg.setSelected(typeStacked.getModel(), true);
                bg2.setSelected(orientHoriz.getModel(), true);
                break;
            case 5:
                bg.setSelected(typeStacked.getModel(), true);
                bg2.setSelected(orientVert.getModel(), true);
                break;
            case 6:
                bg.setSelected(typeStacked100.getModel(), true);
                bg2.setSelected(orientHoriz.getModel(), true);
                break;
            case 7:
                bg.setSelected(typeStacked100.getModel(), true);
                bg2.setSelected(orientVert.getModel(), true);
                break;
        }

        gbc.gridy++;
        gpanel.add(orientHoriz, gbc);
        gbc.gridy++;
        gpanel.add(orientVert, gbc);
        gbc.gridy++;
        gbc.insets = insetL1;
        jl = new JLabel(GuiUtil.getString("MAX_NUM_SERIES"));
        gpanel.add(jl, gbc);
        maxPerChart = new JComboBox<String>();
        jl.setLabelFor(maxPerChart);

        // The series box is active only when graphs are enabled, the caller is marked isOtherType
        // and the current per-chart count is positive. Otherwise it stays empty and disabled.
        if (!graphsEnabled || !isOtherType || currentOptions.maxPerChart <= 0) {
            maxPerChart.setEnabled(false);
        } else {
            NumberFormat nf = NumberFormat.getInstance();

            for (int i = 2; i <= GRAPHS_MAX; i++) {
                maxPerChart.addItem(nf.format(i));
            }

            maxPerChart.setEditable(false);
            maxPerChart.addActionListener(this);
            // The list starts at 2, so the index is the value minus two. For example, 5 series
            // selects index 3.
            maxPerChart.setSelectedIndex(currentOptions.maxPerChart - 2);
        }

        gbc.insets = new Insets(2, 12, 2, 8);
        gpanel.add(maxPerChart, gbc);
        GuiMain.completePanel(gpanel);
        return gpanel;
    }

    /**
     * Sets the new chart type from the selected type and orientation and enables the orientation options.
     */
    private void setGraphType() {
        // Orientation adds 0 for horizontal or 1 for vertical to the base code of the selected
        // type. For example, stacked with vertical gives 4 + 1 = 5. Pie is handled in
        // actionPerformed, not here.
        int orient = (orientVert.isSelected() ? 1 : 0);

        if (typeBar.getModel().isSelected()) {
            newOptions.chartType = 2 + orient;
        }

        if (typeStacked.getModel().isSelected()) {
            newOptions.chartType = 4 + orient;
        }

        if (typeStacked100.getModel().isSelected()) {
            newOptions.chartType = 6 + orient;
        }

        // Re-enables orientation in case the previous type was pie, which had disabled both
        // buttons.
        orientVert.setEnabled(true);
        orientHoriz.setEnabled(true);
    }

    /**
     * Does the reverse of setGraphType: it turns a chartType code back into button selections.
     * Selecting a model inside its group clears the other buttons. Code 0 selects no type and
     * disables orientation.
     */
    private void displayGraphType(int type) {
        orientVert.setEnabled(true);
        orientHoriz.setEnabled(true);

        switch (type) {
            case 0:
                orientVert.setEnabled(false);
                orientHoriz.setEnabled(false);
                break;
            case 1:
                typePie.getModel().setSelected(true);
                orientVert.setEnabled(false);
                orientHoriz.setEnabled(false);
                break;
            case 2:
                typeBar.getModel().setSelected(true);
                orientHoriz.setSelected(true);
                break;
            case 3:
                typeBar.getModel().setSelected(true);
                orientVert.setSelected(true);
                break;
            case 4:
                typeStacked.getModel().setSelected(true);
                orientHoriz.setSelected(true);
                break;
            case 5:
                typeStacked.getModel().setSelected(true);
                orientVert.setSelected(true);
                break;
            case 6:
                typeStacked100.getModel().setSelected(true);
                orientHoriz.setSelected(true);
                break;
            case 7:
                typeStacked100.getModel().setSelected(true);
                orientVert.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * A normal save first applies the edits to the chart. A batch save only captures the title,
     * because its controls have already written into newOptions. Either way currentOptions then
     * holds the settings that are compared with the last saved set.
     */
    private void save() {
        //If we are not 'defining' a batch report then do all the normal non-batch chart settings.
        if (!definingBatchReport) {
            applyChanges();
        } else {
            newOptions.title = titleField.getText();
            currentOptions = (ChartOptions) newOptions.clone();
        }

        if (!currentOptions.isEqual(customOptions)) {
            // customOptions is updated before the request goes out, and handleResponse passes this
            // same object to the caller.
            customOptions = (ChartOptions) currentOptions.clone();
            GuiChartSettingsReq gcsr = new GuiChartSettingsReq();
            gcsr.reportId = reportId;
            gcsr.reportSubtype = reportSubtype;
            gcsr.chartId = chartId;
            gcsr.chartSubtype = chartSubtype;
            gcsr.batchId = batchId;
            gcsr.creator = GuiMain.getUserName();

            // Saving settings that match the defaults sends request type 3 with the defaults, and
            // a displayed chart is marked as no longer customized.
            if (customOptions.isEqual(defaultOptions)) {
                gcsr.reqType = 3;
                gcsr.options = (ChartOptions) defaultOptions.clone();

                if (!definingBatchReport) {
                    ((ChartRegenerator) callerObject).setSettingsCustomized(false);
                }
            } else {
                gcsr.options = (ChartOptions) customOptions.clone();

                // An over-long title is cut to its first TITLE_LENGTH_MAX - 1 characters, which is
                // 95, in the request copy only.
                if (gcsr.options.title.length() > TITLE_LENGTH_MAX) {
                    gcsr.options.title = customOptions.title.substring(0, TITLE_LENGTH_MAX - 1);
                }

                if (!defaultOptions.isTitleCustomizable) {
                    gcsr.options.title = "";
                }

                // Type 2 is used when the chart is already marked customized. Otherwise type 1 is
                // used, and a displayed chart is marked customized, so the next save uses type 2.
                if (definingBatchReport) {
                    if (batchChartCustomized) {
                        gcsr.reqType = 2;
                    } else {
                        gcsr.reqType = 1;
                    }
                    //Non batch report customization.
                } else {
                    if (((ChartRegenerator) callerObject).areSettingsCustomized()) {
                        gcsr.reqType = 2;
                    } else {
                        gcsr.reqType = 1;
                        ((ChartRegenerator) callerObject).setSettingsCustomized(true);
                    }
                }
            }

            //Execute the request.
            Request r = new Request();
            r.typeCode = RequestCode.STORM_GUI;
            // The service name is looked up from the table indexed by the request's type code.
            r.serviceName = RequestCode.serviceNames[r.typeCode];
            r.subType = 59;
            r.userName = GuiMain.getUserName();
            r.flags = Request.MUST_COMPLETE;
            r.requestData = gcsr;

            //If not saving for a batch then do the request now.
            if (!definingBatchReport) {
                // The dialog passes itself as the requestor, so the result arrives later through
                // handleResponse.
                GuiClient.doRequest(this, r);
            } else {
                //If we are customising for a batch then cache the request to execute after report def is saved.
                ((ReportOptions) callerObject).storeChartSaveRequest(r);
            }
        } else {
            // In a batch definition ReportOptions is always told the outcome, with null meaning
            // there is nothing to save.
            if (definingBatchReport) {
                //If user hasn't changed anything inform report options of this (i.e null) so it can commit save details.
                ((ReportOptions) callerObject).storeChartSaveRequest(null);
            }
        }
    }

    /**
     * The trends box is disabled unless this is a history chart. The time-increment box is also
     * disabled and left empty for reports 77 and 79 opened from ReportOptions.
     */
    private JPanel getHistPanel(boolean histEnabled) {
        JPanel gpanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        Insets insets = new Insets(2, 12, 2, 8);
        gbc.insets = insets;
        gbc.anchor = GridBagConstraints.WEST;
        gpanel.setBorder(GuiMain.getBorder(GuiUtil.getString("HISTORY_CHARTS")));
        showTrends = new JCheckBox(MessageLog.getMessageNoID("STG2095T"));

        if (!histEnabled) {
            showTrends.setEnabled(false);
        } else {
            showTrends.setSelected(currentOptions.trends);
            showTrends.addActionListener(this);
        }

        gpanel.add(showTrends, gbc);
        //Now add the drop down for time increment.
        JLabel jl = new JLabel(GuiUtil.getString("TIME_INCREMENT"));
        timeIncrement = new JComboBox<String>();
        jl.setLabelFor(timeIncrement);

        if (!histEnabled || ((reportId == 77 || reportId == 79) && (callerObject instanceof ReportOptions))) {
            timeIncrement.setEnabled(false);
        } else {
            // Adds the three frequency labels in order, so the selected index equals the stored
            // xaxisScale.
            for (int i = 0; i < 3; i++) {
                timeIncrement.addItem(frequency[i]);
            }

            timeIncrement.setSelectedIndex(currentOptions.xaxisScale);
            timeIncrement.addActionListener(this);
        }

        gbc.gridy = 1;
        gpanel.add(jl, gbc);
        gpanel.add(timeIncrement, gbc);
        GuiMain.completePanel(gpanel);
        return gpanel;
    }

    /**
     * Removes the title character past the length limit and beeps.
     */
    private class UndoEvent extends AWTEvent implements ActiveEvent {
        /**
         * The event uses a new Object as its source and the fixed id 2000. Because it implements
         * ActiveEvent, the event queue calls dispatch on the event thread.
         */
        public UndoEvent() {
            super(new Object(), 2000);
        }

        /**
         * This runs after the document notification has finished, because a Swing document cannot
         * be changed from inside its own listener. It removes the one character at the offset
         * where the over-long insert began. For example, typing a 97th character at position 40
         * removes the character at 40.
         */
        public void dispatch() {
            try {
                titleField.getDocument().remove(docOffset, 1);
                titleField.setCaretPosition(docOffset);
                Toolkit.getDefaultToolkit().beep();
            } catch (BadLocationException be) {}
        }
    }

    /**
     * Attribute changes are checked as well, although they never change the length.
     */
    public void changedUpdate(DocumentEvent de) {
        checkForUndoEvent(de);
    }

    public void insertUpdate(DocumentEvent de) {
        checkForUndoEvent(de);
    }

    /**
     * A removal only shortens the text, so it needs no length check.
     */
    public void removeUpdate(DocumentEvent de) {}

    /**
     * Runs only once the document is longer than the limit. It records where the insert happened
     * and queues the removal instead of making it here.
     */
    private void checkForUndoEvent(DocumentEvent de) {
        if (de.getDocument().getLength() > TITLE_LENGTH_MAX) {
            docOffset = de.getOffset();
            EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
            queue.postEvent(new UndoEvent());
        }
    }

    /**
     * Configures help for this window. Registers the Help and F1 keys.
     */
    private void configureHelp(boolean isDBchart) {
        // The help topic is chosen from two flags, batch definition and database chart, which give
        // four possible ids.
        String helpID = "";

        if (definingBatchReport) {
            if (isDBchart) {
                helpID = "mrba100";
            } else {
                helpID = "mr100";
            }
        } else {
            if (isDBchart) {
                helpID = "redb30";
            } else {
                helpID = "rechart1";
            }
        }

        // The Help key and F1 both open the help registered for this dialog while it has focus.
        Help.setHelpID(getRootPane(), helpID);
        getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
}
