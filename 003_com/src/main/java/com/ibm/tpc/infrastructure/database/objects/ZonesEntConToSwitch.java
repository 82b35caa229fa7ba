package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewZonesEntConToSwitchTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_VIEW_ZONES_ENT_CON_TO_SWITCH, which has no primary keys. Instance update,
 * delete and retrieve always throw; use the static update and deletes with a where clause.
 */
public class ZonesEntConToSwitch extends TViewZonesEntConToSwitchTable {

	/**
	 * Cursor over rows that match htWhereClause, limited to the given columns.
	 */
	public static class ZonesEntConToSwitchCursor extends DBCursor {

		/**
		 * One instance reused by getAttributes for every row.
		 */
		private ZonesEntConToSwitch element = new ZonesEntConToSwitch();
		private DBConnection con;

		public ZonesEntConToSwitchCursor(DBConnection con,
				Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_VIEW_ZONES_ENT_CON_TO_SWITCH", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * A new object per call, safe to keep after the cursor moves; null without a result set.
		 */
		public ZonesEntConToSwitch getObject() throws SQLException {
			ZonesEntConToSwitch el = null;
			if (DBrs != null) {
				el = new ZonesEntConToSwitch();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Overwrites and returns the shared instance; keep a row only through getObject or a copy.
		 */
		public ZonesEntConToSwitch getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public static ZonesEntConToSwitchCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {
		return new ZonesEntConToSwitchCursor(con, htWhereClause, columns);
	}

	/**
	 * Default constructor
	 */
	public ZonesEntConToSwitch() {
		// Fields start at their unset markers, so insert writes none of them.
		clear();
	}

	/**
	 * Constructor that takes the column values as parameters
	 */
	public ZonesEntConToSwitch(String PrefixId, int SwitchId, int ZoneId) {
		// Fields not given here stay as set by clear().
		clear();
		m_PrefixId = PrefixId;
		m_SwitchId = SwitchId;
		m_ZoneId = ZoneId;
	}

	/**
	 * Int fields equal to Integer.MIN_VALUE count as unset and are left out. PREFIX_ID is left out
	 * when it is the very DBConstants.INVALID_STRING_VALUE object.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_PrefixId != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
		}
		if (m_SwitchId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SWITCH_ID"), String
					.valueOf(m_SwitchId));
		}
		if (m_ZoneId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ZONE_ID"), String
					.valueOf(m_ZoneId));
		}
	}

	/**
	 * The map is reset before filling so stale columns are not inserted.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_VIEW_ZONES_ENT_CON_TO_SWITCH", con,
				htColsAndValues);
	}

	/**
	 * Inserts htinput without filtering; null arguments throw SQLException.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException {
		if (con != null && htinput != null) {
			return DBQueryAssistant.performInsert("T_VIEW_ZONES_ENT_CON_TO_SWITCH", con, htinput);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * The where clause stays empty after clear(), so this always throws.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_VIEW_ZONES_ENT_CON_TO_SWITCH", con,
				htColsAndValues, htWhereClause);
	}

	/**
	 * Always throws for non-null input, because the where clause is cleared right before the size
	 * check.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_VIEW_ZONES_ENT_CON_TO_SWITCH", con, htinput,
					htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Always throws; an empty where clause would otherwise delete every row.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_VIEW_ZONES_ENT_CON_TO_SWITCH", con, htWhereClause);
	}

	/**
	 * htinput is ignored for the where clause, so non-null input always throws.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant
					.performDelete("T_VIEW_ZONES_ENT_CON_TO_SWITCH", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Always throws, because no key columns exist to build a lookup.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONES_ENT_CON_TO_SWITCH", con,
					htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// The statement is closed in finally so it is released on every path.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * This retrieves a <CODE>ZonesEntConToSwitch</CODE> object using
	 * <CODE>DBQueryAssistant</CODE> assistant
	 * 
	 * @param con
	 *            A <CODE>DBConnection</CODE> to the database
	 * @param htinput
	 *            A <CODE>Hashtable</CODE> of input values
	 * @return A <CODE>ZonesEntConToSwitch</CODE> object if the row exists, or a
	 *         null otherwise
	 * @exception java.sql.SQLException
	 *                Thrown if the connection is null or the input hashtable is
	 *                null, or as no primary keys are specified for this table
	 */
	public static ZonesEntConToSwitch retrieve(DBConnection con,
			Hashtable htinput) throws SQLException {
		// Null arguments throw "invalid input"; otherwise the empty where clause throws.
		if (con != null && htinput != null) {
			// the table has no primary keys, so the where clause stays empty
			Hashtable htWhereClause = new Hashtable();
			ZonesEntConToSwitch el = null;

			if (htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONES_ENT_CON_TO_SWITCH", con,
						htWhereClause, null);
				if (DBrs.next()) {
					el = new ZonesEntConToSwitch();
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
	 * This updates the rows in <CODE>T_VIEW_ZONES_ENT_CON_TO_SWITCH</CODE>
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
		// Forwards both maps; an empty where clause is not rejected here.
		if (con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant.performUpdate("T_VIEW_ZONES_ENT_CON_TO_SWITCH", con, htinput,
					htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * This method deletes zero or more rows from
	 * <CODE>T_VIEW_ZONES_ENT_CON_TO_SWITCH</CODE> table as specified by the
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
		// Deletes whatever htWhereClause matches; an empty map is not rejected here.
		if (con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_VIEW_ZONES_ENT_CON_TO_SWITCH", con,
					htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * A NULL SWITCH_ID or ZONE_ID reads as 0 through getInt, not as the unset marker.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {
		setPrefixId(DBrs.getString("PREFIX_ID"));
		setSwitchId(DBrs.getInt("SWITCH_ID"));
		setZoneId(DBrs.getInt("ZONE_ID"));
	}

}
