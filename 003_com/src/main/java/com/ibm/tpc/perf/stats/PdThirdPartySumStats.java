/*
 * Builds a time-weighted summary of PdThirdPartyCoreStats samples for one component at summary
 * level 2. Each summarizeStats call first lets the superclass merge. It then adds the sample's
 * interval length to sampleTime, increments sampleNumber, and moves the summary's device id to the
 * sample's snapshot id when the two differ. Finally it adds every counter multiplied by that
 * interval length. finalizeSum divides each weighted total by the accumulated sampleTime, so it
 * yields averages, with longer intervals counting more, only once every sample has been merged.
 * Counters start at -1 and the three sample fields at 0 unless the full or copy constructor
 * supplies them.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * Provides the I/O core component summary stats.
 */
public class PdThirdPartySumStats extends PdPerfStatsData {

	private static final long serialVersionUID = 2303438073148625526L;

	/**
	 * timeZone is only stored, copied, compared in isIdentical and exposed by its accessors; no
	 * calculation here reads it.
	 */
	protected short timeZone;
    /**
     * Running sum of merged interval lengths. finalizeSum divides by it, and getSampleTime rounds
     * it to minutes.
     */
    protected int sampleTime;
    /**
     * Counts merged samples. As a short it wraps to -32768 after 32767 increments.
     */
    protected short sampleNumber;
    /**
     * The counter fields start at -1 in the two shorter constructors. They hold duration-weighted
     * totals while samples are merged and time-weighted averages after finalizeSum.
     */
    protected double totalIos;
    protected double kbytesTransferred;
    protected double readIos;
    protected double kbytesRead;
    protected double writeIos;
    protected double kbytesWritten;
    protected double readLatency;
    protected double writeLatency;
    protected double totalLatency;
    protected double readTransfer;
    protected double writeTransfer;
    protected double totalTransfer;

    public PdThirdPartySumStats() {
	    // No superclass fields are set here, unlike the other constructors, so timestamp, interval
	    // and component id stay at whatever the superclass default gives.
	    setSummLevel((short) 2);
        this.timeZone = 0;
        this.sampleTime = 0;
        this.sampleNumber = 0;
        this.totalIos = - 1;
        this.kbytesTransferred = - 1;
        this.readIos = - 1;
        this.kbytesRead = - 1;
        this.writeIos = - 1;
        this.kbytesWritten = - 1;
        this.readLatency = - 1;
        this.writeLatency = - 1;
        this.totalLatency = - 1;
        this.readTransfer = - 1;
        this.writeTransfer = - 1;
        this.totalTransfer = - 1;
    }

    public PdThirdPartySumStats(PerfTimestamp perfTimestamp, int intervalLength, ComponentId componentId) {
        // Starts an empty summary for a component, in the same counter state as the no-argument
        // constructor but with timestamp, interval and component id filled in.
        super(perfTimestamp, intervalLength, componentId);
        setSummLevel((short) 2);
	    this.timeZone = 0;
	    this.sampleTime = 0;
	    this.sampleNumber = 0;
	    this.totalIos = - 1;
	    this.kbytesTransferred = - 1;
	    this.readIos = - 1;
	    this.kbytesRead = - 1;
	    this.writeIos = - 1;
	    this.kbytesWritten = - 1;
	    this.readLatency = - 1;
	    this.writeLatency = - 1;
	    this.totalLatency = - 1;
	    this.readTransfer = - 1;
	    this.writeTransfer = - 1;
	    this.totalTransfer = - 1;
	}

    public PdThirdPartySumStats(PerfTimestamp perfTimestamp, int intervalLength, ComponentId componentId,
                                short timeZone, int sampleTime, short sampleNumber, double totalIos,
                                double kbytesTransferred, double readIos, double kbytesRead, double writeIos,
                                double kbytesWritten, double readLatency, double writeLatency, double totalLatency,
                                double readTransfer, double writeTransfer, double totalTransfer) {
        // Counters are stored as given with no scaling, so the caller decides whether they are
        // weighted totals or finished averages. That matters because finalizeSum assumes weighted
        // totals.
        super(perfTimestamp, intervalLength, componentId);
        setSummLevel((short) 2);
        this.timeZone = timeZone;
        this.sampleTime = sampleTime;
        this.sampleNumber = sampleNumber;
        this.totalIos = totalIos;
        this.kbytesTransferred = kbytesTransferred;
        this.readIos = readIos;
        this.kbytesRead = kbytesRead;
        this.writeIos = writeIos;
        this.kbytesWritten = kbytesWritten;
        this.readLatency = readLatency;
        this.writeLatency = writeLatency;
        this.totalLatency = totalLatency;
        this.readTransfer = readTransfer;
        this.writeTransfer = writeTransfer;
        this.totalTransfer = totalTransfer;
    }

