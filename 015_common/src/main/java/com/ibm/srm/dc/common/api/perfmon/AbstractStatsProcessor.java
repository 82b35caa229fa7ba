/*
 * Turns successive performance snapshots of a monitored system into per-interval deltas and keeps
 * the files that carry state between runs. processProtobufs and processStats take the previous
 * snapshot (the baseline) and the current one and call computeDeltasAndValidate. That method calls
 * the subclass's computeDeltas for each component and checks each result against
 * getReferenceObject and getValidationFailureAction, then both callers write the new baseline and
 * the delta. A properties file per system holds a first-collection flag and a gap marker; these
 * methods and saveDataCollectionResult read and update them, so flags written on one run steer how
 * later results are saved. loadLastCollcetedData supplies the baseline for processStats and marks
 * a first collection when there is none.
 */
package com.ibm.srm.dc.common.api.perfmon;

import com.google.common.io.Files;
import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.datamodel.ComponentDeltaResult;
import com.ibm.srm.dc.common.datamodel.PdPerfStatsData;
import com.ibm.srm.dc.common.datamodel.TopLevelSystemDeltaResult;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PerfDataInvalidException;
import com.ibm.srm.dc.common.util.ProbeUtil;
import com.ibm.srm.dc.common.util.StatsUtil;
import com.ibm.srm.utils.api.constants.ComponentConstants;
import com.ibm.srm.utils.api.constants.PropertyConstants;
import com.ibm.srm.utils.api.constants.ReturnCodes;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.Counter;
import com.ibm.srm.utils.api.datamodel.DataCollectionResult;
import com.ibm.srm.utils.api.datamodel.Metric;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.ITracer;

import io.protostuff.ProtobufException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abstract implementation for common operations needed by IStatsProcessors.
 */
public abstract class AbstractStatsProcessor implements IStatsProcessor, PropertyConstants {
    private static final String CLASS_NAME = AbstractStatsProcessor.class.getName();
    private ITracer tracer = null;
    /**
     * Set by processProtobufs from its context argument, or through setIStatsContext; stays null
     * until one of them runs.
     */
    private IStatsContext iStatsContext = null;
    
    /**
     * Counter value limits (2^31 - 1 and 2^48 - 1)
     */
    protected long lMaxLim32 = 2147483647L;
    protected long lMaxLim64 = 281474976710655L;

    /**
     * A null tracer is rejected with IllegalArgumentException, so every method may log without
     * checking it.
     */
    public AbstractStatsProcessor(ITracer tracer) {
        if (tracer == null) {
            throw new IllegalArgumentException();
        }
        this.tracer = tracer;
    }
  
    /**
     * Codes that getValidationFailureAction returns per component type. validatePerfData passes
     * IGNORE and DISC_ALL through and maps any other value to DISCARD. Only DISCARD makes
     * computeDeltasAndValidate queue a component for removal.
     */
    protected static final int VALID_FAIL_ACT_IGNORE = 1;
    protected static final int VALID_FAIL_ACT_DISCARD = 2;
    protected static final int VALID_FAIL_ACT_DISC_ALL = 3;

    /**
     * Error code carried by the exception for a null delta object, and logged when components are
     * discarded.
     */
    private static final int ERR_INVALID_SAMPS = 2124;
    private static final int ERR_INVALID_AGGS = 2125;

