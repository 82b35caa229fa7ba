package com.ibm.tpc.perf.stats;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Iterator over performance statistics rows. Each populate method here turns the current row of a
 * DBResultSet into one statistics object. They only read the row and never move the cursor, so the
 * caller must position it before each call.
 */
public class PdPerfDataIterator implements Iterator {

    /*************************************************************************
     *   Get Port Stats methods
     ************************************************************************/

    // Create, initialize and return PdSmpSvcPortStats object
    private PdSmpSvcPortStats populateSmpSvcPort(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone,
            int interval, ComponentId compId, boolean incomplete)
            throws SQLException {
        // Builds one port statistics object from the current row. The sixteen traffic counters are
        // read with getLong and have no wasNull check, so a NULL column is stored as whatever
        // getLong returns for it. Only the two bandwidth percentages and the link error counters
        // tell NULL apart from a value. An SQLException from any read ends the call, and no object
        // is returned.
        long pHSIO = rsResults.getLong("HOST_SEND_IO");  // Send I/O to/from hosts, number of Ios
        long pHRIO = rsResults.getLong("HOST_RECV_IO");  // Recv I/O to/from hosts, number of Ios
        long pHSKb = rsResults.getLong("HOST_SEND_KB");  // Send I/O to/from hosts, KB sent
        long pHRKb = rsResults.getLong("HOST_RECV_KB");  // Recv I/O to/from hosts, KB received
        long pDSIO = rsResults.getLong("DISK_SEND_IO");  // Send I/O to/from disks, number of Ios
        long pDRIO = rsResults.getLong("DISK_RECV_IO");  // Recv I/O to/from disks, number of Ios
        long pDSKb = rsResults.getLong("DISK_SEND_KB");  // Send I/O to/from disks, KB sent
        long pDRKb = rsResults.getLong("DISK_RECV_KB");  // Recv I/O to/from disks, KB received
        long pLSIO = rsResults.getLong("LOCL_SEND_IO");  // Send I/O to/from local nodes, number of Ios
        long pLRIO = rsResults.getLong("LOCL_RECV_IO");  // Recv I/O to/from local nodes, number of Ios
        long pLSKb = rsResults.getLong("LOCL_SEND_KB");  // Send I/O to/from local nodes, KB sent
        long pLRKb = rsResults.getLong("LOCL_RECV_KB");  // Recv I/O to/from local nodes, KB received
        long pRSIO = rsResults.getLong("RMOT_SEND_IO");  // Send I/O to/from remote nodes, number of Ios
        long pRRIO = rsResults.getLong("RMOT_RECV_IO");  // Recv I/O to/from remote nodes, number of Ios
        long pRSKb = rsResults.getLong("RMOT_SEND_KB");  // Send I/O to/from remote nodes, KB sent
        long pRRKb = rsResults.getLong("RMOT_RECV_KB");  // Recv I/O to/from remote nodes, KB received

        // A new object is built for every row, so nothing carries over from one call to the next.
        PdSmpSvcPortStats smpSvcPortStats = new PdSmpSvcPortStats();

        // Header fields shared by every statistics type: sample time in the given server zone,
        // interval length, component and the incomplete flag. The same four calls open each
        // populate method.
        smpSvcPortStats.setTime(ptsDev, iSrvZone);
        smpSvcPortStats.setIntervalLen(interval);
        smpSvcPortStats.setCompId(compId);
        smpSvcPortStats.setIncomplete(incomplete);

        smpSvcPortStats.setHostSendIos(pHSIO);
        smpSvcPortStats.setHostRecvIos(pHRIO);
        smpSvcPortStats.setHostSendKb(pHSKb);
        smpSvcPortStats.setHostRecvKb(pHRKb);
        smpSvcPortStats.setDiskSendIos(pDSIO);
        smpSvcPortStats.setDiskRecvIos(pDRIO);
        smpSvcPortStats.setDiskSendKb(pDSKb);
        smpSvcPortStats.setDiskRecvKb(pDRKb);
        smpSvcPortStats.setLocalSendIos(pLSIO);
        smpSvcPortStats.setLocalRecvIos(pLRIO);
        smpSvcPortStats.setLocalSendKb(pLSKb);
        smpSvcPortStats.setLocalRecvKb(pLRKb);
        smpSvcPortStats.setRemoteSendIos(pRSIO);
        smpSvcPortStats.setRemoteRecvIos(pRRIO);
        smpSvcPortStats.setRemoteSendKb(pRSKb);
        smpSvcPortStats.setRemoteRecvKb(pRRKb);

        // wasNull reports on the last column read, so it must be called right after getShort, with
        // no other get in between. A read placed between them would test the wrong column. The
        // stored value is a percentage, and dividing by 100.0 gives a double fraction, e.g. 75
        // becomes 0.75. A NULL leaves the bandwidth unset rather than recording 0.
        short sBndw = rsResults.getShort("M_SEND_BNDW_PERC");
        if (!rsResults.wasNull()) // Ignore null percentage
            smpSvcPortStats.setSendBandwidth(sBndw / 100.0);

        // sBndw is reused for the receive column. The same rule applies here: read, then wasNull
        // at once.
        sBndw = rsResults.getShort("M_RECV_BNDW_PERC");
        if (!rsResults.wasNull()) // Ignore null percentage
            smpSvcPortStats.setRecvBandwidth(sBndw / 100.0);


        // The error counters are read with getObject so that a NULL column comes back as null and
        // its setter is skipped, which leaves that counter unset. A non-null value must be a Long,
        // because any other type makes the cast throw ClassCastException.
        Object pLF = rsResults.getObject("LINK_FAILURES");
        if (pLF != null)
            smpSvcPortStats.setLinkFail((Long) pLF);
        Object pLSY = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        if (pLSY != null)
            smpSvcPortStats.setLossSync((Long) pLSY);
        Object pLSI = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        if (pLSI != null)
            smpSvcPortStats.setLossSignal((Long) pLSI);
        Object pCRC = rsResults.getObject("CRC_ERRORS");
        if (pCRC != null)
            smpSvcPortStats.setCrcError((Long) pCRC);
        Object pPSP = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
        if (pPSP != null)
            smpSvcPortStats.setPrimSeqProtErr((Long) pPSP);
        Object pITW = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        if (pITW != null)
            smpSvcPortStats.setInvTransWord((Long) pITW);
        Object pZBC = rsResults.getObject("ZERO_BB_CREDIT_TIME");
        if (pZBC != null)
            smpSvcPortStats.setZeroBufferCred((Long) pZBC);

        return smpSvcPortStats;
    }

