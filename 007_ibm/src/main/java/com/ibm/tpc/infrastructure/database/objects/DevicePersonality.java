/*
 * Maps rows of T_RES_DEVICE_PERSONALITY to and from objects, treating COMPUTER_ID and SUBSYSTEM_ID
 * together as the row key. Instance methods read the member fields, fill the inherited maps
 * htColsAndValues and htWhereClause, and hand them with the table name to DBQueryAssistant to
 * insert, update, delete or select. The overloads that take an input map use the caller's map
 * instead of the members. An unset member holds a sentinel (Integer.MIN_VALUE, -32768, or a
 * DBConstants invalid value), and only members that differ from it are written. Rows come back
 * through setFields, either from a keyed retrieve or from the nested cursor, which walks the rows
 * of a wider query.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDevicePersonalityTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The DB Object class representation of the rows in the table T_RES_DEVICE_PERSONALITY.
 * 
 */



public class DevicePersonality extends TResDevicePersonalityTable
{
  /**
   * Cursor to iterate through the DevicePersonality records selected by the
   * query.
   */

  public static class DevicePersonalityCursor extends DBCursor
  {

    // fields
    private DevicePersonality element;
    /**
     * Kept so that setFields gets the same connection the cursor's query was opened on.
     */
    private DBConnection con;

    // constructor
    public DevicePersonalityCursor(DBConnection con, Hashtable htWhereClause,
        Vector columns) throws SQLException
    {
      super("T_RES_DEVICE_PERSONALITY", con, htWhereClause, columns);
      // One reusable instance that getAttributes refills for each row, so reading a row through it
      // allocates no new object.
      element = new DevicePersonality();
      this.con = con;
    }

    // methods
    public DevicePersonality getObject() throws SQLException
    {
      DevicePersonality el = null;

      // DBrs is the inherited current result set; when it is null there is no row to copy and null
      // is returned.
      if (DBrs != null)
      {
        // A fresh object on each call, so a caller may keep every returned row; getAttributes
        // instead hands back the same object each time.
        el = new DevicePersonality();
        el.setFields(con, DBrs);
      }

      return el;
    }

    // retrieve values of the current cursor row without creating a new instance
    // of an object
    public DevicePersonality getAttributes() throws SQLException
    {
      if (DBrs != null)
      {
        // Overwrites the shared element, so a reference kept from an earlier call now shows this
        // row's values.
        element.setFields(con, DBrs);
        return element;
      } else
        return null;
    }
  }

  /**
   * The where-clause map and column list go straight to the DBCursor constructor.
   */
  public static DevicePersonalityCursor getCursor(DBConnection con,
      Hashtable htWhereClause, Vector columns) throws SQLException
  {
    return new DevicePersonalityCursor(con, htWhereClause, columns);
  }

  public DevicePersonality()
  {
    // all member variables are set to their initial values
    clear();
  }

  /**
   * Every member is assigned here, so a sentinel passed in, for example Integer.MIN_VALUE as
   * DevicePersonalityId, is later skipped by setNonKeyValues.
   */
  public DevicePersonality(int DevicePersonalityId, int ComputerId,
      String IsNasFiler, String IsBlockStorage, String IsObjectStorage,
      short Detectable, int SubsystemId, Timestamp UpdateTimestamp)
  {
    // all member variables are set to their initial values
    clear();

    m_DevicePersonalityId = DevicePersonalityId;
    m_ComputerId = ComputerId;
    m_IsNasFiler = IsNasFiler;
    m_IsBlockStorage = IsBlockStorage;
    m_IsObjectStorage = IsObjectStorage;
    m_Detectable = Detectable;
    m_SubsystemId = SubsystemId;
    m_UpdateTimestamp = UpdateTimestamp;
  }

