/*
 * Holds one row of T_PRF_X_BSP_STATS as typed fields (int record id, short type, long minimum and
 * maximum) and publishes JDBC type metadata for each column. The static initializer fills a
 * class-wide map once when the class loads. Instance accessors read and write the row, and the
 * static lookups hand that shared map to callers.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfXBspStatsTable extends DBTable {
    protected static final String TABLE_NM = "T_PRF_X_BSP_STATS";
    /**
     * Keyed by the exact column-name strings, so lookups are case-sensitive. It is filled only in
     * the static block and shared by every instance.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int m_RecId;
    protected short m_Type;
    protected long m_Min;
    protected long m_Max;


    public static final String REC_ID = "REC_ID";
    public static final String TYPE = "TYPE";
    public static final String MIN = "MIN";
    public static final String MAX = "MAX";

    static {
                // Each column's java.sql.Types code matches its Java field: int to INTEGER, short
                // to SMALLINT, long to BIGINT.
                ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_BSP_STATS");
        colInfo.setName("REC_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("REC_ID", colInfo);
                colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_BSP_STATS");
        colInfo.setName("TYPE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TYPE", colInfo);
                colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_BSP_STATS");
        colInfo.setName("MIN");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("MIN", colInfo);
                colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_X_BSP_STATS");
        colInfo.setName("MAX");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("MAX", colInfo);
    }

        public int getRecId() {
        return m_RecId;
    }
        public short getType() {
        return m_Type;
    }
        public long getMin() {
        return m_Min;
    }
        public long getMax() {
        return m_Max;
    }
    public void setRecId(int RecId) {
                        m_RecId = RecId;
    }
    public void setType(short Type) {
                        m_Type = Type;
    }
    public void setMin(long Min) {
                        m_Min = Min;
    }
    public void setMax(long Max) {
                        m_Max = Max;
    }


    /**
     * Display the data for this object with the labels in the output
     *
     * @return String representing the data with labels
     */
    public String toString() {
        // Each field becomes label, two tabs, value and newline. A record id of 7 starts the text
        // as "REC_ID:\t\t7\n".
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
        return output.toString();
    }

    /**
     * Reset all data in this object
     */
    public void clear() {
                // MIN_VALUE of each type marks a field as unset, apart from a real zero, which is
                // what the fields hold before clear() runs.
                m_RecId = Integer.MIN_VALUE;
        m_Type = Short.MIN_VALUE;
        m_Min = Long.MIN_VALUE;
        m_Max = Long.MIN_VALUE;
    }

    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Returns null for a name not in the map, such as lower-case "rec_id". A null name makes
     * Hashtable throw NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * The copy is shallow: callers may add or drop entries without touching the shared map, but
     * the ColumnInfo objects inside are shared.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}
