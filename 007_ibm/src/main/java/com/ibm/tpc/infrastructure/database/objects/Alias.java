/*
 * Maps rows of the T_RES_ALIAS table to Alias objects and back, using FABRIC_WWN, ALIAS_NAME and
 * SWITCH_WWN together as the row key. The instance methods build their column and where-clause
 * maps from the object's own fields. They throw before any database call if a key field still
 * holds DBConstants.INVALID_STRING_VALUE, then hand the maps to DBQueryAssistant. The Hashtable
 * overloads take the key values from a caller-supplied column map instead. Reading goes through
 * setFields, which copies one result row into the fields and is shared by retrieve and by the
 * nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResAliasTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The instance methods reuse the inherited htColsAndValues and htWhereClause tables, clearing them
 * at the start of each call, so concurrent calls on one Alias would overwrite each other's maps.
 */
public class Alias extends TResAliasTable {
	/**
	 * Walks the T_RES_ALIAS rows matched by a where clause, restricted to the given columns; the
	 * DBCursor superclass runs the query and holds the current row in DBrs.
	 */
	public static class AliasCursor extends DBCursor {
		/**
		 * A single instance that getAttributes refills on every call, instead of allocating one
		 * per row.
		 */
		private Alias element = new Alias();
		/**
		 * Kept only so that it can be passed on to setFields for each row.
		 */
		private DBConnection con;

