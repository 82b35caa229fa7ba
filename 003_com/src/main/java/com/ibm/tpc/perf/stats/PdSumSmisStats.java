package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * Summary of SMIS samples, which reuses the sample class's fields and adds a zone and an
 * accumulated sample time in seconds.
 */
public class PdSumSmisStats extends PdSmpSmisStats {
	static final long serialVersionUID = -9122330811058089154L;

	/** Zone ID of the SMIS performance statistics data samples
	 */
	private short sZone;

	/** The sample time in seconds for which this summarized
	 * performance data statistics is for
	 */
	private int iSmpTime;

	/** Constructs an empty PD_SUM_SMIS_STATS data object.
	 */
	public PdSumSmisStats() {
		super();
		setSummLevel((short) 2);

		sZone = 0;
        iSmpTime = 0;
		// The sample count starts at zero so that each summarized sample can be counted from an
		// empty state.
		setNumOfSamples(0);
	}

	/** Constructs a PD_SUM_SMIS_STATS data object using the specified parameters.
	 * 
	 * @param cTime the Timestamp of summarized performance statistics data
	 * @param iIntervalLen cumulative period in seconds of the performance statistics data in the time interval
	 * @param cidComp ComponentId of the performance statistics data interval
	 */
	public PdSumSmisStats(PerfTimestamp cTime, int iIntervalLen, ComponentId cidComp) {
		super(cTime, iIntervalLen, cidComp);
		setSummLevel((short) 2);

		sZone = 0;
        iSmpTime = 0;
		setNumOfSamples(0);
	}

	/**
	 * Constructs a PD_SUM_SMIS_STATS data object using the specified parameters.
	 * 
	 * @param cTime			timestamp of summarized performance statistics data
	 * @param iIntervalLen	cumulative period in seconds of the performance statistics data
	 * 						in the time interval
	 * @param cidComp		ComponentId of the performance statistics data interval
	 * @param sZone			zone ID of the SMIS performance statistics data samples
	 * @param sSmpTime		time duration in minutes for which this PerfStats data object is for
	 * @param sSmpNum		number of the SMIS samples with this time interval
	 */
	public PdSumSmisStats(PerfTimestamp cTime, int iIntervalLen, ComponentId cidComp,
							   short sZone, short sSmpTime, short sSmpNum) {
		// Unlike the other constructors, this one sets the sample count from the sSmpNum
		// argument.
		super(cTime, iIntervalLen, cidComp);
		setSummLevel((short) 2);

		this.sZone = sZone;
        this.iSmpTime = (sSmpTime * 60);
		setNumOfSamples(sSmpNum);
	}
	
	/**
	 * Constructs a PD_SUM_SMIS_STATS data object by copying another PD_SUM_SMIS_STATS
	 * object.
	 * 
	 * @param pd the PD_SUM_SMIS_STATS data object to be copied
	 */
	public PdSumSmisStats(PdSumSmisStats pd) {
		super(pd);
		setSummLevel(pd.getSummLevel());

		this.sZone = pd.sZone;
		this.iSmpTime = pd.iSmpTime;
	}


	/** Gets the zone ID in this particular summarized performance statistics data.
	 * 
	 * @return Zone ID
	 */
	public final short getZone(){
		return sZone;
	}

	/** Gets the sample time in minutes for this summarized PerfStats data
	 * 
	 * @return Sample time in minutes
	 */
	public final short getSmpTime(){
		// Seconds are rounded to the nearest minute, so 150 seconds gives 3 minutes.
		return (short)((iSmpTime + 30) / 60);
	}

	/** Sets the zone ID of the summarized performance statistics data object to a new value
	 * 
	 * @param sZONE Zone ID of the SMIS performance statistics data samples
	 */
	public synchronized void setZone(short sZONE){
		sZone = sZONE;
	}

	/** Sets the sample time in minutes for this summarized PerfStats data
	 * 
	 * @param sSMPTIME time duration in minutes for this PerfStats data object is for
	 */
	public synchronized void setSmpTime(short sSMPTIME){
		iSmpTime = (sSMPTIME * 60);
	}


	/**
	 * Summarizes PD_PERF_STATS data object into the PD_SUM_SMIS_STATS object.
	 * 
	 * @param pd PD_SMP_SMIS into PD_SUM_SMIS
	 * 
	 * @return the result of the superclass summarization
	 */
	public synchronized boolean summarizeStats(PdPerfStatsData pd) {
	
		// The cast throws ClassCastException for anything that is not an SMIS sample, before any
		// field is changed.
		PdSmpSmisStats PdSmis = (PdSmpSmisStats)pd;

		// Time is accumulated in seconds from each sample's interval length.
		iSmpTime += pd.getIntervalLen();

		ComponentId cidS = super.getCompId();
		DeviceId didS = cidS.getDeviceId();
		int sidS = didS.getSnapshotId();

		DeviceId didT = PdSmis.getCompId().getDeviceId();
		int sidT = didT.getSnapshotId();

		// The summary takes over the snapshot ID of the latest sample whenever the two differ.
		if (sidS != sidT) {
			DeviceId newDid = new DeviceId(didS, sidT);
			cidS.setDeviceId(newDid);
		}

		// Clock tick interval and utilization percentage are overwritten by the latest sample
		// rather than accumulated.
		setClockTickInterval( PdSmis.getClockTickInterval() );
		setUtilPerc( PdSmis.getUtilPerc() );
		
		return super.summarizeStats(pd);
	}
}
