package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This class represents performance summary data collected from NetApp subsystems. The values do represent counters.
 */
public class PdNetappCoreStats extends PdPerfStatsData {

  /**
   * Bump this value when the set of serialized fields changes, so that streams written by an older
   * layout are rejected instead of being read into mismatched fields.
   */
  private static final long   serialVersionUID = 439881482373721606L;

  // summary counters
  private long kbytesTransferred;
  private long totalIos;
  private long readIos;
  private long writeIos;
  private long kbytesRead;
  private long kbytesWritten;
  private long readLatency;
  private long writeLatency;
  private long totalLatency;

  /**
   * When true, computeDelta uses delta32 instead of delta64, so that wrap-around of a counter is
   * judged against a 32-bit range rather than a 64-bit one.
   */
  protected boolean    use32bit = false;           // true if performance counter values are 32 bit

  /**
   * Creates an empty NetApp Performance data instance
   */
  public PdNetappCoreStats() {
    super();
    // Raw counter samples are summary level 1; PdNetappSumStats uses level 2 for the values
    // accumulated from them.
    setSummLevel((short) 1);
    // Every counter starts at -1, meaning unset. isValid skips a reference field holding -1, so a
    // fresh instance never fails validation on its counters.
    kbytesTransferred = -1;
    totalIos = -1;
    readIos = -1;
    writeIos = -1;
    kbytesRead = -1;
    kbytesWritten = -1;
    readLatency = -1;
    writeLatency = -1;
    totalLatency = -1;
    return;
  }

  /**
   * Creates a NetApp Performance data instance.
   *
   * @param inpInterval Interval range of performance data collection.
   * @param inpIntervalLen Interval length of performance data collection.
   * @param inpComponentId Component Identifier.
   * @param inpTotalIos IO count counter.
   * @param inpKbytesTransferred KB transferred counter.
   * @param inpReadIos Read IO count counter.
   * @param inpKbytesRead KB Read counter.
   * @param inpWriteIos Write IO count counter.
   * @param inpKbytesWritten KB Written counter.
   * @param inpReadLatency Read Latency counter.
   * @param inpWriteLatency Write Latency counter.
   * @param inpTotalLatency Total Latency counter.
   */
  public PdNetappCoreStats(final PerfTimestamp inpInterval, final int inpIntervalLen, final ComponentId inpComponentId,
                          final long inpTotalIos, final long inpKbytesTransferred, final long inpReadIos, final long inpKbytesRead,
                          final long inpWriteIos, final long inpKbytesWritten, final long inpReadLatency, final long inpWriteLatency,
                          final long inpTotalLatency) {
    super(inpInterval, inpIntervalLen, inpComponentId);
    // The level is forced to 1 here and in the copy constructor, whatever level the source or the
    // superclass holds.
    setSummLevel((short) 1);
    totalIos = inpTotalIos;
    kbytesTransferred = inpKbytesTransferred;
    readIos = inpReadIos;
    kbytesRead = inpKbytesRead;
    writeIos = inpWriteIos;
    kbytesWritten = inpKbytesWritten;
    readLatency = inpReadLatency;
    writeLatency = inpWriteLatency;
    totalLatency = inpTotalLatency;
    return;
  }

  /**
   * Create a copy of the provided NetApp Performance data instance.
   *
   * @param inpPdStats complete NetApp Performance object
   */
  public PdNetappCoreStats(final PdNetappCoreStats inpPdStats) {
    super(inpPdStats);
    setSummLevel((short) 1);
    totalIos = inpPdStats.totalIos;
    kbytesTransferred = inpPdStats.kbytesTransferred;
    readIos = inpPdStats.readIos;
    kbytesRead = inpPdStats.kbytesRead;
    writeIos = inpPdStats.writeIos;
    kbytesWritten = inpPdStats.kbytesWritten;
    readLatency = inpPdStats.readLatency;
    writeLatency = inpPdStats.writeLatency;
    totalLatency = inpPdStats.totalLatency;
    use32bit = inpPdStats.use32bit;
    return;
  }

