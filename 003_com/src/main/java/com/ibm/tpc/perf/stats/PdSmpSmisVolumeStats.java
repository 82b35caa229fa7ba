/*
 * Holds per-volume counters for cache hits, sequential and normal-mode I/O, idle time and
 * utilization, on top of the base I/O counters that PdSmisCoreStats keeps. A value of -1 marks a
 * counter that was never reported. Most operations run the superclass step and then repeat the
 * same step across this class's fields: isEmpty and isValid combine their result with the
 * superclass result, summarizeStats merges another sample in through sumField, and computeDelta
 * turns two samples into differences through delta64 or delta32. The merge and delta methods are
 * synchronized on this object and need a PdSmpSmisVolumeStats argument. Utilization is stored as a
 * short scaled by 100.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * summarizeStats and computeDelta change this object in place, and computeDelta with switchData
 * also rewrites its argument, so the copy constructor is the way to keep a separate copy of this
 * class's counters beforehand.
 */
public class PdSmpSmisVolumeStats extends PdSmisCoreStats {

    /**
     * Fixed value so that serialized instances stay readable after the class changes; altering it
     * makes previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = 8194216486343009939L;

    /*
     * total number of IOs serviced from cache
     */
    private long totalHitIos;

    /*
     * total number of read IOs serviced from cache
     */
    private long readHitIos;

    /*
     * total time in ms spent on servicing read IOs from cache.
     */
    private long readHitIoTime;

    /*
     * total number of IOs that were read Sequential.
     */
    private long readSequentialIos;

    /*
     * total number of IOs that were read Sequential and serviced from cache.
     */
    private long readSequentialHitIos;

    /*
     * total number of write IOs serviced from cache
     */
    private long writeHitIos;

    /*
     * total time in ms spent on servicing write IOs from cache.
     */
    private long writeHitIoTime;

    /*
     * total number of IOs that were write Sequential.
     */
    private long writeSequentialIos;
    
    /*
     * total number of IOs that were write Sequential and serviced from cache
     */
    private long writeSequentialHitIos;

    /*
     * Total idle time
     */
    private long totalIdleTime;

    /*
     * volume utilization in percentage value.
     */
    private short volumeUtilization;
    
    /*
     * total number of read IOs that have normal mode
     */
    private long readNormalIos;

    /*
     * total number of read hit IOs that have normal mode.
     */
    private long readNormalHitIos;
    
    /*
     * total number of write IOs that have normal mode
     */
    private long writeNormalIos;

    /*
     * total number of write hit IOs that have normal mode.
     */
    private long writeNormalHitIos;

    /**
     * Every counter starts at -1, the unset marker. isEmpty counts -1 as empty because it is not
     * positive, and isValid skips any field that is -1 in the reference sample.
     */
    public PdSmpSmisVolumeStats() {
        super();

        totalHitIos = -1;
        readHitIos = -1;
        readHitIoTime = -1;
        readSequentialIos = -1;
        readSequentialHitIos = -1;
        writeHitIos = -1;
        writeHitIoTime = -1;
        writeSequentialIos = -1;
        writeSequentialHitIos = -1;
        totalIdleTime = -1;
        volumeUtilization = -1;
        readNormalIos = -1;
        readNormalHitIos = -1;
        writeNormalIos = -1;
        writeNormalHitIos = -1;
    }

    public PdSmpSmisVolumeStats(PerfTimestamp perfTimestamp,
            int intervalLength, ComponentId componentId, long totalIos,
            long kbytesTransferred, long totalIoTime, long totalHitIos,
            long readIos, long readHitIos, long readIoTime, long readHitIoTime,
            long kbytesRead, long readSequentialIos,
            long readSequentialHitIos, long writeIos, long writeHitIos,
            long writeIoTime, long writeHitIoTime, long kbytesWritten,
            long writeSequentialIos, long writeSequentialHitIos,
            long totalIdleTime, short volumeUtilization, long readNormalIos,
            long readNormalHitIos, long writeNormalIos,
            long writeNormalHitIos) {
        // The base counters go to PdSmisCoreStats in its own parameter order, which differs from
        // this constructor's, so totalHitIos, readHitIos and the other hit values sit between base
        // arguments here but are kept by this class.
        super(perfTimestamp, intervalLength, componentId, totalIos,
                kbytesTransferred, totalIoTime, readIos, readIoTime,
                kbytesRead, writeIos, writeIoTime, kbytesWritten);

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
        // Stored as given, without the scaling by 100 that setVolumeUtilization applies, so
        // passing 4567 here makes getVolumeUtilization return 45.67.
        this.volumeUtilization = volumeUtilization;
        this.readNormalIos = readNormalIos;
        this.readNormalHitIos = readNormalHitIos;
        this.writeNormalIos = writeNormalIos;
        this.writeNormalHitIos = writeNormalHitIos;
    }

