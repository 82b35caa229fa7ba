package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewZonesEntConToSubsystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM, which has no primary keys. Instance update,
 * delete and retrieve always throw; the static update and deletes take an explicit where clause.
 */
public class ZonesEntConToSubsystem extends TViewZonesEntConToSubsystemTable {

	/**
	 * Cursor over rows that match htWhereClause, limited to the given columns.
	 */
	public static class ZonesEntConToSubsystemCursor extends DBCursor {

		/**
		 * Reused by getAttributes, so each call overwrites it.
		 */
		private ZonesEntConToSubsystem element = new ZonesEntConToSubsystem();
		private DBConnection con;

		public ZonesEntConToSubsystemCursor(DBConnection con,
				Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM", con, htWhereClause,
					columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object per row, which stays valid after the cursor advances; null when
		 * there is no result set.
		 */
		public ZonesEntConToSubsystem getObject() throws SQLException {
			ZonesEntConToSubsystem el = null;
			if (DBrs != null) {
				el = new ZonesEntConToSubsystem();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Returns the shared instance, refilled from the current row. Earlier references see the
		 * new values.
		 */
		public ZonesEntConToSubsystem getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public static ZonesEntConToSubsystemCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {
		return new ZonesEntConToSubsystemCursor(con, htWhereClause, columns);
	}

	/**
	 * Default constructor
	 */
	public ZonesEntConToSubsystem() {
		// clear() sets all fields to unset markers, so a default object inserts no columns.
		clear();
	}

	/**
	 * Constructor that takes the column values as parameters
	 */
	public ZonesEntConToSubsystem(String PrefixId, int SubsystemId, int ZoneId) {
		// clear() first, so fields not passed here stay unset.
		clear();
		m_PrefixId = PrefixId;
		m_SubsystemId = SubsystemId;
		m_ZoneId = ZoneId;
	}

	/**
	 * Adds only set fields: ints equal to Integer.MIN_VALUE are skipped, and PREFIX_ID is skipped
	 * when it is the same reference as DBConstants.INVALID_STRING_VALUE.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_PrefixId != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
		}
		if (m_SubsystemId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String
					.valueOf(m_SubsystemId));
		}
		if (m_ZoneId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ZONE_ID"), String
					.valueOf(m_ZoneId));
		}
	}

	/**
	 * Clearing first keeps columns from a previous call out of this insert.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM", con,
				htColsAndValues);
	}

	/**
	 * Uses htinput unfiltered; a null connection or map raises SQLException.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException {
		if (con != null && htinput != null) {
			return DBQueryAssistant.performInsert("T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM", con, htinput);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Nothing refills the cleared where clause, so this always throws.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM", con,
				htColsAndValues, htWhereClause);
	}

	/**
	 * For non-null input this always throws, because the where clause is emptied just before it is
	 * checked.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM", con, htinput,
					htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Always throws rather than run a delete with no restriction, which would remove every row.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM", con, htWhereClause);
	}

	/**
	 * htinput never reaches the where clause, so non-null input always ends in the exception.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant
					.performDelete("T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Always throws; there are no key columns to look a row up by.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM", con,
					htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement in finally frees the cursor even if reading a column fails.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * This retrieves a <CODE>ZonesEntConToSubsystem</CODE> object using
	 * <CODE>DBQueryAssistant</CODE> assistant
	 * 
	 * @param con
	 *            A <CODE>DBConnection</CODE> to the database
	 * @param htinput
	 *            A <CODE>Hashtable</CODE> of input values
	 * @return A <CODE>ZonesEntConToSubsystem</CODE> object if the row exists,
	 *         or a null otherwise
	 * @exception java.sql.SQLException
	 *                Thrown if the connection is null or the input hashtable is
	 *                null, or as no primary keys are specified for this table
	 */
	public static ZonesEntConToSubsystem retrieve(DBConnection con,
			Hashtable htinput) throws SQLException {
		// Null arguments give "invalid input"; otherwise the empty where clause throws.
		if (con != null && htinput != null) {
			// the table has no primary keys, so the where clause stays empty
			Hashtable htWhereClause = new Hashtable();
			ZonesEntConToSubsystem el = null;

			if (htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM", con,
						htWhereClause, null);
				if (DBrs.next()) {
					el = new ZonesEntConToSubsystem();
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
	 * This updates the rows in <CODE>T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM</CODE>
	 * table with row values specified using the input hashtable, satisfying the
	 * where clause values
	 * 
	 * @param con
	 *            A <CODE>DBConnection</CODE> to the database
	 * @param htinput
	 *            A <CODE>Hashtable</CODE> containing the attribute values to be
	 *            updated
	 * @param htWhereClause
	 *            A <CODE>Hashtable</CODE> containing the restrict clause
	 * @return The number of rows updated
	 * @exception java.sql.SQLException
	 *                Thrown if the connection, the input hashtable or the where
	 *                clause hashtable is null
	 */
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException {
		// Both maps are forwarded unchanged; an empty where clause is accepted.
		if (con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant.performUpdate("T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM", con, htinput,
					htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * This method deletes zero or more rows from
	 * <CODE>T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM</CODE> table as specified by the
	 * <CODE>whereclause</CODE>
	 * 
	 * @param con
	 *            A <CODE>DBConnection</CODE> to the database
	 * @param htWhereClause
	 *            A <CODE>Hashtable</CODE> containing the restrict clause
	 * @return number of rows affected
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
			throws SQLException {
		// Removes every row matching htWhereClause; an empty map is accepted.
		if (con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM", con,
					htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Reads by column name. SQL NULL in an int column comes back as 0, not as Integer.MIN_VALUE.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {
		setPrefixId(DBrs.getString("PREFIX_ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setZoneId(DBrs.getInt("ZONE_ID"));
	}

}
