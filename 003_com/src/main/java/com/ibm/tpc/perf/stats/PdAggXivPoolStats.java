package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

// This contains all of the XIV statistics per XIV pool.   
public class PdAggXivPoolStats extends PdXivCoreStats {

	// pkg-private is fine since its scoped to the package it is in
	static final long serialVersionUID = 260073650542933897L;

	// XIV Stats / Info.  iActScore of -1 means it is disabled / NA, otherwise, the activity score is % * 100
	// Similarly, the utils are % * 1,000,000 or -1 if it is N/A
	private int iNumVols; // Number of volumes
	private int iActScore; // XIV Activity Score
	private int iDmmPrtUtil, iDmmHaUtil, iDmmImUtil, iDmmDmUtil, iDmmBusUtil, iDmmHddUtil; // DMM Extras
	
	// Public Constructor to Create an Empty Stats Object
	public PdAggXivPoolStats() {
		super();
		iNumVols = 0;
		// -1 marks the activity score and every DMM utilization as not available until set; the
		// volume count starts at 0 so it can be summed.
		iActScore = iDmmPrtUtil = iDmmHaUtil =  iDmmImUtil = iDmmDmUtil = iDmmBusUtil = iDmmHddUtil = -1;
	}

	//constructor where we know all the data
	public PdAggXivPoolStats (PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, int iVols, long lRHIOSmTs, long lRHIOMedTs, long lRHIOLgTs, long lRHIOHgTs,
			long lRMIOSmTs, long lRMIOMedTs, long lRMIOLgTs, long lRMIOHgTs, long lWHIOSmTs, long lWHIOMedTs, long lWHIOLgTs, long lWHIOHgTs,
			long lWMIOSmTs, long lWMIOMedTs, long lWMIOLgTs, long lWMIOHgTs, long lRHKbSmTs, long lRHKbMedTs, long lRHKbLgTs, long lRHKbHgTs,
			long lRMKbSmTs, long lRMKbMedTs, long lRMKbLgTs, long lRMKbHgTs, long lWHKbSmTs, long lWHKbMedTs, long lWHKbLgTs, long lWHKbHgTs,
			long lWMKbSmTs, long lWMKbMedTs, long lWMKbLgTs, long lWMKbHgTs, long lRHTmSmTs, long lRHTmMedTs, long lRHTmLgTs, long lRHTmHgTs,
			long lRMTmSmTs, long lRMTmMedTs, long lRMTmLgTs, long lRMTmHgTs, long lWHTmSmTs, long lWHTmMedTs, long lWHTmLgTs, long lWHTmHgTs,
			long lWMTmSmTs, long lWMTmMedTs, long lWMTmLgTs, long lWMTmHgTs, long lRSIOSmTs, long lRSIOMedTs, long lRSIOLgTs, long lRSIOHgTs,
			long lRSKbSmTs, long lRSKbMedTs, long lRSKbLgTs, long lRSKbHgTs, long lRSTmSmTs, long lRSTmMedTs, long lRSTmLgTs, long lRSTmHgTs) {
		super(ptsTime, iIntervalLen, cidComp, lRHIOSmTs, lRHIOMedTs, lRHIOLgTs, lRHIOHgTs, lRMIOSmTs, lRMIOMedTs, lRMIOLgTs, lRMIOHgTs,
			lWHIOSmTs, lWHIOMedTs, lWHIOLgTs, lWHIOHgTs, lWMIOSmTs, lWMIOMedTs, lWMIOLgTs, lWMIOHgTs, lRHKbSmTs, lRHKbMedTs, lRHKbLgTs, lRHKbHgTs,
			lRMKbSmTs, lRMKbMedTs, lRMKbLgTs, lRMKbHgTs, lWHKbSmTs, lWHKbMedTs, lWHKbLgTs, lWHKbHgTs, lWMKbSmTs, lWMKbMedTs, lWMKbLgTs, lWMKbHgTs,
			lRHTmSmTs, lRHTmMedTs, lRHTmLgTs, lRHTmHgTs, lRMTmSmTs, lRMTmMedTs, lRMTmLgTs, lRMTmHgTs, lWHTmSmTs, lWHTmMedTs, lWHTmLgTs, lWHTmHgTs,
			lWMTmSmTs, lWMTmMedTs, lWMTmLgTs, lWMTmHgTs, lRSIOSmTs, lRSIOMedTs, lRSIOLgTs, lRSIOHgTs, lRSKbSmTs, lRSKbMedTs, lRSKbLgTs, lRSKbHgTs,
			lRSTmSmTs, lRSTmMedTs, lRSTmLgTs, lRSTmHgTs);
		iNumVols = iVols;
		// Constructors never take the score or utilization values; they must be set afterwards.
		iActScore = iDmmPrtUtil = iDmmHaUtil =  iDmmImUtil = iDmmDmUtil = iDmmBusUtil = iDmmHddUtil = -1;
	}

