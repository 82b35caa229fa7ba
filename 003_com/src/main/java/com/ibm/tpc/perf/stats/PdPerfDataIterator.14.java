package com.ibm.tpc.perf.stats;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Builds port, rank and volume summary statistics objects, one per row of a summary result set.
 */
public class PdPerfDataIterator implements Iterator
{
    /**
     * Reads the current row as port summary statistics. Every FB, CKD and PPRC column must be
     * non-NULL and returned as a Double, or the unboxing below throws. The error counters and
     * percentage columns may be NULL and are then left unset.
     */
    private PdSumPortStats populateSumPort(DBResultSet rsResults,
                                           PerfTimestamp ptsDev,
                                           int iSrvZone,
                                           int interval,
                                           ComponentId compId,
                                           boolean incomplete, short sumLevel) throws SQLException
    {
        // default: getObject returns null if field is NULL; for fields with
        // not null constraint (zone, time, sampleNumber) we can directly cast
        Integer sZone = (Integer)rsResults.getObject("ZONE");
        // Zone, sample time and sample number carry not-null constraints, so they are cast without
        // a null check.
        Integer sSmpTime = (Integer)rsResults.getObject("SAMPLE_TIME");
        Integer sSmpNum = (Integer)rsResults.getObject("SAMPLE_NUM");

        // FB fields:
        //
        Object frIos = rsResults.getObject("FB_SEND_IO");
        Object fwIos = rsResults.getObject("FB_RECV_IO");
        Object frKb = rsResults.getObject("FB_SEND_KB");
        Object fwKb = rsResults.getObject("FB_RECV_KB");
        Object frTime = rsResults.getObject("FB_SEND_TIME");
        Object fwTime = rsResults.getObject("FB_RECV_TIME");

        // CKD fields:
        //
        Object crIos = rsResults.getObject("CKD_SEND_IO");
        Object cwIos = rsResults.getObject("CKD_RECV_IO");
        Object crKb = rsResults.getObject("CKD_SEND_KB");
        Object cwKb = rsResults.getObject("CKD_RECV_KB");
        Object crTime = rsResults.getObject("CKD_SEND_TIME");
        Object cwTime = rsResults.getObject("CKD_RECV_TIME");

        // PPRC fields:
        //
        Object prIos = rsResults.getObject("PPRC_SEND_IO");
        Object pwIos = rsResults.getObject("PPRC_RECV_IO");
        Object prKb = rsResults.getObject("PPRC_SEND_KB");
        Object pwKb = rsResults.getObject("PPRC_RECV_KB");
        Object prTime = rsResults.getObject("PPRC_SEND_TIME");
        Object pwTime = rsResults.getObject("PPRC_RECV_TIME");

        // now create the stats object:
        //
        PdSumPortStats sPortStats = new PdSumPortStats();

        // The timestamp and interval come from the caller, not from the row, so every row built in
        // one pass shares them.
        sPortStats.setTime(ptsDev, iSrvZone);
        sPortStats.setIntervalLen(interval);
        sPortStats.setCompId(compId);
        sPortStats.setIncomplete(incomplete);

        // shortValue keeps only the low 16 bits, so a value above 32767 wraps. For example, 40000
        // becomes -25536.
        sPortStats.setZone(sZone.shortValue());
        sPortStats.setSmpTime(sSmpTime.shortValue());
        sPortStats.setNumOfSamples(sSmpNum);
        sPortStats.setSummLevel(sumLevel);

        // now set all FB fields:
        //
        sPortStats.setFBSendIos((Double)frIos);
        sPortStats.setFBRecvIos((Double)fwIos);
        // The stored KB value is multiplied by 128 before it is set. For example, a stored 3.0 is
        // set as 384.0.
        sPortStats.setFBSendKb(((Double)frKb).doubleValue()
                               * 128.0);
        sPortStats.setFBRecvKb(((Double)fwKb).doubleValue()
                               * 128.0);
        // The stored time is multiplied by 16 before it is set. For example, a stored 2.5 is set
        // as 40.0.
        sPortStats.setFBSendTime(((Double)frTime).doubleValue()
                                 * 16.0);
        sPortStats.setFBRecvTime(((Double)fwTime).doubleValue()
                                 * 16.0);

        // set all CKD fields:
        //
        sPortStats.setCKDSendIos((Double)crIos);
        sPortStats.setCKDRecvIos((Double)cwIos);
        sPortStats.setCKDSendKb(((Double)crKb).doubleValue()
                                * 128.0);
        sPortStats.setCKDRecvKb(((Double)cwKb).doubleValue()
                                * 128.0);
        sPortStats.setCKDSendTime(((Double)crTime).doubleValue()
                                  * 16.0);
        sPortStats.setCKDRecvTime(((Double)cwTime).doubleValue()
                                  * 16.0);

        // Set all PPRC fields:
        //
        sPortStats.setPprcSendIos((Double)prIos);
        sPortStats.setPprcRecvIos((Double)pwIos);
        sPortStats.setPprcSendKb(((Double)prKb).doubleValue()
                                 * 128.0);
        sPortStats.setPprcRecvKb(((Double)pwKb).doubleValue()
                                 * 128.0);
        sPortStats.setPprcSendTime(((Double)prTime).doubleValue()
                                   * 16.0);
        sPortStats.setPprcRecvTime(((Double)pwTime).doubleValue()
                                   * 16.0);

        // utilization and bandwidth stats, set only if not null:
        //
        short sSUtil = rsResults.getShort("M_SEND_UTIL_PERC");

        // getShort yields 0 for NULL, so only wasNull tells a NULL apart from a real 0%. wasNull
        // reports on the most recent read, so it must come directly after that getShort and before
        // any other column is read.
        if(!rsResults.wasNull())
        {
            // utilization is stored as Integer floating point
            // i.e. 1% is now set to 100
            // -> corrected with division by 100:
            sPortStats.setSendUtil(sSUtil / 100.0);
        }
        // Same pattern as above. For example, a stored 2550 is set as 25.5 percent.
        short sRUtil = rsResults.getShort("M_RECV_UTIL_PERC");

        if(!rsResults.wasNull())
        {
            // utilization is stored as Integer floating point
            // i.e. 1% is now set to 100
            // -> corrected with division by 100:
            sPortStats.setRecvUtil(sRUtil / 100.0);
        }

        // Bandwidth uses the same hundredths encoding. For example, a stored 10000 is set as 100.0
        // percent.
        short sSBndw = rsResults.getShort("M_SEND_BNDW_PERC");

        if(!rsResults.wasNull())
        {
            // bandwidth percentage is stored as Integer floating point
            // i.e. 1% is now set to 100
            // -> corrected with division by 100:
            sPortStats.setSendBandwidth(sSBndw / 100.0);
        }

        short sRBndw = rsResults.getShort("M_RECV_BNDW_PERC");

        if(!rsResults.wasNull())
        {
            // bandwidth percentage is stored as Integer floating point
            // i.e. 1% is now set to 100
            // -> corrected with division by 100:
            sPortStats.setRecvBandwidth(sRBndw / 100.0);
        }


        // error counters:
        //
        // all may be null:
        //
        Object errorFrames = rsResults.getObject("ERROR_FRAMES");
        // Each error counter is optional. When its column is NULL, its setter is skipped and the
        // object keeps whatever default it was built with.
        if (errorFrames != null)
        {
            sPortStats.setErrorFrames(((Double)errorFrames).doubleValue());
        }

        Object linkFailures = rsResults.getObject("LINK_FAILURES");
        if (linkFailures != null)
        {
            sPortStats.setLinkFailures(((Double)linkFailures).doubleValue());
        }

        Object lossOfSyncCount = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        if (lossOfSyncCount != null)
        {
            sPortStats.setLossOfSyncCount(((Double)lossOfSyncCount).doubleValue());
        }

        Object lossOfSignalCount = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        if (lossOfSignalCount != null)
        {
            sPortStats.setLossOfSignalCount(((Double)lossOfSignalCount).doubleValue());
        }

        Object crcErrors = rsResults.getObject("CRC_ERRORS");
        if (crcErrors != null)
        {
            sPortStats.setCrcErrors(((Double)crcErrors).doubleValue());
        }

        Object primitiveSeqPrtErrCnt = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
        if (primitiveSeqPrtErrCnt != null)
        {
            sPortStats.setPrimitiveSeqPrtErrCnt(((Double)primitiveSeqPrtErrCnt).doubleValue());
        }

        Object invalidTransmissionWords = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        if (invalidTransmissionWords != null)
        {
            sPortStats.setInvalidTransmissionWords(((Double)invalidTransmissionWords).doubleValue());
        }

        Object linkResetsTransmitted = rsResults.getObject("LINK_RESETS_TRANSMITTED");
        if (linkResetsTransmitted != null)
        {
            sPortStats.setLinkResetsTransmitted(((Double)linkResetsTransmitted).doubleValue());
        }

        Object linkResetsReceived = rsResults.getObject("LINK_RESETS_RECEIVED");
        if (linkResetsReceived != null)
        {
            sPortStats.setLinkResetsReceived(((Double)linkResetsReceived).doubleValue());
        }

        Object outOfOrderdataCount = rsResults.getObject("OUT_OF_ORDER_DATA_COUNT");
        if (outOfOrderdataCount != null)
        {
            sPortStats.setOutOfOrderDataCount(((Double)outOfOrderdataCount).doubleValue());
        }

        Object outOfOrderAckCount = rsResults.getObject("OUT_OF_ORDER_ACK_COUNT");
        if (outOfOrderAckCount != null)
        {
            sPortStats.setOutOfOrderAckCount(((Double)outOfOrderAckCount).doubleValue());
        }

        Object duplicateFrameCount = rsResults.getObject("DUPLICATE_FRAME_COUNT");
        if (duplicateFrameCount != null)
        {
            sPortStats.setDuplicateFrameCount(((Double)duplicateFrameCount).doubleValue());
        }

        Object invalidRelativeOffsets = rsResults.getObject("INVALID_RELATIVE_OFFSETS");
        if (invalidRelativeOffsets != null)
        {
            sPortStats.setInvalidRelativeOffsets(((Double)invalidRelativeOffsets).doubleValue());
        }

        Object seqTimeoutCount = rsResults.getObject("SEQ_TIMEOUT_COUNT");
        if (seqTimeoutCount != null)
        {
            sPortStats.setSeqTimeoutCount(((Double)seqTimeoutCount).doubleValue());
        }

        // exchange, buffer credit and CPU stats:
        //
        sPortStats.setAbortCount(rsResults.getDouble("ABORT_CNT"));
        // These are read with getDouble and no wasNull check, so a NULL column arrives as 0.0 and
        // cannot be told apart from a real zero.
        sPortStats.setExchangesHighCount(rsResults.getDouble("EXCHG_HIGH"));
        sPortStats.setBusyCount(rsResults.getDouble("EXCHG_BUSY"));
        sPortStats.setExchangeOverrunCount(rsResults.getDouble("EXCHG_OVERRUN"));
        sPortStats.setZeroSendBuffCredTime(rsResults.getDouble("ZBC_SEND_TIME"));
        sPortStats.setZeroRecvBuffCredTime(rsResults.getDouble("ZBC_RECV_TIME"));
        // CPU utilization is passed as read. It is neither divided by 100 nor checked with
        // wasNull, unlike the other percentage columns.
        sPortStats.setCpuUtil(rsResults.getShort("CPU_UTIL_PERC"));

        return sPortStats;
    }

