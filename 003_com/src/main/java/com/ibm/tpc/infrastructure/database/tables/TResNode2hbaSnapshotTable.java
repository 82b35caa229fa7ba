/*
 * Represents one row of T_RES_NODE2HBA_SNAPSHOT as a mutable bean: nine protected fields with
 * accessors, a static catalogue of nine column descriptors built at class load, a clear() that
 * writes sentinels and a toString() dump. Its columns are those of TResNode2hbaTable with
 * SNAPSHOT_ID and SNAPSHOT_TO_ID placed in front. Each class keeps its own catalogue, so a lookup
 * of NODE_ID here returns an entry carrying this table's name, not T_RES_NODE2HBA.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

abstract public class TResNode2hbaSnapshotTable
    extends DBTable
{
    /**
     * Written into every ColumnInfo below, which is how entries for shared names like HBA_ID stay
     * tied to this table.
     */
    protected static final String TABLE_NM = "T_RES_NODE2HBA_SNAPSHOT";

    /**
     * Private to this class, so it is separate from TResNode2hbaTable's catalogue even where the
     * keys match; only the static block fills it.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * One field per column of the current row; ints back the INTEGER columns, shorts the SMALLINT
     * ones.
     */
    protected int m_SnapshotId;   
    protected int m_SnapshotToId;   	
    protected int m_Node2hbaId;
    protected int m_NodeId;   
    protected int m_HbaId;   
    protected Timestamp m_UpdateTimestamp;
    protected short m_Detectable;
    protected int m_OperationalStatus;
    protected short m_ConsolidatedStatus;

    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    public static final String NODE2HBA_ID = "NODE2HBA_ID";
    public static final String NODE_ID = "NODE_ID";
    public static final String HBA_ID = "HBA_ID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    /**
     * Runs once at class load, so getColumnInfo and getColumns find all nine entries on their
     * first call. Every entry is a new ColumnInfo, keeping each key's settings apart.
     */
    static
    {
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);
        
        // The final setDataType call decides the type, which here is INTEGER.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setDataType(Types.INTEGER);
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_TO_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NODE2HBA_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NODE2HBA_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NODE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NODE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HBA_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(HBA_ID, colInfo);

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
        colInfo.setName(OPERATIONAL_STATUS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OPERATIONAL_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONSOLIDATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CONSOLIDATED_STATUS, colInfo);

    }


    /**
     * Getters return fields as stored; after clear() the int columns read -2147483648 and the
     * short columns -32768.
     */
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }
    public int getSnapshotToId()
    {
        return m_SnapshotToId;
    }
    public int getNode2hbaId()
    {
        return m_Node2hbaId;
    }
    public int getNodeId()
    {
        return m_NodeId;
    }
    public int getHbaId()
    {
        return m_HbaId;
    }
    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }
    public short getDetectable()
    {
        return m_Detectable;
    }
    public int getOperationalStatus()
    {
        return m_OperationalStatus;
    }
    public short getConsolidatedStatus()
    {
        return m_ConsolidatedStatus;
    }	
    
    /**
     * No validation; a null UpdateTimestamp is stored and prints as "null".
     */
    public void setSnapshotId(int SnapshotId)
    {
        this.m_SnapshotId = SnapshotId;
    }
    public void setSnapshotToId(int SnapshotToId)
    {
        this.m_SnapshotToId = SnapshotToId;
    }
    public void setNode2hbaId(int Node2hbaId)
    {
        this.m_Node2hbaId = Node2hbaId;
    }
    public void setNodeId(int NodeId)
    {
        this.m_NodeId = NodeId;
    }
    public void setHbaId(int HbaId)
    {
        this.m_HbaId = HbaId;
    }
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        this.m_UpdateTimestamp = UpdateTimestamp;
    }
    public void setDetectable(short Detectable)
    {
        this.m_Detectable = Detectable;
    }
    public void setOperationalStatus(int OperationalStatus)
    {
        this.m_OperationalStatus = OperationalStatus;
    }
    public void setConsolidatedStatus(short ConsolidatedStatus)
    {
        this.m_ConsolidatedStatus = ConsolidatedStatus;
    }
    
    /**
     * Emits nine lines in catalogue order, each "name:\t\tvalue\n"; a SNAPSHOT_TO_ID of 12 gives
     * "SNAPSHOT_TO_ID:\t\t12\n". It reads through the getters, so subclass overrides show in the
     * output.
     */
    public String toString()
    {
        StringBuffer  output = new StringBuffer();
        output.append(SNAPSHOT_ID + ":\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        
        output.append(SNAPSHOT_TO_ID + ":\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        
        output.append(NODE2HBA_ID + ":\t\t");
        output.append(getNode2hbaId());
        output.append("\n");

        output.append(NODE_ID + ":\t\t");
        output.append(getNodeId());
        output.append("\n");

        output.append(HBA_ID + ":\t\t");
        output.append(getHbaId());
        output.append("\n");

        output.append(UPDATE_TIMESTAMP + ":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        
        output.append(DETECTABLE + ":\t\t");
        // The short is widened to int by StringBuffer.append, so a cleared DETECTABLE prints as
        // -32768.
        output.append(getDetectable());
        output.append("\n");
        
        output.append(OPERATIONAL_STATUS + ":\t\t");
        output.append(getOperationalStatus());
        output.append("\n");
        
        output.append(CONSOLIDATED_STATUS + ":\t\t");
        output.append(getConsolidatedStatus());
        output.append("\n");

        return ( output.toString() );
    }

    /**
     * Numeric fields take their type's MIN_VALUE and the timestamp takes
     * DBConstants.INVALID_TIMESTAMP_VALUE, so no column keeps data from an earlier row.
     */
    public void clear()
    {
        m_SnapshotId = Integer.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_Node2hbaId = Integer.MIN_VALUE;
        m_NodeId = Integer.MIN_VALUE;
        m_HbaId = Integer.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_Detectable = Short.MIN_VALUE;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_ConsolidatedStatus = Short.MIN_VALUE;
    }


    /**
     * Returns the table name.
     * @return The name of this table
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Gets the column info for the specified column.
     * @param colName the name of the column to get info for.
     * @return ColumnInfo structure for the specified column
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Unknown names, including keys found only in other tables, return null; a null name
        // throws NullPointerException. The result is the shared catalogue entry, not a copy.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Gets a copy of the column table for this table.
     * @return a copy of the column table, keyed by column name.
     */
    public static Hashtable getColumns() {
        // Shallow copy: keys can be added or removed without touching the catalogue, but the
        // ColumnInfo objects are shared with it.
        return (Hashtable)m_colList.clone();
    }
}
