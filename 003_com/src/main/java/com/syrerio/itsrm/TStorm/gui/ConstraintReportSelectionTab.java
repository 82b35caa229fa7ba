/*
 * Builds a Swing tab that shows one performance exception row (subsystem, component, metric and
 * timestamp) and lets the user pick a volume limit and performance columns, then turns those
 * choices into a new report request. setDDI, setParentGrr and setParentRow are meant to be called
 * before build, because build reads parentRow and buildPanel checks ddi. build stores the request,
 * creates the custom adjuster and lays out the panel. Each button carries an action command that
 * actionPerformed dispatches on. The generate command runs makeRequest, which rewrites the shared
 * grr in place, and then hands grr and parentGrr to the DDI as a new report. useMetricData carries
 * the performance-data radio choice from actionPerformed to makeRequest.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.perf.api.IExcData;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.SubsystemPerformanceAdjuster;
import com.syrerio.itsrm.TStorm.common.SubsystemPerformanceExceptionAdjuster;
import com.syrerio.itsrm.TStorm.common.ThresholdsManager;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Contains the constraint report user interface.
 *
 */
public class ConstraintReportSelectionTab extends JPanel implements ActionListener, ReportingObjectBuilder {
    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp\n" + "5698-SRM\n"
            + "(C)Copyright Example Corp. 2000, 2002, 2004 All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    static final long serialVersionUID = 5135959188739122943L;

    /**
     * Action commands set on the buttons in addListeners and matched with equals in
     * actionPerformed, so each value must be distinct.
     */
    private static final String GENERATE = "GENERATE";
    private static final String ALL_VOLUMES = "ALL_VOLUMES";
    private static final String ACTIVE_VOLUMES = "ACTIVE_VOLUMES";
    private static final String NO_PERFORMANCE_DATA = "NO_PERFORMANCE_DATA";
    private static final String USE_PERFORMANCE_DATA = "USE_PERFORMANCE_DATA";

    private static final int DEFAULT_VOLUME_LIST = 25;

    private ReportingDDI ddi;
    private GuiReportReq grr;
    /**
     * Request of the report this tab was opened from; passed unchanged to ddi.addReport next to
     * grr.
     */
    private GuiReportReq parentGrr;
    private JButton generateButton;
    private JRadioButton allVolumes;
    private JRadioButton activeVolumes;
    private JTextField maxVolumesField;
    private JRadioButton showNoPerfData;
    private JRadioButton showPerfData;
    /**
     * Used by build only when the incoming request has no data object; buildPanel casts it to
     * IExcData and reads its component and threshold.
     */
    private IExcData parentRow = null;
    /**
     * Created once in build and reused when the column selector is created and when it is enabled
     * or disabled.
     */
    private CustomReportDataAdjuster adjuster;
    private ReportColumnSelector columnSelector;
    /**
     * Starts true to match showPerfData being preselected; changed only through
     * usePerformanceMetricData and read by makeRequest.
     */
    boolean useMetricData = true;
    /**
     * Set in buildPanel and reused as the suffix of the new report's title when generate is
     * pressed.
     */
    String componentName;

    public ConstraintReportSelectionTab() {
    }

    /**
     * Casts the argument to GuiReportReq and keeps it as the tab's request, which later methods
     * mutate. Returns null, with no panel built, when no adjuster is produced, so callers must
     * check for null instead of adding the tab.
     */
    public Component build(Object grrIn) {
        grr = (GuiReportReq) grrIn;

        // fall back to the parent row when no data object was passed in
        if (grr.dataObject == null)
            grr.dataObject = parentRow;

        // make sure we have a report adjuster for this report type
        adjuster = makeCustomAdjuster();
        if (adjuster == null)
            return null;

        buildPanel();

        return this;
    }

    public void setDDI(ReportingDDI inDdi) {
        ddi = inDdi;
    }

    public void setParentGrr(GuiReportReq inGrr) {
        parentGrr = inGrr;
    }

    public void setParentRow(IExcData parent) {
        parentRow = parent;
    }

