/*
 * Maps rows of the T_PRF_T_SMIS_CONTROLLER table to objects and back, using fields and helpers
 * inherited from TPrfTSmisControllerTable and SQL run through DBQueryAssistant. The columns
 * TIME_ID, ELEMENT_ID, ZONE and INTERVAL_LEN serve as the key for every single-row insert, update,
 * delete and retrieve. Instance methods read those keys from the object's fields, where a value
 * equal to its type's MIN_VALUE counts as unset. The Hashtable overloads read the keys from the
 * caller's map instead. Instance methods reuse the inherited htColsAndValues and htWhereClause
 * tables, clearing them first, while the nested cursor turns each current row of a filtered query
 * into an object through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSmisControllerTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Instances act both as value holders for one row and as the handle for row operations, so the
 * same object may be filled by setFields and then written back with update or delete.
 */
public class TSmisController extends TPrfTSmisControllerTable {

	
	// Internal class to handle a cursor
	public static class TSmisControllerCursor extends DBCursor {
		/**
		 * Single reusable object returned by getAttributes; it is refilled in place on each call,
		 * so a reference kept from an earlier row shows the latest row's values afterwards.
		 */
		private TSmisController element = new TSmisController();
		/**
		 * Kept so getObject and getAttributes can pass the same connection to setFields that the
		 * cursor's query was opened on.
		 */
		private DBConnection con;
		
		
		
		/**
		 * Constructor.
		 * @param con
		 * @param htWhereClause
		 * @param columns
		 * @throws SQLException
		 */
		public TSmisControllerCursor (DBConnection con,Hashtable<ColumnInfo,Object> htWhereClause,Vector<String> columns )
		throws SQLException {
			// The parent cursor gets the table name plus the caller's filter and column list;
			// which rows and columns come back is decided there, and DBrs is its current-row
			// result set.
			super ("T_PRF_T_SMIS_CONTROLLER",con,htWhereClause,columns);
			this.con=con;
		}

		/**
		 * Get current item from the cursor
		 * @return - TSmisController object
		 * @throws SQLException
		 */
		public TSmisController getObject () throws SQLException
		{
			TSmisController el = null;
			// A null DBrs means the cursor has no result set, so null is returned instead of an
			// empty object.
			if (DBrs != null ) {
				// A fresh object per call, unlike getAttributes, so results can be collected in a
				// list without being overwritten by later rows.
				el = new TSmisController();
				el.setFields(con,DBrs);
			}
			
			return el;
		}
		
		
		/**
		 * Get current item in the cursor as a lightweight TSmisController
		 * @return - Lightweight TSmisController object OR null
		 * @throws SQLException
		 */
		public TSmisController getAttributes () throws SQLException
		{
			if (DBrs != null ) {
				// Overwrites every column field of the shared element; if the cursor was built
				// with a reduced column list, reading an unselected column in setFields depends on
				// how DBResultSet handles that.
				element.setFields(con,DBrs);
				
				return element;
			}
			
			return null;
		}
		
		

	}
	
	
	/**
	 * Method to return a TSmisController scrollable cursor
	 * @param con - DBConnection
	 * @param htWhereClause - Hashtable containing "Where clause" for the table
	 * @param columns - columns to select
	 * @return - TSmisController scrollable cursor
	 * @throws SQLException
	 */	
	public static TSmisControllerCursor getCursor (DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause,Vector<String> columns)
	throws SQLException {
		// Plain factory for the nested cursor; the caller drives row movement through DBCursor's
		// methods and then reads rows with getObject or getAttributes.
		return new TSmisControllerCursor(con,htWhereClause,columns);
	}
	
	
	
	
	
	/**
	 * Constructor. Clears all object values.
	 */
	public TSmisController()
	{ 
		super();
		// Called after super() so every field starts from the unset state clear() gives, which the
		// MIN_VALUE checks in the write methods rely on.
		clear();
	}
		
 
	
