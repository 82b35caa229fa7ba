/*
 * Reads, writes and deletes rows of the t_schedule table through the statement, result-set and
 * table-name state inherited from RepositoryAccessor. Job types are stored in the job_type column
 * as one-character codes but held in ScheduleHeader as short numbers, so every path in or out
 * converts them with externalToInternal and internalToExternal. Single-schedule retrieve and
 * insert walk the shared COLUMNS list in order, while the multi-row queries prepend schedule_id
 * and name and read each row by column name through populateSched. Because selectStmt is a shared
 * field, prepareSelectByID must run before selectByID or selectCreatorByID and again after any
 * method that replaces selectStmt. Static helpers decide whether a job type may run from the
 * Server license flags and LicenseManager keys.
 */
package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.common.TScheduleConstants;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.scheduler.ScheduleSubmit;
import com.syrerio.itsrm.server.LicenseManager;
import com.syrerio.itsrm.server.Server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
* Accessor for TSchedule group of tables.
*/
public class TSchedule extends RepositoryAccessor implements CreatorNameQueryable, TScheduleConstants {


  /**
   * Column list shared by retrieve and insert, which read and bind values positionally in exactly
   * this order, so adding, removing or moving a column here means changing both methods at the
   * same position; the multi-row queries reuse it after schedule_id and name. The padding spaces
   * sit inside the string and only separate the names in the generated SQL.
   */
  private static final String COLUMNS =
    "enabled,          " +
    "schedule_type,    " +
    "start_year,     " +
    "start_month, " +
    "start_day,        " +
    "start_hour,       " +
    "start_minute,   " +
    "repeat_type, " +
    "interval_type,    " +
    "interval_number,  " +
    "run_sunday,     " +
    "run_monday,  " +
    "run_tuesday,      " +
    "run_wednesday,    " +
    "run_thursday,   " +
    "run_friday,  " +
    "run_saturday,     " +
    "timezone_type,    " +
    "global_type,    " +
    "timezone,    " +
    "arguments,        " +
    "alert_id,         " +
    "job_type,       " +
    "high_run_number, " +
    "computer_id,      " +
    "average_duration, " +
    "delayed_enable";

