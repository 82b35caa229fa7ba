/*
 * Carries one row of T_PRF_X_SVC_NODE in six fields: a record id, a type and the MIN, MAX, IDLE
 * and STRESS readings. The class also owns a static registry that maps each column name to a
 * ColumnInfo. The static initializer fills the registry once at class load. getColumnInfo and
 * getColumns then serve single entries or copies from it, independent of any instance. The class
 * is abstract, so instances come only from subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfXSvcNodeTable extends DBTable {
    protected static final String TABLE_NM = "T_PRF_X_SVC_NODE";
    /**
     * Class-wide and private; only the static block puts entries, keyed by exact upper-case column
     * names.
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
        // Executed once when the class loads; each column gets a new ColumnInfo naming this table,
        // the column and its java.sql.Types code.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_NODE");
        colInfo.setName("REC_ID");
        // INTEGER pairs with the int id; below, SMALLINT pairs with the short TYPE and DOUBLE with
        // each double reading.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("REC_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_NODE");
        colInfo.setName("TYPE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TYPE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_NODE");
        colInfo.setName("MIN");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("MIN", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_NODE");
        colInfo.setName("MAX");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("MAX", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_NODE");
        colInfo.setName("IDLE");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("IDLE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_SVC_NODE");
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
     * Six lines of label, two tabs, value and newline; an unset field of a new instance prints 0,
     * while a cleared TYPE prints -32768.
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
     * Puts the lowest int and short values into the id and type, and Double.MIN_VALUE into each
     * reading, instead of the zeros a new object starts with.
     */
    public void clear() {
        m_RecId = Integer.MIN_VALUE;
        m_Type = (short)-32768;
        // Double.MIN_VALUE is 4.9E-324, positive rather than negative, so a cleared MAX is still
        // above 0.0.
        m_Min = Double.MIN_VALUE;
        m_Max = Double.MIN_VALUE;
        m_Idle = Double.MIN_VALUE;
        m_Stress = Double.MIN_VALUE;
    }

    public static String getTablename() {
        return "T_PRF_X_SVC_NODE";
    }

    /**
     * Returns null for a name outside the six keys, lower-case ones included; a null name throws
     * NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Callers get a shallow copy: their key changes stay local, but the ColumnInfo objects are
     * shared with the registry.
     */
    public static Hashtable getColumns() {
        return (Hashtable)m_colList.clone();
    }
}
