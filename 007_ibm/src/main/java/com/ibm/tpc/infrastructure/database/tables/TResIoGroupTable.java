/*
 * Holds one row of the T_RES_IO_GROUP table as typed fields, with a static catalogue that
 * describes each of its columns. The catalogue is filled once, when the class loads. It maps each
 * column-name constant to a ColumnInfo that records the table name, the column name and a
 * java.sql.Types code. The two static lookups return clones rather than the shared map, so callers
 * cannot add or remove its entries. Instance state changes only through the plain setters, while
 * clear resets every field to a per-type sentinel and toString prints every column as a name-value
 * line. Being abstract, the class is only used through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Each protected field mirrors one column, and its Java type follows the SQL type registered for
 * that column: INTEGER to int, BIGINT to long, VARCHAR to String and SMALLINT to short.
 */
public abstract class TResIoGroupTable extends DBTable
{ 
 
    /**
     * This name is stamped into every ColumnInfo in the catalogue and is what getTablename
     * returns.
     */
    protected static final String TABLE_NM = "T_RES_IO_GROUP";

    /**
     * All instances share this map, which is keyed by the column-name constants below. Only the
     * static block writes to it, and the accessors hand out clones instead of the map itself.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /**
     * clear sets each of these to its type's sentinel rather than to zero or null, so a cleared
     * field can be told apart from one set to zero.
     */
    protected int m_IoGroupId;
    protected String m_GroupId;
    protected String m_Name;
    protected int m_SubsystemId;
    protected long m_MirroringTotalMemory;
    protected long m_MirroringFreeMemory;
    protected long m_FlashCopyTotalMemory;
    protected long m_FlashCopyFreeMemory;
    protected long m_RemoteCopyTotalMemory;
    protected long m_RemoteCopyFreeMemory;
    protected long m_RaidTotalMemory;
    protected long m_RaidFreeMemory;
    protected String m_Maintenance;
    /**
     * The IS_ fields are held as short, not boolean, to match their SMALLINT columns; HOST_COUNT
     * shares that type.
     */
    protected short m_IsCompressionActive;
    protected short m_HostCount;
    protected short m_IsCompressionSupported;
    protected short m_IsDeduplicationSupported;
    protected short m_IsDeduplicationActive;
    /**
     * Each constant is both the key in m_colList and the name written into its ColumnInfo, so
     * renaming one changes the lookup key as well.
     */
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
    public static final String IS_COMPRESSION_ACTIVE = "IS_COMPRESSION_ACTIVE";
    public static final String HOST_COUNT = "HOST_COUNT";
    public static final String IS_COMPRESSION_SUPPORTED = "IS_COMPRESSION_SUPPORTED";
    public static final String IS_DEDUPLICATION_SUPPORTED = "IS_DEDUPLICATION_SUPPORTED";
    public static final String IS_DEDUPLICATION_ACTIVE = "IS_DEDUPLICATION_ACTIVE";    

    //Column initialization
    static 
    { 
        // Each block builds a fresh ColumnInfo before putting it; reusing one instance would leave
        // every key pointing at the same, last-configured object.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IO_GROUP_ID);
        // The type code must agree with the Java type of the matching field, here int for
        // m_IoGroupId.
        colInfo.setDataType(java.sql.Types.INTEGER);
        // put replaces any earlier entry with the same key, so the constants must stay distinct,
        // as all 18 are.
        m_colList.put(IO_GROUP_ID, colInfo);
    
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_ID);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(GROUP_ID, colInfo);
    
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(NAME, colInfo);
    
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);
    
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MIRRORING_TOTAL_MEMORY);
        // All eight memory columns are BIGINT, matching their long fields.
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(MIRRORING_TOTAL_MEMORY, colInfo);
    
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MIRRORING_FREE_MEMORY);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(MIRRORING_FREE_MEMORY, colInfo);
    
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FLASH_COPY_TOTAL_MEMORY);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(FLASH_COPY_TOTAL_MEMORY, colInfo);
    
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FLASH_COPY_FREE_MEMORY);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(FLASH_COPY_FREE_MEMORY, colInfo);
    
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REMOTE_COPY_TOTAL_MEMORY);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(REMOTE_COPY_TOTAL_MEMORY, colInfo);
    
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REMOTE_COPY_FREE_MEMORY);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(REMOTE_COPY_FREE_MEMORY, colInfo);
    
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RAID_TOTAL_MEMORY);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(RAID_TOTAL_MEMORY, colInfo);
    
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RAID_FREE_MEMORY);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(RAID_FREE_MEMORY, colInfo);
    
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAINTENANCE);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(MAINTENANCE, colInfo);
    
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_COMPRESSION_ACTIVE);
        // The flag and count columns are SMALLINT, matching their short fields.
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(IS_COMPRESSION_ACTIVE, colInfo);
    
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_COUNT);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(HOST_COUNT, colInfo);
    
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_COMPRESSION_SUPPORTED);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(IS_COMPRESSION_SUPPORTED, colInfo);
    
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_DEDUPLICATION_SUPPORTED);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(IS_DEDUPLICATION_SUPPORTED, colInfo);
    
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_DEDUPLICATION_ACTIVE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(IS_DEDUPLICATION_ACTIVE, colInfo);
    }

 
