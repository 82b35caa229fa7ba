package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Performance data for SMP Fabric/Cluster components related to an FC (Fibre
 * Channel) port.
 * <p>
 * <b>NOTE:</b> Although the class name does not imply anything about the
 * specific persistence framework used, the current implementation is that of a
 * SMP class from the Performance Data Store persistence framework. This means
 * that all members of this class are primitive types.
 * </p>
 * 
 */
public class PdSmpFcPortStats extends PdFcCoreStats {
    // instance members
    private int iOpStats; /* Operational Status. */
    
    /**
     * Stored as a whole percent, 0 to 100, or -1 when no value was collected; the getter divides
     * by 100, so 45 reads back as 0.45.
     */
    private short sSendBndwPerc; /* %Kbs. Percentage send bandwidth */
    
    /**
     * Same encoding as the send percentage: whole percent, with -1 for no value.
     */
    private short sRecvBndwPerc; /* %Kbs. Percentage receive bandwidth */
    
    /**
     * Same encoding as the bandwidth percentages: whole percent, with -1 for no value.
     */
    private short sLinkQualityPerc; /* % good I/Os */
    
    /** Counters per class of service (1, 2, 3) as collected; the core statistics hold their totals. */
    private long[] alSendBytes = {-1, -1, -1};
    private long[] alRecvBytes = {-1, -1, -1};
    private long[] alSendFrms = {-1, -1, -1};
    private long[] alRecvFrms = {-1, -1, -1};
    private long[] alDiscFrms = {-1, -1, -1};
    private long[] alFbsyFrm = {-1, -1};
    private long[] alFrjtFrm = {-1, -1};
    /** LIPs and disparity errors received [0] and sent [1]. */
    private long[] alLip = {-1, -1};
    private long[] alEncDisp = {-1, -1};
    private long lGoodEOFCRC = -1;

    /** The Constant serialVersionUID. */
    static final long serialVersionUID = 769863127003049244L;

    /**
     * Public no-arg constructor.
     */
    public PdSmpFcPortStats() {
        // A zero status is one of the conditions isEmpty checks.
        iOpStats = 0;
        // The percentages start at -1 so that a freshly built instance reads as "not collected"
        // rather than 0 percent.
        sLinkQualityPerc = -1;
        sRecvBndwPerc = -1;
        sSendBndwPerc = -1;
    }

