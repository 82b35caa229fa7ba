/*
 * Holds one row of T_RES_TSM_LICENSE, with a field per column, setters, getters, clear() and
 * toString(), plus class-level metadata for its six columns. A static initializer builds a shared
 * map from each column-name constant to a ColumnInfo with the table name, the column name and the
 * java.sql.Types code. getColumnInfo and getColumns read that map. Three columns are declared as
 * CHAR and stored in String fields.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResTsmLicenseTable extends DBTable
{
    protected static final String TABLE_NM = "T_RES_TSM_LICENSE";
    /**
     * Holds six entries after class initialization, keyed by the constants below and shared by all
     * instances.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int m_TsmServerId;
    protected String m_LicenseName;
    /**
     * IS_LICENSED and IS_IN_USE are kept as raw strings with no conversion to boolean here, so
     * callers see whatever text the column held.
     */
    protected String m_IsLicensed;
    protected String m_IsInUse;
    protected short m_Detectable;
    protected Timestamp m_UpdateTimestamp;

    public final static String TSM_SERVER_ID = "TSM_SERVER_ID";
    public final static String LICENSE_NAME = "LICENSE_NAME";
    public final static String IS_LICENSED = "IS_LICENSED";
    public final static String IS_IN_USE = "IS_IN_USE";
    public final static String DETECTABLE = "DETECTABLE";
    public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    static
            {
                // A fresh ColumnInfo is made for each column because the map stores references;
                // reusing one object would make every key describe the last column.
                ColumnInfo colInfo = new ColumnInfo();

                colInfo.setTableName(TABLE_NM);
                colInfo.setName(TSM_SERVER_ID);
                colInfo.setDataType(java.sql.Types.INTEGER);
                m_colList.put(TSM_SERVER_ID, colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(LICENSE_NAME);
                // LICENSE_NAME, IS_LICENSED and IS_IN_USE are registered as CHAR rather than
                // VARCHAR, so the data type in this map reports fixed-length text for them.
                colInfo.setDataType(java.sql.Types.CHAR);
                m_colList.put(LICENSE_NAME, colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(IS_LICENSED);
                colInfo.setDataType(java.sql.Types.CHAR);
                m_colList.put(IS_LICENSED, colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(IS_IN_USE);
                colInfo.setDataType(java.sql.Types.CHAR);
                m_colList.put(IS_IN_USE, colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(DETECTABLE);
                colInfo.setDataType(java.sql.Types.SMALLINT);
                m_colList.put(DETECTABLE, colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(UPDATE_TIMESTAMP);
                colInfo.setDataType(java.sql.Types.TIMESTAMP);
                m_colList.put(UPDATE_TIMESTAMP, colInfo);

            }

    public int getTsmServerId()
    {
        return m_TsmServerId;
    }

    public String getLicenseName()
    {
        return m_LicenseName;
    }

    public String getIsLicensed()
    {
        return m_IsLicensed;
    }

    public String getIsInUse()
    {
        return m_IsInUse;
    }

    public short getDetectable()
    {
        return m_Detectable;
    }

    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }

    public void setTsmServerId(int TsmServerId)
    {
        m_TsmServerId=TsmServerId;
    }

    public void setLicenseName(String LicenseName)
    {
        m_LicenseName=LicenseName;
    }

    public void setIsLicensed(String IsLicensed)
    {
        m_IsLicensed=IsLicensed;
    }

    public void setIsInUse(String IsInUse)
    {
        m_IsInUse=IsInUse;
    }

    public void setDetectable(short Detectable)
    {
        m_Detectable=Detectable;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp=UpdateTimestamp;
    }

    /**
     * Writes one line per column in field order, as the label, two tabs, then the value. A null
     * string or timestamp appears as null, and after clear() the server id shows -2147483648 and
     * DETECTABLE shows -32768.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append("TSM_SERVER_ID:\t\t");
        output.append(getTsmServerId());
        output.append("\n");
        output.append("LICENSE_NAME:\t\t");
        output.append(getLicenseName());
        output.append("\n");
        output.append("IS_LICENSED:\t\t");
        output.append(getIsLicensed());
        output.append("\n");
        output.append("IS_IN_USE:\t\t");
        output.append(getIsInUse());
        output.append("\n");
        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");

        return output.toString();
    }

    /**
     * Sets sentinels instead of defaults, so a reset row differs from one holding 0. The server id
     * gets Integer.MIN_VALUE, DETECTABLE gets Short.MIN_VALUE, and the three strings and the
     * timestamp get the DBConstants invalid markers.
     */
    public void clear()
    {
        m_TsmServerId=Integer.MIN_VALUE;
        m_LicenseName=DBConstants.INVALID_STRING_VALUE;
        m_IsLicensed=DBConstants.INVALID_STRING_VALUE;
        m_IsInUse=DBConstants.INVALID_STRING_VALUE;
        m_Detectable=Short.MIN_VALUE;
        m_UpdateTimestamp=DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Gives null for a name not in the map, with case-sensitive matching, and a null name throws
     * NullPointerException from Hashtable.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Returns a shallow clone: adding or removing entries on it leaves the shared map intact, but
     * the ColumnInfo objects inside are the same instances.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }
}
