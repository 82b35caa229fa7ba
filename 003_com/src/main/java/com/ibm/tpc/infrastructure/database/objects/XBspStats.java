/*
 * Maps rows of table T_PRF_X_BSP_STATS, keyed by the pair REC_ID and TYPE, to objects that also
 * carry two long columns, MIN and MAX. Instance methods build column maps from the object's
 * fields, with each type's MIN_VALUE meaning "not set", and hand them to DBQueryAssistant to
 * insert, update, delete or retrieve. The Hashtable overloads take column maps from the caller
 * instead. The nested cursor wraps a query and turns its current row into an object through
 * setFields. Instance calls reuse the inherited htColsAndValues and htWhereClause maps, so calls
 * on one object share that state.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXBspStatsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class XBspStats extends TPrfXBspStatsTable
{
	public static class XBspStatsCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes: each call overwrites this one instance, so a caller holding it
		 * from an earlier row sees the newest row's values.
		 */
		private XBspStats element = new XBspStats();
		private DBConnection con;

		public XBspStatsCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException
		{
			super("T_PRF_X_BSP_STATS", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Unlike getAttributes, builds a new object per call, so results from different rows stay
		 * independent.
		 */
		public XBspStats getObject()
			throws SQLException
		{

			XBspStats el = null;
			// With no result set on the cursor, null is returned rather than an empty object.
			if (DBrs != null) {
				el = new XBspStats();
				el.setFields(con, DBrs);
			} // if DBrs != null
			return el;
		} // getObject

		public XBspStats getAttributes()
			throws SQLException
		{

			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} // if DBrs != null
			return null;
		}
	} // class XBspStatsCursor

	public static XBspStatsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new XBspStatsCursor(con, htWhereClause, columns);
	}

	public XBspStats()
	{
		clear();
	}

	/**
	 * clear() runs first, so any field not passed here holds whatever clear() leaves.
	 */
	public XBspStats(int RecId, short Type, long Min, long Max)
	{
		clear();
		m_RecId = RecId;
		m_Type = Type;
		m_Min = Min;
		m_Max = Max;
	}

	/**
	 * Adds MIN and MAX only when they differ from Long.MIN_VALUE, so that exact value can never be
	 * written. For example, Min=5 and Max=Long.MIN_VALUE puts only MIN "5"; with both unset,
	 * nothing is added.
	 */
	private void setNonKeyValues(java.util.Hashtable htColsAndValues)
	{
		if (m_Min != java.lang.Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MIN"), String.valueOf(m_Min));
		}

		if (m_Max != java.lang.Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MAX"), String.valueOf(m_Max));
		}
	}

	public boolean insert(DBConnection con)
		throws SQLException
	{
		htColsAndValues.clear();
		// Keys are checked in order, so an object missing both reports REC_ID.
		if (m_RecId == java.lang.Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key REC_ID not found");
		}
		htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));

		if (m_Type == java.lang.Short.MIN_VALUE) {
			throw new SQLException("ERROR: key TYPE not found");
		}
		htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_X_BSP_STATS", con, htColsAndValues);
	}

	/**
	 * Only the presence of the two key columns is checked; every entry in htinput, keys included,
	 * is passed through unchanged as the inserted values.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
		throws SQLException
	{

		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		// key REC_ID not found
		if (htinput.get(getColumnInfo("REC_ID")) == null) {
			throw new SQLException(" ERROR: key REC_ID not found");
		}

		// key TYPE not found
		if (htinput.get(getColumnInfo("TYPE")) == null) {
			throw new SQLException(" ERROR: key TYPE not found");
		}
		return DBQueryAssistant.performInsert("T_PRF_X_BSP_STATS", con, htinput);
	}

	public int update(DBConnection con)
		throws SQLException
	{
		// Both shared maps are cleared, so nothing from an earlier call on this object leaks into
		// this statement.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_RecId == java.lang.Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key REC_ID not found");
		}
		htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));

		if (m_Type == java.lang.Short.MIN_VALUE) {
			throw new SQLException("ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_PRF_X_BSP_STATS", con, htColsAndValues, htWhereClause);
	}

	/**
	 * htinput serves as the set map, so the key columns are also written back with the same values
	 * used to find the row.
	 */
	public int update(DBConnection con, Hashtable htinput)
		throws SQLException
	{

		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		// key REC_ID not found
		if (htinput.get(getColumnInfo("REC_ID")) == null) {
			throw new SQLException(" ERROR: key REC_ID not found");
		}
		htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
		// key TYPE not found
		if (htinput.get(getColumnInfo("TYPE")) == null) {
			throw new SQLException(" ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_PRF_X_BSP_STATS", con, htinput, htWhereClause);
	}

	/**
	 * Deletes only the row whose two key fields match this object; the MIN and MAX fields play no
	 * part.
	 */
	public int delete(DBConnection con)
		throws SQLException
	{
		htWhereClause.clear();
		if (m_RecId == java.lang.Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key REC_ID not found");
		}
		htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));

		if (m_Type == java.lang.Short.MIN_VALUE) {
			throw new SQLException("ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_X_BSP_STATS", con, htWhereClause);
	}

	public int delete(DBConnection con, Hashtable htinput)
		throws SQLException
	{

		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		// key REC_ID not found
		if (htinput.get(getColumnInfo("REC_ID")) == null) {
			throw new SQLException(" ERROR: key REC_ID not found");
		}
		htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
		// key TYPE not found
		if (htinput.get(getColumnInfo("TYPE")) == null) {
			throw new SQLException(" ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_X_BSP_STATS", con, htWhereClause);
	}

	/**
	 * Loads this object from the first matching row and returns true. When no row matches, it
	 * returns false and leaves the fields as they were.
	 */
	public boolean retrieve(DBConnection con)
		throws SQLException
	{
		htWhereClause.clear();
		if (m_RecId == java.lang.Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key REC_ID not found");
		}
		htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));

		if (m_Type == java.lang.Short.MIN_VALUE) {
			throw new SQLException("ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_X_BSP_STATS", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Builds its own local where-map, so it never touches any instance's shared maps. It returns a
	 * new object, or null when no row matches.
	 */
	public static XBspStats retrieve(DBConnection con, Hashtable htinput)
		throws SQLException
	{

		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		Hashtable htWhereClause = new Hashtable();

		XBspStats el = null;
		// key REC_ID not found
		if (htinput.get(getColumnInfo("REC_ID")) == null) {
			throw new SQLException(" ERROR: key REC_ID not found");
		}
		htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));

		// key TYPE not found
		if (htinput.get(getColumnInfo("TYPE")) == null) {
			throw new SQLException(" ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_X_BSP_STATS", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new XBspStats();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * Makes no key check: the caller's where-map alone decides which rows change, so it can affect
	 * more than one row.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
		throws SQLException
	{
		if ((con == null) || (htinput == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_PRF_X_BSP_STATS", con, htinput, htWhereClause);
	}

	/**
	 * Like the static update, this checks no keys, so every row matching the given map is deleted.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
		throws SQLException
	{
		if ((con == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_PRF_X_BSP_STATS", con, htWhereClause);
	}

	/**
	 * Reads the four columns by name through the setters. Both retrieve methods and the cursor's
	 * getObject and getAttributes depend on it, so a new column must be added here to be loaded.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
		throws SQLException
	{
		setRecId(DBrs.getInt("REC_ID"));
		setType(DBrs.getShort("TYPE"));
		setMin(DBrs.getLong("MIN"));
		setMax(DBrs.getLong("MAX"));
	}
} // class XBspStats
