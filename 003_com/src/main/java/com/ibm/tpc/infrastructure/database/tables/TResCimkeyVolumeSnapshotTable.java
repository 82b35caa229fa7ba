/*
 * Keeps one row of T_RES_CIMKEY_VOLUME_SNAPSHOT as typed fields and publishes metadata for its ten
 * columns. A private static map is filled once by the static initializer and read through
 * getColumnInfo and getColumns, while each instance stores one row through its getters and
 * setters. The row adds two INTEGER ids, SNAPSHOT_ID and SNAPSHOT_TO_ID, to the eight columns that
 * TResCimkeyVolumeTable also declares. clear marks all fields unset with sentinels, and toString
 * lists them one per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Database table class for T_RES_CIMKEY_VOLUME_SNAPSHOT.
 */
public abstract class TResCimkeyVolumeSnapshotTable extends DBTable
{
    /**
     * Returned by getTablename. It must match the table name set on each ColumnInfo in the static
     * block.
     */
    protected static final String TABLE_NM = "T_RES_CIMKEY_VOLUME_SNAPSHOT";
    /**
     * Column registry for this class alone, keyed by the same strings as the public constants
     * below. It is populated during class initialization, so it is complete before any static
     * lookup can run.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * The two leading INTEGER ids sit before the columns shared with the volume table. Fields
     * start at 0 or null until clear sets the unset sentinels.
     */
    protected int m_SnapshotId;
    protected int m_SnapshotToId;
    protected int m_VolumeId;
    protected int m_CimNamespaceId;
    /**
     * Three of these columns are SMALLINT, so they are held as short. A value above 32767 cannot
     * be stored without wrapping, for example (short) 40000 becomes -25536.
     */
    protected short m_SystemNamesId;
    protected short m_CreationClassNameId;
    protected short m_SystemCreationClassNameId;
    protected String m_DeviceId;
    protected short m_Active;
    protected Timestamp m_UpdateTimestamp;

