package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * Vendor independent Physical Disk interval performance statistics data. This class implements an
 * interval performance statistics data for the physical disk component(s) in the storage subsystem
 * component hierarchy that is defined by the SMI-S (Storage Management Initiative Specification)
 * standard, and hence should be always collected from those storage controllers supporting SMI-S.
 */
public class PdSmisSumStats extends PdPerfStatsData
{
    /** Serial version UID required for serialization. */
    private static final long serialVersionUID = 1368060199763391419L;

    /* Interval Summary data */
    /**
     * The time zone the data was collected in (relative to GMT).
     */
    private short timeZone;

    /** The accumulated sample time in seconds. */
    private int sampleTime;

    /** The number of samples summarized into this data. */
    private short sampleNumber;

    /** Total number of Read and Write I/Os. */
    private double totalIos;

    /** Number of KBytes transferred. */
    private double kbytesTransferred;

    /** I/O time read+write. */
    private double totalIoTime;

    /* Disk Read Summary */
    /** Total number of Read I/Os. */
    private double readIos;

    /** I/O Time read. */
    private double readIoTime;

    /** Number of KBytes read. */
    private double kbytesRead;

    /* Disk Write Summary */
    /** Total number of Write I/Os. */
    private double writeIos;

    /** I/O Time write. */
    private double writeIoTime;

    /** Number of KBytes written. */
    private double kbytesWritten;


