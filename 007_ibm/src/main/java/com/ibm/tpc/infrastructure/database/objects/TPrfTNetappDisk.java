/*
 * Maps rows of the T_PRF_T_NETAPP_DISK table to objects of this class and runs insert, update,
 * delete and retrieve on them through DBQueryAssistant. The four key columns are TIME_ID,
 * ELEMENT_ID, ZONE and INTERVAL_LEN. Instance methods read the inherited m_ fields, where
 * Integer.MIN_VALUE, Long.MIN_VALUE or -32768 (Short.MIN_VALUE) marks a field as unset. Overloads
 * that take a Hashtable use the caller's column map instead of the fields. The nested cursor walks
 * a query result and fills objects through setFields. The inherited htColsAndValues and
 * htWhereClause maps are cleared and refilled by each instance call, so after a call they hold
 * only that call's values.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTNetappDiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for one disk sample; the column fields and the shared maps come from
 * TPrfTNetappDiskTable, and this class adds the database operations.
 */
public class TPrfTNetappDisk extends TPrfTNetappDiskTable {

	/**
	 * Wraps a DBCursor over this table and turns the cursor's current row into a TPrfTNetappDisk,
	 * using the connection saved at construction.
	 */
	public static class TPrfTNetappDiskCursor extends DBCursor {
		/**
		 * Reused by getAttributes on every call, so each call overwrites this same object.
		 */
		private TPrfTNetappDisk element = new TPrfTNetappDisk();
		/**
		 * Kept so that setFields can be handed the same connection the cursor was opened on.
		 */
		private DBConnection con;

