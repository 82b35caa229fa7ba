/*
 * Holds the English texts for performance report and wizard messages as a ListResourceBundle. Each
 * public PMSG constant is a symbolic key equal to its own name, and CONTENTS pairs each of the 24
 * keys with a text whose leading GPC id is separate from the key, so the id a user sees cannot be
 * derived from the constant. The bundle machinery loads the pairs through getContents on first
 * lookup, and callers substitute their arguments into any {0} placeholder.
 */
package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

/**
 * Created by ResourceBundle.getBundle from the name held in CLASS_NAME, which requires the class
 * to be public.
 */
public class PerfUIErrorMessages extends ListResourceBundle {
    /**
     * The COPYRIGHT.
     */
    public static final String COPYRIGHT = "Tivoli Storage Productivity Center"; //$NON-NLS-1$
    /**
     * The CLASS_NAME.
     */
    public static final String CLASS_NAME = "com.syrerio.itsrm.xmsg.PerfUIErrorMessages"; //$NON-NLS-1$


    /**
     * Kept public with no parameters because ResourceBundle.getBundle creates class-backed bundles
     * by reflection through exactly this kind of constructor; it does no work of its own.
     */
    public PerfUIErrorMessages() {
    }

    /**
     * Made public although ListResourceBundle declares it protected; it returns the shared
     * CONTENTS array rather than a copy, and the bundle turns it into its key map on the first
     * lookup.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }

    /** System-defined profile cannot be deleted. */
    public static final String PMSG_WPSysNotAllowDelete = "PMSG_WPSysNotAllowDelete";
    /**
     * Its text names the profile through {0}, so the caller supplies the profile name: Default
     * gives The selected profile Default is a system-defined profile and cannot be updated.
     */
    public static final String PMSG_WPSysNotAllowUpdate = "PMSG_WPSysNotAllowUpdate";
    /**
     * Maps to an error text without placeholders, so the caller passes no arguments; the same
     * holds for the two keys below it.
     */
    public static final String PMSG_WPNoESSWithPerfData = "PMSG_WPNoESSWithPerfData";
    public static final String PMSG_WPAnalyzeAllPerfInfo = "PMSG_WPAnalyzeAllPerfInfo";

    public static final String PMSG_VPANoDeviceAnalysis = "PMSG_VPANoDeviceAnalysis";
    /**
     * Its text speaks of one kind of subsystem data, whereas PMSG_WPNoESSWithPerfData speaks of
     * all subsystems, so the two keys are not interchangeable even though their names are alike.
     */
    public static final String PMSG_VPANoESSWithPerfData = "PMSG_VPANoESSWithPerfData";
    /**
     * Informational entry whose text states a rounding rule of multiples of 100 MB as fixed
     * wording, not as a placeholder.
     */
    public static final String PMSG_VPAVolumeSizeRoundUp = "PMSG_VPAVolumeSizeRoundUp";

    /**
     * {0} stands for the item whose subsystem type differs from the selected list;
     * PMSG_FPMDeviceTypeNotMatch is the fabric counterpart with the same argument shape.
     */
    public static final String PMSG_PMDeviceTypeNotMatch = "PMSG_PMDeviceTypeNotMatch";

    /**
     * No placeholder; the text only reports that a duration value is absent.
     */
    public static final String PMSG_PMDurationNotSpecify = "PMSG_PMDurationNotSpecify";

    /** No or Invalid value. */
    public static final String PMSG_InvalidRowsEntry = "PMSG_InvalidRowsEntry";
    /** Incompatible Metric Set (Unit) selected. */
    public static final String PMSG_IncompatibleMetricSet = "PMSG_IncompatibleMetricSet";
    /** Incompatible Metric Set (Chart) selected. */
    public static final String PMSG_IncompatibleChartMetricSet = "PMSG_IncompatibleChartMetricSet";
    /** Too many components in saved report. */
    public static final String PMSG_TooManyComponents = "PMSG_TooManyComponents";
    /** Relative time must be non-zero and gt 0. */
    public static final String PMSG_RelativeTimeNonZero = "PMSG_RelativeTimeNonZero";
    /** No data to be displayed in the Chart window. */
    public static final String PMSG_NoChartData = "PMSG_NoChartData";
    /** No metrics selected. */
    public static final String PMSG_NoMetricsSelected = "PMSG_NoMetricsSelected";
    /** No drill up available. */
    public static final String PMSG_NoDrillUp = "PMSG_NoDrillUp";
    /** No common metrics for all components. */
    public static final String PMSG_NoCommonMetricsForAll = "PMSG_NoCommonMetricsForAll";
    /** No common metrics for selected components. */
    public static final String PMSG_NoCommonMetricsForSelected = "PMSG_NoCommonMetricsForSelected";
    /** No common metrics for either the selected components or any components. */
    public static final String PMSG_NoCommonMetrics = "PMSG_NoCommonMetrics";
    /** Affected volumes report not supported for port constraint violations. */
    public static final String PMSG_NoPortAffectedHostReports = "PMSG_NoPortAffectedHostReports";

