/*
 * Holds one row of the T_STORAGE_DISK table in memory as typed fields, one field per column, with
 * getters, setters, a text dump and a reset to marker values. A static registry of column metadata
 * is built once when the class loads and is shared by every instance. The static methods read that
 * registry and return copies of it, so the row objects and the metadata lookups never depend on
 * each other. The class is abstract, so rows exist only as subclass instances, which can also
 * reach the protected fields directly.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * The Java type of each protected field follows the SQL type registered for its column: SMALLINT
 * maps to short, INTEGER to int, BIGINT to long, VARCHAR to String and TIMESTAMP to Timestamp.
 * Keep a field's type and its registered data type in step when either changes.
 */
public abstract class TStorageDiskTable extends DBTable {

    /**
     * Used as the table name on every ColumnInfo in the registry and returned by getTablename(),
     * so all metadata for this class points to one table.
     */
    protected static final String TABLE_NM = "T_STORAGE_DISK";
    
    /**
     * Keyed by the column-name constants below and filled only by the static initializer. It is
     * static, so every instance and subclass shares the same map. The public static methods hand
     * out a cloned entry or a cloned table rather than this map itself.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
    
    /**
     * The fields start at Java defaults (0 or null) until clear() or a setter changes them. A new
     * instance therefore cannot tell a real zero from a value that was never set, unlike the
     * marker values that clear() writes.
     */
    protected int m_Id;
    protected String m_UpdateId;
    protected String m_DeviceId;
    protected String m_DeviceName;
    /**
     * The status fields are SMALLINT codes kept as raw shorts, with no mapping to named states in
     * this class.
     */
    protected short m_ConsolidatedStatus;
    protected short m_OperationalStatus;
    protected short m_AckStatus;
    protected String m_Model;
    protected String m_Vendor;
    protected String m_Firmware;
    protected String m_SerialNumber;
    protected String m_Rank;
    protected String m_Location;
    protected short m_DriveClass;
    protected int m_SpeedRpm;
    protected short m_Enclosure;
    /**
     * The three space values are BIGINT columns held as long. clear() sets them to Long.MIN_VALUE,
     * so code that adds or subtracts them should check for that marker first.
     */
    protected long m_Capacity;
    protected long m_AvailableSpace;
    protected long m_UsedSpace;
    /**
     * These yes/no columns are stored as short rather than boolean. After clear() they hold
     * Short.MIN_VALUE, a third value that is neither 0 nor 1.
     */
    protected short m_IsEncrypted;
    protected short m_IsEncryptable;
    protected short m_IsSpare;
    protected int m_StorageSystemId;
    protected String m_StorageSystemName;
    protected short m_StorageSystemOsType;
    protected int m_ManagedDiskId;
    protected String m_ManagedDiskName;
    protected int m_RaidArrayId;
    protected String m_RaidArrayName;
    protected String m_ArraySite;
    protected int m_DriveBayId;
    protected Timestamp m_UpdateTimestamp;
    
