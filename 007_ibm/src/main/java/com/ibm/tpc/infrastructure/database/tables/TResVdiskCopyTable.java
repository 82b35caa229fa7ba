/*
 * Holds one row of the T_RES_VDISK_COPY table as typed instance fields, and keeps a static
 * registry that maps each column name to a ColumnInfo giving its table, name and java.sql.Types
 * code. The static initializer fills that registry once, when the class is initialized, and the
 * static accessors at the end read it by name or hand out a copy. Per-row values move only through
 * the plain getters and setters. clear() marks every field as unset with a type-specific sentinel,
 * and toString() renders all fields as labelled lines for logging.
 */
package com.ibm.tpc.infrastructure.database.tables;

import java.sql.Types;

/**
 * Declared abstract, so rows are created through concrete subclasses; this class contributes the
 * column metadata, the row fields and their accessors on top of DBTable.
 */
public abstract class TResVdiskCopyTable extends com.ibm.tpc.infrastructure.database.DBTable 
{
	//define the static table name 
	protected static final String TABLE_NM = "T_RES_VDISK_COPY";

	//define the column list
	private static java.util.Hashtable m_colList = new java.util.Hashtable();

	//define attribute variables
	protected int m_VdiskCopyId;
	/**
	 * Numeric fields start at Java's default of 0 after construction, not at the sentinels that
	 * clear() assigns, so a fresh object cannot be told apart from a row that really holds zeros
	 * until clear() has run.
	 */
	protected int m_Svid;
	protected int m_SubsystemId;
	/**
	 * One of the two reference-typed fields, with m_UpdateTimestamp; it is null after construction
	 * and can be set to null through its setter.
	 */
	protected java.lang.String m_VolumeId;
	protected short m_CopyId;
	protected int m_PoolId;
	protected short m_IsPrimary;
	protected short m_VdiskType;
	protected short m_IsSeVolume;
	protected java.sql.Timestamp m_UpdateTimestamp;
	protected short m_Detectable;
	protected int m_GrainSize;
	protected short m_WarningLevel;
	protected short m_IsAutoexpand;
	/**
	 * Capacity values are held as long to match the BIGINT type registered for their columns
	 * below.
	 */
	protected long m_RealCapacity;
	protected long m_UsedCapacity;
	protected short m_IsCompressed;
	protected long m_UncompressedUsedCapacity;
	protected long m_UnallocatableSpace;
	protected short m_SyncRate;
	protected short m_Status;
	protected short m_Sync;
	protected short m_IsDataReduction;
	protected long m_UnreducedCapacity;
	protected short m_IsEncrypted;

	//define column name fields
	public static final String VDISK_COPY_ID = "VDISK_COPY_ID";
	/**
	 * Each constant's value is the exact column name and also the key under which the static block
	 * stores that column's ColumnInfo, so look-ups through getColumnInfo should use these
	 * constants rather than literals.
	 */
	public static final String SVID = "SVID";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String VOLUME_ID = "VOLUME_ID";
	public static final String COPY_ID = "COPY_ID";
	public static final String POOL_ID = "POOL_ID";
	public static final String IS_PRIMARY = "IS_PRIMARY";
	public static final String VDISK_TYPE = "VDISK_TYPE";
	public static final String IS_SE_VOLUME = "IS_SE_VOLUME";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String GRAIN_SIZE = "GRAIN_SIZE";
	public static final String WARNING_LEVEL = "WARNING_LEVEL";
	public static final String IS_AUTOEXPAND = "IS_AUTOEXPAND";
	/**
	 * Unlike the other names, RESERVED gets no registry entry and no field, so
	 * getColumnInfo(RESERVED) returns null, getColumns() omits it, and toString() never prints it.
	 */
	public static final String RESERVED = "RESERVED";
	public static final String REAL_CAPACITY = "REAL_CAPACITY";
	public static final String USED_CAPACITY = "USED_CAPACITY";
	public static final String IS_COMPRESSED = "IS_COMPRESSED";
	public static final String UNCOMPRESSED_USED_CAPACITY = "UNCOMPRESSED_USED_CAPACITY";
	public static final String UNALLOCATABLE_SPACE = "UNALLOCATABLE_SPACE";
	public static final String SYNC_RATE = "SYNC_RATE";
	public static final String STATUS = "STATUS";
	public static final String SYNC = "SYNC";
	public static final String IS_DATAREDUCTION = "IS_DATAREDUCTION";
	public static final String UNREDUCED_CAPACITY = "UNREDUCED_CAPACITY";
	public static final String IS_ENCRYPTED = "IS_ENCRYPTED";

