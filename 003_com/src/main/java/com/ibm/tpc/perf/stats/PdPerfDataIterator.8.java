package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Builds aggregate node and switch statistics objects from the current row of a DBResultSet.
 * Neither method moves the cursor, so the caller must position it on a row first.
 */
public class PdPerfDataIterator implements Iterator{
    
    /**
     * Copies one row into a new PdAggNodeStats. A missing column name makes the getter throw
     * SQLException, so no partly filled object is returned. Columns read with getShort, getInt or
     * getLong turn SQL NULL into 0. Only the columns read through getObject or checked with
     * wasNull can tell a NULL apart from 0.
     */
    private PdAggNodeStats populateAggNode(DBResultSet rsResults,
            PerfTimestamp ptsDev,
            int iSrvZone,
            int interval,
            ComponentId compId,
            boolean incomplete) throws SQLException{
        
        // The counts are read as short, so each column must fit in -32768..32767.
        short numPort = rsResults.getShort("NUM_PORTS");
        short numMDisk = rsResults.getShort("NUM_MDISKS");
        short numVDisk = rsResults.getShort("NUM_VDISKS");
        double cpuUP = rsResults.getDouble("CPU_UTIL_PERC");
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
        
        long mRIO = rsResults.getLong("MDSK_READ_IO");
        long mWIO = rsResults.getLong("MDSK_WRITE_IO");
        long mRKb = rsResults.getLong("MDSK_READ_KB");
        long mWKb = rsResults.getLong("MDSK_WRITE_KB");
        long mRET = rsResults.getLong("MDSK_READ_E_TIME");
        long mWET = rsResults.getLong("MDSK_WRITE_E_TIME");
        long mRQT = rsResults.getLong("MDSK_READ_Q_TIME");
        long mWQT = rsResults.getLong("MDSK_WRITE_Q_TIME");
        
        long vRIO = rsResults.getLong("VDSK_READ_IO");
        long vWIO = rsResults.getLong("VDSK_WRITE_IO");
        long vRKb = rsResults.getLong("VDSK_READ_KB");
        long vWKb = rsResults.getLong("VDSK_WRITE_KB");
        long vRT = rsResults.getLong("VDSK_READ_TIME");
        long vWT = rsResults.getLong("VDSK_WRITE_TIME");
        
        int vPRT = rsResults.getInt("VDSK_PEAK_READ_TIME");
        int vPWT = rsResults.getInt("VDSK_PEAK_WRITE_TIME");
        
        long gMW = rsResults.getLong("VDSK_GM_WRITES");
        long gMWOLAp = rsResults.getLong("VDSK_GM_WRITE_OLAPS");
        long gMWTime = rsResults.getLong("VDSK_GM_WRITE_TIME");
        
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
        
        // Time, interval, component and incomplete flag come from the caller, not from the row, so
        // every row read in one call shares them.
        PdAggNodeStats aggNodeStats = new PdAggNodeStats();
        aggNodeStats.setTime(ptsDev, iSrvZone);
        aggNodeStats.setIntervalLen(interval);
        aggNodeStats.setCompId(compId);
        aggNodeStats.setIncomplete(incomplete);
        aggNodeStats.setPorts(numPort);
        aggNodeStats.setMDisks(numMDisk);
        aggNodeStats.setVDisks(numVDisk);
        // The column holds a percentage and the stats object takes a fraction. For example, 45.0
        // becomes 0.45. Because cpuUP is a double, this division keeps the decimals.
        aggNodeStats.setCpuUtilPerc(cpuUP/100);
        aggNodeStats.setLocalSendMsgIos(cLSIO);
        aggNodeStats.setLocalRecvMsgIos(cLRIO);
        aggNodeStats.setLocalSendETime(cLSET);
        aggNodeStats.setLocalRecvETime(cLRET);
        aggNodeStats.setLocalSendQTime(cLSQT);
        aggNodeStats.setLocalRecvQTime(cLRQT);
        aggNodeStats.setRemoteSendMsgIos(cRSIO);
        aggNodeStats.setRemoteRecvMsgIos(cRRIO);
        aggNodeStats.setRemoteSendETime(cRSET);
        aggNodeStats.setRemoteRecvETime(cRRET);
        aggNodeStats.setRemoteSendQTime(cRSQT);
        aggNodeStats.setRemoteRecvQTime(cRRQT);
        aggNodeStats.setHostSendIos(pHSIO);
        aggNodeStats.setHostRecvIos(pHRIO);
        aggNodeStats.setHostSendKb(pHSKb);
        aggNodeStats.setHostRecvKb(pHRKb);
        aggNodeStats.setDiskSendIos(pDSIO);
        aggNodeStats.setDiskRecvIos(pDRIO);
        aggNodeStats.setDiskSendKb(pDSKb);
        aggNodeStats.setDiskRecvKb(pDRKb);
        aggNodeStats.setLocalSendIos(pLSIO);
        aggNodeStats.setLocalRecvIos(pLRIO);
        aggNodeStats.setLocalSendKb(pLSKb);
        aggNodeStats.setLocalRecvKb(pLRKb);
        aggNodeStats.setRemoteSendIos(pRSIO);
        aggNodeStats.setRemoteRecvIos(pRRIO);
        aggNodeStats.setRemoteSendKb(pRSKb);
        aggNodeStats.setRemoteRecvKb(pRRKb);
        aggNodeStats.setMReadIos(mRIO);
        aggNodeStats.setMWriteIos(mWIO);
        aggNodeStats.setMReadKb(mRKb);
        aggNodeStats.setMWriteKb(mWKb);
        aggNodeStats.setMReadETime(mRET);
        aggNodeStats.setMWriteETime(mWET);
        aggNodeStats.setMReadQTime(mRQT);
        aggNodeStats.setMWriteQTime(mWQT);
        aggNodeStats.setReadIos(vRIO);
        aggNodeStats.setWriteIos(vWIO);
        aggNodeStats.setReadKb(vRKb);
        aggNodeStats.setWriteKb(vWKb);
        aggNodeStats.setReadTime(vRT);
        aggNodeStats.setWriteTime(vWT);
        aggNodeStats.setPeakReadTime(vPRT);
        aggNodeStats.setPeakWriteTime(vPWT);
        aggNodeStats.setGmWriteIos(gMW);
        aggNodeStats.setGmOlapIos(gMWOLAp);
        aggNodeStats.setGmWriteTime(gMWTime);
        aggNodeStats.setReadCacheSz(rCKb);
        aggNodeStats.setWriteCacheSz(wCKb);
        aggNodeStats.setReadTracks(rTrack);
        aggNodeStats.setWriteTracks(wTrack);
        aggNodeStats.setFastWriteTracks(wFastT);
        aggNodeStats.setWriteThroughTracks(wThruT);
        aggNodeStats.setFlushThroughTracks(wFlshT);
        aggNodeStats.setCacheOverflowTracks(wOFLWT);
        aggNodeStats.setPrestageTracks(prstT);
        aggNodeStats.setDestageTracks(destT);
        aggNodeStats.setReadHitTracks(rHitT);
        aggNodeStats.setPrestageHitTracks(prstHT);
        aggNodeStats.setDirtyWriteHitTracks(dWHT);
        
        /** Host Attribute Statistics */
        
        long hTime = rsResults.getLong("VDSK_HOST_TIME");
        // wasNull reports on the most recent getter call only. It must follow the VDSK_HOST_TIME
        // read directly; another read in between would make it test the wrong column. When the
        // column is NULL the setter is skipped, rather than storing the 0 that getLong returned.
        if(!rsResults.wasNull()){
            aggNodeStats.setHostAttribTime(hTime);
        }
        
        /**MDisk statistics **/
        Object pRETime = rsResults.getObject("MDSK_PEAK_READ_E_TIME");
        if(pRETime != null){
            aggNodeStats.setPeakReadETime(((Long)pRETime).longValue());
        }
        
        Object pWETime = rsResults.getObject("MDSK_PEAK_WRITE_E_TIME");
        if(pWETime != null){
            aggNodeStats.setPeakWriteETime(((Long)pWETime).longValue());
        }
        
        Object pRQTime = rsResults.getObject("MDSK_PEAK_READ_Q_TIME");
        if(pRQTime != null){
            aggNodeStats.setPeakReadQTime(((Long)pRQTime).longValue());
        }
        
        Object pWQTime = rsResults.getObject("MDSK_PEAK_WRITE_Q_TIME");
        if(pWQTime != null){
            aggNodeStats.setPeakWriteQTime(((Long)pWQTime).longValue());
        }
        
        /** Port error statistics */
        
        Object pLF = rsResults.getObject("LINK_FAILURES");
        if(pLF != null){
            aggNodeStats.setLinkFail(((Long)pLF).longValue());
        }
        Object pLSY = rsResults.getObject("LOSS_OF_SYNC_COUNT");
        if(pLSY != null){
            aggNodeStats.setLossSync(((Long)pLSY).longValue());
        }
        Object pLSI = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
        if(pLSI != null){
            aggNodeStats.setLossSignal(((Long)pLSI).longValue());
        }
        Object pCRC = rsResults.getObject("CRC_ERRORS");
        if(pCRC != null){
            aggNodeStats.setCrcError(((Long)pCRC).longValue());
        }   
        
        Object pPSP = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
        if(pPSP != null){
            aggNodeStats.setPrimSeqProtErr(((Long)pPSP).longValue());
        }
        
        Object pITW = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
        if(pITW != null){
            aggNodeStats.setInvTransWord(((Long)pITW).longValue());
        }
        
        Object pZBC = rsResults.getObject("ZERO_BB_CREDIT_TIME");
        if(pZBC != null){
            aggNodeStats.setZeroBufferCred(((Long)pZBC).longValue());
        }
        
        return aggNodeStats;
    }
    
