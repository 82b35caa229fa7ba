package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.gui.perf.common.model.PmUtilities;
import com.ibm.tpc.perf.api.IMetric;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.ReportingServiceReq;
import com.syrerio.itsrm.request.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helper class for retrieving metric information.
 */
public class MetricsManager {

    /** Constant representing that no report type is selected.  */
    public static final short NO_REPORT_SUBTYPE = -1;

    /** Map containing Map's of metrics.  ComponentType x SummLevel x Metrics */
    private static Map allMetrics = new HashMap();

    /** Array of all metrics: ReportType x Summlevel x Metrics */
    private static IMetric[][][] allReportMetrics;

    /**
     * Shared empty result returned when a component type has no stored metrics, so lookups never
     * hand back null for that case.
     */
    private static IMetric[] NO_METRICS = new IMetric[0];

    /**
     * Map containing maps of counterIDs to columnIDs for the current context.
     * ReportSubtype x CounterType x columnId
     */
    private static Map reportToColumnIds = new HashMap();

    /**
     * Class name passed to every trace entry, exit and message call in this class.
     */
    private static String CLASS = MetricsManager.class.getName();

    /**
     * Private constructor to ensure non-instantiation.
     */
    private MetricsManager() {
    }

    /**
     * Maps a report subtype to the component type used as the key into allMetrics. Any subtype not
     * listed, including NO_REPORT_SUBTYPE, yields 0, which the metric lookups reject with
     * IllegalArgumentException.
     */
    public static short getComponentType(int reportSubtype) {
        short compType = 0;
        switch (reportSubtype) {
            case 77:
                compType = 1;
                break;
            case 91:
                compType = 3;
                break;
            case 92:
                compType = 10;
                break;
            case 93:
                compType = 2;
                break;
            case 94:
                compType = 5;
                break;
            case 95:
                compType = 7;
                break;
            case 96:
                compType = 11;
                break;
            case 97:
                compType = 12;
                break;
            case 105:
                compType = 13;
                break;
            case 106:
                compType = 14;
                break;
            case 110:
                compType = 15;
                break;
        }
        return compType;
    }

    /**
     * Gets the counter types for the specified subcomponent type.
     *
     * @param summType The value of the summarization level.
     * @param devType The device type.
     * @param compType The component type.
     *
     * @return The counter types.
     */
    public static int[] getCounterTypes(short summType, short devType, short compType) {

        IMetric[] metrics = MetricsManager.getMetrics(summType, devType, compType);
        return getCounterTypes(metrics);
    }

    /**
     * Gets the counter types of the metrics for the given report subtype.
     * @param reportSubtype The report subtype.
     * @return The counter types.
     */
    public static int[] getCounterTypes(int reportSubtype) {

        IMetric[] metrics = getMetrics(reportSubtype);
        return getCounterTypes(metrics);
    }

    /**
     * Collects the distinct counter types in first-seen order. For example, counter types 5, 7, 5,
     * 9 give {5, 7, 9}. Values pass through shortValue, so a counter type outside the short range
     * would wrap.
     */
    public static int[] getCounterTypes(IMetric[] metrics) {
        Set set = new LinkedHashSet();
        for (int i = 0; i < metrics.length; i++) {
            Integer ct = new Integer(metrics[i].getCounterType());
            set.add(ct);
        }

        // Convert set to int []
        int[] counterTypes = new int[set.size()];
        Iterator it = set.iterator();
        int n = 0;
        while (it.hasNext()) {
            Integer ct = (Integer) it.next();
            counterTypes[n++] = ct.shortValue();
        }

        return counterTypes;
    }

    /**
     * Checks to see if the specified metric is a daily summarization level.
     *
     * @param metric The metric to check.
     * @return <code>true</code> if <code>metric</code> is a daily summarization level
     * metric. This can be false if, for example, <code>metric</code> is defined for hourly
     * samples but not daily samples.
     */
    public static boolean isDailySummLevel(IMetric metric) {
        boolean result = metricIsSummLevel(metric, (short) 3);
        return result;
    }

