package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TAdmExternalToolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The objects hierarchy offers you an "object oriented approach"
 * to access the database. 
 * Each object represents a database table, this way you can access db elements. 
 * All Objects can:-
 * <ul>
 * <li>retrieve one instance of themself.
 * <li>insert an instance of themself.
 * <li>delete an instance of themself.
 * <li>update an instance of themself.
 * <li>delete all records similar to themself (e.g. DELETE FROM MYTABLE WHERE COL1 = 'VALUE1'). 
 * <li>update all records similar to themself (e.g. UPDATE FROM MYTABLE SET COL1 = 'VALUE1' WHERE COL2 = 'VALUE2'). 
 * </ul>
 * The main philosophy of the Objects is the following:-
 * <ul>
 * <li>Write less code
 * <li>Concise
 * </ul>
 * 
 * @see TAdmExternalToolTable
 */

public class ExternalTool extends TAdmExternalToolTable {

	/**
	 * Cursor for the object hierarchy, it is to be used when querying the database. 
	 * after creating the cursor you can iterate through the retrieved data and
	 * access each row through getObject() or getAttributes().
	 * 
	 * @param con the connection object which contains the transaction id for this client.
	 * @param htWhereClause the Hashtable of keys and their values for the records you query.
	 * @param columns Vector of columns to select.
	 * @exception SQLException exception thrown if anything wrong goes with the SQL Query,
	 * 			it holds sql codes and error messages to describe the error.
	 */		
	static public class ExternalToolCursor extends DBCursor {
		/**
		 * Shared by every getAttributes() call, so it is overwritten with each row.
		 */
		private ExternalTool element = new ExternalTool();
		private DBConnection con;

		public ExternalToolCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException {
			super("T_ADM_EXTERNAL_TOOL", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Returns a new instance per row, so it stays valid after the cursor advances. Returns
		 * null while there is no result set.
		 */
		public ExternalTool getObject() throws SQLException {
			ExternalTool el = null;
			if (DBrs != null) {
				el = new ExternalTool();
				el.setFields(con, DBrs);
			}
			return el;		
		}

		/**
		 * Returns the same element each time, refilled from the current row. Returns null while
		 * there is no result set.
		 */
		public ExternalTool getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;			
		}	

	}

	/**
	 * Creates a cursor instance to iterate through a result.
	 *
	 * @param con The DBConnection object which contains the transaction id for this client.     
	 * @param htWhereClause A hashtable containing the column values that must be used to identify the rows to be retrieved for your result set.
	 * @param columns the vector of columns which will be returned.
	 * @return the cursor object to iterate rows.
	 *
	 * @see DBCursor
	 */	
	public static ExternalToolCursor getCursor(DBConnection con, Hashtable htWhereClause,
			Vector columns) throws SQLException {
		return new ExternalToolCursor(con, htWhereClause, columns);
	}

	/**
	 * Constructors for this object.
	 */
	public ExternalTool() {
		// call clear method to initialise values.
		clear();
	}

	/**
	 * Constructor with all attributes passed in.
	 */
	public ExternalTool(int ToolId, String UrlOrPath, String DisplayName, String Description){
		// call clear method to initialize values.
		clear();

		m_ToolId = ToolId;
		m_UrlOrPath = UrlOrPath;
		m_DisplayName = DisplayName;
		m_Description = Description;
	}

	/* (non-javadoc)
	 * Method helper to fill htcolsandvalues with the post values of the non-key column objects. 
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// URL_OR_PATH is left out here because the callers put it themselves: in the column values
		// for insert, or in the where clause for update.
		if (m_ToolId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TOOL_ID"), String.valueOf(m_ToolId));
		}

		// This is a reference comparison against the DBConstants marker, not a test of the
		// string's contents.
		if (m_DisplayName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
		}

		if (m_Description != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
		}

	}

	/* (non-Javadoc)
	 * Inserts this ExternalTool to the database.
	 */	
	public boolean insert(DBConnection con) throws SQLException {
		// clear hashtable from previous rows.
		htColsAndValues.clear();

		// check we passed all keys and not the default value
		if (m_UrlOrPath == DBConstants.INVALID_STRING_VALUE) {
			// URL_OR_PATH is required. Unlike the non-key columns, it is never silently skipped.
			throw new SQLException("ERROR: key URL_OR_PATH not found");
		}

		// fill hashtable for key
		htColsAndValues.put(getColumnInfo("URL_OR_PATH"), m_UrlOrPath);

		// set other non keys values in hashtable
		setNonKeyValues(htColsAndValues);

		// The key is put before setNonKeyValues runs. setNonKeyValues never writes URL_OR_PATH, so
		// the key is not overwritten.
		return DBQueryAssistant.performInsert("T_ADM_EXTERNAL_TOOL", con,
				htColsAndValues);

	}