    /**
     * Public constructor.
     * 
     * @param ptsTime
     *            PerfTimestamp of collection.
     * @param iIntervalLen
     *            Collection interval.
     * @param cidComp
     *            Component ID.
     * @param iOPSTATS
     *            Operational status.
     * @param lSKB
     *            Send KB count.
     * @param lRKB
     *            Receive KB count.
     * @param lSPKT
     *            Send packet count.
     * @param lRPKT
     *            Receive packet count.
     * @param lPTRATE
     *            Point-to-point transmit rate.
     * @param lPRRATE
     *            Point-to-point received rate.
     * @param sSBNDW
     *            Send bndw in %.
     * @param sRBNDW
     *            Recv bndw in %.
     * @param llCNT
     *            Link Fail Count.
     * @param lNCNT
     *            NOS count.
     * @param lEFRM
     *            Error frame count.
     * @param lDFRM
     *            Dumped frame count.
     * @param lLFAIL
     *            Link failure count.
     * @param lLSCNT
     *            Loss of sync count.
     * @param lLSIGCNT
     *            Loss of signal count.
     * @param lCERR
     *            Error CRC count.
     * @param lPSPECNT
     *            Primitive sequence error count.
     * @param lITWORD
     *            Invalid transmission word count.
     * @param lFTSHORT
     *            Frames too short count.
     * @param lFTLONG
     *            Frames too long count.
     * @param lAERR
     *            Address Error count.
     * @param lBCNPRVD
     *            Buffer Credit NOT Provided count.
     * @param lBCNRCVD
     *            Buffer Credit NOT Received count.
     * @param lDERR
     *            Delimiter Error count.
     * @param lEDERR
     *            Encoding disparity error count.
     * @param lLRPRVD
     *            no link recovery protocol provided count
     * @param lLRRCVD
     *            no link recovery protocol received count
     * @param lCFDD
     *            Credit Fail Device Detected count
     * @param lIO
     *            Inbound ordered sets
     * @param lFBSYFRM
     *            Fabric busy count
     * @param lPBSYFRM
     *            peer busy count
     * @param lFRJTFRM
     *            fabric reject count
     * @param lPRJTFRM
     *            peer reject count
     * @param lBBCRZERO
     *            Buffer to buffer credit count
     * @param lC3STOs
     *            Class 3 Frames Discarded total count Send
     * @param lC3RTOs
     *            Class 3 Frames Discarded total count Receive
     * @param lRDYPRI
     *            Count RDY primitive sequences Tx/Rx
     * @param lFLAPS
     *            Fabric Log ins
     * @param lBEOFCRC
     *            Discarded EOFn w/ CRC
     * @param sLKQuality
     *            % good I/Os.
     */
    public PdSmpFcPortStats(PerfTimestamp ptsTime, int iIntervalLen,
            ComponentId cidComp, int iOPSTATS, long lSKB, long lRKB, long lSPKT,
            long lRPKT, long lPTRATE, long lPRRATE, short sSBNDW, short sRBNDW,
            long llCNT, long lNCNT, long lEFRM, long lDFRM, long lLFAIL,
            long lLSCNT, long lLSIGCNT, long lCERR, long lPSPECNT,
            long lITWORD, long lFTSHORT, long lFTLONG, long lAERR,
            long lBCNPRVD, long lBCNRCVD, long lDERR, long lEDERR,
            long lLRPRVD, long lLRRCVD, long lCFDD, long lIO, long lFBSYFRM,
            long lPBSYFRM, long lFRJTFRM, long lPRJTFRM, long lBBCRZERO,
            long lC3STOs, long lC3RTOs, long lRDYPRI, long lFLAPS,
            long lBEOFCRC, short sLKQuality) {
        // The counters are handed to the core FC statistics; this class keeps only the status and
        // the three percentages.
        super(ptsTime, iIntervalLen, cidComp, lSKB, lRKB, lSPKT, lRPKT,
                lPTRATE, lPRRATE, llCNT, lNCNT, lEFRM, lDFRM, lLFAIL, lLSCNT,
                lLSIGCNT, lCERR, lPSPECNT, lITWORD, lFTSHORT, lFTLONG, lAERR,
                lBCNPRVD, lBCNRCVD, lDERR, lEDERR, lLRPRVD, lLRRCVD,
                lCFDD, lIO, lFBSYFRM, lPBSYFRM, lFRJTFRM, lPRJTFRM,
                lBBCRZERO, lC3STOs, lC3RTOs, lRDYPRI, lFLAPS, lBEOFCRC);

        // The percentages are stored as given, with no range check; only the setters round them
        // and map negative values to -1.
        iOpStats = iOPSTATS;
        sSendBndwPerc = sSBNDW;
        sRecvBndwPerc = sRBNDW;
        sLinkQualityPerc = sLKQuality;
    }

