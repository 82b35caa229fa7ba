/*
 * Holds one row of the T_RES_PHYSICAL_VOLUME table as typed fields and publishes a static catalog
 * that describes each of its 45 columns. A static initializer fills a Hashtable keyed by column
 * name with one ColumnInfo per column, recording the table name, the column name and a
 * java.sql.Types code. The static lookup methods hand out clone() results of those entries or of
 * the table, never the map itself. Each instance keeps one protected field per column, read and
 * written through plain getters and setters, reset by clear() to per-type marker values and
 * printed by toString() as tab-separated name/value lines. Adding a column means keeping the
 * field, the name constant, the catalog entry, the accessors, toString() and clear() in step.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/***************************************************************************
* This class encapsulates information found in t_res_physical_volume table
***************************************************************************/

public abstract class TResPhysicalVolumeTable extends DBTable {

    /**
     * Table name stored in every catalog entry and returned by getTablename(); it is protected so
     * subclasses can use it directly.
     */
    protected static final String TABLE_NM = "T_RES_PHYSICAL_VOLUME";
    /**
     * Column catalog keyed by the column-name constants below; the static initializer fills it
     * once during class initialization, which the JVM finishes before any static method of this
     * class runs, and afterwards the code shown only reads it.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /**
     * One field per column, declared in catalog order; each Java type follows the SQL type
     * registered for its column: INTEGER to int, SMALLINT to short, BIGINT to long, DOUBLE to
     * double, TIMESTAMP to Timestamp, and VARCHAR or CHAR to String.
     */
    protected int m_PhysicalVolumeId;
    protected short m_VendorId;
    protected short m_ModelId;
    protected String m_SerialNumber;
    protected String m_FirmwareRev;
    /**
     * Timestamp fields keep whatever reference the setter was given, so if the caller later
     * changes that object through setTime, the change shows up here too.
     */
    protected Timestamp m_ManufactureDate;
    protected short m_UseCount;
    protected short m_DeviceType;
    /**
     * The column is registered as CHAR but held as a String, the same as REMOVABLE_MEDIUM and
     * MULTI_PORT.
     */
    protected String m_UnsupportedModel;
    protected short m_Flags;
    protected String m_RemovableMedium;
    protected String m_MultiPort;
    protected Timestamp m_DiscoveredTime;
    protected short m_StorageSystemType;
    protected int m_DiskGroupId;
    protected Timestamp m_UpdateTimestamp;
    protected short m_SystemCreationClassNameId;
    protected short m_CreationClassNameId;
    protected short m_SystemNamesId;
    protected int m_SubsystemId;
    protected String m_DeviceId;
    protected String m_Name;
    protected String m_Tag;
    protected String m_DisplayName;
    /**
     * The only long field, matching the BIGINT type registered for CAPACITY; clear() sets it to
     * Long.MIN_VALUE, which is -9223372036854775808.
     */
    protected long m_Capacity;
    protected String m_SubsystemSerialNumber;
    protected short m_Detectable;
    protected int m_OperationalStatus;
    protected short m_ConsolidatedStatus;
    protected String m_Lunssid;
    protected int m_HypervisorId;
    protected short m_IsEncrypted;
    protected short m_IsEncryptable;
    protected short m_DiskType;
    protected short m_IsSolidState;
    protected String m_Speed;
    protected short m_PropagatedStatus;
    protected short m_AckStatus;
    protected int m_SlotId;
    protected short m_Enclosure;
    protected String m_DatasourceId;
    protected short m_IsCompressed;
    /**
     * The three trailing capacity fields are double, matching the DOUBLE type their catalog
     * entries register.
     */
    protected double m_PhysicalUsedCapacity;
    protected double m_UncompressedUsedCapacity;
    protected double m_PhysicalCapacity;

