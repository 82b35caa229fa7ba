package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 *  This is the representation of a VDisk from the aggregated SVC log file.
 *  
 *  This class delegates the time and interval handling to the super-classes
 *  and only handles the fields added at this level (node count, non preferred
 *  node I/O and KB, and volume utilization).
 * 
 */
public class PdAggVdiskStats extends PdSvcCoreVdiskStats
{
    /** number of cluster nodes (perf sides) we've summarized up so far */
    private short sNumNodes;

    /** non prefered node io */
    private long lNprfNodeIo;
    /** non prefered node kb */
    private long lNprfNodeKb;

    /** volume utilization */
    private short sVolUtil;
    
	static final long serialVersionUID = 5344227610314864680L;

	/**
	 * Default, no args constructor ... the ULTIMATE factory for the
	 * PdAggVdiskStats Class. All other constructors are more expensive
	 * because they require a bunch of synchronization code be executed.
	 */
    public PdAggVdiskStats()
    {
    	// let the super class initialize
    	
    	lNprfNodeKb = -1L;
    	lNprfNodeIo = -1L;
    	sVolUtil = -1;
    	// Every field at this level starts at -1 so that an instance is marked as having no data
    	// until values are set.
    	sNumNodes = -1;
    }
    
    /**
     * Constructor for all of the values that we know about the
     * performance data.
     * 
     * @param ptsTime - time that this data has taken over from 
     * 				the previous
     * @param iIntervalLen - the length of this sample's interval
     * @param cidComp - component ID for this PD instance.
     * @param sNodeCnt - the number of nodes summarized into this cluster sample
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
     * @param sUTIL - volume utilization % (0-100)
     */
    public PdAggVdiskStats (PerfTimestamp ptsTime,
    						int iIntervalLen,
			ComponentId cidComp, short sNodeCnt,
		    long lRIO, long lWIO, long lRKB, long lWKB,
		    long lRTM, long lWTM, int iRPEAK, int iWPEAK, long lGMIO,
		    long lGMOLAP, long lGMTM, long lRSZ, long lWSZ, long lRTRK,
		    long lWTRK, long lFAST, long lTHRU, long lFLSH, long lOFLW,
		    long lPRESTG, long lDESTG, 
		    long lRHIT, long lPHIT, long lWHIT, long lHTIME,
		    long lNPRFIO, long lNPRFKB, short sUTIL)
    {
    	
		super(ptsTime, iIntervalLen, cidComp, lRIO, lWIO, lRKB, lWKB, lRTM,
				lWTM, iRPEAK, iWPEAK, lGMIO, lGMOLAP, lGMTM, lRSZ, lWSZ, lRTRK,
				lWTRK, lFAST, lTHRU, lFLSH, lOFLW, lPRESTG, lDESTG, lRHIT,
				lPHIT, lWHIT, lHTIME);
		
		// Node count and non-preferred counters are set through the synchronized setters, while
		// volume utilization is stored directly in hundredths.
		setNodes(sNodeCnt);
        setNonPrefNodeIo(lNPRFIO);
        setNonPrefNodeKb(lNPRFKB);
        sVolUtil = sUTIL;
    }

    /**
     * Constructor used for cloning this perf data instance
     */
    public PdAggVdiskStats (PdAggVdiskStats pd)
    {
    	// The parent copies the shared vdisk statistics; only the four fields of this level are
    	// copied here.
    	super(pd);

    	sNumNodes = pd.sNumNodes;
    	lNprfNodeIo = pd.lNprfNodeIo;
        lNprfNodeKb = pd.lNprfNodeKb;
        sVolUtil = pd.sVolUtil;
    }

