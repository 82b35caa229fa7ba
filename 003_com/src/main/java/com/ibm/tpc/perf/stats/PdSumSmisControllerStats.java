package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * The Performance Summary Statistics information for an aggregated SMI-S Controller component.
 */
public class PdSumSmisControllerStats extends PdSmisSumStats {

  private static final long serialVersionUID = -435918584445231594L;

  // Total of Read and Write Hit I/Os
  private double totalHitIos = -1;

  // Total number of read I/Os that hit cache
  private double readHitIos = -1;

  // Total time of hit read issued I/Os to disk
  private double readHitIoTime = -1;

  // Total number of sequential read I/Os
  private double readSequentialIos = -1;

  // Total number of hit I/Os for sequential read transactions
  private double readSequentialHitIos = -1;

  // Total number of hit write I/Os to disk
  private double writeHitIos = -1;

  // Total time for hit write I/Os
  private double writeHitIoTime = -1;

  // Total number of Write Sequential I/Os transactions
  private double writeSequentialIos = -1;

  // Total number of hit I/Os for sequential write transactions
  private double writeSequentialHitIos = -1;

  // Total Idle Time for the Controller during an I/O interval
  private double totalIdleTime = -1;

  // Total number of Normal read I/O transactions
  private double readNormalIos = -1;

  /**
   * Total number of cache hit I/O transactions for Normal read I/Os
   */
  private double readNormalHitIos = -1;

  /**
   * Total number of Normal write I/O transactions
   */
  private double writeNormalIos = -1;

  // Total number of Cache hit I/O transactions for Normal write I/Os
  private double writeNormalHitIos = -1;

  /**
   * Default Constructor
   */
  public PdSumSmisControllerStats() {
    super();
  }

  /**
   * Constructor
   * 
   * @param perfTimestamp the current timestamp
   * @param intervalLength the summary interval
   * @param componentId the SMIS Controller identifier
   */
  public PdSumSmisControllerStats(PerfTimestamp perfTimestamp, int intervalLength,
      ComponentId componentId) {
    super(perfTimestamp, intervalLength, componentId);
  }

  /**
   * Detailed Constructor
   * 
   * @param perfTimestamp the current timestamp
   * @param intervalLength the summary interval
   * @param componentId the SMIS Controller identifier
   * @param timeZone the UTC difference
   * @param sampleTime the sample interval
   * @param sampleNumber the sample namber
   * @param totalIos the total number of I/Os
   * @param kbytesTransferred the total number of Kbytes transferred
   * @param totalIoTime the total I/O time
   * @param totalHitIos the total number of cache hit I/Os
   * @param readIos the total number of Read I/Os
   * @param readHitIos the total number of cache hit Read I/Os
   * @param readIoTime the total read I/O time
   * @param readHitIoTime the total read hit I/O time
   * @param kbytesRead the total Kbytes read
   * @param readSequentialIos the total number of sequential Read I/Os
   * @param readSequentialHitIos the total number of hit sequential Read I/Os
   * @param writeIos the total number of Write I/Os
   * @param writeHitIos the total number of cache hit Write I/Os
   * @param writeIoTime the total write I/O time
   * @param writeHitIoTime the total write hit I/O time
   * @param kbytesWritten the total Kbytes written
   * @param writeSequentialIos the total number of sequential Write I/Os
   * @param writeSequentialHitIos the total number of hit sequential Write I/Os
   * @param totalIdleTime the total I/O Idle time
   * @param readNormalIos the total number of Normal Read I/Os
   * @param readNormalHitIos the total number of cache hit normal Read I/Os
   * @param writeNormalIos the total number of Normal Write I/Os
   * @param writeNormalHitIos the total number of cache hit normal Write I/Os
   */
  public PdSumSmisControllerStats(PerfTimestamp perfTimestamp, int intervalLength, ComponentId componentId,
      short timeZone, int sampleTime, short sampleNumber, double totalIos, double kbytesTransferred,
      double totalIoTime, double totalHitIos, double readIos, double readHitIos,
      double readIoTime, double readHitIoTime, double kbytesRead, double readSequentialIos,
      double readSequentialHitIos, double writeIos, double writeHitIos, double writeIoTime,
      double writeHitIoTime, double kbytesWritten, double writeSequentialIos,
      double writeSequentialHitIos, double totalIdleTime, double readNormalIos,
      double readNormalHitIos, double writeNormalIos, double writeNormalHitIos) {
    // The base class receives only the shared totals; the hit, sequential, normal and idle
    // counters are kept here and must be assigned after the super call.
    super(perfTimestamp, intervalLength, componentId, timeZone, sampleTime, sampleNumber, totalIos,
        kbytesTransferred, totalIoTime, readIos, readIoTime, kbytesRead, writeIos, writeIoTime, kbytesWritten);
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
    this.readNormalIos = readNormalIos;
    this.readNormalHitIos = readNormalHitIos;
    this.writeNormalIos = writeNormalIos;
    this.writeNormalHitIos = writeNormalHitIos;
  }