	/* (non-Javadoc)
	 * Inserts user defined values to the database.
	 */	
	public boolean insert(DBConnection con, Hashtable htinput)
	throws SQLException {

		// null con or htinput is reported as SQLException, not as NullPointerException.
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		// test keys are here.
		if (htinput.get(getColumnInfo("URL_OR_PATH")) == null) {
			throw new SQLException(" ERROR: key URL_OR_PATH not found");
		}

		return DBQueryAssistant.performInsert("T_ADM_EXTERNAL_TOOL", con,
				htinput);

	}

	/* (non-Javadoc)
	 * Updates this ExternalTool to the database.
	 */	
	public int update(DBConnection con) throws SQLException {
		// clear hashtables fo previous rows.
		htColsAndValues.clear();
		// Clearing both shared tables keeps an earlier call's columns or key out of this update.
		htWhereClause.clear();

		// check we passed all keys and not the default value
		if (m_UrlOrPath == DBConstants.INVALID_STRING_VALUE) {
			// Without the key the update would have no row to match, so it is refused here.
			throw new SQLException("ERROR: key URL_OR_PATH not found");
		}

		// fill hashtable for key
		htWhereClause.put(getColumnInfo("URL_OR_PATH"), m_UrlOrPath);

		// set other non keys values in hashtable
		setNonKeyValues(htColsAndValues);

		// The key was just put, so this check passes in this method.
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_ADM_EXTERNAL_TOOL", con,
				htColsAndValues, htWhereClause);

	}

	/**
	 * Rows are matched on TOOL_ID, while htinput must still carry URL_OR_PATH. That lets the row's
	 * URL_OR_PATH itself be changed.
	 */
	public int updateTool(DBConnection con, Hashtable htinput, int toolId)
	throws SQLException {

		// con and htinput are checked before the shared where clause is touched.
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}
		// clear hashtable for previous rows.
		htWhereClause.clear();

