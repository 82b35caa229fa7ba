package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * This class represents the T_RES_PHYSICAL_VOLUME_SNAPSHOT table.
 */

public abstract class TResPhysicalVolumeSnapshotTable extends DBTable {
    /////// Fields for the table and its columns ///////////////
    protected static final java.lang.String TABLE_NM = "T_RES_PHYSICAL_VOLUME_SNAPSHOT";

    /**
     * Column metadata shared by every instance. It is filled once in the static block and keyed by
     * the column-name constants below. Callers only ever receive copies of it.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
    ////////// Instance Variables for each Table Col ///////////

    /**
     * m_SnapshotId corresponds to the SNAPSHOT_ID column
     */
    protected int m_SnapshotId;

    /**
     * m_PhysicalVolumeId corresponds to the PHYSICAL_VOLUME_ID column
     */
    protected int m_PhysicalVolumeId;

    /**
     * m_VendorId corresponds to the VENDOR_ID column
     */
    protected short m_VendorId;

    /**
     * m_ModelId corresponds to the MODEL_ID column
     */
    protected short m_ModelId;

    /**
     * m_SerialNumber corresponds to the SERIAL_NUMBER column
     */
    protected String m_SerialNumber;

    /**
     * m_FirmwareRev corresponds to the FIRMWARE_REV column
     */
    protected String m_FirmwareRev;

    /**
     * m_ManufactureDate corresponds to the MANUFACTURE_DATE column
     */
    protected Timestamp m_ManufactureDate;

    /**
     * m_UseCount corresponds to the USE_COUNT column
     */
    protected short m_UseCount;

    /**
     * m_DeviceType corresponds to the DEVICE_TYPE column
     */
    protected short m_DeviceType;

    /**
     * m_UnsupportedModel corresponds to the UNSUPPORTED_MODEL column
     */
    protected String m_UnsupportedModel;

    /**
     * m_Flags corresponds to the FLAGS column
     */
    protected short m_Flags;

    /**
     * m_RemovableMedium corresponds to the REMOVABLE_MEDIUM column
     */
    protected String m_RemovableMedium;

    /**
     * m_MultiPort corresponds to the MULTI_PORT column
     */
    protected String m_MultiPort;

    /**
     * m_DiscoveredTime corresponds to the DISCOVERED_TIME column
     */
    protected Timestamp m_DiscoveredTime;

    /**
     * m_StorageSystemType corresponds to the STORAGE_SYSTEM_TYPE column
     */
    protected short m_StorageSystemType;

    /**
     * m_DiskGroupId corresponds to the DISK_GROUP_ID column
     */
    protected int m_DiskGroupId;

    /**
     * m_UpdateTimestamp corresponds to the UPDATE_TIMESTAMP column
     */
    protected Timestamp m_UpdateTimestamp;

    /**
     * m_SystemCreationClassNameId corresponds to the SYSTEM_CREATION_CLASS_NAME_ID column
     */
    protected short m_SystemCreationClassNameId;

    /**
     * m_CreationClassNameId corresponds to the CREATION_CLASS_NAME_ID column
     */
    protected short m_CreationClassNameId;

    /**
     * m_SystemNamesId corresponds to the SYSTEM_NAMES_ID column
     */
    protected short m_SystemNamesId;

    /**
     * m_SubsystemId corresponds to the SUBSYSTEM_ID column
     */
    protected int m_SubsystemId;

    /**
     * m_DeviceId corresponds to the DEVICE_ID column
     */
    protected String m_DeviceId;

    /**
     * m_Name corresponds to the NAME column
     */
    protected String m_Name;

    /**
     * m_Tag corresponds to the TAG column
     */
    protected String m_Tag;

    /**
     * m_DisplayName corresponds to the DISPLAY_NAME column
     */
    protected String m_DisplayName;

    /**
     * m_Capacity corresponds to the CAPACITY column
     */
    protected long m_Capacity;

    /**
     * m_SubsystemSerialNumber corresponds to the SUBSYSTEM_SERIAL_NUMBER column
     */
    protected String m_SubsystemSerialNumber;

    /**
     * m_Detectable corresponds to the DETECTABLE column
     */
    protected short m_Detectable;

    /**
     * m_OperationalStatus corresponds to the OPERATIONAL_STATUS column
     */
    protected int m_OperationalStatus;

    /**
     * m_ConsolidatedStatus corresponds to the CONSOLIDATED_STATUS column
     */
    protected short m_ConsolidatedStatus;

    /**
     * m_Lunssid corresponds to the LUNSSID column
     */
    protected String m_Lunssid;

    /**
     * m_HypervisorId corresponds to the HYPERVISOR_ID column
     */
    protected int m_HypervisorId;

    /**
     * m_IsEncrypted corresponds to the IS_ENCRYPTED column
     */
    protected short m_IsEncrypted;

    /**
     * m_IsEncryptable corresponds to the IS_ENCRYPTABLE column
     */
    protected short m_IsEncryptable;

    /**
     * m_DiskType corresponds to the DISK_TYPE column
     */
    protected short m_DiskType;

    /**
     * m_IsSolidState corresponds to the IS_SOLID_STATE column
     */
    protected short m_IsSolidState;

    /**
     * m_Speed corresponds to the SPEED column
     */
    protected String m_Speed;

    /**
     * m_SnapshotToId corresponds to the SNAPSHOT_TO_ID column
     */
    protected int m_SnapshotToId;

    /**
     * m_PropagatedStatus corresponds to the PROPAGATED_STATUS column
     */
    protected short m_PropagatedStatus;

    /**
     * m_AckStatus corresponds to the ACK_STATUS column
     */
    protected short m_AckStatus;

