package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * The PdSumSmisSystemStats is an expansion of PdSmisSumStats.
 * It represents the summarized SMI-S performance data for a storage system.
 *
 * The performance fields with default value -1 represent that the value is not supported or not set.
 */

public class PdSumSmisSystemStats extends PdSmisSumStats {
	/**
	 * The serialVersionUID is fixed. Adding or removing fields still changes the serialized form,
	 * and readers built against the old layout will see defaults for fields they don't know.
	 */
	private static final long serialVersionUID = -5661195588198593484L;
	/**
	 * Every counter starts at -1, meaning not supported or not set, rather than 0. This lets
	 * isEmpty and the summary tell a missing value from a measured one.
	 */
	private double totalHitIos = -1.0;
    private double readHitIos = -1.0;
	private double readHitIoTime = -1.0;
	private double readSequentialIos = -1.0;
	private double readSequentialHitIos = -1.0;
	private double writeHitIos = -1.0;
	private double writeHitIoTime = -1.0;
	private double writeSequentialIos = -1.0;
   	private double writeSequentialHitIos = -1.0;

   	/**
   	 * The "normal" counters sit alongside the sequential ones. They are summed, compared and
   	 * printed exactly like the other counters.
   	 */
   	private double readNormalIos = -1.0;
   	private double readNormalHitIos = -1.0;
   	private double writeNormalIos = -1.0;
   	private double writeNormalHitIos = -1.0;

	/**
	 * All counters keep their -1 default until set or summarized.
	 */
	public PdSumSmisSystemStats() {

	}

    /**
     * Create a new performance data object
     * @param timestamp time stamp
     * @param intervalLength interval length in seconds
     * @param componentId the id for the component on which performance is being measured
     */
    public PdSumSmisSystemStats(PerfTimestamp timestamp, int intervalLength,ComponentId componentId) {
        // Only the base fields are set by this constructor. All counters of this class stay at -1
        // until set or summarized.
        super(timestamp,intervalLength,componentId);
    }

    /**
     * Create a new performance data object
     * @param timestamp time stamp
     * @param intervalLength interval length in seconds
     * @param componentId the id for the component on which performance is being measured
     * @param timeZone the time zone in minutes
     * @param sampleTime the sample time number in the system clock units, ticks
     * @param sampleNumber the number of samples making up the statistic
     * @param ios the number  of I/Os
     * @param kBytesTransferred the number of kBytes transferred
     * @param ioTime the total I/O time of these I/Os in milliseconds
     * @param totalHitIos the total hit I/Os
     * @param readIos the total number of read I/Os
     * @param readHitIos the total number of read hit I/Os
     * @param readIoTime the total I/O time of these read I/Os in milliseconds
     * @param readHitIoTime the total I/O time of these read hit I/Os in milliseconds
     * @param kBytesRead the total numbers of kBytes read
     * @param readSequentialIos the total number of read sequential I/Os
     * @param readSequentialHitIos the total number of read sequential hit I/Os
     * @param writeIos the total number of write I/Os
     * @param writeHitIos the total number of write hit I/Os
     * @param writeIoTime the total I/O time of these write I/Os in milliseconds
     * @param writeHitIoTime the total I/O time of these write hit I/Os in milliseconds
     * @param kBytesWritten the total numbers of kBytes written
     * @param writeSequentialIos the total number of write sequential I/Os
     * @param writeSequentialHitIos the total number of write hit sequential I/Os
     * @param readNormalIos the total number of normal read I/O
     * @param readNormalHitIos the total number of normal read hit I/O
     * @param writeNormalIos the total number of normal write I/O
     * @param writeNormalHitIos the total number of normal write hit I/O
     */
	public PdSumSmisSystemStats(PerfTimestamp timestamp, int intervalLength,ComponentId componentId,
    		short timeZone, int sampleTime, short sampleNumber,
    		double ios, double kBytesTransferred, double ioTime, double totalHitIos,
            double readIos, double readHitIos, double readIoTime, double readHitIoTime, double kBytesRead,
            double readSequentialIos, double readSequentialHitIos,
            double writeIos, double writeHitIos, double writeIoTime, double writeHitIoTime, double kBytesWritten,
            double writeSequentialIos, double writeSequentialHitIos,
            double readNormalIos, double readNormalHitIos, double writeNormalIos, double writeNormalHitIos){
        // The base class takes the counters shared by all SMI-S stats. Only the hit, sequential
        // and normal counters are stored by this class.
        super(timestamp,intervalLength,componentId,timeZone,sampleTime,sampleNumber,
        		ios,kBytesTransferred, ioTime,readIos,readIoTime,kBytesRead,
        		writeIos,writeIoTime,kBytesWritten);
        // Any field passed as -1 keeps the "not supported or not set" meaning from the class
        // comment. It is stored as given and is not checked.
        this.totalHitIos = totalHitIos;
        this.readHitIos = readHitIos;
        this.readHitIoTime = readHitIoTime;

        this.readSequentialIos = readSequentialIos;
        this.readSequentialHitIos = readSequentialHitIos;

        this.writeHitIos = writeHitIos;
        this.writeHitIoTime = writeHitIoTime;

        this.writeSequentialIos = writeSequentialIos;
        this.writeSequentialHitIos = writeSequentialHitIos;

        this.readNormalIos = readNormalIos;
        this.readNormalHitIos = readNormalHitIos;
        this.writeNormalIos = writeNormalIos;
        this.writeNormalHitIos = writeNormalHitIos;
    }

