package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewZone2memberEntConToOtherTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_VIEW_ZONE2MEMBER_ENT_CON_TO_OTHER. The table has no primary key, so only
 * insert, the static update, deletes and the cursor reach the database; the instance update,
 * delete and retrieve methods always throw.
 */
public class Zone2memberEntConToOther extends TViewZone2memberEntConToOtherTable
{   
   public static class Zone2memberEntConToOtherCursor extends DBCursor
   {
       /**
        * A single instance reused by getAttributes, so each call overwrites the fields of the
        * object the previous call returned.
        */
       private Zone2memberEntConToOther element = new Zone2memberEntConToOther();
       private DBConnection con;
       public Zone2memberEntConToOtherCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
       {    
           super("T_VIEW_ZONE2MEMBER_ENT_CON_TO_OTHER", con, htWhereClause, columns);
           this.con = con; 
       }

      public Zone2memberEntConToOther getObject() throws SQLException
      {
         // Returns null when no result set is open; otherwise a new object per call, so callers
         // may keep it after the cursor moves on.
         Zone2memberEntConToOther el = null;
         if(DBrs != null){
             el = new Zone2memberEntConToOther(); 
             el.setFields(con, DBrs);
         }
         return el; 
     }
     public Zone2memberEntConToOther getAttributes() throws SQLException{
         // Unlike getObject, this hands back the shared element; copy its values before advancing
         // if they must outlive this row.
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
  public static Zone2memberEntConToOtherCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
   {    
      return new Zone2memberEntConToOtherCursor(con, htWhereClause, columns);
  }

  /**
   * Constructor for the class
   */
   
   public Zone2memberEntConToOther()
   {
      // clear() puts every field into its "not set" state, so setNonKeyValues leaves out any
      // column that is never assigned.
      clear();
   }
   
   /**
   * Constructor for all values in class
   */
   public Zone2memberEntConToOther(int OtherId,
                                   String OtherPrefixId,
                                   int ZoneId,
                                   String PrefixId,
                                   int EntityId
                                   )
   {
      // clear() runs first so any inherited state beyond these five fields also starts as "not
      // set".
      clear();
      m_OtherId = OtherId;
      m_OtherPrefixId = OtherPrefixId;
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
      // Integer.MIN_VALUE and INVALID_STRING_VALUE mean "not set", so such columns are left out of
      // the map and left to the database. A real value equal to Integer.MIN_VALUE can never be
      // written this way.
      if (m_OtherId != Integer.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("OTHER_ID"), String.valueOf(m_OtherId));
      // This is a reference comparison, so only the exact INVALID_STRING_VALUE object counts as
      // unset; an equal string built elsewhere is still written.
      if (m_OtherPrefixId != DBConstants.INVALID_STRING_VALUE)
        htColsAndValues.put(getColumnInfo("OTHER_PREFIX_ID"), m_OtherPrefixId);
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
      // The map is a shared field, so it is cleared first; otherwise columns from an earlier call
      // would be inserted again.
      htColsAndValues.clear();
      setNonKeyValues(htColsAndValues);         
      return DBQueryAssistant.performInsert("T_VIEW_ZONE2MEMBER_ENT_CON_TO_OTHER", con, htColsAndValues);
   }
   /*
   * Insert object into database
   * @param con a valid <code>DBConnection</code> object
   *        htinput a valid <code>HashTable</code> object
   */  
   @Override
   public boolean insert(DBConnection con, Hashtable htinput)throws SQLException
   {
      // The map is passed through as is, so its keys and values must already be in the form
      // performInsert expects.
      if (con == null || htinput == null)  
          throw new SQLException("ERROR invalid input");        
      return DBQueryAssistant.performInsert("T_VIEW_ZONE2MEMBER_ENT_CON_TO_OTHER", con, htinput);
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
      // The where clause is cleared and nothing is ever added to it, so the size check below
      // always throws. This stops an update that would match every row.
      htWhereClause.clear();
      setNonKeyValues(htColsAndValues);
      if(htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_VIEW_ZONE2MEMBER_ENT_CON_TO_OTHER", con, htColsAndValues, htWhereClause);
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
      // The clear makes the check below always throw, so htinput is never applied.
      htWhereClause.clear(); 
      if(htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_VIEW_ZONE2MEMBER_ENT_CON_TO_OTHER", con, htinput, htWhereClause);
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
      // With no key there is nothing to narrow the delete, so it always throws instead of removing
      // every row.
      htWhereClause.clear();
      if(htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_VIEW_ZONE2MEMBER_ENT_CON_TO_OTHER", con, htWhereClause);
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
      // htinput is only checked for null; the where clause is cleared and the call always throws.
      htWhereClause.clear();
      if(htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_VIEW_ZONE2MEMBER_ENT_CON_TO_OTHER", con, htWhereClause);
   }     
  /*
   * Retrieves object data from database. This table has no primary keys,
   * so this always throws
   * @param con a valid <code>DBConnection</code> object
   */
   @Override
   public boolean retrieve(DBConnection con)throws SQLException
   {
      // The where clause is always empty here, so this throws before any query runs and the code
      // after it is never reached.
      htWhereClause.clear();   
        
      if(htWhereClause.size() == 0)
      {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = null;
      boolean res = false;
      try{
           DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONE2MEMBER_ENT_CON_TO_OTHER", con, htWhereClause, null);
           if(DBrs.next()){
              setFields(con, DBrs);
              res = true;
           }
         }
         finally{
 	       // Closing the statement also releases the result set; the null check covers a retrieve
 	       // call that failed.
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
   public static Zone2memberEntConToOther retrieve(DBConnection con, Hashtable htinput)throws SQLException
    {
       if (con == null || htinput == null) 
          throw new SQLException("ERROR invalid input");
       // A fresh, empty map that htinput never fills, so the check below always throws.
       Hashtable htWhereClause = new Hashtable();
       Zone2memberEntConToOther el = null;      
       if(htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");
       DBResultSet DBrs = null;
       try{
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONE2MEMBER_ENT_CON_TO_OTHER", con, htWhereClause, null);
            if(DBrs.next()){
               el = new Zone2memberEntConToOther();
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
       // This is the usable update path: rows are chosen by the caller's where clause. An empty
       // where clause is not rejected here.
       if (con == null || htinput == null || htWhereClause == null)  
          throw new SQLException("ERROR invalid input");         
         
        return DBQueryAssistant.performUpdate("T_VIEW_ZONE2MEMBER_ENT_CON_TO_OTHER", con, htinput, htWhereClause);
    }

  /*
   * Delete object in database. Which will not allow delete based on primary key
   * @param con a valid <code>DBConnection</code> object
   *        htWhereClause a valid <code>HashTable</code> for deleting values
   */  
   public static int deletes(DBConnection con, Hashtable htWhereClause)throws SQLException
   {
      // The usable delete path. The map is only checked for null, so whether an empty map deletes
      // every row depends on performDelete.
      if (con == null || htWhereClause == null)  
          throw new SQLException("ERROR invalid input");
      return DBQueryAssistant.performDelete("T_VIEW_ZONE2MEMBER_ENT_CON_TO_OTHER", con, htWhereClause);
   }

  /*
   * retrieves column values and sets its corrosponding member value
   * @param con a valid <code>DBConnection</code> object
   *        DBrs  a valid jdbc resultset
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs)throws SQLException
  {
      // Column names must match the view; every column is read and set, so a retrieved object has
      // no field left "not set".
      setOtherId(DBrs.getInt("OTHER_ID"));
      setOtherPrefixId(DBrs.getString("OTHER_PREFIX_ID"));
      setZoneId(DBrs.getInt("ZONE_ID"));
      setPrefixId(DBrs.getString("PREFIX_ID"));
      setEntityId(DBrs.getInt("ENTITY_ID"));
   }
} // end class
