/*
 * Maps rows of table T_RES_PE2NODE_SNAPSHOT to objects whose key is the triple PHY_PE_ID, NODE_ID
 * and SNAPSHOT_ID. SNAPSHOT_TO_ID, PE2NODE_ID, UPDATE_TIMESTAMP and DETECTABLE are written only
 * when set. Instance methods check the three keys in that fixed order and build the column and
 * where tables from the object's fields. Overloads that take a Hashtable check the same keys in
 * the caller's map and pass it through. DBQueryAssistant runs all statements, and setFields fills
 * an object from a row for both retrieve methods and the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPe2nodeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class Pe2nodeSnapshot.java.
 *
 */

public class Pe2nodeSnapshot extends  TResPe2nodeSnapshotTable
{
  /**
   * Walks a selection from the table through the DBrs result set held by DBCursor, turning the
   * current row into objects.
   */
  public static class Pe2nodeSnapshotCursor extends DBCursor {
  
      /**
       * Overwritten and returned by every getAttributes call, so a caller keeping it sees later
       * rows.
       */
      private Pe2nodeSnapshot element = new Pe2nodeSnapshot ();
      /**
       * Saved for setFields, which takes the connection along with the result set.
       */
      private DBConnection con;
      
      /**
        * Initializes the Pe2nodeSnapshotCursor the database.
        * @param con DBConnection instance
        * @param htWhereClause clause which restricts the objects retrieved<br>
        *                   if set to null then all the objects are selected
        * @param columns vector which takes in the columns that need to be selected
        * @exception SQLException if the corresponding database action is not
        * 			 completed satisfactorily 
        */   
      public Pe2nodeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) 
            throws SQLException{
           super("T_RES_PE2NODE_SNAPSHOT", con, htWhereClause, columns);
           this.con = con;
      } // end constructor
    
    
    /**
      * Retrieves the Pe2nodeSnapshot object currently pointed to by the cursor on the result set.
      * @return Pe2nodeSnapshot object specified by the current cursor on the resultset, null if none could be found
      * @exception SQLException if the corresponding database action is not
      * 		completed satisfactorily
      */   

      public Pe2nodeSnapshot getObject() throws SQLException {
            // A new object per call, safe to keep after the cursor advances; null when there is no
            // result set.
            Pe2nodeSnapshot el = null;
            if(DBrs != null) {
               el = new Pe2nodeSnapshot ();
               el.setFields(con, DBrs);
            } // end if
            return el;
      } // end method

     /**
      * @return Pe2nodeSnapshot object with the attributes of the retrieve object set.
      * @exception SQLException if the corresponding database action is not
      * 		completed satisfactorily 
      */   
      public Pe2nodeSnapshot getAttributes() throws SQLException {
          // Returns the same shared instance each time rather than a copy.
          if(DBrs != null){
              element.setFields(con,DBrs);
              return element;
          }
          return null;
      }  // end method


  } // end class Pe2nodeSnapshotCursor 

