/*
 * Maps one row of T_PRF_ELASTIC_SYSTEM, keyed by TIME_ID plus ELEMENT_ID, to an object holding
 * per-interval file-system counters: bytes, I/O counts and wait seconds for reads and writes.
 * Instance methods fill the inherited htColsAndValues and htWhereClause hashtables from the
 * object's fields and pass them to DBQueryAssistant for insert, update, delete or retrieve. The
 * overloads that take htinput use a caller-built hashtable instead. A numeric field still holding
 * its type's minimum value counts as unset and is left out of the SQL. Rows read back, by retrieve
 * or by the nested cursor, are copied into fields through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfElasticSystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ElasticSystem extends TPrfElasticSystemTable {
	/**
	 * Cursor over T_PRF_ELASTIC_SYSTEM rows that match htWhereClause. It converts the row
	 * currently held in the inherited result set DBrs into ElasticSystem objects.
	 */
	public static class ElasticSystemCursor extends DBCursor {
		/**
		 * One instance reused by getAttributes, so each call overwrites the object the previous
		 * call returned.
		 */
		private ElasticSystem element = new ElasticSystem();
		private DBConnection con;
		public ElasticSystemCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			super("T_PRF_ELASTIC_SYSTEM", con, htWhereClause, columns);
			this.con = con;
	
		}
		/**
		 * Builds a fresh object on every call, so callers may keep the results across rows.
		 * Returns null when the cursor holds no result set.
		 */
		public ElasticSystem getObject() throws SQLException {
			ElasticSystem el = null;
			if(DBrs != null) {
				el = new ElasticSystem();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Cheaper than getObject because it allocates nothing. Callers must copy any values they
		 * need before reading the next row.
		 */
		public ElasticSystem getAttributes() throws SQLException {
			if(DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	/**
	 * Opens a cursor whose rows match htWhereClause, limited to the listed columns.
	 */
	public static ElasticSystemCursor getCursor(
			DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause,
			Vector<String> columns) throws SQLException {
		return new ElasticSystemCursor(con, htWhereClause, columns);
	}

	public ElasticSystem() {
		super();
		clear();
	}

	public ElasticSystem( 
	int TimeId, 
	int DevId, 
	int ElementId, 
	int IntervalLen, 
	short NumFileSystems, 
	long FsBytesRead, 
	long FsBytesWrite, 
	long FsReadIo, 
	long FsWriteIo, 
	long FsWaitRdTimeSec, 
	long FsWaitWrTimeSec ){
		// clear runs before the assignments so it cannot wipe the values passed in.
		super();
		clear();
		this.m_TimeId = TimeId;
		this.m_DevId = DevId;
		this.m_ElementId = ElementId;
		this.m_IntervalLen = IntervalLen;
		this.m_NumFileSystems = NumFileSystems;
		this.m_FsBytesRead = FsBytesRead;
		this.m_FsBytesWrite = FsBytesWrite;
		this.m_FsReadIo = FsReadIo;
		this.m_FsWriteIo = FsWriteIo;
		this.m_FsWaitRdTimeSec = FsWaitRdTimeSec;
		this.m_FsWaitWrTimeSec = FsWaitWrTimeSec;
	}
  
	/**
	 * Adds every non-key field that is not at its sentinel, as a string. For example,
	 * m_NumFileSystems 4 becomes NUM_FILESYSTEMS -> "4", while an m_FsBytesRead still at
	 * Long.MIN_VALUE is omitted entirely. DEV_ID is treated as an ordinary column here, not as
	 * part of the key.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues){
		if (m_DevId!= Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		}
		if (m_IntervalLen!= Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		}
		// -32768 is Short.MIN_VALUE, the unset marker for short fields.
		if (m_NumFileSystems!= -32768) {
			htColsAndValues.put(getColumnInfo("NUM_FILESYSTEMS"), String.valueOf(m_NumFileSystems));
		}
		if (m_FsBytesRead!= Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_BYTES_READ"), String.valueOf(m_FsBytesRead));
		}
		if (m_FsBytesWrite!= Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_BYTES_WRITE"), String.valueOf(m_FsBytesWrite));
		}
		if (m_FsReadIo!= Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_READ_IO"), String.valueOf(m_FsReadIo));
		}
		if (m_FsWriteIo!= Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_WRITE_IO"), String.valueOf(m_FsWriteIo));
		}
		if (m_FsWaitRdTimeSec!= Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_WAIT_RD_TIME_SEC"), String.valueOf(m_FsWaitRdTimeSec));
		}
		if (m_FsWaitWrTimeSec!= Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_WAIT_WR_TIME_SEC"), String.valueOf(m_FsWaitWrTimeSec));
		}
	}
	/**
	 * Both key fields must be set or an SQLException is thrown before any SQL runs. For example,
	 * TIME_ID 17 and ELEMENT_ID 5 are sent as "17" and "5", followed by the set non-key columns.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// Clearing the shared hashtable stops values left over from an earlier call from going
		// into this insert.
		htColsAndValues.clear();
		if(m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		else {
			htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		}
		if(m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		else {
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		}
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_ELASTIC_SYSTEM", con, htColsAndValues);
	}
	/**
	 * Only checks that both key columns are present in htinput. The map is then passed on
	 * unchanged, so no sentinel filtering or string conversion happens.
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if(con == null || htinput == null ) {throw new SQLException("ERROR invalid input");}
		{
			if(htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			return DBQueryAssistant.performInsert("T_PRF_ELASTIC_SYSTEM", con, htinput);
		}
	}
	/**
	 * Matches the row by both keys and writes every non-key field that is set. Unset fields keep
	 * their current database values.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		if(m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		else {
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		}
		if(m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		else {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		}
		// Key columns go only into the where clause, so this update can never change TIME_ID or
		// ELEMENT_ID.
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_PRF_ELASTIC_SYSTEM", con, htColsAndValues, htWhereClause);
	}
	/**
	 * The whole of htinput, key columns included, becomes the SET list. The where clause is built
	 * in this instance's shared htWhereClause, so concurrent calls on one object would interfere.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if(con == null || htinput == null ) {throw new SQLException("ERROR invalid input");}
		{
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			else {
				htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			}
			if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			else {
				htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			}
			if(htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performUpdate("T_PRF_ELASTIC_SYSTEM", con, htinput, htWhereClause);
		}
	}
	/**
	 * Deletes the single row identified by the object's TIME_ID and ELEMENT_ID. It needs only the
	 * key fields to be set.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if(m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		else {
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		}
		if(m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		else {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		}
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_ELASTIC_SYSTEM", con, htWhereClause);
	}
	/**
	 * Takes the key values from htinput as given and ignores every other entry in it.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if(con == null || htinput == null ) {throw new SQLException("ERROR invalid input");}
		{
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			else {
				htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			}
			if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			else {
				htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			}
			if(htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_PRF_ELASTIC_SYSTEM", con, htWhereClause);
		}
	}
	/**
	 * Loads the first matching row into this object and returns true. It returns false and leaves
	 * the fields untouched when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if(m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		else {
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		}
		if(m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		else {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		}
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_ELASTIC_SYSTEM", con, htWhereClause, null);
			if(DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		}
		finally {
			if(DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}
	/**
	 * Uses a local where-clause table, so it touches no instance state. It returns null when no
	 * row matches.
	 */
	public static ElasticSystem retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if(con == null || htinput == null ) {throw new SQLException("ERROR invalid input");}
		{
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
			ElasticSystem el = null;
			if(htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			else {
				htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			}
			if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			else {
				htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			}
			if(htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_ELASTIC_SYSTEM", con, htWhereClause, null);
				if(DBrs.next()) {
					el = new ElasticSystem();
					el.setFields(con, DBrs);
				}
			}
			finally {
				if(DBrs != null) {
					DBrs.getStatement().close();
				}
			}
			return el;
		}
	}
	/**
	 * Applies htinput to every row matching htWhereClause. No key columns are required, so one
	 * call can change many rows.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if(con == null || htinput == null || htWhereClause == null) {throw new SQLException("ERROR invalid input");}
		return DBQueryAssistant.performUpdate("T_PRF_ELASTIC_SYSTEM", con, htinput, htWhereClause);
	}
	/**
	 * Deletes every row matching htWhereClause, with no requirement that the key columns be
	 * present.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if(con == null || htWhereClause == null) {throw new SQLException("ERROR invalid input");}
		return DBQueryAssistant.performDelete("T_PRF_ELASTIC_SYSTEM", con, htWhereClause);
	}
	/**
	 * Copies each column by name from the current row through the setters. NUM_FILESYSTEMS is read
	 * with getShort to match its short field.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
		this.setTimeId(DBrs.getInt("TIME_ID")); 
		this.setDevId(DBrs.getInt("DEV_ID")); 
		this.setElementId(DBrs.getInt("ELEMENT_ID")); 
		this.setIntervalLen(DBrs.getInt("INTERVAL_LEN")); 
		this.setNumFilesystems(DBrs.getShort("NUM_FILESYSTEMS")); 
		this.setFsBytesRead(DBrs.getLong("FS_BYTES_READ")); 
		this.setFsBytesWrite(DBrs.getLong("FS_BYTES_WRITE")); 
		this.setFsReadIo(DBrs.getLong("FS_READ_IO")); 
		this.setFsWriteIo(DBrs.getLong("FS_WRITE_IO")); 
		this.setFsWaitRdTimeSec(DBrs.getLong("FS_WAIT_RD_TIME_SEC")); 
		this.setFsWaitWrTimeSec(DBrs.getLong("FS_WAIT_WR_TIME_SEC")); 
	}
}