    /**
     * Helper method for GUIs to obtain the <code>Request</code> used to retrieve the performance
     * metrics.
     *
     * @param reportSubtype The report sub type.
     * @param username The username of the client connecting.
     * @return The request.
     */
    public static Request getGuiMetricsRequest(int reportSubtype, String username) {

        // The request carries only the component type of the subtype and summarization level 0.
        // The caller's username is set on it so the server knows who is asking.
        Request request = new DeviceRequest((short) 5, (short) 93,
                DeviceRequest.DR_PM);
        request.userName = username;
        ReportingServiceReq metricRequest = new ReportingServiceReq();
        metricRequest.componentType = getComponentType(reportSubtype);
        metricRequest.summarizationLevel = 0;

        request.requestData = metricRequest;

        return request;
    }

    public static Request getGuiAllMetricsRequest(String username) {
        // NO_REPORT_SUBTYPE maps to component type 0 in getComponentType, so this request asks
        // with component type 0.
        return getGuiMetricsRequest(NO_REPORT_SUBTYPE, username);
    }

    /**
     * Checks to see if the specified metric is an hourly summarization level.
     *
     * @param metric The metric to check.
     * @return <code>true</code> if <code>metric</code> is a hourly summarization level
     * metric. This can be false if, for example, <code>metric</code> is defined for raw samples
     * but not hourly samples.
     */
    public static boolean isHourlySummLevel(IMetric metric) {
        boolean result = metricIsSummLevel(metric, (short) 2);
        return result;
    }

    /**
     * Obtains the metrics for the specified sub-component type in the specified summarization level.
     *
     * @param reportSubtype The report sub-type.
     * @param summLevel The summarization level.
     * @return The metrics.
     */
    public static IMetric[] getMetrics(int reportSubtype, short summLevel) {

        short compType = getComponentType(reportSubtype);
        return getMetrics(compType, summLevel);
    }

    /**
     * Helper method to return all unfiltered metrics for the given
     * reportSubtype.
     *
     * @param reportSubtype
     * @return
     */
    private static IMetric[] getAllMetrics(int reportSubtype) {
        short compType = getComponentType(reportSubtype);
        return getMetrics(compType);
    }

    /**
     * Obtains the sample level metrics for the specified sub-component type.
     *
     * @param reportSubtype The report sub-type.
     * @return The metrics.
     */
    public static IMetric[] getMetrics(int reportSubtype) {

        short compType = getComponentType(reportSubtype);

        // Need to have unique metrics.
        return filterForUniqueMetrics(getMetrics(compType));
    }

    /**
     * Keys on counter type, so when a counter type repeats, the last metric wins but keeps the
     * position where the counter type first appeared. A null input returns null rather than an
     * empty array.
     */
    private static IMetric[] filterForUniqueMetrics(IMetric[] metrics) {
        LinkedHashMap uniqueMetrics = null;
        IMetric currentMetric = null;
        if (metrics != null) {
            uniqueMetrics = new LinkedHashMap();
            for (int i = 0; i < metrics.length; i++) {
                currentMetric = metrics[i];
                uniqueMetrics.put(new Short(currentMetric.getCounterType()), currentMetric);
            }
        }

        IMetric[] metricsToReturn = null;

        if (uniqueMetrics != null) {
            metricsToReturn = new IMetric[uniqueMetrics.size()];
            metricsToReturn = (IMetric[]) uniqueMetrics.values().toArray(metricsToReturn);
        }

        return metricsToReturn;

    }

    /**
     * Given a reportType and a counter metric type,
     * returns the IMetrics that comprise that metric type.
     *
     * @param counterType -- one of the IMetric counter type values.
     *
     * @return IMetric[]
     */
    public static IMetric[] getAllMetricsForCounterType(int counterType, int reportSubtype) {
        // Unlike getMetrics(int), this keeps every per-device duplicate, so all device types for
        // the counter are returned.
        IMetric[] metrics = getAllMetrics(reportSubtype);
        List l = new ArrayList();

        for (int i = 0; i < metrics.length; i++) {
            if (metrics[i].getCounterType() == counterType) {
                l.add(metrics[i]);
            }
        }

        metrics = new IMetric[l.size()];
        l.toArray(metrics);
        return metrics;
    }

