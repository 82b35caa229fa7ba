/*
 * Models one row of T_PRF_X_SVC_IOG as a record id, a type code and four double readings (MIN,
 * MAX, IDLE and STRESS). A static map describes each of the six columns by name, table and SQL
 * type. That map is built once at class load and shared by every instance and every static lookup.
 * Row values move in and out only through the accessors, and clear() resets them to sentinel
 * values. The class is abstract, so only subclasses are created.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfXSvcIogTable extends DBTable {
    protected static final String TABLE_NM = "T_PRF_X_SVC_IOG";
    /**
     * Filled only by the static block below and never changed in this class afterward, so it
     * always holds exactly six entries.
     */
    private static Hashtable m_colList = new Hashtable();
    protected int m_RecId;
    protected short m_Type;
    protected double m_Min;
    protected double m_Max;
    protected double m_Idle;
    protected double m_Stress;

    /**
     * Each name constant equals a key put into m_colList, so getColumnInfo(REC_ID) and the others
     * always find their entries.
     */
    public static final String REC_ID = "REC_ID";

    public static final String TYPE = "TYPE";

    public static final String MIN = "MIN";

    public static final String MAX = "MAX";

    public static final String IDLE = "IDLE";

    public static final String STRESS = "STRESS";

    static {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_IOG");
        colInfo.setName("REC_ID");
        // Types.INTEGER matches the int field m_RecId; the later entries pair SMALLINT with the
        // short and DOUBLE with the four doubles.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("REC_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_IOG");
        colInfo.setName("TYPE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TYPE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_IOG");
        colInfo.setName("MIN");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("MIN", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_IOG");
        colInfo.setName("MAX");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("MAX", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_IOG");
        colInfo.setName("IDLE");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("IDLE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_IOG");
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
     * Doubles print in Java's default form, so after clear() the MIN line shows 4.9E-324 and the
     * TYPE line shows -32768.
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

    /**
     * Writes each type's minimum constant instead of zero, so after clear() any field holding 0
     * was written by a setter.
     */
    public void clear() {
        m_RecId = Integer.MIN_VALUE;
        // -32768 equals Short.MIN_VALUE, the lowest short.
        m_Type = (short)-32768;
        m_Min = Double.MIN_VALUE;
        m_Max = Double.MIN_VALUE;
        m_Idle = Double.MIN_VALUE;
        m_Stress = Double.MIN_VALUE;
    }

    /**
     * Repeats the literal used in TABLE_NM and the static block; renaming the table means changing
     * all three.
     */
    public static String getTablename() {
        return "T_PRF_X_SVC_IOG";
    }

    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Returns a copy so callers can add or remove keys freely; the ColumnInfo objects inside are
     * still shared with the class.
     */
    public static Hashtable getColumns() {
        return (Hashtable)m_colList.clone();
    }
}
