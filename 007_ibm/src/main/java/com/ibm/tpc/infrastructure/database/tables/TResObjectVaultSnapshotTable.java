package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * <p>
 * Definition of T_RES_OBJECT_VAULT_SNAPSHOT database table.
 * </p>
 * <p>
 * THIS OBJECT SHOULD NOT BE MANUALLY INSTANTIATED
 * </p>
 */
public abstract class TResObjectVaultSnapshotTable extends DBTable
{
    /** The name of this table (as in the database schema). */
    protected static final String TABLE_NM = "T_RES_OBJECT_VAULT_SNAPSHOT";

    /** The list of column definitions for this table. */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /** The 'SNAPSHOT_ID' column of this record.*/
    protected int m_SnapshotId;

    /** The 'SNAPSHOT_TO_ID' column of this record.*/
    protected int m_SnapshotToId;

    /** The 'OBJECT_VAULT_ID' column of this record.*/
    protected int m_ObjectVaultId;

    /** The 'UNIQUE_ID' column of this record.*/
    protected int m_UniqueId;

    /** The 'NAME' column of this record.*/
    protected String m_Name;

    /** The 'DESCRIPTION' column of this record.*/
    protected String m_Description;

    /** The 'CONSOLIDATED_STATUS' column of this record.*/
    protected short m_ConsolidatedStatus;

    /** The 'PROPAGATED_STATUS' column of this record.*/
    protected short m_PropagatedStatus;

    /** The 'ACK_STATUS' column of this record.*/
    protected short m_AckStatus;

    /** The 'OPERATIONAL_STATUS' column of this record.*/
    protected int m_OperationalStatus;

    /** The 'SITES_COUNT' column of this record.*/
    protected int m_SitesCount;

    /** The 'ACCESS_POOLS_COUNT' column of this record.*/
    protected int m_AccessPoolsCount;

    /** The 'ALLOCATED_CAPACITY' column of this record.*/
    protected long m_AllocatedCapacity;

    /** The 'TOTAL_CAPACITY' column of this record.*/
    protected long m_TotalCapacity;

    /** The 'SOFT_QUOTA' column of this record.*/
    protected long m_SoftQuota;

    /** The 'HARD_QUOTA' column of this record.*/
    protected long m_HardQuota;

    /** The 'ALERT_LIMIT' column of this record.*/
    protected short m_AlertLimit;

    /** The 'MIRROR_ID' column of this record.*/
    protected int m_MirrorId;

    /** The 'CREATION_DATE' column of this record.*/
    protected Timestamp m_CreationDate;

    /** The 'OBJECT_IDA_ID' column of this record.*/
    protected int m_ObjectIdaId;

    /** The 'STORAGE_RISK' column of this record.*/
    protected short m_StorageRisk;

    /** The 'STORAGE_RISK_STATUS' column of this record.*/
    protected short m_StorageRiskStatus;

    /** The 'ACCESS_RISK' column of this record.*/
    protected short m_AccessRisk;

    /** The 'ACCESS_RISK_STATUS' column of this record.*/
    protected short m_AccessRiskStatus;

    /** The 'SUBSYSTEM_ID' column of this record.*/
    protected int m_SubsystemId;

    /** The 'UPDATE_TIMESTAMP' column of this record.*/
    protected Timestamp m_UpdateTimestamp;

    /** The 'OBJECT_STORAGE_POOL_ID' column of this record.*/
    protected int m_ObjectStoragePoolId;

    /** The 'MIRROR_NAME' column of this record.*/
    protected String m_MirrorName;

    /** Definition of 'SNAPSHOT_ID' column for DB access */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

    /** Definition of 'SNAPSHOT_TO_ID' column for DB access */
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";

    /** Definition of 'OBJECT_VAULT_ID' column for DB access */
	public static final String OBJECT_VAULT_ID = "OBJECT_VAULT_ID";

    /** Definition of 'UNIQUE_ID' column for DB access */
	public static final String UNIQUE_ID = "UNIQUE_ID";

    /** Definition of 'NAME' column for DB access */
	public static final String NAME = "NAME";

    /** Definition of 'DESCRIPTION' column for DB access */
	public static final String DESCRIPTION = "DESCRIPTION";

