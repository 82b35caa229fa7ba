package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * PdSmpSmisDiskStats holds performance statistics of cached disks reported by SMIS providers.
 * It contains additional read/write IOs and response time information for 
 * cache-hit, normal and sequential IOs.
 */
public class PdSmpSmisDiskStats extends PdSmisCoreStats {
    private static final long serialVersionUID = 3577113019573340337L;
    
    /** Total cache hit IOs that include normal and sequential ones. */
    private long totalHitIos;
    
    /** Total throughput for idle requests in milliseconds. */
    private long totalIdleTime;

    /** Total cache hit read IOs that include normal and sequential ones. */
    private long readHitIos;
    /** Total throughput in milliseconds for cache hit read IOs that include normal and sequential ones. */
    private long readHitIoTime;
    /** Total sequential read IOs. */
    private long readSequentialIos;
    /** Total cache hit sequential read IOs. */
    private long readSequentialHitIos;
    
    /** Total cache hit write IOs that include normal and sequential ones. */
    private long writeHitIos;
    /** Total throughput in milliseconds for cache hit write IOs that include normal and sequential ones. */
    private long writeHitIoTime;
    /** Total sequential write IOs. */
    private long writeSequentialIos;
    /** Total cache hit sequential write IOs. */
    private long writeSequentialHitIos;

    /** Total maintenance operations that include rebuild etc. */
    private long maintenanceOperations;
    /** Total throughput in milliseconds for maintenance operations that include rebuild etc. */
    private long maintenanceTime;
    
    /** Average disk utilization percentage (1.00 = 1%). */
    private short diskUtilization;
    
    /** Total normal read IOs. */
    private long readNormalIos;
    /** Total cache hit normal read IOs. */
    private long readNormalHitIos;

    /** Total normal write IOs. */
    private long writeNormalIos;
    /** Total cache hit normal write IOs. */
    private long writeNormalHitIos;
    
    /**
     * Default constructor.
     */
    public PdSmpSmisDiskStats() {
        super();
        
        // Every field starts at -1, the marker that the validity check treats as unset and the
        // emptiness check treats as empty.
        totalHitIos = -1;
        totalIdleTime = -1;
        
        readHitIos = -1;
        readHitIoTime = -1;
        readSequentialIos = -1;
        readSequentialHitIos = -1;

        writeHitIos = -1;
        writeHitIoTime = -1;
        writeSequentialIos = -1;
        writeSequentialHitIos = -1;
        
        maintenanceOperations = -1;
        maintenanceTime = -1;
        
        // For utilization, -1 means unset, matching what the getter returns for any negative
        // value.
        diskUtilization = -1;
        
        readNormalIos = -1;
        readNormalHitIos = -1;
        writeNormalIos = -1;
        writeNormalHitIos = -1;
    }
    
