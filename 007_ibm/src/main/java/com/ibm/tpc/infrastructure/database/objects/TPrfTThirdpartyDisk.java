/*
 * Maps rows of the T_PRF_T_THIRDPARTY_DISK table to and from instances of this class, whose column
 * fields and two hashtables, htColsAndValues and htWhereClause, come from
 * TPrfTThirdpartyDiskTable. Instance methods read the four key fields TIME_ID, ELEMENT_ID, ZONE
 * and INTERVAL_LEN, throw if any holds its type's MIN_VALUE, and pass string-valued column maps to
 * DBQueryAssistant. The hashtable overloads make the same key checks against maps the caller
 * supplies. Reads return through setFields, which the nested cursor and both retrieve methods use
 * to fill an object from the current result row. Each instance method clears and refills the same
 * two inherited hashtables, so one instance must not run two of them at once.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTThirdpartyDiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for one table entry; the static methods and the cursor let callers work without first
 * building an instance.
 */
public class TPrfTThirdpartyDisk extends TPrfTThirdpartyDiskTable
{


    /*
	 * Public Accessor Method(s) for the Cursor class
	 */
	public static TPrfTThirdpartyDiskCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
	{
		// The cursor is built at once, and the where clause and column list go to the DBCursor
		// constructor unchanged, so DBCursor alone decides how they filter rows.
		return new TPrfTThirdpartyDiskCursor(con, htWhereClause, columns);
	}


	/*
	 *====================================== CURSOR CLASS ====================================
	 */
	public static class TPrfTThirdpartyDiskCursor extends DBCursor
	{
		/**
		 * A single reusable object that getAttributes refills on each call, so a reference kept
		 * from an earlier row changes when the next row is read.
		 */
		private TPrfTThirdpartyDisk element = new TPrfTThirdpartyDisk();
		/**
		 * Kept so that both getters can pass the connection to setFields.
		 */
		private DBConnection con;

