package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Vendor independent physical disk performance statistics core data. This class implements a
 * central container for all Physical disk performance data that is defined by the SMI-S (Storage
 * Management Initiative Specification) standard, and hence should be always collected from those
 * storage controllers supporting SMI-S.
 */
public class PdSmisCoreStats extends PdPerfStatsData
{
    /** Serial version UID required for serialization. */
    private static final long serialVersionUID = 3867673170450518380L;

    /** Flag indicating whether input stats are 32 or 64 bit. */
    protected boolean use32bit = false;

    /** Total number of Read and Write I/Os. */
    private long totalIos;

    /** Number of KBytes transferred. */
    private long kbytesTransferred;

    /** I/O time read+write. */
    private long totalIoTime;

    /** Total number of Read I/Os. */
    private long readIos;

    /** I/O Time read. */
    private long readIoTime;

    /** Number of KBytes read. */
    private long kbytesRead;

    /** Total number of Write I/Os. */
    private long writeIos;

    /** I/O Time write. */
    private long writeIoTime;

    /** Number of KBytes written. */
    private long kbytesWritten;


    /**
     * Default constructor for PdSmisCoreStats.
     */
    public PdSmisCoreStats()
    {
        //set base class member variables
        super();
        // Level 1 marks raw per-sample counters; PdSmisSumStats uses level 2 for its interval
        // sums, so this value tells the two kinds apart after construction.
        setSummLevel((short) 1);
        //set default values of member variables
        totalIos = -1;
        // Every counter starts at -1, not 0. isValid treats a -1 in the reference object as "no
        // value", and isEmpty counts only positive values as data, so an unfilled field neither
        // blocks validation nor makes the object look collected.
        kbytesTransferred = -1;
        totalIoTime = -1;
        readIos = -1;
        readIoTime = -1;
        kbytesRead = -1;
        writeIos = -1;
        writeIoTime = -1;
        kbytesWritten = -1;
    }


    /**
     * Constructs a new instance of the object with the given information. See the read/write
     * accessors of each member variable to access the data being set by this constructor.
     * @param timeStamp Time at the source.
     * @param intervalLength Interval length in seconds of this data's collection point.
     * @param p_devId Component ID of this data.
     * @param p_totalIos Total number of Read and Write I/Os.
     * @param p_kbytesXfr Number of KBytes transferred.
     * @param p_ioTime I/O time read+write.
     * @param p_readIos Number of Read I/Os.
     * @param p_readIoTime I/O Time read.
     * @param p_kbytesRead Number of KBytes read.
     * @param p_writeIos Number of Write I/Os.
     * @param p_writeIoTime I/O Time write.
     * @param p_kbytesWritten Number of KBytes written.
     */
    public PdSmisCoreStats(PerfTimestamp timeStamp, int intervalLength, ComponentId p_devId,
                           long p_totalIos, long p_kbytesXfr, long p_ioTime,
                           long p_readIos, long p_readIoTime, long p_kbytesRead,
                           long p_writeIos, long p_writeIoTime, long p_kbytesWritten)
    {
        // set base class member variables
        super(timeStamp, intervalLength, p_devId);
        // The summary level is set again after the base constructor so this object is always level
        // 1, whatever the base constructor chose.
        setSummLevel((short) 1);
        // set PdSmisCoreStats member variables
        totalIos = p_totalIos;
        // Values are stored as given, with no range checks; callers may pass -1 to mark a counter
        // the device did not report.
        kbytesTransferred = p_kbytesXfr;
        totalIoTime = p_ioTime;
        readIos = p_readIos;
        readIoTime = p_readIoTime;
        kbytesRead = p_kbytesRead;
        writeIos = p_writeIos;
        writeIoTime = p_writeIoTime;
        kbytesWritten = p_kbytesWritten;
    }


    /**
     * Construct a new PdSmisCoreStats instance as a deep copy of the input instance.
     * @param pdStats PdSmisCoreStats to copy.
     */
    public PdSmisCoreStats(PdSmisCoreStats pdStats)
    {
        // The base copy constructor runs first; the level is then forced back to 1 rather than
        // copied from the source.
        super(pdStats);
        setSummLevel((short) 1);
        // All counters are primitive longs, so plain assignment gives an independent copy of this
        // class's own fields.
        totalIos = pdStats.totalIos;
        kbytesTransferred = pdStats.kbytesTransferred;
        totalIoTime = pdStats.totalIoTime;
        readIos = pdStats.readIos;
        readIoTime = pdStats.readIoTime;
        kbytesRead = pdStats.kbytesRead;
        writeIos = pdStats.writeIos;
        writeIoTime = pdStats.writeIoTime;
        kbytesWritten = pdStats.kbytesWritten;
        use32bit = pdStats.use32bit;
    }


