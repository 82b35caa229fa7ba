/*
 * Maps one row of the T_STAT_REQ_GUI_REPORT_FILTER table onto an object keyed by five integer
 * columns (REPORT_TYPE, REPORT_SUB_TYPE, COL_ID, COL_CONDITION, COL_DATA_TYPE) plus a SUBMIT_COUNT
 * value. Instance methods build column-to-string maps from the object's fields, treating
 * Integer.MIN_VALUE as an unset key and Long.MIN_VALUE as an unset count, then hand them to
 * DBQueryAssistant for insert, update, delete or retrieve. Hashtable overloads do the same from
 * caller-supplied maps. The two static methods without key checks skip all key validation. Rows
 * coming back from the database are copied into objects through setFields, either by retrieve or
 * by the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatReqGuiReportFilterTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Entity class for table T_STAT_REQ_GUI_REPORT_FILTER
 */
public class ReqGuiReportFilter extends TStatReqGuiReportFilterTable {
	/**
	 * Walks a query over this table through DBCursor, whose inherited DBrs field holds the result
	 * set that both accessors read.
	 */
	public static class ReqGuiReportFilterCursor extends DBCursor {
		/**
		 * Single reusable object filled by getAttributes; every call overwrites the same instance,
		 * so a caller keeping an earlier result sees it change.
		 */
		private ReqGuiReportFilter element = new ReqGuiReportFilter();
		private DBConnection con ;

		public ReqGuiReportFilterCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_STAT_REQ_GUI_REPORT_FILTER", con, htWhereClause, columns);
			this.con = con;
		}
		/**
		 * Builds a fresh object from the current row on each call, so results stay independent of
		 * later rows; returns null when the inherited DBrs is null.
		 */
		public ReqGuiReportFilter getObject() throws SQLException{
			ReqGuiReportFilter el = null;
			if(DBrs!=null){
				el = new ReqGuiReportFilter();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Unlike getObject, refills and returns the shared element instead of allocating, trading
		 * independence of results for fewer objects.
		 */
		public ReqGuiReportFilter getAttributes() throws SQLException{
			if(DBrs!=null){
				element.setFields(con, DBrs);
			}else{
				return null;
			}
			return element;
		}
	}

	/**
	 * Convenience factory; the where map and column list go unchanged to the DBCursor constructor.
	 */
	public static ReqGuiReportFilterCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new ReqGuiReportFilterCursor(con, htWhereClause, columns);
	}

	/**
	 * Default constructor
	 */
	public ReqGuiReportFilter(){
		// Relies on the inherited clear() to put every field into its unset state before use.
		clear();        
	}

	/**
	 * Constructor which initializes all fields
	 */
	public ReqGuiReportFilter(int ReportType,int ReportSubType,int ColId,int ColCondition,int ColDataType,long SubmitCount){
		// clear() runs first so any field the parent holds that is not one of these six parameters
		// still starts from its reset value.
		clear();
		m_ReportType=ReportType;
		m_ReportSubType=ReportSubType;
		m_ColId=ColId;
		m_ColCondition=ColCondition;
		m_ColDataType=ColDataType;
		m_SubmitCount=SubmitCount;
	}

	//private methods - start
	private void setNonKeyValues(Hashtable htColsAndValues){
		if(m_SubmitCount!=Long.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SUBMIT_COUNT"), String.valueOf(m_SubmitCount)); 
		}
	}
	//private methods - end

	//public methods - start
	/**
	 * insert function inserts values into database using primary key fields
	 * @exception SQLException This method throws an SQLException.
	 */
	public boolean insert(DBConnection con) throws SQLException{

		// The map is an instance field shared by insert and update, so it is emptied first to drop
		// entries left by an earlier call, including a call that threw halfway through.
		htColsAndValues.clear();

		// Each key is checked right before it is added, so a missing later key throws with earlier
		// keys already in the map; the next call's clear() discards them.
		if(m_ReportType==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key REPORT_TYPE not found");
		}
		// Values are passed as strings; for example m_ReportType=3 becomes the entry REPORT_TYPE
		// -> "3".
		htColsAndValues.put(getColumnInfo("REPORT_TYPE"), String.valueOf(m_ReportType)); 
		if(m_ReportSubType==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key REPORT_SUB_TYPE not found");
		}
		htColsAndValues.put(getColumnInfo("REPORT_SUB_TYPE"), String.valueOf(m_ReportSubType)); 
		if(m_ColId==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key COL_ID not found");
		}
		htColsAndValues.put(getColumnInfo("COL_ID"), String.valueOf(m_ColId)); 
		if(m_ColCondition==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key COL_CONDITION not found");
		}
		htColsAndValues.put(getColumnInfo("COL_CONDITION"), String.valueOf(m_ColCondition)); 
		if(m_ColDataType==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key COL_DATA_TYPE not found");
		}
		htColsAndValues.put(getColumnInfo("COL_DATA_TYPE"), String.valueOf(m_ColDataType)); 
		// Non-key data is added last, so the insert carries all five keys plus SUBMIT_COUNT when
		// it is set.
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_STAT_REQ_GUI_REPORT_FILTER", con, htColsAndValues);
	}