/**
  *  Constructs an cursor to retrieve the list of objects from the database.
  * @param con DBConnection instance.
  * @param htWhereClause clause which restricts the objects retrieved
  * @param columns columns to retrieve for each object.<br>
  * @return Pe2nodeSnapshotCursor holder object with the database results. if set to null then all the objects are selected
  * @exception SQLException if the corresponding database action is not
  * 			 completed satisfactorily 
  */   

   public static Pe2nodeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
	 throws SQLException{
      // Only a factory: the selection runs inside the cursor constructor.
      return new Pe2nodeSnapshotCursor(con, htWhereClause, columns);
   }

   public Pe2nodeSnapshot() 
   {
      // Resets all inherited fields before use through clear().
      clear();
   }

   public Pe2nodeSnapshot(int SnapshotId, int SnapshotToId, int Pe2nodeId, int PhyPeId, int NodeId, java.sql.Timestamp UpdateTimestamp, short Detectable) 
   {
      // clear() runs first, then the seven given values replace the reset values.
      clear();
      m_SnapshotId = SnapshotId;
      m_SnapshotToId = SnapshotToId;
      m_Pe2nodeId = Pe2nodeId;
      m_PhyPeId = PhyPeId;
      m_NodeId = NodeId;
      m_UpdateTimestamp = UpdateTimestamp;
      m_Detectable = Detectable;
   }

   private void setNonKeyValues(Hashtable htColsAndValues) 
   {
      // Each non-key field goes into the map only if it differs from its unset marker:
      // Integer.MIN_VALUE for ints and -32768 (Short.MIN_VALUE) for DETECTABLE.
      if (m_SnapshotToId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),                   String.valueOf(m_SnapshotToId));
      // PE2NODE_ID is not part of this table's key, so it is written here with the other non-key
      // columns.
      if (m_Pe2nodeId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("PE2NODE_ID"),                   String.valueOf(m_Pe2nodeId));
      // The timestamp is stored as the Timestamp object itself, unlike the other values, which are
      // turned into strings.
      if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),                   m_UpdateTimestamp);
      if (m_Detectable != -32768) htColsAndValues.put(getColumnInfo("DETECTABLE"),                   String.valueOf(m_Detectable));
   }
   
   public boolean insert(DBConnection con) throws SQLException 
   {
      // The inherited column table is shared with update, so it is emptied to drop earlier
      // entries.
      htColsAndValues.clear();
      // The keys are checked in the order PHY_PE_ID, NODE_ID, SNAPSHOT_ID, and the first unset one
      // stops the call before any SQL runs.
      if (m_PhyPeId == Integer.MIN_VALUE) 
	  throw new SQLException ("ERROR: key PHY_PE_ID not found");
      
      htColsAndValues.put(getColumnInfo("PHY_PE_ID"),  String.valueOf(m_PhyPeId));
  
      if (m_NodeId == Integer.MIN_VALUE) 
	  throw new SQLException ("ERROR: key NODE_ID not found");
      
      htColsAndValues.put(getColumnInfo("NODE_ID"),  String.valueOf(m_NodeId));
  
      // Example: PhyPeId 7, NodeId 3 and SnapshotId Integer.MIN_VALUE put the first two keys, then
      // throw here, and nothing is inserted.
      if (m_SnapshotId == Integer.MIN_VALUE) 
	  throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
      
      htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),  String.valueOf(m_SnapshotId));
  
      // Non-key columns are added after all three keys have passed, so a failed check never
      // reaches them.
      setNonKeyValues(htColsAndValues);
      return DBQueryAssistant.performInsert("T_RES_PE2NODE_SNAPSHOT", con, htColsAndValues);

   }
   public boolean insert(DBConnection con, Hashtable htinput) throws SQLException 
   {
      if (con!=null && htinput!=null)
      {
          // Only the three keys are required in htinput; the map, with any other entries it holds,
          // is inserted as given.
          if (htinput.get(getColumnInfo("PHY_PE_ID")) == null)
 	      throw new SQLException (" ERROR: key PHY_PE_ID not found");
 	  if (htinput.get(getColumnInfo("NODE_ID")) == null)
 	      throw new SQLException (" ERROR: key NODE_ID not found");
 	  if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
 	      throw new SQLException (" ERROR: key SNAPSHOT_ID not found");
 	  
      }
      else
        throw new SQLException("ERROR invalid input");
      return DBQueryAssistant.performInsert("T_RES_PE2NODE_SNAPSHOT", con, htinput);
   }
   
   public int update(DBConnection con) throws SQLException 
   {
      // Both shared tables are emptied so that neither conditions nor set values from an earlier
      // call leak into this one.
      htColsAndValues.clear();                          
      htWhereClause.clear();
      
      if (m_PhyPeId == Integer.MIN_VALUE) 
         throw new SQLException("ERROR: key PHY_PE_ID not found");
      
      htWhereClause.put(getColumnInfo("PHY_PE_ID"), String.valueOf(m_PhyPeId));
      
      if (m_NodeId == Integer.MIN_VALUE) 
         throw new SQLException("ERROR: key NODE_ID not found");
      
      htWhereClause.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
      
      if (m_SnapshotId == Integer.MIN_VALUE) 
         throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      
      // All three keys form the condition, so the update targets the single row that the triple
      // identifies.
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
      
      // Key columns stay out of the set values, so an update never changes a row's identity.
      setNonKeyValues(htColsAndValues);

      if (htWhereClause.size() == 0)
         throw new SQLException ("Method does not work as no primary keys are " +
	                            "specified for this table");
	  return DBQueryAssistant.performUpdate("T_RES_PE2NODE_SNAPSHOT", con, htColsAndValues, htWhereClause);
   }
   public int update(DBConnection con, Hashtable htinput) throws SQLException 
   {
       if (con!=null && htinput!=null)
       {
           htWhereClause.clear();
          
           if (htinput.get(getColumnInfo("PHY_PE_ID")) == null)
           throw new SQLException(" ERROR: key PHY_PE_ID not found");
           // Key values are copied from htinput unchanged; htinput itself, keys included, is then
           // used as the set-values map.
           htWhereClause.put(getColumnInfo("PHY_PE_ID"), htinput.get(getColumnInfo("PHY_PE_ID")));
          
           if (htinput.get(getColumnInfo("NODE_ID")) == null)
           throw new SQLException(" ERROR: key NODE_ID not found");
           htWhereClause.put(getColumnInfo("NODE_ID"), htinput.get(getColumnInfo("NODE_ID")));
          
           if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
           throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
           htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
          
           if (htWhereClause.size() == 0)
           throw new SQLException ("Method does not work as no primary keys are " +
                                   "specified for this table");
           return DBQueryAssistant.performUpdate("T_RES_PE2NODE_SNAPSHOT", con, htinput, htWhereClause);
       }
       else
       throw new SQLException("ERROR invalid input");
   }
   
   public int delete(DBConnection con) throws SQLException 
   {
      // The where table is shared with update and retrieve, so it is cleared before the three keys
      // are added.
      htWhereClause.clear();
      
      if (m_PhyPeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key PHY_PE_ID not found");
      htWhereClause.put(getColumnInfo("PHY_PE_ID"), String.valueOf(m_PhyPeId));

      if (m_NodeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key NODE_ID not found");
      htWhereClause.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));

      // Example: keys 7, 3 and 12 give a condition on all three columns, so only the row with that
      // triple is deleted.
      if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

      if (htWhereClause.size() == 0)
         throw new SQLException ("Method does not work as no primary keys are " +
	                            "specified for this table");
	  return DBQueryAssistant.performDelete("T_RES_PE2NODE_SNAPSHOT", con, htWhereClause);
   }
   public int delete(DBConnection con, Hashtable htinput) throws SQLException 
   {
       if (con!=null && htinput!=null)
       {
           // The where clause takes only the three keys from htinput; any other entries are
           // ignored for a delete.
           htWhereClause.clear();
          
           if (htinput.get(getColumnInfo("PHY_PE_ID")) == null)
           throw new SQLException(" ERROR: key PHY_PE_ID not found");
           htWhereClause.put(getColumnInfo("PHY_PE_ID"), htinput.get(getColumnInfo("PHY_PE_ID")));
          
           if (htinput.get(getColumnInfo("NODE_ID")) == null)
           throw new SQLException(" ERROR: key NODE_ID not found");
           htWhereClause.put(getColumnInfo("NODE_ID"), htinput.get(getColumnInfo("NODE_ID")));
          
           if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
           throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
           htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
          
           if (htWhereClause.size() == 0)
           throw new SQLException ("Method does not work as no primary keys are " +
                                   "specified for this table");
           return DBQueryAssistant.performDelete("T_RES_PE2NODE_SNAPSHOT", con, htWhereClause);
       }
       else
       throw new SQLException("ERROR invalid input");
   }

   public boolean retrieve(DBConnection con) throws SQLException 
   {
      // Fills this object from the row matching its three keys; it returns false and changes
      // nothing when there is no match.
      htWhereClause.clear();
  
      if (m_PhyPeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key PHY_PE_ID not found");
      htWhereClause.put(getColumnInfo("PHY_PE_ID"), String.valueOf(m_PhyPeId));      

      if (m_NodeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key NODE_ID not found");
      htWhereClause.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));      

      if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));      

      if (htWhereClause.size() == 0)
         throw new SQLException ("Method does not work as no primary keys are " +
	                            "specified for this table");
 

      DBResultSet DBrs = null;  
      boolean res = false;
      try
      {
         // Null columns lets performRetrieve choose what to select; only the first row of the
         // result is used.
         DBrs = DBQueryAssistant.performRetrieve("T_RES_PE2NODE_SNAPSHOT", con, htWhereClause, null);
         if (DBrs.next())
 	    {
	        setFields(con, DBrs);
		    res = true;
         }
      }
      finally
      {
        // Closes the statement in finally, so it is released whether the row loads or setFields
        // throws.
        if(DBrs!=null)DBrs.getStatement().close();
      }
    
      return res;
   }
   
   public static Pe2nodeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException 
   {
      if (con!=null && htinput!=null)
      {
          // A static method has no access to the inherited tables, so it builds its where clause
          // locally from the three keys in htinput.
          Hashtable htWhereClause = new Hashtable();
          Pe2nodeSnapshot el = null;
          if (htinput.get(getColumnInfo("PHY_PE_ID")) == null)
          throw new SQLException(" ERROR: key PHY_PE_ID not found");
          htWhereClause.put(getColumnInfo("PHY_PE_ID"), htinput.get(getColumnInfo("PHY_PE_ID")));
          
      
          if (htinput.get(getColumnInfo("NODE_ID")) == null)
          throw new SQLException(" ERROR: key NODE_ID not found");
          htWhereClause.put(getColumnInfo("NODE_ID"), htinput.get(getColumnInfo("NODE_ID")));
          
      
          if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
          throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
          htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
          
      
          if (htWhereClause.size() == 0)
          throw new SQLException ("Method does not work as no primary keys are " +
                               "specified for this table");
          
           
          DBResultSet DBrs = null;  
          try
          {
          DBrs = DBQueryAssistant.performRetrieve("T_RES_PE2NODE_SNAPSHOT", con, htWhereClause, null);
          if (DBrs.next())
          {
 
              // An object is created only when a row matches, so the method returns null on a
              // miss.
              el = new Pe2nodeSnapshot();
              el.setFields(con, DBrs);
    
          }
          }
          finally
          {
             if(DBrs!=null)DBrs.getStatement().close();
          }
          return el;
      }
      else
        throw new SQLException("ERROR invalid input");
     
   }
   
     /**
      * The caller's where map is used as given and no keys are checked, so this may update many
      * rows.
      */
     public static int update(DBConnection con, Hashtable htinput , Hashtable htWhereClause) throws SQLException 
   {
      if(con!=null && htinput !=null && htWhereClause != null)
      {    
          return DBQueryAssistant.performUpdate("T_RES_PE2NODE_SNAPSHOT", con, htinput, htWhereClause);
      }
     else
        throw new SQLException("ERROR invalid input");

   }

   /**
    * Deletes all rows matching the caller's where map without requiring any key.
    */
   public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException 
   {
      if(con!=null && htWhereClause!=null)
         return DBQueryAssistant.performDelete("T_RES_PE2NODE_SNAPSHOT", con, htWhereClause);
      else 
         throw new SQLException("ERROR invalid input");
   }

    
   
   /**
    * Reads all seven columns into the object through the setters for every loaded row; each named
    * column must be present in the result set, or the get call fails.
    */
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException 
   {

         setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
      
         setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
      
         setPe2nodeId(DBrs.getInt("PE2NODE_ID"));
      
         setPhyPeId(DBrs.getInt("PHY_PE_ID"));
      
         setNodeId(DBrs.getInt("NODE_ID"));
      
         setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
      
         setDetectable(DBrs.getShort("DETECTABLE"));

   }
}
