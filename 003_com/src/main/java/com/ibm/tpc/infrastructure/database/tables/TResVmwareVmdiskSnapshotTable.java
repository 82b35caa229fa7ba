/*
 * Holds one row of the T_RES_VMWARE_VMDISK_SNAPSHOT table as twelve typed fields, alongside static
 * column metadata. The abstract DBTable subclass has setters and getters for its fields, resets
 * them with clear() and renders them with toString(), and all of these follow the same column
 * order. A static Hashtable, built once at class initialization, maps each column-name constant to
 * a ColumnInfo holding the table name, column name and java.sql.Types code. It is shared by all
 * instances and exposed by getColumnInfo() and getColumns().
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResVmwareVmdiskSnapshotTable extends DBTable 
{
	protected static final String TABLE_NM = "T_RES_VMWARE_VMDISK_SNAPSHOT";

	/**
	 * Declared before the static block so it exists when the block fills it. It is private to this
	 * class and separate from the VM table's map, so the VM_ID and UPDATE_TIMESTAMP keys here
	 * carry this table's name.
	 */
	private static Hashtable  m_colList = new Hashtable();
	
	/**
	 * Field types follow the registered SQL types: int for INTEGER, short for SMALLINT, String for
	 * VARCHAR and Timestamp for TIMESTAMP; no column here is BIGINT.
	 */
	protected int m_SnapshotId;
	protected int m_VmdiskId;
	protected String m_Name;
	protected short m_ScsiAdapterNo;
	protected int m_ScsiTarget;
	protected short m_Type;
	protected int m_VmId;
	protected Timestamp m_UpdateTimestamp;
	protected int m_VmwareFileId;
	protected int m_PhysicalVolumeId;
	protected int m_SnapshotToId;
	protected int m_HostPhysicalVolumeId;
	

	/**
	 * Exact, case-sensitive keys into m_colList, also used as labels by toString().
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String VMDISK_ID = "VMDISK_ID";
	public static final String NAME = "NAME";
	public static final String SCSI_ADAPTER_NO = "SCSI_ADAPTER_NO";
	public static final String SCSI_TARGET = "SCSI_TARGET";
	public static final String TYPE = "TYPE";
	public static final String VM_ID = "VM_ID";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String VMWARE_FILE_ID = "VMWARE_FILE_ID";
	public static final String PHYSICAL_VOLUME_ID = "PHYSICAL_VOLUME_ID";
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String HOST_PHYSICAL_VOLUME_ID = "HOST_PHYSICAL_VOLUME_ID";

	/**
	 * Getters hand back the stored field unchanged; after clear(), getScsiAdapterNo() returns
	 * -32768 and getSnapshotId() returns -2147483648.
	 */
	public int getSnapshotId(){ 
			return m_SnapshotId;
	}
	public int getVmdiskId(){ 
			return m_VmdiskId;
	}
	public String getName(){ 
			return m_Name;
	}
	public short getScsiAdapterNo(){ 
			return m_ScsiAdapterNo;
	}
	public int getScsiTarget(){ 
			return m_ScsiTarget;
	}
	public short getType(){ 
			return m_Type;
	}
	public int getVmId(){ 
			return m_VmId;
	}
	public Timestamp getUpdateTimestamp(){ 
			return m_UpdateTimestamp;
	}
	public int getVmwareFileId(){ 
			return m_VmwareFileId;
	}
	public int getPhysicalVolumeId(){ 
			return m_PhysicalVolumeId;
	}
	public int getSnapshotToId(){ 
			return m_SnapshotToId;
	}
	public int getHostPhysicalVolumeId(){ 
			return m_HostPhysicalVolumeId;
	}
	/**
	 * Setters store any value without checks, including null for the name and the timestamp.
	 */
	public void setSnapshotId(int SnapshotId){ 
		m_SnapshotId = SnapshotId;
	}
	public void setVmdiskId(int VmdiskId){ 
		m_VmdiskId = VmdiskId;
	}
	public void setName(String Name){ 
		m_Name = Name;
	}
	public void setScsiAdapterNo(short ScsiAdapterNo){ 
		m_ScsiAdapterNo = ScsiAdapterNo;
	}
	public void setScsiTarget(int ScsiTarget){ 
		m_ScsiTarget = ScsiTarget;
	}
	public void setType(short Type){ 
		m_Type = Type;
	}
	public void setVmId(int VmId){ 
		m_VmId = VmId;
	}
	public void setUpdateTimestamp(Timestamp UpdateTimestamp){ 
		m_UpdateTimestamp = UpdateTimestamp;
	}
	public void setVmwareFileId(int VmwareFileId){ 
		m_VmwareFileId = VmwareFileId;
	}
	public void setPhysicalVolumeId(int PhysicalVolumeId){ 
		m_PhysicalVolumeId = PhysicalVolumeId;
	}
	public void setSnapshotToId(int SnapshotToId){ 
		m_SnapshotToId = SnapshotToId;
	}
	public void setHostPhysicalVolumeId(int HostPhysicalVolumeId){ 
		m_HostPhysicalVolumeId = HostPhysicalVolumeId;
	}
	/**
	 * Emits the name, two tabs, the value and a newline for each of the twelve columns, reading
	 * through the getters; a null name appends the text null.
	 */
	public String toString()
	{
	   	StringBuffer output = new StringBuffer();
	   	
	   		output.append("SNAPSHOT_ID:\t\t");
	   		output.append(getSnapshotId());
	   		output.append("\n");
	   		output.append("VMDISK_ID:\t\t");
	   		output.append(getVmdiskId());
	   		output.append("\n");
	   		output.append("NAME:\t\t");
	   		output.append(getName());
	   		output.append("\n");
	   		output.append("SCSI_ADAPTER_NO:\t\t");
	   		output.append(getScsiAdapterNo());
	   		output.append("\n");
	   		output.append("SCSI_TARGET:\t\t");
	   		output.append(getScsiTarget());
	   		output.append("\n");
	   		output.append("TYPE:\t\t");
	   		output.append(getType());
	   		output.append("\n");
	   		output.append("VM_ID:\t\t");
	   		output.append(getVmId());
	   		output.append("\n");
	   		output.append("UPDATE_TIMESTAMP:\t\t");
	   		output.append(getUpdateTimestamp());
	   		output.append("\n");
	   		output.append("VMWARE_FILE_ID:\t\t");
	   		output.append(getVmwareFileId());
	   		output.append("\n");
	   		output.append("PHYSICAL_VOLUME_ID:\t\t");
	   		output.append(getPhysicalVolumeId());
	   		output.append("\n");
	   		output.append("SNAPSHOT_TO_ID:\t\t");
	   		output.append(getSnapshotToId());
	   		output.append("\n");
	   		output.append("HOST_PHYSICAL_VOLUME_ID:\t\t");
	   		output.append(getHostPhysicalVolumeId());
	   		output.append("\n");
	   	return output.toString();
	}
	/**
	 * Sets each numeric field to its type's minimum, and the name and timestamp to the DBConstants
	 * invalid values, so a reset numeric field never reads as a real zero.
	 */
	public void clear()
	{
		m_SnapshotId = java.lang.Integer.MIN_VALUE;
		m_VmdiskId = java.lang.Integer.MIN_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_ScsiAdapterNo = java.lang.Short.MIN_VALUE;
		m_ScsiTarget = java.lang.Integer.MIN_VALUE;
		m_Type = java.lang.Short.MIN_VALUE;
		m_VmId = java.lang.Integer.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_VmwareFileId = java.lang.Integer.MIN_VALUE;
		m_PhysicalVolumeId = java.lang.Integer.MIN_VALUE;
		m_SnapshotToId = java.lang.Integer.MIN_VALUE;
		m_HostPhysicalVolumeId = java.lang.Integer.MIN_VALUE;
	}
	
	public static String getTablename()
	{
		return TABLE_NM;
	}
	
	/**
	 * Returns the shared ColumnInfo for an exact column name and null for an unknown name. A null
	 * name throws NullPointerException because Hashtable rejects null keys.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}
	/**
	 * The clone copies the map but not its ColumnInfo values, so callers may reshape the copy,
	 * while any change to a value object is seen by every caller.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
	/**
	 * Runs once when the class initializes, before any lookup can reach m_colList; each registered
	 * column gets its own ColumnInfo, so entries do not share settings.
	 */
	static
	{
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
					colInfo.setName(VMDISK_ID);
					colInfo.setDataType(Types.INTEGER);
					m_colList.put(VMDISK_ID, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(NAME);
					colInfo.setDataType(Types.VARCHAR);
					m_colList.put(NAME, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(SCSI_ADAPTER_NO);
					colInfo.setDataType(Types.SMALLINT);
					m_colList.put(SCSI_ADAPTER_NO, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(SCSI_TARGET);
					colInfo.setDataType(Types.INTEGER);
					m_colList.put(SCSI_TARGET, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(TYPE);
					colInfo.setDataType(Types.SMALLINT);
					m_colList.put(TYPE, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(VM_ID);
					colInfo.setDataType(Types.INTEGER);
					m_colList.put(VM_ID, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(UPDATE_TIMESTAMP);
					colInfo.setDataType(Types.TIMESTAMP);
					m_colList.put(UPDATE_TIMESTAMP, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(VMWARE_FILE_ID);
					colInfo.setDataType(Types.INTEGER);
					m_colList.put(VMWARE_FILE_ID, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(PHYSICAL_VOLUME_ID);
					colInfo.setDataType(Types.INTEGER);
					m_colList.put(PHYSICAL_VOLUME_ID, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(SNAPSHOT_TO_ID);
					colInfo.setDataType(Types.INTEGER);
					m_colList.put(SNAPSHOT_TO_ID, colInfo);
					// The last registration; a new column needs a block like this, plus its field,
					// constant, accessors, toString lines and clear() line.
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(HOST_PHYSICAL_VOLUME_ID);
					colInfo.setDataType(Types.INTEGER);
					m_colList.put(HOST_PHYSICAL_VOLUME_ID, colInfo);
	}
}
