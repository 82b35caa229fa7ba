/*
 * Maps rows of the T_RES_SPC2SPOOL table, keyed by the pair SPC_ID and POOL_ID, to objects and
 * runs insert, update, delete and retrieve against it through DBQueryAssistant. Instance methods
 * take the key from m_SpcId and m_PoolId and fill the inherited htColsAndValues and htWhereClause
 * maps. The Hashtable overloads take keys and values from a caller map keyed by getColumnInfo
 * results. Rows read back are copied into an object by setFields, which the nested cursor also
 * uses to turn each row into a Spc2spool.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSpc2spoolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Spc2spool extends TResSpc2spoolTable {

	public static class Spc2spoolCursor extends DBCursor {
		/**
		 * One shared object that getAttributes refills for each row, so an object it returned
		 * earlier changes on the next call; use getObject to keep a row.
		 */
		private Spc2spool element = new Spc2spool();
		private DBConnection con;

		public Spc2spoolCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_SPC2SPOOL", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object from the current row on each call, or returns null when the cursor
		 * holds no result set.
		 */
		public Spc2spool getObject() throws SQLException {
			Spc2spool el = null;
			if (DBrs != null) {
				el = new Spc2spool();
				el.setFields(con, DBrs);
			}
			return el;
		}

		public Spc2spool getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}
		}
	}

	public static Spc2spoolCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new Spc2spoolCursor(con, htWhereClause, columns);
	}

	public Spc2spool() {
		clear();
	}

	/**
	 * Sets both key fields after clear; for example, new Spc2spool(5, 7).retrieve(con) looks up
	 * the row with SPC_ID "5" and POOL_ID "7".
	 */
	public Spc2spool(int SpcId,int PoolId) {
		clear();
		m_SpcId=SpcId;
		m_PoolId=PoolId;
	}

	/**
	 * Left empty because this table has only its two key columns, so the instance insert writes
	 * just the keys and the instance update has no other column to set.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
	}

	/**
	 * DB Operations
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// The map is an inherited field reused across calls, so it is cleared first to drop values
		// from an earlier call; Integer.MIN_VALUE in either key field counts as unset and stops
		// the insert with an exception.
		htColsAndValues.clear();
		// Add checks for null keys
		if (m_SpcId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SPC_ID not found");
else htColsAndValues.put(getColumnInfo("SPC_ID"), String.valueOf(m_SpcId));
		if (m_PoolId == Integer.MIN_VALUE) throw new SQLException("ERROR: key POOL_ID not found");
else htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_SPC2SPOOL", con, htColsAndValues);
	}

	/**
	 * The caller's map is inserted as given. Only the presence of both keys is checked, and the
	 * map must be keyed by the same getColumnInfo objects for those lookups to find them.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null||htinput==null) {
			throw new SQLException("ERROR invalid input");
		}
		if (htinput.get(getColumnInfo("SPC_ID")) == null) throw new SQLException(" ERROR: key SPC_ID not found");

		if (htinput.get(getColumnInfo("POOL_ID")) == null) throw new SQLException(" ERROR: key POOL_ID not found");

		return DBQueryAssistant.performInsert("T_RES_SPC2SPOOL", con, htinput);
	}

	/**
	 * Both keys go into the where clause, not the value map, so the update targets one key pair
	 * and sets only what setNonKeyValues added.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		// Add checks for null keys
		if (m_SpcId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SPC_ID not found");
		else htWhereClause.put(getColumnInfo("SPC_ID"), String.valueOf(m_SpcId));
		if (m_PoolId == Integer.MIN_VALUE) throw new SQLException("ERROR: key POOL_ID not found");
		else htWhereClause.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_SPC2SPOOL", con, htColsAndValues, htWhereClause);
	}

	/**
	 * The whole input map, keys included, becomes the set part, while the two key values are also
	 * copied into the inherited where clause. The key columns are therefore written back with the
	 * same values that select the row.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null||htinput==null) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("SPC_ID")) == null) {
			throw new SQLException(" ERROR: key SPC_ID not found");
		}
		htWhereClause.put(getColumnInfo("SPC_ID"), htinput.get(getColumnInfo("SPC_ID")));
		if (htinput.get(getColumnInfo("POOL_ID")) == null) {
			throw new SQLException(" ERROR: key POOL_ID not found");
		}
		htWhereClause.put(getColumnInfo("POOL_ID"), htinput.get(getColumnInfo("POOL_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_SPC2SPOOL", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the row whose key pair is held in the fields; the returned count comes straight from
	 * performDelete.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		// Add checks for null keys
		if (m_SpcId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SPC_ID not found");
		else htWhereClause.put(getColumnInfo("SPC_ID"), String.valueOf(m_SpcId));
		if (m_PoolId == Integer.MIN_VALUE) throw new SQLException("ERROR: key POOL_ID not found");
		else htWhereClause.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_SPC2SPOOL", con, htWhereClause);
	}


	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null||htinput==null) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("SPC_ID")) == null) {
			throw new SQLException(" ERROR: key SPC_ID not found");
		}
		htWhereClause.put(getColumnInfo("SPC_ID"), htinput.get(getColumnInfo("SPC_ID")));
		if (htinput.get(getColumnInfo("POOL_ID")) == null) {
			throw new SQLException(" ERROR: key POOL_ID not found");
		}
		htWhereClause.put(getColumnInfo("POOL_ID"), htinput.get(getColumnInfo("POOL_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_SPC2SPOOL", con, htWhereClause);
	}

	/**
	 * Fills this object from the first matching row and returns true. When nothing matches it
	 * returns false and leaves the fields as they were.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		// Add checks for null keys
		if (m_SpcId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SPC_ID not found");
		else htWhereClause.put(getColumnInfo("SPC_ID"), String.valueOf(m_SpcId));
		if (m_PoolId == Integer.MIN_VALUE) throw new SQLException("ERROR: key POOL_ID not found");
		else htWhereClause.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SPC2SPOOL", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Runs even when reading fails, so the statement behind the result set is closed on
			// every path.
			if (DBrs != null) DBrs.getStatement().close();
		}
		return res;
	}


	/**
	 * Being static, it builds its where clause in a local map instead of the inherited field; it
	 * returns null when no row matches.
	 */
	public static Spc2spool retrieve(DBConnection con, Hashtable htinput) throws SQLException {


		if (con == null||htinput==null) {
			throw new SQLException("ERROR invalid input");
		}
		Hashtable htWhereClause = new Hashtable();
		Spc2spool el = null;
		if (htinput.get(getColumnInfo("SPC_ID")) == null) throw new SQLException(" ERROR: key SPC_ID not found");
		else htWhereClause.put(getColumnInfo("SPC_ID"), htinput.get(getColumnInfo("SPC_ID")));
			if (htinput.get(getColumnInfo("POOL_ID")) == null) throw new SQLException(" ERROR: key POOL_ID not found");
		else htWhereClause.put(getColumnInfo("POOL_ID"), htinput.get(getColumnInfo("POOL_ID")));

if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SPC2SPOOL", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new Spc2spool();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) DBrs.getStatement().close();
		}
		return el;
	}


	/**
	 * No key check is made here, so the caller's where map alone chooses the rows and one call can
	 * update several of them.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if (con == null||htinput==null||htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_RES_SPC2SPOOL", con, htinput, htWhereClause);
	}

	/**
	 * Like the static update, this checks only for null arguments; the caller's map decides which
	 * rows are deleted.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if (con == null||htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_RES_SPC2SPOOL", con, htWhereClause);
	}
	/**
	 * Copies both key columns from the current row through the setters; both retrieve methods and
	 * the cursor rely on this.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setSpcId(DBrs.getInt("SPC_ID"));
		setPoolId(DBrs.getInt("POOL_ID"));
	}
}
