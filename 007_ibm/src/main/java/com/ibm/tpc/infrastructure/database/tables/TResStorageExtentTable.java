/*
 * Holds one row of the T_RES_STORAGE_EXTENT table as typed fields and publishes a fixed catalogue
 * of that table's column metadata. A static initializer fills a private map from column name to
 * ColumnInfo once, when the class is initialized. The static lookups hand out copies, so callers
 * cannot add or remove entries in the shared catalogue. Each instance field pairs with a
 * column-name constant, a catalogue entry whose SQL type matches the Java type, a getter, a
 * setter, a block in toString and a sentinel in clear. clear marks every field as unset with a
 * sentinel chosen by type, and the getters return those sentinels unchanged, so callers test for
 * them to tell set values from unset ones.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Declared abstract, so it is used only through subclasses that inherit the fields, accessors and
 * static column catalogue; the static methods return the same table name and columns whichever
 * subclass calls them.
 */
public abstract class TResStorageExtentTable extends DBTable {

	/**
	 * Table name stamped into every ColumnInfo built by the static initializer and returned by
	 * getTablename; changing it renames the table for all of them at once.
	 */
	protected static final String TABLE_NM = "T_RES_STORAGE_EXTENT";
	/**
	 * Catalogue keyed by the column-name constants below, filled only by the static initializer
	 * and never returned directly: getColumnInfo and getColumns hand out clones. Hashtable rejects
	 * null keys, so looking up a null name throws NullPointerException rather than returning null.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	/**
	 * Each instance field mirrors one column of the table, and its Java type follows the SQL type
	 * registered for that column in the static initializer: int for INTEGER, double for DOUBLE,
	 * short for SMALLINT, String for VARCHAR and Timestamp for TIMESTAMP. Adding a column means
	 * adding a field, a constant, a catalogue entry, a getter, a setter, a toString block and a
	 * clear line together.
	 */
	protected int m_StorageExtentId;
	protected int m_NumExtents;
	protected int m_ExtentType;
	protected int m_PoolId;
	/**
	 * Capacities and block counts are held as double, matching the DOUBLE columns, so large values
	 * fit without int overflow. The cleared value for these is Double.MIN_VALUE, the smallest
	 * positive double (about 4.9E-324), not a negative number.
	 */
	protected double m_TotalCapacity;
	protected double m_FreeSpace;
	protected int m_VolsInStorageExtent;
	protected String m_Name;
	protected String m_ElementName;
	protected String m_OtherName;
	protected String m_RankId;
	protected String m_Config;
	protected int m_VolGroupId;
	protected String m_GroupId;
	protected String m_DeviceId;
	/**
	 * Columns stored as short map to SMALLINT and range from -32768 to 32767. clear uses -32768 as
	 * the unset marker, so a real value of -32768 cannot be told apart from an unset one.
	 */
	protected short m_CreationClassNameId;
	protected short m_SystemCreationClassNameId;
	protected short m_SystemNamesId;
	protected int m_SubsystemId;
	protected int m_BlockSize;
	protected double m_NumOfBlocks;
	protected double m_ConsumableBlocks;
	protected int m_OperationalStatus;
	protected short m_NativeStatus;
	protected int m_Mode;
	protected String m_DisplayName;
	/**
	 * The only TIMESTAMP column; the field holds a reference to a mutable java.sql.Timestamp,
	 * which the setter and getter pass through without copying.
	 */
	protected Timestamp m_UpdateTimestamp;
	protected int m_BackendControllerId;
	protected String m_SerialNumber;
	protected String m_ArrayIds;
	protected int m_Redundancy;
	protected short m_IsVirtual;
	protected String m_EncryptionGroupId;
	protected String m_SlotLocation;
	protected String m_NodeId;
	protected String m_NodeName;
	protected String m_RaidLevel;
	protected String m_RaidStatus;
	protected int m_FastWriteState;
	protected int m_StripSize;
	protected short m_WriteVerify;
	protected int m_SpareGoal;
	protected int m_SpareProtectionMin;
	protected int m_Balanced;
	protected short m_ConsolidatedStatus;
	protected short m_PropagatedStatus;
	protected short m_AckStatus;
	protected short m_MdiskType;
	protected short m_ActiveQuorum;
	protected double m_PhysicalCapacity;
	protected double m_PhysicalCapacityFree;
	protected short m_IsCompressed;
	protected double m_CompressionSavingPercent;