    /*************************************************************************
     *   Aggregate Svc system methods
     ************************************************************************/

    private PdAggSvcSysStats populateAggSvcSys(DBResultSet rsResults,
            PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete)
            throws SQLException {

        // Get data from the query results
        short numPort = rsResults.getShort("NUM_PORTS");  // Number of ports on the system
        // Builds the aggregated system statistics object from the current row. The node
        // communication, port, managed disk, virtual disk, Global Mirror and cache counters are
        // read with no NULL check. Only VDSK_HOST_TIME and the FC error counters are optional.
        // Counts of ports and disks are read as short.
        short numMDisk = rsResults.getShort("NUM_MDISKS");  // Number of managed disks attached to the system
        short numVDisk = rsResults.getShort("NUM_VDISKS");  // Number of virtual disks on the system
        double cpuUP = rsResults.getDouble("CPU_UTIL_PERC");  // CPU Utilization Percentage
        // The local and remote node communication groups below each read count, execute time and
        // queue time for both send and receive. They must stay paired with the matching setters in
        // the block that fills the object.
        long cLSIO = rsResults.getLong("COMM_LOCL_SEND_IO");  // Node communications locl nodes, number of send I/Os
        long cLRIO = rsResults.getLong("COMM_LOCL_RECV_IO");  // Node communications locl nodes, number of recv I/Os
        long cLSET = rsResults.getLong("COMM_LOCL_SEND_E_TIME");  // Node communications locl nodes, send execute time
        long cLRET = rsResults.getLong("COMM_LOCL_RECV_E_TIME");  // Node communications locl nodes, recv execute time
        long cLSQT = rsResults.getLong("COMM_LOCL_SEND_Q_TIME");  // Node communications locl nodes, send queue time
        long cLRQT = rsResults.getLong("COMM_LOCL_RECV_Q_TIME");  // Node communications locl nodes, recv queue time

        long cRSIO = rsResults.getLong("COMM_RMOT_SEND_IO");  // Node communications remote nodes, number of send I/Os
        long cRRIO = rsResults.getLong("COMM_RMOT_RECV_IO");  // Node communications remote nodes, number of recv I/O
        long cRSET = rsResults.getLong("COMM_RMOT_SEND_E_TIME");  // Node communications remote nodes, send execute time
        long cRRET = rsResults.getLong("COMM_RMOT_RECV_E_TIME");  // Node communications remote nodes, recv execute time
        long cRSQT = rsResults.getLong("COMM_RMOT_SEND_Q_TIME");  // Node communications remote nodes, send queue time
        long cRRQT = rsResults.getLong("COMM_RMOT_RECV_Q_TIME");  // Node communications remote nodes, recv queue time

        long pHSIO = rsResults.getLong("PORT_HOST_SEND_IO");  // Host port Send I/O, number of Ios
        long pHRIO = rsResults.getLong("PORT_HOST_RECV_IO");  // Host port Recv I/O, number of Ios
        long pHSKb = rsResults.getLong("PORT_HOST_SEND_KB");  // Host port Send I/O, KB sent
        long pHRKb = rsResults.getLong("PORT_HOST_RECV_KB");  // Host port Recv I/O, KB received
        long pDSIO = rsResults.getLong("PORT_DISK_SEND_IO");  // Disk port Send I/O, number of Ios
        long pDRIO = rsResults.getLong("PORT_DISK_RECV_IO");  // Disk port Recv I/O, number of Ios
        long pDSKb = rsResults.getLong("PORT_DISK_SEND_KB");  // Disk port Send I/O, KB sent
        long pDRKb = rsResults.getLong("PORT_DISK_RECV_KB");  // Disk port Recv I/O, KB received
        long pLSIO = rsResults.getLong("PORT_LOCL_SEND_IO");  // Locl Node port Send I/O, number of Ios
        long pLRIO = rsResults.getLong("PORT_LOCL_RECV_IO");  // Locl Node port Recv I/O, number of Ios
        long pLSKb = rsResults.getLong("PORT_LOCL_SEND_KB");  // Locl Node port Send I/O, KB sent
        long pLRKb = rsResults.getLong("PORT_LOCL_RECV_KB");  // Locl Node port Recv I/O, KB received
        long pRSIO = rsResults.getLong("PORT_RMOT_SEND_IO");  // Rmot Node port Send I/O, number of Ios
        long pRRIO = rsResults.getLong("PORT_RMOT_RECV_IO");  // Rmot Node port Recv I/O, number of Ios
        long pRSKb = rsResults.getLong("PORT_RMOT_SEND_KB");  // Rmot Node port Send I/O, KB sent
        long pRRKb = rsResults.getLong("PORT_RMOT_RECV_KB");  // Rmot Node port Recv I/O, KB received

        long mRIO = rsResults.getLong("MDSK_READ_IO");  // Managed Disk Read I/O, number of Ios
        long mWIO = rsResults.getLong("MDSK_WRITE_IO");  // Managed Disk Write I/O, number of Ios
        long mRKb = rsResults.getLong("MDSK_READ_KB");  // Managed Disk Read I/O, KB read
        long mWKb = rsResults.getLong("MDSK_WRITE_KB");  // Managed Disk Write I/O, KB written
        long mRET = rsResults.getLong("MDSK_READ_E_TIME");  // Managed Disk Read Execute time
        long mWET = rsResults.getLong("MDSK_WRITE_E_TIME");  // Managed Disk Write Execute time
        long mRQT = rsResults.getLong("MDSK_READ_Q_TIME");  // Managed Disk Read queue time
        long mWQT = rsResults.getLong("MDSK_WRITE_Q_TIME");  // Managed Disk Write queue time

        long vRIO = rsResults.getLong("VDSK_READ_IO");  // Virtual Disk Read I/O, number of Ios
        long vWIO = rsResults.getLong("VDSK_WRITE_IO");  // Virtual Disk Write I/O, number of Ios
        long vRKb = rsResults.getLong("VDSK_READ_KB");  // Virtual Disk Read I/O, KB read
        long vWKb = rsResults.getLong("VDSK_WRITE_KB");  // Virtual Disk Write I/O, KB written
        long vRT = rsResults.getLong("VDSK_READ_TIME");  // Virtual Disk Read time
        long vWT = rsResults.getLong("VDSK_WRITE_TIME");  // Virtual Disk Write time
        int vPRT = rsResults.getInt("VDSK_PEAK_READ_TIME");  // Virtual Disk Peak Read time
        int vPWT = rsResults.getInt("VDSK_PEAK_WRITE_TIME");  // Virtual Disk Peak Write time

        long gMW = rsResults.getLong("VDSK_GM_WRITES");  // Global Mirror Writes, number of writes to GM
        long gMWOLAp = rsResults.getLong("VDSK_GM_WRITE_OLAPS");  // Global Mirror Writes overlaps, number of writes to GM that overlapped
        long gMWTime = rsResults.getLong("VDSK_GM_WRITE_TIME");  // Global Mirror Write time

        long rCKb = rsResults.getLong("VDSK_READ_CACHE_KB");  // Virtual Disk Read cache, KB read from cache
        long wCKb = rsResults.getLong("VDSK_WRITE_CACHE_KB");  // Virtual Disk Write cache, KB written to cache
        long rTrack = rsResults.getLong("VDSK_READ_TRKS");  // Virtual Disk Read cache, tracks read
        long wTrack = rsResults.getLong("VDSK_WRITE_TRKS");  // Virtual Disk Write cache, tracks written
        long wFastT = rsResults.getLong("VDSK_WRITE_FAST_TRKS");  // Virtual Disk Write Fast cache, tracks written
        long wThruT = rsResults.getLong("VDSK_WRITE_THRU_TRKS");  // Virtual Disk Write Through cache, tracks written
        long wFlshT = rsResults.getLong("VDSK_WRITE_FLSH_TRKS");  // Virtual Disk Write Flush cache, tracks written
        long wOFLWT = rsResults.getLong("VDSK_WRITE_OFLW_TRKS");  // Virtual Disk Write Overflow cache, tracks written
        long prstT = rsResults.getLong("VDSK_PRESTAGE_TRKS");  // Virtual Disk Prestaged to cache, tracks prestaged
        long destT = rsResults.getLong("VDSK_DESTAGE_TRKS");  // Virtual disk Destaged from cache, tracks destaged
        long rHitT = rsResults.getLong("VDSK_READ_HIT_TRKS");  // Virtual Disk Read hits, cache track hit on read
        long prstHT = rsResults.getLong("VDSK_PRESTAGE_HIT_TRKS");  // Virtual Disk Prestage hits, cache track hit on prestage
        long dWHT = rsResults.getLong("VDSK_DIRTY_WRITE_HIT_TRKS");  // Virtual Disk Dirty write hits, cache track hit on write and track dirty in cache

        // Create statistics object and populate it.
        PdAggSvcSysStats aggSvcSysStats = new PdAggSvcSysStats();

        aggSvcSysStats.setTime(ptsDev, iSrvZone);
        aggSvcSysStats.setIntervalLen(interval);
        aggSvcSysStats.setCompId(compId);
        aggSvcSysStats.setIncomplete(incomplete);

        aggSvcSysStats.setPorts(numPort);
        aggSvcSysStats.setMDisks(numMDisk);
        aggSvcSysStats.setVDisks(numVDisk);
        // CPU utilisation is read as a percentage and stored as a fraction, e.g. 42.5 becomes
        // 0.425. There is no wasNull check, so a NULL column is divided like any other value.
        aggSvcSysStats.setCpuUtilPerc(cpuUP / 100.0);

        // Message I/O counts from node communication go to the ...MsgIos setters. The port traffic
        // counts further down use the plain ...Ios setters of the same names. Mixing the two would
        // swap node messages with port traffic.
        aggSvcSysStats.setLocalSendMsgIos(cLSIO);
        aggSvcSysStats.setLocalRecvMsgIos(cLRIO);
        aggSvcSysStats.setLocalSendETime(cLSET);
        aggSvcSysStats.setLocalRecvETime(cLRET);
        aggSvcSysStats.setLocalSendQTime(cLSQT);
        aggSvcSysStats.setLocalRecvQTime(cLRQT);

        aggSvcSysStats.setRemoteSendMsgIos(cRSIO);
        aggSvcSysStats.setRemoteRecvMsgIos(cRRIO);
        aggSvcSysStats.setRemoteSendETime(cRSET);
        aggSvcSysStats.setRemoteRecvETime(cRRET);
        aggSvcSysStats.setRemoteSendQTime(cRSQT);
        aggSvcSysStats.setRemoteRecvQTime(cRRQT);

        aggSvcSysStats.setHostSendIos(pHSIO);
        aggSvcSysStats.setHostRecvIos(pHRIO);
        aggSvcSysStats.setHostSendKb(pHSKb);
        aggSvcSysStats.setHostRecvKb(pHRKb);

        aggSvcSysStats.setDiskSendIos(pDSIO);
        aggSvcSysStats.setDiskRecvIos(pDRIO);
        aggSvcSysStats.setDiskSendKb(pDSKb);
        aggSvcSysStats.setDiskRecvKb(pDRKb);

        aggSvcSysStats.setLocalSendIos(pLSIO);
        aggSvcSysStats.setLocalRecvIos(pLRIO);
        aggSvcSysStats.setLocalSendKb(pLSKb);
        aggSvcSysStats.setLocalRecvKb(pLRKb);

        aggSvcSysStats.setRemoteSendIos(pRSIO);
        aggSvcSysStats.setRemoteRecvIos(pRRIO);
        aggSvcSysStats.setRemoteSendKb(pRSKb);
        aggSvcSysStats.setRemoteRecvKb(pRRKb);

        aggSvcSysStats.setMReadIos(mRIO);
        aggSvcSysStats.setMWriteIos(mWIO);
        aggSvcSysStats.setMReadKb(mRKb);
        aggSvcSysStats.setMWriteKb(mWKb);
        aggSvcSysStats.setMReadETime(mRET);
        aggSvcSysStats.setMWriteETime(mWET);
        aggSvcSysStats.setMReadQTime(mRQT);
        aggSvcSysStats.setMWriteQTime(mWQT);

        // Virtual disk totals use the unprefixed setters such as setReadIos. Managed disk totals
        // above use the setM... forms.
        aggSvcSysStats.setReadIos(vRIO);
        aggSvcSysStats.setWriteIos(vWIO);
        aggSvcSysStats.setReadKb(vRKb);
        aggSvcSysStats.setWriteKb(vWKb);
        aggSvcSysStats.setReadTime(vRT);
        aggSvcSysStats.setWriteTime(vWT);
        aggSvcSysStats.setPeakReadTime(vPRT);
        aggSvcSysStats.setPeakWriteTime(vPWT);

        aggSvcSysStats.setGmWriteIos(gMW);
        aggSvcSysStats.setGmOlapIos(gMWOLAp);
        aggSvcSysStats.setGmWriteTime(gMWTime);

        aggSvcSysStats.setReadCacheSz(rCKb);
        aggSvcSysStats.setWriteCacheSz(wCKb);
        aggSvcSysStats.setReadTracks(rTrack);
        aggSvcSysStats.setWriteTracks(wTrack);
        aggSvcSysStats.setFastWriteTracks(wFastT);
        aggSvcSysStats.setWriteThroughTracks(wThruT);
        aggSvcSysStats.setFlushThroughTracks(wFlshT);
        aggSvcSysStats.setCacheOverflowTracks(wOFLWT);
        aggSvcSysStats.setPrestageTracks(prstT);
        aggSvcSysStats.setDestageTracks(destT);
        aggSvcSysStats.setReadHitTracks(rHitT);
        aggSvcSysStats.setPrestageHitTracks(prstHT);
        aggSvcSysStats.setDirtyWriteHitTracks(dWHT);

        // Host attributed time is optional. wasNull must follow this getLong directly, and a NULL
        // leaves the value unset instead of storing 0.
        long hTime = rsResults.getLong("VDSK_HOST_TIME");  // Virtual Disk Host attached time
        if (!rsResults.wasNull()) {
            aggSvcSysStats.setHostAttribTime(hTime);
        }
        // For FC ports
        Object pLF = rsResults.getObject("LINK_FAILURES");
        if (pLF != null)
            aggSvcSysStats.setLinkFail((Long) pLF);
        // Same pattern as the link failure counter: null skips the setter, and a non-null value
        // must be a Long for the cast.
        Object pLSY = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        if (pLSY != null)
            aggSvcSysStats.setLossSync((Long) pLSY);
        Object pLSI = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        if (pLSI != null)
            aggSvcSysStats.setLossSignal((Long) pLSI);
        Object pCRC = rsResults.getObject("CRC_ERRORS");
        if (pCRC != null)
            aggSvcSysStats.setCrcError((Long) pCRC);
        Object pPSP = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
        if (pPSP != null)
            aggSvcSysStats.setPrimSeqProtErr((Long) pPSP);
        Object pITW = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        if (pITW != null)
            aggSvcSysStats.setInvTransWord((Long) pITW);
        Object pZBC = rsResults.getObject("ZERO_BB_CREDIT_TIME");
        if (pZBC != null)
            aggSvcSysStats.setZeroBufferCred((Long) pZBC);

        return aggSvcSysStats;
    }