    /**
     * Create an instance of PdSmpSmisDiskStats.
     * @param timestamp PerfTimestamp of performance data retrieval.
     * @param intervalLength length of performance data collection in seconds.
     * @param compId component identifier for disk.
     * @param totalIos total IOs (includes reads and writes).
     * @param kbytesTransferred total transferred kbytes (includes reads and writes).
     * @param totalIoTime total IO time for reads and writes in milliseconds.
     * @param totalHitIos total cache hit IOs (includes normal and sequential).
     * @param readIos total read IOs.
     * @param readHitIos total cache hit read IOs (includes normal and sequential).
     * @param readIoTime total read IO time in milliseconds.
     * @param readHitIoTime total cache hit read IO time in milliseconds (includes normal and sequential).
     * @param kbytesRead total KBytes read.
     * @param readSequentialIos total read sequential IOs.
     * @param readSequentialHitIos total cache hit read sequential IOs (only hit IO).
     * @param writeIos total write IOs.
     * @param writeHitIos total cache hit write IOs (includes normal and sequential).
     * @param writeIoTime total write IO time in milliseconds.
     * @param writeHitIoTime total cache hit write IO time in milliseconds (includes normal and sequential).
     * @param kbytesWritten total KBytes written.
     * @param writeSequentialIos total write sequential IOs.
     * @param writeSequentialHitIos total cache hit write sequential IOs.
     * @param totalIdleTime total throughput in milliseconds for idle requests (task queue empty).
     * @param maintenanceOperations total maintenance operations (includes rebuild etc).
     * @param maintenanceTime total throughput for maintenance operations in milliseconds.
     * @param diskUtilization the average disk utilization percentage (1.00 = 1%).
     * @param readNormalIos the total normal read IOs.
     * @param readNormalHitIos the total cache hit normal read IOs.
     * @param writeNormalIos the total normal write IOs.
     * @param writeNormalHitIos the total cache hit normal write IOs.
     */
    public PdSmpSmisDiskStats(PerfTimestamp timestamp, int intervalLength, ComponentId compId,
        long totalIos, long kbytesTransferred, long totalIoTime, long totalHitIos, 
        long readIos, long readHitIos, long readIoTime, long readHitIoTime, 
        long kbytesRead, long readSequentialIos, long readSequentialHitIos,
        long writeIos, long writeHitIos, long writeIoTime, long writeHitIoTime,
        long kbytesWritten, long writeSequentialIos, long writeSequentialHitIos,
        long totalIdleTime, long maintenanceOperations, long maintenanceTime,
        short diskUtilization, long readNormalIos, long readNormalHitIos, 
        long writeNormalIos, long writeNormalHitIos) {
        // The core counters shared with other SMIS stats go to the superclass. Only the cache,
        // sequential, normal, idle, maintenance and utilization values are kept here.
        super(timestamp, intervalLength, compId, totalIos, kbytesTransferred, totalIoTime,
            readIos, readIoTime, kbytesRead, writeIos, writeIoTime, kbytesWritten);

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

        this.maintenanceOperations = maintenanceOperations;
        this.maintenanceTime = maintenanceTime;
        // The parameter is stored as given, in hundredths of a percent, with no scaling. The
        // double setter, by contrast, multiplies by 100.
        this.diskUtilization = diskUtilization;
        this.readNormalIos = readNormalIos;
        this.readNormalHitIos = readNormalHitIos;
        this.writeNormalIos = writeNormalIos;
        this.writeNormalHitIos = writeNormalHitIos;
    }
    
    /**
     * Copy constructor.
     * @param pdStats PdSmpSmisDiskStats object to clone.
     */
    public PdSmpSmisDiskStats(PdSmpSmisDiskStats pdStats) {
        // All fields are primitives, so copying them leaves the new object independent of the
        // source for this class's state.
        super(pdStats);

        this.totalHitIos = pdStats.totalHitIos;
        this.readHitIos = pdStats.readHitIos;
        this.readHitIoTime = pdStats.readHitIoTime;
        this.readSequentialIos = pdStats.readSequentialIos;
        this.readSequentialHitIos = pdStats.readSequentialHitIos;
        this.writeHitIos = pdStats.writeHitIos;
        this.writeHitIoTime = pdStats.writeHitIoTime;
        this.writeSequentialIos = pdStats.writeSequentialIos;
        this.writeSequentialHitIos = pdStats.writeSequentialHitIos;
        this.totalIdleTime = pdStats.totalIdleTime;

        this.maintenanceOperations = pdStats.maintenanceOperations;
        this.maintenanceTime = pdStats.maintenanceTime;
        // The raw stored hundredths value is copied, so no rounding happens here, unlike a round
        // trip through the double getter and setter.
        this.diskUtilization = pdStats.diskUtilization;
        this.readNormalIos = pdStats.readNormalIos;
        this.readNormalHitIos = pdStats.readNormalHitIos;
        this.writeNormalIos = pdStats.writeNormalIos;
        this.writeNormalHitIos = pdStats.writeNormalHitIos;
    }
    
    /**
     * Check if the PdSmpSmisDiskStats contains default values.
     * @return true if the stats contain default values only.
     */
    @Override
    public boolean isEmpty() {
        // Zero and the -1 unset marker both count as empty, so any field below one passes. The
        // object is empty only if every disk field and the superclass fields are at most zero.
        return totalHitIos <= 0 && readHitIos <= 0 && readHitIoTime <= 0 
            && readSequentialIos <= 0 && readSequentialHitIos <= 0
            && writeHitIos <= 0 && writeHitIoTime <= 0 
            && writeSequentialIos <= 0 && writeSequentialHitIos <= 0 
            && totalIdleTime <= 0 && maintenanceOperations <= 0 && maintenanceTime <= 0 
            && diskUtilization <= 0 && readNormalIos <= 0 && readNormalHitIos <= 0
            && writeNormalIos <= 0 && writeNormalHitIos <= 0
            && super.isEmpty();
    }

