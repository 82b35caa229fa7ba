package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSmisSystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/** 
  * Table: T_PRF_T_SMIS_SYSTEM
  */

public class TSmisSystem extends TPrfTSmisSystemTable
{

	public static class TSmisSystemCursor extends DBCursor
	{
		/**
		 * This one instance is reused by getAttributes for every row.
		 */
		private TSmisSystem element = new TSmisSystem();
		private DBConnection con;


		public TSmisSystemCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
		{
			// The table name and the optional column list go to DBCursor, which builds and runs
			// the query from htWhereClause.
			super("T_PRF_T_SMIS_SYSTEM", con, htWhereClause, columns);
			// The connection is kept so setFields can be called with it for each row.
			this.con = con;
		}

		public TSmisSystem getObject() throws SQLException
		{
			TSmisSystem el=null;
			if(DBrs != null)
			{
			   // A fresh TSmisSystem is built for each call, so rows fetched earlier stay
			   // unchanged when the cursor advances. When DBrs is null, null is returned instead.
			   el= new TSmisSystem();
			   el.setFields(con, DBrs);
			}
			return el;
		}

		public TSmisSystem getAttributes() throws SQLException
		{
			if(DBrs != null)
			{
				// Unlike getObject, this refills and returns the same TSmisSystem instance on
				// every call, so a caller that keeps the result across rows sees it overwritten by
				// the next row. Copy the values out if they are needed after the cursor moves.
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
 	  * Method getCursor
 	  * Use this method to get a Cursor for fetching the TSmisSystem object 
 	  * and iterating through this object(s).
 	  *@param DBConnection
 	  *@param Hashtable<ColumnInfo, Object>
 	  *@param Vector<String>
 	  * @throws SQLException
 	  *
 	  * @return TSmisSystemCursor 
 	  */
	public static TSmisSystemCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
	throws SQLException
	{
		// The cursor is created here and its query is run by the DBCursor constructor. The caller
		// owns the cursor from this point.
		return new TSmisSystemCursor(con, htWhereClause, columns);
	}

	public TSmisSystem()
    {
        // clear() gives every field its starting value, so keys checked by insert, update, delete
        // and retrieve must be set before those calls.
        clear();
    }
	public TSmisSystem(int TimeId, int SnapshotId, int ElementId, int IntervalLen, short Zone, short SampleTime, short SampleNum, int RecId, double TotalIo, double TotalHitIo, double KbytesTransferred, double IoTime, double ReadIo, double ReadHitIo, double ReadIoTime, double ReadHitIoTime, double ReadSeqIo, double ReadSeqHitIo, double KbytesRead, double WriteIo, double WriteHitIo, double WriteIoTime, double WriteHitIoTime, double WriteSeqIo, double WriteSeqHitIo, double KbytesWritten, double ReadNrmIo, double ReadNrmHitIo, double WriteNrmIo, double WriteNrmHitIo)
    {
        // clear() runs before the assignments, so every field ends up with the argument value
        // given. A caller can pass a MIN_VALUE marker to leave a non-key column out of a later
        // insert or update.
        clear();
		m_TimeId = TimeId;
		m_SnapshotId = SnapshotId;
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
		m_ReadNrmIo = ReadNrmIo;
		m_ReadNrmHitIo = ReadNrmHitIo;
		m_WriteNrmIo = WriteNrmIo;
		m_WriteNrmHitIo = WriteNrmHitIo;
    }

	 /* 
	   * set values to Non Key column values
	   */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues){    
        //set the non key fields value if set by user
	  if(m_SnapshotId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));

	  // The short columns are compared against Short.MIN_VALUE, not Integer.MIN_VALUE. Changing a
	  // column's Java type means changing its marker here and in every key check below.
	  if(m_SampleTime != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),String.valueOf(m_SampleTime));

	  if(m_SampleNum != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),String.valueOf(m_SampleNum));

