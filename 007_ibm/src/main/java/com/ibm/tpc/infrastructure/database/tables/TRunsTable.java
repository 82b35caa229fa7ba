/*
 * Holds one row of T_RUNS: two time values kept as double, run and job counters, a status string,
 * schedule and device-server ids, and a job UUID string. A static map of column name to
 * ColumnInfo, describing all ten columns with their SQL types, is built once when the class is
 * initialized and only read afterwards. The public string constants name the same keys, so callers
 * can look up metadata without spelling column names themselves. Instances only store values:
 * setters assign, clear resets every field to a per-type marker, and toString renders all ten
 * fields one per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 *  This class holds the information from a row from the T_RUNS table.
 */
public abstract class TRunsTable extends DBTable {

    protected static final String TABLE_NM = "T_RUNS";

    /**
     * Shared by all instances; keyed by exactly the ten names in the constants below.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Held as double although TIME_STAMP and FINISH_TIME are registered as DECIMAL, so values pass
     * through binary floating point when stored here.
     */
    protected double m_TimeStamp;
    protected int m_ScheduleId;
    protected int m_RunNumber;
    protected int m_NumberJobs;
    protected int m_SuccessfulJobs;
    protected double m_FinishTime;
    /**
     * Registered as CHAR in the static block; m_JobUUID is the only other string field and is
     * registered as VARCHAR.
     */
    protected String m_Status;
    protected int m_DeviceServerRunId;
    protected int m_DeviceServerId;
    protected String m_JobUUID;

    public final static String TIME_STAMP = "TIME_STAMP";
    public final static String SCHEDULE_ID = "SCHEDULE_ID";
    public final static String RUN_NUMBER = "RUN_NUMBER";
    public final static String NUMBER_JOBS = "NUMBER_JOBS";
    public final static String SUCCESSFUL_JOBS = "SUCCESSFUL_JOBS";
    public final static String FINISH_TIME = "FINISH_TIME";
    public final static String STATUS = "STATUS";
    public final static String DEVICE_SERVER_RUN_ID = "DEVICE_SERVER_RUN_ID";
    public final static String DEVICE_SERVER_ID = "DEVICE_SERVER_ID";
    public final static String JOB_UUID = "JOB_UUID";
	

