/*
 * Maps one row of T_PRF_T_FLSH_PORT onto the inherited m_ fields and writes it back through
 * DBQueryAssistant. A row is keyed by five columns: TIME_ID, ELEMENT_ID, DEV_ID, INTERVAL_LEN and
 * ZONE. The instance insert, update, delete and retrieve methods first reject any key field still
 * at its type's MIN_VALUE, the marker for "not set". They then fill the inherited htColsAndValues
 * and htWhereClause maps, which every call on one object shares and clears at its start. The
 * Hashtable overloads take column values from the caller instead and only check that each key is
 * present. Reading from a result set goes through setFields, which both retrieve and the nested
 * cursor use.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTFlshPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Provides the object representation of following tables: T_PRF_T_FLSH_PORT
 */
public class TFlshPort extends TPrfTFlshPortTable
{
	/**
	 * Walks the rows of a filtered query over the table. The constructor hands the table name,
	 * where clause and column list to DBCursor, and the current row is read through the inherited
	 * DBrs.
	 */
	public static class TFlshPortCursor extends DBCursor 
	{
		/**
		 * Single reusable instance returned by getAttributes; each call overwrites its fields.
		 */
		private TFlshPort element = new TFlshPort();
		/**
		 * Kept so that setFields gets the same connection the cursor was opened with.
		 */
		private DBConnection con;
		
		public TFlshPortCursor (DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	    {
			super("T_PRF_T_FLSH_PORT", con, htWhereClause, columns);
			this.con = con;
	    }
		
	    /**
	     * Builds a fresh TFlshPort from the current row on each call, so a returned object keeps
	     * its values after the cursor moves on. Returns null when DBrs is null.
	     */
	    public TFlshPort getObject() throws SQLException
	    {
	        TFlshPort el = null;
	        // DBrs is the inherited current-row handle; null means there is no row to read.
	        if (DBrs != null)
	        {
	        	el = new TFlshPort();
	        	el.setFields(con, DBrs);
	        }	
	        return el;
	    }
	    
	    /**
	     * Refills the one shared element instead of allocating. A caller that keeps the returned
	     * reference across two calls sees the second row's values in both. Returns null when DBrs
	     * is null.
	     */
	    public TFlshPort getAttributes() throws SQLException
	    {
	        if (DBrs != null)
	        {
	        	element.setFields(con, DBrs);
	        	return element;
	        }
	        return null;
	    }
	}
	
	//	cursor usage
	public static TFlshPortCursor getCursor (DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		// Only wraps the cursor constructor, so the same SQLException can propagate.
		return new TFlshPortCursor(con, htWhereClause, columns);
	}
	
	public TFlshPort ()
	{
		// The key checks below reject any key left at its type's MIN_VALUE, so an object built
		// here needs its keys set before insert, update, delete or retrieve.
		clear();
	}
	
	/**
	 * Sets all 34 columns at once. Passing Integer.MIN_VALUE, Short.MIN_VALUE or Double.MIN_VALUE
	 * for a column marks it unset: a key given that way makes the instance write and read methods
	 * throw, and a non-key given that way is left out of inserts and updates.
	 */
	public TFlshPort (
		int TimeId,
		int SnapshotId,
		int DevId,
		int ElementId,
		int IntervalLen,
		short Zone,
		short SampleTime,
		short SampleNum,
		int RecId,
		double SendIo,
		double RecvIo,
		double SendKb,
		double RecvKb,
		double SendTime,
		double RecvTime,
		double SendTimeIo,
		double RecvTimeIo,
		double SendFrms,
		double RecvFrms,
		short TotalIo2k,
		short TotalIo4k,
		short TotalIo8k,
		short TotalIo16k,
		short TotalIo32k,
		short TotalIo64k,
		short TotalIo128k,
		short TotalIoLrg,
		double RmwIo,
		double LinkErrs,
		double CrcErrs,
		double ExchgErrs,
		double SeqAbtErrs,
		short MSendBndwPerc,
		short MRecvBndwPerc )
	{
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
		m_SendIo = SendIo;
		m_RecvIo = RecvIo;
		m_SendKb = SendKb;
		m_RecvKb = RecvKb;
		m_SendTime = SendTime;
		m_RecvTime = RecvTime;
		m_SendTimeIo = SendTimeIo;
		m_RecvTimeIo = RecvTimeIo;
		m_SendFrms = SendFrms;
		m_RecvFrms = RecvFrms;
		m_TotalIo2k = TotalIo2k;
		m_TotalIo4k = TotalIo4k;
		m_TotalIo8k = TotalIo8k;
		m_TotalIo16k = TotalIo16k;
		m_TotalIo32k = TotalIo32k;
		m_TotalIo64k = TotalIo64k;
		m_TotalIo128k = TotalIo128k;
		m_TotalIoLrg = TotalIoLrg;
		m_RmwIo = RmwIo;
		m_LinkErrs = LinkErrs;
		m_CrcErrs = CrcErrs;
		m_ExchgErrs = ExchgErrs;
		m_SeqAbtErrs = SeqAbtErrs;
		m_MSendBndwPerc = MSendBndwPerc;
		m_MRecvBndwPerc = MRecvBndwPerc;
	}
	