  /**
  * Create an accessor for the t_schedule table.
  * @param dbc the connection
  */
  public TSchedule(Connection dbc) {
    super(dbc);
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "TSchedule", "dbc");
    // The accessor's default table; deleteByID switches tableName away temporarily and always
    // restores it to this value.
    tableName = "t_schedule";
    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "TSchedule");
  }

  /**
  * Retrieve a schedule.
  * @param schedule the schedule
  * @param jobType the job type
  * @exception GeneralException on error
  */
  public void retrieve(ScheduleHeader schedule,
    String jobType) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "retrieve", "schedule, jobType");

    // The proxy is built around the target object and job type; after initSelect, the getX calls
    // below consume the selected columns one by one in COLUMNS order, so each line must match its
    // column's position and type.
    EditableObjectProxy proxy = new EditableObjectProxy(this, schedule, jobType);
    proxy.initSelect(COLUMNS);
    try {
      schedule.enabled = getBoolean(resultSet);
      schedule.scheduleType = getByte(resultSet);
      schedule.startYear = getShort(resultSet);
      schedule.startMonth = getShort(resultSet);
      schedule.startDay = getShort(resultSet);
      schedule.startHour = getShort(resultSet);
      schedule.startMinute = getShort(resultSet);
      schedule.repeatType = getByte(resultSet);
      schedule.intervalType = getByte(resultSet);
      schedule.intervalNumber = getShort(resultSet);
      schedule.runSunday = getByte(resultSet);
      schedule.runMonday = getByte(resultSet);
      schedule.runTuesday = getByte(resultSet);
      schedule.runWednesday = getByte(resultSet);
      schedule.runThursday = getByte(resultSet);
      schedule.runFriday = getByte(resultSet);
      schedule.runSaturday = getByte(resultSet);
      schedule.timezoneType = getByte(resultSet);
      schedule.globalType = getByte(resultSet);
      schedule.timezone = getString(resultSet);
      schedule.arguments = getString(resultSet);
      schedule.alertID = getInt(resultSet);
      // The stored one-character code is mapped to the internal number, for example "A" becomes
      // 39; a code with no mapping yields 0.
      schedule.jobType = externalToInternal(getString(resultSet));
      schedule.highRunNumber = getInt(resultSet);
      schedule.computerID = getInt(resultSet);
      schedule.averageDuration = getLong(resultSet);
      schedule.delayed_enable = getBoolean(resultSet);
    } catch(SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TSchedule.class.getName(), "retrieve", e);
      stmtType = 0;
      sqlError(e);
    }
    //Ignore single space character string read from the table
    closeSelect();
    int len = schedule.timezone.length();
    // An empty or single-space timezone is turned into null, so callers see "no timezone" rather
    // than blank padding returned by the database.
    if(len==0 || (len==1 && schedule.timezone.charAt(0)==' '))
      schedule.timezone=null;

    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "retrieve");
  }

  /**
  * Delete a schedule.
  * @param scheduleID the schedule ID
  * @param jobType the schedule type
  * @exception GeneralException on error
  */
  public void deleteByID(int scheduleID,
    String jobType) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "deleteByID", "scheduleID, jobType");
    deleteByID(scheduleID, jobType, false);
    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "deleteByID");
  }

  /**
  * Delete a schedule and optionally its history.
  * @param scheduleID the schedule ID
  * @param jobType the schedule type
  * @param deleteHistory true to delete the schedule's history as well
  * @exception GeneralException on error
  */
  public void deleteByID(int scheduleID,
    String jobType,
    boolean deleteHistory) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "deleteByID", "scheduleID, jobType, deleteHistory");

    // No value object is needed for a delete, so the proxy gets null; the job type still goes with
    // it.
    EditableObjectProxy proxy = new EditableObjectProxy(this, null, jobType);
    // History rows in t_run_jobs and t_runs are deleted first, keyed by the same schedule_id
    // column, so the schedule row is removed only after its run records.
    if (deleteHistory) {
      try {
        tableName = "t_run_jobs";
        proxy.deleteByID(scheduleID, getIDColumnName());
        tableName = "t_runs";
        proxy.deleteByID(scheduleID, getIDColumnName());
      } finally {
        tableName = "t_schedule";
      }
    }
    proxy.deleteByID(scheduleID, getIDColumnName());

    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "deleteByID");
  }

  /**
  * Insert a schedule.
  * @param schedule the schedule
  * @param jobType the schedule type
  * @exception GeneralException on error
  */
  public void insert(ScheduleHeader schedule,
    String jobType) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "insert", "schedule, jobType");

    EditableObjectProxy proxy = new EditableObjectProxy(this, schedule, jobType);
    // Values are bound positionally in COLUMNS order and must stay aligned with that list and with
    // the reads in retrieve.
    proxy.initInsert(COLUMNS);
    try {
      setBoolean(insertStmt, schedule.enabled);
      setByte(insertStmt, schedule.scheduleType);
      setShort(insertStmt, schedule.startYear);
      setShort(insertStmt, schedule.startMonth);
      setShort(insertStmt, schedule.startDay);
      setShort(insertStmt, schedule.startHour);
      setShort(insertStmt, schedule.startMinute);
      setByte(insertStmt, schedule.repeatType);
      setByte(insertStmt, schedule.intervalType);
      setShort(insertStmt, schedule.intervalNumber);
      setByte(insertStmt, schedule.runSunday);
      setByte(insertStmt, schedule.runMonday);
      setByte(insertStmt, schedule.runTuesday);
      setByte(insertStmt, schedule.runWednesday);
      setByte(insertStmt, schedule.runThursday);
      setByte(insertStmt, schedule.runFriday);
      setByte(insertStmt, schedule.runSaturday);
      setByte(insertStmt, schedule.timezoneType);
      setByte(insertStmt, schedule.globalType);
      setString(insertStmt, schedule.timezone);
      setString(insertStmt, schedule.arguments);
      setInt(insertStmt, schedule.alertID);
      // The internal job type is stored as its database code, for example 16 is written as "3"; an
      // unmapped number is written as "0".
      setString(insertStmt, internalToExternal(schedule.jobType));
      setInt(insertStmt, schedule.highRunNumber);
      setInt(insertStmt, schedule.computerID);
      setLong(insertStmt, schedule.averageDuration);
      setBoolean(insertStmt, schedule.delayed_enable);
    } catch(SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TSchedule.class.getName(), "insert", e);
      sqlError(e);
    }
    // Runs only after all values are bound; a bind failure has already gone through sqlError.
    proxy.finishInsert();

    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "insert");
  }

  /**
  * Select schedule names.
  * @param requestData the request
  * @return list of schedule names
  * @exception GeneralException on error
  */
  public NameList selectNames(GuiListReq requestData) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "selectNames", "requestData");

    // The proxy builds the name query and calls back into this accessor through the
    // CreatorNameQueryable methods, such as appendWhereClause and addQualifiers.
    CreatorNameListProxy proxy = new CreatorNameListProxy(this, requestData);
    NameList traceResult = proxy.select();

    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "selectNames", traceResult);
    return traceResult;
  }

  /**
  * Return ID column name.
  * @return the ID column name
  */
  public String getIDColumnName() {
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "getIDColumnName", "");

    String traceResult = ID_COLUMN_NAME;

    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "getIDColumnName", traceResult);
    return traceResult;
  }

  /**
  * Append schedule-specific selection criteria to the request.
  * @param requestData the request
  * @param buf the query buffer
  */
  public void appendWhereClause(GuiListReq requestData,
    StringBuffer buf) {
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "appendWhereClause", "requestData, buf");

    // The list is restricted to one job type; for example listRequested 15 becomes WHERE job_type
    // = '1'. The code is quoted directly into the SQL text, not bound as a parameter.
    buf.append(" WHERE job_type = '");
    // The short cast keeps only the low 16 bits of listRequested before the lookup, so a value
    // outside short range maps to a different number.
    buf.append(internalToExternal((short) requestData.listRequested));
    buf.append('\'');

    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "appendWhereClause");
  }

  /**
  * Add schedule-specific qualifiers to each element of the list.
  * @param requestData the request
  * @param element the array list element
  */
  public void addQualifiers(GuiListReq requestData,
    NameList element) {
    // Schedules add no qualifiers to the listed elements; only the trace entry and exit run.
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "addQualifiers", "requestData, element");

    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "addQualifiers");
  }

  /**
  * Prepare select by ID.
  * @exception GeneralException on error
  */
  public void prepareSelectByID() throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "prepareSelectByID", "");

    // Leaves SELECT_BY_ID in the shared selectStmt for selectByID and selectCreatorByID, which
    // bind and execute it without preparing it themselves.
    selectStmt = prepareStmt(SELECT_BY_ID);

    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "prepareSelectByID");
  }

  /**
   * Return true if a schedule exists with a given name and creator.
   * @param userId the schedule creator
   * @param name the schedule name
   * @return true if a schedule exists with a given name and creator; otherwise false
   * @exception GeneralException on error
   */
  public boolean scheduleNameExists(String userId, String name) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "selectByName", "userId,name");

    boolean found=false;
    // This replaces the shared selectStmt, so a statement left by prepareSelectByID is lost and
    // must be prepared again before the next selectByID.
    selectStmt = prepareStmt(SELECT_BY_NAME);
    stmtPhase = 0;
    colIndex = 1;
    try {
      // Binds creator first and name second, matching the placeholder order in SELECT_BY_NAME.
      setString(selectStmt, userId);
      setString(selectStmt, name);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      // Any number of matching rows gives true and zero rows gives false; the loop only drains the
      // result and reads no column.
      while (resultSet.next())
        found=true;
    } catch(SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TSchedule.class.getName(), "selectByName", e);
      stmtType = 0;
      sqlError(e);
    }
    // Only the result set is closed here; selectStmt is left in the shared field.
    closeResultSet();

    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "selectByName");
    return found;
  }

  /*
  * Return the Id of the Schedule for the given Name of the Schedule.
  * @param	name	 the Name of the Schedule.
  * @return the schedule Id
  * @exception GeneralException on error
  */
  public int getScheduleId(String name)throws GeneralException {

	final String METHODNAME = "getScheduleId";
	if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), METHODNAME, name);
	// Stays -1 when no schedule has the name, which is how callers can tell that nothing was
	// found.
	int schedId=-1;

 	selectStmt = prepareStmt(SELECT_BY_NAME_2);
 	setPhase();
 	try {
 	    setString(selectStmt, name);
 	    stmtPhase=3;
 	    resultSet = selectStmt.executeQuery();
 	    // Only the first row is read, so if several schedules share a name across creators, the
 	    // one returned depends on the database's row order.
 	    if (nextResult()) {
		  	   getPhase();
		  	   schedId = getInt(resultSet);
 	    }
  	} catch(SQLException e) {
	   if (TraceLogger.enableTrace) TraceLogger.exception(TSchedule.class.getName(), METHODNAME, e);
	   stmtType = 0;
	   sqlError(e);
  	} finally {
	 	   try { closeResultSet(); }  catch (GeneralSQLException e) {
			  if (TraceLogger.enableTrace) TraceLogger.exception(TSchedule.class.getName(), METHODNAME, e);
			}
		  try { closeSelect(); } catch (GeneralSQLException e) {
			  if (TraceLogger.enableTrace) TraceLogger.exception(TSchedule.class.getName(), METHODNAME, e); 	}
      }
  	if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), METHODNAME, schedId);
  	return schedId;
  }

  /**
  * Return the schedule creator, name and job type given the schedule ID.
  * @param scheduleID the schedule ID
  * @param obj a value object (to hold the returned values)
  * @exception GeneralException on error
  */
  public void selectByID(int scheduleID,
    NameList obj) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "selectByID", "scheduleID, obj");

    // The outputs are reset first, so when no row matches, the caller gets a null name and job
    // type -1 instead of values left over from an earlier call.
    obj.nlName = null;
    obj.nlInfo = -1;
    stmtPhase = 0;
    colIndex = 1;
    try {
      // Uses whatever statement selectStmt currently holds, which must be SELECT_BY_ID prepared by
      // prepareSelectByID.
      setInt(selectStmt, scheduleID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      if (nextResult()) {
        stmtPhase = 1;
        colIndex = 1;
        // The name is built as creator, a dot, then schedule name; for a creator "ops" and a
        // schedule "nightly", nlName becomes "ops.nightly".
        StringBuffer buf = new StringBuffer(100);
        buf.append(getString(resultSet));
        buf.append('.');
        buf.append(getString(resultSet));
        obj.nlName = buf.toString();
        String jobType = getString(resultSet);
        // nlInfo receives the internal job type number, for example 39 for the stored code "A".
        obj.nlInfo = externalToInternal(jobType);
      }
    } catch(SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TSchedule.class.getName(), "selectByID", e);
      stmtType = 0;
      sqlError(e);
    }
    closeResultSet();

    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "selectByID");
  }

  /**
  * Return the schedule creator and job type given the schedule ID.
  * @param scheduleID the schedule ID
  * @param obj a value object (to hold the returned values)
  * @exception GeneralException on error
  */
  public void selectCreatorByID(int scheduleID,
    NameList obj) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "selectCreatorByID", "scheduleID, obj");

    // The same reset and statement contract as selectByID apply here; the result differs only in
    // how the name column is handled.
    obj.nlName = null;
    obj.nlInfo = -1;
    stmtPhase = 0;
    colIndex = 1;
    try {
      setInt(selectStmt, scheduleID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      if (nextResult()) {
        stmtPhase = 1;
        colIndex = 1;
        obj.nlName = getString(resultSet);
        // The name column is read and discarded to step past it, so the next read picks up
        // job_type, the third column of SELECT_BY_ID.
        getString(resultSet);
        String jobType = getString(resultSet);
        obj.nlInfo = externalToInternal(jobType);
      }
    } catch(SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TSchedule.class.getName(), "selectCreatorByID", e);
      stmtType = 0;
      sqlError(e);
    }
    closeResultSet();

    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "selectCreatorByID");
  }

  /**
   * Commits through the inherited commit helper; insert itself does not call this method.
   */
  public void commitInsert() throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "commitInsert", "");

    commit();

    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "commitInsert");
  }

  /**
  * Given a schedule job type (as found in the database), return
  * an internal job type (as defined in the object model).
  * @param jobType the job type (as selected in the database)
  * @return the job type (as defined in the object model)
  */
  public static short externalToInternal(String jobType) {
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "externalToInternal", "jobType");

    // Stays 0 when the code matches no branch, including "0", which internalToExternal returns for
    // unknown numbers, so an unknown value survives a round trip as 0.
    short internalType = 0;
    // Codes are compared exactly and case-sensitively, so "a" maps to 181 while "A" maps to 39. A
    // null argument throws NullPointerException at this first equals call.
    if (jobType.equals("1")) {
      internalType = 15;
    } else if (jobType.equals("2")) {
      internalType = 17;
    } else if (jobType.equals("3")) {
      internalType = 16;
    } else if (jobType.equals("4")) {
      internalType = 19;
    } else if (jobType.equals("5")) {
      internalType = 31;
    } else if (jobType.equals("6")) {
      internalType = 32;
    } else if (jobType.equals("7")) {
      internalType = 36;
    } else if (jobType.equals("E")) {
      internalType = 67;
    }else if (jobType.equals("8")) {
      internalType = 37;
    } else if (jobType.equals("9")) {
      internalType = 38;
    } else if (jobType.equals("A")) {
      internalType = 39;
    } else if (jobType.equals("B")) {
      internalType = 40;
    } else if (jobType.equals("C")) {
      internalType = 42;
    } else if (jobType.equals("D")) {
      internalType = 65;
    } else if (jobType.equals("F")) {
      internalType = 75;
    } else if (jobType.equals("G")) {
      internalType = 83;
    } else if (jobType.equals("H")) {
      internalType = 88;
    } else if (jobType.equals("I")) {
      internalType = 102;
    } else if (jobType.equals("J")) {
      internalType = 104;
    } else if (jobType.equals("K")) {
      internalType = 105;
    } else if (jobType.equals("L")) {
      internalType = 106;
    } else if (jobType.equals("T")) {
      internalType = 118;
    } else if (jobType.equals("Y")) {
      internalType = 171;
    } else if (jobType.equals("M")) {
      internalType = 107;
    } else if (jobType.equals("N")) {
      internalType = 108;
    } else if (jobType.equals("O")) {
      internalType = 109;
    } else if (jobType.equals("P")) {
      internalType = 110;
    } else if (jobType.equals("Q")) {
      internalType = 111;
    } else if (jobType.equals("R")) {
      internalType = 112;
    } else if (jobType.equals("S")) {
      internalType = 116;
    } else if (jobType.equals("U")) {
      internalType = 143;
    } else if (jobType.equals("V")) {
      internalType = 161;
    } else if (jobType.equals("W")) {
      // The branches are tested top to bottom and the first match wins, so for a code that appears
      // in more than one branch only the earlier mapping takes effect.
      internalType = 144;
    } else if (jobType.equals("R")) {
      internalType = 167;
    } else if (jobType.equals("X")) {
      internalType = 165;
    } else if (jobType.equals("Z")) {
      internalType = 175;
    } else if (jobType.equals("a")) {
      internalType = 181;
    } else if (jobType.equals("b")) {
      internalType = 178;
    } else if (jobType.equals("c")) {
      internalType = 199;
    } else if (jobType.equals("d")) {
      internalType = 203;
    } else if (jobType.equals("e")) {
      internalType = 257;
    } else if (jobType.equals("u")) {
      internalType = 258;
    } else if (jobType.equals("x")) {
      internalType = 263;
    } else if (jobType.equals("y")) {
      internalType = 264;
    } else if (jobType.equals("v")) {
      internalType = 259;
    } else if (jobType.equals("w")) {
      internalType = 260;
    } else if (jobType.equals("t")) {
      internalType = 261;
    } else if (jobType.equals("z")) {
      internalType = 268;
    } else if (jobType.equals("p")) {
      internalType = 269;
    } 
    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "externalToInternal", internalType);
    return internalType;
  }

  /**
  * Given a schedule job type (as defined in the object model), return
  * an external job type (as found in the database).
  * @param jobType the job type (as defined in the object model)
  * @return the job type (as found in the database)
  */
  public static String internalToExternal(short jobType) {
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "internalToExternal", "jobType");

    // Unmatched numbers fall back to "0", a code that externalToInternal turns back into 0.
    String externalType = "0";
    // This chain must stay the reverse of externalToInternal for each pair; for example 39 gives
    // "A" here and "A" gives 39 there.
    if (jobType == 15) {
      externalType = "1";
    } else if (jobType == 17) {
      externalType = "2";
    } else if (jobType == 16) {
      externalType = "3";
    } else if (jobType == 19) {
      externalType = "4";
    } else if (jobType == 31) {
      externalType = "5";
    } else if (jobType == 32) {
      externalType = "6";
    } else if (jobType == 36) {
      externalType = "7";
    } else if (jobType == 67) {
      externalType = "E";
    } else if (jobType == 37) {
      externalType = "8";
    } else if (jobType == 38) {
      externalType = "9";
    } else if (jobType == 39) {
      externalType = "A";
    } else if (jobType == 40) {
      externalType = "B";
    } else if (jobType == 42) {
      externalType = "C";
    } else if (jobType == 65) {
      externalType = "D";
    } else if (jobType == 75) {
      externalType = "F";
    } else if (jobType == 83) {
      externalType = "G";
    } else if (jobType == 88) {
      externalType = "H";
    } else if (jobType == 102) {
      externalType = "I";
    } else if (jobType == 104) {
      externalType = "J";
    } else if (jobType == 118) {
      externalType = "T";
    } else if (jobType == 171) {
      externalType = "Y";
    } else if (jobType == 105) {
      externalType = "K";
    } else if (jobType == 106) {
      externalType = "L";
    } else if (jobType == 107) {
      externalType = "M";   
    } else if (jobType == 108) {
      externalType = "N";   
    } else if (jobType == 109) {
      externalType = "O";   
    } else if (jobType == 110) {
      externalType = "P";   
    } else if (jobType == 111) {
      externalType = "Q";   
    } else if (jobType == 112) {
      externalType = "R";   
    } else if (jobType == 116) {
      externalType = "S";   
    } else if (jobType == 143) {
      externalType = "U";
    } else if (jobType == 161) {
      externalType = "V";
    } else if (jobType == 144) {
      externalType = "W";
    } else if (jobType == 165) {
      externalType = "X";	
    } else if (jobType == 167) {
      externalType = "R";	
    } else if (jobType == 175) {
      externalType = "Z";	
    } else if (jobType == 181) {
      externalType = "a";	
    } else if (jobType == 178) {
      externalType = "b";	
    } else if (jobType == 199) {
      externalType = "c";	
    } else if (jobType == 203) {
      externalType = "d";	
    } else if (jobType == 257) {
      externalType = "e";	
    } else if (jobType == 258) {
      externalType = "u";	
    } else if (jobType == 263) {
      externalType = "x";	
    } else if (jobType == 264) {
      externalType = "y";	
    } else if (jobType == 259) {
      externalType = "v";	
    } else if (jobType == 260) {
      externalType = "w";	
    } else if (jobType == 261) {
      externalType = "t";	
    } else if (jobType == 268) {
      externalType = "z";	
    } else if (jobType == 269) {
      externalType = "p";	
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "internalToExternal", externalType);
    return externalType;
  }

  /**
  * Return false if the given job type (as found in the database) needs
  * a license that the server does not have.
  * @param jobType the job type (as found in the database)
  * @return true if the job type may be run
  */
  public static boolean isJobLicensed(String jobType) {    
    boolean traceResult = true;
    // Two independent checks apply. The first refuses codes R, S, Y, L and 6 only when neither the
    // SE nor the TPC license is present, so either license alone lets them run.
    if (!Server.SE_LICENSED && !Server.TPC_LICENSED && (
        jobType.equals("R") || jobType.equals("S") || jobType.equals("Y") || jobType.equals("L") || jobType.equals("6"))){
      traceResult = false;
      if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "jobProductLicensed", traceResult);
      return traceResult;
    }
    // The second check refuses codes 1, X, V, c, A and W whenever SE is not licensed, whatever the
    // TPC flag. For example, with only TPC licensed, "R" passes but "A" returns false.
    if (!Server.SE_LICENSED && (
            jobType.equals("1") || jobType.equals("X") || jobType.equals("V") || jobType.equals("c") || jobType.equals("A") || jobType.equals("W"))){
      traceResult = false;
            if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "jobProductLicensed", traceResult);
            return traceResult;
    }
    
    // Codes named in neither list, or codes allowed by the flags above, are treated as runnable.
    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "jobProductLicensed", traceResult);
    return traceResult;
  }

  /**
  * Return true if any of the products required to run the given job type is licensed
  * @param jobType the job type
  * @return true if any of the products required to run the given job type is licensed
  */
  public static boolean jobProductLicensed(short jobType) {
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "jobProductLicensed", "jobType");

    byte[] productArray = null;

    // Each case lists the product codes, any one of which is enough to run that job type; several
    // types share the ScheduleSubmit.DB_CODES array instead of a literal one.
    switch (jobType) {
      case 15:
        productArray = new byte[] { 1 };
        break;
      case 16:
        productArray = new byte[] { 1, 5 };
        break;
      case 17:
        productArray = new byte[] { 1 };
        break;
      case 19:
        productArray = new byte[] { 1 };
        break;
      case 31:
        productArray = new byte[] { 1, 5 };
        break;
      case 32:
        productArray = new byte[] { 1 };
        break;
      case 36:
        productArray = new byte[] { 1 };
        break;
      case 37:
        productArray = ScheduleSubmit.DB_CODES;
        break;
      case 39:
        productArray = ScheduleSubmit.DB_CODES;
        break;
      case 40:
        productArray = ScheduleSubmit.DB_CODES;
        break;
      case 42:
        productArray = ScheduleSubmit.DB_CODES;
        break;
      case 67:
        productArray = new byte[] { 1 };
        break;
      case 75:
        productArray = new byte[] { 1 };
        break;
      case 104:
        productArray = new byte[] { 1 };
        break;
      case 105:
        productArray = new byte[] { 1 };
        break;
      case 106:
        productArray = new byte[] { 1 };
        break;
      case 107:
        productArray = new byte[] { 1 };
        break;
      case 108:
        productArray = new byte[] { 1 };
        break;
      case 109:
        productArray = new byte[] { 1 };
        break;
      case 110:
        productArray = new byte[] { 1 };
        break;
      case 111:
        productArray = new byte[] { 1 };
        break;
      // Job types without a case, such as 38, have no product requirement and are always reported
      // as licensed.
      default:
        productArray = null;
        break;
    }

    // A null array means no product requirement, so the method returns true without consulting the
    // license manager.
    if (productArray == null) {
      boolean traceResult = true;
      if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "jobProductLicensed", traceResult);
      return traceResult;
    }

    LicenseManager lm = Server.licenseMgr;
    // Returns true at the first product whose license key is present; for type 16 with array {1,
    // 5}, a key for 5 alone is enough. With no key for any listed product, the loop ends and the
    // result is false.
    for (int i = 0; i < productArray.length; i++)
      if (lm.getKey(productArray[i]) != null) {
        boolean traceResult = true;
        if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "jobProductLicensed", traceResult);
        return traceResult;
      }
    boolean traceResult = false;
    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "jobProductLicensed", traceResult);
    return traceResult;
  }

  /**
  * Return the schedule IDs for the given job type.
  * @param jobType the job type
  * @return the head of a linked list of schedule IDs
  * @exception GeneralException on error
  */
  public LinkedInteger getSchedulesByJobType(short jobType) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(), "getSchedulesByJobType", "jobType");

    LinkedInteger schedule_ids = null;
    try {
      staticStmt = createStatement();
      // The number is converted to its database code, so an unmapped type queries for "0".
      String externalType = internalToExternal(jobType);
      // The open "in ('" prefix is closed here, so for type 39 the query ends in job_type in
      // ('A').
      resultSet = staticStmt.executeQuery(SELECT_BY_JOB_TYPE + externalType + "')");
      while (nextResult()) {
        getPhase();
        LinkedInteger node = new LinkedInteger();
        node.value = getInt(resultSet);
        // Each ID is pushed onto the front of the list, so the returned chain runs in the reverse
        // of the result set order; with no rows the head stays null.
        node.next = schedule_ids;
        schedule_ids = node;
      }
    } catch(SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), "getSchedulesForProduct", e);
      stmtType = 0;
      sqlError(e);
    } finally {
      try { // cleanup
        resultSet.close();
      } catch (SQLException e2) {
        // ignore
      }
      closeStaticStmt();
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), "getSchedulesByJobType", schedule_ids);
    return schedule_ids;
  }

  /**
  * Return the schedule IDs for the given product code.
  * @param productCode the product code
  * @return the head of a linked list of schedule IDs
  * @exception GeneralException on error
  */
  public LinkedInteger getSchedulesForProduct(int productCode) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), "getSchedulesForProduct", "productCode");

    String inClause = null;
    // Each inClause string leaves off its outer quotes, because SELECT_BY_PRODUCT supplies the
    // opening "('" and the concatenation below supplies the closing "')", which gives, for
    // example, in ('8','A','B','C'). Code -1 selects a wide list of job type codes, and product
    // codes 2, 6, 7 and 8 all select the same four.
    if (productCode == -1) {
      inClause = "1','2','4','6','7','E','8','A','B','C','G','H','I','F','J','K','L','M','N','O','P','Q','R','S','U','V','W','X','d";
    } else if (productCode == 2) {
      inClause = "8','A','B','C";
    } else if (productCode == 6) {
      inClause = "8','A','B','C";
    } else if (productCode == 7) {
      inClause = "8','A','B','C";
    } else if (productCode == 8) {
      inClause = "8','A','B','C";
    }
    LinkedInteger head = null;
    try {
      staticStmt = createStatement();
      resultSet = staticStmt.executeQuery(SELECT_BY_PRODUCT + inClause + "')");
      while (nextResult()) {
        getPhase();
        LinkedInteger node = new LinkedInteger();
        node.value = getInt(resultSet);
        // As in getSchedulesByJobType, nodes are prepended, so the list order is the reverse of
        // the row order and an empty result gives null.
        node.next = head;
        head = node;
      }
      closeStaticStmt();
    } catch(SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TSchedule.class.getName(), "getSchedulesForProduct", e);
      stmtType = 0;
      sqlError(e);
    }
    LinkedInteger traceResult = head;

    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), "getSchedulesForProduct", traceResult);
    return traceResult;
  }

  /**
  * Return the array of enabled schedules, leaving out those of job type 109.
  * @return the ScheduleHeader array, or null if there are none
  * @exception GeneralException on error
  */
  public ScheduleHeader[] getEnabledSchedulesNoPM() throws GeneralException {
	ScheduleHeader [] schedules = null;
	StringBuffer buf = new StringBuffer();

	buf.append("select schedule_id, name, ");
	buf.append(COLUMNS);
	// The excluded type is written as its database code, which internalToExternal gives as "O" for
	// 109.
	String externalType = internalToExternal((short) 109);
	// The select adds schedule_id and name before COLUMNS because populateSched reads those two by
	// name; enabled is compared with the stored text '1'.
	buf.append(" from t_schedule sched where enabled='1' and job_type != '"+externalType+"'");
	try {
		selectStmt = prepareStmt(buf.toString());
		stmtPhase = 0;
		colIndex = 1;
		stmtPhase = 3;
		resultSet = selectStmt.executeQuery();
		// Yields null rather than an empty array when no enabled schedule matches.
		schedules = fetchList(resultSet);
	} catch (SQLException e) {
		if (TraceLogger.enableTrace) TraceLogger.exception(TResDiskArray.class.getName(), "selectUnmonitored", e);
	    stmtType = 0;
	    sqlError(e);
	} finally {
	    // Both the result set and the prepared statement are closed in finally, so the shared
	    // selectStmt no longer holds a usable statement after this call.
	    closeResultSet();
	    closeSelect();
	}
	if (TraceLogger.enableTrace) TraceLogger.exit(TResDiskArray.class.getName(), "selectUnmonitored");
    return schedules;
  }
  
  /**
  * Return the list associated with a result set as an array of
  * ScheduleHeader objects.
  * @param resultset the result set
  * @return the list
  * @exception GeneralException on error
  */
  private ScheduleHeader[] fetchList(ResultSet resultset) throws GeneralException {
    final String METHODNAME = "fetchList";
    if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), METHODNAME, "resultSet");

    ScheduleHeader [] schedules = null;
    stmtPhase = 1;
    try {
    	ScheduleHeader sched;
    	// Rows are gathered in a Vector first, because the number of rows is not known until the
    	// cursor is exhausted.
    	Vector<ScheduleHeader> schedV = new Vector<ScheduleHeader>();
      while (resultSet.next()) {
        sched = new ScheduleHeader();
        populateSched(resultSet, sched);
        	schedV.add(sched);
      }
      // An array is created only when at least one row was read, so callers must handle a null
      // result.
      if (schedV.size() > 0) {
      	int size = schedV.size();
      	schedules = new ScheduleHeader[size];
      	for (int i = 0;i < size;i++)
      		schedules[i] = schedV.elementAt(i);
      }
    } catch (SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TSchedule.class.getName(), METHODNAME, e);
      stmtType = 0;
      sqlError(e);
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), METHODNAME);
    return schedules;
  }

