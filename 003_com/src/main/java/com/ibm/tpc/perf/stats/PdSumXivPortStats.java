package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 *
 * PdSumXivPortStats - XIV Port Summary Performance Stats Data
 */

public class PdSumXivPortStats extends PdPerfStatsData {


	/**
	 * Counters start at zero in the no-argument constructor, while each stat below starts at -1 to
	 * mean "not set".
	 */
	private short sZone;                // Zone on the server
	/**
	 * Held in seconds. setSmpTime converts minutes to seconds, and getSmpTime converts back to
	 * minutes.
	 */
	private int   iSmpTime;             // Overall length of these samples in seconds
	private short sSmpNum;              // Number of samples combined in this record

// XIV Type stats
	private double dReadIos;
	private double dWriteIos;
	private double dReadBlks;
	private double dWriteBlks;
	private double dReadTime;
	private double dWriteTime;
	/**
	 * Stored in hundredths of a percent, so 4250 means 42.5%. A value of -1 means unset.
	 */
	private short  sSendBNDWPerc;      // Percentage of send Bandwidth utilized between Samples, times 100
	private short  sRecvBNDWPerc;      // Percentage of receive Bandwidth utilized between Samples, times 100

	/**
	 * Serialized instances rely on this value, so changing it breaks reading objects that were
	 * already stored.
	 */
	static final long serialVersionUID = 1656149034862351372L;


/********************************************************************************************
 * PdSumXivPortStats
 *
 ********************************************************************************************/

	public PdSumXivPortStats() {

		// Mark the summary level and set all stats to unset
		setSummLevel((short) 2);
		// The counters start at zero and every stat starts at -1. isEmpty treats any value <= 0 as
		// empty, so a new object counts as empty for its own fields.
		sZone = 0;
		sSmpNum = 0;
		iSmpTime = 0;
		// -1 makes the bandwidth getters report -1 until a setter stores a real value.
		sSendBNDWPerc = -1;
		sRecvBNDWPerc = -1;
		dReadIos = dWriteIos = dReadBlks = dWriteBlks = dReadTime = dWriteTime = -1;
	}

// Takes over the base fields and the stats parameters
	public PdSumXivPortStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
			short sZONE, short sSMPTIME, short sSMPNUM,
			double dRIO, double dWIO, double dRBLKS, double dWBLKS, double dRTIME, double dWTIME,
			short sSBNDWPerc, short sRBNDWPerc) {
		// The base fields go to the parent. The stats are taken from the parameters given.
		super(ptsTime, iIntervalLen, cidComp);
		setSummLevel((short) 2);
		sZone = sZONE;
		setSmpTime(sSMPTIME);
		sSmpNum = sSMPNUM;
		dReadIos = dRIO;
		dWriteIos = dWIO;
		dReadBlks = dRBLKS;
		dWriteBlks = dWBLKS;
		dReadTime = dRTIME;
		dWriteTime = dWTIME;
		sSendBNDWPerc = sSBNDWPerc;
		sRecvBNDWPerc = sRBNDWPerc;
	}

/********************************************************************************************
 * PdSumXivPortStats
 *
 * Copy constructor
 *
 * Parameters:
 *   pd - the stats to copy into this
 *
 ********************************************************************************************/
	public PdSumXivPortStats(PdSumXivPortStats pd)
	{
		super(pd); // Call the constructor for base Performance Data to handle generic parts
		setSummLevel(pd.getSummLevel()); // set this after the constructor to be sure we get the value passed in.

		this.sZone = pd.sZone;
		this.iSmpTime = pd.iSmpTime;
		this.sSmpNum = pd.sSmpNum;
		this.dReadIos = pd.dReadIos;
		this.dWriteIos = pd.dWriteIos;
		this.dReadBlks = pd.dReadBlks;
		this.dWriteBlks = pd.dWriteBlks;
		this.dReadTime = pd.dReadTime;
		this.dWriteTime = pd.dWriteTime;
		this.sSendBNDWPerc = pd.sSendBNDWPerc;
		this.sRecvBNDWPerc = pd.sRecvBNDWPerc;
	}


