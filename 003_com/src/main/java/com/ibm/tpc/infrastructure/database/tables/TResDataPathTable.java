/*
 * Abstract holder for one row of the T_RES_DATA_PATH table, with a typed field, getter and setter
 * for each of its twelve columns. A static block builds a column-name-to-ColumnInfo registry once,
 * when the class loads, and every instance and subclass shares it. Callers read that registry
 * through the static lookup methods. clear() resets every field to a sentinel value, and
 * toString() prints the columns in the same order as the registry.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Holds data about T_RES_DATA_PATH Table.
 */

public abstract class TResDataPathTable
    extends DBTable
{

    // Table constants.

    protected static final String TABLE_NM = "T_RES_DATA_PATH";

    /**
     * Keyed by the column name constants below, with one ColumnInfo per column. Only the static
     * block writes to it; getColumnInfo and getColumns only read it.
     */
    private static Hashtable m_colList = new Hashtable();

    // Table members.

    protected int m_DataPathId;
    /**
     * These fields, and m_DataPathId above, start at Java defaults (0 or null) because the
     * constructor does not call clear(). Only clear() puts them at the sentinel values.
     */
    protected int m_HostLunId;
    protected int m_DeviceLunId;
    protected int m_InitiatorPortId;
    protected int m_TargetPortId;
    protected int m_VolumeId;
    protected String m_UnknownHostName;
    protected Timestamp m_UpdateTimestamp;
    protected int m_MaskingInfoId;
    protected int m_SubsystemId;
    /**
     * The two short fields match the SMALLINT type recorded for OFFLINE and VPATH in the static
     * block.
     */
    protected short m_Offline;
    protected short m_Vpath;

    // Column name constants.

    public static final String DATA_PATH_ID = "DATA_PATH_ID";
    /**
     * Each constant is both the SQL column name and the key into m_colList, so renaming a value
     * changes what getColumnInfo finds.
     */
    public static final String HOST_LUN_ID = "HOST_LUN_ID";
    public static final String DEVICE_LUN_ID = "DEVICE_LUN_ID";
    public static final String INITIATOR_PORT_ID = "INITIATOR_PORT_ID";
    public static final String TARGET_PORT_ID = "TARGET_PORT_ID";
    public static final String VOLUME_ID = "VOLUME_ID";
    public static final String UNKNOWN_HOST_NAME = "UNKNOWN_HOST_NAME";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String MASKING_INFO_ID = "MASKING_INFO_ID";
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String OFFLINE = "OFFLINE";
    public static final String VPATH = "VPATH";
    

    /**
     * Runs once, before any static lookup can return data. Each column records its table, name and
     * java.sql.Types code: INTEGER for the int fields, VARCHAR for the String, TIMESTAMP for the
     * Timestamp and SMALLINT for the shorts.
     */
    static
    {
        // DATA_PATH_ID.

        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DATA_PATH_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DATA_PATH_ID, colInfo);

        // HOST_LUN_ID.

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_LUN_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(HOST_LUN_ID, colInfo);

        // DEVICE_LUN_ID.

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICE_LUN_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DEVICE_LUN_ID, colInfo);

        // INITIATOR_PORT_ID.

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INITIATOR_PORT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(INITIATOR_PORT_ID, colInfo);

        // TARGET_PORT_ID.

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TARGET_PORT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TARGET_PORT_ID, colInfo);

        // VOLUME_ID.

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLUME_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(VOLUME_ID, colInfo);

        // UNKNOWN_HOST_NAME.

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNKNOWN_HOST_NAME);
        // VARCHAR pairs with the String field m_UnknownHostName.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(UNKNOWN_HOST_NAME, colInfo);

        // UPDATE_TIMESTAMP.

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        // MASKING_INFO_ID.

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MASKING_INFO_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(MASKING_INFO_ID, colInfo);

        // SUBSYSTEM_ID.

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);

        // OFFLINE.

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OFFLINE);
        // SMALLINT pairs with the short field m_Offline.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(OFFLINE, colInfo);

        // VPATH.

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VPATH);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(VPATH, colInfo);
        
    }

    /**
     * Leaves all fields at Java defaults; call clear() first if sentinel values are wanted.
     */
    public TResDataPathTable()
    {
    }

    public int getDataPathId()
    {
        return m_DataPathId;
    }

    public int getHostLunId()
    {
        return m_HostLunId;
    }

    public int getDeviceLunId()
    {
        return m_DeviceLunId;
    }

    public int getInitiatorPortId()
    {
        return m_InitiatorPortId;
    }

    public int getTargetPortId()
    {
        return m_TargetPortId;
    }

    public int getVolumeId()
    {
        return m_VolumeId;
    }

    public String getUnknownHostName()
    {
        // Returns null if the field was never set and clear() was not called.
        return m_UnknownHostName;
    }

    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }

    public int getMaskingInfoId()
    {
        return m_MaskingInfoId;
    }

    public int getSubsystemId()
    {
        return m_SubsystemId;
    }

    /**
     * Returns -32768 (Short.MIN_VALUE) after clear(), not 0.
     */
    public short getOffline()
    {
        return m_Offline;
    }

    public short getVpath()
    {
        return m_Vpath;
    }

    /**
     * Setters store the value without checks, so Integer.MIN_VALUE can be passed here and then
     * cannot be told apart from the value clear() writes.
     */
    public void setDataPathId(int DataPathId)
    {
        m_DataPathId = DataPathId;
    }

    public void setHostLunId(int HostLunId)
    {
        m_HostLunId = HostLunId;
    }

    public void setDeviceLunId(int DeviceLunId)
    {
        m_DeviceLunId = DeviceLunId;
    }

    public void setInitiatorPortId(int InitiatorPortId)
    {
        m_InitiatorPortId = InitiatorPortId;
    }

    public void setTargetPortId(int TargetPortId)
    {
        m_TargetPortId = TargetPortId;
    }

    public void setVolumeId(int VolumeId)
    {
        m_VolumeId = VolumeId;
    }

    public void setUnknownHostName(String UnknownHostName)
    {
        m_UnknownHostName = UnknownHostName;
    }

    /**
     * Keeps the caller's Timestamp reference, so later changes to that object show through
     * getUpdateTimestamp.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    public void setMaskingInfoId(int MaskingInfoId)
    {
        m_MaskingInfoId = MaskingInfoId;
    }

    public void setSubsystemId(int SubsystemId)
    {
        m_SubsystemId = SubsystemId;
    }

    public void setOffline(short Offline)
    {
        m_Offline = Offline;
    }

    public void setVpath(short Vpath)
    {
        m_Vpath = Vpath;
    }

    /**
     * Builds one line per column: the label, two tabs, the value and a newline. A null String or
     * Timestamp is appended as the text "null". After clear(), an int column prints as
     * -2147483648.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();

        output.append("DATA_PATH_ID:\t\t");
        output.append(getDataPathId());
        output.append("\n");

        output.append("HOST_LUN_ID:\t\t");
        output.append(getHostLunId());
        output.append("\n");

        output.append("DEVICE_LUN_ID:\t\t");
        output.append(getDeviceLunId());
        output.append("\n");

        output.append("INITIATOR_PORT_ID:\t\t");
        output.append(getInitiatorPortId());
        output.append("\n");

        output.append("TARGET_PORT_ID:\t\t");
        output.append(getTargetPortId());
        output.append("\n");

        output.append("VOLUME_ID:\t\t");
        output.append(getVolumeId());
        output.append("\n");

        output.append("UNKNOWN_HOST_NAME:\t\t");
        output.append(getUnknownHostName());
        output.append("\n");

        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");

        output.append("MASKING_INFO_ID:\t\t");
        output.append(getMaskingInfoId());
        output.append("\n");

        output.append("SUBSYSTEM_ID:\t\t");
        output.append(getSubsystemId());
        output.append("\n");

        output.append("OFFLINE:\t\t");
        output.append(getOffline());
        output.append("\n");

        output.append("VPATH:\t\t");
        output.append(getVpath());
        output.append("\n");
        
        return output.toString();
    }

    /**
     * Writes a sentinel into every field: Integer.MIN_VALUE for ints, Short.MIN_VALUE for shorts,
     * and the DBConstants invalid values for the String and Timestamp. For example, getVolumeId()
     * then returns -2147483648 rather than 0.
     */
    public void clear()
    {
        m_DataPathId = Integer.MIN_VALUE;
        m_HostLunId = Integer.MIN_VALUE;
        m_DeviceLunId = Integer.MIN_VALUE;
        m_InitiatorPortId = Integer.MIN_VALUE;
        m_TargetPortId = Integer.MIN_VALUE;
        m_VolumeId = Integer.MIN_VALUE;
        m_UnknownHostName = DBConstants.INVALID_STRING_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_MaskingInfoId = Integer.MIN_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_Offline = Short.MIN_VALUE;
        m_Vpath = Short.MIN_VALUE;
    }

    /**
     * Static, so the table name can be read without creating an instance.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * The lookup is exact and case-sensitive: "data_path_id" returns null, and a null name throws
     * NullPointerException from Hashtable.get.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo) m_colList.get(colName);
    }

    public static Hashtable getColumns()
    {
        // Hashtable.clone is shallow. Adding or removing keys on the result leaves the registry
        // unchanged, but its ColumnInfo objects are the same ones stored here.
        return (Hashtable) m_colList.clone();
    }
}
