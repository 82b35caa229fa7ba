package com.ibm.tpc.infrastructure.database.objects;

public class FabswCapabilityData extends com.ibm.tpc.infrastructure.database.tables.TResFabSwCapabilityDataTable {

   public static FabSwCapabilityDataCursor getCursor(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns) throws java.sql.SQLException
   {
      // The cursor runs against T_RES_FABSW_CAPABILITY_DATA with the given filter and column list,
      // and each row can be read with getObject or getAttributes.
      return (new FabSwCapabilityDataCursor(con,htWhereClause,columns));
   }

   public static class FabSwCapabilityDataCursor extends com.ibm.tpc.infrastructure.database.DBCursor {

	  /**
	   * This one instance is shared by every getAttributes call on this cursor.
	   */
	  private com.ibm.tpc.infrastructure.database.objects.FabswCapabilityData element = new FabswCapabilityData();
	  private com.ibm.tpc.infrastructure.database.DBConnection con;
      public FabSwCapabilityDataCursor(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns) throws java.sql.SQLException
      {
         super("T_RES_FABSW_CAPABILITY_DATA",con,htWhereClause,columns);
         this.con = con;   
      }
      
      /**
       * Each call builds a fresh object from the current row, so the objects it returns stay valid
       * after the cursor advances. The method returns null when DBrs is null.
       */
      public FabswCapabilityData getObject() throws java.sql.SQLException
      {
         FabswCapabilityData el = null;        
         if(DBrs != null) 
         {
            el = new FabswCapabilityData();
            el.setFields(con,DBrs);
         }
         return el;
      }
      
      // reuses a single instance instead of creating a new object per row
      public FabswCapabilityData getAttributes() throws java.sql.SQLException
      {
    	  if(DBrs != null) 
          {
    		 element.setFields(con,DBrs);
             return element;
          }
          return null;
      }
      
   }

   /**
    * clear() puts every attribute back to its "not set" value, so insert and update skip the
    * columns that were never assigned.
    */
   public FabswCapabilityData()
   {
      super();
      clear();
   }
   
   public FabswCapabilityData(int FabswCapabilityDataId, String SmisVersion, String SmisProfiles, 
            String SmisSubProfiles, short IsZoningSupported, short IsZoneAliasSupported, long ZoneDbCapacity, 
            long AvailableZoneDbSize, short ZoneNameFormat, short ZoneNameMaxLen, 
            int MaxNumZone, int MaxNumZoneAlias, int MaxNumZoneAliasPerZone, int MaxNumZoneMembers,
            int MaxNumZoneMemPerZoneAlias, int MaxNumZoneSets, int MaxNumZonesPerZoneSet, 
            String SupportedConnMemTypes, String Description)
   {
      super();
      clear();
      m_FabswCapabilityDataId = FabswCapabilityDataId;
      m_SmisVersion = SmisVersion;
      m_SmisProfiles = SmisProfiles;
      m_SmisSubProfiles = SmisSubProfiles;
      m_IsZoningSupported = IsZoningSupported;
      m_IsZoneAliasSupported = IsZoneAliasSupported;
      m_ZoneDbCapacity = ZoneDbCapacity;
      m_AvailableZoneDbSize = AvailableZoneDbSize;
      m_ZoneNameFormat = ZoneNameFormat;
      m_ZoneNameMaxLen = ZoneNameMaxLen;
      m_MaxNumZone = MaxNumZone;
      m_MaxNumZoneAlias = MaxNumZoneAlias;
      m_MaxNumZoneAliasPerZone = MaxNumZoneAliasPerZone;
      m_MaxNumZoneMembers = MaxNumZoneMembers;
      m_MaxNumZoneMemPerZoneAlias = MaxNumZoneMemPerZoneAlias;
      m_MaxNumZoneSets = MaxNumZoneSets;
      m_MaxNumZonesPerZoneSet = MaxNumZonesPerZoneSet;
      m_SupportedConnMemTypes = SupportedConnMemTypes;
      m_Description = Description;
   }
   
