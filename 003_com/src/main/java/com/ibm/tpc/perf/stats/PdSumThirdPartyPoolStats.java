/*
 * Holds summed pool statistics that add disk-level and file-system-level counters on top of the
 * combined totals kept by PdThirdPartySumStats. Each sample passed to summarizeStats goes to the
 * parent first. Then each of its twenty-four disk and fs values is multiplied by the sample's
 * interval length and folded into the matching field through sumField. Once all samples are in,
 * finalizeSum divides each field by sampleTime. The summarizing methods are synchronized on the
 * instance, but finalizeSum is not, so callers must stop adding samples before finalizing.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Extends the parent's totals with two parallel groups of twelve metrics, one for disk and one for
 * fs. Each group is split into read, write and total for I/O counts, kilobytes, latency and
 * transfer.
 */
public class PdSumThirdPartyPoolStats extends PdThirdPartySumStats {
	
	private static final long serialVersionUID = 7107019527711575374L;
	
	/**
	 * Each disk and fs field holds a running interval-weighted sum while samples are added, and a
	 * divided result after finalizeSum, so the same field means different things before and after
	 * that call.
	 */
	private double diskReadIos;
    
    private double diskWriteIos;
    
    private double diskTotalIos;
    
    private double diskKbytesRead;
    
    private double diskKbytesWritten;
    
    private double diskKbytesTransferred;
    
    private double diskReadLatency;
    
    private double diskWriteLatency;
    
    private double diskTotalLatency;    
    
    private double diskReadTransfer;
    
    private double diskWriteTransfer;
    
    private double diskTotalTransfer;    
    
    private double fsReadIos;
    
    private double fsWriteIos;
    
    private double fsTotalIos;
    
    private double fsKbytesRead;
    
    private double fsKbytesWritten;
    
    private double fsKbytesTransferred;
    
    private double fsReadLatency;
    
    private double fsWriteLatency;
    
    private double fsTotalLatency;
    
    private double fsReadTransfer;
    
    private double fsWriteTransfer;
    
    private double fsTotalTransfer;

    
    /**
     * Builds a summary with every value already set. The first eighteen arguments go unchanged to
     * the parent in the same order, and the remaining twenty-four fill this class's fields. Every
     * metric parameter is a double, so a swapped argument still compiles; keep the order exact
     * when changing either list.
     */
    public PdSumThirdPartyPoolStats(PerfTimestamp pdTmstmp,
            int instanceDuration,
            ComponentId id,
            short timeZone,
            int sampleTime,
            short sampleNum,
            double totalIos,
            double kbytesTransferred,
            double readIos,
            double kbytesRead,
            double writeIos,
            double kbytesWrite,
            double readLatency,
            double writeLatency,
            double totalLatency,
            double readTransfer,
            double writeTransfer,
            double totalTransfer,
            double diskReadIos,
            double diskWriteIos,
            double diskTotalIos,
            double diskKbytesRead,
            double diskKbytesWrite,
            double diskKbytesTransferred,
            double diskReadLatency,
            double diskWriteLatency,
            double diskTotalLatency, 
            double diskReadTransfer,
            double diskWriteTransfer,
            double diskTotalTransfer,
            double fsReadIos,
            double fsWriteIos,
            double fsTotalIos,
            double fsKbytesRead,
            double fsKbytesWrite,
            double fsKbytesTransferred,
            double fsReadLatency,
            double fsWriteLatency,
            double fsTotalLatency,
            double fsReadTransfer,
            double fsWriteTransfer,
            double fsTotalTransfer) {
        
        // The timestamp, identity, timing values and combined totals belong to the parent; this
        // class keeps no copy of them.
        super(pdTmstmp,
                instanceDuration,
                id,
                timeZone, 
                sampleTime,
                sampleNum,
                totalIos,
                kbytesTransferred,
                readIos,
                kbytesRead,
                writeIos,
                kbytesWrite,
                readLatency,
                writeLatency,
                totalLatency,
                readTransfer,
                writeTransfer,
                totalTransfer);   
        
        this.diskReadIos = diskReadIos;
        this.diskWriteIos = diskWriteIos;
        this.diskTotalIos = diskTotalIos;
        this.diskKbytesRead = diskKbytesRead;
        // The parameter named diskKbytesWrite lands in diskKbytesWritten; fsKbytesWrite is mapped
        // the same way below.
        this.diskKbytesWritten = diskKbytesWrite;
        this.diskKbytesTransferred = diskKbytesTransferred;
        this.diskReadLatency = diskReadLatency;
        this.diskWriteLatency = diskWriteLatency;
        this.diskTotalLatency = diskTotalLatency;  
        this.diskReadTransfer = diskReadTransfer;
        this.diskWriteTransfer = diskWriteTransfer;
        this.diskTotalTransfer = diskTotalTransfer;  
        this.fsReadIos = fsReadIos;
        this.fsWriteIos = fsWriteIos;
        this.fsTotalIos = fsTotalIos;
        this.fsKbytesRead = fsKbytesRead;
        this.fsKbytesWritten = fsKbytesWrite;
        this.fsKbytesTransferred = fsKbytesTransferred;
        this.fsReadLatency = fsReadLatency;
        this.fsWriteLatency = fsWriteLatency;
        this.fsTotalLatency = fsTotalLatency; 
        this.fsReadTransfer = fsReadTransfer;
        this.fsWriteTransfer = fsWriteTransfer;
        this.fsTotalTransfer = fsTotalTransfer;
    }
    
