/*
 * Maps rows of T_RES_NAMES_SUBSYSTEM to objects and back, locating each row by the pair
 * SUBSYSTEM_ID and NAME. The instance methods check both parts of that pair, fill the inherited
 * where or column hashtables, and call DBQueryAssistant. The Hashtable overloads make the same
 * checks on a caller's map keyed by getColumnInfo results. setNonKeyValues adds the two remaining
 * columns when they are set, and setFields copies a result row into the fields. A nested cursor
 * reads many rows in sequence.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResNamesSubsystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class NamesSubsystem extends TResNamesSubsystemTable
{
  /**
   * Walks a filtered T_RES_NAMES_SUBSYSTEM query and holds the connection so that rows can be read
   * into objects.
   */
  public static class NamesSubsystemCursor extends DBCursor
  {
     private NamesSubsystem element =  new NamesSubsystem();
     private DBConnection con;

     public NamesSubsystemCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws java.sql.SQLException
     {
          super("T_RES_NAMES_SUBSYSTEM", con, htWhereClause, columns);
          this.con = con;
     }
     /**
      * Returns a new object on each call, so rows returned earlier stay intact; returns null when
      * no result set is held.
      */
     public NamesSubsystem getObject () throws java.sql.SQLException {
          NamesSubsystem el = null;
          if (DBrs != null) {
               el = new NamesSubsystem();
               el.setFields(con, DBrs);
          }
          return el;
     }
     /**
      * Reuses the single element object, so the row returned by one call is overwritten by the
      * next.
      */
     public NamesSubsystem getAttributes () throws java.sql.SQLException {
          NamesSubsystem el = null;
          if (DBrs != null) {
               el = element;
               el.setFields(con, DBrs);
               return el;
          }
          return el;
     }
  }
   public static NamesSubsystemCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws java.sql.SQLException
   {
        NamesSubsystemCursor myObj = new NamesSubsystemCursor(con, htWhereClause, columns);
        return myObj;
   }
  public NamesSubsystem()
  {
    clear();
  }

  /**
   * NamesSubsystemId is stored here even though it is not part of the pair the other methods match
   * rows on.
   */
  public NamesSubsystem(int NamesSubsystemId, int SubsystemId, java.lang.String Name, short NameFormat)
  {
    clear();
    m_NamesSubsystemId = NamesSubsystemId;
    m_SubsystemId = SubsystemId;
    m_Name = Name;
    m_NameFormat = NameFormat;
  }

  /**
   * NAMES_SUBSYSTEM_ID is treated as an ordinary column here, so update can change it;
   * SUBSYSTEM_ID and NAME are left out because they form the where clause. The literal -32768
   * equals Short.MIN_VALUE, the unset marker for NAME_FORMAT: NameFormat 3 puts "3", and -32768
   * puts nothing.
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {

    if(m_NamesSubsystemId != Integer.MIN_VALUE )
                htColsAndValues.put(getColumnInfo("NAMES_SUBSYSTEM_ID"), String.valueOf(m_NamesSubsystemId));

    if(m_NameFormat != -32768 )
                htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
  }

  /**
   * Both key parts must be set. The name check compares identity with
   * DBConstants.INVALID_STRING_VALUE, so a null name passes it and then reaches Hashtable.put,
   * which throws NullPointerException.
   */
  public boolean insert(DBConnection con) throws java.sql.SQLException
  {
    htColsAndValues.clear();
    if( m_SubsystemId  == Integer.MIN_VALUE)
                throw new SQLException("ERROR: key SUBSYSTEM_ID not found");

    htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf( m_SubsystemId ));

    if( m_Name  == DBConstants.INVALID_STRING_VALUE)
                throw new SQLException("ERROR: key NAME not found");

    htColsAndValues.put(getColumnInfo("NAME"), m_Name );

    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_NAMES_SUBSYSTEM", con, htColsAndValues);

  }

  /**
   * Only the presence of both key parts is checked; the map then goes to performInsert as given.
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws java.sql.SQLException
  {
    if(con == null || htinput == null) {
                throw new SQLException("ERROR invalid input");
    } else {
                if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) ==  null)
                                 throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");

                if(htinput.get(getColumnInfo("NAME")) ==  null)
                                 throw new SQLException(" ERROR: key NAME not found");

                return DBQueryAssistant.performInsert("T_RES_NAMES_SUBSYSTEM", con, htinput);
    }
  }

  /**
   * Both key parts go into the where map, and only NAMES_SUBSYSTEM_ID and NAME_FORMAT into the set
   * map. For example, SubsystemId 5 and Name "a" update only the row that matches both values.
   */
  public int update(DBConnection con) throws java.sql.SQLException
  {
    htColsAndValues.clear();
    htWhereClause.clear();
    if(m_SubsystemId  == Integer.MIN_VALUE)
                throw new SQLException("ERROR: key SUBSYSTEM_ID not found");

    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));

    if(m_Name  == DBConstants.INVALID_STRING_VALUE)
                throw new SQLException("ERROR: key NAME not found");

    htWhereClause.put(getColumnInfo("NAME"), m_Name);

    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0)
               throw new SQLException("Method does not work as no primary keys are specified for this table");
    return  DBQueryAssistant.performUpdate("T_RES_NAMES_SUBSYSTEM", con, htColsAndValues, htWhereClause);
  }

  /**
   * The caller's map is also the set map, so SUBSYSTEM_ID and NAME are written back with the same
   * values they were matched on.
   */
  public int update(DBConnection con, Hashtable htinput) throws java.sql.SQLException
  {
    if(con == null || htinput == null) {
               throw new SQLException("ERROR invalid input");
    } else {
               htWhereClause.clear();

               if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
                                 throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
               htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

               if(htinput.get(getColumnInfo("NAME")) == null)
                                 throw new SQLException(" ERROR: key NAME not found");
               htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

               if (htWhereClause.size() == 0)
                                 throw new SQLException("Method does not work as no primary keys are specified for this table");

               return DBQueryAssistant.performUpdate("T_RES_NAMES_SUBSYSTEM", con, htinput, htWhereClause);
    }
  }

  /**
   * Both key parts must be set before anything is sent, so the delete is always limited to the row
   * matching the pair.
   */
  public int delete(DBConnection con) throws java.sql.SQLException
  {
    htWhereClause.clear();
    if(m_SubsystemId  == Integer.MIN_VALUE)
                throw new SQLException("ERROR: key SUBSYSTEM_ID not found");

    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));

    if(m_Name  == DBConstants.INVALID_STRING_VALUE)
                throw new SQLException("ERROR: key NAME not found");

    htWhereClause.put(getColumnInfo("NAME"), m_Name);

    if (htWhereClause.size() == 0)
               throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_NAMES_SUBSYSTEM", con, htWhereClause);
  }

  public int delete(DBConnection con, Hashtable htinput) throws java.sql.SQLException
  {
    if(con == null || htinput == null) {
               throw new SQLException("ERROR invalid input");
    } else {
               htWhereClause.clear();
               if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
                                 throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
               htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
               if(htinput.get(getColumnInfo("NAME")) == null)
                                 throw new SQLException(" ERROR: key NAME not found");
               htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
               if (htWhereClause.size() == 0)
                                 throw new SQLException("Method does not work as no primary keys are specified for this table");
               return DBQueryAssistant.performDelete("T_RES_NAMES_SUBSYSTEM", con, htWhereClause);
    }
  }

  /**
   * Checks both key parts before querying, reads only the first row returned into this object, and
   * returns whether there was one; the statement is closed in finally once the query has returned.
   */
  public boolean retrieve(DBConnection con) throws java.sql.SQLException
  {
    htWhereClause.clear();

    if(m_SubsystemId  == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
    }
    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));

    if(m_Name  == DBConstants.INVALID_STRING_VALUE) {
                throw new SQLException("ERROR: key NAME not found");
    }
    htWhereClause.put(getColumnInfo("NAME"), m_Name);

    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
      DBrs  =  DBQueryAssistant.performRetrieve("T_RES_NAMES_SUBSYSTEM", con, htWhereClause, null);
      if (DBrs.next()) {
                 setFields(con, DBrs);
                 res = true;
      }
    }
    finally
    {
      if (DBrs != null) DBrs.getStatement().close();
    }
    return res;
  }

  /**
   * Uses a local where map, so no object's shared hashtables change, and returns a new object, or
   * null if no row matches.
   */
  public static NamesSubsystem retrieve(DBConnection con, Hashtable htinput) throws java.sql.SQLException
  {
    if(con == null || htinput == null) {
               throw new SQLException("ERROR invalid input");
    } else {
               Hashtable htWhereClause = new Hashtable();
               NamesSubsystem el = null;
               if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
                                 throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
               htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
               if(htinput.get(getColumnInfo("NAME")) == null)
                                 throw new SQLException(" ERROR: key NAME not found");
               htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
               if(htWhereClause.size() == 0)
                                 throw new SQLException("Method does not work as no primary keys are specified for this table");
               DBResultSet DBrs = null;
               try
               {
                  DBrs  =  DBQueryAssistant.performRetrieve("T_RES_NAMES_SUBSYSTEM", con, htWhereClause, null);
                  if (DBrs.next()) {
                                     el = new NamesSubsystem();
                                     el.setFields(con, DBrs);
                  }
               }
               finally
               {
                  if (DBrs != null) DBrs.getStatement().close();
               }
               return el;
    }
  }

   /**
    * Hands both maps straight to performUpdate with only null checks, so the caller's where map
    * alone picks the rows.
    */
   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws java.sql.SQLException
  {
    if(con == null || htinput == null  || htWhereClause == null) {
               throw new SQLException("ERROR invalid input");
    } else {
               return DBQueryAssistant.performUpdate("T_RES_NAMES_SUBSYSTEM", con, htinput, htWhereClause);
    }
  }
   /**
    * Hands the where map straight to performDelete with only a null check, so its entries alone
    * pick the rows removed.
    */
   public static int deletes(DBConnection con, Hashtable htWhereClause) throws java.sql.SQLException
  {
    if(con == null || htWhereClause == null) {
               throw new SQLException("ERROR invalid input");
    } else {
               return DBQueryAssistant.performDelete("T_RES_NAMES_SUBSYSTEM", con, htWhereClause);
    }
  }
  /**
   * con is unused here; the NAMES_SUBSYSTEM_ID read in here is what a later update writes back
   * through setNonKeyValues.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws java.sql.SQLException
  {
              setNamesSubsystemId(DBrs.getInt("NAMES_SUBSYSTEM_ID"));
              setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
              setName(DBrs.getString("NAME"));
              setNameFormat(DBrs.getShort("NAME_FORMAT"));
  }
}