  /**
   * Predicate test if perf data object is empty. Empty means all performance data fields are empty.
   *
   * @return true if object is empty.
   */
  public boolean isEmpty() {
    // A field counts as empty when it is zero or below, so the -1 unset marker and a zero delta
    // are treated alike. Every counter field and the superclass state must all be empty for the
    // object to be empty.
    if (totalIos <= 0 && kbytesTransferred <= 0 && readIos <= 0 && kbytesRead <= 0 && writeIos <= 0 && kbytesWritten <= 0
        && readLatency <= 0 && writeLatency <= 0 && totalLatency <= 0 &&
        super.isEmpty()) {
      return true;
    }
    return false;
  }

  /**
   * Predicate test if object is valid. Valid means the given reference performance data values must be larger than the provided data values,
   * unless a reference value is unset (-1).
   *
   * @param inpRefPdPerfData reference performance data material.
   * @return true if object is valid.
   */
  public boolean isValid(final PdPerfStatsData inpRefPdPerfData) {
    // The reference must be a PdNetappCoreStats, otherwise the cast throws ClassCastException.
    // This differs from summarizeStats and computeDelta, which check the type before calling the
    // superclass.
    PdNetappCoreStats inpRefNsPerfData = (PdNetappCoreStats) inpRefPdPerfData;

    // The check is strict: a reference counter equal to this one is already invalid. For example,
    // a reference totalIos of 500 against 500 fails, while 501 passes. Any field left at -1 in the
    // reference is skipped.
    if ((inpRefNsPerfData.totalIos != -1 && !(inpRefNsPerfData.totalIos > totalIos)) ||
        (inpRefNsPerfData.kbytesTransferred != -1 && !(inpRefNsPerfData.kbytesTransferred > kbytesTransferred)) ||
        (inpRefNsPerfData.readIos != -1 && !(inpRefNsPerfData.readIos > readIos)) ||
        (inpRefNsPerfData.kbytesRead != -1 && !(inpRefNsPerfData.kbytesRead > kbytesRead)) ||
        (inpRefNsPerfData.writeIos != -1 && !(inpRefNsPerfData.writeIos > writeIos)) ||
        (inpRefNsPerfData.kbytesWritten != -1 && !(inpRefNsPerfData.kbytesWritten > kbytesWritten)) ||
        (inpRefNsPerfData.readLatency != -1 && !(inpRefNsPerfData.readLatency > readLatency)) ||
        (inpRefNsPerfData.writeLatency != -1 && !(inpRefNsPerfData.writeLatency > writeLatency)) ||
        (inpRefNsPerfData.totalLatency != -1 && !(inpRefNsPerfData.totalLatency > totalLatency))
        ) {
      return false;
    }
    return super.isValid(inpRefPdPerfData);
  }

  /**
   * Updates internal summary data values by the new given new sample data and the current delta counter values.
   *
   * @param inpPdPerfData sample data object.
   * @return a boolean return code if summary level incremented.
   */
  public synchronized boolean summarizeStats(final PdPerfStatsData inpPdPerfData) {
    // The superclass only summarizes when the sample has this type. The cast on the following line
    // still throws for any other non-null type, so other types cannot reach summarizeNetappCore.
    if (inpPdPerfData instanceof PdNetappCoreStats) {
      super.summarizeStats(inpPdPerfData);
    }
    return summarizeNetappCore((PdNetappCoreStats) inpPdPerfData);
  }

  /**
   * Updates internal summary data values by the new given new sample data and the current delta counter values.
   *
   * @param inpNsPerfData sample data object.
   * @return a boolean return code if summary level incremented.
   */
  private synchronized boolean summarizeNetappCore(final PdNetappCoreStats inpNsPerfData) {
    // sumField combines the current running value with the sample value, one field at a time, so
    // the order of the fields does not matter.
    totalIos = sumField(totalIos, inpNsPerfData.totalIos);
    kbytesTransferred = sumField(kbytesTransferred, inpNsPerfData.kbytesTransferred);
    readIos = sumField(readIos, inpNsPerfData.readIos);
    kbytesRead = sumField(kbytesRead, inpNsPerfData.kbytesRead);
    writeIos = sumField(writeIos, inpNsPerfData.writeIos);
    kbytesWritten = sumField(kbytesWritten, inpNsPerfData.kbytesWritten);
    readLatency = sumField(readLatency, inpNsPerfData.readLatency);
    writeLatency = sumField(writeLatency, inpNsPerfData.writeLatency);
    totalLatency = sumField(totalLatency, inpNsPerfData.totalLatency);
    // The result reports whether the sample carried any data, not whether the summary changed. An
    // empty sample still goes through sumField for every field.
    return (!inpNsPerfData.isEmpty());
  }

