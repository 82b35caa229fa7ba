package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * <p>Provide a container for Storage Array Sum Performance Data which extends the
 * parent class, {@link PdEssSumStats} to add the array statistics data components.</p>
 * 
 * <p>The data is represented by Zone and SMP Time spans, plus an interval length to 
 * indicate the period represented by the object instances of this class.</p>
 * 
 * @see PdEssSumStats
 * @see PdAggArrayStats
 * @see PdPerfStatsData
 */
public class PdSumArrayStats extends PdEssSumStats {

	/** The DISK-VOLS for the data. **/
	private int iVol;					

	/** The DISK-UTIL percentage value, 0 to 100. **/
	private short sMUPerc;				
	
	/** The Background Read Rate (SMP-BRIOS). **/
	private double dBRIos;							
	
	/** The Background Write Rate (SMP-BWIOS). **/
	private double dBWIos;							

	/** The Background Read Kilobytes Rate (SMP-BRKB). Divide by 128 K!. **/
	private double dBRKb;							

	/** The Background Write Kilobytes Rate (SMP-BWKB). Divide by 128 K! **/
	private double dBWKb;							
	
	/** The Background Read Time Rate (SMP-BRTIME). Divide by 16 **/
	private double dBRTime;							

	/** The Background Write Time Rate (SMP-BWTIME). Divide by 16 **/
	private double dBWTime;							
	
	
	/** Serialization version of this class. */
	static final long serialVersionUID = 7653731898925448324L;
	
	
	/**
	 * Construct an empty instance with all array values set to zero and the
	 * DISK-UTIL value marked as missing (-1).
	 */
	public PdSumArrayStats()
	{
		super();
		
		// Initialize the other fields
		this.iVol = 0;
		this.dBWTime = this.dBRTime = 0;
		this.dBWKb = this.dBRKb = 0;
		this.dBWIos = this.dBRIos = 0;
		// -1 marks DISK-UTIL as missing, while all other array values start at zero.
		this.sMUPerc = (short)-1;
	}

