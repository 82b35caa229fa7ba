/*
 * Holds fourteen controller counters for SMI-S based performance data: cache hits, hit times,
 * sequential and normal I/O counts, and idle time. The superclass keeps the core total, read and
 * write counters. Samples are built by the full constructor, the copy constructor or the setters.
 * summarizeStats adds another sample's counters into this one through the inherited sumField.
 * computeDelta turns two samples into per-field differences through delta64, or through delta32
 * when the inherited use32bit flag is set. isValid, isEmpty, isIdentical and toString each check
 * or print all fourteen fields and then defer to the superclass, so a new counter must be added to
 * every one of these methods.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Performance Detail Statistics for SMIS-S based Controller performance data.
 */
public class PdSmpSmisControllerStats extends PdSmisCoreStats{

  /**
   * Fixed serialization id, so objects written by one build can be read by another; changing it
   * makes previously serialized instances fail to deserialize.
   */
  private static final long serialVersionUID = -1730726284530430046L;

  /**
   * Controller counters. A value of -1 marks a counter that was never supplied: isValid skips -1
   * in the reference sample, and isEmpty counts only values above zero.
   */
  private long totalHitIos;
  private long readHitIos;
  private long readHitIoTime;
  private long readSequentialIos;
  private long readSequentialHitIos;
  private long writeHitIos;
  private long writeHitIoTime;
  private long writeSequentialIos;
  private long writeSequentialHitIos;
  private long totalIdleTime;
  
  /**
   * The four normal-I/O counters take part in every method exactly like the ten above:
   * constructors, isEmpty, isValid, summing, deltas, isIdentical and toString.
   */
  private long readNormalIos;
  private long readNormalHitIos;
  private long writeNormalIos;
  private long writeNormalHitIos;
  
  /**
   * Starts every controller counter at -1. A default object used as the reference in isValid then
   * imposes no constraint from these fields, and isEmpty reports it as empty for this level.
   */
  public PdSmpSmisControllerStats() {
    super();
    this.totalHitIos = -1;
    this.readHitIos = -1;
    this.readHitIoTime = -1;
    this.readSequentialIos = -1;
    this.readSequentialHitIos = -1;
    this.writeHitIos = -1;
    this.writeHitIoTime = -1;
    this.writeSequentialIos = -1;
    this.writeSequentialHitIos = -1;
    this.totalIdleTime = -1;    
    this.readNormalIos = -1;
    this.readNormalHitIos = -1;
    this.writeNormalIos = -1;
    this.writeNormalHitIos = -1;
  }
  
  /**
   * The arguments are positional and interleave core and controller values, so order matters:
   * readIOs comes before readHitIOs, and readIOTime before readHitIOTime. Only the totals, plain
   * read and plain write values go to the superclass. Each hit, sequential, idle and normal value
   * is stored here.
   */
  public PdSmpSmisControllerStats(PerfTimestamp ts, int intervalLength, ComponentId compID, 
      long totalIOs, long totalXferLength, long totalIOTime, 
      long totalHitIOs, long readIOs, long readHitIOs, long readIOTime, long readHitIOTime, long readXferLength,
      long readSeqIOs, long readSeqHitIOs, long writeIOs, long writeHitIOs, long writeIOTime, long writeHitIOTime, long writeXferLength,
      long writeSeqIOs, long writeSeqHitIOs, long totalIdleTime,
      long readNormalIOs, long readNormalHitIOs, long writeNormalIOs, long writeNormalHitIOs) {
    super(ts, intervalLength, compID, 
        totalIOs, totalXferLength, totalIOTime, 
        readIOs, readIOTime, readXferLength,
        writeIOs, writeIOTime, writeXferLength);
    this.totalHitIos = totalHitIOs;
    this.readHitIos = readHitIOs;
    this.readHitIoTime = readHitIOTime;
    this.readSequentialIos = readSeqIOs;
    this.readSequentialHitIos = readSeqHitIOs;
    this.writeHitIos = writeHitIOs;
    this.writeHitIoTime = writeHitIOTime;
    this.writeSequentialIos = writeSeqIOs;
    this.writeSequentialHitIos = writeSeqHitIOs;
    this.totalIdleTime = totalIdleTime;
    this.readNormalIos = readNormalIOs;
    this.readNormalHitIos = readNormalHitIOs;
    this.writeNormalIos = writeNormalIOs;
    this.writeNormalHitIos = writeNormalHitIOs;
  }
  
