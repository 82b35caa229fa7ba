/*
 * Holds one T_HOST_CONNECTION row in memory as 25 typed fields, each tied to a column name
 * constant, with plain getters and setters. clear() resets every field to a marker chosen by its
 * Java type, and toString() prints the fields one labeled line each in declaration order. A static
 * block fills a class-wide map from column name to ColumnInfo once at class load. getColumnInfo
 * and getColumns read that map and hand back results of clone() instead of the map itself.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so a row only exists as a subclass instance; the table name and the column map are
 * static and shared by all rows.
 */
public abstract class THostConnectionTable extends DBTable
{
	// the database table name
	protected static final String TABLE_NM = "T_HOST_CONNECTION";
	// Column metadata keyed by column name
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	/**
	 * Until clear() or a setter runs, numeric fields hold Java's default 0 and the String and
	 * Timestamp fields hold null; after clear() they hold the markers set there.
	 */
	protected int m_Id;
	protected String m_UpdateId;
	protected String m_DeviceName;
	protected String m_ClusterName;
	protected String m_VolumeGroupName;
	protected int m_StorageSystemId;
	protected String m_StorageSystemName;
	/**
	 * Each short field pairs with a SMALLINT column and each int field with an INTEGER column in
	 * the static block, so changing a field's Java type means changing that entry's Types code
	 * too.
	 */
	protected short m_StorageSystemOsType;
	protected String m_Wwpns;
	protected String m_IscsiNames;
	protected String m_ConnectedDeviceName;
	protected int m_ConnectedDeviceId;
	protected int m_ConnectedDeviceType;
	protected short m_ConnectedDeviceOsType;
	protected String m_HostType;
	protected int m_NumPorts;
	protected int m_NumVolumes;
	protected String m_VolumeName;
	protected int m_VolumeId;
	/**
	 * The five volume attributes below are shorts; after clear() each holds Short.MIN_VALUE,
	 * -32768, which is what toString() then prints.
	 */
	protected short m_VolumeThinProvisioned;
	protected short m_VolumeEncryption;
	protected short m_VolumeIsPrimary;
	protected short m_VolumeIsCompressed;
	protected short m_VolumeIsMeta;
	/**
	 * Pairs with the only TIMESTAMP column in the static block.
	 */
	protected Timestamp m_UpdateTimestamp;