// getters
    public int getIoGroupId()  
    { 
        // Getters return the field as stored, so after clear they yield the sentinel, for example
        // Integer.MIN_VALUE here, not zero.
        return m_IoGroupId; 
    }
    public String getGroupId()  
    { 
        return m_GroupId; 
    }
    public String getName()  
    { 
        return m_Name; 
    }
    public int getSubsystemId()  
    { 
        return m_SubsystemId; 
    }
    public long getMirroringTotalMemory()  
    { 
        return m_MirroringTotalMemory; 
    }
    public long getMirroringFreeMemory()  
    { 
        return m_MirroringFreeMemory; 
    }
    public long getFlashCopyTotalMemory()  
    { 
        return m_FlashCopyTotalMemory; 
    }
    public long getFlashCopyFreeMemory()  
    { 
        return m_FlashCopyFreeMemory; 
    }
    public long getRemoteCopyTotalMemory()  
    { 
        return m_RemoteCopyTotalMemory; 
    }
    public long getRemoteCopyFreeMemory()  
    { 
        return m_RemoteCopyFreeMemory; 
    }
    public long getRaidTotalMemory()  
    { 
        return m_RaidTotalMemory; 
    }
    public long getRaidFreeMemory()  
    { 
        return m_RaidFreeMemory; 
    }
    public String getMaintenance()  
    { 
        return m_Maintenance; 
    }
    public short getIsCompressionActive()  
    { 
        return m_IsCompressionActive; 
    }
    public short getHostCount()  
    { 
        return m_HostCount; 
    }
    public short getIsCompressionSupported()  
    { 
        return m_IsCompressionSupported; 
    }
    public short getIsDeduplicationSupported()  
    { 
        return m_IsDeduplicationSupported; 
    }
    public short getIsDeduplicationActive()  
    { 
        return m_IsDeduplicationActive; 
    }
    