/**
 * Fills the fields by column name, so any query passed to fetchList or fetchProbeList must select
 * schedule_id, name and each column read here. Columns in COLUMNS that are not read here, such as
 * arguments, alert_id, computer_id and global_type, keep whatever the object already held.
 * ProbePing objects are accepted here as ScheduleHeaders.
 */
private void populateSched(ResultSet resultSet, ScheduleHeader sched) throws SQLException {
	sched.ID = resultSet.getInt("schedule_id");
	sched.enabled = resultSet.getBoolean("enabled"); 
	sched.scheduleType = resultSet.getByte("schedule_type"); 
	sched.startYear = resultSet.getShort("start_year");
	sched.startMonth = resultSet.getShort("start_month");
	sched.startDay = resultSet.getShort("start_day");
	sched.startHour = resultSet.getShort("start_hour");
	sched.startMinute = resultSet.getShort("start_minute");
	sched.repeatType = resultSet.getByte("repeat_type"); 
	sched.intervalType = resultSet.getByte("interval_type"); 
	sched.intervalNumber = resultSet.getShort("interval_number");
	sched.runSunday = resultSet.getByte("run_sunday"); 
	sched.runMonday = resultSet.getByte("run_monday");
	sched.runTuesday = resultSet.getByte("run_tuesday");
	sched.runWednesday = resultSet.getByte("run_wednesday");
	sched.runThursday = resultSet.getByte("run_thursday");
	sched.runFriday = resultSet.getByte("run_friday");
	sched.runSaturday = resultSet.getByte("run_saturday");
	// The stored code is converted to the internal number here as well, for example "3" to 16.
	sched.jobType = externalToInternal(resultSet.getString("job_type"));
	sched.timezoneType = resultSet.getByte("timezone_type"); 
	sched.timezone = resultSet.getString("timezone"); 
	sched.averageDuration = resultSet.getLong("average_duration"); 
	sched.delayed_enable = resultSet.getBoolean("delayed_enable");
	// setName is called only for a non-null name, so a schedule row without a name keeps the
	// object's existing name.
	if (resultSet.getString("name") != null) sched.setName(resultSet.getString("name"));
}

