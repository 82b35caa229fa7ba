package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatDirectoryTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This is a one-to-one representation of the table of the same name. <br>
 * For every column in the table,  there will be a 1-1 mapping. The object correspondingly
 * represents a row in this table. <br>
 * This class also provides a number of static methods for retrieving attributes from
 * the corresponding table.
 */
public class StatDirectory extends TStatDirectoryTable
{
    /**
     * DBCursor implementation for this class
     */
	public static class StatDirectoryCursor extends DBCursor
	{
	    /**
	     * Reused for every getAttributes call, so each call overwrites the fields returned by the
	     * one before.
	     */
	    private StatDirectory element = new StatDirectory();
	    private DBConnection con;
	    
	    /**
	     * The cursor is always over T_STAT_DIRECTORY; the where clause and column list go to
	     * DBCursor unchanged.
	     */
	    public StatDirectoryCursor(DBConnection con, Hashtable htWhereClause,
	    		Vector columns) throws SQLException
	    {
	    	super("T_STAT_DIRECTORY", con, htWhereClause, columns);
	    	// Kept here because setFields takes the connection on every row read.
	    	this.con = con;
	    	
	    }
	 
	    /**
	     * For every row the cursor points to, returns an object
	     */
	    public StatDirectory getObject() throws SQLException
	    {
	    	// Stays null when the cursor has no current result set, so callers must check for
	    	// null.
	    	StatDirectory el = null;
	        if(DBrs != null)
	        {
	        	// A fresh object per row, so results may be kept across rows, unlike
	        	// getAttributes.
	        	el = new StatDirectory();
	            el.setFields(con, DBrs);
	        }
	        
	        return el;
	    }
	    
	    /**
	     * For every row the cursor points to, returns an object. It is valid only until the next getAttributes call. 
	     */
	    public StatDirectory getAttributes() throws SQLException
	    {
	    	if(DBrs != null)
	        {
	            // Overwrites the shared element in place; a caller that keeps the reference sees
	            // it change on the next call.
	            element.setFields(con, DBrs);
	            return element;
	        }
	    	return null;
	    }
	    
	}
	
	public static StatDirectoryCursor getCursor(DBConnection con, Hashtable htWhereClause,
	    	Vector columns) throws SQLException
	{
		return new StatDirectoryCursor(con, htWhereClause, columns);
	}
	
	public StatDirectory()
	{
	   // Resets the fields before any are set, so a field left unset keeps the sentinel value that
	   // setNonKeyValues skips.
	   clear();
	}
	public StatDirectory( int DirectoryId, int FilesystemId, String Name, int OwnerId, 
			int GroupId, Timestamp CreationTime, Timestamp AccessTime, Timestamp ModificationTime, 
			int Attributes, Timestamp ScanTime, Timestamp RemovedTime, Timestamp DiscoveredTime)
	{
	   // Runs first so the assignments below are not wiped by the reset.
	   clear();
	   m_DirectoryId = DirectoryId; 
	   m_FilesystemId = FilesystemId; 
	   m_Name = Name; 
	   m_OwnerId = OwnerId; 
	   m_GroupId = GroupId; 
	   m_CreationTime = CreationTime; 
	   m_AccessTime = AccessTime; 
	   m_ModificationTime = ModificationTime; 
	   m_Attributes = Attributes; 
	   m_ScanTime = ScanTime; 
	   m_RemovedTime = RemovedTime; 
	   m_DiscoveredTime = DiscoveredTime;
	}
	
