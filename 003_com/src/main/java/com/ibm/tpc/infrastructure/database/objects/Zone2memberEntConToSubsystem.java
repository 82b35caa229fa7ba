package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewZone2memberEntConToSubsystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_VIEW_ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM. With no primary key on the table, only
 * insert, the static update, deletes and the cursor work; the instance update, delete and retrieve
 * methods always throw.
 */
public class Zone2memberEntConToSubsystem extends TViewZone2memberEntConToSubsystemTable
{   
   public static class Zone2memberEntConToSubsystemCursor extends DBCursor
   {
       /**
        * Reused by getAttributes, so every call overwrites the object handed out by the call
        * before it.
        */
       private Zone2memberEntConToSubsystem element = new Zone2memberEntConToSubsystem();
       private DBConnection con;
       public Zone2memberEntConToSubsystemCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
       {    
           super("T_VIEW_ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM", con, htWhereClause, columns);
           this.con = con; 
       }

      public Zone2memberEntConToSubsystem getObject() throws SQLException
      {
         // Null when no result set is open; otherwise a new object per call that is still valid
         // after the cursor advances.
         Zone2memberEntConToSubsystem el = null;
         if(DBrs != null){
             el = new Zone2memberEntConToSubsystem(); 
             el.setFields(con, DBrs);
         }
         return el; 
     }
     public Zone2memberEntConToSubsystem getAttributes() throws SQLException{
         // Returns the shared element rather than a copy; its values change when the next row is
         // read.
         if(DBrs != null){
           element.setFields(con, DBrs);
           return element;
         }
         return null;
     }
  }
  /**
  * Add method to get an instance of the cursor 
  */
  public static Zone2memberEntConToSubsystemCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
   {    
      return new Zone2memberEntConToSubsystemCursor(con, htWhereClause, columns);
  }

  /**
   * Constructor for the class
   */
   
   public Zone2memberEntConToSubsystem()
   {
      // Sets every field to its "not set" value so that unassigned columns are left out on insert.
      clear();
   }
   
   /**
   * Constructor for all values in class
   */
   public Zone2memberEntConToSubsystem(String SubsystemPrefixId,
                                       int SubsystemId,
                                       int ZoneId,
                                       String PrefixId,
                                       int EntityId
                                       )
   {
      // clear() comes first so that any inherited field outside these five also starts as "not
      // set".
      clear();
      m_SubsystemPrefixId = SubsystemPrefixId;
      m_SubsystemId = SubsystemId;
      m_ZoneId = ZoneId;
      m_PrefixId = PrefixId;
      m_EntityId = EntityId;
   }

   /**
   * Add to a hashtable the list of columns and their values for all columns that are set
   * @param htColsAndValues a <code>Hashtable</code> object which will be filled
   */      
   private void setNonKeyValues(Hashtable htColsAndValues)
   {
      // A reference comparison: only the INVALID_STRING_VALUE object itself is treated as unset.
      // Integer.MIN_VALUE plays the same role for ints, so that value can never be stored through
      // this path.
      if (m_SubsystemPrefixId != DBConstants.INVALID_STRING_VALUE)
        htColsAndValues.put(getColumnInfo("SUBSYSTEM_PREFIX_ID"), m_SubsystemPrefixId);
      if (m_SubsystemId != Integer.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
      if (m_ZoneId != Integer.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));
      if (m_PrefixId != DBConstants.INVALID_STRING_VALUE)
        htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
      if (m_EntityId != Integer.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("ENTITY_ID"), String.valueOf(m_EntityId));
   }         
  /*
   * Insert object into database
   * @param con a valid <code>DBConnection</code> object
   */
   @Override
   public boolean insert(DBConnection con)throws SQLException
   {
      // The shared map is emptied first so that columns from a previous call do not leak into this
      // insert.
      htColsAndValues.clear();
      setNonKeyValues(htColsAndValues);         
      return DBQueryAssistant.performInsert("T_VIEW_ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM", con, htColsAndValues);
   }
   /*
   * Insert object into database
   * @param con a valid <code>DBConnection</code> object
   *        htinput a valid <code>HashTable</code> object
   */  
   @Override
   public boolean insert(DBConnection con, Hashtable htinput)throws SQLException
   {
      // Passed through unchanged; the keys and values must already be in the form performInsert
      // expects.
      if (con == null || htinput == null)  
          throw new SQLException("ERROR invalid input");        
      return DBQueryAssistant.performInsert("T_VIEW_ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM", con, htinput);
   }