  /**
   * Copy Constructor.
   * 
   * @param pdStats the PdSumSmisControllerStats to copy
   */
  public PdSumSmisControllerStats(PdSumSmisControllerStats pdStats) {
    // Copies the base fields first, then every controller counter, so the copy compares identical
    // to the source until either one changes.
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
    readNormalIos = pdStats.readNormalIos;
    readNormalHitIos = pdStats.readNormalHitIos;
    writeNormalIos = pdStats.writeNormalIos;
    writeNormalHitIos = pdStats.writeNormalHitIos;
  }

  @Override
  public boolean isEmpty() {
    // A field counts as empty when it is zero or still at the -1 default, so a freshly built
    // instance is empty. Every controller field and the base fields must all be empty for this to
    // return true; one positive counter makes the whole record non-empty.
    return ((totalHitIos <= 0) && (readHitIos <= 0) && (readHitIoTime <= 0)
        && (readSequentialIos <= 0) && (readSequentialHitIos <= 0) && (writeHitIos <= 0)
        && (writeHitIoTime <= 0) && (writeSequentialIos <= 0) && (writeSequentialHitIos <= 0)
        && (totalIdleTime <= 0) && (readNormalIos <= 0) && (readNormalHitIos <= 0)
        && (writeNormalIos <= 0) && (writeNormalHitIos <= 0) && super.isEmpty());
  }

  /**
   * Utility for summation operations. Each field for the resulting summation instance is the sum of
   * each of the pd summaries plus the instance fields. Only those fields for which a "true" (non
   * -1) value is provided will be summarized.
   * 
   * @param pdPerfStats the Perf data
   * @return true if the given Perf data is not empty
   */
  @Override
  public synchronized boolean summarizeStats(PdPerfStatsData pdPerfStats) {
    if (pdPerfStats instanceof PdSmpSmisControllerStats) {
      super.summarizeStats(pdPerfStats);
    } else {
      // Neither the base totals nor this class's fields are touched when the input has the wrong
      // type, so a rejected sample leaves the summary unchanged.
      return false;
    }
    // The cast is safe only because the guard above returned false for any other type; the base
    // fields are summed before this class's own fields.
    return summarizeSmisController((PdSmpSmisControllerStats) pdPerfStats);
  }


  /**
   * Adds each controller counter from one sample into this summary through sumField, which the
   * shared summation contract says skips values still at the -1 "not provided" marker. This method
   * is private and is reached only after the instanceof check in summarizeStats.
   */
  private synchronized boolean summarizeSmisController(PdSmpSmisControllerStats pdControllerStats) {

    totalHitIos = sumField(totalHitIos, pdControllerStats.getTotalHitIos());
    readHitIos = sumField(readHitIos, pdControllerStats.getReadHitIos());
    readHitIoTime = sumField(readHitIoTime, pdControllerStats.getReadHitIoTime());
    readSequentialIos = sumField(readSequentialIos, pdControllerStats.getReadSequentialIos());
    readSequentialHitIos = sumField(readSequentialHitIos,
        pdControllerStats.getReadSequentialHitIos());
    writeHitIos = sumField(writeHitIos, pdControllerStats.getWriteHitIos());
    writeHitIoTime = sumField(writeHitIoTime, pdControllerStats.getWriteHitIoTime());
    writeSequentialIos = sumField(writeSequentialIos, pdControllerStats.getWriteSequentialIos());
    writeSequentialHitIos = sumField(writeSequentialHitIos,
        pdControllerStats.getWriteSequentialHitIos());
    totalIdleTime = sumField(totalIdleTime, pdControllerStats.getTotalIdleTime());
    readNormalIos = sumField(readNormalIos, pdControllerStats.getReadNormalIos());
    readNormalHitIos = sumField(readNormalHitIos, pdControllerStats.getReadNormalHitIos());
    writeNormalIos = sumField(writeNormalIos, pdControllerStats.getWriteNormalIos());
    writeNormalHitIos = sumField(writeNormalHitIos, pdControllerStats.getWriteNormalHitIos());

    // The result reports whether the sample itself had data, not whether any total here changed; a
    // sample whose counters are all zero or -1 still gets summed but yields false.
    return (!pdControllerStats.isEmpty());
  }


