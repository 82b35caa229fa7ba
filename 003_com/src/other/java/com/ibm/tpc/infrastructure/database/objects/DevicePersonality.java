/*
 * Maps rows of the T_RES_DEVICE_PERSONALITY table to objects and reads or writes them through
 * DBQueryAssistant. Instance methods build the inherited htColsAndValues and htWhereClause tables
 * from the object's m_ fields, and treat sentinel values such as Integer.MIN_VALUE as unset. The
 * Hashtable overloads take their column values from the caller's map instead. Every single-row
 * method requires both COMPUTER_ID and SUBSYSTEM_ID and throws SQLException before reaching the
 * database if either is missing. Rows read back are copied into objects by setFields, which both
 * the retrieve methods and the nested cursor use.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDevicePersonalityTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class DevicePersonality extends TResDevicePersonalityTable{

	
	/**
	 * Utility methods start
	 * The getCursor method returns a DevicePersonalityCursor object that extends the DBCursor
	 * Clients can use getObject to get a new object filled with the fields of the current row,
	 * or getAttributes to have the cursor's own element filled and returned
	 */
	public static class DevicePersonalityCursor extends DBCursor
	{
		/**
		 * Reused on every getAttributes call, so each call overwrites the values a caller got from
		 * the previous row.
		 */
		private DevicePersonality element = new DevicePersonality();
		private DBConnection con;
		public  DevicePersonalityCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
			
			// The table name, where clause and column list go to DBCursor, which runs the query
			// and exposes the current row as the inherited DBrs.
			super("T_RES_DEVICE_PERSONALITY",con,htWhereClause,columns);
			this.con = con;
		}
		public DevicePersonality getObject() throws SQLException
		{
		    DevicePersonality el = null;
		    // DBrs is null when no row is available, and in that case null is returned.
		    if (DBrs != null)
		    {
		      el = new DevicePersonality();
		      // Each call builds a fresh object, so results stay valid after the cursor moves on.
		      el.setFields(con,DBrs);
		    }
		    return el;
		}
		public DevicePersonality getAttributes() throws SQLException
		{
			if (DBrs != null)
			{		      
				// This returns the shared element rather than a copy; a caller that keeps the
				// reference sees the next row's values after the next call.
				element.setFields(con,DBrs);
				return element;
			} 
			return null;
		}		
	}	
	/**
	 * Factory for a cursor over this table; the where clause and column list are passed through
	 * unchanged.
	 */
	public static DevicePersonalityCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException
	{
	    return new DevicePersonalityCursor(con, htWhereClause, columns);
	}
	/**
	 * Utility methods end 	
	 */
	
	
