/*
 * Maps rows of the T_RES_CIMKEY_ZONE table to CimkeyZone objects and runs insert, update, delete
 * and retrieve statements for them through DBQueryAssistant. Rows are keyed by CIM_NAMESPACE_ID
 * and ZONE_ID, and each instance-based keyed operation checks both keys before it touches the
 * database. The creation class is stored in the row as a short id but may be supplied as a name.
 * Normalizer turns that name into the id before a statement is built, and setFields turns the id
 * back into a name after a row is read. The nested cursor walks multi-row results, while the
 * instance methods reuse the inherited htColsAndValues and htWhereClause maps and clear them at
 * the start of each call.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyZoneTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This is the 'CimkeyZone' Object tightly coupled with T_RES_CIMKEY_ZONE table
 *
 */
public class CimkeyZone extends TResCimkeyZoneTable
{
   /**
    * Creation class name as text. When it is non-null, the instance insert, update, delete and
    * retrieve methods overwrite m_CreationClassNameId with its looked-up id before building SQL,
    * so a name set here wins over an id passed to the constructor.
    */
   private String m_CreationClassNameId_str;

	/**
	 * Only stores the name; no lookup happens until one of the database methods runs.
	 */
	public void setCreationClassName(String el)  {    
    m_CreationClassNameId_str = el;
	}
  
	public String getCreationClassName()  {    
      return (m_CreationClassNameId_str);    
   }

  /**
   * Iterates over T_RES_CIMKEY_ZONE rows matching an optional where clause and exposes the current
   * row of the inherited DBrs as CimkeyZone objects.
   */
  public static class CimkeyZoneCursor extends DBCursor
  {
     /**
      * Single reusable object filled by getAttributes, so each call returns this same instance
      * overwritten with the current row.
      */
     private CimkeyZone element = new CimkeyZone();
     private DBConnection con;