    /**
     * Each constant serves as the registry key, the ColumnInfo name and the label in toString().
     * Changing one string changes all three, and lookups through getColumnInfo() must then use the
     * new text.
     */
    public static final String ID = "ID";
    public static final String UPDATE_ID = "UPDATE_ID";
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String DEVICE_NAME = "DEVICE_NAME";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String ACK_STATUS = "ACK_STATUS";
    public static final String MODEL = "MODEL";
    public static final String VENDOR = "VENDOR";
    public static final String FIRMWARE = "FIRMWARE";
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
    public static final String RANK = "RANK";
    public static final String LOCATION = "LOCATION";
    public static final String DRIVE_CLASS = "DRIVE_CLASS";
    public static final String SPEED_RPM = "SPEED_RPM";
    public static final String ENCLOSURE = "ENCLOSURE";
    public static final String CAPACITY = "CAPACITY";
    public static final String AVAILABLE_SPACE = "AVAILABLE_SPACE";
    public static final String USED_SPACE = "USED_SPACE";
    public static final String IS_ENCRYPTED = "IS_ENCRYPTED";
    public static final String IS_ENCRYPTABLE = "IS_ENCRYPTABLE";
    public static final String IS_SPARE = "IS_SPARE";
    public static final String STORAGE_SYSTEM_ID = "STORAGE_SYSTEM_ID";
    public static final String STORAGE_SYSTEM_NAME = "STORAGE_SYSTEM_NAME";
    public static final String STORAGE_SYSTEM_OS_TYPE = "STORAGE_SYSTEM_OS_TYPE";
    public static final String MANAGED_DISK_ID = "MANAGED_DISK_ID";
    public static final String MANAGED_DISK_NAME = "MANAGED_DISK_NAME";
    public static final String RAID_ARRAY_ID = "RAID_ARRAY_ID";
    public static final String RAID_ARRAY_NAME = "RAID_ARRAY_NAME";
    public static final String ARRAY_SITE = "ARRAY_SITE";
    public static final String DRIVE_BAY_ID = "DRIVE_BAY_ID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    
    static {
        // Runs once when the class is loaded, before any static method can read m_colList. Each
        // block creates a fresh ColumnInfo, because put() stores the reference. Reusing one object
        // would leave every key pointing to the last column's settings.
        ColumnInfo colInfo = null;
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ID);
        colInfo.setDataType(Types.INTEGER);
        // The key is always the same constant passed to setName(), so getColumnInfo(ID) returns an
        // entry whose name is also "ID".
        m_colList.put(ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(UPDATE_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICE_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DEVICE_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICE_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DEVICE_NAME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONSOLIDATED_STATUS);
        // SMALLINT columns here pair with short fields. clear() therefore uses Short.MIN_VALUE
        // (-32768) as their marker.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CONSOLIDATED_STATUS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OPERATIONAL_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(OPERATIONAL_STATUS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACK_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ACK_STATUS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODEL);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MODEL, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VENDOR);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(VENDOR, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FIRMWARE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(FIRMWARE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SERIAL_NUMBER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SERIAL_NUMBER, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANK);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(RANK, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOCATION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(LOCATION, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DRIVE_CLASS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DRIVE_CLASS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SPEED_RPM);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SPEED_RPM, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ENCLOSURE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ENCLOSURE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CAPACITY);
        // BIGINT pairs with the long field m_Capacity. The two space columns that follow use the
        // same type.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(CAPACITY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AVAILABLE_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(AVAILABLE_SPACE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USED_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(USED_SPACE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_ENCRYPTED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_ENCRYPTED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_ENCRYPTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_ENCRYPTABLE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_SPARE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_SPARE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_SYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(STORAGE_SYSTEM_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_SYSTEM_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(STORAGE_SYSTEM_NAME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_SYSTEM_OS_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(STORAGE_SYSTEM_OS_TYPE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MANAGED_DISK_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(MANAGED_DISK_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MANAGED_DISK_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MANAGED_DISK_NAME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RAID_ARRAY_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RAID_ARRAY_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RAID_ARRAY_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(RAID_ARRAY_NAME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ARRAY_SITE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ARRAY_SITE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DRIVE_BAY_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DRIVE_BAY_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        // This is the last of 32 entries, one per field, matching the order of the field
        // declarations above.
        m_colList.put(UPDATE_TIMESTAMP, colInfo);
    }

    /**
     * The getters return the field as stored, with no check for the marker values that clear()
     * writes. After clear(), getId() returns -2147483648, not an error.
     */
    public int getId() {
        return m_Id;
    }

    public String getUpdateId() {
        return m_UpdateId;
    }

    public String getDeviceId() {
        return m_DeviceId;
    }

    public String getDeviceName() {
        return m_DeviceName;
    }

    public short getConsolidatedStatus() {
        return m_ConsolidatedStatus;
    }

    public short getOperationalStatus() {
        return m_OperationalStatus;
    }

    public short getAckStatus() {
        return m_AckStatus;
    }

    public String getModel() {
        return m_Model;
    }

    public String getVendor() {
        return m_Vendor;
    }

    public String getFirmware() {
        return m_Firmware;
    }

    public String getSerialNumber() {
        return m_SerialNumber;
    }

    public String getRank() {
        return m_Rank;
    }

    public String getLocation() {
        return m_Location;
    }

    public short getDriveClass() {
        return m_DriveClass;
    }

    public int getSpeedRpm() {
        return m_SpeedRpm;
    }

    public short getEnclosure() {
        return m_Enclosure;
    }

    public long getCapacity() {
        return m_Capacity;
    }

    public long getAvailableSpace() {
        return m_AvailableSpace;
    }

