/*
 * Holds one row of T_VIEW_PORT2PORT, which pairs two port ids, PORT_ID1 and PORT_ID2, under a
 * port-to-port id along with a detectable flag. A static map built once at class load describes
 * each of the four columns for getColumnInfo and getColumns, and instances carry the values in
 * protected fields. clear sets every field to its type minimum, and toString prints the fields in
 * column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewPort2portTable extends DBTable
{

    protected static final String TABLE_NM = "T_VIEW_PORT2PORT";

    /**
     * The map is class-wide and keyed by the constants below, and it holds entries only for the
     * four names put in the static block.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    protected int m_Port2portId;

    /**
     * The two port ids are separate columns with separate setters, and nothing here orders or
     * compares them.
     */
    protected int m_PortId1;

    protected int m_PortId2;

    protected short m_Detectable;

    public static final String PORT2PORT_ID = "PORT2PORT_ID";//int

    public static final String PORT_ID1 = "PORT_ID1";//int

    public static final String PORT_ID2 = "PORT_ID2";//int

    public static final String DETECTABLE = "DETECTABLE";//smallint

    static
    {
        // Each column gets a new ColumnInfo so that the map values stay distinct objects.
        ColumnInfo colInfo = new ColumnInfo();

        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT2PORT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PORT2PORT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_ID1);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PORT_ID1, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_ID2);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PORT_ID2, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);
    }

    public int getPort2portId() 
    {
        return m_Port2portId;
    }
    public int getPortId1() 
    {
        return m_PortId1;
    }
    public int getPortId2() 
    {
        return m_PortId2;
    }
    public short getDetectable() 
    {
        return m_Detectable;
    }

    public void setPort2portId(int Port2portId) 
    {
        m_Port2portId = Port2portId;
    }
    public void setPortId1(int PortId1) 
    {
        m_PortId1 = PortId1;
    }
    public void setPortId2(int PortId2) 
    {
        m_PortId2 = PortId2;
    }
    public void setDetectable(short Detectable) 
    {
        m_Detectable = Detectable;
    }

    /**
     * Output order is PORT2PORT_ID, PORT_ID1, PORT_ID2, DETECTABLE. With ids 7, 3 and 9 and flag
     * 1, the first line is PORT2PORT_ID:\t\t7 and the third is PORT_ID2:\t\t9.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append(PORT2PORT_ID);
        output.append(":\t\t");
        output.append(getPort2portId());
        output.append("\n");

        output.append(PORT_ID1);
        output.append(":\t\t");
        output.append(getPortId1());
        output.append("\n");

        output.append(PORT_ID2);
        output.append(":\t\t");
        output.append(getPortId2());
        output.append("\n");

        output.append(DETECTABLE);
        output.append(":\t\t");
        output.append(getDetectable());
        output.append("\n");
        return output.toString();
    }

    /**
     * Minimum values mark cleared fields, so a port id of -2147483648 after clear can be told
     * apart from a real 0.
     */
    public void clear()
    {
        m_Port2portId = Integer.MIN_VALUE;

        m_PortId1 = Integer.MIN_VALUE;

        m_PortId2 = Integer.MIN_VALUE;

        m_Detectable = Short.MIN_VALUE;

    }

    public static String getTablename() 
    {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName)
    {
        return m_colList.get(colName);
    }
    /**
     * Returns a shallow copy, so altering keys in the result leaves the shared map unchanged.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }
}