     // replaces a creation class name in the where clause with its id
     private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException
     {
     // A null where clause is passed through unchanged to the DBCursor constructor.
     if (htWhereClause == null)
        return null;
        // The map is changed in place, so the caller's hashtable afterwards holds the id: a name
        // that maps to 12 becomes "12". The value must be a String name, since any other type
        // fails the cast.
        if ( htWhereClause.get(TResCimkeyZoneTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null ) {
          htWhereClause.put(TResCimkeyZoneTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) (htWhereClause.get(TResCimkeyZoneTable.getColumnInfo("CREATION_CLASS_NAME_ID"))))));
        }    
        return htWhereClause;
     }

     public CimkeyZoneCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
     {
        // normalize is static and takes con because it has to run inside the argument list of the
        // super call, before the superclass receives the where clause.
        super("T_RES_CIMKEY_ZONE", con, normalize(con, htWhereClause), columns);
        // Kept so getObject and getAttributes can pass it to setFields for the name lookup.
        this.con = con;
     }

     /**
      * Returns a new CimkeyZone per call, so results can be kept across rows; returns null when
      * DBrs is null.
      */
     public CimkeyZone getObject() throws SQLException
     {
        CimkeyZone el = null;
        if (DBrs != null)
        {
           el = new CimkeyZone();
           el.setFields(con, DBrs);
        }
        return el;
     }

     /**
      * Avoids allocating a new object, but a caller holding the result from an earlier row sees it
      * change on the next call.
      */
     public CimkeyZone getAttributes() throws SQLException
     {
        if (DBrs != null) {
           element.setFields(con, DBrs);
           return element;
        }
        return null;
     }
  }

  /**
   * Convenience factory; a creation class name in the where clause map is replaced in place, as
   * described for normalize.
   */
  public static CimkeyZoneCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
     return new CimkeyZoneCursor(con, htWhereClause, columns);
  }

  public CimkeyZone()
  {
     // The database methods treat Integer.MIN_VALUE, -32768 and DBConstants.INVALID_STRING_VALUE
     // in the inherited fields as unset.
     clear();
  }

  /**
   * Sets every column except the creation class name string. For example, new CimkeyZone(5, 1, 7,
   * "abc", (short) 3).insert(con) sends CIM_NAMESPACE_ID "1", ZONE_ID "7", CIMKEY_ZONE_ID "5",
   * INSTANCE_ID "abc" and CREATION_CLASS_NAME_ID "3".
   */
  public CimkeyZone(int CimkeyZoneId, int CimNamespaceId, int ZoneId, String InstanceId, short CreationClassNameId)
  {
     clear();
     m_CimkeyZoneId = CimkeyZoneId;
     m_CimNamespaceId = CimNamespaceId;
     m_ZoneId = ZoneId;
     m_InstanceId = InstanceId;
     m_CreationClassNameId = CreationClassNameId;
  }

  /**
   * Adds only the non-key columns that hold a value. A field left at its unset marker is omitted,
   * so update leaves that column unchanged in the database and insert does not name it.
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
     if (m_CimkeyZoneId != Integer.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("CIMKEY_ZONE_ID"), String.valueOf(m_CimkeyZoneId));
     // != compares references, so only the DBConstants.INVALID_STRING_VALUE object itself counts
     // as unset here.
     if (m_InstanceId != DBConstants.INVALID_STRING_VALUE)
        htColsAndValues.put(getColumnInfo("INSTANCE_ID"), m_InstanceId);
     // -32768 is Short.MIN_VALUE, the unset marker for this short column.
     if (m_CreationClassNameId != -32768)
        htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
  }

  public boolean insert(DBConnection con) throws SQLException
  {
     htColsAndValues.clear();
       // The name lookup runs before the key checks, so it happens even when the insert then fails
       // for a missing key.
       if ( m_CreationClassNameId_str != null ) {
        m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
       }    
     // Both key columns are mandatory; missing either one throws before any statement is sent.
     if (m_CimNamespaceId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
     htColsAndValues.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
     if (m_ZoneId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ZONE_ID not found");
     htColsAndValues.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));
     // Non-key columns, CIMKEY_ZONE_ID among them, are added after the two keys.
     setNonKeyValues(htColsAndValues);
     return (DBQueryAssistant.performInsert("T_RES_CIMKEY_ZONE", con, htColsAndValues));
  }


  /**
   * Inserts the caller's map as given, after swapping a creation class name for its id in that
   * same map. Only the presence of the two key columns is checked, not their values.
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
  {
     if ((con == null) || (htinput == null))
        throw new SQLException("ERROR invalid input");

        if ( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null ) {
          htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));
        }
    if ( htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null )
           throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
        if ( htinput.get(getColumnInfo("ZONE_ID")) == null )
           throw new SQLException(" ERROR: key ZONE_ID not found");
     return (DBQueryAssistant.performInsert("T_RES_CIMKEY_ZONE", con, htinput));
  }


  /**
   * Keys go only into the where clause and the remaining set columns into htColsAndValues, so this
   * method never changes the key columns themselves.
   */
  public int update(DBConnection con) throws SQLException
  {
     htColsAndValues.clear();
     htWhereClause.clear();
       if ( m_CreationClassNameId_str != null ) {
        m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
       }    
     if (m_CimNamespaceId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
     htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
     if (m_ZoneId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ZONE_ID not found");
     htWhereClause.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));

     setNonKeyValues(htColsAndValues);
     if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
     return (DBQueryAssistant.performUpdate("T_RES_CIMKEY_ZONE", con, htColsAndValues, htWhereClause));
  }

  /**
   * Unlike update(con), the whole htinput, key columns included, becomes the SET list, and the two
   * key values are also copied into the where clause. The instance's own column fields are not
   * read.
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
     if ((con == null) || (htinput == null))
        throw new SQLException("ERROR invalid input");

     // htColsAndValues is not used here, so only the where map needs resetting.
     htWhereClause.clear();
        if ( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null ) {
          htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));
        }
    if ( htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null )
           throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
        htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
        if ( htinput.get(getColumnInfo("ZONE_ID")) == null )
           throw new SQLException(" ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"), htinput.get(getColumnInfo("ZONE_ID")));
     if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
     return (DBQueryAssistant.performUpdate("T_RES_CIMKEY_ZONE", con, htinput, htWhereClause));
  }

  /**
   * Deletes the row matching this object's two key fields; non-key fields play no part. Returns
   * the count from performDelete.
   */
  public int delete(DBConnection con) throws SQLException
  {
     htWhereClause.clear();
       if ( m_CreationClassNameId_str != null ) {
        m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
       }    
     if (m_CimNamespaceId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
     htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
     if (m_ZoneId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ZONE_ID not found");
     htWhereClause.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));

     if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
     return (DBQueryAssistant.performDelete("T_RES_CIMKEY_ZONE", con, htWhereClause));
  }

  /**
   * Builds the where clause from the two key columns of htinput only. Other entries in htinput do
   * not narrow the delete.
   */
  public int delete(DBConnection con, Hashtable htinput) throws SQLException
  {
     if ((con == null) || (htinput == null))
        throw new SQLException("ERROR invalid input");

     htWhereClause.clear();
        if ( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null ) {
          htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));
        }
    if ( htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null )
           throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
        htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
        if ( htinput.get(getColumnInfo("ZONE_ID")) == null )
           throw new SQLException(" ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"), htinput.get(getColumnInfo("ZONE_ID")));
     if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
     return (DBQueryAssistant.performDelete("T_RES_CIMKEY_ZONE", con, htWhereClause));
  }

  /**
   * Loads the row matching this object's keys into its own fields through setFields. Returns false
   * and leaves the fields unchanged when no row matches.
   */
  public boolean retrieve(DBConnection con) throws SQLException
  {
     htWhereClause.clear();
       if ( m_CreationClassNameId_str != null ) {
        m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
       }    
     if (m_CimNamespaceId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
     htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
     if (m_ZoneId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ZONE_ID not found");
     htWhereClause.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));

     if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
     DBResultSet DBrs = null;
     boolean res = false;
     try {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_ZONE", con, htWhereClause, null);
        // Only the first row, if any, is read.
        if (DBrs.next())
        {
           setFields(con, DBrs);
           res = true;
        }
     }
     finally {
        // Closing the statement in finally releases it even when next or setFields throws. DBrs
        // stays null if performRetrieve itself throws.
        if (DBrs != null)
           DBrs.getStatement().close();
     }
     return res;
  }

  /**
   * Static variant that builds a fresh object from a local where map instead of the inherited one;
   * returns null when no row matches.
   */
  public static CimkeyZone retrieve(DBConnection con, Hashtable htinput) throws SQLException
  {
     if ((con == null) || (htinput == null))
        throw new SQLException("ERROR invalid input");

     Hashtable htWhereClause = new Hashtable();
     CimkeyZone el = null;
        if ( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null ) {
          htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));
        }
    if ( htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null )
           throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
        htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
        if ( htinput.get(getColumnInfo("ZONE_ID")) == null )
           throw new SQLException(" ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"), htinput.get(getColumnInfo("ZONE_ID")));
     if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
     DBResultSet DBrs = null;
     try {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_ZONE", con, htWhereClause, null);
        if (DBrs.next())
        {
           el = new CimkeyZone();
           el.setFields(con, DBrs);
        }
     }
     finally {
        if (DBrs != null)
           DBrs.getStatement().close();
     }
     return el;
  }

  /**
   * No key columns are required here, so the where clause may match many rows. A creation class
   * name is normalized in place in both maps.
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
  {
     if ((con == null) || (htinput == null) || (htWhereClause == null))
        throw new SQLException("ERROR invalid input");
    
           if ( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null ) {
             htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));
           }
           if ( htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null ) {
             htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));
           }
     return (DBQueryAssistant.performUpdate("T_RES_CIMKEY_ZONE", con, htinput, htWhereClause));
  }

  /**
   * Deletes every row matching an arbitrary where clause after normalizing any creation class name
   * in it; returns performDelete's count.
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
  {
     if ((con == null) || (htWhereClause == null))
        throw new SQLException("ERROR invalid input");

           if ( htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null ) {
             htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));
           }
     return (DBQueryAssistant.performDelete("T_RES_CIMKEY_ZONE", con, htWhereClause));
  }


  /**
   * Copies one result row into this object's fields; used by the cursor and both retrieve methods.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
     setCimkeyZoneId(DBrs.getInt("CIMKEY_ZONE_ID"));
     setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
     setZoneId(DBrs.getInt("ZONE_ID"));
     setInstanceId(DBrs.getString("INSTANCE_ID"));
     setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
     // Must follow the id setter because the name is looked up from m_CreationClassNameId. It also
     // sets m_CreationClassNameId_str, so a later insert or update on the same object resolves
     // that name back to an id.
     setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));    
  }
}
