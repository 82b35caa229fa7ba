/*
 * Answers performance data and perf function requests for devices or components by combining the
 * inherited database path with the Performance-Report service. Each public getPerfData and
 * getPerfFuncData override validates its arguments and hands the devices or components that
 * qualify for legacy data to the parent. It then asks the service about devices whose type is in
 * MTSupportedDevices, with one call per device type. Worker threads meanwhile load snapshot
 * history and resolve component identities through SQL lookups, and the formatters use both to
 * build PdGenericData or PdGenericFuncData rows. Plain rows are appended after the legacy rows;
 * perf function rows from both sides are merged per device and component, re-sorted and trimmed to
 * iMaxRows.
 */
package com.ibm.tpc.perf.api.report;

import com.ibm.srm.performancereport.api.IPerformanceReport;
import com.ibm.srm.performancereport.api.report.IReportData;
import com.ibm.srm.performancereport.api.report.IReportMetric;
import com.ibm.srm.performancereport.api.sort.SortOrder;
import com.ibm.srm.performancereport.api.time.TimeRange;
import com.ibm.srm.service.accessor.PerformanceReportReference;
import com.ibm.srm.utils.api.datamodel.MetricStatistics;
import com.ibm.srm.utils.api.datamodel.MetricStatisticsSorter;
import com.ibm.srm.utils.api.datamodel.MetricSummarizationLevel;
import com.ibm.srm.utils.api.naturalkeys.NaturalKeyBuilder;
import com.ibm.srm.utils.logging.profiling.ProfileHelper;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfDevTimestampInfo;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.IFilter;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.IPerfFuncData;
import com.ibm.tpc.perf.api.PerfFuncColumn;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.meta.MdMetric;
import com.ibm.tpc.perf.stats.PdGenericData;
import com.ibm.tpc.perf.stats.PdGenericFuncData;
import com.ibm.tpc.perf.stats.PerfStatsUtils;
import com.ibm.tpc.resources.configlookup.PropertyRetriever;
import com.ibm.tpc.resources.configlookup.PropertyRetrieverFactory;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 
 * This class is responsible for handling requests for performance data. It
 * acts as a proxy between the {@code PerfReportingService} and the
 * Performance-Report service. Data for legacy devices is gathered from DB2
 * through {@code PerfReportingService}; performance data for supported device
 * types comes from Cassandra via the Performance-Report service.
 * 
 */
public class PerfReportingServiceProxy extends PerfReportingService {

    /**
     * Device types routed to the Performance-Report service. A device whose type is not in this
     * set always takes the legacy path. The set size also fixes the pool size in the DeviceId
     * paths, and getUUIDs uses the set to filter which device keys it queries.
     */
    private static final Set<Short> MTSupportedDevices = new HashSet<Short>(
            Arrays.asList((short) 4, (short) 7, (short) 13, (short) 3, (short) 11));

    /**
     * Simple class name passed as the first argument to every trace and profile record in this
     * class.
     */
    private static final String CLASSNAME = PerfReportingServiceProxy.class.getSimpleName();

    /**
     * Maps a summarization level to its interval length in seconds. The static block below fills
     * it, and the shown code only reads it after that. A level missing from the map yields null,
     * which would fail when unboxed into an int.
     */
    protected static final HashMap<Short, Integer> intervalLengths = new HashMap<Short, Integer>();

    public PerfReportingServiceProxy() {
        super();
    }

    /**
     * Initializing dependency variables.
     * 
     * @param startupProperties
     *            initialization properties
     */
    public PerfReportingServiceProxy(Properties startupProperties) {
        super(startupProperties);
    }

    @Override
    public void init(Properties propEnv) {
        super.init(propEnv);
    }
    
    // interval length in seconds per summarization level
    static {
        // Level 4 is the one-minute interval. Levels 1 and 4 are both converted to SAMPLE
        // summarization. They are also the two levels whose row intervals formatGenericForLegacy
        // recomputes from the spacing between samples.
        intervalLengths.put((short) 4, 60);
        intervalLengths.put((short) 1, 300);
        intervalLengths.put((short) 2, 3600);
        intervalLengths.put((short) 3, 86400);
    }

    /**
     * Returns performance data for a given list of DeviceIds.
     * 
     * {@inheritDoc}
     * 
     * @param sSummLevel
     *            value for Summarization type
     * @param sCompType
     *            the type of component for which data is needed
     * @param aiIdList
     *            an array of {@link DeviceId}; may be <code>null</code>
     * @param pat
     *            {@link PerfActivityTime} for the requested period
     * @param aiReportColumns
     *            Array of metric type int constant values
     * @param filters
     *            Array of {@link IFilter}
     * @param sortOrder
     *            Array of metric types for sorting the metric data
     * @param iMaxRows
     *            maximum number of rows to return
     * @param iTokenExpireTime
     *            Value of time out for the continuation token specified
     *            in lContinuationToken param
     * @param lContinuationToken
     *            Token value retrieved from earlier request, used for continuing
     *            the results of the earlier request
     * @param isConfigDataNeeded
     *            boolean for inclusion of config data of the components
     * @return {@link PerfReportResult} that contains Performance Data
     * 
     * @throws TPCRemoteException
     * @throws TPCServerException
     *             SQLExceptions
     * @throws InvalidParameterException
     *             when input parameter/argument is wrong
     */
    @Override
    public PerfReportResult getPerfData (short sSummLevel, short sCompType, DeviceId[] aiIdList, PerfActivityTime pat, 
    		int[] aiReportColumns, IFilter[] filters, int[] sortOrder, int iMaxRows, int iTokenExpireTime, 
    		long lContinuationToken, boolean isConfigDataNeeded) throws TPCRemoteException, TPCServerException, InvalidParameterException {
        
        // Holds the legacy part of the answer. When no device qualifies it stays an empty
        // PerfReportResult, so concatPerfData returns the service part alone.
        PerfReportResult lgcPrfRst = null;

        // This overload only checks that the summarization level is 1–4 and the component type is
        // 1–30. A null aiIdList or pat is not rejected here, unlike in the perf function
        // overloads.
        InvalidParameterException validationException = validateRequest(sSummLevel, sCompType);
        if (validationException != null) {
            throw validationException;
        }
        
        // first loop through and segregate all device IDs into those that have DB2 data vs those that do not
        DeviceId[] deviceWithDb2Data = getDevicesWithLegacyData(sSummLevel, aiIdList, pat);
        
        // A device is in this array when its type is not supported by the service, or when it has
        // legacy samples at the requested level ending at or after the start of pat. A supported
        // device with recent legacy data is therefore sent both here and to the service below, and
        // both answers are concatenated.
        if (deviceWithDb2Data != null && deviceWithDb2Data.length > 0) {
            // all of these IDs would be from DB2, so just call the super() implementation to retrieve that data
            lgcPrfRst = super.getPerfData(sSummLevel, sCompType, deviceWithDb2Data, pat, aiReportColumns, filters, sortOrder, iMaxRows,
                    iTokenExpireTime, lContinuationToken, isConfigDataNeeded);
            // Service data is added only once isLegacyDataExhausted reports the last legacy page
            // or a null result. Earlier pages are returned unchanged with their own continuation
            // token, so a paging caller sees the service rows only on the final legacy page.
            if (!isLegacyDataExhausted(lgcPrfRst)) { // more DB2 data remains, so return this result as is
                return lgcPrfRst;
            }
        } else {
            lgcPrfRst = new PerfReportResult();
        }

        // The full aiIdList is passed, not only the devices without legacy data;
        // getMTPerfDataResult filters by supported type itself. filters, iMaxRows,
        // iTokenExpireTime and lContinuationToken are not used on the service side.
        PerfReportResult mtPrfRst = getMTPerfDataResult(sSummLevel, sCompType, aiIdList, pat, aiReportColumns, isConfigDataNeeded, sortOrder);
        
        // concatPerfData returns either result alone when the other holds no rows. Otherwise it
        // appends the service rows after the legacy rows inside lgcPrfRst, so the legacy
        // continuation token is kept.
        return concatPerfData(lgcPrfRst, mtPrfRst);
    }

    /**
     * Gets service data for the supported devices in aiIdList with one service call per device
     * type. One pool thread loads snapshot history and, per device type, another turns the
     * returned component names into ComponentIds. All futures are awaited before buildMTResult
     * formats the rows as PdGenericData in aiReportColumns order, because no perf function columns
     * are passed.
     */
    private PerfReportResult getMTPerfDataResult(short sSummLevel, short sCompType, DeviceId[] aiIdList, PerfActivityTime pat,
    	    int[] aiReportColumns, boolean isConfigDataNeeded, int[] sortOrder) {

        // verify this is a supported cassandra device type and find among the associated DeviceIds
        // what has data and then retrieve the data
        
        final String methodName = "getMTPerfDataResult";
        
        // The profile record is written only on the success path. It times the service calls, the
        // SQL lookups and the formatting together.
        ProfileHelper profileHelper = new ProfileHelper(traceLogger);
        profileHelper.start();

        PerfReportResult mtPrfRst = new PerfReportResult();
        List<IReportData> mtResults = new ArrayList<IReportData>();
        // The outer key is the device UUID string and the inner key the component natural key. The
        // formatters look up a ComponentId with the UUID and component name of each IReportData.
        Map<String, Map<String, ComponentId>> dev2CompNKey2CompId = new HashMap<>();

        // pick out the device IDs of supported device types
        List<DeviceId> mtDevIds = getDevIdsWithMTPerfData(aiIdList);
        // When no device has a supported type, a trace message is the only side effect. The result
        // holds a one-element array with a null entry and token 0, which concatPerfData treats as
        // holding no rows.
        if (mtDevIds.isEmpty()) {
            StringBuilder message = new StringBuilder("Performance-Report service was not invoked, no performance data detected on Cassandra");
            if (aiIdList != null && aiIdList.length != 0) {
                message.append(" for DeviceId: ");
                for (DeviceId deviceId : aiIdList) {
                    message.append("[").append(deviceId.getDeviceKey()).append("=").append(deviceId.getDisplayName()).append("],");
                }
                // The loop ran at least once, so the last character is the trailing comma. It is
                // replaced by a period, e.g. "...[12=a],[15=b]." for two devices.
                message.deleteCharAt(message.length() - 1).append(".");
            } else {
                message.append(" because no DeviceId was passed in.");
            }
            traceLogger.info(CLASSNAME, methodName, message.toString());
            // A single null element is the "no rows" marker that concatPerfData and
            // mergePerfFuncData test for.
            mtPrfRst.setPerfData(new IPerfData[1]);
            mtPrfRst.setContinuationToken(0);
            return mtPrfRst;
        }

        // One thread per supported device type plus one for the snapshot query. With five
        // supported types, at most five populateComponentIds tasks and one snapshot task exist, so
        // six threads let them all run at once without queueing.
        ExecutorService executor = Executors.newFixedThreadPool(MTSupportedDevices.size() + 1);
        try {
            // Snapshot history is loaded in parallel with the service calls. It is needed only at
            // formatting time, to choose the snapshot each row's timestamp falls in.
            Future<Map<Integer, TreeMap<Long, Integer>>> futureSnapInfo = executor.submit(() -> getDevicesSnaphotInfo(mtDevIds));
            List<Future<Map<String, Map<String, ComponentId>>>> futures = new ArrayList<>();

            // Each device type group costs one UUID query and one service call, both on the
            // calling thread.
            Map<Short, List<DeviceId>> mtDevicesByType = mtDevIds.stream().collect(Collectors.groupingBy(d -> d.getDeviceType()));
            for (Short devType : mtDevicesByType.keySet()) {
                // getUUIDs runs one SQL query. A device without a row in the storage system table
                // is absent from the map, so its data is never requested and it is not listed with
                // a UUID in the messages below.
                Map<Integer, UUID> uuids = getUUIDs(mtDevicesByType.get(devType)); // map is device key to UUID
                traceLogger.debug(CLASSNAME, methodName, "Requesting data from Performance-Report service for the following device UUIDs: ", new Object[] {uuids});

                // The level, time range and sort order are converted to service types. Only the
                // first entry of sortOrder is used, and its sign picks the direction.
                List<IReportData> devTypeResults = getMTPerfData(devType, convertToSummarization(sSummLevel), sCompType,
                        new ArrayList<UUID>(uuids.values()), aiReportColumns, convertToTimeRange(pat), getSortOrder(sortOrder));

                // Writes counts of report data and metrics only when debug tracing is on.
                logReturnedMTData(devTypeResults);
                // An empty but non-null list is both logged here and given a component lookup task
                // below. Only a null list skips the lookup.
                if (devTypeResults == null || devTypeResults.isEmpty()) {
                    StringBuilder message = new StringBuilder("Performance-Report service returned no data for:");
                    for (DeviceId deviceId : mtDevicesByType.get(devType)) {
                        message.append("[").append(deviceId.getDeviceKey()).append("=").append(deviceId.getDisplayName()).append("=").
                                append(uuids.get(deviceId.getDeviceKey())).append("],");
                    }
                    message.deleteCharAt(message.length() - 1).append(".");
                    traceLogger.info(CLASSNAME, methodName, message.toString());
                }

                // The lookup task runs on the same executor. Its future is collected below, before
                // formatting needs the ComponentIds.
                if (devTypeResults != null) {
                    // retrieve the component ids and natural keys from DB2 in the background
                    futures.add(populateComponentIds(sCompType, devType, uuids, mtDevicesByType.get(devType), devTypeResults, isConfigDataNeeded, executor));
                    mtResults.addAll(devTypeResults);
                }
            }

            // Each get() blocks until that device type's lookup finishes. A failure inside the
            // task, such as the TPCServerException thrown on a SQL error, reaches the catch below
            // wrapped in an ExecutionException.
            if (futures != null) {
                for (Future<Map<String, Map<String, ComponentId>>> future : futures) {
                    if (future != null) {
                        Map<String, Map<String, ComponentId>> devCompNKeys = future.get();
                        if ((devCompNKeys != null) && (!devCompNKeys.isEmpty())) {
                            // Each device type adds its own UUID-keyed entries to the shared map
                            // that buildMTResult reads.
                            dev2CompNKey2CompId.putAll(devCompNKeys);
                        }
                    }
                }
            }
            
            // now call the common result formatter
            mtPrfRst = buildMTResult(sSummLevel, mtResults, dev2CompNKey2CompId, null/*perfFuncColumns*/, 
                    aiReportColumns/*metricTypeOrder*/, futureSnapInfo.get());  
            
            // Records the number of formatted result rows, or "0" when there are none.
            profileHelper.record(CLASSNAME, methodName, new String[] {
                "DeviceId[]",
                "MT",
                (mtPrfRst.getResults() != null) ? String.valueOf(mtPrfRst.getResults().length) : "0" 
            });
            
        } catch (InterruptedException | ExecutionException e) {
            // An interrupt or a failure in any background task aborts the whole request. This
            // includes the snapshot query, even though the trace text names only the component
            // lookup.
            traceLogger.error(CLASSNAME, methodName, "Exception thrown while attempting to get naturalKeys and ComponentIds from DB2", e);
            throw new TPCServerException(new TPCMessage("HWNPM3002E", new String[0]), e);
        } finally {
            // shutdown lets the pool threads end once their tasks finish. It does not cancel
            // queued or running tasks, so on the exception path those still run to completion.
            executor.shutdown();
        }

        return mtPrfRst;
    }

