/*
 * Models one row of the T_RES_IO_GROUP_SNAPSHOT table as a mutable record, together with static
 * metadata describing its columns. A static Hashtable maps each of the 18 column-name constants to
 * a ColumnInfo holding the table name and a java.sql.Types code; it is filled once during class
 * initialisation and shared by every instance. Row values live in protected fields that subclasses
 * or the public setters fill, and the getters read back. clear() puts every field into a MIN_VALUE
 * or invalid-string sentinel state, and toString() dumps all fields as labelled lines.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so instances come only from subclasses; the protected row fields let those subclasses
 * fill values directly instead of going through the setters.
 */
public abstract class TResIoGroupSnapshotTable extends DBTable {

    /**
     * Stamped onto every registered ColumnInfo and returned by getTablename(), so the metadata and
     * the table name always agree.
     */
    protected static final String TABLE_NM = "T_RES_IO_GROUP_SNAPSHOT";


    /**
     * Raw, synchronized map from column-name String to ColumnInfo; it is static and written only
     * by the initialiser below, then read through getColumnInfo() and getColumns().
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Primitive fields start at Java's default 0 and String fields at null until a setter or
     * clear() runs, so a fresh instance and a cleared one hold different values.
     */
    protected int m_SnapshotId;

    protected int m_IoGroupId;

    protected String m_GroupId;

    protected String m_Name;

    protected int m_SubsystemId;

    /**
     * The memory fields are long so they can carry the full range of the BIGINT columns registered
     * for them.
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
     * The three SMALLINT columns are held as short; the setters accept any short with no range or
     * flag check.
     */
    protected short m_IsCompressionActive;

    protected short m_HostCount;

    protected short m_IsCompressionSupported;

    /**
     * Each constant is both the map key and the name set on its ColumnInfo; lookups are exact,
     * case-sensitive string matches, so "snapshot_id" finds nothing.
     */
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