    /**
     * Each constant is both a key into m_colList and the name written into its ColumnInfo, so its
     * string must match the actual column name; toString() repeats the same spellings as separate
     * literals.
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
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public static final String ACK_STATUS = "ACK_STATUS";
    public static final String SLOT_ID = "SLOT_ID";
    public static final String ENCLOSURE = "ENCLOSURE";
    public static final String DATASOURCE_ID = "DATASOURCE_ID";
    public static final String IS_COMPRESSED = "IS_COMPRESSED";
    public static final String PHYSICAL_USED_CAPACITY = "PHYSICAL_USED_CAPACITY";
    public static final String UNCOMPRESSED_USED_CAPACITY = "UNCOMPRESSED_USED_CAPACITY";
    public static final String PHYSICAL_CAPACITY = "PHYSICAL_CAPACITY";
    
    static {
        // One ColumnInfo variable is reassigned to a new instance for every column; reusing a
        // single instance instead would make every key point at one object holding only the last
        // column's settings.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PHYSICAL_VOLUME_ID);
        // Type codes come from java.sql.Types and must agree with the Java type of the matching
        // field, for example INTEGER for the int PHYSICAL_VOLUME_ID.
        colInfo.setDataType(java.sql.Types.INTEGER);

        // Hashtable.put replaces any earlier value under the same key, so a constant repeated in
        // this block would silently leave one entry where two were meant.
        m_colList.put(PHYSICAL_VOLUME_ID, colInfo);

        // Every block below follows the same steps: a new ColumnInfo, then the table name, the
        // column name and the type code, then a put under the column-name key; the order of the
        // puts does not fix any iteration order, because Hashtable does not keep insertion order.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VENDOR_ID);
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
        // UNSUPPORTED_MODEL, REMOVABLE_MEDIUM and MULTI_PORT are registered as CHAR rather than
        // VARCHAR, although all three are stored in String fields.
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
        // CAPACITY is the only column registered as BIGINT; apart from the three DOUBLE columns at
        // the end, every other numeric column is INTEGER or SMALLINT.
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

        m_colList.put(ACK_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SLOT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);

        m_colList.put(SLOT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ENCLOSURE);
        colInfo.setDataType(java.sql.Types.SMALLINT);

        m_colList.put(ENCLOSURE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DATASOURCE_ID);
        colInfo.setDataType(java.sql.Types.VARCHAR);

        m_colList.put(DATASOURCE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_COMPRESSED);
        colInfo.setDataType(java.sql.Types.SMALLINT);

        m_colList.put(IS_COMPRESSED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PHYSICAL_USED_CAPACITY);
        // The last three entries register DOUBLE, pairing with the double fields and with their
        // getters and setters.
        colInfo.setDataType(java.sql.Types.DOUBLE);

        m_colList.put(PHYSICAL_USED_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNCOMPRESSED_USED_CAPACITY);
        colInfo.setDataType(java.sql.Types.DOUBLE);

        m_colList.put(UNCOMPRESSED_USED_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PHYSICAL_CAPACITY);
        colInfo.setDataType(java.sql.Types.DOUBLE);

        // After this put the catalog holds 45 entries, one for each field and each name constant.
        m_colList.put(PHYSICAL_CAPACITY, colInfo);
    }

    /**
     * Getters return the stored field unchanged; after clear() the numeric ones return their
     * type's MIN_VALUE rather than 0, for example -2147483648 here.
     */
    public int getPhysicalVolumeId() {
        return m_PhysicalVolumeId;
    }

    /**
     * Returned as a short; widening it to int keeps the sign, so the cleared value reads as
     * -32768.
     */
    public short getVendorId() {
        return m_VendorId;
    }

    public short getModelId() {
        return m_ModelId;
    }

    public String getSerialNumber() {
        return m_SerialNumber;
    }

    public String getFirmwareRev() {
        return m_FirmwareRev;
    }

    /**
     * Returns the same Timestamp object that was stored, not a copy, so a caller that mutates it
     * changes this row's value.
     */
    public Timestamp getManufactureDate() {
        return m_ManufactureDate;
    }

    public short getUseCount() {
        return m_UseCount;
    }

    public short getDeviceType() {
        return m_DeviceType;
    }

    public String getUnsupportedModel() {
        return m_UnsupportedModel;
    }

    public short getFlags() {
        return m_Flags;
    }

    public String getRemovableMedium() {
        return m_RemovableMedium;
    }

    public String getMultiPort() {
        return m_MultiPort;
    }

    public Timestamp getDiscoveredTime() {
        return m_DiscoveredTime;
    }

    public short getStorageSystemType() {
        return m_StorageSystemType;
    }

