/*
 * Holds one row of the T_RES_STORAGE_VOLUME table as typed protected fields, plus static metadata
 * for each column that callers can query without an instance. A static initializer fills a shared
 * Hashtable that maps each column name to a ColumnInfo carrying the table name, the column name
 * and a java.sql.Types code. getColumnInfo and getColumns hand out results of clone() rather than
 * the stored objects. Instance state goes through plain getters and setters with no validation or
 * conversion, or directly through the protected fields. clear() resets every field to a sentinel
 * chosen by its type, and toString() prints every column as one NAME, tabs, value line in
 * declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so rows are handled through concrete subclasses. Row values live in instance
 * fields, while the column metadata is static and shared by every instance of every subclass. The
 * column set is kept in step by hand across several places: a field, a name constant, a static map
 * entry, a getter and setter, a reset line in clear() and a line in toString(). A column added to
 * only some of them is silently missing from the others.
 */
public abstract class TResStorageVolumeTable extends DBTable
{
    /**
     * Returned by getTablename(). The static initializer repeats the same literal in every
     * setTableName call instead of reading this constant, so renaming the table means editing both
     * this constant and every one of those calls.
     */
    protected static final String TABLE_NM = "T_RES_STORAGE_VOLUME"; //$NON-NLS-1$

    /**
     * Shared column catalogue keyed by exact, case-sensitive column name. It is private and
     * nothing outside the static block writes to it, so its contents are fixed once class
     * initialization ends. Hashtable methods are synchronized, and a lookup with a null key throws
     * NullPointerException because Hashtable rejects null keys.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /**
     * Each field mirrors one column, and its Java type matches the SQL type registered for that
     * column below: int for INTEGER, long for BIGINT, short for SMALLINT, float for REAL, double
     * for DOUBLE, String for CHAR and VARCHAR, and Timestamp for TIMESTAMP. Until clear() is
     * called on an instance, the fields hold Java defaults (0, 0.0 or null). These defaults differ
     * from the sentinels clear() writes, so a test for "not set" has to know which of the two
     * states the object is in.
     */
    protected int m_Svid;
    /**
     * A long paired with the BIGINT column. clear() resets it to Long.MIN_VALUE, so a stored value
     * of -9223372036854775808 cannot be told apart from an unset one.
     */
    protected long m_Capacity;
    protected short m_PackageRedundancy;
    protected short m_DataRedundancy;
    /**
     * A float paired with the REAL column. Unlike the integral fields, clear() sets it to
     * Float.MIN_VALUE, the smallest positive float (about 1.4E-45) rather than a negative number.
     * A test for the unset state must therefore compare against Float.MIN_VALUE exactly instead of
     * checking for a value below zero.
     */
    protected float m_SizeAllocated;
    protected long m_BlockSize;
    /**
     * CONSUMABLE_BLOCKS and NUMBER_OF_BLOCKS are both BIGINT, held as long. The class stores them
     * independently and never derives one from the other or from BLOCK_SIZE.
     */
    protected long m_ConsumableBlocks;
    protected short m_NativeStatus;
    protected long m_NumberOfBlocks;
    protected long m_Throttle;
    protected short m_VdiskType;
    /**
     * A String for the VARCHAR column NAME. clear() sets it to DBConstants.INVALID_STRING_VALUE,
     * while setName can leave it null. Readers should expect either value for "no name", and
     * toString() prints a null as the word null.
     */
    protected String m_Name;
    protected short m_NameFormat;
    /**
     * Integer foreign-style ids such as SUBSYSTEM_ID and POOL_ID are held as int and reset to
     * Integer.MIN_VALUE. Nothing in this class checks that they refer to existing rows.
     */
    protected int m_SubsystemId;
    protected int m_PoolId;
    /**
     * Registered as CHAR rather than VARCHAR in the metadata. Nothing in this class trims or pads
     * the string it holds, so any padding present in the value is kept as is.
     */
    protected String m_LogicalDiskType;
    protected short m_MirrorCount;
    /**
     * Although named like a flag, this is a String paired with a CHAR column, unlike the IS_ flags
     * such as IS_ENCRYPTED that use short and SMALLINT. IS_VCMDB and NOT_EXPOSED follow the same
     * String pattern. This class does not interpret any of their values.
     */
    protected String m_IsSwap;
    protected short m_UseCount;
    protected int m_SnapSourceId;
    protected String m_IsVcmdb;
    protected String m_ReplicationMode;
    protected String m_NotExposed;
    protected long m_Overhead;
    protected String m_LunIdentity;
    /**
     * An int for the INTEGER column LSS, reset to Integer.MIN_VALUE like the other int fields.
     */
    protected int m_Lss;
    protected String m_SerialNumber;
    protected String m_DisplayName;
    protected int m_Vcid;
    protected short m_Detectable;
    /**
     * OPERATIONAL_STATUS is INTEGER (int), while NATIVE_STATUS, CONSOLIDATED_STATUS and
     * PROPAGATED_STATUS are SMALLINT (short). Each setter takes the matching width, so passing an
     * int to a short setter needs an explicit cast that drops the high bits. For example, (short)
     * 40000 becomes -25536.
     */
    protected int m_OperationalStatus;
    protected short m_ConsolidatedStatus;
    protected String m_UserAttrib1;
    protected String m_UserAttrib2;
    protected String m_UserAttrib3;
    /**
     * A mutable java.sql.Timestamp held by reference, since the getter and setter pass the same
     * object through without copying. clear() points it at whatever object
     * DBConstants.INVALID_TIMESTAMP_VALUE refers to.
     */
    protected Timestamp m_UpdateTimestamp;
    protected short m_UnderlyingRedundancy;
    protected int m_DeltaReservation;
    protected int m_IoGroupId;
    protected short m_Redundancy;
    protected long m_LogicalCapacity;
    protected long m_LogicalFree;
    protected short m_Format;
    protected short m_IsAssigned;
    /**
     * FLASH_COPY_ID and METRO_MIRROR_ID are VARCHAR columns held as String, unlike the numeric
     * *_ID fields. Their reset value is therefore DBConstants.INVALID_STRING_VALUE rather than
     * Integer.MIN_VALUE.
     */
    protected String m_FlashCopyId;
    protected String m_FlashCopyName;
    protected String m_MetroMirrorId;
    protected String m_MetroMirrorName;
    /**
     * An int for the INTEGER column FAST_WRITE_STATE. Its values are stored and printed as numbers
     * with no decoding here.
     */
    protected int m_FastWriteState;
    protected String m_PreferredNode;
    protected String m_UniqueId;
    protected int m_MdiskId;
    protected short m_IsFormatted;
    protected String m_ElementName;
    protected short m_NoSinglePtFailure;
    protected short m_VolumeNumber;
    protected short m_CopyRelationship;
    /**
     * A String for a VARCHAR column. This class stores and prints the text as given and does not
     * parse or validate its content.
     */
    protected String m_VpdPage83Data;
    protected String m_VolumeId;
    protected short m_IsSeVolume;
    protected long m_UsedSpace;
    protected short m_IsEncrypted;
    /**
     * Deprecated, yet still fully wired in: it keeps a metadata entry, a getter, a setter, a reset
     * in clear() and a line in toString(). The column is therefore still reported by getColumns
     * and printed in every dump.
     */
    @Deprecated
    protected short m_IsEncryptable;
    protected int m_GrainSize;
    protected short m_WarningLevel;
    protected short m_IsAutoexpand;
    protected short m_Reserved;
    protected short m_IsCompressed;
    protected long m_RealCapacity;
    protected short m_PropagatedStatus;
    protected short m_AckStatus;
    protected long m_UnallocatableSpace;
    protected long m_UncompressedUsedCapacity;
    protected short m_RcRelationship;
    protected int m_ChildPoolId;
    protected long m_UnreducedCapacity;
    /**
     * A double paired with the DOUBLE column. Like m_SizeAllocated, clear() gives it a tiny
     * positive sentinel, Double.MIN_VALUE (about 4.9E-324). The unset state can only be detected
     * by comparing with that constant exactly.
     */
    protected double m_CompressionFactor;
    protected short m_IsMeta;
    protected short m_IsPrivate;
    /**
     * DATASOURCE_ID is a VARCHAR held as String, so its reset value is
     * DBConstants.INVALID_STRING_VALUE, not Integer.MIN_VALUE as for POOL_ID or CHILD_POOL_ID.
     */
    protected String m_DatasourceId;
    protected int m_StorageVirtualMachineId;
    protected String m_StorageVirtualMachineName;
    /**
     * The last column field. A column appended after it should also be appended at the end of the
     * static block, clear() and toString(), so the printed order keeps following declaration
     * order.
     */
    protected short m_IsDataReduction;

