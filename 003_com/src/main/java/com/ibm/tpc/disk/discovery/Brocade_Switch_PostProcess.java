/*
 * Post-processes the result of an external process that probed or discovered a Brocade switch over
 * REST. process waits for that process, checks its status, opens its UTF-8 output and calls parse,
 * which reads a job-type line followed by size-prefixed JSON sections for fabrics, switches and
 * zone info, and hands them to BrocadeRESTParseAndPersist. The job type and device id travel
 * through the DBAttributeMapper thread-local cache: parse, process and writeNapi2Device write or
 * read them, and process copies them into the parameters map before clearing the cache.
 * finishSwitchProbe then runs dbPostProcess (status propagation, snapshots, fabric
 * post-processing), refreshes view tables and releases the device probe lock.
 */
package com.ibm.tpc.disk.discovery;

import com.codahale.metrics.Timer;
import com.ibm.collector.QueueTimeoutException;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.ZoneInfo;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.metrics.Metrics;
import com.ibm.srm.utils.logging.profiling.TimeProfileHelper;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.common.dbaccess.ViewReportTablesUpdater;
import com.ibm.tpc.common.helper.ExternalJobLogHelper;
import com.ibm.tpc.common.helper.ExternalProcessCoordinator;
import com.ibm.tpc.discovery.DeviceProbeLock;
import com.ibm.tpc.discovery.ProbeMetrics;
import com.ibm.tpc.discovery.ProbePerfTracker;
import com.ibm.tpc.discovery.TrackProbePerformance;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelperFactory;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.fabric.collection.BrocadeRESTParseAndPersist;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.Napi2device;
import com.ibm.tpc.infrastructure.history.snapshot.SnapshotService;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.NAPIEventProcessor;
import com.ibm.tpc.monitor.eventcorrelator.PropagateStatus;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Overrides the parse, post-processing, scanner id and reference type hooks of
 * NAPIProbePostProcess. The parser field is instance state that parse sets and process reads right
 * after parse returns, so both calls must run on the same instance.
 */
public class Brocade_Switch_PostProcess extends NAPIProbePostProcess {

    /**
     * Used as the class tag in every trace and error call of this class.
     */
    private static final String className = Brocade_Switch_PostProcess.class.getName();

    /**
     * A static timer shared by every instance; process wraps its whole run, including cleanup, in
     * one context of this timer.
     */
    private static final Timer BROCADESWITCH_PROBE_TIMER = ProbeMetrics.getInstance().timer(Metrics.name("brocadeswitch",
            "napi"), 1, TimeUnit.DAYS);

    /**
     * Stays null until parse has read the entire stream; process reads it through isNoBladeForslot
     * only after parse returns without an exception.
     */
    BrocadeRESTParseAndPersist parser = null;

    /**
     * Passes both arguments unchanged to NAPIProbePostProcess.
     */
    public Brocade_Switch_PostProcess(String description, boolean isMainProcess) {
        super(description, isMainProcess);
    }

