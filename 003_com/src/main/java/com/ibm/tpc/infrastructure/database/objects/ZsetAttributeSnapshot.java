/*
 * Maps rows of T_RES_ZSET_ATTRIBUTE_SNAPSHOT, keyed by ZSET_ID alone with one ACTIVE column, to
 * objects and back. The instance methods fill the inherited htColsAndValues and htWhereClause
 * tables from the fields and pass them to DBQueryAssistant. They treat Integer.MIN_VALUE and
 * Short.MIN_VALUE as unset. The Hashtable overloads work from caller tables instead, and the
 * nested cursor and both retrieve methods load rows through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZsetAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ZsetAttributeSnapshot extends TResZsetAttributeSnapshotTable{

  /**
   * Iterates the rows that DBCursor selects. getObject gives a new object per row, while
   * getAttributes refills one shared element.
   */
  public static class ZsetAttributeSnapshotCursor extends DBCursor
  {
    /**
     * Shared by every getAttributes call, so a reference kept from one row is overwritten by the
     * next.
     */
    private ZsetAttributeSnapshot element = new ZsetAttributeSnapshot();
    private DBConnection con = null;

    public ZsetAttributeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
      super("T_RES_ZSET_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Returns null, not an empty object, when the cursor has no row source.
     */
    public ZsetAttributeSnapshot getObject() throws SQLException {
       ZsetAttributeSnapshot el = null; 
       if(DBrs != null) {
         el = new ZsetAttributeSnapshot();
         el.setFields(con, DBrs);
      }
       return el;
     }

     public ZsetAttributeSnapshot getAttributes() throws SQLException {
       if(DBrs != null) {
         element.setFields(con, DBrs);
         return element;
      }
       
       return null;
      }
   }

   public static ZsetAttributeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause,
                                          Vector columns) throws SQLException {
      return new ZsetAttributeSnapshotCursor(con, htWhereClause, columns);
   }

   public ZsetAttributeSnapshot(){
      clear();
   }

   /**
    * ACTIVE is a short, so its unset marker is Short.MIN_VALUE rather than the Integer.MIN_VALUE
    * used for ZSET_ID.
    */
   public  ZsetAttributeSnapshot(int ZsetId,short Active)
   {
      clear();

      m_ZsetId = ZsetId;
      m_Active = Active;
   }

   /**
    * Writes ACTIVE only when it is set. With ACTIVE unset, insert sends ZSET_ID alone and update
    * gets an empty SET list.
    */
   private void setNonKeyValues(Hashtable htColsAndValues) {
      if ( m_Active != Short.MIN_VALUE )
      htColsAndValues.put( getColumnInfo("ACTIVE"),String.valueOf(m_Active) );
   }

   /**
    * Example: new ZsetAttributeSnapshot(9, (short)1) inserts ZSET_ID 9 and ACTIVE 1. If ZSET_ID is
    * left at Integer.MIN_VALUE, the method throws before any database call.
    */
   public boolean insert(DBConnection con) throws SQLException {
      htColsAndValues.clear();

      if ( m_ZsetId == Integer.MIN_VALUE )
        throw new SQLException("ERROR: key ZSET_ID not found");   
      htColsAndValues.put( getColumnInfo("ZSET_ID"),String.valueOf(m_ZsetId) );
      setNonKeyValues(htColsAndValues);

      return DBQueryAssistant.performInsert("T_RES_ZSET_ATTRIBUTE_SNAPSHOT",con,htColsAndValues);
   }

   /**
    * Inserts htinput unchanged, after checking only that it holds ZSET_ID.
    */
   public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
      if(con == null || htinput == null)
        throw new SQLException("ERROR invalid input");

      if (  htinput.get( getColumnInfo("ZSET_ID")) == null )
       throw new SQLException( " ERROR: key ZSET_ID not found" );
      return DBQueryAssistant.performInsert("T_RES_ZSET_ATTRIBUTE_SNAPSHOT",con,htinput);
   }

   /**
    * ZSET_ID selects the row, and only ACTIVE can change.
    */
   public int update(DBConnection con) throws SQLException {
      htColsAndValues.clear();
      htWhereClause.clear();

      if ( m_ZsetId == Integer.MIN_VALUE )
        throw new SQLException("ERROR: key ZSET_ID not found");
      htWhereClause.put( getColumnInfo("ZSET_ID"),String.valueOf(m_ZsetId) );
      setNonKeyValues(htColsAndValues);

      if(htWhereClause.size() == 0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }

      return DBQueryAssistant.performUpdate("T_RES_ZSET_ATTRIBUTE_SNAPSHOT",con,htColsAndValues,htWhereClause);
   }

   /**
    * htinput is the SET list, including its ZSET_ID, and that ZSET_ID also forms the where clause,
    * so the key value itself stays the same.
    */
   public int update(DBConnection con, Hashtable htinput) throws SQLException
   {
      if(con == null || htinput == null)
        throw new SQLException("ERROR invalid input");

      htWhereClause.clear();

    if (htinput.get( getColumnInfo("ZSET_ID")) == null )
       throw new SQLException( " ERROR: key ZSET_ID not found" );
     htWhereClause.put( getColumnInfo("ZSET_ID"), htinput.get( getColumnInfo("ZSET_ID")) );

      if(htWhereClause.size() == 0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performUpdate("T_RES_ZSET_ATTRIBUTE_SNAPSHOT",con,htinput,htWhereClause);
   }

   /**
    * Deletes the row whose ZSET_ID equals this object's; ACTIVE is ignored.
    */
   public int delete(DBConnection con) throws SQLException {
      htWhereClause.clear();

      if ( m_ZsetId == Integer.MIN_VALUE )
        throw new SQLException("ERROR: key ZSET_ID not found");
      htWhereClause.put( getColumnInfo("ZSET_ID"),String.valueOf(m_ZsetId) );

      if(htWhereClause.size() == 0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }

      return DBQueryAssistant.performDelete("T_RES_ZSET_ATTRIBUTE_SNAPSHOT",con,htWhereClause);
   }

   /**
    * Entries in htinput other than ZSET_ID do not affect which row is deleted.
    */
   public int delete(DBConnection con, Hashtable htinput) throws SQLException
   {
      if(con == null || htinput == null)
        throw new SQLException("ERROR invalid input");

      htWhereClause.clear();

    if (htinput.get( getColumnInfo("ZSET_ID")) == null )
       throw new SQLException( " ERROR: key ZSET_ID not found" );
     htWhereClause.put( getColumnInfo("ZSET_ID"), htinput.get( getColumnInfo("ZSET_ID")) );

      if(htWhereClause.size() == 0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      
      return DBQueryAssistant.performDelete("T_RES_ZSET_ATTRIBUTE_SNAPSHOT",con,htWhereClause);
   }

   /**
    * Loads the matching row into this object and returns true. When no row matches it returns
    * false and leaves the fields unchanged.
    */
   public boolean retrieve(DBConnection con) throws SQLException {
      htWhereClause.clear();

      if ( m_ZsetId == Integer.MIN_VALUE )
        throw new SQLException("ERROR: key ZSET_ID not found");       
      htWhereClause.put( getColumnInfo("ZSET_ID"),String.valueOf(m_ZsetId) );
      if(htWhereClause.size() == 0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = null;
      boolean res = false;
      try
      {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_ZSET_ATTRIBUTE_SNAPSHOT",con,htWhereClause,null);
        if(DBrs.next())
        {
          setFields(con, DBrs);
          res = true;
        }
      }
      finally
      {
        // The finally block closes the statement whether or not a row was found, and even if
        // setFields threw.
        if(DBrs != null)
        {
          DBrs.getStatement().close();
        }
      }

      return res;
   }

   /**
    * Builds a local where clause, so unlike the instance methods it leaves no shared state behind.
    * Returns null when no row matches.
    */
   public static ZsetAttributeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
   {
     if(con == null || htinput == null)
        throw new SQLException("ERROR invalid input");

      Hashtable htWhereClause = new Hashtable();
      ZsetAttributeSnapshot el = null;

    if (htinput.get( getColumnInfo("ZSET_ID")) == null )
       throw new SQLException( " ERROR: key ZSET_ID not found" );
     htWhereClause.put( getColumnInfo("ZSET_ID"), htinput.get( getColumnInfo("ZSET_ID")) );

     if(htWhereClause.size() == 0)
     {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
     DBResultSet DBrs = null;
     try
     {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_ZSET_ATTRIBUTE_SNAPSHOT",con,htWhereClause,null);
        if(DBrs.next())
        {
         el = new ZsetAttributeSnapshot();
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
    * No key check: the caller's where clause decides which rows receive htinput's values.
    */
   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
   {
      if(con == null || htinput == null || htWhereClause == null)
      throw new SQLException("ERROR invalid input");

      return DBQueryAssistant.performUpdate("T_RES_ZSET_ATTRIBUTE_SNAPSHOT",con,htinput,htWhereClause);
   }

   /**
    * Deletes every row that the caller's where clause selects.
    */
   public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
   {
      if(con == null || htWhereClause == null)
        throw new SQLException("ERROR invalid input");

      return DBQueryAssistant.performDelete("T_RES_ZSET_ATTRIBUTE_SNAPSHOT", con,htWhereClause);
   }

   /**
    * Reads ZSET_ID with getInt and ACTIVE with getShort to match the field types. Every load path
    * goes through here.
    */
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
   {
      setZsetId(DBrs.getInt("ZSET_ID")); 
      setActive(DBrs.getShort("ACTIVE")); 
   }
}
