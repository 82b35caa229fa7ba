package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Containing fibre channel port statistics data.  It contains data fields
 * that are available for a fibre channel port.
 */
public class PdSumFcPortStats extends PdFcSumStats {

    /** The s send bndw perc. */
    private short sSendBndwPerc;

    /** The s recv bndw perc. */
    private short sRecvBndwPerc;

    /** The s link quality perc. */
    private short sLinkQualityPerc;

    static final long serialVersionUID = -4092155069289112582L;


    /**
     * Constructor for the new PdSumFcPortStats object.
     */
    public PdSumFcPortStats() {
        super();
    }

    /**
     * Constructor for the new PdSumFcPortStats object.
     *
     * @param ptsTime the ptimestamp
     * @param iIntervalLen the iinterval len
     * @param cidComp the cidcomp
     */
    public PdSumFcPortStats(PerfTimestamp ptsTime,
                            int iIntervalLen,
                            ComponentId cidComp) {
        super(ptsTime, iIntervalLen, cidComp);
        // -1 marks each percentage as "not available". The no-argument constructor leaves these
        // fields at 0 instead.
        this.sLinkQualityPerc = -1;
        this.sRecvBndwPerc = -1;
        this.sSendBndwPerc = -1;
    }

    /**
     * Constructor for the new PdSumFcPortStats object.
     *
     * @param ptsTime the ptimestamp
     * @param iIntervalLen the iinterval len
     * @param cidComp the cidcomp
     * @param sZONE the szone
     * @param sSMPTIME the ssmptime
     * @param sSMPNUM the ssmpnum
     * @param dSKB the dskb
     * @param dRKB the drkb
     * @param dSPKT the dspkt
     * @param dRPKT the drpkt
     * @param lPTRATE the lptrate
     * @param lPRRATE the lprrate
     * @param sSBNDW the ssbndw
     * @param sRBNDW the srbndw
     * @param dlCNT the dl cnt
     * @param dNCNT the dn cnt
     * @param dEFRM the def rm
     * @param dDFRM the ddfrm
     * @param dLFAIL the dlfail
     * @param dLSCNT the dlscnt
     * @param dLSIGCNT the dlsigcnt
     * @param dCERR the dcerr
     * @param dPSPECNT the dpspe cnt
     * @param dITWORD the ditword
     * @param dFTSHORT the dftshort
     * @param dFTLONG the dftlong
     * @param dAERR the daerr
     * @param dBCNPRVD the dbcnprvd
     * @param dBCNRCVD the dbcnrcvd
     * @param dDERR the dderr
     * @param dEDERR the dederr
     * @param dLRPRVD the dlrprvd
     * @param dLRRCVD the dlrrcvd
     * @param dCFDD the dc fdd
     * @param dIO the dio
     * @param dFBSYFRM the dfbsyfrm
     * @param dPBSYFRM the dpbsyfrm
     * @param dFRJTFRM the dfrjtfrm
     * @param dPRJTFRM the dprjtfrm
     * @param dBBCRZERO the dbbcrzero
     * @param dC3STOs the dc3s tos
     * @param dC3RTOs the dc3r tos
     * @param dRDYPRI the drdypri
     * @param dFLAPS the dflaps
     * @param dBEOFCRC the d beofcrc
     * @param sLKQuality the s link quality
     */
    public PdSumFcPortStats(PerfTimestamp ptsTime,
                            int iIntervalLen,
                            ComponentId cidComp,
                            short sZONE,
                            short sSMPTIME,
                            short sSMPNUM,
                            double dSKB,
                            double dRKB,
                            double dSPKT,
                            double dRPKT,
                            long lPTRATE,
                            long lPRRATE,
                            short sSBNDW,
                            short sRBNDW,
                            double dlCNT,
                            double dNCNT,
                            double dEFRM,
                            double dDFRM,
                            double dLFAIL,
                            double dLSCNT,
                            double dLSIGCNT,
                            double dCERR,
                            double dPSPECNT,
                            double dITWORD,
                            double dFTSHORT,
                            double dFTLONG,
                            double dAERR,
                            double dBCNPRVD,
                            double dBCNRCVD,
                            double dDERR,
                            double dEDERR,
                            double dLRPRVD,
                            double dLRRCVD,
                            double dCFDD,
                            double dIO,
                            double dFBSYFRM,
                            double dPBSYFRM,
                            double dFRJTFRM,
                            double dPRJTFRM,
                            double dBBCRZERO,
                            double dC3STOs,
                            double dC3RTOs,
                            double dRDYPRI,
                            double dFLAPS,
                            double dBEOFCRC,
                            short sLKQuality) {


        super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM,
              dSKB, dRKB, dSPKT, dRPKT, lPTRATE, lPRRATE,
              dlCNT, dNCNT, dEFRM, dDFRM, dLFAIL,
              dLSCNT, dLSIGCNT, dCERR, dPSPECNT, dITWORD,
              dFTSHORT, dFTLONG, dAERR, dBCNPRVD, dBCNRCVD,
              dDERR, dEDERR, dLRPRVD, dLRRCVD, dCFDD, dIO,
              dFBSYFRM, dPBSYFRM, dFRJTFRM, dPRJTFRM,
              dBBCRZERO, dC3STOs, dC3RTOs, dRDYPRI,
              dFLAPS, dBEOFCRC);

