/*
 * Aggregate error statistics for a switch, a thin subclass that hands all storage and logic to
 * PdFabErrStats and only adds type checks. Instances are built empty for an interval, fully
 * populated, copied, or made through the no-argument constructor for deserialization. Summarizing
 * accepts any PdPerfStatsData but casts it to PdSmpFabErrStats before delegating, so passing any
 * other runtime type throws ClassCastException, and the method locks on this instance while it
 * runs.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.identifier.ComponentId;

import java.util.Calendar;

/**
 * Carries its own serialVersionUID so serialized instances stay compatible as long as that value
 * is kept.
 */
public class PdAggSwitchErrStats extends PdFabErrStats {

    /** 
     * Serial version UID.
     *
     */
    static final long serialVersionUID = -5021989656470981196L;

    /**
     * Default constructor required by PD Deserialization.
     */
    public PdAggSwitchErrStats() {
        // Leaves every field at whatever the parent's no-argument constructor sets, for the
        // deserializer to fill in afterwards.
        super();
    }

    /**
     * Interval constructor to create a new object.
     */
    public PdAggSwitchErrStats(Calendar calTime,
            int iIntervalLen,
            ComponentId cidComp) {
        // Starts an interval with all 25 counters at 0 and all 22 flags false, so later
        // summarizing accumulates from a clean state.
        super(calTime, iIntervalLen, cidComp,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                false, false, false, false, false, false, false, false, false, false, false,
                false, false, false, false, false, false, false, false, false, false, false);
    }

    /**
     * Constructor with all values specified.
     */
    public PdAggSwitchErrStats(Calendar calTime,
            int iIntervalLen,
            ComponentId cidComp,
            long llCNT, long lNCNT, long lEFRM, long lDFRM, long lLFAIL,
            long lLSCNT, long lLSIGCNT, long lCERR, long lPSPECNT,
            long lITWORD, long lFTSHORT, long lFTLONG, long lAERR,
            long lBCNPRVD, long lBCNRCVD, long lDERR, long lEDERR, long lLRPRVD,
            long lLRRCVD, long lCFDD, long lIO, long lFBSYFRM, long lPBSYFRM, long lFRJTFRM, long lPRJTFRM,
            boolean blCNT, boolean bNCNT, boolean bEFRM, boolean bDFRM, boolean bLSCNT, boolean bLSIGCNT,
            boolean bITWORD, boolean bFTSHORT, boolean bFTLONG, boolean bAERR, boolean bBCNPRVD, boolean bBCNRCVD,
            boolean bDERR, boolean bEDERR, boolean bLRPRVD, boolean bLRRCVD, boolean bCFDD, boolean bIO,
            boolean bFBSYFRM, boolean bPBSYFRM, boolean bFRJTFRM, boolean bPRJTFRM) {
        // Forwards every argument unchanged and in the same order; the flag list has no
        // counterparts for lLFAIL, lCERR and lPSPECNT, so adding a counter means matching both
        // positional lists here and in the parent.
        super(calTime, iIntervalLen, cidComp,
                llCNT, lNCNT, lEFRM, lDFRM, lLFAIL, lLSCNT, lLSIGCNT, lCERR, lPSPECNT,
                lITWORD, lFTSHORT, lFTLONG, lAERR, lBCNPRVD, lBCNRCVD, lDERR,
                lEDERR, lLRPRVD, lLRRCVD, lCFDD, lIO, lFBSYFRM, lPBSYFRM, lFRJTFRM, lPRJTFRM,
                blCNT, bNCNT, bEFRM, bDFRM, bLSCNT, bLSIGCNT,
                bITWORD, bFTSHORT, bFTLONG, bAERR, bBCNPRVD, bBCNRCVD,
                bDERR, bEDERR, bLRPRVD, bLRRCVD, bCFDD, bIO,
                bFBSYFRM, bPBSYFRM, bFRJTFRM, bPRJTFRM);
    }

    /**
     * Copy constructor.
     */
    public PdAggSwitchErrStats(PdAggSwitchErrStats pd) {
        // The parent decides how values are copied from pd.
        super(pd);
    }

    /**
     * Summarizes an exact switch link statistics into a subsystem.
     */
    public synchronized boolean summarizeStats(PdPerfStatsData pd) {
        // Cast to the sample error statistics.
        return super.summarizeStats((PdSmpFabErrStats) pd);
    }

    /**
     * Determines if two error stats are identical.
     */
    public boolean isIdentical(Object pdObj) {
        // A null or differently typed argument returns false before the parent comparison runs,
        // because of short-circuit evaluation.
        return pdObj instanceof PdAggSwitchErrStats && super.isIdentical(pdObj);
    }
}