    /**
     * Constructs a new empty PdSmisSumStats instance with all the instance variables set to
     * default values. See the read/write accessors of each member variable to set the proper data
     * for this object.
     */
    public PdSmisSumStats()
    {
        // Level 2 marks interval sums built from level 1 PdSmisCoreStats samples.
        super();
        setSummLevel((short) 2);
        //set default values of member variables
        timeZone = 0;
        // sampleTime and sampleNumber start at 0 because summarizeStats adds to them. The nine
        // counters start at -1 so that sumField receives a "not collected" start value.
        sampleTime = 0;
        sampleNumber = 0;
        // Counters are doubles here, while the summarized samples hold longs. The widening happens
        // as each sample is added in summarizeSmisCore.
        totalIos = -1;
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
     * Constructs a new empty PdSmisSumStats instance with default values of the member
     * variables that are held in the super class. See the read/write accessors of each member
     * variable to set the proper data for this object.
     * @param timeStamp
     *            Time at the source.
     * @param intervalLength
     *            Interval length in seconds for this interval performance statistics data.
     * @param devId
     *            Component ID of this data.
     */
    public PdSmisSumStats(PerfTimestamp timeStamp, int intervalLength, ComponentId devId)
    {
        // This constructor gives the same defaults as the no-argument one, but with identity and
        // timing from the caller.
        super(timeStamp, intervalLength, devId);
        setSummLevel((short) 2);

        //set default values of member variables
        timeZone = 0;
        // Starting counts at 0 means the first summarizeStats call leaves sampleNumber at 1 and
        // sampleTime equal to that sample's interval length.
        sampleTime = 0;
        sampleNumber = 0;
        totalIos = -1;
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
     * Constructs a new instance of PdSmisSumStats with the given information. See the read/write
     * accessors of each member variable to set the proper data for this object.
     * @param timeStamp Time stamp at the source.
     * @param intervalLength Interval length in seconds for this SMIS disk stats.
     * @param devId component id for disk.
     * @param timeZone The time zone the data was collected in (relative to GMT).
     * @param sampleTime The accumulated sample time in seconds.
     * @param sampleNumber The number of samples summarized into this data.
     * @param totalIos Total number of total I/Os.
     * @param kbytesTransferred Number of KBytes of data transferred (read + write).
     * @param totalIoTime Total I/O time in time units (read + write).
     * @param readIos The number of completed read I/Os.
     * @param readIoTime The time in time units read I/Os took.
     * @param kbytesRead The number of KBytes of data read.
     * @param writeIos The number of completed write I/Os.
     * @param writeIoTime The time in time units write I/Os took.
     * @param kbytesWritten The number of KBytes of data written.
     */
    public PdSmisSumStats(PerfTimestamp timeStamp, int intervalLength, ComponentId devId,
                          short timeZone, int sampleTime, short sampleNumber,
                          double totalIos, double kbytesTransferred, double totalIoTime,
                          double readIos, double readIoTime, double kbytesRead,
                          double writeIos, double writeIoTime, double kbytesWritten)
    {
        // Values are stored as given; sampleTime is taken to be in seconds, matching what
        // summarizeStats adds.
        super(timeStamp, intervalLength, devId);
        setSummLevel((short) 2);
        // set PdSmisSumStats member variables
        this.timeZone = timeZone;
        this.sampleTime = sampleTime;
        this.sampleNumber = sampleNumber;
        this.totalIos = totalIos;
        this.kbytesTransferred = kbytesTransferred;
        this.totalIoTime = totalIoTime;
        this.readIos = readIos;
        this.readIoTime = readIoTime;
        this.kbytesRead = kbytesRead;
        this.writeIos = writeIos;
        this.writeIoTime = writeIoTime;
        this.kbytesWritten = kbytesWritten;
    }


    /**
     * Construct a new PdSmisSumStats instance as a deep copy of the input instance.
     * @param pdStats PdSmisSumStats to copy.
     */
    public PdSmisSumStats(PdSmisSumStats pdStats)
    {
        super(pdStats);
        // Unlike the other constructors, the level is copied from the source rather than forced to
        // 2.
        setSummLevel(pdStats.getSummLevel());
        // All fields here are primitives, so assignment yields an independent copy.
        timeZone = pdStats.timeZone;
        sampleTime = pdStats.sampleTime;
        sampleNumber = pdStats.sampleNumber;
        totalIos = pdStats.totalIos;
        kbytesTransferred = pdStats.kbytesTransferred;
        totalIoTime = pdStats.totalIoTime;
        readIos = pdStats.readIos;
        readIoTime = pdStats.readIoTime;
        kbytesRead = pdStats.kbytesRead;
        writeIos = pdStats.writeIos;
        writeIoTime = pdStats.writeIoTime;
        kbytesWritten = pdStats.kbytesWritten;
    }


    /**
     * Return a boolean to indicate whether or not all member variables' value are not positive,
     * indicate that no data was collected from this object.
     * @return <code>true</code>, if all fields are not positive and the super class is empty.
     */
    public boolean isEmpty()
    {
        // Same rule as PdSmisCoreStats: one positive sum makes it non-empty. Otherwise the base
        // class decides, including when all sums are still at -1.
        return ((totalIos > 0 || kbytesTransferred > 0 || totalIoTime > 0 || readIos > 0 ||
                 readIoTime > 0 || kbytesRead > 0 || writeIos > 0 || writeIoTime > 0 ||
                 kbytesWritten > 0) ? false :
                                      super.isEmpty());
    }


    // Overwrite summarizeStats() in PdPerfStatsData
    /**
     * Summarizes the given PdSmisCoreStats data to myself.
     * <p>
     * Subclass of this class should call super.summarizeStats() to get summarized data from all
     * PdPerfStatsDatas in the inheritance of this class.
     * @param p_Data
     *            Data to be summarized.
     * @return <code>true</code> if passed data is not empty and successfully summarize forward.
     */
    public synchronized boolean summarizeStats(PdPerfStatsData p_Data)
    {
        // accumulate the sample time in seconds
        super.summarizeStats((PdSmisCoreStats) p_Data);
        // The base summarization runs first and sees only a PdSmisCoreStats; any other type throws
        // ClassCastException before any field here changes.
        sampleTime = sampleTime + p_Data.getIntervalLen();
        //count summarizing operations
        sampleNumber += 1;
        // take over the snapshot id of the sample's device
        ComponentId sumComponentId = this.getCompId();
        // The sum's component id is changed in place, not copied, so anything else holding this
        // ComponentId sees the new snapshot id too.
        DeviceId sumDeviceId = sumComponentId.getDeviceId();
        int sumSnapshotId = sumDeviceId.getSnapshotId();
        DeviceId sampleDeviceId = p_Data.getCompId().getDeviceId();
        int sampleSnapshotId = sampleDeviceId.getSnapshotId();
        // The device id is replaced only when the snapshot ids differ, so the sum always carries
        // the snapshot of the most recent sample.
        if (sumSnapshotId != sampleSnapshotId)
        {
            DeviceId newDeviceId = new DeviceId(sumDeviceId, sampleSnapshotId);
            sumComponentId.setDeviceId(newDeviceId);
        }
        // The counters are summed after the sample count and time, and they are counted even when
        // the sample turns out empty.
        return summarizeSmisCore((PdSmisCoreStats) p_Data);
    }


    /**
     * Summarize only the PdSmisCoreStats fields.
     * @param pdCoreStats
     *            PdSmisCoreStats instance to summarize.
     * @return true if summarized data is not empty.
     */
    private synchronized boolean summarizeSmisCore(PdSmisCoreStats pdCoreStats)
    {
        //summarize 9 member variables
        totalIos = sumField(totalIos, pdCoreStats.getTotalIos());
        // Each long from the sample is added through the double overload of sumField; precision
        // loss can only appear at very large values, beyond 2^53.
        kbytesTransferred =
            sumField(kbytesTransferred, pdCoreStats.getKBytesTransferred());
        totalIoTime = sumField(totalIoTime, pdCoreStats.getTotalIoTime());
        readIos = sumField(readIos, pdCoreStats.getReadIos());
        readIoTime = sumField(readIoTime, pdCoreStats.getReadIoTime());
        kbytesRead = sumField(kbytesRead, pdCoreStats.getKBytesRead());
        writeIos = sumField(writeIos, pdCoreStats.getWriteIos());
        writeIoTime = sumField(writeIoTime, pdCoreStats.getWriteIoTime());
        kbytesWritten = sumField(kbytesWritten, pdCoreStats.getKBytesWritten());
        //return true if member data variables are summarized successfully
        return !pdCoreStats.isEmpty();
    }


    /**
     * Validate if both PdSmisSumStats objects are the same. Both objects must contain identical
     * information in order for this method to return true. The comparison includes this object's
     * super class.
     * @param pdObj
     *            the object to compare with this instance.
     * @return <code>true</code> if both objects are same.
     */
    public boolean isIdentical(Object pdObj)
    {
        // The instanceof test comes first, so null or another type returns false before any cast.
        // The doubles are compared with ==, so equal values must match exactly.
        return ((pdObj instanceof PdSmisSumStats) && super.isIdentical(pdObj) &&
                timeZone == ((PdSmisSumStats) pdObj).timeZone &&
                sampleTime == ((PdSmisSumStats) pdObj).sampleTime &&
                sampleNumber == ((PdSmisSumStats) pdObj).sampleNumber &&
                totalIos == ((PdSmisSumStats) pdObj).totalIos &&
                kbytesTransferred == ((PdSmisSumStats) pdObj).kbytesTransferred &&
                totalIoTime == ((PdSmisSumStats) pdObj).totalIoTime &&
                readIos == ((PdSmisSumStats) pdObj).readIos &&
                readIoTime == ((PdSmisSumStats) pdObj).readIoTime &&
                kbytesRead == ((PdSmisSumStats) pdObj).kbytesRead &&
                writeIos == ((PdSmisSumStats) pdObj).writeIos &&
                writeIoTime == ((PdSmisSumStats) pdObj).writeIoTime &&
                kbytesWritten == ((PdSmisSumStats) pdObj).kbytesWritten);
    }


    /**
     * Return a String representation of PdSmisSumStats object data.
     * @return PdSmisSumStats object data in String type.
     */
    public String toString()
    {
        StringBuffer pdString = new StringBuffer(super.toString());
        // Unlike getSampleTime, this prints the raw sampleTime in seconds.
        pdString.append("(").append("SampleTime=").append(sampleTime).append(
                                                                            ", SampleNumber=").append(
                                                                                                      sampleNumber).append(
                                                                                                                           ", ReadIO=").append(
                                                                                                                                               readIos).append(
                                                                                                                                                               ", WriteIO=").append(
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


    // supporting setters and getters
    /**
     * Return the time zone the data was collected in (relative to GMT).
     * @return the timeZone. short
     */
    public final short getTimeZone()
    {
        // This value is only stored and returned; nothing in this class uses it in a calculation.
        return timeZone;
    }


    /**
     * Set the time zone the data was collected in (relative to GMT).
     * @param p_timeZone
     *            the timeZone to set.
     */
    public synchronized void setTimeZone(short p_timeZone)
    {
        timeZone = p_timeZone;
    }


    /**
     * Return the accumulated sample time in minutes.
     * @return the sampleTime. short
     */
    public final int getSampleTime()
    {
        // seconds rounded to the nearest minute
        return (short) ((sampleTime + 30) / 60);
    }


    /**
     * Set the accumulated sample time in seconds.
     * @param p_SampleTime
     *            the sampleTime to set.
     */
    public synchronized void setSampleTime(int p_SampleTime)
    {
        // The value is taken as seconds, even though getSampleTime reports minutes. Passing
        // minutes here would shrink the reported time about sixtyfold.
        sampleTime = p_SampleTime;
    }


    /**
     * Return the total number of I/Os in the sample period.
     * @return the totalIos. double
     */
    public final double getTotalIos()
    {
        return totalIos;
    }


    /**
     * Set the total number of I/Os in the sample period.
     * @param p_totalIos
     *            the totalIos to set.
     */
    public synchronized void setTotalIos(double p_totalIos)
    {
        // No range check; -1 marks the value as not collected, matching the constructor defaults.
        totalIos = p_totalIos;
    }


    /**
     * Return the number of KBytes transferred.
     * @return the kbytesTransferred. double
     */
    public final double getKBytesTransferred()
    {
        return kbytesTransferred;
    }


    /**
     * Set the number of KBytes transferred.
     * @param p_kbytesXfr
     *            the kbytesTransferred to set.
     */
    public synchronized void setKBytesTransferred(double p_kbytesXfr)
    {
        // No range check; -1 marks the value as not collected.
        kbytesTransferred = p_kbytesXfr;
    }


    /**
     * Return the I/O time read + write in time units.
     * @return the totalIoTime. double
     */
    public final double getTotalIoTime()
    {
        return totalIoTime;
    }


    /**
     * Set the I/O time read + write in time units.
     * @param p_ioTime
     *            the totalIoTime to set.
     */
    public synchronized void setTotalIoTime(double p_ioTime)
    {
        // No range check; -1 marks the value as not collected.
        totalIoTime = p_ioTime;
    }


    /**
     * Return the total number of Read I/Os.
     * @return the readIos. double
     */
    public final double getReadIos()
    {
        return readIos;
    }


    /**
     * Set the total number of Read I/Os.
     * @param p_readIos
     *            the readIos to set.
     */
    public synchronized void setReadIos(double p_readIos)
    {
        // No range check; -1 marks the value as not collected.
        readIos = p_readIos;
    }


    /**
     * Return the I/O Time read in time units.
     * @return the readIoTime. double
     */
    public final double getReadIoTime()
    {
        return readIoTime;
    }


    /**
     * Set the I/O Time read in time units.
     * @param p_readIoTime
     *            the readIoTime to set.
     */
    public synchronized void setReadIoTime(double p_readIoTime)
    {
        // No range check; -1 marks the value as not collected.
        readIoTime = p_readIoTime;
    }


    /**
     * Return the number of KBytes read.
     * @return the kbytesRead. double
     */
    public final double getKBytesRead()
    {
        return kbytesRead;
    }


    /**
     * Set the number of KBytes read.
     * @param p_kbytesRead
     *            the kbytesRead to set.
     */
    public synchronized void setKBytesRead(double p_kbytesRead)
    {
        // No range check; -1 marks the value as not collected.
        kbytesRead = p_kbytesRead;
    }


    /**
     * Return the total number of Write I/Os.
     * @return the writeIos. double
     */
    public final double getWriteIos()
    {
        return writeIos;
    }


    /**
     * Set the total number of Write I/Os.
     * @param p_writeIos
     *            the writeIos to set.
     */
    public synchronized void setWriteIos(double p_writeIos)
    {
        // No range check; -1 marks the value as not collected.
        writeIos = p_writeIos;
    }


    /**
     * Return the I/O Time write in time units.
     * @return the writeIoTime. double
     */
    public final double getWriteIoTime()
    {
        return writeIoTime;
    }


    /**
     * Set the I/O Time write in time units.
     * @param p_writeIoTime
     *            the writeIoTime to set.
     */
    public synchronized void setWriteIoTime(double p_writeIoTime)
    {
        // No range check; -1 marks the value as not collected.
        writeIoTime = p_writeIoTime;
    }


    /**
     * Return the number of KBytes written.
     * @return the kbytesWritten. double
     */
    public final double getKBytesWritten()
    {
        return kbytesWritten;
    }


    /**
     * Set the number of KBytes written.
     * @param p_kbytesWritten
     *            the kbytesWritten to set.
     */
    public synchronized void setKBytesWritten(double p_kbytesWritten)
    {
        // No range check; -1 marks the value as not collected.
        kbytesWritten = p_kbytesWritten;
    }

}
