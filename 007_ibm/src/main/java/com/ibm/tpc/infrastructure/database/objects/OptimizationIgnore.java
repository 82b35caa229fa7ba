package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPlanOptimizationIgnoreTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Object oriented version of T_PLAN_OPTIMIZATION_IGNORE table
 */
public class OptimizationIgnore extends TPlanOptimizationIgnoreTable {
	
	//============================================================
	//
	//
	// Static Members
	//
	//
	//============================================================
	
	/** Constant for no bits set (Ignore nothing) */
	public static final short IGNORE_NONE = 0x00;
	
	/** Constant for ignoring reclamation */
	public static final short IGNORE_RECLAMATION = 0x01;
	
	/** Constant for ignoring tier planning */
	public static final short IGNORE_TIER_PLANNING = 0x02;
	
	//============================================================
	//
	//
	// Inner Class for Cursors
	//
	//
	//============================================================
	
	/** 
	 * Inherits the cursor class data members/methods and implements the methods to get object/attributes
	 */
	public static class OptimizationIgnoreCursor extends DBCursor
	{		
		/** Temporary element used to return attributes */	    
	    private OptimizationIgnore element = new OptimizationIgnore();		
	    
	    /** Saved connection here so that the element being used has access to it */
	    private DBConnection con;
	
	    /**
	     * Creates the query and attributes, saves connection, and executes the query.
	     */
	    public OptimizationIgnoreCursor(DBConnection con, Hashtable htInputCriteria, Vector vcOutColumns)
	            throws SQLException {
	        // The connection is kept so rows built later by getObject and getAttributes can be
	        // filled using it.
	        super("T_PLAN_OPTIMIZATION_IGNORE", con, htInputCriteria, vcOutColumns);
	        this.con = con;
	    }
	
	    /** @return A new object filled from the current row, or null if there is no result set */
		public OptimizationIgnore getObject() throws SQLException {
			OptimizationIgnore el = null;
			// DBrs is null when the cursor has no result set; the caller then gets null, not an
			// empty object.
			if (DBrs != null)
			{
				// A fresh object is made for each call so callers may keep it. getAttributes
				// instead refills one shared element that the next call overwrites.
				el = new OptimizationIgnore();
				el.setFields(con, DBrs);
			}				
			return el;
		}
		
		/** @return The reused element updated to the current set criteria */
		public OptimizationIgnore getAttributes() throws SQLException {
			if (DBrs != null) 
			{
				// The same element is returned on every call, so a caller that needs to keep a row
				// must copy it before moving the cursor.
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}	
		
	}
	
	/** Returns a cursor. */
	public static OptimizationIgnoreCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new OptimizationIgnoreCursor(con, htWhereClause, columns);		
	}		
	
	//============================================================
	//
	//
	// Public Methods
	//
	//
	//============================================================	
	
	/**
	 * No-Arg constructor (sets everything to constant to void(non)
	 */
	public OptimizationIgnore() {
		// Every field starts in its unset state, so the insert and update code skip fields that
		// were never given a value.
		clear();
	}	
	
	/**
	 * Constructor (requires keys-rest optional use setters to set)
	 */	
	public OptimizationIgnore(int VolumeId, int SubsystemId, short IgnoreFlags) {
		// The fields are reset before the keys are set, so the fields not passed in stay unset.
		clear();
		m_VolumeId = VolumeId;
		m_SubsystemId = SubsystemId;
		m_IgnoreFlags = IgnoreFlags;
	}	
	
