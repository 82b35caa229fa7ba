/*
 * Maps one row of the T_STORAGE_DISK table onto the fields inherited from TStorageDiskTable, and
 * runs insert, update, delete and retrieve for that row through DBQueryAssistant. The instance
 * methods build their column and WHERE tables from the object's own fields, with ID as the only
 * key. The overloads that take a Hashtable use the caller's map and take only ID out of it for the
 * WHERE clause. Rows read back pass through setFields, which the nested cursor also uses to turn
 * each result row into an object. The methods that fill the inherited htColsAndValues and
 * htWhereClause tables clear them first, so two calls on one instance at the same time would
 * overwrite each other's clauses.
 */
package com.ibm.tpc.infrastructure.database.objects.future;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStorageDiskTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class StorageDisk extends TStorageDiskTable
{
  /**
   * Walks the rows of a T_STORAGE_DISK query filtered by the given WHERE map. The DBrs result set
   * it reads is inherited from DBCursor, and while DBrs is null both accessors return null instead
   * of an object.
   */
  public static class StorageDiskCursor extends DBCursor
  {
    /**
     * Single reusable instance handed out by getAttributes. Each call refills it from the current
     * row, so a reference kept from an earlier row shows the later row's values afterwards.
     */
    private StorageDisk element = new StorageDisk();
    /**
     * Kept because setFields takes the connection along with the result set.
     */
    private DBConnection con;

    public StorageDiskCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
    Vector<String> v_out_columns) throws SQLException
    {
      // The fixed table name decides which table the cursor queries; the WHERE map and
      // v_out_columns are passed to DBCursor as given.
      super("T_STORAGE_DISK", con, htWhereClause , v_out_columns);
      this.con = con;
    }
    public StorageDisk getObject() throws SQLException
    {
      StorageDisk el = null;

      if (DBrs != null)
      {
        // A fresh object for each call, so rows collected into a list stay independent of one
        // another, unlike with getAttributes.
        el = new StorageDisk();
        el.setFields(con, DBrs);
      }

      return el;
    }

    public StorageDisk getAttributes() throws SQLException
    {
      if (DBrs != null)
      {
        // Overwrites the shared element in place instead of allocating, which suits a loop that
        // reads each row once and keeps none of them.
        element.setFields(con, DBrs);
        return element;
      }
      else
        return null;
    }
  }

  /**
   * Factory with the same effect as calling the cursor constructor directly.
   */
  public static StorageDiskCursor getCursor (DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,Vector<String> v_out_columns) throws SQLException
  {
    return new StorageDiskCursor(con, htWhereClause, v_out_columns);
  }

  // Default Constructor
  public StorageDisk()
  {
    super();
    clear();
  }

  /**
   * Builds an object with every column given explicitly. clear() runs first and then every field
   * is assigned, so no value set by clear survives. Passing a sentinel, for example
   * Integer.MIN_VALUE for SpeedRpm or DBConstants.INVALID_STRING_VALUE for Model, makes
   * setNonKeyValues leave that column out of the statement that a later insert or update builds.
   */
  public StorageDisk (int Id, String UpdateId, String DeviceId, String DeviceName,
    short ConsolidatedStatus, short OperationalStatus, short AckStatus, String Model,
    String Vendor, String Firmware, String SerialNumber, String Rank, String Location,
    short DriveClass, int SpeedRpm, short Enclosure, long Capacity, long AvailableSpace,
    long UsedSpace, short IsEncrypted, short IsEncryptable, short IsSpare,
    int StorageSystemId, String StorageSystemName, short StorageSystemOsType,
    int ManagedDiskId, String ManagedDiskName, int RaidArrayId, String RaidArrayName,
    String ArraySite, int DriveBayId, Timestamp UpdateTimestamp)
  {
    clear();

    // Set ID
    m_Id = Id;

    // Set UPDATE_ID
    m_UpdateId = UpdateId;

    // Set DEVICE_ID
    m_DeviceId = DeviceId;

    // Set DEVICE_NAME
    m_DeviceName = DeviceName;

    // Set CONSOLIDATED_STATUS
    m_ConsolidatedStatus = ConsolidatedStatus;

    // Set OPERATIONAL_STATUS
    m_OperationalStatus = OperationalStatus;

    // Set ACK_STATUS
    m_AckStatus = AckStatus;

    // Set MODEL
    m_Model = Model;

    // Set VENDOR
    m_Vendor = Vendor;

    // Set FIRMWARE
    m_Firmware = Firmware;

    // Set SERIAL_NUMBER
    m_SerialNumber = SerialNumber;

    // Set RANK
    m_Rank = Rank;

    // Set LOCATION
    m_Location = Location;

    // Set DRIVE_CLASS
    m_DriveClass = DriveClass;

    // Set SPEED_RPM
    m_SpeedRpm = SpeedRpm;

    // Set ENCLOSURE
    m_Enclosure = Enclosure;

    // Set CAPACITY
    m_Capacity = Capacity;

    // Set AVAILABLE_SPACE
    m_AvailableSpace = AvailableSpace;

    // Set USED_SPACE
    m_UsedSpace = UsedSpace;

    // Set IS_ENCRYPTED
    m_IsEncrypted = IsEncrypted;

    // Set IS_ENCRYPTABLE
    m_IsEncryptable = IsEncryptable;

    // Set IS_SPARE
    m_IsSpare = IsSpare;

    // Set STORAGE_SYSTEM_ID
    m_StorageSystemId = StorageSystemId;

    // Set STORAGE_SYSTEM_NAME
    m_StorageSystemName = StorageSystemName;

    // Set STORAGE_SYSTEM_OS_TYPE
    m_StorageSystemOsType = StorageSystemOsType;

    // Set MANAGED_DISK_ID
    m_ManagedDiskId = ManagedDiskId;

    // Set MANAGED_DISK_NAME
    m_ManagedDiskName = ManagedDiskName;

    // Set RAID_ARRAY_ID
    m_RaidArrayId = RaidArrayId;

    // Set RAID_ARRAY_NAME
    m_RaidArrayName = RaidArrayName;

    // Set ARRAY_SITE
    m_ArraySite = ArraySite;

    // Set DRIVE_BAY_ID
    m_DriveBayId = DriveBayId;

    // Set UPDATE_TIMESTAMP
    m_UpdateTimestamp = UpdateTimestamp;

  }

  //Function to set non key values for insert and update
  private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
  {
    // UPDATE_ID
    if (m_UpdateId != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("UPDATE_ID"), m_UpdateId);

    // DEVICE_ID
    if (m_DeviceId != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("DEVICE_ID"), m_DeviceId);

    // DEVICE_NAME
    if (m_DeviceName != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("DEVICE_NAME"), m_DeviceName);

    // CONSOLIDATED_STATUS
    if (m_ConsolidatedStatus != Short.MIN_VALUE)
      htColsAndValues.put(
        getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));

    // OPERATIONAL_STATUS
    if (m_OperationalStatus != Short.MIN_VALUE)
      htColsAndValues.put(
        getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));

    // ACK_STATUS
    if (m_AckStatus != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));

    // MODEL
    if (m_Model != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("MODEL"), m_Model);

    // VENDOR
    if (m_Vendor != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("VENDOR"), m_Vendor);

    // FIRMWARE
    if (m_Firmware != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("FIRMWARE"), m_Firmware);

    // SERIAL_NUMBER
    if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);

    // RANK
    if (m_Rank != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("RANK"), m_Rank);

    // LOCATION
    if (m_Location != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("LOCATION"), m_Location);

    // DRIVE_CLASS
    if (m_DriveClass != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DRIVE_CLASS"), String.valueOf(m_DriveClass));

    // SPEED_RPM
    if (m_SpeedRpm != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SPEED_RPM"), String.valueOf(m_SpeedRpm));

    // ENCLOSURE
    if (m_Enclosure != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("ENCLOSURE"), String.valueOf(m_Enclosure));

    // CAPACITY
    if (m_Capacity != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));

    // AVAILABLE_SPACE
    if (m_AvailableSpace != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("AVAILABLE_SPACE"), String.valueOf(m_AvailableSpace));

    // USED_SPACE
    if (m_UsedSpace != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));

    // IS_ENCRYPTED
    if (m_IsEncrypted != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("IS_ENCRYPTED"), String.valueOf(m_IsEncrypted));

    // IS_ENCRYPTABLE
    if (m_IsEncryptable != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("IS_ENCRYPTABLE"), String.valueOf(m_IsEncryptable));

    // IS_SPARE
    if (m_IsSpare != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("IS_SPARE"), String.valueOf(m_IsSpare));

    // STORAGE_SYSTEM_ID
    if (m_StorageSystemId != Integer.MIN_VALUE)
      htColsAndValues.put(
        getColumnInfo("STORAGE_SYSTEM_ID"), String.valueOf(m_StorageSystemId));

    // STORAGE_SYSTEM_NAME
    if (m_StorageSystemName != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_NAME"), m_StorageSystemName);

    // STORAGE_SYSTEM_OS_TYPE
    if (m_StorageSystemOsType != Short.MIN_VALUE)
      htColsAndValues.put(
        getColumnInfo("STORAGE_SYSTEM_OS_TYPE"), String.valueOf(m_StorageSystemOsType));

    // MANAGED_DISK_ID
    if (m_ManagedDiskId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("MANAGED_DISK_ID"), String.valueOf(m_ManagedDiskId));

    // MANAGED_DISK_NAME
    if (m_ManagedDiskName != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("MANAGED_DISK_NAME"), m_ManagedDiskName);

    // RAID_ARRAY_ID
    if (m_RaidArrayId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("RAID_ARRAY_ID"), String.valueOf(m_RaidArrayId));

    // RAID_ARRAY_NAME
    if (m_RaidArrayName != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("RAID_ARRAY_NAME"), m_RaidArrayName);

    // ARRAY_SITE
    if (m_ArraySite != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("ARRAY_SITE"), m_ArraySite);

    // DRIVE_BAY_ID
    if (m_DriveBayId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DRIVE_BAY_ID"), String.valueOf(m_DriveBayId));

    // UPDATE_TIMESTAMP
    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

  }

  // insert
  public boolean insert (DBConnection con) throws SQLException
  {
    // Clear the hashtable containing column names and values
    htColsAndValues.clear();

    // Set ID The key values cannot be null
    if (m_Id == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ID not found");
    // ID is the only key column and setNonKeyValues never writes it, so it is added here. Numbers
    // go into the map as strings: an m_Id of 42 becomes the value "42".
    htColsAndValues.put(getColumnInfo("ID"), String.valueOf(m_Id));

    // Set non key values
    setNonKeyValues(htColsAndValues);
    // setNonKeyValues adds a column only when its field differs from its sentinel: MIN_VALUE of
    // the field's numeric type, or the DBConstants string or timestamp sentinel, tested with !=
    // against that sentinel object. With m_Capacity still at Long.MIN_VALUE, for example, CAPACITY
    // is absent from the INSERT. The boolean result is whatever performInsert reports.
    return DBQueryAssistant.performInsert("T_STORAGE_DISK", con, htColsAndValues);
  }

  // insert
  public boolean insert (DBConnection con, Hashtable<ColumnInfo, Object> htinput)
    throws SQLException
  {
	// Unlike the field-based insert, this one neither clears nor uses htColsAndValues; htinput
	// goes to performInsert as given.
	ColumnInfo keyColumn = null;
    if (con == null || htinput ==null)
      throw new SQLException("ERROR invalid input");

    // The primary key values cannot be null
  keyColumn = getColumnInfo("ID");
    // Only the presence of an ID entry is checked. Its type and the other entries are not
    // inspected here.
    if(htinput.get(keyColumn) == null)
      throw new SQLException(" ERROR: key ID not found");


    return DBQueryAssistant.performInsert("T_STORAGE_DISK", con, htinput);
   }

  //update
  public int update (DBConnection con) throws SQLException
  {
    // Clear the hashtables
    htColsAndValues.clear();
    // Both tables are emptied so that entries left by an earlier insert, update, delete or
    // retrieve on this instance cannot leak into this statement.
    htWhereClause.clear();

    // Set WHERE clause Key values cannot be null
    if (m_Id == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ID not found");
    // ID goes only into the WHERE clause. Because setNonKeyValues skips ID, this method never
    // rewrites the key itself.
    htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));

    // Set the non key values
    setNonKeyValues(htColsAndValues);

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    // Sets every field that is not at its sentinel on the row whose ID matches. The int returned
    // is what performUpdate gives back.
    return DBQueryAssistant.performUpdate("T_STORAGE_DISK", con, htColsAndValues, htWhereClause);
  }

    // update
  public int update (DBConnection con, Hashtable<ColumnInfo, Object> htinput)
    throws SQLException
  {
	  ColumnInfo keyColumn = null;
	  if (con == null || htinput==null)
      throw new SQLException("ERROR invalid input");

    // Clear the hasthables
    htWhereClause.clear();

    // Set WHERE clause Key values cannot be null
  keyColumn = getColumnInfo("ID");
    if(htinput.get(keyColumn) == null)
     throw new SQLException(" ERROR: key ID not found");
    // The ID value is copied from htinput as it is, without the string conversion that the
    // field-based methods apply.
    htWhereClause.put(keyColumn, htinput.get(keyColumn));

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    // htinput is passed whole as the SET list, so its ID entry is also written, with the same
    // value the WHERE clause matches on.
    return DBQueryAssistant.performUpdate("T_STORAGE_DISK", con, htinput, htWhereClause);
  }

  /**
   * Deletes the row whose ID equals m_Id. Only the key is used, and every other field is ignored.
   */
  public int delete (DBConnection con)
    throws SQLException
  {
    // Clear the hashtables
    htWhereClause.clear();

    // Set WHERE clause Key values cannot be null
    if (m_Id == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ID not found");
    // Converted to a string, just as in insert and update, so all the field-based methods hand the
    // key over in the same form.
    htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performDelete("T_STORAGE_DISK", con, htWhereClause);
  }

  /**
   * Deletes by the ID found in htinput. The other entries in htinput are ignored rather than added
   * to the WHERE clause.
   */
  public int delete (DBConnection con, Hashtable<ColumnInfo, Object> htinput)
    throws SQLException
  {
	  ColumnInfo keyColumn = null;
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");

    // Clear the hasthables
    htWhereClause.clear();

    // Set WHERE clause Key values cannot be null
  keyColumn = getColumnInfo("ID");
    if(htinput.get(keyColumn) == null)
      throw new SQLException(" ERROR: key ID not found");
    // Copies only the ID entry, so the WHERE clause always holds exactly one condition.
    htWhereClause.put(keyColumn, htinput.get(keyColumn));


    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performDelete("T_STORAGE_DISK", con, htWhereClause);
  }

  // retrieve a single row using the instance keys and set the fields
  public boolean retrieve(DBConnection con) throws SQLException
  {
    // Create WHERE clause Key values cannot be null
    htWhereClause.clear();

    // The primary key values cannot be null
    if (m_Id == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ID not found");
    htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    DBResultSet DBrs = null;
    boolean res = false;

    try
    {
      // The WHERE clause holds only ID, so at most the rows with this key are returned.
      DBrs = DBQueryAssistant.performRetrieve("T_STORAGE_DISK", con, htWhereClause, (Vector<String>)null);

      // Only the first row is read. If there is none, res stays false and this object's fields
      // keep their earlier values.
      if (DBrs.next())
      {
        // Overwrites every field, including ID, with the stored values, so fields changed locally
        // since the last read are lost.
        setFields(con, DBrs);
        res = true;
      }
    }
    finally
    {
      // Closing the statement in finally releases it both when the read succeeds and when next()
      // or setFields throws.
      if (DBrs != null)
        DBrs.getStatement().close();
    }

    return res;
  }

  // static function T_STORAGE_DISK retrieve
  public static StorageDisk retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
    throws SQLException
  {
	  ColumnInfo keyColumn = null;
    if (con == null || htinput==null)
      throw new SQLException("ERROR invalid input");

    // A local table is needed because a static method cannot reach the inherited instance
    // htWhereClause. Separate calls therefore never share it.
    Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
    StorageDisk el = null;

    // The primary key values cannot be null
  keyColumn = getColumnInfo("ID");
    if(htinput.get(keyColumn) == null)
     throw new SQLException(" ERROR: key ID not found");
    htWhereClause.put(keyColumn, htinput.get(keyColumn));

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    DBResultSet DBrs = null;

    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_STORAGE_DISK", con, htWhereClause, (Vector<String>) null);

      // Returns null when no row has that ID; otherwise returns a new object filled from the first
      // row.
      if (DBrs.next())
      {
        el = new StorageDisk();
        el.setFields(con, DBrs);
      }
    }
    finally
    {
      // Same cleanup as the instance retrieve: the statement is closed even when filling the
      // object fails.
      if (DBrs != null)
        DBrs.getStatement().close();
    }

    return el;
  }

  /**
   * Runs an UPDATE with both maps exactly as given. No ID check is made, so the WHERE map may
   * match any number of rows, and the count comes back from performUpdate.
   */
  public static int update (DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause)
    throws SQLException
  {
    if (con == null || htinput==null || htWhereClause==null)
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performUpdate("T_STORAGE_DISK", con, htinput, htWhereClause);
  }

  /**
   * Same pattern for DELETE: the caller's WHERE map alone decides which rows are removed, with no
   * key required.
   */
  public static int deletes (DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause)
    throws SQLException
  {
    if (con == null || htWhereClause==null)
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performDelete("T_STORAGE_DISK", con, htWhereClause);
  }

  /**
   * Copies each column of the row DBrs currently points at into the fields, by column name,
   * through the inherited setters. Callers position the result set first, as retrieve does with
   * next().
   */
  protected void setFields(final DBConnection con, final com.ibm.tpc.infrastructure.database.DBResultSet DBrs) throws java.sql.SQLException
  {
    // The getter for each column matches the Java type of its field: int, short or long for
    // numbers, getString for text.
    setId(DBrs.getInt("ID"));
    setUpdateId(DBrs.getString("UPDATE_ID"));
    setDeviceId(DBrs.getString("DEVICE_ID"));
    setDeviceName(DBrs.getString("DEVICE_NAME"));
    setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
    setOperationalStatus(DBrs.getShort("OPERATIONAL_STATUS"));
    setAckStatus(DBrs.getShort("ACK_STATUS"));
    setModel(DBrs.getString("MODEL"));
    setVendor(DBrs.getString("VENDOR"));
    setFirmware(DBrs.getString("FIRMWARE"));
    setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
    setRank(DBrs.getString("RANK"));
    setLocation(DBrs.getString("LOCATION"));
    setDriveClass(DBrs.getShort("DRIVE_CLASS"));
    setSpeedRpm(DBrs.getInt("SPEED_RPM"));
    setEnclosure(DBrs.getShort("ENCLOSURE"));
    setCapacity(DBrs.getLong("CAPACITY"));
    setAvailableSpace(DBrs.getLong("AVAILABLE_SPACE"));
    setUsedSpace(DBrs.getLong("USED_SPACE"));
    setIsEncrypted(DBrs.getShort("IS_ENCRYPTED"));
    setIsEncryptable(DBrs.getShort("IS_ENCRYPTABLE"));
    setIsSpare(DBrs.getShort("IS_SPARE"));
    setStorageSystemId(DBrs.getInt("STORAGE_SYSTEM_ID"));
    setStorageSystemName(DBrs.getString("STORAGE_SYSTEM_NAME"));
    setStorageSystemOsType(DBrs.getShort("STORAGE_SYSTEM_OS_TYPE"));
    setManagedDiskId(DBrs.getInt("MANAGED_DISK_ID"));
    setManagedDiskName(DBrs.getString("MANAGED_DISK_NAME"));
    setRaidArrayId(DBrs.getInt("RAID_ARRAY_ID"));
    setRaidArrayName(DBrs.getString("RAID_ARRAY_NAME"));
    setArraySite(DBrs.getString("ARRAY_SITE"));
    setDriveBayId(DBrs.getInt("DRIVE_BAY_ID"));
    // UPDATE_TIMESTAMP is read as a java.sql.Timestamp object, the same type that setNonKeyValues
    // puts into the column map unchanged.
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
  }
}
