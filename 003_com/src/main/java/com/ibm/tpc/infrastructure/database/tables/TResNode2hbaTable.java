/*
 * Holds one row of T_RES_NODE2HBA (seven columns, all INTEGER or SMALLINT except UPDATE_TIMESTAMP)
 * in a bean with getters, setters, clear() and toString(). The column catalogue is static, built
 * once when the class loads and read through the three static methods, while the fields carry a
 * single row per instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

abstract public class TResNode2hbaTable
    extends DBTable
{
    /**
     * Stored in each ColumnInfo so entries for names shared with TResNode2hbaSnapshotTable keep
     * this table's name.
     */
    protected static final String TABLE_NM = "T_RES_NODE2HBA";

    /**
     * Keyed by the constants below and private to this class; filled only by the static block.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Fields map column types directly: INTEGER to int, SMALLINT to short, TIMESTAMP to Timestamp.
     */
    protected int m_Node2hbaId;
    protected int m_NodeId;   
    protected int m_HbaId;   
    protected Timestamp m_UpdateTimestamp;
    protected short m_Detectable;
    protected int m_OperationalStatus;
    protected short m_ConsolidatedStatus;

    public static final String NODE2HBA_ID = "NODE2HBA_ID";
    public static final String NODE_ID = "NODE_ID";
    public static final String HBA_ID = "HBA_ID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    /**
     * Runs once at class load, so the static lookups see all seven entries; each key gets its own
     * ColumnInfo object.
     */
    static
    {
        ColumnInfo colInfo;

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
     * Returns the stored value; after clear() an int column reads -2147483648.
     */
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
     * Assigns without checks; null timestamps are kept and print as "null".
     */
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
     * Produces seven "name:\t\tvalue\n" lines in catalogue order, values read through the getters;
     * an HBA_ID of 3 gives "HBA_ID:\t\t3\n".
     */
    public String toString()
    {
        StringBuffer  output = new StringBuffer();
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
        // Widened to int by StringBuffer.append, so a cleared DETECTABLE prints -32768.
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
     * Numbers get their type's MIN_VALUE and the timestamp gets
     * DBConstants.INVALID_TIMESTAMP_VALUE.
     */
    public void clear()
    {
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
        // Returns null for a name outside these seven, such as SNAPSHOT_ID, and throws
        // NullPointerException for null; the entry returned is shared.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Gets a copy of the column table for this table.
     * @return a copy of the column table, keyed by column name.
     */
    public static Hashtable getColumns() {
        // Shallow copy: changing its keys leaves the catalogue intact, but its ColumnInfo values
        // are the catalogue's own objects.
        return (Hashtable)m_colList.clone();
    }
}
