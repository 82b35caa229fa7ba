package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSmisPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * JDBC accessor class for table T_PRF_T_SMIS_PORT.
 * Column TIME_ID is mapped to Java type Integer.
 * Column DEV_ID is mapped to Java type Integer.
 * Column ELEMENT_ID is mapped to Java type Integer.
 * Column ZONE is mapped to Java type Short.
 * Column SNAPSHOT_ID is mapped to Java type Integer.
 * Column INTERVAL_LEN is mapped to Java type Integer.
 * Column SAMPLE_TIME is mapped to Java type Short.
 * Column SAMPLE_NUM is mapped to Java type Short.
 * Column REC_ID is mapped to Java type Integer.
 * Column TOTAL_IO is mapped to Java type Double.
 * Column KBYTES_TRANSFERRED is mapped to Java type Double.
 * Column IO_TIME is mapped to Java type Double.
 * Column READ_IO is mapped to Java type Double.
 * Column READ_IO_TIME is mapped to Java type Double.
 * Column KBYTES_READ is mapped to Java type Double.
 * Column WRITE_IO is mapped to Java type Double.
 * Column WRITE_IO_TIME is mapped to Java type Double.
 * Column KBYTES_WRITTEN is mapped to Java type Double.
 * Column IDLE_TIME is mapped to Java type Double.
 *  
 */
public class TSmisPort extends TPrfTSmisPortTable 
{


	/**
	 * Returns a DBCursor object to interact with the t_prf_t_smis_port table.
	 * @return A DB cursor object to interact with the database
	 * @param con A database connection used to access the database
	 * @param htWhereClause All the column names and values which apply to the operation to be performed
	 * @param columns Columns to be returned as a result of the select operation performed
	 * @exception SQLException if there is an error retrieving information
	 */
	public static TSmisPortCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException{
		// The caller owns the returned cursor and the statement under it.
		return new TSmisPortCursor(con, htWhereClause, columns);
	}
	/**
	 * DB Cursor object to interact with the t_prf_t_smis_port table.
	 */
	public static class TSmisPortCursor extends DBCursor{
		/**
		 * One instance is reused by getAttributes for every row, so an object returned earlier is
		 * overwritten by the next call; use getObject when rows must be kept.
		 */
		private TSmisPort element = new TSmisPort();
		private DBConnection con;
		
		/**
		 * Creates a cursor over the t_prf_t_smis_port table.
		 * @param con A database connection used to access the database
		 * @param htWhereClause All the column names and values which apply to the operation to be performed
		 * @param columns Columns to be returned as a result of the select operation performed
		 * @exception SQLException if there is an error retrieving information
		 */
		public TSmisPortCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			// The table name is fixed; the where clause and column list are handed to the base
			// cursor unchanged.
			super("T_PRF_T_SMIS_PORT",con, htWhereClause, columns);
			// The connection is kept here because setFields needs it when rows are read.
			this.con = con;
		}

		/**
		 * Used to return a new object from the t_prf_t_smis_port table cursor object 
		 * @exception SQLException if there is an error retrieving information
		 * @return A t_prf_t_smis_port object for the current entry, or null if there is no result set
		 */

		public TSmisPort getObject() throws SQLException{
			TSmisPort el = null;
			// DBrs is the base cursor's current result set; this method does not advance it, so
			// the caller must position it on a row first.
			if( DBrs!=null ){
				// A fresh object is built for each call, so results stay valid after the cursor
				// moves on.
				el = new TSmisPort();
				el.setFields( con, DBrs );
				}
		return el;
		}

