/*
 * Runs a miniprobe external process for a batch of storage-system events and writes its output
 * back into the database. getEP turns the event map, which pairs each event type with entity ids,
 * into numbered DEVICE_TASK and entity_id properties, and returns no process when that yields no
 * tasks. process reads the process output through a DiskCIMProcessor, removes relations of volumes
 * and hosts that were not detected, and then runs finishSVCEventMiniprobe, which chains the
 * component post processes, report refreshes and configuration lookup updates. Parsing and cleanup
 * collect changed table names and row ids in two shared maps, and set snapshotneeded; the later
 * post processing reads both. The dcSource flag decides whether entity ids and changed component
 * types come from the cache map or from the process input file and miniProbeComponentTypes.
 */
package com.ibm.tpc.monitor;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.logging.profiling.CsvProfileHelper;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.agentless.api.IAgentlessServerManagerService;
import com.ibm.tpc.common.api.IMQTRefresherService.MQTRefreshType;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.dbaccess.MQTRefresher;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.NAPI_DS_SVC_Parser;
import com.ibm.tpc.disk.collection.BackendStorageUpdatePostProcess;
import com.ibm.tpc.disk.collection.DataProtectionPostProcess;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.collection.IBMOverheadUpdatePostProcess;
import com.ibm.tpc.disk.collection.ISAssignedGenericUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCBackendControllerUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCExtentUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCPoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.SubsystemPostCollectionProcess;
import com.ibm.tpc.disk.collection.SvcPostCollectionProcess;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.control.napi.svc.SVCCtrlPostProcess;
import com.ibm.tpc.disk.discovery.ChunkAndDiskHistoryProcessing;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.disk.monitor.napi.svc.SVCEventMiniprobeExternalProcess;
import com.ibm.tpc.ep.svc.common.SVCEventConstants.SVCEventType;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.epm.impl.ExternalProcessMgrUtils;
import com.ibm.tpc.epm.impl.GenericNAPIExternalProcess;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.DataPath;
import com.ibm.tpc.infrastructure.database.objects.MaskingInfo;
import com.ibm.tpc.infrastructure.database.objects.Napi2device;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.Redundancy;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.VdiskCopy;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.history.snapshot.SnapshotService;
import com.ibm.tpc.infrastructure.mapping.CLI_SVC_Util;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.interfaces.INAPIEventPostProcessor;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.resources.RelationshipPopulator;
import com.ibm.tpc.resources.configlookup.ConfigurationLookupRelationshipPopulator;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Post processor for SVC event miniprobes. Starts the miniprobe external process for the received
 * event data and post processes its output.
 * 
 */
public class NAPISVCEventMiniprobePostProcessor implements INAPIEventPostProcessor
{

    /**
     * When false, cleanup ids and post-processing choices come from svcEventCacheData. When true,
     * cleanup reads ids from the process input file and post processing uses
     * miniProbeComponentTypes. Set through setIsDCEvent.
     */
    private boolean dcSource = false;

    /**
     * Maps each event type to the entity ids it touched. An id of -1 in a set marks a bellwether
     * event: addDataToMap then sends one task with an empty entity id, and cleanup skips that
     * type. In cache mode, only the presence of a key decides which post processes run, even when
     * its set is empty.
     */
    protected Map<SVCEventType, Set<Integer>> svcEventCacheData;

    /**
     * Simple class name passed as the class argument to most logger calls in this class.
     */
    private static final String className = NAPISVCEventMiniprobePostProcessor.class.getSimpleName();

    // these are all the possible types in the export that this post process can
    // handle, it can be different from input component type
    private Set<String> miniProbeComponentTypes;

    // Properties and task count passed to the miniprobe external process
    private LinkedHashMap<String, String> propsMap;
    /**
     * Number of DEVICE_TASK entries written by the latest convertToMiniProbeEPProps call. It is
     * reset to 0 at the start of each call, and getEP returns null while it stays 0.
     */
    private int taskCount;

    // tables that are not mapped to a sub entity type
    private Set<String> missedEntities = new HashSet<String>();

    /**
     * Set to true by getModifyTableNamesAndIDs when any result inserted or deleted rows, and never
     * set back to false here. finishSVCEventMiniprobe reads it to decide whether to request a
     * snapshot of the device.
     */
    boolean snapshotneeded = false;
    /**
     * Collects table names affected in this job, plus affected row ids.
     */
    private Map<String, List<String>> updatedTablesAndIdList = null;

    /**
     * Collects table names affected in this job, plus affected row ids of inserted rows.
     */
    private Map<String, List<String>> insertedTablesAndIdList = null;

    /**
     * Start of the time window that is reported with alert and group notifications. It is set just
     * before the process is created, and stays null if the timestamp lookup fails; in that case
     * updateRelationshipTablesForResults sends no notifications.
     */
    private Timestamp startTs;

    /**
     * Job logger given through setEventsLoggerAndTracer. Most error paths write to it. The finally
     * block of process closes it and sets it to null.
     */
    ILoggerAndITracer eventsLoggerAndTracer = null;
    /**
     * Optional profiler. Every profiling record is guarded by a null check, so leaving it unset
     * only skips profiling.
     */
    private CsvProfileHelper profiler = null;
    /**
     * Storage system name used only as a column of the profiler records.
     */
    private String systemName = "";
    
    /** Event poll timestamp, formatted once on first use */
    private String eventPoolTimeString = null;

    /**
     * Always builds the task properties from svcEventCacheData, whatever dcSource says. Example:
     * VDISK {5, 7} and HOST {3} give three tasks, so a process is created with taskCount 3. A null
     * map, or a map with only CLUSTER entries or only empty sets, gives no process.
     */
    @Override
    public GenericNAPIExternalProcess getEP(NAPI pNapi)
    {
        // Rebuilds propsMap and taskCount. This must run before the taskCount check below, because
        // it resets the count to 0.
        convertToMiniProbeEPProps(svcEventCacheData, pNapi.getDisplayName());
        if (taskCount == 0)
        {
            // A null result tells the caller that there is nothing to run for these events.
            return null;
        }
        // Taken before the process starts, so the notification window covers the whole collection
        // and post processing.
        setStartTime();
        return new SVCEventMiniprobeExternalProcess(pNapi, propsMap, taskCount);
    }

    /**
     * On SQLException the timestamp keeps its previous value, which is null on a fresh instance,
     * and the error is not logged.
     */
    public void setStartTime()
    {
        try
        {
            startTs = CurrentTime.getTimestamp();
        }
        catch (SQLException sqlE)
        {
            // a problem getting the database
        }
    }

    /**
     * @return A String that will be prefxed to the job name.
     */
    @Override
    public String getEventJobPrefix()
    {
        // Fixed text that the caller puts at the start of the job name.
        return "SVCEventMiniprobe";
    }

    /**
     * @return A String consisting of the current DFW event pool timestamp
     */
    @Override
    public String getEventPollTimeString()
    {
        // Formatted from the current time on the first call only. Every later call on the same
        // instance returns that first string.
        if (null == eventPoolTimeString)
        {
            eventPoolTimeString = ExternalProcessMgrUtils.EP_LOGNAME_TIME_FORMATTER
                .format(Calendar.getInstance().getTime());
        }
        return eventPoolTimeString;
    }