  /**
   * Copies the superclass state first, then all fourteen controller fields. They are primitive
   * longs, so later changes to either object do not affect the other.
   */
  public PdSmpSmisControllerStats(PdSmpSmisControllerStats pdStats) {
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
    this.readNormalIos = pdStats.readNormalIos;
    this.readNormalHitIos = pdStats.readNormalHitIos;
    this.writeNormalIos = pdStats.writeNormalIos;
    this.writeNormalHitIos = pdStats.writeNormalHitIos;
  }
  
  /**
   * Returns true only when no controller counter is positive and the superclass is also empty; the
   * negation covers the whole OR chain before super.isEmpty() is applied. For example, all fields
   * at -1 or 0 gives empty, while readHitIos = 5 makes the result false whatever the superclass
   * holds.
   */
  public boolean isEmpty() {
    return !(this.totalHitIos > 0 || this.readHitIos > 0 || this.readHitIoTime > 0 || this.readSequentialIos > 0 || this.readSequentialHitIos > 0
        || this.writeHitIos > 0 || this.writeHitIoTime > 0 || writeSequentialIos > 0 || this.writeSequentialHitIos > 0
        || this.totalIdleTime > 0 || this.readNormalIos > 0 || this.readNormalHitIos > 0 || this.writeNormalIos > 0 || this.writeNormalHitIos > 0) && super.isEmpty();
  }
  
  /**
   * The cast requires pdRef to be a PdSmpSmisControllerStats; any other type throws
   * ClassCastException. Each reference field must be -1 or strictly greater than this object's
   * field. For example, a reference readHitIos of 120 against 100 passes, 100 against 100 fails,
   * and -1 passes for any value. The superclass checks run last, only after every controller field
   * has passed.
   */
  public boolean isValid(PdPerfStatsData pdRef)
  {
    PdSmpSmisControllerStats pdRefController = (PdSmpSmisControllerStats)pdRef;
    return ((pdRefController.totalHitIos == -1) || (pdRefController.totalHitIos > totalHitIos)) &&
        ((pdRefController.readHitIos == -1) || (pdRefController.readHitIos > readHitIos)) &&
        ((pdRefController.readHitIoTime == -1) || (pdRefController.readHitIoTime > readHitIoTime)) &&
        ((pdRefController.readSequentialIos == -1) || (pdRefController.readSequentialIos > readSequentialIos)) &&
        ((pdRefController.readSequentialHitIos == -1) || (pdRefController.readSequentialHitIos > readSequentialHitIos)) &&
        ((pdRefController.writeHitIos == -1) || (pdRefController.writeHitIos > writeHitIos)) &&
        ((pdRefController.writeHitIoTime == -1) || (pdRefController.writeHitIoTime > writeHitIoTime)) &&
        ((pdRefController.writeSequentialIos == -1) || (pdRefController.writeSequentialIos > writeSequentialIos)) &&
        ((pdRefController.writeSequentialHitIos == -1) || (pdRefController.writeSequentialHitIos > writeSequentialHitIos)) &&
        ((pdRefController.totalIdleTime == -1) || (pdRefController.totalIdleTime > totalIdleTime)) &&
        ((pdRefController.readNormalIos == -1) || (pdRefController.readNormalIos > readNormalIos)) &&
        ((pdRefController.readNormalHitIos == -1) || (pdRefController.readNormalHitIos > readNormalHitIos)) &&
        ((pdRefController.writeNormalIos == -1) || (pdRefController.writeNormalIos > writeNormalIos)) &&
        ((pdRefController.writeNormalHitIos == -1) || (pdRefController.writeNormalHitIos > writeNormalHitIos)) &&
        super.isValid(pdRef);
  }

