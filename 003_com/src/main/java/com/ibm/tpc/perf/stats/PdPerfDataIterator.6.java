package com.ibm.tpc.perf.stats;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * The shown helpers turn the current row of a DBResultSet into one aggregate stats object each.
 * They read only that row and never move the cursor, so the caller must position it first.
 */
public class PdPerfDataIterator implements Iterator
{

    /**
     * Returns an AggMdg statistics object from a set of query results
     *
     * @param rsResults
     * @param ptsDev
     * @param iSrvZone
     * @param interval
     * @param compId
     * @param incomplete
     * @return
     * @throws SQLException
     */
    private PdAggMdgStats populateAggMdg(DBResultSet rsResults,
            PerfTimestamp ptsDev, int iSrvZone,
            int interval, ComponentId compId, boolean incomplete) throws SQLException {
        // Time, interval, component and completeness come from the caller, not the row. The row
        // only supplies the counters read below.
        PdAggMdgStats aggMdgStats = new PdAggMdgStats();
        aggMdgStats.setTime(ptsDev, iSrvZone);
        aggMdgStats.setIntervalLen(interval);
        aggMdgStats.setCompId(compId);
        aggMdgStats.setIncomplete(incomplete);
        long rIos = rsResults.getLong("MDSK_READ_IO");
        aggMdgStats.setReadIos(rIos);
        long wIos = rsResults.getLong("MDSK_WRITE_IO");
        aggMdgStats.setWriteIos(wIos);
        long rKb = rsResults.getLong("MDSK_READ_KB");
        aggMdgStats.setReadKb(rKb);
        long wKb = rsResults.getLong("MDSK_WRITE_KB");
        aggMdgStats.setWriteKb(wKb);
        long rTime = rsResults.getLong("MDSK_READ_E_TIME");
        aggMdgStats.setReadETime(rTime);
        long wTime = rsResults.getLong("MDSK_WRITE_E_TIME");
        aggMdgStats.setWriteETime(wTime);
        long rQTime = rsResults.getLong("MDSK_READ_Q_TIME");
        aggMdgStats.setReadQTime(rQTime);
        long wQTime = rsResults.getLong("MDSK_WRITE_Q_TIME");
        aggMdgStats.setWriteQTime(wQTime);

        long rVIos = rsResults.getLong("VDSK_READ_IO");
        aggMdgStats.setVReadIos(rVIos);
        long wVIos = rsResults.getLong("VDSK_WRITE_IO");
        aggMdgStats.setVWriteIos(wVIos);
        long rVKb = rsResults.getLong("VDSK_READ_KB");
        aggMdgStats.setVReadKb(rVKb);
        long wVKb = rsResults.getLong("VDSK_WRITE_KB");
        aggMdgStats.setVWriteKb(wVKb);
        long rVTime = rsResults.getLong("VDSK_READ_TIME");
        aggMdgStats.setVReadTime(rVTime);
        long wVTime = rsResults.getLong("VDSK_WRITE_TIME");
        aggMdgStats.setVWriteTime(wVTime);
        int rVPeakTm = rsResults.getInt("VDSK_PEAK_READ_TIME");
        aggMdgStats.setVPeakReadTime(rVPeakTm);
        int wVPeakTm = rsResults.getInt("VDSK_PEAK_WRITE_TIME");
        aggMdgStats.setVPeakWriteTime(wVPeakTm);
        long wVGmIos = rsResults.getLong("VDSK_GM_WRITES");
        aggMdgStats.setVGmWriteIos(wVGmIos);
        long wVGmOlp = rsResults.getLong("VDSK_GM_WRITE_OLAPS");
        aggMdgStats.setVGmOlapIos(wVGmOlp);
        long wVGmTm = rsResults.getLong("VDSK_GM_WRITE_TIME");
        aggMdgStats.setVGmWriteTime(wVGmTm);

        long rVCachSz = rsResults.getLong("VDSK_READ_CACHE_KB");
        aggMdgStats.setVReadCacheSz(rVCachSz);
        long wVCachSz = rsResults.getLong("VDSK_WRITE_CACHE_KB");
        aggMdgStats.setVWriteCacheSz(wVCachSz);

        long rVTrks = rsResults.getLong("VDSK_READ_TRKS");
        aggMdgStats.setVReadTracks(rVTrks);
        long wVTrks = rsResults.getLong("VDSK_WRITE_TRKS");
        aggMdgStats.setVWriteTracks(wVTrks);
        long wVFstT = rsResults.getLong("VDSK_WRITE_FAST_TRKS");
        aggMdgStats.setVFastWriteTracks(wVFstT);
        long wVWThru = rsResults.getLong("VDSK_WRITE_THRU_TRKS");
        aggMdgStats.setVWriteThroughTracks(wVWThru);
        long wVFThru = rsResults.getLong("VDSK_WRITE_FLSH_TRKS");
        aggMdgStats.setVFlushThroughTracks(wVFThru);
        long wVOflw = rsResults.getLong("VDSK_WRITE_OFLW_TRKS");
        aggMdgStats.setVCacheOverflowTracks(wVOflw);
        long rVPstg = rsResults.getLong("VDSK_PRESTAGE_TRKS");
        aggMdgStats.setVPrestageTracks(rVPstg);
        long wVDstg = rsResults.getLong("VDSK_DESTAGE_TRKS");
        aggMdgStats.setVDestageTracks(wVDstg);
        long rVHits = rsResults.getLong("VDSK_READ_HIT_TRKS");
        aggMdgStats.setVReadHitTracks(rVHits);
        long rVPstgH = rsResults.getLong("VDSK_PRESTAGE_HIT_TRKS");
        aggMdgStats.setVPrestageHitTracks(rVPstgH);
        long wVDrty = rsResults.getLong("VDSK_DIRTY_WRITE_HIT_TRKS");
        aggMdgStats.setVDirtyWriteHitTracks(wVDrty);
        long rVHstTm = rsResults.getLong("VDSK_HOST_TIME");
        aggMdgStats.setVHostAttribTime(rVHstTm);

        // Utilization columns come back as ints scaled by this factor. Dividing by a double keeps
        // the fraction: a stored 250000 becomes 0.25, while integer division would give 0.
        double fac = 1000000.0;

        aggMdgStats.setPortUtil(rsResults.getInt("M_PRT_UTIL") / fac);
        aggMdgStats.setHaUtil(rsResults.getInt("M_HA_UTIL") / fac);
        aggMdgStats.setSmpUtil(rsResults.getInt("M_SMP_UTIL") / fac);
        aggMdgStats.setBusUtil(rsResults.getInt("M_BUS_UTIL") / fac);
        aggMdgStats.setDaUtil(rsResults.getInt("M_DA_UTIL") / fac);
        aggMdgStats.setHddUtil(rsResults.getInt("M_HDD_UTIL") / fac);
        aggMdgStats.setActivityScore(rsResults.getInt("M_ACTIVITY") / 100);


        // Disk counts are read as short and passed on unchanged, so the columns must fit that
        // type.
        short numMDisk = rsResults.getShort("NUM_MDISKS");
        short numVDisk = rsResults.getShort("NUM_VDISKS");

        aggMdgStats.setMDisks(numMDisk);
        aggMdgStats.setVDisks(numVDisk);


        // Peak times are read with getObject so a NULL column gives null and the setter is
        // skipped, leaving the object's default. The cast requires the column to come back as a
        // Long; any other numeric type throws ClassCastException here.
        Object pRETime =
                (rsResults.getObject("MDSK_PEAK_READ_E_TIME"));

        if (pRETime != null)
        {
            aggMdgStats.setPeakReadETime(
                    (Long) pRETime);
        }

        Object pWETime =
                (rsResults.getObject("MDSK_PEAK_WRITE_E_TIME"));

        if (pWETime != null)
        {
            aggMdgStats.setPeakWriteETime(
                    (Long) pWETime);
        }

        Object pRQTime =
                (rsResults.getObject("MDSK_PEAK_READ_Q_TIME"));

        if (pRQTime != null)
        {
            aggMdgStats.setPeakReadQTime(
                    (Long) pRQTime);
        }

        Object pWQTime =
                (rsResults.getObject("MDSK_PEAK_WRITE_Q_TIME"));

        if (pWQTime != null)
        {
            aggMdgStats.setPeakWriteQTime(
                    (Long) pWQTime);
        }

        return aggMdgStats;
    }

