package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Holds the row mappers that turn the current result set row into per-component performance stats
 * objects.
 */
public class PdPerfDataIterator implements Iterator {

    /**
     * Builds one switch port stats object from the current row of rsResults; it does not move the
     * cursor, so the caller positions the row. The time, zone, interval, component and incomplete
     * flag are copied in as given.
     */
    private PdSmpFcPortStats populateSmpFcPort(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete) throws SQLException {
        PdSmpFcPortStats sFPortStats = new PdSmpFcPortStats();
        sFPortStats.setTime(ptsDev, iSrvZone);
        sFPortStats.setCompId(compId);
        sFPortStats.setIntervalLen(interval);
        sFPortStats.setIncomplete(incomplete);
        // The packet and KB counters are read with getLong and have no null check.
        sFPortStats.setSendPkts(rsResults.getLong("SEND_PKTS"));
        sFPortStats.setRecvPkts(rsResults.getLong("RECV_PKTS"));
        sFPortStats.setSendKb(rsResults.getLong("SEND_KB"));
        sFPortStats.setRecvKb(rsResults.getLong("RECV_KB"));

        //check if peak values retrieved was null (sentinel value when column is null) or not
        //if not then set Peak Tx Rates and Rx Rates
        long sRate = rsResults.getLong("PEAK_TX_RATE");
        // wasNull reports only on the column read just before it, so each check must directly
        // follow its own getter; putting another read in between would test the wrong column.
        if(!rsResults.wasNull()){
            sFPortStats.setPeakTxRate(sRate);
        }
        long rRate = rsResults.getLong("PEAK_RX_RATE");
        if(!rsResults.wasNull()){
            sFPortStats.setPeakRxRate(rRate);
        }

        //check if Bandwidth values retrieved was null (sentinel value when column is null) or not
        //if not then set Send Bandwidth and Recv Bandwidth
        //if present, values are read as short and divided by 100
        short sPerc = rsResults.getShort("M_SEND_BNDW_PERC");
        if(!rsResults.wasNull()){
            // The column holds hundredths of a percent, e.g. 4567 is stored as 45.67.
            sFPortStats.setSendBandwidth(sPerc/100.0);
        }
        short rPerc = rsResults.getShort("M_RECV_BNDW_PERC");
        if(!rsResults.wasNull()){
            sFPortStats.setRecvBandwidth(rPerc/100.0);
        }
        sFPortStats.setOpStatus(rsResults.getInt("OPERATIONAL_STATUS"));
        sFPortStats.setLinkFail(rsResults.getLong("LINK_FAILURES"));
        sFPortStats.setCrcErr(rsResults.getLong("CRC_ERRORS"));
        sFPortStats.setPSeqErrCnt(rsResults.getLong("PRIMITIVE_SEQ_PRT_ERR_CNT"));
        sFPortStats.setBadEOFCRC(rsResults.getLong("CRC_BAD_EOF"));
        // Same scale as the bandwidth, e.g. 9850 becomes 98.5, but read without a wasNull check.
        sFPortStats.setLinkQuality(rsResults.getShort("M_LINK_QUALITY")/100.0);
        // All these counters are read as objects first so a SQL NULL shows up as null; each is
        // then set only when present and must come back as Long for the casts below.
        Object lipCnt = rsResults.getObject("LIP_COUNT");
        Object nosCnt = rsResults.getObject("NOS_COUNT");
        Object eFrm = rsResults.getObject("ERROR_FRAMES");
        Object dFrm = rsResults.getObject("DUMPED_FRAMES");
        Object lsSCnt = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        Object lsSigCnt = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        Object itWrd = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        Object f2Short = rsResults.getObject("FRAMES_TOO_SHORT");
        Object f2Long = rsResults.getObject("FRAMES_TOO_LONG");
        Object addErr = rsResults.getObject("ADDRESS_ERRORS");
        Object bcNtPrvd = rsResults.getObject("BUFFER_CREDIT_NOT_PRVD");
        Object bcntRecv = rsResults.getObject("BUFFER_CREDIT_NOT_RCVD");
        Object dErr = rsResults.getObject("DELIMITER_ERRORS");
        Object edErr = rsResults.getObject("ENCODING_DISPARITY_ERRORS");
        Object lrt = rsResults.getObject("LINK_RESETS_TRANSMITTED");
        Object lrr = rsResults.getObject("LINK_RESETS_RECEIVED");
        Object cfd = rsResults.getObject("CLASS_FRAMES_DISCARDED");
        Object ioset = rsResults.getObject("INVALID_ORDERED_SETS");
        Object fbsy = rsResults.getObject("FBSY_FRAMES");
        Object pbsy = rsResults.getObject("PBSY_FRAMES");
        Object frjt = rsResults.getObject("FRJT_FRAMES");
        Object prjt = rsResults.getObject("PRJT_FRAMES");

        Object bbCrdZ = rsResults.getObject("BB_CREDIT_ZERO");
        Object c3STime = rsResults.getObject("CLASS_SEND_FRAMES_TO");
        Object c3RTime = rsResults.getObject("CLASS_RECV_FRAMES_TO");
        Object RdyPri = rsResults.getObject("RDY_PRIORITY");
        Object Flaps = rsResults.getObject("STATE_CHANGES");

        //check null indicator
        if(lipCnt != null)
            sFPortStats.setLipCnt((Long) lipCnt);
        // A null counter leaves the field at its default in PdSmpFcPortStats rather than setting
        // 0.
        if(nosCnt!= null)
            sFPortStats.setNosCnt((Long) nosCnt);
        if(eFrm!=null)
            sFPortStats.setErrFrame((Long) eFrm);
        if(dFrm!=null)
            sFPortStats.setDumpFrame((Long) dFrm);
        if(lsSCnt!=null)
            sFPortStats.setLossSyncCnt((Long) lsSCnt);
        if(lsSigCnt !=null)
            sFPortStats.setLossSigCnt((Long) lsSigCnt);
        if(itWrd!=null)
            sFPortStats.setInvalidTransWrd((Long) itWrd);
        if(f2Short!=null)
            sFPortStats.setFrm2Short((Long) f2Short);
        if(f2Long!=null)
            sFPortStats.setFrm2Long((Long) f2Long);
        if(addErr!=null)
            sFPortStats.setAddrErr((Long) addErr);
        if(bcNtPrvd!=null)
            sFPortStats.setBufCrdtNtPrvd((Long) bcNtPrvd);
        if(bcntRecv!=null)
            sFPortStats.setBufCrdtNtRcvd((Long) bcntRecv);
        if(dErr!=null)
            sFPortStats.setDelErr((Long) dErr);
        if(edErr!=null)
            sFPortStats.setEncodeErr((Long) edErr);
        if(lrt!=null)
            sFPortStats.setLkRstPrvd((Long) lrt);
        if(lrr!=null)
            sFPortStats.setLkRstRcvd((Long) lrr);
        if(cfd!=null)
            sFPortStats.setClsFrmRmvd((Long) cfd);
        if(ioset!=null)
            sFPortStats.setInvdOrdSet((Long) ioset);
        if(fbsy!=null)
            sFPortStats.setFbsyFrm((Long) fbsy);
        if(pbsy!=null)
            sFPortStats.setPbsyFrm((Long) pbsy);
        if(frjt!=null)
            sFPortStats.setFrjtFrm((Long)frjt);
        if(prjt!=null)
            sFPortStats.setPrjtFrm((Long)prjt);
        if(bbCrdZ!=null)
            sFPortStats.setBBCreditZero((Long)bbCrdZ);
        if(c3STime!=null)
            sFPortStats.setClsSendTimeouts((Long)c3STime);
        if(c3RTime!=null)
            sFPortStats.setClsRecvTimeouts((Long)c3RTime);
        if(RdyPri!=null)
            sFPortStats.setRdyPriorityOverrides((Long)RdyPri);
        if(Flaps!=null)
            sFPortStats.setStateChanges((Long)Flaps);

        return sFPortStats;
    }

