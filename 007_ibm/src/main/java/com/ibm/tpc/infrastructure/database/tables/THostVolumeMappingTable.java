/*
 * Holds one record of 36 values keyed to the T_HOST_VOLUME_MAPPING columns, plus a class-wide
 * catalog that maps each column name to a ColumnInfo carrying the table name and a java.sql.Types
 * code. The static initializer fills the catalog once when the class loads. After that the catalog
 * is only read, through getColumnInfo and getColumns, which hand out copies. Per-instance values
 * come in through the setters and go out through the getters and toString. clear resets every
 * field to a sentinel instead of zero or null, and because the class is abstract, instances come
 * only from subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * This class represents a row of the T_HOST_VOLUME_MAPPING table.
 */

public abstract class THostVolumeMappingTable extends DBTable {
    /**
     * getTablename returns this value. The static initializer writes the same text as a literal
     * into each ColumnInfo, so a rename has to change both places.
     */
    protected static final String TABLE_NM = "T_HOST_VOLUME_MAPPING";
    /**
     * Column catalog keyed by the exact, case-sensitive column-name constants below, and each
     * value's name matches its key. Only the static block fills it, and all instances share it.
     * Callers get copies, so they cannot add or remove entries here. Because it is a Hashtable,
     * passing a null key to get throws NullPointerException.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /**
     * Row values, one per column constant. Each Java type follows the SQL type registered for its
     * column: int for INTEGER, short for SMALLINT, long for BIGINT, String for VARCHAR and
     * Timestamp for TIMESTAMP. Until clear runs, they hold the language defaults of 0 and null.
     */
    protected int m_Id;
    protected String m_UpdateId;
    protected String m_ClusterName;
    protected String m_VolumeGroupName;
    protected int m_HostId;
    protected String m_HostName;
    protected String m_HostType;
    protected int m_StorageSystemId;
    protected String m_StorageSystemName;
    protected short m_StorageSystemOsType;
    protected int m_ComputerId;
    protected short m_ComputerOsType;
    protected String m_ConnectedDeviceName;
    protected int m_ConnectedDeviceId;
    protected short m_ConnectedDeviceOsType;
    protected short m_ConnectedDeviceIsVm;
    protected int m_NumPorts;
    protected int m_VolumeId;
    protected String m_VolumeName;
    /**
     * Flag-like columns such as this one and the other VOLUME_IS_* fields are kept as short to
     * match SMALLINT, not as boolean. Any short value can therefore be stored, and the sentinel
     * Short.MIN_VALUE stays distinct from real flag values.
     */
    protected short m_VolumeThinProvisioned;
    protected short m_VolumeIsEncryptable;
    protected short m_VolumeIsEncrypted;
    protected short m_VolumeIsPrimary;
    protected short m_VolumeIsCompressed;
    protected short m_VolumeIsMeta;
    protected short m_VolumeIsVisible;
    /**
     * Capacity and used space are long to match BIGINT. No unit is applied here, and values pass
     * through unchanged.
     */
    protected long m_VolumeTotalCapacity;
    protected long m_VolumeUsedSpace;
    protected String m_PoolName;
    protected int m_PoolId;
    protected int m_PoolNumChildPools;
    /**
     * Each id and name pair is held in two separate fields, and nothing in this class keeps the
     * two consistent.
     */
    protected int m_AssociatedScId;
    protected String m_AssociatedScName;
    protected int m_AssociatedCpId;
    protected String m_AssociatedCpName;
    /**
     * The only non-String reference field. clear sets it to DBConstants.INVALID_TIMESTAMP_VALUE
     * rather than null.
     */
    protected Timestamp m_UpdateTimestamp;