    /**
     * Process stats collected
     *
     * @param latestProtobufs  - Paths of the latest collected protobuf files
     * @param isc              - Current IStatsContext
     * @param topLevelSystemID - TopLevelSystemID
     * @param firstColl        - Informs if this is first collection or not
     */
    @Override
    public void processProtobufs(List<String> latestProtobufs, IStatsContext isc, TopLevelSystemID topLevelSystemID, Boolean firstColl) throws Exception {
        String METHOD = "processProtobufs";
        setIStatsContext(isc);
        // Baselines for each protobuf live in this per-device, per-system directory. The
        // properties file holding the first-collection and gap-marker flags is located separately.
        String statsDirPath = StatsUtil.getStatsDirPath(StatsUtil.getDataDirectory(isc), isc.getDeviceId().getDisplayName(), topLevelSystemID.getSystemUUID());
        String propsFileName = StatsUtil.getPropsFilePath(StatsUtil.getDataDirectory(isc), topLevelSystemID.getSystemUUID(), topLevelSystemID.getSystemType());

        File deviceDir = new File(statsDirPath);
        // Despite the name this is the properties file path, and whether it exists decides which
        // branch below runs.
        File propsDir = new File(propsFileName);

        // A missing properties file means no earlier state: create the baseline directory and
        // record a first collection with the gap marker set.
        if (!propsDir.exists()) {
            tracer.info(CLASS_NAME, METHOD, "Last data collection protobuf file doesn't existing. Creating a new protobuf directory" + statsDirPath);
            deviceDir.mkdirs();
            isc.setFirstCollection(true);
            StatsUtil.writeFirstDataCollectionProperty(propsFileName, true, tracer);
            StatsUtil.writeGapMarkerProperty(propsFileName, true, tracer);
        } else if (!deviceDir.isDirectory()) {
            tracer.info(CLASS_NAME, METHOD, "Last data collection protobuf file doesn't existing. Creating a new protobuf directory" + statsDirPath);
            deviceDir.delete();
            deviceDir.mkdirs();
            isc.setFirstCollection(true);
            StatsUtil.writeFirstDataCollectionProperty(propsFileName, true, tracer);
            StatsUtil.writeGapMarkerProperty(propsFileName, true, tracer);
        } else if (firstColl != null && firstColl) {
            StatsUtil.writeFirstDataCollectionProperty(propsFileName, false, tracer);
            StatsUtil.writeGapMarkerProperty(propsFileName, true, tracer);
        }

        if (propsDir.exists()) {
            // A null read means the flag was never recorded, so the caller's firstColl becomes
            // both the context value and the stored value.
            Boolean isCurrentCollFirstPM = StatsUtil.readFirstDataCollectionProperty(isc, topLevelSystemID, tracer);
            if (isCurrentCollFirstPM == null) {
                if (firstColl != null) {
                    tracer.info(CLASS_NAME, METHOD, "Last data collection does not existing. Marking this as first collection", topLevelSystemID);
                }
                isc.setFirstCollection(firstColl);
                StatsUtil.writeFirstDataCollectionProperty(propsFileName, firstColl, tracer);
            }
        }
        boolean isCountersExists = false;
        // With no input files only a first collection may proceed; otherwise the run fails with
        // NO_PERFORMANCE_DATA.
        if (latestProtobufs == null || latestProtobufs.size() == 0) {
            if (!isc.isFirstCollection()) {
                throw new PdcException("No performance protobuf files found", ReturnCodes.NO_PERFORMANCE_DATA.getRc());
            }
        } else {
            for (String protobufFile : latestProtobufs) {
                File file = new File(protobufFile);

                String protobufname = file.getName();
                // Each input's baseline has the same file name inside the baseline directory, so
                // inputs with equal names share one baseline.
                String lastFileName = statsDirPath.concat(File.separator).concat(protobufname);

                File lastFile = new File(lastFileName);
                if (lastFile.exists()) {
                    TopLevelSystem prevSystemStats = null;
                    // A baseline that cannot be read is logged and treated like an empty one, so
                    // the current file simply replaces it below.
                    try {
                        prevSystemStats = StatsUtil.readFromFile(lastFileName, tracer);
                    } catch (Throwable ex) {
                        tracer.error(CLASS_NAME, METHOD, "Error reading old stats file", lastFileName);
                    }
                    // Unlike the baseline read, a failure here is not caught and ends the whole
                    // call.
                    TopLevelSystem currSystemStats = StatsUtil.readFromFile(protobufFile, tracer);

                    //Check to see whether COunters Exists. If it doesn't exists. Throw an Error
                    if (currSystemStats != null && currSystemStats.getComponentsMap() != null && currSystemStats.getComponentsMap().size() > 0) {
                        // Only files that already had a baseline can set this flag; a file copied
                        // in as a new baseline in the else branch below never does.
                        isCountersExists = true;
                    }
                    // A delta needs a baseline with components; otherwise the current snapshot
                    // just becomes the new baseline.
                    if (prevSystemStats != null && prevSystemStats.getComponentsMap() != null && prevSystemStats.getComponentsMap().size() != 0) {
                        String limitCheckLienient = isc.getMiscProperty("limit_check_lienient");
                        tracer.debug(CLASS_NAME, METHOD, "Computing delta between current and previous data collection for device ", isc.getDeviceId().getInternalName(), "with LIMIT_CHECK_LIENIENT ", limitCheckLienient);
                        // Boolean.valueOf gives false for a missing property or any text other
                        // than "true", so by default components that fail validation are not
                        // removed from the delta.
                        TopLevelSystemDeltaResult deltaResult = computeDeltasAndValidate(prevSystemStats, currSystemStats, Boolean.valueOf(limitCheckLienient));
                        // Overwriting the baseline with the merged result makes the next run's
                        // delta start from this collection.
                        StatsUtil.writeToFile(deltaResult.getCurrentTopLevelSystem(), lastFileName, tracer);
                        String dir = isc.getWorkingDirectory();
                        // Deltas go to a delta subdirectory of the working directory, named after
                        // the input with a _delta suffix; for example, input a.pb gives
                        // delta/a.pb_delta.
                        String deltaDir = dir.concat(File.separator).concat("delta");
                        File deltaDirFile = new File(deltaDir);
                        if (!deltaDirFile.exists()) {
                           deltaDirFile.mkdirs();
                        }
                        String fileNameDelta = deltaDir.concat(File.separator).concat(protobufname).concat("_delta");
                        StatsUtil.writeToFile(deltaResult.getDeltaTopLevelSystem(), fileNameDelta, tracer);
                        if (deltaResult.getCurrentTopLevelSystem() != null) {
                            deltaResult.getCurrentTopLevelSystem().toBuilder().clear().build();
                        }
                        if (deltaResult.getDeltaTopLevelSystem() != null) {
                            deltaResult.getDeltaTopLevelSystem().toBuilder().clear().build();
                        }
                    } else {
                        StatsUtil.writeToFile(currSystemStats, lastFileName, tracer);
                    }
                } else {
                    // First sighting of this file name: the raw file is copied as the baseline and
                    // no delta is produced.
                    Files.copy(file, lastFile);
                }
            }
            // The check runs once after all files, using a flag that stays set once any file had
            // counters; a null firstColl is treated as not first.
            if (!isCountersExists) {
                if (!Boolean.TRUE.equals(firstColl)) {
                    throw new PdcException("No performance counters exists", ReturnCodes.STATS_UNAVAILABLE.getRc());
                }
            }
        }
    }

