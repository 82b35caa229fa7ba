/*
 * Holds one row of the T_RES_PHYSICAL_VOLUME_SNAPSHOT table as typed fields, together with a
 * class-wide catalogue of each column's name and JDBC type. The static initializer runs once when
 * the class loads and fills m_colList with a ColumnInfo keyed by each column-name constant it
 * registers. getColumnInfo and getColumns read that catalogue, and getTablename exposes the table
 * name. Instances are plain holders: values go in through the setters, come out through the
 * getters, are reset by clear and dumped by toString. The catalogue is static and shared across
 * all instances, while field values belong to each object.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so only a subclass can be instantiated. No constructor is declared here, so a
 * new instance starts with Java defaults (0 for numbers, null for strings and timestamps) until
 * clear or the setters change them.
 */
public abstract class TResPhysicalVolumeSnapshotTable extends DBTable {

	/**
	 * Table name stamped into each ColumnInfo the static block builds and returned by
	 * getTablename; protected so subclasses can reach it directly.
	 */
	protected final static String TABLE_NM = "T_RES_PHYSICAL_VOLUME_SNAPSHOT";
	/**
	 * Column catalogue keyed by column-name string with ColumnInfo values. It is static, so it is
	 * built once per class load and shared by every instance. Outside code reaches it only through
	 * getColumnInfo and getColumns, and the latter hands out a shallow copy.
	 */
	private static Hashtable m_colList = new Hashtable();
	/**
	 * One field per table column, in the same order as the name constants and toString. Each Java
	 * type tracks the JDBC type registered for that column: int for INTEGER, short for SMALLINT,
	 * long for BIGINT, String for VARCHAR or CHAR, and Timestamp for TIMESTAMP.
	 */
	protected int m_SnapshotId;
	protected int m_PhysicalVolumeId;
	protected short m_VendorId;
	protected short m_ModelId;
	protected String m_SerialNumber;
	protected String m_FirmwareRev;
	/**
	 * Timestamp is mutable and is held by reference, so whoever set it or got it can still change
	 * the value this object holds.
	 */
	protected Timestamp m_ManufactureDate;
	protected short m_UseCount;
	protected short m_DeviceType;
	/**
	 * Held as String because the column is registered as CHAR rather than as a numeric type;
	 * m_RemovableMedium and m_MultiPort follow the same pattern.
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
	 * The only long field, matching the BIGINT type registered for CAPACITY; clear therefore
	 * resets it with Long.MIN_VALUE rather than Integer.MIN_VALUE.
	 */
	protected long m_Capacity;
	protected String m_SubsystemSerialNumber;
	protected short m_Detectable;
	/**
	 * int rather than short, matching the INTEGER type registered for OPERATIONAL_STATUS, while
	 * the other status columns are SMALLINT and held as short.
	 */
	protected int m_OperationalStatus;
	protected short m_ConsolidatedStatus;
	protected String m_Lunssid;
	protected int m_HypervisorId;
	protected short m_IsEncrypted;
	protected short m_IsEncryptable;
	protected short m_DiskType;
	protected short m_IsSolidState;
	protected String m_Speed;
	protected int m_SnapshotToId;
	protected short m_PropagatedStatus;
	protected short m_AckStatus;
	/**
	 * Column-name constants. Each serves both as the key into m_colList and as the label in
	 * toString, so a rename changes the lookup key and the dump text at once and must still match
	 * the real column name.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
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

	static {

		// Each block below builds a fresh ColumnInfo, sets its table, name and JDBC type, and
		// stores it under its name constant. A new object per column matters because the Hashtable
		// keeps references: reusing one instance would make every entry point at the last column's
		// settings.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);

		m_colList.put(SNAPSHOT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);

		colInfo.setDataType(Types.INTEGER);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PHYSICAL_VOLUME_ID);
		colInfo.setDataType(Types.INTEGER);

		m_colList.put(PHYSICAL_VOLUME_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VENDOR_ID);
		// SMALLINT columns pair with short fields, so only values from -32768 to 32767 can travel
		// through this class for them.
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(VENDOR_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MODEL_ID);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(MODEL_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SERIAL_NUMBER);
		// VARCHAR columns pair with String fields. Only table name, column name and type are
		// recorded, so nothing in this class limits string length.
		colInfo.setDataType(Types.VARCHAR);

		m_colList.put(SERIAL_NUMBER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FIRMWARE_REV);
		colInfo.setDataType(Types.VARCHAR);

		m_colList.put(FIRMWARE_REV, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MANUFACTURE_DATE);
		colInfo.setDataType(Types.TIMESTAMP);

		m_colList.put(MANUFACTURE_DATE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USE_COUNT);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(USE_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEVICE_TYPE);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(DEVICE_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNSUPPORTED_MODEL);
		// Registered as CHAR, not VARCHAR, although the Java side is a String like the VARCHAR
		// columns.
		colInfo.setDataType(Types.CHAR);

		m_colList.put(UNSUPPORTED_MODEL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FLAGS);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(FLAGS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REMOVABLE_MEDIUM);
		colInfo.setDataType(Types.CHAR);

		m_colList.put(REMOVABLE_MEDIUM, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MULTI_PORT);
		colInfo.setDataType(Types.CHAR);

		m_colList.put(MULTI_PORT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISCOVERED_TIME);
		colInfo.setDataType(Types.TIMESTAMP);

		m_colList.put(DISCOVERED_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_SYSTEM_TYPE);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(STORAGE_SYSTEM_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_GROUP_ID);
		colInfo.setDataType(Types.INTEGER);

		m_colList.put(DISK_GROUP_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);

		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SYSTEM_CREATION_CLASS_NAME_ID);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(SYSTEM_CREATION_CLASS_NAME_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CREATION_CLASS_NAME_ID);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(CREATION_CLASS_NAME_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SYSTEM_NAMES_ID);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(SYSTEM_NAMES_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);

		m_colList.put(SUBSYSTEM_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEVICE_ID);
		colInfo.setDataType(Types.VARCHAR);

		m_colList.put(DEVICE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);

		m_colList.put(NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TAG);
		colInfo.setDataType(Types.VARCHAR);

		m_colList.put(TAG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(Types.VARCHAR);

		m_colList.put(DISPLAY_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAPACITY);
		// BIGINT is the one 64-bit type in the catalogue, paired with the long field m_Capacity.
		colInfo.setDataType(Types.BIGINT);

		m_colList.put(CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_SERIAL_NUMBER);
		colInfo.setDataType(Types.VARCHAR);

		m_colList.put(SUBSYSTEM_SERIAL_NUMBER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(DETECTABLE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(Types.INTEGER);

		m_colList.put(OPERATIONAL_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(CONSOLIDATED_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LUNSSID);
		colInfo.setDataType(Types.VARCHAR);

		m_colList.put(LUNSSID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HYPERVISOR_ID);
		colInfo.setDataType(Types.INTEGER);

		m_colList.put(HYPERVISOR_ID, colInfo);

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
		colInfo.setName(DISK_TYPE);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(DISK_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_SOLID_STATE);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(IS_SOLID_STATE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SPEED);
		colInfo.setDataType(Types.VARCHAR);

		m_colList.put(SPEED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(Types.INTEGER);

		m_colList.put(SNAPSHOT_TO_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(PROPAGATED_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(Types.SMALLINT);

		// Last registration. After the static block ends, the catalogue holds one entry per name
		// constant put above, and nothing in this class modifies it afterwards.
		m_colList.put(ACK_STATUS, colInfo);
	}


	/**
	 * Getters return the stored field unchanged. After clear, numeric getters return their type's
	 * MIN_VALUE, for example -2147483648 here, which a caller can compare against to detect a
	 * cleared field.
	 */
	public int getSnapshotId() {
		return m_SnapshotId;
	}