    /**
     * Builds one aggregate system stats object from the current row. Mandatory columns are unboxed
     * directly; optional ones are set only when non-null. KB and time values are scaled on the way
     * in.
     */
    private PdAggSystemStats populateAggSys(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete) throws SQLException {
        PdAggSystemStats aggSysStats = new PdAggSystemStats();
        aggSysStats.setTime(ptsDev, iSrvZone);
        aggSysStats.setIntervalLen(interval);
        aggSysStats.setCompId(compId);
        aggSysStats.setIncomplete(incomplete);
        // NUM_PORTS through M_UTIL_PERC are unboxed without a null check, so these columns must be
        // non-null; a null throws NullPointerException, and a non-Integer or non-Long type throws
        // ClassCastException.
        Integer sNumPort = (Integer)rsResults.getObject("NUM_PORTS");
        // shortValue keeps only the low 16 bits, so counts above 32767 wrap, e.g. 70000 becomes
        // 4464.
        aggSysStats.setPorts(sNumPort.shortValue());
        Integer sNumArray = (Integer) rsResults.getObject("NUM_ARRAYS");
        aggSysStats.setArrays(sNumArray.shortValue());
        Integer iNumVol = (Integer) rsResults.getObject("NUM_VOLS");
        aggSysStats.setVols(iNumVol);
        Long bRIo = (Long) rsResults.getObject("BACK_READ_IO");
        aggSysStats.setBReadIos(bRIo);
        Long bWIo = (Long) rsResults.getObject("BACK_WRITE_IO");
        aggSysStats.setBWriteIos(bWIo);
        Long bRKb = (Long) rsResults.getObject("BACK_READ_KB");
        // Back-end KB columns are scaled by 128 before storing, e.g. 10 is stored as 1280.
        aggSysStats.setBReadKb(bRKb*128);
        Long bWKb = (Long) rsResults.getObject("BACK_WRITE_KB");
        aggSysStats.setBWriteKb(bWKb*128);
        Long bRTime = (Long) rsResults.getObject("BACK_READ_TIME");
        // Time columns are scaled by 16 before storing, e.g. 25 is stored as 400.
        aggSysStats.setBReadTime(bRTime * 16);
        Long bWTime = (Long) rsResults.getObject("BACK_WRITE_TIME");
        aggSysStats.setBWriteTime(bWTime * 16);
        Long fRIo = (Long) rsResults.getObject("FRNT_READ_NRM_IO");
        aggSysStats.setFReadNIos(fRIo);
        Long fWIo = (Long) rsResults.getObject("FRNT_WRITE_NRM_IO");
        aggSysStats.setFWriteNIos(fWIo);
        Long fSRIo = (Long) rsResults.getObject("FRNT_READ_SEQ_IO");
        aggSysStats.setFReadSIos(fSRIo);
        Long fSWIo = (Long) rsResults.getObject("FRNT_WRITE_SEQ_IO");
        aggSysStats.setFWriteSIos(fSWIo);
        Long fRHit = (Long) rsResults.getObject("FRNT_READ_NRM_HITS");
        aggSysStats.setFReadNHits(fRHit);
        Long fWHit = (Long) rsResults.getObject("FRNT_WRITE_NRM_HITS");
        aggSysStats.setFWriteNHits(fWHit);
        Long fSRHit = (Long) rsResults.getObject("FRNT_READ_SEQ_HITS");
        aggSysStats.setFReadSHits(fSRHit);
        Long fSWHit = (Long) rsResults.getObject("FRNT_WRITE_SEQ_HITS");
        aggSysStats.setFWriteSHits(fSWHit);
        Long d2cn = (Long) rsResults.getObject("FRNT_D2C_NRM");
        aggSysStats.setFD2CN(d2cn);
        Long d2cs = (Long) rsResults.getObject("FRNT_D2C_SEQ");
        aggSysStats.setFD2CS(d2cs);
        Long c2d = (Long) rsResults.getObject("FRNT_C2D");
        aggSysStats.setFC2D(c2d);
        Long dfwNIo = (Long) rsResults.getObject("FRNT_DFW_NRM_IO");
        aggSysStats.setFDfwNIos(dfwNIo);
        Long dfwSIo = (Long) rsResults.getObject("FRNT_DFW_SEQ_IO");
        aggSysStats.setFDfwSIos(dfwSIo);
        Long delayIo = (Long) rsResults.getObject("FRNT_DELAY_IO");
        aggSysStats.setFDelayIos(delayIo);
        Long rmr = (Long) rsResults.getObject("FRNT_RMR");
        aggSysStats.setFRmr(rmr);
        Long rmrHit = (Long) rsResults.getObject("FRNT_RMR_HITS");
        aggSysStats.setFRmrHits(rmrHit);
        Long qwp = (Long) rsResults.getObject("FRNT_QWP");
        aggSysStats.setFQwp(qwp);
        Integer mAvgHTime = (Integer)rsResults.getObject("M_AVG_HOLD_TIME");
        aggSysStats.setMAvgHoldTime(mAvgHTime.shortValue());
        Integer mUtilTime = (Integer)rsResults.getObject("M_UTIL_PERC");
        // The stored value is a hundredth of the column, e.g. 4250 becomes 42.5; it is truncated
        // to short first like the counts above.
        aggSysStats.setMUPerc(((1.0 * mUtilTime.shortValue())/100.0));

        // The port, PPRC and front-end KB/time columns may be null; then the setter is skipped and
        // the field keeps the default set by PdAggSystemStats.
        Object pRIo = rsResults.getObject("PORT_SEND_IO");
        if(pRIo != null)
            aggSysStats.setPReadIos((Long)pRIo);

        Object pWIo = rsResults.getObject("PORT_RECV_IO");
        if(pWIo != null)
            aggSysStats.setPWriteIos((Long)pWIo);

        Object pRKb = rsResults.getObject("PORT_SEND_KB");
        // The cast binds tighter than the multiplication, so this is ((Long) pRKb) * 128, using
        // the same 128 scale as the back-end KB values.
        if(pRKb != null)
            aggSysStats.setPReadKb((Long)pRKb*128);

        Object pWKb = rsResults.getObject("PORT_RECV_KB");
        if(pWKb != null)
            aggSysStats.setPWriteKb((Long)pWKb*128);

        Object pRTime = rsResults.getObject("PORT_SEND_TIME");
        // Same scale of 16 as the back-end times, applied only when the column is present.
        if(pRTime != null)
            aggSysStats.setPReadTime((Long)pRTime * 16);

        Object pWTime = rsResults.getObject("PORT_RECV_TIME");
        if(pWTime != null)
            aggSysStats.setPWriteTime((Long)pWTime * 16);

        Object pprcSIo = rsResults.getObject("PPRC_SEND_IO");
        if(pprcSIo != null)
            aggSysStats.setPprcSendIos((Long)pprcSIo);

        Object pprcRIo = rsResults.getObject("PPRC_RECV_IO");
        if(pprcRIo != null)
            aggSysStats.setPprcRecvIos((Long)pprcRIo);

        Object pprcSKb = rsResults.getObject("PPRC_SEND_KB");
        if(pprcSKb != null)
            aggSysStats.setPprcSendKb((Long)pprcSKb *128);

        Object pprcRKb = rsResults.getObject("PPRC_RECV_KB");
        if(pprcRKb != null)
            aggSysStats.setPprcRecvKb((Long)pprcRKb * 128);

        Object pprcSTime = rsResults.getObject("PPRC_SEND_TIME");
        if(pprcSTime != null)
            aggSysStats.setPprcSendTime((Long)pprcSTime * 16);

        Object pprcRTime = rsResults.getObject("PPRC_RECV_TIME");
        if(pprcRTime != null)
            aggSysStats.setPprcRecvTime((Long)pprcRTime * 16);

        Object fRKb = rsResults.getObject("FRNT_READ_KB");
        if(fRKb != null)
            aggSysStats.setFReadKb((Long)fRKb * 128);

        Object fWKb = rsResults.getObject("FRNT_WRITE_KB");
        if(fWKb != null)
            aggSysStats.setFWriteKb((Long)fWKb * 128);

        Object fRTime = rsResults.getObject("FRNT_READ_TIME");
        if(fRTime != null)
            aggSysStats.setFReadTime((Long)fRTime * 16);

        Object fWTime = rsResults.getObject("FRNT_WRITE_TIME");
        if(fWTime != null)
            aggSysStats.setFWriteTime((Long)fWTime * 16);

        Object pprcIos = rsResults.getObject("FRNT_XRC_XFR_TRKS");
        if ( pprcIos != null )
        aggSysStats.setPprcIos((Long)pprcIos);

        Object hpfRIos = rsResults.getObject("FRNT_HPF_READ_IO");
        if ( hpfRIos != null )
        aggSysStats.setHpfReadIos((Long)hpfRIos);

        Object hpfWIos = rsResults.getObject("FRNT_HPF_WRITE_IO");
        if ( hpfWIos != null )
        aggSysStats.setHpfWriteIos((Long)hpfWIos);

        Object errorFrames = rsResults.getObject("ERROR_FRAMES");
        // In this result set the link error counters are Integer, not Long as in the switch port
        // query, and are widened to long; a Long cast here would throw ClassCastException.
        if (errorFrames != null)
        aggSysStats.setErrorFrames(((Integer)errorFrames).longValue());

        Object linkFailures = rsResults.getObject("LINK_FAILURES");
        if (linkFailures != null)
        aggSysStats.setLinkFailures(((Integer)linkFailures).longValue());

        Object lossOfSyncCount = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        if (lossOfSyncCount != null)
        aggSysStats.setLossOfSyncCount(((Integer)lossOfSyncCount).longValue());

        Object lossOfSignalCount = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        if (lossOfSignalCount != null)
        aggSysStats.setLossOfSignalCount(((Integer)lossOfSignalCount).longValue());

        Object crcErrors = rsResults.getObject("CRC_ERRORS");
        if (crcErrors != null)
        aggSysStats.setCrcErrors(((Integer)crcErrors).longValue());

        Object primitiveSeqPrtErrCnt = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
        if (primitiveSeqPrtErrCnt != null)
        aggSysStats.setPrimitiveSeqPrtErrCnt(((Integer)primitiveSeqPrtErrCnt).longValue());

        Object invalidTransmissionWords = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        if (invalidTransmissionWords != null)
        aggSysStats.setInvalidTransmissionWords(((Integer)invalidTransmissionWords).longValue());

        Object linkResetsTransmitted = rsResults.getObject("LINK_RESETS_TRANSMITTED");
        if (linkResetsTransmitted != null)
        aggSysStats.setLinkResetsTransmitted(((Integer)linkResetsTransmitted).longValue());

        Object linkResetsReceived = rsResults.getObject("LINK_RESETS_RECEIVED");
        if (linkResetsReceived != null)
        aggSysStats.setLinkResetsReceived(((Integer)linkResetsReceived).longValue());

        Object outOfOrderdataCount = rsResults.getObject("OUT_OF_ORDER_DATA_COUNT");
        if (outOfOrderdataCount != null)
        aggSysStats.setOutOfOrderDataCount(((Integer)outOfOrderdataCount).longValue());

        Object outOfOrderAckCount = rsResults.getObject("OUT_OF_ORDER_ACK_COUNT");
        if (outOfOrderAckCount != null)
        aggSysStats.setOutOfOrderAckCount(((Integer)outOfOrderAckCount).longValue());

        Object duplicateFrameCount = rsResults.getObject("DUPLICATE_FRAME_COUNT");
        if (duplicateFrameCount != null)
        aggSysStats.setDuplicateFrameCount(((Integer)duplicateFrameCount).longValue());

        Object invalidRelativeOffsets = rsResults.getObject("INVALID_RELATIVE_OFFSETS");
        if (invalidRelativeOffsets != null)
        aggSysStats.setInvalidRelativeOffsets(((Integer)invalidRelativeOffsets).longValue());

        Object seqTimeoutCount = rsResults.getObject("SEQ_TIMEOUT_COUNT");
        if (seqTimeoutCount != null)
        aggSysStats.setSeqTimeoutCount(((Integer)seqTimeoutCount).longValue());


        // These are read with getInt and have no null check, unlike the counters above.
        aggSysStats.setAbortCount( rsResults.getInt("ABORT_CNT") );
        aggSysStats.setExchangesHighCount( rsResults.getInt("EXCHG_HIGH") );
        aggSysStats.setBusyCount( rsResults.getInt("EXCHG_BUSY") );
        aggSysStats.setExchangeOverrunCount( rsResults.getInt("EXCHG_OVERRUN") );

        aggSysStats.setZeroSendBuffCredTime( rsResults.getInt("ZBC_SEND_TIME") );
        aggSysStats.setZeroRecvBuffCredTime( rsResults.getInt("ZBC_RECV_TIME") );


        return aggSysStats;
    }

