package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This class is the SMP XIV port level specific version of PdPerfStatsData.  Each
 * instance of this class contains a sample's worth of performance data for a single
 * TpsComponent id for the TPC-R XIV Port component type.
 */
public class PdSmpXivPortStats extends PdXivCoreStats
{
    // instance variables
    private ComponentId cidHostPortId;

    /**
     * The SERIAL VERSION ID for storable objects of this class.
     */
    static final long serialVersionUID = -7499204917952828398L;

    /**
     * Default constructor for the creation of an empty object.
     */
    public PdSmpXivPortStats()
    {
        // The host port id starts as null. Every null check in this class treats null as meaning
        // that no host port is set.
        super();
        cidHostPortId = null;
	}

    /**
     * This constructor creates a new PdSmpXivPortStats instance representing the
     * performance data sample associated with the component and timestamp
     * specified upon a XIV Port.
     *
     * @param ptsTime
     *     This is the timestamp which identifies when this performance
     *     sample represents.
     * @param iIntervalLen
     *     This is the time interval, in seconds, associated with the
     *     specified sample.
     * @param cidComp
     *     This is the component id for the component represented by the
     *     specified performance data sample.
     * @param cidHostPortId
     *     This is the ComponentId for the associated host port for the
	 *     specified volume.
	 * @param lRHIOSmTs
	 *     This is the rank read hits for small transfers in this time
	 *     interval.
	 * @param lRHIOMedTs
	 *     This is the rank read hits for medium transfers in this time
	 *     interval.
	 * @param lRHIOLgTs
	 *     This is the rank read hits for large transfers in this time
	 *     interval.
	 * @param lRHIOHgTs
	 *     This is the rank read hits for huge transfers in this time
	 *     interval.
	 * @param lRMIOSmTs
	 *     This is the rank read misses for small transfers in this time
	 *     interval.
	 * @param lRMIOMedTs
	 *     This is the rank read misses for medium transfers in this time
	 *     interval.
	 * @param lRMIOLgTs
	 *     This is the rank read misses for large transfers in this time
	 *     interval.
	 * @param lRMIOHgTs
	 *     This is the rank read misses for huge transfers in this time
	 *     interval.
	 * @param lWHIOSmTs
	 *     This is the rank write hits for small transfers in this time
	 *     interval.
	 * @param lWHIOMedTs
	 *     This is the rank write hits for medium transfers in this time
	 *     interval.
	 * @param lWHIOLgTs
	 *     This is the rank write hits for large transfers in this time
	 *     interval.
	 * @param lWHIOHgTs
	 *     This is the rank write hits for huge transfers in this time
	 *     interval.
	 * @param lWMIOSmTs
	 *     This is the rank write misses for small transfers in this time
	 *     interval.
	 * @param lWMIOMedTs
	 *     This is the rank write misses for medium transfers in this time
	 *     interval.
	 * @param lWMIOLgTs
	 *     This is the rank write misses for large transfers in this time
	 *     interval.
	 * @param lWMIOHgTs
	 *     This is the rank write misses for huge transfers in this time
	 *     interval.
	 * @param lRHKbSmTs
	 *     This is the rank read hits for small transfers kb count in this time
	 *     interval.
	 * @param lRHKbMedTs
	 *     This is the rank read hits for medium transfers kb count in this time
	 *     interval.
	 * @param lRHKbLgTs
	 *     This is the rank read hits for large transfers kb count in this time
	 *     interval.
	 * @param lRHKbHgTs
	 *     This is the rank read hits for huge transfers kb count in this time
	 *     interval.
	 * @param lRMKbSmTs
	 *     This is the rank read misses for small transfers kb count in this time
	 *     interval.
	 * @param lRMKbMedTs
	 *     This is the rank read misses for medium transfers kb count in this time
	 *     interval.
	 * @param lRMKbLgTs
	 *     This is the rank read misses for large transfers kb count in this time
	 *     interval.
	 * @param lRMKbHgTs
	 *     This is the rank read misses for huge transfers kb count in this time
	 *     interval.
	 * @param lWHKbSmTs
	 *     This is the rank write hits for small transfers kb count in this time
	 *     interval.
	 * @param lWHKbMedTs
	 *     This is the rank write hits for medium transfers kb count in this time
	 *     interval.
	 * @param lWHKbLgTs
	 *     This is the rank write hits for large transfers kb count in this time
	 *     interval.
	 * @param lWHKbHgTs
	 *     This is the rank write hits for huge transfers kb count in this time
	 *     interval.
	 * @param lWMKbSmTs
	 *     This is the rank write misses for small transfers kb count in this time
	 *     interval.
	 * @param lWMKbMedTs
	 *     This is the rank write misses for medium transfers kb count in this time
	 *     interval.
	 * @param lWMKbLgTs
	 *     This is the rank write misses for large transfers kb count in this time
	 *     interval.
	 * @param lWMKbHgTs
	 *     This is the rank write misses for huge transfers kb count in this time
	 *     interval.
	 * @param lRHTmSmTs
	 *     This is the rank read hits for small transfers time count in this time
	 *     interval.
	 * @param lRHTmMedTs
	 *     This is the rank read hits for medium transfers time count in this time
	 *     interval.
	 * @param lRHTmLgTs
	 *     This is the rank read hits for large transfers time count in this time
	 *     interval.
	 * @param lRHTmHgTs
	 *     This is the rank read hits for huge transfers time count in this time
	 *     interval.
	 * @param lRMTmSmTs
	 *     This is the rank read misses for small transfers time count in this time
	 *     interval.
	 * @param lRMTmMedTs
	 *     This is the rank read misses for medium transfers time count in this time
	 *     interval.
	 * @param lRMTmLgTs
	 *     This is the rank read misses for large transfers time count in this time
	 *     interval.
	 * @param lRMTmHgTs
	 *     This is the rank read misses for huge transfers time count in this time
	 *     interval.
	 * @param lWHTmSmTs
	 *     This is the rank write hits for small transfers time count in this time
	 *     interval.
	 * @param lWHTmMedTs
	 *     This is the rank write hits for medium transfers time count in this time
	 *     interval.
	 * @param lWHTmLgTs
	 *     This is the rank write hits for large transfers time count in this time
	 *     interval.
	 * @param lWHTmHgTs
	 *     This is the rank write hits for huge transfers time count in this time
	 *     interval.
	 * @param lWMTmSmTs
	 *     This is the rank write misses for small transfers time count in this time
	 *     interval.
	 * @param lWMTmMedTs
	 *     This is the rank write misses for medium transfers time count in this time
	 *     interval.
	 * @param lWMTmLgTs
	 *     This is the rank write misses for large transfers time count in this time
	 *     interval.
	 * @param lWMTmHgTs
	 *     This is the rank write misses for huge transfers time count in this time
	 *     interval.
	 * @param lRSIOSmTs
	 *     This is the rank read skips for small transfers in this time
	 *     interval.
	 * @param lRSIOMedTs
	 *     This is the rank read skips for medium transfers in this time
	 *     interval.
	 * @param lRSIOLgTs
	 *     This is the rank read skips for large transfers in this time
	 *     interval.
	 * @param lRSIOHgTs
	 *     This is the rank read skips for huge transfers in this time
	 *     interval.
	 * @param lRSKbSmTs
	 *     This is the rank read skips for small transfers kb count in this time
	 *     interval.
	 * @param lRSKbMedTs
	 *     This is the rank read skips for medium transfers kb count in this time
	 *     interval.
	 * @param lRSKbLgTs
	 *     This is the rank read skips for large transfers kb count in this time
	 *     interval.
	 * @param lRSKbHgTs
	 *     This is the rank read skips for huge transfers kb count in this time
	 *     interval.
	 * @param lRSTmSmTs
	 *     This is the rank read skips for small transfers time count in this time
	 *     interval.
	 * @param lRSTmMedTs
	 *     This is the rank read skips for medium transfers time count in this time
	 *     interval.
	 * @param lRSTmLgTs
	 *     This is the rank read skips for large transfers time count in this time
	 *     interval.
	 * @param lRSTmHgTs
	 *     This is the rank read skips for huge transfers time count in this time
	 *     interval.
     */
    public PdSmpXivPortStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
							 ComponentId cidHostPortId,
							 long lRHIOSmTs, long lRHIOMedTs, long lRHIOLgTs, long lRHIOHgTs,
							 long lRMIOSmTs, long lRMIOMedTs, long lRMIOLgTs, long lRMIOHgTs,
							 long lWHIOSmTs, long lWHIOMedTs, long lWHIOLgTs, long lWHIOHgTs,
							 long lWMIOSmTs, long lWMIOMedTs, long lWMIOLgTs, long lWMIOHgTs,
							 long lRHKbSmTs, long lRHKbMedTs, long lRHKbLgTs, long lRHKbHgTs,
							 long lRMKbSmTs, long lRMKbMedTs, long lRMKbLgTs, long lRMKbHgTs,
							 long lWHKbSmTs, long lWHKbMedTs, long lWHKbLgTs, long lWHKbHgTs,
							 long lWMKbSmTs, long lWMKbMedTs, long lWMKbLgTs, long lWMKbHgTs,
							 long lRHTmSmTs, long lRHTmMedTs, long lRHTmLgTs, long lRHTmHgTs,
							 long lRMTmSmTs, long lRMTmMedTs, long lRMTmLgTs, long lRMTmHgTs,
							 long lWHTmSmTs, long lWHTmMedTs, long lWHTmLgTs, long lWHTmHgTs,
							 long lWMTmSmTs, long lWMTmMedTs, long lWMTmLgTs, long lWMTmHgTs,
							 long lRSIOSmTs, long lRSIOMedTs, long lRSIOLgTs, long lRSIOHgTs,
							 long lRSKbSmTs, long lRSKbMedTs, long lRSKbLgTs, long lRSKbHgTs,
							 long lRSTmSmTs, long lRSTmMedTs, long lRSTmLgTs, long lRSTmHgTs)
    {
        // Perform the super class initialization
        super(ptsTime, iIntervalLen, cidComp, lRHIOSmTs, lRHIOMedTs, lRHIOLgTs, lRHIOHgTs,
			  lRMIOSmTs, lRMIOMedTs, lRMIOLgTs, lRMIOHgTs, lWHIOSmTs, lWHIOMedTs, lWHIOLgTs,
			  lWHIOHgTs, lWMIOSmTs, lWMIOMedTs, lWMIOLgTs, lWMIOHgTs, lRHKbSmTs, lRHKbMedTs,
			  lRHKbLgTs, lRHKbHgTs, lRMKbSmTs, lRMKbMedTs, lRMKbLgTs, lRMKbHgTs, lWHKbSmTs,
			  lWHKbMedTs, lWHKbLgTs, lWHKbHgTs, lWMKbSmTs, lWMKbMedTs, lWMKbLgTs, lWMKbHgTs,
			  lRHTmSmTs, lRHTmMedTs, lRHTmLgTs, lRHTmHgTs, lRMTmSmTs, lRMTmMedTs, lRMTmLgTs,
			  lRMTmHgTs, lWHTmSmTs, lWHTmMedTs, lWHTmLgTs, lWHTmHgTs, lWMTmSmTs, lWMTmMedTs,
			  lWMTmLgTs, lWMTmHgTs, lRSIOSmTs, lRSIOMedTs, lRSIOLgTs, lRSIOHgTs, lRSKbSmTs,
			  lRSKbMedTs, lRSKbLgTs, lRSKbHgTs, lRSTmSmTs, lRSTmMedTs, lRSTmLgTs, lRSTmHgTs);

        // Set the Host Port Id
        setHostPortId(cidHostPortId);
    }

    /**
     * The copy constructor for the creation of a new PdSmpXivPortStats
     * based upon the provided PdSmpXivPortStats object.
     *
     * @param pd
     *     This is the PdSmpXivPortStats object which will be cloned
     *     into this new object.
     */
    public PdSmpXivPortStats(PdSmpXivPortStats pd)
    {
        super(pd);

        // The host port id is cloned, so the copy and the original never share a ComponentId
        // instance. A null id stays null.
        cidHostPortId = (pd.cidHostPortId != null) ? (ComponentId) pd.cidHostPortId.clone() : null;
    }

    /**
     * This method will get the associated host port id for this Volume.
     *
     * @return The associated host port id.
     */
    public final ComponentId getHostPortId() { return cidHostPortId; }

    /**
     * This method will set the associated host port id for this Volume.
     *
     * @param cidNewId
     *     This is the ComponentId for the host port associated
     *     to this Volume.
     */
    public synchronized void setHostPortId(ComponentId cidNewId) { cidHostPortId = cidNewId; }

    /**
     * This method sets the alternate component id (ComponentId) for this
     * object.  This ComponentId is to be associated with the object and
     * considered an alternate representation or id for the component.
     * The getCompId method, must continue to represent the primary
     * component's id and not the alternate component's id.  For this
     * component, the alternate comp id is the host port id.
     *
     * @param altCompId
     *     This is the alternate component id which is to be associated
     *     with this object.
     */
    public void setAlternateCompId(ComponentId altCompId) { cidHostPortId = altCompId; }

    /**
     * This method returns the alternate component id associated with
     * this object.  The component id is stored within the object in
     * order to establish an alternate identifier for the object.
     *
     * @return The alternate component id associated with this object.
     */
    public ComponentId getAlternateCompId() { return cidHostPortId; }

    /**
     * This method compares the contents of the specified Object against this
     * object for equality.  The provided object must be the same run time class
     * as this one and must compare equally with it.
     *
     * @param pdObj
     *     This is the Object to be compared with this one.
     * @return TRUE if the Object is contentually equal to this one; FALSE otherwise.
     */
    public boolean equals(Object pdObj)
    {
        if (pdObj instanceof PdSmpXivPortStats) {
            // Equality is delegated to compareTo, so it covers only time, component id and host
            // port id. The counters are not checked; isIdentical compares content.
            return compareTo(pdObj) == 0;
        }
        return false;
    }

    /**
     * This method compares the contents of the specified Object against this
     * object for relative equality.  The provided object must be the same run time class
     * as this one.
     *
     * @param pdObj
     *     This is the Object to be compared with this one.  <I>NOTE:</I>
     *     This object must be the same run time class as this object.
     * @return 0 if the objects compare equally; positive number if this object comes after the
     *     one specified; else, a negative number.
     */
    public int compareTo(Object pdObj)
    {
        // The cast throws ClassCastException for any other type. Objects are ordered first by
        // time, then by component id, then by host port id.
        PdSmpXivPortStats xps = (PdSmpXivPortStats) pdObj;
        int iRetVal = Long.compare(getTimeInMillis(), xps.getTimeInMillis());
        if (iRetVal == 0) {
            iRetVal = getCompId().compareTo(xps.getCompId());
        }
        if (iRetVal == 0) {
	        // When both host port ids are set, their own comparison decides, and that result is
	        // not normalized. A null id sorts before a non-null id, and two null ids compare
	        // equal.
	        if ((cidHostPortId != null) && (xps.cidHostPortId != null)) {
                iRetVal = cidHostPortId.compareTo(xps.cidHostPortId);
			}
	        else {
			    iRetVal = (cidHostPortId != null) ? 1 : (xps.cidHostPortId != null) ? -1 : 0;
            }
        }
        else {
            // Normalize the return value to -1 or 1.
            iRetVal = (iRetVal < 0) ? -1 : 1;
        }
        return iRetVal;
    }

    /**
     * This method compares the specified object with this object to determine
     * if they are the same object.  The two objects must be the same run-time
     * class.  In addition, all of their components must be the 'same' as well.
     *
     * @param pdObj
     *     This is the decoded object to be compared with this object..
     * @return TRUE if the objects are the same; FALSE otherwise.
     */
    public boolean isIdentical(Object pdObj)
    {
        // No host port id check is made here, so two ports that differ only in host port id are
        // still identical.
        return (pdObj instanceof PdSmpXivPortStats) && super.isIdentical(pdObj);
	}

    /**
     * This returns the hash code for this object.  It combines the time in
     * milliseconds of the object with the component key and, if present,
     * the host port key.
     *
     * @return The hash code of this performance object.
     */
    public int hashCode()
    {
        // The time is shifted left 16 bits and truncated to an int. The component key is shifted
        // left 8 bits and truncated to a short, which can make it negative. Objects that are equal
        // under compareTo get equal hashes, because the host port key is added only when an id is
        // set.
        int iRetVal = (int)(getTimeInMillis() << 16) + (short)(getCompId().getCompKey() << 8);
        // The char cast keeps only the low 16 bits of the host port key, and those bits always add
        // a non-negative value.
        if (cidHostPortId != null) iRetVal += (char)cidHostPortId.getCompKey();
        return iRetVal;
    }

    /**
     * This method creates a string representation of the contents of this
     * object.
     *
     * @return String representation of this object.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(super.toString());
        sb.append(" (hostPortid=").append(cidHostPortId).append(")");
        return sb.toString();
    }

    /**
     * This method returns the clone of this object.
     *
     * @return The clone of this object.
     */
    public Object clone()
    {
        PdSmpXivPortStats pdNew = (PdSmpXivPortStats) super.clone();
        // Any host port id is cloned here, so the clone does not share it with this object.
        if (cidHostPortId != null) pdNew.cidHostPortId = (ComponentId) cidHostPortId.clone();
        return pdNew;
    }
}  // end of PdSmpXivPortStats
