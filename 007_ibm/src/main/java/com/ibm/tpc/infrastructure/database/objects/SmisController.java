package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSmisControllerTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A row object for T_PRF_SMIS_CONTROLLER, keyed by TIME_ID and ELEMENT_ID. A field holding
 * MIN_VALUE means that field is unset.
 */
public class SmisController extends TPrfSmisControllerTable {

	/**
	 * A cursor over T_PRF_SMIS_CONTROLLER that turns the current row into a SmisController.
	 */
	public static class SmisControllerCursor extends DBCursor
	{

		/**
		 * One element per cursor, filled again by each getAttributes call.
		 */
		private SmisController element=new SmisController();
		private DBConnection con;
		
		public SmisControllerCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
		{
			super("T_PRF_SMIS_CONTROLLER",con,htWhereClause,columns);
			this.con=con;
		}


		/**
		 * Builds a new SmisController for the current row, so returned objects stay independent of
		 * later rows. Returns null when the cursor has no result set.
		 */
		public SmisController getObject() throws SQLException
		{
			SmisController el=null;
			if (DBrs != null)
			{
				el = new SmisController();
				el.setFields(con, DBrs);				
			}

			return el;
		}
				 
		/**
		 * Reuses the single element held by this cursor, so each call overwrites the object
		 * returned by the previous call. Callers that keep rows across calls should use getObject
		 * instead. Returns null when the cursor has no result set.
		 */
		public SmisController getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}