	/**
	 * Each constant's string equals the column name in the table. The same string is the catalogue
	 * key and the ColumnInfo name, so renaming a constant's value changes both.
	 */
	public static final String STORAGE_EXTENT_ID    = "STORAGE_EXTENT_ID";
	public static final String NUM_EXTENTS    = "NUM_EXTENTS";
	public static final String EXTENT_TYPE    = "EXTENT_TYPE";
	public static final String POOL_ID    = "POOL_ID";
	public static final String TOTAL_CAPACITY    = "TOTAL_CAPACITY";
	public static final String FREE_SPACE    = "FREE_SPACE";
	public static final String VOLS_IN_STORAGE_EXTENT    = "VOLS_IN_STORAGE_EXTENT";
	public static final String NAME    = "NAME";
	public static final String ELEMENT_NAME    = "ELEMENT_NAME";
	public static final String OTHER_NAME    = "OTHER_NAME";
	public static final String RANK_ID    = "RANK_ID";
	public static final String CONFIG    = "CONFIG";
	public static final String VOL_GROUP_ID    = "VOL_GROUP_ID";
	public static final String GROUP_ID    = "GROUP_ID";
	public static final String DEVICE_ID    = "DEVICE_ID";
	public static final String CREATION_CLASS_NAME_ID    = "CREATION_CLASS_NAME_ID";
	public static final String SYSTEM_CREATION_CLASS_NAME_ID    = "SYSTEM_CREATION_CLASS_NAME_ID";
	public static final String SYSTEM_NAMES_ID    = "SYSTEM_NAMES_ID";
	public static final String SUBSYSTEM_ID    = "SUBSYSTEM_ID";
	public static final String BLOCK_SIZE    = "BLOCK_SIZE";
	public static final String NUM_OF_BLOCKS    = "NUM_OF_BLOCKS";
	public static final String CONSUMABLE_BLOCKS    = "CONSUMABLE_BLOCKS";
	public static final String OPERATIONAL_STATUS    = "OPERATIONAL_STATUS";
	public static final String NATIVE_STATUS    = "NATIVE_STATUS";
	public static final String MODE    = "MODE";
	public static final String DISPLAY_NAME    = "DISPLAY_NAME";
	public static final String UPDATE_TIMESTAMP    = "UPDATE_TIMESTAMP";
	public static final String BACKEND_CONTROLLER_ID    = "BACKEND_CONTROLLER_ID";
	public static final String SERIAL_NUMBER    = "SERIAL_NUMBER";
	public static final String ARRAY_IDS    = "ARRAY_IDS";
	public static final String REDUNDANCY    = "REDUNDANCY";
	public static final String IS_VIRTUAL    = "IS_VIRTUAL";
	public static final String ENCRYPTION_GROUP_ID    = "ENCRYPTION_GROUP_ID";
	public static final String SLOT_LOCATION    = "SLOT_LOCATION";
	public static final String NODE_ID    = "NODE_ID";
	public static final String NODE_NAME    = "NODE_NAME";
	public static final String RAID_LEVEL    = "RAID_LEVEL";
	public static final String RAID_STATUS    = "RAID_STATUS";
	public static final String FAST_WRITE_STATE    = "FAST_WRITE_STATE";
	public static final String STRIP_SIZE    = "STRIP_SIZE";
	public static final String WRITE_VERIFY    = "WRITE_VERIFY";
	public static final String SPARE_GOAL    = "SPARE_GOAL";
	public static final String SPARE_PROTECTION_MIN    = "SPARE_PROTECTION_MIN";
	public static final String BALANCED    = "BALANCED";
	public static final String CONSOLIDATED_STATUS    = "CONSOLIDATED_STATUS";
	public static final String PROPAGATED_STATUS    = "PROPAGATED_STATUS";
	public static final String ACK_STATUS    = "ACK_STATUS";
	public static final String MDISK_TYPE    = "MDISK_TYPE";
	public static final String ACTIVE_QUORUM    = "ACTIVE_QUORUM";
	public static final String PHYSICAL_CAPACITY    = "PHYSICAL_CAPACITY";
	public static final String PHYSICAL_CAPACITY_FREE    = "PHYSICAL_CAPACITY_FREE";
	public static final String IS_COMPRESSED    = "IS_COMPRESSED";
	public static final String COMPRESSION_SAVING_PERCENT    = "COMPRESSION_SAVING_PERCENT";