    /**
     * Checks each value of the given reference PdSmpSmisDiskStats against this one.
     * @param pdRef another PdSmpSmisDiskStats to which this PdSmpSmisDiskStats is being compared.
     * @return true if every reference value is unset (-1) or larger than this instance's value.
     */
    @Override
    public boolean isValid(PdPerfStatsData pdRef) {
        // The reference must be a PdSmpSmisDiskStats. Any other PdPerfStatsData makes this cast
        // fail.
        PdSmpSmisDiskStats pdRefDisk = (PdSmpSmisDiskStats) pdRef;
        // A reference field of -1 counts as unset and always passes. Otherwise the reference must
        // be strictly greater, so an equal value, such as a counter that did not move, makes the
        // whole check false.
        return (pdRefDisk.totalHitIos == -1 || pdRefDisk.totalHitIos > totalHitIos)
            && (pdRefDisk.readHitIos == -1 || pdRefDisk.readHitIos > readHitIos)
            && (pdRefDisk.readHitIoTime == -1 || pdRefDisk.readHitIoTime > readHitIoTime)
            && (pdRefDisk.readSequentialIos == -1 || pdRefDisk.readSequentialIos > readSequentialIos)
            && (pdRefDisk.readSequentialHitIos == -1 || pdRefDisk.readSequentialHitIos > readSequentialHitIos)
            && (pdRefDisk.writeHitIos == -1 || pdRefDisk.writeHitIos > writeHitIos)
            && (pdRefDisk.writeHitIoTime == -1 || pdRefDisk.writeHitIoTime > writeHitIoTime)
            && (pdRefDisk.writeSequentialIos == -1 || pdRefDisk.writeSequentialIos > writeSequentialIos)
            && (pdRefDisk.writeSequentialHitIos == -1 || pdRefDisk.writeSequentialHitIos > writeSequentialHitIos)
            && (pdRefDisk.totalIdleTime == -1 || pdRefDisk.totalIdleTime > totalIdleTime)
            && (pdRefDisk.maintenanceOperations == -1 || pdRefDisk.maintenanceOperations > maintenanceOperations)
            && (pdRefDisk.maintenanceTime == -1 || pdRefDisk.maintenanceTime > maintenanceTime)
            && (pdRefDisk.diskUtilization == -1 || pdRefDisk.diskUtilization > diskUtilization)
            && (pdRefDisk.readNormalIos == -1 || pdRefDisk.readNormalIos > readNormalIos)
            && (pdRefDisk.readNormalHitIos == -1 || pdRefDisk.readNormalHitIos > readNormalHitIos)
            && (pdRefDisk.writeNormalIos == -1 || pdRefDisk.writeNormalIos > writeNormalIos)
            && (pdRefDisk.writeNormalHitIos == -1 || pdRefDisk.writeNormalHitIos > writeNormalHitIos)
            && super.isValid(pdRef);
    }

    /**
     * Summarizes the data of another PdSmpSmisDiskStats instance into this instance.
     * @param pdStats a PdSmpSmisDiskStats instance to be summarized in this instance.
     * @return true if the PdSmpSmisDiskStats instance contains valid stats.
     */
    @Override
    public synchronized boolean summarizeStats(PdPerfStatsData pdStats) {
        // The superclass summary runs only for a PdSmpSmisDiskStats argument. The cast on the next
        // line expects the same type.
        if (pdStats instanceof PdSmpSmisDiskStats) {
            super.summarizeStats(pdStats);
        }
        // The result reflects only whether the added instance is empty. It does not reflect the
        // superclass summary.
        return summarizeSmisDisk((PdSmpSmisDiskStats) pdStats);
    }

