package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data object for the table T_RES_STORAGE_SUBSYSTEM_ATTRIBUTE_SNAPSHOT.
 */
public class StorageSubsystemAttributeSnapshot extends TResStorageSubsystemAttributeSnapshotTable
{
  /**
   * Has the cursor for this table of objects.
   */
  public static class StorageSubsystemAttributeSnapshotCursor extends DBCursor
  {
    private StorageSubsystemAttributeSnapshot element;
    private DBConnection con;

    public StorageSubsystemAttributeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
      throws SQLException
    {
      super("T_RES_STORAGE_SUBSYSTEM_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
      // Allocated once so getAttributes can refill it for each row without creating new objects.
      element = new StorageSubsystemAttributeSnapshot();
      this.con = con;
    }

    public StorageSubsystemAttributeSnapshot getObject() throws SQLException
    {
      StorageSubsystemAttributeSnapshot el = null;
      if (DBrs != null)
      {
        // A fresh object per call, so results from different rows stay independent; returns null
        // when the cursor has no result set.
        el = new StorageSubsystemAttributeSnapshot();
        el.setFields(con, DBrs);
      }
      return el;
    }

    public StorageSubsystemAttributeSnapshot getAttributes() throws SQLException
    {
      if (DBrs != null)
      {
        // Unlike getObject, this reuses the single element created in the constructor, so every
        // call returns the same instance overwritten with the current row; callers that keep
        // results across rows must copy them or use getObject.
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }
  }

  /**
   * get cursor for this table
   *
   * @param con           an open database connection
   * @param htWhereClause sql where clause with pairs of attribute name and value
   * @param columns       columns to select
   * @return a cursor over the matching rows
   * @throws SQLException
   */
  public static StorageSubsystemAttributeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause,
                                                                  Vector columns) throws SQLException
  {
    // The cursor keeps con for setFields on each row, so the connection must stay open while the
    // cursor is in use.
    return new StorageSubsystemAttributeSnapshotCursor(con, htWhereClause, columns);
  }

  /**
   * Default constructor.
   */
  public StorageSubsystemAttributeSnapshot()
  {
    clear();
  }

  /**
   * Constructor prefilling the key and all the non-key attributes.
   *
   * @param SubsystemId          the subsystem id
   * @param Cache                the cache
   * @param CodeLevel            code level
   * @param AllocatedCapacity    the allocated capacity
   * @param AvailableCapacity    the available capacity
   */
  public StorageSubsystemAttributeSnapshot(int SubsystemId, long Cache, String CodeLevel, long AllocatedCapacity,
                                           long AvailableCapacity, long BackendStorageCapacity, short Detectable,
                                           int OperationalStatus, String UserProvidedName)
  {
    // clear() runs first so the fields are reset before the given values are stored. Passing a
    // marker value such as Long.MIN_VALUE for a field marks it as unset.
    clear();
    // Integer.MIN_VALUE here makes insert, update, delete and retrieve throw for a missing key.
    m_SubsystemId = SubsystemId;
    m_Cache = Cache;
    m_CodeLevel = CodeLevel;
    m_AllocatedCapacity = AllocatedCapacity;
    m_AvailableCapacity = AvailableCapacity;
    m_BackendStorageCapacity = BackendStorageCapacity;
    m_Detectable = Detectable;
    m_OperationalStatus = OperationalStatus;
    m_UserProvidedName = UserProvidedName;
  }

