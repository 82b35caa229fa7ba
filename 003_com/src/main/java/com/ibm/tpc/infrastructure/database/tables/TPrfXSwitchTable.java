/*
 * Represents one T_PRF_X_SWITCH row as an int record id, a short type and four doubles, each
 * exposed by a getter and a setter. A static column map, built once at class load, records each
 * column's table, name and SQL type. Static methods serve lookups from it or hand out a copy.
 * clear() fills a row with sentinel values, and toString() formats every column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TPrfXSwitchTable
    extends DBTable
{

    /**
     * All six fields are zero on construction, because the constructor sets nothing. They change
     * only through the setters or clear().
     */
    protected int m_RecId;
    protected short m_Type;
    protected double m_Min;
    protected double m_Max;
    protected double m_Idle;
    protected double m_Stress;
    protected static final String TABLE_NM = "T_PRF_X_SWITCH";
    public static final String REC_ID = "REC_ID";
    public static final String TYPE = "TYPE";
    public static final String MIN = "MIN";
    public static final String MAX = "MAX";
    public static final String IDLE = "IDLE";
    public static final String STRESS = "STRESS";
    /**
     * Lives at class level, so every row object shares it. Keys are the six exact column names,
     * inserted only by the static initialiser.
     */
    private static Hashtable m_colList = new Hashtable();

    // Column metadata; data types are java.sql.Types codes (4 INTEGER, 5 SMALLINT, 8 DOUBLE)
    static
    {
        // Each column gets its own new ColumnInfo before it goes into the map. Dropping a new
        // would leave several keys sharing one object carrying the last column's settings.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SWITCH");
        colInfo.setName("REC_ID");
        colInfo.setDataType(4);
        m_colList.put("REC_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SWITCH");
        colInfo.setName("TYPE");
        colInfo.setDataType(5);
        m_colList.put("TYPE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SWITCH");
        colInfo.setName("MIN");
        colInfo.setDataType(8);
        m_colList.put("MIN", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SWITCH");
        colInfo.setName("MAX");
        colInfo.setDataType(8);
        m_colList.put("MAX", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SWITCH");
        colInfo.setName("IDLE");
        colInfo.setDataType(8);
        m_colList.put("IDLE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SWITCH");
        colInfo.setName("STRESS");
        colInfo.setDataType(8);
        m_colList.put("STRESS", colInfo);
    }

    public int getRecId()
    {
        return m_RecId;
    }

    public short getType()
    {
        return m_Type;
    }

    public double getMin()
    {
        return m_Min;
    }

    public double getMax()
    {
        return m_Max;
    }

    public double getIdle()
    {
        return m_Idle;
    }

    public double getStress()
    {
        return m_Stress;
    }

    public void setRecId(int RecId)
    {
        m_RecId = RecId;
    }

    public void setType(short Type)
    {
        m_Type = Type;
    }

    public void setMin(double Min)
    {
        m_Min = Min;
    }

    public void setMax(double Max)
    {
        m_Max = Max;
    }

    public void setIdle(double Idle)
    {
        m_Idle = Idle;
    }

    public void setStress(double Stress)
    {
        m_Stress = Stress;
    }

    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append("REC_ID:\t\t");
        output.append(getRecId());
        output.append("\n");
        output.append("TYPE:\t\t");
        output.append(getType());
        output.append("\n");
        output.append("MIN:\t\t");
        output.append(getMin());
        output.append("\n");
        output.append("MAX:\t\t");
        output.append(getMax());
        output.append("\n");
        output.append("IDLE:\t\t");
        output.append(getIdle());
        output.append("\n");
        output.append("STRESS:\t\t");
        output.append(getStress());
        output.append("\n");
        return output.toString();
    }

    // Resets every column to its sentinel "unset" value
    public void clear()
    {
        // int and short get their most negative values, -2147483648 and -32768. The doubles get
        // Double.MIN_VALUE, which is about 4.9E-324 and positive, so an unset check has to use
        // equality with that exact value.
        m_RecId = 0x80000000;
        m_Type = -32768;
        m_Min = 4.9406564584124654E-324D;
        m_Max = 4.9406564584124654E-324D;
        m_Idle = 4.9406564584124654E-324D;
        m_Stress = 4.9406564584124654E-324D;
    }

    public TPrfXSwitchTable()
    {
    }

    public static String getTablename()
    {
        return "T_PRF_X_SWITCH";
    }

    public static ColumnInfo getColumnInfo(String colName)
    {
        // Lookup is exact and case-sensitive, so "max" returns null while "MAX" finds the entry. A
        // null name throws NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns()
    {
        // The returned map is a separate Hashtable whose keys can be changed without affecting
        // this class. Its ColumnInfo values are the shared instances, not copies.
        return (Hashtable)m_colList.clone();
    }
}
