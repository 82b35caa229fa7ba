/*
 * Holds one row of the T_RES_MULTIPATH_DEVICE table and describes its seven columns, which mix
 * INTEGER, VARCHAR, SMALLINT and TIMESTAMP types. A static initializer registers each column once
 * in a class-wide map, keyed by the column-name constants. Callers then read ColumnInfo entries
 * through getColumnInfo or a copy from getColumns. Instances carry the row values through setters
 * and getters. clear resets every field to a type-specific sentinel, and toString prints one
 * column per line in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResMultipathDeviceTable extends DBTable {

    protected static final String TABLE_NM = "T_RES_MULTIPATH_DEVICE";
    /**
     * Shared across all instances and written only during class loading, which finishes before any
     * getter can read it.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int m_MultipathDeviceId; //Integer

    protected int m_HostApplicationId; //Integer

    protected String m_PathSelectionPolicy; //String

    protected String m_StorageArrayTypePolicy; //String

    protected String m_Name; //String

    /**
     * A short to match the SMALLINT type registered for WORKING_PATHS; values above 32767 do not
     * fit.
     */
    protected short m_WorkingPaths; //Short

    /**
     * The setter stores the caller's Timestamp as is and the getter returns that same object, so a
     * later change to it through Timestamp's own setters shows up here too.
     */
    protected Timestamp m_UpdateTimestamp; //Timestamp

    public static final String MULTIPATH_DEVICE_ID = "MULTIPATH_DEVICE_ID";

    public static final String HOST_APPLICATION_ID = "HOST_APPLICATION_ID";

    public static final String PATH_SELECTION_POLICY = "PATH_SELECTION_POLICY";

    public static final String STORAGE_ARRAY_TYPE_POLICY = "STORAGE_ARRAY_TYPE_POLICY";

    public static final String NAME = "NAME";

    public static final String WORKING_PATHS = "WORKING_PATHS";

    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    static {

    // MULTIPATH_DEVICE_ID
        ColumnInfo colInfo = new ColumnInfo();
        // A new ColumnInfo per column keeps each map entry independent; sharing one would make all
        // seven entries describe the last column.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MULTIPATH_DEVICE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(MULTIPATH_DEVICE_ID, colInfo);

    // HOST_APPLICATION_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_APPLICATION_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(HOST_APPLICATION_ID, colInfo);

    // PATH_SELECTION_POLICY
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PATH_SELECTION_POLICY);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PATH_SELECTION_POLICY, colInfo);

    // STORAGE_ARRAY_TYPE_POLICY
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_ARRAY_TYPE_POLICY);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(STORAGE_ARRAY_TYPE_POLICY, colInfo);

    // NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);

    // WORKING_PATHS
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WORKING_PATHS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(WORKING_PATHS, colInfo);

    // UPDATE_TIMESTAMP
        colInfo = new ColumnInfo();
        // Registered as TIMESTAMP so the type code matches the java.sql.Timestamp field rather
        // than a string form.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);
    }

    public int getMultipathDeviceId() {
        return m_MultipathDeviceId;
    }

    public int getHostApplicationId() {
        return m_HostApplicationId;
    }

    public String getPathSelectionPolicy() {
        return m_PathSelectionPolicy;
    }

    public String getStorageArrayTypePolicy() {
        return m_StorageArrayTypePolicy;
    }

    public String getName() {
        return m_Name;
    }

    public short getWorkingPaths() {
        return m_WorkingPaths;
    }

    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    public void setMultipathDeviceId(int MultipathDeviceId) {
        m_MultipathDeviceId = MultipathDeviceId;
    }

    public void setHostApplicationId(int HostApplicationId) {
        m_HostApplicationId = HostApplicationId;
    }

    public void setPathSelectionPolicy(String PathSelectionPolicy) {
        m_PathSelectionPolicy = PathSelectionPolicy;
    }

    public void setStorageArrayTypePolicy(String StorageArrayTypePolicy) {
        m_StorageArrayTypePolicy = StorageArrayTypePolicy;
    }

    public void setName(String Name) {
        m_Name = Name;
    }

    public void setWorkingPaths(short WorkingPaths) {
        m_WorkingPaths = WorkingPaths;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    @Override
    public String toString() {
        // Builds seven lines of the form name, colon, two tabs, value, newline. For example, with
        // a working-path count of 2 and no timestamp set since construction, the last two lines
        // read WORKING_PATHS then 2, and UPDATE_TIMESTAMP then "null".
        StringBuffer output = new StringBuffer();
        output.append(MULTIPATH_DEVICE_ID+":\t\t");
        output.append(getMultipathDeviceId());
        output.append("\n");
        output.append(HOST_APPLICATION_ID+":\t\t");
        output.append(getHostApplicationId());
        output.append("\n");
        output.append(PATH_SELECTION_POLICY+":\t\t");
        output.append(getPathSelectionPolicy());
        output.append("\n");
        output.append(STORAGE_ARRAY_TYPE_POLICY+":\t\t");
        output.append(getStorageArrayTypePolicy());
        output.append("\n");
        output.append(NAME+":\t\t");
        output.append(getName());
        output.append("\n");
        output.append(WORKING_PATHS+":\t\t");
        output.append(getWorkingPaths());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP+":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        return output.toString();
    }

    /**
     * Resets the two ids to Integer.MIN_VALUE, the path count to -32768 (the smallest short), the
     * three strings to the DBConstants invalid string and the timestamp to the DBConstants invalid
     * timestamp. Each field therefore holds an explicit marker instead of 0 or null.
     */
    public void clear() {
        m_MultipathDeviceId = Integer.MIN_VALUE;
        m_HostApplicationId = Integer.MIN_VALUE;
        m_PathSelectionPolicy = DBConstants.INVALID_STRING_VALUE;
        m_StorageArrayTypePolicy = DBConstants.INVALID_STRING_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_WorkingPaths = -32768;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }
    public static String getTablename() {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // Returns null for names outside the seven constants, such as a lower-case "name"; a null
        // argument throws NullPointerException from Hashtable.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns() {
        // Shallow copy: the caller's map can be changed freely, but its ColumnInfo values are the
        // shared ones.
        return (Hashtable)m_colList.clone();
    }

}