  /**
   * Tests for object equality
   * 
   * @param pdObj the object to compare
   * @return true if the instance is identical to <code>pdObj</code>
   */
  @Override
  public boolean isIdentical(Object pdObj) {
    // Compares doubles with ==, so two records are identical only when every field matches
    // exactly; NaN in any field makes a record not identical even to its own copy, and -1 matches
    // only -1.
    return ((pdObj instanceof PdSumSmisControllerStats)
        && (super.isIdentical(pdObj))
        && (totalHitIos == ((PdSumSmisControllerStats) pdObj).totalHitIos)
        && (readHitIos == ((PdSumSmisControllerStats) pdObj).readHitIos)
        && (readHitIoTime == ((PdSumSmisControllerStats) pdObj).readHitIoTime)
        && (readSequentialIos == ((PdSumSmisControllerStats) pdObj).readSequentialIos)
        && (readSequentialHitIos == ((PdSumSmisControllerStats) pdObj).readSequentialHitIos)
        && (writeHitIos == ((PdSumSmisControllerStats) pdObj).writeHitIos)
        && (writeHitIoTime == ((PdSumSmisControllerStats) pdObj).writeHitIoTime)
        && (writeSequentialIos == ((PdSumSmisControllerStats) pdObj).writeSequentialIos)
        && (writeSequentialHitIos == ((PdSumSmisControllerStats) pdObj).writeSequentialHitIos)
        && (totalIdleTime == ((PdSumSmisControllerStats) pdObj).totalIdleTime)
        && (readNormalIos == ((PdSumSmisControllerStats) pdObj).readNormalIos)
        && (readNormalHitIos == ((PdSumSmisControllerStats) pdObj).readNormalHitIos)
        && (writeNormalIos == ((PdSumSmisControllerStats) pdObj).writeNormalIos)
        && (writeNormalHitIos == ((PdSumSmisControllerStats) pdObj).writeNormalHitIos));
  }

  /**
   * Returns a String with the values for this object
   * 
   * @return the String representation of this object
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    // Appends the controller counters in parentheses after the base text, in an order that differs
    // from the field order, so anything parsing this output must use the labels rather than
    // positions.
    StringBuffer pdString = new StringBuffer(super.toString());
    pdString.append("(").append("ReadHitIO=")
        .append(readHitIos).append(", WriteHitIO=")
        .append(writeHitIos).append(", TotalHitIO=")
        .append(totalHitIos).append(", ReadHitIOTime=")
        .append(readHitIoTime).append(", WriteHitIOTime=")
        .append(writeHitIoTime).append(", ReadSequentialIO=")
        .append(readSequentialIos).append(", WriteSequentialIO=")
        .append(writeSequentialIos).append(", ReadSequentialHitIO=")
        .append(readSequentialHitIos).append(", WriteSequentialHitIO=")
        .append(writeSequentialHitIos).append(", TotalIdleTime=")
        .append(totalIdleTime).append(", ReadNormalIO=")
        .append(readNormalIos).append(", ReadNormalHitIO=")
        .append(readNormalHitIos).append(", WriteNormalIO=")
        .append(writeNormalIos).append(", WriteNormalHitIO=")
        .append(writeNormalHitIos).append(")");
    return (pdString.toString());
  }

  /**
   * @return the total i/os that hit cache
   */
  public final double getTotalHitIos() {
    return totalHitIos;
  }

  /**
   * Sets the total hit i/os.
   * 
   * @param totalHitIos the total number of cache hit I/Os to set
   */
  public synchronized void setTotalHitIos(double totalHitIos) {
    this.totalHitIos = totalHitIos;
  }

  /**
   * @return returns the total number of read i/os that hit cache
   */
  public final double getReadHitIos() {
    return readHitIos;
  }

  /**
   * Sets the total number of read i/os that hit cache
   * 
   * @param readHitIos the number of cache hit read I/Os to set
   */
  public synchronized void setReadHitIos(double readHitIos) {
    this.readHitIos = readHitIos;
  }

  /**
   * @return returns the total read hit io time
   */
  public final double getReadHitIoTime() {
    return readHitIoTime;
  }

  /**
   * Sets the total read hit io time
   * 
   * @param readHitIoTime the i/o read hit I/O time to set
   */
  public synchronized void setReadHitIoTime(double readHitIoTime) {
    this.readHitIoTime = readHitIoTime;
  }

  /**
   * @return returns the total sequential read I/Os
   */
  public final double getReadSequentialIos() {
    return readSequentialIos;
  }