    /**
     * Leaves every disk and fs field at 0.0, the starting value for accumulation through
     * summarizeStats.
     */
    public PdSumThirdPartyPoolStats() {
    	super();
    }

	/**
	 * Each getter and setter reads or replaces one field with no check. A value set here becomes
	 * the starting point for any later summarizeStats call, since sumField receives the current
	 * field value.
	 */
	public double getDiskReadIos() {
		return diskReadIos;
	}
	
	public void setDiskReadIos(double diskReadIos) {
		this.diskReadIos = diskReadIos;
	}
	
	public double getDiskWriteIos() {
		return diskWriteIos;
	}
	
	public void setDiskWriteIos(double diskWriteIos) {
		this.diskWriteIos = diskWriteIos;
	}
	
	public double getDiskTotalIos() {
		return diskTotalIos;
	}
	
	public void setDiskTotalIos(double diskTotalIos) {
		this.diskTotalIos = diskTotalIos;
	}
	
	public double getDiskKbytesRead() {
		return diskKbytesRead;
	}
	
	public void setDiskKbytesRead(double diskKbytesRead) {
		this.diskKbytesRead = diskKbytesRead;
	}
	
	public double getDiskKbytesWritten() {
		return diskKbytesWritten;
	}
	
	public void setDiskKbytesWritten(double diskKbytesWritten) {
		this.diskKbytesWritten = diskKbytesWritten;
	}
	
	public double getDiskKbytesTransferred() {
		return diskKbytesTransferred;
	}
	
	public void setDiskKbytesTransferred(double diskKbytesTransferred) {
		this.diskKbytesTransferred = diskKbytesTransferred;
	}
	
	public double getDiskReadLatency() {
		return diskReadLatency;
	}
	
	public void setDiskReadLatency(double diskReadLatency) {
		this.diskReadLatency = diskReadLatency;
	}
	
	public double getDiskWriteLatency() {
		return diskWriteLatency;
	}
	
	public void setDiskWriteLatency(double diskWriteLatency) {
		this.diskWriteLatency = diskWriteLatency;
	}
	
	public double getDiskTotalLatency() {
		return diskTotalLatency;
	}
	
	public void setDiskTotalLatency(double diskTotalLatency) {
		this.diskTotalLatency = diskTotalLatency;
	}
	
	public double getFsReadIos() {
		return fsReadIos;
	}
	
	public void setFsReadIos(double fsReadIos) {
		this.fsReadIos = fsReadIos;
	}
	
	public double getFsWriteIos() {
		return fsWriteIos;
	}
	
	public void setFsWriteIos(double fsWriteIos) {
		this.fsWriteIos = fsWriteIos;
	}
	
	public double getFsTotalIos() {
		return fsTotalIos;
	}
	