    /**
     * Column-name constants. Each one is the key into m_colList, the name stored in its ColumnInfo
     * and the label toString prints. Pass these constants rather than literals to getColumnInfo,
     * because lookup is an exact string match.
     */
    public static final String ID = "ID";
    public static final String UPDATE_ID =
            "UPDATE_ID";
    public static final String CLUSTER_NAME =
            "CLUSTER_NAME";
    public static final String VOLUME_GROUP_NAME =
            "VOLUME_GROUP_NAME";
    public static final String HOST_ID =
            "HOST_ID";
    public static final String HOST_NAME =
            "HOST_NAME";
    public static final String HOST_TYPE =
            "HOST_TYPE";
    public static final String STORAGE_SYSTEM_ID =
            "STORAGE_SYSTEM_ID";
    public static final String STORAGE_SYSTEM_NAME =
            "STORAGE_SYSTEM_NAME";
    public static final String STORAGE_SYSTEM_OS_TYPE =
            "STORAGE_SYSTEM_OS_TYPE";
    public static final String COMPUTER_ID =
            "COMPUTER_ID";
    public static final String COMPUTER_OS_TYPE =
            "COMPUTER_OS_TYPE";
    public static final String CONNECTED_DEVICE_NAME =
            "CONNECTED_DEVICE_NAME";
    public static final String CONNECTED_DEVICE_ID =
            "CONNECTED_DEVICE_ID";
    public static final String CONNECTED_DEVICE_OS_TYPE =
            "CONNECTED_DEVICE_OS_TYPE";
    public static final String CONNECTED_DEVICE_IS_VM =
            "CONNECTED_DEVICE_IS_VM";
    public static final String NUM_PORTS =
            "NUM_PORTS";
    public static final String VOLUME_ID =
            "VOLUME_ID";
    public static final String VOLUME_NAME =
            "VOLUME_NAME";
    public static final String VOLUME_THIN_PROVISIONED =
            "VOLUME_THIN_PROVISIONED";
    public static final String VOLUME_IS_ENCRYPTABLE =
            "VOLUME_IS_ENCRYPTABLE";
    public static final String VOLUME_IS_ENCRYPTED =
            "VOLUME_IS_ENCRYPTED";
    public static final String VOLUME_IS_PRIMARY =
            "VOLUME_IS_PRIMARY";
    public static final String VOLUME_IS_COMPRESSED =
            "VOLUME_IS_COMPRESSED";
    public static final String VOLUME_IS_META =
            "VOLUME_IS_META";
    public static final String VOLUME_IS_VISIBLE =
            "VOLUME_IS_VISIBLE";
    public static final String VOLUME_TOTAL_CAPACITY =
            "VOLUME_TOTAL_CAPACITY";
    public static final String VOLUME_USED_SPACE =
            "VOLUME_USED_SPACE";
    public static final String POOL_NAME =
            "POOL_NAME";
    public static final String POOL_ID =
            "POOL_ID";
    public static final String POOL_NUM_CHILD_POOLS =
            "POOL_NUM_CHILD_POOLS";
    public static final String ASSOCIATED_SC_ID =
            "ASSOCIATED_SC_ID";
    public static final String ASSOCIATED_SC_NAME =
            "ASSOCIATED_SC_NAME";
    public static final String ASSOCIATED_CP_ID =
            "ASSOCIATED_CP_ID";
    public static final String ASSOCIATED_CP_NAME =
            "ASSOCIATED_CP_NAME";
    public static final String UPDATE_TIMESTAMP =
            "UPDATE_TIMESTAMP";