	  if(m_RecId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REC_ID"),String.valueOf(m_RecId));

	  // The double columns treat Double.MIN_VALUE as "not set", just as the int and short columns
	  // use Integer.MIN_VALUE and Short.MIN_VALUE. A field still holding that marker is left out
	  // of the map. The database then receives no value for that column, rather than a zero.
	  if(m_TotalIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_IO"),String.valueOf(m_TotalIo));

	  if(m_TotalHitIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_HIT_IO"),String.valueOf(m_TotalHitIo));

	  if(m_KbytesTransferred != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"),String.valueOf(m_KbytesTransferred));

	  if(m_IoTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_TIME"),String.valueOf(m_IoTime));

	  if(m_ReadIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_IO"),String.valueOf(m_ReadIo));

	  if(m_ReadHitIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_HIT_IO"),String.valueOf(m_ReadHitIo));

	  if(m_ReadIoTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_IO_TIME"),String.valueOf(m_ReadIoTime));

	  if(m_ReadHitIoTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_HIT_IO_TIME"),String.valueOf(m_ReadHitIoTime));

	  if(m_ReadSeqIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_SEQ_IO"),String.valueOf(m_ReadSeqIo));

	  if(m_ReadSeqHitIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_SEQ_HIT_IO"),String.valueOf(m_ReadSeqHitIo));

	  if(m_KbytesRead != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_READ"),String.valueOf(m_KbytesRead));

	  if(m_WriteIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_IO"),String.valueOf(m_WriteIo));

	  if(m_WriteHitIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_HIT_IO"),String.valueOf(m_WriteHitIo));

	  if(m_WriteIoTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_IO_TIME"),String.valueOf(m_WriteIoTime));

	  if(m_WriteHitIoTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_HIT_IO_TIME"),String.valueOf(m_WriteHitIoTime));

	  if(m_WriteSeqIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_SEQ_IO"),String.valueOf(m_WriteSeqIo));

	  if(m_WriteSeqHitIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_SEQ_HIT_IO"),String.valueOf(m_WriteSeqHitIo));

	  if(m_KbytesWritten != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"),String.valueOf(m_KbytesWritten));

	  if(m_ReadNrmIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_NRM_IO"),String.valueOf(m_ReadNrmIo));

	  if(m_ReadNrmHitIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_NRM_HIT_IO"),String.valueOf(m_ReadNrmHitIo));

	  if(m_WriteNrmIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_NRM_IO"),String.valueOf(m_WriteNrmIo));

	  if(m_WriteNrmHitIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_NRM_HIT_IO"),String.valueOf(m_WriteNrmHitIo));

    }
	
	/*
	 * This method inserts all the attribute values for this instance (only set 
	 * values for each respective column)
	 * Throws exception in case of any missing primary key 
	 */
	public boolean insert(DBConnection con)throws SQLException
	{
		// htColsAndValues is an instance field shared by insert and update. Clearing it first
		// stops values from an earlier call on this object from leaking into this statement.
		htColsAndValues.clear();

		//check for primary key  values to insert and set the htColsAndValues elemnets
		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		// TIME_ID, ELEMENT_ID, ZONE and INTERVAL_LEN together form the key. A key field still at
		// its MIN_VALUE marker throws before anything reaches the database, so no partial-key
		// insert is attempted.
		htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));

		if(m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

		if(m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		htColsAndValues.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));

		if(m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));

        //set the non key fields value
		setNonKeyValues(htColsAndValues);

		// Values go into the map as strings built with String.valueOf. For example, a TimeId of 42
		// becomes "42" and a TotalIo of 1.5 becomes "1.5". DBQueryAssistant receives text, not
		// typed numbers.
		return DBQueryAssistant.performInsert("T_PRF_T_SMIS_SYSTEM",con, htColsAndValues);
	}

   /**
	 * This method inserts only the values passed through the Hashtable parameter
	 *@param DBConnection
	 *@param Hashtable<ColumnInfo, Object>, columnames and its values
 	 *@return boolean, returns true after succesfull insert
    */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput)throws SQLException
	{
		// Null arguments are reported as SQLException, not NullPointerException, so callers handle
		// one exception type.
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		//check for primary key values in htinput
		if(htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");

		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");

		if(htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");

		if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");

		//pass them to DBQueryAssistant for insert
		return DBQueryAssistant.performInsert("T_PRF_T_SMIS_SYSTEM",con, htinput);

	}

	/*
	 * This method updates all the attribute values(only set values for each respective column) for this instance 
	 * It uses the primary key attributes values for "where clause"
	 * Throws exception in case of any missing primary key
     */
	public int update(DBConnection con)throws SQLException
	{
		htColsAndValues.clear();
		// Both shared maps are cleared, because the where clause and the SET list are each rebuilt
		// from the current fields.
		htWhereClause.clear();

		//check for primary key  values to set the primary key
		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));

		if(m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

		if(m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));

		if(m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));

		//set the non primary key fields
		setNonKeyValues(htColsAndValues);

		//if we have no primary keys specified we return  as no way to update the entire table
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		// Only the non-key fields that were set go into the SET list. The key columns appear only
		// in the where clause, so this method never changes a row's key.
		return DBQueryAssistant.performUpdate("T_PRF_T_SMIS_SYSTEM",con, htColsAndValues, htWhereClause);
	}

  /**
	 * This method updates only the values passed through the Hashtable parameter
	 * based on the primary key values contained in it
	 *@param DBConnection
	 *@param Hashtable<ColumnInfo, Object>, columnames and its values   
 	 *@return int, no of affected rows
   */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput)throws SQLException
	{
		// The same null-input rule applies to the update overload.
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		//set the primary key in where clause
        //check for primary key  values to set the primary key
		if(htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		// The key values are copied from htinput unchanged, keeping whatever type the caller
		// supplied. The same entries also stay in htinput, so the key columns are passed to
		// performUpdate as SET values as well.
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));

		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));

		if(htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));

		if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));

		//if we have no primary keys specified we return  as no way to update the entire table
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// htWhereClause is the instance field cleared above, so this overload also replaces any
		// where clause built by an earlier call on this object.
		return DBQueryAssistant.performUpdate("T_PRF_T_SMIS_SYSTEM",con, htinput, htWhereClause);
	}

	/*
	 * This method deletes the row of this instance
	 * It uses the primary key attributes values for "where clause"
	 * Throws exception in case of any missing primary key
     	 */
	public int delete(DBConnection con)throws SQLException
	{
		// Only the where clause is needed for a delete, so only it is reset.
		htWhereClause.clear();
		
		//check for primary key  values to delete
		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));

		if(m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

		if(m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));

		if(m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
		
		//if we have no primary keys specified we return  as no way to delete the entire table 
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		// All four key columns are bound, so this targets the single row identified by this
		// instance's key.
		return DBQueryAssistant.performDelete("T_PRF_T_SMIS_SYSTEM", con, htWhereClause);
	}

  /**
	 * This method deletes the row matching the primary key values
	 * passed through the Hashtable parameter
	 *@param DBConnection
	 *@param Hashtable<ColumnInfo, Object>, columnames and its values 	
 	 *@return int, no of affected rows
   */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)throws SQLException
	{
		// The same null-input rule applies to the delete overload.
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		//set the primary key in where clause
        //check for primary key  values to set the primary key
		if(htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));

		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));

		if(htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));

		if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));

		//if we have no primary keys specified we return  as no way to delete the entire table
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// Only the key entries copied from htinput are used as the where clause. Any other entries
		// in htinput are ignored.
		return DBQueryAssistant.performDelete("T_PRF_T_SMIS_SYSTEM",con, htWhereClause);
	}

	/**
	 * This method retieve all the attribute values based on primary keys set
	 * for this instance
	 * throws exception if missing primary key
     */
	public boolean retrieve(DBConnection con)throws SQLException
	{
		// The where clause is rebuilt from this object's key fields. Each missing key throws
		// before any query runs.
		htWhereClause.clear();

		//check for primary key  values to set the primary key
		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));

		if(m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

		if(m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));

		if(m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));

