package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Turns rows of a DBResultSet into performance stats objects. The populate methods read only the
 * current row and never move the cursor, so the caller must position it before each call.
 */
public class PdPerfDataIterator implements Iterator {

    /**
     * Builds the system-level summary from the current row. It takes the counts of vdisks, ports
     * and mdisks, CPU use, node communication, per-class port traffic, mdisk and vdisk I/O, cache
     * track counters and the optional peak and link-error columns. Time, interval, component,
     * incomplete flag and summary level come from the caller, not the row. A SQLException from any
     * read is passed on and no object is returned.
     */
    private PdSumSvcSysStats populateSumSvcSys(DBResultSet rsResults,
            PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId,
            boolean incomplete, short summLevel) throws SQLException {

        PdSumSvcSysStats sumSvcSysStats = new PdSumSvcSysStats();

        // The header fields are set first and come only from the parameters, so they match the
        // caller's interval even when the row's own values differ.
        sumSvcSysStats.setTime(ptsDev, iSrvZone);
        sumSvcSysStats.setIntervalLen(interval);
        sumSvcSysStats.setCompId(compId);
        sumSvcSysStats.setIncomplete(incomplete);
        sumSvcSysStats.setSummLevel(summLevel);


        // Read values from result set.

        short sZone = rsResults.getShort("ZONE");
        sumSvcSysStats.setZone(sZone);

        short sSmpTime = rsResults.getShort("SAMPLE_TIME");
        sumSvcSysStats.setSmpTime(sSmpTime);

        int sSmpNum = rsResults.getInt("SAMPLE_NUM");
        sumSvcSysStats.setNumOfSamples(sSmpNum);

        // get infos about counts in current interval
        short sNumVdisk = rsResults.getShort("NUM_VDISKS");
        sumSvcSysStats.setVDisks(sNumVdisk);
        // Port and mdisk counts are read here but stored further down, together with the other
        // values.
        short numPort   = rsResults.getShort("NUM_PORTS");
        short numMDisk  = rsResults.getShort("NUM_MDISKS");

        // CPU utilization stored in %.
        double cpuUP    = rsResults.getDouble("CPU_UTIL_PERC");

        // read other double values
        double cLSIO 	= rsResults.getDouble("COMM_LOCL_SEND_IO");
        double cLRIO	= rsResults.getDouble("COMM_LOCL_RECV_IO");
        double cLSET	= rsResults.getDouble("COMM_LOCL_SEND_E_TIME");
        double cLRET	= rsResults.getDouble("COMM_LOCL_RECV_E_TIME");
        double cLSQT	= rsResults.getDouble("COMM_LOCL_SEND_Q_TIME");
        double cLRQT	= rsResults.getDouble("COMM_LOCL_RECV_Q_TIME");

        double cRSIO	= rsResults.getDouble("COMM_RMOT_SEND_IO");
        double cRRIO	= rsResults.getDouble("COMM_RMOT_RECV_IO");
        double cRSET	= rsResults.getDouble("COMM_RMOT_SEND_E_TIME");
        double cRRET	= rsResults.getDouble("COMM_RMOT_RECV_E_TIME");
        double cRSQT	= rsResults.getDouble("COMM_RMOT_SEND_Q_TIME");
        double cRRQT	= rsResults.getDouble("COMM_RMOT_RECV_Q_TIME");

        double pHSIO	= rsResults.getDouble("PORT_HOST_SEND_IO");
        double pHRIO	= rsResults.getDouble("PORT_HOST_RECV_IO");
        double pHSKb	= rsResults.getDouble("PORT_HOST_SEND_KB");
        double pHRKb	= rsResults.getDouble("PORT_HOST_RECV_KB");

        double pDSIO	= rsResults.getDouble("PORT_DISK_SEND_IO");
        double pDRIO	= rsResults.getDouble("PORT_DISK_RECV_IO");
        double pDSKb	= rsResults.getDouble("PORT_DISK_SEND_KB");
        double pDRKb	= rsResults.getDouble("PORT_DISK_RECV_KB");

        double pLSIO	= rsResults.getDouble("PORT_LOCL_SEND_IO");
        double pLRIO	= rsResults.getDouble("PORT_LOCL_RECV_IO");
        double pLSKb	= rsResults.getDouble("PORT_LOCL_SEND_KB");
        double pLRKb	= rsResults.getDouble("PORT_LOCL_RECV_KB");

        double pRSIO	= rsResults.getDouble("PORT_RMOT_SEND_IO");
        double pRRIO	= rsResults.getDouble("PORT_RMOT_RECV_IO");
        double pRSKb	= rsResults.getDouble("PORT_RMOT_SEND_KB");
        double pRRKb	= rsResults.getDouble("PORT_RMOT_RECV_KB");

        double mRIO 	= rsResults.getDouble("MDSK_READ_IO");
        double mWIO 	= rsResults.getDouble("MDSK_WRITE_IO");
        double mRKb 	= rsResults.getDouble("MDSK_READ_KB");
        double mWKb 	= rsResults.getDouble("MDSK_WRITE_KB");

        double mRET 	= rsResults.getDouble("MDSK_READ_E_TIME");
        double mWET 	= rsResults.getDouble("MDSK_WRITE_E_TIME");
        double mRQT 	= rsResults.getDouble("MDSK_READ_Q_TIME");
        double mWQT 	= rsResults.getDouble("MDSK_WRITE_Q_TIME");

        double vRIO 	= rsResults.getDouble("VDSK_READ_IO");
        double vWIO 	= rsResults.getDouble("VDSK_WRITE_IO");
        double vRKb 	= rsResults.getDouble("VDSK_READ_KB");
        double vWKb 	= rsResults.getDouble("VDSK_WRITE_KB");

        double vRT  	= rsResults.getDouble("VDSK_READ_TIME");
        double vWT  	= rsResults.getDouble("VDSK_WRITE_TIME");
        // Peak times are read as int, while average times are read as double.
        int vPRT        = rsResults.getInt("VDSK_PEAK_READ_TIME");
        int vPWT        = rsResults.getInt("VDSK_PEAK_WRITE_TIME");

        double gMW      = rsResults.getDouble("VDSK_GM_WRITES");
        double gMWOLAp  = rsResults.getDouble("VDSK_GM_WRITE_OLAPS");
        double gMWTime  = rsResults.getDouble("VDSK_GM_WRITE_TIME");

        // Cache sizes are read as long, unlike the double counters around them.
        long rCKb       = rsResults.getLong("VDSK_READ_CACHE_KB");
        long wCKb       = rsResults.getLong("VDSK_WRITE_CACHE_KB");

        double rTrack   = rsResults.getDouble("VDSK_READ_TRKS");
        double wTrack   = rsResults.getDouble("VDSK_WRITE_TRKS");
        double wFastT   = rsResults.getDouble("VDSK_WRITE_FAST_TRKS");
        double wThruT   = rsResults.getDouble("VDSK_WRITE_THRU_TRKS");
        double wFlshT   = rsResults.getDouble("VDSK_WRITE_FLSH_TRKS");
        double wOFLWT   = rsResults.getDouble("VDSK_WRITE_OFLW_TRKS");
        double prstT    = rsResults.getDouble("VDSK_PRESTAGE_TRKS");
        double destT    = rsResults.getDouble("VDSK_DESTAGE_TRKS");
        double rHitT    = rsResults.getDouble("VDSK_READ_HIT_TRKS");
        double prstHT   = rsResults.getDouble("VDSK_PRESTAGE_HIT_TRKS");
        double dWHT     = rsResults.getDouble("VDSK_DIRTY_WRITE_HIT_TRKS");

        // set values into the stats object

        sumSvcSysStats.setPorts(numPort);
        sumSvcSysStats.setMDisks(numMDisk);

        // The column holds a percentage but the stats object takes a fraction, so a stored 37.5
        // becomes 0.375. Dropping the division would inflate every CPU figure a hundredfold.
        sumSvcSysStats.setCpuUtilPerc(cpuUP / 100.0);

        sumSvcSysStats.setLocalSendMsgIos(cLSIO);
        sumSvcSysStats.setLocalRecvMsgIos(cLRIO);
        sumSvcSysStats.setLocalSendETime(cLSET);
        sumSvcSysStats.setLocalRecvETime(cLRET);
        sumSvcSysStats.setLocalSendQTime(cLSQT);
        sumSvcSysStats.setLocalRecvQTime(cLRQT);

        sumSvcSysStats.setRemoteSendMsgIos(cRSIO);
        sumSvcSysStats.setRemoteRecvMsgIos(cRRIO);
        sumSvcSysStats.setRemoteSendETime(cRSET);
        sumSvcSysStats.setRemoteRecvETime(cRRET);
        sumSvcSysStats.setRemoteSendQTime(cRSQT);
        sumSvcSysStats.setRemoteRecvQTime(cRRQT);

        sumSvcSysStats.setHostSendIos(pHSIO);
        sumSvcSysStats.setHostRecvIos(pHRIO);
        sumSvcSysStats.setHostSendKb(pHSKb);
        sumSvcSysStats.setHostRecvKb(pHRKb);

        sumSvcSysStats.setDiskSendIos(pDSIO);
        sumSvcSysStats.setDiskRecvIos(pDRIO);
        sumSvcSysStats.setDiskSendKb(pDSKb);
        sumSvcSysStats.setDiskRecvKb(pDRKb);

        sumSvcSysStats.setLocalSendIos(pLSIO);
        sumSvcSysStats.setLocalRecvIos(pLRIO);
        sumSvcSysStats.setLocalSendKb(pLSKb);
        sumSvcSysStats.setLocalRecvKb(pLRKb);

        sumSvcSysStats.setRemoteSendIos(pRSIO);
        sumSvcSysStats.setRemoteRecvIos(pRRIO);
        sumSvcSysStats.setRemoteSendKb(pRSKb);
        sumSvcSysStats.setRemoteRecvKb(pRRKb);

        sumSvcSysStats.setMReadIos(mRIO);
        sumSvcSysStats.setMWriteIos(mWIO);
        sumSvcSysStats.setMReadKb(mRKb);
        sumSvcSysStats.setMWriteKb(mWKb);

        sumSvcSysStats.setMReadETime(mRET);
        sumSvcSysStats.setMWriteETime(mWET);
        sumSvcSysStats.setMReadQTime(mRQT);
        sumSvcSysStats.setMWriteQTime(mWQT);

        sumSvcSysStats.setReadIos(vRIO);
        sumSvcSysStats.setWriteIos(vWIO);
        sumSvcSysStats.setReadKb(vRKb);
        sumSvcSysStats.setWriteKb(vWKb);

        sumSvcSysStats.setReadTime(vRT);
        sumSvcSysStats.setWriteTime(vWT);
        sumSvcSysStats.setPeakReadTime(vPRT);
        sumSvcSysStats.setPeakWriteTime(vPWT);

        sumSvcSysStats.setGmWriteIos(gMW);
        sumSvcSysStats.setGmOlapIos(gMWOLAp);
        sumSvcSysStats.setGmWriteTime(gMWTime);

        sumSvcSysStats.setReadCacheSz(rCKb);
        sumSvcSysStats.setWriteCacheSz(wCKb);

        sumSvcSysStats.setReadTracks(rTrack);
        sumSvcSysStats.setWriteTracks(wTrack);
        sumSvcSysStats.setFastWriteTracks(wFastT);
        sumSvcSysStats.setWriteThroughTracks(wThruT);
        sumSvcSysStats.setFlushThroughTracks(wFlshT);
        sumSvcSysStats.setCacheOverflowTracks(wOFLWT);
        sumSvcSysStats.setPrestageTracks(prstT);
        sumSvcSysStats.setDestageTracks(destT);
        sumSvcSysStats.setReadHitTracks(rHitT);
        sumSvcSysStats.setPrestageHitTracks(prstHT);
        sumSvcSysStats.setDirtyWriteHitTracks(dWHT);

        {
            // check if host time is there and assign value
            double hTime = rsResults.getDouble("VDSK_HOST_TIME");
            // Host time is set only when the column is not NULL, so a NULL here is kept apart from
            // a real zero.
            if (!rsResults.wasNull()) {
                sumSvcSysStats.setHostAttribTime(hTime);
            }
        }

        // additional data... some of this data may not be present
        // in the database.

        Object pRETime = rsResults.getObject("MDSK_PEAK_READ_E_TIME");
        if (pRETime != null) {
            // getObject yields null for a missing value, and then the setter is skipped and the
            // field keeps whatever the stats object starts with. A non-null value must come back
            // as a Double, or the cast throws ClassCastException.
            sumSvcSysStats.setPeakReadETime(((Double) pRETime).doubleValue());
        }
        Object pWETime = rsResults.getObject("MDSK_PEAK_WRITE_E_TIME");
        if (pWETime != null) {
            sumSvcSysStats.setPeakWriteETime(((Double) pWETime).doubleValue());
        }

        Object pRQTime = rsResults.getObject("MDSK_PEAK_READ_Q_TIME");
        if (pRQTime != null) {
            sumSvcSysStats.setPeakReadQTime(((Double) pRQTime).doubleValue());
        }
        Object pWQTime = rsResults.getObject("MDSK_PEAK_WRITE_Q_TIME");
        if (pWQTime != null) {
            sumSvcSysStats.setPeakWriteQTime(((Double) pWQTime).doubleValue());
        }

        // The port error counters below follow the same null-skip rule, and each must also come
        // back as a Double.
        Object pLF = rsResults.getObject("LINK_FAILURES");
        if (pLF != null) {
            sumSvcSysStats.setLinkFail(((Double) pLF).doubleValue());
        }

        Object pLSY = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        if (pLSY != null) {
            sumSvcSysStats.setLossSync(((Double) pLSY).doubleValue());
        }

        Object pLSI = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        if (pLSI != null) {
            sumSvcSysStats.setLossSignal(((Double) pLSI).doubleValue());
        }

        Object pCRC = rsResults.getObject("CRC_ERRORS");
        if (pCRC != null) {
            sumSvcSysStats.setCrcError(((Double) pCRC).doubleValue());
        }

        Object pPSP = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
        if (pPSP != null) {
            sumSvcSysStats.setPrimSeqProtErr(((Double) pPSP).doubleValue());
        }

        Object pITW = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        if (pITW != null) {
            sumSvcSysStats.setInvTransWord(((Double) pITW).doubleValue());
        }

        Object pZBC = rsResults.getObject("ZERO_BB_CREDIT_TIME");
        if (pZBC != null) {
            sumSvcSysStats.setZeroBufferCred(((Double) pZBC).doubleValue());
        }

        return sumSvcSysStats;
    }

