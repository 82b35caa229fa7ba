package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * PdSmpThirdPartySystemStats represents per-system stats collected for the third party SMPs.
 */
public class PdSmpThirdPartySystemStats extends PdThirdPartyCoreStats {
    private static final long serialVersionUID = -5180816596655021036L;

    /**
     * The read hit percentage.
     */
    private double readHitIos;

    /**
     * The write hit percentage.
     */
    private double writeHitIos;

    /**
     * The total hit percentage.
     */
    private double totalHitIos;

    /**
     * The read ios of the disk layer.
     */
    private double diskReadIos; 

    /**
     * The write ios of the disk layer.
     */
    private double diskWriteIos; 

    /**
     * The total ios of the disk layer.
     */
    private double diskTotalIos; 

    /**
     * The kbytes read of the disk layer.
     */
    private double diskKbytesRead;

    /**
     * The kbytes written of the disk layer.
     */
    private double diskKbytesWritten;

    /**
     * The kbytes transferred of the disk layer.
     */
    private double diskKbytesTransferred;

    /**
     * The disk read latency.
     */
    private double diskReadLatency; 

    /**
     * The disk write latency.
     */
    private double diskWriteLatency; 

    /**
     * The disk total latency.
     */
    private double diskTotalLatency; 

    /**
     * The disk read transfer.
     */
    private double diskReadTransfer;

    /**
     * The disk write transfer.
     */
    private double diskWriteTransfer;

    /**
     * The disk total transfer.
     */
    private double diskTotalTransfer;

    /**
     * The file system read ios. 
     */
    private double fsReadIos;

    /**
     * The file system write ios. 
     */
    private double fsWriteIos;

    /**
     * The file system total ios. 
     */
    private double fsTotalIos;

    /**
     * The file system kbytes read. 
     */
    private double fsKbytesRead;

    /**
     * The file system kbytes written. 
     */
    private double fsKbytesWritten;

    /**
     * The file system kbytes transferred. 
     */
    private double fsKbytesTransferred;

    /**
     * The file system read latency. 
     */
    private double fsReadLatency;

    /**
     * The file system write latency. 
     */
    private double fsWriteLatency;

    /**
     * The file system total latency. 
     */
    private double fsTotalLatency;

    /**
     * The file system read transfer.
     */
    private double fsReadTransfer;

    /**
     * The file system write transfer.
     */
    private double fsWriteTransfer;

    /**
     * The file system total transfer.
     */
    private double fsTotalTransfer;

    /**
     * The port read ios. 
     */
    private double portReadIos;

    /**
     * The port write ios. 
     */
    private double portWriteIos;

    /**
     * The port total ios. 
     */
    private double portTotalIos;

    /**
     * The port kbytes read. 
     */
    private double portKbytesRead;

    /**
     * The port kbytes written. 
     */
    private double portKbytesWritten;

    /**
     * The port kbytes transferred. 
     */
    private double portKbytesTransferred;

    /**
     * The port read latency. 
     */
    private double portReadLatency;

    /**
     * The port write latency. 
     */
    private double portWriteLatency;

    /**
     * The port total latency. 
     */
    private double portTotalLatency;

    /**
     * The port read transfer.
     */
    private double portReadTransfer;

    /**
     * The port write transfer.
     */
    private double portWriteTransfer;

    /**
     * The port total transfer.
     */
    private double portTotalTransfer;

    /**
     * The cpu utilization percentage.
     */
    private double cpuUtilPerc;

    /**
     * Default constructor.
     */
    public PdSmpThirdPartySystemStats() {
        super();
    }