	//add column information to the table
	static 
	{
		// One variable is reused across all blocks, but each block assigns a new ColumnInfo before
		// filling it, so no two registry entries share an object.
		com.ibm.tpc.infrastructure.database.ColumnInfo colInfo;
		
		//set info on VDISK_COPY_ID
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDISK_COPY_ID);
		colInfo.setDataType(Types.INTEGER);
		// The Hashtable key and the name stored inside the ColumnInfo are the same constant;
		// putting a second entry under an existing key would silently replace the first.
		m_colList.put(VDISK_COPY_ID, colInfo);
		
		//set info on SVID
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SVID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SVID, colInfo);
		
		//set info on SUBSYSTEM_ID
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);
		
		//set info on VOLUME_ID
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_ID);
		// VARCHAR is the only character type in the registry and pairs with the String field
		// m_VolumeId.
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(VOLUME_ID, colInfo);
		
		//set info on COPY_ID
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COPY_ID);
		// SMALLINT columns are backed by short fields, so their values must fit in -32768..32767.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(COPY_ID, colInfo);
		
		//set info on POOL_ID
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POOL_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(POOL_ID, colInfo);
		
		//set info on IS_PRIMARY
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_PRIMARY);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_PRIMARY, colInfo);
		
		//set info on VDISK_TYPE
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDISK_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(VDISK_TYPE, colInfo);
		
		//set info on IS_SE_VOLUME
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_SE_VOLUME);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_SE_VOLUME, colInfo);
		
		//set info on UPDATE_TIMESTAMP
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// TIMESTAMP pairs with the java.sql.Timestamp field, the other reference-typed value in
		// the row.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
		
		//set info on DETECTABLE
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);
		
		//set info on GRAIN_SIZE
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GRAIN_SIZE);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(GRAIN_SIZE, colInfo);
		
		//set info on WARNING_LEVEL
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WARNING_LEVEL);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(WARNING_LEVEL, colInfo);
		
		//set info on IS_AUTOEXPAND
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_AUTOEXPAND);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_AUTOEXPAND, colInfo);
		
		//set info on REAL_CAPACITY
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REAL_CAPACITY);
		// BIGINT columns are the capacity and space values that are backed by long fields.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(REAL_CAPACITY, colInfo);
		
		//set info on USED_CAPACITY
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(USED_CAPACITY, colInfo);
		
		//set info on IS_COMPRESSED
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_COMPRESSED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_COMPRESSED, colInfo);
		
		//set info on UNCOMPRESSED_USED_CAPACITY
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNCOMPRESSED_USED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(UNCOMPRESSED_USED_CAPACITY, colInfo);
		
		//set info on UNALLOCATABLE_SPACE
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNALLOCATABLE_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(UNALLOCATABLE_SPACE, colInfo);
		
		//set info on SYNC_RATE
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SYNC_RATE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SYNC_RATE, colInfo);
		
		//set info on STATUS
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(STATUS, colInfo);
		
		//set info on SYNC
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SYNC);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SYNC, colInfo);
		
		//set info on IS_DATAREDUCTION
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_DATAREDUCTION);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_DATAREDUCTION, colInfo);
		
		//set info on UNREDUCED_CAPACITY
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNREDUCED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(UNREDUCED_CAPACITY, colInfo);
		
		//set info on IS_ENCRYPTED
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_ENCRYPTED);
		colInfo.setDataType(Types.SMALLINT);
		// Last entry: the block registers 25 columns, one per row field, and none for RESERVED.
		m_colList.put(IS_ENCRYPTED, colInfo);
	}

	//define the common table methods
	public int getVdiskCopyId() { return m_VdiskCopyId; }
	/**
	 * Getters return the stored value unchanged; after clear() they return the sentinel, for
	 * example Integer.MIN_VALUE from getSvid(), so callers must compare against it to detect an
	 * unset column.
	 */
	public int getSvid() { return m_Svid; }
	public int getSubsystemId() { return m_SubsystemId; }
	/**
	 * Returns the stored reference itself, which may be null after construction or set(null).
	 */
	public java.lang.String getVolumeId() { return m_VolumeId; }
	public short getCopyId() { return m_CopyId; }
	public int getPoolId() { return m_PoolId; }
	public short getIsPrimary() { return m_IsPrimary; }
	public short getVdiskType() { return m_VdiskType; }
	public short getIsSeVolume() { return m_IsSeVolume; }
	public java.sql.Timestamp getUpdateTimestamp() { return m_UpdateTimestamp; }
	public short getDetectable() { return m_Detectable; }
	public int getGrainSize() { return m_GrainSize; }
	public short getWarningLevel() { return m_WarningLevel; }
	public short getIsAutoexpand() { return m_IsAutoexpand; }
	public long getRealCapacity() { return m_RealCapacity; }
	public long getUsedCapacity() { return m_UsedCapacity; }
	public short getIsCompressed() { return m_IsCompressed; }
	public long getUncompressedUsedCapacity() { return m_UncompressedUsedCapacity; }
	public long getUnallocatableSpace() { return m_UnallocatableSpace; }
	public short getSyncRate() { return m_SyncRate; }
	public short getStatus() { return m_Status; }
	public short getSync() { return m_Sync; }
	public short getIsDataReduction() { return m_IsDataReduction; }
	public long getUnreducedCapacity() { return m_UnreducedCapacity; }
	public short getIsEncrypted() { return m_IsEncrypted; }

	/**
	 * Setters store without validation; passing a sentinel such as Integer.MIN_VALUE makes the
	 * field indistinguishable from one reset by clear().
	 */
	public void setVdiskCopyId(int VdiskCopyId) { m_VdiskCopyId = VdiskCopyId; }
	public void setSvid(int Svid) { m_Svid = Svid; }
	public void setSubsystemId(int SubsystemId) { m_SubsystemId = SubsystemId; }
	public void setVolumeId(java.lang.String VolumeId) { m_VolumeId = VolumeId; }
	public void setCopyId(short CopyId) { m_CopyId = CopyId; }
	public void setPoolId(int PoolId) { m_PoolId = PoolId; }
	public void setIsPrimary(short IsPrimary) { m_IsPrimary = IsPrimary; }
	public void setVdiskType(short VdiskType) { m_VdiskType = VdiskType; }
	public void setIsSeVolume(short IsSeVolume) { m_IsSeVolume = IsSeVolume; }
	public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp) { m_UpdateTimestamp = UpdateTimestamp; }
	public void setDetectable(short Detectable) { m_Detectable = Detectable; }
	public void setGrainSize(int GrainSize) { m_GrainSize = GrainSize; }
	public void setWarningLevel(short WarningLevel) { m_WarningLevel = WarningLevel; }
	public void setIsAutoexpand(short IsAutoexpand) { m_IsAutoexpand = IsAutoexpand; }
	public void setRealCapacity(long RealCapacity) { m_RealCapacity = RealCapacity; }
	public void setUsedCapacity(long UsedCapacity) { m_UsedCapacity = UsedCapacity; }
	public void setIsCompressed(short IsCompressed) { m_IsCompressed = IsCompressed; }
	public void setUncompressedUsedCapacity(long UncompressedUsedCapacity) { m_UncompressedUsedCapacity = UncompressedUsedCapacity; }
	public void setUnallocatableSpace(long UnallocatableSpace) { m_UnallocatableSpace = UnallocatableSpace; }
	public void setSyncRate(short SyncRate) { m_SyncRate = SyncRate; }
	public void setStatus(short Status) { m_Status = Status; }
	public void setSync(short Sync) { m_Sync = Sync; }
	public void setIsDataReduction(short IsDataReduction) { m_IsDataReduction = IsDataReduction; }
	public void setUnreducedCapacity(long UnreducedCapacity) { m_UnreducedCapacity = UnreducedCapacity; }
	public void setIsEncrypted(short IsEncrypted) { m_IsEncrypted = IsEncrypted; }



	/**
	 * Leaves every field at its Java default (0 or null); call clear() to put the row into the
	 * sentinel-marked unset state.
	 */
	public TResVdiskCopyTable() 
	{ 
	}


	/**
	 * Builds one line per registered column in declaration order, formatted as NAME, a colon, two
	 * tabs, the value, and a newline; for example, an SVID of 42 yields "SVID:\t\t42\n".
	 */
	public java.lang.String toString() 
	{
		// A single buffer accumulates all 25 lines so that the text is assembled once and returned
		// as one String.
		java.lang.StringBuffer output = new StringBuffer();

		output.append("VDISK_COPY_ID:\t\t"); output.append(getVdiskCopyId()); output.append("\n");
		output.append("SVID:\t\t"); output.append(getSvid()); output.append("\n");
		output.append("SUBSYSTEM_ID:\t\t"); output.append(getSubsystemId()); output.append("\n");
		// A null VolumeId is appended as the text "null" rather than throwing, because
		// StringBuffer.append(String) handles null that way.
		output.append("VOLUME_ID:\t\t"); output.append(getVolumeId()); output.append("\n");
		output.append("COPY_ID:\t\t"); output.append(getCopyId()); output.append("\n");
		output.append("POOL_ID:\t\t"); output.append(getPoolId()); output.append("\n");
		output.append("IS_PRIMARY:\t\t"); output.append(getIsPrimary()); output.append("\n");
		output.append("VDISK_TYPE:\t\t"); output.append(getVdiskType()); output.append("\n");
		output.append("IS_SE_VOLUME:\t\t"); output.append(getIsSeVolume()); output.append("\n");
		// The Timestamp is appended through its own toString(); a null timestamp prints as "null".
		output.append("UPDATE_TIMESTAMP:\t\t"); output.append(getUpdateTimestamp()); output.append("\n");
		output.append("DETECTABLE:\t\t"); output.append(getDetectable()); output.append("\n");
		output.append("GRAIN_SIZE:\t\t"); output.append(getGrainSize()); output.append("\n");
		output.append("WARNING_LEVEL:\t\t"); output.append(getWarningLevel()); output.append("\n");
		output.append("IS_AUTOEXPAND:\t\t"); output.append(getIsAutoexpand()); output.append("\n");
		// Longs print in decimal, so after clear() this line reads
		// "REAL_CAPACITY:\t\t-9223372036854775808".
		output.append("REAL_CAPACITY:\t\t"); output.append(getRealCapacity()); output.append("\n");
		output.append("USED_CAPACITY:\t\t"); output.append(getUsedCapacity()); output.append("\n");
		output.append("IS_COMPRESSED:\t\t"); output.append(getIsCompressed()); output.append("\n");
		output.append("UNCOMPRESSED_USED_CAPACITY:\t\t"); output.append(getUncompressedUsedCapacity()); output.append("\n");
		output.append("UNALLOCATABLE_SPACE:\t\t"); output.append(getUnallocatableSpace()); output.append("\n");
		output.append("SYNC_RATE:\t\t"); output.append(getSyncRate()); output.append("\n");
		output.append("STATUS:\t\t"); output.append(getStatus()); output.append("\n");
		output.append("SYNC:\t\t"); output.append(getSync()); output.append("\n");
		output.append("IS_DATAREDUCTION:\t\t"); output.append(getIsDataReduction()); output.append("\n");
		output.append("UNREDUCED_CAPACITY:\t\t"); output.append(getUnreducedCapacity()); output.append("\n");
		// After clear(), every short field prints as -32768, which makes unset flags easy to spot
		// in the dump.
		output.append("IS_ENCRYPTED:\t\t"); output.append(getIsEncrypted()); output.append("\n");

		return output.toString();
	}


	/**
	 * Marks every field unset with a sentinel of its own type: Integer.MIN_VALUE for ints,
	 * Long.MIN_VALUE for longs, -32768 (the smallest short) for shorts, and DBConstants values for
	 * the String and the Timestamp.
	 */
	public void clear() 
	{ 
		m_VdiskCopyId = Integer.MIN_VALUE;
		m_Svid = Integer.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		// The String and Timestamp fields take shared constants from DBConstants instead of null,
		// so after clear() they are compared against those constants.
		m_VolumeId = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		// The int literal -32768 is a compile-time constant within short's range, so Java narrows
		// it implicitly; it equals Short.MIN_VALUE.
		m_CopyId = -32768;
		m_PoolId = Integer.MIN_VALUE;
		m_IsPrimary = -32768;
		m_VdiskType = -32768;
		m_IsSeVolume = -32768;
		m_UpdateTimestamp = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Detectable = -32768;
		m_GrainSize = Integer.MIN_VALUE;
		m_WarningLevel = -32768;
		m_IsAutoexpand = -32768;
		// Long.MIN_VALUE is used for every BIGINT-backed field, so a real capacity can never
		// coincide with the sentinel unless it is that exact minimum.
		m_RealCapacity = Long.MIN_VALUE;
		m_UsedCapacity = Long.MIN_VALUE;
		m_IsCompressed = -32768;
		m_UncompressedUsedCapacity = Long.MIN_VALUE;
		m_UnallocatableSpace = Long.MIN_VALUE;
		m_SyncRate = -32768;
		m_Status = -32768;
		m_Sync = -32768;
		m_IsDataReduction = -32768;
		m_UnreducedCapacity = Long.MIN_VALUE;
		// After this line every one of the 25 fields holds its sentinel; the registry is static
		// and is not touched.
		m_IsEncrypted = -32768;
	}


	/**
	 * Static and shared by every instance and subclass, so it returns "T_RES_VDISK_COPY" without
	 * needing an object.
	 */
	public static java.lang.String getTablename() { return TABLE_NM; }
	/**
	 * The cast is needed because the registry is a raw Hashtable; an unknown name, including
	 * RESERVED, yields null, and the returned ColumnInfo is the shared registry object, so
	 * changing it affects all later look-ups.
	 */
	public static com.ibm.tpc.infrastructure.database.ColumnInfo getColumnInfo(java.lang.String colName) { return (com.ibm.tpc.infrastructure.database.ColumnInfo)m_colList.get(colName); }
	/**
	 * Hashtable.clone() is shallow: callers can add or remove keys in the copy without touching
	 * the registry, but the ColumnInfo values are the same objects that getColumnInfo returns.
	 */
	public static java.util.Hashtable getColumns() { return (java.util.Hashtable)m_colList.clone(); }
}