    /**
     * Deep copy a new performance data object
     * @param pdStats source performance data object for copy
     */
    public PdSumSmisSystemStats(PdSumSmisSystemStats pdStats) {
    	// Every field is a primitive double, so copying the values gives an independent object.
    	// Later summaries on either object do not affect the other.
    	super(pdStats);
        this.totalHitIos = pdStats.totalHitIos;
        this.readHitIos = pdStats.readHitIos;
        this.readHitIoTime = pdStats.readHitIoTime;

        this.readSequentialIos = pdStats.readSequentialIos;
        this.readSequentialHitIos = pdStats.readSequentialHitIos;

        this.writeHitIos = pdStats.writeHitIos;
        this.writeHitIoTime = pdStats.writeHitIoTime;

        this.writeSequentialIos = pdStats.writeSequentialIos;
        this.writeSequentialHitIos = pdStats.writeSequentialHitIos;

        this.readNormalIos = pdStats.readNormalIos;
        this.readNormalHitIos = pdStats.readNormalHitIos;
        this.writeNormalIos = pdStats.writeNormalIos;
        this.writeNormalHitIos = pdStats.writeNormalHitIos;
    }

    /**
     * return true if this performance data is logically empty and does not contain data to summarize.
     * In this case, there is nothing to write or process.
     */
    public boolean isEmpty() {
    	// The data counts as empty only when every field here is zero or negative and the
    	// superclass agrees. The -1 "not set" default and a real 0 are treated alike, so a sample
    	// with only unset or zero counters has nothing to summarize.
    	return (totalHitIos <= 0 &&
		    	readHitIos <= 0 && readHitIoTime <= 0 &&
		    	readSequentialIos <= 0 && readSequentialHitIos <= 0 &&
		    	writeHitIos <= 0 && writeHitIoTime <= 0 &&
		    	writeSequentialIos <= 0 && writeSequentialHitIos <= 0 &&
		    	readNormalIos <= 0 && readNormalHitIos <= 0 &&
		    	writeNormalIos <= 0 && writeNormalHitIos <= 0 &&
		    	super.isEmpty());
    }

    /**
     * @param pdStats a PdStats object to summarize
     * @return true if the given stats are not empty
     */
    @Override
    public synchronized boolean summarizeStats(PdPerfStatsData pdStats) {
    	// The base totals are added only for a PdSmpSmisSystemStats sample; any other type returns
    	// false without the cast.
    	if (pdStats instanceof PdSmpSmisSystemStats) {
    		super.summarizeStats(pdStats);
    	}
   		// The return value reflects only whether the incoming sample is empty. It does not reflect
   		// whether this accumulator changed.
   		return pdStats instanceof PdSmpSmisSystemStats && summarizeSmisSystem((PdSmpSmisSystemStats)pdStats);
    }