    public int getDiskGroupId() {
        return m_DiskGroupId;
    }

    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    public short getSystemCreationClassNameId() {
        return m_SystemCreationClassNameId;
    }

    public short getCreationClassNameId() {
        return m_CreationClassNameId;
    }

    public short getSystemNamesId() {
        return m_SystemNamesId;
    }

    public int getSubsystemId() {
        return m_SubsystemId;
    }

    public String getDeviceId() {
        return m_DeviceId;
    }

    public String getName() {
        return m_Name;
    }

    public String getTag() {
        return m_Tag;
    }

    public String getDisplayName() {
        return m_DisplayName;
    }

    /**
     * A cleared row returns -9223372036854775808 here, so callers summing capacities must tell
     * that value apart from a real one.
     */
    public long getCapacity() {
        return m_Capacity;
    }

    public String getSubsystemSerialNumber() {
        return m_SubsystemSerialNumber;
    }

    public short getDetectable() {
        return m_Detectable;
    }

    /**
     * OPERATIONAL_STATUS is an int, unlike the short CONSOLIDATED_STATUS and PROPAGATED_STATUS, so
     * its cleared value is Integer.MIN_VALUE rather than -32768.
     */
    public int getOperationalStatus() {
        return m_OperationalStatus;
    }

    public short getConsolidatedStatus() {
        return m_ConsolidatedStatus;
    }

    public String getLunssid() {
        return m_Lunssid;
    }

    public int getHypervisorId() {
        return m_HypervisorId;
    }

    public short getIsEncrypted() {
        return m_IsEncrypted;
    }

    public short getIsEncryptable() {
        return m_IsEncryptable;
    }

    public short getDiskType() {
        return m_DiskType;
    }

    public short getIsSolidState() {
        return m_IsSolidState;
    }

    public String getSpeed() {
        return m_Speed;
    }

    public short getPropagatedStatus() {
        return m_PropagatedStatus;
    }

    public short getAckStatus() {
        return m_AckStatus;
    }

    public int getSlotId() {
        return m_SlotId;
    }

    public short getEnclosure() {
        return m_Enclosure;
    }

    public String getDatasourceId() {
        return m_DatasourceId;
    }

    public short getIsCompressed() {
        return m_IsCompressed;
    }

    /**
     * The double getters return exactly what was set; after clear() each returns Double.MIN_VALUE.
     */
    public double getPhysicalUsedCapacity() {
        return m_PhysicalUsedCapacity;
    }

    public double getUncompressedUsedCapacity() {
        return m_UncompressedUsedCapacity;
    }

    public double getPhysicalCapacity() {
        return m_PhysicalCapacity;
    }

    /**
     * Setters store the argument with no range or null check, so passing a type's MIN_VALUE leaves
     * the field indistinguishable from a cleared one.
     */
    public void setPhysicalVolumeId(int PhysicalVolumeId) {
        this.m_PhysicalVolumeId = PhysicalVolumeId;
    }

    /**
     * Takes a short, so an int source must be cast first, and a cast such as (short) 40000 wraps
     * to -25536 before it reaches this field.
     */
    public void setVendorId(short VendorId) {
        this.m_VendorId = VendorId;
    }

    public void setModelId(short ModelId) {
        this.m_ModelId = ModelId;
    }

    /**
     * Null is accepted and stored, and toString() then prints the text null for this column.
     */
    public void setSerialNumber(String SerialNumber) {
        this.m_SerialNumber = SerialNumber;
    }

    public void setFirmwareRev(String FirmwareRev) {
        this.m_FirmwareRev = FirmwareRev;
    }

    /**
     * Keeps the caller's Timestamp reference as it is; null is accepted and later printed as null
     * by toString().
     */
    public void setManufactureDate(Timestamp ManufactureDate) {
        this.m_ManufactureDate = ManufactureDate;
    }

    public void setUseCount(short UseCount) {
        this.m_UseCount = UseCount;
    }

    public void setDeviceType(short DeviceType) {
        this.m_DeviceType = DeviceType;
    }

    public void setUnsupportedModel(String UnsupportedModel) {
        this.m_UnsupportedModel = UnsupportedModel;
    }

    public void setFlags(short Flags) {
        this.m_Flags = Flags;
    }

    public void setRemovableMedium(String RemovableMedium) {
        this.m_RemovableMedium = RemovableMedium;
    }