		/*
		 * Constructor for Cursor class
		 */
		public TPrfTThirdpartyDiskCursor( DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
		{
			// The table name is fixed here, so this cursor only ever reads
			// T_PRF_T_THIRDPARTY_DISK.
			super("T_PRF_T_THIRDPARTY_DISK", con, htWhereClause, columns);
			this.con = con;
		}

		/*
		 * Cursor's core public method implementations
		 */
		public TPrfTThirdpartyDisk getObject() throws SQLException {
			TPrfTThirdpartyDisk el = null;
			// DBrs is the inherited current result set; when it is null there is no row to read
			// and null is returned.
			if (DBrs != null) {
				// A new object on every call, unlike getAttributes, so objects taken from
				// different rows stay independent.
				el = new TPrfTThirdpartyDisk();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/*
		 * Returns an object with all attributes set. returns null when there are no more records to be retrieved.
		 */
		public TPrfTThirdpartyDisk getAttributes() throws SQLException
		{
			// Same null test as getObject, but this reuses element instead of allocating a new
			// object.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}

		
	}
	//end of cursor class

	public TPrfTThirdpartyDisk (){
		// clear() is inherited; elsewhere a key field equal to its type's MIN_VALUE is treated as
		// missing.
		clear();
	}

	public TPrfTThirdpartyDisk ( int TimeId,  int SnapshotId,  int DevId,  int ElementId,  int IntervalLen, short Zone, short SampleTime,short SampleNum,
			 double ReadIo, double WriteIo, double TotalIo, double KbytesRead, double KbytesWritten, double KbytesTransferred, double ReadResponse, double WriteResponse,
			 double TotalResponse, double ReadTransfer, double WriteTransfer, double TotalTransfer
	)
	{
		// clear() runs first and then every column field is overwritten. Passing MIN_VALUE for a
		// key makes the later insert, update, delete and retrieve calls throw.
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

	/*
	 * forms a hashtable containing nonkey column-value pairs
	 */
	private void setNonKeyValues( Hashtable<ColumnInfo, Object> htColsAndValues)
	{
	    // Adds the sixteen non-key columns and skips each one whose field equals its type's
	    // MIN_VALUE. For example, m_ReadIo 12.5 adds READ_IO as "12.5", while an m_SnapshotId of
	    // Integer.MIN_VALUE leaves SNAPSHOT_ID out. The key columns are never added here; callers
	    // place them themselves.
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
	 * Inserts into the database based on column values from the member variables.
	 * @param con
	 * @return
	 * @throws SQLException
	 */
	public boolean insert(DBConnection con)throws SQLException{
		// Cleared so that columns from an earlier call on this instance are not sent with this
		// insert.
		htColsAndValues.clear();

		// Keys are checked in this order, and the first missing one throws before any database
		// call. Each value is sent as a string, so an m_TimeId of 42 becomes "42".
		if(m_TimeId == Integer.MIN_VALUE) { throw new SQLException("ERROR: key TIME_ID not found"); }
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if(m_ElementId == Integer.MIN_VALUE) { throw new SQLException("ERROR: key ELEMENT_ID not found"); }
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if(m_Zone == Short.MIN_VALUE) { throw new SQLException("ERROR: key ZONE not found"); }
		htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

		if(m_IntervalLen == Integer.MIN_VALUE) { throw new SQLException("ERROR: key INTERVAL_LEN not found"); }
		htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));

		// Non-key columns are added after the keys; any still at MIN_VALUE are not part of the
		// insert.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_T_THIRDPARTY_DISK",con,htColsAndValues);
	}

	/**
	 * Inserts into the database based on input hashtable.
	 * @param con
	 * @param htinput
	 * @return
	 * @throws SQLException
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
	    // Only the four key entries are checked for presence; every other entry of htinput, and
	    // the value types, go to performInsert exactly as given.
	    if (con == null || htinput == null) {throw new SQLException("ERROR invalid input"); }
	    
	    if(htinput.get(getColumnInfo("TIME_ID")) == null)    throw new SQLException(" ERROR: key TIME_ID not found");
	    if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)    throw new SQLException(" ERROR: key ELEMENT_ID not found");
	    if(htinput.get(getColumnInfo("ZONE")) == null)    throw new SQLException(" ERROR: key ZONE not found");
	    if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)    throw new SQLException(" ERROR: key INTERVAL_LEN not found");
	    
	    return DBQueryAssistant.performInsert("T_PRF_T_THIRDPARTY_DISK",con,htinput);
	}

	/**
	 * Updates a specific record in the table.
	 * @param con
	 * @return
	 * @throws SQLException
	 */
	public int update(DBConnection con)  throws SQLException{
		// Both maps are cleared here. The keys go only into the where clause and the non-key
		// columns only into the set list, so this update never changes a key column.
		htColsAndValues.clear();
		htWhereClause.clear();

		if(m_TimeId == Integer.MIN_VALUE) { throw new SQLException("ERROR: key TIME_ID not found"); }
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if(m_ElementId == Integer.MIN_VALUE) { throw new SQLException("ERROR: key ELEMENT_ID not found"); }
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if(m_Zone == Short.MIN_VALUE) { throw new SQLException("ERROR: key ZONE not found"); }
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

		if(m_IntervalLen == Integer.MIN_VALUE) { throw new SQLException("ERROR: key INTERVAL_LEN not found"); }
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));

		// Unset non-key fields are left out of the set list, so those columns are not part of the
		// update.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// Returns performUpdate's int result for the row matched on all four keys.
		return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_DISK",con,htColsAndValues, htWhereClause);
	}

    /**
     * Updates record(s) in the database based on input hashtables.
     * @param con
     * @param htinput
     * @return
     * @throws SQLException
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
            Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        // Static and free of key checks: the caller's where clause is used as given and the
        // instance maps are not touched.
        if (con == null || htinput == null || htWhereClause == null) {throw new SQLException("ERROR invalid input"); }
        return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_DISK",con,htinput, htWhereClause);
    }
    
	/**
	 * Updates a specific record in the table.
	 * @param con
	 * @param htinput
	 * @return
	 * @throws SQLException
	 */
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
	    if (con == null || htinput == null) {throw new SQLException("ERROR invalid input"); }
	    
	    // The where clause is rebuilt from htinput's key entries, keeping the caller's value
	    // objects rather than converting them to strings.
	    htWhereClause.clear();
	    
	    if(htinput.get(getColumnInfo("TIME_ID")) == null)    throw new SQLException(" ERROR: key TIME_ID not found");
	    htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	    
	    if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)    throw new SQLException(" ERROR: key ELEMENT_ID not found");
	    htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	    
	    if(htinput.get(getColumnInfo("ZONE")) == null)    throw new SQLException(" ERROR: key ZONE not found");
	    htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
	    
	    if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)    throw new SQLException(" ERROR: key INTERVAL_LEN not found");
	    htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
	    
