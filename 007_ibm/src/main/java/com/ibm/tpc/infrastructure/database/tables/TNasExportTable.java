/*
 * Describes one row of the T_NAS_EXPORT table as a set of mutable fields, plus column metadata
 * that all instances share. A static initializer runs once at class load and fills a map from
 * column name to ColumnInfo, with one entry per field. The static lookups read that map:
 * getColumnInfo returns a clone of a single entry, and getColumns returns a copy of the whole
 * table. clear() resets every field to a sentinel value, and toString() prints each column on its
 * own line in the same order as the map entries and the constants at the end. The name constants
 * at the end are the same strings used as map keys.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract, so it is never created directly; a subclass supplies the instance and inherits the
 * fields, accessors and static metadata.
 */
public abstract class TNasExportTable extends DBTable {

	/**
	 * getTablename returns this constant, but the static block writes the same table name as its
	 * own literal, so a rename has to change both places.
	 */
	protected final static String TABLE_NM = "T_NAS_EXPORT";

	/**
	 * Static, so one map serves the class and every subclass; it is filled once at class load and
	 * then only read by getColumnInfo and getColumns.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
	/**
	 * The primitive fields start at 0 and the object fields start at null until clear() runs, so a
	 * fresh instance and a cleared one look different to callers.
	 */
	protected int m_Id;
	protected String m_UpdateId;
	protected String m_DeviceName;
	protected String m_Path;
	protected int m_ProtocolTypeSetMask;
	protected int m_State;
	protected String m_TicketNo;
	protected short m_IsCompliant;
	protected int m_StorageSystemId;
	protected String m_StorageSystemName;
	protected short m_StorageSystemOsType;
	protected int m_ComputerId;
	protected int m_FilesystemId;
	protected int m_SharedServersCount;
	protected int m_SharedServerId;
	protected String m_SharedServerName;
	protected int m_ClusterId;
	protected String m_ClusterName;
	protected int m_AssociatedScId;
	protected String m_AssociatedScName;
	protected int m_AssociatedCpId;
	protected String m_AssociatedCpName;
	protected Timestamp m_DiscoveredTime;
	protected Timestamp m_UpdateTimestamp;

