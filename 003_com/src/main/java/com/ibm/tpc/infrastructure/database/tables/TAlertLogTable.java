/*
 * Holds one row of the T_ALERT_LOG table as typed Java fields, and keeps a shared catalogue that
 * describes each of its 31 columns. A static initialiser builds that catalogue once, mapping each
 * column-name constant to a ColumnInfo that carries the table name and a java.sql.Types code, and
 * the static lookup methods read from it. For each instance, the setters fill the row fields and
 * the getters read them back. toString renders every column as a labelled line, and clear resets
 * every field to a marker value chosen by its type. The same column-name strings key the catalogue
 * and label the toString lines.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Table object for T_ALERT_LOG
 */
public abstract class TAlertLogTable extends DBTable
{
    /**
     * Table name stamped into every ColumnInfo built by the static block and returned by
     * getTablename(), so changing it changes both at once.
     */
    protected static final String TABLE_NM  ="T_ALERT_LOG";
    /**
     * Catalogue shared by all instances and subclasses, keyed by column-name constant. Being
     * private, it is filled only by the static block, so by the time any static method runs it
     * already holds all 31 entries. getColumnInfo hands out its entries directly, while getColumns
     * returns a copy of the table.
     */
    private static Hashtable m_colList=new Hashtable();

    /**
     * Row values, one field per column constant below. Each Java type follows the SQL type
     * registered for that column: INTEGER to int, SMALLINT to short, CHAR and VARCHAR to String,
     * DOUBLE to double, TIMESTAMP to Timestamp. The fields are protected, so subclasses can read
     * and fill them without the setters. Field initialisers give 0 or null; clear() replaces those
     * with marker values.
     */
    protected int  m_AlertLogId;
    protected int  m_AlertId;
    protected String  m_NotifyUser;
    protected int  m_ProductId;
    protected int  m_ComputerId;
    protected int  m_ResourceId;
    protected short  m_ResourceType;
    protected short  m_AlertCondition;
    protected String  m_ThresholdType;
    protected double  m_ThresholdValue;
    protected double  m_ViolatingValue;
    protected double  m_PreviousValue;
    protected int  m_ViolatorId;
    protected short  m_ViolatorType;
    /**
     * Held by reference: the getter and setter pass the same Timestamp object in and out, so a
     * caller who changes that object with setTime also changes this row.
     */
    protected Timestamp  m_FirstAlertTime;
    protected Timestamp  m_LastAlertTime;
    protected int  m_AlertCount;
    protected String  m_State;
    protected int  m_ScriptComputerId;
    protected String  m_ScriptLogFile;
    protected String  m_ScriptName;
    protected String  m_Msg;
    protected String  m_DbmsType;
    protected int  m_ParentId;
    protected String  m_JobLogFile;
    protected String  m_ResourceName;
    protected String  m_Sev;
    protected short  m_Category;
    protected short  m_ToplevelType;
    protected int  m_ToplevelId;
    protected String  m_AckUser;