    public void setMultiPort(String MultiPort) {
        this.m_MultiPort = MultiPort;
    }

    public void setDiscoveredTime(Timestamp DiscoveredTime) {
        this.m_DiscoveredTime = DiscoveredTime;
    }

    public void setStorageSystemType(short StorageSystemType) {
        this.m_StorageSystemType = StorageSystemType;
    }

    public void setDiskGroupId(int DiskGroupId) {
        this.m_DiskGroupId = DiskGroupId;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        this.m_UpdateTimestamp = UpdateTimestamp;
    }

    public void setSystemCreationClassNameId(short SystemCreationClassNameId) {
        this.m_SystemCreationClassNameId = SystemCreationClassNameId;
    }

    public void setCreationClassNameId(short CreationClassNameId) {
        this.m_CreationClassNameId = CreationClassNameId;
    }

    public void setSystemNamesId(short SystemNamesId) {
        this.m_SystemNamesId = SystemNamesId;
    }

    public void setSubsystemId(int SubsystemId) {
        this.m_SubsystemId = SubsystemId;
    }

    /**
     * The VARCHAR string setters store any String as given, with no trimming or truncation to a
     * column length.
     */
    public void setDeviceId(String DeviceId) {
        this.m_DeviceId = DeviceId;
    }

    public void setName(String Name) {
        this.m_Name = Name;
    }

    public void setTag(String Tag) {
        this.m_Tag = Tag;
    }

    public void setDisplayName(String DisplayName) {
        this.m_DisplayName = DisplayName;
    }

    /**
     * Any long is accepted, including Long.MIN_VALUE, which is also the value clear() leaves
     * behind.
     */
    public void setCapacity(long Capacity) {
        this.m_Capacity = Capacity;
    }

    public void setSubsystemSerialNumber(String SubsystemSerialNumber) {
        this.m_SubsystemSerialNumber = SubsystemSerialNumber;
    }

    public void setDetectable(short Detectable) {
        this.m_Detectable = Detectable;
    }

    /**
     * Takes an int, so values beyond the short range fit, in line with OPERATIONAL_STATUS being
     * registered as INTEGER.
     */
    public void setOperationalStatus(int OperationalStatus) {
        this.m_OperationalStatus = OperationalStatus;
    }

    public void setConsolidatedStatus(short ConsolidatedStatus) {
        this.m_ConsolidatedStatus = ConsolidatedStatus;
    }

    public void setLunssid(String Lunssid) {
        this.m_Lunssid = Lunssid;
    }

    public void setHypervisorId(int HypervisorId) {
        this.m_HypervisorId = HypervisorId;
    }

    public void setIsEncrypted(short IsEncrypted) {
        this.m_IsEncrypted = IsEncrypted;
    }

    public void setIsEncryptable(short IsEncryptable) {
        this.m_IsEncryptable = IsEncryptable;
    }

    public void setDiskType(short DiskType) {
        this.m_DiskType = DiskType;
    }

    public void setIsSolidState(short IsSolidState) {
        this.m_IsSolidState = IsSolidState;
    }

    public void setSpeed(String Speed) {
        this.m_Speed = Speed;
    }

    public void setPropagatedStatus(short PropagatedStatus) {
        this.m_PropagatedStatus = PropagatedStatus;
    }

    public void setAckStatus(short AckStatus) {
        this.m_AckStatus = AckStatus;
    }

    /**
     * SLOT_ID is an int while the neighbouring ENCLOSURE is a short, so the two setters take
     * different argument types.
     */
    public void setSlotId(int SlotId) {
        this.m_SlotId = SlotId;
    }

    public void setEnclosure(short Enclosure) {
        this.m_Enclosure = Enclosure;
    }

    public void setDatasourceId(String DatasourceId) {
        this.m_DatasourceId = DatasourceId;
    }

    public void setIsCompressed(short IsCompressed) {
        this.m_IsCompressed = IsCompressed;
    }

    /**
     * The double setters also accept NaN and the infinities without any check.
     */
    public void setPhysicalUsedCapacity(double PhysicalUsedCapacity) {
        this.m_PhysicalUsedCapacity = PhysicalUsedCapacity;
    }

