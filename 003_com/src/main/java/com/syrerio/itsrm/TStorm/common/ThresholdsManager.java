package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.gui.perf.common.model.PmUtilities;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.PerfThresholdServiceReq;
import com.syrerio.itsrm.request.Request;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Manages PM thresholds for use by the GUI or the backend.
 */
public class ThresholdsManager {

    /**
     * Map containing all thresholds.
     * The keys are Integer (deviceType).
     * The values are IThreshold[]
     */
    private static Map allThresholds = new HashMap();

    /**
     * Keyed by report subtype (Integer); each value is a HashMap from threshold type (Integer) to
     * column id (Integer). Entries are rebuilt only for the device type passed to putThreshold.
     */
    private static Map reportToColumnIds = new HashMap();

    // trace
    private static String CLASS = ThresholdsManager.class.getName();

    private ThresholdsManager() {
    };

    /**
     * Remember thresholds for a device type.
     * 
     * @param thresholds
     *            an array of thresholds.
     * 
     * @param devType
     *            The device type.
     */
    public static void putThreshold(IThreshold[] thresholds, int devType) {
        // Replaces any earlier array for this device type; the column id table is rebuilt right
        // after, so the two maps stay in step.
        Integer key = new Integer(devType);
        allThresholds.put(key, thresholds);

        // Must run after the put, because the rebuild reads the thresholds back through
        // getThresholds and throws IllegalStateException if they are absent.
        buildReportsColumnIdTable(devType);
    }

    /**
     * Return thresholds for device type, keeping only one threshold per threshold type.
     * 
     * @param devType
     *            The device type of the thresholds to return.
     * 
     * @return Thresholds for device type, or null if none are known.
     */
    public static IThreshold[] getThresholds(int devType) {
        Integer key = new Integer(devType);
        IThreshold[] thresholds = (IThreshold[]) allThresholds.get(key);
        // Returns null when nothing was stored, so callers must check for null before use.
        return filterForUniqueThresholds(thresholds);
    }

    /**
     * Find thresholds with unique threshold types.
     * 
     * @param thresholds
     *            array of thresholds
     * 
     * @return array of thresholds with unique types
     */
    private static IThreshold[] filterForUniqueThresholds(IThreshold[] thresholds) {
        LinkedHashMap uniqueThresholds = null;
        IThreshold currentThreshold = null;
        if (thresholds != null) {
            uniqueThresholds = new LinkedHashMap();
            for (int i = 0; i < thresholds.length; i++) {
                currentThreshold = thresholds[i];
                // A later threshold with the same type replaces the earlier value but keeps the
                // earlier insertion position; for types 3, 5, 3 the result has two entries,
                // ordered 3 then 5, and slot 3 holds the last one.
                uniqueThresholds.put(new Short(currentThreshold.getThreshType()), currentThreshold);
            }
        }
        IThreshold[] thresholdsToReturn = null;
        if (uniqueThresholds != null) {
            // Presizing lets toArray fill this array instead of allocating one; an empty input
            // gives an empty array, not null.
            thresholdsToReturn = new IThreshold[uniqueThresholds.size()];
            thresholdsToReturn = (IThreshold[]) uniqueThresholds.values().toArray(thresholdsToReturn);
        }
        return thresholdsToReturn;
    }

    /**
     * Return the specified threshold.
     * 
     * @param devType
     *            device type
     * 
     * @param id
     *            threshold type
     * 
     * @return threshold with the specified type.
     */
    public static IThreshold getThreshold(short devType, int id) {
        IThreshold found = null;
        // Throws NullPointerException when no thresholds are stored for devType; isInitialized can
        // be checked first.
        IThreshold[] thresholds = getThresholds(devType);
        for (int i = 0; i < thresholds.length; i++) {
            IThreshold candidate = thresholds[i];
            // Returns null when no threshold has the requested type.
            if (candidate.getThreshType() == id) {
                found = candidate;
                break;
            }
        }
        return found;
    }

    /**
     * Return a GUI request object used to get IThresholds.
     * 
     * @param deviceType
     *            device type whose thresholds are required
     * 
     * @param username
     *            id of user making the request
     * 
     * @return a GUI request object used to get IThresholds.
     */
    public static Request getGuiThresholdRequest(int deviceType, String username) {
        Request request = null;
        switch (deviceType) {
            // Only these three values are accepted; any other device type throws
            // IllegalArgumentException before a request is built.
            case -1 :
            case 24 :
            case 25 :
                request = new DeviceRequest((short) 5, (short) 94, DeviceRequest.DR_PM);
                request.userName = username;
                PerfThresholdServiceReq ptsr = new PerfThresholdServiceReq();
                // A value of -1 is passed through unchanged as the device type in the service
                // request.
                ptsr.deviceType = (short) deviceType;
                request.requestData = ptsr;
                break;
            default :
                String message = "Invalid device type: " + deviceType;
                throw new IllegalArgumentException(message);
        }
        return request;
    }

    /**
     * Return a device type corresponding to the specified report type.
     * 
     * @param reportType
     *            report type to translate
     * 
     * @return the device type corresponding to the specified report type.
     */
    public static short getDeviceType(int reportType) {
        // Only report types 78 and 80 are mapped; buildReportsColumnIdTable relies on this table
        // matching its own report pairs.
        switch (reportType) {
            case 78 :
                return 24;
            case 80 :
                return 25;
            default :
                String message = "Illegal report type: " + reportType;
                throw new IllegalArgumentException(message);
        }
    }

