/*
 * Merges a series of per-node samples into one summary and turns the results into time-weighted
 * averages. It extends the base third-party summary with 40 extra metrics: cache-hit counts, disk,
 * file-system and port figures, and CPU utilisation. A summary is built either fully populated
 * through the long constructor or empty through the no-arg constructor, which starts every metric
 * at zero. In the accumulating path, each summarizeStats call first lets the superclass fold in
 * the base metrics, then adds each extra metric from the sample multiplied by that sample's
 * interval length. finalizeSum divides every accumulated extra metric by the inherited sampleTime,
 * and isIdentical compares two summaries field by field with exact double equality.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Samples are expected as PdSmpThirdPartyNodeStats instances, because summarizeStats casts to that
 * type. Only the two accumulation methods take the object's monitor; the accessors, finalizeSum
 * and isIdentical run without it.
 */
public class PdSumThirdPartyNodeStats extends PdThirdPartySumStats {
  /**
   * Pins the Java serialization identifier, so adding or removing fields here does not by itself
   * change the id that serialized streams are checked against.
   */
  private static final long serialVersionUID = 7107019527711575374L;

  /**
   * Each of the 40 doubles declared from here to cpuUtilPerc has two meanings depending on phase.
   * Between summarizeStats calls it holds the running result of sumField over value times interval
   * length. After finalizeSum it holds that total divided by sampleTime. Values handed to the full
   * constructor or to a setter are stored exactly as given, with no weighting.
   */
  private double readHitIos, writeHitIos, totalHitIos;
  private double diskReadIos, diskWriteIos, diskTotalIos;
  private double diskKbytesRead, diskKbytesWritten, diskKbytesTransferred;
  /**
   * Latencies are weighted by interval length like every other metric, so the final figure is a
   * time-weighted mean rather than a plain mean of samples. For example, latencies 2 over 300 and
   * 5 over 600 give 600 + 3000 = 3600, which over a sampleTime of 900 yields 4.
   */
  private double diskReadLatency, diskWriteLatency, diskTotalLatency;
  private double diskReadTransfer, diskWriteTransfer, diskTotalTransfer;
  private double fsReadIos, fsWriteIos, fsTotalIos;
  private double fsKbytesRead, fsKbytesWritten, fsKbytesTransferred;
  private double fsReadLatency, fsWriteLatency, fsTotalLatency;
  private double fsReadTransfer, fsWriteTransfer, fsTotalTransfer;
  private double portReadIos, portWriteIos, portTotalIos;
  private double portKbytesRead, portKbytesWritten, portKbytesTransferred;
  private double portReadLatency, portWriteLatency, portTotalLatency;
  private double portReadTransfer, portWriteTransfer, portTotalTransfer;
  /**
   * Averaged the same way as the counters. For example, samples of 40 over 60 and 80 over 120
   * accumulate 2400 + 9600 = 12000, which becomes about 66.67 if sampleTime is 180 at finalize.
   */
  private double cpuUtilPerc;