    /**
     * Reads the job type and the REST protobuf sections (fabrics, switches and zone info) from the output and hands them to the parser
     * for persisting.
     *
     * @param pOutputDirectory Reader on the output containing the protobuf sections of the top level switch info
     * @param pDiskCIMProcessor CIM Processor
     * @param pLTH Log trace helper
     * @param loggerAndTracer Tracer
     */
    @Override
    protected void parse(Reader pOutputDirectory, DiskCIMProcessor pDiskCIMProcessor, LogTraceHelper pLTH, ILoggerAndITracer loggerAndTracer)
            throws DiscoveryException {
        final String methodName = "parse";
        // Section header lines are matched with contains, so a header only needs to include one of
        // these three markers somewhere in the line.
        final String vfFabric = "#Section Fabric Protobuf";
        final String vfSwitch = "#Section Switch Protobuf";
        final String vfZoInfo = "#Section ZoneInfo Protobuf";

        // The physical fabric, the first switch and the first zone info that follows a physical
        // fabric are kept apart from the other sections, which go into the three lists in stream
        // order.
        TopLevelSystem physicalFabric = null;
        TopLevelSystem physicalSwitch = null;
        ZoneInfo fabricZoneInfo = null;
        List<TopLevelSystem> virtualFabrics = new ArrayList<>();
        List<TopLevelSystem> logicalSwitches = new ArrayList<>();
        List<ZoneInfo> zoneInfos = new ArrayList<>();

        DBConnPoolDataSource mConnPool = null;
        DBConnection mConn = null;
        MapperResult cumulativeMapperResults = null;

        // Fault-injection hook for exception handling tests, keyed by "make_parse_break".
        FabricDbAccess.cvtExceptionHandlingTest("make_parse_break");
        // Reused for every section; it holds the character count announced by the current
        // section's size line.
        int size = 0;
        String sectionLine = null;

        // Only the pool is fetched here; a connection is taken from it after the whole stream has
        // been read, and it is closed in the inner finally.
        mConnPool = DBConnPoolDataSource.getInstance();
        // Try-with-resources closes the BufferedReader and with it the Reader passed in by
        // process, whether parsing ends normally or with an exception.
        try (BufferedReader bufferedReader = new BufferedReader(pOutputDirectory);) {
            // The job type is put into the thread-local cache under "ref_job_type" so that
            // writeNapi2Device and the finally block of process can read it after parse has
            // returned.
            String jobType = readJobType(bufferedReader);
            DBAttributeMapper.getThreadLocalCache().put("ref_job_type", jobType);

            // After the job-type line, each section has three parts: a header line, a size line,
            // then exactly that many characters of JSON. For example, "#Section Switch Protobuf",
            // then a line ending in "=120", then 120 characters. The loop ends when readLine finds
            // no further header.
            while ((sectionLine = bufferedReader.readLine()) != null) {
                String sizeLine = null;
                String sizeAsString = null;

                // process section line
                // read in the protobufs for top level probes
                // read size line
                sizeLine = bufferedReader.readLine();
                // lastIndexOf takes only the text after the final '=', so a size line such as
                // "a=b=42" yields "42".
                int startIndex = sizeLine.lastIndexOf("=");
                // A size line with no '=' stops parsing. The method logs the error and returns
                // normally, so none of the sections read so far is persisted and no exception
                // reaches process.
                if (startIndex == -1) {
                    loggerAndTracer.error(className, methodName, "Protobuf stream is not well formated!");
                    return;
                }
                try {
                    sizeAsString = sizeLine.substring(startIndex + 1);
                    // Text that is not a number, or is outside the int range, ends parsing through
                    // the same logged return. A negative number passes this point, but the array
                    // allocation below then throws, and the outer catch wraps that exception in a
                    // DiscoveryException.
                    size = Integer.parseInt(sizeAsString);
                } catch (NumberFormatException e) {
                    loggerAndTracer.error(className, methodName, "Protobuf stream is not well formated!");
                    return;
                }

                // read protobuf of the expected size
                char[] bytes = new char[size];
                // The buffer is exactly the announced size. The next pass of the loop expects the
                // following header line to start right after these characters.
                bufferedReader.read(bytes);

                // for top level information we have only REST
                if (sectionLine.contains(vfFabric)) {
                    // A fabric is physical only when isPhysical says so; every other fabric that
                    // decodes to non-null goes into virtualFabrics. If several physical fabrics
                    // arrive, each one replaces the previous, so the last one wins.
                    TopLevelSystem theFabric = TopLevelSystem.fromJSON(new String(bytes));
                    // the REST Virtual property indicates whether physical or not
                    if (theFabric != null && isPhysical(theFabric)) {
                        physicalFabric = theFabric;
                    } else {
                        if (theFabric != null)
                            virtualFabrics.add(theFabric);
                    }
                }

                // for the top level switch, it will appear first
                if (sectionLine.contains(vfSwitch)) {
                    // The first switch section becomes the physical switch and every later one
                    // becomes a logical switch. If the first decodes to null, physicalSwitch stays
                    // null and the next switch section takes its place.
                    TopLevelSystem theSwitch = TopLevelSystem.fromJSON(new String(bytes));
                    if (physicalSwitch == null) {
                        physicalSwitch = theSwitch;
                    } else {
                        logicalSwitches.add(theSwitch);
                    }
                }

                // the first zone info we get will be for physical
                if (sectionLine.contains(vfZoInfo)) {
                    // Section order matters here. A zone info is taken as the physical fabric's
                    // zone info only if a physical fabric was read before it and no fabric zone
                    // info has been taken yet. A zone info that arrives before the fabric section,
                    // and every later one, goes into zoneInfos.
                    ZoneInfo zoneInfo = ZoneInfo.fromJSON(new String(bytes));
                    if (physicalFabric != null && fabricZoneInfo == null) {
                        fabricZoneInfo = zoneInfo;
                    } else {
                        zoneInfos.add(zoneInfo);
                    }
                }
            }

            // end of stream reached, persist what was read
            try {
                // The parser is created only after the whole stream has been read successfully,
                // which is what lets process read parser afterwards.
                parser = new BrocadeRESTParseAndPersist(pDiskCIMProcessor, pLTH, loggerAndTracer);

                // get connection
                mConn = (DBConnection) mConnPool.getPooledConnection();

                // Collects the inserted and updated rows from all parser calls of this run, so
                // that the probe branch can report them to the DiskCIMProcessor.
                cumulativeMapperResults = new MapperResult();

                // for discovery, reject empty results and switches already managed by a CIMOM
                if (jobType != null && jobType.equalsIgnoreCase("discovery")) {
                    // The run counts as having no REST response only when every kind of section
                    // came back empty: no physical fabric, a switch without system ID, no fabric
                    // zone info, no logical switches, and the first virtual fabric and first zone
                    // info both empty.
                    if (physicalFabric == null && physicalSwitch.getSystemID() == null && fabricZoneInfo == null && logicalSwitches.size() == 0
                            && virtualFabrics.get(0).getSystemID() == null && zoneInfos.get(0).getZonesList() == null) { // no REST response received
                        String errmsg = "Discovery returned empty results";
                        loggerAndTracer.error(className, methodName, errmsg);
                        // fail the discovery job
                        throw new DiscoveryException(new Exception(errmsg));
                    }
                    // The natural key is split on ':' and its third field is used as the switch
                    // WWN; for example "a:b:W" gives "W". A key with fewer than three fields
                    // throws here, and that exception is wrapped like any other failure. process
                    // looks for this error text at the end of the exception message and then
                    // deletes the NAPI.
                    if (FabricDbAccess.isSwitchManagedByCimom(physicalSwitch.getSystemID().getNaturalKey().split(":")[2])) {
                        String errmsg = "The REST Brocade Switch being added is already managed by an existing CIMOM";
                        loggerAndTracer.error(className, methodName, errmsg);
                        // fail the discovery job
                        throw new DiscoveryException(new Exception(errmsg));
                    }

                    // The returned array is used only when it has exactly three elements, and only
                    // its first two elements are passed on, to processDiscoveredSwitches.
                    String[] retVal = parser.processTopLevelSwitchFromProto(mConn, physicalSwitch, physicalFabric, virtualFabrics, logicalSwitches,
                            cumulativeMapperResults, jobType);

                    // Merges the component maps of the physical fabric and of each virtual fabric.
                    // Because putAll overwrites, a component key that appears in several fabrics
                    // keeps the value from the last fabric merged.
                    Map<String, Component> switches = new HashMap<>();
                    if (physicalFabric != null) {
                        switches.putAll(physicalFabric.getComponents());
                    }

                    if (!virtualFabrics.isEmpty()) {
                        for (TopLevelSystem f : virtualFabrics) {
                            switches.putAll(f.getComponents());
                        }
                    }
                    // Discovered switches are processed only when at least one component was
                    // merged and the parser returned a three-element result. The WWN is taken
                    // again from the third ':'-separated field of the physical switch's natural
                    // key.
                    if (switches != null && !switches.isEmpty() && retVal != null && retVal.length == 3) {
                        String probedSwitchWWN = physicalSwitch.getSystemID().getNaturalKey().split(":")[2];
                        parser.processDiscoveredSwitches(mConn, retVal[0], retVal[1], probedSwitchWWN, switches);
                    }
                }

                // The job's raw parameter map, set on the processor by process, is passed to
                // persistFullProbe.
                Map pParameters = pDiskCIMProcessor.getpParms();

                if (jobType.equalsIgnoreCase("probe")) {
                    // Persists every section read, physical and logical, and records its row
                    // changes in cumulativeMapperResults.
                    parser.persistFullProbe(mConn, physicalFabric, physicalSwitch, fabricZoneInfo, virtualFabrics, logicalSwitches, zoneInfos,
                            cumulativeMapperResults, pParameters);

                    // add inserted and updated rows to the DiskCIMProcessor entity lists
                    if (cumulativeMapperResults != null) {
                        // Inserted rows are merged into the processor's new-entity map and updated
                        // rows into its modified-entity map, keyed as convertRowsToIdentifiers
                        // returns them.
                        addEntriesToInternalList(pDiskCIMProcessor.getNewEntities(),
                                MapperResult.convertRowsToIdentifiers(cumulativeMapperResults.getInsertedRows()));
                        addEntriesToInternalList(pDiskCIMProcessor.getModifiedEntities(),
                                MapperResult.convertRowsToIdentifiers(cumulativeMapperResults.getUpdatedRows()));
                    }
                }
            } catch (Exception e) {
                loggerAndTracer.error(className, methodName, "Exception while persisting switch!");
                throw new DiscoveryException(e);
            } finally {
                // The connection is returned on every path. A SQLException from close is dropped
                // so that it cannot replace the exception being thrown.
                if (mConn != null) {
                    try {
                        mConn.close();
                    } catch (java.sql.SQLException sqe) {
                        // Do nothing
                    }
                }
            }

        } catch (IOException e) {
            // A read failure on the output stream fails the parse with a DiscoveryException.
            loggerAndTracer.error(className, methodName, "IOException reading output file!");
            throw new DiscoveryException(e);
        } catch (Exception e) {
            // Also catches the DiscoveryException from the inner block, so a persistence failure
            // is logged twice and wrapped twice before it reaches process.
            loggerAndTracer.error(className, methodName, "Exception while persisting switch!");
            throw new DiscoveryException(e);
        }

    }

