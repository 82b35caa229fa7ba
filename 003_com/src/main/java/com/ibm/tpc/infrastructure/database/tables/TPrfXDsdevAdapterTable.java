/*
 * Keeps the six column values of a T_PRF_X_DSDEV_ADAPTER row in fields with plain getters and
 * setters, plus a text dump and a reset. A static block runs once, when the class is initialized,
 * and fills a shared map with one ColumnInfo per column, keyed by the same names as the public
 * constants. Callers read one entry with getColumnInfo or copy the whole map with getColumns.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfXDsdevAdapterTable extends DBTable {
    protected static final String TABLE_NM = "T_PRF_X_DSDEV_ADAPTER";
    /**
     * Shared by all instances; it is declared above the static block, so it already exists when
     * that block fills it.
     */
    private static Hashtable m_colList = new Hashtable();
    protected int  m_RecId;
    protected short  m_Type;
    protected double  m_Min;
    protected double  m_Max;
    protected double  m_Idle;
    protected double  m_Stress;
    public static final String REC_ID = "REC_ID";
    public static final String TYPE = "TYPE";
    public static final String MIN = "MIN";
    public static final String MAX = "MAX";
    public static final String IDLE = "IDLE";
    public static final String STRESS = "STRESS";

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
        m_RecId = RecId;
    }

    public void setType(short Type) {
        m_Type = Type;
    }

    public void setMin(double Min) {
        m_Min = Min;
    }

    public void setMax(double Max) {
        m_Max = Max;
    }

    public void setIdle(double Idle) {
        m_Idle = Idle;
    }

    public void setStress(double Stress) {
        m_Stress = Stress;
    }

    /**
     * Writes one "NAME:\t\tvalue\n" line per column in field order; a record id of 7 gives
     * "REC_ID:\t\t7\n", and the short type prints as a plain number.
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
     * Sets each field to its type's MIN_VALUE; for the doubles that is Double.MIN_VALUE, the
     * smallest positive double (about 4.9E-324), so a cleared double still compares greater than
     * 0.0.
     */
    public void clear() {
        m_RecId = Integer.MIN_VALUE;
        m_Type = Short.MIN_VALUE;
        m_Min = Double.MIN_VALUE;
        m_Max = Double.MIN_VALUE;
        m_Idle = Double.MIN_VALUE;
        m_Stress = Double.MIN_VALUE;
    }

    public static String getTablename() {
        return TABLE_NM;
    }

    static {
        // Each column gets its own new ColumnInfo holding the table name, the column name and its
        // java.sql.Types code.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("REC_ID");
        colInfo.setDataType( Types.INTEGER);
        m_colList.put( "REC_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TYPE");
        colInfo.setDataType( Types.SMALLINT);
        m_colList.put( "TYPE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("MIN");
        colInfo.setDataType( Types.DOUBLE);
        m_colList.put( "MIN", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("MAX");
        colInfo.setDataType( Types.DOUBLE);
        m_colList.put( "MAX", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IDLE");
        colInfo.setDataType( Types.DOUBLE);
        m_colList.put( "IDLE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("STRESS");
        colInfo.setDataType( Types.DOUBLE);
        m_colList.put( "STRESS", colInfo);

    }

    /**
     * Returns null for a name that is not one of the six keys; a null name makes Hashtable throw
     * NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Hashtable.clone copies the map but not its entries, so a caller may add or remove keys
     * without touching m_colList, while changes made to a returned ColumnInfo show up in later
     * lookups.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }

}
