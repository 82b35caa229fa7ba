package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * TResIoGroupTable.java
 *
 * Base class for T_RES_IO_GROUP table.
 *
 */

abstract public class TResIoGroupTable
    extends DBTable
{
    /** Table name constant. */
    protected static final String TABLE_NM = "T_RES_IO_GROUP";

    /* Columns list. */
    private static Hashtable m_colList = new Hashtable();

    /** Unique DB ID of the I/O group. */
    protected int m_IoGroupId;
    /** Group ID. */
    protected String m_GroupId;
    /** I/O Group name. */
    protected String m_Name;
    /** Subsystem ID the I/O group belongs to. */
    protected int m_SubsystemId;
    /** Mirroring total memory. */
    protected long m_MirroringTotalMemory;
    /** Mirroring free memory. */
    protected long m_MirroringFreeMemory;
    /** FlashCopy total memory. */
    protected long m_FlashCopyTotalMemory;
    /** FlashCopy free memory. */
    protected long m_FlashCopyFreeMemory;
    /** Remote copy total memory. */
    protected long m_RemoteCopyTotalMemory;
    /** Remote copy free memory. */
    protected long m_RemoteCopyFreeMemory;
    /** RAID total memory. */
    protected long m_RaidTotalMemory;
    /** RAID free memory. */
    protected long m_RaidFreeMemory;
    /** Maintenance mode field. */
    protected String m_Maintenance;
    /** Is compression active. */
    protected short m_IsCompressionActive;
    /** Host count. */
    protected short m_HostCount;
    /** Is compression supported. */
    protected short m_IsCompressionSupported;
    
    /* Public list of column names. */
    
    /** Unique DB ID of the I/O group. */
    public static final String IO_GROUP_ID = "IO_GROUP_ID";
    /** Group ID. */
    public static final String GROUP_ID = "GROUP_ID";
    /** I/O Group name. */
    public static final String NAME = "NAME";
    /** Subsystem ID the I/O group belongs to. */
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    /** Mirroring total memory. */
    public static final String MIRRORING_TOTAL_MEMORY = "MIRRORING_TOTAL_MEMORY";
    /** Mirroring free memory. */
    public static final String MIRRORING_FREE_MEMORY = "MIRRORING_FREE_MEMORY";
    /** FlashCopy total memory. */
    public static final String FLASH_COPY_TOTAL_MEMORY = "FLASH_COPY_TOTAL_MEMORY";
    /** FlashCopy free memory. */
    public static final String FLASH_COPY_FREE_MEMORY = "FLASH_COPY_FREE_MEMORY";
    /** Remote copy total memory. */
    public static final String REMOTE_COPY_TOTAL_MEMORY = "REMOTE_COPY_TOTAL_MEMORY";
    /** Remote copy free memory. */
    public static final String REMOTE_COPY_FREE_MEMORY = "REMOTE_COPY_FREE_MEMORY";
    /** RAID total memory. */
    public static final String RAID_TOTAL_MEMORY = "RAID_TOTAL_MEMORY";
    /** RAID free memory. */
    public static final String RAID_FREE_MEMORY = "RAID_FREE_MEMORY";
    /** Maintenance mode field. */
    public static final String MAINTENANCE = "MAINTENANCE";
    /** Is compression active. */
    public static final String IS_COMPRESSION_ACTIVE = "IS_COMPRESSION_ACTIVE";
    /** Host count. */
    public static final String HOST_COUNT = "HOST_COUNT";
    /** Is compression supported. */
    public static final String IS_COMPRESSION_SUPPORTED = "IS_COMPRESSION_SUPPORTED";
    
    
    /** 
     * Static initialization 
     */
    static 
	{ 
		// The static block runs once, when the class is first loaded. It fills the shared column
		// map, so every lookup through getColumnInfo and getColumns sees these entries. A column
		// left out here still has its field and accessors, but getColumnInfo returns null for its
		// name.
		ColumnInfo colInfo;
		
		/* IO_GROUP_ID column info. */
		colInfo = new ColumnInfo();
		// Each entry records its owning table as well as its own name. A ColumnInfo handed out on
		// its own can then be traced back to T_RES_IO_GROUP.
		colInfo.setTableName(TABLE_NM);
        // The map key and the stored name are the same constant, so a lookup by name always finds
        // the record carrying that exact name.
        colInfo.setName(IO_GROUP_ID);
		// The JDBC type here must agree with the Java field type: INTEGER for the int id fields,
		// VARCHAR for Strings, BIGINT for longs, SMALLINT for shorts.
		colInfo.setDataType(Types.INTEGER);
		// Hashtable rejects null keys and values. A null constant or ColumnInfo would throw here
		// and make the class fail to load. Putting the same key a second time silently replaces
		// the earlier record.
		m_colList.put(IO_GROUP_ID, colInfo);
		
		/* GROUP_ID column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_ID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(GROUP_ID, colInfo);
		
		/* NAME column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAME, colInfo);
		
		/* SUBSYSTEM_ID column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);
		
		/* MIRRORING_TOTAL_MEMORY column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(MIRRORING_TOTAL_MEMORY);
		// The memory columns are BIGINT to match their long fields. An INTEGER declaration would
		// not hold values beyond 2147483647.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(MIRRORING_TOTAL_MEMORY, colInfo);
		
		/* MIRRORING_FREE_MEMORY column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(MIRRORING_FREE_MEMORY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(MIRRORING_FREE_MEMORY, colInfo);
		
		/* FLASH_COPY_TOTAL_MEMORY column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(FLASH_COPY_TOTAL_MEMORY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FLASH_COPY_TOTAL_MEMORY, colInfo);
		
		/* FLASH_COPY_FREE_MEMORY column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(FLASH_COPY_FREE_MEMORY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FLASH_COPY_FREE_MEMORY, colInfo);
		
		/* REMOTE_COPY_TOTAL_MEMORY column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(REMOTE_COPY_TOTAL_MEMORY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(REMOTE_COPY_TOTAL_MEMORY, colInfo);
		
		/* REMOTE_COPY_FREE_MEMORY column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(REMOTE_COPY_FREE_MEMORY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(REMOTE_COPY_FREE_MEMORY, colInfo);
		
		/* RAID_TOTAL_MEMORY column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(RAID_TOTAL_MEMORY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(RAID_TOTAL_MEMORY, colInfo);
		
		/* RAID_FREE_MEMORY column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(RAID_FREE_MEMORY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(RAID_FREE_MEMORY, colInfo);
		
		/* MAINTENANCE column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAINTENANCE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MAINTENANCE, colInfo);
		
		/* IS_COMPRESSION_ACTIVE column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_COMPRESSION_ACTIVE);
		// The compression columns are SMALLINT to match their short fields. They hold a numeric
		// code, not a Java boolean.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_COMPRESSION_ACTIVE, colInfo);
		
		/* HOST_COUNT column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_COUNT);
		// The host count is stored as a short, so it is limited to at most 32767 like the other
		// SMALLINT fields.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(HOST_COUNT, colInfo);
		
		/* IS_COMPRESSION_SUPPORTED column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_COMPRESSION_SUPPORTED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_COMPRESSION_SUPPORTED, colInfo);
		
		
	}
    
        /** Unique DB ID of the I/O group.
	  *
     * @return Returns the IoGroupId.
     */
    
    public int getIoGroupId()
	{
        return m_IoGroupId;
    }
    /** Group ID.
	  *
     * @return Returns the GroupId.
     */
    
    public String getGroupId()
	{
        return m_GroupId;
    }
    /** I/O Group name.
	  *
     * @return Returns the Name.
     */
    
    public String getName()
	{
        return m_Name;
    }
    /** Subsystem ID the I/O group belongs to.
	  *
     * @return Returns the SubsystemId.
     */
    
    public int getSubsystemId()
	{
        return m_SubsystemId;
    }
    /** Mirroring total memory.
	  *
     * @return Returns the MirroringTotalMemory.
     */
    
    public long getMirroringTotalMemory()
	{
        return m_MirroringTotalMemory;
    }
    /** Mirroring free memory.
	  *
     * @return Returns the MirroringFreeMemory.
     */
    
    public long getMirroringFreeMemory()
	{
        return m_MirroringFreeMemory;
    }
    /** FlashCopy total memory.
	  *
     * @return Returns the FlashCopyTotalMemory.
     */
    
    public long getFlashCopyTotalMemory()
	{
        return m_FlashCopyTotalMemory;
    }
    /** FlashCopy free memory.
	  *
     * @return Returns the FlashCopyFreeMemory.
     */
    
    public long getFlashCopyFreeMemory()
	{
        return m_FlashCopyFreeMemory;
    }
    /** Remote copy total memory.
	  *
     * @return Returns the RemoteCopyTotalMemory.
     */
    
    public long getRemoteCopyTotalMemory()
	{
        return m_RemoteCopyTotalMemory;
    }
    /** Remote copy free memory.
	  *
     * @return Returns the RemoteCopyFreeMemory.
     */
    
    public long getRemoteCopyFreeMemory()
	{
        return m_RemoteCopyFreeMemory;
    }
    /** RAID total memory.
	  *
     * @return Returns the RaidTotalMemory.
     */
    
    public long getRaidTotalMemory()
	{
        return m_RaidTotalMemory;
    }
    /** RAID free memory.
	  *
     * @return Returns the RaidFreeMemory.
     */
    
    public long getRaidFreeMemory()
	{
        return m_RaidFreeMemory;
    }
    /** Maintenance mode field.
	  *
     * @return Returns the Maintenance.
     */
    
    public String getMaintenance()
	{
        return m_Maintenance;
    }
    /** Is compression active.
	  *
     * @return Returns the IsCompressionActive.
     */
    
    public short getIsCompressionActive()
	{
        return m_IsCompressionActive;
    }
    /** Host count.
	  *
     * @return Returns the HostCount.
     */
    
    public short getHostCount()
	{
        return m_HostCount;
    }
    /** Is compression supported.
	  *
     * @return Returns the IsCompressionSupported.
     */
    
    public short getIsCompressionSupported()
	{
        return m_IsCompressionSupported;
    }
    /** Unique DB ID of the I/O group.
	  *
     * @param IoGroupId The ioGroupId to set.
     */
    public void setIoGroupId(int IoGroupId)
	{
        m_IoGroupId = IoGroupId;
    }
    /** Group ID.
	  *
     * @param GroupId The groupId to set.
     */
    public void setGroupId(String GroupId)
	{
        m_GroupId = GroupId;
    }
    /** I/O Group name.
	  *
     * @param Name The name to set.
     */
    public void setName(String Name)
	{
        m_Name = Name;
    }
    /** Subsystem ID the I/O group belongs to.
	  *
     * @param SubsystemId The subsystemId to set.
     */
    public void setSubsystemId(int SubsystemId)
	{
        m_SubsystemId = SubsystemId;
    }
    /** Mirroring total memory.
	  *
     * @param MirroringTotalMemory The mirroringTotalMemory to set.
     */
    public void setMirroringTotalMemory(long MirroringTotalMemory)
	{
        m_MirroringTotalMemory = MirroringTotalMemory;
    }
    /** Mirroring free memory.
	  *
     * @param MirroringFreeMemory The mirroringFreeMemory to set.
     */
    public void setMirroringFreeMemory(long MirroringFreeMemory)
	{
        m_MirroringFreeMemory = MirroringFreeMemory;
    }
    /** FlashCopy total memory.
	  *
     * @param FlashCopyTotalMemory The flashCopyTotalMemory to set.
     */
    public void setFlashCopyTotalMemory(long FlashCopyTotalMemory)
	{
        m_FlashCopyTotalMemory = FlashCopyTotalMemory;
    }
    /** FlashCopy free memory.
	  *
     * @param FlashCopyFreeMemory The flashCopyFreeMemory to set.
     */
    public void setFlashCopyFreeMemory(long FlashCopyFreeMemory)
	{
        m_FlashCopyFreeMemory = FlashCopyFreeMemory;
    }
    /** Remote copy total memory.
	  *
     * @param RemoteCopyTotalMemory The remoteCopyTotalMemory to set.
     */
    public void setRemoteCopyTotalMemory(long RemoteCopyTotalMemory)
	{
        m_RemoteCopyTotalMemory = RemoteCopyTotalMemory;
    }
    /** Remote copy free memory.
	  *
     * @param RemoteCopyFreeMemory The remoteCopyFreeMemory to set.
     */
    public void setRemoteCopyFreeMemory(long RemoteCopyFreeMemory)
	{
        m_RemoteCopyFreeMemory = RemoteCopyFreeMemory;
    }
    /** RAID total memory.
	  *
     * @param RaidTotalMemory The raidTotalMemory to set.
     */
    public void setRaidTotalMemory(long RaidTotalMemory)
	{
        m_RaidTotalMemory = RaidTotalMemory;
    }
    /** RAID free memory.
	  *
     * @param RaidFreeMemory The raidFreeMemory to set.
     */
    public void setRaidFreeMemory(long RaidFreeMemory)
	{
        m_RaidFreeMemory = RaidFreeMemory;
    }
    /** Maintenance mode field.
	  *
     * @param Maintenance The maintenance to set.
     */
    public void setMaintenance(String Maintenance)
	{
        m_Maintenance = Maintenance;
    }
    /** Is compression active.
	  *
     * @param IsCompressionActive The isCompressionActive to set.
     */
    public void setIsCompressionActive(short IsCompressionActive)
	{
        m_IsCompressionActive = IsCompressionActive;
    }
    /** Host count.
	  *
     * @param HostCount The hostCount to set.
     */
    public void setHostCount(short HostCount)
	{
        m_HostCount = HostCount;
    }
    /** Is compression supported.
	  *
     * @param IsCompressionSupported The isCompressionSupported to set.
     */
    public void setIsCompressionSupported(short IsCompressionSupported)
	{
        m_IsCompressionSupported = IsCompressionSupported;
    }

	/**
	 * Dump all column values to a string.
	 *
	 * @return String The string containing all columns and their values.
	 */
	
	@Override
	public String toString()
	{
		// Every column is written as "NAME:<tab><tab>value" on its own line, in the order the
		// fields are declared. A String field holding null is written as the text "null".
		StringBuffer output = new StringBuffer();

		/* IoGroupId column. */
		output.append(TResIoGroupTable.IO_GROUP_ID);
		output.append(":\t\t");
		// The int id is appended as a decimal number. After clear it is written as -2147483648.
		output.append(getIoGroupId());
		output.append("\n");

		/* GroupId column. */
		output.append(TResIoGroupTable.GROUP_ID);
		output.append(":\t\t");
		output.append(getGroupId());
		output.append("\n");

		/* Name column. */
		output.append(TResIoGroupTable.NAME);
		output.append(":\t\t");
		output.append(getName());
		output.append("\n");

		/* SubsystemId column. */
		output.append(TResIoGroupTable.SUBSYSTEM_ID);
		output.append(":\t\t");
		output.append(getSubsystemId());
		output.append("\n");

		/* MirroringTotalMemory column. */
		output.append(TResIoGroupTable.MIRRORING_TOTAL_MEMORY);
		output.append(":\t\t");
		// Long fields are written in full. After clear they show -9223372036854775808, the cleared
		// marker, rather than a real amount.
		output.append(getMirroringTotalMemory());
		output.append("\n");

		/* MirroringFreeMemory column. */
		output.append(TResIoGroupTable.MIRRORING_FREE_MEMORY);
		output.append(":\t\t");
		output.append(getMirroringFreeMemory());
		output.append("\n");

		/* FlashCopyTotalMemory column. */
		output.append(TResIoGroupTable.FLASH_COPY_TOTAL_MEMORY);
		output.append(":\t\t");
		output.append(getFlashCopyTotalMemory());
		output.append("\n");

		/* FlashCopyFreeMemory column. */
		output.append(TResIoGroupTable.FLASH_COPY_FREE_MEMORY);
		output.append(":\t\t");
		output.append(getFlashCopyFreeMemory());
		output.append("\n");

		/* RemoteCopyTotalMemory column. */
		output.append(TResIoGroupTable.REMOTE_COPY_TOTAL_MEMORY);
		output.append(":\t\t");
		output.append(getRemoteCopyTotalMemory());
		output.append("\n");

		/* RemoteCopyFreeMemory column. */
		output.append(TResIoGroupTable.REMOTE_COPY_FREE_MEMORY);
		output.append(":\t\t");
		output.append(getRemoteCopyFreeMemory());
		output.append("\n");

		/* RaidTotalMemory column. */
		output.append(TResIoGroupTable.RAID_TOTAL_MEMORY);
		output.append(":\t\t");
		output.append(getRaidTotalMemory());
		output.append("\n");

		/* RaidFreeMemory column. */
		output.append(TResIoGroupTable.RAID_FREE_MEMORY);
		output.append(":\t\t");
		output.append(getRaidFreeMemory());
		output.append("\n");

		/* Maintenance column. */
		output.append(TResIoGroupTable.MAINTENANCE);
		output.append(":\t\t");
		output.append(getMaintenance());
		output.append("\n");

		/* IsCompressionActive column. */
		output.append(TResIoGroupTable.IS_COMPRESSION_ACTIVE);
		output.append(":\t\t");
		// Short values are appended as numbers, not as characters. After clear they show -32768.
		output.append(getIsCompressionActive());
		output.append("\n");

		/* HostCount column. */
		output.append(TResIoGroupTable.HOST_COUNT);
		output.append(":\t\t");
		output.append(getHostCount());
		output.append("\n");

		/* IsCompressionSupported column. */
		output.append(TResIoGroupTable.IS_COMPRESSION_SUPPORTED);
		output.append(":\t\t");
		output.append(getIsCompressionSupported());
		output.append("\n");

		return output.toString();
	}

	/** 
	 * Reset all fields to their invalid marker values.
	 */
	
	public void clear()
	{
		// The MIN_VALUE of each numeric type serves as the "not set" marker. A real stored value
		// equal to that minimum cannot be told apart from a cleared field.
		m_IoGroupId = Integer.MIN_VALUE;
		// String fields are reset to the shared invalid marker from DBConstants rather than to
		// null. Code testing a field for "not set" must compare against that constant.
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
		m_IsCompressionActive = Short.MIN_VALUE;
		m_HostCount = Short.MIN_VALUE;
		// clear touches every field. A column added to this class needs a matching line here, or
		// it keeps its old value across a reset.
		m_IsCompressionSupported = Short.MIN_VALUE;
	}
	
	
	/**
	 * Get table name.
	 *
	 * @return String The table name.
	 */
	
	public static String getTablename()
	{
		return TABLE_NM;
	}
	
	/**
	 * Get column info object instance.
	 *
	 * @param colName The referenced column's name.
	 * @return ColumnInfo The referenced column info record.
	 */
	
	public static ColumnInfo getColumnInfo(String colName)
	{
		// The result is null for a name that is not one of this table's column constants. A null
		// colName makes Hashtable.get throw NullPointerException.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Get columns list.
	 *
	 * @return Hashtable The columns list.
	 */
	
	public static Hashtable getColumns()
	{
		// The clone is a shallow copy of the map. Callers may add or remove entries without
		// affecting this table's list, but the ColumnInfo objects inside are the same shared
		// instances.
		return (Hashtable)m_colList.clone();
	}
}