    /**
     * m_SlotId corresponds to the SLOT_ID column
     */
    protected int m_SlotId;

    /**
     * m_Enclosure corresponds to the ENCLOSURE column
     */
    protected short m_Enclosure;

    /**
     * m_IsCompressed corresponds to the IS_COMPRESSED column
     */
    protected short m_IsCompressed;

    /**
     * m_PhysicalUsedCapacity corresponds to the PHYSICAL_USED_CAPACITY column
     */
    protected double m_PhysicalUsedCapacity;

    /**
     * m_UncompressedUsedCapacity corresponds to the UNCOMPRESSED_USED_CAPACITY column
     */
    protected double m_UncompressedUsedCapacity;

    /**
     * m_PhysicalCapacity corresponds to the PHYSICAL_CAPACITY column
     */
    protected double m_PhysicalCapacity;


    // Column names that correspond to the T_RES_PHYSICAL_VOLUME_SNAPSHOT table

    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

    /**
     * These constants serve both as the SQL column names and as the keys of the metadata map.
     * Changing one changes both the lookup key and the name recorded in its ColumnInfo.
     */
    public static final String PHYSICAL_VOLUME_ID = "PHYSICAL_VOLUME_ID";

    public static final String VENDOR_ID = "VENDOR_ID";

    public static final String MODEL_ID = "MODEL_ID";

    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";

    public static final String FIRMWARE_REV = "FIRMWARE_REV";

    public static final String MANUFACTURE_DATE = "MANUFACTURE_DATE";

    public static final String USE_COUNT = "USE_COUNT";

    public static final String DEVICE_TYPE = "DEVICE_TYPE";

    public static final String UNSUPPORTED_MODEL = "UNSUPPORTED_MODEL";

    public static final String FLAGS = "FLAGS";

    public static final String REMOVABLE_MEDIUM = "REMOVABLE_MEDIUM";

    public static final String MULTI_PORT = "MULTI_PORT";

    public static final String DISCOVERED_TIME = "DISCOVERED_TIME";

    public static final String STORAGE_SYSTEM_TYPE = "STORAGE_SYSTEM_TYPE";

    public static final String DISK_GROUP_ID = "DISK_GROUP_ID";

    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    public static final String SYSTEM_CREATION_CLASS_NAME_ID = "SYSTEM_CREATION_CLASS_NAME_ID";

    public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";

    public static final String SYSTEM_NAMES_ID = "SYSTEM_NAMES_ID";

    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";

    public static final String DEVICE_ID = "DEVICE_ID";

    public static final String NAME = "NAME";

    public static final String TAG = "TAG";

    public static final String DISPLAY_NAME = "DISPLAY_NAME";

    public static final String CAPACITY = "CAPACITY";

    public static final String SUBSYSTEM_SERIAL_NUMBER = "SUBSYSTEM_SERIAL_NUMBER";

    public static final String DETECTABLE = "DETECTABLE";

    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

    public static final String LUNSSID = "LUNSSID";

    public static final String HYPERVISOR_ID = "HYPERVISOR_ID";

    public static final String IS_ENCRYPTED = "IS_ENCRYPTED";

    public static final String IS_ENCRYPTABLE = "IS_ENCRYPTABLE";

    public static final String DISK_TYPE = "DISK_TYPE";

    public static final String IS_SOLID_STATE = "IS_SOLID_STATE";

    public static final String SPEED = "SPEED";

    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";

    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";

    public static final String ACK_STATUS = "ACK_STATUS";

    public static final String SLOT_ID = "SLOT_ID";

    public static final String ENCLOSURE = "ENCLOSURE";

    public static final String IS_COMPRESSED = "IS_COMPRESSED";

    public static final String PHYSICAL_USED_CAPACITY = "PHYSICAL_USED_CAPACITY";

    public static final String UNCOMPRESSED_USED_CAPACITY = "UNCOMPRESSED_USED_CAPACITY";

    public static final String PHYSICAL_CAPACITY = "PHYSICAL_CAPACITY";


