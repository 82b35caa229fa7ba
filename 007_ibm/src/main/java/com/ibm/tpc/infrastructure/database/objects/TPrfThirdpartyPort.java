/*
 * Maps rows of the T_PRF_THIRDPARTY_PORT table to objects and back, keyed on the pair TIME_ID and
 * ELEMENT_ID. Instance methods build their SET values and WHERE clause from the object's own
 * fields, while the overloads that take a Hashtable pass caller-built column maps straight on to
 * DBQueryAssistant. Rows coming back are copied into fields by setFields, which the retrieve
 * methods and the nested cursor all share. The instance methods reuse the inherited
 * htColsAndValues and htWhereClause tables, clearing them on each call.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfThirdpartyPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TPrfThirdpartyPort extends TPrfThirdpartyPortTable {
	 
	/**
	 * Steps through a query on this table; both accessors read the cursor's current row from DBrs
	 * and return null when DBrs is null.
	 */
	public static class TPrfThirdpartyPortCursor extends DBCursor {
		/**
		 * Reused by getAttributes for every row, so a reference it returned is overwritten by the
		 * next call.
		 */
		private  TPrfThirdpartyPort element=new  TPrfThirdpartyPort();
		private DBConnection con;
		public TPrfThirdpartyPortCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,  Vector<String> columns) throws SQLException 
		{
			super("T_PRF_THIRDPARTY_PORT", con, htWhereClause, columns);
			this.con=con;
		}
		/**
		 * Builds a fresh object per call, so callers may keep each returned row.
		 */
		public TPrfThirdpartyPort getObject() throws SQLException  {
			TPrfThirdpartyPort el=null;
			if (DBrs!=null) {
				el=new  TPrfThirdpartyPort();
				el.setFields(con,  DBrs);
			}
			return el;
		} 
		public TPrfThirdpartyPort getAttributes() throws SQLException  {
			if (DBrs!=null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	  
	}
	public static TPrfThirdpartyPortCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,  Vector<String> columns) throws SQLException {
		return new TPrfThirdpartyPortCursor(con, htWhereClause, columns);
	}
	public TPrfThirdpartyPort() {
		clear();
	} 
	/**
	 * clear() runs first, then the sixteen given values replace what it set.
	 */
	public TPrfThirdpartyPort(int TimeId, int DevId, int ElementId, int IntervalLen,  double ReadIo,  double WriteIo,  double TotalIo,  double KbytesRead,  double KbytesWritten,  double KbytesTransferred,  double ReadResponse,  double WriteResponse,  double TotalResponse,  double ReadTransfer,  double WriteTransfer,  double TotalTransfer) {
		clear();
		m_TimeId = TimeId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_ReadIo = ReadIo;
		m_WriteIo = WriteIo;
		m_TotalIo = TotalIo;
		m_KbytesRead = KbytesRead;
		m_KbytesWritten = KbytesWritten;
		m_KbytesTransferred = KbytesTransferred;
		m_ReadResponse = ReadResponse;
		m_WriteResponse = WriteResponse;
		m_TotalResponse = TotalResponse;
		m_ReadTransfer = ReadTransfer;
		m_WriteTransfer = WriteTransfer;
		m_TotalTransfer = TotalTransfer;
	}
	// MIN_VALUE marks a field that has not been set, so it is left out
	private void setNonKeyValues(Hashtable<ColumnInfo, Object  > htColsAndValues) {
		if (m_DevId != Integer.MIN_VALUE)  htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId)); 
		if (m_IntervalLen != Integer.MIN_VALUE)  htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen)); 
		if (m_ReadIo != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo)); 
		if (m_WriteIo != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo)); 
		if (m_TotalIo != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo)); 
		if (m_KbytesRead != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead)); 
		if (m_KbytesWritten != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten)); 
		if (m_KbytesTransferred != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred)); 
		if (m_ReadResponse != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("READ_RESPONSE"), String.valueOf(m_ReadResponse)); 
		if (m_WriteResponse != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("WRITE_RESPONSE"), String.valueOf(m_WriteResponse)); 
		if (m_TotalResponse != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("TOTAL_RESPONSE"), String.valueOf(m_TotalResponse)); 
		if (m_ReadTransfer != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("READ_TRANSFER"), String.valueOf(m_ReadTransfer)); 
		if (m_WriteTransfer != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("WRITE_TRANSFER"), String.valueOf(m_WriteTransfer)); 
		if (m_TotalTransfer != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("TOTAL_TRANSFER"), String.valueOf(m_TotalTransfer)); 
		
	}
	/**
	 * Both keys are checked before anything is added, so a missing key fails before any SQL runs;
	 * with TIME_ID 42 and ELEMENT_ID 7 the map starts as {TIME_ID="42", ELEMENT_ID="7"} and then
	 * gains each set non-key value.
	 */
	public boolean insert(DBConnection con) throws SQLException  { 
		htColsAndValues.clear();
			if (m_TimeId==Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found"); 
			htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
			if (m_ElementId==Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found"); 
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		setNonKeyValues(htColsAndValues); 
		return DBQueryAssistant.performInsert("T_PRF_THIRDPARTY_PORT",con,  htColsAndValues);
}  
	/**
	 * Only checks that both key entries are present; the map is passed on as given, with no
	 * conversion of values, and any other columns in it are inserted too.
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object  > htinput) throws SQLException {
		if (con==null || htinput==null) throw new SQLException("ERROR invalid input");
			if (htinput.get(getColumnInfo("TIME_ID"))==null) throw new SQLException(" ERROR: key TIME_ID not found"); 
			if (htinput.get(getColumnInfo("ELEMENT_ID"))==null) throw new SQLException(" ERROR: key ELEMENT_ID not found"); 
			return DBQueryAssistant.performInsert("T_PRF_THIRDPARTY_PORT",con,  htinput); 
	}
	/**
	 * Keys go only into the WHERE clause and non-key fields only into the SET list, so this cannot
	 * change a row's key.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
			if (m_TimeId==Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found"); 
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
			if (m_ElementId==Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found"); 
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		setNonKeyValues(htColsAndValues); 
		// Both keys were added above or an exception was thrown, so this check only matters if the
		// key handling above changes.
		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table"); 
		return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_PORT",con,  htColsAndValues, htWhereClause);
	} 
	/**
	 * htinput is used as the SET list unchanged, so it still holds both key columns and writes
	 * them back with the values it matched on.
	 */
	public int update(DBConnection con,  Hashtable<ColumnInfo, Object> htinput ) throws SQLException {
		if (con==null || htinput==null) throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
			if (htinput.get(getColumnInfo("TIME_ID"))==null) throw new SQLException(" ERROR: key TIME_ID not found"); 
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID"))==null) throw new SQLException(" ERROR: key ELEMENT_ID not found"); 
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table"); 
		return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_PORT",con,  htinput, htWhereClause);
	} 
	/**
	 * Matches on both keys, so at most the one row with this key pair is removed; the returned
	 * count comes from performDelete.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
			if (m_TimeId==Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found"); 
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
			if (m_ElementId==Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found"); 
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table"); 
		return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_PORT", con,htWhereClause);
	} 
	/**
	 * Only the two key entries of htinput reach the WHERE clause; any other columns in it are
	 * ignored.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object  > htinput) throws SQLException {
		if (con==null || htinput==null) throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
			if (htinput.get(getColumnInfo("TIME_ID"))==null) throw new SQLException(" ERROR: key TIME_ID not found"); 
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID"))==null) throw new SQLException(" ERROR: key ELEMENT_ID not found"); 
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table"); 
		return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_PORT", con,  htWhereClause);
	} 
	/**
	 * Returns false and leaves the fields as they were when no row matches; on a match only the
	 * first row is copied in.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
			if (m_TimeId==Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found"); 
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
			if (m_ElementId==Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found"); 
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table"); 	
		DBResultSet DBrs=null;
		boolean res=false;
		try {
		// The null column list is cast to Vector<String> so the call picks the overload meant
		// here.
		DBrs = DBQueryAssistant.performRetrieve("T_PRF_THIRDPARTY_PORT", con,  htWhereClause,(Vector<String>) null);
		if (DBrs.next()) {
			setFields(con,  DBrs);
			res=true;
		}
		} finally {
			// Closing the statement in finally frees it even when next() or setFields throws; if
			// performRetrieve itself throws, DBrs is still null and nothing is closed.
			if (DBrs!=null) DBrs.getStatement().close(); 
		}
		return res;
	} 
	 /**
	  * Static, so it builds a local WHERE table instead of the instance one and returns a new
	  * object, or null when no row matches.
	  */
	 public static TPrfThirdpartyPort retrieve(DBConnection con, Hashtable<ColumnInfo, Object  > htinput) throws SQLException {
			if (con==null || htinput==null) throw new SQLException("ERROR invalid input"); 
			Hashtable<ColumnInfo, Object> htWhereClause= new Hashtable<ColumnInfo, Object>();  
			TPrfThirdpartyPort el=null;
		if (htinput.get(getColumnInfo("TIME_ID"))==null) throw new SQLException(" ERROR: key TIME_ID not found"); 
	htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID"))==null) throw new SQLException(" ERROR: key ELEMENT_ID not found"); 
	htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table"); 
		DBResultSet DBrs=null;
		try {
		DBrs = DBQueryAssistant.performRetrieve("T_PRF_THIRDPARTY_PORT", con,  htWhereClause,(Vector<String>) null);
		if (DBrs.next()) {
			el=new TPrfThirdpartyPort();
			el.setFields(con,  DBrs);
		}
		} finally {
			if (DBrs!=null) DBrs.getStatement().close(); 
		}
		return el;
	}

	/**
	 * No key check is made here, so the caller's WHERE clause decides how many rows change; the
	 * return value is the count from performUpdate.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object  > htinput, Hashtable<ColumnInfo, Object  > htWhereClause) throws SQLException {
		if (con==null || htinput==null || htWhereClause==null) throw new SQLException("ERROR invalid input"); 
		return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_PORT",con,  htinput, htWhereClause);
	}
	/**
	 * Like the static update, this accepts any WHERE clause and can delete many rows at once.
	 */
	public static  int deletes(DBConnection con, Hashtable<ColumnInfo, Object  >  htWhereClause) throws SQLException {
		if (con==null || htWhereClause==null) throw new SQLException("ERROR invalid input"); 
		return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_PORT", con,  htWhereClause); 
	}
	/**
	 * Reads every column by name and sets it through its setter; the cursor and both retrieve
	 * methods depend on this to fill an object from the current row.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
			setTimeId(DBrs.getInt("TIME_ID"));
			setDevId(DBrs.getInt("DEV_ID"));
			setElementId(DBrs.getInt("ELEMENT_ID"));
			setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
			setReadIo(DBrs.getDouble("READ_IO"));
			setWriteIo(DBrs.getDouble("WRITE_IO"));
			setTotalIo(DBrs.getDouble("TOTAL_IO"));
			setKbytesRead(DBrs.getDouble("KBYTES_READ"));
			setKbytesWritten(DBrs.getDouble("KBYTES_WRITTEN"));
			setKbytesTransferred(DBrs.getDouble("KBYTES_TRANSFERRED"));
			setReadResponse(DBrs.getDouble("READ_RESPONSE"));
			setWriteResponse(DBrs.getDouble("WRITE_RESPONSE"));
			setTotalResponse(DBrs.getDouble("TOTAL_RESPONSE"));
			setReadTransfer(DBrs.getDouble("READ_TRANSFER"));
			setWriteTransfer(DBrs.getDouble("WRITE_TRANSFER"));
			setTotalTransfer(DBrs.getDouble("TOTAL_TRANSFER"));
	}	
	
}
