package com.ibm.tpc.perf.diskmagic;

/**
 * <p>
 * A WorkloadInput is a set of parameters used to describe a workload. These
 * parameters are used to model the performance of the workload.
 * 
 * A WorkloadInput is well-suited for simple, non-DS subsystem types, and can
 * also be used as a base to create more detailed WorkloadInput classes for
 * specific subsystem types.
 * </p>
 */
public class WorkloadInput {
	// user-provided name of the workload
	private String wkldName;
	
	// total I/O requests per second
	private double ioRate;
	
	// avg. read transfer size (bytes)
	private double readXfrSize;
	
	// avg. write transfer size (bytes)
	private double writeXfrSize;
	
	// read/write ratio (reads/writes)
	private double readRatio;
	
	// read hit ratio (0-1.0)
	private double readHitRatio;
	
	// sequential staging ratio (0-1.0)
	private double seqStageRatio; 
	
	// sequential destaging ratio (0-1.0)
	private double seqDestageRatio;
	
	// random destaging ratio (0-1.0)
	private double ranDestageRatio;
	
	// sync PPRC ratio (0-1.0)
	private double syncPprcRatio;
	
	// async PPRC ratio (0-1.0)
	private double asyncPprcRatio; 
	
	// seek affinity (0-1.0)
	private double seekAffinity; 
	
	// seeks per I/O (number)
	private double seeksPerIo;
	
	// wait factor (1.0-infinity)
	private double waitFactor;

	
	/**
	 * Initializes a new WorkloadInput object with default values.
	 */
	public WorkloadInput() {
		this.wkldName = null;
		this.ioRate = 0;
		this.readXfrSize = 0;
		this.writeXfrSize = 0;
		this.readRatio = 0;
		this.readHitRatio = 0;
		this.seqStageRatio = 0;
		this.seqDestageRatio = 0;
		this.ranDestageRatio = 0;
		this.syncPprcRatio = 0;
		this.asyncPprcRatio = 0;
		// Not every field defaults to zero: seek affinity starts at one third, and seeks per I/O
		// and the wait factor start at 1.0, the lowest value in the wait factor's range.
		this.seekAffinity = 1.0/3;
		this.seeksPerIo = 1.0;
		this.waitFactor = 1.0;
	}
	
	
	/**
	 * Initializes a new WorkloadInput object with the specified values for 
	 * each of the input parameters.
	 * 
	 * @param name			user-provided name identifying the workload
	 * @param iorate		total I/O requests per second
	 * @param avgread		avg. read transfer size (bytes)
	 * @param avgwrite		avg. write transfer size (bytes)
	 * @param readratio		read/write ratio (reads/writes)
	 * @param readhitratio	read hit ratio (0-1.0)
	 * @param seqstageratio	sequential staging ratio (0-1.0)
	 * @param seqdestageratio sequential destaging ratio (0-1.0)
	 * @param randestageratio random destaging ratio (0-1.0)
	 * @param syncpprc		synchronous peer-to-peer remote copy ratio (0-1.0)
	 * @param asyncpprc		asynchronous peer-to-peer remote copy ratio (0-1.0)
     * @param seekaffinity	seek affinity factor (0-1.0)
     * @param seeksperio	seek time reductions: seeks per I/O (number)
     * @param waitfactor	wait time reductions factor (1.0-infinity)
	 */
	public WorkloadInput (String name,
						  double iorate,
						  double avgread,
						  double avgwrite,
						  double readratio,
						  double readhitratio,
						  double seqstageratio,
						  double seqdestageratio,
						  double randestageratio,
						  double syncpprc,
						  double asyncpprc,
						  double seekaffinity,
						  double seeksperio,
						  double waitfactor) {
		this.wkldName = name;
		this.ioRate = iorate;	
		this.readXfrSize = avgread;
		this.writeXfrSize = avgwrite;
		this.readRatio = readratio;
		this.readHitRatio = readhitratio;
		this.seqStageRatio = seqstageratio;
		this.seqDestageRatio = seqdestageratio;
		this.ranDestageRatio = randestageratio;
		this.syncPprcRatio = syncpprc;
		this.asyncPprcRatio = asyncpprc;
		this.seekAffinity = seekaffinity;
		this.seeksPerIo = seeksperio;
		this.waitFactor = waitfactor;
	}
	
	
	public final String getName() {
		return this.wkldName;
	}
	
