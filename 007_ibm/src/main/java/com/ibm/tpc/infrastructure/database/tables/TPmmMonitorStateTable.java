/*
 * Holds one row of the T_PMM_MONITOR_STATE table in typed fields with getters and setters. Beside
 * the row, a class-wide map records each column's name, its table and its java.sql.Types code. The
 * static initializer fills that map once when the class loads, and afterwards the shown code only
 * reads it, either one entry by column name or as a copy of the whole map. clear() puts every
 * field into a per-type sentinel state, and toString() renders the current values one column per
 * line in a fixed order. The class is abstract, so the instances come from a DBTable subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * TPmmMonitorStateTable table.
 */
public abstract class TPmmMonitorStateTable extends DBTable
{
   /**
    * Table name that the static initializer copies into each ColumnInfo and that getTablename()
    * returns; it is protected, so subclasses can read it.
    */
   protected static final String       TABLE_NM               = "T_PMM_MONITOR_STATE";

   /**
    * Column metadata keyed by the column name string. That key is the same text as the matching
    * public constant below and as the ColumnInfo name, so a lookup with DEV_ID and the like finds
    * its entry. The map is static, so every instance and subclass shares one map; Hashtable
    * synchronizes each call.
    */
   private static Hashtable<String, ColumnInfo>   m_colList           = new Hashtable<String,ColumnInfo>();
   
   /**
    * Row fields in column order. Each Java type follows the SQL type registered for its column in
    * the static block: SMALLINT maps to short, INTEGER to int, BIGINT to long, TIMESTAMP to
    * Timestamp, and VARCHAR and CHAR to String.
    */
   protected short                    m_DevType              ;
   protected int                    m_DevId                ;
   protected Timestamp                    m_StartTime            ;
   protected Timestamp                    m_LastRcvryTime        ;
   protected Timestamp                    m_EndTime              ;
   protected Timestamp                    m_LastCollTime         ;
   protected String                    m_Error                ;
   protected String                    m_SchedulerId          ;
   protected short                    m_State                ;
   protected short                    m_Completion           ;
   protected int                    m_RemDuration          ;
   protected short                    m_RecoveryCnt          ;
   protected int                    m_PollNum              ;
   protected long                    m_RecCnt               ;
   protected String                    m_LogfileName          ;
   protected String                    m_RecurSched           ;
   protected String                    m_DeviceAgentId        ;
   protected int                    m_FailNum              ;
   protected Timestamp                    m_LastSuccTime         ;
   protected Timestamp                    m_UpdateTime           ;
   /**
    * Public column-name constants. toString uses them as labels, and callers can pass them to
    * getColumnInfo because their text matches the map keys exactly.
    */
   public static final String DEV_TYPE = "DEV_TYPE";
   public static final String DEV_ID = "DEV_ID";
   public static final String START_TIME = "START_TIME";
   public static final String LAST_RCVRY_TIME = "LAST_RCVRY_TIME";
   public static final String END_TIME = "END_TIME";
   public static final String LAST_COLL_TIME = "LAST_COLL_TIME";
   public static final String ERROR = "ERROR";
   public static final String SCHEDULER_ID = "SCHEDULER_ID";
   public static final String STATE = "STATE";
   public static final String COMPLETION = "COMPLETION";
   public static final String REM_DURATION = "REM_DURATION";
   public static final String RECOVERY_CNT = "RECOVERY_CNT";
   public static final String POLL_NUM = "POLL_NUM";
   public static final String REC_CNT = "REC_CNT";
   public static final String LOGFILE_NAME = "LOGFILE_NAME";
   public static final String RECUR_SCHED = "RECUR_SCHED";
   public static final String DEVICE_AGENT_ID = "DEVICE_AGENT_ID";
   public static final String FAIL_NUM = "FAIL_NUM";
   public static final String LAST_SUCC_TIME = "LAST_SUCC_TIME";
   public static final String UPDATE_TIME = "UPDATE_TIME";

