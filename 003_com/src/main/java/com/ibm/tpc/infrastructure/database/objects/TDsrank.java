/*
 * Maps rows of the T_PRF_T_DSRANK table to objects and back, with the four key columns TIME_ID,
 * ELEMENT_ID, INTERVAL_LEN and ZONE. Instance methods build column-to-string tables from the
 * object's fields and pass them to DBQueryAssistant to insert, update, delete or retrieve. The
 * overloads instead take a caller's Hashtable keyed by getColumnInfo results. A field equal to its
 * type's MIN_VALUE counts as unset: a missing key makes the call throw SQLException, and an unset
 * non-key column is left out of the statement. setFields copies a result row into the fields, and
 * the nested cursor uses it to turn the current row into a TDsrank.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTDsrankTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The m_ fields, the htColsAndValues and htWhereClause tables and getColumnInfo are inherited from
 * TPrfTDsrankTable. Each instance method that builds a statement clears those tables first, so
 * calls on one object overwrite each other's tables and must not overlap.
 */
public class TDsrank extends TPrfTDsrankTable {

	// Stream Cursor

	/**
	 * Cursor to TDsrank table
	 */
	public static class TDsrankCursor extends DBCursor {
		/**
		 * A single reusable instance that getAttributes refills on every call. It belongs to the
		 * cursor, not to the caller.
		 */
		private TDsrank element = new TDsrank();
		private DBConnection con;

		public TDsrankCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException {
			// Hands the table name, filter and column list to DBCursor. The connection is also
			// kept here because setFields needs it when a row is converted.
			super("T_PRF_T_DSRANK", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new TDsrank from the row the inherited DBrs points at, so objects returned
		 * earlier stay untouched. Returns null when DBrs is null.
		 */
		public TDsrank getObject() throws SQLException {
			TDsrank el = null;
			if (DBrs != null) {
				el = new TDsrank();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Unlike getObject, this overwrites and returns the same element on each call. An object
		 * from an earlier call changes when this runs again, so copy its values if they must
		 * outlive the current row.
		 */
		public TDsrank getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	};

	/**
	 * Returns a TDsrank cursor object
	 */
	public static TDsrankCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {
		return new TDsrankCursor(con, htWhereClause, columns);
	}

	// Constructor
	public TDsrank() {
		// The persistence methods treat any field still at its type's MIN_VALUE after clear() as
		// unset.
		clear();
	}

	// Constructor with values
	public TDsrank(int TimeId, int SnapshotId, int ElementId,
			int IntervalLen, short Zone, short SampleTime, short SampleNum,
			int RecId, double ReadIo, double WriteIo,
			double ReadKb, double WriteKb,
			double ReadTime, double WriteTime) {
		// Passing Integer.MIN_VALUE, Short.MIN_VALUE or Double.MIN_VALUE leaves that field unset.
		// For a key, this makes insert, update, delete and retrieve throw; for a non-key column,
		// it keeps the column out of insert and update.
		clear();
		m_TimeId = TimeId;
		m_SnapshotId = SnapshotId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_Zone = Zone;
		m_SampleTime = SampleTime;
		m_SampleNum = SampleNum;
		m_RecId = RecId;
		m_ReadIo = ReadIo;
		m_WriteIo = WriteIo;
		m_ReadKb = ReadKb;
		m_WriteKb = WriteKb;
		m_ReadTime = ReadTime;
		m_WriteTime = WriteTime;
	}

	/**
	 * Adds each of the ten non-key columns whose field is set, as its String.valueOf text. For
	 * example, m_ReadKb of 1024.0 gives the entry READ_KB -> "1024.0", while m_RecId at
	 * Integer.MIN_VALUE adds nothing. Both insert and update use this, so they write the same
	 * column set.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_SnapshotId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),
					String.valueOf(m_SnapshotId));
		if (m_SampleTime != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),
					String.valueOf(m_SampleTime));
		if (m_SampleNum != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),
					String.valueOf(m_SampleNum));
		if (m_RecId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REC_ID"),
					String.valueOf(m_RecId));
		// Double.MIN_VALUE is the smallest positive double, not the most negative. Zero and
		// negative measurements are therefore written, and only that exact tiny value is skipped.
		if (m_ReadIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_IO"),
					String.valueOf(m_ReadIo));
		if (m_WriteIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_IO"),
					String.valueOf(m_WriteIo));
		if (m_ReadKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_KB"),
					String.valueOf(m_ReadKb));
		if (m_WriteKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_KB"),
					String.valueOf(m_WriteKb));
		if (m_ReadTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_TIME"),
					String.valueOf(m_ReadTime));
		if (m_WriteTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_TIME"),
					String.valueOf(m_WriteTime));
	}

	/**
	 * Inserts into TDsrank table
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// Cleared first so entries from an earlier insert or update on this object cannot leak
		// into this statement.
		htColsAndValues.clear();

		// The four keys are checked in the order TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE. The
		// first one still at its MIN_VALUE aborts the insert before any database call.
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"),
				String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String
				.valueOf(m_ElementId));

		if (m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String
				.valueOf(m_IntervalLen));

		if (m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		htColsAndValues
				.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
			
		// Non-key columns are optional; an unset one is absent from the insert, so the statement
		// does not set it.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_T_DSRANK", con,
				htColsAndValues);
	}

	/**
	 * Inserts into TDsrank table : overloaded method
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException {
		// Uses only the caller's table, not this object's fields. Its entries must be keyed by
		// getColumnInfo values and already formatted. Only the presence of the four keys is
		// checked, and every entry is inserted as given.
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		if (htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		return DBQueryAssistant.performInsert("T_PRF_T_DSRANK", con, htinput);
	}

	/**
	 * Updates TDsrank table
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		// Keys go only into the WHERE table, never into the SET table, so this update cannot
		// change a row's key.
		htWhereClause.put(getColumnInfo("TIME_ID"), String
				.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String
				.valueOf(m_ElementId));

		if (m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String
				.valueOf(m_IntervalLen));

		if (m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		htWhereClause
				.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
	
		// Only set non-key fields become SET columns. If none are set, the empty htColsAndValues
		// is passed to performUpdate as is.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_PRF_T_DSRANK", con,
				htColsAndValues, htWhereClause);
	}

	/**
	 * Updates TDsrank table : overloaded method
	 */
	public int update(DBConnection con, Hashtable htinput)
			throws SQLException {
		// Builds the WHERE table from the four keys in htinput but passes the whole htinput as the
		// SET values. The key columns are therefore also written back with their same values.
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();

		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput
				.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput
				.get(getColumnInfo("ELEMENT_ID")));

		if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput
				.get(getColumnInfo("INTERVAL_LEN")));

		if (htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), htinput
				.get(getColumnInfo("ZONE")));
	
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_PRF_T_DSRANK", con, htinput,
				htWhereClause);
	}

