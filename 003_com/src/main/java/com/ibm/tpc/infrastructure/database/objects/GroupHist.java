package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatGroupHistTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 The class extends T_STAT_GROUP_HIST table's interface by implementing
 all required methods for T_STAT_GROUP_HIST. GroupHist allows members of the
 class to interact with rows in the table.
 @see GroupHist.GroupHistCursor
 */
public class GroupHist  extends TStatGroupHistTable
{	
	/**
	 The GroupHistCursor class is used to retrieve GroupHist Objects dynamically 
	 by the user.  The cursor wraps the result set returned by a request to
	 the database for groupHist information. The cursor can be moved through 
	 so that each time a GroupHist object is constructed from
	 the row, which is then returned. 
	 */
	public static class GroupHistCursor extends DBCursor
	{
		/**
		 * One GroupHist is allocated per cursor and shared by every getAttributes call, which
		 * avoids a new object for each row.
		 */
		private GroupHist element = new GroupHist();	
		private DBConnection con;
		
		/**
		 A constructor for the GroupHist cursor. It initializes an instance
		 of a cursor allowing users to iterate though the result rows of
		 a database call, building GroupHist objects as it goes.
		 @param the database connection used by the caller to interact
		 with the DB
		 @param the where clause used to filter the data returned
		 @param the columns to be returned
		 @see GroupHist
		 */
		public GroupHistCursor( DBConnection con, Hashtable htWhereClause, Vector columns )
    	throws SQLException
    	{
			// The cursor is opened on T_STAT_GROUP_HIST with the caller's filter and column list.
			// The connection is kept so that later rows can be built with setFields.
			super("T_STAT_GROUP_HIST", con, htWhereClause, columns);
			this.con = con;
    	}
    	/** 
    	 Used to generate GroupHist objects based on the
    	 key and columns values returned in the result table.
    	 @return a new GroupHist object built from the current table row
    	 @see GroupHist
    	 */
    	public GroupHist getObject() throws SQLException
		{
			GroupHist el = null;
			
			// DBrs is null when the cursor has no current row, and both accessors then return null
			// instead of reading columns.
			if ( DBrs != null ) {
				// A fresh GroupHist is built for each call, so returned objects stay independent
				// of later cursor movement.
				el = new GroupHist();
				el.setFields( con, DBrs );
			}
			
			return el;
		}

		/** 
		 Used to fill the cursor's reused GroupHist object with the
		 key and column values of the current table row.    
		 @return the GroupHist object built from the current table row
		 @see GroupHist
		 */
		public GroupHist getAttributes() throws SQLException
	    {
	    	if ( DBrs != null ) {			
				element.setFields( con, DBrs );
	    	
	    		// The same GroupHist instance is refilled and returned on every call, so a
	    		// reference kept from an earlier row changes when the cursor moves on. Use
	    		// getObject when each row must stay separate.
	    		return element;
	    	}
	    	else {
	    		return null;
	    	}
	    }
	}
	
