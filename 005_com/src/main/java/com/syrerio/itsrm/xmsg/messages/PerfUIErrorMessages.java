package com.syrerio.itsrm.xmsg.messages;

/**
 * Bundle of performance user interface messages. Unlike the other bundles, its keys are symbolic
 * names and the shown text starts with a separate GPC code. Code numbers use both six digits, as
 * in GPC000001E, and five digits, as in GPC00400E, so do not assume a fixed width when parsing
 * them.
 */
public class PerfUIErrorMessages extends java.util.ListResourceBundle
{
  /**
   * Text constant only. Nothing in this class reads it, and it is not a key in contents.
   */
  public static final String COPYRIGHT =
    "IBM Spectrum Control";

  /**
   * Fully qualified name of this class. It must change along with the package or class name if it
   * is used to look the bundle up by name.
   */
  public static final String CLASS_NAME =
    "com.syrerio.itsrm.xmsg.messages.PerfUIErrorMessages";

  /**
   * One or more of the selected profiles is a system-defined profile and
   * cannot be deleted. Deselect {0} and try again.
   */
  public static final String PMSG_WPSysNotAllowDelete = "PMSG_WPSysNotAllowDelete";

  /**
   * The selected profile {0} is a system-defined profile and cannot be
   * updated.
   */
  public static final String PMSG_WPSysNotAllowUpdate = "PMSG_WPSysNotAllowUpdate";

  /**
   * There is no performance data collected for any of the storage subsystems,
   * create workload profile Wizard can not continue.
   */
  public static final String PMSG_WPNoESSWithPerfData = "PMSG_WPNoESSWithPerfData";

  /**
   * Analyzing all the volume performance data may take a long time to
   * complete.
   */
  public static final String PMSG_WPAnalyzeAllPerfInfo = "PMSG_WPAnalyzeAllPerfInfo";

  /**
   * Based on the current choices, no devices can be included in the analysis.
   */
  public static final String PMSG_VPANoDeviceAnalysis = "PMSG_VPANoDeviceAnalysis";

  /**
   * There is no ESS performance data collected, Volume Performance Advisor
   * Wizard can not continue.
   */
  public static final String PMSG_VPANoESSWithPerfData = "PMSG_VPANoESSWithPerfData";

  /**
   * Volume size may round up to multiple of 100 MB.
   */
  public static final String PMSG_VPAVolumeSizeRoundUp = "PMSG_VPAVolumeSizeRoundUp";

  /**
   * Subsystem type for {0} does not match the subsystem type in selected
   * list.
   */
  public static final String PMSG_PMDeviceTypeNotMatch = "PMSG_PMDeviceTypeNotMatch";

  /**
   * Duration value is not specified.
   */
  public static final String PMSG_PMDurationNotSpecify = "PMSG_PMDurationNotSpecify";

  /**
   * The value entered for the number of rows is incorrect.
   */
  public static final String PMSG_InvalidRowsEntry = "PMSG_InvalidRowsEntry";

  /**
   * The selected metrics do not have same unit type. Charts only display
   * metrics with the same unit type.
   */
  public static final String PMSG_IncompatibleMetricSet = "PMSG_IncompatibleMetricSet";

  /**
   * The selected charting metrics do not have same chart type. Chart and
   * History Chart options cannot be mixed.
   */
  public static final String PMSG_IncompatibleChartMetricSet =
      "PMSG_IncompatibleChartMetricSet";

  /**
   * Performance reports can only be saved with 300 or less explicitly
   * specified components. To save the report either select all components or
   * select no more than 300.
   */
  public static final String PMSG_TooManyComponents = "PMSG_TooManyComponents";

  /**
   * Please enter a relative time higher than zero.
   */
  public static final String PMSG_RelativeTimeNonZero = "PMSG_RelativeTimeNonZero";

  /**
   * There is no data to be charted.
   */
  public static final String PMSG_NoChartData = "PMSG_NoChartData";

  /**
   * No metrics were selected.
   */
  public static final String PMSG_NoMetricsSelected = "PMSG_NoMetricsSelected";

  /**
   * No drill-up available for this component.
   */
  public static final String PMSG_NoDrillUp = "PMSG_NoDrillUp";

  /**
   * None of the selected metrics apply for all the report components.
   */
  public static final String PMSG_NoCommonMetricsForAll = "PMSG_NoCommonMetricsForAll";

  /**
   * None of the selected metrics apply for all selected components.
   */
  public static final String PMSG_NoCommonMetricsForSelected =
    "PMSG_NoCommonMetricsForSelected";

  /**
   * None of the selected metrics apply for all the report components or for
   * all selected components.
   */
  public static final String PMSG_NoCommonMetrics = "PMSG_NoCommonMetrics";

  /**
   * Subsystem port constraint violations do not support the affected volumes
   * report.
   */
  public static final String PMSG_NoPortAffectedHostReports =
    "PMSG_NoPortAffectedHostReports";