			return null;
		}
	}

	
	/**
	 * Opens a cursor filtered by htWhereClause and limited to the given columns.
	 */
	public static SmisControllerCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
	{
		return new SmisControllerCursor(con, htWhereClause, columns);
	}
	
	
	/**
	 * Every field starts at the unset marker, so a new object has no keys and no values.
	 */
	public SmisController()
	{
		clear();
	}
	
	
	public SmisController (int TimeId
                , int DevId
                , int ElementId
                , int IntervalLen
                , long TotalIo
                , long TotalHitIo
                , long KbytesTransferred
                , long IoTime
                , long ReadIo
                , long ReadHitIo
                , long ReadIoTime
                , long ReadHitIoTime
                , long ReadSeqIo
                , long ReadSeqHitIo
                , long KbytesRead
                , long WriteIo
                , long WriteHitIo
                , long WriteIoTime
                , long WriteHitIoTime
                , long WriteSeqIo
                , long WriteSeqHitIo
                , long KbytesWritten
                , long IdleTime
                , long ReadNrmIo
                , long ReadNrmHitIo
                , long WriteNrmIo
                , long WriteNrmHitIo)
	{	
		// clear() runs first so that any field not assigned below keeps its unset marker.
		clear();  
		m_TimeId = TimeId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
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
	 * Adds only the non-key columns that hold a real value. A field still at the MIN_VALUE marker
	 * from clear() is left out, so insert lets the database supply that column and update leaves
	 * it unchanged. TIME_ID and ELEMENT_ID are never added here; the callers handle them.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
	{
		/**	
		 *	Non-key values are only set if they differ from the
		 *	DEFAULT values set by clear():
		 *		ints  = Integer.MIN_VALUE
		 *		longs = Long.MIN_VALUE
		 */
		
		if(m_DevId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
		}
		if(m_IntervalLen != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
		}
		if(m_TotalIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TOTAL_IO"),String.valueOf(m_TotalIo));
		}
		if(m_TotalHitIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TOTAL_HIT_IO"),String.valueOf(m_TotalHitIo));
		}
		if(m_KbytesTransferred != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"),String.valueOf(m_KbytesTransferred));
		}
		if(m_IoTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_TIME"),String.valueOf(m_IoTime));
		}
		if(m_ReadIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_IO"),String.valueOf(m_ReadIo));
		}
		if(m_ReadHitIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_HIT_IO"),String.valueOf(m_ReadHitIo));
		}
		if(m_ReadIoTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_IO_TIME"),String.valueOf(m_ReadIoTime));
		}
		if(m_ReadHitIoTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_HIT_IO_TIME"),String.valueOf(m_ReadHitIoTime));
		}
		if(m_ReadSeqIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_SEQ_IO"),String.valueOf(m_ReadSeqIo));
		}
		if(m_ReadSeqHitIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_SEQ_HIT_IO"),String.valueOf(m_ReadSeqHitIo));
		}
		if(m_KbytesRead != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KBYTES_READ"),String.valueOf(m_KbytesRead));
		}
		if(m_WriteIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_IO"),String.valueOf(m_WriteIo));
		}
		if(m_WriteHitIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_HIT_IO"),String.valueOf(m_WriteHitIo));
		}
		if(m_WriteIoTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_IO_TIME"),String.valueOf(m_WriteIoTime));
		}
		if(m_WriteHitIoTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_HIT_IO_TIME"),String.valueOf(m_WriteHitIoTime));
		}
		if(m_WriteSeqIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_SEQ_IO"),String.valueOf(m_WriteSeqIo));
		}
		if(m_WriteSeqHitIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_SEQ_HIT_IO"),String.valueOf(m_WriteSeqHitIo));
		}
		if(m_KbytesWritten != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"),String.valueOf(m_KbytesWritten));
		}
		if(m_IdleTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IDLE_TIME"),String.valueOf(m_IdleTime));
		}
		if(m_ReadNrmIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_NRM_IO"),String.valueOf(m_ReadNrmIo));
		}
		if(m_ReadNrmHitIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_NRM_HIT_IO"),String.valueOf(m_ReadNrmHitIo));
		}
		if(m_WriteNrmIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_NRM_IO"),String.valueOf(m_WriteNrmIo));
		}
		if(m_WriteNrmHitIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_NRM_HIT_IO"),String.valueOf(m_WriteNrmHitIo));
		}
				
	}

	/**
	 * Inserts values as they are currently set for this element.
	 *
	 * @param con Should be a connection with a valid database.
	 * @return true if insert is successful. False other wise.
	 * @exception SQLException - if a database error occurs.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// clear the hashtable of values before each insert...
		htColsAndValues.clear();

		//Check Primary Key Values
		if (m_TimeId == Integer.MIN_VALUE) {
			// Integer.MIN_VALUE is the marker clear() leaves for an unset field, so a key still at
			// that value counts as missing.
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		else
			htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
			
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		else
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
			
		// Runs after the key checks, so a missing key throws before any non-key column is
		// collected.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_SMIS_CONTROLLER",con,htColsAndValues);
	}
	
	/**
	 * Inserts the values given in htinput.
	 *
	 * @param con Should be a connection with a valid database.
	 * @param htinput - HashTable cloumnInfo, Object; must contain the primary keys
	 * @return true if insert is successful. False other wise.
	 * @exception SQLException - if a database error occurs.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		// Null arguments are reported as SQLException, so callers handle them through the same
		// path as database errors.
		if(con==null || htinput==null)			
			throw new SQLException("ERROR invalid input");

		//Check Primary Key Values
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			// Only the presence of each key is checked; its value goes to the insert as given.
			throw new SQLException (" ERROR: key TIME_ID not found");
		}
			
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException (" ERROR: key ELEMENT_ID not found");
		}
			
		return DBQueryAssistant.performInsert("T_PRF_SMIS_CONTROLLER",con,htinput);
	}


	/**
	 * Updates all fields in the database corresponding to the object based on the key - Table names 
	 * are upper case.
	 *
	 * @param con Should be a connection with a valid database.
	 * @exception SQLException - if a database error occurs.
	 * @return number of rows affected
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		// clear the hashtables of values before each update...
		htColsAndValues.clear();
		// Both tables are instance fields shared by every call on this object. They are cleared
		// first so values from an earlier call do not leak into this statement.
		htWhereClause.clear();
		
		// Check that none of the primary key values are empty
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		else
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
			
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
			
		
		// Only non-key columns go into the set list. The keys appear only in the where clause, so
		// this method never changes the key of a row.
		setNonKeyValues(htColsAndValues);
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performUpdate("T_PRF_SMIS_CONTROLLER",con, htColsAndValues, htWhereClause);		
		
	}

	/**
	 * Updates fields of table corresponding to object based on htinput;
	 * the where clause is built from the primary keys in htinput.
	 * @param con
	 * @param htinput - HashTable cloumnInfo, Object
	 * @return result - decided based on jdbc return int for execute Update
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if(con==null || htinput==null)			
			throw new SQLException("ERROR invalid input");
		// Only the where clause is reset here. htColsAndValues is not touched, because the
		// caller's htinput is used as the set list.
		htWhereClause.clear();
		
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException (" ERROR: key TIME_ID not found");
		}
		else
			htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException (" ERROR: key ELEMENT_ID not found");
		}
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
	
		
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		// htinput is passed as the set list as it stands, key columns included. For example,
		// {TIME_ID=5, ELEMENT_ID=7, TOTAL_IO=100} sets all three columns in the row where
		// TIME_ID=5 and ELEMENT_ID=7.
		return DBQueryAssistant.performUpdate("T_PRF_SMIS_CONTROLLER",con, htinput, htWhereClause);
	}

	/**
	 * Deletes the entry from the database. The element must have the primary key(s) set.
	 * @param con The database connection.
	 * @return the number of deleted elements.
	 * @exception SQLException - if a database error occurs.
	 */
	@Override
	public  int delete(DBConnection con) throws SQLException {
		// The where clause is rebuilt from the current key fields on every call.
		htWhereClause.clear();
		// Check that none of the primary key values are empty
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		else
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
			
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
			
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		// Returns the number of rows removed. With both keys set, the result is 0 or 1 if the two
		// keys form the primary key.
		return DBQueryAssistant.performDelete("T_PRF_SMIS_CONTROLLER",con, htWhereClause);
	}
	
	
	/**
	* Deletes rows of table corresponding to object based on the primary keys
	* in htinput
	* @param con
	* @param htinput - HashTable cloumnInfo, Object
	* @return result - decided based on jdbc return int for execute Update
	* @throws SQLException
	*/
	@Override
	public  int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException 
	{	
		if(con==null || htinput==null)			
			throw new SQLException("ERROR invalid input");
			
		// Only the key columns are copied from htinput into the where clause. Any other entries in
		// htinput are ignored.
		htWhereClause.clear();
		// Check that none of the primary key values are empty
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		else
			htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
			
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performDelete("T_PRF_SMIS_CONTROLLER",con, htWhereClause);
	}

	/**
	 * This method fetches the values from the database based on the primary key(s) set.<br>
	 * If unable to find values that match all the primary keys, none of the
	 * non-key values will be set.
	 * @param con a valid database connection.<br>
	 * @return true if it retrieved the element. False other wise.<br>
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		// Check that none of the primary key values are empty
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		else
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
			
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
			
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		DBResultSet DBrs = null;
		boolean res=false;
		
		try {
			// Passes null for the column list, and setFields then reads every column of the row.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SMIS_CONTROLLER",con,htWhereClause,null);
			// Only the first matching row is read. When no row matches, no field is changed and
			// the method returns false.
			if (DBrs.next()) {
				setFields(con,DBrs);
				res=true;
			}
		}
		finally{
			// Closes the statement in the finally block, so it is released even when next() or
			// setFields throws.
			if(DBrs!=null)
				DBrs.getStatement().close();
		}

		return res;
	}

	
	/**
	 * This method fetches the values from the database based on the primary key(s)
	 * contained in htinput.<br>
	 * @param con a valid database connection.
	 * @param htinput has to contain the primary key(s).
	 * @return SmisController populated element, or null
	 */
	
	public static SmisController retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if(con==null || htinput==null)			
			throw new SQLException("ERROR invalid input");
			
			// Uses a local where table because this method is static and has no instance
			// htWhereClause to reuse.
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
			SmisController el = null;
			// Check that none of the primary key values are empty
			if (htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			else
				htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
				
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			else
				htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));


			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			DBResultSet DBrs = null;

			try {
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_SMIS_CONTROLLER",con,htWhereClause,null);
				// Creates the element only when a row exists, so the caller gets null for no match
				// rather than an empty object.
				if (DBrs.next()) {
					el= new SmisController();
					el.setFields(con,DBrs);
				}
			}

			finally{
				if(DBrs!=null)
					DBrs.getStatement().close();
				}

			return el;
	}
	
	/**	
	 * Updates result based on hashCoutainer & where clause
	 * @param con
	 * @param htinput - hashcolumninfo & cloumnvalues
	 * @param htWhereClause - hashcolumninfo & cloumnvalues
	 * @return result - based on execute Update
	 * @throws SQLException
	 */ 
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
	{
		// Neither table is checked for key columns here. The where clause is used exactly as
		// given, so one call can change many rows.
		if(con==null || htinput==null || htWhereClause==null)			
			throw new SQLException("ERROR invalid input");
		
		return DBQueryAssistant.performUpdate("T_PRF_SMIS_CONTROLLER",con, htinput, htWhereClause);
	}

	/**	
	 * Deletes result based on htWhereclause
	 * @param con
	 * @param htWhereClause - hashcolumninfo & cloumnvalues
	 * @return result - based on execute Update
	 * @throws SQLException
	 */ 
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
	{
						
		// The where clause is used as given, with no key check, so one call can remove many rows.
		if(con==null || htWhereClause==null)			
			throw new SQLException("ERROR invalid input");
		
		return DBQueryAssistant.performDelete("T_PRF_SMIS_CONTROLLER",con, htWhereClause);
	}



	/**
	 * Every column is read, and each value overwrites the matching field, keys included. After a
	 * retrieve the keys hold the values stored in the database.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setTimeId(DBrs.getInt("TIME_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setTotalIo(DBrs.getLong("TOTAL_IO"));
		setTotalHitIo(DBrs.getLong("TOTAL_HIT_IO"));
		setKbytesTransferred(DBrs.getLong("KBYTES_TRANSFERRED"));
		setIoTime(DBrs.getLong("IO_TIME"));
		setReadIo(DBrs.getLong("READ_IO"));
		setReadHitIo(DBrs.getLong("READ_HIT_IO"));
		setReadIoTime(DBrs.getLong("READ_IO_TIME"));
		setReadHitIoTime(DBrs.getLong("READ_HIT_IO_TIME"));
		setReadSeqIo(DBrs.getLong("READ_SEQ_IO"));
		setReadSeqHitIo(DBrs.getLong("READ_SEQ_HIT_IO"));
		setKbytesRead(DBrs.getLong("KBYTES_READ"));
		setWriteIo(DBrs.getLong("WRITE_IO"));
		setWriteHitIo(DBrs.getLong("WRITE_HIT_IO"));
		setWriteIoTime(DBrs.getLong("WRITE_IO_TIME"));
		setWriteHitIoTime(DBrs.getLong("WRITE_HIT_IO_TIME"));
		setWriteSeqIo(DBrs.getLong("WRITE_SEQ_IO"));
		setWriteSeqHitIo(DBrs.getLong("WRITE_SEQ_HIT_IO"));
		setKbytesWritten(DBrs.getLong("KBYTES_WRITTEN"));
		setIdleTime(DBrs.getLong("IDLE_TIME"));
		setReadNrmIo(DBrs.getLong("READ_NRM_IO"));
		setReadNrmHitIo(DBrs.getLong("READ_NRM_HIT_IO"));
		setWriteNrmIo(DBrs.getLong("WRITE_NRM_IO"));
		setWriteNrmHitIo(DBrs.getLong("WRITE_NRM_HIT_IO"));
	}

}
