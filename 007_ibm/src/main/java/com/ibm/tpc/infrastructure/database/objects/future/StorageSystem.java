/*
 * Maps rows of the T_STORAGE_SYSTEM table to objects and back, with ID as the only key column. The
 * instance methods build column-to-value tables from the inherited m_ fields and hand them to
 * DBQueryAssistant. They reuse the inherited htColsAndValues and htWhereClause tables, which they
 * clear at the start of each call. The Hashtable overloads and static methods take caller-built
 * tables instead. Reads go through setFields, which copies one result-set row into the fields;
 * both retrieve methods and the nested cursor use it. A field equal to its sentinel
 * (Integer.MIN_VALUE, Short.MIN_VALUE or a DBConstants invalid marker) counts as unset and is left
 * out of writes.
 */
package com.ibm.tpc.infrastructure.database.objects.future;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStorageSystemTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class StorageSystem extends TStorageSystemTable {
  /**
   * Walks the T_STORAGE_SYSTEM rows that match the where clause, reading only the given columns.
   * The current row is the DBrs inherited from DBCursor.
   */
  public static class StorageSystemCursor extends DBCursor {
    /**
     * getAttributes refills and returns this one object on every call, so a reference kept from an
     * earlier row changes when the next row is read.
     */
    private StorageSystem element = new StorageSystem();
    private DBConnection con;

    public StorageSystemCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
      super("T_STORAGE_SYSTEM", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Builds a new object per call, so each result stays independent of later rows. Returns null
     * when no result set is open.
     */
    public StorageSystem getObject() throws SQLException {
      StorageSystem el = null;
      if (DBrs != null) {
        el = new StorageSystem();
        el.setFields(con, DBrs);
      }
      return el;
    }

    public StorageSystem getAttributes() throws SQLException {
      if (DBrs != null) {
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }
  }

  public static StorageSystemCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
    return new StorageSystemCursor(con, htWhereClause, columns);
  }

  public StorageSystem() {clear();}

  /**
  * Constructor for this Class for ease of use only.
  * Though all arguments can be specified, before persisting the object you
  * have to make sure that all the primary key attributes have been set.
  */
  public StorageSystem(int Id, String UpdateId, short IsBlockStorage, short IsFileStorage, short IsObjectStorage,
                       java.sql.Timestamp UpdateTimestamp, String Uuid,
                       java.sql.Timestamp DataUploadTime) {
    // clear runs first so the object starts from the same state as the no-argument constructor
    // before the arguments overwrite it.
    clear();
    m_Id = Id;
    m_UpdateId = UpdateId;
    m_IsBlockStorage = IsBlockStorage;
    m_IsFileStorage = IsFileStorage;
    m_IsObjectStorage = IsObjectStorage;
    m_UpdateTimestamp = UpdateTimestamp;
    m_Uuid = Uuid;
    m_DataUploadTime = DataUploadTime;
  }



  /**
   * Adds each non-key column whose field is set. Short flags are stored as decimal strings, so 1
   * becomes "1". String and Timestamp fields are compared by reference to the DBConstants markers,
   * so only that marker object counts as unset.
   */
  private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
    if(m_UpdateId != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("UPDATE_ID"), m_UpdateId);
    }
    if(m_IsBlockStorage != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IS_BLOCK_STORAGE"), String.valueOf(m_IsBlockStorage));
    }
    if(m_IsFileStorage != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IS_FILE_STORAGE"), String.valueOf(m_IsFileStorage));
    }
    if(m_IsObjectStorage != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IS_OBJECT_STORAGE"), String.valueOf(m_IsObjectStorage));
    }
    if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    }
    if(m_Uuid != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("UUID"), m_Uuid);
    }
    // DATA_UPLOAD_TIME is also skipped when null, so a null upload time is left out of the table
    // rather than written.
    if(m_DataUploadTime != null && m_DataUploadTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
      htColsAndValues.put(getColumnInfo("DATA_UPLOAD_TIME"), m_DataUploadTime);
    }
  }

  /** @see TStorageSystemTable#insert*/
  public boolean insert(DBConnection con) throws SQLException {
    // The table is shared with update, so it is cleared to keep an earlier call's values out of
    // this insert.
    htColsAndValues.clear();
    // Integer.MIN_VALUE marks an unset ID, and a row is not inserted without its key.
    if(m_Id == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key ID not found");
    }
    htColsAndValues.put(getColumnInfo("ID"), String.valueOf(m_Id));
    // For example, with m_Id 7 and only m_Uuid "x" set, the table holds ID "7" and UUID "x".
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_STORAGE_SYSTEM",con, htColsAndValues);
  }

  /** @see TStorageSystemTable#insert*/
  public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
    // The caller's table is inserted as given. The only check is that it holds an ID entry, and
    // the shared tables are not touched.
    if (con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }

    if(htinput.get(getColumnInfo("ID")) == null) {
      throw new SQLException(" ERROR: key ID not found");
    }
    return DBQueryAssistant.performInsert("T_STORAGE_SYSTEM",con, htinput);
  }

  /** @see TStorageSystemTable#update*/
  public int update(DBConnection con) throws SQLException {
    // Both shared tables are cleared so that neither the values nor the key of a previous call
    // reach this update.
    htColsAndValues.clear();
    htWhereClause.clear();

    if(m_Id == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key ID not found");
    }
    htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
    // ID goes only into the where clause and the other set fields go into the values. With m_Id 7
    // and only m_Uuid "x" set, the row with ID "7" gets UUID "x".
    setNonKeyValues(htColsAndValues);

    if(htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performUpdate("T_STORAGE_SYSTEM", con, htColsAndValues, htWhereClause);
  }

  /** @see TStorageSystemTable#update*/
  public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
    if (con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }

    // htinput is passed whole as the values, including its own ID entry. The ID object is copied
    // into the where clause as is, not turned into a string.
    htWhereClause.clear();
    if(htinput.get(getColumnInfo("ID")) == null) {
      throw new SQLException(" ERROR: key ID not found");
    }
    htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));

    if(htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performUpdate("T_STORAGE_SYSTEM", con, htinput, htWhereClause);
  }

  /** @see TStorageSystemTable#delete*/
  public int delete(DBConnection con) throws SQLException {
    // Deletes the row whose ID equals m_Id and returns the count from performDelete.
    htWhereClause.clear();

    if(m_Id == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key ID not found");
    }
    htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));

    if(htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_STORAGE_SYSTEM", con, htWhereClause);
  }

  /** @see TStorageSystemTable#delete*/
  public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
    if (con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }

    // Only the ID entry of htinput is used; any other entries are ignored.
    htWhereClause.clear();
    if(htinput.get(getColumnInfo("ID")) == null) {
      throw new SQLException(" ERROR: key ID not found");
    }
    htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));

    if(htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_STORAGE_SYSTEM", con, htWhereClause);
  }

  /** @see TStorageSystemTable#retrieve*/
  public boolean retrieve(DBConnection con) throws SQLException {
    // Fills this object from the first row matching m_Id. It returns false and leaves the fields
    // unchanged when no row matches.
    htWhereClause.clear();

    if(m_Id == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key ID not found");
    }
    htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));

    if(htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    DBResultSet DBrs = null;
    boolean res = false;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_STORAGE_SYSTEM", con, htWhereClause, null);
      if(DBrs.next()) {
        setFields(con,DBrs);
        res = true;
      }
    } finally {
      if (DBrs != null) {
        DBrs.getStatement().close();
      }
    }
    return res;
  }

  /** @see TStorageSystemTable#retrieve*/
  public static StorageSystem retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
    if (con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }

    // A local where table is used, so this static lookup shares no state with any instance.
    Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
    StorageSystem el=null;

    if(htinput.get(getColumnInfo("ID")) == null) {
      throw new SQLException(" ERROR: key ID not found");
    }
    htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));

    if(htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    DBResultSet DBrs = null;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_STORAGE_SYSTEM", con, htWhereClause, null);
      // Only the first matching row is read. When none matches, el stays null and null is
      // returned.
      if(DBrs.next()) {
        el = new StorageSystem();
        el.setFields(con,DBrs);
      }
    } finally {
      if (DBrs != null) {
        DBrs.getStatement().close();
      }
    }
    return el;
  }

  /** @see TStorageSystemTable#update*/
  public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
    // Both tables come from the caller and no key is required, so one call can change every row
    // the where clause matches.
    if (con == null || htinput == null || htWhereClause == null) {
      throw new SQLException("ERROR invalid input");
    }
    return DBQueryAssistant.performUpdate("T_STORAGE_SYSTEM", con, htinput, htWhereClause);
  }

  public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
    // Like the static update, this only checks for nulls, so the where clause decides how many
    // rows are deleted.
    if (con == null || htWhereClause == null) {
      throw new SQLException("ERROR invalid input");
    }
    return DBQueryAssistant.performDelete("T_STORAGE_SYSTEM", con, htWhereClause);
  }


  /**
   * Fills this object from the current row of the result set; it reads ID, UPDATE_ID, the three
   * storage flags, UPDATE_TIMESTAMP, UUID and DATA_UPLOAD_TIME.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    setId(DBrs.getInt("ID"));
    setUpdateId(DBrs.getString("UPDATE_ID"));
    setIsBlockStorage(DBrs.getShort("IS_BLOCK_STORAGE"));
    setIsFileStorage(DBrs.getShort("IS_FILE_STORAGE"));
    setIsObjectStorage(DBrs.getShort("IS_OBJECT_STORAGE"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    setUuid(DBrs.getString("UUID"));
    setDataUploadTime(DBrs.getTimestamp("DATA_UPLOAD_TIME"));
  }

}
