/*
 * Summarized XIV host-view statistics that add a count of volumes to the fields kept by
 * PdXivSumStats. Each constructor passes every statistic to the superclass and keeps only the
 * volume count here. summarizeStats folds one PdAggXivHostStats sample into this instance: the
 * superclass merges the statistics, and then the volume count is replaced with the sample's own
 * count. The returned flag reflects the sample, not this instance. isIdentical, the copy
 * constructor and toString each extend the superclass behaviour with the volume count.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This class represents StorWatch Stats Data object that contains summarized volume level 
 * performance statistics from an XIV disk subsystem host view. This class contains an 
 * additional field:<ul>
 * <li>Number of volumes summarized
 * </ul>
 *
 */
public class PdSumXivHostStats extends PdXivSumStats {
    
    /** Store the number of volumes summarized this instance contains. */
    private int iNumVols;
    
    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    static final long serialVersionUID = -2587661662610066363L;

    /**
     * Create PdSumXivHostStats object w/ default values.
     */
    public PdSumXivHostStats() {
        super();
        // Starts at zero until a constructor argument, setNumVols or summarizeStats supplies a
        // count.
        this.iNumVols = 0;
    }
    
    public PdSumXivHostStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, 
                         short sZONE, short sSMPTIME, short sSMPNUM, int iVols,
                         double dRHIOSmTs, double dRHIOMedTs, double dRHIOLgTs, double dRHIOHgTs, 
                         double dRMIOSmTs, double dRMIOMedTs, double dRMIOLgTs, double dRMIOHgTs,  
                         double dWHIOSmTs, double dWHIOMedTs, double dWHIOLgTs, double dWHIOHgTs, 
                         double dWMIOSmTs, double dWMIOMedTs, double dWMIOLgTs, double dWMIOHgTs,  
                         double dRHKbSmTs, double dRHKbMedTs, double dRHKbLgTs, double dRHKbHgTs, 
                         double dRMKbSmTs, double dRMKbMedTs, double dRMKbLgTs, double dRMKbHgTs, 
                         double dWHKbSmTs, double dWHKbMedTs, double dWHKbLgTs, double dWHKbHgTs, 
                         double dWMKbSmTs, double dWMKbMedTs, double dWMKbLgTs, double dWMKbHgTs, 
                         double dRHTmSmTs, double dRHTmMedTs, double dRHTmLgTs, double dRHTmHgTs, 
                         double dRMTmSmTs, double dRMTmMedTs, double dRMTmLgTs, double dRMTmHgTs, 
                         double dWHTmSmTs, double dWHTmMedTs, double dWHTmLgTs, double dWHTmHgTs, 
                         double dWMTmSmTs, double dWMTmMedTs, double dWMTmLgTs, double dWMTmHgTs, 
                         double dRSIOSmTs, double dRSIOMedTs, double dRSIOLgTs, double dRSIOHgTs, 
                         double dRSKbSmTs, double dRSKbMedTs, double dRSKbLgTs, double dRSKbHgTs, 
                         double dRSTmSmTs, double dRSTmMedTs, double dRSTmLgTs, double dRSTmHgTs) {
        // iVols sits among the arguments but is not forwarded; the superclass receives the
        // sixty-four statistics in the same order as the parameters.
        super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM,  
                dRHIOSmTs, dRHIOMedTs, dRHIOLgTs, dRHIOHgTs, dRMIOSmTs, dRMIOMedTs, 
                dRMIOLgTs, dRMIOHgTs, dWHIOSmTs, dWHIOMedTs, dWHIOLgTs, dWHIOHgTs, 
                dWMIOSmTs, dWMIOMedTs, dWMIOLgTs, dWMIOHgTs, dRHKbSmTs, dRHKbMedTs, 
                dRHKbLgTs, dRHKbHgTs, dRMKbSmTs, dRMKbMedTs, dRMKbLgTs, dRMKbHgTs, 
                dWHKbSmTs, dWHKbMedTs, dWHKbLgTs, dWHKbHgTs, dWMKbSmTs, dWMKbMedTs, 
                dWMKbLgTs, dWMKbHgTs, dRHTmSmTs, dRHTmMedTs, dRHTmLgTs, dRHTmHgTs, 
                dRMTmSmTs, dRMTmMedTs, dRMTmLgTs, dRMTmHgTs, dWHTmSmTs, dWHTmMedTs, 
                dWHTmLgTs, dWHTmHgTs, dWMTmSmTs, dWMTmMedTs, dWMTmLgTs, dWMTmHgTs, 
                dRSIOSmTs, dRSIOMedTs, dRSIOLgTs, dRSIOHgTs, dRSKbSmTs, dRSKbMedTs, 
                dRSKbLgTs, dRSKbHgTs, dRSTmSmTs, dRSTmMedTs, dRSTmLgTs, dRSTmHgTs);
        this.iNumVols = iVols;
    }

    public PdSumXivHostStats(PerfTimestamp ptsTime, int iIntervalLen, 
            ComponentId cidComp, 
            short sZONE, short sSMPTIME, short sSMPNUM,
            int iVols,
            double dIO, double dWIO, double dHITS, double dWHITS, 
            double dBLKS, double dWBLKS, double dTIME, double dWTIME) {
        // Overload taking eight totals instead of the per-size breakdown; the volume count is
        // again kept only here.
        super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM, 
                dIO, dWIO, dHITS, dWHITS, 
                dBLKS, dWBLKS, dTIME, dWTIME);
        this.iNumVols = iVols;
    }
    
    public PdSumXivHostStats(PerfTimestamp ptsTime, int iIntervalLen,
            ComponentId cidComp,
            short sZONE, short sSMPTIME, short sSMPNUM,
            int iVols,
            double dIO, 
            double dBLKS, double dTIME) {
        // Smallest overload, forwarding just I/O, blocks and time to the matching superclass
        // constructor.
        super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM, dIO, dBLKS, dTIME);
        this.iNumVols = iVols;
    }
    
    public PdSumXivHostStats(PdSumXivHostStats pd) {
        // Copy constructor; the superclass copies its own fields before the count is taken from
        // pd.
        super(pd);
        this.iNumVols = pd.iNumVols;
    }

    /** @return The number of volumes summarized here */
    public final int getNumVols() {
        return iNumVols;
    }
    
    /** Set the number of volumes value into this object
     * @param iVols New number of volumes value to set */
    public synchronized void setNumVols(int iVols) {
        this.iNumVols = iVols;
    }
 
    /** Summarize from another PdPerfStatsData into this instance.
     * @param pd PdAggXivHostStats to summarize
     * @return True if the summarized sample contains data */
    public synchronized boolean summarizeStats(PdPerfStatsData pd) {
        // Throws ClassCastException if pd is not a PdAggXivHostStats. The superclass return value
        // is discarded.
        super.summarizeStats((PdAggXivHostStats) pd);
        // The count is overwritten, not added, so after samples with 4 and then 5 volumes it holds
        // 5.
        this.iNumVols = ((PdAggXivHostStats)pd).getNumVols();
        // Reports whether the incoming sample had data, regardless of what this instance already
        // held.
        return !(pd.isEmpty());
    }
    
    public boolean isIdentical(Object pdObj) {
        // The instanceof test also rejects null, so the casts below cannot fail.
        if (!(pdObj instanceof PdSumXivHostStats)) return false;
        return (super.isIdentical(pdObj) &&
                this.iNumVols == ((PdSumXivHostStats) pdObj).iNumVols);
    }
    
    public String toString() {
        // Appends the count after the superclass text, separated by a comma.
        return super.toString() + ", NumVols=" + this.iNumVols;
    }
}