    /**
     * Returns an AggIog statistics object from a set of query results
     *
     * @param rsResults
     * @param ptsDev
     * @param iSrvZone
     * @param interval
     * @param compId
     * @param incomplete
     * @return
     * @throws SQLException
     */
    private PdAggIogStats populateAggIog(DBResultSet rsResults,
            PerfTimestamp ptsDev, int iSrvZone,
            int interval, ComponentId compId, boolean incomplete) throws SQLException {
        // All columns are read before the stats object is built. A missing or unreadable column
        // throws SQLException before any object exists, and nothing is returned.
        short numPort = (rsResults.getShort("NUM_PORTS"));
        short numMDisk = (rsResults.getShort("NUM_MDISKS"));
        short numVDisk = (rsResults.getShort("NUM_VDISKS"));
        double cpuUP = (rsResults.getDouble("CPU_UTIL_PERC"));

        // message send/receive
        long cLSIO = rsResults.getLong("COMM_LOCL_SEND_IO");
        long cLRIO = rsResults.getLong("COMM_LOCL_RECV_IO");
        long cLSET = rsResults.getLong("COMM_LOCL_SEND_E_TIME");
        long cLRET = rsResults.getLong("COMM_LOCL_RECV_E_TIME");
        long cLSQT = rsResults.getLong("COMM_LOCL_SEND_Q_TIME");
        long cLRQT = rsResults.getLong("COMM_LOCL_RECV_Q_TIME");
        long cRSIO = rsResults.getLong("COMM_RMOT_SEND_IO");
        long cRRIO = rsResults.getLong("COMM_RMOT_RECV_IO");
        long cRSET = rsResults.getLong("COMM_RMOT_SEND_E_TIME");
        long cRRET = rsResults.getLong("COMM_RMOT_RECV_E_TIME");
        long cRSQT = rsResults.getLong("COMM_RMOT_SEND_Q_TIME");
        long cRRQT = rsResults.getLong("COMM_RMOT_RECV_Q_TIME");

        // data transfer
        long pHSIO = rsResults.getLong("PORT_HOST_SEND_IO");
        long pHRIO = rsResults.getLong("PORT_HOST_RECV_IO");
        long pHSKb = rsResults.getLong("PORT_HOST_SEND_KB");
        long pHRKb = rsResults.getLong("PORT_HOST_RECV_KB");
        long pDSIO = rsResults.getLong("PORT_DISK_SEND_IO");
        long pDRIO = rsResults.getLong("PORT_DISK_RECV_IO");
        long pDSKb = rsResults.getLong("PORT_DISK_SEND_KB");
        long pDRKb = rsResults.getLong("PORT_DISK_RECV_KB");
        long pLSIO = rsResults.getLong("PORT_LOCL_SEND_IO");
        long pLRIO = rsResults.getLong("PORT_LOCL_RECV_IO");
        long pLSKb = rsResults.getLong("PORT_LOCL_SEND_KB");
        long pLRKb = rsResults.getLong("PORT_LOCL_RECV_KB");
        long pRSIO = rsResults.getLong("PORT_RMOT_SEND_IO");
        long pRRIO = rsResults.getLong("PORT_RMOT_RECV_IO");
        long pRSKb = rsResults.getLong("PORT_RMOT_SEND_KB");
        long pRRKb = rsResults.getLong("PORT_RMOT_RECV_KB");

        //mdisk
        long mRIO = rsResults.getLong("MDSK_READ_IO");
        long mWIO = rsResults.getLong("MDSK_WRITE_IO");
        long mRKb = rsResults.getLong("MDSK_READ_KB");
        long mWKb = rsResults.getLong("MDSK_WRITE_KB");
        long mRET = rsResults.getLong("MDSK_READ_E_TIME");
        long mWET = rsResults.getLong("MDSK_WRITE_E_TIME");
        long mRQT = rsResults.getLong("MDSK_READ_Q_TIME");
        long mWQT = rsResults.getLong("MDSK_WRITE_Q_TIME");

        // vdisk-basic
        long vRIO = rsResults.getLong("VDSK_READ_IO");
        long vWIO = rsResults.getLong("VDSK_WRITE_IO");
        long vRKb = rsResults.getLong("VDSK_READ_KB");
        long vWKb = rsResults.getLong("VDSK_WRITE_KB");
        long vRT = rsResults.getLong("VDSK_READ_TIME");
        long vWT = rsResults.getLong("VDSK_WRITE_TIME");
        // Peak virtual-disk times are read as int while the other counters are long. The setters
        // below take the narrower value as read.
        int vPRT = rsResults.getInt("VDSK_PEAK_READ_TIME");
        int vPWT = rsResults.getInt("VDSK_PEAK_WRITE_TIME");
        long gMW = rsResults.getLong("VDSK_GM_WRITES");
        long gMWOLAp = rsResults.getLong("VDSK_GM_WRITE_OLAPS");
        long gMWTime = rsResults.getLong("VDSK_GM_WRITE_TIME");

        //vdisk-cache
        long rCKb = rsResults.getLong("VDSK_READ_CACHE_KB");
        long wCKb = rsResults.getLong("VDSK_WRITE_CACHE_KB");
        long rTrack = rsResults.getLong("VDSK_READ_TRKS");
        long wTrack = rsResults.getLong("VDSK_WRITE_TRKS");
        long wFastT = rsResults.getLong("VDSK_WRITE_FAST_TRKS");
        long wThruT = rsResults.getLong("VDSK_WRITE_THRU_TRKS");
        long wFlshT = rsResults.getLong("VDSK_WRITE_FLSH_TRKS");
        long wOFLWT = rsResults.getLong("VDSK_WRITE_OFLW_TRKS");
        long prstT = rsResults.getLong("VDSK_PRESTAGE_TRKS");
        long destT = rsResults.getLong("VDSK_DESTAGE_TRKS");
        long rHitT = rsResults.getLong("VDSK_READ_HIT_TRKS");
        long prstHT = rsResults.getLong("VDSK_PRESTAGE_HIT_TRKS");
        long dWHT = rsResults.getLong("VDSK_DIRTY_WRITE_HIT_TRKS");


        PdAggIogStats aggIogStats = new PdAggIogStats();
        aggIogStats.setTime(ptsDev, iSrvZone);
        aggIogStats.setIntervalLen(interval);
        aggIogStats.setCompId(compId);
        aggIogStats.setIncomplete(incomplete);

        aggIogStats.setPorts(numPort);
        aggIogStats.setMDisks(numMDisk);
        aggIogStats.setVDisks(numVDisk);

        // The column holds a percentage and the object stores a fraction, so 45.0 becomes 0.45.
        // Dividing by 100.0 keeps the fraction.
        aggIogStats.setCpuUtilPerc(cpuUP / 100.0);

        //communications
        aggIogStats.setLocalSendMsgIos(cLSIO);
        aggIogStats.setLocalRecvMsgIos(cLRIO);
        aggIogStats.setLocalSendETime(cLSET);
        aggIogStats.setLocalRecvETime(cLRET);
        aggIogStats.setLocalSendQTime(cLSQT);
        aggIogStats.setLocalRecvQTime(cLRQT);
        aggIogStats.setRemoteSendMsgIos(cRSIO);
        aggIogStats.setRemoteRecvMsgIos(cRRIO);
        aggIogStats.setRemoteSendETime(cRSET);
        aggIogStats.setRemoteRecvETime(cRRET);
        aggIogStats.setRemoteSendQTime(cRSQT);
        aggIogStats.setRemoteRecvQTime(cRRQT);

        //data transfer
        aggIogStats.setHostSendIos(pHSIO);
        aggIogStats.setHostRecvIos(pHRIO);
        aggIogStats.setHostSendKb(pHSKb);
        aggIogStats.setHostRecvKb(pHRKb);
        aggIogStats.setDiskSendIos(pDSIO);
        aggIogStats.setDiskRecvIos(pDRIO);
        aggIogStats.setDiskSendKb(pDSKb);
        aggIogStats.setDiskRecvKb(pDRKb);
        aggIogStats.setLocalSendIos(pLSIO);
        aggIogStats.setLocalRecvIos(pLRIO);
        aggIogStats.setLocalSendKb(pLSKb);
        aggIogStats.setLocalRecvKb(pLRKb);
        aggIogStats.setRemoteSendIos(pRSIO);
        aggIogStats.setRemoteRecvIos(pRRIO);
        aggIogStats.setRemoteSendKb(pRSKb);
        aggIogStats.setRemoteRecvKb(pRRKb);

        //mdisk
        aggIogStats.setMReadIos(mRIO);
        aggIogStats.setMWriteIos(mWIO);
        aggIogStats.setMReadKb(mRKb);
        aggIogStats.setMWriteKb(mWKb);
        aggIogStats.setMReadETime(mRET);
        aggIogStats.setMWriteETime(mWET);
        aggIogStats.setMReadQTime(mRQT);
        aggIogStats.setMWriteQTime(mWQT);

        //vdisk-basic
        aggIogStats.setReadIos(vRIO);
        aggIogStats.setWriteIos(vWIO);
        aggIogStats.setReadKb(vRKb);
        aggIogStats.setWriteKb(vWKb);
        aggIogStats.setReadTime(vRT);
        aggIogStats.setWriteTime(vWT);
        aggIogStats.setPeakReadTime(vPRT);
        aggIogStats.setPeakWriteTime(vPWT);
        aggIogStats.setGmWriteIos(gMW);
        aggIogStats.setGmOlapIos(gMWOLAp);
        aggIogStats.setGmWriteTime(gMWTime);

        //vdisk-cache
        aggIogStats.setReadCacheSz(rCKb);
        aggIogStats.setWriteCacheSz(wCKb);
        aggIogStats.setReadTracks(rTrack);
        aggIogStats.setWriteTracks(wTrack);
        aggIogStats.setFastWriteTracks(wFastT);
        aggIogStats.setWriteThroughTracks(wThruT);
        aggIogStats.setFlushThroughTracks(wFlshT);
        aggIogStats.setCacheOverflowTracks(wOFLWT);
        aggIogStats.setPrestageTracks(prstT);
        aggIogStats.setDestageTracks(destT);
        aggIogStats.setReadHitTracks(rHitT);
        aggIogStats.setPrestageHitTracks(prstHT);
        aggIogStats.setDirtyWriteHitTracks(dWHT);

        // Unlike populateAggMdg, which stores host time unconditionally, this path keeps a NULL
        // host time from being stored.
        long hTime = rsResults.getLong("VDSK_HOST_TIME");

        // wasNull reports on the read just before it, so nothing may be read between this getLong
        // and the check. Host time is set only when the column is not NULL; otherwise the stats
        // object keeps its own default rather than getting the value getLong returned.
        if (!rsResults.wasNull())
        {
            aggIogStats.setHostAttribTime(hTime);
        }

        long nprfio = rsResults.getLong("VDSK_M_NPRF_IO");
        // Same rule as the host time: this check must directly follow the NPRF_IO read, and a NULL
        // column leaves the non-preferred-node IO unset.
        if (!rsResults.wasNull())
        {
            aggIogStats.setNonPrefNodeIo(nprfio);
        }
        long nprfkb = rsResults.getLong("VDSK_M_NPRF_KB");
        // Checked right after the NPRF_KB read, for the same reason as the two reads above.
        if (!rsResults.wasNull())
        {
            aggIogStats.setNonPrefNodeKb(nprfkb);
        }

        // Same NULL handling as populateAggMdg: a peak is set only when the column is present, and
        // each non-null value must come back as a Long or the cast throws.
        Object pRETime =
                (rsResults.getObject("MDSK_PEAK_READ_E_TIME"));

        if (pRETime != null)
        {
            aggIogStats.setPeakReadETime(
                    (Long) pRETime);
        }

        Object pWETime =
                (rsResults.getObject("MDSK_PEAK_WRITE_E_TIME"));

        if (pWETime != null)
        {
            aggIogStats.setPeakWriteETime(
                    ((Long) pWETime));
        }

        Object pRQTime =
                (rsResults.getObject("MDSK_PEAK_READ_Q_TIME"));

        if (pRQTime != null)
        {
            aggIogStats.setPeakReadQTime(
                    (Long) pRQTime);
        }

        Object pWQTime =
                (rsResults.getObject("MDSK_PEAK_WRITE_Q_TIME"));

        if (pWQTime != null)
        {
            aggIogStats.setPeakWriteQTime(
                    ((Long) pWQTime));
        }

        // Port error counters are optional per row. A NULL column leaves the counter unset instead
        // of recording zero, and each non-null value must come back as a Long.
        Object pLF =
                (rsResults.getObject("LINK_FAILURES"));

        if (pLF != null)
        {
            aggIogStats.setLinkFail(
                    (Long) pLF);
        }

        Object pLSY =
                (rsResults.getObject("LOSS_OF_SYNC_COUNT"));

        if (pLSY != null)
        {
            aggIogStats.setLossSync(
                    (Long) pLSY);
        }

        Object pLSI =
                (rsResults.getObject("LOSS_OF_SIGNAL_COUNT"));

        if (pLSI != null)
        {
            aggIogStats.setLossSignal(
                    (Long) pLSI);
        }

        Object pCRC =
                (rsResults.getObject("CRC_ERRORS"));

        if (pCRC != null)
        {
            aggIogStats.setCrcError(
                    (Long) pCRC);
        }

        Object pPSP =
                (rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT"));

        if (pPSP != null)
        {
            aggIogStats.setPrimSeqProtErr(
                    (Long) pPSP);
        }

        Object pITW =
                (rsResults.getObject("INVALID_TRANSMISSION_WORDS"));

        if (pITW != null)
        {
            aggIogStats.setInvTransWord(
                    (Long) pITW);
        }

        Object pZBC =
                (rsResults.getObject("ZERO_BB_CREDIT_TIME"));

        if (pZBC != null)
        {
            aggIogStats.setZeroBufferCred(
                    (Long) pZBC);
        }


        return aggIogStats;
    }


}