    /**
     * Process stats collected
     * @param systemStatsPrev - Previous device data
     * @param topLevelSystem - Current device data
     * @param isc - Current IStatsContext
     * @param firstColl - Informs if this is first collection or not
     * @return - TopLevelSystem
     */
    @Override
    public TopLevelSystem processStats(TopLevelSystem systemStatsPrev, TopLevelSystem topLevelSystem, IStatsContext isc, Boolean firstColl) throws Exception {
        String METHOD = "processStats";
        TopLevelSystem resultTopLevelSystem = null;
        TopLevelSystemDeltaResult deltaResult = null;
        String fileName = null;
        String propsFileName = null;
        try {
            // A VFID entry in the misc map selects per-fabric stats and properties paths, so each
            // fabric keeps its own baseline; the value is cast to int.
            if ((isc.getMiscMap() != null) && isc.getMiscMap().get("VFID") != null) {
                int fabricId = (int) isc.getMiscMap().get("VFID");
                fileName = StatsUtil.getStatsFilePath(StatsUtil.getDataDirectory(isc), topLevelSystem.getSystemID().getSystemUUID(), fabricId);
                propsFileName = StatsUtil.getPropsFilePath(StatsUtil.getDataDirectory(isc), topLevelSystem.getSystemID().getSystemUUID(), topLevelSystem.getSystemID().getSystemType(), fabricId);
            } else {
                fileName = StatsUtil.getStatsFilePath(StatsUtil.getDataDirectory(isc), topLevelSystem.getSystemID().getSystemUUID());
                propsFileName = StatsUtil.getPropsFilePath(StatsUtil.getDataDirectory(isc), topLevelSystem.getSystemID().getSystemUUID(), topLevelSystem.getSystemID().getSystemType());
            }

            // No usable baseline, so the current snapshot is stored as the baseline and no real
            // delta can be computed.
            if (systemStatsPrev == null || systemStatsPrev.getComponentsMap() == null || systemStatsPrev.getComponentsMap().size() == 0) {
                tracer.info(CLASS_NAME, METHOD, "Last data collection protobuf file doesn't exist. Creating a new protobuf file " + fileName);
                StatsUtil.writeToFile(topLevelSystem, fileName, tracer);

                //For device type 11, third party and vCenter devices no delta is returned
                //and the FirstDataCollection property is always written as false.
                if (isc.getDeviceId().getDeviceType() == 11
                        || ProbeUtil.isThirdPartyDevice(isc.getDeviceId().getDeviceType())
                        || ProbeUtil.isVCenterDevice(isc.getDeviceId().getDeviceType())) {
                    StatsUtil.writeFirstDataCollectionProperty(propsFileName, false, tracer);
                    return null;
                } else {
                    // Other devices record a first collection with the gap marker set and get back
                    // a system carrying only the system ID and no components.
                    StatsUtil.writeFirstDataCollectionProperty(propsFileName, true, tracer);
                    StatsUtil.writeGapMarkerProperty(propsFileName, true, tracer);

                    TopLevelSystem.Builder deltaTopLevelSystemBuilder = TopLevelSystem.newBuilder();
                    deltaTopLevelSystemBuilder.setSystemID(topLevelSystem.getSystemID());
                    resultTopLevelSystem = deltaTopLevelSystemBuilder.build();
                }
            } else {
                // Same property and same lenient default (false when absent) as in
                // processProtobufs.
                String limitCheckLienient = isc.getMiscProperty("limit_check_lienient");
                tracer.debug(CLASS_NAME, METHOD, "Computing delta between current and previous data collection for device ", isc.getDeviceId().getInternalName(), "with LIMIT_CHECK_LIENIENT ", limitCheckLienient);

                deltaResult = computeDeltasAndValidate(systemStatsPrev, topLevelSystem, Boolean.valueOf(limitCheckLienient));

                // The baseline is replaced by the merged result so the next call computes deltas
                // from this collection.
                StatsUtil.writeToFile(deltaResult.getCurrentTopLevelSystem(), fileName, tracer);

                // A caller-declared first collection that now has a baseline clears the stored
                // first-collection flag; the gap marker is left unchanged.
                if (firstColl != null && firstColl) {
                    StatsUtil.writeFirstDataCollectionProperty(propsFileName, false, tracer);
                }

                resultTopLevelSystem = deltaResult.getDeltaTopLevelSystem();

            }
        } catch (Exception e) {
            // Any failure, including from the file writes, is rethrown as a generic Exception with
            // the original as its cause.
            throw new Exception("Error in procesing protobuf Stats object", e);
        }
        return resultTopLevelSystem;
    }

