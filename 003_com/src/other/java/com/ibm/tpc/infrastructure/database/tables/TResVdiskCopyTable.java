/*
 * Keeps one row of T_RES_VDISK_COPY in memory as typed fields with plain getters and setters. A
 * static map, built once at class load, describes each registered column by table name, column
 * name and java.sql.Types code, and it is shared by all instances. Code that maps between result
 * sets and rows can find a column's JDBC type with getColumnInfo and iterate all columns through
 * the copy that getColumns returns. clear() puts every field at the lowest value of its type or at
 * a DBConstants invalid value, and toString() prints every field in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract, so a row object comes from a subclass; the getters and setters declared here are
 * neither final nor static, so a subclass can override them.
 */
public abstract class TResVdiskCopyTable extends DBTable {
	/**
	 * Protected, so subclasses can read the table name directly.
	 */
	protected static final String TABLE_NM = "T_RES_VDISK_COPY";
	/**
	 * Static, so it is filled once for the class and not per row; every instance and every static
	 * lookup sees the same map.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	/**
	 * Each field's Java type follows the JDBC type registered for its column: INTEGER to int,
	 * SMALLINT to short, BIGINT to long, VARCHAR to String and TIMESTAMP to java.sql.Timestamp.
	 */
	protected int m_VdiskCopyId;
	protected int m_Svid;
	protected int m_SubsystemId;
	protected String m_VolumeId;
	protected short m_CopyId;
	protected int m_PoolId;
	protected short m_IsPrimary;
	protected short m_VdiskType;
	protected short m_IsSeVolume;
	/**
	 * The only mutable object field; both the getter and the setter pass the same reference
	 * through, with no copy.
	 */
	protected Timestamp m_UpdateTimestamp;
	protected short m_Detectable;
	protected int m_GrainSize;
	protected short m_WarningLevel;
	protected short m_IsAutoexpand;
	/**
	 * The four capacity and space fields are long and registered as BIGINT, so values beyond the
	 * int range fit.
	 */
	protected long m_RealCapacity;
	protected long m_UsedCapacity;
	protected short m_IsCompressed;
	protected long m_UncompressedUsedCapacity;
	protected long m_UnallocatableSpace;
	protected short m_SyncRate;
	protected short m_Status;
	protected short m_Sync;
	
   	/**
   	 * These strings serve both as keys into the column map and as the labels toString prints, so
   	 * renaming one changes lookups and output together.
   	 */
   	public final static String VDISK_COPY_ID = "VDISK_COPY_ID";
   	public final static String SVID = "SVID";
   	public final static String SUBSYSTEM_ID = "SUBSYSTEM_ID";
   	public final static String VOLUME_ID = "VOLUME_ID";
   	public final static String COPY_ID = "COPY_ID";
   	public final static String POOL_ID = "POOL_ID";
   	public final static String IS_PRIMARY = "IS_PRIMARY";
   	public final static String VDISK_TYPE = "VDISK_TYPE";
   	public final static String IS_SE_VOLUME = "IS_SE_VOLUME";
   	public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
   	public final static String DETECTABLE = "DETECTABLE";
   	public final static String GRAIN_SIZE = "GRAIN_SIZE";
   	public final static String WARNING_LEVEL = "WARNING_LEVEL";
   	public final static String IS_AUTOEXPAND = "IS_AUTOEXPAND";
   	public final static String RESERVED = "RESERVED";
   	public final static String REAL_CAPACITY = "REAL_CAPACITY";
   	public final static String USED_CAPACITY = "USED_CAPACITY";
   	public final static String IS_COMPRESSED = "IS_COMPRESSED";
   	public final static String UNCOMPRESSED_USED_CAPACITY = "UNCOMPRESSED_USED_CAPACITY";
   	public final static String UNALLOCATABLE_SPACE = "UNALLOCATABLE_SPACE";
   	public final static String SYNC_RATE = "SYNC_RATE";
   	public final static String STATUS = "STATUS";
   	public final static String SYNC = "SYNC";

