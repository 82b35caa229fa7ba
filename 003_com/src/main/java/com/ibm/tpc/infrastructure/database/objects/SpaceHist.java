package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatSpaceHistTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * SpaceHist Data Access Object
 * 
 */ 

public class SpaceHist extends TStatSpaceHistTable
{

    
    /**
     * Returns a cursor for browsing SpaceHist rows.
     *
     * @param con any connection object
     * @param htWhereClause 
     *   a Hashtable with keys in the form of column names 
     *   of the table and the values to filter on
     * @param columns Vector of the columns to select
     *
     * @return a SpaceHistCursor
     *
     * @exception SQLException from DB-layer
     */ 
    public static SpaceHistCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
        return (new SpaceHistCursor(con,htWhereClause,columns));
    }

    
    /**
     * Creates and initializes a new object
     */
    public SpaceHist()
	{
		clear();
	}

	/**
	 * Creates and initializes a new object with column values
	 */

	public SpaceHist(	int iFilesystemId, 
				int iStatisticId, 
				String sStatisticType, 
				Timestamp dtStatisticTime, 
				short aAccumCount,
				double dblFileCount, 
				double dblTotalSize)
	{
		// clear() first resets every field to its "unset" marker before the given values are
		// assigned.
		clear();

		m_FilesystemId	= iFilesystemId;
		m_StatisticId	= iStatisticId;
		m_StatisticType	= sStatisticType;
		m_StatisticTime	= dtStatisticTime;
		m_AccumCount	= aAccumCount;
		m_FileCount	= dblFileCount;
		m_TotalSize	= dblTotalSize;
	}

	/**
	 * Unlike the snapshot object, this class writes every column, identifiers included, through
	 * this one method; each is included only when it differs from its "unset" marker.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues){
		// This is where all non-key column value pairs are put into the input table
		// for inserts or updates
		if(m_FilesystemId	!= Integer.MIN_VALUE)
		htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));

		if(m_StatisticId		!= Integer.MIN_VALUE)
		htColsAndValues.put(getColumnInfo("STATISTIC_ID"), String.valueOf(m_StatisticId));

		if(m_StatisticType!= DBConstants.INVALID_STRING_VALUE)
		htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);


		// The Timestamp goes in as an object, not a String, so its type reaches the DB layer
		// unchanged.
		if(m_StatisticTime!= DBConstants.INVALID_TIMESTAMP_VALUE)
		htColsAndValues.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);

		// -32768 is Short.MIN_VALUE, the "unset" marker for ACCUM_COUNT.
		if(m_AccumCount		!= -32768)
		htColsAndValues.put(getColumnInfo("ACCUM_COUNT"), String.valueOf(m_AccumCount));

		// Double.MIN_VALUE is the smallest positive double, not the most negative, so only that
		// exact value counts as unset here; zero and negative counts are still written.
		if(m_FileCount		!= Double.MIN_VALUE)
		htColsAndValues.put(getColumnInfo("FILE_COUNT"), String.valueOf(m_FileCount));

		if(m_TotalSize		!= Double.MIN_VALUE)
		htColsAndValues.put(getColumnInfo("TOTAL_SIZE"), String.valueOf(m_TotalSize));

	}

	/**
	 * Insert the data in this object to the table as a row in the DB.
	 *
	 * @param con  	A JDBC connection object
	 * 
	 * @throws java.sql.SQLException 
	 *		Standard exception from JDBC operations
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// The reused table is cleared so that values from an earlier call do not carry into this
		// insert.
		htColsAndValues.clear();
		// Insert requires no key here; every set field becomes a column, and unset ones are left
		// for the database to default.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_STAT_SPACE_HIST", con,htColsAndValues);

	}

	/**
	 * This inserts a row in the database with the column values
	 * provided in the Hashtable.
	 * @param	con JDBC connection object
	 * 
	 * @throws java.sql.SQLException
	 *		if the input is invalid, or from JDBC operations
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// validate both con and htinput are non null
		if (con==null||htinput==null)
			throw new SQLException("ERROR invalid input");
		// htinput goes to the insert as given, with no check on which columns it holds.
		return DBQueryAssistant.performInsert("T_STAT_SPACE_HIST", con, htinput);
	}


	/**
	 * Update the object in the database
	 *
	 * @throws java.sql.SQLException 
	 *		Standard exception from JDBC operations
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size()==0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_STAT_SPACE_HIST", con, htColsAndValues, htWhereClause);
	}

	/**
	 * This updates the required columns in a row in the database with the values
	 * provided in the Hashtable.
	 * @param		con JDBC connection object
	 * 
	 * @throws
	 * java.sql.SQLException
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{	
		// validate both con and htinput are non null
		if (con==null||htinput==null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();
		if (htWhereClause.size()==0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_STAT_SPACE_HIST", con, htinput, htWhereClause);
	}

	/**
	 * Delete the object in the database
	 *
	 * @throws java.sql.SQLException 
	 *		Standard exception from JDBC operations
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if (htWhereClause.size()==0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		return  DBQueryAssistant.performDelete("T_STAT_SPACE_HIST", con, htWhereClause);
	}

	/**
	 * Delete the required columns in a row in the database
	 * @param		con JDBC connection object
	 * 
	 * @throws java.sql.SQLException 
	 *		Standard exception from JDBC operations
	 */
	@Override
	public int delete(	DBConnection con, 
					Hashtable htinput) throws SQLException
	{
		// validate both con and htinput are non null
		if (con==null||htinput==null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();
		if (htWhereClause.size()==0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return  DBQueryAssistant.performDelete("T_STAT_SPACE_HIST", con, htWhereClause);
	}

	/**
	 * This fetches all the column information from the database for the primary key
	 * specified by the user.
	 * @param	con JDBC connection object
	 *
	 * @return 	true - a row was found
	 *	     	false - no row found
	 * @throws java.sql.SQLException 
	 *		Standard exception from JDBC operations
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException{

		htWhereClause.clear();

		if (htWhereClause.size()==0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		DBResultSet DBrs=null;
		boolean res=false;
		// The statement is closed in finally, so it is released whether or not a row is read.
		try {
			DBrs=DBQueryAssistant.performRetrieve("T_STAT_SPACE_HIST", con, htWhereClause, null);
			if(DBrs.next()) {
				setFields(con, DBrs);
				res=true;
			}
		} finally {
			if(DBrs!=null) {
				// Close the stmt which also closes the DBrs
				DBrs.getStatement().close();
			}
		}
		return res;
	}

public static SpaceHist retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		// validate both con and htinput are non null
		if (con==null||htinput==null)
			throw new SQLException("ERROR invalid input");
			
		Hashtable htWhereClause=new Hashtable();
			
		SpaceHist el=null;
			
		if (htWhereClause.size()==0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		DBResultSet DBrs=null;
		try {
			DBrs=DBQueryAssistant.performRetrieve("T_STAT_SPACE_HIST", con, htWhereClause, null);
			if(DBrs.next()) {
				el=new SpaceHist();  
				el.setFields(con,DBrs);
			} 
		} finally {
			if(DBrs!=null) {
				// Close the stmt which also closes the DBrs
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * This updates the rows in the table if the conditions are satisfied
	 * @param	con JDBC connection object
	 * @param	htinput Hashtable containing the cloumn value pairs to be updated into the table
	 * @param	htWhereClause Hashtable containing the conditions on which the update is to be done
	 *  
	 * @throws
	 * java.sql.SQLException
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException{
		// validate all parameters are non null
		if (con==null||htinput==null||htWhereClause==null)
			throw new SQLException("ERROR invalid input");		
		// Changes every row matching htWhereClause; the caller chooses the condition.
		return DBQueryAssistant.performUpdate("T_STAT_SPACE_HIST", con, htinput, htWhereClause);
	}

	/**
	 * This deletes the rows in the table if all the caonditions specified are satisfied
	 * @param	con JDBC connection object
	 * @param	htWhereClause Hashtable containing the conditions based on which the rows are to be deleted
     * 
     * @throws
     * java.sql.SQLException
     */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException{
		// validate all parameters are non null
		if (con==null||htWhereClause==null)
			throw new SQLException("ERROR invalid input");		

		// Removes every row matching htWhereClause; an empty table of conditions places no limit
		// here.
		return DBQueryAssistant.performDelete("T_STAT_SPACE_HIST", con, htWhereClause);
	}

	/**
	 * Reads all seven columns by name, so a cursor built with a narrower column list cannot feed
	 * this method.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{ 
		setFilesystemId(	DBrs.getInt("FILESYSTEM_ID"));
		setStatisticId(	DBrs.getInt("STATISTIC_ID"));
		setStatisticType(	DBrs.getString("STATISTIC_TYPE"));
		setStatisticTime(	DBrs.getTimestamp("STATISTIC_TIME"));
		setAccumCount(	DBrs.getShort("ACCUM_COUNT"));
		setFileCount(	DBrs.getDouble("FILE_COUNT"));
		setTotalSize(		DBrs.getDouble("TOTAL_SIZE"));
	}


	
    /*
    * Defines an extended DBCursor specific for this object
    *
    */
	public static class SpaceHistCursor extends DBCursor
    {
		/**
		 * This shared instance is refilled by each getAttributes() call.
		 */
		private  SpaceHist element = new SpaceHist();		
		private DBConnection con;
		
		/**
		 * Cursor Constructor
		 * 
		 * @param con
		 * @param htWhereClause
		 * @param columns
		 * @throws SQLException
		 */
        public SpaceHistCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
            // Binds the cursor to T_STAT_SPACE_HIST; the caller supplies only the filter and the
            // columns.
            super("T_STAT_SPACE_HIST",con,htWhereClause,columns);
			this.con = con;
        }
		
        /**
         * Gets the SpaceHist object
         * 
         * @return - object or null if does not exist
         */        
        public SpaceHist getObject() throws SQLException  {
			SpaceHist el = null;
			// A new SpaceHist is made per call, so rows returned earlier are not overwritten.
			if (DBrs != null) {
				el=new SpaceHist();
				el.setFields(con,DBrs);
			}
			return el;
		}
		
		/**
		 * Gets the SpaceHist object but returns the same instance so 
		 * only the expensive creation of the object is eliminated
		 * 
		 * @return SpaceHist
		 */
		public SpaceHist getAttributes() throws SQLException {
			// Returns the same SpaceHist instance on every call with the current row's values, so
			// a caller must copy any values it keeps before the cursor advances.
			if (DBrs != null) {
				element.setFields(con,DBrs);
				return element;
			} else {
				return null;
			}
		}
		
    }
	
	
	
	
}
