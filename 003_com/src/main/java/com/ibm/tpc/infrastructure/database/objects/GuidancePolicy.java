package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPlanGuidancePolicyTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * This class manages the database objects within the T_PLAN_GUIDANCE_POLICY table at the application level 
 */

public class GuidancePolicy extends TPlanGuidancePolicyTable
{
  
  /**
   * <i>GuidancePolicyCursor</i> is a cursor over the rows of the T_PLAN_GUIDANCE_POLICY table.
   */
  
  public static class GuidancePolicyCursor extends DBCursor
    {

      /**
       * Created once per cursor and reused by getAttributes() for every row.
       */
      private GuidancePolicy element = new GuidancePolicy();
      private DBConnection con;
    
      public GuidancePolicyCursor(DBConnection con, Hashtable htWhereClause,
            Vector columns) throws SQLException
      {
          // The table name must match the one DBQueryAssistant uses in the other methods, so the
          // cursor reads the same rows.
          super("T_PLAN_GUIDANCE_POLICY", con, htWhereClause, columns);
          this.con = con;
      }
  
      public GuidancePolicy getObject() throws SQLException
      {
          GuidancePolicy el = null;
          if (DBrs != null)
          {
            // Each call builds a new GuidancePolicy, so returned objects stay valid after the
            // cursor moves on. Returns null when DBrs is null.
            el  = new GuidancePolicy();
            el.setFields(con, DBrs);
          }
          return el;
      }

      /**
       * Loads the current row into a single reused GuidancePolicy object.
       */
      public GuidancePolicy getAttributes() throws SQLException
      {
          if (DBrs != null)
          {
              // Every call fills and returns the same element object, so the next call overwrites
              // what the caller got before. Callers that keep rows past one step must copy them or
              // use getObject().
              element.setFields(con, DBrs);
              return element;
          }
          return null;
      }
    }

