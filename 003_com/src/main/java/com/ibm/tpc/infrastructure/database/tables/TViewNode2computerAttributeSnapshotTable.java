/*
 * Holds one row of the T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT view: an INTEGER NODE2HBA_ID and a
 * SMALLINT DETECTABLE. A static map built at class load describes both columns. Instances carry
 * the values, clear resets them to each type's minimum, and toString prints them.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewNode2computerAttributeSnapshotTable extends DBTable
{
    protected static final String TABLE_NM = "T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT";
    private static Hashtable m_colList = new Hashtable();
    protected int m_Node2hbaId;
    /**
     * A short rather than an int, matching the SMALLINT type registered for DETECTABLE.
     */
    protected short m_Detectable;
    public static final String NODE2HBA_ID = "NODE2HBA_ID";
    public static final String DETECTABLE = "DETECTABLE";
    
    static
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NODE2HBA_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NODE2HBA_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);
    }
    
    public int getNode2hbaId()
    {
        return m_Node2hbaId;
    }

    public short getDetectable()
    {
        return m_Detectable;
    }

    public void setNode2hbaId(int Node2hbaId )
    {
        m_Node2hbaId = Node2hbaId;
    }

    public void setDetectable(short Detectable )
    {
        m_Detectable = Detectable;
    }

    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append("NODE2HBA_ID:\t\t");
        output.append(getNode2hbaId());
        output.append("\n");
        output.append("DETECTABLE:\t\t");
        // The short is widened and printed as a decimal number, so a cleared value appears as
        // -32768.
        output.append(getDetectable());
        output.append("\n");
        return output.toString();
    }
    
    public void clear()
    {
        m_Node2hbaId = Integer.MIN_VALUE;
        // Short.MIN_VALUE is the sentinel for the short column, as Integer.MIN_VALUE is for the
        // int one. A stored DETECTABLE of -32768 would be indistinguishable from a cleared one.
        m_Detectable = Short.MIN_VALUE;
    }
    
    public static String getTablename()
    {
        return TABLE_NM;
    }
    
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo)m_colList.get(colName);
    }
    
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }
    
}