		public TPrfTNetappDiskCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
									 Vector<String> columns) throws SQLException {
			// The where map and column list are handed unchanged to DBCursor together with the
			// table name.
			super("T_PRF_T_NETAPP_DISK", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Returns a new object for each call, so callers can keep earlier results; returns null
		 * when the cursor has no result set.
		 */
		public TPrfTNetappDisk getObject() throws SQLException {

			TPrfTNetappDisk el = null;
			if (DBrs != null) {
				el = new TPrfTNetappDisk();
				el.setFields(con, DBrs);
			}

			return el;
		}

		/**
		 * Refills and returns the one shared element instead of allocating, so a reference kept
		 * from an earlier call changes with the next call; use getObject when rows must be kept.
		 */
		public TPrfTNetappDisk getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}

			return null;
		}

	}


	/**
	 * Factory that only forwards to the cursor constructor; the cursor is bound to the given
	 * connection.
	 */
	public static TPrfTNetappDiskCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
												  Vector<String> columns) throws SQLException {

		return new TPrfTNetappDiskCursor(con, htWhereClause, columns);

	}

	/**
	 * Calls clear() so that a fresh object starts from the same state the other constructor starts
	 * from before it assigns anything.
	 */
	public TPrfTNetappDisk() {
		clear();
	}

	/**
	 * Sets every column at once without any checks; the "// key" parameters form the primary key.
	 * Passing a sentinel such as Short.MIN_VALUE for Zone leaves that key unset, so a later
	 * insert, update, delete or retrieve throws "key ZONE not found".
	 */
	public TPrfTNetappDisk(
						   int TimeId, // key
						   int SnapshotId, // nonkey
						   int DevId, // nonkey
						   int ElementId, // key
						   int IntervalLen, // key
						   short Zone, // key
						   short SampleTime, // nonkey
						   short SampleNum, // nonkey
						   int RecId, // nonkey
						   long ReadIo, // nonkey
						   long WriteIo, // nonkey
						   long TotalIo, // nonkey
						   long KbytesRead, // nonkey
						   long KbytesWritten, // nonkey
						   long KbytesTransferred, // nonkey
						   long ReadLatency, // nonkey
						   long WriteLatency, // nonkey
						   long TotalLatency, // nonkey
						   long DiskUtilization, // nonkey
						   long DiskUtilizationBase // nonkey
						   ) {
		clear();
		m_TimeId = TimeId; // key
		m_SnapshotId = SnapshotId; // nonkey
		m_DevId = DevId; // nonkey
		m_ElementId = ElementId; // key
		m_IntervalLen = IntervalLen; // key
		m_Zone = Zone; // key
		m_SampleTime = SampleTime; // nonkey
		m_SampleNum = SampleNum; // nonkey
		m_RecId = RecId; // nonkey
		m_ReadIo = ReadIo; // nonkey
		m_WriteIo = WriteIo; // nonkey
		m_TotalIo = TotalIo; // nonkey
		m_KbytesRead = KbytesRead; // nonkey
		m_KbytesWritten = KbytesWritten; // nonkey
		m_KbytesTransferred = KbytesTransferred; // nonkey
		m_ReadLatency = ReadLatency; // nonkey
		m_WriteLatency = WriteLatency; // nonkey
		m_TotalLatency = TotalLatency; // nonkey
		m_DiskUtilization = DiskUtilization; // nonkey
		m_DiskUtilizationBase = DiskUtilizationBase; // nonkey
	}

	/**
	 * Adds each non-key field to the map as a String, skipping any field still at its sentinel, so
	 * unset columns are left out of the insert or update. For example, with only m_ReadIo = 5 set
	 * among the non-key fields, the map gains just READ_IO -> "5".
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		if (m_SnapshotId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if (m_DevId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		if (m_SampleTime != -32768)
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
		if (m_SampleNum != -32768)
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
		if (m_RecId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		if (m_ReadIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
		if (m_WriteIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
		if (m_TotalIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo));
		if (m_KbytesRead != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead));
		if (m_KbytesWritten != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten));
		if (m_KbytesTransferred != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred));
		if (m_ReadLatency != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_LATENCY"), String.valueOf(m_ReadLatency));
		if (m_WriteLatency != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_LATENCY"), String.valueOf(m_WriteLatency));
		if (m_TotalLatency != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_LATENCY"), String.valueOf(m_TotalLatency));
		if (m_DiskUtilization != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_UTILIZATION"), String.valueOf(m_DiskUtilization));
		if (m_DiskUtilizationBase != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_UTILIZATION_BASE"), String.valueOf(m_DiskUtilizationBase));
	}

	/**
	 * Checks the keys in the order TIME_ID, ELEMENT_ID, ZONE, INTERVAL_LEN and throws at the first
	 * one still at its sentinel, before any database call; keys put before the failure stay in
	 * htColsAndValues.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("" + "ERROR: key TIME_ID not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("" + "ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (m_Zone == -32768)
			throw new SQLException("" + "ERROR: key ZONE not found");
		htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		if (m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("" + "ERROR: key INTERVAL_LEN not found");
		htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		// Non-key columns are added only after every key has passed its check.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_T_NETAPP_DISK", con, htColsAndValues);
	}

	/**
	 * Only confirms that the map has an entry for each of the four key columns; the values and any
	 * other entries go to performInsert unchecked, and the instance fields are not used.
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" " + "ERROR: key TIME_ID not found");
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" " + "ERROR: key ELEMENT_ID not found");
		if (htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" " + "ERROR: key ZONE not found");
		if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" " + "ERROR: key INTERVAL_LEN not found");

		return DBQueryAssistant.performInsert("T_PRF_T_NETAPP_DISK", con, htinput);
	}

	/**
	 * Builds the where clause from the four key fields and the SET map from the non-key fields
	 * that are set. Key columns therefore never appear in the SET map, and a row's key cannot be
	 * changed through this method.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("" + "ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("" + "ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (m_Zone == -32768)
			throw new SQLException("" + "ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		if (m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("" + "ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PRF_T_NETAPP_DISK", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Copies the four key values from htinput into the where clause, then passes the whole htinput
	 * as the SET map. The key columns are therefore also written back with the same values they
	 * are matched on.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" " + "ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" " + "ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" " + "ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" " + "ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PRF_T_NETAPP_DISK", con, htinput, htWhereClause);
	}

	/**
	 * Static form with no key checks: the caller's where map alone decides which rows are updated,
	 * so a partial key can match several rows.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
							 Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_PRF_T_NETAPP_DISK", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the one row identified by the four key fields; returns the count from performDelete,
	 * which is expected to be 0 when no row matches.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("" + "ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("" + "ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (m_Zone == -32768)
			throw new SQLException("" + "ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		if (m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("" + "ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_T_NETAPP_DISK", con, htWhereClause);
	}

	/**
	 * Only the four key entries of htinput go into the where clause; any other entries in the map
	 * are ignored.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" " + "ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" " + "ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" " + "ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" " + "ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_T_NETAPP_DISK", con, htWhereClause);
	}

	/**
	 * Unlike delete, this checks no key columns, so any where map the caller builds, including a
	 * partial key, is passed straight to performDelete.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_PRF_T_NETAPP_DISK", con, htWhereClause);
	}

	/**
	 * Looks up the row for the current key fields and, when it exists, overwrites every field of
	 * this object from it and returns true. When no row matches, it returns false and the fields
	 * stay as they were.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("" + "ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("" + "ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (m_Zone == -32768)
			throw new SQLException("" + "ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		if (m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("" + "ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_NETAPP_DISK", con, htWhereClause, null);
			// Only the first row is read; any further rows in the result are not looked at.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Runs in finally so the statement is closed even when next() or setFields throws;
			// DBrs is still null if performRetrieve itself threw.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Static lookup that builds a local where map, so no instance state is touched; returns a new
	 * object for the first matching row, or null when none matches.
	 */
	public static TPrfTNetappDisk retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		TPrfTNetappDisk el = null;
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" " + "ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" " + "ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" " + "ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" " + "ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_NETAPP_DISK", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new TPrfTNetappDisk();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return el;
	}

	/**
	 * Reads every column by name from the current row of DBrs and stores it through the setters,
	 * with SMALLINT columns read by getShort and the rest by getInt or getLong. The cursor and
	 * both retrieve methods rely on this single mapping, so a column added to the table must be
	 * added here as well.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setTimeId(DBrs.getInt("TIME_ID"));
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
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
		setDiskUtilization(DBrs.getLong("DISK_UTILIZATION"));
		setDiskUtilizationBase(DBrs.getLong("DISK_UTILIZATION_BASE"));
	}

}
