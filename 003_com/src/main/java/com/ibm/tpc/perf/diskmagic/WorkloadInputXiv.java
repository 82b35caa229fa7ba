package com.ibm.tpc.perf.diskmagic;

/**
 * Workload Input class for XIV.
 */
public class WorkloadInputXiv
    extends WorkloadInput
//~ Instance variables =======================================================
{
    // SSD hit ratio
    private double ssdHitRatio;

    // SSD IO ratio
    private double ssdIoRatio;

    //~ Constructors =========================================================

    /**
     * Default construtor.
     */
    public WorkloadInputXiv()
    {
        // Both SSD ratios start at zero until they are set or computed.
        ssdIoRatio = 0.0;
        ssdHitRatio = 0.0;
    }

    /**
     * Constructor specifying all fields.
     */
    public WorkloadInputXiv(
        String name,
        double iorate,
        double avgread,
        double avgwrite,
        double readratio,
        double readhitratio,
        double seqreadratio,
        double seqdestageratio,
        double randestageratio,
        double syncpprc,
        double asyncpprc,
        double seekaffinity,
        double seeksperio,
        double waitfactor,
        double ssdhits,
        double ssdfrac)
    {
        super(
            name,
            iorate,
            avgread,
            avgwrite,
            readratio,
            readhitratio,
            seqreadratio,
            seqdestageratio,
            randestageratio,
            syncpprc,
            asyncpprc,
            seekaffinity,
            seeksperio,
            waitfactor);
        ssdHitRatio = ssdhits;
        ssdIoRatio = ssdfrac;
    }

    //~ Methods ==============================================================

    /**
     * Return the SSD hit ratio.
     *
     * @return The ratio.
     */
    public final double getSsdHitRatio()
    {
        return ssdHitRatio;
    }

    /**
     * Returns the SSD IO fraction given to the constructor or set by setSsdIoRatio.
     */
    public final double getSsdIoRatio()
    {
        return ssdIoRatio;
    }

    /**
     * Set the SSD hit ratio.
     * @param newRatio The new hit ratio.
     */
    public void setSsdHitRatio(double newRatio)
    {
        ssdHitRatio = newRatio;
    }

    /**
     * Calculate the SSD hit ratio based on total SSD hits and total read ops.
     * @param ssdHits        SSD read hits in IO/sec.
     * @param readOps        Read in IO/sec.
     */
    public void setSsdHitRatio(
        double ssdHits,
        double readOps)
    {
        // protect: assume no ssd hit ratio for negative inputs
        if ((ssdHits < 0.) || (readOps < 0.))
        {
            // Negative counters give no SSD hits rather than a negative ratio.
            ssdHitRatio = 0.0;
        }
        else
        {
            // calc ratio
            ssdHitRatio = (readOps == 0.) ? 0. : ssdHits / readOps;
        }
    }

    /**
     * Set the SSD fraction.
     * @param newRatio The new ratio.
     */
    public void setSsdIoRatio(double newRatio)
    {
        ssdIoRatio = newRatio;
    }

    /**
     * Set sequential stage ratio based on SSD read hits.
     * @param readXfrSz      Read transfer size in bytes/IO
     * @param readHitOps     Read hits in IO/sec.
     * @param readOps        Read in IO/sec.
     * @param totalOps       Total IO/sec.
     */
    public void setSeqStageRatio(
        double readXfrSz,
        double readHitOps,
        double readOps,
        double totalOps)
    {
        // protect: assume small % of Seq stage for negative inputs
        if (   (readXfrSz < 0.) || (readHitOps < 0.)
            || (readOps < 0.) || (totalOps < 0.))
        {
            // Any negative input falls back to the fixed 0.25 sequential stage ratio.
            setSeqStageRatio(0.25);
        }
        else
        {
            // No prestage count exists here, so 0 is passed; the sequential share comes from the
            // read transfer size alone.
            setSeqStageRatio(computeSeqRatio(readXfrSz) *
                this.computeStageRatio(readHitOps, readOps, 0., totalOps));
        }
    }

    /**
     * Set sequential destage ratio based on write destage stats.
     * @param writeXfrSz    Write transfer size in byte/IO.
     * @param writeHitOps   Write hits in IO/sec.
     * @param writeOps      Write in IO/sec.
     * @param totalOps      Total IO/sec.
     */
    public void setSeqDestageRatio(
        double writeXfrSz,
        double writeHitOps,
        double writeOps,
        double totalOps)
    {
        // protect: assume small % of Seq destage for negative inputs
        if (   (writeXfrSz < 0.) || (writeHitOps < 0.)
            || (writeOps < 0.) || (totalOps < 0.))
        {
            // Any negative input falls back to the fixed 0.25 sequential destage ratio.
            setSeqDestageRatio(0.25);
        }
        else
        {
            // calc ratio
            double dSeqRatio = computeSeqRatio(writeXfrSz);
            // Unlike the SVC version, write hits are passed, so they count toward the destage
            // ratio.
            setSeqDestageRatio(dSeqRatio *
               computeDestageRatio(writeHitOps, writeOps, totalOps));
        }
    }

    /**
     * Set random destage ratio based on write destage stats.
     * @param writeXfrSz    Write transfer size in byte/IO.
     * @param writeHitOps   Write hits in IO/sec.
     * @param writeOps      Write in IO/sec.
     * @param totalOps      Total IO/sec.
     */
    public void setRanDestageRatio(
        double writeXfrSz,
        double writeHitOps,
        double writeOps,
        double totalOps)
    {
        // protect: assume small % of Ran destage for negative inputs
        if (   (writeXfrSz < 0.) || (writeHitOps < 0.)
            || (writeOps < 0.) || (totalOps < 0.))
        {
            // Same 0.25 fallback as the sequential destage.
            setRanDestageRatio(0.25);
        }
        else
        {
            // calc ratio
            double dRanRatio = computeRanRatio(writeXfrSz);
            setRanDestageRatio(dRanRatio *
               computeDestageRatio(writeHitOps, writeOps, totalOps));
        }
    }

    /**
     * Display data.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(super.toString());
        // XIV SSD fields are appended after the base text.
        sb.append(" --")
        .append(" SSDHIT=").append(ssdHitRatio)
        .append(" SSDIO=").append(ssdIoRatio)
        ;
        return sb.toString();
    }
}
