/*
 * Holds one row of the T_RES_LOGICAL_DISK_SNAPSHOT table as an abstract in-memory record built on
 * DBTable, together with static column metadata for that table. A static initializer runs once
 * when the class loads and fills a shared Hashtable, keyed by the column-name constants, with one
 * ColumnInfo per column. Each column has a matching protected field and a plain getter and setter.
 * clear() fills every field with a per-type sentinel, and toString() prints each column name and
 * value. The static accessors at the end expose the table name, a single column's metadata, or a
 * copy of the whole metadata map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
* Table: T_RES_LOGICAL_DISK_SNAPSHOT
*/

public abstract class TResLogicalDiskSnapshotTable extends DBTable
{
    /**
     * The same name is written into every ColumnInfo by the static initializer and is returned by
     * getTablename(), so changing it here changes both.
     */
    protected static final String TABLE_NM = 
        "T_RES_LOGICAL_DISK_SNAPSHOT";


    /**
    * Metadata Information 
    */
    private static Hashtable m_colList = 
        new Hashtable();

    /**
     * Each field stores one column of the row, in the same order as the name constants and the
     * toString() output. The constructor does not call clear(), so a new instance holds Java
     * defaults (0, 0.0 or null) until clear() or the setters run.
     */
    protected int m_SnapshotId;
    protected int m_LogicalDiskId;
    protected int m_SnapSourceId;
    protected int m_VolgroupId;
    protected int m_Ssraidl;
    protected short m_StorageType;
    protected short m_MirrorCount;
    protected short m_UseCount;
    protected short m_ConsolidatedStatus;
    protected short m_OperationalStatus;
    protected short m_Detectable;
    /**
     * These four columns are kept as double, so they are described with a different type code in
     * the metadata than the int and short columns.
     */
    protected double m_Capacity;
    protected double m_Overhead;
    protected double m_PhysicalSize;
    protected double m_AvailableSize;
    /**
     * The nine string columns can hold null, which is the Java default, or
     * DBConstants.INVALID_STRING_VALUE after clear().
     */
    protected String m_LogicalDiskType;
    protected String m_IsSwap;
    protected String m_IsVcmdb;
    protected String m_ReplicationMode;
    protected String m_NotExposed;
    protected String m_LunIdentity;
    protected String m_Uid;
    protected String m_Name;
    protected String m_Comment;
    protected int m_SnapshotToId;
    protected int m_ParentLogdiskId;
    protected int m_HypervisorId;
    /**
     * The only timestamp column, and the only field whose sentinel after clear() comes from
     * DBConstants.INVALID_TIMESTAMP_VALUE instead of a number.
     */
    protected Timestamp m_UpdateTimestamp;
    protected short m_PropagatedStatus;
    protected short m_AckStatus;
    