  /**
   * Adds each non-key member that is not at its sentinel, turning numbers into strings:
   * m_Detectable 1 becomes "1", while -32768 is left out and the column is not named in the
   * statement. DEVICE_PERSONALITY_ID is handled here, so it is written like any other column and
   * never used to find a row.
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    // set all nonkey variables which have legal values
    if (m_DevicePersonalityId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DEVICE_PERSONALITY_ID"),
          String.valueOf(m_DevicePersonalityId));
    // String sentinels are compared by reference, so only the DBConstants object itself counts as
    // unset; an equal string made elsewhere is written.
    if (m_IsNasFiler != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("IS_NAS_FILER"), m_IsNasFiler);
    if (m_IsBlockStorage != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("IS_BLOCK_STORAGE"), m_IsBlockStorage);
    if (m_IsObjectStorage != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues
          .put(getColumnInfo("IS_OBJECT_STORAGE"), m_IsObjectStorage);
    // -32768 is the short minimum and plays the same role that Integer.MIN_VALUE plays for the int
    // members.
    if (m_Detectable != -32768)
      htColsAndValues.put(getColumnInfo("DETECTABLE"),
          String.valueOf(m_Detectable));
    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
          m_UpdateTimestamp);
  }

  /**
   * Inserts row using value in member variables.
   * 
   * @param con
   * @throws SQLException
   */
  public boolean insert(DBConnection con) throws SQLException
  {
    // clear clumns
    htColsAndValues.clear();

    // set key
    if (m_ComputerId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key COMPUTER_ID not found");

    // fill key clumns into columns
    htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String
        .valueOf(m_ComputerId));

    // Keys are checked in this order, so a row missing both reports COMPUTER_ID.
    if (m_SubsystemId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SUBSYSTEM_ID not found");

    // fill key clumns into columns
    htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String
        .valueOf(m_SubsystemId));

    // set non key variables
    setNonKeyValues(htColsAndValues);

    // perform insert
    return DBQueryAssistant.performInsert("T_RES_DEVICE_PERSONALITY", con, htColsAndValues);
  }

  /**
   * Inserts the caller's map as it is: only the two key columns are checked for presence, and
   * sentinel values in other entries are not skipped.
   */
  public boolean insert(DBConnection con, Hashtable htinput)
      throws SQLException
  {
    // insert a row using htinput
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    // check if all keys in the tables primary key are present
    if (htinput.get(getColumnInfo("COMPUTER_ID")) == null)
      throw new SQLException(" ERROR: key COMPUTER_ID not found");

    if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
      throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");

    return DBQueryAssistant.performInsert("T_RES_DEVICE_PERSONALITY", con, htinput);
  }

  /**
   * Updates the row whose key matches the members, setting each non-key member that is not at its
   * sentinel, and returns the count from performUpdate.
   */
  public int update(DBConnection con) throws SQLException
  {
    // clear clumns
    htColsAndValues.clear();
    // Both inherited maps are reused across calls, so they are cleared first; otherwise entries
    // left by an earlier call on the same object would end up in this statement.
    htWhereClause.clear();

    // set key and non key fields
    if (m_ComputerId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key COMPUTER_ID not found");

    // Key values go only into the where clause, never the set list, so this method cannot change a
    // row's key.
    htWhereClause
        .put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));

    if (m_SubsystemId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SUBSYSTEM_ID not found");

    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String
        .valueOf(m_SubsystemId));

    // If every non-key member is at its sentinel, the set map stays empty and is still passed on.
    setNonKeyValues(htColsAndValues);

