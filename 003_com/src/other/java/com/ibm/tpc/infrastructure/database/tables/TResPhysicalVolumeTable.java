/*
 * Holds one row of the T_RES_PHYSICAL_VOLUME table as one typed protected field per column, with
 * static column metadata shared by every instance. The static initializer builds a map from each
 * column-name constant to a ColumnInfo holding the table name, column name and java.sql.Types
 * code. Each getter and setter reads or writes its field directly, with no checks. clear() puts
 * every field back to a per-type marker value, and toString() prints every column in declaration
 * order. The static accessors getTablename, getColumnInfo and getColumns expose the metadata
 * without needing an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract, so rows are created through subclasses; it adds typed column fields and per-table
 * metadata on top of DBTable. Each Java field type follows the SQL type registered for its column
 * in the static block: INTEGER to int, SMALLINT to short, BIGINT to long, CHAR and VARCHAR to
 * String, TIMESTAMP to Timestamp. When adding a column, a maintainer must keep the field, the name
 * constant, the metadata entry, the getter and setter, toString and clear consistent with one
 * another.
 */
public abstract class TResPhysicalVolumeTable extends DBTable
{
    /**
    The table name
    */
    protected static final String TABLE_NM = "T_RES_PHYSICAL_VOLUME";

    /**
    The column name and ColumnInfo mapping
    */
    private static Hashtable m_colList = new Hashtable(); // <columnNm, ColumnInfo>

    /**
    Column PHYSICAL_VOLUME_ID
    */
    protected int m_PhysicalVolumeId;

    /**
    Column VENDOR_ID
    */
    protected short m_VendorId;

    /**
    Column MODEL_ID
    */
    protected short m_ModelId;

    /**
    Column SERIAL_NUMBER
    */
    protected String m_SerialNumber;

    /**
    Column FIRMWARE_REV
    */
    protected String m_FirmwareRev;

    /**
    Column MANUFACTURE_DATE
    */
    protected Timestamp m_ManufactureDate;

    /**
    Column USE_COUNT
    */
    protected short m_UseCount;

    /**
    Column DEVICE_TYPE
    */
    protected short m_DeviceType;

    /**
    Column UNSUPPORTED_MODEL
    */
    protected String m_UnsupportedModel;

    /**
    Column FLAGS
    */
    protected short m_Flags;

    /**
    Column REMOVABLE_MEDIUM
    */
    protected String m_RemovableMedium;

    /**
    Column MULTI_PORT
    */
    protected String m_MultiPort;

    /**
    Column DISCOVERED_TIME
    */
    protected Timestamp m_DiscoveredTime;

    /**
    Column STORAGE_SYSTEM_TYPE
    */
    protected short m_StorageSystemType;

    /**
    Column DISK_GROUP_ID
    */
    protected int m_DiskGroupId;

    /**
    Column UPDATE_TIMESTAMP
    */
    protected Timestamp m_UpdateTimestamp;

    /**
    Column SYSTEM_CREATION_CLASS_NAME_ID
    */
    protected short m_SystemCreationClassNameId;

    /**
    Column CREATION_CLASS_NAME_ID
    */
    protected short m_CreationClassNameId;

    /**
    Column SYSTEM_NAMES_ID
    */
    protected short m_SystemNamesId;

    /**
    Column SUBSYSTEM_ID
    */
    protected int m_SubsystemId;

    /**
    Column DEVICE_ID
    */
    protected String m_DeviceId;

    /**
    Column NAME
    */
    protected String m_Name;

    /**
    Column TAG
    */
    protected String m_Tag;

    /**
    Column DISPLAY_NAME
    */
    protected String m_DisplayName;

    /**
    Column CAPACITY
    */
    protected long m_Capacity;

    /**
    Column SUBSYSTEM_SERIAL_NUMBER
    */
    protected String m_SubsystemSerialNumber;

    /**
    Column DETECTABLE
    */
    protected short m_Detectable;

    /**
    Column OPERATIONAL_STATUS
    */
    protected int m_OperationalStatus;

    /**
    Column CONSOLIDATED_STATUS
    */
    protected short m_ConsolidatedStatus;

    /**
    Column LUNSSID
    */
    protected String m_Lunssid;

    /**
    Column HYPERVISOR_ID
    */
    protected int m_HypervisorId;

    /**
    Column IS_ENCRYPTED
    */
    protected short m_IsEncrypted;

    /**
    Column IS_ENCRYPTABLE
    */
    protected short m_IsEncryptable;

    /**
    Column DISK_TYPE
    */
    protected short m_DiskType;

    /**
    Column IS_SOLID_STATE
    */
    protected short m_IsSolidState;

    /**
    Column SPEED
    */
    protected String m_Speed;

    /**
    Column PROPAGATED_STATUS
    */
    protected short m_PropagatedStatus;

