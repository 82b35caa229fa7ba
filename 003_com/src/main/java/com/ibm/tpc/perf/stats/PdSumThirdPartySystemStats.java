/*
 * Builds a summary of third-party system performance over several intervals, adding hit, disk,
 * file system, port and CPU metrics to the totals its parent class keeps. An instance can start
 * from the constructor, which takes values for a single interval, or from the no-argument
 * constructor, whose fields all start at 0.0. Each call to summarizeStats passes the parent's
 * figures up to the parent and then adds every metric here, multiplied by that interval's length,
 * to a running total. After the last interval, finalizeSum divides every total by the inherited
 * sampleTime so that the fields become averages. isIdentical compares every field for exact
 * equality.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This class represents all the interval performance data for third party system.
 */
public class PdSumThirdPartySystemStats extends PdThirdPartySumStats {

	/**
	 * Fixed serialization identifier: changing it makes instances serialized under the current
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = 5941398709929298118L;
	// IO data
	private double readHitIos;
	/**
	 * The same field holds different things at different times: the value passed to the
	 * constructor or a setter, a running sum of value times interval length while
	 * summarizeThirdPartyCore runs, and an average once finalizeSum has divided by sampleTime.
	 */
	private double writeHitIos;
	private double totalHitIos;
	
	//disk data
	private double diskReadIos;
	/**
	 * Disk metrics come in read, write and total triples for IO counts, kbytes, latency and
	 * transfer. Each field is accumulated and averaged on its own, so a total is never rebuilt
	 * from its read and write parts.
	 */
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
	
	//filesystem data
	private double fsReadIos;
	/**
	 * File system metrics use the same triple layout as the disk group and go through the same
	 * weighting and division.
	 */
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
	
	//port data
	private double portReadIos;
	/**
	 * Port metrics use the same triple layout as the disk and file system groups.
	 */
	private double portWriteIos;
	private double portTotalIos;
	private double portKbytesRead;
	private double portKbytesWritten;
	private double portKbytesTransferred;
	private double portReadLatency;
	private double portWriteLatency;
	private double portTotalLatency;
	private double portReadTransfer;
	private double portWriteTransfer;
	private double portTotalTransfer;
	

	/**
	 * CPU utilization goes through the same weighting as the IO metrics, so after finalizeSum it
	 * is a time-weighted average percentage rather than a sum of percentages.
	 */
	private double cpuUtilPerc;
	
	
	