		//if we have no primary keys specified we return  as no way to retrieve the entire table
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// DBrs is declared outside try so the finally block can reach it.
		DBResultSet DBrs = null;
        // res stays false unless a row is found and copied.
        boolean res = false;
		try
		{
			// With all four key columns bound, at most the first matching row is read. The null
			// argument is passed as the column list.
			DBrs=DBQueryAssistant.performRetrieve("T_PRF_T_SMIS_SYSTEM",con,htWhereClause,null);

			// When no row matches, the fields keep their current values and false is returned.
			if (DBrs.next())
			{
			  setFields(con, DBrs);
 			  res = true;
			}
		}
		finally{
			// The statement is closed in finally, so it is released even when next() or setFields
			// throws. The null check covers a failure inside performRetrieve before DBrs was
			// assigned.
			if(DBrs != null)
				DBrs.getStatement().close();
		}
        return res;
	}

  /**
	 * This method retieve all the attribute values based on the values passed 
	 * through the Hashtable
	 *@param DBConnection
	 *@param Hashtable<ColumnInfo, Object>, columnames and its values 	
 	 *@return TSmisSystem
     */
	public static TSmisSystem retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput)throws SQLException
	{
		// The same null-input rule applies here, before any map is built.
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// A local map is used because this method is static and cannot touch the instance where
		// clause. That also keeps concurrent static calls from sharing state.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		TSmisSystem el=null;

		DBResultSet DBrs=null;

		//set the primary key in where clause
        //check for primary key  values to set the primary key
		if(htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));

		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));

		if(htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));

		if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));

		//if we have no primary keys specified we return  as no way to retrieve the entire table
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");


		try
		{
			DBrs=DBQueryAssistant.performRetrieve("T_PRF_T_SMIS_SYSTEM",con,htWhereClause,null);
	        
			if (DBrs.next())
			{
			  el= new TSmisSystem();
			  el.setFields(con, DBrs);
			}
		}
		finally{
			if(DBrs != null)
				DBrs.getStatement().close();
		}
        // null here means no row matched the key. A thrown SQLException means a key was missing or
        // the query failed.
        return  el;
	}

	/**
     * This method updates only the values passed through the Hashtable parameter
     * for the rows matching the given where clause
     *@param DBConnection
     *@param Hashtable<ColumnInfo, Object>, columnames and its values for the columns to be updated  
     *@param Hashtable<ColumnInfo, Object>, columnames and its values for the columns to be matched 
     *@return int, no of affected rows
     */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause  )throws SQLException
	{
		// No key columns are required here. Whatever htWhereClause holds is passed on directly, so
		// a where clause with few entries can match many rows.
		if(con == null || htinput== null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_PRF_T_SMIS_SYSTEM",con, htinput, htWhereClause);
	}

	/**
	 * This method deletes based on the values passed through the Hashtable
	 *@param DBConnection
	 *@param Hashtable<ColumnInfo, Object>, columnames and its values 	
 	 *@return int, no of affected rows
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause)throws SQLException
	{
        // The same null-input rule applies to deletes.
        if(con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		// Like the static update, this accepts any where clause without checking for key columns,
		// so it can delete more than one row.
		return DBQueryAssistant.performDelete("T_PRF_T_SMIS_SYSTEM", con, htWhereClause);
	}

        /**
         * Every column is read by name and stored through its setter, overwriting every field of
         * this object. A column that cannot be read stops the copy with a SQLException, leaving
         * earlier fields already updated.
         */
        protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
            setTimeId(DBrs.getInt("TIME_ID"));
            setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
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
            setReadNrmIo(DBrs.getDouble("READ_NRM_IO"));
            setReadNrmHitIo(DBrs.getDouble("READ_NRM_HIT_IO"));
            setWriteNrmIo(DBrs.getDouble("WRITE_NRM_IO"));
            setWriteNrmHitIo(DBrs.getDouble("WRITE_NRM_HIT_IO"));
        }

}
