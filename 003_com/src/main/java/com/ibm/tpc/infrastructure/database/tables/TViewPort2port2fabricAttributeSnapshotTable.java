/*
 * Holds one row of T_VIEW_PORT2PORT2FABRIC_ATTRIBUTE_SNAPSHOT, a port-to-port id and a detectable
 * flag. A class-wide map records both columns' JDBC types for getColumnInfo and getColumns. clear
 * sets both fields to their type minimum, and toString prints them one per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewPort2port2fabricAttributeSnapshotTable extends DBTable
{

    protected static final String TABLE_NM = "T_VIEW_PORT2PORT2FABRIC_ATTRIBUTE_SNAPSHOT";

    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    protected int m_Port2portId;

    protected short m_Detectable;

    public static final String PORT2PORT_ID = "PORT2PORT_ID";//int

    public static final String DETECTABLE = "DETECTABLE";//smallint


    static
    {
        // Two separate ColumnInfo objects are needed, because sharing one would leave both keys
        // describing DETECTABLE.
        ColumnInfo colInfo = new ColumnInfo();

        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT2PORT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PORT2PORT_ID, colInfo);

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
    public short getDetectable() 
    {
        return m_Detectable;
    }

    public void setPort2portId(int Port2portId) 
    {
        m_Port2portId = Port2portId;
    }
    public void setDetectable(short Detectable) 
    {
        m_Detectable = Detectable;
    }

    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append(PORT2PORT_ID);
        output.append(":\t\t");
        output.append(getPort2portId());
        output.append("\n");

        output.append(DETECTABLE);
        output.append(":\t\t");
        output.append(getDetectable());
        output.append("\n");
        return output.toString();
    }

    /**
     * After clear, toString gives PORT2PORT_ID:\t\t-2147483648 and DETECTABLE:\t\t-32768, unlike
     * the 0 values of a fresh instance.
     */
    public void clear()
    {
        m_Port2portId = Integer.MIN_VALUE;

        m_Detectable = Short.MIN_VALUE;

    }

    public static String getTablename() 
    {
        return TABLE_NM;
    }

    /**
     * Returns null for any name other than the two column constants.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return m_colList.get(colName);
    }
    /**
     * Returns a shallow copy: the caller can change the key set, but the ColumnInfo values stay
     * shared.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }
}
