/*
 * Maps rows of T_RES_ZSET2ZONE_SNAPSHOT, keyed by ZONE_ID, ZSET_ID and SNAPSHOT_ID, to objects and
 * back. The instance methods fill the inherited htColsAndValues and htWhereClause tables from the
 * object's fields and pass them to DBQueryAssistant. Each key is checked against
 * Integer.MIN_VALUE, the value that marks it unset. The Hashtable overloads take column-to-value
 * tables from the caller instead. Reads go through performRetrieve or the nested cursor, and
 * setFields copies a row into the fields. Each call clears and refills the two inherited tables,
 * so calls on one instance must not run at the same time.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZset2zoneSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Zset2zoneSnapshot extends TResZset2zoneSnapshotTable{

  /**
   * Walks the rows of a query that DBCursor builds from the given where clause and column list.
   * DBrs is the inherited row source, and both accessors return null while it is null.
   */
  public static class Zset2zoneSnapshotCursor extends DBCursor
  {
    /**
     * getAttributes reuses this one object for every row, so its contents change on each call.
     */
    private Zset2zoneSnapshot element = new Zset2zoneSnapshot();
    private DBConnection con = null;

    public Zset2zoneSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
      super("T_RES_ZSET2ZONE_SNAPSHOT", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Builds a fresh object on each call, so the result can be kept after the cursor moves to
     * another row.
     */
    public Zset2zoneSnapshot getObject() throws SQLException {
       Zset2zoneSnapshot el = null; 
       if(DBrs != null) {
         el = new Zset2zoneSnapshot();
         el.setFields(con, DBrs);
      }
       return el;
     }

     /**
      * Overwrites and returns the shared element. A caller that keeps this reference across rows
      * sees only the latest row's values.
      */
     public Zset2zoneSnapshot getAttributes() throws SQLException {
       if(DBrs != null) {
         element.setFields(con, DBrs);
         return element;
      }
       
       return null;
      }
   }

   /**
    * Does the same as calling the cursor constructor; the where clause and column list go straight
    * to DBCursor.
    */
   public static Zset2zoneSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause,
                                          Vector columns) throws SQLException {
      return new Zset2zoneSnapshotCursor(con, htWhereClause, columns);
   }

   public Zset2zoneSnapshot(){
      clear();
   }

   /**
    * Assigns all five columns after clear(). A field given Integer.MIN_VALUE stays marked unset,
    * so writes either skip it or reject it.
    */
   public  Zset2zoneSnapshot(int SnapshotId,int SnapshotToId,int Zset2zoneId,int ZoneId, int ZsetId)
   {
      clear();

      m_SnapshotId = SnapshotId;
      m_SnapshotToId = SnapshotToId;
      m_Zset2zoneId = Zset2zoneId;
      m_ZoneId = ZoneId;
      m_ZsetId = ZsetId;
   }

   /**
    * Adds SNAPSHOT_TO_ID and ZSET2ZONE_ID only when they differ from Integer.MIN_VALUE, so an
    * unset column is left out of the INSERT or UPDATE instead of being written as that number.
    */
   private void setNonKeyValues(Hashtable htColsAndValues) {
      if ( m_SnapshotToId != Integer.MIN_VALUE )
      htColsAndValues.put( getColumnInfo("SNAPSHOT_TO_ID"),String.valueOf(m_SnapshotToId) );
      if ( m_Zset2zoneId != Integer.MIN_VALUE )
      htColsAndValues.put( getColumnInfo("ZSET2ZONE_ID"),String.valueOf(m_Zset2zoneId) );
   }

   /**
    * Keys are checked in the order ZONE_ID, ZSET_ID, SNAPSHOT_ID, and the first unset one throws.
    * Example: new Zset2zoneSnapshot(5, Integer.MIN_VALUE, 7, 1, 2) inserts ZONE_ID 1, ZSET_ID 2,
    * SNAPSHOT_ID 5 and ZSET2ZONE_ID 7, with no SNAPSHOT_TO_ID.
    */
   public boolean insert(DBConnection con) throws SQLException {
      // Cleared first so that entries from an earlier call on this instance do not leak into this
      // row.
      htColsAndValues.clear();

      if ( m_ZoneId == Integer.MIN_VALUE )
        throw new SQLException("ERROR: key ZONE_ID not found");   
      htColsAndValues.put( getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId) );
      if ( m_ZsetId == Integer.MIN_VALUE )
        throw new SQLException("ERROR: key ZSET_ID not found");   
      htColsAndValues.put( getColumnInfo("ZSET_ID"),String.valueOf(m_ZsetId) );
      if ( m_SnapshotId == Integer.MIN_VALUE )
        throw new SQLException("ERROR: key SNAPSHOT_ID not found");   
      htColsAndValues.put( getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId) );
      setNonKeyValues(htColsAndValues);

      return DBQueryAssistant.performInsert("T_RES_ZSET2ZONE_SNAPSHOT",con,htColsAndValues);
   }

   /**
    * Inserts the caller's column-to-value table as given. Only the presence of the three keys is
    * checked, and nothing is copied into this object's fields.
    */
   public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
      if(con == null || htinput == null)
        throw new SQLException("ERROR invalid input");

      if (  htinput.get( getColumnInfo("ZONE_ID")) == null )
       throw new SQLException( " ERROR: key ZONE_ID not found" );
      if (  htinput.get( getColumnInfo("ZSET_ID")) == null )
       throw new SQLException( " ERROR: key ZSET_ID not found" );
      if (  htinput.get( getColumnInfo("SNAPSHOT_ID")) == null )
       throw new SQLException( " ERROR: key SNAPSHOT_ID not found" );
      return DBQueryAssistant.performInsert("T_RES_ZSET2ZONE_SNAPSHOT",con,htinput);
   }

   /**
    * Keys go into the where clause and set non-key fields into the SET list, so this method never
    * changes the key columns themselves.
    */
   public int update(DBConnection con) throws SQLException {
      htColsAndValues.clear();
      htWhereClause.clear();

      if ( m_ZoneId == Integer.MIN_VALUE )
        throw new SQLException("ERROR: key ZONE_ID not found");
      htWhereClause.put( getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId) );
      if ( m_ZsetId == Integer.MIN_VALUE )
        throw new SQLException("ERROR: key ZSET_ID not found");
      htWhereClause.put( getColumnInfo("ZSET_ID"),String.valueOf(m_ZsetId) );
      if ( m_SnapshotId == Integer.MIN_VALUE )
        throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put( getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId) );
      setNonKeyValues(htColsAndValues);

      if(htWhereClause.size() == 0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }

      return DBQueryAssistant.performUpdate("T_RES_ZSET2ZONE_SNAPSHOT",con,htColsAndValues,htWhereClause);
   }

   /**
    * The whole htinput, keys included, becomes the SET list, and its three key values also form
    * the where clause. A row can therefore only be rewritten in place through this overload; it
    * cannot be moved to new key values.
    */
   public int update(DBConnection con, Hashtable htinput) throws SQLException
   {
      if(con == null || htinput == null)
        throw new SQLException("ERROR invalid input");

      htWhereClause.clear();

    if (htinput.get( getColumnInfo("ZONE_ID")) == null )
       throw new SQLException( " ERROR: key ZONE_ID not found" );
     htWhereClause.put( getColumnInfo("ZONE_ID"), htinput.get( getColumnInfo("ZONE_ID")) );
    if (htinput.get( getColumnInfo("ZSET_ID")) == null )
       throw new SQLException( " ERROR: key ZSET_ID not found" );
     htWhereClause.put( getColumnInfo("ZSET_ID"), htinput.get( getColumnInfo("ZSET_ID")) );
    if (htinput.get( getColumnInfo("SNAPSHOT_ID")) == null )
       throw new SQLException( " ERROR: key SNAPSHOT_ID not found" );
     htWhereClause.put( getColumnInfo("SNAPSHOT_ID"), htinput.get( getColumnInfo("SNAPSHOT_ID")) );

      if(htWhereClause.size() == 0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performUpdate("T_RES_ZSET2ZONE_SNAPSHOT",con,htinput,htWhereClause);
   }

   /**
    * Deletes the row that matches this object's three key fields; the non-key fields play no part.
    */
   public int delete(DBConnection con) throws SQLException {
      htWhereClause.clear();

      if ( m_ZoneId == Integer.MIN_VALUE )
        throw new SQLException("ERROR: key ZONE_ID not found");
      htWhereClause.put( getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId) );
      if ( m_ZsetId == Integer.MIN_VALUE )
        throw new SQLException("ERROR: key ZSET_ID not found");
      htWhereClause.put( getColumnInfo("ZSET_ID"),String.valueOf(m_ZsetId) );
      if ( m_SnapshotId == Integer.MIN_VALUE )
        throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put( getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId) );

      if(htWhereClause.size() == 0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }

      return DBQueryAssistant.performDelete("T_RES_ZSET2ZONE_SNAPSHOT",con,htWhereClause);
   }

   /**
    * Only the three key entries of htinput are used, and any other columns in it are ignored.
    */
   public int delete(DBConnection con, Hashtable htinput) throws SQLException
   {
      if(con == null || htinput == null)
        throw new SQLException("ERROR invalid input");

      htWhereClause.clear();

    if (htinput.get( getColumnInfo("ZONE_ID")) == null )
       throw new SQLException( " ERROR: key ZONE_ID not found" );
     htWhereClause.put( getColumnInfo("ZONE_ID"), htinput.get( getColumnInfo("ZONE_ID")) );
    if (htinput.get( getColumnInfo("ZSET_ID")) == null )
       throw new SQLException( " ERROR: key ZSET_ID not found" );
     htWhereClause.put( getColumnInfo("ZSET_ID"), htinput.get( getColumnInfo("ZSET_ID")) );
    if (htinput.get( getColumnInfo("SNAPSHOT_ID")) == null )
       throw new SQLException( " ERROR: key SNAPSHOT_ID not found" );
     htWhereClause.put( getColumnInfo("SNAPSHOT_ID"), htinput.get( getColumnInfo("SNAPSHOT_ID")) );

      if(htWhereClause.size() == 0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      
      return DBQueryAssistant.performDelete("T_RES_ZSET2ZONE_SNAPSHOT",con,htWhereClause);
   }

   /**
    * Fills this object from the matching row and returns true. When no row matches it returns
    * false and leaves the fields untouched.
    */
   public boolean retrieve(DBConnection con) throws SQLException {
      htWhereClause.clear();

      if ( m_ZoneId == Integer.MIN_VALUE )
        throw new SQLException("ERROR: key ZONE_ID not found");       
      htWhereClause.put( getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId) );
      if ( m_ZsetId == Integer.MIN_VALUE )
        throw new SQLException("ERROR: key ZSET_ID not found");       
      htWhereClause.put( getColumnInfo("ZSET_ID"),String.valueOf(m_ZsetId) );
      if ( m_SnapshotId == Integer.MIN_VALUE )
        throw new SQLException("ERROR: key SNAPSHOT_ID not found");       
      htWhereClause.put( getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId) );
      if(htWhereClause.size() == 0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = null;
      boolean res = false;
      try
      {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_ZSET2ZONE_SNAPSHOT",con,htWhereClause,null);
        // Only the first row is read; any further rows are ignored.
        if(DBrs.next())
        {
          setFields(con, DBrs);
          res = true;
        }
      }
      finally
      {
        // Closing the statement in finally releases it even when next() or setFields throws. DBrs
        // stays null only if performRetrieve itself threw.
        if(DBrs != null)
        {
          DBrs.getStatement().close();
        }
      }

      return res;
   }

   /**
    * Static form that returns a new object for the matching row, or null when none matches. It
    * builds its own local where clause, so it touches no instance state.
    */
   public static Zset2zoneSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
   {
     if(con == null || htinput == null)
        throw new SQLException("ERROR invalid input");

      Hashtable htWhereClause = new Hashtable();
      Zset2zoneSnapshot el = null;

    if (htinput.get( getColumnInfo("ZONE_ID")) == null )
       throw new SQLException( " ERROR: key ZONE_ID not found" );
     htWhereClause.put( getColumnInfo("ZONE_ID"), htinput.get( getColumnInfo("ZONE_ID")) );
    if (htinput.get( getColumnInfo("ZSET_ID")) == null )
       throw new SQLException( " ERROR: key ZSET_ID not found" );
     htWhereClause.put( getColumnInfo("ZSET_ID"), htinput.get( getColumnInfo("ZSET_ID")) );
    if (htinput.get( getColumnInfo("SNAPSHOT_ID")) == null )
       throw new SQLException( " ERROR: key SNAPSHOT_ID not found" );
     htWhereClause.put( getColumnInfo("SNAPSHOT_ID"), htinput.get( getColumnInfo("SNAPSHOT_ID")) );

     if(htWhereClause.size() == 0)
     {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
     DBResultSet DBrs = null;
     try
     {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_ZSET2ZONE_SNAPSHOT",con,htWhereClause,null);
        if(DBrs.next())
        {
         el = new Zset2zoneSnapshot();
          el.setFields(con, DBrs);
        }
      }
    finally
      {
        if(DBrs != null)
        {
           DBrs.getStatement().close();
        }
      }
      return el;
   }

   /**
    * Checks the two tables only for null. The caller's where clause alone decides how many rows
    * change, and the method returns performUpdate's count.
    */
   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
   {
      if(con == null || htinput == null || htWhereClause == null)
      throw new SQLException("ERROR invalid input");

      return DBQueryAssistant.performUpdate("T_RES_ZSET2ZONE_SNAPSHOT",con,htinput,htWhereClause);
   }

   /**
    * Deletes whatever rows the caller's where clause selects, with no key check, and returns
    * performDelete's count.
    */
   public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
   {
      if(con == null || htWhereClause == null)
        throw new SQLException("ERROR invalid input");

      return DBQueryAssistant.performDelete("T_RES_ZSET2ZONE_SNAPSHOT", con,htWhereClause);
   }

   /**
    * Copies all five columns from the current row through the setters. The cursor and both
    * retrieve methods rely on it, so a new column must be added here or it is never read.
    */
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
   {
      setSnapshotId(DBrs.getInt("SNAPSHOT_ID")); 
      setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID")); 
      setZset2zoneId(DBrs.getInt("ZSET2ZONE_ID")); 
      setZoneId(DBrs.getInt("ZONE_ID")); 
      setZsetId(DBrs.getInt("ZSET_ID")); 
   }
}
