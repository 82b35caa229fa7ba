/*
 * Maps rows of table T_PRF_T_ELASTIC_NODE to objects holding per-node sample metrics (CPU, memory,
 * I/O), and inserts, updates, deletes and retrieves those rows. The key columns TIME_ID, ZONE and
 * ELEMENT_ID pick a row: instance methods take them from the object's fields, while the Hashtable
 * overloads take them from a caller map of column to value. A field equal to its type's MIN_VALUE
 * counts as unset, so a missing key throws SQLException and a missing non-key column is left out
 * of the written values. Instance operations fill the inherited htColsAndValues and htWhereClause
 * maps, clearing them on each call, then pass them to DBQueryAssistant. Row reads go through
 * setFields, reached from retrieve or from the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTElasticNodeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TElasticNode extends TPrfTElasticNodeTable {

	/**
	 * Cursor over T_PRF_T_ELASTIC_NODE rows matching htWhereClause, limited to the given columns,
	 * that turns the current DBrs row into a TElasticNode.
	 */
	public static class TElasticNodeCursor extends DBCursor {
		/**
		 * Single instance reused by getAttributes, so every call to that method returns this same
		 * object refilled from the current row.
		 */
		private TElasticNode element = new TElasticNode();
		private DBConnection con;

		public TElasticNodeCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
				throws SQLException {
			super("T_PRF_T_ELASTIC_NODE", con, htWhereClause, columns);
			// The connection is kept because setFields takes it when converting each row.
			this.con = con;
		}

		/**
		 * Builds a fresh object per call, so results can be kept across rows; returns null when
		 * the cursor has no result set.
		 */
		public TElasticNode getObject() throws SQLException {
			TElasticNode el = null;
			if (DBrs != null) {
				el = new TElasticNode();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Cheaper than getObject because it allocates nothing, but a reference kept from an
		 * earlier call shows the later row's values once this is called again.
		 */
		public TElasticNode getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public static TElasticNodeCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
			Vector<String> columns) throws SQLException {
		return new TElasticNodeCursor(con, htWhereClause, columns);
	}

	public TElasticNode() {
		clear();
	}

	/**
	 * Every column value is passed in, so the result is ready for insert or update without further
	 * setters.
	 */
	public TElasticNode(int TimeId, int SnapshotId, int DevId, int ElementId, int IntervalLen, short Zone,
			short SampleTime, short SampleNum, int RecId, short CpuSystem, short CpuUser, double TotalMemKb,
			double FreeMemKb, double CacheMemKb, double BufMemKb, double ReadIo, double WriteIo, double MaxReadIoRate,
			double MaxWriteIoRate, short MaxSystemCPUutilization, short MaxUserCPUutilization) {

		// clear() runs before the assignments, so the values given here take precedence over
		// anything it sets.
		clear();
		m_TimeId = TimeId;
		m_SnapshotId = SnapshotId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_Zone = Zone;
		m_SampleTime = SampleTime;
		m_SampleNum = SampleNum;
		m_RecId = RecId;
		m_CpuSystem = CpuSystem;
		m_CpuUser = CpuUser;
		m_TotalMemKb = TotalMemKb;
		m_FreeMemKb = FreeMemKb;
		m_CacheMemKb = CacheMemKb;
		m_BufMemKb = BufMemKb;
		m_ReadIo = ReadIo;
		this.m_WriteIo = WriteIo;
		this.m_MaxReadIoRate = MaxReadIoRate;
		m_MaxWriteIoRate = MaxWriteIoRate;
		m_MaxSystemCPUutilization = MaxSystemCPUutilization;
		m_MaxUserCPUutilization = MaxUserCPUutilization;

	}

	/**
	 * Adds each non-key column whose field is not its MIN_VALUE marker, with the value turned into
	 * a string. For example, m_CpuUser = 35 adds "35" under CPU_USER, while m_CpuUser =
	 * Short.MIN_VALUE (-32768) adds nothing. Double fields are compared with Double.MIN_VALUE, the
	 * smallest positive double, so only that exact value is skipped.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		if (m_SnapshotId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}
		if (m_DevId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		}
		if (m_IntervalLen != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		}
		if (m_SampleTime != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
		}
		if (m_SampleNum != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
		}
		if (m_RecId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		}
		if (m_CpuSystem != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CPU_SYSTEM"), String.valueOf(m_CpuSystem));
		}
		if (m_CpuUser != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CPU_USER"), String.valueOf(m_CpuUser));
		}
		if (m_TotalMemKb != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TOTAL_MEM_KB"), String.valueOf(m_TotalMemKb));
		}
		if (m_FreeMemKb != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FREE_MEM_KB"), String.valueOf(m_FreeMemKb));
		}
		if (m_CacheMemKb != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CACHE_MEM_KB"), String.valueOf(m_CacheMemKb));
		}
		if (m_BufMemKb != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("BUF_MEM_KB"), String.valueOf(m_BufMemKb));
		}
		if (m_ReadIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
		}
		if (m_WriteIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
		}
		if (m_MaxReadIoRate != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MAX_READ_IO_RATE"), String.valueOf(m_MaxReadIoRate));
		}
		if (m_MaxWriteIoRate != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MAX_WRITE_IO_RATE"), String.valueOf(m_MaxWriteIoRate));
		}
		if (m_MaxSystemCPUutilization != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MAX_CPU_SYSTEM"), String.valueOf(m_MaxSystemCPUutilization));
		}

		// MAX_CPU_USER is the last column; its field is named m_MaxUserCPUutilization, not after
		// the column.
		if (m_MaxUserCPUutilization != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MAX_CPU_USER"), String.valueOf(m_MaxUserCPUutilization));
		}

	}

	/**
	 * Writes the object's keys and set non-key fields as one row. The keys are checked in order
	 * TIME_ID, ZONE, ELEMENT_ID, and the first unset one throws. For example, TIME_ID 42 with ZONE
	 * unset throws "key ZONE not found" before ELEMENT_ID is looked at.
	 */
	@Override
	public boolean insert(DBConnection con) throws java.sql.SQLException {

		// The map is an inherited field shared by all calls on this object, so values from a
		// previous operation must be removed first.
		htColsAndValues.clear();
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_Zone == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key ZONE not found");
		}
		htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_PRF_T_ELASTIC_NODE", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's map as given; the object's own fields are not used, and the only check
	 * is that the three key columns have non-null values.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws java.sql.SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		if (htinput.get(getColumnInfo("ZONE")) == null) {
			throw new SQLException(" ERROR: key ZONE not found");
		}
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}

		return DBQueryAssistant.performInsert("T_PRF_T_ELASTIC_NODE", con, htinput);
	}

	/**
	 * Keys go only into the where clause and the other set fields into the SET values. Unset
	 * fields are left out, so their stored values stay unchanged.
	 */
	@Override
	public int update(DBConnection con) throws java.sql.SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_Zone == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_T_ELASTIC_NODE", con, htColsAndValues, htWhereClause);
	}

	/**
	 * The key values from htinput build the where clause, and htinput as a whole, keys included,
	 * is passed as the SET values, so the key columns are rewritten with the same values that
	 * select the row.
	 */
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws java.sql.SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}
		// Only the where map is cleared here; htColsAndValues is not used by this overload.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ZONE")) == null) {
			throw new SQLException(" ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),
				htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_T_ELASTIC_NODE", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the row whose three key fields are all set; any unset key throws before the database
	 * is called.
	 */
	@Override
	public int delete(DBConnection con) throws java.sql.SQLException {

		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_Zone == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_T_ELASTIC_NODE", con, htWhereClause);
	}

	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws java.sql.SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ZONE")) == null) {
			throw new SQLException(" ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),
				htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_T_ELASTIC_NODE", con, htWhereClause);
	}

	/**
	 * Fills this object from the first row matching its key fields and returns true, or returns
	 * false and leaves the fields as they were when no row matches.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws java.sql.SQLException {
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_Zone == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// Declared outside the try so the finally block can close its statement.
		DBResultSet DBrs = null;
		boolean res = false;

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_ELASTIC_NODE", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Static lookup by key values in htinput; it builds a local where map instead of touching
	 * instance state, and returns null when no row matches.
	 */
	public static TElasticNode retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();

		TElasticNode el = null;
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ZONE")) == null) {
			throw new SQLException(" ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),
				htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_ELASTIC_NODE", con, htWhereClause, null);
			// Only the first matching row is read; as all three key columns are in the where
			// clause, at most one row is expected.
			if (DBrs.next()) {
				el = new TElasticNode();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * Updates objects of T_PRF_T_ELASTIC_NODE. htinput specifies elements and
	 * their values to be updated. htWhereClause specifies the objects to be
	 * updated.
	 *
	 * @param con
	 *            database connection
	 * @param htinput
	 *            columns and values to set
	 * @param htWhereClause
	 *            columns and values selecting the rows
	 * @return int Number of rows updated.
	 * @exception java.sql.SQLException
	 *                If an error occurs.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
			Hashtable<ColumnInfo, Object> htWhereClause) throws java.sql.SQLException {
		if ((con == null) || (htinput == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_PRF_T_ELASTIC_NODE", con, htinput, htWhereClause);
	}

	/**
	 * Deletes objects of T_PRF_T_ELASTIC_NODE. htWhereClause specifies objects
	 * to be deleted.
	 *
	 * @param con
	 *            database connection
	 * @param htWhereClause
	 *            columns and values selecting the rows
	 * @return int Number of rows deleted.
	 * @exception java.sql.SQLException
	 *                If an error occurs.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if ((con == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_PRF_T_ELASTIC_NODE", con, htWhereClause);
	}

	/**
	 * Reads every column by name through its setter, so the result set must include all of them; a
	 * cursor opened with fewer columns would fail here.
	 */
	@Override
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
		setCpuSystem(DBrs.getShort("CPU_SYSTEM"));
		setCpuUser(DBrs.getShort("CPU_USER"));
		setTotalMemKb(DBrs.getDouble("TOTAL_MEM_KB"));
		setFreeMemKb(DBrs.getDouble("FREE_MEM_KB"));
		setCacheMemKb(DBrs.getDouble("CACHE_MEM_KB"));
		setBufMemKb(DBrs.getDouble("BUF_MEM_KB"));
		setReadIo(DBrs.getDouble("READ_IO"));
		setWriteIo(DBrs.getDouble("WRITE_IO"));
		setMaxReadIoRate(DBrs.getDouble("MAX_READ_IO_RATE"));
		setMaxWriteIoRate(
				(DBrs.getDouble("MAX_WRITE_IO_RATE")));
		// The two maximum CPU columns use setters named differently from their fields,
		// setMaxCpuSystemUtil and setMaxCpuUserUtil.
		setMaxCpuSystemUtil(DBrs.getShort("MAX_CPU_SYSTEM"));
		setMaxCpuUserUtil(DBrs.getShort("MAX_CPU_USER"));

	}

}