	public int getPhysicalVolumeId() {
		return m_PhysicalVolumeId;
	}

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
	 * Returns the held Timestamp reference, not a copy, so changes a caller makes to it alter this
	 * object's value too.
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
	 * Returns the full 64-bit value; after clear this is -9223372036854775808.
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

	public int getSnapshotToId() {
		return m_SnapshotToId;
	}

	public short getPropagatedStatus() {
		return m_PropagatedStatus;
	}

	/**
	 * Last getter; as with the others it has no side effect and no check for a cleared value.
	 */
	public short getAckStatus() {
		return m_AckStatus;
	}


	/**
	 * Setters assign without validation or range checks, so nothing stops a caller from storing
	 * the same MIN_VALUE that clear uses as its sentinel.
	 */
	public void setSnapshotId(int SnapshotId) {
		m_SnapshotId = SnapshotId;
	}

	public void setPhysicalVolumeId(int PhysicalVolumeId) {
		m_PhysicalVolumeId = PhysicalVolumeId;
	}

	/**
	 * Takes short, so an int argument needs an explicit cast, which keeps only the low 16 bits:
	 * (short) 40000 becomes -25536.
	 */
	public void setVendorId(short VendorId) {
		m_VendorId = VendorId;
	}

	public void setModelId(short ModelId) {
		m_ModelId = ModelId;
	}