		/**
	 	 * Fills the reused element object from the t_prf_t_smis_port table cursor object
	 	 * @exception SQLException if there is an error retrieving information
	 	 * @return A t_prf_t_smis_port object for the current entry, or null if there is no result set
		 */
		public TSmisPort getAttributes() throws SQLException{
			if( DBrs!=null ){
				element.setFields( con, DBrs );
				return element;
				}
			return null;
		}

	}

	/**
	 * Initializes the members to illegal values.
	 *
	 */
	public TSmisPort() {
		// Every field starts at its sentinel, so only the columns set later are written by insert
		// or update.
		clear();
	}

	/**
	 * All parameter constructor.Specify all values when creating an object for an insert.
	 * After creating the object can call insert method.
	 *
	 */
	public TSmisPort (int TimeId,int SnapshotId,int DevId,int ElementId,int IntervalLen,short Zone,short SampleTime,short SampleNum,int RecId,double TotalIo,double KbytesTransferred,double IoTime,double ReadIo,double ReadIoTime,double KbytesRead,double WriteIo,double WriteIoTime,double KbytesWritten,double IdleTime) {
			// The fields are reset first even though all of them are assigned below.
			clear();
		m_TimeId = TimeId;
		m_SnapshotId = SnapshotId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_Zone = Zone;
		m_SampleTime = SampleTime;
		m_SampleNum = SampleNum;
		m_RecId = RecId;
		m_TotalIo = TotalIo;
		m_KbytesTransferred = KbytesTransferred;
		m_IoTime = IoTime;
		m_ReadIo = ReadIo;
		m_ReadIoTime = ReadIoTime;
		m_KbytesRead = KbytesRead;
		m_WriteIo = WriteIo;
		m_WriteIoTime = WriteIoTime;
		m_KbytesWritten = KbytesWritten;
		m_IdleTime = IdleTime;
		}

	/**
	 * Used to set those fields which are non key values 
	 * @param htColsAndValues A hashtable representing the entry in the database related to the ColumnInfo
	 */

	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		// A field equal to its "unset" sentinel is left out of the map, so its column is neither
		// inserted nor updated; Integer.MIN_VALUE for int fields and -32768 (Short.MIN_VALUE) for
		// short fields. Key columns TIME_ID, ELEMENT_ID, ZONE and INTERVAL_LEN are not written
		// here, because callers put them into the insert map or where clause themselves.
		if( m_SnapshotId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId) );
		if( m_DevId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId) );
		if( m_SampleTime != -32768)
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime) );
		if( m_SampleNum != -32768)
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum) );
		if( m_RecId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId) );
		// Double.MIN_VALUE is the smallest positive double, not the most negative, so only a field
		// holding exactly that tiny value counts as unset. A real measured value of 0.0 or a
		// negative value is always written.
		if( m_TotalIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo) );
		if( m_KbytesTransferred != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred) );
		if( m_IoTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_TIME"), String.valueOf(m_IoTime) );
		if( m_ReadIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo) );
		if( m_ReadIoTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_IO_TIME"), String.valueOf(m_ReadIoTime) );
		if( m_KbytesRead != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead) );
		if( m_WriteIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo) );
		if( m_WriteIoTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_IO_TIME"), String.valueOf(m_WriteIoTime) );
		if( m_KbytesWritten != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten) );
		if( m_IdleTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IDLE_TIME"), String.valueOf(m_IdleTime) );
	}

	/**
	 * Inserts a row into the T_PRF_T_SMIS_PORT table.
	 * Before calling this method make sure that all of the key parameters
	 * have legal values. 
	 * @param con The connection to used for updating data.
	 * @return true if successful.
	 * @exception SQLException When an error occurs performing the database operation.
	 * @see TSmisPort
	 * 
	 */
	@Override
	public boolean insert( DBConnection con ) throws SQLException{
		boolean bReturnFlag = false;
		
					// The column map is an instance field shared with update, so it must be
					// cleared first or values from an earlier call on this object would be
					// inserted too.
					htColsAndValues.clear();
			// Each key is checked before anything is sent; the first key still at its sentinel
			// aborts the insert with an SQLException and no row is written.
			if( m_TimeId == Integer.MIN_VALUE){
				throw new SQLException( "ERROR: key TIME_ID not found");
			}
			else{
				htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf( m_TimeId ));
			}
	
			if( m_ElementId == Integer.MIN_VALUE){
				throw new SQLException( "ERROR: key ELEMENT_ID not found");
			}
			else{
				htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf( m_ElementId ));
			}
	
			if( m_Zone == -32768){
				throw new SQLException( "ERROR: key ZONE not found");
			}
			else{
				htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf( m_Zone ));
			}
	
			if( m_IntervalLen == Integer.MIN_VALUE){
				throw new SQLException( "ERROR: key INTERVAL_LEN not found");
			}
			else{
				htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf( m_IntervalLen ));
			}
	
			// Non-key columns are added after the keys; any still at their sentinel are omitted
			// and left to the database default.
			setNonKeyValues(htColsAndValues);

			bReturnFlag = DBQueryAssistant.performInsert( "T_PRF_T_SMIS_PORT", con, htColsAndValues);
			
		
		return bReturnFlag;
	}
	

	/**
	 * Inserts a row into the T_PRF_T_SMIS_PORT table.
	 * @param con The connection to used for updating data.	
	 * @param htinput Hashtable containing field and values for the insert
	 * @return true if insert is successful
	 * @exception SQLException When an error occurs performing the database operation. 	
	 * @see TSmisPort
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		boolean res = false;

		// A null connection or map raises an SQLException instead of being passed on to the query
		// assistant.
		if (con != null && htinput != null) {
			// Only presence of the four key columns is checked; the map is inserted as given, with
			// no sentinel filtering and no type checks on the values.
			if(htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException( " ERROR: key TIME_ID not found" );
			}

			if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException( " ERROR: key ELEMENT_ID not found" );
			}

			if(htinput.get(getColumnInfo("ZONE")) == null) {
				throw new SQLException( " ERROR: key ZONE not found" );
			}

			if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
				throw new SQLException( " ERROR: key INTERVAL_LEN not found" );
			}

			res = DBQueryAssistant.performInsert("T_PRF_T_SMIS_PORT", con, htinput);
		}
		else {
			throw new SQLException("ERROR invalid input");
		}
		return res;
	}


	/**
	 * Updates a row from the T_PRF_T_SMIS_PORT table based on the key parameters of this class.
	 * @param con The connection to used for updating data.
	 * @return number of rows updated.
	 * @exception SQLException When an error occurs performing the database operation.
	 * @see TSmisPort
	 * 
	 */
	@Override
	public int update( DBConnection con ) throws SQLException{
		int iReturnCode = 0;
		// Both shared maps are cleared, since this object may have been used for an earlier
		// insert, update or retrieve.
		htColsAndValues.clear();
		htWhereClause.clear();
		
					// The where clause holds only the four key columns, so at most the row with
					// this exact key is updated.
					if( m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf( m_TimeId) );
			
	
					if( m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf( m_ElementId) );
			
	
					if( m_Zone == -32768)
			throw new SQLException("ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf( m_Zone) );
			
	
					if( m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		else
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf( m_IntervalLen) );
			
	
		
		/*
		* the non key values are the columns to be updated
		*/
		setNonKeyValues(htColsAndValues);

		// This check cannot fire after the four puts above; every missing key has already thrown.
		if( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// If every non-key field is at its sentinel the column map is empty; what the assistant
		// does with an empty update is decided there.
		iReturnCode = DBQueryAssistant.performUpdate( "T_PRF_T_SMIS_PORT", con, htColsAndValues, htWhereClause );
		
		
		return iReturnCode;
	}

	
	/**
	 * Updates a row from the T_PRF_T_SMIS_PORT table based on the key values in htinput.
	 * @param con The connection to used for updating data.
	 * @param htinput Hashtable containing field and values for the update
	 * @return number of rows updated
	 * @exception SQLException When an error occurs performing the database operation. 
	 * @see TSmisPort
	 */	
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		int res = 0;

		if (con != null && htinput != null) {
				
			// The where clause is built from the keys in htinput, yet the whole of htinput, keys
			// included, is passed as the values to set, so the key columns are written back with
			// the same values.
			htWhereClause.clear();
						if(htinput.get(getColumnInfo("TIME_ID")) == null) {
							throw new SQLException( " ERROR: key TIME_ID not found" );
						}
						else {
							htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
						}
						if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
							throw new SQLException( " ERROR: key ELEMENT_ID not found" );
						}
						else {
							htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
						}
						if(htinput.get(getColumnInfo("ZONE")) == null) {
							throw new SQLException( " ERROR: key ZONE not found" );
						}
						else {
							htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
						}
						if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
							throw new SQLException( " ERROR: key INTERVAL_LEN not found" );
						}
						else {
							htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
						}
						if( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");

			res = DBQueryAssistant.performUpdate("T_PRF_T_SMIS_PORT", con, htinput, htWhereClause);
		}
		else {
			throw new SQLException("ERROR invalid input");
		}
		return res;
	}
	

	/**
	 * Deletes row(s) from the T_PRF_T_SMIS_PORT table based on the key parameters of this class.
	 * @param con The connection to used for updating data.
	 * @return number of rows deleted.
	 * @exception SQLException When an error occurs performing the database operation.
	 * @see TSmisPort
	 * 
	 */
	@Override
	public int delete( DBConnection con ) throws SQLException{
		int iReturnCode = 0;
		// Only the where clause is used by a delete, so the column map is left as it is.
		htWhereClause.clear();
		
					if( m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf( m_TimeId) );
			
	
					if( m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf( m_ElementId) );
			
	
					if( m_Zone == -32768)
			throw new SQLException("ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf( m_Zone) );
			
	
					if( m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		else
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf( m_IntervalLen) );
			
	
		


		// As in update, this cannot fire because each missing key has already thrown.
		if( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		iReturnCode = DBQueryAssistant.performDelete( "T_PRF_T_SMIS_PORT", con, htWhereClause );
		
		
		return iReturnCode;
	}

	/**
	 * Deletes a row from the T_PRF_T_SMIS_PORT table based on the key values in htinput.
	 * @param con The connection to used for updating data.
	 * @param htinput Hashtable containing field and values for the delete
	 * @return number of rows deleted
	 * @exception SQLException When an error occurs performing the database operation.
	 * @see TSmisPort
	 */
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		int res = 0;

		if (con != null && htinput != null) {
			htWhereClause.clear();
						if(htinput.get(getColumnInfo("TIME_ID")) == null) {
							throw new SQLException( " ERROR: key TIME_ID not found" );
						}
						else {
							htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
						}
						if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
							throw new SQLException( " ERROR: key ELEMENT_ID not found" );
						}
						else {
							htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
						}
						if(htinput.get(getColumnInfo("ZONE")) == null) {
							throw new SQLException( " ERROR: key ZONE not found" );
						}
						else {
							htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
						}
						if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
							throw new SQLException( " ERROR: key INTERVAL_LEN not found" );
						}
						else {
							htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
						}
						if( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");

			// The where clause is always the full four-column key, so at most the rows matching
			// that key are removed.
			res = DBQueryAssistant.performDelete("T_PRF_T_SMIS_PORT", con, htWhereClause);
		}
		else {
			throw new SQLException("ERROR invalid input");
		}
		return res;
	}
	
	/**
	 * Selects a row from the T_PRF_T_SMIS_PORT table based on key parameters of this class. 
	 * If row is found than table data will be filled in members of this class. If more than
	 * one rows are found from the table only the first row will be fetched. 
	 * @param con The connection to used for retrieving data.
	 * @return true if data found in table. 
	 * @exception SQLException When a key is missing or an error occurs performing the database operation.
	 * @see TSmisPort
	 * 
	 */
	@Override
	public boolean retrieve( DBConnection con ) throws SQLException{
		boolean bReturnFlag = false;
		// This local shadows the cursor field of the same name used by the nested cursor class.
		DBResultSet DBrs = null;
		htWhereClause.clear();
		
					if( m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf( m_TimeId) );
			
	
					if( m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf( m_ElementId) );
			
	
					if( m_Zone == -32768)
			throw new SQLException("ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf( m_Zone) );
			
	
					if( m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		else
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf( m_IntervalLen) );
			
	
		


		if( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		try{
				
				// The select passes null for the column list, so every column is fetched;
				// setFields reads all of them by name.
				DBrs = DBQueryAssistant.performRetrieve( "T_PRF_T_SMIS_PORT", con, htWhereClause, null );

			// Only the first matching row is read; on no match the fields of this object are left
			// unchanged and false is returned.
			if( DBrs.next() ){
				setFields( con, DBrs );
				bReturnFlag = true;
			}
		}finally{
			// The statement is closed even when setFields throws, so the result set is never left
			// open. If performRetrieve itself throws, DBrs is still null and nothing is closed.
			if( DBrs != null )
					DBrs.getStatement().close();
		}
		
		
		return bReturnFlag;
	}
	
	/**
	 * Selects a row from the T_PRF_T_SMIS_PORT table based on the key values in htinput.
	 * If more than one rows are found only the first row will be fetched.
	 * @param con The connection to used for retrieving data.
	 * @param htinput Hashtable containing field and values for the select
	 * @return the row found or null if no data found. 
	 * @exception SQLException When a key is missing or an error occurs performing the database operation.
	 * @see TSmisPort
	 */

	public static TSmisPort retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput ) throws SQLException{
		// Unlike the instance retrieve, this returns a new object, or null when no row matches,
		// and never touches an existing instance.
		TSmisPort el = null;
		DBResultSet DBrs = null;
		if (con != null && htinput != null) {
		// A local where clause is used because this method is static and cannot reach the instance
		// field of the same name.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<>();


			
						if(htinput.get(getColumnInfo("TIME_ID")) == null) {
							throw new SQLException( " ERROR: key TIME_ID not found" );
						}
						else {
							htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
						}
						if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
							throw new SQLException( " ERROR: key ELEMENT_ID not found" );
						}
						else {
							htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
						}
						if(htinput.get(getColumnInfo("ZONE")) == null) {
							throw new SQLException( " ERROR: key ZONE not found" );
						}
						else {
							htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
						}
						if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
							throw new SQLException( " ERROR: key INTERVAL_LEN not found" );
						}
						else {
							htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
						}
						if( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			try {
								DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SMIS_PORT", con, htWhereClause, null);
	
				if( DBrs.next() ){
					// The object is created only when a row exists, so a null return means no
					// match rather than an error.
					el = new TSmisPort();
					el.setFields( con, DBrs );
				}
			} finally {
				if( DBrs != null )
					DBrs.getStatement().close( );
			}
		}
		else {
			throw new SQLException("ERROR invalid input");
		}
		return el;
	}
	
	/**
	 * Updates rows from the T_PRF_T_SMIS_PORT table based on the given where clause. 
	 * @param con The connection to used for updating data.
	 * @param htinput Hashtable containing field and values combinations to be updated
	 * @param htWhereClause Where clause parameters and values for the update
	 * @return number of rows updated. 
	 * @exception SQLException When an error occurs performing the database operation.
	 * @see TSmisPort
	 * 
	 */
	public static int update( DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause ) throws SQLException{

		int res = 0;

		// No key checks are done here; the caller's where clause is used as given, so it may match
		// many rows or, if empty, whatever the assistant does with no conditions.
		if (con != null && htinput != null && htWhereClause != null) {
			res = DBQueryAssistant.performUpdate("T_PRF_T_SMIS_PORT", con, htinput, htWhereClause);
		}
		else {
			throw new SQLException("ERROR invalid input");
		}

		return res;
	}
	
	/**
	 * Deletes rows from the T_PRF_T_SMIS_PORT table based on the where clause.
	 * @param con The connection to used for updating data.
	 * @param htWhereClause Where clause parameters and values for the delete
	 * @return number of rows deleted. 
	 * @exception SQLException When an error occurs performing the database operation.
	 * @see TSmisPort
	 * 
	 */
	public static int deletes( DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause ) throws SQLException{

		int res = 0;

		// No key checks are done; every row matching the caller's where clause is deleted.
		if (con != null && htWhereClause != null) {
			res = DBQueryAssistant.performDelete("T_PRF_T_SMIS_PORT", con, htWhereClause);
		}
		else {
			throw new SQLException("ERROR invalid input");
		}

		return res;
	}

	
	/**
	 * Gets the field values from the DBResultSet object and 
	 * fills members of this class.
	 * @param con The connection to used for updating data.
	 * @param DBrs DBResultSet object.
	 * @exception SQLException When an error occurs performing the database operation.
	 * @see TSmisPort
	 * 
	 */
	@Override
	protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException{
						// Every column is read through a primitive getter, so a SQL NULL comes
						// back as 0, not as the sentinel; after a retrieve such a field is no
						// longer "unset" and a later update writes 0 to that column.
						setTimeId( DBrs.getInt("TIME_ID"));
			setSnapshotId( DBrs.getInt("SNAPSHOT_ID"));
			setDevId( DBrs.getInt("DEV_ID"));
			setElementId( DBrs.getInt("ELEMENT_ID"));
			setIntervalLen( DBrs.getInt("INTERVAL_LEN"));
			setZone( DBrs.getShort("ZONE"));
			setSampleTime( DBrs.getShort("SAMPLE_TIME"));
			setSampleNum( DBrs.getShort("SAMPLE_NUM"));
			setRecId( DBrs.getInt("REC_ID"));
			setTotalIo( DBrs.getDouble("TOTAL_IO"));
			setKbytesTransferred( DBrs.getDouble("KBYTES_TRANSFERRED"));
			setIoTime( DBrs.getDouble("IO_TIME"));
			setReadIo( DBrs.getDouble("READ_IO"));
			setReadIoTime( DBrs.getDouble("READ_IO_TIME"));
			setKbytesRead( DBrs.getDouble("KBYTES_READ"));
			setWriteIo( DBrs.getDouble("WRITE_IO"));
			setWriteIoTime( DBrs.getDouble("WRITE_IO_TIME"));
			setKbytesWritten( DBrs.getDouble("KBYTES_WRITTEN"));
			setIdleTime( DBrs.getDouble("IDLE_TIME"));
		
	}

}