	/**
	 * The constructor initializes all the fields
	 * @param tStamp The System Time, as a PerfTimestamp object
	 * @param ivLen The (TPC) PerfMP Interval Length
	 * @param cmpId The identifier for the component that collected this data
	 * @param timeZone The time zone from the collector system
	 * @param sampTime The total amount of time that was included in this summation
	 * @param sampCnt The total number of samples that were included in this summary
	 * @param totalIo The total number of IOs from all IO types 
	 * @param totalKb The total number of kbytes related to all IO types
	 * @param readIo The aggregate number of Read IOs 
	 * @param readKb The aggregate number of Read kbytes
	 * @param writeIo The aggregate number of Write IOs 
	 * @param writeKb The aggregate number of Write kbytes 
	 * @param readRespT The aggregate average Read response time, in milliseconds.
	 * @param writeRespT The aggregate average Write response time, in milliseconds.
	 * @param totalRespT The aggregate average response time related to all IO types, in milliseconds.
	 * @param readHitIo   The aggregate number of Read Cache hit IOS
	 * @param writeHitIo  The aggregate number of Write Cache hit IOS
	 */
	public PdSumThirdPartySystemStats(PerfTimestamp tStamp, int ivLen, ComponentId cmpId, short timeZone,
			int sampTime, short sampCnt, double totalIo, double totalKb, double readIo, double readKb, double writeIo,
			double writeKb, double readRespT, double writeRespT, double totalRespT, double readxfr,
			double writexfr, double totalxfr,double readHitIo, double writeHitIo, double totalHitIo,
			double diskreadIo, double diskwriteIo, double disktotalIo,
			double diskreadKb, double diskwriteKb, double disktotalKb,
			double diskreadRespT, double diskwriteRespT, double disktotalRespT,
			double diskreadxfr, double diskwritexfr, double disktotalxfr,
			double fsreadIo, double fswriteIo, double fstotalIo,
			double fsreadKb, double fswriteKb, double fstotalKb,
			double fsreadRespT, double fswriteRespT, double fstotalRespT,
			double fsreadxfr, double fswritexfr, double fstotalxfr,
			double portreadIo, double portwriteIo, double porttotalIo,
			double portreadKb, double portwriteKb, double porttotalKb,
			double portreadRespT, double portwriteRespT, double porttotalRespT,
			double portreadxfr, double portwritexfr, double porttotalxfr,
			double cpuPerc) {
		// The first eighteen arguments go to the parent, which holds the aggregate IO, kbyte,
		// response time and transfer values. Every argument after them is a double and each group
		// runs read, write, total, so two arguments in the wrong order still compile but store
		// values in the wrong fields.
		super(tStamp, ivLen, cmpId, timeZone, sampTime, sampCnt, totalIo, totalKb, readIo, readKb, writeIo,
				writeKb, readRespT, writeRespT, totalRespT, readxfr, writexfr, totalxfr);
		// Each assignment copies one argument into its field with no scaling, so a newly built
		// object holds plain interval values, not weighted sums.
		this.readHitIos = readHitIo;
		this.writeHitIos = writeHitIo;
		this.totalHitIos = totalHitIo;
		this.diskReadIos = diskreadIo;
		this.diskWriteIos = diskwriteIo;
		this.diskTotalIos = disktotalIo;
		this.diskKbytesRead = diskreadKb;
		this.diskKbytesWritten = diskwriteKb;
		this.diskKbytesTransferred = disktotalKb;
		this.diskReadLatency = diskreadRespT;
		this.diskWriteLatency = diskwriteRespT;
		this.diskTotalLatency = disktotalRespT;
		this.diskReadTransfer = diskreadxfr;
		this.diskWriteTransfer = diskwritexfr;
		this.diskTotalTransfer = disktotalxfr;
		this.fsReadIos = fsreadIo;
		this.fsWriteIos = fswriteIo;
		this.fsTotalIos = fstotalIo;
		this.fsKbytesRead = fsreadKb;
		this.fsKbytesWritten = fswriteKb;
		this.fsKbytesTransferred = fstotalKb;
		this.fsReadLatency = fsreadRespT;
		this.fsWriteLatency = fswriteRespT;
		this.fsTotalLatency = fstotalRespT;
		this.fsReadTransfer = fsreadxfr;
		this.fsWriteTransfer = fswritexfr;
		this.fsTotalTransfer = fstotalxfr;
		this.portReadIos = portreadIo;
		this.portWriteIos = portwriteIo;
		this.portTotalIos = porttotalIo;
		this.portKbytesRead = portreadKb;
		this.portKbytesWritten = portwriteKb;
		this.portKbytesTransferred = porttotalKb;
		this.portReadLatency = portreadRespT;
		this.portWriteLatency = portwriteRespT;
		this.portTotalLatency = porttotalRespT;
		this.portReadTransfer = portreadxfr;
		this.portWriteTransfer = portwritexfr;
		this.portTotalTransfer = porttotalxfr;
		this.cpuUtilPerc = cpuPerc;
	}

	/**
	 * For serialization purpose
	 */
	public PdSumThirdPartySystemStats() {
	}

	/**
	 * @param readHitIo
	 */
	public void setReadHitIos(double readHitIo) {
		// Overwrites the field directly, so a call made between summarizeStats calls replaces the
		// running weighted sum rather than adding to it.
		this.readHitIos = readHitIo;
	}
	