	public void setSerialNumber(String SerialNumber) {
		m_SerialNumber = SerialNumber;
	}

	public void setFirmwareRev(String FirmwareRev) {
		m_FirmwareRev = FirmwareRev;
	}

	/**
	 * Stores the caller's Timestamp reference directly, so a later change the caller makes to that
	 * object shows up here as well.
	 */
	public void setManufactureDate(Timestamp ManufactureDate) {
		m_ManufactureDate = ManufactureDate;
	}

	public void setUseCount(short UseCount) {
		m_UseCount = UseCount;
	}

	public void setDeviceType(short DeviceType) {
		m_DeviceType = DeviceType;
	}

	public void setUnsupportedModel(String UnsupportedModel) {
		m_UnsupportedModel = UnsupportedModel;
	}

	public void setFlags(short Flags) {
		m_Flags = Flags;
	}

	public void setRemovableMedium(String RemovableMedium) {
		m_RemovableMedium = RemovableMedium;
	}

	public void setMultiPort(String MultiPort) {
		m_MultiPort = MultiPort;
	}

	public void setDiscoveredTime(Timestamp DiscoveredTime) {
		m_DiscoveredTime = DiscoveredTime;
	}

	public void setStorageSystemType(short StorageSystemType) {
		m_StorageSystemType = StorageSystemType;
	}

