package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Adds a volume count and a CPU utilization to the XIV summary fields handled by PdXivSumStats.
 */
public class PdSumXivSysStats extends PdXivSumStats {

	private int   iNumVols;               // Number of volumes on this storage instance during the
                                              // sample period
	private short sCpuUtil;               // Percentage of CPU Utilization times 100
	static final long serialVersionUID = 2871007194653637103L;

/********************************************************************************************
 * PdSumXivSysStats
 *
 ********************************************************************************************/
	public PdSumXivSysStats() {

// Use the constructor from PdXivSumStats to set the fields it is managing
		super();
		iNumVols = 0;
		// The CPU utilization starts unset. Until setCpuUtil is called, getCpuUtil returns
		// the unset -1.
		sCpuUtil = -1;
	}

	public PdSumXivSysStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
			short sZONE, short sSMPTIME, short sSMPNUM, int iVols,
			double dRHIOSmTs, double dRHIOMedTs, double dRHIOLgTs, double dRHIOHgTs,
			double dRMIOSmTs, double dRMIOMedTs, double dRMIOLgTs, double dRMIOHgTs,
			double dWHIOSmTs, double dWHIOMedTs, double dWHIOLgTs, double dWHIOHgTs,
			double dWMIOSmTs, double dWMIOMedTs, double dWMIOLgTs, double dWMIOHgTs,
			double dRHKbSmTs, double dRHKbMedTs, double dRHKbLgTs, double dRHKbHgTs,
			double dRMKbSmTs, double dRMKbMedTs, double dRMKbLgTs, double dRMKbHgTs,
			double dWHKbSmTs, double dWHKbMedTs, double dWHKbLgTs, double dWHKbHgTs,
			double dWMKbSmTs, double dWMKbMedTs, double dWMKbLgTs, double dWMKbHgTs,
			double dRHTmSmTs, double dRHTmMedTs, double dRHTmLgTs, double dRHTmHgTs,
			double dRMTmSmTs, double dRMTmMedTs, double dRMTmLgTs, double dRMTmHgTs,
			double dWHTmSmTs, double dWHTmMedTs, double dWHTmLgTs, double dWHTmHgTs,
			double dWMTmSmTs, double dWMTmMedTs, double dWMTmLgTs, double dWMTmHgTs,
			double dRSIOSmTs, double dRSIOMedTs, double dRSIOLgTs, double dRSIOHgTs,
			double dRSKbSmTs, double dRSKbMedTs, double dRSKbLgTs, double dRSKbHgTs,
			double dRSTmSmTs, double dRSTmMedTs, double dRSTmLgTs, double dRSTmHgTs) {

		super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM,
				dRHIOSmTs, dRHIOMedTs, dRHIOLgTs, dRHIOHgTs, dRMIOSmTs, dRMIOMedTs, dRMIOLgTs, dRMIOHgTs,
				dWHIOSmTs, dWHIOMedTs, dWHIOLgTs, dWHIOHgTs, dWMIOSmTs, dWMIOMedTs, dWMIOLgTs, dWMIOHgTs,
				dRHKbSmTs, dRHKbMedTs, dRHKbLgTs, dRHKbHgTs, dRMKbSmTs, dRMKbMedTs, dRMKbLgTs, dRMKbHgTs,
				dWHKbSmTs, dWHKbMedTs, dWHKbLgTs, dWHKbHgTs, dWMKbSmTs, dWMKbMedTs, dWMKbLgTs, dWMKbHgTs,
				dRHTmSmTs, dRHTmMedTs, dRHTmLgTs, dRHTmHgTs, dRMTmSmTs, dRMTmMedTs, dRMTmLgTs, dRMTmHgTs,
				dWHTmSmTs, dWHTmMedTs, dWHTmLgTs, dWHTmHgTs, dWMTmSmTs, dWMTmMedTs, dWMTmLgTs, dWMTmHgTs,
				dRSIOSmTs, dRSIOMedTs, dRSIOLgTs, dRSIOHgTs, dRSKbSmTs, dRSKbMedTs, dRSKbLgTs, dRSKbHgTs,
				dRSTmSmTs, dRSTmMedTs, dRSTmLgTs, dRSTmHgTs);
        // The volume count is taken as given. The CPU utilization has no constructor parameter, so
        // it starts unset (-1) here too.
        this.iNumVols = iVols;
        this.sCpuUtil = -1;
	}

	public PdSumXivSysStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
			short sZONE, short sSMPTIME, short sSMPNUM, int iVols,
			double dIO, double dWIO, double dHITS, double dWHITS,
			double dBLKS, double dWBLKS, double dTIME, double dWTIME) {

		super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM,
				dIO, dWIO, dHITS, dWHITS, dBLKS, dWBLKS, dTIME, dWTIME);
        // As in the other constructors, only the volume count is taken from the arguments.
        this.iNumVols = iVols;
        this.sCpuUtil = -1;
	}

	public PdSumXivSysStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
			short sZONE, short sSMPTIME, short sSMPNUM, int iVols,
			double dIO, double dBLKS, double dTIME) {

		super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM,
				dIO, dBLKS, dTIME);
        // As in the other constructors, only the volume count is taken from the arguments.
        this.iNumVols = iVols;
        this.sCpuUtil = -1;
	}