    /** Column SVID */
    public final static String SVID = "SVID"; //$NON-NLS-1$
    /** Column CAPACITY */
    public final static String CAPACITY = "CAPACITY"; //$NON-NLS-1$
    /** Column PACKAGE_REDUNDANCY */
    public final static String PACKAGE_REDUNDANCY = "PACKAGE_REDUNDANCY"; //$NON-NLS-1$
    /** Column DATA_REDUNDANCY */
    public final static String DATA_REDUNDANCY = "DATA_REDUNDANCY"; //$NON-NLS-1$
    /** Column SIZE_ALLOCATED */
    public final static String SIZE_ALLOCATED = "SIZE_ALLOCATED"; //$NON-NLS-1$
    /** Column BLOCK_SIZE */
    public final static String BLOCK_SIZE = "BLOCK_SIZE"; //$NON-NLS-1$
    /** Column CONSUMABLE_BLOCKS */
    public final static String CONSUMABLE_BLOCKS = "CONSUMABLE_BLOCKS"; //$NON-NLS-1$
    /** Column NATIVE_STATUS */
    public final static String NATIVE_STATUS = "NATIVE_STATUS"; //$NON-NLS-1$
    /** Column NUMBER_OF_BLOCKS */
    public final static String NUMBER_OF_BLOCKS = "NUMBER_OF_BLOCKS"; //$NON-NLS-1$
    /** Column THROTTLE */
    public final static String THROTTLE = "THROTTLE"; //$NON-NLS-1$
    /** Column VDISK_TYPE */
    public final static String VDISK_TYPE = "VDISK_TYPE"; //$NON-NLS-1$
    /** Column NAME */
    public final static String NAME = "NAME"; //$NON-NLS-1$
    /** Column NAME_FORMAT */
    public final static String NAME_FORMAT = "NAME_FORMAT"; //$NON-NLS-1$
    /** Column SUBSYSTEM_ID */
    public final static String SUBSYSTEM_ID = "SUBSYSTEM_ID"; //$NON-NLS-1$
    /** Column POOL_ID */
    public final static String POOL_ID = "POOL_ID"; //$NON-NLS-1$
    /** Column LOGICAL_DISK_TYPE */
    public final static String LOGICAL_DISK_TYPE = "LOGICAL_DISK_TYPE"; //$NON-NLS-1$
    /** Column MIRROR_COUNT */
    public final static String MIRROR_COUNT = "MIRROR_COUNT"; //$NON-NLS-1$
    /** Column IS_SWAP */
    public final static String IS_SWAP = "IS_SWAP"; //$NON-NLS-1$
    /** Column USE_COUNT */
    public final static String USE_COUNT = "USE_COUNT"; //$NON-NLS-1$
    /** Column SNAP_SOURCE_ID */
    public final static String SNAP_SOURCE_ID = "SNAP_SOURCE_ID"; //$NON-NLS-1$
    /** Column IS_VCMDB */
    public final static String IS_VCMDB = "IS_VCMDB"; //$NON-NLS-1$
    /** Column REPLICATION_MODE */
    public final static String REPLICATION_MODE = "REPLICATION_MODE"; //$NON-NLS-1$
    /** Column NOT_EXPOSED */
    public final static String NOT_EXPOSED = "NOT_EXPOSED"; //$NON-NLS-1$
    /** Column OVERHEAD */
    public final static String OVERHEAD = "OVERHEAD"; //$NON-NLS-1$
    /** Column LUN_IDENTITY */
    public final static String LUN_IDENTITY = "LUN_IDENTITY"; //$NON-NLS-1$
    /** Column LSS */
    public final static String LSS = "LSS"; //$NON-NLS-1$
    /** Column SERIAL_NUMBER */
    public final static String SERIAL_NUMBER = "SERIAL_NUMBER"; //$NON-NLS-1$
    /** Column DISPLAY_NAME */
    public final static String DISPLAY_NAME = "DISPLAY_NAME"; //$NON-NLS-1$
    /** Column VCID */
    public final static String VCID = "VCID"; //$NON-NLS-1$
    /** Column DETECTABLE */
    public final static String DETECTABLE = "DETECTABLE"; //$NON-NLS-1$
    /** Column OPERATIONAL_STATUS */
    public final static String OPERATIONAL_STATUS = "OPERATIONAL_STATUS"; //$NON-NLS-1$
    /** Column CONSOLIDATED_STATUS */
    public final static String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS"; //$NON-NLS-1$
    /** Column USER_ATTRIB1 */
    public final static String USER_ATTRIB1 = "USER_ATTRIB1"; //$NON-NLS-1$
    /** Column USER_ATTRIB2 */
    public final static String USER_ATTRIB2 = "USER_ATTRIB2"; //$NON-NLS-1$
    /** Column USER_ATTRIB3 */
    public final static String USER_ATTRIB3 = "USER_ATTRIB3"; //$NON-NLS-1$
    /** Column UPDATE_TIMESTAMP */
    public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP"; //$NON-NLS-1$
    /** Column UNDERLYING_REDUNDANCY */
    public final static String UNDERLYING_REDUNDANCY = "UNDERLYING_REDUNDANCY"; //$NON-NLS-1$
    /** Column DELTA_RESERVATION */
    public final static String DELTA_RESERVATION = "DELTA_RESERVATION"; //$NON-NLS-1$
    /** Column IO_GROUP_ID */
    public final static String IO_GROUP_ID = "IO_GROUP_ID"; //$NON-NLS-1$
    /** Column REDUNDANCY */
    public final static String REDUNDANCY = "REDUNDANCY"; //$NON-NLS-1$
    /** Column LOGICAL_CAPACITY */
    public final static String LOGICAL_CAPACITY = "LOGICAL_CAPACITY"; //$NON-NLS-1$
    /** Column LOGICAL_FREE */
    public final static String LOGICAL_FREE = "LOGICAL_FREE"; //$NON-NLS-1$
    /** Column FORMAT */
    public final static String FORMAT = "FORMAT"; //$NON-NLS-1$
    /** Column IS_ASSIGNED */
    public final static String IS_ASSIGNED = "IS_ASSIGNED"; //$NON-NLS-1$
    /** Column FLASH_COPY_ID */
    public final static String FLASH_COPY_ID = "FLASH_COPY_ID"; //$NON-NLS-1$
    /** Column FLASH_COPY_NAME */
    public final static String FLASH_COPY_NAME = "FLASH_COPY_NAME"; //$NON-NLS-1$
    /** Column METRO_MIRROR_ID */
    public final static String METRO_MIRROR_ID = "METRO_MIRROR_ID"; //$NON-NLS-1$
    /** Column METRO_MIRROR_NAME */
    public final static String METRO_MIRROR_NAME = "METRO_MIRROR_NAME"; //$NON-NLS-1$
    /** Column FAST_WRITE_STATE */
    public final static String FAST_WRITE_STATE = "FAST_WRITE_STATE"; //$NON-NLS-1$
    /** Column PREFERRED_NODE */
    public final static String PREFERRED_NODE = "PREFERRED_NODE"; //$NON-NLS-1$
    /** Column UNIQUE_ID */
    public final static String UNIQUE_ID = "UNIQUE_ID"; //$NON-NLS-1$
    /** Column MDISK_ID */
    public final static String MDISK_ID = "MDISK_ID"; //$NON-NLS-1$
    /** Column IS_FORMATTED */
    public final static String IS_FORMATTED = "IS_FORMATTED"; //$NON-NLS-1$
    /** Column ELEMENT_NAME */
    public final static String ELEMENT_NAME = "ELEMENT_NAME"; //$NON-NLS-1$
    /** Column NO_SINGLE_PT_FAILURE */
    public final static String NO_SINGLE_PT_FAILURE = "NO_SINGLE_PT_FAILURE"; //$NON-NLS-1$
    /** Column VOLUME_NUMBER */
    public final static String VOLUME_NUMBER = "VOLUME_NUMBER"; //$NON-NLS-1$
    /** Column COPY_RELATIONSHIP */
    public final static String COPY_RELATIONSHIP = "COPY_RELATIONSHIP"; //$NON-NLS-1$
    /** Column VPD_PAGE83_DATA */
    public final static String VPD_PAGE83_DATA = "VPD_PAGE83_DATA"; //$NON-NLS-1$
    /** Column VOLUME_ID */
    public final static String VOLUME_ID = "VOLUME_ID"; //$NON-NLS-1$
    /** Column IS_SE_VOLUME */
    public final static String IS_SE_VOLUME = "IS_SE_VOLUME"; //$NON-NLS-1$
    /** Column USED_SPACE */
    public final static String USED_SPACE = "USED_SPACE"; //$NON-NLS-1$
    /** Column IS_ENCRYPTED */
    public final static String IS_ENCRYPTED = "IS_ENCRYPTED"; //$NON-NLS-1$
    /** Column IS_ENCRYPTABLE */
    @Deprecated
    public final static String IS_ENCRYPTABLE = "IS_ENCRYPTABLE"; //$NON-NLS-1$
    /** Column GRAIN_SIZE */
    public final static String GRAIN_SIZE = "GRAIN_SIZE"; //$NON-NLS-1$
    /** Column WARNING_LEVEL */
    public final static String WARNING_LEVEL = "WARNING_LEVEL"; //$NON-NLS-1$
    /** Column IS_AUTOEXPAND */
    public final static String IS_AUTOEXPAND = "IS_AUTOEXPAND"; //$NON-NLS-1$
    /** Column RESERVED */
    public final static String RESERVED = "RESERVED"; //$NON-NLS-1$
    /** Column IS_COMPRESSED */
    public final static String IS_COMPRESSED = "IS_COMPRESSED"; //$NON-NLS-1$
    /** Column REAL_CAPACITY */
    public final static String REAL_CAPACITY = "REAL_CAPACITY"; //$NON-NLS-1$
    /** Column PROPAGATED_STATUS */
    public final static String PROPAGATED_STATUS = "PROPAGATED_STATUS"; //$NON-NLS-1$
    /** Column ACK_STATUS */
    public final static String ACK_STATUS = "ACK_STATUS"; //$NON-NLS-1$
    /** Column UNALLOCATABLE_SPACE */
    public final static String UNALLOCATABLE_SPACE = "UNALLOCATABLE_SPACE"; //$NON-NLS-1$
    /** Column UNCOMPRESSED_USED_CAPACITY */
    public final static String UNCOMPRESSED_USED_CAPACITY = "UNCOMPRESSED_USED_CAPACITY"; //$NON-NLS-1$
    /** Column RC_RELATIONSHIP */
    public final static String RC_RELATIONSHIP = "RC_RELATIONSHIP"; //$NON-NLS-1$
    /** Column CHILD_POOL_ID */
    public final static String CHILD_POOL_ID = "CHILD_POOL_ID"; //$NON-NLS-1$
    /** Column UNREDUCED_CAPACITY */
    public final static String UNREDUCED_CAPACITY = "UNREDUCED_CAPACITY"; //$NON-NLS-1$
    /** Column COMPRESSION_FACTOR */
    public final static String COMPRESSION_FACTOR = "COMPRESSION_FACTOR"; //$NON-NLS-1$
    /** Column IS_META */
    public final static String IS_META = "IS_META"; //$NON-NLS-1$
    /** Column IS_PRIVATE */
    public final static String IS_PRIVATE = "IS_PRIVATE"; //$NON-NLS-1$
    /** Column DATASOURCE_ID */
    public final static String DATASOURCE_ID = "DATASOURCE_ID"; //$NON-NLS-1$
    /** Column STORAGE_VIRTUAL_MACHINE_ID */
    public final static String STORAGE_VIRTUAL_MACHINE_ID = "STORAGE_VIRTUAL_MACHINE_ID"; //$NON-NLS-1$
    /** Column STORAGE_VIRTUAL_MACHINE_NAME */
    public final static String STORAGE_VIRTUAL_MACHINE_NAME = "STORAGE_VIRTUAL_MACHINE_NAME"; //$NON-NLS-1$
    /** Column IS_DATAREDUCTION */
    public final static String IS_DATAREDUCTION = "IS_DATAREDUCTION"; //$NON-NLS-1$