	public final double getIoRate() {
		return this.ioRate;
	}
	
	public final double getReadXfrSize() {
		return this.readXfrSize;
	}
	
	public final double getWriteXfrSize() {
		return this.writeXfrSize;
	}
	
	public final double getReadWriteRatio() {
		return this.readRatio;
	}	
	
	public final double getReadHitRatio() {
		return this.readHitRatio;
	}					
	
	public final double getSeqStageRatio() {
		return this.seqStageRatio;
	}
	
	public final double getSeqDestageRatio() {
		return this.seqDestageRatio;
	}
	
	public final double getRanDestageRatio() {
		return this.ranDestageRatio;
	}
	
	public final double getSyncPprcRatio() {
		return this.syncPprcRatio;
	}
	
	public final double getAsyncPprcRatio() {
		return this.asyncPprcRatio;
	}
	
	public final double getSeekAffinity() {
		return this.seekAffinity;
	}
	
	public final double getSeeksPerIo() {
		return this.seeksPerIo;
	}
	
	public final double getWaitFactor() {
		return this.waitFactor;
	}
	
	
	public void setName(String newName) {
		this.wkldName = newName;
	}
	
	public void setIoRate(double newNum) {
		this.ioRate = newNum;
	}
	
	/**
	 * Operation counts over an interval in seconds become a rate. For example 3000 reads plus 1000
	 * writes over 100 seconds give 40 I/Os per second. Any negative count or a non-positive
	 * interval gives 0.0, which also avoids dividing by zero.
	 */
	public void setIoRate(double readOps, double writeOps, int interval) {
		if ((readOps < 0.0) ||
			(writeOps < 0.0) ||
			(interval <= 0)) {
			this.ioRate = 0.0;
		} else {
			this.ioRate = (readOps + writeOps) / interval;
		}
	}
	
	public void setReadXfrSize(double newNum) {
		this.readXfrSize = newNum;
	}
	
	/**
	 * A negative input falls back to an 8 KB transfer size, but zero operations give a size of
	 * 0.0, so empty intervals and bad data are treated differently. For example 819200 bytes over
	 * 100 reads give 8192.
	 */
	public void setReadXfrSize(double readBytes,
							   double readOps) {
		if ((readBytes < 0.0) || (readOps < 0.0)) {
			this.readXfrSize = 8*1024; // 8kb default
		} else {
			this.readXfrSize = (readOps == 0) ? 0.0 : readBytes / readOps;
		}
	}
	
	public void setWriteXfrSize(double newNum) {
		this.writeXfrSize = newNum;
	}
	
	public void setWriteXfrSize(double writeBytes,
			double writeOps) {
		if ((writeBytes < 0.0) || (writeOps < 0.0)) {
			this.writeXfrSize = 8*1024; // 8kb default
		} else {
			this.writeXfrSize = (writeOps == 0) ? 0.0 : writeBytes / writeOps;
		}	
	}

	public void setReadWriteRatio(double newNum) {
		this.readRatio = newNum;
	}	

	/**
	 * A negative count gives 0.5. With no writes the ratio is pinned to 9999.0 even when there are
	 * no reads either. For example 300 reads over 100 writes give 3.0.
	 */
	public void setReadWriteRatio(double readOps, double writeOps) {
		if ((readOps < 0.0) || (writeOps < 0.0)) {
			this.readRatio = 0.5;
		} else {
			// with no writes the ratio is pinned to 9999.0
			if (writeOps == 0) {
				this.readRatio = 9999.0;
			} else {
				this.readRatio = readOps / writeOps;
			}	
		}
	}
	
	public void setReadHitRatio(double newNum) {
		this.readHitRatio = newNum;
	}	
	
