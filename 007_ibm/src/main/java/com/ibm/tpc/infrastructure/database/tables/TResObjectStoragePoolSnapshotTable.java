/*
 * Models one row of the T_RES_OBJECT_STORAGE_POOL_SNAPSHOT table as a mutable object with one
 * protected field per column, plus a class-wide map that describes each column's table, name and
 * SQL type. The static initializer fills that map once, when the class loads, and every instance
 * shares it. Instances start with Java defaults, and clear() swaps in sentinel "unset" values.
 * Subclasses or callers fill the fields through the setters. toString prints every column, and the
 * static helpers expose the table name and the column metadata.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Class for T_RES_OBJECT_STORAGE_POOL_SNAPSHOT table
 */
public abstract class TResObjectStoragePoolSnapshotTable extends DBTable {
    /**
     * Each column-name constant serves three purposes: it is the key in m_colList, the name stored
     * in its ColumnInfo, and the label printed by toString, so renaming one changes all three.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    public static final String STORAGE_POOL_ID = "STORAGE_POOL_ID";
    public static final String NAME = "NAME";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public static final String ACK_STATUS = "ACK_STATUS";
    public static final String ALLOCATED_CAPACITY = "ALLOCATED_CAPACITY";
    public static final String TOTAL_CAPACITY = "TOTAL_CAPACITY";
    public static final String SLICESTORS_COUNT = "SLICESTORS_COUNT";
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String DEVICESETS_COUNT = "DEVICESETS_COUNT";
    public static final String FAILURE_TOLERANCE = "FAILURE_TOLERANCE";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String UNIQUE_ID = "UNIQUE_ID";
    public static final String VAULTS_COUNT = "VAULTS_COUNT";
    public static final String FAILURE_TOLERANCE_STATUS = "FAILURE_TOLERANCE_STATUS";

    /**
     * The table name is stamped onto every ColumnInfo in the static block and is also what
     * getTablename returns.
     */
    protected final static String TABLE_NM = "T_RES_OBJECT_STORAGE_POOL_SNAPSHOT";

    /**
     * Static and shared by all instances; it is written only during class initialization, after
     * which the code here only reads it or hands out clones.
     */
    private static Hashtable<String, ColumnInfo> m_colList;

    static {
        // Each column gets a fresh ColumnInfo before its setters run; reusing the previous object
        // would make the entry already put in the map change along with the new one.
        m_colList = new Hashtable<String, ColumnInfo>();
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        // SQL types come from java.sql.Types and line up with the Java field types below: INTEGER
        // to int, SMALLINT to short, BIGINT to long, VARCHAR to String and TIMESTAMP to Timestamp.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_TO_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_POOL_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(STORAGE_POOL_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONSOLIDATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CONSOLIDATED_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROPAGATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROPAGATED_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACK_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ACK_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ALLOCATED_CAPACITY);
        // Both capacity columns are BIGINT and are held in long fields, so values beyond the int
        // range (about 2.1 billion) are kept intact.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(ALLOCATED_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TOTAL_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SLICESTORS_COUNT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SLICESTORS_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICESETS_COUNT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DEVICESETS_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FAILURE_TOLERANCE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(FAILURE_TOLERANCE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OPERATIONAL_STATUS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OPERATIONAL_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNIQUE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(UNIQUE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VAULTS_COUNT);
        // VAULTS_COUNT is INTEGER while the other count columns are SMALLINT, which is why
        // m_VaultsCount is an int rather than a short.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(VAULTS_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FAILURE_TOLERANCE_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(FAILURE_TOLERANCE_STATUS, colInfo);
    }

    /**
     * The fields mirror the columns one for one and are protected, so subclasses can fill them
     * directly as well as through the setters.
     */
    protected int m_SnapshotId;
    protected int m_SnapshotToId;
    protected int m_StoragePoolId;
    protected String m_Name;
    protected short m_ConsolidatedStatus;
    protected short m_PropagatedStatus;
    protected short m_AckStatus;
    protected long m_AllocatedCapacity;
    protected long m_TotalCapacity;
    protected short m_SlicestorsCount;
    protected int m_SubsystemId;
    protected Timestamp m_UpdateTimestamp;
    protected short m_DevicesetsCount;
    protected short m_FailureTolerance;
    protected int m_OperationalStatus;
    protected int m_UniqueId;
    protected int m_VaultsCount;
    protected short m_FailureToleranceStatus;