   // adds every non-key column whose attribute is not the "invalid" sentinel
   private void setNonKeyValues(java.util.Hashtable htColsAndValues)
   {
	   if (m_SmisVersion != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE)
	   {
		   htColsAndValues.put(getColumnInfo("SMIS_VERSION"), m_SmisVersion);
	   }
	   if (m_SmisProfiles != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE)
	   {
		   htColsAndValues.put(getColumnInfo("SMIS_PROFILES"), m_SmisProfiles);
	   }
	   if (m_SmisSubProfiles != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE)
	   {
		   htColsAndValues.put(getColumnInfo("SMIS_SUB_PROFILES"), m_SmisSubProfiles);
	   } 
	   
	   // The MIN_VALUE of each numeric type means "not set", so a real value of Short, Integer or
	   // Long MIN_VALUE can never be stored through this object.
	   if (m_IsZoningSupported != Short.MIN_VALUE)
	   {
		   htColsAndValues.put(getColumnInfo("IS_ZONING_SUPPORTED"), String.valueOf(m_IsZoningSupported));
	   } 
	   if (m_IsZoneAliasSupported != Short.MIN_VALUE)
	   {
		   htColsAndValues.put(getColumnInfo("IS_ZONE_ALIAS_SUPPORTED"), String.valueOf(m_IsZoneAliasSupported));
	   } 

	   if (m_ZoneDbCapacity != Long.MIN_VALUE)
	   {
		   htColsAndValues.put(getColumnInfo("ZONE_DB_CAPACITY"), String.valueOf(m_ZoneDbCapacity));
	   }
	   if (m_AvailableZoneDbSize != Long.MIN_VALUE)
	   {
		   htColsAndValues.put(getColumnInfo("AVAILABLE_ZONE_DB_SIZE"), String.valueOf(m_AvailableZoneDbSize));
	   }

	   if (m_ZoneNameFormat != Short.MIN_VALUE)
	   {
		   htColsAndValues.put(getColumnInfo("ZONE_NAME_FORMAT"), String.valueOf(m_ZoneNameFormat));
	   }
	   if (m_ZoneNameMaxLen != Short.MIN_VALUE)
	   {
		   htColsAndValues.put(getColumnInfo("ZONE_NAME_MAX_LEN"), String.valueOf(m_ZoneNameMaxLen));
	   }

	   if (m_MaxNumZone != Integer.MIN_VALUE)
	   {
		   htColsAndValues.put(getColumnInfo("MAX_NUM_ZONE"), String.valueOf(m_MaxNumZone));
	   }
	   if (m_MaxNumZoneAlias != Integer.MIN_VALUE)
	   {
		   htColsAndValues.put(getColumnInfo("MAX_NUM_ZONE_ALIAS"), String.valueOf(m_MaxNumZoneAlias));
	   }
	   if (m_MaxNumZoneAliasPerZone != Integer.MIN_VALUE)
	   {
		   htColsAndValues.put(getColumnInfo("MAX_NUM_ZONE_ALIASES_PER_ZONE"), String.valueOf(m_MaxNumZoneAliasPerZone));
	   }

	   if (m_MaxNumZoneMembers != Integer.MIN_VALUE)
	   {
		   htColsAndValues.put(getColumnInfo("MAX_NUM_ZONE_MEMBERS"), String.valueOf(m_MaxNumZoneMembers));
	   }
	   if (m_MaxNumZoneMemPerZoneAlias != Integer.MIN_VALUE)
	   {
		   htColsAndValues.put(getColumnInfo("MAX_NUM_ZONEMEM_PER_ZONE_ALIAS"), String.valueOf(m_MaxNumZoneMemPerZoneAlias));
	   }

	   if (m_MaxNumZoneSets != Integer.MIN_VALUE)
	   {
		   htColsAndValues.put(getColumnInfo("MAX_NUM_ZONESETS"), String.valueOf(m_MaxNumZoneSets));
	   }
	   if (m_MaxNumZonesPerZoneSet != Integer.MIN_VALUE)
	   {
		   htColsAndValues.put(getColumnInfo("MAX_NUM_ZONES_PER_ZONESET"), String.valueOf(m_MaxNumZonesPerZoneSet));
	   }

	   if (m_SupportedConnMemTypes != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE && m_SupportedConnMemTypes != null)
	   {
		   htColsAndValues.put(getColumnInfo("SUPPORTED_CONN_MEM_TYPES"), m_SupportedConnMemTypes);
	   }
	   if (m_Description != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE && m_Description != null)
	   {
          htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
	   }
   }
   