	// Column name constants
	public static final String ID = "ID";
	/**
	 * Each constant is used three ways: as its key in m_colList, as the name stored in its
	 * ColumnInfo, and as its label in toString(), so renaming one changes all three.
	 */
	public static final String UPDATE_ID = "UPDATE_ID";
	public static final String DEVICE_NAME = "DEVICE_NAME";
	public static final String CLUSTER_NAME = "CLUSTER_NAME";
	public static final String VOLUME_GROUP_NAME = "VOLUME_GROUP_NAME";
	public static final String STORAGE_SYSTEM_ID = "STORAGE_SYSTEM_ID";
	public static final String STORAGE_SYSTEM_NAME = "STORAGE_SYSTEM_NAME";
	public static final String STORAGE_SYSTEM_OS_TYPE = "STORAGE_SYSTEM_OS_TYPE";
	public static final String WWPNS = "WWPNS";
	public static final String ISCSI_NAMES = "ISCSI_NAMES";
	public static final String CONNECTED_DEVICE_NAME = "CONNECTED_DEVICE_NAME";
	public static final String CONNECTED_DEVICE_ID = "CONNECTED_DEVICE_ID";
	public static final String CONNECTED_DEVICE_TYPE = "CONNECTED_DEVICE_TYPE";
	public static final String CONNECTED_DEVICE_OS_TYPE = "CONNECTED_DEVICE_OS_TYPE";
	public static final String HOST_TYPE = "HOST_TYPE";
	public static final String NUM_PORTS = "NUM_PORTS";
	public static final String NUM_VOLUMES = "NUM_VOLUMES";
	public static final String VOLUME_NAME = "VOLUME_NAME";
	public static final String VOLUME_ID = "VOLUME_ID";
	public static final String VOLUME_THIN_PROVISIONED = "VOLUME_THIN_PROVISIONED";
	public static final String VOLUME_ENCRYPTION = "VOLUME_ENCRYPTION";
	public static final String VOLUME_IS_PRIMARY = "VOLUME_IS_PRIMARY";
	public static final String VOLUME_IS_COMPRESSED = "VOLUME_IS_COMPRESSED";
	public static final String VOLUME_IS_META = "VOLUME_IS_META";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	public int getId() {	return m_Id;	}
	public String getUpdateId() {	return m_UpdateId;	}
	public String getDeviceName() {	return m_DeviceName;	}
	public String getClusterName() {	return m_ClusterName;	}
	public String getVolumeGroupName() {	return m_VolumeGroupName;	}
	public int getStorageSystemId() {	return m_StorageSystemId;	}
	public String getStorageSystemName() {	return m_StorageSystemName;	}
	public short getStorageSystemOsType() {	return m_StorageSystemOsType;	}
	public String getWwpns() {	return m_Wwpns;	}
	public String getIscsiNames() {	return m_IscsiNames;	}
	public String getConnectedDeviceName() {	return m_ConnectedDeviceName;	}
	public int getConnectedDeviceId() {	return m_ConnectedDeviceId;	}
	public int getConnectedDeviceType() {	return m_ConnectedDeviceType;	}
	public short getConnectedDeviceOsType() {	return m_ConnectedDeviceOsType;	}
	public String getHostType() {	return m_HostType;	}
	public int getNumPorts() {	return m_NumPorts;	}
	public int getNumVolumes() {	return m_NumVolumes;	}
	public String getVolumeName() {	return m_VolumeName;	}
	public int getVolumeId() {	return m_VolumeId;	}
	public short getVolumeThinProvisioned() {	return m_VolumeThinProvisioned;	}
	public short getVolumeEncryption() {	return m_VolumeEncryption;	}
	public short getVolumeIsPrimary() {	return m_VolumeIsPrimary;	}
	public short getVolumeIsCompressed() {	return m_VolumeIsCompressed;	}
	public short getVolumeIsMeta() {	return m_VolumeIsMeta;	}
	/**
	 * Returns the held Timestamp object itself; since java.sql.Timestamp is mutable, a caller that
	 * changes it also changes this row.
	 */
	public Timestamp getUpdateTimestamp() {	return m_UpdateTimestamp;	}

