/*
 * Maps one row of the T_RUNS table to an object, keyed by RUN_NUMBER together with SCHEDULE_ID,
 * whose fields come from TRunsTable, and runs insert, update, delete and retrieve for it through
 * DBQueryAssistant. The instance methods build column maps from the object's own fields, while the
 * Hashtable overloads take caller-built maps keyed by getColumnInfo results. Every key-based
 * method throws before reaching the database unless both key columns are given; the static update
 * and deletes pass their maps through unchecked. Rows read back, by retrieve or by the nested
 * cursor, are copied into objects by setFields, and the inherited htColsAndValues and
 * htWhereClause maps are cleared at the start of each method that fills them.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TRunsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Runs extends TRunsTable {

	/**
	 * Walks T_RUNS rows chosen by the given where map and column list, reading from the DBrs
	 * result set inherited from DBCursor; it keeps the connection so each row can be handed to
	 * setFields.
	 */
	public static class RunsCursor extends DBCursor{
		
		private Runs element = new Runs();
		private DBConnection con;
		
		public RunsCursor(DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException {
			super("T_RUNS",con,htWhereClause,columns);
			this.con=con;
		}
		/**
		 * Returns a new Runs for the current row on every call, so callers may keep earlier
		 * results; gives null when the cursor has no result set.
		 */
		public Runs getObject() throws SQLException {
			Runs el = null;
			if (DBrs!=null){
				el = new Runs();
				el.setFields(con,DBrs);
			}
			return el;
		}
		/**
		 * Refills the single Runs held in element and returns that same instance, so each call
		 * overwrites what an earlier call returned; copy values out first if they must outlive the
		 * next call.
		 */
		public Runs getAttributes() throws SQLException {
			if (DBrs!=null){
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}
	
	/**
	 * The where map and column list are handed to the RunsCursor constructor, which passes them
	 * with the table name to DBCursor.
	 */
	public static RunsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new RunsCursor(con,htWhereClause,columns);
	}
	
	public Runs() {
		clear();
    }
	
	
	/**
	 * create a Runs object and sets all the values with the passed in parameters
	 */
	public Runs(double TimeStamp, int ScheduleId, int RunNumber, int NumberJobs, int SuccessfulJobs, double FinishTime, String Status, int DeviceServerRunId, int DeviceServerId) {
		// clear() runs first and then the nine arguments overwrite the fields; no argument is
		// checked, so passing Integer.MIN_VALUE for RunNumber or ScheduleId makes a later insert,
		// update, delete or retrieve throw.
		clear();
		m_TimeStamp=TimeStamp;
		m_ScheduleId=ScheduleId;
		m_RunNumber=RunNumber;
		m_NumberJobs=NumberJobs;
		m_SuccessfulJobs=SuccessfulJobs;
		m_FinishTime=FinishTime;
		m_Status=Status;
		m_DeviceServerRunId=DeviceServerRunId;
		m_DeviceServerId=DeviceServerId;
	}
	
	/**
	 * Adds each non-key column whose field does not hold its marker value (Integer.MIN_VALUE,
	 * Double.MIN_VALUE or DBConstants.INVALID_STRING_VALUE), so unset fields are left out of the
	 * statement; numbers are put as text, e.g. a NumberJobs of 12 becomes "12" and a FinishTime of
	 * 3.5 becomes "3.5", while STATUS is put as the string itself.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues){
		if (m_TimeStamp!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("TIME_STAMP"), String.valueOf(m_TimeStamp));
		}
		if (m_NumberJobs!=Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("NUMBER_JOBS"), String.valueOf(m_NumberJobs));
		}
		if (m_SuccessfulJobs!=Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SUCCESSFUL_JOBS"), String.valueOf(m_SuccessfulJobs));
		}
		if (m_FinishTime!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FINISH_TIME"), String.valueOf(m_FinishTime));
		}
		if (m_Status!=DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("STATUS"),m_Status);
		}
		if (m_DeviceServerRunId!=Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("DEVICE_SERVER_RUN_ID"), String.valueOf(m_DeviceServerRunId));
		}
		if (m_DeviceServerId!=Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("DEVICE_SERVER_ID"), String.valueOf(m_DeviceServerId));
		}
	}	

	
	/**
	 * Puts both key columns and then every set non-key column into htColsAndValues, and throws if
	 * either key is still Integer.MIN_VALUE; RUN_NUMBER is checked first, so with both missing the
	 * message names RUN_NUMBER. The boolean is whatever performInsert returns.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		if (m_RunNumber==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key RUN_NUMBER not found");
		}
		htColsAndValues.put(getColumnInfo("RUN_NUMBER"), String.valueOf(m_RunNumber));
		if (m_ScheduleId==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key SCHEDULE_ID not found");
		}
		htColsAndValues.put(getColumnInfo("SCHEDULE_ID"), String.valueOf(m_ScheduleId));
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RUNS",con,htColsAndValues);
	}
	
	/**
	 * Inserts the caller's map as given after checking only that it holds entries for both key
	 * columns; other entries and their value types are not checked here.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con==null || htinput==null){
			throw new SQLException("ERROR invalid input");
		}
		if (htinput.get(getColumnInfo("RUN_NUMBER"))==null){
			throw new SQLException(" ERROR: key RUN_NUMBER not found");
		}
		if (htinput.get(getColumnInfo("SCHEDULE_ID"))==null){
			throw new SQLException(" ERROR: key SCHEDULE_ID not found");
		}
		return DBQueryAssistant.performInsert("T_RUNS",con,htinput);
	}
  
  /**
   * The keys go only into the where map and the other set fields into the SET map, so the keys
   * themselves are never changed; with RunNumber 5 and ScheduleId 2 the where map is
   * RUN_NUMBER="5", SCHEDULE_ID="2". Returns the count from performUpdate.
   */
  public int update(DBConnection con) throws SQLException {
  	htColsAndValues.clear();
  	htWhereClause.clear();
	if (m_RunNumber==Integer.MIN_VALUE){
		throw new SQLException("ERROR: key RUN_NUMBER not found");
	}
	htWhereClause.put(getColumnInfo("RUN_NUMBER"), String.valueOf(m_RunNumber));
	if (m_ScheduleId==Integer.MIN_VALUE){
		throw new SQLException("ERROR: key SCHEDULE_ID not found");
	}
	htWhereClause.put(getColumnInfo("SCHEDULE_ID"), String.valueOf(m_ScheduleId));
	setNonKeyValues(htColsAndValues);
	if (htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	return DBQueryAssistant.performUpdate("T_RUNS",con,htColsAndValues,htWhereClause);
  }

  /**
   * Uses htinput both as the SET values and as the source of the two key values for the where map,
   * so the key entries are also sent as SET values; the key objects are copied across as they are,
   * not turned into strings.
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
	if (con==null || htinput==null){
		throw new SQLException("ERROR invalid input");
	}
	htWhereClause.clear();
	if (htinput.get(getColumnInfo("RUN_NUMBER"))==null){
		throw new SQLException(" ERROR: key RUN_NUMBER not found");
	}
	htWhereClause.put(getColumnInfo("RUN_NUMBER"), htinput.get(getColumnInfo("RUN_NUMBER")));
	if (htinput.get(getColumnInfo("SCHEDULE_ID"))==null){
		throw new SQLException(" ERROR: key SCHEDULE_ID not found");
	}
	htWhereClause.put(getColumnInfo("SCHEDULE_ID"), htinput.get(getColumnInfo("SCHEDULE_ID")));
	if (htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	return DBQueryAssistant.performUpdate("T_RUNS",con,htinput,htWhereClause);
  }
  
  /**
   * Deletes by this object's two key fields only, so the other fields may be unset; returns the
   * count from performDelete.
   */
  public int delete(DBConnection con) throws SQLException {
	htWhereClause.clear();
	if (m_RunNumber==Integer.MIN_VALUE){
		throw new SQLException("ERROR: key RUN_NUMBER not found");
	}
	htWhereClause.put(getColumnInfo("RUN_NUMBER"), String.valueOf(m_RunNumber));
	if (m_ScheduleId==Integer.MIN_VALUE){
		throw new SQLException("ERROR: key SCHEDULE_ID not found");
	}
	htWhereClause.put(getColumnInfo("SCHEDULE_ID"), String.valueOf(m_ScheduleId));
	if (htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	return DBQueryAssistant.performDelete("T_RUNS",con,htWhereClause);
  }

  /**
   * Takes the key values from htinput instead of from this object; any other entries in htinput
   * are ignored.
   */
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
  	if (con==null || htinput==null){
  		throw new SQLException("ERROR invalid input");
  	}
	htWhereClause.clear();
	if (htinput.get(getColumnInfo("RUN_NUMBER"))==null){
		throw new SQLException(" ERROR: key RUN_NUMBER not found");
	}
	htWhereClause.put(getColumnInfo("RUN_NUMBER"), htinput.get(getColumnInfo("RUN_NUMBER")));
	if (htinput.get(getColumnInfo("SCHEDULE_ID"))==null){
		throw new SQLException(" ERROR: key SCHEDULE_ID not found");
	}
	htWhereClause.put(getColumnInfo("SCHEDULE_ID"), htinput.get(getColumnInfo("SCHEDULE_ID")));
	if (htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	return DBQueryAssistant.performDelete("T_RUNS",con,htWhereClause);
  }

  /**
   * Looks up the row by this object's keys and, if one is found, overwrites every field from it
   * and returns true; with no match the fields are left as they were and false is returned. Only
   * the first row is read.
   */
  public boolean retrieve(DBConnection con) throws SQLException {
	htWhereClause.clear();
	if (m_RunNumber==Integer.MIN_VALUE){
		throw new SQLException("ERROR: key RUN_NUMBER not found");
	}
	htWhereClause.put(getColumnInfo("RUN_NUMBER"), String.valueOf(m_RunNumber));
	if (m_ScheduleId==Integer.MIN_VALUE){
		throw new SQLException("ERROR: key SCHEDULE_ID not found");
	}
	htWhereClause.put(getColumnInfo("SCHEDULE_ID"), String.valueOf(m_ScheduleId));
	if (htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	DBResultSet DBrs = null;
	boolean res=false;
	try {
		DBrs = DBQueryAssistant.performRetrieve("T_RUNS",con,htWhereClause, null);
		if (DBrs.next()){
			setFields(con,DBrs);
			res=true;
		}
	}
	finally{
		// Closing the statement in finally releases it even when setFields throws; if
		// performRetrieve itself throws, DBrs is still null and nothing is closed.
		if (DBrs!=null)
			DBrs.getStatement().close();
	}
	return res;
  }
  
  /**
   * Builds its own local where map because a static method has no instance maps; returns a new
   * Runs for the first matching row, or null when none matches.
   */
  public static Runs retrieve(DBConnection con, Hashtable htinput) throws SQLException {
  	if (con==null || htinput==null){
  		throw new SQLException("ERROR invalid input");
  	}
  	Hashtable htWhereClause = new Hashtable();
	Runs el = null;
	if (htinput.get(getColumnInfo("RUN_NUMBER"))==null){
		throw new SQLException(" ERROR: key RUN_NUMBER not found");
	}
	htWhereClause.put(getColumnInfo("RUN_NUMBER"), htinput.get(getColumnInfo("RUN_NUMBER")));
	if (htinput.get(getColumnInfo("SCHEDULE_ID"))==null){
		throw new SQLException(" ERROR: key SCHEDULE_ID not found");
	}
	htWhereClause.put(getColumnInfo("SCHEDULE_ID"), htinput.get(getColumnInfo("SCHEDULE_ID")));
	if (htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	DBResultSet DBrs = null;
	try {
		DBrs = DBQueryAssistant.performRetrieve("T_RUNS",con,htWhereClause, null);
		if (DBrs.next()){
			el = new Runs();
			el.setFields(con,DBrs);
		}
	}
	finally{
		if (DBrs!=null)
			DBrs.getStatement().close();
	}
	return el;
  }
   
  /**
   * Passes both maps straight to performUpdate with no key check, so the caller's where map may
   * name any columns and may match more than one row.
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
  	if (con==null || htinput==null || htWhereClause==null){
  		throw new SQLException("ERROR invalid input");
  	}
	return DBQueryAssistant.performUpdate("T_RUNS",con,htinput, htWhereClause);
  }
  
  /**
   * Like the static update, the where map goes to performDelete unchecked, so it is not limited to
   * the key columns.
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
  	if (con==null || htWhereClause==null){
  		throw new SQLException("ERROR invalid input");
  	}
	return DBQueryAssistant.performDelete("T_RUNS",con,htWhereClause);
  }
  
  /**
   * Reads all nine T_RUNS columns by name from the current row and passes each to its setter; the
   * cursor and both retrieve methods rely on it to fill objects.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

	setTimeStamp(DBrs.getDouble("TIME_STAMP"));
	setScheduleId(DBrs.getInt("SCHEDULE_ID"));
	setRunNumber(DBrs.getInt("RUN_NUMBER"));
	setNumberJobs(DBrs.getInt("NUMBER_JOBS"));
	setSuccessfulJobs(DBrs.getInt("SUCCESSFUL_JOBS"));
	setFinishTime(DBrs.getDouble("FINISH_TIME"));
	setStatus(DBrs.getString("STATUS"));
	setDeviceServerRunId(DBrs.getInt("DEVICE_SERVER_RUN_ID"));
	setDeviceServerId(DBrs.getInt("DEVICE_SERVER_ID"));
 
  }
}