  /**
   * Recomputes internal counter delta values with new sample counter material. Optionally switch internal sample and internal delta counter
   * values.
   * When calling, be aware that the internal counter values of the given data object will be destroyed and hold now internal delta values.
   *
   * @param inpPdPerfData sample data object.
   * @param inpSwitchData true if internal delta counter values should represent new sample values.
   */
  public synchronized void computeDelta(final PdPerfStatsData inpPdPerfData, final boolean inpSwitchData) {
    // The superclass delta is computed before the counter fields are touched. With inpSwitchData
    // set, both this object and the argument are changed.
    if (inpPdPerfData instanceof PdNetappCoreStats) {
      super.computeDelta(inpPdPerfData, inpSwitchData);
    }
    computeNetappCoreDelta((PdNetappCoreStats) inpPdPerfData, inpSwitchData);
  }

  /**
   * Recomputes internal counter delta values with new sample counter material. Optionally switch internal sample and internal delta counter
   * values.
   * When calling, be aware that the internal counter values of the given data object will be destroyed and hold now internal delta values.
   *
   * @param inpNsPerfData sample data object.
   * @param inpSwitchData true if internal delta counter values should represent new sample values.
   */
  private synchronized void computeNetappCoreDelta(final PdNetappCoreStats inpNsPerfData, final boolean inpSwitchData) {
    // detect counter wrap and adjust
    long deltaTotalIos;
    long deltaKbytesTransferred;
    long deltaReadIos;
    long deltaKbytesRead;
    long deltaWriteIos;
    long deltaKbytesWritten;
    long deltaReadLatency;
    long deltaWriteLatency;
    long deltaTotalLatency;
    // The same width rule applies to all nine counters. Mixing delta32 and delta64 across fields
    // would make one field wrap differently from the others.
    if (!use32bit) {
      // The arguments are ordered new sample first, then the previous value held here.
      deltaTotalIos = delta64(inpNsPerfData.totalIos, this.totalIos);
      deltaKbytesTransferred = delta64(inpNsPerfData.kbytesTransferred, this.kbytesTransferred);
      deltaReadIos = delta64(inpNsPerfData.readIos, this.readIos);
      deltaKbytesRead = delta64(inpNsPerfData.kbytesRead, this.kbytesRead);
      deltaWriteIos = delta64(inpNsPerfData.writeIos, this.writeIos);
      deltaKbytesWritten = delta64(inpNsPerfData.kbytesWritten, this.kbytesWritten);
      deltaReadLatency = delta64(inpNsPerfData.readLatency, this.readLatency);
      deltaWriteLatency = delta64(inpNsPerfData.writeLatency, this.writeLatency);
      deltaTotalLatency = delta64(inpNsPerfData.totalLatency, this.totalLatency);
    }
    else {
      deltaTotalIos = delta32(inpNsPerfData.totalIos, this.totalIos);
      deltaKbytesTransferred = delta32(inpNsPerfData.kbytesTransferred, this.kbytesTransferred);
      deltaReadIos = delta32(inpNsPerfData.readIos, this.readIos);
      deltaKbytesRead = delta32(inpNsPerfData.kbytesRead, this.kbytesRead);
      deltaWriteIos = delta32(inpNsPerfData.writeIos, this.writeIos);
      deltaKbytesWritten = delta32(inpNsPerfData.kbytesWritten, this.kbytesWritten);
      deltaReadLatency = delta32(inpNsPerfData.readLatency, this.readLatency);
      deltaWriteLatency = delta32(inpNsPerfData.writeLatency, this.writeLatency);
      deltaTotalLatency = delta32(inpNsPerfData.totalLatency, this.totalLatency);
    }
    // In switch mode, this object keeps the new raw sample as the baseline for the next call, and
    // the argument is overwritten with the delta. Each raw value is copied into this object before
    // the argument's field is replaced; reversing those two assignments would store the delta as
    // the baseline.
    if (inpSwitchData) {
      this.totalIos = inpNsPerfData.totalIos;
      inpNsPerfData.totalIos = deltaTotalIos;
      this.kbytesTransferred = inpNsPerfData.kbytesTransferred;
      inpNsPerfData.kbytesTransferred = deltaKbytesTransferred;
      this.readIos = inpNsPerfData.readIos;
      inpNsPerfData.readIos = deltaReadIos;
      this.kbytesRead = inpNsPerfData.kbytesRead;
      inpNsPerfData.kbytesRead = deltaKbytesRead;
      this.writeIos = inpNsPerfData.writeIos;
      inpNsPerfData.writeIos = deltaWriteIos;
      this.kbytesWritten = inpNsPerfData.kbytesWritten;
      inpNsPerfData.kbytesWritten = deltaKbytesWritten;
      this.readLatency = inpNsPerfData.readLatency;
      inpNsPerfData.readLatency = deltaReadLatency;
      this.writeLatency = inpNsPerfData.writeLatency;
      inpNsPerfData.writeLatency = deltaWriteLatency;
      this.totalLatency = inpNsPerfData.totalLatency;
      inpNsPerfData.totalLatency = deltaTotalLatency;
    }
    else {
      // Without switching, this object holds the deltas and loses its previous raw values, while
      // the argument keeps its values unchanged.
      this.totalIos = deltaTotalIos;
      this.kbytesTransferred = deltaKbytesTransferred;
      this.readIos = deltaReadIos;
      this.kbytesRead = deltaKbytesRead;
      this.writeIos = deltaWriteIos;
      this.kbytesWritten = deltaKbytesWritten;
      this.readLatency = deltaReadLatency;
      this.writeLatency = deltaWriteLatency;
      this.totalLatency = deltaTotalLatency;
    }
    return;
  }

