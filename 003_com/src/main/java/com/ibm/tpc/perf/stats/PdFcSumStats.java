package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * Summarized FC performance statistics.
 */
public class PdFcSumStats extends PdPerfStatsData {
    // Indicates the range of protocol points this sample relates to
    private short sZone;

    // Contains the total time (seconds) represented by the number of samples for this record.
    // Much aggregation of data across intervals must be weighted by time to be meaningful.
    private int iSmpTime;

    private short sSmpNum;

    private double dSendKb;

    private double dRecvKb;

    private double dSendPkts;

    private double dRecvPkts;

    private long lPkTxRate;

    private long lPkRxRate;

    private double dLCnt;

    private double dNCnt;

    private double dErrFrm;

    private double dDmpFrm;

    private double dLkFail;

    private double dLossSyncCnt;

    private double dLossSigCnt;

    private double dCrcErr;

    private double dPSeqPErrCnt;

    private double dInvalidTWord;

    private double dFrm2Short;

    private double dFrm2Long;

    private double dAddErr;

    private double dBfCdtNtPrvd;

    private double dBfCdtNtRcvd;

    private double dDelErr;

    private double dEDErr;

    private double dLkRstPrvd;

    private double dLkRstRcvd;

    private double dClsFrmDiscd;

    private double dInvalidOSet;

    private double dFbsyFrm;

    private double dPbsyFrm;

    private double dFrjtFrm;

    private double dPrjtFrm;

    private double dBBCreditZero;

    private double dC3SendTOs;

    private double dC3RecvTOs;

    private double dRdyPrio;

    private double dStateChanges;

    private double dBadEOFCRC;

    static final long serialVersionUID = -632312800973675236L;

    /**
     * Creates an empty instance of this data class.
     *
     * @see PdFcCoreStats#PdFcCoreStats()
     */
    public PdFcSumStats() {
        super();
        // Summary records are always marked level 2, whichever constructor builds them.
        setSummLevel((short) 2);
        sZone = 0;
        sSmpNum = 0;
        iSmpTime = 0;
        // -1 marks a measure as not yet set. A fresh instance is therefore not empty, because
        // isEmpty() requires every measure to be exactly zero.
        dRecvPkts = dSendPkts = dRecvKb = dSendKb = -1;
        lPkRxRate = lPkTxRate = -1;
        dLCnt = dNCnt = dErrFrm = dDmpFrm = dLkFail = dLossSyncCnt = -1;
        dLossSigCnt = dCrcErr = dPSeqPErrCnt = dInvalidTWord = dFrm2Short = dFrm2Long = -1;
        dAddErr = dBfCdtNtPrvd = dBfCdtNtRcvd = dDelErr = dEDErr = -1;
        dLkRstPrvd = dLkRstRcvd = dClsFrmDiscd = dInvalidOSet = -1;
        dFbsyFrm = dPbsyFrm = dFrjtFrm = dPrjtFrm = dBBCreditZero = -1;
        dC3SendTOs = dC3RecvTOs = dRdyPrio = dStateChanges = dBadEOFCRC = -1;
    }