    /**
     * Constructs a PdSmpThirdPartySystemStats with all fields specified.
     * 
     * @param ts the timestamp.
     * @param intervalLength the interval length.
     * @param cid the component id. 
     * @param totalIos the total ios.
     * @param kbytesTransferred the kbytes transferred.
     * @param readIos the read ios.
     * @param kbytesRead the kbytes read.
     * @param writeIos the write ios.
     * @param kbytesWritten the kbytes written.
     * @param readLatency the read latency.
     * @param writeLatency the write latency.
     * @param totalLatency the total latency.
     * @param readTransfer the read transfer.
     * @param writeTransfer the write transfer.
     * @param totalTransfer the total transfer.
     * @param readHitIO the percentage of reads hitting the cache.
     * @param writeHitIO the percentage of writes hitting the cache.
     * @param totalHitIO the percentage of total IO hitting the cache.
     * @param diskReadIos the number of read ios of the disk layer.
     * @param diskWriteIos the number of write ios of the disk layer.
     * @param diskTotalIos the total number of ios of the disk layer.
     * @param diskKbytesRead the number of kbytes read at the disk layer.
     * @param diskKbytesWritten the number of kbytes written at the disk layer.
     * @param diskKbytesTransferred the total number of kbytes transferred at the disk layer.
     * @param diskReadLatency the read latency of the disk layer.
     * @param diskWriteLatency the write latency of the disk layer.
     * @param diskTotalLatency the total latency of the disk layer.
     * @param diskReadTransfer the read transfer of the disk layer.
     * @param diskWriteTransfer the write transfer of the disk layer.
     * @param diskTotalTransfer the total transfer of the disk layer. 
     * @param fsReadIos the number of file system read ios.
     * @param fsWriteIos the number of file system write ios.
     * @param fsTotalIos the total number of file system ios.
     * @param fsKbytesRead the number of kbytes read at the file system level.
     * @param fsKbytesWritten the number of kbytes written at the file system level.
     * @param fsKbytesTransferred the total amount of kbytes transferred at the file system level.
     * @param fsReadLatency the read latency for the file system. 
     * @param fsWriteLatency the write latency for the file system.
     * @param fsTotalLatency the total latency for the file system.
     * @param fsReadTransfer the read transfer for the file system. 
     * @param fsWriteTransfer the write transfer for the file system. 
     * @param fsTotalTransfer the total transfer for the file system.
     * @param portReadIos the number of port read ios.
     * @param portWriteIos the number of port write ios.
     * @param portTotalIos the total number of port ios.
     * @param portKbytesRead the number of kbytes read at the port layer.
     * @param portKbytesWritten the number of kbytes written at the port layer.
     * @param portKbytesTransferred the total amount of kbytes transferred at the port layer.
     * @param portReadLatency the read latency for the port layer.
     * @param portWriteLatency the write latency for the port layer.
     * @param portTotalLatency the total latency for the port layer.
     * @param portReadTransfer the read transfer for the port layer.
     * @param portWriteTransfer the write transfer for the port layer.
     * @param portTotalTransfer the total transfer for the port layer.
     * @param cpuUtilPerc the cpu utilization percentage.
     */
    public PdSmpThirdPartySystemStats(
            PerfTimestamp ts, 
            int intervalLength,
            ComponentId cid,
            double totalIos,
            double kbytesTransferred,
            double readIos,
            double kbytesRead,
            double writeIos,
            double kbytesWritten,
            double readLatency,
            double writeLatency,
            double totalLatency,
            double readTransfer,
            double writeTransfer,
            double totalTransfer,
            double readHitIO,
            double writeHitIO,
            double totalHitIO,
            double diskReadIos,
            double diskWriteIos,
            double diskTotalIos,
            double diskKbytesRead,
            double diskKbytesWritten,
            double diskKbytesTransferred,
            double diskReadLatency,
            double diskWriteLatency,
            double diskTotalLatency,
            double diskReadTransfer,
            double diskWriteTransfer,
            double diskTotalTransfer,
            double fsReadIos,
            double fsWriteIos,
            double fsTotalIos,
            double fsKbytesRead,
            double fsKbytesWritten,
            double fsKbytesTransferred,
            double fsReadLatency,
            double fsWriteLatency,
            double fsTotalLatency,
            double fsReadTransfer,
            double fsWriteTransfer,
            double fsTotalTransfer,
            double portReadIos,
            double portWriteIos,
            double portTotalIos,
            double portKbytesRead,
            double portKbytesWritten,
            double portKbytesTransferred,
            double portReadLatency,
            double portWriteLatency,
            double portTotalLatency,
            double portReadTransfer,
            double portWriteTransfer,
            double portTotalTransfer,
            double cpuUtilPerc) {
        super(ts, intervalLength, cid, totalIos, kbytesTransferred, readIos, kbytesRead, writeIos, kbytesWritten, readLatency, writeLatency, totalLatency, readTransfer, writeTransfer, totalTransfer);
        this.readHitIos = readHitIO;
        this.writeHitIos = writeHitIO;
        this.totalHitIos = totalHitIO;

        this.diskReadIos = diskReadIos; 
        this.diskWriteIos = diskWriteIos; 
        this.diskTotalIos = diskTotalIos; 
        this.diskKbytesRead = diskKbytesRead;
        this.diskKbytesWritten = diskKbytesWritten;
        this.diskKbytesTransferred = diskKbytesTransferred;
        this.diskReadLatency = diskReadLatency; 
        this.diskWriteLatency = diskWriteLatency; 
        this.diskTotalLatency = diskTotalLatency; 
        this.diskReadTransfer = diskReadTransfer;
        this.diskWriteTransfer = diskWriteTransfer;
        this.diskTotalTransfer = diskTotalTransfer;
        this.fsReadIos = fsReadIos; 
        this.fsWriteIos = fsWriteIos; 
        this.fsTotalIos = fsTotalIos; 
        this.fsKbytesRead = fsKbytesRead; 
        this.fsKbytesWritten = fsKbytesWritten; 
        this.fsKbytesTransferred = fsKbytesTransferred; 
        this.fsReadLatency = fsReadLatency; 
        this.fsWriteLatency = fsWriteLatency; 
        this.fsTotalLatency = fsTotalLatency; 
        this.fsReadTransfer = fsReadTransfer;
        this.fsWriteTransfer = fsWriteTransfer;
        this.fsTotalTransfer = fsTotalTransfer;

        this.portReadIos = portReadIos; 
        this.portWriteIos = portWriteIos; 
        this.portTotalIos = portTotalIos; 
        this.portKbytesRead = portKbytesRead; 
        this.portKbytesWritten = portKbytesWritten; 
        this.portKbytesTransferred = portKbytesTransferred; 
        this.portReadLatency = portReadLatency; 
        this.portWriteLatency = portWriteLatency; 
        this.portTotalLatency = portTotalLatency;
        this.portReadTransfer = portReadTransfer;
        this.portWriteTransfer = portWriteTransfer;
        this.portTotalTransfer = portTotalTransfer;
        this.cpuUtilPerc = cpuUtilPerc;

    }

