package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStorExtentTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This is a one-to-one representation of the table of the same name. <br>
 * For every column in the table,  there will be a 1-1 mapping. The object correspondingly
 * represents a row in this table. <br>
 * This class also provides a number of static methods for retrieving attributes from
 * the corresponding table.
 */
public class StorExtent extends TResStorExtentTable
{
    /**
     * DBCursor implementation for this class
     */
	public static class StorExtentCursor extends DBCursor
	{
	    /**
	     * Shared across getAttributes calls; each call overwrites what the previous one returned.
	     */
	    private StorExtent element = new StorExtent();
	    private DBConnection con;
	    
	    public StorExtentCursor(DBConnection con, Hashtable htWhereClause,
	    		Vector columns) throws SQLException
	    {
	    	// The cursor is always over T_RES_STOR_EXTENT; the where clause and columns go to
	    	// DBCursor unchanged.
	    	super("T_RES_STOR_EXTENT", con, htWhereClause, columns);
	    	this.con = con;
	    	
	    }
	 
	    /**
	     * For every row the cursor points to, returns an object
	     */
	    public StorExtent getObject() throws SQLException
	    {
	    	// Stays null when the cursor has no current result set.
	    	StorExtent el = null;
	        if(DBrs != null)
	        {
	        	// A new object per row, so it can be kept after the cursor moves on.
	        	el = new StorExtent();
	            el.setFields(con, DBrs);
	        }
	        
	        return el;
	    }
	    
	    /**
	     * For every row the cursor points to, returns an object. It is valid only until the next getAttributes call. 
	     */
	    public StorExtent getAttributes() throws SQLException
	    {
	    	if(DBrs != null)
	        {
	            // Reuses the one element, so a held reference changes when the next row is read.
	            element.setFields(con, DBrs);
	            return element;
	        }
	    	return null;
	    }
	    
	}
	
	public static StorExtentCursor getCursor(DBConnection con, Hashtable htWhereClause,
	    	Vector columns) throws SQLException
	{
		return new StorExtentCursor(con, htWhereClause, columns);
	}
	
	public StorExtent()
	{
	   // Sets every field to its sentinel, so any field not given is left out of inserts.
	   clear();
	}
	public StorExtent( String OtherName, String Name, double SizeExtent, 
			int StorextId, String Status, String Config, String Type, int VolgroupId, 
			String Arrays, String GroupId, int ComputerId)
	{
	   // Must come before the assignments, or it would undo them.
	   clear();
	   m_OtherName = OtherName; 
	   m_Name = Name; 
	   m_SizeExtent = SizeExtent; 
	   m_StorextId = StorextId; 
	   m_Status = Status; 
	   m_Config = Config; 
	   m_Type = Type; 
	   m_VolgroupId = VolgroupId; 
	   m_Arrays = Arrays; 
	   m_GroupId = GroupId; 
	   m_ComputerId = ComputerId;
	}
	