    /**
     * Return a boolean to indicate whether or not all member variables' value are not positive,
     * indicate that no data was collected from this object.
     * @return true if all fields are not positive and the super class is empty.
     */
    public boolean isEmpty()
    {
        // A single positive counter makes the object non-empty. Only when all nine are zero or
        // negative, for example all still at -1, does the answer come from the base class. Zero
        // I/O in an interval therefore counts as empty here.
        return ((totalIos > 0 || kbytesTransferred > 0 ||
                 totalIoTime > 0 || readIos > 0 ||
                 readIoTime > 0 || kbytesRead > 0 || writeIos > 0 ||
                 writeIoTime > 0 || kbytesWritten > 0) ? false :
                                                         super.isEmpty());
    }


    /**
     * Check to see if this object is valid based on given reference object. Valid status is defined
     * as the following: the member variables are less than the corresponding field(s) in given
     * reference object, or the corresponding field(s) in given reference object is -1, and
     * super.isValid().
     * @return <code>true</code> if this object is valid.
     * @param p_pdRef
     *             Reference object used to check validness of this instance.
     */
    public boolean isValid(PdPerfStatsData p_pdRef)
    {
        // The reference must be a PdSmisCoreStats; any other PdPerfStatsData makes this cast throw
        // ClassCastException, and null throws NullPointerException when its fields are read.
        PdSmisCoreStats pdRefCore = (PdSmisCoreStats)p_pdRef;
        // Each reference counter must be strictly greater than this one, unless the reference
        // holds -1 (not collected). Example: reference readIos 500 and this readIos 400 passes;
        // equal values of 400 and 400 fail. The base check runs last and only if all nine pass.
        return ((pdRefCore.totalIos == -1 || pdRefCore.totalIos > totalIos) &&
                (pdRefCore.kbytesTransferred == -1 ||
                 pdRefCore.kbytesTransferred > kbytesTransferred) &&
                (pdRefCore.totalIoTime == -1 || pdRefCore.totalIoTime > totalIoTime) &&
                (pdRefCore.readIos == -1 || pdRefCore.readIos > readIos) &&
                (pdRefCore.readIoTime == -1 || pdRefCore.readIoTime > readIoTime) &&
                (pdRefCore.kbytesRead == -1 || pdRefCore.kbytesRead > kbytesRead) &&
                (pdRefCore.writeIos == -1 || pdRefCore.writeIos > writeIos) &&
                (pdRefCore.writeIoTime == -1 || pdRefCore.writeIoTime > writeIoTime) &&
                (pdRefCore.kbytesWritten == -1 ||
                 pdRefCore.kbytesWritten > kbytesWritten) &&
                super.isValid(p_pdRef));
    }


    // Overwrite summarizeStats() in PdPerfStatsData
    /**
     * Summarizes the given data to myself. Subclass of this class should call super.summarizeStats()
     * to get summarized data from all PdPerfStatsDatas in the inheritance of this class.
     * @param p_pdData
     *              Data to be summarized.
     * @return
     *     <code>true</code> if passed data is not empty and successfully summarize forward.
     */
    public synchronized boolean summarizeStats(PdPerfStatsData p_pdData)
    {
        // The base class summarizes only when the input is a PdSmisCoreStats. Any other type skips
        // it, then the cast below throws ClassCastException, so only this type can be summarized.
        if (p_pdData instanceof PdSmisCoreStats)
        {
            super.summarizeStats(p_pdData);
        }
        // The result reflects only whether the input had data. It does not reflect what the base
        // class summarization returned.
        return summarizeSmisCore((PdSmisCoreStats) p_pdData);
    }


    /**
     * Summarize only PdSmisCoreStats subclass.
     * @param pdCoreStats PdSmisCoreStats instance to summarize.
     * @return true if summarized data is not empty.
     */
    private synchronized boolean summarizeSmisCore(PdSmisCoreStats pdCoreStats)
    {
        //summarize 9 long member variables
        totalIos = sumField(totalIos, pdCoreStats.totalIos);
        // Each counter goes through sumField, so how -1 values combine with real counts is decided
        // there, field by field, not here.
        kbytesTransferred = sumField(kbytesTransferred, pdCoreStats.kbytesTransferred);
        totalIoTime = sumField(totalIoTime, pdCoreStats.totalIoTime);
        readIos = sumField(readIos, pdCoreStats.readIos);
        readIoTime = sumField(readIoTime, pdCoreStats.readIoTime);
        kbytesRead = sumField(kbytesRead, pdCoreStats.kbytesRead);
        writeIos = sumField(writeIos, pdCoreStats.writeIos);
        writeIoTime = sumField(writeIoTime, pdCoreStats.writeIoTime);
        // The caller's object is read only, never written. Its emptiness, not the new totals,
        // decides the result.
        kbytesWritten = sumField(kbytesWritten, pdCoreStats.kbytesWritten);
        // return true if member data variables are summarized successfully
        return !pdCoreStats.isEmpty();
    }


