/*
 * Maps rows of table T_RES_PE2NODE_ATTRIBUTE_SNAPSHOT to objects keyed by PE2NODE_ID, with
 * DETECTABLE as the only other column. Instance methods build their column and where tables from
 * the object's own fields. They treat Integer.MIN_VALUE as an unset key and -32768 as an unset
 * DETECTABLE. Overloads that take a Hashtable pass the caller's column map through instead. All
 * SQL work goes through DBQueryAssistant, and every loaded row reaches the object through
 * setFields. The nested cursor walks a wider selection row by row and turns each current row into
 * an object.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPe2nodeAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class Pe2nodeAttributeSnapshot.java.
 *
 */

public class Pe2nodeAttributeSnapshot extends  TResPe2nodeAttributeSnapshotTable
{
  /**
   * Row-by-row reader over the table: the inherited DBCursor holds the result set in DBrs, and
   * this class only turns the current row into objects.
   */
  public static class Pe2nodeAttributeSnapshotCursor extends DBCursor {
  
      /**
       * A single instance that getAttributes overwrites and returns on every call, so it avoids
       * allocating one object per row.
       */
      private Pe2nodeAttributeSnapshot element = new Pe2nodeAttributeSnapshot ();
      /**
       * Kept because setFields takes the connection as well as the result set.
       */
      private DBConnection con;
      
      /**
        * Initializes the Pe2nodeAttributeSnapshotCursor the database.
        * @param con DBConnection instance
        * @param htWhereClause clause which restricts the objects retrieved<br>
        *                   if set to null then all the objects are selected
        * @param columns vector which takes in the columns that need to be selected
        * @exception SQLException if the corresponding database action is not
        * 			 completed satisfactorily 
        */   
      public Pe2nodeAttributeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) 
            throws SQLException{
           super("T_RES_PE2NODE_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
           this.con = con;
      } // end constructor
    
    
    /**
      * Retrieves the Pe2nodeAttributeSnapshot object currently pointed to by the cursor on the result set.
      * @return Pe2nodeAttributeSnapshot object specified by the current cursor on the resultset, null if none could be found
      * @exception SQLException if the corresponding database action is not
      * 		completed satisfactorily
      */   

      public Pe2nodeAttributeSnapshot getObject() throws SQLException {
            // Builds a new object on each call, so callers may keep the returned objects after the
            // cursor moves; it returns null when no result set exists.
            Pe2nodeAttributeSnapshot el = null;
            if(DBrs != null) {
               el = new Pe2nodeAttributeSnapshot ();
               el.setFields(con, DBrs);
            } // end if
            return el;
      } // end method

     /**
      * @return Pe2nodeAttributeSnapshot object with the attributes of the retrieve object set.
      * @exception SQLException if the corresponding database action is not
      * 		completed satisfactorily 
      */   
      public Pe2nodeAttributeSnapshot getAttributes() throws SQLException {
          // Returns the shared element field, so a caller holding the result of an earlier call
          // sees its fields replaced by the current row.
          if(DBrs != null){
              element.setFields(con,DBrs);
              return element;
          }
          return null;
      }  // end method


  } // end class Pe2nodeAttributeSnapshotCursor 

/**
  *  Constructs an cursor to retrieve the list of objects from the database.
  * @param con DBConnection instance.
  * @param htWhereClause clause which restricts the objects retrieved
  * @param columns columns to retrieve for each object.<br>
  * @return Pe2nodeAttributeSnapshotCursor holder object with the database results. if set to null then all the objects are selected
  * @exception SQLException if the corresponding database action is not
  * 			 completed satisfactorily 
  */   

   public static Pe2nodeAttributeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
	 throws SQLException{
      // Only wraps the cursor constructor, which runs the selection at once through the DBCursor
      // constructor.
      return new Pe2nodeAttributeSnapshotCursor(con, htWhereClause, columns);
   }

   public Pe2nodeAttributeSnapshot() 
   {
      // Resets the inherited fields so that a new object starts from whatever clear() defines.
      clear();
   }

   public Pe2nodeAttributeSnapshot(int Pe2nodeId, short Detectable) 
   {
      // Clears first so that any field not passed in keeps its reset value before the two given
      // values are stored.
      clear();
      m_Pe2nodeId = Pe2nodeId;
      m_Detectable = Detectable;
   }