    public PdThirdPartySumStats(PdThirdPartySumStats pdStats) {
	    // Unlike the core copy constructor, this copies the source's summary level instead of
	    // fixing it.
	    super(pdStats);
	    setSummLevel(pdStats.getSummLevel());
	    this.timeZone = pdStats.timeZone;
	    this.sampleTime = pdStats.sampleTime;
	    this.sampleNumber = pdStats.sampleNumber;
	    this.totalIos = pdStats.totalIos;
	    this.kbytesTransferred = pdStats.kbytesTransferred;
	    this.readIos = pdStats.readIos;
	    this.kbytesRead = pdStats.kbytesRead;
	    this.writeIos = pdStats.writeIos;
	    this.kbytesWritten = pdStats.kbytesWritten;
	    this.readLatency = pdStats.readLatency;
	    this.writeLatency = pdStats.writeLatency;
	    this.totalLatency = pdStats.totalLatency;
        this.readTransfer = pdStats.readTransfer;
        this.writeTransfer = pdStats.writeTransfer;
        this.totalTransfer = pdStats.totalTransfer;
	}

	public boolean isEmpty() {
		// Same rule as the core class: empty only when all twelve counters are at most 0 and the
		// superclass is empty. timeZone, sampleTime and sampleNumber play no part.
		return (this.totalIos <= 0
				&& this.kbytesTransferred <= 0
				&& this.readIos <= 0
				&& this.kbytesRead <= 0
				&& this.writeIos <= 0
				&& this.kbytesWritten <= 0
				&& this.readLatency <= 0
				&& this.writeLatency <= 0
				&& this.totalLatency <= 0
				&& this.readTransfer <= 0
				&& this.writeTransfer <= 0
				&& this.totalTransfer <= 0
				&& super.isEmpty());
	}

	/**
	 * stats加算<br>
	 * 
	 * @param pdStats	add対象Stats
	 */
	public synchronized boolean summarizeStats(PdPerfStatsData pdStats) {
		// The superclass merges first. sampleTime then grows by the sample's interval, e.g. 300 +
		// 600 = 900 after two samples, and sampleNumber by one. Both happen even when the sample
		// turns out empty.
		super.summarizeStats(pdStats);
		this.sampleTime += pdStats.getIntervalLen();
		this.sampleNumber++;
	                   
		    // when the snapshot Id changes, we create a new device Id, using the snapshot Id,
		    // and set it on the summary's component id
		    ComponentId sumComponentId = getCompId();
		    // The component and device ids of both the summary and the sample are dereferenced
		    // without null checks.
		    DeviceId sumDeviceId = sumComponentId.getDeviceId();
		    int sumSnapshotId = sumDeviceId.getSnapshotId();
		    
		    DeviceId sampleDeviceId = pdStats.getCompId().getDeviceId();
		    int sampleSnapshotId = sampleDeviceId.getSnapshotId();
		    // When the sample carries a different snapshot id, a new DeviceId built from the
		    // summary's device id and the sample's snapshot id replaces the old one. After any
		    // sequence of calls, the summary therefore carries the snapshot id of the most
		    // recently merged sample.
		    if (sumSnapshotId != sampleSnapshotId)
		    {
		        DeviceId newDeviceId = new DeviceId(sumDeviceId, sampleSnapshotId);
		        sumComponentId.setDeviceId(newDeviceId);
		    }		    

		// The cast throws ClassCastException unless the sample is a PdThirdPartyCoreStats. The
		// returned boolean says whether that sample was non-empty.
		return summarizeThirdPartyCore((PdThirdPartyCoreStats) pdStats);
	}

