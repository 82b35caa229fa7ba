package com.ibm.tpc.perf.diskmagic;

/**
 * Workload Input class for SVC.
 */
public class WorkloadInputSvc
    extends WorkloadInput
//~ Instance variables =======================================================
{
    // read service time
    private double readSrvcTime;

    // Cache enabled flag
    private boolean cacheEnabled;

    // Compression ratio
    private double compressRatio;

    // SVC number specific to random read
    private double ranRdLocRatio;

    // SVC number specific to random write
    private double ranWrLocRatio;

    //~ Constructors =========================================================
    /**
     * Default construtor
     *
     */
    public WorkloadInputSvc()
    {
        // Every SVC-specific number starts at zero; only the cache flag defaults on.
        ranWrLocRatio = 0.0;
        ranRdLocRatio = 0.0;
        compressRatio = 0.0;
        readSrvcTime = 0.0;
        cacheEnabled = true;
    }

    /**
     * Constructor specifying all fields.
     */
    public WorkloadInputSvc(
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
        double readsvctime,
        boolean cachenabled,
        double compratio,
        double ranreadloc,
        double ranwriteloc)
    {
        // The first fourteen values go to WorkloadInput unchanged; only the last five belong to
        // this class.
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
        readSrvcTime = readsvctime;
        cacheEnabled = cachenabled;
        compressRatio = compratio;
        ranRdLocRatio = ranreadloc;
        ranWrLocRatio = ranwriteloc;
    }

    /**
     * Builds the workload from raw rate and track statistics instead of precomputed ratios; the
     * defaults from this() cover the SVC fields not derived here.
     */
    public WorkloadInputSvc(
        String name,
        double ioRate,
        double readIos,
        double writeIos,
        double readKb,
        double writeKb,
        double readHits,
        double readTrks,
        double writeTrks,
        double prestageTrks,
        double prestageHits,
        double destageTrks,
        double destageHits,
        double backEndReadTime)
    {
        // Runs the default constructor first so cacheEnabled starts true and the ratio fields
        // start at zero.
        this();
        setName(name);
        setIoRate(ioRate);
        // Sizes arrive in KB and are stored in bytes; for example 8 KB becomes 8192 bytes, given
        // together with the read op count.
        setReadXfrSize(readKb * 1024., readIos);
        setWriteXfrSize(writeKb * 1024., writeIos);
        setReadWriteRatio(readIos, writeIos);
        setReadHitRatio(readHits, readTrks);
        // The back-end read time is carried over as the read service time.
        setReadServiceTime(backEndReadTime);

        // Track counts exist only when the source reported them; if both are zero the stage and
        // destage ratios cannot come from track statistics.
        if ((readTrks + writeTrks) > 0.)   // set in-cache seq stage and seq/ran destage from the track stats
        {
            setSeqStageRatio(
                prestageHits,
                prestageTrks,
                readHits,
                readTrks,
                readIos,
                writeIos);
            // Must follow setWriteXfrSize, because getWriteXfrSize() returns the byte size set
            // above.
            setSeqDestageRatio(
                destageTrks,
                getWriteXfrSize(),
                writeTrks,
                readIos,
                writeIos);
            setRanDestageRatio(
                destageTrks,
                getWriteXfrSize(),
                writeTrks,
                readIos,
                writeIos);

        }
        else  // derive seq stage & destage % from the read ratio
        {
            // Guards the zero total so an idle workload gives a ratio of 0 rather than NaN; for
            // example 300 reads and 100 writes give 0.75.
            double dRdRatio = (readIos + writeIos == 0.) ? 0.
                : readIos / (readIos + writeIos);
            // Without track data, half of the read share is taken as sequential stage: 0.75 gives
            // 0.375, and each destage ratio gets (1 - 0.75) / 2 = 0.125.
            setSeqStageRatio(dRdRatio / 2.);
            setSeqDestageRatio((1. - dRdRatio) / 2.);
            setRanDestageRatio((1. - dRdRatio) / 2.);
        }
    }

    //~ Methods ==============================================================

    public final double getReadServiceTime()
    {
        return readSrvcTime;
    }

    /**
     * Return the cacheEnabled flag.
     *
     * @return The cacheEnabled flag.
     */
    public final boolean isCacheEnabled()
    {
        return cacheEnabled;
    }

    /**
     * Return the compress ratio.
     *
     * @return The compress ratio.
     */
    public final double getCompressionRatio()
    {
        return compressRatio;
    }

    /**
     * Return the SVC number specific to random read.
     *
     * @return The value.
     */
    public final double getRanReadLocRatio()
    {
        return ranRdLocRatio;
    }

    /**
     * Return the SVC number specific to random write.
     *
     * @return The value.
     */
    public final double getRanWriteLocRatio()
    {
        return ranWrLocRatio;
    }

    /**
     * Holds the value as given; callers in this class pass the back-end read time.
     */
    public void setReadServiceTime(double newNum)
    {
        readSrvcTime = newNum;
    }

    /**
     * Set the cacheEnabled flag.
     * @param enabled The enabled flag.
     */
    public void isCacheEnabled(boolean enabled)
    {
        cacheEnabled = enabled;
    }

    /**
     * Set the compression ratio.
     * @param newNum The new number.
     */
    public void setCompressionRatio(double newNum)
    {
        compressRatio = newNum;
    }

    /**
     * Set the SVC number specific to random read.
     * @param newNum The new number.
     */
    public void setRanReadLocRatio(double newNum)
    {
        ranRdLocRatio = newNum;
    }

    /**
     * Set the SVC number specific to random write.
     * @param newNum The new number.
     */
    public void setRanWriteLocRatio(double newNum)
    {
        ranWrLocRatio = newNum;
    }

    /**
     * Set sequential stage ratio based on read stage stats.
     * @param prestageHits   Read stage hits in IO/sec.
     * @param prestageTrks   Read stage blocks in block/sec.
     * @param readHits       Read hits in IO/sec.
     * @param readTrks       Read in block/sec.
     * @param readOps        Read in IO/sec.
     * @param writeOps       Write in IO/sec.
     */
    public void setSeqStageRatio(
        double prestageHits,
        double prestageTrks,
        double readHits,
        double readTrks,
        double readOps,
        double writeOps)
    {
        // protect: assume small % of Seq stage for negative inputs
        if (   (prestageHits < 0.) || (prestageTrks < 0.) || (readHits < 0.)
            || (readTrks < 0.) || (readOps < 0.) || (writeOps < 0.))
        {
            // Any negative counter marks the statistics as unusable, so the fixed fallback of 0.25
            // is used instead of a computed value.
            setSeqStageRatio(0.25);
        }
        else if ((prestageTrks == 0.) || (readTrks == 0.) || (readOps == 0.))
        {
            // Zero prestage tracks means no sequential staging was seen; zero read tracks or read
            // ops would divide by zero below.
            setSeqStageRatio(0.);
        }
        else
        {
            // Average tracks per read IO, used to turn track rates into IO rates; for example 200
            // tracks over 100 reads gives 2.
            double dRTrksPerIo = readTrks / readOps;
            // Capped at 1 because prestage hits can exceed prestaged tracks.
            double dSeqRatio = Math.min(1.0, prestageHits / prestageTrks);
            // Hits and prestage tracks are divided by tracks per IO so all four arguments are in
            // IO/sec.
            double dStageRatio = computeStageRatio(
                readHits / dRTrksPerIo,
                readOps,
                prestageTrks / dRTrksPerIo,
                readOps + writeOps);
            setSeqStageRatio(dSeqRatio * dStageRatio);
        }
    }

    /**
     * Set sequential destage ratio based on write destage stats.
     * @param destageTrks   Write destage in block/sec.
     * @param writeXfrSz    Write transfer size in byte/IO.
     * @param writeTrks     Write in block/sec.
     * @param readOps       Read in IO/sec.
     * @param writeOps      Write in IO/sec.
     */
    public void setSeqDestageRatio(
        double destageTrks,
        double writeXfrSz,
        double writeTrks,
        double readOps,
        double writeOps)
    {
        // protect: assume small % of Seq destage for negative inputs
        if (   (destageTrks < 0.) || (writeXfrSz < 0.) || (writeTrks < 0.)
            || (readOps < 0.) || (writeOps < 0.))
        {
            // Any negative input falls back to the fixed 0.25 sequential destage ratio.
            setSeqDestageRatio(0.25);
        }
        else if ((writeOps == 0.) || (writeTrks == 0.))   // protect against div by 0
        {
            setSeqDestageRatio(0.);
        }
        else
        {
            // Tracks per write IO convert the destage track rate into an IO rate before the ratio
            // is computed.
            double dWTrksPerIo = writeTrks / writeOps;
            double dSeqRatio = computeSeqRatio(writeXfrSz);
            // The first argument is always 0, so no write hits are taken into account here.
            double dDestageRatio = computeDestageRatio(
                0.0,
                destageTrks / dWTrksPerIo,
                readOps + writeOps);
            setSeqDestageRatio(dSeqRatio * dDestageRatio);
        }
    }

    /**
     * Set ran destage ratio based on write destage stats.
     * @param destageTrks   Write destage in block/sec.
     * @param writeXfrSz    Write transfer size in byte/IO.
     * @param writeTrks     Write in block/sec.
     * @param readOps       Read in IO/sec.
     * @param writeOps      Write in IO/sec.
     */
    public void setRanDestageRatio(
        double destageTrks,
        double writeXfrSz,
        double writeTrks,
        double readOps,
        double writeOps)
    {
        // protect: assume small % of ran destage for negative inputs
        if (   (destageTrks < 0.) || (writeXfrSz < 0.) || (writeTrks < 0.)
            || (readOps < 0.) || (writeOps < 0.))
        {
            // Same fallback as the sequential destage, with the same 0.25 value.
            setRanDestageRatio(0.25);
        }
        else if ((writeOps == 0.) || (writeTrks == 0.))   // protect against div by 0
        {
            setRanDestageRatio(0.);
        }
        else
        {
            double dWTrksPerIo = writeTrks / writeOps;
            // Differs from setSeqDestageRatio only by using the random share of the write size
            // instead of the sequential share.
            double dRanRatio = computeRanRatio(writeXfrSz);
            double dDestageRatio = computeDestageRatio(
                0.0,
                destageTrks / dWTrksPerIo,
                readOps + writeOps);
            setRanDestageRatio(dRanRatio * dDestageRatio);
        }
    }

    /**
     * Display data.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(super.toString());
        // SVC fields are appended after the base text, separated by " --".
        sb.append(" --")
        .append(" RDSVCTM=").append(readSrvcTime)
        .append(" CACHE=").append(cacheEnabled)
        .append(" COMPRES=").append(compressRatio)
        .append(" RANRLOC=").append(ranRdLocRatio)
        .append(" RANWLOC=").append(ranWrLocRatio)
        ;
        return sb.toString();
    }
}