  /**
   * Predicate test on two perfdata objects for identity. It only compares the raw stats fields.
   *
   * @param obj other perfdata instance
   * @return Return boolean if objects are equal (in raw stats fields).
   */

  public boolean isIdentical(final Object obj) {
    // Each cast below is guarded by the instanceof check that comes first in the chain. The
    // use32bit flag is not part of the comparison.
    return (obj instanceof PdNetappCoreStats)
        && super.isIdentical(obj)
        && totalIos == ((PdNetappCoreStats) obj).totalIos
        && kbytesTransferred == ((PdNetappCoreStats) obj).kbytesTransferred
        && readIos == ((PdNetappCoreStats) obj).readIos
        && kbytesRead == ((PdNetappCoreStats) obj).kbytesRead
        && writeIos == ((PdNetappCoreStats) obj).writeIos
        && kbytesWritten == ((PdNetappCoreStats) obj).kbytesWritten
        && readLatency == ((PdNetappCoreStats) obj).readLatency
        && writeLatency == ((PdNetappCoreStats) obj).writeLatency
        && totalLatency == ((PdNetappCoreStats) obj).totalLatency;
  }

  /**
   * Returns a NetApp Performance data object in string form.
   */
  public String toString() {
    StringBuffer pdString = new StringBuffer(super.toString());
    pdString.append("(")
        .append("ReadIO=").append(readIos).append(", ")
        .append("WriteIO=").append(writeIos).append(", ")
        .append("TotalIO=").append(totalIos).append(", ")
        .append("ReadKB=").append(kbytesRead).append(", ")
        .append("WriteKB=").append(kbytesWritten).append(", ")
        .append("TotalKB=").append(kbytesTransferred).append(", ")
        .append("ReadLatency=").append(readLatency).append(", ")
        .append("WriteLatency=").append(writeLatency).append(", ")
        .append("TotalLatency=").append(totalLatency)
        .append(")");
    return pdString.toString();
  }