    // Overwrite computeDelta() in PdPerfStatsData
    /**
     * Compute the delta/difference between the given PdPerfStatsData object and this
     * instance. Subclass of this class should call super.computeDelta() to compute delta data of all
     * PdPerfStatsDatas in the inheritance of this class.
     * @param p_pdStats
     *             Previous data to do delta against.
     * @param p_switchData
     *             Switch this data with previous data.
     */
    public synchronized void computeDelta(PdPerfStatsData p_pdStats, boolean p_switchData)
    {
        // The base class delta runs only for a PdSmisCoreStats input. Any other type skips it and
        // then fails the cast on the next line with ClassCastException.
        if (p_pdStats instanceof PdSmisCoreStats)
        {
            super.computeDelta(p_pdStats, p_switchData);
        }
        // This runs after the base delta, so base fields and the nine counters below are computed
        // against the same previous object.
        computeSmisCoreDelta((PdSmisCoreStats) p_pdStats, p_switchData);
    }


    /**
     * Detailed delta logic for the fields specific to PdSmisCoreStats objects.
     * @param pdCoreStats PdSmisCoreStats to do delta against.
     * @param switchData Switch this data with previous data.
     */
    private synchronized void computeSmisCoreDelta(PdSmisCoreStats pdCoreStats,
                                                   boolean switchData)
    {
        // All nine deltas are computed into locals before any field changes. The switch branch
        // overwrites both objects, and computing in place would feed already-changed values into
        // later deltas.
        long deltaTotalIos;
        long deltaKBytesTransferred;
        long deltaTotalIoTime;
        long deltaReadIos;
        long deltaReadIoTime;
        long deltaKBytesRead;
        long deltaWriteIos;
        long deltaWriteIoTime;
        long deltaKBytesWritten;
        // use32bit picks the delta routine for every counter at once. It must match the counter
        // width the device reports, since a 32-bit counter can wrap at a different point than a
        // 64-bit one. It is set through set32bit and is carried over by the copy constructor.
        if (!use32bit)
        {
            // The previous value is the first argument and this object's current value the second.
            // Example: previous totalIos 1000 and current 1500 give a delta of 500, assuming no
            // wrap.
            deltaTotalIos = delta64(pdCoreStats.totalIos, totalIos);
            deltaKBytesTransferred =
                delta64(pdCoreStats.kbytesTransferred, kbytesTransferred);
            deltaTotalIoTime = delta64(pdCoreStats.totalIoTime, totalIoTime);
            deltaReadIos = delta64(pdCoreStats.readIos, readIos);
            deltaReadIoTime = delta64(pdCoreStats.readIoTime, readIoTime);
            deltaKBytesRead = delta64(pdCoreStats.kbytesRead, kbytesRead);
            deltaWriteIos = delta64(pdCoreStats.writeIos, writeIos);
            deltaWriteIoTime = delta64(pdCoreStats.writeIoTime, writeIoTime);
            deltaKBytesWritten = delta64(pdCoreStats.kbytesWritten, kbytesWritten);
        }
        else
        {
            // Same argument order as the 64-bit branch; only the routine differs.
            deltaTotalIos = delta32(pdCoreStats.totalIos, totalIos);
            deltaKBytesTransferred =
                delta32(pdCoreStats.kbytesTransferred, kbytesTransferred);
            deltaTotalIoTime = delta32(pdCoreStats.totalIoTime, totalIoTime);
            deltaReadIos = delta32(pdCoreStats.readIos, readIos);
            deltaReadIoTime = delta32(pdCoreStats.readIoTime, readIoTime);
            deltaKBytesRead = delta32(pdCoreStats.kbytesRead, kbytesRead);
            deltaWriteIos = delta32(pdCoreStats.writeIos, writeIos);
            deltaWriteIoTime = delta32(pdCoreStats.writeIoTime, writeIoTime);
            deltaKBytesWritten = delta32(pdCoreStats.kbytesWritten, kbytesWritten);
        }
        // With switchData, this object ends up holding the previous object's raw counters, and the
        // previous object ends up holding the deltas. Without it, this object holds the deltas and
        // the previous object is left unchanged.
        if (switchData)
        {
            // Within each pair, the previous raw value is read into this object before the delta
            // overwrites it. Swapping the two lines would lose the raw value.
            totalIos = pdCoreStats.totalIos;
            pdCoreStats.totalIos = deltaTotalIos;
            kbytesTransferred = pdCoreStats.kbytesTransferred;
            pdCoreStats.kbytesTransferred = deltaKBytesTransferred;
            totalIoTime = pdCoreStats.totalIoTime;
            pdCoreStats.totalIoTime = deltaTotalIoTime;
            readIos = pdCoreStats.readIos;
            pdCoreStats.readIos = deltaReadIos;
            readIoTime = pdCoreStats.readIoTime;
            pdCoreStats.readIoTime = deltaReadIoTime;
            kbytesRead = pdCoreStats.kbytesRead;
            pdCoreStats.kbytesRead = deltaKBytesRead;
            writeIos = pdCoreStats.writeIos;
            pdCoreStats.writeIos = deltaWriteIos;
            writeIoTime = pdCoreStats.writeIoTime;
            pdCoreStats.writeIoTime = deltaWriteIoTime;
            kbytesWritten = pdCoreStats.kbytesWritten;
            pdCoreStats.kbytesWritten = deltaKBytesWritten;
        }
        else
        {
            // This object's raw counters are replaced by the deltas, so after this call it holds
            // interval values, not cumulative ones.
            totalIos = deltaTotalIos;
            kbytesTransferred = deltaKBytesTransferred;
            totalIoTime = deltaTotalIoTime;
            readIos = deltaReadIos;
            readIoTime = deltaReadIoTime;
            kbytesRead = deltaKBytesRead;
            writeIos = deltaWriteIos;
            writeIoTime = deltaWriteIoTime;
            kbytesWritten = deltaKBytesWritten;
        }
    }


