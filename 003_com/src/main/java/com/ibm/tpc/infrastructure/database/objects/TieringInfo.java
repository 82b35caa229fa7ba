package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTieringInfoTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An object that contains TResTieringInfo database data for 
 * a particular record.
 */
public class TieringInfo extends TResTieringInfoTable {
    public static class TieringInfoCursor extends DBCursor {
        private TieringInfo element = new TieringInfo();
        private DBConnection con;

        public TieringInfoCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException {
            // The table name must match the one used by the insert, update, delete and retrieve
            // calls in this class.
            super("T_RES_TIERING_INFO", con,htWhereClause,columns);
            this.con=con;
        }

        public TieringInfo getObject() throws SQLException {
            TieringInfo el=null;
            // Both accessors return null while DBrs is null, so callers must null-check before
            // reading fields.
            if (DBrs!=null){
                // Unlike getAttributes, this builds a new instance per call, so returned objects
                // stay independent of later rows.
                el=new  TieringInfo();
                el.setFields(con,DBrs);
            }
            return el;
        }


       /**
        *  To get attributes of the current record 
        */
        public TieringInfo getAttributes() throws SQLException{
            TieringInfo el=null;
            if (DBrs!=null){
                // This hands back the one shared element, refilled from the current row on every
                // call, so a caller that keeps the result past the next row must copy it or use
                // getObject instead.
                el=element;
                element.setFields(con,DBrs);
            }
            return el;
        }
    }