    /**
     * TPC core stats sum up
     * 
     * @param pdCoreStats   TPC core stats
     */
    protected synchronized boolean summarizeThirdPartyCore(PdThirdPartyCoreStats pdCoreStats) {
        // Each sample rate is multiplied by the sample's interval length before being passed to
        // sumField. This weighting is what lets finalizeSum divide by the summed sampleTime. A
        // sample counter still at -1 is scaled too, e.g. -1 × 300 = -300.
        this.totalIos = sumField(this.totalIos
                , pdCoreStats.getTotalIos() * pdCoreStats.getIntervalLen());
        this.kbytesTransferred = sumField(this.kbytesTransferred
        		, pdCoreStats.getKBytesTransferred() * pdCoreStats.getIntervalLen());
        this.readIos = sumField(this.readIos
                , pdCoreStats.getReadIos() * pdCoreStats.getIntervalLen());
        this.kbytesRead = sumField(this.kbytesRead
        		, pdCoreStats.getKBytesRead() * pdCoreStats.getIntervalLen());
        this.writeIos = sumField(this.writeIos
                , pdCoreStats.getWriteIos() * pdCoreStats.getIntervalLen());
        this.kbytesWritten = sumField(this.kbytesWritten, 
        		pdCoreStats.getKBytesWritten() * pdCoreStats.getIntervalLen());
        this.readLatency = sumField(this.readLatency,
        		pdCoreStats.getReadLatency() * pdCoreStats.getIntervalLen());
        this.writeLatency = sumField(this.writeLatency,
        		pdCoreStats.getWriteLatency() * pdCoreStats.getIntervalLen());
        this.totalLatency = sumField(this.totalLatency,
        		pdCoreStats.getTotalLatency() * pdCoreStats.getIntervalLen());
        this.readTransfer = sumField(this.readTransfer,
                pdCoreStats.getReadTransfer() * pdCoreStats.getIntervalLen());
        this.writeTransfer = sumField(this.writeTransfer,
                pdCoreStats.getWriteTransfer() * pdCoreStats.getIntervalLen());
        this.totalTransfer = sumField(this.totalTransfer,
                pdCoreStats.getTotalTransfer() * pdCoreStats.getIntervalLen());
        // The result depends only on the sample, so an empty sample still advances sampleTime and
        // sampleNumber even though this returns false.
        return (!pdCoreStats.isEmpty());
    }

	public boolean isIdentical(Object pdObj) {
		// Compares the class, the superclass state, the three sample fields and all counters with
		// exact equality. The instanceof test means a PdThirdPartyCoreStats holding the same
		// numbers is never identical.
		return (pdObj instanceof PdThirdPartySumStats
				&& super.isIdentical(pdObj)
				&& this.timeZone == ((PdThirdPartySumStats) pdObj).timeZone
				&& this.sampleTime == ((PdThirdPartySumStats) pdObj).sampleTime
				&& this.sampleNumber == ((PdThirdPartySumStats) pdObj).sampleNumber
				&& this.totalIos == ((PdThirdPartySumStats) pdObj).totalIos
				&& this.kbytesTransferred == ((PdThirdPartySumStats) pdObj).kbytesTransferred
				&& this.readIos == ((PdThirdPartySumStats) pdObj).readIos
				&& this.kbytesRead == ((PdThirdPartySumStats) pdObj).kbytesRead
				&& this.writeIos == ((PdThirdPartySumStats) pdObj).writeIos
				&& this.kbytesWritten == ((PdThirdPartySumStats) pdObj).kbytesWritten
				&& this.readLatency == ((PdThirdPartySumStats) pdObj).readLatency
				&& this.writeLatency == ((PdThirdPartySumStats) pdObj).writeLatency
				&& this.totalLatency == ((PdThirdPartySumStats) pdObj).totalLatency
				&& this.readTransfer == ((PdThirdPartySumStats) pdObj).readTransfer
				&& this.writeTransfer == ((PdThirdPartySumStats) pdObj).writeTransfer
				&& this.totalTransfer == ((PdThirdPartySumStats) pdObj).totalTransfer);
	}

	public String toString() {
		// Same layout as the core class's string, preceded by SampleTime and SampleNumber.
		// SampleTime is the raw stored sum, not the rounded minutes that getSampleTime returns.
		StringBuffer pdString = new StringBuffer(super.toString());
		// raw stats info
        pdString.append("(")
                .append("SampleTime=")
                .append(this.sampleTime)
                .append(", SampleNumber=")
                .append(this.sampleNumber)
        		.append(", ReadIO=")
        		.append(this.readIos)
        		.append(", WriteIO=")
        		.append(this.writeIos)
        		.append(", TotalIO=")
        		.append(this.totalIos)
        		.append(", ReadKB=")
        		.append(this.kbytesRead)
        		.append(", WriteKB=")
        		.append(this.kbytesWritten)
        		.append(", TotalKB=")
        		.append(this.kbytesTransferred)
        		.append(", ReadLatency=")
        		.append(this.readLatency)
        		.append(", WriteLatency=")
        		.append(this.writeLatency)
        		.append(", TotalLatency=")
        		.append(this.totalLatency)
                .append(", ReadTransfer=")
                .append(this.readTransfer)
                .append(", WriteTransfer=")
                .append(this.writeTransfer)
                .append(", TotalTransfer=")
                .append(this.totalTransfer)
                .append(")");
		return pdString.toString();
	}

