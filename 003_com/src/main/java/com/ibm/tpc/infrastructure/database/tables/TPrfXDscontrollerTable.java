/*
 * Holds one row of T_PRF_X_DSCONTROLLER, an int record id, a short type and four double values
 * (minimum, maximum, idle, stress), together with JDBC type metadata for those six columns. When
 * the class loads, its static block records each column's name, table and java.sql.Types code in a
 * map shared by the class. Row objects move values through getters and setters, print them with
 * labels, and can be reset to marker values. Static methods return the table name and the column
 * metadata.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfXDscontrollerTable extends DBTable {
    protected static final String TABLE_NM = "T_PRF_X_DSCONTROLLER";
    /**
     * A single map for the class, written only during static initialization. It is keyed by the
     * upper-case column names held in the constants below.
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
                // The Types codes mirror the field types: INTEGER for REC_ID, SMALLINT for TYPE,
                // DOUBLE for MIN, MAX, IDLE and STRESS.
                ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_DSCONTROLLER");
        colInfo.setName("REC_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("REC_ID", colInfo);
                colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_DSCONTROLLER");
        colInfo.setName("TYPE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TYPE", colInfo);
                colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_DSCONTROLLER");
        colInfo.setName("MIN");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("MIN", colInfo);
                colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_DSCONTROLLER");
        colInfo.setName("MAX");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("MAX", colInfo);
                colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_DSCONTROLLER");
        colInfo.setName("IDLE");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("IDLE", colInfo);
                colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_DSCONTROLLER");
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
        // Output has one labelled line per column in field order, each as label, two tabs, value,
        // newline. For example, a type of 3 prints "TYPE:\t\t3\n".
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
                // Record id and type take their type's most negative value to show they hold no
                // data.
                m_RecId = Integer.MIN_VALUE;
        m_Type = Short.MIN_VALUE;
        // These doubles become Double.MIN_VALUE, the smallest positive double, about 4.9e-324. A
        // cleared value is therefore positive, and only an equality test with Double.MIN_VALUE
        // tells it apart.
        m_Min = Double.MIN_VALUE;
        m_Max = Double.MIN_VALUE;
        m_Idle = Double.MIN_VALUE;
        m_Stress = Double.MIN_VALUE;
    }

    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Gives null when the name is not a key, including names in the wrong case. Passing null
     * throws NullPointerException from Hashtable.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Callers get their own table to change, but its ColumnInfo entries are the same objects the
     * class map holds.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}