    /**
    Column ACK_STATUS
    */
    protected short m_AckStatus;

    /**
    The column name PHYSICAL_VOLUME_ID
    */
    public static final String PHYSICAL_VOLUME_ID = "PHYSICAL_VOLUME_ID";

    /**
    The column name VENDOR_ID
    */
    public static final String VENDOR_ID = "VENDOR_ID";

    /**
    The column name MODEL_ID
    */
    public static final String MODEL_ID = "MODEL_ID";

    /**
    The column name SERIAL_NUMBER
    */
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";

    /**
    The column name FIRMWARE_REV
    */
    public static final String FIRMWARE_REV = "FIRMWARE_REV";

    /**
    The column name MANUFACTURE_DATE
    */
    public static final String MANUFACTURE_DATE = "MANUFACTURE_DATE";

    /**
    The column name USE_COUNT
    */
    public static final String USE_COUNT = "USE_COUNT";

    /**
    The column name DEVICE_TYPE
    */
    public static final String DEVICE_TYPE = "DEVICE_TYPE";

    /**
    The column name UNSUPPORTED_MODEL
    */
    public static final String UNSUPPORTED_MODEL = "UNSUPPORTED_MODEL";

    /**
    The column name FLAGS
    */
    public static final String FLAGS = "FLAGS";

    /**
    The column name REMOVABLE_MEDIUM
    */
    public static final String REMOVABLE_MEDIUM = "REMOVABLE_MEDIUM";

    /**
    The column name MULTI_PORT
    */
    public static final String MULTI_PORT = "MULTI_PORT";

    /**
    The column name DISCOVERED_TIME
    */
    public static final String DISCOVERED_TIME = "DISCOVERED_TIME";

    /**
    The column name STORAGE_SYSTEM_TYPE
    */
    public static final String STORAGE_SYSTEM_TYPE = "STORAGE_SYSTEM_TYPE";

    /**
    The column name DISK_GROUP_ID
    */
    public static final String DISK_GROUP_ID = "DISK_GROUP_ID";

    /**
    The column name UPDATE_TIMESTAMP
    */
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
    The column name SYSTEM_CREATION_CLASS_NAME_ID
    */
    public static final String SYSTEM_CREATION_CLASS_NAME_ID = "SYSTEM_CREATION_CLASS_NAME_ID";

    /**
    The column name CREATION_CLASS_NAME_ID
    */
    public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";

    /**
    The column name SYSTEM_NAMES_ID
    */
    public static final String SYSTEM_NAMES_ID = "SYSTEM_NAMES_ID";

    /**
    The column name SUBSYSTEM_ID
    */
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";

    /**
    The column name DEVICE_ID
    */
    public static final String DEVICE_ID = "DEVICE_ID";

    /**
    The column name NAME
    */
    public static final String NAME = "NAME";

    /**
    The column name TAG
    */
    public static final String TAG = "TAG";

    /**
    The column name DISPLAY_NAME
    */
    public static final String DISPLAY_NAME = "DISPLAY_NAME";

    /**
    The column name CAPACITY
    */
    public static final String CAPACITY = "CAPACITY";

    /**
    The column name SUBSYSTEM_SERIAL_NUMBER
    */
    public static final String SUBSYSTEM_SERIAL_NUMBER = "SUBSYSTEM_SERIAL_NUMBER";

    /**
    The column name DETECTABLE
    */
    public static final String DETECTABLE = "DETECTABLE";

    /**
    The column name OPERATIONAL_STATUS
    */
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

    /**
    The column name CONSOLIDATED_STATUS
    */
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

    /**
    The column name LUNSSID
    */
    public static final String LUNSSID = "LUNSSID";

    /**
    The column name HYPERVISOR_ID
    */
    public static final String HYPERVISOR_ID = "HYPERVISOR_ID";

    /**
    The column name IS_ENCRYPTED
    */
    public static final String IS_ENCRYPTED = "IS_ENCRYPTED";

    /**
    The column name IS_ENCRYPTABLE
    */
    public static final String IS_ENCRYPTABLE = "IS_ENCRYPTABLE";

    /**
    The column name DISK_TYPE
    */
    public static final String DISK_TYPE = "DISK_TYPE";

    /**
    The column name IS_SOLID_STATE
    */
    public static final String IS_SOLID_STATE = "IS_SOLID_STATE";

    /**
    The column name SPEED
    */
    public static final String SPEED = "SPEED";

    /**
    The column name PROPAGATED_STATUS
    */
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";

    /**
    The column name ACK_STATUS
    */
    public static final String ACK_STATUS = "ACK_STATUS";