/**
 * Return the list of all the probe schedules, leaving out disabled ones
 * that were last modified longer ago than the configured time period.
 * @return the ProbePing List
 * @exception GeneralException on error
 */
public List<ProbePing> getProbeSchedules() throws GeneralException {
  final String METHODNAME = "getProbeSchedules";
  if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), METHODNAME, "resultSet");
  // A negative limit, which includes -1 when the setting is missing or unreadable, turns off the
  // exclusion of old disabled probes.
  long schedLimit = getOldDisabledProbesLimit();
  List<ProbePing> schedules = null;
  // Probe schedules are selected by the code of internal type 16, which internalToExternal gives
  // as "3".
  String externalType = internalToExternal((short) 16);
  StringBuffer buf = new StringBuffer();
  buf.append("( select schedule_id, name, ");
  buf.append(COLUMNS);
  buf.append(" from t_schedule where job_type in ('");
  buf.append(externalType);
  buf.append("') )");
  // The MINUS subtracts disabled probe rows whose last_modified is older than the cutoff. Both
  // selects must list identical columns, in the same order, for the set difference to match rows.
  if (schedLimit >= 0) {
	  buf.append(" MINUS ");
	  buf.append("( select schedule_id, name, ");
	  buf.append(COLUMNS);
	  buf.append(" from t_schedule where job_type in ('");
	  buf.append(externalType);
	  buf.append("')");
	  buf.append(" and enabled = '0'");
	  // The cutoff is computed once, when the SQL is built, as milliseconds since the epoch; with
	  // a limit of 7 days, 604,800,000 ms are subtracted from the current time. last_modified is
	  // therefore compared as a millisecond number.
	  buf.append(" and last_modified < " + (System.currentTimeMillis() - schedLimit));
	  buf.append(" )");
  }
  try {
    selectStmt = prepareStmt(buf.toString());
    stmtPhase = 0;
    colIndex = 1;
    stmtPhase = 3;
    resultSet = selectStmt.executeQuery();
    schedules = fetchProbeList(resultSet);
  } catch (SQLException e) {
	  if (TraceLogger.enableTrace) TraceLogger.exception(TSchedule.class.getName(), METHODNAME, e);
		stmtType = 0;
		sqlError(e);
  } finally {
    // Closing both the result set and the statement in finally releases them whether the query
    // succeeded or failed.
    closeResultSet();
    closeSelect();
  }
  if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), METHODNAME);
  return schedules;
}

