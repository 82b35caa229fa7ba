package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcLdiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <P>This is the POJO class for the table
 * "T_PRF_SVC_LDISK" that provides
 * the minimum database operation,
 * e.g. insert, update, delete, deletes, by primary keys.
 *
 */

public class SvcLdisk extends  TPrfSvcLdiskTable 
{
	/**
	 * <P>The SvcLdiskCursor class can be used to conveniently retrieve
	 * multiple T_PRF_SVC_LDISK records from the database.
	 * <P>
	 * A SvcLdiskCursor object gets created with a reference to a DBConnection
	 * object, a Hashtable which allows the specification of where clause values,
	 * and a Vector of columns.
	 * <P>
	 * getObject() returns a new SvcLdisk filled from the current row;
	 * getAttributes() refills and returns one reused SvcLdisk.
	 */

	public static class SvcLdiskCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes() to avoid allocating per row.
		 */
		private SvcLdisk element = new SvcLdisk();
		private DBConnection con;
		
		public SvcLdiskCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns)
		throws SQLException
		{
			super("T_PRF_SVC_LDISK", con, htWhereClause, columns);
			// Kept because setFields needs the connection for each row.
			this.con = con;
		}
		
		public SvcLdisk getObject()
		throws SQLException
		{
			SvcLdisk el = null;
			// DBrs is null when there is no current row; both accessors then return null instead
			// of throwing.
			if(DBrs != null)
			{
				el = new SvcLdisk();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		public SvcLdisk getAttributes()
		throws SQLException
		{
			if(DBrs != null)
			{
				// The same element is refilled on every call, so a caller that keeps a returned
				// reference sees it change on the next row; use getObject() to keep rows.
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	
	/**
	 * Column values in htWhereClause are matched against T_PRF_SVC_LDISK; columns selects which
	 * are fetched.
	 */
	public static SvcLdiskCursor getCursor(DBConnection con, Hashtable htWhereClause,
			Vector columns)
	throws SQLException
	{
		return new SvcLdiskCursor(con, htWhereClause, columns);
	}
	

	/**
	 * <P>Construct a SvcLdisk with null data.
	 */
	public SvcLdisk() 
	{
		// Initialize fields to null
		clear();
	}

	/**
	 * <P>Construct a SvcLdisk with data.
	 */
	public SvcLdisk(
			 int TimeId,
			 int DevId,
			 int ElementId,
			 int IntervalLen,
			 short NumNodes,
			 long ReadIo,
			 long WriteIo,
			 long ReadKb,
			 long WriteKb,
			 long ReadETime,
			 long WriteETime,
			 long ReadQTime,
			 long WriteQTime,
			 long PeakReadETime,
			 long PeakWriteETime,
			 long PeakReadQTime,
			 long PeakWriteQTime)
	{
		// Starts from the cleared state so any field not passed here holds its unset marker.
		clear();
		
		m_TimeId = TimeId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_NumNodes = NumNodes;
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
	}

	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// MIN_VALUE marks a field as unset; only set fields become columns, so an update leaves
		// the others unchanged and an insert leaves them to the database default. A real value
		// equal to MIN_VALUE is indistinguishable from unset and is dropped.
		if (m_DevId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		if (m_IntervalLen != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		if (m_NumNodes != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NUM_NODES"), String.valueOf(m_NumNodes));
		if (m_ReadIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
		if (m_WriteIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
		if (m_ReadKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));
		if (m_WriteKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));
		if (m_ReadETime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_E_TIME"), String.valueOf(m_ReadETime));
		if (m_WriteETime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_E_TIME"), String.valueOf(m_WriteETime));
		if (m_ReadQTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_Q_TIME"), String.valueOf(m_ReadQTime));
		if (m_WriteQTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_Q_TIME"), String.valueOf(m_WriteQTime));
		if (m_PeakReadETime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PEAK_READ_E_TIME"), String.valueOf(m_PeakReadETime));
		if (m_PeakWriteETime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PEAK_WRITE_E_TIME"), String.valueOf(m_PeakWriteETime));
		if (m_PeakReadQTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PEAK_READ_Q_TIME"), String.valueOf(m_PeakReadQTime));
		if (m_PeakWriteQTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PEAK_WRITE_Q_TIME"), String.valueOf(m_PeakWriteQTime));
	}

	/**
	 * <P>Insert the current values of this SvcLdisk
	 * into the database.
	 */
	@Override
	public boolean insert(DBConnection con)
	throws SQLException
	{
		// htColsAndValues is shared instance state; clearing it first keeps columns from an
		// earlier call on this object out of this statement.
		htColsAndValues.clear();
		
		// Verify if the primary keys are not null before inserting
		if (m_TimeId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		else
			throw new SQLException("ERROR: key TIME_ID not found");
		if (m_ElementId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		else
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		
		// Non-key values go after the keys into the same table, so insert writes TIME_ID and
		// ELEMENT_ID together with every set field.
		setNonKeyValues(htColsAndValues);
		
		return DBQueryAssistant.performInsert("T_PRF_SVC_LDISK", con, htColsAndValues);
	}
	/**
	 * <P>Inserts the values into the database
	 * The hashtable parameter specified contains the values to be inserted,
	 * including the primary keys. If a primary key is missing an SQLException
	 * is thrown.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput)
	throws SQLException
	{
		// A null connection or table is rejected with an SQLException rather than a
		// NullPointerException.
		if( con != null && htinput != null)
		{
			// Only presence of the keys is checked; their values and any other entries go to the
			// insert as given.
			if (htinput.get(getColumnInfo("TIME_ID")) == null)
				throw new SQLException(" ERROR: key TIME_ID not found");
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			
			return DBQueryAssistant.performInsert("T_PRF_SVC_LDISK", con, htinput);
		}
		throw new SQLException("ERROR invalid input");		
	}

	/**
	 * <P>Update the database initializing from the current values of this
	 * SvcLdisk object.
	 */
	@Override
	public int update(DBConnection con)
	throws SQLException
	{
		// Both shared tables are cleared because update fills the SET columns and the WHERE keys
		// from scratch on each call.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		if (m_TimeId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		else
			throw new SQLException("ERROR: key TIME_ID not found");
		if (m_ElementId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		else
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		
		// Keys go only into the WHERE clause here, never into the SET list, so update cannot
		// change a row's primary key.
		setNonKeyValues(htColsAndValues);
		
		// After the two checks above this size is always 2, so this guard never throws.
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PRF_SVC_LDISK", con, htColsAndValues, htWhereClause);
	}
	
	/**
	 * <P>Update the database with values specified in hashtable.
	 * The hashtable parameter specified, can contain values to be updated and at the same
	 * time contain the primary keys. The primary keys select the row to be updated;
	 * if a primary key is missing an SQLException is thrown.
	 * All the values to be updated should be specified with the values in HashTable given as Strings.
	 * e.g., htInput.put("COL_NAME1", "VALUE");
	 * htInput.put("COL_NAME2", "VALUE2");
	 * htInput.put(getColumnInfo( "PRIMARY_KEY1" ), "PK_VALUE");
	 *        htInput.put(getColumnInfo( "PRIMARY_KEY2" ), "PK_VALUE2");
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput)
	throws SQLException
	{
		if( con != null && htinput != null)
		{
			htWhereClause.clear();
			
			// The keys are copied into a fresh WHERE clause but also remain in htinput, so the
			// update also sets them to the same values.
			if (htinput.get(getColumnInfo("TIME_ID")) != null)
				htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			else
				throw new SQLException(" ERROR: key TIME_ID not found");
			if (htinput.get(getColumnInfo("ELEMENT_ID")) != null)
				htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			else
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			
			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			// Every entry of htinput, not only non-key columns, becomes part of the SET list.
			return DBQueryAssistant.performUpdate("T_PRF_SVC_LDISK", con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");		
	}

	/**
	 * <P>Delete this SvcLdisk from the database.
	 */
	@Override
	public int delete(DBConnection con)
	throws SQLException
	{
		// Delete needs only the keys; non-key fields of this object are ignored.
		htWhereClause.clear();
		
		if (m_TimeId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		else
			throw new SQLException("ERROR: key TIME_ID not found");
		if (m_ElementId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		else
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_SVC_LDISK", con, htWhereClause);
	}
	
	/* 
	 * Deletes a row using the primary key values specified in the hashtable.
	 * The hashtable values should be specified with the values in HashTable given as Strings.
	 * e.g., htInput.put( "PRIMARY_KEY", "PK_VALUE");
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput)
	throws SQLException
	{
		if( con != null && htinput != null)
		{
			htWhereClause.clear();
			
			// Each key must be present, so this deletes at most the one row those keys select.
			if (htinput.get(getColumnInfo("TIME_ID")) != null)
				htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			else
				throw new SQLException(" ERROR: key TIME_ID not found");
			if (htinput.get(getColumnInfo("ELEMENT_ID")) != null)
				htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			else
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			
			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_PRF_SVC_LDISK", con, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");		
	}

	/**
	 * <P>Retrieve values from database to this SvcLdisk.
	 */
	@Override
	public boolean retrieve(DBConnection con)
	throws SQLException
	{
		htWhereClause.clear();
		
		if (m_TimeId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		else
			throw new SQLException("ERROR: key TIME_ID not found");
		if (m_ElementId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		else
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		// Declared outside try so finally can close the statement even when next() or setFields
		// throws.
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
		DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_LDISK", con, htWhereClause, null);
		
		// On no match this object is left untouched and false is returned.
		if (DBrs.next())
		{
			setFields(con, DBrs);
			res = true;
		}
		}
		finally
		{
			// Closing the statement releases the result set as well; it is skipped when
			// performRetrieve itself failed and returned nothing.
			if(DBrs != null)
				DBrs.getStatement().close();
		}
		
		return res;
	}
	
	/**
	 * <P>Retrieves the row selected by the primary keys in the input hashtable
	 * and returns it as a SvcLdisk, or null if no row matches.
	 * Primary keys should be specified in the input hashtable otherwise an
	 * SQLException is thrown.
	 */
	public static SvcLdisk retrieve(DBConnection con, Hashtable htinput)
	throws SQLException
	{
		if( con != null && htinput != null)
		{
			// A local table is used because this method is static and has no instance state to
			// share.
			Hashtable htWhereClause = new Hashtable();
			SvcLdisk el = null;
			
			if (htinput.get(getColumnInfo("TIME_ID")) != null)
				htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			else
				throw new SQLException(" ERROR: key TIME_ID not found");
			if (htinput.get(getColumnInfo("ELEMENT_ID")) != null)
				htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			else
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			
			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			
			DBResultSet DBrs = null;
			
			try
			{
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_LDISK", con, htWhereClause, null);
			
			// Only the first matching row is read; a null return means no row matched.
			if (DBrs.next())
			{
				el = new SvcLdisk();
				el.setFields(con, DBrs);
			}
			}
			finally
			{
				if(DBrs != null)
					DBrs.getStatement().close();
			}
			
			return el;
		}
		throw new SQLException("ERROR invalid input");		
	}
	
	/**
	 * <P>Update the database with values specified in hashtable.
	 * Hashtable htinput can contain the values that needs to be updated.
	 * Hashtable htWhereClause is the where clause that uses one or more column
	 * names to select a row or rows from the database.
	 * The values in hashtable should be specified as Strings
	 * e.g., htWhereClause.put(getColumnInfo( "PRIMARY_KEY1" ), String.valueOf( value1 ) );
	 * htWhereClause.put(getColumnInfo( "PRIMARY_KEY2" ), String.valueOf( value2 ) );
	 * htWhereClause.put(getColumnInfo( "PRIMARY_KEY3" ), String.valueOf( value3 ) );
	 * htinput.put("COLUMN_NAME1", "VALUE1");
	 * htinput.put("COLUMN_NAME2", "VALUE2");
	 * htinput.put("COLUMN_NAME2", "VALUE2");
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
	throws SQLException
	{
		// No keys are required here; the WHERE clause may select many rows, and an empty one is
		// passed through unchanged.
		if( con != null && htinput != null && htWhereClause != null)
		{
			return DBQueryAssistant.performUpdate("T_PRF_SVC_LDISK", con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");		
	}
	
	/**
	 * <P>Deletes the rows from the database for the specified Where clause.
	 * Hashtable htWhereClause is the where clause that uses one or more column
	 * names and selects a row or rows from the database.
	 * The values in hashtable should be specified as Strings
	 * e.g., htWhereClause.put(getColumnInfo( "PRIMARY_KEY1" ), String.valueOf( value1 ) );
	 * htWhereClause.put(getColumnInfo( "PRIMARY_KEY2" ), String.valueOf( value2 ) );
	 * htWhereClause.put(getColumnInfo( "PRIMARY_KEY3" ), String.valueOf( value3 ) );
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
	throws SQLException
	{
		// Whatever rows htWhereClause selects are deleted; no primary key check is made.
		if( con != null && htWhereClause != null)
		{
			return DBQueryAssistant.performDelete("T_PRF_SVC_LDISK", con, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");		
	}
	
	/**
	 * Reads every column by name, so a result set fetched with a narrowed column list must still
	 * contain all of them.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)
		throws SQLException
	{

		// Reading a column through a primitive getter gives a number even for SQL NULL, so a null
		// column is not restored to the unset marker here.
		setTimeId(DBrs.getInt("TIME_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setNumNodes(DBrs.getShort("NUM_NODES"));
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
	}
	
		
}