	// get, set Methods
	public final short getTimeZone() {
		return this.timeZone;
	}

	public synchronized void setTimeZone(short timeZone) {
		this.timeZone = timeZone;
	}
	
	// sample time in seconds, rounded to minutes
	public final int getSampleTime() {
		// Adds 30 before integer division by 60, so the result rounds to the nearest minute: 89
		// gives 1 and 90 gives 2. The cast to short wraps any result above 32767 before it widens
		// back to int.
		return (short) ((sampleTime + 30)/ 60);
	}
    
    public synchronized void setSampleTime(int sampleTime) {
        // Overwrites the raw accumulated time. Because finalizeSum divides by it, changing it
        // between merging and finalizing changes every average.
        this.sampleTime = sampleTime;
    }

    public final double getTotalIos() {
        return this.totalIos;
    }

    public synchronized void setTotalIos(double totalIos) {
        this.totalIos = totalIos;
    }

    public final double getKBytesTransferred() {
		return this.kbytesTransferred;
	}

	public synchronized void setKBytesTransferred(double kbytesTransferred) {
		this.kbytesTransferred = kbytesTransferred;
	}

	public final double getReadIos() {
		return this.readIos;
	}

	public synchronized void setReadIos(double readIos) {
		this.readIos = readIos;
	}

	public final double getKBytesRead() {
		return this.kbytesRead;
	}

	public synchronized void setKBytesRead(double kbytesRead) {
		this.kbytesRead = kbytesRead;
	}

	public final double getWriteIos() {
		return this.writeIos;
	}

	public synchronized void setWriteIos(double writeIos) {
		this.writeIos = writeIos;
	}

	public final double getKBytesWritten() {
		return this.kbytesWritten;
	}
	
	public synchronized void setKBytesWritten(double kbytesWritten) {
		this.kbytesWritten = kbytesWritten;
	}

	public final double getReadLatency() {
		return this.readLatency;
	}

	public synchronized void setReadLatency(double readLatency) {
		this.readLatency = readLatency;
	}

	public final double getWriteLatency() {
		return this.writeLatency;
	}

	public synchronized void setWriteLatency(double writeLatency) {
		this.writeLatency = writeLatency;
	}

	public final double getTotalLatency() {
		return this.totalLatency;
	}

	public synchronized void setTotalLatency(double totalLatency) {
		this.totalLatency = totalLatency;
	}

	/**
	 * @return the readTransfer
	 */
	public double getReadTransfer() {
		return readTransfer;
	}

	/**
	 * @param readTransfer the readTransfer to set
	 */
	public void setReadTransfer(double readTransfer) {
		this.readTransfer = readTransfer;
	}

	/**
	 * @return the writeTransfer
	 */
	public double getWriteTransfer() {
		return writeTransfer;
	}

	/**
	 * @param writeTransfer the writeTransfer to set
	 */
	public void setWriteTransfer(double writeTransfer) {
		this.writeTransfer = writeTransfer;
	}

	/**
	 * @return the totalTransfer
	 */
	public double getTotalTransfer() {
		return totalTransfer;
	}

	/**
	 * @param totalTransfer the totalTransfer to set
	 */
	public void setTotalTransfer(double totalTransfer) {
		this.totalTransfer = totalTransfer;
	}


	public void finalizeSum() {
	 	 // Divides each weighted total by the accumulated sampleTime. A weighted totalIos of 15000
	 	 // (10 × 300 + 20 × 600) over 900 gives about 16.67, leaning toward the longer sample's 20
	 	 // rather than the plain mean of 15. The fields are overwritten in place, so a second call
	 	 // divides again.
	 	 this.totalIos = this.totalIos/((double)this.sampleTime);
		 this.kbytesTransferred = this.kbytesTransferred/((double)this.sampleTime);
		 this.readIos = this.readIos/((double)this.sampleTime);
		 this.kbytesRead = this.kbytesRead/((double)this.sampleTime);
		 this.writeIos = this.writeIos/((double)this.sampleTime);
		 this.kbytesWritten = this.kbytesWritten/((double)this.sampleTime);
		 this.readLatency = this.readLatency/((double)this.sampleTime);
		 this.writeLatency = this.writeLatency /((double)this.sampleTime);
		 this.totalLatency = this.totalLatency /((double)this.sampleTime);
		 this.readTransfer = this.readTransfer /((double)this.sampleTime);
		 this.writeTransfer = this.writeTransfer /((double)this.sampleTime);
		 this.totalTransfer = this.totalTransfer /((double)this.sampleTime);
	}

}