    static {
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RUNS");
        colInfo.setName("TIME_STAMP");
        // DECIMAL is the SQL type that ColumnInfo reports for this column; the Java field
        // m_TimeStamp is a double.
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("TIME_STAMP", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RUNS");
        colInfo.setName("SCHEDULE_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("SCHEDULE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RUNS");
        colInfo.setName("RUN_NUMBER");
		colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("RUN_NUMBER", colInfo);
	
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RUNS");
        colInfo.setName("NUMBER_JOBS");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("NUMBER_JOBS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RUNS");
        colInfo.setName("SUCCESSFUL_JOBS");
        colInfo.setDataType(java.sql.Types.INTEGER);		
        m_colList.put("SUCCESSFUL_JOBS", colInfo);
		
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RUNS");
        colInfo.setName("FINISH_TIME");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("FINISH_TIME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RUNS");
        colInfo.setName("STATUS");
        // STATUS is the only column registered as CHAR.
        colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("STATUS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RUNS");
        colInfo.setName("DEVICE_SERVER_RUN_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("DEVICE_SERVER_RUN_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RUNS");
        colInfo.setName("DEVICE_SERVER_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("DEVICE_SERVER_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RUNS");
        colInfo.setName("JOB_UUID");
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put("JOB_UUID", colInfo);
    }

    // get routines
    public double getTimeStamp() {
        return m_TimeStamp;
    }

    public int getScheduleId() {
        return m_ScheduleId;
    }

    public int getRunNumber() {
        return m_RunNumber;
    }

    public int getNumberJobs() {
        return m_NumberJobs;
    }

    public int getSuccessfulJobs() {
        return m_SuccessfulJobs;
    }

    public double getFinishTime() {
        return m_FinishTime;
    }

    public String getStatus() {
        return m_Status;
    }

    public int getDeviceServerRunId() {
        return m_DeviceServerRunId;
    }

    public int getDeviceServerId() {
        return m_DeviceServerId;
    }

    public String getJobUUID() {
        return m_JobUUID;
    }

    // set routines
    public void setTimeStamp(double TimeStamp) {
        m_TimeStamp = TimeStamp;
    }

    public void setScheduleId(int ScheduleId) {
        m_ScheduleId = ScheduleId;
    }

    public void setRunNumber(int RunNumber) {
        m_RunNumber = RunNumber;
    }

    public void setNumberJobs(int NumberJobs) {
        m_NumberJobs = NumberJobs;
    }

    public void setSuccessfulJobs(int SuccessfulJobs) {
        m_SuccessfulJobs = SuccessfulJobs;
    }

    public void setFinishTime(double FinishTime) {
        m_FinishTime = FinishTime;
    }

    public void setStatus(String Status) {
        m_Status = Status;
    }

    public void setDeviceServerRunId(int DeviceServerRunId) {
        m_DeviceServerRunId = DeviceServerRunId;
    }

    public void setDeviceServerId(int DeviceServerId) {
        m_DeviceServerId = DeviceServerId;
    }

    public void setJobUUID(String JobUUID) {
        m_JobUUID = JobUUID;
    }

    public String toString() {

        StringBuffer output = new StringBuffer();
		
        // A double prints via Double.toString, so a time of 1234.5 appears as
        // "TIME_STAMP:\t\t1234.5\n".
        output = output.append("TIME_STAMP").append(":\t\t").append(getTimeStamp()).append("\n");
        output = output.append("SCHEDULE_ID").append(":\t\t").append(getScheduleId()).append("\n");
        output = output.append("RUN_NUMBER").append(":\t\t").append(getRunNumber()).append("\n");
        output = output.append("NUMBER_JOBS").append(":\t\t").append(getNumberJobs()).append("\n");
        output = output.append("SUCCESSFUL_JOBS").append(":\t\t").append(getSuccessfulJobs()).append("\n");
        output = output.append("FINISH_TIME").append(":\t\t").append(getFinishTime()).append("\n");
        // A null status prints as "null", because StringBuffer.append(String) writes that text for
        // null.
        output = output.append("STATUS").append(":\t\t").append(getStatus()).append("\n");
        output = output.append("DEVICE_SERVER_RUN_ID").append(":\t\t").append(getDeviceServerRunId()).append("\n");
        output = output.append("DEVICE_SERVER_ID").append(":\t\t").append(getDeviceServerId()).append("\n");
        // Unlike the two-column tables, every line here ends in a newline, including this last
        // one.
        output = output.append("JOB_UUID").append(":\t\t").append(getJobUUID()).append("\n");
		
        return(output.toString());
    }

    public void clear() {
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative number,
        // so a cleared time prints as 4.9E-324 and compares greater than 0.
        m_TimeStamp = Double.MIN_VALUE;
        // The int fields take Integer.MIN_VALUE, -2147483648, rather than 0, so a cleared counter
        // is distinguishable from a real count of zero.
        m_ScheduleId = Integer.MIN_VALUE;
        m_RunNumber = Integer.MIN_VALUE;		
        m_NumberJobs = Integer.MIN_VALUE;
        m_SuccessfulJobs = Integer.MIN_VALUE;
        m_FinishTime = Double.MIN_VALUE;
        // Both string fields are reset to DBConstants.INVALID_STRING_VALUE instead of null.
        m_Status = DBConstants.INVALID_STRING_VALUE;
        m_DeviceServerRunId = Integer.MIN_VALUE;
        m_DeviceServerId = Integer.MIN_VALUE;
        m_JobUUID = DBConstants.INVALID_STRING_VALUE;
    }

    public static String getTablename () {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName) {
          // Returns null for a name outside the ten registered above; Hashtable throws
          // NullPointerException if colName is null.
          return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns() {
          // Hashtable.clone is shallow: callers may add or drop keys in the copy, but the
          // ColumnInfo objects are shared with the static map.
          return (Hashtable)(m_colList.clone());
    }
}
