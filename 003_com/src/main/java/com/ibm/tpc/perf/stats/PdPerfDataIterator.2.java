package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Turns database result rows into per-component performance sample objects. Each populate method
 * reads only the current row and does not move the cursor.
 */
public class PdPerfDataIterator implements Iterator
{

    /**
     * Builds one volume sample from the current row. Device type 1 yields PdSmpEssVolStats and any
     * other type yields PdSmpVolStats. Both branches set the same common fields, so a change to
     * one branch must be repeated in the other.
     */
    private Object populateSmpVol(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
                                  ComponentId compId, boolean inComplete) throws SQLException
    {
        short devType = compId.getDeviceId().getDeviceType();
        // Each column is cast straight to Integer. If the driver returns another numeric type,
        // such as Long or BigDecimal, the cast throws ClassCastException.
        Integer rIos = (Integer)rsResults.getObject("READ_NRM_IO");
        Integer wIos = (Integer)rsResults.getObject("WRITE_NRM_IO");
        Integer rSIos = (Integer)rsResults.getObject("READ_SEQ_IO");
        Integer wSIos = (Integer)rsResults.getObject("WRITE_SEQ_IO");
        Integer rHits = (Integer)rsResults.getObject("READ_NRM_HITS");
        Integer wHits = (Integer)rsResults.getObject("WRITE_NRM_HITS");
        Integer rSHits = (Integer)rsResults.getObject("READ_SEQ_HITS");
        Integer wSHits = (Integer)rsResults.getObject("WRITE_SEQ_HITS");
        Integer d2cn = (Integer)rsResults.getObject("D2C_NRM_TRKS");
        Integer d2cs = (Integer)rsResults.getObject("D2C_SEQ_TRKS");
        Integer c2d = (Integer)rsResults.getObject("C2D_TRKS");
        Integer nvs = (Integer)rsResults.getObject("NVS_ALLOCS");
        Integer dfwn = (Integer)rsResults.getObject("DFW_NRM_IO");
        Integer dfws = (Integer)rsResults.getObject("DFW_SEQ_IO");
        Integer dfwd = (Integer)rsResults.getObject("DFW_DELAY_IO");
        Integer cache = (Integer)rsResults.getObject("CACHE_DELAY_IO");
        Integer rmrIos = (Integer)rsResults.getObject("RMR_IO");
        Integer rmrHit = (Integer)rsResults.getObject("RMR_HITS");
        Integer quick = (Integer)rsResults.getObject("QUICK_WRITE_PROM");
        Integer cfwRIos = (Integer)rsResults.getObject("CFW_READ_IO");
        Integer cfwWIos = (Integer)rsResults.getObject("CFW_WRITE_IO");
        Integer xrcR = (Integer)rsResults.getObject("XRC_READ_TRKS");
        Integer xrcC = (Integer)rsResults.getObject("XRC_CONTAM_WRITES");
        Integer xrcX = (Integer)rsResults.getObject("XRC_XFR_TRKS");
        Integer irgIo = (Integer)rsResults.getObject("IRREG_TRK_IO");
        Integer irgHits = (Integer)rsResults.getObject("IRREG_TRK_HITS");
        // These four columns are kept as Object because they may be NULL. They are cast to Integer
        // only after the null check.
        Object rKbs = rsResults.getObject("READ_KB");
        Object wKbs = rsResults.getObject("WRITE_KB");
        Object rTime = rsResults.getObject("READ_TIME");
        Object wTime = rsResults.getObject("WRITE_TIME");

        // Device type 1 volumes are reported as ESS volume stats
        if (devType == 1)
        {
            PdSmpEssVolStats sVolStats = new PdSmpEssVolStats();
            sVolStats.setTime(ptsDev, iSrvZone);
            sVolStats.setIntervalLen(interval);
            sVolStats.setCompId(compId);
            sVolStats.setIncomplete(inComplete);

            // The counters read before the branch are unboxed here without a null check. A NULL in
            // any of them throws NullPointerException, so the query must return them non-null for
            // every volume row.
            sVolStats.setReadIos(rIos.longValue());
            sVolStats.setWriteIos(wIos.longValue());

            sVolStats.setSeqReadIos(rSIos.longValue());
            sVolStats.setSeqWriteIos(wSIos.longValue());

            sVolStats.setReadHits(rHits.longValue());
            sVolStats.setWriteHits(wHits.longValue());

            sVolStats.setSeqReadHits(rSHits.longValue());
            sVolStats.setSeqWriteHits(wSHits.longValue());

            // Each KB count is widened to long before it is multiplied by 128, so a value near
            // Integer.MAX_VALUE cannot overflow int. For example, 10 stored becomes 1280 passed to
            // setReadKb. A null column leaves the field unset rather than writing 0.
            if (rKbs != null) sVolStats.setReadKb(((Integer)rKbs).longValue()*128L);
            if (wKbs != null) sVolStats.setWriteKb(((Integer)wKbs).longValue()*128L);
            // Time counts are scaled by 16 after widening to long. For example, 5 stored becomes
            // 80.
            if (rTime != null) sVolStats.setReadTime(((Integer)rTime).longValue()*16L);
            if (wTime != null) sVolStats.setWriteTime(((Integer)wTime).longValue()*16L);

            sVolStats.setRanD2C(d2cn.longValue());
            sVolStats.setSeqD2C(d2cs.longValue());
            sVolStats.setC2D(c2d.longValue());
            sVolStats.setNvsAllocs(nvs.longValue());
            sVolStats.setRanDfwIos(dfwn.longValue());
            sVolStats.setSeqDfwIos(dfws.longValue());
            sVolStats.setDelNvsIos(dfwd.longValue());
            sVolStats.setDelCscIos(cache.longValue());
            sVolStats.setRecModReads(rmrIos.longValue());
            // Unlike the other setters, this one receives both the hit count and the read count.
            sVolStats.setRecModHits(rmrHit.longValue(), rmrIos.longValue());
            sVolStats.setQuickProm(quick.longValue());
            sVolStats.setCfwReadIos(cfwRIos.longValue());
            sVolStats.setCfwWriteIos(cfwWIos.longValue());
            sVolStats.setXrcReadIos(xrcR.longValue());
            sVolStats.setXrcWriteIos(xrcC.longValue());
            sVolStats.setPprcIos(xrcX.longValue());
            sVolStats.setItaIos(irgIo.longValue());
            sVolStats.setItaHits(irgHits.longValue());
            // getShort returns 0 for SQL NULL, so wasNull must be checked right after that read
            // and before any other column is read. The stored value is divided by 100.0, so 4250
            // becomes 42.5. A NULL leaves utilization unset instead of reporting 0.0.
            short volUtil = rsResults.getShort("M_VOL_UTIL");
            if (!rsResults.wasNull())
                sVolStats.setVolUtil(volUtil/100.0);

            return sVolStats;
        }
        else
        {
            // Every device type other than 1 lands here, and also reads the extra cache, rank,
            // ICL, BC and HPF columns below.
            PdSmpVolStats sDSVolStats = new PdSmpVolStats();
            sDSVolStats.setTime(ptsDev, iSrvZone);
            sDSVolStats.setIntervalLen(interval);
            sDSVolStats.setCompId(compId);
            sDSVolStats.setIncomplete(inComplete);

            sDSVolStats.setReadIos(rIos.longValue());
            sDSVolStats.setWriteIos(wIos.longValue());

            sDSVolStats.setSeqReadIos(rSIos.longValue());
            sDSVolStats.setSeqWriteIos(wSIos.longValue());

            sDSVolStats.setReadHits(rHits.longValue());
            sDSVolStats.setWriteHits(wHits.longValue());

            sDSVolStats.setSeqReadHits(rSHits.longValue());
            sDSVolStats.setSeqWriteHits(wSHits.longValue());

            if (rKbs != null) sDSVolStats.setReadKb(((Integer)rKbs).longValue()*128L);
            if (wKbs != null) sDSVolStats.setWriteKb(((Integer)wKbs).longValue()*128L);
            if (rTime != null) sDSVolStats.setReadTime(((Integer)rTime).longValue()*16L);
            if (wTime != null) sDSVolStats.setWriteTime(((Integer)wTime).longValue()*16L);
            
            sDSVolStats.setRanD2C(d2cn.longValue());
            sDSVolStats.setSeqD2C(d2cs.longValue());
            sDSVolStats.setC2D(c2d.longValue());
            sDSVolStats.setNvsAllocs(nvs.longValue());
            sDSVolStats.setRanDfwIos(dfwn.longValue());
            sDSVolStats.setSeqDfwIos(dfws.longValue());
            sDSVolStats.setDelNvsIos(dfwd.longValue());
            sDSVolStats.setDelCscIos(cache.longValue());
            sDSVolStats.setRecModReads(rmrIos.longValue());
            sDSVolStats.setRecModHits(rmrHit.longValue(), rmrIos.longValue());
            sDSVolStats.setQuickProm(quick.longValue());
            sDSVolStats.setCfwReadIos(cfwRIos.longValue());
            sDSVolStats.setCfwWriteIos(cfwWIos.longValue());
            sDSVolStats.setXrcReadIos(xrcR.longValue());
            sDSVolStats.setXrcWriteIos(xrcC.longValue());
            sDSVolStats.setPprcIos(xrcX.longValue());
            sDSVolStats.setItaIos(irgIo.longValue());
            sDSVolStats.setItaHits(irgHits.longValue());
            
            // These columns are read only on this branch. Each one is optional: NULL leaves its
            // field unset.
            Object cfwRHit = rsResults.getObject("CFW_READ_HITS");
            Object cfwWHit = rsResults.getObject("CFW_WRITE_HITS");
            Object rRIo = rsResults.getObject("RANK_READ_IO");
            Object rWIo = rsResults.getObject("RANK_WRITE_IO");
            Object rRKb = rsResults.getObject("RANK_READ_KB");
            Object rWKb = rsResults.getObject("RANK_WRITE_KB");
            Object rRTime = rsResults.getObject("RANK_READ_TIME");
            Object rWTime = rsResults.getObject("RANK_WRITE_TIME");
            Object iclRIo = rsResults.getObject("ICL_READ_IO");
            Object bcWIo = rsResults.getObject("BC_WRITE_IO");
            Object rXfrTime = rsResults.getObject("RANK_XFR_TIME");
            Object hpfRIos = rsResults.getObject("HPF_READ_IO");
            Object hpfWIos = rsResults.getObject("HPF_WRITE_IO");
            
            if (cfwRHit != null) sDSVolStats.setCfwReadHits(((Integer)cfwRHit).longValue());
            if (cfwWHit != null) sDSVolStats.setCfwWriteHits(((Integer)cfwWHit).longValue());
            if (rRIo != null) sDSVolStats.setRkReadIos(((Integer)rRIo).longValue());
            if (rWIo != null) sDSVolStats.setRkWriteIos(((Integer)rWIo).longValue());
            // Rank KB values use the same factor of 128 as the volume KB values, and rank times
            // below use 16.
            if (rRKb != null) sDSVolStats.setRkReadKb(((Integer)rRKb).longValue()*128L);
            if (rWKb != null) sDSVolStats.setRkWriteKb(((Integer)rWKb).longValue()*128L);
            if (rRTime != null) sDSVolStats.setRkReadTime(((Integer)rRTime).longValue()*16L);
            if (rWTime != null) sDSVolStats.setRkWriteTime(((Integer)rWTime).longValue()*16L);
            if (iclRIo != null) sDSVolStats.setIclReadIos(((Integer)iclRIo).longValue());
            if (bcWIo != null) sDSVolStats.setBcWriteIos(((Integer)bcWIo).longValue());
            if (rXfrTime != null) sDSVolStats.setRkXfrTime(((Integer)rXfrTime).longValue()*16L);
            if (hpfRIos != null) sDSVolStats.setHpfReadIos(((Integer)hpfRIos).longValue());
            if (hpfWIos != null) sDSVolStats.setHpfWriteIos(((Integer)hpfWIos).longValue());
            short volUtil = rsResults.getShort("M_VOL_UTIL");
            if (!rsResults.wasNull())
                sDSVolStats.setVolUtil(volUtil/100.0);
            
            return sDSVolStats;
        }
    }