  /**
   * Sets the total sequential read I/Os
   * 
   * @param readSequentialIos the total sequential read I/Os to set
   */
  public synchronized void setReadSequentialIos(double readSequentialIos) {
    this.readSequentialIos = readSequentialIos;
  }

  /**
   * @return returns the total number of sequential read transfers that hit cache.
   */
  public final double getReadSequentialHitIos() {
    return readSequentialHitIos;
  }

  /**
   * Sets the total number of read sequential I/Os that hit cache.
   * 
   * @param readSequentialHitIos the total number of read sequential I/Os that hit cache
   */
  public synchronized void setReadSequentialHitIos(double readSequentialHitIos) {
    this.readSequentialHitIos = readSequentialHitIos;
  }

  /**
   * @return returns the total cache hit write i/os
   */
  public final double getWriteHitIos() {
    return writeHitIos;
  }

  /**
   * Sets the total cach hit write I/Os
   * 
   * @param writeHitIos the number of cache hit write I/Os to set
   */
  public synchronized void setWriteHitIos(double writeHitIos) {
    this.writeHitIos = writeHitIos;
  }

  /**
   * @return returns the total cache hit write I/O Time
   */
  public final double getWriteHitIoTime() {
    return writeHitIoTime;
  }

  /**
   * Sets the total cache hit write i/o time
   * 
   * @param writeHitIoTime the total write hit I/O time to set
   */
  public synchronized void setWriteHitIoTime(double writeHitIoTime) {
    this.writeHitIoTime = writeHitIoTime;
  }

  /**
   * @return returns the total sequential write I/Os
   */
  public final double getWriteSequentialIos() {
    return writeSequentialIos;
  }

  /**
   * Sets the total sequential write I/Os
   * 
   * @param writeSequentialIos the total sequential write I/Os to set
   */
  public synchronized void setWriteSequentialIos(double writeSequentialIos) {
    this.writeSequentialIos = writeSequentialIos;
  }

  /**
   * @return returns the total number of write sequential I/Os that hit cache
   */
  public final double getWriteSequentialHitIos() {
    return writeSequentialHitIos;
  }

  /**
   * Sets the total number of write sequential I/Os that hit cache
   * 
   * @param writeSequentialHitIos the total number of sequential I/Os that hit cache to set
   */
  public synchronized void setWriteSequentialHitIos(double writeSequentialHitIos) {
    this.writeSequentialHitIos = writeSequentialHitIos;
  }

  /**
   * @return returns the total idle time
   */
  public final double getTotalIdleTime() {
    return totalIdleTime;
  }

  /**
   * Sets the total idle time
   * 
   * @param totalIdleTime the total I/O idle time to set
   */
  public synchronized void setTotalIdleTime(double totalIdleTime) {
    this.totalIdleTime = totalIdleTime;
  }

  /**
   * @return returns the total number of normal Read I/O transactions to disk
   */
  public final double getReadNormalIos() {
    return readNormalIos;
  }

  /**
   * Sets the total number of normal Read I/O transactions to disk
   * 
   * @param readNormalIos the total number of normal read I/Os to set
   */
  public synchronized void setReadNormalIos(double readNormalIos) {
    this.readNormalIos = readNormalIos;
  }

  /**
   * @return returns the total normal cache hit for Read I/Os
   */
  public final double getReadNormalHitIos() {
    return readNormalHitIos;
  }

  /**
   * Set the total normal cache hit for Read I/Os
   * 
   * @param readNormalHitIos the total normal cache hit for read I/O transactions to set
   */
  public synchronized void setReadNormalHitIos(double readNormalHitIos) {
    this.readNormalHitIos = readNormalHitIos;
  }

  /**
   * @return returns the total write normal I/O transactions
   */
  public final double getWriteNormalIos() {
    return writeNormalIos;
  }

  /**
   * Sets the total write normal I/O transactions
   * 
   * @param writeNormalIos the total number of normal write I/Os to set
   */
  public synchronized void setWriteNormalIos(double writeNormalIos) {
    this.writeNormalIos = writeNormalIos;
  }

  /**
   * @return returns the total cache write hit normal I/O transactions
   */
  public final double getWriteNormalHitIos() {
    return writeNormalHitIos;
  }

  /**
   * Sets the total cache write hit normal I/O transactions
   * 
   * @param writeNormalHitIos the total number of cache hit normal write I/Os to set
   */
  public synchronized void setWriteNormalHitIos(double writeNormalHitIos) {
    this.writeNormalHitIos = writeNormalHitIos;
  }
}
