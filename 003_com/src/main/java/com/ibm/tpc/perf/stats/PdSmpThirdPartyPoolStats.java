/*
 * Holds one interval's pool statistics as three parallel sets of twelve doubles: the core set kept
 * by PdThirdPartyCoreStats, plus a disk set and a file-system set declared here. Values arrive
 * either all at once through the long constructor or one at a time through setAttribute.
 * setAttribute maps numeric attribute codes onto the disk and fs setters and passes every other
 * code to the superclass. summarizeStats merges another instance into this one: the superclass
 * folds the core set, then this class folds the disk and fs sets field by field with sumField.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Adds only the disk and fs sets to the core statistics. Merging expects the other object to be of
 * this same class.
 */
public class PdSmpThirdPartyPoolStats extends PdThirdPartyCoreStats{

    private static final long serialVersionUID = 7819088981342080277L;

    // DISK Stats

    private double diskReadIos;

    private double diskWriteIos;

    /**
     * The total is stored on its own. Nothing in this class derives it from diskReadIos and
     * diskWriteIos, so whoever fills the object must supply consistent numbers; the same holds for
     * every other total field.
     */
    private double diskTotalIos;

    private double diskKbytesRead;

    private double diskKbytesWritten;

    private double diskKbytesTransferred;

    private double diskReadLatency;

    private double diskWriteLatency;

    private double diskTotalLatency;

    private double diskReadTransfer;

    private double diskWriteTransfer;

    private double diskTotalTransfer;

    // FS Stats

    private double fsReadIos;

    private double fsWriteIos;

    private double fsTotalIos;

    private double fsKbytesRead;

    private double fsKbytesWritten;

    private double fsKbytesTransferred;

    private double fsReadLatency;

    private double fsWriteLatency;

    private double fsTotalLatency;

    private double fsReadTransfer;

    private double fsWriteTransfer;

    private double fsTotalTransfer;

    // Constructor

    public PdSmpThirdPartyPoolStats(PerfTimestamp timestamp, int intervalLength, ComponentId id,
            // core
            double totalIos, double kbytesTransferred, double readIos, double kbytesRead,
            double writeIos, double kbytesWritten, double readLatency, double writeLatency,
            double totalLatency, double readTransfer, double writeTransfer, double totalTransfer,
            // disk
            double diskReadIos, double diskWriteIos, double diskTotalIos, double diskKbytesRead,
            double diskKbytesWritten, double diskKbytesTransferred, double diskReadLatency,
            double diskWriteLatency,
            double diskTotalLatency, double diskReadTransfer, double diskWriteTransfer,
            double diskTotalTransfer,
            // fs
            double fsReadIos, double fsWriteIos, double fsTotalIos, double fsKbytesRead,
            double fsKbytesWritten, double fsKbytesTransferred, double fsReadLatency,
            double fsWriteLatency,
            double fsTotalLatency, double fsReadTransfer, double fsWriteTransfer,
            double fsTotalTransfer) {
        // The core, disk and fs values are all positional doubles, so swapping two arguments still
        // compiles and silently stores a value in the wrong field. The first twelve values go to
        // the superclass in the order they were received.
        super(timestamp, intervalLength, id, totalIos, kbytesTransferred, readIos, kbytesRead, writeIos,
                kbytesWritten, readLatency, writeLatency, totalLatency, readTransfer, writeTransfer,
                totalTransfer);

        // Each disk value is stored exactly as passed, with no range check or conversion.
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

        // The fs set is copied the same way, after the disk set.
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
    }

    /**
     * Leaves every disk and fs field at Java's default of 0.0, ready to be filled field by field
     * through setAttribute or the setters.
     */
    public PdSmpThirdPartyPoolStats() {
        super();
    }

    /**
     * The accessors only read or write a field. setAttribute relies on the setters, so renaming
     * one means updating its case below.
     */
    public double getDiskReadIos() {
        return diskReadIos;
    }

    public void setDiskReadIos(double value) {
        diskReadIos = value;
    }

    public double getDiskWriteIos() {
        return diskWriteIos;
    }