    /**
     * Summarizes the disk-specific SMIS data of another PdSmpSmisDiskStats instance into this instance.
     * @param pdDiskStats a PdSmpSmisDiskStats instance to be summarized in this instance.
     * @return true if the PdSmpSmisDiskStats instance contains valid stats.
     */
    private synchronized boolean summarizeSmisDisk(PdSmpSmisDiskStats pdDiskStats) {
        // Each counter is combined through sumField, so the handling of the -1 unset marker on
        // either side is left to that helper.
        totalHitIos = sumField(totalHitIos, pdDiskStats.totalHitIos);
        readHitIos = sumField(readHitIos, pdDiskStats.readHitIos);
        readHitIoTime = sumField(readHitIoTime, pdDiskStats.readHitIoTime);
        readSequentialIos = sumField(readSequentialIos, pdDiskStats.readSequentialIos);
        readSequentialHitIos = sumField(readSequentialHitIos, pdDiskStats.readSequentialHitIos);
        writeHitIos = sumField(writeHitIos, pdDiskStats.writeHitIos);
        writeHitIoTime = sumField(writeHitIoTime, pdDiskStats.writeHitIoTime);
        writeSequentialIos = sumField(writeSequentialIos, pdDiskStats.writeSequentialIos);
        writeSequentialHitIos = sumField(writeSequentialHitIos, pdDiskStats.writeSequentialHitIos);
        
        totalIdleTime = sumField(totalIdleTime, pdDiskStats.totalIdleTime);
        maintenanceOperations = sumField(maintenanceOperations, pdDiskStats.maintenanceOperations);
        maintenanceTime = sumField(maintenanceTime, pdDiskStats.maintenanceTime);
        
        readNormalIos = sumField(readNormalIos, pdDiskStats.readNormalIos);
        readNormalHitIos = sumField(readNormalHitIos, pdDiskStats.readNormalHitIos);
        writeNormalIos = sumField(writeNormalIos, pdDiskStats.writeNormalIos);
        writeNormalHitIos = sumField(writeNormalHitIos, pdDiskStats.writeNormalHitIos);
        
        // diskUtilization cannot be summarized.
        
        return !pdDiskStats.isEmpty();
    }

    /**
     * Compute the delta difference between the given PdSmpSmisDiskStats and this instance.
     * The delta difference can be updated to the current instance or the given instance.
     * @param pdStats a PdSmpSmisDiskStats instance for the delta difference computation.
     * @param ifSwitched the delta difference to be updated to the given instance if true, or 
     *        the current instance if false.
     */
    @Override
    public synchronized void computeDelta(PdPerfStatsData pdStats, boolean ifSwitched) {
        // The superclass delta runs only for a PdSmpSmisDiskStats argument. The disk-specific
        // delta below always casts, so its argument must also be a PdSmpSmisDiskStats.
        if (pdStats instanceof PdSmpSmisDiskStats) {
            super.computeDelta(pdStats, ifSwitched);
        }
        // This must run after the superclass delta, so that the core counters and the disk
        // counters are updated in the same call under this object's lock.
        computeSmisDiskDelta((PdSmpSmisDiskStats) pdStats, ifSwitched);
    }
    