    /**
     * Does nothing unless debug tracing is enabled. It then logs how many report data objects
     * arrived and the summed size of their metric lists; e.g. three reports with 10 metrics, a
     * null list and 5 metrics log 15.
     */
    private void logReturnedMTData(List<IReportData> devTypeResults) {
        if (traceLogger.isDebugEnabled()) {
            if (devTypeResults != null && !devTypeResults.isEmpty()) {
                traceLogger.debug(CLASSNAME, "getPerfData: Report logs: ","List<IReportData>.size() = " + devTypeResults.size());
                long totalMetricCount = 0;
                for (IReportData repData : devTypeResults) {
                    List<IReportMetric> metricList = null;
                    if ((metricList = repData.getMetrics()) != null) {
                        totalMetricCount += metricList.size();
                    }
                }
                traceLogger.debug(CLASSNAME, "getPerfData: Report logs: ", "total number of IReportMetric objects = " + totalMetricCount);
            }
        }
    }

    /**
     * Submits a task that returns a map from device UUID string to component natural key to
     * ComponentId. For each UUID found in devTypeResults, the task looks up the integer component
     * ids of the returned component names on that storage system. When isConfigDataNeeded is set,
     * it replaces them with the ComponentIds returned by icds.populateComponentIds.
     */
    private Future<Map<String, Map<String, ComponentId>>> populateComponentIds(short sCompType, short devType, Map<Integer, UUID> uuids,
    		List<DeviceId> devIds, List<IReportData> devTypeResults, boolean isConfigDataNeeded, ExecutorService executor) {
        
        Future<Map<String, Map<String, ComponentId>>> future = executor.submit(() -> {
            
            Map<String, Map<String, ComponentId>> dev2CompNKey2CompId  = new HashMap<>();
            Map<UUID, DeviceId> uuid2DeviceId = new HashMap<>();

            for (Map.Entry<Integer, UUID> entry : uuids.entrySet()) {
                // Finds the caller's DeviceId by device key. If none matches, a DeviceId is built
                // from the key and devType so that results for that UUID can still be keyed.
                DeviceId did = devIds.stream().filter(d -> (d.getDeviceKey() == entry.getKey())).findFirst().orElse(
                		new DeviceId(-1, devType, entry.getKey(), (short)0, null, null));
                uuid2DeviceId.put(entry.getValue(),did);
            }

            // now bucket the results by UUID and retrieve componentids and natural keys from DB2 for each
            Map<UUID, List<IReportData>> uuidResults = devTypeResults.stream().collect(Collectors.groupingBy(rd -> rd.getDeviceUUID()));
            for (Map.Entry<UUID, List<IReportData>> entry : uuidResults.entrySet()) {
                // The device key of that UUID limits the natural key lookup to one storage system.
                int subsystemId = uuid2DeviceId.get(entry.getKey()).getDeviceKey();
                
                // A connection is opened per device UUID and closed by try-with-resources after
                // that device's lookup.
                try (DBConnection conn = PerfStatsUtils.getDBConnection(ils, 2, false);) {
                    // now for each UUID, retrieve the naturalkeys and component ids from DB2 
                    Set<String> compNKeys = entry.getValue().stream().map(rd -> rd.getComponentName()).collect(Collectors.toSet());

                    // use the property retrievers to get the component Ids from DB2
                    PropertyRetrieverFactory prFactory = new PropertyRetrieverFactory();
                    PropertyRetriever pr = prFactory.getPropertyRetriever(devType);
                    // Only natural keys that resolve to an id appear in cNkey2Id. A component name
                    // missing there gets no ComponentId, so the formatters find none for its
                    // reports.
                    Map<String, Integer> cNkey2Id = pr.retrieveIdsFromComponentNaturalKeys(sCompType, new ArrayList<>(compNKeys), subsystemId, conn);
                    Map<String, ComponentId> compNkey2CompId = new HashMap<>();

                    for (Map.Entry<String, Integer> cNkey2IdEntry : cNkey2Id.entrySet()) {
                        // The ComponentId is built on the matched or constructed DeviceId with
                        // sCompType. Its other fields stay null unless the config enrichment below
                        // replaces it.
                        compNkey2CompId.put(cNkey2IdEntry.getKey(), new ComponentId(uuid2DeviceId.get(entry.getKey()), sCompType, 
                        		cNkey2IdEntry.getValue(), null, null));
                    }

                    // The enriched ComponentIds carry the component key but are matched back to
                    // natural keys through the inverse map. E.g. natural key "p1" with id 17 gives
                    // 17 -> "p1", so the enriched id for 17 replaces the plain one under "p1".
                    if (isConfigDataNeeded) {
                        ComponentId[] pcIds = icds.populateComponentIds(compNkey2CompId.values().toArray(new ComponentId[] {}));
                        // If two natural keys resolved to the same id, the later entry wins in
                        // this inverse map.
                        Map<Integer, String> id2cNkey = new HashMap<>();
                        for (Map.Entry<String, Integer> cNkey2IdEntry : cNkey2Id.entrySet()) {
                            id2cNkey.put(cNkey2IdEntry.getValue(), cNkey2IdEntry.getKey());
                        }
                        for (ComponentId cid : pcIds) {
                            // A null entry from icds is skipped, which leaves the plain
                            // ComponentId in place for that key.
                            if (cid != null) {
                                String cNkey = id2cNkey.get(cid.getCompKey());
                                compNkey2CompId.put(cNkey, cid);
                            }
                        }
                    }
                    // Keyed by UUID.toString() because the formatters look up with
                    // IReportData.getDeviceUUID().toString().
                    dev2CompNKey2CompId.put(entry.getKey().toString(), compNkey2CompId);
                } catch (SQLException e) {
                    // The SQLException becomes a TPCServerException inside the task. The caller's
                    // future.get() then surfaces it as an ExecutionException.
                    throw new TPCServerException(new TPCMessage("HWNPM3002E", new String[0]), e);
                }
            }
            return dev2CompNKey2CompId;
        });
        
        return future;
    }

    /**
     * Returns performance data for a given list of ComponentIds.
     * 
     * {@inheritDoc}
     * 
     * @param sSummLevel
     *            value for Summarization type
     * @param sCompType
     *            the type of component for which data is needed
     * @param aiIdList
     *            an array of {@link ComponentId}
     * @param pat
     *            {@link PerfActivityTime} for the requested period
     * @param aiReportColumns
     *            Array of metric type int constant values
     * @param filters
     *            Array of {@link IFilter}
     * @param sortOrder
     *            Array of metric types for sorting the metric data
     * @param iMaxRows
     *            maximum number of rows to return
     * @param iTokenExpireTime
     *            Value of time out for the continuation token specified
     *            in lContinuationToken param
     * @param lContinuationToken
     *            Token value retrieved from earlier request, used for continuing
     *            the results of the earlier request
     * @param isConfigDataNeeded
     *            boolean for inclusion of config data of the components
     * @return {@link PerfReportResult} that contains {@link IPerfData}
     * @throws TPCRemoteException
     * @throws TPCServerException
     *             SQLExceptions
     * @throws InvalidParameterException
     *             when input parameter/argument is wrong
     */
    @Override
    public PerfReportResult getPerfData(short sSummLevel, short sCompType, ComponentId[] aiIdList, PerfActivityTime pat,
    		int[] aiReportColumns, IFilter[] filters, int[] sortOrder, int iMaxRows, int iTokenExpireTime,
    		long lContinuationToken, boolean isConfigDataNeeded) throws TPCRemoteException, TPCServerException, InvalidParameterException {

        // Holds the legacy part. It stays an empty result when no component qualifies, so the
        // concatenation returns the service part alone.
        PerfReportResult lgcPrfRst = null;

        // Only the level and component type ranges are checked here. A null aiIdList is not
        // rejected before it is streamed below.
        InvalidParameterException validationException = validateRequest(sSummLevel, sCompType);
        if (validationException != null) {
            throw validationException;
        }

        // Collects the devices that own the requested components, which
        // getCompIdsWithLegacyPerfData uses to filter components for the legacy request.
        Set<DeviceId> deviceSet = Arrays.stream(aiIdList).map(c -> c.getDeviceId()).collect(Collectors.toSet());
        ComponentId[] compsWithDb2Data = getCompIdsWithLegacyPerfData(aiIdList, deviceSet);
        if (compsWithDb2Data != null && compsWithDb2Data.length > 0) {
            // all of these IDs would be from DB2, so just call the super() implementation to retrieve that data
            lgcPrfRst = super.getPerfData(sSummLevel, sCompType, compsWithDb2Data, pat, aiReportColumns, filters, sortOrder, iMaxRows,
                    iTokenExpireTime, lContinuationToken, isConfigDataNeeded);
            // As in the DeviceId overload, service rows are added only to the last legacy page.
            if (!isLegacyDataExhausted(lgcPrfRst)) { // more DB2 data remains, so return this result as is
                return lgcPrfRst;
            }
        } else {
            lgcPrfRst = new PerfReportResult();
        }

        // The argument order differs from the DeviceId variant, with sortOrder before
        // isConfigDataNeeded. The full component list is passed, and the callee keeps only
        // components on supported device types.
        PerfReportResult mtPrfRst = getMTPerfDataResult(sSummLevel, sCompType, aiIdList, pat, aiReportColumns, sortOrder, isConfigDataNeeded);
        
        return concatPerfData(lgcPrfRst, mtPrfRst);
    }

    /**
     * For components on supported devices, this starts optional ComponentId enrichment and the
     * snapshot query on pool threads. It then looks up natural keys synchronously, builds a
     * UUID-to-component-names map per device type, calls the service per type and formats the rows
     * with buildMTResult as PdGenericData.
     */
    private PerfReportResult getMTPerfDataResult(short sSummLevel, short sCompType, ComponentId[] aiIdList, PerfActivityTime pat,
    		int[] aiReportColumns, int[] sortOrder, boolean isConfigDataNeeded) {

        // verify this is a supported cassandra device type and collect the components for each valid subsystem type
        // and retrieve the data from cassandra
        
        final String methodName = "getMTPerfDataResult";
        
        ProfileHelper profileHelper = new ProfileHelper(traceLogger);
        profileHelper.start();

        PerfReportResult mtPrfRst = new PerfReportResult();
        List<IReportData> mtResults = new ArrayList<IReportData>();
        Map<String, Map<String, ComponentId>> dev2CompNKey2CompId = new HashMap<>();

        // pick out the components on supported device types
        List<ComponentId> mtCompIds = getCompIdsWithMTPerfData(aiIdList);
        // Unlike the DeviceId variant, the early result sets no perf data array and no token. The
        // trace lists at most five components.
        if (mtCompIds.isEmpty()) {
        	StringBuilder message = new StringBuilder("Performance-Report service was not invoked, no performance data detected on Cassandra");
        	if (aiIdList != null && aiIdList.length != 0) {
        		message.append(" for ComponentId: ");
        		int numComponents = 0;
        		for (ComponentId componentId : aiIdList) {
        			// With more than five components, "..." is appended before the break. The
        			// deleteCharAt below then trims one of those dots and the appended period
        			// restores it, so the message ends "],..." instead of with a period.
        			if (numComponents >= 5) {
        				message.append("...");
        				break;
        			}
        			message.append("[").append(componentId.getCompKey()).append(" on ").
        				append(componentId.getDeviceId().getDeviceKey()).append("=").append(componentId.getDeviceId().getDisplayName()).append("],");
        			numComponents++;
        		}
        		message.deleteCharAt(message.length() - 1).append(".");
        	} else {
        		message.append(" because no ComponentId was passed in.");
        	}
        	traceLogger.info(CLASSNAME, methodName, message.toString());
        	return mtPrfRst;
        }

        // Uses two threads when config data is needed (enrichment plus snapshot query), otherwise
        // one thread for the snapshot query.
        ExecutorService executor = Executors.newFixedThreadPool((isConfigDataNeeded) ? 2 : 1);
        try {
        	Future<ComponentId[]> futureCompIds = null;
        	if (isConfigDataNeeded) {
        		// Submitted first so that the icds enrichment overlaps the natural key lookup and
        		// the service call.
        		futureCompIds = populateComponentIds(mtCompIds, executor);
        	}
            // The snapshot query covers each distinct device of the supported components once.
            Future<Map<Integer, TreeMap<Long, Integer>>> futureSnapInfo = executor.submit(() -> {
                Set<DeviceId> deviceIds = mtCompIds.stream().map(cid -> cid.getDeviceId()).collect(Collectors.toSet());
                return getDevicesSnaphotInfo(new ArrayList<DeviceId>(deviceIds));
            });

            ComponentId[] mtComponentIds = mtCompIds.toArray(new ComponentId[] {});
            // Natural keys are fetched synchronously because both the service request (component
            // names) and the mapping of results back to ComponentIds need them.
            Map<Integer, String> compKey2NKey = populateCompIdsNaturalKeys(mtCompIds);

            HashMap<Short, Map<UUID, List<String>>> uuidMap = new HashMap<Short, Map<UUID, List<String>>>();
            // Groups aiIdList rather than mtCompIds, so devices of unsupported types are also
            // visited. getUUIDs filters them out by type, leaving an empty UUID map for those
            // types.
            Map<Short, List<ComponentId>> mtCompsByType = Arrays.stream(aiIdList).collect(Collectors.groupingBy(c -> c.getDeviceId().getDeviceType()));
            // Filled as a side effect of getUUIDsAndComponentNames with device key to UUID. It is
            // read for the trace message and by getDeviceComponentNKeys.
            Map<Integer, UUID> devKey2UUIDMap = new HashMap<>();
            for (Short devType : mtCompsByType.keySet()) {
                Map<UUID, List<String>> uuids = getUUIDsAndComponentNames(mtCompsByType.get(devType), compKey2NKey, devKey2UUIDMap);
                uuidMap.put(devType, uuids);
            }

            // Calls the component overload of getMTPerfData, which groups mtComponentIds by device
            // type again and reads each type's entry in uuidMap.
            mtResults = getMTPerfData(sSummLevel, sCompType, mtComponentIds, pat, aiReportColumns, sortOrder, uuidMap);

            logReturnedMTData(mtResults);

            if (mtResults == null || mtResults.isEmpty()) {
                StringBuilder message = new StringBuilder("Performance-Report service returned no data for:");
                int numComponents = 0;
                for (ComponentId componentId : mtComponentIds) {
        			if (numComponents >= 5) {
        				message.append("...");
        				break;
        			}
                    message.append("[").append(componentId.getCompKey()).append("=").
                    	append(compKey2NKey.get(componentId.getCompKey()));
                    message.append(" on ").append(componentId.getDeviceId().getDeviceKey()).append("=").
            			append(componentId.getDeviceId().getDisplayName()).append("=").
                    	append(devKey2UUIDMap.get(componentId.getDeviceId().getDeviceKey())).append("],");
                    numComponents++;
                }
                message.deleteCharAt(message.length() - 1).append(".");
                traceLogger.info(CLASSNAME, methodName, message.toString());
            }
            
            // Uses the plain ComponentIds unless enrichment ran. get() blocks until icds has
            // finished.
            ComponentId[] compIds = mtComponentIds;
            if (isConfigDataNeeded && futureCompIds != null) {
            	compIds = futureCompIds.get();
            }
            // Re-keys the components by device UUID string and natural key, which is the lookup
            // shape the formatters expect.
            dev2CompNKey2CompId = getDeviceComponentNKeys(compIds, compKey2NKey, devKey2UUIDMap);
            
            // now call the common result formatter
            mtPrfRst = buildMTResult(sSummLevel, mtResults, dev2CompNKey2CompId, null/*perfFuncColumns*/, 
                    aiReportColumns/*metricTypeOrder*/, futureSnapInfo.get());  

            profileHelper.record(CLASSNAME, methodName, new String[] {
                "ComponentId[]",
                "MT",
                (mtPrfRst.getResults() != null) ? String.valueOf(mtPrfRst.getResults().length) : "0" 
            });

        } catch (InterruptedException | ExecutionException e) {
            traceLogger.error(CLASSNAME, methodName, "Exception thrown while attempting to get naturalKeys and ComponentIds from DB2", e);
            throw new TPCServerException(new TPCMessage("HWNPM3002E", new String[0]), e);
        } finally {
            executor.shutdown();
        }

        return mtPrfRst;
    }