    /** Max limit of {0} for an online perf report has been reached. */
    public static final String PMSG_PmReportMaxRowLimit = "PMSG_PmReportMaxRowLimit";

    /** No drill down available. */
    public static final String PMSG_NoDrillDown = "PMSG_NoDrillDown";

    /** Fabric type does not match. */
    public static final String PMSG_FPMDeviceTypeNotMatch = "PMSG_FPMDeviceTypeNotMatch";

    /**
     * Each row pairs a key with its text, and row order has no effect on lookup. Numbers written
     * into the texts, such as the 300-component cap, are fixed words, so changing such a limit
     * elsewhere leaves the message unchanged; PMSG_PmReportMaxRowLimit, by contrast, takes its row
     * limit as {0}.
     */
    private static final Object[][] CONTENTS = {
            {PMSG_WPSysNotAllowDelete, "GPC000001E One or more of the selected profiles is a system-defined profile and cannot be deleted. Deselect {0} and try again."},
            {PMSG_WPSysNotAllowUpdate, "GPC000002E The selected profile {0} is a system-defined profile and cannot be updated."},
            {PMSG_WPNoESSWithPerfData, "GPC000003E There is no performance data collected for any of the storage subsystems, create workload profile Wizard can not continue."},
            {PMSG_WPAnalyzeAllPerfInfo, "GPC000150W Analyzing all the volume performance data may take a long time to complete."},

            {PMSG_VPANoDeviceAnalysis, "GPC000200E Based on the current choices, no devices can be included in the analysis."},
            {PMSG_VPANoESSWithPerfData, "GPC000201E There is no ESS performance data collected, Volume Performance Advisor Wizard can not continue."},
            {PMSG_VPAVolumeSizeRoundUp, "GPC000350I Volume size may round up to multiple of 100 MB."},

            {PMSG_PMDeviceTypeNotMatch, "GPC00400E Subsystem type for {0} does not match the subsystem type in selected list."},
            {PMSG_PMDurationNotSpecify, "GPC00401E Duration value is not specified."},

            {PMSG_InvalidRowsEntry, "GPC00800E The value entered for the number of rows is incorrect."},
            {PMSG_IncompatibleMetricSet, "GPC00801E The selected metrics do not have same unit type. Charts only display metrics with the same unit type."},
            {PMSG_IncompatibleChartMetricSet, "GPC00802E The selected charting metrics do not have same chart type. Chart and History Chart options cannot be mixed."},
            {PMSG_TooManyComponents, "GPC00803E Performance reports can only be saved with 300 or less explicitly specified components. To save the report either select all components or select no more than 300."},
            {PMSG_RelativeTimeNonZero, "GPC00804E Please enter a relative time higher than zero."},
            {PMSG_NoChartData, "GPC00950I There is no data to be charted."},
            {PMSG_NoMetricsSelected, "GPC00951I No metrics were selected."},
            {PMSG_NoDrillUp, "GPC00952I No drill-up available for this component."},
            {PMSG_NoCommonMetricsForAll, "GPC00953I None of the selected metrics apply for all the report components."},
            {PMSG_NoCommonMetricsForSelected, "GPC00954I None of the selected metrics apply for all selected components."},
            {PMSG_NoCommonMetrics, "GPC00955I None of the selected metrics apply for all the report components or for all selected components."},
            {PMSG_NoPortAffectedHostReports, "GPC00956I Subsystem port constraint violations do not support the affected volumes report."},

            {PMSG_PmReportMaxRowLimit, "GPC00957I The maximum limit of {0} displayable rows for a performance report has been reached. If a larger report is required rerun the report as a batch report, alternatively redefine the report to return less data. The amount of report data can be reduced by using a smaller time window, working with less components, applying filters when defining the report or using the aggregated hourly or daily report data rather than the sample data."},

            {PMSG_NoDrillDown, "GPC00958I No drill-down available for this component."},
            {PMSG_FPMDeviceTypeNotMatch, "GPC50000E Fabric type for {0} does not match the fabric type in selected list."},

    };
}