   @Override
   public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException
   {
      // The column table is a field shared by the whole object, so it is cleared first. Otherwise
      // values left over from an earlier call would be inserted.
      htColsAndValues.clear();
      
      // The key must be set before any SQL is sent, or the call fails here with no database work
      // done.
      if (m_FabswCapabilityDataId == Integer.MIN_VALUE)
      {
         throw new java.sql.SQLException("ERROR: key CAPABILITY_DATA_ID not found");
      }
      htColsAndValues.put(getColumnInfo("FABSW_CAPABILITY_DATA_ID"), String.valueOf(m_FabswCapabilityDataId));
      setNonKeyValues(htColsAndValues);
      return (com.ibm.tpc.infrastructure.database.DBQueryAssistant.performInsert("T_RES_FABSW_CAPABILITY_DATA", con, htColsAndValues));
   }
   
    /**
     * Insert a new row into the T_RES_FABSW_CAPABILITY_DATA table from the
     * supplied values
     * @param con
     *     the connection to use to access the database
     * @param htinput
     *     the row to insert
     * @return
     *     true if successful
     */
   @Override
   public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htinput) throws java.sql.SQLException
   {
      if ((con == null) || (htinput == null))
      {
         throw new java.sql.SQLException("ERROR invalid input");
      }
      
      // Only the key is checked. Every other entry in htinput goes to the insert without being
      // looked at.
      if (htinput.get(getColumnInfo("FABSW_CAPABILITY_DATA_ID")) == null)
      {
         throw new java.sql.SQLException(" ERROR: key CAPABILITY_DATA_ID not found");
      }
      
      return (com.ibm.tpc.infrastructure.database.DBQueryAssistant.performInsert("T_RES_FABSW_CAPABILITY_DATA", con, htinput));
   }

   /**
    * Update the row identified by this object's key with the non-key
    * attribute values of this object.
    *
    * @param con
    *     the connection to use to access the database
    * @return
    *     the result of the update
    */
   @Override
   public int update(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException
   {
      // Both tables are shared fields, so they are reset before this call fills them in again.
      htColsAndValues.clear();
      htWhereClause.clear();
      
      if (m_FabswCapabilityDataId == Integer.MIN_VALUE)
      {
         throw new java.sql.SQLException("ERROR: key CAPABILITY_DATA_ID not found");
      }
      htWhereClause.put(getColumnInfo("FABSW_CAPABILITY_DATA_ID"), String.valueOf(m_FabswCapabilityDataId));

      // Only columns that hold a set value are updated. Unset attributes leave the columns in the
      // database as they are, so they are not cleared.
      setNonKeyValues(htColsAndValues);
      
      // This check can never fail, because the key was just put into the where clause above.
      if (htWhereClause.size() == 0)
      {
         throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
      }
      return(com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_RES_FABSW_CAPABILITY_DATA", con, htColsAndValues, htWhereClause));
   }

    /**
    * Update the row whose key is given in the Hashtable parameter with the
    * values in that Hashtable.
    *
    * @param con
    *     the connection to use to access the database
    * @param htinput
    *     the key and the values to update
    * @return
    *     the result of the update
    */
   @Override
   public int update(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htinput) throws java.sql.SQLException
   {
      if ((con == null) || (htinput == null))
      {
         throw new java.sql.SQLException("ERROR invalid input");
      }
      
      htWhereClause.clear();
      
      if (htinput.get(getColumnInfo("FABSW_CAPABILITY_DATA_ID")) == null)
      {
         throw new java.sql.SQLException(" ERROR: key CAPABILITY_DATA_ID not found");
      }
      htWhereClause.put(getColumnInfo("FABSW_CAPABILITY_DATA_ID"), htinput.get(getColumnInfo("FABSW_CAPABILITY_DATA_ID")));
      
      if (htWhereClause.size() == 0)
      {
         throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
      }
      // htinput is passed whole as the set of values, so the key column it holds is also written
      // back into the SET part, set to the same value it is matched on.
      return(com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_RES_FABSW_CAPABILITY_DATA", con, htinput, htWhereClause));
   }

    /**
     * Delete the row identified by this object's key.
     *
     * @param con
     *     the connection to use to access the database
     * @return
     *     the result of the delete
     */
   @Override
   public int delete(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException
   {
      htWhereClause.clear();
      
      if (m_FabswCapabilityDataId == Integer.MIN_VALUE)
      {
         throw new java.sql.SQLException("ERROR: key CAPABILITY_DATA_ID not found");
      }
      htWhereClause.put(getColumnInfo("FABSW_CAPABILITY_DATA_ID"), String.valueOf(m_FabswCapabilityDataId));
      
      if (htWhereClause.size() == 0)
      {
         throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
      }
      // Only the key goes into the where clause, so this removes at most the rows with that key.
      // The size check before the delete can never fire, because the key was put in just above.
      return(com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_RES_FABSW_CAPABILITY_DATA", con, htWhereClause));
   }
   
   
    /**
     * Delete the row whose key is given in the input hash table.
     *
     * @param con
     *     the connection to use to access the database
     * @param htinput
     *     the key of the row to delete
     * @return
     *     the result of the delete
     */
   @Override
   public int delete(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htinput) throws java.sql.SQLException
   {
      if ((con == null) || (htinput == null))
      {
         throw new java.sql.SQLException("ERROR invalid input");
      }
      
      htWhereClause.clear();
      
      if (htinput.get(getColumnInfo("FABSW_CAPABILITY_DATA_ID")) == null)
      {
         throw new java.sql.SQLException(" ERROR: key CAPABILITY_DATA_ID not found");
      }
      htWhereClause.put(getColumnInfo("FABSW_CAPABILITY_DATA_ID"), htinput.get(getColumnInfo("FABSW_CAPABILITY_DATA_ID")));
      
      if (htWhereClause.size() == 0)
      {
         throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
      }
      return(com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_RES_FABSW_CAPABILITY_DATA", con, htWhereClause));
   }

   /**
     * Retrieve the row identified by this object's key and set its values
     * into this object's attributes.
     *
     * @param con
     *     the connection to use to access the database
     * @return
     *     true if a row was found, false otherwise
     */
   @Override
   public boolean retrieve(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException
   {
      htWhereClause.clear();
      
      if (m_FabswCapabilityDataId == Integer.MIN_VALUE)
      {
         throw new java.sql.SQLException("ERROR: key CAPABILITY_DATA_ID not found");
      }
      htWhereClause.put(getColumnInfo("FABSW_CAPABILITY_DATA_ID"), String.valueOf(m_FabswCapabilityDataId));
      
      if (htWhereClause.size() == 0)
      {
         throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
      }
      
      com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
      boolean res = false;
      
      try
      {
         DBrs = com.ibm.tpc.infrastructure.database.DBQueryAssistant.performRetrieve("T_RES_FABSW_CAPABILITY_DATA", con, htWhereClause, null);
         // Only the first matching row is read. If no row matches, the fields of this object stay
         // as they were and the method returns false.
         if ((DBrs.next()))
         {
            setFields(con,DBrs);
            res = true;
         }
      }
      finally
      {
         // Closing the statement in finally frees it on both success and exception. DBrs is still
         // null if performRetrieve itself threw.
         if (DBrs != null)
         {
            (DBrs.getStatement()).close();
         }
      }
      
      return res;
   }


    /**
     * Retrieve the row whose key is given in the Hashtable parameter. The
     * values of the row retrieved will be set into a new FabswCapabilityData
     * object.
     *
     * @param con
     *     the connection to use to access the database
     * @param htinput
     *     the key of the row to retrieve
     * @return
     *     the FabswCapabilityData retrieved, or null if no row was found
     */
   public static FabswCapabilityData retrieve(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htinput) throws java.sql.SQLException
   {
      if ((con == null) || (htinput == null))
      {
         throw new java.sql.SQLException("ERROR invalid input");
      }
      
      // A local table is used here because a static method has no instance htWhereClause to share.
      java.util.Hashtable htWhereClause = new java.util.Hashtable();
      FabswCapabilityData el = null;
      
      if (htinput.get(getColumnInfo("FABSW_CAPABILITY_DATA_ID")) == null)
      {
         throw new java.sql.SQLException(" ERROR: key CAPABILITY_DATA_ID not found");
      }
      htWhereClause.put(getColumnInfo("FABSW_CAPABILITY_DATA_ID"), htinput.get(getColumnInfo("FABSW_CAPABILITY_DATA_ID")));
      
      if (htWhereClause.size() == 0)
      {
         throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
      }
      
      com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
      
      try
      {
         DBrs = com.ibm.tpc.infrastructure.database.DBQueryAssistant.performRetrieve("T_RES_FABSW_CAPABILITY_DATA", con, htWhereClause, null);
         
         // This returns null when no row matches, and never returns a half-filled object.
         if ((DBrs.next()))
         {
            el = new FabswCapabilityData();
            el.setFields(con,DBrs);
         }
      }
      finally
      {
         if (DBrs != null)
         {
            (DBrs.getStatement()).close();
         }
      }
      
      return el;
   }


    /**
     * Update the rows matching the given where clause with the given values.
     *
     * @param con
     *     the connection to use to access the database
     * @param htinput
     *     the values to update
     * @param htWhereClause
     *     the where clause values for the update
     * @return
     *     the result of the update
     * @throws SQLException
     *     if an argument is null or the update fails
     */
   public static int update(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htinput, java.util.Hashtable htWhereClause) throws java.sql.SQLException
   {
      if ((con == null) || (htinput == null) || (htWhereClause == null))
      {
         throw new java.sql.SQLException("ERROR invalid input");
      }
      // The where clause is passed on without checks. An empty table means whatever performUpdate
      // does with no conditions, which may be every row.
      return(com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_RES_FABSW_CAPABILITY_DATA", con, htinput, htWhereClause));
   }


    /**
     * Delete row(s) from the T_RES_FABSW_CAPABILITY_DATA table based upon the
     * input where clause.
     *
     * @param con
     *     the connection to use to access the database
     * @param htWhereClause
     *     the where clause values for the delete
     * @return
     *     the result of the delete
     */

   public static int deletes(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htWhereClause) throws java.sql.SQLException
   {
      if ((con == null) || (htWhereClause == null))
      {
         throw new java.sql.SQLException("ERROR invalid input");
      }
      // No key is required here. The delete covers whatever rows htWhereClause matches, and an
      // empty table is passed on as it is.
      return(com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_RES_FABSW_CAPABILITY_DATA", con, htWhereClause));
   }

   // this method is used to set the attributes from the result set. Note
   // that for every column used in this table we will read the row data and
   // set the attribute.
   @Override
   protected void setFields(com.ibm.tpc.infrastructure.database.DBConnection con, com.ibm.tpc.infrastructure.database.DBResultSet DBrs) throws java.sql.SQLException
   {
      // Every column is read on every call, so the query must select all these columns. The
      // cursor's columns vector has to include them, or this read fails. A SQL NULL number comes
      // back through the standard JDBC getters as 0 and not as the MIN_VALUE sentinel, so after a
      // row is read, setNonKeyValues will write 0 back for it.
      setFabswCapabilityDataId(DBrs.getInt("FABSW_CAPABILITY_DATA_ID"));
      setSmisVersion(DBrs.getString("SMIS_VERSION"));
      setSmisProfiles(DBrs.getString("SMIS_PROFILES"));
      setSmisSubProfiles(DBrs.getString("SMIS_SUB_PROFILES"));
      setIsZoningSupported(DBrs.getShort("IS_ZONING_SUPPORTED"));
      setIsZoneAliasSupported(DBrs.getShort("IS_ZONE_ALIAS_SUPPORTED"));
      setZoneDbCapacity(DBrs.getLong("ZONE_DB_CAPACITY"));
      setAvailableZoneDbSize(DBrs.getLong("AVAILABLE_ZONE_DB_SIZE"));
      setZoneNameFormat(DBrs.getShort("ZONE_NAME_FORMAT"));
      setZoneNameMaxLen(DBrs.getShort("ZONE_NAME_MAX_LEN"));
      setMaxNumZone(DBrs.getInt("MAX_NUM_ZONE"));
      setMaxNumZoneAlias(DBrs.getInt("MAX_NUM_ZONE_ALIAS"));
      setMaxNumZoneAliasPerZone(DBrs.getInt("MAX_NUM_ZONE_ALIASES_PER_ZONE"));
      setMaxNumZoneMembers(DBrs.getInt("MAX_NUM_ZONE_MEMBERS"));
      setMaxNumZoneMemPerZoneAlias(DBrs.getInt("MAX_NUM_ZONEMEM_PER_ZONE_ALIAS"));
      setMaxNumZoneSets(DBrs.getInt("MAX_NUM_ZONESETS"));
      setMaxNumZonesPerZoneSet(DBrs.getInt("MAX_NUM_ZONES_PER_ZONESET"));
      setSupportedConnMemTypes(DBrs.getString("SUPPORTED_CONN_MEM_TYPES"));
      setDescription(DBrs.getString("DESCRIPTION"));
   }
}
