package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResLogGroupTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_LOG_GROUP. An int field holding Integer.MIN_VALUE, or a String field
 * holding the very DBConstants.INVALID_STRING_VALUE instance, counts as unset and is left out of
 * insert and update column lists.
 */
public class LogGroup extends TResLogGroupTable
{
    /**
     * Walks the rows of a query on T_RES_LOG_GROUP. Each row can be read as a fresh object or into
     * one reused object.
     */
    public static class LogGroupCursor extends DBCursor {
        private LogGroup element;
        private DBConnection con;

        public LogGroupCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {

            super("T_RES_LOG_GROUP", con, htWhereClause, columns);

            element = new LogGroup();
            this.con = con;
        }

       
		/**
		 * Returns a new LogGroup for the current row, so earlier results stay unchanged as the
		 * cursor moves on. Returns null when there is no result set.
		 */
		public LogGroup getObject() throws SQLException {
            LogGroup el = null;
            if (DBrs != null) {
                el = new LogGroup();
                el.setFields(con, DBrs);
            }
            return el;
        }

        
		/**
		 * Fills and returns the same LogGroup instance on every call. A caller that keeps it
		 * across rows will see it overwritten by the next row. Use getObject to keep each row.
		 */
		public LogGroup getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }

    }

    public static LogGroupCursor getCursor(DBConnection con,
            Hashtable htWhereClause, Vector columns) throws SQLException {
        LogGroupCursor c1 = new LogGroupCursor(con, htWhereClause, columns);

        return c1;
    }

	// constructors
	public LogGroup ()
	{
		// call method to clear/initialize variables
		clear();
	}
	
	/**
	 * clear() runs first so every field starts at its unset marker. The arguments then overwrite
	 * all of them, so a caller who passes Integer.MIN_VALUE or INVALID_STRING_VALUE leaves that
	 * column unset.
	 */
	public LogGroup (int Id, int DatabaseId, int GroupId, int Sequence, String Status, String Archived, int LogSize, String DbmsType)
	{
		// call method to clear/initialize variables
		clear();

		// store arguments      
		m_Id = Id;
		m_DatabaseId = DatabaseId;
		m_GroupId = GroupId;
		m_Sequence = Sequence;
		m_Status = Status;
		m_Archived = Archived;
		m_LogSize = LogSize;
		m_DbmsType = DbmsType;
	}
	
	// private method
	// set non key values to htColsAndValues
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Integer.MIN_VALUE marks an unset int, so that value itself can never be written to ID.
		// The same holds for the other int columns below.
		if (m_Id != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ID"), String.valueOf(m_Id));

		if (m_DatabaseId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DATABASE_ID"), String.valueOf(m_DatabaseId));

		if (m_GroupId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));

		if (m_Sequence != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SEQUENCE"), String.valueOf(m_Sequence));

		// This is a reference comparison, not equals(). A String with the same text as
		// INVALID_STRING_VALUE but a different instance is still written.
		if (m_Status != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("STATUS"), m_Status);

		if (m_Archived != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("ARCHIVED"), m_Archived);

		if (m_LogSize != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOG_SIZE"), String.valueOf(m_LogSize));

		if (m_DbmsType != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DBMS_TYPE"), m_DbmsType);
	}

	// public methods 
	
        /**
         * insert
         *
         * insert LogGroup object record into the database
         *
         * @param con Database Connection object
         *
         */
        @Override
		public boolean insert(DBConnection con) throws SQLException
        {
		// htColsAndValues is an instance field reused between calls. Clearing it first keeps
		// columns from an earlier insert or update out of this statement.
		htColsAndValues.clear();

		// set the non key column values to be inserted		 
		setNonKeyValues(htColsAndValues);

		// call the DBQueryAssistant.performInsert method to insert this record
		return DBQueryAssistant.performInsert("T_RES_LOG_GROUP", con, htColsAndValues);
        }

	/**
	 * insert
	 *
	 * insert LogGroup object record into the database
	 *
	 * @param con Database Connection object
	 * @param htinput Hashtable with column names and values 
	 *
	 */
	@Override
	public boolean insert (DBConnection con, Hashtable htinput) throws SQLException	
        {
	    // A null connection or map is rejected here, before DBQueryAssistant is called. htinput is
	    // passed through as the column map without checks.
	    if ((con == null) || (htinput == null))
			throw new SQLException ("ERROR invalid input");
		// Call the insert method provided by DBQueryAssistant
		return DBQueryAssistant.performInsert("T_RES_LOG_GROUP", con, htinput);
	}
	
        /**
         * update
         *
         * update LogGroup object record into the database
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
		return DBQueryAssistant.performUpdate("T_RES_LOG_GROUP", con,
				htColsAndValues, htWhereClause);
        }

	/**
	 * update
	 *
	 * update LogGroup object record into the database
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
		return DBQueryAssistant.performUpdate("T_RES_LOG_GROUP", con, htinput, htWhereClause);
	}

	
	/**
	 * delete
	 *
	 * delete LogGroup object record from the database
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
        	
        	return DBQueryAssistant.performDelete("T_RES_LOG_GROUP", con, htWhereClause);
        }

	/**
	 * delete
	 *
	 * delete LogGroup object record from the database by specifying where clause parameters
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
            return DBQueryAssistant.performDelete("T_RES_LOG_GROUP", con, htWhereClause);
        }

	
	/**
	 * retrieve
	 *
	 * retrieve LogGroup object record from the database
	 *
	 * @param con Database Connection object
	 *
	 */
        @Override
		public boolean retrieve (DBConnection con) throws SQLException
        {
            // Kept outside the try so the finally block can reach the statement. It stays null if
            // performRetrieve throws.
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
                DBrs = DBQueryAssistant.performRetrieve("T_RES_LOG_GROUP", con, htWhereClause, null);
                // Only the first row is read. Any further matching rows are ignored, and res stays
                // false when there are none.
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
                    // Closing the statement also closes its JDBC result set. Doing it in finally
                    // releases it even when setFields throws.
                    DBrs.getStatement().close();
                }
            } 
            return res;
        }
	
	/**
	 * retrieve
	 *
	 * retrieve LogGroup record from the database
	 *
	 * @param con Database Connection object
	 * @param htinput Hashtable with column names and values
	 *
	 */
	public static LogGroup retrieve (DBConnection con, Hashtable htinput) throws SQLException
        {    
            DBResultSet DBrs 	= null;
            LogGroup el = null;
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
                DBrs = DBQueryAssistant.performRetrieve("T_RES_LOG_GROUP", con, htWhereClause, null);
                if  (DBrs.next())
                {
                	// The object is created only when a row exists, so the caller receives null on
                	// no match.
                	el = new LogGroup ();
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
	 * update LogGroup object record into the database
	 *
	 * @param con Database Connection object
	 * @param htinput Hashtable with column names and values
	 * @param htWhereClause Hashtable with fieldnames and Values to build the where clause
	 *
	 */
	public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
        {
		// The caller supplies the where clause directly; nothing from an instance is involved.
		// Null inputs are rejected before any SQL runs.
		if ((con == null) || (htinput == null) || (htWhereClause == null))  	
    		throw new SQLException ("ERROR invalid input");
		
        	return DBQueryAssistant.performUpdate("T_RES_LOG_GROUP", con, htinput, htWhereClause);
        }

	
	/**
	 * delete
	 *
	 * delete LogGroup object record from the database
	 *
	 * @param con Database Connection object
	 * @param htWhereClause Hashtable with fieldnames and Values to build the where clause
	 *
	 */
	public static int deletes (DBConnection con, Hashtable htWhereClause) throws SQLException
        {
		// Every row matching htWhereClause is deleted, not just one.
		if ((con == null) || (htWhereClause == null))  	
    		throw new SQLException ("ERROR invalid input");

        	
        	return DBQueryAssistant.performDelete("T_RES_LOG_GROUP", con, htWhereClause);
        }

	
	/**
	 * setFields
	 *
	 * populate LogGroup object from the DBResultSet object
	 *
	 * @param con Database Connection object
	 * @param DBrs DBResultSet object
	 *
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
			// Columns are read by name, so their order in the result set does not matter. Every
			// column named here must be in the result set.
			setId(DBrs.getInt("ID")); 
			setDatabaseId(DBrs.getInt("DATABASE_ID")); 
			setGroupId(DBrs.getInt("GROUP_ID")); 
			setSequence(DBrs.getInt("SEQUENCE")); 
			setStatus(DBrs.getString("STATUS")); 
			setArchived(DBrs.getString("ARCHIVED")); 
			setLogSize(DBrs.getInt("LOG_SIZE")); 
			setDbmsType(DBrs.getString("DBMS_TYPE")); 
	}


}
