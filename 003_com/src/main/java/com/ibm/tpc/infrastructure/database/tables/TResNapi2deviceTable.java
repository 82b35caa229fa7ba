/*
 * Holds one row of the T_RES_NAPI2DEVICE table: three INTEGER ids and an update TIMESTAMP. A
 * static initializer registers the four columns once per class load in a shared map keyed by the
 * column-name constants. Instances carry the row values through setters and getters. clear sets
 * every field to a sentinel, and toString prints one column per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResNapi2deviceTable extends DBTable {

    protected static final String TABLE_NM = "T_RES_NAPI2DEVICE";
    /**
     * One map for the class, filled only during class loading, so lookups through getColumnInfo
     * see all four columns from the first call.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int m_NapiId; //Integer

    protected int m_DeviceId; //Integer

    protected int m_CapabilityId; //Integer

    /**
     * The getter returns the same Timestamp object the setter received, so changing that object
     * elsewhere changes this row's value.
     */
    protected Timestamp m_UpdateTimestamp; //Timestamp

    public static final String NAPI_ID = "NAPI_ID";

    public static final String DEVICE_ID = "DEVICE_ID";

    public static final String CAPABILITY_ID = "CAPABILITY_ID";

    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    static {

    // NAPI_ID
        ColumnInfo colInfo = new ColumnInfo();
        // A new ColumnInfo per column keeps the four entries distinct; a single shared object
        // would end up describing only UPDATE_TIMESTAMP.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAPI_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NAPI_ID, colInfo);

    // DEVICE_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DEVICE_ID, colInfo);

    // CAPABILITY_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CAPABILITY_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(CAPABILITY_ID, colInfo);

    // UPDATE_TIMESTAMP
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);
    }

    public int getNapiId() {
        return m_NapiId;
    }

    public int getDeviceId() {
        return m_DeviceId;
    }

    public int getCapabilityId() {
        return m_CapabilityId;
    }

    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    public void setNapiId(int NapiId) {
        m_NapiId = NapiId;
    }

    public void setDeviceId(int DeviceId) {
        m_DeviceId = DeviceId;
    }

    public void setCapabilityId(int CapabilityId) {
        m_CapabilityId = CapabilityId;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    @Override
    public String toString() {
        // Prints each column as its name, a colon, two tabs and the value. For example, a device
        // id of 17 gives the line DEVICE_ID, colon, two tabs, 17, and an unset timestamp prints as
        // "null".
        StringBuffer output = new StringBuffer();
        output.append(NAPI_ID+":\t\t");
        output.append(getNapiId());
        output.append("\n");
        output.append(DEVICE_ID+":\t\t");
        output.append(getDeviceId());
        output.append("\n");
        output.append(CAPABILITY_ID+":\t\t");
        output.append(getCapabilityId());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP+":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        return output.toString();
    }

    /**
     * Marks all three ids with Integer.MIN_VALUE and the timestamp with the DBConstants invalid
     * timestamp, so an id of 0 is still a valid value.
     */
    public void clear() {
        m_NapiId = Integer.MIN_VALUE;
        m_DeviceId = Integer.MIN_VALUE;
        m_CapabilityId = Integer.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }
    public static String getTablename() {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // Returns null for any name outside NAPI_ID, DEVICE_ID, CAPABILITY_ID and
        // UPDATE_TIMESTAMP; a null colName throws NullPointerException from Hashtable.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns() {
        // Shallow copy: the returned map may be changed without touching the shared one, but it
        // holds the same ColumnInfo objects.
        return (Hashtable)m_colList.clone();
    }

}
