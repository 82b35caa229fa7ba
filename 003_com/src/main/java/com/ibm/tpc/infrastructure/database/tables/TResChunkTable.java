/*
 * Holds one row of the T_RES_CHUNK table as typed fields and keeps a static catalogue that
 * describes each of its eleven columns. Subclasses fill the protected fields through the setters
 * and read them through the getters. clear() resets every field to a sentinel value that marks it
 * unset. The static block runs once, when the class is initialised, and registers a ColumnInfo
 * with its JDBC type for each column-name constant; getColumnInfo and getColumns only read that
 * shared map afterwards. toString prints the same eleven columns in declaration order, one per
 * line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * BaseClass-FacilityClass: TResChunkTable
 * Table: T_RES_CHUNK
 */

public abstract class TResChunkTable extends DBTable 
{ 
    /**
     * Stamped into every ColumnInfo built by the static block, so each column entry records its
     * table; getTablename also returns it.
     */
    protected static final String TABLE_NM = "T_RES_CHUNK";
    /**
     * Maps each column-name constant to its ColumnInfo. The map is static, so every instance
     * shares it. It is declared above the static block so that it already exists when the block
     * fills it.
     */
    private static Hashtable m_colList = new Hashtable();
    
     /* Values */
    protected int m_DiskId;
    protected int m_CollectionId;
    protected int m_LogicalDiskId;
    protected short m_Partition;
    protected short m_Seqno;
    /**
     * Kept as a String although the column is registered as CHAR; clear() sets it to
     * DBConstants.INVALID_STRING_VALUE.
     */
    protected String m_HasDb;
    protected int m_UnitSize;
    /**
     * Chunk size and offset are doubles here but are registered as DECIMAL columns, so their
     * values pass through binary floating point.
     */
    protected double m_ChunkSize;
    protected double m_Offset;
    /**
     * May be null; toString then appends the text null instead of throwing.
     */
    protected Timestamp m_UpdateTimestamp;
    protected int m_HypervisorId;
    
     /* Column-Names (static)*/
    public static final String DISK_ID = "DISK_ID";
    public static final String COLLECTION_ID = "COLLECTION_ID";
    public static final String LOGICAL_DISK_ID = "LOGICAL_DISK_ID";
    /**
     * The constant includes the double quotes, so SQL built from it uses a delimited identifier
     * that keeps the exact lowercase spelling. The quoted string is also the key in m_colList, so
     * looking up partition without quotes returns null.
     */
    public static final String partition = "\"partition\"";
    public static final String SEQNO = "SEQNO";
    public static final String HAS_DB = "HAS_DB";
    public static final String UNIT_SIZE = "UNIT_SIZE";
    public static final String CHUNK_SIZE = "CHUNK_SIZE";
    public static final String OFFSET = "OFFSET";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String HYPERVISOR_ID = "HYPERVISOR_ID";

    /* Functions */
    /* Get-Functions */
     public int getDiskId() { return m_DiskId; }
    public int getCollectionId() { return m_CollectionId; }
    public int getLogicalDiskId() { return m_LogicalDiskId; }
    public short getPartition() { return m_Partition; }
    public short getSeqno() { return m_Seqno; }
    public String getHasDb() { return m_HasDb; }
    public int getUnitSize() { return m_UnitSize; }
    public double getChunkSize() { return m_ChunkSize; }
    public double getOffset() { return m_Offset; }
    public Timestamp getUpdateTimestamp() { return m_UpdateTimestamp; }
    public int getHypervisorId() { return m_HypervisorId; }
     
    /* Set-Functions */
     public void setDiskId( int DiskId ) { m_DiskId = DiskId; }
    public void setCollectionId( int CollectionId ) { m_CollectionId = CollectionId; }
    public void setLogicalDiskId( int LogicalDiskId ) { m_LogicalDiskId = LogicalDiskId; }
    /**
     * Setters store the value as given, with no range or null check; storing -32768 here makes the
     * field look the same as a cleared one.
     */
    public void setPartition( short Partition ) { m_Partition = Partition; }
    public void setSeqno( short Seqno ) { m_Seqno = Seqno; }
    public void setHasDb( String HasDb ) { m_HasDb = HasDb; }
    public void setUnitSize( int UnitSize ) { m_UnitSize = UnitSize; }
    public void setChunkSize( double ChunkSize ) { m_ChunkSize = ChunkSize; }
    public void setOffset( double Offset ) { m_Offset = Offset; }
    public void setUpdateTimestamp( Timestamp UpdateTimestamp ) { m_UpdateTimestamp = UpdateTimestamp; }
    public void setHypervisorId( int HypervisorId ) { m_HypervisorId = HypervisorId; }
     

