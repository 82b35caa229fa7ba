package com.ibm.tpc.perf.diskmagic;

/**
 * <p>
 * A UtilOutputSvc is an extension of UtilOutput that adds some additional
 * utilization data needed for SVC subsystems.
 * </p>
 */
public class UtilOutputSvc extends UtilOutput {

	// processor complex utilization (0-1.0)
	private double cpuUtil;

	// device adapter utilization (0-1.0)
	private double daUtil;

	/**
	 * Initializes a new UtilOutputSvc to the defaults.
	 */
	public UtilOutputSvc() {
		super();
		this.daUtil = 0.0;
		this.cpuUtil = 0.0;
	}
	
	
	/**
	 * Creates a new UtilOutputSvc from the specified inputs.
	 * 
	 * @param channelutil	port channel utilization (0-1.0)
	 * @param adapterutil	host adapter/controller utilization (0-1.0)
     * @param busutil		bus utilization (0-1.0)
     * @param diskutil		physical disk utilization (0-1.0)
	 * @param cpuutil		processor complex utilization (0-1.0)
     * @param dautil		device adapter utilization (0-1.0)
     *  @param responsetime	estimated response time (ms)
	 */
	public UtilOutputSvc (double channelutil,
						  double adapterutil,
						  double busutil,
						  double diskutil,
						  double cpuutil,
						  double dautil,
						  double responsetime)	{
		super (channelutil,
			   adapterutil,
			   busutil,
			   diskutil,
			   responsetime);
		this.cpuUtil = cpuutil;
		this.daUtil = dautil;
	}
	
	public final double getCpuUtil() {
		return this.cpuUtil;
	}
	
	public final double getDaUtil() {
		return this.daUtil;
	}
	
	public void setCpuUtil(double newNum) {
		this.cpuUtil = newNum;
	}
	
	public void setDaUtil(double newNum) {
		this.daUtil = newNum;
	}
	
	@Override
	public double computeEstPoolUtilContrib() {
		// The SVC contribution takes host adapter, device adapter, disk and processor complex,
		// leaving out the port channel and bus values that the base class would have used.
		return Math.max(
				Math.max(getHaUtil(), this.daUtil),
				Math.max(getHddUtil(), this.cpuUtil));
	}
	
	@Override
	public String toString() {
		// The SVC fields follow the base output after a second " --" separator.
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(" --").
			append(" CPU=").append(this.cpuUtil).
			append(" DA=").append(this.daUtil);
		return sb.toString();
	}
}