    /**
     * Opens the process output file, sets up a DiskCIMProcessor for the subsystem and parses the
     * file into the database. The finally block then cleans up undetected relations and ends the
     * status poll, but only after a successful parse. Post processing also runs after a failed
     * parse, as long as the file was opened. Thread-local mapper data is always cleared, and the
     * logger is always closed.
     */
    @Override
    public void process(GenericNAPIExternalProcess ep)
    {
        final String methodName = "process";
        LogTraceHelper mLTH =
            LogTraceHelper.entry(this, methodName, new Object[] { ep });
        TPCResult mResult = new TPCResult(0);
        DiskCIMProcessor mDiskCIMProcessor = null;
        // Unique number from CIMOMManager. It is used as the discover request id, so the matching
        // start, end and endStatusPoll calls refer to the same request.
        int fakeDiscoverRequest = 0;
        Reader outputFile = null;
        // Scanner id in the form built by getScannerId. It is handed to the DiskCIMProcessor
        // constructor.
        String scanID = getScannerId(ep);
        // Taken right before parsing. It is passed to the cleanup helpers as the time this
        // collection began.
        Timestamp updateTimeStamp = null;
        // Becomes true only when parse returns normally. It gates both the undetected-relation
        // cleanup and endStatusPoll in the finally block.
        boolean endStatusPoll = false;

        try
        {
            // A null reader means the output file could not be opened, and it is handled just
            // below.
            outputFile = ExternalProcessMgr.getInstance()
                .openFileForCharacterRead(ep, ep.getOutputFilename());

            /*
             * Don't continue if we can't read the file.
             */
            if (outputFile == null)
            {
                // The finally block still runs after this return. It skips cleanup and post
                // processing because outputFile is null, but it still clears the thread-local
                // cache and closes the logger.
                return;
            }

            ep.getNapi().getSubsystemId();
            // unique number used as a fake discover request
            fakeDiscoverRequest = Integer.valueOf(CIMOMManager.getUniqueNumberString());
            // A non-empty device type string becomes the processor's instrumentation version. An
            // empty string leaves the version unset.
            String deviceType = ep.getNapi().getDeviceType().toString();
            mDiskCIMProcessor = new DiskCIMProcessor(scanID);
            mDiskCIMProcessor.setMCLIID(ep.getNapi().getCliId());
            mDiskCIMProcessor.setTopLvlID(ep.getNapi().getSubsystemId(),
                TPCEvent.AlertTopLevelType.STORAGESYSTEM);
            if (deviceType != null && !deviceType.isEmpty())
            {
                mDiskCIMProcessor.setInstrumentationVersion(deviceType);
            }

            // These entries make the subsystem id, the NAPI name and the task name visible to
            // attribute mapping on this thread. The finally block clears them, so they do not
            // carry over to later work on the same thread.
            DBAttributeMapper.getThreadLocalCache().put("ref_toplevelsystem_id",
                Integer.toString(ep.getNapi().getSubsystemId()));
            DBAttributeMapper.getThreadLocalCache().put("ref_serial_num", ep.getNapi().getName());
            DBAttributeMapper.getThreadLocalCache().put("DEVICE_TASK", "collectEvents");

            // Starts the processor with the request id. A failure is closed with end(false, ...)
            // in the catch block; a success is closed with endStatusPoll in the finally block.
            mDiskCIMProcessor.start(fakeDiscoverRequest);
            updateTimeStamp = CurrentTime.getTimestamp();
            // Parsing replaces the changed-table and row-id maps whenever the parser returns a
            // result list.
            parse(outputFile, mDiskCIMProcessor, mLTH);
            endStatusPoll = true;

        }
        catch (Exception pEx)
        {
            // A wrapped SQLException cause only gets its own log message. Every other failure is
            // logged as an output-file parse error.
            if (pEx.getCause() != null && pEx.getCause() instanceof SQLException)
            {
                SQLException sqlE = (SQLException) pEx.getCause();
                eventsLoggerAndTracer.error(className, methodName,
                    "Encountered an SQL exception while persisting data: " + sqlE.getMessage(),
                    sqlE);
            }
            else
            {
                eventsLoggerAndTracer.error(className, methodName,
                    "Encountered error parsing output file: " + pEx.getMessage(), pEx);
                mResult.setRc(1);
            }
            // The processor exists only if the failure came after it was built. It is ended with a
            // false flag for the same request id. The return that follows still runs the finally
            // block, which skips cleanup because endStatusPoll is still false.
            if (mDiskCIMProcessor != null)
            {
                mDiskCIMProcessor.end(false, fakeDiscoverRequest);
            }
            return;
        }
        finally
        {
            // The cleanup and post-processing steps sit inside this check, so they run only when
            // the output file was opened.
            if (outputFile != null)
            {
                try
                {
                    outputFile.close();
                }
                catch (IOException ioEx)
                {
                    eventsLoggerAndTracer.error(className, methodName, "Error closing output file",
                        ioEx);
                }

                // do cleanup for undetected objects
                if (endStatusPoll)
                {
                    // Must run before finishSVCEventMiniprobe, because the cleanup adds its
                    // changed rows to the maps that the post processing reads.
                    cleanupUndetectedRelations(ep, updateTimeStamp);
                }
                // miniprobe specific post processing
                try
                {
                    // Runs even after a failed parse. Its failures are logged so that the closing
                    // steps below still happen.
                    finishSVCEventMiniprobe(ep.getNapi());
                }
                catch (Exception ex)
                {
                    eventsLoggerAndTracer.error(className, methodName,
                        "Encountered error during post processing: " + ex.getMessage(), ex);
                }

                // process timestamp for end status poll
                if (endStatusPoll)
                {
                    try
                    {
                        // Closes the status poll for the same request id that start used. It is
                        // reached only after a successful parse.
                        mDiskCIMProcessor.endStatusPoll(false, fakeDiscoverRequest);
                    }
                    catch (Exception ex)
                    {
                        eventsLoggerAndTracer.error(className, methodName,
                            "Encountered error during post processing: " + ex.getMessage(), ex);
                    }
                }

            }
            if (mDiskCIMProcessor != null)
            {
                // Shuts the processor down on every path where it was created, including the
                // failure path that already called end.
                mDiskCIMProcessor.shutdown(ep.getNapi().getSubsystemId());
                mDiskCIMProcessor = null;
            }

            // Removes the ref_toplevelsystem_id, ref_serial_num and DEVICE_TASK entries stored
            // before parsing.
            DBAttributeMapper.clearThreadLocalCache();

            // The logger is closed and then cleared, so it is not used again unless it is set
            // again.
            if (eventsLoggerAndTracer != null)
            {
                eventsLoggerAndTracer.close();
                eventsLoggerAndTracer = null;
            }
        }
    }

    /**
     * Replaces both id collections whenever the parser returns a result list. If it returns null,
     * the collections keep their previous value, which is null on a fresh instance unless the
     * undetected-relation cleanup then creates them; while they stay null, the configuration
     * lookup updates are skipped.
     */
    public void parse(Reader pOutputFile, DiskCIMProcessor pDiskCIMProcessor, LogTraceHelper pLTH)
        throws DiscoveryException
    {
        // The model must be set before the parser is built on this processor.
        pDiskCIMProcessor.setDeviceModel("NAPI_SVC");
        NAPI_DS_SVC_Parser parser = new NAPI_DS_SVC_Parser(pDiskCIMProcessor);
        parser.setJobLogger(pLTH);
        // The output is read line-buffered. Each MapperResult describes the rows that one part of
        // the parse inserted, modified or deleted.
        ArrayList<MapperResult> resultList =
            parser.processOutputFile(new BufferedReader(pOutputFile));

        // maintain modified table name and row ids collection for re fresh
        if (resultList != null)
        {
            // Replaced with fresh maps before getModifyTableNamesAndIDs adds this parse's
            // results.
            updatedTablesAndIdList = new HashMap<String, List<String>>();
            // Both maps are replaced together, so inserted ids always refer to the same parse as
            // updated ids.
            insertedTablesAndIdList = new HashMap<String, List<String>>();
            try
            {
                // An SQLException from collecting ids is logged and swallowed. The maps keep
                // whatever was added before the failure.
                getModifyTableNamesAndIDs(resultList);
            }
            catch (SQLException sqlEx)
            {
                eventsLoggerAndTracer.error(className, "parse", "", sqlEx);
            }
        }
    }