    /**
     *Write DataCollectionResult to proto buff file
     *@param collectionResult - DataCollectionResult object
     *@param isc - IStatsContext Object
     */
    @Override
    public void saveDataCollectionResult(DataCollectionResult collectionResult, IStatsContext isc) throws Exception {
        String dir = isc.getWorkingDirectory();
        String fileNameDelta = null;
        TopLevelSystem topLevelSystem = collectionResult.getTopLevelSystem();
        // summary.properties in the working directory receives what createSummaryFile records for
        // this run.
        String summaryFilePath = dir.concat(File.separator).concat("summary.properties");
        String statsFile = StatsUtil.getStatsFilePath(isc);

        // A successful first collection writes no delta file in this branch, so the summary gets
        // null for the delta directory. A failed first collection falls through to the
        // device-specific branches.
        if (collectionResult.getResult().getStatus() == Result.Status.SUCCESS && isc.isFirstCollection()) {
            // For device type 27 the summary is written only when no VFID is present, so
            // per-fabric runs add no summary. The misc map must be non-null here.
            if (isc.getDeviceId().getDeviceType() == 27) {
                int fabricId = -1;
                if (isc.getMiscMap().get("VFID") != null) {
                    fabricId = (int) isc.getMiscMap().get("VFID");
                }
                if (fabricId == -1) {
                    StatsUtil.createSummaryFile(collectionResult, dir, summaryFilePath, null, statsFile, tracer);
                }
            } else {
                StatsUtil.createSummaryFile(collectionResult, dir, summaryFilePath, null, statsFile, tracer);
            }
        } else if (isc.getDeviceId().getDeviceType() == 11) {
            fileNameDelta = getElasticResultPath(isc, topLevelSystem);
            StatsUtil.writeToFile(collectionResult, fileNameDelta, tracer);
            StatsUtil.createElasticSummaryFile(collectionResult, dir, fileNameDelta.substring(0, fileNameDelta.lastIndexOf(File.separator)), statsFile, tracer);
        } else if (ComponentConstants.isPhysicalSwitchSystemType(isc.getDeviceId().getDeviceType())) {
            int fabricId = -1;
            if (isc.getMiscMap().get("VFID") != null) {
                fabricId = (int) isc.getMiscMap().get("VFID");
            }
            if (topLevelSystem != null) {
                fileNameDelta = StatsUtil.getSwitchDeltaFilePath(isc.getWorkingDirectory(), isc.getDeviceId().getInternalName(), topLevelSystem.getSystemID().getSystemUUID(), fabricId);
                StatsUtil.writeToFile(collectionResult, fileNameDelta, tracer);
            }

            if (fabricId == -1) {
                // If topLevelSystem is null, no delta file was written and no delta directory is
                // passed.
                StatsUtil.createSummaryFile(collectionResult, dir, summaryFilePath, fileNameDelta != null ? fileNameDelta.substring(0, fileNameDelta.lastIndexOf(File.separator)) : null, statsFile, tracer);
            }
        } else {
            // For all remaining devices the stored gap marker decides whether this saved result is
            // flagged as a first data collection.
            fileNameDelta = StatsUtil.getDeltaFilePath(isc.getWorkingDirectory(), isc.getDeviceId().getDisplayName(), topLevelSystem.getSystemID().getSystemUUID());
            String propsFileName = StatsUtil.getPropsFilePath(StatsUtil.getDataDirectory(isc), topLevelSystem.getSystemID().getSystemUUID(), topLevelSystem.getSystemID().getSystemType());
            boolean gapMarker = StatsUtil.readGapMarkerProperty(isc, topLevelSystem.getSystemID(), tracer);
            tracer.info(CLASS_NAME, "saveDataCollectionResult", "GapMarker value in " + propsFileName + " is " + gapMarker + " and isc.isFirstCollection()" + isc.isFirstCollection());
            // A gap marker left by an earlier run, seen on a collection that is not first, is
            // consumed here: it is cleared and only this saved file carries firstDataCollection
            // true. Example: processProtobufs with firstColl true sets the marker, the next
            // non-first save writes the flag and clears the marker, and later saves take the else
            // branch.
            if (gapMarker && !isc.isFirstCollection()) {
                StatsUtil.writeGapMarkerProperty(propsFileName, false, tracer);
                // The result is rebuilt with the flag set for this write, then rebuilt with it
                // cleared again.
                collectionResult = collectionResult.toBuilder().setFirstDataCollection(true).build();
                StatsUtil.writeToFile(collectionResult, fileNameDelta, tracer);
                // The summary below therefore receives the result with the flag false.
                collectionResult = collectionResult.toBuilder().setFirstDataCollection(false).build();
                tracer.info(CLASS_NAME, "saveDataCollectionResult", "First Data collection to be true is written in " + fileNameDelta);
            } else {
                StatsUtil.writeToFile(collectionResult, fileNameDelta, tracer);
            }
            // The delta directory passed to the summary is the delta file's parent, cut at the
            // last separator.
            StatsUtil.createSummaryFile(collectionResult, dir, summaryFilePath, fileNameDelta.substring(0, fileNameDelta.lastIndexOf(File.separator)), statsFile, tracer);
        }
    }

