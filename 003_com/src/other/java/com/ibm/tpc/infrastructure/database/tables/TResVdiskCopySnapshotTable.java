/*
 * Describes one row of the T_RES_VDISK_COPY_SNAPSHOT table as an abstract DBTable subclass, with
 * one typed field per column plus getters, setters, a text dump and a reset. A static Hashtable,
 * filled once when the class loads, maps each column-name constant to a ColumnInfo carrying the
 * table name and the java.sql.Types code for that column. The map is shared by every instance and
 * reached only through the static getColumnInfo and getColumns methods, so column metadata is
 * available before any row object exists. Adding a column means touching the constant, the field,
 * the static block, the getter and setter, toString and clear together.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResVdiskCopySnapshotTable extends DBTable   
{
    /**
     * Table name stamped into every ColumnInfo built below and returned unchanged by getTablename.
     */
    protected static final String TABLE_NM = "T_RES_VDISK_COPY_SNAPSHOT";
    /**
     * Column-name to ColumnInfo map, static so one copy serves all rows; Hashtable methods are
     * synchronized, and putting an existing key replaces the earlier ColumnInfo rather than adding
     * a second one.
     */
    private static Hashtable m_colList = new Hashtable();  
    
    /**
     * Per-row column values; each Java type matches the SQL type registered for that column in the
     * static block: int for INTEGER, short for SMALLINT, long for BIGINT, String for VARCHAR,
     * Timestamp for TIMESTAMP.
     */
    protected int m_SnapshotId;
    protected int m_VdiskCopyId;
    protected int m_Svid;
    protected int m_SubsystemId;
    protected String m_VolumeId;
    protected short m_CopyId;
    protected int m_PoolId;
    protected short m_IsPrimary;
    protected short m_VdiskType;
    protected short m_IsSeVolume;
    protected Timestamp m_UpdateTimestamp;
    protected short m_Detectable;
    protected int m_GrainSize;
    protected short m_WarningLevel;
    protected short m_IsAutoexpand;
    protected long m_RealCapacity;
    protected long m_UsedCapacity;
    protected short m_IsCompressed;
    protected int m_SnapshotToId;
    protected long m_UncompressedUsedCapacity;
    protected long m_UnallocatableSpace;
    protected short m_SyncRate;
    
    /**
     * Column-name constants serve three roles: the name set on each ColumnInfo, the key in the
     * static map, and the label printed by toString, so lookups must use exactly these strings.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID"; 
    public static final String VDISK_COPY_ID = "VDISK_COPY_ID"; 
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
    public static final String REAL_CAPACITY = "REAL_CAPACITY"; 
    public static final String USED_CAPACITY = "USED_CAPACITY"; 
    public static final String IS_COMPRESSED = "IS_COMPRESSED"; 
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID"; 
    public static final String UNCOMPRESSED_USED_CAPACITY = "UNCOMPRESSED_USED_CAPACITY"; 
    public static final String UNALLOCATABLE_SPACE = "UNALLOCATABLE_SPACE"; 
    public static final String SYNC_RATE = "SYNC_RATE"; 

    // builds the column definitions, one ColumnInfo per column
    static
    {
        // Each entry follows the same four steps: create, set table, set name and SQL type, then
        // store under the same constant used for the name, so a map key always equals its
        // ColumnInfo name.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setDataType(Types.INTEGER);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDISK_COPY_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(VDISK_COPY_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SVID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SVID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);
        
        // VOLUME_ID is the only VARCHAR column, matching the single String field; every other
        // column is numeric except UPDATE_TIMESTAMP.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLUME_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(VOLUME_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COPY_ID);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(COPY_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(POOL_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(POOL_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_PRIMARY);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_PRIMARY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDISK_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(VDISK_TYPE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_SE_VOLUME);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_SE_VOLUME, colInfo);
        
        // The only TIMESTAMP column, paired with the java.sql.Timestamp field, which keeps
        // nanosecond precision beyond java.util.Date.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GRAIN_SIZE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(GRAIN_SIZE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WARNING_LEVEL);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(WARNING_LEVEL, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_AUTOEXPAND);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_AUTOEXPAND, colInfo);
        
        // BIGINT columns map to long fields; the capacity and space values here would overflow an
        // int above 2147483647.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REAL_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(REAL_CAPACITY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USED_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(USED_CAPACITY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_COMPRESSED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_COMPRESSED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_TO_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNCOMPRESSED_USED_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UNCOMPRESSED_USED_CAPACITY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNALLOCATABLE_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UNALLOCATABLE_SPACE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SYNC_RATE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SYNC_RATE, colInfo);
        
    }

    
    /**
     * Getters return the field exactly as last set or cleared, with no conversion; before any
     * setter or clear runs, the value is the Java default of 0 or null.
     */
    public int getSnapshotId() 
    {
        return m_SnapshotId;
    }
    public int getVdiskCopyId() 
    {
        return m_VdiskCopyId;
    }
    public int getSvid() 
    {
        return m_Svid;
    }
    public int getSubsystemId() 
    {
        return m_SubsystemId;
    }
    public String getVolumeId() 
    {
        return m_VolumeId;
    }
    public short getCopyId() 
    {
        return m_CopyId;
    }
    public int getPoolId() 
    {
        return m_PoolId;
    }
    public short getIsPrimary() 
    {
        return m_IsPrimary;
    }
    public short getVdiskType() 
    {
        return m_VdiskType;
    }
    public short getIsSeVolume() 
    {
        return m_IsSeVolume;
    }
    public Timestamp getUpdateTimestamp() 
    {
        return m_UpdateTimestamp;
    }
    public short getDetectable() 
    {
        return m_Detectable;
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
    public long getRealCapacity() 
    {
        return m_RealCapacity;
    }
    public long getUsedCapacity() 
    {
        return m_UsedCapacity;
    }
    public short getIsCompressed() 
    {
        return m_IsCompressed;
    }
    public int getSnapshotToId() 
    {
        return m_SnapshotToId;
    }
    public long getUnallocatableSpace() 
    {
        return m_UnallocatableSpace;
    }
    public long getUncompressedUsedCapacity() 
    {
        return m_UncompressedUsedCapacity;
    }
    public short getSyncRate() 
    {
        return m_SyncRate;
    }

    /**
     * Setters store the argument without range or null checks; for short columns the caller must
     * narrow first, e.g. (short)40000 arrives as -25536 and is stored as such.
     */
    public void setSnapshotId(int SnapshotId) 
    {
        m_SnapshotId = SnapshotId;
    }
    public void setVdiskCopyId(int VdiskCopyId) 
    {
        m_VdiskCopyId = VdiskCopyId;
    }
    public void setSvid(int Svid) 
    {
        m_Svid = Svid;
    }
    public void setSubsystemId(int SubsystemId) 
    {
        m_SubsystemId = SubsystemId;
    }
    /**
     * Accepts null, which toString later prints as the text null.
     */
    public void setVolumeId(String VolumeId) 
    {
        m_VolumeId = VolumeId;
    }
    public void setCopyId(short CopyId) 
    {
        m_CopyId = CopyId;
    }
    public void setPoolId(int PoolId) 
    {
        m_PoolId = PoolId;
    }
    public void setIsPrimary(short IsPrimary) 
    {
        m_IsPrimary = IsPrimary;
    }
    public void setVdiskType(short VdiskType) 
    {
        m_VdiskType = VdiskType;
    }
    public void setIsSeVolume(short IsSeVolume) 
    {
        m_IsSeVolume = IsSeVolume;
    }
    /**
     * Stores the Timestamp reference itself, so later changes to that object by the caller show up
     * in this row.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) 
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }
    public void setDetectable(short Detectable) 
    {
        m_Detectable = Detectable;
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
    public void setRealCapacity(long RealCapacity) 
    {
        m_RealCapacity = RealCapacity;
    }
    public void setUsedCapacity(long UsedCapacity) 
    {
        m_UsedCapacity = UsedCapacity;
    }
    public void setIsCompressed(short IsCompressed) 
    {
        m_IsCompressed = IsCompressed;
    }
    public void setSnapshotToId(int SnapshotToId) 
    {
        m_SnapshotToId = SnapshotToId;
    }
    public void setUncompressedUsedCapacity(long UncompressedUsedCapacity) 
    {
        m_UncompressedUsedCapacity = UncompressedUsedCapacity;
    }
    public void setUnallocatableSpace(long UnallocatableSpace) 
    {
        m_UnallocatableSpace = UnallocatableSpace;
    }
    public void setSyncRate(short SyncRate) 
    {
        m_SyncRate = SyncRate;
    }
    
    // prints out the columns and their values for a row view of the
    //   information.
    public String toString ()
    {
        // StringBuffer is used for appending; a short or long value is rendered in decimal, and a
        // null object is appended as the four characters null.
        StringBuffer output = new StringBuffer();
    
        output.append(SNAPSHOT_ID + ":\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append(VDISK_COPY_ID + ":\t\t");
        output.append(getVdiskCopyId());
        output.append("\n");
        output.append(SVID + ":\t\t");
        output.append(getSvid());
        output.append("\n");
        output.append(SUBSYSTEM_ID + ":\t\t");
        output.append(getSubsystemId());
        output.append("\n");
        output.append(VOLUME_ID + ":\t\t");
        output.append(getVolumeId());
        output.append("\n");
        output.append(COPY_ID + ":\t\t");
        output.append(getCopyId());
        output.append("\n");
        output.append(POOL_ID + ":\t\t");
        output.append(getPoolId());
        output.append("\n");
        output.append(IS_PRIMARY + ":\t\t");
        output.append(getIsPrimary());
        output.append("\n");
        output.append(VDISK_TYPE + ":\t\t");
        output.append(getVdiskType());
        output.append("\n");
        output.append(IS_SE_VOLUME + ":\t\t");
        output.append(getIsSeVolume());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        // Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff form, and a null timestamp
        // prints as null.
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append(DETECTABLE + ":\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append(GRAIN_SIZE + ":\t\t");
        output.append(getGrainSize());
        output.append("\n");
        output.append(WARNING_LEVEL + ":\t\t");
        output.append(getWarningLevel());
        output.append("\n");
        output.append(IS_AUTOEXPAND + ":\t\t");
        output.append(getIsAutoexpand());
        output.append("\n");
        output.append(REAL_CAPACITY + ":\t\t");
        output.append(getRealCapacity());
        output.append("\n");
        output.append(USED_CAPACITY + ":\t\t");
        output.append(getUsedCapacity());
        output.append("\n");
        output.append(IS_COMPRESSED + ":\t\t");
        output.append(getIsCompressed());
        output.append("\n");
        output.append(SNAPSHOT_TO_ID + ":\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        // Printed before UNALLOCATABLE_SPACE to follow the constant order, although the getters
        // are declared in the opposite order.
        output.append(UNCOMPRESSED_USED_CAPACITY + ":\t\t");
        output.append(getUncompressedUsedCapacity());
        output.append("\n");
        output.append(UNALLOCATABLE_SPACE + ":\t\t");
        output.append(getUnallocatableSpace());
        output.append("\n");
        output.append(SYNC_RATE + ":\t\t");
        output.append(getSyncRate());
        output.append("\n");
        
        return output.toString();
    }

    /**
     * Resets every column to a sentinel rather than zero, so a value of 0 can be told apart from a
     * column that was never filled.
     */
    public void clear()
    {
        // Numeric columns use the minimum of their own Java type as sentinel, e.g. -2147483648 for
        // int, -32768 for short and Long.MIN_VALUE for long; a real value equal to that minimum
        // reads the same as a cleared one.
        m_SnapshotId = Integer.MIN_VALUE; 
        m_VdiskCopyId = Integer.MIN_VALUE; 
        m_Svid = Integer.MIN_VALUE; 
        m_SubsystemId = Integer.MIN_VALUE; 
        // String and Timestamp columns take shared constants from DBConstants instead of null, so
        // callers compare against those constants to detect an unset value.
        m_VolumeId = DBConstants.INVALID_STRING_VALUE; 
        // Short.MIN_VALUE needs no cast because it is already a short constant; an int literal
        // would not compile here without narrowing.
        m_CopyId = Short.MIN_VALUE; 
        m_PoolId = Integer.MIN_VALUE; 
        m_IsPrimary = Short.MIN_VALUE; 
        m_VdiskType = Short.MIN_VALUE; 
        m_IsSeVolume = Short.MIN_VALUE; 
        // The same DBConstants timestamp object is assigned to every cleared row, so mutating it
        // through one row would affect all of them.
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE; 
        m_Detectable = Short.MIN_VALUE; 
        m_GrainSize = Integer.MIN_VALUE; 
        m_WarningLevel = Short.MIN_VALUE; 
        m_IsAutoexpand = Short.MIN_VALUE; 
        m_RealCapacity = Long.MIN_VALUE; 
        m_UsedCapacity = Long.MIN_VALUE; 
        m_IsCompressed = Short.MIN_VALUE; 
        m_SnapshotToId = Integer.MIN_VALUE; 
        m_UncompressedUsedCapacity = Long.MIN_VALUE; 
        m_UnallocatableSpace = Long.MIN_VALUE; 
        m_SyncRate = Short.MIN_VALUE; 
    }
    
    /**
     * Static so the table name is available without a row instance, e.g. for building SQL before
     * any object is populated.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }
    
    // provides the ColumnInfo for a given column name.
    //   returns null if not found
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns the shared ColumnInfo held in the static map, so changing it alters the column
        // metadata seen by every later caller.
        return (ColumnInfo)m_colList.get(colName);
    }
    
    // returns a copy of the list of columns
    public static Hashtable getColumns()
    {
        // The cast is needed because clone returns Object, and the raw Hashtable type leaves keys
        // and values untyped, so callers cast values back to ColumnInfo themselves.
        return (Hashtable)m_colList.clone();
    }
 
}