    static {
        // Runs once at class load. Each block builds a new ColumnInfo, sets the table name, column
        // name and Types code, then stores it under the same name. Thirty-six entries result, one
        // per field. A repeated key would silently replace the earlier entry, because
        // Hashtable.put overwrites.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ID, colInfo);

        // Pointing colInfo at a new object is what keeps the entries separate. Changing the
        // previous object instead would alter the entry already stored under ID, since put keeps a
        // reference to it.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(UPDATE_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(UPDATE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(CLUSTER_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(CLUSTER_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(VOLUME_GROUP_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(VOLUME_GROUP_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(HOST_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(HOST_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(HOST_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(HOST_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(HOST_TYPE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(HOST_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(STORAGE_SYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(STORAGE_SYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(STORAGE_SYSTEM_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(STORAGE_SYSTEM_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(STORAGE_SYSTEM_OS_TYPE);
        // The Types code is the only link between this entry and the short field. Keep the two
        // consistent when changing either, because nothing here compares them.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(STORAGE_SYSTEM_OS_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(COMPUTER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(COMPUTER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(COMPUTER_OS_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(COMPUTER_OS_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(CONNECTED_DEVICE_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(CONNECTED_DEVICE_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(CONNECTED_DEVICE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(CONNECTED_DEVICE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(CONNECTED_DEVICE_OS_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CONNECTED_DEVICE_OS_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(CONNECTED_DEVICE_IS_VM);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CONNECTED_DEVICE_IS_VM, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(NUM_PORTS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_PORTS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(VOLUME_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(VOLUME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(VOLUME_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(VOLUME_NAME, colInfo);

        // Flag columns are registered as SMALLINT, matching the short fields that hold them.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(VOLUME_THIN_PROVISIONED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(VOLUME_THIN_PROVISIONED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(VOLUME_IS_ENCRYPTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(VOLUME_IS_ENCRYPTABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(VOLUME_IS_ENCRYPTED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(VOLUME_IS_ENCRYPTED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(VOLUME_IS_PRIMARY);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(VOLUME_IS_PRIMARY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(VOLUME_IS_COMPRESSED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(VOLUME_IS_COMPRESSED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(VOLUME_IS_META);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(VOLUME_IS_META, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(VOLUME_IS_VISIBLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(VOLUME_IS_VISIBLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(VOLUME_TOTAL_CAPACITY);
        // BIGINT pairs with the long capacity field, so values beyond the int range fit.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VOLUME_TOTAL_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(VOLUME_USED_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VOLUME_USED_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(POOL_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(POOL_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(POOL_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(POOL_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(POOL_NUM_CHILD_POOLS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(POOL_NUM_CHILD_POOLS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(ASSOCIATED_SC_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ASSOCIATED_SC_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(ASSOCIATED_SC_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ASSOCIATED_SC_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(ASSOCIATED_CP_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ASSOCIATED_CP_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(ASSOCIATED_CP_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ASSOCIATED_CP_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_HOST_VOLUME_MAPPING");
        colInfo.setName(UPDATE_TIMESTAMP);
        // Last entry. A new column needs a field, a constant, a block here, a getter, a setter, a
        // toString line and a clear line to keep the class consistent.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

    }

    /**
     * Getters return the stored value without checking it. After clear, an int getter returns
     * Integer.MIN_VALUE (-2147483648), so callers must test for that sentinel rather than for 0 to
     * spot an unset value.
     */
    public int getId() {
        return m_Id;
    }


    public String getUpdateId() {
        return m_UpdateId;
    }


    public String getClusterName() {
        return m_ClusterName;
    }


    public String getVolumeGroupName() {
        return m_VolumeGroupName;
    }


    public int getHostId() {
        return m_HostId;
    }


    public String getHostName() {
        return m_HostName;
    }


    public String getHostType() {
        return m_HostType;
    }


    public int getStorageSystemId() {
        return m_StorageSystemId;
    }


    public String getStorageSystemName() {
        return m_StorageSystemName;
    }


    /**
     * After clear, short-typed getters return Short.MIN_VALUE (-32768).
     */
    public short getStorageSystemOsType() {
        return m_StorageSystemOsType;
    }


    public int getComputerId() {
        return m_ComputerId;
    }


    public short getComputerOsType() {
        return m_ComputerOsType;
    }


    public String getConnectedDeviceName() {
        return m_ConnectedDeviceName;
    }


    public int getConnectedDeviceId() {
        return m_ConnectedDeviceId;
    }


    public short getConnectedDeviceOsType() {
        return m_ConnectedDeviceOsType;
    }


    public short getConnectedDeviceIsVm() {
        return m_ConnectedDeviceIsVm;
    }


    public int getNumPorts() {
        return m_NumPorts;
    }


    public int getVolumeId() {
        return m_VolumeId;
    }


