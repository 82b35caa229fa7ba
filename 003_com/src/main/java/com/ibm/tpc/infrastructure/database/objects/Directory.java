package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDirectoryTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The class representing the T_RES_DIRECTORY database table.
 */

public class Directory extends TResDirectoryTable
{
	/**
	 *  This inner class wraps the Directory class and keeps hold of a DBResultSet object.
	 **/
	public static class DirectoryCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes for every row, so each call overwrites what the previous call
		 * returned.
		 */
		private Directory element = new Directory();
		/**
		 * Kept because setFields takes the connection as well as the result set.
		 */
		private DBConnection con;
		
		// This method populates the DirectoryCursor object with the passed parameters and
		// will allow you to iterate through 'rows' in the database.
		public DirectoryCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			// The cursor is tied to T_RES_DIRECTORY here; the where clause and column list go to
			// DBCursor unchanged.
			super("T_RES_DIRECTORY", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * This method returns a new object of type Directory filled from the
		 * current row of this cursor.
		 * @return a Directory corresponding to the current database row, or null if there is no result set.
		 */
		public Directory getObject() throws SQLException
		{
			// Returns a fresh Directory for each call, so callers may keep the results of several
			// rows. Returns null when the cursor holds no result set.
			Directory el = null;
			if (DBrs != null)
			{
				el = new Directory();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * This method fills the cursor's reused Directory object from the
		 * current row of this cursor.
		 * @return a Directory corresponding to the current database row, or null if there is no result set.
		 */
		public Directory getAttributes() throws SQLException
		{
			// Cheaper than getObject because no new object is built. The returned reference is the
			// same Directory each time, and the next call overwrites its fields, so callers must
			// copy any values they need to keep. Returns null when there is no result set.
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	
	/**
	 * Opens a cursor over the elements of the table satisfying the constraints.
	 * @param con the DBConnection to use
	 * @param htWhereClause the conditions to be satisfied by elements to be retrieved.
	 * @param columns the columns to be retrieved from the database.
	 * @return a DirectoryCursor over the elements found.
	 */
	public static DirectoryCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		// The caller owns the returned cursor and is responsible for closing it.
		return new DirectoryCursor(con, htWhereClause, columns);
	}
	
	/** 
	 * Default Constructor
	 */
	public Directory()
	{
		// clear() puts every field back to its "not set" marker, so setNonKeyValues leaves out any
		// field that was never assigned.
		clear();
	}

	/** 
	 * Full Constructor -- all column values are specified from the constructor
	 */
	public Directory(int GroupId, int ResDirectoryId, int ComputerId, String Path)
	{
		// Fields are reset first so that the object starts in the same state as one built by the
		// default constructor.
		clear();

		m_GroupId = GroupId;
		m_ResDirectoryId = ResDirectoryId;
		m_ComputerId = ComputerId;
		m_Path = Path;
	}

	/** 
	 * Copies non-Key values into a hashtable
	 * Values that match MIN_VALUE or the invalid string value will not be inserted into the list
	 * @param htColsAndValues - Columns and Values will be inserted into this Hashtable
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// A field is written only when it differs from its "not set" marker: Integer.MIN_VALUE for
		// ints and DBConstants.INVALID_STRING_VALUE for strings. A real value equal to
		// Integer.MIN_VALUE therefore can never be stored.
		if (m_GroupId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
		if (m_ResDirectoryId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RES_DIRECTORY_ID"), String.valueOf(m_ResDirectoryId));
		if (m_ComputerId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
		// This is a reference comparison, so only the marker instance itself is skipped. A
		// different String with the same characters is still written.
		if (m_Path != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PATH"), m_Path);
	}


	/** 
	  * Inserts the data for this object into the database table T_RES_DIRECTORY. 
	  * Any attributes set to MIN_VALUE will be ignored.
 	  * @param con The DBConnection to use
	  * @return boolean indicating success/failure of insert.
	  */
	 public boolean insert(DBConnection con) throws SQLException
	 {
	   	// htColsAndValues is an inherited field shared by calls on this object, so it is emptied
	   	// first to keep values from an earlier call out of this insert.
	   	htColsAndValues.clear();
	   	setNonKeyValues(htColsAndValues);
	   	// Only the fields that were set become columns; the rest are left to the table's defaults.
	   	return DBQueryAssistant.performInsert("T_RES_DIRECTORY", con, htColsAndValues);
	 }
	
	/** 
	 * Inserts the data into the table. The columns will have to be specified in htinput along with their values
 	 * @param con The DBConnection to use
	 * @param htinput A Hashtable object containing the columns (as keys) and their values (as strings) to be inserted
	 * @return boolean indicating success/failure of insert.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// A null connection or a null map is reported as SQLException rather than
		// NullPointerException. The map keys are column names and the values are strings.
		if(con != null && htinput != null)
			return DBQueryAssistant.performInsert("T_RES_DIRECTORY", con, htinput);
		else
			throw new SQLException("ERROR invalid input");
	}
		
	/** 
	  * Updates the data into the database table T_RES_DIRECTORY for this object. 
	  * At least one primary key column must be set.
	  * @param con The DBConnection to use
	  * @return The number of rows affected. If 0, then the update was not performed.
	  */
	 public int update(DBConnection con) throws SQLException
	 {
	   	htColsAndValues.clear();
	   	htWhereClause.clear();
	   	setNonKeyValues(htColsAndValues);

	   	if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
	   	else
		   return DBQueryAssistant.performUpdate("T_RES_DIRECTORY", con, htColsAndValues, htWhereClause);
	}

	/** 
	  * Updates the data into the database table T_RES_DIRECTORY for this object. 
	  * At least one primary key column must be specified.
	  * @param con The DBConnection to use
	  * @param htinput A Hashtable object containing the attribute names (as Keys) and their values (as strings)
	  * @return The number of rows affected.
	  */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con != null && htinput != null)
		{
			htWhereClause.clear();
		
		   	if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			else
				return DBQueryAssistant.performUpdate("T_RES_DIRECTORY", con, htinput, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}


	/** 
	  * Deletes the data from the database table T_RES_DIRECTORY for this object. 
	  * At least one primary key column must be set.
	  * @param con The DBConnection to use
	  * @return The number of rows affected. If 0, then the delete was not performed.
	  */
	 public int delete(DBConnection con) throws SQLException
	 {
	   	htWhereClause.clear();
	   	if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
	   	else
	   		return DBQueryAssistant.performDelete("T_RES_DIRECTORY", con, htWhereClause);
	}

	/** 
	  * Deletes the data from the database table T_RES_DIRECTORY for this object. 
	  * This method deletes the data from the database using primary keys.
	  * @param con The DBConnection to use
	  * @return The number of rows affected. If 0, then the delete was not performed.
	  */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con != null && htinput != null)
		{
			htWhereClause.clear();
			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			else
				return DBQueryAssistant.performDelete("T_RES_DIRECTORY", con, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/** 
	  * Retrieve the data for this object using primary key column(s).
	  * @return a boolean indicating whether the retrieve succeeded.
	  * @param con the DBConnection to use.
	  */
	 public boolean retrieve(DBConnection con) throws SQLException
	 {
	   	htWhereClause.clear();

	   	if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
	   	else
	   	{
			// DBrs starts as null so that the finally block can tell whether a result set was ever
			// obtained.
			DBResultSet DBrs = null;
			boolean res = false;
			try 
			{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_DIRECTORY", con, htWhereClause, null);
				if(DBrs.next())		
				{						
					// Only the first matching row is loaded into this object. When no row matches,
					// the fields are left as they were and the method returns false.
					setFields(con, DBrs);
					res = true;
	            }
			}
			finally
			{
				// Closing the owning statement also releases the result set. It runs in finally,
				// so it happens even when next() or setFields throws.
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return res;
		}
	}

	/** 
	  * Retrieve the data for this object using primary key column(s).
	  * If the data could not be retrieved, null will be the return value.
	  * @param con the DBConnection to use.
	  * @param htinput the hashtable to construct the where clause
	  * @return a Directory object populated with data
	  */
	 public static Directory retrieve(DBConnection con, Hashtable htinput) throws SQLException
	 {
		 if(con != null && htinput != null)
		 {
		 	// A new local map is used here, separate from the inherited htWhereClause field.
		 	Hashtable htWhereClause = new Hashtable();
			Directory el = null;
		   	if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		   	else
		   	{
				DBResultSet DBrs = null;
				try 
				{
					DBrs = DBQueryAssistant.performRetrieve("T_RES_DIRECTORY", con, htWhereClause, null);
					if(DBrs.next())		
					{						
						// el stays null when no row matches, and that null is what the caller
						// receives.
						el = new Directory();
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
		 }
		 else
		 	throw new SQLException("ERROR invalid input");
	}

	/** 
	  * Generic method to update the data from the database table T_RES_DIRECTORY. 
	  * Data to be updated and constraints must be specified through Hashtables.
	  * @param con The DBConnection to use
	  * @param htinput A Hashtable object containing the data to be updated.
	  * @param htWhereClause A Hashtable reference containing the where clause conditions
	  *	@return The number of rows affected.
	  */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// All three arguments must be non-null; any null throws SQLException before the database
		// is touched.
		if(con != null && htinput != null && htWhereClause != null)
			return DBQueryAssistant.performUpdate("T_RES_DIRECTORY", con, htinput, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}

	/** 
	  * This method deletes the data from the database. 
	  * @param con The DBConnection to use
	  * @param htWhereClause A Hashtable object containing the where clause. 
	  * @return The number of rows affected.
	  */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// Deletes every row matching the given where clause. Both arguments must be non-null.
		if(con != null && htWhereClause != null)
			return DBQueryAssistant.performDelete("T_RES_DIRECTORY", con, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}

	/** 
	 * Set all fields from values in the DBResultSet
   	 * @param con - The DBConnection to use
   	 * @param DBrs - The DBResultSet holding field data.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Column names here must match those in setNonKeyValues so that a retrieve followed by an
		// insert carries the same fields.
		setGroupId(DBrs.getInt("GROUP_ID"));
		setResDirectoryId(DBrs.getInt("RES_DIRECTORY_ID"));
		setComputerId(DBrs.getInt("COMPUTER_ID"));
		setPath(DBrs.getString("PATH"));
	}
}