    /**
     * Return the counter value, -1 for a maximum or negative value and -100 for a missing counter
     *
     * @param counter
     * @return long
     */
    public long getCounterValue(Counter counter) {
        // -100 is the missing-counter sentinel that addCounter and addMetric skip with a warning.
        if (counter == null) {
            return -100;
        }
        // Mapping Long.MAX_VALUE to -1 lets addCounter store it back as Long.MAX_VALUE. Examples:
        // 500 returns 500, -7 returns -1, and null returns -100.
        if (counter.getValue() == Long.MAX_VALUE) {
            return -1;
        }
        // Negative values are treated like the maximum value
        if (counter.getValue() < 0) {
            return -1;
        }
        return counter.getValue();
    }

    /**
     * Add Metrics value to Protobuf Map
     *
     * @param metricValue      - Metric Value (Double)
     * @param metricType       - Metric Type Enum
     * @param timestamp        - Timestamp
     * @param componentBuilder - Component Builder
     */
    public void addMetric(Double metricValue, short metricType, long timestamp,
                          Component.Builder componentBuilder) {

        // metricValue must not be null, since these comparisons unbox it. -1 is stored as
        // 9223372036854776000.0, the double nearest Long.MAX_VALUE, matching the counter sentinel.
        // -100 stores nothing, and any other value, including 0, is stored as given.
        if (metricValue == -1) {
            componentBuilder.putMetrics(metricType, Metric.newBuilder()
                    .setMetricType(metricType).setValue(9223372036854776000.0)
                    .setTimestamp(timestamp).build());
        } else if (metricValue != -100) {
            componentBuilder.putMetrics(metricType, Metric.newBuilder()
                    .setMetricType(metricType).setValue(metricValue)
                    .setTimestamp(timestamp).build());
        } else {
            tracer.warning(CLASS_NAME, "addMetric", "metric value returned is null from storage device", componentBuilder.getComponentID().getNaturalKey(), metricType);
        }
    }
    
