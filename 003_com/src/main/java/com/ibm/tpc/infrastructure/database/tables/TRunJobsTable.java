package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 *  This class holds the schema definition for database
 *  table T_RUN_JOBS and provides an interface to that
 *  table.
 */
public abstract class TRunJobsTable extends DBTable
{
    //Member variable for each column
    protected double m_TimeStamp;
    /**
     * Each field mirrors one column of the same name. Changing a field's type also requires
     * changing the matching setDataType call below.
     */
    protected int m_ScheduleId;
    protected int m_SidRunNumber;
    protected int m_ComputerId;
    protected int m_JobRunNumber;
    protected int m_SubmitStatus;
    protected int m_ReturnCode;
    protected int m_ProcessId;
    protected double m_StartTime;
    protected double m_FinishTime;
    protected String m_LogFileName;
    protected double m_SubmitMillis;
    protected int m_DeviceServerRunId;
    protected short m_ResourceType;
    protected int m_ClusterRgId;
    protected int m_DeviceId;
    protected String m_User;
    //Name of database table in DB for this class.
    protected static final String TABLE_NM = "T_RUN_JOBS";
    //Column name constants
    public static final String TIME_STAMP = "TIME_STAMP";
    public static final String SCHEDULE_ID = "SCHEDULE_ID";
    public static final String SID_RUN_NUMBER = "SID_RUN_NUMBER";
    public static final String COMPUTER_ID = "COMPUTER_ID";
    public static final String JOB_RUN_NUMBER = "JOB_RUN_NUMBER";
    public static final String SUBMIT_STATUS = "SUBMIT_STATUS";
    public static final String RETURN_CODE = "RETURN_CODE";
    public static final String PROCESS_ID = "PROCESS_ID";
    public static final String START_TIME = "START_TIME";
    public static final String FINISH_TIME = "FINISH_TIME";
    public static final String LOG_FILE_NAME = "LOG_FILE_NAME";
    public static final String SUBMIT_MILLIS = "SUBMIT_MILLIS";
    public static final String DEVICE_SERVER_RUN_ID = "DEVICE_SERVER_RUN_ID";
    public static final String RESOURCE_TYPE = "RESOURCE_TYPE";
    public static final String CLUSTER_RG_ID = "CLUSTER_RG_ID";
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String USER = "USER";
    // Collection of all columns in this table, the column name is the key.
    private static Hashtable m_colList  = new Hashtable();
    //Static initializer block that populates the Hashtable of values.
    static{
      // The map must be declared above this block, because static initializers run in textual
      // order. If the declaration moved below, every put here would throw NullPointerException
      // when the class loads.
      ColumnInfo colInfo;
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TIME_STAMP);
      // DECIMAL columns are held in double fields. Whole numbers stay exact only up to 2^53
      // (9007199254740992); larger or finer values are rounded when read into the field.
      colInfo.setDataType(Types.DECIMAL);
      m_colList.put(TIME_STAMP, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SCHEDULE_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(SCHEDULE_ID, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SID_RUN_NUMBER);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(SID_RUN_NUMBER, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(COMPUTER_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(COMPUTER_ID, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(JOB_RUN_NUMBER);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(JOB_RUN_NUMBER, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SUBMIT_STATUS);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(SUBMIT_STATUS, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(RETURN_CODE);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(RETURN_CODE, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PROCESS_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(PROCESS_ID, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(START_TIME);
      colInfo.setDataType(Types.DECIMAL);
      m_colList.put(START_TIME, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(FINISH_TIME);
      colInfo.setDataType(Types.DECIMAL);
      m_colList.put(FINISH_TIME, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LOG_FILE_NAME);
      // VARCHAR columns map to String fields, which clear() sets to the invalid-string marker
      // rather than null.
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(LOG_FILE_NAME, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SUBMIT_MILLIS);
      colInfo.setDataType(Types.DECIMAL);
      m_colList.put(SUBMIT_MILLIS, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DEVICE_SERVER_RUN_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(DEVICE_SERVER_RUN_ID, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(RESOURCE_TYPE);
      // SMALLINT maps to the short field m_ResourceType. The data type set here must match the
      // field type used when binding or reading the value.
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(RESOURCE_TYPE, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CLUSTER_RG_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(CLUSTER_RG_ID, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DEVICE_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(DEVICE_ID, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(USER);
      colInfo.setDataType(Types.VARCHAR);
      // Every column needs its own entry here. getColumns and getColumnInfo only know the names
      // put into this map, and a column left out is invisible to them even though its field and
      // accessors exist.
      m_colList.put(USER, colInfo);
    }
    
    // 
    //  Column accessor (get and set) methods
    //
    /** 
     *  This method returns the value of TimeStamp.
     *  @return   double
     */
    public double getTimeStamp()
    {
      return m_TimeStamp;
    }
    
    /** 
     *  This method returns the value of ScheduleId.
     *  @return   int
     */
    public int getScheduleId()
    {
      return m_ScheduleId;
    }
    
    /** 
     *  This method returns the value of SidRunNumber.
     *  @return   int
     */
    public int getSidRunNumber()
    {
      return m_SidRunNumber;
    }
    
    /** 
     *  This method returns the value of ComputerId.
     *  The COMPUTER_ID of the job
     *  @return   int
     */
    public int getComputerId()
    {
      return m_ComputerId;
    }
    
    /** 
     *  This method returns the value of JobRunNumber.
     *  @return   int
     */
    public int getJobRunNumber()
    {
      return m_JobRunNumber;
    }
    
    /** 
     *  This method returns the value of SubmitStatus.
     *  The submit status of the job.
     *  @return   int
     */
    public int getSubmitStatus()
    {
      return m_SubmitStatus;
    }
    
    /** 
     *  This method returns the value of ReturnCode.
     *  The Return code of the job.
     *  @return   int
     */
    public int getReturnCode()
    {
      return m_ReturnCode;
    }
    
    /** 
     *  This method returns the value of ProcessId.
     *  The process ID of the job.
     *  @return   int
     */
    public int getProcessId()
    {
      return m_ProcessId;
    }
    
    /** 
     *  This method returns the value of StartTime.
     *  The time the job started.
     *  @return   double
     */
    public double getStartTime()
    {
      return m_StartTime;
    }
    
    /** 
     *  This method returns the value of FinishTime.
     *  The time the job finished.
     *  @return   double
     */
    public double getFinishTime()
    {
      return m_FinishTime;
    }
    
    /** 
     *  This method returns the value of LogFileName.
     *  The file name of the log file.
     *  @return   String
     */
    public String getLogFileName()
    {
      return m_LogFileName;
    }
    
    /** 
     *  This method returns the value of SubmitMillis.
     *  The submit millis.
     *  @return   double
     */
    public double getSubmitMillis()
    {
      return m_SubmitMillis;
    }
    
    /** 
     *  This method returns the value of DeviceServerRunId.
     *  The Device Server Run Id
     *  @return   int
     */
    public int getDeviceServerRunId()
    {
      return m_DeviceServerRunId;
    }
    
    /** 
     *  This method returns the value of ResourceType.
     *  The resource type.
     *  @return   short
     */
    public short getResourceType()
    {
      return m_ResourceType;
    }
    
    /** 
     *  This method returns the value of ClusterRgId.
     *  The Cluster Resource Group ID.
     *  @return   int
     */
    public int getClusterRgId()
    {
      return m_ClusterRgId;
    }
    
    /** 
     *  This method returns the value of DeviceId.
     *  The device id.
     *  @return   int
     */
    public int getDeviceId()
    {
      return m_DeviceId;
    }
    
    /** 
     *  This method returns the value of User.
     *  @return   String
     */
    public String getUser()
    {
      return m_User;
    }
    
    /** 
     *  This method sets the value of TimeStamp.
     *  @param        double TimeStamp.
     */
    public void setTimeStamp(double TimeStamp)
    {
      m_TimeStamp = TimeStamp;
    }
   
    /** 
     *  This method sets the value of ScheduleId.
     *  @param        int ScheduleId.
     */
    public void setScheduleId(int ScheduleId)
    {
      m_ScheduleId = ScheduleId;
    }
   
    /** 
     *  This method sets the value of SidRunNumber.
     *  @param        int SidRunNumber.
     */
    public void setSidRunNumber(int SidRunNumber)
    {
      m_SidRunNumber = SidRunNumber;
    }
   
    /** 
     *  This method sets the value of ComputerId.
     *  The COMPUTER_ID of the job
     *  @param        int ComputerId.
     */
    public void setComputerId(int ComputerId)
    {
      m_ComputerId = ComputerId;
    }
   
    /** 
     *  This method sets the value of JobRunNumber.
     *  @param        int JobRunNumber.
     */
    public void setJobRunNumber(int JobRunNumber)
    {
      m_JobRunNumber = JobRunNumber;
    }
   
    /** 
     *  This method sets the value of SubmitStatus.
     *  The submit status of the job.
     *  @param        int SubmitStatus.
     */
    public void setSubmitStatus(int SubmitStatus)
    {
      m_SubmitStatus = SubmitStatus;
    }
   
    /** 
     *  This method sets the value of ReturnCode.
     *  The Return code of the job.
     *  @param        int ReturnCode.
     */
    public void setReturnCode(int ReturnCode)
    {
      m_ReturnCode = ReturnCode;
    }
   
    /** 
     *  This method sets the value of ProcessId.
     *  The process ID of the job.
     *  @param        int ProcessId.
     */
    public void setProcessId(int ProcessId)
    {
      m_ProcessId = ProcessId;
    }
   
    /** 
     *  This method sets the value of StartTime.
     *  The time the job started.
     *  @param        double StartTime.
     */
    public void setStartTime(double StartTime)
    {
      m_StartTime = StartTime;
    }
   
    /** 
     *  This method sets the value of FinishTime.
     *  The time the job finished.
     *  @param        double FinishTime.
     */
    public void setFinishTime(double FinishTime)
    {
      m_FinishTime = FinishTime;
    }
   
    /** 
     *  This method sets the value of LogFileName.
     *  The file name of the log file.
     *  @param        String LogFileName.
     */
    public void setLogFileName(String LogFileName)
    {
      m_LogFileName = LogFileName;
    }
   
    /** 
     *  This method sets the value of SubmitMillis.
     *  The submit millis.
     *  @param        double SubmitMillis.
     */
    public void setSubmitMillis(double SubmitMillis)
    {
      m_SubmitMillis = SubmitMillis;
    }
   
    /** 
     *  This method sets the value of DeviceServerRunId.
     *  The Device Server Run Id
     *  @param        int DeviceServerRunId.
     */
    public void setDeviceServerRunId(int DeviceServerRunId)
    {
      m_DeviceServerRunId = DeviceServerRunId;
    }
   
    /** 
     *  This method sets the value of ResourceType.
     *  The resource type.
     *  @param        short ResourceType.
     */
    public void setResourceType(short ResourceType)
    {
      m_ResourceType = ResourceType;
    }
   
    /** 
     *  This method sets the value of ClusterRgId.
     *  The Cluster Resource Group ID.
     *  @param        int ClusterRgId.
     */
    public void setClusterRgId(int ClusterRgId)
    {
      m_ClusterRgId = ClusterRgId;
    }
   
    /** 
     *  This method sets the value of DeviceId.
     *  The device id.
     *  @param        int DeviceId.
     */
    public void setDeviceId(int DeviceId)
    {
      m_DeviceId = DeviceId;
    }
   
    /** 
     *  This method sets the value of User.
     *  @param        String User.
     */
    public void setUser(String User)
    {
      m_User = User;
    }
   
    /** 
      * This method returns a string representation
      * @return       String
      */
    public String toString()
    {
      // A null string field is appended as the text "null", so printing never fails on an unset
      // string.
      StringBuffer output = new StringBuffer();
      output.append("TIME_STAMP:\t\t");
      output.append(this.getTimeStamp());
      output.append("\n");
      output.append("SCHEDULE_ID:\t\t");
      output.append(this.getScheduleId());
      output.append("\n");
      output.append("SID_RUN_NUMBER:\t\t");
      output.append(this.getSidRunNumber());
      output.append("\n");
      output.append("COMPUTER_ID:\t\t");
      output.append(this.getComputerId());
      output.append("\n");
      output.append("JOB_RUN_NUMBER:\t\t");
      output.append(this.getJobRunNumber());
      output.append("\n");
      output.append("SUBMIT_STATUS:\t\t");
      output.append(this.getSubmitStatus());
      output.append("\n");
      output.append("RETURN_CODE:\t\t");
      output.append(this.getReturnCode());
      output.append("\n");
      output.append("PROCESS_ID:\t\t");
      output.append(this.getProcessId());
      output.append("\n");
      output.append("START_TIME:\t\t");
      output.append(this.getStartTime());
      output.append("\n");
      output.append("FINISH_TIME:\t\t");
      output.append(this.getFinishTime());
      output.append("\n");
      output.append("LOG_FILE_NAME:\t\t");
      output.append(this.getLogFileName());
      output.append("\n");
      output.append("SUBMIT_MILLIS:\t\t");
      output.append(this.getSubmitMillis());
      output.append("\n");
      // Longer labels still use two tabs, so the value columns may not line up in the output.
      output.append("DEVICE_SERVER_RUN_ID:\t\t");
      output.append(this.getDeviceServerRunId());
      output.append("\n");
      output.append("RESOURCE_TYPE:\t\t");
      output.append(this.getResourceType());
      output.append("\n");
      output.append("CLUSTER_RG_ID:\t\t");
      output.append(this.getClusterRgId());
      output.append("\n");
      output.append("DEVICE_ID:\t\t");
      output.append(this.getDeviceId());
      output.append("\n");
      output.append("USER:\t\t");
      output.append(this.getUser());
      output.append("\n");
      return(output.toString());
    }
    
    /*
     * This method clears all values from the object.
     * double values are set to Double.MIN_VALUE;
     * int values are set to Integer.MIN_VALUE.
     * Strings are set to a constant value
     */
    public void clear()
    {
      // Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not the most negative
      // one. A cleared double therefore reads as a tiny positive number: it differs from 0, but
      // any check for "less than zero" will not flag it as unset.
      m_TimeStamp = Double.MIN_VALUE;
      // Integer.MIN_VALUE (-2147483648) marks an int column as cleared. A real value equal to it
      // cannot be told apart from "unset".
      m_ScheduleId = Integer.MIN_VALUE;
      m_SidRunNumber = Integer.MIN_VALUE;
      m_ComputerId = Integer.MIN_VALUE;
      m_JobRunNumber = Integer.MIN_VALUE;
      m_SubmitStatus = Integer.MIN_VALUE;
      m_ReturnCode = Integer.MIN_VALUE;
      m_ProcessId = Integer.MIN_VALUE;
      m_StartTime = Double.MIN_VALUE;
      m_FinishTime = Double.MIN_VALUE;
      // Both string columns share one marker constant, so a caller compares against
      // DBConstants.INVALID_STRING_VALUE rather than null to detect a cleared string.
      m_LogFileName = DBConstants.INVALID_STRING_VALUE;
      m_SubmitMillis = Double.MIN_VALUE;
      m_DeviceServerRunId = Integer.MIN_VALUE;
      // Short.MIN_VALUE (-32768) is the cleared marker for the SMALLINT column, matching the short
      // field type.
      m_ResourceType = Short.MIN_VALUE;
      m_ClusterRgId = Integer.MIN_VALUE;
      m_DeviceId = Integer.MIN_VALUE;
      m_User = DBConstants.INVALID_STRING_VALUE;
    }
    
    // 
    //  Table information.
    //

   
    /*
     *  This method returns the name of this table. 
     *  @return  String table name
     */
    public static String getTablename(){return TABLE_NM;}
    
    
    
    /*
     *  This method returns information about a column.
     *  @param     Name of the column to return information about
     *  @return    Information about the column
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
      // Hashtable.get returns null for a name not in the map and throws NullPointerException for a
      // null name. Lookups are case-sensitive, so "time_stamp" finds nothing; use the column name
      // constants.
      return ((ColumnInfo)m_colList.get(colName));
    }
    
    /*
     * Returns a Hashtable of all valid columns
     * that belong to this table.
     *
     * @return   Hashtable
     */    
    public static Hashtable getColumns() 
    {
	    // Create a shallow copy of the hash table so that
	    // our list doesn't get corrupted.
      return (Hashtable)m_colList.clone();
    }
}
