/*
 * Holds one row of the T_VIEW_NODE2COMPUTER view: four INTEGER ids and a SMALLINT DETECTABLE. A
 * static map, filled once when the class loads, maps each column name to a ColumnInfo with its
 * type. Instances start with Java defaults, are filled through the setters or reset by clear, and
 * are printed by toString through the getters. The column metadata is reached only through the
 * static accessors.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewNode2computerTable extends DBTable
{
    protected static final String TABLE_NM = "T_VIEW_NODE2COMPUTER";
    private static Hashtable m_colList = new Hashtable();
    protected int m_Node2hbaId;
    protected int m_NodeId;
    protected int m_HbaId;
    protected short m_Detectable;
    protected int m_HostId;
    public static final String NODE2HBA_ID = "NODE2HBA_ID";
    public static final String NODE_ID = "NODE_ID";
    public static final String HBA_ID = "HBA_ID";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String HOST_ID = "HOST_ID";
    
    static
    {
        // Registers NODE2HBA_ID, NODE_ID, HBA_ID and HOST_ID as INTEGER and DETECTABLE as
        // SMALLINT, matching the int and short fields.
        ColumnInfo colInfo = new ColumnInfo();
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
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(HOST_ID, colInfo);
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

    public short getDetectable()
    {
        return m_Detectable;
    }

    public int getHostId()
    {
        return m_HostId;
    }

    public void setNode2hbaId(int Node2hbaId )
    {
        m_Node2hbaId = Node2hbaId;
    }

    public void setNodeId(int NodeId )
    {
        m_NodeId = NodeId;
    }

    public void setHbaId(int HbaId )
    {
        m_HbaId = HbaId;
    }

    public void setDetectable(short Detectable )
    {
        m_Detectable = Detectable;
    }

    public void setHostId(int HostId )
    {
        m_HostId = HostId;
    }

    public String toString()
    {
        // The order of lines follows the order of registration. A never-set object prints 0 for
        // every field, while a cleared one prints -2147483648 for the ids and -32768 for
        // DETECTABLE.
        StringBuffer output = new StringBuffer();
        output.append("NODE2HBA_ID:\t\t");
        output.append(getNode2hbaId());
        output.append("\n");
        output.append("NODE_ID:\t\t");
        output.append(getNodeId());
        output.append("\n");
        output.append("HBA_ID:\t\t");
        output.append(getHbaId());
        output.append("\n");
        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append("HOST_ID:\t\t");
        output.append(getHostId());
        output.append("\n");
        return output.toString();
    }
    
    public void clear()
    {
        // Each field gets the minimum of its own type, so the sentinel test differs between the
        // int fields and the short DETECTABLE.
        m_Node2hbaId = Integer.MIN_VALUE;
        m_NodeId = Integer.MIN_VALUE;
        m_HbaId = Integer.MIN_VALUE;
        m_Detectable = Short.MIN_VALUE;
        m_HostId = Integer.MIN_VALUE;
    }
    
    public static String getTablename()
    {
        return TABLE_NM;
    }
    
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null for a name outside the five constants.
        return (ColumnInfo)m_colList.get(colName);
    }
    
    public static Hashtable getColumns()
    {
        // The returned copy shares its ColumnInfo objects with the static map, so only changes to
        // its keys stay local.
        return (Hashtable)m_colList.clone();
    }
    
}
