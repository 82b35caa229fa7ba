/*
 * Holds one row of the T_STAT_DISK table as typed instance fields, and keeps one static map per
 * class from each column name to a ColumnInfo recording the table name, column name and
 * java.sql.Types code. The static initializer fills that map once when the class is initialized.
 * getColumnInfo and getColumns then read the map, the latter through a copy. Instance state is set
 * field by field through the setters, and clear() resets it to per-type sentinel values. toString
 * renders it as one "NAME:", two tabs, value line per column. The class is abstract, so instances
 * come only from subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Table abstraction for T_STAT_DISK
 */
abstract public class TStatDiskTable extends DBTable
{
    /** Name of table */
    protected static final String TABLE_NM = "T_STAT_DISK";
 
    /** Table column list */
    private static Hashtable m_colList = new Hashtable();

    /** Class members */
    protected int m_DiskId;
    /**
     * Each int field pairs with an INTEGER column in the static map. A new instance holds Java's
     * default 0 in these until a setter or clear() changes them, so 0 and the clear() sentinel
     * Integer.MIN_VALUE are distinct states.
     */
    protected int m_Heads;
    protected int m_Cylinders;
    protected int m_Rpm;
    protected int m_SectorSize;
    protected int m_SectorsAvgTrack;
    protected int m_SectorsOutrTrack;
    protected int m_SectorsInnrTrack;
    protected int m_LogicalBlockSize;
    protected int m_MinutesPoweredOn;
    /**
     * The String fields pair with CHAR columns, as does DISK_IDENTITY further down. They start as
     * null on a new instance, and clear() sets them to DBConstants.INVALID_STRING_VALUE instead.
     */
    protected String m_WriteProtected;
    protected String m_WriteCacheEnable;
    protected String m_ReadCacheDisable;
    protected String m_AutoWriteRealloc;
    protected String m_AutoReadRealloc;
    protected String m_NoErrorRecovery;
    protected String m_FailurePredicted;
    /**
     * The only double, paired with the one DECIMAL column in the map.
     */
    protected double m_Capacity;
    protected int m_SpareBlocks;
    protected int m_VolgroupId;
    protected String m_DesiredAwre;
    protected String m_DesiredArre;
    protected String m_DesiredNoerrrcvry;
    protected int m_LogicalDiskId;
    protected String m_DiskIdentity;
    /**
     * The only short, paired with the SMALLINT column; clear() resets it to Short.MIN_VALUE,
     * -32768.
     */
    protected short m_Detectable;
    /**
     * The only field typed as an object other than String; it starts null, and clear() sets it to
     * DBConstants.INVALID_TIMESTAMP_VALUE.
     */
    protected Timestamp m_UpdateTimestamp;
    protected int m_HypervisorId;

    /** Column names */
    public static final String DISK_ID = "DISK_ID";
    /**
     * Each constant serves three roles: the name recorded in its ColumnInfo, the key into
     * m_colList, and the label printed by toString. Changing a constant's value therefore changes
     * all three together.
     */
    public static final String HEADS = "HEADS";
    public static final String CYLINDERS = "CYLINDERS";
    public static final String RPM = "RPM";
    public static final String SECTOR_SIZE = "SECTOR_SIZE";
    public static final String SECTORS_AVG_TRACK = "SECTORS_AVG_TRACK";
    public static final String SECTORS_OUTR_TRACK = "SECTORS_OUTR_TRACK";
    public static final String SECTORS_INNR_TRACK = "SECTORS_INNR_TRACK";
    public static final String LOGICAL_BLOCK_SIZE = "LOGICAL_BLOCK_SIZE";
    public static final String MINUTES_POWERED_ON = "MINUTES_POWERED_ON";
    public static final String WRITE_PROTECTED = "WRITE_PROTECTED";
    public static final String WRITE_CACHE_ENABLE = "WRITE_CACHE_ENABLE";
    public static final String READ_CACHE_DISABLE = "READ_CACHE_DISABLE";
    public static final String AUTO_WRITE_REALLOC = "AUTO_WRITE_REALLOC";
    public static final String AUTO_READ_REALLOC = "AUTO_READ_REALLOC";
    public static final String NO_ERROR_RECOVERY = "NO_ERROR_RECOVERY";
    public static final String FAILURE_PREDICTED = "FAILURE_PREDICTED";
    public static final String CAPACITY = "CAPACITY";
    public static final String SPARE_BLOCKS = "SPARE_BLOCKS";
    public static final String VOLGROUP_ID = "VOLGROUP_ID";
    public static final String DESIRED_AWRE = "DESIRED_AWRE";
    public static final String DESIRED_ARRE = "DESIRED_ARRE";
    public static final String DESIRED_NOERRRCVRY = "DESIRED_NOERRRCVRY";
    public static final String LOGICAL_DISK_ID = "LOGICAL_DISK_ID";
    public static final String DISK_IDENTITY = "DISK_IDENTITY";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String HYPERVISOR_ID = "HYPERVISOR_ID";

