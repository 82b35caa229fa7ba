/*
 * Holds one row of the T_RES_OBJECT_STORAGE_POOL table as typed fields, plus a class-wide map from
 * each of its sixteen column names to a ColumnInfo that records the table name, the column name
 * and a java.sql.Types code. The static initializer fills that map once, when the class loads.
 * getColumnInfo and getColumns only read the map, and no shown code changes it afterwards. Setters
 * and getters move row values in and out, toString prints them through the getters, and clear
 * resets every field to the lowest value of its type or to a DBConstants invalid value instead of
 * zero.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so row objects exist only as instances of a subclass, and every instance inherits the
 * same static column map.
 */
public abstract class TResObjectStoragePoolTable extends DBTable {

    /**
     * getTablename returns this value, but the static block repeats the literal instead of using
     * it, so renaming the table means changing both places.
     */
    protected static final String TABLE_NM = "T_RES_OBJECT_STORAGE_POOL";

    /**
     * One map is shared by all instances and threads, and Hashtable synchronizes each call. Keys
     * are the exact upper-case column names, so lookups are case-sensitive.
     */
    private static Hashtable<String, com.ibm.tpc.infrastructure.database.ColumnInfo> m_colList = new Hashtable<String, com.ibm.tpc.infrastructure.database.ColumnInfo>();

    /**
     * Each field's Java type follows the SQL type registered for its column below: INTEGER to int,
     * SMALLINT to short, BIGINT to long, VARCHAR to String and TIMESTAMP to Timestamp.
     */
    protected int                                                                    m_StoragePoolId;

    protected String                                                                 m_Name;

    /**
     * Short fields cover the SMALLINT range -32768 to 32767, and clear stores the bottom of that
     * range as its reset value.
     */
    protected short                                                                  m_ConsolidatedStatus;

    protected short                                                                  m_PropagatedStatus;

    protected short                                                                  m_AckStatus;

    /**
     * The capacity fields are long to match BIGINT, so their reset value is Long.MIN_VALUE.
     */
    protected long                                                                   m_AllocatedCapacity;

    protected long                                                                   m_TotalCapacity;

    protected short                                                                  m_SlicestorsCount;

    protected int                                                                    m_SubsystemId;

    protected Timestamp                                                              m_UpdateTimestamp;

    protected short                                                                  m_DevicesetsCount;

    protected short                                                                  m_FailureTolerance;

    protected int                                                                    m_OperationalStatus;

    protected int                                                                    m_UniqueId;

    /**
     * Unlike the other count fields, this count is registered as INTEGER and held as an int, so it
     * is not limited to the short range.
     */
    protected int                                                                    m_VaultsCount;

    protected short                                                                  m_FailureToleranceStatus;

    /**
     * Each name constant equals the key under which the static block stores that column's
     * ColumnInfo, so getColumnInfo(NAME) finds the matching entry.
     */
    public static final String                                                       STORAGE_POOL_ID         = "STORAGE_POOL_ID";

    public static final String                                                       NAME                    = "NAME";

    public static final String                                                       CONSOLIDATED_STATUS     = "CONSOLIDATED_STATUS";

    public static final String                                                       PROPAGATED_STATUS       = "PROPAGATED_STATUS";

    public static final String                                                       ACK_STATUS              = "ACK_STATUS";

    public static final String                                                       ALLOCATED_CAPACITY      = "ALLOCATED_CAPACITY";

    public static final String                                                       TOTAL_CAPACITY          = "TOTAL_CAPACITY";

    public static final String                                                       SLICESTORS_COUNT        = "SLICESTORS_COUNT";

    public static final String                                                       SUBSYSTEM_ID            = "SUBSYSTEM_ID";

    public static final String                                                       UPDATE_TIMESTAMP        = "UPDATE_TIMESTAMP";

    public static final String                                                       DEVICESETS_COUNT        = "DEVICESETS_COUNT";

    public static final String                                                       FAILURE_TOLERANCE       = "FAILURE_TOLERANCE";

    public static final String                                                       OPERATIONAL_STATUS      = "OPERATIONAL_STATUS";