    /**
     * Compute the SMIS disk-specific data delta difference between the given PdSmpSmisDiskStats and 
     * this instance. The delta difference can be updated to the current instance or the given instance.
     * @param pdDiskStats a PdSmpSmisDiskStats instance for the delta difference computation.
     * @param ifSwitched the delta difference to be updated to the given instance if true, or 
     *        the current instance if false.
     */
    private synchronized void computeSmisDiskDelta(PdSmpSmisDiskStats pdDiskStats, boolean ifSwitched) {
        // All deltas are computed before any field is overwritten.
        long deltaTotalHitIos, deltaReadHitIos, deltaReadHitIoTime, 
             deltaReadSequentialIos, deltaReadSequentialHitIos,
             deltaWriteHitIos, deltaWriteHitIoTime, 
             deltaWriteSequentialIos, deltaWriteSequentialHitIos,
             deltaTotalIdleTime, deltamaintenanceOperations, deltamaintenanceTime,
             deltaReadNormalIos, deltaReadNormalHitIos,
             deltaWriteNormalIos, deltaWriteNormalHitIos; 
        // The inherited use32bit flag decides whether each counter delta goes through delta32 or
        // delta64. The current value of the given instance is passed first and this instance's
        // value second.
        if (!use32bit) {
            deltaTotalHitIos = delta64(pdDiskStats.totalHitIos, totalHitIos);
            deltaReadHitIos = delta64(pdDiskStats.readHitIos, readHitIos);
            deltaReadHitIoTime = delta64(pdDiskStats.readHitIoTime, readHitIoTime);
            deltaReadSequentialIos = delta64(pdDiskStats.readSequentialIos, readSequentialIos);
            deltaReadSequentialHitIos = delta64(pdDiskStats.readSequentialHitIos, readSequentialHitIos);
            deltaWriteHitIos = delta64(pdDiskStats.writeHitIos, writeHitIos);
            deltaWriteHitIoTime = delta64(pdDiskStats.writeHitIoTime, writeHitIoTime);
            deltaWriteSequentialIos = delta64(pdDiskStats.writeSequentialIos, writeSequentialIos);
            deltaWriteSequentialHitIos = delta64(pdDiskStats.writeSequentialHitIos, writeSequentialHitIos);
            
            deltaTotalIdleTime = delta64(pdDiskStats.totalIdleTime, totalIdleTime);
            deltamaintenanceOperations = delta64(pdDiskStats.maintenanceOperations, maintenanceOperations);
            deltamaintenanceTime = delta64(pdDiskStats.maintenanceTime, maintenanceTime);
            
            deltaReadNormalIos = delta64(pdDiskStats.readNormalIos, readNormalIos);
            deltaReadNormalHitIos = delta64(pdDiskStats.readNormalHitIos, readNormalHitIos);
            deltaWriteNormalIos = delta64(pdDiskStats.writeNormalIos, writeNormalIos);
            deltaWriteNormalHitIos = delta64(pdDiskStats.writeNormalHitIos, writeNormalHitIos);
        } else {
            deltaTotalHitIos = delta32(pdDiskStats.totalHitIos, totalHitIos);
            deltaReadHitIos = delta32(pdDiskStats.readHitIos, readHitIos);
            deltaReadHitIoTime = delta32(pdDiskStats.readHitIoTime, readHitIoTime);
            deltaReadSequentialIos = delta32(pdDiskStats.readSequentialIos, readSequentialIos);
            deltaReadSequentialHitIos = delta32(pdDiskStats.readSequentialHitIos, readSequentialHitIos);
            deltaWriteHitIos = delta32(pdDiskStats.writeHitIos, writeHitIos);
            deltaWriteHitIoTime = delta32(pdDiskStats.writeHitIoTime, writeHitIoTime);
            deltaWriteSequentialIos = delta32(pdDiskStats.writeSequentialIos, writeSequentialIos);
            deltaWriteSequentialHitIos = delta32(pdDiskStats.writeSequentialHitIos, writeSequentialHitIos);
            
            deltaTotalIdleTime = delta32(pdDiskStats.totalIdleTime, totalIdleTime);
            deltamaintenanceOperations = delta32(pdDiskStats.maintenanceOperations, maintenanceOperations);
            deltamaintenanceTime = delta32(pdDiskStats.maintenanceTime, maintenanceTime);
            
            deltaReadNormalIos = delta32(pdDiskStats.readNormalIos, readNormalIos);
            deltaReadNormalHitIos = delta32(pdDiskStats.readNormalHitIos, readNormalHitIos);
            deltaWriteNormalIos = delta32(pdDiskStats.writeNormalIos, writeNormalIos);
            deltaWriteNormalHitIos = delta32(pdDiskStats.writeNormalHitIos, writeNormalHitIos);
        }
        
        // In switched mode, this instance takes the given instance's raw counters, and the given
        // instance receives the deltas. Each field is read from the given instance before that
        // field is overwritten with its delta. The deltas were all computed above, so this
        // overwrite order does not affect them.
        if (ifSwitched) {
            totalHitIos = pdDiskStats.totalHitIos;
            pdDiskStats.totalHitIos = deltaTotalHitIos;
            readHitIos = pdDiskStats.readHitIos;
            pdDiskStats.readHitIos = deltaReadHitIos;
            readHitIoTime = pdDiskStats.readHitIoTime;
            pdDiskStats.readHitIoTime = deltaReadHitIoTime;
            readSequentialIos = pdDiskStats.readSequentialIos;
            pdDiskStats.readSequentialIos = deltaReadSequentialIos;
            readSequentialHitIos = pdDiskStats.readSequentialHitIos;
            pdDiskStats.readSequentialHitIos = deltaReadSequentialHitIos;
            writeHitIos = pdDiskStats.writeHitIos;
            pdDiskStats.writeHitIos = deltaWriteHitIos;
            writeHitIoTime = pdDiskStats.writeHitIoTime;
            pdDiskStats.writeHitIoTime = deltaWriteHitIoTime;
            writeSequentialIos = pdDiskStats.writeSequentialIos;
            pdDiskStats.writeSequentialIos = deltaWriteSequentialIos;
            writeSequentialHitIos = pdDiskStats.writeSequentialHitIos;
            pdDiskStats.writeSequentialHitIos = deltaWriteSequentialHitIos;
            
            totalIdleTime = pdDiskStats.totalIdleTime;
            pdDiskStats.totalIdleTime = deltaTotalIdleTime;
            maintenanceOperations = pdDiskStats.maintenanceOperations;
            pdDiskStats.maintenanceOperations = deltamaintenanceOperations;
            maintenanceTime = pdDiskStats.maintenanceTime;
            pdDiskStats.maintenanceTime = deltamaintenanceTime;
            
            readNormalIos = pdDiskStats.readNormalIos;
            pdDiskStats.readNormalIos = deltaReadNormalIos;
            readNormalHitIos = pdDiskStats.readNormalHitIos;
            pdDiskStats.readNormalHitIos = deltaReadNormalHitIos;
            writeNormalIos = pdDiskStats.writeNormalIos;
            pdDiskStats.writeNormalIos = deltaWriteNormalIos;
            writeNormalHitIos = pdDiskStats.writeNormalHitIos;
            pdDiskStats.writeNormalHitIos = deltaWriteNormalHitIos;
        } else {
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
            maintenanceOperations = deltamaintenanceOperations;
            maintenanceTime = deltamaintenanceTime;
            
            readNormalIos = deltaReadNormalIos;
            readNormalHitIos = deltaReadNormalHitIos;
            writeNormalIos = deltaWriteNormalIos;
            writeNormalHitIos = deltaWriteNormalHitIos;
        }
    }

