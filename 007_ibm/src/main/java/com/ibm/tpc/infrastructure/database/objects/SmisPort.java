/*
 * Maps rows of the T_PRF_SMIS_PORT table to SmisPort objects and runs insert, update, delete and
 * retrieve for them through DBQueryAssistant. The instance methods build their column maps from
 * the object's own fields and read Integer.MIN_VALUE or Long.MIN_VALUE as unset. The overloads
 * that take a Hashtable use the caller's column-to-value map directly. TIME_ID and ELEMENT_ID act
 * as the row key: the keyed methods refuse to run without both, while the static update and
 * deletes accept any where clause the caller builds. The instance methods reuse the inherited
 * htColsAndValues and htWhereClause maps and clear them first, so concurrent calls on one SmisPort
 * would share those maps.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSmisPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SmisPort extends TPrfSmisPortTable {
	/**
	 * Inner class to run cursor on T_PRF_SMIS_PORT table
	 */
	public static class SmisPortCursor extends DBCursor {
		/**
		 * One instance is reused by getAttributes for every row, so a reference it returns is
		 * overwritten when the cursor moves on; use getObject to keep a row.
		 */
		private SmisPort element = new SmisPort();
		/**
		 * Kept because setFields takes the connection along with the result set.
		 */
		private DBConnection con;

		/**
		 * @param con
		 * @param htWhereClause
		 * @param columns
		 * @throws SQLException
		 */
		public SmisPortCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
				throws SQLException {
			// The superclass runs the query on T_PRF_SMIS_PORT with the given where clause and
			// columns; DBrs, checked by the getters below, is a DBCursor field.
			super("T_PRF_SMIS_PORT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Returns a new SmisPort filled from the current row, or null if there is no result set.
		 */
		public SmisPort getObject() throws SQLException {
			SmisPort el = null;
			if (DBrs != null) {
				el = new SmisPort();
				// setFields reads all fourteen columns by name, whatever column list the cursor
				// was opened with.
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Fills the reused SmisPort from the current row, or returns null if there is no result set.
		 */
		public SmisPort getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}

	}

	/**
	 * @param con
	 * @param htWhereClause
	 * @param columns
	 * @return a new cursor over T_PRF_SMIS_PORT
	 * @throws SQLException
	 */
	public static SmisPortCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
			Vector<String> columns) throws SQLException {
		// Same as calling the SmisPortCursor constructor directly.
		return new SmisPortCursor(con, htWhereClause, columns);
	}

	public SmisPort() {
		clear();
	}

	/**
	 * @param TimeId
	 * @param DevId
	 * @param ElementId
	 * @param IntervalLen
	 * @param TotalIo
	 * @param KbytesTransferred
	 * @param IoTime
	 * @param ReadIo
	 * @param ReadIoTime
	 * @param KbytesRead
	 * @param WriteIo
	 * @param WriteIoTime
	 * @param KbytesWritten
	 * @param IdleTime
	 */
	public SmisPort(int TimeId, int DevId, int ElementId, int IntervalLen, long TotalIo, long KbytesTransferred,
			long IoTime, long ReadIo, long ReadIoTime, long KbytesRead, long WriteIo, long WriteIoTime,
			long KbytesWritten, long IdleTime) {
		// clear() resets the inherited state before all fourteen column fields are assigned, so
		// the object then matches one full row.
		clear();
		m_TimeId = TimeId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_TotalIo = TotalIo;
		m_KbytesTransferred = KbytesTransferred;
		m_IoTime = IoTime;
		m_ReadIo = ReadIo;
		m_ReadIoTime = ReadIoTime;
		m_KbytesRead = KbytesRead;
		m_WriteIo = WriteIo;
		m_WriteIoTime = WriteIoTime;
		m_KbytesWritten = KbytesWritten;
		m_IdleTime = IdleTime;
	}

	/**
	 * @param htColsAndValues
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		// Skips every field still at its type's MIN_VALUE, so unset columns are left out of the
		// map; for example m_TotalIo = 1200 becomes the String "1200" under TOTAL_IO, while
		// Long.MIN_VALUE adds nothing. TIME_ID and ELEMENT_ID are not handled here because the
		// callers put them in themselves as keys.
		if (m_DevId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		if (m_IntervalLen != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		if (m_TotalIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo));
		if (m_KbytesTransferred != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred));
		if (m_IoTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_TIME"), String.valueOf(m_IoTime));
		if (m_ReadIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
		if (m_ReadIoTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_IO_TIME"), String.valueOf(m_ReadIoTime));
		if (m_KbytesRead != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead));
		if (m_WriteIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
		if (m_WriteIoTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_IO_TIME"), String.valueOf(m_WriteIoTime));
		if (m_KbytesWritten != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten));
		if (m_IdleTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IDLE_TIME"), String.valueOf(m_IdleTime));
	}

	/**
	 * Insert
	 * 
	 * @param con
	 * @return Returns true if insert successful.
	 * @throws SQLException
	 * @see com.ibm.tpc.infrastructure.database.tables.TPrfSmisPortTable#insert(com.ibm.tpc.infrastructure.database.DBConnection)
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// The map is shared instance state, so values from an earlier call are cleared before this
		// row's are added.
		htColsAndValues.clear();
		// Both key checks run before the insert; a missing key throws and nothing is sent to the
		// database.
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		// Non-key columns are added after the keys, so an object with only the keys set inserts
		// just TIME_ID and ELEMENT_ID.
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_PRF_SMIS_PORT", con, htColsAndValues);

	}

	/**
	 * insert
	 * 
	 * @param con,htinput
	 * @return Returns true if insert successful
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		// Only the presence of the two keys is checked; their values are passed on unconverted,
		// and any other entries in htinput go straight to the insert as columns.
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		return DBQueryAssistant.performInsert("T_PRF_SMIS_PORT", con, htinput);
	}

	/**
	 * Update
	 * 
	 * @param con
	 * @return number of rows affected
	 * @throws SQLException
	 * @see com.ibm.tpc.infrastructure.database.tables.TPrfSmisPortTable#update(com.ibm.tpc.infrastructure.database.DBConnection)
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		// Both maps are cleared because the keys go into the where clause and the other fields
		// into the values to set.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		// Unset non-key fields are not passed to performUpdate, so a partly filled object supplies
		// only the columns it holds.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_SMIS_PORT", con, htColsAndValues, htWhereClause);

	}

	/**
	 * update
	 * 
	 * @param con,htinput
	 * @return number of rows affected
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		// The key values are copied as given into the where clause, and htinput is still passed
		// whole as the values, so TIME_ID and ELEMENT_ID also appear among the columns set, with
		// the same values.
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_PRF_SMIS_PORT", con, htinput, htWhereClause);
	}

	/**
	 * Delete
	 * 
	 * @param con
	 * @return number of rows affected
	 * @throws SQLException
	 * @see com.ibm.tpc.infrastructure.database.tables.TPrfSmisPortTable#delete(com.ibm.tpc.infrastructure.database.DBConnection)
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		// Only the where clause is built; non-key fields play no part in a delete.
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_SMIS_PORT", con, htWhereClause);

	}

	/**
	 * Delete
	 * 
	 * @param con, htinput
	 * @return number of rows deleted
	 * @throws SQLException
	 */
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// Only the two key entries are copied from htinput; any other entries it holds are
		// ignored, so the where clause always has exactly the TIME_ID and ELEMENT_ID pair.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_SMIS_PORT", con, htWhereClause);

	}

	/**
	 * retrieve
	 * 
	 * @param con
	 * @return returns true if retrieved
	 * @throws SQLException
	 * @see com.ibm.tpc.infrastructure.database.tables.TPrfSmisPortTable#retrieve(com.ibm.tpc.infrastructure.database.DBConnection)
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {

		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// DBrs starts null so the finally block can tell whether performRetrieve returned a result
		// set before closing its statement.
		DBResultSet DBrs = null;
		boolean res = false;

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SMIS_PORT", con, htWhereClause, null);
			// Only the first row is read. A matching row fills this object's fields and sets res
			// to true; otherwise the fields keep their earlier values and false is returned.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement in finally releases it even when next or setFields throws.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Retrieve
	 * 
	 * @param con, htinput
	 * @return Returns the SmisPort element of T_PRF_SMIS_PORT table
	 * @throws SQLException
	 */
	public static SmisPort retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// A local map is built because this static method has no instance whose htWhereClause it
		// could reuse, which also keeps concurrent calls apart.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		SmisPort el = null;

		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SMIS_PORT", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new SmisPort();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		// Null when no row matches the two keys.
		return el;
	}

	/**
	 * Update
	 * 
	 * @param con,htinput,htWhereClause
	 * @return number of rows affected
	 * @throws SQLException
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
			Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		// No key check here: htWhereClause is passed as given, so the caller decides which rows
		// match, and htinput supplies the values to set.
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_PRF_SMIS_PORT", con, htinput, htWhereClause);
	}

	/**
	 * Deletes
	 * 
	 * @param con,htWhereClause
	 * @return number of rows deleted
	 * @throws SQLException
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		// As with the static update, the caller's where clause is used unchecked, so it alone
		// decides how many rows are removed.
		return DBQueryAssistant.performDelete("T_PRF_SMIS_PORT", con, htWhereClause);
	}

	/**
	 * setFields
	 * 
	 * @param con,DBrs
	 * @throws SQLException
	 * @see com.ibm.tpc.infrastructure.database.tables.TPrfSmisPortTable#setFields(com.ibm.tpc.infrastructure.database.DBConnection,
	 *      com.ibm.tpc.infrastructure.database.DBResultSet)
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Reads each column by name into the setter of the matching field, using getInt for the id
		// and interval columns and getLong for the counters; the keys are read too, so after a
		// retrieve the object can go straight to update or delete.
		setTimeId(DBrs.getInt("TIME_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setTotalIo(DBrs.getLong("TOTAL_IO"));
		setKbytesTransferred(DBrs.getLong("KBYTES_TRANSFERRED"));
		setIoTime(DBrs.getLong("IO_TIME"));
		setReadIo(DBrs.getLong("READ_IO"));
		setReadIoTime(DBrs.getLong("READ_IO_TIME"));
		setKbytesRead(DBrs.getLong("KBYTES_READ"));
		setWriteIo(DBrs.getLong("WRITE_IO"));
		setWriteIoTime(DBrs.getLong("WRITE_IO_TIME"));
		setKbytesWritten(DBrs.getLong("KBYTES_WRITTEN"));
		setIdleTime(DBrs.getLong("IDLE_TIME"));
	}

}