  /**
   * Private Method
   * Fills the passed in Hashtable with the required non key values. Does NOT access the database
   *
   * @param htColsAndValues hashtable to fill
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    // Each MIN_VALUE (or DBConstants.INVALID_STRING_VALUE) acts as the "not set" marker: such a
    // field is left out of the map, so an insert omits that column and an update leaves it
    // unchanged. A real value equal to the marker therefore can never be written.
    if (m_Cache != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("CACHE"), String.valueOf(m_Cache));
    // Strings are compared by reference here, so only the very INVALID_STRING_VALUE instance
    // counts as "not set"; an equal string built elsewhere is still written.
    if (m_CodeLevel != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("CODE_LEVEL"), m_CodeLevel);
    if (m_AllocatedCapacity != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("ALLOCATED_CAPACITY"), String.valueOf(m_AllocatedCapacity));
    if (m_AvailableCapacity != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("AVAILABLE_CAPACITY"), String.valueOf(m_AvailableCapacity));
    if (m_BackendStorageCapacity != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("BACKEND_STORAGE_CAPACITY"), String.valueOf(m_BackendStorageCapacity));
    if (m_Detectable != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
    if (m_OperationalStatus != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
    if (m_UserProvidedName != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("USER_PROVIDED_NAME"), m_UserProvidedName);
  }

  /**
   * Instance method
   * Insert this object into a database table
   * Throws SQLException if any key value(s) are invalid
   *
   * @param con an open database connection
   * @return true if success otherwise false
   */
  @Override
  public boolean insert(DBConnection con) throws SQLException
  {
    // The shared htColsAndValues map is cleared first so values left over from an earlier insert
    // or update on this object never leak into this statement.
    htColsAndValues.clear();

    if (m_SubsystemId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
    htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
    setNonKeyValues(htColsAndValues);
    return (DBQueryAssistant.performInsert("T_RES_STORAGE_SUBSYSTEM_ATTRIBUTE_SNAPSHOT", con, htColsAndValues));
  }

  /**
   * Instance method
   * Inserts a row into the database with the object which is represented as the Hashtable
   * key is the column name and value is the column value.
   *
   * @param con     open database connection
   * @param htinput insertion parameters
   * @return true if insertion succeeded otherwise false
   */
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
  {
    // check con  and htinput
    if (con != null && htinput != null)
    {
      // Only the key is checked; any other entries are inserted as given, so unknown column names
      // reach the database as they are.
      if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
        throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
      return (DBQueryAssistant.performInsert("T_RES_STORAGE_SUBSYSTEM_ATTRIBUTE_SNAPSHOT", con, htinput));
    } else throw new SQLException("ERROR invalid input");
  }

  /**
   * Instance method
   * Updates the database row that maps to this object with the values of this object
   * Throws SQLException if any key value(s) are invalid
   *
   * @param con an open database connection
   * @return number of rows affected
   */
  @Override
  public int update(DBConnection con) throws SQLException
  {
    htColsAndValues.clear();
    htWhereClause.clear();

    // SUBSYSTEM_ID is the only key; without it the update would have no where clause and could
    // touch every row, so it is rejected before anything is sent.
    if (m_SubsystemId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
    // Only non-key values go into the SET part; the key stays solely in the where clause, so this
    // method cannot change a row's SUBSYSTEM_ID.
    setNonKeyValues(htColsAndValues);
    // will throw an exception if the where clause info is missing
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return (DBQueryAssistant.performUpdate("T_RES_STORAGE_SUBSYSTEM_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause));
  }

  /**
   * Instance method
   * Updates a row which is represented by the passed in key value pair in the
   * database with the object
   *
   * @param con     open database connection
   * @param htinput non key values to update
   * @return number of rows affected
   */
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
    // check con and htinput
    if (con != null && htinput != null)
    {
      htWhereClause.clear();

      if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
        throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
      // The key value is copied as given, without conversion to String, so its type is whatever
      // the caller put in htinput.
      htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
      // will throw an exception if the where clause info is missing
      if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      // The whole htinput, key included, is passed as the SET values, so SUBSYSTEM_ID is also
      // assigned to itself.
      return (DBQueryAssistant.performUpdate("T_RES_STORAGE_SUBSYSTEM_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause));
    } else throw new SQLException("ERROR invalid input");
  }

  /**
   * Instance method
   * Deletes the row from the database that maps to this object
   * Throws SQLException if any key value(s) are invalid
   *
   * @param con an open database connection
   * @return number of rows affected
   */
  @Override
  public int delete(DBConnection con) throws SQLException
  {
    htWhereClause.clear();

    if (m_SubsystemId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
    // will throw an exception if the where clause info is missing
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return (DBQueryAssistant.performDelete("T_RES_STORAGE_SUBSYSTEM_ATTRIBUTE_SNAPSHOT", con, htWhereClause));
  }

  /**
   * Instance method
   * Delete a row which is represented by the passed in key value pair in the database
   *
   * @param con     open database connection
   * @param htinput key values to be deleted
   * @return number of rows affected
   */
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException
  {
    // check con and htinput
    if (con != null && htinput != null)
    {
      htWhereClause.clear();

      if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
        throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
      htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
      // will throw an exception if the where clause info is missing
      if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      return (DBQueryAssistant.performDelete("T_RES_STORAGE_SUBSYSTEM_ATTRIBUTE_SNAPSHOT", con, htWhereClause));
    } else throw new SQLException("ERROR invalid input");
  }

  /**
   * Instance method
   * Retrieves and populates this object with values of the matched primary key value.
   * Throws SQLException if any key value(s) are invalid
   *
   * @param con an open database connection
   * @return true upon success
   */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException
  {
    htWhereClause.clear();

    if (m_SubsystemId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
    // will throw an exception if the where clause info is missing
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_SUBSYSTEM_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
      // Only the first matching row is used; when no row matches, this object keeps its previous
      // field values and false is returned.
      if (DBrs.next())
      {
        this.setFields(con, DBrs);
        res = true;
      }
    }
    finally
    {
      // make sure the statement is closed
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return res;
  }

  /**
   * Class method
   * Retrieves a new object for the key value pair passed in.
   * Throws SQLException if any key value(s) are invalid
   *
   * @param con     an open database connection
   * @param htinput key/value pair which contains the key values to be retrieved
   * @return the retrieved object otherwise null
   */
  public static StorageSubsystemAttributeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
  {
    // check con and htinput
    if (con != null && htinput != null)
    {

      // A local where clause is used because this is a static method with no instance maps to
      // share.
      Hashtable htWhereClause = new Hashtable();
      StorageSubsystemAttributeSnapshot el = null;
      if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
        throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
      htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
      // will throw an exception if the where clause info is missing
      if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      DBResultSet DBrs = null;
      try
      {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_SUBSYSTEM_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
        if (DBrs.next())
        {
          el = new StorageSubsystemAttributeSnapshot();
          el.setFields(con, DBrs);
        }
      }
      finally
      {
        // make sure the statement is closed
        if (DBrs != null)
          DBrs.getStatement().close();
      }
      // Null means no row matched the key.
      return el;
    } else throw new SQLException("ERROR invalid input");
  }

  /**
   * Class method
   * Update existing object(s) with values provided.
   * values for this command are represented as a Hashtable
   * the key is the column name and value is the column value.
   * Throws SQLException upon error.
   *
   * @param con           an open database connection
   * @param htinput       input value represented as key/value pair
   * @param htWhereClause sql where clause with pairs of attribute name and value
   * @return the number of rows affected
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
  {
    // check con, htinput and where Clause
    if (con != null && htinput != null && htWhereClause != null)
    {
      // No key check is made, so an empty htWhereClause leaves it to performUpdate whether every
      // row in the table is changed.
      return (DBQueryAssistant.performUpdate("T_RES_STORAGE_SUBSYSTEM_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause));
    } else throw new SQLException("ERROR invalid input");
  }

  /**
   * Class method
   * Delete object(s) from the database
   * key for this command is represented as a Hashtable
   * the key is the column name and value is the column value.
   * Throws SQLException upon error
   *
   * @param con           An open database connection
   * @param htWhereClause sql where clause with pairs of attribute name and value
   * @return the number of rows affected
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
  {
    // check con and where Clause
    if (con != null && htWhereClause != null)
    {
      // As with the static update, an empty htWhereClause is not rejected here, so the scope of
      // the delete depends entirely on what the caller passes.
      return (DBQueryAssistant.performDelete("T_RES_STORAGE_SUBSYSTEM_ATTRIBUTE_SNAPSHOT", con, htWhereClause));
    } else throw new SQLException("ERROR invalid input");
  }

  /**
   * Protected method
   * Called by retrieve methods and the cursor. The current row of the result set
   * is populated onto this object. It is the responsibility of the client code to set
   * the pointer to the appropriate position in the result set object
   * by calling the methods like next, previous, first or last
   *
   * @param con an open database connection
   * @param DBrs the result set to extract the object from
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
    // These are the column names read from the current row; the caller must position the result
    // set first, as the retrieve methods do with next().
    this.setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
    this.setCache(DBrs.getLong("CACHE"));
    this.setCodeLevel(DBrs.getString("CODE_LEVEL"));
    this.setAllocatedCapacity(DBrs.getLong("ALLOCATED_CAPACITY"));
    this.setAvailableCapacity(DBrs.getLong("AVAILABLE_CAPACITY"));
    this.setBackendStorageCapacity(DBrs.getLong("BACKEND_STORAGE_CAPACITY"));
    this.setDetectable(DBrs.getShort("DETECTABLE"));
    this.setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
    this.setUserProvidedName(DBrs.getString("USER_PROVIDED_NAME"));
  }
}
