package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This class represents StorWatch Stats Data object that contains summarized volume level 
 * stats for a DS8K/ESS controller or SVC disk. This class  contains 1 additional field:<ul>
 * <li>Volume utilization
 * </ul>
 *
 */
public class PdSumVolStats extends PdEssSumStats {
    
    /** Volume utilization */
    private short sVolUtil;
    
    static final long serialVersionUID = -8220516489084538970L;

    /**
     * Create PdSumVolStats object w/ default values.
     */
    public PdSumVolStats() {
    }
    
    public PdSumVolStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp) {
        super(ptsTime, iIntervalLen, cidComp);
        // -1 marks utilization as unknown until set; the no-argument constructor leaves it at 0
        // instead.
        sVolUtil = -1;
    }

    public PdSumVolStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
                      short sZONE, short sSMPTIME, short sSMPNUM, 
                      double dFRNIO, double dFWNIO, double dFRSIO, double dFWSIO,
                      double dFRNHIT, double dFWNHIT, double dFRSHIT, double dFWSHIT, 
                      double dFRKB, double dFWKB, double dFRTIME, double dFWTIME,
                      double dFD2CN, double dFD2CS, double dFC2D, double dFDNIO, double dFDSIO, 
                      double dFDIO, double dFRMR, double dFRMRHIT, double dFQWP, 
                      boolean bFRKB, boolean bFWKB, boolean bFRTIME, boolean bFWTIME, double dPprcIO,
                      double dHpfRIO, double dHpfWIO,
                      short sUtil) {
        super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM, dFRNIO, dFWNIO, dFRSIO, dFWSIO, 
                dFRNHIT, dFWNHIT, dFRSHIT, dFWSHIT, dFRKB, dFWKB, dFRTIME, dFWTIME, dFD2CN, dFD2CS, 
                dFC2D, dFDNIO, dFDSIO, dFDIO, dFRMR, dFRMRHIT, dFQWP, bFRKB, bFWKB, bFRTIME, bFWTIME, 
                dPprcIO, dHpfRIO, dHpfWIO);
        this.sVolUtil = sUtil;
    }

    public PdSumVolStats(PdSumVolStats pd) {
        super(pd);
        this.sVolUtil = pd.sVolUtil;
    }
    
    /** @return The volumeUtilization value as a percentage in range 0-1. -1.0 if 
     * value is unknown. */
    public final double getVolUtil() {
        if (sVolUtil < 0) {
            return -1;
        } else { 
            return (((double)sVolUtil) / 100.0);
        }
    }

    /** Set volume utilization value into this object
     * @param dUtil Volume utilization to set */
    public synchronized void setVolUtil(double dUtil) {
        if (dUtil < 0) {
            sVolUtil = -1;
        } else {
            // Truncates to a whole percent: 0.659 stores 65.
            sVolUtil = (short) (dUtil*100);
        }
    }
    public boolean isEmpty() {
        return (this.sVolUtil <= 0 &&
                super.isEmpty());
    }
    
    /** Summarize from another PdPerfStatsData into this instance.
     * @param pd PdSmpVolStats or PdSmpEssVolStats to summarize
     * @return True if this PdSumVolStats contains data after summarizing this sample */
    public synchronized boolean summarizeStats(PdPerfStatsData pd) {
        // PdSmpVolStats samples go straight to the superclass; anything else is cast to
        // PdSmpEssVolStats and throws ClassCastException if it is neither.
        if(pd instanceof PdSmpVolStats) {
          return super.summarizeStats(pd);
        } else {
          return summarizeVol((PdSmpEssVolStats) pd);      
        }
    }

    /** Summarize from a PdSmpEssVolStats to this instance.
     * @param pecs PdSmpEssVolStats to summarize
     * @return True if this PdSumVolStats contains data after summarizing this sample */
    private synchronized boolean summarizeVol(PdSmpEssVolStats pecs) {
        // Utilization is not summarized here; only the inherited fields change.
        return super.summarizeStats(pecs);
    }
    
    public boolean isIdentical(Object pdObj) {
        if (!(pdObj instanceof PdSumVolStats)) return false;
        return (super.isIdentical(pdObj) && 
                this.sVolUtil == ((PdSumVolStats) pdObj).sVolUtil);  
    }
}