    /**
     * Builds the per-host vdisk summary from the current row: vdisk I/O and times, peaks, global
     * mirror writes, cache sizes and tracks, host time and non-preferred node traffic. The header
     * fields come from the parameters, as in the system summary.
     */
    private PdSumSvcHostStats populateSumSvcHost(DBResultSet rsResults,
            PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId,
            boolean incomplete, short summLevel) throws SQLException {

        // Variable initialization.
        PdSumSvcHostStats psshs = new PdSumSvcHostStats();

        psshs.setTime(ptsDev, iSrvZone);
        psshs.setIntervalLen(interval);
        psshs.setCompId(compId);
        psshs.setIncomplete(incomplete);
        psshs.setSummLevel(summLevel);

        short sZone = rsResults.getShort("ZONE");
        psshs.setZone(sZone);
        short sSmpTime = rsResults.getShort("SAMPLE_TIME");
        psshs.setSmpTime(sSmpTime);
        int sSmpNum = rsResults.getInt("SAMPLE_NUM");
        psshs.setNumOfSamples(sSmpNum);
        // NUM_VOLS is stored through setVDisks below.
        short sNumVol = rsResults.getShort("NUM_VOLS");

        double vRIO 	= rsResults.getDouble("READ_IO");
        double vWIO 	= rsResults.getDouble("WRITE_IO");
        double vRKb 	= rsResults.getDouble("READ_KB");
        double vWKb 	= rsResults.getDouble("WRITE_KB");

        double vRT  	= rsResults.getDouble("READ_TIME");
        double vWT  	= rsResults.getDouble("WRITE_TIME");
        // Peak times are ints here, as in the system summary.
        int vPRT        = rsResults.getInt("PEAK_READ_TIME");
        int vPWT        = rsResults.getInt("PEAK_WRITE_TIME");

        double gMW      = rsResults.getDouble("GM_WRITES");
        double gMWOLAp  = rsResults.getDouble("GM_WRITE_OLAPS");
        double gMWTime  = rsResults.getDouble("GM_WRITE_TIME");

        long rCKb       = rsResults.getLong("READ_CACHE_KB");
        long wCKb       = rsResults.getLong("WRITE_CACHE_KB");

        double rTrack   = rsResults.getDouble("READ_TRKS");
        double wTrack   = rsResults.getDouble("WRITE_TRKS");
        double wFastT   = rsResults.getDouble("WRITE_FAST_TRKS");
        double wThruT   = rsResults.getDouble("WRITE_THRU_TRKS");
        double wFlshT   = rsResults.getDouble("WRITE_FLSH_TRKS");
        double wOFLWT   = rsResults.getDouble("WRITE_OFLW_TRKS");
        double prstT    = rsResults.getDouble("PRESTAGE_TRKS");
        double destT    = rsResults.getDouble("DESTAGE_TRKS");
        double rHitT    = rsResults.getDouble("READ_HIT_TRKS");
        double prstHT   = rsResults.getDouble("PRESTAGE_HIT_TRKS");
        double dWHT     = rsResults.getDouble("DIRTY_WRITE_HIT_TRKS");
        double dHostT   = rsResults.getDouble("HOST_TIME");

        // non-preferred node data
        double dNpIo    = rsResults.getDouble("M_NPRF_IO");
        double dNpKb    = rsResults.getDouble("M_NPRF_KB");

        // set values into the stats object
        psshs.setVDisks(sNumVol);

        psshs.setReadIos(vRIO);
        psshs.setWriteIos(vWIO);
        psshs.setReadKb(vRKb);
        psshs.setWriteKb(vWKb);

        psshs.setReadTime(vRT);
        psshs.setWriteTime(vWT);
        psshs.setPeakReadTime(vPRT);
        psshs.setPeakWriteTime(vPWT);

        psshs.setGmWriteIos(gMW);
        psshs.setGmOlapIos(gMWOLAp);
        psshs.setGmWriteTime(gMWTime);

        psshs.setReadCacheSz(rCKb);
        psshs.setWriteCacheSz(wCKb);

        psshs.setReadTracks(rTrack);
        psshs.setWriteTracks(wTrack);
        psshs.setFastWriteTracks(wFastT);
        psshs.setWriteThroughTracks(wThruT);
        psshs.setFlushThroughTracks(wFlshT);
        psshs.setCacheOverflowTracks(wOFLWT);
        psshs.setPrestageTracks(prstT);
        psshs.setDestageTracks(destT);
        psshs.setReadHitTracks(rHitT);
        psshs.setPrestageHitTracks(prstHT);
        psshs.setDirtyWriteHitTracks(dWHT);
        psshs.setHostAttribTime(dHostT);
        psshs.setNonPrefNodeIo(dNpIo);
        psshs.setNonPrefNodeKb(dNpKb);

        {
            // check if host time is there and assign value
            double hTime = rsResults.getDouble("HOST_TIME");
            if (!rsResults.wasNull()) {
                psshs.setHostAttribTime(hTime);
            }
        }

        return psshs;
    }

