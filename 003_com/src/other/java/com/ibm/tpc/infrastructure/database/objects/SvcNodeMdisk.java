package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcNodeMdiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SvcNodeMdisk extends TPrfSvcNodeMdiskTable
{
	public static class SvcNodeMdiskCursor extends DBCursor
	{	
		/**
		 * Shared instance reused by getAttributes for every row.
		 */
		private SvcNodeMdisk element = new SvcNodeMdisk();
		private DBConnection con;

		public SvcNodeMdiskCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException
		{
			super("T_PRF_SVC_NODE_MDISK", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new SvcNodeMdisk for the current row on every call, so results stay independent
		 * of later cursor moves. Returns null when there is no result set.
		 */
		public SvcNodeMdisk getObject() throws SQLException
		{
			SvcNodeMdisk el = null;
			if(DBrs != null)
			{
				el = new SvcNodeMdisk();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Returns the one SvcNodeMdisk held by this cursor, refilled from the current row on each
		 * call, so a caller that keeps the result across rows sees it change. Use getObject when
		 * each row needs its own instance.
		 */
		public SvcNodeMdisk getAttributes() throws SQLException {
			if(DBrs !=null)
			  {
					element.setFields(con,DBrs);
					return element;
			  }
			else
			  return null;
		}
	}
	
	/**
	 * Opens a cursor on T_PRF_SVC_NODE_MDISK filtered by htWhereClause and limited to the given
	 * columns.
	 */
	public static SvcNodeMdiskCursor getCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException
	{
		return new SvcNodeMdiskCursor(con, htWhereClause, columns);
	}

	/**
	 * Starts with clear() so that every field has its initial value before any setter runs.
	 */
	public SvcNodeMdisk()
	{
		clear();
	}

	/**
	 * Sets every column directly; a field can still be passed as MIN_VALUE to leave it unset for
	 * insert and update.
	 */
	public SvcNodeMdisk(int TimeId, int ElementId, int MdiskId, int IntervalLen, 
						long ReadIo, long WriteIo, long ReadKb, long WriteKb, long ReadETime,
						long WriteETime, long ReadQTime, long WriteQTime, long PeakReadETime,
						long PeakWriteETime, long PeakReadQTime, long PeakWriteQTime, int DevId)
	{
		// clear() runs first; the assignments below then overwrite every field.
		clear();
		m_TimeId = TimeId;
		m_ElementId = ElementId;
		m_MdiskId = MdiskId;
		m_IntervalLen = IntervalLen;
		m_ReadIo = ReadIo;
		m_WriteIo = WriteIo;
		m_ReadKb = ReadKb;
		m_WriteKb = WriteKb;
		m_ReadETime = ReadETime;
		m_WriteETime = WriteETime;
		m_ReadQTime = ReadQTime;
		m_WriteQTime = WriteQTime;
		m_PeakReadETime = PeakReadETime;
		m_PeakWriteETime = PeakWriteETime;
		m_PeakReadQTime = PeakReadQTime;
		m_PeakWriteQTime = PeakWriteQTime;
		m_DevId = DevId;
	}
		/**
		 * Adds every non-key column whose value is not the MIN_VALUE marker, so a field left at
		 * Integer.MIN_VALUE or Long.MIN_VALUE is treated as unset and left out of the statement
		 * rather than written as that number. A real measurement equal to MIN_VALUE can therefore
		 * never be stored through this path.
		 */
		private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if(m_IntervalLen != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		}
		if(m_ReadIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
		}
		if(m_WriteIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
		}
		if(m_ReadKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));
		}
		if(m_WriteKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));
		}
		if(m_ReadETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("READ_E_TIME"), String.valueOf(m_ReadETime));
		}
		if(m_WriteETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("WRITE_E_TIME"), String.valueOf(m_WriteETime));
		}
		if(m_ReadQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("READ_Q_TIME"), String.valueOf(m_ReadQTime));
		}
		if(m_WriteQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("WRITE_Q_TIME"), String.valueOf(m_WriteQTime));
		}
		if(m_PeakReadETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PEAK_READ_E_TIME"), String.valueOf(m_PeakReadETime));
		}
		if(m_PeakWriteETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PEAK_WRITE_E_TIME"), String.valueOf(m_PeakWriteETime));
		}
		if(m_PeakReadQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PEAK_READ_Q_TIME"), String.valueOf(m_PeakReadQTime));
		}
		if(m_PeakWriteQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PEAK_WRITE_Q_TIME"), String.valueOf(m_PeakWriteQTime));
		}
		if(m_DevId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		}
	}
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// The shared map is cleared first so values from an earlier call on this object do not
		// leak into this insert.
		htColsAndValues.clear();
		// TIME_ID, ELEMENT_ID and MDISK_ID form the row key; each must be set or the insert stops
		// with an SQLException before anything is sent to the database.
		if(m_TimeId != Integer.MIN_VALUE)
	{
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	}
	else
	{
		throw new SQLException("ERROR: key TIME_ID not found");
	}
		if(m_ElementId != Integer.MIN_VALUE)
	{
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	}
	else
	{
		throw new SQLException("ERROR: key ELEMENT_ID not found");
	}
		if(m_MdiskId != Integer.MIN_VALUE)
	{
		htColsAndValues.put(getColumnInfo("MDISK_ID"), String.valueOf(m_MdiskId));
	}
	else
	{
		throw new SQLException("ERROR: key MDISK_ID not found");
	}
		// Non-key columns are added only after all three keys have been checked.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_SVC_NODE_MDISK", con, htColsAndValues);
	}
	/** This method is to insert data as passed in by the hahtable. 
	1) For char columns, the column string values have to be enclosed
	in single quotes (') in the input.
	2) If the column value has quote, single or double(") in it, 
	then  it has to be passed as double quotes.
	For example: if the column value is 
	"Tom's pet"
	then pass the value in the Hashtable as 
	"Tom''s' pet"*/	
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{		
		// Only the presence of the three key columns is checked; the values in htinput are passed
		// on as given, so quoting of char values is up to the caller as described above.
		if(con == null || htinput == null)
	{
		throw new SQLException("ERROR invalid input");
	}
		if(htinput.get(getColumnInfo("TIME_ID")) == null)
		{
		throw new SQLException(" ERROR: key TIME_ID not found");
	}
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
		{
		throw new SQLException(" ERROR: key ELEMENT_ID not found");
	}
		if(htinput.get(getColumnInfo("MDISK_ID")) == null)
		{
		throw new SQLException(" ERROR: key MDISK_ID not found");
	}
		return DBQueryAssistant.performInsert("T_PRF_SVC_NODE_MDISK", con, htinput);
	}
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// Both maps are cleared so that key and value entries from a previous call cannot widen or
		// change this update.
		htColsAndValues.clear();
		htWhereClause.clear();
		if(m_TimeId != Integer.MIN_VALUE)
	{
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	}
	else
	{
		throw new SQLException("ERROR: key TIME_ID not found");
	}
		if(m_ElementId != Integer.MIN_VALUE)
	{
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	}
	else
	{
		throw new SQLException("ERROR: key ELEMENT_ID not found");
	}
		if(m_MdiskId != Integer.MIN_VALUE)
	{
		htWhereClause.put(getColumnInfo("MDISK_ID"), String.valueOf(m_MdiskId));
	}
	else
	{
		throw new SQLException("ERROR: key MDISK_ID not found");
	}
		// Unset fields are skipped, so this update writes only the columns that hold a value and
		// leaves the others in the row as they are.
		setNonKeyValues(htColsAndValues);				
		if(htWhereClause.size() == 0)
	{
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	}
		return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_MDISK", con, htColsAndValues, htWhereClause);
	}
	/** This method is used like SQL with htColsAndValues and 
	htWhereClause as arguments. It should be used to update just
	  certain columns using a where clause.
1) For char columns, the column string values have to be enclosed
in single quotes (') in the input.
2) If the column value has quote, single or double(") in it, 
then  it has to be passed as double quotes.
For example: if the column value is 
"Tom's pet"
then pass the value in the Hashtable as 
"Tom''s’ pet" */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{			
		// No key columns are required here; the where clause is used exactly as passed, so it may
		// match many rows or none.
		if(con == null || htinput == null || htWhereClause == null)
	{
		throw new SQLException("ERROR invalid input");
	}
		return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_MDISK", con, htinput, htWhereClause);
	}
	/** This method is used to update the row using the key columns as the
where clause(if passed). The input has to be passed as a hashtable. 
	1) For char columns, the column string values have to be enclosed
	in single quotes (') in the input.
	2) If the column value has quote, single or double(") in it, 
	then  it has to be passed as double quotes.
	For example: if the column value is 
	"Tom's pet"
	then pass the value in the Hashtable as 
	"Tom''s' pet" */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{			
		if(con == null || htinput == null)
	{
		throw new SQLException("ERROR invalid input");
	}
		// The where clause is rebuilt from the three key entries of htinput only.
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("TIME_ID")) != null)
			{
		htWhereClause.put(getColumnInfo("TIME_ID"), 
				htinput.get(getColumnInfo("TIME_ID")));
	}
	else
	{
		throw new SQLException(" ERROR: key TIME_ID not found");
	}
		if(htinput.get(getColumnInfo("ELEMENT_ID")) != null)
			{
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), 
				htinput.get(getColumnInfo("ELEMENT_ID")));
	}
	else
	{
		throw new SQLException(" ERROR: key ELEMENT_ID not found");
	}
		if(htinput.get(getColumnInfo("MDISK_ID")) != null)
			{
		htWhereClause.put(getColumnInfo("MDISK_ID"), 
				htinput.get(getColumnInfo("MDISK_ID")));
	}
	else
	{
		throw new SQLException(" ERROR: key MDISK_ID not found");
	}
		if(htWhereClause.size() == 0)
	{
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	}
		// htinput is passed whole as the set values, so the key columns are also written back with
		// the same values they are matched on.
		return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_MDISK", con, htinput, htWhereClause);
	}
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// A delete needs all three keys, so it removes at most the one row they identify.
		htWhereClause.clear();
		if(m_TimeId != Integer.MIN_VALUE)
	{
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	}
	else
	{
		throw new SQLException("ERROR: key TIME_ID not found");
	}
		if(m_ElementId != Integer.MIN_VALUE)
	{
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	}
	else
	{
		throw new SQLException("ERROR: key ELEMENT_ID not found");
	}
		if(m_MdiskId != Integer.MIN_VALUE)
	{
		htWhereClause.put(getColumnInfo("MDISK_ID"), String.valueOf(m_MdiskId));
	}
	else
	{
		throw new SQLException("ERROR: key MDISK_ID not found");
	}
		if(htWhereClause.size() == 0)
	{
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	}
		return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_MDISK", con, htWhereClause);
	}
	/* This method is to delete data based on the input where 
clause passed as a hashtable. 
	1) For char columns, the column string values have to be enclosed
	in single quotes (') in the input.
	2) If the column value has quote, single or double(") in it, 
	then  it has to be passed as double quotes.
	For example: if the column value is 
	"Tom's pet"
	then pass the value in the Hashtable as 
	"Tom''s’ pet" */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{		
		// The where clause is used as passed with no key check, so it may delete many rows.
		if(con == null || htWhereClause == null)
	{
		throw new SQLException("ERROR invalid input");
	}
		return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_MDISK", con, htWhereClause);
	}
	/** This method is to delete row based on the input where clause
	 * passed as a hashtable. All the key columns values must be included.
	 * 1) For char columns, the column string values have to be enclosed
	 * in single quotes (') in the input.
	 2) If the column value has quote, single or double(") in it, 
	 * then  it has to be passed as double quotes.
	 * For example: if the column value is 
	 * "Tom's pet"
	 * then pass the value in the Hashtable as 
	 * "Tom''s’ pet" */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{		
		if(con == null || htinput == null)
	{
		throw new SQLException("ERROR invalid input");
	}
		// Only the three key entries of htinput go into the where clause; any other entries in
		// htinput are ignored.
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("TIME_ID")) != null)
			{
		htWhereClause.put(getColumnInfo("TIME_ID"), 
				htinput.get(getColumnInfo("TIME_ID")));
	}
	else
	{
		throw new SQLException(" ERROR: key TIME_ID not found");
	}
		if(htinput.get(getColumnInfo("ELEMENT_ID")) != null)
			{
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), 
				htinput.get(getColumnInfo("ELEMENT_ID")));
	}
	else
	{
		throw new SQLException(" ERROR: key ELEMENT_ID not found");
	}
		if(htinput.get(getColumnInfo("MDISK_ID")) != null)
			{
		htWhereClause.put(getColumnInfo("MDISK_ID"), 
				htinput.get(getColumnInfo("MDISK_ID")));
	}
	else
	{
		throw new SQLException(" ERROR: key MDISK_ID not found");
	}
		if(htWhereClause.size() == 0)
	{
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	}
		return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_MDISK", con, htWhereClause);
	}
	/* This method is used to retrieve a single row based on the key
	   columns.  The method will populate all the other columns. 
	If the row is not
found, it will return false.*/
		@Override
		public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if(m_TimeId != Integer.MIN_VALUE)
	{
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	}
	else
	{
		throw new SQLException("ERROR: key TIME_ID not found");
	}
		if(m_ElementId != Integer.MIN_VALUE)
	{
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	}
	else
	{
		throw new SQLException("ERROR: key ELEMENT_ID not found");
	}
		if(m_MdiskId != Integer.MIN_VALUE)
	{
		htWhereClause.put(getColumnInfo("MDISK_ID"), String.valueOf(m_MdiskId));
	}
	else
	{
		throw new SQLException("ERROR: key MDISK_ID not found");
	}
		if(htWhereClause.size() == 0)
	{
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	}
		// Returns true and fills this object from the row when one is found. When no row matches
		// it returns false and the fields keep their current values.
		DBResultSet DBrs = null;
		boolean res = false;
		try
	{
		DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_NODE_MDISK", con, htWhereClause, null);						
		// Only the first row is read; the three keys are expected to identify at most one row.
		if (DBrs.next())
		{
			setFields(con, DBrs);
			res = true;
		}
	}
	finally
	{
		// The statement behind the result set is closed in finally, so it is released even when
		// next or setFields throws.
		if(DBrs != null)
			{
			DBrs.getStatement().close();
		}
	}
		return res;
	}
	/** This method is used to retrieve a single row based on the key
	   columns( as defined in the where clause) passed as a hashtable. 
	   All the key columns values must be included.The method will 
	   populate all the other columns. 
	1) For char columns, the column string values have to be enclosed
	in single quotes (') in the input.
	2) If the column value has quote, single or double(") in it, 
	then  it has to be passed as double quotes.
	For example: if the column value is 
	"Tom's pet"
	then pass the value in the Hashtable as 
	"Tom''s' pet" 
	If the row is not found the method returns null.*/
	public static SvcNodeMdisk retrieve(DBConnection con, 
														 Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null)
	{
		throw new SQLException("ERROR invalid input");
	}
		// A local map is used because this method is static and has no object to hold one.
		Hashtable htWhereClause = new Hashtable();
		SvcNodeMdisk el = null;
		if(htinput.get(getColumnInfo("TIME_ID")) != null)
			{
		htWhereClause.put(getColumnInfo("TIME_ID"), 
				htinput.get(getColumnInfo("TIME_ID")));
	}
	else
	{
		throw new SQLException(" ERROR: key TIME_ID not found");
	}
		if(htinput.get(getColumnInfo("ELEMENT_ID")) != null)
			{
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), 
				htinput.get(getColumnInfo("ELEMENT_ID")));
	}
	else
	{
		throw new SQLException(" ERROR: key ELEMENT_ID not found");
	}
		if(htinput.get(getColumnInfo("MDISK_ID")) != null)
			{
		htWhereClause.put(getColumnInfo("MDISK_ID"), 
				htinput.get(getColumnInfo("MDISK_ID")));
	}
	else
	{
		throw new SQLException(" ERROR: key MDISK_ID not found");
	}
		if(htWhereClause.size() == 0)
	{
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	}
		DBResultSet DBrs = null;
		try
	{
		// Returns null when no row matches, unlike the instance retrieve, which returns false.
		DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_NODE_MDISK", con, htWhereClause, null);
		if (DBrs.next())
		{
			el = new SvcNodeMdisk();						
			el.setFields(con, DBrs);
		}
	}
	finally
	{
		// Closed in finally so the statement is released even when reading the row fails.
		if (DBrs != null)
		{
			DBrs.getStatement().close();
		}
	}
		return el;
	}			  
	/** Prepare the objects to be populated from the resultset of a query.*/
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
			// Every column is read, so the query behind DBrs has to return all of them or this
			// throws.
			setTimeId(DBrs.getInt("TIME_ID"));
			setElementId(DBrs.getInt("ELEMENT_ID"));
			setMdiskId(DBrs.getInt("MDISK_ID"));
			setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
			setReadIo(DBrs.getLong("READ_IO"));
			setWriteIo(DBrs.getLong("WRITE_IO"));
			setReadKb(DBrs.getLong("READ_KB"));
			setWriteKb(DBrs.getLong("WRITE_KB"));
			setReadETime(DBrs.getLong("READ_E_TIME"));
			setWriteETime(DBrs.getLong("WRITE_E_TIME"));
			setReadQTime(DBrs.getLong("READ_Q_TIME"));
			setWriteQTime(DBrs.getLong("WRITE_Q_TIME"));
			setPeakReadETime(DBrs.getLong("PEAK_READ_E_TIME"));
			setPeakWriteETime(DBrs.getLong("PEAK_WRITE_E_TIME"));
			setPeakReadQTime(DBrs.getLong("PEAK_READ_Q_TIME"));
			setPeakWriteQTime(DBrs.getLong("PEAK_WRITE_Q_TIME"));
			setDevId(DBrs.getInt("DEV_ID"));
	}// end of setFields
}
// end of class