    public void setUncompressedUsedCapacity(double UncompressedUsedCapacity) {
        this.m_UncompressedUsedCapacity = UncompressedUsedCapacity;
    }

    public void setPhysicalCapacity(double PhysicalCapacity) {
        this.m_PhysicalCapacity = PhysicalCapacity;
    }

    /**
     * Builds one line per column in field order: the column name, a colon, two tabs, the value and
     * a newline, so a physical volume id of 42 gives PHYSICAL_VOLUME_ID:, two tabs, 42 and a
     * newline. Shorts and ints print in decimal and Timestamps through their own toString(). Null
     * references print as the text null, because StringBuffer.append writes null for them.
     */
    public String toString() {

        // Update these if any columns are added to the table.
        StringBuffer output = new StringBuffer();
        // The labels are string literals, not the name constants, so renaming a constant leaves
        // the printed label unchanged.
        output.append("PHYSICAL_VOLUME_ID:\t\t");
        // Values are read through the getters rather than the fields, so a subclass that overrides
        // a getter also changes what is printed here.
        output.append(getPhysicalVolumeId());
        output.append("\n");

        output.append("VENDOR_ID:\t\t");
        output.append(getVendorId());
        output.append("\n");

        output.append("MODEL_ID:\t\t");
        output.append(getModelId());
        output.append("\n");

        output.append("SERIAL_NUMBER:\t\t");
        output.append(getSerialNumber());
        output.append("\n");

        output.append("FIRMWARE_REV:\t\t");
        output.append(getFirmwareRev());
        output.append("\n");

        output.append("MANUFACTURE_DATE:\t\t");
        output.append(getManufactureDate());
        output.append("\n");

        output.append("USE_COUNT:\t\t");
        output.append(getUseCount());
        output.append("\n");

        output.append("DEVICE_TYPE:\t\t");
        output.append(getDeviceType());
        output.append("\n");

        output.append("UNSUPPORTED_MODEL:\t\t");
        output.append(getUnsupportedModel());
        output.append("\n");

        output.append("FLAGS:\t\t");
        output.append(getFlags());
        output.append("\n");

        output.append("REMOVABLE_MEDIUM:\t\t");
        output.append(getRemovableMedium());
        output.append("\n");

        output.append("MULTI_PORT:\t\t");
        output.append(getMultiPort());
        output.append("\n");

        output.append("DISCOVERED_TIME:\t\t");
        output.append(getDiscoveredTime());
        output.append("\n");

        output.append("STORAGE_SYSTEM_TYPE:\t\t");
        output.append(getStorageSystemType());
        output.append("\n");

        output.append("DISK_GROUP_ID:\t\t");
        output.append(getDiskGroupId());
        output.append("\n");

        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");

        output.append("SYSTEM_CREATION_CLASS_NAME_ID:\t\t");
        output.append(getSystemCreationClassNameId());
        output.append("\n");

        output.append("CREATION_CLASS_NAME_ID:\t\t");
        output.append(getCreationClassNameId());
        output.append("\n");

        output.append("SYSTEM_NAMES_ID:\t\t");
        output.append(getSystemNamesId());
        output.append("\n");

        output.append("SUBSYSTEM_ID:\t\t");
        output.append(getSubsystemId());
        output.append("\n");

        output.append("DEVICE_ID:\t\t");
        output.append(getDeviceId());
        output.append("\n");

        output.append("NAME:\t\t");
        output.append(getName());
        output.append("\n");

        output.append("TAG:\t\t");
        output.append(getTag());
        output.append("\n");

        output.append("DISPLAY_NAME:\t\t");
        output.append(getDisplayName());
        output.append("\n");

        output.append("CAPACITY:\t\t");
        output.append(getCapacity());
        output.append("\n");

        output.append("SUBSYSTEM_SERIAL_NUMBER:\t\t");
        output.append(getSubsystemSerialNumber());
        output.append("\n");

        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");

        output.append("OPERATIONAL_STATUS:\t\t");
        output.append(getOperationalStatus());
        output.append("\n");

        output.append("CONSOLIDATED_STATUS:\t\t");
        output.append(getConsolidatedStatus());
        output.append("\n");

        output.append("LUNSSID:\t\t");
        output.append(getLunssid());
        output.append("\n");

        output.append("HYPERVISOR_ID:\t\t");
        output.append(getHypervisorId());
        output.append("\n");

        output.append("IS_ENCRYPTED:\t\t");
        output.append(getIsEncrypted());
        output.append("\n");

        output.append("IS_ENCRYPTABLE:\t\t");
        output.append(getIsEncryptable());
        output.append("\n");

        output.append("DISK_TYPE:\t\t");
        output.append(getDiskType());
        output.append("\n");

        output.append("IS_SOLID_STATE:\t\t");
        output.append(getIsSolidState());
        output.append("\n");

        output.append("SPEED:\t\t");
        output.append(getSpeed());
        output.append("\n");

        output.append("PROPAGATED_STATUS:\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");

        output.append("ACK_STATUS:\t\t");
        output.append(getAckStatus());
        output.append("\n");

        output.append("SLOT_ID:\t\t");
        output.append(getSlotId());
        output.append("\n");

        output.append("ENCLOSURE:\t\t");
        output.append(getEnclosure());
        output.append("\n");

        output.append("DATASOURCE_ID:\t\t");
        output.append(getDatasourceId());
        output.append("\n");

        output.append("IS_COMPRESSED:\t\t");
        output.append(getIsCompressed());
        output.append("\n");

        output.append("PHYSICAL_USED_CAPACITY:\t\t");
        output.append(getPhysicalUsedCapacity());
        output.append("\n");

        output.append("UNCOMPRESSED_USED_CAPACITY:\t\t");
        output.append(getUncompressedUsedCapacity());
        output.append("\n");

        output.append("PHYSICAL_CAPACITY:\t\t");
        output.append(getPhysicalCapacity());
        output.append("\n");

        // The result always ends with a newline, which follows the PHYSICAL_CAPACITY line.
        return output.toString();
    }

