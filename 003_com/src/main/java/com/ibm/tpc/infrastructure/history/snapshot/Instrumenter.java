package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * @brief Contains information associated with one detection cycle for a given instrumented table.
 */
public class Instrumenter {

  // Detection Counters.
  private int numAdditionsDetected_;
  /**
   * Detection counters count rows found to differ. The processing counters below count rows
   * actually written. They may differ.
   */
  private int numModificationsDetected_;
  private int numDeletionsDetected_;

  // Processing Counters.
  private int numActuallyAdded_;
  private int numActuallyModified_;
  private int numActuallyDeleted_;

  // Detection start and end timestamps.
  private Timestamp startTs_;
  /**
   * The end time stays null until setEndTs is called, so toString prints "null" for a cycle still
   * open.
   */
  private Timestamp endTs_;

  // Instrumentation type (see INITIAL_TABLES, SHARED_TABLES, PM_TABLES, CR_TABLES)
  private short instrumentationType_;  

  // Flag indicates if change was detected based on Detection counters.
  private boolean changeDetected_;
  
  // String indicating what was instrumented (e.g. CR Shared Tables, System 100000000007)
  private String instrumenteeName_;

  // Interface for specific Instrument trace operations
  public static final int TRACE_TYPE_DETECTION_COUNTERS  = 0;
  /**
   * These are the selectors accepted by toString(int). Any other value makes it return null.
   */
  public static final int TRACE_TYPE_PROCESSED_COUNTERS  = 1;
  public static final int TRACE_TYPE_TIMING_COUNTERS     = 2;
  public static final int TRACE_TYPE_NAME                = 3;

  // Types of Instrumentation
  public static final short INITIAL_TABLES = 0;
  /**
   * Callers may pass these as raw shorts, so renumbering breaks existing callers.
   */
  public static final short SHARED_TABLES = 1;
  public static final short PM_TABLES = 2;
  public static final short CR_TABLES = 3;

  /**
   * @brief Default Instrumenter constructor.
   */
  public Instrumenter() {
    numAdditionsDetected_      = 0;
    numModificationsDetected_  = 0;
    numDeletionsDetected_      = 0;
    numActuallyAdded_          = 0;
    numActuallyModified_       = 0;
    numActuallyDeleted_        = 0;
    startTs_                   = null;
    endTs_                     = null;
    instrumentationType_       = INITIAL_TABLES;
    changeDetected_            = false;
    // This is the placeholder name for instances built without a name.
    instrumenteeName_          = "Unknown";
  }

  /**
   * @brief Instrumenter constructor for the specified instrumenteeName.
   * @param[in] instrumenteeName String identifying instrumented table and identifier (e.g.
   *                             CR Shared Tables, System 100000000007).
   */
  public Instrumenter(String instrumenteeName) {
    this();
    instrumenteeName_          = instrumenteeName;
  }

  /**
   * @brief Instrumenter copy constructor.
   */
  public Instrumenter(Instrumenter crI) {
    // The copy is shallow. Timestamp objects are shared with the source, not cloned.
    numAdditionsDetected_      = crI.numAdditionsDetected_;
    numModificationsDetected_  = crI.numModificationsDetected_;
    numDeletionsDetected_      = crI.numDeletionsDetected_;
    numActuallyAdded_          = crI.numActuallyAdded_;
    numActuallyModified_       = crI.numActuallyModified_;
    numActuallyDeleted_        = crI.numActuallyDeleted_;
    startTs_                   = crI.startTs_;
    endTs_                     = crI.endTs_;
    instrumentationType_       = crI.instrumentationType_;
    changeDetected_            = crI.changeDetected_;
    instrumenteeName_          = crI.instrumenteeName_;
  }

  /**
   * @brief Instrumenter constructor that retrieves database current timestamp.
   * @param[in] sqlConn DB connection.
   */  
  public Instrumenter(DBConnection sqlConn) throws SQLException {
    this();
    // The start time comes from the database clock, not the JVM clock, so it matches timestamps
    // written by SQL.
    startTs_                   = CurrentTime.getTimestamp(sqlConn);
  }

  /**
   * @brief Instrumenter constructor for the specified instrumenteeName that retrieves current timestamp.
   * @param[in] instrumenteeName String identifying instrumented table and identifier (e.g.
   *                             CR Shared Tables, System 100000000007).
   * @param[in] sqlConn DB connection
   */
  public Instrumenter(String instrumenteeName, DBConnection sqlConn) throws SQLException {
    this(instrumenteeName);
    startTs_                   = CurrentTime.getTimestamp(sqlConn);
  }

  /**
   * @brief Method to be run before each detection cycle. It resets all the counters, the
   *        timestamps, the change flag and the instrumentationType.
   * @return startTs_ Database current timestamp for start of the detection cycle.
   * @exception SQLException
   */
  public Timestamp restart(DBConnection sqlConn) throws SQLException {
    // The name is kept, but the type goes back to INITIAL_TABLES (0), so callers must set the type
    // again after each restart.
    numAdditionsDetected_      = 0;
    numModificationsDetected_  = 0;
    numDeletionsDetected_      = 0;
    numActuallyAdded_          = 0;
    numActuallyModified_       = 0;
    numActuallyDeleted_        = 0;
    startTs_                   = CurrentTime.getTimestamp(sqlConn);
    endTs_                     = null;
    changeDetected_            = false;
    // The value 0 equals INITIAL_TABLES.
    instrumentationType_       = 0;
    return startTs_;
  }
  