	/**
	 * Only fields that differ from their sentinel (Integer.MIN_VALUE, INVALID_STRING_VALUE or
	 * INVALID_TIMESTAMP_VALUE) are added, so an unset column is left out of the statement. Numbers
	 * go in as strings, timestamps as Timestamp objects.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
        if ( m_DirectoryId != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("DIRECTORY_ID"), String.valueOf(m_DirectoryId));
        if ( m_FilesystemId != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
        // This compares references, not contents: a string equal to the sentinel but held in a
        // different object still counts as set.
        if ( m_Name != DBConstants.INVALID_STRING_VALUE && m_Name != null ) htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        if ( m_OwnerId != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("OWNER_ID"), String.valueOf(m_OwnerId));
        if ( m_GroupId != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
        // Also a reference comparison; a null timestamp is left out, as Hashtable does not accept
        // null values.
        if ( m_CreationTime != DBConstants.INVALID_TIMESTAMP_VALUE && m_CreationTime != null ) htColsAndValues.put(getColumnInfo("CREATION_TIME"), m_CreationTime);
        if ( m_AccessTime != DBConstants.INVALID_TIMESTAMP_VALUE && m_AccessTime != null ) htColsAndValues.put(getColumnInfo("ACCESS_TIME"), m_AccessTime);
        if ( m_ModificationTime != DBConstants.INVALID_TIMESTAMP_VALUE && m_ModificationTime != null ) htColsAndValues.put(getColumnInfo("MODIFICATION_TIME"), m_ModificationTime);
        if ( m_Attributes != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("ATTRIBUTES"), String.valueOf(m_Attributes));
        if ( m_ScanTime != DBConstants.INVALID_TIMESTAMP_VALUE && m_ScanTime != null ) htColsAndValues.put(getColumnInfo("SCAN_TIME"), m_ScanTime);
        if ( m_RemovedTime != DBConstants.INVALID_TIMESTAMP_VALUE && m_RemovedTime != null ) htColsAndValues.put(getColumnInfo("REMOVED_TIME"), m_RemovedTime);
        if ( m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE && m_DiscoveredTime != null ) htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);
	}
	
	/**
	 * This method inserts the object as a row in the DB, using the passed  connection.
	 *
	 * @param con   Database connection
	 * @return the result of the insert
	 *
	 * @exception SQLException from the JDBC driver
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
	    // Clears the shared map so values left by an earlier insert or update on this object
	    // cannot leak into this row.
	    htColsAndValues.clear();
	    
	    this.setNonKeyValues(htColsAndValues);

	    // With every field at its sentinel the map is empty and the insert gets no columns.
	    return DBQueryAssistant.performInsert("T_STAT_DIRECTORY", con, htColsAndValues);
	}

	/**
	 * Inserts the given attribute name - value pairs as a row.
	 *
	 * @param con     Database connection
	 * @param htinput Hashtable of attribute name - value pairs
	 * @return the result of the insert
	 * @exception SQLException from the JDBC driver, or if an argument is null
	 */
	@Override
	public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
	{
	    // Both arguments are checked here so a null gives an SQLException rather than failing
	    // later inside the insert.
	    if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performInsert("T_STAT_DIRECTORY",con,htinput);
	}

	/**
	 * Update the table using backend values. As the table has no primary keys,
	 * this always throws.
	 *
	 * @param con Database connection
	 * @return the no. of rows affected in the table
	 * @exception SQLException always, as no primary keys are specified
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
	    htColsAndValues.clear();

	    // Nothing refills the where clause after this clear, so the size check below always throws
	    // and the update call is never reached.
	    htWhereClause.clear();

		// Builds the column values even though the check that follows always throws.
		this.setNonKeyValues(htColsAndValues);

	    if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

	    return DBQueryAssistant.performUpdate("T_STAT_DIRECTORY",con,htColsAndValues,htWhereClause);
	}

	 /**
     * Update the table with the given values. As the table has no primary keys,
     * this always throws.
     *
     * @param con     Database connection
     * @param htinput Hashtable of attribute name - value pairs
     * @return the no. of rows affected in the table
     * @exception SQLException always, as no primary keys are specified or an argument is null
     */
	@Override
	public int update(DBConnection con,Hashtable htinput) throws SQLException
    {
	    if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

	    // The where clause stays empty, so the next line always throws.
	    htWhereClause.clear();

        if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

	    return DBQueryAssistant.performUpdate("T_STAT_DIRECTORY",con,htinput,htWhereClause);
    }

	/**
	 * Deletes a row from the table using backend values. As the table has no
	 * primary keys, this always throws.
	 *
	 * @param con Database connection
	 * @return the no. of rows affected in the table
	 *
	 * @exception SQLException always, as no primary keys are specified
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
	    // Cleared and never refilled, so the check below always throws.
	    htWhereClause.clear();

	    if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

	    return DBQueryAssistant.performDelete("T_STAT_DIRECTORY",con,htWhereClause);
	}

	/**
	 * Deletes a row from the table. As the table has no primary keys, this
	 * always throws.
	 *
	 * @param con     Database connection
	 * @param htinput Hashtable of attribute name - value pairs
	 * @return the no. of rows affected in the table
	 * @exception SQLException always, as no primary keys are specified or an argument is null
	 */
	@Override
	public int delete(DBConnection con,Hashtable htinput) throws SQLException
    {
	    if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

	    // htinput is checked for null but never used; the check below always throws.
	    htWhereClause.clear();

		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_STAT_DIRECTORY",con,htWhereClause);
    }