	/**
	 * @return Hit  Read IO rate
	 */
	public double getReadHitIos() {
		// Returns the field as it stands, so the value is only an average after finalizeSum has
		// run.
		return this.readHitIos;
	}
	
	/**
	 * @param writeHitIo
	 */
	public void setWriteHitIos(double writeHitIo) {
		this.writeHitIos = writeHitIo;
	}
	
	/**
	 * @return hit Write IO rate
	 */
	public double getWriteHitIos() {
		return this.writeHitIos;
	}
	
	/**
	 * @param totalHitIo
	 */
	public void setTotalHitIos(double totalHitIo) {
		this.totalHitIos = totalHitIo;
	}
	
	/**
	 * @return Total hit IO rate
	 */
	public double getTotalHitIos() {
		return this.totalHitIos;
	}

	/**
	 * Like every getter here, this returns the raw field: a per-interval value, a weighted running
	 * sum, or a finalized average, depending on which step ran last.
	 */
	public double getDiskReadIos() {
		return diskReadIos;
	}

	/**
	 * Like every setter here, this assigns with no synchronization and no weighting, while
	 * summarizeStats holds the monitor on this.
	 */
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

	/**
	 * Latency fields are weighted by interval length like the counters, so the final value is a
	 * time-weighted average latency, not a per-IO average.
	 */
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

	/**
	 * Stores the file system read latency with the same weighting rule as the disk latency fields.
	 */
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

	public double getPortReadIos() {
		return portReadIos;
	}

	public void setPortReadIos(double portReadIos) {
		this.portReadIos = portReadIos;
	}

	public double getPortWriteIos() {
		return portWriteIos;
	}

	public void setPortWriteIos(double portWriteIos) {
		this.portWriteIos = portWriteIos;
	}

	public double getPortTotalIos() {
		return portTotalIos;
	}

	public void setPortTotalIos(double portTotalIos) {
		this.portTotalIos = portTotalIos;
	}

	public double getPortKbytesRead() {
		return portKbytesRead;
	}

	public void setPortKbytesRead(double portKbytesRead) {
		this.portKbytesRead = portKbytesRead;
	}

	public double getPortKbytesWritten() {
		return portKbytesWritten;
	}

	public void setPortKbytesWritten(double portKbytesWritten) {
		this.portKbytesWritten = portKbytesWritten;
	}

	public double getPortKbytesTransferred() {
		return portKbytesTransferred;
	}

	public void setPortKbytesTransferred(double portKbytesTransferred) {
		this.portKbytesTransferred = portKbytesTransferred;
	}

	/**
	 * Stores the port read latency with the same weighting rule as the disk and file system
	 * latencies.
	 */
	public double getPortReadLatency() {
		return portReadLatency;
	}

	public void setPortReadLatency(double portReadLatency) {
		this.portReadLatency = portReadLatency;
	}

	public double getPortWriteLatency() {
		return portWriteLatency;
	}

	public void setPortWriteLatency(double portWriteLatency) {
		this.portWriteLatency = portWriteLatency;
	}

	public double getPortTotalLatency() {
		return portTotalLatency;
	}

	public void setPortTotalLatency(double portTotalLatency) {
		this.portTotalLatency = portTotalLatency;
	}

	/**
	 * Transfer fields are declared after the IO and latency fields but are accumulated and divided
	 * in the same way.
	 */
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

	public double getPortReadTransfer() {
		return portReadTransfer;
	}

	public void setPortReadTransfer(double portReadTransfer) {
		this.portReadTransfer = portReadTransfer;
	}

	public double getPortWriteTransfer() {
		return portWriteTransfer;
	}

	public void setPortWriteTransfer(double portWriteTransfer) {
		this.portWriteTransfer = portWriteTransfer;
	}

	public double getPortTotalTransfer() {
		return portTotalTransfer;
	}

	public void setPortTotalTransfer(double portTotalTransfer) {
		this.portTotalTransfer = portTotalTransfer;
	}

