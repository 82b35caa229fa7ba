package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Turns performance result set rows into node and switch summary objects.
 */
public class PdPerfDataIterator implements Iterator {

    /**
     * Builds one node summary from the row the result set is currently on. It only reads columns
     * and never moves the cursor. Any SQLException, including one for an unknown column name,
     * aborts the whole object.
     */
    private PdSumNodeStats populateSumNode(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
            ComponentId compId, boolean incomplete, short summLevel) throws SQLException {

        // A new object is made on each call, so no values carry over from an earlier row.
        PdSumNodeStats sumNodeStats = new PdSumNodeStats();

        // populate standard summary attributes
        sumNodeStats.setTime(ptsDev, iSrvZone);
        sumNodeStats.setIntervalLen(interval);
        sumNodeStats.setCompId(compId);
        sumNodeStats.setIncomplete(incomplete);
        sumNodeStats.setSummLevel(summLevel);

        // Mandatory columns use primitive getters, so a NULL value arrives as the getter's default
        // instead of being skipped.
        short sZone = rsResults.getShort("ZONE");
        sumNodeStats.setZone(sZone);

        short sSmpTime = rsResults.getShort("SAMPLE_TIME");
        sumNodeStats.setSmpTime(sSmpTime);

        int sSmpNum = rsResults.getInt("SAMPLE_NUM");
        sumNodeStats.setNumOfSamples(sSmpNum);

        short sNumVdisk = rsResults.getShort("NUM_VDISKS");
        sumNodeStats.setVDisks(sNumVdisk);
        short  numPort = rsResults.getShort("NUM_PORTS");
        short numMDisk = rsResults.getShort("NUM_MDISKS");
        double cpuUP = rsResults.getDouble("CPU_UTIL_PERC");
        double cLSIO = rsResults.getDouble("COMM_LOCL_SEND_IO");
        double cLRIO = rsResults.getDouble("COMM_LOCL_RECV_IO");
        double cLSET = rsResults.getDouble("COMM_LOCL_SEND_E_TIME");
        double cLRET = rsResults.getDouble("COMM_LOCL_RECV_E_TIME");
        double cLSQT = rsResults.getDouble("COMM_LOCL_SEND_Q_TIME");
        double cLRQT = rsResults.getDouble("COMM_LOCL_RECV_Q_TIME");
        double cRSIO = rsResults.getDouble("COMM_RMOT_SEND_IO");
        double cRRIO = rsResults.getDouble("COMM_RMOT_RECV_IO");
        double cRSET = rsResults.getDouble("COMM_RMOT_SEND_E_TIME");
        double cRRET = rsResults.getDouble("COMM_RMOT_RECV_E_TIME");
        double cRSQT = rsResults.getDouble("COMM_RMOT_SEND_Q_TIME");
        double cRRQT = rsResults.getDouble("COMM_RMOT_RECV_Q_TIME");

        double pHSIO = rsResults.getDouble("PORT_HOST_SEND_IO");
        double pHRIO = rsResults.getDouble("PORT_HOST_RECV_IO");
        double pHSKb = rsResults.getDouble("PORT_HOST_SEND_KB");
        double pHRKb = rsResults.getDouble("PORT_HOST_RECV_KB");
        double pDSIO = rsResults.getDouble("PORT_DISK_SEND_IO");
        double pDRIO = rsResults.getDouble("PORT_DISK_RECV_IO");
        double pDSKb = rsResults.getDouble("PORT_DISK_SEND_KB");
        double pDRKb = rsResults.getDouble("PORT_DISK_RECV_KB");
        double pLSIO = rsResults.getDouble("PORT_LOCL_SEND_IO");
        double pLRIO = rsResults.getDouble("PORT_LOCL_RECV_IO");
        double pLSKb = rsResults.getDouble("PORT_LOCL_SEND_KB");
        double pLRKb = rsResults.getDouble("PORT_LOCL_RECV_KB");
        double pRSIO = rsResults.getDouble("PORT_RMOT_SEND_IO");
        double pRRIO = rsResults.getDouble("PORT_RMOT_RECV_IO");
        double pRSKb = rsResults.getDouble("PORT_RMOT_SEND_KB");
        double pRRKb = rsResults.getDouble("PORT_RMOT_RECV_KB");
        double mRIO = rsResults.getDouble("MDSK_READ_IO");
        double mWIO = rsResults.getDouble("MDSK_WRITE_IO");
        double mRKb = rsResults.getDouble("MDSK_READ_KB");
        double mWKb = rsResults.getDouble("MDSK_WRITE_KB");
        double mRET = rsResults.getDouble("MDSK_READ_E_TIME");
        double mWET = rsResults.getDouble("MDSK_WRITE_E_TIME");
        double mRQT = rsResults.getDouble("MDSK_READ_Q_TIME");
        double mWQT = rsResults.getDouble("MDSK_WRITE_Q_TIME");
        double vRIO = rsResults.getDouble("VDSK_READ_IO");
        double vWIO = rsResults.getDouble("VDSK_WRITE_IO");
        double vRKb = rsResults.getDouble("VDSK_READ_KB");
        double vWKb = rsResults.getDouble("VDSK_WRITE_KB");
        double vRT = rsResults.getDouble("VDSK_READ_TIME");
        double vWT = rsResults.getDouble("VDSK_WRITE_TIME");
        int vPRT = rsResults.getInt("VDSK_PEAK_READ_TIME");
        int vPWT = rsResults.getInt("VDSK_PEAK_WRITE_TIME");
        double gMW = rsResults.getDouble("VDSK_GM_WRITES");
        double gMWOLAp = rsResults.getDouble("VDSK_GM_WRITE_OLAPS");
        double gMWTime = rsResults.getDouble("VDSK_GM_WRITE_TIME");
        long rCKb = rsResults.getLong("VDSK_READ_CACHE_KB");
        long wCKb = rsResults.getLong("VDSK_WRITE_CACHE_KB");
        double rTrack = rsResults.getDouble("VDSK_READ_TRKS");
        double wTrack = rsResults.getDouble("VDSK_WRITE_TRKS");
        double wFastT = rsResults.getDouble("VDSK_WRITE_FAST_TRKS");
        double wThruT = rsResults.getDouble("VDSK_WRITE_THRU_TRKS");
        double wFlshT = rsResults.getDouble("VDSK_WRITE_FLSH_TRKS");
        double wOFLWT = rsResults.getDouble("VDSK_WRITE_OFLW_TRKS");
        double prstT = rsResults.getDouble("VDSK_PRESTAGE_TRKS");
        double destT = rsResults.getDouble("VDSK_DESTAGE_TRKS");
        double rHitT = rsResults.getDouble("VDSK_READ_HIT_TRKS");
        double prstHT = rsResults.getDouble("VDSK_PRESTAGE_HIT_TRKS");
        double dWHT = rsResults.getDouble("VDSK_DIRTY_WRITE_HIT_TRKS");

        sumNodeStats.setPorts(numPort);
        sumNodeStats.setMDisks(numMDisk);

        // Scales the stored value down by 100, so 7525 becomes 75.25. cpuUP is already a double,
        // so the fraction is kept.
        sumNodeStats.setCpuUtilPerc(cpuUP/100);

        sumNodeStats.setLocalSendMsgIos(cLSIO);
        sumNodeStats.setLocalRecvMsgIos(cLRIO);
        sumNodeStats.setLocalSendETime(cLSET);
        sumNodeStats.setLocalRecvETime(cLRET);
        sumNodeStats.setLocalSendQTime(cLSQT);
        sumNodeStats.setLocalRecvQTime(cLRQT);

        sumNodeStats.setRemoteSendMsgIos(cRSIO);
        sumNodeStats.setRemoteRecvMsgIos(cRRIO);
        sumNodeStats.setRemoteSendETime(cRSET);
        sumNodeStats.setRemoteRecvETime(cRRET);
        sumNodeStats.setRemoteSendQTime(cRSQT);
        sumNodeStats.setRemoteRecvQTime(cRRQT);

        sumNodeStats.setHostSendIos(pHSIO);
        sumNodeStats.setHostRecvIos(pHRIO);
        sumNodeStats.setHostSendKb(pHSKb);
        sumNodeStats.setHostRecvKb(pHRKb);

        sumNodeStats.setDiskSendIos(pDSIO);
        sumNodeStats.setDiskRecvIos(pDRIO);
        sumNodeStats.setDiskSendKb(pDSKb);
        sumNodeStats.setDiskRecvKb(pDRKb);

        sumNodeStats.setLocalSendIos(pLSIO);
        sumNodeStats.setLocalRecvIos(pLRIO);
        sumNodeStats.setLocalSendKb(pLSKb);
        sumNodeStats.setLocalRecvKb(pLRKb);

        sumNodeStats.setRemoteSendIos(pRSIO);
        sumNodeStats.setRemoteRecvIos(pRRIO);
        sumNodeStats.setRemoteSendKb(pRSKb);
        sumNodeStats.setRemoteRecvKb(pRRKb);

        sumNodeStats.setMReadIos(mRIO);
        sumNodeStats.setMWriteIos(mWIO);
        sumNodeStats.setMReadKb(mRKb);
        sumNodeStats.setMWriteKb(mWKb);
        sumNodeStats.setMReadETime(mRET);
        sumNodeStats.setMWriteETime(mWET);
        sumNodeStats.setMReadQTime(mRQT);
        sumNodeStats.setMWriteQTime(mWQT);

        sumNodeStats.setReadIos(vRIO);
        sumNodeStats.setWriteIos(vWIO);
        sumNodeStats.setReadKb(vRKb);
        sumNodeStats.setWriteKb(vWKb);
        sumNodeStats.setReadTime(vRT);
        sumNodeStats.setWriteTime(vWT);

        sumNodeStats.setPeakReadTime(vPRT);
        sumNodeStats.setPeakWriteTime(vPWT);

        sumNodeStats.setGmWriteIos(gMW);
        sumNodeStats.setGmOlapIos(gMWOLAp);
        sumNodeStats.setGmWriteTime(gMWTime);

        sumNodeStats.setReadCacheSz(rCKb);
        sumNodeStats.setWriteCacheSz(wCKb);

        sumNodeStats.setReadTracks(rTrack);
        sumNodeStats.setWriteTracks(wTrack);

        sumNodeStats.setFastWriteTracks(wFastT);
        sumNodeStats.setWriteThroughTracks(wThruT);
        sumNodeStats.setFlushThroughTracks(wFlshT);
        sumNodeStats.setCacheOverflowTracks(wOFLWT);

        sumNodeStats.setPrestageTracks(prstT);
        sumNodeStats.setDestageTracks(destT);

        sumNodeStats.setReadHitTracks(rHitT);
        sumNodeStats.setPrestageHitTracks(prstHT);
        sumNodeStats.setDirtyWriteHitTracks(dWHT);

        // get optional properties
        double hTime = rsResults.getDouble("VDSK_HOST_TIME");
        // wasNull reports on the getter called just before it, so this check must follow the
        // VDSK_HOST_TIME read directly. A read placed in between would make it test the wrong
        // column. When the column is NULL, the host attribute time is left unset rather than set
        // to zero.
        if (!rsResults.wasNull()) {
            sumNodeStats.setHostAttribTime(hTime);
        }
        // optional properties
        Object pRETime = rsResults.getObject("MDSK_PEAK_READ_E_TIME");
        if (pRETime != null) {
            // The cast needs the column to come back as a Double object. Any other numeric type
            // throws ClassCastException here instead of being converted.
            sumNodeStats.setPeakReadETime((Double) pRETime);
        }
        Object pWETime = rsResults.getObject("MDSK_PEAK_WRITE_E_TIME");
        if (pWETime != null) {
            sumNodeStats.setPeakWriteETime((Double) pWETime);
        }
        Object pRQTime = rsResults.getObject("MDSK_PEAK_READ_Q_TIME");
        if (pRQTime != null) {
            sumNodeStats.setPeakReadQTime((Double) pRQTime);
        }
        Object pWQTime = rsResults.getObject("MDSK_PEAK_WRITE_Q_TIME");
        if (pWQTime != null) {
            sumNodeStats.setPeakWriteQTime((Double) pWQTime);
        }
        Object pLF = rsResults.getObject("LINK_FAILURES");
        if (pLF != null) {
            sumNodeStats.setLinkFail((Double) pLF);
        }
        Object pLSY = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        if (pLSY != null) {
            sumNodeStats.setLossSync((Double) pLSY);
        }
        Object pLSI = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        if (pLSI != null) {
            sumNodeStats.setLossSignal((Double) pLSI);
        }
        Object pCRC = rsResults.getObject("CRC_ERRORS");
        if (pCRC != null) {
            sumNodeStats.setCrcError((Double) pCRC);
        }
        Object pPSP = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
        if (pPSP != null) {
            sumNodeStats.setPrimSeqProtErr((Double) pPSP);
        }
        Object pITW = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        if (pITW != null) {
            sumNodeStats.setInvTransWord((Double) pITW);
        }
        Object pZBC = rsResults.getObject("ZERO_BB_CREDIT_TIME");
        if (pZBC != null) {
            sumNodeStats.setZeroBufferCred((Double) pZBC);
        }

        return sumNodeStats;
    }