    /**
     * Makes one service call per device type, sending the UUID-to-component-names map so only the
     * listed components are requested. Results of all types are collected into one list, and null
     * answers are skipped.
     */
    private List<IReportData> getMTPerfData(short sSummLevel, short sCompType, ComponentId[] compIds, PerfActivityTime pat,
    		int[] aiReportColumns, int[] sortOrder, Map<Short, Map<UUID, List<String>>> uuidMap) {
        final String methodName = "getMTPerfData";
        
        List<IReportData> mtResults = new ArrayList<IReportData>();

        // we need to find components that match the device types and call the mt service for that device type        
        Function<ComponentId, Short> getDevType = (c) -> (Short)c.getDeviceId().getDeviceType();
        
        Map<Short, List<ComponentId>> mtComponentsByDevType = 
                Arrays.stream(compIds).collect(Collectors.groupingBy(getDevType));
        for (Short devType : mtComponentsByDevType.keySet()) {
            // mtCompsByType was built from aiIdList, which contains every component here, so each
            // device type found in compIds has an entry in uuidMap.
            Map<UUID, List<String>> uuid2CompNames = uuidMap.get(devType);
            traceLogger.debug(CLASSNAME, methodName, "Requesting perf data from cassandra for specific components on deviceType: " +
                    devType + " on UUIDs: " + uuid2CompNames.keySet().toString());
            short[] shortReportColumns = null;
            if (aiReportColumns != null) {
                // the service expects the metric types as shorts
                shortReportColumns = new short[aiReportColumns.length];
                for (int i = 0; i < aiReportColumns.length; i++) {
                    // The narrowing cast wraps values outside the short range, e.g. 70000 becomes
                    // 4464.
                    shortReportColumns[i] = (short) aiReportColumns[i];
                }
            }
            
            // Only the first entry of sortOrder reaches the service, as a single SortOrder or
            // null.
            List<IReportData> result = getPerformanceReportService().getPerfData(devType, convertToSummarization(sSummLevel), convertToTimeRange(pat), sCompType,
                    uuid2CompNames, shortReportColumns, getSortOrder(sortOrder));
            
            if (result != null) {
                mtResults.addAll(result);
            }
        }
        return mtResults;
    }

    /**
     * Builds a map from device UUID to the names of the requested components on that device.
     * getUUIDs is called once per component with a single device, so each component costs one SQL
     * query.
     */
    private Map<UUID, List<String>> getUUIDsAndComponentNames(List<ComponentId> mtComponentsByDevType, 
            Map<Integer, String> compKey2NKey, Map<Integer, UUID> devKey2UUIDMap) {
        Map<UUID, List<String>> componentNamesByDevice = new HashMap<>();
        if (mtComponentsByDevType != null && mtComponentsByDevType.size() > 0) {
            // now we need to retrieve a map of UUIDs
            for (ComponentId compId : mtComponentsByDevType) {
                Map<Integer, UUID> deviceUUID = getUUIDs(Collections.singletonList(compId.getDeviceId()));
                // Records device key to UUID in the caller's map for later logging and keying.
                devKey2UUIDMap.putAll(deviceUUID);
                for (UUID uuid : deviceUUID.values()) {
                    List<String> compNames = null;
                    // Reuses the list already collected for this UUID. The same name is added
                    // twice if a component is passed twice.
                    if ((compNames = componentNamesByDevice.get(uuid)) == null) {
                        compNames = new ArrayList<String>();
                    }
                    String compName = null;
                    // If neither a natural key nor an internal name exists, the component is left
                    // out of the request.
                    if ((compName = compKey2NKey.get(compId.getCompKey())) == null) {
                        // no natural key was retrieved, fall back to the component's internal name
                        compName = compId.getInternalName();
                    }
                    if (compName != null) {
                        compNames.add(compName);
                    }
                    // Stores the list on first use; for a list already in the map this puts the
                    // same list again.
                    componentNamesByDevice.put(uuid, compNames);
                }
            }
        }
        return componentNamesByDevice;
    }

    /**
     * Returns performance function data for a given list of ComponentIds.
     * 
     * {@inheritDoc}
     * 
     * @param sSummLevel
     *            value for Summarization type
     * @param sCompType
     *            the type of component for which data is needed
     * @param aiIdList
     *            an array of {@link ComponentId}
     * @param pat
     *            {@link PerfActivityTime} for the requested period
     * @param aiReportColumns
     *            Array of metric type int constant values
     * @param perfFunc
     *            the perf functions for getting Perf stats data
     * @return {@link PerfReportResult} that contains {@link IPerfFuncData}
     * @throws TPCRemoteException
     * @throws TPCServerException
     *             SQLExceptions
     * @throws InvalidParameterException
     *             when input parameter/argument is wrong
     * 
     */
    @Override
    public PerfReportResult getPerfFuncData(short sSummLevel, short sCompType, ComponentId[] aiIdList, PerfActivityTime pat,
        int[] aiReportColumns, ApiConstants.PerfFunc[] perfFunc, boolean isConfigDataNeeded, int iMaxRows, long lContinuationToken) 
        	throws TPCRemoteException, TPCServerException, InvalidParameterException {
		// Unlike getPerfData, there is no early return on a non-final legacy page. The service
		// rows are always merged with whatever the legacy call returned.
		PerfReportResult lgcPrfRst = null;

        // This overload also rejects a null idList or null pat before anything else runs.
        InvalidParameterException validationException = validateRequest(sSummLevel, sCompType, aiIdList, pat);
        if (validationException != null) {
            throw validationException;
        }

        // Collects the owning devices used to filter components for the legacy call.
        Set<DeviceId> deviceSet = Arrays.stream(aiIdList).map(c -> c.getDeviceId()).collect(Collectors.toSet());
        ComponentId[] compsWithDb2Data = getCompIdsWithLegacyPerfData(aiIdList, deviceSet);
        if (compsWithDb2Data != null && compsWithDb2Data.length > 0) {
            // all of these IDs would be from DB2, so just call the super() implementation to retrieve that data
            lgcPrfRst = super.getPerfFuncData(sSummLevel, sCompType, compsWithDb2Data, pat, aiReportColumns, perfFunc, isConfigDataNeeded,
                   iMaxRows, lContinuationToken);
        } else {
            lgcPrfRst = new PerfReportResult();
        }

        // The parent builds the PerfFuncColumn list from perfFunc and aiReportColumns. The same
        // columns drive the service sort order, the formatted column layout and the merge.
        PerfFuncColumn[] perfFuncColumns = super.getPerfFuncColumns(perfFunc, aiReportColumns);

        PerfReportResult mtPrfRst = getMTPerfFuncDataResult(sSummLevel, sCompType, aiIdList, pat, perfFuncColumns, isConfigDataNeeded, iMaxRows);
        
        // Rows of the same device and component are combined, then the merged list is sorted and
        // cut to iMaxRows.
        return mergePerfFuncData(lgcPrfRst, mtPrfRst, perfFuncColumns, sSummLevel, iMaxRows);
    }
    
    /**
     * Returns Perf function performance data for a given list of ComponentIds.
     * 
     * {@inheritDoc}
     * 
     * @param sSummLevel
     *            value for Summarization type
     * @param sCompType
     *            the type of component for which data is needed
     * @param aiIdList
     *            an array of {@link ComponentId}
     * @param pat
     *            {@link PerfActivityTime} for the requested period
     * @param perfFuncColumns
     *            the requested metric and perf function columns
     * @return {@link PerfReportResult} that contains {@link IPerfFuncData}
     * @throws TPCRemoteException
     * @throws TPCServerException
     *             SQLExceptions
     * @throws InvalidParameterException
     *             when input parameter/argument is wrong
     * 
     */
    @Override
    public PerfReportResult getPerfFuncData(short sSummLevel, short sCompType, ComponentId[] aiIdList, PerfActivityTime pat,
                    PerfFuncColumn[] perfFuncColumns, boolean isConfigDataNeeded, int iMaxRows, long lContinuationToken) throws TPCRemoteException, TPCServerException, InvalidParameterException {

        PerfReportResult lgcPrfRst = null;
        
        // Same validation as the other perf function overloads: the ranges plus non-null aiIdList
        // and pat.
        InvalidParameterException validationException = validateRequest(sSummLevel, sCompType, aiIdList, pat);
        if (validationException != null) {
            throw validationException;
        }

        Set<DeviceId> deviceSet = Arrays.stream(aiIdList).map(c -> c.getDeviceId()).collect(Collectors.toSet());
        ComponentId[] compsWithDb2Data = getCompIdsWithLegacyPerfData(aiIdList, deviceSet);
        if (compsWithDb2Data != null && compsWithDb2Data.length > 0) {
            // all of these IDs would be from DB2, so just call the super() implementation to retrieve that data
            lgcPrfRst = super.getPerfFuncData(sSummLevel, sCompType, compsWithDb2Data, pat, perfFuncColumns, isConfigDataNeeded,
                   iMaxRows, lContinuationToken);
        } else {
            lgcPrfRst = new PerfReportResult();
        }
        
        PerfReportResult mtPrfRst = getMTPerfFuncDataResult(sSummLevel, sCompType, aiIdList, pat, perfFuncColumns, isConfigDataNeeded, iMaxRows);
        
        // The perfFuncColumns supplied by the caller drive both the service request and the merge
        // of the two sides.
        return mergePerfFuncData(lgcPrfRst, mtPrfRst, perfFuncColumns, sSummLevel, iMaxRows);
    }

    /**
     * Follows the same steps as the component getMTPerfDataResult, but asks the service for perf
     * function statistics ordered by the columns, limited by iMaxRows. It formats
     * PdGenericFuncData rows with one column per PerfFuncColumn.
     */
    private PerfReportResult getMTPerfFuncDataResult(short sSummLevel, short sCompType, ComponentId[] aiIdList, PerfActivityTime pat,
            PerfFuncColumn[] perfFuncColumns, boolean isConfigDataNeeded, int iMaxRows) {
        
        // verify this is a supported cassandra device type and collect the components for each valid subsystem type
        // and retrieve the data from cassandra
        
        final String methodName = "getMTPerfFuncDataResult";
        
        PerfReportResult mtPrfRst = new PerfReportResult();
        
        ProfileHelper profileHelper = new ProfileHelper(traceLogger);
        profileHelper.start();
        
        List<IReportData> mtResults = new ArrayList<IReportData>();
        Map<String, Map<String, ComponentId>> dev2CompNKey2CompId = new HashMap<>();
        
        // pick out the components on supported device types
        List<ComponentId> mtCompIds = getCompIdsWithMTPerfData(aiIdList);
        // Returns an empty result, with a trace that lists at most five components, when none is
        // on a supported device type.
        if (mtCompIds.isEmpty()) {
        	StringBuilder message = new StringBuilder("Performance-Report service was not invoked, no performance data detected on Cassandra");
        	if (aiIdList != null && aiIdList.length != 0) {
        		message.append(" for ComponentId: ");
        		int numComponents = 0;
        		for (ComponentId componentId : aiIdList) {
        			if (numComponents >= 5) {
        				message.append("...");
        				break;
        			}
        			message.append("[").append(componentId.getCompKey()).append(" on ").
        				append(componentId.getDeviceId().getDeviceKey()).append("=").append(componentId.getDeviceId().getDisplayName()).append("],");
        			numComponents++;
        		}
        		message.deleteCharAt(message.length() - 1).append(".");
        	} else {
        		message.append(" because no ComponentId was passed in.");
        	}
        	traceLogger.info(CLASSNAME, methodName, message.toString());
        	return mtPrfRst;
        }

        // Uses two threads when enrichment is needed, otherwise one for the snapshot query alone.
        ExecutorService executor = Executors.newFixedThreadPool((isConfigDataNeeded) ? 2 : 1);
        try {
        	Future<ComponentId[]> futureCompIds = null;
        	if (isConfigDataNeeded) {
        		futureCompIds = populateComponentIds(mtCompIds, executor);
        	}
        	Future<Map<Integer, TreeMap<Long, Integer>>> futureSnapInfo = executor.submit(() -> {
                Set<DeviceId> deviceIds = mtCompIds.stream().map(cid -> cid.getDeviceId()).collect(Collectors.toSet());
                return getDevicesSnaphotInfo(new ArrayList<DeviceId>(deviceIds));
            });

            ComponentId[] mtComponentIds = mtCompIds.toArray(new ComponentId[] {});
            Map<Integer, String> compKey2NKey = populateCompIdsNaturalKeys(mtCompIds);

            HashMap<Short, Map<UUID, List<String>>> uuidMap = new HashMap<Short, Map<UUID, List<String>>>();
            Map<Short, List<ComponentId>> mtCompsByType = Arrays.stream(aiIdList).collect(Collectors.groupingBy(c -> c.getDeviceId().getDeviceType()));
            Map<Integer, UUID> devKey2UUIDMap = new HashMap<>();
            for (Short devType : mtCompsByType.keySet()) {
                Map<UUID, List<String>> uuids = getUUIDsAndComponentNames(mtCompsByType.get(devType), compKey2NKey, devKey2UUIDMap);
                uuidMap.put(devType, uuids);
            }

            // compKey2NKey is passed but the component-name lists inside uuidMap already carry the
            // natural keys sent to the service.
            mtResults = getMTPerfFuncData(sSummLevel, sCompType, mtComponentIds, pat, perfFuncColumns, compKey2NKey, uuidMap, iMaxRows);
            
            if (mtResults == null || mtResults.isEmpty()) {
                StringBuilder message = new StringBuilder("Performance-Report service returned no data for:");
                int numComponents = 0;
                for (ComponentId componentId : mtComponentIds) {
        			if (numComponents >= 5) {
        				message.append("...");
        				break;
        			}
                    message.append("[").append(componentId.getCompKey()).append("=").
    	            	append(compKey2NKey.get(componentId.getCompKey()));
                    message.append(" on ").append(componentId.getDeviceId().getDeviceKey()).append("=").
            			append(componentId.getDeviceId().getDisplayName()).append("=").
                    	append(devKey2UUIDMap.get(componentId.getDeviceId().getDeviceKey())).append("],");
                    numComponents++;
                }
                message.deleteCharAt(message.length() - 1).append(".");                   
                traceLogger.info(CLASSNAME, methodName, message.toString());
            }
            
            ComponentId[] compIds = mtComponentIds;
            // With isConfigDataNeeded set, futureCompIds was assigned above. get() waits for the
            // enrichment to finish.
            if (isConfigDataNeeded) {
           		compIds = futureCompIds.get();
            }
            // Builds the UUID to natural key to ComponentId map from the plain or enriched ids.
            dev2CompNKey2CompId = getDeviceComponentNKeys(compIds, compKey2NKey, devKey2UUIDMap);
            
            // now call the common result formatter
            mtPrfRst = buildMTResult(sSummLevel, mtResults, dev2CompNKey2CompId, perfFuncColumns, null, futureSnapInfo.get());  
            
            // Records the row count of the formatted perf function result.
            profileHelper.record(CLASSNAME, methodName, new String[] {
                "ComponentId[] PerfFunc[]",
                "MT",
                (mtPrfRst.getResults() != null) ? String.valueOf(mtPrfRst.getResults().length) : "0" 
            });
            
        } catch (InterruptedException | ExecutionException e) {
            traceLogger.error(CLASSNAME, methodName, "Exception thrown while attempting to get naturalKeys and ComponentIds from DB2", e);
            throw new TPCServerException(new TPCMessage("HWNPM3002E", new String[0]), e);
        } finally {
            executor.shutdown();
        } 
        
        return mtPrfRst;
    }
    
