package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TSmacServiceClassAuthorizationTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_SMAC_SERVICE_CLASS_AUTHORIZATION. Both columns, SC_ID and AUTHORIZED_PRINCIPAL,
 * are key columns.
 */
public class ServiceClassAuthorization extends TSmacServiceClassAuthorizationTable
{
   /* CLASS DEFINITIONS */
	 public static class ServiceClassAuthorizationCursor extends DBCursor
	   {
	      /**
	       * One instance is reused for every getAttributes call, so each call overwrites what the
	       * previous call returned. Use getObject for rows that must be kept.
	       */
	      private ServiceClassAuthorization element = new ServiceClassAuthorization();
	      /**
	       * Kept so setFields can be given the connection for each row.
	       */
	      private DBConnection con;
	      /**
	       * Constructor for the ServiceClassAuthorizationCursor class
	       *
	       * @param con - DBConnection to execute the Cursor in
	       * @param htWhereClause - Hashtable specifying restrictions on the elements retrieved
	       * @param columns - Vector containing the columns to be retrieved
	       *
	       * @exception SQLException If an error occurs, such as incorrect types being passed in.
	       */
	      public ServiceClassAuthorizationCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	      {
	         super ("T_SMAC_SERVICE_CLASS_AUTHORIZATION", con, htWhereClause, columns);
	         this.con = con;
	      }
	      
	      /**
	       * Returns a new ServiceClassAuthorization for the current row of the Cursor, or NULL if there is none.
	       *
	       * @return ServiceClassAuthorization element of the Cursor, or NULL
	       *
	       * @exception SQLException If an error occurs in the database
	       */
	      public ServiceClassAuthorization getObject() throws SQLException
	      {
	         // Stays null when the cursor has no current result set.
	         ServiceClassAuthorization el = null;
	         if (DBrs != null)
	         {
	            // A fresh object per row, independent of later reads.
	            el = new ServiceClassAuthorization();
	            el.setFields(con,DBrs);
	         }
	         return el;
	      }
	      
	      /**
	       * Fills the cursor's shared ServiceClassAuthorization with the current row of the Cursor
	       * and returns it, or returns NULL if there is none.
	       *
	       * @return ServiceClassAuthorization element of the Cursor, or NULL
	       *
	       * @exception SQLException If an error occurs in the database
	       */
	      public ServiceClassAuthorization getAttributes() throws SQLException
	      {
	         // Overwrites both fields of the shared element in place.
	         if (DBrs != null)
	         {
	            element.setFields(con,DBrs);
	            return element;
	         }
	         return null;
	      }
	   }

   /**
    * Returns the cursor on the ServiceClassAuthorization table that will return an object containing the specified columns
    *
    * @return ServiceClassAuthorizationCursor to enumerate the result set
    *
    * @exception SQLException If an error occurs in the database, such as incorrect types being passed in.
    */
   public static ServiceClassAuthorizationCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
   {
      // The where clause and column list are passed to DBCursor unchanged.
      return new ServiceClassAuthorizationCursor(con, htWhereClause, columns);
   }
      
   
  
/* Public - Constructors */ 
  	/**
	 * T_SMAC_SERVICE_CLASS_AUTHORIZATION
	 * constructor with no arguments.
	 * The intention is to use this constructor for element retrieval
	 *
	 */
	public ServiceClassAuthorization()
	{
		// clear() sets the unset markers that the key checks test for.
		super();
		clear();
		
	}

	/**
	 * T_SMAC_SERVICE_CLASS_AUTHORIZATION
	 * constructor with primary key values.
	 * Once the values are set appropriately by the users then
	 * elements can be retrieved
	 *  
	 */
	public ServiceClassAuthorization(int ScId, String AuthorizedPrincipal)
	{
		super();
		clear();
		
		// Passing Integer.MIN_VALUE as ScId leaves the key marked unset, so every database method
		// on this object throws.
		m_ScId = ScId;
		m_AuthorizedPrincipal = AuthorizedPrincipal;
		
	}
	
/* Private Internal Methods */		

	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// this table has no non-primary key columns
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
		// ScId 7 is sent as the string "7".
		htColsAndValues.put(getColumnInfo("SC_ID"),String.valueOf(m_ScId));
		