	/**
	 * Adds each non-key column whose field is not at its type's MIN_VALUE to the given map, as a
	 * string. Unset columns are thus left out of the INSERT column list or the SET part of an
	 * UPDATE. Example: m_SendIo = 12.5 puts "12.5" under SEND_IO, while m_RecId =
	 * Integer.MIN_VALUE adds nothing for REC_ID. Key columns are never added here; callers add
	 * them.
	 */
	private void setNonKeyValues (Hashtable htColsAndValues)
	{
 		if ( m_SnapshotId != Integer.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
 		if ( m_SampleTime != Short.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "SAMPLE_TIME"), String.valueOf(m_SampleTime));
 		if ( m_SampleNum != Short.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "SAMPLE_NUM"), String.valueOf(m_SampleNum));
 		if ( m_RecId != Integer.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "REC_ID"), String.valueOf(m_RecId));
 		// For doubles the marker is Double.MIN_VALUE, the smallest positive double, so 0.0 and
 		// negative values count as set and are written.
 		if ( m_SendIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "SEND_IO"), String.valueOf(m_SendIo));
 		if ( m_RecvIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "RECV_IO"), String.valueOf(m_RecvIo));
 		if ( m_SendKb != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "SEND_KB"), String.valueOf(m_SendKb));
 		if ( m_RecvKb != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "RECV_KB"), String.valueOf(m_RecvKb));
 		if ( m_SendTime != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "SEND_TIME"), String.valueOf(m_SendTime));
 		if ( m_RecvTime != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "RECV_TIME"), String.valueOf(m_RecvTime));
 		if ( m_SendTimeIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "SEND_TIME_IO"), String.valueOf(m_SendTimeIo));
 		if ( m_RecvTimeIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "RECV_TIME_IO"), String.valueOf(m_RecvTimeIo));
 		if ( m_SendFrms != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "SEND_FRMS"), String.valueOf(m_SendFrms));
 		if ( m_RecvFrms != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "RECV_FRMS"), String.valueOf(m_RecvFrms));
 		if ( m_TotalIo2k != Short.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "TOTAL_IO_2K"), String.valueOf(m_TotalIo2k));
 		if ( m_TotalIo4k != Short.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "TOTAL_IO_4K"), String.valueOf(m_TotalIo4k));
 		if ( m_TotalIo8k != Short.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "TOTAL_IO_8K"), String.valueOf(m_TotalIo8k));
 		if ( m_TotalIo16k != Short.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "TOTAL_IO_16K"), String.valueOf(m_TotalIo16k));
 		if ( m_TotalIo32k != Short.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "TOTAL_IO_32K"), String.valueOf(m_TotalIo32k));
 		if ( m_TotalIo64k != Short.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "TOTAL_IO_64K"), String.valueOf(m_TotalIo64k));
 		if ( m_TotalIo128k != Short.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "TOTAL_IO_128K"), String.valueOf(m_TotalIo128k));
 		if ( m_TotalIoLrg != Short.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "TOTAL_IO_LRG"), String.valueOf(m_TotalIoLrg));
 		if ( m_RmwIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "RMW_IO"), String.valueOf(m_RmwIo));
 		if ( m_LinkErrs != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "LINK_ERRS"), String.valueOf(m_LinkErrs));
 		if ( m_CrcErrs != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "CRC_ERRS"), String.valueOf(m_CrcErrs));
 		if ( m_ExchgErrs != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "EXCHG_ERRS"), String.valueOf(m_ExchgErrs));
 		if ( m_SeqAbtErrs != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "SEQ_ABT_ERRS"), String.valueOf(m_SeqAbtErrs));
 		if ( m_MSendBndwPerc != Short.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "M_SEND_BNDW_PERC"), String.valueOf(m_MSendBndwPerc));
 		if ( m_MRecvBndwPerc != Short.MIN_VALUE )
			htColsAndValues.put(getColumnInfo( "M_RECV_BNDW_PERC"), String.valueOf(m_MRecvBndwPerc));
	}
	
	/**
	 * Builds the insert from this object's own fields. All five keys must be set, otherwise an
	 * SQLException is thrown before anything is sent; then every set non-key column is added.
	 * Returns the boolean from performInsert.
	 */
	@Override
	public boolean insert (DBConnection con) throws SQLException
	{	
		//	clear global variable
		htColsAndValues.clear();
		//	add keys
		if ( m_TimeId == Integer.MIN_VALUE)
			
			throw new SQLException("ERROR: key TIME_ID not found");
		// Keys go into the same map as the other values, because an insert needs every column in
		// one list.
		htColsAndValues.put(getColumnInfo( "TIME_ID"), String.valueOf(m_TimeId));
		if ( m_ElementId == Integer.MIN_VALUE)
			
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo( "ELEMENT_ID"), String.valueOf(m_ElementId));
		if ( m_DevId == Integer.MIN_VALUE)
			
			throw new SQLException("ERROR: key DEV_ID not found");
		htColsAndValues.put(getColumnInfo( "DEV_ID"), String.valueOf(m_DevId));
		if ( m_IntervalLen == Integer.MIN_VALUE)
			
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htColsAndValues.put(getColumnInfo( "INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		// ZONE is a short, so its marker is Short.MIN_VALUE rather than Integer.MIN_VALUE.
		if ( m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		else
			htColsAndValues.put(getColumnInfo( "ZONE"), String.valueOf(m_Zone));
		//	add non key values
		setNonKeyValues(htColsAndValues);
		//	perform insert
		return DBQueryAssistant.performInsert("T_PRF_T_FLSH_PORT", con, htColsAndValues);
	}
	
	/**
	 * Inserts the caller's map as it stands. Only the presence of the five key columns is checked,
	 * not their values or types, and htinput goes straight to performInsert; htColsAndValues is
	 * not used.
	 */
	@Override
	public boolean insert (DBConnection con, Hashtable htinput) throws SQLException
	{
		//	check input
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		//	check keys
		if ( htinput.get(getColumnInfo( "TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		if ( htinput.get(getColumnInfo( "ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		if ( htinput.get(getColumnInfo( "DEV_ID")) == null)
			throw new SQLException(" ERROR: key DEV_ID not found");
		if ( htinput.get(getColumnInfo( "INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		if ( htinput.get(getColumnInfo( "ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		//	perform insert
		return DBQueryAssistant.performInsert("T_PRF_T_FLSH_PORT", con, htinput);
	}
	
	/**
	 * Updates stored object with respect to its primary keys.
	 * Note: method does not work if no primary keys are specified!
	 */
	@Override
	public int update (DBConnection con) throws SQLException
	{	
		//	clear global variable
		htColsAndValues.clear();
		// Both shared maps are cleared because keys go to htWhereClause and values to
		// htColsAndValues. Without this, entries from an earlier call on this object would end up
		// in this statement.
		htWhereClause.clear();

 		// A missing key aborts before any SQL runs. Keys already put into htWhereClause stay there
 		// until the next call clears the map.
 		if ( m_TimeId == Integer.MIN_VALUE)
			
			throw new SQLException("ERROR: key TIME_ID not found");
		// Keys go only into the where clause, so this update never changes a row's key columns.
		htWhereClause.put(getColumnInfo( "TIME_ID"), String.valueOf(m_TimeId));
 		if ( m_ElementId == Integer.MIN_VALUE)
			
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo( "ELEMENT_ID"), String.valueOf(m_ElementId));
 		if ( m_DevId == Integer.MIN_VALUE)
			
			throw new SQLException("ERROR: key DEV_ID not found");
		htWhereClause.put(getColumnInfo( "DEV_ID"), String.valueOf(m_DevId));
 		if ( m_IntervalLen == Integer.MIN_VALUE)
			
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo( "INTERVAL_LEN"), String.valueOf(m_IntervalLen));
 		if ( m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo( "ZONE"), String.valueOf(m_Zone));
		//	add values
		setNonKeyValues(htColsAndValues);
		//	should never be thrown
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		//	perform update
		return DBQueryAssistant.performUpdate("T_PRF_T_FLSH_PORT", con, htColsAndValues, htWhereClause);
	}
	
	/** 
	 * Updates stored object with respect to given Hashtable filed htinput. This Hashtable field must provide
	 * at least a proper set and combination of primary keys to be able to update a entry in the database. 
	 * If this is not true you need to use the update method with two extra input parameters.
	 */
	@Override
	public int update (DBConnection con, Hashtable htinput) throws SQLException
	{
		// Unlike update(con), the SET list here is htinput itself, key columns included, so each
		// key is written back with the same value it is matched on. Example: an htinput holding
		// the five keys plus SEND_IO updates SEND_IO on the row those keys select. htColsAndValues
		// is not touched.
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		//	clear global variable
		htWhereClause.clear();

 		// Key values are copied from htinput as they are, without conversion to strings, so the
 		// where clause carries whatever objects the caller supplied.
 		if ( htinput.get(getColumnInfo( "TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo( "TIME_ID"), htinput.get(getColumnInfo( "TIME_ID")));
 		if ( htinput.get(getColumnInfo( "ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo( "ELEMENT_ID"), htinput.get(getColumnInfo( "ELEMENT_ID")));
 		if ( htinput.get(getColumnInfo( "DEV_ID")) == null)
			throw new SQLException(" ERROR: key DEV_ID not found");
		else
			htWhereClause.put(getColumnInfo( "DEV_ID"), htinput.get(getColumnInfo( "DEV_ID")));
 		if ( htinput.get(getColumnInfo( "INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		else
			htWhereClause.put(getColumnInfo( "INTERVAL_LEN"), htinput.get(getColumnInfo( "INTERVAL_LEN")));
 		if ( htinput.get(getColumnInfo( "ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo( "ZONE"), htinput.get(getColumnInfo( "ZONE")));
		//	should never be thrown
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		//	perform update
		return DBQueryAssistant.performUpdate("T_PRF_T_FLSH_PORT", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the row that matches this object's five key fields; non-key fields play no part.
	 * Returns the int from performDelete.
	 */
	@Override
	public int delete (DBConnection con) throws SQLException
	{	
		//	clear method memeber variables
		htWhereClause.clear();
		
 		if ( m_TimeId == Integer.MIN_VALUE)
			
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo( "TIME_ID"), String.valueOf(m_TimeId));
 		if ( m_ElementId == Integer.MIN_VALUE)
			
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo( "ELEMENT_ID"), String.valueOf(m_ElementId));
 		if ( m_DevId == Integer.MIN_VALUE)
			
			throw new SQLException("ERROR: key DEV_ID not found");
		htWhereClause.put(getColumnInfo( "DEV_ID"), String.valueOf(m_DevId));
 		if ( m_IntervalLen == Integer.MIN_VALUE)
			
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo( "INTERVAL_LEN"), String.valueOf(m_IntervalLen));
 		if ( m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo( "ZONE"), String.valueOf(m_Zone));
		//	should never be thrown
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		// htColsAndValues keeps whatever an earlier call left in it; only the where clause is
		// rebuilt here.
		return DBQueryAssistant.performDelete("T_PRF_T_FLSH_PORT", con, htWhereClause);
	}
	
	/** 
	 * Deletes stored object with respect to given Hashtable filed htinput. This Hashtable field must provide
	 * at least a proper set and combination of primary keys to be able to delete a entry from the database. 
	 * If this is not true you need to use the deletes method.
	 */
	@Override
	public int delete (DBConnection con, Hashtable htinput) throws SQLException
	{
		// Only the five keys are copied into htWhereClause and any other entries in htinput are
		// ignored, so extra columns do not change which rows match. This differs from deletes,
		// which uses its map whole.
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
			
		//	clear method memeber variables
		htWhereClause.clear();
		
 		if ( htinput.get(getColumnInfo( "TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo( "TIME_ID"), htinput.get(getColumnInfo( "TIME_ID")));
 		if ( htinput.get(getColumnInfo( "ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo( "ELEMENT_ID"), htinput.get(getColumnInfo( "ELEMENT_ID")));
 		if ( htinput.get(getColumnInfo( "DEV_ID")) == null)
			throw new SQLException(" ERROR: key DEV_ID not found");
		else
			htWhereClause.put(getColumnInfo( "DEV_ID"), htinput.get(getColumnInfo( "DEV_ID")));
 		if ( htinput.get(getColumnInfo( "INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		else
			htWhereClause.put(getColumnInfo( "INTERVAL_LEN"), htinput.get(getColumnInfo( "INTERVAL_LEN")));
 		if ( htinput.get(getColumnInfo( "ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo( "ZONE"), htinput.get(getColumnInfo( "ZONE")));
		//	should never be thrown
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		return DBQueryAssistant.performDelete("T_PRF_T_FLSH_PORT", con, htWhereClause);
	}
	
	
	/**
	 * Loads the row for this object's five key fields into this object and returns true. When no
	 * row matches it returns false, and the fields keep their previous values.
	 */
	@Override
	public boolean retrieve (DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		
 		if ( m_TimeId == Integer.MIN_VALUE)
			
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo( "TIME_ID"), String.valueOf(m_TimeId));
 		if ( m_ElementId == Integer.MIN_VALUE)
			
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo( "ELEMENT_ID"), String.valueOf(m_ElementId));
 		if ( m_DevId == Integer.MIN_VALUE)
			
			throw new SQLException("ERROR: key DEV_ID not found");
		htWhereClause.put(getColumnInfo( "DEV_ID"), String.valueOf(m_DevId));
 		if ( m_IntervalLen == Integer.MIN_VALUE)
			
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo( "INTERVAL_LEN"), String.valueOf(m_IntervalLen));
 		if ( m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo( "ZONE"), String.valueOf(m_Zone));
		//	should never be thrown
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		// Declared outside the try block so that the finally block can reach it.
		DBResultSet DBrs = null;
		// Stays false unless a row was found and setFields completed without throwing.
		boolean res = false;
		try
		{
			// setFields reads all 34 columns by name, so the query result must include each of
			// them.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_FLSH_PORT", con, htWhereClause, null);
			// Only the first row is read; any further rows are ignored.
			if (DBrs.next())
			{	
				setFields(con, DBrs);
				res = true;
			}
		} 
		finally
		{
			// Closes the statement whether setFields succeeds or throws. If performRetrieve itself
			// throws, DBrs is still null and nothing is closed.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}
	
	/**
	 * Static form of retrieve for callers without an instance. Key values come from htinput, and
	 * the method returns a new object, or null when no row matches.
	 */
	public static TFlshPort retrieve (DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
			
		// A local map, so no object's shared htWhereClause is touched.
		Hashtable htWhereClause = new Hashtable();
		TFlshPort el = null;
		
 		if ( htinput.get(getColumnInfo( "TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo( "TIME_ID"), htinput.get(getColumnInfo( "TIME_ID")));
 		if ( htinput.get(getColumnInfo( "ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo( "ELEMENT_ID"), htinput.get(getColumnInfo( "ELEMENT_ID")));
 		if ( htinput.get(getColumnInfo( "DEV_ID")) == null)
			throw new SQLException(" ERROR: key DEV_ID not found");
		else
			htWhereClause.put(getColumnInfo( "DEV_ID"), htinput.get(getColumnInfo( "DEV_ID")));
 		if ( htinput.get(getColumnInfo( "INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		else
			htWhereClause.put(getColumnInfo( "INTERVAL_LEN"), htinput.get(getColumnInfo( "INTERVAL_LEN")));
 		if ( htinput.get(getColumnInfo( "ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo( "ZONE"), htinput.get(getColumnInfo( "ZONE")));
		//	should never be thrown
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_FLSH_PORT", con, htWhereClause, null);
			if (DBrs.next())
			{	
				// The object is created only once a row exists, so a null return means nothing
				// matched.
				el = new TFlshPort();
				el.setFields(con, DBrs);
			} 
		} 
		finally
		{
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return el;
	}
	
	/** 
	 * Updates object with respect to given Hashtable fields htinput and htWhereClause.
	 */
	public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// Neither map is checked for key columns, so the where clause may match several rows. The
		// caller controls both the SET values and the match.
		if(con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_PRF_T_FLSH_PORT", con, htinput, htWhereClause);
	}
	
	/** 
	 * Deletes objects with respect to given Hashtable filed htWhereClause.
	 */
	public static int deletes (DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// The where clause is used exactly as given and may match several rows. Use this instead
		// of delete(con, htinput) when the full key set is not known or more rows should go.
		if(con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_PRF_T_FLSH_PORT", con, htWhereClause);
	}
	
	/**
	 * Copies every column of the current row into this object through the setters, keys included,
	 * replacing all previous values. It reads DBrs at its current position and does not advance
	 * it, so callers call next() first, as both retrieve methods do.
	 */
	@Override
	protected void setFields (DBConnection con, DBResultSet DBrs) throws SQLException
	{	
		// Each getter matches the Java type of its field. INT-typed fields use getInt, the zone,
		// sample, size-bucket and percentage fields use getShort, and the measurement and error
		// counters use getDouble, mirroring the parameter types of the full constructor.
		setTimeId (DBrs.getInt ("TIME_ID"));
		setSnapshotId (DBrs.getInt ("SNAPSHOT_ID"));
		setDevId (DBrs.getInt ("DEV_ID"));
		setElementId (DBrs.getInt ("ELEMENT_ID"));
		setIntervalLen (DBrs.getInt ("INTERVAL_LEN"));
		setZone (DBrs.getShort ("ZONE"));
		setSampleTime (DBrs.getShort ("SAMPLE_TIME"));
		setSampleNum (DBrs.getShort ("SAMPLE_NUM"));
		setRecId (DBrs.getInt ("REC_ID"));
		// Any column name missing from the result set makes the getter throw, and the object is
		// then left partly filled with the columns read so far.
		setSendIo (DBrs.getDouble ("SEND_IO"));
		setRecvIo (DBrs.getDouble ("RECV_IO"));
		setSendKb (DBrs.getDouble ("SEND_KB"));
		setRecvKb (DBrs.getDouble ("RECV_KB"));
		setSendTime (DBrs.getDouble ("SEND_TIME"));
		setRecvTime (DBrs.getDouble ("RECV_TIME"));
		setSendTimeIo (DBrs.getDouble ("SEND_TIME_IO"));
		setRecvTimeIo (DBrs.getDouble ("RECV_TIME_IO"));
		setSendFrms (DBrs.getDouble ("SEND_FRMS"));
		setRecvFrms (DBrs.getDouble ("RECV_FRMS"));
		setTotalIo2k (DBrs.getShort ("TOTAL_IO_2K"));
		setTotalIo4k (DBrs.getShort ("TOTAL_IO_4K"));
		setTotalIo8k (DBrs.getShort ("TOTAL_IO_8K"));
		setTotalIo16k (DBrs.getShort ("TOTAL_IO_16K"));
		setTotalIo32k (DBrs.getShort ("TOTAL_IO_32K"));
		setTotalIo64k (DBrs.getShort ("TOTAL_IO_64K"));
		setTotalIo128k (DBrs.getShort ("TOTAL_IO_128K"));
		setTotalIoLrg (DBrs.getShort ("TOTAL_IO_LRG"));
		setRmwIo (DBrs.getDouble ("RMW_IO"));
		setLinkErrs (DBrs.getDouble ("LINK_ERRS"));
		setCrcErrs (DBrs.getDouble ("CRC_ERRS"));
		setExchgErrs (DBrs.getDouble ("EXCHG_ERRS"));
		setSeqAbtErrs (DBrs.getDouble ("SEQ_ABT_ERRS"));
		setMSendBndwPerc (DBrs.getShort ("M_SEND_BNDW_PERC"));
		setMRecvBndwPerc (DBrs.getShort ("M_RECV_BNDW_PERC"));
	}

}