    /** Definition of 'CONSOLIDATED_STATUS' column for DB access */
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

    /** Definition of 'PROPAGATED_STATUS' column for DB access */
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";

    /** Definition of 'ACK_STATUS' column for DB access */
	public static final String ACK_STATUS = "ACK_STATUS";

    /** Definition of 'OPERATIONAL_STATUS' column for DB access */
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

    /** Definition of 'SITES_COUNT' column for DB access */
	public static final String SITES_COUNT = "SITES_COUNT";

    /** Definition of 'ACCESS_POOLS_COUNT' column for DB access */
	public static final String ACCESS_POOLS_COUNT = "ACCESS_POOLS_COUNT";

    /** Definition of 'ALLOCATED_CAPACITY' column for DB access */
	public static final String ALLOCATED_CAPACITY = "ALLOCATED_CAPACITY";

    /** Definition of 'TOTAL_CAPACITY' column for DB access */
	public static final String TOTAL_CAPACITY = "TOTAL_CAPACITY";

    /** Definition of 'SOFT_QUOTA' column for DB access */
	public static final String SOFT_QUOTA = "SOFT_QUOTA";

    /** Definition of 'HARD_QUOTA' column for DB access */
	public static final String HARD_QUOTA = "HARD_QUOTA";

    /** Definition of 'ALERT_LIMIT' column for DB access */
	public static final String ALERT_LIMIT = "ALERT_LIMIT";

    /** Definition of 'MIRROR_ID' column for DB access */
	public static final String MIRROR_ID = "MIRROR_ID";

    /** Definition of 'CREATION_DATE' column for DB access */
	public static final String CREATION_DATE = "CREATION_DATE";

    /** Definition of 'OBJECT_IDA_ID' column for DB access */
	public static final String OBJECT_IDA_ID = "OBJECT_IDA_ID";

    /** Definition of 'STORAGE_RISK' column for DB access */
	public static final String STORAGE_RISK = "STORAGE_RISK";

    /** Definition of 'STORAGE_RISK_STATUS' column for DB access */
	public static final String STORAGE_RISK_STATUS = "STORAGE_RISK_STATUS";

    /** Definition of 'ACCESS_RISK' column for DB access */
	public static final String ACCESS_RISK = "ACCESS_RISK";

    /** Definition of 'ACCESS_RISK_STATUS' column for DB access */
	public static final String ACCESS_RISK_STATUS = "ACCESS_RISK_STATUS";

    /** Definition of 'SUBSYSTEM_ID' column for DB access */
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";

    /** Definition of 'UPDATE_TIMESTAMP' column for DB access */
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /** Definition of 'OBJECT_STORAGE_POOL_ID' column for DB access */
	public static final String OBJECT_STORAGE_POOL_ID = "OBJECT_STORAGE_POOL_ID";

    /** Definition of 'MIRROR_NAME' column for DB access */
	public static final String MIRROR_NAME = "MIRROR_NAME";