    /**
     * The constructor sets nothing, so numeric fields start at 0 and the String and Timestamp
     * fields at null, not at the sentinels that clear() uses.
     */
    public TResObjectStoragePoolSnapshotTable() {
    }

    public int getSnapshotId() {
        return m_SnapshotId;
    }

    public int getSnapshotToId() {
        return m_SnapshotToId;
    }

    public int getStoragePoolId() {
        return m_StoragePoolId;
    }

    public String getName() {
        return m_Name;
    }

    public short getConsolidatedStatus() {
        return m_ConsolidatedStatus;
    }

    public short getPropagatedStatus() {
        return m_PropagatedStatus;
    }

    public short getAckStatus() {
        return m_AckStatus;
    }

    public long getAllocatedCapacity() {
        return m_AllocatedCapacity;
    }

    public long getTotalCapacity() {
        return m_TotalCapacity;
    }

    public short getSlicestorsCount() {
        return m_SlicestorsCount;
    }

    public int getSubsystemId() {
        return m_SubsystemId;
    }

    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    public short getDevicesetsCount() {
        return m_DevicesetsCount;
    }

    public short getFailureTolerance() {
        return m_FailureTolerance;
    }

    public int getOperationalStatus() {
        return m_OperationalStatus;
    }

    public int getUniqueId() {
        return m_UniqueId;
    }

    public int getVaultsCount() {
        return m_VaultsCount;
    }

    public short getFailureToleranceStatus() {
        return m_FailureToleranceStatus;
    }

    /**
     * Setters store the value as given, with no range or null check; a short column therefore only
     * accepts values from -32768 to 32767 at compile time.
     */
    public void setSnapshotId(int SnapshotId) {
        m_SnapshotId = SnapshotId;
    }

    public void setSnapshotToId(int SnapshotToId) {
        m_SnapshotToId = SnapshotToId;
    }

    public void setStoragePoolId(int StoragePoolId) {
        m_StoragePoolId = StoragePoolId;
    }

    public void setName(String Name) {
        m_Name = Name;
    }

    public void setConsolidatedStatus(short ConsolidatedStatus) {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }

    public void setPropagatedStatus(short PropagatedStatus) {
        m_PropagatedStatus = PropagatedStatus;
    }

    public void setAckStatus(short AckStatus) {
        m_AckStatus = AckStatus;
    }

    public void setAllocatedCapacity(long AllocatedCapacity) {
        m_AllocatedCapacity = AllocatedCapacity;
    }

    public void setTotalCapacity(long TotalCapacity) {
        m_TotalCapacity = TotalCapacity;
    }

    public void setSlicestorsCount(short SlicestorsCount) {
        m_SlicestorsCount = SlicestorsCount;
    }