  /**
   * The maximum limit of {0} displayable rows for a performance report has
   * been reached. If a larger report is required rerun the report as a batch
   * report, alternatively redefine the report to return less data. The amount
   * of report data can be reduced by using a smaller time window, working with
   * less components, applying filters when defining the report or using the
   * aggregated hourly or daily report data rather than the sample data.
   */
  public static final String PMSG_PmReportMaxRowLimit = "PMSG_PmReportMaxRowLimit";

  /**
   * No drill-down available for this component.
   */
  public static final String PMSG_NoDrillDown = "PMSG_NoDrillDown";

  /**
   * Fabric type for {0} does not match the fabric type in selected list.
   */
  public static final String PMSG_FPMDeviceTypeNotMatch = "PMSG_FPMDeviceTypeNotMatch";


  /**
   * Returns the shared static array that ListResourceBundle indexes on first lookup.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Key constants map to MessageFormat patterns, and {0} is filled from the caller's first
   * argument. With MessageFormat a single quote starts quoted text, so an apostrophe added to any
   * text must be written as two quotes. The limit of 300 appears as plain digits in
   * PMSG_TooManyComponents and is not a placeholder, so changing the limit means editing this
   * text. PMSG_PmReportMaxRowLimit takes its limit as {0}.
   */
  private static final Object[][] contents = {
      { PMSG_WPSysNotAllowDelete,
        "GPC000001E One or more of the selected profiles is a system-defined"
        + " profile and cannot be deleted. Deselect {0} and try again."},
      {PMSG_WPSysNotAllowUpdate,
        "GPC000002E The selected profile {0} is a system-defined profile and cannot be updated."},
      { PMSG_WPNoESSWithPerfData,
        "GPC000003E There is no performance data collected for any of the"
        + " storage subsystems, create workload profile Wizard can not continue."},
      { PMSG_WPAnalyzeAllPerfInfo,
        "GPC000150W Analyzing all the volume performance data"
        + " may take a long time to complete."},
      { PMSG_VPANoDeviceAnalysis,
        "GPC000200E Based on the current choices, no devices can be included"
        + " in the analysis."},
      { PMSG_VPANoESSWithPerfData,
        "GPC000201E There is no ESS performance data collected, Volume"
        + " Performance Advisor Wizard can not continue."},
      { PMSG_VPAVolumeSizeRoundUp,
        "GPC000350I Volume size may round up to multiple of 100 MB."},
      { PMSG_PMDeviceTypeNotMatch,
        "GPC00400E Subsystem type for {0} does not match the subsystem type in selected list."},
      { PMSG_PMDurationNotSpecify,
        "GPC00401E Duration value is not specified."},
      { PMSG_InvalidRowsEntry,
        "GPC00800E The value entered for the number of rows is incorrect."},
      { PMSG_IncompatibleMetricSet,
          "GPC00801E The selected metrics do not have same unit type. Charts"
          + " only display metrics with the same unit type."},
      { PMSG_IncompatibleChartMetricSet,
          "GPC00802E The selected charting metrics do not have same chart type."
          + " Chart and History Chart options cannot be mixed."},
      { PMSG_TooManyComponents,
          "GPC00803E Performance reports can only be saved with 300 or less"
          + " explicitly specified components. To save the report either select"
          + " all components or select no more than 300."},
      { PMSG_RelativeTimeNonZero,
          "GPC00804E Please enter a relative time higher than zero."},
      { PMSG_NoChartData,
        "GPC00950I There is no data to be charted."},
      { PMSG_NoMetricsSelected,
        "GPC00951I No metrics were selected."},
      { PMSG_NoDrillUp,
          "GPC00952I No drill-up available for this component."},
      { PMSG_NoCommonMetricsForAll,
          "GPC00953I None of the selected metrics apply for all the report components."},
      { PMSG_NoCommonMetricsForSelected,
          "GPC00954I None of the selected metrics apply for all selected"
          + " components."},
      { PMSG_NoCommonMetrics,
          "GPC00955I None of the selected metrics apply for all the report"
          + " components or for all selected components."},
      { PMSG_NoPortAffectedHostReports,
          "GPC00956I Subsystem port constraint violations do not support the"
          + " affected volumes report."},
      { PMSG_PmReportMaxRowLimit,
          "GPC00957I The maximum limit of {0} displayable rows for a"
          + " performance report has been reached. If a larger report is"
          + " required rerun the report as a batch report, alternatively"
          + " redefine the report to return less data. The amount of report"
          + " data can be reduced by using a smaller time window, working with"
          + " less components, applying filters when defining the report or"
          + " using the aggregated hourly or daily report data rather than the"
          + " sample data."},
      { PMSG_NoDrillDown,
          "GPC00958I No drill-down available for this component."},
      { PMSG_FPMDeviceTypeNotMatch,
          "GPC50000E Fabric type for {0} does not match the fabric type in"
          + " selected list."}
  };
}
