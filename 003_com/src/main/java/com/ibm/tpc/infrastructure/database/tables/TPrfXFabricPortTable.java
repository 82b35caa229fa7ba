/*
 * Holds one row of the T_PRF_X_FABRIC_PORT table in six fields: an int record id, a short type and
 * four double readings. It also keeps one class-wide map from each column name to its ColumnInfo.
 * The static initializer fills that map once when the class loads, and getColumnInfo and
 * getColumns only read it after that. Each instance carries its row values through plain getters
 * and setters. Being abstract, the class is used through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfXFabricPortTable extends DBTable {
    protected static final String TABLE_NM = "T_PRF_X_FABRIC_PORT";
    /**
     * Shared by all instances and keyed by the exact upper-case column name, so lookups are
     * case-sensitive.
     */
    private static Hashtable m_colList = new Hashtable();
    protected int m_RecId;
    protected short m_Type;
    protected double m_Min;
    protected double m_Max;
    protected double m_Idle;
    protected double m_Stress;

    public static final String REC_ID = "REC_ID";

    public static final String TYPE = "TYPE";

    public static final String MIN = "MIN";

    public static final String MAX = "MAX";

    public static final String IDLE = "IDLE";

    public static final String STRESS = "STRESS";

    static {
        // Runs once at class load and gives each column a fresh ColumnInfo, whose java.sql.Types
        // code matches the Java field type, such as SMALLINT for the short TYPE.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_FABRIC_PORT");
        colInfo.setName("REC_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("REC_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_FABRIC_PORT");
        colInfo.setName("TYPE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TYPE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_FABRIC_PORT");
        colInfo.setName("MIN");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("MIN", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_FABRIC_PORT");
        colInfo.setName("MAX");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("MAX", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_FABRIC_PORT");
        colInfo.setName("IDLE");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("IDLE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_FABRIC_PORT");
        colInfo.setName("STRESS");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("STRESS", colInfo);
    }

    public int getRecId() {
        return m_RecId;
    }

    public short getType() {
        return m_Type;
    }

    public double getMin() {
        return m_Min;
    }

    public double getMax() {
        return m_Max;
    }

    public double getIdle() {
        return m_Idle;
    }

    public double getStress() {
        return m_Stress;
    }

    public void setRecId(int RecId) {
        m_RecId =   RecId;
    }

    public void setType(short Type) {
        m_Type =    Type;
    }

    public void setMin(double Min) {
        m_Min =     Min;
    }

    public void setMax(double Max) {
        m_Max =     Max;
    }

    public void setIdle(double Idle) {
        m_Idle =    Idle;
    }

    public void setStress(double Stress) {
        m_Stress =  Stress;
    }

    /**
     * Each column prints as its label, two tabs, the value and a newline, so a cleared row begins
     * with REC_ID, two tabs and -2147483648.
     */
    public String toString() {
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

    public void clear() {
        m_RecId = Integer.MIN_VALUE;
        m_Type = (short)-32768;
        // Double.MIN_VALUE is the smallest positive double, 4.9E-324, so a cleared reading is
        // above 0.0 rather than negative; a new instance, unlike a cleared one, starts with every
        // field at zero.
        m_Min = Double.MIN_VALUE;
        m_Max = Double.MIN_VALUE;
        m_Idle = Double.MIN_VALUE;
        m_Stress = Double.MIN_VALUE;
    }

    public static String getTablename() {
        return "T_PRF_X_FABRIC_PORT";
    }

    /**
     * Yields null for any name not registered, such as a lower-case spelling; Hashtable throws
     * NullPointerException on a null name.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * The clone is shallow: adding or removing keys in the copy leaves the shared map alone, but
     * the ColumnInfo values are the same objects.
     */
    public static Hashtable getColumns() {
        return (Hashtable)m_colList.clone();
    }
}
