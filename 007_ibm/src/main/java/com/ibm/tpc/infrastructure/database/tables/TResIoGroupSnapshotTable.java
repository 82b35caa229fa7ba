/*
 * Maps one row of the T_RES_IO_GROUP_SNAPSHOT table onto typed Java fields, and keeps a static
 * catalogue of that table's twenty columns with their JDBC types. A static initializer fills the
 * shared column map once, when the class loads. After that, getColumnInfo and getColumns hand out
 * copies rather than the map itself. Each instance carries one row's values through plain getters
 * and setters. clear resets every field to a sentinel, and toString prints one labelled line per
 * column. The class is abstract, so it is used only through subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResIoGroupSnapshotTable extends DBTable {

	// DB fields
	protected static final String TABLE_NM = "T_RES_IO_GROUP_SNAPSHOT"; 
	/**
	 * Shared by every instance and subclass, and keyed by the column-name constants below. The
	 * static block is the only code that writes to it, and no method returns this map itself, only
	 * clones of it or of its entries.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
	protected int m_SnapshotId;
	protected int m_IoGroupId;
	protected String m_GroupId;
	protected String m_Name;
	protected int m_SubsystemId;
	/**
	 * These eight long fields pair with the BIGINT columns and come in total/free pairs. Nothing
	 * here checks that a free value stays at or below its total.
	 */
	protected long m_MirroringTotalMemory;
	protected long m_MirroringFreeMemory;
	protected long m_FlashCopyTotalMemory;
	protected long m_FlashCopyFreeMemory;
	protected long m_RemoteCopyTotalMemory;
	protected long m_RemoteCopyFreeMemory;
	protected long m_RaidTotalMemory;
	protected long m_RaidFreeMemory;
	protected String m_Maintenance;
	protected int m_SnapshotToId;
	/**
	 * Held as short to match the SMALLINT columns, so a cleared value is Short.MIN_VALUE (-32768)
	 * rather than false or 0.
	 */
	protected short m_IsCompressionActive;
	protected short m_HostCount;
	protected short m_IsCompressionSupported;
	protected short m_IsDeduplicationSupported;
	protected short m_IsDeduplicationActive;

	// constant field names of the T_RES_IO_GROUP_SNAPSHOT table
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID"; 
	public static final String IO_GROUP_ID = "IO_GROUP_ID"; 
	public static final String GROUP_ID = "GROUP_ID"; 
	public static final String NAME = "NAME"; 
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID"; 
	public static final String MIRRORING_TOTAL_MEMORY = "MIRRORING_TOTAL_MEMORY"; 
	public static final String MIRRORING_FREE_MEMORY = "MIRRORING_FREE_MEMORY"; 
	public static final String FLASH_COPY_TOTAL_MEMORY = "FLASH_COPY_TOTAL_MEMORY"; 
	public static final String FLASH_COPY_FREE_MEMORY = "FLASH_COPY_FREE_MEMORY"; 
	public static final String REMOTE_COPY_TOTAL_MEMORY = "REMOTE_COPY_TOTAL_MEMORY"; 
	public static final String REMOTE_COPY_FREE_MEMORY = "REMOTE_COPY_FREE_MEMORY"; 
	public static final String RAID_TOTAL_MEMORY = "RAID_TOTAL_MEMORY"; 
	public static final String RAID_FREE_MEMORY = "RAID_FREE_MEMORY"; 
	public static final String MAINTENANCE = "MAINTENANCE"; 
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID"; 
	public static final String IS_COMPRESSION_ACTIVE = "IS_COMPRESSION_ACTIVE"; 
	public static final String HOST_COUNT = "HOST_COUNT"; 
	public static final String IS_COMPRESSION_SUPPORTED = "IS_COMPRESSION_SUPPORTED"; 
	public static final String IS_DEDUPLICATION_SUPPORTED = "IS_DEDUPLICATION_SUPPORTED"; 
	public static final String IS_DEDUPLICATION_ACTIVE = "IS_DEDUPLICATION_ACTIVE"; 

	static {
		// A fresh ColumnInfo is built for every column and the variable is reassigned each time.
		// Reusing one object would leave every key pointing at the settings of the last column
		// put.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		// Types.INTEGER is paired with each int field, Types.VARCHAR with each String,
		// Types.BIGINT with each long and Types.SMALLINT with each short. A column whose Java type
		// changes needs its entry here changed to match.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_GROUP_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(IO_GROUP_ID,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GROUP_ID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(GROUP_ID,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAME,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MIRRORING_TOTAL_MEMORY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(MIRRORING_TOTAL_MEMORY,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MIRRORING_FREE_MEMORY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(MIRRORING_FREE_MEMORY,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FLASH_COPY_TOTAL_MEMORY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FLASH_COPY_TOTAL_MEMORY,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FLASH_COPY_FREE_MEMORY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FLASH_COPY_FREE_MEMORY,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REMOTE_COPY_TOTAL_MEMORY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(REMOTE_COPY_TOTAL_MEMORY,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REMOTE_COPY_FREE_MEMORY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(REMOTE_COPY_FREE_MEMORY,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RAID_TOTAL_MEMORY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(RAID_TOTAL_MEMORY,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RAID_FREE_MEMORY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(RAID_FREE_MEMORY,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAINTENANCE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MAINTENANCE,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_TO_ID,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_COMPRESSION_ACTIVE);
		// The five short fields all map to SMALLINT. HOST_COUNT is a count rather than a yes/no
		// value, but it shares the same type and the same sentinel.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_COMPRESSION_ACTIVE,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_COUNT);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(HOST_COUNT,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_COMPRESSION_SUPPORTED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_COMPRESSION_SUPPORTED,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_DEDUPLICATION_SUPPORTED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_DEDUPLICATION_SUPPORTED,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_DEDUPLICATION_ACTIVE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_DEDUPLICATION_ACTIVE,colInfo);
	}

	/**
	 * Getters return the raw field with no check. After clear, getSnapshotId returns -2147483648,
	 * so callers must compare against the sentinel before treating a value as real. A new instance
	 * that was never cleared returns Java's default of 0 instead.
	 */
	public int getSnapshotId() {
		return m_SnapshotId;
	}

	public int getIoGroupId() {
		return m_IoGroupId;
	}

	public String getGroupId() {
		return m_GroupId;
	}

	public String getName() {
		return m_Name;
	}

	public int getSubsystemId() {
		return m_SubsystemId;
	}

	public long getMirroringTotalMemory() {
		return m_MirroringTotalMemory;
	}

	public long getMirroringFreeMemory() {
		return m_MirroringFreeMemory;
	}

	public long getFlashCopyTotalMemory() {
		return m_FlashCopyTotalMemory;
	}

	public long getFlashCopyFreeMemory() {
		return m_FlashCopyFreeMemory;
	}

	public long getRemoteCopyTotalMemory() {
		return m_RemoteCopyTotalMemory;
	}

	public long getRemoteCopyFreeMemory() {
		return m_RemoteCopyFreeMemory;
	}

	public long getRaidTotalMemory() {
		return m_RaidTotalMemory;
	}

	public long getRaidFreeMemory() {
		return m_RaidFreeMemory;
	}

	public String getMaintenance() {
		return m_Maintenance;
	}

	public int getSnapshotToId() {
		return m_SnapshotToId;
	}

	public short getIsCompressionActive() {
		return m_IsCompressionActive;
	}

	public short getHostCount() {
		return m_HostCount;
	}

	public short getIsCompressionSupported() {
		return m_IsCompressionSupported;
	}

	public short getIsDeduplicationSupported() {
		return m_IsDeduplicationSupported;
	}

	public short getIsDeduplicationActive() {
		return m_IsDeduplicationActive;
	}

	/**
	 * Setters store the argument as-is with no range or null check. A String setter therefore
	 * accepts null, and a long setter accepts a negative value.
	 */
	public void setSnapshotId(int SnapshotId) {
		this.m_SnapshotId = SnapshotId;
	}

	public void setIoGroupId(int IoGroupId) {
		this.m_IoGroupId = IoGroupId;
	}

	public void setGroupId(String GroupId) {
		this.m_GroupId = GroupId;
	}

	public void setName(String Name) {
		this.m_Name = Name;
	}

	public void setSubsystemId(int SubsystemId) {
		this.m_SubsystemId = SubsystemId;
	}

	public void setMirroringTotalMemory(long MirroringTotalMemory) {
		this.m_MirroringTotalMemory = MirroringTotalMemory;
	}

	public void setMirroringFreeMemory(long MirroringFreeMemory) {
		this.m_MirroringFreeMemory = MirroringFreeMemory;
	}

	public void setFlashCopyTotalMemory(long FlashCopyTotalMemory) {
		this.m_FlashCopyTotalMemory = FlashCopyTotalMemory;
	}

	public void setFlashCopyFreeMemory(long FlashCopyFreeMemory) {
		this.m_FlashCopyFreeMemory = FlashCopyFreeMemory;
	}

	public void setRemoteCopyTotalMemory(long RemoteCopyTotalMemory) {
		this.m_RemoteCopyTotalMemory = RemoteCopyTotalMemory;
	}

	public void setRemoteCopyFreeMemory(long RemoteCopyFreeMemory) {
		this.m_RemoteCopyFreeMemory = RemoteCopyFreeMemory;
	}

	public void setRaidTotalMemory(long RaidTotalMemory) {
		this.m_RaidTotalMemory = RaidTotalMemory;
	}

	public void setRaidFreeMemory(long RaidFreeMemory) {
		this.m_RaidFreeMemory = RaidFreeMemory;
	}

	public void setMaintenance(String Maintenance) {
		this.m_Maintenance = Maintenance;
	}

	public void setSnapshotToId(int SnapshotToId) {
		this.m_SnapshotToId = SnapshotToId;
	}

	public void setIsCompressionActive(short IsCompressionActive) {
		this.m_IsCompressionActive = IsCompressionActive;
	}

	public void setHostCount(short HostCount) {
		this.m_HostCount = HostCount;
	}

	public void setIsCompressionSupported(short IsCompressionSupported) {
		this.m_IsCompressionSupported = IsCompressionSupported;
	}

	public void setIsDeduplicationSupported(short IsDeduplicationSupported) {
		this.m_IsDeduplicationSupported = IsDeduplicationSupported;
	}

	public void setIsDeduplicationActive(short IsDeduplicationActive) {
		this.m_IsDeduplicationActive = IsDeduplicationActive;
	}

	@Override
	public String toString() {
		// Builds one line per column in declaration order, in the form "SNAPSHOT_ID:\t\t42\n". A
		// String field that holds null is appended as the text "null", because that is how
		// StringBuffer.append handles a null String.
		StringBuffer output = new StringBuffer();
		output.append(SNAPSHOT_ID).append(":\t\t").append(getSnapshotId()).append("\n");
		output.append(IO_GROUP_ID).append(":\t\t").append(getIoGroupId()).append("\n");
		output.append(GROUP_ID).append(":\t\t").append(getGroupId()).append("\n");
		output.append(NAME).append(":\t\t").append(getName()).append("\n");
		output.append(SUBSYSTEM_ID).append(":\t\t").append(getSubsystemId()).append("\n");
		output.append(MIRRORING_TOTAL_MEMORY).append(":\t\t").append(getMirroringTotalMemory()).append("\n");
		output.append(MIRRORING_FREE_MEMORY).append(":\t\t").append(getMirroringFreeMemory()).append("\n");
		output.append(FLASH_COPY_TOTAL_MEMORY).append(":\t\t").append(getFlashCopyTotalMemory()).append("\n");
		output.append(FLASH_COPY_FREE_MEMORY).append(":\t\t").append(getFlashCopyFreeMemory()).append("\n");
		output.append(REMOTE_COPY_TOTAL_MEMORY).append(":\t\t").append(getRemoteCopyTotalMemory()).append("\n");
		output.append(REMOTE_COPY_FREE_MEMORY).append(":\t\t").append(getRemoteCopyFreeMemory()).append("\n");
		output.append(RAID_TOTAL_MEMORY).append(":\t\t").append(getRaidTotalMemory()).append("\n");
		output.append(RAID_FREE_MEMORY).append(":\t\t").append(getRaidFreeMemory()).append("\n");
		output.append(MAINTENANCE).append(":\t\t").append(getMaintenance()).append("\n");
		output.append(SNAPSHOT_TO_ID).append(":\t\t").append(getSnapshotToId()).append("\n");
		// Short values are appended as decimal numbers, so a cleared flag prints as -32768 and not
		// as a word.
		output.append(IS_COMPRESSION_ACTIVE).append(":\t\t").append(getIsCompressionActive()).append("\n");
		output.append(HOST_COUNT).append(":\t\t").append(getHostCount()).append("\n");
		output.append(IS_COMPRESSION_SUPPORTED).append(":\t\t").append(getIsCompressionSupported()).append("\n");
		output.append(IS_DEDUPLICATION_SUPPORTED).append(":\t\t").append(getIsDeduplicationSupported()).append("\n");
		output.append(IS_DEDUPLICATION_ACTIVE).append(":\t\t").append(getIsDeduplicationActive()).append("\n");
		return output.toString();
	}

	/**
	 * Marks every field as unset using the minimum value of its type, or
	 * DBConstants.INVALID_STRING_VALUE for Strings. For example, m_IoGroupId becomes -2147483648
	 * and m_RaidFreeMemory becomes -9223372036854775808. These sentinels differ from Java's
	 * default 0 and null, which a new instance holds until this method runs.
	 */
	public void clear() {
		m_SnapshotId = Integer.MIN_VALUE;
		m_IoGroupId = Integer.MIN_VALUE;
		m_GroupId = DBConstants.INVALID_STRING_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_MirroringTotalMemory = Long.MIN_VALUE;
		m_MirroringFreeMemory = Long.MIN_VALUE;
		m_FlashCopyTotalMemory = Long.MIN_VALUE;
		m_FlashCopyFreeMemory = Long.MIN_VALUE;
		m_RemoteCopyTotalMemory = Long.MIN_VALUE;
		m_RemoteCopyFreeMemory = Long.MIN_VALUE;
		m_RaidTotalMemory = Long.MIN_VALUE;
		m_RaidFreeMemory = Long.MIN_VALUE;
		m_Maintenance = DBConstants.INVALID_STRING_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_IsCompressionActive = Short.MIN_VALUE;
		m_HostCount = Short.MIN_VALUE;
		m_IsCompressionSupported = Short.MIN_VALUE;
		m_IsDeduplicationSupported = Short.MIN_VALUE;
		m_IsDeduplicationActive = Short.MIN_VALUE;
	}

	/**
	 * Static and identical for every instance, so no row is needed to get the table name.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Looks up the exact, case-sensitive constant value, such as "HOST_COUNT". An unknown name
	 * yields null rather than an exception, but a null colName makes Hashtable.get throw
	 * NullPointerException. When a match is found, the caller receives the result of clone() and
	 * not the stored object.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		ColumnInfo columnInfo = m_colList.get(colName);
		return columnInfo != null ? (ColumnInfo) columnInfo.clone() : null;
	}

	/**
	 * Hashtable.clone is shallow: it returns a new map holding the same ColumnInfo objects. Adding
	 * or removing keys in the copy leaves m_colList unchanged, but changing a ColumnInfo taken
	 * from the copy changes the shared entry too. The cast back to the generic type is unchecked.
	 */
	public static Hashtable<String,ColumnInfo> getColumns() {
		return (Hashtable<String,ColumnInfo>) m_colList.clone();
	}

}