    /**
     * Places the generate button, the read-only exception details and the volume choices at NORTH,
     * and the performance-data choices and column selector at CENTER. Listeners are added last.
     */
    private void buildPanel() {
        setLayout(new BorderLayout());

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.PAGE_AXIS));

        JPanel generatePanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
        generateButton = new JButton(MessageLog.getMessageNoID("STG5053L"));
        GuiUtil.setAccessible(generateButton, generateButton.getText(), generateButton.getText());
        generatePanel.add(generateButton);
        // ddi is checked only here, so calling setDDI after build does not enable the button.
        if (ddi == null)
            generateButton.setEnabled(false);
        topPanel.add(generatePanel);


        // subsystem, component, metric and timestamp
        JPanel detailsPanel = new JPanel();
        detailsPanel.setBorder(GuiMain.getBorder(GuiUtil.getString("PERF_VIOLATION_DETAILS_LABEL")));
        detailsPanel.setLayout(new BoxLayout(detailsPanel, BoxLayout.Y_AXIS));
        // grr.dataObject must be a non-null IExcData at this point, taken either from the request
        // or from the parent row.
        IExcData excRow = (IExcData) grr.dataObject;
        ComponentId comp = excRow.getComponentId();
        String deviceName = comp.getDeviceId().generateName();
        componentName = comp.generateName();
        JPanel subsystemPanel = new JPanel();
        subsystemPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
        String textLabel = GuiUtil.getString("PERF_SUBSYSTEM_LABEL");
        JLabel subsystemLabel = new JLabel(textLabel);
        JTextField subsystemField = new JTextField();
        subsystemField.setText(deviceName);
        subsystemField.setEditable(false);
        subsystemPanel.add(subsystemLabel);
        subsystemPanel.add(subsystemField);
        GuiUtil.setAccessibleLabel(subsystemLabel, subsystemPanel, "", textLabel, textLabel);
        detailsPanel.add(subsystemPanel);
        JPanel componentPanel = new JPanel();
        componentPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
        textLabel = GuiUtil.getString("PERF_COMPONENT_LABEL");
        JLabel componentLabel = new JLabel(textLabel);
        JTextField componentField = new JTextField();
        componentField.setText(componentName);
        componentField.setEditable(false);
        componentPanel.add(componentLabel);
        componentPanel.add(componentField);
        GuiUtil.setAccessibleLabel(componentLabel, componentPanel, "", textLabel, textLabel);
        detailsPanel.add(componentPanel);
        JPanel metricPanel = new JPanel();
        metricPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
        textLabel = GuiUtil.getString("PERF_METRIC_LABEL");
        JLabel metricLabel = new JLabel(textLabel);
        JTextField metricField = new JTextField();
        // The threshold is looked up by the row's threshold id with a fixed short type code, and
        // its metric name fills the read-only metric field.
        IThreshold threshold = ThresholdsManager.getThreshold((short) 24, excRow.getThresholdId());
        metricField.setText(threshold.getMetric().getName());
        metricField.setEditable(false);
        metricPanel.add(metricLabel);
        metricPanel.add(metricField);
        GuiUtil.setAccessibleLabel(metricLabel, metricPanel, "", textLabel, textLabel);
        detailsPanel.add(metricPanel);
        JPanel timestampPanel = new JPanel();
        timestampPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
        textLabel = GuiUtil.getString("PERF_TIMESTAMP_LABEL");
        JLabel timestampPanelLabel = new JLabel(textLabel);
        JTextField timestampPanelField = new JTextField();
        timestampPanelField.setText(excRow.getTimestamp().getTime().toString());
        timestampPanelField.setEditable(false);
        timestampPanel.add(timestampPanelLabel);
        timestampPanel.add(timestampPanelField);
        GuiUtil.setAccessibleLabel(timestampPanelLabel, timestampPanel, "", textLabel, textLabel);
        detailsPanel.add(timestampPanel);
        topPanel.add(detailsPanel);


        // volume selections
        JPanel volumePanel = new JPanel();
        volumePanel.setBorder(GuiMain.getBorder(GuiUtil.getString("PERF_VOLUMES_LABEL")));
        volumePanel.setLayout(new BoxLayout(volumePanel, BoxLayout.Y_AXIS));
        allVolumes = new JRadioButton(GuiUtil.getString("PERF_SHOW_ALL_VOLUMES_LABEL"));
        activeVolumes = new JRadioButton(GuiUtil.getString("PERF_SHOW_ACTIVE_VOLUMES_LABEL"));
        // Active volumes is preselected, so the max volumes field starts enabled and makeRequest
        // applies its limit unless the user switches to all volumes.
        activeVolumes.setSelected(true);
        GuiUtil.setAccessible(allVolumes, allVolumes.getText(), allVolumes.getText());
        GuiUtil.setAccessible(activeVolumes, activeVolumes.getText(), activeVolumes.getText());
        ButtonGroup volGroup = new ButtonGroup();
        volGroup.add(allVolumes);
        volGroup.add(activeVolumes);
        JPanel radioPanel = new JPanel(new GridLayout(0, 1));
        radioPanel.add(allVolumes);
        radioPanel.add(activeVolumes);
        volumePanel.add(radioPanel);
        JPanel maxVolumesPanel = new JPanel();
        maxVolumesPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        textLabel = GuiUtil.getString("PERF_MAX_VOLUMES_LABEL");
        JLabel maxVolumesLabel = new JLabel(textLabel);
        maxVolumesField = new JTextField(4);
        // makeRequest parses this text as the row limit.
        maxVolumesField.setText("25");
        maxVolumesPanel.add(maxVolumesLabel);
        maxVolumesPanel.add(maxVolumesField);
        GuiUtil.setAccessibleLabel(maxVolumesLabel, maxVolumesPanel, "", textLabel, textLabel);
        GuiUtil.setAccessible(maxVolumesField, maxVolumesField.getText(), maxVolumesField.getText());
        volumePanel.add(maxVolumesPanel);
        topPanel.add(volumePanel);

        add(topPanel, BorderLayout.NORTH);


        // metrics info
        GridBagPanel perfPanel = new GridBagPanel();
        perfPanel.setLayout(new BoxLayout(perfPanel, BoxLayout.PAGE_AXIS));
        perfPanel.setBorder(GuiMain.getBorder(GuiUtil.getString("PERF_PERFORMANCE_DATA_LABEL")));
        showNoPerfData = new JRadioButton(GuiUtil.getString("PERF_NO_PERFORMANCE_DATA_LABEL"));
        showPerfData = new JRadioButton(GuiUtil.getString("PERF_HISTORIC_PERFORMANCE_DATA_LABEL"));
        showPerfData.setSelected(true);
        ButtonGroup perfGroup = new ButtonGroup();
        perfGroup.add(showNoPerfData);
        perfGroup.add(showPerfData);
        JPanel perfChoicePanel = new JPanel(new GridLayout(0, 1));
        perfChoicePanel.add(showNoPerfData);
        perfChoicePanel.add(showPerfData);
        GuiUtil.setAccessible(showNoPerfData, showNoPerfData.getText(), showNoPerfData.getText());
        GuiUtil.setAccessible(showPerfData, showPerfData.getText(), showPerfData.getText());

        perfPanel.add(perfChoicePanel);
        perfPanel.newRow();

        // if data was passed from parent create a default column selection
        if (grr.selectedMetrics != null && grr.selectedMetrics.length > 0) {
            // Turns the metrics passed from the parent into column indexes. Each metric must have
            // an entry in the map. The map gives its column in the performance report layout, and
            // adding adjustment shifts it past the exception report's extra non-metric columns.
            // Example: hdr1Cols 3, hdr2Cols 5 and metrics mapping to 7 and 9 give adjustment 2 and
            // selectedColumns [0,1,2,3,4,9,11].
            Map map = MetricsManager.getCounterTypeToColumnIdMap(grr.reportSubtype);
            int hdr1Cols = SubsystemPerformanceAdjuster.getPerfReportNonMetricColumns(grr.reportSubtype);
            int hdr2Cols = SubsystemPerformanceExceptionAdjuster.getPerfExceptionReportNonMetricColumns(grr.reportSubtype);
            int adjustment = hdr2Cols - hdr1Cols;

            // build selected columns array
            grr.selectedColumns = new int[hdr2Cols + grr.selectedMetrics.length];

            // set up the first n columns as selected
            for (int cnt = 0; cnt < hdr2Cols; cnt++)
                grr.selectedColumns[cnt] = cnt;

            // add the rest of the selected columns
            for (int cnt = 0; cnt < grr.selectedMetrics.length; cnt++) {
                grr.selectedColumns[cnt + hdr2Cols] = (adjustment + ((Integer) map.get(new Integer(grr.selectedMetrics[cnt]))).intValue());
            }
        }
        // Created after selectedColumns is filled, from the same grr and adjuster.
        columnSelector = ReportColumnSelector.createInstance(grr, adjuster);
        perfPanel.add(columnSelector.getPanel(), BorderLayout.CENTER);
        add(perfPanel, BorderLayout.CENTER);

        addListeners();
    }

    private void addListeners() {
        addButtonListener(generateButton, GENERATE);
        addButtonListener(allVolumes, ALL_VOLUMES);
        addButtonListener(activeVolumes, ACTIVE_VOLUMES);
        addButtonListener(showNoPerfData, NO_PERFORMANCE_DATA);
        addButtonListener(showPerfData, USE_PERFORMANCE_DATA);
    }

    /**
     * Null buttons are skipped. Each button gets its command and this tab as its listener, so
     * every click ends in actionPerformed.
     */
    private void addButtonListener(AbstractButton button, String action) {
        if (button != null) {
            button.setActionCommand(action);
            button.addActionListener(this);
        }
    }

    /**
     * Rewrites the given request in place. It fixes the subtype, drops selectedMetrics and sets a
     * row limit. With active volumes selected and the text "10", rowsToReturn is 10. With all
     * volumes selected or empty text, it stays -1. Non-numeric text focuses the field and throws a
     * GeneralException. By then subtype, selectedMetrics and rowsToReturn have already been
     * changed.
     */
    public void makeRequest(GuiReportReq grr) throws GeneralException {
        grr.reportSubtype = 97;
        grr.selectedMetrics = null;

        // no row limit unless a maximum is entered for active volumes
        grr.rowsToReturn = -1;
        if (activeVolumes.isSelected()) {
            String value = maxVolumesField.getText();
            if (value != null && value.length() > 0) {
                try {
                    // Any integer is accepted as is, including zero or negative values.
                    grr.rowsToReturn = Integer.parseInt(value);
                } catch (NumberFormatException nfe) {
                    maxVolumesField.requestFocus();
                    String msg = Util.getString("PMSG_InvalidRowsEntry");
                    GeneralException ex = new GeneralException(msg);
                    throw ex;
                }
            }
        }

        // With performance data on, the column selector, built around the same grr, records the
        // chosen columns. With it off, both selections are cleared so no metric columns are
        // requested.
        if (useMetricData)
            columnSelector.setSelectedColumns();
        else {
            grr.selectedMetrics = null;
            grr.selectedColumns = null;
        }
    }

    /**
     * When makeRequest fails, the exception is shown and no report is added. On success the report
     * title is the affected-volumes label followed by componentName. ddi must be set by then, and
     * the button is disabled at build time when it is not. The two volume radios only enable or
     * disable the max volumes field.
     */
    public void actionPerformed(ActionEvent event) {
        String action = event.getActionCommand();

        if (action.equals(GENERATE)) {
            try {
                makeRequest(grr);
            } catch (GeneralException ge) {
                GuiMain.displayException(ge);
                return;
            }
            ddi.addReport(parentGrr, grr, GuiUtil.getString("PERF_AFFECTED_VOLUMES_LABEL")
                    + componentName);
        } else if (action.equals(ALL_VOLUMES))
            maxVolumesField.setEnabled(false);
        else if (action.equals(ACTIVE_VOLUMES))
            maxVolumesField.setEnabled(true);
        else if (action.equals(NO_PERFORMANCE_DATA))
            usePerformanceMetricData(false);
        else if (action.equals(USE_PERFORMANCE_DATA))
            usePerformanceMetricData(true);
    }

    /**
     * Keeps the flag for makeRequest and enables or disables the column selector to match.
     */
    private void usePerformanceMetricData(boolean use) {
        useMetricData = use;
        columnSelector.setEnabled(useMetricData, adjuster);
    }

    /**
     * Wraps a GeneralException from the factory in an unchecked RuntimeException that keeps only
     * its message. A null result passes through, and build treats it as having no adjuster.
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
}
