package com.ibm.tpc.perf.diskmagic;

/**
 * <p>
 * A UtilOutputXiv is an extension of UtilOutput that adds some additional
 * utilization data needed for XIV subsystems.
 * </p>
 */
public class UtilOutputXiv extends UtilOutput {

	
	// SCSI module utilization (0-1.0)
	private double scsiUtil;
	
	// FC module utilization (0-1.0)
	private double fcUtil;
	
	// Interface module CPU utilization (0-1.0)
	private double imCpuUtil;
	
	// Data module CPU utilization (0-1.0)
	private double dmCpuUtil;
	
	/**
	 * Initializes a new UtilOutputXiv to the defaults.
	 */
	public UtilOutputXiv() {
		// The four module values start at zero, like the base fields, so they cannot raise the
		// pool contribution until they are set.
		super();
		this.dmCpuUtil = 0.0;
		this.imCpuUtil = 0.0;
		this.fcUtil = 0.0;
		this.scsiUtil = 0.0;
	}
	
	
	/**
	 * Creates a new UtilOutputXiv from the specified inputs.
	 * 
	 * @param channelutil	port channel utilization (0-1.0)
	 * @param adapterutil	host adapter/controller utilization (0-1.0)
	 * @param busutil		bus utilization (0-1.0)
	 * @param diskutil		HDD utilization (0-1.0)
	 * @param scsiutil		SCSI module utilization (0-1.0)
	 * @param fcutil		FC module utilization (0-1.0)
	 * @param imutil		Interface module CPU utilization (0-1.0)
     * @param dmutil		Data module CPU utilization (0-1.0)
     *  @param responsetime	estimated response time (ms)
	 */
	public UtilOutputXiv (double channelutil,
						  double adapterutil,
						  double busutil,
						  double diskutil,
					      double scsiutil,
					      double fcutil,
					      double imutil,
					      double dmutil,
					      double responsetime) {
		super (channelutil,
			   adapterutil,
			   busutil,
			   diskutil,
			   responsetime);
		this.scsiUtil = scsiutil;
		this.fcUtil = fcutil;
		this.imCpuUtil = imutil;
		this.dmCpuUtil = dmutil;
	}
	
	public final double getScsiUtil() {
		return this.scsiUtil;
	}
	
	public final double getFcUtil() {
		return this.fcUtil;
	}
	
	public final double getIntfModCpuUtil() {
		return this.imCpuUtil;
	}
	
	public final double getDataModCpuUtil() {
		return this.dmCpuUtil;
	}

	public void setScsiUtil(double newUtil) {
		this.scsiUtil = newUtil;
	}
	
	public void setFcUtil(double newUtil) {
		this.fcUtil = newUtil;
	}
	
	public void setIntfModCpuUtil(double newUtil) {
		this.imCpuUtil = newUtil;
	}
	
	public void setDataModCpuUtil(double newUtil) {
		this.dmCpuUtil = newUtil;
	}

	@Override
	public double computeEstPoolUtilContrib() {
		// The XIV contribution uses host adapter, disk and the interface and data module CPU
		// values. The SCSI module, FC module, port channel and bus values are stored and printed,
		// but they never reach this maximum. With HA 0.2, IM 0.6, HDD 0.5 and DM 0.3 the result is
		// 0.6.
		return Math.max(
				Math.max(getHaUtil(), this.imCpuUtil),
				Math.max(getHddUtil(), this.dmCpuUtil));
	}
	
	@Override
	public String toString() {
		// The module fields follow the base output after a second " --" separator.
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(" --").
			append(" SCSI=").append(this.scsiUtil).
			append(" FC=").append(this.fcUtil).
			append(" IM=").append(this.imCpuUtil).
			append(" DM=").append(this.dmCpuUtil);
		return sb.toString();
	}
}