    /**
     * Get the set of unique thresholds types in the specified array of thresholds.
     * 
     * @param thresholds
     *            array of thresholds
     * 
     * @return the set of unique thresholds types in the specified array of thresholds.
     */
    public static int[] getThresholdTypes(IThreshold[] thresholds) {
        Set set = new LinkedHashSet();
        // Throws NullPointerException on a null array; duplicates collapse and first-seen order is
        // kept.
        for (int i = 0; i < thresholds.length; i++) {
            Integer threshType = new Integer((int) thresholds[i].getThreshType());
            set.add(threshType);
        }
        int[] thresholdTypes = new int[set.size()];
        Iterator it = set.iterator();
        int n = 0;
        while (it.hasNext()) {
            Integer threshType = (Integer) it.next();
            // Threshold types are narrowed to short before being stored back as int, which matches
            // getThreshType's short range.
            thresholdTypes[n++] = threshType.shortValue();
        }
        return thresholdTypes;
    }

    /**
     * Does this ThresholdManager have thresholds for the specified device type?
     * 
     * @param deviceType
     *            whose threshold status is required
     * 
     * @return TRUE if this ThresholdManager has thresholds
     */
    public static boolean isInitialized(int deviceType) {
        // The filtered copy is built only to test for null; an empty stored array still counts as
        // initialized.
        IThreshold[] thresholds = getThresholds(deviceType);
        return (thresholds != null);
    }

    /**
     * Build the mapping from report subtypes to threshold-type-to-column-id maps
     * for the reports belonging to the specified device type.
     * <p>
     * 
     * The threshold columns are numbered consecutively, starting right after
     * the non-metric columns of the report.
     */
    private static void buildReportsColumnIdTable(int devType) {
        final String method = "buildReportsColumnIdTable(int devType )";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, method, "devType=[" + devType + "]");
        }

        // pairs of {report type, report subtype}
        int[][] pmExceptionRpt = new int[][]{{78, 98}, {80, 107}};

        // Each pair is walked for every call, but only the pairs whose report type maps to devType
        // are rebuilt, so other device types keep their existing columns.
        for (int i = 0; i < pmExceptionRpt.length; i++) {

            int reportType = pmExceptionRpt[i][0];
            int reportSubtype = pmExceptionRpt[i][1];

            // the threshold columns start right after the non-metric columns of the report
            int nonMetricColumns = PmUtilities.getNonMetricColumns(true, reportSubtype);

            // Throws IllegalArgumentException if a pair names a report type unknown to
            // getDeviceType.
            int devTypeToUpdate = getDeviceType(reportType);

            // only update the tables that were targeted by the devType parameter
            if (devTypeToUpdate == devType) {

                // The deduplicated list is used, so column ids are one per unique threshold type,
                // in first-seen order.
                IThreshold[] thresholds = getThresholds(devTypeToUpdate);

                if (thresholds == null) {
                    throw new IllegalStateException("The thresholds list for device type=[" + devTypeToUpdate
                            + "] is null.");
                }

                //reportSubtype is key for the column id map
                reportToColumnIds.put(new Integer(reportSubtype),
                        buildThreshTypeToColumnId(thresholds, nonMetricColumns));

            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(3, CLASS, method, "reportToColumnIds=" + reportToColumnIds);
            TraceLogger.exit(CLASS, method);
        }

    }

    /**
     * Number each threshold uniquely starting at startIndex and working upwards.
     * 
     * @param thresholds
     *            list of thresholds
     * 
     * @param startIndex
     *            starting column index
     * 
     * @return threshType to columnId map
     */
    private static HashMap buildThreshTypeToColumnId(IThreshold[] thresholds, int startIndex) {
        HashMap counterTypeToColumnId = new HashMap(thresholds.length);
        int index = startIndex;
        // Ids are consecutive from startIndex; with startIndex 4 and three thresholds the ids are
        // 4, 5 and 6.
        for (int i = 0; i < thresholds.length; i++) {
            counterTypeToColumnId.put(new Integer(thresholds[i].getThreshType()), new Integer(index));
            index++;
        }

        return counterTypeToColumnId;
    }

    /**
     * Returns a copy of the map from threshold type to column id for a given report subtype.
     * 
     * @param reportSubtype
     *            report subtype for which to return the map
     * 
     * @return a map indicating the column id of each threshold type associated with a given report subtype.
     */
    public static HashMap getThreshTypeToColumnIdMap(int reportSubtype) {
        final String method = "getThreshTypeToColumnIdMap(int reportSubtype)";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, method, " reportSubtype=[" + reportSubtype + "]");
        }

        HashMap threshTypeToColumnId = (HashMap) reportToColumnIds.get(new Integer(reportSubtype));
        if (threshTypeToColumnId != null) {
            // A shallow copy is handed out so callers can change their map without altering the
            // shared table.
            threshTypeToColumnId = (HashMap) threshTypeToColumnId.clone();
            if (TraceLogger.enableTrace)
                TraceLogger.exit(CLASS, method, threshTypeToColumnId);
            return threshTypeToColumnId;
        } else {
            // A subtype is present only after putThreshold has run for its device type.
            throw new IllegalArgumentException("No thresh type to column ID map found for " + "reportSubtype=["
                    + reportSubtype + "]");
        }
    }

}
