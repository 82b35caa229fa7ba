/*
 * Holds one summary interval of SMI-S volume counters: cache-hit, sequential and normal I/O counts
 * and times, idle time and utilization, on top of the parent's totals. Each counter starts at -1
 * to mean "no value yet". summarizeStats folds a PdSmpSmisVolumeStats sample into the parent
 * totals and then into these counters through the inherited sumField. Setters and summarizing are
 * synchronized on the instance, but the final getters are not. Utilization is kept as a short
 * scaled by 100 and converted at the getter and setter.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumSmisVolumeStats extends PdSmisSumStats
{
    /**
     * Fixed stream identifier, so serialized instances stay readable while it is unchanged.
     */
    private static final long serialVersionUID = -2289927461013904443L;

    /**
     * Every counter below holds -1.0 until a value is set or summed in, and isEmpty treats that
     * sentinel like zero.
     */
    private double             totalHitIos;
    private double             totalIdleTime;
    private double             readHitIos;
    private double             readHitIoTime;
    private double             readSequentialIos;
    private double             readSequentialHitIos;
    private double             writeHitIos;
    private double             writeHitIoTime;
    private double             writeSequentialIos;
    private double             writeSequentialHitIos;
    /**
     * -1 marks an unknown value; otherwise 37.5 percent is held as 3750.
     */
    private short              volumeUtilization;          // stored scaled by 100
    private double             readNormalIos;
    private double             readNormalHitIos;
    private double             writeNormalIos;
    private double             writeNormalHitIos;

    public PdSumSmisVolumeStats()
    {
        super();
        // Sentinel -1 on every counter so an unfilled summary reads as empty and can be told apart
        // from a real zero.
        totalHitIos = -1.0;
        readHitIos = -1.0;
        readHitIoTime = -1.0;
        readSequentialIos = -1.0;
        readSequentialHitIos = -1.0;
        writeHitIos = -1.0;
        writeHitIoTime = -1.0;
        writeSequentialIos = -1.0;
        writeSequentialHitIos = -1.0;
        totalIdleTime = -1.0;
        volumeUtilization = -1;
        readNormalIos = -1.0;
        readNormalHitIos = -1.0;
        writeNormalIos = -1.0;
        writeNormalHitIos = -1.0;
    }

    public PdSumSmisVolumeStats(PerfTimestamp ptsTime, int iIntervalLen,
            ComponentId cidComp)
    {
        // Same sentinel setup as the no-arg constructor, with the time, interval length and
        // component given to the parent.
        super(ptsTime, iIntervalLen, cidComp);
        totalHitIos = -1.0;
        readHitIos = -1.0;
        readHitIoTime = -1.0;
        readSequentialIos = -1.0;
        readSequentialHitIos = -1.0;
        writeHitIos = -1.0;
        writeHitIoTime = -1.0;
        writeSequentialIos = -1.0;
        writeSequentialHitIos = -1.0;
        totalIdleTime = -1.0;
        volumeUtilization = -1;
        readNormalIos = -1.0;
        readNormalHitIos = -1.0;
        writeNormalIos = -1.0;
        writeNormalHitIos = -1.0;
    }

    public PdSumSmisVolumeStats(PerfTimestamp ptsTime, int intervalLen, ComponentId cidComp,
            short timeZone, int sampleTime, short sampleNumber, double totalIos,
            double kbytesTransferred, double totalIoTime, double totalHitIos, double readIos,
            double readHitIos, double readIoTime, double readHitIoTime, double kbytesRead,
            double readSequentialIos, double readSequentialHitIos, double writeIos,
            double writeHitIos, double writeIoTime, double writeHitIoTime, double kbytesWritten,
            double writeSequentialIos, double writeSequentialHitIos, double totalIdleTime,
            short volumeUtilization, double readNormalIos, double readNormalHitIos,
            double writeNormalIos, double writeNormalHitIos)
    {
        // The parent takes the combined and plain read/write totals; the hit, sequential, normal
        // and idle values stay in this class.
        super(ptsTime, intervalLen, cidComp, timeZone, sampleTime, sampleNumber, totalIos,
                kbytesTransferred, totalIoTime, readIos, readIoTime, kbytesRead, writeIos,
                writeIoTime, kbytesWritten);
        this.totalHitIos = totalHitIos;
        this.readHitIos = readHitIos;
        this.readHitIoTime = readHitIoTime;
        this.readSequentialIos = readSequentialIos;
        this.readSequentialHitIos = readSequentialHitIos;
        this.writeHitIos = writeHitIos;
        this.writeHitIoTime = writeHitIoTime;
        this.writeSequentialIos = writeSequentialIos;
        this.writeSequentialHitIos = writeSequentialHitIos;
        this.totalIdleTime = totalIdleTime;
        // Stored as given, with no scaling: callers pass a value already times 100, unlike
        // setVolumeUtilization, which scales itself.
        this.volumeUtilization = volumeUtilization;
        this.readNormalIos = readNormalIos;
        this.readNormalHitIos = readNormalHitIos;
        this.writeNormalIos = writeNormalIos;
        this.writeNormalHitIos = writeNormalHitIos;
    }

    // Copy constructor
    public PdSumSmisVolumeStats(PdSumSmisVolumeStats pdStats)
    {
        // All fields are primitives, so the copy shares no mutable state with pdStats for this
        // class's part.
        super(pdStats);
        totalHitIos = pdStats.totalHitIos;
        readHitIos = pdStats.readHitIos;
        readHitIoTime = pdStats.readHitIoTime;
        readSequentialIos = pdStats.readSequentialIos;
        readSequentialHitIos = pdStats.readSequentialHitIos;
        writeHitIos = pdStats.writeHitIos;
        writeHitIoTime = pdStats.writeHitIoTime;
        writeSequentialIos = pdStats.writeSequentialIos;
        writeSequentialHitIos = pdStats.writeSequentialHitIos;
        totalIdleTime = pdStats.totalIdleTime;
        volumeUtilization = pdStats.volumeUtilization;
        readNormalIos = pdStats.readNormalIos;
        readNormalHitIos = pdStats.readNormalHitIos;
        writeNormalIos = pdStats.writeNormalIos;
        writeNormalHitIos = pdStats.writeNormalHitIos;
    }

    public boolean isEmpty()
    {
        // Each counter must be zero or below, so a fresh summary at all -1 counts as empty. Any
        // one positive value, such as readHitIos = 3, makes it non-empty; the parent's own
        // emptiness rule is checked last.
        return totalHitIos <= 0.0 && readHitIos <= 0.0 && readHitIoTime <= 0.0
                && readSequentialIos <= 0.0 && readSequentialHitIos <= 0.0 && writeHitIos <= 0.0
                && writeHitIoTime <= 0.0 && writeSequentialIos <= 0.0 && writeSequentialHitIos <= 0.0
                && totalIdleTime <= 0.0 && volumeUtilization <= 0 && readNormalIos <= 0.0
                && readNormalHitIos <= 0.0 && writeNormalIos <= 0.0 && writeNormalHitIos <= 0.0
                && super.isEmpty();
    }

    public synchronized boolean summarizeStats(PdPerfStatsData pdStats)
    {
        // The parent totals are summed only for a volume sample. Any other type returns false
        // without the cast.
        if (pdStats instanceof PdSmpSmisVolumeStats)
        {
            // Adds the sample's shared totals in the parent before this class's own counters are
            // added in.
            super.summarizeStats(pdStats);
        }

        // The instanceof test runs before the cast, so a sample of another type returns false
        // without a ClassCastException. For a volume sample, the result is whatever
        // summarizeSmisVolume reports.
        return pdStats instanceof PdSmpSmisVolumeStats && summarizeSmisVolume((PdSmpSmisVolumeStats) pdStats);
    }

    private synchronized boolean summarizeSmisVolume(PdSmpSmisVolumeStats pdVolumeStats)
    {
        // Each counter is merged by the inherited sumField, which gets the running value, possibly
        // the -1 sentinel, and the sample's value. volumeUtilization is not passed through it
        // here.
        totalHitIos = sumField(totalHitIos, pdVolumeStats.getTotalHitIos());
        readHitIos = sumField(readHitIos, pdVolumeStats.getReadHitIos());
        readHitIoTime = sumField(readHitIoTime, pdVolumeStats.getReadHitIoTime());
        readSequentialIos = sumField(readSequentialIos, pdVolumeStats.getReadSequentialIos());
        readSequentialHitIos = sumField(readSequentialHitIos,
                pdVolumeStats.getReadSequentialHitIos());
        writeHitIos = sumField(writeHitIos, pdVolumeStats.getWriteHitIos());
        writeHitIoTime = sumField(writeHitIoTime, pdVolumeStats.getWriteHitIoTime());
        writeSequentialIos = sumField(writeSequentialIos, pdVolumeStats.getWriteSequentialIos());
        writeSequentialHitIos = sumField(writeSequentialHitIos,
                pdVolumeStats.getWriteSequentialHitIos());
        totalIdleTime = sumField(totalIdleTime, pdVolumeStats.getTotalIdleTime());
        readNormalIos = sumField(readNormalIos, pdVolumeStats.getReadNormalIos());
        readNormalHitIos = sumField(readNormalHitIos, pdVolumeStats.getReadNormalHitIos());
        writeNormalIos = sumField(writeNormalIos, pdVolumeStats.getWriteNormalIos());
        writeNormalHitIos = sumField(writeNormalHitIos, pdVolumeStats.getWriteNormalHitIos());
        // The counters are accumulated whatever happens; the boolean only reports whether the
        // incoming sample was non-empty by its own isEmpty.
        return (!pdVolumeStats.isEmpty());
    }

    public boolean isIdentical(Object pdObj)
    {
        // Exact == comparison of every counter after the type and parent checks. Two fresh
        // summaries match because both hold -1 everywhere, but a NaN in any double field never
        // matches, not even against the same object.
        return (pdObj instanceof PdSumSmisVolumeStats && super.isIdentical(pdObj)
                && totalHitIos == ((PdSumSmisVolumeStats)pdObj).totalHitIos
                && readHitIos == ((PdSumSmisVolumeStats) pdObj).readHitIos
                && readHitIoTime == ((PdSumSmisVolumeStats) pdObj).readHitIoTime
                && readSequentialIos == ((PdSumSmisVolumeStats) pdObj).readSequentialIos
                && readSequentialHitIos == ((PdSumSmisVolumeStats) pdObj).readSequentialHitIos
                && writeHitIos == ((PdSumSmisVolumeStats) pdObj).writeHitIos
                && writeHitIoTime == ((PdSumSmisVolumeStats) pdObj).writeHitIoTime
                && writeSequentialIos == ((PdSumSmisVolumeStats) pdObj).writeSequentialIos
                && writeSequentialHitIos == ((PdSumSmisVolumeStats) pdObj).writeSequentialHitIos
                && totalIdleTime == ((PdSumSmisVolumeStats) pdObj).totalIdleTime
                && volumeUtilization == ((PdSumSmisVolumeStats) pdObj).volumeUtilization
                && readNormalIos == ((PdSumSmisVolumeStats) pdObj).readNormalIos
                && readNormalHitIos == ((PdSumSmisVolumeStats) pdObj).readNormalHitIos
                && writeNormalIos == ((PdSumSmisVolumeStats) pdObj).writeNormalIos
                && writeNormalHitIos == ((PdSumSmisVolumeStats) pdObj).writeNormalHitIos);
    }

    public String toString()
    {
        // Extends the parent's text with a parenthesised list of this class's counters.
        StringBuffer pdString = new StringBuffer(super.toString());
        pdString.append("(").append("ReadHitIO=").append(readHitIos).append(", WriteHitIO=")
                .append(writeHitIos).append(", TotalHitIO=").append(totalHitIos)
                .append(", ReadHitIOTime=").append(readHitIoTime).append(", WriteHitIOTime=")
                .append(writeHitIoTime).append(", ReadSequentialIO=").append(readSequentialIos)
                .append(", WriteSequentialIO=").append(writeSequentialIos)
                .append(", ReadSequentialHitIO=").append(readSequentialHitIos)
                .append(", WriteSequentialHitIO=").append(writeSequentialHitIos)
                .append(", TotalIdleTime=").append(totalIdleTime).append(", Utilization=")
                .append(volumeUtilization).append(", ReadNormalIO=").append(readNormalIos)
                .append(", ReadNormalHitIO=").append(readNormalHitIos).append(", WriteNormalIO=")
                .append(writeNormalIos).append(", WriteNormalHitIO=").append(writeNormalHitIos)
                .append(")");
        return pdString.toString();
    }

    // Setter & Getter
    public final double getTotalHitIos()
    {
        // Getters are final and not synchronized, so a read during a concurrent summarize may see
        // a value before or after the update.
        return totalHitIos;
    }

    public synchronized void setTotalHitIos(double totalHitIos)
    {
        this.totalHitIos = totalHitIos;
    }

    public final double getReadHitIos()
    {
        return readHitIos;
    }

    public synchronized void setReadHitIos(double readHitIos)
    {
        this.readHitIos = readHitIos;
    }

    public final double getReadHitIoTime()
    {
        return readHitIoTime;
    }

    public synchronized void setReadHitIoTime(double readHitIoTime)
    {
        this.readHitIoTime = readHitIoTime;
    }

    public final double getReadSequentialIos()
    {
        return readSequentialIos;
    }

    public synchronized void setReadSequentialIos(double readSequentialIos)
    {
        this.readSequentialIos = readSequentialIos;
    }

    public final double getReadSequentialHitIos()
    {
        return readSequentialHitIos;
    }

    public synchronized void setReadSequentialHitIos(double readSequentialHitIos)
    {
        this.readSequentialHitIos = readSequentialHitIos;
    }

    public final double getWriteHitIos()
    {
        return writeHitIos;
    }

    public synchronized void setWriteHitIos(double writeHitIos)
    {
        this.writeHitIos = writeHitIos;
    }

    public final double getWriteHitIoTime()
    {
        return writeHitIoTime;
    }

    public synchronized void setWriteHitIoTime(double writeHitIoTime)
    {
        this.writeHitIoTime = writeHitIoTime;
    }

    public final double getWriteSequentialIos()
    {
        return writeSequentialIos;
    }

    public synchronized void setWriteSequentialIos(double writeSequentialIos)
    {
        this.writeSequentialIos = writeSequentialIos;
    }

    public final double getWriteSequentialHitIos()
    {
        return writeSequentialHitIos;
    }

    public synchronized void setWriteSequentialHitIos(double writeSequentialHitIos)
    {
        this.writeSequentialHitIos = writeSequentialHitIos;
    }

    public final double getTotalIdleTime()
    {
        return totalIdleTime;
    }

    public synchronized void setTotalIdleTime(double totalIdleTime)
    {
        this.totalIdleTime = totalIdleTime;
    }

    /**
     * Undoes the times-100 scaling: a stored 3750 returns 37.5. Any negative stored value comes
     * back as -1.
     */
    public final double getVolumeUtilization()
    {
        // Only the -1 sentinel from construction or the setter is expected here, but any negative
        // short is reported the same way.
        if (volumeUtilization < 0)
        {
            return -1;
        }

        return (volumeUtilization / 100.0);
    }

    /**
     * Takes an unscaled value and stores it times 100.
     */
    public synchronized void setVolumeUtilization(double volumeUtilization)
    {
        // Any negative input collapses to the -1 "unknown" sentinel instead of being scaled.
        if (volumeUtilization < 0)
        {
            this.volumeUtilization = -1;
        }
        else
        {
            // The cast truncates toward zero: 12.345 gives 1234.5 and is stored as 1234, so the
            // getter returns 12.34. The narrowing cast keeps only 16 bits, so inputs of 327.68 or
            // more wrap around and do not read back as set.
            this.volumeUtilization = (short) (volumeUtilization * 100);
        }
    }

    public final double getReadNormalIos()
    {
        // Plain field reads like the other counters, with no sentinel conversion: -1.0 is returned
        // as is.
        return readNormalIos;
    }

    public synchronized void setReadNormalIos(double readNormalIos)
    {
        // No range check here; a negative value is stored and isEmpty then treats it like zero.
        this.readNormalIos = readNormalIos;
    }

    public final double getReadNormalHitIos()
    {
        return readNormalHitIos;
    }

    public synchronized void setReadNormalHitIos(double readNormalHitIos)
    {
        this.readNormalHitIos = readNormalHitIos;
    }

    public final double getWriteNormalIos()
    {
        // Returns the summed value or the -1.0 sentinel if nothing was ever set or summed.
        return writeNormalIos;
    }

    public synchronized void setWriteNormalIos(double writeNormalIos)
    {
        this.writeNormalIos = writeNormalIos;
    }

    public final double getWriteNormalHitIos()
    {
        return writeNormalHitIos;
    }

    public synchronized void setWriteNormalHitIos(double writeNormalHitIos)
    {
        // Unlike setVolumeUtilization, the value is stored unscaled and unclamped.
        this.writeNormalHitIos = writeNormalHitIos;
    }

}
