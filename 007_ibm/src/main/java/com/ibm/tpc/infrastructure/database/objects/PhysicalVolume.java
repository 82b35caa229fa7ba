/*
 * Maps rows of the T_RES_PHYSICAL_VOLUME table to and from Java objects, adding insert, update,
 * delete and retrieve operations on top of the column fields and accessors inherited from
 * TResPhysicalVolumeTable. Five short-integer columns (vendor, model, system creation class name,
 * creation class name, system names) are also carried here as strings. Every write or lookup path
 * first turns those strings into IDs through Normalizer, while setFields turns IDs read from a row
 * back into strings. Instance methods work from the object's own fields and fill the inherited
 * htColsAndValues and htWhereClause tables, clearing them first; the static methods and the
 * input-table overloads work from caller-supplied Hashtables, which they rewrite in place. Keyed
 * operations identify a row by DEVICE_ID together with SYSTEM_NAMES_ID, and the nested cursor
 * turns the current row of a filtered result set into a PhysicalVolume.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**

 The class wrapper code for the tuples and attributes related to table T_RES_PHYSICAL_VOLUME
 */

public class PhysicalVolume extends TResPhysicalVolumeTable {
  
    /**
     * Holds the string for normalized attributer VendorId
     */
  private String m_VendorId_str;
  /**
   * Sets the Volume object's m_VendorId_str to el
   * @param el
   */
  public void            setVendor(String el) {m_VendorId_str = el;}
  /**
   * gets the Volume object's m_VendorId_str
   * @return String of Vendor
   */
  public  String getVendor() {return m_VendorId_str;}

  /**
   * Holds the string for normalized attributer MODELId
   */
  private String m_ModelId_str;
  /**
   * Sets the Volume object's m_ModelId_str to el
   * @param el
   */
  public void            setModel(String el) {m_ModelId_str = el;}
  /**
   * gets the Volume object's m_ModelId_str
   * @return String of Model
   */
  public  String getModel() {return m_ModelId_str;}

  /**
   * Holds the string for normalized attributer SYSTEMCREATIONCLASSNAMEId
   */
  private String m_SystemCreationClassNameId_str;
  /**
   * Sets the Volume object's m_SystemCreationClassNameId_str to el
   * @param el
   */
  public void            setSystemCreationClassName(String el) {m_SystemCreationClassNameId_str = el;}
  /**
   * gets the Volume object's m_SystemCreationClassNameId_str
   * @return String of SYSTEMCREATIONCLASSNAME
   */
  public  String getSystemCreationClassName() {return m_SystemCreationClassNameId_str;}

  /**
   * Holds the string for normalized attributer CREATIONCLASSNAMEId
   */
  private String m_CreationClassNameId_str;
  /**
   * Sets the Volume object's m_CreationClassNameId_str to el
   * @param el
   */
  public void            setCreationClassName(String el) {m_CreationClassNameId_str = el;}
  /**
   * gets the Volume object's m_CreationClassNameId_str
   * @return String of CREATIONCLASSNAME
   */
  public  String getCreationClassName() {return m_CreationClassNameId_str;}

  /**
   * Holds the string for normalized attributer SYSTEMNAMESId
   */
  private String m_SystemNamesId_str;
  /**
   * Sets the Volume object's m_SystemNamesId_str to el
   * @param el
   */
	public void            setSystemNames(String el) {m_SystemNamesId_str = el;}
	/**
	 * gets the Volume object's m_SystemNamesId_str
	 * @return String of SYSTEMNAMES
	 */
  public  String getSystemNames() {return m_SystemNamesId_str;}

  /**
   * The description of this class is found in DBCursor
   *
   */
  public static class PhysicalVolumeCursor extends DBCursor
  {
    /**
     * Single instance reused by getAttributes, so every call returns this same object refilled
     * from the current row; a caller that keeps rows across calls must use getObject instead.
     */
    private PhysicalVolume element = new PhysicalVolume();
    /**
     * Kept because setFields needs a connection for the Normalizer name lookups it performs on
     * each row.
     */
    private DBConnection con;

