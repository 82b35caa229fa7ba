/*
 * Sums volume statistics by adding read, write and total hit I/O counts to the parent's combined
 * totals. summarizeStats passes each sample to the parent, then weights the three hit values by
 * the sample's interval length and folds them in through sumField. finalizeSum then divides them
 * by sampleTime.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumThirdPartyVolumeStats extends PdThirdPartySumStats {
	
	private static final long serialVersionUID = -1646772270542363724L;
	
	private double readHitIos;
	private double writeHitIos;
	private double totalHitIos;
	
	/**
	 * The first eighteen arguments go to the parent unchanged; the last three set the hit counts.
	 */
	public PdSumThirdPartyVolumeStats(PerfTimestamp pdTmstmp,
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
			  double readTransferSize,
			  double writeTransferSize,
			  double transferSize,
			  double readHitIos,
			  double writeHitIos,
			  double totalHitIos) {
		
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
		      readTransferSize,
		      writeTransferSize,
		      transferSize);
		
		this.readHitIos = readHitIos;
		this.writeHitIos = writeHitIos;
		this.totalHitIos = totalHitIos;
	}
	
	public PdSumThirdPartyVolumeStats() {
	}
	
	public void setReadHitIos(double readHitIo) {
		readHitIos = readHitIo;
	}
	
	public double getReadHitIos() {
		return(readHitIos);
	}
	
	public void setWriteHitIos(double writeHitIo) {
		writeHitIos = writeHitIo;
	}
	
	public double getWriteHitIos() {
		return(writeHitIos);
	}
	
	public void setTotalHitIos(double totalHitIo) {
		totalHitIos = totalHitIo;
	}
	
	public double getTotalHitIos() {
		return(totalHitIos);
	}
	
	public synchronized boolean summarizeStats(PdPerfStatsData pdStats) {
    	
    	super.summarizeStats(pdStats);
    	// The cast happens after the parent has already taken the sample, so another subtype
    	// throws ClassCastException with the parent's totals already changed. The result only
    	// reports whether the sample is non-empty.
    	return(summarizeThirdPartyCore((PdSmpThirdPartyVolumeStats)pdStats));
    }
	
	protected synchronized boolean summarizeThirdPartyCore(PdSmpThirdPartyVolumeStats pdCoreStats) {
		
		// A sample with readHitIos of 4 over an interval of 300 passes 1200 to sumField.
		readHitIos = sumField(readHitIos,
							  pdCoreStats.getReadHitIos() * pdCoreStats.getIntervalLen());
		writeHitIos = sumField(writeHitIos,
							   pdCoreStats.getWriteHitIos() * pdCoreStats.getIntervalLen());
		totalHitIos = sumField(totalHitIos,
							   pdCoreStats.getTotalHitIos() * pdCoreStats.getIntervalLen());
		
		return(!pdCoreStats.isEmpty());
	}
	
	public void finalizeSum() {
		
		super.finalizeSum();
		
		// Runs after the parent's finalizing; a running readHitIos of 1200 with sampleTime 300
		// becomes 4.0.
		readHitIos /= sampleTime;
		writeHitIos /= sampleTime;
		totalHitIos /= sampleTime;
	}
	
	/**
	 * A null or other type returns false before any cast. Hit counts use double ==, so a NaN field
	 * never matches.
	 */
	public boolean isIdentical(Object pdObj) {
		
		return((pdObj instanceof PdSumThirdPartyVolumeStats) &&
				super.isIdentical(pdObj) &&
				(readHitIos == ((PdSumThirdPartyVolumeStats)pdObj).readHitIos) &&
				(writeHitIos == ((PdSumThirdPartyVolumeStats)pdObj).writeHitIos) &&
				(totalHitIos == ((PdSumThirdPartyVolumeStats)pdObj).totalHitIos));
	}

}