    public String getVolumeName() {
        return m_VolumeName;
    }


    public short getVolumeThinProvisioned() {
        return m_VolumeThinProvisioned;
    }


    public short getVolumeIsEncryptable() {
        return m_VolumeIsEncryptable;
    }


    public short getVolumeIsEncrypted() {
        return m_VolumeIsEncrypted;
    }


    public short getVolumeIsPrimary() {
        return m_VolumeIsPrimary;
    }


    public short getVolumeIsCompressed() {
        return m_VolumeIsCompressed;
    }


    public short getVolumeIsMeta() {
        return m_VolumeIsMeta;
    }


    public short getVolumeIsVisible() {
        return m_VolumeIsVisible;
    }


    /**
     * Returns Long.MIN_VALUE (-9223372036854775808) after clear. Adding that into a running total
     * gives a large negative or wrapped result.
     */
    public long getVolumeTotalCapacity() {
        return m_VolumeTotalCapacity;
    }


    public long getVolumeUsedSpace() {
        return m_VolumeUsedSpace;
    }


    public String getPoolName() {
        return m_PoolName;
    }


    public int getPoolId() {
        return m_PoolId;
    }


    public int getPoolNumChildPools() {
        return m_PoolNumChildPools;
    }


    public int getAssociatedScId() {
        return m_AssociatedScId;
    }


    public String getAssociatedScName() {
        return m_AssociatedScName;
    }


    public int getAssociatedCpId() {
        return m_AssociatedCpId;
    }


    public String getAssociatedCpName() {
        return m_AssociatedCpName;
    }