    /**
     * Makes one service call per device type with the UUID-to-component-names map, the per-column
     * sort orders and iMaxRows. The results of all types are concatenated and null answers are
     * skipped.
     */
    private List<IReportData> getMTPerfFuncData(short sSummLevel, short sCompType, ComponentId[] compIds, PerfActivityTime pat,
            PerfFuncColumn[] perfFuncOrder, Map<Integer, String> compNaturalKeys, Map<Short, Map<UUID, List<String>>> uuidMap, int iMaxRows) {

    	final String methodName = "getMTPerfFuncData";
    	
        List<IReportData> mtResults = new ArrayList<IReportData>();
        
        // we need to find components that match the device types and call the mt service for that device type        
        Function<ComponentId, Short> getDevType = (c) -> (Short)c.getDeviceId().getDeviceType();
        
        Map<Short, List<ComponentId>> mtComponentsByDevType = 
                Arrays.stream(compIds).collect(Collectors.groupingBy(getDevType));
        for (Short devType : mtComponentsByDevType.keySet()) {
        	// Present for every device type in compIds, because uuidMap was built from the full
        	// aiIdList.
        	Map<UUID, List<String>> devKey2uuids = uuidMap.get(devType);
        	traceLogger.debug(CLASSNAME, methodName, "Requesting perf func data from cassandra for specific components on deviceType: " +
        			devType + " on UUIDs: " + devKey2uuids.keySet().toString());
            // The four-argument getSortOrder moves the column whose sort order is 1 or -1 to the
            // front of the list.
            List<IReportData> results = getPerformanceReportService().getPerfFuncData(devType, sCompType, convertToSummarization(sSummLevel), 
            		convertToTimeRange(pat), devKey2uuids, getSortOrder(sSummLevel, sCompType, devType, perfFuncOrder), iMaxRows);
            if (results != null) {
                mtResults.addAll(results);
            }
        }

        return mtResults;
    }

    /**
     * Returns performance function data for a given list of DeviceIds (subsystem id).
     * 
     * {@inheritDoc}
     * 
     * @param sSummLevel
     *            value for Summarization type
     * @param sCompType
     *            the type of component for which data is needed
     * @param aiIdList
     *            an array of {@link DeviceId}
     * @param pat
     *            {@link PerfActivityTime} for the requested period
     * @param aiReportColumns
     *            Array of metric type int constant values
     * @param perfFunc
     *            the perf functions for getting Perf stats data, for ex: perfFunc
     *            = {MAX, MIN}; 1st entry gives max and second entry is for min
     * @param isConfigDataNeeded
     *            boolean for inclusion of config data of the components
     * @param iMaxRows
     *            int maxRow for limit the number of result
     * @param lContinuationToken
     *            long continuationToken for getting next set of result
     * @return {@link PerfReportResult} that contains {@link IPerfFuncData}
     * @throws TPCRemoteException
     * @throws TPCServerException
     *             SQLExceptions
     * @throws InvalidParameterException
     *             when input parameter/argument is wrong
     */
    @Override
    public PerfReportResult getPerfFuncData(short sSummLevel, short sCompType, DeviceId[] aiIdList, PerfActivityTime pat,
        int[] aiReportColumns, ApiConstants.PerfFunc[] perfFunc, boolean isConfigDataNeeded, int iMaxRows, long lContinuationToken)
        throws TPCRemoteException, TPCServerException, InvalidParameterException {
        
    	// Holds the legacy part, or an empty result when no device qualifies.
    	PerfReportResult lgcPrfRst = null;

        InvalidParameterException validationException = validateRequest(sSummLevel, sCompType, aiIdList, pat);
        if (validationException != null) {
            throw validationException;
        }

        // first loop through and segregate all device IDs into those that have DB2 data vs those that do not
        DeviceId[] deviceWithDb2Data = getDevicesWithLegacyData(sSummLevel, aiIdList, pat);
        // Devices of unsupported types, and supported ones with recent legacy data, go to the
        // parent's perf function query.
        if (deviceWithDb2Data != null && deviceWithDb2Data.length > 0) {
            // all of these IDs would be from DB2, so just call the super() implementation to retrieve that data
        	lgcPrfRst = super.getPerfFuncData(sSummLevel, sCompType, deviceWithDb2Data, pat, aiReportColumns, perfFunc, isConfigDataNeeded,
                   iMaxRows, lContinuationToken);
        } else {
            lgcPrfRst = new PerfReportResult();
        }

        // The columns are built once and used by both the service query and the merge.
        PerfFuncColumn[] perfFuncColumns = super.getPerfFuncColumns(perfFunc, aiReportColumns);
        
        // The full device list is passed; only supported types are sent to the service.
        PerfReportResult mtPrfRst = getMTPerfFuncDataResult(sSummLevel, sCompType, aiIdList, pat, perfFuncColumns, isConfigDataNeeded, iMaxRows);
        
        return mergePerfFuncData(lgcPrfRst, mtPrfRst, perfFuncColumns, sSummLevel, iMaxRows);
    }

    @Override
    public PerfReportResult getPerfFuncData(short sSummLevel, short sCompType, DeviceId[] aiIdList, PerfActivityTime pat,
                    PerfFuncColumn[] perfFuncColumns, boolean isConfigDataNeeded, int iMaxRows, long lContinuationToken)
                    throws TPCRemoteException, TPCServerException, InvalidParameterException {
        PerfReportResult lgcPrfRst = null;

        // Rejects out-of-range levels or component types, and a null aiIdList or pat.
        InvalidParameterException validationException = validateRequest(sSummLevel, sCompType, aiIdList, pat);
        if (validationException != null) {
            throw validationException;
        }

        // first loop through and segregate all device IDs into those that have DB2 data vs those that do not
        DeviceId[] deviceWithDb2Data = getDevicesWithLegacyData(sSummLevel, aiIdList, pat);
        // As in the other DeviceId overload, legacy data is always fetched first and merged
        // afterwards.
        if (deviceWithDb2Data != null && deviceWithDb2Data.length > 0) {
            // all of these IDs would be from DB2, so just call the super() implementation to retrieve that data
            lgcPrfRst = super.getPerfFuncData(sSummLevel, sCompType, deviceWithDb2Data, pat, perfFuncColumns, isConfigDataNeeded,
                   iMaxRows, lContinuationToken);
        } else {
            lgcPrfRst = new PerfReportResult();
        }
        
        // The service side uses the caller's perfFuncColumns directly.
        PerfReportResult mtPrfRst = getMTPerfFuncDataResult(sSummLevel, sCompType, aiIdList, pat, perfFuncColumns, isConfigDataNeeded, iMaxRows);
        
        return mergePerfFuncData(lgcPrfRst, mtPrfRst, perfFuncColumns, sSummLevel, iMaxRows);
    }

    
    /**
     * For supported devices, this calls the service per device type for perf function statistics
     * over all components of those devices. A lookup task per type resolves the returned component
     * names to ComponentIds while the snapshot query runs alongside. The rows are then formatted
     * as PdGenericFuncData.
     */
    private PerfReportResult getMTPerfFuncDataResult(short sSummLevel, short sCompType, DeviceId[] aiIdList, PerfActivityTime pat,
            PerfFuncColumn[] perfFuncColumns, boolean isConfigDataNeeded, int iMaxRows) {

        // verify this is a supported cassandra device type and collect the components for each valid subsystem type
        // and retrieve the data from cassandra
        
        final String methodName = "getMTPerfFuncDataResult";
        
        PerfReportResult mtPrfRst = new PerfReportResult();
        
        List<IReportData> mtResults = new ArrayList<IReportData>();
        
        ProfileHelper profileHelper = new ProfileHelper(traceLogger);
        profileHelper.start();

        // When no device is supported, this returns an empty result that has no perf data array.
        List<DeviceId> mtDevIds = getDevIdsWithMTPerfData(aiIdList);
        if (mtDevIds.isEmpty()) {
            StringBuilder message = new StringBuilder("Performance-Report service was not invoked, no performance data detected on Cassandra");
            if (aiIdList != null && aiIdList.length != 0) {
                message.append(" for DeviceId: ");
                for (DeviceId deviceId : aiIdList) {
                    message.append("[").append(deviceId.getDeviceKey()).append("=").append(deviceId.getDisplayName()).append("],");
                }
                message.deleteCharAt(message.length() - 1).append(".");
            } else {
                message.append(" because no DeviceId was passed in.");
            }
            traceLogger.info(CLASSNAME, methodName, message.toString());
            return mtPrfRst;
        }
        
        // One thread per supported device type for the lookup tasks plus one for the snapshot
        // query.
        ExecutorService executor = Executors.newFixedThreadPool(MTSupportedDevices.size() + 1);
        try {
            Future<Map<Integer, TreeMap<Long, Integer>>> futureSnapInfo = executor.submit(() -> getDevicesSnaphotInfo(mtDevIds));
            List<Future<Map<String, Map<String, ComponentId>>>> futures = new ArrayList<>();

            // Each device type gets one UUID query, one service call and one lookup task.
            Map<Short, List<DeviceId>> mtDevicesByType = mtDevIds.stream().collect(Collectors.groupingBy(d -> d.getDeviceType()));
            for (Short devType : mtDevicesByType.keySet()) {
                // Devices without a UUID row are left out of the request.
                Map<Integer, UUID> uuids = getUUIDs(mtDevicesByType.get(devType)); // map is device key to UUID
                traceLogger.debug(CLASSNAME, methodName, "Requesting perf func data from cassandra for specific components on deviceType: " +
                        devType + " on UUIDs: " + uuids);
                // The private helper repeats this debug trace before it calls the service.
                List<IReportData> devTypeResults =  getMTPerfFuncData(sSummLevel, sCompType, devType, pat,
                        perfFuncColumns, uuids, iMaxRows);
                
                // Non-null results, even empty ones, get a lookup task and are collected. Only a
                // null answer leads to the "no data" trace.
                if (devTypeResults != null) {
                    // retrieve the component ids and natural keys from DB2 in the background
                    futures.add(populateComponentIds(sCompType, devType, uuids, mtDevicesByType.get(devType), devTypeResults, isConfigDataNeeded, executor));
                    mtResults.addAll(devTypeResults);
                } else if (devTypeResults == null || devTypeResults.isEmpty()) {
                    StringBuilder message = new StringBuilder("Performance-Report service returned no data for:");
                    for (DeviceId deviceId : mtDevicesByType.get(devType)) {
                        message.append("[").append(deviceId.getDeviceKey()).append("=").append(deviceId.getDisplayName()).append("=").
                                append(uuids.get(deviceId.getDeviceKey())).append("],");
                    }
                    message.deleteCharAt(message.length() - 1).append(".");
                    traceLogger.info(CLASSNAME, methodName, message.toString());
                }
            }

            // Collected after all device types are queued. Each get() rethrows a task failure as
            // an ExecutionException, which the catch below converts.
            Map<String, Map<String, ComponentId>> dev2CompNKey2CompId = new HashMap<>();
            if (futures != null) {
                for (Future<Map<String, Map<String, ComponentId>>> future : futures) {
                    if (future != null) {
                        // An empty map from a task adds nothing.
                        dev2CompNKey2CompId.putAll(future.get());
                    }
                }
            }
            
            // now call the common result formatter
            mtPrfRst = buildMTResult(sSummLevel, mtResults, dev2CompNKey2CompId, perfFuncColumns, null/*metricTypeOrder*/, futureSnapInfo.get());  
            
            profileHelper.record(CLASSNAME, methodName, new String[] {
                "DeviceId[] PerfFunc[]",
                "MT",
                (mtPrfRst.getResults() != null) ? String.valueOf(mtPrfRst.getResults().length) : "0" 
            });
            
        } catch (InterruptedException | ExecutionException e) {
            traceLogger.error(CLASSNAME, methodName, "Exception thrown while attempting to get naturalKeys and ComponentIds from DB2", e);
            throw new TPCServerException(new TPCMessage("HWNPM3002E", new String[0]), e);
        } finally {
            executor.shutdown();
        }

        return mtPrfRst;
    }

    /**
     * Asks the service for perf function statistics of all components on the given UUIDs of one
     * device type, ordered by the columns and limited by iMaxRows.
     */
    private List<IReportData> getMTPerfFuncData(short sSummLevel, short sCompType, short devType, PerfActivityTime pat,
            PerfFuncColumn[] perfFuncOrder, Map<Integer, UUID> uuids, int iMaxRows) {

        final String methodName = "getMTPerfFuncData";
        traceLogger.debug(CLASSNAME, methodName, "Requesting perf func data from cassandra for specific components on deviceType: " +
                devType + " on UUIDs: " + uuids);
        
        // Passes the UUID values only; the device keys in uuids are not sent.
        return getPerformanceReportService().getPerfFuncData(devType, sCompType, convertToSummarization(sSummLevel), 
            	new ArrayList<UUID>(uuids.values()), convertToTimeRange(pat),  
            	getSortOrder(sSummLevel, sCompType, devType, perfFuncOrder), iMaxRows);
    }   
    
    /**
     * Combines all the given metric values of {@link IReportData} objects and builds the final result
     *
     * @param summLevel
     *     the summarization level
     * @param mtResults
     *     List of {@link IReportData} objects that contain all the metric values
     * @param nKey2CompId
     *     Map of device UUID to component natural key to {@link ComponentId}, used to look up the components
     * @param perfFuncColumns
     *     the requested perf function columns; if <code>null</code>, generic data is built
     * @param metricTypeOrder
     *     the requested metric types, in column order
     * @param snapInfo
     *     snapshot times and ids by device key
     * @return {@link PerfReportResult} that contains {@link IPerfFuncData} or {@link IPerfData}
     */
    private PerfReportResult buildMTResult(short summLevel, List<IReportData> mtResults, Map<String, Map<String, ComponentId>> nKey2CompId,
    		PerfFuncColumn[] perfFuncColumns, int[] metricTypeOrder, Map<Integer, TreeMap<Long, Integer>> snapInfo) {
        
        // The choice of format depends only on whether perf function columns are given.
        PerfReportResult mtFormattedResult = null;
        
        // the final result must be PD generic data if we did not specify perf func columns.
        if (perfFuncColumns != null) {
            // Builds one PdGenericFuncData per device and component, with statistics over the
            // whole range.
            mtFormattedResult = formatPerfFuncForLegacy(summLevel, mtResults, perfFuncColumns, nKey2CompId, snapInfo);
        } else {
            mtFormattedResult = formatGenericForLegacy(summLevel, mtResults, nKey2CompId, metricTypeOrder, snapInfo); 
        }

        return mtFormattedResult;
    }