    /**
     * @return number of cluster nodes
     */
    public final short getNodes()
    {
    	return(sNumNodes);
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
     * @return sVolUtil
     */
    public final double getVolUtil()
    {
    	// A negative stored value means no data; otherwise hundredths are returned as a fraction,
    	// e.g. 42 becomes 0.42.
    	if ( sVolUtil < 0)
    	{
    		return -1;
    	}
    	return (sVolUtil / 100.0);
    }

    public synchronized void setNodes(short sNewNodes)
    {
    	sNumNodes = sNewNodes;
    }

    public synchronized void setNonPrefNodeIo(long lNewCount)
    {

    	lNprfNodeIo = lNewCount;
    }

    public synchronized void setNonPrefNodeKb(long lNewCount)
    {

    	lNprfNodeKb = lNewCount;
    }

    public synchronized void setVolUtil(double dNewUtil)
    {
    	if (dNewUtil < 0)
    	{
    		sVolUtil = -1;
    	}
    	else
    	{
    		// Unlike the switch setters, this truncates without rounding, e.g. 0.429 becomes 42.
    		sVolUtil = (short)(dNewUtil * 100);
    	}
    }
    
	public synchronized boolean summarizeStats(PdPerfStatsData pd)
	{
		// Do different methods for the different types of Entity
		// we can be summarizing with.
		boolean bRetVal;
		if(pd instanceof PdSmpVdiskStats)
		{
			// A sample instance carries one node per sample; after merging, this instance counts
			// as a single summarized sample.
			bRetVal = super.summarizeStats(pd);
			// Add the sampled nodes to the node count ...
			sNumNodes = sumField(sNumNodes, (short)pd.getNumOfSamples());
			// The sample count is reset to 1 after summing, so the node tally, not the sample
			// count, records how many nodes were merged.
			setNumOfSamples(1);
		}
		else if(pd instanceof PdAggVdiskStats)
		{
	        // INTRA NODE - this code is set Svc specific.  If
	        //  cluster summarization is required into cluster level fields this
	        //  code needs to know (sample vs interval) and look at the samples 
	        //  count field to determine if fields should be added or maxed
			sNumNodes = (short) Math.max( sNumNodes,((PdAggVdiskStats)pd).getNodes());
			// Aggregated vdisks over the same nodes keep the larger node count instead of the sum,
			// to avoid counting nodes twice.
			bRetVal = super.summarizeStats((PdAggVdiskStats)pd);
		}
		else
		{
			// Any other type is cast to PdAggVdiskStats; a type outside this hierarchy throws
			// ClassCastException.
			sNumNodes = sumField(sNumNodes, ((PdAggVdiskStats)pd).getNodes());
			bRetVal = super.summarizeStats((PdAggVdiskStats)pd);
		}
		return bRetVal;
	}
	    
    /**
     * The Compute deltas function allows Performance Data instance to compute
     * and set their own deltaValue out of the raw data that are stored at the 
     * fields. 
     * 
     * This method is public because there may be times when a
     * summarizers wants to differ the time of delta calculation and
     * summation.
     */
    public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwap)
    {
    	// Down version of this instance calls into super version of
    	//  this intance, etc
    	if (pdRaw instanceof PdAggVdiskStats)
    	{
        	// The generic deltas are computed only for aggregated vdisks, but the cast below runs
        	// for every input, so other types throw there.
        	super.computeDelta(pdRaw, bSwap);
    	}

    	// Cluster/SVC Specific Deltas go here
    	computeSvcVDiskDelta((PdAggVdiskStats) pdRaw, bSwap);
    }

    /**
     * Node count is not a counter, so its delta is the larger of the two values, not a difference.
     */
    private synchronized void computeSvcVDiskDelta(PdAggVdiskStats pams, boolean bSwap)
    {
    	// The node count is the larger of the two
        short sNODES = (short) Math.max(pams.sNumNodes, sNumNodes);

        // See if we swap the deltas or keep 'this' for the deltas
    	if ( bSwap )
    	{
    		// Remove the current delta and transfer to the previous
    		sNumNodes = pams.sNumNodes;
    		// Set the calculated delta
	        pams.sNumNodes = sNODES;
    	}
    	else
    	{
    		// set the delta in this class
	        this.sNumNodes = sNODES;
    	}
    }

    /**
	 * Determines if this PerfData Service Svc Vdisk Stats instance is 
	 * identical to the <code>pdObj</code> parameter. This means that all the 
	 * values for this data type's fields are identical between instances.
     */
    public boolean isIdentical(Object pdObj)
    {
    	// The type check comes first so that the casts below never throw for a different type.
    	return	pdObj instanceof PdAggVdiskStats &&
				super.isIdentical(pdObj) &&
				sNumNodes == ((PdAggVdiskStats)pdObj).sNumNodes &&
				lNprfNodeIo == ((PdAggVdiskStats)pdObj).lNprfNodeIo &&
				lNprfNodeKb == ((PdAggVdiskStats)pdObj).lNprfNodeKb &&
				sVolUtil == ((PdAggVdiskStats)pdObj).sVolUtil;
    }
    
	// --- Information Methods ----------------------
	public String toString()
	{
		return super.toString() +
			" NODES=" + sNumNodes +
			" NPRFIO=" + lNprfNodeIo +
			" NPRFKB=" + lNprfNodeKb +
			" VOLUTIL=" + sVolUtil + " " ;
	}

}