    /**
     * Builds one switch summary from the current row without moving the cursor. Columns read with
     * primitive getters are always set. Only the optional counters, the peak rates and the
     * bandwidth percentages may be left unset.
     */
    private PdSumSwitchStats populateSumSwitch(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
            ComponentId compId, boolean incomplete, short summLevel) throws SQLException {

        PdSumSwitchStats sumSwitchStats = new PdSumSwitchStats();

        // populate standard summary attributes
        sumSwitchStats.setTime(ptsDev, iSrvZone);
        sumSwitchStats.setIntervalLen(interval);
        sumSwitchStats.setCompId(compId);
        sumSwitchStats.setIncomplete(incomplete);
        sumSwitchStats.setSummLevel(summLevel);

        sumSwitchStats.setZone(rsResults.getShort("ZONE"));
        sumSwitchStats.setSmpTime(rsResults.getShort("SAMPLE_TIME"));
        sumSwitchStats.setNumOfSamples(rsResults.getShort("SAMPLE_NUM"));
        sumSwitchStats.setSendKb(rsResults.getDouble("SEND_KB"));
        sumSwitchStats.setRecvKb(rsResults.getDouble("RECV_KB"));
        sumSwitchStats.setSendPkts(rsResults.getDouble("SEND_PKTS"));
        sumSwitchStats.setRecvPkts(rsResults.getDouble("RECV_PKTS"));

        Object sRate = rsResults.getObject("PEAK_TX_RATE");
        Object rRate = rsResults.getObject("PEAK_RX_RATE");
        // These casts need the peak rate columns to come back as Long objects, and any other
        // numeric type throws ClassCastException. A NULL rate leaves the field unset.
        if (sRate != null)
            sumSwitchStats.setPeakTxRate((Long) sRate);
        if (rRate != null)
            sumSwitchStats.setPeakRxRate((Long) rRate);
        // These error counters use getDouble with no NULL check, so unlike the optional block
        // below they are always set.
        sumSwitchStats.setLinkFail(rsResults.getDouble("LINK_FAILURES"));
        sumSwitchStats.setCrcErr(rsResults.getDouble("CRC_ERRORS"));
        sumSwitchStats.setPSeqErrCnt(rsResults.getDouble("PRIMITIVE_SEQ_PRT_ERR_CNT"));

        sumSwitchStats.setBadEOFCRC(rsResults.getDouble("CRC_BAD_EOF"));

        // Dividing by 100.0 keeps the fraction: a stored 9850 becomes 98.5, where integer division
        // would give 98. Unlike the bandwidth values there is no NULL check, so a NULL column is
        // passed on as whatever getShort returns for it.
        sumSwitchStats.setLinkQuality(
                rsResults.getShort("M_LINK_QUALITY") / 100.0);

        // optional properties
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
        Object  ioset = rsResults.getObject("INVALID_ORDERED_SETS");
        Object fbsy = rsResults.getObject("FBSY_FRAMES");
        Object pbsy = rsResults.getObject("PBSY_FRAMES");
        Object frjt = rsResults.getObject("FRJT_FRAMES");
        Object prjt = rsResults.getObject("PRJT_FRAMES");
        Object bbCrdZ = rsResults.getObject("BB_CREDIT_ZERO");
        Object c3STime = rsResults.getObject("CLASS_SEND_FRAMES_TO");
        Object c3RTime = rsResults.getObject("CLASS_RECV_FRAMES_TO");
        Object RdyPri = rsResults.getObject("RDY_PRIORITY");
        Object Flaps = rsResults.getObject("STATE_CHANGES");

        if (lipCnt != null)
            sumSwitchStats.setLipCnt((Double) lipCnt);
        if (nosCnt != null)
            sumSwitchStats.setNosCnt((Double) nosCnt);
        if (eFrm != null)
            sumSwitchStats.setErrFrame((Double) eFrm);
        if (dFrm != null)
            sumSwitchStats.setDumpFrame((Double) dFrm);
        if (lsSCnt != null)
            sumSwitchStats.setLossSyncCnt((Double) lsSCnt);
        if (lsSigCnt != null)
            sumSwitchStats.setLossSigCnt((Double) lsSigCnt);
        if (itWrd != null)
            sumSwitchStats.setInvalidTransWrd((Double) itWrd);
        if (f2Short != null)
            sumSwitchStats.setFrm2Short((Double) f2Short);
        if (f2Long != null)
            sumSwitchStats.setFrm2Long((Double) f2Long);
        if (addErr != null)
            sumSwitchStats.setAddrErr((Double) addErr);
        if (bcNtPrvd != null)
            sumSwitchStats.setBufCrdtNtPrvd((Double) bcNtPrvd);
        if (bcntRecv != null)
            sumSwitchStats.setBufCrdtNtRcvd((Double) bcntRecv);
        if (dErr != null)
            sumSwitchStats.setDelErr((Double) dErr);
        if (edErr != null)
            sumSwitchStats.setEncodeErr((Double) edErr);
        if (lrt != null)
            sumSwitchStats.setLkRstPrvd((Double) lrt);
        if (lrr != null)
            sumSwitchStats.setLkRstRcvd((Double) lrr);
        if (cfd != null)
            sumSwitchStats.setClsFrmRmvd((Double) cfd);
        if (ioset != null)
            sumSwitchStats.setInvdOrdSet((Double) ioset);
        if (fbsy != null)
            sumSwitchStats.setFbsyFrm((Double) fbsy);
        if (pbsy != null)
            sumSwitchStats.setPbsyFrm((Double) pbsy);
        if (frjt != null)
            sumSwitchStats.setFrjtFrm((Double) frjt);
        if (prjt != null)
            sumSwitchStats.setPrjtFrm((Double) prjt);
        if (bbCrdZ != null)
            sumSwitchStats.setBBCreditZero((Double) bbCrdZ);
        if (c3STime != null)
            sumSwitchStats.setClsSendTimeouts((Double) c3STime);
        if (c3RTime != null)
            sumSwitchStats.setClsRecvTimeouts((Double) c3RTime);
        if (RdyPri != null)
            sumSwitchStats.setRdyPriorityOverrides((Double) RdyPri);
        if (Flaps != null)
            sumSwitchStats.setStateChanges((Double) Flaps);

        // Shared by both bandwidth reads. Each value is used only when its own wasNull check
        // passes.
        short sPerc;

        sPerc = rsResults.getShort("M_SEND_BNDW_PERC");
        // This check applies to the M_SEND_BNDW_PERC read just above. Any read inserted between
        // them would make it test a different column.
        if (!rsResults.wasNull()) {
            sumSwitchStats.setSendBandwidth(sPerc / 100.0);
        }

        sPerc = rsResults.getShort("M_RECV_BNDW_PERC");
        // Same pairing for M_RECV_BNDW_PERC. A NULL here leaves the receive bandwidth unset and
        // does not touch the send value already stored.
        if (!rsResults.wasNull()) {
            sumSwitchStats.setRecvBandwidth(sPerc / 100.0);
        }

        return sumSwitchStats;
    }
}