	/**
	 * Example: utilization of 40 over a 300-second interval and 70 over a 600-second interval sums
	 * to 40*300 + 70*600 = 54000, and with sampleTime 900 finalizeSum gives 60.
	 */
	public double getCpuUtilPerc() {
		return cpuUtilPerc;
	}

	/**
	 * Assigns the field as given, with no range check.
	 */
	public void setCpuUtilPerc(double cpuUtilPerc) {
		this.cpuUtilPerc = cpuUtilPerc;
	}

	/**
	 * This function accumulates interval stats into the summary total.
	 * It accumulates interval performance metrics of input object pdStats 
	 * into the summary total for this object.
	 *
	 * @param pdStats The PdSmpThirdPartySystemStats object that contains 
	 *                the current interval performance statistics data to accumulate.
	 * @return logically true if and only if the accumulated interval performance data
	 * is not empty.
	 */
	@Override
	public synchronized boolean summarizeStats(PdPerfStatsData pdStats) {
		// The parent updates its own totals first, and its boolean result is ignored: the method
		// returns only the result of summarizeThirdPartyCore. The cast on the next line throws
		// ClassCastException if pdStats is not a PdSmpThirdPartySystemStats, and by then the
		// parent has already applied its changes.
		super.summarizeStats(pdStats);
		// The cast picks the interval type whose getters match the fields summed here. Because
		// both methods are synchronized on this, two threads feeding one summary cannot interleave
		// their read-add-write steps.
		return summarizeThirdPartyCore((PdSmpThirdPartySystemStats) pdStats);
	}
	
