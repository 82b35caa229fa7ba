/*
 * Maps rows of the T_STAT_DISK_HIST table to DiskHist objects and runs insert, update, delete and
 * retrieve against that table through DBQueryAssistant. A row is identified by three key columns:
 * DISK_ID, STATISTIC_TYPE and STATISTIC_TIME. Instance methods take the key and values from the
 * object's own fields. The Hashtable overloads take them from a caller's map, whose keys must be
 * the getColumnInfo results for each column. A field that still holds its sentinel (the MIN_VALUE
 * of its type, or the DBConstants invalid value) counts as unset: key methods reject it and
 * setNonKeyValues leaves it out. The nested cursor turns the current query row into a DiskHist
 * through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatDiskHistTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class DiskHist extends TStatDiskHistTable {

	/**
	 * Cursor over T_STAT_DISK_HIST that hands back the current row, held in the inherited DBrs, as
	 * a DiskHist.
	 */
	public static class DiskHistCursor extends DBCursor {

		/**
		 * Shared by every getAttributes call, so each call overwrites the object returned by the
		 * previous one.
		 */
		private DiskHist element = new DiskHist();
		/**
		 * Kept because setFields takes the connection along with the result set.
		 */
		private DBConnection con = null;
		public DiskHistCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
				throws SQLException {
			// The table name, filter map and column list go to DBCursor, which builds and holds
			// the query.
			super("T_STAT_DISK_HIST", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new DiskHist for each call, so results from earlier rows stay unchanged;
		 * returns null when the cursor has no result set.
		 */
		public DiskHist getObject() throws SQLException {
			DiskHist el = null;
			if (DBrs != null) {
				el = new DiskHist();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Cheaper than getObject because it reuses one object, but a caller must copy any values
		 * it wants to keep before the next call.
		 */
		public DiskHist getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public static DiskHistCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {
		return new DiskHistCursor(con, htWhereClause, columns);
	}

	public DiskHist() {
		super();
		clear();
	}

	/**
	 * Sets every field after clear(), so a caller can pass a type's MIN_VALUE to mark a non-key
	 * column as unset for insert or update.
	 */
	public DiskHist(int DiskId, Timestamp StatisticTime, String StatisticType,
			int PrimaryDefects, int GrownDefects, int RecovrdWrtErrs,
			int UnrecovrdWrtErrs, double BytesWritten, int RecovrdRdErrs,
			int UnrecovrdRdErrs, double BytesRead, int RecovrdVfyErrs,
			int UnrecovrdVfyErrs, int NonMediumErrs, double Capacity,
			double FreeSpace, short Temperature) {
		super();
		clear();
		m_DiskId = DiskId;

		m_StatisticTime = StatisticTime;

		m_StatisticType = StatisticType;

		m_PrimaryDefects = PrimaryDefects;

		m_GrownDefects = GrownDefects;

		m_RecovrdWrtErrs = RecovrdWrtErrs;

		m_UnrecovrdWrtErrs = UnrecovrdWrtErrs;

		m_BytesWritten = BytesWritten;

		m_RecovrdRdErrs = RecovrdRdErrs;

		m_UnrecovrdRdErrs = UnrecovrdRdErrs;

		m_BytesRead = BytesRead;

		m_RecovrdVfyErrs = RecovrdVfyErrs;

		m_UnrecovrdVfyErrs = UnrecovrdVfyErrs;

		m_NonMediumErrs = NonMediumErrs;

		m_Capacity = Capacity;

		m_FreeSpace = FreeSpace;

		m_Temperature = Temperature;
	}

	/**
	 * Adds each non-key column whose field is not at its sentinel, converting the value to a
	 * String. For example, a BytesWritten of 0.0 goes in as "0.0", while a Temperature of
	 * Short.MIN_VALUE (-32768) is left out. Double.MIN_VALUE is the smallest positive double, not
	 * the most negative one, so only that exact value marks a double field as unset.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_PrimaryDefects != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PRIMARY_DEFECTS"),
					String.valueOf(m_PrimaryDefects));
		if (m_GrownDefects != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("GROWN_DEFECTS"),
					String.valueOf(m_GrownDefects));
		if (m_RecovrdWrtErrs != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RECOVRD_WRT_ERRS"),
					String.valueOf(m_RecovrdWrtErrs));
		if (m_UnrecovrdWrtErrs != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("UNRECOVRD_WRT_ERRS"),
					String.valueOf(m_UnrecovrdWrtErrs));
		if (m_BytesWritten != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BYTES_WRITTEN"),
					String.valueOf(m_BytesWritten));
		if (m_RecovrdRdErrs != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RECOVRD_RD_ERRS"),
					String.valueOf(m_RecovrdRdErrs));
		if (m_UnrecovrdRdErrs != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("UNRECOVRD_RD_ERRS"),
					String.valueOf(m_UnrecovrdRdErrs));
		if (m_BytesRead != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BYTES_READ"),
					String.valueOf(m_BytesRead));
		if (m_RecovrdVfyErrs != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RECOVRD_VFY_ERRS"),
					String.valueOf(m_RecovrdVfyErrs));
		if (m_UnrecovrdVfyErrs != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("UNRECOVRD_VFY_ERRS"),
					String.valueOf(m_UnrecovrdVfyErrs));
		if (m_NonMediumErrs != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NON_MEDIUM_ERRS"),
					String.valueOf(m_NonMediumErrs));
		if (m_Capacity != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CAPACITY"),
					String.valueOf(m_Capacity));
		if (m_FreeSpace != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FREE_SPACE"),
					String.valueOf(m_FreeSpace));
		if (m_Temperature != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TEMPERATURE"),
					String.valueOf(m_Temperature));
	}

	/**
	 * Clears the shared map first so that columns from an earlier call are not sent again. The
	 * three keys go in as their own objects, while non-key values go in as strings.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		if (m_DiskId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DISK_ID not found");
		htColsAndValues.put(getColumnInfo("DISK_ID"), m_DiskId);
		// The == test compares references, so only the exact sentinel instance counts as missing;
		// an equal but distinct string passes.
		if (m_StatisticType == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key STATISTIC_TYPE not found");
		htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
		if (m_StatisticTime == DBConstants.INVALID_TIMESTAMP_VALUE)
			throw new SQLException("ERROR: key STATISTIC_TIME not found");
		htColsAndValues.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);

		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_STAT_DISK_HIST", con, htColsAndValues);
	}

	/**
	 * Checks only that the three key columns are present and sends the caller's map unchanged;
	 * non-key values are passed as the caller supplied them.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException {
		if (con != null && htinput != null) {
			if (htinput.get(getColumnInfo("DISK_ID")) == null)
				throw new SQLException(" ERROR: key DISK_ID not found");
			if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null)
				throw new SQLException(" ERROR: key STATISTIC_TYPE not found");
			if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null)
				throw new SQLException(" ERROR: key STATISTIC_TIME not found");

			return DBQueryAssistant.performInsert("T_STAT_DISK_HIST", con, htinput);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Keys go into the WHERE map and set non-key fields into the SET map, so the row matching all
	 * three keys has only its set columns changed. Returns performUpdate's count.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_DiskId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DISK_ID not found");
		htWhereClause.put(getColumnInfo("DISK_ID"), m_DiskId);
		if (m_StatisticType == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key STATISTIC_TYPE not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
		if (m_StatisticTime == DBConstants.INVALID_TIMESTAMP_VALUE)
			throw new SQLException("ERROR: key STATISTIC_TIME not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
		// Any field still at its sentinel is left out of the SET map, so that column keeps its
		// stored value.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant
				.performUpdate("T_STAT_DISK_HIST", con, htColsAndValues, htWhereClause);
	}

	/**
	 * The key values are copied into the WHERE map, but the whole input map, keys included, is
	 * also passed as the SET values. The keys are therefore written back with the same values they
	 * are matched on.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("DISK_ID")) == null)
				throw new SQLException(" ERROR: key DISK_ID not found");
			htWhereClause.put(getColumnInfo("DISK_ID"), htinput
					.get(getColumnInfo("DISK_ID")));
			if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null)
				throw new SQLException(" ERROR: key STATISTIC_TYPE not found");
			htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput
					.get(getColumnInfo("STATISTIC_TYPE")));
			if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null)
				throw new SQLException(" ERROR: key STATISTIC_TIME not found");
			htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput
					.get(getColumnInfo("STATISTIC_TIME")));
			if (htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");

			return DBQueryAssistant.performUpdate("T_STAT_DISK_HIST", con, htinput,
					htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes the row matching the object's three key fields and returns performDelete's result.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_DiskId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DISK_ID not found");
		htWhereClause.put(getColumnInfo("DISK_ID"), m_DiskId);
		if (m_StatisticType == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key STATISTIC_TYPE not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
		if (m_StatisticTime == DBConstants.INVALID_TIMESTAMP_VALUE)
			throw new SQLException("ERROR: key STATISTIC_TIME not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_STAT_DISK_HIST", con, htWhereClause);
	}

	/**
	 * Takes only the three key columns from the map as the filter; any other entries in the map
	 * are ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("DISK_ID")) == null)
				throw new SQLException(" ERROR: key DISK_ID not found");
			htWhereClause.put(getColumnInfo("DISK_ID"), htinput
					.get(getColumnInfo("DISK_ID")));
			if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null)
				throw new SQLException(" ERROR: key STATISTIC_TYPE not found");
			htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput
					.get(getColumnInfo("STATISTIC_TYPE")));
			if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null)
				throw new SQLException(" ERROR: key STATISTIC_TIME not found");
			htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput
					.get(getColumnInfo("STATISTIC_TIME")));
			if (htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_STAT_DISK_HIST", con,
					htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Loads this object from the row matching its key fields. It returns false, leaving the fields
	 * untouched, when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_DiskId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DISK_ID not found");
		htWhereClause.put(getColumnInfo("DISK_ID"), m_DiskId);
		if (m_StatisticType == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key STATISTIC_TYPE not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
		if (m_StatisticTime == DBConstants.INVALID_TIMESTAMP_VALUE)
			throw new SQLException("ERROR: key STATISTIC_TIME not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_DISK_HIST", con,
					htWhereClause, null);
			// Only the first row is read; with all three key columns in the filter, a second row
			// would not be read.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * A static method cannot use the inherited instance map, so it builds its own local WHERE map.
	 * It returns null when no row matches.
	 */
	public static DiskHist retrieve(DBConnection con, Hashtable htinput)
			throws SQLException {
		if (con != null && htinput != null) {
			Hashtable htWhereClause = new Hashtable();
			DiskHist el = null;
			if (htinput.get(getColumnInfo("DISK_ID")) == null)
				throw new SQLException(" ERROR: key DISK_ID not found");
			htWhereClause.put(getColumnInfo("DISK_ID"), htinput
					.get(getColumnInfo("DISK_ID")));
			if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null)
				throw new SQLException(" ERROR: key STATISTIC_TYPE not found");
			htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput
					.get(getColumnInfo("STATISTIC_TYPE")));
			if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null)
				throw new SQLException(" ERROR: key STATISTIC_TIME not found");
			htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput
					.get(getColumnInfo("STATISTIC_TIME")));
			if (htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_STAT_DISK_HIST", con,
						htWhereClause, null);
				if (DBrs.next()) {
					// A new object is created only when a row exists, so the null result tells the
					// caller "not found" apart from a row whose columns are empty.
					el = new DiskHist();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return el;
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Passes the caller's SET and WHERE maps straight through with no key check, so a broader
	 * filter can change many rows at once.
	 */
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException {
		if (con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant
					.performUpdate("T_STAT_DISK_HIST", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes every row matching the caller's filter, with no requirement that key columns be
	 * present.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
			throws SQLException {
		if (con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_STAT_DISK_HIST", con,
					htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Reads each column by name from the current row and stores it through its setter. Both
	 * retrieve overloads and the cursor depend on this method to turn a row into field values.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {
		setDiskId(DBrs.getInt("DISK_ID"));
		setStatisticTime(DBrs.getTimestamp("STATISTIC_TIME"));
		setStatisticType(DBrs.getString("STATISTIC_TYPE"));
		setPrimaryDefects(DBrs.getInt("PRIMARY_DEFECTS"));
		setGrownDefects(DBrs.getInt("GROWN_DEFECTS"));
		setRecovrdWrtErrs(DBrs.getInt("RECOVRD_WRT_ERRS"));
		setUnrecovrdWrtErrs(DBrs.getInt("UNRECOVRD_WRT_ERRS"));
		setBytesWritten(DBrs.getDouble("BYTES_WRITTEN"));
		setRecovrdRdErrs(DBrs.getInt("RECOVRD_RD_ERRS"));
		setUnrecovrdRdErrs(DBrs.getInt("UNRECOVRD_RD_ERRS"));
		setBytesRead(DBrs.getDouble("BYTES_READ"));
		setRecovrdVfyErrs(DBrs.getInt("RECOVRD_VFY_ERRS"));
		setUnrecovrdVfyErrs(DBrs.getInt("UNRECOVRD_VFY_ERRS"));
		setNonMediumErrs(DBrs.getInt("NON_MEDIUM_ERRS"));
		setCapacity(DBrs.getDouble("CAPACITY"));
		setFreeSpace(DBrs.getDouble("FREE_SPACE"));
		setTemperature(DBrs.getShort("TEMPERATURE"));
	}
}