	static {
		// One variable is reused for every column, but each block assigns a new ColumnInfo before
		// configuring it. Dropping one of those new calls would reconfigure the object already
		// stored under the previous key and leave two keys sharing it.
		ColumnInfo colInfo;
                
		// Every block follows the same order: create, set the table name, set the column name, set
		// the java.sql.Types code, then put it under the column name. The put comes last so the
		// stored entry is fully configured, and putting the same key twice would silently replace
		// the earlier entry.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_EXTENT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(STORAGE_EXTENT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_EXTENTS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NUM_EXTENTS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EXTENT_TYPE);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(EXTENT_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POOL_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(POOL_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_CAPACITY);
		// First DOUBLE column. The type code must agree with the double field and its accessors,
		// because this code is what getColumnInfo reports for the column.
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(TOTAL_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FREE_SPACE);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(FREE_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLS_IN_STORAGE_EXTENT);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(VOLS_IN_STORAGE_EXTENT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		// VARCHAR entries carry no length. For every column only the table name, column name and
		// type code are set.
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(ELEMENT_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OTHER_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(OTHER_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RANK_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(RANK_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONFIG);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(CONFIG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_GROUP_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(VOL_GROUP_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GROUP_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(GROUP_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEVICE_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DEVICE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CREATION_CLASS_NAME_ID);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CREATION_CLASS_NAME_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SYSTEM_CREATION_CLASS_NAME_ID);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SYSTEM_CREATION_CLASS_NAME_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SYSTEM_NAMES_ID);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SYSTEM_NAMES_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BLOCK_SIZE);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(BLOCK_SIZE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_OF_BLOCKS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(NUM_OF_BLOCKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSUMABLE_BLOCKS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(CONSUMABLE_BLOCKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NATIVE_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(NATIVE_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MODE);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(MODE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DISPLAY_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// The single TIMESTAMP entry; it pairs with m_UpdateTimestamp, whose cleared value is
		// DBConstants.INVALID_TIMESTAMP_VALUE.
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACKEND_CONTROLLER_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(BACKEND_CONTROLLER_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SERIAL_NUMBER);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SERIAL_NUMBER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ARRAY_IDS);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(ARRAY_IDS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REDUNDANCY);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(REDUNDANCY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_VIRTUAL);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(IS_VIRTUAL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ENCRYPTION_GROUP_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(ENCRYPTION_GROUP_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SLOT_LOCATION);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SLOT_LOCATION, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NODE_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(NODE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NODE_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(NODE_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RAID_LEVEL);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(RAID_LEVEL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RAID_STATUS);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(RAID_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FAST_WRITE_STATE);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(FAST_WRITE_STATE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STRIP_SIZE);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(STRIP_SIZE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_VERIFY);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(WRITE_VERIFY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SPARE_GOAL);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SPARE_GOAL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SPARE_PROTECTION_MIN);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SPARE_PROTECTION_MIN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BALANCED);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(BALANCED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(PROPAGATED_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDISK_TYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(MDISK_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACTIVE_QUORUM);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ACTIVE_QUORUM, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PHYSICAL_CAPACITY);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(PHYSICAL_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PHYSICAL_CAPACITY_FREE);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(PHYSICAL_CAPACITY_FREE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_COMPRESSED);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(IS_COMPRESSED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPRESSION_SAVING_PERCENT);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		// Last entry. After this block the catalogue holds one entry for each column-name constant
		// declared above. Iteration order over the map follows Hashtable's hashing, not the order
		// of these blocks.
		m_colList.put(COMPRESSION_SAVING_PERCENT, colInfo);

	}

	/**
	 * Gets STORAGE_EXTENT_ID
	 * @return int
	 */
	public int getStorageExtentId() {
		// Getters return the field as stored, with no conversion or check. After clear this
		// returns Integer.MIN_VALUE (-2147483648) until setStorageExtentId is called, so callers
		// compare against that value to detect an unset id.
		return m_StorageExtentId;
	}

	/**
	 * Gets NUM_EXTENTS
	 * @return int
	 */
	public int getNumExtents() {
		return m_NumExtents;
	}

	/**
	 * Gets EXTENT_TYPE
	 * @return int
	 */
	public int getExtentType() {
		return m_ExtentType;
	}

	/**
	 * Gets POOL_ID
	 * @return int
	 */
	public int getPoolId() {
		return m_PoolId;
	}

	/**
	 * Gets TOTAL_CAPACITY
	 * @return double
	 */
	public double getTotalCapacity() {
		// Returns Double.MIN_VALUE after clear. Because that value is positive, a test such as
		// value > 0 reads an unset capacity as set; an equality test against Double.MIN_VALUE
		// tells the two apart.
		return m_TotalCapacity;
	}

	/**
	 * Gets FREE_SPACE
	 * @return double
	 */
	public double getFreeSpace() {
		return m_FreeSpace;
	}

	/**
	 * Gets VOLS_IN_STORAGE_EXTENT
	 * @return int
	 */
	public int getVolsInStorageExtent() {
		return m_VolsInStorageExtent;
	}

	/**
	 * Gets NAME
	 * @return String
	 */
	public String getName() {
		// Returns whatever reference was last stored: null if a caller set null, or
		// DBConstants.INVALID_STRING_VALUE after clear.
		return m_Name;
	}

	/**
	 * Gets ELEMENT_NAME
	 * @return String
	 */
	public String getElementName() {
		return m_ElementName;
	}

	/**
	 * Gets OTHER_NAME
	 * @return String
	 */
	public String getOtherName() {
		return m_OtherName;
	}

	/**
	 * Gets RANK_ID
	 * @return String
	 */
	public String getRankId() {
		return m_RankId;
	}

	/**
	 * Gets CONFIG
	 * @return String
	 */
	public String getConfig() {
		return m_Config;
	}

	/**
	 * Gets VOL_GROUP_ID
	 * @return int
	 */
	public int getVolGroupId() {
		return m_VolGroupId;
	}

	/**
	 * Gets GROUP_ID
	 * @return String
	 */
	public String getGroupId() {
		return m_GroupId;
	}

	/**
	 * Gets DEVICE_ID
	 * @return String
	 */
	public String getDeviceId() {
		return m_DeviceId;
	}

	/**
	 * Gets CREATION_CLASS_NAME_ID
	 * @return short
	 */
	public short getCreationClassNameId() {
		// Returns Short.MIN_VALUE (-32768) after clear; the same holds for every short getter in
		// this class.
		return m_CreationClassNameId;
	}

	/**
	 * Gets SYSTEM_CREATION_CLASS_NAME_ID
	 * @return short
	 */
	public short getSystemCreationClassNameId() {
		return m_SystemCreationClassNameId;
	}

	/**
	 * Gets SYSTEM_NAMES_ID
	 * @return short
	 */
	public short getSystemNamesId() {
		return m_SystemNamesId;
	}

	/**
	 * Gets SUBSYSTEM_ID
	 * @return int
	 */
	public int getSubsystemId() {
		return m_SubsystemId;
	}

	/**
	 * Gets BLOCK_SIZE
	 * @return int
	 */
	public int getBlockSize() {
		// After clear this is -2147483648, so arithmetic such as block size times block count
		// yields a large negative result unless the sentinel is tested first.
		return m_BlockSize;
	}

	/**
	 * Gets NUM_OF_BLOCKS
	 * @return double
	 */
	public double getNumOfBlocks() {
		return m_NumOfBlocks;
	}

	/**
	 * Gets CONSUMABLE_BLOCKS
	 * @return double
	 */
	public double getConsumableBlocks() {
		return m_ConsumableBlocks;
	}

	/**
	 * Gets OPERATIONAL_STATUS
	 * @return int
	 */
	public int getOperationalStatus() {
		return m_OperationalStatus;
	}

	/**
	 * Gets NATIVE_STATUS
	 * @return short
	 */
	public short getNativeStatus() {
		return m_NativeStatus;
	}

	/**
	 * Gets MODE
	 * @return int
	 */
	public int getMode() {
		return m_Mode;
	}

	/**
	 * Gets DISPLAY_NAME
	 * @return String
	 */
	public String getDisplayName() {
		return m_DisplayName;
	}

	/**
	 * Gets UPDATE_TIMESTAMP
	 * @return Timestamp
	 */
	public Timestamp getUpdateTimestamp() {
		// Returns the stored Timestamp reference itself, so calling setTime or setNanos on the
		// result changes this record's value as well.
		return m_UpdateTimestamp;
	}

	/**
	 * Gets BACKEND_CONTROLLER_ID
	 * @return int
	 */
	public int getBackendControllerId() {
		return m_BackendControllerId;
	}

	/**
	 * Gets SERIAL_NUMBER
	 * @return String
	 */
	public String getSerialNumber() {
		return m_SerialNumber;
	}

	/**
	 * Gets ARRAY_IDS
	 * @return String
	 */
	public String getArrayIds() {
		return m_ArrayIds;
	}

	/**
	 * Gets REDUNDANCY
	 * @return int
	 */
	public int getRedundancy() {
		return m_Redundancy;
	}

	/**
	 * Gets IS_VIRTUAL
	 * @return short
	 */
	public short getIsVirtual() {
		return m_IsVirtual;
	}

	/**
	 * Gets ENCRYPTION_GROUP_ID
	 * @return String
	 */
	public String getEncryptionGroupId() {
		return m_EncryptionGroupId;
	}

	/**
	 * Gets SLOT_LOCATION
	 * @return String
	 */
	public String getSlotLocation() {
		return m_SlotLocation;
	}

	/**
	 * Gets NODE_ID
	 * @return String
	 */
	public String getNodeId() {
		return m_NodeId;
	}

	/**
	 * Gets NODE_NAME
	 * @return String
	 */
	public String getNodeName() {
		return m_NodeName;
	}

	/**
	 * Gets RAID_LEVEL
	 * @return String
	 */
	public String getRaidLevel() {
		return m_RaidLevel;
	}

	/**
	 * Gets RAID_STATUS
	 * @return String
	 */
	public String getRaidStatus() {
		return m_RaidStatus;
	}

	/**
	 * Gets FAST_WRITE_STATE
	 * @return int
	 */
	public int getFastWriteState() {
		return m_FastWriteState;
	}

	/**
	 * Gets STRIP_SIZE
	 * @return int
	 */
	public int getStripSize() {
		return m_StripSize;
	}

	/**
	 * Gets WRITE_VERIFY
	 * @return short
	 */
	public short getWriteVerify() {
		return m_WriteVerify;
	}

	/**
	 * Gets SPARE_GOAL
	 * @return int
	 */
	public int getSpareGoal() {
		return m_SpareGoal;
	}

	/**
	 * Gets SPARE_PROTECTION_MIN
	 * @return int
	 */
	public int getSpareProtectionMin() {
		return m_SpareProtectionMin;
	}

	/**
	 * Gets BALANCED
	 * @return int
	 */
	public int getBalanced() {
		return m_Balanced;
	}

	/**
	 * Gets CONSOLIDATED_STATUS
	 * @return short
	 */
	public short getConsolidatedStatus() {
		return m_ConsolidatedStatus;
	}

	/**
	 * Gets PROPAGATED_STATUS
	 * @return short
	 */
	public short getPropagatedStatus() {
		return m_PropagatedStatus;
	}

	/**
	 * Gets ACK_STATUS
	 * @return short
	 */
	public short getAckStatus() {
		return m_AckStatus;
	}

	/**
	 * Gets MDISK_TYPE
	 * @return short
	 */
	public short getMdiskType() {
		return m_MdiskType;
	}

	/**
	 * Gets ACTIVE_QUORUM
	 * @return short
	 */
	public short getActiveQuorum() {
		return m_ActiveQuorum;
	}

	/**
	 * Gets PHYSICAL_CAPACITY
	 * @return double
	 */
	public double getPhysicalCapacity() {
		return m_PhysicalCapacity;
	}

	/**
	 * Gets PHYSICAL_CAPACITY_FREE
	 * @return double
	 */
	public double getPhysicalCapacityFree() {
		return m_PhysicalCapacityFree;
	}

	/**
	 * Gets IS_COMPRESSED
	 * @return short
	 */
	public short getIsCompressed() {
		return m_IsCompressed;
	}

	/**
	 * Gets COMPRESSION_SAVING_PERCENT
	 * @return double
	 */
	public double getCompressionSavingPercent() {
		// Last getter; like the others it only reads its field, so the order in which the setters
		// were called has no effect on what is returned.
		return m_CompressionSavingPercent;
	}


	/**
	 * Sets STORAGE_EXTENT_ID
	 * @param int
	 */
	public void setStorageExtentId(int StorageExtentId) {
		// Setters store the argument as given, with no range check, sentinel check or change
		// tracking. Passing Integer.MIN_VALUE makes the id indistinguishable from a cleared one.
		m_StorageExtentId = StorageExtentId;
	}

	/**
	 * Sets NUM_EXTENTS
	 * @param int
	 */
	public void setNumExtents(int NumExtents) {
		m_NumExtents = NumExtents;
	}

	/**
	 * Sets EXTENT_TYPE
	 * @param int
	 */
	public void setExtentType(int ExtentType) {
		m_ExtentType = ExtentType;
	}

	/**
	 * Sets POOL_ID
	 * @param int
	 */
	public void setPoolId(int PoolId) {
		m_PoolId = PoolId;
	}

	/**
	 * Sets TOTAL_CAPACITY
	 * @param double
	 */
	public void setTotalCapacity(double TotalCapacity) {
		// Accepts any double, including NaN or negative values. Passing Double.MIN_VALUE makes the
		// column look unset to code that tests for the clear sentinel.
		m_TotalCapacity = TotalCapacity;
	}

	/**
	 * Sets FREE_SPACE
	 * @param double
	 */
	public void setFreeSpace(double FreeSpace) {
		m_FreeSpace = FreeSpace;
	}

	/**
	 * Sets VOLS_IN_STORAGE_EXTENT
	 * @param int
	 */
	public void setVolsInStorageExtent(int VolsInStorageExtent) {
		m_VolsInStorageExtent = VolsInStorageExtent;
	}

	/**
	 * Sets NAME
	 * @param String
	 */
	public void setName(String Name) {
		// Stores the reference as given, null included; toString later prints a null as the text
		// null.
		m_Name = Name;
	}

	/**
	 * Sets ELEMENT_NAME
	 * @param String
	 */
	public void setElementName(String ElementName) {
		m_ElementName = ElementName;
	}

	/**
	 * Sets OTHER_NAME
	 * @param String
	 */
	public void setOtherName(String OtherName) {
		m_OtherName = OtherName;
	}

	/**
	 * Sets RANK_ID
	 * @param String
	 */
	public void setRankId(String RankId) {
		m_RankId = RankId;
	}

	/**
	 * Sets CONFIG
	 * @param String
	 */
	public void setConfig(String Config) {
		m_Config = Config;
	}

	/**
	 * Sets VOL_GROUP_ID
	 * @param int
	 */
	public void setVolGroupId(int VolGroupId) {
		m_VolGroupId = VolGroupId;
	}

	/**
	 * Sets GROUP_ID
	 * @param String
	 */
	public void setGroupId(String GroupId) {
		m_GroupId = GroupId;
	}

	/**
	 * Sets DEVICE_ID
	 * @param String
	 */
	public void setDeviceId(String DeviceId) {
		m_DeviceId = DeviceId;
	}

	/**
	 * Sets CREATION_CLASS_NAME_ID
	 * @param short
	 */
	public void setCreationClassNameId(short CreationClassNameId) {
		// Takes a short, so an int argument needs a cast, for example
		// setCreationClassNameId((short) 5). A narrowing cast of a value above 32767 wraps:
		// (short) 40000 stores -25536.
		m_CreationClassNameId = CreationClassNameId;
	}

	/**
	 * Sets SYSTEM_CREATION_CLASS_NAME_ID
	 * @param short
	 */
	public void setSystemCreationClassNameId(short SystemCreationClassNameId) {
		m_SystemCreationClassNameId = SystemCreationClassNameId;
	}

	/**
	 * Sets SYSTEM_NAMES_ID
	 * @param short
	 */
	public void setSystemNamesId(short SystemNamesId) {
		m_SystemNamesId = SystemNamesId;
	}

	/**
	 * Sets SUBSYSTEM_ID
	 * @param int
	 */
	public void setSubsystemId(int SubsystemId) {
		m_SubsystemId = SubsystemId;
	}

	/**
	 * Sets BLOCK_SIZE
	 * @param int
	 */
	public void setBlockSize(int BlockSize) {
		m_BlockSize = BlockSize;
	}

	/**
	 * Sets NUM_OF_BLOCKS
	 * @param double
	 */
	public void setNumOfBlocks(double NumOfBlocks) {
		m_NumOfBlocks = NumOfBlocks;
	}

	/**
	 * Sets CONSUMABLE_BLOCKS
	 * @param double
	 */
	public void setConsumableBlocks(double ConsumableBlocks) {
		m_ConsumableBlocks = ConsumableBlocks;
	}

	/**
	 * Sets OPERATIONAL_STATUS
	 * @param int
	 */
	public void setOperationalStatus(int OperationalStatus) {
		m_OperationalStatus = OperationalStatus;
	}

	/**
	 * Sets NATIVE_STATUS
	 * @param short
	 */
	public void setNativeStatus(short NativeStatus) {
		m_NativeStatus = NativeStatus;
	}

	/**
	 * Sets MODE
	 * @param int
	 */
	public void setMode(int Mode) {
		m_Mode = Mode;
	}

	/**
	 * Sets DISPLAY_NAME
	 * @param String
	 */
	public void setDisplayName(String DisplayName) {
		m_DisplayName = DisplayName;
	}

	/**
	 * Sets UPDATE_TIMESTAMP
	 * @param Timestamp
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
		// Keeps the caller's Timestamp object rather than a copy, so later changes the caller
		// makes to that object show up in this record.
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Sets BACKEND_CONTROLLER_ID
	 * @param int
	 */
	public void setBackendControllerId(int BackendControllerId) {
		m_BackendControllerId = BackendControllerId;
	}

	/**
	 * Sets SERIAL_NUMBER
	 * @param String
	 */
	public void setSerialNumber(String SerialNumber) {
		m_SerialNumber = SerialNumber;
	}

	/**
	 * Sets ARRAY_IDS
	 * @param String
	 */
	public void setArrayIds(String ArrayIds) {
		m_ArrayIds = ArrayIds;
	}

	/**
	 * Sets REDUNDANCY
	 * @param int
	 */
	public void setRedundancy(int Redundancy) {
		m_Redundancy = Redundancy;
	}

	/**
	 * Sets IS_VIRTUAL
	 * @param short
	 */
	public void setIsVirtual(short IsVirtual) {
		m_IsVirtual = IsVirtual;
	}

	/**
	 * Sets ENCRYPTION_GROUP_ID
	 * @param String
	 */
	public void setEncryptionGroupId(String EncryptionGroupId) {
		m_EncryptionGroupId = EncryptionGroupId;
	}

	/**
	 * Sets SLOT_LOCATION
	 * @param String
	 */
	public void setSlotLocation(String SlotLocation) {
		m_SlotLocation = SlotLocation;
	}

	/**
	 * Sets NODE_ID
	 * @param String
	 */
	public void setNodeId(String NodeId) {
		m_NodeId = NodeId;
	}

	/**
	 * Sets NODE_NAME
	 * @param String
	 */
	public void setNodeName(String NodeName) {
		m_NodeName = NodeName;
	}

	/**
	 * Sets RAID_LEVEL
	 * @param String
	 */
	public void setRaidLevel(String RaidLevel) {
		m_RaidLevel = RaidLevel;
	}

	/**
	 * Sets RAID_STATUS
	 * @param String
	 */
	public void setRaidStatus(String RaidStatus) {
		m_RaidStatus = RaidStatus;
	}

	/**
	 * Sets FAST_WRITE_STATE
	 * @param int
	 */
	public void setFastWriteState(int FastWriteState) {
		m_FastWriteState = FastWriteState;
	}

	/**
	 * Sets STRIP_SIZE
	 * @param int
	 */
	public void setStripSize(int StripSize) {
		m_StripSize = StripSize;
	}

	/**
	 * Sets WRITE_VERIFY
	 * @param short
	 */
	public void setWriteVerify(short WriteVerify) {
		m_WriteVerify = WriteVerify;
	}

	/**
	 * Sets SPARE_GOAL
	 * @param int
	 */
	public void setSpareGoal(int SpareGoal) {
		m_SpareGoal = SpareGoal;
	}

	/**
	 * Sets SPARE_PROTECTION_MIN
	 * @param int
	 */
	public void setSpareProtectionMin(int SpareProtectionMin) {
		m_SpareProtectionMin = SpareProtectionMin;
	}

	/**
	 * Sets BALANCED
	 * @param int
	 */
	public void setBalanced(int Balanced) {
		m_Balanced = Balanced;
	}

	/**
	 * Sets CONSOLIDATED_STATUS
	 * @param short
	 */
	public void setConsolidatedStatus(short ConsolidatedStatus) {
		m_ConsolidatedStatus = ConsolidatedStatus;
	}

	/**
	 * Sets PROPAGATED_STATUS
	 * @param short
	 */
	public void setPropagatedStatus(short PropagatedStatus) {
		m_PropagatedStatus = PropagatedStatus;
	}

	/**
	 * Sets ACK_STATUS
	 * @param short
	 */
	public void setAckStatus(short AckStatus) {
		m_AckStatus = AckStatus;
	}

	/**
	 * Sets MDISK_TYPE
	 * @param short
	 */
	public void setMdiskType(short MdiskType) {
		m_MdiskType = MdiskType;
	}

	/**
	 * Sets ACTIVE_QUORUM
	 * @param short
	 */
	public void setActiveQuorum(short ActiveQuorum) {
		m_ActiveQuorum = ActiveQuorum;
	}

	/**
	 * Sets PHYSICAL_CAPACITY
	 * @param double
	 */
	public void setPhysicalCapacity(double PhysicalCapacity) {
		m_PhysicalCapacity = PhysicalCapacity;
	}

	/**
	 * Sets PHYSICAL_CAPACITY_FREE
	 * @param double
	 */
	public void setPhysicalCapacityFree(double PhysicalCapacityFree) {
		m_PhysicalCapacityFree = PhysicalCapacityFree;
	}

	/**
	 * Sets IS_COMPRESSED
	 * @param short
	 */
	public void setIsCompressed(short IsCompressed) {
		m_IsCompressed = IsCompressed;
	}

	/**
	 * Sets COMPRESSION_SAVING_PERCENT
	 * @param double
	 */
	public void setCompressionSavingPercent(double CompressionSavingPercent) {
		// Last setter; none of the setters touch the static catalogue, which stays the same for
		// all instances.
		m_CompressionSavingPercent = CompressionSavingPercent;
	}

	/**
	 * @return	- String display of format:<br>
	 * 		colname:\t\tvalue\n 
	 */
	@Override
	public String toString() {
		// Builds one line per column in field declaration order: the column name, a colon, two tab
		// characters, the value and a newline. For example, a pool id of 7 yields POOL_ID, a
		// colon, two tabs, 7 and a newline.
		StringBuffer output = new StringBuffer();

		// Labels are literal strings, not the column constants, so a changed constant value needs
		// its label here changed by hand to keep the output in step.
		output.append("STORAGE_EXTENT_ID:\t\t");
		// Values come through the getters, so cleared fields print their sentinels: an int prints
		// -2147483648, a short prints -32768 and a double prints 4.9E-324.
		output.append(getStorageExtentId());
		output.append("\n");

		output.append("NUM_EXTENTS:\t\t");
		output.append(getNumExtents());
		output.append("\n");

		output.append("EXTENT_TYPE:\t\t");
		output.append(getExtentType());
		output.append("\n");

		output.append("POOL_ID:\t\t");
		output.append(getPoolId());
		output.append("\n");

		output.append("TOTAL_CAPACITY:\t\t");
		output.append(getTotalCapacity());
		output.append("\n");

		output.append("FREE_SPACE:\t\t");
		output.append(getFreeSpace());
		output.append("\n");

		output.append("VOLS_IN_STORAGE_EXTENT:\t\t");
		output.append(getVolsInStorageExtent());
		output.append("\n");

		output.append("NAME:\t\t");
		// StringBuffer.append of a null String writes the four characters null, so a null name
		// does not throw here.
		output.append(getName());
		output.append("\n");

		output.append("ELEMENT_NAME:\t\t");
		output.append(getElementName());
		output.append("\n");

		output.append("OTHER_NAME:\t\t");
		output.append(getOtherName());
		output.append("\n");

		output.append("RANK_ID:\t\t");
		output.append(getRankId());
		output.append("\n");

		output.append("CONFIG:\t\t");
		output.append(getConfig());
		output.append("\n");

		output.append("VOL_GROUP_ID:\t\t");
		output.append(getVolGroupId());
		output.append("\n");

		output.append("GROUP_ID:\t\t");
		output.append(getGroupId());
		output.append("\n");

		output.append("DEVICE_ID:\t\t");
		output.append(getDeviceId());
		output.append("\n");

		output.append("CREATION_CLASS_NAME_ID:\t\t");
		output.append(getCreationClassNameId());
		output.append("\n");

		output.append("SYSTEM_CREATION_CLASS_NAME_ID:\t\t");
		output.append(getSystemCreationClassNameId());
		output.append("\n");

		output.append("SYSTEM_NAMES_ID:\t\t");
		output.append(getSystemNamesId());
		output.append("\n");

		output.append("SUBSYSTEM_ID:\t\t");
		output.append(getSubsystemId());
		output.append("\n");

		output.append("BLOCK_SIZE:\t\t");
		output.append(getBlockSize());
		output.append("\n");

		output.append("NUM_OF_BLOCKS:\t\t");
		output.append(getNumOfBlocks());
		output.append("\n");

		output.append("CONSUMABLE_BLOCKS:\t\t");
		output.append(getConsumableBlocks());
		output.append("\n");

		output.append("OPERATIONAL_STATUS:\t\t");
		output.append(getOperationalStatus());
		output.append("\n");

		output.append("NATIVE_STATUS:\t\t");
		output.append(getNativeStatus());
		output.append("\n");

		output.append("MODE:\t\t");
		output.append(getMode());
		output.append("\n");

		output.append("DISPLAY_NAME:\t\t");
		output.append(getDisplayName());
		output.append("\n");

		output.append("UPDATE_TIMESTAMP:\t\t");
		// A null Timestamp goes through append(Object) and prints null. A non-null one prints
		// through Timestamp.toString in yyyy-mm-dd hh:mm:ss.fffffffff form.
		output.append(getUpdateTimestamp());
		output.append("\n");

		output.append("BACKEND_CONTROLLER_ID:\t\t");
		output.append(getBackendControllerId());
		output.append("\n");

		output.append("SERIAL_NUMBER:\t\t");
		output.append(getSerialNumber());
		output.append("\n");

		output.append("ARRAY_IDS:\t\t");
		output.append(getArrayIds());
		output.append("\n");

		output.append("REDUNDANCY:\t\t");
		output.append(getRedundancy());
		output.append("\n");

		output.append("IS_VIRTUAL:\t\t");
		output.append(getIsVirtual());
		output.append("\n");

		output.append("ENCRYPTION_GROUP_ID:\t\t");
		output.append(getEncryptionGroupId());
		output.append("\n");

		output.append("SLOT_LOCATION:\t\t");
		output.append(getSlotLocation());
		output.append("\n");

		output.append("NODE_ID:\t\t");
		output.append(getNodeId());
		output.append("\n");

		output.append("NODE_NAME:\t\t");
		output.append(getNodeName());
		output.append("\n");

		output.append("RAID_LEVEL:\t\t");
		output.append(getRaidLevel());
		output.append("\n");

		output.append("RAID_STATUS:\t\t");
		output.append(getRaidStatus());
		output.append("\n");

		output.append("FAST_WRITE_STATE:\t\t");
		output.append(getFastWriteState());
		output.append("\n");

		output.append("STRIP_SIZE:\t\t");
		output.append(getStripSize());
		output.append("\n");

		output.append("WRITE_VERIFY:\t\t");
		output.append(getWriteVerify());
		output.append("\n");

		output.append("SPARE_GOAL:\t\t");
		output.append(getSpareGoal());
		output.append("\n");

		output.append("SPARE_PROTECTION_MIN:\t\t");
		output.append(getSpareProtectionMin());
		output.append("\n");

		output.append("BALANCED:\t\t");
		output.append(getBalanced());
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

		output.append("MDISK_TYPE:\t\t");
		output.append(getMdiskType());
		output.append("\n");

		output.append("ACTIVE_QUORUM:\t\t");
		output.append(getActiveQuorum());
		output.append("\n");

		output.append("PHYSICAL_CAPACITY:\t\t");
		output.append(getPhysicalCapacity());
		output.append("\n");

		output.append("PHYSICAL_CAPACITY_FREE:\t\t");
		output.append(getPhysicalCapacityFree());
		output.append("\n");

		output.append("IS_COMPRESSED:\t\t");
		output.append(getIsCompressed());
		output.append("\n");

		output.append("COMPRESSION_SAVING_PERCENT:\t\t");
		output.append(getCompressionSavingPercent());
		output.append("\n");


		// The result ends with a newline after the last column and has no header or record
		// separator, so text from several records joined together shows one column per line
		// throughout.
		return output.toString();
	}

	/**
	 * Sets members to default values. Int columns get Integer.MIN_VALUE,
	 * double columns get Double.MIN_VALUE, short columns get Short.MIN_VALUE.
	 * Strings get DBConstants.INVALID_STRING_VALUE.
	 * Date columns get DBConstants.INVALID_TIMESTAMP_VALUE.
	 * The default value is used to determine if a value has been set or not.
	 */
	public void clear() {
		// Resets follow the field declaration order. A field left out of this list keeps whatever
		// value it held before clear ran.
		m_StorageExtentId = Integer.MIN_VALUE;
		m_NumExtents = Integer.MIN_VALUE;
		m_ExtentType = Integer.MIN_VALUE;
		m_PoolId = Integer.MIN_VALUE;
		// Double.MIN_VALUE is about 4.9E-324, greater than zero. A real capacity of 0.0 therefore
		// stays distinguishable from this cleared value, while a test of the form value <= 0 does
		// not detect it.
		m_TotalCapacity = Double.MIN_VALUE;
		m_FreeSpace = Double.MIN_VALUE;
		m_VolsInStorageExtent = Integer.MIN_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_ElementName = DBConstants.INVALID_STRING_VALUE;
		m_OtherName = DBConstants.INVALID_STRING_VALUE;
		m_RankId = DBConstants.INVALID_STRING_VALUE;
		m_Config = DBConstants.INVALID_STRING_VALUE;
		m_VolGroupId = Integer.MIN_VALUE;
		m_GroupId = DBConstants.INVALID_STRING_VALUE;
		m_DeviceId = DBConstants.INVALID_STRING_VALUE;
		m_CreationClassNameId = Short.MIN_VALUE;
		m_SystemCreationClassNameId = Short.MIN_VALUE;
		m_SystemNamesId = Short.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_BlockSize = Integer.MIN_VALUE;
		m_NumOfBlocks = Double.MIN_VALUE;
		m_ConsumableBlocks = Double.MIN_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_NativeStatus = Short.MIN_VALUE;
		m_Mode = Integer.MIN_VALUE;
		m_DisplayName = DBConstants.INVALID_STRING_VALUE;
		// The field now holds the same reference as DBConstants.INVALID_TIMESTAMP_VALUE, so
		// comparing against that constant tells whether the timestamp has been set since clear.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_BackendControllerId = Integer.MIN_VALUE;
		m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
		m_ArrayIds = DBConstants.INVALID_STRING_VALUE;
		m_Redundancy = Integer.MIN_VALUE;
		m_IsVirtual = Short.MIN_VALUE;
		m_EncryptionGroupId = DBConstants.INVALID_STRING_VALUE;
		m_SlotLocation = DBConstants.INVALID_STRING_VALUE;
		m_NodeId = DBConstants.INVALID_STRING_VALUE;
		m_NodeName = DBConstants.INVALID_STRING_VALUE;
		m_RaidLevel = DBConstants.INVALID_STRING_VALUE;
		m_RaidStatus = DBConstants.INVALID_STRING_VALUE;
		m_FastWriteState = Integer.MIN_VALUE;
		m_StripSize = Integer.MIN_VALUE;
		m_WriteVerify = Short.MIN_VALUE;
		m_SpareGoal = Integer.MIN_VALUE;
		m_SpareProtectionMin = Integer.MIN_VALUE;
		m_Balanced = Integer.MIN_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		m_MdiskType = Short.MIN_VALUE;
		m_ActiveQuorum = Short.MIN_VALUE;
		m_PhysicalCapacity = Double.MIN_VALUE;
		m_PhysicalCapacityFree = Double.MIN_VALUE;
		m_IsCompressed = Short.MIN_VALUE;
		// Last reset; clear leaves the static catalogue untouched, so column metadata survives any
		// number of clears.
		m_CompressionSavingPercent = Double.MIN_VALUE;

	}

	/*
         * Returns the table name that corresponds to this class
         */
	public static String getTablename() {
		// Static, so it answers for the class without an instance; subclasses calling it get the
		// same table name.
		return TABLE_NM;
	}

	/**
	 * Looks up a column by its exact, case-sensitive name, such as POOL_ID, and returns a clone of
	 * the stored ColumnInfo, so a caller can change the copy without altering the shared
	 * catalogue. An unknown name, for example pool_id, gives null; a null name throws
	 * NullPointerException from Hashtable.get.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		ColumnInfo columnInfo = m_colList.get(colName);
		// The null check stops an unknown name from reaching clone and throwing
		// NullPointerException. The cast is needed because clone is declared to return Object.
		return (columnInfo != null ? (ColumnInfo)columnInfo.clone() : null);
	}

	/**
	 * Returns a new Hashtable with the same keys and the same ColumnInfo objects, because
	 * Hashtable.clone is shallow. Adding or removing entries in the result leaves the catalogue
	 * intact, but calling setters on a ColumnInfo taken from it changes the shared entry;
	 * getColumnInfo gives a private copy of one column instead.
	 */
	public static Hashtable<String, ColumnInfo> getColumns() {
		// The unchecked cast is needed because Hashtable.clone returns Object. The copy holds the
		// same String keys and ColumnInfo values as the catalogue, so the cast cannot fail at
		// runtime.
		return (Hashtable<String, ColumnInfo>)m_colList.clone();
	}
	
}