  /**
   * Every metric parameter is a double and they are matched purely by position, so a swapped pair
   * still compiles and silently stores values in the wrong fields. The base block also runs in its
   * own order (totalIos, kbytesTransferred, readIos, kbytesRead, writeIos, kbytesWritten, then
   * latencies and transfers), which differs from the order the extra groups use. Callers must
   * follow this exact sequence.
   */
  public PdSumThirdPartyNodeStats(PerfTimestamp timestamp, int intervalLen, ComponentId compId, 
                                  short timezone, int sampleTime, short sampleCount,
                                  double totalIos, double kbytesTransferred,
                                  double readIos, double kbytesRead, double writeIos, double kbytesWritten,
                                  double readLatency, double writeLatency, double totalLatency,
                                  double readTransfer, double writeTransfer, double totalTransfer,
                                  double readHitIos, double writeHitIos, double totalHitIos,
                                  double diskReadIos, double diskWriteIos, double diskTotalIos,
                                  double diskKbytesRead, double diskKbytesWritten, double diskKbytesTransferred,
                                  double diskReadLatency, double diskWriteLatency, double diskTotalLatency,
                                  double diskReadTransfer, double diskWriteTransfer, double diskTotalTransfer,
                                  double fsReadIos, double fsWriteIos, double fsTotalIos,
                                  double fsKbytesRead, double fsKbytesWritten, double fsKbytesTransferred,
                                  double fsReadLatency, double fsWriteLatency, double fsTotalLatency,
                                  double fsReadTransfer, double fsWriteTransfer, double fsTotalTransfer,
                                  double portReadIos, double portWriteIos, double portTotalIos,
                                  double portKbytesRead, double portKbytesWritten, double portKbytesTransferred,
                                  double portReadLatency, double portWriteLatency, double portTotalLatency,
                                  double portReadTransfer, double portWriteTransfer, double portTotalTransfer,
                                  double cpuUtilPerc) { 
    // The first eighteen arguments, meaning identity, timing, sample bookkeeping and the base I/O
    // metrics, belong to the superclass and are handed straight up.
    super(timestamp, intervalLen, compId, timezone, sampleTime, sampleCount,
          totalIos, kbytesTransferred, readIos, kbytesRead, writeIos, kbytesWritten,
          readLatency, writeLatency, totalLatency, readTransfer, writeTransfer, totalTransfer);
    // The remaining 40 values are copied field by field with no range checks, so negative or NaN
    // inputs are kept as they are.
    this.readHitIos = readHitIos;
    this.writeHitIos = writeHitIos;
    this.totalHitIos = totalHitIos;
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
  
  /**
   * Leaves every extra metric at the Java default of 0.0, which is the starting point
   * summarizeThirdPartyCore adds onto. A summary meant for accumulation should therefore start
   * from this constructor, not from one already holding values.
   */
  public PdSumThirdPartyNodeStats() {
    super();
  }
  
  /**
   * Accessors read and write the field directly and take no lock. Setting a value while samples
   * are still being summarized changes the base that later weighted samples are added to. The
   * value a getter returns means a weighted sum before finalizeSum and an average after it.
   */
  public void setReadHitIos(double readHitIo) {
    this.readHitIos = readHitIo;
  }
  
  public double getReadHitIos() {
    return this.readHitIos;
  }
  
  public void setWriteHitIos(double writeHitIo) {
    this.writeHitIos = writeHitIo;
  }
  
  public double getWriteHitIos() {
    return this.writeHitIos;
  }
  
  public void setTotalHitIos(double totalHitIo) {
    this.totalHitIos = totalHitIo;
  }
  
  public double getTotalHitIos() {
    return this.totalHitIos;
  }
  
  /**
   * Disk accessors follow the same phase rule as the hit counters: before finalizeSum they expose
   * running weighted totals, not averages.
   */
  public double getDiskReadIos() {
    return this.diskReadIos;
  }
  
  public void setDiskReadIos(double diskReadIos) {
    this.diskReadIos = diskReadIos;
  }
  
  public double getDiskWriteIos() {
    return this.diskWriteIos;
  }
  
  public void setDiskWriteIos(double diskWriteIos) {
    this.diskWriteIos = diskWriteIos;
  }
  
  public double getDiskTotalIos() {
    return this.diskTotalIos;
  }
  
  public void setDiskTotalIos(double diskTotalIos) {
    this.diskTotalIos = diskTotalIos;
  }
  
  public double getDiskKbytesRead() {
    return this.diskKbytesRead;
  }
  
  public void setDiskKbytesRead(double diskKbytesRead) {
    this.diskKbytesRead = diskKbytesRead;
  }
  
  public double getDiskKbytesWritten() {
    return this.diskKbytesWritten;
  }
  
  public void setDiskKbytesWritten(double diskKbytesWritten) {
    this.diskKbytesWritten = diskKbytesWritten;
  }
  
  public double getDiskKbytesTransferred() {
    return this.diskKbytesTransferred;
  }
  
  public void setDiskKbytesTransferred(double diskKbytesTransferred) {
    this.diskKbytesTransferred = diskKbytesTransferred;
  }
  
  public double getDiskReadLatency() {
    return this.diskReadLatency;
  }
  
  public void setDiskReadLatency(double diskReadLatency) {
    this.diskReadLatency = diskReadLatency;
  }
  
  public double getDiskWriteLatency() {
    return this.diskWriteLatency;
  }
  
  public void setDiskWriteLatency(double diskWriteLatency) {
    this.diskWriteLatency = diskWriteLatency;
  } 
  
  public double getDiskTotalLatency() {
    return this.diskTotalLatency;
  }
  
  public void setDiskTotalLatency(double diskTotalLatency) {
    this.diskTotalLatency = diskTotalLatency;
  }
  
  /**
   * File-system accessors mirror the disk group, one getter and one setter per field, with no
   * derived values.
   */
  public double getFsReadIos() {
    return this.fsReadIos;
  }
  
  public void setFsReadIos(double fsReadIos) {
    this.fsReadIos = fsReadIos;
  }
  
  public double getFsWriteIos() {
    return this.fsWriteIos;
  }
  
  public void setFsWriteIos(double fsWriteIos) {
    this.fsWriteIos = fsWriteIos;
  }
  
  public double getFsTotalIos() {
    return this.fsTotalIos;
  }
  
  public void setFsTotalIos(double fsTotalIos) {
    this.fsTotalIos = fsTotalIos;
  }
  
  public double getFsKbytesRead() {
    return this.fsKbytesRead;
  }
  
  public void setFsKbytesRead(double fsKbytesRead) {
    this.fsKbytesRead = fsKbytesRead;
  }
  
  public double getFsKbytesWritten() {
    return this.fsKbytesWritten;
  }
  
  public void setFsKbytesWritten(double fsKbytesWritten) {
    this.fsKbytesWritten = fsKbytesWritten;
  }
  
  public double getFsKbytesTransferred() {
    return this.fsKbytesTransferred;
  }
  
  public void setFsKbytesTransferred(double fsKbytesTransferred) {
    this.fsKbytesTransferred = fsKbytesTransferred;
  }
  
  public double getFsReadLatency() {
    return this.fsReadLatency;
  }
  
  public void setFsReadLatency(double fsReadLatency) {
    this.fsReadLatency = fsReadLatency;
  }
  
  public double getFsWriteLatency() {
    return this.fsWriteLatency;
  }
  
  public void setFsWriteLatency(double fsWriteLatency) {
    this.fsWriteLatency = fsWriteLatency;
  }  
  
  public double getFsTotalLatency() {
    return this.fsTotalLatency;
  }
  
  public void setFsTotalLatency(double fsTotalLatency) {
    this.fsTotalLatency = fsTotalLatency;
  }
  
  /**
   * Port accessors likewise expose the raw field, so their meaning depends on whether finalizeSum
   * has run.
   */
  public double getPortReadIos() {
    return this.portReadIos;
  }
  
  public void setPortReadIos(double portReadIos) {
    this.portReadIos = portReadIos;
  }
  
  public double getPortWriteIos() {
    return this.portWriteIos;
  }
  
  public void setPortWriteIos(double portWriteIos) {
    this.portWriteIos = portWriteIos;
  }
  
  public double getPortTotalIos() {
    return this.portTotalIos;
  }
  
  public void setPortTotalIos(double portTotalIos) {
    this.portTotalIos = portTotalIos;
  }
  
  public double getPortKbytesRead() {
    return this.portKbytesRead;
  }
  
  public void setPortKbytesRead(double portKbytesRead) {
    this.portKbytesRead = portKbytesRead;
  }
  
  public double getPortKbytesWritten() {
    return this.portKbytesWritten;
  }
  
  public void setPortKbytesWritten(double portKbytesWritten) {
    this.portKbytesWritten = portKbytesWritten;
  }
  
  public double getPortKbytesTransferred() {
    return this.portKbytesTransferred;
  }
  
  public void setPortKbytesTransferred(double portKbytesTransferred) {
    this.portKbytesTransferred = portKbytesTransferred;
  }
  
  public double getPortReadLatency() {
    return this.portReadLatency;
  }
  
  public void setPortReadLatency(double portReadLatency) {
    this.portReadLatency = portReadLatency;
  }
  
  public double getPortWriteLatency() {
    return this.portWriteLatency;
  }
  
  public void setPortWriteLatency(double portWriteLatency) {
    this.portWriteLatency = portWriteLatency;
  } 
  
  public double getPortTotalLatency() {
    return this.portTotalLatency;
  }
  
  public void setPortTotalLatency(double portTotalLatency) {
    this.portTotalLatency = portTotalLatency;
  }
  
  /**
   * The transfer accessors for disk, file system and port sit here, after the latency accessors,
   * but follow the same plain get and set pattern.
   */
  public double getDiskReadTransfer() {
    return this.diskReadTransfer;
  }
  
  public void setDiskReadTransfer(double diskReadTransfer) {
    this.diskReadTransfer = diskReadTransfer;
  }
  
  public double getDiskWriteTransfer() {
    return this.diskWriteTransfer;
  }
  
  public void setDiskWriteTransfer(double diskWriteTransfer) {
    this.diskWriteTransfer = diskWriteTransfer;
  }  
  
  public double getDiskTotalTransfer() {
    return this.diskTotalTransfer;
  }
  
  public void setDiskTotalTransfer(double diskTotalTransfer) {
    this.diskTotalTransfer = diskTotalTransfer;
  }
  
  public double getFsReadTransfer() {
    return this.fsReadTransfer;
  }
  
  public void setFsReadTransfer(double fsReadTransfer) {
    this.fsReadTransfer = fsReadTransfer;
  }
  
  public double getFsWriteTransfer() {
    return this.fsWriteTransfer;
  }
  
  public void setFsWriteTransfer(double fsWriteTransfer) {
    this.fsWriteTransfer = fsWriteTransfer;
  }  
  
  public double getFsTotalTransfer() {
    return this.fsTotalTransfer;
  }
  
  public void setFsTotalTransfer(double fsTotalTransfer) {
    this.fsTotalTransfer = fsTotalTransfer;
  }
  
  public double getPortReadTransfer() {
    return this.portReadTransfer;
  }
  
  public void setPortReadTransfer(double portReadTransfer) {
    this.portReadTransfer = portReadTransfer;
  }
  
  public double getPortWriteTransfer() {
    return this.portWriteTransfer;
  }
  
  public void setPortWriteTransfer(double portWriteTransfer) {
    this.portWriteTransfer = portWriteTransfer;
  } 
  
  public double getPortTotalTransfer() {
    return this.portTotalTransfer;
  }
  
  public void setPortTotalTransfer(double portTotalTransfer) {
    this.portTotalTransfer = portTotalTransfer;
  }
  
  /**
   * Read after finalizeSum, this is the time-weighted mean utilisation; read before it, it is the
   * accumulated product of utilisation and interval length.
   */
  public double getCpuUtilPerc() {
    return this.cpuUtilPerc;
  }
  
  /**
   * Writes the field without scaling, so a value set after finalizeSum is returned unchanged and
   * is not divided again.
   */
  public void setCpuUtilPerc(double cpuUtilPerc) {
    this.cpuUtilPerc = cpuUtilPerc;
  }
  
  /**
   * Folds one sample into this summary. Callers must pass a PdSmpThirdPartyNodeStats, and the
   * whole call holds this object's monitor, so concurrent samples are added one at a time.
   */
  public synchronized boolean summarizeStats(PdPerfStatsData pdStats) {
    // Runs the base accumulation first. Its boolean result is not used, so whether this call
    // reports success depends only on the node-specific step.
    super.summarizeStats(pdStats);
    // The cast comes after the superclass has already changed its own totals. A sample of another
    // type therefore throws ClassCastException with the base metrics updated and none of the extra
    // metrics touched.
    return summarizeThirdPartyCore((PdSmpThirdPartyNodeStats) pdStats);
  }
  
  /**
   * Adds each of the 40 node metrics from the sample, multiplied by that sample's interval length,
   * using sumField to combine the product with the current total. Weighting by interval length
   * means a long interval counts for more than a short one. For example, disk read rates of 10
   * over 300 and 20 over 600 add up to 3000 + 12000 = 15000. Once divided by sampleTime, this
   * gives an interval-weighted mean.
   */
  protected synchronized boolean summarizeThirdPartyCore(PdSmpThirdPartyNodeStats pdCoreStats) {
    // The interval length is read again for every field. A sample whose interval length is zero
    // therefore adds a zero product to every metric, whatever values it carries.
    this.readHitIos = sumField(this.readHitIos, pdCoreStats.getReadHitIos() * pdCoreStats.getIntervalLen());
    this.writeHitIos = sumField(this.writeHitIos, pdCoreStats.getWriteHitIos() * pdCoreStats.getIntervalLen());
    this.totalHitIos = sumField(this.totalHitIos, pdCoreStats.getTotalHitIos() * pdCoreStats.getIntervalLen());
    this.diskReadIos = sumField(this.diskReadIos, pdCoreStats.getDiskReadIos() * pdCoreStats.getIntervalLen());
    this.diskWriteIos = sumField(this.diskWriteIos, pdCoreStats.getDiskWriteIos() * pdCoreStats.getIntervalLen());
    this.diskTotalIos = sumField(this.diskTotalIos, pdCoreStats.getDiskTotalIos() * pdCoreStats.getIntervalLen());
    this.diskKbytesRead = sumField(this.diskKbytesRead, pdCoreStats.getDiskKbytesRead() * pdCoreStats.getIntervalLen());
    this.diskKbytesWritten = sumField(this.diskKbytesWritten, pdCoreStats.getDiskKbytesWritten() * pdCoreStats.getIntervalLen());
    // Split across two lines only for width; it follows the same value-times-interval pattern as
    // its neighbours.
    this.diskKbytesTransferred = sumField(this.diskKbytesTransferred, 
                                          pdCoreStats.getDiskKbytesTransferred() * pdCoreStats.getIntervalLen());
    this.diskReadLatency = sumField(this.diskReadLatency, pdCoreStats.getDiskReadLatency() * pdCoreStats.getIntervalLen());
    this.diskWriteLatency = sumField(this.diskWriteLatency, pdCoreStats.getDiskWriteLatency() * pdCoreStats.getIntervalLen());
    this.diskTotalLatency = sumField(this.diskTotalLatency, pdCoreStats.getDiskTotalLatency() * pdCoreStats.getIntervalLen());
    this.diskReadTransfer = sumField(this.diskReadTransfer, pdCoreStats.getDiskReadTransfer() * pdCoreStats.getIntervalLen());
    this.diskWriteTransfer = sumField(this.diskWriteTransfer, pdCoreStats.getDiskWriteTransfer() * pdCoreStats.getIntervalLen());
    this.diskTotalTransfer = sumField(this.diskTotalTransfer, pdCoreStats.getDiskTotalTransfer() * pdCoreStats.getIntervalLen());
    // The file-system block repeats the disk pattern for the same twelve kinds of figure: read,
    // write and total I/O, kilobytes, latency, and transfer.
    this.fsReadIos = sumField(this.fsReadIos, pdCoreStats.getFsReadIos() * pdCoreStats.getIntervalLen());
    this.fsWriteIos = sumField(this.fsWriteIos, pdCoreStats.getFsWriteIos() * pdCoreStats.getIntervalLen());
    this.fsTotalIos = sumField(this.fsTotalIos, pdCoreStats.getFsTotalIos() * pdCoreStats.getIntervalLen());
    this.fsKbytesRead = sumField(this.fsKbytesRead, pdCoreStats.getFsKbytesRead() * pdCoreStats.getIntervalLen());
    this.fsKbytesWritten = sumField(this.fsKbytesWritten, pdCoreStats.getFsKbytesWritten() * pdCoreStats.getIntervalLen());
    this.fsKbytesTransferred = sumField(this.fsKbytesTransferred, 
                                        pdCoreStats.getFsKbytesTransferred() * pdCoreStats.getIntervalLen());
    this.fsReadLatency = sumField(this.fsReadLatency, pdCoreStats.getFsReadLatency() * pdCoreStats.getIntervalLen());
    this.fsWriteLatency = sumField(this.fsWriteLatency, pdCoreStats.getFsWriteLatency() * pdCoreStats.getIntervalLen());
    this.fsTotalLatency = sumField(this.fsTotalLatency, pdCoreStats.getFsTotalLatency() * pdCoreStats.getIntervalLen());
    this.fsReadTransfer = sumField(this.fsReadTransfer, pdCoreStats.getFsReadTransfer() * pdCoreStats.getIntervalLen());
    this.fsWriteTransfer = sumField(this.fsWriteTransfer, pdCoreStats.getFsWriteTransfer() * pdCoreStats.getIntervalLen());
    this.fsTotalTransfer = sumField(this.fsTotalTransfer, pdCoreStats.getFsTotalTransfer() * pdCoreStats.getIntervalLen());
    // The port block is the third repetition of the same twelve-field pattern. A new metric has to
    // be added here, in finalizeSum, in isIdentical and in the constructor to stay consistent.
    this.portReadIos = sumField(this.portReadIos, pdCoreStats.getPortReadIos() * pdCoreStats.getIntervalLen());
    this.portWriteIos = sumField(this.portWriteIos, pdCoreStats.getPortWriteIos() * pdCoreStats.getIntervalLen());
    this.portTotalIos = sumField(this.portTotalIos, pdCoreStats.getPortTotalIos() * pdCoreStats.getIntervalLen());
    this.portKbytesRead = sumField(this.portKbytesRead, pdCoreStats.getPortKbytesRead() * pdCoreStats.getIntervalLen());
    this.portKbytesWritten = sumField(this.portKbytesWritten, pdCoreStats.getPortKbytesWritten() * pdCoreStats.getIntervalLen());
    this.portKbytesTransferred = sumField(this.portKbytesTransferred, 
                                          pdCoreStats.getPortKbytesTransferred() * pdCoreStats.getIntervalLen());
    this.portReadLatency = sumField(this.portReadLatency, pdCoreStats.getPortReadLatency() * pdCoreStats.getIntervalLen());
    this.portWriteLatency = sumField(this.portWriteLatency, pdCoreStats.getPortWriteLatency() * pdCoreStats.getIntervalLen());
    this.portTotalLatency = sumField(this.portTotalLatency, pdCoreStats.getPortTotalLatency() * pdCoreStats.getIntervalLen());
    this.portReadTransfer = sumField(this.portReadTransfer, pdCoreStats.getPortReadTransfer() * pdCoreStats.getIntervalLen());
    this.portWriteTransfer = sumField(this.portWriteTransfer, pdCoreStats.getPortWriteTransfer() * pdCoreStats.getIntervalLen());
    this.portTotalTransfer = sumField(this.portTotalTransfer, pdCoreStats.getPortTotalTransfer() * pdCoreStats.getIntervalLen());
    // CPU utilisation is weighted by interval length too, so it ends up as a time-weighted average
    // percentage rather than a sum.
    this.cpuUtilPerc = sumField(this.cpuUtilPerc, pdCoreStats.getCpuUtilPerc() * pdCoreStats.getIntervalLen());
    // The result reflects only whether the sample reports itself empty. All fields above are
    // accumulated either way, so an empty sample still changes the totals and is merely reported
    // as false.
    return !pdCoreStats.isEmpty();
  }
  
  /**
   * Turns every weighted total into an average by dividing by sampleTime. It is meant to run once,
   * after the last sample: a second call divides again, and a call mid-stream leaves later samples
   * being added onto averages instead of sums. It takes no lock, so it must not overlap with
   * summarizeStats.
   */
  public void finalizeSum() {
    // Lets the superclass finalize its own metrics first. sampleTime is read after that call, so
    // any change the superclass makes to it there is the value used below.
    super.finalizeSum();
    // The int sampleTime is widened to double, so the division never throws. With sampleTime 0, a
    // zero total becomes NaN and a positive total becomes positive infinity. With a weighted total
    // of 15000 and sampleTime 900, the result is about 16.67.
    this.readHitIos = this.readHitIos / (double) this.sampleTime;
    this.writeHitIos = this.writeHitIos / (double) this.sampleTime;
    this.totalHitIos = this.totalHitIos / (double) this.sampleTime;
    this.diskReadIos = this.diskReadIos / (double) this.sampleTime;
    this.diskWriteIos = this.diskWriteIos / (double) this.sampleTime;
    this.diskTotalIos = this.diskTotalIos / (double) this.sampleTime;
    this.diskKbytesRead = this.diskKbytesRead / (double) this.sampleTime;
    this.diskKbytesWritten = this.diskKbytesWritten / (double) this.sampleTime;
    this.diskKbytesTransferred = this.diskKbytesTransferred / (double) this.sampleTime;
    this.diskReadLatency = this.diskReadLatency / (double) this.sampleTime;
    this.diskWriteLatency = this.diskWriteLatency / (double) this.sampleTime;
    this.diskTotalLatency = this.diskTotalLatency / (double) this.sampleTime;
    this.diskReadTransfer = this.diskReadTransfer / (double) this.sampleTime;
    this.diskWriteTransfer = this.diskWriteTransfer / (double) this.sampleTime;
    this.diskTotalTransfer = this.diskTotalTransfer / (double) this.sampleTime;
    this.fsReadIos = this.fsReadIos / (double) this.sampleTime;
    this.fsWriteIos = this.fsWriteIos / (double) this.sampleTime;
    this.fsTotalIos = this.fsTotalIos / (double) this.sampleTime;
    this.fsKbytesRead = this.fsKbytesRead / (double) this.sampleTime;
    this.fsKbytesWritten = this.fsKbytesWritten / (double) this.sampleTime;
    this.fsKbytesTransferred = this.fsKbytesTransferred / (double) this.sampleTime;
    this.fsReadLatency = this.fsReadLatency / (double) this.sampleTime;
    this.fsWriteLatency = this.fsWriteLatency / (double) this.sampleTime;
    this.fsTotalLatency = this.fsTotalLatency / (double) this.sampleTime;
    this.fsReadTransfer = this.fsReadTransfer / (double) this.sampleTime;
    this.fsWriteTransfer = this.fsWriteTransfer / (double) this.sampleTime;
    this.fsTotalTransfer = this.fsTotalTransfer / (double) this.sampleTime;
    this.portReadIos = this.portReadIos / (double) this.sampleTime;
    this.portWriteIos = this.portWriteIos / (double) this.sampleTime;
    this.portTotalIos = this.portTotalIos / (double) this.sampleTime;
    this.portKbytesRead = this.portKbytesRead / (double) this.sampleTime;
    this.portKbytesWritten = this.portKbytesWritten / (double) this.sampleTime;
    this.portKbytesTransferred = this.portKbytesTransferred / (double) this.sampleTime;
    this.portReadLatency = this.portReadLatency / (double) this.sampleTime;
    this.portWriteLatency = this.portWriteLatency / (double) this.sampleTime;
    this.portTotalLatency = this.portTotalLatency / (double) this.sampleTime;
    this.portReadTransfer = this.portReadTransfer / (double) this.sampleTime;
    this.portWriteTransfer = this.portWriteTransfer / (double) this.sampleTime;
    this.portTotalTransfer = this.portTotalTransfer / (double) this.sampleTime;
    // Every field from readHitIos through cpuUtilPerc is divided by the same sampleTime, so all of
    // them share one averaging window.
    this.cpuUtilPerc = this.cpuUtilPerc / (double) this.sampleTime;
  }
  
  /**
   * Reports equality of content, not identity. It returns false for null or for any object that is
   * not this type, because instanceof is checked first and the later casts are only reached when
   * it passes.
   */
  public boolean isIdentical(Object pdObj) {
    // Compares with ==, so two summaries both holding NaN in a field are never identical, while
    // 0.0 and -0.0 count as equal. Because of short-circuit evaluation, the superclass check runs
    // before any field here is read.
    return pdObj instanceof PdSumThirdPartyNodeStats && super.isIdentical(pdObj)
               && this.timeZone == ((PdSumThirdPartyNodeStats) pdObj).timeZone
               && this.sampleTime == ((PdSumThirdPartyNodeStats) pdObj).sampleTime
               && this.sampleNumber == ((PdSumThirdPartyNodeStats) pdObj).sampleNumber
               && this.totalIos == ((PdSumThirdPartyNodeStats) pdObj).totalIos
               && this.kbytesTransferred == ((PdSumThirdPartyNodeStats) pdObj).kbytesTransferred
               && this.readIos == ((PdSumThirdPartyNodeStats) pdObj).readIos
               && this.kbytesRead == ((PdSumThirdPartyNodeStats) pdObj).kbytesRead
               && this.writeIos == ((PdSumThirdPartyNodeStats) pdObj).writeIos
               && this.kbytesWritten == ((PdSumThirdPartyNodeStats) pdObj).kbytesWritten
               && this.readLatency == ((PdSumThirdPartyNodeStats) pdObj).readLatency
               && this.writeLatency == ((PdSumThirdPartyNodeStats) pdObj).writeLatency
               && this.totalLatency == ((PdSumThirdPartyNodeStats) pdObj).totalLatency
               && this.readHitIos == ((PdSumThirdPartyNodeStats) pdObj).readHitIos
               && this.writeHitIos == ((PdSumThirdPartyNodeStats) pdObj).writeHitIos
               && this.totalHitIos == ((PdSumThirdPartyNodeStats) pdObj).totalHitIos
               && this.diskReadIos == ((PdSumThirdPartyNodeStats) pdObj).diskReadIos
               && this.diskWriteIos == ((PdSumThirdPartyNodeStats) pdObj).diskWriteIos
               && this.diskTotalIos == ((PdSumThirdPartyNodeStats) pdObj).diskTotalIos
               && this.diskKbytesRead == ((PdSumThirdPartyNodeStats) pdObj).diskKbytesRead
               && this.diskKbytesWritten == ((PdSumThirdPartyNodeStats) pdObj).diskKbytesWritten
               && this.diskKbytesTransferred == ((PdSumThirdPartyNodeStats) pdObj).diskKbytesTransferred
               && this.diskReadLatency == ((PdSumThirdPartyNodeStats) pdObj).diskReadLatency
               && this.diskWriteLatency == ((PdSumThirdPartyNodeStats) pdObj).diskWriteLatency
               && this.diskTotalLatency == ((PdSumThirdPartyNodeStats) pdObj).diskTotalLatency
               && this.diskReadTransfer == ((PdSumThirdPartyNodeStats) pdObj).diskReadTransfer
               && this.diskWriteTransfer == ((PdSumThirdPartyNodeStats) pdObj).diskWriteTransfer
               && this.diskTotalTransfer == ((PdSumThirdPartyNodeStats) pdObj).diskTotalTransfer
               && this.fsReadIos == ((PdSumThirdPartyNodeStats) pdObj).fsReadIos
               && this.fsWriteIos == ((PdSumThirdPartyNodeStats) pdObj).fsWriteIos
               && this.fsTotalIos == ((PdSumThirdPartyNodeStats) pdObj).fsTotalIos
               && this.fsKbytesRead == ((PdSumThirdPartyNodeStats) pdObj).fsKbytesRead
               && this.fsKbytesWritten == ((PdSumThirdPartyNodeStats) pdObj).fsKbytesWritten
               && this.fsKbytesTransferred == ((PdSumThirdPartyNodeStats) pdObj).fsKbytesTransferred
               && this.fsReadLatency == ((PdSumThirdPartyNodeStats) pdObj).fsReadLatency
               && this.fsWriteLatency == ((PdSumThirdPartyNodeStats) pdObj).fsWriteLatency
               && this.fsTotalLatency == ((PdSumThirdPartyNodeStats) pdObj).fsTotalLatency
               && this.fsReadTransfer == ((PdSumThirdPartyNodeStats) pdObj).fsReadTransfer
               && this.fsWriteTransfer == ((PdSumThirdPartyNodeStats) pdObj).fsWriteTransfer
               && this.fsTotalTransfer == ((PdSumThirdPartyNodeStats) pdObj).fsTotalTransfer
               && this.portReadIos == ((PdSumThirdPartyNodeStats) pdObj).portReadIos
               && this.portWriteIos == ((PdSumThirdPartyNodeStats) pdObj).portWriteIos
               && this.portTotalIos == ((PdSumThirdPartyNodeStats) pdObj).portTotalIos
               && this.portKbytesRead == ((PdSumThirdPartyNodeStats) pdObj).portKbytesRead
               && this.portKbytesWritten == ((PdSumThirdPartyNodeStats) pdObj).portKbytesWritten
               && this.portKbytesTransferred == ((PdSumThirdPartyNodeStats) pdObj).portKbytesTransferred
               && this.portReadLatency == ((PdSumThirdPartyNodeStats) pdObj).portReadLatency
               && this.portWriteLatency == ((PdSumThirdPartyNodeStats) pdObj).portWriteLatency
               && this.portTotalLatency == ((PdSumThirdPartyNodeStats) pdObj).portTotalLatency
               && this.portReadTransfer == ((PdSumThirdPartyNodeStats) pdObj).portReadTransfer
               && this.portWriteTransfer == ((PdSumThirdPartyNodeStats) pdObj).portWriteTransfer
               && this.portTotalTransfer == ((PdSumThirdPartyNodeStats) pdObj).portTotalTransfer
               && this.cpuUtilPerc == ((PdSumThirdPartyNodeStats) pdObj).cpuUtilPerc;
  }
}
