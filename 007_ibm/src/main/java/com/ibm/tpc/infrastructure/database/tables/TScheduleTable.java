/*
 * Models one row of the T_SCHEDULE table as an abstract subclass of DBTable. Forty-two protected
 * fields hold a row's column values, and forty-two public constants name the columns. A static
 * map, filled once when the class is initialized, pairs each column name with a ColumnInfo that
 * carries the table name and a java.sql.Types code. Callers read and write values through plain
 * getters and setters, clear() resets every field to a per-type sentinel, and toString() dumps all
 * fields in column order. The static helpers getTablename, getColumnInfo and getColumns expose the
 * table metadata without an instance, and every instance and subclass shares the map they read.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * The class which represents the T_SCHEDULE database table.
 */
public abstract class TScheduleTable extends DBTable
{
    /**
     * Table name stamped into every ColumnInfo built by the static block and returned by
     * getTablename. It is protected so subclasses can build SQL against the same name without
     * repeating the literal.
     */
    protected static final String TABLE_NM = "T_SCHEDULE";
    /**
     * Static map from column name to ColumnInfo, shared by all instances and subclasses and filled
     * only by the static block. It is a raw Hashtable, so values come back as Object and must be
     * cast, as getColumnInfo does. It ends up with 42 entries, one per column constant.
     */
    private static Hashtable m_colList;
    //------------------------------------------------------------
    // Fields that hold the column values
    //------------------------------------------------------------
    protected int m_ScheduleId;
    protected String m_Creator;
    protected String m_Name;
    protected String m_Description;
    /**
     * DECIMAL columns are held in double fields, so a stored value such as 12.5 round-trips, but
     * precision beyond a double's range of exact digits is not kept.
     */
    protected double m_LastModified;
    protected String m_LastModUser;
    protected String m_Enabled;
    protected String m_ScheduleType;
    /**
     * The five start fields hold the year, month, day, hour and minute as separate DECIMAL columns
     * in doubles, so a start of 14:30 is START_HOUR 14.0 and START_MINUTE 30.0. The class itself
     * enforces no range on any of them.
     */
    protected double m_StartYear;
    protected double m_StartMonth;
    protected double m_StartDay;
    protected double m_StartHour;
    protected double m_StartMinute;
    protected String m_RepeatType;
    protected String m_IntervalType;
    protected double m_IntervalNumber;
    /**
     * The seven RUN_ day fields mirror CHAR columns and are kept as Strings. This class never
     * interprets their contents; whatever the setter receives is stored as is.
     */
    protected String m_RunSunday;
    protected String m_RunMonday;
    protected String m_RunTuesday;
    protected String m_RunWednesday;
    protected String m_RunThursday;
    protected String m_RunFriday;
    protected String m_RunSaturday;
    protected String m_TimezoneType;
    protected String m_GlobalType;
    protected String m_Timezone;
    protected String m_Arguments;
    /**
     * INTEGER columns map to int fields, so a null in the database cannot be told apart from a
     * number here except through the sentinel that clear() writes.
     */
    protected int m_AlertId;
    protected String m_JobType;
    protected int m_HighRunNumber;
    protected int m_ComputerId;
    protected double m_AverageDuration;
    protected String m_DelayedEnable;
    /**
     * The two AUTOMATIC fields mirror SMALLINT columns as Java shorts, so their range is -32768 to
     * 32767.
     */
    protected short m_Automatic;
    protected short m_AutomaticState;
    /**
     * The seven AUTOMATIC_RUN_ fields mirror BIGINT columns as Java longs and follow the same
     * numbering as the AUTOMATIC_RUN_1 to AUTOMATIC_RUN_7 constants.
     */
    protected long m_AutomaticRun1;
    protected long m_AutomaticRun2;
    protected long m_AutomaticRun3;
    protected long m_AutomaticRun4;
    protected long m_AutomaticRun5;
    protected long m_AutomaticRun6;
    protected long m_AutomaticRun7;

