package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TSmacServiceClassAdvancedPropertiesTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES. Its key is SC_ID plus PROPERTY_NAME,
 * and PROPERTY_VALUE is its only non-key column.
 */
public class ServiceClassAdvancedProperties extends TSmacServiceClassAdvancedPropertiesTable
{
   /* CLASS DEFINITIONS */
	 public static class ServiceClassAdvancedPropertiesCursor extends DBCursor
	   {
	      /**
	       * One instance is reused for every getAttributes call, so each call overwrites the
	       * object the previous call returned. Callers that keep rows must use getObject instead.
	       */
	      private ServiceClassAdvancedProperties element = new ServiceClassAdvancedProperties();
	      /**
	       * Kept because the superclass constructor receives the connection but setFields needs it
	       * again for each row.
	       */
	      private DBConnection con;
	      /**
	       * Constructor for the ServiceClassAdvancedPropertiesCursor class
	       *
	       * @param con - DBConnection to execute the Cursor in
	       * @param htWhereClause - Hashtable specifying restrictions on the elements retrieved
	       * @param columns - Vector containing the columns to be retrieved
	       *
	       * @exception SQLException If an error occurs, such as incorrect types being passed in.
	       */
	      public ServiceClassAdvancedPropertiesCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	      {
	         super ("T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES", con, htWhereClause, columns);
	         this.con = con;
	      }
	      
	      /**
	       * Returns a new ServiceClassAdvancedProperties for the current row of the Cursor, or NULL if there is none.
	       *
	       * @return ServiceClassAdvancedProperties element of the Cursor, or NULL
	       *
	       * @exception SQLException If an error occurs in the database
	       */
	      public ServiceClassAdvancedProperties getObject() throws SQLException
	      {
	         // Stays null when the cursor has no current result set, so callers must check before
	         // use.
	         ServiceClassAdvancedProperties el = null;
	         if (DBrs != null)
	         {
	           // A fresh object per row, so earlier returned rows are never changed by later
	           // reads.
	           el = new ServiceClassAdvancedProperties();
	            el.setFields(con,DBrs);
	         }
	         return el;
	      }
	      
	      /**
	       * Fills the cursor's shared ServiceClassAdvancedProperties with the current row of the Cursor
	       * and returns it, or returns NULL if there is none.
	       *
	       * @return ServiceClassAdvancedProperties element of the Cursor, or NULL
	       *
	       * @exception SQLException If an error occurs in the database
	       */
	      public ServiceClassAdvancedProperties getAttributes() throws SQLException
	      {
	         if (DBrs != null)
	         {
	            // Overwrites all three fields of the shared element in place.
	            element.setFields(con,DBrs);
	            return element;
	         }
	         return null;
	      }
	   }

   /**
    * Returns the cursor on the ServiceClassAdvancedProperties table that will return an object containing the specified columns
    *
    * @return ServiceClassAdvancedPropertiesCursor to enumerate the result set
    *
    * @exception SQLException If an error occurs in the database, such as incorrect types being passed in.
    */
   public static ServiceClassAdvancedPropertiesCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
   {
      // The where clause and column list are passed through unchanged. A null or empty where
      // clause is handled by DBCursor, not here.
      return new ServiceClassAdvancedPropertiesCursor(con, htWhereClause, columns);
   }
      
   
  
/* Public - Constructors */ 
  	/**
	 * T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES
	 * constructor with no arguments.
	 * The intention is to use this constructor for element retrieval
	 *
	 */
	public ServiceClassAdvancedProperties()
	{
		// clear() resets the key fields to their markers (Integer.MIN_VALUE,
		// DBConstants.INVALID_STRING_VALUE), which the key checks below test for.
		super();
		clear();
		
	}

	/**
	 * T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES
	 * constructor with primary key and property values.
	 * Once the values are set appropriately by the users then
	 * elements can be retrieved
	 *  
	 */
	public ServiceClassAdvancedProperties(int ScId, String PropertyName, String PropertyValue)
	{
		super();
		clear();
		
		// A caller passing Integer.MIN_VALUE as ScId gets an object whose insert, update, delete
		// and retrieve all throw, because that value marks the key as unset.
		m_ScId = ScId;
		m_PropertyName = PropertyName;
		m_PropertyValue = PropertyValue;
		
	}
	
/* Private Internal Methods */		

	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Put the non-primary key columns filled to the hash table 	
		if(!(m_PropertyValue == DBConstants.INVALID_STRING_VALUE) && m_PropertyValue != null)
			htColsAndValues.put(getColumnInfo("PROPERTY_VALUE"), m_PropertyValue);
	}


