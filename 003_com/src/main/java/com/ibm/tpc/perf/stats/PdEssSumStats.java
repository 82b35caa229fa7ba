/*
 * Accumulates summary performance counters for one storage component over one or more samples,
 * merging in volume, host and aggregate statistics objects passed to summarizeStats. Each counter
 * starts at -1, meaning no value, and both setters and getters map any negative value to -1. Read
 * and write KB are stored divided by 128 and read and write times divided by 16, and their getters
 * scale them back up. summarizeStats updates the shared interval and sample state and aligns the
 * snapshot id, then hands the input to one of three private merge methods. Those methods add each
 * counter with sumField and combine the four availability flags.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * Methods that change state are synchronized on the instance; the getters, isEmpty, isIdentical
 * and toString are not.
 */
public class PdEssSumStats extends PdPerfStatsData {

    private short sZone;
	/**
	 * Sample time in seconds. The full constructor and setSmpTime multiply minutes by 60, and
	 * summarizeStats adds each input's interval length to it.
	 */
	private int iSmpTime;
	/**
	 * Count of merged samples; summarizeStats increments it and passes the new count to
	 * setNumOfSamples.
	 */
	private short sSmpNum;
	private double dFRNIos;
	private double dFWNIos;
	private double dFRSIos;
	private double dFWSIos;
	private double dFRNHits;
	private double dFWNHits;
	private double dFRSHits;
	private double dFWSHits;
	/**
	 * Read and write KB stored in units of 128, so a stored 3 reads back as 384 from getFReadKb.
	 */
	private double dFRKb;
	private double dFWKb;
	/**
	 * Read and write times stored in units of 16, so a stored 2.5 reads back as 40.
	 */
	private double dFRTime;
	private double dFWTime;
	private double dFD2CN;
	private double dFD2CS;
	private double dFC2D;
	private double dFDfwNIos;
    private double dFDfwSIos;
	private double dFDIos;
	private double dFRmr;
	private double dFRmrHits;
	private double dFQwp;
	/**
	 * Availability flags for the four scaled counters; when a merge leaves one false, the matching
	 * counter is reset.
	 */
	private boolean bFRKb, bFWKb, bFRTime, bFWTime;
    private double dPprcIos;
    private double dHpfReadIos;
    private double dHpfWriteIos;
    /**
     * Number of inputs merged through summarizeVolSum or summarizeHostSum. Zero marks the first
     * merge, whose flags replace the current ones instead of being ORed into them.
     */
    private int iVolCnt;
	
	static final long serialVersionUID = 4105697403047924499L;
	
	/**
	 * Creates an empty summary at summary level 2, with every counter at -1, every flag true and
	 * the counts at zero.
	 */
	public PdEssSumStats() {
        super();
        setSummLevel((short) 2);
        sZone = 0;
        sSmpNum = 0;
        iSmpTime = 0;
        // -1 marks each counter as unset, and isEmpty tests for exactly this value.
        dFRNIos = dFWNIos = dFRSIos = dFWSIos = dFRNHits = dFWNHits = -1;
        dFRSHits = dFWSHits = dFRKb = dFWKb = dFRTime = dFWTime = -1;
        dFD2CN = dFD2CS = dFC2D = dFDfwNIos = dFDfwSIos = dFDIos = -1;
        dFRmr = dFRmrHits = dFQwp = -1;
        bFRKb = bFWKb = bFRTime = bFWTime =true;
        dPprcIos = dHpfReadIos = dHpfWriteIos = -1;
        iVolCnt = 0;
	}
	
