/*
 * Holds one row of T_PRF_X_SVC_PORT as six typed fields with plain getters and setters, and
 * describes those columns through a static map that is built once when the class loads. Instances
 * keep their own values but share the map. clear() puts every field at a sentinel, and toString()
 * prints all six fields. The class is abstract, so it is used through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TPrfXSvcPortTable
    extends DBTable
{

    protected int m_RecId;
    protected short m_Type;
    protected double m_Min;
    protected double m_Max;
    protected double m_Idle;
    protected double m_Stress;
    protected static final String TABLE_NM = "T_PRF_X_SVC_PORT";
    public static final String REC_ID = "REC_ID";
    public static final String TYPE = "TYPE";
    public static final String MIN = "MIN";
    public static final String MAX = "MAX";
    public static final String IDLE = "IDLE";
    public static final String STRESS = "STRESS";
    /**
     * Keyed by the exact, case-sensitive column names, shared by every instance and filled only by
     * the static block, so it holds six entries after the class loads.
     */
    private static Hashtable m_colList = new Hashtable();

    // Column metadata; data types are java.sql.Types codes (4 INTEGER, 5 SMALLINT, 8 DOUBLE)
    static
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_PORT");
        colInfo.setName("REC_ID");
        colInfo.setDataType(4);
        m_colList.put("REC_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_PORT");
        colInfo.setName("TYPE");
        colInfo.setDataType(5);
        m_colList.put("TYPE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_PORT");
        colInfo.setName("MIN");
        colInfo.setDataType(8);
        m_colList.put("MIN", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_PORT");
        colInfo.setName("MAX");
        colInfo.setDataType(8);
        m_colList.put("MAX", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_PORT");
        colInfo.setName("IDLE");
        colInfo.setDataType(8);
        m_colList.put("IDLE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_PORT");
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
        // For a cleared row the output begins "REC_ID:\t\t-2147483648\n", and each double column
        // reads 4.9E-324, so sentinels show up plainly in dumps.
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
        // 0x80000000 is Integer.MIN_VALUE (-2147483648) and -32768 is Short.MIN_VALUE. The doubles
        // get Double.MIN_VALUE, which is the smallest positive double, not a negative one. A test
        // for an unset field must therefore compare for equality rather than check the sign.
        m_RecId = 0x80000000;
        m_Type = -32768;
        m_Min = 4.9406564584124654E-324D;
        m_Max = 4.9406564584124654E-324D;
        m_Idle = 4.9406564584124654E-324D;
        m_Stress = 4.9406564584124654E-324D;
    }

    /**
     * Does not call clear(), so a new instance holds zero in every field until clear() or the
     * setters run.
     */
    public TPrfXSvcPortTable()
    {
    }

    public static String getTablename()
    {
        return "T_PRF_X_SVC_PORT";
    }

    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null for a name that is not a key, such as "rec_id" in lower case. Hashtable
        // throws NullPointerException when the name is null.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns()
    {
        // The clone is shallow. Adding or removing keys in the copy leaves the shared map alone,
        // but the ColumnInfo values are the same objects, so editing one changes it for every
        // caller.
        return (Hashtable)m_colList.clone();
    }
}