    if (htWhereClause.size() == 0)
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performUpdate("T_RES_DEVICE_PERSONALITY", con, htColsAndValues,
        htWhereClause);

  }

  /**
   * Builds the where clause from the two keys in htinput but passes all of htinput as the set
   * list, so the key columns are also set to their own values.
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
    // update a row using input htinput
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    // set key in where clause, check if all keys are present
    htWhereClause.clear();

    if (htinput.get(getColumnInfo("COMPUTER_ID")) == null)
      throw new SQLException(" ERROR: key COMPUTER_ID not found");
    else
      htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput
          .get(getColumnInfo("COMPUTER_ID")));

    if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
      throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
    else
      htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput
          .get(getColumnInfo("SUBSYSTEM_ID")));

    // htColsAndValues is the same as htinput, since all fields are set
    if (htWhereClause.size() == 0)
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performUpdate("T_RES_DEVICE_PERSONALITY", con, htinput,
        htWhereClause);

  }

  /**
   * Deletes the row matching the member keys; non-key members play no part.
   */
  public int delete(DBConnection con) throws SQLException
  {
    // clear key fields
    htWhereClause.clear();

    if (m_ComputerId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key COMPUTER_ID not found");

    htWhereClause.put(getColumnInfo("COMPUTER_ID"), String
        .valueOf(m_ComputerId));

    if (m_SubsystemId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SUBSYSTEM_ID not found");

    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String
        .valueOf(m_SubsystemId));

    if (htWhereClause.size() == 0)
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performDelete("T_RES_DEVICE_PERSONALITY", con, htWhereClause);
  }

  /**
   * Only the two key entries of htinput go into the where clause; any other entries are ignored
   * and cannot narrow the match.
   */
  public int delete(DBConnection con, Hashtable htinput) throws SQLException
  {
    // delete a row with key fields htinput, returns an int
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    // set key fields in where clause, checking if all keys are present
    htWhereClause.clear();

    if (htinput.get(getColumnInfo("COMPUTER_ID")) == null)
      throw new SQLException(" ERROR: key COMPUTER_ID not found");
    else
      htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput
          .get(getColumnInfo("COMPUTER_ID")));

    if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
      throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
    else
      htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput
          .get(getColumnInfo("SUBSYSTEM_ID")));

    if (htWhereClause.size() == 0)
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performDelete("T_RES_DEVICE_PERSONALITY", con, htWhereClause);
  }

  /**
   * Loads this object from the row matching the member keys; returns false, leaving the members as
   * they were, when no row matches.
   */
  public boolean retrieve(DBConnection con) throws SQLException
  {
    htWhereClause.clear();

    if (m_ComputerId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key COMPUTER_ID not found");

    htWhereClause.put(getColumnInfo("COMPUTER_ID"), String
        .valueOf(m_ComputerId));

    if (m_SubsystemId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SUBSYSTEM_ID not found");

    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String
        .valueOf(m_SubsystemId));

    if (htWhereClause.size() == 0)
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");

    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_DEVICE_PERSONALITY", con, htWhereClause,
          null);
      // Only the first row, if any, is copied.
      if (DBrs.next())
      {
        // setFields overwrites every member, keys included, with the stored values.
        setFields(con, DBrs);
        res = true;
      }
    } finally
    {
      // Closing in finally releases the statement even if setFields throws; if performRetrieve
      // itself throws, DBrs is still null and nothing is closed.
      if (DBrs != null)
        DBrs.getStatement().close();
    }

    return res;
  }

  /**
   * Looks up by the key entries in htinput and returns a new object for the first matching row, or
   * null when none matches.
   */
  public static DevicePersonality retrieve(DBConnection con,
      Hashtable htinput) throws SQLException
  {
    // retrieve a row using key fields in htinput
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    // A local map is used because the instance maps cannot be reached from a static method.
    Hashtable htWhereClause = new Hashtable();

    // set key fields in where clause, checking if all keys are present
    DevicePersonality el = null;

    if (htinput.get(getColumnInfo("COMPUTER_ID")) == null)
      throw new SQLException(" ERROR: key COMPUTER_ID not found");
    else
      htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput
          .get(getColumnInfo("COMPUTER_ID")));

    if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
      throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
    else
      htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput
          .get(getColumnInfo("SUBSYSTEM_ID")));

    if (htWhereClause.size() == 0)
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");

    DBResultSet DBrs = null;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_DEVICE_PERSONALITY", con, htWhereClause,
          null);
      if (DBrs.next())
      {
        el = new DevicePersonality();
        el.setFields(con, DBrs);
      }
    } finally
    {
      if (DBrs != null)
        DBrs.getStatement().close();
    }

    return el;
  }

  /**
   * Unlike the instance overloads, no key is required: the caller's where clause may match many
   * rows, and the returned count tells how many were updated.
   */
  public static int update(DBConnection con, Hashtable htinput,
      Hashtable htWhereClause) throws SQLException
  {
    // update rows where htWhereClause is satisfied using fields in htinput
    // returns: an int (# of updated rows)
    if ((con == null) || (htinput == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");

    return DBQueryAssistant
        .performUpdate("T_RES_DEVICE_PERSONALITY", con, htinput, htWhereClause);
  }

  /**
   * Deletes every row matching the caller's where clause, which need not name the key columns;
   * only null arguments are rejected.
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause)
      throws SQLException
  {
    if ((con == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");

    return DBQueryAssistant.performDelete("T_RES_DEVICE_PERSONALITY", con, htWhereClause);
  }

  /**
   * Copies one result-set row into the members through the inherited setters, reading each column
   * by name; both retrieve methods and the cursor rely on it, so any column change must be made
   * here as well.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs)
      throws SQLException
  {
    // set attributes from value in columns
    this.setDevicePersonalityId(DBrs.getInt("DEVICE_PERSONALITY_ID"));
    this.setComputerId(DBrs.getInt("COMPUTER_ID"));
    this.setIsNasFiler(DBrs.getString("IS_NAS_FILER"));
    this.setIsBlockStorage(DBrs.getString("IS_BLOCK_STORAGE"));
    this.setIsObjectStorage(DBrs.getString("IS_OBJECT_STORAGE"));
    this.setDetectable(DBrs.getShort("DETECTABLE"));
    this.setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
    this.setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
  }
}
