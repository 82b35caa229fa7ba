/*
 * Maps rows of the T_SAVED_REPORT table to objects whose fields come from TSavedReportTable, with
 * insert, update, delete, retrieve and a cursor built on DBQueryAssistant and DBCursor. No key
 * columns are used here: REPORT_ID is written like any other column, and insert takes either the
 * object's set fields or a caller map with no key check. The static update and deletes forward
 * caller-built maps, and setFields copies a row, including the DEFINITION bytes, into an object.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TSavedReportTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SavedReport extends TSavedReportTable {

	/**
	 * Cursor over T_SAVED_REPORT rows that reads the inherited DBrs result set and keeps the
	 * connection for setFields.
	 */
	public static class SavedReportCursor extends DBCursor{
		
		private SavedReport element = new SavedReport();
		private DBConnection con;
		
		public SavedReportCursor(DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException {
			super("T_SAVED_REPORT",con,htWhereClause,columns);
			this.con=con;
		}
		public SavedReport getObject() throws SQLException {
			SavedReport el = null;
			if (DBrs!=null){
				el = new SavedReport();
				el.setFields(con,DBrs);
			}
			return el;
		}
		/**
		 * Refills and returns the single held element, so a reference from an earlier call changes
		 * on the next one; getObject instead gives a new SavedReport each time.
		 */
		public SavedReport getAttributes() throws SQLException {
			if (DBrs!=null){
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}
	
	public static SavedReportCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new SavedReportCursor(con,htWhereClause,columns);
	}
	
	public SavedReport() {
		clear();
    }
	
	
	/**
	 * create a SavedReport object and sets all the values with the passed in parameters
	 */
	public SavedReport(int ReportId, String Creator, String Name, String Description, double LastModified, String LastModUser, byte[] Definition, String ProductCode) {
		// Definition is stored as the caller's array reference, so later changes to that array
		// show up in the object and in any insert that follows.
		clear();
		m_ReportId=ReportId;
		m_Creator=Creator;
		m_Name=Name;
		m_Description=Description;
		m_LastModified=LastModified;
		m_LastModUser=LastModUser;
		m_Definition=Definition;
		m_ProductCode=ProductCode;
	}
	
	/**
	 * Builds the column map from every field not holding its marker; DEFINITION is put as the byte
	 * array itself rather than as text, while LAST_MODIFIED is put as text, e.g. 2.0 becomes
	 * "2.0".
	 */
	private void setNonKeyValues(Hashtable htColsAndValues){
		if (m_ReportId!=Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("REPORT_ID"), String.valueOf(m_ReportId));
		}
		if (m_Creator!=DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("CREATOR"),m_Creator);
		}
		if (m_Name!=DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("NAME"),m_Name);
		}
		if (m_Description!=DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("DESCRIPTION"),m_Description);
		}
		if (m_LastModified!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("LAST_MODIFIED"), String.valueOf(m_LastModified));
		}
		if (m_LastModUser!=DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("LAST_MOD_USER"),m_LastModUser);
		}
		if (m_Definition!=DBConstants.INVALID_BYTE_ARRAY_VALUE){
			htColsAndValues.put(getColumnInfo("DEFINITION"),m_Definition);
		}
		if (m_ProductCode!=DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("PRODUCT_CODE"),m_ProductCode);
		}
	}	

	
	/**
	 * No key is required: the statement holds only the fields that are set, REPORT_ID among them
	 * when it is not Integer.MIN_VALUE.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_SAVED_REPORT",con,htColsAndValues);
	}
	
	/**
	 * Inserts the caller's map as given; only a null connection or map is refused.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con==null || htinput==null){
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performInsert("T_SAVED_REPORT",con,htinput);
	}
  
  public int update(DBConnection con) throws SQLException {
  	htColsAndValues.clear();
  	htWhereClause.clear();
	setNonKeyValues(htColsAndValues);
	if (htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	return DBQueryAssistant.performUpdate("T_SAVED_REPORT",con,htColsAndValues,htWhereClause);
  }

  public int update(DBConnection con, Hashtable htinput) throws SQLException {
	if (con==null || htinput==null){
		throw new SQLException("ERROR invalid input");
	}
	htWhereClause.clear();
	if (htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	return DBQueryAssistant.performUpdate("T_SAVED_REPORT",con,htinput,htWhereClause);
  }
  
  public int delete(DBConnection con) throws SQLException {
	htWhereClause.clear();
	if (htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	return DBQueryAssistant.performDelete("T_SAVED_REPORT",con,htWhereClause);
  }

  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
  	if (con==null || htinput==null){
  		throw new SQLException("ERROR invalid input");
  	}
	htWhereClause.clear();
	if (htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	return DBQueryAssistant.performDelete("T_SAVED_REPORT",con,htWhereClause);
  }

  public boolean retrieve(DBConnection con) throws SQLException {
	htWhereClause.clear();
	if (htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	DBResultSet DBrs = null;
	boolean res=false;
	try {
		DBrs = DBQueryAssistant.performRetrieve("T_SAVED_REPORT",con,htWhereClause, null);
		if (DBrs.next()){
			setFields(con,DBrs);
			res=true;
		}
	}
	finally{
		if (DBrs!=null)
			DBrs.getStatement().close();
	}
	return res;
  }
  
  public static SavedReport retrieve(DBConnection con, Hashtable htinput) throws SQLException {
  	if (con==null || htinput==null){
  		throw new SQLException("ERROR invalid input");
  	}
  	Hashtable htWhereClause = new Hashtable();
	SavedReport el = null;
	if (htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	DBResultSet DBrs = null;
	try {
		DBrs = DBQueryAssistant.performRetrieve("T_SAVED_REPORT",con,htWhereClause, null);
		if (DBrs.next()){
			el = new SavedReport();
			el.setFields(con,DBrs);
		}
	}
	finally{
		if (DBrs!=null)
			DBrs.getStatement().close();
	}
	return el;
  }
   
  /**
   * Forwards both maps to performUpdate, so the caller's where map alone decides which rows
   * change.
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
  	if (con==null || htinput==null || htWhereClause==null){
  		throw new SQLException("ERROR invalid input");
  	}
	return DBQueryAssistant.performUpdate("T_SAVED_REPORT",con,htinput, htWhereClause);
  }
  
  /**
   * Forwards the caller's where map to performDelete after refusing only null arguments.
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
  	if (con==null || htWhereClause==null){
  		throw new SQLException("ERROR invalid input");
  	}
	return DBQueryAssistant.performDelete("T_SAVED_REPORT",con,htWhereClause);
  }
  
  /**
   * Reads all eight columns by name from the current row, DEFINITION through getBytes so the saved
   * definition comes back as raw bytes.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

	setReportId(DBrs.getInt("REPORT_ID"));
	setCreator(DBrs.getString("CREATOR"));
	setName(DBrs.getString("NAME"));
	setDescription(DBrs.getString("DESCRIPTION"));
	setLastModified(DBrs.getDouble("LAST_MODIFIED"));
	setLastModUser(DBrs.getString("LAST_MOD_USER"));
	setDefinition(DBrs.getBytes("DEFINITION"));
	setProductCode(DBrs.getString("PRODUCT_CODE"));
 
  }
}
