/*
 * Holds one row of the T_OBJECT_STORAGE_SYSTEM table in memory as typed protected fields, and
 * publishes column metadata for that table. A static initializer runs once when the class loads
 * and fills a shared map from each column-name constant to a ColumnInfo carrying the table name,
 * the column name and a java.sql.Types code. The static getColumnInfo and getColumns hand out the
 * results of clone() rather than the stored objects. Row values move in through the setters and
 * out through the getters. clear resets every field to a per-type sentinel, and toString prints
 * every column as a name and value line in the same order as the metadata.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Being abstract, this class is only ever instantiated through a subclass. Every row field is
 * protected, so subclass code can read and write the fields directly without going through the
 * setters.
 */
public abstract class TObjectStorageSystemTable extends DBTable
{
    /**
     * This one name is stamped into every ColumnInfo built by the static initializer and is also
     * what getTablename returns, so changing it changes both together.
     */
    protected static final String TABLE_NM = "T_OBJECT_STORAGE_SYSTEM";
    
    /**
     * Static, so one map is shared by every instance and every thread. Only the static initializer
     * writes it, and afterwards it is only read. Its keys are the column-name constants below, and
     * each value's own name is set from that same constant.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
    
    /**
     * Holds the INTEGER column ID. clear sets it to Integer.MIN_VALUE, so a cleared row reports
     * that value rather than zero.
     */
    protected int m_Id;

    /**
     * Holds the VARCHAR column UPDATE_ID. clear sets it to DBConstants.INVALID_STRING_VALUE, like
     * every other String field in this class.
     */
    protected String m_UpdateId;

    /**
     * The descriptive String fields from here down to m_SerialNumber each back one VARCHAR column.
     * Their setters store whatever they are given, including null, without any length or format
     * check.
     */
    protected String m_DeviceName;

    protected String m_DisplayName;

    protected String m_ModelName;

    protected String m_VendorName;

    protected String m_CodeLevel;

    protected String m_SerialNumber;

    /**
     * Held as a short to match the SMALLINT column type registered for SPECIFIC_DEVICE_TYPE. clear
     * sets it to Short.MIN_VALUE (-32768).
     */
    protected short m_SpecificDeviceType;

    protected String m_DisplayProductLabel;

    protected String m_DisplayMachineType;

    protected String m_DisplayModelNumber;

    /**
     * The three address fields are separate VARCHAR columns rather than a list. Each one is set,
     * read, cleared and printed on its own, and nothing here keeps them distinct or ordered.
     */
    protected String m_IpAddress;

    protected String m_SecondIpAddress;

    protected String m_ThirdIpAddress;

    /**
     * Registered as SMALLINT and held as a short rather than a boolean. Whatever number is stored
     * is passed through unchanged, and nothing here limits it to 0 and 1.
     */
    protected short m_IsManaged;

    protected String m_UserProvidedLocation;

    protected String m_TimeZone;

    protected String m_ElementManager;

    /**
     * The probe status, enabled, defined and interval fields are all SMALLINT columns held as
     * shorts, and each is reset to Short.MIN_VALUE by clear.
     */
    protected short m_ProbeStatus;

    protected short m_ProbeEnabled;

    protected short m_ProbeDefined;

    protected short m_ProbeIntervalNumber;

    /**
     * Held as an int for an INTEGER column. clear resets it to Integer.MIN_VALUE.
     */
    protected int m_ProbeJobRunNumber;

    /**
     * PROBE_REPEAT_TYPE and PROBE_SCHEDULE_TYPE are registered as CHAR columns but held as
     * Strings. The setters take a String of any length, and nothing here checks it against the
     * column width.
     */
    protected String m_ProbeRepeatType;

    protected String m_ProbeScheduleType;

    /**
     * Held as an int for an INTEGER column. PM_SCHEDULE_ID further down is a separate field, and
     * nothing in this class links the two.
     */
    protected int m_ProbeScheduleId;

    /**
     * The five probe start fields are registered as DECIMAL but held as doubles. Whole numbers
     * such as day 15 or hour 23 are exact, while some fractions such as 0.1 cannot be stored
     * exactly as a double. clear sets them to Double.MIN_VALUE, the smallest positive double,
     * about 4.9E-324.
     */
    protected double m_ProbeStartDay;

    protected double m_ProbeStartHour;

    protected double m_ProbeStartMinute;

    protected double m_ProbeStartMonth;

    protected double m_ProbeStartYear;

    /**
     * One String flag per weekday, each registered as a CHAR column. There are seven independent
     * fields, and nothing here ties their values together.
     */
    protected String m_ProbeRunMonday;

    protected String m_ProbeRunTuesday;

    protected String m_ProbeRunWednesday;

    protected String m_ProbeRunThursday;

    protected String m_ProbeRunFriday;

    protected String m_ProbeRunSaturday;

    protected String m_ProbeRunSunday;

    /**
     * Held as a java.sql.Timestamp for a TIMESTAMP column. Timestamp is mutable, and the getter
     * and setter pass the same reference through, so a change made through that reference is seen
     * by this row.
     */
    protected Timestamp m_LastProbeTime;

    /**
     * The PM defined, enabled, state, completion and interval fields are SMALLINT columns held as
     * shorts, and each is reset to Short.MIN_VALUE by clear.
     */
    protected short m_PmDefined;

    protected short m_PmEnabled;

    protected short m_PmState;

    protected short m_PmCompletion;

    protected short m_PmInterval;

    /**
     * The only PM field held as a String. It backs a VARCHAR column.
     */
    protected String m_PmScheduler;

    protected int m_PmScheduleId;

    /**
     * A TIMESTAMP column, reset by clear to DBConstants.INVALID_TIMESTAMP_VALUE, like the other
     * two Timestamp fields.
     */
    protected Timestamp m_LastSuccessfulPmTime;