	/**
   * Used to retrieve from the database a GuidancePolicyCursor object representing
   * the potentially large number of guidance policies, which match the hash table
   * argument.
   * @param con the DBConnection used.
   * @param htWhereClause the Hashtable used in the "Where" clause of the database search/filter.
   * @param columns the Vector of columns passed to the cursor.
   */
	public static GuidancePolicyCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) 
      throws SQLException
  {
     return new GuidancePolicyCursor(con, htWhereClause, columns);
  }


    /**
     * Default constructor: all fields are set to invalid values
     */
	public GuidancePolicy() {
        // clear() puts every field in its invalid state, so a new object has no key and insert,
        // update, delete and retrieve reject it until a POLICY_ID is set.
        clear();
    }

    /**
     * Constructor: fields for object set to given values
     * @param PolicyId POLICY_ID
     * @param PolicyType POLICY_TYPE
     * @param PolicyName POLICY_NAME
     * @param TemplateId TEMPLATE_ID
     * @param Creator CREATOR
     * @param ModifiedDate MODIFIED_DATE
     * @param ModifiedBy MODIFIED_BY
     * @param Description DESCRIPTION
     */
    public GuidancePolicy(
            int PolicyId,
            short PolicyType,
            String PolicyName,
            int TemplateId,
            String Creator,
            Timestamp ModifiedDate,
            String ModifiedBy,
            String Description) {
        // Cleared first so that any state not covered by the eight assignments below still starts
        // out invalid.
        clear();
        m_PolicyId = PolicyId;
        m_PolicyType = PolicyType;
        m_PolicyName = PolicyName;
        m_TemplateId = TemplateId;
        m_Creator = Creator;
        m_ModifiedDate = ModifiedDate;
        m_ModifiedBy = ModifiedBy;
        m_Description = Description;
    }

    /**
     * Puts the non-key fields that are not in their invalid state into the given Hashtable
     * Used by insert and update below
     * @param htColsAndValues Hashtable to be used in DBQueryAssistant calls
     */

	   private void setNonKeyValues(Hashtable htColsAndValues) {
          // A field still holding its invalid sentinel counts as unset and its column is left out,
          // so insert and update write only the fields that were given. The sentinel itself can
          // never be stored this way: a policy type of -32768 (Short.MIN_VALUE) or a template id
          // of -2147483648 (Integer.MIN_VALUE) is never written.
          if (m_PolicyType !=  Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("POLICY_TYPE"), String.valueOf(m_PolicyType));
          }
          // String and timestamp fields are checked against the DBConstants sentinels with !=
          // rather than equals(), so a column is skipped only when the field holds that same
          // constant object.
          if (m_PolicyName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("POLICY_NAME"), m_PolicyName);
          }
          if (m_TemplateId !=  Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TEMPLATE_ID"), String.valueOf(m_TemplateId));
          }
          if (m_Creator != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("CREATOR"), m_Creator);
          }
          if (m_ModifiedDate != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("MODIFIED_DATE"), m_ModifiedDate);
          }
          if (m_ModifiedBy != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("MODIFIED_BY"), m_ModifiedBy);
          }
          if (m_Description != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
          }
       }


     /**
      * Insert this object in the database 
      * @param con DBConnection to be used in the DBQueryAssistant call
      * @return true when the object is successfully inserted
      */
	  @Override
	  public boolean insert(DBConnection con) throws SQLException
      {

           // htColsAndValues is an inherited field shared by every operation on this object, so it
           // is cleared first to stop columns from an earlier insert or update leaking in. One
           // instance must not run two operations at once.
           htColsAndValues.clear();

           // add the key values
           if (m_PolicyId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key POLICY_ID not found");
           }
           htColsAndValues.put(getColumnInfo("POLICY_ID"), String.valueOf(m_PolicyId));
           // Runs after the key is added, so the key is always the first entry regardless of which
           // non-key fields are set.
           setNonKeyValues(htColsAndValues);
           return DBQueryAssistant.performInsert("T_PLAN_GUIDANCE_POLICY", con, htColsAndValues);
        }
       /** 
        * Used to insert a GuidancePolicy object in the database. 
        * @param con the DBConnection used to create the guidance policy.
        * @param htinput hash table containing data required to create the GuidancePolicy object.
        */
      @Override
      public boolean insert(DBConnection con, Hashtable htinput) 
         throws SQLException 
      {
            if (con == null || htinput == null) 
            {
                throw new SQLException("ERROR invalid input");
            }
            // key values are present in htinput -- don't allow modification in this method
            if (htinput.get(getColumnInfo("POLICY_ID"))  == null)  {
            throw new SQLException(" ERROR: key POLICY_ID not found");
               }
            return DBQueryAssistant.performInsert("T_PLAN_GUIDANCE_POLICY", con, htinput);     
            } // end insert
   

        /**
         * Update this object currently in the database to reflect new values for intrinsic data
         * @param con the DBConnection used to update the guidance policy.
         * @return the number of rows in the table that were modified
         */
       
		@Override
		public int update(DBConnection con) throws SQLException
        {
          
          // Both shared tables are cleared, because update uses one for the SET values and the
          // other for the WHERE clause.
          htColsAndValues.clear();
          htWhereClause.clear();

           // add the key values 
           if (m_PolicyId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key POLICY_ID not found");
           }
           htWhereClause.put(getColumnInfo("POLICY_ID"), String.valueOf(m_PolicyId));

           // When every non-key field is unset, htColsAndValues stays empty and only the key is
           // sent to performUpdate.
           setNonKeyValues(htColsAndValues);
         if( htWhereClause.size() == 0)
          {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
          }
          else
          {
            return DBQueryAssistant.performUpdate("T_PLAN_GUIDANCE_POLICY", con, htColsAndValues,htWhereClause);
          }
        }

        /**
         * Used to update a guidance policy to reflect new values for intrinsic data
         * @param con the DBConnection used to update the guidance policy.
         * @param htinput a Hashtable containing the expected database field names and values.
         * @return the number of rows in the table that were modified
         */
		@Override
		public int update(DBConnection con, Hashtable htinput) throws SQLException
       {   
         if (con == null || htinput == null) 
         {
          throw new SQLException("ERROR invalid input");
         }
         htWhereClause.clear();
         // key values are present in htinput -- don't allow modification in this method
         if (htinput.get(getColumnInfo("POLICY_ID")) == null) 
         {
                throw new SQLException(" ERROR: key POLICY_ID not found");
         }
         // The key value is copied as the caller gave it, not turned into a String as the
         // instance-based update does. htinput is also passed as the SET list, so POLICY_ID is
         // written back with its own value.
         htWhereClause.put(getColumnInfo("POLICY_ID"), htinput.get(getColumnInfo("POLICY_ID")));
        
       if( htWhereClause.size() == 0)
          {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
          }
          else
          {
            return DBQueryAssistant.performUpdate("T_PLAN_GUIDANCE_POLICY", con, htinput,htWhereClause);
           }
       }

        /**
         * Delete this object from the database
         * @param con the DBConnection used to delete the guidance policy.
         * @return the number of rows deleted from the data base
         */
      
		@Override
		public int delete(DBConnection con) throws SQLException
       {
         // Only the WHERE table is needed for a delete, so htColsAndValues is left untouched.
         htWhereClause.clear();

           // add the key values 
           if (m_PolicyId == Integer.MIN_VALUE) 
           {
            throw new SQLException("ERROR: key POLICY_ID not found");
           }
           htWhereClause.put(getColumnInfo("POLICY_ID"), String.valueOf(m_PolicyId));
        if( htWhereClause.size() == 0)
          {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
          }
          else
          {
            return DBQueryAssistant.performDelete("T_PLAN_GUIDANCE_POLICY", con, htWhereClause );
           }
       }

        /**
         * Used to delete a guidance policy from the database
         * @param con the DBConnection used to delete the guidance policy.
         * @param htinput a Hashtable containing the expected database field names and values.
         * @return the number of rows deleted from the data base
         */
		@Override
		public int delete(DBConnection con, Hashtable htinput) throws SQLException
       { 
         if(con == null || htinput == null) 
         {
            throw new SQLException("ERROR invalid input");
         }
            
         htWhereClause.clear();
         // key values are present in htinput -- don't allow modification in this method
         if(htinput.get(getColumnInfo("POLICY_ID")) == null) 
         {
                throw new SQLException(" ERROR: key POLICY_ID not found");
         }
         htWhereClause.put(getColumnInfo("POLICY_ID"), htinput.get(getColumnInfo("POLICY_ID")));
       if (htWhereClause.size() == 0)
          {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
          }
          else
          {
         return DBQueryAssistant.performDelete("T_PLAN_GUIDANCE_POLICY", con, htWhereClause);
          }
      } 

        /**
         * Retrieve up-to-date intrinsic data for this object from the database
         * @param con the DBConnection used to retrieve the guidance policies.
         * @return true if the guidance policy was found and successfully retrieved
         */
        @Override
        public boolean retrieve(DBConnection con) throws SQLException
        {
           // Uses the current m_PolicyId as the only filter. On a match every field is overwritten
           // from the row.
           htWhereClause.clear();

           // add the key values 
           if(m_PolicyId == Integer.MIN_VALUE) 
           {
            throw new SQLException("ERROR: key POLICY_ID not found");
           }
           htWhereClause.put(getColumnInfo("POLICY_ID") , String.valueOf(m_PolicyId));
         if(htWhereClause.size() == 0)
          {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
          }
          else
          {
        DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_PLAN_GUIDANCE_POLICY", con, htWhereClause, null );
        try {

        // Only the first matching row is loaded. When nothing matches, this returns false and
        // leaves the object's fields as they were.
        if (DBrs.next()) 
        {
            setFields(con, DBrs);
            return true;
        }

        return false;
        } finally {
          DBrs.close();
        }
        }
       }

   /**
    * Used to retrieve a record from the database
    * @param con the DBConnection used.
    * @param htinput a Hashtable containing the expected database field names and values.
    */
   public static GuidancePolicy retrieve(DBConnection con, Hashtable htinput) 
      throws SQLException
   {
      if (con == null || htinput == null)
      {
        throw new SQLException("ERROR invalid input");
      }
      // A local table is used because a static method has no instance whose shared htWhereClause
      // it could use.
      Hashtable htWhereClause = new Hashtable();

      // key values are present in htinput -- don't allow modification in this method
      if (htinput.get(getColumnInfo("POLICY_ID")) == null) 
      {
            throw new SQLException(" ERROR: key POLICY_ID not found");
      }
      // Only POLICY_ID from htinput goes into the filter. Any other columns in htinput are
      // ignored.
      htWhereClause.put(getColumnInfo("POLICY_ID"), htinput.
                                   get(getColumnInfo("POLICY_ID")));
     if (htWhereClause.size() == 0)
          {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
          }
        else
          {
            
            DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_PLAN_GUIDANCE_POLICY", con, htWhereClause, null );
            try {

            if (DBrs.next())
            {
                // A new object is built only when a row matches, so null means no row with that
                // POLICY_ID.
                GuidancePolicy el = new GuidancePolicy();

                el.setFields(con, DBrs);
                return el;
            }
            return null;
            } finally {
              DBrs.close();
            }
          }
      }   
   /**
    * Updates one or more records in the database
    * @param con the DBConnection used.
    * @param htinput a Hashtable containing the expected database field names and values.
    * @param htWhereClause a Hashtable used in the "where" clause for the database update.
    */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException{
       // No key is required here. htWhereClause alone decides which rows change, so it can update
       // many rows at once.
       if(con == null || htinput == null || htWhereClause == null){
          throw new SQLException("ERROR invalid input");
       } else {
          return DBQueryAssistant.performUpdate("T_PLAN_GUIDANCE_POLICY", con, htinput, htWhereClause);
       }
    }

   /**
    * Deletes one or more records in the database
    * @param con the DBConnection used.
    * @param htWhereClause a Hashtable used in the "where" clause for the database delete.
    */
    public static int deletes(DBConnection con, Hashtable htWhereClause) 
      throws SQLException{
       // As with the static update, no key is required, so every row matching htWhereClause is
       // deleted.
       if(con == null || htWhereClause == null)
       {
          throw new SQLException("ERROR invalid input");
       }
       else
       {
          return DBQueryAssistant.performDelete("T_PLAN_GUIDANCE_POLICY", con, htWhereClause);
       }
    }
  
    /**
     * Set fields based on contents of result set
     * @param con the DBConnection used to set the fields.
     * @param DBrs result set positioned on a row of the table
     */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        
            // Reads all eight columns by name from the current row and replaces every field, so
            // none of the object's earlier values survive.
            setPolicyId(DBrs.getInt("POLICY_ID"));
            setPolicyType(DBrs.getShort("POLICY_TYPE"));
            setPolicyName(DBrs.getString("POLICY_NAME"));
            setTemplateId(DBrs.getInt("TEMPLATE_ID"));
            setCreator(DBrs.getString("CREATOR"));
            setModifiedDate(DBrs.getTimestamp("MODIFIED_DATE"));
            setModifiedBy(DBrs.getString("MODIFIED_BY"));
            setDescription(DBrs.getString("DESCRIPTION"));
                    
    }    

}