   private void setNonKeyValues(Hashtable htColsAndValues) 
   {
      // -32768 is Short.MIN_VALUE and marks an unset DETECTABLE, which is then left out of the
      // column map; values go in as strings.
      if (m_Detectable != -32768) htColsAndValues.put(getColumnInfo("DETECTABLE"),                   String.valueOf(m_Detectable));
   }
   
   public boolean insert(DBConnection con) throws SQLException 
   {
      // htColsAndValues is an inherited instance table shared by insert and update, so it is
      // emptied to drop columns from any earlier call.
      htColsAndValues.clear();
      // Fails before any SQL runs when the key was never set; for example, an object built with
      // the no-argument constructor and no setPe2nodeId call would reach this check.
      if (m_Pe2nodeId == Integer.MIN_VALUE) 
	  throw new SQLException ("ERROR: key PE2NODE_ID not found");
      
      htColsAndValues.put(getColumnInfo("PE2NODE_ID"),  String.valueOf(m_Pe2nodeId));

      // Example: Pe2nodeId 42 and Detectable -32768 give a map holding only PE2NODE_ID "42", so
      // the row is inserted without DETECTABLE.
      setNonKeyValues(htColsAndValues);
      return DBQueryAssistant.performInsert("T_RES_PE2NODE_ATTRIBUTE_SNAPSHOT", con, htColsAndValues);

   }
   public boolean insert(DBConnection con, Hashtable htinput) throws SQLException 
   {
      if (con!=null && htinput!=null)
      {
          // Only the presence of the key is checked; every entry in htinput, in whatever form the
          // caller gave it, goes straight to the insert.
          if (htinput.get(getColumnInfo("PE2NODE_ID")) == null)
 	      throw new SQLException (" ERROR: key PE2NODE_ID not found");
 	  
      }
      else
        throw new SQLException("ERROR invalid input");
      return DBQueryAssistant.performInsert("T_RES_PE2NODE_ATTRIBUTE_SNAPSHOT", con, htinput);
   }
   