    /**
     * Builds a rank sample. Every column here is required: a NULL throws NullPointerException when
     * unboxed. KB values are scaled by 128 and times by 16, the same as for volumes.
     */
    private PdSmpRankStats populateSmpRank(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
                                  ComponentId compId, boolean incomplete) throws SQLException
    {
        Integer rIos = (Integer)rsResults.getObject("READ_IO");
        Integer wIos = (Integer)rsResults.getObject("WRITE_IO");
        Integer rKb = (Integer)rsResults.getObject("READ_KB");
        Integer wKb = (Integer)rsResults.getObject("WRITE_KB");
        Integer rTime = (Integer)rsResults.getObject("READ_TIME");
        Integer wTime = (Integer)rsResults.getObject("WRITE_TIME");

        PdSmpRankStats sRankStats = new PdSmpRankStats();
        sRankStats.setTime(ptsDev, iSrvZone);
        sRankStats.setIntervalLen(interval);
        sRankStats.setCompId(compId);
        sRankStats.setIncomplete(incomplete);

        sRankStats.setReadIos(rIos.longValue());
        sRankStats.setWriteIos(wIos.longValue());
        sRankStats.setReadKb(rKb.longValue()*128L);
        sRankStats.setWriteKb(wKb.longValue()*128L);
        sRankStats.setReadTime(rTime.longValue()*16L);
        sRankStats.setWriteTime(wTime.longValue()*16L);

        return sRankStats;
    }
    