    /*************************************************************************
     *   Aggregate Host stats methods
     ************************************************************************/

    private PdAggSvcHostStats populateAggSvcHost(DBResultSet rsResults,
            PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete)
            throws SQLException {

        // Get data from the query results
        short numVDisk = rsResults.getShort("NUM_VOLS");  // Number of virtual disks
        // Builds the per-host aggregated statistics object from the current row. It reads
        // unprefixed column names such as READ_IO and HOST_TIME where the system method reads
        // VDSK_ ones, so each method expects its own column names in the row. Only HOST_TIME is
        // checked for NULL; every other counter is stored as getLong returns it.
        long vRIO = rsResults.getLong("READ_IO");  // Virtual Disk Read I/O, number of Ios
        long vWIO = rsResults.getLong("WRITE_IO");  // Virtual Disk Write I/O, number of Ios
        long vRKb = rsResults.getLong("READ_KB");  // Virtual Disk Read I/O, KB read
        long vWKb = rsResults.getLong("WRITE_KB");  // Virtual Disk Write I/O, KB written
        long vRT = rsResults.getLong("READ_TIME");  // Virtual Disk Read time
        long vWT = rsResults.getLong("WRITE_TIME");  // Virtual Disk Write time
        int vPRT = rsResults.getInt("PEAK_READ_TIME");  // Virtual Disk Peak Read time
        int vPWT = rsResults.getInt("PEAK_WRITE_TIME");  // Virtual Disk Peak Write time

        long gMW = rsResults.getLong("GM_WRITES");  // Global Mirror Writes, number of writes to GM
        long gMWOLAp = rsResults.getLong("GM_WRITE_OLAPS");  // Global Mirror Write overlaps, number of writes to GM that overlapped
        long gMWTime = rsResults.getLong("GM_WRITE_TIME");  // Global Mirror Write time

        long rCKb = rsResults.getLong("READ_CACHE_KB");  // Virtual Disk Read cache, KB read from cache
        long wCKb = rsResults.getLong("WRITE_CACHE_KB");  // Virtual Disk Write cache, KB written to cache
        long rTrack = rsResults.getLong("READ_TRKS");  // Virtual Disk Read cache, tracks read
        long wTrack = rsResults.getLong("WRITE_TRKS");  // Virtual Disk Write cache, tracks written
        long wFastT = rsResults.getLong("WRITE_FAST_TRKS");  // Virtual Disk Write Fast cache, tracks written
        long wThruT = rsResults.getLong("WRITE_THRU_TRKS");  // Virtual Disk Write Through cache, tracks written
        long wFlshT = rsResults.getLong("WRITE_FLSH_TRKS");  // Virtual Disk Write Flush cache, tracks written
        long wOFLWT = rsResults.getLong("WRITE_OFLW_TRKS");  // Virtual Disk Write Overflow cache, tracks written
        long prstT = rsResults.getLong("PRESTAGE_TRKS");  // Virtual Disk Prestaged to cache, tracks prestaged
        long destT = rsResults.getLong("DESTAGE_TRKS");  // Virtual disk Destaged from cache, tracks destaged
        long rHitT = rsResults.getLong("READ_HIT_TRKS");  // Virtual Disk Read hits, cache track hit on read
        long prstHT = rsResults.getLong("PRESTAGE_HIT_TRKS");  // Virtual Disk Prestage hits, cache track hit on prestage
        long dWHT = rsResults.getLong("DIRTY_WRITE_HIT_TRKS");  // Virtual Disk Dirty write hits, cache track hit on write and track dirty in cache

        // Non-preferred node traffic exists only in the host statistics. The column names carry an
        // M_ prefix, unlike the other columns read here.
        long npIO = rsResults.getLong("M_NPRF_IO");  // Non-preferred IO's sent to nodes, number of IO's
        long npKB = rsResults.getLong("M_NPRF_KB");  // Non-preferred IO's sent to nodes, number of KB

        // Create statistics object and populate it.
        PdAggSvcHostStats pashs = new PdAggSvcHostStats();

        pashs.setTime(ptsDev, iSrvZone);
        pashs.setIntervalLen(interval);
        pashs.setCompId(compId);
        pashs.setIncomplete(incomplete);

        // The volume count read from NUM_VOLS is stored through setVDisks, the same setter the
        // system method feeds from NUM_VDISKS.
        pashs.setVDisks(numVDisk);
        pashs.setReadIos(vRIO);
        pashs.setWriteIos(vWIO);
        pashs.setReadKb(vRKb);
        pashs.setWriteKb(vWKb);
        pashs.setReadTime(vRT);
        pashs.setWriteTime(vWT);
        pashs.setPeakReadTime(vPRT);
        pashs.setPeakWriteTime(vPWT);

        pashs.setGmWriteIos(gMW);
        pashs.setGmOlapIos(gMWOLAp);
        pashs.setGmWriteTime(gMWTime);

        pashs.setReadCacheSz(rCKb);
        pashs.setWriteCacheSz(wCKb);
        pashs.setReadTracks(rTrack);
        pashs.setWriteTracks(wTrack);
        pashs.setFastWriteTracks(wFastT);
        pashs.setWriteThroughTracks(wThruT);
        pashs.setFlushThroughTracks(wFlshT);
        pashs.setCacheOverflowTracks(wOFLWT);
        pashs.setPrestageTracks(prstT);
        pashs.setDestageTracks(destT);
        pashs.setReadHitTracks(rHitT);
        pashs.setPrestageHitTracks(prstHT);
        pashs.setDirtyWriteHitTracks(dWHT);

        pashs.setNonPrefNodeIo(npIO);
        pashs.setNonPrefNodeKb(npKB);

        // wasNull must be checked right after this read. A NULL leaves host attributed time unset
        // rather than recording 0.
        long hTime = rsResults.getLong("HOST_TIME");  // Host attached time
        if (!rsResults.wasNull()) {
            pashs.setHostAttribTime(hTime);
        }

        return pashs;
    }


}
