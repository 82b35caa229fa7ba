package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfThirdpartySystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TPrfThirdpartySystem extends TPrfThirdpartySystemTable
{
  
	/**
	 * Cursor over T_PRF_THIRDPARTY_SYSTEM rows that match htWhereClause. columns is passed to the
	 * base cursor unchanged.
	 */
	public static class TPrfThirdpartySystemCursor extends DBCursor {
		private TPrfThirdpartySystem element = new TPrfThirdpartySystem();
		private DBConnection con;
  
		public TPrfThirdpartySystemCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		   super("T_PRF_THIRDPARTY_SYSTEM",con, htWhereClause, columns);
		   // The connection is kept because setFields takes it when it converts each row.
		   this.con = con; 
		}
	   
		/**
		 * Builds a new object for the current row on every call, so rows that were returned
		 * earlier stay unchanged. Returns null when the cursor has no result set.
		 */
		public TPrfThirdpartySystem getObject() throws SQLException{
		   TPrfThirdpartySystem el = null;
	  
		   // DBrs is the result set held by the DBCursor base class. A null value means there is
		   // no row data to copy.
		   if(DBrs != null){
			   el = new TPrfThirdpartySystem();
			   el.setFields(con, DBrs);
		   }
		   return el;
		}
	   	   
		/**
		 * Unlike getObject, this fills and returns the single element instance held by the cursor.
		 * Each call overwrites the object returned by the previous call, so callers that keep rows
		 * must copy them or use getObject.
		 */
		public TPrfThirdpartySystem getAttributes() throws SQLException{
			if(DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			else return null;
		}
	}
	 
	/**
	 * Factory method for a cursor. The where clause and column list are passed on without any
	 * checks.
	 */
	public static TPrfThirdpartySystemCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		return new TPrfThirdpartySystemCursor(con, htWhereClause, columns);
	}
   
   public TPrfThirdpartySystem()
   {    
    // clear() resets the fields to their "not set" markers, so that a blank object writes only the
    // fields set on it afterwards.
    clear();
   }

   public TPrfThirdpartySystem(int TimeId, int ElementId, int IntervalLen, double VolReadIo, double VolWriteIo, double VolTotalIo, double VolKbytesRead, double VolKbytesWritten, double VolKbytesTransferred, double VolReadResponse, double VolWriteResponse, double VolTotalResponse, double VolReadHitIo, double VolWriteHitIo, double VolTotalHitIo, double VolReadTransfer, double VolWriteTransfer, double VolTotalTransfer, double DiskReadIo, double DiskWriteIo, double DiskTotalIo, double DiskKbytesRead, double DiskKbytesWritten, double DiskKbytesTransferred, double DiskReadResponse, double DiskWriteResponse, double DiskTotalResponse, double DiskReadTransfer, double DiskWriteTransfer, double DiskTotalTransfer, double FsReadIo, double FsWriteIo, double FsTotalIo, double FsKbytesRead, double FsKbytesWritten, double FsKbytesTransferred, double FsReadResponse, double FsWriteResponse, double FsTotalResponse, double FsReadTransfer, double FsWriteTransfer, double FsTotalTransfer, double PortReadIo, double PortWriteIo, double PortTotalIo, double PortKbytesRead, double PortKbytesWritten, double PortKbytesTransferred, double PortReadResponse, double PortWriteResponse, double PortTotalResponse, double PortReadTransfer, double PortWriteTransfer, double PortTotalTransfer, double CpuUtilPerc)
   {
    // clear() runs before the assignments. Every column has a parameter, so after this constructor
    // every field holds the value passed in. A caller can still pass a MIN_VALUE marker to have
    // that column skipped on update or insert.
    clear();
    this.m_TimeId =  TimeId;
    this.m_ElementId =  ElementId;
    this.m_IntervalLen =  IntervalLen;
    this.m_VolReadIo =  VolReadIo;
    this.m_VolWriteIo =  VolWriteIo;
    this.m_VolTotalIo =  VolTotalIo;
    this.m_VolKbytesRead =  VolKbytesRead;
    this.m_VolKbytesWritten =  VolKbytesWritten;
    this.m_VolKbytesTransferred =  VolKbytesTransferred;
    this.m_VolReadResponse =  VolReadResponse;
    this.m_VolWriteResponse =  VolWriteResponse;
    this.m_VolTotalResponse =  VolTotalResponse;
    this.m_VolReadHitIo =  VolReadHitIo;
    this.m_VolWriteHitIo =  VolWriteHitIo;
    this.m_VolTotalHitIo =  VolTotalHitIo;
    this.m_VolReadTransfer =  VolReadTransfer;
    this.m_VolWriteTransfer =  VolWriteTransfer;
    this.m_VolTotalTransfer =  VolTotalTransfer;
    this.m_DiskReadIo =  DiskReadIo;
    this.m_DiskWriteIo =  DiskWriteIo;
    this.m_DiskTotalIo =  DiskTotalIo;
    this.m_DiskKbytesRead =  DiskKbytesRead;
    this.m_DiskKbytesWritten =  DiskKbytesWritten;
    this.m_DiskKbytesTransferred =  DiskKbytesTransferred;
    this.m_DiskReadResponse =  DiskReadResponse;
    this.m_DiskWriteResponse =  DiskWriteResponse;
    this.m_DiskTotalResponse =  DiskTotalResponse;
    this.m_DiskReadTransfer =  DiskReadTransfer;
    this.m_DiskWriteTransfer =  DiskWriteTransfer;
    this.m_DiskTotalTransfer =  DiskTotalTransfer;
    this.m_FsReadIo =  FsReadIo;
    this.m_FsWriteIo =  FsWriteIo;
    this.m_FsTotalIo =  FsTotalIo;
    this.m_FsKbytesRead =  FsKbytesRead;
    this.m_FsKbytesWritten =  FsKbytesWritten;
    this.m_FsKbytesTransferred =  FsKbytesTransferred;
    this.m_FsReadResponse =  FsReadResponse;
    this.m_FsWriteResponse =  FsWriteResponse;
    this.m_FsTotalResponse =  FsTotalResponse;
    this.m_FsReadTransfer =  FsReadTransfer;
    this.m_FsWriteTransfer =  FsWriteTransfer;
    this.m_FsTotalTransfer =  FsTotalTransfer;
    this.m_PortReadIo =  PortReadIo;
    this.m_PortWriteIo =  PortWriteIo;
    this.m_PortTotalIo =  PortTotalIo;
    this.m_PortKbytesRead =  PortKbytesRead;
    this.m_PortKbytesWritten =  PortKbytesWritten;
    this.m_PortKbytesTransferred =  PortKbytesTransferred;
    this.m_PortReadResponse =  PortReadResponse;
    this.m_PortWriteResponse =  PortWriteResponse;
    this.m_PortTotalResponse =  PortTotalResponse;
    this.m_PortReadTransfer =  PortReadTransfer;
    this.m_PortWriteTransfer =  PortWriteTransfer;
    this.m_PortTotalTransfer =  PortTotalTransfer;
    this.m_CpuUtilPerc =  CpuUtilPerc;
   }


	/**
	 * Copies every non-key field into htColsAndValues unless it still holds its "not set" marker.
	 * The marker is Integer.MIN_VALUE for the int column and Double.MIN_VALUE for the double
	 * columns. A field that equals its marker is left out, so that column is not written.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {

		if (m_IntervalLen != Integer.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("INTERVAL_LEN")
					, String.valueOf(m_IntervalLen));
		}
		// The comparison is exact. Only a field that holds exactly Double.MIN_VALUE is skipped.
		// Any other value, including 0.0 and negative numbers, is written.
		if (m_VolReadIo != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("VOL_READ_IO")
					, String.valueOf(m_VolReadIo));
		}
		if (m_VolWriteIo != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("VOL_WRITE_IO")
					, String.valueOf(m_VolWriteIo));
		}
		if (m_VolTotalIo != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("VOL_TOTAL_IO")
					, String.valueOf(m_VolTotalIo));
		}
		if (m_VolKbytesRead != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("VOL_KBYTES_READ")
					, String.valueOf(m_VolKbytesRead));
		}
		if (m_VolKbytesWritten != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("VOL_KBYTES_WRITTEN")
					, String.valueOf(m_VolKbytesWritten));
		}
		if (m_VolKbytesTransferred != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("VOL_KBYTES_TRANSFERRED")
					, String.valueOf(m_VolKbytesTransferred));
		}
		if (m_VolReadResponse != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("VOL_READ_RESPONSE")
					, String.valueOf(m_VolReadResponse));
		}
		if (m_VolWriteResponse != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("VOL_WRITE_RESPONSE")
					, String.valueOf(m_VolWriteResponse));
		}
		if (m_VolTotalResponse != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("VOL_TOTAL_RESPONSE")
					, String.valueOf(m_VolTotalResponse));
		}
		if (m_VolReadHitIo != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("VOL_READ_HIT_IO")
					, String.valueOf(m_VolReadHitIo));
		}
		if (m_VolWriteHitIo != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("VOL_WRITE_HIT_IO")
					, String.valueOf(m_VolWriteHitIo));
		}
		if (m_VolTotalHitIo != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("VOL_TOTAL_HIT_IO")
					, String.valueOf(m_VolTotalHitIo));
		}
		if (m_VolReadTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("VOL_READ_TRANSFER")
					, String.valueOf(m_VolReadTransfer));
		}
		if (m_VolWriteTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("VOL_WRITE_TRANSFER")
					, String.valueOf(m_VolWriteTransfer));
		}
		if (m_VolTotalTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("VOL_TOTAL_TRANSFER")
					, String.valueOf(m_VolTotalTransfer));
		}
		if (m_DiskReadIo != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("DISK_READ_IO")
					, String.valueOf(m_DiskReadIo));
		}
		if (m_DiskWriteIo != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("DISK_WRITE_IO")
					, String.valueOf(m_DiskWriteIo));
		}
		if (m_DiskTotalIo != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("DISK_TOTAL_IO")
					, String.valueOf(m_DiskTotalIo));
		}
		if (m_DiskKbytesRead != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("DISK_KBYTES_READ")
					, String.valueOf(m_DiskKbytesRead));
		}
		if (m_DiskKbytesWritten != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("DISK_KBYTES_WRITTEN")
					, String.valueOf(m_DiskKbytesWritten));
		}
		if (m_DiskKbytesTransferred != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("DISK_KBYTES_TRANSFERRED")
					, String.valueOf(m_DiskKbytesTransferred));
		}
		if (m_DiskReadResponse != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("DISK_READ_RESPONSE")
					, String.valueOf(m_DiskReadResponse));
		}
		if (m_DiskWriteResponse != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("DISK_WRITE_RESPONSE")
					, String.valueOf(m_DiskWriteResponse));
		}
		if (m_DiskTotalResponse != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("DISK_TOTAL_RESPONSE")
					, String.valueOf(m_DiskTotalResponse));
		}
		if (m_DiskReadTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("DISK_READ_TRANSFER")
					, String.valueOf(m_DiskReadTransfer));
		}
		if (m_DiskWriteTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("DISK_WRITE_TRANSFER")
					, String.valueOf(m_DiskWriteTransfer));
		}
		if (m_DiskTotalTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("DISK_TOTAL_TRANSFER")
					, String.valueOf(m_DiskTotalTransfer));
		}
		if (m_FsReadIo != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("FS_READ_IO")
					, String.valueOf(m_FsReadIo));
		}
		if (m_FsWriteIo != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("FS_WRITE_IO")
					, String.valueOf(m_FsWriteIo));
		}
		if (m_FsTotalIo != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("FS_TOTAL_IO")
					, String.valueOf(m_FsTotalIo));
		}
		if (m_FsKbytesRead != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("FS_KBYTES_READ")
					, String.valueOf(m_FsKbytesRead));
		}
		if (m_FsKbytesWritten != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("FS_KBYTES_WRITTEN")
					, String.valueOf(m_FsKbytesWritten));
		}
		if (m_FsKbytesTransferred != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("FS_KBYTES_TRANSFERRED")
					, String.valueOf(m_FsKbytesTransferred));
		}
		if (m_FsReadResponse != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("FS_READ_RESPONSE")
					, String.valueOf(m_FsReadResponse));
		}
		if (m_FsWriteResponse != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("FS_WRITE_RESPONSE")
					, String.valueOf(m_FsWriteResponse));
		}
		if (m_FsTotalResponse != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("FS_TOTAL_RESPONSE")
					, String.valueOf(m_FsTotalResponse));
		}
		if (m_FsReadTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("FS_READ_TRANSFER")
					, String.valueOf(m_FsReadTransfer));
		}
		if (m_FsWriteTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("FS_WRITE_TRANSFER")
					, String.valueOf(m_FsWriteTransfer));
		}
		if (m_FsTotalTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("FS_TOTAL_TRANSFER")
					, String.valueOf(m_FsTotalTransfer));
		}
		if (m_PortReadIo != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("PORT_READ_IO")
					, String.valueOf(m_PortReadIo));
		}
		if (m_PortWriteIo != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("PORT_WRITE_IO")
					, String.valueOf(m_PortWriteIo));
		}
		if (m_PortTotalIo != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("PORT_TOTAL_IO")
					, String.valueOf(m_PortTotalIo));
		}
		if (m_PortKbytesRead != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("PORT_KBYTES_READ")
					, String.valueOf(m_PortKbytesRead));
		}
		if (m_PortKbytesWritten != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("PORT_KBYTES_WRITTEN")
					, String.valueOf(m_PortKbytesWritten));
		}
		if (m_PortKbytesTransferred != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("PORT_KBYTES_TRANSFERRED")
					, String.valueOf(m_PortKbytesTransferred));
		}
		if (m_PortReadResponse != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("PORT_READ_RESPONSE")
					, String.valueOf(m_PortReadResponse));
		}
		if (m_PortWriteResponse != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("PORT_WRITE_RESPONSE")
					, String.valueOf(m_PortWriteResponse));
		}
		if (m_PortTotalResponse != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("PORT_TOTAL_RESPONSE")
					, String.valueOf(m_PortTotalResponse));
		}
		if (m_PortReadTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("PORT_READ_TRANSFER")
					, String.valueOf(m_PortReadTransfer));
		}
		if (m_PortWriteTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("PORT_WRITE_TRANSFER")
					, String.valueOf(m_PortWriteTransfer));
		}
		if (m_PortTotalTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("PORT_TOTAL_TRANSFER")
					, String.valueOf(m_PortTotalTransfer));
		}

		// CPU_UTIL_PERC follows the same rule as the other double columns. It is skipped only when
		// it still equals Double.MIN_VALUE.
		if (m_CpuUtilPerc != Double.MIN_VALUE) {
			htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("CPU_UTIL_PERC")
					, String.valueOf(m_CpuUtilPerc));
		}
	
	}

   /**
   * Performs an insert to the database with the values provided in this object       
   * @return true if the insert succeded otherwise it throws an SQLException.
   * In other words, this method will never return false.     
   */     
   @Override
   public boolean insert(DBConnection con) throws SQLException{
   
          // htColsAndValues is an instance field that is shared by insert and update. It is
          // cleared first so that columns gathered by an earlier call on the same object are not
          // sent again.
          htColsAndValues.clear();
          // The key columns are checked before any other column is gathered, so an object whose
          // TIME_ID still holds the Integer.MIN_VALUE marker fails here and never reaches the
          // database.
          if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
    else
     htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
     
          if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
    else
     htColsAndValues.put(TPrfThirdpartySystemTable.getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
     
		 // Non-key columns are added after both keys have passed their checks. If a key check
		 // throws, no statement is issued.
		 setNonKeyValues(htColsAndValues);
          
     return DBQueryAssistant.performInsert("T_PRF_THIRDPARTY_SYSTEM",con, htColsAndValues);
   }
   
   /**
   * Performs an insert to the database with the key value pairs provided in the hashtable.
   * Note that there is no validation of any kind.  ie is column names, column types.
   * Can throw an SQLException upon failure (see DBQueryAssistant.performInsert())
   * Will throw an SQLException if con is null, htinput is null, htinput lacks values
   * for primary keys.
   * @return true if the insert succeeded 
   */     
   @Override
   public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException { 
     if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
          if (htinput.get(TPrfThirdpartySystemTable.getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
          if (htinput.get(TPrfThirdpartySystemTable.getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
          return DBQueryAssistant.performInsert("T_PRF_THIRDPARTY_SYSTEM",con, htinput);
   }  
   
   /**
   * Performs an update for the row corresponding to the primary keys in the object.       
	 * All other fields that are set would be updated; fields still holding the MIN_VALUE
	 * marker are left out.
   * @return the number of rows updated, should be either 1 or 0.  Can never be more than 1
   * as the primary key is provided.     
   */      
   @Override
   public int update(DBConnection con) throws SQLException{
          // Both shared tables are cleared, so the SET list and the where clause contain only the
          // values from this call.
          htColsAndValues.clear();
          htWhereClause.clear();
          if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
    else
     htWhereClause.put(TPrfThirdpartySystemTable.getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
     
          if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
    else
     htWhereClause.put(TPrfThirdpartySystemTable.getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
     
          // Only fields that no longer hold their marker are updated. Columns that were never set
          // keep their current database values.
          setNonKeyValues(htColsAndValues);    
          if (htWhereClause.size() == 0)
              throw new SQLException("Method does not work as no primary keys are specified for this table");  
          return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_SYSTEM",con, htColsAndValues, htWhereClause);
   }
   
   /**
   * Performs an update to the database with the key value pairs provided in the hashtable.
   * The row is chosen by the primary key values found in htinput.
   * Can throw an SQLException upon failure (see DBQueryAssistant.performUpdate())
   * Will throw an SQLException if con is null, htinput is null, htinput lacks values
   * for primary keys.
	 * @return the number of rows updated
   */     
   @Override
   public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException { 
     // A null connection or null map is rejected before any shared state is touched.
     if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
          htWhereClause.clear();
          if (htinput.get(TPrfThirdpartySystemTable.getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
          // Key values are copied from htinput as they are, without conversion. htinput itself is
          // still passed as the SET list below, so the keys are also written back with their own
          // values.
          htWhereClause.put(TPrfThirdpartySystemTable.getColumnInfo("TIME_ID"), htinput.get(TPrfThirdpartySystemTable.getColumnInfo("TIME_ID")));
          if (htinput.get(TPrfThirdpartySystemTable.getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
          htWhereClause.put(TPrfThirdpartySystemTable.getColumnInfo("ELEMENT_ID"), htinput.get(TPrfThirdpartySystemTable.getColumnInfo("ELEMENT_ID")));
          if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");  
          // Every entry in htinput becomes a column to update. No column names or types are
          // checked.
          return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_SYSTEM",con, htinput, htWhereClause);
   }
   
   /**
   * Performs an update to the database with the key value pairs provided in the
	 * htinput hashtable.  The two hashtable parameters should be in the form
	 * (ColumnInfo, value).  The first is the set of columns and new values and the
	 * second is the where clause.
   * Note that there is no validation of any kind.  ie is column names, column types.
   * Can throw an SQLException upon failure (see DBQueryAssistant.performUpdate())
   * Will throw an SQLException if con is null, htinput is null, htWhereClause is null.
	 * @return the number of rows updated
   */     
   public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException { 
     // This static form performs no key checks. A where clause that matches many rows updates all
     // of them.
     if (con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
          return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_SYSTEM",con, htinput, htWhereClause);
   }      

   /**
   * Performs a delete for the row corresponding to the primary keys in the object.       
   * @return the number of rows deleted, should be either 1 or 0.  Can never be more than 1
   * as the primary key is provided.     
   */      
   @Override
   public int delete(DBConnection con) throws SQLException{
          htWhereClause.clear();
          // The row is chosen only by TIME_ID and ELEMENT_ID. Any other fields on the object have
          // no effect on which row is deleted.
          if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
    else
     htWhereClause.put(TPrfThirdpartySystemTable.getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
     
          if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
    else
     htWhereClause.put(TPrfThirdpartySystemTable.getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
     
          if (htWhereClause.size() == 0)
              throw new SQLException("Method does not work as no primary keys are specified for this table");  
          return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_SYSTEM",con, htWhereClause);
   }
   
   /**
   * Performs an delete to the database with the key value pairs provided in the hashtable.
   * Only the primary key values are used to select the row.
   * Can throw an SQLException upon failure (see DBQueryAssistant.performDelete())
   * Will throw an SQLException if con is null, htinput is null, htinput lacks values
   * for primary keys. ie. tries to delete more than one row is not permitted.
	 * @return the number of rows deleted
   */     
   @Override
   public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException { 
     if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
          htWhereClause.clear();
          // Only the two key values are copied into the where clause. Any other entries in htinput
          // are ignored, so at most the one row with that key pair is deleted.
          if (htinput.get(TPrfThirdpartySystemTable.getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
          htWhereClause.put(TPrfThirdpartySystemTable.getColumnInfo("TIME_ID"), htinput.get(TPrfThirdpartySystemTable.getColumnInfo("TIME_ID")));
          if (htinput.get(TPrfThirdpartySystemTable.getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
          htWhereClause.put(TPrfThirdpartySystemTable.getColumnInfo("ELEMENT_ID"), htinput.get(TPrfThirdpartySystemTable.getColumnInfo("ELEMENT_ID")));
          if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");  
          return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_SYSTEM",con, htWhereClause);
   }   

   /**  
   * Retrieves all the information in a row into this TPrfThirdpartySystem object from the
	 * database using the values of the primary keys to find the row.  This is done internally
	 * checking which keys are set by the programmer.
	 * Will throw an exception if no primary keys are set.
	 * @return true if record found, false otherwise
	 */
   @Override
   public boolean retrieve(DBConnection con) throws SQLException
   {
          htWhereClause.clear();
          // Both keys must be set before the lookup. Non-key fields are ignored when the row is
          // chosen and are overwritten if the row is found.
          if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
    else
     htWhereClause.put(TPrfThirdpartySystemTable.getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
     
          if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
    else
     htWhereClause.put(TPrfThirdpartySystemTable.getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
     
          
          if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");  
          DBResultSet DBrs = null;
		  boolean res = false;
		  try {
			   // A null column list is passed to performRetrieve.
			   DBrs = DBQueryAssistant.performRetrieve("T_PRF_THIRDPARTY_SYSTEM",con, htWhereClause, null);
			   // Only the first row is read. The key pair identifies at most one row.
			   if(DBrs.next()){
					// The object is filled only when a row exists. When no row is found, the
					// object keeps its current field values and false is returned.
					setFields(con, DBrs);
					res = true;
			   }
		   }
		   finally{
				// Closing the statement in finally releases it even if setFields throws. If
				// performRetrieve itself throws, DBrs is still null and there is nothing to close.
				if (DBrs != null) DBrs.getStatement().close();
		   }
		  
           return res;
   }

   /**
   * Retrieves a single row from the database given values for the primary keys
   * which are to be provided in the hashtable.  The idea of passing in a hashtable
	 * instead of using the TPrfThirdpartySystem object is to enable an easy mechanism for
   * the programmer to specify the key(s)-value(s) pair and to retrieve the rest of the
	 * data within the row.  Returns a TPrfThirdpartySystem object once it is retrieved.
   * Will throw an exception if no primary keys are set.
   * @return a TPrfThirdpartySystem object if the retrieve was successful and null if no
   * rows were found.
   */   
   public static TPrfThirdpartySystem retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException { 
     if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
          // A local where clause is used because this method is static and cannot reach the
          // instance tables.
          Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
          TPrfThirdpartySystem el = null;
          // Both key values must be present in htinput. The check uses get(), so a key that is
          // present but mapped to null counts as missing.
          if (htinput.get(TPrfThirdpartySystemTable.getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
          htWhereClause.put(TPrfThirdpartySystemTable.getColumnInfo("TIME_ID"), htinput.get(TPrfThirdpartySystemTable.getColumnInfo("TIME_ID")));
          if (htinput.get(TPrfThirdpartySystemTable.getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
          htWhereClause.put(TPrfThirdpartySystemTable.getColumnInfo("ELEMENT_ID"), htinput.get(TPrfThirdpartySystemTable.getColumnInfo("ELEMENT_ID")));
          if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");  
          DBResultSet DBrs = null;
		  try{
			   DBrs = DBQueryAssistant.performRetrieve("T_PRF_THIRDPARTY_SYSTEM",con, htWhereClause, null);
			   if(DBrs.next()){
					// A new object is built only when a row exists. Otherwise the method returns
					// null.
					el = new TPrfThirdpartySystem();
					el.setFields(con, DBrs);
			   }
		   }
		   finally{
				// The statement is closed even when the row copy fails.
				if (DBrs != null) DBrs.getStatement().close();
		   }
           return el;
   }   
   
   /**
   * Deletes all rows matching the given where clause.
   * Will throw an SQLException if con is null or htWhereClause is null.
	 * @return the number of rows deleted
   */     
   public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException { 
     // There is no key check here. Every row that matches htWhereClause is deleted.
     if (con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
          return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_SYSTEM",con, htWhereClause);
   }
  

   /**
    * Copies one result-set row into this object through the setters, reading each column by name.
    * Every column listed must exist in the result set, so a cursor opened with a narrower column
    * list cannot use this method as it stands.
    */
   @Override
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
   {
	    // The int columns are read with getInt and all other columns with getDouble, matching the
	    // types of the m_ fields.
	    setTimeId(DBrs.getInt("TIME_ID"));
	    setElementId(DBrs.getInt("ELEMENT_ID"));
	    setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
	    setVolReadIo(DBrs.getDouble("VOL_READ_IO"));
	    setVolWriteIo(DBrs.getDouble("VOL_WRITE_IO"));
	    setVolTotalIo(DBrs.getDouble("VOL_TOTAL_IO"));
	    setVolKbytesRead(DBrs.getDouble("VOL_KBYTES_READ"));
	    setVolKbytesWritten(DBrs.getDouble("VOL_KBYTES_WRITTEN"));
	    setVolKbytesTransferred(DBrs.getDouble("VOL_KBYTES_TRANSFERRED"));
	    setVolReadResponse(DBrs.getDouble("VOL_READ_RESPONSE"));
	    setVolWriteResponse(DBrs.getDouble("VOL_WRITE_RESPONSE"));
	    setVolTotalResponse(DBrs.getDouble("VOL_TOTAL_RESPONSE"));
	    setVolReadHitIo(DBrs.getDouble("VOL_READ_HIT_IO"));
	    setVolWriteHitIo(DBrs.getDouble("VOL_WRITE_HIT_IO"));
	    setVolTotalHitIo(DBrs.getDouble("VOL_TOTAL_HIT_IO"));
	    setVolReadTransfer(DBrs.getDouble("VOL_READ_TRANSFER"));
	    setVolWriteTransfer(DBrs.getDouble("VOL_WRITE_TRANSFER"));
	    setVolTotalTransfer(DBrs.getDouble("VOL_TOTAL_TRANSFER"));
	    setDiskReadIo(DBrs.getDouble("DISK_READ_IO"));
	    setDiskWriteIo(DBrs.getDouble("DISK_WRITE_IO"));
	    setDiskTotalIo(DBrs.getDouble("DISK_TOTAL_IO"));
	    setDiskKbytesRead(DBrs.getDouble("DISK_KBYTES_READ"));
	    setDiskKbytesWritten(DBrs.getDouble("DISK_KBYTES_WRITTEN"));
	    setDiskKbytesTransferred(DBrs.getDouble("DISK_KBYTES_TRANSFERRED"));
	    setDiskReadResponse(DBrs.getDouble("DISK_READ_RESPONSE"));
	    setDiskWriteResponse(DBrs.getDouble("DISK_WRITE_RESPONSE"));
	    setDiskTotalResponse(DBrs.getDouble("DISK_TOTAL_RESPONSE"));
	    setDiskReadTransfer(DBrs.getDouble("DISK_READ_TRANSFER"));
	    setDiskWriteTransfer(DBrs.getDouble("DISK_WRITE_TRANSFER"));
	    setDiskTotalTransfer(DBrs.getDouble("DISK_TOTAL_TRANSFER"));
	    setFsReadIo(DBrs.getDouble("FS_READ_IO"));
	    setFsWriteIo(DBrs.getDouble("FS_WRITE_IO"));
	    setFsTotalIo(DBrs.getDouble("FS_TOTAL_IO"));
	    setFsKbytesRead(DBrs.getDouble("FS_KBYTES_READ"));
	    setFsKbytesWritten(DBrs.getDouble("FS_KBYTES_WRITTEN"));
	    setFsKbytesTransferred(DBrs.getDouble("FS_KBYTES_TRANSFERRED"));
	    setFsReadResponse(DBrs.getDouble("FS_READ_RESPONSE"));
	    setFsWriteResponse(DBrs.getDouble("FS_WRITE_RESPONSE"));
	    setFsTotalResponse(DBrs.getDouble("FS_TOTAL_RESPONSE"));
	    setFsReadTransfer(DBrs.getDouble("FS_READ_TRANSFER"));
	    setFsWriteTransfer(DBrs.getDouble("FS_WRITE_TRANSFER"));
	    setFsTotalTransfer(DBrs.getDouble("FS_TOTAL_TRANSFER"));
	    setPortReadIo(DBrs.getDouble("PORT_READ_IO"));
	    setPortWriteIo(DBrs.getDouble("PORT_WRITE_IO"));
	    setPortTotalIo(DBrs.getDouble("PORT_TOTAL_IO"));
	    setPortKbytesRead(DBrs.getDouble("PORT_KBYTES_READ"));
	    setPortKbytesWritten(DBrs.getDouble("PORT_KBYTES_WRITTEN"));
	    setPortKbytesTransferred(DBrs.getDouble("PORT_KBYTES_TRANSFERRED"));
	    setPortReadResponse(DBrs.getDouble("PORT_READ_RESPONSE"));
	    setPortWriteResponse(DBrs.getDouble("PORT_WRITE_RESPONSE"));
	    setPortTotalResponse(DBrs.getDouble("PORT_TOTAL_RESPONSE"));
	    setPortReadTransfer(DBrs.getDouble("PORT_READ_TRANSFER"));
	    setPortWriteTransfer(DBrs.getDouble("PORT_WRITE_TRANSFER"));
	    setPortTotalTransfer(DBrs.getDouble("PORT_TOTAL_TRANSFER"));
	    setCpuUtilPerc(DBrs.getDouble("CPU_UTIL_PERC"));
   }

}
