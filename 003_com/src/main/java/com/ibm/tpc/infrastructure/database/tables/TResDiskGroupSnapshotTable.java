/*
 * Holds one row of the T_RES_DISK_GROUP_SNAPSHOT table in memory: twenty protected fields, one per
 * column, each with a matching getter and setter that stores whatever it is given without checks.
 * The static initializer registers every column name with a ColumnInfo giving the table name and
 * its java.sql.Types code, and getColumnInfo and getColumns read that map back. clear() puts each
 * field into a reset state using a marker per Java type, and toString() renders all twenty columns
 * as tab-separated lines in the order the fields are declared.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResDiskGroupSnapshotTable extends DBTable
{
    protected static final String TABLE_NM = "T_RES_DISK_GROUP_SNAPSHOT";
    /**
     * Separate from the column map of any other table class even though the static methods share
     * names; the lookups here only ever see this table's twenty entries.
     */
    private static Hashtable m_colList = new Hashtable();
    
    protected int m_SnapshotId;
    protected int m_SnapshotToId;
    protected int m_DiskGroupId;
    protected String m_Name;
    protected String m_Description;
    protected String m_RaidLevel;
    protected String m_Loop;
    protected String m_Array;
    protected int m_SubsystemId;
    /**
     * A short, matching the SMALLINT type registered for WIDTH; an int value has to be cast by the
     * caller before setWidth accepts it, and a cast outside -32768..32767 wraps around.
     */
    protected short m_Width;
    protected int m_StorageExtentId;
    protected String m_DeviceAdapter1;
    protected String m_DeviceAdapter2;
    protected int m_DaPairId;
    /**
     * A double, matching the DOUBLE type registered for DDM_CAP.
     */
    protected double m_DdmCap;
    protected String m_DdmSpeed;
    protected Timestamp m_UpdateTimestamp;
    protected String m_Tag;
    protected short m_DiskGroupNumber;
    protected short m_CreationClassNameId;
    /**
     * Each constant is used both as the map key and as the label in toString(), so renaming one
     * changes the lookup key and the printed text together.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    public static final String DISK_GROUP_ID = "DISK_GROUP_ID";
    public static final String NAME = "NAME";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String RAID_LEVEL = "RAID_LEVEL";
    public static final String LOOP = "LOOP";
    public static final String ARRAY = "ARRAY";
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String WIDTH = "WIDTH";
    public static final String STORAGE_EXTENT_ID = "STORAGE_EXTENT_ID";
    public static final String DEVICE_ADAPTER1 = "DEVICE_ADAPTER1";
    public static final String DEVICE_ADAPTER2 = "DEVICE_ADAPTER2";
    public static final String DA_PAIR_ID = "DA_PAIR_ID";
    public static final String DDM_CAP = "DDM_CAP";
    public static final String DDM_SPEED = "DDM_SPEED";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String TAG = "TAG";
    public static final String DISK_GROUP_NUMBER = "DISK_GROUP_NUMBER";
    public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";

    /**
     * Runs once during class initialization, which the JVM completes before any static method here
     * can run, so getColumns never sees a half-filled map.
     */
    static
    {
        //initialize the column list
        ColumnInfo colInfo;
        
        // Every block below builds a new ColumnInfo, sets the shared table name, the column name
        // and a java.sql.Types code, then stores it under the same name constant.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SNAPSHOT_TO_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_GROUP_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DISK_GROUP_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESCRIPTION);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(DESCRIPTION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RAID_LEVEL);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(RAID_LEVEL, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOOP);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(LOOP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ARRAY);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(ARRAY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WIDTH);
        // SMALLINT here, and for DISK_GROUP_NUMBER and CREATION_CLASS_NAME_ID, lines up with their
        // short fields; the type code and the Java field type are kept in step.
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(WIDTH, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_EXTENT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(STORAGE_EXTENT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICE_ADAPTER1);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(DEVICE_ADAPTER1, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICE_ADAPTER2);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(DEVICE_ADAPTER2, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DA_PAIR_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DA_PAIR_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DDM_CAP);
        // DOUBLE pairs with the double m_DdmCap field.
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(DDM_CAP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DDM_SPEED);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(DDM_SPEED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        // TIMESTAMP pairs with the java.sql.Timestamp field, the only column held as a mutable
        // object.
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAG);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(TAG, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_GROUP_NUMBER);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DISK_GROUP_NUMBER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CREATION_CLASS_NAME_ID);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(CREATION_CLASS_NAME_ID, colInfo);

        // unnamed column info, never added to the column list
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setDataType(java.sql.Types.INTEGER);
        
    } // static constructor

    // get methods for each column

    public int getSnapshotId() {
        return m_SnapshotId;
    }

    public int getSnapshotToId() {
        return m_SnapshotToId;
    }

    public int getDiskGroupId() {
        return m_DiskGroupId;
    }

    public String getName() {
        return m_Name;
    }

    public String getDescription() {
        return m_Description;
    }

    public String getRaidLevel() {
        return m_RaidLevel;
    }

    public String getLoop() {
        return m_Loop;
    }

    public String getArray() {
        return m_Array;
    }

    public int getSubsystemId() {
        return m_SubsystemId;
    }

    public short getWidth() {
        return m_Width;
    }

    public int getStorageExtentId() {
        return m_StorageExtentId;
    }

    public String getDeviceAdapter1() {
        return m_DeviceAdapter1;
    }

    public String getDeviceAdapter2() {
        return m_DeviceAdapter2;
    }

    public int getDaPairId() {
        return m_DaPairId;
    }

    public double getDdmCap() {
        return m_DdmCap;
    }

    public String getDdmSpeed() {
        return m_DdmSpeed;
    }

    /**
     * Returns the stored Timestamp itself, not a copy, so calling setTime on the result alters
     * this row's value.
     */
    public java.sql.Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    public String getTag() {
        return m_Tag;
    }

    public short getDiskGroupNumber() {
        return m_DiskGroupNumber;
    }

    public short getCreationClassNameId() {
        return m_CreationClassNameId;
    }


    // set methods for each column

    public void setSnapshotId(int SnapshotId) {
        m_SnapshotId = SnapshotId;
    }

    public void setSnapshotToId(int SnapshotToId) {
        m_SnapshotToId = SnapshotToId;
    }

    public void setDiskGroupId(int DiskGroupId) {
        m_DiskGroupId = DiskGroupId;
    }

    public void setName(String Name) {
        m_Name = Name;
    }

    public void setDescription(String Description) {
        m_Description = Description;
    }

    public void setRaidLevel(String RaidLevel) {
        m_RaidLevel = RaidLevel;
    }

    public void setLoop(String Loop) {
        m_Loop = Loop;
    }

    public void setArray(String Array) {
        m_Array = Array;
    }

    public void setSubsystemId(int SubsystemId) {
        m_SubsystemId = SubsystemId;
    }

    public void setWidth(short Width) {
        m_Width = Width;
    }

    public void setStorageExtentId(int StorageExtentId) {
        m_StorageExtentId = StorageExtentId;
    }

    public void setDeviceAdapter1(String DeviceAdapter1) {
        m_DeviceAdapter1 = DeviceAdapter1;
    }

    public void setDeviceAdapter2(String DeviceAdapter2) {
        m_DeviceAdapter2 = DeviceAdapter2;
    }

    public void setDaPairId(int DaPairId) {
        m_DaPairId = DaPairId;
    }

    public void setDdmCap(double DdmCap) {
        m_DdmCap = DdmCap;
    }

    public void setDdmSpeed(String DdmSpeed) {
        m_DdmSpeed = DdmSpeed;
    }

    /**
     * Stores the caller's reference, so later changes to that Timestamp object show up in this
     * row.
     */
    public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    public void setTag(String Tag) {
        m_Tag = Tag;
    }

    public void setDiskGroupNumber(short DiskGroupNumber) {
        m_DiskGroupNumber = DiskGroupNumber;
    }

    public void setCreationClassNameId(short CreationClassNameId) {
        m_CreationClassNameId = CreationClassNameId;
    }


    /**
     * Same "NAME:\t\tvalue\n" layout per column; a width of 8 yields "WIDTH:\t\t8\n", and null
     * strings or timestamps print as the text null.
     */
    public String toString() {
        StringBuffer output = new StringBuffer();

            output.append(SNAPSHOT_ID);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getSnapshotId());
            output.append('\n');
        
            output.append(SNAPSHOT_TO_ID);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getSnapshotToId());
            output.append('\n');
        
            output.append(DISK_GROUP_ID);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getDiskGroupId());
            output.append('\n');
        
            output.append(NAME);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getName());
            output.append('\n');
        
            output.append(DESCRIPTION);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getDescription());
            output.append('\n');
        
            output.append(RAID_LEVEL);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getRaidLevel());
            output.append('\n');
        
            output.append(LOOP);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getLoop());
            output.append('\n');
        
            output.append(ARRAY);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getArray());
            output.append('\n');
        
            output.append(SUBSYSTEM_ID);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getSubsystemId());
            output.append('\n');
        
            output.append(WIDTH);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getWidth());
            output.append('\n');
        
            output.append(STORAGE_EXTENT_ID);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getStorageExtentId());
            output.append('\n');
        
            output.append(DEVICE_ADAPTER1);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getDeviceAdapter1());
            output.append('\n');
        
            output.append(DEVICE_ADAPTER2);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getDeviceAdapter2());
            output.append('\n');
        
            output.append(DA_PAIR_ID);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getDaPairId());
            output.append('\n');
        
            output.append(DDM_CAP);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            // StringBuffer.append(double) uses Double.toString, so 146 prints as "146.0" and
            // values of ten million or more switch to exponent form such as "1.0E7".
            output.append(getDdmCap());
            output.append('\n');
        
            output.append(DDM_SPEED);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getDdmSpeed());
            output.append('\n');
        
            output.append(UPDATE_TIMESTAMP);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            // A non-null value prints through Timestamp.toString in the yyyy-mm-dd
            // hh:mm:ss.fffffffff layout.
            output.append(getUpdateTimestamp());
            output.append('\n');
        
            output.append(TAG);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getTag());
            output.append('\n');
        
            output.append(DISK_GROUP_NUMBER);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            // The short is widened to int when appended, so it prints as a plain decimal, e.g.
            // -32768 after clear().
            output.append(getDiskGroupNumber());
            output.append('\n');
        
            output.append(CREATION_CLASS_NAME_ID);
            output.append(':'); 
            output.append('\t');
            output.append('\t');
            output.append(getCreationClassNameId());
            output.append('\n');
        

        return output.toString();
    }

    /**
     * Ints get Integer.MIN_VALUE, shorts Short.MIN_VALUE, and strings and the timestamp take their
     * markers from DBConstants; because the setters do no checks, a caller can also store these
     * marker values directly.
     */
    public void clear()
    {
        
        m_SnapshotId = Integer.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_DiskGroupId = Integer.MIN_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_Description = DBConstants.INVALID_STRING_VALUE;
        m_RaidLevel = DBConstants.INVALID_STRING_VALUE;
        m_Loop = DBConstants.INVALID_STRING_VALUE;
        m_Array = DBConstants.INVALID_STRING_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        // Short.MIN_VALUE is -32768, the reset marker for all three short columns.
        m_Width = Short.MIN_VALUE;
        m_StorageExtentId = Integer.MIN_VALUE;
        m_DeviceAdapter1 = DBConstants.INVALID_STRING_VALUE;
        m_DeviceAdapter2 = DBConstants.INVALID_STRING_VALUE;
        m_DaPairId = Integer.MIN_VALUE;
        m_DdmCap = Double.MIN_VALUE;
        m_DdmSpeed = DBConstants.INVALID_STRING_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_Tag = DBConstants.INVALID_STRING_VALUE;
        m_DiskGroupNumber = Short.MIN_VALUE;
        m_CreationClassNameId = Short.MIN_VALUE;
    }


    /**
     * Being static, the method is chosen by the declared type at compile time, not by the runtime
     * object, so it is reached through this class name.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }


    public static ColumnInfo getColumnInfo(String colName) {
        // Exact-match lookup: "WIDTH" returns the SMALLINT entry, while "width" or any
        // unregistered name returns null.
        return (ColumnInfo)m_colList.get(colName);
    }
    public static Hashtable getColumns() {
        // Returns a shallow copy holding all twenty entries; the ColumnInfo objects inside are the
        // same ones this class keeps.
        return (Hashtable)m_colList.clone();
    }
}
