package com.ibm.tpc.perf.diskmagic;

/**
 * <p>
 * A UtilOutput is an object that stores various calculated utilization values
 * about a subsystem for a particular throughput.
 * </p>
 */
public class UtilOutput {
	
	// port channel utilization (0-1.0)
	private double channelUtil;  
	
	// host adapter/controller utilization (0-1.0)
	private double adapterUtil;

	// bus utilization (0-1.0)
	private double busUtil;

	// physical hard disk drive utilization (0-1.0)
	private double hddUtil;
    
	// estimated response time (ms)
	private double estRespTime;	
	
	/**
	 * Creates an empty UtilOutput object.  Intended to be populated later
	 * via the set methods but the constructor will set a few default values.
	 */
	public UtilOutput()	{
		// All utilizations and the response time start at zero, so an unset component never raises
		// the pool contribution.
		this.estRespTime = 0.0;
		this.hddUtil = 0.0;
		this.busUtil = 0.0;
		this.adapterUtil = 0.0;
		this.channelUtil = 0.0;		
	}
	
	/**
	 * Creates a UtilOutput with the specified values.  Generally used for
	 * the more "primitive" subsystems.
	 * 
	 * @param channelutil	port channel utilization (0-1.0)
     * @param adapterutil	host adapter/controller utilization (0-1.0)
     * @param busutil		bus utilization (0-1.0)
     * @param diskutil		physical HDD utilization (0-1.0)
     * @param responsetime	estimated response time (ms)
	 */
	public UtilOutput (double channelutil,
					   double adapterutil,
					   double busutil,
					   double diskutil,
					   double responsetime)	{
		// No range check is made here, so values outside 0-1.0 are stored as given.
		this.channelUtil = channelutil;
		this.adapterUtil = adapterutil;
		this.busUtil = busutil;
		this.hddUtil = diskutil;
		this.estRespTime = responsetime;
	}
	
	public final double getPortUtil() {
		return this.channelUtil;
	}
	
	public final double getHaUtil() {
		return this.adapterUtil;
	}
	
	public final double getBusUtil() {
		return this.busUtil;
	}	
	
	public final double getHddUtil() {
		return this.hddUtil;
	}

	public final double getEstRespTime() {
		return this.estRespTime;
	}
	
	
	public void setPortUtil(double newNum) {
		this.channelUtil = newNum;
	}
	
	public void setHaUtil(double newNum) {
		this.adapterUtil = newNum;
	}
	
	public void setBusUtil(double newNum) {
		this.busUtil = newNum;
	}	
	
	public void setHddUtil(double newNum) {
		this.hddUtil = newNum;
	}
	
	public void setEstRespTime(double newRespTime) {
		this.estRespTime = newRespTime;
	}
	
	/**
	 * The pool contribution is the busiest of the four base components, so the most loaded
	 * resource bounds the estimate; response time is not part of it. For example channel 0.3, bus
	 * 0.2, adapter 0.6 and disk 0.5 give 0.6.
	 */
	public double computeEstPoolUtilContrib() {
		return Math.max(
			Math.max(this.channelUtil, this.busUtil),
			Math.max(this.adapterUtil, this.hddUtil));
	}
	
	@Override
	public String toString() {
		// The output starts with Object.toString(), so it carries the class name and identity hash
		// before the utilization values.
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(" --").
			append(" CHA=").append(this.channelUtil).
			append(" HA=").append(this.adapterUtil).
			append(" BUS=").append(this.busUtil).
			append(" HDD=").append(this.hddUtil).
			append(" ERT=").append(this.estRespTime);
		return sb.toString();
	}
}
