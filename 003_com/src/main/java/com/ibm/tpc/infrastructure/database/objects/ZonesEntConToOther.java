package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewZonesEntConToOtherTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_VIEW_ZONES_ENT_CON_TO_OTHER, a table with no primary keys. Instance update,
 * delete and retrieve therefore always throw; use the static update and deletes methods with an
 * explicit where clause instead.
 */
public class ZonesEntConToOther extends TViewZonesEntConToOtherTable {

	/**
	 * Cursor over rows matching htWhereClause, limited to the given columns.
	 */
	public static class ZonesEntConToOtherCursor extends DBCursor {

		/**
		 * Shared instance that getAttributes refills on every call.
		 */
		private ZonesEntConToOther element = new ZonesEntConToOther();
		private DBConnection con;

		public ZonesEntConToOtherCursor(DBConnection con,
				Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_VIEW_ZONES_ENT_CON_TO_OTHER", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Returns a new object per call, so callers may keep it after the cursor moves; null when
		 * there is no result set.
		 */
		public ZonesEntConToOther getObject() throws SQLException {
			ZonesEntConToOther el = null;
			if (DBrs != null) {
				el = new ZonesEntConToOther();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills and returns the same shared instance, so an object returned earlier changes on
		 * the next call. Copy it or use getObject to keep a row.
		 */
		public ZonesEntConToOther getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * The caller owns the returned cursor.
	 */
	public static ZonesEntConToOtherCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {
		return new ZonesEntConToOtherCursor(con, htWhereClause, columns);
	}

	/**
	 * Default constructor
	 */
	public ZonesEntConToOther() {
		// clear() puts every field to its unset marker so that insert skips it.
		clear();
	}

	/**
	 * Constructor that takes the column values as parameters
	 */
	public ZonesEntConToOther(int OtherId, String PrefixId, int ZoneId) {
		// clear() runs first so that any field not set here stays unset.
		clear();
		m_OtherId = OtherId;
		m_PrefixId = PrefixId;
		m_ZoneId = ZoneId;
	}

	/**
	 * Builds the column map from fields that are set. Integer.MIN_VALUE marks an unset int, so an
	 * int column holding that value is never written. PREFIX_ID is compared by reference with
	 * DBConstants.INVALID_STRING_VALUE.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_OtherId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OTHER_ID"), String
					.valueOf(m_OtherId));
		}
		if (m_PrefixId != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
		}
		if (m_ZoneId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ZONE_ID"), String
					.valueOf(m_ZoneId));
		}
	}

	/**
	 * The map is cleared first so values from an earlier call do not leak into this insert.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_VIEW_ZONES_ENT_CON_TO_OTHER", con,
				htColsAndValues);
	}

	/**
	 * Inserts htinput as given, without the unset-marker filter; a null connection or map throws
	 * SQLException.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException {
		if (con != null && htinput != null) {
			return DBQueryAssistant.performInsert("T_VIEW_ZONES_ENT_CON_TO_OTHER", con, htinput);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * The where clause is cleared and nothing refills it, so this always throws before any update
	 * runs.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_VIEW_ZONES_ENT_CON_TO_OTHER", con,
				htColsAndValues, htWhereClause);
	}

	/**
	 * Always throws once the inputs are non-null, because the where clause is emptied just before
	 * the check.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_VIEW_ZONES_ENT_CON_TO_OTHER", con, htinput,
					htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Always throws, because the cleared where clause is empty. This keeps an unfiltered delete
	 * from removing every row.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_VIEW_ZONES_ENT_CON_TO_OTHER", con, htWhereClause);
	}

	/**
	 * htinput is not used for the where clause, so this always throws for non-null input.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant
					.performDelete("T_VIEW_ZONES_ENT_CON_TO_OTHER", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Always throws, because no key columns exist to fill the where clause.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONES_ENT_CON_TO_OTHER", con,
					htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement releases the result set even when setFields throws.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * This retrieves a <CODE>ZonesEntConToOther</CODE> object using
	 * <CODE>DBQueryAssistant</CODE> assistant
	 * 
	 * @param con
	 *            A <CODE>DBConnection</CODE> to the database
	 * @param htinput
	 *            A <CODE>Hashtable</CODE> of input values
	 * @return A <CODE>ZonesEntConToOther</CODE> object if the row exists, or a
	 *         null otherwise
	 * @exception java.sql.SQLException
	 *                Thrown if the connection is null or the input hashtable is
	 *                null, or as no primary keys are specified for this table
	 */
	public static ZonesEntConToOther retrieve(DBConnection con,
			Hashtable htinput) throws SQLException {
		// Null input throws "invalid input"; otherwise the empty where clause makes this throw
		// too.
		if (con != null && htinput != null) {
			// the table has no primary keys, so the where clause stays empty
			Hashtable htWhereClause = new Hashtable();
			ZonesEntConToOther el = null;

			if (htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONES_ENT_CON_TO_OTHER", con,
						htWhereClause, null);
				if (DBrs.next()) {
					el = new ZonesEntConToOther();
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
	 * This updates the rows in <CODE>T_VIEW_ZONES_ENT_CON_TO_OTHER</CODE> table
	 * with row values specified using the input hashtable, satisfying the where
	 * clause values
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
		// Passes both maps straight through; an empty where clause is not rejected here.
		if (con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant.performUpdate("T_VIEW_ZONES_ENT_CON_TO_OTHER", con, htinput,
					htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * This method deletes zero or more rows from
	 * <CODE>T_VIEW_ZONES_ENT_CON_TO_OTHER</CODE> table as specified by the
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
			return DBQueryAssistant.performDelete("T_VIEW_ZONES_ENT_CON_TO_OTHER", con,
					htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Column names must match the view. getInt gives 0 for SQL NULL, so a NULL id reads as 0, not
	 * as unset.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {
		setOtherId(DBrs.getInt("OTHER_ID"));
		setPrefixId(DBrs.getString("PREFIX_ID"));
		setZoneId(DBrs.getInt("ZONE_ID"));
	}

}