   /**
    * Runs once when the class is initialized, before any static method here can be used, and
    * registers all twenty columns. Each entry gets a fresh ColumnInfo, so reassigning colInfo
    * between blocks never alters an entry already put into the map. Adding a column means adding a
    * field, a constant and a block here, plus lines in toString and clear.
    */
   static
   {
      ColumnInfo colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("DEV_TYPE");
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put("DEV_TYPE", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("DEV_ID");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("DEV_ID", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("START_TIME");
      colInfo.setDataType(java.sql.Types.TIMESTAMP);
      m_colList.put("START_TIME", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("LAST_RCVRY_TIME");
      colInfo.setDataType(java.sql.Types.TIMESTAMP);
      m_colList.put("LAST_RCVRY_TIME", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("END_TIME");
      colInfo.setDataType(java.sql.Types.TIMESTAMP);
      m_colList.put("END_TIME", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("LAST_COLL_TIME");
      colInfo.setDataType(java.sql.Types.TIMESTAMP);
      m_colList.put("LAST_COLL_TIME", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("ERROR");
      colInfo.setDataType(java.sql.Types.VARCHAR);
      m_colList.put("ERROR", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("SCHEDULER_ID");
      colInfo.setDataType(java.sql.Types.VARCHAR);
      m_colList.put("SCHEDULER_ID", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("STATE");
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put("STATE", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("COMPLETION");
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put("COMPLETION", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("REM_DURATION");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("REM_DURATION", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("RECOVERY_CNT");
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put("RECOVERY_CNT", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("POLL_NUM");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("POLL_NUM", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("REC_CNT");
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put("REC_CNT", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("LOGFILE_NAME");
      colInfo.setDataType(java.sql.Types.VARCHAR);
      m_colList.put("LOGFILE_NAME", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("RECUR_SCHED");
      // Registered as CHAR, unlike the other string columns, which are VARCHAR; the field is still
      // a String.
      colInfo.setDataType(java.sql.Types.CHAR);
      m_colList.put("RECUR_SCHED", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("DEVICE_AGENT_ID");
      colInfo.setDataType(java.sql.Types.VARCHAR);
      m_colList.put("DEVICE_AGENT_ID", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FAIL_NUM");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("FAIL_NUM", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("LAST_SUCC_TIME");
      colInfo.setDataType(java.sql.Types.TIMESTAMP);
      m_colList.put("LAST_SUCC_TIME", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("UPDATE_TIME");
      colInfo.setDataType(java.sql.Types.TIMESTAMP);
      m_colList.put("UPDATE_TIME", colInfo);
   }

   /**
    * Getters return the stored field as is. After clear(), the primitive ones return their type's
    * MIN_VALUE, for example -32768 from getDevType, so a zero check does not detect a cleared
    * numeric field.
    */
   public short getDevType()
   {
       return m_DevType;
   }

   public int getDevId()
   {
       return m_DevId;
   }

   public Timestamp getStartTime()
   {
       return m_StartTime;
   }

   public Timestamp getLastRcvryTime()
   {
       return m_LastRcvryTime;
   }

   public Timestamp getEndTime()
   {
       return m_EndTime;
   }

   public Timestamp getLastCollTime()
   {
       return m_LastCollTime;
   }

   public String getError()
   {
       return m_Error;
   }

   public String getSchedulerId()
   {
       return m_SchedulerId;
   }

   public short getState()
   {
       return m_State;
   }

   public short getCompletion()
   {
       return m_Completion;
   }

   public int getRemDuration()
   {
       return m_RemDuration;
   }

   public short getRecoveryCnt()
   {
       return m_RecoveryCnt;
   }

   public int getPollNum()
   {
       return m_PollNum;
   }

   public long getRecCnt()
   {
       return m_RecCnt;
   }

   public String getLogfileName()
   {
       return m_LogfileName;
   }

   public String getRecurSched()
   {
       return m_RecurSched;
   }

   public String getDeviceAgentId()
   {
       return m_DeviceAgentId;
   }

   public int getFailNum()
   {
       return m_FailNum;
   }

   public Timestamp getLastSuccTime()
   {
       return m_LastSuccTime;
   }

   public Timestamp getUpdateTime()
   {
       return m_UpdateTime;
   }

   /**
    * Setters store the argument without checks, so any value is accepted, including a MIN_VALUE
    * sentinel.
    */
   public void setDevType(short DevType)
   {
       m_DevType = DevType;
   }

   public void setDevId(int DevId)
   {
       m_DevId = DevId;
   }

   public void setStartTime(Timestamp StartTime)
   {
       m_StartTime = StartTime;
   }

   public void setLastRcvryTime(Timestamp LastRcvryTime)
   {
       m_LastRcvryTime = LastRcvryTime;
   }

   public void setEndTime(Timestamp EndTime)
   {
       m_EndTime = EndTime;
   }

   public void setLastCollTime(Timestamp LastCollTime)
   {
       m_LastCollTime = LastCollTime;
   }

   public void setError(String Error)
   {
       m_Error = Error;
   }

   public void setSchedulerId(String SchedulerId)
   {
       m_SchedulerId = SchedulerId;
   }

   public void setState(short State)
   {
       m_State = State;
   }

   public void setCompletion(short Completion)
   {
       m_Completion = Completion;
   }

   public void setRemDuration(int RemDuration)
   {
       m_RemDuration = RemDuration;
   }

   public void setRecoveryCnt(short RecoveryCnt)
   {
       m_RecoveryCnt = RecoveryCnt;
   }

   public void setPollNum(int PollNum)
   {
       m_PollNum = PollNum;
   }

   public void setRecCnt(long RecCnt)
   {
       m_RecCnt = RecCnt;
   }

   public void setLogfileName(String LogfileName)
   {
       m_LogfileName = LogfileName;
   }

   public void setRecurSched(String RecurSched)
   {
       m_RecurSched = RecurSched;
   }

   public void setDeviceAgentId(String DeviceAgentId)
   {
       m_DeviceAgentId = DeviceAgentId;
   }

   public void setFailNum(int FailNum)
   {
       m_FailNum = FailNum;
   }

   public void setLastSuccTime(Timestamp LastSuccTime)
   {
       m_LastSuccTime = LastSuccTime;
   }

   /**
    * Returns a string representation of the object.
    * 
    * @return String representation.
    */
   @Override
   public String toString()
   {
      // Builds one line per column in the fixed order of the constants: the column name, a colon,
      // two tabs, the value and a newline. For a DEV_ID of 42 the second line is
      // "DEV_ID:\t\t42\n". Values are read through the getters, so a subclass that overrides a
      // getter changes what is printed.
      StringBuffer output = new StringBuffer();
      
      output.append( DEV_TYPE );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      // A short is appended as its decimal text, so a cleared DEV_TYPE prints as -32768.
      output.append( getDevType() );
      output.append( "\n" );
      output.append( DEV_ID );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getDevId() );
      output.append( "\n" );
      output.append( START_TIME );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      // A Timestamp is appended through String.valueOf, which gives Timestamp.toString() text, or
      // the word null when the field holds null; String columns print null the same way.
      output.append( getStartTime() );
      output.append( "\n" );
      output.append( LAST_RCVRY_TIME );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getLastRcvryTime() );
      output.append( "\n" );
      output.append( END_TIME );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getEndTime() );
      output.append( "\n" );
      output.append( LAST_COLL_TIME );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getLastCollTime() );
      output.append( "\n" );
      output.append( ERROR );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getError() );
      output.append( "\n" );
      output.append( SCHEDULER_ID );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getSchedulerId() );
      output.append( "\n" );
      output.append( STATE );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getState() );
      output.append( "\n" );
      output.append( COMPLETION );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getCompletion() );
      output.append( "\n" );
      output.append( REM_DURATION );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getRemDuration() );
      output.append( "\n" );
      output.append( RECOVERY_CNT );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getRecoveryCnt() );
      output.append( "\n" );
      output.append( POLL_NUM );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getPollNum() );
      output.append( "\n" );
      output.append( REC_CNT );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getRecCnt() );
      output.append( "\n" );
      output.append( LOGFILE_NAME );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getLogfileName() );
      output.append( "\n" );
      output.append( RECUR_SCHED );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getRecurSched() );
      output.append( "\n" );
      output.append( DEVICE_AGENT_ID );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getDeviceAgentId() );
      output.append( "\n" );
      output.append( FAIL_NUM );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getFailNum() );
      output.append( "\n" );
      output.append( LAST_SUCC_TIME );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getLastSuccTime() );
      output.append( "\n" );
      output.append( UPDATE_TIME );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getUpdateTime() );
      output.append( "\n" );
      return output.toString();
   }

