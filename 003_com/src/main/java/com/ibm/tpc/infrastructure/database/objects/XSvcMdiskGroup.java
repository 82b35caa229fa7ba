/*
 * Maps rows of the T_PRF_X_SVC_MDISK_GROUP table, keyed by the pair REC_ID and TYPE, to objects
 * holding four double columns: MIN, MAX, IDLE and STRESS. Instance methods build column maps from
 * the object's own fields and hand them to DBQueryAssistant for insert, update, delete and
 * single-row retrieve. The Hashtable overloads and the static methods take caller-built maps keyed
 * by getColumnInfo results instead. Rows read back, whether by retrieve or by the nested cursor,
 * all pass through setFields. Instance methods reuse the inherited htColsAndValues and
 * htWhereClause maps after clearing them, so two calls running at once on one object would
 * overwrite each other's entries.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXSvcMdiskGroupTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class XSvcMdiskGroup
			extends TPrfXSvcMdiskGroupTable {

	/**
	 * Walks a query over the same table through the inherited DBCursor and turns its current row
	 * into an object; the two getters differ only in whether they allocate.
	 */
	public static class XSvcMdiskGroupCursor extends DBCursor {
		private XSvcMdiskGroup element = new XSvcMdiskGroup();
		private DBConnection con;
		
		public XSvcMdiskGroupCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException  {
			super("T_PRF_X_SVC_MDISK_GROUP", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Allocates a fresh object per call, so references kept from earlier rows keep their
		 * values; returns null when the inherited result set is null.
		 */
		public XSvcMdiskGroup getObject() throws SQLException {
			XSvcMdiskGroup el = null;
			if (DBrs != null) {
				el = new XSvcMdiskGroup();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * Refills the single element created with the cursor, so every non-null call returns the
		 * same reference; a caller holding it from an earlier row sees that row's values
		 * overwritten.
		 */
		public XSvcMdiskGroup getAttributes() throws SQLException {
			if (DBrs != null)
			{		
				element.setFields(con, DBrs);
				return element;
			}

			return null;
		}
	}

	public static XSvcMdiskGroupCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException {
		return new XSvcMdiskGroupCursor(con, htWhereClause, columns);
	}

	public XSvcMdiskGroup() {
		clear();
	}

	/**
	 * Takes both key parts and all four measures. Passing Integer.MIN_VALUE or Short.MIN_VALUE for
	 * a key makes a later insert, update, delete or retrieve throw, since those are the values
	 * they test for a missing key.
	 */
	public XSvcMdiskGroup(int RecId, short Type, double Min, double Max, double Idle, double Stress) {
		clear();
		m_RecId = RecId;
		m_Type = Type;
		m_Min = Min;
		m_Max = Max;
		m_Idle = Idle;
		m_Stress = Stress;
	}

	/**
	 * Adds each measure as a string unless it equals Double.MIN_VALUE, which marks it as unset;
	 * that constant is the smallest positive double, not the most negative, so 0.0 or a negative
	 * value is still written. With m_Min 1.5 and the others at the marker, only MIN "1.5" is
	 * added.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues){
		if (m_Min != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("MIN"), String.valueOf(m_Min)); }
		if (m_Max != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("MAX"), String.valueOf(m_Max)); }
		if (m_Idle != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("IDLE"), String.valueOf(m_Idle)); }
		if (m_Stress != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("STRESS"), String.valueOf(m_Stress)); }
	}
	
	/**
	 * Builds the full column map from fields: both key parts first, throwing if either still holds
	 * its MIN_VALUE marker, then the set measures. RecId 42, Type 3 and Min 1.5 insert REC_ID
	 * "42", TYPE "3" and MIN "1.5", and leave MAX, IDLE and STRESS out of the statement.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// Check input
		htColsAndValues.clear();

		// Set the attributes to be inserted

	    if (m_RecId == Integer.MIN_VALUE) {
		throw new SQLException("ERROR: key REC_ID not found");
	    } else {
		htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
	    }
		if (m_Type == Short.MIN_VALUE) {
		throw new SQLException("ERROR: key TYPE not found");
	    } else {
		htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
	    }

		setNonKeyValues(htColsAndValues);

		// Perform insert
		return DBQueryAssistant.performInsert("T_PRF_X_SVC_MDISK_GROUP", con, htColsAndValues);

	}

	/**
	 * Checks only that both key columns are present and passes the caller's map through unchanged,
	 * so its other entries and value types reach performInsert as given; the object's own fields
	 * are not used.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException {
		if ((null == con) || (null == htinput)) {
			throw new SQLException("ERROR invalid input");
		}

	    if (null == htinput.get(getColumnInfo("REC_ID"))) {
		throw new SQLException(" ERROR: key REC_ID not found");
	    }
	    if (null == htinput.get(getColumnInfo("TYPE"))) {
		throw new SQLException(" ERROR: key TYPE not found");
	    }

		return DBQueryAssistant.performInsert("T_PRF_X_SVC_MDISK_GROUP", con, htinput);
	}

	/**
	 * Keys go into the where map and the set measures into the value map, so this update never
	 * changes the key columns; the return value is whatever count performUpdate reports.
	 */
	public int update(DBConnection con) throws SQLException {
		// Check input
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_RecId == Integer.MIN_VALUE ) {
			throw new SQLException("ERROR: key REC_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		}
		if (m_Type == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
		}

		setNonKeyValues(htColsAndValues);

	
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_X_SVC_MDISK_GROUP", con, htColsAndValues,
				htWhereClause);
	}

	/**
	 * Uses the caller's map both as the values to set and as the source of the key values copied,
	 * unconverted, into the where map, so the key columns are also written back with their own
	 * values.
	 */
	public int update(DBConnection con, Hashtable htinput)
			throws SQLException {
		if ((null == con) || (null == htinput)) {
			throw new SQLException("ERROR invalid input");
		}


		htWhereClause.clear();

		if (null == htinput.get(getColumnInfo("REC_ID"))) {
			throw new SQLException(" ERROR: key REC_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
		}
		if (null == htinput.get(getColumnInfo("TYPE"))) {
			throw new SQLException(" ERROR: key TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_X_SVC_MDISK_GROUP", con, htinput, htWhereClause);
	}

	/**
	 * Deletes by the object's own composite key; both parts must be set or an exception is thrown
	 * before any database call.
	 */
	public int delete(DBConnection con) throws SQLException {
		// Check input
		htWhereClause.clear();

		if (m_RecId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key REC_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		}
		if (m_Type == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_X_SVC_MDISK_GROUP", con, htWhereClause);
	}

	public int delete(DBConnection con, Hashtable htinput)
			throws SQLException {
		if ((null == con) || (null == htinput)) {
			throw new SQLException("ERROR invalid input");
		}
		
		htWhereClause.clear();

		if (null == htinput.get(getColumnInfo("REC_ID"))) {
			throw new SQLException(" ERROR: key REC_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
		}
		if (null == htinput.get(getColumnInfo("TYPE"))) {
			throw new SQLException(" ERROR: key TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_X_SVC_MDISK_GROUP", con, htWhereClause);
	}

	/**
	 * Looks up by the object's key and, on a hit, overwrites all six fields from the first
	 * returned row; when no row matches, the fields stay as they were and false is returned.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		// Check input
		htWhereClause.clear();

		if (m_RecId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key REC_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		}
		if (m_Type == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try {

			// A null column list is passed, and setFields then reads all six columns by name from
			// the row.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_X_SVC_MDISK_GROUP", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con,DBrs);
				res = true;
			}
		} finally {
			// Closing the statement in finally releases it whether the row was read, missing, or
			// setFields threw.
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		return res;
	}

	/**
	 * Being static, it builds a local where map instead of the inherited one, and returns a new
	 * object for the first matching row or null when none matches.
	 */
	public static XSvcMdiskGroup retrieve(DBConnection con,
			Hashtable htinput) throws SQLException {
		if ((null == con) || (null == htinput)) {
			throw new SQLException("ERROR invalid input");
		}
		Hashtable htWhereClause = new Hashtable();
		XSvcMdiskGroup el = null;

		if (null == htinput.get(getColumnInfo("REC_ID"))) {
			throw new SQLException(" ERROR: key REC_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
		}
		if (null == htinput.get(getColumnInfo("TYPE"))) {
			throw new SQLException(" ERROR: key TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;

		try {
			
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_X_SVC_MDISK_GROUP", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new XSvcMdiskGroup();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		return el;
	}

	/**
	 * Applies the caller's values to every row matching the caller's where map with no key checks,
	 * so one call may change many rows.
	 */
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException {
		if ((null == con) || (null == htinput) || (null == htWhereClause)) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_PRF_X_SVC_MDISK_GROUP", con, htinput, htWhereClause);
	}

	/**
	 * Deletes every row matching the caller's where map, again without requiring the key columns.
	 */
	public static int deletes(DBConnection con,
			Hashtable htWhereClause) throws SQLException {
		if ((null == con) || (null == htWhereClause)) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_PRF_X_SVC_MDISK_GROUP", con, htWhereClause);
	}
	
	//to be used by Factory functions when creating an object
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		
		// Reads every column by name from the current row and stores it through the setters,
		// overwriting earlier field values; both retrieve paths and the cursor rely on this one
		// mapping.
		setRecId(DBrs.getInt("REC_ID"));
		setType(DBrs.getShort("TYPE"));
		setMin(DBrs.getDouble("MIN"));
		setMax(DBrs.getDouble("MAX"));
		setIdle(DBrs.getDouble("IDLE"));
		setStress(DBrs.getDouble("STRESS"));
	}
}