	/**
	 * Sets the all the non-key values to the object
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{		
		// Integer.MIN_VALUE marks a field as not set, so unset non-key fields are left out of the
		// insert or update.
		if(m_SubsystemId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		// Short.MIN_VALUE marks IgnoreFlags as not set; only a set value is validated and written.
		if(m_IgnoreFlags != Short.MIN_VALUE)
		{
			// The check reads the IgnoreFlags field itself, since htColsAndValues holds no
			// IGNORE_FLAGS entry at this point.
			if(m_IgnoreFlags == IGNORE_NONE || m_IgnoreFlags == IGNORE_RECLAMATION || m_IgnoreFlags == IGNORE_TIER_PLANNING)
				htColsAndValues.put(getColumnInfo("IGNORE_FLAGS"), String.valueOf(m_IgnoreFlags));
		}		
	}
	
	/**
	 * Performs an insert into the database (insert into T_PLAN_OPTIMIZATION_IGNORE table).
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// The column map is a shared member, so it is emptied first to keep values from an earlier
		// call out of this insert.
		htColsAndValues.clear();
		// VOLUME_ID is the key; an object without one cannot be inserted and the call fails before
		// touching the database.
		if(m_VolumeId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));
		else
			throw new SQLException("ERROR: key VOLUME_ID not found");		
		setNonKeyValues(htColsAndValues);		
		return DBQueryAssistant.performInsert("T_PLAN_OPTIMIZATION_IGNORE", con, htColsAndValues);
	}
	
	/**
	 * Performs an insert to the table however the ignore flags that get inserted
	 * are determined by the directly by the htinput hashtable.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// A null connection or input map is reported as an SQLException rather than a
		// NullPointerException.
		if(con != null && htinput !=null)
		{
			if(htinput.get(getColumnInfo("VOLUME_ID")) != null)
			{				
				// The flags are validated only once the key is known to be present, so a missing
				// key is always the error reported first.
				if(!validateIgnoreFlags(htinput))
					throw new SQLException(" ERROR: IGNORE_FLAGS value invalid");				
				// The whole input map is inserted as given, so any other columns it holds are
				// written too.
				return DBQueryAssistant.performInsert("T_PLAN_OPTIMIZATION_IGNORE", con, htinput);				
			}
			else
			{
				throw new SQLException(" ERROR: key VOLUME_ID not found");
			}
		}
		throw new SQLException("ERROR invalid input");
	}	
	
	/**
	 * Performs an update in the database (update T_PLAN_OPTIMIZATION_IGNORE table).
	 * Sets all the non-key values of the row with this object's VOLUME_ID.
	 */
	public int update(DBConnection con) throws SQLException {
		// Both shared maps are cleared so the update sets only this object's values and matches
		// only its VOLUME_ID.
		htColsAndValues.clear();
		htWhereClause.clear();
		if(m_VolumeId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));
		else
			throw new SQLException("ERROR: key VOLUME_ID not found");
		setNonKeyValues(htColsAndValues);
		// The key is always added above or an exception is thrown, so this size check is a second
		// guard on an empty WHERE clause.
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PLAN_OPTIMIZATION_IGNORE", con, htColsAndValues, htWhereClause);
	}
	
	/**
	 * Performs an update to the table however the ignore flags that get updated
	 * are determined by the directly by the htinput hashtable.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con != null && htinput !=null)
		{
			// The shared WHERE map is reset; the SET values come straight from htinput, so the key
			// column is also written back with its own value.
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("VOLUME_ID")) != null)
			{	
				if(!validateIgnoreFlags(htinput))
					throw new SQLException(" ERROR: IGNORE_FLAGS value invalid");				
				htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));
			}
			else
			{
				throw new SQLException(" ERROR: key VOLUME_ID not found");
			}
			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			// Returns the count of rows the update changed; 0 means no row has this VOLUME_ID.
			return DBQueryAssistant.performUpdate("T_PLAN_OPTIMIZATION_IGNORE", con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * Performs a delete on the following object's VOLUME_ID 
	 */
	public int delete(DBConnection con) throws SQLException
	{
		// Only VOLUME_ID goes into the WHERE clause, so the delete removes every row with that
		// volume id.
		htWhereClause.clear();
		if(m_VolumeId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));
		else
			throw new SQLException("ERROR: key VOLUME_ID not found");
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PLAN_OPTIMIZATION_IGNORE", con, htWhereClause);
	}
	
	/**
	 * Performs a delete on the VOLUME_ID given in htinput.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con != null && htinput !=null)
		{
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("VOLUME_ID")) != null)
			{	
				htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));
			}
			else
			{
				throw new SQLException(" ERROR: key VOLUME_ID not found");
			}
			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_PLAN_OPTIMIZATION_IGNORE", con, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * Performs a retrieve on this table.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		// Retrieval is by VOLUME_ID alone; only the first matching row is loaded into this object.
		if(m_VolumeId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));
		else
			throw new SQLException("ERROR: key VOLUME_ID not found");
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;
		
		try 
		{
			// The statement is closed in the finally block whether or not a row is found, or if
			// setFields throws.
			DBrs = DBQueryAssistant.performRetrieve("T_PLAN_OPTIMIZATION_IGNORE", con, htWhereClause, null);
			// With no matching row the fields stay as they were and false is returned.
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res=true;
			}			
		}
		finally 
		{
			// Close the statement behind the result set
			if (DBrs != null) DBrs.getStatement().close(); 
		}
		
		return res;
		
	}
	
	/**
	 * Retrieves from db and returns a new object based on what is being passed in.
	 * @param con 
	 * @param htinput
	 * @return OptimizationIgnore 
	 * @throws SQLException
	 */
	public static OptimizationIgnore retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con != null && htinput !=null)
		{
			// A local WHERE map is used because this static method cannot reach the instance maps.
			Hashtable htWhereClause = new Hashtable();
			OptimizationIgnore el = null;
			if(htinput.get(getColumnInfo("VOLUME_ID")) != null)
			{	
				htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));
			}
			else
			{
				throw new SQLException(" ERROR: key VOLUME_ID not found");
			}
			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			DBResultSet DBrs = null;
			
			try 
			{
				DBrs = DBQueryAssistant.performRetrieve("T_PLAN_OPTIMIZATION_IGNORE", con, htWhereClause, null);
				if (DBrs.next())
				{
					el = new OptimizationIgnore();
					el.setFields(con, DBrs);
				}			
			}
			finally 
			{
				// Close the statement behind the result set
				if (DBrs != null) DBrs.getStatement().close(); 
			}

			// Null when no row matches the given VOLUME_ID.
			return el;

		}
		throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * Static update, more of a convenience method than anything else.
	 * @param con Database connection
	 * @param htinput
	 * @param htWhereClause
	 * @return The number of rows updated.
	 * @throws SQLException
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if(con!=null && htinput!=null && htWhereClause!=null)
		{
			// The caller's WHERE map is used unchanged, so an empty map is passed on as it is and
			// is not rejected here.
			if(validateIgnoreFlags(htinput))
				return DBQueryAssistant.performUpdate("T_PLAN_OPTIMIZATION_IGNORE", con, htinput, htWhereClause);
			throw new SQLException(" ERROR: IGNORE_FLAGS value invalid");				
		}
		throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * Static delete, more of a convenience method than anything else.
	 * @param con Database connection
	 * @param htWhereClause
	 * @return The number of rows deleted.
	 * @throws SQLException
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// No flag check is done here; an empty WHERE map is passed on as it is.
		if(con!=null && htWhereClause!=null)
			return DBQueryAssistant.performDelete("T_PLAN_OPTIMIZATION_IGNORE", con, htWhereClause);
			
		throw new SQLException("ERROR invalid input");
	}	
	
	/**
	 * Sets the attributes, should used when performing a general retrieve.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Goes through the setters, so each field becomes a concrete value from the row and is no
		// longer in the unset state.
		setVolumeId(DBrs.getInt("VOLUME_ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setIgnoreFlags(DBrs.getShort("IGNORE_FLAGS"));
	}
	
	/**
	 * Performs logic validation on the IgnoreFlags before 
	 * database related things (like inserts or updates) are performed so that
	 * false flag settings are avoided.
	 */
	public static boolean validateIgnoreFlags(Hashtable htinput)
	{
		// Accepts only the exact values 0, 1 and 2, so a combined mask such as 0x03 (both bits) is
		// rejected. The IGNORE_FLAGS entry must be present and boxed as a Short; a missing entry
		// or a value of another type throws at runtime instead of returning false.
		if((((Short)htinput.get(getColumnInfo("IGNORE_FLAGS"))).shortValue() == IGNORE_NONE)||
		   (((Short)htinput.get(getColumnInfo("IGNORE_FLAGS"))).shortValue() == IGNORE_RECLAMATION)||
		   (((Short)htinput.get(getColumnInfo("IGNORE_FLAGS"))).shortValue() == IGNORE_TIER_PLANNING))
			return true;
		else
			return false;
	}
}