    /**
     * Given a reportType and counterTypes returns filtered metrics array.
     *
     * @param counterTypes -- IMetric counter type values.
     *
     * @return IMetric[]
     */
    public static IMetric[] getMetricsForCounterTypes(int[] counterTypes, int reportSubtype) {
        // A null counterTypes returns null, while an empty array returns an empty result. The
        // result follows the order of counterTypes, not the stored order.
        if (counterTypes == null) {
            return null;
        }
        IMetric[] metrics = getMetrics(reportSubtype);
        List l = new ArrayList();

        for (int i = 0; i < counterTypes.length; i++) {
            for (int j = 0; j < metrics.length; j++) {
                if (metrics[j].getCounterType() == counterTypes[i]) {
                    l.add(metrics[j]);
                }
            }
        }

        metrics = new IMetric[l.size()];
        l.toArray(metrics);
        return metrics;
    }

    /**
     * Checks to see if the specified metric is a sample summarization level.
     *
     * @param metric The metric to check.
     * @return <code>true</code> if <code>metric</code> is a sample summarization level
     * metric. This can be false if, for example, <code>metric</code> is defined for hourly
     * samples but not raw samples.
     */
    public static boolean isSampleSummLevel(IMetric metric) {
        boolean result = metricIsSummLevel(metric, (short) 1);

        return result;
    }

    /**
     * Returns the array index for the specified summarization level.
     *
     * @param summLevel
     * @throws IllegalArgumentException Thrown if <code>summLevel</code> refers to a
     * non-existent summarization level.
     */
    public static int getSummLevelIndex(short summLevel) {
        // Maps summarization levels 1, 2 and 3 (sample, hourly, daily) to array indexes 0, 1 and
        // 2. That matches the three-slot arrays built in putMetrics.
        int index;
        switch (summLevel) {
            case 1:
                index = 0;
                break;
            case 2:
                index = 1;
                break;
            case 3:
                index = 2;
                break;

            default:
                throw new IllegalArgumentException("Invalid summarization level: " +
                        summLevel);
        }

        return index;
    }

    /**
     * Returns the unit type as a string.
     *
     * @param metric The metric.
     * @return The text string.
     */
    public static String getUnitTypeAsString(IMetric metric) {

        return metric.getUnitTypeText();
    }