	public PdAggXivPoolStats (PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, int iVols, long lIO, long lWIO,
			long lHITS, long lWHITS, long lBLKS, long lWBLKS, long lTIME, long lWTIME) {
		super(ptsTime, iIntervalLen, cidComp, lIO, lWIO, lHITS, lWHITS, lBLKS, lWBLKS, lTIME, lWTIME);
		iNumVols = iVols;
		iActScore = iDmmPrtUtil = iDmmHaUtil =  iDmmImUtil = iDmmDmUtil = iDmmBusUtil = iDmmHddUtil = -1;
	}

	public PdAggXivPoolStats (PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, int iVols, long lIO, long lBLKS, long lTIME) {
		super (ptsTime, iIntervalLen, cidComp, lIO, lBLKS, lTIME);
		iNumVols = iVols;
		iActScore = iDmmPrtUtil = iDmmHaUtil = iDmmImUtil = iDmmDmUtil = iDmmBusUtil = iDmmHddUtil = -1;
	}
	
	// Basic Copy Constructor, everything is a native primitive
	public PdAggXivPoolStats (PdAggXivPoolStats pd) {
		// All fields are primitives, so the copy is independent of the source.
		super(pd);
		iNumVols = pd.iNumVols;
		iActScore = pd.iActScore;
		
		iDmmPrtUtil =pd.iDmmPrtUtil;
		iDmmHaUtil = pd.iDmmHaUtil;
		iDmmImUtil = pd. iDmmImUtil;
		iDmmDmUtil = pd.iDmmDmUtil;
		iDmmBusUtil = pd.iDmmBusUtil;
		iDmmHddUtil = pd.iDmmHddUtil;
	}
	
	public final int getNumVols() {
		return iNumVols;
	}

	public final double getActivityScore() {
		// Unlike the utilization getters, there is no check for -1 here, so an unset score reads
		// back as -0.01 rather than -1.
		return iActScore / 100d;
	}

	public final double getPortUtil() {
		// Utilizations are stored as value times 1,000,000, so a stored 250000 reads back as 0.25;
		// negatives read back as -1.
		return iDmmPrtUtil < 0 ? -1d : iDmmPrtUtil / 1000000d;
	}

	public final double getHaUtil() {
		return iDmmHaUtil < 0 ? -1d : iDmmHaUtil / 1000000d;
	}

	public final double getImUtil() {
		return iDmmImUtil < 0 ? -1d : iDmmImUtil / 1000000d;
	}

	public final double getDmUtil() {
		return iDmmDmUtil < 0 ? -1d : iDmmDmUtil / 1000000d;
	}

	public final double getBusUtil() {
		return iDmmBusUtil < 0 ? -1d : iDmmBusUtil / 1000000d;
	}

	public final double getHddUtil() {
		return iDmmHddUtil < 0 ? -1d : iDmmHddUtil / 1000000d;
	}

	// Tx methods to set the info, all necessary fields are here
	public synchronized void setNumVols(int iVols) {
		iNumVols = iVols;
	}

	public synchronized void setActivityScore(double dNewVal) {
		// The score is stored as value times 100, rounded by adding 0.5 before the cast; 12.345
		// becomes 1235. For negative input the rounding does not yield -1.
		iActScore = (int) (dNewVal * 100d + 0.5);
	}

	public synchronized void setPortUtil(double dPortUtil) {
		// Negative input stores -1 for not available; otherwise the value is scaled by 1,000,000
		// and truncated, and anything above about 2147.48 overflows the int.
		iDmmPrtUtil = (int) (dPortUtil < 0 ? -1 : (dPortUtil * 1000000d));
	}