/**
 * Return the configured time period after which disabled probe
 * schedules are ignored.
 * @return the schedule limit value in milliseconds, or -1 if not configured
 */
private long getOldDisabledProbesLimit() {
  final String METHODNAME = "getOldDisabledProbesLimit";
  if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), METHODNAME, "resultSet");
  // Stays -1 when the configuration row is missing or the value cannot be read.
  long schedLimitVal = -1;
  // Looks up a single attribute in T_RES_CONFIG_DATA that holds a number of days.
  String cfgQuery = "select VALUE from T_RES_CONFIG_DATA where" + 
				" ATTRIBUTE = 'Probe.autoschedule.ignoreDisabledAfterDays'";
  PreparedStatement ps = null;
  try {
	  ps = prepareStmt(cfgQuery);
	  ResultSet rs = ps.executeQuery();
	  // Only the first matching row is used. Each day is 86,400,000 ms, so a stored "30" gives
	  // 2,592,000,000; a value that is not a whole number makes parseLong throw, and the catch
	  // below leaves the result at -1.
	  if(rs.next()) {
		  // convert days to milliseconds
		  schedLimitVal = Long.parseLong(rs.getString(1)) * 24 * 60 * 60 * 1000;
	  }
  } catch(Exception exc) {
	 //Some issues while retrieving the results
  } finally {
	  // Closing the statement also closes the ResultSet it produced, under the JDBC rules, and a
	  // close error is ignored.
	  if(ps != null) {
		  try{
			  ps.close();
		  } catch(SQLException exs){
			  //error in closing the stmt
		  }
	  }
  }
  if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), METHODNAME);
  return schedLimitVal;
}

