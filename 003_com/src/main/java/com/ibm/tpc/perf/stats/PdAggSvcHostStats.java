package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 *  This is the representation of a Host from the aggregated SVC log file.
 *  
 *  This class delegates the time and interval handling to the super-classes
 *  and only handles the perfDev fields added at the host level (the number of
 *  vdisks and the non preferred node I/O and KB counts).
 * 
 */
public class PdAggSvcHostStats extends PdSvcCoreVdiskStats
{
    /** number of vdisks (perf sides) we've summarized up so far */
    private short sNumVdisks;

    /** non prefered node io */
    private long lNprfNodeIo;
    /** non prefered node kb */
    private long lNprfNodeKb;

	static final long serialVersionUID = -2224548252102225496L;

	/**
	 * Default, no args constructor ... the ULTIMATE factory for the
	 * PdAggSvcHostStats Class. All other constructors are more expensive
	 * because they require a bunch of synchronization code be executed.
	 */
    public PdAggSvcHostStats()
    {
    	// let the parent class initialize
    	
        sNumVdisks = 0;
        // The I/O and KB counters start at -1 while the vdisk count starts at 0, so a fresh host
        // with no data is still treated as empty by isEmpty().
        lNprfNodeIo = -1;
        lNprfNodeKb = -1;
    }
    
    /**
     * Constructor for all of the values that we know about the
     * performance data.
     * 
     * @param ptsTime - time that this data has taken over from 
     * 				the previous
     * @param iIntervalLen - the length of this sample's interval
     * @param cidComp - component ID for this PD instance.
     * @param sVdisks - the number of vdisks summarized into this host (cache)
     * @param lRIO - Read I/Os
     * @param lWIO - Write I/Os
     * @param lRKB - Read KBs
     * @param lWKB - Write KBs
     * @param lRTM - Read Time (ms)
     * @param lWTM - Write Time (ms)
     * @param iRPEAK - Read Peak
     * @param iWPEAK - Write Peak
     * @param lGMIO
     * @param lGMOLAP
     * @param lGMTM
     * @param lRSZ - Read Size
     * @param lWSZ - Write Size
     * @param lRTRK - Read Tracks
     * @param lWTRK - Write Tracks
     * @param lFAST - fast
     * @param lTHRU - through
     * @param lFLSH - flush
     * @param lOFLW - Overflow Writes
     * @param lPRESTG - pre-stage -- aka reads from Disk
     * @param lDESTG - destage -- aka writes to disk
     * @param lRHIT - Read Hits
     * @param lPHIT
     * @param lWHIT - Write Hits
     * @param lHTIME - hit time
     * @param lNPRFIO - non preferred node i/os
     * @param lNPRFKB - non preferred node kb
     */
    public PdAggSvcHostStats (PerfTimestamp ptsTime,
    		int iIntervalLen,
			ComponentId cidComp, short sVdisks,
		      long lRIO, long lWIO, long lRKB, long lWKB,
		      long lRTM, long lWTM, int iRPEAK, int iWPEAK, long lGMIO,
		      long lGMOLAP, long lGMTM, long lRSZ, long lWSZ, long lRTRK,
		      long lWTRK, long lFAST, long lTHRU, long lFLSH, long lOFLW,
		      long lPRESTG, long lDESTG, 
		      long lRHIT, long lPHIT, long lWHIT, long lHTIME,
		      long lNPRFIO, long lNPRFKB)
    {
		// The super constructor must run first; only the three host-level fields are set here, two
		// of them through the synchronized setters.
		super(ptsTime, iIntervalLen, cidComp, 
				lRIO, lWIO, lRKB, lWKB, lRTM, lWTM, iRPEAK, iWPEAK, lGMIO,
				lGMOLAP, lGMTM, lRSZ, lWSZ, lRTRK, lWTRK, lFAST, lTHRU, lFLSH,
				lOFLW, lPRESTG, lDESTG, lRHIT, lPHIT, lWHIT, lHTIME);
		
        sNumVdisks = sVdisks;
        setNonPrefNodeIo(lNPRFIO);
        setNonPrefNodeKb(lNPRFKB);
    }

    /**
     * Constructor used for cloning this perf data instance
     */
    public PdAggSvcHostStats (PdAggSvcHostStats pd)
    {
    	// The parent copies the shared vdisk statistics; this constructor copies only the
    	// host-level fields added by this class.
    	super(pd);

        sNumVdisks = pd.sNumVdisks;
        lNprfNodeIo = pd.lNprfNodeIo;
        lNprfNodeKb = pd.lNprfNodeKb;
    }

    /**
     * @return number of vdisks
     */
    public final short getVDisks()
    {
    	return(sNumVdisks);
    }

