/*
 * Maps rows of the T_RES_PE2NODE table to objects and inserts, updates, deletes and looks them up
 * through DBQueryAssistant. PHY_PE_ID and NODE_ID together form the key: every instance write or
 * lookup checks that both are set, with Integer.MIN_VALUE meaning unset, and puts them in the
 * where clause. Every other set field goes into the value map. Pe2nodeCursor iterates query
 * results and fills objects through setFields. The static methods take caller-built maps keyed by
 * getColumnInfo(name).
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPe2nodeTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Pe2node extends TResPe2nodeTable
{
  //---------------------------------------------------------------------------
  // cursor related object
  //---------------------------------------------------------------------------

   /**
    ** Description: Cursor class
    ** Super       : DBCursor
    */
   public static class Pe2nodeCursor extends DBCursor
   {
     /**
      * Reused by getAttributes for every row, so the returned object is overwritten when the
      * cursor moves on.
      */
     private Pe2node element = new Pe2node();
     /**
      * Passed to setFields for each row so it uses the cursor's own connection.
      */
     private DBConnection con;
     //-------------------------------------------------------------------------
     /**
      ** Pe2nodeCursor
      */
      public Pe2nodeCursor(DBConnection con, Hashtable htWhereClause,
                  Vector columns) throws SQLException
      {
        super("T_RES_PE2NODE",con,htWhereClause,columns);
        this.con = con;
      }
     //-------------------------------------------------------------------------
     /**
      ** getObject
      */
      public Pe2node getObject() throws SQLException
      {
        Pe2node el = null;
        // Builds a fresh Pe2node per call, so returned objects are independent; null when no
        // result set is open.
        if (DBrs != null)
        {
          el = new Pe2node();
          el.setFields(con,DBrs);
        }
        return el;
      }
     //-------------------------------------------------------------------------
     /**
      ** getAttributes
      */
      public Pe2node getAttributes() throws SQLException
      {
        // Refills and returns the one shared element instead of allocating, which is cheaper but
        // means callers must copy it before the next row.
        if(DBrs !=null) {
          element.setFields(con,DBrs);
          return element;
        }
        else {
          return null;
        }
      }

   }
   //---------------------------------------------------------------------------
   // getCursor
   //---------------------------------------------------------------------------
   public static Pe2nodeCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
   {
     return new Pe2nodeCursor(con,htWhereClause,columns);
   }


   public Pe2node()
   {
    clear();
   }

   public Pe2node(int Pe2nodeId, int PhyPeId, int NodeId, 
                  Timestamp UpdateTimestamp, short Detectable)

   {
    // clear() runs first, and the five assignments below then overwrite what it sets for these
    // fields.
    clear();
    m_Pe2nodeId = Pe2nodeId;
    m_PhyPeId = PhyPeId;
    m_NodeId = NodeId;
    m_UpdateTimestamp = UpdateTimestamp;
    m_Detectable = Detectable;
   }

   /**
    * Only non-key columns are added here; PHY_PE_ID and NODE_ID are left to the callers, which put
    * them in the value map or the where clause. Unset sentinels are skipped, so an object with
    * only Detectable 1 adds just DETECTABLE to "1".
    */
   private void setNonKeyValues(Hashtable htColsAndValues) 
   {
     if (m_Pe2nodeId != java.lang.Integer.MIN_VALUE) {
       htColsAndValues.put(getColumnInfo("PE2NODE_ID"), String.valueOf(m_Pe2nodeId));
     }
     // The timestamp check compares references against the constant, so only that exact object
     // counts as unset.
     if (m_UpdateTimestamp != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE) {
       // The Timestamp object goes in as is, while the numeric fields are turned into strings.
       htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
     }
     if (m_Detectable != java.lang.Short.MIN_VALUE) {
       htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
     }
   }

   /**
    * use this method to insert values for all table columns
    */
   public boolean insert(DBConnection con) throws SQLException 
   {
     // Cleared first because the map is an inherited field reused between calls. Both key columns
     // must be set or SQLException is thrown before any insert. For example, PhyPeId 7 and NodeId
     // 3 give PHY_PE_ID "7" and NODE_ID "3", plus any set non-key fields.
     htColsAndValues.clear();
     // setup values for primary key columns
     if (m_PhyPeId == java.lang.Integer.MIN_VALUE) {
       throw new SQLException("ERROR: key PHY_PE_ID not found");
     }
     htColsAndValues.put(getColumnInfo("PHY_PE_ID"), String.valueOf(m_PhyPeId));
     if (m_NodeId == java.lang.Integer.MIN_VALUE) {
       throw new SQLException("ERROR: key NODE_ID not found");
     }
     htColsAndValues.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
     // setup values for non-key columns
     setNonKeyValues(htColsAndValues);
     return DBQueryAssistant.performInsert("T_RES_PE2NODE",con,htColsAndValues);
   }

   /**
    * use this method for just setting values for some table columns
    */
   public boolean insert(DBConnection con, Hashtable htinput) throws SQLException 
   {
     if (con != null && htinput !=null) 
     {
      // Both key columns must be present in htinput. The map is then passed unchanged, so any
      // other columns it holds are inserted too.
      if (htinput.get(getColumnInfo("PHY_PE_ID")) == null) {
        throw new SQLException (" ERROR: key PHY_PE_ID not found");
      }
      if (htinput.get(getColumnInfo("NODE_ID")) == null) {
        throw new SQLException (" ERROR: key NODE_ID not found");
      }
       return DBQueryAssistant.performInsert("T_RES_PE2NODE",con,htinput);
     } 
     else 
     {
       throw new SQLException("ERROR invalid input");
     }
   }

   /**
    * use this method to update values for all table columns using primary keys
    */
   public int update(DBConnection con) throws SQLException 
   {
    // Both maps are inherited fields and are reset so nothing from earlier calls leaks in. The
    // keys go to the where clause and the other set fields to the SET values. For example, PhyPeId
    // 7, NodeId 3 and Detectable 1 update DETECTABLE to "1" where PHY_PE_ID is "7" and NODE_ID is
    // "3".
    htColsAndValues.clear();
    htWhereClause.clear();
    // set the key values in the where clause
    if (m_PhyPeId == java.lang.Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key PHY_PE_ID not found");
    }
    htWhereClause.put(getColumnInfo("PHY_PE_ID"), String.valueOf(m_PhyPeId));
    if (m_NodeId == java.lang.Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key NODE_ID not found");
    }
    htWhereClause.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
    // setup values for non-key columns
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performUpdate("T_RES_PE2NODE",con,htColsAndValues,htWhereClause);
   }

   /**
    * use this method to update table columns with primary keys in the Hashtable
    */
   public int update(DBConnection con, Hashtable htinput) throws SQLException 
   {
    if (con != null && htinput !=null) 
    {
      // Key values are copied from htinput into the where clause. htinput itself is passed as the
      // value map, so any key entries in it are also written as SET values.
      htWhereClause.clear();
      // set the primary keys in where clause
      if (htinput.get(getColumnInfo("PHY_PE_ID")) == null) {
        throw new SQLException (" ERROR: key PHY_PE_ID not found");
      }
      htWhereClause.put(getColumnInfo("PHY_PE_ID"),htinput.get(getColumnInfo("PHY_PE_ID")));
      if (htinput.get(getColumnInfo("NODE_ID")) == null) {
        throw new SQLException (" ERROR: key NODE_ID not found");
      }
      htWhereClause.put(getColumnInfo("NODE_ID"),htinput.get(getColumnInfo("NODE_ID")));
      if (htWhereClause.size() == 0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performUpdate("T_RES_PE2NODE",con,htinput,htWhereClause);
    } 
    else 
    {
      throw new SQLException("ERROR invalid input");
    }
   }

   /**
    * use this method to delete a table row with primary keys as retrieved
    */
   public int delete(DBConnection con) throws SQLException 
   {
    // Deletes the row named by this object's two key fields; an unset key throws before
    // performDelete runs.
    htWhereClause.clear();
    // set the key values in the where clause
    if (m_PhyPeId == java.lang.Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key PHY_PE_ID not found");
    }
    htWhereClause.put(getColumnInfo("PHY_PE_ID"), String.valueOf(m_PhyPeId));
    if (m_NodeId == java.lang.Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key NODE_ID not found");
    }
    htWhereClause.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
    if (htWhereClause.size() == 0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_RES_PE2NODE",con,htWhereClause);
   }

   /**
    * use this method to delete a table row with primary keys in the Hashtable
    */
   public int delete(DBConnection con, Hashtable htinput) throws SQLException 
   {
    if (con != null && htinput !=null) 
    {
      // Only the two key entries of htinput are used; any other columns in it have no effect on
      // which rows are deleted.
      htWhereClause.clear();
      // set the primary keys in where clause
      if (htinput.get(getColumnInfo("PHY_PE_ID")) == null) {
        throw new SQLException (" ERROR: key PHY_PE_ID not found");
      }
      htWhereClause.put(getColumnInfo("PHY_PE_ID"),htinput.get(getColumnInfo("PHY_PE_ID")));
      if (htinput.get(getColumnInfo("NODE_ID")) == null) {
        throw new SQLException (" ERROR: key NODE_ID not found");
      }
      htWhereClause.put(getColumnInfo("NODE_ID"),htinput.get(getColumnInfo("NODE_ID")));
      if (htWhereClause.size() == 0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performDelete("T_RES_PE2NODE",con,htWhereClause);
    } 
    else 
    {
      throw new SQLException("ERROR invalid input");
    }
   }

   /**
    * use this method to retrieve a table row from the Hashtable used through the set methods
    */
   public boolean retrieve(DBConnection con) throws SQLException 
   {
    // Fills this object from the row matching its two key fields. It returns false and leaves the
    // fields untouched when no row matches.
    htWhereClause.clear();
    // set the key values in the where clause
    if (m_PhyPeId == java.lang.Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key PHY_PE_ID not found");
    }
    htWhereClause.put(getColumnInfo("PHY_PE_ID"), String.valueOf(m_PhyPeId));
    if (m_NodeId == java.lang.Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key NODE_ID not found");
    }
    htWhereClause.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
    if (htWhereClause.size() == 0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    // DBrs stays null if performRetrieve throws, hence the null check before closing in finally.
    DBResultSet DBrs = null;
    boolean res = false;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_PE2NODE",con,htWhereClause,null);
      if (DBrs.next()) 
      {
        setFields(con,DBrs);
        res = true;
      }
    }
    finally {
      if (DBrs != null) {
        // The statement behind the result set is closed, whether or not setFields succeeded.
        DBrs.getStatement().close();
      }
    }
    return res;
   }

   public static Pe2node retrieve(DBConnection con, Hashtable htinput) throws SQLException 
   {
    if (con != null && htinput !=null) 
    {
      // Builds a private where clause from htinput's two key values, so other entries in htinput
      // do not narrow the lookup.
      Hashtable htWhereClause = new Hashtable();
      Pe2node el = null;
      // check whether primary keys are set/setup in the where clause
      if (htinput.get(getColumnInfo("PHY_PE_ID")) == null) {
        throw new SQLException (" ERROR: key PHY_PE_ID not found");
      }
      htWhereClause.put(getColumnInfo("PHY_PE_ID"),htinput.get(getColumnInfo("PHY_PE_ID")));
      if (htinput.get(getColumnInfo("NODE_ID")) == null) {
        throw new SQLException (" ERROR: key NODE_ID not found");
      }
      htWhereClause.put(getColumnInfo("NODE_ID"),htinput.get(getColumnInfo("NODE_ID")));
      if (htWhereClause.size() == 0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = null;
      try {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_PE2NODE",con,htWhereClause,null);
        if (DBrs.next()) 
        {
          el = new Pe2node();
          el.setFields(con,DBrs);
        }
      }
      finally {
        if (DBrs != null) {
          DBrs.getStatement().close();
        }
      }
      // null means no row matched; otherwise a new object holds the first matching row.
      return el;
    } 
    else 
    {
      throw new SQLException("ERROR invalid input");
    }
   }

  /**
   * Updates every row that matches the caller's where clause. No key check is made here, so an
   * empty where clause is passed through as given.
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
  {
    if (con != null && htinput!=null && htWhereClause!=null) {
      return DBQueryAssistant.performUpdate("T_RES_PE2NODE",con,htinput,htWhereClause);
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Deletes rows matching the caller's map without requiring the key columns, unlike delete(con,
   * htinput).
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
  {
    if (con != null && htWhereClause!=null)
    {
      return DBQueryAssistant.performDelete("T_RES_PE2NODE",con,htWhereClause);
    }
    else
    {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Copies all five columns of the current row into this object through the setters; the cursor
   * must already be on a row.
   */
  protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException 
  {
    setPe2nodeId(DBrs.getInt("PE2NODE_ID"));
    setPhyPeId(DBrs.getInt("PHY_PE_ID"));
    setNodeId(DBrs.getInt("NODE_ID"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    setDetectable(DBrs.getShort("DETECTABLE"));
  }
}