    //------------------------------------------------------------
    // Static strings that contain the column names
    //------------------------------------------------------------
    public static final String SCHEDULE_ID = "SCHEDULE_ID";
    /**
     * Each constant equals its column's name and is the exact key the static block uses in
     * m_colList. Passing one of these constants to getColumnInfo therefore always finds an entry,
     * while a hand-typed name must match case and spelling exactly.
     */
    public static final String CREATOR = "CREATOR";
    public static final String NAME = "NAME";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String LAST_MODIFIED = "LAST_MODIFIED";
    public static final String LAST_MOD_USER = "LAST_MOD_USER";
    public static final String ENABLED = "ENABLED";
    public static final String SCHEDULE_TYPE = "SCHEDULE_TYPE";
    public static final String START_YEAR = "START_YEAR";
    public static final String START_MONTH = "START_MONTH";
    public static final String START_DAY = "START_DAY";
    public static final String START_HOUR = "START_HOUR";
    public static final String START_MINUTE = "START_MINUTE";
    public static final String REPEAT_TYPE = "REPEAT_TYPE";
    public static final String INTERVAL_TYPE = "INTERVAL_TYPE";
    public static final String INTERVAL_NUMBER = "INTERVAL_NUMBER";
    public static final String RUN_SUNDAY = "RUN_SUNDAY";
    public static final String RUN_MONDAY = "RUN_MONDAY";
    public static final String RUN_TUESDAY = "RUN_TUESDAY";
    public static final String RUN_WEDNESDAY = "RUN_WEDNESDAY";
    public static final String RUN_THURSDAY = "RUN_THURSDAY";
    public static final String RUN_FRIDAY = "RUN_FRIDAY";
    public static final String RUN_SATURDAY = "RUN_SATURDAY";
    public static final String TIMEZONE_TYPE = "TIMEZONE_TYPE";
    public static final String GLOBAL_TYPE = "GLOBAL_TYPE";
    public static final String TIMEZONE = "TIMEZONE";
    public static final String ARGUMENTS = "ARGUMENTS";
    public static final String ALERT_ID = "ALERT_ID";
    public static final String JOB_TYPE = "JOB_TYPE";
    public static final String HIGH_RUN_NUMBER = "HIGH_RUN_NUMBER";
    public static final String COMPUTER_ID = "COMPUTER_ID";
    public static final String AVERAGE_DURATION = "AVERAGE_DURATION";
    public static final String DELAYED_ENABLE = "DELAYED_ENABLE";
    /**
     * AUTOMATIC and AUTOMATIC_STATE are registered as SMALLINT, matching the short fields they
     * describe.
     */
    public static final String AUTOMATIC = "AUTOMATIC";
    public static final String AUTOMATIC_STATE = "AUTOMATIC_STATE";
    public static final String AUTOMATIC_RUN_1 = "AUTOMATIC_RUN_1";
    public static final String AUTOMATIC_RUN_2 = "AUTOMATIC_RUN_2";
    public static final String AUTOMATIC_RUN_3 = "AUTOMATIC_RUN_3";
    public static final String AUTOMATIC_RUN_4 = "AUTOMATIC_RUN_4";
    public static final String AUTOMATIC_RUN_5 = "AUTOMATIC_RUN_5";
    public static final String AUTOMATIC_RUN_6 = "AUTOMATIC_RUN_6";
    public static final String AUTOMATIC_RUN_7 = "AUTOMATIC_RUN_7";

