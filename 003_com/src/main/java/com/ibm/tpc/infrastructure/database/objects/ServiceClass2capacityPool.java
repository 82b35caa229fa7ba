/*
 * Maps rows of a link table keyed by SC_ID and CP_ID onto objects, and wraps DBQueryAssistant
 * calls that insert, update, delete and look up those rows. The instance methods build their
 * column and where maps from the object's two int keys. They treat Integer.MIN_VALUE as an unset
 * key and throw SQLException before any database call. The Hashtable overloads read the keys from
 * a caller map instead. Reads go through setFields, which copies a result-set row into the keys,
 * either for a single keyed lookup or row by row through the nested cursor. The inherited column
 * and where maps are cleared at the start of each instance method, so entries from one call are
 * not carried into the next.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TSmacServiceClass2capacityPoolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ServiceClass2capacityPool extends TSmacServiceClass2capacityPoolTable {

	/**
	 * Walks the rows picked by a where map and column list through DBCursor and turns the current
	 * row, held in the inherited DBrs, into objects of the outer class. Both accessors return null
	 * while DBrs is null.
	 */
	public static class ServiceClass2capacityPoolCursor extends DBCursor {

		/**
		 * The single holder that getAttributes reuses. Each call overwrites it, so a reference
		 * kept from an earlier row changes when the cursor is read again.
		 */
		private ServiceClass2capacityPool element = new ServiceClass2capacityPool();
		private DBConnection con;

		public ServiceClass2capacityPoolCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_SMAC_SERVICE_CLASS2CAPACITY_POOL", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object for the current row, so results taken from successive rows stay
		 * independent.
		 */
		public ServiceClass2capacityPool getObject() throws SQLException {

			ServiceClass2capacityPool el = null;
			if (DBrs != null) {
				el = new ServiceClass2capacityPool();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Creates no object, unlike getObject. The same instance comes back every time, holding
		 * the latest row's keys.
		 */
		public ServiceClass2capacityPool getAttributes() throws SQLException {

			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * A small factory, so callers get the typed cursor without naming the nested class.
	 */
	public static ServiceClass2capacityPoolCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new ServiceClass2capacityPoolCursor(con, htWhereClause, columns);
	}

	public ServiceClass2capacityPool() {
		clear();
	}

	/**
	 * The keys are stored after clear(), so insert, update, delete and retrieve can use them
	 * directly. Passing Integer.MIN_VALUE for either key makes those methods throw as if the key
	 * were missing.
	 */
	public ServiceClass2capacityPool(int ScId, int CpId) {
		clear();

		m_ScId = ScId;
		m_CpId = CpId;

	}

	// This table has no non-key columns.
	private void setNonKeyValues(Hashtable htColsAndValues) {

	}

	/**
	 * Puts both keys into the column map as decimal strings. For ScId 5 and CpId 7, the insert
	 * gets "5" for SC_ID and "7" for CP_ID.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		// Keys are checked in column order. If SC_ID is set and CP_ID is missing, the map already
		// holds SC_ID when the exception leaves; the clear at the top of the next call discards
		// it.
		if (m_ScId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SC_ID not found");
		else
			htColsAndValues.put(getColumnInfo("SC_ID"), String.valueOf(m_ScId));
		if (m_CpId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key CP_ID not found");
		else
			htColsAndValues.put(getColumnInfo("CP_ID"), String.valueOf(m_CpId));
		// Adds nothing because the method body is empty, so the insert carries only the two keys.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_SMAC_SERVICE_CLASS2CAPACITY_POOL", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's map as given, after checking that both keys are present. Entries must
	 * be keyed by whatever getColumnInfo returns for each column, because that is what the checks
	 * look up.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		} else {
			if (htinput.get(getColumnInfo("SC_ID")) == null)
				throw new SQLException(" ERROR: key SC_ID not found");
			if (htinput.get(getColumnInfo("CP_ID")) == null)
				throw new SQLException(" ERROR: key CP_ID not found");
			return DBQueryAssistant.performInsert("T_SMAC_SERVICE_CLASS2CAPACITY_POOL", con, htinput);
		}
	}

	/**
	 * The two keys are used only as the where clause. The set map passed on stays empty, because
	 * setNonKeyValues adds nothing for this table.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_ScId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SC_ID not found");
		else
			htWhereClause.put(getColumnInfo("SC_ID"), String.valueOf(m_ScId));
		if (m_CpId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key CP_ID not found");
		else
			htWhereClause.put(getColumnInfo("CP_ID"), String.valueOf(m_CpId));

		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS2CAPACITY_POOL", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Sends the whole caller map as the set values, key columns included. It also copies the two
	 * key values from the same map into the where clause, so the keys are written back with the
	 * values they are matched on.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		} else {
			// Only the where map is cleared. The caller's map is used as it is, and the inherited
			// column map is not touched.
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("SC_ID")) == null)
				throw new SQLException(" ERROR: key SC_ID not found");
			else
				htWhereClause.put(getColumnInfo("SC_ID"), htinput.get(getColumnInfo("SC_ID")));
			if (htinput.get(getColumnInfo("CP_ID")) == null)
				throw new SQLException(" ERROR: key CP_ID not found");
			else
				htWhereClause.put(getColumnInfo("CP_ID"), htinput.get(getColumnInfo("CP_ID")));
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS2CAPACITY_POOL", con, htinput, htWhereClause);
		}
	}

	/**
	 * Deletes the row that matches both keys held on this object and returns the count from
	 * performDelete.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_ScId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SC_ID not found");
		else
			htWhereClause.put(getColumnInfo("SC_ID"), String.valueOf(m_ScId));
		if (m_CpId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key CP_ID not found");
		else
			htWhereClause.put(getColumnInfo("CP_ID"), String.valueOf(m_CpId));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS2CAPACITY_POOL", con, htWhereClause);
	}

	/**
	 * Takes the key values from the caller map and copies them as the objects found there, rather
	 * than converting them to strings as the field-based delete does.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		} else {
			htWhereClause.clear();

			if (htinput.get(getColumnInfo("SC_ID")) == null)
				throw new SQLException(" ERROR: key SC_ID not found");
			else
				htWhereClause.put(getColumnInfo("SC_ID"), htinput.get(getColumnInfo("SC_ID")));
			if (htinput.get(getColumnInfo("CP_ID")) == null)
				throw new SQLException(" ERROR: key CP_ID not found");
			else
				htWhereClause.put(getColumnInfo("CP_ID"), htinput.get(getColumnInfo("CP_ID")));

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}

			return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS2CAPACITY_POOL", con, htWhereClause);
		}
	}

	/**
	 * Looks up the row for this object's keys and, if one is found, overwrites the fields from it
	 * through setFields. Returns false and leaves the fields unchanged when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_ScId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SC_ID not found");
		else
			htWhereClause.put(getColumnInfo("SC_ID"), String.valueOf(m_ScId));
		if (m_CpId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key CP_ID not found");
		else
			htWhereClause.put(getColumnInfo("CP_ID"), String.valueOf(m_CpId));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_SMAC_SERVICE_CLASS2CAPACITY_POOL", con, htWhereClause, null);
			// Only the first row is read; any further matches are ignored.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}

		} finally {
			// Closing the statement frees the query resources whether a row was found or setFields
			// threw. If performRetrieve itself threw, DBrs stays null and nothing is closed.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * A static lookup that touches no instance state. It builds its own where map and returns a
	 * new object for the first matching row, or null when nothing matches.
	 */
	public static ServiceClass2capacityPool retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		} else {
			// A local map is needed because a static method cannot use the inherited instance
			// where map.
			Hashtable htWhereClause = new Hashtable();
			ServiceClass2capacityPool el = null;

			if (htinput.get(getColumnInfo("SC_ID")) == null)
				throw new SQLException(" ERROR: key SC_ID not found");
			else
				htWhereClause.put(getColumnInfo("SC_ID"), htinput.get(getColumnInfo("SC_ID")));
			if (htinput.get(getColumnInfo("CP_ID")) == null)
				throw new SQLException(" ERROR: key CP_ID not found");
			else
				htWhereClause.put(getColumnInfo("CP_ID"), htinput.get(getColumnInfo("CP_ID")));

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;

			try {
				DBrs = DBQueryAssistant.performRetrieve("T_SMAC_SERVICE_CLASS2CAPACITY_POOL", con, htWhereClause, null);
				if (DBrs.next()) {
					el = new ServiceClass2capacityPool();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return el;
		}
	}

	/**
	 * Passes both maps through with only null checks. The where map can name any columns, or none,
	 * and may match many rows.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

		if ((con == null) || (htinput == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");

		} else {
			return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS2CAPACITY_POOL", con, htinput, htWhereClause);
		}

	}

	/**
	 * A bulk delete by any where map. Unlike delete, it does not require both key columns.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

		if ((con == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");

		} else {
			return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS2CAPACITY_POOL", con, htWhereClause);
		}

	}

	/**
	 * Reads the two key columns of the current row by name and stores them through the setters. It
	 * is shared by retrieve and both cursor accessors.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

		setScId(DBrs.getInt("SC_ID"));
		setCpId(DBrs.getInt("CP_ID"));

	}
}
