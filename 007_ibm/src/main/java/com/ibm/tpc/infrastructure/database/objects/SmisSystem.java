/*
 * Maps rows of the T_PRF_SMIS_SYSTEM table to objects holding per-interval I/O counters and times,
 * keyed by TIME_ID and ELEMENT_ID. Instance methods build their column maps from this object's
 * fields, while the Hashtable overloads work directly on maps the caller supplies. In both forms
 * the two key columns must be present before any SQL is issued. Reads go through setFields, which
 * the single-row retrieve methods and the nested cursor all reuse to copy a result row into the
 * fields. The instance methods share the inherited htColsAndValues and htWhereClause maps,
 * clearing them at the start of each call.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSmisSystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An int or long field holding Integer.MIN_VALUE or Long.MIN_VALUE is treated as unset: it is left
 * out of insert and update maps, and as a key it makes the call throw.
 */
public class SmisSystem extends TPrfSmisSystemTable
{
	/**
	 * Opens a cursor over the rows matching htWhereClause, limited to the listed columns; the
	 * caller then reads the current row through the cursor's getObject or getAttributes.
	 */
	public static SmisSystemCursor getCursor(final DBConnection con, final Hashtable<ColumnInfo, Object> htWhereClause, final Vector<String> columns) throws SQLException
	{
		return new SmisSystemCursor(con, htWhereClause, columns);
	}

	/**
	 * Iterates a query on T_PRF_SMIS_SYSTEM and turns its current row, held in the inherited DBrs,
	 * into a SmisSystem.
	 */
	public static class SmisSystemCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes on every call, so a reference it returned earlier is overwritten
		 * when the cursor reads the next row.
		 */
		private SmisSystem element=new SmisSystem();
		
		/**
		 * Kept so it can be handed on to setFields for each row.
		 */
		private DBConnection con;

		public SmisSystemCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
		{
			super("T_PRF_SMIS_SYSTEM", con, htWhereClause, columns);
			
			this.con = con;
		}

		/**
		 * Builds a fresh object for each call, so results can be kept across rows; returns null
		 * when the cursor has no result set.
		 */
		public SmisSystem getObject() throws SQLException
		{
			SmisSystem el = null;

			if (DBrs != null)
			{		
				el = new SmisSystem();
				el.setFields(con, DBrs);		
			}

			return el;
		}
		
