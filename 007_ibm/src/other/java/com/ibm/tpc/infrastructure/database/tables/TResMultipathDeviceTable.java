/*
 * Holds one row of T_RES_MULTIPATH_DEVICE as mutable fields and keeps a static registry describing
 * its seven columns. The static initializer fills the registry once at class load with one
 * ColumnInfo per column, keyed by the exposed name constants, and the static lookups read from it.
 * Accessors set the per-row fields, clear() resets them to sentinels and toString() lists them.
 * The class is abstract, so it is used through subclasses that share the one registry.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResMultipathDeviceTable extends DBTable {
    protected static final String TABLE_NM = "T_RES_MULTIPATH_DEVICE";
    /**
     * Raw Hashtable, so values come back as Object and are cast to ColumnInfo at lookup. Only the
     * static initializer puts entries in it.
     */
    private static Hashtable m_colList = new Hashtable();
    
    protected int m_MultipathDeviceId;
    protected int m_HostApplicationId;
    /**
     * Both short fields are primitive, so a fresh instance holds 0 here. clear() sets them to
     * -32768, which is Short.MIN_VALUE.
     */
    protected short m_PathSelectionPolicy;
    protected String m_StorageArrayTypePolicy;
    protected String m_Name;
    protected short m_WorkingPaths;
    protected java.sql.Timestamp m_UpdateTimestamp;
    

    public static final String MULTIPATH_DEVICE_ID = "MULTIPATH_DEVICE_ID";
    public static final String HOST_APPLICATION_ID = "HOST_APPLICATION_ID";
    public static final String PATH_SELECTION_POLICY = "PATH_SELECTION_POLICY";
    public static final String STORAGE_ARRAY_TYPE_POLICY = "STORAGE_ARRAY_TYPE_POLICY";
    public static final String NAME = "NAME";
    public static final String WORKING_PATHS = "WORKING_PATHS";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    

    static {
        // Each column gets its own ColumnInfo. PATH_SELECTION_POLICY and WORKING_PATHS use
        // SMALLINT to match their short fields, the ids use INTEGER and the text columns use
        // VARCHAR.
        ColumnInfo colInfo = new ColumnInfo();

        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MULTIPATH_DEVICE_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(MULTIPATH_DEVICE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_APPLICATION_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(HOST_APPLICATION_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PATH_SELECTION_POLICY);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(PATH_SELECTION_POLICY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_ARRAY_TYPE_POLICY);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(STORAGE_ARRAY_TYPE_POLICY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WORKING_PATHS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(WORKING_PATHS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

    }

    public int getMultipathDeviceId() {
        return m_MultipathDeviceId;
    }

    public int getHostApplicationId() {
        return m_HostApplicationId;
    }

    public short getPathSelectionPolicy() {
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
        this.m_MultipathDeviceId = MultipathDeviceId;
    }

    public void setHostApplicationId(int HostApplicationId) {
        this.m_HostApplicationId = HostApplicationId;
    }

    public void setPathSelectionPolicy(short PathSelectionPolicy) {
        this.m_PathSelectionPolicy = PathSelectionPolicy;
    }

    public void setStorageArrayTypePolicy(String StorageArrayTypePolicy) {
        this.m_StorageArrayTypePolicy = StorageArrayTypePolicy;
    }

    public void setName(String Name) {
        this.m_Name = Name;
    }

    public void setWorkingPaths(short WorkingPaths) {
        this.m_WorkingPaths = WorkingPaths;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        this.m_UpdateTimestamp = UpdateTimestamp;
    }
    

    /**
     * Emits one line per column in declaration order as name, two tabs, value and newline, for
     * example "WORKING_PATHS:\t\t2". Null text or timestamp values appear as "null".
     */
    @Override
    public String toString() {
        StringBuffer output = new StringBuffer();
        output.append(MULTIPATH_DEVICE_ID);
        output.append(":\t\t");
        output.append(getMultipathDeviceId());
        output.append("\n");
        output.append(HOST_APPLICATION_ID);
        output.append(":\t\t");
        output.append(getHostApplicationId());
        output.append("\n");
        output.append(PATH_SELECTION_POLICY);
        output.append(":\t\t");
        output.append(getPathSelectionPolicy());
        output.append("\n");
        output.append(STORAGE_ARRAY_TYPE_POLICY);
        output.append(":\t\t");
        output.append(getStorageArrayTypePolicy());
        output.append("\n");
        output.append(NAME);
        output.append(":\t\t");
        output.append(getName());
        output.append("\n");
        output.append(WORKING_PATHS);
        output.append(":\t\t");
        output.append(getWorkingPaths());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP);
        output.append(":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        return output.toString();
    }

    /**
     * Marks every field as holding no value: Integer.MIN_VALUE for the ids, -32768 for the two
     * short fields, and DBConstants' invalid string and timestamp values for the rest.
     */
    public void clear() {
        m_MultipathDeviceId = Integer.MIN_VALUE;
        m_HostApplicationId = Integer.MIN_VALUE;
        m_PathSelectionPolicy = -32768;
        m_StorageArrayTypePolicy = DBConstants.INVALID_STRING_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_WorkingPaths = -32768;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Returns the registered ColumnInfo itself rather than a copy, so any change a caller makes to
     * it is seen by every later lookup. An unknown name yields null, and a null name throws
     * NullPointerException from Hashtable.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Returns a shallow clone. The table is new, so adding or removing keys leaves the registry
     * intact, but its ColumnInfo values are the registry's own objects.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}
