/*
 * Maps rows of table T_PRF_X_DSRANK, keyed by the pair REC_ID and TYPE, to XDsrank objects, and
 * runs insert, update, delete and lookup against that table through DBQueryAssistant. Most
 * operations come in two forms: one takes the key and values from the object's inherited m_
 * fields, the other takes a caller-built Hashtable from column info to value. The instance forms
 * build their maps in the inherited htColsAndValues and htWhereClause tables, clearing them first,
 * so calls on one object share that state. Rows read back are copied into objects by setFields,
 * which the nested cursor and both retrieve methods use.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXDsrankTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;


public class XDsrank extends TPrfXDsrankTable
{

	/**
	 * Walks the rows of T_PRF_X_DSRANK that match a where clause and turns the current row into an
	 * XDsrank; the query itself is set up by the DBCursor constructor.
	 */
	public static class XDsrankCursor extends DBCursor
	{

		/**
		 * Single instance reused by getAttributes, so every call overwrites the same object.
		 */
		private XDsrank element = new XDsrank();
		private DBConnection con;


		public XDsrankCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException
		{
			super("T_PRF_X_DSRANK", con, htWhereClause, columns);
			this.con = con;
		}


		/**
		 * Builds a new XDsrank from the current row each call, so earlier results stay unchanged;
		 * returns null when the inherited result set DBrs is null.
		 */
		public XDsrank getObject() throws SQLException
		{
			XDsrank el = null;

			if (DBrs != null) {
				el = new XDsrank();
				el.setFields(con, DBrs);
			}

			return el;
		}

		/**
		 * Fills the shared element from the current row and returns it, avoiding an allocation per
		 * row; a caller that keeps a returned reference will see it change on the next call.
		 */
		public XDsrank getAttributes() throws SQLException
		{
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}


	public static XDsrankCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new XDsrankCursor(con, htWhereClause, columns);
	}


	public XDsrank()
	{
		clear();
	}


	/**
	 * Calls clear() first so any inherited state is reset before the six column values are
	 * assigned.
	 */
	public XDsrank(int RecId, short Type, double Min, double Max,
			double Idle, double Stress)
	{
		clear();
		m_RecId = RecId;
		m_Type = Type;
		m_Min = Min;
		m_Max = Max;
		m_Idle = Idle;
		m_Stress = Stress;
	}


	/**
	 * Adds MIN, MAX, IDLE and STRESS as strings, skipping any field equal to Double.MIN_VALUE,
	 * which this class treats as unset. Example: Min 0.5 and Max Double.MIN_VALUE put only MIN
	 * "0.5" into the map.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_Min != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MIN"), String.valueOf(m_Min));
		}
		if (m_Max != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MAX"), String.valueOf(m_Max));
		}
		if (m_Idle != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IDLE"), String.valueOf(m_Idle));
		}
		if (m_Stress != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("STRESS"), String.valueOf(m_Stress));
		}
	}


	/**
	 * Inserts the row described by this object's fields; both key fields must be set, or an
	 * SQLException is thrown before anything is written.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// Cleared because the map is an instance field and may still hold columns from an earlier
		// call on this object.
		htColsAndValues.clear();


		if (m_RecId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key REC_ID not found");
		}

		htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));

		if (m_Type == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key TYPE not found");
		}

		htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));



		// Key columns go in first, then only the value columns that are set. Example: RecId 7,
		// Type 2, Min 0.5 gives REC_ID "7", TYPE "2", MIN "0.5".
		setNonKeyValues(htColsAndValues);



		return DBQueryAssistant.performInsert("T_PRF_X_DSRANK", con, htColsAndValues);
	}


	/**
	 * Inserts the caller's map as given; only the presence of REC_ID and TYPE is checked, and no
	 * other column is validated here.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
	throws SQLException
	{
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}


		if (htinput.get(getColumnInfo("REC_ID")) == null) {
			throw new SQLException(" ERROR: key REC_ID not found");
		}

		if (htinput.get(getColumnInfo("TYPE")) == null) {
			throw new SQLException(" ERROR: key TYPE not found");
		}



		return DBQueryAssistant.performInsert("T_PRF_X_DSRANK", con, htinput);
	}


	/**
	 * Updates the one row matched by this object's REC_ID and TYPE, setting only the value columns
	 * that are not Double.MIN_VALUE.
	 */
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_RecId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key REC_ID not found");
		}

		htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));

		if (m_Type == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key TYPE not found");
		}

		htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));



		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_PRF_X_DSRANK", con, htColsAndValues, htWhereClause);
	}


	/**
	 * The whole htinput, key columns included, becomes the SET list, while its REC_ID and TYPE
	 * values also form the where clause.
	 */
	public int update(DBConnection con, Hashtable htinput)
	throws SQLException
	{
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();


		if (htinput.get(getColumnInfo("REC_ID")) == null) {
			throw new SQLException(" ERROR: key REC_ID not found");
		}

		htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));


		if (htinput.get(getColumnInfo("TYPE")) == null) {
			throw new SQLException(" ERROR: key TYPE not found");
		}

		htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));


		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_PRF_X_DSRANK", con, htinput, htWhereClause);
	}


	/**
	 * Deletes by this object's two key fields, which must both be set.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();


		if (m_RecId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key REC_ID not found");
		}

		htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));

		if (m_Type == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key TYPE not found");
		}

		htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_X_DSRANK", con, htWhereClause);
	}


	/**
	 * Only REC_ID and TYPE are copied from htinput into the where clause; any other entries in it
	 * are ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput)
	throws SQLException
	{
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();


		if (htinput.get(getColumnInfo("REC_ID")) == null) {
			throw new SQLException(" ERROR: key REC_ID not found");
		}


		htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));


		if (htinput.get(getColumnInfo("TYPE")) == null) {
			throw new SQLException(" ERROR: key TYPE not found");
		}


		htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));


		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_X_DSRANK", con, htWhereClause);
	}


	/**
	 * Loads this object from the row matching its REC_ID and TYPE; returns false and leaves the
	 * fields untouched when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();


		if (m_RecId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key REC_ID not found");
		}

		htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));


		if (m_Type == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key TYPE not found");
		}

		htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_X_DSRANK", con, htWhereClause, null);
			// Only the first row is read, since the full key selects at most that row.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		}
		finally {
			// Closing the statement in finally releases it even when next() or setFields throws.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}

		return res;
	}


	/**
	 * Static lookup that builds its own local where clause instead of touching any instance map;
	 * returns a new XDsrank, or null when no row matches.
	 */
	public static XDsrank retrieve(DBConnection con, Hashtable htinput)
	throws SQLException
	{
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		Hashtable htWhereClause = new Hashtable();
		XDsrank el = null;


		if (htinput.get(getColumnInfo("REC_ID")) == null) {
			throw new SQLException(" ERROR: key REC_ID not found");
		}

		htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));


		if (htinput.get(getColumnInfo("TYPE")) == null) {
			throw new SQLException(" ERROR: key TYPE not found");
		}

		htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_X_DSRANK", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new XDsrank();
				el.setFields(con, DBrs);
			}
		}
		finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return el;
	}


	/**
	 * Passes both maps straight through with no key check, so the where clause may match any
	 * number of rows.
	 */
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException
	{
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_PRF_X_DSRANK", con,
				htinput, htWhereClause);
	}


	/**
	 * Deletes whatever rows the caller's where clause matches; unlike delete, REC_ID and TYPE are
	 * not required.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
	throws SQLException
	{
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_PRF_X_DSRANK", con, htWhereClause);
	}

	/**
	 * Copies every column of the current row into this object through the inherited setters; the
	 * column names must match those the table returns.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
	throws SQLException
	{
		setRecId(DBrs.getInt("REC_ID"));
		setType(DBrs.getShort("TYPE"));
		setMin(DBrs.getDouble("MIN"));
		setMax(DBrs.getDouble("MAX"));
		setIdle(DBrs.getDouble("IDLE"));
		setStress(DBrs.getDouble("STRESS"));
	}
}
