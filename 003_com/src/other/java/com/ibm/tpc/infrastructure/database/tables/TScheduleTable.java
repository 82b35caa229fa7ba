/*
 * Holds one row of the T_SCHEDULE table as typed fields, and describes the table's columns in a
 * static map shared by every instance. The static initializer fills that map once, when the class
 * loads, with a ColumnInfo per column that records the table name, the column name and a
 * java.sql.Types code. getColumnInfo and getColumns read that map. Each column also has an
 * instance field with a plain getter and setter. clear resets every field to a sentinel, and
 * toString prints each column name with its current value, so the constants, fields, map entries
 * and printout must all be kept in step.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TScheduleTable extends DBTable {
	
	/**
	 * Serves as the table name of every ColumnInfo built in the static initializer, and is what
	 * getTablename returns.
	 */
	protected static final String TABLE_NM = "T_SCHEDULE";

	/**
	 * Column descriptions keyed by the column-name constants. Only the static initializer writes
	 * to it, and no method here adds or removes entries. Because it is a raw Hashtable, readers
	 * must cast its values, as getColumnInfo does.
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Instance fields follow one rule set by the static initializer: INTEGER columns are held as
	 * int, DECIMAL columns as double, and CHAR or VARCHAR columns as String. A new column needs a
	 * field of the matching Java type, a map entry, a getter, a setter, a line in toString and a
	 * sentinel in clear.
	 */
	protected int m_ScheduleId;
	protected String m_Creator;
	protected String m_Name;
	protected String m_Description;
	/**
	 * Held as a double because LAST_MODIFIED is registered as a DECIMAL column. This class gives
	 * its value no unit or format.
	 */
	protected double m_LastModified;
	protected String m_LastModUser;
	protected String m_Enabled;
	protected String m_ScheduleType;
	/**
	 * The start year, month, day, hour and minute are separate DECIMAL columns, so each is a
	 * double here. Nothing in this class checks their ranges or combines them into a date.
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
	 * The seven day columns are CHAR columns held as Strings. This class gives no meaning to their
	 * values and never checks them.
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
	 * Like the other int fields, this one becomes Integer.MIN_VALUE after clear, and that value
	 * marks it as cleared.
	 */
	protected int m_AlertId;
	protected String m_JobType;
	protected int m_HighRunNumber;
	protected int m_ComputerId;
	/**
	 * A DECIMAL column held as a double. Nothing here computes it; it only changes through
	 * setAverageDuration or clear.
	 */
	protected double m_AverageDuration;
	protected String m_DelayedEnable;

	/**
	 * Each constant is the exact column name. It is also the key into m_colList and the label
	 * printed by toString, so renaming one changes all three uses at once.
	 */
	public static final String SCHEDULE_ID = "SCHEDULE_ID";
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

	static {
		// Runs once when the class is initialized, so the map is complete before any static method
		// or instance can use it. A fresh ColumnInfo is created for every column. Reusing one
		// object would leave every key pointing at the last column's settings.
		ColumnInfo colInfo;

		// Add column information for SCHEDULE_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SCHEDULE_ID);
		// INTEGER here matches the int field m_ScheduleId. getter and setter types must agree with
		// this code.
		colInfo.setDataType(Types.INTEGER);
		// Hashtable.put replaces any earlier value for the same key. If two constants ever held
		// the same string, the later entry would silently win and the map would have fewer entries
		// than there are columns.
		m_colList.put(SCHEDULE_ID, colInfo);

		// Add column information for CREATOR
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CREATOR);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(CREATOR, colInfo);

		// Add column information for NAME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAME, colInfo);

		// Add column information for DESCRIPTION
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DESCRIPTION, colInfo);

		// Add column information for LAST_MODIFIED
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_MODIFIED);
		// Registered as DECIMAL although the Java field is a double. The ColumnInfo records only
		// the SQL type code, with no precision or scale.
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(LAST_MODIFIED, colInfo);

		// Add column information for LAST_MOD_USER
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_MOD_USER);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(LAST_MOD_USER, colInfo);

		// Add column information for ENABLED
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ENABLED);
		// ENABLED is a fixed-width CHAR column, unlike the VARCHAR name and description columns.
		// Code that reads the ColumnInfo can tell them apart by this type code.
		colInfo.setDataType(Types.CHAR);
		m_colList.put(ENABLED, colInfo);

		// Add column information for SCHEDULE_TYPE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SCHEDULE_TYPE);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(SCHEDULE_TYPE, colInfo);

		// Add column information for START_YEAR
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(START_YEAR);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(START_YEAR, colInfo);

		// Add column information for START_MONTH
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(START_MONTH);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(START_MONTH, colInfo);

		// Add column information for START_DAY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(START_DAY);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(START_DAY, colInfo);

		// Add column information for START_HOUR
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(START_HOUR);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(START_HOUR, colInfo);

		// Add column information for START_MINUTE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(START_MINUTE);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(START_MINUTE, colInfo);

		// Add column information for REPEAT_TYPE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REPEAT_TYPE);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(REPEAT_TYPE, colInfo);

		// Add column information for INTERVAL_TYPE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INTERVAL_TYPE);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(INTERVAL_TYPE, colInfo);

		// Add column information for INTERVAL_NUMBER
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INTERVAL_NUMBER);
		colInfo.setDataType(Types.DECIMAL);
		// INTERVAL_NUMBER is DECIMAL while INTERVAL_TYPE is CHAR. The number and its kind are
		// stored as two columns.
		m_colList.put(INTERVAL_NUMBER, colInfo);

		// Add column information for RUN_SUNDAY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RUN_SUNDAY);
		colInfo.setDataType(Types.CHAR);
		// Each weekday gets its own CHAR column rather than one combined value. The seven entries
		// from RUN_SUNDAY to RUN_SATURDAY follow the same pattern.
		m_colList.put(RUN_SUNDAY, colInfo);

		// Add column information for RUN_MONDAY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RUN_MONDAY);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(RUN_MONDAY, colInfo);

		// Add column information for RUN_TUESDAY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RUN_TUESDAY);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(RUN_TUESDAY, colInfo);

		// Add column information for RUN_WEDNESDAY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RUN_WEDNESDAY);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(RUN_WEDNESDAY, colInfo);

		// Add column information for RUN_THURSDAY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RUN_THURSDAY);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(RUN_THURSDAY, colInfo);

		// Add column information for RUN_FRIDAY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RUN_FRIDAY);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(RUN_FRIDAY, colInfo);

		// Add column information for RUN_SATURDAY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RUN_SATURDAY);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(RUN_SATURDAY, colInfo);

		// Add column information for TIMEZONE_TYPE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIMEZONE_TYPE);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(TIMEZONE_TYPE, colInfo);

		// Add column information for GLOBAL_TYPE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GLOBAL_TYPE);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(GLOBAL_TYPE, colInfo);

		// Add column information for TIMEZONE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIMEZONE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(TIMEZONE, colInfo);

		// Add column information for ARGUMENTS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ARGUMENTS);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(ARGUMENTS, colInfo);

		// Add column information for ALERT_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ALERT_ID);
		colInfo.setDataType(Types.INTEGER);
		// ALERT_ID, HIGH_RUN_NUMBER and COMPUTER_ID are the other INTEGER columns besides
		// SCHEDULE_ID. Each maps to an int field.
		m_colList.put(ALERT_ID, colInfo);

		// Add column information for JOB_TYPE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(JOB_TYPE);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(JOB_TYPE, colInfo);

		// Add column information for HIGH_RUN_NUMBER
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HIGH_RUN_NUMBER);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(HIGH_RUN_NUMBER, colInfo);

		// Add column information for COMPUTER_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPUTER_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(COMPUTER_ID, colInfo);

		// Add column information for AVERAGE_DURATION
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(AVERAGE_DURATION);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(AVERAGE_DURATION, colInfo);

		// Add column information for DELAYED_ENABLE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DELAYED_ENABLE);
		colInfo.setDataType(Types.CHAR);
		// Last of 33 entries, one per column constant and one per instance field. getColumns
		// returns copies of this full set.
		m_colList.put(DELAYED_ENABLE, colInfo);
	}

	/**
	 * Getters return the stored value as it is, with no check for sentinels. After clear, for
	 * example, getScheduleId returns Integer.MIN_VALUE, which is -2147483648, rather than failing.
	 */
	public int getScheduleId() {
		return m_ScheduleId;
	}

	public String getCreator() {
		return m_Creator;
	}

	public String getName() {
		return m_Name;
	}

	public String getDescription() {
		return m_Description;
	}

	public double getLastModified() {
		return m_LastModified;
	}

	public String getLastModUser() {
		return m_LastModUser;
	}

	public String getEnabled() {
		return m_Enabled;
	}

	public String getScheduleType() {
		return m_ScheduleType;
	}

	public double getStartYear() {
		return m_StartYear;
	}

	public double getStartMonth() {
		return m_StartMonth;
	}

	public double getStartDay() {
		return m_StartDay;
	}

	public double getStartHour() {
		return m_StartHour;
	}

	public double getStartMinute() {
		return m_StartMinute;
	}

	public String getRepeatType() {
		return m_RepeatType;
	}

	public String getIntervalType() {
		return m_IntervalType;
	}

	public double getIntervalNumber() {
		return m_IntervalNumber;
	}

	public String getRunSunday() {
		return m_RunSunday;
	}

	public String getRunMonday() {
		return m_RunMonday;
	}

	public String getRunTuesday() {
		return m_RunTuesday;
	}

	public String getRunWednesday() {
		return m_RunWednesday;
	}

	public String getRunThursday() {
		return m_RunThursday;
	}

	public String getRunFriday() {
		return m_RunFriday;
	}

	public String getRunSaturday() {
		return m_RunSaturday;
	}

	public String getTimezoneType() {
		return m_TimezoneType;
	}

	public String getGlobalType() {
		return m_GlobalType;
	}

	public String getTimezone() {
		return m_Timezone;
	}

	public String getArguments() {
		return m_Arguments;
	}

	public int getAlertId() {
		return m_AlertId;
	}

	public String getJobType() {
		return m_JobType;
	}

	public int getHighRunNumber() {
		return m_HighRunNumber;
	}

	public int getComputerId() {
		return m_ComputerId;
	}

	public double getAverageDuration() {
		return m_AverageDuration;
	}

	public String getDelayedEnable() {
		return m_DelayedEnable;
	}

	/**
	 * Setters store the argument without validation. A null String, a negative id or an
	 * out-of-range start hour is kept as given.
	 */
	public void setScheduleId(int ScheduleId) {
		m_ScheduleId = ScheduleId;
	}

	public void setCreator(String Creator) {
		m_Creator = Creator;
	}

	public void setName(String Name) {
		m_Name = Name;
	}

	public void setDescription(String Description) {
		m_Description = Description;
	}

	public void setLastModified(double LastModified) {
		m_LastModified = LastModified;
	}

	public void setLastModUser(String LastModUser) {
		m_LastModUser = LastModUser;
	}

	public void setEnabled(String Enabled) {
		m_Enabled = Enabled;
	}

	public void setScheduleType(String ScheduleType) {
		m_ScheduleType = ScheduleType;
	}

	public void setStartYear(double StartYear) {
		m_StartYear = StartYear;
	}

	public void setStartMonth(double StartMonth) {
		m_StartMonth = StartMonth;
	}

	public void setStartDay(double StartDay) {
		m_StartDay = StartDay;
	}

	public void setStartHour(double StartHour) {
		m_StartHour = StartHour;
	}

	public void setStartMinute(double StartMinute) {
		m_StartMinute = StartMinute;
	}

	public void setRepeatType(String RepeatType) {
		m_RepeatType = RepeatType;
	}

	public void setIntervalType(String IntervalType) {
		m_IntervalType = IntervalType;
	}

	public void setIntervalNumber(double IntervalNumber) {
		m_IntervalNumber = IntervalNumber;
	}

	public void setRunSunday(String RunSunday) {
		m_RunSunday = RunSunday;
	}

	public void setRunMonday(String RunMonday) {
		m_RunMonday = RunMonday;
	}

	public void setRunTuesday(String RunTuesday) {
		m_RunTuesday = RunTuesday;
	}

	public void setRunWednesday(String RunWednesday) {
		m_RunWednesday = RunWednesday;
	}

	public void setRunThursday(String RunThursday) {
		m_RunThursday = RunThursday;
	}

	public void setRunFriday(String RunFriday) {
		m_RunFriday = RunFriday;
	}

	public void setRunSaturday(String RunSaturday) {
		m_RunSaturday = RunSaturday;
	}

	public void setTimezoneType(String TimezoneType) {
		m_TimezoneType = TimezoneType;
	}

	public void setGlobalType(String GlobalType) {
		m_GlobalType = GlobalType;
	}

	public void setTimezone(String Timezone) {
		m_Timezone = Timezone;
	}

	public void setArguments(String Arguments) {
		m_Arguments = Arguments;
	}

	public void setAlertId(int AlertId) {
		m_AlertId = AlertId;
	}

	public void setJobType(String JobType) {
		m_JobType = JobType;
	}

	public void setHighRunNumber(int HighRunNumber) {
		m_HighRunNumber = HighRunNumber;
	}

	public void setComputerId(int ComputerId) {
		m_ComputerId = ComputerId;
	}

	public void setAverageDuration(double AverageDuration) {
		m_AverageDuration = AverageDuration;
	}

	public void setDelayedEnable(String DelayedEnable) {
		m_DelayedEnable = DelayedEnable;
	}

	/**
	 * Builds one line per column in the fixed order of the constants, not in the map's iteration
	 * order. Each line has the form NAME, a colon, two tabs, the value and a newline. A schedule
	 * id of 7 gives "SCHEDULE_ID:\t\t7\n".
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();

		output.append(SCHEDULE_ID);
		output.append(":\t\t");
		output.append(getScheduleId());
		output.append("\n");
		output.append(CREATOR);
		output.append(":\t\t");
		// StringBuffer.append with a null String appends the text "null", so an unset String field
		// prints as null instead of throwing.
		output.append(getCreator());
		output.append("\n");
		output.append(NAME);
		output.append(":\t\t");
		output.append(getName());
		output.append("\n");
		output.append(DESCRIPTION);
		output.append(":\t\t");
		output.append(getDescription());
		output.append("\n");
		output.append(LAST_MODIFIED);
		output.append(":\t\t");
		// Double fields print in Java's double format. A START_HOUR of 5 prints as 5.0, and a
		// cleared double prints as 4.9E-324.
		output.append(getLastModified());
		output.append("\n");
		output.append(LAST_MOD_USER);
		output.append(":\t\t");
		output.append(getLastModUser());
		output.append("\n");
		output.append(ENABLED);
		output.append(":\t\t");
		output.append(getEnabled());
		output.append("\n");
		output.append(SCHEDULE_TYPE);
		output.append(":\t\t");
		output.append(getScheduleType());
		output.append("\n");
		output.append(START_YEAR);
		output.append(":\t\t");
		output.append(getStartYear());
		output.append("\n");
		output.append(START_MONTH);
		output.append(":\t\t");
		output.append(getStartMonth());
		output.append("\n");
		output.append(START_DAY);
		output.append(":\t\t");
		output.append(getStartDay());
		output.append("\n");
		output.append(START_HOUR);
		output.append(":\t\t");
		output.append(getStartHour());
		output.append("\n");
		output.append(START_MINUTE);
		output.append(":\t\t");
		output.append(getStartMinute());
		output.append("\n");
		output.append(REPEAT_TYPE);
		output.append(":\t\t");
		output.append(getRepeatType());
		output.append("\n");
		output.append(INTERVAL_TYPE);
		output.append(":\t\t");
		output.append(getIntervalType());
		output.append("\n");
		output.append(INTERVAL_NUMBER);
		output.append(":\t\t");
		output.append(getIntervalNumber());
		output.append("\n");
		output.append(RUN_SUNDAY);
		output.append(":\t\t");
		output.append(getRunSunday());
		output.append("\n");
		output.append(RUN_MONDAY);
		output.append(":\t\t");
		output.append(getRunMonday());
		output.append("\n");
		output.append(RUN_TUESDAY);
		output.append(":\t\t");
		output.append(getRunTuesday());
		output.append("\n");
		output.append(RUN_WEDNESDAY);
		output.append(":\t\t");
		output.append(getRunWednesday());
		output.append("\n");
		output.append(RUN_THURSDAY);
		output.append(":\t\t");
		output.append(getRunThursday());
		output.append("\n");
		output.append(RUN_FRIDAY);
		output.append(":\t\t");
		output.append(getRunFriday());
		output.append("\n");
		output.append(RUN_SATURDAY);
		output.append(":\t\t");
		output.append(getRunSaturday());
		output.append("\n");
		output.append(TIMEZONE_TYPE);
		output.append(":\t\t");
		output.append(getTimezoneType());
		output.append("\n");
		output.append(GLOBAL_TYPE);
		output.append(":\t\t");
		output.append(getGlobalType());
		output.append("\n");
		output.append(TIMEZONE);
		output.append(":\t\t");
		output.append(getTimezone());
		output.append("\n");
		output.append(ARGUMENTS);
		output.append(":\t\t");
		output.append(getArguments());
		output.append("\n");
		output.append(ALERT_ID);
		output.append(":\t\t");
		// Int fields print without a decimal point. A cleared one prints as -2147483648.
		output.append(getAlertId());
		output.append("\n");
		output.append(JOB_TYPE);
		output.append(":\t\t");
		output.append(getJobType());
		output.append("\n");
		output.append(HIGH_RUN_NUMBER);
		output.append(":\t\t");
		output.append(getHighRunNumber());
		output.append("\n");
		output.append(COMPUTER_ID);
		output.append(":\t\t");
		output.append(getComputerId());
		output.append("\n");
		output.append(AVERAGE_DURATION);
		output.append(":\t\t");
		output.append(getAverageDuration());
		output.append("\n");
		output.append(DELAYED_ENABLE);
		output.append(":\t\t");
		output.append(getDelayedEnable());
		output.append("\n");

		// The result always ends with a newline, because every column line, including the last,
		// adds one.
		return output.toString();
	}

	/**
	 * Gives every field a sentinel instead of a real value: Integer.MIN_VALUE for ints,
	 * Double.MIN_VALUE for doubles, and DBConstants.INVALID_STRING_VALUE for Strings. This class
	 * declares no constructor and never calls clear itself, so until something calls it the fields
	 * keep Java defaults: 0, 0.0 and null.
	 */
	public void clear() {

		m_ScheduleId = Integer.MIN_VALUE;
		m_Creator = DBConstants.INVALID_STRING_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
		// one. A cleared double is therefore positive and just above zero. To detect the cleared
		// state, compare with Double.MIN_VALUE itself, not with a test such as less than zero.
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
		// Sets the same int sentinel used for the other int fields, so Integer.MIN_VALUE cannot
		// also serve as a real stored id.
		m_AlertId = Integer.MIN_VALUE;
		m_JobType = DBConstants.INVALID_STRING_VALUE;
		m_HighRunNumber = Integer.MIN_VALUE;
		m_ComputerId = Integer.MIN_VALUE;
		m_AverageDuration = Double.MIN_VALUE;
		m_DelayedEnable = DBConstants.INVALID_STRING_VALUE;
	}

	/**
	 * Static, so it always returns T_SCHEDULE through this class. A subclass cannot change the
	 * result by overriding it.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Access method for table column info
	 * 
	 * @param colName
	 *            Name of column to get info on
	 * @return Detailed column information
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Looks the name up in the shared Hashtable by exact, case-sensitive String equality. An
		// unknown name such as "schedule_id" returns null. A null argument makes Hashtable throw
		// NullPointerException. The returned ColumnInfo is the shared instance, so changing it
		// changes what every later caller sees.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Get the detailed column information for this table, indexed by column
	 * name.
	 * 
	 * @return A clone of the column information for this table
	 */

	public static Hashtable getColumns() {
		// Hashtable.clone is shallow: the caller gets a new table holding the same ColumnInfo
		// objects. Adding or removing keys in the copy leaves m_colList untouched, but calling
		// setters on a ColumnInfo taken from the copy changes the shared description.
		return (Hashtable) m_colList.clone();
	}
}
