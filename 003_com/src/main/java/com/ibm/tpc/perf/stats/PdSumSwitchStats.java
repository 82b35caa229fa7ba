package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This class represents StorWatch Stats Data object that contains summarized switch stats 
 * for enterprise. It contains 1+2 fields that are not found in aggregated stats objects.<ul> 
 * <li>Send and Receive Bandwidth utilization
 * <li>Link quality
 * </ul>
 *
 */
public class PdSumSwitchStats extends PdFcSumStats {
    
    /** Store the send bandwidth utilization. */
    private short sSendBndwPerc;
    /** Store the receive bandwidth utilization. */
    private short sRecvBndwPerc;
    /** Store the link quality percentage. */
    private short sLinkQualityPerc;
    
    static final long serialVersionUID = 3613228541538680735L;
    
    /**
     * Create PdSumSwitchStats object w/ default values.
     */
    public PdSumSwitchStats() {
    }
    
    public PdSumSwitchStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp) {
        super(ptsTime, iIntervalLen, cidComp);
        // Unknown is stored as -1 so the getters can report "not reported" distinctly from a
        // measured 0 percent.
        sLinkQualityPerc = -1;
        sRecvBndwPerc = -1;
        sSendBndwPerc = -1;
    }
    
    public PdSumSwitchStats(PerfTimestamp ptsTime, int iInterval,
                           ComponentId cidComp, short sZONE, short sSMPTIME, short sSMPNUM,
                           double dSKB, double dRKB, double dSPKT, double dRPKT, long lPTRATE,
                           long lPRRATE, double dlCNT, double dNCNT, double dEFRM, double dDFRM,
                           double dLFAIL, double dLSCNT, double dLSIGCNT, double dCERR,
                           double dPSPECNT, double dITWORD, double dFTSHORT, double dFTLONG,
                           double dAERR, double dBCNPRVD, double dBCNRCVD, double dDERR,
                           double dEDERR, double dLRPRVD, double dLRRCVD, double dCFDD, double dIO,
                           double dFBSYFRM, double dPBSYFRM, double dFRJTFRM, double dPRJTFRM,
                           double dBBCRZERO, double dC3STOs, double dC3RTOs, double dRDYPRI,
                           double dFLAPS, double dBEOFCRC, short sLKQuality, short sSBNDW, short sRBNDW) {
        // The superclass takes packet counts before kilobyte counts, so dSPKT/dRPKT and dSKB/dRKB
        // are passed in a different order than this constructor receives them.
        super(ptsTime, iInterval, cidComp, sZONE, sSMPTIME, sSMPNUM, dSPKT, dRPKT, dSKB, dRKB, lPTRATE,
                lPRRATE, dlCNT, dNCNT, dEFRM, dDFRM, dLFAIL, dLSCNT, dLSIGCNT, dCERR,
                dPSPECNT, dITWORD, dFTSHORT, dFTLONG, dAERR, dBCNPRVD, dBCNRCVD, dDERR,
                dEDERR, dLRPRVD, dLRRCVD, dCFDD, dIO, dFBSYFRM, dPBSYFRM, dFRJTFRM, dPRJTFRM,
                dBBCRZERO, dC3STOs, dC3RTOs, dRDYPRI, dFLAPS, dBEOFCRC);
        // These shorts hold whole percents 0-100 as given, not the 0-1 fraction the getters
        // return.
        sSendBndwPerc = sSBNDW;
        sRecvBndwPerc = sRBNDW;
        sLinkQualityPerc = sLKQuality;
    }
    
    public PdSumSwitchStats(PdSumSwitchStats pd) {
        super(pd);
        sSendBndwPerc = pd.sSendBndwPerc;
        sRecvBndwPerc = pd.sRecvBndwPerc;
        sLinkQualityPerc = pd.sLinkQualityPerc;
    }
    
    /**
     * @return The switch send bandwidth utilization 0-100 as percentage in range 0-1. 
     * -1 if value is unknown. */
    public final double getSendBandwidth() {
        // Any negative stored value means unknown and is reported as -1, never as a negative
        // fraction.
        if (sSendBndwPerc < 0) {
            return -1;
        } else {
            // Stored as a whole percent, so 73 comes back as 0.73.
            return (sSendBndwPerc/100.0);
        }
    }
    
    /**
     * @return The switch receive bandwidth utilization 0-100 as percentage in range 0-1. 
     * -1 if value is unknown. */
    public final double getRecvBandwidth() {
        if (sRecvBndwPerc < 0) {
            return -1;
        } else {
            return (sRecvBndwPerc/100.0);
        }
    }
    
    /**
     * @return The switch link quality 0-100 (best quality) as percentage in range 0-1. 
     * -1 if value is unknown. */
    public final double getLinkQuality() {
        if (sLinkQualityPerc < 0) {
            return -1;
        } else {
            return (sLinkQualityPerc/100.0);
        }
    }
    
    /** Set send bandwidth. Should only be used during base sample stats initialization. 
     * @param dSendBndw New switch send bandwidth utilization 0-100 as percentage in range 0-1 */
    public synchronized void setSendBandwidth(double dSendBndw) {
        if (dSendBndw < 0) {
            sSendBndwPerc = -1;
        } else {
            // Rounds to the nearest whole percent: 0.734 becomes 73.9 after +0.5, stored as 73;
            // 0.735 stores 74.
            sSendBndwPerc = (short)((dSendBndw*100.0) + 0.5);
        }
    }
    
    /** Set receive bandwidth. Should only be used during base sample stats initialization. 
     * @param dRecvBndw New switch receive bandwidth utilization 0-100 as percentage in range 0-1 */
    public synchronized void setRecvBandwidth(double dRecvBndw) {
        if (dRecvBndw < 0) {
            sRecvBndwPerc = -1;
        } else {
            sRecvBndwPerc = (short)((dRecvBndw*100.0) + 0.5);
        }
    }
    
    /** Set link quality. Should only be used during base sample stats initialization. 
     * @param sLinkQuality  New switch link quality 0-100 (best quality) as percentage in range 0-1 */
    public synchronized void setLinkQuality(double sLinkQuality) {
        if (sLinkQuality < 0) {
            sLinkQualityPerc = -1;
        } else {
            sLinkQualityPerc = (short)((sLinkQuality * 100.0) + 0.5);
        }
    }
    
    /**
     * A stored -1 (unknown) counts as empty the same as 0, so an object with only unknown extras
     * defers to the superclass check.
     */
    public boolean isEmpty() {
        return (sSendBndwPerc <= 0.0 &&
                sRecvBndwPerc <= 0.0 &&
                sLinkQualityPerc <= 0.0 &&
                super.isEmpty());
    }
    
    /** Summarize from another PdPerfStatsData into this instance.
     * @param pd PdAggSwitchStats to summarize
     * @return True if this PdSumSwitchStats contains data after summarizing this sample */
    public synchronized boolean summarizeStats(PdPerfStatsData pd) {
        // Only the inherited fields are summarized; the bandwidth and link-quality percents are
        // left unchanged, and a non-PdAggSwitchStats argument throws ClassCastException.
        return super.summarizeStats((PdAggSwitchStats) pd);
    }

    public boolean isIdentical(Object pdObj) {
        if (!(pdObj instanceof PdSumSwitchStats)) return false;
        // Compares the stored whole percents, so two values that round to the same percent are
        // identical.
        return (super.isIdentical(pdObj) &&
                this.sSendBndwPerc == ((PdSumSwitchStats)pdObj).sSendBndwPerc &&
                this.sRecvBndwPerc == ((PdSumSwitchStats)pdObj).sRecvBndwPerc &&
                this.sLinkQualityPerc == ((PdSumSwitchStats)pdObj).sLinkQualityPerc);
    }
    
    public String toString() {
        return super.toString() + ", " +
        "SENDBNDW=" + sSendBndwPerc + ", " +
        "RECVBNDW=" + sRecvBndwPerc + ", " +
        "LKQUALITY= " + sLinkQualityPerc + ")";
    }    
}