  /**
   * The superclass fields are summed only when pdStats has this type. The cast on the next line
   * still runs for any argument, so another type throws ClassCastException after the superclass
   * step is skipped. The return value comes from summarizeSmisController.
   */
  public synchronized boolean summarizeStats(PdPerfStatsData pdStats)
  {
    if (pdStats instanceof PdSmpSmisControllerStats)
      super.summarizeStats(pdStats);
    return summarizeSmisController((PdSmpSmisControllerStats)pdStats);
  }
  
  /**
   * Adds each of the argument's fourteen counters into this one through sumField, leaving the
   * argument unchanged. It returns true when the argument had any positive counter. This uses the
   * argument's own isEmpty, so its superclass counters count as well.
   */
  private synchronized boolean summarizeSmisController(PdSmpSmisControllerStats pdControllerStats)
  {
    this.totalHitIos = sumField(this.totalHitIos, pdControllerStats.totalHitIos);
    this.readHitIos = sumField(this.readHitIos, pdControllerStats.readHitIos);
    this.readHitIoTime = sumField(this.readHitIoTime, pdControllerStats.readHitIoTime);
    this.readSequentialIos = sumField(this.readSequentialIos, pdControllerStats.readSequentialIos);
    this.readSequentialHitIos = sumField(this.readSequentialHitIos, pdControllerStats.readSequentialHitIos);
    this.writeHitIos = sumField(this.writeHitIos, pdControllerStats.writeHitIos);
    this.writeHitIoTime = sumField(this.writeHitIoTime, pdControllerStats.writeHitIoTime);
    this.writeSequentialIos = sumField(this.writeSequentialIos, pdControllerStats.writeSequentialIos);
    this.writeSequentialHitIos = sumField(this.writeSequentialHitIos, pdControllerStats.writeSequentialHitIos);
    this.totalIdleTime = sumField(this.totalIdleTime, pdControllerStats.totalIdleTime);
    
    this.readNormalIos = sumField(this.readNormalIos, pdControllerStats.readNormalIos);
    this.readNormalHitIos = sumField(this.readNormalHitIos, pdControllerStats.readNormalHitIos);
    this.writeNormalIos = sumField(this.writeNormalIos, pdControllerStats.writeNormalIos);
    this.writeNormalHitIos = sumField(this.writeNormalHitIos, pdControllerStats.writeNormalHitIos);

    return !pdControllerStats.isEmpty();
  }

  /**
   * Follows the same pattern as summarizeStats: the superclass delta runs only for a matching
   * type, while the controller step below casts unconditionally.
   */
  public synchronized void computeDelta(PdPerfStatsData pdStats, boolean switchData)
  {    
    if (pdStats instanceof PdSmpSmisControllerStats)
      super.computeDelta(pdStats, switchData);
    computeSmisControllerDelta((PdSmpSmisControllerStats)pdStats, switchData);
  }
  
