/*
 * Describes the T_STAT_JOB table and holds one row of it in the same way TStatGroupTable does. A
 * static column map is filled at class load, and two fields are exposed through getters and
 * setters. clear() sets markers, and toString() prints one line per column. JOB_TYPE is registered
 * as Types.INTEGER, and SUBMIT_COUNT is registered as Types.BIGINT.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TStatJobTable extends DBTable{

    protected static final String TABLE_NM = "T_STAT_JOB";

    private static Hashtable m_colList = new Hashtable();

    protected int m_JobType;
    /**
     * SUBMIT_COUNT is a BIGINT column, so it is held in a long rather than an int.
     */
    protected long m_SubmitCount;

    public static final String JOB_TYPE = "JOB_TYPE";
    public static final String SUBMIT_COUNT = "SUBMIT_COUNT";

    static {

        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(JOB_TYPE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(JOB_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBMIT_COUNT);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(SUBMIT_COUNT, colInfo);

    }

    public int getJobType() {
        return m_JobType;
    }

    public long getSubmitCount() {
        return m_SubmitCount;
    }

    public void setJobType(int JobType) {
        m_JobType = JobType;
    }

    public void setSubmitCount(long SubmitCount) {
        m_SubmitCount = SubmitCount;
    }

    public String toString() {

        StringBuffer output = new StringBuffer();

        output.append(JOB_TYPE);
        output.append(":\t\t");
        output.append(getJobType());
        output.append("\n");

        output.append(SUBMIT_COUNT);
        output.append(":\t\t");
        output.append(getSubmitCount());
        output.append("\n");

        return output.toString();
    }

    /**
     * The markers are Integer.MIN_VALUE and Long.MIN_VALUE, each the most negative value of its
     * type. After clear(), toString() shows -9223372036854775808 for SUBMIT_COUNT.
     */
    public void clear() {
        m_JobType = Integer.MIN_VALUE;
        m_SubmitCount = Long.MIN_VALUE;
    }

    public static String getTablename() {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Shallow copy, as in the group table: the returned map is separate, but the ColumnInfo values
     * are shared.
     */
    public static Hashtable getColumns() {
        return (Hashtable)m_colList.clone();
    }
}
