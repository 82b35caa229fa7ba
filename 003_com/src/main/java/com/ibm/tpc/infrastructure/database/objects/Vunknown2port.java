package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewVunknown2portTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_VIEW_VUNKNOWN2PORT, which links PREFIX_ID and UNKNOWN_ID to a PORT_ID. It has
 * no name resolution; values are passed through as given.
 */
public class Vunknown2port extends TViewVunknown2portTable {
	/**
	 * Cursor over T_VIEW_VUNKNOWN2PORT. The where clause goes to the base cursor unchanged.
	 */
	public static class Vunknown2portCursor extends DBCursor {
		private Vunknown2port element = new Vunknown2port();
		private DBConnection con;

		public Vunknown2portCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException {
			super("T_VIEW_VUNKNOWN2PORT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Returns a fresh object per call, safe to keep after the cursor moves on.
		 */
		public Vunknown2port getObject() throws SQLException {
			Vunknown2port el = null;
			if (DBrs == null) {
				el = null;
			} else {
				el = new Vunknown2port();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Reuses one instance that the next call overwrites.
		 */
		public Vunknown2port getAttributes() throws SQLException {
			if (DBrs == null) {
				return null;
			} else {
				element.setFields(con, DBrs);
				return element;
			}
		}
	} //end Vunknown2port CursorS

	/**
	 * Returns a cursor over Vunknown2port objects based on a conditional query. Hashtable Key(s) is column name specified in SQL format and value is
	 * the appropriate value. Vector columns specifies the columns to be retrieved for this object. String format is SQL defined.
	 */
	public static Vunknown2portCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new Vunknown2portCursor(con, htWhereClause, columns);
	} //end getCursor

	//constructor
	public Vunknown2port() {
		clear();
	} //end Vunknown2port

	//constructor
	public Vunknown2port(String PrefixId, int UnknownId, int PortId) {
		clear();

		m_PrefixId = PrefixId;
		m_UnknownId = UnknownId;
		m_PortId = PortId;
	} //end Vunknown2port

	/**
	 * Skips fields still holding their unset markers: reference equality with
	 * DBConstants.INVALID_STRING_VALUE for the string, Integer.MIN_VALUE for the ints.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_PrefixId != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
		}
		if (m_UnknownId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("UNKNOWN_ID"), String.valueOf(m_UnknownId));
		}
		if (m_PortId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		}
	} //end setNonKeyValues

	/**
	 * Inserts this Vunknown2port into database. Values equal to the invalid number or string values are not included in the insert.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		boolean res = false;
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		res = DBQueryAssistant.performInsert("T_VIEW_VUNKNOWN2PORT", con, htColsAndValues);
		return res;
	} //end insert

	/**
	 * Inserts a Vunknown2port into database. Hashtable Key(s) is column name specified in SQL format and value is the appropriate value. String
	 * format is SQL defined.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		boolean res = false;
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		} else {
			// htinput is passed through unchanged; keys must already be SQL column names.
			res = DBQueryAssistant.performInsert("T_VIEW_VUNKNOWN2PORT", con, htinput);
		}
		return res;
	} //end insert

	/**
	 * Update by primary keys. This table has no primary keys, so this always throws an SQLException.
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		int res = 0;
		htColsAndValues.clear();
		// No key columns are added, so the check below always throws before performUpdate.
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		res = DBQueryAssistant.performUpdate("T_VIEW_VUNKNOWN2PORT", con, htColsAndValues, htWhereClause);
		return res;
	} //end update

	/**
	 * Update by primary keys with the values of htinput. This table has no primary keys, so this always throws an SQLException.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		int res = 0;
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		} else {
			// The where clause is cleared and never filled, so this always throws.
			htWhereClause.clear(); if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			res = DBQueryAssistant.performUpdate("T_VIEW_VUNKNOWN2PORT", con, htinput, htWhereClause);
		}
		return res;
	} //end update

	/**
	 * Delete by primary keys. This table has no primary keys, so this always throws an SQLException.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		int res = 0;
		// The where clause stays empty, so the delete is unreachable.
		htWhereClause.clear();
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		res = DBQueryAssistant.performDelete("T_VIEW_VUNKNOWN2PORT", con, htWhereClause);
		return res;
	} //end delete

	/**
	 * Delete by the primary keys in htinput. This table has no primary keys, so this always throws an SQLException.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		int res = 0;
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		} else {
			htWhereClause.clear(); if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			res = DBQueryAssistant.performDelete("T_VIEW_VUNKNOWN2PORT", con, htWhereClause);
		}
		return res;
	} //end delete

	/**
	 * Retrieves the element of this object by primary keys. This table has no primary keys, so this always throws an SQLException.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// The where clause stays empty, so the method throws before querying.
		htWhereClause.clear();
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		boolean res = false;
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VUNKNOWN2PORT", con, htWhereClause, null);
			while (DBrs.next()) {
				res = true;
				//assume only 1 returned
				setFields(con,DBrs);
				break;
			}
		} finally {
			if (DBrs != null) {
				// Closing the statement in finally releases the cursor even when setFields throws.
				DBrs.getStatement().close();
			}
		}
		return res;
	} //end retrieve

	/**
	 * Retrieves a Vunknown2port by the primary keys in htinput. This table has no primary keys, so this always throws an SQLException.
	 */
	public static Vunknown2port retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		} else {
			// Never filled, so the following check always throws and htinput is not used.
			Hashtable htWhereClause = new Hashtable();
			Vunknown2port el = null;
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VUNKNOWN2PORT", con, htWhereClause, null);
				while (DBrs.next()) {
					el = new Vunknown2port();
					el.setFields(con, DBrs);
					//assume only 1 returned
					break;
				}
			} finally {
				if (DBrs != null) {
					DBrs.getStatement().close();
				}
			}
			return el;
		}
	} //end retrieve

	/**
	 * Update Vunknown2port that meet the condition of the Hashtable htwhereClause key(s) is column name specified in SQL format and value is the
	 * appropriate value. The update values is determined by the Hashtable htinput. Neither htinput nor htwhereClause may be null. String format is
	 * SQL defined.
	 */
	public static int update(DBConnection con,  Hashtable htinput,
							 Hashtable htWhereClause) throws SQLException {
		int res = 0;
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		} else {
			// Both tables are passed as given. An empty htWhereClause is not rejected here.
			res = DBQueryAssistant.performUpdate("T_VIEW_VUNKNOWN2PORT", con, htinput, htWhereClause);
		}
		return res;
	} //end update

	/**
	 * Deletes Vunknown2port that meet the condition of the Hashtable key(s)is column name specified in SQL format and value is the appropriate
	 * value. String format is SQL defined.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		int res = 0;
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		} else {
			// An empty htWhereClause is not rejected here; what it matches depends on
			// performDelete.
			res = DBQueryAssistant.performDelete("T_VIEW_VUNKNOWN2PORT", con, htWhereClause);
		}
		return res;
	} //end deletes

	/**
	 * Set the fields of this object to values from the DBResultSet
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setPrefixId(DBrs.getString("PREFIX_ID"));
		setUnknownId(DBrs.getInt("UNKNOWN_ID"));
		setPortId(DBrs.getInt("PORT_ID"));
	} //end setFields

}