    public void setDiskWriteIos(double value) {
        diskWriteIos = value;
    }

    public double getDiskTotalIos() {
        return diskTotalIos;
    }

    public void setDiskTotalIos(double value) {
        diskTotalIos = value;
    }

    public double getDiskKbytesRead() {
        return diskKbytesRead;
    }

    public void setDiskKbytesRead(double value) {
        diskKbytesRead = value;
    }

    public double getDiskKbytesWritten() {
        return diskKbytesWritten;
    }

    public void setDiskKbytesWritten(double value) {
        diskKbytesWritten = value;
    }

    public double getDiskKbytesTransferred() {
        return diskKbytesTransferred;
    }

    public void setDiskKbytesTransferred(double value) {
        diskKbytesTransferred = value;
    }

    public double getDiskReadLatency() {
        return diskReadLatency;
    }

    public void setDiskReadLatency(double value) {
        diskReadLatency = value;
    }

    public double getDiskWriteLatency() {
        return diskWriteLatency;
    }

    public void setDiskWriteLatency(double value) {
        diskWriteLatency = value;
    }

    public double getDiskTotalLatency() {
        return diskTotalLatency;
    }

    public void setDiskTotalLatency(double value) {
        diskTotalLatency = value;
    }

    public double getFsReadIos() {
        return fsReadIos;
    }

    public void setFsReadIos(double value) {
        fsReadIos = value;
    }

    public double getFsWriteIos() {
        return fsWriteIos;
    }

    public void setFsWriteIos(double value) {
        fsWriteIos = value;
    }

    public double getFsTotalIos() {
        return fsTotalIos;
    }

    public void setFsTotalIos(double value) {
        fsTotalIos = value;
    }

    public double getFsKbytesRead() {
        return fsKbytesRead;
    }

    public void setFsKbytesRead(double value) {
        fsKbytesRead = value;
    }

    public double getFsKbytesWritten() {
        return fsKbytesWritten;
    }

    public void setFsKbytesWritten(double value) {
        fsKbytesWritten = value;
    }

    public double getFsKbytesTransferred() {
        return fsKbytesTransferred;
    }

    public void setFsKbytesTransferred(double value) {
        fsKbytesTransferred = value;
    }

    public double getFsReadLatency() {
        return fsReadLatency;
    }

    public void setFsReadLatency(double value) {
        fsReadLatency = value;
    }

    public double getFsWriteLatency() {
        return fsWriteLatency;
    }

    public void setFsWriteLatency(double value) {
        fsWriteLatency = value;
    }

    public double getFsTotalLatency() {
        return fsTotalLatency;
    }

    public void setFsTotalLatency(double value) {
        fsTotalLatency = value;
    }

    /**
     * setAttribute reaches these transfer setters through codes 847, 848 and 849.
     */
    public double getDiskReadTransfer() {
        return diskReadTransfer;
    }

    public void setDiskReadTransfer(double value) {
        diskReadTransfer = value;
    }

    public double getDiskWriteTransfer() {
        return diskWriteTransfer;
    }

    public void setDiskWriteTransfer(double value) {
        diskWriteTransfer = value;
    }

    public double getDiskTotalTransfer() {
        return diskTotalTransfer;
    }

    public void setDiskTotalTransfer(double value) {
        diskTotalTransfer = value;
    }

    /**
     * setAttribute reaches these setters through codes 1235, 1236 and 1237.
     */
    public double getFsReadTransfer() {
        return fsReadTransfer;
    }

    public void setFsReadTransfer(double value) {
        fsReadTransfer = value;
    }

    public double getFsWriteTransfer() {
        return fsWriteTransfer;
    }

    public void setFsWriteTransfer(double value) {
        fsWriteTransfer = value;
    }

    public double getFsTotalTransfer() {
        return fsTotalTransfer;
    }

    public void setFsTotalTransfer(double value) {
        fsTotalTransfer = value;
    }

