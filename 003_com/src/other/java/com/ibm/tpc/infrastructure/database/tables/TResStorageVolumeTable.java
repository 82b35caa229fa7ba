/*
 * Holds column metadata for the T_RES_STORAGE_VOLUME table and carries one row of values for it.
 * At class load, a static block fills a shared Hashtable that maps each column-name string to a
 * ColumnInfo holding the table name, the column name and its java.sql.Types code. The static
 * methods getColumnInfo and getColumns read that map, and all instances share it. Each instance
 * keeps one protected field per column, typed to match the recorded JDBC type and reached through
 * plain getters and setters. clear() sets every field to a sentinel value, and toString() prints
 * the fields in a fixed order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract base extending DBTable whose static part is metadata keyed by column name and whose
 * instance part is a mutable row. Subclasses can read and assign the protected fields directly,
 * without going through the accessors. Nothing in this class checks values against column types or
 * ranges beyond what the Java field types themselves enforce.
 */
public abstract class TResStorageVolumeTable extends DBTable {
	/**
	 * Same literal as the one passed to every setTableName call below and returned by
	 * getTablename(). The three are written separately, so renaming the table means changing all
	 * of them together. Being protected, it is visible to subclasses and to classes in this
	 * package.
	 */
	protected static final String TABLE_NM = "T_RES_STORAGE_VOLUME";
    // Table's metadata
    private static Hashtable m_colList = new Hashtable();

