package com.ibm.tpc.perf.pdc;

import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcAgentException;
import com.ibm.srm.dc.common.exception.PdcAccessDeniedException;
import com.ibm.srm.dc.common.exception.PdcTimeoutException;
import com.ibm.srm.dc.common.exception.PdcNetworkException;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.performance.NIExtentPoolPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPerformanceService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpPortStats;
import com.ibm.tpc.perf.stats.PdSmpRankStats;
import com.ibm.tpc.perf.stats.PdSmpVolStats;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * DS Open API-NI implementation of the IStatsCollector interface.
 * 
 * This class performs data collection for devices using DsOpen API-NI communication.  This scheme
 * is used by ESSNI based DS8000/DS6000 storage servers.
 * 
 * This implementation uses the agent ids of the IStatsContext to determine whether or not
 * to throttle collection activity.  This implementation can limit the number of data collection 
 * tasks running for a specific agent based on the needs of the caller.
 */
public class StatsCollectorDsNi implements IStatsCollector, PdcConstants {

    /** The maximum parallelism for this SC object. */
    private int iMaxParal;

    /** The map of server connection status objects. */
    private HashMap hmStatus;

    /** The cached reference to the ILoggingService for this ISC. */
    private ILoggingService ils = null;

    /** Port stats attribute names. */
    private static final String[] PORT_ATTRS = new String[] {"LinkType", "ByteIncrement",
            "ECKDAccumulatedReadTime", "ECKDAccumulatedWriteTime", "ECKDBytesRead",
            "ECKDBytesWrite", "ECKDReadOperations", "ECKDWriteOperations", "PPRCBytesReceived",
            "PPRCBytesSend", "PPRCReceivedOperations", "PPRCReceivedTimeAccumulted",
            "PPRCSendOperations", "PPRCSendTimeAccumulated", "SCSIBytesRead", "SCSIBytesWrite",
            "SCSIReadOperations", "SCSIReadTimeAccumlated", "SCSIWriteOperations",
            "SCSIWriteTimeAccumlated", "TimeIncrement", "FCIllegalFrameCount",
            "FCLinkFailureErrorCount", "FCLossSynErrorCount", "FCLossSignalErrorCount",
            "FCCRCErrorCount", "FCPrimSequenceErrorCount", "FCInvalidTransWordCount",
            "FCLRSentCount", "FCLRReceivedCount", "FCOutOfOrderDataCount", "FCOutOfOrderACKCount",
            "FCDupFrameCount", "FCInvalidRelativeOffCount", "FCSequenceTimeoutCount",
            "FCAbortRecCount", "FCExchHighCount", "FCQFullBusyCount", "FCExchOverrunCount",
            "FCSndBufferZeroCount", "FCRecBufferZeroCount", "CPUUtilize",};

    /** Rank stats attribute names. */
    private static final String[] RANK_ATTRS = new String[] {"BytesRead", "BytesWritten",
            "RankReadResponseTime", "RankWriteResponseTime", "ReadOperations", "WriteOperations",};

    /** Volume stats attribute names. */
    private static final String[] VOL_ATTRS = new String[] {"AccumulatedReadTime",
            "AccumulatedWriteTime", "BypassCacheRequests", "ByteIncrement", "BytesRead",
            "BytesWritten", "CacheDASDTransfer", "CacheFastWriteHits", "CacheFastWriteReadHits",
            "CacheFastWriteReadRequests", "CacheFastWriteRequests", "CacheSpaceDelay",
            "ContaminatingWrites", "DASDCacheTransfers", "DFWHits", "DFWSequentialHits",
            "ExtendPoolNumber", "HPFReadRequests", "HPFWriteRequests",
            "InhibityCacheLoadingRequests", "IrregularTrackAccesses", "IrregularTrackHits",
            "LowerInterfaceActivity", "NormalDFWOperations", "NormalReadHits",
            "NormalReadRequests", "NormalWriteRequests", "NVSSpaceAllociations",
            "NVSSpaceDelayingDFW", "PhysicalStorageBytesRead", "PhysicalStorageBytesWritten",
            "PhysicalStorageReadOperations", "PhysicalStorageReadTime",
            "PhysicalStorageWriteOperations", "PhysicalStorageWriteTime", "PPRCTracks",
            "QuickWritePromotes", "RecordCacheMisses", "RecordModeReads", "SequentalReadHits",
            "SequentialAccessDFWOperations", "SequentialDASDCacheTransfers",
            "SequentialReadRequests", "SequentialWriteRequests", "SideFileTracksReads",
            "TimeIncrement", "PhysicalStorageCounterValid", // key PhysicalStorage* used
            "ReadWriteCounterValid", // key byte and accumulated time counters used
            "ReadWriteHPFValid"}; // key HPF* used

    /** The FW versions known to create incorrect HPF counters. */
    private static final String[] BAD_VRMF_HPF = new String[] {"5.4.20.0",
            "5.4.30.248"};

    /** The lowest known level FW version to support port counters needing CPU counter time. */
    private static final String PORT_CPU_UTIL = "7.7.0.598";

    /** Int representing no volumes in LSS. */
    private static int ERR_NO_VOLS_IN_LSS = 0xf10;

    /** Int representing no LSS configuration information. */
    private static int ERR_NO_LSS_CONFIG = -1099890944;

    /** Int representing no device configuration information. */
    private static int ERR_NO_DEV_CONFIG = -1099890943;

    /** Int representing a request that should be redriven. */
    private static int ERR_REDRIVE = 0xf0f;

    /** Int representing a request that should be redriven after some seconds. */
    private static int ERR_REDRIVE_SECS = 0xf20;

    /** Int representing a request that should be redriven after some minutes. */
    private static int ERR_REDRIVE_MINS = 0xf21;

    /**
     * Creates a new ESSNI stats collector.
     * 
     * @param parallel The maximum number of parallel collections to perform through a single agent.
     * @param logger The logging service to be used by this SC.
     */
    public StatsCollectorDsNi(int parallel, ILoggingService logger) {
        // The status map starts empty. Entries are created per agent pair on first use and removed
        // by abortDataCollection once idle.
        iMaxParal = parallel;
        hmStatus = new HashMap();
        ils = logger;
    }

    /**
     * {@inheritDoc}
     */
    public final int getMaxParallelism() {
        // A value of 0 or less means collectData places no limit on collections per agent.
        return iMaxParal;
    }

