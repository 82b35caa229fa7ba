/*
 * Maps rows of T_SMAC_SERVICE_CLASS_RES_TAGS, keyed by SC_ID and RES_TAG, to objects and runs
 * insert, update, delete and retrieve on that table through DBQueryAssistant. Instance methods
 * build their maps from m_ScId and m_ResTag, while the Hashtable overloads read the same keys from
 * a caller map whose keys are getColumnInfo results. Instance methods reuse the inherited
 * htColsAndValues and htWhereClause maps, so each clears them first, and concurrent calls on one
 * object would share them. Rows are read back by setFields, which both retrieve and the nested
 * cursor call.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TSmacServiceClassResTagsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ServiceClassResTags extends TSmacServiceClassResTagsTable {

  /**
   * Cursor over rows matching a caller's where map and column list; DBrs is the current row held
   * by DBCursor, and both accessors return null when it is null.
   */
  public static class ServiceClassResTagsCursor extends DBCursor {
    /**
     * Single instance refilled by every getAttributes call, so a caller that keeps it sees its
     * values replaced on the next row.
     */
    private ServiceClassResTags element = new ServiceClassResTags();
    private DBConnection con;
    public ServiceClassResTagsCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
      super("T_SMAC_SERVICE_CLASS_RES_TAGS", con, htWhereClause,columns);
      this.con=con;
    }

    /**
     * Builds a fresh object per call, so results can be kept across rows, unlike getAttributes.
     */
    public ServiceClassResTags getObject() throws SQLException {
      ServiceClassResTags el=null;
      if (DBrs!=null){
        el=new ServiceClassResTags();
        el.setFields(con,DBrs);
      }
      return el;
    }

    /**
     * Overwrites and returns the shared element, so no object is created per row.
     */
    public ServiceClassResTags getAttributes() throws SQLException {
      if (DBrs!=null) {
        element.setFields(con,DBrs);
        return element;
      }
      else
        return null;
    }

  }

  /**
   * Static entry point for multi-row reads; the caller advances and closes the cursor through
   * DBCursor.
   */
  public static ServiceClassResTagsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    ServiceClassResTagsCursor obj = new ServiceClassResTagsCursor(con,htWhereClause,columns);
    return obj;
  }

  public ServiceClassResTags() {
    clear();
  }

  /**
   * clear runs first so every other field is reset before the two keys are set.
   */
  public ServiceClassResTags(int ScId,
                                         String ResTag) {
    clear();
    m_ScId = ScId;
    m_ResTag = ResTag;
  }

  /**
   * setFields reads only the two key columns, so there is nothing to add here.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) {
  }

  public boolean insert(DBConnection con) throws SQLException {
    // Cleared because the map is an inherited field; without this, entries from an earlier call on
    // this object would be inserted too.
    htColsAndValues.clear();

    //extract the primary keys
    if(m_ScId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SC_ID not found");
    // Integer.MIN_VALUE marks a missing SC_ID and stops the insert before any SQL runs; the key is
    // stored as its decimal string, so 42 becomes "42".
    htColsAndValues.put(getColumnInfo("SC_ID"),String.valueOf(m_ScId));

    // A RES_TAG equal to DBConstants.INVALID_STRING_VALUE counts as missing.
    if(m_ResTag == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key RES_TAG not found");
    htColsAndValues.put(getColumnInfo("RES_TAG"),m_ResTag);

    setNonKeyValues(htColsAndValues);

    // Returns whatever boolean performInsert reports for the built map.
    return DBQueryAssistant.performInsert("T_SMAC_SERVICE_CLASS_RES_TAGS",con,htColsAndValues);
  }

  /**
   * Only nulls and the presence of both keys are checked; htinput must be keyed by getColumnInfo
   * objects, not plain column names, and is passed on unchanged.
   */
  public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
    if ((con==null) || (htinput==null))
      throw new SQLException("ERROR invalid input");

    //extract the primary keys
    if(htinput.get(getColumnInfo("SC_ID")) == null)
      throw new SQLException(" ERROR: key SC_ID not found");

    if(htinput.get(getColumnInfo("RES_TAG")) == null)
      throw new SQLException(" ERROR: key RES_TAG not found");

    return DBQueryAssistant.performInsert("T_SMAC_SERVICE_CLASS_RES_TAGS",con,htinput);
  }

  public int update(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    // Both shared maps are cleared so a prior update, delete or retrieve cannot leave extra
    // conditions.
    htWhereClause.clear();

    //extract the primary keys
    if(m_ScId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SC_ID not found");
    htWhereClause.put(getColumnInfo("SC_ID"),String.valueOf(m_ScId));

    if(m_ResTag == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key RES_TAG not found");
    htWhereClause.put(getColumnInfo("RES_TAG"),m_ResTag);

    setNonKeyValues(htColsAndValues);

    // Both keys were added above, so this check fires only if those puts are removed.
    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

    // Returns the count from performUpdate.
    return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS_RES_TAGS",con,htColsAndValues,htWhereClause);

  }

  /**
   * htinput holds the values to write, key columns included; the where map is built from its two
   * key entries, so the row matched is the one those keys name.
   */
  public int update(DBConnection con,Hashtable htinput) throws SQLException {
    if ((con==null) || (htinput==null))
      throw new SQLException("ERROR invalid input");

    htWhereClause.clear();

    //extract the primary keys
    if(htinput.get(getColumnInfo("SC_ID")) == null)
      throw new SQLException(" ERROR: key SC_ID not found");
    htWhereClause.put(getColumnInfo("SC_ID"),htinput.get(getColumnInfo("SC_ID")));

    if(htinput.get(getColumnInfo("RES_TAG")) == null)
      throw new SQLException(" ERROR: key RES_TAG not found");
    htWhereClause.put(getColumnInfo("RES_TAG"),htinput.get(getColumnInfo("RES_TAG")));


    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS_RES_TAGS",con,htinput,htWhereClause);
  }

  /**
   * Uses only the key fields; nothing else on the object affects which row is removed.
   */
  public int delete(DBConnection con) throws SQLException {
    htWhereClause.clear();

    //extract the primary keys
    if(m_ScId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SC_ID not found");
    htWhereClause.put(getColumnInfo("SC_ID"),String.valueOf(m_ScId));

    if(m_ResTag == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key RES_TAG not found");
    htWhereClause.put(getColumnInfo("RES_TAG"),m_ResTag);


    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS_RES_TAGS",con,htWhereClause);
  }

  /**
   * Only the SC_ID and RES_TAG entries of htinput are used; any other entries are ignored.
   */
  public int delete(DBConnection con,Hashtable htinput) throws SQLException {
    if ((con==null) || (htinput==null))
      throw new SQLException("ERROR invalid input");

    htWhereClause.clear();

    //extract the primary keys
    if(htinput.get(getColumnInfo("SC_ID")) == null)
      throw new SQLException(" ERROR: key SC_ID not found");
    htWhereClause.put(getColumnInfo("SC_ID"),htinput.get(getColumnInfo("SC_ID")));

    if(htinput.get(getColumnInfo("RES_TAG")) == null)
      throw new SQLException(" ERROR: key RES_TAG not found");
    htWhereClause.put(getColumnInfo("RES_TAG"),htinput.get(getColumnInfo("RES_TAG")));


    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS_RES_TAGS",con,htWhereClause);
  }

  /**
   * Fills this object from the first matching row and returns true; with no row it returns false
   * and the fields keep their old values.
   */
  public boolean retrieve(DBConnection con) throws SQLException {
    htWhereClause.clear();

    //extract the primary keys
    if(m_ScId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SC_ID not found");
    htWhereClause.put(getColumnInfo("SC_ID"),String.valueOf(m_ScId));

    if(m_ResTag == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key RES_TAG not found");
    htWhereClause.put(getColumnInfo("RES_TAG"),m_ResTag);


    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

      DBResultSet DBrs = null;
      boolean res=false;
      try {
        DBrs = DBQueryAssistant.performRetrieve("T_SMAC_SERVICE_CLASS_RES_TAGS",con,htWhereClause,null);
        if (DBrs.next()) {
          setFields(con,DBrs);
          res=true;
        }
      }
      finally {
        // The statement is closed in finally, so it is released even when next or setFields
        // throws.
        if (DBrs!=null)
          DBrs.getStatement().close();
      }
      return res;
  }

  /**
   * Works on a local where map, so no instance state is touched; returns null when no row matches.
   */
  public static ServiceClassResTags retrieve(DBConnection con,Hashtable htinput) throws SQLException {
    if ((con==null) || (htinput==null))
      throw new SQLException("ERROR invalid input");

    Hashtable htWhereClause = new Hashtable();
    ServiceClassResTags el=null;

    //extract the primary keys
    if(htinput.get(getColumnInfo("SC_ID")) == null)
      throw new SQLException(" ERROR: key SC_ID not found");
    htWhereClause.put(getColumnInfo("SC_ID"),htinput.get(getColumnInfo("SC_ID")));

    if(htinput.get(getColumnInfo("RES_TAG")) == null)
      throw new SQLException(" ERROR: key RES_TAG not found");
    htWhereClause.put(getColumnInfo("RES_TAG"),htinput.get(getColumnInfo("RES_TAG")));


    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

    DBResultSet DBrs = null;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_SMAC_SERVICE_CLASS_RES_TAGS",con,htWhereClause,null);
      if (DBrs.next()) {
        el= new ServiceClassResTags();
        el.setFields(con,DBrs);
      }
    }
    finally {
      if (DBrs!=null)
        DBrs.getStatement().close();
    }
    return el;

  }
  /**
   * No key check: the caller's where map is used as given, so it may match many rows.
   */
  public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException {
    if ((con==null) || (htinput==null) || (htWhereClause==null)) {
      throw new SQLException("ERROR invalid input");
    }
    return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS_RES_TAGS",con,htinput,htWhereClause);
  }
  /**
   * Same as update: removes every row the caller's where map matches, with no key check.
   */
  public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException {
    if ((con==null) || (htWhereClause==null)) {
      throw new SQLException("ERROR invalid input");
    }
    return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS_RES_TAGS",con,htWhereClause);
  }

  /**
   * Copies the current row's two columns into this object through the setters.
   */
  protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException{

    setScId(DBrs.getInt("SC_ID"));
    setResTag(DBrs.getString("RES_TAG"));
  }
}