    static {

        // Create row info for the SnapshotId col
        ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        // Each column gets a fresh ColumnInfo holding this table's name, the column name and its
        // java.sql.Types code. The same object must not be reused for two columns, because the map
        // stores the reference.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        // The map key is the same constant given to setName, so lookups by column name find the
        // matching metadata.
        m_colList.put(SNAPSHOT_ID, colInfo);

        // Create row info for the PhysicalVolumeId col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PHYSICAL_VOLUME_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(PHYSICAL_VOLUME_ID, colInfo);

        // Create row info for the VendorId col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VENDOR_ID);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(VENDOR_ID, colInfo);

        // Create row info for the ModelId col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODEL_ID);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(MODEL_ID, colInfo);

        // Create row info for the SerialNumber col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SERIAL_NUMBER);
        // VARCHAR and CHAR columns are all held as Java Strings, so the declared SQL type is
        // recorded only here.
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(SERIAL_NUMBER, colInfo);

        // Create row info for the FirmwareRev col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FIRMWARE_REV);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(FIRMWARE_REV, colInfo);

        // Create row info for the ManufactureDate col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MANUFACTURE_DATE);
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(MANUFACTURE_DATE, colInfo);

        // Create row info for the UseCount col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USE_COUNT);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(USE_COUNT, colInfo);

        // Create row info for the DeviceType col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICE_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DEVICE_TYPE, colInfo);

        // Create row info for the UnsupportedModel col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNSUPPORTED_MODEL);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(UNSUPPORTED_MODEL, colInfo);

        // Create row info for the Flags col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FLAGS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(FLAGS, colInfo);

        // Create row info for the RemovableMedium col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REMOVABLE_MEDIUM);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(REMOVABLE_MEDIUM, colInfo);

        // Create row info for the MultiPort col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MULTI_PORT);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(MULTI_PORT, colInfo);

        // Create row info for the DiscoveredTime col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISCOVERED_TIME);
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(DISCOVERED_TIME, colInfo);

        // Create row info for the StorageSystemType col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_SYSTEM_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(STORAGE_SYSTEM_TYPE, colInfo);

        // Create row info for the DiskGroupId col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_GROUP_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DISK_GROUP_ID, colInfo);

        // Create row info for the UpdateTimestamp col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        // Create row info for the SystemCreationClassNameId col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SYSTEM_CREATION_CLASS_NAME_ID);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(SYSTEM_CREATION_CLASS_NAME_ID, colInfo);

        // Create row info for the CreationClassNameId col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CREATION_CLASS_NAME_ID);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(CREATION_CLASS_NAME_ID, colInfo);

        // Create row info for the SystemNamesId col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SYSTEM_NAMES_ID);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(SYSTEM_NAMES_ID, colInfo);

        // Create row info for the SubsystemId col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);

        // Create row info for the DeviceId col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICE_ID);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(DEVICE_ID, colInfo);

        // Create row info for the Name col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        // Create row info for the Tag col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAG);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(TAG, colInfo);

        // Create row info for the DisplayName col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(DISPLAY_NAME, colInfo);

        // Create row info for the Capacity col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CAPACITY);
        // CAPACITY is BIGINT and matches the long field. The other capacity columns below are
        // DOUBLE.
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(CAPACITY, colInfo);

        // Create row info for the SubsystemSerialNumber col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_SERIAL_NUMBER);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(SUBSYSTEM_SERIAL_NUMBER, colInfo);

        // Create row info for the Detectable col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);

        // Create row info for the OperationalStatus col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OPERATIONAL_STATUS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(OPERATIONAL_STATUS, colInfo);

        // Create row info for the ConsolidatedStatus col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONSOLIDATED_STATUS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(CONSOLIDATED_STATUS, colInfo);

        // Create row info for the Lunssid col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LUNSSID);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(LUNSSID, colInfo);

        // Create row info for the HypervisorId col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HYPERVISOR_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(HYPERVISOR_ID, colInfo);

        // Create row info for the IsEncrypted col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_ENCRYPTED);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(IS_ENCRYPTED, colInfo);

        // Create row info for the IsEncryptable col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_ENCRYPTABLE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(IS_ENCRYPTABLE, colInfo);

        // Create row info for the DiskType col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DISK_TYPE, colInfo);

        // Create row info for the IsSolidState col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_SOLID_STATE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(IS_SOLID_STATE, colInfo);

        // Create row info for the Speed col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SPEED);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(SPEED, colInfo);

        // Create row info for the SnapshotToId col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SNAPSHOT_TO_ID, colInfo);

        // Create row info for the PropagatedStatus col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROPAGATED_STATUS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(PROPAGATED_STATUS, colInfo);

        // Create row info for the AckStatus col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACK_STATUS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(ACK_STATUS, colInfo);

        // Create row info for the SlotId col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SLOT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SLOT_ID, colInfo);

        // Create row info for the Enclosure col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ENCLOSURE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(ENCLOSURE, colInfo);

        // Create row info for the IsCompressed col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_COMPRESSED);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(IS_COMPRESSED, colInfo);

        // Create row info for the PhysicalUsedCapacity col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PHYSICAL_USED_CAPACITY);
        // DOUBLE columns map to the double fields and getters.
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PHYSICAL_USED_CAPACITY, colInfo);

        // Create row info for the UncompressedUsedCapacity col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNCOMPRESSED_USED_CAPACITY);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(UNCOMPRESSED_USED_CAPACITY, colInfo);

