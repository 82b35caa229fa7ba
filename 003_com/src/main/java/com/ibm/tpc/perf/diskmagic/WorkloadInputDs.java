package com.ibm.tpc.perf.diskmagic;

/**
 * <p>
 * A WorkloadInputDs is an extension of WorkloadInput that adds data
 * needed for DS family subsystems. 
 * </p>
 */
public class WorkloadInputDs extends WorkloadInput {

	// DS-specific parameters
	
	// record mode miss ratio (0-1.0)
	private double recModeMiss;
	
	// High Performance FICON (HPF) utilization ratio (0-1.0)
	private double hpfUsage;

	// extended remote copy (XRC) ratio (0-1.0)
	private double xrcUsage;

	// Fast Copy ratio (0-1.0)
	private double fcUsage;

	// Fast Copy background stage I/Os per write (user-input)
	private int fcTargets;
	
	// Fast Copy stages completed during async scan ratio (0-1.0)
	private double asyncScan;
	
	// Fast Copy stages completed (after ASYNC scan) ratio (0-1.0)
	private double fcComplete;
	
	// Fast Copy record mode updates write probability (0-1.0)
	private double firstWriteProb;
	
	// Fast Copy staging efficiency (0-1.0)
	private double stageEffic;
	
	/**
	 * Initializes a new WorkloadInputDs to the defaults.
	 */
	public WorkloadInputDs() {
		super();
		this.hpfUsage = 0.0;
		this.recModeMiss = 0.0;
		this.fcTargets = 0;
		this.stageEffic = 0.0;
		this.firstWriteProb = 0.0;
		this.fcComplete = 0.0;
		this.asyncScan = 0.0;
		this.fcUsage = 0.0;
		this.xrcUsage = 0.0;
	}
	
	/**
	 * Creates a new WorkloadInputDs with the specified parameter values.
	 * 
	 * @param name			user-provided name identifying the workload
	 * @param iorate		total I/O requests per second
	 * @param avgread		avg. read size (bytes)
	 * @param avgwrite		avg. write size (bytes)
	 * @param readratio		read/write ratio (reads/writes)
	 * @param readhitratio	read hit ratio (0-1.0)
	 * @param seqreadratio	sequential staging ratio (0-1.0)
	 * @param seqdestageratio sequential destaging ratio (0-1.0)
	 * @param randestageratio random destaging ratio (0-1.0)
	 * @param syncpprc		synchronous peer-to-peer remote copy ratio (0-1.0)
	 * @param asyncpprc		asynchronous peer-to-peer remote copy ratio (0-1.0)
     * @param seekaffinity	seek affinity factor (0-1.0)
     * @param seeksperio	seek time reductions: seeks per I/O (number)
     * @param waitfactor	wait time reductions factor (1.0-infinity)
	 */
	public WorkloadInputDs(String name,
			   		double iorate,
			   		double avgread,
			   		double avgwrite,
			   		double readratio,
			   		double readhitratio,
			   		double seqreadratio,
			   		double seqdestageratio,
			   		double randestageratio,
			   		double syncpprc,
			   		double asyncpprc,
			   		double seekaffinity,
			   		double seeksperio,
			   		double waitfactor,
			   		double recmissratio,
			   		double hpfusageratio,
			   		double xrcusageratio,
			   		double fcusageratio,
			   		int fctargets,
			   		double ascompratio,
			   		double fccompratio,
			   		double firstwriteprob,
			   		double stageefficiency) {
		super(name,
			  iorate,
			  avgread,
			  avgwrite,
			  readratio,
			  readhitratio,
			  seqreadratio,
			  seqdestageratio,
			  randestageratio,
			  syncpprc,
			  asyncpprc,
			  seekaffinity,
			  seeksperio,
			  waitfactor);
		this.recModeMiss = recmissratio;
		this.hpfUsage = hpfusageratio;
		this.xrcUsage = xrcusageratio;
		this.fcUsage = fcusageratio;
		this.fcTargets = fctargets;
		this.asyncScan = ascompratio;
		this.fcComplete = fccompratio;
		this.firstWriteProb = firstwriteprob;
		this.stageEffic = stageefficiency;
	}
	