    /**
     * Each IReportData carries the statistics of one metric of one component. Reports are gathered
     * into one row per "uuid:componentName", and each column whose metric matches gets the
     * statistic of its own perf function. Rows are re-sorted only when reports came from more than
     * one device type.
     */
    private PerfReportResult formatPerfFuncForLegacy(short summLevel, List<IReportData> mtResults, PerfFuncColumn[] perfFuncColumns, 
    		Map<String, Map<String, ComponentId>> nKey2CompId, Map<Integer, TreeMap<Long, Integer>> snapInfo) {
        
        PerfReportResult reportResult = new PerfReportResult();
        
        List<IPerfFuncData> formattedResults = new ArrayList<IPerfFuncData>();
        // ciMap and diMap cache snapshot-specific clones made by getComponentId, so rows in the
        // same snapshot share one ComponentId and DeviceId.
        Map<Long, ComponentId> ciMap = new HashMap<>();
        Map<Long, DeviceId> diMap = new HashMap<>();
        Set<Short> devTypes = new HashSet<Short>();
        
        
        if (mtResults != null && (!mtResults.isEmpty())) {

            Map<String, PdGenericFuncData> compFuncData = new HashMap<>();
            for (IReportData rdata : mtResults) {
                String uuid = rdata.getDeviceUUID().toString();
                // Counts the distinct device types. With a single type, rows stay in the order the
                // service returned them.
                if (!devTypes.contains(rdata.getDeviceType())) {
                	devTypes.add(rdata.getDeviceType());
                }

                String compName = rdata.getComponentName();
                // Row key, e.g. "<uuid>:port7". Later reports for the same component fill columns
                // of the same row.
                String compKey = uuid + ":" + compName;
                PdGenericFuncData gfd = compFuncData.get(compKey);
                if (gfd == null) {
                    Map<String, ComponentId> compIdMap = null;
                    // The end of the report's time range picks the snapshot. A report without a
                    // time range uses 0, which makes getSnapshot fall back to the device's
                    // earliest snapshot.
                    long endTime = (rdata.getTimeRange() != null ? rdata.getTimeRange().getEndTime() : 0);
                    if (nKey2CompId != null) {
                        compIdMap = nKey2CompId.get(uuid);
                    }
                    ComponentId compId = getComponentId(compName, endTime, compIdMap, snapInfo, ciMap, diMap);
                    // A component without a ComponentId gets no row. Every later report for it
                    // reaches this branch again and is also skipped.
                    if (compId == null) {
                        continue;
                    }
                    PerfTimestamp ptsTime = getPerfTimestamp(rdata.getTimeRange(), endTime);
                    // Columns start as null, so a column whose metric the service did not return
                    // stays null.
                    Object[] colVals = new Object[perfFuncColumns.length];
                    ApiConstants.PerfFunc[] perfFuncPositions = new ApiConstants.PerfFunc[perfFuncColumns.length];
                    for (int i=0; i<perfFuncColumns.length; i++) {
                        PerfFuncColumn perfFuncColumn = perfFuncColumns[i];
                        perfFuncPositions[i] = perfFuncColumn.getPerfFunc();
                        colVals[i] = null;
                    }

                    // Interval length comes from getPerfFuncDataIntervalLength. E.g. an hourly
                    // report with 24 data points gives 3600 × 24 = 86400.
                    gfd = new PdGenericFuncData(ptsTime, compId, getPerfFuncDataIntervalLength(summLevel, rdata), colVals, perfFuncPositions);
                    formattedResults.add(gfd);
                    compFuncData.put(compKey, gfd);
                } 
                
                short metricType = rdata.getMetricType();
                Object[] colVals = gfd.getColumnValues();

                for (int i=0; i<perfFuncColumns.length; i++) {
					// A report fills every column with its metric type, each with that column's
					// function. E.g. columns (MAX, m) and (AVG, m) are both filled from the one
					// report for metric m.
					if (metricType == Integer.valueOf(perfFuncColumns[i].getMetric()).shortValue()) {
                    	colVals[i] = getPerfFuncValue(summLevel, rdata.getComponentType(), rdata.getDeviceType(), rdata.getMetricStats(), perfFuncColumns[i]);
					}
				}

            }
        }

        // A sort order of zero or more sorts ascending, a negative one descending. With no column
        // ordered 1 or -1, the rows keep their collected order.
        if (devTypes.size() > 1) {
        	// results from several device types, so re-sort them together
        	int fcIdx = getSortedByPerfFuncColumnIndex(perfFuncColumns); 
        	if (fcIdx != -1) {
        		Comparator<IPerfData> comparator = new IPerfDataColValComparator(fcIdx, (perfFuncColumns[fcIdx].getSortOrder() >= 0));
        		Collections.sort(formattedResults, comparator);
        	}
        }
        
        // An empty list yields a zero-length array, which concatPerfData and mergePerfFuncData
        // treat as holding no rows.
        reportResult.setPerfData((formattedResults != null) ? formattedResults.toArray(new IPerfFuncData[] {}): new IPerfFuncData[]{null});
        reportResult.setContinuationToken(0);

        return reportResult; 
    }

    /**
     * Returns the position of the first column whose sort order is 1 or -1, or -1 when there is
     * none. E.g. sort orders [0, -2, 1] give 2.
     */
    private int getSortedByPerfFuncColumnIndex(PerfFuncColumn[] perfFuncColumns) {
    	int funcColumn = -1;
    	int colValPosition = 0;
        for (PerfFuncColumn perfCol : perfFuncColumns) {
            if (Math.abs(perfCol.getSortOrder()) == 1) {
            	funcColumn = colValPosition;
                break;
            }
            colValPosition ++;
        }
        
    	return funcColumn;
	}

	/**
     * This method formats the perf data results in old metric format for GUI.
     * 
     * @param summLevel
     * @param mtResults
     *            is raw data from the Performance-Report service
     * @param nKey2CompId
     * @param metricTypeOrder
     *            the requested metric types, in column order
     * @param snapInfo
     * @return {@link PerfReportResult} that contains perfData in old format for
     *         GUI
     */
    protected PerfReportResult formatGenericForLegacy(short summLevel, List<IReportData> mtResults, Map<String, Map<String, ComponentId>> nKey2CompId, 
    		int[] metricTypeOrder, Map<Integer, TreeMap<Long, Integer>> snapInfo) {

        // Builds one PdGenericData per device, component and sample time, with one column per
        // entry of metricTypeOrder. Reports of different metrics at the same time fill the columns
        // of one shared row.
        PerfReportResult reportResult = new PerfReportResult();
        // Keys are "uuid:component:timestamp" for data rows and "uuid:component" for a placeholder
        // row. The map spans all devices.
        Map<String, PdGenericData> resultMap = new HashMap<String, PdGenericData>();
        Map<Long, ComponentId> ciMap = new HashMap<>();
        Map<Long, DeviceId> diMap = new HashMap<>();
        
        if (mtResults != null && (!mtResults.isEmpty())) {
            // Groups the reports by device UUID string, matching the keys of nKey2CompId.
            Map<String, List<IReportData>> mtResultsByDevName = mtResults.stream().collect(Collectors.groupingBy(rd -> rd.getDeviceUUID().toString()));
            for (String uuid : mtResultsByDevName.keySet()) {
                Map<String, List<IReportData>> mtResultsByCompName = mtResultsByDevName.get(uuid).stream().collect(Collectors.groupingBy(rd -> rd.getComponentName()));
                // Removes the gap marker component, whose natural key NaturalKeyBuilder builds
                // from the UUID and the first report's component type. It therefore produces no
                // row, and its metric timestamps split the interval computation below.
                List<IReportData> compGapResults = mtResultsByCompName.remove(NaturalKeyBuilder.getGapNaturalKey(uuid, mtResults.get(0).getComponentType()));
                // Returns an empty list when the device has no gap reports, in which case the
                // whole time series forms one segment.
                List<Long> gapMarkersTimestamps = getGapMarkersTimestamps(compGapResults);
                for (String componentName : mtResultsByCompName.keySet()) {
                    TreeMap<Long, PdGenericData> gdByTimestamp = new TreeMap<Long, PdGenericData>();
                    List<IReportData> repDataList = mtResultsByCompName.get(componentName); 
                    // Returns the reports ordered by metricTypeOrder, with a null for each
                    // requested metric type that has no report.
                    List<IReportData> sortedRepDataList = sortByMetricType(repDataList, metricTypeOrder); 
                    for ( IReportData repData : sortedRepDataList) {
                        // Each row has exactly one column per requested metric type, in request
                        // order.
                        Object[] colValues = new Object[metricTypeOrder.length];
                        // A null here means a requested metric had no data for this component.
                        if (repData == null) {
                            // there is no data for this metric, add placeholder
                            for (int i = 0; i < metricTypeOrder.length; i++) {
                                colValues[i] = null;
                            }
                            Map<String, ComponentId> compIdMap = null;
                            if (nKey2CompId != null) {
                                compIdMap = nKey2CompId.get(uuid);
                            }
                            // A timestamp of -1 falls before every snapshot, so getSnapshot picks
                            // the device's earliest one.
                            ComponentId compId = getComponentId(componentName, -1, compIdMap, snapInfo, ciMap, diMap);
                            if (compId == null) {
                                continue;
                            }
                            // Stamped with the current time and keyed without a timestamp. If
                            // several metrics are missing for one component, they overwrite one
                            // another and leave a single placeholder row.
                            PdGenericData gd = new PdGenericData(new PerfTimestamp(System.currentTimeMillis(), 0), (short) 0, (short) 0, compId,
                                    intervalLengths.get(summLevel), colValues, null);
                            String mapIndex = uuid + ":" + componentName;
                            resultMap.put(mapIndex, gd);
                        } else {
                            // Columns of this report default to -1 rather than null.
                            // indexOfCurrentMetric is the column of this report's metric; if the
                            // same type is requested twice, the later position wins.
                            int indexOfCurrentMetric = -1;
                            for (int i = 0; i < metricTypeOrder.length; i++) {
                                colValues[i] = -1;
                                if (repData.getMetricType() == metricTypeOrder[i]) {
                                    indexOfCurrentMetric = i;
                                }
                            }
                            // Each report holds the time series of one metric for one component.
                            List<IReportMetric> metrics = repData.getMetrics();
                            // Metrics are grouped by start time in a TreeMap so rows are visited
                            // in ascending time order.
                            TreeMap<Long, List<IReportMetric>> sortedMetricsByTime = new TreeMap<Long, List<IReportMetric>>(metrics.stream().collect(
                                    Collectors.groupingBy(m -> m.getTimestamp().getStartTime())));
                            for (Long timestamp : sortedMetricsByTime.keySet()) {
                                String mapIndex = uuid + ":" + componentName + ":" + String.valueOf(timestamp);
                                PdGenericData gd = resultMap.get(mapIndex);
                                // The first metric at a timestamp creates the row, and later
                                // metrics at that timestamp fill their own column. E.g. with
                                // metrics A and B at time t, A creates [vA, -1] and B turns it
                                // into [vA, vB].
                                if (gd == null) {
                                    Map<String, ComponentId> compIdMap = null;
                                    if (nKey2CompId != null) {
                                        compIdMap = nKey2CompId.get(uuid);
                                    }
                                    ComponentId compId = getComponentId(repData.getComponentName(), timestamp, compIdMap, snapInfo, ciMap, diMap);
                                    PerfTimestamp ptsTime = getPerfTimestamp(repData.getTimeRange(), timestamp);
                                    // Each new row gets its own copy of colValues, so rows built
                                    // for this metric do not share column values.
                                    Object[] rowValues = colValues.clone();
                                    rowValues[indexOfCurrentMetric] = getColumnValueOnly(sortedMetricsByTime.get(timestamp));
                                    gd = new PdGenericData(ptsTime, (short) 0, (short) 0, compId, intervalLengths.get(summLevel), rowValues, null);
                                    // Only rows created in this component's pass are added. The
                                    // map therefore ends up holding every row of this component,
                                    // ready for the interval update.
                                    gdByTimestamp.put(timestamp, gd);
                                } else {
                                    // The existing row's column array is changed in place, so the
                                    // row already in resultMap sees the new value.
                                    Object[] perfData = gd.getColumnValues();
                                    perfData[indexOfCurrentMetric] = getColumnValueOnly(sortedMetricsByTime.get(timestamp));
                                }
                                resultMap.put(mapIndex, gd);
                            }
                        } 
                    }
                    // For the two sample-level summarizations, each row's interval becomes the
                    // seconds since the previous row in the same gap segment.
                    if (summLevel == 1 || summLevel == 4) {
                        updatePerfDataInterval(gdByTimestamp, gapMarkersTimestamps);
                    }
                }

                // resultMap accumulates across devices, so each pass overwrites the result with a
                // larger array. After the last device, the array holds the rows of every device.
                IPerfData[] formattedResults = resultMap.values().toArray(new PdGenericData[resultMap.values().size()]);
                if (formattedResults != null && formattedResults.length > 0) {
                    reportResult.setPerfData(formattedResults);
                } else
                    reportResult.setPerfData(new IPerfData[] { null });
            }
        }
        // The whole service result is returned as one page.
        reportResult.setContinuationToken(0);
        return reportResult;
    }
    
    /**
     * Orders reports by requested metric type. E.g. order [10, 20, 30] with reports for 20 and 10
     * gives [r10, r20, null]. Reports whose type is not requested are dropped, and several reports
     * of one type stay together.
     */
    protected List<IReportData> sortByMetricType(List<IReportData> repDataList, int[] metricTypeOrder) {
        Map<Short, List<IReportData>> sortMap = new HashMap<Short, List<IReportData>>();
        for (IReportData repData : repDataList) {
            Short metricType = repData.getMetricType();
            List<IReportData> metrics = sortMap.get(metricType);
            if(metrics == null) {
                metrics = new ArrayList<IReportData>();
            }
            metrics.add(repData);
            sortMap.put(metricType, metrics);
        }
        List<IReportData> sortedResults = new ArrayList<IReportData>();
        for(int metricType: metricTypeOrder) {
            List<IReportData> metrics = null;
            // The int metric type is narrowed to short to match the map keys.
            if((metrics = sortMap.get(new Integer(metricType).shortValue())) != null) {
                sortedResults.addAll(metrics);
            } else {
                sortedResults.add(null);
            }
        }
        return sortedResults;
    }
    
    /**
     * Takes the zone offset from the range when one is present, and 0 otherwise.
     */
    protected PerfTimestamp getPerfTimestamp(TimeRange range, long timestamp) {
        if (range != null) {
            return new PerfTimestamp(timestamp, range.getZoneOffset());
        } else {
            return new PerfTimestamp(timestamp, 0);
        }
    }
    
    /**
     * Picks the statistic named by the column's function. SUM is widened to double. A function not
     * listed returns null, leaving the column empty.
     */
    private Double getPerfFuncValue(short sSummLevel, short sCompType, short devType, MetricStatistics metStats, PerfFuncColumn perfFuncCol) {
        
        Double statisticValue = null;
        ApiConstants.PerfFunc perfFunc = perfFuncCol.getPerfFunc();
        
        switch (perfFunc) {
            case AVG:
                statisticValue = metStats.getAverage();
                break;
            case MAX:
                statisticValue = metStats.getMax();
                break;
            case MIN:
                statisticValue = metStats.getMin();
                break;
            case SUM:
                statisticValue = (double) metStats.getSumValue();
                break;
            // WORST reads the metric metadata: the minimum for ascending metrics, otherwise the
            // maximum.
            case WORST:
                MdMetric metric = imds.getMetric(sSummLevel, devType, sCompType, (short) perfFuncCol.getMetric());
                statisticValue = metric.isAscending() ? metStats.getMin() : metStats.getMax();
                break;
            default:
                break;
        }
        
        return statisticValue;
    }
    