    /* To String */
    @Override
    public String toString()
    {
        // Builds one line per column: the name, two tabs, the value, then a newline. After
        // clear(), for example, the first line reads DISK_ID:, two tabs, -2147483648.
        StringBuffer output = new StringBuffer();
        output.append( "DISK_ID:\t\t" );
        output.append( getDiskId() );
        output.append( "\n" );
        output.append( "COLLECTION_ID:\t\t" );
        output.append( getCollectionId() );
        output.append( "\n" );
        output.append( "LOGICAL_DISK_ID:\t\t" );
        output.append( getLogicalDiskId() );
        output.append( "\n" );
        // The label carries the quotes so that it matches the column constant.
        output.append( "\"partition\":\t\t" );
        output.append( getPartition() );
        output.append( "\n" );
        output.append( "SEQNO:\t\t" );
        output.append( getSeqno() );
        output.append( "\n" );
        output.append( "HAS_DB:\t\t" );
        output.append( getHasDb() );
        output.append( "\n" );
        output.append( "UNIT_SIZE:\t\t" );
        output.append( getUnitSize() );
        output.append( "\n" );
        output.append( "CHUNK_SIZE:\t\t" );
        output.append( getChunkSize() );
        output.append( "\n" );
        output.append( "OFFSET:\t\t" );
        output.append( getOffset() );
        output.append( "\n" );
        output.append( "UPDATE_TIMESTAMP:\t\t" );
        output.append( getUpdateTimestamp() );
        output.append( "\n" );
        output.append( "HYPERVISOR_ID:\t\t" );
        output.append( getHypervisorId() );
        output.append( "\n" );
         return output.toString();
    }
    // End toString
    
    /* Clear */
    public void clear()
    {
         // Int columns reset to Integer.MIN_VALUE, so an unset field differs from 0, the default
         // value of an int field.
         m_DiskId = Integer.MIN_VALUE;
        m_CollectionId = Integer.MIN_VALUE;
        m_LogicalDiskId = Integer.MIN_VALUE;
        // -32768 equals Short.MIN_VALUE, which serves as the short counterpart of the int marker.
        m_Partition = -32768;
        m_Seqno = -32768;
        // The string and timestamp markers come from DBConstants, so every table class that
        // imports it shares the same unset values.
        m_HasDb = DBConstants.INVALID_STRING_VALUE;
        m_UnitSize = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, so a cleared chunk
        // size or offset is a tiny positive number that still differs from 0.0.
        m_ChunkSize = Double.MIN_VALUE;
        m_Offset = Double.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_HypervisorId = Integer.MIN_VALUE;
     }

    /* Static Functions */
    public static String getTablename()
    {
         return TABLE_NM;
       }
    
    public static ColumnInfo getColumnInfo( String colName )
    {
        // Returns null for a name that was never registered, including one that differs in case or
        // quoting; Hashtable throws NullPointerException for a null name.
        return ( ColumnInfo )m_colList.get( colName );
       }
    
    public static Hashtable getColumns()
    {
        // Hashtable.clone is shallow. Callers may add or remove entries in the copy without
        // touching the shared map, but the ColumnInfo objects are the same ones.
        return ( Hashtable )m_colList.clone();
       }
    
    /* Static initialisation block */
    static
    {
         // Each column gets a fresh ColumnInfo, so reassigning colInfo never alters an entry
         // already put into the map. The name constant serves as both the ColumnInfo name and the
         // map key, which keeps them in agreement.
         ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( DISK_ID );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( DISK_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( COLLECTION_ID );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( COLLECTION_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( LOGICAL_DISK_ID );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( LOGICAL_DISK_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( partition );
        // partition and SEQNO are registered as SMALLINT to match their short fields.
        colInfo.setDataType( Types.SMALLINT );
        m_colList.put( partition, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( SEQNO );
        colInfo.setDataType( Types.SMALLINT );
        m_colList.put( SEQNO, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( HAS_DB );
        colInfo.setDataType( Types.CHAR );
        m_colList.put( HAS_DB, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( UNIT_SIZE );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( UNIT_SIZE, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( CHUNK_SIZE );
        colInfo.setDataType( Types.DECIMAL );
        m_colList.put( CHUNK_SIZE, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( OFFSET );
        colInfo.setDataType( Types.DECIMAL );
        m_colList.put( OFFSET, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( UPDATE_TIMESTAMP );
        colInfo.setDataType( Types.TIMESTAMP );
        m_colList.put( UPDATE_TIMESTAMP, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( HYPERVISOR_ID );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( HYPERVISOR_ID, colInfo );
        }
}
// End table