	public void setDiskGroupId(int DiskGroupId) {
		m_DiskGroupId = DiskGroupId;
	}

	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
		m_UpdateTimestamp = UpdateTimestamp;
	}

	public void setSystemCreationClassNameId(short SystemCreationClassNameId) {
		m_SystemCreationClassNameId = SystemCreationClassNameId;
	}

	public void setCreationClassNameId(short CreationClassNameId) {
		m_CreationClassNameId = CreationClassNameId;
	}

	public void setSystemNamesId(short SystemNamesId) {
		m_SystemNamesId = SystemNamesId;
	}

	public void setSubsystemId(int SubsystemId) {
		m_SubsystemId = SubsystemId;
	}

	public void setDeviceId(String DeviceId) {
		m_DeviceId = DeviceId;
	}

	public void setName(String Name) {
		m_Name = Name;
	}

	public void setTag(String Tag) {
		m_Tag = Tag;
	}

	public void setDisplayName(String DisplayName) {
		m_DisplayName = DisplayName;
	}

	/**
	 * Takes long, so any int or long capacity fits without a cast.
	 */
	public void setCapacity(long Capacity) {
		m_Capacity = Capacity;
	}

	public void setSubsystemSerialNumber(String SubsystemSerialNumber) {
		m_SubsystemSerialNumber = SubsystemSerialNumber;
	}

	public void setDetectable(short Detectable) {
		m_Detectable = Detectable;
	}

	public void setOperationalStatus(int OperationalStatus) {
		m_OperationalStatus = OperationalStatus;
	}

	public void setConsolidatedStatus(short ConsolidatedStatus) {
		m_ConsolidatedStatus = ConsolidatedStatus;
	}

	public void setLunssid(String Lunssid) {
		m_Lunssid = Lunssid;
	}

	public void setHypervisorId(int HypervisorId) {
		m_HypervisorId = HypervisorId;
	}

	public void setIsEncrypted(short IsEncrypted) {
		m_IsEncrypted = IsEncrypted;
	}

	public void setIsEncryptable(short IsEncryptable) {
		m_IsEncryptable = IsEncryptable;
	}

	public void setDiskType(short DiskType) {
		m_DiskType = DiskType;
	}

	public void setIsSolidState(short IsSolidState) {
		m_IsSolidState = IsSolidState;
	}

	public void setSpeed(String Speed) {
		m_Speed = Speed;
	}

	public void setSnapshotToId(int SnapshotToId) {
		m_SnapshotToId = SnapshotToId;
	}

	public void setPropagatedStatus(short PropagatedStatus) {
		m_PropagatedStatus = PropagatedStatus;
	}

	/**
	 * Last setter; like the rest it touches only its own field and leaves the static catalogue
	 * alone.
	 */
	public void setAckStatus(short AckStatus) {
		m_AckStatus = AckStatus;
	}

	/**
	 * Builds a multi-line dump with one line per column in declaration order, each written as
	 * name, a colon, two tabs, the value and a newline, for example SNAPSHOT_ID:\t\t5\n. Values go
	 * through the getters, so a subclass that overrides a getter changes the dump too.
	 * StringBuffer.append writes a null String or Timestamp as the text null.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();

		output.append(SNAPSHOT_ID);
		output.append(":\t\t");
		output.append(getSnapshotId());
		output.append("\n");

		output.append(PHYSICAL_VOLUME_ID);
		output.append(":\t\t");
		output.append(getPhysicalVolumeId());
		output.append("\n");

		output.append(VENDOR_ID);
		output.append(":\t\t");
		// StringBuffer has no append(short), so the value widens to int and prints as a decimal
		// number, for example -32768 after clear.
		output.append(getVendorId());
		output.append("\n");

		output.append(MODEL_ID);
		output.append(":\t\t");
		output.append(getModelId());
		output.append("\n");

		output.append(SERIAL_NUMBER);
		output.append(":\t\t");
		output.append(getSerialNumber());
		output.append("\n");

		output.append(FIRMWARE_REV);
		output.append(":\t\t");
		output.append(getFirmwareRev());
		output.append("\n");

		output.append(MANUFACTURE_DATE);
		output.append(":\t\t");
		// Goes through append(Object), which uses the Timestamp's own text form, or null when the
		// field is unset.
		output.append(getManufactureDate());
		output.append("\n");

		output.append(USE_COUNT);
		output.append(":\t\t");
		output.append(getUseCount());
		output.append("\n");

		output.append(DEVICE_TYPE);
		output.append(":\t\t");
		output.append(getDeviceType());
		output.append("\n");

		output.append(UNSUPPORTED_MODEL);
		output.append(":\t\t");
		output.append(getUnsupportedModel());
		output.append("\n");

		output.append(FLAGS);
		output.append(":\t\t");
		output.append(getFlags());
		output.append("\n");

		output.append(REMOVABLE_MEDIUM);
		output.append(":\t\t");
		output.append(getRemovableMedium());
		output.append("\n");

		output.append(MULTI_PORT);
		output.append(":\t\t");
		output.append(getMultiPort());
		output.append("\n");

		output.append(DISCOVERED_TIME);
		output.append(":\t\t");
		output.append(getDiscoveredTime());
		output.append("\n");

		output.append(STORAGE_SYSTEM_TYPE);
		output.append(":\t\t");
		output.append(getStorageSystemType());
		output.append("\n");

		output.append(DISK_GROUP_ID);
		output.append(":\t\t");
		output.append(getDiskGroupId());
		output.append("\n");

		output.append(UPDATE_TIMESTAMP);
		output.append(":\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");

		output.append(SYSTEM_CREATION_CLASS_NAME_ID);
		output.append(":\t\t");
		output.append(getSystemCreationClassNameId());
		output.append("\n");

		output.append(CREATION_CLASS_NAME_ID);
		output.append(":\t\t");
		output.append(getCreationClassNameId());
		output.append("\n");

		output.append(SYSTEM_NAMES_ID);
		output.append(":\t\t");
		output.append(getSystemNamesId());
		output.append("\n");

		output.append(SUBSYSTEM_ID);
		output.append(":\t\t");
		output.append(getSubsystemId());
		output.append("\n");

		output.append(DEVICE_ID);
		output.append(":\t\t");
		output.append(getDeviceId());
		output.append("\n");

		output.append(NAME);
		output.append(":\t\t");
		output.append(getName());
		output.append("\n");

		output.append(TAG);
		output.append(":\t\t");
		output.append(getTag());
		output.append("\n");

		output.append(DISPLAY_NAME);
		output.append(":\t\t");
		output.append(getDisplayName());
		output.append("\n");

		output.append(CAPACITY);
		output.append(":\t\t");
		// append(long) prints the full 64-bit value, so a cleared capacity shows as
		// -9223372036854775808.
		output.append(getCapacity());
		output.append("\n");

		output.append(SUBSYSTEM_SERIAL_NUMBER);
		output.append(":\t\t");
		output.append(getSubsystemSerialNumber());
		output.append("\n");

		output.append(DETECTABLE);
		output.append(":\t\t");
		output.append(getDetectable());
		output.append("\n");

		output.append(OPERATIONAL_STATUS);
		output.append(":\t\t");
		output.append(getOperationalStatus());
		output.append("\n");

		output.append(CONSOLIDATED_STATUS);
		output.append(":\t\t");
		output.append(getConsolidatedStatus());
		output.append("\n");

		output.append(LUNSSID);
		output.append(":\t\t");
		output.append(getLunssid());
		output.append("\n");

		output.append(HYPERVISOR_ID);
		output.append(":\t\t");
		output.append(getHypervisorId());
		output.append("\n");

		output.append(IS_ENCRYPTED);
		output.append(":\t\t");
		output.append(getIsEncrypted());
		output.append("\n");

		output.append(IS_ENCRYPTABLE);
		output.append(":\t\t");
		output.append(getIsEncryptable());
		output.append("\n");

		output.append(DISK_TYPE);
		output.append(":\t\t");
		output.append(getDiskType());
		output.append("\n");

		output.append(IS_SOLID_STATE);
		output.append(":\t\t");
		output.append(getIsSolidState());
		output.append("\n");

		output.append(SPEED);
		output.append(":\t\t");
		output.append(getSpeed());
		output.append("\n");

		output.append(SNAPSHOT_TO_ID);
		output.append(":\t\t");
		output.append(getSnapshotToId());
		output.append("\n");

		output.append(PROPAGATED_STATUS);
		output.append(":\t\t");
		output.append(getPropagatedStatus());
		output.append("\n");

		output.append(ACK_STATUS);
		output.append(":\t\t");
		output.append(getAckStatus());
		output.append("\n");

		// The returned text ends with a newline after the last column, ACK_STATUS.
		return output.toString();
	}

	/**
	 * Resets every instance field to a sentinel rather than to 0 or null: the MIN_VALUE of its
	 * Java type for numbers, and the DBConstants invalid markers for strings and timestamps. Using
	 * MIN_VALUE leaves 0 free as a real value, so a stored 0 and a cleared field stay
	 * distinguishable. The static catalogue is left as built.
	 */
	public void clear() {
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
		// Long.MIN_VALUE, -9223372036854775808, because this is the one long field; the int fields
		// use Integer.MIN_VALUE and the short fields Short.MIN_VALUE.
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
	}

	/**
	 * Static, so the name is available without an instance; it returns the same TABLE_NM that is
	 * stamped into every ColumnInfo.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Looks up the catalogue by exact, case-sensitive column name; for example
	 * getColumnInfo(CAPACITY) gives the entry typed BIGINT. An unknown name yields null, and a
	 * null name makes Hashtable.get throw NullPointerException. The result is the shared catalogue
	 * object itself, so changing it changes what every later caller sees.
	 */
	public static ColumnInfo getColumnInfo(String colName) {

		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Returns a shallow clone: adding or removing keys on the copy leaves m_colList untouched, but
	 * the ColumnInfo values are the same objects, so mutating one through the copy also changes
	 * the catalogue.
	 */
	public static Hashtable getColumns() {

		return  (Hashtable) m_colList.clone();
	}
	
}