    /**
     * Runs once when the class is first initialized, before any static accessor can return, so
     * getColumnInfo and getColumns always see the full map. It registers 38 columns under 38
     * distinct keys, so no put replaces an earlier entry.
     */
    static
    {
        // Every column block must start with a new ColumnInfo. If the same object were reused and
        // only its setters called again, all 38 map entries would point to one object describing
        // the last column registered, ACK_STATUS.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        // The name stored in the ColumnInfo is the same constant used as the map key below. A
        // lookup by name therefore returns metadata whose own name matches, for example
        // getColumnInfo("PHYSICAL_VOLUME_ID").
        colInfo.setName(PHYSICAL_VOLUME_ID);
        // INTEGER here matches the int type of the PHYSICAL_VOLUME_ID field and of
        // getPhysicalVolumeId. A caller that binds values by this type code reads and writes it as
        // a 32-bit integer.
        colInfo.setDataType(java.sql.Types.INTEGER);
        // Keys are exact, case-sensitive column names. Only these literal upper-case strings will
        // find an entry later.
        m_colList.put(PHYSICAL_VOLUME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VENDOR_ID);
        // SMALLINT columns are held in short fields, so their values are limited to -32768 through
        // 32767 on the Java side.
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(VENDOR_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODEL_ID);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(MODEL_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SERIAL_NUMBER);
        // VARCHAR columns are held as String, with no length limit enforced here.
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(SERIAL_NUMBER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FIRMWARE_REV);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(FIRMWARE_REV, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MANUFACTURE_DATE);
        // TIMESTAMP columns map to java.sql.Timestamp fields, which may hold null.
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(MANUFACTURE_DATE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USE_COUNT);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(USE_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICE_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DEVICE_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNSUPPORTED_MODEL);
        // UNSUPPORTED_MODEL is registered as CHAR rather than VARCHAR, but it still uses a String
        // field. Any fixed-width padding a driver returns stays in the value this class stores.
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(UNSUPPORTED_MODEL, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FLAGS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(FLAGS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REMOVABLE_MEDIUM);
        colInfo.setDataType(java.sql.Types.CHAR);
        // REMOVABLE_MEDIUM, like MULTI_PORT below, is also CHAR held as String. Code that compares
        // these values with equals must allow for the exact stored text.
        m_colList.put(REMOVABLE_MEDIUM, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MULTI_PORT);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(MULTI_PORT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISCOVERED_TIME);
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(DISCOVERED_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_SYSTEM_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(STORAGE_SYSTEM_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_GROUP_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DISK_GROUP_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        // UPDATE_TIMESTAMP is registered like the other TIMESTAMP columns. Nothing in this class
        // sets it automatically; it changes only through setUpdateTimestamp or clear.
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SYSTEM_CREATION_CLASS_NAME_ID);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(SYSTEM_CREATION_CLASS_NAME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CREATION_CLASS_NAME_ID);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(CREATION_CLASS_NAME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SYSTEM_NAMES_ID);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(SYSTEM_NAMES_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICE_ID);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(DEVICE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAG);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(TAG, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(DISPLAY_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CAPACITY);
        // CAPACITY is the only BIGINT column, which is why m_Capacity, getCapacity and setCapacity
        // use long and clear() resets it with Long.MIN_VALUE.
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_SERIAL_NUMBER);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(SUBSYSTEM_SERIAL_NUMBER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OPERATIONAL_STATUS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(OPERATIONAL_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONSOLIDATED_STATUS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(CONSOLIDATED_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LUNSSID);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(LUNSSID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HYPERVISOR_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(HYPERVISOR_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_ENCRYPTED);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(IS_ENCRYPTED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_ENCRYPTABLE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(IS_ENCRYPTABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DISK_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_SOLID_STATE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(IS_SOLID_STATE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SPEED);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(SPEED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROPAGATED_STATUS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(PROPAGATED_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACK_STATUS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        // Last registration, after which the map holds entries for exactly the 38 column constants
        // declared above.
        m_colList.put(ACK_STATUS, colInfo);

    }

   /**
    Get column PHYSICAL_VOLUME_ID
    */
    public int getPhysicalVolumeId()
    {
        // Returns the stored value as is. After clear() this is Integer.MIN_VALUE (-2147483648),
        // the marker that clear() writes for int columns.
        return m_PhysicalVolumeId;
    }

   /**
    Get column VENDOR_ID
    */
    public short getVendorId()
    {
        // Returns a short. After clear() this is Short.MIN_VALUE (-32768), the same marker every
        // SMALLINT field receives.
        return m_VendorId;
    }

   /**
    Get column MODEL_ID
    */
    public short getModelId()
    {
        return m_ModelId;
    }

   /**
    Get column SERIAL_NUMBER
    */
    public String getSerialNumber()
    {
        // May return null if null was set, or the DBConstants string marker after clear(). Callers
        // checking for "unset" must compare against the value clear() wrote.
        return m_SerialNumber;
    }

   /**
    Get column FIRMWARE_REV
    */
    public String getFirmwareRev()
    {
        return m_FirmwareRev;
    }

   /**
    Get column MANUFACTURE_DATE
    */
    public Timestamp getManufactureDate()
    {
        // Returns the stored Timestamp reference itself. Changing the returned object with its
        // setters changes the value held by this row.
        return m_ManufactureDate;
    }

   /**
    Get column USE_COUNT
    */
    public short getUseCount()
    {
        return m_UseCount;
    }

   /**
    Get column DEVICE_TYPE
    */
    public short getDeviceType()
    {
        return m_DeviceType;
    }

   /**
    Get column UNSUPPORTED_MODEL
    */
    public String getUnsupportedModel()
    {
        // Value of a CHAR column kept in a String, returned exactly as stored.
        return m_UnsupportedModel;
    }

   /**
    Get column FLAGS
    */
    public short getFlags()
    {
        // FLAGS is a single short; this class does no bit decoding or masking.
        return m_Flags;
    }

   /**
    Get column REMOVABLE_MEDIUM
    */
    public String getRemovableMedium()
    {
        return m_RemovableMedium;
    }

   /**
    Get column MULTI_PORT
    */
    public String getMultiPort()
    {
        return m_MultiPort;
    }

   /**
    Get column DISCOVERED_TIME
    */
    public Timestamp getDiscoveredTime()
    {
        // Same reference semantics as getManufactureDate: the stored Timestamp is handed out
        // directly.
        return m_DiscoveredTime;
    }

   /**
    Get column STORAGE_SYSTEM_TYPE
    */
    public short getStorageSystemType()
    {
        return m_StorageSystemType;
    }

   /**
    Get column DISK_GROUP_ID
    */
    public int getDiskGroupId()
    {
        return m_DiskGroupId;
    }

   /**
    Get column UPDATE_TIMESTAMP
    */
    public Timestamp getUpdateTimestamp()
    {
        // Reflects only what was last set or cleared; no timestamp is generated here.
        return m_UpdateTimestamp;
    }

   /**
    Get column SYSTEM_CREATION_CLASS_NAME_ID
    */
    public short getSystemCreationClassNameId()
    {
        return m_SystemCreationClassNameId;
    }

   /**
    Get column CREATION_CLASS_NAME_ID
    */
    public short getCreationClassNameId()
    {
        return m_CreationClassNameId;
    }

   /**
    Get column SYSTEM_NAMES_ID
    */
    public short getSystemNamesId()
    {
        return m_SystemNamesId;
    }

   /**
    Get column SUBSYSTEM_ID
    */
    public int getSubsystemId()
    {
        return m_SubsystemId;
    }

   /**
    Get column DEVICE_ID
    */
    public String getDeviceId()
    {
        return m_DeviceId;
    }

   /**
    Get column NAME
    */
    public String getName()
    {
        // Returns the NAME column of this row, not the table name. The table name comes from the
        // static getTablename.
        return m_Name;
    }

   /**
    Get column TAG
    */
    public String getTag()
    {
        return m_Tag;
    }

   /**
    Get column DISPLAY_NAME
    */
    public String getDisplayName()
    {
        return m_DisplayName;
    }

   /**
    Get column CAPACITY
    */
    public long getCapacity()
    {
        // long result, matching the BIGINT registration. After clear() it is Long.MIN_VALUE
        // (-9223372036854775808).
        return m_Capacity;
    }

   /**
    Get column SUBSYSTEM_SERIAL_NUMBER
    */
    public String getSubsystemSerialNumber()
    {
        return m_SubsystemSerialNumber;
    }

   /**
    Get column DETECTABLE
    */
    public short getDetectable()
    {
        return m_Detectable;
    }

   /**
    Get column OPERATIONAL_STATUS
    */
    public int getOperationalStatus()
    {
        // OPERATIONAL_STATUS is held as int while CONSOLIDATED_STATUS and PROPAGATED_STATUS are
        // short, following their INTEGER and SMALLINT registrations.
        return m_OperationalStatus;
    }

   /**
    Get column CONSOLIDATED_STATUS
    */
    public short getConsolidatedStatus()
    {
        return m_ConsolidatedStatus;
    }

   /**
    Get column LUNSSID
    */
    public String getLunssid()
    {
        return m_Lunssid;
    }

   /**
    Get column HYPERVISOR_ID
    */
    public int getHypervisorId()
    {
        // int column. Its cleared marker is Integer.MIN_VALUE, like the other INTEGER fields.
        return m_HypervisorId;
    }

   /**
    Get column IS_ENCRYPTED
    */
    public short getIsEncrypted()
    {
        // IS_ENCRYPTED, like the other IS_ columns, is a SMALLINT short rather than a boolean; the
        // class gives its values no meaning.
        return m_IsEncrypted;
    }

   /**
    Get column IS_ENCRYPTABLE
    */
    public short getIsEncryptable()
    {
        return m_IsEncryptable;
    }

   /**
    Get column DISK_TYPE
    */
    public short getDiskType()
    {
        return m_DiskType;
    }

   /**
    Get column IS_SOLID_STATE
    */
    public short getIsSolidState()
    {
        return m_IsSolidState;
    }

   /**
    Get column SPEED
    */
    public String getSpeed()
    {
        // SPEED is a VARCHAR String, not a number, so it is returned as text.
        return m_Speed;
    }

   /**
    Get column PROPAGATED_STATUS
    */
    public short getPropagatedStatus()
    {
        return m_PropagatedStatus;
    }

   /**
    Get column ACK_STATUS
    */
    public short getAckStatus()
    {
        // Last getter. Its field is also the last one written by toString and clear.
        return m_AckStatus;
    }

    /**
    Set column PHYSICAL_VOLUME_ID
    */
    public void setPhysicalVolumeId(int PhysicalVolumeId)
    {
        // Assigns without range or null checks. Passing Integer.MIN_VALUE produces the same state
        // that clear() leaves, so the two cases cannot be told apart afterwards.
        this.m_PhysicalVolumeId = PhysicalVolumeId;
    }

    /**
    Set column VENDOR_ID
    */
    public void setVendorId(short VendorId)
    {
        // The parameter is already short. A caller holding an int must cast, and values outside
        // -32768..32767 wrap: (short)40000 becomes -25536 before it reaches this field.
        this.m_VendorId = VendorId;
    }

    /**
    Set column MODEL_ID
    */
    public void setModelId(short ModelId)
    {
        this.m_ModelId = ModelId;
    }

    /**
    Set column SERIAL_NUMBER
    */
    public void setSerialNumber(String SerialNumber)
    {
        // Stores the String as given, null included. Later, toString prints a null as "null".
        this.m_SerialNumber = SerialNumber;
    }

    /**
    Set column FIRMWARE_REV
    */
    public void setFirmwareRev(String FirmwareRev)
    {
        this.m_FirmwareRev = FirmwareRev;
    }

    /**
    Set column MANUFACTURE_DATE
    */
    public void setManufactureDate(Timestamp ManufactureDate)
    {
        // Keeps the caller's Timestamp reference. If the caller later changes that same Timestamp
        // object, this row's value changes with it.
        this.m_ManufactureDate = ManufactureDate;
    }

    /**
    Set column USE_COUNT
    */
    public void setUseCount(short UseCount)
    {
        // Same short-range rule as other SMALLINT setters. Setting -32768 stores the same value
        // clear() uses as its marker.
        this.m_UseCount = UseCount;
    }

    /**
    Set column DEVICE_TYPE
    */
    public void setDeviceType(short DeviceType)
    {
        this.m_DeviceType = DeviceType;
    }

    /**
    Set column UNSUPPORTED_MODEL
    */
    public void setUnsupportedModel(String UnsupportedModel)
    {
        // No check that the text fits the CHAR column or has a particular form; the value is
        // stored unchanged.
        this.m_UnsupportedModel = UnsupportedModel;
    }

    /**
    Set column FLAGS
    */
    public void setFlags(short Flags)
    {
        // The whole flags word is replaced; individual bits are not merged with the previous
        // value.
        this.m_Flags = Flags;
    }

    /**
    Set column REMOVABLE_MEDIUM
    */
    public void setRemovableMedium(String RemovableMedium)
    {
        this.m_RemovableMedium = RemovableMedium;
    }

    /**
    Set column MULTI_PORT
    */
    public void setMultiPort(String MultiPort)
    {
        this.m_MultiPort = MultiPort;
    }

    /**
    Set column DISCOVERED_TIME
    */
    public void setDiscoveredTime(Timestamp DiscoveredTime)
    {
        // Stores the reference directly, like the other Timestamp setters.
        this.m_DiscoveredTime = DiscoveredTime;
    }

    /**
    Set column STORAGE_SYSTEM_TYPE
    */
    public void setStorageSystemType(short StorageSystemType)
    {
        this.m_StorageSystemType = StorageSystemType;
    }

    /**
    Set column DISK_GROUP_ID
    */
    public void setDiskGroupId(int DiskGroupId)
    {
        this.m_DiskGroupId = DiskGroupId;
    }

    /**
    Set column UPDATE_TIMESTAMP
    */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        // Only this setter and clear() change UPDATE_TIMESTAMP; nothing else in this class
        // refreshes it.
        this.m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
    Set column SYSTEM_CREATION_CLASS_NAME_ID
    */
    public void setSystemCreationClassNameId(short SystemCreationClassNameId)
    {
        this.m_SystemCreationClassNameId = SystemCreationClassNameId;
    }

    /**
    Set column CREATION_CLASS_NAME_ID
    */
    public void setCreationClassNameId(short CreationClassNameId)
    {
        this.m_CreationClassNameId = CreationClassNameId;
    }

    /**
    Set column SYSTEM_NAMES_ID
    */
    public void setSystemNamesId(short SystemNamesId)
    {
        this.m_SystemNamesId = SystemNamesId;
    }

    /**
    Set column SUBSYSTEM_ID
    */
    public void setSubsystemId(int SubsystemId)
    {
        this.m_SubsystemId = SubsystemId;
    }

    /**
    Set column DEVICE_ID
    */
    public void setDeviceId(String DeviceId)
    {
        this.m_DeviceId = DeviceId;
    }

    /**
    Set column NAME
    */
    public void setName(String Name)
    {
        // Sets the NAME column of this row; it does not affect TABLE_NM or any metadata entry.
        this.m_Name = Name;
    }

    /**
    Set column TAG
    */
    public void setTag(String Tag)
    {
        this.m_Tag = Tag;
    }

    /**
    Set column DISPLAY_NAME
    */
    public void setDisplayName(String DisplayName)
    {
        this.m_DisplayName = DisplayName;
    }

    /**
    Set column CAPACITY
    */
    public void setCapacity(long Capacity)
    {
        // Accepts the full long range. Long.MIN_VALUE matches the marker clear() writes for this
        // column.
        this.m_Capacity = Capacity;
    }

    /**
    Set column SUBSYSTEM_SERIAL_NUMBER
    */
    public void setSubsystemSerialNumber(String SubsystemSerialNumber)
    {
        this.m_SubsystemSerialNumber = SubsystemSerialNumber;
    }

    /**
    Set column DETECTABLE
    */
    public void setDetectable(short Detectable)
    {
        this.m_Detectable = Detectable;
    }

    /**
    Set column OPERATIONAL_STATUS
    */
    public void setOperationalStatus(int OperationalStatus)
    {
        // Stores the int as given; any encoding of status values is left to callers.
        this.m_OperationalStatus = OperationalStatus;
    }

    /**
    Set column CONSOLIDATED_STATUS
    */
    public void setConsolidatedStatus(short ConsolidatedStatus)
    {
        this.m_ConsolidatedStatus = ConsolidatedStatus;
    }

    /**
    Set column LUNSSID
    */
    public void setLunssid(String Lunssid)
    {
        // Stored unchanged; no length or format check is made against the VARCHAR column.
        this.m_Lunssid = Lunssid;
    }

    /**
    Set column HYPERVISOR_ID
    */
    public void setHypervisorId(int HypervisorId)
    {
        this.m_HypervisorId = HypervisorId;
    }

    /**
    Set column IS_ENCRYPTED
    */
    public void setIsEncrypted(short IsEncrypted)
    {
        this.m_IsEncrypted = IsEncrypted;
    }

    /**
    Set column IS_ENCRYPTABLE
    */
    public void setIsEncryptable(short IsEncryptable)
    {
        this.m_IsEncryptable = IsEncryptable;
    }

    /**
    Set column DISK_TYPE
    */
    public void setDiskType(short DiskType)
    {
        this.m_DiskType = DiskType;
    }

    /**
    Set column IS_SOLID_STATE
    */
    public void setIsSolidState(short IsSolidState)
    {
        this.m_IsSolidState = IsSolidState;
    }

    /**
    Set column SPEED
    */
    public void setSpeed(String Speed)
    {
        // Text value stored as given; no parsing into a number happens here.
        this.m_Speed = Speed;
    }

    /**
    Set column PROPAGATED_STATUS
    */
    public void setPropagatedStatus(short PropagatedStatus)
    {
        this.m_PropagatedStatus = PropagatedStatus;
    }

    /**
    Set column ACK_STATUS
    */
    public void setAckStatus(short AckStatus)
    {
        // Last setter; it has the same short-range and marker rules as the other SMALLINT setters.
        this.m_AckStatus = AckStatus;
    }

    /**
    This method will concatenate all the column names and values of this object.
    */
    @Override
    public String toString()
    {
        // Builds one line per column, in the same order as the field declarations and the static
        // block. The format is the column name, a colon, two tabs, the value and a newline; for
        // example a capacity of 1024 gives "CAPACITY:\t\t1024\n".
        StringBuffer output = new StringBuffer();
        output.append(PHYSICAL_VOLUME_ID + ":\t\t");
        // Short and int values are appended as decimal numbers, so a cleared field prints as its
        // MIN_VALUE, for example -2147483648 here.
        output.append(this.getPhysicalVolumeId());
        output.append("\n");
        output.append(VENDOR_ID + ":\t\t");
        output.append(this.getVendorId());
        output.append("\n");
        output.append(MODEL_ID + ":\t\t");
        output.append(this.getModelId());
        output.append("\n");
        output.append(SERIAL_NUMBER + ":\t\t");
        // A null String is appended as the four characters "null"; the DBConstants marker prints
        // as whatever text that constant holds.
        output.append(this.getSerialNumber());
        output.append("\n");
        output.append(FIRMWARE_REV + ":\t\t");
        output.append(this.getFirmwareRev());
        output.append("\n");
        output.append(MANUFACTURE_DATE + ":\t\t");
        // Timestamps are appended through their toString form, or as "null" when unset.
        output.append(this.getManufactureDate());
        output.append("\n");
        output.append(USE_COUNT + ":\t\t");
        output.append(this.getUseCount());
        output.append("\n");
        output.append(DEVICE_TYPE + ":\t\t");
        output.append(this.getDeviceType());
        output.append("\n");
        output.append(UNSUPPORTED_MODEL + ":\t\t");
        output.append(this.getUnsupportedModel());
        output.append("\n");
        output.append(FLAGS + ":\t\t");
        output.append(this.getFlags());
        output.append("\n");
        output.append(REMOVABLE_MEDIUM + ":\t\t");
        output.append(this.getRemovableMedium());
        output.append("\n");
        output.append(MULTI_PORT + ":\t\t");
        output.append(this.getMultiPort());
        output.append("\n");
        output.append(DISCOVERED_TIME + ":\t\t");
        output.append(this.getDiscoveredTime());
        output.append("\n");
        output.append(STORAGE_SYSTEM_TYPE + ":\t\t");
        output.append(this.getStorageSystemType());
        output.append("\n");
        output.append(DISK_GROUP_ID + ":\t\t");
        output.append(this.getDiskGroupId());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        output.append(this.getUpdateTimestamp());
        output.append("\n");
        output.append(SYSTEM_CREATION_CLASS_NAME_ID + ":\t\t");
        output.append(this.getSystemCreationClassNameId());
        output.append("\n");
        output.append(CREATION_CLASS_NAME_ID + ":\t\t");
        output.append(this.getCreationClassNameId());
        output.append("\n");
        output.append(SYSTEM_NAMES_ID + ":\t\t");
        output.append(this.getSystemNamesId());
        output.append("\n");
        output.append(SUBSYSTEM_ID + ":\t\t");
        output.append(this.getSubsystemId());
        output.append("\n");
        output.append(DEVICE_ID + ":\t\t");
        output.append(this.getDeviceId());
        output.append("\n");
        output.append(NAME + ":\t\t");
        output.append(this.getName());
        output.append("\n");
        output.append(TAG + ":\t\t");
        output.append(this.getTag());
        output.append("\n");
        output.append(DISPLAY_NAME + ":\t\t");
        output.append(this.getDisplayName());
        output.append("\n");
        output.append(CAPACITY + ":\t\t");
        // long value appended in decimal, so a cleared capacity prints as -9223372036854775808.
        output.append(this.getCapacity());
        output.append("\n");
        output.append(SUBSYSTEM_SERIAL_NUMBER + ":\t\t");
        output.append(this.getSubsystemSerialNumber());
        output.append("\n");
        output.append(DETECTABLE + ":\t\t");
        output.append(this.getDetectable());
        output.append("\n");
        output.append(OPERATIONAL_STATUS + ":\t\t");
        output.append(this.getOperationalStatus());
        output.append("\n");
        output.append(CONSOLIDATED_STATUS + ":\t\t");
        output.append(this.getConsolidatedStatus());
        output.append("\n");
        output.append(LUNSSID + ":\t\t");
        output.append(this.getLunssid());
        output.append("\n");
        output.append(HYPERVISOR_ID + ":\t\t");
        output.append(this.getHypervisorId());
        output.append("\n");
        output.append(IS_ENCRYPTED + ":\t\t");
        output.append(this.getIsEncrypted());
        output.append("\n");
        output.append(IS_ENCRYPTABLE + ":\t\t");
        output.append(this.getIsEncryptable());
        output.append("\n");
        output.append(DISK_TYPE + ":\t\t");
        output.append(this.getDiskType());
        output.append("\n");
        output.append(IS_SOLID_STATE + ":\t\t");
        output.append(this.getIsSolidState());
        output.append("\n");
        output.append(SPEED + ":\t\t");
        output.append(this.getSpeed());
        output.append("\n");
        output.append(PROPAGATED_STATUS + ":\t\t");
        output.append(this.getPropagatedStatus());
        output.append("\n");
        output.append(ACK_STATUS + ":\t\t");
        // Last column. Its newline is the final character of the result, so the output always ends
        // with "\n".
        output.append(this.getAckStatus());
        output.append("\n");

        // The result covers all 38 columns every time; there is no option to skip unset ones.
        return output.toString();
    }

    /**
    Method will reset all columns to their invalid marker values.
    */
    public void clear()
    {
        // Resets every column to a marker chosen by its Java type. int fields get
        // Integer.MIN_VALUE, short fields get Short.MIN_VALUE, the long field gets Long.MIN_VALUE,
        // and String and Timestamp fields get the DBConstants invalid markers. Code that tests
        // whether a field was set relies on these exact values, so a new column must be added here
        // with the marker for its type.
        this.m_PhysicalVolumeId = Integer.MIN_VALUE;
        // Short.MIN_VALUE is -32768, the lowest short. A column whose real value is -32768
        // therefore looks cleared.
        this.m_VendorId = Short.MIN_VALUE;
        this.m_ModelId = Short.MIN_VALUE;
        // String columns share one DBConstants marker instead of null, so they still differ from a
        // value explicitly set to null.
        this.m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
        this.m_FirmwareRev = DBConstants.INVALID_STRING_VALUE;
        // Timestamp columns share the DBConstants timestamp marker. Since that is one constant,
        // every cleared Timestamp field may point to the same object.
        this.m_ManufactureDate = DBConstants.INVALID_TIMESTAMP_VALUE;
        this.m_UseCount = Short.MIN_VALUE;
        this.m_DeviceType = Short.MIN_VALUE;
        this.m_UnsupportedModel = DBConstants.INVALID_STRING_VALUE;
        this.m_Flags = Short.MIN_VALUE;
        this.m_RemovableMedium = DBConstants.INVALID_STRING_VALUE;
        this.m_MultiPort = DBConstants.INVALID_STRING_VALUE;
        this.m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        this.m_StorageSystemType = Short.MIN_VALUE;
        this.m_DiskGroupId = Integer.MIN_VALUE;
        this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        this.m_SystemCreationClassNameId = Short.MIN_VALUE;
        this.m_CreationClassNameId = Short.MIN_VALUE;
        this.m_SystemNamesId = Short.MIN_VALUE;
        this.m_SubsystemId = Integer.MIN_VALUE;
        this.m_DeviceId = DBConstants.INVALID_STRING_VALUE;
        this.m_Name = DBConstants.INVALID_STRING_VALUE;
        this.m_Tag = DBConstants.INVALID_STRING_VALUE;
        this.m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        // The only long field, reset with Long.MIN_VALUE to match its BIGINT type.
        this.m_Capacity = Long.MIN_VALUE;
        this.m_SubsystemSerialNumber = DBConstants.INVALID_STRING_VALUE;
        this.m_Detectable = Short.MIN_VALUE;
        this.m_OperationalStatus = Integer.MIN_VALUE;
        this.m_ConsolidatedStatus = Short.MIN_VALUE;
        this.m_Lunssid = DBConstants.INVALID_STRING_VALUE;
        this.m_HypervisorId = Integer.MIN_VALUE;
        this.m_IsEncrypted = Short.MIN_VALUE;
        this.m_IsEncryptable = Short.MIN_VALUE;
        this.m_DiskType = Short.MIN_VALUE;
        this.m_IsSolidState = Short.MIN_VALUE;
        this.m_Speed = DBConstants.INVALID_STRING_VALUE;
        this.m_PropagatedStatus = Short.MIN_VALUE;
        // Last reset. Every field declared in the class has been assigned by this point; none
        // keeps its previous value.
        this.m_AckStatus = Short.MIN_VALUE;

    }

    /**
    Method will return the table name.
    */
    public static String getTablename()
    {
        // Static and constant, so every instance and subclass gets the same name,
        // "T_RES_PHYSICAL_VOLUME".
        return TABLE_NM;
    }

    /**
    getColumnInfo method will return the column information.

    @param colName The column name
    */
    public static ColumnInfo getColumnInfo( String colName )
    {
        // Looks up the shared map by exact key and returns the stored ColumnInfo, not a copy. A
        // name that is not registered, such as lower-case "capacity", returns null. A null colName
        // makes Hashtable.get throw NullPointerException. Because the object is shared, calling
        // its setters changes the metadata every later caller sees.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
    getColumns method will return an Hashtable, which contains the column name and ColumnInfo map.
    */
    public static Hashtable getColumns()
    {
        // Hashtable.clone gives a new table with the same key and value references. Callers can
        // add or remove entries in the result without changing m_colList. The ColumnInfo values
        // inside are the same objects, though, so changing one through its setters also changes
        // the shared entry. The result holds all 38 columns in no guaranteed order.
        return (Hashtable)m_colList.clone();
    }
}