	/**
	 * Checks only that the five key columns are present in htinput; the map itself, with any other
	 * columns it holds, is inserted unchanged.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException{
		if(con!=null && htinput!=null){
			if(htinput.get(getColumnInfo("REPORT_TYPE"))==null){
				throw new SQLException(" ERROR: key REPORT_TYPE not found");
			}
			if(htinput.get(getColumnInfo("REPORT_SUB_TYPE"))==null){
				throw new SQLException(" ERROR: key REPORT_SUB_TYPE not found");
			}
			if(htinput.get(getColumnInfo("COL_ID"))==null){
				throw new SQLException(" ERROR: key COL_ID not found");
			}
			if(htinput.get(getColumnInfo("COL_CONDITION"))==null){
				throw new SQLException(" ERROR: key COL_CONDITION not found");
			}
			if(htinput.get(getColumnInfo("COL_DATA_TYPE"))==null){
				throw new SQLException(" ERROR: key COL_DATA_TYPE not found");
			}
			return DBQueryAssistant.performInsert("T_STAT_REQ_GUI_REPORT_FILTER", con, htinput);
		}else{
			// Reached when either the connection or the input map is null; no database call is
			// made.
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * update function updates the values based on primary key fields in database
	 * @exception SQLException This method throws an SQLException.
	 */
	public int update(DBConnection con) throws SQLException{
		// Both shared maps are reset because this method fills htWhereClause with keys and
		// htColsAndValues with the value to set.
		htColsAndValues.clear();
		htWhereClause.clear();

		if(m_ReportType==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key REPORT_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("REPORT_TYPE"), String.valueOf(m_ReportType)); 
		if(m_ReportSubType==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key REPORT_SUB_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("REPORT_SUB_TYPE"), String.valueOf(m_ReportSubType)); 
		if(m_ColId==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key COL_ID not found");
		}
		htWhereClause.put(getColumnInfo("COL_ID"), String.valueOf(m_ColId)); 
		if(m_ColCondition==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key COL_CONDITION not found");
		}
		htWhereClause.put(getColumnInfo("COL_CONDITION"), String.valueOf(m_ColCondition)); 
		if(m_ColDataType==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key COL_DATA_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("COL_DATA_TYPE"), String.valueOf(m_ColDataType)); 
		// Only SUBMIT_COUNT can be updated here; when it is unset, htColsAndValues stays empty
		// when it reaches performUpdate.
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_STAT_REQ_GUI_REPORT_FILTER", con, htColsAndValues, htWhereClause);
	}


