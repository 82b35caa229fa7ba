/*
 * Models one row of the T_RES_REDUNDANCY_SNAPSHOT table as an abstract in-memory record, with one
 * protected field per column, plain getters and setters, a toString dump, and a clear method that
 * resets every field to a sentinel. A static initializer runs once when the class loads and builds
 * a name-keyed map of column metadata that all instances and subclasses share; getColumnInfo and
 * getColumns hand out copies of it. Each column name is written out in several places: map key,
 * ColumnInfo name, toString label and public constant. Adding or renaming a column therefore means
 * changing the field, the static block, both accessors, toString, clear and the constants
 * together.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Java representation for the table T_RES_REDUNDANCY_SNAPSHOT.
 **/
public abstract class TResRedundancySnapshotTable extends DBTable {
	/**
	 * getTablename returns this value. The static block writes the same literal into every
	 * ColumnInfo rather than reading this constant, so renaming the table means changing both
	 * places.
	 */
	protected static final String TABLE_NM = "T_RES_REDUNDANCY_SNAPSHOT";
	/**
	 * Static, so a single map serves every instance and subclass. Only the static block fills it,
	 * with 45 entries, one per column field. Keys are the exact upper-case column names, and
	 * lookups are case-sensitive: "snapshot_id" finds nothing.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	/**
	 * Before clear is called these fields hold Java defaults: 0 for numbers and null for String
	 * and Timestamp. After clear they hold MIN_VALUE or DBConstants sentinels. Code reading a
	 * record must know which of these two states it may be in, because 0 and Integer.MIN_VALUE are
	 * different values.
	 */
	protected int m_SnapshotId;
	protected int m_RedundancyId;
	protected int m_SubsystemId;
	/**
	 * String column fields accept null or any text. Neither the setters nor clear check length or
	 * format.
	 */
	protected String m_ComponentId;
	protected String m_IpAddress;
	protected int m_NodeId;
	/**
	 * Holds the caller's Timestamp reference as given. Because Timestamp is mutable, a later
	 * change to that object through another reference also changes this record.
	 */
	protected Timestamp m_UpdateTimestamp;
	protected short m_CreationClassNameId;
	protected String m_Name;
	protected short m_NameFormat;
	protected int m_OperationalStatus;
	/**
	 * WWN and the three node columns (CONFIG_NODE, INTERFACE_NODE, STORAGE_NODE) are registered
	 * with data type code 1. The other text columns use 12. Both codes map onto String fields in
	 * this class.
	 */
	protected String m_Wwn;
	protected String m_DisplayName;
	protected int m_IoGroupId;
	protected String m_Status;
	protected String m_Hardware;
	protected String m_ConfigNode;
	protected String m_InterfaceNode;
	protected String m_StorageNode;
	protected String m_Version;
	protected short m_Detectable;
	protected short m_ConsolidatedStatus;
	protected short m_PropagatedStatus;
	protected int m_ComputerId;
	protected int m_SnapshotToId;
	protected short m_AckStatus;
	protected short m_IsCache;
	protected int m_ObjectAccessPoolId;
	protected String m_ObjectAccessPoolName;
	protected int m_SiteId;
	protected String m_SiteName;
	/**
	 * The two capacity columns are the only long fields, and the only columns registered with data
	 * type code -5. clear sets both to Long.MIN_VALUE.
	 */
	protected long m_AllocatedCapacity;
	protected long m_TotalCapacity;
	protected int m_ObjectDeviceSetId;
	protected short m_CloudGatewayStatus;
	protected String m_CloudGatewayStatusMsgKey;
	protected String m_PanelName;
	protected String m_SerialNumber;
	protected short m_StorageRisk;
	protected short m_StorageRiskStatus;
	protected short m_DriveErrorCount;
	protected short m_DriveErrorThreshold;
	protected short m_DriveWarningThreshold;
	protected short m_IsSpare;
	protected int m_FailoverSource;

