package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.collector.IScheduleId;
import com.ibm.tpc.perf.api.collector.PerfCollectionState;
import com.ibm.tpc.perf.api.collector.ScheduleIdTpc;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.sql.Timestamp;
import java.util.Objects;

/**************************************************************************/
/**
 * This class contains the current execution state of a scheduled or
 * on-demand PM import run. These explanatory state entries can be
 * displayed independently of the current sequence of log entries.
 * This table should not be pruned because it is so small,
 * can be used to obtain the logs of the dataset,
 * and represents the last-known state of the dataset, independent
 * of what data is currently in retention.
 */
public class MdMonitorState extends PerfCollectionState
{
  private String      strLogFile;
  private IScheduleId sid;
  private boolean     bRecur;

  /**
   * Maximum lengths of the log filename and of the encoded "entry,run,job" scheduler ID.
   */
  private static final short MAX_LOG_FILE     = 255;
  private static final short MAX_SCHEDULER_ID = 255;

  // For Serialization.
  static final long serialVersionUID = -7163321339599875069L;


/**************************************************************************/
/**
 * A convenience constructor taking only the device, the start time and
 * the log filename.
 *
 * @param device A copy of the device identifier to be copied in
 *    to the device ID for this state element in the database.
 * @param startTime A copy of the start time of the entry.
 * @param strLog The name of the log file.
 */
public MdMonitorState ( DeviceId     device,
                        PerfTimestamp startTime,
                        String       strLog )
{
  super( device, startTime );
  // The setter rejects null, so every instance built here has a non-null log filename; isIdentical
  // relies on that.
  setLogFilename( strLog );

  this.sid   = null;
  this.bRecur = false;
}


/**************************************************************************/
/*                                                                        */
/**
 * An exhaustive constructor.
 *
 * @param device A copy of the device identifier to be copied in
 *    to the device ID for this state element in the database.
 * @param sState A copy of the state of the entry as predefined for
 *    the data collector.
 * @param sCompl A copy of the completion code of the last action of the entry.
 * @param startTime A copy of the start time of the entry.
 * @param endTime A copy of the end time of the entry.
 * @param lastRecoveryTime A copy of the last recovery time of the entry.
 * @param lastSuccessfulPollTime A copy of the last polling of the entry.
 * @param lastStatisticsTime A copy of the last statistics timestamp
 *    of the entry.
 * @param tpctmErr A copy of the last user error string set in the entry.
 * @param iDuration A copy of the Time in seconds between two polls for
 *    the entry.
 * @param sRecoveryCount A copy of the number of recoveries tried since
 *    the last good poll.
 * @param strAgent Any agent identifier string associated with state
 *    information.
 * @param iPollNumber the total number of successful device polls for the entry.
 * @param iFailNumber the total number of unsuccessful device polls for
 *    the entry.
 * @param lRecordCount A copy of the number of records imported for
 *    this dataset in recent activity.
 * @param strLog The name of the log file.
 * @param schedulerId The scheduler identifier.
 * @param bRecurSched A flag whether this import is on a recurring
 *    schedule.
 */

public MdMonitorState ( DeviceId      device,
                        short         sState,
                        short         sCompl,
                        PerfTimestamp startTime,
                        PerfTimestamp endTime,
                        PerfTimestamp lastRecoveryTime,
                        PerfTimestamp lastSuccessfulPollTime,
                        PerfTimestamp lastStatisticsTime,
                        TPCMessage    tpctmErr,
                        int           iDuration,
                        short         sRecoveryCount,
                        String        strAgent,
                        int           iPollNumber,
                        int           iFailNumber,
                        long          lRecordCount,
                        String        strLog,
                        IScheduleId   schedulerId,
                        boolean       bRecurSched )
{
  super( device, sState, sCompl, startTime, endTime,
         lastRecoveryTime, lastSuccessfulPollTime, lastStatisticsTime,
         tpctmErr, iDuration, sRecoveryCount, strAgent,
         iPollNumber, iFailNumber, lRecordCount );
  setLogFilename( strLog );
  // Goes through the setter so the encoded ID is length-checked; null means an on-demand run.
  setSchedulerId( schedulerId );

  this.bRecur = bRecurSched;
}


/**************************************************************************/
/*                                                                        */
/**
 * An exhaustive constructor taking SQL timestamps and string encodings
 * of the error message and the scheduler identifier.
 *
 * @param didValue A copy of the device identifier to be copied in
 *    to the device ID for this state element in the database.
 * @param sState A copy of the state of the entry.
 * @param sCompl A copy of the completion code of the last action of the entry.
 * @param stStartTime A copy of the start time of the entry.
 * @param stEndTime A copy of the end time of the entry.
 * @param stLastRecoveryTime A copy of the last recovery time of the entry.
 * @param stLastSuccessfulPollTime A copy of the last polling of the entry.
 * @param stLastStatisticsTime A copy of the last polling or recovery of
 *    the entry.
 * @param strErr A copy of the last user error string set in the entry.
 * @param iDuration A copy of the Time in seconds between two polls for
 *    the entry.
 * @param sRecoveryCount A copy of the number of recoveries tried since
 *    the last good poll.
 * @param strAgent Any agent identifier string associated with state
 *    information.
 * @param iPollNumber the total number of successful device polls for the entry.
 * @param iFailNumber the total number of unsuccessful device polls for
 *    the entry.
 * @param lRecordCount A copy of the number of records imported for
 *    this dataset in recent activity.
 * @param strLog The name of the log file.
 * @param strScheduler The scheduler identifier.
 * @param bRecurSched A flag whether this import is on a recurring
 *    schedule.
 */

public MdMonitorState ( DeviceId         didValue,
                        short            sState,
                        short            sCompl,
                        Timestamp        stStartTime,
                        Timestamp        stEndTime,
                        Timestamp        stLastRecoveryTime,
                        Timestamp        stLastSuccessfulPollTime,
                        Timestamp        stLastStatisticsTime,
                        String           strErr,
                        int              iDuration,
                        short            sRecoveryCount,
                        String           strAgent,
                        int              iPollNumber,
                        int              iFailNumber,
                        long             lRecordCount,
                        String           strLog,
                        String           strScheduler,
                        boolean          bRecurSched )
{
  // Only the start time is converted inside the super call. The other timestamps are passed as
  // null and then set below through the Timestamp setters, which map null to null.
  super( didValue,
         sState,
         sCompl,
         ( ( stStartTime == null )
           ? null
           : new PerfTimestamp( stStartTime ) )
         ,
         null,
         null,
         null,
         null,
         null,
         iDuration,
         sRecoveryCount,
         strAgent,
         iPollNumber,
         iFailNumber,
         lRecordCount
       );
  // Each of these setters wraps a non-null SQL timestamp in a PerfTimestamp.
  setStopTime( stEndTime );
  setLastRecoveryTime( stLastRecoveryTime );
  setLastSuccessfulPollTime( stLastSuccessfulPollTime );
  setLastStatisticsTime( stLastStatisticsTime );
  // Convert the passed-in error string into an error message.
  setErrorMsg( strErr );

  setLogFilename( strLog );
  // The string is parsed into a ScheduleIdTpc; an ID that is too long or malformed throws
  // IllegalArgumentException from the constructor.
  setSchedulerId( strScheduler );

  this.bRecur = bRecurSched;
}


/**************************************************************************/
/*                                                                        */
/**
 * Copy constructor.
 *
 * @param   mmsOld A reference to another instance of this class.
 */
public MdMonitorState ( MdMonitorState mmsOld )
{
  super( mmsOld );

  // For subclass primitives, objects.
  this.strLogFile = mmsOld.strLogFile;
  // Share the reference to the scheduler identifier.
  this.sid         = mmsOld.sid;
  // The copy constructor shares the scheduler ID, unlike clone, which copies it.
  this.bRecur = mmsOld.bRecur;
}


/**************************************************************************/
/*
 * Getters and Helpers.
 * Note that in the variable number of parameters, some of these variables
 * can be null.
 */
/**************************************************************************/
/*                                                                        */
/**
 * Returns a shallow copy of the start time for this log entry
 * as an SQL Timestamp.
 *
 * @return shallow copy of the start time which is configured at the policy
 *     level and may be a combination of scheduler-relevant information
 *     and job-relevant information.
 */
public final Timestamp getStartTimeSql ()
{
  // Requires a start time; unlike the other SQL getters, this one has no null branch.
  return ( new Timestamp( getStartTime().getTimeInMillis() ) );
}


/**************************************************************************/
/*                                                                        */
/**
 * Returns a shallow copy of the end time for this log entry
 * as an SQL Timestamp. If the timestamp is null, it returns null.
 *
 * @return shallow copy of the time at which the entry was last processed
 *     By the monitor.
 */
public final Timestamp getStopTimeSql ()
{
  // Returns a new Timestamp each call, so callers cannot change the stored time through it.
  return ( ( getStopTime() == null )
           ? null
           : new Timestamp( getStopTime().getTimeInMillis() ) );
}


/**************************************************************************/
/*                                                                        */
/**
 * Returns a shallow copy of the last retry time for this log entry
 * as an SQL Timestamp. If the timestamp is null, it returns null.
 *
 * @return shallow copy of the time (if any) at which an error occurred
 *     during a deferred/staged/decoupled write operation for this dataset.
 */
public final Timestamp getLastRecoveryTimeSql ()
{
  return ( ( getLastRecoveryTime() == null )
           ? null
           : new Timestamp( getLastRecoveryTime().getTimeInMillis() )
         );
}


/**************************************************************************/
/*                                                                        */
/**
 * Returns a shallow copy of the last polling time for this log entry
 * as an SQL Timestamp. If the timestamp is null, it returns null.
 *
 * @return shallow copy of the the last time (if any) at which an attempt
 *     was made to retrieve all devices of the dataset.
 *     The success or failure status of this operation is indicated elsewhere.
 */
public final Timestamp getLastSuccessfulPollTimeSql ()
{
  return ( ( getLastSuccessfulPollTime() == null )
           ? null
           : new Timestamp( getLastSuccessfulPollTime().getTimeInMillis() )
         );
}


/**************************************************************************/
/**
 * Returns a shallow copy of the time of the last successful statistics data
 * collection for this dataset as a SQL Timestamp. It returns null if none.
 * @return a SQL timestamp of the last successful statistics collection
 *     or null if none.
 */
public Timestamp getLastStatisticsTimeSql ()
{
  return ( ( getLastStatisticsTime() == null )
           ? null
           : new Timestamp( getLastStatisticsTime().getTimeInMillis() )
         );
}


/***************************************************************************/
/**
 * Returns the log entry defining the latest explanatory error message
 * for the last failure to retrieve device data in string form.
 *
 * @return the encoded error message or null if none.
 */
final public String getErrorMsgString ()
{
  // The string form produced here is what setErrorMsg(String) turns back into a message.
  return ( getErrorMsg() == null )
         ? null
         : MsgUtil.stringIfy( getErrorMsg() );
}


/***************************************************************************/
/**
 * Returns the name of the log file associated with the last import.
 *
 * @return the name of the log file.
 */
public final String getLogFilename ()
{
  return ( strLogFile );
}


/***************************************************************************/
/**
 * Returns the monitor identifier associated with the
 * last state data for the monitor.
 * This method returns null if no scheduler is associated with this
 * import.
 *
 * @return the schedule identifier saved in the state table or null if none.
 */
final public IScheduleId getSchedulerId()
{
  return ( this.sid );
}


/***************************************************************************/
/**
 * Returns the monitor identifier associated with the
 * last import event.
 * This method returns null if no scheduler is associated with this
 * dataset.
 *
 * @return the scheduler identifier encoded as a string which can be
 *     null if no scheduler used.
 */
final public String getSchedulerIdString ()
{
  // The format is "entry,run,job", for example entry 5, run 12, job 3 gives "5,12,3"; this is the
  // form setSchedulerId(String) parses.
  return ( this.sid == null )
         ? null
         : this.sid.getScheduleEntry() +
           ","   +
           this.sid.getScheduleRun()   +
           ","   +
           this.sid.getRunJob();
}


/**************************************************************************/
/**
 * Returns true if import is on recurring schedule.
 * @return True if there is a recurring schedule; otherwise, false.
 */
final public boolean isOnRecurringSchedule ()
{
  return ( this.bRecur );
}


/**************************************************************************/
/*
 * Variable Setters.
 * Note that in the variable number of parameters, some of these variables
 * can be null.
 */
/**************************************************************************/
/*                                                                        */
/**
 * Sets the start time of this entry.
 *
 * @param stTime the start time which is configured at the policy level
 *     and may be a combination of scheduler-relevant information
 *     and job-relevant information.
 */

protected void setStartTime ( Timestamp stTime )
          throws IllegalArgumentException
{
  PerfTimestamp pts = null;
  if ( stTime != null )
    pts = new PerfTimestamp( stTime );
  // A null timestamp is passed through as a null PerfTimestamp, which clears the start time.
  setStartTime( pts );
}


/**************************************************************************/
/*                                                                        */
/**
 * Sets the time at which the monitor last encountered this entry
 * regardless of the result code of the operation.
 *
 * @param stTime the end time.
 */

public void setStopTime ( Timestamp stTime )
{
  PerfTimestamp pts = null;
  if ( stTime != null )
    pts = new PerfTimestamp( stTime );
  setStopTime( pts );
}


/**************************************************************************/
/*                                                                        */
/**
 * Sets the time (if any) at which an error occurred during a
 * deferred/staged/decoupled write operation for this CIM or SMI-S dataset.
 *
 * @param stTime the last retry time.
 */

public void setLastRecoveryTime ( Timestamp stTime )
{
  PerfTimestamp pts = null;
  if ( stTime != null )
    pts = new PerfTimestamp( stTime );
  setLastRecoveryTime( pts );
}


/**************************************************************************/
/*                                                                        */
/**
 * Sets the last time (if any) at which an attempt was made to retrieve
 * all devices of the dataset.
 * The success or failure status of this operation is indicated elsewhere.
 *
 * @param stTime the last successful poll time.
 */

public void setLastSuccessfulPollTime ( Timestamp stTime )
{
  PerfTimestamp pts = null;
  if ( stTime != null )
    pts = new PerfTimestamp( stTime );
  setLastSuccessfulPollTime( pts );
}


/**************************************************************************/
/**
 * Sets the time of the last successful statistics data
 * collection for this dataset.
 * @param stTime the SQL timestamp.
 */
public void setLastStatisticsTime ( Timestamp stTime )
{
  PerfTimestamp pts = null;
  if ( stTime != null )
    pts = new PerfTimestamp( stTime );
  setLastStatisticsTime( pts );
}


/**************************************************************************/
/**
 * Sets the string encoding of the error message about the last failure.
 *
 * @param strMsg  The detailed message string.
 *
 */
public void setErrorMsg ( String strMsg )
   throws IllegalArgumentException
{
  TPCMessage tm = null;
  if ( strMsg != null )
    // Convert the error string into an error message.
    tm = MsgUtil.unStringIfy( strMsg );

  setErrorMsg( tm );
}


/***************************************************************************/
/**
 * Sets the name of the log file.
 *
 * @param lobLogFile The name of the log file.
 */
public void setLogFilename ( String lobLogFile )
   throws IllegalArgumentException
{
  // Null is rejected rather than stored. The length limit is inclusive: 255 characters are
  // accepted and 256 throw.
  if ( lobLogFile == null )
    throw new IllegalArgumentException( "The specified log filename (null)"
                                        + " is invalid." );
  else if ( lobLogFile.length() > MAX_LOG_FILE )
    throw new IllegalArgumentException( "The length of the specified log"
                                        + " filename is " +
                                        lobLogFile.length() +
                                        " which exceeds the allowed maximum"
                                        + " length of " + MAX_LOG_FILE + "." );

  this.strLogFile = lobLogFile;
}


/**************************************************************************/
/**
 * Sets the scheduler ID for this unit of work, as a unique ID defined
 * by the scheduling component.  This unit can either be an instance of
 * a repeated schedule, or a one-time execution.
 *
 * @param id  The client-defined scheduled job scheduleIdentifier,
 *     which can be null for "on-demand" runs.
 */
public void setSchedulerId ( IScheduleId id )
    throws IllegalArgumentException
{
  if ( id != null )
  {
    // The ID is encoded only to check its stored length; the object itself is what is kept.
    String strId = id.getScheduleEntry() + "," +
                   id.getScheduleRun() + "," +
                   id.getRunJob();
    // The limit applies to the encoded string, not to the individual numbers.
    if ( strId.length() > MAX_SCHEDULER_ID )
      throw new IllegalArgumentException( "The length of the encoded scheduler"
                                          + " ID is " + strId.length()
                                          + " which exceeds the allowed maximum"
                                          + " length of " + MAX_SCHEDULER_ID
                                          + "." );
  }

  this.sid = id;
}


/**************************************************************************/
/**
 * Sets the scheduler ID for this unit of work as a string encoding of
 * a unique ID defined by the scheduling component.  This unit can
 * either be an instance of a repeated schedule or a one-time execution.
 *
 * @param strId  The client-defined scheduled job id,
 *     which can be null for "on-demand" runs.
 */
public void setSchedulerId ( String strId )
   throws IllegalArgumentException
{
  // The length is checked before parsing, so an overlong string never reaches the split.
  if ( ( strId != null ) && ( strId.length() > MAX_SCHEDULER_ID ) )
    throw new IllegalArgumentException( "The length of the encoded scheduler"
                                        + " ID is " + strId.length()
                                        + " which exceeds the allowed maximum"
                                        + " length of " + MAX_SCHEDULER_ID
                                        + "." );

  ScheduleIdTpc sit = null;

  if ( strId != null )
  {
    try
    {
      // Needs at least three comma-separated longs, such as "7,2,1"; fields after the third are
      // ignored.
      String[] args = strId.split( "," );
      sit = new ScheduleIdTpc( Long.parseLong( args[ 0 ] ),
                               Long.parseLong( args[ 1 ] ),
                               Long.parseLong( args[ 2 ] ) );
    }
    catch ( Exception exc )
    {
      // Too few fields and non-numeric fields both end up here, wrapped with the original cause.
      throw new IllegalArgumentException( "An invalid scheduler ID (" + strId +
                                          ") was specified.", exc );
    }
  }

  // A null string clears the ID, marking an on-demand run.
  this.sid = sit;
}


/**************************************************************************/
/**
 * Sets a flag as to whether this is a recurring schedule.
 * @param bRecurSched flag to say that this is a recurring schedule or not.
 */
public void setRecurringSchedule ( boolean bRecurSched )
{
  this.bRecur = bRecurSched;
}


/**************************************************************************/
/*
 * Methods inherited from Object.
 */

//clone() - covered below.
//equals() - covered in a superclass.
/**************************************************************************/
/**
 * Compare the entities represented by two instances of this class and
 * returns true if they represent the same entity.
 * @param mmsObj The other dataset to compare to.
 * @return True or false as described.
 */
public boolean isIdentical ( Object mmsObj )
{
  // Calls equals on this log filename, which the setter keeps non-null; the scheduler ID is
  // compared null-safely.
  return ( ( mmsObj instanceof MdMonitorState ) &&
           super.isIdentical( mmsObj ) &&
           this.strLogFile.equals( ((MdMonitorState)mmsObj).strLogFile ) &&
           Objects.equals( this.sid, ( (MdMonitorState)mmsObj ).sid ) &&
           this.bRecur == ( (MdMonitorState)mmsObj ).bRecur
         );
}


/**************************************************************************/
//finalize() - covered in a superclass.
//getClass() - this method is final.
// hashcode() - covered in a super class.
//notify() - this method is final.
//notifyAll() - this method is final.
/**************************************************************************/
public String toString()
{
  // The state and completion code are used as indexes into STATE_TEXT and COMP_CODE_TEXT, so they
  // must lie within those arrays.
  return ( new StringBuffer( 512 )
           .append( "MdMonitorState@" )
           .append( Integer.toHexString( hashCode() ) )
           .append( "(" )
           .append( "DevId=[" )
           .append( getDeviceId().toString() )
           .append( "]" )
           .append( ", state=" )
           .append( getState() )
           .append( " (" )
           .append( STATE_TEXT[ getState() ] )
           .append( ")" )
           .append( ", compl=" )
           .append( getCompletionCode() )
           .append( " (" )
           .append( COMP_CODE_TEXT[ getCompletionCode() ] )
           .append( ")" )
           .append( ", strt=[" )
           .append( getStartTime() )
           .append( "]" )
           .append( ", end=[" )
           .append( getStopTime() )
           .append( "]" )
           .append( ", recv=[" )
           .append( getLastRecoveryTime() )
           .append( "]" )
           .append( ", poll=[" )
           .append( getLastSuccessfulPollTime() )
           .append( "]" )
           .append( ", stat=[" )
           .append( getLastStatisticsTime() )
           .append( "]" )
           .append( ", err=" )
           .append( getErrorMsg() )
           .append( ", dur=" )
           .append( getDuration() )
           .append( ", rcnt=" )
           .append( getRecoveryCount() )
           .append( ", agent=" )
           .append( getAgentId() )
           .append( ", nsucc=" )
           .append( getNumberOfPolls() )
           .append( ", nfail=" )
           .append( getNumberOfFailedPolls() )
           .append( ", nrecs=" )
           .append( getNumberOfRecords() )
           .append( ", log=" )
           .append( strLogFile )
           .append( ", sid=[" )
           .append( sid )
           .append( "]" )
           .append( ", recur=" )
           .append( bRecur )
           .append( ")" )
         ).toString();
}


/**************************************************************************/
//wait() - this method is final.
//wait( long millis ) - this method is final.
//wait( long millis, int nanos ) - this method is final.

/**************************************************************************/
/**
 * Creates and returns a copy of this object.
 * @return A clone of this instance of this class.
 */
public Object clone ()
{
  // Strings and primitives come over as they are; only the scheduler ID is copied below, so the
  // clone does not share it.
  MdMonitorState mms = (MdMonitorState)super.clone();

  // For subclass strings and fixed primitives, we don't need to do anything.

  // For subclass references, we must do something.
  if ( this.sid != null )
    mms.sid = (IScheduleId)this.sid.clone();

  return ( mms );
}
}
