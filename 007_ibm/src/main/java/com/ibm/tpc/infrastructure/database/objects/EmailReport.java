/*
 * Maps one row of T_EMAIL_REPORT, keyed by NAME alone, to an object holding a report id, type,
 * subject and recipient list. Instance methods build the inherited column and where-clause
 * hashtables from the fields and pass them to DBQueryAssistant for insert, update, delete or
 * retrieve. The htinput overloads use a caller-built hashtable instead. Unset fields are
 * recognised by sentinels, Integer.MIN_VALUE, -32768 or DBConstants.INVALID_STRING_VALUE, and are
 * left out. Rows are read back through setFields, either by retrieve or by the nested
 * ReportCursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TEmailReportTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class EmailReport extends TEmailReportTable {
	/**
	 * Cursor over matching T_EMAIL_REPORT rows. getObject allocates a new object per call, while
	 * getAttributes refills and returns the single shared element.
	 */
	public static class ReportCursor extends DBCursor {
		private EmailReport element = new EmailReport();
		private DBConnection con;
		public ReportCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			super("T_EMAIL_REPORT", con, htWhereClause, columns);
			this.con = con;
	
		}
		public EmailReport getObject() throws SQLException {
			EmailReport el = null;
			if(DBrs != null) {
				el = new EmailReport();
				el.setFields(con, DBrs);
			}
			return el;
		}
		public EmailReport getAttributes() throws SQLException {
			if(DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	public static ReportCursor getCursor(
			DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause,
			Vector<String> columns) throws SQLException {
		return new ReportCursor(con, htWhereClause, columns);
	}

	public EmailReport() {
		super();
		clear();
	}

	public EmailReport( 
	int ReportId, 
	short ReportType, 
	String Name, 
	String Subject, 
	String Recipients ){
		super();
		// clear must come first, or it would overwrite the constructor arguments.
		clear();
		this.m_ReportId = ReportId;
		this.m_ReportType = ReportType;
		this.m_Name = Name;
		this.m_Subject = Subject;
		this.m_Recipients = Recipients;
	}
  
	/**
	 * REPORT_ID is written here as an ordinary column because only NAME forms the key. NAME is
	 * added separately by each caller of this method.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues){
		if (m_ReportId!= Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("REPORT_ID"), String.valueOf(m_ReportId));
		}
		if (m_ReportType!= -32768) {
			htColsAndValues.put(getColumnInfo("REPORT_TYPE"), String.valueOf(m_ReportType));
		}
		// Strings are compared by identity, so only a field still holding the marker object itself
		// is skipped.
		if (m_Subject != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("SUBJECT"), m_Subject);
		}
		if (m_Recipients != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("RECIPIENTS"), m_Recipients);
		}
	}
	/**
	 * NAME is required; insert throws before touching the database if it is unset. For example, a
	 * report named "weekly" with type 2 and no subject sends NAME, REPORT_ID if set, and
	 * REPORT_TYPE "2".
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		if(m_Name == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NAME not found");
		}
		else {
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		}
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_EMAIL_REPORT", con, htColsAndValues);
	}
	/**
	 * Passes htinput unchanged once NAME is present, with no sentinel filtering.
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if(con == null || htinput == null ) {throw new SQLException("ERROR invalid input");}
		{
			if(htinput.get(getColumnInfo("NAME")) == null) {
				throw new SQLException(" ERROR: key NAME not found");
			}
			return DBQueryAssistant.performInsert("T_EMAIL_REPORT", con, htinput);
		}
	}
	/**
	 * Matches on NAME, so every other column, including REPORT_ID, may be rewritten. Renaming a
	 * report is not possible with this method.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		if(m_Name == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NAME not found");
		}
		else {
			htWhereClause.put(getColumnInfo("NAME"), m_Name);
		}
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_EMAIL_REPORT", con, htColsAndValues, htWhereClause);
	}
	/**
	 * htinput supplies both the SET values and the NAME used to match. This method reuses the
	 * instance's htWhereClause.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if(con == null || htinput == null ) {throw new SQLException("ERROR invalid input");}
		{
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("NAME")) == null) {
				throw new SQLException(" ERROR: key NAME not found");
			}
			else {
				htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
			}
			if(htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performUpdate("T_EMAIL_REPORT", con, htinput, htWhereClause);
		}
	}
	/**
	 * Removes the row whose NAME equals this object's name.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if(m_Name == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NAME not found");
		}
		else {
			htWhereClause.put(getColumnInfo("NAME"), m_Name);
		}
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_EMAIL_REPORT", con, htWhereClause);
	}
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if(con == null || htinput == null ) {throw new SQLException("ERROR invalid input");}
		{
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("NAME")) == null) {
				throw new SQLException(" ERROR: key NAME not found");
			}
			else {
				htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
			}
			if(htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_EMAIL_REPORT", con, htWhereClause);
		}
	}
	/**
	 * Fills this object from the first row with the same NAME and returns true. It returns false,
	 * leaving the fields as they were, when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if(m_Name == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NAME not found");
		}
		else {
			htWhereClause.put(getColumnInfo("NAME"), m_Name);
		}
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_EMAIL_REPORT", con, htWhereClause, null);
			if(DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		}
		finally {
			if(DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}
	/**
	 * Builds its own where clause and returns a new object, or null if no row has that NAME.
	 */
	public static EmailReport retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if(con == null || htinput == null ) {throw new SQLException("ERROR invalid input");}
		{
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
			EmailReport el = null;
			if(htinput.get(getColumnInfo("NAME")) == null) {
				throw new SQLException(" ERROR: key NAME not found");
			}
			else {
				htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
			}
			if(htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_EMAIL_REPORT", con, htWhereClause, null);
				if(DBrs.next()) {
					el = new EmailReport();
					el.setFields(con, DBrs);
				}
			}
			finally {
				if(DBrs != null) {
					DBrs.getStatement().close();
				}
			}
			return el;
		}
	}
	/**
	 * Updates every row matching htWhereClause, with no check that NAME is included.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if(con == null || htinput == null || htWhereClause == null) {throw new SQLException("ERROR invalid input");}
		return DBQueryAssistant.performUpdate("T_EMAIL_REPORT", con, htinput, htWhereClause);
	}
	/**
	 * Deletes every row matching htWhereClause, with no key check.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if(con == null || htWhereClause == null) {throw new SQLException("ERROR invalid input");}
		return DBQueryAssistant.performDelete("T_EMAIL_REPORT", con, htWhereClause);
	}
	/**
	 * Reads each column by name from the current row, with REPORT_TYPE read as a short.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
		this.setReportId(DBrs.getInt("REPORT_ID")); 
		this.setReportType(DBrs.getShort("REPORT_TYPE")); 
		this.setName(DBrs.getString("NAME")); 
		this.setSubject(DBrs.getString("SUBJECT")); 
		this.setRecipients(DBrs.getString("RECIPIENTS")); 
	}
}