/********************************************************************************************
 * PdSumXivSysStats
 * Copy constructor
 *
 * Parameters:
 *   pd - the stats to copy into this
 *
 ********************************************************************************************/
	public PdSumXivSysStats(PdSumXivSysStats pd)
	{
		super(pd); // Call the constructor for base container to handle generic parts
		// Both added fields are plain values, so copying them fully separates them from the source
		// object.
		this.iNumVols = pd.iNumVols;
		this.sCpuUtil = pd.sCpuUtil;
	}


///////////////////////////////////////////////////////////////////////////////////////////
// Methods for getting fields out of this object
///////////////////////////////////////////////////////////////////////////////////////////

	// Return the number of volumes in this storage instance
	public final int getNumVols() {
		return this.iNumVols;
	}

	/** Return the percentage of CPU utilization (-1 if not set) */
	public final double getCpuUtil()
	{
		// Negative values read as unset. Otherwise the value is scaled from hundredths: 7525
		// becomes 75.25.
		if(sCpuUtil < 0) {
			return -1;
		}
		return (double)sCpuUtil/100.0;
	}


///////////////////////////////////////////////////////////////////////////////////////////
// Methods for setting fields in this object
///////////////////////////////////////////////////////////////////////////////////////////

	/** Set the number of volumes for this storage instance */
	public synchronized void setNumVols(int iVols) { this.iNumVols = iVols; }


	/** Set the percentage of CPU utilization (negative means unset) */
	public synchronized void setCpuUtil(double newUtil)
	{
		// If the percentage is less than zero mark it as unset
		sCpuUtil = newUtil < 0.0 ? (short)-1 : (short)(newUtil*100.0);
	}


/********************************************************************************************
 * isEmpty
 *
 * Returns:
 *   true  - If the CPU utilization is not positive and the parent is empty as well
 *   false - otherwise.
 *
 ********************************************************************************************/
	public boolean isEmpty()
	{
// Check for an empty type of record
		if ((sCpuUtil > 0)) return false;
// Otherwise, return the parent's value
		return super.isEmpty();
	}

	
/********************************************************************************************
 * isIdentical
 *
 * Check if this PdSumXivSysStats is identical to another Object
 *
 * @param pdObj - The object to compare this one with
 *
 * @return boolean
 * 		TRUE - If the other object contains all the member elements this one does
 * 		FALSE- If any member data is different
 *
 ********************************************************************************************/
	public boolean isIdentical(Object pdObj) {
		if (!(pdObj instanceof PdSumXivSysStats)) {return false;}
		if (!super.isIdentical(pdObj)) {return false;}

	    // These fields are compared only after the parent has matched, so a mismatch in the shared
	    // fields returns false first.
	    if (this.iNumVols  !=     ((PdSumXivSysStats)pdObj).iNumVols)  { return false; }
	    // The raw hundredths are compared, so 75.251 and 75.259 both set through setCpuUtil still
	    // count as identical (both are stored as 7525).
	    if (this.sCpuUtil  !=     ((PdSumXivSysStats)pdObj).sCpuUtil)  { return false; }

		return true;
	}


////////////////////////////////////////////////////////////////////////////////////////////
// Methods for producing internal strings
////////////////////////////////////////////////////////////////////////////////////////////

	public String toString() {
		StringBuffer sbTemp = new StringBuffer(super.toString());
		sbTemp.append(", NumVols=" + this.iNumVols);
		// Written as raw hundredths, not the scaled percentage getCpuUtil returns.
		sbTemp.append(", CpuUtil=" + this.sCpuUtil);
		return sbTemp.toString();
	}

}