    /**
     * Builds a port sample from the FB, CKD and PPRC send and receive counters. All of those
     * counters are required and are scaled like the volume columns: KB by 128, time by 16.
     */
    private PdSmpPortStats populateSmpPort(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
            ComponentId compId, boolean incomplete) throws SQLException
{
Integer rIos = (Integer)rsResults.getObject("FB_SEND_IO");
Integer wIos = (Integer)rsResults.getObject("FB_RECV_IO");
Integer rKb = (Integer)rsResults.getObject("FB_SEND_KB");
Integer wKb = (Integer)rsResults.getObject("FB_RECV_KB");
Integer rTime = (Integer)rsResults.getObject("FB_SEND_TIME");
Integer wTime = (Integer)rsResults.getObject("FB_RECV_TIME");
Integer crIos = (Integer)rsResults.getObject("CKD_SEND_IO");
Integer cwIos = (Integer)rsResults.getObject("CKD_RECV_IO");
Integer crKb = (Integer)rsResults.getObject("CKD_SEND_KB");
Integer cwKb = (Integer)rsResults.getObject("CKD_RECV_KB");
Integer crTime = (Integer)rsResults.getObject("CKD_SEND_TIME");
Integer cwTime = (Integer)rsResults.getObject("CKD_RECV_TIME");
Integer prIos = (Integer)rsResults.getObject("PPRC_SEND_IO");
Integer pwIos = (Integer)rsResults.getObject("PPRC_RECV_IO");
Integer prKb = (Integer)rsResults.getObject("PPRC_SEND_KB");
Integer pwKb = (Integer)rsResults.getObject("PPRC_RECV_KB");
Integer prTime = (Integer)rsResults.getObject("PPRC_SEND_TIME");
Integer pwTime = (Integer)rsResults.getObject("PPRC_RECV_TIME");
PdSmpPortStats sPortStats = new PdSmpPortStats();

sPortStats.setTime(ptsDev, iSrvZone);
sPortStats.setIntervalLen(interval);
sPortStats.setCompId(compId);
sPortStats.setIncomplete(incomplete);
sPortStats.setReadIos(rIos.longValue());
sPortStats.setWriteIos(wIos.longValue());
sPortStats.setReadKb(rKb.longValue()*128L);
sPortStats.setWriteKb(wKb.longValue()*128L);
sPortStats.setReadTime(rTime.longValue()*16L);
sPortStats.setWriteTime(wTime.longValue()*16L);
sPortStats.setCKDSendIos(crIos.longValue());
sPortStats.setCKDRecvIos(cwIos.longValue());
sPortStats.setCKDSendKb(crKb.longValue()*128L);
sPortStats.setCKDRecvKb(cwKb.longValue()*128L);
sPortStats.setCKDSendTime(crTime.longValue()*16L);
sPortStats.setCKDRecvTime(cwTime.longValue()*16L);
sPortStats.setPprcSendIos(prIos.longValue());
sPortStats.setPprcRecvIos(pwIos.longValue());
sPortStats.setPprcSendKb(prKb.longValue()*128L);
sPortStats.setPprcRecvKb(pwKb.longValue()*128L);
sPortStats.setPprcSendTime(prTime.longValue()*16L);
sPortStats.setPprcRecvTime(pwTime.longValue()*16L);

// Each utilization and bandwidth column needs its own wasNull check immediately after getShort.
// NULL leaves the value unset, and a stored 9900 becomes 99.0.
short sSUtil = rsResults.getShort("M_SEND_UTIL_PERC");
if (!rsResults.wasNull())
sPortStats.setSendUtil(sSUtil/100.0);
short sRUtil = rsResults.getShort("M_RECV_UTIL_PERC");
if (!rsResults.wasNull())
sPortStats.setRecvUtil(sRUtil/100.0);
short sSBndw = rsResults.getShort("M_SEND_BNDW_PERC");
if (!rsResults.wasNull())
sPortStats.setSendBandwidth(sSBndw/100.0);
short sRBndw = rsResults.getShort("M_RECV_BNDW_PERC");
if (!rsResults.wasNull())
sPortStats.setRecvBandwidth(sRBndw/100.0);

// Fibre channel link stats
Object errorFrames = rsResults.getObject("ERROR_FRAMES");
// The link error counters are optional. A NULL leaves the counter unset rather than 0.
if (errorFrames!=null)
sPortStats.setErrorFrames(((Integer)errorFrames).longValue());
Object linkFailures = rsResults.getObject("LINK_FAILURES");
if (linkFailures!=null)
sPortStats.setLinkFailures(((Integer)linkFailures).longValue());
Object lossOfSyncCount = rsResults.getObject("LOSS_OF_SYNC_COUNT");
if (lossOfSyncCount!=null)
sPortStats.setLossOfSyncCount(((Integer)lossOfSyncCount).longValue());
Object lossOfSignalCount = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
if (lossOfSignalCount!=null)
sPortStats.setLossOfSignalCount(((Integer)lossOfSignalCount).longValue());
Object crcErrors = rsResults.getObject("CRC_ERRORS");
if (crcErrors!=null)
sPortStats.setCrcErrors(((Integer)crcErrors).longValue());
Object primitiveSeqPrtErrCnt = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
if (primitiveSeqPrtErrCnt!=null)
sPortStats.setPrimitiveSeqPrtErrCnt(((Integer)primitiveSeqPrtErrCnt).longValue());
Object invalidTransmissionWords = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
if (invalidTransmissionWords!=null)
sPortStats.setInvalidTransmissionWords(((Integer)invalidTransmissionWords).longValue());
Object linkResetsTransmitted = rsResults.getObject("LINK_RESETS_TRANSMITTED");
if (linkResetsTransmitted!=null)
sPortStats.setLinkResetsTransmitted(((Integer)linkResetsTransmitted).longValue());
Object linkResetsReceived = rsResults.getObject("LINK_RESETS_RECEIVED");
if (linkResetsReceived!=null)
sPortStats.setLinkResetsReceived(((Integer)linkResetsReceived).longValue());
Object outOfOrderdataCount = rsResults.getObject("OUT_OF_ORDER_DATA_COUNT");
if (outOfOrderdataCount!=null)
sPortStats.setOutOfOrderDataCount(((Integer)outOfOrderdataCount).longValue());
Object outOfOrderAckCount = rsResults.getObject("OUT_OF_ORDER_ACK_COUNT");
if (outOfOrderAckCount!=null)
sPortStats.setOutOfOrderAckCount(((Integer)outOfOrderAckCount).longValue());
Object duplicateFrameCount = rsResults.getObject("DUPLICATE_FRAME_COUNT");
if (duplicateFrameCount!=null)
sPortStats.setDuplicateFrameCount(((Integer)duplicateFrameCount).longValue());
Object invalidRelativeOffsets = rsResults.getObject("INVALID_RELATIVE_OFFSETS");
if (invalidRelativeOffsets!=null)
sPortStats.setInvalidRelativeOffsets(((Integer)invalidRelativeOffsets).longValue());
Object seqTimeoutCount = rsResults.getObject("SEQ_TIMEOUT_COUNT");
if (seqTimeoutCount!=null)
sPortStats.setSeqTimeoutCount(((Integer)seqTimeoutCount).longValue());
// getInt returns 0 for SQL NULL, so a missing exchange or zero-credit value is recorded as 0.
// These values are neither checked with wasNull nor scaled.
sPortStats.setAbortCount(rsResults.getInt("ABORT_CNT"));
sPortStats.setExchangesHighCount(rsResults.getInt("EXCHG_HIGH"));
sPortStats.setBusyCount(rsResults.getInt("EXCHG_BUSY"));
sPortStats.setExchangeOverrunCount(rsResults.getInt("EXCHG_OVERRUN"));
sPortStats.setZeroSendBuffCredTime(rsResults.getInt("ZBC_SEND_TIME"));
sPortStats.setZeroRecvBuffCredTime(rsResults.getInt("ZBC_RECV_TIME"));
// This value is passed as read, with no division by 100 and no wasNull check. NULL therefore
// becomes 0.
sPortStats.setCpuUtil(rsResults.getShort("CPU_UTIL_PERC"));

return sPortStats;
}
    