    /**
     * Initializes the collection of metrics held in memory.
     *
     * @see IMetric
     */
    public static void putMetrics(IMetric[][][] metrics) {
        String method = "putMetrics";
        String args = "IMetric[][][] metrics";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, method, args);
        }

        if (metrics == null) {
            String msg = "The IMetrics[][][] object is null.";
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(1, CLASS, method, msg);
                TraceLogger.exit(CLASS, method, args);
            }

            return;
        }

        // The raw array is kept as given, while the per-component copies below are sorted in
        // place. Both views share the same inner arrays.
        allReportMetrics = metrics;

        // Puts empty arrays of all the metric types.
        short[] components = new short[]{1, 2, 3, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

        for (int i = 0; i < components.length; i++) {
            // Every known component first gets empty per-level arrays, so lookups for components
            // without data return empty results instead of falling back to NO_METRICS.
            putMetrics((IMetric[][]) null, components[i]);
        }

        for (int i = 0; i < metrics.length; i++) {
            IMetric[][] ma = metrics[i];
            // A report entry is grouped by the component type of its first sample-level metric, so
            // an entry with no sample metrics is skipped.
            if (ma == null || ma[0] == null || ma[0].length == 0 || ma[0][0] == null) {
                continue;
            }

            IMetric metric = ma[0][0];
            if (metric != null) {
                putMetrics(ma, metric.getCompType());
            }
        }

        // Add column id logic here.
        buildReportsColumnIdTable();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASS, method, args);
        }
    }

    /**
     * Obtains the metrics for the specified summarization level and sub-component type.
     *
     * Zero length array of metrics will be returned if no metrics for parameters given.
     *
     * @param summLevel The summarization level.
     * @param devType The device type.
     * @param compType The component type.
     * @throws IllegalArgumentException Thrown if the device or component type is invalid.
     */
    private static IMetric[] getMetrics(short summLevel,
            short devType,
            short compType) {

        // A summarization level outside 1 to 4 is treated as sample level. Level 4 passes this
        // check, but getSummLevelIndex then throws for it.
        if (summLevel <= 0 || summLevel > 4) {
            summLevel = 1;
        }

        if (devType <= 0 || devType > 11 || compType <= 0 || compType > 23) {

            throw new IllegalArgumentException(
                    "Illegal parameters given. " +
                    "(summLevel=" + summLevel +
                    ",devType=" + devType +
                    ",compType=" + compType);
        }

        Short key = new Short(compType);
        IMetric[][] ma = (IMetric[][]) allMetrics.get(key);
        ArrayList al = new ArrayList();
        IMetric[] metrics = NO_METRICS;

        if (ma != null) {
            // Filtering by device type builds a new array, so the stored arrays are not altered
            // here.
            metrics = ma[getSummLevelIndex(summLevel)];

            // Looping through metrics for right device type.
            for (int i = 0; i < metrics.length; i++) {
                if (metrics[i].getDeviceType() == devType) {
                    al.add(metrics[i]);
                }
            }

            metrics = (IMetric[]) al.toArray(new IMetric[al.size()]);
        }

        return metrics;
    }

    /**
     * Obtains the metrics for the specified summarization level and
     * component type.
     *
     * @throws IllegalArgumentException Thrown if <code>compType</code> is invalid.
     */
    private static IMetric[] getMetrics(short compType, short summLevel) {

        if (compType == 0) {
            throw new IllegalArgumentException("Illegal component type" + compType);
        }

        Short key = new Short(compType);
        IMetric[][] ma = (IMetric[][]) allMetrics.get(key);
        IMetric[] metrics = NO_METRICS;

        if (ma != null) {
            // Returns the stored array itself, so callers share it with the cache.
            metrics = ma[getSummLevelIndex(summLevel)];
        }

        return metrics;
    }

    /**
     * Obtains the sample level metrics for the specified subcomponent type.
     */
    private static IMetric[] getMetrics(short compType) {

        return getMetrics(compType, (short) 1);
    }

    /**
     * Checks to see if the specified metric is a specified summarization level.
     *
     * @param metric The metric to check.
     * @param summLevel
     * @return <code>true</code> if <code>metric</code> is defined for the specified
     * summarization level.
     */
    private static boolean metricIsSummLevel(IMetric metric, short summLevel) {
        boolean result = false;

        // A metric counts for a level when its component has any metric of the same counter type
        // at that level, whatever the device type.
        IMetric[] metrics = getMetrics(metric.getCompType(), summLevel);
        if (metrics != null) {
            for (int i = 0; i < metrics.length; i++) {
                if (metric.getCounterType() == metrics[i].getCounterType()) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Inserts the specified collection of metrics into memory.
     *
     * @param metrics The metrics.
     * @param compType The component type.
     * @throws IllegalArgumentException Thrown if component type is invalid.
     */
    private static void putMetrics(IMetric[][] metrics, short compType) {

        if (compType == 0) {
            throw new IllegalArgumentException("Illegal component type" + compType);
        }

        Short key = new Short(compType);
        if (metrics == null) {
            // Three empty slots, one per summarization level, in the order used by
            // getSummLevelIndex.
            metrics = new IMetric[3][0];
        }

        for (int i = 0; i < metrics.length; i++) {
            // Sorts in place using the natural ordering of IMetric, which fixes the order later
            // used for column IDs.
            Arrays.sort(metrics[i]);
        }

        allMetrics.put(key, metrics);
    }

    /**
     * Return whether metrics have been put for at least one report type
     *
     * @return boolean
     */
    public static boolean isInitialized() {
        // This is true once putMetrics runs with a non-null array, even if every report entry was
        // empty.
        return (allMetrics.size() > 0);
    }

    /**
     * Utility to create a table representing the columns in the
     * reports.
     * <br> Key = ReportType
     * <br> Value = HashMap
     * <br>               Key = Integer [CounterType]
     * <br>               Value = Integer [Column ID]
     */
    private static void buildReportsColumnIdTable() {

        String method = "buildReportsColumnIdTable";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, method);
        }

        int[] pmReportSubtypes = new int[] {77, 97, 91, 92, 93, 96, 94, 110, 95, 106, 105};

        // The table is replaced rather than cleared, so readers see either the old map or the new
        // one.
        reportToColumnIds = new HashMap(pmReportSubtypes.length);
        for (int i = 0; i < pmReportSubtypes.length; i++) {
            int reportSubtype = pmReportSubtypes[i];
            // Metric columns come after the report's non-metric columns. For example, 3 non-metric
            // columns and metrics with counters 10 and 11 give 10→3 and 11→4.
            int nonMetricColumns = PmUtilities.getNonMetricColumns(false, reportSubtype);
            IMetric[] metrics = getMetrics(reportSubtype);

            if (metrics == null) {
                throw new IllegalStateException("No metrics found for report subtype =[" + reportSubtype + "]");
            }

            reportToColumnIds.put(new Integer(reportSubtype), buildCounterToColumnId(metrics, nonMetricColumns));
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(3, CLASS, method, "reportToColumnIds=" + reportToColumnIds);
            TraceLogger.exit(CLASS, method);
        }
    }

    private static Map buildCounterToColumnId(IMetric[] metrics, int startIndex) {

        HashMap counterTypeToColumnId = new HashMap(metrics.length);
        int index = startIndex;

        for (int i = 0; i < metrics.length; i++) {
            counterTypeToColumnId.put(new Integer(metrics[i].getCounterType()), new Integer(index));
            ++index;
        }

        return counterTypeToColumnId;
    }

    /**
     * Given a report subtype, obtains map containing keys=counter types and values=corresponding column id.
     *
     * @param reportSubtype
     * @return Map
     */
    public static Map getCounterTypeToColumnIdMap(int reportSubtype) {
        String method = "getCounterTypeToColumnIdMap(int reportSubtype)";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, method, " reportSubtype=[" + reportSubtype + "]");
        }

        HashMap counterToColumnId = (HashMap) reportToColumnIds.get(new Integer(reportSubtype));

        if (counterToColumnId != null) {
            // Returns a copy so callers can change the map without altering the cached table.
            counterToColumnId = (HashMap) counterToColumnId.clone();

            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASS, method, counterToColumnId);
            }

            return counterToColumnId;
        } else {
            // This is thrown for any subtype not in the table, including before putMetrics has
            // run.
            throw new IllegalArgumentException("No counter to column ID map found for reportSubtype=[" +
                    reportSubtype + "]");
        }
    }

    /**
     * Returns all report metrics.
     *
     * @return array of metrics indexed by report and summ level type.
     */
    public static IMetric[][][] getAllReportMetrics() {
        return allReportMetrics;
    }

    /**
     * Given a counter type, returns the device types that are associated with the
     * counter type.
     *
     * @param counterType
     * @param reportSubtype
     * @return Set
     */
    public static Set getDevicesForCounterType(int counterType,
            int reportSubtype) {
        Set devicesForMetric = new HashSet();

        IMetric[] metricsForCounterType = MetricsManager.getAllMetricsForCounterType(counterType, reportSubtype);
        for (int i = 0; i < metricsForCounterType.length; i++) {
            devicesForMetric.add(new Short(metricsForCounterType[i].getDeviceType()));
        }

        return devicesForMetric;
    }

}