	/*	This method returns an instance of the GroupHist cursor
	 wrapped around the result set returned by a request for
	 GroupHist information. The cursor can be moved through 
	 so each time a GroupHist is constructed from
	 the current row and is returned           
	 */
	public static GroupHistCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns ) 
	throws SQLException
	{          	  
		return new GroupHistCursor( con, htWhereClause, columns );
	}
	
	/**
	 Constructor for the GroupHist object used to
	 represent rows for T_STAT_GROUP_HIST. 
	 */
	public GroupHist()
	{
		// clear() puts every field at its "unset" sentinel, so an insert from a default object
		// sends no columns.
		clear();
	}

	/**
	 This constructor builds a GroupHist object from
	 the given values for each column of the row.
	 */
	public GroupHist( int GroupId, int FilesystemId, int StatisticId, String StatisticType, Timestamp StatisticTime, short AccumCount, double FileCount, double TotalSize )
	{
		// Clearing first keeps any inherited state that the arguments don't cover at its sentinel
		// value.
		clear();
		
		m_GroupId = GroupId;
		m_FilesystemId = FilesystemId;
		m_StatisticId = StatisticId;
		m_StatisticType = StatisticType;
		m_StatisticTime = StatisticTime;
		m_AccumCount = AccumCount;
		m_FileCount = FileCount;
		m_TotalSize = TotalSize;
	}
	
	/**
	 The method is used as a helper and sets the
	 non-key columns and values for objects of the GroupHist type.
	 Only columns whose values are set are added.
	 @param Hashtable - object receiving the non-key values (output)
	 */
	private void setNonKeyValues( Hashtable htColsAndValues )
	{
		// Integer.MIN_VALUE marks an unset id. Every column, including the id columns, is treated
		// as non-key because the table has no primary key.
		if( m_GroupId != Integer.MIN_VALUE )
			htColsAndValues.put( getColumnInfo( "GROUP_ID" ), String.valueOf( m_GroupId ) );
		if( m_FilesystemId != Integer.MIN_VALUE )
			htColsAndValues.put( getColumnInfo( "FILESYSTEM_ID" ), String.valueOf( m_FilesystemId ) );
		if( m_StatisticId != Integer.MIN_VALUE )
			htColsAndValues.put( getColumnInfo( "STATISTIC_ID" ), String.valueOf( m_StatisticId ) );
		// The strings are compared by reference, so only the exact
		// DBConstants.INVALID_STRING_VALUE instance set by clear() counts as unset. An equal
		// string from elsewhere is still written.
		if( m_StatisticType != DBConstants.INVALID_STRING_VALUE )
			htColsAndValues.put( getColumnInfo( "STATISTIC_TYPE" ), m_StatisticType );
		// This is also a reference comparison against the sentinel Timestamp. The Timestamp object
		// goes into the table as it is, not as a String.
		if( m_StatisticTime != DBConstants.INVALID_TIMESTAMP_VALUE )
			htColsAndValues.put( getColumnInfo( "STATISTIC_TIME" ), m_StatisticTime );
		// Short.MIN_VALUE (-32768) marks an unset accumulation count, so a genuine -32768 can
		// never be inserted through this path.
		if( m_AccumCount != Short.MIN_VALUE )
			htColsAndValues.put( getColumnInfo( "ACCUM_COUNT" ), String.valueOf( m_AccumCount ) );
		// Double.MIN_VALUE is the smallest positive double, not the most negative one. A real
		// count of 0.0 or any negative value is therefore still written.
		if( m_FileCount != Double.MIN_VALUE )
			htColsAndValues.put( getColumnInfo( "FILE_COUNT" ), String.valueOf( m_FileCount ) );
		if( m_TotalSize != Double.MIN_VALUE )
			htColsAndValues.put( getColumnInfo( "TOTAL_SIZE" ), String.valueOf( m_TotalSize ) );
	}

	/**
	 This method inserts a row in the T_STAT_GROUP_HIST
	 table based on the current object's settings.
	 @param DB Connection - connection object
	 */	
	public boolean insert( DBConnection con ) throws SQLException
	{
		// The shared htColsAndValues is cleared first so that values from an earlier call do not
		// leak into this insert.
		htColsAndValues.clear();
		setNonKeyValues( htColsAndValues ); 
		
		return DBQueryAssistant.performInsert( "T_STAT_GROUP_HIST", con, htColsAndValues );
	}
	
	/**
	 This method inserts a row in the T_STAT_GROUP_HIST table based on
	 the contents of the input settings Hashtable.
	 @param DBConnection - connection object (input)
	 @param Hashtable - object containing input values (input)
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// A null connection or null input Hashtable is reported as an SQLException rather than
		// passed on.
		if ((con != null) && (htinput != null) )
			return DBQueryAssistant.performInsert( "T_STAT_GROUP_HIST", con, htinput );
		else
			throw new SQLException( "ERROR invalid input" );
	}
	
	/**
	 This method would update rows in the T_STAT_GROUP_HIST
	 table by primary key. As the table has no primary key
	 columns, it always throws an SQLException.
	 @param DBConnection - connection object
	 */
	public int update(DBConnection con) throws SQLException 
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues( htColsAndValues );
		
		// Nothing ever adds entries to htWhereClause in this method, so the size is 0 and the
		// exception is always thrown. The non-key values built above are never used.
		if( htWhereClause.size() == 0 )
		{
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );
		}
		else
		{
			return DBQueryAssistant.performUpdate( "T_STAT_GROUP_HIST", con, htColsAndValues, htWhereClause );
		}
	}
	
	/**
	 This method would update rows in the T_STAT_GROUP_HIST table
	 by primary key with the contents of the input settings Hashtable.
	 As the table has no primary key columns, it always throws an
	 SQLException.
	 @param DB Connection - connection object (input)
	 @param Hashtable - object containing input values (input)
	 */
	public int update( DBConnection con, Hashtable htinput ) throws SQLException
	{
		if ((con != null) && (htinput != null ))
		{
			htWhereClause.clear();
			// htWhereClause was just cleared, so its size is always 0 here and this method always
			// throws before reaching performUpdate.
			if( htWhereClause.size() == 0 )
			{
				throw new SQLException( "Method does not work as no primary keys are specified for this table" );
			}
			else
			{			
				return DBQueryAssistant.performUpdate("T_STAT_GROUP_HIST", con, htinput, htWhereClause );				
			}	
		}
		else
		{
			throw new SQLException( "ERROR invalid input");
		}
	}
	
	/**
	 This method would delete rows in the T_STAT_GROUP_HIST table
	 by primary key. As the table has no primary key columns,
	 it always throws an SQLException.
	 @param DB Connection - connection object
	 */
	public int delete(DBConnection con) throws SQLException 
	{
		htWhereClause.clear();
		// The where clause is cleared just before this test, so delete always throws instead of
		// deleting rows.
		if( htWhereClause.size() == 0 )
		{
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );
		}
		else
		{
			return DBQueryAssistant.performDelete( "T_STAT_GROUP_HIST", con, htWhereClause );
		}
	}
	
	/**
	 This method would delete rows in the T_STAT_GROUP_HIST table
	 by primary key. As the table has no primary key columns,
	 it always throws an SQLException.
	 @param DB Connection - connection object (input)
	 @param Hashtable - object containing input values (input)
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			htWhereClause.clear();
			if( htWhereClause.size() == 0 )
			{
				throw new SQLException( "Method does not work as no primary keys are specified for this table");
			}
			else
			{	
				return DBQueryAssistant.performDelete( "T_STAT_GROUP_HIST", con, htWhereClause );				
			}
		}
		else
		{
			throw new SQLException( "ERROR invalid input" );
		}
	}
	
	/**
	 This method would retrieve the row in the T_STAT_GROUP_HIST table
	 matching the primary key of the current object. As the table
	 has no primary key columns, it always throws an SQLException.
	 @param DB Connection - connection object
	 */
	public boolean retrieve( DBConnection con ) throws SQLException 
	{
		htWhereClause.clear();
		// The where clause is always empty at this point, so retrieve always throws and the query
		// below is never reached.
		if( htWhereClause.size() == 0 )
		{
			throw new SQLException( "Method does not work as no primary keys are specified for this table");
		}
		else
		{
			DBResultSet DBrs = null;
			boolean res = false;
			
			try {
				DBrs = DBQueryAssistant.performRetrieve( "T_STAT_GROUP_HIST", con, htWhereClause, null );
			
				// Only the first matching row is copied into this object. Any further rows are
				// ignored.
				if ( DBrs.next() ) {
					setFields( con, DBrs );
					res = true;
				}
			}
			finally {
				if ( DBrs != null ) {
					// The statement is closed whether or not a row was found or setFields threw.
					// If performRetrieve itself threw, DBrs is still null and nothing is closed.
					DBrs.getStatement().close();
				}
			}
			
			return res;
		}
	}
	
	/**
	 This method would return a GroupHist object for the row matching
	 the primary key, without requiring a GroupHist object to exist
	 before calling it. As the table has no primary key columns,
	 it always throws an SQLException.
	 
	 @param DB Connection - connection object (input)
	 @param Hashtable - object containing input values (input)
	 @return: GroupHist - a single element 
	 */
	public static GroupHist retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			Hashtable htWhereClause = new Hashtable();
			GroupHist el = null;
			
			// The Hashtable was created empty on the line above, so this static retrieve always
			// throws. The htinput argument is only checked for null.
			if( htWhereClause.size() == 0 )
			{
				throw new SQLException( "Method does not work as no primary keys are specified for this table");
			}
			else
			{
				DBResultSet DBrs = null;
				
				try {
					DBrs = DBQueryAssistant.performRetrieve( "T_STAT_GROUP_HIST", con, htWhereClause, null );
				
					if ( DBrs.next() ) {
						el = new GroupHist();
						el.setFields( con, DBrs );
					}
				}
				finally {
					if ( DBrs != null ) {
						DBrs.getStatement().close();
					}
				}
				
				return el;
			}
		}
		else
		{
			throw new SQLException( "ERROR invalid input" );
		}
	}
	
	/**
	 This method updates rows in the T_STAT_GROUP_HIST table. It requires
	 a connection object, the input values to be updated based on the user 
	 entered where clause.  The number of rows updated will be returned by the 
	 method. An SQLException is thrown if any argument is null.
	 
	 @param Hashtable - Object containing non-key values (input)
	 @param Hashtable - object containing the where clause inputs. 
	 No values should be null when this call is made. (input)
	 @return: number of affected rows 
	 */
	public static int update( DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException
	{
		// All three arguments must be non-null. An empty where clause is not rejected here, so
		// whether it updates every row depends on performUpdate.
		if ((con != null) && (htinput != null) && (htWhereClause != null ))
			return DBQueryAssistant.performUpdate( "T_STAT_GROUP_HIST", con, htinput, htWhereClause );
		else
			throw new SQLException( "ERROR invalid input" );
	}
	
	/**
	 This method deletes rows in the T_STAT_GROUP_HIST table. It requires
	 a connection object, and Hashtable object to be filled with values
	 based on a user entered input clause.  The number of rows deleted
	 will be returned by the method. An SQLException is thrown if any
	 argument is null.  
	 		
	 @param DB Connection - connection object (input)
	 @param Hashtable - object containing the values that will be part of a
	 the where clause. No input values should be null when this
	 call is made. (input)
	 @return: number of affected rows 
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// The caller's where clause decides which rows are deleted. An empty Hashtable is not
		// rejected here.
		if ((con != null) && (htWhereClause != null ))
			return DBQueryAssistant.performDelete( "T_STAT_GROUP_HIST", con, htWhereClause );
		else
			throw new SQLException( "ERROR invalid input" );
	}
	
	/**
	 This method takes information held in a DBresultSet object and
	 uses it to initialize the member data represented by a specific
	 GroupHist's current attributes values.
	 @param DB Connection - connection object
	 */
	protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException
	{
		// set every field from the current row
		
		setGroupId( DBrs.getInt( "GROUP_ID" ) );
		// Each getter reads the current row by column name, so the result set must include all
		// eight columns. A cursor opened with a narrower column list would fail here.
		setFilesystemId( DBrs.getInt( "FILESYSTEM_ID" ) );
		setStatisticId( DBrs.getInt( "STATISTIC_ID" ) );
		setStatisticType( DBrs.getString( "STATISTIC_TYPE" ) );
		setStatisticTime( DBrs.getTimestamp( "STATISTIC_TIME" ) );
		setAccumCount( DBrs.getShort( "ACCUM_COUNT" ) );
		setFileCount( DBrs.getDouble( "FILE_COUNT" ) );
		setTotalSize( DBrs.getDouble( "TOTAL_SIZE" ) );
	}
}
