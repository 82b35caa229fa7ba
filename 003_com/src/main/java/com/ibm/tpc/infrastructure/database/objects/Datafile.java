package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDatafileTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class defining an instance of the 
 * {@link com.ibm.tpc.infrastructure.database.tables.TResDatafileTable}
 * table in the database.
 *
 */
public class Datafile extends TResDatafileTable
{
	/**
	 * Inner class to provide cursor functionality on the 
	 * {@link com.ibm.tpc.infrastructure.database.tables.TResDatafileTable}
	 * table. This inner class encapsulates the selection of interested rows
	 * from the table and allows developers to traverse through the result
	 * and retrieve the information into objects of 
	 * {@link com.ibm.tpc.infrastructure.database.objects.Datafile}.
	 */
	public static class DatafileCursor extends DBCursor
	{
		/**
		 * Shared by every getAttributes call. Each call overwrites it with the current row, so a
		 * caller that keeps the returned object must copy it before reading the next row.
		 */
		private Datafile element = new Datafile();
		/**
		 * Kept so setFields can be handed the same connection the cursor was opened on.
		 */
		private DBConnection con;
		
		public DatafileCursor(DBConnection con, Hashtable htWhereClause, 
			Vector columns) throws SQLException
		{
			// The table name is fixed here, so the cursor can only select from T_RES_DATAFILE. The
			// where clause and column list are passed through unchanged.
			super("T_RES_DATAFILE", con, htWhereClause, columns);
			this.con = con;
		}		
		
		/**
		 * Retrieves the current element from the cursor and returns the 
		 * information in a new object.
		 */		
		public Datafile getObject() throws SQLException
		{	
			// Returns null when there is no current result set. Otherwise it returns a fresh
			// object that later cursor moves do not change.
			Datafile el = null;
			if ( DBrs != null )
			{
				el = new Datafile();
				el.setFields(con, DBrs);
			}		
						
			return el;		
		}		
		