    static {
        // One local variable is reused for every column, but each block starts with new
        // ColumnInfo() before setting anything. That order matters: setting fields on the previous
        // object instead would rewrite metadata already stored under an earlier key, because the
        // Hashtable holds references, not copies. The block runs once during class initialisation,
        // and other threads wait for initialisation to finish, so lookups see the complete map.
        ColumnInfo colInfo;

        // SVID
        colInfo = new ColumnInfo();
        // Each ColumnInfo stores its owning table name, so a column object handed around alone
        // still says which table it belongs to. It repeats the literal rather than using TABLE_NM.
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        // The name set here and the key given to put below are separate literals. getColumnInfo
        // finds entries by the key, while code holding the ColumnInfo sees the value set here, so
        // the two must stay identical.
        colInfo.setName("SVID");
        // Types.INTEGER columns are held in int fields (here m_Svid), so only
        // -2147483648..2147483647 can be represented. clear() marks these fields unset with
        // Integer.MIN_VALUE.
        colInfo.setDataType(Types.INTEGER);
        // Hashtable.put replaces any earlier entry with an equal key, so a second block using
        // "SVID" would silently drop this metadata. Keys are compared with String.equals, which is
        // case-sensitive: only "SVID" finds this entry, and "svid" does not.
        m_colList.put("SVID", colInfo);

        // CAPACITY
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("CAPACITY");
        // Types.BIGINT maps to a long field, here m_Capacity and likewise for BLOCK_SIZE,
        // CONSUMABLE_BLOCKS and NUMBER_OF_BLOCKS. clear() uses Long.MIN_VALUE,
        // -9223372036854775808, as the unset marker for these fields.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("CAPACITY", colInfo);

        // PACKAGE_REDUNDANCY
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("PACKAGE_REDUNDANCY");
        // Types.SMALLINT maps to a short field, range -32768..32767. Setters take short, so a
        // caller holding an int must cast. Casting 40000 to short yields -25536 without any error,
        // because Java narrowing keeps only the low 16 bits.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("PACKAGE_REDUNDANCY", colInfo);

        // DATA_REDUNDANCY
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("DATA_REDUNDANCY");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("DATA_REDUNDANCY", colInfo);

        // SIZE_ALLOCATED
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("SIZE_ALLOCATED");
        // SIZE_ALLOCATED is the only Types.REAL column and the only float field. A float has a
        // 24-bit significand, so not every whole number above 16777216 is exact:
        // setSizeAllocated(16777217f) stores 16777216.0.
        colInfo.setDataType(Types.REAL);
        m_colList.put("SIZE_ALLOCATED", colInfo);

        // BLOCK_SIZE
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("BLOCK_SIZE");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("BLOCK_SIZE", colInfo);

        // CONSUMABLE_BLOCKS
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("CONSUMABLE_BLOCKS");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("CONSUMABLE_BLOCKS", colInfo);

        // NATIVE_STATUS
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("NATIVE_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("NATIVE_STATUS", colInfo);

        // NUMBER_OF_BLOCKS
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("NUMBER_OF_BLOCKS");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("NUMBER_OF_BLOCKS", colInfo);

        // THROTTLE
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("THROTTLE");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("THROTTLE", colInfo);

        // VDISK_TYPE
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("VDISK_TYPE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("VDISK_TYPE", colInfo);

        // NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("NAME");
        // Types.VARCHAR columns are held as String; NAME, SERIAL_NUMBER, DISPLAY_NAME, the
        // USER_ATTRIB columns and the copy and mirror identifiers all follow this mapping. No
        // length is set on any ColumnInfo in this block, so nothing in this class limits how long
        // a stored string may be.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("NAME", colInfo);

        // NAME_FORMAT
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("NAME_FORMAT");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("NAME_FORMAT", colInfo);

        // SUBSYSTEM_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("SUBSYSTEM_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SUBSYSTEM_ID", colInfo);

        // POOL_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("POOL_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("POOL_ID", colInfo);

        // LOGICAL_DISK_TYPE
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("LOGICAL_DISK_TYPE");
        // Types.CHAR columns are also stored as plain String fields. Within this class, the JDBC
        // type recorded in the ColumnInfo is therefore the only thing that distinguishes a CHAR
        // column such as LOGICAL_DISK_TYPE from a VARCHAR one.
        colInfo.setDataType(Types.CHAR);
        m_colList.put("LOGICAL_DISK_TYPE", colInfo);

        // MIRROR_COUNT
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("MIRROR_COUNT");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("MIRROR_COUNT", colInfo);

        // IS_SWAP
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("IS_SWAP");
        // IS_SWAP is a flag column typed CHAR and held as a String. Flag-like columns later in the
        // list, such as IS_FORMATTED, IS_ENCRYPTED and IS_COMPRESSED, are SMALLINT and held as
        // short, so code that handles several flags must use the matching type for each.
        colInfo.setDataType(Types.CHAR);
        m_colList.put("IS_SWAP", colInfo);

        // USE_COUNT
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("USE_COUNT");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("USE_COUNT", colInfo);

        // SNAP_SOURCE_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("SNAP_SOURCE_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SNAP_SOURCE_ID", colInfo);

        // IS_VCMDB
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("IS_VCMDB");
        colInfo.setDataType(Types.CHAR);
        m_colList.put("IS_VCMDB", colInfo);

        // REPLICATION_MODE
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("REPLICATION_MODE");
        colInfo.setDataType(Types.CHAR);
        m_colList.put("REPLICATION_MODE", colInfo);

        // NOT_EXPOSED
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("NOT_EXPOSED");
        colInfo.setDataType(Types.CHAR);
        m_colList.put("NOT_EXPOSED", colInfo);

        // OVERHEAD
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("OVERHEAD");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("OVERHEAD", colInfo);

        // LUN_IDENTITY
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("LUN_IDENTITY");
        colInfo.setDataType(Types.CHAR);
        m_colList.put("LUN_IDENTITY", colInfo);

        // LSS
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("LSS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("LSS", colInfo);

        // SERIAL_NUMBER
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("SERIAL_NUMBER");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("SERIAL_NUMBER", colInfo);

        // DISPLAY_NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("DISPLAY_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("DISPLAY_NAME", colInfo);

        // VCID
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("VCID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("VCID", colInfo);

        // DETECTABLE
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("DETECTABLE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("DETECTABLE", colInfo);

        // OPERATIONAL_STATUS
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("OPERATIONAL_STATUS");
        colInfo.setDataType(Types.INTEGER);
        // OPERATIONAL_STATUS is recorded as INTEGER and held in an int. NATIVE_STATUS,
        // CONSOLIDATED_STATUS, PROPAGATED_STATUS and ACK_STATUS are SMALLINT and held as short, so
        // their unset markers differ: Integer.MIN_VALUE here versus -32768 for the others.
        m_colList.put("OPERATIONAL_STATUS", colInfo);

        // CONSOLIDATED_STATUS
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("CONSOLIDATED_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("CONSOLIDATED_STATUS", colInfo);

        // USER_ATTRIB1
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("USER_ATTRIB1");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("USER_ATTRIB1", colInfo);

        // USER_ATTRIB2
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("USER_ATTRIB2");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("USER_ATTRIB2", colInfo);

        // USER_ATTRIB3
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("USER_ATTRIB3");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("USER_ATTRIB3", colInfo);

        // UPDATE_TIMESTAMP
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("UPDATE_TIMESTAMP");
        // UPDATE_TIMESTAMP is the only Types.TIMESTAMP column and maps to a java.sql.Timestamp
        // reference, the only object field that is not a String. It is null on a new object and
        // DBConstants.INVALID_TIMESTAMP_VALUE after clear().
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("UPDATE_TIMESTAMP", colInfo);

        // UNDERLYING_REDUNDANCY
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("UNDERLYING_REDUNDANCY");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("UNDERLYING_REDUNDANCY", colInfo);

        // DELTA_RESERVATION
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("DELTA_RESERVATION");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("DELTA_RESERVATION", colInfo);

        // IO_GROUP_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("IO_GROUP_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("IO_GROUP_ID", colInfo);

        // REDUNDANCY
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("REDUNDANCY");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("REDUNDANCY", colInfo);

        // LOGICAL_CAPACITY
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("LOGICAL_CAPACITY");
        // LOGICAL_CAPACITY and LOGICAL_FREE are both BIGINT and held in longs. Nothing in this
        // class keeps LOGICAL_FREE at or below LOGICAL_CAPACITY; each is set independently.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("LOGICAL_CAPACITY", colInfo);

        // LOGICAL_FREE
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("LOGICAL_FREE");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("LOGICAL_FREE", colInfo);

        // FORMAT
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("FORMAT");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("FORMAT", colInfo);

        // IS_ASSIGNED
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("IS_ASSIGNED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_ASSIGNED", colInfo);

        // FLASH_COPY_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("FLASH_COPY_ID");
        colInfo.setDataType(Types.VARCHAR);
        // FLASH_COPY_ID and METRO_MIRROR_ID are VARCHAR and held as strings, whereas POOL_ID,
        // SUBSYSTEM_ID, MDISK_ID and CHILD_POOL_ID are INTEGER and held as ints. Comparisons
        // between these kinds of identifier need the matching Java type.
        m_colList.put("FLASH_COPY_ID", colInfo);

        // FLASH_COPY_NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("FLASH_COPY_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("FLASH_COPY_NAME", colInfo);

        // METRO_MIRROR_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("METRO_MIRROR_ID");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("METRO_MIRROR_ID", colInfo);

        // METRO_MIRROR_NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("METRO_MIRROR_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("METRO_MIRROR_NAME", colInfo);

        // FAST_WRITE_STATE
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("FAST_WRITE_STATE");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("FAST_WRITE_STATE", colInfo);

        // PREFERRED_NODE
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("PREFERRED_NODE");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("PREFERRED_NODE", colInfo);

        // UNIQUE_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("UNIQUE_ID");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("UNIQUE_ID", colInfo);

        // MDISK_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("MDISK_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("MDISK_ID", colInfo);

        // IS_FORMATTED
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("IS_FORMATTED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_FORMATTED", colInfo);

        // ELEMENT_NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("ELEMENT_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("ELEMENT_NAME", colInfo);

        // NO_SINGLE_PT_FAILURE
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("NO_SINGLE_PT_FAILURE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("NO_SINGLE_PT_FAILURE", colInfo);

        // VOLUME_NUMBER
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("VOLUME_NUMBER");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("VOLUME_NUMBER", colInfo);

        // COPY_RELATIONSHIP
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("COPY_RELATIONSHIP");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("COPY_RELATIONSHIP", colInfo);

        // VPD_PAGE83_DATA
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("VPD_PAGE83_DATA");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("VPD_PAGE83_DATA", colInfo);

        // VOLUME_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("VOLUME_ID");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("VOLUME_ID", colInfo);

        // IS_SE_VOLUME
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("IS_SE_VOLUME");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_SE_VOLUME", colInfo);

        // USED_SPACE
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("USED_SPACE");
        colInfo.setDataType(Types.BIGINT);
        // USED_SPACE, REAL_CAPACITY, UNALLOCATABLE_SPACE and UNCOMPRESSED_USED_CAPACITY are all
        // BIGINT, so arithmetic across them can stay in long without narrowing. SIZE_ALLOCATED, by
        // contrast, is REAL and held as a float.
        m_colList.put("USED_SPACE", colInfo);

        // IS_ENCRYPTED
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("IS_ENCRYPTED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_ENCRYPTED", colInfo);

        // IS_ENCRYPTABLE
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("IS_ENCRYPTABLE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_ENCRYPTABLE", colInfo);

        // GRAIN_SIZE
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("GRAIN_SIZE");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("GRAIN_SIZE", colInfo);

        // WARNING_LEVEL
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("WARNING_LEVEL");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("WARNING_LEVEL", colInfo);

        // IS_AUTOEXPAND
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("IS_AUTOEXPAND");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_AUTOEXPAND", colInfo);

        // RESERVED
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("RESERVED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("RESERVED", colInfo);

        // IS_COMPRESSED
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("IS_COMPRESSED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_COMPRESSED", colInfo);

        // PROPAGATED_STATUS
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("PROPAGATED_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("PROPAGATED_STATUS", colInfo);

        // REAL_CAPACITY
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("REAL_CAPACITY");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("REAL_CAPACITY", colInfo);

        // ACK_STATUS
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("ACK_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("ACK_STATUS", colInfo);

        // UNALLOCATABLE_SPACE
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("UNALLOCATABLE_SPACE");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("UNALLOCATABLE_SPACE", colInfo);

        // UNCOMPRESSED_USED_CAPACITY
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("UNCOMPRESSED_USED_CAPACITY");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("UNCOMPRESSED_USED_CAPACITY", colInfo);

        // RC_RELATIONSHIP
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("RC_RELATIONSHIP");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("RC_RELATIONSHIP", colInfo);

        // CHILD_POOL_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_STORAGE_VOLUME");
        colInfo.setName("CHILD_POOL_ID");
        colInfo.setDataType(Types.INTEGER);
        // CHILD_POOL_ID is the last column registered. A new column needs its own block here, a
        // name constant, a field of the matching Java type, a getter and setter, a line in
        // toString() and a sentinel in clear(). Leaving out any one of these puts the metadata and
        // the row holder out of step.
        m_colList.put("CHILD_POOL_ID", colInfo);
    }

    // Column names of the table.
    public static final String SVID = "SVID";
    // CAPACITY
    public static final String CAPACITY = "CAPACITY";
    // PACKAGE_REDUNDANCY
    public static final String PACKAGE_REDUNDANCY = "PACKAGE_REDUNDANCY";
    // DATA_REDUNDANCY
    public static final String DATA_REDUNDANCY = "DATA_REDUNDANCY";
    // SIZE_ALLOCATED
    public static final String SIZE_ALLOCATED = "SIZE_ALLOCATED";
    // BLOCK_SIZE
    public static final String BLOCK_SIZE = "BLOCK_SIZE";
    // CONSUMABLE_BLOCKS
    public static final String CONSUMABLE_BLOCKS = "CONSUMABLE_BLOCKS";
    // NATIVE_STATUS
    public static final String NATIVE_STATUS = "NATIVE_STATUS";
    // NUMBER_OF_BLOCKS
    public static final String NUMBER_OF_BLOCKS = "NUMBER_OF_BLOCKS";
    // THROTTLE
    public static final String THROTTLE = "THROTTLE";
    // VDISK_TYPE
    public static final String VDISK_TYPE = "VDISK_TYPE";
    // NAME
    public static final String NAME = "NAME";
    // NAME_FORMAT
    public static final String NAME_FORMAT = "NAME_FORMAT";
    // SUBSYSTEM_ID
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    // POOL_ID
    public static final String POOL_ID = "POOL_ID";
    // LOGICAL_DISK_TYPE
    public static final String LOGICAL_DISK_TYPE = "LOGICAL_DISK_TYPE";
    // MIRROR_COUNT
    public static final String MIRROR_COUNT = "MIRROR_COUNT";
    // IS_SWAP
    public static final String IS_SWAP = "IS_SWAP";
    // USE_COUNT
    public static final String USE_COUNT = "USE_COUNT";
    // SNAP_SOURCE_ID
    public static final String SNAP_SOURCE_ID = "SNAP_SOURCE_ID";
    // IS_VCMDB
    public static final String IS_VCMDB = "IS_VCMDB";
    // REPLICATION_MODE
    public static final String REPLICATION_MODE = "REPLICATION_MODE";
    // NOT_EXPOSED
    public static final String NOT_EXPOSED = "NOT_EXPOSED";
    // OVERHEAD
    public static final String OVERHEAD = "OVERHEAD";
    // LUN_IDENTITY
    public static final String LUN_IDENTITY = "LUN_IDENTITY";
    // LSS
    public static final String LSS = "LSS";
    // SERIAL_NUMBER
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
    // DISPLAY_NAME
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    // VCID
    public static final String VCID = "VCID";
    // DETECTABLE
    public static final String DETECTABLE = "DETECTABLE";
    // OPERATIONAL_STATUS
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    // CONSOLIDATED_STATUS
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    // USER_ATTRIB1
    public static final String USER_ATTRIB1 = "USER_ATTRIB1";
    // USER_ATTRIB2
    public static final String USER_ATTRIB2 = "USER_ATTRIB2";
    // USER_ATTRIB3
    public static final String USER_ATTRIB3 = "USER_ATTRIB3";
    // UPDATE_TIMESTAMP
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    // UNDERLYING_REDUNDANCY
    public static final String UNDERLYING_REDUNDANCY = "UNDERLYING_REDUNDANCY";
    // DELTA_RESERVATION
    public static final String DELTA_RESERVATION = "DELTA_RESERVATION";
    // IO_GROUP_ID
    public static final String IO_GROUP_ID = "IO_GROUP_ID";
    // REDUNDANCY
    public static final String REDUNDANCY = "REDUNDANCY";
    // LOGICAL_CAPACITY
    public static final String LOGICAL_CAPACITY = "LOGICAL_CAPACITY";
    // LOGICAL_FREE
    public static final String LOGICAL_FREE = "LOGICAL_FREE";
    // FORMAT
    public static final String FORMAT = "FORMAT";
    // IS_ASSIGNED
    public static final String IS_ASSIGNED = "IS_ASSIGNED";
    // FLASH_COPY_ID
    public static final String FLASH_COPY_ID = "FLASH_COPY_ID";
    // FLASH_COPY_NAME
    public static final String FLASH_COPY_NAME = "FLASH_COPY_NAME";
    // METRO_MIRROR_ID
    public static final String METRO_MIRROR_ID = "METRO_MIRROR_ID";
    // METRO_MIRROR_NAME
    public static final String METRO_MIRROR_NAME = "METRO_MIRROR_NAME";
    // FAST_WRITE_STATE
    public static final String FAST_WRITE_STATE = "FAST_WRITE_STATE";
    // PREFERRED_NODE
    public static final String PREFERRED_NODE = "PREFERRED_NODE";
    // UNIQUE_ID
    public static final String UNIQUE_ID = "UNIQUE_ID";
    // MDISK_ID
    public static final String MDISK_ID = "MDISK_ID";
    // IS_FORMATTED
    public static final String IS_FORMATTED = "IS_FORMATTED";
    // ELEMENT_NAME
    public static final String ELEMENT_NAME = "ELEMENT_NAME";
    // NO_SINGLE_PT_FAILURE
    public static final String NO_SINGLE_PT_FAILURE = "NO_SINGLE_PT_FAILURE";
    // VOLUME_NUMBER
    public static final String VOLUME_NUMBER = "VOLUME_NUMBER";
    // COPY_RELATIONSHIP
    public static final String COPY_RELATIONSHIP = "COPY_RELATIONSHIP";
    // VPD_PAGE83_DATA
    public static final String VPD_PAGE83_DATA = "VPD_PAGE83_DATA";
    // VOLUME_ID
    public static final String VOLUME_ID = "VOLUME_ID";
    // IS_SE_VOLUME
    public static final String IS_SE_VOLUME = "IS_SE_VOLUME";
    // USED_SPACE
    public static final String USED_SPACE = "USED_SPACE";
    // IS_ENCRYPTED
    public static final String IS_ENCRYPTED = "IS_ENCRYPTED";
    // IS_ENCRYPTABLE
    public static final String IS_ENCRYPTABLE = "IS_ENCRYPTABLE";
    // GRAIN_SIZE
    public static final String GRAIN_SIZE = "GRAIN_SIZE";
    // WARNING_LEVEL
    public static final String WARNING_LEVEL = "WARNING_LEVEL";
    // IS_AUTOEXPAND
    public static final String IS_AUTOEXPAND = "IS_AUTOEXPAND";
    // RESERVED
    public static final String RESERVED = "RESERVED";
    // IS_COMPRESSED
    public static final String IS_COMPRESSED = "IS_COMPRESSED";
    // PROPAGATED_STATUS
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    // REAL_CAPACITY
    public static final String REAL_CAPACITY = "REAL_CAPACITY";
    // ACK_STATUS
    public static final String ACK_STATUS = "ACK_STATUS";
    // UNALLOCATABLE_SPACE
    public static final String UNALLOCATABLE_SPACE = "UNALLOCATABLE_SPACE";
    // UNCOMPRESSED_USED_CAPACITY
    public static final String UNCOMPRESSED_USED_CAPACITY = "UNCOMPRESSED_USED_CAPACITY";
    // RC_RELATIONSHIP
    public static final String RC_RELATIONSHIP = "RC_RELATIONSHIP";
    // CHILD_POOL_ID
    public static final String CHILD_POOL_ID = "CHILD_POOL_ID";

    // Variables to hold information for the columns
    protected int m_Svid;
    /**
     * Row fields follow the column order of the static block, one per column, and are typed from
     * the recorded JDBC type: INTEGER to int, BIGINT to long, SMALLINT to short, REAL to float,
     * CHAR and VARCHAR to String, TIMESTAMP to Timestamp. Until clear() runs, they hold Java
     * defaults: 0 for numbers and null for references. These defaults differ from the sentinels
     * that clear() assigns.
     */
    protected long m_Capacity;
    protected short m_PackageRedundancy;
    protected short m_DataRedundancy;
    /**
     * Its unset marker after clear() is Float.MIN_VALUE, the smallest positive float (about
     * 1.4E-45), not a negative number. A test for an unset value must compare against that exact
     * value rather than check for a value below zero.
     */
    protected float m_SizeAllocated;
    protected long m_BlockSize;
    protected long m_ConsumableBlocks;
    protected short m_NativeStatus;
    protected long m_NumberOfBlocks;
    protected long m_Throttle;
    protected short m_VdiskType;
    /**
     * The NAME column value is null on a new object and DBConstants.INVALID_STRING_VALUE after
     * clear(). Code that checks whether a name was set must handle both states.
     */
    protected String m_Name;
    protected short m_NameFormat;
    protected int m_SubsystemId;
    protected int m_PoolId;
    protected String m_LogicalDiskType;
    protected short m_MirrorCount;
    /**
     * String held for the CHAR flag IS_SWAP. The setter stores whatever String it receives,
     * including null, without checking its length or content.
     */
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
    /**
     * Holds a reference to a mutable Timestamp. setUpdateTimestamp stores the caller's object and
     * getUpdateTimestamp hands back that same object, so calling setTime or setNanos on it from
     * either side changes the value this row holds.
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
    protected short m_IsCompressed;
    protected short m_PropagatedStatus;
    protected long m_RealCapacity;
    protected short m_AckStatus;
    protected long m_UnallocatableSpace;
    protected long m_UncompressedUsedCapacity;
    protected short m_RcRelationship;
    /**
     * Last row field. Every field here is protected and non-final, so subclasses may assign them
     * directly without going through the setters.
     */
    protected int m_ChildPoolId;

    // Getter methods.
    public int getSvid() { return m_Svid; }
    /**
     * Getters return the stored field as is. No getter turns a sentinel into null or throws, so
     * after clear() getCapacity() returns Long.MIN_VALUE and callers must test for that value
     * themselves.
     */
    public long getCapacity() { return m_Capacity; }
    public short getPackageRedundancy() { return m_PackageRedundancy; }
    public short getDataRedundancy() { return m_DataRedundancy; }
    public float getSizeAllocated() { return m_SizeAllocated; }
    public long getBlockSize() { return m_BlockSize; }
    public long getConsumableBlocks() { return m_ConsumableBlocks; }
    public short getNativeStatus() { return m_NativeStatus; }
    public long getNumberOfBlocks() { return m_NumberOfBlocks; }
    public long getThrottle() { return m_Throttle; }
    public short getVdiskType() { return m_VdiskType; }
    /**
     * Returns the String reference itself; a null or the shared invalid-string constant is passed
     * through unchanged.
     */
    public String getName() { return m_Name; }
    public short getNameFormat() { return m_NameFormat; }
    public int getSubsystemId() { return m_SubsystemId; }
    public int getPoolId() { return m_PoolId; }
    public String getLogicalDiskType() { return m_LogicalDiskType; }
    public short getMirrorCount() { return m_MirrorCount; }
    public String getIsSwap() { return m_IsSwap; }
    public short getUseCount() { return m_UseCount; }
    public int getSnapSourceId() { return m_SnapSourceId; }
    public String getIsVcmdb() { return m_IsVcmdb; }
    public String getReplicationMode() { return m_ReplicationMode; }
    public String getNotExposed() { return m_NotExposed; }
    public long getOverhead() { return m_Overhead; }
    public String getLunIdentity() { return m_LunIdentity; }
    public int getLss() { return m_Lss; }
    public String getSerialNumber() { return m_SerialNumber; }
    public String getDisplayName() { return m_DisplayName; }
    public int getVcid() { return m_Vcid; }
    public short getDetectable() { return m_Detectable; }
    public int getOperationalStatus() { return m_OperationalStatus; }
    public short getConsolidatedStatus() { return m_ConsolidatedStatus; }
    public String getUserAttrib1() { return m_UserAttrib1; }
    public String getUserAttrib2() { return m_UserAttrib2; }
    public String getUserAttrib3() { return m_UserAttrib3; }
    /**
     * Returns the stored Timestamp object rather than a copy. After clear(), the caller receives
     * the DBConstants.INVALID_TIMESTAMP_VALUE object itself and should leave it unmodified.
     */
    public Timestamp getUpdateTimestamp() { return m_UpdateTimestamp; }
    public short getUnderlyingRedundancy() { return m_UnderlyingRedundancy; }
    public int getDeltaReservation() { return m_DeltaReservation; }
    public int getIoGroupId() { return m_IoGroupId; }
    public short getRedundancy() { return m_Redundancy; }
    public long getLogicalCapacity() { return m_LogicalCapacity; }
    public long getLogicalFree() { return m_LogicalFree; }
    public short getFormat() { return m_Format; }
    public short getIsAssigned() { return m_IsAssigned; }
    public String getFlashCopyId() { return m_FlashCopyId; }
    public String getFlashCopyName() { return m_FlashCopyName; }
    public String getMetroMirrorId() { return m_MetroMirrorId; }
    public String getMetroMirrorName() { return m_MetroMirrorName; }
    public int getFastWriteState() { return m_FastWriteState; }
    public String getPreferredNode() { return m_PreferredNode; }
    public String getUniqueId() { return m_UniqueId; }
    public int getMdiskId() { return m_MdiskId; }
    public short getIsFormatted() { return m_IsFormatted; }
    public String getElementName() { return m_ElementName; }
    public short getNoSinglePtFailure() { return m_NoSinglePtFailure; }
    public short getVolumeNumber() { return m_VolumeNumber; }
    public short getCopyRelationship() { return m_CopyRelationship; }
    public String getVpdPage83Data() { return m_VpdPage83Data; }
    public String getVolumeId() { return m_VolumeId; }
    public short getIsSeVolume() { return m_IsSeVolume; }
    public long getUsedSpace() { return m_UsedSpace; }
    public short getIsEncrypted() { return m_IsEncrypted; }
    public short getIsEncryptable() { return m_IsEncryptable; }
    public int getGrainSize() { return m_GrainSize; }
    public short getWarningLevel() { return m_WarningLevel; }
    public short getIsAutoexpand() { return m_IsAutoexpand; }
    public short getReserved() { return m_Reserved; }
    public short getIsCompressed() { return m_IsCompressed; }
    public short getPropagatedStatus() { return m_PropagatedStatus; }
    public long getRealCapacity() { return m_RealCapacity; }
    public short getAckStatus() { return m_AckStatus; }
    public long getUnallocatableSpace() { return m_UnallocatableSpace; }
    public long getUncompressedUsedCapacity() { return m_UncompressedUsedCapacity; }
    public short getRcRelationship() { return m_RcRelationship; }
    public int getChildPoolId() { return m_ChildPoolId; }

    // Setter methods.
    public void setSvid(int Svid) { m_Svid = Svid; }
    /**
     * Setters assign the argument with no range, null or consistency checks. No setter updates a
     * related column, so setting CAPACITY leaves LOGICAL_CAPACITY, USED_SPACE and the block counts
     * unchanged.
     */
    public void setCapacity(long Capacity) { m_Capacity = Capacity; }
    public void setPackageRedundancy(short PackageRedundancy) { m_PackageRedundancy = PackageRedundancy; }
    public void setDataRedundancy(short DataRedundancy) { m_DataRedundancy = DataRedundancy; }
    /**
     * Takes a float, so a caller holding a double must cast it, which rounds to the nearest float
     * value.
     */
    public void setSizeAllocated(float SizeAllocated) { m_SizeAllocated = SizeAllocated; }
    public void setBlockSize(long BlockSize) { m_BlockSize = BlockSize; }
    public void setConsumableBlocks(long ConsumableBlocks) { m_ConsumableBlocks = ConsumableBlocks; }
    public void setNativeStatus(short NativeStatus) { m_NativeStatus = NativeStatus; }
    public void setNumberOfBlocks(long NumberOfBlocks) { m_NumberOfBlocks = NumberOfBlocks; }
    public void setThrottle(long Throttle) { m_Throttle = Throttle; }
    public void setVdiskType(short VdiskType) { m_VdiskType = VdiskType; }
    /**
     * Accepts null and stores it; toString() then prints the word null for this column.
     */
    public void setName(String Name) { m_Name = Name; }
    public void setNameFormat(short NameFormat) { m_NameFormat = NameFormat; }
    public void setSubsystemId(int SubsystemId) { m_SubsystemId = SubsystemId; }
    public void setPoolId(int PoolId) { m_PoolId = PoolId; }
    public void setLogicalDiskType(String LogicalDiskType) { m_LogicalDiskType = LogicalDiskType; }
    public void setMirrorCount(short MirrorCount) { m_MirrorCount = MirrorCount; }
    public void setIsSwap(String IsSwap) { m_IsSwap = IsSwap; }
    public void setUseCount(short UseCount) { m_UseCount = UseCount; }
    public void setSnapSourceId(int SnapSourceId) { m_SnapSourceId = SnapSourceId; }
    public void setIsVcmdb(String IsVcmdb) { m_IsVcmdb = IsVcmdb; }
    public void setReplicationMode(String ReplicationMode) { m_ReplicationMode = ReplicationMode; }
    public void setNotExposed(String NotExposed) { m_NotExposed = NotExposed; }
    public void setOverhead(long Overhead) { m_Overhead = Overhead; }
    public void setLunIdentity(String LunIdentity) { m_LunIdentity = LunIdentity; }
    public void setLss(int Lss) { m_Lss = Lss; }
    public void setSerialNumber(String SerialNumber) { m_SerialNumber = SerialNumber; }
    public void setDisplayName(String DisplayName) { m_DisplayName = DisplayName; }
    public void setVcid(int Vcid) { m_Vcid = Vcid; }
    public void setDetectable(short Detectable) { m_Detectable = Detectable; }
    public void setOperationalStatus(int OperationalStatus) { m_OperationalStatus = OperationalStatus; }
    public void setConsolidatedStatus(short ConsolidatedStatus) { m_ConsolidatedStatus = ConsolidatedStatus; }
    public void setUserAttrib1(String UserAttrib1) { m_UserAttrib1 = UserAttrib1; }
    public void setUserAttrib2(String UserAttrib2) { m_UserAttrib2 = UserAttrib2; }
    public void setUserAttrib3(String UserAttrib3) { m_UserAttrib3 = UserAttrib3; }
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) { m_UpdateTimestamp = UpdateTimestamp; }
    public void setUnderlyingRedundancy(short UnderlyingRedundancy) { m_UnderlyingRedundancy = UnderlyingRedundancy; }
    public void setDeltaReservation(int DeltaReservation) { m_DeltaReservation = DeltaReservation; }
    public void setIoGroupId(int IoGroupId) { m_IoGroupId = IoGroupId; }
    public void setRedundancy(short Redundancy) { m_Redundancy = Redundancy; }
    public void setLogicalCapacity(long LogicalCapacity) { m_LogicalCapacity = LogicalCapacity; }
    public void setLogicalFree(long LogicalFree) { m_LogicalFree = LogicalFree; }
    public void setFormat(short Format) { m_Format = Format; }
    public void setIsAssigned(short IsAssigned) { m_IsAssigned = IsAssigned; }
    public void setFlashCopyId(String FlashCopyId) { m_FlashCopyId = FlashCopyId; }
    public void setFlashCopyName(String FlashCopyName) { m_FlashCopyName = FlashCopyName; }
    public void setMetroMirrorId(String MetroMirrorId) { m_MetroMirrorId = MetroMirrorId; }
    public void setMetroMirrorName(String MetroMirrorName) { m_MetroMirrorName = MetroMirrorName; }
    public void setFastWriteState(int FastWriteState) { m_FastWriteState = FastWriteState; }
    public void setPreferredNode(String PreferredNode) { m_PreferredNode = PreferredNode; }
    public void setUniqueId(String UniqueId) { m_UniqueId = UniqueId; }
    public void setMdiskId(int MdiskId) { m_MdiskId = MdiskId; }
    public void setIsFormatted(short IsFormatted) { m_IsFormatted = IsFormatted; }
    public void setElementName(String ElementName) { m_ElementName = ElementName; }
    public void setNoSinglePtFailure(short NoSinglePtFailure) { m_NoSinglePtFailure = NoSinglePtFailure; }
    public void setVolumeNumber(short VolumeNumber) { m_VolumeNumber = VolumeNumber; }
    public void setCopyRelationship(short CopyRelationship) { m_CopyRelationship = CopyRelationship; }
    public void setVpdPage83Data(String VpdPage83Data) { m_VpdPage83Data = VpdPage83Data; }
    public void setVolumeId(String VolumeId) { m_VolumeId = VolumeId; }
    public void setIsSeVolume(short IsSeVolume) { m_IsSeVolume = IsSeVolume; }
    public void setUsedSpace(long UsedSpace) { m_UsedSpace = UsedSpace; }
    public void setIsEncrypted(short IsEncrypted) { m_IsEncrypted = IsEncrypted; }
    public void setIsEncryptable(short IsEncryptable) { m_IsEncryptable = IsEncryptable; }
    public void setGrainSize(int GrainSize) { m_GrainSize = GrainSize; }
    public void setWarningLevel(short WarningLevel) { m_WarningLevel = WarningLevel; }
    public void setIsAutoexpand(short IsAutoexpand) { m_IsAutoexpand = IsAutoexpand; }
    public void setReserved(short Reserved) { m_Reserved = Reserved; }
    public void setIsCompressed(short IsCompressed) { m_IsCompressed = IsCompressed; }
    public void setPropagatedStatus(short PropagatedStatus) { m_PropagatedStatus = PropagatedStatus; }
    public void setRealCapacity(long RealCapacity) { m_RealCapacity = RealCapacity; }
    public void setAckStatus(short AckStatus) { m_AckStatus = AckStatus; }
    public void setUnallocatableSpace(long UnallocatableSpace) { m_UnallocatableSpace = UnallocatableSpace; }
    public void setUncompressedUsedCapacity(long UncompressedUsedCapacity) { m_UncompressedUsedCapacity = UncompressedUsedCapacity; }
    public void setRcRelationship(short RcRelationship) { m_RcRelationship = RcRelationship; }
    public void setChildPoolId(int ChildPoolId) { m_ChildPoolId = ChildPoolId; }

    /**
     * Builds a multi-line dump with one line per column, in the same order as the field list. Each
     * line is the column-name constant, a colon, two tab characters, the getter's value and a
     * newline. For a row whose SVID is 42, the first line is SVID: followed by two tabs, 42 and a
     * newline. Values come through the public getters, so a subclass that overrides a getter
     * changes what is printed.
     */
    public String toString() {
        // A single local StringBuffer gathers every part and is turned into a String once at the
        // end, rather than building a new String per line.
        StringBuffer output = new StringBuffer();
        // Ints and longs go through StringBuffer's numeric append overloads and print in decimal,
        // so after clear() this line shows SVID, the colon, two tabs and -2147483648.
        output.append(SVID); output.append(":\t\t"); output.append(getSvid()); output.append("\n");
        output.append(CAPACITY); output.append(":\t\t"); output.append(getCapacity()); output.append("\n");
        output.append(PACKAGE_REDUNDANCY); output.append(":\t\t"); output.append(getPackageRedundancy()); output.append("\n");
        output.append(DATA_REDUNDANCY); output.append(":\t\t"); output.append(getDataRedundancy()); output.append("\n");
        // The float is printed through Float.toString, so a cleared SIZE_ALLOCATED shows as
        // 1.4E-45 and a value of 2.5f shows as 2.5.
        output.append(SIZE_ALLOCATED); output.append(":\t\t"); output.append(getSizeAllocated()); output.append("\n");
        output.append(BLOCK_SIZE); output.append(":\t\t"); output.append(getBlockSize()); output.append("\n");
        output.append(CONSUMABLE_BLOCKS); output.append(":\t\t"); output.append(getConsumableBlocks()); output.append("\n");
        // StringBuffer has no short overload, so the short is widened to int and printed in
        // decimal; a cleared value prints as -32768.
        output.append(NATIVE_STATUS); output.append(":\t\t"); output.append(getNativeStatus()); output.append("\n");
        output.append(NUMBER_OF_BLOCKS); output.append(":\t\t"); output.append(getNumberOfBlocks()); output.append("\n");
        output.append(THROTTLE); output.append(":\t\t"); output.append(getThrottle()); output.append("\n");
        output.append(VDISK_TYPE); output.append(":\t\t"); output.append(getVdiskType()); output.append("\n");
        // When the String field is null, StringBuffer.append(String) writes the four characters
        // null instead of throwing, so a new object with no name still produces a line.
        output.append(NAME); output.append(":\t\t"); output.append(getName()); output.append("\n");
        output.append(NAME_FORMAT); output.append(":\t\t"); output.append(getNameFormat()); output.append("\n");
        output.append(SUBSYSTEM_ID); output.append(":\t\t"); output.append(getSubsystemId()); output.append("\n");
        output.append(POOL_ID); output.append(":\t\t"); output.append(getPoolId()); output.append("\n");
        output.append(LOGICAL_DISK_TYPE); output.append(":\t\t"); output.append(getLogicalDiskType()); output.append("\n");
        output.append(MIRROR_COUNT); output.append(":\t\t"); output.append(getMirrorCount()); output.append("\n");
        output.append(IS_SWAP); output.append(":\t\t"); output.append(getIsSwap()); output.append("\n");
        output.append(USE_COUNT); output.append(":\t\t"); output.append(getUseCount()); output.append("\n");
        output.append(SNAP_SOURCE_ID); output.append(":\t\t"); output.append(getSnapSourceId()); output.append("\n");
        output.append(IS_VCMDB); output.append(":\t\t"); output.append(getIsVcmdb()); output.append("\n");
        output.append(REPLICATION_MODE); output.append(":\t\t"); output.append(getReplicationMode()); output.append("\n");
        output.append(NOT_EXPOSED); output.append(":\t\t"); output.append(getNotExposed()); output.append("\n");
        output.append(OVERHEAD); output.append(":\t\t"); output.append(getOverhead()); output.append("\n");
        output.append(LUN_IDENTITY); output.append(":\t\t"); output.append(getLunIdentity()); output.append("\n");
        output.append(LSS); output.append(":\t\t"); output.append(getLss()); output.append("\n");
        output.append(SERIAL_NUMBER); output.append(":\t\t"); output.append(getSerialNumber()); output.append("\n");
        output.append(DISPLAY_NAME); output.append(":\t\t"); output.append(getDisplayName()); output.append("\n");
        output.append(VCID); output.append(":\t\t"); output.append(getVcid()); output.append("\n");
        output.append(DETECTABLE); output.append(":\t\t"); output.append(getDetectable()); output.append("\n");
        output.append(OPERATIONAL_STATUS); output.append(":\t\t"); output.append(getOperationalStatus()); output.append("\n");
        output.append(CONSOLIDATED_STATUS); output.append(":\t\t"); output.append(getConsolidatedStatus()); output.append("\n");
        output.append(USER_ATTRIB1); output.append(":\t\t"); output.append(getUserAttrib1()); output.append("\n");
        output.append(USER_ATTRIB2); output.append(":\t\t"); output.append(getUserAttrib2()); output.append("\n");
        output.append(USER_ATTRIB3); output.append(":\t\t"); output.append(getUserAttrib3()); output.append("\n");
        // A Timestamp goes through append(Object), which uses String.valueOf. A null prints as
        // null; otherwise Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff form.
        output.append(UPDATE_TIMESTAMP); output.append(":\t\t"); output.append(getUpdateTimestamp()); output.append("\n");
        output.append(UNDERLYING_REDUNDANCY); output.append(":\t\t"); output.append(getUnderlyingRedundancy()); output.append("\n");
        output.append(DELTA_RESERVATION); output.append(":\t\t"); output.append(getDeltaReservation()); output.append("\n");
        output.append(IO_GROUP_ID); output.append(":\t\t"); output.append(getIoGroupId()); output.append("\n");
        output.append(REDUNDANCY); output.append(":\t\t"); output.append(getRedundancy()); output.append("\n");
        output.append(LOGICAL_CAPACITY); output.append(":\t\t"); output.append(getLogicalCapacity()); output.append("\n");
        output.append(LOGICAL_FREE); output.append(":\t\t"); output.append(getLogicalFree()); output.append("\n");
        output.append(FORMAT); output.append(":\t\t"); output.append(getFormat()); output.append("\n");
        output.append(IS_ASSIGNED); output.append(":\t\t"); output.append(getIsAssigned()); output.append("\n");
        output.append(FLASH_COPY_ID); output.append(":\t\t"); output.append(getFlashCopyId()); output.append("\n");
        output.append(FLASH_COPY_NAME); output.append(":\t\t"); output.append(getFlashCopyName()); output.append("\n");
        output.append(METRO_MIRROR_ID); output.append(":\t\t"); output.append(getMetroMirrorId()); output.append("\n");
        output.append(METRO_MIRROR_NAME); output.append(":\t\t"); output.append(getMetroMirrorName()); output.append("\n");
        output.append(FAST_WRITE_STATE); output.append(":\t\t"); output.append(getFastWriteState()); output.append("\n");
        output.append(PREFERRED_NODE); output.append(":\t\t"); output.append(getPreferredNode()); output.append("\n");
        output.append(UNIQUE_ID); output.append(":\t\t"); output.append(getUniqueId()); output.append("\n");
        output.append(MDISK_ID); output.append(":\t\t"); output.append(getMdiskId()); output.append("\n");
        output.append(IS_FORMATTED); output.append(":\t\t"); output.append(getIsFormatted()); output.append("\n");
        output.append(ELEMENT_NAME); output.append(":\t\t"); output.append(getElementName()); output.append("\n");
        output.append(NO_SINGLE_PT_FAILURE); output.append(":\t\t"); output.append(getNoSinglePtFailure()); output.append("\n");
        output.append(VOLUME_NUMBER); output.append(":\t\t"); output.append(getVolumeNumber()); output.append("\n");
        output.append(COPY_RELATIONSHIP); output.append(":\t\t"); output.append(getCopyRelationship()); output.append("\n");
        output.append(VPD_PAGE83_DATA); output.append(":\t\t"); output.append(getVpdPage83Data()); output.append("\n");
        output.append(VOLUME_ID); output.append(":\t\t"); output.append(getVolumeId()); output.append("\n");
        output.append(IS_SE_VOLUME); output.append(":\t\t"); output.append(getIsSeVolume()); output.append("\n");
        output.append(USED_SPACE); output.append(":\t\t"); output.append(getUsedSpace()); output.append("\n");
        output.append(IS_ENCRYPTED); output.append(":\t\t"); output.append(getIsEncrypted()); output.append("\n");
        output.append(IS_ENCRYPTABLE); output.append(":\t\t"); output.append(getIsEncryptable()); output.append("\n");
        output.append(GRAIN_SIZE); output.append(":\t\t"); output.append(getGrainSize()); output.append("\n");
        output.append(WARNING_LEVEL); output.append(":\t\t"); output.append(getWarningLevel()); output.append("\n");
        output.append(IS_AUTOEXPAND); output.append(":\t\t"); output.append(getIsAutoexpand()); output.append("\n");
        output.append(RESERVED); output.append(":\t\t"); output.append(getReserved()); output.append("\n");
        output.append(IS_COMPRESSED); output.append(":\t\t"); output.append(getIsCompressed()); output.append("\n");
        output.append(PROPAGATED_STATUS); output.append(":\t\t"); output.append(getPropagatedStatus()); output.append("\n");
        output.append(REAL_CAPACITY); output.append(":\t\t"); output.append(getRealCapacity()); output.append("\n");
        output.append(ACK_STATUS); output.append(":\t\t"); output.append(getAckStatus()); output.append("\n");
        output.append(UNALLOCATABLE_SPACE); output.append(":\t\t"); output.append(getUnallocatableSpace()); output.append("\n");
        output.append(UNCOMPRESSED_USED_CAPACITY); output.append(":\t\t"); output.append(getUncompressedUsedCapacity()); output.append("\n");
        output.append(RC_RELATIONSHIP); output.append(":\t\t"); output.append(getRcRelationship()); output.append("\n");
        // Every line, including this last one, ends with a newline. The result therefore ends with
        // one, and joining the dumps of several rows keeps their lines separate.
        output.append(CHILD_POOL_ID); output.append(":\t\t"); output.append(getChildPoolId()); output.append("\n");
        // Converts the buffer once, so each call returns a new String reflecting the field values
        // at that moment.
        return output.toString();
    }

    /**
     * Clears all variables in this object.
     * Numeric values get set to their type's minimum value (Float.MIN_VALUE for reals),
     * strings and timestamps to the invalid values from DBConstants.
     */
    public void clear() {
        // Integer fields get Integer.MIN_VALUE as the unset marker, so a stored value of
        // -2147483648 cannot be told apart from an unset one.
        m_Svid = Integer.MIN_VALUE;
        m_Capacity = Long.MIN_VALUE;
        // -32768 equals Short.MIN_VALUE and is the unset marker for every short field. The int
        // literal needs no cast in this assignment because it is a compile-time constant within
        // the short range.
        m_PackageRedundancy = -32768;
        m_DataRedundancy = -32768;
        // Unlike every other numeric marker, this one is positive. It is the value
        // getSizeAllocated() returns after clearing.
        m_SizeAllocated = Float.MIN_VALUE;
        m_BlockSize = Long.MIN_VALUE;
        m_ConsumableBlocks = Long.MIN_VALUE;
        m_NativeStatus = -32768;
        m_NumberOfBlocks = Long.MIN_VALUE;
        m_Throttle = Long.MIN_VALUE;
        m_VdiskType = -32768;
        // Strings are set to the shared DBConstants.INVALID_STRING_VALUE reference rather than
        // null. A cleared row and a new one therefore differ, since a new object holds null here
        // until clear() runs.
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
        // The timestamp field now refers to the shared DBConstants.INVALID_TIMESTAMP_VALUE object,
        // so every cleared row points at the same instance. Modifying the Timestamp obtained from
        // one cleared row would change what all of them hold.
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
        m_IsCompressed = -32768;
        m_PropagatedStatus = -32768;
        m_RealCapacity = Long.MIN_VALUE;
        m_AckStatus = -32768;
        m_UnallocatableSpace = Long.MIN_VALUE;
        m_UncompressedUsedCapacity = Long.MIN_VALUE;
        m_RcRelationship = -32768;
        // The sentinel list must cover every field. A field left out of clear() would keep the
        // previous row's value when an object is cleared and reused for another row.
        m_ChildPoolId = Integer.MIN_VALUE;
    }

    /*
     * Returns the table name.
     */
    public static String getTablename() {
        // Returns a literal equal to TABLE_NM. Being static, it needs no instance and is usable as
        // soon as the class is loaded.
        return ("T_RES_STORAGE_VOLUME");
    }

    /*
     * Returns a ColumnInfo object for the column name passed.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Looks the name up in the shared map and casts the result back, since the map is a raw
        // Hashtable. An unknown or differently cased name such as "svid" returns null, and a null
        // name makes Hashtable.get throw NullPointerException. The returned ColumnInfo is the
        // shared object, so changing it alters the metadata for every caller.
        return ((ColumnInfo)m_colList.get(colName));
    }

    /*
     * Returns a copy of the hashtable of ColumnInfo objects.  The column names are the keys
     * to this object.
     */
    public static Hashtable getColumns() {
        // Hashtable.clone makes a shallow copy: adding or removing keys in the returned table
        // leaves m_colList untouched. The ColumnInfo values are the same objects, though, so
        // calling their setters changes the shared metadata. Enumeration order follows the
        // Hashtable's own ordering, not the order in which the static block registered the
        // columns.
        return((Hashtable)m_colList.clone());
    }
}