    /**
     * Add Counter value to Protobuf Map
     *
     * @param counterValue      - Counter Value (Long)
     * @param counterType       - Counter Type Enum
     * @param timestamp        - Timestamp
     * @param duration         - Duration
     * @param naturalKey       - Natural key of the component
     * @param componentBuilder - Component Builder
     */
    public void addCounter(long counterValue, short counterType,
    		long timestamp, long duration, String naturalKey, Component.Builder componentBuilder) {
    	
        // Reverses getCounterValue: -1 becomes Long.MAX_VALUE, -100 is skipped with a warning
        // naming naturalKey, and any other value such as 0 or 42 is stored with the given
        // timestamp and duration. Example: a raw counter of -7 passes through getCounterValue as
        // -1 and is stored as Long.MAX_VALUE.
        if (counterValue == -1) {
        	//max counter value
            componentBuilder.putCounters(counterType, Counter.newBuilder()
                .setCounterType(counterType).setValue(Long.MAX_VALUE)
                .setTimestamp(timestamp)
                .setDuration(duration).build());
        } else if (counterValue != -100) {       
        	componentBuilder.putCounters(counterType, Counter.newBuilder()
                    .setCounterType(counterType).setValue(counterValue)
                    .setTimestamp(timestamp).setDuration(duration).build());
        } else {
            tracer.warning(CLASS_NAME, "addCounter", "Counter value is returned null from storage device", naturalKey, counterType);
        }
        
    }

    /**
     * Compare Current component  with Previous. The delta is computed and the result
     * is updated in respective Performance object in the componentBuilder before returning
     *
     * @param prevComponent        - Previous Component
     * @param currentComponent       - Current Component
     * @param systemId  - ID of the top level system
     * @return ComponentDeltaResult - Result Object containing the current, previous and delta components results
     * @throws  Exception
     */
   
    public abstract ComponentDeltaResult computeDeltas(Component prevComponent, Component currentComponent, TopLevelSystemID systemId) throws Exception;

    /**
     * Supplies the limits that validatePerfData checks each component type's delta against through
     * isValid.
     */
    protected abstract PdPerfStatsData getReferenceObject(int compType);

    /**
     * Returns one of the VALID_FAIL_ACT codes, applied when a component type's delta fails
     * validation.
     */
    protected abstract int getValidationFailureAction(int compType);