	/**
	 * This constructor takes in a wide variety of parameters that can be
	 * found in a zSeries DASD statistics monitoring report and uses them to
	 * compute and set various I/O rates (in I/Os per second), read/write
	 * ratio, read hit ratio, and other parameters for the workload.
	 * 
	 * @param name		user-provided name identifying the workload
	 * @param time	interval of time the workload statistics was monitored (seconds)
	 * @param ranReadIos	number of random read I/Os
	 * @param seqReadIos		number of sequential/preseq read I/Os  
	 * @param ranWriteIos		number of random write I/Os
	 * @param seqWriteIos		number of seqential write I/Os
	 * @param ranReadHits		number of random read hits
	 * @param seqReadHits	number of seq/preseq read hits
	 * @param recModReadIos	number of records mode read I/Os (no hit/miss stats)
	 * @param recModReadHits number of record mode read hits
	 * @param readKb		C2D reads in kilobytes
	 * @param writeKb		D2C writes in kilobytes
	 * @param totC2DTracks	total number of write I/Os staged to NVS
	 * @param ranD2CTracks	random write tracks destaged
	 * @param seqD2CTracks	sequential write tracks destaged
	 * @param hpfReadIos	number of HPF read I/Os
	 * @param hpfWriteIos	number of HPF write I/Os
	 */
	public WorkloadInputDs(String name,
						 int time,
						 double ranReadIos,
						 double seqReadIos,
						 double ranWriteIos,
						 double seqWriteIos,
						 double ranReadHits,
						 double seqReadHits,
						 double recModReadIos,
						 double recModReadHits,
						 double readKb,
						 double writeKb,
						 double totC2DTracks,
						 double ranD2CTracks,
						 double seqD2CTracks,
						 double hpfReadIos,
						 double hpfWriteIos) {
		// this() sets all defaults first, including the base seek and wait values, so every field
		// not derived below keeps its default.
		this();
		double readIos = ranReadIos + seqReadIos;
		double writeIos = ranWriteIos + seqWriteIos;
		double totalIos = readIos + writeIos;
		double readHits = ranReadHits + seqReadHits;
		
		setName(name);
		// Unlike the counting overload of setIoRate, this is an unchecked division. A time of zero
		// gives an infinite or NaN rate instead of 0.0.
		setIoRate(totalIos/time);
		// Kilobyte totals are converted to bytes before the per-operation sizes are taken, so the
		// sizes are stored in bytes.
		setReadXfrSize(readKb*1024.0, readIos);
		setWriteXfrSize(writeKb*1024.0, writeIos);
		setReadWriteRatio(readIos, writeIos);
		setReadHitRatio(readHits, readIos);
		// The sequential stage ratio is taken as sequential destaged tracks over all destaged
		// tracks. It is not built from read misses through computeStageRatio.
		setSeqStageRatio(seqD2CTracks, (ranD2CTracks + seqD2CTracks));
		// Both destage ratios split the same C2D track ratio by the share of sequential and random
		// writes, so together they add up to totC2DTracks / totalIos when there are any writes.
		setSeqDestageRatio(seqWriteIos, ranWriteIos, totC2DTracks, totalIos);
		setRanDestageRatio(seqWriteIos, ranWriteIos, totC2DTracks, totalIos);
		// The record-mode arguments are passed in the order the overload declares: operations
		// first, then hits.
		setRecModeMissRatio(recModReadIos, recModReadHits, totalIos);
		setHpfUsageRatio(hpfReadIos, hpfWriteIos, totalIos);
	}

	public final double getRecModeMissRatio() {
		return this.recModeMiss;
	}
	
	public final double getHpfUsageRatio() {
		return this.hpfUsage;
	}
	
	public final double getXrcUsageRatio() {
		return this.xrcUsage;
	}
	
	public final double getFcUsageRatio() {
		return this.fcUsage;
	}
	
	public final int getNumFcTargets() {
		return this.fcTargets;
	}
	
	public final double getFcAsyncScanCompRatio() {
		return this.asyncScan;
	}
	
	public final double getFcCompRatio() {
		return this.fcComplete;
	}

	public final double getFcFirstWriteProb() {
		return this.firstWriteProb;
	}

	public final double getFcStageEfficiency() {
		return this.stageEffic;
	}

 
	public void setRecModeMissRatio(double newNum) {
		this.recModeMiss = newNum;
	}
	
	/**
	 * This is the share of all I/Os that are record-mode read misses. For example 100 record-mode
	 * reads with 60 hits over 1000 I/Os give 0.4 * 100 / 1000 = 0.04. A non-positive read count or
	 * total gives 0.0.
	 */
	public void setRecModeMissRatio(double recModeReadOps,
									double recModeReadHits,
									double totalOps) {
		double missRatio;
		// Miss ratio in this case is based on record mode read stats
		if ((recModeReadOps <= 0.0) || (totalOps <= 0.0))
			missRatio = 0.0;
		else
			missRatio = (1.0 - recModeReadHits / recModeReadOps) * recModeReadOps / totalOps;
		this.recModeMiss = missRatio;
	}	
	public void setHpfUsageRatio(double newNum) {
		this.hpfUsage = newNum;
	}
	