	public void setFsTotalIos(double fsTotalIos) {
		this.fsTotalIos = fsTotalIos;
	}
	
	public double getFsKbytesRead() {
		return fsKbytesRead;
	}
	
	public void setFsKbytesRead(double fsKbytesRead) {
		this.fsKbytesRead = fsKbytesRead;
	}
	
	public double getFsKbytesWritten() {
		return fsKbytesWritten;
	}
	
	public void setFsKbytesWritten(double fsKbytesWritten) {
		this.fsKbytesWritten = fsKbytesWritten;
	}
	
	public double getFsKbytesTransferred() {
		return fsKbytesTransferred;
	}
	
	public void setFsKbytesTransferred(double fsKbytesTransferred) {
		this.fsKbytesTransferred = fsKbytesTransferred;
	}
	
	public double getFsReadLatency() {
		return fsReadLatency;
	}
	
	public void setFsReadLatency(double fsReadLatency) {
		this.fsReadLatency = fsReadLatency;
	}
	
	public double getFsWriteLatency() {
		return fsWriteLatency;
	}
	
	public void setFsWriteLatency(double fsWriteLatency) {
		this.fsWriteLatency = fsWriteLatency;
	}
	
	public double getFsTotalLatency() {
		return fsTotalLatency;
	}
	
	public void setFsTotalLatency(double fsTotalLatency) {
		this.fsTotalLatency = fsTotalLatency;
	}
	

	public double getDiskReadTransfer() {
		return diskReadTransfer;
	}
	
	public void setDiskReadTransfer(double diskReadTransfer) {
		this.diskReadTransfer = diskReadTransfer;
	}
	
	public double getDiskWriteTransfer() {
		return diskWriteTransfer;
	}
	
	public void setDiskWriteTransfer(double diskWriteTransfer) {
		this.diskWriteTransfer = diskWriteTransfer;
	}
	
	public double getDiskTotalTransfer() {
		return diskTotalTransfer;
	}
	
	public void setDiskTotalTransfer(double diskTotalTransfer) {
		this.diskTotalTransfer = diskTotalTransfer;
	}
	

	public double getFsReadTransfer() {
		return fsReadTransfer;
	}
	
	public void setFsReadTransfer(double fsReadTransfer) {
		this.fsReadTransfer = fsReadTransfer;
	}
	
	public double getFsWriteTransfer() {
		return fsWriteTransfer;
	}
	
	public void setFsWriteTransfer(double fsWriteTransfer) {
		this.fsWriteTransfer = fsWriteTransfer;
	}
	
	public double getFsTotalTransfer() {
		return fsTotalTransfer;
	}
	
	public void setFsTotalTransfer(double fsTotalTransfer) {
		this.fsTotalTransfer = fsTotalTransfer;
	}
	
	/**
	 * Synchronized on this summary, so concurrent callers fold samples in one at a time. The same
	 * lock guards summarizeThirdPartyCore, which the calling thread can re-enter. The parent's
	 * boolean result is dropped.
	 */
	public synchronized boolean summarizeStats(PdPerfStatsData pdStats) {
    	
    	super.summarizeStats(pdStats);
    	
        // The cast happens after the parent has already taken the sample, so passing another
        // subtype throws ClassCastException with the parent's totals already changed. The result
        // only reports whether the pool sample is non-empty.
        return(summarizeThirdPartyCore((PdSmpThirdPartyPoolStats)pdStats));
    }
	