    /**
     * Check if all the data in the object equals the data in this object.
     * @param pdObj object to compare with this PdSmpSmisDiskStats object.
     * @return true if all data are equal, false otherwise.
     */
    @Override
    public boolean isIdentical(Object pdObj) {
        // The type check comes first, so the repeated casts below cannot fail. diskUtilization is
        // compared in its stored hundredths form.
        return pdObj instanceof PdSmpSmisDiskStats
            && super.isIdentical(pdObj)
            && totalHitIos == ((PdSmpSmisDiskStats) pdObj).totalHitIos
            && readHitIos == ((PdSmpSmisDiskStats) pdObj).readHitIos
            && readHitIoTime == ((PdSmpSmisDiskStats) pdObj).readHitIoTime
            && readSequentialIos == ((PdSmpSmisDiskStats) pdObj).readSequentialIos
            && readSequentialHitIos == ((PdSmpSmisDiskStats) pdObj).readSequentialHitIos
            && writeHitIos == ((PdSmpSmisDiskStats) pdObj).writeHitIos
            && writeHitIoTime == ((PdSmpSmisDiskStats) pdObj).writeHitIoTime
            && writeSequentialIos == ((PdSmpSmisDiskStats) pdObj).writeSequentialIos
            && writeSequentialHitIos == ((PdSmpSmisDiskStats) pdObj).writeSequentialHitIos
            && totalIdleTime == ((PdSmpSmisDiskStats) pdObj).totalIdleTime
            && maintenanceOperations == ((PdSmpSmisDiskStats) pdObj).maintenanceOperations
            && maintenanceTime == ((PdSmpSmisDiskStats) pdObj).maintenanceTime
            && diskUtilization == ((PdSmpSmisDiskStats) pdObj).diskUtilization
            && readNormalIos == ((PdSmpSmisDiskStats) pdObj).readNormalIos
            && readNormalHitIos == ((PdSmpSmisDiskStats) pdObj).readNormalHitIos
            && writeNormalIos == ((PdSmpSmisDiskStats) pdObj).writeNormalIos
            && writeNormalHitIos == ((PdSmpSmisDiskStats) pdObj).writeNormalHitIos;
    }