    /**
     * Runs once, when the class is first initialized, so the column map is complete before any
     * static helper or instance can read it. Each column follows the same four steps: create a
     * ColumnInfo, set the table name, set the column name, set the JDBC type, then store it under
     * the column name.
     */
    static
    {
    	// The map is created here rather than at the field declaration. Any code that touched
    	// m_colList before this line ran would see null.
    	m_colList = new Hashtable();
        // A fresh ColumnInfo is built for every column because put stores the reference itself.
        // Reusing one object would leave all 42 keys pointing at a single entry holding the last
        // column's settings.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SCHEDULE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SCHEDULE_ID,colInfo);

        // The variable is reassigned to a new object before the next column is described. The
        // entry already stored under SCHEDULE_ID keeps its own settings.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CREATOR);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(CREATOR,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESCRIPTION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DESCRIPTION,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_MODIFIED);
        // DECIMAL is the type code recorded for LAST_MODIFIED, the start date parts,
        // INTERVAL_NUMBER and AVERAGE_DURATION, matching their double fields.
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(LAST_MODIFIED,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_MOD_USER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(LAST_MOD_USER,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ENABLED);
        // CHAR is recorded for the flag-like String columns such as ENABLED and the RUN_ day
        // columns. VARCHAR is used for free-text columns such as NAME and DESCRIPTION.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(ENABLED,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SCHEDULE_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(SCHEDULE_TYPE,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(START_YEAR);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(START_YEAR,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(START_MONTH);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(START_MONTH,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(START_DAY);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(START_DAY,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(START_HOUR);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(START_HOUR,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(START_MINUTE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(START_MINUTE,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REPEAT_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(REPEAT_TYPE,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(INTERVAL_TYPE,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_NUMBER);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(INTERVAL_NUMBER,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RUN_SUNDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(RUN_SUNDAY,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RUN_MONDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(RUN_MONDAY,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RUN_TUESDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(RUN_TUESDAY,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RUN_WEDNESDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(RUN_WEDNESDAY,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RUN_THURSDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(RUN_THURSDAY,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RUN_FRIDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(RUN_FRIDAY,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RUN_SATURDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(RUN_SATURDAY,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIMEZONE_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(TIMEZONE_TYPE,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GLOBAL_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(GLOBAL_TYPE,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIMEZONE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TIMEZONE,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ARGUMENTS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ARGUMENTS,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ALERT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ALERT_ID,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(JOB_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(JOB_TYPE,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HIGH_RUN_NUMBER);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(HIGH_RUN_NUMBER,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPUTER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(COMPUTER_ID,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AVERAGE_DURATION);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(AVERAGE_DURATION,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DELAYED_ENABLE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(DELAYED_ENABLE,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AUTOMATIC);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(AUTOMATIC,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AUTOMATIC_STATE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(AUTOMATIC_STATE,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AUTOMATIC_RUN_1);
        // BIGINT is recorded for all seven AUTOMATIC_RUN_ columns, matching their long fields.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(AUTOMATIC_RUN_1,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AUTOMATIC_RUN_2);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(AUTOMATIC_RUN_2,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AUTOMATIC_RUN_3);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(AUTOMATIC_RUN_3,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AUTOMATIC_RUN_4);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(AUTOMATIC_RUN_4,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AUTOMATIC_RUN_5);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(AUTOMATIC_RUN_5,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AUTOMATIC_RUN_6);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(AUTOMATIC_RUN_6,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AUTOMATIC_RUN_7);
        colInfo.setDataType(Types.BIGINT);
        // The last put, after which the map holds 42 entries, one for each constant. A new column
        // needs a constant, a field, a block here, an accessor pair and lines in toString and
        // clear to stay consistent.
        m_colList.put(AUTOMATIC_RUN_7,colInfo);

    }

    /**
     * Each getter returns its field unchanged, with no conversion or null check. A field never set
     * or cleared reads as the Java default, 0 or null, and after clear() it reads as that field's
     * sentinel.
     */
    public int getScheduleId()
    {
        return m_ScheduleId;
    }

    public String getCreator()
    {
        return m_Creator;
    }

    public String getName()
    {
        return m_Name;
    }

    public String getDescription()
    {
        return m_Description;
    }

    /**
     * Returns the DECIMAL LAST_MODIFIED value as a double. After clear() this is Double.MIN_VALUE,
     * the smallest positive double, about 4.9E-324, not a negative number.
     */
    public double getLastModified()
    {
        return m_LastModified;
    }

    public String getLastModUser()
    {
        return m_LastModUser;
    }

    public String getEnabled()
    {
        return m_Enabled;
    }

    public String getScheduleType()
    {
        return m_ScheduleType;
    }

    public double getStartYear()
    {
        return m_StartYear;
    }

    public double getStartMonth()
    {
        return m_StartMonth;
    }

    public double getStartDay()
    {
        return m_StartDay;
    }

    public double getStartHour()
    {
        return m_StartHour;
    }

    public double getStartMinute()
    {
        return m_StartMinute;
    }

    public String getRepeatType()
    {
        return m_RepeatType;
    }

    public String getIntervalType()
    {
        return m_IntervalType;
    }

    public double getIntervalNumber()
    {
        return m_IntervalNumber;
    }

    public String getRunSunday()
    {
        return m_RunSunday;
    }

    public String getRunMonday()
    {
        return m_RunMonday;
    }

    public String getRunTuesday()
    {
        return m_RunTuesday;
    }

    public String getRunWednesday()
    {
        return m_RunWednesday;
    }

    public String getRunThursday()
    {
        return m_RunThursday;
    }

    public String getRunFriday()
    {
        return m_RunFriday;
    }

    public String getRunSaturday()
    {
        return m_RunSaturday;
    }

    public String getTimezoneType()
    {
        return m_TimezoneType;
    }

    public String getGlobalType()
    {
        return m_GlobalType;
    }

    public String getTimezone()
    {
        return m_Timezone;
    }

    public String getArguments()
    {
        return m_Arguments;
    }

    public int getAlertId()
    {
        return m_AlertId;
    }

    public String getJobType()
    {
        return m_JobType;
    }

    public int getHighRunNumber()
    {
        return m_HighRunNumber;
    }

    public int getComputerId()
    {
        return m_ComputerId;
    }

    public double getAverageDuration()
    {
        return m_AverageDuration;
    }

    public String getDelayedEnable()
    {
        return m_DelayedEnable;
    }

    /**
     * Returns the SMALLINT value as a short. After clear() this is -32768.
     */
    public short getAutomatic()
    {
        return m_Automatic;
    }

    public short getAutomaticState()
    {
        return m_AutomaticState;
    }

    public long getAutomaticRun1()
    {
        return m_AutomaticRun1;
    }

    public long getAutomaticRun2()
    {
        return m_AutomaticRun2;
    }

    public long getAutomaticRun3()
    {
        return m_AutomaticRun3;
    }

    public long getAutomaticRun4()
    {
        return m_AutomaticRun4;
    }

    public long getAutomaticRun5()
    {
        return m_AutomaticRun5;
    }

    public long getAutomaticRun6()
    {
        return m_AutomaticRun6;
    }

    public long getAutomaticRun7()
    {
        return m_AutomaticRun7;
    }

    /**
     * Each setter overwrites its field and nothing else: no range check, no conversion and no
     * change tracking. The value is held only in this instance until other code writes it to the
     * table.
     */
    public void setScheduleId(int ScheduleId)
    {
        m_ScheduleId = ScheduleId;
    }

    public void setCreator(String Creator)
    {
        m_Creator = Creator;
    }

    public void setName(String Name)
    {
        m_Name = Name;
    }

    public void setDescription(String Description)
    {
        m_Description = Description;
    }

    public void setLastModified(double LastModified)
    {
        m_LastModified = LastModified;
    }

    public void setLastModUser(String LastModUser)
    {
        m_LastModUser = LastModUser;
    }

    public void setEnabled(String Enabled)
    {
        m_Enabled = Enabled;
    }

    public void setScheduleType(String ScheduleType)
    {
        m_ScheduleType = ScheduleType;
    }

    /**
     * Accepts any double, including negative or fractional years. It also accepts the sentinel, so
     * setting Double.MIN_VALUE makes the field look cleared.
     */
    public void setStartYear(double StartYear)
    {
        m_StartYear = StartYear;
    }

    public void setStartMonth(double StartMonth)
    {
        m_StartMonth = StartMonth;
    }

    public void setStartDay(double StartDay)
    {
        m_StartDay = StartDay;
    }

    public void setStartHour(double StartHour)
    {
        m_StartHour = StartHour;
    }

    public void setStartMinute(double StartMinute)
    {
        m_StartMinute = StartMinute;
    }

    public void setRepeatType(String RepeatType)
    {
        m_RepeatType = RepeatType;
    }

    public void setIntervalType(String IntervalType)
    {
        m_IntervalType = IntervalType;
    }

    public void setIntervalNumber(double IntervalNumber)
    {
        m_IntervalNumber = IntervalNumber;
    }

    public void setRunSunday(String RunSunday)
    {
        m_RunSunday = RunSunday;
    }

    public void setRunMonday(String RunMonday)
    {
        m_RunMonday = RunMonday;
    }

    public void setRunTuesday(String RunTuesday)
    {
        m_RunTuesday = RunTuesday;
    }

    public void setRunWednesday(String RunWednesday)
    {
        m_RunWednesday = RunWednesday;
    }

    public void setRunThursday(String RunThursday)
    {
        m_RunThursday = RunThursday;
    }

    public void setRunFriday(String RunFriday)
    {
        m_RunFriday = RunFriday;
    }

    public void setRunSaturday(String RunSaturday)
    {
        m_RunSaturday = RunSaturday;
    }

    public void setTimezoneType(String TimezoneType)
    {
        m_TimezoneType = TimezoneType;
    }

    public void setGlobalType(String GlobalType)
    {
        m_GlobalType = GlobalType;
    }

    public void setTimezone(String Timezone)
    {
        m_Timezone = Timezone;
    }

    public void setArguments(String Arguments)
    {
        m_Arguments = Arguments;
    }

    public void setAlertId(int AlertId)
    {
        m_AlertId = AlertId;
    }

    public void setJobType(String JobType)
    {
        m_JobType = JobType;
    }

    public void setHighRunNumber(int HighRunNumber)
    {
        m_HighRunNumber = HighRunNumber;
    }

    public void setComputerId(int ComputerId)
    {
        m_ComputerId = ComputerId;
    }

    public void setAverageDuration(double AverageDuration)
    {
        m_AverageDuration = AverageDuration;
    }

    public void setDelayedEnable(String DelayedEnable)
    {
        m_DelayedEnable = DelayedEnable;
    }

    public void setAutomatic(short Automatic)
    {
        m_Automatic = Automatic;
    }

    public void setAutomaticState(short AutomaticState)
    {
        m_AutomaticState = AutomaticState;
    }

    /**
     * Stores the BIGINT value. Passing Long.MIN_VALUE makes the field indistinguishable from the
     * cleared state.
     */
    public void setAutomaticRun1(long AutomaticRun1)
    {
        m_AutomaticRun1 = AutomaticRun1;
    }

    public void setAutomaticRun2(long AutomaticRun2)
    {
        m_AutomaticRun2 = AutomaticRun2;
    }

    public void setAutomaticRun3(long AutomaticRun3)
    {
        m_AutomaticRun3 = AutomaticRun3;
    }

    public void setAutomaticRun4(long AutomaticRun4)
    {
        m_AutomaticRun4 = AutomaticRun4;
    }

    public void setAutomaticRun5(long AutomaticRun5)
    {
        m_AutomaticRun5 = AutomaticRun5;
    }

    public void setAutomaticRun6(long AutomaticRun6)
    {
        m_AutomaticRun6 = AutomaticRun6;
    }

    public void setAutomaticRun7(long AutomaticRun7)
    {
        m_AutomaticRun7 = AutomaticRun7;
    }

    /**
     *
     * @return String information about the transient data contained in this instance.
     */
    public String toString()
    {
        // Builds one line per column in declaration order, each made of the column name, a colon,
        // two tabs, the value and a newline. For example, a schedule id of 42 gives
        // "SCHEDULE_ID:\t\t42\n".
        StringBuffer output = new StringBuffer();
        output.append("SCHEDULE_ID:\t\t");
        output.append(getScheduleId());
        output.append("\n");
        output.append("CREATOR:\t\t");
        // A null String field is appended as the four characters null, because
        // StringBuffer.append(String) writes "null" for a null reference. A cleared String field
        // shows whatever DBConstants.INVALID_STRING_VALUE holds.
        output.append(getCreator());
        output.append("\n");
        output.append("NAME:\t\t");
        output.append(getName());
        output.append("\n");
        output.append("DESCRIPTION:\t\t");
        output.append(getDescription());
        output.append("\n");
        output.append("LAST_MODIFIED:\t\t");
        // Doubles print in Java's default form, so a month of 2 shows as 2.0 and a cleared double
        // shows as 4.9E-324.
        output.append(getLastModified());
        output.append("\n");
        output.append("LAST_MOD_USER:\t\t");
        output.append(getLastModUser());
        output.append("\n");
        output.append("ENABLED:\t\t");
        output.append(getEnabled());
        output.append("\n");
        output.append("SCHEDULE_TYPE:\t\t");
        output.append(getScheduleType());
        output.append("\n");
        output.append("START_YEAR:\t\t");
        output.append(getStartYear());
        output.append("\n");
        output.append("START_MONTH:\t\t");
        output.append(getStartMonth());
        output.append("\n");
        output.append("START_DAY:\t\t");
        output.append(getStartDay());
        output.append("\n");
        output.append("START_HOUR:\t\t");
        output.append(getStartHour());
        output.append("\n");
        output.append("START_MINUTE:\t\t");
        output.append(getStartMinute());
        output.append("\n");
        output.append("REPEAT_TYPE:\t\t");
        output.append(getRepeatType());
        output.append("\n");
        output.append("INTERVAL_TYPE:\t\t");
        output.append(getIntervalType());
        output.append("\n");
        output.append("INTERVAL_NUMBER:\t\t");
        output.append(getIntervalNumber());
        output.append("\n");
        output.append("RUN_SUNDAY:\t\t");
        output.append(getRunSunday());
        output.append("\n");
        output.append("RUN_MONDAY:\t\t");
        output.append(getRunMonday());
        output.append("\n");
        output.append("RUN_TUESDAY:\t\t");
        output.append(getRunTuesday());
        output.append("\n");
        output.append("RUN_WEDNESDAY:\t\t");
        output.append(getRunWednesday());
        output.append("\n");
        output.append("RUN_THURSDAY:\t\t");
        output.append(getRunThursday());
        output.append("\n");
        output.append("RUN_FRIDAY:\t\t");
        output.append(getRunFriday());
        output.append("\n");
        output.append("RUN_SATURDAY:\t\t");
        output.append(getRunSaturday());
        output.append("\n");
        output.append("TIMEZONE_TYPE:\t\t");
        output.append(getTimezoneType());
        output.append("\n");
        output.append("GLOBAL_TYPE:\t\t");
        output.append(getGlobalType());
        output.append("\n");
        output.append("TIMEZONE:\t\t");
        output.append(getTimezone());
        output.append("\n");
        output.append("ARGUMENTS:\t\t");
        output.append(getArguments());
        output.append("\n");
        output.append("ALERT_ID:\t\t");
        // Ints print in decimal, so a cleared ALERT_ID shows as -2147483648.
        output.append(getAlertId());
        output.append("\n");
        output.append("JOB_TYPE:\t\t");
        output.append(getJobType());
        output.append("\n");
        output.append("HIGH_RUN_NUMBER:\t\t");
        output.append(getHighRunNumber());
        output.append("\n");
        output.append("COMPUTER_ID:\t\t");
        output.append(getComputerId());
        output.append("\n");
        output.append("AVERAGE_DURATION:\t\t");
        output.append(getAverageDuration());
        output.append("\n");
        output.append("DELAYED_ENABLE:\t\t");
        output.append(getDelayedEnable());
        output.append("\n");
        output.append("AUTOMATIC:\t\t");
        output.append(getAutomatic());
        output.append("\n");
        output.append("AUTOMATIC_STATE:\t\t");
        output.append(getAutomaticState());
        output.append("\n");
        output.append("AUTOMATIC_RUN_1:\t\t");
        output.append(getAutomaticRun1());
        output.append("\n");
        output.append("AUTOMATIC_RUN_2:\t\t");
        output.append(getAutomaticRun2());
        output.append("\n");
        output.append("AUTOMATIC_RUN_3:\t\t");
        output.append(getAutomaticRun3());
        output.append("\n");
        output.append("AUTOMATIC_RUN_4:\t\t");
        output.append(getAutomaticRun4());
        output.append("\n");
        output.append("AUTOMATIC_RUN_5:\t\t");
        output.append(getAutomaticRun5());
        output.append("\n");
        output.append("AUTOMATIC_RUN_6:\t\t");
        output.append(getAutomaticRun6());
        output.append("\n");
        output.append("AUTOMATIC_RUN_7:\t\t");
        output.append(getAutomaticRun7());
        output.append("\n");
        // The buffer is turned into a String only once, after all 42 lines are appended.
        return(output.toString());
    }

    /**
     * Puts every field into the "no value" state by type. Ints take Integer.MIN_VALUE, shorts take
     * Short.MIN_VALUE, longs take Long.MIN_VALUE, doubles take Double.MIN_VALUE and Strings take
     * DBConstants.INVALID_STRING_VALUE. Fresh instances start at 0 or null instead, so a field
     * reads as a sentinel only if clear() has run.
     */
    public void clear()
    {
        // Integer.MIN_VALUE is -2147483648. A real INTEGER column holding that value cannot be
        // told apart from a cleared field.
        m_ScheduleId = Integer.MIN_VALUE;
        // Every String column shares this one sentinel from DBConstants, so a test for "cleared"
        // should compare against that constant and not against null.
        m_Creator = DBConstants.INVALID_STRING_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_Description = DBConstants.INVALID_STRING_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324. A check for a cleared
        // double must compare against that constant; a test for a negative value or for zero will
        // not match it.
        m_LastModified = Double.MIN_VALUE;
        m_LastModUser = DBConstants.INVALID_STRING_VALUE;
        m_Enabled = DBConstants.INVALID_STRING_VALUE;
        m_ScheduleType = DBConstants.INVALID_STRING_VALUE;
        m_StartYear = Double.MIN_VALUE;
        m_StartMonth = Double.MIN_VALUE;
        m_StartDay = Double.MIN_VALUE;
        m_StartHour = Double.MIN_VALUE;
        m_StartMinute = Double.MIN_VALUE;
        m_RepeatType = DBConstants.INVALID_STRING_VALUE;
        m_IntervalType = DBConstants.INVALID_STRING_VALUE;
        m_IntervalNumber = Double.MIN_VALUE;
        m_RunSunday = DBConstants.INVALID_STRING_VALUE;
        m_RunMonday = DBConstants.INVALID_STRING_VALUE;
        m_RunTuesday = DBConstants.INVALID_STRING_VALUE;
        m_RunWednesday = DBConstants.INVALID_STRING_VALUE;
        m_RunThursday = DBConstants.INVALID_STRING_VALUE;
        m_RunFriday = DBConstants.INVALID_STRING_VALUE;
        m_RunSaturday = DBConstants.INVALID_STRING_VALUE;
        m_TimezoneType = DBConstants.INVALID_STRING_VALUE;
        m_GlobalType = DBConstants.INVALID_STRING_VALUE;
        m_Timezone = DBConstants.INVALID_STRING_VALUE;
        m_Arguments = DBConstants.INVALID_STRING_VALUE;
        m_AlertId = Integer.MIN_VALUE;
        m_JobType = DBConstants.INVALID_STRING_VALUE;
        m_HighRunNumber = Integer.MIN_VALUE;
        m_ComputerId = Integer.MIN_VALUE;
        m_AverageDuration = Double.MIN_VALUE;
        m_DelayedEnable = DBConstants.INVALID_STRING_VALUE;
        // Short.MIN_VALUE is -32768, the lowest value a SMALLINT field can hold.
        m_Automatic = Short.MIN_VALUE;
        m_AutomaticState = Short.MIN_VALUE;
        // Long.MIN_VALUE is -9223372036854775808. The seven AUTOMATIC_RUN_ fields are all cleared
        // to it.
        m_AutomaticRun1 = Long.MIN_VALUE;
        m_AutomaticRun2 = Long.MIN_VALUE;
        m_AutomaticRun3 = Long.MIN_VALUE;
        m_AutomaticRun4 = Long.MIN_VALUE;
        m_AutomaticRun5 = Long.MIN_VALUE;
        m_AutomaticRun6 = Long.MIN_VALUE;
        m_AutomaticRun7 = Long.MIN_VALUE;
    }

    /**
     * Static, so the table name is available without an instance. It always returns "T_SCHEDULE".
     */
    public static String getTablename()
    {
        return(TABLE_NM);
    }

    /**
     * Looks the name up in the shared map, so the match is exact and case-sensitive. An unknown
     * name returns null, and a null name throws NullPointerException because Hashtable rejects
     * null keys. The ColumnInfo returned is the shared instance itself, so changing it through its
     * setters changes what every later caller sees.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // The cast is needed because the map is a raw Hashtable. Every stored value is a
        // ColumnInfo, so the cast always succeeds.
        return((ColumnInfo)m_colList.get(colName));
    }

    /**
     * Returns a copy of the map, so callers may add or remove entries without affecting the class.
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone is shallow: the keys and the ColumnInfo objects are the same ones held
        // in m_colList, and only the table structure is new.
        return (Hashtable)m_colList.clone();
    }
}