    public void setSubsystemId(int SubsystemId) {
        m_SubsystemId = SubsystemId;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    public void setDevicesetsCount(short DevicesetsCount) {
        m_DevicesetsCount = DevicesetsCount;
    }

    public void setFailureTolerance(short FailureTolerance) {
        m_FailureTolerance = FailureTolerance;
    }

    public void setOperationalStatus(int OperationalStatus) {
        m_OperationalStatus = OperationalStatus;
    }

    public void setUniqueId(int UniqueId) {
        m_UniqueId = UniqueId;
    }

    public void setVaultsCount(int VaultsCount) {
        m_VaultsCount = VaultsCount;
    }

    public void setFailureToleranceStatus(short FailureToleranceStatus) {
        m_FailureToleranceStatus = FailureToleranceStatus;
    }

    @Override
    public String toString() {
        // Builds one line per column in declaration order, formatted as "NAME:\t\tvalue\n"; a
        // snapshot id of 7 gives "SNAPSHOT_ID:\t\t7\n".
        StringBuffer output = new StringBuffer();

        output.append(SNAPSHOT_ID).append(":\t\t").append(getSnapshotId()).append("\n");
        output.append(SNAPSHOT_TO_ID).append(":\t\t").append(getSnapshotToId()).append("\n");
        output.append(STORAGE_POOL_ID).append(":\t\t").append(getStoragePoolId()).append("\n");
        // StringBuffer.append writes a null name or timestamp as the text "null", so an
        // unconstructed row prints safely rather than throwing.
        output.append(NAME).append(":\t\t").append(getName()).append("\n");
        output.append(CONSOLIDATED_STATUS).append(":\t\t").append(getConsolidatedStatus()).append("\n");
        output.append(PROPAGATED_STATUS).append(":\t\t").append(getPropagatedStatus()).append("\n");
        output.append(ACK_STATUS).append(":\t\t").append(getAckStatus()).append("\n");
        output.append(ALLOCATED_CAPACITY).append(":\t\t").append(getAllocatedCapacity()).append("\n");
        output.append(TOTAL_CAPACITY).append(":\t\t").append(getTotalCapacity()).append("\n");
        output.append(SLICESTORS_COUNT).append(":\t\t").append(getSlicestorsCount()).append("\n");
        output.append(SUBSYSTEM_ID).append(":\t\t").append(getSubsystemId()).append("\n");
        output.append(UPDATE_TIMESTAMP).append(":\t\t").append(getUpdateTimestamp()).append("\n");
        output.append(DEVICESETS_COUNT).append(":\t\t").append(getDevicesetsCount()).append("\n");
        output.append(FAILURE_TOLERANCE).append(":\t\t").append(getFailureTolerance()).append("\n");
        output.append(OPERATIONAL_STATUS).append(":\t\t").append(getOperationalStatus()).append("\n");
        output.append(UNIQUE_ID).append(":\t\t").append(getUniqueId()).append("\n");
        output.append(VAULTS_COUNT).append(":\t\t").append(getVaultsCount()).append("\n");
        output.append(FAILURE_TOLERANCE_STATUS).append(":\t\t").append(getFailureToleranceStatus()).append("\n");

        return output.toString();
    }

    /**
     * Resets every field to a sentinel, so 0 can still be a real stored value; after clear, an int
     * column reads -2147483648 and a short column -32768.
     */
    public void clear() {
        m_SnapshotId = Integer.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_StoragePoolId = Integer.MIN_VALUE;
        // The String and Timestamp fields take the invalid markers from DBConstants instead of
        // null, so the code that checks them should compare against those constants.
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_ConsolidatedStatus = Short.MIN_VALUE;
        m_PropagatedStatus = Short.MIN_VALUE;
        m_AckStatus = Short.MIN_VALUE;
        // The capacity fields use Long.MIN_VALUE because they are long, which matches their BIGINT
        // column type.
        m_AllocatedCapacity = Long.MIN_VALUE;
        m_TotalCapacity = Long.MIN_VALUE;
        m_SlicestorsCount = Short.MIN_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_DevicesetsCount = Short.MIN_VALUE;
        m_FailureTolerance = Short.MIN_VALUE;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_UniqueId = Integer.MIN_VALUE;
        m_VaultsCount = Integer.MIN_VALUE;
        m_FailureToleranceStatus = Short.MIN_VALUE;
    }

    /**
     * Static, so callers can get the table name without building a row object.
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * This is an exact, case-sensitive lookup by column constant that returns null for an unknown
     * name; a null colName throws NullPointerException because Hashtable does not accept null
     * keys.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return m_colList.get(colName);
    }

    /**
     * Gets the list of columns in the table.
     * @return A Hashtable with all columns in the table
     */
    public static Hashtable<String, ColumnInfo> getColumns() {
        // Hashtable.clone makes a shallow copy, so callers can add or remove entries without
        // touching the shared map, but the ColumnInfo values are the same objects, and calling
        // their setters changes the metadata for every user of this class. The cast is unchecked
        // because clone returns Object.
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }
}
