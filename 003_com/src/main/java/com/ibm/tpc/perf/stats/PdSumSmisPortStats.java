package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * S-MI summary performance data (averages by volume, subsystem or device) where part of the common
 * performance data sample (flavored for S-MI) is the Port performance data sample.
 * 
 * Performance data may either be sampled data or data summarized from other PdPerfStatsData
 * objects.
 * 
 * Data saved as Double means statistics should be available.
 */
public class PdSumSmisPortStats extends PdSmisSumStats {
	/**
	 * Fixed serialization id, so serialized instances stay readable while the field layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = -2123025704391729790L;
	/**
	 * Idle time for the port. -1.0 means no value; see the constructors.
	 */
	private double totalIdleTime;

    /**
	 * Constructor
	 */
	public PdSumSmisPortStats() {
		// Starts at the -1 sentinel so that isEmpty and sumField treat the field as unset rather
		// than as a measured zero.
		totalIdleTime = -1.0;
	}
	
	/**
	 * Empty constructor with timestamp, interval length and component only
	 */
	public PdSumSmisPortStats(PerfTimestamp perfTimestamp, int intervalLength,
			                     ComponentId componentId) {
		super(perfTimestamp, intervalLength, componentId);
		totalIdleTime = -1.0;
	}
	
	/**
	 * Constructor with sampled data (minus timestamp & length provided by parent)
	 */
	public PdSumSmisPortStats(PerfTimestamp perfTimestamp, int intervalLength,
                ComponentId componentId,
	               short timeZone, int sampleTime, short sampleNumber,
	    	       double totalIos,
		               double kbytesTransferred,
		               double totalIoTime,
		       double readIos,
	               double readIoTime,
		               double kbytesRead,
		       double writeIos,
	               double writeIoTime,
		               double kbytesWritten, 
		        double totalIdleTime
		       ) {		
		// The common counters are stored by the parent; only the idle time is kept in this class.
		super(perfTimestamp, intervalLength,
		      componentId,
		      timeZone, sampleTime, sampleNumber,
		      totalIos,
		      kbytesTransferred,
		      totalIoTime,
		      readIos,
		      readIoTime,
		      kbytesRead,
		      writeIos,
		      writeIoTime,
		      kbytesWritten      );
		this.totalIdleTime = totalIdleTime;
	}

	
	/**
	 * Copy Constructor
	 */
	public PdSumSmisPortStats(PdSumSmisPortStats pdStats) {
		super(pdStats);
		this.totalIdleTime = pdStats.totalIdleTime;
	}
	
	
	/**
	 * Return true if there is no content in this data object.
	 * @return True if there is no content.
	 */
	public boolean isEmpty() {
		// Idle time of zero or less counts as no content, so the result then depends entirely on
		// the parent's common fields.
		if ( (this.totalIdleTime <= 0)
			) return super.isEmpty();
		return false;
	}
	
	/**
	 * Summarize another performance data object into this object.
	 * @param pdStats Performance data object to summarize.
	 * @return true if some data was summarized (else ignore).
	 */
	public synchronized boolean summarizeStats(PdPerfStatsData pdStats) {
		// Both the parent's common data and the port part are guarded by the type check; other
		// objects are ignored.
		if ( pdStats instanceof PdSmpSmisPortStats ) {
			super.summarizeStats(pdStats);          // parent (common) data
			return summarizeSmisPort((PdSmpSmisPortStats)pdStats);  // Port data
		}
		return false;
	}
	
	private synchronized boolean summarizeSmisPort(PdSmpSmisPortStats pdPortStats) {
		this.totalIdleTime = sumField(this.totalIdleTime, 
				pdPortStats.getTotalIdleTime());
		// Reports success from the sample's own emptiness, not from whether the idle time here
		// changed.
		return !pdPortStats.isEmpty();
	}

	/**
	 * Compare this PD object with another.
	 * All data and underlying data objects must be equal.
	 * @param pdObj Performance data object to compare.
	 * @return true if objects are equivalent, else false.
	 */
	public boolean isIdentical(Object pdObj) {
		// Exact double comparison. Two unset objects match because both hold -1.0.
		return ((pdObj instanceof PdSumSmisPortStats)
				&& super.isIdentical(pdObj)
				&& (this.totalIdleTime == ((PdSumSmisPortStats)pdObj).totalIdleTime)
				); 
	}
	
	/**
	 * Return the current values as a string. 
	 * @return Current field values as String. 
	 */
	public String toString(){
		StringBuffer pdString = new StringBuffer(super.toString());
		pdString.append("(")
		.append("TotalIdleTime=")
		.append(this.totalIdleTime)
		.append(")");
		return pdString.toString();
	}


	/**
	 * @return Returns the totalIdleTime.
	 */
	public final double getTotalIdleTime() {
		return totalIdleTime;
	}
	/**
	 * @param totalIdleTime The totalIdleTime to set.
	 */
	synchronized public void setTotalIdleTime(double totalIdleTime) {
		this.totalIdleTime = totalIdleTime;
	}
}
