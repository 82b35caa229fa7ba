package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 *
 * PdSumXivVolStats - XIV Volume Summary Performance Stats Data
 */

public class PdSumXivVolStats extends PdXivSumStats {


	/**
	 * A volume utilization of 45.5% is stored as 4550.
	 */
	private short sVolUtil;             // Volume Utilization x 100 (-1 = not set)

	/**
	 * Serialized instances rely on this value, so changing it breaks reading objects that were
	 * already stored.
	 */
	static final long serialVersionUID = 1656149034862351372L;


/********************************************************************************************
 * PdSumXivVolStats
 *
 ********************************************************************************************/

	public PdSumXivVolStats() {
		// The parent's no-argument constructor runs implicitly before this line. Here only the
		// utilization is marked unset.
		sVolUtil = -1;
	}

	public PdSumXivVolStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
			short sZONE, short sSMPTIME, short sSMPNUM,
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
			double dRSTmSmTs, double dRSTmMedTs, double dRSTmLgTs, double dRSTmHgTs,
			short sUTIL) {

		super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM,
				dRHIOSmTs, dRHIOMedTs, dRHIOLgTs, dRHIOHgTs, dRMIOSmTs, dRMIOMedTs, dRMIOLgTs, dRMIOHgTs,
				dWHIOSmTs, dWHIOMedTs, dWHIOLgTs, dWHIOHgTs, dWMIOSmTs, dWMIOMedTs, dWMIOLgTs, dWMIOHgTs, 
				dRHKbSmTs, dRHKbMedTs, dRHKbLgTs, dRHKbHgTs, dRMKbSmTs, dRMKbMedTs, dRMKbLgTs, dRMKbHgTs,
				dWHKbSmTs, dWHKbMedTs, dWHKbLgTs, dWHKbHgTs, dWMKbSmTs, dWMKbMedTs, dWMKbLgTs, dWMKbHgTs,
				dRHTmSmTs, dRHTmMedTs, dRHTmLgTs, dRHTmHgTs, dRMTmSmTs, dRMTmMedTs, dRMTmLgTs, dRMTmHgTs,
				dWHTmSmTs, dWHTmMedTs, dWHTmLgTs, dWHTmHgTs, dWMTmSmTs, dWMTmMedTs, dWMTmLgTs, dWMTmHgTs,
				dRSIOSmTs, dRSIOMedTs, dRSIOLgTs, dRSIOHgTs, dRSKbSmTs, dRSKbMedTs, dRSKbLgTs, dRSKbHgTs,
				dRSTmSmTs, dRSTmMedTs, dRSTmLgTs, dRSTmHgTs);

		// sUTIL is stored as given, so callers must already pass hundredths (4550 for 45.5%).
		// setVolUtil, by contrast, takes a plain percentage and multiplies it by 100.
		sVolUtil = sUTIL;
	}

	public PdSumXivVolStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
			short sZONE, short sSMPTIME, short sSMPNUM,
			double dIO, double dWIO, double dHITS, double dWHITS,
			double dBLKS, double dWBLKS, double dTIME, double dWTIME,
			short sUTIL) {

		super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM,
				dIO, dWIO, dHITS, dWHITS, dBLKS, dWBLKS, dTIME, dWTIME);

		// As in the constructor above, sUTIL is expected in hundredths.
		sVolUtil = sUTIL;
	}

	public PdSumXivVolStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
			short sZONE, short sSMPTIME, short sSMPNUM,
			double dIO, double dBLKS, double dTIME,
			short sUTIL) {

		super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM,
				dIO, dBLKS, dTIME);

		// As in the constructors above, sUTIL is expected in hundredths.
		sVolUtil = sUTIL;
	}


