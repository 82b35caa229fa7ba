package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * This class represents performance summary data collected from NetApp subsystems.
 */
public class PdNetappSumStats extends PdPerfStatsData {

  /**
   * Bump this value when the set of serialized fields changes, so that incompatible streams are
   * rejected.
   */
  private static final long  serialVersionUID = 392440345779784258L;

  // summary fields
  private short      timeZone;
  private int        sampleTime;
  private short      sampleNumber;
  /**
   * The fields are doubles because they accumulate many samples through sumField. Unset fields
   * hold -1, as in PdNetappCoreStats.
   */
  private double     totalIos;
  private double     kbytesTransferred;
  private double     readIos;
  private double     kbytesRead;
  private double     writeIos;
  private double     kbytesWritten;
  private double     readLatency;
  private double     writeLatency;
  private double     totalLatency;

  /**
   * Creates an empty NetApp Performance data instance
   */
  public PdNetappSumStats() {
    super();
    // Summaries are level 2, one above the raw level-1 samples that are fed into them.
    setSummLevel((short) 2);
    // timeZone, sampleTime and sampleNumber start at 0 rather than -1, because they are
    // incremented directly rather than merged with sumField.
    timeZone = 0;
    sampleTime = 0;
    sampleNumber = 0;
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
   * Creates an empty NetApp Performance data instance
   */
  public PdNetappSumStats(final PerfTimestamp inpInterval, final int inpIntervalLen, final ComponentId inpCompId) {
    super(inpInterval, inpIntervalLen, inpCompId);
    setSummLevel((short) 2);
    timeZone = 0;
    sampleTime = 0;
    sampleNumber = 0;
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
   */
  public PdNetappSumStats(final PerfTimestamp inpInterval, final int inpIntervalLen, final ComponentId inpComponentId,
                         final short inpTimeZone, final int inpSampleTime, final short inpSampleNumber, final double inpTotalIos,
                         final double inpKbytesTransferred, final double inpReadIos, final double inpKbytesRead, final double inpWriteIos,
                         final double inpKbytesWritten, final double inpReadLatency, final double inpWriteLatency,
                         final double inpTotalLatency) {
    super(inpInterval, inpIntervalLen, inpComponentId);
    setSummLevel((short) 2);
    timeZone = inpTimeZone;
    sampleTime = inpSampleTime;
    sampleNumber = inpSampleNumber;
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
  public PdNetappSumStats(final PdNetappSumStats inpPdStats) {
    super(inpPdStats);
    // The copy keeps the source's summary level instead of forcing it to 2, unlike the other
    // constructors.
    setSummLevel(inpPdStats.getSummLevel());
    timeZone = inpPdStats.timeZone;
    sampleTime = inpPdStats.sampleTime;
    sampleNumber = inpPdStats.sampleNumber;
    totalIos = inpPdStats.totalIos;
    kbytesTransferred = inpPdStats.kbytesTransferred;
    readIos = inpPdStats.readIos;
    kbytesRead = inpPdStats.kbytesRead;
    writeIos = inpPdStats.writeIos;
    kbytesWritten = inpPdStats.kbytesWritten;
    readLatency = inpPdStats.readLatency;
    writeLatency = inpPdStats.writeLatency;
    totalLatency = inpPdStats.totalLatency;
    return;
  }

  /**
   * Predicate test if perf data object is empty. Empty means all performance data fields are empty.
   *
   * @return true if object is empty.
   */
  public boolean isEmpty() {
    // A negative or zero value counts as empty, so the -1 unset marker and zero totals behave the
    // same.
    if (totalIos <= 0 && kbytesTransferred <= 0 && readIos <= 0 && kbytesRead <= 0 && writeIos <= 0 && kbytesWritten <= 0 &&
        readLatency <= 0 && writeLatency <= 0 && totalLatency <= 0 &&
        super.isEmpty()) {
      return true;
    }
    return false;
  }

  /**
   * Updates internal summary data values by the new given new sample data and the current delta counter values.
   *
   * @param inpPdPerfData sample data object.
   * @return a boolean return code if summary level incremented.
   */
  public synchronized boolean summarizeStats(final PdPerfStatsData inpPdPerfData) {
    super.summarizeStats(inpPdPerfData);
    // sampleTime accumulates the interval lengths of all samples. getSampleTime converts this
    // total to minutes on read.
    sampleTime += inpPdPerfData.getIntervalLen();
    ++sampleNumber;

    // keep track of the snapshotID if it changed
    ComponentId sumComponentId = getCompId();
    // The summary's component id takes on the snapshot id of the most recent sample. Because
    // getCompId's object is changed in place, the summary's own id follows the latest snapshot.
    DeviceId sumDeviceId = sumComponentId.getDeviceId();
    int sumSnapshotId = sumDeviceId.getSnapshotId();

    ComponentId sampleComponentId = inpPdPerfData.getCompId();
    DeviceId sampleDeviceId = sampleComponentId.getDeviceId();
    int sampleSnapshotId = sampleDeviceId.getSnapshotId();
    if (sumSnapshotId != sampleSnapshotId) {
      DeviceId newDeviceId = new DeviceId(sumDeviceId, sampleSnapshotId);
      sumComponentId.setDeviceId(newDeviceId);
    }

    // The sample must be a PdNetappCoreStats, otherwise this cast throws, but only after the
    // superclass summary, sampleTime and sampleNumber have already been updated.
    return summarizeNetappCore((PdNetappCoreStats) inpPdPerfData);
  }

  /**
   * Update summary values with new samples.
   */
  private synchronized boolean summarizeNetappCore(final PdNetappCoreStats inpCoreStats) {
    // Each long counter from the core sample is combined into the matching double field through
    // sumField.
    totalIos = sumField(totalIos, inpCoreStats.getTotalIos());
    kbytesTransferred = sumField(kbytesTransferred, inpCoreStats.getKBytesTransferred());
    readIos = sumField(readIos, inpCoreStats.getReadIos());
    kbytesRead = sumField(kbytesRead, inpCoreStats.getKBytesRead());
    writeIos = sumField(writeIos, inpCoreStats.getWriteIos());
    kbytesWritten = sumField(kbytesWritten, inpCoreStats.getKBytesWritten());
    readLatency = sumField(readLatency, inpCoreStats.getReadLatency());
    writeLatency = sumField(writeLatency, inpCoreStats.getWriteLatency());
    totalLatency = sumField(totalLatency, inpCoreStats.getTotalLatency());
    // The result reflects only whether the incoming sample carried data, not whether this summary
    // changed.
    return (!inpCoreStats.isEmpty());
  }

  /**
   * Predicate test on two perfdata objects for identity. It only compares the raw stats fields.
   *
   * @param obj other perfdata instance
   * @return Return boolean if objects are equal (in raw stats fields).
   */

  public boolean isIdentical(final Object obj) {
    // Each cast below is guarded by the instanceof check that comes first. The double fields are
    // compared with ==, so the values must match exactly.
    return (obj instanceof PdNetappSumStats)
        && super.isIdentical(obj)
        && timeZone == ((PdNetappSumStats) obj).timeZone
        && sampleTime == ((PdNetappSumStats) obj).sampleTime
        && sampleNumber == ((PdNetappSumStats) obj).sampleNumber
        && totalIos == ((PdNetappSumStats) obj).totalIos
        && kbytesTransferred == ((PdNetappSumStats) obj).kbytesTransferred
        && readIos == ((PdNetappSumStats) obj).readIos
        && kbytesRead == ((PdNetappSumStats) obj).kbytesRead
        && writeIos == ((PdNetappSumStats) obj).writeIos
        && kbytesWritten == ((PdNetappSumStats) obj).kbytesWritten
        && readLatency == ((PdNetappSumStats) obj).readLatency
        && writeLatency == ((PdNetappSumStats) obj).writeLatency
        && totalLatency == ((PdNetappSumStats) obj).totalLatency;
  }

  /**
   * Returns a NetApp Performance data object in string form.
   */
  public String toString() {
    StringBuffer pdString = new StringBuffer(super.toString());
    pdString.append("(")
        .append("SampleTime=").append(sampleTime).append(", ")
        .append("SampleNumber=").append(sampleNumber).append(", ")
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

  /**
   * Returns time zone data for caller.
   *
   * @return short timezone in non-sum form
   */
  public final short getTimeZone() {
    return timeZone;
  }

  /**
   * Set internal timezone data.
   *
   * @param inpTimeZone input short timezone in non-sum form
   */
  public synchronized void setTimeZone(final short inpTimeZone) {
    timeZone = inpTimeZone;
  }

  /**
   * Returns sample time duration in minutes, rounded.
   *
   * @return short Time in non-sum form
   */
  public final int getSampleTime() {
    // The stored value is divided by 60 with rounding to the nearest minute, then narrowed to
    // short. For example, 89 gives (89+30)/60 = 1, and 90 gives 2. setSampleTime stores its
    // argument unconverted.
    return (short) ((sampleTime + 30) / 60);
  }

  /**
   * Set internal sample time.
   *
   * @param inpSampleTime input Time in non-sum form
   */
  public synchronized void setSampleTime(final int inpSampleTime) {
    sampleTime = inpSampleTime;
  }

  /**
   * Returns summary total Ios.
   *
   * @return DOUBLE IO count in non-sum form
   */
  public final double getTotalIos() {
    return totalIos;
  }

  /**
   * Set internal summary total Ios
   *
   * @param inpTotalIos input DOUBLE IO count in non-sum form
   */
  public synchronized void setTotalIos(final double inpTotalIos) {
    totalIos = inpTotalIos;
  }

  /**
   * Returns summary kbytes total transferred.
   *
   * @return DOUBLE KB count in non-sum form
   */
  public final double getKBytesTransferred() {
    return kbytesTransferred;
  }

  /**
   * Set internal summary total KB transferred
   *
   * @param inpTotalKBytesTransferred input DOUBLE KB count in non-sum form
   */
  public synchronized void setKBytesTransferred(final double inpTotalKBytesTransferred) {
    kbytesTransferred = inpTotalKBytesTransferred;
  }

  /**
   * Returns summary read Ios.
   *
   * @return DOUBLE IO count in non-sum form
   */
  public final double getReadIos() {
    return readIos;
  }

  /**
   * Set internal summary read Ios
   *
   * @param inpReadIos input DOUBLE IO count in non-sum form
   */
  public synchronized void setReadIos(final double inpReadIos) {
    readIos = inpReadIos;
  }

  /**
   * Returns summary kbytes total read.
   *
   * @return DOUBLE KB count in non-sum form
   */
  public final double getKBytesRead() {
    return kbytesRead;
  }

  /**
   * Set internal summary total KB read
   *
   * @param inpTotalKBytesRead input DOUBLE KB count in non-sum form
   */
  public synchronized void setKBytesRead(final double inpTotalKBytesRead) {
    kbytesRead = inpTotalKBytesRead;
  }

  /**
   * Returns summary write Ios.
   *
   * @return DOUBLE IO count in non-sum form
   */
  public final double getWriteIos() {
    return writeIos;
  }

  /**
   * Set internal summary write Ios
   *
   * @param inpWriteIos input DOUBLE IO count in non-sum form
   */
  public synchronized void setWriteIos(final double inpWriteIos) {
    writeIos = inpWriteIos;
  }

  /**
   * Returns summary kbytes total written.
   *
   * @return DOUBLE KB count in non-sum form
   */
  public final double getKBytesWritten() {
    return kbytesWritten;
  }

  /**
   * Set internal summary total KB written
   *
   * @param inpTotalKBytesWritten input DOUBLE KB count in non-sum form
   */
  public synchronized void setKBytesWritten(final double inpTotalKBytesWritten) {
    kbytesWritten = inpTotalKBytesWritten;
  }

  /**
   * Returns summary read latency.
   *
   * @return DOUBLE count in non-sum form
   */
  public final double getReadLatency() {
    return readLatency;
  }

  /**
   * Set internal summary read latency
   *
   * @param inpTotalReadLatency input DOUBLE count in non-sum form
   */
  public synchronized void setReadLatency(final double inpTotalReadLatency) {
    readLatency = inpTotalReadLatency;
  }

  /**
   * Returns summary write latency.
   *
   * @return DOUBLE count in non-sum form
   */
  public final double getWriteLatency() {
    return writeLatency;
  }

  /**
   * Set internal summary write latency
   *
   * @param inpTotalWriteLatency input DOUBLE count in non-sum form
   */
  public synchronized void setWriteLatency(final double inpTotalWriteLatency) {
    writeLatency = inpTotalWriteLatency;
  }

  /**
   * Returns summary total latency.
   *
   * @return DOUBLE count in non-sum form
   */
  public final double getTotalLatency() {
    return totalLatency;
  }

  /**
   * Set internal summary total latency
   *
   * @param inpTotalLatency input DOUBLE count in non-sum form
   */
  public synchronized void setTotalLatency(final double inpTotalLatency) {
    totalLatency = inpTotalLatency;
  }

}
