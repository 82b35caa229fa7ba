package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract row holder for T_RES_STORAGE_VOLUME_SNAPSHOT. It keeps one field per column, along with
 * static column metadata (name and SQL type) that callers can query by column name.
 */
public abstract class TResStorageVolumeSnapshotTable extends DBTable
{
    /**
    * Name of the table
    */
    protected static final String TABLE_NM = "T_RES_STORAGE_VOLUME_SNAPSHOT";

    /**
     * Column registry keyed by the column-name constants below. It is static, so one copy serves
     * all instances. It is written only in the static initializer, and outside callers get either
     * a single entry or a clone, never the map itself.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int m_SnapshotId;
    
    protected int m_Svid;
    
    protected long m_Capacity;
    
    protected short m_PackageRedundancy;
    
    protected short m_DataRedundancy;
    
    protected float m_SizeAllocated;
    
    protected long m_BlockSize;
    
    protected long m_ConsumableBlocks;
    
    protected short m_NativeStatus;
    
    protected long m_NumberOfBlocks;
    
    protected long m_Throttle;
    
    protected short m_VdiskType;
    
    protected String m_Name;
    
    protected short m_NameFormat;
    
    protected int m_SubsystemId;
    
    protected int m_PoolId;
    
    protected String m_LogicalDiskType;
    
    protected short m_MirrorCount;
    
    protected String m_IsSwap;
    
    protected short m_UseCount;
    
    protected int m_SnapSourceId;
    
    protected String m_IsVcmdb;
    
    protected String m_ReplicationMode;
    
    protected String m_NotExposed;
    
    protected long m_Overhead;
    
    protected String m_LunIdentity;
    
    protected int m_Lss;
    
    protected String m_SerialNumber;
    
    protected String m_DisplayName;
    
    protected int m_Vcid;
    
    protected short m_Detectable;
    
    protected int m_OperationalStatus;
    
    protected short m_ConsolidatedStatus;
    
    protected String m_UserAttrib1;
    
    protected String m_UserAttrib2;
    
    protected String m_UserAttrib3;
    
    protected Timestamp m_UpdateTimestamp;
    
    protected short m_UnderlyingRedundancy;
    
    protected int m_DeltaReservation;
    
    protected int m_IoGroupId;
    
    protected short m_Redundancy;
    
    protected long m_LogicalCapacity;
    
    protected long m_LogicalFree;
    
    protected short m_Format;
    
    protected short m_IsAssigned;
    
    protected String m_FlashCopyId;
    
    protected String m_FlashCopyName;
    
    protected String m_MetroMirrorId;
    
    protected String m_MetroMirrorName;
    
    protected int m_FastWriteState;
    
    protected String m_PreferredNode;
    
    protected String m_UniqueId;
    
    protected int m_MdiskId;
    
    protected short m_IsFormatted;
    
    protected String m_ElementName;
    
    protected short m_NoSinglePtFailure;
    
    protected short m_VolumeNumber;
    
    protected short m_CopyRelationship;
    
    protected String m_VpdPage83Data;
    
    protected String m_VolumeId;
    
    protected short m_IsSeVolume;
    
    protected long m_UsedSpace;
    
    protected short m_IsEncrypted;
    
    protected short m_IsEncryptable;
    
    protected int m_GrainSize;
    
    protected short m_WarningLevel;
    
    protected short m_IsAutoexpand;
    
    protected short m_Reserved;
    
    protected int m_SnapshotToId;
    
    protected short m_IsCompressed;
    
    protected short m_PropagatedStatus;
    
    protected long m_RealCapacity;
    
    protected short m_AckStatus;
    
    protected long m_UnallocatableSpace;
    
    protected long m_UncompressedUsedCapacity;
    
    protected short m_RcRelationship;
    
    protected int m_ChildPoolId;
    

    /**
     * Each constant is both the key into the registry and the column name stored in its
     * ColumnInfo, so its text must match the database column exactly. The toString labels repeat
     * the same text.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String SVID = "SVID";
    public static final String CAPACITY = "CAPACITY";
    public static final String PACKAGE_REDUNDANCY = "PACKAGE_REDUNDANCY";
    public static final String DATA_REDUNDANCY = "DATA_REDUNDANCY";
    public static final String SIZE_ALLOCATED = "SIZE_ALLOCATED";
    public static final String BLOCK_SIZE = "BLOCK_SIZE";
    public static final String CONSUMABLE_BLOCKS = "CONSUMABLE_BLOCKS";
    public static final String NATIVE_STATUS = "NATIVE_STATUS";
    public static final String NUMBER_OF_BLOCKS = "NUMBER_OF_BLOCKS";
    public static final String THROTTLE = "THROTTLE";
    public static final String VDISK_TYPE = "VDISK_TYPE";
    public static final String NAME = "NAME";
    public static final String NAME_FORMAT = "NAME_FORMAT";
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String POOL_ID = "POOL_ID";
    public static final String LOGICAL_DISK_TYPE = "LOGICAL_DISK_TYPE";
    public static final String MIRROR_COUNT = "MIRROR_COUNT";
    public static final String IS_SWAP = "IS_SWAP";
    public static final String USE_COUNT = "USE_COUNT";
    public static final String SNAP_SOURCE_ID = "SNAP_SOURCE_ID";
    public static final String IS_VCMDB = "IS_VCMDB";
    public static final String REPLICATION_MODE = "REPLICATION_MODE";
    public static final String NOT_EXPOSED = "NOT_EXPOSED";
    public static final String OVERHEAD = "OVERHEAD";
    public static final String LUN_IDENTITY = "LUN_IDENTITY";
    public static final String LSS = "LSS";
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String VCID = "VCID";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String USER_ATTRIB1 = "USER_ATTRIB1";
    public static final String USER_ATTRIB2 = "USER_ATTRIB2";
    public static final String USER_ATTRIB3 = "USER_ATTRIB3";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String UNDERLYING_REDUNDANCY = "UNDERLYING_REDUNDANCY";
    public static final String DELTA_RESERVATION = "DELTA_RESERVATION";
    public static final String IO_GROUP_ID = "IO_GROUP_ID";
    public static final String REDUNDANCY = "REDUNDANCY";
    public static final String LOGICAL_CAPACITY = "LOGICAL_CAPACITY";
    public static final String LOGICAL_FREE = "LOGICAL_FREE";
    public static final String FORMAT = "FORMAT";
    public static final String IS_ASSIGNED = "IS_ASSIGNED";
    public static final String FLASH_COPY_ID = "FLASH_COPY_ID";
    public static final String FLASH_COPY_NAME = "FLASH_COPY_NAME";
    public static final String METRO_MIRROR_ID = "METRO_MIRROR_ID";
    public static final String METRO_MIRROR_NAME = "METRO_MIRROR_NAME";
    public static final String FAST_WRITE_STATE = "FAST_WRITE_STATE";
    public static final String PREFERRED_NODE = "PREFERRED_NODE";
    public static final String UNIQUE_ID = "UNIQUE_ID";
    public static final String MDISK_ID = "MDISK_ID";
    public static final String IS_FORMATTED = "IS_FORMATTED";
    public static final String ELEMENT_NAME = "ELEMENT_NAME";
    public static final String NO_SINGLE_PT_FAILURE = "NO_SINGLE_PT_FAILURE";
    public static final String VOLUME_NUMBER = "VOLUME_NUMBER";
    public static final String COPY_RELATIONSHIP = "COPY_RELATIONSHIP";
    public static final String VPD_PAGE83_DATA = "VPD_PAGE83_DATA";
    public static final String VOLUME_ID = "VOLUME_ID";
    public static final String IS_SE_VOLUME = "IS_SE_VOLUME";
    public static final String USED_SPACE = "USED_SPACE";
    public static final String IS_ENCRYPTED = "IS_ENCRYPTED";
    public static final String IS_ENCRYPTABLE = "IS_ENCRYPTABLE";
    public static final String GRAIN_SIZE = "GRAIN_SIZE";
    public static final String WARNING_LEVEL = "WARNING_LEVEL";
    public static final String IS_AUTOEXPAND = "IS_AUTOEXPAND";
    public static final String RESERVED = "RESERVED";
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    public static final String IS_COMPRESSED = "IS_COMPRESSED";
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public static final String REAL_CAPACITY = "REAL_CAPACITY";
    public static final String ACK_STATUS = "ACK_STATUS";
    public static final String UNALLOCATABLE_SPACE = "UNALLOCATABLE_SPACE";
    public static final String UNCOMPRESSED_USED_CAPACITY = "UNCOMPRESSED_USED_CAPACITY";
    public static final String RC_RELATIONSHIP = "RC_RELATIONSHIP";
    public static final String CHILD_POOL_ID = "CHILD_POOL_ID";

    /**
     * Runs once, when the class is loaded, and fills the registry that every instance and subclass
     * shares. Each column gets its own new ColumnInfo, because reusing one object would leave
     * every key pointing at the last column's settings. The java.sql.Types code for each column
     * matches the Java type of its field: INTEGER goes with int, BIGINT with long, SMALLINT with
     * short, REAL with float, CHAR and VARCHAR with String, and TIMESTAMP with Timestamp. A change
     * to a field's type has to be matched here.
     */
    static
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SVID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SVID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PACKAGE_REDUNDANCY);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PACKAGE_REDUNDANCY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DATA_REDUNDANCY);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DATA_REDUNDANCY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SIZE_ALLOCATED);
        // SIZE_ALLOCATED is the only REAL column in this table, and it pairs with the float field
        // m_SizeAllocated.
        colInfo.setDataType(Types.REAL);
        m_colList.put(SIZE_ALLOCATED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BLOCK_SIZE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(BLOCK_SIZE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONSUMABLE_BLOCKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(CONSUMABLE_BLOCKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NATIVE_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(NATIVE_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUMBER_OF_BLOCKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(NUMBER_OF_BLOCKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(THROTTLE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(THROTTLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDISK_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(VDISK_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME_FORMAT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(NAME_FORMAT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(POOL_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(POOL_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOGICAL_DISK_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(LOGICAL_DISK_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MIRROR_COUNT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(MIRROR_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_SWAP);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(IS_SWAP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USE_COUNT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(USE_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAP_SOURCE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAP_SOURCE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_VCMDB);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(IS_VCMDB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REPLICATION_MODE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(REPLICATION_MODE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NOT_EXPOSED);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(NOT_EXPOSED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OVERHEAD);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(OVERHEAD, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LUN_IDENTITY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(LUN_IDENTITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LSS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LSS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SERIAL_NUMBER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SERIAL_NUMBER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DISPLAY_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VCID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(VCID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OPERATIONAL_STATUS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OPERATIONAL_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONSOLIDATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CONSOLIDATED_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ATTRIB1);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_ATTRIB1, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ATTRIB2);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_ATTRIB2, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ATTRIB3);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_ATTRIB3, colInfo);

        // UPDATE_TIMESTAMP is the only TIMESTAMP column, held as a java.sql.Timestamp.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNDERLYING_REDUNDANCY);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(UNDERLYING_REDUNDANCY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DELTA_RESERVATION);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DELTA_RESERVATION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IO_GROUP_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(IO_GROUP_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REDUNDANCY);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(REDUNDANCY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOGICAL_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LOGICAL_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOGICAL_FREE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LOGICAL_FREE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FORMAT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(FORMAT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_ASSIGNED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_ASSIGNED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FLASH_COPY_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(FLASH_COPY_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FLASH_COPY_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(FLASH_COPY_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(METRO_MIRROR_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(METRO_MIRROR_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(METRO_MIRROR_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(METRO_MIRROR_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FAST_WRITE_STATE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(FAST_WRITE_STATE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PREFERRED_NODE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PREFERRED_NODE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNIQUE_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(UNIQUE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDISK_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(MDISK_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_FORMATTED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_FORMATTED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ELEMENT_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NO_SINGLE_PT_FAILURE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(NO_SINGLE_PT_FAILURE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLUME_NUMBER);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(VOLUME_NUMBER, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setDataType(Types.INTEGER);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COPY_RELATIONSHIP);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(COPY_RELATIONSHIP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VPD_PAGE83_DATA);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(VPD_PAGE83_DATA, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLUME_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(VOLUME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_SE_VOLUME);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_SE_VOLUME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USED_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(USED_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_ENCRYPTED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_ENCRYPTED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_ENCRYPTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_ENCRYPTABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GRAIN_SIZE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(GRAIN_SIZE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WARNING_LEVEL);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(WARNING_LEVEL, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_AUTOEXPAND);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_AUTOEXPAND, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RESERVED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(RESERVED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_TO_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_COMPRESSED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_COMPRESSED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROPAGATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROPAGATED_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REAL_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(REAL_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACK_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ACK_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNALLOCATABLE_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UNALLOCATABLE_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNCOMPRESSED_USED_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UNCOMPRESSED_USED_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RC_RELATIONSHIP);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(RC_RELATIONSHIP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CHILD_POOL_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(CHILD_POOL_ID, colInfo);

        
    }

    /** 
     * Getter for property m_SnapshotId.
     * @return Value of property m_SnapshotId.
     */
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }
    
    /** 
     * Getter for property m_Svid.
     * @return Value of property m_Svid.
     */
    public int getSvid()
    {
        return m_Svid;
    }
    
    /** 
     * Getter for property m_Capacity.
     * @return Value of property m_Capacity.
     */
    public long getCapacity()
    {
        return m_Capacity;
    }
    
    /** 
     * Getter for property m_PackageRedundancy.
     * @return Value of property m_PackageRedundancy.
     */
    public short getPackageRedundancy()
    {
        return m_PackageRedundancy;
    }
    
    /** 
     * Getter for property m_DataRedundancy.
     * @return Value of property m_DataRedundancy.
     */
    public short getDataRedundancy()
    {
        return m_DataRedundancy;
    }
    
    /** 
     * Getter for property m_SizeAllocated.
     * @return Value of property m_SizeAllocated.
     */
    public float getSizeAllocated()
    {
        return m_SizeAllocated;
    }
    
    /** 
     * Getter for property m_BlockSize.
     * @return Value of property m_BlockSize.
     */
    public long getBlockSize()
    {
        return m_BlockSize;
    }
    
    /** 
     * Getter for property m_ConsumableBlocks.
     * @return Value of property m_ConsumableBlocks.
     */
    public long getConsumableBlocks()
    {
        return m_ConsumableBlocks;
    }
    
    /** 
     * Getter for property m_NativeStatus.
     * @return Value of property m_NativeStatus.
     */
    public short getNativeStatus()
    {
        return m_NativeStatus;
    }
    
    /** 
     * Getter for property m_NumberOfBlocks.
     * @return Value of property m_NumberOfBlocks.
     */
    public long getNumberOfBlocks()
    {
        return m_NumberOfBlocks;
    }
    
    /** 
     * Getter for property m_Throttle.
     * @return Value of property m_Throttle.
     */
    public long getThrottle()
    {
        return m_Throttle;
    }
    
    /** 
     * Getter for property m_VdiskType.
     * @return Value of property m_VdiskType.
     */
    public short getVdiskType()
    {
        return m_VdiskType;
    }
    
    /** 
     * Getter for property m_Name.
     * @return Value of property m_Name.
     */
    public String getName()
    {
        return m_Name;
    }
    
    /** 
     * Getter for property m_NameFormat.
     * @return Value of property m_NameFormat.
     */
    public short getNameFormat()
    {
        return m_NameFormat;
    }
    
    /** 
     * Getter for property m_SubsystemId.
     * @return Value of property m_SubsystemId.
     */
    public int getSubsystemId()
    {
        return m_SubsystemId;
    }
    
    /** 
     * Getter for property m_PoolId.
     * @return Value of property m_PoolId.
     */
    public int getPoolId()
    {
        return m_PoolId;
    }
    
    /** 
     * Getter for property m_LogicalDiskType.
     * @return Value of property m_LogicalDiskType.
     */
    public String getLogicalDiskType()
    {
        return m_LogicalDiskType;
    }
    
    /** 
     * Getter for property m_MirrorCount.
     * @return Value of property m_MirrorCount.
     */
    public short getMirrorCount()
    {
        return m_MirrorCount;
    }
    
    /** 
     * Getter for property m_IsSwap.
     * @return Value of property m_IsSwap.
     */
    public String getIsSwap()
    {
        return m_IsSwap;
    }
    
    /** 
     * Getter for property m_UseCount.
     * @return Value of property m_UseCount.
     */
    public short getUseCount()
    {
        return m_UseCount;
    }
    
    /** 
     * Getter for property m_SnapSourceId.
     * @return Value of property m_SnapSourceId.
     */
    public int getSnapSourceId()
    {
        return m_SnapSourceId;
    }
    
    /** 
     * Getter for property m_IsVcmdb.
     * @return Value of property m_IsVcmdb.
     */
    public String getIsVcmdb()
    {
        return m_IsVcmdb;
    }
    
    /** 
     * Getter for property m_ReplicationMode.
     * @return Value of property m_ReplicationMode.
     */
    public String getReplicationMode()
    {
        return m_ReplicationMode;
    }
    
    /** 
     * Getter for property m_NotExposed.
     * @return Value of property m_NotExposed.
     */
    public String getNotExposed()
    {
        return m_NotExposed;
    }
    
    /** 
     * Getter for property m_Overhead.
     * @return Value of property m_Overhead.
     */
    public long getOverhead()
    {
        return m_Overhead;
    }
    
    /** 
     * Getter for property m_LunIdentity.
     * @return Value of property m_LunIdentity.
     */
    public String getLunIdentity()
    {
        return m_LunIdentity;
    }
    
    /** 
     * Getter for property m_Lss.
     * @return Value of property m_Lss.
     */
    public int getLss()
    {
        return m_Lss;
    }
    
    /** 
     * Getter for property m_SerialNumber.
     * @return Value of property m_SerialNumber.
     */
    public String getSerialNumber()
    {
        return m_SerialNumber;
    }
    
    /** 
     * Getter for property m_DisplayName.
     * @return Value of property m_DisplayName.
     */
    public String getDisplayName()
    {
        return m_DisplayName;
    }
    
    /** 
     * Getter for property m_Vcid.
     * @return Value of property m_Vcid.
     */
    public int getVcid()
    {
        return m_Vcid;
    }
    
    /** 
     * Getter for property m_Detectable.
     * @return Value of property m_Detectable.
     */
    public short getDetectable()
    {
        return m_Detectable;
    }
    
    /** 
     * Getter for property m_OperationalStatus.
     * @return Value of property m_OperationalStatus.
     */
    public int getOperationalStatus()
    {
        return m_OperationalStatus;
    }
    
    /** 
     * Getter for property m_ConsolidatedStatus.
     * @return Value of property m_ConsolidatedStatus.
     */
    public short getConsolidatedStatus()
    {
        return m_ConsolidatedStatus;
    }
    
    /** 
     * Getter for property m_UserAttrib1.
     * @return Value of property m_UserAttrib1.
     */
    public String getUserAttrib1()
    {
        return m_UserAttrib1;
    }
    
    /** 
     * Getter for property m_UserAttrib2.
     * @return Value of property m_UserAttrib2.
     */
    public String getUserAttrib2()
    {
        return m_UserAttrib2;
    }
    
    /** 
     * Getter for property m_UserAttrib3.
     * @return Value of property m_UserAttrib3.
     */
    public String getUserAttrib3()
    {
        return m_UserAttrib3;
    }
    
    /** 
     * Getter for property m_UpdateTimestamp.
     * @return Value of property m_UpdateTimestamp.
     */
    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }
    
    /** 
     * Getter for property m_UnderlyingRedundancy.
     * @return Value of property m_UnderlyingRedundancy.
     */
    public short getUnderlyingRedundancy()
    {
        return m_UnderlyingRedundancy;
    }
    
    /** 
     * Getter for property m_DeltaReservation.
     * @return Value of property m_DeltaReservation.
     */
    public int getDeltaReservation()
    {
        return m_DeltaReservation;
    }
    
    /** 
     * Getter for property m_IoGroupId.
     * @return Value of property m_IoGroupId.
     */
    public int getIoGroupId()
    {
        return m_IoGroupId;
    }
    
    /** 
     * Getter for property m_Redundancy.
     * @return Value of property m_Redundancy.
     */
    public short getRedundancy()
    {
        return m_Redundancy;
    }
    
    /** 
     * Getter for property m_LogicalCapacity.
     * @return Value of property m_LogicalCapacity.
     */
    public long getLogicalCapacity()
    {
        return m_LogicalCapacity;
    }
    
    /** 
     * Getter for property m_LogicalFree.
     * @return Value of property m_LogicalFree.
     */
    public long getLogicalFree()
    {
        return m_LogicalFree;
    }
    
    /** 
     * Getter for property m_Format.
     * @return Value of property m_Format.
     */
    public short getFormat()
    {
        return m_Format;
    }
    
    /** 
     * Getter for property m_IsAssigned.
     * @return Value of property m_IsAssigned.
     */
    public short getIsAssigned()
    {
        return m_IsAssigned;
    }
    
    /** 
     * Getter for property m_FlashCopyId.
     * @return Value of property m_FlashCopyId.
     */
    public String getFlashCopyId()
    {
        return m_FlashCopyId;
    }
    
    /** 
     * Getter for property m_FlashCopyName.
     * @return Value of property m_FlashCopyName.
     */
    public String getFlashCopyName()
    {
        return m_FlashCopyName;
    }
    
    /** 
     * Getter for property m_MetroMirrorId.
     * @return Value of property m_MetroMirrorId.
     */
    public String getMetroMirrorId()
    {
        return m_MetroMirrorId;
    }
    
    /** 
     * Getter for property m_MetroMirrorName.
     * @return Value of property m_MetroMirrorName.
     */
    public String getMetroMirrorName()
    {
        return m_MetroMirrorName;
    }
    
    /** 
     * Getter for property m_FastWriteState.
     * @return Value of property m_FastWriteState.
     */
    public int getFastWriteState()
    {
        return m_FastWriteState;
    }
    
    /** 
     * Getter for property m_PreferredNode.
     * @return Value of property m_PreferredNode.
     */
    public String getPreferredNode()
    {
        return m_PreferredNode;
    }
    
    /** 
     * Getter for property m_UniqueId.
     * @return Value of property m_UniqueId.
     */
    public String getUniqueId()
    {
        return m_UniqueId;
    }
    
    /** 
     * Getter for property m_MdiskId.
     * @return Value of property m_MdiskId.
     */
    public int getMdiskId()
    {
        return m_MdiskId;
    }
    
    /** 
     * Getter for property m_IsFormatted.
     * @return Value of property m_IsFormatted.
     */
    public short getIsFormatted()
    {
        return m_IsFormatted;
    }
    
    /** 
     * Getter for property m_ElementName.
     * @return Value of property m_ElementName.
     */
    public String getElementName()
    {
        return m_ElementName;
    }
    
    /** 
     * Getter for property m_NoSinglePtFailure.
     * @return Value of property m_NoSinglePtFailure.
     */
    public short getNoSinglePtFailure()
    {
        return m_NoSinglePtFailure;
    }
    
    /** 
     * Getter for property m_VolumeNumber.
     * @return Value of property m_VolumeNumber.
     */
    public short getVolumeNumber()
    {
        return m_VolumeNumber;
    }
    
    /** 
     * Getter for property m_CopyRelationship.
     * @return Value of property m_CopyRelationship.
     */
    public short getCopyRelationship()
    {
        return m_CopyRelationship;
    }
    
    /** 
     * Getter for property m_VpdPage83Data.
     * @return Value of property m_VpdPage83Data.
     */
    public String getVpdPage83Data()
    {
        return m_VpdPage83Data;
    }
    
    /** 
     * Getter for property m_VolumeId.
     * @return Value of property m_VolumeId.
     */
    public String getVolumeId()
    {
        return m_VolumeId;
    }
    
    /** 
     * Getter for property m_IsSeVolume.
     * @return Value of property m_IsSeVolume.
     */
    public short getIsSeVolume()
    {
        return m_IsSeVolume;
    }
    
    /** 
     * Getter for property m_UsedSpace.
     * @return Value of property m_UsedSpace.
     */
    public long getUsedSpace()
    {
        return m_UsedSpace;
    }
    
    /** 
     * Getter for property m_IsEncrypted.
     * @return Value of property m_IsEncrypted.
     */
    public short getIsEncrypted()
    {
        return m_IsEncrypted;
    }
    
    /** 
     * Getter for property m_IsEncryptable.
     * @return Value of property m_IsEncryptable.
     */
    public short getIsEncryptable()
    {
        return m_IsEncryptable;
    }
    
    /** 
     * Getter for property m_GrainSize.
     * @return Value of property m_GrainSize.
     */
    public int getGrainSize()
    {
        return m_GrainSize;
    }
    
    /** 
     * Getter for property m_WarningLevel.
     * @return Value of property m_WarningLevel.
     */
    public short getWarningLevel()
    {
        return m_WarningLevel;
    }
    
    /** 
     * Getter for property m_IsAutoexpand.
     * @return Value of property m_IsAutoexpand.
     */
    public short getIsAutoexpand()
    {
        return m_IsAutoexpand;
    }
    
    /** 
     * Getter for property m_Reserved.
     * @return Value of property m_Reserved.
     */
    public short getReserved()
    {
        return m_Reserved;
    }
    
    /** 
     * Getter for property m_SnapshotToId.
     * @return Value of property m_SnapshotToId.
     */
    public int getSnapshotToId()
    {
        return m_SnapshotToId;
    }
    
    /** 
     * Getter for property m_IsCompressed.
     * @return Value of property m_IsCompressed.
     */
    public short getIsCompressed()
    {
        return m_IsCompressed;
    }
    
    /** 
     * Getter for property m_PropagatedStatus.
     * @return Value of property m_PropagatedStatus.
     */
    public short getPropagatedStatus()
    {
        return m_PropagatedStatus;
    }
    
    /** 
     * Getter for property m_RealCapacity.
     * @return Value of property m_RealCapacity.
     */
    public long getRealCapacity()
    {
        return m_RealCapacity;
    }
    
    /** 
     * Getter for property m_AckStatus.
     * @return Value of property m_AckStatus.
     */
    public short getAckStatus()
    {
        return m_AckStatus;
    }
    
    /** 
     * Getter for property m_UnallocatableSpace.
     * @return Value of property m_UnallocatableSpace.
     */
    public long getUnallocatableSpace()
    {
        return m_UnallocatableSpace;
    }
    
    /** 
     * Getter for property m_UncompressedUsedCapacity.
     * @return Value of property m_UncompressedUsedCapacity.
     */
    public long getUncompressedUsedCapacity()
    {
        return m_UncompressedUsedCapacity;
    }
    
    /** 
     * Getter for property m_RcRelationship.
     * @return Value of property m_RcRelationship.
     */
    public short getRcRelationship()
    {
        return m_RcRelationship;
    }
    
    /** 
     * Getter for property m_ChildPoolId.
     * @return Value of property m_ChildPoolId.
     */
    public int getChildPoolId()
    {
        return m_ChildPoolId;
    }
    
    /** 
     * Setter for property m_SnapshotId.
     * @param SnapshotId New value of property m_SnapshotId.
     */
    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }

    
    /** 
     * Setter for property m_Svid.
     * @param Svid New value of property m_Svid.
     */
    public void setSvid(int Svid)
    {
        m_Svid = Svid;
    }

    
    /** 
     * Setter for property m_Capacity.
     * @param Capacity New value of property m_Capacity.
     */
    public void setCapacity(long Capacity)
    {
        m_Capacity = Capacity;
    }

    
    /** 
     * Setter for property m_PackageRedundancy.
     * @param PackageRedundancy New value of property m_PackageRedundancy.
     */
    public void setPackageRedundancy(short PackageRedundancy)
    {
        m_PackageRedundancy = PackageRedundancy;
    }

    
    /** 
     * Setter for property m_DataRedundancy.
     * @param DataRedundancy New value of property m_DataRedundancy.
     */
    public void setDataRedundancy(short DataRedundancy)
    {
        m_DataRedundancy = DataRedundancy;
    }

    
    /** 
     * Setter for property m_SizeAllocated.
     * @param SizeAllocated New value of property m_SizeAllocated.
     */
    public void setSizeAllocated(float SizeAllocated)
    {
        m_SizeAllocated = SizeAllocated;
    }

    
    /** 
     * Setter for property m_BlockSize.
     * @param BlockSize New value of property m_BlockSize.
     */
    public void setBlockSize(long BlockSize)
    {
        m_BlockSize = BlockSize;
    }

    
    /** 
     * Setter for property m_ConsumableBlocks.
     * @param ConsumableBlocks New value of property m_ConsumableBlocks.
     */
    public void setConsumableBlocks(long ConsumableBlocks)
    {
        m_ConsumableBlocks = ConsumableBlocks;
    }

    
    /** 
     * Setter for property m_NativeStatus.
     * @param NativeStatus New value of property m_NativeStatus.
     */
    public void setNativeStatus(short NativeStatus)
    {
        m_NativeStatus = NativeStatus;
    }

    
    /** 
     * Setter for property m_NumberOfBlocks.
     * @param NumberOfBlocks New value of property m_NumberOfBlocks.
     */
    public void setNumberOfBlocks(long NumberOfBlocks)
    {
        m_NumberOfBlocks = NumberOfBlocks;
    }

    
    /** 
     * Setter for property m_Throttle.
     * @param Throttle New value of property m_Throttle.
     */
    public void setThrottle(long Throttle)
    {
        m_Throttle = Throttle;
    }

    
    /** 
     * Setter for property m_VdiskType.
     * @param VdiskType New value of property m_VdiskType.
     */
    public void setVdiskType(short VdiskType)
    {
        m_VdiskType = VdiskType;
    }

    
    /** 
     * Setter for property m_Name.
     * @param Name New value of property m_Name.
     */
    public void setName(String Name)
    {
        m_Name = Name;
    }

    
    /** 
     * Setter for property m_NameFormat.
     * @param NameFormat New value of property m_NameFormat.
     */
    public void setNameFormat(short NameFormat)
    {
        m_NameFormat = NameFormat;
    }

    
    /** 
     * Setter for property m_SubsystemId.
     * @param SubsystemId New value of property m_SubsystemId.
     */
    public void setSubsystemId(int SubsystemId)
    {
        m_SubsystemId = SubsystemId;
    }

    
    /** 
     * Setter for property m_PoolId.
     * @param PoolId New value of property m_PoolId.
     */
    public void setPoolId(int PoolId)
    {
        m_PoolId = PoolId;
    }

    
    /** 
     * Setter for property m_LogicalDiskType.
     * @param LogicalDiskType New value of property m_LogicalDiskType.
     */
    public void setLogicalDiskType(String LogicalDiskType)
    {
        m_LogicalDiskType = LogicalDiskType;
    }

    
    /** 
     * Setter for property m_MirrorCount.
     * @param MirrorCount New value of property m_MirrorCount.
     */
    public void setMirrorCount(short MirrorCount)
    {
        m_MirrorCount = MirrorCount;
    }

    
    /** 
     * Setter for property m_IsSwap.
     * @param IsSwap New value of property m_IsSwap.
     */
    public void setIsSwap(String IsSwap)
    {
        m_IsSwap = IsSwap;
    }

    
    /** 
     * Setter for property m_UseCount.
     * @param UseCount New value of property m_UseCount.
     */
    public void setUseCount(short UseCount)
    {
        m_UseCount = UseCount;
    }

    
    /** 
     * Setter for property m_SnapSourceId.
     * @param SnapSourceId New value of property m_SnapSourceId.
     */
    public void setSnapSourceId(int SnapSourceId)
    {
        m_SnapSourceId = SnapSourceId;
    }

    
    /** 
     * Setter for property m_IsVcmdb.
     * @param IsVcmdb New value of property m_IsVcmdb.
     */
    public void setIsVcmdb(String IsVcmdb)
    {
        m_IsVcmdb = IsVcmdb;
    }

    
    /** 
     * Setter for property m_ReplicationMode.
     * @param ReplicationMode New value of property m_ReplicationMode.
     */
    public void setReplicationMode(String ReplicationMode)
    {
        m_ReplicationMode = ReplicationMode;
    }

    
    /** 
     * Setter for property m_NotExposed.
     * @param NotExposed New value of property m_NotExposed.
     */
    public void setNotExposed(String NotExposed)
    {
        m_NotExposed = NotExposed;
    }

    
    /** 
     * Setter for property m_Overhead.
     * @param Overhead New value of property m_Overhead.
     */
    public void setOverhead(long Overhead)
    {
        m_Overhead = Overhead;
    }

    
    /** 
     * Setter for property m_LunIdentity.
     * @param LunIdentity New value of property m_LunIdentity.
     */
    public void setLunIdentity(String LunIdentity)
    {
        m_LunIdentity = LunIdentity;
    }

    
    /** 
     * Setter for property m_Lss.
     * @param Lss New value of property m_Lss.
     */
    public void setLss(int Lss)
    {
        m_Lss = Lss;
    }

    
    /** 
     * Setter for property m_SerialNumber.
     * @param SerialNumber New value of property m_SerialNumber.
     */
    public void setSerialNumber(String SerialNumber)
    {
        m_SerialNumber = SerialNumber;
    }

    
    /** 
     * Setter for property m_DisplayName.
     * @param DisplayName New value of property m_DisplayName.
     */
    public void setDisplayName(String DisplayName)
    {
        m_DisplayName = DisplayName;
    }

    
    /** 
     * Setter for property m_Vcid.
     * @param Vcid New value of property m_Vcid.
     */
    public void setVcid(int Vcid)
    {
        m_Vcid = Vcid;
    }

    
    /** 
     * Setter for property m_Detectable.
     * @param Detectable New value of property m_Detectable.
     */
    public void setDetectable(short Detectable)
    {
        m_Detectable = Detectable;
    }

    
    /** 
     * Setter for property m_OperationalStatus.
     * @param OperationalStatus New value of property m_OperationalStatus.
     */
    public void setOperationalStatus(int OperationalStatus)
    {
        m_OperationalStatus = OperationalStatus;
    }

    
    /** 
     * Setter for property m_ConsolidatedStatus.
     * @param ConsolidatedStatus New value of property m_ConsolidatedStatus.
     */
    public void setConsolidatedStatus(short ConsolidatedStatus)
    {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }

    
    /** 
     * Setter for property m_UserAttrib1.
     * @param UserAttrib1 New value of property m_UserAttrib1.
     */
    public void setUserAttrib1(String UserAttrib1)
    {
        m_UserAttrib1 = UserAttrib1;
    }

    
    /** 
     * Setter for property m_UserAttrib2.
     * @param UserAttrib2 New value of property m_UserAttrib2.
     */
    public void setUserAttrib2(String UserAttrib2)
    {
        m_UserAttrib2 = UserAttrib2;
    }

    
    /** 
     * Setter for property m_UserAttrib3.
     * @param UserAttrib3 New value of property m_UserAttrib3.
     */
    public void setUserAttrib3(String UserAttrib3)
    {
        m_UserAttrib3 = UserAttrib3;
    }

    
    /** 
     * Setter for property m_UpdateTimestamp.
     * @param UpdateTimestamp New value of property m_UpdateTimestamp.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    
    /** 
     * Setter for property m_UnderlyingRedundancy.
     * @param UnderlyingRedundancy New value of property m_UnderlyingRedundancy.
     */
    public void setUnderlyingRedundancy(short UnderlyingRedundancy)
    {
        m_UnderlyingRedundancy = UnderlyingRedundancy;
    }

    
    /** 
     * Setter for property m_DeltaReservation.
     * @param DeltaReservation New value of property m_DeltaReservation.
     */
    public void setDeltaReservation(int DeltaReservation)
    {
        m_DeltaReservation = DeltaReservation;
    }

    
    /** 
     * Setter for property m_IoGroupId.
     * @param IoGroupId New value of property m_IoGroupId.
     */
    public void setIoGroupId(int IoGroupId)
    {
        m_IoGroupId = IoGroupId;
    }

    
    /** 
     * Setter for property m_Redundancy.
     * @param Redundancy New value of property m_Redundancy.
     */
    public void setRedundancy(short Redundancy)
    {
        m_Redundancy = Redundancy;
    }

    
    /** 
     * Setter for property m_LogicalCapacity.
     * @param LogicalCapacity New value of property m_LogicalCapacity.
     */
    public void setLogicalCapacity(long LogicalCapacity)
    {
        m_LogicalCapacity = LogicalCapacity;
    }

    
    /** 
     * Setter for property m_LogicalFree.
     * @param LogicalFree New value of property m_LogicalFree.
     */
    public void setLogicalFree(long LogicalFree)
    {
        m_LogicalFree = LogicalFree;
    }

    
    /** 
     * Setter for property m_Format.
     * @param Format New value of property m_Format.
     */
    public void setFormat(short Format)
    {
        m_Format = Format;
    }

    
    /** 
     * Setter for property m_IsAssigned.
     * @param IsAssigned New value of property m_IsAssigned.
     */
    public void setIsAssigned(short IsAssigned)
    {
        m_IsAssigned = IsAssigned;
    }

    
    /** 
     * Setter for property m_FlashCopyId.
     * @param FlashCopyId New value of property m_FlashCopyId.
     */
    public void setFlashCopyId(String FlashCopyId)
    {
        m_FlashCopyId = FlashCopyId;
    }

    
    /** 
     * Setter for property m_FlashCopyName.
     * @param FlashCopyName New value of property m_FlashCopyName.
     */
    public void setFlashCopyName(String FlashCopyName)
    {
        m_FlashCopyName = FlashCopyName;
    }

    
    /** 
     * Setter for property m_MetroMirrorId.
     * @param MetroMirrorId New value of property m_MetroMirrorId.
     */
    public void setMetroMirrorId(String MetroMirrorId)
    {
        m_MetroMirrorId = MetroMirrorId;
    }

    
    /** 
     * Setter for property m_MetroMirrorName.
     * @param MetroMirrorName New value of property m_MetroMirrorName.
     */
    public void setMetroMirrorName(String MetroMirrorName)
    {
        m_MetroMirrorName = MetroMirrorName;
    }

    
    /** 
     * Setter for property m_FastWriteState.
     * @param FastWriteState New value of property m_FastWriteState.
     */
    public void setFastWriteState(int FastWriteState)
    {
        m_FastWriteState = FastWriteState;
    }

    
    /** 
     * Setter for property m_PreferredNode.
     * @param PreferredNode New value of property m_PreferredNode.
     */
    public void setPreferredNode(String PreferredNode)
    {
        m_PreferredNode = PreferredNode;
    }

    
    /** 
     * Setter for property m_UniqueId.
     * @param UniqueId New value of property m_UniqueId.
     */
    public void setUniqueId(String UniqueId)
    {
        m_UniqueId = UniqueId;
    }

    
    /** 
     * Setter for property m_MdiskId.
     * @param MdiskId New value of property m_MdiskId.
     */
    public void setMdiskId(int MdiskId)
    {
        m_MdiskId = MdiskId;
    }

    
    /** 
     * Setter for property m_IsFormatted.
     * @param IsFormatted New value of property m_IsFormatted.
     */
    public void setIsFormatted(short IsFormatted)
    {
        m_IsFormatted = IsFormatted;
    }

    
    /** 
     * Setter for property m_ElementName.
     * @param ElementName New value of property m_ElementName.
     */
    public void setElementName(String ElementName)
    {
        m_ElementName = ElementName;
    }

    
    /** 
     * Setter for property m_NoSinglePtFailure.
     * @param NoSinglePtFailure New value of property m_NoSinglePtFailure.
     */
    public void setNoSinglePtFailure(short NoSinglePtFailure)
    {
        m_NoSinglePtFailure = NoSinglePtFailure;
    }

    
    /** 
     * Setter for property m_VolumeNumber.
     * @param VolumeNumber New value of property m_VolumeNumber.
     */
    public void setVolumeNumber(short VolumeNumber)
    {
        m_VolumeNumber = VolumeNumber;
    }

    
    /** 
     * Setter for property m_CopyRelationship.
     * @param CopyRelationship New value of property m_CopyRelationship.
     */
    public void setCopyRelationship(short CopyRelationship)
    {
        m_CopyRelationship = CopyRelationship;
    }

    
    /** 
     * Setter for property m_VpdPage83Data.
     * @param VpdPage83Data New value of property m_VpdPage83Data.
     */
    public void setVpdPage83Data(String VpdPage83Data)
    {
        m_VpdPage83Data = VpdPage83Data;
    }

    
    /** 
     * Setter for property m_VolumeId.
     * @param VolumeId New value of property m_VolumeId.
     */
    public void setVolumeId(String VolumeId)
    {
        m_VolumeId = VolumeId;
    }

    
    /** 
     * Setter for property m_IsSeVolume.
     * @param IsSeVolume New value of property m_IsSeVolume.
     */
    public void setIsSeVolume(short IsSeVolume)
    {
        m_IsSeVolume = IsSeVolume;
    }

    
    /** 
     * Setter for property m_UsedSpace.
     * @param UsedSpace New value of property m_UsedSpace.
     */
    public void setUsedSpace(long UsedSpace)
    {
        m_UsedSpace = UsedSpace;
    }

    
    /** 
     * Setter for property m_IsEncrypted.
     * @param IsEncrypted New value of property m_IsEncrypted.
     */
    public void setIsEncrypted(short IsEncrypted)
    {
        m_IsEncrypted = IsEncrypted;
    }

    
    /** 
     * Setter for property m_IsEncryptable.
     * @param IsEncryptable New value of property m_IsEncryptable.
     */
    public void setIsEncryptable(short IsEncryptable)
    {
        m_IsEncryptable = IsEncryptable;
    }

    
    /** 
     * Setter for property m_GrainSize.
     * @param GrainSize New value of property m_GrainSize.
     */
    public void setGrainSize(int GrainSize)
    {
        m_GrainSize = GrainSize;
    }

    
    /** 
     * Setter for property m_WarningLevel.
     * @param WarningLevel New value of property m_WarningLevel.
     */
    public void setWarningLevel(short WarningLevel)
    {
        m_WarningLevel = WarningLevel;
    }

    
    /** 
     * Setter for property m_IsAutoexpand.
     * @param IsAutoexpand New value of property m_IsAutoexpand.
     */
    public void setIsAutoexpand(short IsAutoexpand)
    {
        m_IsAutoexpand = IsAutoexpand;
    }

    
    /** 
     * Setter for property m_Reserved.
     * @param Reserved New value of property m_Reserved.
     */
    public void setReserved(short Reserved)
    {
        m_Reserved = Reserved;
    }

    
    /** 
     * Setter for property m_SnapshotToId.
     * @param SnapshotToId New value of property m_SnapshotToId.
     */
    public void setSnapshotToId(int SnapshotToId)
    {
        m_SnapshotToId = SnapshotToId;
    }

    
    /** 
     * Setter for property m_IsCompressed.
     * @param IsCompressed New value of property m_IsCompressed.
     */
    public void setIsCompressed(short IsCompressed)
    {
        m_IsCompressed = IsCompressed;
    }

    
    /** 
     * Setter for property m_PropagatedStatus.
     * @param PropagatedStatus New value of property m_PropagatedStatus.
     */
    public void setPropagatedStatus(short PropagatedStatus)
    {
        m_PropagatedStatus = PropagatedStatus;
    }

    
    /** 
     * Setter for property m_RealCapacity.
     * @param RealCapacity New value of property m_RealCapacity.
     */
    public void setRealCapacity(long RealCapacity)
    {
        m_RealCapacity = RealCapacity;
    }

    
    /** 
     * Setter for property m_AckStatus.
     * @param AckStatus New value of property m_AckStatus.
     */
    public void setAckStatus(short AckStatus)
    {
        m_AckStatus = AckStatus;
    }

    
    /** 
     * Setter for property m_UnallocatableSpace.
     * @param UnallocatableSpace New value of property m_UnallocatableSpace.
     */
    public void setUnallocatableSpace(long UnallocatableSpace)
    {
        m_UnallocatableSpace = UnallocatableSpace;
    }

    
    /** 
     * Setter for property m_UncompressedUsedCapacity.
     * @param UncompressedUsedCapacity New value of property m_UncompressedUsedCapacity.
     */
    public void setUncompressedUsedCapacity(long UncompressedUsedCapacity)
    {
        m_UncompressedUsedCapacity = UncompressedUsedCapacity;
    }

    
    /** 
     * Setter for property m_RcRelationship.
     * @param RcRelationship New value of property m_RcRelationship.
     */
    public void setRcRelationship(short RcRelationship)
    {
        m_RcRelationship = RcRelationship;
    }

    
    /** 
     * Setter for property m_ChildPoolId.
     * @param ChildPoolId New value of property m_ChildPoolId.
     */
    public void setChildPoolId(int ChildPoolId)
    {
        m_ChildPoolId = ChildPoolId;
    }

    
    /**
     * Produces one line per column in field-declaration order, not registry order, with each line
     * formatted as "NAME:", two tabs, the value, then a newline. A null String or Timestamp field
     * prints as the text "null", and a cleared field prints its sentinel value.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        
        output.append("SNAPSHOT_ID:\t\t"); output.append(getSnapshotId()); output.append("\n");
        output.append("SVID:\t\t"); output.append(getSvid()); output.append("\n");
        output.append("CAPACITY:\t\t"); output.append(getCapacity()); output.append("\n");
        output.append("PACKAGE_REDUNDANCY:\t\t"); output.append(getPackageRedundancy()); output.append("\n");
        output.append("DATA_REDUNDANCY:\t\t"); output.append(getDataRedundancy()); output.append("\n");
        output.append("SIZE_ALLOCATED:\t\t"); output.append(getSizeAllocated()); output.append("\n");
        output.append("BLOCK_SIZE:\t\t"); output.append(getBlockSize()); output.append("\n");
        output.append("CONSUMABLE_BLOCKS:\t\t"); output.append(getConsumableBlocks()); output.append("\n");
        output.append("NATIVE_STATUS:\t\t"); output.append(getNativeStatus()); output.append("\n");
        output.append("NUMBER_OF_BLOCKS:\t\t"); output.append(getNumberOfBlocks()); output.append("\n");
        output.append("THROTTLE:\t\t"); output.append(getThrottle()); output.append("\n");
        output.append("VDISK_TYPE:\t\t"); output.append(getVdiskType()); output.append("\n");
        output.append("NAME:\t\t"); output.append(getName()); output.append("\n");
        output.append("NAME_FORMAT:\t\t"); output.append(getNameFormat()); output.append("\n");
        output.append("SUBSYSTEM_ID:\t\t"); output.append(getSubsystemId()); output.append("\n");
        output.append("POOL_ID:\t\t"); output.append(getPoolId()); output.append("\n");
        output.append("LOGICAL_DISK_TYPE:\t\t"); output.append(getLogicalDiskType()); output.append("\n");
        output.append("MIRROR_COUNT:\t\t"); output.append(getMirrorCount()); output.append("\n");
        output.append("IS_SWAP:\t\t"); output.append(getIsSwap()); output.append("\n");
        output.append("USE_COUNT:\t\t"); output.append(getUseCount()); output.append("\n");
        output.append("SNAP_SOURCE_ID:\t\t"); output.append(getSnapSourceId()); output.append("\n");
        output.append("IS_VCMDB:\t\t"); output.append(getIsVcmdb()); output.append("\n");
        output.append("REPLICATION_MODE:\t\t"); output.append(getReplicationMode()); output.append("\n");
        output.append("NOT_EXPOSED:\t\t"); output.append(getNotExposed()); output.append("\n");
        output.append("OVERHEAD:\t\t"); output.append(getOverhead()); output.append("\n");
        output.append("LUN_IDENTITY:\t\t"); output.append(getLunIdentity()); output.append("\n");
        output.append("LSS:\t\t"); output.append(getLss()); output.append("\n");
        output.append("SERIAL_NUMBER:\t\t"); output.append(getSerialNumber()); output.append("\n");
        output.append("DISPLAY_NAME:\t\t"); output.append(getDisplayName()); output.append("\n");
        output.append("VCID:\t\t"); output.append(getVcid()); output.append("\n");
        output.append("DETECTABLE:\t\t"); output.append(getDetectable()); output.append("\n");
        output.append("OPERATIONAL_STATUS:\t\t"); output.append(getOperationalStatus()); output.append("\n");
        output.append("CONSOLIDATED_STATUS:\t\t"); output.append(getConsolidatedStatus()); output.append("\n");
        output.append("USER_ATTRIB1:\t\t"); output.append(getUserAttrib1()); output.append("\n");
        output.append("USER_ATTRIB2:\t\t"); output.append(getUserAttrib2()); output.append("\n");
        output.append("USER_ATTRIB3:\t\t"); output.append(getUserAttrib3()); output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t"); output.append(getUpdateTimestamp()); output.append("\n");
        output.append("UNDERLYING_REDUNDANCY:\t\t"); output.append(getUnderlyingRedundancy()); output.append("\n");
        output.append("DELTA_RESERVATION:\t\t"); output.append(getDeltaReservation()); output.append("\n");
        output.append("IO_GROUP_ID:\t\t"); output.append(getIoGroupId()); output.append("\n");
        output.append("REDUNDANCY:\t\t"); output.append(getRedundancy()); output.append("\n");
        output.append("LOGICAL_CAPACITY:\t\t"); output.append(getLogicalCapacity()); output.append("\n");
        output.append("LOGICAL_FREE:\t\t"); output.append(getLogicalFree()); output.append("\n");
        output.append("FORMAT:\t\t"); output.append(getFormat()); output.append("\n");
        output.append("IS_ASSIGNED:\t\t"); output.append(getIsAssigned()); output.append("\n");
        output.append("FLASH_COPY_ID:\t\t"); output.append(getFlashCopyId()); output.append("\n");
        output.append("FLASH_COPY_NAME:\t\t"); output.append(getFlashCopyName()); output.append("\n");
        output.append("METRO_MIRROR_ID:\t\t"); output.append(getMetroMirrorId()); output.append("\n");
        output.append("METRO_MIRROR_NAME:\t\t"); output.append(getMetroMirrorName()); output.append("\n");
        output.append("FAST_WRITE_STATE:\t\t"); output.append(getFastWriteState()); output.append("\n");
        output.append("PREFERRED_NODE:\t\t"); output.append(getPreferredNode()); output.append("\n");
        output.append("UNIQUE_ID:\t\t"); output.append(getUniqueId()); output.append("\n");
        output.append("MDISK_ID:\t\t"); output.append(getMdiskId()); output.append("\n");
        output.append("IS_FORMATTED:\t\t"); output.append(getIsFormatted()); output.append("\n");
        output.append("ELEMENT_NAME:\t\t"); output.append(getElementName()); output.append("\n");
        output.append("NO_SINGLE_PT_FAILURE:\t\t"); output.append(getNoSinglePtFailure()); output.append("\n");
        output.append("VOLUME_NUMBER:\t\t"); output.append(getVolumeNumber()); output.append("\n");
        output.append("COPY_RELATIONSHIP:\t\t"); output.append(getCopyRelationship()); output.append("\n");
        output.append("VPD_PAGE83_DATA:\t\t"); output.append(getVpdPage83Data()); output.append("\n");
        output.append("VOLUME_ID:\t\t"); output.append(getVolumeId()); output.append("\n");
        output.append("IS_SE_VOLUME:\t\t"); output.append(getIsSeVolume()); output.append("\n");
        output.append("USED_SPACE:\t\t"); output.append(getUsedSpace()); output.append("\n");
        output.append("IS_ENCRYPTED:\t\t"); output.append(getIsEncrypted()); output.append("\n");
        output.append("IS_ENCRYPTABLE:\t\t"); output.append(getIsEncryptable()); output.append("\n");
        output.append("GRAIN_SIZE:\t\t"); output.append(getGrainSize()); output.append("\n");
        output.append("WARNING_LEVEL:\t\t"); output.append(getWarningLevel()); output.append("\n");
        output.append("IS_AUTOEXPAND:\t\t"); output.append(getIsAutoexpand()); output.append("\n");
        output.append("RESERVED:\t\t"); output.append(getReserved()); output.append("\n");
        output.append("SNAPSHOT_TO_ID:\t\t"); output.append(getSnapshotToId()); output.append("\n");
        output.append("IS_COMPRESSED:\t\t"); output.append(getIsCompressed()); output.append("\n");
        output.append("PROPAGATED_STATUS:\t\t"); output.append(getPropagatedStatus()); output.append("\n");
        output.append("REAL_CAPACITY:\t\t"); output.append(getRealCapacity()); output.append("\n");
        output.append("ACK_STATUS:\t\t"); output.append(getAckStatus()); output.append("\n");
        output.append("UNALLOCATABLE_SPACE:\t\t"); output.append(getUnallocatableSpace()); output.append("\n");
        output.append("UNCOMPRESSED_USED_CAPACITY:\t\t"); output.append(getUncompressedUsedCapacity()); output.append("\n");
        output.append("RC_RELATIONSHIP:\t\t"); output.append(getRcRelationship()); output.append("\n");
        output.append("CHILD_POOL_ID:\t\t"); output.append(getChildPoolId()); output.append("\n");

        
        return(output.toString());
    }

    /**
     * Resets every field to its "no value" marker rather than to zero, so a cleared row can be
     * told apart from one that really holds 0. Integer and long fields take their type's
     * MIN_VALUE, and the short fields take -32768, which is Short.MIN_VALUE. String fields take
     * DBConstants.INVALID_STRING_VALUE, and the timestamp takes
     * DBConstants.INVALID_TIMESTAMP_VALUE. Nothing here calls this method at construction, so a
     * new instance starts with the Java defaults (0, 0.0 and null) until clear() is called.
     */
    public void clear()
    {
        m_SnapshotId = Integer.MIN_VALUE;
        m_Svid = Integer.MIN_VALUE;
        m_Capacity = Long.MIN_VALUE;
        m_PackageRedundancy = -32768;
        m_DataRedundancy = -32768;
        m_SizeAllocated = Float.MIN_VALUE;
        m_BlockSize = Long.MIN_VALUE;
        m_ConsumableBlocks = Long.MIN_VALUE;
        m_NativeStatus = -32768;
        m_NumberOfBlocks = Long.MIN_VALUE;
        m_Throttle = Long.MIN_VALUE;
        m_VdiskType = -32768;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_NameFormat = -32768;
        m_SubsystemId = Integer.MIN_VALUE;
        m_PoolId = Integer.MIN_VALUE;
        m_LogicalDiskType = DBConstants.INVALID_STRING_VALUE;
        m_MirrorCount = -32768;
        m_IsSwap = DBConstants.INVALID_STRING_VALUE;
        m_UseCount = -32768;
        m_SnapSourceId = Integer.MIN_VALUE;
        m_IsVcmdb = DBConstants.INVALID_STRING_VALUE;
        m_ReplicationMode = DBConstants.INVALID_STRING_VALUE;
        m_NotExposed = DBConstants.INVALID_STRING_VALUE;
        m_Overhead = Long.MIN_VALUE;
        m_LunIdentity = DBConstants.INVALID_STRING_VALUE;
        m_Lss = Integer.MIN_VALUE;
        m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_Vcid = Integer.MIN_VALUE;
        m_Detectable = -32768;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_ConsolidatedStatus = -32768;
        m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_UnderlyingRedundancy = -32768;
        m_DeltaReservation = Integer.MIN_VALUE;
        m_IoGroupId = Integer.MIN_VALUE;
        m_Redundancy = -32768;
        m_LogicalCapacity = Long.MIN_VALUE;
        m_LogicalFree = Long.MIN_VALUE;
        m_Format = -32768;
        m_IsAssigned = -32768;
        m_FlashCopyId = DBConstants.INVALID_STRING_VALUE;
        m_FlashCopyName = DBConstants.INVALID_STRING_VALUE;
        m_MetroMirrorId = DBConstants.INVALID_STRING_VALUE;
        m_MetroMirrorName = DBConstants.INVALID_STRING_VALUE;
        m_FastWriteState = Integer.MIN_VALUE;
        m_PreferredNode = DBConstants.INVALID_STRING_VALUE;
        m_UniqueId = DBConstants.INVALID_STRING_VALUE;
        m_MdiskId = Integer.MIN_VALUE;
        m_IsFormatted = -32768;
        m_ElementName = DBConstants.INVALID_STRING_VALUE;
        m_NoSinglePtFailure = -32768;
        m_VolumeNumber = -32768;
        m_CopyRelationship = -32768;
        m_VpdPage83Data = DBConstants.INVALID_STRING_VALUE;
        m_VolumeId = DBConstants.INVALID_STRING_VALUE;
        m_IsSeVolume = -32768;
        m_UsedSpace = Long.MIN_VALUE;
        m_IsEncrypted = -32768;
        m_IsEncryptable = -32768;
        m_GrainSize = Integer.MIN_VALUE;
        m_WarningLevel = -32768;
        m_IsAutoexpand = -32768;
        m_Reserved = -32768;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_IsCompressed = -32768;
        m_PropagatedStatus = -32768;
        m_RealCapacity = Long.MIN_VALUE;
        m_AckStatus = -32768;
        m_UnallocatableSpace = Long.MIN_VALUE;
        m_UncompressedUsedCapacity = Long.MIN_VALUE;
        m_RcRelationship = -32768;
        m_ChildPoolId = Integer.MIN_VALUE;
        
    }


    /**
     * Static so the table name is available without an instance; subclasses inherit the same
     * value.
     */
    public static String getTablename()
    {
        return(TABLE_NM);
    }

    /**
     * Looks up one column by its exact, case-sensitive name constant. Hashtable.get returns null
     * for a name that is not registered and throws NullPointerException for a null name. The
     * returned ColumnInfo is the shared instance held in the registry, so any change a caller
     * makes to it is seen by every later caller.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return((ColumnInfo)m_colList.get(colName));
    }

    /**
     * Returns a shallow copy of the registry. Callers may add or remove entries without touching
     * the class-wide map, but the ColumnInfo values inside the copy are still the shared objects.
     */
    public static Hashtable getColumns()
    {
        return((Hashtable)m_colList.clone());
    }
    
}