    // INIT the column meta data
    static
    {
        // This block runs once, when the class is loaded, and fills the shared column map before
        // any record or static accessor can use it. Each column gets a fresh ColumnInfo because
        // the map stores the reference. Reusing one instance would leave every entry pointing at
        // the last column's settings.
        ColumnInfo colInfo = null;
            // 'SNAPSHOT_ID' (integer)
            colInfo = new ColumnInfo();
            // Every column is tagged with TABLE_NM, so the metadata stays tied to this table after
            // it is handed out through getColumns.
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(SNAPSHOT_ID);
            colInfo.setDataType(Types.INTEGER);
            // The map key is the same constant passed to setName. This keeps
            // getColumnInfo(SNAPSHOT_ID) and the stored column name in step. A duplicate key would
            // silently replace the earlier entry.
            m_colList.put(SNAPSHOT_ID, colInfo);
            // 'SNAPSHOT_TO_ID' (integer)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(SNAPSHOT_TO_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(SNAPSHOT_TO_ID, colInfo);
            // 'OBJECT_VAULT_ID' (integer)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(OBJECT_VAULT_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(OBJECT_VAULT_ID, colInfo);
            // 'UNIQUE_ID' (integer)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(UNIQUE_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(UNIQUE_ID, colInfo);
            // 'NAME' (varchar)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(NAME);
            colInfo.setDataType(Types.VARCHAR);
            m_colList.put(NAME, colInfo);
            // 'DESCRIPTION' (varchar)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(DESCRIPTION);
            colInfo.setDataType(Types.VARCHAR);
            m_colList.put(DESCRIPTION, colInfo);
            // 'CONSOLIDATED_STATUS' (short)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(CONSOLIDATED_STATUS);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(CONSOLIDATED_STATUS, colInfo);
            // 'PROPAGATED_STATUS' (short)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(PROPAGATED_STATUS);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(PROPAGATED_STATUS, colInfo);
            // 'ACK_STATUS' (short)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(ACK_STATUS);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(ACK_STATUS, colInfo);
            // 'OPERATIONAL_STATUS' (integer)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(OPERATIONAL_STATUS);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(OPERATIONAL_STATUS, colInfo);
            // 'SITES_COUNT' (integer)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(SITES_COUNT);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(SITES_COUNT, colInfo);
            // 'ACCESS_POOLS_COUNT' (integer)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(ACCESS_POOLS_COUNT);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(ACCESS_POOLS_COUNT, colInfo);
            // 'ALLOCATED_CAPACITY' (long)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(ALLOCATED_CAPACITY);
            // The JDBC type set here must agree with the Java field type (INTEGER to int, SMALLINT
            // to short, BIGINT to long, TIMESTAMP to Timestamp, VARCHAR to String). A mismatch
            // would let the value and its declared type disagree when the record is read or
            // written.
            colInfo.setDataType(Types.BIGINT);
            m_colList.put(ALLOCATED_CAPACITY, colInfo);
            // 'TOTAL_CAPACITY' (long)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TOTAL_CAPACITY);
            colInfo.setDataType(Types.BIGINT);
            m_colList.put(TOTAL_CAPACITY, colInfo);
            // 'SOFT_QUOTA' (long)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(SOFT_QUOTA);
            colInfo.setDataType(Types.BIGINT);
            m_colList.put(SOFT_QUOTA, colInfo);
            // 'HARD_QUOTA' (long)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(HARD_QUOTA);
            colInfo.setDataType(Types.BIGINT);
            m_colList.put(HARD_QUOTA, colInfo);
            // 'ALERT_LIMIT' (short)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(ALERT_LIMIT);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(ALERT_LIMIT, colInfo);
            // 'MIRROR_ID' (integer)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(MIRROR_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(MIRROR_ID, colInfo);
            // 'CREATION_DATE' (Timestamp)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(CREATION_DATE);
            colInfo.setDataType(Types.TIMESTAMP);
            m_colList.put(CREATION_DATE, colInfo);
            // 'OBJECT_IDA_ID' (integer)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(OBJECT_IDA_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(OBJECT_IDA_ID, colInfo);
            // 'STORAGE_RISK' (short)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(STORAGE_RISK);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(STORAGE_RISK, colInfo);
            // 'STORAGE_RISK_STATUS' (short)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(STORAGE_RISK_STATUS);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(STORAGE_RISK_STATUS, colInfo);
            // 'ACCESS_RISK' (short)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(ACCESS_RISK);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(ACCESS_RISK, colInfo);
            // 'ACCESS_RISK_STATUS' (short)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(ACCESS_RISK_STATUS);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(ACCESS_RISK_STATUS, colInfo);
            // 'SUBSYSTEM_ID' (integer)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(SUBSYSTEM_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(SUBSYSTEM_ID, colInfo);
            // 'UPDATE_TIMESTAMP' (Timestamp)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(UPDATE_TIMESTAMP);
            colInfo.setDataType(Types.TIMESTAMP);
            m_colList.put(UPDATE_TIMESTAMP, colInfo);
            // 'OBJECT_STORAGE_POOL_ID' (integer)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(OBJECT_STORAGE_POOL_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(OBJECT_STORAGE_POOL_ID, colInfo);
            // 'MIRROR_NAME' (varchar)
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(MIRROR_NAME);
            colInfo.setDataType(Types.VARCHAR);
            m_colList.put(MIRROR_NAME, colInfo);
    }