    /**
     * @return lNprfNodeIo
     */
    public final long getNonPrefNodeIo()
    {
    	return(lNprfNodeIo);
    }

    /**
     * @return lNprfNodeKb
     */
    public final long getNonPrefNodeKb()
    {
    	return(lNprfNodeKb);
    }

    /**
     * Setters are synchronized so they cannot interleave with summarizeStats on the same instance;
     * the getters are not synchronized.
     */
    public synchronized void setVDisks(short sVDISK)
    {
    	sNumVdisks = sVDISK;
    }
    
    public synchronized void setNonPrefNodeIo(long lNewCount)
    {

    	lNprfNodeIo = lNewCount;
    }

    public synchronized void setNonPrefNodeKb(long lNewCount)
    {

    	lNprfNodeKb = lNewCount;
    }
    
	/**
	 * Returns true if this Performance Data instance has no data to report (zero
     * values for the fields that apply to this instance). The reasoning behind
     * this is that if we have no I/O and no time and no samples then we can
     * safely say that this Performance Data instance contains no data. 
	 */
    public boolean isEmpty()
    {
		// In this implementation since all the fields use the same algorithm
		//  to determine if the data is good or not we just need to wait for
		//  one to indicate that there is data
		return (lNprfNodeIo <= 0 &&
				lNprfNodeKb <= 0 &&
				super.isEmpty());
    }
    
	/**
	 * Adds the values an integer fields from the parameter to the fields of 
	 * this Performance Data instance. If statistics are summarized then both
	 * this Performance Data instance and the parameter will be properly
	 * synchronized so thread safe.
	 * 
	 * Returns true if the incoming Performance Data instance contains valid 
	 * values/is not empty.
	 * 
	 * @param pd the PerfStatsData instance to summarize into this instance
	 */
	public synchronized boolean summarizeStats(PdPerfStatsData pd)
	{
		// Check to see what type of instance we're summarizing with.
		if(pd instanceof PdAggSvcHostStats)
		{
			// Host data was already summarized from vdisks, so the host-specific merge also calls
			// the parent summarization itself.
			return summarizeAggHost((PdAggSvcHostStats)pd);
		}
		else
		{
			// Any argument that is not a host is cast to PdAggVdiskStats, so a different stats
			// type fails here with ClassCastException.
			super.summarizeStats((PdAggVdiskStats)pd);
			return summarizeAggHost((PdAggVdiskStats)pd);
		}
	}
	
	private synchronized boolean summarizeAggHost( PdAggVdiskStats pavs)
	{
		// Each vdisk sample adds its sample count to the vdisk tally; for example two vdisks with
		// one sample each raise it by 2.
		sNumVdisks += pavs.getNumOfSamples();
        lNprfNodeIo = sumField(lNprfNodeIo, pavs.getNonPrefNodeIo());
        lNprfNodeKb = sumField(lNprfNodeKb, pavs.getNonPrefNodeKb());

		// The return value reports whether the incoming instance had data, not whether anything in
		// this instance changed.
		return !pavs.isEmpty();
	}

	private synchronized boolean summarizeAggHost( PdAggSvcHostStats pavs)
	{
		super.summarizeStats(pavs);
        // Hosts being merged already count the same vdisks, so the larger tally is kept instead of
        // the sum, e.g. max(5, 7) gives 7 rather than 12.
        sNumVdisks = (short) Math.max(sNumVdisks, pavs.getVDisks());
        lNprfNodeIo = sumField(lNprfNodeIo, pavs.getNonPrefNodeIo());
        lNprfNodeKb = sumField(lNprfNodeKb, pavs.getNonPrefNodeKb());

		return !pavs.isEmpty();
	}

    /**
	 * Determines if this PerfData Agg Svc Host Stats instance is 
	 * identical to the <code>pdObj</code> parameter. This means that all the 
	 * values for this data type's fields are identical between instances.
     */
    public boolean isIdentical(Object pdObj)
    {
    	// The type check comes first so that the casts below never throw for a different type.
    	return	pdObj instanceof PdAggSvcHostStats &&
				super.isIdentical(pdObj) &&
				sNumVdisks == ((PdAggSvcHostStats)pdObj).sNumVdisks &&
				lNprfNodeIo == ((PdAggSvcHostStats)pdObj).lNprfNodeIo &&
				lNprfNodeKb == ((PdAggSvcHostStats)pdObj).lNprfNodeKb;
    }

	// --- Information Methods ----------------------
	public String toString()
	{
		// The string ends with a trailing space, so a subclass can append to it directly.
		return super.toString() +
		", VDSKS=" + sNumVdisks +
		", NPRFIO=" + lNprfNodeIo +
		", NPRFKB=" + lNprfNodeKb + " " ;
	}

}