/* Element methods */
	/**
	 * Inserts this Element into the database.
	 * @param con - A valid DBConnection object.
	 * @return  true if successful, false otherwise.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// Preparing the hash table columnname/value combination to be sent to the QueryAssistant
		htColsAndValues.clear();
		
		// put all the primary key columns in the hashtable first
		if(m_ScId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key " + "SC_ID" + " not found");
		// Key values go in as strings, e.g. ScId 42 becomes "42".
		htColsAndValues.put(getColumnInfo("SC_ID"),String.valueOf(m_ScId));
		
		// put all the primary key columns in the hashtable first
		if(m_PropertyName == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key " + "PROPERTY_NAME" + " not found");
		// The marker test is a reference comparison (==), so only the marker object itself counts
		// as unset. An equal string built elsewhere passes as a real name.
		htColsAndValues.put(getColumnInfo("PROPERTY_NAME"), m_PropertyName);
		
		
		// Put the non-primary key columns filled to the hash table 	
		setNonKeyValues(htColsAndValues);
		
		// Perform the actual insert
    	return DBQueryAssistant.performInsert("T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES",con,htColsAndValues);	
    }

	/**
	 * Inserts this Element into the database with values in the given hashtable
	 * @param con - A valid DBConnection object.
	 * @param htinput - Hashtable containing values for the fields in the row
	 * @return  "true" if successful or "false" (Note: insert could have failed even if no exception was thrown)
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// None of the keys come from this object's fields. The caller's table must hold both key
		// columns, keyed by getColumnInfo(name).
		if((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
			
		// primary key columns - we need to get all the primary key columns filled to insert into the table
        if(htinput.get(getColumnInfo("SC_ID")) == null)
			throw new SQLException(" ERROR: key " + "SC_ID" + " not found");
		
        // Only presence is checked. Non-key columns in htinput go to the insert as given.
        if(htinput.get(getColumnInfo("PROPERTY_NAME")) == null)
			throw new SQLException(" ERROR: key " + "PROPERTY_NAME" + " not found");
		
			
		// htinput is passed as is, so any extra entries in it become insert columns too.
		return DBQueryAssistant.performInsert("T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES",con,htinput);	
    }
	 
	/**
	 * Updates the values in the DB with values set for the Element.
	 * Will not be able to set the primary keys of the object.
	 * Primary keys must be set before calling update.
	 * Use <method name="retrieve(DBConnection con)"> first to set non-primary key fields in the object.
	 * @param con - A valid DBConnection object.
	 * @return  the number of rows affected.
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// Preparing the hash table columnname/value combination to be sent to the QueryAssistant
		htColsAndValues.clear();
		// Both tables belong to this instance and are refilled on every call. Sharing one object
		// across threads would mix their contents.
		htWhereClause.clear();
		
		
		// put all the primary key columns in the where clause first
		if(m_ScId== Integer.MIN_VALUE)
			throw new SQLException("ERROR: key " + "SC_ID" + " not found");
		// An unset key throws before the where clause gets only half the key, so the update never
		// matches a wider set of rows.
		htWhereClause.put(getColumnInfo("SC_ID"),String.valueOf(m_ScId));
		
		
		// put all the primary key columns in the where clause first
		if(m_PropertyName == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key " + "PROPERTY_NAME" + " not found");
		// The key goes only into the where clause, so this method cannot change SC_ID or
		// PROPERTY_NAME.
		htWhereClause.put(getColumnInfo("PROPERTY_NAME"),m_PropertyName);
		
		
		// Put the non-primary key columns filled to the hash table 	
		setNonKeyValues(htColsAndValues);
		
		// Never true after the two puts above, since a missing key already threw.
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		// Perform the actual update		
		return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES",con,htColsAndValues,htWhereClause);	
	}
	
    /**
     * htinput is both the SET list and the source of the where values, so its key columns are also
     * written back with the same values.
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
		if((con==null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
			
		// The old where entries are cleared so keys from an earlier call cannot narrow or widen
		// this one.
		htWhereClause.clear();
		
		// put all the primary key columns in the where clause first
		if( htinput.get(getColumnInfo("SC_ID")) == null)
			throw new SQLException(" ERROR: key " + "SC_ID" + " not found");
		else htWhereClause.put(getColumnInfo("SC_ID"), htinput.get(getColumnInfo("SC_ID")));
		
		
		// put all the primary key columns in the where clause first
		if( htinput.get(getColumnInfo("PROPERTY_NAME")) == null)
			throw new SQLException(" ERROR: key " + "PROPERTY_NAME" + " not found");
		else htWhereClause.put(getColumnInfo("PROPERTY_NAME"), htinput.get(getColumnInfo("PROPERTY_NAME")));
		
		
		// Never true after the two puts above.
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		// Perform the actual update		
		return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES",con,htinput,htWhereClause);	
	}

	
	/**
	 * Deletes the Element from the database.
	 * @param con - A valid DBConnection object.
	 * @return  number of rows deleted.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// Preparing the hash table columnname/value combination to be sent to the QueryAssistant
		htWhereClause.clear();
		
		// Both key parts are required, so one call deletes at most the rows for one (SC_ID,
		// PROPERTY_NAME) pair.
		if(m_ScId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key " + "SC_ID" + " not found");
		htWhereClause.put(getColumnInfo("SC_ID"),String.valueOf(m_ScId));
		
		
		if(m_PropertyName == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key " + "PROPERTY_NAME" + " not found");
		htWhereClause.put(getColumnInfo("PROPERTY_NAME"),m_PropertyName);
		
		// Never true after the two puts above.
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
      	
      	return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES", con, htWhereClause);	
    }
    
    /**
     * Deletes by the two key values in htinput. Other entries in htinput are ignored.
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
		if((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
			
		htWhereClause.clear();
		
		// put all the primary key columns in the where clause first
		if( htinput.get(getColumnInfo("SC_ID")) == null)
			throw new SQLException(" ERROR: key " + "SC_ID" + " not found");
		else htWhereClause.put(getColumnInfo("SC_ID"), htinput.get(getColumnInfo("SC_ID")));
		
		
		// put all the primary key columns in the where clause first
		if( htinput.get(getColumnInfo("PROPERTY_NAME")) == null)
			throw new SQLException(" ERROR: key " + "PROPERTY_NAME" + " not found");
		else htWhereClause.put(getColumnInfo("PROPERTY_NAME"), htinput.get(getColumnInfo("PROPERTY_NAME")));
		
		// Never true after the two puts above.
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		// Perform the actual delete		
		return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES",con,htWhereClause);	
	}
	
	/**
	 * Retrieves the Element from the database.
	 * Note: All the primary key column should have their values filled with appropriate data under the object.
	 * 	     Other columns of the object are reset with the retrieved value.
	 * @param con - Valid DBConnection object. Cannot be null.
	 * @return  true if successful, false otherwise.
	 */	
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Preparing the hash table columnname/value combination to be sent to the QueryAssistant
		htWhereClause.clear();
		
		// The instance must already hold both key parts, e.g. from the key constructor.
		if(m_ScId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key " + "SC_ID" + " not found");
		htWhereClause.put(getColumnInfo("SC_ID"),String.valueOf(m_ScId));
		
		
		if(m_PropertyName == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key " + "PROPERTY_NAME" + " not found");
		htWhereClause.put(getColumnInfo("PROPERTY_NAME"),m_PropertyName);
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		// ResultSet
      	DBResultSet DBrs = null;
      	// Stays false when no row matches. The fields are then left as they were.
      	boolean res = false;
      	
      	try
      	{
      		DBrs = DBQueryAssistant.performRetrieve("T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES", con, htWhereClause, null);

      		// Only the first row is read, which is enough because the full key selects at most one
      		// row.
      		if(DBrs.next())
			{
      		   setFields(con, DBrs);
				res = true;
			}
      	}
      	finally
      	{
      		// The statement is closed even if next() or setFields throws. If performRetrieve
      		// itself throws, DBrs is still null and nothing is closed.
      		if(DBrs != null)
      			DBrs.getStatement().close();
   	  	}

		return res;   	
    }  
    
    /**
     * Static lookup that leaves no instance state behind. It builds its own where clause, so it
     * does not touch any object's shared tables.
     */
    public static ServiceClassAdvancedProperties retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
		if((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
			
		Hashtable htWhereClause = new Hashtable();
		ServiceClassAdvancedProperties el = null;
		
		// put all the primary key columns in the where clause first
		if( htinput.get(getColumnInfo("SC_ID")) == null)
			throw new SQLException(" ERROR: key " + "SC_ID" + " not found");
		else htWhereClause.put(getColumnInfo("SC_ID"), htinput.get(getColumnInfo("SC_ID")));
		
		
		// put all the primary key columns in the where clause first
		if( htinput.get(getColumnInfo("PROPERTY_NAME")) == null)
			throw new SQLException(" ERROR: key " + "PROPERTY_NAME" + " not found");
		else htWhereClause.put(getColumnInfo("PROPERTY_NAME"), htinput.get(getColumnInfo("PROPERTY_NAME")));
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		// ResultSet
      	DBResultSet DBrs = null;
      	try
      	{
      		DBrs = DBQueryAssistant.performRetrieve("T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES", con, htWhereClause, null);

      		if(DBrs.next())
			{
      		   	el = new ServiceClassAdvancedProperties();
				el.setFields(con, DBrs);
			}
      	}
      	finally
      	{
      		if(DBrs != null)
      			DBrs.getStatement().close();
   	  	}

		// Null when no row matches the key.
		return el;	
	}
    
     /**
      * Runs with any caller-given where clause. An empty one is not rejected here, and whether
      * that updates every row depends on DBQueryAssistant.
      */
     public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
		if((con==null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
			
		// Perform the actual update		
		return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES",con,htinput,htWhereClause);	
	}
	
	/**
	 * As with update above, the where clause is not checked for keys. Only null arguments are
	 * rejected.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException 
	{
		if((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
			
		return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES", con, htWhereClause);	
	}	


	/**
	 * Every column is overwritten from the current row, including both key fields.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)throws SQLException 
	{
      	// fill all columns of the object from the current row
		setScId  (DBrs.getInt("SC_ID"));
		setPropertyName  (DBrs.getString("PROPERTY_NAME"));
		// A NULL PROPERTY_VALUE is stored as whatever getString returns. It is not turned into the
		// marker, but a later update(con) leaves the null out of the columns it sends.
		setPropertyValue  (DBrs.getString("PROPERTY_VALUE"));
    }
}