    public void setReadHitIos(double readHitIo) {
        readHitIos = readHitIo;
    }    

    public double getReadHitIos() {
        return readHitIos;
    }    

    public void setWriteHitIos(double writeHitIo) {
        writeHitIos = writeHitIo;
    }    

    public double getWriteHitIos() {
        return writeHitIos;
    }    

    public void setTotalHitIos(double totalHitIo) {
        totalHitIos = totalHitIo;
    }    

    public double getTotalHitIos() {
        return totalHitIos;
    }

    public double getDiskReadIos() {
        return diskReadIos;
    }

    public void setDiskReadIos(double diskReadIos) {
        this.diskReadIos = diskReadIos;
    }

    public double getDiskWriteIos() {
        return diskWriteIos;
    }

    public void setDiskWriteIos(double diskWriteIos) {
        this.diskWriteIos = diskWriteIos;
    }

    public double getDiskTotalIos() {
        return diskTotalIos;
    }

    public void setDiskTotalIos(double diskTotalIos) {
        this.diskTotalIos = diskTotalIos;
    }

    public double getDiskKbytesRead() {
        return diskKbytesRead;
    }

    public void setDiskKbytesRead(double diskKbytesRead) {
        this.diskKbytesRead = diskKbytesRead;
    }

    public double getDiskKbytesWritten() {
        return diskKbytesWritten;
    }