    /**
     * Each constant is the exact column name. It is also the key into the metadata map, so
     * getColumnInfo() matches only this spelling and case.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String LOGICAL_DISK_ID = "LOGICAL_DISK_ID";
    public static final String SNAP_SOURCE_ID = "SNAP_SOURCE_ID";
    public static final String VOLGROUP_ID = "VOLGROUP_ID";
    public static final String SSRAIDL = "SSRAIDL";
    public static final String STORAGE_TYPE = "STORAGE_TYPE";
    public static final String MIRROR_COUNT = "MIRROR_COUNT";
    public static final String USE_COUNT = "USE_COUNT";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String CAPACITY = "CAPACITY";
    public static final String OVERHEAD = "OVERHEAD";
    public static final String PHYSICAL_SIZE = "PHYSICAL_SIZE";
    public static final String AVAILABLE_SIZE = "AVAILABLE_SIZE";
    public static final String LOGICAL_DISK_TYPE = "LOGICAL_DISK_TYPE";
    public static final String IS_SWAP = "IS_SWAP";
    public static final String IS_VCMDB = "IS_VCMDB";
    public static final String REPLICATION_MODE = "REPLICATION_MODE";
    public static final String NOT_EXPOSED = "NOT_EXPOSED";
    public static final String LUN_IDENTITY = "LUN_IDENTITY";
    public static final String UID = "UID";
    public static final String NAME = "NAME";
    public static final String COMMENT = "COMMENT";
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    public static final String PARENT_LOGDISK_ID = "PARENT_LOGDISK_ID";
    public static final String HYPERVISOR_ID = "HYPERVISOR_ID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public static final String ACK_STATUS = "ACK_STATUS";
    

    /**
    * Static Initialisation Block to populate Metadata Information.
    */
    static
    {
     // Runs once when the class is loaded, before any getColumnInfo() or getColumns() call can see
     // the map. One local variable is reused, but each column gets a fresh ColumnInfo, so no two
     // map entries share an object.
     ColumnInfo colInfo = null;
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( SNAPSHOT_ID );
     // Type code 4 is given to every column whose field is an int, the five here and the three
     // further down.
     colInfo.setDataType(4);
     m_colList.put( SNAPSHOT_ID, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( LOGICAL_DISK_ID );
     colInfo.setDataType(4);
     m_colList.put( LOGICAL_DISK_ID, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( SNAP_SOURCE_ID );
     colInfo.setDataType(4);
     m_colList.put( SNAP_SOURCE_ID, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( VOLGROUP_ID );
     colInfo.setDataType(4);
     m_colList.put( VOLGROUP_ID, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( SSRAIDL );
     colInfo.setDataType(4);
     m_colList.put( SSRAIDL, colInfo);
     // unnamed entry, never added to the column list
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setDataType(4);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( STORAGE_TYPE );
     // Code 5 is used for every column whose field is a short, including the two status columns at
     // the end of the block.
     colInfo.setDataType(5);
     m_colList.put( STORAGE_TYPE, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( MIRROR_COUNT );
     colInfo.setDataType(5);
     m_colList.put( MIRROR_COUNT, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( USE_COUNT );
     colInfo.setDataType(5);
     m_colList.put( USE_COUNT, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( CONSOLIDATED_STATUS );
     colInfo.setDataType(5);
     m_colList.put( CONSOLIDATED_STATUS, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( OPERATIONAL_STATUS );
     colInfo.setDataType(5);
     m_colList.put( OPERATIONAL_STATUS, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( DETECTABLE );
     colInfo.setDataType(5);
     m_colList.put( DETECTABLE, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( CAPACITY );
     // Code 3 is used only for the four columns whose fields are double.
     colInfo.setDataType(3);
     m_colList.put( CAPACITY, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( OVERHEAD );
     colInfo.setDataType(3);
     m_colList.put( OVERHEAD, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( PHYSICAL_SIZE );
     colInfo.setDataType(3);
     m_colList.put( PHYSICAL_SIZE, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( AVAILABLE_SIZE );
     colInfo.setDataType(3);
     m_colList.put( AVAILABLE_SIZE, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( LOGICAL_DISK_TYPE );
     // The string columns are split between two codes. The six from LOGICAL_DISK_TYPE to
     // LUN_IDENTITY get 1, and UID, NAME and COMMENT get 12.
     colInfo.setDataType(1);
     m_colList.put( LOGICAL_DISK_TYPE, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( IS_SWAP );
     colInfo.setDataType(1);
     m_colList.put( IS_SWAP, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( IS_VCMDB );
     colInfo.setDataType(1);
     m_colList.put( IS_VCMDB, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( REPLICATION_MODE );
     colInfo.setDataType(1);
     m_colList.put( REPLICATION_MODE, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( NOT_EXPOSED );
     colInfo.setDataType(1);
     m_colList.put( NOT_EXPOSED, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( LUN_IDENTITY );
     colInfo.setDataType(1);
     m_colList.put( LUN_IDENTITY, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( UID );
     colInfo.setDataType(12);
     m_colList.put( UID, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( NAME );
     colInfo.setDataType(12);
     m_colList.put( NAME, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( COMMENT );
     colInfo.setDataType(12);
     m_colList.put( COMMENT, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( SNAPSHOT_TO_ID );
     colInfo.setDataType(4);
     m_colList.put( SNAPSHOT_TO_ID, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( PARENT_LOGDISK_ID );
     colInfo.setDataType(4);
     m_colList.put( PARENT_LOGDISK_ID, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( HYPERVISOR_ID );
     colInfo.setDataType(4);
     m_colList.put( HYPERVISOR_ID, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( UPDATE_TIMESTAMP );
     // Code 93 is used only for UPDATE_TIMESTAMP, the one Timestamp field.
     colInfo.setDataType(93);
     m_colList.put( UPDATE_TIMESTAMP, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( PROPAGATED_STATUS );
     colInfo.setDataType(5);
     m_colList.put( PROPAGATED_STATUS, colInfo);
     colInfo = new ColumnInfo();
     colInfo.setTableName(TABLE_NM);     colInfo.setName ( ACK_STATUS );
     colInfo.setDataType(5);
     // After this put the map holds 30 keys, one for each name constant and each field. Adding a
     // column means adding a field, a constant, an entry here, a getter, a setter, a toString()
     // line and a clear() line.
     m_colList.put( ACK_STATUS, colInfo);
    }


    /**
    * Default Constructor 
    */
    public TResLogicalDiskSnapshotTable(){}


    
    /**
    * Getter Methods. 
    */
    public int getSnapshotId() { return m_SnapshotId; }
    /**
     * Getters return the stored field unchanged and do no sentinel checks. Callers must compare
     * against the values clear() sets to tell that a column was never filled.
     */
    public int getLogicalDiskId() { return m_LogicalDiskId; }
    public int getSnapSourceId() { return m_SnapSourceId; }
    public int getVolgroupId() { return m_VolgroupId; }
    public int getSsraidl() { return m_Ssraidl; }
    public short getStorageType() { return m_StorageType; }
    public short getMirrorCount() { return m_MirrorCount; }
    public short getUseCount() { return m_UseCount; }
    public short getConsolidatedStatus() { return m_ConsolidatedStatus; }
    public short getOperationalStatus() { return m_OperationalStatus; }
    public short getDetectable() { return m_Detectable; }
    public double getCapacity() { return m_Capacity; }
    public double getOverhead() { return m_Overhead; }
    public double getPhysicalSize() { return m_PhysicalSize; }
    public double getAvailableSize() { return m_AvailableSize; }
    /**
     * May return null on a new instance, or DBConstants.INVALID_STRING_VALUE after clear().
     */
    public String getLogicalDiskType() { return m_LogicalDiskType; }
    public String getIsSwap() { return m_IsSwap; }
    public String getIsVcmdb() { return m_IsVcmdb; }
    public String getReplicationMode() { return m_ReplicationMode; }
    public String getNotExposed() { return m_NotExposed; }
    public String getLunIdentity() { return m_LunIdentity; }
    public String getUid() { return m_Uid; }
    public String getName() { return m_Name; }
    public String getComment() { return m_Comment; }
    public int getSnapshotToId() { return m_SnapshotToId; }
    public int getParentLogdiskId() { return m_ParentLogdiskId; }
    public int getHypervisorId() { return m_HypervisorId; }
    /**
     * Returns the stored Timestamp reference itself. Because Timestamp is mutable, a caller that
     * changes the returned object changes this record too.
     */
    public Timestamp getUpdateTimestamp() { return m_UpdateTimestamp; }
    public short getPropagatedStatus() { return m_PropagatedStatus; }
    public short getAckStatus() { return m_AckStatus; }
    
    
    /**
    * Setter Methods. 
    */
    public void setSnapshotId( int SnapshotId ) { m_SnapshotId = SnapshotId; }
    /**
     * Setters store the argument with no range or null checks, so any value, including a sentinel,
     * is accepted as is.
     */
    public void setLogicalDiskId( int LogicalDiskId ) { m_LogicalDiskId = LogicalDiskId; }
    public void setSnapSourceId( int SnapSourceId ) { m_SnapSourceId = SnapSourceId; }
    public void setVolgroupId( int VolgroupId ) { m_VolgroupId = VolgroupId; }
    public void setSsraidl( int Ssraidl ) { m_Ssraidl = Ssraidl; }
    public void setStorageType( short StorageType ) { m_StorageType = StorageType; }
    public void setMirrorCount( short MirrorCount ) { m_MirrorCount = MirrorCount; }
    public void setUseCount( short UseCount ) { m_UseCount = UseCount; }
    public void setConsolidatedStatus( short ConsolidatedStatus ) { m_ConsolidatedStatus = ConsolidatedStatus; }
    public void setOperationalStatus( short OperationalStatus ) { m_OperationalStatus = OperationalStatus; }
    public void setDetectable( short Detectable ) { m_Detectable = Detectable; }
    public void setCapacity( double Capacity ) { m_Capacity = Capacity; }
    public void setOverhead( double Overhead ) { m_Overhead = Overhead; }
    public void setPhysicalSize( double PhysicalSize ) { m_PhysicalSize = PhysicalSize; }
    public void setAvailableSize( double AvailableSize ) { m_AvailableSize = AvailableSize; }
    public void setLogicalDiskType( String LogicalDiskType ) { m_LogicalDiskType = LogicalDiskType; }
    public void setIsSwap( String IsSwap ) { m_IsSwap = IsSwap; }
    public void setIsVcmdb( String IsVcmdb ) { m_IsVcmdb = IsVcmdb; }
    public void setReplicationMode( String ReplicationMode ) { m_ReplicationMode = ReplicationMode; }
    public void setNotExposed( String NotExposed ) { m_NotExposed = NotExposed; }
    public void setLunIdentity( String LunIdentity ) { m_LunIdentity = LunIdentity; }
    public void setUid( String Uid ) { m_Uid = Uid; }
    public void setName( String Name ) { m_Name = Name; }
    public void setComment( String Comment ) { m_Comment = Comment; }
    public void setSnapshotToId( int SnapshotToId ) { m_SnapshotToId = SnapshotToId; }
    public void setParentLogdiskId( int ParentLogdiskId ) { m_ParentLogdiskId = ParentLogdiskId; }
    public void setHypervisorId( int HypervisorId ) { m_HypervisorId = HypervisorId; }
    /**
     * Stores the caller's Timestamp reference, so later changes the caller makes to that object
     * show up here.
     */
    public void setUpdateTimestamp( Timestamp UpdateTimestamp ) { m_UpdateTimestamp = UpdateTimestamp; }
    public void setPropagatedStatus( short PropagatedStatus ) { m_PropagatedStatus = PropagatedStatus; }
    public void setAckStatus( short AckStatus ) { m_AckStatus = AckStatus; }
    

    /**
     * Builds one line per column in field order. Each line is the column name, two tabs, the value
     * and a newline, for example "SNAPSHOT_ID:\t\t7\n". The labels are string literals, not the
     * name constants.
     */
    public String toString()
    { 
        // All 30 lines are collected in a single buffer and turned into a String once at the end.
        StringBuffer output = new StringBuffer();
        output.append("SNAPSHOT_ID:\t\t"); 
        // int and short values are written as plain decimal. After clear(), an int column shows
        // -2147483648 and a short column shows -32768.
        output.append(getSnapshotId());
        output.append("\n");
        
        output.append("LOGICAL_DISK_ID:\t\t"); 
        output.append(getLogicalDiskId());
        output.append("\n");
        
        output.append("SNAP_SOURCE_ID:\t\t"); 
        output.append(getSnapSourceId());
        output.append("\n");
        
        output.append("VOLGROUP_ID:\t\t"); 
        output.append(getVolgroupId());
        output.append("\n");
        
        output.append("SSRAIDL:\t\t"); 
        output.append(getSsraidl());
        output.append("\n");
        
        output.append("STORAGE_TYPE:\t\t"); 
        output.append(getStorageType());
        output.append("\n");
        
        output.append("MIRROR_COUNT:\t\t"); 
        output.append(getMirrorCount());
        output.append("\n");
        
        output.append("USE_COUNT:\t\t"); 
        output.append(getUseCount());
        output.append("\n");
        
        output.append("CONSOLIDATED_STATUS:\t\t"); 
        output.append(getConsolidatedStatus());
        output.append("\n");
        
        output.append("OPERATIONAL_STATUS:\t\t"); 
        output.append(getOperationalStatus());
        output.append("\n");
        
        output.append("DETECTABLE:\t\t"); 
        output.append(getDetectable());
        output.append("\n");
        
        output.append("CAPACITY:\t\t"); 
        // Double values are written in Java's standard double text form, so a capacity of 1024
        // prints as 1024.0. After clear() it prints 4.9E-324.
        output.append(getCapacity());
        output.append("\n");
        
        output.append("OVERHEAD:\t\t"); 
        output.append(getOverhead());
        output.append("\n");
        
        output.append("PHYSICAL_SIZE:\t\t"); 
        output.append(getPhysicalSize());
        output.append("\n");
        
        output.append("AVAILABLE_SIZE:\t\t"); 
        output.append(getAvailableSize());
        output.append("\n");
        
        output.append("LOGICAL_DISK_TYPE:\t\t"); 
        // A null string is appended as the four characters "null", so unset and null columns print
        // without throwing.
        output.append(getLogicalDiskType());
        output.append("\n");
        
        output.append("IS_SWAP:\t\t"); 
        output.append(getIsSwap());
        output.append("\n");
        
        output.append("IS_VCMDB:\t\t"); 
        output.append(getIsVcmdb());
        output.append("\n");
        
        output.append("REPLICATION_MODE:\t\t"); 
        output.append(getReplicationMode());
        output.append("\n");
        
        output.append("NOT_EXPOSED:\t\t"); 
        output.append(getNotExposed());
        output.append("\n");
        
        output.append("LUN_IDENTITY:\t\t"); 
        output.append(getLunIdentity());
        output.append("\n");
        
        output.append("UID:\t\t"); 
        output.append(getUid());
        output.append("\n");
        
        output.append("NAME:\t\t"); 
        output.append(getName());
        output.append("\n");
        
        output.append("COMMENT:\t\t"); 
        output.append(getComment());
        output.append("\n");
        
        output.append("SNAPSHOT_TO_ID:\t\t"); 
        output.append(getSnapshotToId());
        output.append("\n");
        
        output.append("PARENT_LOGDISK_ID:\t\t"); 
        output.append(getParentLogdiskId());
        output.append("\n");
        
        output.append("HYPERVISOR_ID:\t\t"); 
        output.append(getHypervisorId());
        output.append("\n");
        
        output.append("UPDATE_TIMESTAMP:\t\t"); 
        // A null timestamp prints as "null". Otherwise Timestamp's own text form is used, which
        // includes fractional seconds.
        output.append(getUpdateTimestamp());
        output.append("\n");
        
        output.append("PROPAGATED_STATUS:\t\t"); 
        output.append(getPropagatedStatus());
        output.append("\n");
        
        output.append("ACK_STATUS:\t\t"); 
        output.append(getAckStatus());
        output.append("\n");
        
        // The result always ends with a newline, because every column line, including the last,
        // adds one.
        return output.toString(); 
    } 


    /**
    * Method to initialize the data member
    * variables in the class. This will
    * typically set the variables to invalid
    * constants
    */
    public void clear()
    {
        // Integer.MIN_VALUE, -2147483648, marks an int column as unset. A real row should not use
        // that value, or it becomes indistinguishable from an empty one.
        m_SnapshotId = Integer.MIN_VALUE;
        m_LogicalDiskId = Integer.MIN_VALUE;
        m_SnapSourceId = Integer.MIN_VALUE;
        m_VolgroupId = Integer.MIN_VALUE;
        m_Ssraidl = Integer.MIN_VALUE;
        // -32768 is the smallest short value, the same as Short.MIN_VALUE. It is the unset marker
        // for each short column.
        m_StorageType = -32768;
        m_MirrorCount = -32768;
        m_UseCount = -32768;
        m_ConsolidatedStatus = -32768;
        m_OperationalStatus = -32768;
        m_Detectable = -32768;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
        // one. So the unset marker for these four columns is a tiny positive number, and code that
        // checks for it must compare with Double.MIN_VALUE exactly.
        m_Capacity = Double.MIN_VALUE;
        m_Overhead = Double.MIN_VALUE;
        m_PhysicalSize = Double.MIN_VALUE;
        m_AvailableSize = Double.MIN_VALUE;
        // The string sentinel comes from DBConstants, so callers should compare against that
        // constant rather than against null or a literal.
        m_LogicalDiskType = DBConstants.INVALID_STRING_VALUE;
        m_IsSwap = DBConstants.INVALID_STRING_VALUE;
        m_IsVcmdb = DBConstants.INVALID_STRING_VALUE;
        m_ReplicationMode = DBConstants.INVALID_STRING_VALUE;
        m_NotExposed = DBConstants.INVALID_STRING_VALUE;
        m_LunIdentity = DBConstants.INVALID_STRING_VALUE;
        m_Uid = DBConstants.INVALID_STRING_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_Comment = DBConstants.INVALID_STRING_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_ParentLogdiskId = Integer.MIN_VALUE;
        m_HypervisorId = Integer.MIN_VALUE;
        // Sets the timestamp to the shared DBConstants sentinel object, so every cleared record
        // points to that same instance.
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_PropagatedStatus = -32768;
        m_AckStatus = -32768;
    }

    /**
     * Static, so the table name can be read without creating an instance of a subclass.
     */
    public static String getTablename() { return TABLE_NM; }
    /**
     * Looks the name up in the shared metadata map. An unknown or differently cased name, such as
     * "snapshot_id", returns null. A null name makes Hashtable.get throw NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName) 
      { return (ColumnInfo) m_colList.get(colName); }
    /**
     * Returns a shallow copy of the map. Callers can add or remove keys without touching the
     * shared map, but the ColumnInfo objects are the same instances, so changing one changes the
     * metadata for every caller.
     */
    public static Hashtable getColumns()
          {  return (Hashtable) m_colList.clone(); }

}