    /**
     * Static because it runs while the argument to super(...) is evaluated, before the cursor
     * object exists. Each of the five normalized columns present in the filter is replaced by its
     * ID in string form; for example, a VENDOR_ID entry holding a vendor name becomes "7" if
     * Normalizer.VendorGetID returns 7. The caller's Hashtable is modified in place and returned,
     * and a null filter yields null. Values of these columns must be Strings, because the cast
     * fails on anything else.
     */
    private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws java.sql.SQLException{
        // to support normalized where clause values
        if(htWhereClause == null)
        return null;
        // The presence test skips lookups for columns the caller did not filter on, so absent
        // columns stay absent rather than being added.
        if(htWhereClause.get(TResPhysicalVolumeTable.getColumnInfo("VENDOR_ID")) != null)
            htWhereClause.put( TResPhysicalVolumeTable.getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String) htWhereClause.get(TResPhysicalVolumeTable.getColumnInfo("VENDOR_ID")))));
        if(htWhereClause.get(TResPhysicalVolumeTable.getColumnInfo("MODEL_ID")) != null)
            htWhereClause.put( TResPhysicalVolumeTable.getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String) htWhereClause.get(TResPhysicalVolumeTable.getColumnInfo("MODEL_ID")))));
        if(htWhereClause.get(TResPhysicalVolumeTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
            htWhereClause.put( TResPhysicalVolumeTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String) htWhereClause.get(TResPhysicalVolumeTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        if(htWhereClause.get(TResPhysicalVolumeTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
            htWhereClause.put( TResPhysicalVolumeTable.getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String) htWhereClause.get(TResPhysicalVolumeTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
        if(htWhereClause.get(TResPhysicalVolumeTable.getColumnInfo("SYSTEM_NAMES_ID")) != null)
            htWhereClause.put( TResPhysicalVolumeTable.getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con,(String) htWhereClause.get(TResPhysicalVolumeTable.getColumnInfo("SYSTEM_NAMES_ID")))));
        return htWhereClause;
    }

    /**
     * Filter values are converted to IDs before DBCursor receives the table name, the filter and
     * the requested column list.
     */
    public PhysicalVolumeCursor(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause, Vector <String> columns) throws java.sql.SQLException {
        super("T_RES_PHYSICAL_VOLUME",con, normalize(con,htWhereClause), columns);
        // Stored after super(...) returns, so nothing that runs inside the DBCursor constructor
        // can use it.
        this.con = con;
    }

    /**
     * Returns a fresh PhysicalVolume for the row DBrs currently points at, or null when the cursor
     * holds no result set; unlike getAttributes, the object is not shared with later calls.
     */
    public PhysicalVolume getObject() throws java.sql.SQLException{
        PhysicalVolume el = null;
        if(DBrs != null)
        {
            el = new PhysicalVolume();
            // setFields reads every column by name and also performs five Normalizer name lookups
            // for this row.
            el.setFields(con,DBrs);
        }
        return el;
    }

    /**
     * Refills the shared element with the current row and returns it, which avoids one allocation
     * per row; the returned reference changes content on the next call.
     */
    public PhysicalVolume getAttributes() throws java.sql.SQLException{
      if(DBrs != null)
      {
        element.setFields(con,DBrs);
        return element;
      }
      return null;
    }
  }

  /**
    The description of this method is found in DBCursor
    @param  <code>con</code> is DB connection.
    @param  <code>htWhereClause</code> is the searchclauses.
    @param  <code>columns</code> is the columns to fetch.
    @return  element is the the DBCursor obtained .
    @exception <code>SQLException</code> is SQL exception.
    */
  public static PhysicalVolumeCursor getCursor(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause, Vector <String> columns) throws java.sql.SQLException {

      // Thin factory over the cursor constructor; the where-clause Hashtable passed in is
      // rewritten in place by the cursor's normalization.
      return new PhysicalVolumeCursor( con,htWhereClause, columns);
  }
  //////////////////////////////////
  // constructors                 //
  //////////////////////////////////

  /**
    Constructor to initialize and clear attributes and invoke method clear
    */

  public PhysicalVolume()
  {
    // Field setup is left to clear(), so this constructor and the full one start from the same
    // state before any value is assigned.
    clear();

  }

  /**
    Constructor to initialize and set attributes from input
    */

  public PhysicalVolume(int PhysicalVolumeId,short VendorId,short ModelId,String SerialNumber,String FirmwareRev,Timestamp ManufactureDate,short UseCount,short DeviceType,String UnsupportedModel,short Flags,String RemovableMedium,String MultiPort,Timestamp DiscoveredTime,short StorageSystemType,int DiskGroupId,Timestamp UpdateTimestamp,short SystemCreationClassNameId,short CreationClassNameId,short SystemNamesId,int SubsystemId,String DeviceId,String Name,String Tag,String DisplayName,long Capacity,String SubsystemSerialNumber,short Detectable,int OperationalStatus,short ConsolidatedStatus,String Lunssid,int HypervisorId,short IsEncrypted,short IsEncryptable,short DiskType,short IsSolidState,String Speed,short PropagatedStatus,short AckStatus,int SlotId,short Enclosure,String DatasourceId,short IsCompressed,double PhysicalUsedCapacity,double UncompressedUsedCapacity,double PhysicalCapacity)
  {
    // clear() runs first, and the assignments below then overwrite every column field passed in.
    // The five string fields are not assigned here, so the numeric IDs given as arguments stay in
    // effect for insert and the other operations unless a string setter is called later.
    clear();

    // Parameters map one to one onto columns in declaration order; reference arguments are stored
    // as given, with no null check.
    m_PhysicalVolumeId = PhysicalVolumeId;
    m_VendorId = VendorId;
    m_ModelId = ModelId;
    m_SerialNumber = SerialNumber;
    m_FirmwareRev = FirmwareRev;
    m_ManufactureDate = ManufactureDate;
    m_UseCount = UseCount;
    m_DeviceType = DeviceType;
    m_UnsupportedModel = UnsupportedModel;
    m_Flags = Flags;
    m_RemovableMedium = RemovableMedium;
    m_MultiPort = MultiPort;
    m_DiscoveredTime = DiscoveredTime;
    m_StorageSystemType = StorageSystemType;
    m_DiskGroupId = DiskGroupId;
    m_UpdateTimestamp = UpdateTimestamp;
    m_SystemCreationClassNameId = SystemCreationClassNameId;
    m_CreationClassNameId = CreationClassNameId;
    m_SystemNamesId = SystemNamesId;
    m_SubsystemId = SubsystemId;
    m_DeviceId = DeviceId;
    m_Name = Name;
    m_Tag = Tag;
    m_DisplayName = DisplayName;
    m_Capacity = Capacity;
    m_SubsystemSerialNumber = SubsystemSerialNumber;
    m_Detectable = Detectable;
    m_OperationalStatus = OperationalStatus;
    m_ConsolidatedStatus = ConsolidatedStatus;
    m_Lunssid = Lunssid;
    m_HypervisorId = HypervisorId;
    m_IsEncrypted = IsEncrypted;
    m_IsEncryptable = IsEncryptable;
    m_DiskType = DiskType;
    m_IsSolidState = IsSolidState;
    m_Speed = Speed;
    m_PropagatedStatus = PropagatedStatus;
    m_AckStatus = AckStatus;
    m_SlotId = SlotId;
    m_Enclosure = Enclosure;
    m_DatasourceId = DatasourceId;
    m_IsCompressed = IsCompressed;
    m_PhysicalUsedCapacity = PhysicalUsedCapacity;
    m_UncompressedUsedCapacity = UncompressedUsedCapacity;
    // The sentinel values tested by setNonKeyValues can be passed in here to mark a column as not
    // set.
    m_PhysicalCapacity = PhysicalCapacity;

  }

   /** 
    sets the values(only non-key attributes) into the htColsAndValues hashtable
      * @param htColsAndValues to hold the Cols And Values .
      */  
  private void setNonKeyValues(Hashtable<ColumnInfo,Object> htColsAndValues)
  {
          // Adds a field only when it differs from its "unset" marker: MIN_VALUE of its type for
          // int, short, long and double fields, and DBConstants.INVALID_STRING_VALUE or
          // INVALID_TIMESTAMP_VALUE for references, compared by reference identity with !=.
          // Numbers are stored as strings, e.g. a USE_COUNT of 3 becomes "3", while a USE_COUNT
          // equal to Short.MIN_VALUE (-32768) leaves that column out entirely. PHYSICAL_VOLUME_ID
          // counts as a non-key column here, so update(con) can write it.
          if (m_PhysicalVolumeId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("PHYSICAL_VOLUME_ID") , String.valueOf(m_PhysicalVolumeId));
// VENDOR_ID and the other normalized columns use the numeric field, which the calling operation
// has already refreshed from the string field when one is set.
if (m_VendorId != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("VENDOR_ID") , String.valueOf(m_VendorId));
if (m_ModelId != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("MODEL_ID") , String.valueOf(m_ModelId));
if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("SERIAL_NUMBER") , m_SerialNumber);
if (m_FirmwareRev != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("FIRMWARE_REV") , m_FirmwareRev);
// Timestamps are put as Timestamp objects, unlike numeric columns, which are converted to strings.
if (m_ManufactureDate != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put(getColumnInfo("MANUFACTURE_DATE") , m_ManufactureDate);
if (m_UseCount != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("USE_COUNT") , String.valueOf(m_UseCount));
if (m_DeviceType != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DEVICE_TYPE") , String.valueOf(m_DeviceType));
if (m_UnsupportedModel != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("UNSUPPORTED_MODEL") , m_UnsupportedModel);
if (m_Flags != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FLAGS") , String.valueOf(m_Flags));
if (m_RemovableMedium != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("REMOVABLE_MEDIUM") , m_RemovableMedium);
if (m_MultiPort != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("MULTI_PORT") , m_MultiPort);
if (m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put(getColumnInfo("DISCOVERED_TIME") , m_DiscoveredTime);
if (m_StorageSystemType != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_TYPE") , String.valueOf(m_StorageSystemType));
if (m_DiskGroupId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DISK_GROUP_ID") , String.valueOf(m_DiskGroupId));
if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP") , m_UpdateTimestamp);
if (m_SystemCreationClassNameId != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID") , String.valueOf(m_SystemCreationClassNameId));
if (m_CreationClassNameId != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID") , String.valueOf(m_CreationClassNameId));
// SYSTEM_NAMES_ID, which sits just before SUBSYSTEM_ID in column order, and DEVICE_ID, which
// follows it, are both absent from this method because they form the row key; callers place them
// in the values or the where clause themselves.
if (m_SubsystemId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID") , String.valueOf(m_SubsystemId));
if (m_Name != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("NAME") , m_Name);
if (m_Tag != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("TAG") , m_Tag);
if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("DISPLAY_NAME") , m_DisplayName);
// CAPACITY is a long, so its unset marker is Long.MIN_VALUE rather than the int marker.
if (m_Capacity != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("CAPACITY") , String.valueOf(m_Capacity));
if (m_SubsystemSerialNumber != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("SUBSYSTEM_SERIAL_NUMBER") , m_SubsystemSerialNumber);
if (m_Detectable != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DETECTABLE") , String.valueOf(m_Detectable));
if (m_OperationalStatus != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS") , String.valueOf(m_OperationalStatus));
if (m_ConsolidatedStatus != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS") , String.valueOf(m_ConsolidatedStatus));
if (m_Lunssid != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("LUNSSID") , m_Lunssid);
if (m_HypervisorId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("HYPERVISOR_ID") , String.valueOf(m_HypervisorId));
if (m_IsEncrypted != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("IS_ENCRYPTED") , String.valueOf(m_IsEncrypted));
if (m_IsEncryptable != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("IS_ENCRYPTABLE") , String.valueOf(m_IsEncryptable));
if (m_DiskType != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DISK_TYPE") , String.valueOf(m_DiskType));
if (m_IsSolidState != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("IS_SOLID_STATE") , String.valueOf(m_IsSolidState));
if (m_Speed != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("SPEED") , m_Speed);
if (m_PropagatedStatus != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS") , String.valueOf(m_PropagatedStatus));
if (m_AckStatus != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("ACK_STATUS") , String.valueOf(m_AckStatus));
if (m_SlotId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SLOT_ID") , String.valueOf(m_SlotId));
if (m_Enclosure != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("ENCLOSURE") , String.valueOf(m_Enclosure));
if (m_DatasourceId != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("DATASOURCE_ID") , m_DatasourceId);
if (m_IsCompressed != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("IS_COMPRESSED") , String.valueOf(m_IsCompressed));
// For the three double columns the marker is Double.MIN_VALUE, the smallest positive double (about
// 4.9e-324), not the most negative one; only that exact value is left out, so 0.0 and negative
// values are written.
if (m_PhysicalUsedCapacity != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("PHYSICAL_USED_CAPACITY") , String.valueOf(m_PhysicalUsedCapacity));
if (m_UncompressedUsedCapacity != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("UNCOMPRESSED_USED_CAPACITY") , String.valueOf(m_UncompressedUsedCapacity));
if (m_PhysicalCapacity != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("PHYSICAL_CAPACITY") , String.valueOf(m_PhysicalCapacity));

  }

  /**
    method that inserts the object in in class level
    @param  con is DB Connection.
    @return  <code>true</code> if data is inserted.
    @exception <code>SQLException</code> is SQL exception.
    */

  public boolean    insert(DBConnection con) throws java.sql.SQLException
  {

    // htColsAndValues is an inherited table reused by every instance operation, so it is emptied
    // first to drop columns left over from an earlier call on this object.
    htColsAndValues.clear();

    // A non-null string form takes precedence over the numeric ID: the name is converted through
    // Normalizer and the result replaces m_VendorId, so after setVendor is called an ID set
    // earlier with setVendorId is overwritten. The same rule holds for the four conversions below,
    // and an object filled by setFields carries both forms from the row it was read from.
    if(m_VendorId_str != null)
        m_VendorId = Normalizer.VendorGetID(con,m_VendorId_str);
    if(m_ModelId_str != null)
        m_ModelId = Normalizer.ModelGetID(con,m_ModelId_str);
    if(m_SystemCreationClassNameId_str != null)
        m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con,m_SystemCreationClassNameId_str);
    if(m_CreationClassNameId_str != null)
        m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
    // SYSTEM_NAMES_ID is converted before the key check below, so an object identified only by its
    // system names string passes that check.
    if(m_SystemNamesId_str != null)
        m_SystemNamesId = Normalizer.SystemNamesGetID(con,m_SystemNamesId_str);

    // Keys are checked after normalization and before any other column is collected; a missing key
    // throws SQLException and nothing is sent to the database.
    if( m_DeviceId == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key DEVICE_ID not found");
    // The key columns are added here because setNonKeyValues never adds them.
    htColsAndValues.put(getColumnInfo("DEVICE_ID") , m_DeviceId);


    if( m_SystemNamesId == Short.MIN_VALUE) throw new SQLException("ERROR: key SYSTEM_NAMES_ID not found");
    // Numeric values travel as strings, e.g. a system names ID of 12 is stored as "12".
    htColsAndValues.put(getColumnInfo("SYSTEM_NAMES_ID") , String.valueOf(m_SystemNamesId));
    // Non-key columns are added after the keys; since setNonKeyValues never touches the two key
    // columns, the key entries set above are not overwritten.
    setNonKeyValues(htColsAndValues); 

    // The result is whatever DBQueryAssistant.performInsert reports for the assembled column-value
    // table.
    return DBQueryAssistant.performInsert( "T_RES_PHYSICAL_VOLUME",con, htColsAndValues);

  }
  /**
    method that inserts the object with values from input
    @param  con is DB Connection.
    @param  htinput is the values to be inserted
    @return  <code>true</code> if data is inserted.
    @exception <code>SQLException</code> is SQL exception.
    */

  public boolean    insert(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws java.sql.SQLException
  {
    // Works only from the caller's table and ignores this object's fields; the table is rewritten
    // in place, so after the call its normalized columns hold ID strings rather than the names
    // passed in.
    if(con == null || htinput == null) throw new SQLException("ERROR invalid input");
    else{
        // Values found for normalized columns must be String names, each replaced by
        // String.valueOf of its ID, e.g. "7" for ID 7. A table already passed through this method
        // holds ID strings, which a second call would look up again as names.
        if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
            htinput.put( getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String) htinput.get(getColumnInfo("VENDOR_ID")))));
        if(htinput.get(getColumnInfo("MODEL_ID")) != null)
            htinput.put( getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String) htinput.get(getColumnInfo("MODEL_ID")))));
        if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
            htinput.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
            htinput.put( getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
            htinput.put( getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con,(String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
    }
    // Key presence is tested after normalization, so a SYSTEM_NAMES_ID given as a name counts once
    // it has been converted.
    if( htinput.get(getColumnInfo("DEVICE_ID")) == null)
      throw new SQLException(" ERROR: key DEVICE_ID not found");
    if( htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) == null)
      throw new SQLException(" ERROR: key SYSTEM_NAMES_ID not found");
    // Unlike insert(con), no columns beyond those present in htinput are added to the statement.
    return DBQueryAssistant.performInsert( "T_RES_PHYSICAL_VOLUME",con, htinput);
  }

  /**
    method that updates the object in class level
    @param  con is DB Connection.
    @return  <code>count</code> number of rows updated.
    @exception <code>SQLException</code> is SQL exception.
    */

  public int    update(DBConnection con) throws java.sql.SQLException
  {

    // Both inherited tables are cleared because this method fills the SET values and the where
    // clause separately, and both tables are reused across calls on this object.
    htColsAndValues.clear();
    htWhereClause.clear();
    
    // The string forms override the numeric IDs here under the same rule as in insert(con).
    if(m_VendorId_str != null)
        m_VendorId = Normalizer.VendorGetID(con,m_VendorId_str);
    if(m_ModelId_str != null)
        m_ModelId = Normalizer.ModelGetID(con,m_ModelId_str);
    if(m_SystemCreationClassNameId_str != null)
        m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con,m_SystemCreationClassNameId_str);
    if(m_CreationClassNameId_str != null)
        m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
    if(m_SystemNamesId_str != null)
        m_SystemNamesId = Normalizer.SystemNamesGetID(con,m_SystemNamesId_str);
   

    // Keys go only into the where clause, so this method can change any other column but never a
    // row's DEVICE_ID or SYSTEM_NAMES_ID.
    if( m_DeviceId == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key DEVICE_ID not found");
    htWhereClause.put(getColumnInfo("DEVICE_ID") , m_DeviceId);


    if( m_SystemNamesId == Short.MIN_VALUE) throw new SQLException("ERROR: key SYSTEM_NAMES_ID not found");
    htWhereClause.put( getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));

    // Every field not at its unset marker becomes part of the SET list, including
    // PHYSICAL_VOLUME_ID; columns whose fields are still at their markers keep their stored
    // values.
    setNonKeyValues(htColsAndValues);
    
      if(htWhereClause.size() ==0)
    throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
    return DBQueryAssistant.performUpdate( "T_RES_PHYSICAL_VOLUME",con, htColsAndValues,htWhereClause);

  }

  /**
    method that updates the<code> object </code> with values from input
    @param  con is DB Connection.
    @param  htinput is the values to be updated.
    @return <code> count </code> number of rows updated.
    @exception SQLException is SQL exception..
    */

  public int    update(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws java.sql.SQLException
  {
    if(con == null || htinput == null) throw new SQLException("ERROR invalid input");
    else{        
         // Only the where clause is rebuilt; htColsAndValues is not used, because htinput itself
         // supplies the SET values.
         htWhereClause.clear();
         // Normalized columns become ID strings in place in htinput before the keys are read from
         // it, so the where clause sees the converted SYSTEM_NAMES_ID.
         if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
            htinput.put( getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String) htinput.get(getColumnInfo("VENDOR_ID")))));
         if(htinput.get(getColumnInfo("MODEL_ID")) != null)
            htinput.put( getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String) htinput.get(getColumnInfo("MODEL_ID")))));
         if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
            htinput.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
         if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
            htinput.put( getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
         if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
            htinput.put( getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con,(String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
     
         if( htinput.get(getColumnInfo("DEVICE_ID")) == null)
      throw new SQLException(" ERROR: key DEVICE_ID not found");
    // Key values are copied into the where clause but also remain in htinput, so the update writes
    // them back as SET values equal to the values it matches on.
    htWhereClause.put( getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));


    if( htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) == null)
      throw new SQLException(" ERROR: key SYSTEM_NAMES_ID not found");
    htWhereClause.put( getColumnInfo("SYSTEM_NAMES_ID"), htinput.get(getColumnInfo("SYSTEM_NAMES_ID")));


      if(htWhereClause.size() ==0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      else
        return DBQueryAssistant.performUpdate( "T_RES_PHYSICAL_VOLUME",con, htinput,htWhereClause);
    }
  }

  /**
    method that deletes the object in class level
    @param  con is DB Connection.
    @return  <code>count</code> number of rows deleted.
    @exception SQLException is SQL exception.

    */
  public int   delete(DBConnection con) throws java.sql.SQLException
  {

    // Only the where clause is needed for a delete, so htColsAndValues is left as it is.
    htWhereClause.clear();
    
    // Of these conversions only the SYSTEM_NAMES_ID one affects which rows are deleted, since the
    // where clause uses just the two keys; the other four still run and overwrite their numeric
    // fields.
    if(m_VendorId_str != null)
        m_VendorId = Normalizer.VendorGetID(con,m_VendorId_str);
    if(m_ModelId_str != null)
        m_ModelId = Normalizer.ModelGetID(con,m_ModelId_str);
    if(m_SystemCreationClassNameId_str != null)
        m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con,m_SystemCreationClassNameId_str);
    if(m_CreationClassNameId_str != null)
        m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
    if(m_SystemNamesId_str != null)
        m_SystemNamesId = Normalizer.SystemNamesGetID(con,m_SystemNamesId_str);
    

    // Deletion is always by the composite key, so only rows matching both DEVICE_ID and
    // SYSTEM_NAMES_ID are removed.
    if( m_DeviceId == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key DEVICE_ID not found");
    htWhereClause.put(getColumnInfo("DEVICE_ID") , m_DeviceId);


    if( m_SystemNamesId == Short.MIN_VALUE) throw new SQLException("ERROR: key SYSTEM_NAMES_ID not found");
    htWhereClause.put( getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));


     if(htWhereClause.size() ==0)
    throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
    return DBQueryAssistant.performDelete( "T_RES_PHYSICAL_VOLUME",con, htWhereClause);

  }
  /**
    method that deletes the object with values from input
    @param  con is DB Connection.
    @param  htinput is the values to delete.
    @return  <code>count</count> is number of rows deleted.
    @exception SQLException is SQL exception.
    */

  public int   delete(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws java.sql.SQLException
  {
    // Other columns in htinput are converted in place but never reach the where clause; only
    // DEVICE_ID and SYSTEM_NAMES_ID decide which rows are deleted.
    if(con == null || htinput == null) throw new SQLException("ERROR invalid input");
    else{htWhereClause.clear();
         if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
            htinput.put( getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String) htinput.get(getColumnInfo("VENDOR_ID")))));
         if(htinput.get(getColumnInfo("MODEL_ID")) != null)
            htinput.put( getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String) htinput.get(getColumnInfo("MODEL_ID")))));
         if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
            htinput.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
         if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
            htinput.put( getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
         if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
            htinput.put( getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con,(String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
         
          if( htinput.get(getColumnInfo("DEVICE_ID")) == null)
      throw new SQLException(" ERROR: key DEVICE_ID not found");
    htWhereClause.put( getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));


    // The key is tested after the name-to-ID conversion above, so the where clause receives the ID
    // string rather than the name.
    if( htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) == null)
      throw new SQLException(" ERROR: key SYSTEM_NAMES_ID not found");
    htWhereClause.put( getColumnInfo("SYSTEM_NAMES_ID"), htinput.get(getColumnInfo("SYSTEM_NAMES_ID")));


      if(htWhereClause.size() ==0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      else
        return DBQueryAssistant.performDelete( "T_RES_PHYSICAL_VOLUME",con, htWhereClause);
    }
  }

  /**
     * retrieves the object in class level
     * @param  con is DB Connection.
     * @return  <code>true</code> if data is retrieved.
     * @exception <code>SQLException</code> is SQL exception.
     */

  public boolean    retrieve(DBConnection con) throws java.sql.SQLException
  {
    // Fills this object from the row matching its key fields and returns true; when no row matches
    // it returns false, and the column fields keep their values apart from the normalized IDs set
    // below.
    htWhereClause.clear();
    
    if(m_VendorId_str != null)
        m_VendorId = Normalizer.VendorGetID(con,m_VendorId_str);
    if(m_ModelId_str != null)
        m_ModelId = Normalizer.ModelGetID(con,m_ModelId_str);
    if(m_SystemCreationClassNameId_str != null)
        m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con,m_SystemCreationClassNameId_str);
    if(m_CreationClassNameId_str != null)
        m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
    if(m_SystemNamesId_str != null)
        m_SystemNamesId = Normalizer.SystemNamesGetID(con,m_SystemNamesId_str);


    // Keys come from the fields, so DEVICE_ID and either the numeric or the string system names
    // value must have been set before calling.
    if( m_DeviceId == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key DEVICE_ID not found");
    htWhereClause.put(getColumnInfo("DEVICE_ID") , m_DeviceId);


    if( m_SystemNamesId == Short.MIN_VALUE) throw new SQLException("ERROR: key SYSTEM_NAMES_ID not found");
    htWhereClause.put( getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));

    
    if(htWhereClause.size() ==0)
    throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
    {
      DBResultSet DBrs = null;
      boolean res = false;
      try
      {
       // Only the first matching row is copied into the fields; further rows of the result are not
       // read.
       DBrs=  DBQueryAssistant.performRetrieve("T_RES_PHYSICAL_VOLUME",con,htWhereClause,null);
       if(DBrs.next())
       {
         // setFields overwrites every column field and the five string fields, so later operations
         // on this object use the strings re-read from this row.
         setFields(con,DBrs);
         res = true;
       }
      }
      finally{
         // The statement is closed in finally so it is released after a normal read and also when
         // next or setFields throws; if performRetrieve itself throws, DBrs is still null and
         // there is nothing to close.
         if(DBrs != null) {
         DBrs.getStatement().close();
        }
      }
      return res;
      }

  }

  /**
    method that retrieves the <code>object</code> with values from input
    @param  con is DB Connection.
    @param  htinput is the input values used to retrieve object.
    @return the retrieved object, or <code>null</code> if no row matches
    @exception SQLException is SQL exception
    */

  public static PhysicalVolume retrieve(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws java.sql.SQLException
  {
    if(con == null || htinput == null) throw new SQLException("ERROR invalid input");
    else
    {
           // A local where clause is built because a static method has no access to the inherited
           // instance tables.
           Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>(); 
           PhysicalVolume el = null;
             // htinput is rewritten in place here, exactly as in the instance methods that take an
             // input table.
             if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
                htinput.put( getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String) htinput.get(getColumnInfo("VENDOR_ID")))));
             if(htinput.get(getColumnInfo("MODEL_ID")) != null)
                htinput.put( getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String) htinput.get(getColumnInfo("MODEL_ID")))));
             if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
                htinput.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
             if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
                htinput.put( getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
             if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
                htinput.put( getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con,(String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));


        if( htinput.get(getColumnInfo("DEVICE_ID")) == null) throw new SQLException(" ERROR: key DEVICE_ID not found");
        // Only the two keys enter the where clause; other columns in htinput are normalized but do
        // not filter the lookup.
        htWhereClause.put( getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));


        if( htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) == null) throw new SQLException(" ERROR: key SYSTEM_NAMES_ID not found");
        htWhereClause.put( getColumnInfo("SYSTEM_NAMES_ID"), htinput.get(getColumnInfo("SYSTEM_NAMES_ID")));


         if(htWhereClause.size() ==0)
    throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
    {
      DBResultSet DBrs = null;
      try{
         // Same first-row and close-in-finally handling as retrieve(con), except that a new object
         // is built and null is returned when no row matches.
         DBrs = DBQueryAssistant.performRetrieve("T_RES_PHYSICAL_VOLUME",con,htWhereClause,null);
         if(DBrs.next())
         {
           el = new PhysicalVolume();
           el.setFields(con,DBrs);
         }
      }
      finally{
           if(DBrs != null) {
             DBrs.getStatement().close();
          }
      }
      return el;
      }
    }
  }

  /**
      * updates the object with values from input
      * @param con is DB Connection.
      * @param  htinput is the values to update.
      * @param htWhereClause is the search clause.
      * @return  <code> count</code> is number of rows updated.
      * @exception SQLException is SQL exception..
      */

  public static int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput, Hashtable<ColumnInfo,Object> htWhereClause) throws java.sql.SQLException
  {
   // No key columns are required here: htWhereClause may filter on any columns, so one call can
   // change many rows, and htinput supplies the SET values as given.
   if(con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
   else{
          if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
            htinput.put( getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String) htinput.get(getColumnInfo("VENDOR_ID")))));
          if(htinput.get(getColumnInfo("MODEL_ID")) != null)
            htinput.put( getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String) htinput.get(getColumnInfo("MODEL_ID")))));
          if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
            htinput.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
          if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
            htinput.put( getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
          if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
            htinput.put( getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con,(String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));

         
          // The where clause is normalized as well, so callers can filter on the vendor and the
          // other normalized columns by name; both tables are rewritten in place.
          if(htWhereClause.get(getColumnInfo("VENDOR_ID")) != null)
            htWhereClause.put( getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String) htWhereClause.get(getColumnInfo("VENDOR_ID")))));
          if(htWhereClause.get(getColumnInfo("MODEL_ID")) != null)
            htWhereClause.put( getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String) htWhereClause.get(getColumnInfo("MODEL_ID")))));
          if(htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
            htWhereClause.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String) htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
          if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
            htWhereClause.put( getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
          if(htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
            htWhereClause.put( getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con,(String) htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))));

         // The count returned is whatever performUpdate reports for these two tables.
         return DBQueryAssistant.performUpdate( "T_RES_PHYSICAL_VOLUME",con, htinput,htWhereClause);
      }
  }

     /**
      * deletes the object with values from input
      * @param con is DB Connection.
      * @param  htWhereClause is the search clause
      * @return <code>count</code> is number of rows deleted.
      * @exception SQLException is SQL exception..
      */

  public static int deletes(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause) throws java.sql.SQLException
  {
   // Deletes the rows matching the given filter, which need not contain the key columns; the
   // filter, normalized, is handed to performDelete with nothing added.
   if(con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
   else{
        // Same in-place name-to-ID rewrite as the cursor's normalize, applied here to the caller's
        // filter.
        if(htWhereClause.get(getColumnInfo("VENDOR_ID")) != null)
            htWhereClause.put( getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String) htWhereClause.get(getColumnInfo("VENDOR_ID")))));
        if(htWhereClause.get(getColumnInfo("MODEL_ID")) != null)
            htWhereClause.put( getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String) htWhereClause.get(getColumnInfo("MODEL_ID")))));
        if(htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
            htWhereClause.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String) htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
            htWhereClause.put( getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        if(htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
            htWhereClause.put( getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con,(String) htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))));

         return DBQueryAssistant.performDelete( "T_RES_PHYSICAL_VOLUME",con, htWhereClause);
      }
   }

   /**
    * method that sets data into instance variables
    * @param con is DBConnection
    * @param DBrs is resultset
     * @exception <code>SQLException</code> is SQL exception.
    */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws java.sql.SQLException
  {
    // Reads each column by name from the current row, so DBrs must already be positioned on a row,
    // as the retrieve methods ensure by calling next() first.
    setPhysicalVolumeId(DBrs.getInt("PHYSICAL_VOLUME_ID"));
    // Order matters: each normalized ID is stored before its name lookup, because the lookup reads
    // the field just set rather than the result set. Example: a VENDOR_ID of 7 is stored, then
    // VendorGetName(con, 7) fills the vendor string.
    setVendorId(DBrs.getShort("VENDOR_ID"));
    setVendor(Normalizer.VendorGetName(con,m_VendorId));
    setModelId(DBrs.getShort("MODEL_ID"));
    setModel(Normalizer.ModelGetName(con,m_ModelId));
    setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
    setFirmwareRev(DBrs.getString("FIRMWARE_REV"));
    // Timestamps are copied as Timestamp objects, matching how setNonKeyValues writes them back.
    setManufactureDate(DBrs.getTimestamp("MANUFACTURE_DATE"));
    setUseCount(DBrs.getShort("USE_COUNT"));
    setDeviceType(DBrs.getShort("DEVICE_TYPE"));
    setUnsupportedModel(DBrs.getString("UNSUPPORTED_MODEL"));
    setFlags(DBrs.getShort("FLAGS"));
    setRemovableMedium(DBrs.getString("REMOVABLE_MEDIUM"));
    setMultiPort(DBrs.getString("MULTI_PORT"));
    setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
    setStorageSystemType(DBrs.getShort("STORAGE_SYSTEM_TYPE"));
    setDiskGroupId(DBrs.getInt("DISK_GROUP_ID"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    // The creation class name pair below follows the same ID-then-name order as vendor and model.
    setSystemCreationClassNameId(DBrs.getShort("SYSTEM_CREATION_CLASS_NAME_ID"));
    setSystemCreationClassName(Normalizer.SystemCreationClassNameGetName(con,m_SystemCreationClassNameId));
    setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
    setCreationClassName(Normalizer.CreationClassNameGetName(con,m_CreationClassNameId));
    // After these two lines both forms of the system names key are set, so a later update, delete
    // or retrieve on this object converts the string back to an ID and uses that result as the
    // key.
    setSystemNamesId(DBrs.getShort("SYSTEM_NAMES_ID"));
    setSystemNames(Normalizer.SystemNamesGetName(con,m_SystemNamesId));
    setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
    // DEVICE_ID, the other key column, is read like any plain string column.
    setDeviceId(DBrs.getString("DEVICE_ID"));
    setName(DBrs.getString("NAME"));
    setTag(DBrs.getString("TAG"));
    setDisplayName(DBrs.getString("DISPLAY_NAME"));
    // CAPACITY is read with getLong to match its long field and its Long.MIN_VALUE marker.
    setCapacity(DBrs.getLong("CAPACITY"));
    setSubsystemSerialNumber(DBrs.getString("SUBSYSTEM_SERIAL_NUMBER"));
    setDetectable(DBrs.getShort("DETECTABLE"));
    setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
    setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
    setLunssid(DBrs.getString("LUNSSID"));
    setHypervisorId(DBrs.getInt("HYPERVISOR_ID"));
    setIsEncrypted(DBrs.getShort("IS_ENCRYPTED"));
    setIsEncryptable(DBrs.getShort("IS_ENCRYPTABLE"));
    setDiskType(DBrs.getShort("DISK_TYPE"));
    setIsSolidState(DBrs.getShort("IS_SOLID_STATE"));
    setSpeed(DBrs.getString("SPEED"));
    setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
    setAckStatus(DBrs.getShort("ACK_STATUS"));
    setSlotId(DBrs.getInt("SLOT_ID"));
    setEnclosure(DBrs.getShort("ENCLOSURE"));
    setDatasourceId(DBrs.getString("DATASOURCE_ID"));
    setIsCompressed(DBrs.getShort("IS_COMPRESSED"));
    // The three double columns are read with getDouble; setNonKeyValues writes them back only when
    // they differ from Double.MIN_VALUE.
    setPhysicalUsedCapacity(DBrs.getDouble("PHYSICAL_USED_CAPACITY"));
    setUncompressedUsedCapacity(DBrs.getDouble("UNCOMPRESSED_USED_CAPACITY"));
    setPhysicalCapacity(DBrs.getDouble("PHYSICAL_CAPACITY"));
  }
}