	/**
	 * A non-positive HPF total or overall total gives 0.0. For example 150 HPF operations over
	 * 1000 I/Os give 0.15.
	 */
	public void setHpfUsageRatio(double hpfReadOps,
			double hpfWriteOps, double totalOps) {
		double hpfTotalOps = hpfReadOps + hpfWriteOps;
		double hpfRatio;
		if ((hpfTotalOps <= 0.0) || (totalOps <= 0.0))
			hpfRatio = 0.0;
		else
			hpfRatio = hpfTotalOps / totalOps;
		this.hpfUsage = hpfRatio;
	}	
	public void setXrcUsageRatio(double newNum) {
		this.xrcUsage = newNum;
	}
	
	public void setFcUsageRatio(double newNum) {
		this.fcUsage = newNum;
	}
	
	public void setNumFcTargets(int newNum) {
		this.fcTargets = newNum;
	}
	
	/**
	 * These setters take an int, so a fractional ratio such as 0.5 cannot be passed, and only
	 * whole values such as 0 or 1 are stored.
	 */
	public void setFcAsyncScanCompRatio(int newNum) {
		this.asyncScan = newNum;
	}
					
	public void setFcCompRatio(int newNum) {
		this.fcComplete = newNum;
	}
	
	public void setFcFirstWriteProb(int newNum) {
		this.firstWriteProb = newNum;
	}

	public void setFcStageEfficiency(int newNum) {
		this.stageEffic = newNum;
	}
	
	// sequential staging ratio
	public void setSeqStageRatio(double seqStages, double totalOps) {
		// Parameters should be:
		// seqStages = total sequential staged tracks
		// totalOps = total I/Os
		if ((seqStages < 0.0) || (totalOps < 0.0)) {
			// A negative input gives 0.25 rather than the 0.5 used by the base helpers. A zero
			// total gives 0.0.
			setSeqStageRatio(0.25); // arbitrary
		} else {
			if (totalOps == 0)
				setSeqStageRatio(0.0);
			else
				setSeqStageRatio(seqStages / totalOps);
		}
	}


	// Sequential destaging ratio
	public void setSeqDestageRatio(double seqWriteOps, double ranWriteOps, double destageOps, double totalOps) {
		// Parameters should be:
		// all stage/destage ops should be in tracks or whatever main computation uses
		// seqWriteOps = total sequential write ops
		// ranWriteOps = total random write ops
		// destageOps = number of writes destaged
		// totalOps = total I/O operations
		if ((seqWriteOps < 0.0) || (ranWriteOps < 0.0) ||
			(destageOps < 0.0) || (totalOps < 0.0)) {
			// A negative input gives 0.25. No writes gives 0.0. For example 30 sequential and 70
			// random writes with 50 destages over 500 I/Os give 0.3 * 0.1 = 0.03.
			setSeqDestageRatio(0.25); // arbitrary
		} else {
			double writeOps = seqWriteOps + ranWriteOps;
			double seqWriteFraction = (writeOps == 0) ? 0.0 : seqWriteOps / writeOps;
			// Passing 0.0 hits makes the helper count every destage as a miss, so it returns
			// destageOps / totalOps.
			double seqDestageRatio = seqWriteFraction * computeDestageRatio(0.0, destageOps, totalOps);
			setSeqDestageRatio(seqDestageRatio);
		}
	}
	
	// Random destaging ratio
	public void setRanDestageRatio(double seqWriteOps, double ranWriteOps, double destageOps, double totalOps) {
		// Parameters should be:
		// all stage/destage ops should be in tracks or whatever main computation uses
		// seqWriteOps = total sequential write ops
		// ranWriteOps = total random write ops
		// destageOps = number of writes destaged
		// totalOps = total I/O operations
		if ((seqWriteOps < 0.0) || (ranWriteOps < 0.0) ||
			(destageOps < 0.0) || (totalOps < 0.0)) {
			// A negative input gives 0.25. With the numbers used for the sequential case, the
			// random share gives 0.7 * 0.1 = 0.07.
			setRanDestageRatio(0.25); // arbitrary
		} else {
			double writeOps = seqWriteOps + ranWriteOps;
			double ranWriteFraction = (writeOps == 0) ? 0.0 : ranWriteOps / writeOps;
			double ranDestageRatio = ranWriteFraction * computeDestageRatio(0.0, destageOps, totalOps);
			setRanDestageRatio(ranDestageRatio);
		}
	}
	
	
	@Override
	public String toString() {
		// The DS workload fields follow the base output after a second " --" separator.
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(" --").
			append(" RECMISS=").append(this.recModeMiss).
			append(" HPFUSE=").append(this.hpfUsage).
			append(" XRCUSE=").append(this.xrcUsage).
			append(" FCUSE=").append(this.fcUsage).
			append(" FCTARGS=").append(this.fcTargets).
			append(" ASSCAN=").append(this.asyncScan).
			append(" FCCOMP=").append(this.fcComplete).
			append(" 1WRPROB=").append(this.firstWriteProb).
			append(" STAGEFF=").append(this.stageEffic);		
		return sb.toString();
	}
}