    /**
     * Each constant is both the SQL column name and the key under which its ColumnInfo is stored,
     * so getColumnInfo(ALERT_ID) returns the ALERT_ID entry; any name not listed here finds
     * nothing.
     */
    public static final String ALERT_LOG_ID = "ALERT_LOG_ID";
    public static final String ALERT_ID = "ALERT_ID";
    public static final String NOTIFY_USER = "NOTIFY_USER";
    public static final String PRODUCT_ID = "PRODUCT_ID";
    public static final String COMPUTER_ID = "COMPUTER_ID";
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String RESOURCE_TYPE = "RESOURCE_TYPE";
    public static final String ALERT_CONDITION = "ALERT_CONDITION";
    public static final String THRESHOLD_TYPE = "THRESHOLD_TYPE";
    public static final String THRESHOLD_VALUE = "THRESHOLD_VALUE";
    public static final String VIOLATING_VALUE = "VIOLATING_VALUE";
    public static final String PREVIOUS_VALUE = "PREVIOUS_VALUE";
    public static final String VIOLATOR_ID = "VIOLATOR_ID";
    public static final String VIOLATOR_TYPE = "VIOLATOR_TYPE";
    public static final String FIRST_ALERT_TIME = "FIRST_ALERT_TIME";
    public static final String LAST_ALERT_TIME = "LAST_ALERT_TIME";
    public static final String ALERT_COUNT = "ALERT_COUNT";
    public static final String STATE = "STATE";
    public static final String SCRIPT_COMPUTER_ID = "SCRIPT_COMPUTER_ID";
    public static final String SCRIPT_LOG_FILE = "SCRIPT_LOG_FILE";
    public static final String SCRIPT_NAME = "SCRIPT_NAME";
    public static final String MSG = "MSG";
    public static final String DBMS_TYPE = "DBMS_TYPE";
    public static final String PARENT_ID = "PARENT_ID";
    public static final String JOB_LOG_FILE = "JOB_LOG_FILE";
    public static final String RESOURCE_NAME = "RESOURCE_NAME";
    public static final String SEV = "SEV";
    public static final String CATEGORY = "CATEGORY";
    public static final String TOPLEVEL_TYPE = "TOPLEVEL_TYPE";
    public static final String TOPLEVEL_ID = "TOPLEVEL_ID";
    public static final String ACK_USER = "ACK_USER";

