package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 *  This class holds the schema definition for database
 *  table T_RUNS and provides an interface to that
 *  table.
 */
public abstract class TRunsTable extends DBTable
{
    //Member variable for each column
    protected double m_TimeStamp;
    protected int m_ScheduleId;
    protected int m_RunNumber;
    protected int m_NumberJobs;
    protected int m_SuccessfulJobs;
    protected double m_FinishTime;
    protected String m_Status;
    protected int m_DeviceServerRunId;
    protected int m_DeviceServerId;
    //Name of database table in DB for this class.
    protected static final String TABLE_NM = "T_RUNS";
    //Column name constants
    public static final String TIME_STAMP = "TIME_STAMP";
    public static final String SCHEDULE_ID = "SCHEDULE_ID";
    public static final String RUN_NUMBER = "RUN_NUMBER";
    public static final String NUMBER_JOBS = "NUMBER_JOBS";
    public static final String SUCCESSFUL_JOBS = "SUCCESSFUL_JOBS";
    public static final String FINISH_TIME = "FINISH_TIME";
    public static final String STATUS = "STATUS";
    public static final String DEVICE_SERVER_RUN_ID = "DEVICE_SERVER_RUN_ID";
    public static final String DEVICE_SERVER_ID = "DEVICE_SERVER_ID";
    // Collection of all columns in this table, the column name is the key.
    private static Hashtable m_colList  = new Hashtable();
    //Static initializer block that populates the Hashtable of values.
    static{
      // The map must be declared above this block, because static initializers run in textual
      // order. If it were declared after, this block would throw NullPointerException at class
      // load.
      ColumnInfo colInfo;
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TIME_STAMP);
      // DECIMAL columns are held as double, which is exact only for whole numbers up to 2^53
      // (9007199254740992).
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
      colInfo.setName(RUN_NUMBER);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(RUN_NUMBER, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(NUMBER_JOBS);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(NUMBER_JOBS, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SUCCESSFUL_JOBS);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(SUCCESSFUL_JOBS, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(FINISH_TIME);
      colInfo.setDataType(Types.DECIMAL);
      m_colList.put(FINISH_TIME, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(STATUS);
      // STATUS is CHAR, unlike the VARCHAR string columns of T_RUN_JOBS. Fixed-width values read
      // back from the database may carry trailing padding.
      colInfo.setDataType(Types.CHAR);
      m_colList.put(STATUS, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DEVICE_SERVER_RUN_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(DEVICE_SERVER_RUN_ID, colInfo);
      //Add column to column list.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DEVICE_SERVER_ID);
      colInfo.setDataType(Types.INTEGER);
      // A column not put into this map is unknown to getColumnInfo and getColumns, even if its
      // field and accessors exist.
      m_colList.put(DEVICE_SERVER_ID, colInfo);
    }
    
    // 
    //  Column accessor (get and set) methods
    //
    /** 
     *  This method returns the value of TimeStamp.
     *  Time stamp.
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
     *  This method returns the value of RunNumber.
     *  The run number.
     *  @return   int
     */
    public int getRunNumber()
    {
      return m_RunNumber;
    }
    
    /** 
     *  This method returns the value of NumberJobs.
     *  The number of jobs in the run.
     *  @return   int
     */
    public int getNumberJobs()
    {
      return m_NumberJobs;
    }
    
    /** 
     *  This method returns the value of SuccessfulJobs.
     *  The number of successful jobs in the run.
     *  @return   int
     */
    public int getSuccessfulJobs()
    {
      return m_SuccessfulJobs;
    }
    
    /** 
     *  This method returns the value of FinishTime.
     *  Finish time of run.
     *  @return   double
     */
    public double getFinishTime()
    {
      return m_FinishTime;
    }
    
    /** 
     *  This method returns the value of Status.
     *  The status of the run.
     *  @return   String
     */
    public String getStatus()
    {
      return m_Status;
    }
    
    /** 
     *  This method returns the value of DeviceServerRunId.
     *  @return   int
     */
    public int getDeviceServerRunId()
    {
      return m_DeviceServerRunId;
    }
    
    /** 
     *  This method returns the value of DeviceServerId.
     *  Device server ID
     *  @return   int
     */
    public int getDeviceServerId()
    {
      return m_DeviceServerId;
    }
    
    /** 
     *  This method sets the value of TimeStamp.
     *  Time stamp.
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
     *  This method sets the value of RunNumber.
     *  The run number.
     *  @param        int RunNumber.
     */
    public void setRunNumber(int RunNumber)
    {
      m_RunNumber = RunNumber;
    }
   
    /** 
     *  This method sets the value of NumberJobs.
     *  The number of jobs in the run.
     *  @param        int NumberJobs.
     */
    public void setNumberJobs(int NumberJobs)
    {
      m_NumberJobs = NumberJobs;
    }
   
    /** 
     *  This method sets the value of SuccessfulJobs.
     *  The number of successful jobs in the run.
     *  @param        int SuccessfulJobs.
     */
    public void setSuccessfulJobs(int SuccessfulJobs)
    {
      m_SuccessfulJobs = SuccessfulJobs;
    }
   
    /** 
     *  This method sets the value of FinishTime.
     *  Finish time of run.
     *  @param        double FinishTime.
     */
    public void setFinishTime(double FinishTime)
    {
      m_FinishTime = FinishTime;
    }
   
    /** 
     *  This method sets the value of Status.
     *  The status of the run.
     *  @param        String Status.
     */
    public void setStatus(String Status)
    {
      m_Status = Status;
    }
   
    /** 
     *  This method sets the value of DeviceServerRunId.
     *  @param        int DeviceServerRunId.
     */
    public void setDeviceServerRunId(int DeviceServerRunId)
    {
      m_DeviceServerRunId = DeviceServerRunId;
    }
   
    /** 
     *  This method sets the value of DeviceServerId.
     *  Device server ID
     *  @param        int DeviceServerId.
     */
    public void setDeviceServerId(int DeviceServerId)
    {
      m_DeviceServerId = DeviceServerId;
    }
   
    /** 
      * This method returns a string representation
      * @return       String
      */
    public String toString()
    {
      // A null status is appended as the text "null" rather than failing.
      StringBuffer output = new StringBuffer();
      output.append("TIME_STAMP:\t\t");
      output.append(this.getTimeStamp());
      output.append("\n");
      output.append("SCHEDULE_ID:\t\t");
      output.append(this.getScheduleId());
      output.append("\n");
      output.append("RUN_NUMBER:\t\t");
      output.append(this.getRunNumber());
      output.append("\n");
      output.append("NUMBER_JOBS:\t\t");
      output.append(this.getNumberJobs());
      output.append("\n");
      output.append("SUCCESSFUL_JOBS:\t\t");
      output.append(this.getSuccessfulJobs());
      output.append("\n");
      output.append("FINISH_TIME:\t\t");
      output.append(this.getFinishTime());
      output.append("\n");
      output.append("STATUS:\t\t");
      output.append(this.getStatus());
      output.append("\n");
      output.append("DEVICE_SERVER_RUN_ID:\t\t");
      output.append(this.getDeviceServerRunId());
      output.append("\n");
      output.append("DEVICE_SERVER_ID:\t\t");
      output.append(this.getDeviceServerId());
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
      // Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not a negative number.
      // A cleared time therefore differs from 0 but is still greater than zero.
      m_TimeStamp = Double.MIN_VALUE;
      // Integer.MIN_VALUE (-2147483648) marks an int column as cleared, so a real value equal to
      // it reads as unset.
      m_ScheduleId = Integer.MIN_VALUE;
      m_RunNumber = Integer.MIN_VALUE;
      m_NumberJobs = Integer.MIN_VALUE;
      m_SuccessfulJobs = Integer.MIN_VALUE;
      m_FinishTime = Double.MIN_VALUE;
      // The status is set to the shared invalid-string marker, not null. Callers test for cleared
      // status against DBConstants.INVALID_STRING_VALUE.
      m_Status = DBConstants.INVALID_STRING_VALUE;
      m_DeviceServerRunId = Integer.MIN_VALUE;
      m_DeviceServerId = Integer.MIN_VALUE;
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
      // Returns null for an unknown column name and throws NullPointerException for a null name,
      // since Hashtable accepts neither null keys nor null lookups.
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