    /**
     * Copies each counter of this class, including any -1 markers, so later merges or deltas on
     * either object leave the other's fields here unchanged.
     */
    public PdSmpSmisVolumeStats(PdSmpSmisVolumeStats pdStats) {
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

    /**
     * True only when every counter here is zero or -1 and the base counters are empty as well; one
     * positive value, such as readHitIos = 3, makes it false. Utilization counts like the others,
     * so a sample holding only a stored utilization of 5 is not empty.
     */
    public boolean isEmpty() {
        return (totalHitIos <= 0 && readHitIos <= 0 && readHitIoTime <= 0
                && readSequentialIos <= 0 && readSequentialHitIos <= 0
                && writeHitIos <= 0 && writeHitIoTime <= 0
                && writeSequentialIos <= 0 && writeSequentialHitIos <= 0
                && totalIdleTime <= 0 && volumeUtilization <= 0
                && readNormalIos <= 0 && readNormalHitIos <= 0
                && writeNormalIos <= 0 && writeNormalHitIos <= 0 && super
                .isEmpty());
    }

    /**
     * Treats pdRef as the reference sample and passes only if, for each field, the reference is -1
     * or strictly greater than this object's value. A reference readHitIos of 100 fails against
     * 100 and passes against 99, so equal counters fail. The cast throws ClassCastException for
     * any other PdPerfStatsData subtype, and because of short-circuiting the base check runs only
     * when all fields here pass.
     */
    public boolean isValid(PdPerfStatsData pdRef) {
        PdSmpSmisVolumeStats pdRefVolume = (PdSmpSmisVolumeStats) pdRef;

        return ((pdRefVolume.totalHitIos == -1 || pdRefVolume.totalHitIos > totalHitIos)
                && (pdRefVolume.readHitIos == -1 || pdRefVolume.readHitIos > readHitIos)
                && (pdRefVolume.readHitIoTime == -1 || pdRefVolume.readHitIoTime > readHitIoTime)
                && (pdRefVolume.readSequentialIos == -1 || pdRefVolume.readSequentialIos > readSequentialIos)
                && (pdRefVolume.readSequentialHitIos == -1 || pdRefVolume.readSequentialHitIos > readSequentialHitIos)
                && (pdRefVolume.writeHitIos == -1 || pdRefVolume.writeHitIos > writeHitIos)
                && (pdRefVolume.writeHitIoTime == -1 || pdRefVolume.writeHitIoTime > writeHitIoTime)
                && (pdRefVolume.writeSequentialIos == -1 || pdRefVolume.writeSequentialIos > writeSequentialIos)
                && (pdRefVolume.writeSequentialHitIos == -1 || pdRefVolume.writeSequentialHitIos > writeSequentialHitIos)
                && (pdRefVolume.totalIdleTime == -1 || pdRefVolume.totalIdleTime > totalIdleTime)
                && (pdRefVolume.volumeUtilization == -1 || pdRefVolume.volumeUtilization > volumeUtilization)
                && (pdRefVolume.readNormalIos == -1 || pdRefVolume.readNormalIos > readNormalIos)
                && (pdRefVolume.readNormalHitIos == -1 || pdRefVolume.readNormalHitIos > readNormalHitIos)
                && (pdRefVolume.writeNormalIos == -1 || pdRefVolume.writeNormalIos > writeNormalIos)
                && (pdRefVolume.writeNormalHitIos == -1 || pdRefVolume.writeNormalHitIos > writeNormalHitIos))
                && super.isValid(pdRef);
    }

    /**
     * Merges pdStats into this object and returns whether pdStats carried any data. The base part
     * is merged only for a matching type, but the cast that follows needs that type anyway, so any
     * other subtype ends in ClassCastException before anything has changed.
     */
    public synchronized boolean summarizeStats(PdPerfStatsData pdStats) {
        if (pdStats instanceof PdSmpSmisVolumeStats) {
            super.summarizeStats(pdStats);
        }
        return summarizeSmisVolume((PdSmpSmisVolumeStats) pdStats);
    }
    
    /**
     * Merges each counter except volumeUtilization through sumField, so utilization keeps this
     * object's value. The result tests the incoming sample, not the merged one: merging an all -1
     * sample returns false even when this object already holds data. A null argument throws
     * NullPointerException at the first field read, before any field is written.
     */
    private synchronized boolean summarizeSmisVolume(
            PdSmpSmisVolumeStats pdVolumeStats) {
        totalHitIos = sumField(totalHitIos, pdVolumeStats.totalHitIos);
        readHitIos = sumField(readHitIos, pdVolumeStats.readHitIos);
        readHitIoTime = sumField(readHitIoTime, pdVolumeStats.readHitIoTime);
        readSequentialIos = sumField(readSequentialIos,
                pdVolumeStats.readSequentialIos);
        readSequentialHitIos = sumField(readSequentialHitIos,
                pdVolumeStats.readSequentialHitIos);
        writeHitIos = sumField(writeHitIos, pdVolumeStats.writeHitIos);
        writeHitIoTime = sumField(writeHitIoTime, pdVolumeStats.writeHitIoTime);
        writeSequentialIos = sumField(writeSequentialIos,
                pdVolumeStats.writeSequentialIos);
        writeSequentialHitIos = sumField(writeSequentialHitIos,
                pdVolumeStats.writeSequentialHitIos);
        totalIdleTime = sumField(totalIdleTime, pdVolumeStats.totalIdleTime);
        readNormalIos = sumField(readNormalIos, pdVolumeStats.readNormalIos);
        readNormalHitIos = sumField(readNormalHitIos,
                pdVolumeStats.readNormalHitIos);
        writeNormalIos = sumField(writeNormalIos, pdVolumeStats.writeNormalIos);
        writeNormalHitIos = sumField(writeNormalHitIos,
                pdVolumeStats.writeNormalHitIos);
        return !pdVolumeStats.isEmpty();
    }

    /**
     * Computes per-field differences between pdStats and this object. The base part runs only for
     * a matching type, and the cast that follows requires that type.
     */
    public synchronized void computeDelta(PdPerfStatsData pdStats,
            boolean switchData) {
        if (pdStats instanceof PdSmpSmisVolumeStats) {
            super.computeDelta(pdStats, switchData);
        }
        computeSmisVolumeDelta((PdSmpSmisVolumeStats) pdStats, switchData);
    }

    /**
     * All fourteen deltas are computed into locals before any field is written, because both
     * branches below overwrite the inputs: the switch branch replaces the argument's fields and
     * the other branch replaces this object's. volumeUtilization gets no delta and stays as it was
     * in both objects.
     */
    private synchronized void computeSmisVolumeDelta(PdSmpSmisVolumeStats pdVolumeStats,
            boolean switchData) {
        long deltaTotalHitIos;
        long deltaReadHitIos;
        long deltaReadHitIoTime;
        long deltaReadSequentialIos;
        long deltaReadSequentialHitIos;
        long deltaWriteHitIos;
        long deltaWriteHitIoTime;
        long deltaWriteSequentialIos;
        long deltaWriteSequentialHitIos;
        long deltaTotalIdleTime;
        long deltaReadNormalIos;
        long deltaReadNormalHitIos;
        long deltaWriteNormalIos;
        long deltaWriteNormalHitIos;

        // use32bit, inherited from the superclass, picks delta64 or delta32 for all counters
        // alike. Each call passes the argument's value first and this object's value second.
        if (!use32bit) {
            deltaTotalHitIos = delta64(pdVolumeStats.totalHitIos, totalHitIos);
            deltaReadHitIos = delta64(pdVolumeStats.readHitIos, readHitIos);
            deltaReadHitIoTime = delta64(pdVolumeStats.readHitIoTime,
                    readHitIoTime);
            deltaReadSequentialIos = delta64(pdVolumeStats.readSequentialIos,
                    readSequentialIos);
            deltaReadSequentialHitIos = delta64(
                    pdVolumeStats.readSequentialHitIos, readSequentialHitIos);
            deltaWriteHitIos = delta64(pdVolumeStats.writeHitIos, writeHitIos);
            deltaWriteHitIoTime = delta64(pdVolumeStats.writeHitIoTime,
                    writeHitIoTime);
            deltaWriteSequentialIos = delta64(
                    pdVolumeStats.writeSequentialIos, writeSequentialIos);
            deltaWriteSequentialHitIos = delta64(
                    pdVolumeStats.writeSequentialHitIos, writeSequentialHitIos);
            deltaTotalIdleTime = delta64(pdVolumeStats.totalIdleTime,
                    totalIdleTime);
            deltaReadNormalIos = delta64(pdVolumeStats.readNormalIos,
                    readNormalIos);
            deltaReadNormalHitIos = delta64(pdVolumeStats.readNormalHitIos,
                    readNormalHitIos);
            deltaWriteNormalIos = delta64(pdVolumeStats.writeNormalIos,
                    writeNormalIos);
            deltaWriteNormalHitIos = delta64(pdVolumeStats.writeNormalHitIos,
                    writeNormalHitIos);
        }
        else {
            deltaTotalHitIos = delta32(pdVolumeStats.totalHitIos, totalHitIos);
            deltaReadHitIos = delta32(pdVolumeStats.readHitIos, readHitIos);
            deltaReadHitIoTime = delta32(pdVolumeStats.readHitIoTime,
                    readHitIoTime);
            deltaReadSequentialIos = delta32(pdVolumeStats.readSequentialIos,
                    readSequentialIos);
            deltaReadSequentialHitIos = delta32(
                    pdVolumeStats.readSequentialHitIos, readSequentialHitIos);
            deltaWriteHitIos = delta32(pdVolumeStats.writeHitIos, writeHitIos);
            deltaWriteHitIoTime = delta32(pdVolumeStats.writeHitIoTime,
                    writeHitIoTime);
            deltaWriteSequentialIos = delta32(
                    pdVolumeStats.writeSequentialIos, writeSequentialIos);
            deltaWriteSequentialHitIos = delta32(
                    pdVolumeStats.writeSequentialHitIos, writeSequentialHitIos);
            deltaTotalIdleTime = delta32(pdVolumeStats.totalIdleTime,
                    totalIdleTime);
            deltaReadNormalIos = delta32(pdVolumeStats.readNormalIos,
                    readNormalIos);
            deltaReadNormalHitIos = delta32(pdVolumeStats.readNormalHitIos,
                    readNormalHitIos);
            deltaWriteNormalIos = delta32(pdVolumeStats.writeNormalIos,
                    writeNormalIos);
            deltaWriteNormalHitIos = delta32(pdVolumeStats.writeNormalHitIos,
                    writeNormalHitIos);
        }

        // With switchData, this object takes the argument's raw counters and the argument receives
        // the deltas, so this object keeps raw values for a later delta call. In each pair the raw
        // value must be copied before the argument's field is overwritten; swapping the two lines
        // would leave the delta in both objects.
        if (switchData) {
            totalHitIos = pdVolumeStats.totalHitIos;
            pdVolumeStats.totalHitIos = deltaTotalHitIos;
            readHitIos = pdVolumeStats.readHitIos;
            pdVolumeStats.readHitIos = deltaReadHitIos;
            readHitIoTime = pdVolumeStats.readHitIoTime;
            pdVolumeStats.readHitIoTime = deltaReadHitIoTime;
            readSequentialIos = pdVolumeStats.readSequentialIos;
            pdVolumeStats.readSequentialIos = deltaReadSequentialIos;
            readSequentialHitIos = pdVolumeStats.readSequentialHitIos;
            pdVolumeStats.readSequentialHitIos = deltaReadSequentialHitIos;
            writeHitIos = pdVolumeStats.writeHitIos;
            pdVolumeStats.writeHitIos = deltaWriteHitIos;
            writeHitIoTime = pdVolumeStats.writeHitIoTime;
            pdVolumeStats.writeHitIoTime = deltaWriteHitIoTime;
            writeSequentialIos = pdVolumeStats.writeSequentialIos;
            pdVolumeStats.writeSequentialIos = deltaWriteSequentialIos;
            writeSequentialHitIos = pdVolumeStats.writeSequentialHitIos;
            pdVolumeStats.writeSequentialHitIos = deltaWriteSequentialHitIos;
            totalIdleTime = pdVolumeStats.totalIdleTime;
            pdVolumeStats.totalIdleTime = deltaTotalIdleTime;
            readNormalIos = pdVolumeStats.readNormalIos;
            pdVolumeStats.readNormalIos = deltaReadNormalIos;
            readNormalHitIos = pdVolumeStats.readNormalHitIos;
            pdVolumeStats.readNormalHitIos = deltaReadNormalHitIos;
            writeNormalIos = pdVolumeStats.writeNormalIos;
            pdVolumeStats.writeNormalIos = deltaWriteNormalIos;
            writeNormalHitIos = pdVolumeStats.writeNormalHitIos;
            pdVolumeStats.writeNormalHitIos = deltaWriteNormalHitIos;
        }
        else {
            // Without switchData only this object changes, now holding the deltas, and the
            // argument keeps its raw counters.
            totalHitIos = deltaTotalHitIos;
            readHitIos = deltaReadHitIos;
            readHitIoTime = deltaReadHitIoTime;
            readSequentialIos = deltaReadSequentialIos;
            readSequentialHitIos = deltaReadSequentialHitIos;
            writeHitIos = deltaWriteHitIos;
            writeHitIoTime = deltaWriteHitIoTime;
            writeSequentialIos = deltaWriteSequentialIos;
            writeSequentialHitIos = deltaWriteSequentialHitIos;
            totalIdleTime = deltaTotalIdleTime;
            readNormalIos = deltaReadNormalIos;
            readNormalHitIos = deltaReadNormalHitIos;
            writeNormalIos = deltaWriteNormalIos;
            writeNormalHitIos = deltaWriteNormalHitIos;
        }
    }

    /**
     * The instanceof test comes first so the casts after it cannot fail, and a null argument gives
     * false. Unlike summarizeStats and computeDelta, this compares utilization, using the stored
     * short: 45.671 and 45.679 set through the setter both store 4567 and compare equal.
     */
    public boolean isIdentical(Object pdObj) {
        return pdObj instanceof PdSmpSmisVolumeStats
                && super.isIdentical(pdObj)
                && totalHitIos == ((PdSmpSmisVolumeStats) pdObj).totalHitIos
                && readHitIos == ((PdSmpSmisVolumeStats) pdObj).readHitIos
                && readHitIoTime == ((PdSmpSmisVolumeStats) pdObj).readHitIoTime
                && readSequentialIos == ((PdSmpSmisVolumeStats) pdObj).readSequentialIos
                && readSequentialHitIos == ((PdSmpSmisVolumeStats) pdObj).readSequentialHitIos
                && writeHitIos == ((PdSmpSmisVolumeStats) pdObj).writeHitIos
                && writeHitIoTime == ((PdSmpSmisVolumeStats) pdObj).writeHitIoTime
                && writeSequentialIos == ((PdSmpSmisVolumeStats) pdObj).writeSequentialIos
                && writeSequentialHitIos == ((PdSmpSmisVolumeStats) pdObj).writeSequentialHitIos
                && totalIdleTime == ((PdSmpSmisVolumeStats) pdObj).totalIdleTime
                && volumeUtilization == ((PdSmpSmisVolumeStats) pdObj).volumeUtilization
                && readNormalIos == ((PdSmpSmisVolumeStats) pdObj).readNormalIos
                && readNormalHitIos == ((PdSmpSmisVolumeStats) pdObj).readNormalHitIos
                && writeNormalIos == ((PdSmpSmisVolumeStats) pdObj).writeNormalIos
                && writeNormalHitIos == ((PdSmpSmisVolumeStats) pdObj).writeNormalHitIos;
    }

    public String toString() {
        // Starts from the base text and appends this class's counters in parentheses, in an order
        // that differs from the field order. Unset counters print as -1, and utilization prints
        // the stored short, for example 4567 rather than 45.67.
        StringBuffer pdString = new StringBuffer(super.toString());

        pdString.append("(").append("ReadHitIO=").append(readHitIos).append(
                ", ").append("WriteHitIO=").append(writeHitIos).append(", ")
                .append("TotalHitIO=").append(totalHitIos).append(", ").append(
                        "ReadHitIOTime=").append(readHitIoTime).append(", ")
                .append("WriteHitIOTime=").append(writeHitIoTime).append(", ")
                .append("ReadSequentialIO=").append(readSequentialIos).append(", ")
                .append("WriteSequentialIO=").append(writeSequentialIos).append(", ")
                .append("ReadSequentialHitIO=").append(readSequentialHitIos).append(", ")
                .append("WriteSequentialHitIO=").append(writeSequentialHitIos).append(", ")
                .append("TotalIdleTime=").append(totalIdleTime).append(", ")
                .append("Utilization=").append(volumeUtilization).append(", ")
                .append("ReadNormalIO=").append(readNormalIos)
                .append(", ").append("ReadNormalHitIO=").append(readNormalHitIos).append(", ")
                .append("WriteNormalIO=").append(writeNormalIos)
                .append(", ").append("WriteNormalHitIO=").append(writeNormalHitIos).append(")");

        return pdString.toString();
    }

    /**
     * Counter getters and setters pass values through unchanged, so -1 still means unset; only the
     * utilization pair below converts units.
     */
    public final long getTotalHitIos() {
        return totalHitIos;
    }

    /**
     * Setters lock this object, which is the same lock that summarizeStats and computeDelta take,
     * so a set on this object cannot interleave with a merge or delta that this object runs.
     */
    public synchronized void setTotalHitIos(long totalHitIos) {
        this.totalHitIos = totalHitIos;
    }

    public final long getReadHitIos() {
        return readHitIos;
    }

    public synchronized void setReadHitIos(long readHitIos) {
        this.readHitIos = readHitIos;
    }

    public final long getReadHitIoTime() {
        return readHitIoTime;
    }

    public synchronized void setReadHitIoTime(long readHitIoTime) {
        this.readHitIoTime = readHitIoTime;
    }

    public final long getReadSequentialIos() {
        return readSequentialIos;
    }

    public synchronized void setReadSequentialIos(long readSequentialIos) {
        this.readSequentialIos = readSequentialIos;
    }

    public final long getReadSequentialHitIos() {
        return readSequentialHitIos;
    }

    public synchronized void setReadSequentialHitIos(long readSequentialHitIos) {
        this.readSequentialHitIos = readSequentialHitIos;
    }

    public final long getWriteHitIos() {
        return writeHitIos;
    }

    public synchronized void setWriteHitIos(long writeHitIos) {
        this.writeHitIos = writeHitIos;
    }

    public final long getWriteHitIoTime() {
        return writeHitIoTime;
    }

    public synchronized void setWriteHitIoTime(long writeHitIoTime) {
        this.writeHitIoTime = writeHitIoTime;
    }

    public final long getWriteSequentialIos() {
        return writeSequentialIos;
    }

    public synchronized void setWriteSequentialIos(long writeSequentialIos) {
        this.writeSequentialIos = writeSequentialIos;
    }

    public final long getWriteSequentialHitIos() {
        return writeSequentialHitIos;
    }

    public synchronized void setWriteSequentialHitIos(long writeSequentialHitIos) {
        this.writeSequentialHitIos = writeSequentialHitIos;
    }

    public final long getTotalIdleTime() {
        return totalIdleTime;
    }

    public synchronized void setTotalIdleTime(long totalIdleTime) {
        this.totalIdleTime = totalIdleTime;
    }

    /**
     * Converts the stored hundredths back, so a stored 4567 returns 45.67. Any negative stored
     * value returns -1 instead of a scaled value.
     */
    public final double getVolumeUtilization() {
        if (volumeUtilization < 0)
            return -1;
        return (double) volumeUtilization / 100;
    }

    /**
     * Stores the value times 100, truncated toward zero by the cast, so 45.678 becomes 4567 and
     * reads back as 45.67; any negative input becomes -1. The cast goes through int to short, so
     * inputs whose hundredfold exceeds 32767 wrap around: 400 stores -25536, which then reads back
     * as -1.
     */
    public synchronized void setVolumeUtilization(double volumeUtilization) {
        if (volumeUtilization < 0)
            this.volumeUtilization = -1;
        else
            this.volumeUtilization = (short) (volumeUtilization * 100);
    }

    /**
     * The normal-mode counters follow the same pass-through rule as the other counters and are
     * included in every merge, delta, validity and emptiness check.
     */
    public final long getReadNormalIos() {
        return readNormalIos;
    }

    public synchronized void setReadNormalIos(long readNormalIos) {
        this.readNormalIos = readNormalIos;
    }

    public final long getReadNormalHitIos() {
        return readNormalHitIos;
    }

    public synchronized void setReadNormalHitIos(long readNormalHitIos) {
        this.readNormalHitIos = readNormalHitIos;
    }
    
    public final long getWriteNormalIos() {
        return writeNormalIos;
    }

    public synchronized void setWriteNormalIos(long writeNormalIos) {
        this.writeNormalIos = writeNormalIos;
    }

    public final long getWriteNormalHitIos() {
        return writeNormalHitIos;
    }

    public synchronized void setWriteNormalHitIos(long writeNormalHitIos) {
        this.writeNormalHitIos = writeNormalHitIos;
    }

}
