/*
 * Maps rows of the T_PRF_TIMEINDEX table to objects and back. An instance holds one row in
 * inherited fields; insert, update, delete and retrieve turn those fields into column maps keyed
 * by getColumnInfo and hand them to DBQueryAssistant, while the Hashtable overloads and static
 * methods work on maps the caller supplies. DEV_ID, COMP_TYPE and SUMM_TYPE form the row key, and
 * each instance operation needs all three, with a field equal to Integer.MIN_VALUE or
 * Short.MIN_VALUE counting as unset. The instance methods clear and refill the inherited
 * htColsAndValues and htWhereClause maps, so calls on one instance share that state. Rows read
 * back, by retrieve or by the nested cursor, are copied into fields through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimeindexTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class PrfTimeindex extends TPrfTimeindexTable {

	/**
	 * Cursor over T_PRF_TIMEINDEX rows that turns the current row of the inherited result set into
	 * a PrfTimeindex through setFields.
	 */
	public static class PrfTimeindexCursor extends DBCursor {
		/**
		 * Single instance handed out by getAttributes and overwritten on every call.
		 */
		private PrfTimeindex element = new PrfTimeindex();
		/**
		 * Kept so that setFields can be given the same connection the cursor was opened with.
		 */
		private DBConnection con = null;
		public PrfTimeindexCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_PRF_TIMEINDEX",con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new object for the current row on each call, so earlier results stay intact;
		 * returns null when the cursor has no result set.
		 */
		public PrfTimeindex getObject() throws SQLException {
			PrfTimeindex el = null;
			if (DBrs!=null) {
				el = new PrfTimeindex();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Fills and returns the same element object on every call, so a reference kept from the
		 * previous row changes when this is called again; use getObject or copy the values to keep
		 * a row.
		 */
		public PrfTimeindex getAttributes() throws SQLException {
			if (DBrs!=null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Factory for the nested cursor; the where clause and column list go through to DBCursor
	 * unchanged.
	 */
	public static PrfTimeindexCursor  getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new PrfTimeindexCursor(con, htWhereClause, columns);
	}


	/**
	 * Calls clear() so the inherited fields start from its reset values before any setter runs.
	 */
	public PrfTimeindex() {
		clear();
	}
	/**
	 * Sets all twenty column fields after clear(); passing MIN_VALUE for a number, or null for the
	 * timestamp, keeps that column out of later inserts and updates.
	 */
	public PrfTimeindex(	int TimeId, 
			int PassId, 
			int StartDateUtc, 
			int StartTimeUtc, 
			int IntervalLen, 
			short Incomplete, 
			short SummType, 
			short DevType, 
			short CompType, 
			int SnapshotId, 
			int DevId, 
			int StartDateDev, 
			int StartTimeDev, 
			int StartDateSrv, 
			int StartTimeSrv, 
			short TzOffsetDev, 
			short TzOffsetSrv, 
			int NumElements, 
			int NumExceptions, 
			Timestamp PrfTimestamp ) {
		clear();
		this.m_TimeId = TimeId;
		this.m_PassId = PassId;
		this.m_StartDateUtc = StartDateUtc;
		this.m_StartTimeUtc = StartTimeUtc;
		this.m_IntervalLen = IntervalLen;
		this.m_Incomplete = Incomplete;
		this.m_SummType = SummType;
		this.m_DevType = DevType;
		this.m_CompType = CompType;
		this.m_SnapshotId = SnapshotId;
		this.m_DevId = DevId;
		this.m_StartDateDev = StartDateDev;
		this.m_StartTimeDev = StartTimeDev;
		this.m_StartDateSrv = StartDateSrv;
		this.m_StartTimeSrv = StartTimeSrv;
		this.m_TzOffsetDev = TzOffsetDev;
		this.m_TzOffsetSrv = TzOffsetSrv;
		this.m_NumElements = NumElements;
		this.m_NumExceptions = NumExceptions;
		this.m_PrfTimestamp = PrfTimestamp;
	}


	/**
	 * Adds the seventeen non-key columns to the map; DEV_ID, COMP_TYPE and SUMM_TYPE are left out
	 * so update can put them only in its where clause. Numbers are stored as decimal strings, so
	 * m_NumElements of 42 becomes "42", while the timestamp goes in as the Timestamp object.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {

		// A field still equal to the MIN_VALUE of its type counts as unset and is skipped: with
		// m_PassId at -2147483648 no PASS_ID entry is added, with m_PassId of 7 the entry is "7".
		if  (m_TimeId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if  (m_PassId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PASS_ID"), String.valueOf(m_PassId));
		if  (m_StartDateUtc != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("START_DATE_UTC"), String.valueOf(m_StartDateUtc));
		if  (m_StartTimeUtc != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("START_TIME_UTC"), String.valueOf(m_StartTimeUtc));
		if  (m_IntervalLen != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		if  (m_Incomplete != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INCOMPLETE"), String.valueOf(m_Incomplete));
		if  (m_DevType != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_TYPE"), String.valueOf(m_DevType));
		if  (m_SnapshotId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if  (m_StartDateDev != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("START_DATE_DEV"), String.valueOf(m_StartDateDev));
		if  (m_StartTimeDev != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("START_TIME_DEV"), String.valueOf(m_StartTimeDev));
		if  (m_StartDateSrv != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("START_DATE_SRV"), String.valueOf(m_StartDateSrv));
		if  (m_StartTimeSrv != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("START_TIME_SRV"), String.valueOf(m_StartTimeSrv));
		if  (m_TzOffsetDev != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TZ_OFFSET_DEV"), String.valueOf(m_TzOffsetDev));
		if  (m_TzOffsetSrv != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TZ_OFFSET_SRV"), String.valueOf(m_TzOffsetSrv));
		if  (m_NumElements != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NUM_ELEMENTS"), String.valueOf(m_NumElements));
		if  (m_NumExceptions != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NUM_EXCEPTIONS"), String.valueOf(m_NumExceptions));
		// The timestamp is compared by reference, so only that exact constant counts as unset; a
		// null timestamp is also left out, since the map cannot hold a null value.
		if  (m_PrfTimestamp != null && m_PrfTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("PRF_TIMESTAMP"), m_PrfTimestamp);
	}

	/**
	 * Writes this object as a new row from its three key fields plus every set non-key field; the
	 * keys are checked in the order DEV_ID, COMP_TYPE, SUMM_TYPE and the first unset one throws
	 * before anything is sent to the database.
	 */
	public boolean insert(DBConnection con) throws SQLException {

		// ensure none of the other state in the table is being used.
		htColsAndValues.clear();

		if    (m_DevId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DEV_ID not found");
		else  htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
		if    (m_CompType == Short.MIN_VALUE)
			throw new SQLException("ERROR: key COMP_TYPE not found");
		else  htColsAndValues.put(getColumnInfo("COMP_TYPE"),String.valueOf(m_CompType));
		if    (m_SummType == Short.MIN_VALUE)
			throw new SQLException("ERROR: key SUMM_TYPE not found");
		else  htColsAndValues.put(getColumnInfo("SUMM_TYPE"),String.valueOf(m_SummType));

		setNonKeyValues(htColsAndValues);

		// The result of performInsert is returned as it is.
		return DBQueryAssistant.performInsert("T_PRF_TIMEINDEX", con, htColsAndValues) ;

	}

	/**
	 * Ignores this object's fields and inserts the caller's map as given, with no conversion of
	 * values; it only checks that each key column has a non-null entry.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if ( (con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
		// Checking for keys
		if  (htinput.get(getColumnInfo("DEV_ID")) == null ) {
			throw  new SQLException(" ERROR: key DEV_ID not found");
		}
		if  (htinput.get(getColumnInfo("COMP_TYPE")) == null ) {
			throw  new SQLException(" ERROR: key COMP_TYPE not found");
		}
		if  (htinput.get(getColumnInfo("SUMM_TYPE")) == null ) {
			throw  new SQLException(" ERROR: key SUMM_TYPE not found");
		}
		return  DBQueryAssistant.performInsert("T_PRF_TIMEINDEX", con,htinput);
	}

	/**
	 * Updates the row named by the three key fields, writing only the non-key fields that are set,
	 * so a column whose field holds MIN_VALUE keeps its stored value. Example: with only the keys
	 * and m_NumExceptions set, the SET part holds just NUM_EXCEPTIONS.
	 */
	public int update(DBConnection con) throws SQLException {

		htColsAndValues.clear();
		htWhereClause.clear();
		if    (m_DevId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DEV_ID not found");
		else  htWhereClause.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
		if    (m_CompType == Short.MIN_VALUE)
			throw new SQLException("ERROR: key COMP_TYPE not found");
		else  htWhereClause.put(getColumnInfo("COMP_TYPE"),String.valueOf(m_CompType));
		if    (m_SummType == Short.MIN_VALUE)
			throw new SQLException("ERROR: key SUMM_TYPE not found");
		else  htWhereClause.put(getColumnInfo("SUMM_TYPE"),String.valueOf(m_SummType));

		// Filled after the key checks so a missing key throws before any value is gathered; if no
		// non-key field is set this map stays empty.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PRF_TIMEINDEX",con, htColsAndValues, htWhereClause);
	}


	/**
	 * Builds the where clause from the three key entries of the caller's map but passes that whole
	 * map as the new values, so the key columns are written back with the same values they were
	 * matched on.
	 */
	public  int update(DBConnection con, Hashtable htinput) throws SQLException {
		if ( (con == null) || (htinput == null) ) throw new SQLException("ERROR invalid input");
		htWhereClause.clear();

		if (htinput.get(getColumnInfo("DEV_ID"))  != null )
			htWhereClause.put(getColumnInfo("DEV_ID"), htinput.get(getColumnInfo("DEV_ID")));
		else throw  new SQLException(" ERROR: key DEV_ID not found");
		if (htinput.get(getColumnInfo("COMP_TYPE"))  != null )
			htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE")));
		else throw  new SQLException(" ERROR: key COMP_TYPE not found");
		if (htinput.get(getColumnInfo("SUMM_TYPE"))  != null )
			htWhereClause.put(getColumnInfo("SUMM_TYPE"), htinput.get(getColumnInfo("SUMM_TYPE")));
		else throw  new SQLException(" ERROR: key SUMM_TYPE not found");

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PRF_TIMEINDEX",con, htinput, htWhereClause);
	}

	/**
	 * Deletes the single row named by the three key fields; every other field of this object is
	 * ignored.
	 */
	public  int delete(DBConnection con) throws SQLException {

		htWhereClause.clear();

		if    (m_DevId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DEV_ID not found");
		else  htWhereClause.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
		if    (m_CompType == Short.MIN_VALUE)
			throw new SQLException("ERROR: key COMP_TYPE not found");
		else  htWhereClause.put(getColumnInfo("COMP_TYPE"),String.valueOf(m_CompType));
		if    (m_SummType == Short.MIN_VALUE)
			throw new SQLException("ERROR: key SUMM_TYPE not found");
		else  htWhereClause.put(getColumnInfo("SUMM_TYPE"),String.valueOf(m_SummType));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_TIMEINDEX",con, htWhereClause);

	}

	/**
	 * Only the three key entries are copied into the where clause, so any other entries in the
	 * caller's map cannot narrow the delete.
	 */
	public  int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if ( (con == null) || (htinput == null) ) throw new SQLException("ERROR invalid input");
		htWhereClause.clear();

		if (htinput.get(getColumnInfo("DEV_ID"))  != null )
			htWhereClause.put(getColumnInfo("DEV_ID"), htinput.get(getColumnInfo("DEV_ID")));
		else throw  new SQLException(" ERROR: key DEV_ID not found");
		if (htinput.get(getColumnInfo("COMP_TYPE"))  != null )
			htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE")));
		else throw  new SQLException(" ERROR: key COMP_TYPE not found");
		if (htinput.get(getColumnInfo("SUMM_TYPE"))  != null )
			htWhereClause.put(getColumnInfo("SUMM_TYPE"), htinput.get(getColumnInfo("SUMM_TYPE")));
		else throw  new SQLException(" ERROR: key SUMM_TYPE not found");

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_TIMEINDEX",con, htWhereClause);
	}

	/**
	 * Loads this object from the row matching its three key fields and returns true; when no row
	 * matches it returns false and leaves the fields as they were.
	 */
	public boolean retrieve(DBConnection  con) throws  SQLException {
		htWhereClause.clear();

		if    (m_DevId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DEV_ID not found");
		else  htWhereClause.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
		if    (m_CompType == Short.MIN_VALUE)
			throw new SQLException("ERROR: key COMP_TYPE not found");
		else  htWhereClause.put(getColumnInfo("COMP_TYPE"),String.valueOf(m_CompType));
		if    (m_SummType == Short.MIN_VALUE)
			throw new SQLException("ERROR: key SUMM_TYPE not found");
		else  htWhereClause.put(getColumnInfo("SUMM_TYPE"),String.valueOf(m_SummType));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;

		// The finally block closes the statement even when next or setFields throws; if
		// performRetrieve itself throws, DBrs is still null and nothing is closed.
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_TIMEINDEX", con, htWhereClause, null);
			// Only the first matching row is read.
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
	 * Static lookup that uses a local where map, so no instance state is touched; returns a new
	 * object for the first matching row, or null when none matches.
	 */
	public static  PrfTimeindex retrieve(DBConnection  con, Hashtable htinput) throws  SQLException {
		if ((con == null) || (htinput == null) ) throw new SQLException("ERROR invalid input");
		Hashtable htWhereClause = new Hashtable();
		PrfTimeindex el = null;

		if (htinput.get(getColumnInfo("DEV_ID"))  != null )
			htWhereClause.put(getColumnInfo("DEV_ID"), htinput.get(getColumnInfo("DEV_ID")));
		else throw  new SQLException(" ERROR: key DEV_ID not found");
		if (htinput.get(getColumnInfo("COMP_TYPE"))  != null )
			htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE")));
		else throw  new SQLException(" ERROR: key COMP_TYPE not found");
		if (htinput.get(getColumnInfo("SUMM_TYPE"))  != null )
			htWhereClause.put(getColumnInfo("SUMM_TYPE"), htinput.get(getColumnInfo("SUMM_TYPE")));
		else throw  new SQLException(" ERROR: key SUMM_TYPE not found");

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_TIMEINDEX", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new PrfTimeindex();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		return el;
	}

	/**
	 * Updates every row matching the caller's where clause with the caller's values; unlike the
	 * key-based overloads it checks only for null maps, not for key columns.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if ((con == null) || (htinput == null) || (htWhereClause == null)) throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_PRF_TIMEINDEX", con, htinput, htWhereClause);
	}

	/**
	 * Deletes every row matching the caller's where clause, which can be many rows since no key
	 * columns are required.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if ((con == null) || (htWhereClause == null)) throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_PRF_TIMEINDEX", con, htWhereClause);
	}


	/**
	 * Overwrites all twenty fields, keys included, from the current row, so after retrieve or a
	 * cursor read the object mirrors the stored row.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

		this.setTimeId(DBrs.getInt("TIME_ID"));
		this.setPassId(DBrs.getInt("PASS_ID"));
		this.setStartDateUtc(DBrs.getInt("START_DATE_UTC"));
		this.setStartTimeUtc(DBrs.getInt("START_TIME_UTC"));
		this.setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		this.setIncomplete(DBrs.getShort("INCOMPLETE"));
		this.setSummType(DBrs.getShort("SUMM_TYPE"));
		this.setDevType(DBrs.getShort("DEV_TYPE"));
		this.setCompType(DBrs.getShort("COMP_TYPE"));
		this.setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		this.setDevId(DBrs.getInt("DEV_ID"));
		this.setStartDateDev(DBrs.getInt("START_DATE_DEV"));
		this.setStartTimeDev(DBrs.getInt("START_TIME_DEV"));
		this.setStartDateSrv(DBrs.getInt("START_DATE_SRV"));
		this.setStartTimeSrv(DBrs.getInt("START_TIME_SRV"));
		this.setTzOffsetDev(DBrs.getShort("TZ_OFFSET_DEV"));
		this.setTzOffsetSrv(DBrs.getShort("TZ_OFFSET_SRV"));
		this.setNumElements(DBrs.getInt("NUM_ELEMENTS"));
		this.setNumExceptions(DBrs.getInt("NUM_EXCEPTIONS"));
		this.setPrfTimestamp(DBrs.getTimestamp("PRF_TIMESTAMP"));
	}
}