/********************************************************************************************
 * PdSumXivVolStats
 *
 * Copy constructor
 *
 * Parameters:
 *   pd - the stats to copy into this
 *
 ********************************************************************************************/
	public PdSumXivVolStats(PdSumXivVolStats pd)
	{
		super(pd);
		// The utilization is copied as its raw hundredths value.
		this.sVolUtil   = pd.sVolUtil;
	}

///////////////////////////////////////////////////////////////////////////////////////////
// Methods for getting fields out of this object
///////////////////////////////////////////////////////////////////////////////////////////

	/** Return the volume utilization (-1 if not set) */
	public final double getVolUtil() {
		// Any negative stored value reads as unset. Otherwise 4550 becomes 45.5.
		if(sVolUtil < 0) {
			return -1;
		} else {
			return (double)sVolUtil/100.0;
		}
	}


///////////////////////////////////////////////////////////////////////////////////////////
// Methods for setting fields in this object
///////////////////////////////////////////////////////////////////////////////////////////

	/** Set the volume's utilization value (negative means unset) */
	public synchronized void setVolUtil(double dNewUtil) {
		// If the percentage is less than zero mark it as unset
		if(dNewUtil < 0.0) {
			// Every negative input collapses to the single -1 marker.
			sVolUtil = -1;
		} else {
			// The cast truncates, so 45.509 is stored as 4550. Inputs above 327.67 do not fit in a
			// short and wrap.
			sVolUtil = (short)(dNewUtil*100.0);
		}
	}


/********************************************************************************************
 * isEmpty
 *
 * Returns:
 *   true  - If the volume utilization is not positive and the parent is empty as well
 *   false - otherwise.
 *
 ********************************************************************************************/
	public boolean isEmpty()
	{
// Check for an empty type of record
		if (sVolUtil > 0) return false;
// Otherwise, return the parent's value
		return super.isEmpty();
	}


/********************************************************************************************
 * summarizeStats
 *
 * Combine another Performance Data item with this one to summarize the results.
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
// Combine the stats handled by the parent class
		super.summarizeStats((PdAggXivVolStats)pd);

		// pd must be a PdAggXivVolStats, or the cast in the super call throws before anything is
		// merged. Only the parent's stats are combined, and the volume utilization keeps its
		// current value.
		return summarizeSumXivVol((PdAggXivVolStats)pd);
	}


/********************************************************************************************
 * summarizeSumXivVol
 *
 * Check the XIV volume specific part of another sample.
 *
 * Parameters:
 *   pavs - The XIV Volume Aggregated performance data type that has the values of the other sample
 *
 * Returns:
 *   True if the other data was not empty
 *
 ********************************************************************************************/
	private synchronized boolean summarizeSumXivVol(PdAggXivVolStats pavs) {

		// Nothing is added at this level. The result only tells the caller whether the other
		// sample carried data.
		return pavs.isEmpty() ? false : true;
	}


/********************************************************************************************
 * isIdentical
 *
 * Check if this PdSumXivVolStats is identical to another Object
 *
 * @param pdObj - The object to compare this one with
 *
 * @return boolean
 * 		TRUE - If the other object contains all the member elements this one does
 * 		FALSE- If any member data is different
 *
 ********************************************************************************************/
	public boolean isIdentical(Object pdObj) {
		if (!(pdObj instanceof PdSumXivVolStats)) {return false;}
		if (!super.isIdentical(pdObj)) {return false;}

		// The stored hundredths are compared, so utilizations that round to the same hundredth
		// count as equal.
		if (this.sVolUtil      != ((PdSumXivVolStats)pdObj).sVolUtil) {return false;}

		return true;
	}


////////////////////////////////////////////////////////////////////////////////////////////
// Methods for producing internal strings
////////////////////////////////////////////////////////////////////////////////////////////

	public String toString() {
		StringBuffer sbTemp = new StringBuffer(super.toString());
		// Written as raw hundredths. The closing parenthesis is appended after the value.
		sbTemp.append(", VOLUTIL=" + sVolUtil+")");
		return sbTemp.toString();
	}

}
