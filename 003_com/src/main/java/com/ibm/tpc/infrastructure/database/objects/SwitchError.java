package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSwitchErrorTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
* Object class for the T_PRF_SWITCH_ERROR database table<br>
*/
public class SwitchError extends TPrfSwitchErrorTable
{
	/**
	 * Nested cursor implementation.<br>
	 * Returns SwitchError objects from the table row by row.<br>
	 */
	public static class SwitchErrorCursor extends DBCursor
	{
		/**
		 * One instance is reused by getAttributes for every row, so each call overwrites the
		 * values the caller got from the previous call.
		 */
		private SwitchError element = new SwitchError();
		private DBConnection con;
		/**
		 * Constructs the cursor.
		 * This will start a query with attributes as specified<br>
		 *@param con Connection object
		 *@param htWhereClause the search conditions
		 *@param columns which columns to retrieve
		 *@exception SQLException SQL related problems
		 */
		public SwitchErrorCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			// The table name is fixed here. Only the where clause and the column list come from
			// the caller.
			super("T_PRF_SWITCH_ERROR", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Returns the current row of the cursor as a new SwitchError object.
		 * A new instance is created for every call.<br>
		 * If the cursor has no result set, it returns null.<br>
		 *@return the object for the current row, or null
		 *@exception SQLException SQL related problems
		 */
		public SwitchError getObject() throws SQLException
		{
			SwitchError el = null;
			if(DBrs!=null)
			{
				el = new SwitchError();
				// Each call fills a fresh object, so callers may keep or change it after the
				// cursor moves on.
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Returns the current row of the cursor as a SwitchError object.
		 * It returns the same instance of SwitchError object for every call to it during the iteration
		 * through the cursor.<br>
		 * <b>WARNING : This instance will be shared among multiple calls to this method
		 * during the iteration through the cursor. Hence the values of this instance should
		 * <u>NOT</u> be changed. If the values are to be changed the application should make
		 * a clone of this object or retrieve a new object for every call to this method<br></b>
		 * If the cursor has no result set, it returns null.<br>
		 *@return the shared object filled with the current row, or null
		 *@exception SQLException SQL related problems
		 */
		public SwitchError getAttributes() throws SQLException
		{
			if(DBrs!=null)
			{
				// The shared element is overwritten in place. A reference kept from an earlier row
				// now shows this row's values.
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * 	Returns a new cursor implementation
	 *	@param con	DBConnection object for the connection
	 *	@param htWhereClause Hashtable containing attributes to search
	 *	@param columns Vector containing columns to search for
	 *	@return cursor
	 *	@exception SQLException
	 */
	public static SwitchErrorCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		// A new cursor is built per call. Cursors are never shared between callers.
		return (new SwitchErrorCursor(con, htWhereClause, columns));
	}

	/**
	 * Class constructor. Takes no parameters.
	 */
	public SwitchError()
	{
		super();
		clear();
	}

	/**
	 * Fully parameterized constructor
	 */
	public SwitchError(int TimeId, int ElementId, int IntervalLen, long LipCount, long NosCount, long ErrorFrames, long DumpedFrames, long LinkFailures, long LossOfSyncCount, long LossOfSignalCount, long CrcErrors, long PrimitiveSeqPrtErrCnt, long InvalidTransmissionWords, long FramesTooShort, long FramesTooLong, long AddressErrors, long BufferCreditNotPrvd, long BufferCreditNotRcvd, long DelimiterErrors, long EncodingDisparityErrors, long LinkResetsTransmitted, long LinkResetsReceived, long ClassFramesDiscarded, long InvalidOrderedSets, long FbsyFrames, long PbsyFrames, long FrjtFrames, long PrjtFrames )
	{
		super();

		// Every field is assigned below, so this constructor leaves no field at its cleared value.
		clear();
		m_TimeId  = TimeId;
		m_ElementId  = ElementId;
		m_IntervalLen  = IntervalLen;
		m_LipCount  = LipCount;
		m_NosCount  = NosCount;
		m_ErrorFrames  = ErrorFrames;
		m_DumpedFrames  = DumpedFrames;
		m_LinkFailures  = LinkFailures;
		m_LossOfSyncCount  = LossOfSyncCount;
		m_LossOfSignalCount  = LossOfSignalCount;
		m_CrcErrors  = CrcErrors;
		m_PrimitiveSeqPrtErrCnt  = PrimitiveSeqPrtErrCnt;
		m_InvalidTransmissionWords  = InvalidTransmissionWords;
		m_FramesTooShort  = FramesTooShort;
		m_FramesTooLong  = FramesTooLong;
		m_AddressErrors  = AddressErrors;
		m_BufferCreditNotPrvd  = BufferCreditNotPrvd;
		m_BufferCreditNotRcvd  = BufferCreditNotRcvd;
		m_DelimiterErrors  = DelimiterErrors;
		m_EncodingDisparityErrors  = EncodingDisparityErrors;
		m_LinkResetsTransmitted  = LinkResetsTransmitted;
		m_LinkResetsReceived  = LinkResetsReceived;
		m_ClassFramesDiscarded  = ClassFramesDiscarded;
		m_InvalidOrderedSets  = InvalidOrderedSets;
		m_FbsyFrames  = FbsyFrames;
		m_PbsyFrames  = PbsyFrames;
		m_FrjtFrames  = FrjtFrames;
		m_PrjtFrames  = PrjtFrames;
	}

	/**
	 *  Sets the values in the passed Hashtable for non-keys that have valid values.
	 *  @param htColsAndValues into which non-key column values are to be inserted
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Integer.MIN_VALUE and Long.MIN_VALUE mark a field as unset. Such columns are left out of
		// the map, so an insert or update never writes that sentinel. A set value is written as
		// its decimal string, for example a LIP count of 12 becomes "12".
		if (m_IntervalLen != Integer.MIN_VALUE)
		{
			// A real count equal to the sentinel cannot be stored through this path, because it is
			// treated as unset.
			htColsAndValues.put (getColumnInfo("INTERVAL_LEN"), String.valueOf( m_IntervalLen ));
		}
		if (m_LipCount != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("LIP_COUNT"), String.valueOf( m_LipCount ));
		}
		if (m_NosCount != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("NOS_COUNT"), String.valueOf( m_NosCount ));
		}
		if (m_ErrorFrames != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("ERROR_FRAMES"), String.valueOf( m_ErrorFrames ));
		}
		if (m_DumpedFrames != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("DUMPED_FRAMES"), String.valueOf( m_DumpedFrames ));
		}
		if (m_LinkFailures != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("LINK_FAILURES"), String.valueOf( m_LinkFailures ));
		}
		if (m_LossOfSyncCount != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf( m_LossOfSyncCount ));
		}
		if (m_LossOfSignalCount != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf( m_LossOfSignalCount ));
		}
		if (m_CrcErrors != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("CRC_ERRORS"), String.valueOf( m_CrcErrors ));
		}
		if (m_PrimitiveSeqPrtErrCnt != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf( m_PrimitiveSeqPrtErrCnt ));
		}
		if (m_InvalidTransmissionWords != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf( m_InvalidTransmissionWords ));
		}
		if (m_FramesTooShort != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("FRAMES_TOO_SHORT"), String.valueOf( m_FramesTooShort ));
		}
		if (m_FramesTooLong != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("FRAMES_TOO_LONG"), String.valueOf( m_FramesTooLong ));
		}
		if (m_AddressErrors != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("ADDRESS_ERRORS"), String.valueOf( m_AddressErrors ));
		}
		if (m_BufferCreditNotPrvd != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("BUFFER_CREDIT_NOT_PRVD"), String.valueOf( m_BufferCreditNotPrvd ));
		}
		if (m_BufferCreditNotRcvd != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("BUFFER_CREDIT_NOT_RCVD"), String.valueOf( m_BufferCreditNotRcvd ));
		}
		if (m_DelimiterErrors != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("DELIMITER_ERRORS"), String.valueOf( m_DelimiterErrors ));
		}
		if (m_EncodingDisparityErrors != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("ENCODING_DISPARITY_ERRORS"), String.valueOf( m_EncodingDisparityErrors ));
		}
		if (m_LinkResetsTransmitted != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("LINK_RESETS_TRANSMITTED"), String.valueOf( m_LinkResetsTransmitted ));
		}
		if (m_LinkResetsReceived != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("LINK_RESETS_RECEIVED"), String.valueOf( m_LinkResetsReceived ));
		}
		if (m_ClassFramesDiscarded != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("CLASS_FRAMES_DISCARDED"), String.valueOf( m_ClassFramesDiscarded ));
		}
		if (m_InvalidOrderedSets != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("INVALID_ORDERED_SETS"), String.valueOf( m_InvalidOrderedSets ));
		}
		if (m_FbsyFrames != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("FBSY_FRAMES"), String.valueOf( m_FbsyFrames ));
		}
		if (m_PbsyFrames != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("PBSY_FRAMES"), String.valueOf( m_PbsyFrames ));
		}
		if (m_FrjtFrames != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("FRJT_FRAMES"), String.valueOf( m_FrjtFrames ));
		}
		if (m_PrjtFrames != Long.MIN_VALUE)
		{
			htColsAndValues.put (getColumnInfo("PRJT_FRAMES"), String.valueOf( m_PrjtFrames ));
		}
	}


	/**
	 * Perform the insert into the database for the current values.
	 *@param con Connection object
	 *@return boolean indicating success of insert
	 *@exception SQLException SQL related problems
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// htColsAndValues is a field shared by all calls on this object. Clearing it keeps columns
		// from a previous insert or update out of this one.
		htColsAndValues.clear();

		// Both keys are checked before anything is sent, so a missing key throws without touching
		// the database.
		if(m_TimeId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		// Key values go into the same map as the data columns, because an insert writes them as
		// ordinary columns.
		htColsAndValues.put (getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if(m_ElementId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htColsAndValues.put (getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		// Non-key columns are added only after both keys pass their checks.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_SWITCH_ERROR", con, htColsAndValues);
	}

	/**
	 * Perform the insert into database T_PRF_SWITCH_ERROR 
	 *@param con	DBConnection object for the connection
	 *@param htinput Hashtable containing Column name as key and value for insertion, 
	 *	which is complete i.e. has all values necessary to do the insertion into database
	 *@return 	true if inserted rows equal expected rows
	 *@throws	SQLException 
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if( con==null || htinput==null  ) 
		{
			throw new SQLException("ERROR invalid input");
		}

		// Only the presence of the two key columns is checked. Other entries are passed to the
		// insert exactly as given.
		if(htinput.get (getColumnInfo("TIME_ID")) == null)
		{
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
		{
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		return DBQueryAssistant.performInsert("T_PRF_SWITCH_ERROR", con, htinput);
	}


	/**
	 * Updates the records of the table with the current values of the attributes 
	 * 	A search condition will be made up using the primary key attribute values.
	 *	An unset key has the value Integer.MIN_VALUE.
	 *@param con Connection object
	 *@return number of rows that are updated
	 *@exception SQLException SQL related problems
	 */
	public int update(DBConnection con) throws SQLException
	{
		// Both shared maps are reset. A stale entry in htWhereClause would narrow the update to
		// the wrong rows.
		htColsAndValues.clear();
		htWhereClause.clear();

		if(m_TimeId  == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		// Keys go only into the where clause, so this update never changes TIME_ID or ELEMENT_ID.
		htWhereClause.put (getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if(m_ElementId  == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put (getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		// Only the non-key columns that are set become the SET list.
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_SWITCH_ERROR", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Updates the records of the table with the passed input attribute values
	 * The primary key attribute values passed in must not be null. They denote
	 *	the row that has to be updated. All other column values passed in replace 
	 *	the corresponding existing values of the table columns.<br>
	 *@param con	DBConnection object for the connection
	 *@param htinput Hashtable containing Column name as key and value
	 *@return 	Number of rows that are updated
	 *@throws	SQLException 
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if( con==null || htinput==null  ) 
		{
			throw new SQLException("ERROR invalid input");
		}

		// Only the where clause is rebuilt here. htinput itself is used as the SET list.
		htWhereClause.clear();

		if(htinput.get(getColumnInfo("TIME_ID")) == null)
		{
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		// The key value object is copied as given from htinput, not converted to a string as in
		// the field-based methods.
		htWhereClause.put (getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
		{
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put (getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// htinput still holds the key columns, so they are also written in the SET list with their
		// own values.
		return DBQueryAssistant.performUpdate("T_PRF_SWITCH_ERROR", con, htinput, htWhereClause);
	}


	/**
	 *	Delete the records of the table with the current values of the attributes
	 *	An unset key has the value Integer.MIN_VALUE.
	 *	Forms a search condition using the keys for deleting the record from the table.
	 *@param con Connection object
	 *@return number of rows that are deleted
	 *@exception SQLException SQL related problems
	 */
	public int delete(DBConnection con) throws SQLException
	{
		// The where clause is rebuilt from the two key fields only. Other fields do not limit the
		// delete.
		htWhereClause.clear();

		if(m_TimeId  == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put (getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if(m_ElementId  == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put (getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_SWITCH_ERROR", con, htWhereClause);
	}

	/**
	 * Deletes  record from the table T_PRF_SWITCH_ERROR 
	 *@param con	DBConnection object for the connection
	 *@param htinput Hashtable containing Column name as key and value
	 *@return 	Number of rows that are deleted
	 *@throws	SQLException 
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if( con==null || htinput==null  ) 
		{
			throw new SQLException("ERROR invalid input");
		}

		// Only the two key columns of htinput are used. Any other entries are ignored for the
		// delete.
		htWhereClause.clear();

		if(htinput.get(getColumnInfo("TIME_ID")) == null)
		{
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		htWhereClause.put (getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
		{
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put (getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_SWITCH_ERROR", con, htWhereClause);
	}

	/**
	 * 	Retrieve the values of the object from the database
	 * 	A search condition will be made up using the primary key attribute values.
	 *	An unset key has the value Integer.MIN_VALUE.
	 *@param con Connection object
	 *@return boolean indicating success in retrieving object
	 *@exception SQLException SQL related problems
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// This local DBrs hides no field of this class. It only holds the result set for this
		// lookup.
		DBResultSet DBrs = null;
		htWhereClause.clear();
		boolean res = false;
		// The keys are checked before the query, so an unset key throws instead of running an
		// unrestricted retrieve.
		if(m_TimeId  == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put (getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if(m_ElementId  == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put (getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SWITCH_ERROR", con,
				htWhereClause, null);
			// Only the first row is read. With both keys given, at most one row is expected.
			if(DBrs.next())
			{
				// The object is filled only when a row exists. Otherwise its fields keep their
				// earlier values, and false is returned.
				setFields(con, DBrs);
				res =true;
			}
		} finally {
			if( DBrs!=null ) {
				// The statement is closed in finally, so it is also released when next or
				// setFields throws.
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Retrieves record of the table T_PRF_SWITCH_ERROR 
	 *@param con	DBConnection object for the connection
	 *@param htinput Hashtable containing Column name as key and value, which is necessary and sufficent
	 *		to identify a single record. This hashtable is used in the where clause while retrieving data.
	 *@return 	Instance of filled in SwitchError object, or null if no row was found
	 *@throws	SQLException 
	 */
	public static SwitchError retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if( con==null || htinput==null  ) 
		{
			throw new SQLException("ERROR invalid input");
		}

		// A local map is used because this method is static and cannot use the instance where
		// clause.
		Hashtable htWhereClause = new Hashtable();
		SwitchError el = null; 
		DBResultSet DBrs = null;

		if(htinput.get(getColumnInfo("TIME_ID")) == null)
		{
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		htWhereClause.put (getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
		{
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put (getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SWITCH_ERROR", con,
				htWhereClause, null);
			// When no row matches, el stays null and null is returned.
			if(DBrs.next())
			{
				// The result is a new object. The caller's objects are never changed.
				el = new SwitchError(); 
				el.setFields(con, DBrs);
			}
		} finally {
			if( DBrs!=null ) {
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 *  Updates database T_PRF_SWITCH_ERROR 
	 *@param con	DBConnection object for the connection
	 *@param htinput Hashtable containing Column name as key and value with the values to be updated
	 *@param	htWhereClause Hashtable containing Column name as key and value which acts as condition in 
	 *	update statement
	 *@return 	number of rows updated
	 *@throws	SQLException 
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)throws SQLException
	{
		// No key columns are required here. The caller's where clause decides which rows, and how
		// many, are updated.
		if( con==null || htinput==null || htWhereClause==null ) 
		{
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_PRF_SWITCH_ERROR", con, htinput, htWhereClause);
	}

	/**
	 *  Deletes record(s) from the database table T_PRF_SWITCH_ERROR 
	 *@param con	DBConnection object for the connection
	 *@param	htWhereClause Hashtable containing where condition Column name as key and value pair
	 *@return 	number of rows deleted
	 *@throws	SQLException 
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)throws SQLException
	{
		// Only null inputs are rejected. The where clause is passed on as given, so its content
		// decides how many rows are deleted.
		if( con==null || htWhereClause==null) 
		{
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_PRF_SWITCH_ERROR", con, htWhereClause);
	}


	/**
	 *	Set fields that match the columns in the table. Data is taken from the
	 *	DBrs (the results from a DB query or fetch operation).
	 *	This method is protected. Should be used only to initialize the
	 *	data from a Database
	 *@param con Connection object
	 *@param DBrs	resultset
	 *@exception SQLException SQL related problems
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Columns are read by name, so their order in the result set does not matter. The result
		// set must contain every column listed here.
		setTimeId(DBrs.getInt ("TIME_ID"));
		setElementId(DBrs.getInt ("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt ("INTERVAL_LEN"));
		setLipCount(DBrs.getLong ("LIP_COUNT"));
		setNosCount(DBrs.getLong ("NOS_COUNT"));
		setErrorFrames(DBrs.getLong ("ERROR_FRAMES"));
		setDumpedFrames(DBrs.getLong ("DUMPED_FRAMES"));
		setLinkFailures(DBrs.getLong ("LINK_FAILURES"));
		setLossOfSyncCount(DBrs.getLong ("LOSS_OF_SYNC_COUNT"));
		setLossOfSignalCount(DBrs.getLong ("LOSS_OF_SIGNAL_COUNT"));
		setCrcErrors(DBrs.getLong ("CRC_ERRORS"));
		setPrimitiveSeqPrtErrCnt(DBrs.getLong ("PRIMITIVE_SEQ_PRT_ERR_CNT"));
		setInvalidTransmissionWords(DBrs.getLong ("INVALID_TRANSMISSION_WORDS"));
		setFramesTooShort(DBrs.getLong ("FRAMES_TOO_SHORT"));
		setFramesTooLong(DBrs.getLong ("FRAMES_TOO_LONG"));
		setAddressErrors(DBrs.getLong ("ADDRESS_ERRORS"));
		setBufferCreditNotPrvd(DBrs.getLong ("BUFFER_CREDIT_NOT_PRVD"));
		setBufferCreditNotRcvd(DBrs.getLong ("BUFFER_CREDIT_NOT_RCVD"));
		setDelimiterErrors(DBrs.getLong ("DELIMITER_ERRORS"));
		setEncodingDisparityErrors(DBrs.getLong ("ENCODING_DISPARITY_ERRORS"));
		setLinkResetsTransmitted(DBrs.getLong ("LINK_RESETS_TRANSMITTED"));
		setLinkResetsReceived(DBrs.getLong ("LINK_RESETS_RECEIVED"));
		setClassFramesDiscarded(DBrs.getLong ("CLASS_FRAMES_DISCARDED"));
		setInvalidOrderedSets(DBrs.getLong ("INVALID_ORDERED_SETS"));
		setFbsyFrames(DBrs.getLong ("FBSY_FRAMES"));
		setPbsyFrames(DBrs.getLong ("PBSY_FRAMES"));
		setFrjtFrames(DBrs.getLong ("FRJT_FRAMES"));
		setPrjtFrames(DBrs.getLong ("PRJT_FRAMES"));
	}
}
