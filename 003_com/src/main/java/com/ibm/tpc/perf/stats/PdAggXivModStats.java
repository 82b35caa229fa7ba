package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

// This contains all of the XIV statistics pulled per module. 
public class PdAggXivModStats extends PdXivCoreStats {

	// pkg-private is fine since its scoped to the package it is in
	static final long serialVersionUID = 2877744467072259591L;
	
	// XIV Stats / Info.  sCpuUtil of -1 means it is disabled / NA
	private int iNumVols; // Number of volumes
	private short sCpuUtil; // CPU Utilization as a SHORT.

	// Public Constructor to Create an Empty Stats Object
	public PdAggXivModStats() {
		super();
		iNumVols = 0;
		// -1 marks CPU utilization as not available until it is set.
		sCpuUtil = -1;
	}
	
	//constructor where we know all the data
	public PdAggXivModStats (PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, int iVols, long lRHIOSmTs, long lRHIOMedTs, long lRHIOLgTs, long lRHIOHgTs,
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
		// CPU utilization is never supplied through these constructors and must be set separately.
		sCpuUtil = -1;
	}

	public PdAggXivModStats (PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, int iVols, long lIO, long lWIO, long lHITS,
			long lWHITS, long lBLKS, long lWBLKS, long lTIME, long lWTIME) {
		super(ptsTime, iIntervalLen, cidComp, lIO, lWIO, lHITS, lWHITS, lBLKS, lWBLKS, lTIME, lWTIME);
		iNumVols = iVols;
		sCpuUtil = -1;
	}

	public PdAggXivModStats (PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, int iVols, long lIO, long lBLKS, long lTIME) {
		super (ptsTime, iIntervalLen, cidComp, lIO, lBLKS,  lTIME);
		iNumVols = iVols;
		sCpuUtil = -1;
	}
	
	// Basic Copy Constructor.
	public PdAggXivModStats (PdAggXivModStats pd) {
		super(pd);
		iNumVols = pd.iNumVols;
		// All fields are primitives, so the copy shares nothing with the source.
		sCpuUtil = pd.sCpuUtil;
	}

	public final int getNumVols() {
		return iNumVols;
	}

	public final double getCpuUtil() {
		// CPU utilization is stored as percent times 100, so a stored 4550 reads back as 45.5; any
		// negative value reads back as -1 for not available.
		return sCpuUtil < 0 ? -1d : sCpuUtil / 100d;
	}

	
	// Tx methods 
	public synchronized void setNumVols(int iVols) {
		iNumVols = iVols;
	}

	public synchronized  void setCpuUtil(double newUtil) {
		// Setting 45.5 stores 4550; the cast truncates, so 0.129 becomes 12, and values above
		// 327.67 overflow the short.
		sCpuUtil = (short) (newUtil < 0 ? -1 : (newUtil * 100));
	}
	
	public boolean	isEmpty() {
		// A stored CPU value of 0 counts as empty just like -1, so an idle module with no other
		// data is treated as empty.
		return (sCpuUtil <= 0) && super.isEmpty();
	}
	
	// Summarize for a group of statistics
	@Override
	public synchronized boolean summarizeStats(PdPerfStatsData pd) {
		boolean bRetVal = true;
		// XXX: This could/should check to ensure that the component matches.
		if (pd instanceof PdAggXivModStats) {
			// Module records are merged by keeping the larger volume count, not by adding, so
			// repeated module samples do not inflate it.
			iNumVols = Math.max(iNumVols, ((PdAggXivModStats) pd).getNumVols());
			bRetVal = super.summarizeStats((PdAggXivModStats) pd);
		} else if (pd instanceof PdSmpXivVolStats) {
			// If we are summing a VOL into a MOD, we also count its volumes.
			bRetVal = super.summarizeStats((PdSmpXivVolStats) pd);
			// A volume sample adds its sample count to the total, and the result is reset to a
			// single summarized sample; the module branch leaves the sample count to the core
			// stats.
			iNumVols = sumField(iNumVols, pd.getNumOfSamples());
			setNumOfSamples(1);
		}
		// Inputs that are neither module nor volume stats are ignored and true is returned.
		return bRetVal;
	}
	
	@Override
	public boolean isIdentical(Object pdObj) {
		// Two objects match only when core stats, volume count and raw stored CPU value are all
		// equal.
		return (pdObj instanceof PdAggXivModStats) && super.isIdentical(pdObj) &&
				(iNumVols == ((PdAggXivModStats) pdObj).iNumVols) &&
				(sCpuUtil == ((PdAggXivModStats) pdObj).sCpuUtil);
	}

	public String toString() {
		return super.toString() +
		", NumVols=" + iNumVols + ", CpuUtil="  + sCpuUtil ;
	}
}
