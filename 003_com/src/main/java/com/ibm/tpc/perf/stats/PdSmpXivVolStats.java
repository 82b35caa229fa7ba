package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * <p>
 * Provide a container for XIV Storage component Performance Data for a single storage
 * <em>volume</em>. {@link PdSmpXivVolStats} extends {@link PdXivCoreStats} and supports all the core, derivative and
 * informational methods inherited from those classes. The only additions include methods to get/set the values for the
 * Volume identifier, which is stored as a {@link ComponentId}, and the Volume utilization.
 * </p>
 *
 * @see PdPerfStatsData
 * @see PdXivCoreStats
 */
public class PdSmpXivVolStats extends PdXivCoreStats
{
	/** The Volume ID for this sample. **/
	private ComponentId cidVolume;
	
	/** The Average Disk Utilization percentage (stored as 0 through 100) **/
	private short sVolUtil;
	
	static final long serialVersionUID = -6056994838552156269L;
	
	/** 
	 * Construct an empty instance of PdSmpXivVolStats with just the default TPC PerfStatsData values (summarizationLevel),
	 * with the component ID set to null, the Disk Utilization to -1, and all other values set to zero.
	 */
	public PdSmpXivVolStats() {
		super();
		cidVolume = null;
		// A negative utilization is the "not available" marker; getVolUtil returns -1.0 for it,
		// and isValid skips the comparison when the reference holds -1.
		sVolUtil = -1;
	}