// setters
    public void setIoGroupId(int IoGroupId)  
    {  
        // Setters store the value without any range or null check; a null String is kept and later
        // prints as null in toString.
        m_IoGroupId = IoGroupId; 
    }
    public void setGroupId(String GroupId)  
    {  
        m_GroupId = GroupId; 
    }
    public void setName(String Name)  
    {  
        m_Name = Name; 
    }
    public void setSubsystemId(int SubsystemId)  
    {  
        m_SubsystemId = SubsystemId; 
    }
    public void setMirroringTotalMemory(long MirroringTotalMemory)  
    {  
        m_MirroringTotalMemory = MirroringTotalMemory; 
    }
    public void setMirroringFreeMemory(long MirroringFreeMemory)  
    {  
        m_MirroringFreeMemory = MirroringFreeMemory; 
    }
    public void setFlashCopyTotalMemory(long FlashCopyTotalMemory)  
    {  
        m_FlashCopyTotalMemory = FlashCopyTotalMemory; 
    }
    public void setFlashCopyFreeMemory(long FlashCopyFreeMemory)  
    {  
        m_FlashCopyFreeMemory = FlashCopyFreeMemory; 
    }
    public void setRemoteCopyTotalMemory(long RemoteCopyTotalMemory)  
    {  
        m_RemoteCopyTotalMemory = RemoteCopyTotalMemory; 
    }
    public void setRemoteCopyFreeMemory(long RemoteCopyFreeMemory)  
    {  
        m_RemoteCopyFreeMemory = RemoteCopyFreeMemory; 
    }
    public void setRaidTotalMemory(long RaidTotalMemory)  
    {  
        m_RaidTotalMemory = RaidTotalMemory; 
    }
    public void setRaidFreeMemory(long RaidFreeMemory)  
    {  
        m_RaidFreeMemory = RaidFreeMemory; 
    }
    public void setMaintenance(String Maintenance)  
    {  
        m_Maintenance = Maintenance; 
    }
    public void setIsCompressionActive(short IsCompressionActive)  
    {  
        m_IsCompressionActive = IsCompressionActive; 
    }
    public void setHostCount(short HostCount)  
    {  
        m_HostCount = HostCount; 
    }
    public void setIsCompressionSupported(short IsCompressionSupported)  
    {  
        m_IsCompressionSupported = IsCompressionSupported; 
    }
    public void setIsDeduplicationSupported(short IsDeduplicationSupported)  
    {  
        m_IsDeduplicationSupported = IsDeduplicationSupported; 
    }
    public void setIsDeduplicationActive(short IsDeduplicationActive)  
    {  
        m_IsDeduplicationActive = IsDeduplicationActive; 
    }

    // toString
    @Override
    public String toString() 
    { 
        // Builds one line per column, in the same order as the constants. Each line is the name, a
        // colon, two tabs, the value and a newline, so an id of 5 gives IO_GROUP_ID:\t\t5 and then
        // a line break.
        StringBuffer output = new StringBuffer();
        
        output.append(IO_GROUP_ID + ":\t\t"); 
        output.append(getIoGroupId()); 
        output.append("\n");
        output.append(GROUP_ID + ":\t\t"); 
        // A null String field is appended as the text null rather than throwing.
        output.append(getGroupId()); 
        output.append("\n");
        output.append(NAME + ":\t\t"); 
        output.append(getName()); 
        output.append("\n");
        output.append(SUBSYSTEM_ID + ":\t\t"); 
        output.append(getSubsystemId()); 
        output.append("\n");
        output.append(MIRRORING_TOTAL_MEMORY + ":\t\t"); 
        output.append(getMirroringTotalMemory()); 
        output.append("\n");
        output.append(MIRRORING_FREE_MEMORY + ":\t\t"); 
        output.append(getMirroringFreeMemory()); 
        output.append("\n");
        output.append(FLASH_COPY_TOTAL_MEMORY + ":\t\t"); 
        output.append(getFlashCopyTotalMemory()); 
        output.append("\n");
        output.append(FLASH_COPY_FREE_MEMORY + ":\t\t"); 
        output.append(getFlashCopyFreeMemory()); 
        output.append("\n");
        output.append(REMOTE_COPY_TOTAL_MEMORY + ":\t\t"); 
        output.append(getRemoteCopyTotalMemory()); 
        output.append("\n");
        output.append(REMOTE_COPY_FREE_MEMORY + ":\t\t"); 
        output.append(getRemoteCopyFreeMemory()); 
        output.append("\n");
        output.append(RAID_TOTAL_MEMORY + ":\t\t"); 
        output.append(getRaidTotalMemory()); 
        output.append("\n");
        output.append(RAID_FREE_MEMORY + ":\t\t"); 
        output.append(getRaidFreeMemory()); 
        output.append("\n");
        output.append(MAINTENANCE + ":\t\t"); 
        output.append(getMaintenance()); 
        output.append("\n");
        output.append(IS_COMPRESSION_ACTIVE + ":\t\t"); 
        // short values widen to int for append, so they print as plain numbers; a cleared flag
        // shows -32768.
        output.append(getIsCompressionActive()); 
        output.append("\n");
        output.append(HOST_COUNT + ":\t\t"); 
        output.append(getHostCount()); 
        output.append("\n");
        output.append(IS_COMPRESSION_SUPPORTED + ":\t\t"); 
        output.append(getIsCompressionSupported()); 
        output.append("\n");
        output.append(IS_DEDUPLICATION_SUPPORTED + ":\t\t"); 
        output.append(getIsDeduplicationSupported()); 
        output.append("\n");
        output.append(IS_DEDUPLICATION_ACTIVE + ":\t\t"); 
        output.append(getIsDeduplicationActive()); 
        output.append("\n");
        
        return output.toString(); 
    }

    /**
     * Resets every field to its type's minimum value, or to DBConstants.INVALID_STRING_VALUE for
     * Strings, so each column reads as unset. It covers every field in the class, so a new column
     * field needs a line here too.
     */
    public void clear()
    {
        m_IoGroupId= Integer.MIN_VALUE;
        m_GroupId= DBConstants.INVALID_STRING_VALUE;
        m_Name= DBConstants.INVALID_STRING_VALUE;
        m_SubsystemId= Integer.MIN_VALUE;
        // Long.MIN_VALUE, -9223372036854775808, is the unset marker for each of the eight memory
        // columns.
        m_MirroringTotalMemory= Long.MIN_VALUE;
        m_MirroringFreeMemory= Long.MIN_VALUE;
        m_FlashCopyTotalMemory= Long.MIN_VALUE;
        m_FlashCopyFreeMemory= Long.MIN_VALUE;
        m_RemoteCopyTotalMemory= Long.MIN_VALUE;
        m_RemoteCopyFreeMemory= Long.MIN_VALUE;
        m_RaidTotalMemory= Long.MIN_VALUE;
        m_RaidFreeMemory= Long.MIN_VALUE;
        m_Maintenance= DBConstants.INVALID_STRING_VALUE;
        // Short.MIN_VALUE, -32768, marks the five flag and count columns as unset.
        m_IsCompressionActive= Short.MIN_VALUE;
        m_HostCount= Short.MIN_VALUE;
        m_IsCompressionSupported= Short.MIN_VALUE;
        m_IsDeduplicationSupported= Short.MIN_VALUE;
        m_IsDeduplicationActive= Short.MIN_VALUE;	
    }

    /**
     * This method is static, so callers can get the table name without an instance.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * The lookup matches the exact column-name constant. An unknown name yields null, and a null
     * name makes Hashtable.get throw NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        ColumnInfo columnInfo = m_colList.get(colName);
        // On a hit, the caller gets the result of ColumnInfo.clone, cast back to ColumnInfo,
        // instead of the catalogue's own reference.
        return (columnInfo != null) ? (ColumnInfo) columnInfo.clone() : null;
    }

    /**
     * Returns all 18 catalogue entries, keyed by column name.
     */
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // Hashtable.clone makes a shallow copy. Callers may add or remove keys in the returned
        // table without affecting m_colList, but the ColumnInfo values are the same objects the
        // catalogue holds. The cast is unchecked because clone returns Object.
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }

}
