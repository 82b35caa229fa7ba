package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 *  This is the representation of a Switch from aggregated perf data.
 *  
 *  This class adds the bandwidth and link quality percentages to the
 *  FibreChannel fields handled by the super class.
 * 
 */
public class PdAggSwitchStats extends PdFcCoreStats
{
    /** Sending Bandwidth, from 0.00 (0%) to 1.00 (100%) */
    private short sSendBndwPerc;
    /** Receiving Bandwidth, from 0.00 (0%) to 1.00 (100%)*/
    private short sRecvBndwPerc;
    /** link quality, from 0.00 (bad) to 1.00 (good) */
    private short sLinkQualityPerc;
    
	static final long serialVersionUID = 4327618248835389257L;

	/**
	 * Default, no args constructor... no synchronization code gets executed
	 */
    public PdAggSwitchStats()
    {
        // The super class defaults are used as they are; the three percentage fields keep the Java
        // default of 0, not -1.
        super();
    }

    /**
     * Constructor for an instance with no data: all counters and
     * percentages are set to -1.
     */
    public PdAggSwitchStats(PerfTimestamp ptsTime, int iIntervalLen,
			ComponentId cidComp)
    {
		// Passing -1 for every counter marks the whole instance as having no data, which keeps
		// isEmpty() true until real values arrive.
		super(ptsTime, iIntervalLen, cidComp,
				-1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L,
				-1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L,
				-1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L,
				-1L, -1L, -1L, -1L, -1L, -1L, -1L);

		sLinkQualityPerc = -1;
		sRecvBndwPerc    = -1;
		sSendBndwPerc    = -1;
    }
    
    public PdAggSwitchStats(PerfTimestamp ptsTime, int iIntervalLen,
			ComponentId cidComp, 
		      long lSKB, long lRKB,
		      long lSPKT, long lRPKT, long lPTRATE, long lPRRATE, long llCNT,
		      long lNCNT, long lEFRM, long lDFRM, long lLFAIL, long lLSCNT,
		      long lLSIGCNT, long lCERR, long lPSPECNT, long lITWORD,
		      long lFTSHORT, long lFTLONG, long lAERR, long lBCNPRVD,
		      long lBCNRCVD, long lDERR, 
		      long lEDERR, long lLRPRVD, long lLRRCVD,
		      long lCFDD, long lIO, long lFBSYFRM, long lPBSYFRM,
		      long lFRJTFRM, long lPRJTFRM,
		      long lBBCZ, long lC3STOs, long lC3RTOs,
		      long lRDYPRI, long lFLAPS, long lBEOFCRC,
		      short sLKQuality, short sSBNDW, short sRBNDW)
    {
		super(ptsTime, iIntervalLen, cidComp, lSKB, lRKB, lSPKT, lRPKT,
				lPTRATE, lPRRATE, llCNT, lNCNT, lEFRM, lDFRM, lLFAIL, lLSCNT,
				lLSIGCNT, lCERR, lPSPECNT, lITWORD, lFTSHORT, lFTLONG, lAERR,
				lBCNPRVD, lBCNRCVD, lDERR, lEDERR, lLRPRVD, lLRRCVD, lCFDD,
				lIO, lFBSYFRM, lPBSYFRM, lFRJTFRM, lPRJTFRM, lBBCZ, lC3STOs,
				lC3RTOs, lRDYPRI, lFLAPS, lBEOFCRC);

		// The short arguments are stored as given, already in hundredths; the setters expect a
		// fraction instead, e.g. 0.5 for 50.
		sSendBndwPerc    = sSBNDW;
		sRecvBndwPerc    = sRBNDW;
		sLinkQualityPerc = sLKQuality;
    }

    /**
     * Constructor used for cloning this perf data instance
     */
    public PdAggSwitchStats (PdAggSwitchStats pd)
    {
	
    	super(pd);

    	sSendBndwPerc = pd.sSendBndwPerc;
    	sRecvBndwPerc = pd.sRecvBndwPerc;
    	sLinkQualityPerc = pd.sLinkQualityPerc;
    }

