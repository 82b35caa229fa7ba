/*
 * Holds one row of T_RES_VMWARE_VMDISK as ten typed fields with getters and setters, plus a static
 * map from each column name to a ColumnInfo recording its table and java.sql.Types code. The map
 * is filled once, when the class is initialized, and is shared by all instances. Static lookups
 * read the map by column name or return a copy of it. clear() puts every field into a per-type
 * sentinel state, and toString() prints each column as its name, two tabs and its value.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
  * Base class for table T_RES_VMWARE_VMDISK
  */
public abstract class TResVmwareVmdiskTable extends DBTable {

    /**
     * Returned by getTablename() and stamped into each ColumnInfo built in the static block.
     */
    protected static final String TABLE_NM = "T_RES_VMWARE_VMDISK";
    /**
     * Shared by every instance and written only in the static block; Hashtable rejects null keys,
     * so getColumnInfo(null) throws NullPointerException.
     */
    private static Hashtable m_colList = new Hashtable();

    // column name constants
    public static final String VMDISK_ID = "VMDISK_ID";
    /**
     * Each constant equals its column name and serves both as the key into m_colList and as the
     * label that toString() prints.
     */
    public static final String NAME = "NAME";
    public static final String SCSI_ADAPTER_NO = "SCSI_ADAPTER_NO";
    public static final String SCSI_TARGET = "SCSI_TARGET";
    public static final String TYPE = "TYPE";
    public static final String VM_ID = "VM_ID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String VMWARE_FILE_ID = "VMWARE_FILE_ID";
    public static final String PHYSICAL_VOLUME_ID = "PHYSICAL_VOLUME_ID";
    public static final String HOST_PHYSICAL_VOLUME_ID = "HOST_PHYSICAL_VOLUME_ID";

    static {
        // A new ColumnInfo is made for each column; reusing one object would make every map entry
        // alias it, and all ten entries would report the last column's name and type.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VMDISK_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(VMDISK_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SCSI_ADAPTER_NO);
        // The Types code is kept in step with the Java field type: SMALLINT pairs with the short
        // fields, INTEGER with the int fields, and TIMESTAMP with java.sql.Timestamp.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SCSI_ADAPTER_NO,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SCSI_TARGET);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SCSI_TARGET,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TYPE,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(VM_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VMWARE_FILE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(VMWARE_FILE_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PHYSICAL_VOLUME_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PHYSICAL_VOLUME_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_PHYSICAL_VOLUME_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(HOST_PHYSICAL_VOLUME_ID,colInfo);
    }

    /**
     * These fields hold Java defaults (0 or null) until a setter or clear() assigns them.
     */
    protected int m_VmdiskId;
    protected String m_Name;
    protected short m_ScsiAdapterNo;
    protected int m_ScsiTarget;
    protected short m_Type;
    protected int m_VmId;
    protected Timestamp m_UpdateTimestamp;
    protected int m_VmwareFileId;
    protected int m_PhysicalVolumeId;
    protected int m_HostPhysicalVolumeId;

    public int getVmdiskId() {
        return m_VmdiskId;
    }

    public String getName() {
        return m_Name;
    }

    public short getScsiAdapterNo() {
        return m_ScsiAdapterNo;
    }

    public int getScsiTarget() {
        return m_ScsiTarget;
    }

    public short getType() {
        return m_Type;
    }

    public int getVmId() {
        return m_VmId;
    }

    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    public int getVmwareFileId() {
        return m_VmwareFileId;
    }

    public int getPhysicalVolumeId() {
        return m_PhysicalVolumeId;
    }

    public int getHostPhysicalVolumeId() {
        return m_HostPhysicalVolumeId;
    }

    public void setVmdiskId(int VmdiskId) {
        m_VmdiskId = VmdiskId;
    }

    public void setName(String Name) {
        m_Name = Name;
    }

    public void setScsiAdapterNo(short ScsiAdapterNo) {
        m_ScsiAdapterNo = ScsiAdapterNo;
    }

    public void setScsiTarget(int ScsiTarget) {
        m_ScsiTarget = ScsiTarget;
    }

    public void setType(short Type) {
        m_Type = Type;
    }

    public void setVmId(int VmId) {
        m_VmId = VmId;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    public void setVmwareFileId(int VmwareFileId) {
        m_VmwareFileId = VmwareFileId;
    }

    public void setPhysicalVolumeId(int PhysicalVolumeId) {
        m_PhysicalVolumeId = PhysicalVolumeId;
    }

    public void setHostPhysicalVolumeId(int HostPhysicalVolumeId) {
        m_HostPhysicalVolumeId = HostPhysicalVolumeId;
    }

    @Override
    public String toString() {
        // Appends one line per column in declaration order; for example, id 42 gives VMDISK_ID, a
        // colon, two tabs, 42 and a newline. A null name or timestamp is appended as the text
        // null.
        StringBuffer output = new StringBuffer();
        output.append(VMDISK_ID + ":\t\t");
        output.append(getVmdiskId());
        output.append("\n");
        output.append(NAME + ":\t\t");
        output.append(getName());
        output.append("\n");
        output.append(SCSI_ADAPTER_NO + ":\t\t");
        output.append(getScsiAdapterNo());
        output.append("\n");
        output.append(SCSI_TARGET + ":\t\t");
        output.append(getScsiTarget());
        output.append("\n");
        output.append(TYPE + ":\t\t");
        output.append(getType());
        output.append("\n");
        output.append(VM_ID + ":\t\t");
        output.append(getVmId());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append(VMWARE_FILE_ID + ":\t\t");
        output.append(getVmwareFileId());
        output.append("\n");
        output.append(PHYSICAL_VOLUME_ID + ":\t\t");
        output.append(getPhysicalVolumeId());
        output.append("\n");
        output.append(HOST_PHYSICAL_VOLUME_ID + ":\t\t");
        output.append(getHostPhysicalVolumeId());
        output.append("\n");
        return output.toString();
    }

    /**
     * Uses sentinels rather than zero: Integer.MIN_VALUE for the int columns, -32768
     * (Short.MIN_VALUE) for the two short columns, and the DBConstants invalid values for the name
     * and timestamp, so a cleared VM_ID is distinct from a real id of 0.
     */
    public void clear() {
        m_VmdiskId = Integer.MIN_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_ScsiAdapterNo = -32768;
        m_ScsiTarget = Integer.MIN_VALUE;
        m_Type = -32768;
        m_VmId = Integer.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_VmwareFileId = Integer.MIN_VALUE;
        m_PhysicalVolumeId = Integer.MIN_VALUE;
        m_HostPhysicalVolumeId = Integer.MIN_VALUE;
    }

    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Returns the shared ColumnInfo itself, so changing it affects later lookups; a name not in
     * the map returns null.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Hashtable.clone() is shallow: adding or removing keys on the copy leaves m_colList intact,
     * but its ColumnInfo values are the same objects as those in the shared map.
     */
    public static Hashtable getColumns() {
        return (Hashtable)m_colList.clone();
    }
}
