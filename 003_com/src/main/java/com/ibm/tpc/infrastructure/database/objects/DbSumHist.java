package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatDbSumHistTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class defining an instance of the 
 * {@link com.ibm.tpc.infrastructure.database.tables.TStatDbSumHistTable}
 * table in the database.
 *
 */
public class DbSumHist extends TStatDbSumHistTable
{
	/**
	 * Inner class to provide cursor functionality on the 
	 * {@link com.ibm.tpc.infrastructure.database.tables.TStatDbSumHistTable}
	 * table. This inner class encapsulates the selection of interested rows
	 * from the table and allows developers to traverse through the result
	 * and retrieve the information into objects of 
	 * {@link com.ibm.tpc.infrastructure.database.objects.DbSumHist}.
	 */
	public static class DbSumHistCursor extends DBCursor
	{
		/**
		 * Shared by every getAttributes call and overwritten on each one. Copy it before moving
		 * the cursor if the row must be kept.
		 */
		private DbSumHist element = new DbSumHist();
		private DBConnection con;
		
		public DbSumHistCursor(DBConnection con, Hashtable htWhereClause, 
			Vector columns) throws SQLException
		{
			// The table name is fixed here, so this cursor can only read T_STAT_DB_SUM_HIST.
			super("T_STAT_DB_SUM_HIST", con, htWhereClause, columns);
			this.con = con;
		}		
		
		/**
		 * Retrieves the current element from the cursor and returns the 
		 * information in a new object.
		 */		
		public DbSumHist getObject() throws SQLException
		{	
			DbSumHist el = null;
			// Returns null when there is no current result set, and a new independent object
			// otherwise.
			if ( DBrs != null )
			{
				el = new DbSumHist();
				el.setFields(con, DBrs);
			}		
						
			return el;		
		}		
		
		/**
		 * Retrieves the current element from the cursor and returns the 
		 * information in an local object. Using this method is more
		 * efficient because it reuses a single instance of the DbSumHist
		 * class rather than constantly instantiating one.
		 */
		public DbSumHist getAttributes() throws SQLException
		{
			// Returns the same reused instance on every call.
			if ( DBrs != null )
			{
				element.setFields(con, DBrs);
				return element;
			}
			else
				return null;	
						
		}				
	}
	
	/**
	 * Creates a new
	 * {@link com.ibm.tpc.infrastructure.database.objects.DbSumHist.DbSumHistCursor}
	 * and returns it to the caller. 
	 */
	public static DbSumHistCursor getCursor(DBConnection con, 
		Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new DbSumHistCursor(con, htWhereClause, columns);
	}	
	
	
	/**
	 * Constructor
	 */
	public DbSumHist()
	{
		// Starting from clear() leaves every field at its unset value, so only the columns
		// assigned later are written.
		clear();
	}	
	
	public DbSumHist(int ObjectId, int StatisticId, String StatisticType, Timestamp StatisticTime, short AccumCount, double ObjectCount, double TotalSize, double UnusedSpace)
	{
		// clear() runs first even though all eight fields are assigned right after it.
		clear();
		m_ObjectId = ObjectId;
		m_StatisticId = StatisticId;
		m_StatisticType = StatisticType;
		m_StatisticTime = StatisticTime;
		m_AccumCount = AccumCount;
		m_ObjectCount = ObjectCount;
		m_TotalSize = TotalSize;
		m_UnusedSpace = UnusedSpace;
	}