    /**
     * Compare Current component with Previous. The delta is computed and the result
     * is updated in respective Performance object in the componentBuilder before returning
     * @param prevTopLevelSystem       - Previous TopLevelSystem
     * @param currTopLevelSystem       - Current TopLevelSystem
     * @param limitCheckLenient - Flag which indicates Whether Lenient Limit Check is Enabled or Not
     */
    @Override
    public TopLevelSystemDeltaResult computeDeltasAndValidate(TopLevelSystem prevTopLevelSystem,
    		TopLevelSystem currTopLevelSystem, Boolean limitCheckLenient) throws Exception {

        String METHOD = "computeDeltasAndValidate";
        String naturalKey = null;

        // Lookups go from the current map's keys into the previous map. Components found only in
        // the previous snapshot are never visited and stay unchanged in the baseline builder.
        Map<String, Component> prevComponentIter = prevTopLevelSystem.getComponentsMap();
        Iterator<Map.Entry<String, Component>> currComponentIter = currTopLevelSystem.getComponentsMap().entrySet().iterator();

        // Two builders are filled in step: the one seeded from the previous snapshot becomes the
        // new baseline, and the one seeded from the current snapshot becomes the delta system.
        TopLevelSystem.Builder prevTopLevelSystemBuilder =  prevTopLevelSystem.toBuilder();
        TopLevelSystem.Builder currTopLevelsystemBuilder = currTopLevelSystem.toBuilder();

        tracer.info(CLASS_NAME, METHOD, " Extracting individual component from the TopLevelSystem protobuf object with natural key "
                                          + prevTopLevelSystem.getSystemID().getNaturalKey() + " and timeStamps "
                                          + prevTopLevelSystem.getStartTimestamp() + " " +currTopLevelSystem.getStartTimestamp());

        tracer.info(CLASS_NAME, METHOD, "Previous collected component count: "
                + prevTopLevelSystemBuilder.getComponentsCount() + "Latest collected component count: " + currTopLevelsystemBuilder.getComponentsCount());

        // Holds only the latest component's validation result; each component's decision is made
        // inside the loop.
        int result = VALID_FAIL_ACT_IGNORE;
        ArrayList<String> removeCompNaturalKeys = new ArrayList<String>(); //keeps track of components which don't pass the validation

        while (currComponentIter.hasNext()) {
            Map.Entry<String, Component> currEntityValue = currComponentIter.next();
            String key = currEntityValue.getKey();
            Component currComponent = currEntityValue.getValue();
            Component prevComponent = prevComponentIter.get(key);

            // A new component joins the baseline. Because the current builder already holds it, it
            // also appears in the delta output with its raw values.
            if (currComponent != null && prevComponent == null) {
                tracer.info(CLASS_NAME, METHOD, "Performance data for a new element was received " + key);
                prevTopLevelSystemBuilder.putComponents(key, currComponent);
            } else if (currComponent == null && prevComponent != null) {
                tracer.info(CLASS_NAME, METHOD, "Expected performance data was not received for element " + key);
                prevTopLevelSystemBuilder.removeComponents(key);
            } else if (currComponent != null && prevComponent != null) {

                // If either side has no counters no delta is possible. The component is dropped
                // from the baseline, while the current builder keeps its raw entry because of the
                // continue.
                if (currComponent.getCountersMap() == null || currComponent.getCountersMap().size() == 0
                        || prevComponent.getCountersMap() == null || prevComponent.getCountersMap().size() == 0) {

                    prevTopLevelSystemBuilder.removeComponents(key);
                    tracer.info(CLASS_NAME, METHOD, "Expected performance data was not received for element " + key);
                    continue;
                } else {
                    tracer.debug(CLASS_NAME, METHOD, "Computing Delta for component " + key);
                    // The subclass computes the delta using the previous system's ID. Validation
                    // follows, and a null delta performance object aborts the whole call with
                    // PerfDataInvalidException.
                    ComponentDeltaResult componentDelta1 = computeDeltas(prevComponent, currComponent, prevTopLevelSystem.getSystemID());
                    tracer.debug(CLASS_NAME, METHOD, "Validating Component with Natural Key  " + componentDelta1.getDeltaComponent().getComponentID().getNaturalKey());
                    result = validatePerfData(componentDelta1);

                    naturalKey = componentDelta1.getCurrentComponent().getComponentID().getNaturalKey();

                    // Only DISCARD queues removal, by the component's natural key; the component
                    // is still merged below either way.
                    if (result == VALID_FAIL_ACT_DISCARD) {
                        removeCompNaturalKeys.add(naturalKey);
                    }
                    if (componentDelta1 != null) {
                        // The baseline gets the subclass's current component and the delta system
                        // gets its delta component, both under the same key.
                        prevTopLevelSystemBuilder.putComponents(key, componentDelta1.getCurrentComponent()).build();
                        currTopLevelsystemBuilder.putComponents(key, componentDelta1.getDeltaComponent()).build();
                    }
                }
            }
        }
        //Remove invalid components if lenient LIMIT CHECK is enabled

        tracer.debug(CLASS_NAME, METHOD, "LIMIT CHECK", String.valueOf(limitCheckLenient));

        // limitCheckLenient must not be null, since it is unboxed here. With it false, components
        // that failed validation stay in the delta output and nothing is logged.
        if (limitCheckLenient && removeCompNaturalKeys.size() > 0) {
            for (String removeKey : removeCompNaturalKeys) {
                currTopLevelsystemBuilder.removeComponents(removeKey);
            }
            tracer.info(CLASS_NAME, METHOD, String.valueOf(ERR_INVALID_SAMPS), "Discarded Components: " + removeCompNaturalKeys.toString());
        }
        // The baseline takes the current collection's start and end times, so the next delta
        // measures from this collection.
        prevTopLevelSystemBuilder.setStartTimestamp(currTopLevelsystemBuilder.getStartTimestamp());
        prevTopLevelSystemBuilder.setEndTimestamp(currTopLevelsystemBuilder.getEndTimestamp());
        // The first argument is the built delta system and the second is the new baseline.
        TopLevelSystemDeltaResult result1 = new TopLevelSystemDeltaResult(currTopLevelsystemBuilder.build(), prevTopLevelSystemBuilder.build());
        return result1;
    }