    /**
     * Runs once when the class is initialised, before any static method can read m_colList.
     * colInfo is reassigned to a new ColumnInfo for each column, so each key keeps its own entry
     * instead of every key sharing one object.
     */
    static
    {
      // First column registered. Hashtable.put overwrites, so a key repeated in a later block
      // would silently replace the earlier entry.
      ColumnInfo colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(ALERT_LOG_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(ALERT_LOG_ID,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(ALERT_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(ALERT_ID,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(NOTIFY_USER);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(NOTIFY_USER,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PRODUCT_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(PRODUCT_ID,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(COMPUTER_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(COMPUTER_ID,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(RESOURCE_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(RESOURCE_ID,colInfo);

      // SMALLINT columns map to the short fields, whose cleared marker is Short.MIN_VALUE rather
      // than Integer.MIN_VALUE.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(RESOURCE_TYPE);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(RESOURCE_TYPE,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(ALERT_CONDITION);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(ALERT_CONDITION,colInfo);

      // CHAR and VARCHAR columns both map to String fields; in this class, the Types code recorded
      // here is the only thing that tells the two apart.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(THRESHOLD_TYPE);
      colInfo.setDataType(Types.CHAR);
      m_colList.put(THRESHOLD_TYPE,colInfo);

      // DOUBLE columns back the three double fields m_ThresholdValue, m_ViolatingValue and
      // m_PreviousValue.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(THRESHOLD_VALUE);
      colInfo.setDataType(Types.DOUBLE);
      m_colList.put(THRESHOLD_VALUE,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VIOLATING_VALUE);
      colInfo.setDataType(Types.DOUBLE);
      m_colList.put(VIOLATING_VALUE,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PREVIOUS_VALUE);
      colInfo.setDataType(Types.DOUBLE);
      m_colList.put(PREVIOUS_VALUE,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VIOLATOR_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(VIOLATOR_ID,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VIOLATOR_TYPE);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(VIOLATOR_TYPE,colInfo);

      // TIMESTAMP columns back the two Timestamp fields. clear() points both of them at
      // DBConstants.INVALID_TIMESTAMP_VALUE.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(FIRST_ALERT_TIME);
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put(FIRST_ALERT_TIME,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LAST_ALERT_TIME);
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put(LAST_ALERT_TIME,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(ALERT_COUNT);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(ALERT_COUNT,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(STATE);
      colInfo.setDataType(Types.CHAR);
      m_colList.put(STATE,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SCRIPT_COMPUTER_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(SCRIPT_COMPUTER_ID,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SCRIPT_LOG_FILE);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(SCRIPT_LOG_FILE,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SCRIPT_NAME);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(SCRIPT_NAME,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(MSG);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(MSG,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DBMS_TYPE);
      colInfo.setDataType(Types.CHAR);
      m_colList.put(DBMS_TYPE,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PARENT_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(PARENT_ID,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(JOB_LOG_FILE);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(JOB_LOG_FILE,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(RESOURCE_NAME);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(RESOURCE_NAME,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SEV);
      colInfo.setDataType(Types.CHAR);
      m_colList.put(SEV,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CATEGORY);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(CATEGORY,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TOPLEVEL_TYPE);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(TOPLEVEL_TYPE,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TOPLEVEL_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(TOPLEVEL_ID,colInfo);

      // Last entry; after this put the catalogue holds 31 columns, matching the 31 row fields and
      // the 31 name constants.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(ACK_USER);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(ACK_USER,colInfo);
    }

    /**
     * Getter for the ALERT_LOG_ID column
     */
    public int getAlertLogId()
    {
      // After clear() this is Integer.MIN_VALUE rather than 0, so an unset id is recognised by
      // comparing against that marker, not against zero.
      return m_AlertLogId;
    }
    /**
     * Getter for the ALERT_ID column
     */
    public int getAlertId()
    {
      return m_AlertId;
    }
    /**
     * Getter for the NOTIFY_USER column
     */
    public String getNotifyUser()
    {
      // Returns null if null was set; after clear() it returns DBConstants.INVALID_STRING_VALUE
      // instead.
      return m_NotifyUser;
    }
    /**
     * Getter for the PRODUCT_ID column
     */
    public int getProductId()
    {
      return m_ProductId;
    }
    /**
     * Getter for the COMPUTER_ID column
     */
    public int getComputerId()
    {
      return m_ComputerId;
    }
    /**
     * Getter for the RESOURCE_ID column
     */
    public int getResourceId()
    {
      return m_ResourceId;
    }
    /**
     * Getter for the RESOURCE_TYPE column
     */
    public short getResourceType()
    {
      // A short value; after clear() this reads -32768.
      return m_ResourceType;
    }
    /**
     * Getter for the ALERT_CONDITION column
     */
    public short getAlertCondition()
    {
      return m_AlertCondition;
    }
    /**
     * Getter for the THRESHOLD_TYPE column
     */
    public String getThresholdType()
    {
      return m_ThresholdType;
    }
    /**
     * Getter for the THRESHOLD_VALUE column
     */
    public double getThresholdValue()
    {
      // After clear() this is Double.MIN_VALUE. Unlike the int and short markers, that is the
      // smallest positive double, not a large negative number, so a test for the cleared state
      // must compare against that exact constant.
      return m_ThresholdValue;
    }
    /**
     * Getter for the VIOLATING_VALUE column
     */
    public double getViolatingValue()
    {
      return m_ViolatingValue;
    }
    /**
     * Getter for the PREVIOUS_VALUE column
     */
    public double getPreviousValue()
    {
      return m_PreviousValue;
    }
    /**
     * Getter for the VIOLATOR_ID column
     */
    public int getViolatorId()
    {
      return m_ViolatorId;
    }
    /**
     * Getter for the VIOLATOR_TYPE column
     */
    public short getViolatorType()
    {
      return m_ViolatorType;
    }
    /**
     * Getter for the FIRST_ALERT_TIME column
     */
    public Timestamp getFirstAlertTime()
    {
      // Returns the stored reference itself, so changes made to the returned object show up in
      // this row.
      return m_FirstAlertTime;
    }
    /**
     * Getter for the LAST_ALERT_TIME column
     */
    public Timestamp getLastAlertTime()
    {
      return m_LastAlertTime;
    }
    /**
     * Getter for the ALERT_COUNT column
     */
    public int getAlertCount()
    {
      // Plain read; no counting happens here. The value is whatever the last setAlertCount or
      // clear() left in the field.
      return m_AlertCount;
    }
    /**
     * Getter for the STATE column
     */
    public String getState()
    {
      return m_State;
    }
    /**
     * Getter for the SCRIPT_COMPUTER_ID column
     */
    public int getScriptComputerId()
    {
      return m_ScriptComputerId;
    }
    /**
     * Getter for the SCRIPT_LOG_FILE column
     */
    public String getScriptLogFile()
    {
      return m_ScriptLogFile;
    }
    /**
     * Getter for the SCRIPT_NAME column
     */
    public String getScriptName()
    {
      return m_ScriptName;
    }
    /**
     * Getter for the MSG column
     */
    public String getMsg()
    {
      return m_Msg;
    }
    /**
     * Getter for the DBMS_TYPE column
     */
    public String getDbmsType()
    {
      return m_DbmsType;
    }
    /**
     * Getter for the PARENT_ID column
     */
    public int getParentId()
    {
      return m_ParentId;
    }
    /**
     * Getter for the JOB_LOG_FILE column
     */
    public String getJobLogFile()
    {
      return m_JobLogFile;
    }
    /**
     * Getter for the RESOURCE_NAME column
     */
    public String getResourceName()
    {
      return m_ResourceName;
    }
    /**
     * Getter for the SEV column
     */
    public String getSev()
    {
      return m_Sev;
    }
    /**
     * Getter for the CATEGORY column
     */
    public short getCategory()
    {
      return m_Category;
    }
    /**
     * Getter for the TOPLEVEL_TYPE column
     */
    public short getToplevelType()
    {
      return m_ToplevelType;
    }
    /**
     * Getter for the TOPLEVEL_ID column
     */
    public int getToplevelId()
    {
      return m_ToplevelId;
    }
    /**
     * Getter for the ACK_USER column
     */
    public String getAckUser()
    {
      return m_AckUser;
    }

    /**
     * Setter for the ALERT_LOG_ID column
     */
    public void setAlertLogId(int AlertLogId)
    {
      // Setters store the argument as given, with no range or null checks, so a marker such as
      // Integer.MIN_VALUE can be written back on purpose to mark a column unset.
      m_AlertLogId = AlertLogId;
    }
    /**
     * Setter for the ALERT_ID column
     */
    public void setAlertId(int AlertId)
    {
      m_AlertId = AlertId;
    }
    /**
     * Setter for the NOTIFY_USER column
     */
    public void setNotifyUser(String NotifyUser)
    {
      m_NotifyUser = NotifyUser;
    }
    /**
     * Setter for the PRODUCT_ID column
     */
    public void setProductId(int ProductId)
    {
      m_ProductId = ProductId;
    }
    /**
     * Setter for the COMPUTER_ID column
     */
    public void setComputerId(int ComputerId)
    {
      m_ComputerId = ComputerId;
    }
    /**
     * Setter for the RESOURCE_ID column
     */
    public void setResourceId(int ResourceId)
    {
      m_ResourceId = ResourceId;
    }
    /**
     * Setter for the RESOURCE_TYPE column
     */
    public void setResourceType(short ResourceType)
    {
      // Takes a short, so a caller with an int value must cast it. A cast above 32767 wraps: for
      // example, (short) 40000 gives -25536.
      m_ResourceType = ResourceType;
    }
    /**
     * Setter for the ALERT_CONDITION column
     */
    public void setAlertCondition(short AlertCondition)
    {
      m_AlertCondition = AlertCondition;
    }
    /**
     * Setter for the THRESHOLD_TYPE column
     */
    public void setThresholdType(String ThresholdType)
    {
      m_ThresholdType = ThresholdType;
    }
    /**
     * Setter for the THRESHOLD_VALUE column
     */
    public void setThresholdValue(double ThresholdValue)
    {
      m_ThresholdValue = ThresholdValue;
    }
    /**
     * Setter for the VIOLATING_VALUE column
     */
    public void setViolatingValue(double ViolatingValue)
    {
      m_ViolatingValue = ViolatingValue;
    }
    /**
     * Setter for the PREVIOUS_VALUE column
     */
    public void setPreviousValue(double PreviousValue)
    {
      m_PreviousValue = PreviousValue;
    }
    /**
     * Setter for the VIOLATOR_ID column
     */
    public void setViolatorId(int ViolatorId)
    {
      m_ViolatorId = ViolatorId;
    }
    /**
     * Setter for the VIOLATOR_TYPE column
     */
    public void setViolatorType(short ViolatorType)
    {
      m_ViolatorType = ViolatorType;
    }
    /**
     * Setter for the FIRST_ALERT_TIME column
     */
    public void setFirstAlertTime(Timestamp FirstAlertTime)
    {
      // Keeps the caller's Timestamp object rather than a copy; null is accepted and later appears
      // as null in toString.
      m_FirstAlertTime = FirstAlertTime;
    }
    /**
     * Setter for the LAST_ALERT_TIME column
     */
    public void setLastAlertTime(Timestamp LastAlertTime)
    {
      m_LastAlertTime = LastAlertTime;
    }
    /**
     * Setter for the ALERT_COUNT column
     */
    public void setAlertCount(int AlertCount)
    {
      // Any int is accepted here, including zero and negative counts.
      m_AlertCount = AlertCount;
    }
    /**
     * Setter for the STATE column
     */
    public void setState(String State)
    {
      m_State = State;
    }
    /**
     * Setter for the SCRIPT_COMPUTER_ID column
     */
    public void setScriptComputerId(int ScriptComputerId)
    {
      m_ScriptComputerId = ScriptComputerId;
    }
    /**
     * Setter for the SCRIPT_LOG_FILE column
     */
    public void setScriptLogFile(String ScriptLogFile)
    {
      m_ScriptLogFile = ScriptLogFile;
    }
    /**
     * Setter for the SCRIPT_NAME column
     */
    public void setScriptName(String ScriptName)
    {
      m_ScriptName = ScriptName;
    }
    /**
     * Setter for the MSG column
     */
    public void setMsg(String Msg)
    {
      m_Msg = Msg;
    }
    /**
     * Setter for the DBMS_TYPE column
     */
    public void setDbmsType(String DbmsType)
    {
      // No length or content check happens before the value reaches the field.
      m_DbmsType = DbmsType;
    }
    /**
     * Setter for the PARENT_ID column
     */
    public void setParentId(int ParentId)
    {
      m_ParentId = ParentId;
    }
    /**
     * Setter for the JOB_LOG_FILE column
     */
    public void setJobLogFile(String JobLogFile)
    {
      m_JobLogFile = JobLogFile;
    }
    /**
     * Setter for the RESOURCE_NAME column
     */
    public void setResourceName(String ResourceName)
    {
      m_ResourceName = ResourceName;
    }
    /**
     * Setter for the SEV column
     */
    public void setSev(String Sev)
    {
      m_Sev = Sev;
    }
    /**
     * Setter for the CATEGORY column
     */
    public void setCategory(short Category)
    {
      m_Category = Category;
    }
    /**
     * Setter for the TOPLEVEL_TYPE column
     */
    public void setToplevelType(short ToplevelType)
    {
      m_ToplevelType = ToplevelType;
    }
    /**
     * Setter for the TOPLEVEL_ID column
     */
    public void setToplevelId(int ToplevelId)
    {
      m_ToplevelId = ToplevelId;
    }
    /**
     * Setter for the ACK_USER column
     */
    public void setAckUser(String AckUser)
    {
      // Last setter. Like the others it touches only the row field, never m_colList, which holds
      // column descriptions and no row values.
      m_AckUser = AckUser;
    }

    /**
     *  Utility method to display the content of the object
     */
    public String toString()
    {
      // Builds one line per column in declaration order: the column name, two tabs, the value and
      // a newline. For example, an alert count of 3 gives ALERT_COUNT, two tabs, 3 and a newline.
      // Values are read through the getters, so a subclass that overrides a getter also changes
      // this output.
      StringBuffer output = new StringBuffer();
      output.append("ALERT_LOG_ID:\t\t");
      {
        output.append(this.getAlertLogId());
        output.append("\n");
      }
      output.append("ALERT_ID:\t\t");
      {
        output.append(this.getAlertId());
        output.append("\n");
      }
      output.append("NOTIFY_USER:\t\t");
      {
        // A null String field is appended as the text null, so the method does not throw when a
        // reference column is unset.
        output.append(this.getNotifyUser());
        output.append("\n");
      }
      output.append("PRODUCT_ID:\t\t");
      {
        output.append(this.getProductId());
        output.append("\n");
      }
      output.append("COMPUTER_ID:\t\t");
      {
        output.append(this.getComputerId());
        output.append("\n");
      }
      output.append("RESOURCE_ID:\t\t");
      {
        output.append(this.getResourceId());
        output.append("\n");
      }
      output.append("RESOURCE_TYPE:\t\t");
      {
        // The short is appended as its decimal value; after clear() this line reads -32768.
        output.append(this.getResourceType());
        output.append("\n");
      }
      output.append("ALERT_CONDITION:\t\t");
      {
        output.append(this.getAlertCondition());
        output.append("\n");
      }
      output.append("THRESHOLD_TYPE:\t\t");
      {
        output.append(this.getThresholdType());
        output.append("\n");
      }
      output.append("THRESHOLD_VALUE:\t\t");
      {
        // Doubles use Double.toString formatting, so a cleared field prints 4.9E-324.
        output.append(this.getThresholdValue());
        output.append("\n");
      }
      output.append("VIOLATING_VALUE:\t\t");
      {
        output.append(this.getViolatingValue());
        output.append("\n");
      }
      output.append("PREVIOUS_VALUE:\t\t");
      {
        output.append(this.getPreviousValue());
        output.append("\n");
      }
      output.append("VIOLATOR_ID:\t\t");
      {
        output.append(this.getViolatorId());
        output.append("\n");
      }
      output.append("VIOLATOR_TYPE:\t\t");
      {
        output.append(this.getViolatorType());
        output.append("\n");
      }
      output.append("FIRST_ALERT_TIME:\t\t");
      {
        // The Timestamp is appended through its toString, or as null when the field holds null.
        output.append(this.getFirstAlertTime());
        output.append("\n");
      }
      output.append("LAST_ALERT_TIME:\t\t");
      {
        output.append(this.getLastAlertTime());
        output.append("\n");
      }
      output.append("ALERT_COUNT:\t\t");
      {
        output.append(this.getAlertCount());
        output.append("\n");
      }
      output.append("STATE:\t\t");
      {
        output.append(this.getState());
        output.append("\n");
      }
      output.append("SCRIPT_COMPUTER_ID:\t\t");
      {
        output.append(this.getScriptComputerId());
        output.append("\n");
      }
      output.append("SCRIPT_LOG_FILE:\t\t");
      {
        output.append(this.getScriptLogFile());
        output.append("\n");
      }
      output.append("SCRIPT_NAME:\t\t");
      {
        output.append(this.getScriptName());
        output.append("\n");
      }
      output.append("MSG:\t\t");
      {
        output.append(this.getMsg());
        output.append("\n");
      }
      output.append("DBMS_TYPE:\t\t");
      {
        output.append(this.getDbmsType());
        output.append("\n");
      }
      output.append("PARENT_ID:\t\t");
      {
        output.append(this.getParentId());
        output.append("\n");
      }
      output.append("JOB_LOG_FILE:\t\t");
      {
        output.append(this.getJobLogFile());
        output.append("\n");
      }
      output.append("RESOURCE_NAME:\t\t");
      {
        output.append(this.getResourceName());
        output.append("\n");
      }
      output.append("SEV:\t\t");
      {
        output.append(this.getSev());
        output.append("\n");
      }
      output.append("CATEGORY:\t\t");
      {
        output.append(this.getCategory());
        output.append("\n");
      }
      output.append("TOPLEVEL_TYPE:\t\t");
      {
        output.append(this.getToplevelType());
        output.append("\n");
      }
      output.append("TOPLEVEL_ID:\t\t");
      {
        output.append(this.getToplevelId());
        output.append("\n");
      }
      output.append("ACK_USER:\t\t");
      {
        output.append(this.getAckUser());
        output.append("\n");
      }
      // Returns the built text. The braces around each append pair only group statements; the code
      // relies on no scope they add.
      return output.toString();
    }

    /**
     *  Clear all class member fields
     */
    public void clear()
    {
      // Each int field gets Integer.MIN_VALUE (-2147483648) and each short field gets
      // Short.MIN_VALUE (-32768), so a cleared field can be told apart from a real zero.
      m_AlertLogId = java.lang.Integer.MIN_VALUE;
      m_AlertId = java.lang.Integer.MIN_VALUE;
      // String fields get the shared DBConstants.INVALID_STRING_VALUE rather than null, so after
      // clear() toString shows that marker instead of null.
      m_NotifyUser = DBConstants.INVALID_STRING_VALUE;
      m_ProductId = java.lang.Integer.MIN_VALUE;
      m_ComputerId = java.lang.Integer.MIN_VALUE;
      m_ResourceId = java.lang.Integer.MIN_VALUE;
      m_ResourceType = java.lang.Short.MIN_VALUE;
      m_AlertCondition = java.lang.Short.MIN_VALUE;
      m_ThresholdType = DBConstants.INVALID_STRING_VALUE;
      // Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not the most negative,
      // so these three cleared fields sit just above zero.
      m_ThresholdValue = java.lang.Double.MIN_VALUE;
      m_ViolatingValue = java.lang.Double.MIN_VALUE;
      m_PreviousValue = java.lang.Double.MIN_VALUE;
      m_ViolatorId = java.lang.Integer.MIN_VALUE;
      m_ViolatorType = java.lang.Short.MIN_VALUE;
      // After this, both Timestamp fields refer to the same shared DBConstants object, so changing
      // it through either getter would change the shared value for every cleared row.
      m_FirstAlertTime = DBConstants.INVALID_TIMESTAMP_VALUE;
      m_LastAlertTime = DBConstants.INVALID_TIMESTAMP_VALUE;
      m_AlertCount = java.lang.Integer.MIN_VALUE;
      m_State = DBConstants.INVALID_STRING_VALUE;
      m_ScriptComputerId = java.lang.Integer.MIN_VALUE;
      m_ScriptLogFile = DBConstants.INVALID_STRING_VALUE;
      m_ScriptName = DBConstants.INVALID_STRING_VALUE;
      m_Msg = DBConstants.INVALID_STRING_VALUE;
      m_DbmsType = DBConstants.INVALID_STRING_VALUE;
      m_ParentId = java.lang.Integer.MIN_VALUE;
      m_JobLogFile = DBConstants.INVALID_STRING_VALUE;
      m_ResourceName = DBConstants.INVALID_STRING_VALUE;
      m_Sev = DBConstants.INVALID_STRING_VALUE;
      m_Category = java.lang.Short.MIN_VALUE;
      m_ToplevelType = java.lang.Short.MIN_VALUE;
      m_ToplevelId = java.lang.Integer.MIN_VALUE;
      // Last reset. The method touches only the row fields and leaves the static column catalogue
      // unchanged.
      m_AckUser = DBConstants.INVALID_STRING_VALUE;
    }

    /**
     * Static, so the table name is available without an instance; returns the same TABLE_NM
     * stamped into every ColumnInfo.
     */
    public static String getTablename()
    {
      return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName)
    {
      // Returns the shared ColumnInfo object from the catalogue, so changes made to it are seen by
      // every later caller. An unknown column name returns null, and a null name makes
      // Hashtable.get throw NullPointerException.
      return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns()
    {
      // Hashtable.clone makes a shallow copy: callers may add or remove keys without altering
      // m_colList, but the ColumnInfo values are the same objects held in the catalogue. The cast
      // is needed because clone returns Object.
      return (Hashtable)m_colList.clone();
    }
}