		// test keys are here.
		if (htinput.get(getColumnInfo("URL_OR_PATH")) == null) {
			throw new SQLException(" ERROR: key URL_OR_PATH not found");
		}
		// the row is matched by its tool id, not by URL_OR_PATH.
		htWhereClause.put(getColumnInfo("TOOL_ID"), new Integer(toolId));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		// Every entry of htinput, URL_OR_PATH included, goes into the SET part of the statement.
		return DBQueryAssistant.performUpdate("T_ADM_EXTERNAL_TOOL", con,
				htinput, htWhereClause);

	}

	/* (non-Javadoc)
	 * Updates user defined values to the database.
	 */	
	public int update(DBConnection con, Hashtable htinput)
	throws SQLException {

		// Both inputs must be present before anything else runs.
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		// clear hashtable fo previous rows.
		htWhereClause.clear();

		// set the keys values.
		// test keys are here.
		if (htinput.get(getColumnInfo("URL_OR_PATH")) == null) {
			throw new SQLException(" ERROR: key URL_OR_PATH not found");
		}

		// The URL_OR_PATH value from htinput is used twice: to match the row, and again in the SET
		// list.
		htWhereClause.put(getColumnInfo("URL_OR_PATH"), htinput
				.get(getColumnInfo("URL_OR_PATH")));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_ADM_EXTERNAL_TOOL", con,
				htinput, htWhereClause);

	}

	/* (non-Javadoc)
	 * Deletes this ExternalTool instance from the Database.
	 */
	public int delete(DBConnection con) throws SQLException {
		// clear hashtable fo previous rows.
		htWhereClause.clear();

		// set the keys values

		// check we passed all keys and not the default value
		if (m_UrlOrPath == DBConstants.INVALID_STRING_VALUE) {
			// A delete needs the key, so an unset URL_OR_PATH stops it before any SQL runs.
			throw new SQLException("ERROR: key URL_OR_PATH not found");
		}

		// fill hashtable for key
		htWhereClause.put(getColumnInfo("URL_OR_PATH"), m_UrlOrPath);

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_ADM_EXTERNAL_TOOL", con,
				htWhereClause);

	}

	/* (non-Javadoc)
	 * Deletes user defined values from the Database.
	 */
	public int delete(DBConnection con, Hashtable htinput)
	throws SQLException {

		// Both inputs must be present before anything else runs.
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		// clear hashtable fo previous rows.
		htWhereClause.clear();

		// set the keys values.
		// test keys are here.
		if (htinput.get(getColumnInfo("URL_OR_PATH")) == null) {
			throw new SQLException(" ERROR: key URL_OR_PATH not found");
		}

		// Only URL_OR_PATH from htinput is used to match rows. Any other entries in htinput are
		// ignored.
		htWhereClause.put(getColumnInfo("URL_OR_PATH"), htinput
				.get(getColumnInfo("URL_OR_PATH")));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_ADM_EXTERNAL_TOOL", con,
				htWhereClause);

	}

	/* (non-javadoc)
	 * Retrieves a ExternalTool record from the database.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		// clear hashtable for previous rows
		htWhereClause.clear();

		// set the key(s) values.
		// check we passed all keys and not the default value
		if (m_UrlOrPath == DBConstants.INVALID_STRING_VALUE) {
			// The lookup is by URL_OR_PATH alone, so that field has to be set before retrieving.
			throw new SQLException("ERROR: key URL_OR_PATH not found");
		}

		// fill hashtable for key
		htWhereClause.put(getColumnInfo("URL_OR_PATH"), m_UrlOrPath);

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;

		try {
			// perform retrieve
			DBrs = DBQueryAssistant.performRetrieve("T_ADM_EXTERNAL_TOOL", con,
					htWhereClause, null);

			// fill attributes from the first row only.
			while (DBrs.next()) {

				// Only the first matching row fills this object.
				setFields(con, DBrs);
				res = true;

				break;
			}

		} finally {
			if (DBrs != null) {
				// Closed in finally so the statement is released even if reading the row fails.
				DBrs.getStatement().close();
			}
		}

		// false means no row matched. The object's fields are then left as they were.
		return res;
	}

	/* (non-javadoc)
	 * Retrieves records from the database.
	 */
	public static ExternalTool retrieve(DBConnection con, Hashtable htinput) 
	throws SQLException {

		// A static method, so it uses its own local where clause rather than the instance's shared
		// table.
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		// create a new hashtable for Where clause.
		Hashtable htWhereClause = new Hashtable();

		ExternalTool el = null;

		// set the keys values.

		// test keys are here.
		if (htinput.get(getColumnInfo("URL_OR_PATH")) == null) {
			// The key must be present in htinput. Its other entries do not take part in the query.
			throw new SQLException(" ERROR: key URL_OR_PATH not found");
		}

		htWhereClause.put(getColumnInfo("URL_OR_PATH"), htinput
				.get(getColumnInfo("URL_OR_PATH")));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		// allocate the result set object.
		DBResultSet DBrs = null;
		try {

			// perform the retrieve.
			DBrs = DBQueryAssistant.performRetrieve("T_ADM_EXTERNAL_TOOL", con,
					htWhereClause, null);

			// iterate through the result and fill attributes.   
			while (DBrs.next()) {

				// A fresh object is made for the first match. It is returned only if a row was
				// found; otherwise null is returned.
				el = new ExternalTool();
				el.setFields(con, DBrs);

				// only the first row is used, even if several match.
				break;

			}

		} finally {
			if (DBrs != null) {
				// Runs whether the loop ended normally or by an exception.
				DBrs.getStatement().close();
			}
		}

		return el;
	}

	/* (non-Javadoc)
	 * Updates user defined values to the database.
	 */	
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException {

		// No key is required here. The caller's htWhereClause decides which rows change.
		if ((con == null) || (htinput == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performUpdate("T_ADM_EXTERNAL_TOOL", con,
				htinput, htWhereClause);

	}

	/* (non-Javadoc)
	 * Deletes user defined values from the Database.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
	throws SQLException {

		// Deletes every row matching htWhereClause, with no check that it holds a key.
		if ((con == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performDelete("T_ADM_EXTERNAL_TOOL", con,
				htWhereClause);

	}

	/**
	 * Reads the four columns by name from the current row. DBrs must already be positioned on a
	 * row.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
	throws SQLException {
		// set values
		setToolId(DBrs.getInt("TOOL_ID"));
		setUrlOrPath(DBrs.getString("URL_OR_PATH"));
		setDisplayName(DBrs.getString("DISPLAY_NAME"));
		setDescription(DBrs.getString("DESCRIPTION"));

	}

}
