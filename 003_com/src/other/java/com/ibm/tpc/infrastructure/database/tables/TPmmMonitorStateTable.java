package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract Java class representing the T_PMM_MONITOR_STATE table of the TPC DB
 */

abstract public class TPmmMonitorStateTable extends DBTable {

    // table name
    protected static final String TABLE_NM = "T_PMM_MONITOR_STATE";

    // Data structures to hold basic column information
    private static Hashtable m_colList = new Hashtable();

    // Class member variables that hold individual column entries
    protected short m_DevType;
    /**
     * Each field mirrors one column of the same name, and its Java type follows the JDBC type
     * registered for that column in the static block: SMALLINT to short, INTEGER to int, BIGINT to
     * long, TIMESTAMP to Timestamp, VARCHAR and CHAR to String.
     */
    protected int m_DevId;
    protected Timestamp m_StartTime;
    protected Timestamp m_LastRcvryTime;
    protected Timestamp m_EndTime;
    protected Timestamp m_LastCollTime;
    protected String m_Error;
    protected String m_SchedulerId;
    protected short m_State;
    protected short m_Completion;
    protected int m_RemDuration;
    protected short m_RecoveryCnt;
    protected int m_PollNum;
    protected long m_RecCnt;
    protected String m_LogfileName;
    protected String m_RecurSched;
    protected String m_DeviceAgentId;
    protected int m_FailNum;
    protected Timestamp m_LastSuccTime;


    //Column tag constants
    public static final String DEV_TYPE        = "DEV_TYPE";
    /**
     * Each tag string equals both the column name and the key under which its ColumnInfo is
     * stored, so getColumnInfo(DEV_ID) finds the DEV_ID entry; renaming a constant without
     * renaming the map key breaks that lookup.
     */
    public static final String DEV_ID        = "DEV_ID";
    public static final String START_TIME        = "START_TIME";
    public static final String LAST_RCVRY_TIME        = "LAST_RCVRY_TIME";
    public static final String END_TIME        = "END_TIME";
    public static final String LAST_COLL_TIME        = "LAST_COLL_TIME";
    public static final String ERROR        = "ERROR";
    public static final String SCHEDULER_ID        = "SCHEDULER_ID";
    public static final String STATE        = "STATE";
    public static final String COMPLETION        = "COMPLETION";
    public static final String REM_DURATION        = "REM_DURATION";
    public static final String RECOVERY_CNT        = "RECOVERY_CNT";
    public static final String POLL_NUM        = "POLL_NUM";
    public static final String REC_CNT        = "REC_CNT";
    public static final String LOGFILE_NAME        = "LOGFILE_NAME";
    public static final String RECUR_SCHED        = "RECUR_SCHED";
    public static final String DEVICE_AGENT_ID        = "DEVICE_AGENT_ID";
    public static final String FAIL_NUM        = "FAIL_NUM";
    public static final String LAST_SUCC_TIME        = "LAST_SUCC_TIME";