    /**
     * Overwrites all 45 fields: the int, short and long fields with their type's MIN_VALUE, the
     * strings with DBConstants.INVALID_STRING_VALUE, the timestamps with
     * DBConstants.INVALID_TIMESTAMP_VALUE and the three doubles with Double.MIN_VALUE. Only
     * instance fields change; the static column catalog is left as it is.
     */
    public void clear() {

        // Update these if any columns are added to the table.
        m_PhysicalVolumeId = Integer.MIN_VALUE;
        // Short.MIN_VALUE is -32768, which is why every short column reads back negative after
        // clearing.
        m_VendorId = Short.MIN_VALUE;
        m_ModelId = Short.MIN_VALUE;
        // After clearing, every string field points at the same DBConstants.INVALID_STRING_VALUE
        // reference.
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
        m_PropagatedStatus = Short.MIN_VALUE;
        m_AckStatus = Short.MIN_VALUE;
        m_SlotId = Integer.MIN_VALUE;
        m_Enclosure = Short.MIN_VALUE;
        m_DatasourceId = DBConstants.INVALID_STRING_VALUE;
        m_IsCompressed = Short.MIN_VALUE;
        m_PhysicalUsedCapacity = Double.MIN_VALUE;
        m_UncompressedUsedCapacity = Double.MIN_VALUE;
        m_PhysicalCapacity = Double.MIN_VALUE;
    }

    /**
     * Static, so the table name is available without an instance; it returns the same constant
     * that every catalog entry carries.
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Looks up the exact spelling and case of the name, because Hashtable compares keys with
     * String.equals, and an unknown name yields null. A null colName makes Hashtable.get throw
     * NullPointerException.
     */
    public static com.ibm.tpc.infrastructure.database.ColumnInfo getColumnInfo(String colName) {
        ColumnInfo columnInfo = m_colList.get(colName);
        // Gives the caller the clone() result of the stored entry rather than the stored entry
        // itself, and null when no entry exists.
        return columnInfo != null ? (ColumnInfo)columnInfo.clone() : null;
    }

    /**
     * Hashtable.clone copies the table structure but not its keys or values. The returned map can
     * gain or lose entries without touching the catalog, but its ColumnInfo values are the same
     * objects stored here. Its iteration order is unspecified, so callers must not rely on it
     * matching the field order.
     */
    public static Hashtable<String, ColumnInfo> getColumns() {
        return (Hashtable<String, ColumnInfo>)m_colList.clone();
    }
}
