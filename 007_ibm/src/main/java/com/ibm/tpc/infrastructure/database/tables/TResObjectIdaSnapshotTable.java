/*
 * Holds one row of the T_RES_OBJECT_IDA_SNAPSHOT table as typed fields, alongside a class-wide map
 * of column metadata. The static block fills that map once at class load under the case-sensitive
 * column-name constants, and getColumnInfo and getColumns serve it without an instance. Per-row
 * values move through plain getters and setters, clear() resets all ten fields to unset sentinels,
 * and toString() prints them in declaration order. Being abstract, the class is used only through
 * a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * <p>
 * This is an abstract class that implements the basic behavior of a database
 * table that represents a snapshot of an IDA.
 * 
 */
public abstract class TResObjectIdaSnapshotTable extends DBTable
{   
    //Note.  Column definitions are case sensitive.
    /* Hashtable of ColumnInfo objects - will be initialized in static{} */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
    
    /**
     * Row values, one per column constant. The four SMALLINT columns from WIDTH through
     * WRITE_THRESHOLD are held as short, the INTEGER ids as int and UPDATE_TIMESTAMP as Timestamp.
     * They start as 0 or null until a setter or clear() assigns them.
     */
    protected int       m_SnapshotId;
    protected int       m_SnapshotToId;
    protected int       m_ObjectIdaId;
    protected short     m_Width;
    protected short     m_Threshold;
    protected short     m_ReadThreshold;
    protected short     m_WriteThreshold;
    protected int       m_SubsystemId;
    protected Timestamp m_UpdateTimestamp;
    protected int       m_UniqueId;
    
    /**
     * A compile-time constant, so it is already set when the static block calls getTablename() for
     * each column.
     */
    protected static final String TABLE_NM = "T_RES_OBJECT_IDA_SNAPSHOT";
    
    // Static list of columns exposed. Should be same as in schema
    public static final String SNAPSHOT_ID      = "SNAPSHOT_ID";
    /**
     * Each constant doubles as the key in m_colList and must be passed with the same case to
     * getColumnInfo, or the lookup returns null.
     */
    public static final String SNAPSHOT_TO_ID   = "SNAPSHOT_TO_ID";
    public static final String OBJECT_IDA_ID    = "OBJECT_IDA_ID";
    public static final String WIDTH            = "WIDTH";
    public static final String THRESHOLD        = "THRESHOLD";
    public static final String READ_THRESHOLD   = "READ_THRESHOLD";
    public static final String WRITE_THRESHOLD  = "WRITE_THRESHOLD";
    public static final String SUBSYSTEM_ID     = "SUBSYSTEM_ID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String UNIQUE_ID        = "UNIQUE_ID";
    
    /**
     * Runs once at class load, after m_colList is created by its earlier initializer. Each column
     * gets its own ColumnInfo because the map keeps the reference. Sharing one object would make
     * every entry report the last column registered.
     */
    static
    { // Static initializer; put all columns defined above into the column table
        ColumnInfo colInfo = null;
         
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_TO_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(OBJECT_IDA_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OBJECT_IDA_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(WIDTH);
        // SMALLINT columns map to the short fields, so widths and thresholds are limited to at
        // most 32767.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(WIDTH, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(THRESHOLD);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(THRESHOLD, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(READ_THRESHOLD);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(READ_THRESHOLD, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(WRITE_THRESHOLD);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(WRITE_THRESHOLD, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(UNIQUE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(UNIQUE_ID, colInfo);
    }
    
    /**
     * Getters return the field as stored. After clear() the ints return -2147483648 and the shorts
     * -32768, which callers must treat as unset, not as a real width or threshold.
     */
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }
    
    public int getSnapshotToId()
    {
        return m_SnapshotToId;
    }
    
    public int getObjectIdaId()
    {
        return m_ObjectIdaId;
    }
    
    public short getWidth()
    {
        return m_Width;
    }
    
    public short getThreshold()
    {
        return m_Threshold;
    }
    
    public short getReadThreshold()
    {
        return m_ReadThreshold;
    }
    
    public short getWriteThreshold()
    {
        return m_WriteThreshold;
    }
    
