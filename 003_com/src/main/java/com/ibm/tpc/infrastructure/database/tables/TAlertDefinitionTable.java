/*
 * Holds one row of the T_ALERT_DEFINITION table as typed fields, one per mapped column, with a
 * class-wide map that gives each column's name, table and java.sql.Types code. The static block
 * builds that map once, when the class loads, so the static lookups need no instance. An instance
 * starts with Java defaults (0, null); clear swaps these for per-type invalid markers, and the
 * setters store values read from or meant for the table. toString prints every field in
 * declaration order for diagnostics. Getters and setters only move values in and out and do not
 * check them.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

abstract public class TAlertDefinitionTable extends DBTable {
    protected final static String TABLE_NM =
        "T_ALERT_DEFINITION";

    /**
     * Static and shared by every instance; keys are the column-name constants, and each value is
     * the ColumnInfo describing that column.
     */
    private static Hashtable m_colList = new Hashtable();
    
    protected int m_AlertId;
    protected String m_Creator;
    protected String m_Name;
    protected String m_Description;
    /**
     * Held as a double to match the DECIMAL type recorded for LAST_MODIFIED in the column map.
     */
    protected double m_LastModified;
    protected String m_LastModUser;
    /**
     * Kept as a String because the column map records ENABLED as CHAR; the same holds for the
     * other CHAR flag columns below.
     */
    protected String m_Enabled;
    /**
     * The SMALLINT columns (PRODUCT_ID, ALERT_TYPE, CONDITION, IS_CLIENT_ALERT) are held as short,
     * so each value must lie between -32768 and 32767.
     */
    protected short m_ProductId;
    protected short m_AlertType;
    protected short m_Condition;
    protected String m_ThresholdType;
    protected long m_ThresholdValue;
    protected String m_SnmpTrap;
    protected String m_OsLog;
    protected String m_OsLogSeverity;
    protected String m_SyslogFacility;
    protected String m_Email;
    protected String m_NotifyOnLogin;
    /**
     * An integer id held apart from SCRIPT_NAME; clear sets it to Integer.MIN_VALUE.
     */
    protected int m_ScriptComputerId;
    protected String m_ScriptName;
    protected String m_DbmsType;
    protected String m_TecEvent;
    protected short m_IsClientAlert;
    protected String m_Exported;
    /**
     * The only Timestamp field. Both the getter and the setter pass the same mutable object, with
     * no copy made.
     */
    protected Timestamp m_ExportedTime;
    

    public final static String ALERT_ID = 
        "ALERT_ID";
    public final static String CREATOR = 
        "CREATOR";
    public final static String NAME = 
        "NAME";
    public final static String DESCRIPTION = 
        "DESCRIPTION";
    public final static String LAST_MODIFIED = 
        "LAST_MODIFIED";
    public final static String LAST_MOD_USER = 
        "LAST_MOD_USER";
    public final static String ENABLED = 
        "ENABLED";
    public final static String PRODUCT_ID = 
        "PRODUCT_ID";
    public final static String ALERT_TYPE = 
        "ALERT_TYPE";
    public final static String CONDITION = 
        "CONDITION";
    public final static String THRESHOLD_TYPE = 
        "THRESHOLD_TYPE";
    public final static String THRESHOLD_VALUE = 
        "THRESHOLD_VALUE";
    public final static String SNMP_TRAP = 
        "SNMP_TRAP";
    public final static String OS_LOG = 
        "OS_LOG";
    public final static String OS_LOG_SEVERITY = 
        "OS_LOG_SEVERITY";
    public final static String SYSLOG_FACILITY = 
        "SYSLOG_FACILITY";
    public final static String EMAIL = 
        "EMAIL";
    public final static String NOTIFY_ON_LOGIN = 
        "NOTIFY_ON_LOGIN";
    public final static String SCRIPT_COMPUTER_ID = 
        "SCRIPT_COMPUTER_ID";
    public final static String SCRIPT_NAME = 
        "SCRIPT_NAME";
    public final static String DBMS_TYPE = 
        "DBMS_TYPE";
    public final static String TEC_EVENT = 
        "TEC_EVENT";
    public final static String IS_CLIENT_ALERT = 
        "IS_CLIENT_ALERT";
    public final static String EXPORTED = 
        "EXPORTED";
    public final static String EXPORTED_TIME = 
        "EXPORTED_TIME";
    public final static String ACID = 
        "ACID";
    


    static {
        // Every entry repeats the same three calls on a fresh ColumnInfo, because sharing one
        // object would make all keys describe the last column. Hashtable does not keep insertion
        // order, so listing the columns in this order does not fix the order in which getColumns
        // iterates.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ALERT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ALERT_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CREATOR);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(CREATOR, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESCRIPTION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DESCRIPTION, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_MODIFIED);
        // DECIMAL is paired with the double field m_LastModified. A reader of this ColumnInfo sees
        // DECIMAL even though Java holds a binary double.
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(LAST_MODIFIED, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_MOD_USER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(LAST_MOD_USER, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ENABLED);
        // Like the other CHAR columns here, ENABLED is read and written as a String.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(ENABLED, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRODUCT_ID);
        // PRODUCT_ID, ALERT_TYPE and CONDITION are all SMALLINT and each matches a short field.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PRODUCT_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ALERT_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ALERT_TYPE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONDITION);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CONDITION, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(THRESHOLD_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(THRESHOLD_TYPE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(THRESHOLD_VALUE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(THRESHOLD_VALUE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNMP_TRAP);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(SNMP_TRAP, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OS_LOG);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(OS_LOG, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OS_LOG_SEVERITY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(OS_LOG_SEVERITY, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SYSLOG_FACILITY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(SYSLOG_FACILITY, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(EMAIL);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(EMAIL, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NOTIFY_ON_LOGIN);
        // NOTIFY_ON_LOGIN is VARCHAR, unlike the CHAR used for the other notification columns, so
        // it is not limited to a fixed width.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NOTIFY_ON_LOGIN, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SCRIPT_COMPUTER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SCRIPT_COMPUTER_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SCRIPT_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SCRIPT_NAME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DBMS_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(DBMS_TYPE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TEC_EVENT);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(TEC_EVENT, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_CLIENT_ALERT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_CLIENT_ALERT, colInfo);
        
        
        // The EXPORTED and EXPORTED_TIME entries follow the same pattern as the rest, so
        // getColumnInfo resolves them the same way.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(EXPORTED);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(EXPORTED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(EXPORTED_TIME);
        // TIMESTAMP is paired with the java.sql.Timestamp field m_ExportedTime.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(EXPORTED_TIME, colInfo);
        
        
        
    }

    /**
     * Get AlertId
     * 
     * @return int
     */
    public int getAlertId() {
        return m_AlertId;
    }

    /**
     * Get Creator
     * 
     * @return String
     */
    public String getCreator() {
        return m_Creator;
    }

    /**
     * Get Name
     * 
     * @return String
     */
    public String getName() {
        return m_Name;
    }

    /**
     * Get Description
     * 
     * @return String
     */
    public String getDescription() {
        return m_Description;
    }

    /**
     * Get LastModified
     * 
     * @return double
     */
    public double getLastModified() {
        // Returns the raw double. After clear it is Double.MIN_VALUE (4.9E-324), so a test for
        // "unset" must compare against that exact value.
        return m_LastModified;
    }

    /**
     * Get LastModUser
     * 
     * @return String
     */
    public String getLastModUser() {
        return m_LastModUser;
    }

    /**
     * Get Enabled
     * 
     * @return String
     */
    public String getEnabled() {
        return m_Enabled;
    }

    /**
     * Get ProductId
     * 
     * @return short
     */
    public short getProductId() {
        return m_ProductId;
    }

    /**
     * Get AlertType
     * 
     * @return short
     */
    public short getAlertType() {
        return m_AlertType;
    }

    /**
     * Get Condition
     * 
     * @return short
     */
    public short getCondition() {
        return m_Condition;
    }

    /**
     * Get ThresholdType
     * 
     * @return String
     */
    public String getThresholdType() {
        return m_ThresholdType;
    }

    /**
     * Get ThresholdValue
     * 
     * @return long
     */
    public long getThresholdValue() {
        // Returns the stored long. After clear it is Long.MIN_VALUE (-9223372036854775808).
        return m_ThresholdValue;
    }

    /**
     * Get SnmpTrap
     * 
     * @return String
     */
    public String getSnmpTrap() {
        return m_SnmpTrap;
    }

    /**
     * Get OsLog
     * 
     * @return String
     */
    public String getOsLog() {
        return m_OsLog;
    }

    /**
     * Get OsLogSeverity
     * 
     * @return String
     */
    public String getOsLogSeverity() {
        return m_OsLogSeverity;
    }

    /**
     * Get SyslogFacility
     * 
     * @return String
     */
    public String getSyslogFacility() {
        return m_SyslogFacility;
    }

    /**
     * Get Email
     * 
     * @return String
     */
    public String getEmail() {
        return m_Email;
    }

    /**
     * Get NotifyOnLogin
     * 
     * @return String
     */
    public String getNotifyOnLogin() {
        return m_NotifyOnLogin;
    }

    /**
     * Get ScriptComputerId
     * 
     * @return int
     */
    public int getScriptComputerId() {
        return m_ScriptComputerId;
    }

    /**
     * Get ScriptName
     * 
     * @return String
     */
    public String getScriptName() {
        return m_ScriptName;
    }

    /**
     * Get DbmsType
     * 
     * @return String
     */
    public String getDbmsType() {
        return m_DbmsType;
    }

    /**
     * Get TecEvent
     * 
     * @return String
     */
    public String getTecEvent() {
        return m_TecEvent;
    }

    /**
     * Get IsClientAlert
     * 
     * @return short
     */
    public short getIsClientAlert() {
        return m_IsClientAlert;
    }

    /**
     * Returns the CHAR-backed export flag exactly as set; after clear it is
     * DBConstants.INVALID_STRING_VALUE.
     */
    public String getExported() {
        return m_Exported;
    }

    /**
     * Returns the stored Timestamp itself, so a caller that changes it with setTime also changes
     * this row's value.
     */
    public Timestamp getExportedTime() {
        return m_ExportedTime;
    }

    /**
     * Set AlertId
     * 
     * @param AlertId AlertId
     */
    public void setAlertId(int AlertId) {
        // Stores the id as given. Passing Integer.MIN_VALUE makes the field indistinguishable from
        // a cleared one.
        m_AlertId = AlertId;
    }

    /**
     * Set Creator
     * 
     * @param Creator Creator
     */
    public void setCreator(String Creator) {
        m_Creator = Creator;
    }

    /**
     * Set Name
     * 
     * @param Name Name
     */
    public void setName(String Name) {
        m_Name = Name;
    }

    /**
     * Set Description
     * 
     * @param Description Description
     */
    public void setDescription(String Description) {
        m_Description = Description;
    }

    /**
     * Set LastModified
     * 
     * @param LastModified LastModified
     */
    public void setLastModified(double LastModified) {
        // Stores the value as given. Passing Double.MIN_VALUE makes the field look cleared.
        m_LastModified = LastModified;
    }

    /**
     * Set LastModUser
     * 
     * @param LastModUser LastModUser
     */
    public void setLastModUser(String LastModUser) {
        m_LastModUser = LastModUser;
    }

    /**
     * Set Enabled
     * 
     * @param Enabled Enabled
     */
    public void setEnabled(String Enabled) {
        m_Enabled = Enabled;
    }

    /**
     * Set ProductId
     * 
     * @param ProductId ProductId
     */
    public void setProductId(short ProductId) {
        m_ProductId = ProductId;
    }

    /**
     * Set AlertType
     * 
     * @param AlertType AlertType
     */
    public void setAlertType(short AlertType) {
        m_AlertType = AlertType;
    }

    /**
     * Set Condition
     * 
     * @param Condition Condition
     */
    public void setCondition(short Condition) {
        m_Condition = Condition;
    }

    /**
     * Set ThresholdType
     * 
     * @param ThresholdType ThresholdType
     */
    public void setThresholdType(String ThresholdType) {
        m_ThresholdType = ThresholdType;
    }

    /**
     * Set ThresholdValue
     * 
     * @param ThresholdValue ThresholdValue
     */
    public void setThresholdValue(long ThresholdValue) {
        // Any long is accepted here, although the column map records THRESHOLD_VALUE as
        // Types.INTEGER.
        m_ThresholdValue = ThresholdValue;
    }

    /**
     * Set SnmpTrap
     * 
     * @param SnmpTrap SnmpTrap
     */
    public void setSnmpTrap(String SnmpTrap) {
        m_SnmpTrap = SnmpTrap;
    }

    /**
     * Set OsLog
     * 
     * @param OsLog OsLog
     */
    public void setOsLog(String OsLog) {
        m_OsLog = OsLog;
    }

    /**
     * Set OsLogSeverity
     * 
     * @param OsLogSeverity OsLogSeverity
     */
    public void setOsLogSeverity(String OsLogSeverity) {
        m_OsLogSeverity = OsLogSeverity;
    }

    /**
     * Set SyslogFacility
     * 
     * @param SyslogFacility SyslogFacility
     */
    public void setSyslogFacility(String SyslogFacility) {
        m_SyslogFacility = SyslogFacility;
    }

    /**
     * Set Email
     * 
     * @param Email Email
     */
    public void setEmail(String Email) {
        m_Email = Email;
    }

    /**
     * Set NotifyOnLogin
     * 
     * @param NotifyOnLogin NotifyOnLogin
     */
    public void setNotifyOnLogin(String NotifyOnLogin) {
        m_NotifyOnLogin = NotifyOnLogin;
    }

    /**
     * Set ScriptComputerId
     * 
     * @param ScriptComputerId ScriptComputerId
     */
    public void setScriptComputerId(int ScriptComputerId) {
        m_ScriptComputerId = ScriptComputerId;
    }

    /**
     * Set ScriptName
     * 
     * @param ScriptName ScriptName
     */
    public void setScriptName(String ScriptName) {
        m_ScriptName = ScriptName;
    }

    /**
     * Set DbmsType
     * 
     * @param DbmsType DbmsType
     */
    public void setDbmsType(String DbmsType) {
        m_DbmsType = DbmsType;
    }

    /**
     * Set TecEvent
     * 
     * @param TecEvent TecEvent
     */
    public void setTecEvent(String TecEvent) {
        m_TecEvent = TecEvent;
    }

    /**
     * Set IsClientAlert
     * 
     * @param IsClientAlert IsClientAlert
     */
    public void setIsClientAlert(short IsClientAlert) {
        m_IsClientAlert = IsClientAlert;
    }
    
    /**
     * Stores the string unchanged, with no length or value check against the CHAR column.
     */
    public void setExported(String Exported) {
        m_Exported = Exported;
    }

    /**
     * Keeps the caller's Timestamp reference, so later changes the caller makes to that object
     * show up here too.
     */
    public void setExportedTime(Timestamp ExportedTime) {
        m_ExportedTime = ExportedTime;
    }
    
    /**
     * Each column name with its value, one per line.
     */
    public String toString() {
        // Each line reads NAME: followed by two tabs and the value. StringBuffer turns numbers
        // into decimal text and null references into null.
        StringBuffer output = new StringBuffer();
        output.append(ALERT_ID + ":\t\t");
        output.append(getAlertId());
        output.append("\n");
        output.append(CREATOR + ":\t\t");
        output.append(getCreator());
        output.append("\n");
        output.append(NAME + ":\t\t");
        output.append(getName());
        output.append("\n");
        output.append(DESCRIPTION + ":\t\t");
        output.append(getDescription());
        output.append("\n");
        output.append(LAST_MODIFIED + ":\t\t");
        // A double is printed in Java's double format; a cleared LAST_MODIFIED shows as 4.9E-324.
        output.append(getLastModified());
        output.append("\n");
        output.append(LAST_MOD_USER + ":\t\t");
        output.append(getLastModUser());
        output.append("\n");
        output.append(ENABLED + ":\t\t");
        output.append(getEnabled());
        output.append("\n");
        output.append(PRODUCT_ID + ":\t\t");
        // A short is printed as its signed decimal value, so a cleared PRODUCT_ID shows as -32768.
        output.append(getProductId());
        output.append("\n");
        output.append(ALERT_TYPE + ":\t\t");
        output.append(getAlertType());
        output.append("\n");
        output.append(CONDITION + ":\t\t");
        output.append(getCondition());
        output.append("\n");
        output.append(THRESHOLD_TYPE + ":\t\t");
        output.append(getThresholdType());
        output.append("\n");
        output.append(THRESHOLD_VALUE + ":\t\t");
        // A cleared THRESHOLD_VALUE prints as -9223372036854775808.
        output.append(getThresholdValue());
        output.append("\n");
        output.append(SNMP_TRAP + ":\t\t");
        output.append(getSnmpTrap());
        output.append("\n");
        output.append(OS_LOG + ":\t\t");
        output.append(getOsLog());
        output.append("\n");
        output.append(OS_LOG_SEVERITY + ":\t\t");
        output.append(getOsLogSeverity());
        output.append("\n");
        output.append(SYSLOG_FACILITY + ":\t\t");
        output.append(getSyslogFacility());
        output.append("\n");
        output.append(EMAIL + ":\t\t");
        output.append(getEmail());
        output.append("\n");
        output.append(NOTIFY_ON_LOGIN + ":\t\t");
        output.append(getNotifyOnLogin());
        output.append("\n");
        output.append(SCRIPT_COMPUTER_ID + ":\t\t");
        output.append(getScriptComputerId());
        output.append("\n");
        output.append(SCRIPT_NAME + ":\t\t");
        output.append(getScriptName());
        output.append("\n");
        output.append(DBMS_TYPE + ":\t\t");
        output.append(getDbmsType());
        output.append("\n");
        output.append(TEC_EVENT + ":\t\t");
        output.append(getTecEvent());
        output.append("\n");
        output.append(IS_CLIENT_ALERT + ":\t\t");
        output.append(getIsClientAlert());
        output.append("\n");
        output.append(EXPORTED + ":\t\t");
        output.append(getExported());
        output.append("\n");
        output.append(EXPORTED_TIME + ":\t\t");
        // A null timestamp prints as null. Otherwise Timestamp.toString gives yyyy-mm-dd hh:mm:ss
        // followed by the fractional seconds.
        output.append(getExportedTime());
        output.append("\n");
        return output.toString();
    }

    /**
     * Clear the value of all fields.
     */
    public void clear() {
        // Each field gets a marker for its type: Integer.MIN_VALUE for ints, Short.MIN_VALUE for
        // shorts, Long.MIN_VALUE for the long, and the DBConstants invalid values for strings and
        // the timestamp. For example, m_AlertId becomes -2147483648.
        m_AlertId = Integer.MIN_VALUE;
        m_Creator = DBConstants.INVALID_STRING_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_Description = DBConstants.INVALID_STRING_VALUE;
        // Double.MIN_VALUE is the smallest positive double (4.9E-324), not a negative number.
        // Unlike the integer markers, a cleared LAST_MODIFIED therefore passes a value > 0 test.
        m_LastModified = Double.MIN_VALUE;
        m_LastModUser = DBConstants.INVALID_STRING_VALUE;
        m_Enabled = DBConstants.INVALID_STRING_VALUE;
        // Short.MIN_VALUE is -32768; the SMALLINT fields below use the same marker.
        m_ProductId = Short.MIN_VALUE;
        m_AlertType = Short.MIN_VALUE;
        m_Condition = Short.MIN_VALUE;
        m_ThresholdType = DBConstants.INVALID_STRING_VALUE;
        // Long.MIN_VALUE is -9223372036854775808, the lowest long.
        m_ThresholdValue = Long.MIN_VALUE;
        m_SnmpTrap = DBConstants.INVALID_STRING_VALUE;
        m_OsLog = DBConstants.INVALID_STRING_VALUE;
        m_OsLogSeverity = DBConstants.INVALID_STRING_VALUE;
        m_SyslogFacility = DBConstants.INVALID_STRING_VALUE;
        m_Email = DBConstants.INVALID_STRING_VALUE;
        m_NotifyOnLogin = DBConstants.INVALID_STRING_VALUE;
        m_ScriptComputerId = Integer.MIN_VALUE;
        m_ScriptName = DBConstants.INVALID_STRING_VALUE;
        m_DbmsType = DBConstants.INVALID_STRING_VALUE;
        m_TecEvent = DBConstants.INVALID_STRING_VALUE;
        m_IsClientAlert = Short.MIN_VALUE;
        // The export fields are cleared like the others, using the string and timestamp invalid
        // markers from DBConstants.
        m_Exported = DBConstants.INVALID_STRING_VALUE;
        m_ExportedTime = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    /**
     * Get the name of the table this is based on.
     * 
     * @return String
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Get a column description
     * 
     * @return ColumnInfo
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Hashtable.get returns null for an unknown name and throws NullPointerException for a
        // null name. Only names put into the map by the static block resolve to an entry.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Get a hashtable of all the columns
     * 
     * @return Hashtable
     */
    public static Hashtable getColumns() {
        // Callers may add or remove keys in the copy without affecting the shared map, but the
        // ColumnInfo values are the same objects held by the map.
        return (Hashtable)m_colList.clone();
    }

}