    /** getSnapshotId
     * @return int value of 'SNAPSHOT_ID'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }

    /** getSnapshotToId
     * @return int value of 'SNAPSHOT_TO_ID'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public int getSnapshotToId()
    {
        return m_SnapshotToId;
    }

    /** getObjectVaultId
     * @return int value of 'OBJECT_VAULT_ID'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public int getObjectVaultId()
    {
        return m_ObjectVaultId;
    }

    /** getUniqueId
     * @return int value of 'UNIQUE_ID'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public int getUniqueId()
    {
        return m_UniqueId;
    }

    /** getName
     * @return String value of 'NAME'
	* <p>
	*	Column type: <tt>varchar</tt>
	* </p>
	 */
    public String getName()
    {
        return m_Name;
    }

    /** getDescription
     * @return String value of 'DESCRIPTION'
	* <p>
	*	Column type: <tt>varchar</tt>
	* </p>
	 */
    public String getDescription()
    {
        return m_Description;
    }

    /** getConsolidatedStatus
     * @return short value of 'CONSOLIDATED_STATUS'
	* <p>
	*	Column type: <tt>short</tt>
	* </p>
	 */
    public short getConsolidatedStatus()
    {
        return m_ConsolidatedStatus;
    }

    /** getPropagatedStatus
     * @return short value of 'PROPAGATED_STATUS'
	* <p>
	*	Column type: <tt>short</tt>
	* </p>
	 */
    public short getPropagatedStatus()
    {
        return m_PropagatedStatus;
    }

    /** getAckStatus
     * @return short value of 'ACK_STATUS'
	* <p>
	*	Column type: <tt>short</tt>
	* </p>
	 */
    public short getAckStatus()
    {
        return m_AckStatus;
    }

    /** getOperationalStatus
     * @return int value of 'OPERATIONAL_STATUS'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public int getOperationalStatus()
    {
        return m_OperationalStatus;
    }

    /** getSitesCount
     * @return int value of 'SITES_COUNT'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public int getSitesCount()
    {
        return m_SitesCount;
    }

    /** getAccessPoolsCount
     * @return int value of 'ACCESS_POOLS_COUNT'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public int getAccessPoolsCount()
    {
        return m_AccessPoolsCount;
    }

    /** getAllocatedCapacity
     * @return long value of 'ALLOCATED_CAPACITY'
	* <p>
	*	Column type: <tt>long</tt>
	* </p>
	 */
    public long getAllocatedCapacity()
    {
        return m_AllocatedCapacity;
    }

    /** getTotalCapacity
     * @return long value of 'TOTAL_CAPACITY'
	* <p>
	*	Column type: <tt>long</tt>
	* </p>
	 */
    public long getTotalCapacity()
    {
        return m_TotalCapacity;
    }

    /** getSoftQuota
     * @return long value of 'SOFT_QUOTA'
	* <p>
	*	Column type: <tt>long</tt>
	* </p>
	 */
    public long getSoftQuota()
    {
        return m_SoftQuota;
    }

    /** getHardQuota
     * @return long value of 'HARD_QUOTA'
	* <p>
	*	Column type: <tt>long</tt>
	* </p>
	 */
    public long getHardQuota()
    {
        return m_HardQuota;
    }

    /** getAlertLimit
     * @return short value of 'ALERT_LIMIT'
	* <p>
	*	Column type: <tt>short</tt>
	* </p>
	 */
    public short getAlertLimit()
    {
        return m_AlertLimit;
    }

    /** getMirrorId
     * @return int value of 'MIRROR_ID'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public int getMirrorId()
    {
        return m_MirrorId;
    }

    /** getCreationDate
     * @return Timestamp value of 'CREATION_DATE'
	* <p>
	*	Column type: <tt>Timestamp</tt>
	* </p>
	 */
    public Timestamp getCreationDate()
    {
        // This returns the stored reference itself, so a caller that mutates the returned
        // Timestamp changes this record too.
        return m_CreationDate;
    }

    /** getObjectIdaId
     * @return int value of 'OBJECT_IDA_ID'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public int getObjectIdaId()
    {
        return m_ObjectIdaId;
    }

    /** getStorageRisk
     * @return short value of 'STORAGE_RISK'
	* <p>
	*	Column type: <tt>short</tt>
	* </p>
	 */
    public short getStorageRisk()
    {
        return m_StorageRisk;
    }

