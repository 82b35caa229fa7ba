package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatDepTableTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class maps the T_STAT_DEP_TABLE table to an object.
 * Each object represents a row in the database table.
 *
 */
public class DepTable extends TStatDepTableTable
{

	/**
	 * DepTableCursor is a cursor on the T_STAT_DEP_TABLE table which allows
	 * you to iterate over these objects.
	 * All cursors should be closed when you are finished with them to release the
	 * database resources they consume.
	 *
	 *
	 */
	public static class DepTableCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes, so each call overwrites the same instance.
		 */
		private DepTable element = new DepTable();
        private DBConnection con;
				
		public DepTableCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_STAT_DEP_TABLE", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Returns a new object per call, safe to keep after the cursor advances; null when there
		 * is no result set.
		 */
		public DepTable getObject() throws SQLException
		{
			DepTable el = null;
			if (DBrs != null)
			{
				el = new DepTable();
				el.setFields(con, DBrs);
			}
			return el;		
		}
		
		/**
		 * Fills and returns the shared element; a kept reference changes on the next call.
		 */
		public DepTable getAttributes() throws SQLException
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
	 * Create a DepTableCursor which allows you to iterate
	 * over the rows of the T_STAT_DEP_TABLE table.
	 * @param con Connection object
	 * @param htWhereClause column names and values for the search
	 * @param columns columns to retrieve
	 * @return DepTableCursor
	 * @throws SQLException
	 */
	public static DepTableCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new DepTableCursor(con, htWhereClause, columns);
	}
	
	/**
	 * Default constructor
	 */
	public DepTable()
	{
		// Resets every field to its unset marker so insert skips columns the caller never set.
		clear();
	}
	
	/**
	 * Constructor with all the attributes passed in
	*/
	public DepTable(int TableId, int SegmentOid, String Partition, short PctFree, short PctUsed, short IniTransactions, short MaxTransactions, Timestamp AnalyzeTime, String UserStats, double RowCount, double ChainedRowCount, int AvgRowLength, 
		int AvgFreeSpace, int AvgFreelistSp)
	{
		// All fourteen columns are plain data; the table has no key field to check.
		clear();
		m_TableId = TableId;
		m_SegmentOid = SegmentOid;
		m_Partition = Partition;
		m_PctFree = PctFree;
		m_PctUsed = PctUsed;
		m_IniTransactions = IniTransactions;
		m_MaxTransactions = MaxTransactions;
		m_AnalyzeTime = AnalyzeTime;
		m_UserStats = UserStats;
		m_RowCount = RowCount;
		m_ChainedRowCount = ChainedRowCount;
		m_AvgRowLength = AvgRowLength;
		m_AvgFreeSpace = AvgFreeSpace;
		m_AvgFreelistSp = AvgFreelistSp;	
	}
	
	
	/**
	 * private method to set the non key column names
	 * and values in the hash table
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		
		if (m_TableId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TABLE_ID"), String.valueOf(m_TableId));

		if (m_SegmentOid != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SEGMENT_OID"), String.valueOf(m_SegmentOid));

		// The column name is lower case here and in setFields, so the lookup depends on
		// getColumnInfo and the result set matching that exact name.
		if (m_Partition != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("partition"), m_Partition);
		
		if (m_PctFree != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PCT_FREE"), String.valueOf(m_PctFree));

		if (m_PctUsed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PCT_USED"), String.valueOf(m_PctUsed));
		
		if (m_IniTransactions != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INI_TRANSACTIONS"), String.valueOf(m_IniTransactions));

		if (m_MaxTransactions != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MAX_TRANSACTIONS"), String.valueOf(m_MaxTransactions));
		
		if (m_AnalyzeTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("ANALYZE_TIME"), m_AnalyzeTime);
		
		if (m_UserStats != DBConstants.INVALID_STRING_VALUE) 
			htColsAndValues.put(getColumnInfo("USER_STATS"), m_UserStats);
		
		if (m_RowCount != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ROW_COUNT"), String.valueOf(m_RowCount));

		if (m_ChainedRowCount != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CHAINED_ROW_COUNT"), String.valueOf(m_ChainedRowCount));
		
		if (m_AvgRowLength != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("AVG_ROW_LENGTH"), String.valueOf(m_AvgRowLength));

		if (m_AvgFreeSpace != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("AVG_FREE_SPACE"), String.valueOf(m_AvgFreeSpace));
		
		if (m_AvgFreelistSp != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("AVG_FREELIST_SP"), String.valueOf(m_AvgFreelistSp));
				
	}
	/**
	 * insert a row in the database table
	 * 
	 * @param con
	 * @return boolean
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// Cleared so columns from an earlier call are not inserted again.
		htColsAndValues.clear();
				
		// No key check is made, so an object with every field unset still reaches performInsert
		// with an empty column table.
		setNonKeyValues(htColsAndValues);
				
		return DBQueryAssistant.performInsert("T_STAT_DEP_TABLE", con, htColsAndValues);
	}
	
	/**
	 *insert a row in the database
	 * @param con
	 * @param htinput hashtable containing column and values for other primary keys
	 * @return boolean
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null && htinput != null)
		{
			// The caller's table is passed through unchanged; no column is required.
			return DBQueryAssistant.performInsert("T_STAT_DEP_TABLE", con, htinput);
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 *  update the row using all non key member values; this table has no primary keys
	 * @param con
	 * @return int
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// The where clause is cleared and never filled, so this method always throws before any
		// update is run.
		htColsAndValues.clear();
		htWhereClause.clear();
				
		setNonKeyValues(htColsAndValues);
		
		// Guards against an update with no condition, which would change every row of the table.
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performUpdate("T_STAT_DEP_TABLE", con, htColsAndValues, htWhereClause);
	}
	
	/**
	 * update non key values using passed in hashtable at the row with a key from the hashtable
	 * 
	 * @param con
	 * @param htinput hashtable containing column and non key values for updation and key for identification of row to be updated
	 * @return int
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		// htinput is checked for null and then ignored, because the empty where clause always
		// makes this throw.
		if (con != null && htinput != null)
		{
			htWhereClause.clear();
 			
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		
			return DBQueryAssistant.performUpdate("T_STAT_DEP_TABLE", con, htinput, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * deletes the row with the member key
	 * @param con
	 * @return int
	 * @throws SQLException
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// Always throws: with no key there is nothing to restrict the delete to a single row.
		htWhereClause.clear();
		
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		return DBQueryAssistant.performDelete("T_STAT_DEP_TABLE", con, htWhereClause);
	}
	
	/**
	 * delete rows matching the key from the hashtable
	 * @param con
	 * @param htinput hashtable containing key for deletion
	 * @return int
	 * @throws SQLException
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Always throws after the null check, for the same reason as delete(con).
		if (con != null && htinput != null)
		{
			htWhereClause.clear();
			
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			
			return DBQueryAssistant.performDelete("T_STAT_DEP_TABLE", con, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * loads all values from the row matching the member key
	 * @param con 
	 * @return boolean
	 * @throws SQLException
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		
		// Always throws; a single row cannot be found by key in a table without keys. Use
		// getCursor with a where clause instead.
		htWhereClause.clear();
				
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_DEP_TABLE", con, htWhereClause, null);
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true; 
			}
		}
		finally
		{
			if (DBrs != null)
				DBrs.getStatement().close();      
		}
		return res;		
	}
	
	/**
	 * retrieve a row matching the key from the passed in hashtable
	 * @param con
	 * @param htinput hashtable containing key or to be used for the retrieval of row
	 * @return DepTable object containing the retrieved row
	 * @throws SQLException
	 */
	public static DepTable retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		// The fresh where table is always empty, so this throws whenever the inputs are not null
		// and returns null otherwise never.
		if (con != null && htinput != null)
		{
			Hashtable htWhereClause = new Hashtable();
			DepTable el = null;
			
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			
			DBResultSet DBrs = null;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_STAT_DEP_TABLE", con, htWhereClause, null);
				if (DBrs.next())
				{
					el = new DepTable();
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
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * update non key values from the passed in hashtable into the row with a key matching
	 * @param con
	 * @param htinput hashtable containing non key column names and values
	 * @param htWhereClause hashtable containing key or for updatation
	 * @return int
	 * @throws SQLException
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// An empty where table is not rejected here; whether that touches every row depends on
		// performUpdate.
		if (con != null && htinput != null && htWhereClause != null)
			return DBQueryAssistant.performUpdate("T_STAT_DEP_TABLE", con, htinput, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * deletes the row(s) matching the key from the passed in hashtable
	 * @param con
	 * @param htWhereClause hashtable containing key or for deletion
	 * @return int
	 * @throws SQLException
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// An empty where table is not rejected here; whether that removes every row depends on
		// performDelete.
		if (con != null && htWhereClause != null)
			return DBQueryAssistant.performDelete("T_STAT_DEP_TABLE", con, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}  
	
	
	/**
	 * Set the value of the object attributes from the table.
	 * 
	 * @param con
	 * @param DBrs
	 * @throws SQLException
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{		
		setTableId(DBrs.getInt("TABLE_ID"));  
		setSegmentOid(DBrs.getInt("SEGMENT_OID"));  
		setPartition(DBrs.getString("partition"));
		setPctFree(DBrs.getShort("PCT_FREE"));
		setPctUsed(DBrs.getShort("PCT_USED"));
		setIniTransactions(DBrs.getShort("INI_TRANSACTIONS"));
		setMaxTransactions(DBrs.getShort("MAX_TRANSACTIONS"));
		setAnalyzeTime(DBrs.getTimestamp("ANALYZE_TIME"));
		setUserStats(DBrs.getString("USER_STATS"));
		setRowCount(DBrs.getDouble("ROW_COUNT"));
		setChainedRowCount(DBrs.getDouble("CHAINED_ROW_COUNT"));
		setAvgRowLength(DBrs.getInt("AVG_ROW_LENGTH"));
		setAvgFreeSpace(DBrs.getInt("AVG_FREE_SPACE"));
		setAvgFreelistSp(DBrs.getInt("AVG_FREELIST_SP"));
	}
	
}