	/**
	 * Deletes from TDsrank table
	 */
	public int delete(DBConnection con) throws SQLException {
		// Only htWhereClause is reset here; htColsAndValues keeps whatever an earlier insert or
		// update left in it.
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String
				.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String
				.valueOf(m_ElementId));

		if (m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String
				.valueOf(m_IntervalLen));

		if (m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String
				.valueOf(m_Zone));

		
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_PRF_T_DSRANK", con,
				htWhereClause);
	}

	/**
	 * Deletes from TDsrank table : overloaded method
	 */
	public int delete(DBConnection con, Hashtable htinput)
			throws SQLException {
		// Same key checks as the other overloads. Entries in htinput other than the four keys do
		// not affect which row is deleted.
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput
				.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput
				.get(getColumnInfo("ELEMENT_ID")));

		if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput
				.get(getColumnInfo("INTERVAL_LEN")));

		if (htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), htinput
				.get(getColumnInfo("ZONE")));

		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_PRF_T_DSRANK", con,
				htWhereClause);
	}

	/**
	 * Retrieves from TDsrank table
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		// Looks up the row whose four keys match this object's fields. If it is found, all
		// fourteen fields are overwritten with that row.
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String
				.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String
				.valueOf(m_ElementId));

		if (m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String
				.valueOf(m_IntervalLen));

		if (m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String
				.valueOf(m_Zone));

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// A null column list is passed; only the first row returned is used.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_DSRANK", con,
					htWhereClause, null);
			// If no row matches, res stays false and every field keeps its earlier value, non-key
			// ones included.
			if (DBrs.next()) {
				setFields(con, DBrs);	
			   	res = true;
			}
		 }
		 finally{
			// Closing the statement in finally releases it whether setFields succeeds or throws.
			// If performRetrieve itself throws, DBrs is still null and nothing is closed.
			if (DBrs != null)
			DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Retrieves from TDsrank table : overloaded method
	 */
	 public static TDsrank retrieve(DBConnection con, Hashtable htinput)
			throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// A local table rather than the inherited one, because this static method has no instance.
		// It therefore changes no object's shared tables.
		Hashtable htWhereClause = new Hashtable();
		TDsrank el = null;

		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput
				.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput
				.get(getColumnInfo("ELEMENT_ID")));

		if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput
				.get(getColumnInfo("INTERVAL_LEN")));

		if (htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), htinput
				.get(getColumnInfo("ZONE")));

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;

		try {
		DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_DSRANK", con,
				htWhereClause, null);
		// el stays null when no row matches, which is how callers tell a miss from a hit.
		if (DBrs.next()) {
			el = new TDsrank();
			el.setFields(con, DBrs);
		}
		}
			 finally{
				if (DBrs != null)
				DBrs.getStatement().close();
				}	
		return el;
	}

	/**
	 * Applies htinput as SET values to every row matched by the caller's htWhereClause. Unlike the
	 * other updates, it checks no key columns, so a filter on any columns can change many rows at
	 * once.
	 */
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException {
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_PRF_T_DSRANK", con, htinput,
				htWhereClause);
	}


	/**
	 * Deletes every row that matches htWhereClause without checking for key columns, so one call
	 * can remove many rows.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
			throws SQLException {
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_PRF_T_DSRANK", con, htWhereClause);
	}


	/**
	 * Sets the attributes from the resultset
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {
		 // Each of the fourteen columns is read by name and stored through its setter, keys
		 // included. After a retrieve, the object holds exactly what the row returned.
		 setTimeId(DBrs.getInt("TIME_ID"));
		 setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		 setElementId(DBrs.getInt("ELEMENT_ID"));
		 setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		 setZone(DBrs.getShort("ZONE"));
		 setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		 setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		 setRecId(DBrs.getInt("REC_ID"));
		 setReadIo(DBrs.getDouble("READ_IO"));
		 setWriteIo(DBrs.getDouble("WRITE_IO"));
		 setReadKb(DBrs.getDouble("READ_KB"));
		 setWriteKb(DBrs.getDouble("WRITE_KB"));
		 setReadTime(DBrs.getDouble("READ_TIME"));
		 setWriteTime(DBrs.getDouble("WRITE_TIME"));
	}


}
