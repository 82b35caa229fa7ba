/*
 * Runs one performance-data collection cycle for a device and hands the outcome to an
 * IStatsProcessor as DataCollectionResult records. collectAndProcessData drives the cycle. It
 * decides whether the run is a first collection, using a properties file or the age of the stored
 * stats file. It calls the subclass hooks initializeDataCollection and collectData, then converts
 * the returned PdcResult into TopLevelSystem objects along one device-specific path: protobuf
 * split, per-timestamp splitting for device type 11, switch splitting, processVCenterStat,
 * third-party, or processing against previously stored stats. The context field is shared state:
 * each run sets it and saveElasticDataResult reads it. On failure the code writes first-collection
 * and gap markers to the device properties file so the next run starts a new baseline.
 */
package com.ibm.srm.dc.common.api.perfmon;

import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.datamodel.DeviceId;
import com.ibm.srm.dc.common.datamodel.PdPerfStatsData;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.perf.PdcResult;
import com.ibm.srm.dc.common.perf.PerfTimestamp;
import com.ibm.srm.dc.common.util.ProbeUtil;
import com.ibm.srm.dc.common.util.StatsUtil;
import com.ibm.srm.utils.api.constants.ComponentConstants;
import com.ibm.srm.utils.api.constants.Constants;
import com.ibm.srm.utils.api.constants.ReturnCodes;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.DataCollectionResult;
import com.ibm.srm.utils.api.datamodel.DataCollectionType;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.profiling.CsvProfileHelper;
import com.ibm.srm.utils.logging.profiling.ProfileHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Abstract base class to be used by all the collectors.
 */
public abstract class AbstractStatsCollector implements IStatsCollector {
    /**
     * Class name passed as the first argument of every tracer call here.
     */
    private static final String CLS = AbstractStatsCollector.class.getName();
    /**
     * Fixed at construction and used to build the TopLevelSystemID and to feed the conversion
     * hooks, while the device-type checks read the context's own DeviceId instead.
     */
    private DeviceId deviceId;

    /**
     * Simple Tracer
     */
    private ITracer tracer;

    /**
     * Profile Tracer
     */
    private ITracer profileTracer;

    /**
     * ProfileHelper
     */
    private ProfileHelper profileHelper;

    /*
     * Context of the Project 
     */
    private IStatsContext isc;

    /*
     * Creates the collector for the given device
     */
    public AbstractStatsCollector(DeviceId deviceId, ITracer tracer) {
        this.tracer = tracer;
        this.deviceId = deviceId;
        // The profile tracer can be null, and the next line treats null as profiling disabled.
        profileTracer = StatsUtil.getProfileLoggerEP();
        boolean profileEnabled = (profileTracer != null) ? profileTracer.isProfileEnabled(): false;
        if(profileEnabled) {
            // profileHelper exists only when profiling is enabled; every profiling call checks it
            // for null, and pathSplit is filled under the same condition, so the two stay in step.
            profileHelper = new CsvProfileHelper(profileTracer);
        }
    }

    /**
     * Returns whatever setContext or collectAndProcessData stored last; null before either has
     * run.
     */
    protected IStatsContext getContext()
    {
        return isc;
    }

    /*
     * Sets the context from AbstractStatsGroup
     * @param isc :IStatsContext implementation 
     */
    public void setContext(IStatsContext isc)
    {
        // collectAndProcessData overwrites this field on every run, so the most recent assignment
        // wins.
        this.isc = isc; 
    }