    /**
     * Same defaults as the no-argument constructor: zone, sample count and sample time are 0, and
     * every measure is -1 until set or summarized.
     */
    public PdFcSumStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp) {
        super(ptsTime, iIntervalLen, cidComp);
        setSummLevel((short) 2);
        sZone = 0;
        sSmpNum = 0;
        iSmpTime = 0;
        dRecvPkts = dSendPkts = dRecvKb = dSendKb = -1;
        lPkRxRate = lPkTxRate = -1;
        dLCnt = dNCnt = dErrFrm = dDmpFrm = dLkFail = dLossSyncCnt = -1;
        dLossSigCnt = dCrcErr = dPSeqPErrCnt = dInvalidTWord = dFrm2Short = dFrm2Long = -1;
        dAddErr = dBfCdtNtPrvd = dBfCdtNtRcvd = dDelErr = dEDErr = -1;
        dLkRstPrvd = dLkRstRcvd = dClsFrmDiscd = dInvalidOSet = -1;
        dFbsyFrm = dPbsyFrm = dFrjtFrm = dPrjtFrm = dBBCreditZero = -1;
        dC3SendTOs = dC3RecvTOs = dRdyPrio = dStateChanges = dBadEOFCRC = -1;

    }

    /**
     * Builds a class instance with the given members.
     *
     * @see PerfMember#getSummLevel()
     * @see PdFcSumStats#getZone()
     * @see PdPerfStatsData#getIntervalLen()
     * @see PdFcSumStats#getSmpTime()
     * @see PdPerfStatsData#getNumOfSamples()
     * @see PdFcSumStats#getSendKb()
     * @see PdFcSumStats#getRecvKb()
     * @see PdFcSumStats#getSendPkts()
     * @see PdFcSumStats#getRecvPkts()
     * @see PdFcSumStats#getPeakTxRate()
     * @see PdFcSumStats#getPeakRxRate()
     * @see PdFcSumStats#getLipCnt()
     * @see PdFcSumStats#getNosCnt()
     * @see PdFcSumStats#getErrFrame()
     * @see PdFcSumStats#getDumpFrame()
     * @see PdFcSumStats#getLossSyncCnt()
     * @see PdFcSumStats#getLossSigCnt()
     * @see PdFcSumStats#getCrcErr()
     * @see PdFcSumStats#getPSeqErrCnt()
     * @see PdFcSumStats#getInvalidTransWrd()
     * @see PdFcSumStats#getFrm2Short()
     * @see PdFcSumStats#getFrm2Long()
     * @see PdFcSumStats#getAddrErr()
     * @see PdFcSumStats#getBufCrdtNtPrvd()
     * @see PdFcSumStats#getBufCrdtNtRcvd()
     * @see PdFcSumStats#getDelErr()
     * @see PdFcSumStats#getEncodeErr()
     * @see PdFcSumStats#getLkRstPrvd()
     * @see PdFcSumStats#getLkRstRcvd()
     * @see PdFcSumStats#getClsFrmRmvd()
     * @see PdFcSumStats#getInvdOrdSet()
     * @see PdFcSumStats#getFbsyFrm()
     * @see PdFcSumStats#getPbsyFrm()
     * @see PdFcSumStats#getFrjtFrm()
     * @see PdFcSumStats#getPrjtFrm()
     * @see PdFcSumStats#getBBCreditZero()
     * @see PdFcSumStats#getClsSendTimeouts()
     * @see PdFcSumStats#getClsRecvTimeouts()
     * @see PdFcSumStats#getRdyPriorityOverrides()
     * @see PdFcSumStats#getStateChanges()
     * @see PdFcSumStats#getBadEOFCRC()
     */
    public PdFcSumStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, short sZONE, short sSMPTIME,
            short sSMPNUM, double dSKB, double dRKB, double dSPKT, double dRPKT, long lPTRATE, long lPRRATE,
            double dlCNT, double dNCNT, double dEFRM, double dDFRM, double dLFAIL, double dLSCNT, double dLSIGCNT,
            double dCERR, double dPSPECNT, double dITWORD, double dFTSHORT, double dFTLONG, double dAERR,
            double dBCNPRVD, double dBCNRCVD, double dDERR, double dEDERR, double dLRPRVD, double dLRRCVD, double dCFDD,
            double dIO, double dFBSYFRM, double dPBSYFRM, double dFRJTFRM, double dPRJTFRM, double dBBCRDTZERO,
            double dC3STOs, double dC3RTOs, double dRDYPRI, double dFLAPS, double dBEOFCRC) {
        // The base class gets the timestamp, interval length and component. This constructor keeps
        // only the FC-specific values.
        super(ptsTime, iIntervalLen, cidComp);
        setSummLevel((short) 2);
        sZone = sZONE;
        // The sample time is given in minutes but stored in seconds, so 5 minutes becomes 300. A
        // short times 60 fits in an int: 32767 * 60 = 1966020.
        iSmpTime = 60 * sSMPTIME;
        sSmpNum = sSMPNUM;
        dSendPkts = dSPKT;
        dRecvPkts = dRPKT;
        lPkTxRate = lPTRATE;
        lPkRxRate = lPRRATE;
        dSendKb = dSKB;
        dRecvKb = dRKB;
        dLCnt = dlCNT;
        dNCnt = dNCNT;
        dErrFrm = dEFRM;
        dDmpFrm = dDFRM;
        dLkFail = dLFAIL;
        dLossSyncCnt = dLSCNT;
        dLossSigCnt = dLSIGCNT;
        dCrcErr = dCERR;
        dPSeqPErrCnt = dPSPECNT;
        dInvalidTWord = dITWORD;
        dFrm2Short = dFTSHORT;
        dFrm2Long = dFTLONG;
        dAddErr = dAERR;
        dBfCdtNtPrvd = dBCNPRVD;
        dBfCdtNtRcvd = dBCNRCVD;
        dDelErr = dDERR;
        dEDErr = dEDERR;
        dLkRstPrvd = dLRPRVD;
        dLkRstRcvd = dLRRCVD;
        dClsFrmDiscd = dCFDD;
        dInvalidOSet = dIO;
        dFbsyFrm = dFBSYFRM;
        dPbsyFrm = dPBSYFRM;
        dFrjtFrm = dFRJTFRM;
        dPrjtFrm = dPRJTFRM;
        dBBCreditZero = dBBCRDTZERO;
        dC3SendTOs = dC3STOs;
        dC3RecvTOs = dC3RTOs;
        dRdyPrio = dRDYPRI;
        dStateChanges = dFLAPS;
        dBadEOFCRC = dBEOFCRC;

    }

    /**
     * Copy constructor. The summary level is taken from the source rather than forced to 2, so the
     * copy keeps whatever level the source had.
     */
    public PdFcSumStats(PdFcSumStats pd) {
        super(pd);
        setSummLevel(pd.getSummLevel());
        sZone = pd.sZone;
        iSmpTime = pd.iSmpTime;
        sSmpNum = pd.sSmpNum;
        dSendKb = pd.dSendKb;
        dRecvKb = pd.dRecvKb;
        dSendPkts = pd.dSendPkts;
        dRecvPkts = pd.dRecvPkts;
        lPkTxRate = pd.lPkTxRate;
        lPkRxRate = pd.lPkRxRate;
        dLCnt = pd.dLCnt;
        dNCnt = pd.dNCnt;
        dErrFrm = pd.dErrFrm;
        dDmpFrm = pd.dDmpFrm;
        dLkFail = pd.dLkFail;
        dLossSyncCnt = pd.dLossSyncCnt;
        dLossSigCnt = pd.dLossSigCnt;
        dCrcErr = pd.dCrcErr;
        dPSeqPErrCnt = pd.dPSeqPErrCnt;
        dInvalidTWord = pd.dInvalidTWord;
        dFrm2Short = pd.dFrm2Short;
        dFrm2Long = pd.dFrm2Long;
        dAddErr = pd.dAddErr;
        dBfCdtNtPrvd = pd.dBfCdtNtPrvd;
        dBfCdtNtRcvd = pd.dBfCdtNtRcvd;
        dDelErr = pd.dDelErr;
        dEDErr = pd.dEDErr;
        dLkRstPrvd = pd.dLkRstPrvd;
        dLkRstRcvd = pd.dLkRstRcvd;
        dClsFrmDiscd = pd.dClsFrmDiscd;
        dInvalidOSet = pd.dInvalidOSet;
        dFbsyFrm = pd.dFbsyFrm;
        dPbsyFrm = pd.dPbsyFrm;
        dFrjtFrm = pd.dFrjtFrm;
        dPrjtFrm = pd.dPrjtFrm;
        dBBCreditZero = pd.dBBCreditZero;
        dC3SendTOs = pd.dC3SendTOs;
        dC3RecvTOs = pd.dC3RecvTOs;
        dRdyPrio = pd.dRdyPrio;
        dStateChanges = pd.dStateChanges;
        dBadEOFCRC = pd.dBadEOFCRC;
    }

    /**
     * Returns contains the range of protocol points this sample relates to.
     * @return contains the range of protocol points this sample relates to
     */
    public final short getZone() {
        return sZone;
    }

    /**
     * Returns total time (minutes) represented by the number of samples for this record.
     * Much aggregation of data across intervals must be weighted by time to be meaningful.
     * @return total time (minutes) represented by the number of samples for this record
     */
    public final short getSmpTime() {
        // Converts stored seconds back to minutes, rounding to the nearest minute. For example, 90
        // s gives (90+30)/60 = 2, and 89 s gives 1. The result is narrowed to short.
        return (short) ((iSmpTime + 30) / 60);
    }

    /**
     * Returns data sent in KB.
     * @return data sent in KB
     */
    public final double getSendKb() {
        return dSendKb;
    }

    /**
     * Returns data received in KB.
     * @return data received in KB
     */
    public final double getRecvKb() {
        return dRecvKb;
    }

    /**
     * Returns data sent in packets.
     * @return data sent in packets
     */
    public final double getSendPkts() {
        return dSendPkts;
    }

    /**
     * Returns data received in packets.
     * @return data received in packets
     */
    public final double getRecvPkts() {
        return dRecvPkts;
    }

    /**
     * Returns data peak transmission rate.
     * @return data peak transmission rate
     */
    public final long getPeakTxRate() {
        return lPkTxRate;
    }

    /**
     * Returns data peak receive rate.
     * @return data peak receive rate
     */
    public final long getPeakRxRate() {
        return lPkRxRate;
    }

    /**
     * Returns count of LIPs received.
     * @return count of LIPs received
     */
    public final double getLipCnt() {
        return dLCnt;
    }

    /**
     * Returns count of NOS received.
     * @return count of NOS received
     */
    public final double getNosCnt() {
        return dNCnt;
    }

    /**
     * Returns count of frames with errors.
     * @return count of frames with errors
     */
    public final double getErrFrame() {
        return dErrFrm;
    }

    /**
     * Returns count of dumped frames.
     * @return count of dumped frames
     */
    public final double getDumpFrame() {
        return dDmpFrm;
    }

    /**
     * Returns count of link failures.
     * @return count of link failures
     */
    public final double getLinkFail() {
        return dLkFail;
    }

    /**
     * Returns count of loss of sync.
     * @return count of loss of sync
     */
    public final double getLossSyncCnt() {
        return dLossSyncCnt;
    }

    /**
     * Returns count of loss of signal.
     * @return count of loss of signal
     */
    public final double getLossSigCnt() {
        return dLossSigCnt;
    }

    /**
     * Returns count of CRC errors.
     * @return count of CRC errors
     */
    public final double getCrcErr() {
        return dCrcErr;
    }

    /**
     * Returns count of primitive sequence errors.
     * @return count of primitive sequence errors
     */
    public final double getPSeqErrCnt() {
        return dPSeqPErrCnt;
    }

    /**
     * Returns count of invalid transmission words.
     * @return count of invalid transmission words
     */
    public final double getInvalidTransWrd() {
        return dInvalidTWord;
    }

    /**
     * Returns count of frames too short.
     * @return count of frames too short
     */
    public final double getFrm2Short() {
        return dFrm2Short;
    }

    /**
     * Returns count of frames too long.
     * @return count of frames too long
     */
    public final double getFrm2Long() {
        return dFrm2Long;
    }

    /**
     * Returns count of MDS address errors.
     * @return count of MDS address errors
     */
    public final double getAddrErr() {
        return dAddErr;
    }

    /**
     * Returns count of buffer credit not provided.
     * @return count of buffer credit not provided
     */
    public final double getBufCrdtNtPrvd() {
        return dBfCdtNtPrvd;
    }

    /**
     * Returns count of buffer credit not received.
     * @return count of buffer credit not received
     */
    public final double getBufCrdtNtRcvd() {
        return dBfCdtNtRcvd;
    }

    /**
     * Returns count of MDS delete errors.
     * @return count of MDS delete errors
     */
    public final double getDelErr() {
        return dDelErr;
    }

    /**
     * Returns count of MDS encode errors.
     * @return count of MDS encode errors
     */
    public final double getEncodeErr() {
        return dEDErr;
    }

    /**
     * Returns count of Link Reset's transmitted.
     * @return count of Link Reset's transmitted
     */
    public final double getLkRstPrvd() {
        return dLkRstPrvd;
    }

    /**
     * Returns count of Link Reset received.
     * @return count of Link Reset received
     */
    public final double getLkRstRcvd() {
        return dLkRstRcvd;
    }

    /**
     * Returns count of class 2 frames removed.
     * @return count of class 2 frames removed
     */
    public final double getClsFrmRmvd() {
        return dClsFrmDiscd;
    }

    /**
     * Returns count of invalid ordered sets.
     * @return count of invalid ordered sets
     */
    public final double getInvdOrdSet() {
        return dInvalidOSet;
    }

    /**
     * Returns count of F_BSY received.
     * @return count of F_BSY received
     */
    public final double getFbsyFrm() {
        return dFbsyFrm;
    }

    /**
     * Returns count of P_BSY received.
     * @return count of P_BSY received
     */
    public final double getPbsyFrm() {
        return dPbsyFrm;
    }

    /**
     * Returns count of F_RJT received.
     * @return count of F_RJT received
     */
    public final double getFrjtFrm() {
        return dFrjtFrm;
    }

    /**
     * Returns count of P_RJT received.
     * @return count of P_RJT received
     */
    public final double getPrjtFrm() {
        return dPrjtFrm;
    }

    /**
     * Returns the Fibre Channel BB Credit Zero. The counter is bumped if the
     * number of credits received is zero, meaning that the frame couldn't be
     * sent because of a credit shortage on the port.
     *
     * @return Fibre Channel BB Credit Zero
     */
    public final double getBBCreditZero() {
        return dBBCreditZero;
    }

    /**
     * Returns the IBM_Ficon Class 3 Send Timeouts. This counter is incremented
     * when a sent Class 3 frame is dropped due to a timeout condition.
     *
     * @return the IBM Ficon Class 3 Send Timeouts.
     */
    public final double getClsSendTimeouts() {
        return dC3SendTOs;
    }

    /**
     * Returns the IBM_Ficon Class 3 Receive Timeouts. This counter is incremented
     * when a received Class 3 frame is dropped due to a timeout condition.
     *
     * @return the IBM Ficon Class 3 Receive Timeouts.
     */
    public final double getClsRecvTimeouts() {
        return dC3RecvTOs;
    }

    /**
     * Returns the IBM_Ficon Ready Priority Overrides. This counter has an initial value
     * of zero and is incremented when an R_RDY signal is sent to a device out of sequence
     * as part of the priority handshake.
     *
     * @return the IBM Ficon Ready Priority Overrides.
     */
    public final double getRdyPriorityOverrides() {
        return dRdyPrio;
    }

    /**
     * Returns the IBM_Ficon Link/Credit/Port State Transitions.
     *
     * @return the IBM_Ficon Link/Credit/Port State Transitions.
     */
    public final double getStateChanges() {
        return dStateChanges;
    }

    /**
     * Returns the count of Frames received with bad EOF states.
     * @return The count of Frames received with bad EOF states.
     */
    public final double getBadEOFCRC() {
        return dBadEOFCRC;
    }

    /**
     * Sets contains the range of points.
     * @param sZONE contains the range of points
     */
    public synchronized void setZone(short sZONE) {
        sZone = sZONE;
    }

    /**
     * Sets total time (minutes) represented by the number of samples for this record.
     * Much aggregation of data across intervals must be weighted by time to be meaningful.
     * @param sSMPTIME total time (minutes) represented by the number of samples for this record
     */
    public synchronized void setSmpTime(short sSMPTIME) {
        // Stored in seconds to match how summarizeStats() adds interval lengths. For example, 2
        // minutes becomes 120.
        iSmpTime = 60 * sSMPTIME;
    }

    /**
     * Sets data sent in KB.
     * @param dSKB data sent in KB
     */
    public synchronized void setSendKb(double dSKB) {
        dSendKb = dSKB;
    }

    /**
     * Sets data received in KB.
     * @param dRKB data received in KB
     */
    public synchronized void setRecvKb(double dRKB) {
        dRecvKb = dRKB;
    }

    /**
     * Sets data sent in packets.
     * @param dSPKT data sent in packets
     */
    public synchronized void setSendPkts(double dSPKT) {
        dSendPkts = dSPKT;
    }

    /**
     * Sets data received in packets.
     * @param dRPKT data received in packets
     */
    public synchronized void setRecvPkts(double dRPKT) {
        dRecvPkts = dRPKT;
    }

    /**
     * Sets data peak transmission rate.
     * @param lPTRATE data peak transmission rate
     */
    public synchronized void setPeakTxRate(long lPTRATE) {
        lPkTxRate = lPTRATE;
    }

    /**
     * Sets data peak receive rate.
     * @param lPRRATE data peak receive rate
     */
    public synchronized void setPeakRxRate(long lPRRATE) {
        lPkRxRate = lPRRATE;
    }

    /**
     * Sets count of LIPs received.
     * @param dLCNT count of LIPs received
     */
    public synchronized void setLipCnt(double dLCNT) {
        dLCnt = dLCNT;
    }

    /**
     * Sets count of NOS received.
     * @param dNCNT count of NOS received
     */
    public synchronized void setNosCnt(double dNCNT) {
        dNCnt = dNCNT;
    }

    /**
     * Sets count of frames with errors.
     * @param dEFRM count of frames with errors
     */
    public synchronized void setErrFrame(double dEFRM) {
        dErrFrm = dEFRM;
    }

    /**
     * Sets count of dumped frames.
     * @param dDFRM count of dumped frames
     */
    public synchronized void setDumpFrame(double dDFRM) {
        dDmpFrm = dDFRM;
    }

    /**
     * Sets count of link failures.
     * @param dLFAIL count of link failures
     */
    public synchronized void setLinkFail(double dLFAIL) {
        dLkFail = dLFAIL;
    }

    /**
     * Sets count of loss of sync.
     * @param dLSCNT count of loss of sync
     */
    public synchronized void setLossSyncCnt(double dLSCNT) {
        dLossSyncCnt = dLSCNT;
    }

    /**
     * Sets count of loss of signal.
     * @param dLSGCNT count of loss of signal
     */
    public synchronized void setLossSigCnt(double dLSGCNT) {
        dLossSigCnt = dLSGCNT;
    }

    /**
     * Sets count of CRC errors.
     * @param dCERR count of CRC errors
     */
    public synchronized void setCrcErr(double dCERR) {
        dCrcErr = dCERR;
    }

    /**
     * Sets count of primitive sequence errors.
     * @param dPSPERR count of primitive sequence errors
     */
    public synchronized void setPSeqErrCnt(double dPSPERR) {
        dPSeqPErrCnt = dPSPERR;
    }

    /**
     * Sets count of invalid transmission words.
     * @param dITWORD count of invalid transmission words
     */
    public synchronized void setInvalidTransWrd(double dITWORD) {
        dInvalidTWord = dITWORD;
    }

    /**
     * Sets count of frames too short.
     * @param dF2SHORT count of frames too short
     */
    public synchronized void setFrm2Short(double dF2SHORT) {
        dFrm2Short = dF2SHORT;
    }

    /**
     * Sets count of frames too long.
     * @param dF2LONG count of frames too long
     */
    public synchronized void setFrm2Long(double dF2LONG) {
        dFrm2Long = dF2LONG;
    }

    /**
     * Sets count of MDS address errors.
     * @param dAERR count of MDS address errors
     */
    public synchronized void setAddrErr(double dAERR) {
        dAddErr = dAERR;
    }

    /**
     * Sets count of buffer credit not provided.
     * @param dBCNPRVD count of buffer credit not provided
     */
    public synchronized void setBufCrdtNtPrvd(double dBCNPRVD) {
        dBfCdtNtPrvd = dBCNPRVD;
    }

    /**
     * Sets count of buffer credit not received.
     * @param dBCNRCVD count of buffer credit not received
     */
    public synchronized void setBufCrdtNtRcvd(double dBCNRCVD) {
        dBfCdtNtRcvd = dBCNRCVD;
    }

    /**
     * Sets count of MDS delete errors.
     * @param dDERR count of MDS delete errors
     */
    public synchronized void setDelErr(double dDERR) {
        dDelErr = dDERR;
    }

    /**
     * Sets count of MDS encode errors.
     * @param dEERR count of MDS encode errors
     */
    public synchronized void setEncodeErr(double dEERR) {
        dEDErr = dEERR;
    }

    /**
     * Sets count of Link Reset's transmitted.
     * @param dLRT count of Link Reset's transmitted
     */
    public synchronized void setLkRstPrvd(double dLRT) {
        dLkRstPrvd = dLRT;
    }

    /**
     * Sets count of Link Reset received.
     * @param dLRR count of Link Reset received
     */
    public synchronized void setLkRstRcvd(double dLRR) {
        dLkRstRcvd = dLRR;
    }

    /**
     * Sets count of class 2 frames removed.
     * @param dCFR count of class 2 frames removed
     */
    public synchronized void setClsFrmRmvd(double dCFR) {
        dClsFrmDiscd = dCFR;
    }

    /**
     * Sets count of invalid ordered sets.
     * @param dIOS count of invalid ordered sets
     */
    public synchronized void setInvdOrdSet(double dIOS) {
        dInvalidOSet = dIOS;
    }

    /**
     * Sets count of F_BSY received.
     * @param dFF count of F_BSY received
     */
    public synchronized void setFbsyFrm(double dFF) {
        dFbsyFrm = dFF;
    }

    /**
     * Sets count of P_BSY received.
     * @param dPF count of P_BSY received
     */
    public synchronized void setPbsyFrm(double dPF) {
        dPbsyFrm = dPF;
    }

    /**
     * Sets count of F_RJT received.
     * @param dFF count of F_RJT received
     */
    public synchronized void setFrjtFrm(double dFF) {
        dFrjtFrm = dFF;
    }

    /**
     * Sets count of P_RJT received.
     * @param dPF count of P_RJT received
     */
    public synchronized void setPrjtFrm(double dPF) {
        dPrjtFrm = dPF;
    }

    /**
     * Sets the Fibre Channel BB Credit Zero. The counter is bumped if the
     * number of credits received is zero, meaning that the frame couldn't be
     * sent because of a credit shortage on the port.
     *
     * @param dcreditZero
     *            the Fibre Channel BB Credit Zero
     */
    public synchronized void setBBCreditZero(double dcreditZero) {
        dBBCreditZero = dcreditZero;
    }

    /**
     * Sets the IBM_Ficon Class 3 Send Timeouts. This counter is incremented
     * when a sent Class 3 frame is dropped due to a timeout condition.
     *
     * @param dc3timeouts
     *            the IBM Ficon Class 3 Send Timeouts.
     */
    public synchronized void setClsSendTimeouts(double dc3timeouts) {
        dC3SendTOs = dc3timeouts;
    }

    /**
     * Sets the IBM_Ficon Class 3 Receive Timeouts. This counter is incremented
     * when a received Class 3 frame is dropped due to a timeout condition.
     *
     * @param dc3timeouts
     *            the IBM Ficon Class 3 Receive Timeouts.
     */
    public synchronized void setClsRecvTimeouts(double dc3timeouts) {
        dC3RecvTOs = dc3timeouts;
    }

    /**
     * Sets the IBM_Ficon Ready Priority Overrides. This counter has an initial value
     * of zero and is incremented when an R_RDY signal is sent to a device out of sequence
     * as part of the priority handshake.
     *
     * @param dNewCnt
     *            IBM_Ficon Ready Priority Overrides.
     */
    public synchronized void setRdyPriorityOverrides(double dNewCnt) {
        dRdyPrio = dNewCnt;
    }

    /**
     * Sets the IBM_Ficon Link/Credit/Port State Transitions.
     *
     * @param dNewCnt
     *            IBM_Ficon Link/Credit/Port State Transitions.
     */
    public synchronized void setStateChanges(double dNewCnt) {
        dStateChanges = dNewCnt;
    }

    /**
     * @param dBdEOFCRC
     *            The count of frames received with bad EOF states.
     */
    public final void setBadEOFCRC(double dBdEOFCRC) {
        dBadEOFCRC = dBdEOFCRC;
    }

    /**
     * True only when every FC measure is exactly 0 and the base record is empty too. A measure
     * still at -1 (never set) makes the record non-empty.
     */
    @Override
    public boolean isEmpty() {
        return (dSendKb == 0 && dRecvKb == 0 && dSendPkts == 0 && dRecvPkts == 0 &&
                lPkTxRate == 0 && lPkRxRate == 0 && dLCnt == 0 && dNCnt == 0 && dErrFrm == 0 &&
                dDmpFrm == 0 && dLkFail == 0 && dLossSyncCnt == 0 && dLossSigCnt == 0 && dCrcErr == 0 &&
                dPSeqPErrCnt == 0 && dInvalidTWord == 0 && dFrm2Short == 0 && dFrm2Long == 0 && dAddErr == 0 &&
                dBfCdtNtPrvd == 0 && dBfCdtNtRcvd == 0 && dDelErr == 0 && dEDErr == 0 && dLkRstPrvd == 0 &&
                dLkRstRcvd == 0 && dClsFrmDiscd == 0 && dInvalidOSet == 0 &&
                dFbsyFrm == 0 && dPbsyFrm == 0 && dFrjtFrm == 0 && dPrjtFrm == 0 && dBBCreditZero == 0 &&
                dC3SendTOs == 0 && dC3RecvTOs == 0 && dRdyPrio == 0 && dStateChanges == 0 && dBadEOFCRC == 0 &&
                super.isEmpty());
    }

    /**
     * Sums the given PdFcCoreStats and adds the results to this object.
     * @param pd PdFcCoreStats super class
     * @return true, if the given record was not empty; else false
     */
    @Override
    public synchronized boolean summarizeStats(PdPerfStatsData pd) {
        // Sample time, sample count and device id are updated only for PdFcCoreStats input.
        if (pd instanceof PdFcCoreStats) {
            super.summarizeStats(pd);
            // The interval length is added to iSmpTime as is, so it must be in the same unit as
            // iSmpTime, which is seconds.
            iSmpTime = sumField(iSmpTime, pd.getIntervalLen());
            // The pre-increment bumps the local count first, so the base class sees the new total.
            // After the third sample, both hold 3.
            setNumOfSamples(++sSmpNum);

            //Update deviceId if needed
            ComponentId cidS = super.getCompId();
            // The summary's device id takes the snapshot id of the latest input, so the summary
            // points at the newest snapshot.
            DeviceId didS = cidS.getDeviceId();
            int sidS = didS.getSnapshotId();
            DeviceId didT = pd.getCompId().getDeviceId();
            int sidT = didT.getSnapshotId();
            if (sidS != sidT) {
                // A new DeviceId is built from the current one with the input's snapshot id. It is
                // then set on the ComponentId object returned by getCompId(), which changes that
                // object in place.
                DeviceId newDid = new DeviceId(didS, sidT);
                cidS.setDeviceId(newDid);
            }
        }
        // The per-measure summing runs after the time, count and device-id updates above.
        return summarizeSmpFc((PdFcCoreStats) pd);
    }

    /**
     * Adds one core sample's counters into this summary. It returns true when the sample carried
     * any data.
     */
    private synchronized boolean summarizeSmpFc(PdFcCoreStats pd) {
        dSendKb = sumField(dSendKb, pd.getSendKb());
        dRecvKb = sumField(dRecvKb, pd.getRecvKb());
        dSendPkts = sumField(dSendPkts, pd.getSendPkts());
        dRecvPkts = sumField(dRecvPkts, pd.getRecvPkts());
        // Peak rates keep the highest value seen instead of summing. Because the initial value is
        // -1, the first sample's peak replaces it as long as that peak is 0 or more.
        lPkTxRate = Math.max(pd.getPeakTxRate(), lPkTxRate);
        lPkRxRate = Math.max(pd.getPeakRxRate(), lPkRxRate);
        dLCnt = sumField(dLCnt, pd.getLipCnt());
        dNCnt = sumField(dNCnt, pd.getNosCnt());
        dErrFrm = sumField(dErrFrm, pd.getErrFrame());
        dDmpFrm = sumField(dDmpFrm, pd.getDumpFrame());
        dLkFail = sumField(dLkFail, pd.getLinkFail());
        dLossSyncCnt = sumField(dLossSyncCnt, pd.getLossSyncCnt());
        dLossSigCnt = sumField(dLossSigCnt, pd.getLossSigCnt());
        dCrcErr = sumField(dCrcErr, pd.getCrcErr());
        dPSeqPErrCnt = sumField(dPSeqPErrCnt, pd.getPSeqErrCnt());
        dInvalidTWord = sumField(dInvalidTWord, pd.getInvalidTransWrd());
        dFrm2Short = sumField(dFrm2Short, pd.getFrm2Short());
        dFrm2Long = sumField(dFrm2Long, pd.getFrm2Long());
        dAddErr = sumField(dAddErr, pd.getAddrErr());
        dBfCdtNtPrvd = sumField(dBfCdtNtPrvd, pd.getBufCrdtNtPrvd());
        dBfCdtNtRcvd = sumField(dBfCdtNtRcvd, pd.getBufCrdtNtRcvd());
        dDelErr = sumField(dDelErr, pd.getDelErr());
        dEDErr = sumField(dEDErr, pd.getEncodeErr());
        dLkRstPrvd = sumField(dLkRstPrvd, pd.getLkRstPrvd());
        dLkRstRcvd = sumField(dLkRstRcvd, pd.getLkRstRcvd());
        dClsFrmDiscd = sumField(dClsFrmDiscd, pd.getClsFrmRmvd());
        dInvalidOSet = sumField(dInvalidOSet, pd.getInvdOrdSet());
        dFbsyFrm = sumField(dFbsyFrm, pd.getFbsyFrm());
        dPbsyFrm = sumField(dPbsyFrm, pd.getPbsyFrm());
        dFrjtFrm = sumField(dFrjtFrm, pd.getFrjtFrm());
        dPrjtFrm = sumField(dPrjtFrm, pd.getPrjtFrm());
        dBBCreditZero = sumField(dBBCreditZero, pd.getBBCreditZero());
        dC3SendTOs = sumField(dC3SendTOs, pd.getClsSendTimeouts());
        dC3RecvTOs = sumField(dC3RecvTOs, pd.getClsRecvTimeouts());
        dRdyPrio = sumField(dRdyPrio, pd.getRdyPriorityOverrides());
        dStateChanges = sumField(dStateChanges, pd.getStateChanges());
        dBadEOFCRC = sumField(dBadEOFCRC, pd.getBadEOFCRC());
        // The return value reflects whether the input record was empty, not this summary.
        return !pd.isEmpty();
    }

    /**
     * Field-by-field equality using ==. A NaN measure never matches, not even itself, while -0.0
     * matches 0.0.
     */
    @Override
    public boolean isIdentical(Object pdObj) {
        return ((pdObj instanceof PdFcSumStats) && super.isIdentical(pdObj) &&
                sZone == ((PdFcSumStats)pdObj).sZone &&
                iSmpTime == ((PdFcSumStats)pdObj).iSmpTime &&
                sSmpNum == ((PdFcSumStats)pdObj).sSmpNum &&
                dSendKb == ((PdFcSumStats)pdObj).dSendKb &&
                dRecvKb == ((PdFcSumStats)pdObj).dRecvKb &&
                dSendPkts == ((PdFcSumStats)pdObj).dSendPkts &&
                dRecvPkts == ((PdFcSumStats)pdObj).dRecvPkts &&
                lPkTxRate == ((PdFcSumStats)pdObj).lPkTxRate &&
                lPkRxRate == ((PdFcSumStats)pdObj).lPkRxRate &&
                dLCnt == ((PdFcSumStats)pdObj).dLCnt &&
                dNCnt == ((PdFcSumStats)pdObj).dNCnt &&
                dErrFrm == ((PdFcSumStats)pdObj).dErrFrm &&
                dDmpFrm == ((PdFcSumStats)pdObj).dDmpFrm &&
                dLkFail == ((PdFcSumStats)pdObj).dLkFail &&
                dLossSyncCnt == ((PdFcSumStats)pdObj).dLossSyncCnt &&
                dLossSigCnt == ((PdFcSumStats)pdObj).dLossSigCnt &&
                dCrcErr == ((PdFcSumStats)pdObj).dCrcErr &&
                dPSeqPErrCnt == ((PdFcSumStats)pdObj).dPSeqPErrCnt &&
                dInvalidTWord == ((PdFcSumStats)pdObj).dInvalidTWord &&
                dFrm2Short == ((PdFcSumStats)pdObj).dFrm2Short &&
                dFrm2Long == ((PdFcSumStats)pdObj).dFrm2Long &&
                dAddErr == ((PdFcSumStats)pdObj).dAddErr &&
                dBfCdtNtPrvd == ((PdFcSumStats)pdObj).dBfCdtNtPrvd &&
                dBfCdtNtRcvd == ((PdFcSumStats)pdObj).dBfCdtNtRcvd &&
                dDelErr == ((PdFcSumStats)pdObj).dDelErr &&
                dEDErr == ((PdFcSumStats)pdObj).dEDErr &&
                dLkRstPrvd == ((PdFcSumStats)pdObj).dLkRstPrvd &&
                dLkRstRcvd == ((PdFcSumStats)pdObj).dLkRstRcvd &&
                dClsFrmDiscd == ((PdFcSumStats)pdObj).dClsFrmDiscd &&
                dInvalidOSet == ((PdFcSumStats)pdObj).dInvalidOSet &&
                dFbsyFrm == ((PdFcSumStats)pdObj).dFbsyFrm &&
                dPbsyFrm == ((PdFcSumStats)pdObj).dPbsyFrm &&
                dFrjtFrm == ((PdFcSumStats)pdObj).dFrjtFrm &&
                dPrjtFrm == ((PdFcSumStats)pdObj).dPrjtFrm &&
                dBBCreditZero == ((PdFcSumStats)pdObj).dBBCreditZero &&
                dC3SendTOs == ((PdFcSumStats)pdObj).dC3SendTOs &&
                dC3RecvTOs == ((PdFcSumStats)pdObj).dC3RecvTOs &&
                dRdyPrio == ((PdFcSumStats)pdObj).dRdyPrio &&
                dStateChanges == ((PdFcSumStats)pdObj).dStateChanges);
    }

    /**
     * SMPTIME is printed in stored seconds, not in the minutes returned by getSmpTime(). SMPNUM
     * comes from the base class count.
     */
    @Override
    public String toString() {
        return (super.toString() +
                " (ZONE=" + sZone + ", SMPTIME=" + iSmpTime + ", SMPNUM=" + getNumOfSamples() + "  " +
                "SKB=" + dSendKb + ", RKB=" + dRecvKb + ", SPKT=" + dSendPkts + ", RPKT=" + dRecvPkts + ", " +
                "PTRATE=" + lPkTxRate + ", PRRATE=" + lPkRxRate + "  " +
                "LIPCNT=" + dLCnt + ", NOSCNT=" + dNCnt + ", ERRFRM=" + dErrFrm + ", DMPFRM=" + dDmpFrm + ", " +
                "LINKFAIL=" + dLkFail + ", SYNCCNT=" + dLossSyncCnt +
                ", SIGCNT=" + dLossSigCnt + ", CRCERR=" + dCrcErr + ", PSPCNT=" + dPSeqPErrCnt + ", " +
                "INVDTWORD=" + dInvalidTWord + ", FRM2SHORT=" + dFrm2Short + ", FRM2LONG=" + dFrm2Long + ", " +
                "ADDRERR=" + dAddErr + ", BCNPRVD=" + dBfCdtNtPrvd + ", BCNRCVD=" + dBfCdtNtRcvd + ", " +
                "DERR=" + dDelErr + ", EDERR=" + dEDErr + ", LRPRVD=" + dLkRstPrvd + ", LRRCVD=" + dLkRstRcvd + ", " +
                "CFDISCARD=" + dClsFrmDiscd + ", INVDOSET=" + dInvalidOSet + ", " +
                "FBSYFRM=" + dFbsyFrm + ", PBSYFRM=" + dPbsyFrm + ", FRJTFRM=" + dFrjtFrm + ", PRJTFRM=" + dPrjtFrm
                + ", " +
                "BBCRZERO=" + dBBCreditZero + ", C3SENDTO=" + dC3SendTOs + ", C3RECVTO=" + dC3RecvTOs + ", " +
                "RDYPRIO=" + dRdyPrio + ", STATECHGS=" + dStateChanges + ", "
                + "BadEOFCRC=" + dBadEOFCRC + ")");
    }

    /**
     * Returns the largest value but never less than 0. An empty array, or one with only -1 markers
     * or other negatives, gives 0.
     */
    protected double max(double[] values) {
        double maxvalue = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i] > maxvalue) { maxvalue = values[i]; }
        }
        return maxvalue;
    }
}