   /*
   * Update object in database. This table has no primary keys,
   * so this always throws
   * @param con a valid <code>DBConnection</code> object
   *
   */
   @Override
   public int update(DBConnection con) throws SQLException
   {
      htColsAndValues.clear();
      // Nothing ever fills the where clause, so the check always throws. This prevents an update
      // that would touch every row.
      htWhereClause.clear();
      setNonKeyValues(htColsAndValues);
      if(htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_VIEW_ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM", con, htColsAndValues, htWhereClause);
   }

   /*
   * Update object in database. This table has no primary keys,
   * so this always throws
   * @param con a valid <code>DBConnection</code> object
   *        htinput a valid <code>HashTable</code> object
   */
   @Override
   public int update(DBConnection con, Hashtable htinput) throws SQLException
   {
      if (con == null || htinput == null) 
         throw new SQLException("ERROR invalid input");
      // The clear ensures the throw below; htinput is never used.
      htWhereClause.clear(); 
      if(htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_VIEW_ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM", con, htinput, htWhereClause);
   }

   /*
   * Delete object from database. This table has no primary keys,
   * so this always throws
   * @param con a valid <code>DBConnection</code> object
   * 
   */

   @Override
   public int delete(DBConnection con)throws SQLException
   {
      // No key means no way to narrow the delete, so this always throws rather than clearing the
      // table.
      htWhereClause.clear();
      if(htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_VIEW_ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM", con, htWhereClause);
   }
  /*
   * Delete object from database. This table has no primary keys,
   * so this always throws
   * @param con a valid <code>DBConnection</code> object
   *        htinput a valid <code>Hashtable</code> object
   */
   @Override
   public int delete(DBConnection con, Hashtable htinput)throws SQLException
   {
      if (con == null || htinput == null)  
          throw new SQLException("ERROR invalid input");
      // Only the null check on htinput does anything; the method then always throws.
      htWhereClause.clear();
      if(htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_VIEW_ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM", con, htWhereClause);
   }     
  /*
   * Retrieves object data from database. This table has no primary keys,
   * so this always throws
   * @param con a valid <code>DBConnection</code> object
   */
   @Override
   public boolean retrieve(DBConnection con)throws SQLException
   {
      // The empty where clause makes this throw at once; the query below never runs.
      htWhereClause.clear();   
        
      if(htWhereClause.size() == 0)
      {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = null;
      boolean res = false;
      try{
           DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM", con, htWhereClause, null);
           if(DBrs.next()){
              setFields(con, DBrs);
              res = true;
           }
         }
         finally{
 	       // Closing the statement frees the result set too; the null check covers a failed
 	       // retrieve call.
 	       if(DBrs != null)
                  DBrs.getStatement().close();
        }
        return res;
   }        
  /*
   * Retrieves object data from database. This table has no primary keys,
   * so this always throws
   * @param con a valid <code>DBConnection</code> object
   *        htinput a valid <code>HashTable</code> object
   */
   public static Zone2memberEntConToSubsystem retrieve(DBConnection con, Hashtable htinput)throws SQLException
    {
       if (con == null || htinput == null) 
          throw new SQLException("ERROR invalid input");
       // A new, empty map that htinput never fills, so the method always throws at the check
       // below.
       Hashtable htWhereClause = new Hashtable();
       Zone2memberEntConToSubsystem el = null;      
       if(htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");
       DBResultSet DBrs = null;
       try{
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM", con, htWhereClause, null);
            if(DBrs.next()){
               el = new Zone2memberEntConToSubsystem();
               el.setFields(con, DBrs);
            } 
         }
        finally{
 	       if(DBrs != null)
                 DBrs.getStatement().close();
        }
        return el;
    }
  /*
   * Update rows in database. The rows to be updated are selected
   * by the given where clause
   * @param con a valid <code>DBConnection</code> object
   *        htinput a valid <code>HashTable</code> object for updating values
   *        htWhereClause a valid <code>HashTable</code> for selecting the rows to update
   */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)throws SQLException
    {
       // The working update path, where the caller supplies the row selection. An empty where
       // clause is not rejected here.
       if (con == null || htinput == null || htWhereClause == null)  
          throw new SQLException("ERROR invalid input");         
         
        return DBQueryAssistant.performUpdate("T_VIEW_ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM", con, htinput, htWhereClause);
    }

  /*
   * Delete object in database. Which will not allow delete based on primary key
   * @param con a valid <code>DBConnection</code> object
   *        htWhereClause a valid <code>HashTable</code> for deleting values
   */  
   public static int deletes(DBConnection con, Hashtable htWhereClause)throws SQLException
   {
      // The working delete path. Only null is rejected, so an empty map's effect is up to
      // performDelete.
      if (con == null || htWhereClause == null)  
          throw new SQLException("ERROR invalid input");
      return DBQueryAssistant.performDelete("T_VIEW_ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM", con, htWhereClause);
   }

  /*
   * retrieves column values and sets its corrosponding member value
   * @param con a valid <code>DBConnection</code> object
   *        DBrs  a valid jdbc resultset
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs)throws SQLException
  {
      // Column names must match the view; every field is set, so an object read from a row has no
      // "not set" fields left.
      setSubsystemPrefixId(DBrs.getString("SUBSYSTEM_PREFIX_ID"));
      setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
      setZoneId(DBrs.getInt("ZONE_ID"));
      setPrefixId(DBrs.getString("PREFIX_ID"));
      setEntityId(DBrs.getInt("ENTITY_ID"));
   }
} // end class