    /**
     * A fabric counts as physical only when its own component, looked up by the fabric's natural
     * key, has a "Virtual" property whose isBooleanValue result is false. For example, Virtual
     * false gives true. A missing system ID, key, component map, component or property gives
     * false, so such a fabric is treated as virtual.
     */
    private boolean isPhysical(TopLevelSystem theFabric) {
        if (theFabric != null && theFabric.getSystemID() != null && theFabric.getSystemID().getNaturalKey() != null && theFabric.getComponents() != null) {
            if (theFabric.getComponents().get(theFabric.getSystemID().getNaturalKey()) != null) {
                Component fabricComp = theFabric.getComponents().get(theFabric.getSystemID().getNaturalKey());
                if (fabricComp.getProperties() != null && fabricComp.getProperties().get("Virtual") != null) {
                    return !(fabricComp.getProperties().get("Virtual").isBooleanValue());
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * The job type is stored in one line in the first line of the file
     *
     * @param bufferedReader
     * @return job type
     * @throws IOException
     */
    private String readJobType(BufferedReader bufferedReader) throws IOException {
        // An empty stream yields null. A null job type skips the discovery branch of parse, but
        // the probe branch still calls equalsIgnoreCase on it.
        String line = bufferedReader.readLine();
        if (line == null) {
            return null;
        }
        // the job type follows the first '='
        int index = line.indexOf("=");
        // Returns everything after the first '='. For example "type=probe" gives "probe", "type="
        // gives null, and a line with no '=' gives null.
        if (index > -1 && index + 1 < line.length()) {
            return line.substring(index + 1);
        }
        return null;
    }

    @Override
    protected TPCResult dbPostProcess(Request pDiscoverRequest, Map pParameters, TimeProfileHelper timeProfileHelper) throws Exception {
        final String methodName = "dbPostProcess";
        // The probed switch's device id as a string; additionalPostProcessing uses it to take the
        // switch snapshot.
        String probedSwitchId = (String) pParameters.get("DEVICEID");
        ILoggerAndITracer loggerAndTracer = getJobLoggerAndTracerFromRequest(pDiscoverRequest, pParameters);
        //Set Status
        String probedSwitchWWN = (String) pParameters.get("wwn");
        // Starts as SUCCESSFUL and becomes FAILED only in the catch. The finally writes whichever
        // value applies, together with the last probe time, but only when the parameters carry a
        // wwn.
        String probeStatusMsgKey = DBConstants.ProbeStatusMsgKey.SUCCESSFUL.name();
        try {
            // Propagate statuses and take a snapshot of the probed switch
            additionalPostProcessing(probedSwitchId, loggerAndTracer);

            // Do Fabric Post-Processing
            TopLevelDiscoveryProcess fabricProcess = new TopLevelDiscoveryProcess("BrocadeFabricPostProcessing", true);
            List<String> listOfFabricWWNs = (List<String>) pParameters.get("fabricList");
            List<String> listOfSwitchWWNs = (List<String>) pParameters.get("switchList");
            fabricProcess.brocadeRESTPostProcess(listOfFabricWWNs, listOfSwitchWWNs, loggerAndTracer);
        } catch (Exception e) {
            probeStatusMsgKey = DBConstants.ProbeStatusMsgKey.FAILED.name();
            // On failure, status propagation and the switch snapshot run again, even if the first
            // call completed before the fabric step failed.
            additionalPostProcessing(probedSwitchId, loggerAndTracer);
            String exceptionStr = "Exception occured during post processing";
            loggerAndTracer.error(className, methodName, exceptionStr, e);
            // The TPCException is built from the cause of the caught exception rather than the
            // exception itself. finishSwitchProbe catches it as a Throwable and leaves the result
            // code at 10016.
            throw new TPCException(new TPCMessage("Exception_Error", new String[] { exceptionStr }), e.getCause());
        } finally {
            if (probedSwitchWWN != null) {
                FabricDbAccess.updateSwitchProbStatus(probedSwitchWWN, probeStatusMsgKey);
                FabricDbAccess.updateSwitchLastProbeTime(probedSwitchWWN);
            }
        }

        // dbPostProcess returns only on this path, always with code 0. Every failure leaves as the
        // TPCException above.
        return new TPCResult(0);
    }

    @Override
    public TPCResult process(Request pDiscoveryRequest, Map pParameters) throws ParameterException, Exception {

        // The timer context is closed by try-with-resources, so the measured time covers waiting
        // on the external process, parsing, post processing and cleanup.
        try (Timer.Context timer = BROCADESWITCH_PROBE_TIMER.time()) {
            ILoggerAndITracer loggerAndTracer = getJobLoggerAndTracerFromRequest(pDiscoveryRequest, pParameters);
            LogTraceHelper mLTH = LogTraceHelperFactory.getLTHelper(null, this, "process", pDiscoveryRequest, null);
            TPCResult mResult = new TPCResult(0);
            DiskCIMProcessor mDiskCIMProcessor = null;
            String mJobLogPath = null;
            BasicExternalProcess mExtProbeProcess = null;
            boolean profileEnabled = false;
            TimeProfileHelper timeProfileHelper = null;
            // The original thread name is restored in the outermost finally, including when an
            // early return is taken.
            String oldThreadName = Thread.currentThread().getName();
            // Name of the switch used in job-log messages. It stays empty when there is no NAPI,
            // and it is passed to finishSwitchProbe.
            String switchID4Message = "";

            // Inject fault for exception handling tests
            FabricDbAccess.cvtExceptionHandlingTest("make_process_break");
            try {
                Thread.currentThread().setName("BrocadeSwitchPostProcess" + "-" + getProcessInfoForJobLog(pParameters));

                // timeProfileHelper is non-null exactly when profiling is enabled, and the outer
                // finally relies on that before it calls profile.
                profileEnabled = loggerAndTracer != null ? loggerAndTracer.isProfileEnabled() : false;
                if (profileEnabled) {
                    timeProfileHelper = new TimeProfileHelper();
                    timeProfileHelper.recordInitialTimes();
                }

                NAPI mNapi = (NAPI) pParameters.get("DATA_SOURCE");
                // The NAPI from "DATA_SOURCE" is also stored under "NAPI", and the request's job
                // logger is stored under "job_logger", so that later steps can read them from the
                // parameter map.
                pParameters.put("NAPI", mNapi);
                pParameters.put("job_logger", pDiscoveryRequest.getJobLogger());

                try {
                    mExtProbeProcess = (BasicExternalProcess) pParameters.get("ExternalProcess");

                    if (mNapi != null) {

                        // The name used in messages is chosen in this order: the NAPI display
                        // name, then the external process's device display name, then its device
                        // name. It can still end up null if all three are null.
                        switchID4Message = mNapi.getDisplayName();

                        if (switchID4Message == null && mExtProbeProcess != null) {
                            if (mExtProbeProcess.getDeviceDisplayName() != null) {
                                switchID4Message = mExtProbeProcess.getDeviceDisplayName();
                            } else if (mExtProbeProcess.getDeviceName() != null) {
                                switchID4Message = mExtProbeProcess.getDeviceName();
                            }
                        }
                    }
                    // Marks the task as a probe in the thread-local cache when the external
                    // process reports the "probe" operation.
                    if (mExtProbeProcess.getOperation() != null && mExtProbeProcess.getOperation().equals("probe")) {
                        DBAttributeMapper.getThreadLocalCache().put("DEVICE_TASK", "probe");
                    }

                    // Swap out the default job.log to the same job.log as the Collector that ran this external process. After that EP completes we will
                    // swap it back to the default job.log
                    String mExtJobLogPath = mExtProbeProcess.getWorkingDir() + File.separator + mExtProbeProcess.getLogMessagesFilename();
                    // swapJobLog returns the previous job-log path. That path is swapped back
                    // after the external process finishes, and also in the QueueTimeoutException
                    // handler, which covers a wait that never completed.
                    mJobLogPath = ExternalJobLogHelper.swapJobLog(pDiscoveryRequest, mExtJobLogPath);

                    ITracer.info(loggerAndTracer, className, "process", "Waiting on EP to finish");

                    // Each launch mode uses its own wait. The cleanup in the finally mirrors this
                    // choice: only processes not launched with the collector are deregistered
                    // there.
                    if (mExtProbeProcess.isLaunchedWithCollector()) {
                        waitOnCollectorEP(mExtProbeProcess);
                    } else {
                        ExternalProcessCoordinator.waitOnEP(mExtProbeProcess);
                    }

                    // update the TL job.log from the external process only and swap back the EP one
                    if (mJobLogPath != null) {
                        // Copies the external process's log messages into the local job log before
                        // the default log is swapped back.
                        ExternalJobLogHelper.updateLocalJobLog(mExtProbeProcess, mJobLogPath, mLTH);
                        ExternalJobLogHelper.swapJobLog(pDiscoveryRequest, mJobLogPath);
                    }

                    // Check the status of the external process
                    EPStatus pEPStatus = mExtProbeProcess.getStatus();

                    // Any status other than SUCCESS or WARNING hands over to handleSubJobFailed
                    // and returns its result. The inner finally still runs, and because the
                    // process status is not success or warning, it calls finishSwitchProbe with
                    // code 10001.
                    if (pEPStatus.getStatus() != EPStatus.SUCCESS && pEPStatus.getStatus() != EPStatus.WARNING) {
                        ITracer.warning(loggerAndTracer, className, "process", "Probe job failed. Start handling failed subjobs...");

                        // Process subJob failure
                        mResult = handleSubJobFailed(pEPStatus, pDiscoveryRequest, pParameters);
                        return mResult; // Exit process

                    } else {
                        // The device id is cached so that writeNapi2Device and the finally block,
                        // which copies it back to "DEVICEID", can use it.
                        String mDeviceID = (String) pParameters.get("DEVICEID");

                        if (mDeviceID != null && mDeviceID.length() > 0) {
                            DBAttributeMapper.getThreadLocalCache().put("ref_toplevelsystem_id", mDeviceID);
                        }

                        // write the success or warning msgs
                        if (pEPStatus.getStatus() == EPStatus.SUCCESS) {
                            mLTH.logMsg("HWNEP0019I", new Object[] {
                                    switchID4Message == null ? mNapi.getNapiIP() : switchID4Message });
                        } else if (pEPStatus.getStatus() == EPStatus.WARNING) {
                            mResult.setRc(4);
                        }

                        Reader outputFile = null; // Stream In
                        String outputDirectory = null;

                        // The output file is opened as a UTF-8 character stream; parse wraps it in
                        // a BufferedReader and closes it.
                        outputFile = ExternalProcessMgr.getInstance().openFileForCharacterRead(mExtProbeProcess, mExtProbeProcess.getOutputFilename(),
                                "UTF-8");
                        // Computed before the output check and used both as the request's scanner
                        // id and as the DiskCIMProcessor id.
                        String scanID = getScannerId(pParameters);
                        // Verify output file exists
                        if (outputFile == null && outputDirectory == null) { // External Process finished successfully but there is no Output File
                            // The external process succeeded but produced no output file, so the
                            // job fails with code 1 and parse is never called.
                            mLTH.logMsg("HWNEP0002E", new Object[] { mExtProbeProcess.getOutputFilename() });
                            mResult.setRc(1);
                        } else {
                            // Set the Scanner ID on the task for job logging
                            // purposes
                            if (pDiscoveryRequest.getScannerId() == null) {
                                pDiscoveryRequest.setScannerId(scanID);
                            }
                            // The processor receives the job parameters, the device id as a SWITCH
                            // top-level id, and the NAPI's CLI id and device type. start and end
                            // bracket the parse with the request id; end gets true only when parse
                            // and the blade check succeed.
                            mDiskCIMProcessor = new DiskCIMProcessor(scanID);
                            mDiskCIMProcessor.setpParms(pParameters);
                            if (mDeviceID != null) {
                                mDiskCIMProcessor.setTopLvlID(Integer.parseInt(mDeviceID), TPCEvent.AlertTopLevelType.SWITCH);
                            }
                            mDiskCIMProcessor.setMCLIID(mNapi.getCliId());
                            mDiskCIMProcessor.setInstrumentationVersion(mNapi.getDeviceType().toString());
                            mDiskCIMProcessor.start(pDiscoveryRequest.getId());

                            // Parse the External Process' output File
                            ITracer.debug(loggerAndTracer, className, "process",
                                    "Start parsing output file: " + mExtProbeProcess.getOutputFilename());
                            // The outcome of parsing decides the return code: a normal return
                            // keeps 0 or 4 and may raise it to 4 when a slot has no blade, while
                            // the catches below set 1 for most failures.
                            try {
                                // Parse and persist the gathered data
                                parse(outputFile, mDiskCIMProcessor, mLTH, loggerAndTracer);
                                // A slot without a blade is reported as a warning
                                if (parser.isNoBladeForslot()) {
                                    mResult.setRc(4);
                                }
                                mDiskCIMProcessor.end(true, pDiscoveryRequest.getId());
                            } catch (TPCRuntimeException runtimeEx) {
                                // A TPCRuntimeException thrown directly is logged with its message
                                // id and inserts. Only message HWN025022E fails the job with code
                                // 1; any other keeps the current code, 0 or 4.
                                TPCMessage exMsg = runtimeEx.getTPCMessage();
                                ITracer.error(loggerAndTracer, className, "process",
                                        "Encountered a runtime exception while persisting data: " + exMsg,
                                        runtimeEx);
                                mLTH.logMsg(exMsg.getMsgId(), exMsg.getMsgInserts());

                                if (exMsg != null && "HWN025022E".equals(exMsg.getMsgId())) {
                                    mResult.setRc(1);
                                }
                                mDiskCIMProcessor.end(false, pDiscoveryRequest.getId());
                            } catch (Exception pEx) {
                                // A failure that is not a TPCRuntimeException is classified by its
                                // direct cause: SQL, TPC, TPC runtime and ClassCastException
                                // causes each log their own message, and any other cause goes to
                                // the generic branch. Each of these branches sets code 1, and so
                                // does an exception with no cause.
                                String message = pEx.getMessage();

                                ITracer.error(loggerAndTracer, className, "process",
                                        "Encountered error while parsing output file. " + message, pEx);

                                mDiskCIMProcessor.end(false, pDiscoveryRequest.getId());

                                if (pEx.getCause() != null) {
                                    Throwable cause = pEx.getCause();
                                    if (cause instanceof java.sql.SQLException) {
                                        java.sql.SQLException sqlE = (java.sql.SQLException) pEx.getCause();
                                        ITracer.error(loggerAndTracer, className, "process",
                                                "Encountered an SQL exception while persisting data: " + sqlE.getMessage(),
                                                sqlE);
                                        mLTH.logMsg("SQL_Exception", new Object[] {});
                                        mResult.setRc(1);
                                    } else if (cause instanceof TPCException) {
                                        TPCException tpcE = (TPCException) pEx.getCause();
                                        TPCMessage exMsg = tpcE.getTPCMessage();
                                        ITracer.error(loggerAndTracer, className, "process",
                                                "Encountered a TPC exception while persisting data: " + pEx.getMessage(),
                                                pEx);
                                        mLTH.logMsg(exMsg.getMsgId(), exMsg.getMsgInserts());
                                        mResult.setRc(1);
                                    } else if (cause instanceof TPCRuntimeException) {
                                        TPCRuntimeException runtimeEx = (TPCRuntimeException) cause;
                                        TPCMessage exMsg = runtimeEx.getTPCMessage();
                                        ITracer.error(loggerAndTracer, className, "process",
                                                "Encountered a runtime exception while persisting data: " + exMsg,
                                                runtimeEx);
                                        mLTH.logMsg(exMsg.getMsgId(), exMsg.getMsgInserts());

                                        if (exMsg != null && exMsg.getMsgId() == "HWN025022E") {
                                        }
                                        mResult.setRc(1);
                                    } else if (cause instanceof ClassCastException) {
                                        ClassCastException ex = (ClassCastException) pEx.getCause();
                                        ITracer.error(loggerAndTracer, className, "process",
                                                "Encountered a ClassCastException while persisting data: " + pEx.getMessage(),
                                                pEx);
                                        loggerAndTracer.log("Exception_Error", new Object[] { ex.getMessage() });
                                        mResult.setRc(1);
                                    } else {
                                        // When the message ends with the CIMOM text thrown by
                                        // parse during discovery, the NAPI is deleted by its IP,
                                        // and the exception and message BTAFM0700E are attached to
                                        // the result to fail the discovery job.
                                        if (pEx.getMessage().endsWith("The REST Brocade Switch being added is already managed by an existing CIMOM")) {
                                            NAPIManager.getNAPIManager().deleteNAPIs(new String[] { mNapi.getNapiIP() });
                                            // fail the discovery job
                                            mResult.setReturnException(pEx);
                                            mResult.setTPCMessage("BTAFM0700E", new String[] {});
                                        }
                                        ITracer.error(loggerAndTracer, className, "process",
                                                "Encountered an error while persisting data: " + pEx.getMessage(),
                                                pEx);
                                        loggerAndTracer.log("Exception_Error", new Object[] { pEx.getMessage() });
                                        mResult.setRc(1);
                                    }
                                } else {
                                    // An exception without a cause is reported against the output
                                    // file name.
                                    mLTH.logMsg("HWN021503E", new Object[] { mExtProbeProcess.getOutputFilename() });
                                    mResult.setRc(1);
                                }
                            }
                            try {
                                // parse has already closed this reader through its
                                // try-with-resources. Closing a Closeable that is already closed
                                // has no effect, so this covers the case where parse was never
                                // reached.
                                if (outputFile != null) {
                                    outputFile.close();
                                }
                            } catch (IOException ignore) {
                                // ignore
                            }

                            // Runs on every path that had an output file, after the reader is
                            // closed, whether parsing succeeded or not.
                            retrieveComputerIDFromCache(pParameters, loggerAndTracer);
                        }

                    }

                    // The NAPI-to-device link is written unless the job failed with code 1.
                    // writeNapi2Device reads the job type and device id from the thread-local
                    // cache, so it must run before the finally clears that cache.
                    if (mResult.getRc() != 1) {
                        // create t_res_napi2device entry
                        writeNapi2Device(pParameters, pDiscoveryRequest);
                    }

                    // The primary NAPI's CLI id is always passed to removeDuplicateNAPIs. The
                    // secondary NAPI's id is added only when it exists and the device type is IFS
                    // or ELASTIC.
                    if (
                            mExtProbeProcess != null && mExtProbeProcess.getOperation() != null && mNapi != null &&
                            mNapi.getCliId() != null
                            ) {
                                ArrayList<Integer> napiList = new ArrayList<Integer>();
                                napiList.add(mNapi.getCliId());
                                if (
                                    mNapi.getSecondaryNapi() != null &&
                                    mNapi.getSecondaryNapi().getCliId() != null && (
                                        mNapi.getDeviceType() == StorageSubsystemType.IFS ||
                                        mNapi.getDeviceType() == StorageSubsystemType.ELASTIC
                                    )
                                    ){
                                    napiList.add(mNapi.getSecondaryNapi().getCliId());
                                }
                                ITracer.debug(loggerAndTracer, className, "process", "Calling removeDuplicateNAPIs");
                                removeDuplicateNAPIs(napiList, loggerAndTracer);
                            }
                } catch (QueueTimeoutException e) {
                    // A collector that stops responding fails the job with code 1 and restores the
                    // default job log, since the normal swap-back may have been skipped. The inner
                    // finally still runs before the result is returned.
                    ITracer.error(loggerAndTracer, className, "process", "Collector is not responding. " + e.getMessage(), e);
                    mLTH.logMsg("HWN020105E", new Object[] {});
                    mResult.setRc(1);
                    if (mJobLogPath != null) {
                        ExternalJobLogHelper.swapJobLog(pDiscoveryRequest, mJobLogPath);
                    }
                    return mResult;
                } catch (Throwable pEx) {
                    // Any other error, including one from handleSubJobFailed or writeNapi2Device,
                    // sets code 1; the cleanup below then runs and the result is returned.
                    ITracer.error(loggerAndTracer, className, "process", "Exception in Post Processing " + pEx.getMessage(), pEx);
                    mResult.setRc(1);
                } finally {
                    try {
                        // device_time, the device id and the job type are copied from the
                        // thread-local cache into the parameter map before the cache is cleared.
                        // finishSwitchProbe reads "DEVICEID" from the map, and clearing the cache
                        // leaves nothing from this job on the thread.
                        String deviceProbeTime = (String) DBAttributeMapper.getThreadLocalCache().get("device_time");
                        if (deviceProbeTime != null) {
                            pParameters.put("device_time", deviceProbeTime);
                        }
                        String devId = (String) DBAttributeMapper.getThreadLocalCache().get("ref_toplevelsystem_id");
                        if (devId != null) {
                            pParameters.put("DEVICEID", devId);
                        }
                        String jobType = (String) DBAttributeMapper.getThreadLocalCache().get("ref_job_type");
                        if (jobType != null) {
                            pParameters.put("ref_job_type", jobType);
                        }

                        // clear thread local cache at the end of probe
                        DBAttributeMapper.clearThreadLocalCache();

                        ITracer.debug(loggerAndTracer, className, "process", "Calling finishSwitchProbe");

                        // The same result object that process returns is passed here, so
                        // finishSwitchProbe changes the final code. For example, a successful
                        // process with a clean parse enters with 0, is set to 10016, and returns
                        // to 0 only if dbPostProcess returns 0. A failed external process instead
                        // passes a new result with code 10001, which skips the post processing.
                        if (mExtProbeProcess.getStatus() != null &&
                                (EPStatus.SUCCESS.equals(mExtProbeProcess.getStatus().getStatus()) || EPStatus.WARNING.equals(mExtProbeProcess.getStatus()
                                        .getStatus()))) {
                            finishSwitchProbe(pDiscoveryRequest, pParameters, mResult, switchID4Message);
                        } else {
                            finishSwitchProbe(pDiscoveryRequest, pParameters, new TPCResult(10001), switchID4Message);
                        }

                        // Runs after finishSwitchProbe on every path, including early returns,
                        // because it sits in the finally.
                        NAPIEventProcessor.notifyProbeFinished(mNapi.getName(), mNapi.getDeviceType());

                        if (!mExtProbeProcess.isLaunchedWithCollector()) {
                            ITracer.debug(loggerAndTracer, className, "process", "ExternalProcessCoordinator.deregisterEP");
                            ExternalProcessCoordinator.deregisterEP(mExtProbeProcess);
                        }
                    } catch (Exception exc) {
                        ITracer.error(loggerAndTracer, className, "process", "Exception in Post Process clean-up.", exc);
                        mLTH.logMsg("HWN021503E", new Object[] {});
                        mResult.setRc(1);
                    }

                    // The processor exists only if an output file was found. It is shut down with
                    // the request id on every path, and the reference is dropped.
                    if (mDiskCIMProcessor != null) {
                        mDiskCIMProcessor.shutdown(pDiscoveryRequest.getId());
                        mDiskCIMProcessor = null;
                    }
                } // end of finally block
                // The finally above may change the code of mResult after it was chosen, because it
                // works on this same object.
                return mResult;
            } finally {
                // Profiling output is written, and the thread name restored, after all cleanup,
                // including on early returns.
                if (profileEnabled) {
                    timeProfileHelper.profile(loggerAndTracer, className, "process");
                }
                Thread.currentThread().setName(oldThreadName);
            }
        }
    } // end of process()

    private void writeNapi2Device(Map pParameters, Request pDiscoverRequest) {
        final String methodName = "writeNapi2Device";
        ILoggerAndITracer loggerAndTracer = getJobLoggerAndTracerFromRequest(pDiscoverRequest, pParameters);
        DBConnection mDBConn = null;
        // Both values come from the thread-local cache, so this method sees them only while the
        // cache still holds this job's entries.
        String mDeviceID = (String) DBAttributeMapper.getThreadLocalCache().get("ref_toplevelsystem_id");
        String jobType = (String) DBAttributeMapper.getThreadLocalCache().get("ref_job_type");
        NAPI mNapi = (NAPI) pParameters.get("DATA_SOURCE");
        try {
            mDBConn = ServiceUtils.getConnectionOrException();

            // Only discovery jobs insert a link, and only when none exists yet for this NAPI CLI
            // id and device id. Probe jobs never write one here.
            if (jobType != null && jobType.equalsIgnoreCase("discovery") && !FabricDbAccess.doesNapi2DeviceExist(mNapi.getCliId().toString(), mDeviceID)) {
                // create napi2device for discovery only
                Napi2device napi2dev = new Napi2device();
                // A null or non-numeric device id throws here. Like any insert or commit failure,
                // it is only traced, so it never changes the job result.
                napi2dev.setDeviceId(Integer.parseInt(mDeviceID));
                napi2dev.setNapiId(mNapi.getCliId());
                napi2dev.setUpdateTimestamp(CurrentTime.getTimestamp());
                napi2dev.insert(mDBConn);

                // The insert is committed explicitly before the connection is closed in the
                // finally.
                mDBConn.commit();
            }

        } catch (Exception e) {
            ITracer.error(loggerAndTracer, className, methodName, "Exception in creating t_res_napi2device entry for " + mDeviceID, e);
        } finally {
            if (mDBConn != null) {
                try {
                    mDBConn.close();
                } catch (Exception ignore) {
                    // ignore
                }
            }
        }

    }

    /**
     * Finishes the switch probe: runs the post processing, takes snapshots, updates the view tables and releases the device probe lock.
     *
     * @param pDiscoverRequest The request of the probe job.
     * @param pParameters The parameters map of the probe job.
     * @param pResult The result so far; its return code decides whether post processing is done and is updated here.
     * @param switchID4Message Name of the switch used in messages.
     */
    protected void finishSwitchProbe(Request pDiscoverRequest, Map pParameters, TPCResult pResult, String switchID4Message) {
        // The message helper and the tracer are both resolved from the request that process
        // received.
        LogTraceHelper mLTH = LogTraceHelperFactory.getLTHelper(null, this, "finishSwitchProbe", pDiscoverRequest, null);
        ILoggerAndITracer loggerAndTracer = getJobLoggerAndTracerFromRequest(pDiscoverRequest, pParameters);
        // check if profile tracer is enabled
        boolean profileEnabled = loggerAndTracer != null ? loggerAndTracer.isProfileEnabled() : false;
        TimeProfileHelper timeProfileHelper = null;
        if (profileEnabled) {
            timeProfileHelper = new TimeProfileHelper();
            timeProfileHelper.recordInitialTimes();
        }

        String mDeviceID = (String) pParameters.get("DEVICEID");
        NAPI mNapi = (NAPI) pParameters.get("DATA_SOURCE");
        String switchWWN = (String) pParameters.get("wwn");
        // The stored WWN is converted back through reverseXlateWWN, and the converted form is used
        // in the start and end messages whenever it differs.
        String xlatedSwitchWWN = FabricDbAccess.reverseXlateWWN(switchWWN);
        if (xlatedSwitchWWN != null && !xlatedSwitchWWN.equalsIgnoreCase(switchWWN)) {
            switchWWN = xlatedSwitchWWN;
        }

        DBConnection mDBConn = null;

        try {
            // Any code other than 0 or 4, including 1 and the 10001 set for a failed external
            // process, becomes 10016 and skips post processing, snapshots and the success message.
            if (pResult.getRc() != 0 && pResult.getRc() != 4) {
                pResult.setRc(10016);
                BasicExternalProcess mExtProbeProcess = (BasicExternalProcess) pParameters.get("ExternalProcess");

                mLTH.logMsg("HWN021503E", new Object[] { });

            } else {

                // The warning has to be remembered because the code is set to 10016 before post
                // processing. Any exception below therefore leaves the job at 10016.
                boolean isWarningStatus = false;
                if (pResult.getRc() == 4) {
                    isWarningStatus = true;
                }
                mLTH.logMsg("HWN200001I", new Object[] { switchWWN });

                pResult.setRc(10016);

                // Records the post-processing time for this request's scanner id. An exception
                // from dbPostProcess skips finishedProbeAction.
                ProbePerfTracker.ProbeAction bProbePostProcessing = TrackProbePerformance.startProbeAction(pDiscoverRequest.getScannerId(),
                        ProbePerfTracker.POST_PROCESSING);

                // The connection is closed in the outer finally.
                mDBConn = ServiceUtils.getConnectionOrException();
                // dbPostProcess either returns code 0 or throws; a thrown exception lands in the
                // catch of Throwable below.
                TPCResult mPostResult = dbPostProcess(pDiscoverRequest, pParameters, timeProfileHelper);
                try {
                    if (mDeviceID != null) {
                        // Snapshots are taken for the probed device and for each WWN in
                        // "switchList" that resolves to a switch id. Unknown WWNs are skipped, and
                        // a snapshot failure is only traced, so it never changes the code.
                        SnapshotService.createSnapshot(Integer.parseInt(mDeviceID), 2);

                        Object switchWWNList = pParameters.get("switchList");
                        if (switchWWNList != null && switchWWNList instanceof ArrayList<?> && !((ArrayList<?>) switchWWNList).isEmpty()) {
                            for (String sWWN : (ArrayList<String>) switchWWNList) {
                                Integer sID = FabricDbAccess.getSwitchIdFromWWN(sWWN);
                                if (sID != null)
                                    SnapshotService.createSnapshot(sID, 2);
                            }
                        }
                    }
                } catch (Exception e) {
                    ITracer.error(loggerAndTracer, className, "finishSwitchProbe", "Exception in taking snapshot for " + mDeviceID, e);
                } finally {
                    if (profileEnabled) {
                        timeProfileHelper.profile(loggerAndTracer, NAPIProbePostProcess.class.getName(), "finishSwitchProbe", "createSnapshot");
                    }
                }

                TrackProbePerformance.finishedProbeAction(bProbePostProcessing);

                // Restores the code from 10016. For example, a warning run with post-processing
                // code 0 gives 4, a clean run gives 0, and any other post-processing code keeps
                // 10016.
                if (isWarningStatus && mPostResult.getRc() == 0) {
                    pResult.setRc(4); // return WARNING
                } else if (mPostResult.getRc() == 0) {
                    pResult.setRc(0); // return OK
                }
            }
        } catch (Throwable bEx) { // Catch everything
            // EntityNotFoundException reports HWN021919E with the entity's id; every other error
            // reports HWN021503E with no inserts. Both set code 10016.
            String errMsgId = "HWN021503E";
            String logMsg = "Error occurred during performing post process tasks";
            Object[] params = null;
            if (bEx instanceof EntityNotFoundException) {
                errMsgId = "HWN021919E";
                logMsg = "No Entity found for cluster id: " + mDeviceID;
                params = new Object[] { EntityNotFoundException.class.cast(bEx).getID() };
            }
            pResult.setRc(10016);
            ITracer.error(loggerAndTracer, className, "finishSwitchProbe", logMsg, bEx);
            mLTH.logMsg(errMsgId, params);
        } finally {
            if (mDBConn != null) {
                try {
                    mDBConn.close();
                } catch (Exception ignore) {
                    // ignore
                }
            }
            try {
                // The CEP notification and the customer number update need the device id. A
                // missing id is only traced.
                if (mDeviceID == null) {
                    ITracer.info(loggerAndTracer, className, "finishSwitchProbe", "Could not get switch details, CEP notification skipped " + mDeviceID);
                } else {
                    notifyCEPServerSwitchComplete(Integer.valueOf(mDeviceID));
                    updateCustomerNumber(loggerAndTracer, Integer.valueOf(mDeviceID));
                }
                // Now update the schema summary tables ...
                ViewReportTablesUpdater reportTablesUpdater = new ViewReportTablesUpdater();
                // View tables are refreshed for the "DEVICEID" switch. A failure anywhere in this
                // block sets 10017, overwriting any earlier code, including 0 and 4.
                if (pParameters.get("DEVICEID") != null) {
                    int subsystemID = Integer.parseInt((String) pParameters.get("DEVICEID"));
                    reportTablesUpdater.updateViewTables(subsystemID, (short) 121, false, true);
                }

            } catch (Throwable bEx) {
                pResult.setRc(10017);
                ITracer.error(loggerAndTracer, className, "finishSwitchProbe", "Error occurred while updating view tables", bEx);
                mLTH.logMsg("HWN021503E", null);
            } finally {
                if (profileEnabled) {
                    timeProfileHelper.profile(loggerAndTracer, NAPIProbePostProcess.class.getName(), "finishSwitchProbe", "setCollectionStatus");
                }

            }
            
            // The lock is keyed by the NAPI IP for NETAPP devices and by the device id otherwise.
            // It is released with the request's run number, and only when the key is non-null.
            String resourceName = mNapi.getDeviceType() == StorageSubsystemType.NETAPP ? mNapi.getNapiIP() : mDeviceID;
            if (resourceName != null) {
                DeviceProbeLock.getInstance().unlock((short) 117, resourceName, pDiscoverRequest.getDeviceServerRunNumber(),
                        loggerAndTracer);
            }
            // The completion message is written only for code 0; a warning result of 4 does not
            // get it.
            if (pResult.getRc() == 0) {
                mLTH.logMsg("HWN200000I", new Object[] { switchWWN });
                
            }
            if (profileEnabled) {
                timeProfileHelper.profile(loggerAndTracer, NAPIProbePostProcess.class.getName(), "finishSwitchProbe");
            }
        }
    }

    /**
     * Propagates trunk and port statuses and creates a snapshot of the probed switch. Failures are only traced.
     *
     * @param probedSwitchId
     * @param loggerAndTracer
     * @throws Exception
     */
    private void additionalPostProcessing(String probedSwitchId, ILoggerAndITracer loggerAndTracer) throws Exception {
        final String methodName = "additionalPostProcessing";
        // Error tracing below happens only when debug is enabled, so a failure here is invisible
        // at lower trace levels.
        Boolean isDebugEnabled = loggerAndTracer.isDebugEnabled();

        try {
            // Propagate Trunk and Port 2 Port Statuses
            propagateStatus();
            try {
                if (isDebugEnabled && probedSwitchId != null) {
                    loggerAndTracer.info(className, methodName, "Creating snapshot for switch " + probedSwitchId);
                }
                // An empty or null id skips the snapshot. A non-numeric id throws from
                // Integer.valueOf and is caught by the handler just below.
                if (probedSwitchId != null && !probedSwitchId.isEmpty()) {
                    SnapshotService.createSnapshot(Integer.valueOf(probedSwitchId), 2);
                }
            } catch (Exception e) {
                if (isDebugEnabled) {
                    String exceptionStr = "Exception occured during SnapShot creation";
                    loggerAndTracer.error(className, methodName, exceptionStr, e);
                }
            }

        } catch (Exception ignored) {
            if (isDebugEnabled) {
                String exceptionStr = "Exception occured during getAgentlessService().fabricPostProcessing() or propagateStatus, Ignoring ";
                loggerAndTracer.error(className, methodName, exceptionStr, ignored);
            }
        }
    }

    /**
     * Returns the authoritative reference type of this post process.
     *
     * @param pParameters Use that parameter if necessary to make decisions
     * @return The authoritative reference type.
     */
    @Override
    public int getAuthoritativeReferenceType(Map pParameters) throws ParameterException {

        // The ExternalProcess parameter must be present because its operation is read first. The
        // result is 4 whether or not the operation is "probe".
        BasicExternalProcess mExtProbeProcess = (BasicExternalProcess) pParameters.get("ExternalProcess");

        if (mExtProbeProcess.getOperation() != null && mExtProbeProcess.getOperation().equals("probe")) {
            int ret = 4;
            return ret;
        }
        return 4;
    }

    /**
     * Generates the ID used in job logs for a scanner to run
     *
     * @param pParameters Map containing the paramters for the task
     * @return A String which is the ID to use in a job log
     * @throws ParameterException
     */
    @Override
    public String getScannerId(Map pParameters) throws ParameterException {
        // Both parameters are required, but only the NAPI's IP value goes into the id. For
        // example, an IP value of X gives "DPS:X".
        BasicExternalProcess mExtProbeProcess = (BasicExternalProcess) pParameters.get("ExternalProcess");
        String prefix = "DPS";

        NAPI napi = (NAPI) getParameter(pParameters, "DATA_SOURCE", NAPI.class.getName());
        if (napi == null) {
            throw new ParameterException("Missing parameter: " + "DATA_SOURCE");
        }
        if (mExtProbeProcess == null) {
            throw new ParameterException("Missing parameter: " + "ExternalProcess");
        }

        String scanner = napi.getNapiIP();

        String mScannerId = prefix + ":" + scanner;
        return mScannerId;
    }

    /**
     * add entries to target map. It has to be an static call.
     *
     * @param pTarget
     * @param pSource
     */
    public static void addEntriesToInternalList(Map pTarget, Map pSource) {
        // Each source value is appended as a single element to the target list under the same key,
        // and the list is created when the key is missing. For example, target {A:[x]} with source
        // {A:y, B:z} becomes {A:[x, y], B:[z]}.
        Iterator mIter = pSource.entrySet().iterator();
        while (mIter.hasNext()) {
            Map.Entry mSourceEntry = (Map.Entry) mIter.next();
            List mTargetValue = (List) pTarget.get(mSourceEntry.getKey());
            if (mTargetValue == null) {
                mTargetValue = new LinkedList();
                pTarget.put(mSourceEntry.getKey(), mTargetValue);
            }
            mTargetValue.add(mSourceEntry.getValue());
        }
    }

    private void propagateStatus() throws Exception {
        // Trunk status is propagated before port-to-port status. An exception from either call
        // goes to additionalPostProcessing, which only traces it.
        final String methodName = "propagateStatus";
        PropagateStatus.propagateTrunkStatus();
        PropagateStatus.propagatePort2PortStatus();
    }

}