    public void setDiskKbytesWritten(double diskKbytesWritten) {
        this.diskKbytesWritten = diskKbytesWritten;
    }

    public double getDiskKbytesTransferred() {
        return diskKbytesTransferred;
    }

    public void setDiskKbytesTransferred(double diskKbytesTransferred) {
        this.diskKbytesTransferred = diskKbytesTransferred;
    }

    public double getDiskReadLatency() {
        return diskReadLatency;
    }

    public void setDiskReadLatency(double diskReadLatency) {
        this.diskReadLatency = diskReadLatency;
    }

    public double getDiskWriteLatency() {
        return diskWriteLatency;
    }

    public void setDiskWriteLatency(double diskWriteLatency) {
        this.diskWriteLatency = diskWriteLatency;
    }

    public double getDiskTotalLatency() {
        return diskTotalLatency;
    }

    public void setDiskTotalLatency(double diskTotalLatency) {
        this.diskTotalLatency = diskTotalLatency;
    }

    public double getFsReadIos() {
        return fsReadIos;
    }

    public void setFsReadIos(double fsReadIos) {
        this.fsReadIos = fsReadIos;
    }

    public double getFsWriteIos() {
        return fsWriteIos;
    }

    public void setFsWriteIos(double fsWriteIos) {
        this.fsWriteIos = fsWriteIos;
    }

    public double getFsTotalIos() {
        return fsTotalIos;
    }

    public void setFsTotalIos(double fsTotalIos) {
        this.fsTotalIos = fsTotalIos;
    }

    public double getFsKbytesRead() {
        return fsKbytesRead;
    }

    public void setFsKbytesRead(double fsKbytesRead) {
        this.fsKbytesRead = fsKbytesRead;
    }

    public double getFsKbytesWritten() {
        return fsKbytesWritten;
    }

    public void setFsKbytesWritten(double fsKbytesWritten) {
        this.fsKbytesWritten = fsKbytesWritten;
    }

    public double getFsKbytesTransferred() {
        return fsKbytesTransferred;
    }

    public void setFsKbytesTransferred(double fsKbytesTransferred) {
        this.fsKbytesTransferred = fsKbytesTransferred;
    }

    public double getFsReadLatency() {
        return fsReadLatency;
    }

    public void setFsReadLatency(double fsReadLatency) {
        this.fsReadLatency = fsReadLatency;
    }

    public double getFsWriteLatency() {
        return fsWriteLatency;
    }

    public void setFsWriteLatency(double fsWriteLatency) {
        this.fsWriteLatency = fsWriteLatency;
    }

    public double getFsTotalLatency() {
        return fsTotalLatency;
    }

    public void setFsTotalLatency(double fsTotalLatency) {
        this.fsTotalLatency = fsTotalLatency;
    }

    public double getPortReadIos() {
        return portReadIos;
    }

    public void setPortReadIos(double portReadIos) {
        this.portReadIos = portReadIos;
    }

    public double getPortWriteIos() {
        return portWriteIos;
    }

    public void setPortWriteIos(double portWriteIos) {
        this.portWriteIos = portWriteIos;
    }

    public double getPortTotalIos() {
        return portTotalIos;
    }

    public void setPortTotalIos(double portTotalIos) {
        this.portTotalIos = portTotalIos;
    }

    public double getPortKbytesRead() {
        return portKbytesRead;
    }

    public void setPortKbytesRead(double portKbytesRead) {
        this.portKbytesRead = portKbytesRead;
    }

    public double getPortKbytesWritten() {
        return portKbytesWritten;
    }

    public void setPortKbytesWritten(double portKbytesWritten) {
        this.portKbytesWritten = portKbytesWritten;
    }

    public double getPortKbytesTransferred() {
        return portKbytesTransferred;
    }

