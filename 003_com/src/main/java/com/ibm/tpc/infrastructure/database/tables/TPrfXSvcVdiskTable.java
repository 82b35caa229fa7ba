/*
 * Stores a T_PRF_X_SVC_VDISK row in six fields: a record id, a type code and MIN, MAX, IDLE and
 * STRESS doubles. Column metadata lives in a static map built when the class is initialised, and
 * every instance reads the same map. Instances start at zero, clear() moves them to sentinel
 * values, and toString() lists each column with its value. Concrete row objects come from
 * subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TPrfXSvcVdiskTable
    extends DBTable
{

    protected int m_RecId;
    protected short m_Type;
    protected double m_Min;
    protected double m_Max;
    protected double m_Idle;
    protected double m_Stress;
    protected static final String TABLE_NM = "T_PRF_X_SVC_VDISK";
    public static final String REC_ID = "REC_ID";
    public static final String TYPE = "TYPE";
    public static final String MIN = "MIN";
    public static final String MAX = "MAX";
    public static final String IDLE = "IDLE";
    public static final String STRESS = "STRESS";
    /**
     * Holds one ColumnInfo per column, keyed by the exact upper-case name. It is populated only by
     * the static block below, and all instances see the same entries.
     */
    private static Hashtable m_colList = new Hashtable();

    // Column metadata; data types are java.sql.Types codes (4 INTEGER, 5 SMALLINT, 8 DOUBLE)
    static
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_VDISK");
        colInfo.setName("REC_ID");
        colInfo.setDataType(4);
        m_colList.put("REC_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_VDISK");
        colInfo.setName("TYPE");
        colInfo.setDataType(5);
        m_colList.put("TYPE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_VDISK");
        colInfo.setName("MIN");
        colInfo.setDataType(8);
        m_colList.put("MIN", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_VDISK");
        colInfo.setName("MAX");
        colInfo.setDataType(8);
        m_colList.put("MAX", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_VDISK");
        colInfo.setName("IDLE");
        colInfo.setDataType(8);
        m_colList.put("IDLE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_VDISK");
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
        // A row with REC_ID 7 and MIN 1.5 prints "REC_ID:\t\t7\n" and "MIN:\t\t1.5\n", each column
        // on its own line.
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
        // These are the minimum values of int and short, 0x80000000 = -2147483648 and -32768. For
        // the doubles, Double.MIN_VALUE is the smallest positive double and lies above zero, so
        // code that looks for unset values must test equality, not sign.
        m_RecId = 0x80000000;
        m_Type = -32768;
        m_Min = 4.9406564584124654E-324D;
        m_Max = 4.9406564584124654E-324D;
        m_Idle = 4.9406564584124654E-324D;
        m_Stress = 4.9406564584124654E-324D;
    }

    /**
     * Leaves every field at Java's default of zero. clear() is not called here, so sentinels
     * appear only after an explicit clear().
     */
    public TPrfXSvcVdiskTable()
    {
    }

    public static String getTablename()
    {
        return "T_PRF_X_SVC_VDISK";
    }

    public static ColumnInfo getColumnInfo(String colName)
    {
        // A miss, such as "Min" instead of "MIN", returns null. A null argument makes Hashtable
        // throw NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns()
    {
        // Hashtable.clone copies only the key-to-value links. Callers may add or drop keys in the
        // copy freely, but a change made to a returned ColumnInfo also changes the shared one.
        return (Hashtable)m_colList.clone();
    }
}
