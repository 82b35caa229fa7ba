/*
 * Maps rows of table T_PRF_X_DSSYSTEM, whose key is the pair REC_ID and TYPE, to XDssystem
 * objects, and runs insert, update, delete and lookup on it through DBQueryAssistant. Each
 * instance operation reads the key and values from the inherited m_ fields, and each overload
 * taking a Hashtable uses caller-supplied column info to value pairs instead. Instance calls reuse
 * the inherited htColsAndValues and htWhereClause maps, which they clear at the start. setFields
 * is the single path from a result row back into an object, shared by the nested cursor and the
 * two retrieve methods.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXDssystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;


public class XDssystem extends TPrfXDssystemTable
{

	/**
	 * Cursor over T_PRF_X_DSSYSTEM rows filtered by the given where clause and column list; it
	 * converts the row it is on into an XDssystem.
	 */
	public static class XDssystemCursor extends DBCursor
	{
		/**
		 * One reusable object returned by getAttributes for every row.
		 */
		private XDssystem element = new XDssystem();
		private DBConnection con;


		public XDssystemCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_PRF_X_DSSYSTEM", con, htWhereClause, columns);
			this.con = con;
		}


		/**
		 * Returns a fresh XDssystem for the current row, or null if the result set DBrs is null;
		 * results stay valid after the cursor moves.
		 */
		public XDssystem getObject() throws SQLException
		{
			XDssystem el = null;
			if (DBrs != null) {
				el = new XDssystem();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills and returns the shared element, so a reference kept from an earlier row now
		 * holds the latest row's values.
		 */
		public XDssystem getAttributes() throws SQLException
		{
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}


	public static XDssystemCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new XDssystemCursor(con, htWhereClause, columns);
	}


	public XDssystem()
	{
		clear();
	}


	/**
	 * clear() runs before the assignments so that inherited state starts from its reset values.
	 */
	public XDssystem(int RecId, short Type, double Min, double Max,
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
	 * Puts each value column into the map unless it equals Double.MIN_VALUE, the marker this class
	 * uses for unset. Example: Idle 3.0 and Stress Double.MIN_VALUE add IDLE "3.0" but no STRESS
	 * entry.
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
	 * Requires both key fields; a missing one throws SQLException before any insert is attempted.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// The map is shared by this object's calls, so leftover columns from a previous operation
		// must be removed first.
		htColsAndValues.clear();


		if (m_RecId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key REC_ID not found");
		}

		htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));

		if (m_Type == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key TYPE not found");
		}

		htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));



		// Value columns are added after the keys. Example: RecId 12, Type 1, Max 9.5 and the rest
		// unset gives REC_ID "12", TYPE "1", MAX "9.5".
		setNonKeyValues(htColsAndValues);


		return DBQueryAssistant.performInsert("T_PRF_X_DSSYSTEM", con, htColsAndValues);
	}


	/**
	 * Checks only that REC_ID and TYPE are present in htinput, then inserts the map unchanged.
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


		return DBQueryAssistant.performInsert("T_PRF_X_DSSYSTEM", con, htinput);
	}


	/**
	 * Keys go to the where clause and set value columns to the SET list, so only the single row
	 * with this REC_ID and TYPE is targeted.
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

		return DBQueryAssistant.performUpdate("T_PRF_X_DSSYSTEM", con, htColsAndValues, htWhereClause);
	}



	/**
	 * Uses all of htinput as the SET list, key columns included, and its REC_ID and TYPE entries
	 * as the where clause.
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

		return DBQueryAssistant.performUpdate("T_PRF_X_DSSYSTEM", con, htinput, htWhereClause);
	}


	/**
	 * Both key fields must be set; the delete is limited to the row with that key pair.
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

		return DBQueryAssistant.performDelete("T_PRF_X_DSSYSTEM", con, htWhereClause);
	}


	/**
	 * Reads only REC_ID and TYPE from htinput for the where clause; other entries have no effect.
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

		return DBQueryAssistant.performDelete("T_PRF_X_DSSYSTEM", con, htWhereClause);
	}


	/**
	 * Fills this object from the matching row and returns true, or returns false with the fields
	 * left as they were.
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
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_X_DSSYSTEM", con, htWhereClause, null);
			// At most the first row is used, as the full key identifies a single row.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		}
		finally {
			// The finally block closes the statement whether the read succeeds or throws.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}

		return res;
	}


	/**
	 * Static form that uses a local where clause, so no instance map is shared; returns null when
	 * no row matches.
	 */
	public static XDssystem retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		Hashtable htWhereClause = new Hashtable();
		XDssystem el = null;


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
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_X_DSSYSTEM", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new XDssystem();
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
	 * No key check is made here; the caller's where clause decides how many rows change.
	 */
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException
	{
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_PRF_X_DSSYSTEM", con,
				htinput, htWhereClause);
	}


	/**
	 * Removes every row matched by the caller's where clause, which need not contain REC_ID or
	 * TYPE.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
	throws SQLException
	{
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_PRF_X_DSSYSTEM", con, htWhereClause);
	}

	/**
	 * Reads each column by name from the current row into this object through the inherited
	 * setters.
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