    /**
     * The result comes from summarizeThirdPartyCore, not from the superclass call. The method is
     * synchronized on this instance, so two merges into the same target cannot interleave their
     * field updates.
     */
    @Override
    public synchronized boolean summarizeStats(PdPerfStatsData stats) {

        super.summarizeStats(stats);

        // The cast throws ClassCastException when stats is any other PdPerfStatsData type, so only
        // pool statistics of this class can be merged here.
        return summarizeThirdPartyCore((PdSmpThirdPartyPoolStats) stats);
    }

    protected synchronized boolean summarizeThirdPartyCore(PdSmpThirdPartyPoolStats stats) {
        // Each field is replaced by sumField applied to its current value and the matching value
        // of stats, one field at a time. Writing a new field means adding a line here and one in
        // setAttribute.
        diskReadIos = sumField(diskReadIos, stats.getDiskReadIos());
        diskWriteIos = sumField(diskWriteIos, stats.getDiskWriteIos());
        diskTotalIos = sumField(diskTotalIos, stats.getDiskTotalIos());
        diskKbytesRead = sumField(diskKbytesRead, stats.getDiskKbytesRead());
        diskKbytesWritten = sumField(diskKbytesWritten, stats.getDiskKbytesWritten());
        diskKbytesTransferred =
                sumField(diskKbytesTransferred, stats.getDiskKbytesTransferred());
        diskReadLatency = sumField(diskReadLatency, stats.getDiskReadLatency());
        diskWriteLatency = sumField(diskWriteLatency, stats.getDiskWriteLatency());
        diskTotalLatency = sumField(diskTotalLatency, stats.getDiskTotalLatency());
        diskReadTransfer = sumField(diskReadTransfer, stats.getDiskReadTransfer());
        diskWriteTransfer = sumField(diskWriteTransfer, stats.getDiskWriteTransfer());
        diskTotalTransfer = sumField(diskTotalTransfer, stats.getDiskTotalTransfer());

        // The fs set is folded in the same way, after the disk set.
        fsReadIos = sumField(fsReadIos, stats.getFsReadIos());
        fsWriteIos = sumField(fsWriteIos, stats.getFsWriteIos());
        fsTotalIos = sumField(fsTotalIos, stats.getFsTotalIos());
        fsKbytesRead = sumField(fsKbytesRead, stats.getFsKbytesRead());
        fsKbytesWritten = sumField(fsKbytesWritten, stats.getFsKbytesWritten());
        fsKbytesTransferred = sumField(fsKbytesTransferred, stats.getFsKbytesTransferred());
        fsReadLatency = sumField(fsReadLatency, stats.getFsReadLatency());
        fsWriteLatency = sumField(fsWriteLatency, stats.getFsWriteLatency());
        fsTotalLatency = sumField(fsTotalLatency, stats.getFsTotalLatency());
        fsReadTransfer = sumField(fsReadTransfer, stats.getFsReadTransfer());
        fsWriteTransfer = sumField(fsWriteTransfer, stats.getFsWriteTransfer());
        fsTotalTransfer = sumField(fsTotalTransfer, stats.getFsTotalTransfer());

        // The fields are folded whether or not stats is empty. The return value reports only
        // whether the merged-in object was non-empty by its isEmpty test, not whether this object
        // changed.
        return !stats.isEmpty();
    }

    @Override
    public void setAttribute(Short attribute, double value) {
        // The Short is unboxed for the switch, so a null attribute throws NullPointerException
        // before any case is tried.
        switch (attribute) {
        // Example: setAttribute((short) 840, 12.5) lands on case 840 and stores 12.5 through
        // setDiskKbytesTransferred; no other field changes.
        case 835:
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
        // Codes 844, 845 and 846 have no case here, so they reach the default branch.
        case 847:
            setDiskReadTransfer(value);
            break;
        case 848:
            setDiskWriteTransfer(value);
            break;
        case 849:
            setDiskTotalTransfer(value);
            break;
        // The fs codes run from 1207 to 1215 and then from 1235 to 1237. Codes 1216 through 1234
        // go to the superclass.
        case 1207:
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
        // Any code not listed above, including the core metric codes, is handled by the superclass
        // setAttribute.
        default:
            super.setAttribute(attribute, value);
        }
    }
}
