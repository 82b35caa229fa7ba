package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This class represents StorWatch Stats Data object that contains summarized volume level 
 * stats for a DS8K/ESS controller or SVC disk group. Contains additonal fields to base SumVdiskStats:<ul>
 * <li>Non preferred node data
 * <li>Max utilization and cache hits
 * </ul>
 *
 */
public class PdSumVdiskStats extends PdSumCoreVdiskStats {
    
    /** Non-preferred node i/o count */
    private double dNprfNodeIo;
    /** Non-preferred node data (kb/s) */
    private double dNprfNodeKb;
    /** Volume utilization */
    private short sVolUtil;
    /** Max read cache hits */
    private double dMaxReadCacheHits;
    /** Max NVS Delayed non-fast write i/o rate */
    private double dMaxNvsDelayIoRate;
    /** Max volume utilization */
    private short sMaxVolUtil;

    static final long serialVersionUID = -4695572352431107664L;

    /**
     * Create PdSumVdiskStats object w/ default values.
     */
    public PdSumVdiskStats() {
        // -1 marks each extra field as unknown until a sample supplies it, which also lets the
        // Math.max in summarizeSumVdisk take the first real value.
        this.dNprfNodeKb = -1.0;
        this.dNprfNodeIo = -1.0;
        this.sMaxVolUtil = -1;
        this.sVolUtil = -1;
        this.dMaxNvsDelayIoRate = -1.0;
        this.dMaxReadCacheHits = -1.0;
    }
    