///////////////////////////////////////////////////////////////////////////////////////////
// Methods for getting fields out of this object
///////////////////////////////////////////////////////////////////////////////////////////

	// Return the zone
	public final short getZone() {
		return sZone;
	}

	/** Return the amount of time between the start and end samples, rounded to the minute.
	 */
	public final short getSmpTime() {
		// Converts seconds to minutes, rounding half up through the +30. For example, 89 s gives
		// 119/60 = 1 and 90 s gives 120/60 = 2. The cast to short wraps for totals above 32767
		// minutes.
		short sHrTm = (short)((iSmpTime+30)
				/60);
		return sHrTm;
	}

	public final double getReadIos() {
		return dReadIos;
	}

	public final double getWriteIos() {
		return dWriteIos;
	}

	public final double getReadBlocks() {
		return dReadBlks;
	}
	public final double getWriteBlocks() {
		return dWriteBlks;
	}
	public final double getReadTime() {
		return dReadTime;
	}

	public final double getWriteTime() {
		return dWriteTime;
	}

	/** Return the percentage of send bandwidth utlized between samples (-1 if not set) */
	public final double getSendBNDWPerc()
	{
		// Any negative stored value reads as unset. Otherwise the hundredths are scaled back: 4250
		// becomes 42.5.
		if(sSendBNDWPerc < 0) {
			return -1;
		}
		return (double)sSendBNDWPerc/100.0;
	}

	/** Return the percentage of receive bandwidth utlized between samples (-1 if not set) */
	public final double getRecvBNDWPerc()
	{
		if(sRecvBNDWPerc < 0) {
			return -1;
		}
		return (double)sRecvBNDWPerc/100.0;
	}


///////////////////////////////////////////////////////////////////////////////////////////
// Methods for setting fields in this object
///////////////////////////////////////////////////////////////////////////////////////////

	// Set the zone
	public synchronized void setZone(short sZONE) { sZone = sZONE; }

	public synchronized void setWriteIos(double dWIO) {
		this.dWriteIos = dWIO;
	}

	public synchronized void setReadIos(double dRIO) {
		this.dReadIos = dRIO;
	}

	public synchronized void setWriteBlks(double dWBlks) {
		this.dWriteBlks = dWBlks;
	}

	public synchronized void setReadBlks(double dRBlks) {
		this.dReadBlks = dRBlks;
	}

	public synchronized void setWriteTime(double dNewCount) {
		this.dWriteTime = dNewCount;
	}

	public synchronized void setReadTime(double dNewCount) {
		this.dReadTime = dNewCount;
	}

	/** Set the percentage of send bandwidth utilized between samples (negative means unset) */
	public synchronized void setSendBNDWPerc(double dNewSendBNDW) {
		if (dNewSendBNDW < 0.0) {
			sSendBNDWPerc = -1;
		} else {
			// The cast truncates toward zero, so 42.509 is stored as 4250. Inputs above 327.67 do
			// not fit in a short and wrap.
			sSendBNDWPerc = (short)(dNewSendBNDW*100.0);
		}
	}

	/** Set the percentage of receive bandwidth utilized between samples (negative means unset) */
	public synchronized void setRecvBNDWPerc(double dNewRecvBNDW) {
		if (dNewRecvBNDW < 0.0) {
			sRecvBNDWPerc = -1;
		} else {
			sRecvBNDWPerc = (short)(dNewRecvBNDW*100.0);
		}
	}

	/**
	 * Minutes in, seconds stored. A short times 60 always fits in an int.
	 */
	public synchronized void setSmpTime(short sSMPTIME) { iSmpTime = sSMPTIME * 60;}


/********************************************************************************************
 * isEmpty
 *
 * Returns:
 *   true  - If none of the stats hold a positive value and the parent is empty as well
 *   false - otherwise.
 *
 ********************************************************************************************/
	public boolean isEmpty()
	{
// Check for an empty type of record
		if (!((dReadIos  <= 0) && (dWriteIos <= 0) &&
				(dReadBlks <= 0) && (dWriteBlks <= 0) &&
				(dReadTime <= 0) && (dWriteTime <= 0) &&
				(sSendBNDWPerc <= 0) && (sRecvBNDWPerc <= 0))) return false;
// Otherwise, return the parent's value
		return super.isEmpty();
	}

/********************************************************************************************
 * summarizeStats
 *
 * Combine another Performance Data item with this one to summarize the results. The stats
 * looked at will be combined.
 *
 * Parameters:
 *   pd - The object with the performance data that is to combined with this one.
 *
 * Returns:
 *   True if the other data was not empty
 *
 ********************************************************************************************/
	public synchronized boolean summarizeStats( PdPerfStatsData pd )
	{
// Combine the top level stats from the perf data class and then update the number of samples we have data for
		super.summarizeStats((PdAggXivPortStats)pd);
		// Merging adds the other record's interval length in seconds to the total sample time.
		this.iSmpTime = sumField(this.iSmpTime, pd.getIntervalLen());
	    // The pre-increment makes the count include this merge before it is handed to
	    // setNumOfSamples.
	    this.setNumOfSamples(++this.sSmpNum);

// Check that the snapshotId for the current stats matches the other stats
// If it is different take over the snapshotId of the other stats
		ComponentId cidS = this.getCompId();
		DeviceId   didS = cidS.getDeviceId();
		int sidS  = didS.getSnapshotId();
		DeviceId   didT = pd.getCompId().getDeviceId();
		int sidT  = didT.getSnapshotId();
		// When the snapshot ids differ, this record takes the id of the record being merged in. A
		// new DeviceId built from the old one is put on the component in its place.
		if(sidS != sidT) {
			DeviceId newDid = new DeviceId(didS, sidT);
			cidS.setDeviceId(newDid);
		}

		// pd must be a PdAggXivPortStats. The cast in the super call runs first, so another type
		// throws ClassCastException before any field changes.
		return summarizeSumXivPort((PdAggXivPortStats)pd);
	}