	/**
	 * Weights each sample value by the sample's interval length before folding it in, so longer
	 * intervals count for more. For two samples reporting diskReadIos of 10 over an interval of
	 * 300 and 20 over 600, sumField receives products of 3000 and then 12000.
	 */
	protected synchronized boolean summarizeThirdPartyCore(PdSmpThirdPartyPoolStats pdCoreStats) {
		
		diskReadIos = sumField(diskReadIos, pdCoreStats.getDiskReadIos() * pdCoreStats.getIntervalLen());
		diskWriteIos = sumField(diskWriteIos, pdCoreStats.getDiskWriteIos() * pdCoreStats.getIntervalLen());
		diskTotalIos = sumField(diskTotalIos, pdCoreStats.getDiskTotalIos() * pdCoreStats.getIntervalLen());
		diskKbytesRead = sumField(diskKbytesRead, pdCoreStats.getDiskKbytesRead() * pdCoreStats.getIntervalLen());
		diskKbytesWritten = sumField(diskKbytesWritten, pdCoreStats.getDiskKbytesWritten() * pdCoreStats.getIntervalLen());
		diskKbytesTransferred = sumField(diskKbytesTransferred, pdCoreStats.getDiskKbytesTransferred() * pdCoreStats.getIntervalLen());
		// Latency and transfer fields go through the same multiply-then-sum step as the I/O and
		// kilobyte counts, with no separate weighting by I/O count.
		diskReadLatency = sumField(diskReadLatency, pdCoreStats.getDiskReadLatency() * pdCoreStats.getIntervalLen());
		diskWriteLatency = sumField(diskWriteLatency, pdCoreStats.getDiskWriteLatency() * pdCoreStats.getIntervalLen());
		diskTotalLatency = sumField(diskTotalLatency, pdCoreStats.getDiskTotalLatency() * pdCoreStats.getIntervalLen());
		diskReadTransfer = sumField(diskReadTransfer, pdCoreStats.getDiskReadTransfer() * pdCoreStats.getIntervalLen());
		diskWriteTransfer = sumField(diskWriteTransfer, pdCoreStats.getDiskWriteTransfer() * pdCoreStats.getIntervalLen());
		diskTotalTransfer = sumField(diskTotalTransfer, pdCoreStats.getDiskTotalTransfer() * pdCoreStats.getIntervalLen());
		// The fs group follows the disk group's weighting field for field.
		fsReadIos = sumField(fsReadIos, pdCoreStats.getFsReadIos() * pdCoreStats.getIntervalLen());
		fsWriteIos = sumField(fsWriteIos, pdCoreStats.getFsWriteIos() * pdCoreStats.getIntervalLen());
		fsTotalIos = sumField(fsTotalIos, pdCoreStats.getFsTotalIos() * pdCoreStats.getIntervalLen());
		fsKbytesRead = sumField(fsKbytesRead, pdCoreStats.getFsKbytesRead() * pdCoreStats.getIntervalLen());
		fsKbytesWritten = sumField(fsKbytesWritten, pdCoreStats.getFsKbytesWritten() * pdCoreStats.getIntervalLen());
		fsKbytesTransferred = sumField(fsKbytesTransferred, pdCoreStats.getFsKbytesTransferred() * pdCoreStats.getIntervalLen());
		fsReadLatency = sumField(fsReadLatency, pdCoreStats.getFsReadLatency() * pdCoreStats.getIntervalLen());
		fsWriteLatency = sumField(fsWriteLatency, pdCoreStats.getFsWriteLatency() * pdCoreStats.getIntervalLen());
		fsTotalLatency = sumField(fsTotalLatency, pdCoreStats.getFsTotalLatency() * pdCoreStats.getIntervalLen());
		
		fsReadTransfer = sumField(fsReadTransfer, pdCoreStats.getFsReadTransfer() * pdCoreStats.getIntervalLen());
		fsWriteTransfer = sumField(fsWriteTransfer, pdCoreStats.getFsWriteTransfer() * pdCoreStats.getIntervalLen());
		fsTotalTransfer = sumField(fsTotalTransfer, pdCoreStats.getFsTotalTransfer() * pdCoreStats.getIntervalLen());
		
		// An empty sample is still folded in above; emptiness only changes the returned flag.
		return(!pdCoreStats.isEmpty());
	}
	