    public static final String                                                       UNIQUE_ID               = "UNIQUE_ID";

    public static final String                                                       VAULTS_COUNT            = "VAULTS_COUNT";

    public static final String                                                       FAILURE_TOLERANCE_STATUS = "FAILURE_TOLERANCE_STATUS";

    static {

        // Runs once at class load, before any static method can read the map. A fresh ColumnInfo
        // is created after each put, because reusing one object would leave every key pointing at
        // the same instance, which would carry the last column's settings.
        com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_STORAGE_POOL");
        colInfo.setName("STORAGE_POOL_ID");
        colInfo.setDataType(Types.INTEGER);
        // The keys are plain literals, so a repeated key would silently replace the earlier entry
        // and leave fewer than sixteen columns.
        m_colList.put("STORAGE_POOL_ID", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_STORAGE_POOL");
        colInfo.setName("NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("NAME", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_STORAGE_POOL");
        colInfo.setName("CONSOLIDATED_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("CONSOLIDATED_STATUS", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_STORAGE_POOL");
        colInfo.setName("PROPAGATED_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("PROPAGATED_STATUS", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_STORAGE_POOL");
        colInfo.setName("ACK_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("ACK_STATUS", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_STORAGE_POOL");
        colInfo.setName("ALLOCATED_CAPACITY");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("ALLOCATED_CAPACITY", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_STORAGE_POOL");
        colInfo.setName("TOTAL_CAPACITY");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("TOTAL_CAPACITY", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_STORAGE_POOL");
        colInfo.setName("SLICESTORS_COUNT");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("SLICESTORS_COUNT", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_STORAGE_POOL");
        colInfo.setName("SUBSYSTEM_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SUBSYSTEM_ID", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_STORAGE_POOL");
        colInfo.setName("UPDATE_TIMESTAMP");
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("UPDATE_TIMESTAMP", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_STORAGE_POOL");
        colInfo.setName("DEVICESETS_COUNT");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("DEVICESETS_COUNT", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_STORAGE_POOL");
        colInfo.setName("FAILURE_TOLERANCE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("FAILURE_TOLERANCE", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_STORAGE_POOL");
        colInfo.setName("OPERATIONAL_STATUS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("OPERATIONAL_STATUS", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_STORAGE_POOL");
        colInfo.setName("UNIQUE_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("UNIQUE_ID", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_STORAGE_POOL");
        colInfo.setName("VAULTS_COUNT");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("VAULTS_COUNT", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_STORAGE_POOL");
        colInfo.setName("FAILURE_TOLERANCE_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        // This is the last entry, so no new ColumnInfo is created after it.
        m_colList.put("FAILURE_TOLERANCE_STATUS", colInfo);
    }

    /**
     * Getters return the stored values unchanged. After clear they return the reset values, and
     * before any setter or clear runs they return Java defaults such as 0 or null.
     */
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

    /**
     * Returns the held Timestamp object itself, so changing it through its own setters also
     * changes this row's value.
     */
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
     * Setters store values without range checks. For example, setting Integer.MIN_VALUE here gives
     * a value that cannot be told apart from a cleared field.
     */
    public void setStoragePoolId(int StoragePoolId) {

        m_StoragePoolId = StoragePoolId;
    }

    /**
     * A null name is accepted and stored, and toString then prints it as "null".
     */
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

    /**
     * Callers holding an int must cast it to short, and the cast wraps: 40000 becomes 40000 -
     * 65536 = -25536.
     */
    public void setSlicestorsCount(short SlicestorsCount) {

        m_SlicestorsCount = SlicestorsCount;
    }

    public void setSubsystemId(int SubsystemId) {

        m_SubsystemId = SubsystemId;
    }

    /**
     * Stores the caller's Timestamp reference, so later changes the caller makes to that object
     * show up in this row.
     */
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

        // Writes one line per column, in the same order as the static block. Each line is the
        // column name, a colon, two tab characters, the getter's value and a newline. For example,
        // a cleared row starts with STORAGE_POOL_ID, the tabs and -2147483648.
        StringBuffer output = new StringBuffer();

        output.append("STORAGE_POOL_ID:\t\t");
        output.append(getStoragePoolId());
        output.append("\n");

        output.append("NAME:\t\t");
        // StringBuffer appends a null String as the four letters "null", so an unset name does not
        // throw.
        output.append(getName());
        output.append("\n");

        output.append("CONSOLIDATED_STATUS:\t\t");
        output.append(getConsolidatedStatus());
        output.append("\n");

        output.append("PROPAGATED_STATUS:\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");

        output.append("ACK_STATUS:\t\t");
        output.append(getAckStatus());
        output.append("\n");

        output.append("ALLOCATED_CAPACITY:\t\t");
        output.append(getAllocatedCapacity());
        output.append("\n");

        output.append("TOTAL_CAPACITY:\t\t");
        output.append(getTotalCapacity());
        output.append("\n");

        output.append("SLICESTORS_COUNT:\t\t");
        output.append(getSlicestorsCount());
        output.append("\n");

        output.append("SUBSYSTEM_ID:\t\t");
        output.append(getSubsystemId());
        output.append("\n");

        output.append("UPDATE_TIMESTAMP:\t\t");
        // The Timestamp is appended through its toString, and a null reference is printed as
        // "null".
        output.append(getUpdateTimestamp());
        output.append("\n");

        output.append("DEVICESETS_COUNT:\t\t");
        output.append(getDevicesetsCount());
        output.append("\n");

        output.append("FAILURE_TOLERANCE:\t\t");
        output.append(getFailureTolerance());
        output.append("\n");

        output.append("OPERATIONAL_STATUS:\t\t");
        output.append(getOperationalStatus());
        output.append("\n");

        output.append("UNIQUE_ID:\t\t");
        output.append(getUniqueId());
        output.append("\n");

        output.append("VAULTS_COUNT:\t\t");
        output.append(getVaultsCount());
        output.append("\n");

        output.append("FAILURE_TOLERANCE_STATUS:\t\t");
        output.append(getFailureToleranceStatus());
        output.append("\n");

        return output.toString();
    }

    /**
     * Overwrites every field, so no value from an earlier row survives a reset. The repeated
     * -32768 is the same value as Short.MIN_VALUE.
     */
    public void clear() {

        m_StoragePoolId = Integer.MIN_VALUE;

        // The String and Timestamp fields take the shared invalid values from DBConstants instead
        // of a numeric minimum.
        m_Name = DBConstants.INVALID_STRING_VALUE;

        m_ConsolidatedStatus = -32768;

        m_PropagatedStatus = -32768;

        m_AckStatus = -32768;

        m_AllocatedCapacity = Long.MIN_VALUE;

        m_TotalCapacity = Long.MIN_VALUE;

        m_SlicestorsCount = -32768;

        m_SubsystemId = Integer.MIN_VALUE;

        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;

        m_DevicesetsCount = -32768;

        m_FailureTolerance = -32768;

        m_OperationalStatus = Integer.MIN_VALUE;

        m_UniqueId = Integer.MIN_VALUE;

        m_VaultsCount = Integer.MIN_VALUE;

        m_FailureToleranceStatus = -32768;

    }

    /**
     * Static, so a subclass declaring the same method hides this one instead of overriding it, and
     * the call resolves against the class that is named.
     */
    public static String getTablename() {

        return TABLE_NM;
    }

    /**
     * Returns null for any name that is not one of the sixteen keys, including lower-case
     * spellings. A null colName makes Hashtable.get throw NullPointerException. The result is the
     * stored instance itself, shared with every later lookup.
     */
    public static com.ibm.tpc.infrastructure.database.ColumnInfo getColumnInfo(String colName) {

        return m_colList.get(colName);
    }

    /**
     * Hashtable.clone makes a shallow copy. Adding or removing keys in the result leaves m_colList
     * unchanged, but the ColumnInfo values are the same objects as in the map. The cast is
     * unchecked because clone returns Object.
     */
    public static Hashtable<String, com.ibm.tpc.infrastructure.database.ColumnInfo> getColumns() {

        return (Hashtable<String, com.ibm.tpc.infrastructure.database.ColumnInfo>) m_colList.clone();
    }

}