	/**
	 * The key values copied into the where map come from htinput, and htinput is also passed as
	 * the set of column values. Its key columns are therefore assigned the same values they are
	 * matched on.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException{
		if(con!=null && htinput!=null){
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("REPORT_TYPE"))==null){
				throw new SQLException(" ERROR: key REPORT_TYPE not found");
			}else htWhereClause.put(getColumnInfo("REPORT_TYPE"),htinput.get(getColumnInfo("REPORT_TYPE")));
			if(htinput.get(getColumnInfo("REPORT_SUB_TYPE"))==null){
				throw new SQLException(" ERROR: key REPORT_SUB_TYPE not found");
			}else htWhereClause.put(getColumnInfo("REPORT_SUB_TYPE"),htinput.get(getColumnInfo("REPORT_SUB_TYPE")));
			if(htinput.get(getColumnInfo("COL_ID"))==null){
				throw new SQLException(" ERROR: key COL_ID not found");
			}else htWhereClause.put(getColumnInfo("COL_ID"),htinput.get(getColumnInfo("COL_ID")));
			if(htinput.get(getColumnInfo("COL_CONDITION"))==null){
				throw new SQLException(" ERROR: key COL_CONDITION not found");
			}else htWhereClause.put(getColumnInfo("COL_CONDITION"),htinput.get(getColumnInfo("COL_CONDITION")));
			if(htinput.get(getColumnInfo("COL_DATA_TYPE"))==null){
				throw new SQLException(" ERROR: key COL_DATA_TYPE not found");
			}else htWhereClause.put(getColumnInfo("COL_DATA_TYPE"),htinput.get(getColumnInfo("COL_DATA_TYPE")));
			if(htWhereClause.size()==0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performUpdate("T_STAT_REQ_GUI_REPORT_FILTER", con, htinput, htWhereClause);
		}else{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * delete function deletes values based on primary key fields from database
	 * @exception SQLException This method throws an SQLException.
	 */
	public int delete(DBConnection con) throws SQLException{		
		// Only the where map is needed for a delete; htColsAndValues is left untouched.
		htWhereClause.clear();
		if(m_ReportType==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key REPORT_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("REPORT_TYPE"), String.valueOf(m_ReportType)); 
		if(m_ReportSubType==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key REPORT_SUB_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("REPORT_SUB_TYPE"), String.valueOf(m_ReportSubType)); 
		if(m_ColId==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key COL_ID not found");
		}
		htWhereClause.put(getColumnInfo("COL_ID"), String.valueOf(m_ColId)); 
		if(m_ColCondition==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key COL_CONDITION not found");
		}
		htWhereClause.put(getColumnInfo("COL_CONDITION"), String.valueOf(m_ColCondition)); 
		if(m_ColDataType==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key COL_DATA_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("COL_DATA_TYPE"), String.valueOf(m_ColDataType)); 
		if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// The returned count comes from performDelete; with all five keys given, the where clause
		// names a single key combination.
		return DBQueryAssistant.performDelete("T_STAT_REQ_GUI_REPORT_FILTER", con, htWhereClause);
	}

