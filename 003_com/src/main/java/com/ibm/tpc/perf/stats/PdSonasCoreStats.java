package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * The abstract PdSonasCoreStats class extends the core functional PdPerfStatsData class 
 * with the total bytes read and written.
 * 
 * @see PdPerfStatsData
 */
public abstract class PdSonasCoreStats extends PdPerfStatsData {
	
	/** The total number of bytes read during this period of time. **/
	private long lTotalBytesRead=0L;

    /** The total number of bytes written during this period of time. **/
	private long lTotalBytesWritten=0L;

    /** Serialization version of this class. */
    private static final long serialVersionUID = 8996396451858614756L;

    /**
     * Construct an empty instance with summarization level 1 and both byte totals 
     * marked as undefined (-1).
     */
	public PdSonasCoreStats() { 
    	super();
    	// Every instance starts at summarization level 1, and both constructors set it.
    	this.setSummLevel((short) 1);
    	
    	// mark both values as undefined
    	lTotalBytesWritten=-1;
    	// -1 marks a total as undefined; isValid skips undefined values when it compares.
    	lTotalBytesRead=-1;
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
     * @param lTotalBytesRead The total number of bytes read
     * @param lTotalBytesWritten The total number of bytes written
     */
	public PdSonasCoreStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, 
								long lTotalBytesRead, long lTotalBytesWritten) { 
		super(ptsTime, iIntervalLen, cidComp);
		
		this.setSummLevel((short) 1);
		setlTotalBytesRead(lTotalBytesRead);
		setlTotalBytesWritten(lTotalBytesWritten);
    }

    public long getlTotalBytesRead() {
		return lTotalBytesRead;
	}

	public void setlTotalBytesRead(long lTotalBytesRead) {
		this.lTotalBytesRead = lTotalBytesRead;
	}

	public long getlTotalBytesWritten() {
		return lTotalBytesWritten;
	}

	public void setlTotalBytesWritten(long lTotalBytesWritten) {
		this.lTotalBytesWritten = lTotalBytesWritten;
	}

    /* 
	 * A very basic copy constructor.
	 * 
	 * @param pd The PdSonasCoreStats to be copied.
	 */ 
    public PdSonasCoreStats(PdSonasCoreStats pd) { 
		super(pd);
	    // The summarization level is copied explicitly, so a copied summarized object keeps the
	    // source's level and not the default 1.
	    setSummLevel(pd.getSummLevel());
	    lTotalBytesRead=pd.lTotalBytesRead;
	    lTotalBytesWritten=pd.lTotalBytesWritten;
    }

    /**
     * Check whether this PdSonasCoreStats instance contains no sample data.
     * 
     * @return true if this object contains no data or false if it does.
     * 
     * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isEmpty()
     */
	public boolean isEmpty()
    {
        // Undefined (-1) and zero totals both count as empty.
        return lTotalBytesRead <= 0 && lTotalBytesWritten <= 0 && super.isEmpty();
    }
	
	/**
	 * Validate the values in <em>pdRef</em> against the values in this object.
	 * 
	 * @param pdRef The PdPerfStatsData object containing values to validate.
	 * @return True if the values in <em>pdRef</em> are logically valid or false otherwise.
	 * 
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isValid(com.ibm.tpc.perf.stats.PdPerfStatsData)
	 */
	public boolean isValid(PdPerfStatsData pdRef)
	{
		// The cast throws ClassCastException unless pdRef is a PdSonasCoreStats.
		PdSonasCoreStats pscs = (PdSonasCoreStats) pdRef;
		
		// Start with the super method, which validates the common performance data
		boolean bRet = super.isValid(pscs) &&
		// Add validation for the data specific to this class
					   // A value marked as undefined (-1) is not compared
					   (pscs.lTotalBytesRead == -1 || pscs.lTotalBytesRead > lTotalBytesRead) &&
					   (pscs.lTotalBytesWritten == -1 || pscs.lTotalBytesWritten > lTotalBytesWritten);

		// Each defined reference total must be strictly greater than this object's total, so
		// totals that did not change make the reference invalid.
		return bRet;
	}
	
	/**
	 * Add the byte totals to the base class string representation.
	 * 
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#toString()
	 */
	public String toString()
	{
		return super.toString() +
				" (TotalBytesRead=" + lTotalBytesRead + 
				", TotalBytesWritten=" + lTotalBytesWritten + 
				")";
	}
}