    static {
        //initialize m_colList (list of columns)
        ColumnInfo colInfo = new ColumnInfo();

        // One ColumnInfo is built per column and a fresh instance is created after each put;
        // reusing the same instance would make every map entry point to the last column's
        // settings.
        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("DEV_TYPE");
        colInfo.setDataType (Types.SMALLINT);
        // Keys are unique column names, so a second put under the same name would silently replace
        // the earlier entry instead of adding a column.
        m_colList.put("DEV_TYPE", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("DEV_ID");
        colInfo.setDataType (Types.INTEGER);
        m_colList.put("DEV_ID", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("START_TIME");
        colInfo.setDataType (Types.TIMESTAMP);
        m_colList.put("START_TIME", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("LAST_RCVRY_TIME");
        colInfo.setDataType (Types.TIMESTAMP);
        m_colList.put("LAST_RCVRY_TIME", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("END_TIME");
        colInfo.setDataType (Types.TIMESTAMP);
        m_colList.put("END_TIME", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("LAST_COLL_TIME");
        colInfo.setDataType (Types.TIMESTAMP);
        m_colList.put("LAST_COLL_TIME", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("ERROR");
        colInfo.setDataType (Types.VARCHAR);
        m_colList.put("ERROR", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("SCHEDULER_ID");
        colInfo.setDataType (Types.VARCHAR);
        m_colList.put("SCHEDULER_ID", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("STATE");
        colInfo.setDataType (Types.SMALLINT);
        m_colList.put("STATE", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("COMPLETION");
        colInfo.setDataType (Types.SMALLINT);
        m_colList.put("COMPLETION", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("REM_DURATION");
        colInfo.setDataType (Types.INTEGER);
        m_colList.put("REM_DURATION", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("RECOVERY_CNT");
        colInfo.setDataType (Types.SMALLINT);
        m_colList.put("RECOVERY_CNT", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("POLL_NUM");
        colInfo.setDataType (Types.INTEGER);
        m_colList.put("POLL_NUM", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("REC_CNT");
        // REC_CNT is the only BIGINT column here, which is why m_RecCnt is a long and is cleared
        // to Long.MIN_VALUE rather than Integer.MIN_VALUE.
        colInfo.setDataType (Types.BIGINT);
        m_colList.put("REC_CNT", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("LOGFILE_NAME");
        colInfo.setDataType (Types.VARCHAR);
        m_colList.put("LOGFILE_NAME", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("RECUR_SCHED");
        // RECUR_SCHED is registered as CHAR rather than VARCHAR, although it is held in a String
        // like the other text columns.
        colInfo.setDataType (Types.CHAR);
        m_colList.put("RECUR_SCHED", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("DEVICE_AGENT_ID");
        colInfo.setDataType (Types.VARCHAR);
        m_colList.put("DEVICE_AGENT_ID", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("FAIL_NUM");
        colInfo.setDataType (Types.INTEGER);
        m_colList.put("FAIL_NUM", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_MONITOR_STATE");
        colInfo.setName ("LAST_SUCC_TIME");
        colInfo.setDataType (Types.TIMESTAMP);
        // This is the last column registered; a new column needs a field, a tag constant, an entry
        // here, a getter and setter, a toString line and a reset in clear, or the parts fall out
        // of step.
        m_colList.put("LAST_SUCC_TIME", colInfo);
    }

    /** 
     * getDevType returns the DEV_TYPE column value
     */
    public short getDevType() { return m_DevType; }

    /** 
     * getDevId returns the DEV_ID column value
     */
    public int getDevId() { return m_DevId; }

    /** 
     * getStartTime returns the START_TIME column value
     */
    public Timestamp getStartTime() { return m_StartTime; }

    /** 
     * getLastRcvryTime returns the LAST_RCVRY_TIME column value
     */
    public Timestamp getLastRcvryTime() { return m_LastRcvryTime; }

    /** 
     * getEndTime returns the END_TIME column value
     */
    public Timestamp getEndTime() { return m_EndTime; }

    /** 
     * getLastCollTime returns the LAST_COLL_TIME column value
     */
    public Timestamp getLastCollTime() { return m_LastCollTime; }

    /** 
     * getError returns the ERROR column value
     */
    public String getError() { return m_Error; }

    /** 
     * getSchedulerId returns the SCHEDULER_ID column value
     */
    public String getSchedulerId() { return m_SchedulerId; }

    /** 
     * getState returns the STATE column value
     */
    public short getState() { return m_State; }

    /** 
     * getCompletion returns the COMPLETION column value
     */
    public short getCompletion() { return m_Completion; }

    /** 
     * getRemDuration returns the REM_DURATION column value
     */
    public int getRemDuration() { return m_RemDuration; }

    /** 
     * getRecoveryCnt returns the RECOVERY_CNT column value
     */
    public short getRecoveryCnt() { return m_RecoveryCnt; }

    /** 
     * getPollNum returns the POLL_NUM column value
     */
    public int getPollNum() { return m_PollNum; }

    /** 
     * getRecCnt returns the REC_CNT column value
     */
    public long getRecCnt() { return m_RecCnt; }

    /** 
     * getLogfileName returns the LOGFILE_NAME column value
     */
    public String getLogfileName() { return m_LogfileName; }

    /** 
     * getRecurSched returns the RECUR_SCHED column value
     */
    public String getRecurSched() { return m_RecurSched; }

    /** 
     * getDeviceAgentId returns the DEVICE_AGENT_ID column value
     */
    public String getDeviceAgentId() { return m_DeviceAgentId; }

    /** 
     * getFailNum returns the FAIL_NUM column value
     */
    public int getFailNum() { return m_FailNum; }

    /** 
     * getLastSuccTime returns the LAST_SUCC_TIME column value
     */
    public Timestamp getLastSuccTime() { return m_LastSuccTime; }


    /** 
     * setDevType sets the DEV_TYPE column
     * @param DevType the new column value
     */
    public void setDevType(short DevType) { m_DevType = DevType; }

    /** 
     * setDevId sets the DEV_ID column
     * @param DevId the new column value
     */
    public void setDevId(int DevId) { m_DevId = DevId; }

    /** 
     * setStartTime sets the START_TIME column
     * @param StartTime the new column value
     */
    public void setStartTime(Timestamp StartTime) { m_StartTime = StartTime; }

    /** 
     * setLastRcvryTime sets the LAST_RCVRY_TIME column
     * @param LastRcvryTime the new column value
     */
    public void setLastRcvryTime(Timestamp LastRcvryTime) { m_LastRcvryTime = LastRcvryTime; }

    /** 
     * setEndTime sets the END_TIME column
     * @param EndTime the new column value
     */
    public void setEndTime(Timestamp EndTime) { m_EndTime = EndTime; }

    /** 
     * setLastCollTime sets the LAST_COLL_TIME column
     * @param LastCollTime the new column value
     */
    public void setLastCollTime(Timestamp LastCollTime) { m_LastCollTime = LastCollTime; }

    /** 
     * setError sets the ERROR column
     * @param Error the new column value
     */
    public void setError(String Error) { m_Error = Error; }

    /** 
     * setSchedulerId sets the SCHEDULER_ID column
     * @param SchedulerId the new column value
     */
    public void setSchedulerId(String SchedulerId) { m_SchedulerId = SchedulerId; }

    /** 
     * setState sets the STATE column
     * @param State the new column value
     */
    public void setState(short State) { m_State = State; }

    /** 
     * setCompletion sets the COMPLETION column
     * @param Completion the new column value
     */
    public void setCompletion(short Completion) { m_Completion = Completion; }

    /** 
     * setRemDuration sets the REM_DURATION column
     * @param RemDuration the new column value
     */
    public void setRemDuration(int RemDuration) { m_RemDuration = RemDuration; }

    /** 
     * setRecoveryCnt sets the RECOVERY_CNT column
     * @param RecoveryCnt the new column value
     */
    public void setRecoveryCnt(short RecoveryCnt) { m_RecoveryCnt = RecoveryCnt; }

    /** 
     * setPollNum sets the POLL_NUM column
     * @param PollNum the new column value
     */
    public void setPollNum(int PollNum) { m_PollNum = PollNum; }

    /** 
     * setRecCnt sets the REC_CNT column
     * @param RecCnt the new column value
     */
    public void setRecCnt(long RecCnt) { m_RecCnt = RecCnt; }

    /** 
     * setLogfileName sets the LOGFILE_NAME column
     * @param LogfileName the new column value
     */
    public void setLogfileName(String LogfileName) { m_LogfileName = LogfileName; }

    /** 
     * setRecurSched sets the RECUR_SCHED column
     * @param RecurSched the new column value
     */
    public void setRecurSched(String RecurSched) { m_RecurSched = RecurSched; }

    /** 
     * setDeviceAgentId sets the DEVICE_AGENT_ID column
     * @param DeviceAgentId the new column value
     */
    public void setDeviceAgentId(String DeviceAgentId) { m_DeviceAgentId = DeviceAgentId; }

    /** 
     * setFailNum sets the FAIL_NUM column
     * @param FailNum the new column value
     */
    public void setFailNum(int FailNum) { m_FailNum = FailNum; }

    /** 
     * setLastSuccTime sets the LAST_SUCC_TIME column
     * @param LastSuccTime the new column value
     */
    public void setLastSuccTime(Timestamp LastSuccTime) { m_LastSuccTime = LastSuccTime; }


    /**
     * toString prints all the table members
     * @return a formatted string of table data
     */
    public String  toString() {
        // The output holds one "NAME:<tab><tab>value" line per column, in declaration order; null
        // Timestamp or String values appear as the text "null" because StringBuffer.append writes
        // it for a null reference.
        StringBuffer output = new StringBuffer();
        output.append("DEV_TYPE:\t\t");
        output.append(getDevType()); output.append("\n");
        output.append("DEV_ID:\t\t");
        output.append(getDevId()); output.append("\n");
        output.append("START_TIME:\t\t");
        output.append(getStartTime()); output.append("\n");
        output.append("LAST_RCVRY_TIME:\t\t");
        output.append(getLastRcvryTime()); output.append("\n");
        output.append("END_TIME:\t\t");
        output.append(getEndTime()); output.append("\n");
        output.append("LAST_COLL_TIME:\t\t");
        output.append(getLastCollTime()); output.append("\n");
        output.append("ERROR:\t\t");
        output.append(getError()); output.append("\n");
        output.append("SCHEDULER_ID:\t\t");
        output.append(getSchedulerId()); output.append("\n");
        output.append("STATE:\t\t");
        output.append(getState()); output.append("\n");
        output.append("COMPLETION:\t\t");
        output.append(getCompletion()); output.append("\n");
        output.append("REM_DURATION:\t\t");
        output.append(getRemDuration()); output.append("\n");
        output.append("RECOVERY_CNT:\t\t");
        output.append(getRecoveryCnt()); output.append("\n");
        output.append("POLL_NUM:\t\t");
        output.append(getPollNum()); output.append("\n");
        output.append("REC_CNT:\t\t");
        output.append(getRecCnt()); output.append("\n");
        output.append("LOGFILE_NAME:\t\t");
        output.append(getLogfileName()); output.append("\n");
        output.append("RECUR_SCHED:\t\t");
        output.append(getRecurSched()); output.append("\n");
        output.append("DEVICE_AGENT_ID:\t\t");
        output.append(getDeviceAgentId()); output.append("\n");
        output.append("FAIL_NUM:\t\t");
        output.append(getFailNum()); output.append("\n");
        output.append("LAST_SUCC_TIME:\t\t");
        output.append(getLastSuccTime()); output.append("\n");

        return output.toString();
    }

    /**
     * clear resets all table column values to their defaults
     */
    public void clear() {
        // Numeric columns reset to the minimum value of their own Java type, so a short column
        // uses Short.MIN_VALUE (-32768) and an int column Integer.MIN_VALUE (-2147483648); these
        // act as the "no value" marker, so a real column value equal to that minimum can't be told
        // apart from a cleared one.
        m_DevType = Short.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        // Timestamp and String columns reset to the shared invalid markers from DBConstants
        // instead of to null, so code checking for a cleared field compares against those markers.
        m_StartTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_LastRcvryTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_EndTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_LastCollTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_Error = DBConstants.INVALID_STRING_VALUE;
        m_SchedulerId = DBConstants.INVALID_STRING_VALUE;
        m_State = Short.MIN_VALUE;
        m_Completion = Short.MIN_VALUE;
        m_RemDuration = Integer.MIN_VALUE;
        m_RecoveryCnt = Short.MIN_VALUE;
        m_PollNum = Integer.MIN_VALUE;
        m_RecCnt = Long.MIN_VALUE;
        m_LogfileName = DBConstants.INVALID_STRING_VALUE;
        m_RecurSched = DBConstants.INVALID_STRING_VALUE;
        m_DeviceAgentId = DBConstants.INVALID_STRING_VALUE;
        m_FailNum = Integer.MIN_VALUE;
        m_LastSuccTime = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    /**
     * Static getter methods 
     */
    public static String getTablename() { return TABLE_NM; }
    /**
     * Returns null when colName isn't one of the registered column names, since Hashtable.get
     * returns null for a missing key.
     */
    public static ColumnInfo getColumnInfo(String colName) { return (ColumnInfo)m_colList.get(colName); }
    /**
     * Callers get a shallow clone, so adding or removing entries in it leaves the class-wide
     * column map untouched, but the ColumnInfo objects inside are still shared with it.
     */
    public static Hashtable getColumns() { return (Hashtable) m_colList.clone(); }

};