    /**
     * A SMALLINT column held as a short. It is reset to Short.MIN_VALUE by clear.
     */
    protected short m_TurboPerformance;

    /**
     * The three user attribute fields are independent VARCHAR columns with identical handling in
     * every method of this class.
     */
    protected String m_UserAttrib1;

    protected String m_UserAttrib2;

    protected String m_UserAttrib3;

    /**
     * Stored on its own and never computed from the block counts. For example, setting used blocks
     * to 30 and capacity blocks to 100 leaves this field unchanged rather than making it 30, and
     * values above 100 are accepted.
     */
    protected int m_ObjectTotalUsedPercent;

    /**
     * The block and count fields from here to m_NumObjects are INTEGER columns held as ints. Each
     * holds at most Integer.MAX_VALUE (2147483647), and clear sets each to Integer.MIN_VALUE.
     */
    protected int m_ObjectTotalFreeBlocks;

    protected int m_ObjectTotalCapacityBlocks;

    protected int m_ObjectTotalUsedBlocks;

    protected int m_NumAccounts;

    protected int m_NumContainers;

    protected int m_NumVaults;

    protected int m_NumObjects;

    /**
     * The last column in every sequence in this class: field order, metadata, toString and clear
     * all end with UPDATE_TIMESTAMP.
     */
    protected Timestamp m_UpdateTimestamp;

    /**
     * Each constant's text equals its own name. The constants serve as the database column names,
     * as the keys of m_colList and as the labels printed by toString, so renaming one changes all
     * three uses at once.
     */
    public static final String ID = "ID";
    public static final String UPDATE_ID = "UPDATE_ID";
    public static final String DEVICE_NAME = "DEVICE_NAME";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String MODEL_NAME = "MODEL_NAME";
    public static final String VENDOR_NAME = "VENDOR_NAME";
    public static final String CODE_LEVEL = "CODE_LEVEL";
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
    public static final String SPECIFIC_DEVICE_TYPE = "SPECIFIC_DEVICE_TYPE";
    public static final String DISPLAY_PRODUCT_LABEL = "DISPLAY_PRODUCT_LABEL";
    public static final String DISPLAY_MACHINE_TYPE = "DISPLAY_MACHINE_TYPE";
    public static final String DISPLAY_MODEL_NUMBER = "DISPLAY_MODEL_NUMBER";
    public static final String IP_ADDRESS = "IP_ADDRESS";
    public static final String SECOND_IP_ADDRESS = "SECOND_IP_ADDRESS";
    public static final String THIRD_IP_ADDRESS = "THIRD_IP_ADDRESS";
    public static final String IS_MANAGED = "IS_MANAGED";
    public static final String USER_PROVIDED_LOCATION = "USER_PROVIDED_LOCATION";
    public static final String TIME_ZONE = "TIME_ZONE";
    public static final String ELEMENT_MANAGER = "ELEMENT_MANAGER";
    public static final String PROBE_STATUS = "PROBE_STATUS";
    public static final String PROBE_ENABLED = "PROBE_ENABLED";
    public static final String PROBE_DEFINED = "PROBE_DEFINED";
    public static final String PROBE_INTERVAL_NUMBER = "PROBE_INTERVAL_NUMBER";
    public static final String PROBE_JOB_RUN_NUMBER = "PROBE_JOB_RUN_NUMBER";
    public static final String PROBE_REPEAT_TYPE = "PROBE_REPEAT_TYPE";
    public static final String PROBE_SCHEDULE_TYPE = "PROBE_SCHEDULE_TYPE";
    public static final String PROBE_SCHEDULE_ID = "PROBE_SCHEDULE_ID";
    public static final String PROBE_START_DAY = "PROBE_START_DAY";
    public static final String PROBE_START_HOUR = "PROBE_START_HOUR";
    public static final String PROBE_START_MINUTE = "PROBE_START_MINUTE";
    public static final String PROBE_START_MONTH = "PROBE_START_MONTH";
    public static final String PROBE_START_YEAR = "PROBE_START_YEAR";
    public static final String PROBE_RUN_MONDAY = "PROBE_RUN_MONDAY";
    public static final String PROBE_RUN_TUESDAY = "PROBE_RUN_TUESDAY";
    public static final String PROBE_RUN_WEDNESDAY = "PROBE_RUN_WEDNESDAY";
    public static final String PROBE_RUN_THURSDAY = "PROBE_RUN_THURSDAY";
    public static final String PROBE_RUN_FRIDAY = "PROBE_RUN_FRIDAY";
    public static final String PROBE_RUN_SATURDAY = "PROBE_RUN_SATURDAY";
    public static final String PROBE_RUN_SUNDAY = "PROBE_RUN_SUNDAY";
    public static final String LAST_PROBE_TIME = "LAST_PROBE_TIME";
    public static final String PM_DEFINED = "PM_DEFINED";
    public static final String PM_ENABLED = "PM_ENABLED";
    public static final String PM_STATE = "PM_STATE";
    public static final String PM_COMPLETION = "PM_COMPLETION";
    public static final String PM_INTERVAL = "PM_INTERVAL";
    public static final String PM_SCHEDULER = "PM_SCHEDULER";
    public static final String PM_SCHEDULE_ID = "PM_SCHEDULE_ID";
    public static final String LAST_SUCCESSFUL_PM_TIME = "LAST_SUCCESSFUL_PM_TIME";
    public static final String TURBO_PERFORMANCE = "TURBO_PERFORMANCE";
    public static final String USER_ATTRIB1 = "USER_ATTRIB1";
    public static final String USER_ATTRIB2 = "USER_ATTRIB2";
    public static final String USER_ATTRIB3 = "USER_ATTRIB3";
    public static final String OBJECT_TOTAL_USED_PERCENT = "OBJECT_TOTAL_USED_PERCENT";
    public static final String OBJECT_TOTAL_FREE_BLOCKS = "OBJECT_TOTAL_FREE_BLOCKS";
    public static final String OBJECT_TOTAL_CAPACITY_BLOCKS = "OBJECT_TOTAL_CAPACITY_BLOCKS";
    public static final String OBJECT_TOTAL_USED_BLOCKS = "OBJECT_TOTAL_USED_BLOCKS";
    public static final String NUM_ACCOUNTS = "NUM_ACCOUNTS";
    public static final String NUM_CONTAINERS = "NUM_CONTAINERS";
    public static final String NUM_VAULTS = "NUM_VAULTS";
    public static final String NUM_OBJECTS = "NUM_OBJECTS";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";


