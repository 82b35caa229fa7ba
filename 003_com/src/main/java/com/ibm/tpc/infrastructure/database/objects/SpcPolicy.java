/*
 * Maps rows of T_RES_SPC_POLICY, keyed by the short SPC_POLICY_ID and carrying a DESCRIPTION, to
 * objects, and runs insert, update, delete and retrieve on the table through DBQueryAssistant.
 * Instance methods read the key from m_SpcPolicyId, treat Short.MIN_VALUE as unset, and gather
 * columns in the inherited htColsAndValues and htWhereClause maps. The Hashtable overloads and the
 * static methods work from caller maps instead. setFields copies a row into an object and is
 * shared by the retrieve methods and the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSpcPolicyTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SpcPolicy extends TResSpcPolicyTable {

	public static class SpcPolicyCursor extends DBCursor {
		/**
		 * Reused for every row by getAttributes, so each call overwrites the object handed out
		 * before; getObject gives a separate copy instead.
		 */
		private SpcPolicy element = new SpcPolicy();
		private DBConnection con;

		public SpcPolicyCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_SPC_POLICY", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Returns a new SpcPolicy per call, filled from the cursor's current row, or null when
		 * there is no result set.
		 */
		public SpcPolicy getObject() throws SQLException {
			SpcPolicy el = null;
			if (DBrs != null) {
				el = new SpcPolicy();
				el.setFields(con, DBrs);
			}
			return el;
		}

		public SpcPolicy getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}
		}
	}

	public static SpcPolicyCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new SpcPolicyCursor(con, htWhereClause, columns);
	}

	public SpcPolicy() {
		clear();
	}

	/**
	 * For example, new SpcPolicy((short) 3, "x").insert(con) writes SPC_POLICY_ID "3" and
	 * DESCRIPTION "x".
	 */
	public SpcPolicy(short SpcPolicyId,String Description) {
		clear();
		m_SpcPolicyId=SpcPolicyId;
		m_Description=Description;
	}

	/**
	 * The comparison is by reference, so only null and the exact INVALID_STRING_VALUE instance are skipped.
	 * An equal string built elsewhere would still be written.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_Description != null && m_Description != DBConstants.INVALID_STRING_VALUE)  htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
	}

	/**
	 * DB Operations
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// The key goes in first, then setNonKeyValues adds DESCRIPTION only when it is set, so a
		// null description leaves that column out of the insert.
		htColsAndValues.clear();
		// Add checks for null keys
		if (m_SpcPolicyId == Short.MIN_VALUE) throw new SQLException("ERROR: key SPC_POLICY_ID not found");
else htColsAndValues.put(getColumnInfo("SPC_POLICY_ID"), String.valueOf(m_SpcPolicyId));
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_SPC_POLICY", con, htColsAndValues);
	}

	/**
	 * Only the key's presence is checked; every entry in the caller's map, including DESCRIPTION
	 * if present, is inserted unchanged.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null||htinput==null) {
			throw new SQLException("ERROR invalid input");
		}
		if (htinput.get(getColumnInfo("SPC_POLICY_ID")) == null) throw new SQLException(" ERROR: key SPC_POLICY_ID not found");

		return DBQueryAssistant.performInsert("T_RES_SPC_POLICY", con, htinput);
	}

	/**
	 * DESCRIPTION is the only column that can reach the value map here, so a null description
	 * means the map handed to performUpdate is empty.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		// Add checks for null keys
		if (m_SpcPolicyId == Short.MIN_VALUE) throw new SQLException("ERROR: key SPC_POLICY_ID not found");
		else htWhereClause.put(getColumnInfo("SPC_POLICY_ID"), String.valueOf(m_SpcPolicyId));
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_SPC_POLICY", con, htColsAndValues, htWhereClause);
	}

	/**
	 * The input map is used whole as the set part, so SPC_POLICY_ID is also written back with the
	 * value that selects the row.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null||htinput==null) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("SPC_POLICY_ID")) == null) {
			throw new SQLException(" ERROR: key SPC_POLICY_ID not found");
		}
		htWhereClause.put(getColumnInfo("SPC_POLICY_ID"), htinput.get(getColumnInfo("SPC_POLICY_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_SPC_POLICY", con, htinput, htWhereClause);
	}

	/**
	 * Needs only the key field; DESCRIPTION plays no part in choosing the row to delete.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		// Add checks for null keys
		if (m_SpcPolicyId == Short.MIN_VALUE) throw new SQLException("ERROR: key SPC_POLICY_ID not found");
		else htWhereClause.put(getColumnInfo("SPC_POLICY_ID"), String.valueOf(m_SpcPolicyId));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_SPC_POLICY", con, htWhereClause);
	}


	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null||htinput==null) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("SPC_POLICY_ID")) == null) {
			throw new SQLException(" ERROR: key SPC_POLICY_ID not found");
		}
		htWhereClause.put(getColumnInfo("SPC_POLICY_ID"), htinput.get(getColumnInfo("SPC_POLICY_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_SPC_POLICY", con, htWhereClause);
	}

	/**
	 * Loads the first matching row into this object and returns true, or returns false and keeps
	 * the current field values when none matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		// Add checks for null keys
		if (m_SpcPolicyId == Short.MIN_VALUE) throw new SQLException("ERROR: key SPC_POLICY_ID not found");
		else htWhereClause.put(getColumnInfo("SPC_POLICY_ID"), String.valueOf(m_SpcPolicyId));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SPC_POLICY", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closes the statement in every case, including when next or setFields throws.
			if (DBrs != null) DBrs.getStatement().close();
		}
		return res;
	}


	/**
	 * Uses a local where map because static code cannot reach the inherited fields; the result is
	 * null when no row has that key.
	 */
	public static SpcPolicy retrieve(DBConnection con, Hashtable htinput) throws SQLException {


		if (con == null||htinput==null) {
			throw new SQLException("ERROR invalid input");
		}
		Hashtable htWhereClause = new Hashtable();
		SpcPolicy el = null;
		if (htinput.get(getColumnInfo("SPC_POLICY_ID")) == null) throw new SQLException(" ERROR: key SPC_POLICY_ID not found");
else htWhereClause.put(getColumnInfo("SPC_POLICY_ID"), htinput.get(getColumnInfo("SPC_POLICY_ID")));

if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SPC_POLICY", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new SpcPolicy();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) DBrs.getStatement().close();
		}
		return el;
	}


	/**
	 * Unlike the instance update, no key is required, so the caller's where map may match many
	 * rows.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if (con == null||htinput==null||htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_RES_SPC_POLICY", con, htinput, htWhereClause);
	}

	/**
	 * Only null arguments are rejected; the rows removed are whatever the caller's where map
	 * selects.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if (con == null||htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_RES_SPC_POLICY", con, htWhereClause);
	}
	/**
	 * DESCRIPTION is read with getString, so a SQL NULL stays null and is not
	 * INVALID_STRING_VALUE. A later update then leaves it out.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setSpcPolicyId(DBrs.getShort("SPC_POLICY_ID"));
		setDescription(DBrs.getString("DESCRIPTION"));
	}
}