	/**
	 * Setters store the argument with no checks, so null, empty or negative values are kept as
	 * given and appear unchanged in toString().
	 */
	public void setId(int Id) {	m_Id = Id;	}
	public void setUpdateId(String UpdateId) {	m_UpdateId = UpdateId;	}
	public void setDeviceName(String DeviceName) {	m_DeviceName = DeviceName;	}
	public void setClusterName(String ClusterName) {	m_ClusterName = ClusterName;	}
	public void setVolumeGroupName(String VolumeGroupName) {	m_VolumeGroupName = VolumeGroupName;	}
	public void setStorageSystemId(int StorageSystemId) {	m_StorageSystemId = StorageSystemId;	}
	public void setStorageSystemName(String StorageSystemName) {	m_StorageSystemName = StorageSystemName;	}
	public void setStorageSystemOsType(short StorageSystemOsType) {	m_StorageSystemOsType = StorageSystemOsType;	}
	public void setWwpns(String Wwpns) {	m_Wwpns = Wwpns;	}
	public void setIscsiNames(String IscsiNames) {	m_IscsiNames = IscsiNames;	}
	public void setConnectedDeviceName(String ConnectedDeviceName) {	m_ConnectedDeviceName = ConnectedDeviceName;	}
	public void setConnectedDeviceId(int ConnectedDeviceId) {	m_ConnectedDeviceId = ConnectedDeviceId;	}
	public void setConnectedDeviceType(int ConnectedDeviceType) {	m_ConnectedDeviceType = ConnectedDeviceType;	}
	public void setConnectedDeviceOsType(short ConnectedDeviceOsType) {	m_ConnectedDeviceOsType = ConnectedDeviceOsType;	}
	public void setHostType(String HostType) {	m_HostType = HostType;	}
	public void setNumPorts(int NumPorts) {	m_NumPorts = NumPorts;	}
	public void setNumVolumes(int NumVolumes) {	m_NumVolumes = NumVolumes;	}
	public void setVolumeName(String VolumeName) {	m_VolumeName = VolumeName;	}
	public void setVolumeId(int VolumeId) {	m_VolumeId = VolumeId;	}
	public void setVolumeThinProvisioned(short VolumeThinProvisioned) {	m_VolumeThinProvisioned = VolumeThinProvisioned;	}
	public void setVolumeEncryption(short VolumeEncryption) {	m_VolumeEncryption = VolumeEncryption;	}
	public void setVolumeIsPrimary(short VolumeIsPrimary) {	m_VolumeIsPrimary = VolumeIsPrimary;	}
	public void setVolumeIsCompressed(short VolumeIsCompressed) {	m_VolumeIsCompressed = VolumeIsCompressed;	}
	public void setVolumeIsMeta(short VolumeIsMeta) {	m_VolumeIsMeta = VolumeIsMeta;	}
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {	m_UpdateTimestamp = UpdateTimestamp;	}
	public String toString()
	{
		// Builds 25 lines in field declaration order, each made of the column name, a colon, two
		// tabs, the value and a newline; a NUM_PORTS of 4 gives NUM_PORTS:, two tabs, then 4. A
		// cleared int prints as -2147483648, a cleared short as -32768, and a null String or
		// Timestamp as the text null.
		StringBuffer output = new StringBuffer();
		output.append(ID + ":\t\t");
		output.append(getId());
		output.append("\n");
		output.append(UPDATE_ID + ":\t\t");
		output.append(getUpdateId());
		output.append("\n");
		output.append(DEVICE_NAME + ":\t\t");
		output.append(getDeviceName());
		output.append("\n");
		output.append(CLUSTER_NAME + ":\t\t");
		output.append(getClusterName());
		output.append("\n");
		output.append(VOLUME_GROUP_NAME + ":\t\t");
		output.append(getVolumeGroupName());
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
		output.append(WWPNS + ":\t\t");
		output.append(getWwpns());
		output.append("\n");
		output.append(ISCSI_NAMES + ":\t\t");
		output.append(getIscsiNames());
		output.append("\n");
		output.append(CONNECTED_DEVICE_NAME + ":\t\t");
		output.append(getConnectedDeviceName());
		output.append("\n");
		output.append(CONNECTED_DEVICE_ID + ":\t\t");
		output.append(getConnectedDeviceId());
		output.append("\n");
		output.append(CONNECTED_DEVICE_TYPE + ":\t\t");
		output.append(getConnectedDeviceType());
		output.append("\n");
		output.append(CONNECTED_DEVICE_OS_TYPE + ":\t\t");
		output.append(getConnectedDeviceOsType());
		output.append("\n");
		output.append(HOST_TYPE + ":\t\t");
		output.append(getHostType());
		output.append("\n");
		output.append(NUM_PORTS + ":\t\t");
		output.append(getNumPorts());
		output.append("\n");
		output.append(NUM_VOLUMES + ":\t\t");
		output.append(getNumVolumes());
		output.append("\n");
		output.append(VOLUME_NAME + ":\t\t");
		output.append(getVolumeName());
		output.append("\n");
		output.append(VOLUME_ID + ":\t\t");
		output.append(getVolumeId());
		output.append("\n");
		output.append(VOLUME_THIN_PROVISIONED + ":\t\t");
		output.append(getVolumeThinProvisioned());
		output.append("\n");
		output.append(VOLUME_ENCRYPTION + ":\t\t");
		output.append(getVolumeEncryption());
		output.append("\n");
		output.append(VOLUME_IS_PRIMARY + ":\t\t");
		output.append(getVolumeIsPrimary());
		output.append("\n");
		output.append(VOLUME_IS_COMPRESSED + ":\t\t");
		output.append(getVolumeIsCompressed());
		output.append("\n");
		output.append(VOLUME_IS_META + ":\t\t");
		output.append(getVolumeIsMeta());
		output.append("\n");
		// The Timestamp is appended through its own toString(), which gives the date, the time and
		// the fractional seconds.
		output.append(UPDATE_TIMESTAMP + ":\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		return output.toString();
	}

	public void clear()
	{
		// Resets by Java type: int fields to Integer.MIN_VALUE, short fields to Short.MIN_VALUE
		// and Strings to DBConstants.INVALID_STRING_VALUE. A new field needs a line here, or it
		// keeps its old value across a clear().
		m_Id = Integer.MIN_VALUE;
		m_UpdateId = DBConstants.INVALID_STRING_VALUE;
		m_DeviceName = DBConstants.INVALID_STRING_VALUE;
		m_ClusterName = DBConstants.INVALID_STRING_VALUE;
		m_VolumeGroupName = DBConstants.INVALID_STRING_VALUE;
		m_StorageSystemId = Integer.MIN_VALUE;
		m_StorageSystemName = DBConstants.INVALID_STRING_VALUE;
		m_StorageSystemOsType = Short.MIN_VALUE;
		m_Wwpns = DBConstants.INVALID_STRING_VALUE;
		m_IscsiNames = DBConstants.INVALID_STRING_VALUE;
		m_ConnectedDeviceName = DBConstants.INVALID_STRING_VALUE;
		m_ConnectedDeviceId = Integer.MIN_VALUE;
		m_ConnectedDeviceType = Integer.MIN_VALUE;
		m_ConnectedDeviceOsType = Short.MIN_VALUE;
		m_HostType = DBConstants.INVALID_STRING_VALUE;
		m_NumPorts = Integer.MIN_VALUE;
		m_NumVolumes = Integer.MIN_VALUE;
		m_VolumeName = DBConstants.INVALID_STRING_VALUE;
		m_VolumeId = Integer.MIN_VALUE;
		m_VolumeThinProvisioned = Short.MIN_VALUE;
		m_VolumeEncryption = Short.MIN_VALUE;
		m_VolumeIsPrimary = Short.MIN_VALUE;
		m_VolumeIsCompressed = Short.MIN_VALUE;
		m_VolumeIsMeta = Short.MIN_VALUE;
		// The Timestamp gets its own marker constant from DBConstants rather than null.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}
	public static String getTablename() {	return TABLE_NM;	}
	/**
	 * Looks the name up case-sensitively and returns what clone() gives for the stored entry, or
	 * null when the name is not one of the 25 constants. For example, NUM_PORTS yields a clone of
	 * its INTEGER entry, while num_ports yields null. A null name throws NullPointerException,
	 * since Hashtable rejects null keys.
	 */
	public static ColumnInfo getColumnInfo(String colName) 
            {
		ColumnInfo columnInfo = m_colList.get(colName);
		return columnInfo != null ? (ColumnInfo) columnInfo.clone() : null;
            }
	/**
	 * Shallow clone: the caller may add or remove keys freely, but the values are the same
	 * ColumnInfo objects held here. Hashtable iteration order is unspecified, so it need not
	 * follow declaration order. The cast is unchecked because Hashtable.clone() returns Object.
	 */
	public static Hashtable<String, ColumnInfo> getColumns() {	return (Hashtable<String, ColumnInfo>)m_colList.clone();	}

	/**
	 * Runs once at class load and must stay after the m_colList declaration, because static
	 * initializers run in textual order. It registers each of the 25 columns with the table name,
	 * the column name and a java.sql.Types code matching the field's Java type: INTEGER for int,
	 * SMALLINT for short, VARCHAR for String and TIMESTAMP for Timestamp.
	 */
	static 
	{
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ID, colInfo);
		// A fresh ColumnInfo is made before each put; reusing one object would leave every key
		// pointing at the same instance, holding only the last name and type set.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_ID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(UPDATE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEVICE_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DEVICE_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLUSTER_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(CLUSTER_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_GROUP_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(VOLUME_GROUP_NAME, colInfo);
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
		colInfo.setName(WWPNS);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(WWPNS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ISCSI_NAMES);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(ISCSI_NAMES, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONNECTED_DEVICE_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(CONNECTED_DEVICE_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONNECTED_DEVICE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CONNECTED_DEVICE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONNECTED_DEVICE_TYPE);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CONNECTED_DEVICE_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONNECTED_DEVICE_OS_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CONNECTED_DEVICE_OS_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_TYPE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(HOST_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_PORTS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NUM_PORTS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_VOLUMES);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NUM_VOLUMES, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(VOLUME_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(VOLUME_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_THIN_PROVISIONED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(VOLUME_THIN_PROVISIONED, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_ENCRYPTION);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(VOLUME_ENCRYPTION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_IS_PRIMARY);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(VOLUME_IS_PRIMARY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_IS_COMPRESSED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(VOLUME_IS_COMPRESSED, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_IS_META);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(VOLUME_IS_META, colInfo);
		// Adding a column needs a field, a name constant, a getter and setter, a toString() line,
		// a clear() line and an entry here, since none of these is derived from the others. A put
		// with a key already in the map replaces the earlier entry, so a repeated constant leaves
		// one entry holding the later values.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
	}
}