  /** *
   * Sets NetApp Performance data object support of 32-bit counters (according to product settings).
   * DOES NOT issue any transaction to the subsystem, ONLY informational for computing delta between the counters.
   *
   * @param inpSet boolean set to true for 32 bit counter environment, false otherwise (default)
   */
  public synchronized void set32bit(final boolean inpSet) {
    // This only selects the wrap range used in later computeDelta calls; values already computed
    // are not recalculated.
    use32bit = inpSet;
  }

  /**
   * Returns summary total Ios.
   *
   * @return LONG IO count in non-sum form
   */
  public final long getTotalIos() {
    return totalIos;
  }

  /**
   * Set internal summary total Ios
   *
   * @param inpTotalIos input LONG IO count in non-sum form
   */
  public synchronized void setTotalIos(final long inpTotalIos) {
    totalIos = inpTotalIos;
  }

  /**
   * Returns summary kbytes total transferred.
   *
   * @return LONG KB count in non-sum form
   */
  public final long getKBytesTransferred() {
    return kbytesTransferred;
  }

  /**
   * Set internal summary total KB transferred
   *
   * @param inpTotalKBytesTransferred input LONG KB count in non-sum form
   */
  public synchronized void setKBytesTransferred(final long inpTotalKBytesTransferred) {
    kbytesTransferred = inpTotalKBytesTransferred;
  }

  /**
   * Returns summary read Ios.
   *
   * @return LONG IO count in non-sum form
   */
  public final long getReadIos() {
    return readIos;
  }

  /**
   * Set internal summary read Ios
   *
   * @param inpReadIos input LONG IO count in non-sum form
   */
  public synchronized void setReadIos(final long inpReadIos) {
    readIos = inpReadIos;
  }

  /**
   * Returns summary kbytes total read.
   *
   * @return LONG KB count in non-sum form
   */
  public final long getKBytesRead() {
    return kbytesRead;
  }

  /**
   * Set internal summary total KB read
   *
   * @param inpTotalKBytesRead input LONG KB count in non-sum form
   */
  public synchronized void setKBytesRead(final long inpTotalKBytesRead) {
    kbytesRead = inpTotalKBytesRead;
  }

  /**
   * Returns summary write Ios.
   *
   * @return LONG IO count in non-sum form
   */
  public final long getWriteIos() {
    return writeIos;
  }

  /**
   * Set internal summary write Ios
   *
   * @param inpWriteIos input LONG IO count in non-sum form
   */
  public synchronized void setWriteIos(final long inpWriteIos) {
    writeIos = inpWriteIos;
  }

  /**
   * Returns summary kbytes total written.
   *
   * @return LONG KB count in non-sum form
   */
  public final long getKBytesWritten() {
    return kbytesWritten;
  }

  /**
   * Set internal summary total KB written
   *
   * @param inpTotalKBytesWritten input LONG KB count in non-sum form
   */
  public synchronized void setKBytesWritten(final long inpTotalKBytesWritten) {
    kbytesWritten = inpTotalKBytesWritten;
  }

  /**
   * Returns summary read latency.
   *
   * @return LONG count in non-sum form
   */
  public final long getReadLatency() {
    return readLatency;
  }

  /**
   * Set internal summary read latency
   *
   * @param inpTotalReadLatency input LONG count in non-sum form
   */
  public synchronized void setReadLatency(final long inpTotalReadLatency) {
    readLatency = inpTotalReadLatency;
  }

  /**
   * Returns summary write latency.
   *
   * @return LONG count in non-sum form
   */
  public final long getWriteLatency() {
    return writeLatency;
  }

  /**
   * Set internal summary write latency
   *
   * @param inpTotalWriteLatency input LONG count in non-sum form
   */
  public synchronized void setWriteLatency(final long inpTotalWriteLatency) {
    writeLatency = inpTotalWriteLatency;
  }

  /**
   * Returns summary total latency.
   *
   * @return LONG count in non-sum form
   */
  public final long getTotalLatency() {
    return totalLatency;
  }

  /**
   * Set internal summary total latency
   *
   * @param inpTotalLatency input LONG count in non-sum form
   */
  public synchronized void setTotalLatency(final long inpTotalLatency) {
    totalLatency = inpTotalLatency;
  }
}
