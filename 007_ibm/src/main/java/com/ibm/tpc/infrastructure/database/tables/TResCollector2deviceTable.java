/*
 * Holds one row of T_RES_COLLECTOR2DEVICE, which links a collector id to a device id with a short
 * primary flag and an update timestamp. A static ColumnInfo catalogue, filled once at class
 * initialisation, is keyed by the public name constants. Setters and getters move single values,
 * clear() resets all four fields to sentinels, toString() prints them through the getters, and the
 * static lookups read the catalogue without changing it.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResCollector2deviceTable extends DBTable{
    protected final static String TABLE_NM = "T_RES_COLLECTOR2DEVICE";
    /**
     * Typed as Hashtable<String, ColumnInfo>, so getColumnInfo needs no cast. Its keys must equal
     * the public constants for lookups to succeed.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
    protected int m_CollectorId;
    /**
     * The device id here is an int column registered with code 4, unlike the String DEVICE_ID
     * column of the backend controller table.
     */
    protected int m_DeviceId;
    protected short m_CollectorIsPrimary;
    protected Timestamp m_UpdateTimestamp;
    public static final String COLLECTOR_ID = "COLLECTOR_ID";
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String COLLECTOR_IS_PRIMARY = "COLLECTOR_IS_PRIMARY";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    static {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_COLLECTOR2DEVICE");
        colInfo.setName("COLLECTOR_ID");
        // Codes follow the field types: 4 for the two int ids, 5 for the short flag, 93 for the
        // Timestamp.
        colInfo.setDataType(4);
        m_colList.put("COLLECTOR_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_COLLECTOR2DEVICE");
        colInfo.setName("DEVICE_ID");
        colInfo.setDataType(4);
        m_colList.put("DEVICE_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_COLLECTOR2DEVICE");
        colInfo.setName("COLLECTOR_IS_PRIMARY");
        colInfo.setDataType(5);
        m_colList.put("COLLECTOR_IS_PRIMARY", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_COLLECTOR2DEVICE");
        colInfo.setName("UPDATE_TIMESTAMP");
        colInfo.setDataType(93);
        m_colList.put("UPDATE_TIMESTAMP", colInfo);
    }

    public int getCollectorId() {
        return m_CollectorId;
    }

    public int getDeviceId() {
        return m_DeviceId;
    }

    public short getCollectorIsPrimary() {
        return m_CollectorIsPrimary;
    }

    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    public void setCollectorId(int CollectorId) {
        m_CollectorId = CollectorId;
    }

    public void setDeviceId(int DeviceId) {
        m_DeviceId = DeviceId;
    }

    public void setCollectorIsPrimary(short CollectorIsPrimary) {
        m_CollectorIsPrimary = CollectorIsPrimary;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Prints each column as "NAME:\t\tvalue\n" in catalogue order. A null timestamp prints as
     * "null", and a cleared row shows "COLLECTOR_ID:\t\t-2147483648".
     */
    public String toString() {
        StringBuffer output = new StringBuffer();
        output.append("COLLECTOR_ID:\t\t");
        output.append(getCollectorId());
        output.append("\n");
        output.append("DEVICE_ID:\t\t");
        output.append(getDeviceId());
        output.append("\n");
        output.append("COLLECTOR_IS_PRIMARY:\t\t");
        output.append(getCollectorIsPrimary());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        return output.toString();
    }

    public void clear() {
        // Integer.MIN_VALUE for the int ids, Short.MIN_VALUE for the flag, and
        // DBConstants.INVALID_TIMESTAMP_VALUE for the timestamp replace the Java defaults of 0 and
        // null.
        m_CollectorId = -2147483648;
        m_DeviceId = -2147483648;
        m_CollectorIsPrimary = -32768;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    public static String getTablename() {
        return "T_RES_COLLECTOR2DEVICE";
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // Returns null for an unregistered or wrongly cased name, and throws NullPointerException
        // on a null name.
        return m_colList.get(colName);
    }

    public static Hashtable<String, ColumnInfo> getColumns() {
        // clone() returns Object, so the cast is unchecked. The copy is shallow: keys can be
        // changed freely, but the ColumnInfo values are shared with the static catalogue.
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }
}