    /** getStorageRiskStatus
     * @return short value of 'STORAGE_RISK_STATUS'
	* <p>
	*	Column type: <tt>short</tt>
	* </p>
	 */
    public short getStorageRiskStatus()
    {
        return m_StorageRiskStatus;
    }

    /** getAccessRisk
     * @return short value of 'ACCESS_RISK'
	* <p>
	*	Column type: <tt>short</tt>
	* </p>
	 */
    public short getAccessRisk()
    {
        return m_AccessRisk;
    }

    /** getAccessRiskStatus
     * @return short value of 'ACCESS_RISK_STATUS'
	* <p>
	*	Column type: <tt>short</tt>
	* </p>
	 */
    public short getAccessRiskStatus()
    {
        return m_AccessRiskStatus;
    }

    /** getSubsystemId
     * @return int value of 'SUBSYSTEM_ID'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public int getSubsystemId()
    {
        return m_SubsystemId;
    }

    /** getUpdateTimestamp
     * @return Timestamp value of 'UPDATE_TIMESTAMP'
	* <p>
	*	Column type: <tt>Timestamp</tt>
	* </p>
	 */
    public Timestamp getUpdateTimestamp()
    {
        // This returns the stored reference itself, as with getCreationDate, so changes to the
        // returned object are seen by this record.
        return m_UpdateTimestamp;
    }

    /** getObjectStoragePoolId
     * @return int value of 'OBJECT_STORAGE_POOL_ID'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public int getObjectStoragePoolId()
    {
        return m_ObjectStoragePoolId;
    }

    /** getMirrorName
     * @return String value of 'MIRROR_NAME'
	* <p>
	*	Column type: <tt>varchar</tt>
	* </p>
	 */
    public String getMirrorName()
    {
        return m_MirrorName;
    }

    /** setSnapshotId
     * @param SnapshotId int value to assign to 'SNAPSHOT_ID'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public void setSnapshotId(int SnapshotId)
    {
        // No range check is made. Any int is stored as given, including Integer.MIN_VALUE, which
        // clear() uses as the unset marker.
        m_SnapshotId = SnapshotId;
    }

    /** setSnapshotToId
     * @param SnapshotToId int value to assign to 'SNAPSHOT_TO_ID'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public void setSnapshotToId(int SnapshotToId)
    {
        m_SnapshotToId = SnapshotToId;
    }

    /** setObjectVaultId
     * @param ObjectVaultId int value to assign to 'OBJECT_VAULT_ID'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public void setObjectVaultId(int ObjectVaultId)
    {
        m_ObjectVaultId = ObjectVaultId;
    }

    /** setUniqueId
     * @param UniqueId int value to assign to 'UNIQUE_ID'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public void setUniqueId(int UniqueId)
    {
        m_UniqueId = UniqueId;
    }

    /** setName
     * @param Name String value to assign to 'NAME'
	* <p>
	*	Column type: <tt>varchar</tt>
	* </p>
	 */
    public void setName(String Name)
    {
        // Null is stored as given, and toString then prints it as "null". This is distinct from
        // the DBConstants invalid value that clear() assigns.
        m_Name = Name;
    }

    /** setDescription
     * @param Description String value to assign to 'DESCRIPTION'
	* <p>
	*	Column type: <tt>varchar</tt>
	* </p>
	 */
    public void setDescription(String Description)
    {
        m_Description = Description;
    }

    /** setConsolidatedStatus
     * @param ConsolidatedStatus short value to assign to 'CONSOLIDATED_STATUS'
	* <p>
	*	Column type: <tt>short</tt>
	* </p>
	 */
    public void setConsolidatedStatus(short ConsolidatedStatus)
    {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }

    /** setPropagatedStatus
     * @param PropagatedStatus short value to assign to 'PROPAGATED_STATUS'
	* <p>
	*	Column type: <tt>short</tt>
	* </p>
	 */
    public void setPropagatedStatus(short PropagatedStatus)
    {
        m_PropagatedStatus = PropagatedStatus;
    }

    /** setAckStatus
     * @param AckStatus short value to assign to 'ACK_STATUS'
	* <p>
	*	Column type: <tt>short</tt>
	* </p>
	 */
    public void setAckStatus(short AckStatus)
    {
        m_AckStatus = AckStatus;
    }