    /**
     * Copies one row into a new PdAggSwitchStats. Packet and KB counters and four error counters
     * are mandatory reads. NULL turns into 0 for them. The peak rates, the many optional error
     * counters and both bandwidth percentages are skipped on NULL.
     */
    private PdAggSwitchStats populateAggSwitch(DBResultSet rsResults,
            PerfTimestamp ptsDev,
            int iSrvZone,
            int interval,
            ComponentId compId,
            boolean incomplete) throws SQLException{
        
        PdAggSwitchStats aggSwitchStats = new PdAggSwitchStats();
        aggSwitchStats.setTime(ptsDev, iSrvZone);
        aggSwitchStats.setIntervalLen(interval);
        aggSwitchStats.setCompId(compId);
        aggSwitchStats.setIncomplete(incomplete);
        
        aggSwitchStats.setSendPkts(rsResults.getLong("SEND_PKTS"));
        aggSwitchStats.setRecvPkts(rsResults.getLong("RECV_PKTS"));
        aggSwitchStats.setSendKb(rsResults.getLong("SEND_KB"));
        aggSwitchStats.setRecvKb(rsResults.getLong("RECV_KB"));
                
        // Both peak rates are fetched before either is checked. Each one is set independently, so
        // a row may carry one peak rate without the other.
        Object sRate = rsResults.getObject("PEAK_TX_RATE");        
        Object rRate = rsResults.getObject("PEAK_RX_RATE");
        if(sRate != null){
            aggSwitchStats.setPeakTxRate(((Long)sRate).longValue());
        }
       
        if(rRate != null){
            aggSwitchStats.setPeakRxRate(((Long)rRate).longValue());
        }
                
        // Unlike the getObject columns below, these go through getLong, so a NULL is stored as 0
        // rather than left unset.
        aggSwitchStats.setLinkFail(rsResults.getLong("LINK_FAILURES"));
        aggSwitchStats.setCrcErr(rsResults.getLong("CRC_ERRORS"));        
        aggSwitchStats.setPSeqErrCnt(rsResults.getLong("PRIMITIVE_SEQ_PRT_ERR_CNT"));
        aggSwitchStats.setBadEOFCRC(rsResults.getLong("CRC_BAD_EOF"));
        
        // Dividing by 100.0 forces floating-point division. With an integer 100, a short of 9850
        // would truncate to 98 instead of 98.5. A NULL here reads as 0 and is stored as 0.0,
        // because no wasNull check follows.
        aggSwitchStats.setLinkQuality(rsResults.getShort("M_LINK_QUALITY")/100.0);

        // All optional counters are fetched first and applied afterwards. Each one is applied only
        // when non-null and must come back as a Long, otherwise the cast throws
        // ClassCastException.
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

        if(lipCnt != null )
            aggSwitchStats.setLipCnt(((Long)lipCnt).longValue());
        if(nosCnt != null)
            aggSwitchStats.setNosCnt(((Long)nosCnt).longValue());
        
        if(eFrm != null)
            aggSwitchStats.setErrFrame(((Long)eFrm).longValue());
        if(dFrm != null)
            aggSwitchStats.setDumpFrame(((Long)dFrm).longValue());
        if(lsSCnt != null)
            aggSwitchStats.setLossSyncCnt(((Long)lsSCnt).longValue());
        if(lsSigCnt != null)
            aggSwitchStats.setLossSigCnt(((Long)lsSigCnt).longValue());
        if(itWrd != null)
            aggSwitchStats.setInvalidTransWrd(((Long)itWrd).longValue());
        if(f2Short != null)
            aggSwitchStats.setFrm2Short(((Long)f2Short).longValue());
        if(f2Long != null)
            aggSwitchStats.setFrm2Long(((Long)f2Long).longValue());
        if(addErr != null)
            aggSwitchStats.setAddrErr(((Long)addErr).longValue());
        if(bcNtPrvd != null)
            aggSwitchStats.setBufCrdtNtPrvd(((Long)bcNtPrvd).longValue());
        if(bcntRecv != null)
            aggSwitchStats.setBufCrdtNtRcvd(((Long)bcntRecv).longValue());
        if(dErr != null)
            aggSwitchStats.setDelErr(((Long)dErr).longValue());
        if(edErr != null)
            aggSwitchStats.setEncodeErr(((Long)edErr).longValue());
        if(lrt != null)
            aggSwitchStats.setLkRstPrvd(((Long)lrt).longValue());
        if(lrr != null)
            aggSwitchStats.setLkRstRcvd(((Long)lrr).longValue());
        if(cfd != null)
            aggSwitchStats.setClsFrmRmvd(((Long)cfd).longValue());
        if(ioset != null)
            aggSwitchStats.setInvdOrdSet(((Long)ioset).longValue());
        if(fbsy != null)
            aggSwitchStats.setFbsyFrm(((Long)fbsy).longValue());
        if(pbsy != null)
            aggSwitchStats.setPbsyFrm(((Long)pbsy).longValue());
        if(frjt != null)
            aggSwitchStats.setFrjtFrm(((Long)frjt).longValue());
        if(prjt != null)
            aggSwitchStats.setPrjtFrm(((Long)prjt).longValue());
        if(bbCrdZ != null)
            aggSwitchStats.setBBCreditZero(((Long)bbCrdZ).longValue());
        if(c3STime != null)
            aggSwitchStats.setClsSendTimeouts(((Long)c3STime).longValue());
        if(c3RTime != null)
            aggSwitchStats.setClsRecvTimeouts(((Long)c3RTime).longValue());
        if(RdyPri != null)
            aggSwitchStats.setRdyPriorityOverrides(((Long)RdyPri).longValue());
        if(Flaps != null)
            aggSwitchStats.setStateChanges(((Long)Flaps).longValue());
        
        // The check has to sit directly after this getShort. The next getShort would reset what
        // wasNull reports. Only a non-null value is scaled: for example, 4520 gives 45.2.
        short sPerc = rsResults.getShort("M_SEND_BNDW_PERC");
        if(!rsResults.wasNull()){
            aggSwitchStats.setSendBandwidth(sPerc/100.0);
        }
        // Same pattern as the send bandwidth. The read and its wasNull check must stay next to
        // each other.
        short rPerc = rsResults.getShort("M_RECV_BNDW_PERC");
        if(!rsResults.wasNull()){
            aggSwitchStats.setRecvBandwidth(rPerc/100.0);
        }
        return aggSwitchStats;
    }
}