	/**
	 * A negative count gives 0.5, and zero reads give 0.0. For example 80 hits over 100 reads give
	 * 0.8.
	 */
	public void setReadHitRatio(double readHits, double readOps) {
		if ((readHits < 0.0) || (readOps < 0.0)) {
			this.readHitRatio = 0.5;
		} else {
			this.readHitRatio = (readOps == 0) ? 0.0 : readHits / readOps;
		}	
	}						
	
	public void setSeqStageRatio(double newNum) {
		this.seqStageRatio = newNum;
	}
	
	public void setSeqDestageRatio(double newNum) {
		this.seqDestageRatio = newNum;
	}

	public void setRanDestageRatio(double newNum) {
		this.ranDestageRatio = newNum;
	}
	
	public void setSyncPprcRatio(double newNum) {
		this.syncPprcRatio = newNum;
	}
	
	public void setAsyncPprcRatio(double newNum) {
		this.asyncPprcRatio = newNum;
	}
	
	public void setSeekAffinity(double newNum)	{
		this.seekAffinity = newNum;
	}
	
	public void setSeeksPerIo(double newNum) {
		this.seeksPerIo = newNum;
	}
	
	public void setWaitFactor(double newNum) {
		this.waitFactor = newNum;
	}
	
	
	// computes naive sequential/random ratios based on avg transfer size
	static public double computeSeqRatio(double xferSize) {
		xferSize /= 1024;  // kb
		return (xferSize > 0.0) ?
				(1.0 - 1.0/(1.0 + xferSize*xferSize/4096.0)) :
				0.5;
	}	
	/**
	 * This is the complement of computeSeqRatio: for any positive size the two add up to 1.0. 64
	 * KB gives 0.5, and a non-positive size also gives 0.5.
	 */
	static public double computeRanRatio(double xferSize) {
		xferSize /= 1024;  // kb
		return (xferSize > 0.0) ?
				1.0/(1.0 + xferSize*xferSize/4096.0) :
				0.5;
	}
	
	// Naive staging ratio computation based on: number read miss I/Os
	// + number of prestage I/Os / total I/Os
	static public double computeStageRatio(double readHitOps,
			double readOps, double prestageOps, double totalOps) {
		// Any negative input gives 0.5. Misses are clamped at zero when hits exceed reads. For
		// example 100 reads, 80 hits and 10 prestages over 200 I/Os give (20 + 10) / 200 = 0.15.
		if ((readHitOps < 0.0) || (readOps < 0.0) ||
			(prestageOps < 0.0) || (totalOps < 0.0)) {
			return 0.5;
		}
		double readMisses = Math.max(0.0, readOps - readHitOps);
		return (totalOps == 0) ? 0.0 :
			((readMisses + prestageOps) / totalOps);
	}
	
	// Naive destage ratio computation, based on: number write miss
	// I/Os / total I/Os
	static public double computeDestageRatio(double writeHitOps,
			double writeOps, double totalOps) {
		// Any negative input gives 0.5, and totalOps of zero gives 0.0. For example 50 writes and
		// 30 hits over 200 I/Os give 0.1.
		if ((writeHitOps < 0.0) || (writeOps < 0.0) ||
				(totalOps < 0.0)) {
			return 0.5;
		}
		double writeMisses = Math.max(0.0, writeOps - writeHitOps);
		return (totalOps == 0) ? 0.0 : (writeMisses / totalOps);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(" --").
		  append(" NAME=").append(this.wkldName).
		  append(" IOPS=").append(this.ioRate).
		  append(" RXFR=").append(this.readXfrSize).
		  append(" WXFR=").append(this.writeXfrSize).
		  append(" RDRATIO=").append(this.readRatio).
		  append(" RDHITS=").append(this.readHitRatio).
		  append(" SEQSTAG=").append(this.seqStageRatio).
		  append(" SEQDEST=").append(this.seqDestageRatio).
		  append(" RANDEST=").append(this.ranDestageRatio).
		  append(" SYNCRC=").append(this.syncPprcRatio).
		  append(" ASYNCRC=").append(this.asyncPprcRatio).
		  append(" SEEKAFF=").append(this.seekAffinity).
		  append(" SEEKSIO=").append(this.seeksPerIo).
		  append(" WAITFAC=").append(this.waitFactor);
		return sb.toString();
	}
}