/********************************************************************************************
 * summarizeSumXivPort
 *
 * Add the XIV port stats of another sample to the ones of this object.
 *
 * Parameters:
 *   paps - The XIV Port Aggregated performance data type that has the values of the other sample
 *         to be added to this one
 *
 * Returns:
 *   True if the other data was not empty
 *
 ********************************************************************************************/
	private synchronized boolean summarizeSumXivPort(PdAggXivPortStats paps) {
		// Only the six counters are summed. The bandwidth percentages and the zone are not touched
		// by a merge.
		this.dReadIos = sumField(this.dReadIos, paps.getReadIos());
		this.dWriteIos = sumField(this.dWriteIos, paps.getWriteIos());
		this.dReadBlks = sumField(this.dReadBlks, paps.getReadBlocks());
		this.dWriteBlks = sumField(this.dWriteBlks, paps.getWriteBlocks());
		this.dReadTime = sumField(this.dReadTime, paps.getReadTime());
		this.dWriteTime = sumField(this.dWriteTime, paps.getWriteTime());

		// The sums are applied either way. The return value only tells the caller whether the
		// other record carried data.
		return paps.isEmpty() ? false : true;
	}


/********************************************************************************************
 * isIdentical
 *
 * Check if this PdSumXivPortStats is identical to another Object
 *
 * @param pdObj - The object to compare this one with
 *
 * @return boolean
 * 		TRUE - If the other object contains all the member elements this one does
 * 		FALSE- If any member data is different
 *
 ********************************************************************************************/
	public boolean isIdentical(Object pdObj) {


		// instanceof is false for null, so a null argument returns false.
		if (!(pdObj instanceof PdSumXivPortStats)) {return false;}
		if (!super.isIdentical(pdObj)) {return false;}

		if (this.sZone         != ((PdSumXivPortStats)pdObj).sZone)         {return false;}
		if (this.iSmpTime      != ((PdSumXivPortStats)pdObj).iSmpTime)      {return false;}
		if (this.sSmpNum       != ((PdSumXivPortStats)pdObj).sSmpNum)       {return false;}
	    // The doubles are compared with !=, so two records holding NaN in the same field never
	    // count as identical. Unset -1 values do match each other.
	    if (this.dReadIos      !=  ((PdSumXivPortStats)pdObj).dReadIos)     {return false;}
	    if (this.dWriteIos     !=  ((PdSumXivPortStats)pdObj).dWriteIos)    {return false;}
	    if (this.dReadBlks     !=  ((PdSumXivPortStats)pdObj).dReadBlks)    {return false;}
	    if (this.dWriteBlks    !=  ((PdSumXivPortStats)pdObj).dWriteBlks)   {return false;}
	    if (this.dReadTime     !=  ((PdSumXivPortStats)pdObj).dReadTime)    {return false;}
	    if (this.dWriteTime    !=  ((PdSumXivPortStats)pdObj).dWriteTime)   {return false;}
	    if (this.sSendBNDWPerc !=  ((PdSumXivPortStats)pdObj).sSendBNDWPerc) {return false;}
	    if (this.sRecvBNDWPerc !=  ((PdSumXivPortStats)pdObj).sRecvBNDWPerc) {return false;}

		return true;
	}

////////////////////////////////////////////////////////////////////////////////////////////
// Methods for producing internal strings
////////////////////////////////////////////////////////////////////////////////////////////

	public String toString() {
		StringBuffer sbTemp = new StringBuffer(super.toString());
		sbTemp.append(", RIO="   + dReadIos);
		sbTemp.append(", WIO="   + dWriteIos);
		sbTemp.append(", RBL="   + dReadBlks);
		sbTemp.append(", WBL="   + dWriteBlks);
		sbTemp.append(", RTM="   + dReadTime);
		sbTemp.append(", WTM="   + dWriteTime);
		// Bandwidth is written as the raw hundredths value, not the scaled percentage the getters
		// return.
		sbTemp.append(", sSBNDWPerc ="   + sSendBNDWPerc);
		sbTemp.append(", sRBNDWPerc ="   + sRecvBNDWPerc+" ");

		return sbTemp.toString();
	}

}