    /*
     * Collects and saves the statistics
     *
     */
    @Override
    public void collectAndProcessData(IStatsContext isc) throws PdcException
    {
        // Label passed to tracer and profile calls; this spelling is what appears in log and
        // profile entries.
        final String METHOD = "collectAndprocessData";
        // Stored in the field because saveElasticDataResult reads the field rather than a
        // parameter, so it must see this run's context.
        this.isc = isc;

        // These stay 0 or null if an exception occurs before they are assigned; the catch block
        // tests collectionStartTime == 0 to decide how to build the error time window.
        long collectionStartTime = 0;
        long collectionEndTime = 0;
        long collectionDuration = 0;
        long datacollectorTimestamp = 0;
        String deviceTimeZone = null;
        //PERFORMANCE TYPE
        DataCollectionResult.Builder dataCollectionResultBuilder = DataCollectionResult.newBuilder();
        // Filled only by processElasticStats for device type 11; for every other type it stays
        // empty, and the finally block reads it only after a successful type 11 run.
        Map<Long,DataCollectionResult.Builder> dataCollectionResult = new HashMap<Long,DataCollectionResult.Builder>();
        dataCollectionResultBuilder.setDataCollectionType(DataCollectionType.PERFORMANCE);

        // Obtained before the try block so the finally block can still save a result with it after
        // a failure.
        IStatsProcessor statsProcessor = getStatsProcessor();

        // always initialize Result object in DCR
        Result.Builder resultBuilder = Result.newBuilder();
        // The REQUEST_ID misc property becomes the task id of the single result, whether it ends
        // as SUCCESS or ERROR.
        resultBuilder.setTaskUUID(isc.getMiscProperty("REQUEST_ID"));

        // Built from the constructor's deviceId; its system type, not the context's device type,
        // decides the switch handling in the catch block.
        TopLevelSystemID topLevelSystemID = StatsUtil.createTopLevelSystemID(deviceId);
        PdcResult result = null;
        TopLevelSystem deltaTopLevelSystem = null;
        String pathSplit[] = null;
        // Defaults to true. It is overwritten from the properties file or by the
        // last-collection-time checks below, and is then passed as the first-collection flag to
        // processProtobufs and processStats.
        Boolean firstColl = true;

        try
        {
            // Physical switches skip this read because processSwitchStat reads the flag again for
            // each logical or physical switch id it derives.
            if( !(ComponentConstants.isPhysicalSwitchSystemType(isc.getDeviceId().getDeviceType())))
            {
                // The read may return null, which the next test treats as not a first collection.
                firstColl = StatsUtil.readFirstDataCollectionProperty(isc, topLevelSystemID, tracer);
                if(firstColl != null && firstColl == true)
                {
                    dataCollectionResultBuilder.setFirstDataCollection(true);
                    isc.setFirstCollection(true);
                }
            }
            tracer.info(CLS, METHOD, "Profiler Status", new Object[]{String.valueOf(profileTracer != null && profileTracer.isProfileEnabled())});
            if(profileHelper != null)
            {
                profileHelper.start();
                // String.split takes a regular expression, so a backslash separator is doubled to
                // match literally; a forward slash passes through unchanged.
                String splitter = File.separator.replace("\\", "\\\\");
                // Only the last element, the working directory's final path segment, is used, as
                // the first field of every profile record.
                pathSplit=isc.getWorkingDirectory().split(splitter);
            }

            // XIV, Third Party and vCenter DC
            if(Constants.isXIVBasedStorageSystemType(isc.getDeviceId().getDeviceType()) ||
               ProbeUtil.isThirdPartyDevice(isc.getDeviceId().getDeviceType()) ||
               ProbeUtil.isVCenterDevice(isc.getDeviceId().getDeviceType()))
            {
                // For the device types matched here the run skips the last-collection-time checks,
                // the time-difference recording, writeResult and the collection-time profile
                // record.
                initializeDataCollection(isc);
                result = collectData(isc);
                // Duration comes from the misc properties dc_end_time and dc_start_time, which
                // must hold decimal numbers after collectData returns; a missing or non-numeric
                // value makes Long.valueOf throw, sending the run to the error path.
                collectionDuration= Long.valueOf(isc.getMiscProperty("dc_end_time")) - Long.valueOf(isc.getMiscProperty("dc_start_time"));
            }
            else{
                // checking whether DC-Stats time is in sync
                if(isc.getDeviceId().getDeviceType() == 11 )
                {
                    // Zero means no stored stats file or a file with no components; see
                    // getLastDataCollectionTime.
                    long lastCollectionTime = getLastDataCollectionTime(isc, topLevelSystemID);
                    if(lastCollectionTime == 0)
                    {
                        // A null last time makes processElasticStats start from 0, so the first
                        // timestamp group is flagged as a first collection.
                        isc.setLastCollectionTime(null);
                        dataCollectionResultBuilder.setFirstDataCollection(true);
                        firstColl = true;
                    }
                    else {
                        PerfTimestamp[] lastDataCollectiontimestamp = {new PerfTimestamp(lastCollectionTime,0)};
                        isc.setLastCollectionTime(lastDataCollectiontimestamp);
                        tracer.info(CLS, METHOD, "Last DataCollection Time", new Object[]{lastDataCollectiontimestamp[0]});
                    }
                }
                // For these storage types a missing stored timestamp yields a zero PerfTimestamp
                // in the context (not null) and a first-collection run; otherwise
                // resetLastCollectionTime decides whether the stored timestamp is too old to use.
                if (Constants.isSVCBasedStorageSystemType(isc.getDeviceId().getDeviceType()) || Constants.isSMISBasedStorageSystemType(isc.getDeviceId().getDeviceType())) 
                {

                    long lastCollectionTime = getLastDataCollectionTime(isc, topLevelSystemID);
                    if(lastCollectionTime == 0)
                    {
                    	PerfTimestamp[] lastDataCollectiontimestamp = {new PerfTimestamp(lastCollectionTime,0)};
                    	isc.setLastCollectionTime(lastDataCollectiontimestamp);
                    	isc.setFirstCollection(true);
                    	dataCollectionResultBuilder.setFirstDataCollection(true);
                    	firstColl = true;
                    }
                    else {
                        PerfTimestamp[] lastDataCollectiontimestamp = {new PerfTimestamp(lastCollectionTime,0)};

                        // When the stored timestamp is stale, resetLastCollectionTime has already
                        // put a zero timestamp in the context and written the gap markers; this
                        // branch also flags the run as first and cleans the device stats
                        // directory.
                        if (resetLastCollectionTime(lastDataCollectiontimestamp[0], isc, topLevelSystemID))
                        {
                        	dataCollectionResultBuilder.setFirstDataCollection(true);
                            isc.setFirstCollection(true);
                            firstColl = true;
                            String dataDir = StatsUtil.getStatsDirPath(StatsUtil.getDataDirectory(isc), isc
                                    .getDeviceId().getDisplayName(), topLevelSystemID.getSystemUUID());
                            StatsUtil.cleanupDataDirectory(dataDir, topLevelSystemID.getSystemUUID());
                        }
                        else
                        {
                        	// Only a timestamp that passed the staleness check reaches the
                        	// context.
                        	isc.setLastCollectionTime(lastDataCollectiontimestamp);
                        	tracer.info(CLS, METHOD, "Last DataCollection Time", new Object[]{lastDataCollectiontimestamp[0]});
                        }
                    }
                }
                // initializeDataCollection always runs immediately before collectData on both
                // paths.
                initializeDataCollection(isc);
                // The collector's wall clock just before collectData serves both as the base of
                // the measured duration and as the collector side of the clock comparison below.
                datacollectorTimestamp = System.currentTimeMillis();
                result = collectData(isc);
                collectionDuration=  System.currentTimeMillis() - datacollectorTimestamp;
                long dcDeviceTimeDiff = 0;

                // A positive difference means the collector clock is ahead of the device's end
                // timestamp.
                if (getEndTimestamp() != null) {
                    long deviceTime = getEndTimestamp().getTimeInMillis();
                    dcDeviceTimeDiff = datacollectorTimestamp - deviceTime;
                    // Differences smaller than one interval are treated as no skew. Example:
                    // interval 300 s gives a 300000 ms threshold; a difference of 120000 ms is
                    // stored as 0, while 400000 ms is stored unchanged.
                    if(Math.abs(dcDeviceTimeDiff) < (isc.getIntervalLength() * 1000))
                    {
                        dcDeviceTimeDiff = 0;
                    }
                    tracer.info(CLS, METHOD, "There is a difference of " +  dcDeviceTimeDiff + " ms between DC and device", new Object[]{});
                    // Written even when zeroed, so an earlier skew value is replaced once the
                    // clocks agree within one interval.
                    writeDcToDeviceTimeDiff(topLevelSystemID, isc,dcDeviceTimeDiff );
                }

                // The raw result is dumped to the output file when the enableAutomation misc
                // property is true or debug tracing is on.
                boolean opType = isAutomationPropertyEnabled(isc) || tracer.isDebugEnabled();
                if (opType)
                {
                    writeResult(isc, result);
                }
                //profiling - data collection time
                if(profileHelper != null){
                    // When profiling is enabled, getAgentIds() must have at least one element,
                    // here and in the other two profile records.
                    profileLogs(METHOD, "Data Collection Time", String.valueOf(pathSplit[pathSplit.length-1]), isc.getDeviceId().getInternalName(),isc.getDeviceId().getDisplayName(), isc.getAgentIds()[0], "");
                }
            }

            // Context times are updated only when the device supplies a start timestamp.
            if(getStartTimestamp() != null)
            {
                collectionStartTime = getStartTimestamp().getTimeInMillis();
                // Device type 3 takes its end time from the device's end timestamp, which must
                // then be non-null; other types add the measured duration. Example: start 1000000
                // and duration 45000 give an end of 1045000.
                if (isc.getDeviceId().getDeviceType() == 3) {
                    collectionEndTime = getEndTimestamp().getTimeInMillis();
                }
                else
                    collectionEndTime=getStartTimestamp().getTimeInMillis() + collectionDuration;
                isc.setCollectionStartTime(collectionStartTime);
                isc.setCollectionEndTime(collectionEndTime);
            }
            //profiling - collection start time
            if(profileHelper != null){
                profileLogs(METHOD, "Data Collection Start Time", String.valueOf(pathSplit[pathSplit.length-1]), isc.getDeviceId().getInternalName(),isc.getDeviceId().getDisplayName(), isc.getAgentIds()[0], String.valueOf(collectionStartTime));
            }

            // Collect the device time zone once
            deviceTimeZone = getTimezone();
            // A null timezone leaves the value already in the context untouched.
            if(deviceTimeZone != null) {
                isc.setDeviceTimezone(deviceTimeZone);
            }

            // In the protobuf-split path the processor receives file names from
            // convertDataToProtobuf, and the result gets a TopLevelSystem with only id, times and
            // timezone, no components.
            if (StatsUtil.isDeviceProtobufSplitEnabled(isc.getDeviceId().getDeviceType())) { // Split the protobuf files

                List<String> latestProtobufs = convertDataToProtobuf(deviceId, result);
                statsProcessor.processProtobufs(latestProtobufs, isc, topLevelSystemID, firstColl);
                TopLevelSystem.Builder topLevelSystemBuilder = TopLevelSystem.newBuilder();
                topLevelSystemBuilder.setSystemID(topLevelSystemID)
                        .setStartTimestamp(isc.getCollectionStartTime())
                        .setEndTimestamp(isc.getCollectionEndTime())
                        .setTimeZone(isc.getDeviceTimezone());
                dataCollectionResultBuilder.setTopLevelSystem(topLevelSystemBuilder.build());
            } else if (isc.getDeviceId().getDeviceType() == 11) // Elastic Storage split to multiple data collection.
            {
                // The stats array returned here is not used; convertStatsToTopLevelSystems must be
                // overridden to return a TreeMap, because processElasticStats casts the map to
                // TreeMap.
                convertDataToStats(deviceId, result);
                Map<Long, TopLevelSystem> topLevelSystems = convertStatsToTopLevelSystems();
                dataCollectionResult= processElasticStats(topLevelSystems,statsProcessor,isc,collectionDuration,firstColl );

                // The map is cleared once its entries have been copied into per-timestamp results.
                if(topLevelSystems !=null ) {topLevelSystems.clear();}
            }

            else if (ComponentConstants.isPhysicalSwitchSystemType(isc.getDeviceId().getDeviceType())) { // Physical switch devices
                // processSwitchStat saves its own results, which is why the finally block skips
                // saving for physical switch types.
                processSwitchStat(dataCollectionResultBuilder, deviceId, result, topLevelSystemID, isc, statsProcessor, resultBuilder);

            }
            else if (ProbeUtil.isVCenterDevice(isc.getDeviceId().getDeviceType())) {
                processVCenterStat(dataCollectionResultBuilder, deviceId, result, topLevelSystemID, isc, statsProcessor, resultBuilder);
                // After a first collection has been processed, the properties file is switched
                // back to not-first so the next run is handled as a follow-up; a write error is
                // only logged.
                if(firstColl != null && firstColl)
                {
                    String propsFileName = StatsUtil.getPropsFilePath(StatsUtil.getDataDirectory(isc), topLevelSystemID.getSystemUUID(), isc.getDeviceId().getDeviceType());
                    try
                    {
                        StatsUtil.writeFirstDataCollectionProperty(propsFileName, false, tracer);
                    }
                    catch(IOException e1)
                    {
                        tracer.error(CLS, METHOD, "Unable to reset the Vcenter first PM collection ", new Object[]{ propsFileName, e1});
                    }
                }
            }
            else // All devices excluding switch, vcenter, elastic
            {

                // General path: convert the raw result to stats, build one TopLevelSystem, and
                // stamp it with the context's times and timezone.
                PdPerfStatsData[] statsArray = convertDataToStats(deviceId, result);
                TopLevelSystem systemStatsCurr = convertStatsToTopLevelSystem(statsArray, topLevelSystemID);
                TopLevelSystem.Builder topLevelSystemBuilder = systemStatsCurr.toBuilder();
                topLevelSystemBuilder.setStartTimestamp(isc.getCollectionStartTime())
                    .setEndTimestamp(isc.getCollectionEndTime())
                    .setTimeZone(isc.getDeviceTimezone());
                // CHECK FOR EMPTY STATS BEFORE PROCESSING THE DELTA STATS
                if (systemStatsCurr == null || (systemStatsCurr != null && systemStatsCurr.getComponentsMap() != null && systemStatsCurr.getComponentsMap().size() >= 1))
                {
                    // Third-party devices overwrite the context times with the device's own start
                    // and end timestamps (no duration arithmetic) and re-read the timezone before
                    // processEMCNetAppPureStats.
                    if(ProbeUtil.isThirdPartyDevice(isc.getDeviceId().getDeviceType())) { // EMC, Netapp and Pure storage
                        isc.setCollectionStartTime(getStartTimestamp().getTimeInMillis());
                        isc.setCollectionEndTime(getEndTimestamp().getTimeInMillis());
                        isc.setDeviceTimezone(getTimezone());
                        processEMCNetAppPureStats(systemStatsCurr,statsProcessor,isc,dataCollectionResultBuilder);
                    }

                    else {
                        // Other devices load the previously stored system and let processStats
                        // combine it with the current one; a null return leaves the result without
                        // a TopLevelSystem.
                        TopLevelSystem systemStatsPrev = statsProcessor.loadLastCollcetedData(isc, topLevelSystemID);
                        deltaTopLevelSystem = statsProcessor.processStats(systemStatsPrev, topLevelSystemBuilder
                            .build(), isc, firstColl);
                        if(deltaTopLevelSystem != null) {
                            dataCollectionResultBuilder.setTopLevelSystem(deltaTopLevelSystem);
                        }
                    }
                }
                else
                {
                    throw new PdcException("Current stats object is empty", ReturnCodes.INVALID_STATS.getRc());
                }
            }
            // Reached only when no exception was thrown on any path above.
            resultBuilder.setStatus(Result.Status.SUCCESS);
            dataCollectionResultBuilder.setResult(resultBuilder);
        }
        catch(Exception e){
            // The device type here comes from the TopLevelSystemID built from the constructor's
            // deviceId, not from the context.
            short deviceType = topLevelSystemID.getSystemType();
            String propsFileName="";

            // Non-switch failures produce an error result with a TopLevelSystem that has no
            // components, mark the gap, clean the stats directory, and rethrow. The finally block
            // still saves this error result before the exception leaves the method.
            if (!ComponentConstants.isSwitchSystemType(deviceType)) {

                TopLevelSystem.Builder topLevelSystemBuilder = TopLevelSystem
                    .newBuilder();
                // When no start time was recorded, the window becomes [now minus duration, now];
                // if collectData itself failed the duration is 0, giving start equal to end. No
                // timezone is set in this case.
                if(collectionStartTime == 0)
                {
                    long currentTime=System.currentTimeMillis();
                    collectionStartTime = currentTime - collectionDuration;
                    collectionEndTime = currentTime;
                    topLevelSystemBuilder.setSystemID(topLevelSystemID)
                        .setStartTimestamp(collectionStartTime)
                        .setEndTimestamp(collectionEndTime);
                }
                else {
                    topLevelSystemBuilder.setSystemID(topLevelSystemID)
                        .setStartTimestamp(collectionStartTime)
                        .setEndTimestamp(collectionEndTime)
                        .setTimeZone(deviceTimeZone);
                }
                dataCollectionResultBuilder
                    .setTopLevelSystem(topLevelSystemBuilder.build());
                resultBuilder.setStatus(Result.Status.ERROR);
                StatsUtil.setReturnCodes(e, resultBuilder, isc);

                // The error result is flagged as a first collection, matching the first-collection
                // marker written to the properties file below.
                dataCollectionResultBuilder.setFirstDataCollection(true);
                // Write the missing collection entry to the props file.
                propsFileName = StatsUtil.getPropsFilePath(StatsUtil.getDataDirectory(isc), topLevelSystemID.getSystemUUID(), deviceType);
                try
                {
                    // Both markers are written to the same properties file; an IOException is
                    // logged and does not stop the cleanup or the rethrow.
                    StatsUtil.writeFirstDataCollectionProperty(propsFileName, true, tracer);
                    StatsUtil.writeGapMarkerProperty(propsFileName, true, tracer);
                }
                catch(IOException e1)
                {
                    tracer.error(CLS, METHOD, "Unable to mark data collection gap", new Object[]{ propsFileName, e1});
                }

                // Clean up current files in the directory
                String dataDir = StatsUtil.getStatsDirPath(StatsUtil.getDataDirectory(isc), isc
                    .getDeviceId().getDisplayName(), topLevelSystemID.getSystemUUID());
                StatsUtil.cleanupDataDirectory(dataDir, topLevelSystemID.getSystemUUID());

                tracer.error(CLS, METHOD, "Error while processing the statists", e);
                throw new PdcException("Error while processing the statists", e);

            }

            // Switch types
            if (ComponentConstants.isSwitchSystemType(deviceType)) {
                // For switch types the exception is not rethrown: only ERROR status and return
                // codes are recorded, and the finally block decides whether anything is saved.
                resultBuilder.setStatus(Result.Status.ERROR);
                StatsUtil.setReturnCodes(e, resultBuilder, isc);
            }
        }
        finally{
            // For Elastic storage system type
            if(resultBuilder.build().getStatus()== Result.Status.SUCCESS && isc.getDeviceId().getDeviceType() == 11)
            {
                // A successful type 11 run saves one result per timestamp group and never saves
                // the outer dataCollectionResultBuilder; a failed type 11 run falls through to the
                // single-result save below.
                saveElasticDataResult(dataCollectionResult, statsProcessor);
                if(dataCollectionResult !=null ) {dataCollectionResult.clear();}
            } else if (!ComponentConstants.isPhysicalSwitchSystemType(isc.getDeviceId().getDeviceType())) {
                // Attaches the final SUCCESS or ERROR status before saving.
                dataCollectionResultBuilder.setResult(resultBuilder);
                try
                {
                    statsProcessor.saveDataCollectionResult(
                            dataCollectionResultBuilder.build(), isc);
                    if (deltaTopLevelSystem != null) {
                        deltaTopLevelSystem.toBuilder().clear().build();
                        topLevelSystemID.toBuilder().clear().build();
                    }
                    if (ProbeUtil.isThirdPartyDevice(isc.getDeviceId().getDeviceType())) {
                        // For third-party devices the builder is cleared after a successful save.
                        dataCollectionResultBuilder.clear().build();
                    }
                    //profiling - data processing time
                    if(profileHelper != null){
                        // Records the processing phase as a separate profile entry after the save.
                        profileLogs(METHOD, "Data Processing Time", String.valueOf(pathSplit[pathSplit.length-1]), isc.getDeviceId().getInternalName(),isc.getDeviceId().getDisplayName(), isc.getAgentIds()[0], "");
                    }

                }catch(Exception e)
                {
                    tracer.error(CLS, METHOD,
                        "Error while uploading the stats to SI server", e);
                    // An exception thrown here replaces any PdcException already propagating from
                    // the catch block, as Java does for exceptions thrown from finally.
                    throw new PdcException(
                        "Error while uploading the statists", e);
                }
            }
        }
    }