    /**
     * @param pdSystemStats a PdStats object to summarize
     * @return true if the given stats are not empty
     */
    private synchronized boolean summarizeSmisSystem(PdSmpSmisSystemStats pdSystemStats) {
    	// Each field is folded in by sumField from the superclass. How a -1 "not set" value on
    	// either side is combined is decided there, not here.
    	totalHitIos = sumField(this.totalHitIos, pdSystemStats.getTotalHitIos());
    	readHitIos = sumField(this.readHitIos, pdSystemStats.getReadHitIos());
    	readHitIoTime = sumField(this.readHitIoTime, pdSystemStats.getReadHitIoTime());

    	readSequentialIos = sumField(this.readSequentialIos, pdSystemStats.getReadSequentialIos());
    	readSequentialHitIos = sumField(this.readSequentialHitIos, pdSystemStats.getReadSequentialHitIos());

    	writeHitIos = sumField(this.writeHitIos, pdSystemStats.getWriteHitIos());
    	writeHitIoTime = sumField(this.writeHitIoTime, pdSystemStats.getWriteHitIoTime());
    	writeSequentialIos = sumField(this.writeSequentialIos, pdSystemStats.getWriteSequentialIos());
    	writeSequentialHitIos = sumField(this.writeSequentialHitIos, pdSystemStats.getWriteSequentialHitIos());

    	readNormalIos = sumField(this.readNormalIos, pdSystemStats.getReadNormalIos());
    	readNormalHitIos = sumField(this.readNormalHitIos, pdSystemStats.getReadNormalHitIos());
    	writeNormalIos = sumField(this.writeNormalIos, pdSystemStats.getWriteNormalIos());
    	writeNormalHitIos = sumField(this.writeNormalHitIos, pdSystemStats.getWriteNormalHitIos());

    	// This tells the caller whether the sample carried any data. It uses the sample's own
    	// isEmpty, so both its own fields and its base fields count.
    	return (!pdSystemStats.isEmpty());
    }

    /**
     * checker to see if the parameter pdObj is identical to this object.
     * NOTE: this is not the same as equals since the object identity is NOT considered.
     */
    public boolean isIdentical(Object pdObj) {
        // All thirteen counters are compared with ==, after the base comparison. A field added to
        // the class must also be added here, or two objects differing only in that field will
        // compare identical.
        return ((pdObj instanceof PdSumSmisSystemStats) &&
        	super.isIdentical(pdObj) &&
        	this.totalHitIos == ((PdSumSmisSystemStats)pdObj).totalHitIos &&
	    	this.readHitIos == ((PdSumSmisSystemStats)pdObj).readHitIos &&
	    	this.readHitIoTime == ((PdSumSmisSystemStats)pdObj).readHitIoTime &&
	    	this.readSequentialIos == ((PdSumSmisSystemStats)pdObj).readSequentialIos &&
	    	this.readSequentialHitIos == ((PdSumSmisSystemStats)pdObj).readSequentialHitIos &&
	    	this.writeHitIos == ((PdSumSmisSystemStats)pdObj).writeHitIos &&
	    	this.writeHitIoTime == ((PdSumSmisSystemStats)pdObj).writeHitIoTime &&
	    	this.writeSequentialIos == ((PdSumSmisSystemStats)pdObj).writeSequentialIos &&
	    	this.writeSequentialHitIos == ((PdSumSmisSystemStats)pdObj).writeSequentialHitIos &&
	    	this.readNormalIos == ((PdSumSmisSystemStats)pdObj).readNormalIos &&
	    	this.readNormalHitIos == ((PdSumSmisSystemStats)pdObj).readNormalHitIos &&
	    	this.writeNormalIos == ((PdSumSmisSystemStats)pdObj).writeNormalIos &&
	    	this.writeNormalHitIos == ((PdSumSmisSystemStats)pdObj).writeNormalHitIos);
    }

    /**
     * Returns a string version of this object
     * @return a string version of this object
     */
    public String toString() {
    	// The base text comes first, then this class's counters in parentheses. A -1 printed here
    	// means the value was never set or is not supported.
    	StringBuffer pdString = new StringBuffer(super.toString());
        pdString.append("(");
        pdString.append("ReadHitIO=").append(readHitIos).append(", ");
    	pdString.append("WriteHitIO=").append(writeHitIos).append(", ");
    	pdString.append("TotalHitIO=").append(totalHitIos).append(", ");
    	pdString.append("ReadHitIOTime=").append(readHitIoTime).append(", ");
    	pdString.append("WriteHitIOTime=").append(writeHitIoTime).append(", ");
    	pdString.append("ReadSequentialIO=").append(readSequentialIos).append(", ");
    	pdString.append("WriteSequentialIO=").append(writeSequentialIos).append(", ");
    	pdString.append("ReadSequentialHitIO=").append(readSequentialHitIos).append(", ");
    	pdString.append("WriteSequentialHitIO=").append(writeSequentialHitIos).append(", ");
    	pdString.append("ReadNormalIO=").append(readNormalIos).append(", ");
    	pdString.append("ReadNormalHitIO=").append(readNormalHitIos).append(", ");
    	pdString.append("WriteNormalIO=").append(writeNormalIos).append(", ");
    	pdString.append("WriteNormalHitIO=").append(writeNormalHitIos);
        pdString.append(")");
        return pdString.toString();
    }