  /**
   * All fourteen deltas are first computed into locals, and only then is any field written. With
   * switchData, both objects' raw values are overwritten, so writing in place would let later
   * deltas read values already replaced. Each delta call takes the argument's value first and this
   * object's value second; that order must be kept.
   */
  private synchronized void computeSmisControllerDelta(PdSmpSmisControllerStats pdControllerStats, boolean switchData)
  {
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
    // One inherited flag selects delta32 or delta64 for all fourteen fields together, so a single
    // sample never mixes the two widths.
    if (!use32bit)
    {
      deltaTotalHitIos = delta64(pdControllerStats.totalHitIos, this.totalHitIos);
      deltaReadHitIos = delta64(pdControllerStats.readHitIos, this.readHitIos);
      deltaReadHitIoTime = delta64(pdControllerStats.readHitIoTime, this.readHitIoTime);
      deltaReadSequentialIos = delta64(pdControllerStats.readSequentialIos, this.readSequentialIos);
      deltaReadSequentialHitIos = delta64(pdControllerStats.readSequentialHitIos, this.readSequentialHitIos);
      deltaWriteHitIos = delta64(pdControllerStats.writeHitIos, this.writeHitIos);
      deltaWriteHitIoTime = delta64(pdControllerStats.writeHitIoTime, this.writeHitIoTime);
      deltaWriteSequentialIos = delta64(pdControllerStats.writeSequentialIos, this.writeSequentialIos);
      deltaWriteSequentialHitIos = delta64(pdControllerStats.writeSequentialHitIos, this.writeSequentialHitIos);
      deltaTotalIdleTime = delta64(pdControllerStats.totalIdleTime, this.totalIdleTime);

      deltaReadNormalIos = delta64(pdControllerStats.readNormalIos, this.readNormalIos);
      deltaReadNormalHitIos = delta64(pdControllerStats.readNormalHitIos, this.readNormalHitIos);
      deltaWriteNormalIos = delta64(pdControllerStats.writeNormalIos, this.writeNormalIos);
      deltaWriteNormalHitIos = delta64(pdControllerStats.writeNormalHitIos, this.writeNormalHitIos);
    }
    else
    {
      deltaTotalHitIos = delta32(pdControllerStats.totalHitIos, this.totalHitIos);
      deltaReadHitIos = delta32(pdControllerStats.readHitIos, this.readHitIos);
      deltaReadHitIoTime = delta32(pdControllerStats.readHitIoTime, this.readHitIoTime);
      deltaReadSequentialIos = delta32(pdControllerStats.readSequentialIos, this.readSequentialIos);
      deltaReadSequentialHitIos = delta32(pdControllerStats.readSequentialHitIos, this.readSequentialHitIos);
      deltaWriteHitIos = delta32(pdControllerStats.writeHitIos, this.writeHitIos);
      deltaWriteHitIoTime = delta32(pdControllerStats.writeHitIoTime, this.writeHitIoTime);
      deltaWriteSequentialIos = delta32(pdControllerStats.writeSequentialIos, this.writeSequentialIos);
      deltaWriteSequentialHitIos = delta32(pdControllerStats.writeSequentialHitIos, this.writeSequentialHitIos);
      deltaTotalIdleTime = delta32(pdControllerStats.totalIdleTime, this.totalIdleTime);

      deltaReadNormalIos = delta32(pdControllerStats.readNormalIos, this.readNormalIos);
      deltaReadNormalHitIos = delta32(pdControllerStats.readNormalHitIos, this.readNormalHitIos);
      deltaWriteNormalIos = delta32(pdControllerStats.writeNormalIos, this.writeNormalIos);
      deltaWriteNormalHitIos = delta32(pdControllerStats.writeNormalHitIos, this.writeNormalHitIos);
    }
    
    // switchData: keep the new raw counters here and hand the deltas back to the other object
    if (switchData)
    {      
      // Each pair first copies the argument's raw value into this object, then overwrites the
      // argument's field with the delta. Swapping the two lines of a pair would store the delta in
      // both places.
      this.totalHitIos = pdControllerStats.totalHitIos;
      pdControllerStats.totalHitIos = deltaTotalHitIos;
      this.readHitIos = pdControllerStats.readHitIos;
      pdControllerStats.readHitIos = deltaReadHitIos;
      this.readHitIoTime = pdControllerStats.readHitIoTime;
      pdControllerStats.readHitIoTime = deltaReadHitIoTime;
      this.readSequentialIos = pdControllerStats.readSequentialIos;
      pdControllerStats.readSequentialIos = deltaReadSequentialIos;
      this.readSequentialHitIos = pdControllerStats.readSequentialHitIos;
      pdControllerStats.readSequentialHitIos = deltaReadSequentialHitIos;
      this.writeHitIos = pdControllerStats.writeHitIos;
      pdControllerStats.writeHitIos = deltaWriteHitIos;
      this.writeHitIoTime = pdControllerStats.writeHitIoTime;
      pdControllerStats.writeHitIoTime = deltaWriteHitIoTime;
      this.writeSequentialIos = pdControllerStats.writeSequentialIos;
      pdControllerStats.writeSequentialIos = deltaWriteSequentialIos;
      this.writeSequentialHitIos = pdControllerStats.writeSequentialHitIos;
      pdControllerStats.writeSequentialHitIos = deltaWriteSequentialHitIos;
      this.totalIdleTime = pdControllerStats.totalIdleTime;
      pdControllerStats.totalIdleTime = deltaTotalIdleTime;
      this.readNormalIos = pdControllerStats.readNormalIos;
      pdControllerStats.readNormalIos = deltaReadNormalIos;
      this.readNormalHitIos = pdControllerStats.readNormalHitIos;
      pdControllerStats.readNormalHitIos = deltaReadNormalHitIos;
      this.writeNormalIos = pdControllerStats.writeNormalIos;
      pdControllerStats.writeNormalIos = deltaWriteNormalIos;
      this.writeNormalHitIos = pdControllerStats.writeNormalHitIos;
      pdControllerStats.writeNormalHitIos = deltaWriteNormalHitIos;
    }
    else
    {
      // Without switchData this object receives the deltas in place of its own values, and the
      // argument keeps its raw counters untouched.
      this.totalHitIos = deltaTotalHitIos;
      this.readHitIos = deltaReadHitIos;
      this.readHitIoTime = deltaReadHitIoTime;
      this.readSequentialIos = deltaReadSequentialIos;
      this.readSequentialHitIos = deltaReadSequentialHitIos;
      this.writeHitIos = deltaWriteHitIos;
      this.writeHitIoTime = deltaWriteHitIoTime;
      this.writeSequentialIos = deltaWriteSequentialIos;
      this.writeSequentialHitIos = deltaWriteSequentialHitIos;
      this.totalIdleTime = deltaTotalIdleTime;
      this.readNormalIos = deltaReadNormalIos;
      this.readNormalHitIos = deltaReadNormalHitIos;
      this.writeNormalIos = deltaWriteNormalIos;
      this.writeNormalHitIos = deltaWriteNormalHitIos;
      
    }
  }
  