        this.sSendBndwPerc = sSBNDW;
        this.sRecvBndwPerc = sRBNDW;
        this.sLinkQualityPerc = sLKQuality;
    }

    /**
     * Constructor for the new PdSumFcPortStats object.
     *
     * @param pd the pd
     */
    public PdSumFcPortStats(PdSumFcPortStats pd) {

        super(pd);
        this.sSendBndwPerc = pd.sSendBndwPerc;
        this.sRecvBndwPerc = pd.sRecvBndwPerc;
        this.sLinkQualityPerc = pd.sLinkQualityPerc;
    }

    /**
     * Gets the send bandwidth.
     *
     * @return the d send bandwidth
     */
    public final double getSendBandwidth() {

        // A negative stored value is the "not available" marker and reads back as -1.
        if (this.sSendBndwPerc < 0) {
            return -1;
        } else {
            return (this.sSendBndwPerc / 100.0);
        }
    }

    /**
     * Gets the receive bandwidth.
     *
     * @return the d receive bandwidth
     */
    public final double getRecvBandwidth() {

        if (this.sRecvBndwPerc < 0) {
            return -1;
        } else {
            return (this.sRecvBndwPerc / 100.0);
        }
    }

    /**
     * Gets the link quality.
     *
     * @return the d link quality
     */
    public final double getLinkQuality() {

        if (this.sLinkQualityPerc < 0) {
            return -1;
        } else {
            return (this.sLinkQualityPerc / 100.0);
        }
    }

    /**
     * Sets the value of the d send bandwidth attribute.
     *
     * @param dSendBndw the d send bndw
     */
    public synchronized void setSendBandwidth(double dSendBndw) {

        if (dSendBndw < 0) {
            this.sSendBndwPerc = -1;
        } else {
            // Rounds to the nearest hundredth: 0.456 becomes 46, which reads back as 0.46. Values
            // above 327.67 overflow the short.
            this.sSendBndwPerc = (short) (dSendBndw * 100 + 0.5);
        }
    }

    /**
     * Sets the value of the d recv bandwidth attribute.
     *
     * @param dRecvBndw the d recv bndw
     */
    public synchronized void setRecvBandwidth(double dRecvBndw) {

        if (dRecvBndw < 0) {
            this.sRecvBndwPerc = -1;
        } else {
            this.sRecvBndwPerc = (short) (dRecvBndw * 100 + 0.5);
        }
    }

    /**
     * Sets the value of the s link quality perc attribute.
     *
     * @param sLinkQuality the s link quality
     */
    public synchronized void setLinkQuality(double sLinkQuality) {

        if (sLinkQuality < 0) {
            this.sLinkQualityPerc = -1;
        } else {
            this.sLinkQualityPerc = (short) (sLinkQuality * 100 + 0.5);
        }
    }

    /**
     * Checks if is empty.
     *
     * @return true, if is empty
     */
    public boolean isEmpty() {

        // The -1 marker and 0 both count as empty. Link quality is not checked here, nor in
        // isIdentical.
        return (this.sSendBndwPerc <= 0
                && this.sRecvBndwPerc <= 0
                && super.isEmpty());
    }

    /**
     * Summarize stats.
     *
     * @param pd the pd
     *
     * @return true, if successful
     */
    public synchronized boolean summarizeStats(PdPerfStatsData pd) {

        // The cast throws ClassCastException unless pd is a PdSmpFcPortStats. The bandwidth and
        // link-quality fields are left untouched by summarizing.
        return super.summarizeStats( (PdSmpFcPortStats) pd);
    }

    @Override
    public boolean isIdentical(Object pdObj) {

        // Link quality is not compared, so two objects that differ only in link quality count as
        // identical.
        return ((pdObj instanceof PdSumFcPortStats)
                && super.isIdentical(pdObj)
                && this.sSendBndwPerc == ((PdSumFcPortStats) pdObj).sSendBndwPerc
                && this.sRecvBndwPerc == ((PdSumFcPortStats) pdObj).sRecvBndwPerc);
    }

    public String toString() {

        // Link quality is not printed.
        return super.toString() + ", SENDBNDW=" + sSendBndwPerc
               + ", RECVBNDW=" + sRecvBndwPerc
               + ")";
    }

}
