package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class encapsulates the data of the table
 * T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT. At runtime one can get an element of
 * this class and perform the actions explained below.
 */

public class RedundancyAttributeSnapshot extends TResRedundancyAttributeSnapshotTable {

	/**
	 * This method allows to generate a Cursor object over the table.
	 * 
	 * @param columns
	 *            , list of columns for which one wants to grt information 
	 * @param con
	 *            , DBConnection Object
	 * @param htWhereClause
	 *            , Hashtable containing where clauses for the columns 
	 */
	public static RedundancyAttributeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause,
			Vector columns) throws SQLException {

		return new RedundancyAttributeSnapshotCursor(con, htWhereClause, columns);
	}

	/**
	 * Cursor over the table, returning its rows as RedundancyAttributeSnapshot
	 * objects.
	 */
    public static class RedundancyAttributeSnapshotCursor extends DBCursor {
		/**
		 * One instance is shared by every getAttributes call on this cursor, so each call
		 * overwrites the same object with the current row. A caller that keeps the returned
		 * reference will see its fields change when the cursor moves on.
		 */
		private RedundancyAttributeSnapshot element = new RedundancyAttributeSnapshot();

		private DBConnection con;

		/**
		 * Constructor for RedundancyAttributeSnapshotCursor. 
		 * @param con
		 */
		public RedundancyAttributeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
				throws SQLException {
			super("T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * This method allows to obtain the single object of the cursor.
		 * 
		 * @return RedundancyAttributeSnapshot Object
		 */
		public RedundancyAttributeSnapshot getObject() throws SQLException {
			// Unlike getAttributes, this builds a new object on every call, so the result can be
			// kept after the cursor advances.
			RedundancyAttributeSnapshot el = null;
			// A null DBrs means the cursor has no current row, and then null is returned instead
			// of an object.
			if (DBrs != null) {
				el = new RedundancyAttributeSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * This method allows to obtain the attributes element of the cursor.
		 * 
		 * @return RedundancyAttributeSnapshot Object
		 */

		public RedundancyAttributeSnapshot getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}

	}

	/**
	 * Constructor for RedundancyAttributeSnapshot This method sets all the
	 * values of the object to invalid values
	 */
	public RedundancyAttributeSnapshot() {
		// clear sets every field to its sentinel value. The write methods then skip those fields,
		// so only the columns set afterwards reach the database.
		clear();
	}

	/**
	 * Constructor for RedundancyAttributeSnapshot, taking as input all the
	 * columns of the table.
	 */
	public RedundancyAttributeSnapshot(int RedundancyId, int OperationalStatus, short IsCache) {
		// clear runs first so any field not assigned below keeps its sentinel rather than a Java
		// default.
		clear();
		m_RedundancyId = RedundancyId;
		m_OperationalStatus = OperationalStatus;
		m_IsCache = IsCache;
	}

	/**
	 * This method is used internally in order to collect the values of the non
	 * key columns set in this object
	 * 
	 * @param htColsAndValues , An hashtable which will be filled in with the
	 *            column values
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Integer.MIN_VALUE marks an unset int, so a status of exactly that value is never
		// written.
		if (m_OperationalStatus != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		// -32768 is Short.MIN_VALUE, the marker for an unset short. IS_CACHE is left out of the
		// map while it holds that value.
		if (m_IsCache != -32768)
			htColsAndValues.put(Redundancy.getColumnInfo("IS_CACHE"), String.valueOf(m_IsCache));
	}

	/**
	 * This method inserts an element in the database using the data inside it.
	 * The key columns need to be set otherwise an exception is generated.
	 * 
	 * @param con , DBConnection Object
	 * @return boolean , the result of the operation. 
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {

		// htColsAndValues is an instance field reused across calls. Clearing it first keeps
		// columns from an earlier insert or update out of this one.
		htColsAndValues.clear();
		// REDUNDANCY_ID is the key. An unset key fails before any SQL is issued.
		if (m_RedundancyId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key REDUNDANCY_ID not found");
		else
			htColsAndValues.put(getColumnInfo("REDUNDANCY_ID"), String.valueOf(m_RedundancyId));
		// Only non-key columns holding real values are added. For example, with just the id and
		// IS_CACHE = 1 set, the insert names two columns.
		setNonKeyValues(htColsAndValues);
		// The row is built from the key plus whichever non-key fields are set.
		return DBQueryAssistant.performInsert("T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT", con, htColsAndValues);

	}

	/**
	 * This method inserts an element in the database using an hashtable with
	 * the data inside it. The key columns need to be set otherwise an exception
	 * is generated.
	 * 
	 * @param con , DBConnection Object
	 * @param htinput , the hashtable containing the column names and their
	 *            respective values
	 * @return boolean , the result of the operation. 
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

		if ((con != null) && (htinput != null)) {

			// Only the key column is checked. Every other entry in htinput is passed to the insert
			// unchanged.
			if (htinput.get(getColumnInfo("REDUNDANCY_ID")) == null)
				throw new SQLException(" ERROR: key REDUNDANCY_ID not found");

			return DBQueryAssistant.performInsert("T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT", con, htinput);
		} else
			throw new SQLException("ERROR invalid input");

	}

	/**
	 * This method updates an element in the database using the data inside it.
	 * The key columns need to be set otherwise an exception is generated.
	 * 
	 * @param con , DBConnection Object
	 * @return int , the number of rows modified 
	 */
	@Override
	public int update(DBConnection con) throws SQLException {

		// Both shared maps are cleared so the SET and WHERE parts hold only values from this call.
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_RedundancyId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key REDUNDANCY_ID not found");
		else
			htWhereClause.put(getColumnInfo("REDUNDANCY_ID"), String.valueOf(m_RedundancyId));
		// Fields still at their sentinel are left out of the SET list, so their stored values stay
		// untouched.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT", con, htColsAndValues,
				htWhereClause);

	}

	/**
	 * This method updates an element in the database using a DBQueryAssistant.
	 * The key columns need to be set otherwise an exception is generated.
	 * 
	 * @param con , DBConnection Object
	 * @param htinput , the hashtable containing the column names and their
	 *            respective values
	 * @return int , the number of rows modified 
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {

		if ((con != null) && (htinput != null)) {
			// htWhereClause is cleared here, but htColsAndValues is not used by this overload.
			htWhereClause.clear();

			if (htinput.get(getColumnInfo("REDUNDANCY_ID")) == null)
				throw new SQLException(" ERROR: key REDUNDANCY_ID not found");
			// The key value is copied into the WHERE clause, yet it also stays in htinput. The SET
			// list therefore assigns REDUNDANCY_ID its own value again.
			htWhereClause.put(getColumnInfo("REDUNDANCY_ID"), htinput.get(getColumnInfo("REDUNDANCY_ID")));
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT", con, htinput,
					htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");

	}

	/**
	 * This method deletes an element in the database using the data inside it.
	 * The key columns need to be set otherwise an exception is generated.
	 * 
	 * @param con , DBConnection Object
	 * @return int , the number of rows deleted 
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {

		// Only the key goes into the WHERE clause, so at most the row with this id is matched.
		htWhereClause.clear();

		if (m_RedundancyId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key REDUNDANCY_ID not found");
		else
			htWhereClause.put(getColumnInfo("REDUNDANCY_ID"), String.valueOf(m_RedundancyId));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT", con, htWhereClause);

	}

	/**
	 * This method deletes an element in the database using an DBQueryAssistant.
	 * The key columns need to be set otherwise an exception is generated.
	 * 
	 * @param con , DBConnection Object
	 * @param htinput , the hashtable containing the column names and their
	 *            respective values
	 * @return int , the number of rows used for the operation. 
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {

		if ((con != null) && (htinput != null)) {
			htWhereClause.clear();

			if (htinput.get(getColumnInfo("REDUNDANCY_ID")) == null)
				throw new SQLException(" ERROR: key REDUNDANCY_ID not found");
			// Other entries in htinput do not narrow the delete; only the key is used.
			htWhereClause.put(getColumnInfo("REDUNDANCY_ID"), htinput.get(getColumnInfo("REDUNDANCY_ID")));
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");

	}

	/**
	 * This method retrieves an element in the database using its key values.
	 * The key columns need to be set otherwise an exception is generated.
	 * 
	 * @param con , DBConnection Object
	 * @return boolean , containing the result of the operation. 
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {

		DBResultSet DBrs;
		boolean res;

		res = false;
		// The shared WHERE map is cleared so earlier conditions do not narrow this lookup.
		htWhereClause.clear();

		if (m_RedundancyId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key REDUNDANCY_ID not found");
		else
			htWhereClause.put(getColumnInfo("REDUNDANCY_ID"), String.valueOf(m_RedundancyId));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBrs = null;
		try {

			DBrs = DBQueryAssistant.performRetrieve("T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
			// Only the first row is read. When no row matches, the fields keep their current
			// values and false is returned.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}

		} finally {
			// Closing the statement in finally releases it even when reading the row throws. If
			// performRetrieve itself throws, DBrs is still null and nothing is closed.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;

	}

	/**
	 * This method retrieves an element in the database using a DBQueryAssistant.
	 * The key columns need to be set otherwise an exception is generated.
	 * 
	 * @param con , DBConnection Object
	 * @param htinput , the hashtable containing the column names and their
	 *            respective values
	 * @return RedundancyAttributeSnapshot , containing the element. 
	 */
	public static RedundancyAttributeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con != null) && (htinput != null)) {
			// A static method has no instance maps, so it builds its own WHERE clause.
			Hashtable htWhereClause = new Hashtable();
			DBResultSet DBrs;
			RedundancyAttributeSnapshot el = null;

			if (htinput.get(getColumnInfo("REDUNDANCY_ID")) == null)
				throw new SQLException(" ERROR: key REDUNDANCY_ID not found");
			htWhereClause.put(getColumnInfo("REDUNDANCY_ID"), htinput.get(getColumnInfo("REDUNDANCY_ID")));
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			DBrs = null;
			try {

				DBrs = DBQueryAssistant.performRetrieve("T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
				// A new object is created only when a row exists, so null signals no match.
				if (DBrs.next()) {
					el = new RedundancyAttributeSnapshot();
					el.setFields(con, DBrs);
				}

			} finally {
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return el;
		} else
			throw new SQLException("ERROR invalid input");

	}

	/**
	 * This method updates a element in the database using an hashtable with the
	 * values.
	 * 
	 * @param con , DBConnection Object
	 * @param htinput , the hashtable containing the column names and their
	 *            respective values
	 * @param htWhereClause
	 *            The where clause for the operation.
	 * @return int , the number of rows used for the operation. 
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

		// No key check is made here. The caller's WHERE clause is used as given and can match many
		// rows.
		if ((con != null) && (htinput != null) && (htWhereClause != null))
			return DBQueryAssistant.performUpdate("T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");

	}

	/**
	 * This method deletes a element in the database using an hashtable like
	 * where clause.
	 * 
	 * @param con , DBConnection Object
	 * @param htWhereClause
	 *            The where clause for the operation.
	 * @return int , the number of rows used for the operation. 
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

		// The WHERE clause is used as given, so it can remove any number of rows.
		if ((con != null) && (htWhereClause != null))
			return DBQueryAssistant.performDelete("T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");

	}

	/**
	 * This method is used internally in order to set the data inside the object
	 * from a database.
	 * 
	 * @param con , DBConnection Object
	 * @param DBrs
	 *            , DBResultSet containing the data retrieved from the database
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

		// The setters fill all three fields from the current row. This replaces the sentinels, so
		// a later update writes every column back.
		setRedundancyId(DBrs.getInt("REDUNDANCY_ID"));
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		setIsCache(DBrs.getShort("IS_CACHE"));
	}

}