		// put all the primary key columns in the hashtable first
		if(m_AuthorizedPrincipal == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key " + "AUTHORIZED_PRINCIPAL" + " not found");
		// The marker test uses ==, so only the marker instance itself counts as unset.
		htColsAndValues.put(getColumnInfo("AUTHORIZED_PRINCIPAL"), m_AuthorizedPrincipal);
		
		
		// Put the non-primary key columns filled to the hash table 	
		setNonKeyValues(htColsAndValues);
		
		// Perform the actual insert
    	return DBQueryAssistant.performInsert("T_SMAC_SERVICE_CLASS_AUTHORIZATION",con,htColsAndValues);	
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
		// The row is built only from htinput. This object's fields are not used.
		if((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
			
		// primary key columns - we need to get all the primary key columns filled to insert into the table
        if(htinput.get(getColumnInfo("SC_ID")) == null)
			throw new SQLException(" ERROR: key " + "SC_ID" + " not found");
		
        // Only presence is checked. Extra entries in htinput become insert columns too.
        if(htinput.get(getColumnInfo("AUTHORIZED_PRINCIPAL")) == null)
			throw new SQLException(" ERROR: key " + "AUTHORIZED_PRINCIPAL" + " not found");
		
			
		// htinput goes straight to the insert.
		return DBQueryAssistant.performInsert("T_SMAC_SERVICE_CLASS_AUTHORIZATION",con,htinput);	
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
		// These tables are instance fields that are cleared and refilled per call, so instances
		// cannot be shared across threads.
		htWhereClause.clear();
		
		
		// put all the primary key columns in the where clause first
		if(m_ScId== Integer.MIN_VALUE)
			throw new SQLException("ERROR: key " + "SC_ID" + " not found");
		// With both columns in the key, the where clause names one exact row.
		htWhereClause.put(getColumnInfo("SC_ID"),String.valueOf(m_ScId));
		
		
		// put all the primary key columns in the where clause first
		if(m_AuthorizedPrincipal == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key " + "AUTHORIZED_PRINCIPAL" + " not found");
		// setNonKeyValues adds nothing, so the SET list stays empty. What an update with no
		// columns does is up to DBQueryAssistant.
		htWhereClause.put(getColumnInfo("AUTHORIZED_PRINCIPAL"),m_AuthorizedPrincipal);
		
		
		// Put the non-primary key columns filled to the hash table 	
		setNonKeyValues(htColsAndValues);
		
		// Never true after the two puts above.
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		// Perform the actual update		
		return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS_AUTHORIZATION",con,htColsAndValues,htWhereClause);	
	}
	
    /**
     * htinput is both the SET list and the source of the where values, so the key columns are set
     * to their own values.
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
		if((con==null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
			
		// Earlier where entries are cleared before this call's keys go in.
		htWhereClause.clear();
		
		// put all the primary key columns in the where clause first
		if( htinput.get(getColumnInfo("SC_ID")) == null)
			throw new SQLException(" ERROR: key " + "SC_ID" + " not found");
		else htWhereClause.put(getColumnInfo("SC_ID"), htinput.get(getColumnInfo("SC_ID")));
		
		
		// put all the primary key columns in the where clause first
		if( htinput.get(getColumnInfo("AUTHORIZED_PRINCIPAL")) == null)
			throw new SQLException(" ERROR: key " + "AUTHORIZED_PRINCIPAL" + " not found");
		else htWhereClause.put(getColumnInfo("AUTHORIZED_PRINCIPAL"), htinput.get(getColumnInfo("AUTHORIZED_PRINCIPAL")));
		
		
		// Never true after the two puts above.
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		// Perform the actual update		
		return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS_AUTHORIZATION",con,htinput,htWhereClause);	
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
		
		// Both key parts are required, so at most the one matching authorization row is deleted.
		if(m_ScId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key " + "SC_ID" + " not found");
		htWhereClause.put(getColumnInfo("SC_ID"),String.valueOf(m_ScId));
		
		
		if(m_AuthorizedPrincipal == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key " + "AUTHORIZED_PRINCIPAL" + " not found");
		htWhereClause.put(getColumnInfo("AUTHORIZED_PRINCIPAL"),m_AuthorizedPrincipal);
		
		// Never true after the two puts above.
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
      	
      	return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS_AUTHORIZATION", con, htWhereClause);	
    }
    
    /**
     * Only the two key values in htinput are used for the delete.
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
		if( htinput.get(getColumnInfo("AUTHORIZED_PRINCIPAL")) == null)
			throw new SQLException(" ERROR: key " + "AUTHORIZED_PRINCIPAL" + " not found");
		else htWhereClause.put(getColumnInfo("AUTHORIZED_PRINCIPAL"), htinput.get(getColumnInfo("AUTHORIZED_PRINCIPAL")));
		
		// Never true after the two puts above.
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		// Perform the actual delete		
		return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS_AUTHORIZATION",con,htWhereClause);	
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
		
		// Both key fields must already be set. Since they are the whole row, a successful retrieve
		// only confirms that the row exists.
		if(m_ScId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key " + "SC_ID" + " not found");
		htWhereClause.put(getColumnInfo("SC_ID"),String.valueOf(m_ScId));
		
		
		if(m_AuthorizedPrincipal == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key " + "AUTHORIZED_PRINCIPAL" + " not found");
		htWhereClause.put(getColumnInfo("AUTHORIZED_PRINCIPAL"),m_AuthorizedPrincipal);
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		// ResultSet
      	DBResultSet DBrs = null;
      	// Stays false when there is no such authorization row.
      	boolean res = false;
      	
      	try
      	{
      		DBrs = DBQueryAssistant.performRetrieve("T_SMAC_SERVICE_CLASS_AUTHORIZATION", con, htWhereClause, null);

      		// Only the first row is read, which is enough because the full key matches at most one
      		// row.
      		if(DBrs.next())
			{
      		   setFields(con, DBrs);
				res = true;
			}
      	}
      	finally
      	{
      		// Closed on every path once performRetrieve has returned a result set.
      		if(DBrs != null)
      			DBrs.getStatement().close();
   	  	}

		return res;   	
    }  
    
    /**
     * Static lookup with its own where clause, leaving no instance state behind.
     */
    public static ServiceClassAuthorization retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
		if((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
			
		Hashtable htWhereClause = new Hashtable();
		ServiceClassAuthorization el = null;
		
		// put all the primary key columns in the where clause first
		if( htinput.get(getColumnInfo("SC_ID")) == null)
			throw new SQLException(" ERROR: key " + "SC_ID" + " not found");
		else htWhereClause.put(getColumnInfo("SC_ID"), htinput.get(getColumnInfo("SC_ID")));
		
		
		// put all the primary key columns in the where clause first
		if( htinput.get(getColumnInfo("AUTHORIZED_PRINCIPAL")) == null)
			throw new SQLException(" ERROR: key " + "AUTHORIZED_PRINCIPAL" + " not found");
		else htWhereClause.put(getColumnInfo("AUTHORIZED_PRINCIPAL"), htinput.get(getColumnInfo("AUTHORIZED_PRINCIPAL")));
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		// ResultSet
      	DBResultSet DBrs = null;
      	try
      	{
      		DBrs = DBQueryAssistant.performRetrieve("T_SMAC_SERVICE_CLASS_AUTHORIZATION", con, htWhereClause, null);

      		if(DBrs.next())
			{
      		   	el = new ServiceClassAuthorization();
				el.setFields(con, DBrs);
			}
      	}
      	finally
      	{
      		if(DBrs != null)
      			DBrs.getStatement().close();
   	  	}

		// Null when the pair is not in the table.
		return el;	
	}
    
     /**
      * The where clause is not checked for keys. Only null arguments are rejected.
      */
     public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
		if((con==null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
			
		// Perform the actual update		
		return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS_AUTHORIZATION",con,htinput,htWhereClause);	
	}
	
	/**
	 * Any where clause is accepted. A clause with only SC_ID deletes every principal for that
	 * service class.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException 
	{
		if((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
			
		return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS_AUTHORIZATION", con, htWhereClause);	
	}	


	/**
	 * Both key fields are overwritten from the current row.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)throws SQLException 
	{
      	// fill all columns of the object from the current row
		setScId  (DBrs.getInt("SC_ID"));
		setAuthorizedPrincipal  (DBrs.getString("AUTHORIZED_PRINCIPAL"));
    }
}
