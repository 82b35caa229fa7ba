package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * <p> The rank level summarized performance statistics data for one time
 *     interval. </p>
 */
public class PdSumRankStats extends PdPerfStatsData {
	/**
	 * Summary level is always 2 for this class; every constructor sets it after the super call so
	 * the base value never survives.
	 */
	private short sZone;
	private int iSmpTime; 			// sample time in seconds
	private short sSmpNum;
	private double dRIos;
	private double dWIos;
	private double dRKb; 	        // 128 KB units
	private double dWKb; 	        // 128 KB units
	private double dRTime; 	        // 16 ms units
	private double dWTime;          // 16 ms units

	static final long serialVersionUID = -6764339100714304841L;

	/**
	 * Constructs an empty PD_SUM_RANK_STATS data object.
	 */
	public PdSumRankStats() {
		super();
		// Level 2 marks this object as a summary rather than a sample, and must follow super() so
		// the base constructor cannot reset it.
		setSummLevel((short) 2);

		sZone = 0;
		sSmpNum = 0;
		iSmpTime = 0;
		dWTime = 0;
		dRTime = 0;
		dWKb = 0;
		dRKb = 0;
		dWIos = 0;
		dRIos = 0;
	}

	/**
	 * Constructs a PD_SUM_RANK_STATS data object using the specified parameters.
	 *
	 * @param ptsTime
	 *            the Timestamp of summarized performance statistics data
	 * @param iIntervalLen
	 *            cumulative period in seconds of the performance statistics data
	 *            in the time interval
	 * @param cidComp
	 *            ComponentId of the performance statistics data interval
	 */
	public PdSumRankStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp) {
		super(ptsTime, iIntervalLen, cidComp);
		setSummLevel((short) 2);

		sZone = 0;
		sSmpNum = 0;
		iSmpTime = 0;
		dWTime = 0;
		dRTime = 0;
		dWKb = 0;
		dRKb = 0;
		dWIos = 0;
		dRIos = 0;
	}

	/**
	 * Constructs a PD_SUM_RANK_STATS data object using the specified parameters.
	 * 
	 * @param ptsTime
	 *            the timestamp of summarized performance statistics data
	 * @param iIntervalLen
	 *            cumulative period in seconds of the performance statistics data
	 *            in the time interval
	 * @param cidComp
	 *            ComponentId of the performance statistics data interval
	 * @param sZONE
	 *            zone ID
	 * @param sSMPTIME
	 *            sample time in minutes
	 * @param sSMPNUM
	 *            number of samples
	 * @param dRIO
	 *            read I/O count
	 * @param dWIO
	 *            write I/O count
	 * @param dRKB
	 *            read KB
	 * @param dWKB
	 *            write KB
	 * @param dRTIME
	 *            read time in ms
	 * @param dWTIME
	 *            write time in ms
	 */
	public PdSumRankStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, short sZONE, short sSMPTIME,
			short sSMPNUM, double dRIO, double dWIO, double dRKB, double dWKB, double dRTIME, double dWTIME) {
		super(ptsTime, iIntervalLen, cidComp);
		setSummLevel((short) 2);

		sZone = sZONE;
		// Sample time is given in minutes but kept in seconds, so 5 minutes is stored as 300; a
		// short value times 60 cannot overflow an int.
		iSmpTime = (sSMPTIME * 60);
		sSmpNum = sSMPNUM;

		dRIos = dRIO;
		dWIos = dWIO;

		// The setters divide by 128 and 16, so the fields hold scaled units; assigning the raw
		// arguments directly would store values 128 or 16 times too large.
		setReadKb(dRKB);
		setWriteKb(dWKB);
		setReadTime(dRTIME);
		setWriteTime(dWTIME);
	}

	/**
	 * Constructs a PD_SUM_RANK_STATS data object by copying another PD_SUM_RANK_STATS
	 * object.
	 * 
	 * @param pd
	 *            the PD_SUM_RANK_STATS data object to be copied
	 */
	public PdSumRankStats(PdSumRankStats pd) {
		super(pd);
		// The summary level is copied from the source rather than fixed at 2, so a copy keeps
		// whatever level the source carries.
		setSummLevel(pd.getSummLevel());

		this.sZone = pd.sZone;
		this.iSmpTime = pd.iSmpTime; // sample time in seconds
		this.sSmpNum = pd.sSmpNum;

		this.dRIos = pd.dRIos;
		this.dWIos = pd.dWIos;
		this.dRKb = pd.dRKb;
		this.dWKb = pd.dWKb;
		this.dRTime = pd.dRTime;
		this.dWTime = pd.dWTime;
	}

	/**
	 * <p> Retrieves the zone ID from performance statistics data object. </p>
	 * 
	 * @return the zone ID
	 */
	public final short getZone() { return sZone; }

	/**
	 * <p> Gets the time duration in minutes in this
	 *     PerfStats data object. </p>
	 * 
	 * @return The time duration in minutes
	 */
	public final short getSmpTime() { return (short)((iSmpTime + 30) / 60); }
	public final double getReadIos() { return dRIos; }
	public final double getWriteIos() { return dWIos; }
	/**
	 * The stored 128 KB units are scaled back to KB, so a stored 2.5 reads as 320 KB.
	 */
	public final double getReadKb() { return dRKb * 128; }
	public final double getWriteKb() { return dWKb * 128; }
	/**
	 * The stored 16 ms units are scaled back to ms, so a stored 3 reads as 48 ms.
	 */
	public final double getReadTime() { return dRTime * 16; }   //(in ms)
	public final double getWriteTime() { return dWTime * 16; }  // (in ms)

	/**
	 * <p> Sets the zone ID of this performance
	 *     statistics data object to a new value. </p>
	 * 
	 * @param sZONE
	 *            the zone ID
	 */
	public synchronized void setZone(short sZONE) { sZone = sZONE; }
	/**
	 * Minutes are converted to seconds, matching the unit used by the summarizing accumulation.
	 */
	public synchronized void setSmpTime(short sSMPTIME) { iSmpTime = (sSMPTIME * 60); }
	public synchronized void setReadIos(double dRIO) { dRIos = dRIO; }
	public synchronized void setWriteIos(double dWIO) { dWIos = dWIO; }

    // Kb values are stored in 128 KB units and time values in 16 ms units.
	public synchronized void setReadKb(double dRKB) { dRKb = dRKB / 128; }
	public synchronized void setWriteKb(double dWKB) { dWKb = dWKB / 128; }
	public synchronized void setReadTime(double dRTIME) { dRTime = dRTIME / 16; }
	public synchronized void setWriteTime(double dWTIME) { dWTime = dWTIME / 16; }


	/**
	 * Checks to see if this PD_SUM_RANK_STATS object is an empty object.
	 *
	 * @return true if everything is zero
	 */
	public boolean isEmpty() {
		// Zone, sample time and sample count are not checked, so an object with only those set
		// still counts as empty.
		return ((dRIos == 0) && (dWIos == 0) && (dRKb == 0) && (dWKb == 0) && (dRTime == 0) && (dWTime == 0)
				&& super.isEmpty());
	}

	/**
	 * Summarizes PD_SMP_RANK_STATS data object into the PD_SUM_RANK_STATS object.
	 *
	 * @param pd
	 *            PD_SMP_X into PD_SUM_X
	 *
	 * @return true if the sample data object isn't empty
	 */
	public synchronized boolean summarizeStats(PdPerfStatsData pd) {

		// Only rank samples update the time, count and snapshot; other types return false without
		// being cast.
		if (pd instanceof PdSmpRankStats) {
            super.summarizeStats(pd);

            // Sample time accumulates each sample's interval length in seconds, so three
            // 300-second samples give 900, read back as 15 minutes.
            iSmpTime = sumField(iSmpTime, pd.getIntervalLen());
            // The count is a short and wraps after 32767 samples.
            sSmpNum++;   	            // increment the number of samples
            setNumOfSamples(sSmpNum);

            ComponentId cidS = super.getCompId();
            DeviceId didS = cidS.getDeviceId();
            int sidS = didS.getSnapshotId();

            // take over the sample's snapshot ID when it differs
            DeviceId didT = pd.getCompId().getDeviceId();
            int sidT = didT.getSnapshotId();


            // The summary takes the snapshot ID of the latest summarized sample by building a new
            // DeviceId from the old one and that ID.
            if (sidS != sidT) {
                DeviceId newDid = new DeviceId(didS, sidT);
                cidS.setDeviceId(newDid);
            }
		}

        return (pd instanceof PdSmpRankStats) && summarizeRankSum((PdSmpRankStats)pd);
    }

	/**
	 * Summarize data for rank.
	 * 
     * @param pecs
     *            data object
     *
	 * @return true if the sample data object isn't empty
	 */
	private synchronized boolean summarizeRankSum(PdSmpRankStats pecs) {


        dRIos = sumField(dRIos, pecs.getReadIos());
        dWIos = sumField(dWIos, pecs.getWriteIos());
        // convert to 128 KB and 16 ms units, rounded
        dRKb = sumField(dRKb, (pecs.getReadKb() + 64) / 128);
        dWKb = sumField(dWKb, (pecs.getWriteKb() + 64) / 128);
        // Same rounding offset for time: 24 ms becomes (24 + 8) / 16 = 2 units of 16 ms.
        dRTime = sumField(dRTime, (pecs.getReadTime() + 8) / 16);
        dWTime = sumField(dWTime, (pecs.getWriteTime() + 8) / 16);

        // The result reflects whether the sample had data, not whether this summary changed.
        return !pecs.isEmpty();
	}


	/**
	 * Checks to see whether the PD_SUM_RANK_STATS object contains data equal to
	 * that of the given PD_SUM_RANK_STATS object.
	 * 
	 * @param pdObj
	 *            the PD_SUM_RANK_STATS object to be compared
	 * 
	 * @return true if two objects contain equal data
	 */
	public boolean isIdentical(Object pdObj) {
		// Scaled fields are compared with exact double equality, so values rounded differently on
		// the way in do not match.
		return ((pdObj instanceof PdSumRankStats) && super.isIdentical(pdObj) && (sZone == ((PdSumRankStats) pdObj).sZone)
				&& (iSmpTime == ((PdSumRankStats) pdObj).iSmpTime) && (sSmpNum == ((PdSumRankStats) pdObj).sSmpNum)
				&& (dRIos == ((PdSumRankStats) pdObj).dRIos) && (dWIos == ((PdSumRankStats) pdObj).dWIos)
				&& (dRKb == ((PdSumRankStats) pdObj).dRKb) && (dWKb == ((PdSumRankStats) pdObj).dWKb)
				&& (dRTime == ((PdSumRankStats) pdObj).dRTime) && (dWTime == ((PdSumRankStats) pdObj).dWTime));
	}

	/**
	 * Returns a string representation of this PD_SUM_RANK_STATS object.
	 * 
	 * @return a string representation of this PD_SUM_RANK_STATS object
	 */
	public String toString() {
		// The values are printed in their stored units: seconds for sample time, 128 KB units and
		// 16 ms units for the rest.
		return (super.toString() + " (ZONE=" + sZone + ", SMPTIME=" + iSmpTime + ", SMPNUM=" + getNumOfSamples()
		+ ", RIO=" + dRIos + ", WIO=" + dWIos + ", RKb=" + dRKb + ", WKb=" + dWKb + ", RTime=" + dRTime
		+ ", WTime=" + dWTime + ")");
	}

}