    /**
     * Validate Performance Data
     * @param componentDelta
     * @return int
     * @throws PerfDataInvalidException PerfDataInvalidException
     */
    private int validatePerfData(ComponentDeltaResult componentDelta) throws PerfDataInvalidException {
    	PdPerfStatsData perfStatsData = componentDelta.getDeltaPerfStatsData();
        int componentType = componentDelta.getCurrentComponent().getComponentID().getComponentType();
        PdPerfStatsData referencePerfStatData = getReferenceObject(componentType);
        int iAction = getValidationFailureAction(componentType);
        int result = 0;

        // A missing delta object is an error for every component type and stops delta computation
        // for the whole system.
        if (perfStatsData == null)
            throw new PerfDataInvalidException(1, ERR_INVALID_SAMPS, new String[]{"Delta Performance object is null"});


        // 0 means the delta passed the reference checks; the caller treats 0 like IGNORE and keeps
        // the component.
        if (perfStatsData != null && perfStatsData.isValid(referencePerfStatData)) {
            result = 0;
        } else if (perfStatsData != null) {
            // On failure the configured action is passed back for IGNORE and DISC_ALL; any other
            // value, including an unknown one, becomes DISCARD.
            if (iAction == VALID_FAIL_ACT_IGNORE) {
                result = VALID_FAIL_ACT_IGNORE;
            } else if (iAction == VALID_FAIL_ACT_DISC_ALL) {
                result = VALID_FAIL_ACT_DISC_ALL;
            } else {
                result = VALID_FAIL_ACT_DISCARD;
            }
        }
        return result;
    }

    @Override
    public TopLevelSystem loadLastCollcetedData(IStatsContext isc, TopLevelSystemID topLevelId) throws Exception {
        TopLevelSystem systemStats = null;
        String fileName = null;
        // Same VFID-based choice of baseline path as processStats, so both read and write the same
        // file.
        if ((isc.getMiscMap() != null) && isc.getMiscMap().get("VFID") != null) {
            int fabricId = (int) isc.getMiscMap().get("VFID");
            fileName = StatsUtil.getStatsFilePath(StatsUtil.getDataDirectory(isc), topLevelId.getSystemUUID(), fabricId);
        } else {
            fileName = StatsUtil.getStatsFilePath(StatsUtil.getDataDirectory(isc), topLevelId.getSystemUUID());
        }
        File file = new File(fileName);
        // An unparsable baseline is deleted before the ProtobufException is rethrown, so the next
        // call finds no file, marks a first collection and starts over. Other exceptions leave the
        // file in place.
        if (file.exists()) {
            try {
                systemStats = StatsUtil.readFromFile(fileName, tracer);
            }
            catch (ProtobufException pe) {
                tracer.error(CLASS_NAME, "loadLastCollcetedData", "Unable to parse last collected file " + fileName, pe);
                boolean deleted = file.delete();
                if(deleted) {
                    tracer.warning(CLASS_NAME, "loadLastCollcetedData", "Successfully deleted last collected file", fileName);
                } else {
                    tracer.warning(CLASS_NAME, "loadLastCollcetedData", "Unable to delete last collected file", fileName);
                }
                throw pe; 
            }
        } else {
            // No baseline file means a first collection; the null returned is handled by
            // processStats, which stores the current snapshot.
            isc.setFirstCollection(true);
        }
        return systemStats;
    }

    private String getElasticResultPath(IStatsContext isc, TopLevelSystem topLevelSystem) {
        // Uses the timestamp of whichever component the map iterator yields first, or 0 when there
        // are none. It names the output directory; for example, 12345 gives <working
        // directory>/12345_delta.
        long timeStamp = 0;
        if (topLevelSystem != null && topLevelSystem.getComponentsMap() != null && topLevelSystem.getComponentsMap().size() > 0) {
            Iterator<Map.Entry<String, Component>> componentIter =
                    topLevelSystem.getComponentsMap().entrySet().iterator();
            if (componentIter.hasNext()) {
                Map.Entry<String, Component> entityValue = componentIter.next();
                Component component = entityValue.getValue();
                timeStamp = StatsUtil.getTimeStamp(component);
            }
        }
        String latestDir =  isc.getWorkingDirectory().concat(File.separator).concat(Long.toString(timeStamp)).concat("_").concat("delta");
        File protoDirFile = new File(latestDir);
        // mkdir creates only the last level, so the working directory must already exist.
        if (!protoDirFile.exists()) {
            protoDirFile.mkdir();
        }

        // The file name needs the system UUID, so topLevelSystem must be non-null here. The result
        // is <directory>/<display name>_<uuid>_result_delta.
        String fileprefix = isc.getDeviceId().getDisplayName();
        String fileName = latestDir.concat(File.separator).concat(fileprefix).concat("_").concat(topLevelSystem.getSystemID()
                .getSystemUUID()).concat("_result").concat("_delta");
        return fileName;
    }

    /**
     * Return the IStatsContext
     * @return IStatsContext
     */
    public IStatsContext getIStatsContext() {
        return iStatsContext;
    }

    /**
     * Set the IStatsContext
     * @param iStatsContext
     */
    public void setIStatsContext(IStatsContext iStatsContext) {
        this.iStatsContext = iStatsContext;
    }

}