    /**
     * Public constructor of the switch collectors: the byte, frame and discard counters per class
     * of service (1, 2 and 3), the busy and reject counters per class (1 and 2), LIPs and
     * disparity errors received and sent, the good and bad EOF CRC counts; -1 for a counter that
     * is not collected. The totals of the classes go to the core statistics.
     */
    public PdSmpFcPortStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, int iOPSTATS,
            long lSBYT1, long lSBYT2, long lSBYT3, long lRBYT1, long lRBYT2, long lRBYT3,
            long lSFRM1, long lSFRM2, long lSFRM3, long lRFRM1, long lRFRM2, long lRFRM3,
            long lPTRATE, long lPRRATE, long lLIPIN, long lLIPOUT, long lNCNT, long lEFRM, long lDFRM,
            long lLFAIL, long lLSCNT, long lLSIGCNT, long lCERR, long lPSPECNT, long lITWORD,
            long lFTSHORT, long lFTLONG, long lAERR, long lBCNPRVD, long lBCNRCVD, long lDERR,
            long lEDIN, long lEDOUT, long lLRPRVD, long lLRRCVD, long lDISC1, long lDISC2, long lDISC3,
            long lIO, long lFBSY1, long lFBSY2, long lPBSYFRM, long lFRJT1, long lFRJT2, long lPRJTFRM,
            long lBBCRZERO, long lC3STOs, long lC3RTOs, long lRDYPRI, long lFLAPS, long lGEOFCRC,
            long lBEOFCRC, short sSBNDW, short sRBNDW, short sLKQuality) {
        this(ptsTime, iIntervalLen, cidComp, iOPSTATS, total(lSBYT1, lSBYT2, lSBYT3), total(lRBYT1, lRBYT2, lRBYT3),
                total(lSFRM1, lSFRM2, lSFRM3), total(lRFRM1, lRFRM2, lRFRM3), lPTRATE, lPRRATE, sSBNDW, sRBNDW,
                total(lLIPIN, lLIPOUT), lNCNT, lEFRM, lDFRM, lLFAIL, lLSCNT, lLSIGCNT, lCERR, lPSPECNT, lITWORD,
                lFTSHORT, lFTLONG, lAERR, lBCNPRVD, lBCNRCVD, lDERR, total(lEDIN, lEDOUT), lLRPRVD, lLRRCVD,
                total(lDISC1, lDISC2, lDISC3), lIO, total(lFBSY1, lFBSY2), lPBSYFRM, total(lFRJT1, lFRJT2),
                lPRJTFRM, lBBCRZERO, lC3STOs, lC3RTOs, lRDYPRI, lFLAPS, lBEOFCRC, sLKQuality);
        alSendBytes = new long[] {lSBYT1, lSBYT2, lSBYT3};
        alRecvBytes = new long[] {lRBYT1, lRBYT2, lRBYT3};
        alSendFrms = new long[] {lSFRM1, lSFRM2, lSFRM3};
        alRecvFrms = new long[] {lRFRM1, lRFRM2, lRFRM3};
        alDiscFrms = new long[] {lDISC1, lDISC2, lDISC3};
        alFbsyFrm = new long[] {lFBSY1, lFBSY2};
        alFrjtFrm = new long[] {lFRJT1, lFRJT2};
        alLip = new long[] {lLIPIN, lLIPOUT};
        alEncDisp = new long[] {lEDIN, lEDOUT};
        lGoodEOFCRC = lGEOFCRC;
    }

    /** The total of the counters that were collected (not negative); -1 if none was. */
    private static long total(long... alValues) {
        long lTotal = -1;
        for (long lValue : alValues) {
            if (lValue >= 0) {
                lTotal = (lTotal < 0 ? 0 : lTotal) + lValue;
            }
        }
        return lTotal;
    }

    /** Sets slot iSlot (1 based) of the counters and returns their total. */
    private static long setSlot(long[] alValues, int iSlot, long lValue) {
        alValues[iSlot - 1] = lValue;
        return total(alValues);
    }

    public synchronized void setSendBytes(int iClass, long lValue) {
        setSendKb(setSlot(alSendBytes, iClass, lValue));
    }

    public synchronized void setRecvBytes(int iClass, long lValue) {
        setRecvKb(setSlot(alRecvBytes, iClass, lValue));
    }

    public synchronized void setSendFrms(int iClass, long lValue) {
        setSendPkts(setSlot(alSendFrms, iClass, lValue));
    }

    public synchronized void setRecvFrms(int iClass, long lValue) {
        setRecvPkts(setSlot(alRecvFrms, iClass, lValue));
    }

    public synchronized void setDiscFrms(int iClass, long lValue) {
        setClsFrmRmvd(setSlot(alDiscFrms, iClass, lValue));
    }

    public synchronized void setFbsyFrm(int iClass, long lValue) {
        setFbsyFrm(setSlot(alFbsyFrm, iClass, lValue));
    }

    public synchronized void setFrjtFrm(int iClass, long lValue) {
        setFrjtFrm(setSlot(alFrjtFrm, iClass, lValue));
    }

    public synchronized void setLipInCnt(long lValue) {
        setLipCnt(setSlot(alLip, 1, lValue));
    }

    public synchronized void setLipOutCnt(long lValue) {
        setLipCnt(setSlot(alLip, 2, lValue));
    }

    public synchronized void setEncDispIn(long lValue) {
        setEncodeErr(setSlot(alEncDisp, 1, lValue));
    }

    public synchronized void setEncDispOut(long lValue) {
        setEncodeErr(setSlot(alEncDisp, 2, lValue));
    }

    public synchronized void setTotalCrcErr(long lValue) {
        setCrcErr(lValue);
    }

    public synchronized void setGoodEOFCRC(long lValue) {
        lGoodEOFCRC = lValue;
    }

    public final long getGoodEOFCRC() {
        return lGoodEOFCRC;
    }

    /**
     * Copy constructor.
     * 
     * @param pd
     *            the instance to copy
     */
    public PdSmpFcPortStats(PdSmpFcPortStats pd) {
        super(pd);
        iOpStats = pd.iOpStats;
        sSendBndwPerc = pd.sSendBndwPerc;
        sRecvBndwPerc = pd.sRecvBndwPerc;
        sLinkQualityPerc = pd.sLinkQualityPerc;
        alSendBytes = pd.alSendBytes.clone();
        alRecvBytes = pd.alRecvBytes.clone();
        alSendFrms = pd.alSendFrms.clone();
        alRecvFrms = pd.alRecvFrms.clone();
        alDiscFrms = pd.alDiscFrms.clone();
        alFbsyFrm = pd.alFbsyFrm.clone();
        alFrjtFrm = pd.alFrjtFrm.clone();
        alLip = pd.alLip.clone();
        alEncDisp = pd.alEncDisp.clone();
        lGoodEOFCRC = pd.lGoodEOFCRC;
    }

    /**
     * Get the Operational Status statistic.
     * 
     * @return The operational status statistic value.
     */
    public final int getOpStatus() {
        return iOpStats;
    }

    /**
     * Get the send bandwidth percent statistic.
     * 
     * @return The send bandwidth percent statistic value in the range 0.0 to
     *         1.00.
     */
    public final double getSendBandwidth() {
        // Any negative stored value reports the -1.00 sentinel, so callers can tell "not
        // collected" apart from zero bandwidth.
        if (sSendBndwPerc < 0) {
            return -1.00;
        }

        // The cast to double keeps the fraction; plain short division would give 0 for everything
        // below 100.
        return sSendBndwPerc / (double) 100;
    }

    /**
     * Get the receive bandwidth percent statistic.
     * 
     * @return The receive bandwidth percent statistic value in the range 0.0 to
     *         1.00.
     */
    public final double getRecvBandwidth() {
        // Negative means "not collected" and reports -1.00, the same as the send bandwidth.
        if (sRecvBndwPerc < 0) {
            return -1.00;
        }

        return sRecvBndwPerc / (double) 100;
    }

    /**
     * Get the link quality percent statistic.
     * 
     * @return The link quality percent statistic value in the range 0.0 to
     *         1.00.
     */
    public final double getLinkQuality() {
        // Negative means "not collected" and reports -1.00.
        if (sLinkQualityPerc < 0) {
            return -1.00;
        }

        // For example, a stored 97 returns 0.97.
        return sLinkQualityPerc / (double) 100;
    }

  
    /**
     * Sets the operational status statistic.
     * 
     * @param iOPSTATS
     *            the new operational status statistic
     */
    public synchronized void setOpStatus(int iOPSTATS) {
        iOpStats = iOPSTATS;
    }

    /**
     * Set the send bandwidth percent statistic.
     * 
     * @param dSendBndw
     *            Set the send bandwidth percent statistic (0.0 to 1.0)
     */
    public synchronized void setSendBandwidth(double dSendBndw) {
        if (dSendBndw < 0.00) {
            sSendBndwPerc = -1;
        } else {
            // Adding 0.5 before the cast rounds to the nearest whole percent, so 0.456 becomes
            // (short)46.1, which is 46. The value is not capped at 100.
            sSendBndwPerc = (short) (dSendBndw * 100.00 + .5);
        }
    }

    /**
     * Set the receive bandwidth percent statistic.
     * 
     * @param dRecvBndw
     *            Set the receive bandwidth percent statistic (0.0 to 1.0)
     */
    public synchronized void setRecvBandwidth(double dRecvBndw) {
        // Any negative fraction is stored as the -1 "not collected" sentinel rather than as a
        // negative percent.
        if (dRecvBndw < 0.00) {
            sRecvBndwPerc = -1;
        } else {
            // Rounded half up to a whole percent, so 0.125 becomes 13.
            sRecvBndwPerc = (short) (dRecvBndw * 100.00 + .5);
        }
    }

    /**
     * Set the link quality percent statistic.
     * 
     * @param sLinkQuality
     *            Set the link quality percent statistic (0.0 to 1.0)
     */
    public synchronized void setLinkQuality(double sLinkQuality) {
        if (sLinkQuality < 0.00) {
            sLinkQualityPerc = -1;
        } else {
            // Rounded half up in the same way, so 0.994 becomes (short)99.9, which is 99.
            sLinkQualityPerc = (short) (sLinkQuality * 100.00 + .5);
        }
    }

    /**
     * {@inheritDoc}.
     */
    public boolean isEmpty() {
        // Empty only if the operational status, the percentages and the
        // base counters are all zeroed out.
        return (iOpStats == 0
                && sSendBndwPerc <= 0
                && sRecvBndwPerc <= 0
                && sLinkQualityPerc <= 0 && super.isEmpty()) ? true : false;
    }

    /**
     * {@inheritDoc}.
     */
    public boolean isValid(PdPerfStatsData pdRef) {
        // If a condition fails, the assignment inside it leaves bRet false and the later
        // conditions are skipped, so the first failing check decides the result.
        boolean bRet = true;

        PdSmpFcPortStats ps = (PdSmpFcPortStats) pdRef;

        // Each reference percentage must be -1 or strictly greater than this instance's value.
        // Equal values count as invalid.
        if ((bRet = super.isValid(ps))
                && ((bRet = (ps.sSendBndwPerc == -1 || ps.sSendBndwPerc > sSendBndwPerc)) && (bRet = (ps.sRecvBndwPerc == -1 || ps.sRecvBndwPerc > sRecvBndwPerc)))
                && (bRet = (ps.sLinkQualityPerc == -1 || ps.sLinkQualityPerc > sLinkQualityPerc))) {
            bRet = true;
        }

        return bRet;
    }

    /**
     * {@inheritDoc}.
     */
    public synchronized boolean summarizeStats(PdPerfStatsData pd) {
        // The result reflects only the core FC summary; the status is overwritten rather than
        // combined, and the percentages are left unchanged.
        boolean bRet = true;

        // just copy for now; fix later
        iOpStats = ((PdSmpFcPortStats) pd).iOpStats;

        // Summarize the core FC port statistics.
        bRet = super.summarizeStats((PdSmpFcPortStats) pd);

        return bRet;
    }

    /**
     * {@inheritDoc}.
     */
    public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwitch) {
        // compute the original delta from core FC port stats
        if (pdRaw instanceof PdSmpFcPortStats) {
            // The core delta runs only for a matching type, but computeFcPortDelta below always
            // casts pdRaw, so any other type throws ClassCastException there.
            super.computeDelta(pdRaw, bSwitch);
        }
            // compute the port delta
            computeFcPortDelta((PdSmpFcPortStats) pdRaw, bSwitch);
    }

    /**
     * Compute the port specific delta on this instance and a base. The
     * operational status is taken over from the base.
     * 
     * @param pecs
     *            the base with which to compute deltas.
     * @param bSwap
     *            whether the delta is computed in swap mode (not used here)
     */
    private synchronized void computeFcPortDelta(PdSmpFcPortStats pecs, 
            boolean bSwap) {
        // copy iOpStats
        iOpStats = pecs.iOpStats;
   
    }

    /**
     * Compares two objects for identical meaning that they are the same class
     * and have the same data elements.
     * 
     * @param pdObj
     *            The object to compare to.
     * @return True if and only if the objects are the same class and have the
     *         same data elements.
     */
    public boolean isIdentical(Object pdObj) {
        // The percentages are compared as stored shorts, so -1 only matches -1.
        return ((pdObj instanceof PdSmpFcPortStats)
                && super.isIdentical(pdObj)
                && iOpStats == ((PdSmpFcPortStats) pdObj).iOpStats
                && sSendBndwPerc == ((PdSmpFcPortStats) pdObj).sSendBndwPerc
                && sRecvBndwPerc == ((PdSmpFcPortStats) pdObj).sRecvBndwPerc && sLinkQualityPerc == ((PdSmpFcPortStats) pdObj).sLinkQualityPerc);
    }

    /**
     * Get a String that represents this PdSmpFcPortStats object for diagnostic
     * purposes.
     * 
     * @return displayable text representing this object
     */
    public String toString() {
        // The closing parenthesis is appended here, so this text ends the one built by the
        // superclass.
        return super.toString() + ", " + "OPSTATUS=" + iOpStats + ", "
                + "SENDBNDW=" + sSendBndwPerc + ", " + "RECVBNDW=" + sRecvBndwPerc + ", " + "LKQUALITY= " + sLinkQualityPerc + ")";
    }
}