    /**
     * Validate if both PdSmisCoreStats objects are the same. Both objects must contain identical
     * information in order for this method to return true. The comparison includes this object's
     * super class.
     * @param pdObj
     *            the object to compare with this instance.
     * @return <code>true</code> if both objects are same.
     */
    public boolean isIdentical(Object pdObj)
    {
        // The instanceof test comes first, so the casts below never see another type and null
        // simply returns false. The base comparison also runs before any field here.
        return ((pdObj instanceof PdSmisCoreStats) && super.isIdentical(pdObj) &&
                totalIos == ((PdSmisCoreStats) pdObj).totalIos &&
                kbytesTransferred == ((PdSmisCoreStats) pdObj).kbytesTransferred &&
                totalIoTime == ((PdSmisCoreStats) pdObj).totalIoTime &&
                readIos == ((PdSmisCoreStats) pdObj).readIos &&
                readIoTime == ((PdSmisCoreStats) pdObj).readIoTime &&
                kbytesRead == ((PdSmisCoreStats) pdObj).kbytesRead &&
                writeIos == ((PdSmisCoreStats) pdObj).writeIos &&
                writeIoTime == ((PdSmisCoreStats) pdObj).writeIoTime &&
                kbytesWritten == ((PdSmisCoreStats) pdObj).kbytesWritten);
    }


    /**
     * Return a String representation of PdSmisCoreStats object data.
     * @return PdSmisCoreStats object data in String type.
     */
    public String toString()
    {
        // The base text comes first, and this class's counters follow in parentheses in read,
        // write, total order for I/Os, KB and time.
        StringBuffer pdString = new StringBuffer(super.toString());
        pdString.append("(").append("ReadIO=").append(readIos).append(", WriteIO=").append(
                                                                                          writeIos).append(
                                                                                                           ", TotalIO=").append(
                                                                                                                                totalIos).append(
                                                                                                                                                 ", ReadKB=").append(
                                                                                                                                                                     kbytesRead).append(
                                                                                                                                                                                        ", WriteKB=").append(
                                                                                                                                                                                                             kbytesWritten).append(
                                                                                                                                                                                                                                   ", TotalKB=").append(
                                                                                                                                                                                                                                                        kbytesTransferred).append(
                                                                                                                                                                                                                                                                                  ", ReadIOTime=").append(
                                                                                                                                                                                                                                                                                                          readIoTime).append(
                                                                                                                                                                                                                                                                                                                             ", WriteIOTime=").append(
                                                                                                                                                                                                                                                                                                                                                     writeIoTime).append(
                                                                                                                                                                                                                                                                                                                                                                         ", TotalIOTime=").append(
                                                                                                                                                                                                                                                                                                                                                                                                  totalIoTime).append(
                                                                                                                                                                                                                                                                                                                                                                                                                          ")");
        return pdString.toString();
    }