    /**
     * Reads the volume and host ids of the events from the external process input file.
     * 
     * @param ep
     * @return map containing event types and entity ids
     */
    private Map<SVCEventType, Set<Integer>>
        retrieveEventInputParameters(GenericNAPIExternalProcess ep)
    {
        final String methodName = "retrieveEventInputParameters";
        // Both keys are always present, even with empty sets. Cleanup therefore runs for both
        // volumes and hosts, with an empty id set when the file lists none.
        Map<SVCEventType, Set<Integer>> eventData = new HashMap<SVCEventType, Set<Integer>>();

        Set<Integer> vdiskSet = new HashSet<Integer>();
        eventData.put(SVCEventType.VDISK, vdiskSet);

        Set<Integer> hostSet = new HashSet<Integer>();
        eventData.put(SVCEventType.HOST, hostSet);

        String inputFilename = ep.getOutputFilename();
        // Every "_output" in the output file name is replaced with "_input". For example,
        // "job_output.txt" becomes "job_input.txt".
        inputFilename = inputFilename.replaceAll("_output", "_input");

        Properties inputProperties;

        // The reader is closed by try-with-resources, even when loading fails.
        try (BufferedReader inputFileReader =
            new BufferedReader(ExternalProcessMgr.getInstance()
                .openFileForCharacterRead(ep, inputFilename));)
        {

            inputProperties = new Properties();
            // The input file is read in the key=value format of Properties.
            inputProperties.load(inputFileReader);
            String taskTypePrefix = "DEVICE_TASK_";
            String entityIDPrefix = "entity_id_";

            // Tasks are numbered from 1, and reading stops at the first missing DEVICE_TASK_n.
            // Example: DEVICE_TASK_1=VDISK, entity_id_1=12, DEVICE_TASK_2=HOST with an empty
            // entity_id_2, and no DEVICE_TASK_3, give volumes {12} and no hosts.
            int taskCount = 1;
            String taskType = null;
            while ((taskType = inputProperties.getProperty(taskTypePrefix + taskCount)) != null)
            {
                if (taskType.equals(SVCEventType.VDISK.toString()))
                {

                    String entityID = inputProperties.getProperty(entityIDPrefix + taskCount);
                    // An empty or missing id is skipped, so a task without an id adds nothing to
                    // the set.
                    if (entityID != null && !entityID.isEmpty())
                        vdiskSet.add(Integer.valueOf(entityID));

                }
                else if (taskType.equals(SVCEventType.HOST.toString()))
                {

                    String entityID = inputProperties.getProperty(entityIDPrefix + taskCount);
                    if (entityID != null && !entityID.isEmpty())
                        hostSet.add(Integer.valueOf(entityID));
                }

                taskCount++;
            }
        }
        catch (IOException e)
        {
            // On a read failure, the sets filled so far are returned, possibly empty.
            eventsLoggerAndTracer.error(className, methodName,
                "Encountered error parsing input file: " + e.getMessage(), e);
        }

        return eventData;
    }

    /**
     * Cleans up relations of the volumes and hosts that were not detected.
     * 
     * @param ep
     * @param updateTimeStamp
     */
    private void cleanupUndetectedRelations(GenericNAPIExternalProcess ep, Timestamp updateTimeStamp)
    {
        // For volumes and hosts, calls the cleanup helpers with the detected ids and the parse
        // start time. Every change they report is added to the shared changed-row maps. Connection
        // failures are logged, not thrown.
        final String methodName = "cleanupUndetectedRelations";
        DBConnection conn = null;
        NAPI napi = ep.getNapi();
        try
        {
            // Throws SQLException when no connection is available, which the catch below logs.
            conn = ServiceUtils.getConnectionOrException();
            Map<SVCEventType, Set<Integer>> eventData = null;
            // In cache mode, the ids are the same ones the process was started with. In the other
            // mode, they are read back from the process input file.
            if (!dcSource)
            {
                eventData = svcEventCacheData;
            }
            else
            {
                eventData = retrieveEventInputParameters(ep);

            }

            if (eventData != null)
            {
                if (eventData.containsKey(SVCEventType.VDISK))
                {
                    Set<Integer> svcVdiskIds = eventData.get(SVCEventType.VDISK);
                    // A set containing -1 came from a bellwether event, so cleanup for this type
                    // is skipped.
                    if (!svcVdiskIds.contains(-1))
                    {
                        // Called with an empty set when the input file listed no volume ids.
                        List<MapperResult> result = CLI_SVC_Util.cleanupUndetectedVDiskRelations(
                            conn, svcVdiskIds, napi, updateTimeStamp, eventsLoggerAndTracer);
                        // Appends cleanup changes to the collections created in parse, creating
                        // them if parse did not.
                        getModifyTableNamesAndIDs(result);
                    }
                }

                if (eventData.containsKey(SVCEventType.HOST))
                {
                    Set<Integer> svcHostIds = eventData.get(SVCEventType.HOST);
                    // As for volumes, -1 skips host cleanup.
                    if (!svcHostIds.contains(-1))
                    {
                        List<MapperResult> result = CLI_SVC_Util.cleanupUndetectedHostRelations(conn,
                            svcHostIds, napi, updateTimeStamp, eventsLoggerAndTracer);

                        getModifyTableNamesAndIDs(result);
                    }
                }
            }
        }
        catch (SQLException sqlEx)
        {
            // A failure here skips any cleanup not yet done. Changes already collected stay in the
            // maps.
            eventsLoggerAndTracer.error(className, methodName, "get connection " + napi, sqlEx);
        }
        finally
        {
            // The connection is closed on every path where it was obtained.
            if (conn != null)
            {
                try
                {
                    conn.close();
                }
                catch (SQLException ex)
                {
                    eventsLoggerAndTracer.error(className, methodName,
                        "Exception closing connection", ex);
                }
            }
        }
    }
    /**
     * Builds "PS9:" followed by the NAPI IP value, a plus sign and the subsystem id. For example,
     * an IP value "host1" and subsystem 42 give "PS9:host1+42".
     */
    public String getScannerId(GenericNAPIExternalProcess ep)
    {
        String prefix = "PS9";
        NAPI napi = ep.getNapi();
        String scanner = napi.getNapiIP() + "+" + Integer.toString(napi.getSubsystemId());
        String mScannerId = prefix + ":" + scanner;
        return mScannerId;
    }

    /**
     * Stores the map reference itself. getEP reads it, and so do cleanup and post processing while
     * dcSource is false.
     */
    public void setSvcEventCacheData(Map<SVCEventType, Set<Integer>> cacheData)
    {
        this.svcEventCacheData = cacheData;
    }

    /*
     * Builds the external process properties from the event data.
     */
    public void convertToMiniProbeEPProps(Map<SVCEventType, Set<Integer>> eventData,
        String displayName)
    {
        // Walks the event types in enum declaration order, so task numbers follow that order. Each
        // non-null set, except CLUSTER, adds tasks through addDataToMap, and the chosen types and
        // ids are logged.
        final String methodName = "convertToMiniProbeEPProps";
        // Reset before the null check, so a null map leaves taskCount at 0 and getEP returns null.
        taskCount = 0;
        if (eventData == null)
            return;
        // The map is created once and then reused. Keys from an earlier call stay unless a new
        // call writes the same task numbers.
        if (propsMap == null)
        {
            propsMap = new LinkedHashMap<String, String>();
        }
        StringBuffer tracemsg = new StringBuffer();
        for (SVCEventType eventtype : SVCEventType.values())
        {
            // CLUSTER events never become tasks. An empty non-null set adds no task, but its type
            // still appears in the trace message.
            if (eventData.get(eventtype) != null && eventtype != SVCEventType.CLUSTER)
            {
                Set<Integer> eventIds = eventData.get(eventtype);
                addDataToMap(eventtype, eventIds);
                tracemsg.append(" ");
                tracemsg.append(eventtype);
                tracemsg.append(eventIds);
            }
        }
        // Logs only when at least one type was added. Example: VDISK [5, 7] and HOST [3] for
        // display name "sys1" log "SVCEventMiniprobe started for sys1 with: VDISK[5, 7] HOST[3]".
        if (tracemsg.length() > 0)
        {
            tracemsg.insert(0, " with:");
            tracemsg.insert(0, displayName);
            tracemsg.insert(0, "SVCEventMiniprobe started for ");
            eventsLoggerAndTracer.info(className, "convertToMiniProbeEPProps", tracemsg.toString());
        }
    }

