/*
 * Reads and writes rows of T_RES_OUTBAND_AGENT through DBQueryAssistant, passing Hashtables that
 * map column info to values. Instance methods build those maps from the m_ fields and key each row
 * on IP_ADDRESS, while the overloads taking a Hashtable use the caller's map instead. The instance
 * methods clear and refill the inherited htColsAndValues and htWhereClause maps on every call, so
 * calls on one object must not overlap. Rows come back into objects through setFields, which
 * retrieve and the nested cursor both use.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResOutbandAgentTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class OutbandAgent extends TResOutbandAgentTable {

	/**
	 * Turns the current row of a query on T_RES_OUTBAND_AGENT, held by DBCursor in DBrs, into an
	 * OutbandAgent.
	 */
	public static class OutbandAgentCursor extends DBCursor {
		private OutbandAgent element;

		private DBConnection con;

		public OutbandAgentCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException {
			super("T_RES_OUTBAND_AGENT", con, htWhereClause, columns);
			this.element = new OutbandAgent();
			this.con = con;
		}

		/**
		 * Allocates a new OutbandAgent on each call, so a result stays valid after the cursor
		 * moves; returns null while there is no result set.
		 */
		public OutbandAgent getObject() throws SQLException {
			OutbandAgent el = null;
			if (DBrs != null) {
				el = new OutbandAgent();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills and returns the one shared element, so a reference kept from an earlier call
		 * changes on the next call; returns null without a result set.
		 */
		public OutbandAgent getAttributes() throws SQLException {
			if (DBrs != null) {
				this.element.setFields(con, DBrs);
				return this.element;
			}
			return null;
		}
	}

	public static OutbandAgentCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		throws SQLException {
		return new OutbandAgentCursor(con, htWhereClause, columns);
	}

	public OutbandAgent() {
		this.clear();
	}

	public OutbandAgent(
		int OutbandAgentId,
		String HostName,
		String IpAddress,
		String UserId,
		String Password) {

		this.clear();
		this.m_OutbandAgentId =  OutbandAgentId;
		this.m_HostName = HostName;
		this.m_IpAddress = IpAddress;
		this.m_UserId = UserId;
		this.m_Password = Password;
	}

	/**
	 * Adds a column entry for each field not holding its sentinel (Integer.MIN_VALUE for the id,
	 * DBConstants.INVALID_STRING_VALUE matched by reference for strings), so unset fields stay out
	 * of the statement. The id goes in as text, e.g. 7 becomes "7". IP_ADDRESS is left to the
	 * callers, which treat it as the key.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (this.m_OutbandAgentId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OUTBAND_AGENT_ID"), String.valueOf(this.m_OutbandAgentId));
		}
		if (this.m_HostName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("HOST_NAME"), this.m_HostName);
		}
		if (this.m_UserId != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_ID"), this.m_UserId);
		}
		if (this.m_Password != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PASSWORD"), this.m_Password);
		}
	}

	/**
	 * Fails without IP_ADDRESS, then writes it with every set non-key field; clearing the shared
	 * map first stops columns from an earlier call leaking into this row.
	 */
	public boolean insert(DBConnection con) throws SQLException {

		htColsAndValues.clear();
		if (this.m_IpAddress == DBConstants.INVALID_STRING_VALUE)  {
			throw new SQLException("ERROR: key IP_ADDRESS not found");
		}
		else {
			htColsAndValues.put(getColumnInfo("IP_ADDRESS"), this.m_IpAddress);
		}

		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_OUTBAND_AGENT", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's map unchanged; this object's fields are not read and only the
	 * IP_ADDRESS entry is checked.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		if (htinput.get(getColumnInfo("IP_ADDRESS")) == null) {
			throw new SQLException(" ERROR: key IP_ADDRESS not found");
		}

		return DBQueryAssistant.performInsert("T_RES_OUTBAND_AGENT", con, htinput);
	}

	/**
	 * Writes every non-key field not at its sentinel to the row whose IP_ADDRESS matches this
	 * object's, returning the int from performUpdate.
	 */
	public int update(DBConnection con) throws SQLException {

		htColsAndValues.clear();
		htWhereClause.clear();
		if (this.m_IpAddress == DBConstants.INVALID_STRING_VALUE)  {
			throw new SQLException("ERROR: key IP_ADDRESS not found");
		}
		else {
			htWhereClause.put(getColumnInfo("IP_ADDRESS"), this.m_IpAddress);
		}
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_RES_OUTBAND_AGENT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * The whole input, key included, becomes the SET list and its IP_ADDRESS value alone the where
	 * clause: {IP_ADDRESS: "A", HOST_NAME: "h"} writes both columns to the row whose IP_ADDRESS is
	 * "A".
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("IP_ADDRESS")) == null) {
			throw new SQLException(" ERROR: key IP_ADDRESS not found");
		}
		else {
			htWhereClause.put(getColumnInfo("IP_ADDRESS"), htinput.get(getColumnInfo("IP_ADDRESS")));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_OUTBAND_AGENT", con, htinput, htWhereClause);
	}

	public int delete(DBConnection con) throws SQLException {

		htWhereClause.clear();
		if (this.m_IpAddress == DBConstants.INVALID_STRING_VALUE)  {
			throw new SQLException("ERROR: key IP_ADDRESS not found");
		}
		else {
			htWhereClause.put(getColumnInfo("IP_ADDRESS"), this.m_IpAddress);
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_RES_OUTBAND_AGENT", con, htWhereClause);
	}

	public int delete(DBConnection con, Hashtable htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("IP_ADDRESS")) == null) {
			throw new SQLException(" ERROR: key IP_ADDRESS not found");
		}
		else {
			htWhereClause.put(getColumnInfo("IP_ADDRESS"), htinput.get(getColumnInfo("IP_ADDRESS")));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_RES_OUTBAND_AGENT", con, htWhereClause);
	}	

	/**
	 * Fills this object from the first row matching its IP_ADDRESS and returns true; with no match
	 * the fields stay as they were and it returns false.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {

		htWhereClause.clear();
		if (this.m_IpAddress == DBConstants.INVALID_STRING_VALUE)  {
			throw new SQLException("ERROR: key IP_ADDRESS not found");
		}
		else {
			htWhereClause.put(getColumnInfo("IP_ADDRESS"), this.m_IpAddress);
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_OUTBAND_AGENT", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Runs whether a row was found or setFields threw; the null check covers
			// performRetrieve throwing before DBrs is assigned.
			if (DBrs != null) {DBrs.getStatement().close();}
		}
		return res;
	}

	/**
	 * Returns a new OutbandAgent for the first matching row, or null; the where map is local, so
	 * no instance state is touched.
	 */
	public static OutbandAgent retrieve(DBConnection con, Hashtable htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		Hashtable htWhereClause = new Hashtable();
		OutbandAgent el = null;
		if (htinput.get(getColumnInfo("IP_ADDRESS")) == null) {
			throw new SQLException(" ERROR: key IP_ADDRESS not found");
		}
		else {
			htWhereClause.put(getColumnInfo("IP_ADDRESS"), htinput.get(getColumnInfo("IP_ADDRESS")));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_OUTBAND_AGENT", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new OutbandAgent();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) {DBrs.getStatement().close();}
		}
		return el;
	}


	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performUpdate("T_RES_OUTBAND_AGENT", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the rows matching the caller's where clause and returns performDelete's result; only
	 * null arguments are rejected.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performDelete("T_RES_OUTBAND_AGENT", con, htWhereClause);
	}

	/**
	 * Copies the five columns of the current row by name, so the result set must carry each of
	 * them.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		this.setOutbandAgentId((int) DBrs.getInt("OUTBAND_AGENT_ID"));
		this.setHostName(DBrs.getString("HOST_NAME"));
		this.setIpAddress(DBrs.getString("IP_ADDRESS"));
		this.setUserId(DBrs.getString("USER_ID"));
		this.setPassword(DBrs.getString("PASSWORD"));
	}

}
