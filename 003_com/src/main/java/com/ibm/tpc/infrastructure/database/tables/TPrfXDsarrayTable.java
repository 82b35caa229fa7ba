/*
 * Holds one row of T_PRF_X_DSARRAY, an int record id, a short type and four double measures
 * (minimum, maximum, idle, stress), and exposes JDBC type metadata for its six columns. A static
 * initializer builds a per-class column map once at class load. Getters and setters carry the row
 * values, toString prints them in column order, and clear puts them into a marked unset state. The
 * static getters give other code the table name and column metadata without an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfXDsarrayTable extends DBTable {
    protected static final String TABLE_NM = "T_PRF_X_DSARRAY";
    /**
     * Filled only in the static block below and then read-only through the static getters. One map
     * exists for the class, not one per row object.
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
                // One ColumnInfo per column, tagged with the table name. The types follow the
                // fields: INTEGER for the id, SMALLINT for the type and DOUBLE for the four
                // measures.
                ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_DSARRAY");
        colInfo.setName("REC_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("REC_ID", colInfo);
                colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_DSARRAY");
        colInfo.setName("TYPE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TYPE", colInfo);
                colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_DSARRAY");
        colInfo.setName("MIN");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("MIN", colInfo);
                colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_DSARRAY");
        colInfo.setName("MAX");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("MAX", colInfo);
                colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_DSARRAY");
        colInfo.setName("IDLE");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("IDLE", colInfo);
                colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_DSARRAY");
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
     * Display the data for this object with the labels in the output
     *
     * @return String representing the data with labels
     */
    public String toString() {
        // Labels match the column constants and appear in the same order as the map is built.
        // Every line ends in "\n", so the text ends with a newline after STRESS.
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
     * Reset all data in this object
     */
    public void clear() {
                // The integer fields get their most negative value as the unset marker.
                m_RecId = Integer.MIN_VALUE;
        m_Type = Short.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9e-324. A cleared measure
        // therefore tests greater than zero, and a check for the cleared state has to compare with
        // Double.MIN_VALUE itself.
        m_Min = Double.MIN_VALUE;
        m_Max = Double.MIN_VALUE;
        m_Idle = Double.MIN_VALUE;
        m_Stress = Double.MIN_VALUE;
    }

    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Case-sensitive lookup: "IDLE" finds its entry, "idle" gets null. A null argument throws
     * NullPointerException from Hashtable.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Returns a shallow copy, so changes to the returned table's entries leave the class map as it
     * was. The ColumnInfo objects are the same instances.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}