		/**
		 * Retrieves the current element from the cursor and returns the 
		 * information in an local object. Using this method is more
		 * efficient because it reuses a single instance of the Datafile
		 * class rather than constantly instantiating one.
		 */
		public Datafile getAttributes() throws SQLException
		{
			// The same instance comes back on every call, so two results taken from this method
			// always refer to one object.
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
	 * {@link com.ibm.tpc.infrastructure.database.objects.Datafile.DatafileCursor}
	 * and returns it to the caller. 
	 */
	public static DatafileCursor getCursor(DBConnection con, 
		Hashtable htWhereClause, Vector columns) throws SQLException
	{
		// The caller owns the cursor it gets back.
		return new DatafileCursor(con, htWhereClause, columns);
	}	
	
	
	/**
	 * Constructor
	 */
	public Datafile()
	{
		// The constructor starts from clear(), so any field never set afterwards keeps the value
		// that setNonKeyValues treats as unset.
		clear();
	}	
	
	public Datafile(int TablespaceId, int FileId, int Oid, String Name, String Status, String Autoextend, int MaxSize, String FileType, int FilesystemId, int TotalSize, int Freespace, int FreeExtents, int CoalescedExtents, int MinFreeExtent, int MaxFreeExtent, Timestamp CreateTime, Timestamp DiscoverTime, String DbmsType)
	{
		// clear() runs first, but every field is then assigned, so a caller who passes a sentinel
		// value gets that column left out of inserts.
		clear();
		m_TablespaceId = TablespaceId;
		m_FileId = FileId;
		m_Oid = Oid;
		m_Name = Name;
		m_Status = Status;
		m_Autoextend = Autoextend;
		m_MaxSize = MaxSize;
		m_FileType = FileType;
		m_FilesystemId = FilesystemId;
		m_TotalSize = TotalSize;
		m_Freespace = Freespace;
		m_FreeExtents = FreeExtents;
		m_CoalescedExtents = CoalescedExtents;
		m_MinFreeExtent = MinFreeExtent;
		m_MaxFreeExtent = MaxFreeExtent;
		m_CreateTime = CreateTime;
		m_DiscoverTime = DiscoverTime;
		m_DbmsType = DbmsType;
	}

	/**
	 * Creates a set of columns and values from this object, including all
	 * columns in the table which have had values set. The contents are
	 * put into the specified hashtable and can be used for an insert, update,
	 * or delete statement.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// A field equal to its sentinel counts as unset, and its column is left out of the
		// statement. For example, an object holding only a name produces a single NAME entry.
		if ( m_TablespaceId != Integer.MIN_VALUE  )
			htColsAndValues.put(getColumnInfo("TABLESPACE_ID"), 
				String.valueOf(m_TablespaceId));

		if ( m_FileId != Integer.MIN_VALUE  )
			htColsAndValues.put(getColumnInfo("FILE_ID"), 
				String.valueOf(m_FileId));

		if ( m_Oid != Integer.MIN_VALUE  )
			htColsAndValues.put(getColumnInfo("OID"), 
				String.valueOf(m_Oid));

		// The != here compares references, not string contents. Only the exact
		// INVALID_STRING_VALUE instance is skipped; a separate string with the same text is
		// written out.
		if ( m_Name != DBConstants.INVALID_STRING_VALUE  )
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);

		if ( m_Status != DBConstants.INVALID_STRING_VALUE  )
			htColsAndValues.put(getColumnInfo("STATUS"), m_Status);

		if ( m_Autoextend != DBConstants.INVALID_STRING_VALUE  )
			htColsAndValues.put(getColumnInfo("AUTOEXTEND"), m_Autoextend);

		// The int is widened to double for this test. -2.147483648E09 equals -2147483648, which is
		// Integer.MIN_VALUE, so this is the same sentinel the int fields use.
		if ( m_MaxSize != -2.147483648E09  )
			htColsAndValues.put(getColumnInfo("MAX_SIZE"), 
				String.valueOf(m_MaxSize));

		if ( m_FileType != DBConstants.INVALID_STRING_VALUE  )
			htColsAndValues.put(getColumnInfo("FILE_TYPE"), m_FileType);

		if ( m_FilesystemId != Integer.MIN_VALUE  )
			htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), 
				String.valueOf(m_FilesystemId));

		if ( m_TotalSize != -2.147483648E09  )
			htColsAndValues.put(getColumnInfo("TOTAL_SIZE"), 
				String.valueOf(m_TotalSize));

		if ( m_Freespace != -2.147483648E09  )
			htColsAndValues.put(getColumnInfo("FREESPACE"), 
				String.valueOf(m_Freespace));

		if ( m_FreeExtents != Integer.MIN_VALUE  )
			htColsAndValues.put(getColumnInfo("FREE_EXTENTS"), 
				String.valueOf(m_FreeExtents));

		if ( m_CoalescedExtents != Integer.MIN_VALUE  )
			htColsAndValues.put(getColumnInfo("COALESCED_EXTENTS"), 
				String.valueOf(m_CoalescedExtents));

		if ( m_MinFreeExtent != Integer.MIN_VALUE  )
			htColsAndValues.put(getColumnInfo("MIN_FREE_EXTENT"), 
				String.valueOf(m_MinFreeExtent));

		if ( m_MaxFreeExtent != Integer.MIN_VALUE  )
			htColsAndValues.put(getColumnInfo("MAX_FREE_EXTENT"), 
				String.valueOf(m_MaxFreeExtent));

		// Timestamps are compared by reference, so only the INVALID_TIMESTAMP_VALUE instance
		// itself is skipped.
		if ( m_CreateTime != DBConstants.INVALID_TIMESTAMP_VALUE  )
			htColsAndValues.put(getColumnInfo("CREATE_TIME"), m_CreateTime);

		if ( m_DiscoverTime != DBConstants.INVALID_TIMESTAMP_VALUE  )
			htColsAndValues.put(getColumnInfo("DISCOVER_TIME"), m_DiscoverTime);

		if ( m_DbmsType != DBConstants.INVALID_STRING_VALUE  )
			htColsAndValues.put(getColumnInfo("DBMS_TYPE"), m_DbmsType);

	}	

	/**
	 * Inserts the information in this object as a new row in the table. This
	 * method used all non-key column values in this object to construct
	 * a SQL insert statement and execute it.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// The hashtable is an instance field reused across calls. Clearing it stops columns from
		// an earlier insert or update from leaking into this one.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		
		// Only the columns that have been set are sent. If every field is still a sentinel, the
		// hashtable reaches performInsert empty.
		return DBQueryAssistant.performInsert("T_RES_DATAFILE", con, 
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
		// A null connection or null map is reported as an SQLException rather than a
		// NullPointerException.
		if ( con == null || htinput == null )
			throw new SQLException("ERROR invalid input");
			
		return DBQueryAssistant.performInsert("T_RES_DATAFILE", con, htinput);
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
		// Both shared hashtables are cleared so that nothing from a previous call can end up in
		// the SET or WHERE clause.
		htColsAndValues.clear();
		htWhereClause.clear();

		setNonKeyValues(htColsAndValues);
		
		// No key columns are added anywhere above, so the where clause is still empty at this
		// point and the exception is thrown before any SQL runs.
		if ( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performUpdate("T_RES_DATAFILE", con, 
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

		// The where clause is rebuilt from nothing, and htinput never adds to it. The check below
		// therefore rejects every call.
		htWhereClause.clear();		
		
		if ( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");			
			
		return DBQueryAssistant.performUpdate("T_RES_DATAFILE", con, 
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
		// The where clause stays empty, which prevents an unrestricted DELETE on the whole table.
		htWhereClause.clear();
				
		if ( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performDelete("T_RES_DATAFILE", con, 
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

		// The contents of htinput are not used to build the where clause.
		htWhereClause.clear();		
				
		if ( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");			
					
		return DBQueryAssistant.performDelete("T_RES_DATAFILE", con, htWhereClause);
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
		// The where clause stays empty, so the check below throws before any query is run.
		htWhereClause.clear();
		
		if ( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		DBResultSet DBrs = null;
		boolean res = false;
		
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_DATAFILE", 
				con, htWhereClause, null);
			if ( DBrs.next() )
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// The statement behind the result set is closed even when next() or setFields throws,
			// so no statement is left open on the connection.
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
	public static Datafile retrieve(DBConnection con, Hashtable htinput) 
		throws SQLException
	{ 
		if ( con == null || htinput == null )
			throw new SQLException("ERROR invalid input");
			
		// This is a fresh local map, separate from the instance where clause, and htinput is not
		// copied into it.
		Hashtable htWhereClause = new Hashtable();
		Datafile el = null;
		
		if ( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		DBResultSet DBrs = null;
		
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_DATAFILE", 
				con, htWhereClause, null);
			if ( DBrs.next() )
			{
				el = new Datafile();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			// This releases the statement exactly as the instance retrieve does.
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
		// The where clause is used exactly as given. An empty map reaches performUpdate without
		// any check here.
		if ( con == null || htinput == null || htWhereClause == null )
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_RES_DATAFILE", con, 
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
		// Only null is rejected. Whether an empty where clause deletes every row depends on
		// performDelete.
		if ( con == null || htWhereClause == null )
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_RES_DATAFILE", con, 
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
		// Each column is read by name into its setter, so the result set must include every one of
		// these columns. A cursor opened on a narrower column list is read by these same names.
		setTablespaceId ( DBrs.getInt("TABLESPACE_ID"));
		setFileId ( DBrs.getInt("FILE_ID"));
		setOid ( DBrs.getInt("OID"));
		setName ( DBrs.getString("NAME"));
		setStatus ( DBrs.getString("STATUS"));
		setAutoextend ( DBrs.getString("AUTOEXTEND"));
		// MAX_SIZE, TOTAL_SIZE and FREESPACE are read with getInt, so they are limited to the int
		// range.
		setMaxSize ( DBrs.getInt("MAX_SIZE"));
		setFileType ( DBrs.getString("FILE_TYPE"));
		setFilesystemId ( DBrs.getInt("FILESYSTEM_ID"));
		setTotalSize ( DBrs.getInt("TOTAL_SIZE"));
		setFreespace ( DBrs.getInt("FREESPACE"));
		setFreeExtents ( DBrs.getInt("FREE_EXTENTS"));
		setCoalescedExtents ( DBrs.getInt("COALESCED_EXTENTS"));
		setMinFreeExtent ( DBrs.getInt("MIN_FREE_EXTENT"));
		setMaxFreeExtent ( DBrs.getInt("MAX_FREE_EXTENT"));
		setCreateTime ( DBrs.getTimestamp("CREATE_TIME"));
		setDiscoverTime ( DBrs.getTimestamp("DISCOVER_TIME"));
		setDbmsType ( DBrs.getString("DBMS_TYPE"));

	}
	
}