		public AliasCursor(DBConnection con,
				Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
				throws SQLException {
			super("T_RES_ALIAS", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Retrieves an object for the current row.
		 * The ResultSet of the cursor should not be closed between the call
		 * to constructor and the getObject() otherwise this call would throw a SQLException with
		 * a message that result set is closed
		 * @return an object for the row corresponding to cursors current position
		 * null if the cursor is positioned after the last row of ResultSet
		 * @throws SQLException
		 */
		public Alias getObject() throws SQLException {
			Alias el = null;
			// The only check is whether the inherited DBrs is null; when it is, no object is built
			// and null is returned.
			if (DBrs != null) {
				el = new Alias();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Retrieves an object for the current row.
		 * The ResultSet of the cursor should not be closed between the call
		 * to constructor and the getAttributes() otherwise this call would throw a SQLException with
		 * a message that result set is closed
		 * The difference between getObject and getAttributes function is that
		 * latter one replaces data in the same Alias object and
		 * former one creates a new Alias object every time
		 * @return an object for the row corresponding to cursors current position
		 * null if the cursor is positioned after the last row of ResultSet
		 * @throws SQLException
		 */
		public Alias getAttributes() throws SQLException {
			if (DBrs != null) {
				// Because the same element is returned each time, a caller that kept the previous
				// result sees it overwritten by this row.
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	} //end of cursor

	/**
	 * Has the same effect as calling the AliasCursor constructor directly.
	 */
	public static AliasCursor getCursor(DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		return new AliasCursor(con, htWhereClause, columns);
	}

	/**
	 * clear() sets the starting field values before anything else is assigned.
	 */
	public Alias() {
		super();
		this.clear();
	}

	/**
	 * An alias without its switch; SWITCH_WWN stays unset.
	 */
	public Alias(int AliasId, String FabricWwn, String AliasName, String Description) {
		// An object made this way fails every instance insert, update, delete and retrieve with
		// "key SWITCH_WWN not found" until a switch WWN is set.
		this(AliasId, FabricWwn, AliasName, Description, DBConstants.INVALID_STRING_VALUE);
	}

	public Alias(int AliasId, String FabricWwn, String AliasName,
			String Description, String SwitchWwn) {
		super();
		this.clear();

		m_AliasId = AliasId;
		m_FabricWwn = FabricWwn;
		m_AliasName = AliasName;
		m_Description = Description;
		m_SwitchWwn = SwitchWwn;
	}

	/**
	 * ALIAS_ID is written unless it equals Integer.MIN_VALUE, and DESCRIPTION unless it holds the
	 * invalid-string value, so unset fields are left out of the column map entirely. ALIAS_ID is
	 * not part of the key, so an update can change it.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		if (m_AliasId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ALIAS_ID"),
					String.valueOf(m_AliasId));
		}

		if (m_Description != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
		}
	}

	/**
	 * The key fields are checked in the order FABRIC_WWN, ALIAS_NAME, SWITCH_WWN, and the first
	 * missing one throws before any row is written. Clearing htColsAndValues first keeps columns
	 * from an earlier call out of this insert.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();

		if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key FABRIC_WWN not found");
		}
		htColsAndValues.put(getColumnInfo("FABRIC_WWN"),
				m_FabricWwn);
		
		if (m_AliasName == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key ALIAS_NAME not found");
		}
		htColsAndValues.put(getColumnInfo("ALIAS_NAME"),
				m_AliasName);
		
		if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key SWITCH_WWN not found");
		}
		htColsAndValues.put(getColumnInfo("SWITCH_WWN"),
				m_SwitchWwn);
		
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_ALIAS", con, htColsAndValues);
	}
	
	/**
	 * Only the three key columns are checked; htinput itself is passed as the full column list, so
	 * any other columns it holds are inserted as given.
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
		if (htinput.get(getColumnInfo("FABRIC_WWN")) == null) throw new SQLException(" ERROR: key FABRIC_WWN not found");
		if (htinput.get(getColumnInfo("ALIAS_NAME")) == null) throw new SQLException(" ERROR: key ALIAS_NAME not found");
		if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) throw new SQLException(" ERROR: key SWITCH_WWN not found");
		return DBQueryAssistant.performInsert("T_RES_ALIAS", con, htinput);
	}

	/**
	 * The key fields go into the where clause and only the two non-key fields become the SET list,
	 * so the update never changes a row's key.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key FABRIC_WWN not found");
		}
		htWhereClause.put(getColumnInfo("FABRIC_WWN"),
				m_FabricWwn);

		if (m_AliasName == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key ALIAS_NAME not found");
		}
		htWhereClause.put(getColumnInfo("ALIAS_NAME"),
				m_AliasName);
				
		if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key SWITCH_WWN not found");
		}
		htWhereClause.put(getColumnInfo("SWITCH_WWN"),
				m_SwitchWwn);
		
		// htColsAndValues is passed because setNonKeyValues writes into the map it is given.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_RES_ALIAS", con, htColsAndValues,
				htWhereClause);
	}
	
	/**
	 * htinput serves both as the SET list and as the source of the key values, so the key columns
	 * are also written back with the same values they are matched on.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("FABRIC_WWN")) == null) throw new SQLException(" ERROR: key FABRIC_WWN not found");
		htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
		if (htinput.get(getColumnInfo("ALIAS_NAME")) == null) throw new SQLException(" ERROR: key ALIAS_NAME not found");
		htWhereClause.put(getColumnInfo("ALIAS_NAME"), htinput.get(getColumnInfo("ALIAS_NAME")));
		if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) throw new SQLException(" ERROR: key SWITCH_WWN not found");
		htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_ALIAS", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the single row whose three key columns match this object's fields; the returned
	 * count comes from DBQueryAssistant.performDelete.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key FABRIC_WWN not found");
		}
		htWhereClause.put(getColumnInfo("FABRIC_WWN"),
				m_FabricWwn);

		if (m_AliasName == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key ALIAS_NAME not found");
		}
		htWhereClause.put(getColumnInfo("ALIAS_NAME"),
				m_AliasName);
				
		if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key SWITCH_WWN not found");
		}
		htWhereClause.put(getColumnInfo("SWITCH_WWN"),
				m_SwitchWwn);
		
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_RES_ALIAS", con, htWhereClause);
	}

	/**
	 * Only the three key entries of htinput are used; any other columns in it are ignored.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("FABRIC_WWN")) == null) throw new SQLException(" ERROR: key FABRIC_WWN not found");
		htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
		if (htinput.get(getColumnInfo("ALIAS_NAME")) == null) throw new SQLException(" ERROR: key ALIAS_NAME not found");
		htWhereClause.put(getColumnInfo("ALIAS_NAME"), htinput.get(getColumnInfo("ALIAS_NAME")));
		if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) throw new SQLException(" ERROR: key SWITCH_WWN not found");
		htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_ALIAS", con, htWhereClause);
	}

	/**
	 * Returns false and leaves the fields untouched when no row matches; otherwise it copies the
	 * first matching row into this object.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key FABRIC_WWN not found");
		}
		htWhereClause.put(getColumnInfo("FABRIC_WWN"),
				m_FabricWwn);

		if (m_AliasName == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key ALIAS_NAME not found");
		}
		htWhereClause.put(getColumnInfo("ALIAS_NAME"),
				m_AliasName);
				
		if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key SWITCH_WWN not found");
		}
		htWhereClause.put(getColumnInfo("SWITCH_WWN"),
				m_SwitchWwn);
		
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// A null column list is passed here, and setFields reads all five columns by name.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_ALIAS", con, htWhereClause,
					null);
			// Only the first row is read; since all three key columns are matched, a single row is
			// expected.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// The statement is closed in finally, so it is released even when next or setFields
			// throws.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Builds a local where clause instead of the shared field, so it needs no instance and returns
	 * a new Alias, or null when no row matches.
	 */
	public static Alias retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		Alias el = null;
		if (htinput.get(getColumnInfo("FABRIC_WWN")) == null) throw new SQLException(" ERROR: key FABRIC_WWN not found");
		htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
		if (htinput.get(getColumnInfo("ALIAS_NAME")) == null) throw new SQLException(" ERROR: key ALIAS_NAME not found");
		htWhereClause.put(getColumnInfo("ALIAS_NAME"), htinput.get(getColumnInfo("ALIAS_NAME")));
		if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) throw new SQLException(" ERROR: key SWITCH_WWN not found");
		htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_ALIAS", con, htWhereClause,
					null);
			if (DBrs.next()) {
				el = new Alias();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return el;
	}
	
	/**
	 * No key columns are required here; the update applies to whatever rows the caller's where
	 * clause selects, with htinput as the SET list.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
			Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if (con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_ALIAS", con, htinput, htWhereClause);
	}
	
	/**
	 * Like the static update, this checks only for null arguments, so the rows removed are exactly
	 * those the caller's where clause selects.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if (con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RES_ALIAS", con, htWhereClause);
	}
	
	/**
	 * Reads all five columns by name from the current row, whatever column list the query was
	 * built with, and overwrites every field, including any that were unset.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
		throws SQLException {
		this.setAliasId(DBrs.getInt("ALIAS_ID"));
		this.setFabricWwn(DBrs.getString("FABRIC_WWN"));
		this.setAliasName(DBrs.getString("ALIAS_NAME"));
		this.setDescription(DBrs.getString("DESCRIPTION"));
		this.setSwitchWwn(DBrs.getString("SWITCH_WWN"));
	}
}//end of class