    public long getUsedSpace() {
        return m_UsedSpace;
    }

    public short getIsEncrypted() {
        return m_IsEncrypted;
    }

    public short getIsEncryptable() {
        return m_IsEncryptable;
    }

    public short getIsSpare() {
        return m_IsSpare;
    }

    public int getStorageSystemId() {
        return m_StorageSystemId;
    }

    public String getStorageSystemName() {
        return m_StorageSystemName;
    }

    public short getStorageSystemOsType() {
        return m_StorageSystemOsType;
    }

    public int getManagedDiskId() {
        return m_ManagedDiskId;
    }

    public String getManagedDiskName() {
        return m_ManagedDiskName;
    }

    public int getRaidArrayId() {
        return m_RaidArrayId;
    }

    public String getRaidArrayName() {
        return m_RaidArrayName;
    }

    public String getArraySite() {
        return m_ArraySite;
    }

    public int getDriveBayId() {
        return m_DriveBayId;
    }

    /**
     * Returns the stored Timestamp reference itself. Timestamp is mutable, so a caller that
     * changes the returned object also changes this row's value.
     */
    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    /**
     * The setters assign with no range, null or marker check. For example, setIsSpare((short) 5)
     * is stored as 5, and passing Short.MIN_VALUE makes the field look the same as one reset by
     * clear().
     */
    public void setId(int Id) {
        m_Id = Id;
    }

    public void setUpdateId(String UpdateId) {
        m_UpdateId = UpdateId;
    }

    public void setDeviceId(String DeviceId) {
        m_DeviceId = DeviceId;
    }

    public void setDeviceName(String DeviceName) {
        m_DeviceName = DeviceName;
    }

    public void setConsolidatedStatus(short ConsolidatedStatus) {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }

    public void setOperationalStatus(short OperationalStatus) {
        m_OperationalStatus = OperationalStatus;
    }

    public void setAckStatus(short AckStatus) {
        m_AckStatus = AckStatus;
    }

    public void setModel(String Model) {
        m_Model = Model;
    }

    public void setVendor(String Vendor) {
        m_Vendor = Vendor;
    }

    public void setFirmware(String Firmware) {
        m_Firmware = Firmware;
    }

    public void setSerialNumber(String SerialNumber) {
        m_SerialNumber = SerialNumber;
    }

    public void setRank(String Rank) {
        m_Rank = Rank;
    }

    public void setLocation(String Location) {
        m_Location = Location;
    }

    public void setDriveClass(short DriveClass) {
        m_DriveClass = DriveClass;
    }

    public void setSpeedRpm(int SpeedRpm) {
        m_SpeedRpm = SpeedRpm;
    }

    public void setEnclosure(short Enclosure) {
        m_Enclosure = Enclosure;
    }

    public void setCapacity(long Capacity) {
        m_Capacity = Capacity;
    }

    public void setAvailableSpace(long AvailableSpace) {
        m_AvailableSpace = AvailableSpace;
    }

    public void setUsedSpace(long UsedSpace) {
        m_UsedSpace = UsedSpace;
    }

    public void setIsEncrypted(short IsEncrypted) {
        m_IsEncrypted = IsEncrypted;
    }

    public void setIsEncryptable(short IsEncryptable) {
        m_IsEncryptable = IsEncryptable;
    }

    public void setIsSpare(short IsSpare) {
        m_IsSpare = IsSpare;
    }

    public void setStorageSystemId(int StorageSystemId) {
        m_StorageSystemId = StorageSystemId;
    }

    public void setStorageSystemName(String StorageSystemName) {
        m_StorageSystemName = StorageSystemName;
    }

    public void setStorageSystemOsType(short StorageSystemOsType) {
        m_StorageSystemOsType = StorageSystemOsType;
    }

    public void setManagedDiskId(int ManagedDiskId) {
        m_ManagedDiskId = ManagedDiskId;
    }

    public void setManagedDiskName(String ManagedDiskName) {
        m_ManagedDiskName = ManagedDiskName;
    }

    public void setRaidArrayId(int RaidArrayId) {
        m_RaidArrayId = RaidArrayId;
    }

    public void setRaidArrayName(String RaidArrayName) {
        m_RaidArrayName = RaidArrayName;
    }

    public void setArraySite(String ArraySite) {
        m_ArraySite = ArraySite;
    }