    /**
     * Returns a string representation of the data.
     * @return a string containing all performance data of this object.
     */
    @Override
    public String toString() {
        // The superclass text comes first, then the disk fields in parentheses. Utilization is
        // printed in its stored hundredths form, so 42.5% appears as 4250.
        StringBuffer pdString = new StringBuffer(super.toString());
        pdString.append("(")
                .append("ReadHitIO=").append(readHitIos)
                .append(", WriteHitIO=").append(writeHitIos)
                .append(", TotalHitIO=").append(totalHitIos)
                .append(", ReadHitIOTime=").append(readHitIoTime) 
                .append(", WriteHitIOTime=").append(writeHitIoTime) 
                .append(", ReadSequentialIO=").append(readSequentialIos) 
                .append(", WriteSequentialIO=").append(writeSequentialIos) 
                .append(", ReadSequentialHitIO=").append(readSequentialHitIos) 
                .append(", WriteSequentialHitIO=").append(writeSequentialHitIos) 
                .append(", TotalIdleTime=").append(totalIdleTime)
                .append(", maintenanceOperations=").append(maintenanceOperations) 
                .append(", maintenanceTime=").append(maintenanceTime) 
                .append(", Utilization=").append(diskUtilization) 
                .append(", ReadNormalIO=").append(readNormalIos) 
                .append(", ReadNormalHitIO=").append(readNormalHitIos)
                .append(", WriteNormalIO=").append(writeNormalIos) 
                .append(", WriteNormalHitIO=").append(writeNormalHitIos)
                .append(")");
        return pdString.toString();
    }

    /**
     * Get the totalHitIos.
     * @return totalHitIos
     */
    public final long getTotalHitIos() {
        // Getters are not synchronized, so a read can interleave with a running summarize or delta
        // and see a partly updated object.
        return totalHitIos;
    }

    /**
     * Set the totalHitIos.
     * @param totalHitIos The totalHitIos to set.
     */
    public synchronized void setTotalHitIos(long totalHitIos) {
        // Setters store the value as given, so -1 marks the field unset for the validity check,
        // and any value of zero or below counts as empty.
        this.totalHitIos = totalHitIos;
    }

    /**
     * Get the readHitIos.
     * @return readHitIos
     */
    public final long getReadHitIos() {
        return readHitIos;
    }

    /**
     * Set the readHitIos.
     * @param readHitIos The readHitIos to set.
     */
    public synchronized void setReadHitIos(long readHitIos) {
        this.readHitIos = readHitIos;
    }

    /**
     * Get the readHitIoTime.
     * @return readHitIoTime
     */
    public final long getReadHitIoTime() {
        return readHitIoTime;
    }

    /**
     * Set the readHitIoTime.
     * @param readHitIoTime The readHitIoTime to set.
     */
    public synchronized void setReadHitIoTime(long readHitIoTime) {
        this.readHitIoTime = readHitIoTime;
    }

    /**
     * Get the readSequentialIos.
     * @return readSequentialIos
     */
    public final long getReadSequentialIos() {
        return readSequentialIos;
    }

    /**
     * Set the readSequentialIos.
     * @param readSequentialIos The readSequentialIos to set.
     */
    public synchronized void setReadSequentialIos(long readSequentialIos) {
        this.readSequentialIos = readSequentialIos;
    }

    /**
     * Get the readSequentialHitIos.
     * @return readSequentialHitIos
     */
    public final long getReadSequentialHitIos() {
        return readSequentialHitIos;
    }

    /**
     * Set the readSequentialHitIos.
     * @param readSequentialHitIos The readSequentialHitIos to set.
     */
    public synchronized void setReadSequentialHitIos(long readSequentialHitIos) {
        this.readSequentialHitIos = readSequentialHitIos;
    }

    /**
     * Get the writeHitIos.
     * @return writeHitIos
     */
    public final long getWriteHitIos() {
        return writeHitIos;
    }

    /**
     * Set the writeHitIos.
     * @param writeHitIos The writeHitIos to set.
     */
    public synchronized void setWriteHitIos(long writeHitIos) {
        this.writeHitIos = writeHitIos;
    }

    /**
     * Get the writeHitIoTime.
     * @return writeHitIoTime
     */
    public final long getWriteHitIoTime() {
        return writeHitIoTime;
    }

    /**
     * Set the writeHitIoTime.
     * @param writeHitIoTime The writeHitIoTime to set.
     */
    public synchronized void setWriteHitIoTime(long writeHitIoTime) {
        this.writeHitIoTime = writeHitIoTime;
    }

    /**
     * Get the writeSequentialIos.
     * @return writeSequentialIos
     */
    public final long getWriteSequentialIos() {
        return writeSequentialIos;
    }

    /**
     * Set the writeSequentialIos.
     * @param writeSequentialIos The writeSequentialIos to set.
     */
    public synchronized void setWriteSequentialIos(long writeSequentialIos) {
        this.writeSequentialIos = writeSequentialIos;
    }