    /*
     * Resets the last collection time when it is older than two intervals
     */
    private boolean resetLastCollectionTime(PerfTimestamp lastCollectionTime, IStatsContext isc, TopLevelSystemID topLevelSystemID)
    {
        final String METHOD = "resetLastCollectionTime";
        // The interval is in seconds and is scaled to milliseconds to match the timestamps.
        int interval = isc.getIntervalLength() * 1000;
        long timeDiff = StatsUtil.readDcToDeviceTimeDiff(isc, topLevelSystemID, tracer);
        long currentCollectionTime = System.currentTimeMillis();
    
        // Reset when now - (last + diff) > 2 * interval. Example: a 300 s interval gives 600000
        // ms; last 1000000000, diff 0 and now 1000700000 give 700000, which triggers a reset. With
        // a stored diff of 120000 the gap is 580000, so no reset. A null or zero last time never
        // resets.
        if (lastCollectionTime != null && lastCollectionTime.getTimeInMillis() != 0 &&
            (currentCollectionTime - (lastCollectionTime.getTimeInMillis() + timeDiff)) > (2 * interval))
        {
            tracer.info(CLS, METHOD, "Last collection time " + lastCollectionTime.getTimeInMillis()+ " +  Time diff of " + timeDiff + " is old comparing with current time " + currentCollectionTime + ". Resetting it.", new Object[] {});
            // Type 11 clears the last time to null; other types get a zero timestamp and the
            // first-collection flag. Both then write the first-collection and gap markers.
            if (isc.getDeviceId().getDeviceType() == 11)
            { 
            	isc.setLastCollectionTime(null);
            }
            else {
            	PerfTimestamp[] lastDataCollectiontimestamp = {new PerfTimestamp(0,0)};
            	isc.setLastCollectionTime(lastDataCollectiontimestamp);
            	isc.setFirstCollection(true);
            }
            String propsFileName =
                    StatsUtil.getPropsFilePath(StatsUtil.getDataDirectory(isc),
                        topLevelSystemID.getSystemUUID(), isc.getDeviceId().getDeviceType());
            try
            {
                StatsUtil.writeFirstDataCollectionProperty(propsFileName, true, tracer);
                StatsUtil.writeGapMarkerProperty(propsFileName, true, tracer);
            }
            catch (IOException e1)
            {
                tracer.error(CLS, METHOD, "Unable to mark data collection gap", new Object[] {propsFileName, e1});
            }
    
        // Returns true even if writing the markers failed, because that failure is only logged.
        return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * Stores the collector-to-device clock difference in the device properties file. The path
     * lookup is inside the try, so an IOException from it is logged with an empty file name, and
     * no error ever aborts the collection.
     */
    private void writeDcToDeviceTimeDiff(TopLevelSystemID topLevelSystemID,IStatsContext isc,long timeDiff) {
        final String METHOD = "writeDcToDeviceTimeDiff";
        String propsFileName ="";
        try
        {
            propsFileName =
                    StatsUtil.getPropsFilePath(StatsUtil.getDataDirectory(isc),
                        topLevelSystemID.getSystemUUID(), isc.getDeviceId().getDeviceType());
            StatsUtil.writeDCDeviceTimeDiff(propsFileName, timeDiff, tracer);
    
        }
        catch (IOException e1)
        {
            tracer.error(CLS, METHOD, "Unable write the time difference between DC and device", new Object[] {propsFileName, e1});
        }
    
    }
    
    /**
     * Boolean.valueOf yields true only for the string "true", ignoring case; a missing property
     * gives false.
     */
    public Boolean isAutomationPropertyEnabled (IStatsContext isc) {
        return Boolean.valueOf(isc.getMiscProperty("enableAutomation"));
    }
    /**
     * Saves each per-timestamp result using the isc field, which collectAndProcessData must have
     * set first. HashMap iteration order is unspecified, so the save order need not follow the
     * keys. The first failure stops the loop, leaves the results saved so far in place, and is
     * rethrown as PdcException.
     */
    public void saveElasticDataResult(Map<Long,DataCollectionResult.Builder> dataCollectionResult, IStatsProcessor statsProcessor) throws PdcException {
        try{
            Set<Long> keys = dataCollectionResult.keySet();
            Iterator<Long> i = keys.iterator();
            while(i.hasNext() )
            {
                Long key = i.next();
                DataCollectionResult.Builder tempdataCollectionResultBuilder = dataCollectionResult.get(key);
                statsProcessor.saveDataCollectionResult(
                        tempdataCollectionResultBuilder.build(), isc);
            }
        } catch (Exception e)
        {
            tracer.error(CLS, "saveElasticDataResult", "Error in creating multiple dataCollectionResult for Elastic device ", e);
            throw new PdcException(
                "Error in creating multiple dataCollectionResult for Elastic device", e);
        }

    }

    /*
     * Processes Current data   
     */       
    @Override
    public Map<Long,DataCollectionResult.Builder> processElasticStats(Map<Long,TopLevelSystem> topLevelSystemsMap, IStatsProcessor statsProcessor,IStatsContext isc, Long collectionDuration, Boolean firstColl ) throws Exception
    {
    // The cast requires a TreeMap, whose key iteration is ascending, so each group's gap is
    // measured against the group with the next lower key.
    TreeMap<Long,TopLevelSystem> topLevelSystems = (TreeMap<Long, TopLevelSystem>)topLevelSystemsMap;
    Map<Long,DataCollectionResult.Builder> dataCollectionResult = new HashMap<Long,DataCollectionResult.Builder>();
    long lastCollectionTime = 0;
    // With no last collection time in the context the comparison base is 0, which marks the first
    // processed group as a first collection.
    if(isc.getLastCollectionTime() != null) {
        lastCollectionTime = isc.getLastCollectionTime()[0].getTimeInMillis();
    }
    long intervalInMilli = isc.getIntervalLength() * 1000;
        Set<Long> keys = topLevelSystems.keySet();
        Iterator<Long> i = keys.iterator();
        while(i.hasNext())
        {
            Long key = i.next();
            TopLevelSystem topLevelSystem = topLevelSystems.get(key);
            long startTimeStamp = topLevelSystem.getStartTimestamp();
            // A group whose start equals the previous timestamp is skipped and gets no result.
            if (lastCollectionTime != 0 && startTimeStamp == lastCollectionTime) {
                continue;
            }
            
            // Every group gets the same duration added to its own start time.
            long endTimestamp = startTimeStamp  + collectionDuration;
            DataCollectionResult.Builder tempdataCollectionResultBuilder = DataCollectionResult.newBuilder();
            TopLevelSystem.Builder topLevelSystemBuilder = topLevelSystem.toBuilder();
            topLevelSystemBuilder.setEndTimestamp(endTimestamp);
            tempdataCollectionResultBuilder.setDataCollectionType(DataCollectionType.PERFORMANCE);

            Result.Builder tempresultBuilder = Result.newBuilder();
            tempresultBuilder.setStatus(Result.Status.SUCCESS);
            tempresultBuilder.setTaskUUID(isc.getMiscProperty("REQUEST_ID"));

            tempdataCollectionResultBuilder.setResult(tempresultBuilder);
            tempdataCollectionResultBuilder.setTopLevelSystem(topLevelSystemBuilder.build());
            // A group is flagged first when there is no prior time, when firstColl is still true,
            // or when the gap is at least two intervals. firstColl is cleared after the first
            // flag. Example: 60 s interval (120000 ms); starts 1000000 then 1060000 give no flag,
            // and a following 1200000 gives a gap of 140000, which is flagged.
            if (lastCollectionTime == 0 || (firstColl != null &&  firstColl) || ((startTimeStamp - lastCollectionTime) >= (2 * intervalInMilli)))
            {
                tempdataCollectionResultBuilder.setFirstDataCollection(true);
                firstColl =  false;
            }
            dataCollectionResult.put(key, tempdataCollectionResultBuilder);
            // The base moves to this group, so the next gap is measured between consecutive
            // groups.
            lastCollectionTime =  startTimeStamp;
        }

        // Throws INVALID_STATS when there are no groups or when the highest key's group was
        // skipped for repeating the previous timestamp.
        if (topLevelSystems == null || topLevelSystems.size() == 0 || (dataCollectionResult.get(topLevelSystems.lastKey()) == null)) { 
            throw new PdcException("Skipping this iteration data to be sent to server, as timestamps are repeated : Ensure that zimon sensor is properly configured and started on all the nodes.", ReturnCodes.INVALID_STATS.getRc()); }
        // Only the highest-key group goes through processStats, with no previous system and the
        // first flag false; all groups are returned for saving.
        statsProcessor.processStats(null, dataCollectionResult.get(topLevelSystems.lastKey()).getTopLevelSystem(), isc, false); 
        return dataCollectionResult;
    }
    /*
     * Processes Third Party Stats
     */

    
    @Override
    public void processEMCNetAppPureStats( TopLevelSystem topLevelSystem, IStatsProcessor statsProcessor, IStatsContext isc, DataCollectionResult.Builder dataCollResultBuilder) throws Exception
    {
        // Copies the context's times and timezone into the system, stores it on the caller's
        // builder, and processes it with no previous system and the first flag false.
        TopLevelSystem.Builder topLevelSystemBuilder = topLevelSystem.toBuilder();
        topLevelSystemBuilder.setStartTimestamp(isc.getCollectionStartTime());
        topLevelSystemBuilder.setEndTimestamp(isc.getCollectionEndTime());
        topLevelSystemBuilder.setTimeZone(isc.getDeviceTimezone());
        dataCollResultBuilder.setTopLevelSystem(topLevelSystemBuilder.build());
        statsProcessor.processStats(null, dataCollResultBuilder.getTopLevelSystem(), isc, false);

    }
    
    /**
     * Reads the timestamp of the last collected stats file
     * @param isc
     * @param topLevelId
     * @return
     * @throws Exception
     */
    private long getLastDataCollectionTime(IStatsContext isc, TopLevelSystemID topLevelId)
        throws Exception {
        long lastDataCollectionTime = 0;
        TopLevelSystem systemStatsPrev = null;
        String dataDir = null;
        String fileName = null;
        // Type 11 reads a single stats file path; other types read the file named by the system
        // UUID plus "_node" inside the device stats directory.
        if (isc.getDeviceId().getDeviceType() == 11)
        {
            fileName = StatsUtil.getStatsFilePath(StatsUtil.getDataDirectory(isc), 
                topLevelId.getSystemUUID());
        }
        else{
            dataDir = StatsUtil.getStatsDirPath(StatsUtil.getDataDirectory(isc), 
                isc.getDeviceId().getDisplayName(), topLevelId.getSystemUUID());
            fileName = dataDir.concat(File.separator).concat(topLevelId.getSystemUUID().concat("_node"));
        }
        File file = new File(fileName);
        if (file.exists()) {
            systemStatsPrev = StatsUtil.readFromFile(fileName, tracer);
        }
        // Returns 0 when the file is missing, when reading yields null, or when the system has no
        // components.
        if (systemStatsPrev != null
            && systemStatsPrev.getComponentsMap() != null
            && systemStatsPrev.getComponentsMap()
            .size() > 0) {
            
            Iterator<Map.Entry<String, Component>> componentIter = systemStatsPrev.getComponentsMap()
                .entrySet().iterator();
            // The timestamp is taken from the first component the map iterator yields.
            if (componentIter.hasNext()) {
                java.util.Map.Entry<String, Component> entityValue = componentIter
                    .next();
                Component component = entityValue.getValue();
                lastDataCollectionTime = StatsUtil.getTimeStamp(component);
            }
        }
        tracer.info(CLS, "getLastDataCollectionTime", "TIMESTAMP", new Object[] { lastDataCollectionTime });
        return lastDataCollectionTime;
    
    }

    /*
     * Method to share information between Probe and ProfileHelper
     */

    private void profileLogs(String method, String... objects ){
        // Callers must check profileHelper for null first; the varargs are passed through as the
        // profile record's fields.
        profileHelper.recordAndReset(CLS, method,objects);
    }

    /* 
     * Method to write result to a file
     * @param isc : Context of the project
     * @param result: performance data to be saved in a file
     * */
    private void writeResult(IStatsContext isc, PdcResult result) {
        final String METHOD = "writeResult";
        BufferedWriter bw = null;
        String outputFile = isc.getOutputFile();
        try {
            // Nothing is written when there is no result or no output file is configured; an
            // existing file is truncated.
            if (result != null && outputFile != null) {
                // OutputStreamWriter without a charset uses the platform default encoding.
                bw = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(outputFile)));
                bw.write("#Performance Data Collection Results");
                bw.write(System.getProperty("line.separator"));
                writeDataToFile(isc, result, bw);
            }

        } catch (IOException ioe) {
            tracer.error(CLS, METHOD, ioe.getMessage(), ioe);
        } finally {
            // The writer is flushed and closed even when writing failed; close errors are only
            // logged.
            if (bw != null) {
                try {
                    bw.flush();
                    bw.close();
                } catch (IOException ioe) {
                    tracer.error(CLS, METHOD, "Unable to close output file "
                        + outputFile, ioe);
                }
            }
        }

    }
    /**
     * In result.getData() the last element is the port map and the others are stat file paths.
     * Each path is processed in its own try, and paths containing "_virtual" become type 18
     * logical switches named by the WWN parsed from the file name. Each processed result is saved,
     * and logical-switch components can be merged and saved once under the physical switch id. A
     * failing file is counted, and only when every path fails does the status become ERROR and an
     * exception escape.
     */
    @Override
    public void processSwitchStat( DataCollectionResult.Builder dcResultBuilder, DeviceId deviceId ,PdcResult result, TopLevelSystemID topLevelSystemID, IStatsContext isc, IStatsProcessor statsProcessor, Result.Builder resultBuilder) throws Exception {
        /**
         * Splits the switch device into its logical switches and saves the perf data. The logical switch components are then consolidated into the physical switch.
         */
        final String METHOD = "collectAndprocessData";

        // Declared outside the loop, so it keeps the last processed system until another file
        // replaces it; the save step reads it.
        TopLevelSystem deltaTopLevelSystem = null;

        boolean isLogicalSwitch = false;
        String statFilePath = null;
        String fileName = null;
        String switchWwn = null;
        Map<String, String> portMap = null;
        PdcResult singleResult = null;
        Object[] newData = null;
        DeviceId newDeviceId = null;
        TopLevelSystemID newTopLevelSystemID = null;


        Boolean switchFirstColl = null;
        int fabricId = 0;

        // Counts failed files and is compared with numOfStatFile - 1, the number of stat paths.
        int numofError = 0;
        short deviceType = deviceId.getDeviceType();
        String propsFileName ="";

        String fabricIdStr = "";

        // Captured before the loop rewrites the context's device names, so the consolidated save
        // can restore the physical switch's identity.
        String physicalSwitchWwn = isc.getDeviceId().getInternalName();
        // Components from logical switches are merged here; a later component with the same key
        // replaces an earlier one.
        Map<String, Component> physicalCompMap =  new HashMap<String, Component>();

        // Set when a switch has no ports
        boolean switchWithNoPort = false;

        try {
            // When getData() is null, nothing is processed or saved.
            if (result.getData() != null && !result.getData().toString().isEmpty()) {
                int numOfStatFile = result.getData().length;
                // A last element that is not a Map throws ClassCastException, which the outer
                // catch wraps in a PdcException.
                portMap = (Map<String, String>) result.getData()[numOfStatFile - 1];

                if (portMap != null && portMap.isEmpty()) {}

                /**
                 * The last data entry is the port map; the others are stat file paths.
                 */
                for (int i = 0; i < numOfStatFile - 1; i++) {
                    try {
                        // Reset for each file so that only a port-less file skips its own save.
                        switchWithNoPort = false;

                        statFilePath = (String) result.getData()[i];

                        if (statFilePath.contains("_virtual")) { isLogicalSwitch = true; }

                        if (isLogicalSwitch) {
                            // Parses the file name as WWN, underscore, fabric id, underscore,
                            // rest. Example: "W_12_x" gives switchWwn "W" and fabricId 12. A name
                            // without a second underscore makes substring throw, and that file is
                            // handled by the per-file catch.
                            fileName =  statFilePath.substring(statFilePath.lastIndexOf(File.separator) + 1);
                            if (fileName != null && fileName.indexOf("_") > 0) {
                                switchWwn = fileName.substring(0, fileName.indexOf("_"));
                                // get fabricID
                                fileName = fileName.substring(switchWwn.length() + 1);
                                fabricIdStr =  fileName.substring(0, fileName.indexOf("_"));
                                if (fabricIdStr != null && !fabricIdStr.isEmpty()) {
                                    fabricId =  Integer.parseInt(fabricIdStr);
                                }
                            }


                            // Build the logical switch result and device id from the switch WWN
                            singleResult = new PdcResult();
                            // The logical result carries only this path plus the shared port map,
                            // and its DeviceId uses the WWN as both names with the physical
                            // switch's system UUID.
                            newData =  new Object[] {statFilePath, portMap};
                            singleResult.setData(newData);
                            // 18: logical switch type
                            newDeviceId = new DeviceId((short)18,(short)topLevelSystemID.getOsType(), switchWwn, switchWwn, deviceId.getSystemUUID(), 0);
                            newTopLevelSystemID= StatsUtil.createTopLevelSystemID(newDeviceId);

                            // virtual fabric id of the logical switch
                            isc.getMiscMap().put("VFID", fabricId);
                        }
                        else {
                            // Non-logical switches have no VFID
                            if(deviceType == 27 &&  isc.getMiscMap().get("VFID") != null)  {
                                isc.getMiscMap().remove("VFID");
                            }

                            // A non-logical file reuses the whole original result, including all
                            // paths and the port map.
                            singleResult = result;
                            newDeviceId = deviceId;
                            newTopLevelSystemID = topLevelSystemID;
                        }


                        // First Collection ..
                        switchFirstColl = StatsUtil.readFirstDataCollectionProperty(isc, newTopLevelSystemID, tracer);
                        if (switchFirstColl != null && switchFirstColl == true)
                        {
                            dcResultBuilder.setFirstDataCollection(true);
                        }

                        PdPerfStatsData[] statsArray = convertDataToStats(newDeviceId, singleResult);

                        /**
                         * A switch without ports has no stats and is not saved.
                         */
                        if (statsArray.length != 0) {
                            TopLevelSystem systemStatsCurr = convertStatsToTopLevelSystem(statsArray, newTopLevelSystemID);
                            TopLevelSystem.Builder topLevelSystemBuilder = systemStatsCurr.toBuilder();
                            topLevelSystemBuilder.setStartTimestamp(isc.getCollectionStartTime())
                            .setEndTimestamp(isc.getCollectionEndTime())
                            .setTimeZone(isc.getDeviceTimezone());

                            // An empty component map is an error only for switch types other than
                            // 18; an empty type 18 switch passes without processing.
                            if (systemStatsCurr != null
                                && (systemStatsCurr.getComponentsMap() == null || systemStatsCurr.getComponentsMap().size() < 1))
                            { 
                                if (systemStatsCurr.getSystemID().getSystemType() != 18) 
                                {
                                    throw new PdcException("Current stats object is empty", ReturnCodes.INVALID_STATS.getRc());
                                }
                            } 
                            else
                            {
                                // Loads the stored system for this switch id and processes it with
                                // the current one, using this switch's own first-collection flag.
                                TopLevelSystem systemStatsPrev = statsProcessor.loadLastCollcetedData(isc, newTopLevelSystemID);
                                deltaTopLevelSystem = statsProcessor.processStats(systemStatsPrev,topLevelSystemBuilder.build(), isc, switchFirstColl);

                                if (deltaTopLevelSystem != null)
                                {
                                    dcResultBuilder.setTopLevelSystem(deltaTopLevelSystem);
                                }
                            }
                        }
                        else {
                            switchWithNoPort = true; 
                        }
                    }
                    catch(Exception e){

                        numofError++;

                        // The error result uses the original TopLevelSystemID, not the logical
                        // switch's id, with the context times and timezone.
                        TopLevelSystem.Builder topLevelSystemBuilder = TopLevelSystem.newBuilder();

                        topLevelSystemBuilder.setSystemID(topLevelSystemID)
                        .setStartTimestamp(isc.getCollectionStartTime())
                        .setEndTimestamp(isc.getCollectionEndTime()).setTimeZone(isc.getDeviceTimezone());
                        dcResultBuilder.setTopLevelSystem(topLevelSystemBuilder.build());

                        // Status becomes ERROR only when every path has failed, while return codes
                        // are set for each failure. Example: three paths (numOfStatFile 4) and two
                        // failures leave the status unchanged and throw nothing; a third failure
                        // sets ERROR and throws.
                        if (numofError == (numOfStatFile - 1)) { resultBuilder.setStatus(Result.Status.ERROR);}
                        StatsUtil.setReturnCodes(e, resultBuilder, isc);
                        dcResultBuilder.setFirstDataCollection(false);


                        if (isLogicalSwitch) {
                            // Logical switches mark the gap in a properties file keyed by type 18
                            // and the fabric id; other switches use their own device type.
                            propsFileName = StatsUtil.getPropsFilePath(StatsUtil.getDataDirectory(isc), topLevelSystemID.getSystemUUID(), (short) 18, fabricId);
                        }
                        else { propsFileName = StatsUtil.getPropsFilePath(StatsUtil.getDataDirectory(isc), topLevelSystemID.getSystemUUID(), deviceType); }

                        // Mark the data collection gap
                        try
                        {
                            StatsUtil.writeFirstDataCollectionProperty(propsFileName, true, tracer);
                            StatsUtil.writeGapMarkerProperty(propsFileName, true, tracer);
                        }
                        catch(IOException e1)
                        {
                            tracer.error(CLS, "collectAndprocessData", "Unable to mark data collection gap", new Object[]{ propsFileName, e1});
                        }


                        tracer.error(CLS, "collectAndprocessData", "Error while processing the statists", e);

                        // Thrown only after all paths failed; the finally block below still runs
                        // the save for this file first.
                        if( numofError == (numOfStatFile - 1))
                        {
                            // All stat files failed
                            throw new PdcException("Error while processing the statists", e);
                        }
                    }
                    finally {

                        // The shared resultBuilder, with any status and return codes set so far,
                        // is attached before each save.
                        dcResultBuilder.setResult(resultBuilder);

                        try {
                            // Save the DC result ...
                            if (!(switchWithNoPort)) {
                                if (isLogicalSwitch) 
                                {
                                    // A logical switch's processed components are merged for the
                                    // consolidated save when the device type is not 27 and either
                                    // the status is not SUCCESS or the context is not a first
                                    // collection.
                                    if (deviceType != 27 &&
                                        (dcResultBuilder.build().getResult().getStatus() != Result.Status.SUCCESS || !isc.isFirstCollection() ) )
                                    {                                        
                                        Map<String, Component> logicalCompMap  = deltaTopLevelSystem.getComponents();
                                        physicalCompMap.putAll(logicalCompMap);
                                    }
                                    
                                    // newIsc is the same context object, so these setters change
                                    // the context's DeviceId for every later step; the physical
                                    // WWN is written back only in the consolidation block.
                                    IStatsContext newIsc = isc;
                                    newIsc.getDeviceId().setDeviceNickname(newDeviceId.getDisplayName());
                                    newIsc.getDeviceId().setDeviceName(newDeviceId.getInternalName());
                                    statsProcessor.saveDataCollectionResult(dcResultBuilder.build(), newIsc);
                                }
                                else{
                                    statsProcessor.saveDataCollectionResult(dcResultBuilder.build(), isc); // main switch
                                }


                                if (deltaTopLevelSystem != null) { deltaTopLevelSystem.toBuilder().clear().build(); }
                            }
                        }
                        catch(Exception e) {
                            tracer.error(CLS, METHOD, "Error while uploading the stats to SI server", e);
                            // A failed save is rethrown, ends the loop, and is wrapped by the
                            // outer catch.
                            throw e;
                        }
                    }
                }

                // The merged components are saved once under the original id, with VFID removed
                // and the context's device names restored to the physical WWN.
                if (isLogicalSwitch && !physicalCompMap.isEmpty()) {

                    TopLevelSystem.Builder  physicalTopLevelSystemBuilder = TopLevelSystem.newBuilder();
                    physicalTopLevelSystemBuilder.setSystemID(topLevelSystemID) // original top level system ID
                    .setStartTimestamp(isc.getCollectionStartTime())
                    .setEndTimestamp(isc.getCollectionEndTime())
                    .setTimeZone(isc.getDeviceTimezone());

                    physicalTopLevelSystemBuilder.setComponents(physicalCompMap);
                    isc.getMiscMap().remove("VFID");

                    DataCollectionResult.Builder physicalDataCollectionResultBuilder = DataCollectionResult.newBuilder();
                    physicalDataCollectionResultBuilder.setTopLevelSystem(physicalTopLevelSystemBuilder);
                    physicalDataCollectionResultBuilder.setResult(resultBuilder);
                    /* PERFORMANCE TYPE */
                    physicalDataCollectionResultBuilder.setDataCollectionType(DataCollectionType.PERFORMANCE);
                    isc.getDeviceId().setDeviceNickname(physicalSwitchWwn);
                    isc.getDeviceId().setDeviceName(physicalSwitchWwn);
                    statsProcessor.saveDataCollectionResult(physicalDataCollectionResultBuilder.build(), isc);
                }
            }
        }
        catch(Exception e){
            // Every exception escaping the loop, including the all-files-failed one, is wrapped
            // here again.
            tracer.error(CLS, "collectAndprocessData", "Error while uploading the stats to SI server", e);
            throw new PdcException("Error while uploading the statists", e);
        }
        finally{

            if (topLevelSystemID != null) { topLevelSystemID.toBuilder().clear().build(); }

        }
    }
    /**
     * Does nothing here, so devices routed to this hook get a result without a TopLevelSystem
     * unless a subclass overrides it.
     */
    @Override
    public  void processVCenterStat( DataCollectionResult.Builder dcResultBuilder, DeviceId deviceId ,PdcResult result, TopLevelSystemID topLevelSystemID, IStatsContext isc, IStatsProcessor statsProcessor,Result.Builder resultBuilder) throws Exception{}

    /**
     * Returns the device passed to the constructor, not the context's device.
     */
    protected DeviceId getDeviceId() {
        return deviceId;
    }

    /**
     * Returns null here; the device type 11 path casts and iterates the returned map, so
     * collectors for that type must override this to return a TreeMap.
     */
    @Override
    public Map<Long, TopLevelSystem> convertStatsToTopLevelSystems()throws PdcException {
        // Default return null 
        return null;
    }

}