    public void setDriveBayId(int DriveBayId) {
        m_DriveBayId = DriveBayId;
    }

    /**
     * Keeps the caller's Timestamp reference, so later changes to that object show up in this row.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }
    
    /**
     * Builds one line per column in declaration order, in the form "NAME:\t\tvalue\n". It reads
     * values through the getters, so a subclass that overrides a getter changes what is printed.
     * For example, after setId(7) the first line is "ID:\t\t7\n". A null String or Timestamp
     * prints as "null", because StringBuffer.append writes that text for null references.
     */
    public String toString() {
        StringBuffer output = new StringBuffer();
        
        output.append(ID + ":\t\t");
        output.append(getId());
        output.append("\n");
        
        output.append(UPDATE_ID + ":\t\t");
        output.append(getUpdateId());
        output.append("\n");
        
        output.append(DEVICE_ID + ":\t\t");
        output.append(getDeviceId());
        output.append("\n");
        
        output.append(DEVICE_NAME + ":\t\t");
        output.append(getDeviceName());
        output.append("\n");
        
        output.append(CONSOLIDATED_STATUS + ":\t\t");
        // A short is appended as its decimal value. A cleared status field prints -32768.
        output.append(getConsolidatedStatus());
        output.append("\n");
        
        output.append(OPERATIONAL_STATUS + ":\t\t");
        output.append(getOperationalStatus());
        output.append("\n");
        
        output.append(ACK_STATUS + ":\t\t");
        output.append(getAckStatus());
        output.append("\n");
        
        output.append(MODEL + ":\t\t");
        output.append(getModel());
        output.append("\n");
        
        output.append(VENDOR + ":\t\t");
        output.append(getVendor());
        output.append("\n");
        
        output.append(FIRMWARE + ":\t\t");
        output.append(getFirmware());
        output.append("\n");
        
        output.append(SERIAL_NUMBER + ":\t\t");
        output.append(getSerialNumber());
        output.append("\n");
        
        output.append(RANK + ":\t\t");
        output.append(getRank());
        output.append("\n");
        
        output.append(LOCATION + ":\t\t");
        output.append(getLocation());
        output.append("\n");
        
        output.append(DRIVE_CLASS + ":\t\t");
        output.append(getDriveClass());
        output.append("\n");
        
        output.append(SPEED_RPM + ":\t\t");
        output.append(getSpeedRpm());
        output.append("\n");
        
        output.append(ENCLOSURE + ":\t\t");
        output.append(getEnclosure());
        output.append("\n");
        
        output.append(CAPACITY + ":\t\t");
        // A cleared space field prints -9223372036854775808, the text form of Long.MIN_VALUE.
        output.append(getCapacity());
        output.append("\n");
        
        output.append(AVAILABLE_SPACE + ":\t\t");
        output.append(getAvailableSpace());
        output.append("\n");
        
        output.append(USED_SPACE + ":\t\t");
        output.append(getUsedSpace());
        output.append("\n");
        
        output.append(IS_ENCRYPTED + ":\t\t");
        output.append(getIsEncrypted());
        output.append("\n");
        
        output.append(IS_ENCRYPTABLE + ":\t\t");
        output.append(getIsEncryptable());
        output.append("\n");
        
        output.append(IS_SPARE + ":\t\t");
        output.append(getIsSpare());
        output.append("\n");
        
        output.append(STORAGE_SYSTEM_ID + ":\t\t");
        output.append(getStorageSystemId());
        output.append("\n");
        
        output.append(STORAGE_SYSTEM_NAME + ":\t\t");
        output.append(getStorageSystemName());
        output.append("\n");
        
        output.append(STORAGE_SYSTEM_OS_TYPE + ":\t\t");
        output.append(getStorageSystemOsType());
        output.append("\n");
        
        output.append(MANAGED_DISK_ID + ":\t\t");
        output.append(getManagedDiskId());
        output.append("\n");
        
        output.append(MANAGED_DISK_NAME + ":\t\t");
        output.append(getManagedDiskName());
        output.append("\n");
        
        output.append(RAID_ARRAY_ID + ":\t\t");
        output.append(getRaidArrayId());
        output.append("\n");
        
        output.append(RAID_ARRAY_NAME + ":\t\t");
        output.append(getRaidArrayName());
        output.append("\n");
        
        output.append(ARRAY_SITE + ":\t\t");
        output.append(getArraySite());
        output.append("\n");
        
        output.append(DRIVE_BAY_ID + ":\t\t");
        output.append(getDriveBayId());
        output.append("\n");
        
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        // A non-null Timestamp prints in its own toString() format, yyyy-mm-dd hh:mm:ss.fffffffff.
        output.append(getUpdateTimestamp());
        output.append("\n");
        
       // The result always ends with a newline after the UPDATE_TIMESTAMP line, so joining dumps
       // of several rows does not need an extra separator.
       return output.toString();
    }