    /** setOperationalStatus
     * @param OperationalStatus int value to assign to 'OPERATIONAL_STATUS'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public void setOperationalStatus(int OperationalStatus)
    {
        m_OperationalStatus = OperationalStatus;
    }

    /** setSitesCount
     * @param SitesCount int value to assign to 'SITES_COUNT'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public void setSitesCount(int SitesCount)
    {
        m_SitesCount = SitesCount;
    }

    /** setAccessPoolsCount
     * @param AccessPoolsCount int value to assign to 'ACCESS_POOLS_COUNT'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public void setAccessPoolsCount(int AccessPoolsCount)
    {
        m_AccessPoolsCount = AccessPoolsCount;
    }

    /** setAllocatedCapacity
     * @param AllocatedCapacity long value to assign to 'ALLOCATED_CAPACITY'
	* <p>
	*	Column type: <tt>long</tt>
	* </p>
	 */
    public void setAllocatedCapacity(long AllocatedCapacity)
    {
        m_AllocatedCapacity = AllocatedCapacity;
    }

    /** setTotalCapacity
     * @param TotalCapacity long value to assign to 'TOTAL_CAPACITY'
	* <p>
	*	Column type: <tt>long</tt>
	* </p>
	 */
    public void setTotalCapacity(long TotalCapacity)
    {
        m_TotalCapacity = TotalCapacity;
    }

    /** setSoftQuota
     * @param SoftQuota long value to assign to 'SOFT_QUOTA'
	* <p>
	*	Column type: <tt>long</tt>
	* </p>
	 */
    public void setSoftQuota(long SoftQuota)
    {
        m_SoftQuota = SoftQuota;
    }

    /** setHardQuota
     * @param HardQuota long value to assign to 'HARD_QUOTA'
	* <p>
	*	Column type: <tt>long</tt>
	* </p>
	 */
    public void setHardQuota(long HardQuota)
    {
        m_HardQuota = HardQuota;
    }

    /** setAlertLimit
     * @param AlertLimit short value to assign to 'ALERT_LIMIT'
	* <p>
	*	Column type: <tt>short</tt>
	* </p>
	 */
    public void setAlertLimit(short AlertLimit)
    {
        m_AlertLimit = AlertLimit;
    }

    /** setMirrorId
     * @param MirrorId int value to assign to 'MIRROR_ID'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public void setMirrorId(int MirrorId)
    {
        m_MirrorId = MirrorId;
    }

    /** setCreationDate
     * @param CreationDate Timestamp value to assign to 'CREATION_DATE'
	* <p>
	*	Column type: <tt>Timestamp</tt>
	* </p>
	 */
    public void setCreationDate(Timestamp CreationDate)
    {
        // The Timestamp reference is kept, not copied. A caller that later changes the object it
        // passed in also changes this record's value.
        m_CreationDate = CreationDate;
    }

    /** setObjectIdaId
     * @param ObjectIdaId int value to assign to 'OBJECT_IDA_ID'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public void setObjectIdaId(int ObjectIdaId)
    {
        m_ObjectIdaId = ObjectIdaId;
    }

    /** setStorageRisk
     * @param StorageRisk short value to assign to 'STORAGE_RISK'
	* <p>
	*	Column type: <tt>short</tt>
	* </p>
	 */
    public void setStorageRisk(short StorageRisk)
    {
        m_StorageRisk = StorageRisk;
    }

    /** setStorageRiskStatus
     * @param StorageRiskStatus short value to assign to 'STORAGE_RISK_STATUS'
	* <p>
	*	Column type: <tt>short</tt>
	* </p>
	 */
    public void setStorageRiskStatus(short StorageRiskStatus)
    {
        m_StorageRiskStatus = StorageRiskStatus;
    }

    /** setAccessRisk
     * @param AccessRisk short value to assign to 'ACCESS_RISK'
	* <p>
	*	Column type: <tt>short</tt>
	* </p>
	 */
    public void setAccessRisk(short AccessRisk)
    {
        m_AccessRisk = AccessRisk;
    }

