package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Logical disk data.
 * 
 */
public class PdSmpLdiskStats extends PdSvcCoreMdiskStats {
    /**
     * The logical disk id orders, hashes and distinguishes records that share a timestamp and
     * component. It may be null.
     */
    private ComponentId cidLdisk; /* Local Disk id. */
    
    /** The Constant serialVersionUID. */
    static final long serialVersionUID = -4156115045731480489L;

    /**
     * Public no-arg constructor.
     */
    public PdSmpLdiskStats() {
        cidLdisk = null;
    }

    /**
     * Public constructor.
     * 
     * @param ptsTime
     *            PerfTimestamp of collection.
     * @param iIntervalLen
     *            Collection interval.
     * @param cidComp
     *            Component ID.
     * @param cidLdiskId
     *            Component id of the local disk.
     * @param lRIO
     *            Read I/O count.
     * @param lWIO
     *            Write I/O count.
     * @param lRKB
     *            Read KB count.
     * @param lWKB
     *            Write KB count.
     * @param lRETIME
     *            Read external response time (ms).
     * @param lWETIME
     *            Write external response time (ms).
     * @param lRQTIME
     *            Read queuing time (ms).
     * @param lWQTIME
     *            Write queuing time (ms).
     * @param lPRETime
     *            Port read external response time (ms).
     * @param lPWETime
     *            Port write external response time (ms).
     * @param lPRQTime
     *            Port read queuing time (ms).
     * @param lPWQTime
     *            Port write queuing time (ms).
     */
    public PdSmpLdiskStats(PerfTimestamp ptsTime, int iIntervalLen,
            ComponentId cidComp, ComponentId cidLdiskId, long lRIO, long lWIO,
            long lRKB, long lWKB, long lRETIME, long lWETIME, long lRQTIME,
            long lWQTIME, long lPRETime, long lPWETime, long lPRQTime,
            long lPWQTime) {
        super(ptsTime, iIntervalLen, cidComp, lRIO, lWIO, lRKB, lWKB, lRETIME,
                lWETIME, lRQTIME, lWQTIME, lPRETime, lPWETime, lPRQTime,
                lPWQTime);
        // Assigned through the synchronized setter; null is accepted.
        setLDiskId(cidLdiskId);
    }

    /**
     * Copy constructor.
     * 
     * @param pd
     *            the instance to copy
     */
    public PdSmpLdiskStats(PdSmpLdiskStats pd) {
        super(pd);
        // Checks for a null disk id, as clone() does.
        cidLdisk = (pd.cidLdisk != null) ? (ComponentId) pd.cidLdisk.clone() : null;
    }

    /**
     * {@inheritDoc}.
     */
    public ComponentId getAlternateCompId() {
        return cidLdisk;
    }

    /**
     * Get the Local Disk id.
     * 
     * @return INPUT: the Local Disk id.
     */
    public final ComponentId getLDiskId() {
        return cidLdisk;
    }

  
    /**
     * Set the Local Disk id.
     * 
     * @param cidNewId
     *            INPUT: the new Local Disk ID.
     */
    public synchronized void setLDiskId(ComponentId cidNewId) {
        cidLdisk = cidNewId;
    }

    /**
     * {@inheritDoc}.
     */
    public void setAlternateCompId(ComponentId altCompId) {
        cidLdisk = altCompId;
    }

    /**
     * {@inheritDoc}.
     */
    public synchronized boolean summarizeStats(PdPerfStatsData pd) {
        // Add to the base PdSvcCoreMdiskStats
        return super.summarizeStats((PdSmpLdiskStats) pd);
    }

    /**
     * {@inheritDoc}.
     */
    public synchronized void computeDelta(PdPerfStatsData pdRaw,
            boolean bSwitch) {
        if (pdRaw instanceof PdSmpLdiskStats) {
            // Records of any other type are ignored silently and this instance is left unchanged.
            super.computeDelta(pdRaw, bSwitch);
        }
    }

    /**
     * {@inheritDoc}.
     */
    public boolean equals(Object pdObj) {
        if (pdObj instanceof PdSmpLdiskStats) {
            // Equality follows compareTo, which looks at timestamp, component and disk id only.
            // Counter values are not compared; use isIdentical for that.
            return (compareTo(pdObj) == 0);
        }

        return false;
    }

    /**
     * Compare this <code>PdSmpLdiskStats</code> object for order.
     *  Returns a negative integer, zero, or a positive integer as the instance is
     *  less than, equal to, or greater than the specified object.
     *    
     * @param  pdObj the object to be compared.
     * @return 	 a negative integer, zero, or a positive integer as this object 
     * is less than, equal to, or greater than the specified object.
     * 
     */
    public int compareTo(Object pdObj) {
        PdSmpLdiskStats pslds = (PdSmpLdiskStats) pdObj;
        // The sign of the time difference orders records by time first, then by component, then by
        // disk id.
        int iRetVal = Long.signum(getTimeInMillis() - pslds.getTimeInMillis());
        if (iRetVal == 0) {
            iRetVal = getCompId().compareTo(pslds.getCompId());
        }

        if (iRetVal == 0) {
            // Check the down component...are these logical disks same?
            if (cidLdisk != null && pslds.cidLdisk != null) {
                // A null disk id sorts after nothing: a non-null id compares greater than a null
                // one, and two nulls are equal.
                iRetVal = cidLdisk.compareTo(pslds.cidLdisk);
            } else {
                // One is null.
                iRetVal = cidLdisk != null ? 1 : pslds.cidLdisk != null ? -1
                        : 0;
            }
        } else {
            // Makes the non-zero result exactly -1 or 1.
            iRetVal = (iRetVal < 0) ? -1 : 1;
        }

        return iRetVal;
    }

    /**
     * {@inheritDoc}.
     */
    public boolean isIdentical(Object pdObj) {
        return ((pdObj instanceof PdSmpLdiskStats)
                && super.isIdentical(pdObj) && ((cidLdisk == null && ((PdSmpLdiskStats) pdObj).cidLdisk == null) || (cidLdisk != null
                && ((PdSmpLdiskStats) pdObj).cidLdisk != null && cidLdisk
                .equals(((PdSmpLdiskStats) pdObj).cidLdisk))));
    }

    /**
     * {@inheritDoc}.
     */
    public int hashCode() {
        // Just get some octets of the Timestamp
        int iRetVal = (int) (getTimeInMillis() << 16)
                + (short) (getCompId().getCompKey() << 8);

        if (cidLdisk != null) {
            // The id key is added as an unsigned 16-bit value. The time is shifted so its low bits
            // land above the component bits; for example, a time of 1 contributes 65536.
            iRetVal += (char) cidLdisk.getCompKey();
        }

        return iRetVal;
    }

    /**
     * {@inheritDoc}.
     */
    public String toString() {

        return super.toString() + " (" + "LDiskId=" + cidLdisk + ")";
    }

    /**
     * {@inheritDoc}.
     */
    public Object clone() {
        // The disk id is cloned so that the copy does not share a mutable id with this instance.
        PdSmpLdiskStats pdNew = (PdSmpLdiskStats) super.clone();

        if (cidLdisk != null) {
            pdNew.cidLdisk = (ComponentId) cidLdisk.clone();
        }

        return pdNew;
    }
}