    /**
     * Runs once, when the class is initialized, before any static method or instance can be used.
     * The JVM serializes class initialization, so no caller of getColumnInfo or getColumns sees a
     * partly filled map. m_colList is already constructed here because its declaration sits above
     * this block and static initializers run in textual order. Each group of statements builds a
     * fresh ColumnInfo, sets its table name, column name and Types code, and stores it under the
     * column name.
     */
    static
    {
        // A new ColumnInfo is created for each column. Reusing one object would leave every key
        // pointing at the same instance, which would carry only the last name and type set.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        // The name given to setName and the key given to put are written separately. They match
        // for each column here, but getColumnInfo finds an entry only by its key, so the two must
        // be edited together.
        colInfo.setName("SVID"); //$NON-NLS-1$
        // java.sql.Types.INTEGER is the JDBC code for a 32-bit integer, matching the int field
        // m_Svid.
        colInfo.setDataType(Types.INTEGER);
        // Hashtable.put replaces any earlier entry under the same key, so a column name registered
        // twice would keep only the later definition and raise no error.
        m_colList.put("SVID", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("CAPACITY"); //$NON-NLS-1$
        // BIGINT is the JDBC 64-bit integer code, corresponding to the long type of m_Capacity.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("CAPACITY", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("PACKAGE_REDUNDANCY"); //$NON-NLS-1$
        // SMALLINT is the JDBC 16-bit integer code, matching the short field and the -32768
        // sentinel clear() uses for it.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("PACKAGE_REDUNDANCY", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("DATA_REDUNDANCY"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("DATA_REDUNDANCY", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("SIZE_ALLOCATED"); //$NON-NLS-1$
        // REAL is the JDBC single-precision floating type, which matches the float declaration of
        // m_SizeAllocated rather than a double.
        colInfo.setDataType(Types.REAL);
        m_colList.put("SIZE_ALLOCATED", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("BLOCK_SIZE"); //$NON-NLS-1$
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("BLOCK_SIZE", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("CONSUMABLE_BLOCKS"); //$NON-NLS-1$
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("CONSUMABLE_BLOCKS", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("NATIVE_STATUS"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("NATIVE_STATUS", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("NUMBER_OF_BLOCKS"); //$NON-NLS-1$
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("NUMBER_OF_BLOCKS", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("THROTTLE"); //$NON-NLS-1$
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("THROTTLE", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("VDISK_TYPE"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("VDISK_TYPE", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("NAME"); //$NON-NLS-1$
        // VARCHAR columns map to String fields. The metadata records only the type code, with no
        // length limit, so nothing here truncates long names.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("NAME", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("NAME_FORMAT"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("NAME_FORMAT", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("SUBSYSTEM_ID"); //$NON-NLS-1$
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SUBSYSTEM_ID", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("POOL_ID"); //$NON-NLS-1$
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("POOL_ID", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("LOGICAL_DISK_TYPE"); //$NON-NLS-1$
        // CHAR, the fixed-length SQL character type, as distinct from the VARCHAR columns. Both
        // kinds map to String fields in this class.
        colInfo.setDataType(Types.CHAR);
        m_colList.put("LOGICAL_DISK_TYPE", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("MIRROR_COUNT"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("MIRROR_COUNT", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("IS_SWAP"); //$NON-NLS-1$
        // IS_SWAP is registered as CHAR, matching its String field. Code that treats every IS_
        // column as SMALLINT would get a different type code here.
        colInfo.setDataType(Types.CHAR);
        m_colList.put("IS_SWAP", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("USE_COUNT"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("USE_COUNT", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("SNAP_SOURCE_ID"); //$NON-NLS-1$
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SNAP_SOURCE_ID", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("IS_VCMDB"); //$NON-NLS-1$
        colInfo.setDataType(Types.CHAR);
        m_colList.put("IS_VCMDB", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("REPLICATION_MODE"); //$NON-NLS-1$
        colInfo.setDataType(Types.CHAR);
        m_colList.put("REPLICATION_MODE", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("NOT_EXPOSED"); //$NON-NLS-1$
        colInfo.setDataType(Types.CHAR);
        m_colList.put("NOT_EXPOSED", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("OVERHEAD"); //$NON-NLS-1$
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("OVERHEAD", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("LUN_IDENTITY"); //$NON-NLS-1$
        colInfo.setDataType(Types.CHAR);
        m_colList.put("LUN_IDENTITY", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("LSS"); //$NON-NLS-1$
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("LSS", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("SERIAL_NUMBER"); //$NON-NLS-1$
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("SERIAL_NUMBER", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("DISPLAY_NAME"); //$NON-NLS-1$
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("DISPLAY_NAME", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("VCID"); //$NON-NLS-1$
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("VCID", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("DETECTABLE"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("DETECTABLE", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("OPERATIONAL_STATUS"); //$NON-NLS-1$
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("OPERATIONAL_STATUS", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("CONSOLIDATED_STATUS"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("CONSOLIDATED_STATUS", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("USER_ATTRIB1"); //$NON-NLS-1$
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("USER_ATTRIB1", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("USER_ATTRIB2"); //$NON-NLS-1$
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("USER_ATTRIB2", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("USER_ATTRIB3"); //$NON-NLS-1$
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("USER_ATTRIB3", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("UPDATE_TIMESTAMP"); //$NON-NLS-1$
        // TIMESTAMP maps to java.sql.Timestamp, the only field that is neither numeric nor String.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("UPDATE_TIMESTAMP", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("UNDERLYING_REDUNDANCY"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("UNDERLYING_REDUNDANCY", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("DELTA_RESERVATION"); //$NON-NLS-1$
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("DELTA_RESERVATION", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("IO_GROUP_ID"); //$NON-NLS-1$
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("IO_GROUP_ID", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("REDUNDANCY"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("REDUNDANCY", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("LOGICAL_CAPACITY"); //$NON-NLS-1$
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("LOGICAL_CAPACITY", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("LOGICAL_FREE"); //$NON-NLS-1$
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("LOGICAL_FREE", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("FORMAT"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("FORMAT", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("IS_ASSIGNED"); //$NON-NLS-1$
        // IS_ASSIGNED, like most IS_ columns, is registered as SMALLINT and held as short. IS_SWAP
        // and IS_VCMDB are the CHAR exceptions.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_ASSIGNED", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("FLASH_COPY_ID"); //$NON-NLS-1$
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("FLASH_COPY_ID", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("FLASH_COPY_NAME"); //$NON-NLS-1$
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("FLASH_COPY_NAME", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("METRO_MIRROR_ID"); //$NON-NLS-1$
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("METRO_MIRROR_ID", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("METRO_MIRROR_NAME"); //$NON-NLS-1$
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("METRO_MIRROR_NAME", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("FAST_WRITE_STATE"); //$NON-NLS-1$
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("FAST_WRITE_STATE", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("PREFERRED_NODE"); //$NON-NLS-1$
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("PREFERRED_NODE", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("UNIQUE_ID"); //$NON-NLS-1$
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("UNIQUE_ID", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("MDISK_ID"); //$NON-NLS-1$
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("MDISK_ID", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("IS_FORMATTED"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_FORMATTED", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("ELEMENT_NAME"); //$NON-NLS-1$
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("ELEMENT_NAME", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("NO_SINGLE_PT_FAILURE"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("NO_SINGLE_PT_FAILURE", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("VOLUME_NUMBER"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("VOLUME_NUMBER", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("COPY_RELATIONSHIP"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("COPY_RELATIONSHIP", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("VPD_PAGE83_DATA"); //$NON-NLS-1$
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("VPD_PAGE83_DATA", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("VOLUME_ID"); //$NON-NLS-1$
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("VOLUME_ID", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("IS_SE_VOLUME"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_SE_VOLUME", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("USED_SPACE"); //$NON-NLS-1$
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("USED_SPACE", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("IS_ENCRYPTED"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_ENCRYPTED", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("IS_ENCRYPTABLE"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        // The deprecated IS_ENCRYPTABLE column is still registered, so
        // getColumnInfo("IS_ENCRYPTABLE") returns an entry rather than null.
        m_colList.put("IS_ENCRYPTABLE", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("GRAIN_SIZE"); //$NON-NLS-1$
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("GRAIN_SIZE", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("WARNING_LEVEL"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("WARNING_LEVEL", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("IS_AUTOEXPAND"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_AUTOEXPAND", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("RESERVED"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("RESERVED", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("IS_COMPRESSED"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_COMPRESSED", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("REAL_CAPACITY"); //$NON-NLS-1$
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("REAL_CAPACITY", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("PROPAGATED_STATUS"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("PROPAGATED_STATUS", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("ACK_STATUS"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("ACK_STATUS", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("UNALLOCATABLE_SPACE"); //$NON-NLS-1$
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("UNALLOCATABLE_SPACE", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("UNCOMPRESSED_USED_CAPACITY"); //$NON-NLS-1$
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("UNCOMPRESSED_USED_CAPACITY", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("RC_RELATIONSHIP"); //$NON-NLS-1$
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("RC_RELATIONSHIP", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("CHILD_POOL_ID"); //$NON-NLS-1$
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CHILD_POOL_ID", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("UNREDUCED_CAPACITY"); //$NON-NLS-1$
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("UNREDUCED_CAPACITY", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("COMPRESSION_FACTOR"); //$NON-NLS-1$
        // DOUBLE is the JDBC double-precision code, matching the double field m_CompressionFactor.
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("COMPRESSION_FACTOR", colInfo); //$NON-NLS-1$

        // From here on several lines omit the NON-NLS markers used above. Those markers are
        // comments and do not change the stored strings.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("IS_META");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_META", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME"); //$NON-NLS-1$
        colInfo.setName("IS_PRIVATE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_PRIVATE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("DATASOURCE_ID");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("DATASOURCE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("STORAGE_VIRTUAL_MACHINE_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("STORAGE_VIRTUAL_MACHINE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("STORAGE_VIRTUAL_MACHINE_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("STORAGE_VIRTUAL_MACHINE_NAME", colInfo);

        // The last registered column. Its key must be written exactly as IS_DATAREDUCTION, while
        // the Java members are spelled IsDataReduction. A lookup for IS_DATA_REDUCTION therefore
        // returns null from getColumnInfo.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("IS_DATAREDUCTION");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_DATAREDUCTION", colInfo);
    }

    /**
     * Getters return the field as it stands, with no conversion or check. After clear() this
     * returns Integer.MIN_VALUE (-2147483648), and before any assignment or clear() it returns 0.
     */
    public int getSvid()
    {
        return m_Svid;
    }

    public long getCapacity()
    {
        return m_Capacity;
    }

    public short getPackageRedundancy()
    {
        return m_PackageRedundancy;
    }

    public short getDataRedundancy()
    {
        return m_DataRedundancy;
    }

    /**
     * Returns Float.MIN_VALUE after clear(). That is a small positive value, so a check such as
     * getSizeAllocated() > 0 is true for a cleared row.
     */
    public float getSizeAllocated()
    {
        return m_SizeAllocated;
    }

    public long getBlockSize()
    {
        return m_BlockSize;
    }

    public long getConsumableBlocks()
    {
        return m_ConsumableBlocks;
    }

    public short getNativeStatus()
    {
        return m_NativeStatus;
    }

    public long getNumberOfBlocks()
    {
        return m_NumberOfBlocks;
    }

    public long getThrottle()
    {
        return m_Throttle;
    }

    public short getVdiskType()
    {
        return m_VdiskType;
    }

    /**
     * May return null if a caller passed null to setName, or DBConstants.INVALID_STRING_VALUE
     * after clear(). Callers comparing names should handle both.
     */
    public String getName()
    {
        return m_Name;
    }

    public short getNameFormat()
    {
        return m_NameFormat;
    }

    public int getSubsystemId()
    {
        return m_SubsystemId;
    }

    public int getPoolId()
    {
        return m_PoolId;
    }

    public String getLogicalDiskType()
    {
        return m_LogicalDiskType;
    }

    public short getMirrorCount()
    {
        return m_MirrorCount;
    }

    /**
     * Returns the CHAR-column value as a String, with no conversion to boolean.
     */
    public String getIsSwap()
    {
        return m_IsSwap;
    }

    public short getUseCount()
    {
        return m_UseCount;
    }

    public int getSnapSourceId()
    {
        return m_SnapSourceId;
    }

    public String getIsVcmdb()
    {
        return m_IsVcmdb;
    }

    public String getReplicationMode()
    {
        return m_ReplicationMode;
    }

    public String getNotExposed()
    {
        return m_NotExposed;
    }

    public long getOverhead()
    {
        return m_Overhead;
    }

    public String getLunIdentity()
    {
        return m_LunIdentity;
    }

    public int getLss()
    {
        return m_Lss;
    }

    public String getSerialNumber()
    {
        return m_SerialNumber;
    }

    public String getDisplayName()
    {
        return m_DisplayName;
    }

    public int getVcid()
    {
        return m_Vcid;
    }

    public short getDetectable()
    {
        return m_Detectable;
    }

    /**
     * Returns an int, wider than the short returned by the other status getters, so the two
     * families cannot be stored in the same field without a cast.
     */
    public int getOperationalStatus()
    {
        return m_OperationalStatus;
    }

    public short getConsolidatedStatus()
    {
        return m_ConsolidatedStatus;
    }

    public String getUserAttrib1()
    {
        return m_UserAttrib1;
    }

    public String getUserAttrib2()
    {
        return m_UserAttrib2;
    }

    public String getUserAttrib3()
    {
        return m_UserAttrib3;
    }

    /**
     * Returns the stored Timestamp object itself, not a copy. Calling setTime or setNanos on the
     * result alters this row's value.
     */
    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }

    public short getUnderlyingRedundancy()
    {
        return m_UnderlyingRedundancy;
    }

    public int getDeltaReservation()
    {
        return m_DeltaReservation;
    }

    public int getIoGroupId()
    {
        return m_IoGroupId;
    }

    public short getRedundancy()
    {
        return m_Redundancy;
    }

    public long getLogicalCapacity()
    {
        return m_LogicalCapacity;
    }

    public long getLogicalFree()
    {
        return m_LogicalFree;
    }

    public short getFormat()
    {
        return m_Format;
    }

    public short getIsAssigned()
    {
        return m_IsAssigned;
    }

    public String getFlashCopyId()
    {
        return m_FlashCopyId;
    }

    public String getFlashCopyName()
    {
        return m_FlashCopyName;
    }

    public String getMetroMirrorId()
    {
        return m_MetroMirrorId;
    }

    public String getMetroMirrorName()
    {
        return m_MetroMirrorName;
    }

    public int getFastWriteState()
    {
        return m_FastWriteState;
    }

    public String getPreferredNode()
    {
        return m_PreferredNode;
    }

    public String getUniqueId()
    {
        return m_UniqueId;
    }

    public int getMdiskId()
    {
        return m_MdiskId;
    }

    public short getIsFormatted()
    {
        return m_IsFormatted;
    }

    public String getElementName()
    {
        return m_ElementName;
    }

    public short getNoSinglePtFailure()
    {
        return m_NoSinglePtFailure;
    }

    public short getVolumeNumber()
    {
        return m_VolumeNumber;
    }

    public short getCopyRelationship()
    {
        return m_CopyRelationship;
    }

    public String getVpdPage83Data()
    {
        return m_VpdPage83Data;
    }

    public String getVolumeId()
    {
        return m_VolumeId;
    }

    public short getIsSeVolume()
    {
        return m_IsSeVolume;
    }

    public long getUsedSpace()
    {
        return m_UsedSpace;
    }

    public short getIsEncrypted()
    {
        return m_IsEncrypted;
    }

    public short getIsEncryptable()
    {
        return m_IsEncryptable;
    }

    public int getGrainSize()
    {
        return m_GrainSize;
    }

    public short getWarningLevel()
    {
        return m_WarningLevel;
    }

    public short getIsAutoexpand()
    {
        return m_IsAutoexpand;
    }

    public short getReserved()
    {
        return m_Reserved;
    }

    public short getIsCompressed()
    {
        return m_IsCompressed;
    }

    public long getRealCapacity()
    {
        return m_RealCapacity;
    }

    public short getPropagatedStatus()
    {
        return m_PropagatedStatus;
    }

    public short getAckStatus()
    {
        return m_AckStatus;
    }

    public long getUnallocatableSpace()
    {
        return m_UnallocatableSpace;
    }

    public long getUncompressedUsedCapacity()
    {
        return m_UncompressedUsedCapacity;
    }

    public short getRcRelationship()
    {
        return m_RcRelationship;
    }

    public int getChildPoolId()
    {
        return m_ChildPoolId;
    }

    public long getUnreducedCapacity()
    {
        return m_UnreducedCapacity;
    }

    /**
     * Returns Double.MIN_VALUE after clear(). That value is positive, so getCompressionFactor() >
     * 0 is true for a cleared row.
     */
    public double getCompressionFactor()
    {
        return m_CompressionFactor;
    }

    public short getIsMeta()
    {
        return m_IsMeta;
    }

    public short getIsPrivate()
    {
        return m_IsPrivate;
    }

    public String getDatasourceId()
    {
        return m_DatasourceId;
    }

    public int getStorageVirtualMachineId()
    {
        return m_StorageVirtualMachineId;
    }

    public String getStorageVirtualMachineName()
    {
        return m_StorageVirtualMachineName;
    }

    public short getIsDataReduction()
    {
        // The last getter. Like the other short getters, it returns -32768 after clear().
        return m_IsDataReduction;
    }

    /**
     * Setters store the argument unchanged, with no range check, no null check and no rejection of
     * sentinel values. For example, setSvid(Integer.MIN_VALUE) leaves the row indistinguishable
     * from a cleared one.
     */
    public void setSvid(int Svid)
    {
        m_Svid = Svid;
    }

    public void setCapacity(long Capacity)
    {
        m_Capacity = Capacity;
    }

    public void setPackageRedundancy(short PackageRedundancy)
    {
        m_PackageRedundancy = PackageRedundancy;
    }

    public void setDataRedundancy(short DataRedundancy)
    {
        m_DataRedundancy = DataRedundancy;
    }

    /**
     * Accepts any float, including NaN and the infinities, which toString() then prints as NaN or
     * Infinity.
     */
    public void setSizeAllocated(float SizeAllocated)
    {
        m_SizeAllocated = SizeAllocated;
    }

    public void setBlockSize(long BlockSize)
    {
        m_BlockSize = BlockSize;
    }

    public void setConsumableBlocks(long ConsumableBlocks)
    {
        m_ConsumableBlocks = ConsumableBlocks;
    }

    public void setNativeStatus(short NativeStatus)
    {
        m_NativeStatus = NativeStatus;
    }

    public void setNumberOfBlocks(long NumberOfBlocks)
    {
        m_NumberOfBlocks = NumberOfBlocks;
    }

    public void setThrottle(long Throttle)
    {
        m_Throttle = Throttle;
    }

    public void setVdiskType(short VdiskType)
    {
        m_VdiskType = VdiskType;
    }

    /**
     * Stores null as given. A later toString() prints null for this column instead of throwing.
     */
    public void setName(String Name)
    {
        m_Name = Name;
    }

    public void setNameFormat(short NameFormat)
    {
        m_NameFormat = NameFormat;
    }

    public void setSubsystemId(int SubsystemId)
    {
        m_SubsystemId = SubsystemId;
    }

    public void setPoolId(int PoolId)
    {
        m_PoolId = PoolId;
    }

    public void setLogicalDiskType(String LogicalDiskType)
    {
        m_LogicalDiskType = LogicalDiskType;
    }

    /**
     * Takes a short, so an int argument must be cast, and values outside -32768 to 32767 wrap. For
     * example, (short) 32768 becomes -32768, which equals the clear() sentinel and reads as unset.
     */
    public void setMirrorCount(short MirrorCount)
    {
        m_MirrorCount = MirrorCount;
    }

    public void setIsSwap(String IsSwap)
    {
        m_IsSwap = IsSwap;
    }

    public void setUseCount(short UseCount)
    {
        m_UseCount = UseCount;
    }

    public void setSnapSourceId(int SnapSourceId)
    {
        m_SnapSourceId = SnapSourceId;
    }

    public void setIsVcmdb(String IsVcmdb)
    {
        m_IsVcmdb = IsVcmdb;
    }

    public void setReplicationMode(String ReplicationMode)
    {
        m_ReplicationMode = ReplicationMode;
    }

    public void setNotExposed(String NotExposed)
    {
        m_NotExposed = NotExposed;
    }

    public void setOverhead(long Overhead)
    {
        m_Overhead = Overhead;
    }

    public void setLunIdentity(String LunIdentity)
    {
        m_LunIdentity = LunIdentity;
    }

    public void setLss(int Lss)
    {
        m_Lss = Lss;
    }

    public void setSerialNumber(String SerialNumber)
    {
        m_SerialNumber = SerialNumber;
    }

    public void setDisplayName(String DisplayName)
    {
        m_DisplayName = DisplayName;
    }

    public void setVcid(int Vcid)
    {
        m_Vcid = Vcid;
    }

    public void setDetectable(short Detectable)
    {
        m_Detectable = Detectable;
    }

    public void setOperationalStatus(int OperationalStatus)
    {
        m_OperationalStatus = OperationalStatus;
    }

    public void setConsolidatedStatus(short ConsolidatedStatus)
    {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }

    public void setUserAttrib1(String UserAttrib1)
    {
        m_UserAttrib1 = UserAttrib1;
    }

    public void setUserAttrib2(String UserAttrib2)
    {
        m_UserAttrib2 = UserAttrib2;
    }

    public void setUserAttrib3(String UserAttrib3)
    {
        m_UserAttrib3 = UserAttrib3;
    }

    /**
     * Keeps a reference to the caller's Timestamp, so later changes the caller makes to that
     * object show up in this row and in toString().
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    public void setUnderlyingRedundancy(short UnderlyingRedundancy)
    {
        m_UnderlyingRedundancy = UnderlyingRedundancy;
    }

    public void setDeltaReservation(int DeltaReservation)
    {
        m_DeltaReservation = DeltaReservation;
    }

    public void setIoGroupId(int IoGroupId)
    {
        m_IoGroupId = IoGroupId;
    }

    public void setRedundancy(short Redundancy)
    {
        m_Redundancy = Redundancy;
    }

    public void setLogicalCapacity(long LogicalCapacity)
    {
        m_LogicalCapacity = LogicalCapacity;
    }

    public void setLogicalFree(long LogicalFree)
    {
        m_LogicalFree = LogicalFree;
    }

    public void setFormat(short Format)
    {
        m_Format = Format;
    }

    public void setIsAssigned(short IsAssigned)
    {
        m_IsAssigned = IsAssigned;
    }

    public void setFlashCopyId(String FlashCopyId)
    {
        m_FlashCopyId = FlashCopyId;
    }

    public void setFlashCopyName(String FlashCopyName)
    {
        m_FlashCopyName = FlashCopyName;
    }

    public void setMetroMirrorId(String MetroMirrorId)
    {
        m_MetroMirrorId = MetroMirrorId;
    }

    public void setMetroMirrorName(String MetroMirrorName)
    {
        m_MetroMirrorName = MetroMirrorName;
    }

    public void setFastWriteState(int FastWriteState)
    {
        m_FastWriteState = FastWriteState;
    }

    public void setPreferredNode(String PreferredNode)
    {
        m_PreferredNode = PreferredNode;
    }

    public void setUniqueId(String UniqueId)
    {
        m_UniqueId = UniqueId;
    }

    public void setMdiskId(int MdiskId)
    {
        m_MdiskId = MdiskId;
    }

    public void setIsFormatted(short IsFormatted)
    {
        m_IsFormatted = IsFormatted;
    }

    public void setElementName(String ElementName)
    {
        m_ElementName = ElementName;
    }

    public void setNoSinglePtFailure(short NoSinglePtFailure)
    {
        m_NoSinglePtFailure = NoSinglePtFailure;
    }

    public void setVolumeNumber(short VolumeNumber)
    {
        m_VolumeNumber = VolumeNumber;
    }

    public void setCopyRelationship(short CopyRelationship)
    {
        m_CopyRelationship = CopyRelationship;
    }

    public void setVpdPage83Data(String VpdPage83Data)
    {
        m_VpdPage83Data = VpdPage83Data;
    }

    public void setVolumeId(String VolumeId)
    {
        m_VolumeId = VolumeId;
    }

    public void setIsSeVolume(short IsSeVolume)
    {
        m_IsSeVolume = IsSeVolume;
    }

    public void setUsedSpace(long UsedSpace)
    {
        m_UsedSpace = UsedSpace;
    }

    public void setIsEncrypted(short IsEncrypted)
    {
        m_IsEncrypted = IsEncrypted;
    }

    /**
     * Still writes the deprecated field, and nothing in the class blocks its use.
     */
    public void setIsEncryptable(short IsEncryptable)
    {
        m_IsEncryptable = IsEncryptable;
    }

    public void setGrainSize(int GrainSize)
    {
        m_GrainSize = GrainSize;
    }

    public void setWarningLevel(short WarningLevel)
    {
        m_WarningLevel = WarningLevel;
    }

    public void setIsAutoexpand(short IsAutoexpand)
    {
        m_IsAutoexpand = IsAutoexpand;
    }

    public void setReserved(short Reserved)
    {
        m_Reserved = Reserved;
    }

    public void setIsCompressed(short IsCompressed)
    {
        m_IsCompressed = IsCompressed;
    }

    public void setRealCapacity(long RealCapacity)
    {
        m_RealCapacity = RealCapacity;
    }

    public void setPropagatedStatus(short PropagatedStatus)
    {
        m_PropagatedStatus = PropagatedStatus;
    }

    public void setAckStatus(short AckStatus)
    {
        m_AckStatus = AckStatus;
    }

    public void setUnallocatableSpace(long UnallocatableSpace)
    {
        m_UnallocatableSpace = UnallocatableSpace;
    }

    public void setUncompressedUsedCapacity(long UncompressedUsedCapacity)
    {
        m_UncompressedUsedCapacity = UncompressedUsedCapacity;
    }

    public void setRcRelationship(short RcRelationship)
    {
        m_RcRelationship = RcRelationship;
    }

    public void setChildPoolId(int ChildPoolId)
    {
        m_ChildPoolId = ChildPoolId;
    }

    public void setUnreducedCapacity(long UnreducedCapacity)
    {
        m_UnreducedCapacity = UnreducedCapacity;
    }

    /**
     * Stores any double unchanged. A value of exactly Double.MIN_VALUE would look like a cleared
     * row.
     */
    public void setCompressionFactor(double CompressionFactor)
    {
        m_CompressionFactor = CompressionFactor;
    }

    public void setIsMeta(short IsMeta)
    {
        m_IsMeta = IsMeta;
    }

    public void setIsPrivate(short IsPrivate)
    {
        m_IsPrivate = IsPrivate;
    }

    public void setDatasourceId(String DatasourceId)
    {
        m_DatasourceId = DatasourceId;
    }

    public void setStorageVirtualMachineId(int StorageVirtualMachineId)
    {
        m_StorageVirtualMachineId = StorageVirtualMachineId;
    }

    public void setStorageVirtualMachineName(String StorageVirtualMachineName)
    {
        m_StorageVirtualMachineName = StorageVirtualMachineName;
    }

    /**
     * The last setter. Its parameter is short, like the column's SMALLINT type.
     */
    public void setIsDataReduction(short IsDataReduction)
    {
        m_IsDataReduction = IsDataReduction;
    }

    /**
     * Builds a dump with one line per column, in field-declaration order. Each line is the column
     * name, a colon, two tab characters, the value and a newline. Values are read through the
     * getters, so a subclass that overrides a getter changes what is printed. Example: with m_Svid
     * set to 7, the first line is SVID:, two tabs, 7 and a newline; after clear() the same line
     * shows -2147483648.
     */
    @Override
    public String toString()
    {
        // StringBuffer is synchronized, but this buffer is local to the call, so the output is the
        // same as it would be with StringBuilder.
        StringBuffer output = new StringBuffer();

        output.append("SVID:\t\t"); //$NON-NLS-1$
        // append(int) writes the decimal form. Short getters widen to int and use the same
        // overload, since there is no append(short), so -32768 prints as -32768.
        output.append(getSvid());
        output.append("\n"); //$NON-NLS-1$
        output.append("CAPACITY:\t\t"); //$NON-NLS-1$
        output.append(getCapacity());
        output.append("\n"); //$NON-NLS-1$
        output.append("PACKAGE_REDUNDANCY:\t\t"); //$NON-NLS-1$
        output.append(getPackageRedundancy());
        output.append("\n"); //$NON-NLS-1$
        output.append("DATA_REDUNDANCY:\t\t"); //$NON-NLS-1$
        output.append(getDataRedundancy());
        output.append("\n"); //$NON-NLS-1$
        output.append("SIZE_ALLOCATED:\t\t"); //$NON-NLS-1$
        // append(float) uses Float.toString, so the cleared sentinel prints as 1.4E-45 rather than
        // as a negative number.
        output.append(getSizeAllocated());
        output.append("\n"); //$NON-NLS-1$
        output.append("BLOCK_SIZE:\t\t"); //$NON-NLS-1$
        output.append(getBlockSize());
        output.append("\n"); //$NON-NLS-1$
        output.append("CONSUMABLE_BLOCKS:\t\t"); //$NON-NLS-1$
        output.append(getConsumableBlocks());
        output.append("\n"); //$NON-NLS-1$
        output.append("NATIVE_STATUS:\t\t"); //$NON-NLS-1$
        output.append(getNativeStatus());
        output.append("\n"); //$NON-NLS-1$
        output.append("NUMBER_OF_BLOCKS:\t\t"); //$NON-NLS-1$
        output.append(getNumberOfBlocks());
        output.append("\n"); //$NON-NLS-1$
        output.append("THROTTLE:\t\t"); //$NON-NLS-1$
        output.append(getThrottle());
        output.append("\n"); //$NON-NLS-1$
        output.append("VDISK_TYPE:\t\t"); //$NON-NLS-1$
        output.append(getVdiskType());
        output.append("\n"); //$NON-NLS-1$
        output.append("NAME:\t\t"); //$NON-NLS-1$
        // append(String) writes the characters null when the getter returns null, so a missing
        // name never throws here.
        output.append(getName());
        output.append("\n"); //$NON-NLS-1$
        output.append("NAME_FORMAT:\t\t"); //$NON-NLS-1$
        output.append(getNameFormat());
        output.append("\n"); //$NON-NLS-1$
        output.append("SUBSYSTEM_ID:\t\t"); //$NON-NLS-1$
        output.append(getSubsystemId());
        output.append("\n"); //$NON-NLS-1$
        output.append("POOL_ID:\t\t"); //$NON-NLS-1$
        output.append(getPoolId());
        output.append("\n"); //$NON-NLS-1$
        output.append("LOGICAL_DISK_TYPE:\t\t"); //$NON-NLS-1$
        output.append(getLogicalDiskType());
        output.append("\n"); //$NON-NLS-1$
        output.append("MIRROR_COUNT:\t\t"); //$NON-NLS-1$
        output.append(getMirrorCount());
        output.append("\n"); //$NON-NLS-1$
        output.append("IS_SWAP:\t\t"); //$NON-NLS-1$
        output.append(getIsSwap());
        output.append("\n"); //$NON-NLS-1$
        output.append("USE_COUNT:\t\t"); //$NON-NLS-1$
        output.append(getUseCount());
        output.append("\n"); //$NON-NLS-1$
        output.append("SNAP_SOURCE_ID:\t\t"); //$NON-NLS-1$
        output.append(getSnapSourceId());
        output.append("\n"); //$NON-NLS-1$
        output.append("IS_VCMDB:\t\t"); //$NON-NLS-1$
        output.append(getIsVcmdb());
        output.append("\n"); //$NON-NLS-1$
        output.append("REPLICATION_MODE:\t\t"); //$NON-NLS-1$
        output.append(getReplicationMode());
        output.append("\n"); //$NON-NLS-1$
        output.append("NOT_EXPOSED:\t\t"); //$NON-NLS-1$
        output.append(getNotExposed());
        output.append("\n"); //$NON-NLS-1$
        output.append("OVERHEAD:\t\t"); //$NON-NLS-1$
        output.append(getOverhead());
        output.append("\n"); //$NON-NLS-1$
        output.append("LUN_IDENTITY:\t\t"); //$NON-NLS-1$
        output.append(getLunIdentity());
        output.append("\n"); //$NON-NLS-1$
        output.append("LSS:\t\t"); //$NON-NLS-1$
        output.append(getLss());
        output.append("\n"); //$NON-NLS-1$
        output.append("SERIAL_NUMBER:\t\t"); //$NON-NLS-1$
        output.append(getSerialNumber());
        output.append("\n"); //$NON-NLS-1$
        output.append("DISPLAY_NAME:\t\t"); //$NON-NLS-1$
        output.append(getDisplayName());
        output.append("\n"); //$NON-NLS-1$
        output.append("VCID:\t\t"); //$NON-NLS-1$
        output.append(getVcid());
        output.append("\n"); //$NON-NLS-1$
        output.append("DETECTABLE:\t\t"); //$NON-NLS-1$
        output.append(getDetectable());
        output.append("\n"); //$NON-NLS-1$
        output.append("OPERATIONAL_STATUS:\t\t"); //$NON-NLS-1$
        output.append(getOperationalStatus());
        output.append("\n"); //$NON-NLS-1$
        output.append("CONSOLIDATED_STATUS:\t\t"); //$NON-NLS-1$
        output.append(getConsolidatedStatus());
        output.append("\n"); //$NON-NLS-1$
        output.append("USER_ATTRIB1:\t\t"); //$NON-NLS-1$
        output.append(getUserAttrib1());
        output.append("\n"); //$NON-NLS-1$
        output.append("USER_ATTRIB2:\t\t"); //$NON-NLS-1$
        output.append(getUserAttrib2());
        output.append("\n"); //$NON-NLS-1$
        output.append("USER_ATTRIB3:\t\t"); //$NON-NLS-1$
        output.append(getUserAttrib3());
        output.append("\n"); //$NON-NLS-1$
        output.append("UPDATE_TIMESTAMP:\t\t"); //$NON-NLS-1$
        // The Timestamp goes through append(Object), which uses String.valueOf and therefore
        // Timestamp.toString, or prints null when the field is null.
        output.append(getUpdateTimestamp());
        output.append("\n"); //$NON-NLS-1$
        output.append("UNDERLYING_REDUNDANCY:\t\t"); //$NON-NLS-1$
        output.append(getUnderlyingRedundancy());
        output.append("\n"); //$NON-NLS-1$
        output.append("DELTA_RESERVATION:\t\t"); //$NON-NLS-1$
        output.append(getDeltaReservation());
        output.append("\n"); //$NON-NLS-1$
        output.append("IO_GROUP_ID:\t\t"); //$NON-NLS-1$
        output.append(getIoGroupId());
        output.append("\n"); //$NON-NLS-1$
        output.append("REDUNDANCY:\t\t"); //$NON-NLS-1$
        output.append(getRedundancy());
        output.append("\n"); //$NON-NLS-1$
        output.append("LOGICAL_CAPACITY:\t\t"); //$NON-NLS-1$
        output.append(getLogicalCapacity());
        output.append("\n"); //$NON-NLS-1$
        output.append("LOGICAL_FREE:\t\t"); //$NON-NLS-1$
        output.append(getLogicalFree());
        output.append("\n"); //$NON-NLS-1$
        output.append("FORMAT:\t\t"); //$NON-NLS-1$
        output.append(getFormat());
        output.append("\n"); //$NON-NLS-1$
        output.append("IS_ASSIGNED:\t\t"); //$NON-NLS-1$
        output.append(getIsAssigned());
        output.append("\n"); //$NON-NLS-1$
        output.append("FLASH_COPY_ID:\t\t"); //$NON-NLS-1$
        output.append(getFlashCopyId());
        output.append("\n"); //$NON-NLS-1$
        output.append("FLASH_COPY_NAME:\t\t"); //$NON-NLS-1$
        output.append(getFlashCopyName());
        output.append("\n"); //$NON-NLS-1$
        output.append("METRO_MIRROR_ID:\t\t"); //$NON-NLS-1$
        output.append(getMetroMirrorId());
        output.append("\n"); //$NON-NLS-1$
        output.append("METRO_MIRROR_NAME:\t\t"); //$NON-NLS-1$
        output.append(getMetroMirrorName());
        output.append("\n"); //$NON-NLS-1$
        output.append("FAST_WRITE_STATE:\t\t"); //$NON-NLS-1$
        output.append(getFastWriteState());
        output.append("\n"); //$NON-NLS-1$
        output.append("PREFERRED_NODE:\t\t"); //$NON-NLS-1$
        output.append(getPreferredNode());
        output.append("\n"); //$NON-NLS-1$
        output.append("UNIQUE_ID:\t\t"); //$NON-NLS-1$
        output.append(getUniqueId());
        output.append("\n"); //$NON-NLS-1$
        output.append("MDISK_ID:\t\t"); //$NON-NLS-1$
        output.append(getMdiskId());
        output.append("\n"); //$NON-NLS-1$
        output.append("IS_FORMATTED:\t\t"); //$NON-NLS-1$
        output.append(getIsFormatted());
        output.append("\n"); //$NON-NLS-1$
        output.append("ELEMENT_NAME:\t\t"); //$NON-NLS-1$
        output.append(getElementName());
        output.append("\n"); //$NON-NLS-1$
        output.append("NO_SINGLE_PT_FAILURE:\t\t"); //$NON-NLS-1$
        output.append(getNoSinglePtFailure());
        output.append("\n"); //$NON-NLS-1$
        output.append("VOLUME_NUMBER:\t\t"); //$NON-NLS-1$
        output.append(getVolumeNumber());
        output.append("\n"); //$NON-NLS-1$
        output.append("COPY_RELATIONSHIP:\t\t"); //$NON-NLS-1$
        output.append(getCopyRelationship());
        output.append("\n"); //$NON-NLS-1$
        output.append("VPD_PAGE83_DATA:\t\t"); //$NON-NLS-1$
        output.append(getVpdPage83Data());
        output.append("\n"); //$NON-NLS-1$
        output.append("VOLUME_ID:\t\t"); //$NON-NLS-1$
        output.append(getVolumeId());
        output.append("\n"); //$NON-NLS-1$
        output.append("IS_SE_VOLUME:\t\t"); //$NON-NLS-1$
        output.append(getIsSeVolume());
        output.append("\n"); //$NON-NLS-1$
        output.append("USED_SPACE:\t\t"); //$NON-NLS-1$
        output.append(getUsedSpace());
        output.append("\n"); //$NON-NLS-1$
        output.append("IS_ENCRYPTED:\t\t"); //$NON-NLS-1$
        output.append(getIsEncrypted());
        output.append("\n"); //$NON-NLS-1$
        output.append("IS_ENCRYPTABLE:\t\t"); //$NON-NLS-1$
        // The deprecated IS_ENCRYPTABLE value is still printed, so the output has a line for it in
        // every case.
        output.append(getIsEncryptable());
        output.append("\n"); //$NON-NLS-1$
        output.append("GRAIN_SIZE:\t\t"); //$NON-NLS-1$
        output.append(getGrainSize());
        output.append("\n"); //$NON-NLS-1$
        output.append("WARNING_LEVEL:\t\t"); //$NON-NLS-1$
        output.append(getWarningLevel());
        output.append("\n"); //$NON-NLS-1$
        output.append("IS_AUTOEXPAND:\t\t"); //$NON-NLS-1$
        output.append(getIsAutoexpand());
        output.append("\n"); //$NON-NLS-1$
        output.append("RESERVED:\t\t"); //$NON-NLS-1$
        output.append(getReserved());
        output.append("\n"); //$NON-NLS-1$
        output.append("IS_COMPRESSED:\t\t"); //$NON-NLS-1$
        output.append(getIsCompressed());
        output.append("\n"); //$NON-NLS-1$
        output.append("REAL_CAPACITY:\t\t"); //$NON-NLS-1$
        output.append(getRealCapacity());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROPAGATED_STATUS:\t\t"); //$NON-NLS-1$
        output.append(getPropagatedStatus());
        output.append("\n"); //$NON-NLS-1$
        output.append("ACK_STATUS:\t\t"); //$NON-NLS-1$
        output.append(getAckStatus());
        output.append("\n"); //$NON-NLS-1$
        output.append("UNALLOCATABLE_SPACE:\t\t"); //$NON-NLS-1$
        output.append(getUnallocatableSpace());
        output.append("\n"); //$NON-NLS-1$
        output.append("UNCOMPRESSED_USED_CAPACITY:\t\t"); //$NON-NLS-1$
        output.append(getUncompressedUsedCapacity());
        output.append("\n"); //$NON-NLS-1$
        output.append("RC_RELATIONSHIP:\t\t"); //$NON-NLS-1$
        output.append(getRcRelationship());
        output.append("\n"); //$NON-NLS-1$
        output.append("CHILD_POOL_ID:\t\t"); //$NON-NLS-1$
        output.append(getChildPoolId());
        output.append("\n"); //$NON-NLS-1$
        output.append("UNREDUCED_CAPACITY:\t\t"); //$NON-NLS-1$
        output.append(getUnreducedCapacity());
        output.append("\n"); //$NON-NLS-1$
        output.append("COMPRESSION_FACTOR:\t\t"); //$NON-NLS-1$
        // append(double) prints the cleared sentinel Double.MIN_VALUE as 4.9E-324.
        output.append(getCompressionFactor());
        output.append("\n"); //$NON-NLS-1$
        output.append("IS_META:\t\t");
        output.append(getIsMeta());
        output.append("\n");
        output.append("IS_PRIVATE:\t\t");
        output.append(getIsPrivate());
        output.append("\n");
        output.append("DATASOURCE_ID:\t\t");
        output.append(getDatasourceId());
        output.append("\n");
        output.append("STORAGE_VIRTUAL_MACHINE_ID:\t\t");
        output.append(getStorageVirtualMachineId());
        output.append("\n");
        output.append("STORAGE_VIRTUAL_MACHINE_NAME:\t\t");
        output.append(getStorageVirtualMachineName());
        output.append("\n");
        output.append("IS_DATAREDUCTION:\t\t");
        output.append(getIsDataReduction());
        output.append("\n");
        // The result ends with a newline after the last column line, and it has no header or table
        // name.
        return output.toString();
    }

    /**
     * Resets every column field to a sentinel that marks "no value", chosen by type:
     * Integer.MIN_VALUE for int, Long.MIN_VALUE for long, -32768 for short, Float.MIN_VALUE and
     * Double.MIN_VALUE for float and double, and the DBConstants invalid values for String and
     * Timestamp. It allocates nothing and touches no static state, so one instance can be cleared
     * and refilled for each row. A new field needs a line here, or it keeps the previous row's
     * value after clear().
     */
    public void clear()
    {
        // Integer.MIN_VALUE is -2147483648. Any stored int equal to it reads as unset.
        m_Svid = Integer.MIN_VALUE;
        m_Capacity = Long.MIN_VALUE;
        // The int literal -32768 can be assigned to a short because it is a constant within range.
        // It equals Short.MIN_VALUE, and a narrowing cast in a setter call can also land on it.
        m_PackageRedundancy = -32768;
        m_DataRedundancy = -32768;
        // Float.MIN_VALUE is the smallest positive float, not the most negative one, so this
        // sentinel is about 1.4E-45, which is greater than zero.
        m_SizeAllocated = Float.MIN_VALUE;
        m_BlockSize = Long.MIN_VALUE;
        m_ConsumableBlocks = Long.MIN_VALUE;
        m_NativeStatus = -32768;
        m_NumberOfBlocks = Long.MIN_VALUE;
        m_Throttle = Long.MIN_VALUE;
        m_VdiskType = -32768;
        // Strings are set not to null but to the shared DBConstants.INVALID_STRING_VALUE. Code
        // checking for unset strings should compare with that constant as well as with null.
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
        // Every cleared row references the object held in DBConstants.INVALID_TIMESTAMP_VALUE.
        // When that object is not null, changing the Timestamp returned by getUpdateTimestamp on a
        // cleared row changes it for every row that shares it.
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
        // The deprecated field is still reset, so a cleared row never carries over an earlier
        // IS_ENCRYPTABLE value.
        m_IsEncryptable = -32768;
        m_GrainSize = Integer.MIN_VALUE;
        m_WarningLevel = -32768;
        m_IsAutoexpand = -32768;
        m_Reserved = -32768;
        m_IsCompressed = -32768;
        m_RealCapacity = Long.MIN_VALUE;
        m_PropagatedStatus = -32768;
        m_AckStatus = -32768;
        m_UnallocatableSpace = Long.MIN_VALUE;
        m_UncompressedUsedCapacity = Long.MIN_VALUE;
        m_RcRelationship = -32768;
        m_ChildPoolId = Integer.MIN_VALUE;
        m_UnreducedCapacity = Long.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, so this sentinel is
        // greater than zero.
        m_CompressionFactor = Double.MIN_VALUE;
        m_IsMeta = -32768;
        m_IsPrivate = -32768;
        m_DatasourceId = DBConstants.INVALID_STRING_VALUE;
        m_StorageVirtualMachineId = Integer.MIN_VALUE;
        m_StorageVirtualMachineName = DBConstants.INVALID_STRING_VALUE;
        // The last reset. The fields are written in declaration order, matching toString() and the
        // static block.
        m_IsDataReduction = -32768;
    }

    /**
     * Static, so it can be called without an instance. A subclass that declares its own static
     * getTablename hides this one rather than overriding it, so the result depends on the class
     * named in the call.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Looks up a column by its exact name and returns a clone of the stored ColumnInfo, or null
     * when the name is unknown. For example, getColumnInfo("SVID") yields an entry carrying table
     * T_RES_STORAGE_VOLUME, name SVID and Types.INTEGER, while getColumnInfo("svid") returns null
     * because Hashtable keys are case-sensitive.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Hashtable.get throws NullPointerException for a null colName, so callers must not pass
        // null.
        ColumnInfo columnInfo = m_colList.get(colName);

        // Hands back the result of ColumnInfo.clone() instead of the entry stored in m_colList.
        // The null check avoids calling clone on a missing entry, so an unknown name yields null
        // instead of an exception.
        return columnInfo != null ? (ColumnInfo)columnInfo.clone() : null;
    }

    /**
     * Returns a copy of the whole catalogue made with Hashtable.clone, which is shallow. Adding or
     * removing keys in the result leaves m_colList untouched, but the ColumnInfo values are the
     * same objects the map holds. Changing one of them therefore also changes what later
     * getColumnInfo calls clone. Iteration order follows Hashtable hashing, not the order in which
     * columns were registered.
     */
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // Hashtable.clone returns Object, so this cast to the generic type is unchecked. It holds
        // because the clone has the same key and value types as m_colList.
        return (Hashtable<String, ColumnInfo>)m_colList.clone();
    }

}