        // Create row info for the PhysicalCapacity col
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PHYSICAL_CAPACITY);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PHYSICAL_CAPACITY, colInfo);

    }

    ////////////// Getters for the row item ///////////////////

    /**
     * This method retrieves the value of the m_SnapshotId field
     * @return int corresponding to the SnapshotId control
     */
    public int getSnapshotId()    {
        // The getters return the raw field. After clear() they yield the sentinel values rather
        // than a default.
        return m_SnapshotId;
    }

    /**
     * This method retrieves the value of the m_PhysicalVolumeId field
     * @return int corresponding to the PhysicalVolumeId control
     */
    public int getPhysicalVolumeId()    {
        return m_PhysicalVolumeId;
    }

    /**
     * This method retrieves the value of the m_VendorId field
     * @return short corresponding to the VendorId control
     */
    public short getVendorId()    {
        return m_VendorId;
    }

    /**
     * This method retrieves the value of the m_ModelId field
     * @return short corresponding to the ModelId control
     */
    public short getModelId()    {
        return m_ModelId;
    }

    /**
     * This method retrieves the value of the m_SerialNumber field
     * @return String corresponding to the SerialNumber control
     */
    public String getSerialNumber()    {
        return m_SerialNumber;
    }

    /**
     * This method retrieves the value of the m_FirmwareRev field
     * @return String corresponding to the FirmwareRev control
     */
    public String getFirmwareRev()    {
        return m_FirmwareRev;
    }

    /**
     * This method retrieves the value of the m_ManufactureDate field
     * @return Timestamp corresponding to the ManufactureDate control
     */
    public Timestamp getManufactureDate()    {
        return m_ManufactureDate;
    }

    /**
     * This method retrieves the value of the m_UseCount field
     * @return short corresponding to the UseCount control
     */
    public short getUseCount()    {
        return m_UseCount;
    }

    /**
     * This method retrieves the value of the m_DeviceType field
     * @return short corresponding to the DeviceType control
     */
    public short getDeviceType()    {
        return m_DeviceType;
    }

    /**
     * This method retrieves the value of the m_UnsupportedModel field
     * @return String corresponding to the UnsupportedModel control
     */
    public String getUnsupportedModel()    {
        return m_UnsupportedModel;
    }

    /**
     * This method retrieves the value of the m_Flags field
     * @return short corresponding to the Flags control
     */
    public short getFlags()    {
        return m_Flags;
    }

    /**
     * This method retrieves the value of the m_RemovableMedium field
     * @return String corresponding to the RemovableMedium control
     */
    public String getRemovableMedium()    {
        return m_RemovableMedium;
    }

    /**
     * This method retrieves the value of the m_MultiPort field
     * @return String corresponding to the MultiPort control
     */
    public String getMultiPort()    {
        return m_MultiPort;
    }

    /**
     * This method retrieves the value of the m_DiscoveredTime field
     * @return Timestamp corresponding to the DiscoveredTime control
     */
    public Timestamp getDiscoveredTime()    {
        return m_DiscoveredTime;
    }

    /**
     * This method retrieves the value of the m_StorageSystemType field
     * @return short corresponding to the StorageSystemType control
     */
    public short getStorageSystemType()    {
        return m_StorageSystemType;
    }

    /**
     * This method retrieves the value of the m_DiskGroupId field
     * @return int corresponding to the DiskGroupId control
     */
    public int getDiskGroupId()    {
        return m_DiskGroupId;
    }

    /**
     * This method retrieves the value of the m_UpdateTimestamp field
     * @return Timestamp corresponding to the UpdateTimestamp control
     */
    public Timestamp getUpdateTimestamp()    {
        return m_UpdateTimestamp;
    }

    /**
     * This method retrieves the value of the m_SystemCreationClassNameId field
     * @return short corresponding to the SystemCreationClassNameId control
     */
    public short getSystemCreationClassNameId()    {
        return m_SystemCreationClassNameId;
    }

    /**
     * This method retrieves the value of the m_CreationClassNameId field
     * @return short corresponding to the CreationClassNameId control
     */
    public short getCreationClassNameId()    {
        return m_CreationClassNameId;
    }

    /**
     * This method retrieves the value of the m_SystemNamesId field
     * @return short corresponding to the SystemNamesId control
     */
    public short getSystemNamesId()    {
        return m_SystemNamesId;
    }

    /**
     * This method retrieves the value of the m_SubsystemId field
     * @return int corresponding to the SubsystemId control
     */
    public int getSubsystemId()    {
        return m_SubsystemId;
    }

    /**
     * This method retrieves the value of the m_DeviceId field
     * @return String corresponding to the DeviceId control
     */
    public String getDeviceId()    {
        return m_DeviceId;
    }

    /**
     * This method retrieves the value of the m_Name field
     * @return String corresponding to the Name control
     */
    public String getName()    {
        return m_Name;
    }

    /**
     * This method retrieves the value of the m_Tag field
     * @return String corresponding to the Tag control
     */
    public String getTag()    {
        return m_Tag;
    }

    /**
     * This method retrieves the value of the m_DisplayName field
     * @return String corresponding to the DisplayName control
     */
    public String getDisplayName()    {
        return m_DisplayName;
    }

    /**
     * This method retrieves the value of the m_Capacity field
     * @return long corresponding to the Capacity control
     */
    public long getCapacity()    {
        return m_Capacity;
    }

    /**
     * This method retrieves the value of the m_SubsystemSerialNumber field
     * @return String corresponding to the SubsystemSerialNumber control
     */
    public String getSubsystemSerialNumber()    {
        return m_SubsystemSerialNumber;
    }

    /**
     * This method retrieves the value of the m_Detectable field
     * @return short corresponding to the Detectable control
     */
    public short getDetectable()    {
        return m_Detectable;
    }

    /**
     * This method retrieves the value of the m_OperationalStatus field
     * @return int corresponding to the OperationalStatus control
     */
    public int getOperationalStatus()    {
        return m_OperationalStatus;
    }

    /**
     * This method retrieves the value of the m_ConsolidatedStatus field
     * @return short corresponding to the ConsolidatedStatus control
     */
    public short getConsolidatedStatus()    {
        return m_ConsolidatedStatus;
    }

    /**
     * This method retrieves the value of the m_Lunssid field
     * @return String corresponding to the Lunssid control
     */
    public String getLunssid()    {
        return m_Lunssid;
    }

    /**
     * This method retrieves the value of the m_HypervisorId field
     * @return int corresponding to the HypervisorId control
     */
    public int getHypervisorId()    {
        return m_HypervisorId;
    }

    /**
     * This method retrieves the value of the m_IsEncrypted field
     * @return short corresponding to the IsEncrypted control
     */
    public short getIsEncrypted()    {
        return m_IsEncrypted;
    }

    /**
     * This method retrieves the value of the m_IsEncryptable field
     * @return short corresponding to the IsEncryptable control
     */
    public short getIsEncryptable()    {
        return m_IsEncryptable;
    }

    /**
     * This method retrieves the value of the m_DiskType field
     * @return short corresponding to the DiskType control
     */
    public short getDiskType()    {
        return m_DiskType;
    }

    /**
     * This method retrieves the value of the m_IsSolidState field
     * @return short corresponding to the IsSolidState control
     */
    public short getIsSolidState()    {
        return m_IsSolidState;
    }

    /**
     * This method retrieves the value of the m_Speed field
     * @return String corresponding to the Speed control
     */
    public String getSpeed()    {
        return m_Speed;
    }

    /**
     * This method retrieves the value of the m_SnapshotToId field
     * @return int corresponding to the SnapshotToId control
     */
    public int getSnapshotToId()    {
        return m_SnapshotToId;
    }

    /**
     * This method retrieves the value of the m_PropagatedStatus field
     * @return short corresponding to the PropagatedStatus control
     */
    public short getPropagatedStatus()    {
        return m_PropagatedStatus;
    }

    /**
     * This method retrieves the value of the m_AckStatus field
     * @return short corresponding to the AckStatus control
     */
    public short getAckStatus()    {
        return m_AckStatus;
    }

    /**
     * This method retrieves the value of the m_SlotId field
     * @return int corresponding to the SlotId control
     */
    public int getSlotId()    {
        return m_SlotId;
    }

    /**
     * This method retrieves the value of the m_Enclosure field
     * @return short corresponding to the Enclosure control
     */
    public short getEnclosure()    {
        return m_Enclosure;
    }

    /**
     * This method retrieves the value of the m_IsCompressed field
     * @return short corresponding to the IsCompressed control
     */
    public short getIsCompressed()    {
        return m_IsCompressed;
    }

    /**
     * This method retrieves the value of the m_PhysicalUsedCapacity field
     * @return double corresponding to the PhysicalUsedCapacity control
     */
    public double getPhysicalUsedCapacity()    {
        return m_PhysicalUsedCapacity;
    }

    /**
     * This method retrieves the value of the m_UncompressedUsedCapacity field
     * @return double corresponding to the UncompressedUsedCapacity control
     */
    public double getUncompressedUsedCapacity()    {
        return m_UncompressedUsedCapacity;
    }

    /**
     * This method retrieves the value of the m_PhysicalCapacity field
     * @return double corresponding to the PhysicalCapacity control
     */
    public double getPhysicalCapacity()    {
        return m_PhysicalCapacity;
    }

    ////////////// Setters for the modifiable columns //////////////

    /**
     * This method will set the new value to the SnapshotId control
     * @param SnapshotId containing the value to which SnapshotId will be set
     */
    public void setSnapshotId(int SnapshotId)    {
        // The setters store the value as given, with no range or null check. A value equal to a
        // clear() sentinel cannot be told apart from an unset column.
        m_SnapshotId = SnapshotId;
    }

    /**
     * This method will set the new value to the PhysicalVolumeId control
     * @param PhysicalVolumeId containing the value to which PhysicalVolumeId will be set
     */
    public void setPhysicalVolumeId(int PhysicalVolumeId)    {
        m_PhysicalVolumeId = PhysicalVolumeId;
    }

    /**
     * This method will set the new value to the VendorId control
     * @param VendorId containing the value to which VendorId will be set
     */
    public void setVendorId(short VendorId)    {
        m_VendorId = VendorId;
    }

    /**
     * This method will set the new value to the ModelId control
     * @param ModelId containing the value to which ModelId will be set
     */
    public void setModelId(short ModelId)    {
        m_ModelId = ModelId;
    }

    /**
     * This method will set the new value to the SerialNumber control
     * @param SerialNumber containing the value to which SerialNumber will be set
     */
    public void setSerialNumber(String SerialNumber)    {
        m_SerialNumber = SerialNumber;
    }

    /**
     * This method will set the new value to the FirmwareRev control
     * @param FirmwareRev containing the value to which FirmwareRev will be set
     */
    public void setFirmwareRev(String FirmwareRev)    {
        m_FirmwareRev = FirmwareRev;
    }

    /**
     * This method will set the new value to the ManufactureDate control
     * @param ManufactureDate containing the value to which ManufactureDate will be set
     */
    public void setManufactureDate(Timestamp ManufactureDate)    {
        m_ManufactureDate = ManufactureDate;
    }

    /**
     * This method will set the new value to the UseCount control
     * @param UseCount containing the value to which UseCount will be set
     */
    public void setUseCount(short UseCount)    {
        m_UseCount = UseCount;
    }

    /**
     * This method will set the new value to the DeviceType control
     * @param DeviceType containing the value to which DeviceType will be set
     */
    public void setDeviceType(short DeviceType)    {
        m_DeviceType = DeviceType;
    }

    /**
     * This method will set the new value to the UnsupportedModel control
     * @param UnsupportedModel containing the value to which UnsupportedModel will be set
     */
    public void setUnsupportedModel(String UnsupportedModel)    {
        m_UnsupportedModel = UnsupportedModel;
    }

    /**
     * This method will set the new value to the Flags control
     * @param Flags containing the value to which Flags will be set
     */
    public void setFlags(short Flags)    {
        m_Flags = Flags;
    }

    /**
     * This method will set the new value to the RemovableMedium control
     * @param RemovableMedium containing the value to which RemovableMedium will be set
     */
    public void setRemovableMedium(String RemovableMedium)    {
        m_RemovableMedium = RemovableMedium;
    }

    /**
     * This method will set the new value to the MultiPort control
     * @param MultiPort containing the value to which MultiPort will be set
     */
    public void setMultiPort(String MultiPort)    {
        m_MultiPort = MultiPort;
    }

    /**
     * This method will set the new value to the DiscoveredTime control
     * @param DiscoveredTime containing the value to which DiscoveredTime will be set
     */
    public void setDiscoveredTime(Timestamp DiscoveredTime)    {
        m_DiscoveredTime = DiscoveredTime;
    }

    /**
     * This method will set the new value to the StorageSystemType control
     * @param StorageSystemType containing the value to which StorageSystemType will be set
     */
    public void setStorageSystemType(short StorageSystemType)    {
        m_StorageSystemType = StorageSystemType;
    }

    /**
     * This method will set the new value to the DiskGroupId control
     * @param DiskGroupId containing the value to which DiskGroupId will be set
     */
    public void setDiskGroupId(int DiskGroupId)    {
        m_DiskGroupId = DiskGroupId;
    }

    /**
     * This method will set the new value to the UpdateTimestamp control
     * @param UpdateTimestamp containing the value to which UpdateTimestamp will be set
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)    {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * This method will set the new value to the SystemCreationClassNameId control
     * @param SystemCreationClassNameId containing the value to which SystemCreationClassNameId will be set
     */
    public void setSystemCreationClassNameId(short SystemCreationClassNameId)    {
        m_SystemCreationClassNameId = SystemCreationClassNameId;
    }

    /**
     * This method will set the new value to the CreationClassNameId control
     * @param CreationClassNameId containing the value to which CreationClassNameId will be set
     */
    public void setCreationClassNameId(short CreationClassNameId)    {
        m_CreationClassNameId = CreationClassNameId;
    }

    /**
     * This method will set the new value to the SystemNamesId control
     * @param SystemNamesId containing the value to which SystemNamesId will be set
     */
    public void setSystemNamesId(short SystemNamesId)    {
        m_SystemNamesId = SystemNamesId;
    }

    /**
     * This method will set the new value to the SubsystemId control
     * @param SubsystemId containing the value to which SubsystemId will be set
     */
    public void setSubsystemId(int SubsystemId)    {
        m_SubsystemId = SubsystemId;
    }

    /**
     * This method will set the new value to the DeviceId control
     * @param DeviceId containing the value to which DeviceId will be set
     */
    public void setDeviceId(String DeviceId)    {
        m_DeviceId = DeviceId;
    }

    /**
     * This method will set the new value to the Name control
     * @param Name containing the value to which Name will be set
     */
    public void setName(String Name)    {
        m_Name = Name;
    }

    /**
     * This method will set the new value to the Tag control
     * @param Tag containing the value to which Tag will be set
     */
    public void setTag(String Tag)    {
        m_Tag = Tag;
    }

    /**
     * This method will set the new value to the DisplayName control
     * @param DisplayName containing the value to which DisplayName will be set
     */
    public void setDisplayName(String DisplayName)    {
        m_DisplayName = DisplayName;
    }

    /**
     * This method will set the new value to the Capacity control
     * @param Capacity containing the value to which Capacity will be set
     */
    public void setCapacity(long Capacity)    {
        m_Capacity = Capacity;
    }

    /**
     * This method will set the new value to the SubsystemSerialNumber control
     * @param SubsystemSerialNumber containing the value to which SubsystemSerialNumber will be set
     */
    public void setSubsystemSerialNumber(String SubsystemSerialNumber)    {
        m_SubsystemSerialNumber = SubsystemSerialNumber;
    }

    /**
     * This method will set the new value to the Detectable control
     * @param Detectable containing the value to which Detectable will be set
     */
    public void setDetectable(short Detectable)    {
        m_Detectable = Detectable;
    }

    /**
     * This method will set the new value to the OperationalStatus control
     * @param OperationalStatus containing the value to which OperationalStatus will be set
     */
    public void setOperationalStatus(int OperationalStatus)    {
        m_OperationalStatus = OperationalStatus;
    }

    /**
     * This method will set the new value to the ConsolidatedStatus control
     * @param ConsolidatedStatus containing the value to which ConsolidatedStatus will be set
     */
    public void setConsolidatedStatus(short ConsolidatedStatus)    {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }

    /**
     * This method will set the new value to the Lunssid control
     * @param Lunssid containing the value to which Lunssid will be set
     */
    public void setLunssid(String Lunssid)    {
        m_Lunssid = Lunssid;
    }

    /**
     * This method will set the new value to the HypervisorId control
     * @param HypervisorId containing the value to which HypervisorId will be set
     */
    public void setHypervisorId(int HypervisorId)    {
        m_HypervisorId = HypervisorId;
    }

    /**
     * This method will set the new value to the IsEncrypted control
     * @param IsEncrypted containing the value to which IsEncrypted will be set
     */
    public void setIsEncrypted(short IsEncrypted)    {
        m_IsEncrypted = IsEncrypted;
    }

    /**
     * This method will set the new value to the IsEncryptable control
     * @param IsEncryptable containing the value to which IsEncryptable will be set
     */
    public void setIsEncryptable(short IsEncryptable)    {
        m_IsEncryptable = IsEncryptable;
    }

    /**
     * This method will set the new value to the DiskType control
     * @param DiskType containing the value to which DiskType will be set
     */
    public void setDiskType(short DiskType)    {
        m_DiskType = DiskType;
    }

    /**
     * This method will set the new value to the IsSolidState control
     * @param IsSolidState containing the value to which IsSolidState will be set
     */
    public void setIsSolidState(short IsSolidState)    {
        m_IsSolidState = IsSolidState;
    }

    /**
     * This method will set the new value to the Speed control
     * @param Speed containing the value to which Speed will be set
     */
    public void setSpeed(String Speed)    {
        m_Speed = Speed;
    }

    /**
     * This method will set the new value to the SnapshotToId control
     * @param SnapshotToId containing the value to which SnapshotToId will be set
     */
    public void setSnapshotToId(int SnapshotToId)    {
        m_SnapshotToId = SnapshotToId;
    }

    /**
     * This method will set the new value to the PropagatedStatus control
     * @param PropagatedStatus containing the value to which PropagatedStatus will be set
     */
    public void setPropagatedStatus(short PropagatedStatus)    {
        m_PropagatedStatus = PropagatedStatus;
    }

    /**
     * This method will set the new value to the AckStatus control
     * @param AckStatus containing the value to which AckStatus will be set
     */
    public void setAckStatus(short AckStatus)    {
        m_AckStatus = AckStatus;
    }

    /**
     * This method will set the new value to the SlotId control
     * @param SlotId containing the value to which SlotId will be set
     */
    public void setSlotId(int SlotId)    {
        m_SlotId = SlotId;
    }

    /**
     * This method will set the new value to the Enclosure control
     * @param Enclosure containing the value to which Enclosure will be set
     */
    public void setEnclosure(short Enclosure)    {
        m_Enclosure = Enclosure;
    }

    /**
     * This method will set the new value to the IsCompressed control
     * @param IsCompressed containing the value to which IsCompressed will be set
     */
    public void setIsCompressed(short IsCompressed)    {
        m_IsCompressed = IsCompressed;
    }

    /**
     * This method will set the new value to the PhysicalUsedCapacity control
     * @param PhysicalUsedCapacity containing the value to which PhysicalUsedCapacity will be set
     */
    public void setPhysicalUsedCapacity(double PhysicalUsedCapacity)    {
        m_PhysicalUsedCapacity = PhysicalUsedCapacity;
    }

    /**
     * This method will set the new value to the UncompressedUsedCapacity control
     * @param UncompressedUsedCapacity containing the value to which UncompressedUsedCapacity will be set
     */
    public void setUncompressedUsedCapacity(double UncompressedUsedCapacity)    {
        m_UncompressedUsedCapacity = UncompressedUsedCapacity;
    }

    /**
     * This method will set the new value to the PhysicalCapacity control
     * @param PhysicalCapacity containing the value to which PhysicalCapacity will be set
     */
    public void setPhysicalCapacity(double PhysicalCapacity)    {
        m_PhysicalCapacity = PhysicalCapacity;
    }

    // toString method
    @Override
    public String toString()    {
        // Writes one line per column in declaration order, as the column name, a colon, two tabs
        // and the value. A null String or Timestamp field prints as the text "null" instead of
        // failing.
        StringBuffer output = new StringBuffer();

        output.append(SNAPSHOT_ID + ":\t\t");
        output.append(getSnapshotId());
        output.append("\n");

        output.append(PHYSICAL_VOLUME_ID + ":\t\t");
        output.append(getPhysicalVolumeId());
        output.append("\n");

        output.append(VENDOR_ID + ":\t\t");
        output.append(getVendorId());
        output.append("\n");

        output.append(MODEL_ID + ":\t\t");
        output.append(getModelId());
        output.append("\n");

        output.append(SERIAL_NUMBER + ":\t\t");
        output.append(getSerialNumber());
        output.append("\n");

        output.append(FIRMWARE_REV + ":\t\t");
        output.append(getFirmwareRev());
        output.append("\n");

        output.append(MANUFACTURE_DATE + ":\t\t");
        output.append(getManufactureDate());
        output.append("\n");

        output.append(USE_COUNT + ":\t\t");
        output.append(getUseCount());
        output.append("\n");

        output.append(DEVICE_TYPE + ":\t\t");
        output.append(getDeviceType());
        output.append("\n");

        output.append(UNSUPPORTED_MODEL + ":\t\t");
        output.append(getUnsupportedModel());
        output.append("\n");

        output.append(FLAGS + ":\t\t");
        output.append(getFlags());
        output.append("\n");

        output.append(REMOVABLE_MEDIUM + ":\t\t");
        output.append(getRemovableMedium());
        output.append("\n");

        output.append(MULTI_PORT + ":\t\t");
        output.append(getMultiPort());
        output.append("\n");

        output.append(DISCOVERED_TIME + ":\t\t");
        output.append(getDiscoveredTime());
        output.append("\n");

        output.append(STORAGE_SYSTEM_TYPE + ":\t\t");
        output.append(getStorageSystemType());
        output.append("\n");

        output.append(DISK_GROUP_ID + ":\t\t");
        output.append(getDiskGroupId());
        output.append("\n");

        output.append(UPDATE_TIMESTAMP + ":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");

        output.append(SYSTEM_CREATION_CLASS_NAME_ID + ":\t\t");
        output.append(getSystemCreationClassNameId());
        output.append("\n");

        output.append(CREATION_CLASS_NAME_ID + ":\t\t");
        output.append(getCreationClassNameId());
        output.append("\n");

        output.append(SYSTEM_NAMES_ID + ":\t\t");
        output.append(getSystemNamesId());
        output.append("\n");

        output.append(SUBSYSTEM_ID + ":\t\t");
        output.append(getSubsystemId());
        output.append("\n");

        output.append(DEVICE_ID + ":\t\t");
        output.append(getDeviceId());
        output.append("\n");

        output.append(NAME + ":\t\t");
        output.append(getName());
        output.append("\n");

        output.append(TAG + ":\t\t");
        output.append(getTag());
        output.append("\n");

        output.append(DISPLAY_NAME + ":\t\t");
        output.append(getDisplayName());
        output.append("\n");

        output.append(CAPACITY + ":\t\t");
        output.append(getCapacity());
        output.append("\n");

        output.append(SUBSYSTEM_SERIAL_NUMBER + ":\t\t");
        output.append(getSubsystemSerialNumber());
        output.append("\n");

        output.append(DETECTABLE + ":\t\t");
        output.append(getDetectable());
        output.append("\n");

        output.append(OPERATIONAL_STATUS + ":\t\t");
        output.append(getOperationalStatus());
        output.append("\n");

        output.append(CONSOLIDATED_STATUS + ":\t\t");
        output.append(getConsolidatedStatus());
        output.append("\n");

        output.append(LUNSSID + ":\t\t");
        output.append(getLunssid());
        output.append("\n");

        output.append(HYPERVISOR_ID + ":\t\t");
        output.append(getHypervisorId());
        output.append("\n");

        output.append(IS_ENCRYPTED + ":\t\t");
        output.append(getIsEncrypted());
        output.append("\n");

        output.append(IS_ENCRYPTABLE + ":\t\t");
        output.append(getIsEncryptable());
        output.append("\n");

        output.append(DISK_TYPE + ":\t\t");
        output.append(getDiskType());
        output.append("\n");

        output.append(IS_SOLID_STATE + ":\t\t");
        output.append(getIsSolidState());
        output.append("\n");

        output.append(SPEED + ":\t\t");
        output.append(getSpeed());
        output.append("\n");

        output.append(SNAPSHOT_TO_ID + ":\t\t");
        output.append(getSnapshotToId());
        output.append("\n");

        output.append(PROPAGATED_STATUS + ":\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");

        output.append(ACK_STATUS + ":\t\t");
        output.append(getAckStatus());
        output.append("\n");

        output.append(SLOT_ID + ":\t\t");
        output.append(getSlotId());
        output.append("\n");

        output.append(ENCLOSURE + ":\t\t");
        output.append(getEnclosure());
        output.append("\n");

        output.append(IS_COMPRESSED + ":\t\t");
        output.append(getIsCompressed());
        output.append("\n");

        output.append(PHYSICAL_USED_CAPACITY + ":\t\t");
        output.append(getPhysicalUsedCapacity());
        output.append("\n");

        output.append(UNCOMPRESSED_USED_CAPACITY + ":\t\t");
        output.append(getUncompressedUsedCapacity());
        output.append("\n");

        output.append(PHYSICAL_CAPACITY + ":\t\t");
        output.append(getPhysicalCapacity());
        output.append("\n");

        // The text always ends with a newline, because every column line is terminated.
        return output.toString();
    }

    // Clear
    public void clear()    {
        // Resets every column to a sentinel rather than to zero. This lets an unset value be told
        // apart from a real zero. Integer, short and long columns take their type's MIN_VALUE, and
        // string and timestamp columns take the DBConstants invalid values.
        m_SnapshotId = Integer.MIN_VALUE;
        m_PhysicalVolumeId = Integer.MIN_VALUE;
        m_VendorId = Short.MIN_VALUE;
        m_ModelId = Short.MIN_VALUE;
        m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
        m_FirmwareRev = DBConstants.INVALID_STRING_VALUE;
        m_ManufactureDate = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_UseCount = Short.MIN_VALUE;
        m_DeviceType = Short.MIN_VALUE;
        m_UnsupportedModel = DBConstants.INVALID_STRING_VALUE;
        m_Flags = Short.MIN_VALUE;
        m_RemovableMedium = DBConstants.INVALID_STRING_VALUE;
        m_MultiPort = DBConstants.INVALID_STRING_VALUE;
        m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_StorageSystemType = Short.MIN_VALUE;
        m_DiskGroupId = Integer.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_SystemCreationClassNameId = Short.MIN_VALUE;
        m_CreationClassNameId = Short.MIN_VALUE;
        m_SystemNamesId = Short.MIN_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_DeviceId = DBConstants.INVALID_STRING_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_Tag = DBConstants.INVALID_STRING_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_Capacity = Long.MIN_VALUE;
        m_SubsystemSerialNumber = DBConstants.INVALID_STRING_VALUE;
        m_Detectable = Short.MIN_VALUE;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_ConsolidatedStatus = Short.MIN_VALUE;
        m_Lunssid = DBConstants.INVALID_STRING_VALUE;
        m_HypervisorId = Integer.MIN_VALUE;
        m_IsEncrypted = Short.MIN_VALUE;
        m_IsEncryptable = Short.MIN_VALUE;
        m_DiskType = Short.MIN_VALUE;
        m_IsSolidState = Short.MIN_VALUE;
        m_Speed = DBConstants.INVALID_STRING_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_PropagatedStatus = Short.MIN_VALUE;
        m_AckStatus = Short.MIN_VALUE;
        m_SlotId = Integer.MIN_VALUE;
        m_Enclosure = Short.MIN_VALUE;
        m_IsCompressed = Short.MIN_VALUE;
        // The three double columns are reset with Double.MIN_VALUE, the same sentinel pattern as
        // the other numeric columns.
        m_PhysicalUsedCapacity = Double.MIN_VALUE;
        m_UncompressedUsedCapacity = Double.MIN_VALUE;
        m_PhysicalCapacity = Double.MIN_VALUE;
    }

    // Public method to get the table name
    public static String getTablename()    {
        // Returns the same table name that every ColumnInfo in the map carries.
        return TABLE_NM;
    }

    // Public method to get a specific column info by name
    public static ColumnInfo getColumnInfo(String colName)    {
        // An unknown or null-free but unmatched name returns null rather than throwing. A match
        // returns a clone, so a caller changing the result cannot alter the shared metadata.
        ColumnInfo columnInfo = m_colList.get(colName);
        return columnInfo != null ? (ColumnInfo)columnInfo.clone() : null;
    }

    // Public method to return the list of columns
    @SuppressWarnings("unchecked")
    public static Hashtable<String, ColumnInfo> getColumns()    {
        // Hashtable.clone returns Object, hence the unchecked cast. The copy is shallow: adding or
        // removing keys does not touch the shared map, but the ColumnInfo values are the same
        // objects held here. Hashtable iteration order does not follow the order in which the
        // static block inserted the columns.
        return (Hashtable<String, ColumnInfo>)m_colList.clone();
    }

}