	public synchronized void setHaUtil(double dHaUtil) {
		iDmmHaUtil = (int) (dHaUtil < 0 ? -1 : (dHaUtil * 1000000d));
	}

	public synchronized void setImUtil(double dImUtil) {
		iDmmImUtil = (int) (dImUtil < 0 ? -1 : (dImUtil * 1000000d));
	}

	public synchronized void setDmUtil(double dDmUtil) {
		iDmmDmUtil = (int) (dDmUtil < 0 ? -1 : (dDmUtil * 1000000d));
	}

	public synchronized void setBusUtil(double dBusUtil) {
		iDmmBusUtil = (int) (dBusUtil < 0 ? -1 : (dBusUtil * 1000000d));
	}

	public synchronized void setHddUtil(double dHddUtil) {
		iDmmHddUtil = (int) (dHddUtil < 0 ? -1 : (dHddUtil * 1000000d));
	}

	// This is empty if none of its values are filled in
	public boolean	isEmpty() {
		// Zero counts as empty like -1, so the object is empty only if every score and utilization
		// is at most 0 and the core stats are empty too.
		return (iActScore <= 0) && (iDmmPrtUtil <= 0) && (iDmmHaUtil <= 0) && (iDmmImUtil <= 0)
				&& (iDmmDmUtil <= 0) && (iDmmBusUtil <= 0) && (iDmmHddUtil <= 0) && super.isEmpty();
	}

	// Summarize for a group of statistics
	@Override
	public synchronized boolean summarizeStats(PdPerfStatsData pd) {
		boolean bRetVal = true;
		// Summarize / copy over the Pool level info and XIV Info
		if (pd instanceof PdAggXivPoolStats) {
			// Pool records keep the larger volume count instead of adding. Score and utilization
			// values are not merged and keep this object's values.
			bRetVal = super.summarizeStats((PdAggXivPoolStats) pd);
			iNumVols = Math.max(iNumVols, ((PdAggXivPoolStats) pd).getNumVols());
		} else if (pd instanceof PdSmpXivVolStats) {
			bRetVal = super.summarizeStats((PdSmpXivVolStats) pd);
			// Each volume sample adds its sample count to the volume total, then the result counts
			// as one summarized sample.
			iNumVols = sumField(iNumVols, pd.getNumOfSamples());
			setNumOfSamples(1);
		}
		// Inputs of any other type are skipped and true is returned.
		return bRetVal;
	}

	// Determine if 2 of these objects are the same
	@Override
	public boolean isIdentical(Object pdObj) {
		// Identity compares the raw stored integers, so two values that differ only below the
		// stored precision compare equal.
		return (pdObj instanceof PdAggXivPoolStats) && super.isIdentical(pdObj) &&
				(iNumVols == ((PdAggXivPoolStats) pdObj).iNumVols) && (iActScore == ((PdAggXivPoolStats) pdObj).iActScore) &&
				(iDmmPrtUtil == ((PdAggXivPoolStats) pdObj).iDmmPrtUtil) && (iDmmHaUtil == ((PdAggXivPoolStats) pdObj).iDmmHaUtil) &&
				(iDmmImUtil == ((PdAggXivPoolStats) pdObj).iDmmImUtil) && (iDmmDmUtil == ((PdAggXivPoolStats) pdObj).iDmmDmUtil) &&
				(iDmmBusUtil == ((PdAggXivPoolStats) pdObj).iDmmBusUtil) && (iDmmHddUtil == ((PdAggXivPoolStats) pdObj).iDmmHddUtil);
	}

	public String toString() {
		// The score prints as its stored integer while the utilizations print scaled back through
		// their getters.
		return super.toString() + ", NumVols=" + iNumVols + ", SCORE=" + iActScore +
		", PRTUTIL=" + getPortUtil() + ", HAUTIL=" + getHaUtil() +
		", IMUTIL=" + getImUtil() + ", DMUTIL=" + getDmUtil() +
		", BUSUTIL=" + getBusUtil() + ", HDDUTIL=" + getHddUtil() + ' ';
	}
}