    /**
     * Builds the port summary from the current row. It takes host, disk, local and remote
     * send/receive I/O and KB, then bandwidth percentages and link-error counters only where they
     * are present. The header fields come from the parameters.
     */
    private PdSumSvcPortStats populateSumSvcPort(DBResultSet rsResults, PerfTimestamp ptsDev,
            int iSrvZone, int interval, ComponentId compId, boolean incomplete, short summLevel)
            throws SQLException {

        // Variable initialization.
        PdSumSvcPortStats sumSvcPortStats = new PdSumSvcPortStats();

        sumSvcPortStats.setTime(ptsDev, iSrvZone);
        sumSvcPortStats.setIntervalLen(interval);
        sumSvcPortStats.setCompId(compId);
        sumSvcPortStats.setIncomplete(incomplete);
        sumSvcPortStats.setSummLevel(summLevel);

        // Column names here carry no PORT_ prefix, unlike the matching columns in the system
        // summary.
        double pHSIO	= rsResults.getDouble("HOST_SEND_IO");
        double pHRIO	= rsResults.getDouble("HOST_RECV_IO");
        double pHSKb	= rsResults.getDouble("HOST_SEND_KB");
        double pHRKb	= rsResults.getDouble("HOST_RECV_KB");

        double pDSIO	= rsResults.getDouble("DISK_SEND_IO");
        double pDRIO	= rsResults.getDouble("DISK_RECV_IO");
        double pDSKb	= rsResults.getDouble("DISK_SEND_KB");
        double pDRKb	= rsResults.getDouble("DISK_RECV_KB");

        double pLSIO	= rsResults.getDouble("LOCL_SEND_IO");
        double pLRIO	= rsResults.getDouble("LOCL_RECV_IO");
        double pLSKb	= rsResults.getDouble("LOCL_SEND_KB");
        double pLRKb	= rsResults.getDouble("LOCL_RECV_KB");

        double pRSIO	= rsResults.getDouble("RMOT_SEND_IO");
        double pRRIO	= rsResults.getDouble("RMOT_RECV_IO");
        double pRSKb	= rsResults.getDouble("RMOT_SEND_KB");
        double pRRKb	= rsResults.getDouble("RMOT_RECV_KB");

        sumSvcPortStats.setHostSendIos(pHSIO);
        sumSvcPortStats.setHostRecvIos(pHRIO);
        sumSvcPortStats.setHostSendKb(pHSKb);
        sumSvcPortStats.setHostRecvKb(pHRKb);

        sumSvcPortStats.setDiskSendIos(pDSIO);
        sumSvcPortStats.setDiskRecvIos(pDRIO);
        sumSvcPortStats.setDiskSendKb(pDSKb);
        sumSvcPortStats.setDiskRecvKb(pDRKb);

        sumSvcPortStats.setLocalSendIos(pLSIO);
        sumSvcPortStats.setLocalRecvIos(pLRIO);
        sumSvcPortStats.setLocalSendKb(pLSKb);
        sumSvcPortStats.setLocalRecvKb(pLRKb);

        sumSvcPortStats.setRemoteSendIos(pRSIO);
        sumSvcPortStats.setRemoteRecvIos(pRRIO);
        sumSvcPortStats.setRemoteSendKb(pRSKb);
        sumSvcPortStats.setRemoteRecvKb(pRRKb);

        // Read bandwidth data, if not null
        {
            short sBndw = rsResults.getShort("M_SEND_BNDW_PERC");
            // Each wasNull check comes straight after its own read. A new read placed between a
            // get and its check would make the check apply to the wrong column.
            if (! rsResults.wasNull()) {
                // The short percentage is turned into a fraction with floating-point division, so
                // 75 becomes 0.75. Integer division by 100 would truncate it to 0.
                sumSvcPortStats.setSendBandwidth(sBndw / 100.0);
            }
            // sBndw is reused for the receive column. The send value has already been stored or
            // skipped at this point, so overwriting it loses nothing.
            sBndw = rsResults.getShort("M_RECV_BNDW_PERC");
            if (! rsResults.wasNull()) {
                sumSvcPortStats.setRecvBandwidth(sBndw / 100.0);
            }
        }

        // additional data... some of this data may not be present
        // in the database.

        Object pLF = rsResults.getObject("LINK_FAILURES");
        if (pLF != null) {
            sumSvcPortStats.setLinkFail(((Double) pLF).doubleValue());
        }

        Object pLSY = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        if (pLSY != null) {
            sumSvcPortStats.setLossSync(((Double) pLSY).doubleValue());
        }

        Object pLSI = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        if (pLSI != null) {
            sumSvcPortStats.setLossSignal(((Double) pLSI).doubleValue());
        }

        Object pCRC = rsResults.getObject("CRC_ERRORS");
        if (pCRC != null) {
            sumSvcPortStats.setCrcError(((Double) pCRC).doubleValue());
        }

        Object pPSP = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
        if (pPSP != null) {
            sumSvcPortStats.setPrimSeqProtErr(((Double) pPSP).doubleValue());
        }

        Object pITW = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        if (pITW != null) {
            sumSvcPortStats.setInvTransWord(((Double) pITW).doubleValue());
        }

        Object pZBC = rsResults.getObject("ZERO_BB_CREDIT_TIME");
        if (pZBC != null) {
            sumSvcPortStats.setZeroBufferCred(((Double) pZBC).doubleValue());
        }

        return sumSvcPortStats;
    }
}