		/**
		 * Cheaper than getObject because it fills the one shared element instead of allocating;
		 * callers that keep the result must copy it before the next row is read.
		 */
		public SmisSystem getAttributes() throws SQLException 
		{
			if (DBrs != null) 
			{
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}
	
	// ----------------------------------------------------------------------------------------------

	public SmisSystem()
	{
		// Brings the fields to their cleared state so that anything not set later counts as unset.
		clear();
	}
	// ----------------------------------------------------------------------------------------------
		
	public SmisSystem(int TimeId, int ElementId, int IntervalLen, long TotalIo, long TotalHitIo, long KbytesTransferred, long IoTime, long ReadIo, long ReadHitIo, long ReadIoTime, long ReadHitIoTime, long ReadSeqIo, long ReadSeqHitIo, long KbytesRead, long WriteIo, long WriteHitIo, long WriteIoTime, long WriteHitIoTime, long WriteSeqIo, long WriteSeqHitIo, long KbytesWritten, long ReadNrmIo, long ReadNrmHitIo, long WriteNrmIo, long WriteNrmHitIo) 
	{
		// Clearing first means any field that gets no argument below still starts from its cleared
		// value.
		clear();

		m_TimeId = TimeId;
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
		m_ReadNrmIo = ReadNrmIo;
		m_ReadNrmHitIo = ReadNrmHitIo;
		m_WriteNrmIo = WriteNrmIo;
		m_WriteNrmHitIo = WriteNrmHitIo;

	}
	// ----------------------------------------------------------------------------------------------

	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
	{
		// Each non-key column is added as its decimal string only when set, so an update changes
		// just the columns this object has values for. Example: with only m_TotalIo = 1000 set,
		// the map gains TOTAL_IO -> "1000" and nothing else.
		if (m_IntervalLen != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen) );				
		} 
		if (m_TotalIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo) );				
		} 
		if (m_TotalHitIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TOTAL_HIT_IO"), String.valueOf(m_TotalHitIo) );				
		} 
		if (m_KbytesTransferred != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred) );				
		} 
		if (m_IoTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_TIME"), String.valueOf(m_IoTime) );				
		} 
		if (m_ReadIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo) );				
		} 
		if (m_ReadHitIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_HIT_IO"), String.valueOf(m_ReadHitIo) );				
		} 
		if (m_ReadIoTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_IO_TIME"), String.valueOf(m_ReadIoTime) );				
		} 
		if (m_ReadHitIoTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_HIT_IO_TIME"), String.valueOf(m_ReadHitIoTime) );				
		} 
		if (m_ReadSeqIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_SEQ_IO"), String.valueOf(m_ReadSeqIo) );				
		} 
		if (m_ReadSeqHitIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_SEQ_HIT_IO"), String.valueOf(m_ReadSeqHitIo) );				
		} 
		if (m_KbytesRead != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead) );				
		} 
		if (m_WriteIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo) );				
		} 
		if (m_WriteHitIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_HIT_IO"), String.valueOf(m_WriteHitIo) );				
		} 
		if (m_WriteIoTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_IO_TIME"), String.valueOf(m_WriteIoTime) );				
		} 
		if (m_WriteHitIoTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_HIT_IO_TIME"), String.valueOf(m_WriteHitIoTime) );				
		} 
		if (m_WriteSeqIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_SEQ_IO"), String.valueOf(m_WriteSeqIo) );				
		} 
		if (m_WriteSeqHitIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_SEQ_HIT_IO"), String.valueOf(m_WriteSeqHitIo) );				
		} 
		if (m_KbytesWritten != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten) );				
		} 
		if (m_ReadNrmIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_NRM_IO"), String.valueOf(m_ReadNrmIo) );				
		} 
		if (m_ReadNrmHitIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_NRM_HIT_IO"), String.valueOf(m_ReadNrmHitIo) );				
		} 
		if (m_WriteNrmIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_NRM_IO"), String.valueOf(m_WriteNrmIo) );				
		} 
		if (m_WriteNrmHitIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_NRM_HIT_IO"), String.valueOf(m_WriteNrmHitIo) );				
		} 

	}
	
	// ----------------------------------------------------------------------------------------------

    @Override
    public boolean insert(final DBConnection con) throws SQLException
	{
		// Cleared so that columns left over from an earlier insert or update on this object are
		// not written again.
		htColsAndValues.clear();
		
		// Both keys are required; with TIME_ID = 42 and ELEMENT_ID = 7 the map starts as {TIME_ID:
		// "42", ELEMENT_ID: "7"} before the non-key columns are added.
		if (m_TimeId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId) );
		}else {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if (m_ElementId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId) );
		}else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		
		// Keys go in first so that a missing key throws before any non-key work is done.
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_PRF_SMIS_SYSTEM", con, htColsAndValues);
    }

    // ----------------------------------------------------------------------------------------------
    
	@Override
	public boolean insert(final DBConnection con, final Hashtable<ColumnInfo, Object> htinput) throws SQLException 
	{
		// Inserts the caller's map as it is, without the shared maps; only the presence of both
		// key entries is checked, not their types or values.
		if (con == null || htinput == null) 
		{
			throw new SQLException("ERROR invalid input");
		}
		
		if (htinput.get(getColumnInfo("TIME_ID"))==null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		
		if (htinput.get(getColumnInfo("ELEMENT_ID"))==null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		
		return DBQueryAssistant.performInsert("T_PRF_SMIS_SYSTEM", con, htinput);
	}

    // ----------------------------------------------------------------------------------------------

    @Override
    public int update(final DBConnection con) throws SQLException
	{
		// Both shared maps are reset: keys go only to the where clause and non-key columns only to
		// the set list, so this call never rewrites the key columns.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		if (m_TimeId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		}else {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if (m_ElementId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		}else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		
		// If no non-key field is set, the set list passed on is empty.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size()==0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// Returns the count reported by performUpdate for the rows matched by the two keys.
		return DBQueryAssistant.performUpdate("T_PRF_SMIS_SYSTEM", con, htColsAndValues, htWhereClause);
    }

    // ----------------------------------------------------------------------------------------------
    
	@Override
	public int update(final DBConnection con, final Hashtable<ColumnInfo, Object> htinput) throws SQLException 
	{
		if (con == null || htinput == null) 
		{
			throw new SQLException("ERROR invalid input");
		}

		// Key values are copied from htinput as they are, with no conversion to strings, and
		// htinput itself, keys included, is passed on as the set list.
		htWhereClause.clear();
		
		if (htinput.get(getColumnInfo("TIME_ID"))==null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}else {
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		}
		
		if (htinput.get(getColumnInfo("ELEMENT_ID"))==null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}else {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		}

		if (htWhereClause.size()==0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// The key columns appear in both maps, so they are written back with the same values they
		// are matched on.
		return DBQueryAssistant.performUpdate("T_PRF_SMIS_SYSTEM", con, htinput, htWhereClause);
	}

    // ----------------------------------------------------------------------------------------------

    @Override
    public int delete(final DBConnection con) throws SQLException
	{
 		// Only the where clause is needed here, so htColsAndValues is left as the last call put
 		// it.
 		htWhereClause.clear();
		
		if (m_TimeId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		}else {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if (m_ElementId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		}else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		
		if (htWhereClause.size()==0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// With both keys given, the delete targets at most the row with that key pair, assuming
		// the pair is unique in the table.
		return DBQueryAssistant.performDelete("T_PRF_SMIS_SYSTEM", con, htWhereClause);
    }

    // ----------------------------------------------------------------------------------------------
    
	@Override
	public int delete(final DBConnection con, final Hashtable<ColumnInfo, Object> htinput) throws SQLException 
	{
		if (con == null || htinput == null) 
		{
			throw new SQLException("ERROR invalid input");
		}
		
		// Like the update overload, key values are passed through as the caller's objects; other
		// entries in htinput are ignored.
		htWhereClause.clear();
		
		if (htinput.get(getColumnInfo("TIME_ID"))==null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}else {
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		}
		if (htinput.get(getColumnInfo("ELEMENT_ID"))==null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}else {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		}
		
		if (htWhereClause.size()==0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performDelete("T_PRF_SMIS_SYSTEM", con, htWhereClause);
	}

    // ----------------------------------------------------------------------------------------------
    
	@Override
	public boolean retrieve(final DBConnection con) throws SQLException
	{
		// Fills this object in place from the row that matches its own key fields.
		htWhereClause.clear();
		if (m_TimeId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId) );				
		} else {
			throw new SQLException("ERROR: key TIME_ID not found");				
		}
		if (m_ElementId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId) );				
		} else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");				
		}		
		if (htWhereClause.size()==0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// Declared outside the try so the finally block can close the statement even if reading
		// the row throws.
		DBResultSet DBrs= null;
		boolean res = false;

		try {
			DBrs= DBQueryAssistant.performRetrieve("T_PRF_SMIS_SYSTEM", con, htWhereClause, null);
			
			// Only the first row is read; if none matches, the fields are left untouched and false
			// is returned.
			if(DBrs.next())
			{
				setFields(con,DBrs);
				res = true;
			}
		}
		finally {
			// Closing the statement releases the query's resources on every path; when
			// performRetrieve itself throws, DBrs is still null and nothing is closed.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		
		return res;		
	}
	
	/**
	 * Static form that builds a new object from the caller's key values instead of filling an
	 * existing one, so it returns null rather than false when no row matches.
	 */
	public static SmisSystem retrieve(final DBConnection con, final Hashtable<ColumnInfo, Object> htinput) throws SQLException 
	{
		if (con == null || htinput == null) 
		{
			throw new SQLException("ERROR invalid input");
		}
		
		// A local map is used because a static method cannot reach the instance's shared
		// htWhereClause.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		SmisSystem el=null;

		if (htinput.get(getColumnInfo("TIME_ID"))==null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}else {
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		}
		if (htinput.get(getColumnInfo("ELEMENT_ID"))==null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}else {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		}		
		if (htWhereClause.size()==0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs= null;

		try {
			DBrs= DBQueryAssistant.performRetrieve("T_PRF_SMIS_SYSTEM", con, htWhereClause, null);
			
			// The object is created only after a row is found, so el stays null for no match.
			if(DBrs.next())
			{
				el = new SmisSystem();
				
				el.setFields(con,DBrs);
			}
			
		}
		finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		
		return el;		
	}

	/**
	 * Unlike the instance overloads, no key columns are required: htWhereClause is used as given,
	 * so it can match any number of rows.
	 */
	public static int update(final DBConnection con, final Hashtable<ColumnInfo, Object> htinput, final Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException 
	{
		if (con == null || htinput == null || htWhereClause == null) 
		{
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performUpdate("T_PRF_SMIS_SYSTEM", con, htinput, htWhereClause);
	}

	// ----------------------------------------------------------------------------------------------
    
    public static int deletes(final DBConnection con, final Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException 
	{
		// Deletes every row matching the caller's where clause, with no requirement that it holds
		// either key column.
		if (con == null || htWhereClause == null) 
		{
			throw new SQLException("ERROR invalid input");
		}
		
		return DBQueryAssistant.performDelete("T_PRF_SMIS_SYSTEM", con, htWhereClause);
	}

	// ----------------------------------------------------------------------------------------------
    
	@Override
	protected void setFields(final DBConnection con, final DBResultSet DBrs) throws SQLException
	{
		// Each column is read by name and passed through its setter; INTERVAL_LEN and the two keys
		// are read as int and the counters and times as long, matching the field types above.
		setTimeId( DBrs.getInt("TIME_ID") );
		setElementId( DBrs.getInt("ELEMENT_ID") );
		setIntervalLen( DBrs.getInt("INTERVAL_LEN") );
		setTotalIo( DBrs.getLong("TOTAL_IO") );
		setTotalHitIo( DBrs.getLong("TOTAL_HIT_IO") );
		setKbytesTransferred( DBrs.getLong("KBYTES_TRANSFERRED") );
		setIoTime( DBrs.getLong("IO_TIME") );
		setReadIo( DBrs.getLong("READ_IO") );
		setReadHitIo( DBrs.getLong("READ_HIT_IO") );
		setReadIoTime( DBrs.getLong("READ_IO_TIME") );
		setReadHitIoTime( DBrs.getLong("READ_HIT_IO_TIME") );
		setReadSeqIo( DBrs.getLong("READ_SEQ_IO") );
		setReadSeqHitIo( DBrs.getLong("READ_SEQ_HIT_IO") );
		setKbytesRead( DBrs.getLong("KBYTES_READ") );
		setWriteIo( DBrs.getLong("WRITE_IO") );
		setWriteHitIo( DBrs.getLong("WRITE_HIT_IO") );
		setWriteIoTime( DBrs.getLong("WRITE_IO_TIME") );
		setWriteHitIoTime( DBrs.getLong("WRITE_HIT_IO_TIME") );
		setWriteSeqIo( DBrs.getLong("WRITE_SEQ_IO") );
		setWriteSeqHitIo( DBrs.getLong("WRITE_SEQ_HIT_IO") );
		setKbytesWritten( DBrs.getLong("KBYTES_WRITTEN") );
		setReadNrmIo( DBrs.getLong("READ_NRM_IO") );
		setReadNrmHitIo( DBrs.getLong("READ_NRM_HIT_IO") );
		setWriteNrmIo( DBrs.getLong("WRITE_NRM_IO") );
		setWriteNrmHitIo( DBrs.getLong("WRITE_NRM_HIT_IO") );

	}

}