    public void setPortKbytesTransferred(double portKbytesTransferred) {
        this.portKbytesTransferred = portKbytesTransferred;
    }

    public double getPortReadLatency() {
        return portReadLatency;
    }

    public void setPortReadLatency(double portReadLatency) {
        this.portReadLatency = portReadLatency;
    }

    public double getPortWriteLatency() {
        return portWriteLatency;
    }

    public void setPortWriteLatency(double portWriteLatency) {
        this.portWriteLatency = portWriteLatency;
    }

    public double getPortTotalLatency() {
        return portTotalLatency;
    }

    public void setPortTotalLatency(double portTotalLatency) {
        this.portTotalLatency = portTotalLatency;
    }

    public double getDiskReadTransfer() {
        return diskReadTransfer;
    }

    public void setDiskReadTransfer(double diskReadTransfer) {
        this.diskReadTransfer = diskReadTransfer;
    }

    public double getDiskWriteTransfer() {
        return diskWriteTransfer;
    }

    public void setDiskWriteTransfer(double diskWriteTransfer) {
        this.diskWriteTransfer = diskWriteTransfer;
    }

    public double getDiskTotalTransfer() {
        return diskTotalTransfer;
    }

    public void setDiskTotalTransfer(double diskTotalTransfer) {
        this.diskTotalTransfer = diskTotalTransfer;
    }

    public double getFsReadTransfer() {
        return fsReadTransfer;
    }

    public void setFsReadTransfer(double fsReadTransfer) {
        this.fsReadTransfer = fsReadTransfer;
    }

    public double getFsWriteTransfer() {
        return fsWriteTransfer;
    }

    public void setFsWriteTransfer(double fsWriteTransfer) {
        this.fsWriteTransfer = fsWriteTransfer;
    }

    public double getFsTotalTransfer() {
        return fsTotalTransfer;
    }

    public void setFsTotalTransfer(double fsTotalTransfer) {
        this.fsTotalTransfer = fsTotalTransfer;
    }

    public double getPortReadTransfer() {
        return portReadTransfer;
    }

    public void setPortReadTransfer(double portReadTransfer) {
        this.portReadTransfer = portReadTransfer;
    }

    public double getPortWriteTransfer() {
        return portWriteTransfer;
    }

    public void setPortWriteTransfer(double portWriteTransfer) {
        this.portWriteTransfer = portWriteTransfer;
    }

    public double getPortTotalTransfer() {
        return portTotalTransfer;
    }

    public void setPortTotalTransfer(double portTotalTransfer) {
        this.portTotalTransfer = portTotalTransfer;
    }

    public double getCpuUtilPerc() {
        return cpuUtilPerc;
    }

    public void setCpuUtilPerc(double cpuUtilPerc) {
        this.cpuUtilPerc = cpuUtilPerc;
    }

    @Override
    public synchronized boolean summarizeStats(PdPerfStatsData pdStats) {
        // The base class folds in the shared core counters first; its result is ignored, and the
        // returned flag comes only from the summary below.
        super.summarizeStats(pdStats);
        // The cast throws ClassCastException if the argument is not a PdSmpThirdPartySystemStats,
        // so only stats of this same class may be merged into this one.
        return summarizeThirdPartyCore((PdSmpThirdPartySystemStats)pdStats);
    }