    private void addDataToMap(SVCEventType op, Set<Integer> objIDs)
    {
        
        // A -1 anywhere in the set marks the whole type as a bellwether, whatever the iteration
        // order.
        boolean hasBellwether = objIDs.contains(-1);
        
        // One task per entity id referenced by these events.
        for (Integer objID : objIDs)
        {
            // Add the event type key
            taskCount++;
            String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK",
                taskCount);
            // Each task number gets the event type name, and the entity id under the matching
            // entity_id key below.
            propsMap.put(taskKey, op.toString());
    
            // Add the entity ID
            String entityIdKey = ExternalProcessUtil.buildKey("entity_id",
                taskCount);
            
            // Handle a bellwether event by refreshing all volumes, hosts, etc.
            if (hasBellwether)
            {
                // A bellwether type gets exactly one task with an empty entity id. Example:
                // taskCount 2 and ids {-1, 4, 9} add only task 3 and leave taskCount at 3.
                propsMap.put(entityIdKey, "");
                break;
            }
            
            // Without a bellwether, each id in the set becomes its own task, numbered in the set's
            // iteration order.
            propsMap.put(entityIdKey, objID.toString());
        }
    }

    /**
     * Builds the parameter map that the component post processes expect, then runs the
     * post-processing chain and, if rows were inserted or deleted, a snapshot. Every Throwable is
     * logged here, so nothing from post processing reaches process.
     */
    protected void finishSVCEventMiniprobe(NAPI pNapi)
    {
        final String methodName = "finishSVCEventMiniprobe";
        DBConnection mDBConn = null;
        // Kept as an empty string so the log messages still have a value if the failure comes
        // before the subsystem key is read.
        String mSubsystemID = "";
        try
        {
            HashMap<String, Object> pParameters = new HashMap<String, Object>();
            int ssID = pNapi.getSubsystemId();

            String mDeviceID = String.valueOf(ssID);
            // Fills the map with the subsystem's key values. SUBSYSTEMID, and DEVICETYPE_PARAM
            // when present, are read from it below.
            SVCCtrlPostProcess.getStorageSubsystemKey(ssID, pParameters);
            pParameters.put("DEVICEID", mDeviceID);

            String serialNumber = (String) pParameters.get("ref_serial_num");
            pParameters.put("cli_id", pNapi.getCliId());

            StorageSubsystem mSubsys = null;
            CapabilityData mCapab = null;
            mSubsystemID = (String) pParameters.get("SUBSYSTEMID");
            // The connection is closed in the finally block.
            mDBConn = ServiceUtils.getConnection();

            mSubsys = ExternalKeyManager.getStorageSubsystem(mSubsystemID, mDBConn);
            // The device type is taken from the subsystem row only when the key lookup did not
            // supply it. It later decides isFlashSystem.
            if (pParameters.get("DEVICETYPE_PARAM") == null)
                pParameters.put("DEVICETYPE_PARAM", mSubsys.getType());
            try
            {
                Napi2device napi2dev = new Napi2device();
                // Stays -1 when no NAPI-to-device row matches this device and NAPI id. The
                // capability lookup is still made with that value.
                int capabID = -1;
                napi2dev.setDeviceId(mSubsys.getSubsystemId());
                napi2dev.setNapiId(pNapi.getCliId());
                if (napi2dev.retrieve(mDBConn))
                {
                    capabID = napi2dev.getCapabilityId();
                }
                mCapab = ExternalKeyManager.getCapabilityData(capabID, mDBConn);
            }
            catch (EntityNotFoundException e)
            { // fall back to an empty CapabilityData
                // An empty CapabilityData is used when no row is found, so post processing still
                // receives a CAPABILITY entry.
                mCapab = new CapabilityData();
                eventsLoggerAndTracer.error(className, "finishSVCEventMiniprobe",
                    "No Capability Data found for device: " + mSubsystemID, e);
            }

            if (mCapab != null)
                pParameters.put("CAPABILITY", mCapab);

            // Runs after parsing and cleanup, so it sees their changed-row maps and the
            // snapshotneeded flag.
            svcEventMiniProbePostProcess(pParameters, eventsLoggerAndTracer);

            // take snapshot if rows were inserted or deleted
            if (snapshotneeded)
            {
                eventsLoggerAndTracer.info(className, "finishSVCEventMiniprobe",
                    "NAPIProbePostProcess calls SnapshotService.createSnapshot for device "
                        + mDeviceID);
                try
                {
                    // Device ids are built with String.valueOf above, so parseInt gets back the
                    // same subsystem id. A snapshot failure is logged separately and does not
                    // affect the earlier steps.
                    SnapshotService.createSnapshot(Integer.parseInt(mDeviceID), 1);
                }
                catch (Exception e)
                {
                    eventsLoggerAndTracer.error(className, "finishSVCEventMiniprobe",
                        "Exception in taking snapshot for " + mSubsystemID, e);
                }
            }
        }
        catch (Throwable bEx)
        {
            // Catches Throwable, so errors from the component post processes are logged here and
            // not thrown further.
            eventsLoggerAndTracer.error(className, "finishSVCEventMiniprobe",
                "Exception finishing events miniprobe for " + mSubsystemID, bEx);
        }
        finally
        {
            // Close failures are ignored.
            if (mDBConn != null)
            {
                try
                {
                    mDBConn.close();
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    /**
     * Works out which component kinds changed, then runs the matching post processes in a fixed
     * order. That order is: back-end controller, extent, host assignment, pool, overhead,
     * subsystem, MQT refresh, back-end storage, read capability, data protection, agentless
     * server, and finally the configuration lookups. A step with a nonzero rc is logged as a
     * warning and the rest continue. Exceptions are thrown to the caller.
     */
    public void svcEventMiniProbePostProcess(Map pParameters,
        ILoggerAndITracer eventsLoggerAndTracer) throws Exception
    {
        final String methodName = "svcEventMiniProbePostProcess";
        TPCResult mResult = null;


        boolean beControllerChanged = false;
        boolean poolChanged = false;
        boolean mdiskChanged = false;
        boolean vdiskChanged = false;
        boolean driveChanged = false;
        boolean hostChanged = false;
        boolean fcMappingChanged = false;
        boolean rcRelationshipchanged = false;
        boolean ipportChanged = false;
        // True only when DEVICETYPE_PARAM equals "FlashSystem", ignoring case. It picks the pool
        // post process and gates the overhead update.
        boolean isFlashSystem = pParameters.get("DEVICETYPE_PARAM") != null
            && pParameters.get("DEVICETYPE_PARAM").toString()
                .equalsIgnoreCase("FlashSystem");

        /*
         * Timestamp for writing to the profiler.
         */
        String dateTime = "";
        if (!dcSource)
        { // use cache data
            // In cache mode, the flags come from which keys are present, so a type with an empty
            // id set still turns its flag on.
            Set<SVCEventType> entityTypes = svcEventCacheData.keySet();
            beControllerChanged = entityTypes.contains(SVCEventType.BE_CONTROLLER);
            poolChanged = entityTypes.contains(SVCEventType.MDISKGRP);
            mdiskChanged = entityTypes.contains(SVCEventType.MDISK);
            vdiskChanged = entityTypes.contains(SVCEventType.VDISK);
            driveChanged = entityTypes.contains(SVCEventType.DRIVE);
            hostChanged = entityTypes.contains(SVCEventType.HOST);
            ipportChanged = entityTypes.contains(SVCEventType.IPPORT);
            fcMappingChanged = entityTypes.contains(SVCEventType.FLASH_COPY_MAPPING);
            rcRelationshipchanged = entityTypes.contains(SVCEventType.REMOTE_COPY_RELATIONSHIP);

        }
        else
        { // user export file of changed entity if provided
            // Without a component type list, every flag is set, so every step below runs.
            if (miniProbeComponentTypes == null)
            {
                beControllerChanged = true;
                poolChanged = true;
                mdiskChanged = true;
                vdiskChanged = true;
                driveChanged = true;
                hostChanged = true;
                fcMappingChanged = true;
                rcRelationshipchanged = true;
                ipportChanged = true;
            }
            else
            {
                // Each component type name sets one flag. Names not listed in the switch are
                // ignored.
                for (String componentType : miniProbeComponentTypes)
                {
                    switch (componentType)
                    {
                        case "backend_controller":
                            beControllerChanged = true;
                            break;

                        case "ipport":
                            ipportChanged = true;
                            break;

                        case "mdiskgroup":
                            poolChanged = true;
                            break;

                        case "storageextent":
                            mdiskChanged = true;
                            break;

                        case "storagevolume":
                            vdiskChanged = true;
                            break;

                        case "ldisk":
                            driveChanged = true;
                            break;

                        case "masking_info":
                            hostChanged = true;
                            break;

                        case "fcmap":
                            fcMappingChanged = true;
                            break;

                        case "rcrelationship":
                            rcRelationshipchanged = true;
                            break;
                    }

                }
            }
        }

        // Each step gets a null first argument together with the shared parameter map.
        if (beControllerChanged)
        {
            SVCBackendControllerUpdatePostProcess pSVCBackendControllerUpdatePostProcess =
                new SVCBackendControllerUpdatePostProcess();
            mResult =
                pSVCBackendControllerUpdatePostProcess.process(null, pParameters,
                    eventsLoggerAndTracer);
            if (mResult.getRc() != 0)
            {
                eventsLoggerAndTracer.warning(className, "svcEventMiniProbePostProcess",
                    mResult.getMessage());
            }
        }

        if (mdiskChanged)
        { // Mdisk(extent to mdisk)
            SVCExtentUpdatePostProcess pSVCExtentUpdatePostProcess =
                new SVCExtentUpdatePostProcess();
            // Runs when storage extents changed.
            mResult = pSVCExtentUpdatePostProcess.process(null, pParameters, eventsLoggerAndTracer);
            if (mResult.getRc() != 0)
            {
                eventsLoggerAndTracer.warning(className, "svcEventMiniProbePostProcess",
                    mResult.getMessage());
            }
        }

        if (hostChanged)
        {
            ISAssignedGenericUpdatePostProcess pISAssignedGenericUpdatePostProcess =
                new ISAssignedGenericUpdatePostProcess();
            // Runs when host masking changed.
            mResult =
                pISAssignedGenericUpdatePostProcess.process(null, pParameters,
                    eventsLoggerAndTracer);
            if (mResult.getRc() != 0)
            {
                eventsLoggerAndTracer.warning(className, "svcEventMiniProbePostProcess",
                    mResult.getMessage());
            }
        }

        if (poolChanged)
        {

            StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess;
            // FlashSystem uses the generic pool post processing
            if (isFlashSystem)
            {
                pStoragePoolUpdatePostProcess = new StoragePoolUpdatePostProcess();
            }
            else
            {
                pStoragePoolUpdatePostProcess = new SVCPoolUpdatePostProcess();
            }
            // The chosen post process is called through StoragePoolUpdatePostProcess with a false
            // fourth argument.
            mResult = pStoragePoolUpdatePostProcess.process(null, pParameters, eventsLoggerAndTracer, false);

            if (mResult.getRc() != 0)
            {
                eventsLoggerAndTracer.warning(className, "svcEventMiniProbePostProcess",
                    mResult.getMessage());
            }
        }

        // runs after the pool post processing
        if (vdiskChanged && isFlashSystem)
        {
            IBMOverheadUpdatePostProcess pIBMOverheadUpdatePostProcess =
                new IBMOverheadUpdatePostProcess();
            // Needs volume changes on a device where isFlashSystem is true. Its result is not
            // checked.
            mResult = pIBMOverheadUpdatePostProcess.process(null, pParameters);
        }

        // Runs the subsystem post collection for any storage-side change. Host-only and
        // back-end-controller-only changes skip it.
        if (poolChanged || mdiskChanged || driveChanged || vdiskChanged || fcMappingChanged
            || rcRelationshipchanged)
        {

            SubsystemPostCollectionProcess pSubsystemPostCollectionProcess = null;

            pSubsystemPostCollectionProcess = new SvcPostCollectionProcess();
            mResult =
                pSubsystemPostCollectionProcess.process(null, pParameters, eventsLoggerAndTracer);

            if (mResult.getRc() != 0)
            {
                eventsLoggerAndTracer.warning(className, "svcEventMiniProbePostProcess",
                    mResult.getMessage());
            }
        }

        // refresh MQT tables
        if (poolChanged || mdiskChanged || driveChanged || vdiskChanged || hostChanged)
        {
            // Start and end records let the profiler measure how long the refresh requests take.
            if (profiler != null)
            {
                dateTime = ZonedDateTime.now().toString();
                profiler.record(className, "svcEventMiniProbePostProcess",
                        new String[] { dateTime, 
                                "MQT refresh SVC post processing for device has started",
                                Long.toString(profiler.getId()), systemName, ""
                        });
            }
            MQTRefresher mqtService = MQTRefresher.getInstance();
            try
            {
                // Requests both report refreshes. A failure in either one is logged, and the later
                // steps still run.
                mqtService.requestMQTRefresh(MQTRefreshType.StorageVirtualizer);
                mqtService.requestMQTRefresh(MQTRefreshType.StorageSubsystem);
                if (profiler != null)
                {
                    dateTime = ZonedDateTime.now().toString();
                    profiler.record(className, "svcEventMiniProbePostProcess",
                            new String[] { dateTime, "MQT refresh SVC post processing for device has finished",
                                    Long.toString(profiler.getId()), systemName, ""
                            });
                }
            }
            catch (Exception e)
            {
                eventsLoggerAndTracer.error(className, "svcEventMiniProbePostProcess",
                    "Could not request MQT Table update for Storage Subsystem or Storage Virtualizer reports",
                    e);
            }
        }

        // backend storage post processing
        if (mdiskChanged || hostChanged)
        {
            // Back-end storage post processing runs for extent or host changes.
            BackendStorageUpdatePostProcess beStoragePrpc = new BackendStorageUpdatePostProcess(null);
            beStoragePrpc.ssPostProcessing(null, pParameters);
        }

        if (poolChanged)
        {
            ChunkAndDiskHistoryProcessing chunkproc = new ChunkAndDiskHistoryProcessing(null);
            // Recalculates read IO capability for the subsystem whenever pools changed.
            chunkproc.CalculateSVCReadIOCapability((String) pParameters
                .get("SUBSYSTEMID"));
        }

        if (fcMappingChanged || rcRelationshipchanged)
        {
            // for rc and fc mapping
            DataProtectionPostProcess dataProtectionPostProcess = new DataProtectionPostProcess();
            // Uses the process tracer rather than the job logger passed in.
            dataProtectionPostProcess.ssPostProcessing(pParameters,
                LogAndTraceManager.getProcessTracer());
        }

        if (hostChanged)
        {
            try
            {
                // Looks up the service by name for each run. A failure in the lookup or the call
                // is logged, and post processing continues.
                IAgentlessServerManagerService agentlessServerService =
                    (IAgentlessServerManagerService) ServiceRegistry.bindLocal(
                        "AgentlessServerService",
                        IAgentlessServerManagerService.class);
                agentlessServerService.subsystemPostProcessing(pParameters, null);
            }
            catch (Exception ignored)
            {
                // log and continue on
                eventsLoggerAndTracer.error(className, "svcEventMiniProbePostProcess", "IAgentlessServerManagerService.subsystemPostProcessing failed", ignored);
            }

        }


        // Update configuration lookup entries for modified and inserted rows in key tables
        if (updatedTablesAndIdList != null)
        {
            // DEVICEID holds the subsystem id as text, so "42" becomes 42.
            int subsystemId = new Integer((String) pParameters.get("DEVICEID"));
            if (mdiskChanged)
            {
                // The MDisk table is updated only when extents changed. The volume table below is
                // updated whenever changed-row maps exist.
                BaseTablesEventProcessor.updateMDiskTable(subsystemId, updatedTablesAndIdList);
            }
            BaseTablesEventProcessor.updateStorageVolumeTable(subsystemId, updatedTablesAndIdList);

            // Must run before the relationship updates. It catches its own errors, so a failure
            // there does not stop the steps below.
            updateVolumeTableWithPostProcessUpdates(subsystemId);

            // An SQLException here skips the relationship updates and notifications that follow.
            updateStorageSubsystemTableForVolumeChanges(subsystemId);
            // update relationships only for changed items
            updateRelationshipTablesForResults(new Integer(subsystemId));
        }
        
        // Closing profiler record for the whole post-processing run.
        if (profiler != null)
        {
            dateTime = ZonedDateTime.now().toString();
            profiler.record(className, "svcEventMiniProbePostProcess",
                    new String[] { dateTime, 
                            "Total post processing time for SVC",
                            Long.toString(profiler.getId()), systemName, ""
                    });
        }
    }

    /**
     * Refreshes relationship data for each changed row, and sorts rows into inserted or modified
     * by whether the same id is also in the inserted map for that table. Modified rows go out in a
     * single alert update. Each inserted row gets its own group-manager notification. Rows that
     * appear only in the inserted map are not visited.
     */
    private void updateRelationshipTablesForResults(int subsystemId) throws SQLException
    {
        RelationshipPopulator populator = new RelationshipPopulator();
        // Entity type to row ids of modified rows, filled by updateRelationshipTables.
        Map<String, List<Integer>> subeMod = new HashMap<String, List<Integer>>();
        // Entity type to row ids of newly inserted rows.
        Map<String, List<Integer>> subeIns = new HashMap<String, List<Integer>>();
        for (String modifyTable : updatedTablesAndIdList.keySet())
        {
            // Copying into a HashSet removes ids that several results added to the same list.
            Set<String> modRowAutoIds =
                new HashSet<String>(updatedTablesAndIdList.get(modifyTable));
            // A table with no inserted ids gets an empty set, so all of its rows count as
            // modified.
            Set<String> insRowAutoIds =
                insertedTablesAndIdList.get(modifyTable) != null ? new HashSet<String>(
                    insertedTablesAndIdList.get(modifyTable)) : new HashSet<String>();

            if (modRowAutoIds != null)
            {
                for (String modRowAutoId : modRowAutoIds)
                {
                    // Example: updated ids [4, 5] and inserted ids [5] for a pool table send pool
                    // 5 to the inserted map and pool 4 to the modified map.
                    boolean inserted = insRowAutoIds != null && insRowAutoIds.contains(modRowAutoId);

                    // Picks the inserted or modified map for this row before recording it.
                    updateRelationshipTables(populator, inserted ? subeIns : subeMod, modifyTable,
                        modRowAutoId);

                    // Writes the configuration lookup entry for every changed row, whether
                    // inserted or modified.
                    writeConfigurationRelationship(modifyTable, modRowAutoId, subsystemId);
                }
            }
        }

        // send event for updated sub entities
        if (!subeMod.isEmpty() && startTs != null)
        {

            // A single call covers every modified entity type. The window runs from startTs to
            // now.
            NAPIEventHandler.sendUpdateToAlertServer(subsystemId, startTs, CurrentTime.getTimestamp(),
                subeMod, getClass().getSimpleName());
        }

        // send event for new sub entities
        if (!subeIns.isEmpty() && startTs != null)
        {
            // Inserted entities are sent one at a time, each in its own single-entry map.
            for (String entityType : subeIns.keySet())
            {
                List<Integer> ids = subeIns.get(entityType);
                if (ids != null)
                {
                    for (Integer id : ids)
                    {
                        Map<String, List<Integer>> sube = new HashMap<String, List<Integer>>();
                        sube.put(entityType, Arrays.asList(id));
                        Set<String> newIDSet =
                            new HashSet<String>(Arrays.asList(new Integer(id).toString()));
                        // The id set holds just this entity's id as text.
                        NAPIEventHandler.sendNotificationToGroupManager(newIDSet, subsystemId,
                            startTs, CurrentTime.getTimestamp(), sube, getClass().getSimpleName());
                    }
                }
            }
        }
    }

    /**
     * Collects table names modified by this job, plus affected row ids. this ia called after each
     * components parsing result is generated
     * 
     * @param resultList
     * @throws SQLException
     */
    @SuppressWarnings("unchecked")
    private void getModifyTableNamesAndIDs(List<MapperResult> resultList) throws SQLException
    {
        // A null list changes nothing. Each non-null result adds its modified and inserted row ids
        // under their table names, and any inserted or deleted row sets snapshotneeded.
        if (resultList != null)
        {
            // If either map is null, both are replaced with empty maps. This lets cleanup record
            // changes when parse created no maps.
            if (updatedTablesAndIdList == null || insertedTablesAndIdList == null)
            {
                updatedTablesAndIdList = new HashMap<String, List<String>>();
                insertedTablesAndIdList = new HashMap<String, List<String>>();
            }
            for (MapperResult result : resultList)
            {
                // Null entries in the result list are skipped.
                if (result == null)
                {
                    continue;
                }
                // Deleted rows only affect the snapshot decision. Their ids are not collected.
                if (result.hasInsertedRows() || result.hasDeletedRows())
                {
                    snapshotneeded = true;
                }

                // save the tables that changed and row ID list for updated rows
                // loop through result and add to map
                Set<String> modifyTableKeys = result.getModifiedTableNames();

                // Only tables whose auto id column name is known are collected. Others are skipped
                // below.
                for (String modifyTable : modifyTableKeys)
                {
                    // need to find tableID row name for this table
                    String tableAutoIdName = result.getTableAutoId(modifyTable);
                    if (tableAutoIdName == null)
                    {
                        continue;
                    }

                    Set<String> modRowAutoIds = result.getModifiedRowAutoIds(modifyTable);
                    // add to list updated tables and row id collection
                    if (updatedTablesAndIdList.containsKey(modifyTable))
                    {
                        // Ids are appended to the existing list, so the same id can appear several
                        // times. Readers remove duplicates through a HashSet.
                        updatedTablesAndIdList.get(modifyTable).addAll(modRowAutoIds);
                    }
                    else
                    {
                        updatedTablesAndIdList.put(modifyTable,
                            new ArrayList<String>(modRowAutoIds));
                    }
                }

                // Inserted rows are collected in the same way, into the separate inserted map.
                modifyTableKeys = result.getInsertTableNames();
                for (String modifyTable : modifyTableKeys)
                {
                    // need to find tableID row name for this table
                    String tableAutoIdName = result.getTableAutoId(modifyTable);
                    if (tableAutoIdName == null)
                    {
                        continue;
                    }

                    Set<String> modRowAutoIds = result.getInsertedRowAutoIds(modifyTable);
                    // add to list of inserted tables and row id collection
                    if (insertedTablesAndIdList.containsKey(modifyTable))
                    {
                        // Same appending rule as for modified rows.
                        insertedTablesAndIdList.get(modifyTable).addAll(modRowAutoIds);
                    }
                    else
                    {
                        insertedTablesAndIdList.put(modifyTable,
                            new ArrayList<String>(modRowAutoIds));
                    }
                }
            }
        }
    }

    /**
     * update relationship lookup base on affected table and row id
     * 
     * @param populator
     * @param sube
     * @param modifyTable
     * @param modRowAutoId
     * @throws SQLException
     */
    private void updateRelationshipTables(RelationshipPopulator populator,
        Map<String, List<Integer>> sube, String modifyTable, String modRowAutoId)
        throws SQLException
    {
        // populate relationship for changed paths, volumes, etc.
        if (DataPath.getTablename().equals(modifyTable))
        {
            // Each known table refreshes its own kind of relationship for the row id, with -1 in
            // the first and third positions. Most branches also record the row under an entity
            // type for notifications. A row id that is not a number throws NumberFormatException.
            populator.populatePathRelationships(-1, new Integer(modRowAutoId), -1);
        }
        else if (StoragePool.getTablename().equals(modifyTable))
        {
            populator.populatePoolRelationships(-1, new Integer(modRowAutoId).intValue(), -1);

            // Each branch records the row id under the entity type for its table.
            updateSubEntities("StoragePoolEntity", sube, new Integer(modRowAutoId).intValue());
        }
        else if (StorageVolume.getTablename().equals(modifyTable))
        {
            populator.populateVolumeRelationships(-1, new Integer(modRowAutoId).intValue(), -1);

            updateSubEntities("StorageVolumeEntity", sube, new Integer(modRowAutoId).intValue());
        }
        else if (PhysicalVolume.getTablename().equals(modifyTable))
        {
            populator
                .populateSubsystemDiskRelationships(-1, new Integer(modRowAutoId).intValue(), -1);

            // A physical volume row is recorded under both the disk entity type and the drive
            // entity type.
            updateSubEntities("StorageDiskEntity", sube, new Integer(modRowAutoId).intValue());
            updateSubEntities("StorageDriveEntity", sube, new Integer(modRowAutoId).intValue());
        }
        else if (Redundancy.getTablename().equals(modifyTable))
        {
            populator.populateNodeRelationships(-1, new Integer(modRowAutoId).intValue(), -1);

            updateSubEntities("StorageNodeEntity", sube, new Integer(modRowAutoId).intValue());
        }
        else if (Port.getTablename().equals(modifyTable))
        {
            populator.populateStoragePortRelationships(-1, new Integer(modRowAutoId).intValue(),
                -1);

            updateSubEntities("StoragePortEntity", sube, new Integer(modRowAutoId).intValue());
        }
        else if (MaskingInfo.getTablename().equals(modifyTable))
        {
            populator.populateHostConnectionRelationships(-1,
                new Integer(modRowAutoId).intValue(), -1);

            updateSubEntities("StorageHostConnectionEntity", sube, new Integer(modRowAutoId)
                .intValue());
        }
        else if (StorageSubsystem.getTablename().equals(modifyTable))
        {
            // Subsystem rows get no relationship refresh, only a notification entry.
            updateSubEntities("StorageSubsystemEntity", sube, new Integer(modRowAutoId).intValue());
        }
        else if (VdiskCopy.getTablename().equals(modifyTable))
        {
            // Volume copies refresh relationships but are not recorded for notifications.
            populator.populateVCopyRelationships(-1, new Integer(modRowAutoId), -1);

        }
        else
        {
            // Tables without a branch are recorded in missedEntities, and no relationship or
            // notification work is done for them.
            missedEntities.add(modifyTable);
        }
    }

    private void updateSubEntities(String entityType, Map<String, List<Integer>> sube, Integer autoId)
    {
        // The list for an entity type is created on first use.
        List<Integer> subEntityIds = sube.get(entityType);
        if (subEntityIds == null)
        {
            subEntityIds = new ArrayList<Integer>(); // must be ArrayList
            sube.put(entityType, subEntityIds);
        }
        // Ids are not filtered here. The caller's HashSet means each row appears once per table.
        subEntityIds.add(autoId);

    }

    private void writeConfigurationRelationship(String modifyTable, String modRowAutoId,
        int subsystemId) throws SQLException
    {
        // Only pool, volume, redundancy, port and masking rows get a configuration lookup entry,
        // each with its own fixed type code. Rows from other tables are ignored.
        if (StoragePool.getTablename().equals(modifyTable))
        {
            ConfigurationLookupRelationshipPopulator.writeComponent(subsystemId, new Integer(
                modRowAutoId).intValue(),
                (short) 209, null);
        }
        else if (StorageVolume.getTablename().equals(modifyTable))
        {
            ConfigurationLookupRelationshipPopulator.writeComponent(subsystemId, new Integer(
                modRowAutoId).intValue(),
                (short) 210, null);
        }
        else if (Redundancy.getTablename().equals(modifyTable))
        {
            ConfigurationLookupRelationshipPopulator.writeComponent(subsystemId, new Integer(
                modRowAutoId).intValue(),
                (short) 219, null);
        }
        else if (Port.getTablename().equals(modifyTable))
        {
            ConfigurationLookupRelationshipPopulator.writeComponent(subsystemId, new Integer(
                modRowAutoId).intValue(),
                (short) 309, null);
        }
        else if (MaskingInfo.getTablename().equals(modifyTable))
        {
            ConfigurationLookupRelationshipPopulator
                .writeComponent(subsystemId,
                    new Integer(modRowAutoId).intValue(),
                    (short) 302,
                    null);
        }

    }

    /**
     * Refreshes the per-volume host fields of the volume table for one subsystem, using mapping,
     * host and port data. Failures are logged and rolled back rather than thrown, so the caller
     * continues either way.
     */
    protected void updateVolumeTableWithPostProcessUpdates(int pSubsystemId) throws SQLException
    {
        final String methodName = "updateVolumeTableWithPostProcessUpdates";
        DBConnection pCon = null;
        try
        {
            /*
             * Get a connection
             */
            pCon = ServiceUtils.getConnection();

            /*
             * Update the volume table with some details from host/control path relationships.
             */
            String sqlUpdateVolumes =
                  " MERGE INTO T_STORAGE_VOLUME VOLUME_TGT"
                + " USING ( "
                + "SELECT      "
                + "SV.SVID AS ID, "
                + "SV.IS_ASSIGNED AS IS_ASSIGNED,      "
                + "SV.REDUNDANCY AS RAID_LEVEL,      "
                + "V2H.NUM_HOSTS, "
                + "V2H.CONNECTED_DEVICE_ID, "
                + "V2H.CONNECTED_DEVICE_NAME, "
                + "V2H.CONNECTED_DEVICE_OS_TYPE, "
                + "V2H.CONNECTED_DEVICE_IS_VM     "
                + "FROM T_RES_STORAGE_VOLUME SV\n"
                + "     JOIN T_RES_STORAGE_SUBSYSTEM SS ON SS.SUBSYSTEM_ID = SV.SUBSYSTEM_ID      "
                + "LEFT OUTER JOIN ( "
                + "SELECT   "
                + "VM.SVID AS SVID,   "
                + "MI.MASKING_INFO_ID AS MASKING_INFO_ID,   "
                + "ROW_NUMBER() OVER (PARTITION BY VM.SVID) AS ROW,   "
                + "MAX(DENSE_RANK() OVER (PARTITION BY VM.SVID ORDER BY MI.HOST_ID)) OVER (PARTITION BY VM.SVID) AS NUM_HOSTS,   "
                + "COALESCE(H.COMPUTER_ID, CSS.SUBSYSTEM_ID, MI.MASKING_INFO_ID) AS CONNECTED_DEVICE_ID,   "
                + "COALESCE(H.HOST_NAME, CSS.USER_PROVIDED_NAME, CSS.DISPLAY_NAME, MI.HOST_ELEMENT_NAME) AS CONNECTED_DEVICE_NAME,   "
                + "COALESCE(H.OS_TYPE, CSS.OS_TYPE, 0) AS CONNECTED_DEVICE_OS_TYPE,   "
                + "SC.IS_VM AS CONNECTED_DEVICE_IS_VM "
                + "FROM   "
                + "T_RES_STORAGE_VOLMAP VM   "
                + "JOIN T_RES_MASKING_INFO MI      "
                + "ON MI.MASKING_INFO_ID = VM.MASKING_INFO_ID   "
                + "LEFT OUTER JOIN T_RES_CONTROLLER C     "
                + "ON C.WWN_STR = MI.WWPN OR C.WWN_STR = MI.IQN    "
                + "LEFT OUTER JOIN T_RES_HOST H     "
                + "ON H.COMPUTER_ID = C.COMPUTER_ID   "
                + "LEFT OUTER JOIN T_STAT_COMPUTER SC     "
                + "ON SC.COMPUTER_ID = H.COMPUTER_ID   "
                + "LEFT OUTER JOIN T_RES_PORT P     "
                + "ON P.NAME = MI.WWPN AND P.DETECTABLE = 1   "
                + "LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM CSS     "
                + "ON CSS.SUBSYSTEM_ID = P.SUBSYSTEM_ID "
                + "WHERE   "
                + "(H.COMPUTER_ID IS NOT NULL OR CSS.SUBSYSTEM_ID IS NOT NULL OR MI.MASKING_INFO_ID IS NOT NULL)) "
                + "AS V2H ON V2H.SVID = SV.SVID AND V2H.ROW = 1      "
                + "WHERE SS.SUBSYSTEM_ID = ? ) "
                + "  AS VOLUME_SRC "
                + "ON (VOLUME_TGT.ID = VOLUME_SRC.ID) "
                + "WHEN MATCHED THEN "
                + "  UPDATE SET "
                + "  (      "
                + "VOLUME_TGT.IS_ASSIGNED, "
                + "VOLUME_TGT.RAID_LEVEL, "
                + "VOLUME_TGT.NUM_HOSTS, "
                + "VOLUME_TGT.CONNECTED_DEVICE_ID, "
                + "VOLUME_TGT.CONNECTED_DEVICE_NAME, "
                + "VOLUME_TGT.CONNECTED_DEVICE_OS_TYPE, "
                + "VOLUME_TGT.CONNECTED_DEVICE_IS_VM "
                + ") = "
                + "(VOLUME_SRC.IS_ASSIGNED, "
                + "VOLUME_SRC.RAID_LEVEL, "
                + "VOLUME_SRC.NUM_HOSTS, "
                + "VOLUME_SRC.CONNECTED_DEVICE_ID, "
                + "VOLUME_SRC.CONNECTED_DEVICE_NAME, "
                + "VOLUME_SRC.CONNECTED_DEVICE_OS_TYPE, "
                + "VOLUME_SRC.CONNECTED_DEVICE_IS_VM) ";

            // The single placeholder in the MERGE takes the subsystem id, keyed by the
            // SUBSYSTEM_ID column description.
            Hashtable<ColumnInfo, Integer> mParams = new Hashtable<ColumnInfo, Integer>();

            mParams.put(TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID"),
                    pSubsystemId);
            
            // For each volume, NUM_HOSTS counts the distinct host ids in its mappings. For
            // example, mappings to hosts 3, 3 and 8 rank 1, 1 and 2, so NUM_HOSTS is 2. The
            // connected device comes from one mapping row per volume, taking the host first, then
            // the storage system owning a port with that WWPN, then the masking entry. Volumes
            // without mappings get nulls. The MERGE only updates matching rows and never inserts.
            // The helper retries on deadlock and returns the update count.
            int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon,
                    sqlUpdateVolumes, mParams);

            /*
             * Commit the transactions
             */
            pCon.commit();
            
            // Logs how many volume rows the MERGE changed.
            eventsLoggerAndTracer.info(className, methodName, mReturn + " volumes upated in "+methodName+
                    " for subsystem " + pSubsystemId + ".");
        }
        catch (Exception pEx)
        {
            // The error is logged with the subsystem id and not thrown to the caller.
            eventsLoggerAndTracer.error(className, methodName,
                            "Exception updating volumes for subsystem " + pSubsystemId, pEx);

            if (pCon != null)
            {
                try
                {
                    // A rollback failure is ignored, since the original error is already logged.
                    pCon.rollback();
                }
                catch (SQLException anotherException)
                {
                    // There's not much we can do about this, and there
                    // is a better exception probably queued up.
                }

            }

        }
        finally
        {
            // The connection is released on every path where one was obtained.
            if (pCon != null)
            {
                try
                {
                    // Release the connection back to the pool
                    pCon.close();
                }
                catch (SQLException anotherException)
                {
                    // There's not much we can do about this, and there
                    // is a better exception probably queued up.
                }
            }
        }
    }
    
    /**
     * Sets the subsystem row's update time to now, and its LUN count to the number of volume rows
     * stored for that system. If no subsystem row matches, nothing changes and the logged count is
     * 0.
     */
    private void updateStorageSubsystemTableForVolumeChanges(
            int systemId) throws SQLException {

        final String methodName = "updateStorageSubsystemTableForVolumeChanges";
        
        // assume row exist
        StringBuilder sqlBuffer = new StringBuilder();

        // The table name comes from the table class, not from input.
        sqlBuffer.append("update ").append(TResStorageSubsystemTable.getTablename()).append(" set ");

        // The current timestamp is written into the SQL as quoted text, in the string form of
        // java.sql.Timestamp. Fetching it can throw SQLException before any connection is opened.
        sqlBuffer.append("UPDATE_TIMESTAMP").append(" = '")
        		 .append(CurrentTime.getTimestamp()).append("', ");
        
        // The volume count is a subquery on the volume table for the same system id as the row
        // being updated.
        sqlBuffer.append("N_LUNS")
        		 .append(" = (SELECT COUNT(ID)")
        		 .append(" FROM T_STORAGE_VOLUME WHERE STORAGE_SYSTEM_ID = ?) WHERE ")
        		 .append("SUBSYSTEM_ID").append(" = ?");
        		
        final String updateSql = sqlBuffer.toString();

        // The statement and connection are both closed by try-with-resources. An SQLException is
        // thrown to the caller.
        try (DBConnection connection = ServiceUtils.getConnection();
             DBPreparedStatement ps = connection.prepareStatement(updateSql);)
        {
            /*
             * Parameterized update for subsystem details
             */
            // system id for the volume count
            ps.setInt(1, systemId);
            // system id of the subsystem row
            ps.setInt(2, systemId);

            // The number of updated rows is written at debug level.
            int cnt = ps.executeUpdate();
            eventsLoggerAndTracer.debug(this.getClass().getSimpleName(),
                    methodName, "systemId = " + systemId, "cnt = " + cnt);
        }
    }
    
    @Override
    public void setEventsLoggerAndTracer(ILoggerAndITracer eventsLoggerAndTracer)
    {
        // Must be set before getEP or process, because both log through this field and process
        // closes it at the end.
        this.eventsLoggerAndTracer = eventsLoggerAndTracer;
    }

    @Override
    public ILoggerAndITracer getEventsLoggerAndTracer()
    {
        return this.eventsLoggerAndTracer;
    }

    @Override
    public boolean isDCEvent()
    {
        // Reports the value given to setIsDCEvent, false by default.
        return this.dcSource;
    }

    @Override
    public void setIsDCEvent(boolean isDCEvent)
    {
        // Switches where entity ids and changed component types come from during cleanup and post
        // processing.
        this.dcSource = isDCEvent;
    }

    public Set<String> getMiniProbeComponentTypes()
    {
        return miniProbeComponentTypes;
    }

    /**
     * A null set, which is the default, makes post processing treat every component kind as
     * changed when dcSource is true.
     */
    public void setMiniProbeComponentTypes(Set<String> miniProbeComponentTypes)
    {
        this.miniProbeComponentTypes = miniProbeComponentTypes;
    }

    /**
     * Gets the {@link CsvProfileHelper} instance used for profiling
     *
     * @return The {@link CsvProfileHelper} instance used for profiling
     */
    public CsvProfileHelper getProfiler()
    {
        return profiler;
    }

    /**
     * Sets the {@link CsvProfileHelper} instance to be used for profiling.
     *
     * @param pProfiler
     *            The {@link CsvProfileHelper} instance to be used for profiling
     */
    public void setProfiler(final CsvProfileHelper pProfiler)
    {
        // Setting null turns all profiling records off.
        profiler = pProfiler;
    }

    /**
     * Gets the name of the storage system that the events are relevant to.
     *
     * @return The name of the storage system that the events are relevant to.
     */
    public String getSystemName()
    {
        return systemName;
    }

    /**
     * Sets the name of the storage system that the events are relevant to.
     *
     * @param pSystemName
     *            The name of the storage system that the events are relevant to.
     */
    public void setSystemName(final String pSystemName)
    {
        // The name is used only in profiler records.
        systemName = pSystemName;
    }
}