    /**
     * Reads the current row as rank summary statistics. READ_IO through WRITE_TIME must be
     * non-NULL Doubles, because the KB and time values are unboxed for scaling.
     */
    private PdSumRankStats populateSumRank(DBResultSet rsResults,
                                           PerfTimestamp ptsDev,
                                           int iSrvZone,
                                           int interval,
                                           ComponentId compId,
                                           boolean incomplete, short summLevel) throws SQLException
    {
        // default: getObject returns null if field is NULL; for fields with
        // not null constraint (zone, time, sampleNumber) we can directly cast
        Integer sZone = (Integer)rsResults.getObject("ZONE");
        Integer sSmpTime = (Integer)rsResults.getObject("SAMPLE_TIME");
        Integer sSmpNum = (Integer)rsResults.getObject("SAMPLE_NUM");

        Double rIos = (Double) rsResults.getObject("READ_IO");
        Double wIos = (Double) rsResults.getObject("WRITE_IO");
        Double rKb = (Double) rsResults.getObject("READ_KB");
        Double wKb = (Double) rsResults.getObject("WRITE_KB");
        Double rTime = (Double) rsResults.getObject("READ_TIME");
        Double wTime = (Double) rsResults.getObject("WRITE_TIME");

        // now create the stats object:
        //
        PdSumRankStats sRankStats = new PdSumRankStats();

        sRankStats.setTime(ptsDev, iSrvZone);
        sRankStats.setIntervalLen(interval);
        sRankStats.setCompId(compId);
        sRankStats.setIncomplete(incomplete);
        sRankStats.setSummLevel(summLevel);

        sRankStats.setZone(sZone.shortValue());
        sRankStats.setSmpTime(sSmpTime.shortValue());
        sRankStats.setNumOfSamples(sSmpNum);

        sRankStats.setReadIos(rIos);
        sRankStats.setWriteIos(wIos);
        // Same scaling as for ports: KB is multiplied by 128 and time by 16. For example, a stored
        // 0.5 KB is set as 64.0.
        sRankStats.setReadKb(rKb.doubleValue() * 128.0);
        sRankStats.setWriteKb(wKb.doubleValue() * 128.0);
        sRankStats.setReadTime(rTime.doubleValue()
                                    * 16.0);
        sRankStats.setWriteTime(wTime.doubleValue()
                                    * 16.0);

        return sRankStats;
    }