    public static TieringInfoCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException {
        return  new TieringInfoCursor(con,htWhereClause,columns);
    }
    /**
     * Allows creation of an instance without specifying the column values at 
     * construction time. <br>After calling this method, all instance 
     * member variables are invalid. 
     */
    public TieringInfo() {
        // clear() runs so that every field starts from the state it leaves, which the unset-marker
        // checks in insert, update, delete and retrieve rely on.
        clear();
    }
    /**
     * Allows creation of a new instance with values for all columns. 
     */
    public TieringInfo(int TieringInfoId, int EntityId, int SubsystemId, String EasyTier, String EasyTierStatus, String Tier, int TierMdiskCount, long TierCapacity, long TierFreeCapacity, java.sql.Timestamp UpdateTimestamp) {
        // Clearing first means that later changes to clear() affect only fields not assigned
        // below; all ten columns are assigned here.
        clear();
        m_TieringInfoId = TieringInfoId;
        m_EntityId = EntityId;
        m_SubsystemId = SubsystemId;
        m_EasyTier = EasyTier;
        m_EasyTierStatus = EasyTierStatus;
        m_Tier = Tier;
        m_TierMdiskCount = TierMdiskCount;
        m_TierCapacity = TierCapacity;
        m_TierFreeCapacity = TierFreeCapacity;
        m_UpdateTimestamp = UpdateTimestamp;
    }
    /**
     * Sets column values for instance 
     * fields that are valid. 
     */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// add non-keys
		if (m_TieringInfoId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TIERING_INFO_ID"), String.valueOf(m_TieringInfoId));
		// This is a reference comparison, so only the exact INVALID_STRING_VALUE object counts as
		// unset; a different string with the same text is still written.
		if (m_EasyTier!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("EASY_TIER"), m_EasyTier);
		if (m_EasyTierStatus!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("EASY_TIER_STATUS"), m_EasyTierStatus);
		if (m_TierMdiskCount!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TIER_MDISK_COUNT"), String.valueOf(m_TierMdiskCount));
		// Long.MIN_VALUE marks an unset long column, so a real value of Long.MIN_VALUE can never
		// be stored through this object.
		if (m_TierCapacity!=Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TIER_CAPACITY"), String.valueOf(m_TierCapacity));
		if (m_TierFreeCapacity!=Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TIER_FREE_CAPACITY"), String.valueOf(m_TierFreeCapacity));
		if (m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
	}
 
    /**
	 * Create a record in the T_RES_TIERING_INFO database using this object
	 * 
	 * @param con
	 * Object representing the user's connection.
	 * @return
	 * True if record is successfully inserted. 
	 * @throws SQLException
	 * If a database error occurs.
	 */
   @Override
   public boolean insert(DBConnection con)throws SQLException{
      // htColsAndValues belongs to the instance and is reused across calls; clearing it first
      // keeps columns from an earlier call out of this insert.
      htColsAndValues.clear();
      // add keys first
      if (m_EntityId==Integer.MIN_VALUE)
          throw new SQLException("ERROR: key ENTITY_ID not found" );
      // Each key is checked before it is added, so a missing key throws before any SQL runs and
      // the hashtable holds only the keys added so far.
      htColsAndValues.put(getColumnInfo("ENTITY_ID"), String.valueOf(m_EntityId));
      if (m_SubsystemId==Integer.MIN_VALUE)
          throw new SQLException("ERROR: key SUBSYSTEM_ID not found" );
      htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
      if (m_Tier==DBConstants.INVALID_STRING_VALUE)
          throw new SQLException("ERROR: key TIER not found" );
      htColsAndValues.put(getColumnInfo("TIER"), m_Tier);

      // Non-key columns are added after the keys; only those whose fields are not at their unset
      // markers are inserted.
      setNonKeyValues(htColsAndValues);
      return  DBQueryAssistant.performInsert("T_RES_TIERING_INFO",con,htColsAndValues);
   }
	/**
	 * Create a record in the T_RES_TIERING_INFO database using the input
	 * 
	 * @param con
	 * Object representing the user's connection.
	 * @param htinput
	 * Table object having all the values to be inserted. The primary keys should not be null.
	 * @return
	 * True if row is inserted else false. 
	 * @throws SQLException
	 * If a database error occurs.
	 */
   @Override
   public boolean insert(DBConnection con,Hashtable htinput)throws SQLException{
        // Only null arguments and missing key entries are rejected; all other entries of htinput
        // go to the insert unchanged.
        if (con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
        if (htinput.get(getColumnInfo("ENTITY_ID"))==null)
            throw new SQLException(" ERROR: key ENTITY_ID not found" ); 
        if (htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null)
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found" ); 
        if (htinput.get(getColumnInfo("TIER"))==null)
            throw new SQLException(" ERROR: key TIER not found" ); 
     
      return  DBQueryAssistant.performInsert("T_RES_TIERING_INFO",con,htinput);
   }
    /**
     * Update a record in the T_RES_TIERING_INFO database using this object
     * 
     * @param con
     * Object representing the user's connection.
     * @return
     * the number of updated rows
     * @throws SQLException
     * If a database error occurs.  
    */
   @Override
   public int update(DBConnection con)throws SQLException{
        htColsAndValues.clear();
        // Both instance hashtables are cleared so values from a previous insert, update or delete
        // on this object are not reused.
        htWhereClause.clear();
      // updated values are non-key values
      // add keys first
      if (m_EntityId==Integer.MIN_VALUE)
          throw new SQLException("ERROR: key ENTITY_ID not found" );
      // ENTITY_ID, SUBSYSTEM_ID and TIER together form the where clause, so one call targets the
      // rows matching all three.
      htWhereClause.put(getColumnInfo("ENTITY_ID"), String.valueOf(m_EntityId));
      if (m_SubsystemId==Integer.MIN_VALUE)
          throw new SQLException("ERROR: key SUBSYSTEM_ID not found" );
      htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
      if (m_Tier==DBConstants.INVALID_STRING_VALUE)
          throw new SQLException("ERROR: key TIER not found" );
      htWhereClause.put(getColumnInfo("TIER"), m_Tier);
      // now get all non-key values
      setNonKeyValues(htColsAndValues);
      if (htWhereClause.size()==0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_RES_TIERING_INFO",con, htColsAndValues, htWhereClause);
   }
	/**
	 * Update a record in the T_RES_TIERING_INFO database using the input. 
	 * 
	 * @param con
	 * Object representing the user's connection.
	 * @param htinput
	 * Table object having all the input values. The primary keys should not be null.
	 * @return
	 * the number of updated rows
	 * @throws SQLException
	 * If a database error occurs.
	 */
   @Override
   public int update(DBConnection con,Hashtable htinput)throws SQLException{
	   if (con==null || htinput==null)
		   throw new SQLException("ERROR invalid input");
	   // This overwrites the instance htWhereClause, so calling it changes state that update(con)
	   // and delete(con) also use.
	   htWhereClause.clear();
	   if (htinput.get(getColumnInfo("ENTITY_ID"))==null)
		   throw new SQLException(" ERROR: key ENTITY_ID not found" ); 
	   htWhereClause.put(getColumnInfo("ENTITY_ID"), htinput.get(getColumnInfo("ENTITY_ID")));
	   if (htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null)
		   throw new SQLException(" ERROR: key SUBSYSTEM_ID not found" ); 
	   htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
	   if (htinput.get(getColumnInfo("TIER"))==null)
		   throw new SQLException(" ERROR: key TIER not found" ); 
	   htWhereClause.put(getColumnInfo("TIER"), htinput.get(getColumnInfo("TIER")));

	   if (htWhereClause.size()==0)
		   throw new SQLException("Method does not work as no primary keys are specified for this table");
	   // htinput is passed whole as the SET values, so the key columns in it are also written back
	   // with the values they were matched on.
	   return DBQueryAssistant.performUpdate("T_RES_TIERING_INFO",con, htinput,htWhereClause);

   } 
    /**
     * Delete a record in the T_RES_TIERING_INFO database using this object
     * 
     * @param con
     * Object representing the user's connection.
     * @return
     * the number of deleted rows
     * @throws SQLException
     * If a database error occurs.  
    */
   @Override
   public int delete(DBConnection con)throws SQLException{
        // Only the where clause is used for a delete, so htColsAndValues is left untouched here.
        htWhereClause.clear();
      // add keys as where clause.
      if (m_EntityId==Integer.MIN_VALUE)
          throw new SQLException("ERROR: key ENTITY_ID not found" );
      htWhereClause.put(getColumnInfo("ENTITY_ID"), String.valueOf(m_EntityId));
      if (m_SubsystemId==Integer.MIN_VALUE)
          throw new SQLException("ERROR: key SUBSYSTEM_ID not found" );
      htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
      if (m_Tier==DBConstants.INVALID_STRING_VALUE)
          throw new SQLException("ERROR: key TIER not found" );
      htWhereClause.put(getColumnInfo("TIER"), m_Tier);

      if (htWhereClause.size()==0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_RES_TIERING_INFO",con, htWhereClause);
   }
	/**
	 * Delete a record in the T_RES_TIERING_INFO database using the input 
	 * 
	 * @param con
	 * Object representing the user's connection.
	 * @param htinput
	 * Table object having all the input values. The primary keys should not be null. 
	 * @return
	 * the number of deleted rows
	 * @throws SQLException
	 * If a database error occurs.
	 */
    @Override
    public int delete(DBConnection con,Hashtable htinput)throws SQLException{
        if (con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("ENTITY_ID"))==null)
            throw new SQLException(" ERROR: key ENTITY_ID not found" ); 
        htWhereClause.put(getColumnInfo("ENTITY_ID"), htinput.get(getColumnInfo("ENTITY_ID")));
        if (htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null)
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found" ); 
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
        if (htinput.get(getColumnInfo("TIER"))==null)
            throw new SQLException(" ERROR: key TIER not found" ); 
        htWhereClause.put(getColumnInfo("TIER"), htinput.get(getColumnInfo("TIER")));

        if (htWhereClause.size()==0)
           throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_TIERING_INFO",con, htWhereClause);
     }

   /**
    * Retrieves a record from the T_RES_TIERING_INFO database, using this object.
    * The columns retrieved are defined by the database table definition.
    * 
    * @param con
    * Object representing the user's connection.
    * @return
    * true if there was a record to be retrieved, else false. If true, the
    * other objects' values are initialized correctly, otherwise they are not.
    * @throws SQLException
    * If a database error occurs.
    */
   @Override
   public boolean retrieve(DBConnection con)throws SQLException{
        htWhereClause.clear();
      // add keys as where clause.
      if (m_EntityId==Integer.MIN_VALUE)
          throw new SQLException("ERROR: key ENTITY_ID not found" );
      htWhereClause.put(getColumnInfo("ENTITY_ID"), String.valueOf(m_EntityId));
      if (m_SubsystemId==Integer.MIN_VALUE)
          throw new SQLException("ERROR: key SUBSYSTEM_ID not found" );
      htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
      if (m_Tier==DBConstants.INVALID_STRING_VALUE)
          throw new SQLException("ERROR: key TIER not found" );
      htWhereClause.put(getColumnInfo("TIER"), m_Tier);

      if (htWhereClause.size()==0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");

      // This local DBrs is separate from any cursor's result set; it lives only for this call.
      DBResultSet DBrs = null;
      boolean res=false;
      try{
         // retrieve the record
         DBrs = DBQueryAssistant.performRetrieve("T_RES_TIERING_INFO",con, htWhereClause, null);
         // set the instance variables
         if (DBrs.next()) {
            setFields(con,DBrs);
            res=true;
         }
      }
      finally{
         // The statement is closed in finally so it is released even when next() or setFields
         // throws.
         if(DBrs != null)
            DBrs.getStatement().close();
      }
      return res;
   }
	/**
	 * Retrieves a rows from the T_RES_TIERING_INFO database using the input.
	 * 
	 * @param con
	 * Object representing the user's connection.
	 * @param htinput
	 * Table object having all the values to be retrieved based on primary keys.
	 * @return
	 * table object setup with values. 
	 * @throws SQLException
	 * If a database error occurs.
	 */
   public static TieringInfo retrieve(DBConnection con,Hashtable htinput)throws SQLException{
       if (con==null || htinput==null)
           throw new SQLException("ERROR invalid input");
       // A static method has no instance hashtables, so it builds its own where clause and leaves
       // no shared state behind.
       Hashtable htWhereClause=new Hashtable();
       TieringInfo el=null;
       if (htinput.get(getColumnInfo("ENTITY_ID"))==null)
           throw new SQLException(" ERROR: key ENTITY_ID not found" ); 
       htWhereClause.put(getColumnInfo("ENTITY_ID"), htinput.get(getColumnInfo("ENTITY_ID")));
       if (htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null)
           throw new SQLException(" ERROR: key SUBSYSTEM_ID not found" ); 
       htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
       if (htinput.get(getColumnInfo("TIER"))==null)
           throw new SQLException(" ERROR: key TIER not found" ); 
       htWhereClause.put(getColumnInfo("TIER"), htinput.get(getColumnInfo("TIER")));

       if (htWhereClause.size()==0)
          throw new SQLException("Method does not work as no primary keys are specified for this table");

       DBResultSet DBrs = null;
       try{
          // retrieve the record
          DBrs = DBQueryAssistant.performRetrieve( "T_RES_TIERING_INFO",con, htWhereClause, null);
          // set the instance variables
          if (DBrs.next()) {
             // The instance is created only when a row exists, so callers get null rather than an
             // empty object for a missed lookup.
             el=new TieringInfo();
             el.setFields(con,DBrs);
          }
       }
       finally{
          if(DBrs != null)
             DBrs.getStatement().close();
       }
       return el;
    }
   /**
    * Update a record in the T_RES_TIERING_INFO database using the inputs.
    * 
    * @param con
    * Object representing the user's connection.
    * @param htinput
    * Table object having the input values.
    * @param htWhereClause 
    * Table object having the where clause.
    * @return
    * the number of updated rows
    * @throws SQLException
    * If a database error occurs.  
   */
   public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException {
	    // Only null arguments are rejected here; the contents of both hashtables are passed on
	    // unchanged, with no key check.
	    if (con==null || htinput==null || htWhereClause==null)
		   throw new SQLException("ERROR invalid input");
      return DBQueryAssistant.performUpdate("T_RES_TIERING_INFO",con, htinput, htWhereClause);
 
   }
   /**
    * Delete a record in the T_RES_TIERING_INFO database using the inputs.
    * 
    * @param con
    * Object representing the user's connection.
    * @param htWhereClause 
    * Table object having the where clause.
    * @return
    * the number of deleted rows
    * @throws SQLException
    * If a database error occurs.  
   */
   public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
	    // As with the static update, only null arguments are rejected and the where clause
	    // contents are not checked.
	    if (con==null || htWhereClause==null)
		   throw new SQLException("ERROR invalid input");
      return DBQueryAssistant.performDelete("T_RES_TIERING_INFO",con, htWhereClause);
 
   }
   /**
    * Set values for class attributes using the resultset
    */
   @Override
   protected void setFields(DBConnection con, DBResultSet DBrs)throws SQLException{
      // Every column is read by name, so each name here must match a column of T_RES_TIERING_INFO,
      // or the read fails.
      setTieringInfoId(DBrs.getInt("TIERING_INFO_ID"));
      setEntityId(DBrs.getInt("ENTITY_ID"));
      setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
      setEasyTier(DBrs.getString("EASY_TIER"));
      setEasyTierStatus(DBrs.getString("EASY_TIER_STATUS"));
      setTier(DBrs.getString("TIER"));
      setTierMdiskCount(DBrs.getInt("TIER_MDISK_COUNT"));
      setTierCapacity(DBrs.getLong("TIER_CAPACITY"));
      setTierFreeCapacity(DBrs.getLong("TIER_FREE_CAPACITY"));
      setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
   }
}
