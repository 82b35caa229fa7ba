/*
 * Holds one row of the T_PMM_MONITOR_POLICY table in instance fields and keeps a static catalogue
 * of that table's 17 columns, each described by a ColumnInfo holding the table name and JDBC type.
 * The static block builds the catalogue once at class initialisation. The static lookup methods
 * then read it without needing an instance. Instances are filled through setters, read through
 * getters, printed by toString and reset by clear(), which writes a sentinel into each field. As
 * with other DBTable subclasses here, the class is abstract and is used through a concrete
 * subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

public abstract class TPmmMonitorPolicyTable extends DBTable {

    /**
     * Written into each ColumnInfo in the static block and returned by getTablename.
     */
    protected static final String TABLE_NM = "T_PMM_MONITOR_POLICY";
    /**
     * Static and shared across every instance; it is populated only during class initialisation
     * and keyed by the column-name constants.
     */
    private static java.util.Hashtable m_colList = new java.util.Hashtable();
    /**
     * Field types follow the registered JDBC types: DEV_ID is INTEGER and so an int, the three
     * text columns are VARCHAR Strings, and all remaining columns are SMALLINT shorts. Fields hold
     * Java defaults (0 or null) until set or cleared.
     */
    protected short m_DevType;
    protected int m_DevId;
    protected short m_Origin;
    protected String m_Name;
    protected String m_Creator;
    protected String m_Desc;
    protected short m_Interval;
    protected short m_Frequency;
    protected short m_Duration;
    protected short m_SampAge;
    protected short m_HourlyAge;
    protected short m_DailyAge;
    protected short m_LazyThresh;
    protected short m_MaxLogs;
    protected short m_MaxLogSz;
    protected short m_SpinCntMax;
    protected short m_SpinAction;

    /**
     * Serve as column names, map keys and toString labels alike.
     */
    public static final String DEV_TYPE = "DEV_TYPE";
    public static final String DEV_ID = "DEV_ID";
    public static final String ORIGIN = "ORIGIN";
    public static final String NAME = "NAME";
    public static final String CREATOR = "CREATOR";
    public static final String DESC = "DESC";
    public static final String INTERVAL = "INTERVAL";
    public static final String FREQUENCY = "FREQUENCY";
    public static final String DURATION = "DURATION";
    public static final String SAMP_AGE = "SAMP_AGE";
    public static final String HOURLY_AGE = "HOURLY_AGE";
    public static final String DAILY_AGE = "DAILY_AGE";
    public static final String LAZY_THRESH = "LAZY_THRESH";
    public static final String MAX_LOGS = "MAX_LOGS";
    public static final String MAX_LOG_SZ = "MAX_LOG_SZ";
    public static final String SPIN_CNT_MAX = "SPIN_CNT_MAX";
    public static final String SPIN_ACTION = "SPIN_ACTION";

    static {
        // Each column gets its own new ColumnInfo before being put into the map; sharing one
        // instance would make all entries describe the last column.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DEV_TYPE, colInfo);

        // DEV_ID is the only INTEGER column of this table.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DEV_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ORIGIN);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(ORIGIN, colInfo);

        // NAME, CREATOR and DESC are registered as VARCHAR, unlike the CHAR text columns used
        // elsewhere in this package.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CREATOR);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(CREATOR, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESC);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(DESC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(INTERVAL, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FREQUENCY);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(FREQUENCY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DURATION);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DURATION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SAMP_AGE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(SAMP_AGE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOURLY_AGE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(HOURLY_AGE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DAILY_AGE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DAILY_AGE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAZY_THRESH);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(LAZY_THRESH, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_LOGS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(MAX_LOGS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_LOG_SZ);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(MAX_LOG_SZ, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SPIN_CNT_MAX);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(SPIN_CNT_MAX, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SPIN_ACTION);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(SPIN_ACTION, colInfo);

    }

    /**
     * Returns whatever was last stored; no check is made for the clear() sentinels.
     */
    public short getDevType() {
        return m_DevType;
    }

    public int getDevId() {
        return m_DevId;
    }

    public short getOrigin() {
        return m_Origin;
    }

    public String getName() {
        return m_Name;
    }

    public String getCreator() {
        return m_Creator;
    }

    public String getDesc() {
        return m_Desc;
    }

    public short getInterval() {
        return m_Interval;
    }

    public short getFrequency() {
        return m_Frequency;
    }

    public short getDuration() {
        return m_Duration;
    }

    public short getSampAge() {
        return m_SampAge;
    }

    public short getHourlyAge() {
        return m_HourlyAge;
    }

    public short getDailyAge() {
        return m_DailyAge;
    }

    public short getLazyThresh() {
        return m_LazyThresh;
    }

    public short getMaxLogs() {
        return m_MaxLogs;
    }

    public short getMaxLogSz() {
        return m_MaxLogSz;
    }

    public short getSpinCntMax() {
        return m_SpinCntMax;
    }

    public short getSpinAction() {
        return m_SpinAction;
    }

    /**
     * Setters accept any value, including the sentinels, with no range checks. A short parameter
     * means an int such as 40000 must be cast by the caller and becomes -25536.
     */
    public void setDevType(short DevType) {
        m_DevType = DevType;
    }

    public void setDevId(int DevId) {
        m_DevId = DevId;
    }

    public void setOrigin(short Origin) {
        m_Origin = Origin;
    }

    /**
     * Null is stored unchanged and later printed by toString as null.
     */
    public void setName(String Name) {
        m_Name = Name;
    }

    public void setCreator(String Creator) {
        m_Creator = Creator;
    }

    public void setDesc(String Desc) {
        m_Desc = Desc;
    }

    public void setInterval(short Interval) {
        m_Interval = Interval;
    }

    public void setFrequency(short Frequency) {
        m_Frequency = Frequency;
    }

    public void setDuration(short Duration) {
        m_Duration = Duration;
    }

    public void setSampAge(short SampAge) {
        m_SampAge = SampAge;
    }

    public void setHourlyAge(short HourlyAge) {
        m_HourlyAge = HourlyAge;
    }

    public void setDailyAge(short DailyAge) {
        m_DailyAge = DailyAge;
    }

    public void setLazyThresh(short LazyThresh) {
        m_LazyThresh = LazyThresh;
    }

    public void setMaxLogs(short MaxLogs) {
        m_MaxLogs = MaxLogs;
    }

    public void setMaxLogSz(short MaxLogSz) {
        m_MaxLogSz = MaxLogSz;
    }

    public void setSpinCntMax(short SpinCntMax) {
        m_SpinCntMax = SpinCntMax;
    }

    public void setSpinAction(short SpinAction) {
        m_SpinAction = SpinAction;
    }

    /**
     * This function returns every column name with its value, one per line
     *
     * @return String
     */
    public String toString() {
        // Builds one line per column in declaration order, as the constant name, a colon, two
        // tabs, the value and a newline. A freshly cleared row prints DEV_ID with -2147483648 and
        // each short column with -32768.
        StringBuffer output = new StringBuffer();
        output.append(DEV_TYPE + ":\t\t");
        output.append(getDevType());
        output.append("\n");
        output.append(DEV_ID + ":\t\t");
        output.append(getDevId());
        output.append("\n");
        output.append(ORIGIN + ":\t\t");
        output.append(getOrigin());
        output.append("\n");
        output.append(NAME + ":\t\t");
        output.append(getName());
        output.append("\n");
        output.append(CREATOR + ":\t\t");
        output.append(getCreator());
        output.append("\n");
        output.append(DESC + ":\t\t");
        output.append(getDesc());
        output.append("\n");
        output.append(INTERVAL + ":\t\t");
        output.append(getInterval());
        output.append("\n");
        output.append(FREQUENCY + ":\t\t");
        output.append(getFrequency());
        output.append("\n");
        output.append(DURATION + ":\t\t");
        output.append(getDuration());
        output.append("\n");
        output.append(SAMP_AGE + ":\t\t");
        output.append(getSampAge());
        output.append("\n");
        output.append(HOURLY_AGE + ":\t\t");
        output.append(getHourlyAge());
        output.append("\n");
        output.append(DAILY_AGE + ":\t\t");
        output.append(getDailyAge());
        output.append("\n");
        output.append(LAZY_THRESH + ":\t\t");
        output.append(getLazyThresh());
        output.append("\n");
        output.append(MAX_LOGS + ":\t\t");
        output.append(getMaxLogs());
        output.append("\n");
        output.append(MAX_LOG_SZ + ":\t\t");
        output.append(getMaxLogSz());
        output.append("\n");
        output.append(SPIN_CNT_MAX + ":\t\t");
        output.append(getSpinCntMax());
        output.append("\n");
        output.append(SPIN_ACTION + ":\t\t");
        output.append(getSpinAction());
        output.append("\n");

        return output.toString();

    }

    /**
     * This method will set all of the value to INVALID
     *
     */
    public void clear() {
        // Each short gets -32768 (Short.MIN_VALUE), DEV_ID gets Integer.MIN_VALUE and the Strings
        // get DBConstants.INVALID_STRING_VALUE, so a reset row can be told apart from one holding
        // real zeros. Any new column must be added here too.
        m_DevType = -32768;
        m_DevId = Integer.MIN_VALUE;
        m_Origin = -32768;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_Creator = DBConstants.INVALID_STRING_VALUE;
        m_Desc = DBConstants.INVALID_STRING_VALUE;
        m_Interval = -32768;
        m_Frequency = -32768;
        m_Duration = -32768;
        m_SampAge = -32768;
        m_HourlyAge = -32768;
        m_DailyAge = -32768;
        m_LazyThresh = -32768;
        m_MaxLogs = -32768;
        m_MaxLogSz = -32768;
        m_SpinCntMax = -32768;
        m_SpinAction = -32768;
    }

    /**
     * This function returns a table name
     *
     * @return String
     */
    public static String getTablename() {
        // Static accessor, usable without creating a row object.
        return TABLE_NM;
    }

    /**
     * This function gets the ColumnInfo of the colName argument
     *
     * @param colName
     * @return ColumnInfo
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Matches exact key strings only, so an unknown or differently cased name returns null; a
        // null name throws NullPointerException from Hashtable.get.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * This function returns a copy of the column list
     *
     * @return Hashtable
     */
    public static java.util.Hashtable getColumns() {
        // Gives a separate map, so structural changes by the caller leave m_colList intact. The
        // ColumnInfo objects inside are shared with the catalogue, so changes to them are shared.
        return (java.util.Hashtable) m_colList.clone();
    }


}