  /**
   * @brief Advances the counters with the values from the passed in Instrumenter.
   * @param[in] crI Instrumenter with detection and processing counters.
   */
  public void advanceCounters(Instrumenter crI) {
    // Not synchronized, unlike decrementCounters. The timestamps, flag, type and name of crI are
    // ignored. Totals can overflow int without warning.
    numAdditionsDetected_      += crI.numAdditionsDetected_;
    numModificationsDetected_  += crI.numModificationsDetected_;
    numDeletionsDetected_      += crI.numDeletionsDetected_;
    numActuallyAdded_          += crI.numActuallyAdded_;
    numActuallyModified_       += crI.numActuallyModified_;
    numActuallyDeleted_        += crI.numActuallyDeleted_;
  }

  /**
   * @brief Decrements the counters with the values from the passed in Instrumenter and
   *        resets the values of the passed in Instrumenter.
   * @param[in/out] crI Instrumenter with detection and processing counters.
   */
  public synchronized void decrementCounters(Instrumenter crI) {
    // The counters are subtracted, then crI is zeroed, so a second call with the same crI
    // subtracts nothing. For example, 10 additions minus a crI with 4 gives 6, and crI then holds
    // 0.
    numAdditionsDetected_      -= crI.numAdditionsDetected_;
    numModificationsDetected_  -= crI.numModificationsDetected_;
    numDeletionsDetected_      -= crI.numDeletionsDetected_;
    numActuallyAdded_          -= crI.numActuallyAdded_;
    numActuallyModified_       -= crI.numActuallyModified_;
    numActuallyDeleted_        -= crI.numActuallyDeleted_;
    // Only crI's counters are cleared. Its timestamps, flag and type stay as they were.
    crI.numAdditionsDetected_      = 0;
    crI.numModificationsDetected_  = 0;
    crI.numDeletionsDetected_      = 0;
    crI.numActuallyAdded_          = 0;
    crI.numActuallyModified_       = 0;
    crI.numActuallyDeleted_        = 0;
  }

  /**
   * @brief Method to retrieve the numActuallyAdded_ counter value.
   * @return Number of rows actually inserted during extension.
   */
  public int getNumActuallyAdded() { return numActuallyAdded_; }
  
  /**
   * @brief Method to retrieve the numActuallyDeleted_ counter value.
   * @return Number of rows actually deleted during extension.
   */
  public int getNumActuallyDeleted() { return numActuallyDeleted_; }
  
  /**
   * @brief Method to retrieve the numActuallyModified_ counter value.
   * @return Number of rows actually modified during extension.
   */
  public int getNumActuallyModified() { return numActuallyModified_; }
  
  /**
   * @brief Method to retrieve the numAdditionsDetected_ counter value.
   * @return Number of rows detected to be added during detection.
   */
  public int getNumAdditionsDetected() { return numAdditionsDetected_; }

  /**
   * @brief Method to retrieve the numDeletionsDetected_ counter value.
   * @return Number of rows detected to be deleted during detection.
   */
  public int getNumDeletionsDetected() { return numDeletionsDetected_; }
  
  /**
   * @brief Method to retrieve the numModificationsDetected_ counter value.
   * @return Number of rows detected to be modified during detection.
   */
  public int getNumModificationsDetected() { return numModificationsDetected_; }
  
  /**
   * @brief Method to retrieve the instrumentationType.
   */
  public short getInstrumentationType() { return instrumentationType_; }
  
  /**
   * @brief Method to retrieve the changeDetected_ flag.
   */
  public boolean getChangeDetected()           { return changeDetected_; }

  /**
   * @brief Method to set the numActuallyAdded_ counter value.
   * @param[in] numActuallyAdded Number of rows actually inserted during extension.
   */
  public void setNumActuallyAdded(int numActuallyAdded) {
    numActuallyAdded_ = numActuallyAdded;
  }
  
  /**
   * @brief Method to set the numActuallyDeleted_ counter value.
   * @param[in] numActuallyDeleted Number of rows actually deleted during extension.
   */
  public void setNumActuallyDeleted(int numActuallyDeleted) {
    numActuallyDeleted_ = numActuallyDeleted;
  }
  
  /**
   * @brief Method to set the numActuallyModified_ counter value.
   * @param[in] numActuallyModified Number of rows actually modified during extension.
   */
  public void setNumActuallyModified(int numActuallyModified) {
    numActuallyModified_ = numActuallyModified;
  }

  /**
   * @brief Method to set the numAdditionsDetected_ counter value.
   * @param[in] numAdditionsDetected Number of rows detected to be added during detection.
   */  
  public void setNumAdditionsDetected(int numAdditionsDetected) {
    numAdditionsDetected_ = numAdditionsDetected;
  }
  