    /** Column meta data */
    static
    {
    	// One local variable is reused, but each column gets its own new ColumnInfo. Putting the
    	// same object under two keys would make both entries share one name and type.
    	ColumnInfo colInfo;

        // The block runs once when the class is initialized, so the map is complete before any
        // static method or instance can use it. Every entry follows the same order: create the
        // ColumnInfo, record the table name, the column name and the Types code, then store it
        // under the column name.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_ID);
        // Types.INTEGER here goes with the int field m_DiskId and its int getter; each entry's
        // type code lines up with the Java type of its field in the same way.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DISK_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HEADS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(HEADS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CYLINDERS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(CYLINDERS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RPM);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RPM, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SECTOR_SIZE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SECTOR_SIZE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SECTORS_AVG_TRACK);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SECTORS_AVG_TRACK, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SECTORS_OUTR_TRACK);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SECTORS_OUTR_TRACK, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SECTORS_INNR_TRACK);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SECTORS_INNR_TRACK, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOGICAL_BLOCK_SIZE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LOGICAL_BLOCK_SIZE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MINUTES_POWERED_ON);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(MINUTES_POWERED_ON, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_PROTECTED);
        // CHAR entries back the String fields; WRITE_PROTECTED is the first of seven consecutive
        // CHAR columns, ending with FAILURE_PREDICTED.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(WRITE_PROTECTED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_CACHE_ENABLE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(WRITE_CACHE_ENABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_CACHE_DISABLE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(READ_CACHE_DISABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AUTO_WRITE_REALLOC);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(AUTO_WRITE_REALLOC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AUTO_READ_REALLOC);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(AUTO_READ_REALLOC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NO_ERROR_RECOVERY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(NO_ERROR_RECOVERY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FAILURE_PREDICTED);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(FAILURE_PREDICTED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CAPACITY);
        // CAPACITY is the only DECIMAL entry and is held in the double m_Capacity.
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SPARE_BLOCKS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SPARE_BLOCKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLGROUP_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(VOLGROUP_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESIRED_AWRE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(DESIRED_AWRE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESIRED_ARRE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(DESIRED_ARRE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESIRED_NOERRRCVRY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(DESIRED_NOERRRCVRY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOGICAL_DISK_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LOGICAL_DISK_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_IDENTITY);
        // DISK_IDENTITY is CHAR and its field is a String, unlike LOGICAL_DISK_ID just above,
        // which is INTEGER.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(DISK_IDENTITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        // SMALLINT goes with the short m_Detectable, the only short in the class.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        // TIMESTAMP goes with the java.sql.Timestamp field m_UpdateTimestamp.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HYPERVISOR_ID);
        colInfo.setDataType(Types.INTEGER);
        // This is the last of 28 entries, one per column constant and one per instance field. A
        // new column needs a constant, a field, an entry here, a getter and setter, a toString
        // line and a clear() line.
        m_colList.put(HYPERVISOR_ID, colInfo);

    }

    /**
     * Get DiskId
     * @return int
     */
    public int getDiskId()
    {
        // Getters return the field as stored, with no check. After clear() this is
        // Integer.MIN_VALUE, -2147483648, and on a fresh instance it is 0.
        return m_DiskId;
    }

    /**
     * Get Heads
     * @return int
     */
    public int getHeads()
    {
        return m_Heads;
    }

    /**
     * Get Cylinders
     * @return int
     */
    public int getCylinders()
    {
        return m_Cylinders;
    }

    /**
     * Get Rpm
     * @return int
     */
    public int getRpm()
    {
        return m_Rpm;
    }

    /**
     * Get SectorSize
     * @return int
     */
    public int getSectorSize()
    {
        return m_SectorSize;
    }

    /**
     * Get SectorsAvgTrack
     * @return int
     */
    public int getSectorsAvgTrack()
    {
        return m_SectorsAvgTrack;
    }

    /**
     * Get SectorsOutrTrack
     * @return int
     */
    public int getSectorsOutrTrack()
    {
        return m_SectorsOutrTrack;
    }

    /**
     * Get SectorsInnrTrack
     * @return int
     */
    public int getSectorsInnrTrack()
    {
        return m_SectorsInnrTrack;
    }

    /**
     * Get LogicalBlockSize
     * @return int
     */
    public int getLogicalBlockSize()
    {
        return m_LogicalBlockSize;
    }

    /**
     * Get MinutesPoweredOn
     * @return int
     */
    public int getMinutesPoweredOn()
    {
        return m_MinutesPoweredOn;
    }

    /**
     * Get WriteProtected
     * @return String
     */
    public String getWriteProtected()
    {
        // Returns the stored reference: null on a new instance, or
        // DBConstants.INVALID_STRING_VALUE after clear().
        return m_WriteProtected;
    }

    /**
     * Get WriteCacheEnable
     * @return String
     */
    public String getWriteCacheEnable()
    {
        return m_WriteCacheEnable;
    }

    /**
     * Get ReadCacheDisable
     * @return String
     */
    public String getReadCacheDisable()
    {
        return m_ReadCacheDisable;
    }

    /**
     * Get AutoWriteRealloc
     * @return String
     */
    public String getAutoWriteRealloc()
    {
        return m_AutoWriteRealloc;
    }

    /**
     * Get AutoReadRealloc
     * @return String
     */
    public String getAutoReadRealloc()
    {
        return m_AutoReadRealloc;
    }

    /**
     * Get NoErrorRecovery
     * @return String
     */
    public String getNoErrorRecovery()
    {
        return m_NoErrorRecovery;
    }

    /**
     * Get FailurePredicted
     * @return String
     */
    public String getFailurePredicted()
    {
        return m_FailurePredicted;
    }

    /**
     * Get Capacity
     * @return double
     */
    public double getCapacity()
    {
        // Returns the double as stored; no conversion to or from DECIMAL happens in this class.
        return m_Capacity;
    }

    /**
     * Get SpareBlocks
     * @return int
     */
    public int getSpareBlocks()
    {
        return m_SpareBlocks;
    }

    /**
     * Get VolgroupId
     * @return int
     */
    public int getVolgroupId()
    {
        return m_VolgroupId;
    }

    /**
     * Get DesiredAwre
     * @return String
     */
    public String getDesiredAwre()
    {
        return m_DesiredAwre;
    }

    /**
     * Get DesiredArre
     * @return String
     */
    public String getDesiredArre()
    {
        return m_DesiredArre;
    }

    /**
     * Get DesiredNoerrrcvry
     * @return String
     */
    public String getDesiredNoerrrcvry()
    {
        return m_DesiredNoerrrcvry;
    }

    /**
     * Get LogicalDiskId
     * @return int
     */
    public int getLogicalDiskId()
    {
        return m_LogicalDiskId;
    }

    /**
     * Get DiskIdentity
     * @return String
     */
    public String getDiskIdentity()
    {
        return m_DiskIdentity;
    }

    /**
     * Get Detectable
     * @return short
     */
    public short getDetectable()
    {
        return m_Detectable;
    }

    /**
     * Get UpdateTimestamp
     * @return Timestamp
     */
    public Timestamp getUpdateTimestamp()
    {
        // Returns the same Timestamp object held in the field. Timestamp is mutable, so a caller
        // that changes it changes this row's value too.
        return m_UpdateTimestamp;
    }

    /**
     * Get HypervisorId
     * @return int
     */
    public int getHypervisorId()
    {
        return m_HypervisorId;
    }

    /**
     * Set DiskId
     * @param int DiskId
     */
    public void setDiskId(int DiskId)
    {
        // Setters store the argument without any range or null check. Any int is accepted,
        // including the Integer.MIN_VALUE sentinel that clear() uses.
        m_DiskId = DiskId;
    }

    /**
     * Set Heads
     * @param int Heads
     */
    public void setHeads(int Heads)
    {
        m_Heads = Heads;
    }

    /**
     * Set Cylinders
     * @param int Cylinders
     */
    public void setCylinders(int Cylinders)
    {
        m_Cylinders = Cylinders;
    }

    /**
     * Set Rpm
     * @param int Rpm
     */
    public void setRpm(int Rpm)
    {
        m_Rpm = Rpm;
    }

    /**
     * Set SectorSize
     * @param int SectorSize
     */
    public void setSectorSize(int SectorSize)
    {
        m_SectorSize = SectorSize;
    }

    /**
     * Set SectorsAvgTrack
     * @param int SectorsAvgTrack
     */
    public void setSectorsAvgTrack(int SectorsAvgTrack)
    {
        m_SectorsAvgTrack = SectorsAvgTrack;
    }

    /**
     * Set SectorsOutrTrack
     * @param int SectorsOutrTrack
     */
    public void setSectorsOutrTrack(int SectorsOutrTrack)
    {
        m_SectorsOutrTrack = SectorsOutrTrack;
    }

    /**
     * Set SectorsInnrTrack
     * @param int SectorsInnrTrack
     */
    public void setSectorsInnrTrack(int SectorsInnrTrack)
    {
        m_SectorsInnrTrack = SectorsInnrTrack;
    }

    /**
     * Set LogicalBlockSize
     * @param int LogicalBlockSize
     */
    public void setLogicalBlockSize(int LogicalBlockSize)
    {
        m_LogicalBlockSize = LogicalBlockSize;
    }

    /**
     * Set MinutesPoweredOn
     * @param int MinutesPoweredOn
     */
    public void setMinutesPoweredOn(int MinutesPoweredOn)
    {
        m_MinutesPoweredOn = MinutesPoweredOn;
    }

    /**
     * Set WriteProtected
     * @param String WriteProtected
     */
    public void setWriteProtected(String WriteProtected)
    {
        // A null or a String of any length is stored as given; nothing here compares it with the
        // width of the CHAR column.
        m_WriteProtected = WriteProtected;
    }

    /**
     * Set WriteCacheEnable
     * @param String WriteCacheEnable
     */
    public void setWriteCacheEnable(String WriteCacheEnable)
    {
        m_WriteCacheEnable = WriteCacheEnable;
    }

    /**
     * Set ReadCacheDisable
     * @param String ReadCacheDisable
     */
    public void setReadCacheDisable(String ReadCacheDisable)
    {
        m_ReadCacheDisable = ReadCacheDisable;
    }

    /**
     * Set AutoWriteRealloc
     * @param String AutoWriteRealloc
     */
    public void setAutoWriteRealloc(String AutoWriteRealloc)
    {
        m_AutoWriteRealloc = AutoWriteRealloc;
    }

    /**
     * Set AutoReadRealloc
     * @param String AutoReadRealloc
     */
    public void setAutoReadRealloc(String AutoReadRealloc)
    {
        m_AutoReadRealloc = AutoReadRealloc;
    }

    /**
     * Set NoErrorRecovery
     * @param String NoErrorRecovery
     */
    public void setNoErrorRecovery(String NoErrorRecovery)
    {
        m_NoErrorRecovery = NoErrorRecovery;
    }

    /**
     * Set FailurePredicted
     * @param String FailurePredicted
     */
    public void setFailurePredicted(String FailurePredicted)
    {
        m_FailurePredicted = FailurePredicted;
    }

    /**
     * Set Capacity
     * @param double Capacity
     */
    public void setCapacity(double Capacity)
    {
        // Stores any double unchanged, including NaN or infinities.
        m_Capacity = Capacity;
    }

    /**
     * Set SpareBlocks
     * @param int SpareBlocks
     */
    public void setSpareBlocks(int SpareBlocks)
    {
        m_SpareBlocks = SpareBlocks;
    }

    /**
     * Set VolgroupId
     * @param int VolgroupId
     */
    public void setVolgroupId(int VolgroupId)
    {
        m_VolgroupId = VolgroupId;
    }

    /**
     * Set DesiredAwre
     * @param String DesiredAwre
     */
    public void setDesiredAwre(String DesiredAwre)
    {
        m_DesiredAwre = DesiredAwre;
    }

    /**
     * Set DesiredArre
     * @param String DesiredArre
     */
    public void setDesiredArre(String DesiredArre)
    {
        m_DesiredArre = DesiredArre;
    }

    /**
     * Set DesiredNoerrrcvry
     * @param String DesiredNoerrrcvry
     */
    public void setDesiredNoerrrcvry(String DesiredNoerrrcvry)
    {
        m_DesiredNoerrrcvry = DesiredNoerrrcvry;
    }

    /**
     * Set LogicalDiskId
     * @param int LogicalDiskId
     */
    public void setLogicalDiskId(int LogicalDiskId)
    {
        m_LogicalDiskId = LogicalDiskId;
    }

    /**
     * Set DiskIdentity
     * @param String DiskIdentity
     */
    public void setDiskIdentity(String DiskIdentity)
    {
        m_DiskIdentity = DiskIdentity;
    }

    /**
     * Set Detectable
     * @param short Detectable
     */
    public void setDetectable(short Detectable)
    {
        // Takes a short, so an int argument needs an explicit cast, for example
        // setDetectable((short) 1).
        m_Detectable = Detectable;
    }

    /**
     * Set UpdateTimestamp
     * @param Timestamp UpdateTimestamp
     */
    public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp)
    {
        // Keeps the caller's Timestamp reference rather than a copy, so later changes to that
        // object show through getUpdateTimestamp.
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Set HypervisorId
     * @param int HypervisorId
     */
    public void setHypervisorId(int HypervisorId)
    {
        m_HypervisorId = HypervisorId;
    }

    /**
     * Overriden toString method
     * @return String The class contents represented as a String
     */
    public String toString()
    {
    	// Builds one line per column in declaration order. For example, a disk id of 7 gives
    	// "DISK_ID:", two tabs, "7" and a newline, for 28 lines in all.
    	StringBuffer output = new StringBuffer();

        // The label comes from the column constant, so it matches the map key rather than the Java
        // field name.
        output.append(DISK_ID + ":\t\t");
        output.append(getDiskId());
        output.append("\n");
       
        output.append(HEADS + ":\t\t");
        output.append(getHeads());
        output.append("\n");
       
        output.append(CYLINDERS + ":\t\t");
        output.append(getCylinders());
        output.append("\n");
       
        output.append(RPM + ":\t\t");
        output.append(getRpm());
        output.append("\n");
       
        output.append(SECTOR_SIZE + ":\t\t");
        output.append(getSectorSize());
        output.append("\n");
       
        output.append(SECTORS_AVG_TRACK + ":\t\t");
        output.append(getSectorsAvgTrack());
        output.append("\n");
       
        output.append(SECTORS_OUTR_TRACK + ":\t\t");
        output.append(getSectorsOutrTrack());
        output.append("\n");
       
        output.append(SECTORS_INNR_TRACK + ":\t\t");
        output.append(getSectorsInnrTrack());
        output.append("\n");
       
        output.append(LOGICAL_BLOCK_SIZE + ":\t\t");
        output.append(getLogicalBlockSize());
        output.append("\n");
       
        output.append(MINUTES_POWERED_ON + ":\t\t");
        output.append(getMinutesPoweredOn());
        output.append("\n");
       
        output.append(WRITE_PROTECTED + ":\t\t");
        // StringBuffer.append writes a null String as the text "null", so a fresh instance prints
        // null here without throwing.
        output.append(getWriteProtected());
        output.append("\n");
       
        output.append(WRITE_CACHE_ENABLE + ":\t\t");
        output.append(getWriteCacheEnable());
        output.append("\n");
       
        output.append(READ_CACHE_DISABLE + ":\t\t");
        output.append(getReadCacheDisable());
        output.append("\n");
       
        output.append(AUTO_WRITE_REALLOC + ":\t\t");
        output.append(getAutoWriteRealloc());
        output.append("\n");
       
        output.append(AUTO_READ_REALLOC + ":\t\t");
        output.append(getAutoReadRealloc());
        output.append("\n");
       
        output.append(NO_ERROR_RECOVERY + ":\t\t");
        output.append(getNoErrorRecovery());
        output.append("\n");
       
        output.append(FAILURE_PREDICTED + ":\t\t");
        output.append(getFailurePredicted());
        output.append("\n");
       
        output.append(CAPACITY + ":\t\t");
        // The double is written with Java's default double formatting, so a capacity of 1024
        // prints as "1024.0".
        output.append(getCapacity());
        output.append("\n");
       
        output.append(SPARE_BLOCKS + ":\t\t");
        output.append(getSpareBlocks());
        output.append("\n");
       
        output.append(VOLGROUP_ID + ":\t\t");
        output.append(getVolgroupId());
        output.append("\n");
       
        output.append(DESIRED_AWRE + ":\t\t");
        output.append(getDesiredAwre());
        output.append("\n");
       
        output.append(DESIRED_ARRE + ":\t\t");
        output.append(getDesiredArre());
        output.append("\n");
       
        output.append(DESIRED_NOERRRCVRY + ":\t\t");
        output.append(getDesiredNoerrrcvry());
        output.append("\n");
       
        output.append(LOGICAL_DISK_ID + ":\t\t");
        output.append(getLogicalDiskId());
        output.append("\n");
       
        output.append(DISK_IDENTITY + ":\t\t");
        output.append(getDiskIdentity());
        output.append("\n");
       
        output.append(DETECTABLE + ":\t\t");
        // The short is widened and appended as an int, so a cleared row prints -32768 here.
        output.append(getDetectable());
        output.append("\n");
       
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        // A null timestamp prints as "null"; otherwise Timestamp.toString gives the yyyy-mm-dd
        // hh:mm:ss.fffffffff form.
        output.append(getUpdateTimestamp());
        output.append("\n");
       
        output.append(HYPERVISOR_ID + ":\t\t");
        output.append(getHypervisorId());
        output.append("\n");
       
        // The returned text ends with the newline after the last column.
        return output.toString();
    }

    /**
     * Clear the contents of this object
     */
    public void clear()
    {
        // Resets every field to a per-type sentinel rather than 0 or null, so a cleared field
        // differs from a field that really holds 0. Ints use Integer.MIN_VALUE, -2147483648.
        m_DiskId = Integer.MIN_VALUE;
        m_Heads = Integer.MIN_VALUE;
        m_Cylinders = Integer.MIN_VALUE;
        m_Rpm = Integer.MIN_VALUE;
        m_SectorSize = Integer.MIN_VALUE;
        m_SectorsAvgTrack = Integer.MIN_VALUE;
        m_SectorsOutrTrack = Integer.MIN_VALUE;
        m_SectorsInnrTrack = Integer.MIN_VALUE;
        m_LogicalBlockSize = Integer.MIN_VALUE;
        m_MinutesPoweredOn = Integer.MIN_VALUE;
        // The Strings and the timestamp use shared constants from DBConstants, so a cleared field
        // is found by comparing with those constants.
        m_WriteProtected = DBConstants.INVALID_STRING_VALUE;
        m_WriteCacheEnable = DBConstants.INVALID_STRING_VALUE;
        m_ReadCacheDisable = DBConstants.INVALID_STRING_VALUE;
        m_AutoWriteRealloc = DBConstants.INVALID_STRING_VALUE;
        m_AutoReadRealloc = DBConstants.INVALID_STRING_VALUE;
        m_NoErrorRecovery = DBConstants.INVALID_STRING_VALUE;
        m_FailurePredicted = DBConstants.INVALID_STRING_VALUE;
        // Capacity uses Double.MIN_VALUE as its sentinel, so a test for a cleared capacity must
        // compare against exactly this value.
        m_Capacity = Double.MIN_VALUE;
        m_SpareBlocks = Integer.MIN_VALUE;
        m_VolgroupId = Integer.MIN_VALUE;
        m_DesiredAwre = DBConstants.INVALID_STRING_VALUE;
        m_DesiredArre = DBConstants.INVALID_STRING_VALUE;
        m_DesiredNoerrrcvry = DBConstants.INVALID_STRING_VALUE;
        m_LogicalDiskId = Integer.MIN_VALUE;
        m_DiskIdentity = DBConstants.INVALID_STRING_VALUE;
        // Short.MIN_VALUE, -32768, is the sentinel for the SMALLINT field.
        m_Detectable = Short.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        // This covers all 28 fields; a field added without a line here would keep its old value
        // across clear().
        m_HypervisorId = Integer.MIN_VALUE;
    }

    /**
     * Get the table name
     * @return The table name
     */
    public static String getTablename()
    {
        // Static, so callers can get the name without an instance; it equals the table name stored
        // in every ColumnInfo in the map.
        return TABLE_NM;
    }

    /**
     * Get a given column information (e.g. data type)
     * @param colName A column name associated with a given table
     * @return ColumnInfo A class containing column information
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Looks the name up in the shared map. An unknown or differently cased name returns null,
        // and a null name throws NullPointerException because Hashtable rejects null keys. The
        // returned ColumnInfo is the shared instance, so changing it affects every later lookup.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Get a list of all columns and their data type
     * @return Hashtable Each column and its data type
     */
    public static Hashtable getColumns()
    {
        // Returns a shallow copy, so adding or removing keys in the result leaves m_colList
        // intact. The ColumnInfo values are still the same objects. Iterating the copy does not
        // follow the insertion order of the static block.
        return (Hashtable)m_colList.clone();
    }
}