	/**
	 * This function accumulates interval third party system stats into the summary total.
	 * It accumulates interval performance metrics of input object pdCoreStats, 
	 * weighted by its interval length, into the summary total for this object.
	 *  
	 * @param pdCoreStats The PdSmpThirdPartySystemStats object that contains the current interval performance 
	 *                            statistics data to accumulate.
	 * @return logically true if and only if the accumulated interval performance data
	 * is not empty.
	 */
	protected synchronized boolean summarizeThirdPartyCore(PdSmpThirdPartySystemStats pdCoreStats) {
		// Add up proportional interval IO performance metrics from Core metrics
		this.readHitIos = sumField(this.readHitIos, (pdCoreStats.getReadHitIos() * pdCoreStats.getIntervalLen()));
		// Each metric is multiplied by the interval length before being added, so longer intervals
		// count for more. Example: disk read rates of 10 over 300 and 20 over 600 add up to 3000 +
		// 12000 = 15000, which finalizeSum turns into 15000/900, about 16.67.
		this.writeHitIos = sumField(this.writeHitIos, (pdCoreStats.getWriteHitIos() * pdCoreStats.getIntervalLen()));
		this.totalHitIos = sumField(this.totalHitIos, (pdCoreStats.getTotalHitIos() * pdCoreStats.getIntervalLen()));
		
		// The current total and the weighted interval value go to sumField, and its result
		// replaces the total. The same pattern repeats for every field below.
		this.diskReadIos = sumField(this.diskReadIos, (pdCoreStats.getDiskReadIos() * pdCoreStats.getIntervalLen()));
		this.diskWriteIos = sumField(this.diskWriteIos, (pdCoreStats.getDiskWriteIos() * pdCoreStats.getIntervalLen()));
		this.diskTotalIos = sumField(this.diskTotalIos, (pdCoreStats.getDiskTotalIos() * pdCoreStats.getIntervalLen()));
		this.diskKbytesRead = sumField(this.diskKbytesRead, (pdCoreStats.getDiskKbytesRead() * pdCoreStats.getIntervalLen()));
		this.diskKbytesWritten = sumField(this.diskKbytesWritten, (pdCoreStats.getDiskKbytesWritten() * pdCoreStats.getIntervalLen()));
		this.diskKbytesTransferred = sumField(this.diskKbytesTransferred, (pdCoreStats.getDiskKbytesTransferred() * pdCoreStats.getIntervalLen()));
		this.diskReadLatency = sumField(this.diskReadLatency, (pdCoreStats.getDiskReadLatency() * pdCoreStats.getIntervalLen()));
		this.diskWriteLatency = sumField(this.diskWriteLatency, (pdCoreStats.getDiskWriteLatency() * pdCoreStats.getIntervalLen()));
		this.diskTotalLatency = sumField(this.diskTotalLatency, (pdCoreStats.getDiskTotalLatency() * pdCoreStats.getIntervalLen()));
		this.diskReadTransfer = sumField(this.diskReadTransfer, (pdCoreStats.getDiskReadTransfer() * pdCoreStats.getIntervalLen()));
		this.diskWriteTransfer = sumField(this.diskWriteTransfer, (pdCoreStats.getDiskWriteTransfer() * pdCoreStats.getIntervalLen()));
		this.diskTotalTransfer = sumField(this.diskTotalTransfer, (pdCoreStats.getDiskTotalTransfer() * pdCoreStats.getIntervalLen()));

		// File system metrics are weighted and summed in the same way as the disk metrics above.
		this.fsReadIos = sumField(this.fsReadIos, (pdCoreStats.getFsReadIos() * pdCoreStats.getIntervalLen()));
		this.fsWriteIos = sumField(this.fsWriteIos, (pdCoreStats.getFsWriteIos() * pdCoreStats.getIntervalLen()));
		this.fsTotalIos = sumField(this.fsTotalIos, (pdCoreStats.getFsTotalIos() * pdCoreStats.getIntervalLen()));
		this.fsKbytesRead = sumField(this.fsKbytesRead, (pdCoreStats.getFsKbytesRead() * pdCoreStats.getIntervalLen()));
		this.fsKbytesWritten = sumField(this.fsKbytesWritten, (pdCoreStats.getFsKbytesWritten() * pdCoreStats.getIntervalLen()));
		this.fsKbytesTransferred = sumField(this.fsKbytesTransferred, (pdCoreStats.getFsKbytesTransferred() * pdCoreStats.getIntervalLen()));
		this.fsReadLatency = sumField(this.fsReadLatency, (pdCoreStats.getFsReadLatency() * pdCoreStats.getIntervalLen()));
		this.fsWriteLatency = sumField(this.fsWriteLatency, (pdCoreStats.getFsWriteLatency() * pdCoreStats.getIntervalLen()));
		this.fsTotalLatency = sumField(this.fsTotalLatency, (pdCoreStats.getFsTotalLatency() * pdCoreStats.getIntervalLen()));
		this.fsReadTransfer = sumField(this.fsReadTransfer, (pdCoreStats.getFsReadTransfer() * pdCoreStats.getIntervalLen()));
		this.fsWriteTransfer = sumField(this.fsWriteTransfer, (pdCoreStats.getFsWriteTransfer() * pdCoreStats.getIntervalLen()));
		this.fsTotalTransfer = sumField(this.fsTotalTransfer, (pdCoreStats.getFsTotalTransfer() * pdCoreStats.getIntervalLen()));

		// Port metrics are weighted and summed in the same way.
		this.portReadIos = sumField(this.portReadIos, (pdCoreStats.getPortReadIos() * pdCoreStats.getIntervalLen()));
		this.portWriteIos = sumField(this.portWriteIos, (pdCoreStats.getPortWriteIos() * pdCoreStats.getIntervalLen()));
		this.portTotalIos = sumField(this.portTotalIos, (pdCoreStats.getPortTotalIos() * pdCoreStats.getIntervalLen()));
		this.portKbytesRead = sumField(this.portKbytesRead, (pdCoreStats.getPortKbytesRead() * pdCoreStats.getIntervalLen()));
		this.portKbytesWritten = sumField(this.portKbytesWritten, (pdCoreStats.getPortKbytesWritten() * pdCoreStats.getIntervalLen()));
		this.portKbytesTransferred = sumField(this.portKbytesTransferred, (pdCoreStats.getPortKbytesTransferred() * pdCoreStats.getIntervalLen()));
		this.portReadLatency = sumField(this.portReadLatency, (pdCoreStats.getPortReadLatency() * pdCoreStats.getIntervalLen()));
		this.portWriteLatency = sumField(this.portWriteLatency, (pdCoreStats.getPortWriteLatency() * pdCoreStats.getIntervalLen()));
		this.portTotalLatency = sumField(this.portTotalLatency, (pdCoreStats.getPortTotalLatency() * pdCoreStats.getIntervalLen()));
		this.portReadTransfer = sumField(this.portReadTransfer, (pdCoreStats.getPortReadTransfer() * pdCoreStats.getIntervalLen()));
		this.portWriteTransfer = sumField(this.portWriteTransfer, (pdCoreStats.getPortWriteTransfer() * pdCoreStats.getIntervalLen()));
		this.portTotalTransfer = sumField(this.portTotalTransfer, (pdCoreStats.getPortTotalTransfer() * pdCoreStats.getIntervalLen()));

		// Interval CPU percentages are weighted by interval length so that finalizeSum can produce
		// a time-weighted average.
		this.cpuUtilPerc = sumField(this.cpuUtilPerc, (pdCoreStats.getCpuUtilPerc() * pdCoreStats.getIntervalLen()));
		
		// Return logical FALSE if the accumulated interval data is empty
		return ( ! pdCoreStats.isEmpty() );
	}

