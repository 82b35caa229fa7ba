package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResLogfileTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_LOGFILE. Integer.MIN_VALUE in an int field, or the exact
 * DBConstants.INVALID_STRING_VALUE instance in a String field, means unset, and that column is
 * left out of generated insert and update statements.
 */
public class Logfile extends TResLogfileTable
{
    /**
     * Cursor over T_RES_LOGFILE rows. It can return a new Logfile per row or refill one shared
     * instance.
     */
    public static class LogfileCursor extends DBCursor {
        private Logfile element;
        private DBConnection con;

        public LogfileCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {

            super("T_RES_LOGFILE", con, htWhereClause, columns);

            element = new Logfile();
            this.con = con;
        }

       
		/**
		 * Returns a new Logfile for each call, safe to keep after the cursor advances. Returns
		 * null when there is no result set.
		 */
		public Logfile getObject() throws SQLException {
            Logfile el = null;
            if (DBrs != null) {
                el = new Logfile();
                el.setFields(con, DBrs);
            }
            return el;
        }

        
		/**
		 * Always returns the one element created in the constructor, refilled from the current
		 * row. References kept from earlier calls change along with it.
		 */
		public Logfile getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }

    }

    public static LogfileCursor getCursor(DBConnection con,
            Hashtable htWhereClause, Vector columns) throws SQLException {
        LogfileCursor c1 = new LogfileCursor(con, htWhereClause, columns);

        return c1;
    }

	// constructors
	public Logfile ()
	{
		// call method to clear/initialize variables
		clear();
	}
	
	/**
	 * clear() sets every field to its unset marker. All twelve arguments are then stored, so
	 * passing a marker value keeps that column out of insert and update.
	 */
	public Logfile (int LogfileId, int DatabaseId, int GroupId, int FilesystemId, String Name, String FileType, String DbmsType, String Autoextend, int MaxSize, int TotalSize, int Growth, String PercentGrowth)
	{
		// call method to clear/initialize variables
		clear();

		// store arguments      
		m_LogfileId = LogfileId;
		m_DatabaseId = DatabaseId;
		m_GroupId = GroupId;
		m_FilesystemId = FilesystemId;
		m_Name = Name;
		m_FileType = FileType;
		m_DbmsType = DbmsType;
		m_Autoextend = Autoextend;
		m_MaxSize = MaxSize;
		m_TotalSize = TotalSize;
		m_Growth = Growth;
		m_PercentGrowth = PercentGrowth;
	}
	
	// private method
	// set non key values to htColsAndValues
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Integer.MIN_VALUE cannot be stored as a real value in any int column here, because it
		// reads as unset.
		if (m_LogfileId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOGFILE_ID"), String.valueOf(m_LogfileId));

		if (m_DatabaseId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DATABASE_ID"), String.valueOf(m_DatabaseId));

		if (m_GroupId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));

		if (m_FilesystemId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));

		// This is an identity check against INVALID_STRING_VALUE, so only that exact object is
		// skipped. An equal-text copy is written as a value.
		if (m_Name != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);

		if (m_FileType != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("FILE_TYPE"), m_FileType);

		if (m_DbmsType != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DBMS_TYPE"), m_DbmsType);

		if (m_Autoextend != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("AUTOEXTEND"), m_Autoextend);

		if (m_MaxSize != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MAX_SIZE"), String.valueOf(m_MaxSize));

		if (m_TotalSize != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_SIZE"), String.valueOf(m_TotalSize));

		if (m_Growth != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("GROWTH"), String.valueOf(m_Growth));

		if (m_PercentGrowth != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PERCENT_GROWTH"), m_PercentGrowth);
	}

	// public methods 
	
        /**
         * insert
         *
         * insert Logfile object record into the database
         *
         * @param con Database Connection object
         *
         */
        @Override
		public boolean insert(DBConnection con) throws SQLException
        {
		// Clears the shared column map so values left from an earlier call on this object are not
		// sent again.
		htColsAndValues.clear();

		// set the non key column values to be inserted		 
		setNonKeyValues(htColsAndValues);

		// call the DBQueryAssistant.performInsert method to insert this record
		return DBQueryAssistant.performInsert("T_RES_LOGFILE", con, htColsAndValues);
        }

	/**
	 * insert
	 *
	 * insert Logfile object record into the database
	 *
	 * @param con Database Connection object
	 * @param htinput Hashtable with column names and values 
	 *
	 */
	@Override
	public boolean insert (DBConnection con, Hashtable htinput) throws SQLException	
        {
	    // Nulls are turned into SQLException. The map is handed to performInsert unchanged, so its
	    // keys must be column names of T_RES_LOGFILE.
	    if ((con == null) || (htinput == null))
			throw new SQLException ("ERROR invalid input");
		// Call the insert method provided by DBQueryAssistant
		return DBQueryAssistant.performInsert("T_RES_LOGFILE", con, htinput);
	}
	
        /**
         * update
         *
         * update Logfile object record into the database
         *
         * @param con Database Connection object
         *
         */
        @Override
		public int update(DBConnection con) throws SQLException
        {
		htColsAndValues.clear();
		htWhereClause.clear();

		// set the non key column values to be updated		 
		setNonKeyValues(htColsAndValues);
	     
		if (htWhereClause.size() == 0) 
		{
			throw new SQLException("Method does not work "				+ "as no primary keys are specified for this table");
		}

		// call the DBQueryAssistant.performUpdate method to update this record
		return DBQueryAssistant.performUpdate("T_RES_LOGFILE", con,
				htColsAndValues, htWhereClause);
        }

	/**
	 * update
	 *
	 * update Logfile object record into the database
	 *
	 * @param con Database Connection object
	 * @param htinput Hashtable with column names and values 
	 *
	 */
	@Override
	public int update (DBConnection con, Hashtable htinput) throws SQLException
        {
	    if ((con == null) || (htinput == null))
			throw new SQLException ("ERROR invalid input");
		htWhereClause.clear();

		if (htWhereClause.size() == 0) 
		{
			throw new SQLException("Method does not work "				+ "as no primary keys are specified for this table");
		}

		// Call the update method provided by DBQueryAssistant
		return DBQueryAssistant.performUpdate("T_RES_LOGFILE", con, htinput, htWhereClause);
	}

	
	/**
	 * delete
	 *
	 * delete Logfile object record from the database
	 *
	 * @param con Database Connection object
	 *
	 */

        @Override
		public int delete(DBConnection con) throws SQLException
        {
        	htWhereClause.clear();
        	
            if (htWhereClause.size() == 0) 
            {
                throw new SQLException("Method does not work "
                        + "as no primary keys are specified for this table");
            }
        	
        	return DBQueryAssistant.performDelete("T_RES_LOGFILE", con, htWhereClause);
        }

	/**
	 * delete
	 *
	 * delete Logfile object record from the database by specifying where clause parameters
	 *
	 * @param con Database Connection object
	 * @param htinput Hashtable with column names and values
	 *
	 */

        @Override
		public int delete(DBConnection con, Hashtable htinput) throws SQLException
        {
        	if ((con == null) || (htinput == null))  	
        		throw new SQLException ("ERROR invalid input");
        	
        	htWhereClause.clear();
        	        	
            if (htWhereClause.size() == 0) 
            {
                throw new SQLException("Method does not work "
                        + "as no primary keys are specified for this table");
            }
            
            // Call the delete method provided by DBQueryAssistant
            return DBQueryAssistant.performDelete("T_RES_LOGFILE", con, htWhereClause);
        }

	
	/**
	 * retrieve
	 *
	 * retrieve Logfile object record from the database
	 *
	 * @param con Database Connection object
	 *
	 */
        @Override
		public boolean retrieve (DBConnection con) throws SQLException
        {
            // Declared before the try so finally can close the statement. It remains null if the
            // retrieve call throws.
            DBResultSet DBrs 	= null;
            boolean res = false;
            
            htWhereClause.clear();
                        
            if (htWhereClause.size() == 0) 
            {
                throw new SQLException("Method does not work as no primary keys " + "are specified for this table");
            }
            
            try
            {
            	// Call the DBQueryAssistant.performRetrieve method to get the required columns from the database
                DBrs = DBQueryAssistant.performRetrieve("T_RES_LOGFILE", con, htWhereClause, null);
                // Reads at most one row into this object. The return value tells whether any row
                // matched; the fields are untouched when none did.
                if  (DBrs.next())
                {
                    setFields(con, DBrs);
                    res = true;
                }
            }
            finally
            {
                if (DBrs != null) 
                {
                    // Closing the statement in finally also closes the JDBC result set, on both
                    // the normal and the exception path.
                    DBrs.getStatement().close();
                }
            } 
            return res;
        }
	
	/**
	 * retrieve
	 *
	 * retrieve Logfile record from the database
	 *
	 * @param con Database Connection object
	 * @param htinput Hashtable with column names and values
	 *
	 */
	public static Logfile retrieve (DBConnection con, Hashtable htinput) throws SQLException
        {    
            DBResultSet DBrs 	= null;
            Logfile el = null;
            Hashtable htWhereClause = new Hashtable();

            if ((con == null) || (htinput == null))
            {
                throw new SQLException ("ERROR invalid input");
            }
            
            if (htWhereClause.size() == 0) 
            {
                throw new SQLException("Method does not work " + "as no primary keys are specified for this table");
            }
            try
            {
            	// Call the DBQueryAssistant.performRetrieve method to get the required columns from the database	
                DBrs = DBQueryAssistant.performRetrieve("T_RES_LOGFILE", con, htWhereClause, null);
                if  (DBrs.next())
                {
                	// A Logfile is built only for a matching row, so null means no match.
                	el = new Logfile ();
					el.setFields(con, DBrs);
                }
            }
            finally
            {
                if (DBrs != null) 
                {
                    DBrs.getStatement().close();
                }
            } 
            return el;
        }

	/**
	 * update
	 *
	 * update Logfile object record into the database
	 *
	 * @param con Database Connection object
	 * @param htinput Hashtable with column names and values
	 * @param htWhereClause Hashtable with fieldnames and Values to build the where clause
	 *
	 */
	public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
        {
		// All three arguments are required; null raises SQLException before the database is
		// touched. Which rows change depends wholly on htWhereClause.
		if ((con == null) || (htinput == null) || (htWhereClause == null))  	
    		throw new SQLException ("ERROR invalid input");
		
        	return DBQueryAssistant.performUpdate("T_RES_LOGFILE", con, htinput, htWhereClause);
        }

	
	/**
	 * delete
	 *
	 * delete Logfile object record from the database
	 *
	 * @param con Database Connection object
	 * @param htWhereClause Hashtable with fieldnames and Values to build the where clause
	 *
	 */
	public static int deletes (DBConnection con, Hashtable htWhereClause) throws SQLException
        {
		// Removes every row that matches htWhereClause, which may be more than one.
		if ((con == null) || (htWhereClause == null))  	
    		throw new SQLException ("ERROR invalid input");

        	
        	return DBQueryAssistant.performDelete("T_RES_LOGFILE", con, htWhereClause);
        }

	
	/**
	 * setFields
	 *
	 * populate Logfile object from the DBResultSet object
	 *
	 * @param con Database Connection object
	 * @param DBrs DBResultSet object
	 *
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
			// Each setter takes its value by column name. A missing column in the result set makes
			// this method throw partway through, leaving earlier fields already set.
			setLogfileId(DBrs.getInt("LOGFILE_ID")); 
			setDatabaseId(DBrs.getInt("DATABASE_ID")); 
			setGroupId(DBrs.getInt("GROUP_ID")); 
			setFilesystemId(DBrs.getInt("FILESYSTEM_ID")); 
			setName(DBrs.getString("NAME")); 
			setFileType(DBrs.getString("FILE_TYPE")); 
			setDbmsType(DBrs.getString("DBMS_TYPE")); 
			setAutoextend(DBrs.getString("AUTOEXTEND")); 
			setMaxSize(DBrs.getInt("MAX_SIZE")); 
			setTotalSize(DBrs.getInt("TOTAL_SIZE")); 
			setGrowth(DBrs.getInt("GROWTH")); 
			setPercentGrowth(DBrs.getString("PERCENT_GROWTH")); 
	}


}