  /**
   * The instanceof test comes first, so the casts below run only on a matching type; null and
   * other types return false. The superclass comparison runs next, then all fourteen fields must
   * match exactly, with -1 compared like any other value.
   */
  public boolean isIdentical(Object pdObj)
  {
    return ((pdObj instanceof PdSmpSmisControllerStats) &&
        super.isIdentical(pdObj) &&
        (this.totalHitIos == ((PdSmpSmisControllerStats)pdObj).totalHitIos) &&
        (this.readHitIos == ((PdSmpSmisControllerStats)pdObj).readHitIos) &&
        (this.readHitIoTime == ((PdSmpSmisControllerStats)pdObj).readHitIoTime) &&
        (this.readSequentialIos == ((PdSmpSmisControllerStats)pdObj).readSequentialIos) &&
        (this.readSequentialHitIos == ((PdSmpSmisControllerStats)pdObj).readSequentialHitIos) &&
        (this.writeHitIos == ((PdSmpSmisControllerStats)pdObj).writeHitIos) &&
        (this.writeHitIoTime == ((PdSmpSmisControllerStats)pdObj).writeHitIoTime) &&
        (this.writeSequentialIos == ((PdSmpSmisControllerStats)pdObj).writeSequentialIos) &&
        (this.writeSequentialHitIos == ((PdSmpSmisControllerStats)pdObj).writeSequentialHitIos) &&
        (this.totalIdleTime == ((PdSmpSmisControllerStats)pdObj).totalIdleTime) &&
        (this.readNormalIos == ((PdSmpSmisControllerStats)pdObj).readNormalIos) &&
        (this.readNormalHitIos == ((PdSmpSmisControllerStats)pdObj).readNormalHitIos) &&
        (this.writeNormalIos == ((PdSmpSmisControllerStats)pdObj).writeNormalIos) &&
        (this.writeNormalHitIos == ((PdSmpSmisControllerStats)pdObj).writeNormalHitIos));
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString() {
    // Appends the controller fields in parentheses after the superclass text. The print order
    // (read, write, total, then times, sequential, idle and normal) differs from the declaration
    // order, so keep it in step if the output is parsed.
    StringBuffer pdString = new StringBuffer(super.toString());
    pdString.append("(")
    .append("ReadHitIO=").append(this.readHitIos).append(", ")
    .append("WriteHitIO=").append(this.writeHitIos).append(", ")
    .append("TotalHitIO=").append(this.totalHitIos).append(", ")
    .append("ReadHitIOTime=").append(readHitIoTime).append(", ")
    .append("WriteHitIOTime=").append(this.writeHitIoTime).append(", ")
    .append("ReadSequentialIO=").append(this.readSequentialIos).append(", ")
    .append("WriteSequentialIO=").append(this.writeSequentialIos).append(", ")
    .append("ReadSequentialHitIO=").append(this.readSequentialHitIos).append(", ")
    .append("WriteSequentialHitIO=").append(this.writeSequentialHitIos).append(", ")
    .append("TotalIdleTime=").append(this.totalIdleTime).append(", ")
    .append("ReadNormalIO=").append(this.readNormalIos).append(", ")
    .append("ReadNormalHitIO=").append(this.readNormalHitIos).append(", ")
    .append("WriteNormalIO=").append(this.writeNormalIos).append(", ")
    .append("WriteNormalHitIO=").append(this.writeNormalHitIos).append(")");
    return pdString.toString();
  }
  
  /**
   * Getters are final and not synchronized, while the setters are synchronized, so a read can run
   * while a synchronized summarizeStats or computeDelta is part way through.
   */
  public final long getTotalHitIos() { return this.totalHitIos; } 
  public synchronized void setTotalHitIos( long totalHitIos) { this.totalHitIos = totalHitIos; }
  
  public final long getReadHitIos() { return this.readHitIos; } 
  public synchronized void setReadHitIos( long readHitIos) { this.readHitIos = readHitIos; }
  
  public final long getReadHitIoTime() { return this.readHitIoTime; } 
  public synchronized void setReadHitIoTime( long readHitIoTime) { this.readHitIoTime = readHitIoTime; }
  
  public final long getReadSequentialIos() { return this.readSequentialIos; } 
  public synchronized void setReadSequentialIos( long readSequentialIos) { this.readSequentialIos = readSequentialIos; }
  
  public final long getReadSequentialHitIos() { return this.readSequentialHitIos; } 
  public synchronized void setReadSequentialHitIos( long readSequentialHitIos) { this.readSequentialHitIos = readSequentialHitIos; }

  public final long getWriteHitIos() { return this.writeHitIos; } 
  public synchronized void setWriteHitIos( long writeHitIos) { this.writeHitIos = writeHitIos; }

  public final long getWriteHitIoTime() { return this.writeHitIoTime; } 
  public synchronized void setWriteHitIoTime( long writeHitIoTime) { this.writeHitIoTime = writeHitIoTime; }

  public final long getWriteSequentialIos() { return this.writeSequentialIos; } 
  public synchronized void setWriteSequentialIos( long writeSequentialIos) { this.writeSequentialIos = writeSequentialIos; }

  public final long getWriteSequentialHitIos() { return this.writeSequentialHitIos; } 
  public synchronized void setWriteSequentialHitIos( long writeSequentialHitIos) { this.writeSequentialHitIos = writeSequentialHitIos; }
  
  public final long getTotalIdleTime() { return this.totalIdleTime; } 
  public synchronized void setTotalIdleTime( long totalIdleTime) { this.totalIdleTime = totalIdleTime; }
  
  public final long getReadNormalIos() { return this.readNormalIos; }
  public synchronized void setReadNormalIos( long readNormalIos) { this.readNormalIos = readNormalIos; }
  
  public final long getReadNormalHitIos() { return this.readNormalHitIos; } 
  public synchronized void setReadNormalHitIos( long readNormalHitIos) { this.readNormalHitIos = readNormalHitIos; }
  
  public final long getWriteNormalIos() { return this.writeNormalIos; } 
  public synchronized void setWriteNormalIos( long writeNormalIos) { this.writeNormalIos = writeNormalIos; }
  
  public final long getWriteNormalHitIos() { return this.writeNormalHitIos; } 
  public synchronized void setWriteNormalHitIos( long writeNormalHitIos) { this.writeNormalHitIos = writeNormalHitIos; }

}