    static {
     // Runs once when the class is initialised, before any static method can read the map; each
     // column gets a fresh ColumnInfo in the reused variable, so registering one entry never
     // alters another.
     ColumnInfo colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(SNAPSHOT_ID);
     colInfo.setDataType(Types.INTEGER);
     m_colList.put(SNAPSHOT_ID, colInfo);

     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(IO_GROUP_ID);
     colInfo.setDataType(Types.INTEGER);
     m_colList.put(IO_GROUP_ID, colInfo);

     // VARCHAR columns pair with the String fields; INTEGER columns pair with the int fields.
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(GROUP_ID);
     colInfo.setDataType(Types.VARCHAR);
     m_colList.put(GROUP_ID, colInfo);

     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(NAME);
     colInfo.setDataType(Types.VARCHAR);
     m_colList.put(NAME, colInfo);

     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(SUBSYSTEM_ID);
     colInfo.setDataType(Types.INTEGER);
     m_colList.put(SUBSYSTEM_ID, colInfo);

     // unnamed column info that is built but never registered
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setDataType(Types.INTEGER);

     // The eight memory columns are registered as BIGINT, matching the long fields above.
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(MIRRORING_TOTAL_MEMORY);
     colInfo.setDataType(Types.BIGINT);
     m_colList.put(MIRRORING_TOTAL_MEMORY, colInfo);

     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(MIRRORING_FREE_MEMORY);
     colInfo.setDataType(Types.BIGINT);
     m_colList.put(MIRRORING_FREE_MEMORY, colInfo);

     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(FLASH_COPY_TOTAL_MEMORY);
     colInfo.setDataType(Types.BIGINT);
     m_colList.put(FLASH_COPY_TOTAL_MEMORY, colInfo);

     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(FLASH_COPY_FREE_MEMORY);
     colInfo.setDataType(Types.BIGINT);
     m_colList.put(FLASH_COPY_FREE_MEMORY, colInfo);

     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(REMOTE_COPY_TOTAL_MEMORY);
     colInfo.setDataType(Types.BIGINT);
     m_colList.put(REMOTE_COPY_TOTAL_MEMORY, colInfo);

     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(REMOTE_COPY_FREE_MEMORY);
     colInfo.setDataType(Types.BIGINT);
     m_colList.put(REMOTE_COPY_FREE_MEMORY, colInfo);

     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(RAID_TOTAL_MEMORY);
     colInfo.setDataType(Types.BIGINT);
     m_colList.put(RAID_TOTAL_MEMORY, colInfo);

     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(RAID_FREE_MEMORY);
     colInfo.setDataType(Types.BIGINT);
     m_colList.put(RAID_FREE_MEMORY, colInfo);

     // MAINTENANCE is the third VARCHAR column, held as a String like GROUP_ID and NAME.
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(MAINTENANCE);
     colInfo.setDataType(Types.VARCHAR);
     m_colList.put(MAINTENANCE, colInfo);

     // SNAPSHOT_TO_ID is INTEGER, held as an int like SNAPSHOT_ID.
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(SNAPSHOT_TO_ID);
     colInfo.setDataType(Types.INTEGER);
     m_colList.put(SNAPSHOT_TO_ID, colInfo);

     // The last three columns are SMALLINT, which is why their fields, getters and setters use
     // short.
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(IS_COMPRESSION_ACTIVE);
     colInfo.setDataType(Types.SMALLINT);
     m_colList.put(IS_COMPRESSION_ACTIVE, colInfo);

     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(HOST_COUNT);
     colInfo.setDataType(Types.SMALLINT);
     m_colList.put(HOST_COUNT, colInfo);

     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);
     colInfo.setName(IS_COMPRESSION_SUPPORTED);
     colInfo.setDataType(Types.SMALLINT);
     m_colList.put(IS_COMPRESSION_SUPPORTED, colInfo);
     
    }

    /**
     * Getters return the stored value as is; after clear() a result such as Integer.MIN_VALUE
     * means the field was reset and not set since, and callers have to check for that themselves.
     */
    public int getSnapshotId() {
        return m_SnapshotId;
    }

    public int getIoGroupId() {
        return m_IoGroupId;
    }

    /**
     * May return null on an instance that was never cleared or set, and the invalid-string
     * sentinel after clear().
     */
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

    /**
     * Setters store the argument without validation, so a value equal to a clear() sentinel is
     * indistinguishable from an unset field.
     */
    public void setSnapshotId( int SnapshotId ) {
        m_SnapshotId = SnapshotId;
    }

    public void setIoGroupId( int IoGroupId ) {
        m_IoGroupId = IoGroupId;
    }

    /**
     * A null argument is stored as is; toString() then prints it as "null".
     */
    public void setGroupId( String GroupId ) {
        m_GroupId = GroupId;
    }

    public void setName( String Name ) {
        m_Name = Name;
    }

    public void setSubsystemId( int SubsystemId ) {
        m_SubsystemId = SubsystemId;
    }

    public void setMirroringTotalMemory( long MirroringTotalMemory ) {
        m_MirroringTotalMemory = MirroringTotalMemory;
    }

    public void setMirroringFreeMemory( long MirroringFreeMemory ) {
        m_MirroringFreeMemory = MirroringFreeMemory;
    }

    public void setFlashCopyTotalMemory( long FlashCopyTotalMemory ) {
        m_FlashCopyTotalMemory = FlashCopyTotalMemory;
    }

    public void setFlashCopyFreeMemory( long FlashCopyFreeMemory ) {
        m_FlashCopyFreeMemory = FlashCopyFreeMemory;
    }

    public void setRemoteCopyTotalMemory( long RemoteCopyTotalMemory ) {
        m_RemoteCopyTotalMemory = RemoteCopyTotalMemory;
    }

    public void setRemoteCopyFreeMemory( long RemoteCopyFreeMemory ) {
        m_RemoteCopyFreeMemory = RemoteCopyFreeMemory;
    }

    public void setRaidTotalMemory( long RaidTotalMemory ) {
        m_RaidTotalMemory = RaidTotalMemory;
    }

    public void setRaidFreeMemory( long RaidFreeMemory ) {
        m_RaidFreeMemory = RaidFreeMemory;
    }

    public void setMaintenance( String Maintenance ) {
        m_Maintenance = Maintenance;
    }

    public void setSnapshotToId( int SnapshotToId ) {
        m_SnapshotToId = SnapshotToId;
    }

    public void setIsCompressionActive( short IsCompressionActive ) {
        m_IsCompressionActive = IsCompressionActive;
    }

    public void setHostCount( short HostCount ) {
        m_HostCount = HostCount;
    }

    public void setIsCompressionSupported( short IsCompressionSupported ) {
        m_IsCompressionSupported = IsCompressionSupported;
    }


    /**
     * Builds one line per column, each a label, two tabs, the value and a newline, in the same
     * order as the registration block; for a snapshot id of 7 the first line is
     * "SNAPSHOT_ID:\t\t7\n".
     */
    @Override
    public String toString() {
        // StringBuffer prints a null String as the text "null", so this never fails on unset
        // string fields.
        StringBuffer output = new StringBuffer();
        output.append("SNAPSHOT_ID:\t\t"); output.append(getSnapshotId()); output.append("\n");
        output.append("IO_GROUP_ID:\t\t"); output.append(getIoGroupId()); output.append("\n");
        output.append("GROUP_ID:\t\t"); output.append(getGroupId()); output.append("\n");
        output.append("NAME:\t\t"); output.append(getName()); output.append("\n");
        output.append("SUBSYSTEM_ID:\t\t"); output.append(getSubsystemId()); output.append("\n");
        output.append("MIRRORING_TOTAL_MEMORY:\t\t"); output.append(getMirroringTotalMemory()); output.append("\n");
        output.append("MIRRORING_FREE_MEMORY:\t\t"); output.append(getMirroringFreeMemory()); output.append("\n");
        output.append("FLASH_COPY_TOTAL_MEMORY:\t\t"); output.append(getFlashCopyTotalMemory()); output.append("\n");
        output.append("FLASH_COPY_FREE_MEMORY:\t\t"); output.append(getFlashCopyFreeMemory()); output.append("\n");
        output.append("REMOTE_COPY_TOTAL_MEMORY:\t\t"); output.append(getRemoteCopyTotalMemory()); output.append("\n");
        output.append("REMOTE_COPY_FREE_MEMORY:\t\t"); output.append(getRemoteCopyFreeMemory()); output.append("\n");
        output.append("RAID_TOTAL_MEMORY:\t\t"); output.append(getRaidTotalMemory()); output.append("\n");
        output.append("RAID_FREE_MEMORY:\t\t"); output.append(getRaidFreeMemory()); output.append("\n");
        output.append("MAINTENANCE:\t\t"); output.append(getMaintenance()); output.append("\n");
        output.append("SNAPSHOT_TO_ID:\t\t"); output.append(getSnapshotToId()); output.append("\n");
        // The short fields print as numbers; after clear() they show -32768.
        output.append("IS_COMPRESSION_ACTIVE:\t\t"); output.append(getIsCompressionActive()); output.append("\n");
        output.append("HOST_COUNT:\t\t"); output.append(getHostCount()); output.append("\n");
        output.append("IS_COMPRESSION_SUPPORTED:\t\t"); output.append(getIsCompressionSupported()); output.append("\n");
        return output.toString();
    }
   
    /**
     * Resets every field to a type-specific sentinel rather than 0 or null, so zero stays usable
     * as real data; for example, after clear() toString() prints -2147483648 for SNAPSHOT_ID and
     * -9223372036854775808 for each memory column.
     */
    public void clear() {
     m_SnapshotId = Integer.MIN_VALUE;
     m_IoGroupId = Integer.MIN_VALUE;
     // The three String fields all get the same DBConstants sentinel, so a check for unset strings
     // compares against that constant and not against null.
     m_GroupId = DBConstants.INVALID_STRING_VALUE;
     m_Name = DBConstants.INVALID_STRING_VALUE;
     m_SubsystemId = Integer.MIN_VALUE;
     // Long.MIN_VALUE is the reset value for all eight BIGINT memory fields.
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
     // Short.MIN_VALUE is the reset value for the three SMALLINT fields.
     m_IsCompressionActive = Short.MIN_VALUE;
     m_HostCount = Short.MIN_VALUE;
     m_IsCompressionSupported = Short.MIN_VALUE;
    }

     /**
      * Static, so the table name is available without an instance.
      */
     public static String getTablename() { return TABLE_NM; } 

	 /**
	  * Returns null for a name that is not registered, such as a misspelled or lower-case name; a
	  * null colName makes Hashtable.get throw NullPointerException.
	  */
	 public static ColumnInfo getColumnInfo( String colName ) {
		return (ColumnInfo)m_colList.get(colName);
	 } 

	 /**
	  * Hashtable.clone() copies only the map, so callers can add or remove keys without touching
	  * the registry, but the ColumnInfo values are the same shared objects, and changing one
	  * changes what getColumnInfo() returns.
	  */
	 public static Hashtable getColumns() {
		return (Hashtable)m_colList.clone();
	 } 

}
