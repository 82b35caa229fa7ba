/*
 * Maps one row of the T_PRF_T_NETAPP_VOLUME table to an object holding its eighteen columns, and
 * runs that row's insert, update, delete and retrieve calls through DBQueryAssistant. The instance
 * methods read the object's own fields, treat the MIN_VALUE of each field's type as "unset", and
 * build column tables from them. The overloads that take an htinput table use the caller's column
 * values instead. Every keyed operation first requires all four key columns: TIME_ID, ELEMENT_ID,
 * ZONE and INTERVAL_LEN. Rows read back from a result set are copied into fields by setFields, and
 * a nested cursor walks several rows.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTNetappVolumeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TPrfTNetappVolume extends TPrfTNetappVolumeTable {

	/**
	 * Cursor over rows of the volume table that match a where table, restricted to the given
	 * columns. It turns the current row of the inherited DBrs result set into volume objects.
	 */
	public static class TPrfTNetappVolumeCursor extends DBCursor {
		/**
		 * Reused object filled by getAttributes on every call, so each call returns this same
		 * instance.
		 */
		private TPrfTNetappVolume element = new TPrfTNetappVolume();
		/**
		 * Kept so setFields can be passed the connection the cursor was opened on.
		 */
		private DBConnection con;

		public TPrfTNetappVolumeCursor(DBConnection con,
				Hashtable<ColumnInfo, Object> htWhereClause,
				Vector<String> _columns)
 throws SQLException {
			// The table name is hard-coded, so this cursor can only read the volume table.
			super("T_PRF_T_NETAPP_VOLUME", con, htWhereClause, _columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object for the current row, so earlier results stay unchanged as the
		 * cursor moves. It returns null when the inherited DBrs is null.
		 */
		public TPrfTNetappVolume getObject() throws SQLException {
			TPrfTNetappVolume el = null;
			if (DBrs != null) {
				el = new TPrfTNetappVolume();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Cheaper than getObject because it refills the one shared element. A caller that keeps
		 * the result across rows will see it overwritten by the next call.
		 */
		public TPrfTNetappVolume getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else
				return null;
		}
	}

	// operations
	static public TPrfTNetappVolumeCursor getCursor(DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
		throws SQLException {
		// Factory for the cursor; the where table and column list go unchanged to the DBCursor
		// constructor.
		return new TPrfTNetappVolumeCursor(con, htWhereClause, columns);
	}

	public TPrfTNetappVolume() {
		// clear() runs first so an empty object starts from the state that the MIN_VALUE checks in
		// the keyed methods expect.
		clear();
	}

	public TPrfTNetappVolume(int TimeId, int SnapshotId, int DevId,
			int ElementId, int IntervalLen, short Zone, short SampleTime,
			short SampleNum, int RecId, long ReadIo, long WriteIo, long TotalIo,
			long KbytesRead, long KbytesWritten, long KbytesTransferred,
			long ReadLatency, long WriteLatency, long TotalLatency) {
		// clear() runs before any assignment, so any field that clear() sets and this constructor
		// does not assign keeps its cleared value.
		this.clear();
		m_TimeId = TimeId;
		m_SnapshotId = SnapshotId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_Zone = Zone;
		m_SampleTime = SampleTime;
		m_SampleNum = SampleNum;
		m_RecId = RecId;
		m_ReadIo = ReadIo;
		m_WriteIo = WriteIo;
		m_TotalIo = TotalIo;
		m_KbytesRead = KbytesRead;
		m_KbytesWritten = KbytesWritten;
		m_KbytesTransferred = KbytesTransferred;
		m_ReadLatency = ReadLatency;
		m_WriteLatency = WriteLatency;
		m_TotalLatency = TotalLatency;
	}

	/**
	 * Adds every non-key column whose field is not its type's MIN_VALUE, as a decimal string. For
	 * example, if only m_ReadIo = 120 is set, just READ_IO = "120" is added. A field whose real
	 * value equals MIN_VALUE is therefore never written.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {

		if (m_SnapshotId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String
				.valueOf(m_SnapshotId));

		if (m_DevId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_ID"), String
					.valueOf(m_DevId));

		// SAMPLE_TIME and SAMPLE_NUM are shorts, so their unset marker is Short.MIN_VALUE rather
		// than the int or long one.
		if (m_SampleTime != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String
				.valueOf(m_SampleTime));

		if (m_SampleNum != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String
				.valueOf(m_SampleNum));

		if (m_RecId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REC_ID"), String
					.valueOf(m_RecId));

		if (m_ReadIo != Long.MIN_VALUE)
			htColsAndValues
				.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));

		if (m_WriteIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_IO"), String
				.valueOf(m_WriteIo));

		if (m_TotalIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_IO"), String
				.valueOf(m_TotalIo));

		if (m_KbytesRead != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_READ"), String
				.valueOf(m_KbytesRead));

		if (m_KbytesWritten != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String
				.valueOf(m_KbytesWritten));

		if (m_KbytesTransferred != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String
				.valueOf(m_KbytesTransferred));

		if (m_ReadLatency != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_LATENCY"), String
				.valueOf(m_ReadLatency));

		if (m_WriteLatency != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_LATENCY"), String
				.valueOf(m_WriteLatency));

		if (m_TotalLatency != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_LATENCY"), String
				.valueOf(m_TotalLatency));

	} // setNonKeyValues

	/**
	 * Builds the column table from scratch on each call: the four keys are required, and any set
	 * non-key fields are added. With keys 5, 7, 1, 900 and only m_ReadIo = 120, the insert carries
	 * five columns.
	 */
	public boolean insert(DBConnection con) throws SQLException {

		// htColsAndValues is inherited state shared by the instance methods, so it is emptied here
		// to drop columns from an earlier call.
		htColsAndValues.clear();

		// A key left at Integer.MIN_VALUE aborts before anything is sent to the database.
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String
			.valueOf(m_ElementId));

		if (m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

		if (m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String
			.valueOf(m_IntervalLen));

		// Runs only after all four keys passed their checks, so a missing key throws before any
		// non-key column is added.
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_PRF_T_NETAPP_VOLUME", con,
			htColsAndValues);
	} // insert( con )

	/**
	 * Only checks that the four key columns are present with non-null values. htinput is then
	 * passed as-is, so any other entries it holds are inserted too.
	 */
	public boolean insert(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");

		if (htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");

		if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");

		return DBQueryAssistant.performInsert("T_PRF_T_NETAPP_VOLUME", con,
			htinput);
	} // insert( con, htinput )

	/**
	 * The four keys go only into the where table, and only set non-key fields go into the SET
	 * table. Because of this, a row's keys cannot be changed through this method.
	 */
	public int update(DBConnection con) throws SQLException {

		// Both shared tables are cleared, so columns or conditions left by a previous call on this
		// object cannot leak in.
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String
			.valueOf(m_ElementId));

		if (m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

		if (m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String
			.valueOf(m_IntervalLen));

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException(
				"Method does not work as no primary keys are specified for this table");
		}
		// Returns whatever count performUpdate reports, presumably the number of rows it matched.
		return DBQueryAssistant.performUpdate("T_PRF_T_NETAPP_VOLUME", con,
			htColsAndValues, htWhereClause);

	} // update ( con )

	/**
	 * The keys are copied from htinput into the where table, but htinput itself, keys included, is
	 * also passed as the SET values.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
			throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		// Only the shared where table is reset here, because the SET values come from htinput
		// rather than from htColsAndValues.
		htWhereClause.clear();

		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(
			getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(
			getColumnInfo("ELEMENT_ID")));

		if (htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), htinput
			.get(getColumnInfo("ZONE")));

		if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
				"Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_PRF_T_NETAPP_VOLUME", con, htinput,
			htWhereClause);
	} // update( con, htinput )

	/**
	 * Deletes by this object's four key fields only; its non-key fields are ignored.
	 */
	public int delete(DBConnection con) throws SQLException {

		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String
			.valueOf(m_ElementId));

		if (m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

		if (m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
				"Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_T_NETAPP_VOLUME", con,
			htWhereClause);
	} // delete( con )

	/**
	 * Like delete(con), but the four key values are taken from htinput instead of from fields.
	 * Other entries in htinput are not used.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
			throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(
			getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(
			getColumnInfo("ELEMENT_ID")));

		if (htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

		if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
				"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_T_NETAPP_VOLUME", con,
			htWhereClause);
	} // delete( con, htinput )

	/**
	 * Looks up the row by this object's four keys and overwrites every field from the first row
	 * returned. It returns false and leaves the fields untouched when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {

		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String
			.valueOf(m_ElementId));

		if (m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

		if (m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String
			.valueOf(m_IntervalLen));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
				"Method does not work as no primary keys are specified for this table");
		}

		// Declared outside the try so the finally block can reach it. If performRetrieve throws,
		// DBrs stays null and nothing is closed.
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_NETAPP_VOLUME",
				con, htWhereClause, null);
			// Only the first row is read; with a full key there should be at most one.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null) {
				// Closing the statement in finally frees it whether setFields succeeds or throws.
				DBrs.getStatement().close();
			}
		}

		return res;

	} // retrieve( con )

	/**
	 * Static form that returns a new object, or null when no row matches. It uses a local where
	 * table, so it touches no instance state.
	 */
	public static TPrfTNetappVolume retrieve(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		// A new table is needed here because a static method cannot use the inherited instance
		// table.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();

		TPrfTNetappVolume el = null;

		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(
			getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(
			getColumnInfo("ELEMENT_ID")));

		if (htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

		if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
				"Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_NETAPP_VOLUME",
				con, htWhereClause, null);
			if (DBrs.next()) {
				el = new TPrfTNetappVolume();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return el;
	} // retrieve( con, htinput )

	/**
	 * Passes both caller tables straight to performUpdate. No key checks are made, so the where
	 * table alone decides which rows change.
	 */
	public static int update(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause)
			throws SQLException {

		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_PRF_T_NETAPP_VOLUME", con,
			htinput, htWhereClause);
	} // update( con, htinput, htWhereClause )

	/**
	 * Deletes every row matching the caller's where table, which may match many rows because no
	 * key columns are required.
	 */
	public static int deletes(DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performDelete("T_PRF_T_NETAPP_VOLUME", con,
			htWhereClause);

	} // deletes( con, htWhereClause )

	/**
	 * Copies every column of the current result-set row into the fields through the inherited
	 * setters. Types must match the reads: int for ids and INTERVAL_LEN, short for ZONE and the
	 * sample columns, long for the counters and latencies.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {
		setTimeId(DBrs.getInt("TIME_ID"));
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		// ZONE is read with getShort because its field is a short, the same type checked against
		// Short.MIN_VALUE as a key.
		setZone(DBrs.getShort("ZONE"));
		setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		setRecId(DBrs.getInt("REC_ID"));
		setReadIo(DBrs.getLong("READ_IO"));
		setWriteIo(DBrs.getLong("WRITE_IO"));
		setTotalIo(DBrs.getLong("TOTAL_IO"));
		setKbytesRead(DBrs.getLong("KBYTES_READ"));
		setKbytesWritten(DBrs.getLong("KBYTES_WRITTEN"));
		setKbytesTransferred(DBrs.getLong("KBYTES_TRANSFERRED"));
		setReadLatency(DBrs.getLong("READ_LATENCY"));
		setWriteLatency(DBrs.getLong("WRITE_LATENCY"));
		setTotalLatency(DBrs.getLong("TOTAL_LATENCY"));
	}

} // TPrfTNetappVolume