    /**
     * Returns the value of the first metric at a timestamp, or -1 when the list or its first entry
     * is null. Lists built by groupingBy are never empty, so get(0) exists.
     */
    protected Object getColumnValueOnly(List<IReportMetric> rMetrics) {
        Object value = null;
        if (rMetrics != null && rMetrics.get(0) != null) {
            value = rMetrics.get(0).getValue();
        } else {
            value = -1;
        }
        return value;
    }

    /**
     * Appends the service rows to the legacy rows and keeps the legacy result object with its
     * token. E.g. legacy [a, b, null] and service [c, d] give [a, b, c, d]. If either side has no
     * rows, the other is returned unchanged.
     */
    private PerfReportResult concatPerfData(PerfReportResult legacyResult, PerfReportResult mtFormattedResult) {
        IPerfData[] allPerfData = null;
        if (legacyResult == null || (allPerfData = legacyResult.getPerfData()) == null || allPerfData.length == 0 || 
        		(allPerfData.length == 1 && allPerfData[0] == null)) {
        	return mtFormattedResult;
        }
    	
    	IPerfData[] mtPerfData = null;
        // A zero-length array or a single null entry counts as no service rows.
        if (mtFormattedResult == null || (mtPerfData = mtFormattedResult.getPerfData()) == null || (mtPerfData.length < 1 || (mtPerfData.length == 1 && mtPerfData[0] == null))) {
            return legacyResult;
        }
        
	    int legacyLength = allPerfData.length;
        // Only one trailing null slot is dropped before appending.
        if (allPerfData[legacyLength - 1] == null) {
            legacyLength--;
        }
        
        int totalLength = legacyLength + mtPerfData.length;
        // copyOf keeps the legacy rows and pads with nulls that the loop then overwrites.
        allPerfData = Arrays.copyOf(allPerfData, totalLength);
        for (int i = legacyLength; i < totalLength; i++) {
            allPerfData[i] = mtPerfData[i - legacyLength];
        }
        
        // The legacy result is changed in place and returned.
        legacyResult.setPerfData(allPerfData);
        
        return legacyResult;
    }
    
    /**
     * Combines the perf function rows of both sides per device and component. A key present on
     * both sides gets its columns combined by function, while other rows pass through. The rows
     * are then sorted by the first column ordered 1 or -1 and cut to iMaxRows.
     */
    private PerfReportResult mergePerfFuncData(PerfReportResult legacyResult, PerfReportResult mtFormattedResult,
    	PerfFuncColumn[] perfCols, short sSummLevel, int iMaxRows) {
    	
    	final String methodName = "mergePerfFuncData";
    	
        IPerfData[] legacyPerfData = null;
        if (legacyResult == null || (legacyPerfData = legacyResult.getPerfData()) == null || 
        		legacyPerfData.length == 0 || (legacyPerfData.length == 1 && legacyPerfData[0] == null)) {
            return mtFormattedResult;
        }
        
        IPerfData[] mtPerfData = null;
        if (mtFormattedResult == null || (mtPerfData = mtFormattedResult.getPerfData()) == null || mtPerfData.length == 0 || (mtPerfData.length == 1 && mtPerfData[0] == null)) {
            return legacyResult;
        }
        
    	ProfileHelper profileHelper = new ProfileHelper(traceLogger);
        profileHelper.start();
        
        // LinkedHashMap keeps the legacy rows first, in their order, followed by rows that only
        // the service returned.
        Map<Long, IPerfData> perfDataMap = new LinkedHashMap<Long, IPerfData>();
        
        // The number of perfFuncColumns is based on how many perfFuncs were requested, not how many metric types 
        // are associated. 
        for (int i=0; i<legacyPerfData.length && legacyPerfData[i] != null; i++) {
            ComponentId comp = legacyPerfData[i].getComponentId();
        	int compKey = comp.getCompKey();
            int devKey = comp.getDeviceId().getDeviceKey();
            // Packs the device key into the high 32 bits and the component key into the low 32
            // bits. E.g. device 5 and component 7 give 5 × 2^32 + 7 = 21474836487. The mask stops
            // a negative component key from overwriting the device bits.
            Long key = new Long((((long)devKey) << 32) | (compKey & 0xffffffffL));
            perfDataMap.put(key, legacyPerfData[i]);
        }

        for (int i=0; i<mtPerfData.length && mtPerfData[i] != null; i++) {
            ComponentId comp = mtPerfData[i].getComponentId();
        	int compKey = comp.getCompKey();
            int devKey = comp.getDeviceId().getDeviceKey();
            Long key = new Long((((long)devKey) << 32) | (compKey & 0xffffffffL));
            // Assumes both sides hold PdGenericFuncData, which the perf function paths produce.
            PdGenericFuncData legacyPoint = (PdGenericFuncData) perfDataMap.get(key);
            if(legacyPoint == null) {
                perfDataMap.put(key, mtPerfData[i]);
                continue;
            } 

            PdGenericFuncData mtPoint = (PdGenericFuncData) mtPerfData[i];

        	int legacyLength = legacyPoint.getIntervalLength();
            int mtLength = mtPoint.getIntervalLength();

            // At levels 1 and 4 the service interval is treated as covering the legacy one as
            // well. E.g. legacy 600 and service 1800 give a service share of 1200, a total of
            // 1800, and weights 1/3 and 2/3.
            if (sSummLevel == 1 || sSummLevel == 4) {
            	mtLength = mtLength - legacyLength;
            }

            int totalLength = legacyLength + mtLength;
            // With the weights above, AVG of legacy 30 and service 60 gives 30 × 1/3 + 60 × 2/3 =
            // 50. When both lengths are 0 the weights are NaN.
            double legacyPercent = legacyLength / (double)totalLength;
            double mtPercent = mtLength / (double)totalLength;

            ApiConstants.PerfFunc[] legacyFuncs = legacyPoint.getFuncColumnPosition();
            ApiConstants.PerfFunc[] mtFuncs = mtPoint.getFuncColumnPosition();
            
            Object[] legacyVals = legacyPoint.getColumnValues();
            Object[] mtVals = mtPoint.getColumnValues();
            
            // Sized by the legacy column count and indexed by perfCols position, so both sides
            // must share that column layout.
            Object[] combinedValues = new Object[legacyVals.length];
            for (int k=0; k<perfCols.length; k++) {
                ApiConstants.PerfFunc legacyFunction = legacyFuncs[k];
                ApiConstants.PerfFunc mtFunction = mtFuncs[k];
                PerfFuncColumn perfFuncCol = perfCols[k];

                // Columns whose functions differ or are missing are left null in the merged row.
                if (legacyFunction == null || mtFunction == null || legacyFunction != mtFunction) {
                    continue;
                }
                
                Object legacyFuncVal = legacyVals[k];
                Object mtFuncVal = mtVals[k];
                
                // If only one side has a value, that value is kept as is.
                if (legacyFuncVal == null || mtFuncVal == null) {
                    combinedValues[k] = (legacyFuncVal != null) ? legacyFuncVal : mtFuncVal;
                    continue;
                }

                Double finalValue = null;
            	// Legacy values may be Integer or Double. Service values are Double because
            	// getPerfFuncValue returns Double.
            	double legacyVal = (legacyFuncVal instanceof Integer ? (Integer)legacyFuncVal : (Double)legacyFuncVal);
                try {
	                switch (legacyFunction) {
	                case AVG: // weighted average
	                	finalValue = (legacyVal * legacyPercent) + ((Double)mtFuncVal * mtPercent);
		                break;
	                case MAX: // take larger
	                	finalValue =  Math.max(legacyVal , (Double)mtFuncVal);
		                break;
	                case MIN: // take smaller
	                	finalValue =  Math.min(legacyVal , (Double)mtFuncVal);
		                break;
	                case SUM: // add them
	                	finalValue = legacyVal + (Double)mtFuncVal;
		                break;
	                case WORST:
	                	// WORST here follows the sign of the column's sort order, positive meaning
	                	// the minimum, rather than the metric metadata used by getPerfFuncValue.
	                	if (this.getSortDirection(perfFuncCol.getSortOrder()) == MetricStatisticsSorter.SortDirection.ASCENDING) {
		                	finalValue =  Math.min(legacyVal , (Double)mtFuncVal);
	                	} else {
		                	finalValue =  Math.max(legacyVal , (Double)mtFuncVal);
	                	}
	                	break;
	                default:
	                	break;
	                }
	                combinedValues[k] = finalValue;
                } catch (Exception e) {
                    traceLogger.error(CLASSNAME, "mergePerfFuncData", "Error combining func values: ", e.getMessage());
                }
            }
            // Columns whose perf functions differ become null in the merged point; a column with a
            // value on one side only keeps that value.
            legacyPoint.setColumnValues(combinedValues);
            perfDataMap.put(key, legacyPoint);
        }
        
        // Collects the rows in legacy-first order before sorting.
        List<IPerfData> perfData = perfDataMap.values().stream().collect(Collectors.toList());

        // sort the data based on the first perfCol sort order before returning 
    	int fcIdx = getSortedByPerfFuncColumnIndex(perfCols);
    	
    	// With no column ordered 1 or -1, the legacy-first order is kept.
    	if (fcIdx != -1) {
    		Comparator<IPerfData> comparator = new IPerfDataColValComparator(fcIdx, (perfCols[fcIdx].getSortOrder() >= 0));
    		Collections.sort(perfData, comparator);
    	}
    	// -1 means no limit; any other value keeps that many leading rows.
    	if (iMaxRows != -1) {
    		perfData = perfData.stream().limit(iMaxRows).collect(Collectors.toList());
    	}
    	
        // The legacy result carries the merged rows and keeps its own continuation token.
        legacyResult.setPerfData(perfData.toArray(new IPerfFuncData[]{}));
	   	profileHelper.record(CLASSNAME, methodName, new String[] { "MT", "merge func" });
        return legacyResult;
    }

    /**
     * Retrieves the most recent performance data, either from DB2 or from the
     * Performance-Report service.
     * 
     * @param sSummLevel
     * @param sCompType
     * @param aiIdList
     * @param aiReportColumns
     * @param checkDb2
     *            if <code>true</code>, the data is retrieved from DB2
     * @return
     * @throws TPCRemoteException
     * @throws TPCServerException
     * @throws InvalidParameterException
     */
    public PerfReportResult getRecentPerfData(short sSummLevel, short sCompType, DeviceId[] aiIdList, 
    		int[] aiReportColumns, boolean checkDb2) throws TPCRemoteException, TPCServerException, InvalidParameterException {
        
        // With checkDb2, only the parent is asked, with no time range, filters or sort order, a
        // row limit of Integer.MAX_VALUE and token 0.
        if (checkDb2) {
            return super.getPerfData(sSummLevel, sCompType, aiIdList, null, aiReportColumns, null, null, Integer.MAX_VALUE,
                    0, 0, false);
        }

        List<IReportData> mtResults = new ArrayList<IReportData>();
        Map<String, Map<String, ComponentId>> dev2CompNKey2CompId = new HashMap<>();

        // Devices of unsupported types are ignored on this path. If none is supported, an empty
        // result is returned.
        List<DeviceId> mtDevIds = getDevIdsWithMTPerfData(aiIdList);
        if (mtDevIds.isEmpty()) {
        	return new PerfReportResult();
        }
        
        // One query fetches the UUIDs of all supported devices.
        Map<Integer, UUID> uuidMap = getUUIDs(mtDevIds); // map is device key to UUID
        if (uuidMap.isEmpty()) {
        	return new PerfReportResult();
        }
        
        // Each device type is queried separately and component ids are resolved per device.
        Map<Short, List<DeviceId>> mtDevicesByType = mtDevIds.stream().collect(Collectors.groupingBy(d -> d.getDeviceType()));
        for (Short devType : mtDevicesByType.keySet()) {
            List<DeviceId> typeDevIds = mtDevicesByType.get(devType);
            // Collects the UUIDs of this device type's devices, skipping devices without a UUID
            // and removing duplicates.
            List<UUID> typeUUIDs = typeDevIds.stream().map(d -> uuidMap.get(d.getDeviceKey())).filter(u -> u != null).distinct().collect(Collectors.toList());
            if (typeUUIDs.isEmpty()) {
                continue;
            }
            // Time range and sort order are passed as null, leaving the range of the returned data
            // to the service.
            List<IReportData> results = getMTPerfData(devType, convertToSummarization(sSummLevel), sCompType, 
            		typeUUIDs, aiReportColumns, null, null);

            if (results != null) {
                // Each device's reports are resolved to ComponentIds separately, one connection
                // per device.
                Map<UUID, List<IReportData>> resultsByUUID = results.stream().collect(Collectors.groupingBy(rd -> rd.getDeviceUUID()));
                for (DeviceId devId : typeDevIds) {
                    UUID devUUID = uuidMap.get(devId.getDeviceKey());
                    List<IReportData> devResults = (devUUID != null) ? resultsByUUID.get(devUUID) : null;
                    if (devResults != null) {
                        // Runs synchronously and always enriches the ids through icds, whatever
                        // config data flag other paths use.
                        dev2CompNKey2CompId.putAll(populateComponentForDevice(sCompType, devId, devUUID.toString(), getComponentKeysFromReporData(devResults)));
                    }
                }
                mtResults.addAll(results);
            }
        }

        // snapInfo is null, so getSnapshot returns -1 and ComponentIds are used without snapshot
        // ids.
        return formatGenericForLegacy(sSummLevel, mtResults, dev2CompNKey2CompId, aiReportColumns, null);
    }
    
    /**
     * Fetched from PerformanceReportReference on every call rather than cached in a field.
     */
    protected IPerformanceReport getPerformanceReportService() {
        return PerformanceReportReference.getInstance().getReference();
    }

    /**
     * Narrows metric types to short and passes null through when no types are given.
     */
    protected List<IReportData> getMTPerfData(short devType, MetricSummarizationLevel summLevel, short compType, List<UUID> idList,
    		int[] metricTypes, TimeRange timeRange, SortOrder order) {
        
        short[] shortMetricTypes = null;
        if (metricTypes != null) {
        	shortMetricTypes = new short[metricTypes.length];
        	for (int i=0; i<metricTypes.length; i++) {
        		shortMetricTypes[i] = (short) metricTypes[i];
        	}
        }
        
        // The service call is synchronous, and its list is returned as is, including null.
        return getPerformanceReportService().getPerfData(devType, summLevel, compType, idList, shortMetricTypes, timeRange, order);
    }

    /*
     * UTILITY FUNCTIONS
     */

    private MetricSummarizationLevel convertToSummarization(short sSummLevel) {
        // Levels 1 and 4 both become SAMPLE, 2 becomes HOUR and 3 becomes DAY. Any other value
        // gives null.
        MetricSummarizationLevel summLevel = null;
        switch (sSummLevel) {
            case 1:
                summLevel = MetricSummarizationLevel.SAMPLE;
                break;
            case 4:
                summLevel = MetricSummarizationLevel.SAMPLE;
                break;
            case 2:
                summLevel = MetricSummarizationLevel.HOUR;
                break;
            case 3:
                summLevel = MetricSummarizationLevel.DAY;
                break;
        }
        return summLevel;
    }