	/**
	 * Builds the where clause from htinput's five key entries and ignores any other columns it
	 * contains.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException{
		if(con!=null  && htinput!=null){
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("REPORT_TYPE"))==null){
				throw new SQLException(" ERROR: key REPORT_TYPE not found");
			}else htWhereClause.put(getColumnInfo("REPORT_TYPE"),htinput.get(getColumnInfo("REPORT_TYPE")));
			if(htinput.get(getColumnInfo("REPORT_SUB_TYPE"))==null){
				throw new SQLException(" ERROR: key REPORT_SUB_TYPE not found");
			}else htWhereClause.put(getColumnInfo("REPORT_SUB_TYPE"),htinput.get(getColumnInfo("REPORT_SUB_TYPE")));
			if(htinput.get(getColumnInfo("COL_ID"))==null){
				throw new SQLException(" ERROR: key COL_ID not found");
			}else htWhereClause.put(getColumnInfo("COL_ID"),htinput.get(getColumnInfo("COL_ID")));
			if(htinput.get(getColumnInfo("COL_CONDITION"))==null){
				throw new SQLException(" ERROR: key COL_CONDITION not found");
			}else htWhereClause.put(getColumnInfo("COL_CONDITION"),htinput.get(getColumnInfo("COL_CONDITION")));
			if(htinput.get(getColumnInfo("COL_DATA_TYPE"))==null){
				throw new SQLException(" ERROR: key COL_DATA_TYPE not found");
			}else htWhereClause.put(getColumnInfo("COL_DATA_TYPE"),htinput.get(getColumnInfo("COL_DATA_TYPE")));
			if(htWhereClause.size()==0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_STAT_REQ_GUI_REPORT_FILTER", con, htWhereClause);
		}else{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * retrieve function gets values based on primary key fields from database
	 * @exception SQLException This method throws an SQLException.
	 */
	public boolean retrieve(DBConnection con) throws SQLException{
		// Fills the where clause from the object's own key fields, so the keys must be set, by
		// constructor or setters, before calling.
		htWhereClause.clear();
		if(m_ReportType==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key REPORT_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("REPORT_TYPE"), String.valueOf(m_ReportType)); 
		if(m_ReportSubType==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key REPORT_SUB_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("REPORT_SUB_TYPE"), String.valueOf(m_ReportSubType)); 
		if(m_ColId==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key COL_ID not found");
		}
		htWhereClause.put(getColumnInfo("COL_ID"), String.valueOf(m_ColId)); 
		if(m_ColCondition==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key COL_CONDITION not found");
		}
		htWhereClause.put(getColumnInfo("COL_CONDITION"), String.valueOf(m_ColCondition)); 
		if(m_ColDataType==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key COL_DATA_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("COL_DATA_TYPE"), String.valueOf(m_ColDataType)); 
		if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res=false;
		try{
			// No column list is passed (null) to performRetrieve; setFields then reads the six
			// columns by name from whatever row comes back.
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_REQ_GUI_REPORT_FILTER", con, htWhereClause, null);
			// Only the first matching row is read; when none matches, res stays false and the
			// object's fields keep their previous values.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res=true;
			}
		}finally{
			if(DBrs!=null){
				DBrs.getStatement().close(); 
			}
		}
		return res;
	}

	/**
	 * Static, so it cannot use the instance where map and builds a local one. It returns a new
	 * object for the first matching row, or null when none matches.
	 */
	public static ReqGuiReportFilter retrieve(DBConnection con, Hashtable htinput) throws SQLException{
		if(con!=null  && htinput!=null){
			Hashtable htWhereClause = new Hashtable();
			ReqGuiReportFilter el = null;
			if(htinput.get(getColumnInfo("REPORT_TYPE"))==null){
				throw new SQLException(" ERROR: key REPORT_TYPE not found");
			}else htWhereClause.put(getColumnInfo("REPORT_TYPE"),htinput.get(getColumnInfo("REPORT_TYPE")));
			if(htinput.get(getColumnInfo("REPORT_SUB_TYPE"))==null){
				throw new SQLException(" ERROR: key REPORT_SUB_TYPE not found");
			}else htWhereClause.put(getColumnInfo("REPORT_SUB_TYPE"),htinput.get(getColumnInfo("REPORT_SUB_TYPE")));
			if(htinput.get(getColumnInfo("COL_ID"))==null){
				throw new SQLException(" ERROR: key COL_ID not found");
			}else htWhereClause.put(getColumnInfo("COL_ID"),htinput.get(getColumnInfo("COL_ID")));
			if(htinput.get(getColumnInfo("COL_CONDITION"))==null){
				throw new SQLException(" ERROR: key COL_CONDITION not found");
			}else htWhereClause.put(getColumnInfo("COL_CONDITION"),htinput.get(getColumnInfo("COL_CONDITION")));
			if(htinput.get(getColumnInfo("COL_DATA_TYPE"))==null){
				throw new SQLException(" ERROR: key COL_DATA_TYPE not found");
			}else htWhereClause.put(getColumnInfo("COL_DATA_TYPE"),htinput.get(getColumnInfo("COL_DATA_TYPE")));
			if(htWhereClause.size()==0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try{
				DBrs = DBQueryAssistant.performRetrieve("T_STAT_REQ_GUI_REPORT_FILTER", con, htWhereClause, null);
				// The object is created only after a row is found, so a null return means no row
				// rather than an empty object.
				if (DBrs.next()) {
					el = new ReqGuiReportFilter();
					el.setFields(con, DBrs); 
				}
			}finally{
				if(DBrs!=null){
					DBrs.getStatement().close();
				}
			}
			return el;
		}else{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Applies htinput to every row matching the caller's where map, with no key checks, so it can
	 * touch many rows at once.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException{
		if(con!=null && htinput!=null && htWhereClause!=null){
			return DBQueryAssistant.performUpdate("T_STAT_REQ_GUI_REPORT_FILTER", con, htinput, htWhereClause);
		}else{
			throw new SQLException("ERROR invalid input");
		}	
	}

	/**
	 * Deletes every row matching the given where map; no key columns are required, and only null
	 * arguments are rejected.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException{
		if(con!=null && htWhereClause!=null){
			return DBQueryAssistant.performDelete("T_STAT_REQ_GUI_REPORT_FILTER", con, htWhereClause);
		}else{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Copies the six columns of the current row into the object through its setters; retrieve and
	 * both cursor accessors rely on this to fill objects.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

		setReportType(DBrs.getInt("REPORT_TYPE"));
		setReportSubType(DBrs.getInt("REPORT_SUB_TYPE"));
		setColId(DBrs.getInt("COL_ID"));
		setColCondition(DBrs.getInt("COL_CONDITION"));
		setColDataType(DBrs.getInt("COL_DATA_TYPE"));
		// SUBMIT_COUNT is read as a long to match the m_SubmitCount field, while the five key
		// columns are read as ints.
		setSubmitCount(DBrs.getLong("SUBMIT_COUNT"));
	}
	//public methods - end
}