    /**
     * Reads the current row as volume summary statistics. Counters fetched as Double are passed on
     * as they are, NULL included. KB, time, XRC and HPF columns are set only when present.
     */
    private PdSumVolStats populateSumVol(DBResultSet rsResults,
                                         PerfTimestamp ptsDev,
                                         int iSrvZone,
                                         int interval,
                                         ComponentId compId,
                                         boolean incomplete, short summLevel) throws SQLException
    {
        // default: getObject returns null if field is NULL; for fields with
        // not null constraint (zone, time, sampleNumber) we can directly cast
        Integer strZone = (Integer)rsResults.getObject("ZONE");
        Integer sSmpTime = (Integer)rsResults.getObject("SAMPLE_TIME");
        Integer sSmpNum = (Integer)rsResults.getObject("SAMPLE_NUM");

        // A NULL column yields a null Double here, and it goes to the setter unchanged, without
        // unboxing.
        Double rIos = (Double) rsResults.getObject("READ_NRM_IO");
        Double wIos = (Double) rsResults.getObject("WRITE_NRM_IO");
        Double rSIos = (Double) rsResults.getObject("READ_SEQ_IO");
        Double wSIos = (Double) rsResults.getObject("WRITE_SEQ_IO");
        Double rHits = (Double) rsResults.getObject("READ_NRM_HITS");
        Double wHits = (Double) rsResults.getObject("WRITE_NRM_HITS");
        Double rSHits = (Double) rsResults.getObject("READ_SEQ_HITS");
        Double wSHits = (Double) rsResults.getObject("WRITE_SEQ_HITS");
        Double d2cn = (Double) rsResults.getObject("D2C_NRM_TRKS");
        Double d2cs = (Double) rsResults.getObject("D2C_SEQ_TRKS");
        Double c2d = (Double) rsResults.getObject("C2D_TRKS");
        Double dfwn = (Double) rsResults.getObject("DFW_NRM_IO");
        Double dfws = (Double) rsResults.getObject("DFW_SEQ_IO");
        Double dfwd = (Double) rsResults.getObject("DFW_DELAY_IO");
        Double rmrIos = (Double) rsResults.getObject("RMR_IO");
        Double rmrHit = (Double) rsResults.getObject("RMR_HITS");
        Double quick = (Double) rsResults.getObject("QUICK_WRITE_PROM");

        // These columns are kept as Object so a NULL can be skipped. Each one is cast to Double
        // only after its null check.
        Object rKbs = rsResults.getObject("READ_KB");
        Object wKbs = rsResults.getObject("WRITE_KB");
        Object rTime = rsResults.getObject("READ_TIME");
        Object wTime = rsResults.getObject("WRITE_TIME");
        Object pprcIos = rsResults.getObject("XRC_XFR_TRKS");
        Object hpfRIos = rsResults.getObject("HPF_READ_IO");
        Object hpfWIos = rsResults.getObject("HPF_WRITE_IO");

        // now create the stats object:
        //
        PdSumVolStats sVolStats = new PdSumVolStats();

        sVolStats.setTime(ptsDev, iSrvZone);
        sVolStats.setIntervalLen(interval);
        sVolStats.setCompId(compId);
        sVolStats.setIncomplete(incomplete);
        sVolStats.setSummLevel(summLevel);

        sVolStats.setZone(strZone.shortValue());
        sVolStats.setSmpTime(sSmpTime.shortValue());
        sVolStats.setNumOfSamples(sSmpNum);

        sVolStats.setFReadNIos(rIos);
        sVolStats.setFWriteNIos(wIos);
        sVolStats.setFReadSIos(rSIos);
        sVolStats.setFWriteSIos(wSIos);
        sVolStats.setFReadNHits(rHits);
        sVolStats.setFWriteNHits(wHits);
        sVolStats.setFReadSHits(rSHits);
        sVolStats.setFWriteSHits(wSHits);
        sVolStats.setFD2CN(d2cn);
        sVolStats.setFD2CS(d2cs);
        sVolStats.setFC2D(c2d);
        sVolStats.setFDfwNIos(dfwn);
        sVolStats.setFDfwSIos(dfws);
        sVolStats.setFDelayIos(dfwd);
        sVolStats.setFRmr(rmrIos);
        sVolStats.setFRmrHits(rmrHit);
        sVolStats.setFQwp(quick);

        // The KB and time scaling matches ports and ranks. For example, a stored 1.0 read KB is
        // set as 128.0 and a stored 1.0 read time as 16.0.
        if(rKbs != null)
        {
            sVolStats.setFReadKb(((Double)rKbs).doubleValue()
                                 * 128.0);
        }

        if(wKbs != null)
        {
            sVolStats.setFWriteKb(((Double)wKbs).doubleValue()
                                  * 128.0);
        }

        if(rTime != null)
        {
            sVolStats.setFReadTime(((Double)rTime).doubleValue()
                                   * 16.0);
        }

        if(wTime != null)
        {
            sVolStats.setFWriteTime(((Double)wTime).doubleValue()
                                    * 16.0);
        }

        // XRC_XFR_TRKS feeds setPprcIos unscaled.
        if(pprcIos != null)
        {
            sVolStats.setPprcIos(((Double)pprcIos).doubleValue());
        }

        if(hpfRIos != null)
        {
            sVolStats.setHpfReadIos(((Double)hpfRIos).doubleValue());
        }

        if(hpfWIos != null)
        {
            sVolStats.setHpfWriteIos(((Double)hpfWIos).doubleValue());
        }

        // volume utilization, set only if not null:
        //
        short volUtil = rsResults.getShort("M_VOL_UTIL");

        // As with port utilization, wasNull must follow the getShort directly. For example, a
        // stored 7500 is set as 75.0, and a NULL leaves volume utilization unset.
        if(!rsResults.wasNull())
        {
            // utilization is stored as Integer floating point
            // i.e. 1% is now set to 100
            // -> corrected with division by 100:
            sVolStats.setVolUtil(volUtil / 100.0);
        }

        return sVolStats;
    }

}
