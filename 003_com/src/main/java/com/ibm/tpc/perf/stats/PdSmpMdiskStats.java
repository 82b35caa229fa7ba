package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Managed disk data.
 * 
 */
public class PdSmpMdiskStats extends PdSvcCoreMdiskStats {
    /**
     * The managed disk id orders, hashes and distinguishes records that share a timestamp and
     * component. It may be null.
     */
    private ComponentId cidMdisk; /* Managed Disk id. */
    
    /** The Constant serialVersionUID. */
    static final long serialVersionUID = 8533945069996208797L;

    /**
     * Public no-arg constructor.
     */
    public PdSmpMdiskStats() {
        cidMdisk = null;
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
     * @param cidMdiskId
     *            Component id of the managed disk.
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
     *            Port Read external response time (ms).
     * @param lPWETime
     *            Port Write external response time (ms).
     * @param lPRQTime
     *            Port Read queuing time (ms).
     * @param lPWQTime
     *            Port Write queuing time (ms).
     */
    public PdSmpMdiskStats(PerfTimestamp ptsTime, int iIntervalLen,
            ComponentId cidComp, ComponentId cidMdiskId, long lRIO, long lWIO,
            long lRKB, long lWKB, long lRETIME, long lWETIME, long lRQTIME,
            long lWQTIME, long lPRETime, long lPWETime, long lPRQTime,
            long lPWQTime) {
        super(ptsTime, iIntervalLen, cidComp, lRIO, lWIO, lRKB, lWKB, lRETIME,
                lWETIME, lRQTIME, lWQTIME, lPRETime, lPWETime, lPRQTime,
                lPWQTime);
        // Assigned through the synchronized setter; null is accepted.
        setMDiskId(cidMdiskId);
    }

    /**
     * Copy constructor.
     * 
     * @param pd
     *            the instance to copy
     */
    public PdSmpMdiskStats(PdSmpMdiskStats pd) {
        super(pd);
        // A null managed disk id in the source stays null, as in clone().
        cidMdisk = (pd.cidMdisk != null) ? (ComponentId) pd.cidMdisk.clone() : null;
    }

    /**
     * {@inheritDoc}.
     */
    public ComponentId getAlternateCompId() {
        return cidMdisk;
    }

    /**
     * Get the Managed Disk id.
     * 
     * @return INPUT: the Managed Disk id.
     */
    public final ComponentId getMDiskId() {
        return cidMdisk;
    }

 
    /**
     * Set the Managed Disk id.
     * 
     * @param cidNewId
     *            INPUT: the new Managed Disk ID.
     */
    public synchronized void setMDiskId(ComponentId cidNewId) {
        cidMdisk = cidNewId;
    }

    /**
     * {@inheritDoc}.
     */
    public void setAlternateCompId(ComponentId altCompId) {
        cidMdisk = altCompId;
    }

    /**
     * {@inheritDoc}.
     */
    public synchronized boolean summarizeStats(PdPerfStatsData pd) {
        // Just add to super class, Don't summarize the ids
        return super.summarizeStats((PdSmpMdiskStats) pd);
    }

    /**
     * {@inheritDoc}.
     */
    public synchronized void computeDelta(PdPerfStatsData pdRaw,
            boolean bSwitch) {
        if (pdRaw instanceof PdSmpMdiskStats) {
            // Records of any other type leave this instance unchanged.
            super.computeDelta(pdRaw, bSwitch);
        }
    }

    /**
     * {@inheritDoc}.
     */
    public boolean equals(Object pdObj) {
        if (pdObj instanceof PdSmpMdiskStats) {
            // Equality uses the same keys as compareTo: time, component and managed disk id.
            // Counter values are ignored.
            return (compareTo(pdObj) == 0);
        }

        return false;
    }

    /**
     * Compare this <code>PdSmpMdiskStats</code> object for order.
     *  Returns a negative integer, zero, or a positive integer as the instance is
     *  less than, equal to, or greater than the specified object.
     *    
     * @param  pdObj the object to be compared.
     * @return 	a negative integer, zero, or a positive integer as this object 
     * is less than, equal to, or greater than the specified object.
     * 
     */
    public int compareTo(Object pdObj) {
        // Records are ordered by time, then by component, then by managed disk id.
        int iRetVal = Long.signum(getTimeInMillis() - ((PdSmpMdiskStats) pdObj)
                .getTimeInMillis());
        if (iRetVal == 0) {
            iRetVal = getCompId()
                    .compareTo(((PdSmpMdiskStats) pdObj).getCompId());
        }

        if (iRetVal == 0) {
            // Check the down component...are these managed disks same?
            if (cidMdisk != null && ((PdSmpMdiskStats) pdObj).cidMdisk != null) {
                // When both ids are present they decide the order. Otherwise the non-null id sorts
                // after the null one.
                iRetVal = cidMdisk
                        .compareTo(((PdSmpMdiskStats) pdObj).cidMdisk);
            } else {
                // One is null.
                iRetVal = (cidMdisk != null) ? 1 : (((PdSmpMdiskStats) pdObj).cidMdisk != null) ? -1
                        : 0;
            }
        } else {
            // Makes the result exactly -1 or 1.
            iRetVal = (iRetVal < 0) ? -1 : 1;
        }

        return iRetVal;
    }

    /**
     * {@inheritDoc}.
     */
    public boolean isIdentical(Object pdObj) {
        return ((pdObj instanceof PdSmpMdiskStats)
                && super.isIdentical(pdObj) && ((cidMdisk == null && ((PdSmpMdiskStats) pdObj).cidMdisk == null) || (cidMdisk != null
                && ((PdSmpMdiskStats) pdObj).cidMdisk != null && cidMdisk
                .equals(((PdSmpMdiskStats) pdObj).cidMdisk))));
    }

    /**
     * {@inheritDoc}.
     */
    public int hashCode() {
        // Just get some octets of the Timestamp
        int iRetVal = (int) (getTimeInMillis() << 16)
                + (short) (getCompId().getCompKey() << 8);

        if (cidMdisk != null) {
            // Adds the key as an unsigned 16-bit value, so equal records, which share the same
            // three keys, get equal hashes.
            iRetVal += (char) cidMdisk.getCompKey();
        }

        return iRetVal;
    }

    /**
     * {@inheritDoc}.
     */
    public String toString() {
        return super.toString() + " (" + "MDiskId=" + cidMdisk + ")";
    }

    /**
     * {@inheritDoc}.
     */
    public Object clone() {
        // Cloning the id keeps the copy independent of this instance.
        PdSmpMdiskStats pdNew = (PdSmpMdiskStats) super.clone();

        if (cidMdisk != null) {
            pdNew.cidMdisk = (ComponentId) cidMdisk.clone();
        }

        return pdNew;
    }
}