    /**
     * @return the total hit  I/Os
     */
    public double getTotalHitIos() {
        // This getter is not synchronized or final, unlike the other getters. A read during a
        // summary may therefore see a value from before or after that summary.
        return totalHitIos;
    }

    /**
     * @param totalHitIos is the total hit I/Os
     */
    public synchronized void setTotalHitIos(double totalHitIos) {
    	// This setter holds the same lock as the summary, so it cannot run in the middle of one.
    	this.totalHitIos = totalHitIos;
    }

	/**
     * @return the number of read hit I/Os
     */
    public final double getReadHitIos() {
		return this.readHitIos;
	}

	/**
     * @param readHitIos is the number of read hit I/Os
     */
    public synchronized void setReadHitIos(double readHitIos) {
		this.readHitIos = readHitIos;
	}

	/**
	 * @return the total I/O Time of read Hit
	 */
	public final double getReadHitIoTime() {
		return this.readHitIoTime;
	}

	public synchronized void setReadHitIoTime(double readHitIoTime) {
		this.readHitIoTime = readHitIoTime;
	}

	/**
	 * @return the read Sequential I/Os
	 */
	public final double getReadSequentialIos() {
		return this.readSequentialIos;
	}

	public synchronized void setReadSequentialIos(double readSequentialIos) {
		this.readSequentialIos = readSequentialIos;
	}

	/**
	 * @return the readSequentialHitIos
	 */
	public final double getReadSequentialHitIos() {
		return this.readSequentialHitIos;
	}

	/**
	 * @param readSequentialHitIos the readSequentialHitIos to set
	 */
	public synchronized void setReadSequentialHitIos(double readSequentialHitIos) {
		this.readSequentialHitIos = readSequentialHitIos;
	}

	/**
	 * @return the writeHitIos
	 */
	public final double getWriteHitIos() {
		return this.writeHitIos;
	}

	public synchronized void setWriteHitIos(double writeHitIos) {
		this.writeHitIos = writeHitIos;
	}

	/**
	 * @return the writeHitIoTime
	 */
	public final double getWriteHitIoTime() {
		return this.writeHitIoTime;
	}

	/**
	 * @param writeHitIoTime the writeHitIoTime to set
	 */
	public synchronized void setWriteHitIoTime(double writeHitIoTime) {
		this.writeHitIoTime = writeHitIoTime;
	}

	/**
	 * @return the writeSequentialIos
	 */
	public final double getWriteSequentialIos() {
		return this.writeSequentialIos;
	}

	/**
	 * @param writeSequentialIos the writeSequentialIos to set
	 */
	public synchronized void setWriteSequentialIos(double writeSequentialIos) {
		this.writeSequentialIos = writeSequentialIos;
	}

	/**
	 * @return the writeSequentialHitIos
	 */
	public final double getWriteSequentialHitIos() {
		return this.writeSequentialHitIos;
	}

	/**
	 * @param writeSequentialHitIos the writeSequentialHitIos to set
	 */
	public synchronized void setWriteSequentialHitIos(double writeSequentialHitIos) {
		this.writeSequentialHitIos = writeSequentialHitIos;
	}

	/**
	 * @return the readNormalIos
	 */
	public final double getReadNormalIos() {
		return this.readNormalIos;
	}

	/**
	 * @param readNormalIos the readNormalIos to set
	 */
	public synchronized void setReadNormalIos(double readNormalIos) {
		this.readNormalIos = readNormalIos;
	}

	/**
	 * @return the readNormalHitIos
	 */
	public final double getReadNormalHitIos() {
		return this.readNormalHitIos;
	}

	/**
	 * @param readNormalHitIos the readNormalHitIos to set
	 */
	public synchronized void setReadNormalHitIos(double readNormalHitIos) {
		this.readNormalHitIos = readNormalHitIos;
	}

	/**
	 * @return the writeNormalIos
	 */
	public final double getWriteNormalIos() {
		return this.writeNormalIos;
	}

	/**
	 * @param writeNormalIos the writeNormalIos to set
	 */
	public synchronized void setWriteNormalIos(double writeNormalIos) {
		this.writeNormalIos = writeNormalIos;
	}

	/**
	 * @return the writeNormalHitIos
	 */
	public final double getWriteNormalHitIos() {
		return this.writeNormalHitIos;
	}

	/**
	 * @param writeNormalHitIos the writeNormalHitIos to set
	 */
	public synchronized void setWriteNormalHitIos(double writeNormalHitIos) {
		this.writeNormalHitIos = writeNormalHitIos;
	}
}