/**
 * Return the list associated with a result set as a list of
 * ProbePing objects.
 * @param resultset the result set of ProbePing objects
 * @return the list
 * @exception GeneralException on error
 */
private List<ProbePing> fetchProbeList(ResultSet resultset) throws GeneralException {
  final String METHODNAME = "fetchProbeList";
  if (TraceLogger.enableTrace) TraceLogger.entry(TSchedule.class.getName(), METHODNAME, "resultSet");
  // Unlike fetchList, this returns an empty list rather than null when no probe schedules match.
  List<ProbePing> schedules = new ArrayList<ProbePing>();
  stmtPhase = 1;
  try {
	  ProbePing sched;
	    while (resultSet.next()) {
	      // Each row becomes a ProbePing created with type 39 before the shared populateSched
	      // fills it from the row.
	      sched = new ProbePing((short) 39);
	      populateSched(resultSet, sched);
	      schedules.add(sched);
	    }
  } catch (SQLException e) {
	  if (TraceLogger.enableTrace) TraceLogger.exception(TSchedule.class.getName(), METHODNAME, e);
	    stmtType = 0;
	    sqlError(e);
  }
  if (TraceLogger.enableTrace) TraceLogger.exit(TSchedule.class.getName(), METHODNAME);
  return schedules;
}

  /* Statics.
   */
  private static final String SELECT_BY_ID =
    "select creator, name, job_type from t_schedule where schedule_id = ?";
  /**
   * The placeholders are bound creator first, then name, in scheduleNameExists; selecting columns
   * only to detect a match means their values are never read.
   */
  private static final String SELECT_BY_NAME =
    "select creator, name, job_type from t_schedule where creator = ? and name = ?";
  /**
   * Matches on name alone, so schedules with the same name under different creators all match it.
   */
  private static final String SELECT_BY_NAME_2 =
    "select schedule_id from t_schedule where name = ?";
  /**
   * Ends with an open "in ('" clause; callers must append one or more quoted codes and the closing
   * "')" themselves.
   */
  private static final String SELECT_BY_PRODUCT =
    "select schedule_id from t_schedule where job_type in ('";
  /**
   * Has the same open ending as SELECT_BY_PRODUCT; getSchedulesByJobType appends a single code and
   * "')".
   */
  private static final String SELECT_BY_JOB_TYPE =
    "select schedule_id from t_schedule where job_type in ('";

  /**
   * Returned by getIDColumnName and used by deleteByID as the key column for t_schedule and for
   * both history tables.
   */
  public static String ID_COLUMN_NAME = "schedule_id";
}