	static {

		// A single local variable is reused, but every block assigns a new ColumnInfo before
		// calling put; dropping one of the `new` calls would make two keys share and overwrite the
		// same object.
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("ID");
		// The type code follows the Java type of the matching field: every int column here gets 4,
		// every String gets 12, every short gets 5 and every Timestamp gets 93, so changing a
		// field's type means changing its code too.
		colInfo.setDataType(4);
		m_colList.put("ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("UPDATE_ID");
		colInfo.setDataType(12);
		m_colList.put("UPDATE_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("DEVICE_NAME");
		colInfo.setDataType(12);
		m_colList.put("DEVICE_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("PATH");
		colInfo.setDataType(12);
		m_colList.put("PATH", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("PROTOCOL_TYPE_SET_MASK");
		colInfo.setDataType(4);
		m_colList.put("PROTOCOL_TYPE_SET_MASK", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("STATE");
		colInfo.setDataType(4);
		m_colList.put("STATE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("TICKET_NO");
		colInfo.setDataType(12);
		m_colList.put("TICKET_NO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("IS_COMPLIANT");
		colInfo.setDataType(5);
		m_colList.put("IS_COMPLIANT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("STORAGE_SYSTEM_ID");
		colInfo.setDataType(4);
		m_colList.put("STORAGE_SYSTEM_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("STORAGE_SYSTEM_NAME");
		colInfo.setDataType(12);
		m_colList.put("STORAGE_SYSTEM_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("STORAGE_SYSTEM_OS_TYPE");
		colInfo.setDataType(5);
		m_colList.put("STORAGE_SYSTEM_OS_TYPE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("COMPUTER_ID");
		colInfo.setDataType(4);
		m_colList.put("COMPUTER_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("FILESYSTEM_ID");
		colInfo.setDataType(4);
		m_colList.put("FILESYSTEM_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("SHARED_SERVERS_COUNT");
		colInfo.setDataType(4);
		m_colList.put("SHARED_SERVERS_COUNT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("SHARED_SERVER_ID");
		colInfo.setDataType(4);
		m_colList.put("SHARED_SERVER_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("SHARED_SERVER_NAME");
		colInfo.setDataType(12);
		m_colList.put("SHARED_SERVER_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("CLUSTER_ID");
		colInfo.setDataType(4);
		m_colList.put("CLUSTER_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("CLUSTER_NAME");
		colInfo.setDataType(12);
		m_colList.put("CLUSTER_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("ASSOCIATED_SC_ID");
		colInfo.setDataType(4);
		m_colList.put("ASSOCIATED_SC_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("ASSOCIATED_SC_NAME");
		colInfo.setDataType(12);
		m_colList.put("ASSOCIATED_SC_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("ASSOCIATED_CP_ID");
		colInfo.setDataType(4);
		m_colList.put("ASSOCIATED_CP_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("ASSOCIATED_CP_NAME");
		colInfo.setDataType(12);
		m_colList.put("ASSOCIATED_CP_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("DISCOVERED_TIME");
		colInfo.setDataType(93);
		m_colList.put("DISCOVERED_TIME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_NAS_EXPORT");
		colInfo.setName("UPDATE_TIMESTAMP");
		// This is the last of 24 entries, one for each of the 24 instance fields and each of the
		// 24 name constants; a new column needs all three additions to stay in step.
		colInfo.setDataType(93);
		m_colList.put("UPDATE_TIMESTAMP", colInfo);
	}

	/**
	 * Getters return the stored value unchanged; after clear() an int getter returns
	 * Integer.MIN_VALUE, which is -2147483648, so a caller has to check for that sentinel before
	 * treating the value as real.
	 */
	public int getId() {
		return m_Id;
	}

	public String getUpdateId() {
		return m_UpdateId;
	}

	public String getDeviceName() {
		return m_DeviceName;
	}

	public String getPath() {
		return m_Path;
	}

	public int getProtocolTypeSetMask() {
		return m_ProtocolTypeSetMask;
	}

	public int getState() {
		return m_State;
	}

	public String getTicketNo() {
		return m_TicketNo;
	}

	/**
	 * A short column returns Short.MIN_VALUE, which is -32768, after clear(), not the Integer
	 * sentinel that the int columns use.
	 */
	public short getIsCompliant() {
		return m_IsCompliant;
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

	public int getComputerId() {
		return m_ComputerId;
	}

	public int getFilesystemId() {
		return m_FilesystemId;
	}

	public int getSharedServersCount() {
		return m_SharedServersCount;
	}

	public int getSharedServerId() {
		return m_SharedServerId;
	}

	public String getSharedServerName() {
		return m_SharedServerName;
	}

	public int getClusterId() {
		return m_ClusterId;
	}

	public String getClusterName() {
		return m_ClusterName;
	}

	public int getAssociatedScId() {
		return m_AssociatedScId;
	}

	public String getAssociatedScName() {
		return m_AssociatedScName;
	}

	public int getAssociatedCpId() {
		return m_AssociatedCpId;
	}

	public String getAssociatedCpName() {
		return m_AssociatedCpName;
	}

	/**
	 * The same Timestamp object held by the row is returned, not a copy, so changing it through
	 * setTime also changes this row.
	 */
	public Timestamp getDiscoveredTime() {
		return m_DiscoveredTime;
	}

	public Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}

	/**
	 * Setters store the argument with no range or null check; passing Integer.MIN_VALUE makes the
	 * field look exactly like a cleared one.
	 */
	public void setId(int Id) {
		this.m_Id = Id;
	}

	public void setUpdateId(String UpdateId) {
		this.m_UpdateId = UpdateId;
	}

	public void setDeviceName(String DeviceName) {
		this.m_DeviceName = DeviceName;
	}

	public void setPath(String Path) {
		this.m_Path = Path;
	}

	public void setProtocolTypeSetMask(int ProtocolTypeSetMask) {
		this.m_ProtocolTypeSetMask = ProtocolTypeSetMask;
	}

	public void setState(int State) {
		this.m_State = State;
	}

	public void setTicketNo(String TicketNo) {
		this.m_TicketNo = TicketNo;
	}

	public void setIsCompliant(short IsCompliant) {
		this.m_IsCompliant = IsCompliant;
	}

	public void setStorageSystemId(int StorageSystemId) {
		this.m_StorageSystemId = StorageSystemId;
	}

	public void setStorageSystemName(String StorageSystemName) {
		this.m_StorageSystemName = StorageSystemName;
	}

	public void setStorageSystemOsType(short StorageSystemOsType) {
		this.m_StorageSystemOsType = StorageSystemOsType;
	}

	public void setComputerId(int ComputerId) {
		this.m_ComputerId = ComputerId;
	}

	public void setFilesystemId(int FilesystemId) {
		this.m_FilesystemId = FilesystemId;
	}

	public void setSharedServersCount(int SharedServersCount) {
		this.m_SharedServersCount = SharedServersCount;
	}

	public void setSharedServerId(int SharedServerId) {
		this.m_SharedServerId = SharedServerId;
	}

	public void setSharedServerName(String SharedServerName) {
		this.m_SharedServerName = SharedServerName;
	}

	public void setClusterId(int ClusterId) {
		this.m_ClusterId = ClusterId;
	}

	public void setClusterName(String ClusterName) {
		this.m_ClusterName = ClusterName;
	}

	public void setAssociatedScId(int AssociatedScId) {
		this.m_AssociatedScId = AssociatedScId;
	}

	public void setAssociatedScName(String AssociatedScName) {
		this.m_AssociatedScName = AssociatedScName;
	}

	public void setAssociatedCpId(int AssociatedCpId) {
		this.m_AssociatedCpId = AssociatedCpId;
	}

	public void setAssociatedCpName(String AssociatedCpName) {
		this.m_AssociatedCpName = AssociatedCpName;
	}

	/**
	 * The caller's Timestamp reference is kept as is, so a later change to that object shows up in
	 * this row.
	 */
	public void setDiscoveredTime(Timestamp DiscoveredTime) {
		this.m_DiscoveredTime = DiscoveredTime;
	}

	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
		this.m_UpdateTimestamp = UpdateTimestamp;
	}

	@Override
	public String toString() {

		// Each column becomes "NAME:\t\tvalue\n", in the same order as the fields; for example, an
		// id of 7 gives "ID:\t\t7\n".
		StringBuffer output = new StringBuffer();

		output.append("ID:\t\t");
		output.append(getId());
		output.append("\n");
		output.append("UPDATE_ID:\t\t");
		// StringBuffer.append prints a null String as the text "null", so a field that was never
		// set or cleared shows "null" here.
		output.append(getUpdateId());
		output.append("\n");
		output.append("DEVICE_NAME:\t\t");
		output.append(getDeviceName());
		output.append("\n");
		output.append("PATH:\t\t");
		output.append(getPath());
		output.append("\n");
		output.append("PROTOCOL_TYPE_SET_MASK:\t\t");
		// After clear() the int columns print -2147483648 and the short columns print -32768,
		// which marks the sentinel and not a real value.
		output.append(getProtocolTypeSetMask());
		output.append("\n");
		output.append("STATE:\t\t");
		output.append(getState());
		output.append("\n");
		output.append("TICKET_NO:\t\t");
		output.append(getTicketNo());
		output.append("\n");
		output.append("IS_COMPLIANT:\t\t");
		output.append(getIsCompliant());
		output.append("\n");
		output.append("STORAGE_SYSTEM_ID:\t\t");
		output.append(getStorageSystemId());
		output.append("\n");
		output.append("STORAGE_SYSTEM_NAME:\t\t");
		output.append(getStorageSystemName());
		output.append("\n");
		output.append("STORAGE_SYSTEM_OS_TYPE:\t\t");
		output.append(getStorageSystemOsType());
		output.append("\n");
		output.append("COMPUTER_ID:\t\t");
		output.append(getComputerId());
		output.append("\n");
		output.append("FILESYSTEM_ID:\t\t");
		output.append(getFilesystemId());
		output.append("\n");
		output.append("SHARED_SERVERS_COUNT:\t\t");
		output.append(getSharedServersCount());
		output.append("\n");
		output.append("SHARED_SERVER_ID:\t\t");
		output.append(getSharedServerId());
		output.append("\n");
		output.append("SHARED_SERVER_NAME:\t\t");
		output.append(getSharedServerName());
		output.append("\n");
		output.append("CLUSTER_ID:\t\t");
		output.append(getClusterId());
		output.append("\n");
		output.append("CLUSTER_NAME:\t\t");
		output.append(getClusterName());
		output.append("\n");
		output.append("ASSOCIATED_SC_ID:\t\t");
		output.append(getAssociatedScId());
		output.append("\n");
		output.append("ASSOCIATED_SC_NAME:\t\t");
		output.append(getAssociatedScName());
		output.append("\n");
		output.append("ASSOCIATED_CP_ID:\t\t");
		output.append(getAssociatedCpId());
		output.append("\n");
		output.append("ASSOCIATED_CP_NAME:\t\t");
		output.append(getAssociatedCpName());
		output.append("\n");
		output.append("DISCOVERED_TIME:\t\t");
		output.append(getDiscoveredTime());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Sets every one of the 24 fields to its type's sentinel: Integer.MIN_VALUE for ints,
	 * Short.MIN_VALUE for shorts, and the DBConstants invalid values for Strings and Timestamps.
	 * Because each assignment is independent, their order does not matter.
	 */
	public void clear() {

		m_Id = Integer.MIN_VALUE;
		m_UpdateId = DBConstants.INVALID_STRING_VALUE;
		m_DeviceName = DBConstants.INVALID_STRING_VALUE;
		m_Path = DBConstants.INVALID_STRING_VALUE;
		m_ProtocolTypeSetMask = Integer.MIN_VALUE;
		m_State = Integer.MIN_VALUE;
		m_TicketNo = DBConstants.INVALID_STRING_VALUE;
		m_IsCompliant = Short.MIN_VALUE;
		m_StorageSystemId = Integer.MIN_VALUE;
		m_StorageSystemName = DBConstants.INVALID_STRING_VALUE;
		m_StorageSystemOsType = Short.MIN_VALUE;
		m_ComputerId = Integer.MIN_VALUE;
		m_FilesystemId = Integer.MIN_VALUE;
		m_SharedServersCount = Integer.MIN_VALUE;
		m_SharedServerId = Integer.MIN_VALUE;
		m_SharedServerName = DBConstants.INVALID_STRING_VALUE;
		m_ClusterId = Integer.MIN_VALUE;
		m_ClusterName = DBConstants.INVALID_STRING_VALUE;
		m_AssociatedScId = Integer.MIN_VALUE;
		m_AssociatedScName = DBConstants.INVALID_STRING_VALUE;
		m_AssociatedCpId = Integer.MIN_VALUE;
		m_AssociatedCpName = DBConstants.INVALID_STRING_VALUE;
		// Both Timestamp fields point to the same DBConstants object, so a caller that changes one
		// cleared Timestamp changes the other as well.
		m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}

	/**
	 * Static, so callers can get the table name without an instance; the name is the same for
	 * every subclass.
	 */
	public static String getTablename() {

		return TABLE_NM; //$NON-NLS-1$
	}

	/**
	 * The lookup needs the exact key text used in the static block, such as "DEVICE_NAME", with no
	 * case folding. An unknown name returns null, and a null name makes Hashtable.get throw
	 * NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName) {

		ColumnInfo columnInfo = m_colList.get(colName);

		// Returning a clone keeps a caller from changing the shared entry through its result; how
		// deep the copy goes depends on ColumnInfo.clone.
		return (columnInfo != null) ? (ColumnInfo) columnInfo.clone() : null;
	}

	public static Hashtable<String, ColumnInfo> getColumns() {

		// Hashtable.clone makes a new table but copies it shallowly, so callers may add or remove
		// keys freely, yet the ColumnInfo values are the same objects held in the static map,
		// unlike the per-entry clone from getColumnInfo.
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}

	/**
	 * These constants match the map keys exactly, so passing one to getColumnInfo, for example
	 * getColumnInfo(DEVICE_NAME), always finds its entry.
	 */
	public static final String ID = "ID";
	public static final String UPDATE_ID = "UPDATE_ID";
	public static final String DEVICE_NAME = "DEVICE_NAME";
	public static final String PATH = "PATH";
	public static final String PROTOCOL_TYPE_SET_MASK = "PROTOCOL_TYPE_SET_MASK";
	public static final String STATE = "STATE";
	public static final String TICKET_NO = "TICKET_NO";
	public static final String IS_COMPLIANT = "IS_COMPLIANT";
	public static final String STORAGE_SYSTEM_ID = "STORAGE_SYSTEM_ID";
	public static final String STORAGE_SYSTEM_NAME = "STORAGE_SYSTEM_NAME";
	public static final String STORAGE_SYSTEM_OS_TYPE = "STORAGE_SYSTEM_OS_TYPE";
	public static final String COMPUTER_ID = "COMPUTER_ID";
	public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
	public static final String SHARED_SERVERS_COUNT = "SHARED_SERVERS_COUNT";
	public static final String SHARED_SERVER_ID = "SHARED_SERVER_ID";
	public static final String SHARED_SERVER_NAME = "SHARED_SERVER_NAME";
	public static final String CLUSTER_ID = "CLUSTER_ID";
	public static final String CLUSTER_NAME = "CLUSTER_NAME";
	public static final String ASSOCIATED_SC_ID = "ASSOCIATED_SC_ID";
	public static final String ASSOCIATED_SC_NAME = "ASSOCIATED_SC_NAME";
	public static final String ASSOCIATED_CP_ID = "ASSOCIATED_CP_ID";
	public static final String ASSOCIATED_CP_NAME = "ASSOCIATED_CP_NAME";
	public static final String DISCOVERED_TIME = "DISCOVERED_TIME";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
}