    /** setAccessRiskStatus
     * @param AccessRiskStatus short value to assign to 'ACCESS_RISK_STATUS'
	* <p>
	*	Column type: <tt>short</tt>
	* </p>
	 */
    public void setAccessRiskStatus(short AccessRiskStatus)
    {
        m_AccessRiskStatus = AccessRiskStatus;
    }

    /** setSubsystemId
     * @param SubsystemId int value to assign to 'SUBSYSTEM_ID'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public void setSubsystemId(int SubsystemId)
    {
        m_SubsystemId = SubsystemId;
    }

    /** setUpdateTimestamp
     * @param UpdateTimestamp Timestamp value to assign to 'UPDATE_TIMESTAMP'
	* <p>
	*	Column type: <tt>Timestamp</tt>
	* </p>
	 */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /** setObjectStoragePoolId
     * @param ObjectStoragePoolId int value to assign to 'OBJECT_STORAGE_POOL_ID'
	* <p>
	*	Column type: <tt>int</tt>
	* </p>
	 */
    public void setObjectStoragePoolId(int ObjectStoragePoolId)
    {
        m_ObjectStoragePoolId = ObjectStoragePoolId;
    }

    /** setMirrorName
     * @param MirrorName String value to assign to 'MIRROR_NAME'
	* <p>
	*	Column type: <tt>varchar</tt>
	* </p>
	 */
    public void setMirrorName(String MirrorName)
    {
        m_MirrorName = MirrorName;
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public String toString()
	{
		// Each line is the column name, two tabs, the value, and a newline, in the same order as
		// the column map is filled. Null string or timestamp values print as the text "null". A
		// cleared record shows its sentinels, for example -2147483648 for an int column.
		StringBuffer output = new StringBuffer();

            output.append("SNAPSHOT_ID:\t\t");
		    output.append(getSnapshotId());
		    output.append("\n");
            output.append("SNAPSHOT_TO_ID:\t\t");
		    output.append(getSnapshotToId());
		    output.append("\n");
            output.append("OBJECT_VAULT_ID:\t\t");
		    output.append(getObjectVaultId());
		    output.append("\n");
            output.append("UNIQUE_ID:\t\t");
		    output.append(getUniqueId());
		    output.append("\n");
            output.append("NAME:\t\t");
		    output.append(getName());
		    output.append("\n");
            output.append("DESCRIPTION:\t\t");
		    output.append(getDescription());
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
            output.append("OPERATIONAL_STATUS:\t\t");
		    output.append(getOperationalStatus());
		    output.append("\n");
            output.append("SITES_COUNT:\t\t");
		    output.append(getSitesCount());
		    output.append("\n");
            output.append("ACCESS_POOLS_COUNT:\t\t");
		    output.append(getAccessPoolsCount());
		    output.append("\n");
            output.append("ALLOCATED_CAPACITY:\t\t");
		    output.append(getAllocatedCapacity());
		    output.append("\n");
            output.append("TOTAL_CAPACITY:\t\t");
		    output.append(getTotalCapacity());
		    output.append("\n");
            output.append("SOFT_QUOTA:\t\t");
		    output.append(getSoftQuota());
		    output.append("\n");
            output.append("HARD_QUOTA:\t\t");
		    output.append(getHardQuota());
		    output.append("\n");
            output.append("ALERT_LIMIT:\t\t");
		    output.append(getAlertLimit());
		    output.append("\n");
            output.append("MIRROR_ID:\t\t");
		    output.append(getMirrorId());
		    output.append("\n");
            output.append("CREATION_DATE:\t\t");
		    // A Timestamp is appended through its own toString, so this line shows the value in
		    // JDBC timestamp escape form.
		    output.append(getCreationDate());
		    output.append("\n");
            output.append("OBJECT_IDA_ID:\t\t");
		    output.append(getObjectIdaId());
		    output.append("\n");
            output.append("STORAGE_RISK:\t\t");
		    output.append(getStorageRisk());
		    output.append("\n");
            output.append("STORAGE_RISK_STATUS:\t\t");
		    output.append(getStorageRiskStatus());
		    output.append("\n");
            output.append("ACCESS_RISK:\t\t");
		    output.append(getAccessRisk());
		    output.append("\n");
            output.append("ACCESS_RISK_STATUS:\t\t");
		    output.append(getAccessRiskStatus());
		    output.append("\n");
            output.append("SUBSYSTEM_ID:\t\t");
		    output.append(getSubsystemId());
		    output.append("\n");
            output.append("UPDATE_TIMESTAMP:\t\t");
		    output.append(getUpdateTimestamp());
		    output.append("\n");
            output.append("OBJECT_STORAGE_POOL_ID:\t\t");
		    output.append(getObjectStoragePoolId());
		    output.append("\n");
            output.append("MIRROR_NAME:\t\t");
		    output.append(getMirrorName());
		    output.append("\n");

		return output.toString();
	}

    /** clear all attribute values in this class */
    public void clear()
    {
        // Every numeric column is reset to the minimum value of its Java type, and every string
        // and timestamp column to the matching DBConstants invalid value. A cleared record can
        // therefore be told apart from one holding a real zero or an empty name. Code that tests
        // for "unset" must compare against these same sentinels, so a change here has to be
        // matched wherever they are checked.
        m_SnapshotId = java.lang.Integer.MIN_VALUE;
        m_SnapshotToId = java.lang.Integer.MIN_VALUE;
        m_ObjectVaultId = java.lang.Integer.MIN_VALUE;
        m_UniqueId = java.lang.Integer.MIN_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_Description = DBConstants.INVALID_STRING_VALUE;
        // The status, risk and alert-limit columns are SMALLINT, held as short, so they take
        // Short.MIN_VALUE (-32768). OPERATIONAL_STATUS is the exception: it is INTEGER and takes
        // Integer.MIN_VALUE.
        m_ConsolidatedStatus = java.lang.Short.MIN_VALUE;
        m_PropagatedStatus = java.lang.Short.MIN_VALUE;
        m_AckStatus = java.lang.Short.MIN_VALUE;
        m_OperationalStatus = java.lang.Integer.MIN_VALUE;
        m_SitesCount = java.lang.Integer.MIN_VALUE;
        m_AccessPoolsCount = java.lang.Integer.MIN_VALUE;
        // The capacity and quota columns are BIGINT, so their sentinel is Long.MIN_VALUE rather
        // than Integer.MIN_VALUE. Reusing the int sentinel here would give a value that a real row
        // could hold.
        m_AllocatedCapacity = java.lang.Long.MIN_VALUE;
        m_TotalCapacity = java.lang.Long.MIN_VALUE;
        m_SoftQuota = java.lang.Long.MIN_VALUE;
        m_HardQuota = java.lang.Long.MIN_VALUE;
        m_AlertLimit = java.lang.Short.MIN_VALUE;
        m_MirrorId = java.lang.Integer.MIN_VALUE;
        m_CreationDate = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_ObjectIdaId = java.lang.Integer.MIN_VALUE;
        m_StorageRisk = java.lang.Short.MIN_VALUE;
        m_StorageRiskStatus = java.lang.Short.MIN_VALUE;
        m_AccessRisk = java.lang.Short.MIN_VALUE;
        m_AccessRiskStatus = java.lang.Short.MIN_VALUE;
        m_SubsystemId = java.lang.Integer.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_ObjectStoragePoolId = java.lang.Integer.MIN_VALUE;
        m_MirrorName = DBConstants.INVALID_STRING_VALUE;
    }

    /**
     * gets the table name
     * @return table name
     */
    public static String getTablename()
    {
        // This returns the same name the static block stamps on every ColumnInfo, so callers
        // building statements and the column metadata agree on the table.
        return TABLE_NM;
    }

    /**
     * gets the column information for the given column name
     * @param columnName passed argument name
     * @return ColumnInfo for the passed argument name
     */
    public static ColumnInfo getColumnInfo(String columnName)
    {
        // This returns null for any name that was not registered in the static block. Lookup is by
        // exact, case-sensitive key, so the column-name constants above should be passed rather
        // than literal text.
        return m_colList.get(columnName);
    }

    /**
     * gets a list of columns for the table
     * @return list of columns
     */
    @SuppressWarnings("unchecked")
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // This returns a shallow copy of the map. Callers can add or remove entries without
        // touching the shared static list, but the ColumnInfo objects inside are the same
        // instances. Calling setters on them changes the metadata for every user of this table.
        return (Hashtable<String, ColumnInfo>)m_colList.clone();
    }
}