	    if (htWhereClause.size() == 0) {
	        throw new SQLException("Method does not work as no primary keys are specified for this table");
	    }
	    // htinput itself is the set list, so its key columns are also written, with the same
	    // values the where clause matches on.
	    return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_DISK",con,htinput, htWhereClause);
	}
    
	public int delete(DBConnection con)throws SQLException{
		// Only the where clause is needed; htColsAndValues is left as the last call left it.
		htWhereClause.clear();

		// Same key order and checks as insert, so a missing key throws before anything is deleted.
		if(m_TimeId == Integer.MIN_VALUE) { throw new SQLException("ERROR: key TIME_ID not found"); }
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if(m_ElementId == Integer.MIN_VALUE) { throw new SQLException("ERROR: key ELEMENT_ID not found"); }
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if(m_Zone == Short.MIN_VALUE) { throw new SQLException("ERROR: key ZONE not found"); }
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

		if(m_IntervalLen == Integer.MIN_VALUE) { throw new SQLException("ERROR: key INTERVAL_LEN not found"); }
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));


		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// Returns performDelete's int result for the row matched on all four keys.
		return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_DISK",con,htWhereClause);
	}

    /**
     * Deletes a specific record in the table.
     * @param con
     * @param htinput Primary keys
     * @return
     * @throws SQLException
     */
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)throws SQLException{
	    if (con == null || htinput == null) {throw new SQLException("ERROR invalid input"); }
	    
	    // The where clause is built from htinput's four key entries, and any other entries of
	    // htinput are ignored.
	    htWhereClause.clear();
	    
	    if(htinput.get(getColumnInfo("TIME_ID")) == null)    throw new SQLException(" ERROR: key TIME_ID not found");
	    htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	    
	    if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)    throw new SQLException(" ERROR: key ELEMENT_ID not found");
	    htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	    
	    if(htinput.get(getColumnInfo("ZONE")) == null)    throw new SQLException(" ERROR: key ZONE not found");
	    htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
	    
	    if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)    throw new SQLException(" ERROR: key INTERVAL_LEN not found");
	    htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
	    
	    if (htWhereClause.size() == 0) {
	        throw new SQLException("Method does not work as no primary keys are specified for this table");
	    }
	    
	    return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_DISK", con, htWhereClause);
	}
    
    /**
     * Deletes multiple records based on a search condition in the htWhereClause argument.
     * @param con
     * @param htWhereClause
     * @return
     * @throws SQLException
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause)throws SQLException{
	    // No key check is made, so the where clause, even an empty one, reaches performDelete
	    // unchanged and decides which rows are removed.
	    if (con == null || htWhereClause == null) {throw new SQLException("ERROR invalid input"); }
	    
	    return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_DISK", con, htWhereClause);
	}

	/*
	 * Uses primary key values to retrieve data from the database and load into member variables.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Builds the where clause from the key fields the caller set before this call; the non-key
		// fields are overwritten on a match.
		htWhereClause.clear();

		if(m_TimeId == Integer.MIN_VALUE) { throw new SQLException("ERROR: key TIME_ID not found"); }
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if(m_ElementId == Integer.MIN_VALUE) { throw new SQLException("ERROR: key ELEMENT_ID not found"); }
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if(m_Zone == Short.MIN_VALUE) { throw new SQLException("ERROR: key ZONE not found"); }
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

		if(m_IntervalLen == Integer.MIN_VALUE) { throw new SQLException("ERROR: key INTERVAL_LEN not found"); }
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));


		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;

		try {
			// Passing null as the last argument leaves the column selection to performRetrieve.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_THIRDPARTY_DISK", con,htWhereClause,null);
			// Only the first row is read, and any further rows are ignored.
			if (DBrs.next()) {
				setFields(con,DBrs);
				res = true;
			}
		} finally {
			// Closes the statement behind the result set even when next() or setFields throws;
			// DBrs stays null if performRetrieve itself threw, which is why it is checked.
			if(DBrs != null)
	    	{
	      		DBrs.getStatement().close();
	    	}
		}

		// false means no row matched and every field keeps its value from before the call.
		return res;
	}

	/**
	 * Uses input hashtable to retrieve data from the database and return an object.
	 * @param con
	 * @param htinput
	 * @return
	 * @throws SQLException
     */
	public static TPrfTThirdpartyDisk retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if (con == null || htinput == null) {throw new SQLException("ERROR invalid input"); }
	    // A local map is used because a static method cannot reach the instance htWhereClause, so
	    // concurrent calls do not share state.
	    Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		TPrfTThirdpartyDisk el = null;
	    
	    if(htinput.get(getColumnInfo("TIME_ID")) == null)    throw new SQLException(" ERROR: key TIME_ID not found");
	    htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	    
	    if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)    throw new SQLException(" ERROR: key ELEMENT_ID not found");
	    htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	    
	    if(htinput.get(getColumnInfo("ZONE")) == null)    throw new SQLException(" ERROR: key ZONE not found");
	    htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
	    
	    if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)    throw new SQLException(" ERROR: key INTERVAL_LEN not found");
	    htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
	    
	    if (htWhereClause.size() == 0) {
	        throw new SQLException("Method does not work as no primary keys are specified for this table");
	    }
	    
	    DBResultSet DBrs = null;
		
	    try {
			// Retrieves through the same path as the instance retrieve, with the caller's key
			// value objects as the where clause.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_THIRDPARTY_DISK", con,htWhereClause,null);
			if (DBrs.next()) {
				el = new TPrfTThirdpartyDisk();
				el.setFields(con,DBrs);
			} 
		} finally {
			if(DBrs != null)
	    	{
	      		// The statement is closed on every path where a result set was obtained, as in the
	      		// instance retrieve.
	      		DBrs.getStatement().close();
	    	}
		}
		// null when no row matched the four keys.
		return el;
	}


	/**
	 * Copies all twenty columns of the current row into the fields through the inherited setters.
	 * The caller must have placed DBrs on a row first, as the retrieve methods do with next().
	 * Both cursor getters and both retrieve methods fill objects this way.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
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