	/**
	 * Uses the same defaults as the no-argument constructor and passes the time, interval length
	 * and component to the superclass.
	 */
	public PdEssSumStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp) {
        super(ptsTime, iIntervalLen, cidComp);
        setSummLevel((short) 2);
        sZone = 0;
        sSmpNum = 0;
        iSmpTime = 0;
        dFRNIos = dFWNIos = dFRSIos = dFWSIos = dFRNHits = dFWNHits = -1;
        dFRSHits = dFWSHits = dFRKb = dFWKb = dFRTime = dFWTime = -1;
        dFD2CN = dFD2CS = dFC2D = dFDfwNIos = dFDfwSIos = dFDIos = -1;
        dFRmr = dFRmrHits = dFQwp = -1;
        bFRKb = bFWKb = bFRTime = bFWTime =true;
        dPprcIos = dHpfReadIos = dHpfWriteIos = -1;
        iVolCnt = 0;
	}
	
	/**
	 * Fills every counter from the arguments; the sample time arrives in minutes and is stored in
	 * seconds, so 5 becomes 300.
	 */
	public PdEssSumStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
        short sZONE, short sSMPTIME, short sSMPNUM, 
        double dFRNIO, double dFWNIO, double dFRSIO, double dFWSIO, 
        double dFRNHIT, double dFWNHIT, double dFRSHIT, double dFWSHIT,
        double dFRKB, double dFWKB, double dFRTIME, double dFWTIME, 
        double dFD2CN, double dFD2CS, double dFC2D,
        double dFDNIO, double dFDSIO, double dFDIO, 
        double dFRMR, double dFRMRHIT, double dFQWP, 
        boolean bFRKB, boolean bFWKB, boolean bFRTIME, boolean bFWTIME, 
        double dPPRCIO, double dHpfRIO, double dHpfWIO) {
        
        super(ptsTime, iIntervalLen, cidComp);
        setSummLevel((short) 2);
        sZone = sZONE;
        iSmpTime = sSMPTIME * 60;

        // These counters are stored as passed, without the clamp to -1 that their setters apply.
        dFRNIos = dFRNIO;
        dFWNIos = dFWNIO;
        dFRSIos = dFRSIO;
        dFWSIos = dFWSIO;
        dFRNHits = dFRNHIT;
        dFWNHits = dFWNHIT;
        dFRSHits = dFRSHIT;
        dFWSHits = dFWSHIT;
        this.dFD2CN = dFD2CN;
        this.dFD2CS = dFD2CS;
        this.dFC2D = dFC2D;
        dFDfwNIos = dFDNIO;
        dFDfwSIos = dFDSIO;
        dFDIos = dFDIO;
        dFRmr = dFRMR;
        dFRmrHits = dFRMRHIT;
        dFQwp = dFQWP;
        
        sSmpNum = sSMPNUM;
        // The scaled values go through their setters so they are divided by 128 or 16; those
        // setters also set the availability flags from the sign of each value.
        setFReadKb(dFRKB);
        setFWriteKb(dFWKB);
        setFReadTime(dFRTIME);
        setFWriteTime(dFWTIME);
        
        // Must run after the setters above, so the explicit flags override the ones those setters
        // derived.
        bFRKb = bFRKB;
        bFWKb = bFWKB;
        bFRTime = bFRTIME;
        bFWTime = bFWTIME;
        
        dPprcIos = dPPRCIO;
        dHpfReadIos = dHpfRIO;
        dHpfWriteIos = dHpfWIO;
        iVolCnt = 0;
	}
		
	/**
	 * Copies every field, including the stored scaled values and iVolCnt, so later merges into the
	 * copy follow the first-merge rule from where the source left off.
	 */
	public PdEssSumStats(PdEssSumStats pd) {
		super(pd);
        // Takes the source's summary level instead of forcing 2.
        setSummLevel(pd.getSummLevel());
        
        sZone = pd.sZone;
        iSmpTime = pd.iSmpTime;
        sSmpNum = pd.sSmpNum;
        
        dFRNIos = pd.dFRNIos;
        dFWNIos = pd.dFWNIos;
        dFRSIos = pd.dFRSIos;
        dFWSIos = pd.dFWSIos;
        dFRNHits = pd.dFRNHits;
        dFWNHits = pd.dFWNHits;
        dFRSHits = pd.dFRSHits;
        dFWSHits = pd.dFWSHits;
        dFRKb = pd.dFRKb;
        dFWKb = pd.dFWKb;
        dFRTime = pd.dFRTime;
        dFWTime = pd.dFWTime;
        dFD2CN = pd.dFD2CN;
        dFD2CS = pd.dFD2CS;
        dFC2D = pd.dFC2D;
        dFDfwNIos = pd.dFDfwNIos;
        dFDfwSIos = pd.dFDfwSIos;
        dFDIos = pd.dFDIos;
        dFRmr = pd.dFRmr;
        dFRmrHits = pd.dFRmrHits;
        dFQwp = pd.dFQwp;
        
        bFRKb = pd.bFRKb;
        bFWKb = pd.bFWKb;
        bFRTime = pd.bFRTime;
        bFWTime = pd.bFWTime;
        
        dPprcIos = pd.dPprcIos;
        dHpfReadIos = pd.dHpfReadIos;
        dHpfWriteIos = pd.dHpfWriteIos;
        iVolCnt = pd.iVolCnt;
	}
	
    public final short getZone() {
        return sZone;
    }
    
    /**
     * Rounds seconds to the nearest minute by adding half a minute first: 89 seconds gives 119/60
     * = 1, and 90 seconds gives 120/60 = 2.
     */
    public final short getSmpTime() { 
        return (short)((iSmpTime + (60 / 2)) / 60);
    }
    
    /**
     * Each plain counter getter returns the stored value when it is zero or more and -1 otherwise.
     */
    public final double getFReadNIos() { 
        return (dFRNIos >= 0 ? dFRNIos : -1);
    }
    
    public final double getFWriteNIos() { 
        return (dFWNIos >= 0 ? dFWNIos : -1);
    }
    
    public final double getFReadSIos() { 
        return (dFRSIos >= 0 ? dFRSIos : -1);
    }
    
    public final double getFWriteSIos() { 
        return (dFWSIos >= 0 ? dFWSIos : -1);
    }
    
    public final double getFReadNHits() { 
        return (dFRNHits >= 0 ? dFRNHits : -1);
    }
    
    public final double getFWriteNHits() { 
        return (dFWNHits >= 0 ? dFWNHits : -1);
    }
    
    public final double getFReadSHits() { 
        return (dFRSHits >= 0 ? dFRSHits : -1);
    }
    
    public final double getFWriteSHits() { 
        return (dFWSHits >= 0 ? dFWSHits : -1);    }
    
    /**
     * Undoes the division by 128 used for storage. This checks only the sign of the stored value,
     * not the availability flag.
     */
    public final double getFReadKb() { 
        return (dFRKb >= 0 ? (double)dFRKb * 128 : -1);
    }
    
    public final double getFWriteKb() { 
        return (dFWKb >= 0 ? (double)dFWKb * 128 : -1);
    }
    
    /**
     * The stored time is multiplied by 16, so a stored 4 returns 64.
     */
    public final double getFReadTime() { 
        return (dFRTime >= 0 ? dFRTime * 16 : -1);
    }
    
    public final double getFWriteTime() { 
        return (dFWTime >= 0 ? dFWTime * 16 : -1);
    }
    
    public final double getFD2CN() { 
        return (dFD2CN >= 0 ? dFD2CN : -1);
    }
    
    public final double getFD2CS() { 
        return (dFD2CS >= 0 ? dFD2CS : -1);
    }
    
    public final double getFC2D() { 
        return (dFC2D >= 0 ? dFC2D : -1);
    }
    
    public final double getFDfwNIos() { 
        return (dFDfwNIos >= 0 ? dFDfwNIos : -1);
    }

    public final double getFDfwSIos() { 
        return (dFDfwSIos >= 0 ? dFDfwSIos : -1);
    }
    
    public final double getFDelayIos() { 
        return (dFDIos >= 0 ? dFDIos : -1);
    }
    
    public final double getFRmr() { 
        return (dFRmr >= 0 ? dFRmr : -1);
    }
    
    public final double getFRmrHits() { 
        return (dFRmrHits >= 0 ? dFRmrHits : -1);
    }
    
    public final double getFQwp() { 
        return (dFQwp >= 0 ? dFQwp : -1);
    }
    
    /**
     * Flag getters return the stored flag unchanged; a flag can be true while its value is -1, as
     * in a newly built object.
     */
    public final boolean isFReadKbAvail() { 
        return bFRKb;
    }
    
    public final boolean isFWriteKbAvail() { 
        return bFWKb;
    }
    
    public final boolean isFReadTimeAvail() { 
        return bFRTime;
    }
    
    public final boolean isFWriteTimeAvail() { 
        return bFWTime;
    }
    
    public final double getPprcIos() {
        return dPprcIos >= 0 ? dPprcIos : -1;
    }
    
    public final double getHpfReadIos() {
        return dHpfReadIos >= 0 ? dHpfReadIos : -1;
    }
    
    public final double getHpfWriteIos() {
        return dHpfWriteIos >= 0 ? dHpfWriteIos : -1;
    }

    public synchronized void setZone(short sZONE) {
        sZone = sZONE;
    }
    
    /**
     * Takes minutes and stores seconds, so 2 becomes 120 and getSmpTime returns 2 again.
     */
    public synchronized void setSmpTime(short sSMPTIME) {
        iSmpTime = sSMPTIME * 60;
    }
    
    /**
     * Each plain counter setter stores a value of zero or more and turns any negative input into
     * -1, the unset marker that isEmpty checks for.
     */
    public synchronized void setFReadNIos(double dFRNIO) { 
        if (dFRNIO >= 0) {
            dFRNIos = dFRNIO;
        } else {
            dFRNIos = -1;
        }
    }
    
    public synchronized void setFWriteNIos(double dFWNIO) { 
        if (dFWNIO >= 0) {
            dFWNIos = dFWNIO;
        } else {
            dFWNIos = -1;
        }
    }
    
    public synchronized void setFReadSIos(double dFRSIO) { 
        if (dFRSIO >= 0) {
            dFRSIos = dFRSIO;
        } else {
            dFRSIos = -1;
        }
    }
    
    public synchronized void setFWriteSIos(double dFWSIO) { 
        if (dFWSIO >= 0) {
            dFWSIos = dFWSIO;
        } else {
            dFWSIos = -1;
        }
    }
    
    public synchronized void setFReadNHits(double dFRNHIT) { 
        if (dFRNHIT >= 0) {
            dFRNHits = dFRNHIT;
        } else {
            dFRNHits = -1;
        }
    }
    
    public synchronized void setFWriteNHits(double dFWNHIT) { 
        if (dFWNHIT >= 0) {
            dFWNHits = dFWNHIT;
        } else {
            dFWNHits = -1;
        }
    }
    
    public synchronized void setFReadSHits(double dFRSHIT) { 
        if (dFRSHIT >= 0) {
            dFRSHits = dFRSHIT;
        } else {
            dFRSHits = -1;
        }
    }
    
    public synchronized void setFWriteSHits(double dFWSHIT) { 
        if (dFWSHIT >= 0) {
            dFWSHits = dFWSHIT;
        } else {
            dFWSHits = -1;
        }
    }
    
    /**
     * Sets the availability flag from the sign, then stores the KB divided by 128: 640 KB is kept
     * as 5.0 and read back as 640.
     */
    public synchronized void setFReadKb(double dFRKB) { 
        bFRKb = dFRKB >= 0;
        if (bFRKb) {
            dFRKb = dFRKB / 128.0;
        } else {
            dFRKb = -1;
        }
    }
    
    public synchronized void setFWriteKb(double dFWKB) { 
        bFWKb = dFWKB >= 0;
        if (bFWKb) {
            dFWKb = dFWKB / 128.0;
        } else {
            dFWKb = -1;
        }
    }
    
    /**
     * Works like setFReadKb but in units of 16, so 40 is kept as 2.5.
     */
    public synchronized void setFReadTime(double dFRTIME) { 
        bFRTime = dFRTIME >= 0;
        if (bFRTime) {
            dFRTime = dFRTIME / 16.0;
        } else {
            dFRTime = -1;
        }
    }
    
    public synchronized void setFWriteTime(double dFWTIME) { 
        bFWTime = dFWTIME >= 0;
        if (bFWTime) {
            dFWTime = dFWTIME / 16.0;
        } else {
            dFWTime = -1;
        }
    }
    
    public synchronized void setFD2CN(double dFD2CN) { 
        if (dFD2CN >= 0) {
            this.dFD2CN = dFD2CN;
        } else {
            this.dFD2CN = -1;
        }
    }
    
    public synchronized void setFD2CS(double dFD2CS) { 
        if (dFD2CS >= 0) {
            this.dFD2CS = dFD2CS;
        } else {
            this.dFD2CS = -1;
        }
    }
    
    public synchronized void setFC2D(double dFC2D) { 
        if (dFC2D >= 0) {
            this.dFC2D = dFC2D;
        } else {
            this.dFC2D = -1;
        }
    }
    
    public synchronized void setFDfwNIos(double dFDNIO) { 
        if (dFDNIO >= 0) {
            dFDfwNIos = dFDNIO;
        } else {
            dFDfwNIos = -1;
        }
    }
    
    public synchronized void setFDfwSIos(double dFDSIO) { 
        if (dFDSIO >= 0) {
            dFDfwSIos = dFDSIO;
        } else {
            dFDfwSIos = -1;
        }
    }
    
    public synchronized void setFDelayIos(double dFDIO) { 
        if (dFDIO >= 0) {
            dFDIos = dFDIO;
        } else {
            dFDIos = -1;
        }
    }
    
    public synchronized void setFRmr(double dFRMR) { 
        if (dFRMR >= 0) {
            dFRmr = dFRMR;
        } else {
            dFRmr = -1;
        }
    }
    
    public synchronized void setFRmrHits(double dFRMRHIT) { 
        if (dFRMRHIT >= 0) {
            dFRmrHits = dFRMRHIT;
        } else {
            dFRmrHits = -1;
        }
    }
    
    public synchronized void setFQwp(double dFQWP) { 
        if (dFQWP >= 0) {
            dFQwp = dFQWP;
        } else {
            dFQwp = -1;
        }
    }
    
    /**
     * Flag setters change only the flag; the stored value and what its getter returns stay as they
     * were.
     */
    public synchronized void setFReadKbAvail(boolean bFRKB) { 
        bFRKb = bFRKB;
    }
    
    public synchronized void setFWriteKbAvail(boolean bFWKB) { 
        bFWKb = bFWKB;
    }
    
    public synchronized void setFReadTimeAvail(boolean bFRTIME) { 
        bFRTime = bFRTIME;
    }
    
    public synchronized void setFWriteTimeAvail(boolean bFWTIME) { 
        bFWTime = bFWTIME;
    }
    
    /**
     * Stores the value as given, with no clamp of negatives to -1.
     */
    public synchronized void setPprcIos(double dPPRCIO ) {
        dPprcIos = dPPRCIO;
     }
    
    public synchronized void setHpfReadIos(double dHpfRIO) {
        if (dHpfRIO >= 0) {
            dHpfReadIos = dHpfRIO;
        } else {
            dHpfReadIos = -1;
        }
     }
    
    public synchronized void setHpfWriteIos(double dHpfWIO) {
        if (dHpfWIO >= 0) {
            dHpfWriteIos = dHpfWIO;
        } else {
            dHpfWriteIos = -1;
        }
     }
    
    /**
     * True only when every counter holds exactly -1 and the superclass reports empty; zone, sample
     * time, sample count and flags are not considered. A counter set to 0, as summarizeHostSum
     * does for unavailable values, makes the object non-empty.
     */
    public boolean isEmpty() {
        return (dFRNIos==-1 && dFWNIos == -1 && dFRSIos == -1 &&  dFWSIos == -1 
            && dFRNHits == -1 && dFWNHits == -1 && dFRSHits == -1 && dFWSHits == -1
            && dFRKb == -1 && dFWKb == -1 && dFRTime == -1 && dFWTime == -1 
            && dFD2CN == -1 && dFD2CS == -1 && dFC2D == -1 
            && dFDfwNIos == -1 && dFDfwSIos == -1 && dFDIos == -1 
            && dFRmr ==  -1 && dFRmrHits == -1 && dFQwp == -1 
            && dPprcIos == -1 && dHpfReadIos == -1 && dHpfWriteIos == -1 
            && super.isEmpty());
    }
    
    /**
     * Merges one statistics object into this summary and returns whether the input itself held
     * data.
     */
    public synchronized boolean summarizeStats(PdPerfStatsData pd) {
        // Only these input types update the superclass totals, the sample time and the sample
        // count, and align the snapshot id; a PdSmpRankStats input skips this block.
        if (pd instanceof PdSmpEssVolStats 
            || pd instanceof PdAggPoolStats || pd instanceof PdAggContrStats
            || pd instanceof PdAggSystemStats || pd instanceof PdAggHostStats 
            || pd instanceof PdAggDaStats || pd instanceof PdAggArrayStats) {
            super.summarizeStats(pd);
            // Adds the input's interval length in seconds, so two 300-second inputs give 600
            // seconds, which getSmpTime reads back as 10 minutes.
            iSmpTime = sumField(iSmpTime, pd.getIntervalLen());
            // Pre-increment, so the superclass receives a count that includes this input.
            setNumOfSamples(++sSmpNum);
        
            // Compare snapshot id
            ComponentId cidS = super.getCompId();
            DeviceId didS = cidS.getDeviceId();
            int sidS = didS.getSnapshotId();
        
            DeviceId didT = pd.getCompId().getDeviceId();
            int sidT = didT.getSnapshotId();
            
            // On a mismatch the component keeps its device but takes the input's snapshot id,
            // through a new DeviceId built from the current one.
            if (sidS != sidT) {
                // Destination PD's snapshot id should be same as source PD
                DeviceId newDid = new DeviceId(didS, sidT);
                cidS.setDeviceId(newDid);
            }
        } 
        
        // Volume and host inputs each have their own merge method.
        if (pd instanceof PdSmpEssVolStats) {
            return summarizeVolSum((PdSmpEssVolStats)pd);
        }
        if (pd instanceof PdAggHostStats ) {
            return summarizeHostSum((PdAggHostStats)pd);
        }
        // Rank inputs add no counters; only their emptiness is reported.
        if (pd instanceof PdSmpRankStats) {
            return !pd.isEmpty();
        }
        // Any other input must be a PdEssAggStats, or this cast throws ClassCastException.
        return summarizeAggSum((PdEssAggStats)pd);
    }
    
    /**
     * Adds each volume counter to its summary counter with sumField, then settles the availability
     * flags.
     */
    private synchronized boolean summarizeVolSum(PdSmpEssVolStats pecs) {
        dFRNIos = sumField(dFRNIos, pecs.getReadIos());
        dFWNIos = sumField(dFWNIos, pecs.getWriteIos());
        dFRSIos = sumField(dFRSIos, pecs.getSeqReadIos());
        dFWSIos = sumField(dFWSIos, pecs.getSeqWriteIos());
        dFRNHits = sumField(dFRNHits, pecs.getReadHits());
        dFWNHits = sumField(dFWNHits, pecs.getWriteHits());
        dFRSHits = sumField(dFRSHits, pecs.getSeqReadHits());
        dFWSHits = sumField(dFWSHits, pecs.getSeqWriteHits());
        // KB values are kept in units of 128 and times in units of 16, rounded
        dFRKb = sumField(dFRKb, (pecs.getReadKb() + 64) /128);
        // Adding 64 before dividing by 128 adds half a unit, so 192 KB gives 256/128 = 2.
        dFWKb = sumField(dFWKb, (pecs.getWriteKb() + 64) /128);
        // The time offset of 8 is half of 16, so a time of 24 gives 32/16 = 2.
        dFRTime = sumField(dFRTime, (pecs.getReadTime() + 8) /16);
        dFWTime = sumField(dFWTime, (pecs.getWriteTime() + 8) /16);
        dFD2CN = sumField(dFD2CN, pecs.getRanD2C());
        dFD2CS = sumField(dFD2CS, pecs.getSeqD2C());
        dFC2D = sumField(dFC2D, pecs.getC2D());
        dFDfwNIos = sumField(dFDfwNIos, pecs.getRanDfwIos());
        dFDfwSIos = sumField(dFDfwSIos, pecs.getSeqDfwIos());
        dFDIos = sumField(dFDIos, pecs.getDelNvsIos());
        dFRmr = sumField(dFRmr, pecs.getRecModReads());
        dFRmrHits = sumField(dFRmrHits, pecs.getRecModHits());
        dFQwp = sumField(dFQwp, pecs.getQuickProm());
        dPprcIos = sumField(dPprcIos, pecs.getPprcIos());
        
        // HPF counters are summed only for PdSmpVolStats inputs; other volume inputs leave them at
        // their current value.
        if (pecs instanceof PdSmpVolStats) {
            dHpfReadIos = sumField(dHpfReadIos, ((PdSmpVolStats)pecs).getHpfReadIos());
            dHpfWriteIos = sumField(dHpfWriteIos, ((PdSmpVolStats)pecs).getHpfWriteIos());
        }
        
        // The first merged input sets the flags outright, replacing the constructor's true
        // defaults. Later inputs are ORed in, so a counter stays available if any input had it.
        if (iVolCnt++ == 0) {
            bFRKb = pecs.isReadKbAvail();
            bFWKb = pecs.isWriteKbAvail();
            bFRTime = pecs.isReadTimeAvail();
            bFWTime = pecs.isWriteTimeAvail();
        } else {
            bFRKb |= pecs.isReadKbAvail();
            bFWKb |= pecs.isWriteKbAvail();
            bFRTime |= pecs.isReadTimeAvail();
            bFWTime |= pecs.isWriteTimeAvail();
        }
        
        // A counter that no input had available is reset to -1, which drops the scaled sum built
        // above.
        if (!bFRKb) {
            dFRKb = -1;
        }
        if (!bFWKb) {
            dFWKb = -1;
        }
        if (!bFRTime) {
            dFRTime = -1;
        }
        if (!bFWTime) {
            dFWTime = -1;
        }	    
        // The result reflects the input, not the summary.
        return !pecs.isEmpty();
    }
    
    /**
     * Performs the same merge as summarizeVolSum, reading from a host aggregate's getters, whose
     * KB and time values are already scaled back up and are divided again here. HPF counters are
     * always summed.
     */
    private synchronized boolean summarizeHostSum(PdAggHostStats pahs) {
        dFRNIos = sumField(dFRNIos, pahs.getFReadNIos());
        dFWNIos = sumField(dFWNIos, pahs.getFWriteNIos());
        dFRSIos = sumField(dFRSIos, pahs.getFReadSIos());
        dFWSIos = sumField(dFWSIos, pahs.getFWriteSIos());
        dFRNHits = sumField(dFRNHits, pahs.getFReadNHits());
        dFWNHits = sumField(dFWNHits, pahs.getFWriteNHits());
        dFRSHits = sumField(dFRSHits, pahs.getFReadSHits());
        dFWSHits = sumField(dFWSHits, pahs.getFWriteSHits());
        // KB values are kept in units of 128 and times in units of 16, rounded
        dFRKb = sumField(dFRKb, (pahs.getFReadKb() + 64) /128);
        dFWKb = sumField(dFWKb, (pahs.getFWriteKb() + 64) /128);
        dFRTime = sumField(dFRTime, (pahs.getFReadTime() + 8) /16);
        dFWTime = sumField(dFWTime, (pahs.getFWriteTime() + 8) /16);
        dFD2CN = sumField(dFD2CN, pahs.getFD2CN());
        dFD2CS = sumField(dFD2CS, pahs.getFD2CS());
        dFC2D = sumField(dFC2D, pahs.getFC2D());
        dFDfwNIos = sumField(dFDfwNIos, pahs.getFDfwNIos());
        dFDfwSIos = sumField(dFDfwSIos, pahs.getFDfwSIos());
        dFDIos = sumField(dFDIos, pahs.getFDelayIos());
        dFRmr = sumField(dFRmr, pahs.getFRmr());
        dFRmrHits = sumField(dFRmrHits, pahs.getFRmrHits());
        dFQwp = sumField(dFQwp, pahs.getFQwp());
        dPprcIos = sumField(dPprcIos, pahs.getPprcIos());
        dHpfReadIos = sumField(dHpfReadIos, pahs.getHpfReadIos());
        dHpfWriteIos = sumField(dHpfWriteIos, pahs.getHpfWriteIos());
        
        // Shares iVolCnt with summarizeVolSum, so the first input of either kind sets the flags.
        if (iVolCnt++ == 0) {
            bFRKb = pahs.isFReadKbAvail();
            bFWKb = pahs.isFWriteKbAvail();
            bFRTime = pahs.isFReadTimeAvail();
            bFWTime = pahs.isFWriteTimeAvail();
        } else {
            bFRKb |= pahs.isFReadKbAvail();
            bFWKb |= pahs.isFWriteKbAvail();
            bFRTime |= pahs.isFReadTimeAvail();
            bFWTime |= pahs.isFWriteTimeAvail();
        }
        
        // Unlike the other merges, this sets an unavailable counter to 0 instead of -1, so isEmpty
        // counts it as a value and the getters return 0.
        if (!bFRKb) {
            dFRKb = 0;
        }
        if (!bFWKb) {
            dFWKb = 0;
        }
        if (!bFRTime) {
            dFRTime = 0;
        }
        if (!bFWTime) {
            dFWTime = 0;
        }	    
        return !pahs.isEmpty();
    }
    
    /**
     * Merges an aggregate's counters the same way; iVolCnt is neither read nor changed here.
     */
    private synchronized boolean summarizeAggSum(PdEssAggStats pecs) {
        dFRNIos = sumField(dFRNIos, pecs.getFReadNIos());
        dFWNIos = sumField(dFWNIos, pecs.getFWriteNIos());
        dFRSIos = sumField(dFRSIos, pecs.getFReadSIos());
        dFWSIos = sumField(dFWSIos, pecs.getFWriteSIos());
        dFRNHits = sumField(dFRNHits, pecs.getFReadNHits());
        dFWNHits = sumField(dFWNHits, pecs.getFWriteNHits());
        dFRSHits = sumField(dFRSHits, pecs.getFReadSHits());
        dFWSHits = sumField(dFWSHits, pecs.getFWriteSHits());
        // KB values are kept in units of 128 and times in units of 16, rounded
        dFRKb = sumField(dFRKb, (pecs.getFReadKb() + 64) /128);
        dFWKb = sumField(dFWKb, (pecs.getFWriteKb() + 64) /128);
        dFRTime = sumField(dFRTime, (pecs.getFReadTime() + 8) /16);
        dFWTime = sumField(dFWTime, (pecs.getFWriteTime() + 8) /16);
        dFD2CN = sumField(dFD2CN, pecs.getFD2CN());
        dFD2CS = sumField(dFD2CS, pecs.getFD2CS());
        dFC2D = sumField(dFC2D, pecs.getFC2D());
        dFDfwNIos = sumField(dFDfwNIos, pecs.getFDfwNIos());
        dFDfwSIos = sumField(dFDfwSIos, pecs.getFDfwSIos());
        dFDIos = sumField(dFDIos, pecs.getFDelayIos());
        dFRmr = sumField(dFRmr, pecs.getFRmr());
        dFRmrHits = sumField(dFRmrHits, pecs.getFRmrHits());
        dFQwp = sumField(dFQwp, pecs.getFQwp());
        dPprcIos = sumField(dPprcIos, pecs.getPprcIos());
        dHpfReadIos = sumField(dHpfReadIos, pecs.getHpfReadIos());
        dHpfWriteIos = sumField(dHpfWriteIos, pecs.getHpfWriteIos());
        
        // With the same sample count the flags are taken over, otherwise merged
        if (getNumOfSamples() == pecs.getNumOfSamples()) {
            // getNumOfSamples already includes this input, because summarizeStats incremented it
            // first. For example, a summary at 3 samples merging an input that also reports 3
            // takes the input's flags as they are.
            bFRKb = pecs.isFReadKbAvail();
            bFWKb = pecs.isFWriteKbAvail();
            bFRTime = pecs.isFReadTimeAvail();
            bFWTime = pecs.isFWriteTimeAvail();
        } else {
            bFRKb |= pecs.isFReadKbAvail();
            bFWKb |= pecs.isFWriteKbAvail();
            bFRTime |= pecs.isFReadTimeAvail();
            bFWTime |= pecs.isFWriteTimeAvail();
        }
        
        // Unavailable counters fall back to -1, as in summarizeVolSum.
        if (!bFRKb) {
            dFRKb = -1;
        }
        if (!bFWKb) {
            dFWKb = -1;
        }
        if (!bFRTime) {
            dFRTime = -1;
        }
        if (!bFWTime) {
            dFWTime = -1;
        }	    
        return !pecs.isEmpty();
    }
    
    /**
     * Compares raw stored fields, so scaled values are compared in their stored units, and iVolCnt
     * is not compared. Doubles are compared with ==, so a NaN field never matches.
     */
    public boolean isIdentical(Object pdObj) {
        return (pdObj instanceof PdEssSumStats && super.isIdentical(pdObj)
            && sZone == ((PdEssSumStats)pdObj).sZone 
            && iSmpTime == ((PdEssSumStats)pdObj).iSmpTime
            && sSmpNum == ((PdEssSumStats)pdObj).sSmpNum
            && dFRNIos == ((PdEssSumStats)pdObj).dFRNIos
            && dFWNIos == ((PdEssSumStats)pdObj).dFWNIos
            && dFRSIos == ((PdEssSumStats)pdObj).dFRSIos
            && dFWSIos == ((PdEssSumStats)pdObj).dFWSIos
            && dFRNHits == ((PdEssSumStats)pdObj).dFRNHits
            && dFWNHits == ((PdEssSumStats)pdObj).dFWNHits
            && dFRSHits == ((PdEssSumStats)pdObj).dFRSHits
            && dFWSHits == ((PdEssSumStats)pdObj).dFWSHits
            && dFRKb == ((PdEssSumStats)pdObj).dFRKb
            && dFWKb == ((PdEssSumStats)pdObj).dFWKb
            && dFRTime == ((PdEssSumStats)pdObj).dFRTime
            && dFWTime == ((PdEssSumStats)pdObj).dFWTime
            && dFD2CN == ((PdEssSumStats)pdObj).dFD2CN   
            && dFD2CS == ((PdEssSumStats)pdObj).dFD2CS
            && dFC2D == ((PdEssSumStats)pdObj).dFC2D
            && dFDfwNIos == ((PdEssSumStats)pdObj).dFDfwNIos
            && dFDfwSIos == ((PdEssSumStats)pdObj).dFDfwSIos
            && dFDIos == ((PdEssSumStats)pdObj).dFDIos
            && dFRmr == ((PdEssSumStats)pdObj).dFRmr
            && dFRmrHits == ((PdEssSumStats)pdObj).dFRmrHits
            && dFQwp == ((PdEssSumStats)pdObj).dFQwp
            && bFRKb == ((PdEssSumStats)pdObj).bFRKb
            && bFWKb == ((PdEssSumStats)pdObj).bFWKb
            && bFRTime == ((PdEssSumStats)pdObj).bFRTime
            && bFWTime == ((PdEssSumStats)pdObj).bFWTime
            && dPprcIos == ((PdEssSumStats)pdObj).dPprcIos
            && dHpfReadIos == ((PdEssSumStats)pdObj).dHpfReadIos
            && dHpfWriteIos == ((PdEssSumStats)pdObj).dHpfWriteIos
        );
    }
        
	/**
	 * Prints stored values, so KB appear in units of 128, times in units of 16 and SMPTIME in
	 * seconds. SMPNUM comes from the superclass count, not from sSmpNum.
	 */
	public String toString() {
		return super.toString() + " ("
        + "ZONE=" + sZone 
        + ", SMPTIME=" + iSmpTime
        + ", SMPNUM=" + getNumOfSamples()
        + ", FRNIO=" + dFRNIos
        + ", FWNIO=" + dFWNIos 
        + ", FRSIO=" + dFRSIos
        + ", FWSIO=" + dFWSIos 
        + ", FRNHIT=" + dFRNHits
        + ", FWNHIT=" + dFWNHits 
        + ", FRSHIT=" + dFRSHits
        + ", FWSHIT=" + dFWSHits 
        + ", FRKb=" + dFRKb
        + ", FWKb=" + dFWKb 
        + ", FRTime=" + dFRTime
        + ", FWTime=" + dFWTime 
        + ", FD2CN=" + dFD2CN
        + ", FD2CS=" + dFD2CS
        + ", FC2D=" + dFC2D
        + ", FDFWNIO=" + dFDfwNIos
        + ", FDFWSIO=" + dFDfwSIos
        + ", FDIO=" + dFDIos
        + ", FRMR=" + dFRmr
        + ", FRMRHIT=" + dFRmrHits
        + ", FQWP=" + dFQwp
        + ", BFRKB=" + bFRKb
        + ", BFWKB=" + bFWKb
        + ", BFRTIME=" + bFRTime
        + ", BFWTIME=" + bFWTime 
        + ", PPRCIO=" + dPprcIos 
        + ", HPFRIO=" + dHpfReadIos 
        + ", HPFWIO=" + dHpfWriteIos + ")";
    }
 }