    public PdSumVdiskStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp) {
        super(ptsTime, iIntervalLen, cidComp);
        dNprfNodeKb = -1.0;
        dNprfNodeIo = -1.0;
        sMaxVolUtil = -1;
        sVolUtil = -1;
        dMaxNvsDelayIoRate = -1.0;
        dMaxReadCacheHits = -1.0;
    }

    public PdSumVdiskStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
                           short sZONE, short sSMPTIME, short sSMPNUM, double dRIO, double dWIO, double dRKB,
                           double dWKB, double dRTM, double dWTM, int iRPEAK, int iWPEAK, double dGMIO,
                           double dGMOLAP, double dGMTM, long lRSZ, long lWSZ, double dRTRK, double dWTRK,
                           double dFAST, double dTHRU, double dFLSH, double dOFLW,
                           double dPRESTG, double dDESTG, double dRHIT, double dPHIT,
                           double dWHIT, double dHTIME, double dNPRFIO, double dNPRFKB, short sUTIL) {
        super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM, dRIO, dWIO, dRKB, dWKB, dRTM,
                dWTM, iRPEAK, iWPEAK, dGMIO, dGMOLAP, dGMTM, lRSZ, lWSZ, dRTRK, dWTRK,
                dFAST, dTHRU, dFLSH, dOFLW, dPRESTG, dDESTG, dRHIT, dPHIT, dWHIT, dHTIME);
        // Unlike the other fields, both maximums and the max utilization start unknown here; only
        // the summarize path fills them.
        setNonPrefNodeIo(dNPRFIO);
        setNonPrefNodeKb(dNPRFKB);
        this.sVolUtil = sUTIL;
        this.sMaxVolUtil = -1;
        this.dMaxNvsDelayIoRate = -1.0;
        this.dMaxReadCacheHits = -1.0;
    }

    public PdSumVdiskStats(PdSumVdiskStats pd) {
        super(pd);
        this.dNprfNodeIo = pd.dNprfNodeIo;
        this.dNprfNodeKb = pd.dNprfNodeKb;
        this.sVolUtil = pd.sVolUtil;
        this.sMaxVolUtil = pd.sMaxVolUtil;
        this.dMaxReadCacheHits = pd.dMaxReadCacheHits;
        this.dMaxNvsDelayIoRate = pd.dMaxNvsDelayIoRate;       
    }

    /** @return The nonPrefNodeIo value. */
    public final double getNonPrefNodeIo() {
        return dNprfNodeIo;
    }

    /** @return The nonPrefNodeKb value. */
    public final double getNonPrefNodeKb() {
        return dNprfNodeKb;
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

    /** @return The max read cache hit percentage. -1 if unknown. */
    public final double getMaxReadHits() {
        return dMaxReadCacheHits;
    }
    
    /** @return The max nvs delayed non-fast write i/o rate. -1 if unknown. */
    public final double getMaxNvsDelayIo() {
        return dMaxNvsDelayIoRate;
    }

    /** @return The max volumeUtilization value as a percentage in range 0-1. -1.0 if 
     * value is unknown. */
    public final double getMaxVolUtil() {
        if (sMaxVolUtil < 0) {
            return -1;
        } else { 
            return (((double)sMaxVolUtil) / 100.0);
        }
    }
    
    /** Set non-preferred node I/O rate.
     * @param dNewCount New non-preferred node I/O rate */
    public synchronized void setNonPrefNodeIo(double dNewCount) {
        dNprfNodeIo = dNewCount;
    }

    /** Set non-preferred node KB/s rate.
     * @param dNewCount New non-preferred node KB/s rate */
    public synchronized void setNonPrefNodeKb(double dNewCount) {
        dNprfNodeKb = dNewCount;
    }

    /** Set volume utilization.
     * @param dNewUtil New volume utilization */
    public synchronized void setVolUtil(double dNewUtil) {
        if (dNewUtil < 0) {
            sVolUtil = -1;
        } else {
            // Truncates rather than rounds, so 0.739 stores 73, unlike the rounding used for
            // switch percentages.
            sVolUtil = (short) (dNewUtil*100.0);
        }
    }
    
    /** Set max read hit percentage.
     * @param dMaxReadHits New max read hit percentage. */
    public synchronized void setMaxReadHits(double dMaxReadHits) {
        dMaxReadCacheHits = dMaxReadHits;
    }
    
    /** Set max nvs delayed non-fast write i/o rate.
     * @param dMaxNvsDelayIo New max nvs delayed non-fast write i/o rate. */
    public synchronized void setMaxNvsDelayIo(double dMaxNvsDelayIo) {
        dMaxNvsDelayIoRate = dMaxNvsDelayIo;
    }

    /** Set max volume utilization.
     * @param dNewMaxUtil New max volume utilization */
    public synchronized void setMaxVolUtil(double dNewMaxUtil) {
        if (dNewMaxUtil < 0) {
            sMaxVolUtil = -1;
        } else {
            sMaxVolUtil = (short) (dNewMaxUtil*100.0);
        }
    }
    
    /**
     * Unknown (-1) and 0 both count as empty for every extra field.
     */
    public boolean isEmpty() {
        return (dNprfNodeIo <= 0 &&
                dNprfNodeKb <= 0 &&
                sVolUtil <= 0 &&
                sMaxVolUtil <= 0 &&
                dMaxReadCacheHits <= 0 &&
                dMaxNvsDelayIoRate <= 0 &&
                super.isEmpty());
    }
    
    /** Summarize from another PdPerfStatsData into this instance.
     * @param pd PdAggVdiskStats to summarize
     * @return True if the summarized sample contains data */
    public synchronized boolean summarizeStats(PdPerfStatsData pd) {
        // The inherited fields are summarized first, but only the vdisk sample's own emptiness
        // decides the return value.
        super.summarizeStats((PdAggVdiskStats) pd);
        return summarizeSumVdisk((PdAggVdiskStats) pd);
    }

    /** Summarize the vdisk specific fields of a PdAggVdiskStats into this instance.
     * @param pavs PdAggVdiskStats to summarize
     * @return True if the summarized sample contains data */
    private synchronized boolean summarizeSumVdisk(PdAggVdiskStats pavs) {
        this.dNprfNodeIo = sumField(this.dNprfNodeIo, pavs.getNonPrefNodeIo());
        this.dNprfNodeKb = sumField(this.dNprfNodeKb, pavs.getNonPrefNodeKb());
        
        // Calculate percentage of read cache hits (if required data available)
        double maxReadHits = -1;
        double maxNvsDelayIo = -1;
        if (pavs.getReadHitTracks() >= 0) {
            // Read hit percent is hit tracks over read tracks times 100: 30 hits of 120 reads
            // gives 25.0; no read tracks gives 0 rather than dividing by zero.
            maxReadHits = ((pavs.getReadTracks() > 0) ?
                                ((pavs.getReadHitTracks()*100.0)/(double)pavs.getReadTracks())
                                : 0);
        }
        
        // Calculate delayed NVS I/O rate (if required data is available)
        if (pavs.getWriteTracks() >= 0) {
            // Delayed NVS rate is non-fast write tracks per second: (500 - 200) over a 60 second
            // interval gives 5.0; a zero interval gives 0.0.
            maxNvsDelayIo = ((pavs.getIntervalLen() > 0) ?
                    (((double)(pavs.getWriteTracks()-pavs.getFastWriteTracks())/(double)pavs.getIntervalLen()))
                    : 0.0);
            
        }
        
        // Calculate max delayed NVS i/o rate and max read hit %
        this.dMaxReadCacheHits = Math.max(this.dMaxReadCacheHits, maxReadHits);
        // Keeps the largest value seen across samples; a sample lacking the data contributes -1,
        // which never replaces a known value.
        this.dMaxNvsDelayIoRate = Math.max(this.dMaxNvsDelayIoRate, maxNvsDelayIo);
        
        // Calculate max volume utilization
        if (pavs.getVolUtil() > getMaxVolUtil()) {
            setMaxVolUtil(pavs.getVolUtil());
        }
        
        // Reports whether the incoming sample had data, not whether this summary now does.
        return !(pavs.isEmpty());
    }
    
    public boolean isIdentical(Object pdObj) {
        if (!(pdObj instanceof PdSumVdiskStats)) return false;
        return (super.isIdentical(pdObj) &&
                this.dNprfNodeIo == ((PdSumVdiskStats) pdObj).dNprfNodeIo &&
                this.dNprfNodeKb == ((PdSumVdiskStats) pdObj).dNprfNodeKb &&
                this.sVolUtil == ((PdSumVdiskStats) pdObj).sVolUtil &&
                this.sMaxVolUtil == ((PdSumVdiskStats) pdObj).sMaxVolUtil &&
                this.dMaxReadCacheHits == ((PdSumVdiskStats) pdObj).dMaxReadCacheHits &&
                this.dMaxNvsDelayIoRate == ((PdSumVdiskStats) pdObj).dMaxNvsDelayIoRate);
    }
    
    public String toString() {
        return super.toString() + " (" +
        "NPRFIO=" + dNprfNodeIo + ", " +
        "NPRFKB=" + dNprfNodeKb + ", " +
        "VOLUTIL=" + sVolUtil + ", " +
        "MVU=" + sMaxVolUtil + ", " +
        "MRCH=" + dMaxReadCacheHits + ", " +
        "MWDIO=" + dMaxNvsDelayIoRate + ")";
    }
}
