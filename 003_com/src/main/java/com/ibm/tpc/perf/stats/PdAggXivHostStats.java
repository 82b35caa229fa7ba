package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

// This contains all of the XIV statistics pulled per host.  it keeps track of currently known volumes
public class PdAggXivHostStats extends PdXivCoreStats {

	// pkg-private is fine since its scoped to the package it is in
	static final long serialVersionUID = -1703902332003193406L;

	// XIV Stats / Info.  
	private int iNumVols; // Number of volumes

	/**
	 * An empty object starts with zero volumes so that volume samples can be summed into it.
	 */
	public PdAggXivHostStats () {
		super();
		iNumVols = 0;
	}

	//constructor where we know all the data
	public PdAggXivHostStats (PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, int iVols, long lRHIOSmTs, long lRHIOMedTs, long lRHIOLgTs, long lRHIOHgTs,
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
		// The volume count is kept here; every other value is handed to the core stats unchanged.
		iNumVols = iVols;
	}

	public PdAggXivHostStats (PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, int iVols, long lIO, long lWIO, long lHITS,
			long lWHITS, long lBLKS, long lWBLKS, long lTIME, long lWTIME) {
		super(ptsTime, iIntervalLen, cidComp, lIO, lWIO, lHITS, lWHITS, lBLKS, lWBLKS, lTIME, lWTIME);
		iNumVols = iVols;
	}

	public PdAggXivHostStats (PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, int iVols, long lIO, long lBLKS, long lTIME) {
		super (ptsTime, iIntervalLen, cidComp, lIO, lBLKS,  lTIME);
		iNumVols = iVols;
	}

	// Basic Copy Constructor.
	public PdAggXivHostStats (PdAggXivHostStats pd) {
		super(pd);
		// All fields are primitives, so copying the value fully separates the copy from the
		// source.
		iNumVols = pd.iNumVols;
	}

	public final int getNumVols() {
		return iNumVols;
	}

	// Tx methods
	public synchronized void setNumVols(int iVols) {
		iNumVols = iVols;
	}

	// Summarize for a group of statistics
	@Override
	public synchronized boolean summarizeStats(PdPerfStatsData pd) {
		// The core counters are always summed first; only the volume count depends on the input
		// type, and the result then counts as one summarized sample.
		boolean bRetVal = true;
		// Summarize anything that can add
		bRetVal = super.summarizeStats((PdXivCoreStats) pd);

		if (pd instanceof PdSmpXivVolStats) {
			// Each volume sample folded in adds its sample count to the volume total, so
			// summarizing 3 single-sample volume records into a fresh object gives 0 + 3 = 3.
			iNumVols = sumField(iNumVols, pd.getNumOfSamples());
		} else if (pd instanceof PdAggXivHostStats) {
			// A host record rolled up over time keeps the largest known volume count.
			iNumVols = Math.max(iNumVols, ((PdAggXivHostStats) pd).getNumVols());
		} else {
			// Any other kind of input leaves the volume count unknowable, so -1 marks it as not
			// available rather than keeping a stale total.
			iNumVols = -1;
		}

		// Reset the sample count to a single summarized sample
		setNumOfSamples(1);

		return bRetVal;
	}

	@Override
	public boolean isIdentical(Object pdObj) {
		// Equality requires the same class, equal core stats and an equal volume count.
		return (pdObj instanceof PdAggXivHostStats) && super.isIdentical(pdObj) &&
		(iNumVols == ((PdAggXivHostStats) pdObj).iNumVols);
	}

	public String toString() {
		return super.toString() +
		", NumVols=" + iNumVols ;
	}
}