    /**
     * Get the writeSequentialHitIos.
     * @return writeSequentialHitIos
     */
    public final long getWriteSequentialHitIos() {
        return writeSequentialHitIos;
    }

    /**
     * Set the writeSequentialHitIos.
     * @param writeSequentialHitIos The writeSequentialHitIos to set.
     */
    public synchronized void setWriteSequentialHitIos(long writeSequentialHitIos) {
        this.writeSequentialHitIos = writeSequentialHitIos;
    }

    /**
     * Get the totalIdleTime.
     * @return totalIdleTime
     */
    public final long getTotalIdleTime() {
        return totalIdleTime;
    }

    /**
     * Set the totalIdleTime.
     * @param totalIdleTime The totalIdleTime to set.
     */
    public synchronized void setTotalIdleTime(long totalIdleTime) {
        this.totalIdleTime = totalIdleTime;
    }

    /**
     * Get the maintenanceOperations.
     * @return maintenanceOperations
     */
    public final long getMaintenanceOperations() {
        return maintenanceOperations;
    }

    /**
     * Set the maintenanceOperations.
     * @param maintenanceOperations The maintenanceOperations to set.
     */
    public synchronized void setMaintenanceOperations(long maintenanceOperations) {
        this.maintenanceOperations = maintenanceOperations;
    }

    /**
     * Get the maintenanceTime.
     * @return maintenanceTime
     */
    public final long getMaintenanceTime() {
        return maintenanceTime;
    }

    /**
     * Set the maintenanceTime.
     * @param maintenanceTime The maintenanceTime to set.
     */
    public synchronized void setMaintenanceTime(long maintenanceTime) {
        this.maintenanceTime = maintenanceTime;
    }

    /**
     * Get the diskUtilization.
     * @return diskUtilization
     */
    public final double getDiskUtilization() {
        // A negative stored value means unset, so every negative value reads back as -1.0 rather
        // than being scaled; for example, a stored 4250 reads back as 42.5.
        if (diskUtilization < 0) {
            return -1.0;
        } else {
            return diskUtilization / 100.0;
        }
    }

    /**
     * Set the diskUtilization.
     * @param diskUtilization The diskUtilization to set.
     */
    public synchronized void setDiskUtilization(double diskUtilization) {
        // Any negative input, not just -1.0, is stored as the unset marker -1.
        if (diskUtilization < 0.0) {
            this.diskUtilization = -1;
        } else {
            // Utilization is kept as hundredths of a percent in a short, so 42.5 is stored as
            // 4250. The cast truncates toward zero, so 12.345 becomes 1234. Inputs above 327.67 do
            // not fit in a short and wrap to a different number.
            this.diskUtilization = (short) (diskUtilization * 100);
        }
    }

    /**
     * Get the readNormalIos.
     * @return readNormalIos
     */
    public final long getReadNormalIos() {
        return readNormalIos;
    }

    /**
     * Set the readNormalIos.
     * @param readNormalIos The readNormalIos to set.
     */
    public synchronized void setReadNormalIos(long readNormalIos) {
        this.readNormalIos = readNormalIos;
    }

    /**
     * Get the readNormalHitIos.
     * @return readNormalHitIos
     */
    public final long getReadNormalHitIos() {
        return readNormalHitIos;
    }

    /**
     * Set the readNormalHitIos.
     * @param readNormalHitIos The readNormalHitIos to set.
     */
    public synchronized void setReadNormalHitIos(long readNormalHitIos) {
        this.readNormalHitIos = readNormalHitIos;
    }

    /**
     * Get the writeNormalIos.
     * @return writeNormalIos
     */
    public final long getWriteNormalIos() {
        return writeNormalIos;
    }

    /**
     * Set the writeNormalIos.
     * @param writeNormalIos The writeNormalIos to set.
     */
    public synchronized void setWriteNormalIos(long writeNormalIos) {
        this.writeNormalIos = writeNormalIos;
    }

    /**
     * Get the writeNormalHitIos.
     * @return writeNormalHitIos
     */
    public final long getWriteNormalHitIos() {
        return writeNormalHitIos;
    }

    /**
     * Set the writeNormalHitIos.
     * @param writeNormalHitIos The writeNormalHitIos to set.
     */
    public synchronized void setWriteNormalHitIos(long writeNormalHitIos) {
        this.writeNormalHitIos = writeNormalHitIos;
    }
}