   	/**
   	 * Runs once when the class is first initialized. Every entry repeats the same four steps with
   	 * a fresh ColumnInfo, so a later put cannot change an earlier entry.
   	 */
   	static
   	{
   		// Reassigned for each column; the map keeps a reference to every object put into it.
   		ColumnInfo colInfo = null;

   		// A new ColumnInfo is needed for each column because the map stores the object itself, not
   		// a snapshot of its values.
   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(VDISK_COPY_ID);
   		colInfo.setDataType(java.sql.Types.INTEGER);
   		m_colList.put(VDISK_COPY_ID, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(SVID);
   		colInfo.setDataType(java.sql.Types.INTEGER);
   		m_colList.put(SVID, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(SUBSYSTEM_ID);
   		colInfo.setDataType(java.sql.Types.INTEGER);
   		m_colList.put(SUBSYSTEM_ID, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(VOLUME_ID);
   		colInfo.setDataType(java.sql.Types.VARCHAR);
   		m_colList.put(VOLUME_ID, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(COPY_ID);
   		colInfo.setDataType(java.sql.Types.SMALLINT);
   		m_colList.put(COPY_ID, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(POOL_ID);
   		colInfo.setDataType(java.sql.Types.INTEGER);
   		m_colList.put(POOL_ID, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(IS_PRIMARY);
   		colInfo.setDataType(java.sql.Types.SMALLINT);
   		m_colList.put(IS_PRIMARY, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(VDISK_TYPE);
   		colInfo.setDataType(java.sql.Types.SMALLINT);
   		m_colList.put(VDISK_TYPE, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(IS_SE_VOLUME);
   		colInfo.setDataType(java.sql.Types.SMALLINT);
   		m_colList.put(IS_SE_VOLUME, colInfo);

   		// The only TIMESTAMP column, matching the Timestamp field.
   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(UPDATE_TIMESTAMP);
   		colInfo.setDataType(java.sql.Types.TIMESTAMP);
   		m_colList.put(UPDATE_TIMESTAMP, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(DETECTABLE);
   		colInfo.setDataType(java.sql.Types.SMALLINT);
   		m_colList.put(DETECTABLE, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(GRAIN_SIZE);
   		colInfo.setDataType(java.sql.Types.INTEGER);
   		m_colList.put(GRAIN_SIZE, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(WARNING_LEVEL);
   		colInfo.setDataType(java.sql.Types.SMALLINT);
   		m_colList.put(WARNING_LEVEL, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(IS_AUTOEXPAND);
   		colInfo.setDataType(java.sql.Types.SMALLINT);
   		m_colList.put(IS_AUTOEXPAND, colInfo);

   		// First of the four BIGINT columns that back the long fields.
   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(REAL_CAPACITY);
   		colInfo.setDataType(java.sql.Types.BIGINT);
   		m_colList.put(REAL_CAPACITY, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(USED_CAPACITY);
   		colInfo.setDataType(java.sql.Types.BIGINT);
   		m_colList.put(USED_CAPACITY, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(IS_COMPRESSED);
   		colInfo.setDataType(java.sql.Types.SMALLINT);
   		m_colList.put(IS_COMPRESSED, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(UNCOMPRESSED_USED_CAPACITY);
   		colInfo.setDataType(java.sql.Types.BIGINT);
   		m_colList.put(UNCOMPRESSED_USED_CAPACITY, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(UNALLOCATABLE_SPACE);
   		colInfo.setDataType(java.sql.Types.BIGINT);
   		m_colList.put(UNALLOCATABLE_SPACE, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(SYNC_RATE);
   		colInfo.setDataType(java.sql.Types.SMALLINT);
   		m_colList.put(SYNC_RATE, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(STATUS);
   		colInfo.setDataType(java.sql.Types.SMALLINT);
   		m_colList.put(STATUS, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(SYNC);
   		colInfo.setDataType(java.sql.Types.SMALLINT);
   		m_colList.put(SYNC, colInfo);
   	}

    /**
     * Getters return the stored field as it is; after clear() they return sentinels such as
     * Integer.MIN_VALUE, not zero, and before any set they return what the field currently holds.
     */
    public int getVdiskCopyId() {
		return m_VdiskCopyId;
	}

    public int getSvid() {
		return m_Svid;
	}

    public int getSubsystemId() {
		return m_SubsystemId;
	}

    /**
     * Returns the string reference held; it can be null if a setter stored null.
     */
    public String getVolumeId() {
		return m_VolumeId;
	}

    public short getCopyId() {
		return m_CopyId;
	}

    public int getPoolId() {
		return m_PoolId;
	}

    public short getIsPrimary() {
		return m_IsPrimary;
	}

    public short getVdiskType() {
		return m_VdiskType;
	}

    public short getIsSeVolume() {
		return m_IsSeVolume;
	}

    /**
     * Returns the same Timestamp object that is stored, so changing it through the returned
     * reference changes this row.
     */
    public Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}

    public short getDetectable() {
		return m_Detectable;
	}

    public int getGrainSize() {
		return m_GrainSize;
	}

    public short getWarningLevel() {
		return m_WarningLevel;
	}

    public short getIsAutoexpand() {
		return m_IsAutoexpand;
	}

    /**
     * Long.MIN_VALUE here means the field was last set by clear(), unless a setter stored that
     * value explicitly.
     */
    public long getRealCapacity() {
		return m_RealCapacity;
	}

    public long getUsedCapacity() {
		return m_UsedCapacity;
	}

    public short getIsCompressed() {
		return m_IsCompressed;
	}

    public long getUncompressedUsedCapacity() {
		return m_UncompressedUsedCapacity;
	}

    public long getUnallocatableSpace() {
		return m_UnallocatableSpace;
	}

    public short getSyncRate() {
		return m_SyncRate;
	}

    public short getStatus() {
		return m_Status;
	}

    public short getSync() {
		return m_Sync;
	}

    /**
     * Setters store their argument without range or null checks, so any value, including a
     * sentinel, is accepted.
     */
    public void setVdiskCopyId(int VdiskCopyId) {
		m_VdiskCopyId = VdiskCopyId;
	}

    public void setSvid(int Svid) {
		m_Svid = Svid;
	}

    public void setSubsystemId(int SubsystemId) {
		m_SubsystemId = SubsystemId;
	}

    public void setVolumeId(String VolumeId) {
		m_VolumeId = VolumeId;
	}

    public void setCopyId(short CopyId) {
		m_CopyId = CopyId;
	}

    public void setPoolId(int PoolId) {
		m_PoolId = PoolId;
	}

    public void setIsPrimary(short IsPrimary) {
		m_IsPrimary = IsPrimary;
	}

    public void setVdiskType(short VdiskType) {
		m_VdiskType = VdiskType;
	}

    public void setIsSeVolume(short IsSeVolume) {
		m_IsSeVolume = IsSeVolume;
	}

    /**
     * Keeps the caller's reference, so later changes the caller makes to that Timestamp show up in
     * this row.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
		m_UpdateTimestamp = UpdateTimestamp;
	}

    public void setDetectable(short Detectable) {
		m_Detectable = Detectable;
	}

    public void setGrainSize(int GrainSize) {
		m_GrainSize = GrainSize;
	}

    public void setWarningLevel(short WarningLevel) {
		m_WarningLevel = WarningLevel;
	}

    public void setIsAutoexpand(short IsAutoexpand) {
		m_IsAutoexpand = IsAutoexpand;
	}

    public void setRealCapacity(long RealCapacity) {
		m_RealCapacity = RealCapacity;
	}

    public void setUsedCapacity(long UsedCapacity) {
		m_UsedCapacity = UsedCapacity;
	}

    public void setIsCompressed(short IsCompressed) {
		m_IsCompressed = IsCompressed;
	}

    public void setUncompressedUsedCapacity(long UncompressedUsedCapacity) {
		m_UncompressedUsedCapacity = UncompressedUsedCapacity;
	}

    public void setUnallocatableSpace(long UnallocatableSpace) {
		m_UnallocatableSpace = UnallocatableSpace;
	}

    public void setSyncRate(short SyncRate) {
		m_SyncRate = SyncRate;
	}

    public void setStatus(short Status) {
		m_Status = Status;
	}

    public void setSync(short Sync) {
		m_Sync = Sync;
	}

    /**
     * Builds one line per field in declaration order: the column name, two tabs, the getter's
     * value, then a newline. For a used capacity of 1048576 the line is USED_CAPACITY, two tabs,
     * 1048576. A null string or Timestamp is printed as null, and a set Timestamp prints through
     * its own toString.
     */
    public String toString() {
		StringBuffer output = new StringBuffer();

		output.append("VDISK_COPY_ID:\t\t");
		output.append(getVdiskCopyId());
		output.append("\n");

		output.append("SVID:\t\t");
		output.append(getSvid());
		output.append("\n");

		output.append("SUBSYSTEM_ID:\t\t");
		output.append(getSubsystemId());
		output.append("\n");

		output.append("VOLUME_ID:\t\t");
		output.append(getVolumeId());
		output.append("\n");

		output.append("COPY_ID:\t\t");
		output.append(getCopyId());
		output.append("\n");

		output.append("POOL_ID:\t\t");
		output.append(getPoolId());
		output.append("\n");

		output.append("IS_PRIMARY:\t\t");
		output.append(getIsPrimary());
		output.append("\n");

		output.append("VDISK_TYPE:\t\t");
		output.append(getVdiskType());
		output.append("\n");

		output.append("IS_SE_VOLUME:\t\t");
		output.append(getIsSeVolume());
		output.append("\n");

		// Appends the Timestamp through its toString, or null when the field is null.
		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");

		output.append("DETECTABLE:\t\t");
		output.append(getDetectable());
		output.append("\n");

		output.append("GRAIN_SIZE:\t\t");
		output.append(getGrainSize());
		output.append("\n");

		output.append("WARNING_LEVEL:\t\t");
		output.append(getWarningLevel());
		output.append("\n");

		output.append("IS_AUTOEXPAND:\t\t");
		output.append(getIsAutoexpand());
		output.append("\n");

		output.append("REAL_CAPACITY:\t\t");
		output.append(getRealCapacity());
		output.append("\n");

		output.append("USED_CAPACITY:\t\t");
		output.append(getUsedCapacity());
		output.append("\n");

		output.append("IS_COMPRESSED:\t\t");
		output.append(getIsCompressed());
		output.append("\n");

		output.append("UNCOMPRESSED_USED_CAPACITY:\t\t");
		output.append(getUncompressedUsedCapacity());
		output.append("\n");

		output.append("UNALLOCATABLE_SPACE:\t\t");
		output.append(getUnallocatableSpace());
		output.append("\n");

		output.append("SYNC_RATE:\t\t");
		output.append(getSyncRate());
		output.append("\n");

		output.append("STATUS:\t\t");
		output.append(getStatus());
		output.append("\n");

		output.append("SYNC:\t\t");
		output.append(getSync());
		output.append("\n");

		return output.toString();
	}

    /**
     * Resets every field to the lowest value of its Java type rather than zero. That puts ints at
     * Integer.MIN_VALUE, shorts at -32768 (Short.MIN_VALUE) and longs at Long.MIN_VALUE; strings
     * and the timestamp take the DBConstants invalid values.
     */
    public void clear() {
		m_VdiskCopyId = Integer.MIN_VALUE;
		m_Svid = Integer.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_VolumeId = DBConstants.INVALID_STRING_VALUE;
		m_CopyId = -32768;
		m_PoolId = Integer.MIN_VALUE;
		m_IsPrimary = -32768;
		m_VdiskType = -32768;
		m_IsSeVolume = -32768;
		// The timestamp gets a shared constant from DBConstants rather than a fresh object, so
		// every cleared row refers to that same value.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Detectable = -32768;
		m_GrainSize = Integer.MIN_VALUE;
		m_WarningLevel = -32768;
		m_IsAutoexpand = -32768;
		m_RealCapacity = Long.MIN_VALUE;
		m_UsedCapacity = Long.MIN_VALUE;
		m_IsCompressed = -32768;
		m_UncompressedUsedCapacity = Long.MIN_VALUE;
		m_UnallocatableSpace = Long.MIN_VALUE;
		m_SyncRate = -32768;
		m_Status = -32768;
		m_Sync = -32768;
	}

	/**
	 * Static, so it is resolved by the class named at the call site, not by the runtime type of
	 * any row object.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Returns null for a column not in the map; a null name makes Hashtable.get throw
	 * NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Hashtable.clone is shallow: adding or removing keys in the result leaves the shared map
	 * intact, but each ColumnInfo in it is the same object held by the static map.
	 */
	public static Hashtable getColumns() {
		return (Hashtable)m_colList.clone();
	}
}