    /**
     * Resets all 32 fields to markers: the MIN_VALUE of the field's numeric type,
     * DBConstants.INVALID_STRING_VALUE for Strings, and DBConstants.INVALID_TIMESTAMP_VALUE for
     * the timestamp. Code that reads a cleared row must compare against these same values, because
     * the getters do not translate them.
     */
    public void clear() {
        m_Id = Integer.MIN_VALUE;
        m_UpdateId = DBConstants.INVALID_STRING_VALUE;
        m_DeviceId = DBConstants.INVALID_STRING_VALUE;
        m_DeviceName = DBConstants.INVALID_STRING_VALUE;
        // Short.MIN_VALUE (-32768) lies outside the values a small status code normally takes,
        // which keeps the marker apart from real codes.
        m_ConsolidatedStatus = Short.MIN_VALUE;
        m_OperationalStatus = Short.MIN_VALUE;
        m_AckStatus = Short.MIN_VALUE;
        m_Model = DBConstants.INVALID_STRING_VALUE;
        m_Vendor = DBConstants.INVALID_STRING_VALUE;
        m_Firmware = DBConstants.INVALID_STRING_VALUE;
        m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
        m_Rank = DBConstants.INVALID_STRING_VALUE;
        m_Location = DBConstants.INVALID_STRING_VALUE;
        m_DriveClass = Short.MIN_VALUE;
        m_SpeedRpm = Integer.MIN_VALUE;
        m_Enclosure = Short.MIN_VALUE;
        // Long.MIN_VALUE marks the space fields. Arithmetic on a cleared row wraps silently:
        // Long.MIN_VALUE + Long.MIN_VALUE overflows to 0, so summing used and available space
        // gives 0 instead of a sign of missing data.
        m_Capacity = Long.MIN_VALUE;
        m_AvailableSpace = Long.MIN_VALUE;
        m_UsedSpace = Long.MIN_VALUE;
        m_IsEncrypted = Short.MIN_VALUE;
        m_IsEncryptable = Short.MIN_VALUE;
        m_IsSpare = Short.MIN_VALUE;
        m_StorageSystemId = Integer.MIN_VALUE;
        m_StorageSystemName = DBConstants.INVALID_STRING_VALUE;
        m_StorageSystemOsType = Short.MIN_VALUE;
        m_ManagedDiskId = Integer.MIN_VALUE;
        m_ManagedDiskName = DBConstants.INVALID_STRING_VALUE;
        m_RaidArrayId = Integer.MIN_VALUE;
        m_RaidArrayName = DBConstants.INVALID_STRING_VALUE;
        m_ArraySite = DBConstants.INVALID_STRING_VALUE;
        m_DriveBayId = Integer.MIN_VALUE;
        // Assigns the shared DBConstants object by reference. Any later change through
        // setUpdateTimestamp replaces the reference rather than changing that shared object.
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }
    
    /**
     * Static, so the name is available without an instance and is the same for every subclass.
     */
    public static String getTablename()
    {
        return(TABLE_NM);
    }
    
    /**
     * Looks the name up with exact, case-sensitive String matching, so "id" finds nothing and the
     * method returns null. A null colName makes Hashtable.get throw NullPointerException. For a
     * found column, the method returns the result of clone(), not the stored entry.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        ColumnInfo columnInfo = m_colList.get(colName);
        return columnInfo != null ? (ColumnInfo) columnInfo.clone() : null;
    }    

    /**
     * Hashtable.clone() copies only the table, so adding or removing keys in the result leaves the
     * registry unchanged. The ColumnInfo values in the copy, however, are the registry's own
     * objects, unlike getColumnInfo(), which clones each entry. The cast back to the generic type
     * is unchecked but always holds, because the source map has those exact types.
     */
    public static Hashtable<String, ColumnInfo> getColumns() {
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }
}