   /**
    * Puts every field into its no-value state. Each numeric field gets the minimum of its own
    * width (Short, Integer or Long MIN_VALUE), and each Timestamp and String field gets the shared
    * DBConstants invalid value. Using MIN_VALUE rather than zero keeps a cleared count
    * distinguishable from a stored count of 0.
    */
   public void clear()
   {
         m_DevType                = Short.MIN_VALUE;
         m_DevId                  = Integer.MIN_VALUE;
         m_StartTime              = DBConstants.INVALID_TIMESTAMP_VALUE;
         m_LastRcvryTime          = DBConstants.INVALID_TIMESTAMP_VALUE;
         m_EndTime                = DBConstants.INVALID_TIMESTAMP_VALUE;
         m_LastCollTime           = DBConstants.INVALID_TIMESTAMP_VALUE;
         m_Error                  = DBConstants.INVALID_STRING_VALUE;
         m_SchedulerId            = DBConstants.INVALID_STRING_VALUE;
         m_State                  = Short.MIN_VALUE;
         m_Completion             = Short.MIN_VALUE;
         m_RemDuration            = Integer.MIN_VALUE;
         m_RecoveryCnt            = Short.MIN_VALUE;
         m_PollNum                = Integer.MIN_VALUE;
         m_RecCnt                 = Long.MIN_VALUE;
         m_LogfileName            = DBConstants.INVALID_STRING_VALUE;
         m_RecurSched             = DBConstants.INVALID_STRING_VALUE;
         m_DeviceAgentId          = DBConstants.INVALID_STRING_VALUE;
         m_FailNum                = Integer.MIN_VALUE;
         m_LastSuccTime           = DBConstants.INVALID_TIMESTAMP_VALUE;
         m_UpdateTime             = DBConstants.INVALID_TIMESTAMP_VALUE;
   }
   
   /**
    * Static, so callers can get the table name without an instance; it is the same text stored in
    * every ColumnInfo of the map.
    */
   public static String getTablename()
   {
      return TABLE_NM;
   }

   /**
    * Looks up the metadata registered for the exact, case-sensitive column name. An unknown name
    * such as "dev_type" returns null, and a null name makes Hashtable throw NullPointerException.
    * The returned ColumnInfo is the shared map entry itself, so changes made through its setters
    * are seen by every later caller.
    */
   public static ColumnInfo getColumnInfo(String colName)
   {
      return m_colList.get(colName);
   }
   
   /**
    * Returns a shallow copy: adding or removing keys in the result leaves the class map untouched,
    * but the ColumnInfo values are the same objects getColumnInfo returns. The cast is unchecked
    * because clone() is declared to return Object.
    */
   public static Hashtable<String, ColumnInfo> getColumns()
   {
      return (Hashtable<String, ColumnInfo>) m_colList.clone();
   }

}