	/**
	 * Fields still at their sentinel are skipped. Numbers go in as strings; for example a
	 * SizeExtent of 2.5 is stored as "2.5".
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
        if ( m_OtherName != DBConstants.INVALID_STRING_VALUE ) htColsAndValues.put(getColumnInfo("OTHER_NAME"), m_OtherName);
        if ( m_Name != DBConstants.INVALID_STRING_VALUE ) htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so a real
        // value of 0.0 or any negative size still counts as set.
        if ( m_SizeExtent != Double.MIN_VALUE ) htColsAndValues.put(getColumnInfo("SIZE_EXTENT"), String.valueOf(m_SizeExtent));
        if ( m_StorextId != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("STOREXT_ID"), String.valueOf(m_StorextId));
        if ( m_Status != DBConstants.INVALID_STRING_VALUE ) htColsAndValues.put(getColumnInfo("STATUS"), m_Status);
        if ( m_Config != DBConstants.INVALID_STRING_VALUE ) htColsAndValues.put(getColumnInfo("CONFIG"), m_Config);
        if ( m_Type != DBConstants.INVALID_STRING_VALUE ) htColsAndValues.put(getColumnInfo("TYPE"), m_Type);
        if ( m_VolgroupId != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("VOLGROUP_ID"), String.valueOf(m_VolgroupId));
        if ( m_Arrays != DBConstants.INVALID_STRING_VALUE ) htColsAndValues.put(getColumnInfo("ARRAYS"), m_Arrays);
        // GroupId is a String here, so it is checked against the string sentinel, not
        // Integer.MIN_VALUE.
        if ( m_GroupId != DBConstants.INVALID_STRING_VALUE ) htColsAndValues.put(getColumnInfo("GROUP_ID"), m_GroupId);
        if ( m_ComputerId != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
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
	    // Clears values left in the shared map by earlier calls on this object.
	    htColsAndValues.clear();
	    
	    this.setNonKeyValues(htColsAndValues);

	    return DBQueryAssistant.performInsert("T_RES_STOR_EXTENT", con, htColsAndValues);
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
	    // A null argument gives an SQLException before any database work.
	    if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performInsert("T_RES_STOR_EXTENT",con,htinput);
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

	    // The where clause is never refilled, so the check below always throws.
	    htWhereClause.clear();

		this.setNonKeyValues(htColsAndValues);

	    if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

	    return DBQueryAssistant.performUpdate("T_RES_STOR_EXTENT",con,htColsAndValues,htWhereClause);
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

	    // Left empty, so the next line always throws.
	    htWhereClause.clear();

        if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

	    return DBQueryAssistant.performUpdate("T_RES_STOR_EXTENT",con,htinput,htWhereClause);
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
	    // Cleared and never refilled, so this delete always throws.
	    htWhereClause.clear();

	    if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

	    return DBQueryAssistant.performDelete("T_RES_STOR_EXTENT",con,htWhereClause);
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

	    // htinput is checked but never used; the next line always throws.
	    htWhereClause.clear();

		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_STOR_EXTENT",con,htWhereClause);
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
		// The where clause stays empty, so this always throws before any query.
		htWhereClause.clear();

        if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
        boolean res = false;
		try
		{
		  DBrs = DBQueryAssistant.performRetrieve("T_RES_STOR_EXTENT", con, htWhereClause, null);

		  if (DBrs.next()) { setFields(con, DBrs); res = true; }
		}
		finally
		{
		 // Closes the statement even if next or setFields throws.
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
  	public static StorExtent retrieve(DBConnection con,Hashtable htinput) throws SQLException
    {
	    if(con == null || htinput == null) throw new SQLException("ERROR invalid input");

		// A new, empty map that htinput never fills, so the check below always throws.
		Hashtable htWhereClause = new Hashtable();

        StorExtent el = null;

		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_STOR_EXTENT",con,htWhereClause,null);

		   if (DBrs.next())
		   {
            el = new StorExtent();

            el.setFields(con,DBrs);
		   }
        }finally
        {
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

	    // The where clause is passed on exactly as given; an empty one is not rejected here.
	    if (con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");


	    return DBQueryAssistant.performUpdate("T_RES_STOR_EXTENT",con,htinput,htWhereClause);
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
	    // A non-null empty where clause is not rejected here.
	    if (con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");

	    return DBQueryAssistant.performDelete("T_RES_STOR_EXTENT",con,htWhereClause);
	}
	/**
	 * Reads each column by name into the matching setter.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs )  throws SQLException
	{
		setOtherName(DBrs.getString("OTHER_NAME"));
		setName(DBrs.getString("NAME"));
		// getDouble gives 0.0 for SQL NULL, and 0.0 is not the Double.MIN_VALUE sentinel, so it
		// counts as set when written back.
		setSizeExtent(DBrs.getDouble("SIZE_EXTENT"));
		setStorextId(DBrs.getInt("STOREXT_ID"));
		setStatus(DBrs.getString("STATUS"));
		setConfig(DBrs.getString("CONFIG"));
		setType(DBrs.getString("TYPE"));
		setVolgroupId(DBrs.getInt("VOLGROUP_ID"));
		setArrays(DBrs.getString("ARRAYS"));
		setGroupId(DBrs.getString("GROUP_ID"));
		setComputerId(DBrs.getInt("COMPUTER_ID"));
	}

}