	/**
	 * Constructor  
	 */
	public TSmisController(	
		int TimeId,
		int SnapshotId,
	    int DevId,
	    int ElementId,
	    int IntervalLen,
	    short Zone,
	    short SampleTime,
	    short SampleNum,
	    int RecId,
	    double TotalIo,
	    double TotalHitIo,
	    double KbytesTransferred,
	    double IoTime,
	    double ReadIo,
	    double ReadHitIo,
	    double ReadIoTime,
	    double ReadHitIoTime,
	    double ReadSeqIo,
	    double ReadSeqHitIo,
	    double KbytesRead,
	    double WriteIo,
	    double WriteHitIo,
	    double WriteIoTime,
	    double WriteHitIoTime,
	    double WriteSeqIo,
	    double WriteSeqHitIo,
	    double KbytesWritten,
	    double IdleTime,
	    double ReadNrmIo,
	    double ReadNrmHitIo,
	    double WriteNrmIo,
	    double WriteNrmHitIo
		)
	{
		super();
		// clear() runs before the assignments, and each column field is then set from an argument,
		// so nothing is left unset unless a caller passes a MIN_VALUE on purpose.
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
		m_TotalHitIo = TotalHitIo;
		m_KbytesTransferred = KbytesTransferred;
		m_IoTime = IoTime;
		m_ReadIo = ReadIo;
		m_ReadHitIo = ReadHitIo;
		m_ReadIoTime = ReadIoTime;
		m_ReadHitIoTime = ReadHitIoTime;
		m_ReadSeqIo = ReadSeqIo;
		m_ReadSeqHitIo = ReadSeqHitIo;
		m_KbytesRead = KbytesRead;
		m_WriteIo = WriteIo;
		m_WriteHitIo = WriteHitIo;
		m_WriteIoTime = WriteIoTime;
		m_WriteHitIoTime = WriteHitIoTime;
		m_WriteSeqIo = WriteSeqIo;
		m_WriteSeqHitIo = WriteSeqHitIo;
		m_KbytesWritten = KbytesWritten;
		m_IdleTime = IdleTime;
		m_ReadNrmIo = ReadNrmIo;
		m_ReadNrmHitIo = ReadNrmHitIo;
		m_WriteNrmIo = WriteNrmIo;
		m_WriteNrmHitIo = WriteNrmHitIo;
	}
		

	
	/**
	 * Put the set non-key column values into the given table
	 * @param htColsAndValues - Hashtable receiving column names and values
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo,Object> htColsAndValues)
	{
		// Each non-key column is added only when its field differs from the MIN_VALUE of its type,
		// so unset columns are left out of the INSERT or UPDATE entirely. For example, m_DevId =
		// 42 adds "42" under DEV_ID, while m_DevId = Integer.MIN_VALUE adds nothing. Values are
		// stored as decimal strings, not as numbers.
		if ( m_SnapshotId != Integer.MIN_VALUE ) 
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		if ( m_DevId != Integer.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
		if ( m_SampleTime != Short.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),String.valueOf(m_SampleTime));
		if ( m_SampleNum != Short.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),String.valueOf(m_SampleNum));
		if ( m_RecId != Integer.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("REC_ID"),String.valueOf(m_RecId));
		// For the double columns the sentinel is Double.MIN_VALUE, the smallest positive double. A
		// field holding 0.0 or a negative number is therefore still written, and only that one
		// tiny positive value is skipped.
		if ( m_TotalIo != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("TOTAL_IO"),String.valueOf(m_TotalIo));
		if ( m_TotalHitIo != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("TOTAL_HIT_IO"),String.valueOf(m_TotalHitIo));
		if ( m_KbytesTransferred != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"),String.valueOf(m_KbytesTransferred));
		if ( m_IoTime != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("IO_TIME"),String.valueOf(m_IoTime));
		if ( m_ReadIo != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("READ_IO"),String.valueOf(m_ReadIo));
		if ( m_ReadHitIo != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("READ_HIT_IO"),String.valueOf(m_ReadHitIo));
		if ( m_ReadIoTime != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("READ_IO_TIME"),String.valueOf(m_ReadIoTime));
		if ( m_ReadHitIoTime != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("READ_HIT_IO_TIME"),String.valueOf(m_ReadHitIoTime));
		if ( m_ReadSeqIo != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("READ_SEQ_IO"),String.valueOf(m_ReadSeqIo));
		if ( m_ReadSeqHitIo != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("READ_SEQ_HIT_IO"),String.valueOf(m_ReadSeqHitIo));
		if ( m_KbytesRead != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("KBYTES_READ"),String.valueOf(m_KbytesRead));
		if ( m_WriteIo != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("WRITE_IO"),String.valueOf(m_WriteIo));
		if ( m_WriteHitIo != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("WRITE_HIT_IO"),String.valueOf(m_WriteHitIo));
		if ( m_WriteIoTime != Double.MIN_VALUE ) 
		   htColsAndValues.put(getColumnInfo("WRITE_IO_TIME"),String.valueOf(m_WriteIoTime));
		if ( m_WriteHitIoTime != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("WRITE_HIT_IO_TIME"),String.valueOf(m_WriteHitIoTime));
		if ( m_WriteSeqIo != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("WRITE_SEQ_IO"),String.valueOf(m_WriteSeqIo));
		if ( m_WriteSeqHitIo != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("WRITE_SEQ_HIT_IO"),String.valueOf(m_WriteSeqHitIo));
		if ( m_KbytesWritten != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"),String.valueOf(m_KbytesWritten));
		if ( m_IdleTime != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("IDLE_TIME"),String.valueOf(m_IdleTime));
		if ( m_ReadNrmIo != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("READ_NRM_IO"),String.valueOf(m_ReadNrmIo));
		if ( m_ReadNrmHitIo != Double.MIN_VALUE ) 
		    htColsAndValues.put(getColumnInfo("READ_NRM_HIT_IO"),String.valueOf(m_ReadNrmHitIo));
		if ( m_WriteNrmIo != Double.MIN_VALUE ) 
		   htColsAndValues.put(getColumnInfo("WRITE_NRM_IO"),String.valueOf(m_WriteNrmIo));
		if ( m_WriteNrmHitIo != Double.MIN_VALUE )
		    htColsAndValues.put(getColumnInfo("WRITE_NRM_HIT_IO"),String.valueOf(m_WriteNrmHitIo));
	}
	
	
	/**
	 * Insert object
	 * @param con - DBConnection
	 * @throws SQLException
	 */
	public boolean insert (DBConnection con) throws SQLException
	{
		// Clears the inherited table so entries left by an earlier insert or update on this object
		// are not sent again.
		htColsAndValues.clear();
		// Key checks run in a fixed order, TIME_ID, ELEMENT_ID, ZONE, INTERVAL_LEN, and the first
		// missing key throws before any SQL runs. A real key equal to MIN_VALUE, such as a ZONE of
		// -32768, cannot be written because it reads as missing.
		if ( m_TimeId == Integer.MIN_VALUE ) 
		  throw new SQLException("ERROR: key TIME_ID not found");
		   // Indented like a branch but it runs unconditionally; the if above only guards the
		   // throw.
		   htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));   
	
		if ( m_ElementId == Integer.MIN_VALUE ) 
			  throw new SQLException("ERROR: key ELEMENT_ID not found");
			   htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));   
		  	 
		if ( m_Zone == Short.MIN_VALUE ) 
			  throw new SQLException("ERROR: key ZONE not found");
		   htColsAndValues.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));   
		
		if ( m_IntervalLen == Integer.MIN_VALUE ) 
			  throw new SQLException("ERROR: key INTERVAL_LEN not found");
		   htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));   


		 
		// Non-key columns are added after the keys into the same table, so the insert carries the
		// four keys plus every set non-key column.
		setNonKeyValues(htColsAndValues);
		// The boolean result is whatever performInsert reports; a database error arrives as an
		// SQLException.
		return DBQueryAssistant.performInsert("T_PRF_T_SMIS_CONTROLLER",con,htColsAndValues);
	}
	
	
	/**
	 * Insert object
	 * @param con - DBConnection
	 * @param htinput - Hashtable containing column names and the column values
	 * @throws SQLException
	 */
	public boolean insert (DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
	{
		// A null connection or map falls through to the "invalid input" exception at the end
		// instead of causing a NullPointerException.
		if ( con != null && htinput != null) 
		{
			// Only checks that the four key columns are present; the map is passed to
			// performInsert unchanged, so its values keep whatever types the caller used rather
			// than the strings the field-based insert builds.
			if (htinput.get(getColumnInfo("TIME_ID")) == null ) throw new SQLException(" ERROR: key TIME_ID not found");
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null ) throw new SQLException(" ERROR: key ELEMENT_ID not found");
			if (htinput.get(getColumnInfo("ZONE")) == null ) throw new SQLException(" ERROR: key ZONE not found");
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null ) throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			return DBQueryAssistant.performInsert("T_PRF_T_SMIS_CONTROLLER",con,htinput);
		}
		// Reached only when con or htinput is null.
		throw new SQLException("ERROR invalid input");
	}
	
	
	/**
	 * Update object
	 * @param con - DBConnection
	 * @throws SQLException
	 */
	public int update (DBConnection con) throws SQLException
	{
		// Both inherited tables are cleared: the key columns go into htWhereClause as the row
		// filter and the non-key columns into htColsAndValues as the new values, so keys are never
		// changed by this update.
		htColsAndValues.clear();
		htWhereClause.clear();
		// Same key order and MIN_VALUE rule as insert; a missing key stops the update before any
		// SQL runs.
		if ( m_TimeId == Integer.MIN_VALUE ) 
		  throw new SQLException("ERROR: key TIME_ID not found");
		   htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));   
	
		
		if ( m_ElementId == Integer.MIN_VALUE ) 
			  throw new SQLException("ERROR: key ELEMENT_ID not found");
			   htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
	
		
		if ( m_Zone == Short.MIN_VALUE ) 
			  throw new SQLException("ERROR: key ZONE not found");
		   htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone)); 
		
		if ( m_IntervalLen == Integer.MIN_VALUE ) 
			  throw new SQLException("ERROR: key INTERVAL_LEN not found");
		   htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen)); 


		// If no non-key field is set, htColsAndValues is empty and the update runs with no columns
		// to set; how that behaves is decided in DBQueryAssistant.
		setNonKeyValues(htColsAndValues);
		if ( htWhereClause.size() == 0 ) 
		   throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Returns the count from performUpdate; with all four keys in the filter it targets the
		// single row this object identifies.
		return DBQueryAssistant.performUpdate("T_PRF_T_SMIS_CONTROLLER",con,htColsAndValues,htWhereClause);
	}
	
	
	/**
	 * Update object
	 * @param con - DBConnection
	 * @param htinput - Hashtable containing column names and the column values
	 * @throws SQLException
	 */
	public int update (DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
	{
		if ( con != null && htinput != null) 
		{
			// Only the object's htWhereClause is reset here; htColsAndValues is not touched
			// because htinput itself is used as the value table.
			htWhereClause.clear();
		

			if (htinput.get(getColumnInfo("TIME_ID")) == null ) 
				throw new SQLException(" ERROR: key TIME_ID not found");
				// Key values are copied from htinput as they are, not converted to strings.
				htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));

			
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null ) 
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			  htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));	
			
			if (htinput.get(getColumnInfo("ZONE")) == null ) 
				throw new SQLException(" ERROR: key ZONE not found");
			  htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));

			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null ) 
				throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			  htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
			
			if ( htWhereClause.size() == 0 ) 
			   throw new SQLException("Method does not work as no primary keys are specified for this table");

			// htinput is passed whole as the values, key entries included, so the key columns are
			// also set to the values they are filtered on.
			return DBQueryAssistant.performUpdate("T_PRF_T_SMIS_CONTROLLER",con,htinput,htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	
	
	/**
	 * Delete object
	 * @param con - DBConnection
	 * @throws SQLException
	 */
	public int delete (DBConnection con) throws SQLException
	{
		// Only the where table is needed for a delete; non-key fields have no effect.
		htWhereClause.clear();
		if ( m_TimeId == Integer.MIN_VALUE ) 
			  throw new SQLException("ERROR: key TIME_ID not found");
			   htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));   
		
		if ( m_ElementId == Integer.MIN_VALUE ) 
			  throw new SQLException("ERROR: key ELEMENT_ID not found");
			   htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		
		if ( m_Zone == Short.MIN_VALUE ) 
			  throw new SQLException("ERROR: key ZONE not found");
			   htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
	
		if ( m_IntervalLen == Integer.MIN_VALUE ) 
			  throw new SQLException("ERROR: key INTERVAL_LEN not found");
			   htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));



		if ( htWhereClause.size() == 0 ) 
		 throw new SQLException("Method does not work as no primary keys are specified for this table");
	
		 // The delete is filtered on all four keys, so it affects at most the rows matching this
		 // object's key.
		 return DBQueryAssistant.performDelete("T_PRF_T_SMIS_CONTROLLER",con,htWhereClause);
	}
	
	
	/**
	 * Delete object
	 * @param con - DBConnection
	 * @param htinput - Hashtable containing column names and the column values
	 * @throws SQLException
	 */
	public int delete (DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
	{
		if ( con != null && htinput != null) 
		{
			// Resets the object's shared where table; the key values come from htinput and the
			// rest of the map is ignored.
			htWhereClause.clear();
		

			if (htinput.get(getColumnInfo("TIME_ID")) == null ) 
				throw new SQLException(" ERROR: key TIME_ID not found");
				htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));

			
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null ) 
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			  htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));	
			
			if (htinput.get(getColumnInfo("ZONE")) == null ) 
				throw new SQLException(" ERROR: key ZONE not found");
			  htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));

			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null ) 
				throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			  htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
			
			if ( htWhereClause.size() == 0 ) 
			   throw new SQLException("Method does not work as no primary keys are specified for this table");

			// Non-key entries in htinput play no part in the delete.
			return  DBQueryAssistant.performDelete("T_PRF_T_SMIS_CONTROLLER",con,htWhereClause);
		}

		throw new SQLException("ERROR invalid input");
	}
			
	/**
	 * Retrieve object
	 * @param con - DBConnection
	 * @throws SQLException
	 */	
	public boolean retrieve (DBConnection con) throws SQLException
	{
		// All four key fields must be set before calling; on success every column field, keys
		// included, is overwritten from the row found.
		htWhereClause.clear();
		if ( m_TimeId == Integer.MIN_VALUE ) 
			  throw new SQLException("ERROR: key TIME_ID not found");
			   htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));   
		
		if ( m_ElementId == Integer.MIN_VALUE ) 
			  throw new SQLException("ERROR: key ELEMENT_ID not found");
			   htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		
		if ( m_Zone == Short.MIN_VALUE ) 
			  throw new SQLException("ERROR: key ZONE not found");
			   htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
	
		if ( m_IntervalLen == Integer.MIN_VALUE ) 
			  throw new SQLException("ERROR: key INTERVAL_LEN not found");
			   htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));

		
		if ( htWhereClause.size() == 0 ) 
		 throw new SQLException("Method does not work as no primary keys are specified for this table");
	
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			   // Passing null as the column list leaves the column choice to performRetrieve;
			   // setFields then reads every column by name.
			   DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SMIS_CONTROLLER",con,htWhereClause,null);
			   // Only the first matching row is used; with the full key in the filter no more than
			   // one is expected.
			   if (DBrs.next()) 
			   	{
					setFields(con,DBrs); 	  
					res = true;   
			   	}
			} 
		finally {
			// The statement is closed in finally so it is released even when setFields throws;
			// closing it also ends the result set.
			if  (DBrs != null ) DBrs.getStatement().close();
		}
									  
		// False means no row matched, and the fields then keep the values they had before the
		// call.
		return res;
	}
	
	
	/**
	 * Retrieve object
	 * @param con - DBConnection
	 * @param htinput - Hashtable containing column names and the column values	
	 * @throws SQLException
	 */	
	public static TSmisController retrieve (DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
	{
		if ( con != null && htinput != null) 
		{
			// A local where table is used because this method is static and has no inherited
			// instance tables to reuse.
			Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>();

			TSmisController el = null;
			
			if (htinput.get(getColumnInfo("TIME_ID")) == null ) 
				throw new SQLException(" ERROR: key TIME_ID not found");
				htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));

			
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null ) 
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			  htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));	
			
			if (htinput.get(getColumnInfo("ZONE")) == null ) 
				throw new SQLException(" ERROR: key ZONE not found");
			  htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));

			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null ) 
				throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			  htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
			
			if ( htWhereClause.size() == 0 ) 
			   throw new SQLException("Method does not work as no primary keys are specified for this table");
		
			DBResultSet DBrs = null;
			try {
					   DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SMIS_CONTROLLER",con, htWhereClause,null);
					   // A new object is created only when a row exists, so the caller gets null
					   // for "not found" and an exception for a bad key map.
					   if (DBrs.next()) 
					   	{
		
							el = new TSmisController();
							el.setFields(con,DBrs);
							
					   	}
					} 
			 finally {
						if  (DBrs != null ) DBrs.getStatement().close();
					  }
												  
			// Returns the filled object, or null when the key matched no row.
			return el;
		}

		throw new SQLException("ERROR invalid input");
	}
	
	
	/**
	 * Update objects
	 * @param con - DBConnection
	 * @param htinput - Hashtable containing column names and new values
	 * @param htWhereClause Hashtable containing "Where clause" for the table
	 * @throws SQLException
	 */	
	public static int update (DBConnection con, Hashtable<ColumnInfo,Object> htinput, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException
	{
		// No key columns are required, so the caller's where clause may match many rows and all of
		// them get the htinput values; the return is performUpdate's count.
		if ( con != null && htinput != null && htWhereClause != null) 
			return  DBQueryAssistant.performUpdate("T_PRF_T_SMIS_CONTROLLER",con,htinput,htWhereClause);

		throw new SQLException("ERROR invalid input");
	}
	
	
	/**
	 * Delete objects 
	 * @param con - DBConnection
	 * @param htWhereClause - Hashtable containing "Where clause" for the table
	 * @throws SQLException
	 */	
	public static int deletes (DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException
	{
		// Deletes every row matching the caller's where clause with no key checks; how an empty
		// clause is handled is decided in DBQueryAssistant.
		if ( con != null && htWhereClause != null) 
			return  DBQueryAssistant.performDelete("T_PRF_T_SMIS_CONTROLLER",con,htWhereClause);
	
		throw new SQLException("ERROR invalid input");
	}
	

	/**
	 * Populate column values from a result set
	 * @param con - DBConnection
	 * @param DBrs - DBResultSet
	 * @throws SQLException
	 */	
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException

	{
		
		// Reads each column by name through the typed getters and stores it with the inherited
		// setters, so the column names here must match those used in setNonKeyValues and the key
		// checks above.
		setTimeId(DBrs.getInt("TIME_ID"));
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setZone(DBrs.getShort("ZONE"));
		setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		setRecId(DBrs.getInt("REC_ID"));
		setTotalIo(DBrs.getDouble("TOTAL_IO"));
		setTotalHitIo(DBrs.getDouble("TOTAL_HIT_IO"));
		setKbytesTransferred(DBrs.getDouble("KBYTES_TRANSFERRED"));
		setIoTime(DBrs.getDouble("IO_TIME"));
		setReadIo(DBrs.getDouble("READ_IO"));
		setReadHitIo(DBrs.getDouble("READ_HIT_IO"));
		setReadIoTime(DBrs.getDouble("READ_IO_TIME"));
		setReadHitIoTime(DBrs.getDouble("READ_HIT_IO_TIME"));
		setReadSeqIo(DBrs.getDouble("READ_SEQ_IO"));
		setReadSeqHitIo(DBrs.getDouble("READ_SEQ_HIT_IO"));
		setKbytesRead(DBrs.getDouble("KBYTES_READ"));
		setWriteIo(DBrs.getDouble("WRITE_IO"));
		setWriteHitIo(DBrs.getDouble("WRITE_HIT_IO"));
		setWriteIoTime(DBrs.getDouble("WRITE_IO_TIME"));
		setWriteHitIoTime(DBrs.getDouble("WRITE_HIT_IO_TIME"));
		setWriteSeqIo(DBrs.getDouble("WRITE_SEQ_IO"));
		setWriteSeqHitIo(DBrs.getDouble("WRITE_SEQ_HIT_IO"));
		setKbytesWritten(DBrs.getDouble("KBYTES_WRITTEN"));
		setIdleTime(DBrs.getDouble("IDLE_TIME"));
		setReadNrmIo(DBrs.getDouble("READ_NRM_IO"));
		setReadNrmHitIo(DBrs.getDouble("READ_NRM_HIT_IO"));
		setWriteNrmIo(DBrs.getDouble("WRITE_NRM_IO"));
		setWriteNrmHitIo(DBrs.getDouble("WRITE_NRM_HIT_IO"));
		
	}
	
}
