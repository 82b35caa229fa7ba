/*
 * Maps rows of the T_PRF_T_THIRDPARTY_PORT table to objects and back, with insert, update, delete
 * and retrieve methods that build column-to-value tables and hand them to DBQueryAssistant. The
 * four columns TIME_ID, ELEMENT_ID, ZONE and INTERVAL_LEN act as the row key. Every instance
 * method refuses to run unless all four fields are set, and the htinput variants refuse unless all
 * four are present in the given table. Instance methods reuse the inherited htColsAndValues and
 * htWhereClause tables and clear them at the start of each call, so one instance should not serve
 * overlapping calls. Reads go through setFields, which copies every column of the current result
 * row into the fields, and the nested cursor does the same row by row.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTThirdpartyPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TPrfTThirdpartyPort extends TPrfTThirdpartyPortTable {

	/**
	 * Cursor over the table that turns the current row of the inherited DBrs into an object; the
	 * query itself is set up by the DBCursor constructor from the table name, where clause and
	 * column list.
	 */
	public static class TPrfTThirdpartyPortCursor extends DBCursor {

		/**
		 * Single reusable instance filled by getAttributes; its contents are overwritten on each
		 * call.
		 */
		private TPrfTThirdpartyPort element = new TPrfTThirdpartyPort();
		/**
		 * Kept so getObject and getAttributes can pass the connection on to setFields.
		 */
		private DBConnection con;

		public TPrfTThirdpartyPortCursor(DBConnection con,
				Hashtable<ColumnInfo, Object> htWhereClause,
				Vector<String> columns) throws SQLException {
			super("T_PRF_T_THIRDPARTY_PORT", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Builds a new object from the current row on every call, so objects returned for earlier
		 * rows stay intact; returns null when DBrs is null.
		 */
		public TPrfTThirdpartyPort getObject() throws SQLException {
			TPrfTThirdpartyPort el = null;
			if (DBrs != null) {
				el = new TPrfTThirdpartyPort();
				el.setFields(con, DBrs);
			}
			return el;
		}		

		/**
		 * Unlike getObject, this refills and returns the same shared element each time. A caller
		 * holding the result for one row will see it change when the next row is read. Returns
		 * null when DBrs is null.
		 */
		public TPrfTThirdpartyPort getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}

	}

	/**
	 * Passes its arguments unchanged to the cursor constructor.
	 */
	public static TPrfTThirdpartyPortCursor getCursor(DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
			throws SQLException {
		return new TPrfTThirdpartyPortCursor(con, htWhereClause, columns);
	}

	
	/**
	 * Resets all fields through clear() before the object is used.
	 */
	public TPrfTThirdpartyPort() {
		clear();
	}
	
	/**
	 * Calls clear() first, then sets every column field; each parameter matches the m_ field of
	 * the same name one to one.
	 */
	public TPrfTThirdpartyPort(int TimeId,
				   int SnapshotId,
				   int DevId,
				   int ElementId,
				   int IntervalLen,
				   short Zone,
				   short SampleTime,
				   short SampleNum,
				   double ReadIo,
				   double WriteIo,
				   double TotalIo,
				   double KbytesRead,
				   double KbytesWritten,
				   double KbytesTransferred,
				   double ReadResponse,
				   double WriteResponse,
				   double TotalResponse,
				   double ReadTransfer,
				   double WriteTransfer,
				   double TotalTransfer) {
		clear();        
		m_TimeId = TimeId;
		m_SnapshotId = SnapshotId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_Zone = Zone;
		m_SampleTime = SampleTime;
		m_SampleNum = SampleNum;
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

	/**
	 * Adds each non-key column whose field is not its type's MIN_VALUE, converted with
	 * String.valueOf. A field left at that sentinel is omitted, so insert leaves that column out
	 * and update leaves it unchanged. For example, with m_SnapshotId = 12 and m_DevId =
	 * Integer.MIN_VALUE, the table gains SNAPSHOT_ID -> "12" and no DEV_ID entry.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {

		if(m_SnapshotId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_DevId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		if(m_SampleTime != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
		if(m_SampleNum != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
		if(m_ReadIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
		if(m_WriteIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
		if(m_TotalIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo));
		if(m_KbytesRead != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead));
		if(m_KbytesWritten != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten));
		if(m_KbytesTransferred != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred));
		if(m_ReadResponse != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_RESPONSE"), String.valueOf(m_ReadResponse));
		if(m_WriteResponse != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_RESPONSE"), String.valueOf(m_WriteResponse));
		if(m_TotalResponse != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("TOTAL_RESPONSE"), String.valueOf(m_TotalResponse));
		if(m_ReadTransfer != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_TRANSFER"), String.valueOf(m_ReadTransfer));
		if(m_WriteTransfer != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_TRANSFER"), String.valueOf(m_WriteTransfer));
		if(m_TotalTransfer != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("TOTAL_TRANSFER"), String.valueOf(m_TotalTransfer));
	}


	/**
	 * Fills htColsAndValues with the four key columns as strings, throwing SQLException at the
	 * first one still at MIN_VALUE, then appends the non-key columns that are set. For example,
	 * TimeId 5, ElementId 7, Zone 0 and IntervalLen 900 give "5", "7", "0" and "900". A Zone of
	 * Short.MIN_VALUE throws before anything reaches the database. The method returns what
	 * performInsert reports.
	 */
	public boolean insert(DBConnection con) throws SQLException{

		// Cleared first because the table is an inherited field shared by every call on this
		// instance; stale entries from an earlier call would otherwise be inserted.
		htColsAndValues.clear();
        if(m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if(m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if(m_Zone == Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
		htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if(m_IntervalLen == Integer.MIN_VALUE) throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		setNonKeyValues(htColsAndValues);
        return	DBQueryAssistant.performInsert("T_PRF_T_THIRDPARTY_PORT", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's table as given after confirming that the four key columns have non-null
	 * entries. Values are passed through unconverted, and the object's own fields are neither read
	 * nor changed. A null connection or a null table throws SQLException.
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput)throws SQLException{

		if (con != null && htinput != null) {
			if (htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			if (htinput.get(getColumnInfo("ZONE")) == null) {
				throw new SQLException(" ERROR: key ZONE not found");
			}
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
				throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			}
			return DBQueryAssistant.performInsert("T_PRF_T_THIRDPARTY_PORT", con, htinput);
		} else {
			throw new SQLException("ERROR invalid input");
		}
    
	}


	/**
	 * Key fields go to the where clause and set non-key fields to the SET list, so this method
	 * never changes a row's key values. Returns the count from performUpdate.
	 */
	public int update(DBConnection con) throws SQLException{

        // Both shared tables are cleared so that columns from a previous insert, update or query
        // on this instance do not leak into this statement.
        htColsAndValues.clear();
		htWhereClause.clear();
        if(m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if(m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if(m_Zone == Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if(m_IntervalLen == Integer.MIN_VALUE) throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));

		// If every non-key field is still at its sentinel, htColsAndValues stays empty and is
		// passed to performUpdate that way.
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size() == 0)   throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_PORT", con,htColsAndValues, htWhereClause);
	}
	
	/**
	 * Copies the four key values from htinput into the where clause, but passes the whole of
	 * htinput as the SET values. The keys therefore appear in both and are written back with the
	 * same values. A missing key throws before any query runs.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		if (con != null && htinput != null) {
			// Only the where clause is cleared; this path does not use htColsAndValues.
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htinput.get(getColumnInfo("ZONE")) == null) {
				throw new SQLException(" ERROR: key ZONE not found");
			}
			htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
				throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			}
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_PORT", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}	
	

	/**
	 * Deletes the row matched by all four key fields; non-key fields play no part. Returns the
	 * count from performDelete.
	 */
	public int delete(DBConnection con)throws SQLException{

		htWhereClause.clear();
        if(m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if(m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if(m_Zone == Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if(m_IntervalLen == Integer.MIN_VALUE) throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));


		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_PORT", con, htWhereClause);
	}
	
	
	
	/**
	 * Runs the same key checks as the other htinput methods. Only the four keys are copied into
	 * the where clause, so any non-key entries in htinput have no effect on which rows are
	 * deleted.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htinput.get(getColumnInfo("ZONE")) == null) {
				throw new SQLException(" ERROR: key ZONE not found");
			}
			htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
				throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			}
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
	
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_PORT", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}


	/**
	 * Loads this object from the row whose four key columns match its fields. When no row matches,
	 * it returns false and leaves the fields as they were. Only the first matching row is read.
	 */
	public boolean retrieve(DBConnection con)throws SQLException{

		htWhereClause.clear();
        if(m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if(m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if(m_Zone == Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if(m_IntervalLen == Integer.MIN_VALUE) throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));

		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs= null;
		boolean res = false;
		try{
               DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_THIRDPARTY_PORT", con, htWhereClause, null);
			   if(DBrs.next()) {
					setFields(con, DBrs);
					res = true;
			   }
		}finally{
          // Closing the statement in finally releases it even when setFields throws; the null
          // check covers performRetrieve failing before DBrs is assigned.
          if(DBrs!=null) DBrs.getStatement().close();
		}
		return res;

	}
	
	/**
	 * Static lookup that returns a new object for the first row matching the four keys in htinput,
	 * or null when none matches. It builds its where clause in a local table, since a static
	 * method has no instance tables to reuse.
	 */
	public static TPrfTThirdpartyPort retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		
		if (con != null && htinput != null) {
            
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();

			TPrfTThirdpartyPort el = null;
			if (htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htinput.get(getColumnInfo("ZONE")) == null) {
				throw new SQLException(" ERROR: key ZONE not found");
			}
			htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
				throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			}
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
	
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
	
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_THIRDPARTY_PORT", con, htWhereClause, null);
				if (DBrs.next()) {
					el = new TPrfTThirdpartyPort();
					el.setFields(con, DBrs);
				}
			} finally {
				// Same release rule as the instance retrieve: the statement is closed whether or
				// not a row was found or setFields failed.
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return el;
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}	
	
	/**
	 * Passes the caller's SET and where tables straight through with no key checks, so the where
	 * clause alone decides how many rows change.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

		if (con != null && htinput != null && htWhereClause != null)
			return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_PORT", con, htinput, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * Deletes every row matching the given where clause. Unlike delete, it does not require the
	 * key columns, so a looser clause removes more rows.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

		if (con != null && htWhereClause != null) 
			return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_PORT", con, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}	
	

	/**
	 * Reads all twenty columns by name from the current row and stores them through the setters,
	 * overwriting every field including the keys. DBrs must already be positioned on a row, as
	 * retrieve ensures by calling next() first.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

			setTimeId(DBrs.getInt("TIME_ID"));
			setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
			setDevId(DBrs.getInt("DEV_ID"));
			setElementId(DBrs.getInt("ELEMENT_ID"));
			setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
			setZone(DBrs.getShort("ZONE"));
			setSampleTime(DBrs.getShort("SAMPLE_TIME"));
			setSampleNum(DBrs.getShort("SAMPLE_NUM"));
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
