/*
 * Models one row of T_RES_CIMKEY_VOLUME and the metadata for its eight columns. The static
 * initializer registers each column's name and SQL type in a private map when the class loads, and
 * getColumnInfo and getColumns serve that map to callers. Instances hold one row's values through
 * getters and setters, clear sets them to unset sentinels, and toString prints them in column
 * order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Database table class for T_RES_CIMKEY_VOLUME.
 */
public abstract class TResCimkeyVolumeTable extends DBTable
{
    /**
     * Table name reported by getTablename. The same literal is repeated in every ColumnInfo below.
     */
    protected static final String TABLE_NM = "T_RES_CIMKEY_VOLUME";
    /**
     * Per-class registry keyed by column name. It is filled only by the static block, so lookups
     * see a fixed set of eight entries.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Row values: int for INTEGER columns, short for SMALLINT, String for DEVICE_ID and Timestamp
     * for UPDATE_TIMESTAMP. They are 0 or null until clear runs.
     */
    protected int m_VolumeId;
    protected int m_CimNamespaceId;
    protected short m_SystemNamesId;
    protected short m_CreationClassNameId;
    protected short m_SystemCreationClassNameId;
    protected String m_DeviceId;
    protected short m_Active;
    protected Timestamp m_UpdateTimestamp;

    /**
     * These constants double as m_colList keys, so getColumnInfo(DEVICE_ID) returns the VARCHAR
     * entry.
     */
    public static final String VOLUME_ID = "VOLUME_ID";
    public static final String CIM_NAMESPACE_ID = "CIM_NAMESPACE_ID";
    public static final String SYSTEM_NAMES_ID = "SYSTEM_NAMES_ID";
    public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
    public static final String SYSTEM_CREATION_CLASS_NAME_ID = "SYSTEM_CREATION_CLASS_NAME_ID";
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String ACTIVE = "ACTIVE";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * Builds the metadata once at class load, creating a separate ColumnInfo for each column
     * because the map keeps references. A column missing here has no metadata, and getColumnInfo
     * returns null for it.
     */
    static
    {
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME");
        colInfo.setName("VOLUME_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("VOLUME_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME");
        colInfo.setName("CIM_NAMESPACE_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("CIM_NAMESPACE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME");
        colInfo.setName("SYSTEM_NAMES_ID");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("SYSTEM_NAMES_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME");
        colInfo.setName("CREATION_CLASS_NAME_ID");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("CREATION_CLASS_NAME_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME");
        colInfo.setName("SYSTEM_CREATION_CLASS_NAME_ID");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("SYSTEM_CREATION_CLASS_NAME_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME");
        colInfo.setName("DEVICE_ID");
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put("DEVICE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME");
        colInfo.setName("ACTIVE");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("ACTIVE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_VOLUME");
        colInfo.setName("UPDATE_TIMESTAMP");
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put("UPDATE_TIMESTAMP", colInfo);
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

    public void setVolumeId(int VolumeId)
    {
        m_VolumeId = VolumeId;
    }

    public void setCimNamespaceId(int CimNamespaceId)
    {
        m_CimNamespaceId = CimNamespaceId;
    }

    /**
     * SYSTEM_NAMES_ID is SMALLINT, so callers pass a short, as in setSystemNamesId((short) 5).
     */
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
     * Builds the text in column order, one "NAME:\t\tvalue\n" line each. A null DEVICE_ID or
     * timestamp appears as "null".
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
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
     * Marks every field unset without using 0. Ints become Integer.MIN_VALUE, shorts become
     * -32768, and the String and Timestamp take the DBConstants invalid values, so a caller can
     * tell an unset field from a real 0.
     */
    public void clear()
    {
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
     * Hands back the shared ColumnInfo, not a copy. It returns null for unregistered names and
     * throws NullPointerException for a null name.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return ((ColumnInfo) m_colList.get(colName));
    }

    /**
     * Returns a shallow copy, so changes to the map's keys stay local while the ColumnInfo objects
     * remain shared with the registry.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable) m_colList.clone();
    }
}