	/**
	 * Must run once, after the last summarizeStats call. A second call divides the fields again
	 * and shrinks them by another factor of sampleTime.
	 */
	@Override
	public void finalizeSum() {
		// The parent finalizes its own fields first, and the divisions below then read the
		// inherited sampleTime.
		super.finalizeSum();
		
		// Calculate summary average values in per-second rates
		this.readHitIos         /= (double) super.sampleTime;
		// Each division is floating point. If sampleTime is 0, a nonzero total becomes Infinity
		// and a zero total becomes NaN, with no exception. The results are averages only if
		// sampleTime equals the sum of the interval lengths used as weights.
		this.writeHitIos        /= (double) super.sampleTime;
		this.totalHitIos        /= (double) super.sampleTime;
		
		// Disk totals are turned into averages using the same divisor as the hit IO fields.
		this.diskReadIos        /= (double) super.sampleTime;
		this.diskWriteIos        /= (double) super.sampleTime;
		this.diskTotalIos        /= (double) super.sampleTime;
		this.diskKbytesRead        /= (double) super.sampleTime;
		this.diskKbytesWritten        /= (double) super.sampleTime;
		this.diskKbytesTransferred        /= (double) super.sampleTime;
		this.diskReadLatency        /= (double) super.sampleTime;
		this.diskWriteLatency        /= (double) super.sampleTime;
		this.diskTotalLatency        /= (double) super.sampleTime;
		this.diskReadTransfer        /= (double) super.sampleTime;
		this.diskWriteTransfer        /= (double) super.sampleTime;
		this.diskTotalTransfer        /= (double) super.sampleTime;
		
		// File system totals are divided by the same sampleTime.
		this.fsReadIos        /= (double) super.sampleTime;
		this.fsWriteIos        /= (double) super.sampleTime;
		this.fsTotalIos        /= (double) super.sampleTime;
		this.fsKbytesRead        /= (double) super.sampleTime;
		this.fsKbytesWritten        /= (double) super.sampleTime;
		this.fsKbytesTransferred        /= (double) super.sampleTime;
		this.fsReadLatency        /= (double) super.sampleTime;
		this.fsWriteLatency        /= (double) super.sampleTime;
		this.fsTotalLatency        /= (double) super.sampleTime;
		this.fsReadTransfer        /= (double) super.sampleTime;
		this.fsWriteTransfer        /= (double) super.sampleTime;
		this.fsTotalTransfer        /= (double) super.sampleTime;
		
		// Port totals are divided by the same sampleTime.
		this.portReadIos        /= (double) super.sampleTime;
		this.portWriteIos        /= (double) super.sampleTime;
		this.portTotalIos        /= (double) super.sampleTime;
		this.portKbytesRead        /= (double) super.sampleTime;
		this.portKbytesWritten        /= (double) super.sampleTime;
		this.portKbytesTransferred        /= (double) super.sampleTime;
		this.portReadLatency        /= (double) super.sampleTime;
		this.portWriteLatency        /= (double) super.sampleTime;
		this.portTotalLatency        /= (double) super.sampleTime;
		this.portReadTransfer        /= (double) super.sampleTime;
		this.portWriteTransfer        /= (double) super.sampleTime;
		this.portTotalTransfer        /= (double) super.sampleTime;
		
		// CPU utilization becomes the weighted average percentage, as in the example at
		// getCpuUtilPerc.
		this.cpuUtilPerc        /= (double) super.sampleTime;
		
	}
	
	
	/**
	 * The instanceof test comes first, so a null or foreign argument returns false before any cast
	 * is tried. The following checks stop at the first field that differs.
	 */
	@Override
	public boolean isIdentical(Object pdObj) {
		// Uses == on doubles, so a field holding NaN (for example after finalizeSum with
		// sampleTime 0) makes the object unequal even to itself, while 0.0 and -0.0 compare equal.
		// The inherited fields are compared again here after super.isIdentical, and the parent's
		// transfer fields are not among them.
		return (
				(pdObj instanceof PdSumThirdPartySystemStats)
				&& super.isIdentical(pdObj)
				&& (super.timeZone       == ((PdSumThirdPartySystemStats)pdObj).timeZone)
				&& (super.sampleTime     == ((PdSumThirdPartySystemStats)pdObj).sampleTime)
				&& (super.sampleNumber     == ((PdSumThirdPartySystemStats)pdObj).sampleNumber)
				&& (super.totalIos     == ((PdSumThirdPartySystemStats)pdObj).totalIos)
				&& (super.kbytesTransferred   == ((PdSumThirdPartySystemStats)pdObj).kbytesTransferred)
				&& (super.readIos     == ((PdSumThirdPartySystemStats)pdObj).readIos)
				&& (super.kbytesRead   == ((PdSumThirdPartySystemStats)pdObj).kbytesRead)
				&& (super.writeIos     == ((PdSumThirdPartySystemStats)pdObj).writeIos)
				&& (super.kbytesWritten   == ((PdSumThirdPartySystemStats)pdObj).kbytesWritten)
				&& (super.readLatency   == ((PdSumThirdPartySystemStats)pdObj).readLatency)
				&& (super.writeLatency   == ((PdSumThirdPartySystemStats)pdObj).writeLatency)
				&& (super.totalLatency   == ((PdSumThirdPartySystemStats)pdObj).totalLatency)
				&& (this.readHitIos     == ((PdSumThirdPartySystemStats)pdObj).readHitIos)
				&& (this.writeHitIos   == ((PdSumThirdPartySystemStats)pdObj).writeHitIos)
				&& (this.totalHitIos     == ((PdSumThirdPartySystemStats)pdObj).totalHitIos)
				
				&& (this.diskReadIos     == ((PdSumThirdPartySystemStats)pdObj).diskReadIos)
				&& (this.diskWriteIos     == ((PdSumThirdPartySystemStats)pdObj).diskWriteIos)
				&& (this.diskTotalIos     == ((PdSumThirdPartySystemStats)pdObj).diskTotalIos)
				&& (this.diskKbytesRead     == ((PdSumThirdPartySystemStats)pdObj).diskKbytesRead)
				&& (this.diskKbytesWritten     == ((PdSumThirdPartySystemStats)pdObj).diskKbytesWritten)
				&& (this.diskKbytesTransferred     == ((PdSumThirdPartySystemStats)pdObj).diskKbytesTransferred)
				&& (this.diskReadLatency     == ((PdSumThirdPartySystemStats)pdObj).diskReadLatency)
				&& (this.diskWriteLatency     == ((PdSumThirdPartySystemStats)pdObj).diskWriteLatency)
				&& (this.diskTotalLatency     == ((PdSumThirdPartySystemStats)pdObj).diskTotalLatency)
				&& (this.diskReadTransfer     == ((PdSumThirdPartySystemStats)pdObj).diskReadTransfer)
				&& (this.diskWriteTransfer     == ((PdSumThirdPartySystemStats)pdObj).diskWriteTransfer)
				&& (this.diskTotalTransfer     == ((PdSumThirdPartySystemStats)pdObj).diskTotalTransfer)
				
				&& (this.fsReadIos     == ((PdSumThirdPartySystemStats)pdObj).fsReadIos)
				&& (this.fsWriteIos     == ((PdSumThirdPartySystemStats)pdObj).fsWriteIos)
				&& (this.fsTotalIos     == ((PdSumThirdPartySystemStats)pdObj).fsTotalIos)
				&& (this.fsKbytesRead     == ((PdSumThirdPartySystemStats)pdObj).fsKbytesRead)
				&& (this.fsKbytesWritten     == ((PdSumThirdPartySystemStats)pdObj).fsKbytesWritten)
				&& (this.fsKbytesTransferred     == ((PdSumThirdPartySystemStats)pdObj).fsKbytesTransferred)
				&& (this.fsReadLatency     == ((PdSumThirdPartySystemStats)pdObj).fsReadLatency)
				&& (this.fsWriteLatency     == ((PdSumThirdPartySystemStats)pdObj).fsWriteLatency)
				&& (this.fsTotalLatency     == ((PdSumThirdPartySystemStats)pdObj).fsTotalLatency)
				&& (this.fsReadTransfer     == ((PdSumThirdPartySystemStats)pdObj).fsReadTransfer)
				&& (this.fsWriteTransfer     == ((PdSumThirdPartySystemStats)pdObj).fsWriteTransfer)
				&& (this.fsTotalTransfer     == ((PdSumThirdPartySystemStats)pdObj).fsTotalTransfer)
				
				&& (this.portReadIos     == ((PdSumThirdPartySystemStats)pdObj).portReadIos)
				&& (this.portWriteIos     == ((PdSumThirdPartySystemStats)pdObj).portWriteIos)
				&& (this.portTotalIos     == ((PdSumThirdPartySystemStats)pdObj).portTotalIos)
				&& (this.portKbytesRead     == ((PdSumThirdPartySystemStats)pdObj).portKbytesRead)
				&& (this.portKbytesWritten     == ((PdSumThirdPartySystemStats)pdObj).portKbytesWritten)
				&& (this.portKbytesTransferred     == ((PdSumThirdPartySystemStats)pdObj).portKbytesTransferred)
				&& (this.portReadLatency     == ((PdSumThirdPartySystemStats)pdObj).portReadLatency)
				&& (this.portWriteLatency     == ((PdSumThirdPartySystemStats)pdObj).portWriteLatency)
				&& (this.portTotalLatency     == ((PdSumThirdPartySystemStats)pdObj).portTotalLatency)
				&& (this.portReadTransfer     == ((PdSumThirdPartySystemStats)pdObj).portReadTransfer)
				&& (this.portWriteTransfer     == ((PdSumThirdPartySystemStats)pdObj).portWriteTransfer)
				&& (this.portTotalTransfer     == ((PdSumThirdPartySystemStats)pdObj).portTotalTransfer)
				
				&& (this.cpuUtilPerc    == ((PdSumThirdPartySystemStats)pdObj).cpuUtilPerc)
				);
	}

}