   public int update(DBConnection con) throws SQLException 
   {
      // Both shared tables are emptied so that neither set values nor conditions from an earlier
      // call reach this statement.
      htColsAndValues.clear();                          
      htWhereClause.clear();
      
      if (m_Pe2nodeId == Integer.MIN_VALUE) 
         throw new SQLException("ERROR: key PE2NODE_ID not found");
      
      htWhereClause.put(getColumnInfo("PE2NODE_ID"), String.valueOf(m_Pe2nodeId));
      
      // Only the non-key column lands in the set values, so the key is used as the condition and
      // is never rewritten.
      setNonKeyValues(htColsAndValues);

      if (htWhereClause.size() == 0)
         throw new SQLException ("Method does not work as no primary keys are " +
	                            "specified for this table");
	  return DBQueryAssistant.performUpdate("T_RES_PE2NODE_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause);
   }
   public int update(DBConnection con, Hashtable htinput) throws SQLException 
   {
       if (con!=null && htinput!=null)
       {
           htWhereClause.clear();
          
           if (htinput.get(getColumnInfo("PE2NODE_ID")) == null)
           throw new SQLException(" ERROR: key PE2NODE_ID not found");
           // The key value is copied from htinput as given, not turned into a string; htinput
           // itself, key included, becomes the set-values map.
           htWhereClause.put(getColumnInfo("PE2NODE_ID"), htinput.get(getColumnInfo("PE2NODE_ID")));
          
           if (htWhereClause.size() == 0)
           throw new SQLException ("Method does not work as no primary keys are " +
                                   "specified for this table");
           return DBQueryAssistant.performUpdate("T_RES_PE2NODE_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
       }
       else
       throw new SQLException("ERROR invalid input");
   }
   
   public int delete(DBConnection con) throws SQLException 
   {
      // Reuses the shared where table, so it is cleared to leave PE2NODE_ID as the only condition.
      htWhereClause.clear();
      
      if (m_Pe2nodeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key PE2NODE_ID not found");
      htWhereClause.put(getColumnInfo("PE2NODE_ID"), String.valueOf(m_Pe2nodeId));

      if (htWhereClause.size() == 0)
         throw new SQLException ("Method does not work as no primary keys are " +
	                            "specified for this table");
	  return DBQueryAssistant.performDelete("T_RES_PE2NODE_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
   }
   public int delete(DBConnection con, Hashtable htinput) throws SQLException 
   {
       if (con!=null && htinput!=null)
       {
           htWhereClause.clear();
          
           if (htinput.get(getColumnInfo("PE2NODE_ID")) == null)
           throw new SQLException(" ERROR: key PE2NODE_ID not found");
           // As in the map-based update, the where clause holds just the key taken from htinput,
           // and any other entries in htinput are ignored.
           htWhereClause.put(getColumnInfo("PE2NODE_ID"), htinput.get(getColumnInfo("PE2NODE_ID")));
          
           if (htWhereClause.size() == 0)
           throw new SQLException ("Method does not work as no primary keys are " +
                                   "specified for this table");
           return DBQueryAssistant.performDelete("T_RES_PE2NODE_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
       }
       else
       throw new SQLException("ERROR invalid input");
   }

   public boolean retrieve(DBConnection con) throws SQLException 
   {
      // Loads this object's other fields from the database by its key; it returns false and leaves
      // the fields untouched when no row matches.
      htWhereClause.clear();
  
      if (m_Pe2nodeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key PE2NODE_ID not found");
      htWhereClause.put(getColumnInfo("PE2NODE_ID"), String.valueOf(m_Pe2nodeId));      

      if (htWhereClause.size() == 0)
         throw new SQLException ("Method does not work as no primary keys are " +
	                            "specified for this table");
 

      DBResultSet DBrs = null;  
      boolean res = false;
      try
      {
         // Passing null for the columns argument lets performRetrieve choose the columns; only the
         // first matching row is read.
         DBrs = DBQueryAssistant.performRetrieve("T_RES_PE2NODE_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
         if (DBrs.next())
 	    {
	        setFields(con, DBrs);
		    res = true;
         }
      }
      finally
      {
        // Runs even when setFields throws, closing the statement behind the result set.
        if(DBrs!=null)DBrs.getStatement().close();
      }
    
      return res;
   }
   
   public static Pe2nodeAttributeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException 
   {
      if (con!=null && htinput!=null)
      {
          // A static method cannot use the inherited instance tables, so it builds its own where
          // clause from the key in htinput.
          Hashtable htWhereClause = new Hashtable();
          Pe2nodeAttributeSnapshot el = null;
          if (htinput.get(getColumnInfo("PE2NODE_ID")) == null)
          throw new SQLException(" ERROR: key PE2NODE_ID not found");
          htWhereClause.put(getColumnInfo("PE2NODE_ID"), htinput.get(getColumnInfo("PE2NODE_ID")));
          
      
          if (htWhereClause.size() == 0)
          throw new SQLException ("Method does not work as no primary keys are " +
                               "specified for this table");
          
           
          DBResultSet DBrs = null;  
          try
          {
          DBrs = DBQueryAssistant.performRetrieve("T_RES_PE2NODE_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
          if (DBrs.next())
          {
 
              // An object is created only on a match, so a missing row yields null rather than an
              // empty object.
              el = new Pe2nodeAttributeSnapshot();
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
      * No key check is made: the caller's where map is passed as given, so one call may change
      * many rows.
      */
     public static int update(DBConnection con, Hashtable htinput , Hashtable htWhereClause) throws SQLException 
   {
      if(con!=null && htinput !=null && htWhereClause != null)
      {    
          return DBQueryAssistant.performUpdate("T_RES_PE2NODE_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
      }
     else
        throw new SQLException("ERROR invalid input");

   }

   /**
    * Deletes every row matching the caller's where map, again without requiring the key.
    */
   public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException 
   {
      if(con!=null && htWhereClause!=null)
         return DBQueryAssistant.performDelete("T_RES_PE2NODE_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
      else 
         throw new SQLException("ERROR invalid input");
   }

    
   
   /**
    * Copies the current row into the object through the setters and is shared by retrieve, the
    * static retrieve and both cursor methods; the columns read here must be present in the result
    * set.
    */
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException 
   {

         setPe2nodeId(DBrs.getInt("PE2NODE_ID"));
      
         setDetectable(DBrs.getShort("DETECTABLE"));

   }
}