    /**
     * Returns the stored Timestamp reference itself, so a change the caller makes to it, for
     * example through setTime, also changes this row.
     */
    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }


    /**
     * Setters assign without validation or conversion. Any value is accepted, including a
     * sentinel, or null for reference types, and is later returned or printed as is.
     */
    public void setId(int Id) {
        this.m_Id = Id;
    }


    public void setUpdateId(String UpdateId) {
        this.m_UpdateId = UpdateId;
    }


    public void setClusterName(String ClusterName) {
        this.m_ClusterName = ClusterName;
    }


    public void setVolumeGroupName(String VolumeGroupName) {
        this.m_VolumeGroupName = VolumeGroupName;
    }


    public void setHostId(int HostId) {
        this.m_HostId = HostId;
    }


    public void setHostName(String HostName) {
        this.m_HostName = HostName;
    }


    public void setHostType(String HostType) {
        this.m_HostType = HostType;
    }


    public void setStorageSystemId(int StorageSystemId) {
        this.m_StorageSystemId = StorageSystemId;
    }


    public void setStorageSystemName(String StorageSystemName) {
        this.m_StorageSystemName = StorageSystemName;
    }


    public void setStorageSystemOsType(short StorageSystemOsType) {
        this.m_StorageSystemOsType = StorageSystemOsType;
    }


    public void setComputerId(int ComputerId) {
        this.m_ComputerId = ComputerId;
    }


    public void setComputerOsType(short ComputerOsType) {
        this.m_ComputerOsType = ComputerOsType;
    }


    public void setConnectedDeviceName(String ConnectedDeviceName) {
        this.m_ConnectedDeviceName = ConnectedDeviceName;
    }


    public void setConnectedDeviceId(int ConnectedDeviceId) {
        this.m_ConnectedDeviceId = ConnectedDeviceId;
    }


    public void setConnectedDeviceOsType(short ConnectedDeviceOsType) {
        this.m_ConnectedDeviceOsType = ConnectedDeviceOsType;
    }


    /**
     * Takes a short, so a boolean must be converted by the caller. This class fixes no mapping
     * between flag values and meanings.
     */
    public void setConnectedDeviceIsVm(short ConnectedDeviceIsVm) {
        this.m_ConnectedDeviceIsVm = ConnectedDeviceIsVm;
    }


    public void setNumPorts(int NumPorts) {
        this.m_NumPorts = NumPorts;
    }


    public void setVolumeId(int VolumeId) {
        this.m_VolumeId = VolumeId;
    }


    public void setVolumeName(String VolumeName) {
        this.m_VolumeName = VolumeName;
    }


    public void setVolumeThinProvisioned(short VolumeThinProvisioned) {
        this.m_VolumeThinProvisioned = VolumeThinProvisioned;
    }


    public void setVolumeIsEncryptable(short VolumeIsEncryptable) {
        this.m_VolumeIsEncryptable = VolumeIsEncryptable;
    }


    public void setVolumeIsEncrypted(short VolumeIsEncrypted) {
        this.m_VolumeIsEncrypted = VolumeIsEncrypted;
    }


    public void setVolumeIsPrimary(short VolumeIsPrimary) {
        this.m_VolumeIsPrimary = VolumeIsPrimary;
    }


    public void setVolumeIsCompressed(short VolumeIsCompressed) {
        this.m_VolumeIsCompressed = VolumeIsCompressed;
    }


    public void setVolumeIsMeta(short VolumeIsMeta) {
        this.m_VolumeIsMeta = VolumeIsMeta;
    }


    public void setVolumeIsVisible(short VolumeIsVisible) {
        this.m_VolumeIsVisible = VolumeIsVisible;
    }


    /**
     * Used space is not checked against total capacity; each of the two is set independently.
     */
    public void setVolumeTotalCapacity(long VolumeTotalCapacity) {
        this.m_VolumeTotalCapacity = VolumeTotalCapacity;
    }


    public void setVolumeUsedSpace(long VolumeUsedSpace) {
        this.m_VolumeUsedSpace = VolumeUsedSpace;
    }


    public void setPoolName(String PoolName) {
        this.m_PoolName = PoolName;
    }


    public void setPoolId(int PoolId) {
        this.m_PoolId = PoolId;
    }


    public void setPoolNumChildPools(int PoolNumChildPools) {
        this.m_PoolNumChildPools = PoolNumChildPools;
    }


    public void setAssociatedScId(int AssociatedScId) {
        this.m_AssociatedScId = AssociatedScId;
    }


    public void setAssociatedScName(String AssociatedScName) {
        this.m_AssociatedScName = AssociatedScName;
    }


    public void setAssociatedCpId(int AssociatedCpId) {
        this.m_AssociatedCpId = AssociatedCpId;
    }


    public void setAssociatedCpName(String AssociatedCpName) {
        this.m_AssociatedCpName = AssociatedCpName;
    }


    /**
     * Stores the caller's Timestamp reference, not a copy, so later changes to that object are
     * visible through getUpdateTimestamp.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        this.m_UpdateTimestamp = UpdateTimestamp;
    }


    /**
     * Builds one line per column in declaration order: the column name, a colon, two tabs, the
     * value, then a newline. For example, with m_Id set to 5 the first line is ID:\t\t5; after
     * clear it reads ID:\t\t-2147483648. Values are read through the getters, so a subclass that
     * overrides a getter changes this output.
     */
    @Override
    public String toString() {
        // All appends go to one local buffer, so the order of the calls below is the order of the
        // lines in the result.
        StringBuffer output = new StringBuffer();
        output.append("ID:\t\t").append(this.getId()).append("\n");
        output.append("UPDATE_ID:\t\t").append(this.getUpdateId()).append("\n");
        output.append("CLUSTER_NAME:\t\t").append(this.getClusterName()).append("\n");
        output.append("VOLUME_GROUP_NAME:\t\t").append(this.getVolumeGroupName()).append("\n");
        output.append("HOST_ID:\t\t").append(this.getHostId()).append("\n");
        output.append("HOST_NAME:\t\t").append(this.getHostName()).append("\n");
        output.append("HOST_TYPE:\t\t").append(this.getHostType()).append("\n");
        output.append("STORAGE_SYSTEM_ID:\t\t").append(this.getStorageSystemId()).append("\n");
        output.append("STORAGE_SYSTEM_NAME:\t\t").append(this.getStorageSystemName()).append("\n");
        // Where a statement is wrapped, the trailing newline is still appended, so each column
        // yields exactly one line.
        output.append("STORAGE_SYSTEM_OS_TYPE:\t\t").append(this.getStorageSystemOsType())
                .append("\n");
        output.append("COMPUTER_ID:\t\t").append(this.getComputerId()).append("\n");
        output.append("COMPUTER_OS_TYPE:\t\t").append(this.getComputerOsType()).append("\n");
        output.append("CONNECTED_DEVICE_NAME:\t\t").append(this.getConnectedDeviceName())
                .append("\n");
        output.append("CONNECTED_DEVICE_ID:\t\t").append(this.getConnectedDeviceId()).append("\n");
        output.append("CONNECTED_DEVICE_OS_TYPE:\t\t").append(this.getConnectedDeviceOsType())
                .append("\n");
        output.append("CONNECTED_DEVICE_IS_VM:\t\t").append(this.getConnectedDeviceIsVm())
                .append("\n");
        output.append("NUM_PORTS:\t\t").append(this.getNumPorts()).append("\n");
        output.append("VOLUME_ID:\t\t").append(this.getVolumeId()).append("\n");
        // A null String is appended as the text null, because StringBuffer.append does that for
        // null references.
        output.append("VOLUME_NAME:\t\t").append(this.getVolumeName()).append("\n");
        output.append("VOLUME_THIN_PROVISIONED:\t\t").append(this.getVolumeThinProvisioned())
                .append("\n");
        output.append("VOLUME_IS_ENCRYPTABLE:\t\t").append(this.getVolumeIsEncryptable())
                .append("\n");
        output.append("VOLUME_IS_ENCRYPTED:\t\t").append(this.getVolumeIsEncrypted()).append("\n");
        output.append("VOLUME_IS_PRIMARY:\t\t").append(this.getVolumeIsPrimary()).append("\n");
        output.append("VOLUME_IS_COMPRESSED:\t\t").append(this.getVolumeIsCompressed())
                .append("\n");
        output.append("VOLUME_IS_META:\t\t").append(this.getVolumeIsMeta()).append("\n");
        output.append("VOLUME_IS_VISIBLE:\t\t").append(this.getVolumeIsVisible()).append("\n");
        output.append("VOLUME_TOTAL_CAPACITY:\t\t").append(this.getVolumeTotalCapacity())
                .append("\n");
        output.append("VOLUME_USED_SPACE:\t\t").append(this.getVolumeUsedSpace()).append("\n");
        output.append("POOL_NAME:\t\t").append(this.getPoolName()).append("\n");
        output.append("POOL_ID:\t\t").append(this.getPoolId()).append("\n");
        output.append("POOL_NUM_CHILD_POOLS:\t\t").append(this.getPoolNumChildPools()).append("\n");
        output.append("ASSOCIATED_SC_ID:\t\t").append(this.getAssociatedScId()).append("\n");
        output.append("ASSOCIATED_SC_NAME:\t\t").append(this.getAssociatedScName()).append("\n");
        output.append("ASSOCIATED_CP_ID:\t\t").append(this.getAssociatedCpId()).append("\n");
        output.append("ASSOCIATED_CP_NAME:\t\t").append(this.getAssociatedCpName()).append("\n");
        // The timestamp is appended using its own toString form, or as null when unset.
        output.append("UPDATE_TIMESTAMP:\t\t").append(this.getUpdateTimestamp()).append("\n");

        return output.toString();
    }

    /**
     * Resets every field to a type-specific sentinel: MIN_VALUE for int, short and long,
     * DBConstants.INVALID_STRING_VALUE for strings and DBConstants.INVALID_TIMESTAMP_VALUE for the
     * timestamp. Using MIN_VALUE instead of 0 keeps a reset field distinct from a real zero, such
     * as a NUM_PORTS of 0. Only instance fields change; the static catalog does not. Calling it
     * twice gives the same state as calling it once.
     */
    public void clear() {
        this.m_Id = Integer.MIN_VALUE;
        this.m_UpdateId = DBConstants.INVALID_STRING_VALUE;
        this.m_ClusterName = DBConstants.INVALID_STRING_VALUE;
        this.m_VolumeGroupName = DBConstants.INVALID_STRING_VALUE;
        this.m_HostId = Integer.MIN_VALUE;
        this.m_HostName = DBConstants.INVALID_STRING_VALUE;
        this.m_HostType = DBConstants.INVALID_STRING_VALUE;
        this.m_StorageSystemId = Integer.MIN_VALUE;
        this.m_StorageSystemName = DBConstants.INVALID_STRING_VALUE;
        // Short fields use Short.MIN_VALUE, because Integer.MIN_VALUE would not fit in a short
        // without a narrowing cast.
        this.m_StorageSystemOsType = Short.MIN_VALUE;
        this.m_ComputerId = Integer.MIN_VALUE;
        this.m_ComputerOsType = Short.MIN_VALUE;
        this.m_ConnectedDeviceName = DBConstants.INVALID_STRING_VALUE;
        this.m_ConnectedDeviceId = Integer.MIN_VALUE;
        this.m_ConnectedDeviceOsType = Short.MIN_VALUE;
        this.m_ConnectedDeviceIsVm = Short.MIN_VALUE;
        this.m_NumPorts = Integer.MIN_VALUE;
        this.m_VolumeId = Integer.MIN_VALUE;
        this.m_VolumeName = DBConstants.INVALID_STRING_VALUE;
        this.m_VolumeThinProvisioned = Short.MIN_VALUE;
        this.m_VolumeIsEncryptable = Short.MIN_VALUE;
        this.m_VolumeIsEncrypted = Short.MIN_VALUE;
        this.m_VolumeIsPrimary = Short.MIN_VALUE;
        this.m_VolumeIsCompressed = Short.MIN_VALUE;
        this.m_VolumeIsMeta = Short.MIN_VALUE;
        this.m_VolumeIsVisible = Short.MIN_VALUE;
        // Long fields take Long.MIN_VALUE, which lies outside the int range, so it cannot equal an
        // int sentinel widened to long.
        this.m_VolumeTotalCapacity = Long.MIN_VALUE;
        this.m_VolumeUsedSpace = Long.MIN_VALUE;
        this.m_PoolName = DBConstants.INVALID_STRING_VALUE;
        this.m_PoolId = Integer.MIN_VALUE;
        this.m_PoolNumChildPools = Integer.MIN_VALUE;
        this.m_AssociatedScId = Integer.MIN_VALUE;
        this.m_AssociatedScName = DBConstants.INVALID_STRING_VALUE;
        this.m_AssociatedCpId = Integer.MIN_VALUE;
        this.m_AssociatedCpName = DBConstants.INVALID_STRING_VALUE;
        // The timestamp sentinel comes from DBConstants, so after clear this field holds that
        // constant rather than null.
        this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    /**
     * Get the table name
     */
    public static String getTablename() {
        // Returns the constant directly. It matches the table name stored in every catalog entry.
        return TABLE_NM;
    }

    /**
     * Looks up one column by exact name and returns the result of calling clone on its ColumnInfo,
     * so the caller does not receive the catalog's own entry. An unknown name, such as lowercase
     * id, returns null. A null argument throws NullPointerException inside Hashtable.get before
     * the null check is reached.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        ColumnInfo columnInfo = m_colList.get(colName);
        if (columnInfo != null) {
            // The cast is needed because clone is declared to return Object.
            return (ColumnInfo) columnInfo.clone();
        } else {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static Hashtable<String, ColumnInfo> getColumns() {
        // Hashtable.clone copies the table but not its values. Callers can add or remove entries
        // in the result without touching m_colList, but the ColumnInfo objects inside are the same
        // instances the catalog holds. getColumnInfo, by contrast, calls clone on the single entry
        // it returns. The cast is unchecked because clone returns Object, which is why the warning
        // is suppressed.
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }

}