	/**
	 * Divides every disk and fs sum by the sampleTime value present after the parent has finished
	 * its own finalizing. Each call divides again, so calling it twice halves nothing but divides
	 * twice. A sampleTime of 0 gives infinity or NaN under double division rather than an
	 * exception.
	 */
	public void finalizeSum() {
		
		super.finalizeSum();
		
		// A running diskReadIos of 15000 with sampleTime 900 becomes about 16.67.
		diskReadIos /= sampleTime;
		diskWriteIos /= sampleTime;
		diskTotalIos /= sampleTime;
		diskKbytesRead /= sampleTime;
		diskKbytesWritten /= sampleTime;
		diskKbytesTransferred /= sampleTime;
		diskReadLatency /= sampleTime;
		diskWriteLatency /= sampleTime;
		diskTotalLatency /= sampleTime;
		diskReadTransfer /= sampleTime;
		diskWriteTransfer /= sampleTime;
		diskTotalTransfer /= sampleTime;
		fsReadIos /= sampleTime;
		fsWriteIos /= sampleTime;
		fsTotalIos /= sampleTime;
		fsKbytesRead /= sampleTime;
		fsKbytesWritten /= sampleTime;
		fsKbytesTransferred /= sampleTime;
		fsReadLatency /= sampleTime;
		fsWriteLatency /= sampleTime;
		fsTotalLatency /= sampleTime;
		fsReadTransfer /= sampleTime;
		fsWriteTransfer /= sampleTime;
		fsTotalTransfer /= sampleTime;
	}
    
    /**
     * Compares every field with == after the parent's own check. A null or differently typed
     * argument returns false before any cast. As with any double ==, a NaN field never matches,
     * not even itself, and 0.0 matches -0.0.
     */
    public boolean isIdentical(Object pdObj) {
        
        return((pdObj instanceof PdSumThirdPartyPoolStats) &&
        		super.isIdentical(pdObj) &&
        		(diskReadIos == ((PdSumThirdPartyPoolStats)pdObj).diskReadIos) &&
        		(diskWriteIos == ((PdSumThirdPartyPoolStats)pdObj).diskWriteIos) &&
        		(diskTotalIos == ((PdSumThirdPartyPoolStats)pdObj).diskTotalIos) &&
                (diskKbytesRead == ((PdSumThirdPartyPoolStats)pdObj).diskKbytesRead) &&
                (diskKbytesWritten == ((PdSumThirdPartyPoolStats)pdObj).diskKbytesWritten) &&
                (diskKbytesTransferred == ((PdSumThirdPartyPoolStats)pdObj).diskKbytesTransferred) &&
                (diskReadLatency == ((PdSumThirdPartyPoolStats)pdObj).diskReadLatency) &&
                (diskWriteLatency == ((PdSumThirdPartyPoolStats)pdObj).diskWriteLatency) &&
                (diskTotalLatency == ((PdSumThirdPartyPoolStats)pdObj).diskTotalLatency) &&
                (diskReadTransfer == ((PdSumThirdPartyPoolStats)pdObj).diskReadTransfer) &&
                (diskWriteTransfer == ((PdSumThirdPartyPoolStats)pdObj).diskWriteTransfer) &&
                (diskTotalTransfer == ((PdSumThirdPartyPoolStats)pdObj).diskTotalTransfer) &&
        		(fsReadIos == ((PdSumThirdPartyPoolStats)pdObj).fsReadIos) &&
        		(fsWriteIos == ((PdSumThirdPartyPoolStats)pdObj).fsWriteIos) &&
        		(fsTotalIos == ((PdSumThirdPartyPoolStats)pdObj).fsTotalIos) &&
                (fsKbytesRead == ((PdSumThirdPartyPoolStats)pdObj).fsKbytesRead) &&
                (fsKbytesWritten == ((PdSumThirdPartyPoolStats)pdObj).fsKbytesWritten) &&
        		(fsKbytesTransferred == ((PdSumThirdPartyPoolStats)pdObj).fsKbytesTransferred) &&
                (fsReadLatency == ((PdSumThirdPartyPoolStats)pdObj).fsReadLatency) &&
                (fsWriteLatency == ((PdSumThirdPartyPoolStats)pdObj).fsWriteLatency) &&
                (fsTotalLatency == ((PdSumThirdPartyPoolStats)pdObj).fsTotalLatency) &&
                (fsReadTransfer == ((PdSumThirdPartyPoolStats)pdObj).fsReadTransfer) &&
                (fsWriteTransfer == ((PdSumThirdPartyPoolStats)pdObj).fsWriteTransfer) &&
                (fsTotalTransfer == ((PdSumThirdPartyPoolStats)pdObj).fsTotalTransfer));
    }
 
}