    /**
     * Returns device key to UUID for the supported devices found in the storage system table.
     * Devices of other types are filtered out before the query.
     */
    private Map<Integer, UUID> getUUIDs(List<DeviceId> deviceIds) {
        final String methodName = "getUUIDs";

        Map<Integer, UUID> deviceID2UUID = new HashMap<Integer, UUID>();

        // Device keys are ints joined with commas. E.g. keys 12 and 15 give "... WHERE ID IN
        // (12,15)".
        StringBuilder sb = new StringBuilder("SELECT ID, UUID FROM T_STORAGE_SYSTEM WHERE ID IN ");
        String ids = deviceIds.stream().filter(d -> MTSupportedDevices.contains(d.getDeviceType())).
                map(d -> String.valueOf(d.getDeviceKey())).collect(Collectors.joining(","));
        // joining never returns null. An empty string means no supported device, so the query is
        // skipped and an empty map returned.
        if (ids != null && !ids.isEmpty()) {
            sb.append("(").append(ids).append(")");

            try (DBConnection conn = PerfStatsUtils.getDBConnection(ils, 2, false);
             DBPreparedStatement stmt = conn.prepareStatement(sb.toString()); DBResultSet results = stmt.executeQuery()) {
                while (results.next()) {
                    // UUID.fromString throws IllegalArgumentException on malformed text, and that
                    // exception is not caught here.
                    deviceID2UUID.put(results.getInt(1), UUID.fromString(results.getString(2)));
                }
            } catch (SQLException e) {
                traceLogger.error(CLASSNAME, methodName, "SQLException while getting UUIDs from DB2: ", e);
                throw new TPCServerException(new TPCMessage("HWNPM3002E", new String[0]), e);
            }
        }

        return deviceID2UUID;
    }

    /**
     * E.g. a start of 1,000,000 ms with a duration of 3600 s gives an end of 4,600,000 ms. A
     * negative duration makes the end the current time. A start of 0 or less gives 0 for both
     * ends, and a null range gives null.
     */
    private TimeRange convertToTimeRange(PerfTimeRange ptr) {
        if (ptr != null) {
            long ptrStartInMillis = ptr.getStartInMillis();
            int ptrDurationInSeconds = ptr.getDuration();
            long startTime;
            long endTime;
            if (ptrStartInMillis > 0) {
                startTime = ptrStartInMillis;
                endTime = (ptrDurationInSeconds >= 0) ? ptrStartInMillis + (ptrDurationInSeconds * 1000L) : System.currentTimeMillis();
            } else {
                startTime = 0;
                endTime = 0;
            }
            return new TimeRange(startTime, ptr.getZoneOffset(), endTime);
        }
        return null;
    }
    
    private PerfTimeRange convertToPerfTimeRange(TimeRange tr) {
        if (tr != null) {
            long trStartTime = tr.getStartTime();
            long trEndTime = tr.getEndTime();
            long ptrStartInMillis = trStartTime;
            int ptrDurationInSeconds = (trStartTime > 0 && trEndTime > 0) ? (int) ((trEndTime - trStartTime + 500) / 1000) : -1;
            return new PerfTimeRange(ptrStartInMillis, ptrDurationInSeconds, tr.getZoneOffset());
        }
        return null;
    }

    /**
     * Builds one SortOrder per column. The column whose sort order is 1 or -1 is inserted first,
     * and the others keep their order. E.g. sort orders [2, -1, 3] give columns 1, 0, 2. Null or
     * empty input gives null.
     */
    private List<SortOrder> getSortOrder(short sSummLevel, short sCompType, short devType, PerfFuncColumn[] perfFuncOrder) {
        if (perfFuncOrder != null && perfFuncOrder.length > 0) { 
            List<SortOrder> sortOrders = new ArrayList<SortOrder>();
            for (PerfFuncColumn perfCol : perfFuncOrder) {
                MetricStatisticsSorter.SortByStatistic sortStat = null;
                sortStat = getSortStatistic(sSummLevel, sCompType, devType, perfCol);
                Integer metricType = perfCol.getMetric();
                MetricStatisticsSorter.SortDirection sortDirection = getSortDirection(perfCol.getSortOrder());
                // If several columns have order 1 or -1, each is inserted at the front, so the
                // last one ends up first.
                if (Math.abs(perfCol.getSortOrder()) == 1) {
                    sortOrders.add(0, new SortOrder(metricType.shortValue(), sortStat, sortDirection));
                } else {
                    sortOrders.add(new SortOrder(metricType.shortValue(), sortStat, sortDirection));
                }
            }
            return sortOrders;
        }
        return null;
        
    }
    
    /**
     * Uses only the first entry, whose sign gives the direction: e.g. -803 requests metric 803
     * descending. The statistic is null for plain metric sorting.
     */
    private SortOrder getSortOrder(int[] sortOrder) {
        if (sortOrder != null && sortOrder.length != 0) { 
            Integer metricType = sortOrder[0];
            // shortValue narrows before abs, so a metric type outside the short range wraps first.
            return new SortOrder(abs(metricType.shortValue()), null, getSortDirection(metricType));
        }
        return null;
    }
    
    /**
     * -32768 stays -32768 because its negation does not fit in a short.
     */
    private short abs (short value) {
    	return (value >= 0) ? value : (short)(-1 * value);
    }

    /**
     * Zero counts as descending.
     */
    private MetricStatisticsSorter.SortDirection getSortDirection(int sortOrder) {
        return (sortOrder > 0) ? MetricStatisticsSorter.SortDirection.ASCENDING : MetricStatisticsSorter.SortDirection.DESCENDING;
    }

    /**
     * Maps a perf function to the statistic the service sorts by: SUM becomes OVERALL, and WORST
     * depends on the metric metadata. A function not listed gives null.
     */
    private MetricStatisticsSorter.SortByStatistic getSortStatistic (short sSummLevel, short sCompType, short devType, PerfFuncColumn perfFuncCol) {
        MetricStatisticsSorter.SortByStatistic sortStat = null;

        ApiConstants.PerfFunc perfFunc = perfFuncCol.getPerfFunc();
        switch (perfFunc) {
            case AVG:
                sortStat = MetricStatisticsSorter.SortByStatistic.AVERAGE;
                break;
            case MAX:
                sortStat = MetricStatisticsSorter.SortByStatistic.MAX;
                break;
            case MIN:
                sortStat = MetricStatisticsSorter.SortByStatistic.MIN;
                break;
            case SUM:
                sortStat = MetricStatisticsSorter.SortByStatistic.OVERALL;
                break;
            // Ascending metrics sort WORST by the minimum and the others by the maximum. Without
            // metadata, a positive sort order means the minimum.
            case WORST:
                MdMetric metric = imds.getMetric(sSummLevel, devType, sCompType, (short) perfFuncCol.getMetric());
                if (metric != null) {
                    sortStat = metric.isAscending() ? MetricStatisticsSorter.SortByStatistic.MIN : MetricStatisticsSorter.SortByStatistic.MAX;
                } else {
                    // no metric metadata, fall back to the requested sort order
                    sortStat = perfFuncCol.getSortOrder() > 0 ? MetricStatisticsSorter.SortByStatistic.MIN : MetricStatisticsSorter.SortByStatistic.MAX;
                }
                break;
        }

        return sortStat;
    }

    /**
     * Returns component key to natural key for the given components. It groups them by device type
     * and then by component type, using one connection and one retriever call per group. The
     * result is keyed by component key alone, so equal keys from different groups share one entry
     * and the later group wins.
     */
    private Map<Integer, String> populateCompIdsNaturalKeys(List<ComponentId> compIds) throws TPCServerException {
        final String methodName = "populateCompIdsNaturalKeys";
        
        Map<Integer, String> compKey2NKey = new HashMap<>();
        
        // first, group components by device type
        Function<ComponentId, Short> getCompDeviceType = (c) -> c.getDeviceId().getDeviceType();
        Map<Short, List<ComponentId>> devType2CompIds = 
                compIds.stream().collect(Collectors.groupingBy(getCompDeviceType));
        
        // next, group each of those groups by component type
        
        for (Map.Entry<Short, List<ComponentId>> devTypeEntry : devType2CompIds.entrySet()) {
            // The retriever needs a single component type per call.
            Map<Short, List<ComponentId>> compType2CompIds = devTypeEntry.getValue().stream()
                    .collect(Collectors.groupingBy(ComponentId::getCompType));
            
            // now that we have component ids grouped by device type, and further grouped by comp type,
            // call the corresponding natural key retriever.
            for (Map.Entry<Short, List<ComponentId>> compTypeEntry : compType2CompIds.entrySet()) {
                
                // A connection is opened per group and closed after its lookup. A SQL failure
                // aborts the whole lookup.
                try (DBConnection conn = PerfStatsUtils.getDBConnection(ils, 2, false);) {
                    List<Integer> compKeys = compTypeEntry.getValue().stream().map(c -> c.getCompKey()).collect(Collectors.toList());
                    // use the property retrievers to get the component natural keys
                    PropertyRetrieverFactory prFactory = new PropertyRetrieverFactory();
                    PropertyRetriever pr = prFactory.getPropertyRetriever(devTypeEntry.getKey());
                    // Component keys with no natural key are absent from the result, and
                    // getUUIDsAndComponentNames then falls back to the internal name.
                    Map<Integer, String> natKeys = pr.retrieveComponentsNaturalKeys(compTypeEntry.getKey(), compKeys, conn);
                    if (natKeys != null) {
                        compKey2NKey.putAll(natKeys);
                    }
                } catch (SQLException e) {
                    traceLogger.error(CLASSNAME, methodName, "SQLException while getting Natural Keys from DB2: ", e);
                    throw new TPCServerException(new TPCMessage("HWNPM3002E", new String[0]), e);
                }
            }
        }
        
        return compKey2NKey;
    }

    /**
     * Builds device UUID string to natural key to ComponentId. Every device key of compIds needs
     * an entry in devKey2UUIDMap. A component without a natural key is stored under a null key.
     */
    private Map<String, Map<String, ComponentId>> getDeviceComponentNKeys(ComponentId[] compIds, Map<Integer, String> compKey2NKey,
    		Map<Integer, UUID> devKey2UUIDMap) {
    	Map<String, Map<String, ComponentId>> dev2CompNKey2CompId = new HashMap<>();
    	
        for (ComponentId compId : compIds) {
        	if (compId != null && compId.getDeviceId() != null) {
	        	// Assumes devKey2UUIDMap holds this device's key; a missing entry makes toString()
	        	// fail.
	        	String uuidStr = devKey2UUIDMap.get(compId.getDeviceId().getDeviceKey()).toString();
	        	Map<String, ComponentId> compNKey2CompId = dev2CompNKey2CompId.get(uuidStr);
        		if (compNKey2CompId == null) {
        			compNKey2CompId = new HashMap<>();
        		}
        		// A later component with the same natural key on the same device replaces the
        		// earlier one.
        		compNKey2CompId.put(compKey2NKey.get(compId.getCompKey()), compId);
        		dev2CompNKey2CompId.put(uuidStr, compNKey2CompId);
        	}
        }
        return dev2CompNKey2CompId;
    }

    /**
     * Returns the devices for the legacy request, or null when there are none. Unsupported device
     * types always qualify. A supported device qualifies only if its last legacy timestamp at this
     * level is at or after the start of pat, or pat is null; e.g. a last hourly sample at 09:00
     * against a start of 10:00 excludes it.
     */
    private DeviceId[] getDevicesWithLegacyData(short sSummLevel, DeviceId[] aiIdList, PerfActivityTime pat) {
        if (aiIdList == null || aiIdList.length == 0) {
            return null;
        }
        
        Set<DeviceId> legacyDevices = new HashSet<DeviceId>();
        
        for (DeviceId deviceId : aiIdList) {
            if (deviceId != null && !MTSupportedDevices.contains(deviceId.getDeviceType())) {
                legacyDevices.add(deviceId);
                continue;
            }
            
            // One parent lookup per supported device. A device without timestamp info is left out.
            PerfDevTimestampInfo timestampInfo = super.getDevicePerfTimestamp(deviceId);
            if (timestampInfo == null) {
                continue;
            }
                 
            PerfTimestamp end = null;
            
            // Level 4 reads the last one-minute sample, 1 the last sample, 2 the last hourly and 3
            // the last daily timestamp.
            switch (sSummLevel) {
                case 1:
                    end = timestampInfo.getLastSample();
                    break;
                case 2:
                    end = timestampInfo.getLastHourly();
                    break;
                case 3:
                    end = timestampInfo.getLastDaily();
                    break;
                case 4:
                    end = timestampInfo.getLastOneMinute();
                    break;
            }

            // Any legacy data reaching into the requested period makes the device qualify.
            if (end != null && (pat == null || end.getTimeInMillis() >= pat.getStart().getTimeInMillis())) {
                // if we find any data at all then we'll retrieve it
                legacyDevices.add(deviceId);
            }
        }

        if (legacyDevices.size() > 0 && !legacyDevices.isEmpty()) {
            return legacyDevices.toArray(new DeviceId[legacyDevices.size()]);
        }
        
        return null;
    }
    
    /**
     * Keeps the components whose device is in legacyDataDevices, in input order.
     */
    private ComponentId[] getCompIdsWithLegacyPerfData(ComponentId[] compIds, Set<DeviceId> legacyDataDevices) {
        List<ComponentId> componentIds = new ArrayList<ComponentId>();
        
        componentIds = Arrays.stream(compIds).filter(c -> legacyDataDevices.contains(c.getDeviceId())).collect(Collectors.toList());

        return componentIds.toArray(new ComponentId[componentIds.size()]);
    }
    
    
    /**
     * Keeps components on supported device types, dropping null components and components without
     * a device.
     */
    private List<ComponentId> getCompIdsWithMTPerfData(ComponentId[] compIds) {
        List<ComponentId> componentIds = new ArrayList<ComponentId>();
        
        componentIds = Arrays.stream(compIds).filter(c -> (c != null && c.getDeviceId() != null && 
        		MTSupportedDevices.contains(c.getDeviceId().getDeviceType()))).collect(Collectors.toList());

        return componentIds;
    }
    
    /**
     * Keeps non-null devices of supported types. Null or empty input gives an empty list.
     */
    private List<DeviceId> getDevIdsWithMTPerfData(DeviceId[] devices) {
        List<DeviceId> mtDevices = new ArrayList<DeviceId>();
        
        if (devices == null || devices.length == 0) {
        	return mtDevices;
        }
        
        for (DeviceId device : devices) {
            if (device != null && MTSupportedDevices.contains(device.getDeviceType())) {
                mtDevices.add(device);
            }
        }

        return mtDevices;
    }

    /**
     * The list is copied to an array before submission, so the task works on a fixed set of ids.
     */
    private Future<ComponentId[]> populateComponentIds(List<ComponentId> compIds, ExecutorService executor) {
        ComponentId[] componentIds = compIds.toArray(new ComponentId[]{});

        Future<ComponentId[]> future = executor.submit(() -> icds.populateComponentIds(componentIds));

        return future;
    }

    /**
     * A null result or the last page counts as exhausted.
     */
    private boolean isLegacyDataExhausted(PerfReportResult perfResult) {
        boolean isExhausted = false;
        if (perfResult == null || perfResult.isLast()) {
            isExhausted = true;
        }
        return isExhausted;
    }