	/**
	 * Helper constructor for the XIV Volume statistic sample data for the full set of
	 * per-size hit/miss I/O, kilobyte and time counters. Note that no validation is 
	 * done on the data.
	 * 
	 * @param ptsTime The timestamp for the data
	 * @param iIntervalLen The length of time (in seconds) this object is meant to represent
	 * @param cidComp The component ID to use for the main component ID
	 * @param cidVolumeId The component ID to use for the alternate component ID
	 * @param lRHIOSmTs record ["TotalIo","ReadIoRec","Small","ReadHitIO"]
	 * @param lRHIOMedTs record [, Medium]
	 * @param lRHIOLgTs record [, Large]
	 * @param lRHIOHgTs record [,Huge]
	 * @param lRMIOSmTs record [, "Non-HitIo"]
	 * @param lRMIOMedTs record [, Medium]
	 * @param lRMIOLgTs record [, Large]
	 * @param lRMIOHgTs record [, Huge]
	 * @param lWHIOSmTs record [, "Write" "HitIo"]
	 * @param lWHIOMedTs record [, Medium]
	 * @param lWHIOLgTs record [, Large]
	 * @param lWHIOHgTs record [, Huge]
	 * @param lWMIOSmTs record [, "Non-HitIo"]
	 * @param lWMIOMedTs record [, Medium]
	 * @param lWMIOLgTs record [, Large]
	 * @param lWMIOHgTs record [, Huge]

	 * @param lRHKbSmTs record[ "ReadHitKB", Small]
	 * @param lRHKbMedTs record[ , Medium]
	 * @param lRHKbLgTs record[ , Large]
	 * @param lRHKbHgTs record[ , Huge]
	 * @param lRMKbSmTs record[ , "ReadMissKB",Small]
	 * @param lRMKbMedTs record[ , Medium]
	 * @param lRMKbLgTs record[ , Large]
	 * @param lRMKbHgTs record[ , Huge]
	 * @param lWHKbSmTs record[ , "WriteHitKB",Small]
	 * @param lWHKbMedTs record[ , Medium]
	 * @param lWHKbLgTs record[ , Large]
	 * @param lWHKbHgTs record[ , Huge]
	 * @param lWMKbSmTs record[ , "WriteMissKB",Small]
	 * @param lWMKbMedTs record[ , Medium]
	 * @param lWMKbLgTs record[ , Large]
	 * @param lWMKbHgTs record[ , Huge]

	 * @param lRHTmSmTs record[ "TotalReadTime(msec)",HitTime,Small]
	 * @param lRHTmMedTs [ , Medium]
	 * @param lRHTmLgTs [ , Large]
	 * @param lRHTmHgTs [ , Huge]
	 * @param lRMTmSmTs [ , "ReadMissTime" Small]
	 * @param lRMTmMedTs [ , Medium]
	 * @param lRMTmLgTs [ , Large]
	 * @param lRMTmHgTs [ , Huge]
	 * @param lWHTmSmTs [ , "TotalWriteTime(msec)",HitTime,Small]
	 * @param lWHTmMedTs [ , Medium]
	 * @param lWHTmLgTs [ , Large]
	 * @param lWHTmHgTs [ , Huge]
	 * @param lWMTmSmTs [ , "TotalWriteTime(msec)",MissTime,Small]
	 * @param lWMTmMedTs [ , Medium]
	 * @param lWMTmLgTs [ , Large]
	 * @param lWMTmHgTs [ , Huge]
	 * @param lRSIOSmTs record[ "SequentialReadRate",Small]
	 * @param lRSIOMedTs record[ , Medium]
	 * @param lRSIOLgTs record[ , Large]
	 * @param lRSIOHgTs record[ , Huge]
	 * @param lRSKbSmTs record[ "SequentialReadKb",Small]
	 * @param lRSKbMedTs record[ , Medium]
	 * @param lRSKbLgTs record[ , Large]
	 * @param lRSKbHgTs record[ , Huge]
	 * @param lRSTmSmTs record[ "SequentialReadTime(msec)",Small]
	 * @param lRSTmMedTs record[ , Medium]
	 * @param lRSTmLgTs record[ , Large]
	 * @param lRSTmHgTs record[ , Huge]

	 * @param sUTIL The DISK-UTIL percentage value, 0 to 100 or -1 if not available.
	 */
	public PdSmpXivVolStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, ComponentId cidVolumeId, long lRHIOSmTs, long lRHIOMedTs, 
			long lRHIOLgTs,long lRHIOHgTs, long lRMIOSmTs, long lRMIOMedTs, long lRMIOLgTs,long lRMIOHgTs,
			long lWHIOSmTs, long lWHIOMedTs,long lWHIOLgTs,long lWHIOHgTs,long lWMIOSmTs,long lWMIOMedTs, 
			long lWMIOLgTs,long lWMIOHgTs,
			long lRHKbSmTs,long lRHKbMedTs,long lRHKbLgTs,long lRHKbHgTs,long lRMKbSmTs,
			long lRMKbMedTs,long lRMKbLgTs,long lRMKbHgTs,long lWHKbSmTs,long lWHKbMedTs,long lWHKbLgTs,long lWHKbHgTs,long lWMKbSmTs,
			long lWMKbMedTs,long lWMKbLgTs,long lWMKbHgTs,
			long lRHTmSmTs,long lRHTmMedTs,long lRHTmLgTs,long lRHTmHgTs,long lRMTmSmTs,long lRMTmMedTs, long lRMTmLgTs,long lRMTmHgTs,
			long lWHTmSmTs,long lWHTmMedTs,long lWHTmLgTs,long lWHTmHgTs,long lWMTmSmTs,long lWMTmMedTs,long lWMTmLgTs,long lWMTmHgTs,
			long lRSIOSmTs,long lRSIOMedTs,long lRSIOLgTs,long lRSIOHgTs,long lRSKbSmTs,long lRSKbMedTs,long lRSKbLgTs,long lRSKbHgTs,
			long lRSTmSmTs,long lRSTmMedTs,long lRSTmLgTs,long lRSTmHgTs, short sUTIL) {
		super(ptsTime, iIntervalLen, cidComp,lRHIOSmTs, lRHIOMedTs, 
				 lRHIOLgTs, lRHIOHgTs, lRMIOSmTs, lRMIOMedTs, lRMIOLgTs, lRMIOHgTs,
				 lWHIOSmTs, lWHIOMedTs,lWHIOLgTs,lWHIOHgTs, lWMIOSmTs, lWMIOMedTs, lWMIOLgTs, lWMIOHgTs,
				lRHKbSmTs, lRHKbMedTs,lRHKbLgTs, lRHKbHgTs, lRMKbSmTs, lRMKbMedTs, lRMKbLgTs, lRMKbHgTs,
				lWHKbSmTs, lWHKbMedTs,lWHKbLgTs, lWHKbHgTs, lWMKbSmTs, lWMKbMedTs,lWMKbLgTs, lWMKbHgTs,
				 lRHTmSmTs, lRHTmMedTs, lRHTmLgTs, lRHTmHgTs, lRMTmSmTs, lRMTmMedTs, lRMTmLgTs, lRMTmHgTs,
				lWHTmSmTs, lWHTmMedTs, lWHTmLgTs, lWHTmHgTs, lWMTmSmTs, lWMTmMedTs, lWMTmLgTs, lWMTmHgTs,
				 lRSIOSmTs, lRSIOMedTs, lRSIOLgTs, lRSIOHgTs, lRSKbSmTs, lRSKbMedTs, lRSKbLgTs, lRSKbHgTs,
				lRSTmSmTs, lRSTmMedTs, lRSTmLgTs, lRSTmHgTs);
		setVolId(cidVolumeId);
		sVolUtil = sUTIL;
	}

	/**
	 * Helper constructor for the XIV Volume statistic sample data for when all the IO 
	 * data (channel and pool) is present. Note that no validation is done on the data.
	 * 
	 * @param ptsTime The timestamp for the data
	 * @param iIntervalLen The length of time (in seconds) this object is meant to represent
	 * @param cidComp The component ID to use for the main component ID
	 * @param cidVolumeId The component ID to use for the alternate component ID
	 * @param lIO The channel I/O Rate (SMP-IOS); -1 if not available.
	 * @param lWIO The pool I/O Rate (SMP-WIOS); -1 if not available.
	 * @param lHITS The channel I/O Hits Rate (SMP-HITS); -1 if not available.
	 * @param lWHITS The pool I/O Hits Rate (SMP-WHITS); -1 if not available.
	 * @param lBLKS The channel I/O Kilobytes Rate (SMP-BLKS); -1 if not available.
	 * @param lWBLKS The pool I/O Kilobytes Rate (SMP-WBLKS); -1 if not available.
	 * @param lTIME The channel I/O Time Rate (SMP-TIME); -1 if not available.
	 * @param lWTIME The pool I/O Time Rate (SMP-WTIME); -1 if not available.
	 * @param sUTIL The DISK-UTIL percentage value, 0 to 100 or -1 if not available.
	 */
	public PdSmpXivVolStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, ComponentId cidVolumeId, long lIO, long lWIO, 
							 long lHITS, long lWHITS, long lBLKS, long lWBLKS, long lTIME, long lWTIME, short sUTIL) {
		super(ptsTime, iIntervalLen, cidComp, lIO, lWIO, lHITS, lWHITS, lBLKS, lWBLKS, lTIME, lWTIME);
		setVolId(cidVolumeId);
		sVolUtil = sUTIL;
	}
	
	/**
	 * Helper constructor for the XIV Volume statistic sample data for when the IO and Pool 
	 * data is NOT present. Note that no validation is done on the data.
	 * 
	 * @param ptsTime The timestamp for the data
	 * @param iIntervalLen The length of time (in seconds) this object is meant to represent
	 * @param cidComp The component ID to use for the main component ID
	 * @param cidVolumeId The component ID to use for the alternate component ID
	 * @param lIO The channel I/O Rate (SMP-IOS); -1 if not available.
	 * @param lBLKS The channel I/O Kilobytes Rate (SMP-BLKS); -1 if not available.
	 * @param lTIME The channel I/O Time Rate (SMP-TIME); -1 if not available.
	 * @param sUTIL The DISK-UTIL percentage value, 0 to 100 or -1 if not available.
	 */
	public PdSmpXivVolStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, ComponentId cidVolumeId, 
							 long lIO, long lBLKS, long lTIME, short sUTIL) {
		super(ptsTime, iIntervalLen, cidComp, lIO, lBLKS, lTIME);
		setVolId(cidVolumeId);
		sVolUtil = sUTIL;
	}
	
	/* 
	 * A basic copy constructor, with some special handling for the mutable fields.
	 * 
	 * @param pd The PdSmpXivVolStats containing values to be copied.
	 */
	public PdSmpXivVolStats(PdSmpXivVolStats pd) {
		super(pd);
		
		// The volume id is cloned rather than shared, so later changes to the copy's ComponentId
		// do not reach the source object.
		cidVolume = (pd.cidVolume != null) ? (ComponentId)pd.cidVolume.clone() : null;
		sVolUtil = pd.sVolUtil;
	}
	
	/**
	 * Override PdPerfStatsData.getAlternateCompId to make this the component ID for the 
	 * Volume associated with this sample in the case of the XIV Volume Stats.
	 * 
	 * @return The ComponentId (or null) for the Volume component associated with this object.
	 */
	public ComponentId getAlternateCompId() { return cidVolume; }

	/**
	 * Get the Volume ComponentId for the XIV Volume sample.
	 * 
	 * @return The ComponentId (or null) for the Volume component associated with this object.
	 */
	public final ComponentId getVolId() { return cidVolume; }

	/**
	 * Get the Average Volume Disk Utilization for the XIV Volume sample, normalized to a valid 
	 * UTIL value (0.0 to 1.0) or -1.0 if not present.
	 * 
	 * @return A Percentage value as a floating point value (0.0 to 1.0) or -1 if not available
	 */
	public final double getVolUtil() {
		// The field holds a whole percentage, so a stored 37 comes back as 0.37; any negative
		// value is reported as -1.0.
		if (sVolUtil < 0) return -1.0;
		return sVolUtil/100.0;
	}
	
	/**
	 * Set the Volume ComponentId for the XIV Volume sample; it is stored only 
	 * as the AlternateCompId of the XIV Volume sample.
	 * 
	 * @param cidNewId The alternate ComponentId for this stats instance.
	 */
	public synchronized void setVolId(ComponentId cidNewId) { cidVolume = cidNewId; }

	/**
	 * Set the Volume Disk Utilization percentage for the XIV Volume sample.
	 * 
	 * @param dNewUtil The floating point percentage value (0.0 to 1.0) to 
	 * 			be set into this instance's Volume Utilization value.
	 */
	public synchronized void setVolUtil(double dNewUtil) {
		// The fraction is scaled by 100 and truncated toward zero, so 0.379 is stored as 37 and
		// 0.999 as 99. Values above 327.67 overflow the short cast.
		if (dNewUtil < 0) sVolUtil = -1; 
		else sVolUtil = (short)(dNewUtil * 100);
	}
	
	/**
	 * Treat the alternateCompId field as the Volume ID, whether it
	 * has been filled in yet or not.
	 */
	public void setAlternateCompId(ComponentId altCompId) { cidVolume = altCompId; }
	

	/* 
	 * Check whether this PdSmpXivVolStats instance contains no sample data.
	 * 
	 * @return true if this object contains no data or false if it does.
	 * 
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isEmpty()
	 */
	public boolean isEmpty() {
		// A utilization of 0 or -1 counts as no data here, so a sample is empty only when the
		// utilization is not positive and the core counters are empty too.
		return sVolUtil <= 0 && super.isEmpty();
	}
	
	/* 
	 * Validate the values in <em>pdRef</em> against the values in this object.
	 * 
	 * @param pdRef The PdPerfStatsData object containing values to validate.
	 * @return True if the values in <em>pdRef</em> are logically valid or false otherwise.
	 * 
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isValid(com.ibm.tpc.perf.stats.PdPerfStatsData)
	 */
	public boolean isValid(PdPerfStatsData pdRef) {
		// The cast throws ClassCastException if pdRef is some other stats type, so callers must
		// pass a PdSmpXivVolStats.
		PdSmpXivVolStats pvs = (PdSmpXivVolStats)pdRef;
		
		// Start with the super method, which validate the common performance data
		boolean bRet = super.isValid(pvs) &&
		// Add validation for the data specific to this class
					   (pvs.sVolUtil == -1 || pvs.sVolUtil > sVolUtil);

		// The reference utilization must be strictly greater than this one unless it is -1, so
		// equal values make the reference invalid.
		return bRet;
	}
	
	/* 
	 * Check whether this PdSmpXivVolStats instance is 'equal' to the passed object 
	 * instance, which is the case when compareTo finds the same timestamp, 
	 * component ID and Volume ID.
	 * 
	 * @return True if the objects are both the same type and compare as equal
	 *  or false otherwise.
	 * 
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#equals(java.lang.Object)
	 */
	public boolean equals(Object pdObj) {
		// Equality follows compareTo, so two samples with the same timestamp, component id and
		// volume id are equal even when their counters differ.
		if (pdObj instanceof PdSmpXivVolStats) return compareTo(pdObj) == 0;
		return false;
	}
	
	/* 
	 * Compare this object instance with the <em>pdObj</em> to see if this
	 * is higher, lower, or implicitly equal; in determining which is the
	 * "higher" ordering, the assumption is that the later the timestamp in
	 * the object instance, the higher that object instance falls in the 
	 * context of ordering numerically or alphabetically.  When two PdSmpXivVolStats 
	 * object instances share the same timestamp, then the compId order is used.
	 *  
	 * @param pdObj The other PdSmpXivVolStats to consider for ordering.
	 * @return 1 if this instance is 'higher' than <em>pdObj</em>, -1 if this 
	 * 		instance is lower, or 0 if they are equal based on the ordering criteria.
	 * 
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#compareTo(java.lang.Object)
	 */
	public int compareTo(Object pdObj) {
		// Ordering is by timestamp first, then component id, then volume id. The cast throws
		// ClassCastException for other types.
		PdSmpXivVolStats xvs = (PdSmpXivVolStats)pdObj;

		// First check the basic timestamp for all PerfStatsData objects
		int iRetVal = Long.compare(getTimeInMillis(), xvs.getTimeInMillis());
		
		// Next check the comp ids and see which has a higher ordering
		if (iRetVal == 0) iRetVal = getCompId().compareTo(xvs.getCompId());

		// Next check the Volume ids and see which has a higher order
		if (iRetVal == 0) {
			// Both volume ids are present, so their own ordering decides.
			if (cidVolume != null && xvs.cidVolume != null) {
				iRetVal = cidVolume.compareTo(xvs.cidVolume);
			} else {
				// A sample with a volume id sorts above one without it, and two samples without
				// one compare as equal.
				iRetVal = (cidVolume != null) ? 
								1 : 
							(xvs.cidVolume != null) ? -1 : 0;
			}
		} else {
			// Timestamp or component differences are reduced to -1 or 1. A volume id comparison is
			// returned as it is.
			iRetVal = (iRetVal < 0) ? -1 : 1;
		}
		
		return iRetVal;
	}
	
	/* 
	 * Test the main PdXivCoreStats data for a match using <em>super.isIdentical()</em>,
	 * then test the Volume utilization for an exact match.
	 * 
	 * @return true if all data is identical or false otherwise.
	 * 
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isIdentical(java.lang.Object)
	 */
	public boolean isIdentical(Object pdObj) {
		return pdObj instanceof PdSmpXivVolStats && 
			super.isIdentical(pdObj) &&
			sVolUtil == ((PdSmpXivVolStats)pdObj).sVolUtil;
	}
	
	/* 
	 * Provide a hashcode based on the timestamp, the component key and 
	 * the Volume component key.
	 * 
	 * @return A hashcode value based on the object's contents.
	 * 
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#hashCode()
	 */
	public int hashCode() {
		// The hash uses the same keys as equals (timestamp, component and volume), so equal
		// objects hash alike. The shifts and casts drop high bits, so collisions are expected.
		int iRetVal = (int)(getTimeInMillis() << 16) + (short)(getCompId().getCompKey() << 8);

		// When the volume id is null it adds nothing, which matches compareTo treating two null
		// volume ids as equal.
		if (cidVolume != null) iRetVal += (char)cidVolume.getCompKey();
				
		return iRetVal;
	}
	
	/**
	 * Provide a string representation of the object which contains all the
	 * XIV Volume Performance data including the specific data values for the object.
	 * 
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#toString()
	 */
	public String toString() {
		return super.toString() + " " +
					"(VolId=" + cidVolume + 
					", VOLUTIL=" + sVolUtil + ")";
	}
	
	/* 
	 * Create a brand new copy of this PdSmpXivVolStats instance and return the cloned 
	 * instance with just the basic object check requiring the return be cast to the same type.
	 * 
	 * @return An Object which has all the same characteristics as this PdSmpXivVolStats instance.
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#clone()
	 */
	public Object clone() {
		// super.clone copies sVolUtil; only the mutable ComponentId needs its own deep copy.
		PdSmpXivVolStats pdNew = (PdSmpXivVolStats)super.clone();
		
		// Make sure to preserve all the settable fields in the clone
		if (cidVolume != null) {
			pdNew.cidVolume = (ComponentId)cidVolume.clone();
		}

		return pdNew;
	}
}