    /**
     * {@inheritDoc}
     */
    public PdcResult collectData(IStatsContext isc) throws PdcException {
        // The entry trace is written only when a device id exists.
        String METHOD = "collectData";
        if (ils != null && isc.getDeviceId() != null)
            ils.traceEntry(isc.getDeviceId(), this, METHOD, isc.toString());

        // Declare the return value and other locals.
        PdcResult pdcRet = null;
        DeviceId did = null;
        ArrayList alStats = null;
        String strAgent = null;
        boolean bLockOk = false;
        ConnectStatus mapEntry = null;
        int iCurrPar = 0;
        long lTimeout = 0;
        NIServices nis = null;
        NIESSID devId = null;

        // Determine when data collection should stop.
        if (isc.getTimeout() <= 0) {
            lTimeout = Long.MAX_VALUE;
        }
        else {
            // The deadline is an absolute wall-clock time, compared against currentTimeMillis
            // throughout the method.
            lTimeout = System.currentTimeMillis() + (isc.getTimeout() * 1000);
        }

        // Cache these values for later reference.
        did = isc.getDeviceId();
        // The agent pair key is computed once and used for the status lookup.
        strAgent = getAgentIdText(isc);
        try {
            // Obtain a data collection lock.  Locks are limited per agent.
            do {
                // Obtain the status object for the agent.
                synchronized (hmStatus) {
                    mapEntry = (ConnectStatus) hmStatus.get(strAgent);
                    if (mapEntry == null) {
                        mapEntry = new ConnectStatus(strAgent);
                        hmStatus.put(strAgent, mapEntry);
                    }
                }

                // Validate the parallelism for this connection status based on the config.
                // Lock the map entry so we don't end up executing this check twice.
                synchronized (mapEntry) {
                    iCurrPar = mapEntry.getNumRunning();
                    if (iMaxParal > 0 && iMaxParal <= iCurrPar) {
                        // If we don't have any more free locks then wait for one.
                        try {
                            // The message reports the limit and the number of collections
                            // currently running.
                            if (ils != null)
                                ils.traceMsg(did, this, METHOD, "Max parallelism exceeded (max="
                                        + iMaxParal + ", curr=" + iCurrPar + ").  Waiting for another collection to end.");

                            // A thread waits only for the time left before the deadline. It is
                            // woken early by notifyAll when another collection releases its slot.
                            // If no time is left, it skips the wait and the loop condition ends
                            // the attempt.
                            long waitTime = lTimeout - System.currentTimeMillis();
                            if (waitTime > 0)
                                mapEntry.wait(waitTime);
                        }
                        catch (InterruptedException ie) {
                            // Ignore and try again if we are still allowed to do so.
                        }
                    }
                    else {
                        if (ils != null)
                            ils.traceMsg(did, this, METHOD,
                                    "Max parallelism not yet reached (max=" + iMaxParal + ", curr="
                                        + iCurrPar + ").  Continuing with collection.");

                        // If the status object was removed from the map meanwhile, look it up again.
                        synchronized (hmStatus) {
                            if (hmStatus.get(strAgent) != mapEntry)
                                continue;
                        }

                        // If we do have a free lock, then use it.
                        mapEntry.addNewPdc(did);
                        bLockOk = true;
                    }
                }
                // Continue as long as a lock has not been acquired and we have not timed out.
            } while (!bLockOk && System.currentTimeMillis() < lTimeout);

            // If we got a lock then do the data collection.
            if (bLockOk) {
                try {
                    // Connection setup happens under the agent's lock, so that concurrent
                    // collections through the same agent reuse one NIServices instead of each
                    // opening their own. Once stored, the connection stays cached on the status
                    // object for later collections.
                    synchronized (mapEntry) {
                        // Check to see if the status object has a connection, if not then obtain
                        // one.
                        nis = (NIServices) mapEntry.getService();
                        if (nis == null)
                            nis = establishConnection(isc);

                        // If we could not obtain a connection, then give up.  Notify the problem at
                        // a higher level.
                        if (nis == null)
                            throw new PdcNetworkException((short) 1,
                                "Unable to connect to agent " + strAgent + ".");

                        // Assign the valid connection to the status object.
                        mapEntry.setService(nis);
                    }

                    // Device validation is skipped once the deadline has passed. The steps after
                    // it each recheck the time on their own.
                    if (System.currentTimeMillis() < lTimeout) {
                        // Contact the connected agent and retrieve information about the specific
                        // device.
                        // 1. Validate that the agent actually controls this device.
                        devId = validateDevice(nis, isc);

                        // If this agent cannot talk to the specific device, then just give up.
                        // Notify the problem at a higher level.
                        if (devId == null)
                            throw new PdcException("The agent at " + strAgent
                                    + " does not manage device " + did.getTraceName());
                    }

                    // 2. Retrieve connection information (version numbers, etc.)
                    pdcRet = new PdcResult();
                    // Connection details are gathered even when validation was skipped.
                    queryConnInfo(nis, devId, isc, pdcRet);

                    // 3. Retrieve port performance statistics.
                    alStats = new ArrayList();
                    // Each step checks both the deadline and an abort flag set by
                    // abortDataCollection. A late or aborted collection therefore stops between
                    // steps rather than in the middle of a call. The list is appended in the order
                    // port, pool, rank, volume, and writeDataToFile depends on that order.
                    if (System.currentTimeMillis() < lTimeout && !mapEntry.isAborting(did))
                        alStats.addAll(fetchPortStats(nis, devId, isc));

                    // 4. Retrieve extent pool performance statistics.
                    if (System.currentTimeMillis() < lTimeout && !mapEntry.isAborting(did))
                        alStats.addAll(fetchPoolStats(nis, devId, isc));

                    // 5. Retrieve rank performance statistics.
                    if (System.currentTimeMillis() < lTimeout && !mapEntry.isAborting(did))
                        alStats.addAll(fetchRankStats(nis, devId, isc));

                    // 6. Retrieve volume performance statistics.
                    if (System.currentTimeMillis() < lTimeout && !mapEntry.isAborting(did))
                        alStats.addAll(fetchVolStats(nis, devId, isc));
                }
                catch (PdcException exc) {
                    if (ils != null)
                        ils.traceExit(did, this, METHOD, "Error exit: " + exc.getMessage());
                    // The original exception is rethrown after tracing.
                    throw exc;
                }
                catch (RuntimeException exc) {
                    if (ils != null)
                        ils.traceExit(did, this, METHOD, "Error exit: " + exc.getMessage());
                    // Runtime failures are traced and rethrown unchanged.
                    throw exc;
                }

                // If we have reached this point before the deadline, then we do not need to worry
                // about this PDC timing out.
                if (System.currentTimeMillis() < lTimeout)
                    lTimeout = Long.MAX_VALUE;
            }
        } finally {
            // Release the lock acquired for the collection.
            if (bLockOk) {
                synchronized (mapEntry) {
                    // The device's registration is removed from the agent's slots.
                    mapEntry.removeCompletedPdc(did);
                    mapEntry.notifyAll();
                }
            }
        }

        // Prepare the return value.
        if (lTimeout <= System.currentTimeMillis()) {
            // If data collection has timed out, then throw an exception.
            if (ils != null)
                ils.traceExit(did, this, METHOD, "Error Exit: timeout exceeded.");
            // The timeout is reported in milliseconds as an int. For example, 30 seconds is
            // reported as 30000.
            throw new PdcTimeoutException((int) (isc.getTimeout() * 1000),
                    "The timeout of " + isc.getTimeout() + " seconds was exceeded.");
        }
        else {
            // If we were successful, then assemble the list for return.
            if (ils != null)
                ils.traceExit(did, this, METHOD, "Returning "
                        + (alStats == null ? 0 : alStats.size()) + " objects.");
        }

        // Populate the return value and return.
        if (alStats != null)
            pdcRet.setData((NIResult[]) alStats.toArray(new NIResult[alStats.size()]));
        else
            pdcRet.setData(new Object[0]);

        // All done, send the results back to the caller.
        return pdcRet;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void abortDataCollection(IStatsContext isc) throws PdcException {
        // This only marks the collection as aborting; the collecting thread notices the flag
        // between its steps. The status entry, and with it the cached connection, is dropped only
        // when no collection is still registered on it.
        String strAgent = getAgentIdText(isc);
        // The lookup uses the same agent pair key as collectData.
        ConnectStatus mapEntry;
        synchronized (hmStatus) {
            mapEntry = (ConnectStatus) hmStatus.get(strAgent);
        }
        if (mapEntry != null) {
            synchronized (mapEntry) {
                // Tell the connection status object that this PDC should be aborted.
                mapEntry.tagAbortingPdc(isc.getDeviceId());

                // If after the call above this connection status object is no longer in use, then it is
                // safe to remove it from the list.
                if (mapEntry.getNumRunning() == 0) {
                    synchronized (hmStatus) {
                        if (hmStatus.get(strAgent) == mapEntry)
                            hmStatus.remove(strAgent);
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void writeDataToFile(IStatsContext isc, PdcResult resData, Writer outFile)
            throws IOException {
        String METHOD = "writeDataToFile";
        if (ils != null && isc.getDeviceId() != null)
            ils.traceEntry(isc.getDeviceId(), this, METHOD, isc.toString());
        // Declare local temporary variables.
        BufferedWriter bw = null;
        ArrayList al = new ArrayList();
        Method[] met = null;

        // Make sure we have a BufferedWriter to assist in the write process.
        if (outFile instanceof BufferedWriter)
            bw = (BufferedWriter) outFile;
        else
            bw = new BufferedWriter(outFile);

        // Write the data file header.
        bw.newLine();
        bw.write("TPC:    ");
        bw.write("TPC");
        bw.write(" ");
        bw.write("version");
        bw.write(" ");
        bw.write(TPCVersion.getLocalVersion());
        bw.newLine();
        bw.write("Client: ");
        bw.write("DS NI");
        bw.write(" ");
        bw.write("version");
        bw.write(" ");
        if (resData.getClientVersion() != null)
            bw.write(resData.getClientVersion());
        else
            bw.write("unknown");
        bw.newLine();
        bw.write("Device: ");
        // The device type numbers are mapped to model names as shown; any other value is written
        // as "DSxxxx".
        switch (isc.getDeviceId().getDeviceType()) {
            case 2:
                bw.write("DS6000");
                break;
            case 3:
                bw.write("DS8000");
                break;
            default:
                bw.write("DSxxxx");
                break;
        }
        bw.write(" ");
        bw.write(isc.getDeviceId().getTraceName());
        bw.write(" ");
        bw.write("version");
        bw.write(" ");
        if (resData.getFirmwareVersion() != null)
            bw.write(resData.getFirmwareVersion());
        else
            bw.write("unknown");
        bw.newLine();
        // One "Agent:" line is written per agent id, and each carries the same server version.
        for (int i = 0; i < isc.getAgentIds().length; i++) {
            bw.write("Agent:  ");
            bw.write("DS NI");
            bw.write(" ");
            bw.write(isc.getAgentIds()[i]);
            bw.write(" ");
            bw.write("version");
            bw.write(" ");
            if (resData.getServerVersion() != null)
                bw.write(resData.getServerVersion());
            else
                bw.write("unknown");
            bw.newLine();
        }
        // The separator line ends the header section; readDataFromFile looks for it.
        bw.write("===========================================================");
        bw.newLine();
        bw.newLine();
        bw.newLine();

        // Write the port statistics to disk.
        int ix = 0;
        // Records are split into sections by scanning for a run of each result type in turn, so
        // the data must be ordered port, pool, rank, volume, as collectData builds it. A record
        // out of that order ends its section early, and every later section picks up nothing.
        for (; ix < resData.getData().length
                && resData.getData()[ix] instanceof NIPortPerformanceResult; ix++)
            al.add(resData.getData()[ix]);

        // Write the header for the port statistics.
        bw.write("Port Statistics: ");
        // The record count of each section comes first.
        bw.write(String.valueOf(al.size()));
        bw.newLine();
        // Each section has a count line, a rule line, then the column header.
        bw.write("-----------------------");
        bw.newLine();
        bw.newLine();
        bw.write("Port,Time");
        // The names and values of each section come from the same method array.
        met = printStatNames(NIPortPerformanceResult.class, bw);
        bw.newLine();
        bw.newLine();

        // Write each port statistic to disk.
        for (int i = 0; i < al.size(); i++) {
            NIPortPerformanceResult stats = (NIPortPerformanceResult) al.get(i);
            if (stats.getIOPort() != null)
                bw.write(String.valueOf(stats.getIOPort().getInterfaceIdentifier()));
            else
                bw.write('?');
            bw.write(",");
            bw.write(getDateTime(stats.getTime()));
            printStatValues(stats, met, bw, isc.getDeviceId());
            bw.newLine();
        }

        // Write the file section marker.
        bw.newLine();
        // The separator marks the end of the port section.
        bw.write("===========================================================");
        bw.newLine();
        bw.newLine();
        // The list is cleared and reused for the next section.
        al.clear();

        // Write the extent pool statistics to disk.
        for (; ix < resData.getData().length
                && resData.getData()[ix] instanceof NIExtentPoolPerformanceResult; ix++)
            al.add(resData.getData()[ix]);

        // Write the header for the extent pool statistics.
        bw.write("Pool Statistics: ");
        bw.write(String.valueOf(al.size()));
        bw.newLine();
        bw.write("-----------------------");
        bw.newLine();
        bw.newLine();
        bw.write("Pool,Time");
        met = printStatNames(NIExtentPoolPerformanceResult.class, bw);
        bw.newLine();
        bw.newLine();

        // Write each extent pool statistic to disk.
        for (int i = 0; i < al.size(); i++) {
            NIExtentPoolPerformanceResult stats = (NIExtentPoolPerformanceResult) al.get(i);
            if (stats.getExtentPool() != null)
                bw.write(String.valueOf(stats.getExtentPool().getExtentPoolNumber()));
            else
                bw.write('?');
            bw.write(",");
            bw.write(getDateTime(stats.getTime()));
            printStatValues(stats, met, bw, isc.getDeviceId());
            bw.newLine();
        }

        // Write the file section marker.
        bw.newLine();
        // The separator marks the end of the pool section.
        bw.write("===========================================================");
        bw.newLine();
        bw.newLine();
        al.clear();

        // Write the rank statistics to disk.
        for (; ix < resData.getData().length && resData.getData()[ix] instanceof NIRankPerformanceResult; ix++)
            al.add(resData.getData()[ix]);

        // Write the header for the rank statistics.
        bw.write("Rank Statistics: ");
        bw.write(String.valueOf(al.size()));
        bw.newLine();
        bw.write("-----------------------");
        bw.newLine();
        bw.newLine();
        bw.write("Rank,Time");
        met = printStatNames(NIRankPerformanceResult.class, bw);
        bw.newLine();
        bw.newLine();

        // Write each rank statistic's details to disk.
        for (int i = 0; i < al.size(); i++) {
            NIRankPerformanceResult stats = (NIRankPerformanceResult) al.get(i);
            if (stats.getRank() != null)
                bw.write(String.valueOf(stats.getRank().getRankNumber()));
            else
                bw.write('?');
            bw.write(",");
            bw.write(getDateTime(stats.getTime()));
            printStatValues(stats, met, bw, isc.getDeviceId());
            bw.newLine();
        }

        // Write the file section marker.
        bw.newLine();
        // The separator marks the end of the rank section.
        bw.write("===========================================================");
        bw.newLine();
        bw.newLine();
        al.clear();

        // Write the volume statistics to disk.
        for (; ix < resData.getData().length
                && resData.getData()[ix] instanceof NIVolumePerformanceResult; ix++)
            al.add(resData.getData()[ix]);

        // Write the header for the volume statistics.
        bw.write("Volume Statistics: ");
        bw.write(String.valueOf(al.size()));
        bw.newLine();
        bw.write("-----------------------");
        bw.newLine();
        bw.newLine();
        bw.write("Volume,Time");
        met = printStatNames(NIVolumePerformanceResult.class, bw);
        bw.newLine();
        bw.newLine();

        // For each volume statistic.
        for (int i = 0; i < al.size(); i++) {
            NIVolumePerformanceResult stats = (NIVolumePerformanceResult) al.get(i);
            if (stats.getVolume() != null) {
                ix = stats.getVolume().getVolNumber()
                        + (stats.getVolume().getLSS().getLSSNumber() * 0x100);
                // The volume key combines the LSS number as the high byte with the volume number
                // as the low byte, then prints it as exactly four hex digits. Adding 0x10000
                // before converting and dropping the leading "1" keeps leading zeros: LSS 0x12
                // with volume 0x05 gives 0x1205, which converts to "11205" and is written as
                // "1205". This is the same key format convertDataToStats builds, so both paths
                // look up the correlator with identical ids.
                bw.write(Integer.toString((ix & 0xffff) + 0x10000, 16).substring(1));
            }
            else
                bw.write("????");
            bw.write(",");
            bw.write(getDateTime(stats.getTime()));
            printStatValues(stats, met, bw, isc.getDeviceId());
            bw.newLine();
        }

        bw.newLine();
        bw.newLine();
        // The output is flushed but not closed; the caller owns the writer.
        bw.flush();
        if (ils != null)
            ils.traceExit(isc.getDeviceId(), this, METHOD);
    }

    /**
     * {@inheritDoc}
     */
    public PdPerfStatsData[] readDataFromFile(DeviceId did, Reader inFile, IConfCorrelator cc,
            String workingDirectory) throws IOException, IllegalArgumentException {
        String METHOD = "readDataFromFile";
        if (ils != null)
            ils.traceEntry(did, this, METHOD, did.getTraceName());
        // Parsed records accumulate across all sections.
        ArrayList alStats = new ArrayList();
        String tpcVer = null;
        String clVer = null;
        String devVer = null;
        String agVer = null;
        int vCnt = 0;
        int rCnt = 0;
        int pCnt = 0;
        int vMsgs = 0;
        int rMsgs = 0;
        int pMsgs = 0;
        String curLine = null;
        int[] map = null;
        BufferedReader br = null;

        // An existing BufferedReader is reused as it is; any other reader is wrapped.
        if (inFile instanceof BufferedReader)
            br = (BufferedReader) inFile;
        else
            br = new BufferedReader(inFile);

        // The header section ends at the first separator line. Each version is taken from the text
        // after the last "version" word. The value "unknown" is read back as null, because
        // writeDataToFile writes "unknown" when a version is null.
        while ((curLine = br.readLine()) != null) {
            curLine = curLine.trim();
            if (curLine.length() == 0)
                continue;
            if (curLine.startsWith("==========================================================="))
                break;
            if (curLine.startsWith("TPC:    ")) {
                // The version is read from the last "version" word, so a device name containing
                // that word does not shift the parse.
                tpcVer = curLine.substring(curLine.lastIndexOf("version")
                        + "version".length() + 1).trim();
                if (tpcVer.equals("unknown"))
                    tpcVer = null;
            }
            else if (curLine.startsWith("Client: ")) {
                clVer = curLine.substring(curLine.lastIndexOf("version")
                        + "version".length() + 1).trim();
                if (clVer.equals("unknown"))
                    clVer = null;
            }
            else if (curLine.startsWith("Device: ")) {
                devVer = curLine.substring(curLine.lastIndexOf("version")
                        + "version".length() + 1).trim();
                if (devVer.equals("unknown"))
                    devVer = null;
            }
            else if (curLine.startsWith("Agent:  ")) {
                agVer = curLine.substring(curLine.lastIndexOf("version")
                        + "version".length() + 1).trim();
                if (agVer.equals("unknown"))
                    agVer = null;
            }
        }
        PdPerfStatsData pd;
        // The port section must contain its "Port,Time" column header before any data line;
        // otherwise the file is rejected. A record with no matching component still counts toward
        // the total and the unrecognized count.
        while ((curLine = br.readLine()) != null) {
            curLine = curLine.trim();
            if (curLine.length() == 0)
                continue;
            if (curLine.startsWith("==========================================================="))
                break;
            else if (curLine.startsWith("Port Statistics: ")
                    || curLine.startsWith("-----------------------"))
                continue;
            else if (curLine.startsWith("Port,Time"))
                map = getStatsAttrMap(curLine, PORT_ATTRS);
            else {
                // A data line seen before its column header rejects the file.
                if (map == null)
                    throw new IllegalArgumentException(
                            "Port Statistics Manifest not found. {Parsing line \"" + curLine + "\")");
                try {
                    // Every data line is counted, including unrecognized ones.
                    pCnt++;
                    pd = parsePortStatsLine(curLine, map, did, cc);
                    if (pd != null) {
                        alStats.add(pd);
                    }
                    if (pd == null
                            || pd.getCompId().getCompKey() == -1) {
                        pMsgs++;
                        // Unrecognized ports are traced only at the highest trace level.
                        if (ils != null && ils.isTracing(did, 4))
                            ils.debugMax(did, this, METHOD, "Unrecognized port: "
                                    + (pd != null ? pd.getCompId().getInternalName() : "null"));
                    }
                }
                catch (Exception exc) {
                    // The line text is appended to the error message.
                    throw new IllegalArgumentException(exc.getMessage() + " (Parsing line \""
                            + curLine + "\")");
                }
            }
        }
        // The column map is reset before each section.
        map = null;

        // The pool section is read past without parsing, up to its closing separator, because pool
        // records are never turned into statistics.
        while ((curLine = br.readLine()) != null
                && !curLine.startsWith("===========================================================")) {
            // Skip the pool statistics section.
        }

        // The column map is reset before each section.
        map = null;
        // The rank section uses the same rules as the port section, including its required
        // "Rank,Time" header.
        while ((curLine = br.readLine()) != null) {
            curLine = curLine.trim();
            if (curLine.length() == 0)
                continue;
            if (curLine.startsWith("==========================================================="))
                break;
            else if (curLine.startsWith("Rank Statistics: ")
                    || curLine.startsWith("-----------------------"))
                continue;
            else if (curLine.startsWith("Rank,Time"))
                map = getStatsAttrMap(curLine, RANK_ATTRS);
            else {
                // A rank data line seen before its column header rejects the file.
                if (map == null)
                    throw new IllegalArgumentException(
                            "Rank Statistics Manifest not found. (Parsing line \"" + curLine + "\")");
                try {
                    // Every data line is counted, including unrecognized ones.
                    rCnt++;
                    pd = parseRankStatsLine(curLine, map, did, cc);
                    if (pd != null) {
                        alStats.add(pd);
                    }
                    if (pd == null
                            || pd.getCompId().getCompKey() == -1) {
                        rMsgs++;
                        // Unrecognized ranks are traced only at the highest trace level.
                        if (ils != null && ils.isTracing(did, 4))
                            ils.debugMax(did, this, METHOD, "Unrecognized rank: "
                                    + (pd != null ? pd.getCompId().getInternalName() : "null"));
                    }
                }
                catch (Exception exc) {
                    // The line text is appended to the error message.
                    throw new IllegalArgumentException(exc.getMessage() + " (Parsing line \""
                            + curLine + "\")");
                }
            }
        }

        // The column map is reset before each section.
        map = null;

        // The volume section runs to the next separator or the end of the file.
        while ((curLine = br.readLine()) != null) {
            curLine = curLine.trim();
            if (curLine.length() == 0)
                continue;
            if (curLine.startsWith("==========================================================="))
                break;
            else if (curLine.startsWith("Volume Statistics: ")
                    || curLine.startsWith("-----------------------"))
                continue;
            else if (curLine.startsWith("Volume,Time"))
                map = getStatsAttrMap(curLine, VOL_ATTRS);
            else {
                // A volume data line seen before its column header rejects the file.
                if (map == null)
                    throw new IllegalArgumentException(
                            "Volume Statistics Manifest not found. (Parsing line \"" + curLine + "\")");
                try {
                    // Every data line is counted, including unrecognized ones.
                    vCnt++;
                    pd = parseVolStatsLine(curLine, map, did, cc);
                    if (pd != null) {
                        alStats.add(pd);
                    }
                    if (pd == null
                            || pd.getCompId().getCompKey() == -1) {
                        vMsgs++;
                        // Unrecognized volumes are traced only at the highest trace level.
                        if (ils != null && ils.isTracing(did, 4))
                            ils.debugMax(did, this, METHOD, "Unrecognized volume: "
                                    + (pd != null ? pd.getCompId().getInternalName() : "null"));
                    }
                }
                catch (Exception exc) {
                    // The line text is appended to the error message.
                    throw new IllegalArgumentException(exc.getMessage() + " (Parsing line \""
                            + curLine + "\")");
                }
            }
        }

        // Only the client, agent and device versions are restored from the file. postProcess
        // relies on the device (firmware) version, so a file written with an unknown version gets
        // the most restrictive treatment.
        PdcResult pdcRes = new PdcResult(clVer, agVer, devVer, null, null);

        // File data is post-processed the same way as direct data.
        postProcess(pdcRes, alStats);

        // The counts are traced as "processed out of total". A record whose component did not
        // resolve is counted in the total only.
        if (ils != null) {
            ils.traceEntry(did, this, METHOD, "Read and processed " + (pCnt - pMsgs)
                    + " port records, from " + pCnt + " total.");
            ils.traceEntry(did, this, METHOD, "Read and processed " + (rCnt - rMsgs)
                    + " rank records, from " + rCnt + " total.");
            ils.traceEntry(did, this, METHOD, "Read and processed " + (vCnt - vMsgs)
                    + " volume records, from " + vCnt + " total.");
        }

        if (ils != null)
            ils.traceExit(did, this, METHOD);
        // The records are returned in the order they were read.
        return (PdPerfStatsData[]) alStats.toArray(new PdPerfStatsData[alStats.size()]);
    }

    /** {@inheritDoc} */
    public PdPerfStatsData[] convertDataToStats(DeviceId did, PdcResult resData, IConfCorrelator cc) {
        String METHOD = "convertDataToStats";
        if (ils != null)
            ils.traceEntry(did, this, METHOD, did.getTraceName());
        ArrayList alStats = new ArrayList();
        // Counters for each record type start at zero.
        int vCnt = 0;
        int rCnt = 0;
        int lCnt = 0;
        int pCnt = 0;
        int vMsgs = 0;
        int rMsgs = 0;
        int pMsgs = 0;
        int uMsgs = 0;

        Object[] collData = resData.getData();
        // The array is walked from the end to the start, so the output holds the volume statistics
        // first and the port statistics last.
        for (int i = collData.length - 1; i >= 0; i--) {
            if (collData[i] instanceof NIPortPerformanceResult) {
                NIPortPerformanceResult port = (NIPortPerformanceResult) collData[i];
                pCnt++;
                int tmp = port.getIOPort().getInterfaceIdentifier();
                // This builds a four-hex-digit key from the interface identifier, zero padded,
                // with only the low 16 bits kept. For example, 0x30 becomes "0030". The file path
                // rebuilds the same key in parsePortStatsLine, so both paths must keep this exact
                // format.
                String id = Integer.toString((tmp & 0xffff) + 0x10000, 16).substring(1);

                // Find the ComponentId.
                ComponentId compId = null;
                // Ports whose link type is 1 produce no statistics object at all.
                // parsePortStatsLine skips the same link type (alVals[0] != 1), so both paths
                // yield the same set of ports.
                if ((port.getLinkType()) != 1) {
                    if (cc != null && (compId = cc.convertRawIdToCompId(did, "port", id)) == null && ils != null &&
                            ils.isTracing(did, 4))
                        ils.debugMax(did, this, METHOD, "Unrecognized port: " + id);
                    // When the correlator is absent or does not recognize the id, a placeholder
                    // component with key -1 is used. The record is still kept, and it is counted
                    // as unrecognized.
                    if (compId == null) {
                        // Unresolved ports use a placeholder component with key -1.
                        compId = new ComponentId(null, (short) 2, -1, id, null);
                        pMsgs++;
                    }

                    // Put together the attributes
                    int bIncr = (port.getByteIncrement() == 1) ? 128 : 1;
                    int tIncr = (port.getTimeIncrement() == 1) ? 16 : 1;

                    // Put together the stats state.
                    PdPerfStatsData ppsd;
                    alStats.add(ppsd = new PdSmpPortStats(new PerfTimestamp(port.getTime()),
                            0, compId,
                            port.getSCSIReadOperations(), port.getSCSIWriteOperations(),
                            port.getSCSIBytesRead() * bIncr, port.getSCSIBytesWrite() * bIncr,
                            port.getSCSIReadTimeAccumlated() * tIncr, port.getSCSIWriteTimeAccumlated() * tIncr,
                            port.getECKDReadOperations(), port.getECKDWriteOperations(),
                            port.getECKDBytesRead() * bIncr, port.getECKDBytesWrite() * bIncr,
                            port.getECKDAccumulatedReadTime() * tIncr, port.getECKDAccumulatedWriteTime() * tIncr,
                            port.getPPRCSendOperations(), port.getPPRCReceivedOperations(),
                            port.getPPRCBytesSend() * bIncr, port.getPPRCBytesReceived() * bIncr,
                            port.getPPRCSendTimeAccumulated() * tIncr, port.getPPRCReceivedTimeAccumulted() * tIncr,
                            (short) -1, (short) -1, (short) -1, (short) -1,
                            port.getFCIllegalFrameCount(),
                            port.getFCLinkFailureErrorCount(), port.getFCLossSynErrorCount(),
                            port.getFCLossSignalErrorCount(), port.getFCCRCErrorCount(),
                            port.getFCPrimSequenceErrorCount(), port.getFCInvalidTransWordCount(),
                            port.getFCLRSentCount(), port.getFCLRReceivedCount(),
                            port.getFCOutOfOrderDataCount(), port.getFCOutOfOrderACKCount(),
                            port.getFCDupFrameCount(), port.getFCInvalidRelativeOffCount(),
                            port.getFCSequenceTimeoutCount(), port.getFCAbortRecCount(),
                            port.getFCExchHighCount(), port.getFCQFullBusyCount(),
                            port.getFCExchOverrunCount(), port.getFCSndBufferZeroCount(),
                            port.getFCRecBufferZeroCount(), (short) port.getCPUUtilize()));
                    // The last-time index is set only when a correlator resolved the component.
                    // Placeholder components have no cluster.
                    if (cc != null)
                        ppsd.setLastTimeIndex(compId.getClusterId());
                }

            }
            else if (collData[i] instanceof NIExtentPoolPerformanceResult) {
                // Pool records are counted but never converted, which is why the trace below
                // reports 0 converted pools.
                lCnt++;
            }
            else if (collData[i] instanceof NIRankPerformanceResult) {
                NIRankPerformanceResult rank = (NIRankPerformanceResult) collData[i];
                rCnt++;
                // The rank key is the decimal rank number, as written to the file.
                String id = Integer.toString(rank.getRank().getRankNumber());

                // Find the ComponentId.
                ComponentId compId = null;
                if (cc != null && (compId = cc.convertRawIdToCompId(did, "rank", id)) == null && ils != null &&
                        ils.isTracing(did, 4))
                    ils.debugMax(did, this, METHOD, "Unrecognized rank: " + id);
                if (compId == null) {
                    // Unresolved ranks use a placeholder component with key -1.
                    compId = new ComponentId(null, (short) 9, -1, id, null);
                    rMsgs++;
                }

                // Put together the attributes
                int bIncr = 128;
                int tIncr = 16;

                PdPerfStatsData ppsd;
                alStats.add(ppsd = new PdSmpRankStats(new PerfTimestamp(rank.getTime()),
                        0, compId,
                        rank.getReadOperations(), rank.getWriteOperations(),
                        rank.getBytesRead() * bIncr, rank.getBytesWritten() * bIncr,
                        rank.getRankReadResponseTime() * tIncr, rank.getRankWriteResponseTime() * tIncr));
                if (cc != null)
                    ppsd.setLastTimeIndex(compId.getClusterId());
            }
            else if (collData[i] instanceof NIVolumePerformanceResult) {
                NIVolumePerformanceResult vol = (NIVolumePerformanceResult) collData[i];
                vCnt++;
                int tmp = vol.getVolume().getVolNumber()
                        + (vol.getVolume().getLSS().getLSSNumber() * 0x100);
                String id = Integer.toString((tmp & 0xffff) + 0x10000, 16).substring(1);

                // Find the ComponentId.
                ComponentId compId = null;
                if (cc != null && (compId = cc.convertRawIdToCompId(did, "volume", id)) == null && ils != null &&
                        ils.isTracing(did, 4))
                    ils.debugMax(did, this, METHOD, "Unrecognized volume: " + id);
                if (compId == null) {
                    // Unresolved volumes use a placeholder component with key -1.
                    compId = new ComponentId(null, (short) 12, -1, id, null);
                    vMsgs++;
                }

                // Put together the attributes
                int bIncr = vol.getByteIncrement();
                int tIncr = vol.getTimeIncrement();

                PdPerfStatsData ppsd;
                alStats.add(ppsd = new PdSmpVolStats(new PerfTimestamp(vol.getTime()),
                        0, compId,

                vol.isReadWriteCounterValid(), (vol.getBytesRead() * bIncr), vol.isReadWriteCounterValid(), (vol.getBytesWritten() * bIncr),
                vol.isReadWriteCounterValid(), (vol.getAccumulatedReadTime() * tIncr), vol.isReadWriteCounterValid(), (vol.getAccumulatedWriteTime() * tIncr),

                        vol.getNormalReadRequests(), vol.getNormalWriteRequests(),
                        vol.getSequentialReadRequests(), vol.getSequentialWriteRequests(),
                        vol.getNormalReadHits(), vol.getDFWHits(),
                        vol.getSequentalReadHits(), vol.getDFWSequentialHits(),
                        vol.getDASDCacheTransfers(), vol.getSequentialDASDCacheTransfers(),
                        vol.getCacheDASDTransfer(), vol.getRecordModeReads(),
                        (vol.getRecordModeReads() - vol.getRecordCacheMisses()),
                        vol.getQuickWritePromotes(), vol.getNormalDFWOperations(),
                        vol.getSequentialAccessDFWOperations(),
                        vol.getNVSSpaceDelayingDFW(), vol.getCacheSpaceDelay(),
                        vol.getCacheFastWriteReadRequests(), vol.getCacheFastWriteRequests(),
                        vol.getSideFileTracksReads(), vol.getContaminatingWrites(), vol.getPPRCTracks(),
                        vol.getIrregularTrackAccesses(), vol.getIrregularTrackHits(),
                        vol.getNVSSpaceAllociations(),
                        vol.getCacheFastWriteReadHits(), vol.getCacheFastWriteHits(),

                vol.getPhysicalStorageReadOperations(), (vol.getPhysicalStorageWriteOperations()),

                vol.getPhysicalStorageBytesRead() * bIncr, vol.getPhysicalStorageBytesWritten() * bIncr,
                        vol.getPhysicalStorageReadTime() * tIncr,
                        vol.getPhysicalStorageWriteTime() * tIncr,
                        vol.getInhibityCacheLoadingRequests(), vol.getBypassCacheRequests(),
                        vol.getLowerInterfaceActivity(),
                        vol.getHPFReadRequests(), vol.getHPFWriteRequests(), -1.0));
                if (cc != null)
                    ppsd.setLastTimeIndex(compId.getClusterId());
                // When the device flags the physical-storage or HPF counters as not valid, those
                // counters are overwritten with -1. This keeps invalid device values from being
                // read as real zeros.
                if (!vol.isPhysicalStorageCounterValid()) {
                    (((PdSmpVolStats) ppsd)).setRkReadIos(-1);
                    (((PdSmpVolStats) ppsd)).setRkReadKb(-1);
                    (((PdSmpVolStats) ppsd)).setRkReadTime(-1);
                    (((PdSmpVolStats) ppsd)).setRkWriteIos(-1);
                    (((PdSmpVolStats) ppsd)).setRkWriteKb(-1);
                    (((PdSmpVolStats) ppsd)).setRkWriteTime(-1);
                }
                if (!vol.isReadWriteHPFValid()) {
                    (((PdSmpVolStats) ppsd)).setHpfReadIos(-1);
                    (((PdSmpVolStats) ppsd)).setHpfWriteIos(-1);
                }

            }
            else {
                if (ils != null) {
                    // At most 10 unknown types are traced by name, followed by a single notice.
                    // After that they are only counted.
                    if (uMsgs++ < 10)
                        ils.traceEntry(did, this, METHOD, "Unrecognized object type: "
                                + collData[i].getClass().getName() + ".");
                    else if (uMsgs == 10)
                        ils.traceEntry(did, this, METHOD, "Additional unrecognized object types not printed.");
                }
            }
        }
        // Version-based cleanup runs on direct results the same way it does on file results.
        postProcess(resData, alStats);
        if (ils != null) {
            // The converted count excludes unresolved components.
            ils.traceEntry(did, this, METHOD, "Converted " + (pCnt - pMsgs) + " port statistics objects, from " + pCnt + " total.");
            // Pools are never converted, so the converted pool count is always zero.
            ils.traceEntry(did, this, METHOD, "Converted " + (0) + " pool statistics objects, from " + lCnt + " total.");
            ils.traceEntry(did, this, METHOD, "Converted " + (rCnt - rMsgs) + " rank statistics objects, from " + rCnt + " total.");
            ils.traceEntry(did, this, METHOD, "Converted " + (vCnt - vMsgs) + " volume statistics objects, from " + vCnt + " total.");
            // Unknown objects are never converted, so the converted count is always zero.
            ils.traceEntry(did, this, METHOD, "Converted " + (0) + " unknown statistics objects, from " + uMsgs + " total.");
        }
        if (ils != null)
            ils.traceExit(did, this, METHOD);
        // The records are returned in reverse input order.
        return (PdPerfStatsData[]) alStats.toArray(new PdPerfStatsData[alStats.size()]);
    }

    /**
     * Performs post-processing on the statistics parsed from either a data file
     * or returned directly from a device.
     * 
     * @param pdcRes The PDC result object describing the source and versions.
     * @param alStats The list of parsed statistics to be processed and returned.
     */
    protected void postProcess(PdcResult pdcRes, ArrayList alStats) {
        // A null firmware version is treated as falling inside both ranges below, so HPF and the
        // newer port counters are discarded when the level is unknown.
        String ver = pdcRes.getFirmwareVersion();
        if (ver == null || (TPCVersion.compareVersionStrings(ver, BAD_VRMF_HPF[0]) >= 0 && TPCVersion
                .compareVersionStrings(ver, BAD_VRMF_HPF[1]) < 0)) {
            for (int i = 0; i < alStats.size(); i++) {
                if (alStats.get(i) instanceof PdSmpVolStats) {
                    PdSmpVolStats psvs = (PdSmpVolStats) alStats.get(i);
                    // Marking the values as -1 keeps them from being read as real zero counts.
                    psvs.setHpfReadIos(-1);
                    psvs.setHpfWriteIos(-1);
                }
            }
        }
        // Firmware below PORT_CPU_UTIL does not supply these port counters, so they are set to -1
        // rather than trusting whatever values were read.
        if (ver == null || TPCVersion.compareVersionStrings(ver, PORT_CPU_UTIL) < 0) {
            for (int i = 0; i < alStats.size(); i++) {
                if (alStats.get(i) instanceof PdSmpPortStats) {
                    PdSmpPortStats paps = (PdSmpPortStats) alStats.get(i);
                    // The port counters unavailable at this firmware level are marked as missing.
                    paps.setAbortCount(-1);
                    paps.setExchangesHighCount(-1);
                    paps.setBusyCount(-1);
                    paps.setExchangeOverrunCount(-1);
                    paps.setZeroSendBuffCredTime(-1);
                    paps.setZeroRecvBuffCredTime(-1);
                    paps.setCpuUtil(-1);
                }
            }
        }
    }

    /**
     * Helper function to determine the earliest timestamp in a PD result.
     * @param resData The PdcResult object containing the collected data.
     * @return The earliest timestamp.
     */
    public Calendar getEarliestTimestamp(PdcResult resData) {
        // This starts as null, so an empty result yields null.
        Calendar calFirst = null;
        Object[] data = null;
        Calendar calTmp = null;

        // This returns null when there is no data or no record carries a time. calTmp is not reset
        // for each record, so an unrecognized type reuses the previous record's time.
        if (resData != null && resData.getData() != null && resData.getData().length > 0) {
            data = resData.getData();

            // Determine the earliest timestamp in the collected data set.
            for (int i = 0; i < data.length; i++) {
                if (data[i] instanceof NIPortPerformanceResult)
                    calTmp = ((NIPortPerformanceResult) data[i]).getTime();
                else if (data[i] instanceof NIExtentPoolPerformanceResult)
                    calTmp = ((NIExtentPoolPerformanceResult) data[i]).getTime();
                else if (data[i] instanceof NIRankPerformanceResult)
                    calTmp = ((NIRankPerformanceResult) data[i]).getTime();
                else if (data[i] instanceof NIVolumePerformanceResult)
                    calTmp = ((NIVolumePerformanceResult) data[i]).getTime();
                // The earliest time wins; ties keep the first record seen.
                if (calTmp != null
                        && (calFirst == null || calFirst.getTimeInMillis() > calTmp.getTimeInMillis()))
                    calFirst = calTmp;
            }
        }

        return calFirst;
    }

    /**
     * Helper method to establish a connection to the specific agent.
     * 
     * If a connection could not be created for any reason then throw an exception.
     * 
     * This method can contain time-consuming operations.
     * 
     * @param isc The request object.
     * @return The new NIServices object.
     * @throws PdcException Failed to connect to the agent or failed to authenticate user.
     */
    private NIServices establishConnection(IStatsContext isc) throws PdcException {
        // Build the local variables.
        NIServices ret = null;
        InetAddress ad1 = null;
        InetAddress ad2 = null;
        DeviceId did = isc.getDeviceId();
        String METHOD = "establishConnection";
        // The agent pair is traced on entry.
        if (ils != null)
            ils.traceEntry(did, this, METHOD, getAgentIdText(isc));

        // Find the proper IP addresses.
        try {
            // The first agent id is required. The second, when present, is passed to
            // NIServicesInfo as an alternate address.
            ad1 = InetAddress.getByName(isc.getAgentIds()[0]);
            // The second agent is optional.
            if (isc.getAgentIds().length > 1)
                ad2 = InetAddress.getByName(isc.getAgentIds()[1]);
        }
        catch (UnknownHostException uhe) {
            throw new PdcNetworkException(uhe);
        }
        catch (SecurityException se) {
            // Whichever address was still unresolved is named: the first one if it failed,
            // otherwise the second.
            throw new PdcAccessDeniedException(isc.getUsername(), (ad1 == null ? isc.getAgentIds()[0] : isc
                    .getAgentIds()[1]), "Unable to perform hostname lookup.", se);
        }
        catch (Throwable th) {
            throw new PdcException("Unable to perform hostname lookup for "
                    + (ad1 == null ? isc.getAgentIds()[0] : isc.getAgentIds()[1]) + ".", th);
        }

        // Construct the service proxy.
        try {
            if (ils != null)
                ils.traceMsg(did, this, METHOD, "Creating service proxy...");
            // The alternate address may be null when only one agent id is given.
            NIServicesInfo info = new NIServicesInfo(ad1, ad2);
            NIAuthenticationInfo auth = new NIAuthenticationInfo(isc.getUsername(),
                    isc.getDecryptedPassword());
            // Creating the proxy here does not contact the agent; connect below does.
            ret = new NIServices(info, auth);
            if (ils != null)
                ils.traceMsg(did, this, METHOD, "Proxy created successfully.");
        }
        catch (Throwable th) {
            // The message names both addresses when an alternate one exists, separated by "/".
            throw new PdcAgentException("NIServices()", "Unable to create service proxy for "
                    + ad1.getHostAddress() + (ad2 == null ? "" : "/" + ad2.getHostAddress()) + ".", th);
        }

        try {
            // Connect to the device through the agent.
            if (ils != null)
                ils.traceMsg(did, this, METHOD, "Connecting to ESSNI...");
            // The connection is opened with a fixed client name and level.
            int iRC = ret.connect("TPC", "5.2.4.1");
            if (ils != null)
                ils.traceMsg(did, this, METHOD, "Connection completed with RC=" + iRC);
            // These two return codes from connect are treated as a failed connection; any other
            // code is accepted.
            if (iRC == 3
                    || iRC == 4) {
                throw new PdcAgentException("NIServices.connect()", "Failed to connect to agent "
                        + getAgentIdText(isc) + " for device " + isc.getDeviceId().getTraceName()
                        + ". (NI RC=" + iRC + ")");
            }
            // The command timeout is applied only when the request has a positive timeout. It uses
            // the same seconds value as the request.
            if (isc.getTimeout() > 0) {
                ret.getEssniService().setCommandTimeout(isc.getTimeout());
            }
        }
        catch (NIAuthenticationFailureException niafe) {
            // The agent pair text is used in the access-denied message.
            String strAgent = getAgentIdText(isc);
            throw new PdcAccessDeniedException(isc.getUsername(), strAgent, "Unable to authenticate with agent "
                    + strAgent + " using username " + isc.getUsername() + ".", niafe);
        }
        catch (NIUnavailableServerException niuse) {
            // A network reason derived from the NI exception wins. Otherwise, NI reason code 2
            // becomes network reason 5, and anything else is reported as an agent failure.
            PdcNetworkException pne = new PdcNetworkException(niuse);
            if (pne.getReasonCode() != 0)
                throw pne;
            else if (niuse.getReasonCode() == 2) {
                throw new PdcNetworkException((short) 5,
                        "Unable to connect to agent " + getAgentIdText(isc) + " for device "
                                + isc.getDeviceId().getTraceName() + ".", niuse);
            }
            else {
                throw new PdcAgentException("NIServices.connect()", "Unable to connect to agent "
                        + getAgentIdText(isc) + " for device " + isc.getDeviceId().getTraceName()
                        + ".", niuse);
            }
        }
        catch (Throwable th) {
            // PdcExceptions thrown in the try block above are rethrown unchanged, so they are not
            // wrapped a second time.
            if (!(th instanceof PdcException)) {
                throw new PdcAgentException("NIServices.connect()", "Unable to connect to agent "
                        + getAgentIdText(isc) + ".", th);
            }
            else {
                // Rethrow the exception for a higher level object to handle.
                throw (PdcException) th;
            }
        }

        // Return the valid service object, if we reached this point then it is valid.
        if (ils != null)
            ils.traceExit(did, this, METHOD, "Successfully connected");
        return ret;
    }

    /**
     * Helper method to validate whether or not the endpoint used by the specified
     * NIServices object is responsible for managing the specified device.
     * 
     * The method also validates that the specified device is contained in the device list for
     * the agent.
     * 
     * This method contains time-consuming operations.
     * 
     * @param nis The NIServices object to be inspected.
     * @param isc The request object.
     * @return A non-null value if the agent at the end of the specified NIServices object is
     *         managing the specified device.
     * @throws PdcException A critical error occurred while retrieving the list of managed devices.
     */
    private NIESSID validateDevice(NIServices nis, IStatsContext isc) throws PdcException {
        // Create variables local to this method.
        NIESSID retVal = null;
        NIESSID temp = null;
        String device = null;
        // The list of devices that did not match starts empty.
        String errMsg = "";
        String rc = null;
        DeviceId did = isc.getDeviceId();
        String METHOD = "validateDevice";
        if (ils != null)
            ils.traceEntry(did, this, METHOD);
        // The internal name is rebuilt into the NI device-id form.
        device = isc.getDeviceId().getInternalName();

        // The internal name is read as "type.PPsequence", where the two characters after the dot
        // are the manufacturing plant. For example, "2107.75ABC12" becomes "IBM.2107-75ABC12".
        // Without a dot the type defaults to 2107, and the plant is the first two characters of
        // the name.
        int idx = device.indexOf('.');
        String type;
        // A dot at position 0 counts as no type.
        if (idx > 0) {
            type = device.substring(0, idx);
        }
        else {
            // When the name has no dot, the default type 2107 is used.
            type = "2107"; // Default machine type when none is given
        }
        // The sequence is everything after the two plant characters.
        String sequ = device.substring(idx + 3);
        String manuf = device.substring(idx + 1, idx + 3);
        // The result has the form "IBM.type-plantsequence".
        device = "IBM." + type + '-' + manuf + sequ;

        // Attempt to lookup the specific storage server.
        try {
            if (ils != null)
                ils
                        .traceMsg(did, this, METHOD, "Retrieving ESSID ...");
            // The lookup uses the full "IBM.type-plantsequence" form built above.
            temp = new NIESSID(device);
            NIDomainService dos = nis.getDomainService();
            NIConfigQueryResult res = dos.getESSs(new NIESSID[] {temp});
            // The return code is captured before the result is used, so a later failure can still
            // report it.
            rc = (res == null ? null : Integer.toString(res.getCode()));
            if (res != null && res.getResourceList() != null && res.getResourceList().size() > 0)
                retVal = (NIESSID) ((NIESS) res.getResourceList().get(0)).getID();
            if (ils != null)
                ils.traceMsg(did, this, METHOD, "Retrieval completed.");
        }
        catch (Throwable th) {
            // The message includes the exact device string used in the lookup.
            throw getPdcException(th, isc, "NIDomainService.getESSs(NIESSID[\"" + device + "\"])", (rc == null ? ""
                    : "  Return Code " + rc + "."));
        }

        // Check to see if returning all device information would be more helpful.
        if (retVal == null) {
            try {
                if (ils != null)
                    ils.traceMsg(did, this, METHOD, "Enumerating ESSIDs ...");
                NIDomainService dos = nis.getDomainService();
                NIConfigQueryResult res = dos.getAllESS();
                // The resource list is read before the code, so the code is reported only when the
                // result itself exists.
                List lst = res.getResourceList();
                rc = (res == null ? null : Integer.toString(res.getCode()));
                if (lst == null) {
                    throw getPdcException(null, isc, "NIDomainService.getAllESS", (rc == null ? ""
                            : "  Return Code " + rc + "."));
                }
                else {
                    Iterator itr = lst.iterator();
                    while (itr.hasNext()) {
                        temp = (NIESSID) itr.next();
                        // A device matches only if all three of type, sequence and plant are
                        // equal.
                        if (temp.getType().equals(type) && temp.getSequence().equals(sequ)
                                && temp.getManufacturePlant().equals(manuf)) {
                            retVal = temp;
                            break;
                        }
                        else {
                            // Each id is prefixed with ", ". The trace removes only the leading
                            // comma, leaving a space before the first id.
                            errMsg += ", " + temp.toString();
                        }
                    }
                }
                if (ils != null)
                    ils.traceMsg(did, this, METHOD, "Enumeration completed.");
            }
            catch (Throwable th) {
                // A PdcException thrown by the null-list check is passed through unchanged.
                if (th instanceof PdcException)
                    throw (PdcException) th;
                else
                    throw getPdcException(th, isc, "NIDomainService.getAllESS", (rc == null ? ""
                            : "  Return Code " + rc + "."));
            }
        }

        // The non-short-circuit '&' evaluates both sides, but both sides are plain booleans, so
        // the result is the same as '&&'.
        if ((retVal == null) & (ils != null)) {
            ils.traceMsg(isc.getDeviceId(), this, METHOD, "ESSNI server " + getAgentIdText(isc)
                    + " does not manage device " + device + ".  Managed device list:"
                    + (errMsg.length() > 0 ? errMsg.substring(1) : "") + "."); // Remove the first ','
        }
        if (ils != null)
            ils.traceExit(isc.getDeviceId(), this, METHOD, (retVal == null ? "null" : retVal.toString()));
        return retVal;
    }

    /**
     * Helper method to query connection information from the agent.
     * 
     * @param nis The NIService object configured for the desired connection.
     * @param devId The ESS returned by the
     *            {@link #validateDevice(NIServices, IStatsContext)} method.
     * @param isc The request object.
     * @param pdcRes The results object to be populated with the requested information.
     * @return The same object passed in the pdcRes parameter.
     * @throws PdcException A PdcException caused by any critical failure.
     */
    private PdcResult queryConnInfo(NIServices nis, NIESSID devId, IStatsContext isc, PdcResult pdcRes)
            throws PdcException {
        DeviceId did = isc.getDeviceId();
        String METHOD = "queryConnInfo";
        if (ils != null)
            ils.traceEntry(did, this, METHOD);

        // Make sure the persistence object is valid.
        if (pdcRes == null)
            pdcRes = new PdcResult();

        // Currently the client version is not a data property since it is external to the device/sc.
        pdcRes.setClientVersion(null);

        // Retrieve the server (MC) level.
        try {
            if (ils != null)
                ils.traceMsg(did, this, METHOD, "Retrieving ESSNI version...");
            NIDomainService dos = nis.getDomainService();
            NIVersion ver = dos.getManagementLevel();
            if (ver != null && ver.getVersion() != null && ver.getVersion().length > 0) {
                StringBuffer buff = new StringBuffer(32);
                buff.append(ver.getVersion()[0]);
                for (int i = 1; i < ver.getVersion().length; i++)
                    buff.append('.').append(ver.getVersion()[i]);
                // The server version is set only when the management level returns at least one
                // part.
                pdcRes.setServerVersion(buff.toString());
            }
            if (ils != null)
                ils.traceMsg(did, this, METHOD, "ESSNI version: " + (ver == null ? "null" : ver.toString()));
        }
        catch (Throwable th) {
            // A failure to read the management level is wrapped as an agent exception.
            throw getPdcException(th, isc, "NIDomainService.getManagementLevel()", "");
        }

        // Retrieve the server's microcode (LIC) level.
        String rc = null;
        try {
            if (ils != null)
                ils.traceMsg(did, this, METHOD, "Retrieving microcode version...");
            NIPhysicalConfigurationService pcs = nis.getPhysicalConfigurationService();
            NIConfigQueryResult cqr = pcs.getStorageServers();
            NIStorageServer ss = null;
            NIVersion ver = null;
            rc = (cqr == null ? null : Integer.toString(cqr.getCode()));
            // The check for a missing resource list throws from inside the try. The catch rethrows
            // it unchanged because it is already a PdcException.
            if (cqr.getResourceList() == null) {
                throw getPdcException(null, isc, "NIDomainService.getStorageServers(\"IBM."
                        + isc.getDeviceId().getInternalName() + "\")", (rc == null ? ""
                        : "  Return Code " + rc + "."));
            }
            Iterator itr = cqr.getResourceList().iterator();
            // The LIC version is taken from the storage server whose ESS matches the validated
            // device. If none matches, the firmware version stays unset.
            while (itr.hasNext()) {
                ss = (NIStorageServer) itr.next();
                // The server is matched against the ESS id returned by validateDevice.
                if (ss.getID().getESS().equals(devId)) {
                    ver = ss.getLICVersion();
                    break;
                }
            }
            // The firmware version is set only when a version was found for the matching server.
            if (ver != null && ver.getVersion() != null && ver.getVersion().length > 0) {
                StringBuffer buff = new StringBuffer(32);
                buff.append(ver.getVersion()[0]);
                for (int i = 1; i < ver.getVersion().length; i++)
                    buff.append('.').append(ver.getVersion()[i]);
                pdcRes.setFirmwareVersion(buff.toString());
            }
            if (ils != null)
                ils.traceMsg(did, this, METHOD, "Microcode version: Microcode version: "
                        + (ver == null ? "null" : ver.toString()));
        }
        catch (Throwable th) {
            if (th instanceof PdcException)
                throw (PdcException) th;
            else
                throw getPdcException(th, isc, "NIDomainService.getStorageServers(\"IBM."
                        + isc.getDeviceId().getInternalName() + "\")", (rc == null ? ""
                        : "  Return Code " + rc + "."));
        }

        if (ils != null)
            ils.traceExit(did, this, METHOD);
        // The same result object passed in is returned, after being filled in.
        return pdcRes;
    }

    /**
     * Helper method to collect the current port statistics from the connected agent.
     * 
     * This method can contain time-consuming operations.
     * 
     * @param isc The request object.
     * @param nis The NIServices object that can be used for collection activity.
     * @param devId The ESSNI identifier of the device to be communicated with.
     * @return A non-null list object.
     * @throws PdcException A PdcException caused by any critical failure.
     */
    private List fetchPortStats(NIServices nis, NIESSID devId, IStatsContext isc) throws PdcException {
        String METHOD = "fetchPortStats";
        DeviceId did = isc.getDeviceId();
        if (ils != null)
            ils.traceEntry(did, this, METHOD);
        List retVal = null;
        try {
            NIPerformanceService nps = nis.getPerformanceService();
            // Port performance is queried once for the whole device.
            NIPortPerformanceResult[] res = nps.queryIOPortPerformance(devId);
            // A null or empty reply means there are no ports, and an empty list is returned. A
            // single unsuccessful result is treated as an error reply. Any other reply is returned
            // as a fixed-size list, which callers only copy from.
            if (res == null || res.length <= 0)
                retVal = new ArrayList();
            else if (res.length <= 1 && !res[0].isSuccessful()) {
                throw getPdcException(null, isc,
                        "NIPerformanceService.queryIOPortPerformance(\"IBM."
                        + isc.getDeviceId().getInternalName() + "\")", "  Return Code "
                        + res[0].getCode() + ".");
            }
            else
                retVal = Arrays.asList(res);
        }
        catch (Throwable th) {
            // Failures are traced on exit before being rethrown.
            if (ils != null)
                ils.traceExit(did, this, METHOD, "Error Exit: " + th.getMessage());
            if (th instanceof PdcException)
                throw (PdcException) th;
            else
                throw getPdcException(th, isc,
                        "NIPerformanceService.queryIOPortPerformance(\"IBM."
                        + isc.getDeviceId().getInternalName() + "\")", "");
        }
        // The exit trace reports the number of records returned.
        if (ils != null)
            ils.traceExit(did, this, METHOD, "Returning " + (retVal == null ? 0 : retVal.size())
                    + " port stats.");
        // The port list is always non-null.
        return retVal;
    }

    /**
     * Helper method to collect the current extent pool statistics from the connected agent.
     * 
     * This method can contain time-consuming operations.
     * 
     * @param isc The request object.
     * @param nis The NIServices object that can be used for collection activity.
     * @param devId The ESSNI identifier of the device to be communicated with.
     * @return A non-null list object.
     * @throws PdcException A PdcException caused by any critical failure.
     */
    private List fetchPoolStats(NIServices nis, NIESSID devId, IStatsContext isc)
            throws PdcException {
        String METHOD = "fetchPoolStats";
        DeviceId did = isc.getDeviceId();
        if (ils != null)
            ils.traceEntry(did, this, METHOD);
        // Starting with an empty list means that a tolerated error code still returns a non-null
        // result.
        List retVal = new ArrayList();
        try {
            NIPerformanceService nps = nis.getPerformanceService();
            // Pool performance is queried once for the whole device.
            NIExtentPoolPerformanceResult[] res = nps.queryExtentPoolPerformance(devId);
            if (res != null && res.length > 0) {
                // A single unsuccessful entry is treated as an error reply, not as data.
                if (res.length <= 1 && !res[0].isSuccessful()) {
                    // The "no device configuration" code is not an error here; it is traced, and
                    // the empty list is returned.
                    if (res[0].getCode() != ERR_NO_DEV_CONFIG)
                        throw getPdcException(null, isc,
                                "NIPerformanceService.queryExtentPoolPerformance(\"IBM."
                                + isc.getDeviceId().getInternalName() + "\")", "  Return Code "
                                + res[0].getCode() + ".");
                    else if (ils != null)
                        ils.traceMsg(did, this, METHOD,
                                "Method NIPerformanceService.queryExtentPoolPerformance(\"IBM."
                                + isc.getDeviceId().getInternalName() + "\")"
                                + " returned with return code " + ERR_NO_DEV_CONFIG + ".");
                }
                else
                    retVal = Arrays.asList(res);
            }
        }
        catch (Throwable th) {
            // Failures are traced on exit before being rethrown.
            if (ils != null)
                ils.traceExit(did, this, METHOD, "Error Exit: " + th.getMessage());
            if (th instanceof PdcException)
                throw (PdcException) th;
            else
                throw getPdcException(th, isc, "NIPerformanceService.queryExtentPoolPerformance(\"IBM."
                        + isc.getDeviceId().getInternalName() + "\")", "");
        }
        // The exit trace reports the number of records returned.
        if (ils != null)
            ils.traceExit(did, this, METHOD, "Returning " + (retVal == null ? 0 : retVal.size())
                    + " pool stats.");
        // The pool list is always non-null.
        return retVal;
    }

    /**
     * Helper method to collect the current rank statistics from the connected agent.
     * 
     * This method can contain time-consuming operations.
     * 
     * @param isc The request object.
     * @param nis The NIServices object that can be used for collection activity.
     * @param devId The ESSNI identifier of the device to be communicated with.
     * @return A non-null list object.
     * @throws PdcException A PdcException caused by any critical failure.
     */
    private List fetchRankStats(NIServices nis, NIESSID devId, IStatsContext isc) throws PdcException {
        String METHOD = "fetchRankStats";
        DeviceId did = isc.getDeviceId();
        if (ils != null)
            ils.traceEntry(did, this, METHOD);
        List retVal = new ArrayList();
        try {
            NIPerformanceService nps = nis.getPerformanceService();
            // Rank performance is queried once for the whole device.
            NIRankPerformanceResult[] res = nps.queryRankPerformance(devId);
            if (res != null && res.length > 0) {
                // A single unsuccessful entry is treated as an error reply, not as data.
                if (res.length <= 1 && !res[0].isSuccessful()) {
                    // The "no device configuration" code is not an error here; it is traced, and
                    // the empty list is returned.
                    if (res[0].getCode() != ERR_NO_DEV_CONFIG)
                        throw getPdcException(null, isc,
                                "NIPerformanceService.queryRankPerformance(\"IBM."
                                        + isc.getDeviceId().getInternalName() + "\")", "  Return Code "
                                        + res[0].getCode() + ".");
                    else if (ils != null)
                        ils.traceMsg(did, this, METHOD,
                                "Method NIPerformanceService.queryRankPerformance(\"IBM."
                                        + isc.getDeviceId().getInternalName() + "\")"
                                        + " returned with return code " + ERR_NO_DEV_CONFIG + ".");
                }
                else
                    retVal = Arrays.asList(res);
            }
        }
        catch (Throwable th) {
            // Failures are traced on exit before being rethrown.
            if (ils != null)
                ils.traceExit(did, this, METHOD, "Error Exit: " + th.getMessage());
            if (th instanceof PdcException)
                throw (PdcException) th;
            else
                throw getPdcException(th, isc, "NIPerformanceService.queryRankPerformance(\"IBM."
                        + isc.getDeviceId().getInternalName() + "\")", "");
        }
        // The exit trace reports the number of records returned.
        if (ils != null)
            ils.traceExit(did, this, METHOD, "Returning " + (retVal == null ? 0 : retVal.size())
                    + " rank stats.");
        // The rank list is always non-null.
        return retVal;
    }

    /**
     * Helper method to collect the current volume statistics from the connected agent.
     * 
     * This method can contain time-consuming operations.
     * 
     * @param isc The request object.
     * @param nis The NIServices object that can be used for collection activity.
     * @param devId The ESSNI identifier of the device to be communicated with.
     * @return A non-null list object.
     * @throws PdcException A PdcException caused by any critical failure.
     */
    private List fetchVolStats(NIServices nis, NIESSID devId, IStatsContext isc) throws PdcException {
        String METHOD = "fetchVolStats";
        DeviceId did = isc.getDeviceId();
        if (ils != null)
            ils.traceEntry(did, this, METHOD);
        // The result accumulates across all LSSs in the order the configuration service lists
        // them.
        ArrayList retVal = new ArrayList();
        NILSS lss = null;
        NILSSID lssid = null;
        NIVolumePerformanceResult[] volStats = null;
        try {
            NIPerformanceService nps = nis.getPerformanceService();
            NILogicalConfigurationService nlcs = nis.getLogicalConfigurationService();
            // The LSSs are listed first, then each one is queried.
            NIConfigQueryResult res = nlcs.getLogicalSubsystems(devId);
            // A failed LSS listing rejects the whole volume pass.
            if (!res.isSuccessful()) {
                throw getPdcException(null, isc,
                        "NILogicalConfigurationService.getLogicalSubsystems(\"IBM."
                        + isc.getDeviceId().getInternalName() + "\")", "  Return Code "
                        + res.getCode() + ".");
            }
            // A successful listing with no resources returns an empty list.
            if (res != null && res.getResourceList() != null) {
                for (Iterator i = res.getResourceList().iterator(); i.hasNext(); ) {
                    lss = (NILSS) i.next();
                    lssid = (NILSSID) lss.getID();
                    // An LSS with no configured devices is skipped without a query.
                    if (!(lss.getConfiguredDevices() == 0)) {

                        // Each LSS with configured devices is queried separately.
                        volStats = nps.queryLogicalVolumePerformance(lssid);
                        if (volStats != null && volStats.length > 0) {
                            if (volStats.length <= 1 && !volStats[0].isSuccessful()) {
                                // LSS-level "nothing configured" codes move on to the next LSS.
                                if (volStats[0].getCode() == ERR_NO_VOLS_IN_LSS
                                        || volStats[0].getCode() == ERR_NO_LSS_CONFIG
                                        || volStats[0].getCode() == ERR_NO_DEV_CONFIG) {
                                    // The next LSS is tried.
                                    continue; // Do nothing, try the next lss object.
                                }
                                else {
                                    // A redrive code abandons the whole volume pass. Volumes
                                    // already gathered are discarded, and an empty list is
                                    // returned, rather than a partial set.
                                    if (volStats[0].getCode() == ERR_REDRIVE
                                            || volStats[0].getCode() == ERR_REDRIVE_SECS
                                            || volStats[0].getCode() == ERR_REDRIVE_MINS) {
                                        if (ils != null)
                                            ils.traceMsg(did, this, METHOD,
                                                    "Method NIPerformanceService"
                                                            + ".queryLogicalVolumePerformance(\"IBM."
                                                            + isc.getDeviceId().getInternalName() + " LSS " + lssid.getLSSNumber()
                                                            + "\") returned "
                                                            + "with return code " + volStats[0].getCode() + ".");
                                        // The list is cleared before breaking, so the caller never
                                        // sees volumes from only some of the LSSs.
                                        retVal.clear();
                                        // The LSS loop ends here.
                                        break;
                                    }
                                    else {
                                        // Any other code rejects the pass, naming the LSS.
                                        throw getPdcException(null, isc,
                                                "NIPerformanceService.queryLogicalVolumePerformance(\""
                                                        + isc.getDeviceId().getInternalName() + " LSS "
                                                        + lssid.getLSSNumber() + "\")",
                                                "  Return Code " + volStats[0].getCode() + ".");

                                    }
                                }
                            }
                            else
                                // This LSS has volumes configured and so it
                                // may have volume activity.
                                retVal.addAll(Arrays.asList(volStats));
                        }
                    }
                }

            }
        }
        catch (Throwable th) {
            // Failures are traced on exit before being rethrown.
            if (ils != null)
                ils.traceExit(did, this, METHOD, "Error Exit: " + th.getMessage());
            if (th instanceof PdcException)
                throw (PdcException) th;
            else
                throw getPdcException(th, isc,
                        "NIPerformanceService.queryLogicalVolumePerformance(\""
                        + isc.getDeviceId().getInternalName()
                        + (lssid == null ? "" : " LSS " + lssid.getLSSNumber())
                        + "\")", "");
        }
        // The exit trace reports the number of records returned.
        if (ils != null)
            ils.traceExit(did, this, METHOD, "Returning " + (retVal == null ? 0 : retVal.size())
                    + " vol stats.");
        // The volume list is always non-null.
        return retVal;
    }

    /**
     * Helper method to print the names of a set of statistics to the end of a CSV line.
     * 
     * @param cls The Class object for the class whose attributes should be printed in the names.
     * @param bw The Writer to which to print the stat names.
     * @return A list of the statistic accessor methods that can be used for printing the values.
     * @throws IOException A failure has occurred.
     */
    private Method[] printStatNames(Class cls, BufferedWriter bw) throws IOException {
        // A method is kept only if it is a public no-argument getter or "is" method returning a
        // primitive. Every other entry is nulled in place, so printStatValues, which receives the
        // same array, writes values in exactly the order the names were written here. The column
        // names are the method names with the prefix removed. The readers match those names
        // against PORT_ATTRS, RANK_ATTRS and VOL_ATTRS, so the entries in those arrays must stay
        // spelled exactly as the NI accessors are named.
        Method[] methods = cls.getMethods();
        for (int i = 0; i < methods.length; i++) {
            if ((methods[i].getName().startsWith("is") || methods[i].getName().startsWith("get"))
                    && (methods[i].getReturnType().isPrimitive() && methods[i].getParameterTypes().length <= 0)) {
                // The "get" or "is" prefix is removed so the column name matches the attribute
                // names used when reading.
                if (methods[i].getName().startsWith("get"))
                    bw.write("," + methods[i].getName().substring(3));
                else
                    bw.write("," + methods[i].getName().substring(2));
            }
            else
                methods[i] = null;
        }
        // The returned array has nulls in place of the skipped methods.
        return methods;
    }

    /**
     * Helper method to print the values of a set of objects to the end of a CSV line.
     * 
     * @param stats The object whose values should be printed.
     * @param methods The list of methods used for retrieval of the values.
     * @param bw The Writer to which to print values.
     * @throws IOException A failure has occurred.
     */
    private void printStatValues(Object stats, Method[] methods, BufferedWriter bw, DeviceId did)
            throws IOException {
        Exception exc = null;
        Object obj = null;
        for (int i = 0; i < methods.length; i++) {
            // Nulled slots write no column.
            if (methods[i] != null) {
                try {
                    bw.write(",");
                    // Values are read through reflection on the same class whose names were
                    // printed.
                    obj = methods[i].invoke(stats);
                    // Booleans are written as 1 or 0 so that the reader can parse every column as
                    // a long.
                    if (obj instanceof Boolean)
                        bw.write(((Boolean) obj).booleanValue() ? "1" : "0");
                    else
                        bw.write(obj.toString());
                }
                catch (InvocationTargetException ite) {
                    exc = ite;
                }
                catch (IllegalAccessException iae) {
                    exc = iae;
                }
                finally {
                    // The failure is only traced; the comma for the column has already been
                    // written. The exception is cleared in finally so that one failed getter does
                    // not cause the following columns to be traced as failures too.
                    if (exc != null && ils != null &&
                            ils.isTracing(did, 4))
                        ils.traceException(did, this, "printStatValues", exc,
                                "Invocation of method " + stats.getClass().getName() + '.'
                                        + methods[i].getName() + " failed.");
                    // The stored exception is reset for the next column.
                    exc = null;
                }
            }
        }
    }

    /**
     * Helper method to convert a text line into a port PDC object.
     * 
     * @param curLine The line of text to be interpreted.
     * @param map The mapping of stats line index to internal value sequence.
     * @return A PdPerfStatsData object representing the port statistics.
     * @throws IllegalArgumentException The element attributes do not match the
     *             provided mapping in size or utility.
     */
    private PdPerfStatsData parsePortStatsLine(String curLine, int[] map, DeviceId did, IConfCorrelator cc)
            throws IllegalArgumentException {
        PdPerfStatsData ppsd = null;
        ComponentId compId = null;
        // Fields are comma separated. The first field is the id and the second the time text.
        StringTokenizer st = new StringTokenizer(curLine, ",");
        // Every attribute starts as -1, so a column absent from the file reads as "no value".
        long[] alVals = new long[PORT_ATTRS.length];
        String id = st.nextToken();
        String time = st.nextToken();
        String curVal;
        int cnt;
        for (int i = 0; i < alVals.length; i++)
            alVals[i] = -1;
        if (!id.equals("?")) {
            try {
                // The port id is written to the file in decimal (see writeDataToFile), but the
                // correlator expects the four-digit hex form built in convertDataToStats. The same
                // add-0x10000-and-drop-first-digit trick does the conversion: "48" becomes 48 +
                // 65536 = 65584, which is "10030" in hex and ends up as "0030". If the id is not a
                // decimal number it is traced and passed on unchanged, so the lookup below will
                // most likely miss.
                id = Integer.toHexString(Integer.parseInt(id) + 0x10000).substring(1);
            }
            catch (NumberFormatException nfe) {
                if (ils != null)
                    ils.traceException(did, this, "parsePortStatsLine", nfe,
                            "Unable to parse port ID value: " + id);
            }
        }
        // "?" is the placeholder written for a port with no identity. It is never sent to the
        // correlator.
        if (cc != null && !id.equals("?"))
            compId = cc.convertRawIdToCompId(did, "port", id);
        // When the id is unresolved or is the "?" placeholder, a placeholder component with key -1
        // is used.
        if (compId == null)
            compId = new ComponentId(null, (short) 2, -1, id, null);
        PerfTimestamp pts = getDateTime(time);
        // Values start at token 2 because the first two tokens, id and time, were consumed above.
        // A data line with more values than the header has columns is rejected. Attributes missing
        // from the header keep the initial -1.
        cnt = 2;
        while (st.hasMoreTokens()) {
            curVal = null;
            // Column-count and mapping checks run before the token is consumed, so the reported
            // index is the position of the offending value.
            if (cnt >= map.length)
                throw new IllegalArgumentException("Data values exceed number of attributes: " + cnt);
            // A mapped index beyond the attribute array is rejected.
            if (map[cnt] >= alVals.length)
                throw new IllegalArgumentException("Invalid mapping value at index " + cnt + ": " + map[cnt]);
            curVal = st.nextToken();
            // Columns without a known attribute are read and discarded.
            if (map[cnt] != -1) {
                try {
                    // An empty value is stored as -1, the same as a missing column.
                    if (curVal != null && curVal.length() > 0)
                        alVals[map[cnt]] = Long.parseLong(curVal);
                    else
                        alVals[map[cnt]] = -1;
                }
                catch (Exception exc) {
                    // A value that is not a number rejects the whole line, and the caller adds the
                    // line text to the message.
                    throw new IllegalArgumentException("Invalid value: " + curVal + " at loc " + cnt);
                }
            }
            cnt++;
        }
        // Index 0 is "LinkType", 1 is "ByteIncrement" and 20 is "TimeIncrement" in PORT_ATTRS.
        // Every index used below refers to a position in that array, so reordering PORT_ATTRS
        // silently remaps every counter. When this method returns null, the caller counts the line
        // as unrecognized.
        if (alVals[0] != 1) {
            long byteInc = (alVals[1] == 1) ? 128 : 1;
            // A time-increment flag of 1 means the time counters are in units of 16.
            long timeInc = (alVals[20] == 1) ? 16 : 1;
            // The PPRC send and receive values are taken from their PORT_ATTRS positions in
            // send-then-receive order.
            ppsd = new PdSmpPortStats(pts, 0, compId,
                    alVals[16], alVals[18], alVals[14] * byteInc,
                    alVals[15] * byteInc, alVals[17] * timeInc, alVals[19] * timeInc,
                    alVals[6], alVals[7], alVals[4] * byteInc, alVals[5] * byteInc, alVals[2] * timeInc, alVals[3] * timeInc,
                    alVals[12], alVals[10], alVals[9] * byteInc, alVals[8] * byteInc, alVals[13] * timeInc, alVals[11] * timeInc,
                    (short) -1, (short) -1, (short) -1, (short) -1,
                    alVals[21], alVals[22], alVals[23], alVals[24], alVals[25], alVals[26], alVals[27], alVals[28],
                    alVals[29], alVals[30], alVals[31], alVals[32], alVals[33], alVals[34], alVals[35], alVals[36],
                    alVals[37], alVals[38], alVals[39], alVals[40], (short) alVals[41]);
        }
        // This is null for skipped link types.
        return ppsd;
    }

    /**
     * Helper method to convert a text line into a rank PDC object.
     * 
     * @param curLine The line of text to be interpreted.
     * @param map The mapping of stats line index to internal value sequence.
     * @return A PdPerfStatsData object representing the rank statistics.
     * @throws IllegalArgumentException The element attributes do not match the
     *             provided mapping in size or utility.
     */
    private PdPerfStatsData parseRankStatsLine(String curLine, int[] map, DeviceId did, IConfCorrelator cc)
            throws IllegalArgumentException {
        ComponentId compId = null;
        StringTokenizer st = new StringTokenizer(curLine, ",");
        long[] alVals = new long[RANK_ATTRS.length];
        String id = st.nextToken();
        String time = st.nextToken();
        String curVal;
        int cnt;

        for (int i = 0; i < alVals.length; i++)
            alVals[i] = -1;
        // Rank ids are passed to the correlator exactly as written, in decimal, which matches the
        // key convertDataToStats builds for ranks.
        if (cc != null && !id.equals("?"))
            compId = cc.convertRawIdToCompId(did, "rank", id);
        // When the id is unresolved or is the "?" placeholder, a placeholder component with key -1
        // is used.
        if (compId == null)
            compId = new ComponentId(null, (short) 9, -1, id, null);
        PerfTimestamp pts = getDateTime(time);
        // This follows the same parsing rules as the port parser: values start at token 2, extra
        // values are rejected, and unmapped attributes stay -1.
        cnt = 2;
        while (st.hasMoreTokens()) {
            curVal = null;
            // A rank line with more values than the header has columns is rejected.
            if (cnt >= map.length)
                throw new IllegalArgumentException("Data values exceed number of attributes: " + cnt);
            if (map[cnt] >= alVals.length)
                throw new IllegalArgumentException("Invalid mapping value at index " + cnt + ": " + map[cnt]);
            curVal = st.nextToken();
            if (map[cnt] != -1) {
                try {
                    if (curVal != null && curVal.length() > 0)
                        alVals[map[cnt]] = Long.parseLong(curVal);
                    else
                        alVals[map[cnt]] = -1;
                }
                catch (Exception exc) {
                    throw new IllegalArgumentException("Invalid value: " + curVal + " at loc " + cnt);
                }
            }
            cnt++;
        }
        // Rank counters are always scaled, by 128 for bytes and 16 for response times. Unlike
        // ports and volumes, no increment flag is read. This matches the fixed factors used in
        // convertDataToStats, and the indices follow RANK_ATTRS.
        long byteInc = 128;
        long timeInc = 16;
        PdPerfStatsData ppsd = new PdSmpRankStats(pts, 0, compId,
                alVals[4], alVals[5], alVals[0] * byteInc, alVals[1] * byteInc, alVals[2] * timeInc, alVals[3] * timeInc);
        return ppsd;
    }

    /**
     * Helper method to convert a text line into a volume PDC object.
     * 
     * @param curLine The line of text to be interpreted.
     * @param map The mapping of stats line index to internal value sequence.
     * @return A PdPerfStatsData object representing the volume statistics.
     * @throws IllegalArgumentException The element attributes do not match the
     *             provided mapping in size or utility.
     */
    private PdPerfStatsData parseVolStatsLine(String curLine, int[] map, DeviceId did, IConfCorrelator cc)
            throws IllegalArgumentException {
        ComponentId compId = null;
        StringTokenizer st = new StringTokenizer(curLine, ",");
        long[] alVals = new long[VOL_ATTRS.length];
        String id = st.nextToken();
        String time = st.nextToken();
        String curVal;
        int cnt;

        for (int i = 0; i < alVals.length; i++)
            alVals[i] = -1;
        // "????" is the placeholder written for a volume with no identity. It is never looked up,
        // so it always becomes an unresolved component.
        if (cc != null && !id.equals("????"))
            compId = cc.convertRawIdToCompId(did, "volume", id);
        // When the id is unresolved or is the "????" placeholder, a placeholder component with key
        // -1 is used.
        if (compId == null)
            compId = new ComponentId(null, (short) 12, -1, id, null);
        PerfTimestamp pts = getDateTime(time);
        // This follows the same parsing rules as the port parser: values start at token 2, extra
        // values are rejected, and unmapped attributes stay -1.
        cnt = 2;
        while (st.hasMoreTokens()) {
            curVal = null;
            // A volume line with more values than the header has columns is rejected.
            if (cnt >= map.length)
                throw new IllegalArgumentException("Data values exceed number of attributes: " + cnt);
            if (map[cnt] >= alVals.length)
                throw new IllegalArgumentException("Invalid mapping value at index " + cnt + ": " + map[cnt]);
            curVal = st.nextToken();
            if (map[cnt] != -1) {
                try {
                    if (curVal != null && curVal.length() > 0)
                        alVals[map[cnt]] = Long.parseLong(curVal);
                    else
                        alVals[map[cnt]] = -1;
                }
                catch (Exception exc) {
                    throw new IllegalArgumentException("Invalid value: " + curVal + " at loc " + cnt);
                }
            }
            cnt++;
        }
        // The indices follow VOL_ATTRS: 3 is "ByteIncrement", 45 "TimeIncrement", 46
        // "PhysicalStorageCounterValid", 47 "ReadWriteCounterValid" and 48 "ReadWriteHPFValid".
        // Boolean flags are stored in the file as 1 or 0, so any non-zero value counts as valid.
        // Counters guarded by a zero flag are reported as -1, which matches what
        // convertDataToStats does with the setters after it builds the object. Any change to the
        // order of VOL_ATTRS must be mirrored here.
        long byteInc = alVals[3];
        // The time multiplier comes from the "TimeIncrement" column.
        long timeInc = alVals[45];
        PdPerfStatsData ppsd = new PdSmpVolStats(pts, 0, compId,

                (alVals[47] != 0), (alVals[4] * byteInc),
                (alVals[47] != 0), (alVals[5] * byteInc),
                (alVals[47] != 0), (alVals[0] * timeInc),
                (alVals[47] != 0), (alVals[1] * timeInc),

                alVals[25], alVals[26], alVals[42], alVals[43],
                alVals[24], alVals[14], alVals[39], alVals[15],
                alVals[13], alVals[41], alVals[6], alVals[38],
                (alVals[38] - alVals[37]), alVals[36], alVals[23], alVals[40],
                alVals[28], alVals[11], alVals[9], alVals[10],
                alVals[44], alVals[12], alVals[35], alVals[20],
                alVals[21], alVals[27], alVals[8], alVals[7],

                (alVals[46] == 0) ? -1 : alVals[31],
                (alVals[46] == 0) ? -1 : alVals[33],

                (alVals[46] == 0) ? -1 : alVals[29] * byteInc,
                (alVals[46] == 0) ? -1 : alVals[30] * byteInc,

                (alVals[46] == 0) ? -1 : alVals[32] * timeInc,
                (alVals[46] == 0) ? -1 : alVals[34] * timeInc,

                alVals[19], alVals[2], alVals[22],

                (alVals[48] == 0) ? -1 : alVals[17],
                (alVals[48] == 0) ? -1 : alVals[18],

                -1.0);
        // A volume object is always returned.
        return ppsd;

    }

    /**
     * Helper method to generate an integer array indicating the mapping of the
     * attributes found on a specific stats line to the the well-known attributes.
     * 
     * @param text The header line from the stats file.
     * @param attrs The well-known array of stat attribute names.
     * @return An array with length equal to the number of stat attributes in the
     *         text, and element i indicating the index in 'attrs' whose value
     *         will be found in position i, or -1 if none.
     */
    private int[] getStatsAttrMap(String text, String[] attrs) {
        // The attribute list is cloned so that matched names can be set to null without touching
        // the shared static array. Nulling a name means a repeated column name maps only to its
        // first occurrence; later repeats stay -1 and their values are ignored. The leading id and
        // "Time" columns never match an attribute, which is why the line parsers start at position
        // 2.
        String[] tmp = attrs.clone();
        StringTokenizer st = new StringTokenizer(text, ",");
        // The map has one slot per header column, and each slot holds the index of that column in
        // attrs, or -1. For example, the header "Rank,Time,BytesWritten,BytesRead" yields [-1, -1,
        // 1, 0].
        int[] ai = new int[st.countTokens()];
        // Every slot starts unmatched.
        for (int i = 0; i < ai.length; i++)
            ai[i] = -1;
        String token;
        int cnt = 0;

        while (st.hasMoreTokens()) {
            token = st.nextToken();
            for (int i = 0; i < tmp.length; i++) {
                // Names already taken are skipped.
                if (tmp[i] != null && token.equals(tmp[i])) {
                    ai[cnt] = i;
                    tmp[i] = null;
                    break;
                }
            }
            // The column position advances for every token, matched or not.
            cnt++;
        }

        // Unmatched columns hold -1.
        return ai;
    }

    /**
     * Helper method to return a single, common format of date and time based on the
     * specified timestamp.
     * 
     * @param cal The timestamp to be converted.
     * @return The date and time with second-level precision and timezone value.
     */
    private String getDateTime(Calendar cal) {
        // The output format is "yyyyMMdd HHmmss ±H:MM". For example, 5 March 2021 at 14:07:09 in a
        // +1:00 zone gives "20210305 140709 +1:00". The string getDateTime method below splits on
        // spaces and colons, so this layout and that parser must change together.
        StringBuffer buf = new StringBuffer(22);
        // The buffer is built field by field.
        int tmp;

        // Add the year
        tmp = cal.get(Calendar.YEAR);
        // The year is zero-padded to four digits, and month, day, hours, minutes and seconds to
        // two each.
        if (tmp < 10)
            buf.append("000");
        else if (tmp < 100)
            buf.append("00");
        else if (tmp < 1000)
            buf.append('0');
        // The year is written after its zero padding.
        buf.append(tmp);

        // Add the month
        tmp = cal.get(Calendar.MONTH) + 1;
        if (tmp < 10)
            buf.append('0');
        buf.append(tmp);

        // Add the day
        tmp = cal.get(Calendar.DAY_OF_MONTH);
        if (tmp < 10)
            buf.append('0');
        buf.append(tmp);

        // Add the separator
        buf.append(' ');

        // Add the hours
        tmp = cal.get(Calendar.HOUR_OF_DAY);
        if (tmp < 10)
            buf.append('0');
        buf.append(tmp);

        // Add the minutes
        tmp = cal.get(Calendar.MINUTE);
        if (tmp < 10)
            buf.append('0');
        buf.append(tmp);

        // Add the seconds
        tmp = cal.get(Calendar.SECOND);
        if (tmp < 10)
            buf.append('0');
        buf.append(tmp);

        // Add the separator
        buf.append(' ');

        // Add the timezone offset (hours)
        tmp = cal.getTimeZone().getOffset(cal.getTimeInMillis()) / 60000;
        // The sign is written for every offset, including zero, which is written as '+'.
        buf.append(tmp < 0 ? '-' : '+');
        // After the sign is written, the magnitude is used.
        tmp = Math.abs(tmp);
        buf.append(tmp / 60);
        // Hours are written without padding; only the minutes are padded to two digits.
        buf.append(':');

        // Add the timezone offset (minutes)
        tmp = tmp % 60;
        if (tmp < 10)
            buf.append('0');
        buf.append(tmp);

        // Return the result
        return buf.toString();
    }

    /**
     * Helper method to convert the date and time representation written to a statistics
     * file into a PerfTimestamp object.
     * 
     * @param timestamp The line of text to be converted.
     * @return The timestamp for that specific line, or null if the text value cannot be represented
     *         by a specific real time instant.
     */
    private PerfTimestamp getDateTime(String timestamp) {
        PerfTimestamp pts = null;
        // The tokens are, in order: the date number, the time number, the signed zone hours and
        // the zone minutes. The zone offset is converted to milliseconds: "+1" with "00" gives (1
        // × 60 + 0) × 60 × 1000 = 3,600,000. A leading '+' is removed first so the hour parses as
        // an integer. Any malformed text yields null instead of an exception.
        StringTokenizer st = new StringTokenizer(timestamp, " :");

        try {
            // The date and time numbers are passed on as encoded integers.
            int dateEnc = Integer.parseInt(st.nextToken());
            int timeEnc = Integer.parseInt(st.nextToken());
            String zoneText = st.nextToken();
            // A leading '+' is removed before the hours are parsed.
            if (zoneText.startsWith("+"))
                zoneText = zoneText.substring(1);
            // The hours and minutes are combined first, then converted: (H × 60 ± M) × 60 × 1000,
            // where the minutes take the sign of the hours.
            int zoneMins = Integer.parseInt(st.nextToken());
            int zoneOffset = ((Integer.parseInt(zoneText) * 60) +
                    (zoneText.startsWith("-") ? -zoneMins : zoneMins)) * 60 * 1000;
            // The final false argument is passed through to convertDateTimeEncToTimestamp
            // unchanged.
            pts = PerfTimestamp.convertDateTimeEncToTimestamp(dateEnc, timeEnc, zoneOffset, false);
        }
        catch (Exception exc) {
            // Any parse failure yields a null timestamp rather than an exception.
            pts = null;
        }

        // This is null when the text could not be parsed.
        return pts;
    }

    /**
     * Helper method to construct a usable text representation of the agent ids
     * of the specified connection request object.
     * 
     * The format of the String return value is:
     * 'Agent1/Agent2'. 'Agent1' vs 'Agent2' are ordered based on a simple
     * comparison of their String values.  The smaller String is always
     * placed first; equal agent ids are shown once.
     * 
     * This value can be used as a unique identifier for the specific agent id pair.
     * 
     * @param isc The request object.
     * @return A non-null String that can be used as a unique identifier for the
     *         specific agent id pair.
     */
    private String getAgentIdText(IStatsContext isc) {
        // The key for an agent pair is independent of the order in which the agents are given. For
        // example, ("b", "a") and ("a", "b") both yield "a/b", and ("a", "a") yields "a". A single
        // agent id is used as it is.
        String strRetVal = isc.getAgentIds()[0];
        int iCompare = 0;

        // Ordering applies only when there are two agents.
        if (isc.getAgentIds().length > 1) {
            // Ordering uses plain String comparison, so the result is case sensitive.
            iCompare = isc.getAgentIds()[1].compareTo(strRetVal);
            // An equal pair yields the single id.
            if (iCompare > 0)
                strRetVal = strRetVal + '/' + isc.getAgentIds()[1];
            else if (iCompare < 0)
                strRetVal = isc.getAgentIds()[1] + '/' + isc.getAgentIds()[0];
        }

        // The result is never empty when the first agent id is non-empty.
        return strRetVal;
    }

    /**
     * Helper method to generate a PdcException for use when a specific ESSNI
     * call returns an error.
     * 
     * Used by this class to throw exceptions generated by the NI API.
     * 
     * @param thr The Throwable object caught by the caller on a return.
     * @param isc The request object.
     * @param method The name of the NI method called.
     * @param more Extra text concerning the error.
     * @return A PdcException constructed with the information specified.
     */
    private PdcException getPdcException(Throwable thr, IStatsContext isc, String method, String more) {
        // This always ends up set by one of the branches below.
        PdcException retVal = null;
        String agent = getAgentIdText(isc);

        // A null throwable means the NI call returned a failure code instead of throwing. This is
        // reported as an agent failure, with the code placed in "more".
        if (thr == null)
            retVal = new PdcAgentException(method, "Failure occurred while calling method " + method
                    + " on agent " + agent + "." + more);
        else if (thr instanceof NIUnavailableServerException) {
            PdcNetworkException pne = new PdcNetworkException(thr);
            // A network exception is used only when it carries a reason code. Otherwise the
            // failure is reported against the agent.
            if (pne.getReasonCode() != 0)
                retVal = pne;
            else
                retVal = new PdcAgentException(method, "Failure occurred while calling method "
                        + method + " on agent " + agent + "." + more, thr);
        }
        else if (thr instanceof NIUnauthorizedServerException) {
            // An authorization failure names the username and agent.
            retVal = new PdcAccessDeniedException(isc.getUsername(), agent,
                    "Not authorized to call method " + method + " on agent " + agent
                            + " using username " + isc.getUsername() + "." + more, thr);
        }
        else if (thr instanceof NIUnsupportedException) {
            // An unsupported call names the device as well as the agent.
            retVal = new PdcAgentException(method, "Method " + method + " is not supported on agent "
                    + agent + " for device " + isc.getDeviceId().getTraceName() + "." + more, thr);
        }
        else
            retVal = new PdcAgentException(method, "Failure occurred while calling method " + method
                    + " on agent " + agent + "." + more, thr);

        // The exception is always returned, never thrown here; callers throw it.
        return retVal;
    }

    /**
     * {@inheritDoc}
     */
    public void initializeDataCollection(IStatsContext isc) throws PdcException {
        // This SC type currently ignores the initialization phase.
    }
}