    /**
     * Folds every system-level counter of the given stats into this object, one field at a time,
     * through sumField. The read, write and total counters of each layer are merged independently,
     * so the totals are never recomputed from the read and write parts here. Returns true unless
     * the given stats report themselves empty.
     */
    protected synchronized boolean summarizeThirdPartyCore(PdSmpThirdPartySystemStats pdCoreStats) {
        // Hit percentages, latencies, transfers and the cpu percentage all pass through sumField
        // like the plain counters, so whatever sumField does applies to every one of them in the
        // same way.
        readHitIos = sumField(readHitIos, pdCoreStats.getReadHitIos());
        writeHitIos = sumField(writeHitIos, pdCoreStats.getWriteHitIos());
        totalHitIos = sumField(totalHitIos, pdCoreStats.getTotalHitIos());

        diskReadIos = sumField(diskReadIos, pdCoreStats.getDiskReadIos());
        diskWriteIos = sumField(diskWriteIos, pdCoreStats.getDiskWriteIos());
        diskTotalIos = sumField(diskTotalIos, pdCoreStats.getDiskTotalIos());
        diskKbytesRead = sumField(diskKbytesRead, pdCoreStats.getDiskKbytesRead());
        diskKbytesWritten = sumField(diskKbytesWritten, pdCoreStats.getDiskKbytesWritten());
        diskKbytesTransferred = sumField(diskKbytesTransferred, pdCoreStats.getDiskKbytesTransferred());
        diskReadLatency = sumField(diskReadLatency, pdCoreStats.getDiskReadLatency());
        diskWriteLatency = sumField(diskWriteLatency, pdCoreStats.getDiskWriteLatency());
        diskTotalLatency = sumField(diskTotalLatency, pdCoreStats.getDiskTotalLatency());
        diskReadTransfer = sumField(diskReadTransfer, pdCoreStats.getDiskReadTransfer());
        diskWriteTransfer = sumField(diskWriteTransfer, pdCoreStats.getDiskWriteTransfer());
        diskTotalTransfer = sumField(diskTotalTransfer, pdCoreStats.getDiskTotalTransfer());

        fsReadIos = sumField(fsReadIos, pdCoreStats.getFsReadIos());
        fsWriteIos = sumField(fsWriteIos, pdCoreStats.getFsWriteIos());
        fsTotalIos = sumField(fsTotalIos, pdCoreStats.getFsTotalIos());
        fsKbytesRead = sumField(fsKbytesRead, pdCoreStats.getFsKbytesRead());
        fsKbytesWritten = sumField(fsKbytesWritten, pdCoreStats.getFsKbytesWritten());
        fsKbytesTransferred = sumField(fsKbytesTransferred, pdCoreStats.getFsKbytesTransferred());
        fsReadLatency = sumField(fsReadLatency, pdCoreStats.getFsReadLatency());
        fsWriteLatency = sumField(fsWriteLatency, pdCoreStats.getFsWriteLatency());
        fsTotalLatency = sumField(fsTotalLatency, pdCoreStats.getFsTotalLatency());
        fsReadTransfer = sumField(fsReadTransfer, pdCoreStats.getFsReadTransfer());
        fsWriteTransfer = sumField(fsWriteTransfer, pdCoreStats.getFsWriteTransfer());
        fsTotalTransfer = sumField(fsTotalTransfer, pdCoreStats.getFsTotalTransfer());

        portReadIos = sumField(portReadIos, pdCoreStats.getPortReadIos());
        portWriteIos = sumField(portWriteIos, pdCoreStats.getPortWriteIos());
        portTotalIos = sumField(portTotalIos, pdCoreStats.getPortTotalIos());
        portKbytesRead = sumField(portKbytesRead, pdCoreStats.getPortKbytesRead());
        portKbytesWritten = sumField(portKbytesWritten, pdCoreStats.getPortKbytesWritten());
        portKbytesTransferred = sumField(portKbytesTransferred, pdCoreStats.getPortKbytesTransferred());
        portReadLatency = sumField(portReadLatency, pdCoreStats.getPortReadLatency());
        portWriteLatency = sumField(portWriteLatency, pdCoreStats.getPortWriteLatency());
        portTotalLatency = sumField(portTotalLatency, pdCoreStats.getPortTotalLatency());
        portReadTransfer = sumField(portReadTransfer, pdCoreStats.getPortReadTransfer());
        portWriteTransfer = sumField(portWriteTransfer, pdCoreStats.getPortWriteTransfer());
        portTotalTransfer = sumField(portTotalTransfer, pdCoreStats.getPortTotalTransfer());

        // The cpu utilization is merged through the same sumField rule as the other counters.
        cpuUtilPerc = sumField(cpuUtilPerc, pdCoreStats.getCpuUtilPerc());

        // The flag reflects the incoming stats, not this object, and is computed after all fields
        // have been merged.
        return !pdCoreStats.isEmpty();


    }