    /**
     * Runs once when the class is first initialized, before any static method here can return, so
     * getColumnInfo and getColumns always see the complete map. Each block builds a fresh
     * ColumnInfo because Hashtable stores the reference it is given. If one object were reused,
     * every key would end up pointing at the same entry, carrying the last name and type set on
     * it.
     */
    static 
    {
        // Every entry follows the same four steps: create the object, set the table name, set the
        // column name and type, then put it under the same constant used for the name. If the key
        // and the name differed, a lookup would return an entry whose name did not match the
        // lookup key.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ID);
        colInfo.setDataType(Types.INTEGER);
        // Hashtable.put replaces any earlier value under the same key, so registering a constant
        // twice would silently keep only the later entry.
        m_colList.put(ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(UPDATE_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICE_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DEVICE_NAME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DISPLAY_NAME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODEL_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MODEL_NAME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VENDOR_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(VENDOR_NAME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CODE_LEVEL);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(CODE_LEVEL, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SERIAL_NUMBER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SERIAL_NUMBER, colInfo);
        
        // SMALLINT here lines up with the short field and its short getter and setter. Changing
        // the type here without changing the field would leave the metadata and the Java type out
        // of step.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SPECIFIC_DEVICE_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SPECIFIC_DEVICE_TYPE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_PRODUCT_LABEL);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DISPLAY_PRODUCT_LABEL, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_MACHINE_TYPE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DISPLAY_MACHINE_TYPE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_MODEL_NUMBER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DISPLAY_MODEL_NUMBER, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IP_ADDRESS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(IP_ADDRESS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SECOND_IP_ADDRESS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SECOND_IP_ADDRESS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(THIRD_IP_ADDRESS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(THIRD_IP_ADDRESS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_MANAGED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_MANAGED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_PROVIDED_LOCATION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_PROVIDED_LOCATION, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ZONE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TIME_ZONE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_MANAGER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ELEMENT_MANAGER, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROBE_STATUS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_ENABLED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROBE_ENABLED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_DEFINED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROBE_DEFINED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_INTERVAL_NUMBER);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROBE_INTERVAL_NUMBER, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_JOB_RUN_NUMBER);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PROBE_JOB_RUN_NUMBER, colInfo);
        
        // CHAR columns are paired with String fields. The type code is the only metadata recorded
        // here, and no width is set on this entry.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_REPEAT_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_REPEAT_TYPE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_SCHEDULE_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_SCHEDULE_TYPE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_SCHEDULE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PROBE_SCHEDULE_ID, colInfo);
        
        // DECIMAL columns are paired with double fields. This is the only place the double-typed
        // start fields are declared as DECIMAL.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_START_DAY);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(PROBE_START_DAY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_START_HOUR);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(PROBE_START_HOUR, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_START_MINUTE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(PROBE_START_MINUTE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_START_MONTH);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(PROBE_START_MONTH, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_START_YEAR);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(PROBE_START_YEAR, colInfo);
        
        // The seven weekday flags are registered one after another as CHAR, Monday through Sunday,
        // matching the field order.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_RUN_MONDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_RUN_MONDAY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_RUN_TUESDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_RUN_TUESDAY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_RUN_WEDNESDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_RUN_WEDNESDAY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_RUN_THURSDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_RUN_THURSDAY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_RUN_FRIDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_RUN_FRIDAY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_RUN_SATURDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_RUN_SATURDAY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_RUN_SUNDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_RUN_SUNDAY, colInfo);
        
        // TIMESTAMP entries are paired with the java.sql.Timestamp fields.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_PROBE_TIME);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(LAST_PROBE_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_DEFINED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PM_DEFINED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_ENABLED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PM_ENABLED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_STATE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PM_STATE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_COMPLETION);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PM_COMPLETION, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_INTERVAL);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PM_INTERVAL, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_SCHEDULER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PM_SCHEDULER, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_SCHEDULE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PM_SCHEDULE_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_SUCCESSFUL_PM_TIME);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(LAST_SUCCESSFUL_PM_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TURBO_PERFORMANCE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TURBO_PERFORMANCE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ATTRIB1);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_ATTRIB1, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ATTRIB2);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_ATTRIB2, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ATTRIB3);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_ATTRIB3, colInfo);
        
        // From here to NUM_OBJECTS every column is registered as INTEGER, matching the int fields.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OBJECT_TOTAL_USED_PERCENT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OBJECT_TOTAL_USED_PERCENT, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OBJECT_TOTAL_FREE_BLOCKS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OBJECT_TOTAL_FREE_BLOCKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OBJECT_TOTAL_CAPACITY_BLOCKS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OBJECT_TOTAL_CAPACITY_BLOCKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OBJECT_TOTAL_USED_BLOCKS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OBJECT_TOTAL_USED_BLOCKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_ACCOUNTS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_ACCOUNTS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_CONTAINERS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_CONTAINERS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_VAULTS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_VAULTS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_OBJECTS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_OBJECTS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        // The final entry. After it the map holds one entry per column-name constant, 61 in all.
        m_colList.put(UPDATE_TIMESTAMP, colInfo);
        
    }

    /**
     * The getters return the field exactly as stored. Nothing converts the sentinels set by clear,
     * so a cleared row returns Integer.MIN_VALUE here.
     */
    public int getId()
    {
        return m_Id;
    }

    public String getUpdateId()
    {
        return m_UpdateId;
    }

    public String getDeviceName()
    {
        return m_DeviceName;
    }

    public String getDisplayName()
    {
        return m_DisplayName;
    }

    public String getModelName()
    {
        return m_ModelName;
    }

    public String getVendorName()
    {
        return m_VendorName;
    }

    public String getCodeLevel()
    {
        return m_CodeLevel;
    }

    public String getSerialNumber()
    {
        return m_SerialNumber;
    }

    /**
     * Returns the raw short, so after clear this is -32768.
     */
    public short getSpecificDeviceType()
    {
        return m_SpecificDeviceType;
    }

    public String getDisplayProductLabel()
    {
        return m_DisplayProductLabel;
    }

    public String getDisplayMachineType()
    {
        return m_DisplayMachineType;
    }

    public String getDisplayModelNumber()
    {
        return m_DisplayModelNumber;
    }

    /**
     * Returns the stored String unchanged. There is no parsing or normalising of the address.
     */
    public String getIpAddress()
    {
        return m_IpAddress;
    }

    public String getSecondIpAddress()
    {
        return m_SecondIpAddress;
    }

    public String getThirdIpAddress()
    {
        return m_ThirdIpAddress;
    }

    public short getIsManaged()
    {
        return m_IsManaged;
    }

    public String getUserProvidedLocation()
    {
        return m_UserProvidedLocation;
    }

    public String getTimeZone()
    {
        return m_TimeZone;
    }

    public String getElementManager()
    {
        return m_ElementManager;
    }

    public short getProbeStatus()
    {
        return m_ProbeStatus;
    }

    public short getProbeEnabled()
    {
        return m_ProbeEnabled;
    }

    public short getProbeDefined()
    {
        return m_ProbeDefined;
    }

    public short getProbeIntervalNumber()
    {
        return m_ProbeIntervalNumber;
    }

    public int getProbeJobRunNumber()
    {
        return m_ProbeJobRunNumber;
    }

    public String getProbeRepeatType()
    {
        return m_ProbeRepeatType;
    }

    public String getProbeScheduleType()
    {
        return m_ProbeScheduleType;
    }

    public int getProbeScheduleId()
    {
        return m_ProbeScheduleId;
    }

    /**
     * After clear this returns Double.MIN_VALUE, which is greater than zero. A check for the
     * cleared state therefore has to compare against that exact constant, because a test such as
     * value <= 0 would not match it.
     */
    public double getProbeStartDay()
    {
        return m_ProbeStartDay;
    }

    public double getProbeStartHour()
    {
        return m_ProbeStartHour;
    }

    public double getProbeStartMinute()
    {
        return m_ProbeStartMinute;
    }

    public double getProbeStartMonth()
    {
        return m_ProbeStartMonth;
    }

    public double getProbeStartYear()
    {
        return m_ProbeStartYear;
    }

    public String getProbeRunMonday()
    {
        return m_ProbeRunMonday;
    }

    public String getProbeRunTuesday()
    {
        return m_ProbeRunTuesday;
    }

    public String getProbeRunWednesday()
    {
        return m_ProbeRunWednesday;
    }

    public String getProbeRunThursday()
    {
        return m_ProbeRunThursday;
    }

    public String getProbeRunFriday()
    {
        return m_ProbeRunFriday;
    }

    public String getProbeRunSaturday()
    {
        return m_ProbeRunSaturday;
    }

    public String getProbeRunSunday()
    {
        return m_ProbeRunSunday;
    }

    /**
     * Returns the stored Timestamp reference itself, so calling setTime on the result changes this
     * row's value.
     */
    public Timestamp getLastProbeTime()
    {
        return m_LastProbeTime;
    }

    public short getPmDefined()
    {
        return m_PmDefined;
    }

    public short getPmEnabled()
    {
        return m_PmEnabled;
    }

    public short getPmState()
    {
        return m_PmState;
    }

    public short getPmCompletion()
    {
        return m_PmCompletion;
    }

    public short getPmInterval()
    {
        return m_PmInterval;
    }

    public String getPmScheduler()
    {
        return m_PmScheduler;
    }

    public int getPmScheduleId()
    {
        return m_PmScheduleId;
    }

    public Timestamp getLastSuccessfulPmTime()
    {
        return m_LastSuccessfulPmTime;
    }

    public short getTurboPerformance()
    {
        return m_TurboPerformance;
    }

    public String getUserAttrib1()
    {
        return m_UserAttrib1;
    }

    public String getUserAttrib2()
    {
        return m_UserAttrib2;
    }

    public String getUserAttrib3()
    {
        return m_UserAttrib3;
    }

    /**
     * Returns the stored value. It is never derived from the block fields by this class.
     */
    public int getObjectTotalUsedPercent()
    {
        return m_ObjectTotalUsedPercent;
    }

    public int getObjectTotalFreeBlocks()
    {
        return m_ObjectTotalFreeBlocks;
    }

    public int getObjectTotalCapacityBlocks()
    {
        return m_ObjectTotalCapacityBlocks;
    }

    public int getObjectTotalUsedBlocks()
    {
        return m_ObjectTotalUsedBlocks;
    }

    public int getNumAccounts()
    {
        return m_NumAccounts;
    }

    public int getNumContainers()
    {
        return m_NumContainers;
    }

    public int getNumVaults()
    {
        return m_NumVaults;
    }

    public int getNumObjects()
    {
        return m_NumObjects;
    }

    /**
     * Returns the stored reference, which after clear is DBConstants.INVALID_TIMESTAMP_VALUE.
     */
    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }

    /**
     * The setters assign their argument and do nothing else: there is no validation, range check,
     * trimming or change tracking. Any int, including negatives and Integer.MIN_VALUE, is
     * accepted.
     */
    public void setId(int Id)
    {
        m_Id = Id;
    }

    public void setUpdateId(String UpdateId)
    {
        m_UpdateId = UpdateId;
    }

    /**
     * Accepts null and empty strings as they are. A null stored here prints as "null" in toString.
     */
    public void setDeviceName(String DeviceName)
    {
        m_DeviceName = DeviceName;
    }

    public void setDisplayName(String DisplayName)
    {
        m_DisplayName = DisplayName;
    }

    public void setModelName(String ModelName)
    {
        m_ModelName = ModelName;
    }

    public void setVendorName(String VendorName)
    {
        m_VendorName = VendorName;
    }

    public void setCodeLevel(String CodeLevel)
    {
        m_CodeLevel = CodeLevel;
    }

    public void setSerialNumber(String SerialNumber)
    {
        m_SerialNumber = SerialNumber;
    }

    /**
     * The parameter is already a short, so a caller holding an int must narrow it first, and
     * values outside -32768 to 32767 wrap during that cast.
     */
    public void setSpecificDeviceType(short SpecificDeviceType)
    {
        m_SpecificDeviceType = SpecificDeviceType;
    }

    public void setDisplayProductLabel(String DisplayProductLabel)
    {
        m_DisplayProductLabel = DisplayProductLabel;
    }

    public void setDisplayMachineType(String DisplayMachineType)
    {
        m_DisplayMachineType = DisplayMachineType;
    }

    public void setDisplayModelNumber(String DisplayModelNumber)
    {
        m_DisplayModelNumber = DisplayModelNumber;
    }

    /**
     * Stores the text as given. There is no check that it is a well-formed address.
     */
    public void setIpAddress(String IpAddress)
    {
        m_IpAddress = IpAddress;
    }

    public void setSecondIpAddress(String SecondIpAddress)
    {
        m_SecondIpAddress = SecondIpAddress;
    }

    public void setThirdIpAddress(String ThirdIpAddress)
    {
        m_ThirdIpAddress = ThirdIpAddress;
    }

    public void setIsManaged(short IsManaged)
    {
        m_IsManaged = IsManaged;
    }

    public void setUserProvidedLocation(String UserProvidedLocation)
    {
        m_UserProvidedLocation = UserProvidedLocation;
    }

    public void setTimeZone(String TimeZone)
    {
        m_TimeZone = TimeZone;
    }

    public void setElementManager(String ElementManager)
    {
        m_ElementManager = ElementManager;
    }

    public void setProbeStatus(short ProbeStatus)
    {
        m_ProbeStatus = ProbeStatus;
    }

    public void setProbeEnabled(short ProbeEnabled)
    {
        m_ProbeEnabled = ProbeEnabled;
    }

    public void setProbeDefined(short ProbeDefined)
    {
        m_ProbeDefined = ProbeDefined;
    }

    public void setProbeIntervalNumber(short ProbeIntervalNumber)
    {
        m_ProbeIntervalNumber = ProbeIntervalNumber;
    }

    public void setProbeJobRunNumber(int ProbeJobRunNumber)
    {
        m_ProbeJobRunNumber = ProbeJobRunNumber;
    }

    public void setProbeRepeatType(String ProbeRepeatType)
    {
        m_ProbeRepeatType = ProbeRepeatType;
    }

    public void setProbeScheduleType(String ProbeScheduleType)
    {
        m_ProbeScheduleType = ProbeScheduleType;
    }

    public void setProbeScheduleId(int ProbeScheduleId)
    {
        m_ProbeScheduleId = ProbeScheduleId;
    }

    /**
     * Any double is stored, including NaN, infinities and fractions.
     */
    public void setProbeStartDay(double ProbeStartDay)
    {
        m_ProbeStartDay = ProbeStartDay;
    }

    public void setProbeStartHour(double ProbeStartHour)
    {
        m_ProbeStartHour = ProbeStartHour;
    }

    public void setProbeStartMinute(double ProbeStartMinute)
    {
        m_ProbeStartMinute = ProbeStartMinute;
    }

    public void setProbeStartMonth(double ProbeStartMonth)
    {
        m_ProbeStartMonth = ProbeStartMonth;
    }

    public void setProbeStartYear(double ProbeStartYear)
    {
        m_ProbeStartYear = ProbeStartYear;
    }

    public void setProbeRunMonday(String ProbeRunMonday)
    {
        m_ProbeRunMonday = ProbeRunMonday;
    }

    public void setProbeRunTuesday(String ProbeRunTuesday)
    {
        m_ProbeRunTuesday = ProbeRunTuesday;
    }

    public void setProbeRunWednesday(String ProbeRunWednesday)
    {
        m_ProbeRunWednesday = ProbeRunWednesday;
    }

    public void setProbeRunThursday(String ProbeRunThursday)
    {
        m_ProbeRunThursday = ProbeRunThursday;
    }

    public void setProbeRunFriday(String ProbeRunFriday)
    {
        m_ProbeRunFriday = ProbeRunFriday;
    }

    public void setProbeRunSaturday(String ProbeRunSaturday)
    {
        m_ProbeRunSaturday = ProbeRunSaturday;
    }

    public void setProbeRunSunday(String ProbeRunSunday)
    {
        m_ProbeRunSunday = ProbeRunSunday;
    }

    /**
     * Keeps the caller's Timestamp reference, so later changes the caller makes to that object
     * show up in this row.
     */
    public void setLastProbeTime(Timestamp LastProbeTime)
    {
        m_LastProbeTime = LastProbeTime;
    }

    public void setPmDefined(short PmDefined)
    {
        m_PmDefined = PmDefined;
    }

    public void setPmEnabled(short PmEnabled)
    {
        m_PmEnabled = PmEnabled;
    }

    public void setPmState(short PmState)
    {
        m_PmState = PmState;
    }

    public void setPmCompletion(short PmCompletion)
    {
        m_PmCompletion = PmCompletion;
    }

    public void setPmInterval(short PmInterval)
    {
        m_PmInterval = PmInterval;
    }

    public void setPmScheduler(String PmScheduler)
    {
        m_PmScheduler = PmScheduler;
    }

    public void setPmScheduleId(int PmScheduleId)
    {
        m_PmScheduleId = PmScheduleId;
    }

    public void setLastSuccessfulPmTime(Timestamp LastSuccessfulPmTime)
    {
        m_LastSuccessfulPmTime = LastSuccessfulPmTime;
    }

    public void setTurboPerformance(short TurboPerformance)
    {
        m_TurboPerformance = TurboPerformance;
    }

    public void setUserAttrib1(String UserAttrib1)
    {
        m_UserAttrib1 = UserAttrib1;
    }

    public void setUserAttrib2(String UserAttrib2)
    {
        m_UserAttrib2 = UserAttrib2;
    }

    public void setUserAttrib3(String UserAttrib3)
    {
        m_UserAttrib3 = UserAttrib3;
    }

    /**
     * Not limited to 0 to 100, and it leaves the block fields untouched.
     */
    public void setObjectTotalUsedPercent(int ObjectTotalUsedPercent)
    {
        m_ObjectTotalUsedPercent = ObjectTotalUsedPercent;
    }

    public void setObjectTotalFreeBlocks(int ObjectTotalFreeBlocks)
    {
        m_ObjectTotalFreeBlocks = ObjectTotalFreeBlocks;
    }

    public void setObjectTotalCapacityBlocks(int ObjectTotalCapacityBlocks)
    {
        m_ObjectTotalCapacityBlocks = ObjectTotalCapacityBlocks;
    }

    public void setObjectTotalUsedBlocks(int ObjectTotalUsedBlocks)
    {
        m_ObjectTotalUsedBlocks = ObjectTotalUsedBlocks;
    }

    public void setNumAccounts(int NumAccounts)
    {
        m_NumAccounts = NumAccounts;
    }

    public void setNumContainers(int NumContainers)
    {
        m_NumContainers = NumContainers;
    }

    public void setNumVaults(int NumVaults)
    {
        m_NumVaults = NumVaults;
    }

    /**
     * Stores the count as given, with no check that it is zero or more.
     */
    public void setNumObjects(int NumObjects)
    {
        m_NumObjects = NumObjects;
    }

    /**
     * Keeps the caller's reference. Nothing sets this field automatically on change, not even the
     * other setters.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Builds a multi-line dump with one "NAME:\t\tvalue\n" line per column, in the same order as
     * the fields. Values are read through the getters, so a subclass that overrides a getter
     * changes what is printed here.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        
        // Shows the line format. With an id of 42 the first line is "ID", a colon, two tabs, "42"
        // and a newline.
        output.append(ID);
        output.append(":\t\t");
        output.append(getId());
        output.append("\n");
        
        output.append(UPDATE_ID);
        output.append(":\t\t");
        // StringBuffer.append writes the four characters "null" for a null String, so unset string
        // fields still produce a line rather than throwing.
        output.append(getUpdateId());
        output.append("\n");
        
        output.append(DEVICE_NAME);
        output.append(":\t\t");
        output.append(getDeviceName());
        output.append("\n");
        
        output.append(DISPLAY_NAME);
        output.append(":\t\t");
        output.append(getDisplayName());
        output.append("\n");
        
        output.append(MODEL_NAME);
        output.append(":\t\t");
        output.append(getModelName());
        output.append("\n");
        
        output.append(VENDOR_NAME);
        output.append(":\t\t");
        output.append(getVendorName());
        output.append("\n");
        
        output.append(CODE_LEVEL);
        output.append(":\t\t");
        output.append(getCodeLevel());
        output.append("\n");
        
        output.append(SERIAL_NUMBER);
        output.append(":\t\t");
        output.append(getSerialNumber());
        output.append("\n");
        
        output.append(SPECIFIC_DEVICE_TYPE);
        output.append(":\t\t");
        // Shorts are appended as decimal digits, so a cleared value shows as -32768.
        output.append(getSpecificDeviceType());
        output.append("\n");
        
        output.append(DISPLAY_PRODUCT_LABEL);
        output.append(":\t\t");
        output.append(getDisplayProductLabel());
        output.append("\n");
        
        output.append(DISPLAY_MACHINE_TYPE);
        output.append(":\t\t");
        output.append(getDisplayMachineType());
        output.append("\n");
        
        output.append(DISPLAY_MODEL_NUMBER);
        output.append(":\t\t");
        output.append(getDisplayModelNumber());
        output.append("\n");
        
        output.append(IP_ADDRESS);
        output.append(":\t\t");
        output.append(getIpAddress());
        output.append("\n");
        
        output.append(SECOND_IP_ADDRESS);
        output.append(":\t\t");
        output.append(getSecondIpAddress());
        output.append("\n");
        
        output.append(THIRD_IP_ADDRESS);
        output.append(":\t\t");
        output.append(getThirdIpAddress());
        output.append("\n");
        
        output.append(IS_MANAGED);
        output.append(":\t\t");
        output.append(getIsManaged());
        output.append("\n");
        
        output.append(USER_PROVIDED_LOCATION);
        output.append(":\t\t");
        output.append(getUserProvidedLocation());
        output.append("\n");
        
        output.append(TIME_ZONE);
        output.append(":\t\t");
        output.append(getTimeZone());
        output.append("\n");
        
        output.append(ELEMENT_MANAGER);
        output.append(":\t\t");
        output.append(getElementManager());
        output.append("\n");
        
        output.append(PROBE_STATUS);
        output.append(":\t\t");
        output.append(getProbeStatus());
        output.append("\n");
        
        output.append(PROBE_ENABLED);
        output.append(":\t\t");
        output.append(getProbeEnabled());
        output.append("\n");
        
        output.append(PROBE_DEFINED);
        output.append(":\t\t");
        output.append(getProbeDefined());
        output.append("\n");
        
        output.append(PROBE_INTERVAL_NUMBER);
        output.append(":\t\t");
        output.append(getProbeIntervalNumber());
        output.append("\n");
        
        output.append(PROBE_JOB_RUN_NUMBER);
        output.append(":\t\t");
        output.append(getProbeJobRunNumber());
        output.append("\n");
        
        output.append(PROBE_REPEAT_TYPE);
        output.append(":\t\t");
        output.append(getProbeRepeatType());
        output.append("\n");
        
        output.append(PROBE_SCHEDULE_TYPE);
        output.append(":\t\t");
        output.append(getProbeScheduleType());
        output.append("\n");
        
        output.append(PROBE_SCHEDULE_ID);
        output.append(":\t\t");
        output.append(getProbeScheduleId());
        output.append("\n");
        
        output.append(PROBE_START_DAY);
        output.append(":\t\t");
        // Doubles are appended in Java's default form, so a day of 15 appears as "15.0" and a
        // cleared value as "4.9E-324".
        output.append(getProbeStartDay());
        output.append("\n");
        
        output.append(PROBE_START_HOUR);
        output.append(":\t\t");
        output.append(getProbeStartHour());
        output.append("\n");
        
        output.append(PROBE_START_MINUTE);
        output.append(":\t\t");
        output.append(getProbeStartMinute());
        output.append("\n");
        
        output.append(PROBE_START_MONTH);
        output.append(":\t\t");
        output.append(getProbeStartMonth());
        output.append("\n");
        
        output.append(PROBE_START_YEAR);
        output.append(":\t\t");
        output.append(getProbeStartYear());
        output.append("\n");
        
        output.append(PROBE_RUN_MONDAY);
        output.append(":\t\t");
        output.append(getProbeRunMonday());
        output.append("\n");
        
        output.append(PROBE_RUN_TUESDAY);
        output.append(":\t\t");
        output.append(getProbeRunTuesday());
        output.append("\n");
        
        output.append(PROBE_RUN_WEDNESDAY);
        output.append(":\t\t");
        output.append(getProbeRunWednesday());
        output.append("\n");
        
        output.append(PROBE_RUN_THURSDAY);
        output.append(":\t\t");
        output.append(getProbeRunThursday());
        output.append("\n");
        
        output.append(PROBE_RUN_FRIDAY);
        output.append(":\t\t");
        output.append(getProbeRunFriday());
        output.append("\n");
        
        output.append(PROBE_RUN_SATURDAY);
        output.append(":\t\t");
        output.append(getProbeRunSaturday());
        output.append("\n");
        
        output.append(PROBE_RUN_SUNDAY);
        output.append(":\t\t");
        output.append(getProbeRunSunday());
        output.append("\n");
        
        output.append(LAST_PROBE_TIME);
        output.append(":\t\t");
        // The Timestamp goes through append(Object), which prints "null" for a null reference and
        // otherwise the Timestamp's own toString text.
        output.append(getLastProbeTime());
        output.append("\n");
        
        output.append(PM_DEFINED);
        output.append(":\t\t");
        output.append(getPmDefined());
        output.append("\n");
        
        output.append(PM_ENABLED);
        output.append(":\t\t");
        output.append(getPmEnabled());
        output.append("\n");
        
        output.append(PM_STATE);
        output.append(":\t\t");
        output.append(getPmState());
        output.append("\n");
        
        output.append(PM_COMPLETION);
        output.append(":\t\t");
        output.append(getPmCompletion());
        output.append("\n");
        
        output.append(PM_INTERVAL);
        output.append(":\t\t");
        output.append(getPmInterval());
        output.append("\n");
        
        output.append(PM_SCHEDULER);
        output.append(":\t\t");
        output.append(getPmScheduler());
        output.append("\n");
        
        output.append(PM_SCHEDULE_ID);
        output.append(":\t\t");
        output.append(getPmScheduleId());
        output.append("\n");
        
        output.append(LAST_SUCCESSFUL_PM_TIME);
        output.append(":\t\t");
        output.append(getLastSuccessfulPmTime());
        output.append("\n");
        
        output.append(TURBO_PERFORMANCE);
        output.append(":\t\t");
        output.append(getTurboPerformance());
        output.append("\n");
        
        output.append(USER_ATTRIB1);
        output.append(":\t\t");
        output.append(getUserAttrib1());
        output.append("\n");
        
        output.append(USER_ATTRIB2);
        output.append(":\t\t");
        output.append(getUserAttrib2());
        output.append("\n");
        
        output.append(USER_ATTRIB3);
        output.append(":\t\t");
        output.append(getUserAttrib3());
        output.append("\n");
        
        output.append(OBJECT_TOTAL_USED_PERCENT);
        output.append(":\t\t");
        // The percentage is printed as it is stored, with no percent sign added.
        output.append(getObjectTotalUsedPercent());
        output.append("\n");
        
        output.append(OBJECT_TOTAL_FREE_BLOCKS);
        output.append(":\t\t");
        output.append(getObjectTotalFreeBlocks());
        output.append("\n");
        
        output.append(OBJECT_TOTAL_CAPACITY_BLOCKS);
        output.append(":\t\t");
        output.append(getObjectTotalCapacityBlocks());
        output.append("\n");
        
        output.append(OBJECT_TOTAL_USED_BLOCKS);
        output.append(":\t\t");
        output.append(getObjectTotalUsedBlocks());
        output.append("\n");
        
        output.append(NUM_ACCOUNTS);
        output.append(":\t\t");
        output.append(getNumAccounts());
        output.append("\n");
        
        output.append(NUM_CONTAINERS);
        output.append(":\t\t");
        output.append(getNumContainers());
        output.append("\n");
        
        output.append(NUM_VAULTS);
        output.append(":\t\t");
        output.append(getNumVaults());
        output.append("\n");
        
        output.append(NUM_OBJECTS);
        output.append(":\t\t");
        output.append(getNumObjects());
        output.append("\n");
        
        output.append(UPDATE_TIMESTAMP);
        output.append(":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        
        // The returned text ends with a newline after the UPDATE_TIMESTAMP line.
        return output.toString();
    }

    /**
     * Resets every row field to a sentinel chosen by its Java type: Integer.MIN_VALUE for ints,
     * Short.MIN_VALUE for shorts, Double.MIN_VALUE for doubles, DBConstants.INVALID_STRING_VALUE
     * for Strings and DBConstants.INVALID_TIMESTAMP_VALUE for Timestamps. The static column map is
     * not touched. Nothing in this class calls clear itself.
     */
    public void clear()
    {
        // Integer.MIN_VALUE is -2147483648, and toString prints it that way.
        m_Id = Integer.MIN_VALUE;
        m_UpdateId = DBConstants.INVALID_STRING_VALUE;
        m_DeviceName = DBConstants.INVALID_STRING_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_ModelName = DBConstants.INVALID_STRING_VALUE;
        m_VendorName = DBConstants.INVALID_STRING_VALUE;
        m_CodeLevel = DBConstants.INVALID_STRING_VALUE;
        m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
        // Short.MIN_VALUE is -32768, the lowest value a short can hold.
        m_SpecificDeviceType = Short.MIN_VALUE;
        m_DisplayProductLabel = DBConstants.INVALID_STRING_VALUE;
        m_DisplayMachineType = DBConstants.INVALID_STRING_VALUE;
        m_DisplayModelNumber = DBConstants.INVALID_STRING_VALUE;
        m_IpAddress = DBConstants.INVALID_STRING_VALUE;
        m_SecondIpAddress = DBConstants.INVALID_STRING_VALUE;
        m_ThirdIpAddress = DBConstants.INVALID_STRING_VALUE;
        m_IsManaged = Short.MIN_VALUE;
        m_UserProvidedLocation = DBConstants.INVALID_STRING_VALUE;
        m_TimeZone = DBConstants.INVALID_STRING_VALUE;
        m_ElementManager = DBConstants.INVALID_STRING_VALUE;
        m_ProbeStatus = Short.MIN_VALUE;
        m_ProbeEnabled = Short.MIN_VALUE;
        m_ProbeDefined = Short.MIN_VALUE;
        m_ProbeIntervalNumber = Short.MIN_VALUE;
        m_ProbeJobRunNumber = Integer.MIN_VALUE;
        m_ProbeRepeatType = DBConstants.INVALID_STRING_VALUE;
        m_ProbeScheduleType = DBConstants.INVALID_STRING_VALUE;
        m_ProbeScheduleId = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double rather than the most negative one, so
        // all five start fields read as a tiny positive number after clear.
        m_ProbeStartDay = Double.MIN_VALUE;
        m_ProbeStartHour = Double.MIN_VALUE;
        m_ProbeStartMinute = Double.MIN_VALUE;
        m_ProbeStartMonth = Double.MIN_VALUE;
        m_ProbeStartYear = Double.MIN_VALUE;
        m_ProbeRunMonday = DBConstants.INVALID_STRING_VALUE;
        m_ProbeRunTuesday = DBConstants.INVALID_STRING_VALUE;
        m_ProbeRunWednesday = DBConstants.INVALID_STRING_VALUE;
        m_ProbeRunThursday = DBConstants.INVALID_STRING_VALUE;
        m_ProbeRunFriday = DBConstants.INVALID_STRING_VALUE;
        m_ProbeRunSaturday = DBConstants.INVALID_STRING_VALUE;
        m_ProbeRunSunday = DBConstants.INVALID_STRING_VALUE;
        // All three Timestamp fields are set to the same DBConstants value, so they share one
        // object reference after clear.
        m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_PmDefined = Short.MIN_VALUE;
        m_PmEnabled = Short.MIN_VALUE;
        m_PmState = Short.MIN_VALUE;
        m_PmCompletion = Short.MIN_VALUE;
        m_PmInterval = Short.MIN_VALUE;
        m_PmScheduler = DBConstants.INVALID_STRING_VALUE;
        m_PmScheduleId = Integer.MIN_VALUE;
        m_LastSuccessfulPmTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_TurboPerformance = Short.MIN_VALUE;
        m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
        m_ObjectTotalUsedPercent = Integer.MIN_VALUE;
        m_ObjectTotalFreeBlocks = Integer.MIN_VALUE;
        m_ObjectTotalCapacityBlocks = Integer.MIN_VALUE;
        m_ObjectTotalUsedBlocks = Integer.MIN_VALUE;
        m_NumAccounts = Integer.MIN_VALUE;
        m_NumContainers = Integer.MIN_VALUE;
        m_NumVaults = Integer.MIN_VALUE;
        m_NumObjects = Integer.MIN_VALUE;
        // UPDATE_TIMESTAMP is reset last, as it is listed last everywhere else in the class.
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    /**
     * Static, so it needs no instance and gives the same answer for every subclass.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Looks the column up by its exact name, so the lookup is case-sensitive and an unknown name
     * gives null. Hashtable.get throws NullPointerException for a null name.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        ColumnInfo columnInfo = m_colList.get(colName);
        // Returns the result of clone() on the stored entry rather than the entry itself. The cast
        // is needed because clone is declared to return Object.
        return (columnInfo != null ? (ColumnInfo)columnInfo.clone() : null);
    }

    /**
     * Hashtable.clone is declared to return Object, so casting it to the generic type is an
     * unchecked cast, and this annotation silences that warning.
     */
    @SuppressWarnings("unchecked")
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // Hashtable.clone copies the map but not the keys or values. A caller may add to or remove
        // from the returned map without affecting m_colList, but the ColumnInfo objects inside are
        // the same instances stored in m_colList.
        return (Hashtable<String, ColumnInfo>)m_colList.clone();
    }
}