	/**
	 * Creates a set of columns and values from this object, including all
	 * columns in the table which have had values set. The contents are
	 * put into the specified hashtable and can be used for an insert, update,
	 * or delete statement.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Fields equal to their sentinel are left out of the statement. For instance, an object
		// with only OBJECT_ID and STATISTIC_ID set produces two columns.
		if ( m_ObjectId != Integer.MIN_VALUE  )
			htColsAndValues.put(getColumnInfo("OBJECT_ID"), 
				String.valueOf(m_ObjectId));

		if ( m_StatisticId != Integer.MIN_VALUE  )
			htColsAndValues.put(getColumnInfo("STATISTIC_ID"), 
				String.valueOf(m_StatisticId));

		// String and timestamp fields are compared by reference, so only the exact DBConstants
		// instances count as unset.
		if ( m_StatisticType != DBConstants.INVALID_STRING_VALUE  )
			htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);

		if ( m_StatisticTime != DBConstants.INVALID_TIMESTAMP_VALUE  )
			htColsAndValues.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);

		// -32768 is Short.MIN_VALUE, the sentinel for the short ACCUM_COUNT field.
		if ( m_AccumCount != -32768  )
			htColsAndValues.put(getColumnInfo("ACCUM_COUNT"), 
				String.valueOf(m_AccumCount));

		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative number.
		// Only that exact value is skipped, while zero and negative counts are written.
		if ( m_ObjectCount != Double.MIN_VALUE  )
			htColsAndValues.put(getColumnInfo("OBJECT_COUNT"), 
				String.valueOf(m_ObjectCount));

		if ( m_TotalSize != Double.MIN_VALUE  )
			htColsAndValues.put(getColumnInfo("TOTAL_SIZE"), 
				String.valueOf(m_TotalSize));

		if ( m_UnusedSpace != Double.MIN_VALUE  )
			htColsAndValues.put(getColumnInfo("UNUSED_SPACE"), 
				String.valueOf(m_UnusedSpace));

	}	

	/**
	 * Inserts the information in this object as a new row in the table. This
	 * method used all non-key column values in this object to construct
	 * a SQL insert statement and execute it.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// The shared hashtable is cleared so that columns from an earlier call are not sent again.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		
		return DBQueryAssistant.performInsert("T_STAT_DB_SUM_HIST", con, 
			htColsAndValues);
	}	
	
	/**
	 * Inserts the information in the specified hashtable as a new row in the 
	 * table. This method uses the set of columns and values in the specified
	 * hashtable to construction a SQL insert statement and executes it.
	 * The key/value pairs in the hashtable are expected to match the actual
	 * column name in the table.
	 */		
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) 
		throws SQLException
	{
		// A null connection or null map is reported as an SQLException.
		if ( con == null || htinput == null )
			throw new SQLException("ERROR invalid input");
			
		return DBQueryAssistant.performInsert("T_STAT_DB_SUM_HIST", con, htinput);
	}	

	/**
	 * Updates the information in the table using the information in this
	 * object. This method uses all of the primary key columns in the table
	 * to generate the WHERE clause of the update statement. The non-key
	 * columns and values are also generated. As this table has no primary
	 * keys, the method always fails.
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// Both shared hashtables are cleared before use so that no stale SET or WHERE entries
		// survive.
		htColsAndValues.clear();
		htWhereClause.clear();

		setNonKeyValues(htColsAndValues);
		
		// No key columns are added to the where clause, so this throws before any SQL runs.
		if ( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performUpdate("T_STAT_DB_SUM_HIST", con, 
			htColsAndValues, htWhereClause);
	}	

	/**
	 * Updates the information in the table using the columns and values in
	 * the specified hashtable for the SET clause. The WHERE clause would be
	 * built from the primary keys; as this table has none, the method
	 * always fails.
	 */		
	@Override
	public int update(DBConnection con, Hashtable htinput) 
		throws SQLException
	{
		if ( con == null || htinput == null )
			throw new SQLException("ERROR invalid input");

		// htinput does not contribute to the where clause, so the check below throws every time.
		htWhereClause.clear();		
		
		if ( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");			
			
		return DBQueryAssistant.performUpdate("T_STAT_DB_SUM_HIST", con, 
			htinput, htWhereClause);
	}		

	/**
	 * Deletes the information in the table using the information in this
	 * object. This method uses all of the primary key columns in the table
	 * to generate the WHERE clause of the delete statement. If multiple
	 * primary keys use AND to link them. As this table has no primary
	 * keys, the method always fails.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// The empty where clause is rejected here, so an unrestricted DELETE is never issued from
		// this method.
		htWhereClause.clear();
				
		if ( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performDelete("T_STAT_DB_SUM_HIST", con, 
			htWhereClause);
	}	

	/**
	 * Deletes rows from the table. The WHERE clause would be built from the
	 * primary keys; as this table has none, the method always fails.
	 */		
	@Override
	public int delete(DBConnection con, Hashtable htinput) 
		throws SQLException
	{
		if ( con == null || htinput == null )
			throw new SQLException("ERROR invalid input");

		// The contents of htinput are not used for the where clause.
		htWhereClause.clear();		
				
		if ( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");			
					
		return DBQueryAssistant.performDelete("T_STAT_DB_SUM_HIST", con, htWhereClause);
	}		

	/**
	 * Retrieves the information from the table using the information in this
	 * object. This method uses all of the primary key columns in the table 
	 * to generate the WHERE clause of the select statement. If multiple
	 * primary keys they are ANDed together. The information is used to 
	 * populate this object. Return values indicate if the information could 
	 * be found in the table. As this table has no primary keys, the method
	 * always fails.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{ 
		// The where clause stays empty, so the retrieval below is never reached.
		htWhereClause.clear();
		
		if ( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		DBResultSet DBrs = null;
		boolean res = false;
		
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_DB_SUM_HIST", 
				con, htWhereClause, null);
			if ( DBrs.next() )
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// The statement is closed even if next() or setFields throws.
			if ( DBrs != null )
				DBrs.getStatement().close();
		}		
					
		return res;
	}		

	/**
	 * Retrieves a row from the table into a new object. The WHERE clause
	 * would be built from the primary keys; as this table has none, the
	 * method always fails.
	 */
	public static DbSumHist retrieve(DBConnection con, Hashtable htinput) 
		throws SQLException
	{ 
		if ( con == null || htinput == null )
			throw new SQLException("ERROR invalid input");
			
		// This is a new local map, and htinput is not copied into it.
		Hashtable htWhereClause = new Hashtable();
		DbSumHist el = null;
		
		if ( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		DBResultSet DBrs = null;
		
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_DB_SUM_HIST", 
				con, htWhereClause, null);
			if ( DBrs.next() )
			{
				el = new DbSumHist();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if ( DBrs != null )
				DBrs.getStatement().close();
		}		
					
		return el;
	}		

	/**
	 * Updates the information in the table using the specified input
	 * and where clause. This method generates the SET and WHERE clauses
	 * of the SQL update statement using the two hashtables passed into
	 * the method. The key/value pairs in the hashtables are expected 
	 * to be the actual columns in the database. 
	 */
	public static int update(DBConnection con, Hashtable htinput, 
		Hashtable htWhereClause) throws SQLException
	{
		// The where clause is used as given. An empty map is not rejected here.
		if ( con == null || htinput == null || htWhereClause == null )
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_STAT_DB_SUM_HIST", con, 
			htinput, htWhereClause);
	}		

	/**
	 * Deletes the rows in the table having the given key values 
	 * in the specified "where" clause. The key/value pairs are expected 
	 * to be the actual columns in the database. 
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) 
		throws SQLException
	{
		// Only null is rejected. An empty where clause is handed straight to performDelete.
		if ( con == null || htWhereClause == null )
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_STAT_DB_SUM_HIST", con, 
			htWhereClause);
	}		

	/**
	 * Helper method which takes the specified ResultSet and extracts 
	 * the column information into the object.
	 */	
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)
		throws SQLException 
	{
		// Columns are read by name, so the result set must contain all eight of them.
		setObjectId ( DBrs.getInt("OBJECT_ID"));
		setStatisticId ( DBrs.getInt("STATISTIC_ID"));
		setStatisticType ( DBrs.getString("STATISTIC_TYPE"));
		setStatisticTime ( DBrs.getTimestamp("STATISTIC_TIME"));
		// ACCUM_COUNT is read as a short, so its values are limited to -32768..32767.
		setAccumCount ( DBrs.getShort("ACCUM_COUNT"));
		setObjectCount ( DBrs.getDouble("OBJECT_COUNT"));
		setTotalSize ( DBrs.getDouble("TOTAL_SIZE"));
		setUnusedSpace ( DBrs.getDouble("UNUSED_SPACE"));

	}
	
}