    /**
     * Returns device key to a TreeMap of snapshot time in milliseconds to snapshot id. Empty input
     * gives an empty map without a query.
     */
    private Map<Integer, TreeMap<Long, Integer>> getDevicesSnaphotInfo(List<DeviceId> devices) {
        final String methodName = "getDeviceSnaphotTable";
        
        Map<Integer, TreeMap<Long, Integer>> snapTable = new HashMap<Integer, TreeMap<Long, Integer>>();
        
        if (devices != null && (!devices.isEmpty())) {
            // The descending order does not affect the result because the TreeMap sorts by time.
            String select = "select system_id , snapshot_time, snapshot_id from t_res_snapshot_metadata where system_id in ";
            String orderBy = " order by system_id, snapshot_time desc";
            // Device keys are ints joined with commas into the IN list.
            String ids  = devices.stream().map(d -> ((Integer)d.getDeviceKey()).toString()).collect(Collectors.joining(","));
            StringBuilder sql = new StringBuilder(select).append("(").append(ids).append(")").append(orderBy);

            try (DBConnection conn = PerfStatsUtils.getDBConnection(ils, 2, false);
                    DBPreparedStatement stmt = conn.prepareStatement(sql.toString());
                    DBResultSet rs = stmt.executeQuery();)
            {
                Integer deviceId;
                Timestamp snapTs;
                Integer snapId;
                Long snapTime;
                while(rs.next()) {
                    deviceId = rs.getInt(1);
                    snapTs = rs.getTimestamp(2);
                    snapId = rs.getInt(3);
                    // Snapshot times are kept as epoch milliseconds, the unit the report
                    // timestamps are compared in.
                    snapTime = new Long(snapTs.getTime());
                    // Two snapshots of one device at the same time keep the later row's id.
                    if (snapTable.containsKey(deviceId)) {
                        snapTable.get(deviceId).put(snapTime, snapId);
                    }
                    else {
                        TreeMap<Long, Integer> snapEntry = new TreeMap<Long, Integer>();
                        snapEntry.put(snapTime, snapId);
                        snapTable.put(deviceId, snapEntry);
                    }
                }
            } catch (SQLException e) {
                traceLogger.error(CLASSNAME, "getDeviceSnaphotTable", "SQLException while retrieving snaphot data form t_res ", e);
                throw new TPCServerException (new TPCMessage("HWNPM3002E", new String[0]), e);
            } 
        }
        return snapTable;
    }
    
    /**
     * Returns the ComponentId for a natural key, re-pointed to the snapshot in effect at
     * timestamp. Clones are cached per snapshot and component in ciMap and per snapshot and device
     * in diMap, so rows in the same snapshot share them. It returns null when there is no map or
     * no entry.
     */
    protected ComponentId getComponentId(String compNKey, long timestamp, Map<String, ComponentId> compIdMap,
    		Map<Integer, TreeMap<Long, Integer>> snapInfo, Map<Long, ComponentId> ciMap, Map<Long, DeviceId> diMap) {
    	ComponentId compId = null;
    	if (compNKey != null && compIdMap != null && (compId = compIdMap.get(compNKey)) != null) {
            // -1 means the device has no known snapshots or no snapshot info was given.
            int snapId = getSnapshot(compId.getDeviceId(), timestamp, snapInfo);
            if (snapId == -1) {
            	// no snapshot is known for the device, so return the component id as is
            	return compId;
            }
            int compKey = compId.getCompKey();
            int devId = compId.getDeviceId().getDeviceKey();
            // Packs the snapshot id into the high 32 bits. E.g. snapshot 3 and component 7 give 3
            // × 2^32 + 7.
            Long key1 = new Long((((long)snapId) << 32) | (compKey & 0xffffffffL));
            ComponentId cachedCompId = ciMap.get(key1);
            if (cachedCompId == null) {
                Long key2 = new Long((((long)snapId) << 32) | (devId & 0xffffffffL));
                DeviceId cachedDevId = diMap.get(key2);
                if (cachedDevId == null) {
                    // The clone keeps the DeviceId inside the shared nKey2CompId map from being
                    // changed by setSnapshotId.
                    cachedDevId = (DeviceId) compId.getDeviceId().clone();
                    cachedDevId.setSnapshotId(snapId);
                    diMap.put(key2, cachedDevId);
                }
                // The component is cloned too, so the entry in compIdMap keeps its original
                // DeviceId.
                cachedCompId = (ComponentId) compId.clone();
                cachedCompId.setDeviceId(cachedDevId);
                ciMap.put(key1, cachedCompId);
            }
            return cachedCompId;
    	}
    	return compId;
    }

    /**
     * Picks the latest snapshot strictly before timestamp, or the earliest when none precedes it.
     * E.g. with snapshots at 100 and 200, timestamps 150 and 200 pick 100, 50 picks 100 and 250
     * picks 200.
     */
    private int getSnapshot(DeviceId deviceId, Long timestamp, Map<Integer, TreeMap<Long, Integer>> snapInfo) {
        int snapId = -1;
        if (deviceId != null) {
            TreeMap<Long, Integer> devSnapInfo = null;
            if (snapInfo != null && (devSnapInfo = snapInfo.get(deviceId.getDeviceKey())) != null) {
                // headMap excludes the key itself, so a snapshot taken exactly at timestamp is not
                // chosen.
                SortedMap<Long, Integer> sMap = devSnapInfo.headMap(timestamp);
                Long snapTime = -1L;
                if (sMap == null || sMap.isEmpty()) {
                    // Falls back to the earliest snapshot for data older than all snapshots.
                    snapTime = devSnapInfo.firstKey();
                } else {
                    snapTime = devSnapInfo.headMap(timestamp).lastKey();
                }
                snapId = devSnapInfo.get(snapTime);
            }
        }
        return snapId;
    }

    /**
     * Levels 1 and 4 use the duration of the report's time range. Levels 2 and 3 use the level's
     * interval times the number of data points, and any other level gives -1.
     */
    private int getPerfFuncDataIntervalLength(short summLevel, IReportData rdata) {
        switch (summLevel) {
	        case 4:
            case 1:
                return rdata.getTimeRange().getDuration();
	        case 2:
	        case 3:
	        	// E.g. 3 daily data points give 86400 × 3 = 259200.
	        	return intervalLengths.get(summLevel) * (int) rdata.getMetricStats().getNumDataPoints();
            default:
                return -1;
        }
    }

	/**
	 * The component names in the report data are the natural keys, in order and including
	 * duplicates.
	 */
	protected List<String> getComponentKeysFromReporData(List<IReportData> results) {
		return results.stream().map(rd -> rd.getComponentName()).collect(Collectors.toList());
	}

    /**
     * Resolves the natural keys of one device to ComponentIds on the calling thread and always
     * enriches them through icds. It returns a single-entry map keyed by devUUID.
     */
    private Map<String, Map<String, ComponentId>> populateComponentForDevice(short sCompType, DeviceId devId, String devUUID, List<String> compNKeys) {
        Map<String, Map<String, ComponentId>> dev2CompNKey2CompId =  new HashMap<String, Map<String, ComponentId>>();
        
        try (DBConnection conn = PerfStatsUtils.getDBConnection(ils, 2, false);
                ) {
            
            // use the property retrievers to get the component ids from DB2
            PropertyRetrieverFactory prFactory = new PropertyRetrieverFactory();
            PropertyRetriever pr = prFactory.getPropertyRetriever(devId.getDeviceType());
            Map<String, Integer> cNkey2Id = pr.retrieveIdsFromComponentNaturalKeys(sCompType, compNKeys, devId.getDeviceKey(), conn);
            Map<String, ComponentId> compNkey2CompId = new HashMap<>();

            for (Map.Entry<String, Integer> cNkey2IdEntry : cNkey2Id.entrySet()) {
                compNkey2CompId.put(cNkey2IdEntry.getKey(), new ComponentId(devId, sCompType, cNkey2IdEntry.getValue(), null, null));
            }

            // The enriched ids are matched back to natural keys through their component key.
            ComponentId[] pcIds = icds.populateComponentIds(compNkey2CompId.values().toArray(new ComponentId[] {}));
            Map<Integer, String> id2cNkey = new HashMap<>();
            for (Map.Entry<String, Integer> cNkey2IdEntry : cNkey2Id.entrySet()) {
                id2cNkey.put(cNkey2IdEntry.getValue(), cNkey2IdEntry.getKey());
            }
            for (ComponentId cid : pcIds) {
                String cNkey = id2cNkey.get(cid.getCompKey());
                compNkey2CompId.put(cNkey, cid);
            }
            dev2CompNKey2CompId.put(devUUID, compNkey2CompId);
    } catch (SQLException e) {
            throw new TPCServerException(new TPCMessage("HWNPM3002E", new String[0]), e);
        }
        
        return dev2CompNKey2CompId;
    }

    /**
     * Orders rows by the number in one column. Integer values are converted to Double. When
     * ascending, smaller values and null values come first; otherwise larger values come first and
     * nulls last.
     */
    class IPerfDataColValComparator implements Comparator<IPerfData> {

        private int      colValPosition;
        private boolean ascending = true;

        public IPerfDataColValComparator(int colValPosition, boolean ascending) {
            this.colValPosition = colValPosition;
            this.ascending = ascending;
        }

        @Override
        public int compare(IPerfData o1, IPerfData o2) {
            
            Object[] colVals1 = o1.getColumnValues();
            Object[] colVals2 = o2.getColumnValues();
            Double val1;
            // Integer and Double are the two value types the formatters and merge store in
            // columns.
            if (colVals1[colValPosition] instanceof Integer) {
            	val1 = ((Integer)colVals1[colValPosition]).doubleValue();
            } else {
            	val1 = (Double)colVals1[colValPosition];
            }
            Double val2;
            if (colVals2[colValPosition] instanceof Integer) {
            	val2 = ((Integer)colVals2[colValPosition]).doubleValue();
            } else {
            	val2 = (Double)colVals2[colValPosition];
            }
            // The null checks come after the conversion, so a null column value reaches them as a
            // null Double.
            if (ascending) {
                // smaller (lesser) value is better
                if (val1 == null && val2 == null) {
                    return 0;
                }
                if (val2 == null) {
                    return 1;
                }
                if (val1 == null) {
                    return -1;
                }
                // Compares by the sign of the difference, so equal values return 0 and keep their
                // relative order under Collections.sort.
                return (val1 - val2 == 0) ? 0 : (val1 - val2 < 0) ? -1 : 1;
            }
            // greater value is better
            if (val1 == null && val2 == null) {
                return 0;
            }
            // When descending, a null second value puts the first row ahead of it.
            if (val2 == null) {
                return -1;
            }
            if (val1 == null) {
                return 1;
            }
            return (val1 - val2 == 0) ? 0 : (val1 - val2 > 0) ? -1 : 1;

        }
    }

    /**
     * Splits the rows at each gap timestamp and, within each segment, sets every row's interval to
     * the seconds since the previous row. The first row of a segment keeps its interval. E.g. rows
     * at 0, 300000 and 600000 ms with a gap at 450000 give the row at 300000 an interval of 300,
     * and the row at 600000 starts a new segment.
     */
    private void updatePerfDataInterval(TreeMap<Long, PdGenericData> gdByTimestamp, List<Long> gapsTimestamps) {

        TreeMap<Long, PdGenericData> currGd = gdByTimestamp;
        // The gap timestamps must be ascending for the segments to follow one another;
        // getGapMarkersTimestamps sorts them.
        for (Long gapTs : gapsTimestamps) {
            SortedMap<Long, PdGenericData> m = currGd.headMap(gapTs);
            Long prevTimestamp = -1L;
            for (Long timestamp : m.keySet()) {
                if (prevTimestamp != -1) {
                    m.get(timestamp).setIntervalLength(Math.toIntExact((timestamp - prevTimestamp) / 1000));
                }
                prevTimestamp = timestamp;
            }
            // tailMap includes the gap time itself, so a row exactly at a gap starts the next
            // segment.
            currGd = new TreeMap<Long, PdGenericData>(gdByTimestamp.tailMap(gapTs));
        }
        // Handles the last segment, which is the whole map when there are no gaps.
        Long prevTimestamp = -1L;
        for (Long timestamp : currGd.keySet()) {
            if (prevTimestamp != -1) {
                currGd.get(timestamp).setIntervalLength(Math.toIntExact((timestamp - prevTimestamp) / 1000));
            }
            prevTimestamp = timestamp;
        }
    }

    /**
     * Returns the start times of the first gap report's metrics, sorted ascending. It returns an
     * empty list when there is no gap report.
     */
    private List<Long> getGapMarkersTimestamps(List<IReportData> gapCompResults) {
       List<Long> gapTimestamps = new ArrayList<Long>();
       if (gapCompResults == null || gapCompResults.isEmpty()) {
           return gapTimestamps;
       }
       // Only the first gap report is read.
       List<IReportMetric> metrics = gapCompResults.get(0).getMetrics();
       if (metrics != null) {
           for (IReportMetric metric : metrics) {
               gapTimestamps.add(metric.getTimestamp().getStartTime());
           }
       }
       Collections.sort(gapTimestamps);
       return gapTimestamps;
    }


    /**
     * Any exception from the service becomes a TPCRemoteException with a fixed message.
     */
    public int getMaxHoursOfPerfDataAllSubsystems(int numOfHours) throws TPCRemoteException {
    	try {
			return getPerformanceReportService().getMaxHoursOfPerfDataAllSubsystems(numOfHours);
		} catch (Exception e) {
			throw new TPCRemoteException(new TPCMessage("HWNPM0650E", new String[0]));
		}
    }
    
    /**
     * Validate the inputs for requests.
     * 
     * @param summarizationType
     * @param componentType
     * @return
     */
    private InvalidParameterException validateRequest(short summarizationType, short componentType) {
        // Valid levels are 1 to 4, which are the keys of intervalLengths.
        if (summarizationType <= 0 || summarizationType > 4) {
            // invalid summarization type was specified
            TPCMessage errorMessage = MsgUtil.getMsg(600, 'E', new String[] { "1",
                        Short.toString(summarizationType), "summarizationType" });
            return new InvalidParameterException(1, errorMessage);
        }
    
        // Valid component types are 1 to 30.
        if (componentType <= 0 || componentType > 30) {
            // invalid component type was specified
            TPCMessage errorMessage = MsgUtil.getMsg(600, 'E', new String[] { "2", Short.toString(componentType), "componentType" });
            return new InvalidParameterException(1, errorMessage);
        }
        
        return null;
    }
    
    /**
     * Adds null checks for the id list and the activity time to the range checks. Both new
     * failures use exception code 3 and differ in the message arguments.
     */
    private InvalidParameterException validateRequest(short summarizationType, short componentType, Object[] idList, PerfActivityTime activityTime) {
        InvalidParameterException exception = validateRequest(summarizationType, componentType);
        if (exception != null) {
            return exception;
        } 
        // An empty list passes; only null is rejected.
        if (idList == null) {
            TPCMessage errorMessage = MsgUtil.getMsg(600, 'E', new String[] { "3", "null", "idList" });
            return new InvalidParameterException(3, errorMessage);
        }
        if (activityTime == null) {
            TPCMessage errorMessage = MsgUtil.getMsg(600, 'E', new String[] { "4", "null", "activityTime" });
            return new InvalidParameterException(3, errorMessage);
        }
        return null;
    }
}
