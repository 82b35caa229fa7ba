/*
 * Maps rows of T_PLAN_PARAMETER, keyed on the integer PARAMETER_ID, to Parameter objects and sends
 * inserts, updates, deletes and lookups to DBQueryAssistant as column-to-value Hashtables. Numeric
 * fields are turned into strings before they go into those maps, and a field at Integer.MIN_VALUE
 * or Short.MIN_VALUE counts as unset. Instance methods reuse the inherited htColsAndValues and
 * htWhereClause maps and clear them first, while the static methods and the nested cursor work
 * from maps or result sets passed in. setFields is the one path from a row back into an object.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPlanParameterTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Parameter extends TPlanParameterTable {

	/**
	 * Cursor over T_PLAN_PARAMETER whose current row, DBrs from DBCursor, is read into Parameter
	 * objects.
	 */
	public static class ParameterCursor extends DBCursor {
		private Parameter element;

		private DBConnection con;

		public ParameterCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException {
			super("T_PLAN_PARAMETER", con, htWhereClause, columns);
			this.element = new Parameter();
			this.con = con;
		}

		/**
		 * Gives a separate Parameter per call, still valid after the cursor advances; returns null
		 * with no result set.
		 */
		public Parameter getObject() throws SQLException {
			Parameter el = null;
			if (DBrs != null) {
				el = new Parameter();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Overwrites and returns the single element built in the constructor, so earlier results
		 * from this method change too; returns null with no result set.
		 */
		public Parameter getAttributes() throws SQLException {
			if (DBrs != null) {
				this.element.setFields(con, DBrs);
				return this.element;
			}
			return null;
		}
	}

	public static ParameterCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		throws SQLException {
		return new ParameterCursor(con, htWhereClause, columns);
	}

	public Parameter() {
		this.clear();
	}

	/**
	 * Assigns every field after clear(), so an object built here writes each column whose value is
	 * not its sentinel.
	 */
	public Parameter(
		int ParameterId,
		short PolicyType,
		int TemplateId,
		String Name,
		String Description,
		short DataType) {

		this.clear();
		this.m_ParameterId =  ParameterId;
		this.m_PolicyType =  PolicyType;
		this.m_TemplateId =  TemplateId;
		this.m_Name = Name;
		this.m_Description = Description;
		this.m_DataType =  DataType;
	}

	/**
	 * Puts each non-key field that is not at its sentinel into the map as text: a policy type of 3
	 * becomes "3", while a data type of Short.MIN_VALUE is left out entirely. Strings are matched
	 * against DBConstants.INVALID_STRING_VALUE by reference. PARAMETER_ID is not added, as callers
	 * place it in the row or where clause themselves.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (this.m_PolicyType != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("POLICY_TYPE"), String.valueOf(this.m_PolicyType));
		}
		if (this.m_TemplateId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TEMPLATE_ID"), String.valueOf(this.m_TemplateId));
		}
		if (this.m_Name != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("NAME"), this.m_Name);
		}
		if (this.m_Description != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), this.m_Description);
		}
		if (this.m_DataType != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DATA_TYPE"), String.valueOf(this.m_DataType));
		}
	}

	/**
	 * Needs a set PARAMETER_ID, e.g. 42 stored as "42", and inserts it together with the set
	 * non-key fields.
	 */
	public boolean insert(DBConnection con) throws SQLException {

		htColsAndValues.clear();
		if (this.m_ParameterId == Integer.MIN_VALUE)  {
			throw new SQLException("ERROR: key PARAMETER_ID not found");
		}
		else {
			htColsAndValues.put(getColumnInfo("PARAMETER_ID"), String.valueOf(this.m_ParameterId));
		}

		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PLAN_PARAMETER", con, htColsAndValues);
	}

	/**
	 * Only checks that the caller's map holds PARAMETER_ID and inserts it unchanged, ignoring this
	 * object's fields.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		if (htinput.get(getColumnInfo("PARAMETER_ID")) == null) {
			throw new SQLException(" ERROR: key PARAMETER_ID not found");
		}

		return DBQueryAssistant.performInsert("T_PLAN_PARAMETER", con, htinput);
	}

	/**
	 * Updates the row whose PARAMETER_ID equals this object's, writing only non-key fields off
	 * their sentinel, and returns performUpdate's result.
	 */
	public int update(DBConnection con) throws SQLException {

		htColsAndValues.clear();
		htWhereClause.clear();
		if (this.m_ParameterId == Integer.MIN_VALUE)  {
			throw new SQLException("ERROR: key PARAMETER_ID not found");
		}
		else {
			htWhereClause.put(getColumnInfo("PARAMETER_ID"), String.valueOf(this.m_ParameterId));
		}
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PLAN_PARAMETER", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Uses the input both as the SET list, key column included, and as the source of the
	 * PARAMETER_ID value for the where clause; that value is used as given, not converted to text.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("PARAMETER_ID")) == null) {
			throw new SQLException(" ERROR: key PARAMETER_ID not found");
		}
		else {
			htWhereClause.put(getColumnInfo("PARAMETER_ID"), htinput.get(getColumnInfo("PARAMETER_ID")));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_PLAN_PARAMETER", con, htinput, htWhereClause);
	}

	/**
	 * Removes the row with this object's PARAMETER_ID; no other field takes part.
	 */
	public int delete(DBConnection con) throws SQLException {

		htWhereClause.clear();
		if (this.m_ParameterId == Integer.MIN_VALUE)  {
			throw new SQLException("ERROR: key PARAMETER_ID not found");
		}
		else {
			htWhereClause.put(getColumnInfo("PARAMETER_ID"), String.valueOf(this.m_ParameterId));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PLAN_PARAMETER", con, htWhereClause);
	}

	/**
	 * Entries of the input other than PARAMETER_ID do not narrow the delete.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("PARAMETER_ID")) == null) {
			throw new SQLException(" ERROR: key PARAMETER_ID not found");
		}
		else {
			htWhereClause.put(getColumnInfo("PARAMETER_ID"), htinput.get(getColumnInfo("PARAMETER_ID")));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PLAN_PARAMETER", con, htWhereClause);
	}	

	/**
	 * On a match fills this object and returns true; otherwise returns false and leaves its fields
	 * unchanged. Only the first row is read.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {

		htWhereClause.clear();
		if (this.m_ParameterId == Integer.MIN_VALUE)  {
			throw new SQLException("ERROR: key PARAMETER_ID not found");
		}
		else {
			htWhereClause.put(getColumnInfo("PARAMETER_ID"), String.valueOf(this.m_ParameterId));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// The result set behind this lookup is closed before the method returns.
		DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_PLAN_PARAMETER", con, htWhereClause, null);
		try {
			if (DBrs.next()) {
				setFields(con, DBrs);
				return true;
			}
			return false;
		} finally {
			DBrs.close();
		}
	}

	/**
	 * Looks up by the PARAMETER_ID entry of the input using a local where map, returning a new
	 * Parameter or null, so no instance state is touched.
	 */
	public static Parameter retrieve(DBConnection con, Hashtable htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		Hashtable htWhereClause = new Hashtable();
		Parameter el = null;
		if (htinput.get(getColumnInfo("PARAMETER_ID")) == null) {
			throw new SQLException(" ERROR: key PARAMETER_ID not found");
		}
		else {
			htWhereClause.put(getColumnInfo("PARAMETER_ID"), htinput.get(getColumnInfo("PARAMETER_ID")));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// The result set is closed both on a match and on no match.
		DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_PLAN_PARAMETER", con, htWhereClause, null);
		try {
			if (DBrs.next()){
				el = new Parameter();
				el.setFields(con, DBrs);
				return el;
			} else {
				return null;
			}
		} finally {
			DBrs.close();
		}
	}


	/**
	 * Applies the SET map to whatever rows the caller's where clause selects and returns
	 * performUpdate's result.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performUpdate("T_PLAN_PARAMETER", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the rows matching the given where clause; an empty but non-null map passes the check
	 * and goes straight to performDelete.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performDelete("T_PLAN_PARAMETER", con, htWhereClause);
	}

	/**
	 * Reads the six columns by name, taking POLICY_TYPE and DATA_TYPE through getShort, so the
	 * result set must contain each of them.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		this.setParameterId((int) DBrs.getInt("PARAMETER_ID"));
		this.setPolicyType((short) DBrs.getShort("POLICY_TYPE"));
		this.setTemplateId((int) DBrs.getInt("TEMPLATE_ID"));
		this.setName(DBrs.getString("NAME"));
		this.setDescription(DBrs.getString("DESCRIPTION"));
		this.setDataType((short) DBrs.getShort("DATA_TYPE"));
	}

}