	/**
	 * Retrieves a row from the table using backend column values. The result set
	 * is used to populate the fields of this object. As the table has no primary
	 * keys, this always throws.
	 *
	 * @param con     the Database connection object
	 * @return true if a row was found and its content set, false otherwise
	 * @exception SQLException always, as no primary keys are specified
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// The where clause stays empty, so the next line always throws and the query is never
		// reached.
		htWhereClause.clear();

        if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
        boolean res = false;
		try
		{
		  DBrs = DBQueryAssistant.performRetrieve("T_STAT_DIRECTORY", con, htWhereClause, null);

		  if (DBrs.next()) { setFields(con, DBrs); res = true; }
		}
		finally
		{
		 // The statement behind the result set is closed even when next or setFields throws, so it
		 // is not left open.
		 if(DBrs != null){ DBrs.getStatement().close(); }
		}
		return res;
	}

	/**
	 * Retrieves a row from the table into a new object. As the table has no
	 * primary keys, this always throws.
	 * 
	 * @param con     The database connection object.
	 * @param htinput Hashtable of attribute name - value pairs
	 * @return the object read, or null if no row was found
	 * @exception SQLException always, as no primary keys are specified or an argument is null
	 */
  	public static StatDirectory retrieve(DBConnection con,Hashtable htinput) throws SQLException
    {
	    if(con == null || htinput == null) throw new SQLException("ERROR invalid input");

		// A new, empty map; htinput is never copied into it, so the size check always throws.
		Hashtable htWhereClause = new Hashtable();

        StatDirectory el = null;

		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_STAT_DIRECTORY",con,htWhereClause,null);

		   if (DBrs.next())
		   {
            el = new StatDirectory();

            el.setFields(con,DBrs);
		   }
        }finally
        {
              // Closes the statement even if reading the row fails.
              if (DBrs != null) DBrs.getStatement().close();
        }
        return el;
    }

        /**
     * Updates the database table this object is for based on the attributes passed.
     *
     * @param con Database connection
     * @param htinput Hashtable of attribute name and value pairs
     * @param htWhereClause Hashtable of fields to be used in a where
     *
     * @return the no. of rows affected in the table
     *
     * @exception SQLException from the JDBC driver
     */
	public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException
	{

	    // All three arguments must be non-null; the where clause is passed on exactly as given.
	    if (con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");


	    return DBQueryAssistant.performUpdate("T_STAT_DIRECTORY",con,htinput,htWhereClause);
	}

    /**
    * Deletes a row from the database table this object is for based on the attributes passed.
    *
    * @param con Database connection
    * @param htWhereClause Hashtable of fields to aid in deleting
    * @return the no. of rows affected in the table
    *
    * @exception SQLException from the JDBC driver
    *
    */
	public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException
	{
	    // An empty but non-null where clause gets past this check and goes to performDelete as is.
	    if (con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");

	    return DBQueryAssistant.performDelete("T_STAT_DIRECTORY",con,htWhereClause);
	}
	/**
	 * Fills the fields in the same column order that setNonKeyValues uses; each column is read by
	 * name.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs )  throws SQLException
	{
		// getInt gives 0 for an SQL NULL, so a NULL column comes back as 0, not as the
		// Integer.MIN_VALUE sentinel.
		setDirectoryId(DBrs.getInt("DIRECTORY_ID"));
		setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
		setName(DBrs.getString("NAME"));
		setOwnerId(DBrs.getInt("OWNER_ID"));
		setGroupId(DBrs.getInt("GROUP_ID"));
		setCreationTime(DBrs.getTimestamp("CREATION_TIME"));
		setAccessTime(DBrs.getTimestamp("ACCESS_TIME"));
		setModificationTime(DBrs.getTimestamp("MODIFICATION_TIME"));
		setAttributes(DBrs.getInt("ATTRIBUTES"));
		setScanTime(DBrs.getTimestamp("SCAN_TIME"));
		setRemovedTime(DBrs.getTimestamp("REMOVED_TIME"));
		setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
	}

}