    /**
     * supporting setters and getters
     */
    // set32bit controls the 32/64-bit delta computation method.
    public synchronized void set32bit(boolean p_32bit)
    {
        // This affects only later computeDelta calls. Values already computed are not
        // recalculated.
        use32bit = p_32bit;
    }


    /**
     * Return the total number of Read and Write I/Os.
     * @return the totalIos
     */
    public final long getTotalIos()
    {
        // This getter is not synchronized, unlike the setter, so a read can run alongside a
        // summarize or delta on another thread.
        return totalIos;
    }


    /**
     * Set the total number of Read and Write I/Os.
     * @param p_totalIos The totalIos to set
     */
    public synchronized void setTotalIos(long p_totalIos)
    {
        // No range check; -1 may be set to mark the counter as not collected.
        totalIos = p_totalIos;
    }


    /**
     * Return the number of KBytes transferred.
     * @return the kbytesTransferred
     */
    public final long getKBytesTransferred()
    {
        return kbytesTransferred;
    }


    /**
     * Set the number of KBytes transferred.
     * @param p_kbytesXfr The kbytesTransferred to set
     */
    public synchronized void setKBytesTransferred(long p_kbytesXfr)
    {
        // No range check; -1 may be set to mark the value as not collected.
        kbytesTransferred = p_kbytesXfr;
    }


    /**
     * Return the I/O time read+write.
     * @return the totalIoTime
     */
    public final long getTotalIoTime()
    {
        return totalIoTime;
    }


    /**
     * Set the I/O time read+write.
     * @param p_ioTime The ioTime to set
     */
    public synchronized void setTotalIoTime(long p_ioTime)
    {
        // No range check; -1 may be set to mark the value as not collected.
        totalIoTime = p_ioTime;
    }


    /**
     * Return the total number of Read I/Os.
     * @return the readIos
     */
    public final long getReadIos()
    {
        return readIos;
    }


    /**
     * Set the total number of Read I/Os.
     * @param p_readIos The readIos to set
     */
    public synchronized void setReadIos(long p_readIos)
    {
        // No range check; -1 may be set to mark the value as not collected.
        readIos = p_readIos;
    }


    /**
     * Return the I/O Time read.
     * @return the readIoTime
     */
    public final long getReadIoTime()
    {
        return readIoTime;
    }


    /**
     * Set the I/O Time read.
     * @param p_readIoTime The readIoTime to set
     */
    public synchronized void setReadIoTime(long p_readIoTime)
    {
        // No range check; -1 may be set to mark the value as not collected.
        readIoTime = p_readIoTime;
    }


    /**
     * Return the number of KBytes read.
     * @return the kbytesRead
     */
    public final long getKBytesRead()
    {
        return kbytesRead;
    }


    /**
     * Set the number of KBytes read.
     * @param p_kbytesRead The kbytesRead to set
     */
    public synchronized void setKBytesRead(long p_kbytesRead)
    {
        // No range check; -1 may be set to mark the value as not collected.
        kbytesRead = p_kbytesRead;
    }


    /**
     * Return the total number of Write I/Os.
     * @return the writeIos
     */
    public final long getWriteIos()
    {
        return writeIos;
    }


    /**
     * Set the total number of Write I/Os.
     * @param p_writeIos The writeIos to set
     */
    public synchronized void setWriteIos(long p_writeIos)
    {
        // No range check; -1 may be set to mark the value as not collected.
        writeIos = p_writeIos;
    }


    /**
     * Return the I/O Time write.
     * @return the writeIoTime
     */
    public final long getWriteIoTime()
    {
        return writeIoTime;
    }


    /**
     * Set the I/O Time write.
     * @param p_writeIoTime The writeIoTime to set
     */
    public synchronized void setWriteIoTime(long p_writeIoTime)
    {
        // No range check; -1 may be set to mark the value as not collected.
        writeIoTime = p_writeIoTime;
    }


    /**
     * Return the number of KBytes written.
     * @return the kbytesWritten
     */
    public final long getKBytesWritten()
    {
        return kbytesWritten;
    }


    /**
     * Set the number of KBytes written.
     * @param p_kbytesWritten The kbytesWritten to set
     */
    public synchronized void setKBytesWritten(long p_kbytesWritten)
    {
        // No range check; -1 may be set to mark the value as not collected.
        kbytesWritten = p_kbytesWritten;
    }

}
