package com.ibm.tpc.perf.diskmagic;

/**
 * <p>
 * A UtilOutputDs is an extension of UtilOutput that adds some additional
 * utilization data needed for DS family subsystems.
 * </p>
 */
public class UtilOutputDs extends UtilOutput {

	// escon channel utilization (0-1.0)
	private double esconUtil;

	// ficon channel utilization (0-1.0)
	private double ficonUtil;

	// fibre channel utilization (0-1.0)
	private double fibreUtil;

	// processor complex utilization (0-1.0)
	private double cpuUtil;

	// device adapter utilization (0-1.0)
	private double daUtil;

	// SATA physical disk drive utilization (0-1.0)
	private double sataUtil;
	
	// Solid state (FlashDrive) utilization (0-1.0)
	private double ssdUtil;
	
	/**
	 * Initializes a new UtilOutputDs to the defaults.
	 */
	public UtilOutputDs() {
		super();
		this.ssdUtil = 0.0;
		this.sataUtil = 0.0;
		this.daUtil = 0.0;
		this.cpuUtil = 0.0;
		this.fibreUtil = 0.0;
		this.ficonUtil = 0.0;
		this.esconUtil = 0.0;
	}
	
	
	/**
	 * Creates a new UtilOutputDs from the specified inputs.
	 * 
	 * @param channelutil	port channel utilization (0-1.0)
	 * @param adapterutil	host adapter/controller utilization (0-1.0)
	 * @param esconutil		escon channel utilization (0-1.0)
	 * @param ficonutil		ficon channel utilization (0-1.0)
	 * @param fibreutil		fibre/FCP channel utilization (0-1.0)
	 * @param cpuutil		processor complex utilization (0-1.0)
     * @param busutil		bus utilization (0-1.0)
     * @param dautil		device adapter utilization (0-1.0)
     * @param sasutil		SAS physical disk drive utilization (0-1.0)
     * @param satautil		SATA physical disk drive utilization (0-1.0)
     * @param ssdutil		FlashDrive physical disk drive utilization (0-1.0)
     * @param responsetime	estimated response time (ms)
	 */
	public UtilOutputDs (double channelutil,
						 double adapterutil,
						 double esconutil,
						 double ficonutil,
						 double fibreutil,
						 double cpuutil,
						 double busutil,
						 double dautil,
						 double sasutil,
						 double satautil,
						 double ssdutil,
						 double responsetime)	{
		// The SAS utilization becomes the base HDD utilization, so getHddUtil() on a DS object
		// returns the SAS value and SATA and SSD are kept separately.
		super (channelutil,
			   adapterutil,
			   busutil,
			   sasutil,
			   responsetime);
		this.esconUtil = esconutil;
		this.ficonUtil = ficonutil;
		this.fibreUtil = fibreutil;
		this.cpuUtil = cpuutil;
		this.daUtil = dautil;
		this.sataUtil = satautil;
		this.ssdUtil = ssdutil;
	}
	
	public final double getEsconUtil() {
		return this.esconUtil;
	}
	
	public final double getFiconUtil() {
		return this.ficonUtil;
	}
	
	public final double getFibreUtil() {
		return this.fibreUtil;
	}
	
	public final double getCpuUtil() {
		return this.cpuUtil;
	}
	
	public final double getDaUtil() {
		return this.daUtil;
	}
	
	public final double getSataUtil() {
		return this.sataUtil;
	}
	
	public final double getSsdUtil() {
		return this.ssdUtil;
	}
	
	public void setEsconUtil(double newUtil) {
		this.esconUtil = newUtil;
	}

	public void setFiconUtil(double newUtil) {
		this.ficonUtil = newUtil;
	}
	
	public void setFibreUtil(double newUtil) {
		this.fibreUtil = newUtil;
	}
	
	public void setCpuUtil(double newNum) {
		this.cpuUtil = newNum;
	}
	
	public void setDaUtil(double newNum) {
		this.daUtil = newNum;
	}
	
	public void setSataUtil(double newUtil) {
		this.sataUtil = newUtil;
	}
	
	public void setSsdUtil(double newUtil) {
		this.ssdUtil = newUtil;
	}
	
	/**
	 * Gets the maximum of the SAS/SATA/SSD utilization values.
	 */
	public double computeMaxHddUtil() {
		// Only the three drive classes are compared here. For example SAS 0.4, SATA 0.7 and SSD
		// 0.1 give 0.7.
		return Math.max(
			this.getHddUtil(),
			Math.max(this.sataUtil, this.ssdUtil));
	}
	
	@Override
	public double computeEstPoolUtilContrib() {
		// The DS contribution uses host adapter, device adapter, the busiest drive class and
		// processor complex; the port channel, bus, ESCON, FICON and fibre values do not count
		// here. With HA 0.3, DA 0.5, drives 0.7 and CPU 0.4 the result is 0.7.
		return Math.max(
				Math.max(getHaUtil(), this.daUtil),
				Math.max(computeMaxHddUtil(), this.cpuUtil));
	}
	
	@Override
	public String toString() {
		// The base part comes first, so the DS fields follow the base fields after a second " --"
		// separator.
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(" --").
			append(" ESCON=").append(this.esconUtil).
			append(" FICON=").append(this.ficonUtil).
			append(" FIBRE=").append(this.fibreUtil).
			append(" CPU=").append(this.cpuUtil).
			append(" DA=").append(this.daUtil).
			append(" SATA=").append(this.sataUtil).
			append(" SSD=").append(this.ssdUtil);
		return sb.toString();
	}
}