    /**
     * Builds one aggregate host stats object from the current row, reading front-end counters with
     * getLong and marking absent KB, time, XRC and HPF values through Avail flags or -1.
     */
    private PdAggHostStats populateAggHost(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete) throws SQLException {
        PdAggHostStats pahs = new PdAggHostStats();
        pahs.setTime(ptsDev,iSrvZone);
        pahs.setCompId(compId);
        pahs.setIntervalLen(interval);
        pahs.setIncomplete(incomplete);
        pahs.setVols(rsResults.getInt("NUM_VOLS"));
        pahs.setFReadNIos(rsResults.getLong("READ_NRM_IO"));
        pahs.setFWriteNIos(rsResults.getLong("WRITE_NRM_IO"));
        pahs.setFReadSIos(rsResults.getLong("READ_SEQ_IO"));
        pahs.setFWriteSIos(rsResults.getLong("WRITE_SEQ_IO"));
        pahs.setFReadNHits(rsResults.getLong("READ_NRM_HITS"));
        pahs.setFWriteNHits(rsResults.getLong("WRITE_NRM_HITS"));
        pahs.setFReadSHits(rsResults.getLong("READ_SEQ_HITS"));
        pahs.setFWriteSHits(rsResults.getLong("WRITE_SEQ_HITS"));
        pahs.setFD2CN(rsResults.getLong("D2C_NRM_TRKS"));
        pahs.setFD2CS(rsResults.getLong("D2C_SEQ_TRKS"));
        pahs.setFC2D(rsResults.getLong("C2D_TRKS"));
        pahs.setFDfwNIos(rsResults.getLong("DFW_NRM_IO"));
        pahs.setFDfwSIos(rsResults.getLong("DFW_SEQ_IO"));
        pahs.setFDelayIos(rsResults.getLong("DFW_DELAY_IO"));
        pahs.setFRmr(rsResults.getLong("RMR_IO"));
        pahs.setFRmrHits(rsResults.getLong("RMR_HITS"));
        pahs.setFQwp(rsResults.getLong("QUICK_WRITE_PROM"));

        //check if Kb & Time values retrieved was null (sentinel value when column is null) or not
        //if null then mark the value as not available
        pahs.setFReadKb(rsResults.getLong("READ_KB")*128);
        // The scaled value is stored even when the column is null, so readers must check the Avail
        // flag rather than trust the value. Keep each wasNull right after its getLong, before any
        // other read.
        if(rsResults.wasNull()){
            pahs.setFReadKbAvail(false);
        }
        pahs.setFWriteKb(rsResults.getLong("WRITE_KB")*128);
        if(rsResults.wasNull()){
            pahs.setFWriteKbAvail(false);
        }
        pahs.setFReadTime(rsResults.getLong("READ_TIME")*16);
        if(rsResults.wasNull()){
            pahs.setFReadTimeAvail(false);
        }
        pahs.setFWriteTime(rsResults.getLong("WRITE_TIME")*16);
        if(rsResults.wasNull()){
            pahs.setFWriteTimeAvail(false);
        }

        // -1 marks a null column
        pahs.setPprcIos( rsResults.getLong("XRC_XFR_TRKS") );
        // The getter result is stored first and then overwritten with -1 when the column was null,
        // so -1 in these three fields means no data, not a count.
        if( rsResults.wasNull() ) pahs.setPprcIos(-1);

        pahs.setHpfReadIos( rsResults.getLong("HPF_READ_IO") );
        if( rsResults.wasNull() ) pahs.setHpfReadIos(-1);

        pahs.setHpfWriteIos( rsResults.getLong("HPF_WRITE_IO") );
        if( rsResults.wasNull() ) pahs.setHpfWriteIos(-1);

        return pahs;
    }
}