  /**
   * @brief Method to set the numDeletionsDetected_ counter value.
   * @param[in] numDeletionsDetected Number of rows detected to be deleted during detection.
   */  
  public void setNumDeletionsDetected(int numDeletionsDetected) {
    numDeletionsDetected_ = numDeletionsDetected;
  }
  
  /**
   * @brief Method to set the numModificationsDetected_ counter value.
   * @param[in] numModificationsDetected Number of rows detected to be modified during detection.
   */  
  public void setNumModificationsDetected(int numModificationsDetected) {
    numModificationsDetected_ = numModificationsDetected;
  }

  /**
   * @brief Method to set the instrumentationType_.
   */
  public void setInstrumentationType(short instrumentationType) {
    instrumentationType_ = instrumentationType;
  }
  
  /**
   * @brief Method to set the changeDetected_ flag.
   */
  public void setChangeDetected(boolean changeDetected) {
    // This is only a stored flag. It is never derived here from the detection counters.
    changeDetected_      =  changeDetected;
  }
  
  /**
   * @brief Method to retrieve the end timestamp of the detection associated with this Instrumenter object.
   */
  public Timestamp getEndTs() { 
    return endTs_;
  }
  
  /**
   * @brief Method to retrieve the start timestamp of the detection associated with this Instrumenter object.
   */
  public Timestamp getStartTs() { 
    return startTs_;
  }

  /**
   * @brief Method to set the endTs_ to the database current timestamp.
   * @param[in] sqlConn DB connection.
   */
  public void setEndTs(DBConnection sqlConn) throws SQLException {
    // The database clock is used, matching the start time set from the same source.
    endTs_  = CurrentTime.getTimestamp(sqlConn);
  }
  
  /**
   * @brief Method to set the endTs_.
   * @param[in] endTs Timestamp value.
   */
  public void setEndTs(Timestamp endTs) { 
    endTs_  = endTs;
  }
  
  /**
   * @brief Method to set the startTs_.
   * @param[in] startTs Timestamp value.
   */
  public void setStartTs(Timestamp startTs) { 
    startTs_  = startTs;
  }
  
  /**
   * @brief Method to retrieve the instrumenteeName_ of the detection associated with this Instrumenter object.
   * @return String with Instrumentation name associated with this object.
   */
  public String getInstrumenteeName() {
    return instrumenteeName_;
  }

  /**
   * @brief Method to set the instrumenteeName_.
   * @param[in] instrumenteeName Name of object being instrumented.
   */
  public void setInstrumenteeName(String instrumenteeName) {
    instrumenteeName_ = instrumenteeName;
  }
  
  /**
   * @brief String representation of detection statistics and processing statistics.  
   */
  @Override
  public String toString() {
    // The initial capacity of 100 is only a sizing hint. The buffer grows as needed.
    StringBuffer sBuf = new StringBuffer(100);
    sBuf.append("Instrumented: ").append(instrumenteeName_)
        .append("; Detection counts -->  ")
        .append(" Additions: ").append(numAdditionsDetected_)
        .append(" Modifications: ").append(numModificationsDetected_)
        .append(" Deletions: ").append(numDeletionsDetected_)
        .append(" Processing counts -->  ")
        .append(" Additions: ").append(numActuallyAdded_)
        .append(" Modifications: ").append(numActuallyModified_)
        .append(" Deletions: ").append(numActuallyDeleted_)
        .append(" Timing counts -->  ")
        .append(" Start Ts: ").append(startTs_)
        .append(" End Ts: ").append(endTs_)
        .append(" Change Detected: ").append(changeDetected_)
        .append(" Type: ").append(instrumentationType_);
    return sBuf.toString();
  }
  
  /**
   * @brief String representation of desired statistics based on trace operation type.    
   * @param[in] traceOpType Indicates what statistics to include in the String representation.
   */
  public String toString(int traceOpType) {
    StringBuffer sBuf = new StringBuffer(100);
    // Each selector prints one group. Name is the only group not followed by counters.
    switch (traceOpType) {
      case TRACE_TYPE_DETECTION_COUNTERS:
        sBuf.append(" Detection counts -->  ")
            .append(" Additions: ").append(numAdditionsDetected_)
            .append(" Modifications: ").append(numModificationsDetected_)
            .append(" Deletions: ").append(numDeletionsDetected_);
        break;
      case TRACE_TYPE_PROCESSED_COUNTERS:
        sBuf.append(" Processing counts -->  ")
            .append(" Additions: ").append(numActuallyAdded_)
            .append(" Modifications: ").append(numActuallyModified_)
            .append(" Deletions: ").append(numActuallyDeleted_);
        break;
      case TRACE_TYPE_TIMING_COUNTERS:
        sBuf.append(" Timing counts -->  ")
            .append(" Start Ts: ").append(startTs_)
            .append(" End Ts: ").append(endTs_);
        break;
      case TRACE_TYPE_NAME:
        sBuf.append("Instrumented: ").append(instrumenteeName_);
        break;
      default:
        // Unknown selectors return null rather than an empty string, so callers must check before
        // concatenating or logging.
        return null;
    }
    return sBuf.toString();
  }
  
} // end class Instrumenter