    /**
     * Create and populate a PdSmpLdiskStats object from db <code>rsResults</code>.
     * 
     * @param rsResults <code>DBResultSet</code> from which the data will be read.
     * @param ptsDev The timestamp of the device.
     * @param iSrvZone The server zone of the device.
     * @param interval The interval length of the device.
     * @param compId The component Id.
     * @param incomplete True if interval is incomplete.
     * @return An initialized <code>PdSmpLdiskStats</code> object.
     * @throws SQLException
     */
    private PdSmpLdiskStats populateSmpLdisk(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
                                             ComponentId compId, boolean incomplete) throws SQLException
    {
        // The alternate id is derived from the row and the given component id, and is stored next
        // to compId.
        ComponentId ldiskId = createAlternateCompId(rsResults, compId, (short) 21);
        // getLong returns 0 for SQL NULL, so any missing ldisk counter is stored as 0 rather than
        // left unset.
        long rIos = rsResults.getLong("READ_IO");
        long wIos = rsResults.getLong("WRITE_IO");
        long rKb  = rsResults.getLong("READ_KB");
        long wKb  = rsResults.getLong("WRITE_KB");
        long rTime = rsResults.getLong("READ_E_TIME");
        long wTime = rsResults.getLong("WRITE_E_TIME");
        long rQTime = rsResults.getLong("READ_Q_TIME");
        long wQTime = rsResults.getLong("WRITE_Q_TIME");
        long pRET = rsResults.getLong("PEAK_READ_E_TIME");
        long pWET = rsResults.getLong("PEAK_WRITE_E_TIME");
        long pRQT = rsResults.getLong("PEAK_READ_Q_TIME");
        long pWQT = rsResults.getLong("PEAK_WRITE_Q_TIME");
        
        PdSmpLdiskStats sLdiskStats = new PdSmpLdiskStats();

        sLdiskStats.setTime(ptsDev, iSrvZone);
        sLdiskStats.setIntervalLen(interval);
        sLdiskStats.setCompId(compId);
        sLdiskStats.setAlternateCompId(ldiskId);
        sLdiskStats.setIncomplete(incomplete);
        
        sLdiskStats.setReadIos(rIos);
        sLdiskStats.setWriteIos(wIos);
        // Ldisk KB and time values are stored as read, without the 128 and 16 factors used for
        // volumes, ranks and ports.
        sLdiskStats.setReadKb(rKb);
        sLdiskStats.setWriteKb(wKb);
        sLdiskStats.setReadETime(rTime);
        sLdiskStats.setWriteETime(wTime);
        sLdiskStats.setReadQTime(rQTime);
        sLdiskStats.setWriteQTime(wQTime);
        sLdiskStats.setPeakReadETime(pRET);
        sLdiskStats.setPeakWriteETime(pWET);
        sLdiskStats.setPeakReadQTime(pRQT);
        sLdiskStats.setPeakWriteQTime(pWQT);

        return sLdiskStats;
    }

}
