/*
 * Holds one row of T_VIEW_PORT2PARENT_ATTRIBUTE_SNAPSHOT (port id, detectable flag, operational
 * status and trunk id) in protected fields with plain getters and setters. A static map, filled
 * once when the class loads, gives each column's table name and JDBC type, and getColumnInfo and
 * getColumns read it. clear sets every field to its type's minimum value as a sentinel. toString
 * lists the fields in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewPort2parentAttributeSnapshotTable extends DBTable
{

    protected static final String TABLE_NM = "T_VIEW_PORT2PARENT_ATTRIBUTE_SNAPSHOT";

    /**
     * One map serves the whole class and is keyed by the column-name constants. Lookups must pass
     * those exact strings, since Hashtable keys compare case-sensitively.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    protected int m_PortId;

    protected short m_Detectable;

    protected int m_OperationalStatus;

    protected int m_TrunkId;

    public static final String PORT_ID = "PORT_ID";//int

    public static final String DETECTABLE = "DETECTABLE";//smallint

    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";//int

    public static final String TRUNK_ID = "TRUNK_ID";//int


    /**
     * A fresh ColumnInfo is built for each column. Reusing one object would leave all four keys
     * pointing at the settings of the last column.
     */
    static
    {
        ColumnInfo colInfo = new ColumnInfo();

        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PORT_ID, colInfo);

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
        colInfo.setName(TRUNK_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TRUNK_ID, colInfo);
    }

    public int getPortId() 
    {
        return m_PortId;
    }
    public short getDetectable() 
    {
        return m_Detectable;
    }
    public int getOperationalStatus() 
    {
        return m_OperationalStatus;
    }
    public int getTrunkId() 
    {
        return m_TrunkId;
    }

    public void setPortId(int PortId) 
    {
        m_PortId = PortId;
    }
    public void setDetectable(short Detectable) 
    {
        m_Detectable = Detectable;
    }
    public void setOperationalStatus(int OperationalStatus) 
    {
        m_OperationalStatus = OperationalStatus;
    }
    public void setTrunkId(int TrunkId) 
    {
        m_TrunkId = TrunkId;
    }

    /**
     * Each line is the name, two tabs, the value and a newline, so a cleared row's first line is
     * PORT_ID:\t\t-2147483648.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append(PORT_ID);
        output.append(":\t\t");
        output.append(getPortId());
        output.append("\n");

        output.append(DETECTABLE);
        output.append(":\t\t");
        output.append(getDetectable());
        output.append("\n");

        output.append(OPERATIONAL_STATUS);
        output.append(":\t\t");
        output.append(getOperationalStatus());
        output.append("\n");

        output.append(TRUNK_ID);
        output.append(":\t\t");
        output.append(getTrunkId());
        output.append("\n");
        return output.toString();
    }

    /**
     * Before clear runs, the fields hold Java's default 0. Afterwards they hold the minimum
     * values, so a stored 0 can be told apart from a cleared field.
     */
    public void clear()
    {
        m_PortId = Integer.MIN_VALUE;

        m_Detectable = Short.MIN_VALUE;

        m_OperationalStatus = Integer.MIN_VALUE;

        m_TrunkId = Integer.MIN_VALUE;

    }

    public static String getTablename() 
    {
        return TABLE_NM;
    }

    /**
     * Returns null for a name outside the four columns, and Hashtable throws NullPointerException
     * for a null name.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return m_colList.get(colName);
    }
    /**
     * Returns a shallow copy, so callers may add or drop keys without touching the shared map, but
     * the ColumnInfo values are the same objects.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }
}