    /**
     * Public column names that match the m_colList keys, so metadata and row values can be looked
     * up with the same string.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    public static final String VOLUME_ID = "VOLUME_ID";
    public static final String CIM_NAMESPACE_ID = "CIM_NAMESPACE_ID";
    public static final String SYSTEM_NAMES_ID = "SYSTEM_NAMES_ID";
    public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
    public static final String SYSTEM_CREATION_CLASS_NAME_ID = "SYSTEM_CREATION_CLASS_NAME_ID";
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String ACTIVE = "ACTIVE";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * Registers the ten columns in the order they are declared. Each entry gets its own ColumnInfo
     * carrying the table name, the column name and a java.sql.Types code (INTEGER, SMALLINT,
     * VARCHAR or TIMESTAMP).
     */
    static
    {
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME_SNAPSHOT");
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("SNAPSHOT_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME_SNAPSHOT");
        colInfo.setName("SNAPSHOT_TO_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("SNAPSHOT_TO_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME_SNAPSHOT");
        colInfo.setName("VOLUME_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("VOLUME_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME_SNAPSHOT");
        colInfo.setName("CIM_NAMESPACE_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("CIM_NAMESPACE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME_SNAPSHOT");
        colInfo.setName("SYSTEM_NAMES_ID");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("SYSTEM_NAMES_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME_SNAPSHOT");
        colInfo.setName("CREATION_CLASS_NAME_ID");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("CREATION_CLASS_NAME_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME_SNAPSHOT");
        colInfo.setName("SYSTEM_CREATION_CLASS_NAME_ID");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("SYSTEM_CREATION_CLASS_NAME_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME_SNAPSHOT");
        colInfo.setName("DEVICE_ID");
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put("DEVICE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME_SNAPSHOT");
        colInfo.setName("ACTIVE");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("ACTIVE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME_SNAPSHOT");
        colInfo.setName("UPDATE_TIMESTAMP");
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put("UPDATE_TIMESTAMP", colInfo);

        // Built but never registered in the column list
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME_SNAPSHOT");
        colInfo.setDataType(java.sql.Types.INTEGER);
    }

    /**
     * Returns the stored value unchanged. After clear it is Integer.MIN_VALUE, which callers must
     * treat as "no value" rather than as an id.
     */
    public int getSnapshotId()
    {
        return (m_SnapshotId);
    }

    public int getSnapshotToId()
    {
        return (m_SnapshotToId);
    }

    public int getVolumeId()
    {
        return (m_VolumeId);
    }

    public int getCimNamespaceId()
    {
        return (m_CimNamespaceId);
    }

    public short getSystemNamesId()
    {
        return (m_SystemNamesId);
    }

    public short getCreationClassNameId()
    {
        return (m_CreationClassNameId);
    }

    public short getSystemCreationClassNameId()
    {
        return (m_SystemCreationClassNameId);
    }

    public String getDeviceId()
    {
        return (m_DeviceId);
    }

    public short getActive()
    {
        return (m_Active);
    }

    public Timestamp getUpdateTimestamp()
    {
        return (m_UpdateTimestamp);
    }

    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }

    public void setSnapshotToId(int SnapshotToId)
    {
        m_SnapshotToId = SnapshotToId;
    }

    public void setVolumeId(int VolumeId)
    {
        m_VolumeId = VolumeId;
    }

    public void setCimNamespaceId(int CimNamespaceId)
    {
        m_CimNamespaceId = CimNamespaceId;
    }

    public void setSystemNamesId(short SystemNamesId)
    {
        m_SystemNamesId = SystemNamesId;
    }

    public void setCreationClassNameId(short CreationClassNameId)
    {
        m_CreationClassNameId = CreationClassNameId;
    }

    public void setSystemCreationClassNameId(short SystemCreationClassNameId)
    {
        m_SystemCreationClassNameId = SystemCreationClassNameId;
    }

    /**
     * Stores the reference as given. A null is kept and later prints as "null" in toString.
     */
    public void setDeviceId(String DeviceId)
    {
        m_DeviceId = DeviceId;
    }

    public void setActive(short Active)
    {
        m_Active = Active;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Writes every column as "NAME:\t\tvalue\n" in the declared order. A cleared SMALLINT field
     * shows as -32768, for example "ACTIVE:\t\t-32768".
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append("SNAPSHOT_ID" + ":\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append("SNAPSHOT_TO_ID" + ":\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        output.append("VOLUME_ID" + ":\t\t");
        output.append(getVolumeId());
        output.append("\n");
        output.append("CIM_NAMESPACE_ID" + ":\t\t");
        output.append(getCimNamespaceId());
        output.append("\n");
        output.append("SYSTEM_NAMES_ID" + ":\t\t");
        output.append(getSystemNamesId());
        output.append("\n");
        output.append("CREATION_CLASS_NAME_ID" + ":\t\t");
        output.append(getCreationClassNameId());
        output.append("\n");
        output.append("SYSTEM_CREATION_CLASS_NAME_ID" + ":\t\t");
        output.append(getSystemCreationClassNameId());
        output.append("\n");
        output.append("DEVICE_ID" + ":\t\t");
        output.append(getDeviceId());
        output.append("\n");
        output.append("ACTIVE" + ":\t\t");
        output.append(getActive());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP" + ":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        return output.toString();
    }

    /**
     * Resets each field to a sentinel outside normal key ranges: Integer.MIN_VALUE for int, -32768
     * for short, and the DBConstants invalid values for DEVICE_ID and the timestamp.
     */
    public void clear()
    {
        m_SnapshotId = Integer.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_VolumeId = Integer.MIN_VALUE;
        m_CimNamespaceId = Integer.MIN_VALUE;
        m_SystemNamesId = -32768;
        m_CreationClassNameId = -32768;
        m_SystemCreationClassNameId = -32768;
        m_DeviceId = DBConstants.INVALID_STRING_VALUE;
        m_Active = -32768;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    public static String getTablename()
    {
        return (TABLE_NM);
    }

    /**
     * Returns the registered ColumnInfo, or null for a name that is not one of the ten registered
     * columns. A null argument throws NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return ((ColumnInfo) m_colList.get(colName));
    }

    /**
     * Gives callers their own map to change freely, but the copy is shallow, so the ColumnInfo
     * objects inside are still shared.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable) m_colList.clone();
    }
}