    /**
     * Maps a numeric counter type to the matching field. Hit ratios and cpu utilization are scaled
     * by 100 on the way in, and every other handled counter is stored unchanged. Codes not listed
     * here go to the base class, so a code added to both places is handled here and never reaches
     * the base class.
     */
    @Override
    public void setAttribute(Short counterType, double value) {
        // Switching on the boxed Short unboxes it, so a null counterType throws
        // NullPointerException before any case is tried.
        switch (counterType) {

        // hit ratios arrive as fractions and are stored as percentages
        case 812:
            // A fraction of 0.85 is stored as 85.0; the getters return the scaled value.
            setReadHitIos(value * 100); 
            break;

        case 815:
            setWriteHitIos(value * 100); 
            break;

        case 818:
            setTotalHitIos(value * 100); 
            break;

        // disk layer information
        case 835:
            // The layer codes are not contiguous: disk uses 835 to 843 and 847 to 849, port uses
            // 852 to 854 and 858 to 868, and file system uses 1207 to 1215 and 1235 to 1237.
            setDiskReadIos(value);
            break;
        case 836:
            setDiskWriteIos(value);
            break;
        case 837:
            setDiskTotalIos(value);
            break;
        case 838:
            setDiskKbytesRead(value);
            break;
        case 839:
            setDiskKbytesWritten(value);
            break;
        case 840:
            setDiskKbytesTransferred(value);
            break;
        case 841:
            setDiskReadLatency(value);
            break;
        case 842:
            setDiskWriteLatency(value);
            break;
        case 843:
            setDiskTotalLatency(value);
            break;
        case 847:
            setDiskReadTransfer(value);
            break;
        case 848:
            setDiskWriteTransfer(value);
            break;
        case 849:
            setDiskTotalTransfer(value);
            break;

        //port layer information
        case 852:
            setPortReadIos(value);
            break;
        case 853:
            setPortWriteIos(value);
            break;
        case 854:
            setPortTotalIos(value);
            break;
        case 858:
            setPortKbytesRead(value);
            break;
        case 859:
            setPortKbytesWritten(value);
            break;
        case 860:
            setPortKbytesTransferred(value);
            break;
        case 863:
            setPortReadLatency(value);
            break;
        case 864:
            setPortWriteLatency(value);
            break;
        case 865:
            setPortTotalLatency(value);
            break;
        case 866:
            setPortReadTransfer(value);
            break;
        case 867:
            setPortWriteTransfer(value);
            break;
        case 868:
            setPortTotalTransfer(value);
            break;
        
        //file system layer information
        case 1207:
            // The file system counters use their own code range, far from the disk and port codes.
            setFsReadIos(value);
            break;
        case 1208:
            setFsWriteIos(value);
            break;
        case 1209:
            setFsTotalIos(value);
            break;
        case 1210:
            setFsKbytesRead(value);
            break;
        case 1211:
            setFsKbytesWritten(value);
            break;
        case 1212:
            setFsKbytesTransferred(value);
            break;
        case 1213:
            setFsReadLatency(value);
            break;
        case 1214:
            setFsWriteLatency(value);
            break;
        case 1215:
            setFsTotalLatency(value);
            break;
        case 1235:
            setFsReadTransfer(value);
            break;
        case 1236:
            setFsWriteTransfer(value);
            break;
        case 1237:
            setFsTotalTransfer(value);
            break;


        // Cpu utilization is scaled from a fraction to a percentage like the hit ratios, so 0.42
        // is stored as 42.0.
        case 900:
            setCpuUtilPerc(value * 100); 
            break;
        default:
            // Any code not matched above, including the base-class core counters, is resolved by
            // the parent.
            super.setAttribute(counterType, value);
            break;
        }
    }

}