    public int getSubsystemId()
    {
        return m_SubsystemId;
    }
    
    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }
    
    public int getUniqueId()
    {
        return m_UniqueId;
    }
    
    /**
     * Setters accept any value without checks, so storing a MIN_VALUE makes a field look as if
     * clear() had reset it.
     */
    public void setSnapshotId(int SnapshotId)
    {
        this.m_SnapshotId = SnapshotId;
    }
    
    public void setSnapshotToId(int SnapshotToId)
    {
        this.m_SnapshotToId = SnapshotToId;
    }
    
    public void setObjectIdaId(int ObjectIdaId)
    {
        this.m_ObjectIdaId = ObjectIdaId;
    }
    
    public void setWidth(short Width)
    {
        this.m_Width = Width;
    }
    
    public void setThreshold(short Threshold)
    {
        this.m_Threshold = Threshold;
    }
    
    public void setReadThreshold(short ReadThreshold)
    {
        this.m_ReadThreshold = ReadThreshold;
    }
    
    public void setWriteThreshold(short WriteThreshold)
    {
        this.m_WriteThreshold = WriteThreshold;
    }
    
    public void setSubsystemId(int SubsystemId)
    {
        this.m_SubsystemId = SubsystemId;
    }
    
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        this.m_UpdateTimestamp = UpdateTimestamp;
    }
    
    public void setUniqueId(int UniqueId)
    {
        this.m_UniqueId = UniqueId;
    }
    
    /**
     * Writes each column as its name, two tabs, the value and a newline, in declaration order. For
     * example, a width of 12 gives "WIDTH:\t\t12\n". A null timestamp appears as the text null.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append(SNAPSHOT_ID + ":\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        
        output.append(SNAPSHOT_TO_ID + ":\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        
        output.append(OBJECT_IDA_ID + ":\t\t");
        output.append(getObjectIdaId());
        output.append("\n");
        
        output.append(WIDTH + ":\t\t");
        output.append(getWidth());
        output.append("\n");
        
        output.append(THRESHOLD + ":\t\t");
        output.append(getThreshold());
        output.append("\n");
        
        output.append(READ_THRESHOLD + ":\t\t");
        output.append(getReadThreshold());
        output.append("\n");
        
        output.append(WRITE_THRESHOLD + ":\t\t");
        output.append(getWriteThreshold());
        output.append("\n");
        
        output.append(SUBSYSTEM_ID + ":\t\t");
        output.append(getSubsystemId());
        output.append("\n");
        
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        
        output.append(UNIQUE_ID + ":\t\t");
        output.append(getUniqueId());
        output.append("\n");
        
        return output.toString();
    }
    
    /**
     * Uses each type's MIN_VALUE rather than zero, because 0 could be a genuine id or threshold.
     * The timestamp takes the invalid marker from DBConstants.
     */
    public void clear()
    {
        m_SnapshotId = Integer.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_ObjectIdaId = Integer.MIN_VALUE;
        m_Width = Short.MIN_VALUE;
        m_Threshold = Short.MIN_VALUE;
        m_ReadThreshold = Short.MIN_VALUE;
        m_WriteThreshold = Short.MIN_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_UniqueId = Integer.MIN_VALUE;
    }
    
    /**
     * Get the table name of the database table instance.
     * 
     * @return java.lang.String table name
     */
    public static String getTablename()
    {
    	return TABLE_NM;
    }
    
    /**
     * Retrieve the column meta data configured for the table.
     * 
     * @return ColumnInfo the columnInfo data. If it is does not exist as part of the table
     *  a null value will be returned.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Exact, case-sensitive lookup in the shared map. An unknown name returns null, and a null
        // name makes Hashtable throw NullPointerException. The result is the shared ColumnInfo
        // itself, so edits to it are seen by all callers.
        return m_colList.get(colName);
    }
    
    /**
     * Retrieve the meta data of the columns as definded for the table.
     * 
     * @return Hashtable of column meta data.
     */
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // The clone is shallow: the caller gets its own table to modify, but the ColumnInfo
        // objects are shared with m_colList. The raw cast is needed because clone() returns
        // Object.
        return (Hashtable) m_colList.clone();
    }
}