    public final double getSendBandwidth()
    {
    	// A negative stored value means no data, and the getter returns -1 instead of a fraction.
    	if ( sSendBndwPerc < 0)
    	{
    		return -1;
    	}
    	// The value is stored in hundredths, so 75 is returned as 0.75.
    	return(sSendBndwPerc/100.0);
    }

    public final double getRecvBandwidth()
    {
    	if (sRecvBndwPerc < 0)
    	{
    		return -1;
    	}
    	return(sRecvBndwPerc/100.0);
    }

    public final double getLinkQuality()
    {
    	if ( sLinkQualityPerc < 0)
    	{
    		return -1;
    	}
    	return (sLinkQualityPerc / 100.0);
    }

    public synchronized void setSendBandwidth(double dSendBndw)
    {
    	// Any negative input, not only -1, is stored as the single -1 "no data" value.
    	if (dSendBndw < 0)
    	{
    		// Reset to the "no bandwidth data" range
    		sSendBndwPerc = -1;
    	}
    	else
    	{
    		// Multiply by 100 and add 0.5 to round off properly.
    		// Then cast to the short
    		sSendBndwPerc = (short)((dSendBndw * 100) + .5);
    	}
    }
    
    public synchronized void setRecvBandwidth(double dRecvBndw)
    {
    	if (dRecvBndw < 0)
    	{
    		// Reset to the "no bandwidth data" range
    		sRecvBndwPerc = -1;
    	}
    	else
    	{
    		// Multiply by 100 and add 0.5 to round off properly.
    		// Then cast to the short
    		sRecvBndwPerc = (short)((dRecvBndw * 100) + .5);
    	}
    } 

    /**
     * Setters use the same rounding as setSendBandwidth; a value of 0.999 is stored as 100.
     */
    public synchronized void setLinkQuality(double sLinkQuality)
    {
    	if (sLinkQuality < 0)
    	{
    		// Reset to the "no data" range
    		sLinkQualityPerc = -1;
    	}
    	else
    	{
    		// Multiply by 100 and add 0.5 to round off properly.
    		// Then cast to the short
    		sLinkQualityPerc = (short)((sLinkQuality * 100) + .5);
    	}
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
    	return((sSendBndwPerc <= 0) &&
    		   (sRecvBndwPerc <= 0) &&
    		   (sLinkQualityPerc <= 0) &&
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
		if(pd instanceof PdAggSwitchStats)
		{
			// Switch instances are merged through the super class overload for PdAggSwitchStats;
			// the three percentage fields here are never changed by summarization.
			return super.summarizeStats((PdAggSwitchStats)pd);
		}
		else
		{
			// Anything that is not an aggregated switch is treated as an FC port sample, so
			// another type throws ClassCastException.
			return super.summarizeStats((PdSmpFcPortStats)pd);
		}
	}

    /**
	 * Determines if this PerfData Agg Switch Stats instance is 
	 * identical to the <code>pdObj</code> parameter. This means that all the 
	 * values for this data type's fields are identical between instances.
     */
    public boolean isIdentical(Object pdObj)
    {
    	return	pdObj instanceof PdAggSwitchStats &&
				super.isIdentical(pdObj) &&
				sSendBndwPerc == ((PdAggSwitchStats)pdObj).sSendBndwPerc &&
				sRecvBndwPerc == ((PdAggSwitchStats)pdObj).sRecvBndwPerc &&
				sLinkQualityPerc == ((PdAggSwitchStats)pdObj).sLinkQualityPerc;
    }
    
	// --- Information Methods ----------------------
	public String toString()
	{
		// The string adds a closing parenthesis after the link quality value.
		return(super.toString() + ", " +
				"SENDBNDW=" + sSendBndwPerc +
				", RECVBNDW=" + sRecvBndwPerc +
				", LKQUALITY= " + sLinkQualityPerc + ")");
	}

}