	static {
		// Runs once, at class initialization, before any static method here can be called. Each
		// block creates a new ColumnInfo, sets the table name, column name and data type code,
		// then stores it. A new object is needed for each column because the map keeps references;
		// reusing one object would leave every key pointing at the last column's settings.
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("SNAPSHOT_ID");
		// The data type code follows the field's Java type throughout. All 12 int fields get 4,
		// all 14 short fields get 5, the Timestamp gets 93, and the two long fields get -5. Of the
		// 16 String fields, 12 get 12 and 4 get 1. A new column should take the code that matches
		// its field type in the same way.
		colInfo.setDataType(4);
		// The key must equal the name passed to setName and the matching public constant, so that
		// getColumnInfo(SNAPSHOT_ID) finds this entry. Reusing a key would silently replace the
		// earlier entry, because Hashtable.put overwrites.
		m_colList.put("SNAPSHOT_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("REDUNDANCY_ID");
		colInfo.setDataType(4);
		m_colList.put("REDUNDANCY_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("SUBSYSTEM_ID");
		colInfo.setDataType(4);
		m_colList.put("SUBSYSTEM_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("COMPONENT_ID");
		colInfo.setDataType(12);
		m_colList.put("COMPONENT_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("IP_ADDRESS");
		colInfo.setDataType(12);
		m_colList.put("IP_ADDRESS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("NODE_ID");
		colInfo.setDataType(4);
		m_colList.put("NODE_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(93);
		m_colList.put("UPDATE_TIMESTAMP", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("CREATION_CLASS_NAME_ID");
		colInfo.setDataType(5);
		m_colList.put("CREATION_CLASS_NAME_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("NAME");
		colInfo.setDataType(12);
		m_colList.put("NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("NAME_FORMAT");
		colInfo.setDataType(5);
		m_colList.put("NAME_FORMAT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("OPERATIONAL_STATUS");
		colInfo.setDataType(4);
		m_colList.put("OPERATIONAL_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("WWN");
		colInfo.setDataType(1);
		m_colList.put("WWN", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("DISPLAY_NAME");
		colInfo.setDataType(12);
		m_colList.put("DISPLAY_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("IO_GROUP_ID");
		colInfo.setDataType(4);
		m_colList.put("IO_GROUP_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("STATUS");
		colInfo.setDataType(12);
		m_colList.put("STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("HARDWARE");
		colInfo.setDataType(12);
		m_colList.put("HARDWARE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("CONFIG_NODE");
		colInfo.setDataType(1);
		m_colList.put("CONFIG_NODE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("INTERFACE_NODE");
		colInfo.setDataType(1);
		m_colList.put("INTERFACE_NODE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("STORAGE_NODE");
		colInfo.setDataType(1);
		m_colList.put("STORAGE_NODE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("VERSION");
		colInfo.setDataType(12);
		m_colList.put("VERSION", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(5);
		m_colList.put("DETECTABLE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("CONSOLIDATED_STATUS");
		colInfo.setDataType(5);
		m_colList.put("CONSOLIDATED_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("PROPAGATED_STATUS");
		colInfo.setDataType(5);
		m_colList.put("PROPAGATED_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("COMPUTER_ID");
		colInfo.setDataType(4);
		m_colList.put("COMPUTER_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("SNAPSHOT_TO_ID");
		colInfo.setDataType(4);
		m_colList.put("SNAPSHOT_TO_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("ACK_STATUS");
		colInfo.setDataType(5);
		m_colList.put("ACK_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("IS_CACHE");
		colInfo.setDataType(5);
		m_colList.put("IS_CACHE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("OBJECT_ACCESS_POOL_ID");
		colInfo.setDataType(4);
		m_colList.put("OBJECT_ACCESS_POOL_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("OBJECT_ACCESS_POOL_NAME");
		colInfo.setDataType(12);
		m_colList.put("OBJECT_ACCESS_POOL_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("SITE_ID");
		colInfo.setDataType(4);
		m_colList.put("SITE_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("SITE_NAME");
		colInfo.setDataType(12);
		m_colList.put("SITE_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("ALLOCATED_CAPACITY");
		colInfo.setDataType(-5);
		m_colList.put("ALLOCATED_CAPACITY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("TOTAL_CAPACITY");
		colInfo.setDataType(-5);
		m_colList.put("TOTAL_CAPACITY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("OBJECT_DEVICE_SET_ID");
		colInfo.setDataType(4);
		m_colList.put("OBJECT_DEVICE_SET_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("CLOUD_GATEWAY_STATUS");
		colInfo.setDataType(5);
		m_colList.put("CLOUD_GATEWAY_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("CLOUD_GATEWAY_STATUS_MSG_KEY");
		colInfo.setDataType(12);
		m_colList.put("CLOUD_GATEWAY_STATUS_MSG_KEY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("PANEL_NAME");
		colInfo.setDataType(12);
		m_colList.put("PANEL_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("SERIAL_NUMBER");
		colInfo.setDataType(12);
		m_colList.put("SERIAL_NUMBER", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("STORAGE_RISK");
		colInfo.setDataType(5);
		m_colList.put("STORAGE_RISK", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("STORAGE_RISK_STATUS");
		colInfo.setDataType(5);
		m_colList.put("STORAGE_RISK_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("DRIVE_ERROR_COUNT");
		colInfo.setDataType(5);
		m_colList.put("DRIVE_ERROR_COUNT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("DRIVE_ERROR_THRESHOLD");
		colInfo.setDataType(5);
		m_colList.put("DRIVE_ERROR_THRESHOLD", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("DRIVE_WARNING_THRESHOLD");
		colInfo.setDataType(5);
		m_colList.put("DRIVE_WARNING_THRESHOLD", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("IS_SPARE");
		colInfo.setDataType(5);
		m_colList.put("IS_SPARE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REDUNDANCY_SNAPSHOT");
		colInfo.setName("FAILOVER_SOURCE");
		colInfo.setDataType(4);
		// This is the 45th and final entry. The field list, clear, toString and the constant list
		// each cover the same 45 columns in the same order.
		m_colList.put("FAILOVER_SOURCE", colInfo);

	}

	/**
	 * Getters return the stored field with no sentinel check. After clear, getSnapshotId returns
	 * -2147483648, not 0, and callers must test for Integer.MIN_VALUE themselves.
	 */
	public int getSnapshotId() {
		return m_SnapshotId;
	}

	public int getRedundancyId() {
		return m_RedundancyId;
	}

	public int getSubsystemId() {
		return m_SubsystemId;
	}

	public String getComponentId() {
		return m_ComponentId;
	}

	public String getIpAddress() {
		return m_IpAddress;
	}

	public int getNodeId() {
		return m_NodeId;
	}

	/**
	 * Returns the stored reference itself, not a copy, so changing the returned Timestamp changes
	 * this record.
	 */
	public Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}

	public short getCreationClassNameId() {
		return m_CreationClassNameId;
	}

	public String getName() {
		return m_Name;
	}

	public short getNameFormat() {
		return m_NameFormat;
	}

	public int getOperationalStatus() {
		return m_OperationalStatus;
	}

	public String getWwn() {
		return m_Wwn;
	}

	public String getDisplayName() {
		return m_DisplayName;
	}

	public int getIoGroupId() {
		return m_IoGroupId;
	}

	public String getStatus() {
		return m_Status;
	}

	public String getHardware() {
		return m_Hardware;
	}

	public String getConfigNode() {
		return m_ConfigNode;
	}

	public String getInterfaceNode() {
		return m_InterfaceNode;
	}

	public String getStorageNode() {
		return m_StorageNode;
	}

	public String getVersion() {
		return m_Version;
	}

	public short getDetectable() {
		return m_Detectable;
	}

	public short getConsolidatedStatus() {
		return m_ConsolidatedStatus;
	}

	public short getPropagatedStatus() {
		return m_PropagatedStatus;
	}

	public int getComputerId() {
		return m_ComputerId;
	}

	public int getSnapshotToId() {
		return m_SnapshotToId;
	}

	public short getAckStatus() {
		return m_AckStatus;
	}

	public short getIsCache() {
		return m_IsCache;
	}

	public int getObjectAccessPoolId() {
		return m_ObjectAccessPoolId;
	}

	public String getObjectAccessPoolName() {
		return m_ObjectAccessPoolName;
	}

	public int getSiteId() {
		return m_SiteId;
	}

	public String getSiteName() {
		return m_SiteName;
	}

	/**
	 * After clear this returns Long.MIN_VALUE. Arithmetic must check for it first: Long.MIN_VALUE
	 * + Long.MIN_VALUE wraps around to 0, which looks like a real capacity.
	 */
	public long getAllocatedCapacity() {
		return m_AllocatedCapacity;
	}

	public long getTotalCapacity() {
		return m_TotalCapacity;
	}

	public int getObjectDeviceSetId() {
		return m_ObjectDeviceSetId;
	}

	public short getCloudGatewayStatus() {
		return m_CloudGatewayStatus;
	}

	public String getCloudGatewayStatusMsgKey() {
		return m_CloudGatewayStatusMsgKey;
	}

	public String getPanelName() {
		return m_PanelName;
	}

	public String getSerialNumber() {
		return m_SerialNumber;
	}

	/**
	 * The storage risk, drive error and threshold fields are plain shorts here. Nothing in this
	 * class compares the error count with either threshold.
	 */
	public short getStorageRisk() {
		return m_StorageRisk;
	}

	public short getStorageRiskStatus() {
		return m_StorageRiskStatus;
	}

	public short getDriveErrorCount() {
		return m_DriveErrorCount;
	}

	public short getDriveErrorThreshold() {
		return m_DriveErrorThreshold;
	}

	public short getDriveWarningThreshold() {
		return m_DriveWarningThreshold;
	}

	public short getIsSpare() {
		return m_IsSpare;
	}

	public int getFailoverSource() {
		return m_FailoverSource;
	}

	/**
	 * Setters only assign. They do no range check, accept sentinels, and leave every other field
	 * untouched, so a record can hold any mix of set and cleared columns.
	 */
	public void setSnapshotId(int SnapshotId) {
		m_SnapshotId = SnapshotId;
	}

	public void setRedundancyId(int RedundancyId) {
		m_RedundancyId = RedundancyId;
	}

	public void setSubsystemId(int SubsystemId) {
		m_SubsystemId = SubsystemId;
	}

	public void setComponentId(String ComponentId) {
		m_ComponentId = ComponentId;
	}

	public void setIpAddress(String IpAddress) {
		m_IpAddress = IpAddress;
	}

	public void setNodeId(int NodeId) {
		m_NodeId = NodeId;
	}

	/**
	 * Stores the caller's reference; later changes the caller makes to that Timestamp show up in
	 * this record.
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * The short setters need an explicit cast when given int expressions, for example
	 * setCreationClassNameId((short) 3). A value above 32767 wraps when cast before the call, so
	 * range checks belong with the caller.
	 */
	public void setCreationClassNameId(short CreationClassNameId) {
		m_CreationClassNameId = CreationClassNameId;
	}

	public void setName(String Name) {
		m_Name = Name;
	}

	public void setNameFormat(short NameFormat) {
		m_NameFormat = NameFormat;
	}

	public void setOperationalStatus(int OperationalStatus) {
		m_OperationalStatus = OperationalStatus;
	}

	public void setWwn(String Wwn) {
		m_Wwn = Wwn;
	}

	public void setDisplayName(String DisplayName) {
		m_DisplayName = DisplayName;
	}

	public void setIoGroupId(int IoGroupId) {
		m_IoGroupId = IoGroupId;
	}

	public void setStatus(String Status) {
		m_Status = Status;
	}

	public void setHardware(String Hardware) {
		m_Hardware = Hardware;
	}

	public void setConfigNode(String ConfigNode) {
		m_ConfigNode = ConfigNode;
	}

	public void setInterfaceNode(String InterfaceNode) {
		m_InterfaceNode = InterfaceNode;
	}

	public void setStorageNode(String StorageNode) {
		m_StorageNode = StorageNode;
	}

	public void setVersion(String Version) {
		m_Version = Version;
	}

	public void setDetectable(short Detectable) {
		m_Detectable = Detectable;
	}

	public void setConsolidatedStatus(short ConsolidatedStatus) {
		m_ConsolidatedStatus = ConsolidatedStatus;
	}

	public void setPropagatedStatus(short PropagatedStatus) {
		m_PropagatedStatus = PropagatedStatus;
	}

	public void setComputerId(int ComputerId) {
		m_ComputerId = ComputerId;
	}

	public void setSnapshotToId(int SnapshotToId) {
		m_SnapshotToId = SnapshotToId;
	}

	public void setAckStatus(short AckStatus) {
		m_AckStatus = AckStatus;
	}

	public void setIsCache(short IsCache) {
		m_IsCache = IsCache;
	}

	public void setObjectAccessPoolId(int ObjectAccessPoolId) {
		m_ObjectAccessPoolId = ObjectAccessPoolId;
	}

	public void setObjectAccessPoolName(String ObjectAccessPoolName) {
		m_ObjectAccessPoolName = ObjectAccessPoolName;
	}

	public void setSiteId(int SiteId) {
		m_SiteId = SiteId;
	}

	public void setSiteName(String SiteName) {
		m_SiteName = SiteName;
	}

	/**
	 * Takes a long, so no narrowing happens for the capacity columns, unlike the short columns.
	 */
	public void setAllocatedCapacity(long AllocatedCapacity) {
		m_AllocatedCapacity = AllocatedCapacity;
	}

	public void setTotalCapacity(long TotalCapacity) {
		m_TotalCapacity = TotalCapacity;
	}

	public void setObjectDeviceSetId(int ObjectDeviceSetId) {
		m_ObjectDeviceSetId = ObjectDeviceSetId;
	}

	public void setCloudGatewayStatus(short CloudGatewayStatus) {
		m_CloudGatewayStatus = CloudGatewayStatus;
	}

	public void setCloudGatewayStatusMsgKey(String CloudGatewayStatusMsgKey) {
		m_CloudGatewayStatusMsgKey = CloudGatewayStatusMsgKey;
	}

	public void setPanelName(String PanelName) {
		m_PanelName = PanelName;
	}

	public void setSerialNumber(String SerialNumber) {
		m_SerialNumber = SerialNumber;
	}

	public void setStorageRisk(short StorageRisk) {
		m_StorageRisk = StorageRisk;
	}

	public void setStorageRiskStatus(short StorageRiskStatus) {
		m_StorageRiskStatus = StorageRiskStatus;
	}

	public void setDriveErrorCount(short DriveErrorCount) {
		m_DriveErrorCount = DriveErrorCount;
	}

	public void setDriveErrorThreshold(short DriveErrorThreshold) {
		m_DriveErrorThreshold = DriveErrorThreshold;
	}

	public void setDriveWarningThreshold(short DriveWarningThreshold) {
		m_DriveWarningThreshold = DriveWarningThreshold;
	}

	public void setIsSpare(short IsSpare) {
		m_IsSpare = IsSpare;
	}

	/**
	 * This is the last setter, matching the last column in the static block and the constant list.
	 */
	public void setFailoverSource(int FailoverSource) {
		m_FailoverSource = FailoverSource;
	}

	/**
	 * Builds one "LABEL:\t\tvalue\n" line per column, 45 in all, in the same order as the static
	 * block, and ends with a newline. For example, a snapshot id of 7 gives "SNAPSHOT_ID:\t\t7\n".
	 * Values come through the getters, so a subclass overriding a getter changes this output too.
	 * A null String or Timestamp prints as "null".
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		// On a cleared record the numeric lines show sentinels: -2147483648 for int columns,
		// -32768 for short columns and -9223372036854775808 for the capacity columns.
		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		output.append("REDUNDANCY_ID:\t\t");
		output.append(getRedundancyId());
		output.append("\n");
		output.append("SUBSYSTEM_ID:\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		output.append("COMPONENT_ID:\t\t");
		output.append(getComponentId());
		output.append("\n");
		output.append("IP_ADDRESS:\t\t");
		output.append(getIpAddress());
		output.append("\n");
		output.append("NODE_ID:\t\t");
		output.append(getNodeId());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		// The Timestamp is appended through its own string form, or as "null" when the field is
		// unset.
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append("CREATION_CLASS_NAME_ID:\t\t");
		output.append(getCreationClassNameId());
		output.append("\n");
		output.append("NAME:\t\t");
		output.append(getName());
		output.append("\n");
		output.append("NAME_FORMAT:\t\t");
		output.append(getNameFormat());
		output.append("\n");
		output.append("OPERATIONAL_STATUS:\t\t");
		output.append(getOperationalStatus());
		output.append("\n");
		output.append("WWN:\t\t");
		output.append(getWwn());
		output.append("\n");
		output.append("DISPLAY_NAME:\t\t");
		output.append(getDisplayName());
		output.append("\n");
		output.append("IO_GROUP_ID:\t\t");
		output.append(getIoGroupId());
		output.append("\n");
		output.append("STATUS:\t\t");
		output.append(getStatus());
		output.append("\n");
		output.append("HARDWARE:\t\t");
		output.append(getHardware());
		output.append("\n");
		output.append("CONFIG_NODE:\t\t");
		output.append(getConfigNode());
		output.append("\n");
		output.append("INTERFACE_NODE:\t\t");
		output.append(getInterfaceNode());
		output.append("\n");
		output.append("STORAGE_NODE:\t\t");
		output.append(getStorageNode());
		output.append("\n");
		output.append("VERSION:\t\t");
		output.append(getVersion());
		output.append("\n");
		output.append("DETECTABLE:\t\t");
		output.append(getDetectable());
		output.append("\n");
		output.append("CONSOLIDATED_STATUS:\t\t");
		output.append(getConsolidatedStatus());
		output.append("\n");
		output.append("PROPAGATED_STATUS:\t\t");
		output.append(getPropagatedStatus());
		output.append("\n");
		output.append("COMPUTER_ID:\t\t");
		output.append(getComputerId());
		output.append("\n");
		output.append("SNAPSHOT_TO_ID:\t\t");
		output.append(getSnapshotToId());
		output.append("\n");
		output.append("ACK_STATUS:\t\t");
		output.append(getAckStatus());
		output.append("\n");
		output.append("IS_CACHE:\t\t");
		output.append(getIsCache());
		output.append("\n");
		output.append("OBJECT_ACCESS_POOL_ID:\t\t");
		output.append(getObjectAccessPoolId());
		output.append("\n");
		output.append("OBJECT_ACCESS_POOL_NAME:\t\t");
		output.append(getObjectAccessPoolName());
		output.append("\n");
		output.append("SITE_ID:\t\t");
		output.append(getSiteId());
		output.append("\n");
		output.append("SITE_NAME:\t\t");
		output.append(getSiteName());
		output.append("\n");
		output.append("ALLOCATED_CAPACITY:\t\t");
		output.append(getAllocatedCapacity());
		output.append("\n");
		output.append("TOTAL_CAPACITY:\t\t");
		output.append(getTotalCapacity());
		output.append("\n");
		output.append("OBJECT_DEVICE_SET_ID:\t\t");
		output.append(getObjectDeviceSetId());
		output.append("\n");
		output.append("CLOUD_GATEWAY_STATUS:\t\t");
		output.append(getCloudGatewayStatus());
		output.append("\n");
		output.append("CLOUD_GATEWAY_STATUS_MSG_KEY:\t\t");
		output.append(getCloudGatewayStatusMsgKey());
		output.append("\n");
		output.append("PANEL_NAME:\t\t");
		output.append(getPanelName());
		output.append("\n");
		output.append("SERIAL_NUMBER:\t\t");
		output.append(getSerialNumber());
		output.append("\n");
		output.append("STORAGE_RISK:\t\t");
		output.append(getStorageRisk());
		output.append("\n");
		output.append("STORAGE_RISK_STATUS:\t\t");
		output.append(getStorageRiskStatus());
		output.append("\n");
		output.append("DRIVE_ERROR_COUNT:\t\t");
		output.append(getDriveErrorCount());
		output.append("\n");
		output.append("DRIVE_ERROR_THRESHOLD:\t\t");
		output.append(getDriveErrorThreshold());
		output.append("\n");
		output.append("DRIVE_WARNING_THRESHOLD:\t\t");
		output.append(getDriveWarningThreshold());
		output.append("\n");
		output.append("IS_SPARE:\t\t");
		output.append(getIsSpare());
		output.append("\n");
		output.append("FAILOVER_SOURCE:\t\t");
		output.append(getFailoverSource());
		output.append("\n");
		// A single string is returned, with no truncation, so long text fields appear in full.
		return output.toString();
	}

	/**
	 * Resets every one of the 45 fields: int, short and long fields to their type's MIN_VALUE, and
	 * String and Timestamp fields to the DBConstants invalid values. The order of assignments does
	 * not matter. Any new column must be added here as well; otherwise a reused record keeps that
	 * column's old value after clear.
	 */
	public void clear() {
		m_SnapshotId = Integer.MIN_VALUE;
		m_RedundancyId = Integer.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_ComponentId = DBConstants.INVALID_STRING_VALUE;
		m_IpAddress = DBConstants.INVALID_STRING_VALUE;
		m_NodeId = Integer.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_CreationClassNameId = Short.MIN_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_NameFormat = Short.MIN_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_Wwn = DBConstants.INVALID_STRING_VALUE;
		m_DisplayName = DBConstants.INVALID_STRING_VALUE;
		m_IoGroupId = Integer.MIN_VALUE;
		m_Status = DBConstants.INVALID_STRING_VALUE;
		m_Hardware = DBConstants.INVALID_STRING_VALUE;
		m_ConfigNode = DBConstants.INVALID_STRING_VALUE;
		m_InterfaceNode = DBConstants.INVALID_STRING_VALUE;
		m_StorageNode = DBConstants.INVALID_STRING_VALUE;
		m_Version = DBConstants.INVALID_STRING_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		m_ComputerId = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		m_IsCache = Short.MIN_VALUE;
		m_ObjectAccessPoolId = Integer.MIN_VALUE;
		m_ObjectAccessPoolName = DBConstants.INVALID_STRING_VALUE;
		m_SiteId = Integer.MIN_VALUE;
		m_SiteName = DBConstants.INVALID_STRING_VALUE;
		m_AllocatedCapacity = Long.MIN_VALUE;
		m_TotalCapacity = Long.MIN_VALUE;
		m_ObjectDeviceSetId = Integer.MIN_VALUE;
		m_CloudGatewayStatus = Short.MIN_VALUE;
		m_CloudGatewayStatusMsgKey = DBConstants.INVALID_STRING_VALUE;
		m_PanelName = DBConstants.INVALID_STRING_VALUE;
		m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
		m_StorageRisk = Short.MIN_VALUE;
		m_StorageRiskStatus = Short.MIN_VALUE;
		m_DriveErrorCount = Short.MIN_VALUE;
		m_DriveErrorThreshold = Short.MIN_VALUE;
		m_DriveWarningThreshold = Short.MIN_VALUE;
		m_IsSpare = Short.MIN_VALUE;
		m_FailoverSource = Integer.MIN_VALUE;
	}

	/**
	 * Static, so it can be called without an instance and returns the same constant for every
	 * subclass.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Looks up by exact key, so use the constants below. An unknown or differently cased name
	 * returns null; a null name makes Hashtable.get throw NullPointerException. A found entry is
	 * cloned before it is returned, so a caller may change the result without altering the shared
	 * map.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		ColumnInfo columnInfo = m_colList.get(colName);
		// The cast is needed because the clone result is used as a ColumnInfo; the ternary avoids
		// calling clone on a missing entry.
		return (columnInfo != null) ? (ColumnInfo) columnInfo.clone() : null;
	}

	/**
	 * Each constant equals its map key and its ColumnInfo name. Pass these rather than literals to
	 * getColumnInfo so that a misspelling fails at compile time.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String REDUNDANCY_ID = "REDUNDANCY_ID";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String COMPONENT_ID = "COMPONENT_ID";
	public static final String IP_ADDRESS = "IP_ADDRESS";
	public static final String NODE_ID = "NODE_ID";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
	public static final String NAME = "NAME";
	public static final String NAME_FORMAT = "NAME_FORMAT";
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public static final String WWN = "WWN";
	public static final String DISPLAY_NAME = "DISPLAY_NAME";
	public static final String IO_GROUP_ID = "IO_GROUP_ID";
	public static final String STATUS = "STATUS";
	public static final String HARDWARE = "HARDWARE";
	public static final String CONFIG_NODE = "CONFIG_NODE";
	public static final String INTERFACE_NODE = "INTERFACE_NODE";
	public static final String STORAGE_NODE = "STORAGE_NODE";
	public static final String VERSION = "VERSION";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public static final String COMPUTER_ID = "COMPUTER_ID";
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String ACK_STATUS = "ACK_STATUS";
	public static final String IS_CACHE = "IS_CACHE";
	public static final String OBJECT_ACCESS_POOL_ID = "OBJECT_ACCESS_POOL_ID";
	public static final String OBJECT_ACCESS_POOL_NAME = "OBJECT_ACCESS_POOL_NAME";
	public static final String SITE_ID = "SITE_ID";
	public static final String SITE_NAME = "SITE_NAME";
	public static final String ALLOCATED_CAPACITY = "ALLOCATED_CAPACITY";
	public static final String TOTAL_CAPACITY = "TOTAL_CAPACITY";
	public static final String OBJECT_DEVICE_SET_ID = "OBJECT_DEVICE_SET_ID";
	public static final String CLOUD_GATEWAY_STATUS = "CLOUD_GATEWAY_STATUS";
	public static final String CLOUD_GATEWAY_STATUS_MSG_KEY = "CLOUD_GATEWAY_STATUS_MSG_KEY";
	public static final String PANEL_NAME = "PANEL_NAME";
	public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
	public static final String STORAGE_RISK = "STORAGE_RISK";
	public static final String STORAGE_RISK_STATUS = "STORAGE_RISK_STATUS";
	public static final String DRIVE_ERROR_COUNT = "DRIVE_ERROR_COUNT";
	public static final String DRIVE_ERROR_THRESHOLD = "DRIVE_ERROR_THRESHOLD";
	public static final String DRIVE_WARNING_THRESHOLD = "DRIVE_WARNING_THRESHOLD";
	public static final String IS_SPARE = "IS_SPARE";
	/**
	 * This is the last of the 45 column constants, matching the last static-block entry.
	 */
	public static final String FAILOVER_SOURCE = "FAILOVER_SOURCE";

	/**
	 * Returns a shallow copy, because Hashtable.clone copies the table but not its values. Adding
	 * or removing entries in the result leaves the static map unchanged. The ColumnInfo values,
	 * however, are the same objects the static map holds, so changing one through this copy also
	 * changes what later getColumnInfo calls clone.
	 */
	public static Hashtable<String, ColumnInfo> getColumns() {
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}

}