/*One of the constructors of the class, sets all values to
		 * INVALID VALUE and should be used by programmers if
		 * they want MORE control
		 */
		public DevicePersonality()
		{
			// clear() is described as setting every field to an invalid marker, and those are the
			// values that setNonKeyValues skips and the key checks reject.
			clear();
		}

	/*All fields constructor, sets all fields*/
	public DevicePersonality(int DevicePersonalityId,int ComputerId,String IsNasFiler,String IsBlockStorage,short Detectable,int SubsystemId,Timestamp UpdateTimestamp)
	{
		clear();
		m_DevicePersonalityId = DevicePersonalityId;
		m_ComputerId = ComputerId;
		m_IsNasFiler = IsNasFiler;
		m_IsBlockStorage = IsBlockStorage;
		m_Detectable = Detectable;
		m_SubsystemId = SubsystemId;
		m_UpdateTimestamp = UpdateTimestamp;
	}
	/*Helper method for insert and update functioning*/
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
	    // set non key values
		if (m_DevicePersonalityId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEVICE_PERSONALITY_ID"),String.valueOf(m_DevicePersonalityId));
		// The String and Timestamp checks use != and so compare references; only the exact
		// DBConstants instance counts as unset, and an equal value built elsewhere is still
		// written.
		if (m_IsNasFiler != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("IS_NAS_FILER"),m_IsNasFiler);
		if (m_IsBlockStorage != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("IS_BLOCK_STORAGE"),m_IsBlockStorage);
		// -32768 is Short.MIN_VALUE and marks the short field as unset; a Detectable of 0 is
		// written as "0".
		if (m_Detectable != -32768)
			htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
		// Unlike the other columns, the timestamp is stored as a Timestamp object rather than a
		// String.
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);	
		
	}
	/**Insert object to db using the values set in the object*/
	public boolean insert(DBConnection con) throws SQLException
	{
	    // The table is shared by every call on this object, so it is cleared first to keep values
	    // from an earlier insert or update out of this one.
	    htColsAndValues.clear();
	    
		// set primary Keys Field
		if (m_ComputerId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMPUTER_ID"),String.valueOf(m_ComputerId));
		else
		{
		    // Throws before any database work, so a missing key never produces a partial insert.
		    throw new SQLException("ERROR: key COMPUTER_ID not found");
		}
		if (m_SubsystemId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));
		else
		{
		    throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		// Non-key columns are added after the keys, and DEVICE_PERSONALITY_ID is among them when
		// it is set.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_DEVICE_PERSONALITY",con,htColsAndValues);
	}
	/**Insert object to db, the input hashtable is used to fill values*/
	public boolean insert(DBConnection con, Hashtable htinput)
		throws SQLException
	{
	    // A null connection or map skips all processing and falls through to the SQLException
	    // below.
	    if (con != null && htinput != null)
	    {
			// check that the primary keys are set
			if (htinput.get(getColumnInfo("COMPUTER_ID"))!= null)
			{
				//ok do nothing
			}
			else
			{
				throw new SQLException(" ERROR: key COMPUTER_ID not found");
			}
			if (htinput.get(getColumnInfo("SUBSYSTEM_ID"))!= null)
			{
				//ok do nothing
			}
			else
			{
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			}
			// Only the presence of the two keys is checked; every entry in the caller's map, keys
			// included, is passed to the insert unchanged.
			return DBQueryAssistant.performInsert("T_RES_DEVICE_PERSONALITY",con,htinput);
		}
	    else
	    {
	        throw new SQLException("ERROR invalid input");
	    }
	}
    /**Update object in db. Uses the values set in the object*/
	public int update(DBConnection con)
		throws SQLException
	{
	    htColsAndValues.clear();
	    // Both shared tables are cleared, because the where clause may still hold keys from an
	    // earlier delete or retrieve.
	    htWhereClause.clear();
	     
	    // set primary Keys Field
		if (m_ComputerId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("COMPUTER_ID"),String.valueOf(m_ComputerId));
		else
		{
			throw new SQLException("ERROR: key COMPUTER_ID not found");
		}
		if (m_SubsystemId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));
		else
		{
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		// The keys go only into the where clause, so this update never changes COMPUTER_ID or
		// SUBSYSTEM_ID. DEVICE_PERSONALITY_ID is a non-key column, so it is written whenever it is
		// set.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return  DBQueryAssistant.performUpdate("T_RES_DEVICE_PERSONALITY",con,htColsAndValues,htWhereClause);
	}
	/*update object in db, uses values set in hashtable*/
	public int update(DBConnection con, Hashtable htinput)
		throws SQLException
	{
	    if (con != null && htinput != null)
	    {
	        htWhereClause.clear();
		     // set primary keys field if set
		    if (htinput.get(getColumnInfo("COMPUTER_ID"))!= null)
			{
		    	// Key values are copied from the map as they are, not converted to String as the
		    	// instance fields are.
		    	htWhereClause.put(getColumnInfo("COMPUTER_ID"),htinput.get(getColumnInfo("COMPUTER_ID")));
			}
			else
			{
				throw new SQLException(" ERROR: key COMPUTER_ID not found");
			}
		    if (htinput.get(getColumnInfo("SUBSYSTEM_ID"))!= null)
			{
		    	htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));
			}
			else
			{
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			}
	        if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
	       // The whole input map becomes the set list, so its key entries appear both as new
	       // values and in the where clause.
	       return DBQueryAssistant.performUpdate("T_RES_DEVICE_PERSONALITY",con,htinput,htWhereClause);
	    }
	    else
	    {
	        throw new SQLException("ERROR invalid input");
	    }
	}
	/*delete object from db*/
	public int delete(DBConnection con)
		throws SQLException
	{
	    // Only the where clause is needed for a delete, so htColsAndValues is left as it was.
	    htWhereClause.clear();
	    
	    // set primary Keys Field
		if (m_ComputerId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("COMPUTER_ID"),String.valueOf(m_ComputerId));
		else
		{
			throw new SQLException("ERROR: key COMPUTER_ID not found");
		}
		if (m_SubsystemId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));
		else
		{
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
	
		return DBQueryAssistant.performDelete("T_RES_DEVICE_PERSONALITY",con,htWhereClause);
	}
	/*delete object from db, uses keys set in hashtable*/
	public int delete(DBConnection con, Hashtable htinput)
		throws SQLException
	{
	    if (con != null && htinput != null)
	    {
			htWhereClause.clear();
			 // set primary keys field if set
			if (htinput.get(getColumnInfo("COMPUTER_ID"))!= null)
			{
			
		    	htWhereClause.put(getColumnInfo("COMPUTER_ID"),htinput.get(getColumnInfo("COMPUTER_ID")));
			}
			else
			{
				throw new SQLException(" ERROR: key COMPUTER_ID not found");
			}
			if (htinput.get(getColumnInfo("SUBSYSTEM_ID"))!= null)
			{
			
		    	htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));
			}
			else
			{
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			}
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			// Only the two key entries from the map are used; any other entries are ignored.
			return DBQueryAssistant.performDelete("T_RES_DEVICE_PERSONALITY",con,htWhereClause);
		}
	    else
	    {
	        throw new SQLException("ERROR invalid input");
	    }
	}
	/*retrieve method*/
	public boolean retrieve(DBConnection con) throws SQLException
	{
	    htWhereClause.clear();
	    
		// set primary Keys Field
		if (m_ComputerId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("COMPUTER_ID"),String.valueOf(m_ComputerId));
		else
		{
			throw new SQLException("ERROR: key COMPUTER_ID not found");
		}
		if (m_SubsystemId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));
		else
		{
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null; 
		boolean res = false;
		try {
				// A null column list is passed, and setFields then reads all seven columns by name
				// from the result.
				DBrs = DBQueryAssistant.performRetrieve("T_RES_DEVICE_PERSONALITY",con,htWhereClause ,null);
				// Only the first matching row is used; the key pair is expected to select one row.
				if (DBrs.next())
				{
					// This overwrites every field of this object, keys included. If no row
					// matches, the fields are left unchanged and false is returned.
					setFields(con,DBrs);
					res = true;
				}
		} finally
		{ 
			// Closing the statement in finally releases it even when setFields throws.
			if (DBrs !=null) DBrs.getStatement().close();
		}
		return res;
	}
	/*Retrieve static method that returns an object*/
	public static DevicePersonality retrieve(DBConnection con,Hashtable htinput) throws SQLException
	{
	    if (con != null && htinput != null)
	    {
	        // The static method builds a local where clause, because it has no instance whose
	        // shared tables it could use.
	        Hashtable htWhereClause = new Hashtable();
	        DevicePersonality el = null;
			// set primary Keys from hashtable
			if (htinput.get(getColumnInfo("COMPUTER_ID"))!= null)
			{
				htWhereClause.put(getColumnInfo("COMPUTER_ID"),htinput.get(getColumnInfo("COMPUTER_ID")));
			}
			else
			{
				throw new SQLException(" ERROR: key COMPUTER_ID not found");
			}
			if (htinput.get(getColumnInfo("SUBSYSTEM_ID"))!= null)
			{
				htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));
			}
			else
			{
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			}
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try {
					DBrs = DBQueryAssistant.performRetrieve("T_RES_DEVICE_PERSONALITY",con,htWhereClause ,null);
					if (DBrs.next())
					{
						el  = new DevicePersonality();
						el.setFields(con,DBrs);
					}
			} finally
			{ 
				if (DBrs !=null) DBrs.getStatement().close();
			}
			// Null means no row matched the given key pair.
			return el;
	    }
	    else
	    {
	        throw new SQLException("ERROR invalid input");
	    }
	}
		   /*The static update allows for mass update*/
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
	        throws SQLException
	    {
	        if (con != null && htinput != null && htWhereClause != null)
	        {
	            // Unlike the instance methods, this applies no key checks; whatever the two maps
	            // hold is passed straight to performUpdate, so any matching rows are updated.
	            return DBQueryAssistant.performUpdate("T_RES_DEVICE_PERSONALITY",con,htinput,htWhereClause);
	        }
	        else
	        {
	            throw new SQLException("ERROR invalid input");
	        }
	    }
    /*The static delete allows for mass delete*/
	    public static int deletes(DBConnection con,Hashtable htWhereClause)
	    	throws SQLException
	    {
			if (con != null && htWhereClause != null)
	    	{
				// This mass delete performs no key checks; every row that matches the caller's
				// where clause is passed to performDelete.
				return DBQueryAssistant.performDelete("T_RES_DEVICE_PERSONALITY",con,htWhereClause);

	    	}
	    	else
	    	{
	    		throw new SQLException("ERROR invalid input");
	    	}
	    }

	   /*Helper method for instance methods*/
	   protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
	    {
	        // Columns are read by name through the setters, so the order of the SELECT's columns
	        // does not matter, but all seven columns must be present in the result.
	        setDevicePersonalityId(DBrs.getInt("DEVICE_PERSONALITY_ID"));
	        setComputerId(DBrs.getInt("COMPUTER_ID"));
	        setIsNasFiler(DBrs.getString("IS_NAS_FILER"));
	        setIsBlockStorage(DBrs.getString("IS_BLOCK_STORAGE"));
	        setDetectable(DBrs.getShort("DETECTABLE"));
	        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
	        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));

	    }

}