	/**
	 * The minimum constructor for this class, which contains all the basic data required 
	 * for any instance.
	 * 
	 * @param ptsTime The timestamp (with millisecond resolution) for the data
	 * @param iIntervalLen The interval length (in seconds) for which this measurement represents
	 * 		sampling
	 * @param cidComp The instance's major ComponentId, which identifies the target of the
	 * 		performance data
	 */
	public PdSumArrayStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp) {
		super(ptsTime, iIntervalLen, cidComp);
		
		// Initialize the other fields
		this.iVol = 0;
		this.dBWTime = this.dBRTime = 0;
		this.dBWKb = this.dBRKb = 0;
		this.dBWIos = this.dBRIos = 0;
		this.sMUPerc = (short)-1;
	}
	
	/**
	 * The full constructor for this class, which passes the sum data to the parent class
	 * and sets the array specific values.
	 * 
	 * @param ptsTime The timestamp (with millisecond resolution) for the data
	 * @param iIntervalLen The interval length (in seconds) for which this measurement represents
	 * 		sampling
	 * @param cidComp The instance's only ComponentId, which identifies the Array that this 
	 * 		data applies to
	 */
    public PdSumArrayStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, short sZONE,
		   short sSMPTIME, short sSMPNUM,
		   double dFRNIO, double dFWNIO, double dFRSIO, double dFWSIO, 
		   double dFRNHIT, double dFWNHIT, double dFRSHIT, double dFWSHIT, 
		   double dFRKB, double dFWKB, double dFRTIME, double dFWTIME,
		   double dFD2CN, double dFD2CS, double dFC2D,
		   double dFDNIO, double dFDSIO, double dFDIO,
		   double dFRMR, double dFRMRHIT, double dFQWP,
		   int iVOL, short sMUPERC,
		   double dBRIO, double dBWIO, double dBRKB, double dBWKB, 
		   double dBRTIME, double dBWTIME, 
		   boolean bFRKB, boolean bFWKB, boolean bFRTIME, boolean bFWTIME, 
		   double dPPRCIO, double dHpfRIO, double dHpfWIO) {
    	super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM,
                  dFRNIO, dFWNIO, dFRSIO, dFWSIO, dFRNHIT, dFWNHIT, dFRSHIT, dFWSHIT,
                  dFRKB, dFWKB, dFRTIME, dFWTIME,
                  dFD2CN, dFD2CS, dFC2D, dFDNIO, dFDSIO, dFDIO,
                  dFRMR, dFRMRHIT, dFQWP, 
                  bFRKB, bFWKB, bFRTIME, bFWTIME, dPPRCIO, dHpfRIO, dHpfWIO);
        
		// Copy in the other fields
		this.iVol = iVOL;
		// sMUPERC is stored as given, unlike setMUPerc(double), which scales a fraction by 100.
		// Callers must pass the already-scaled whole percentage here.
		this.sMUPerc = sMUPERC;
		this.dBRIos = dBRIO;
		this.dBWIos = dBWIO;
		// The kilobyte and time values go through the setters, so they are stored scaled down:
		// 1280 KB is stored as 10, and a time of 32 is stored as 2.
		setBReadKb(dBRKB);
		setBWriteKb(dBWKB);
		setBReadTime(dBRTIME);
		setBWriteTime(dBWTIME);

    }
	
    /**
     * A very basic copy constructor.
     * 
     * @param pd The PdSumArrayStats instance to be copied.
     */ 
	public PdSumArrayStats(PdSumArrayStats pd)
	{
        super(pd);
        
		// Copy the fields of this class
        this.iVol = pd.iVol;
        this.sMUPerc = pd.sMUPerc;
        this.dBRIos = pd.dBRIos;
        this.dBWIos = pd.dBWIos;
        this.dBRKb = pd.dBRKb;
        this.dBWKb = pd.dBWKb;
        this.dBRTime = pd.dBRTime;
        this.dBWTime = pd.dBWTime;
	}
	
	/**
	 * Get the Array Volumes data value.
	 * 
	 * @return The 'Vols' value for the array.
	 */
	public final int getVols() { return iVol; }

	/**
	 * Get the Background Read Ios data value.
	 * 
	 * @return The 'BRIOs' value for the array.
	 */
	public final double getBReadIos() { return dBRIos; }

	/**
	 * Get the Background Write Ios data value.
	 * 
	 * @return The 'BWIos' value for the array.
	 */
	public final double getBWriteIos() { return dBWIos; }

	/**
	 * Get the Background Read Kilobytes (unadjusted) data value. Note that this value is adjusted 
	 * to catch up with the internal version by multiplying by 128 (K).
	 * 
	 * @return The 'BRKB' value for the array.
	 */
	public final double getBReadKb() { return 128*dBRKb; }

	/**
	 * Get the Background Write Kilobytes (unadjusted) data value. Note that this value is adjusted 
	 * to catch up with the internal version by multiplying by 128 (K).
	 * 
	 * @return The 'BWKB' value for the array.
	 */
	public final double getBWriteKb() { return 128*dBWKb; }

	/**
	 * Get the Background Read Time (unadjusted) data value. Note that this value is adjusted 
	 * to catch up with the internal version by multiplying by 16.
	 * 
	 * @return The 'BRTIME' value for the array.
	 */
	public final double getBReadTime() { return 16*dBRTime; }

	/**
	 * Get the Background Write Time (unadjusted) data value. Note that this value is adjusted 
	 * to catch up with the internal version by multiplying by 16.
	 * 
	 * @return The 'BWTIME' value for the array.
	 */
	public final double getBWriteTime() { return 16*dBWTime; }

	/**
	 * Get the Array DISK-UTIL value for the performance data. Note that
	 * a -1 value indicates missing data.
	 * 
	 * @return The normalized 'MUPERC' value or a -1 value if the data is missing.
	 */
	public final double getMUPerc() { 
		// The stored whole percentage comes back as a fraction, so 45 gives 0.45. A negative value
		// means missing data.
		if (sMUPerc < 0) return -1;
		return sMUPerc / 100.0; 
	}
	
	/**
	 * Set the Array Volumes data value.
	 * 
	 * @param iVOL The 'VOL' value for the array.
	 */
	public synchronized void setVols(int iVOL) { this.iVol = iVOL; }

	/**
	 * Set the Background Read Ios data value.
	 * 
	 * @param dBRIO The 'BRIO' value for the array.
	 */
	public synchronized void setBReadIos(double dBRIO) { this.dBRIos = dBRIO; }
	/**
	 * Set the Background Write Ios data value.
	 * 
	 * @param dBWIO The 'BWIO' value for the array.
	 */
	public synchronized void setBWriteIos(double dBWIO) { this.dBWIos = dBWIO; }
	/**
	 * Set the Background Read Kilobytes (adjusted) data value.
	 * 
	 * @param dBRKB The 'BRKB' value for the array, stored divided by 128.
	 */
	public synchronized void setBReadKb(double dBRKB) { this.dBRKb = dBRKB/128; }
	/**
	 * Set the Background Write Kilobytes (adjusted) data value.
	 * 
	 * @param dBWKB The 'BWKB' value for the array, stored divided by 128.
	 */
	public synchronized void setBWriteKb(double dBWKB) { this.dBWKb = dBWKB/128; }
	/**
	 * Set the Background Read Time (adjusted) data value.
	 * 
	 * @param dBRTIME The 'BRTIME' value for the array, stored divided by 16.
	 */
	public synchronized void setBReadTime(double dBRTIME) { this.dBRTime = dBRTIME/16; }
	/**
	 * Set the Background Write Time (adjusted) data value.
	 * 
	 * @param dBWTIME The 'BWTIME' value for the array, stored divided by 16.
	 */
	public synchronized void setBWriteTime(double dBWTIME) { this.dBWTime = dBWTIME/16; }

	/**
	 * Set the Array DISK-UTIL value for the performance data. Note that
	 * a -1 value indicates missing data.
	 * 
	 * @param dMUPERC The un-normalized percentage value.
	 */
	public synchronized void setMUPerc(double dMUPERC) { 
		// A fraction is truncated to a whole percentage, so 0.456 is stored as 45. Any negative
		// input records missing data.
		if (dMUPERC < 0) this.sMUPerc = -1;
		else this.sMUPerc = (short)(dMUPERC * 100); 
	}
	
	/**
	 * Set the Array DISK-UTIL value for the performance data.
	 * This value is computed using the passed 3 arguments and the sample data.
	 * @param sRaidLevel the RAID level of this array
	 * @param sArrayWidth width of this array
	 * @param sStripeWidth the stripe width of this array
	 */
	public synchronized void setMUPerc(short sRaidLevel, short sArrayWidth, short sStripeWidth) {
		// getSmpTime is multiplied by 60 before it is passed on, and the background write I/O and
		// times are passed in their full, unscaled form from the getters.
		double dPerc = PdAggArrayStats.computeDiskUtilPerc(sRaidLevel, sArrayWidth, sStripeWidth, getSmpTime()*60,getFC2D(), getBWriteIos(), getBReadTime(), getBWriteTime());
		setMUPerc(dPerc);
	}

	/**
     * Check whether this PdSumArrayStats instance contains no sample data.
     * 
     * @return true if this object contains no data or false if it does.
     * 
     * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isEmpty()
     */
	public boolean isEmpty() {
		// sMUPerc may be 0 or -1 (missing) here, so a new instance with missing utilization
		// counts as empty when everything else is zero.
		return iVol == 0 && dBRIos == 0 && dBWIos == 0 && dBRKb == 0 && dBWKb == 0 && dBRTime == 0 && dBWTime == 0 && sMUPerc <= 0 && super.isEmpty();
	}
	
    /**
     * Summarize the values of <em>pdInput</em>, which must be a PdAggArrayStats instance,
     * into this object.
     * 
     * @param pdInput The PdPerfStatsData to be summarized
     * 
     * @return Return true if the <em>pdInput</em> object contains non-zero data, false otherwise
     */
	public synchronized boolean summarizeStats(PdPerfStatsData pdInput) {
    	// First get the parent class values
       	if (pdInput instanceof PdAggArrayStats) {
        	super.summarizeStats(pdInput);
        }

        // Then summarize the array specific values
        return pdInput instanceof PdAggArrayStats && summarizeArraySum((PdAggArrayStats)pdInput);
    }
    
    /**
     * Add the array specific values of <em>pecs</em> to this object.
     * 
	 * @param pecs The array statistics to be summarized
	 * @return true if <em>pecs</em> contains non-empty data, false otherwise
	 */
	private synchronized boolean summarizeArraySum(PdAggArrayStats pecs) {
		// The volume count is replaced, not added, so it ends up holding the last input's count.
		this.iVol = pecs.getVols();
		this.dBRIos = sumField(this.dBRIos, pecs.getBReadIos());
		this.dBWIos = sumField(this.dBWIos, pecs.getBWriteIos());
		// Adding half the divisor rounds to the nearest stored unit: 192 KB gives (192+64)/128 =
		// 2. Because doubles are used, the result is fractional and not truncated.
		this.dBRKb = sumField(this.dBRKb, (pecs.getBReadKb()+64)/128);
		this.dBWKb = sumField(this.dBWKb, (pecs.getBWriteKb()+64)/128);
		// The same half-unit offset applies to times: 24 gives (24+8)/16 = 2.
		this.dBRTime = sumField(this.dBRTime, (pecs.getBReadTime()+8)/16);
		this.dBWTime = sumField(this.dBWTime, (pecs.getBWriteTime()+8)/16);

		// The result tells whether the input carried data, not whether this object changed.
		return !pecs.isEmpty();
	}
	
	/**
	 * Check whether this PdSumArrayStats instance is 'identical' to the passed object 
	 * instance, which means that all the internal values match each other exactly, down to
	 * the millisecond for all timestamps.
	 * 
	 * @param pdObj The other object instance to check equality with
	 * @return True if the two objects have 'identical' contents or false otherwise.
	 * 
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isIdentical(java.lang.Object)
	 */
	public boolean isIdentical(Object pdObj) {
		return (pdObj instanceof PdSumArrayStats) &&
				super.isIdentical(pdObj) &&
				this.iVol == ((PdSumArrayStats)pdObj).iVol &&
				this.dBRIos == ((PdSumArrayStats)pdObj).dBRIos &&
				this.dBWIos == ((PdSumArrayStats)pdObj).dBWIos &&				
				this.dBRKb == ((PdSumArrayStats)pdObj).dBRKb &&
				this.dBWKb == ((PdSumArrayStats)pdObj).dBWKb &&
				this.dBRTime == ((PdSumArrayStats)pdObj).dBRTime &&
				this.dBWTime == ((PdSumArrayStats)pdObj).dBWTime &&
				this.sMUPerc == ((PdSumArrayStats)pdObj).sMUPerc;
	}

	/**
     * Return a human-readable String representation of the data, sufficient
     * for debugging, dump, logging, or print purposes.
     * 
     * @return A string containing the object data and type
     */
    public String toString() {
        return super.toString() + " " + 
        			"(VOL=" + iVol + 
        			", BRIO=" + dBRIos + 
        			", BWIO=" + dBWIos + 
        			", BRKB=" + dBRKb + 
        			", BWKB=" + dBWKb + 
        			", BRTime=" + dBRTime + 
        			", BWTime=" + dBWTime + 
        			", MUPERC=" + sMUPerc +
        		")";
    }
}
