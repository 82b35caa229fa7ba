package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Containing pool or storage controlled logic disk statistics data.
 * These performance data is the sum of all data objects of the same type.
 */
public class PdSumLdiskStats extends PdSumMdiskStats {

    static final long serialVersionUID = -1052174224193208622L;

    /**
     * Constructor for the new PdSumLdiskStats object.
     */
    public PdSumLdiskStats() {
        super();
    }

    /**
     * Constructor for the new PdSumLdiskStats object.
     *
     * @param ptsTime the ptimestamp
     * @param iIntervalLen the iinterval len
     * @param cidComp the cidcomp
     */
    public PdSumLdiskStats(PerfTimestamp ptsTime,
                           int iIntervalLen,
                           ComponentId cidComp) {
        super(ptsTime, iIntervalLen, cidComp);
    }

    /**
     * Constructor for the new PdSumLdiskStats object.
     *
     * @param ptsTime the ptimestamp
     * @param iIntervalLen the iinterval len
     * @param cidComp the cidcomp
     * @param sZONE the szone
     * @param sSMPTIME the ssmptime
     * @param sSMPNUM the ssmpnum
     * @param dRIO the drio
     * @param dWIO the dwio
     * @param dRKB the drkb
     * @param dWKB the dwkb
     * @param dRETIME the dretime
     * @param dWETIME the dwetime
     * @param dRQTIME the drqtime
     * @param dWQTIME the dwqtime
     * @param dPRETime the d pre time
     * @param dPWETime the d pwe time
     * @param dPRQTime the d prq time
     * @param dPWQTime the d pwq time
     */
    public PdSumLdiskStats(PerfTimestamp ptsTime,
                           int iIntervalLen,
                           ComponentId cidComp,
                           short sZONE,
                           short sSMPTIME,
                           short sSMPNUM,
                           double dRIO,
                           double dWIO,
                           double dRKB,
                           double dWKB,
                           double dRETIME,
                           double dWETIME,
                           double dRQTIME,
                           double dWQTIME,
                           double dPRETime,
                           double dPWETime,
                           double dPRQTime,
                           double dPWQTime) {

        // All arguments pass straight through; this class adds no state of its own.
        super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM,
              dRIO, dWIO, dRKB, dWKB, dRETIME, dWETIME, dRQTIME, dWQTIME,
              dPRETime, dPWETime, dPRQTime, dPWQTime);
    }


    /**
     * Constructor for the new PdSumLdiskStats object.
     *
     * @param pd the pd
     */
    public PdSumLdiskStats(PdSumLdiskStats pd) {

        // No fields of its own, so copying is done entirely by the superclass.
        super(pd);
    }


    @Override
    public boolean isIdentical(Object pdObj) {

        // No fields are added here, so identity reduces to the type check plus the superclass
        // comparison.
        return ((pdObj instanceof PdSumLdiskStats) && super.isIdentical(pdObj));
    }
}
