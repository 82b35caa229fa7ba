package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * PdSmpThirdPartyVolumeStats represents per-volume stats collected for the third party SMPs.
 */
public class PdSmpThirdPartyVolumeStats extends PdThirdPartyCoreStats {
    private static final long serialVersionUID = 7041387634911265103L;

    /**
     * The read hit percentage.
     */
    private double readHitIos;

    /**
     * The write hit percentage.
     */
    private double writeHitIos;

    /**
     * The total hit percentage.
     */
    private double totalHitIos;

    /**
     * Default constructor.
     */
    public PdSmpThirdPartyVolumeStats() {
        super();
    }

    /**
     * Constructs a PdSmpThirdPartyVolumeStats with all fields specified.
     * 
     * @param ts the timestamp.
     * @param intervalLength the interval length.
     * @param cid the component id. 
     * @param totalIos the total ios.
     * @param kbytesTransferred the kbytes transferred.
     * @param readIos the read ios.
     * @param kbytesRead the kbytes read.
     * @param writeIos the write ios.
     * @param kbytesWritten the kbytes written.
     * @param readLatency the read latency.
     * @param writeLatency the write latency.
     * @param totalLatency the total latency.
     * @param readTransfer the read transfer.
     * @param writeTransfer the write transfer.
     * @param totalTransfer the total transfer.
     * @param readHitIO the percentage of reads hitting the cache.
     * @param writeHitIO the percentage of writes hitting the cache.
     * @param totalHitIO the percentage of total IO hitting the cache.
     */
    public PdSmpThirdPartyVolumeStats(
            PerfTimestamp ts, 
            int intervalLength,
            ComponentId cid,
            double totalIos,
            double kbytesTransferred,
            double readIos,
            double kbytesRead,
            double writeIos,
            double kbytesWritten,
            double readLatency,
            double writeLatency,
            double totalLatency,
            double readTransfer,
            double writeTransfer,
            double totalTransfer,
            double readHitIO,
            double writeHitIO,
            double totalHitIO) {
        super(ts, intervalLength, cid, totalIos, kbytesTransferred, readIos, kbytesRead, writeIos, kbytesWritten, readLatency, writeLatency, totalLatency, readTransfer, writeTransfer, totalTransfer);
        this.readHitIos = readHitIO;
        this.writeHitIos = writeHitIO;
        this.totalHitIos = totalHitIO;
        
    }

    public void setReadHitIos(double readHitIo) {
        readHitIos = readHitIo;
    }    
    
    public double getReadHitIos() {
        return readHitIos;
    }    
    
    public void setWriteHitIos(double writeHitIo) {
        writeHitIos = writeHitIo;
    }    
    
    public double getWriteHitIos() {
        return writeHitIos;
    }    
    
    public void setTotalHitIos(double totalHitIo) {
        totalHitIos = totalHitIo;
    }    
    
    public double getTotalHitIos() {
        return totalHitIos;
    }
    
    /**
     * The base class merges the shared core counters first. The cast throws ClassCastException
     * unless the argument is a PdSmpThirdPartyVolumeStats, and the base result is not used.
     */
    @Override
    public synchronized boolean summarizeStats(PdPerfStatsData pdStats) {
        super.summarizeStats(pdStats);
        return summarizeThirdPartyCore((PdSmpThirdPartyVolumeStats)pdStats);
    }
    
    /**
     * Adds the three hit percentages of the given stats through sumField. Returns true unless the
     * given stats are empty, after the merge has already happened.
     */
    protected synchronized boolean summarizeThirdPartyCore(PdSmpThirdPartyVolumeStats pdCoreStats) {
        readHitIos = sumField(readHitIos, pdCoreStats.getReadHitIos());
        writeHitIos = sumField(writeHitIos, pdCoreStats.getWriteHitIos());
        totalHitIos = sumField(totalHitIos, pdCoreStats.getTotalHitIos());
        
        return !pdCoreStats.isEmpty(); 
    }
    
    /**
     * Only the three hit ratio codes are handled here, scaled from fractions to percentages, so
     * 0.5 becomes 50.0. All other codes go to the base class, and a null counterType fails on
     * unboxing.
     */
    @Override
    public void setAttribute(Short counterType, double value) {
        switch (counterType) {

        // hit ratios arrive as fractions and are stored as percentages
        case 812:
            setReadHitIos(value * 100); 
            break;
            
        case 815:
            setWriteHitIos(value * 100); 
            break;
            
        case 818:
            setTotalHitIos(value * 100); 
            break;
        default:
            super.setAttribute(counterType, value);
            break;
        }
    }

}
