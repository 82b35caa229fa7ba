/*
 * Describes the T_PMM_MONITOR_POLICY table and holds one row of it in memory. A static block runs
 * once when the class loads and fills a shared map. The map links each of the 18 column names to a
 * ColumnInfo giving the table, the column name and the JDBC type, and the static lookups read it.
 * Each instance keeps one value per column in fields reached through plain getters and setters.
 * toString prints those fields in column order and clear resets them to marker values.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Column metadata is static and class-wide, while the field values belong to each instance.
 * Setters do no range or null checks, so any short, int or String is stored as given.
 */
public abstract class TPmmMonitorPolicyTable extends DBTable {
	// TABLE NAME
	protected final static String TABLE_NM = "T_PMM_MONITOR_POLICY";
		
	// COLUMN INFORMATION
	private static Hashtable m_colList = new Hashtable();
	/**
	 * There is one field per column, typed to match the registered JDBC type: SMALLINT columns use
	 * short, DEV_ID (INTEGER) uses int, and the VARCHAR columns use String. A new instance starts
	 * with Java defaults of 0 and null, not the markers that clear() writes.
	 */
	protected short 		m_DevType, m_Origin;
	protected int 		 	m_DevId;
	protected String 		m_Name, m_Creator, m_Desc;
	protected short 		m_Interval, m_Frequency, m_Duration;
	protected short 		m_SampAge, m_HourlyAge, m_DailyAge;
	protected short 		m_LazyThresh, m_MaxLogs,  m_MaxLogSz;
	protected short 		m_SpinCntMax, m_SpinAction, m_CollectDetails;
	
	// Constants associated with table columns
	public static final String DEV_TYPE = "DEV_TYPE";
	/**
	 * Each constant's value equals the key the static block puts in the map, so
	 * getColumnInfo(DEV_ID) and similar calls find their entry. Renaming only one side makes that
	 * lookup return null.
	 */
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
	public static final String COLLECT_DETAILS = "COLLECT_DETAILS";
	
	static {
		// Device type
		ColumnInfo colInfo=new ColumnInfo();
		// Each block builds a fresh ColumnInfo before its put. Reusing the previous object instead
		// would make every key point at the same, last-configured entry.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DEV_TYPE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("DEV_TYPE", colInfo);
		
		// Device ID
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DEV_ID");
		// DEV_ID is the only INTEGER column. Every other numeric column is SMALLINT, whose 16-bit
		// range matches Java short (-32768 to 32767).
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("DEV_ID", colInfo);
		
		// Policy origin
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ORIGIN");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("ORIGIN", colInfo);
		
		// Policy name
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("NAME", colInfo);
		
		// Policy creator
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CREATOR");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("CREATOR", colInfo);
		
		// Policy description
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DESC");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("DESC", colInfo);
		
		// 	Sampling interval
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("INTERVAL");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("INTERVAL", colInfo);
		
		// 	Frequency
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FREQUENCY");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("FREQUENCY", colInfo);
		
		// 	Monitoring task duration
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DURATION");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("DURATION", colInfo);
		
		// How long to keep raw samples
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SAMP_AGE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SAMP_AGE", colInfo);
		
		// How long to keep hourly samples
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("HOURLY_AGE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("HOURLY_AGE", colInfo);
		
		// How long to keep daily samples
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DAILY_AGE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("DAILY_AGE", colInfo);
		
		// Lazy threshold
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LAZY_THRESH");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("LAZY_THRESH", colInfo);
		
		// Max number of logs
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MAX_LOGS");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("MAX_LOGS", colInfo);
		
		// Max log size
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MAX_LOG_SZ");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("MAX_LOG_SZ", colInfo);
		
		// Maximum spin count
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SPIN_CNT_MAX");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SPIN_CNT_MAX", colInfo);
		
		// Spin action
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SPIN_ACTION");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SPIN_ACTION", colInfo);
		
		// Collect details setting
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("COLLECT_DETAILS");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("COLLECT_DETAILS", colInfo);
		
	} // end static
	
	/**
	 * Getters return the stored field directly with no conversion. After clear(), numeric getters
	 * return Short.MIN_VALUE or Integer.MIN_VALUE rather than a real value.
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
	
	/**
	 * Returns null on a fresh instance that has not been cleared or set, and the invalid-string
	 * marker after clear().
	 */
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
	public short getCollectDetails() {
		return m_CollectDetails;
	}

	/**
	 * The value is stored as given with no check, so passing Short.MIN_VALUE looks the same as a
	 * cleared field.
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
	public void setCollectDetails(short CollectDetails) {
		m_CollectDetails = CollectDetails;
	}
	
	/**
	 * Builds one line per column, in the same order as the static block: the column name, a colon,
	 * two tabs, the value, then a newline. For example, a device type of 3 gives
	 * "DEV_TYPE:\t\t3\n". StringBuffer prints a null string as the text null, and cleared numbers
	 * appear as -32768 or -2147483648.
	 */
	public String toString() {
		StringBuffer output= new StringBuffer();
		output.append(DEV_TYPE);
		output.append(":\t\t");
		output.append(getDevType());
		output.append("\n");
		
		output.append(DEV_ID);
	    output.append(":\t\t");
	    output.append(getDevId());
	    output.append("\n");
	    
	    output.append(ORIGIN);
	    output.append(":\t\t");
	    output.append(getOrigin());
	    output.append("\n");
	    
	    output.append(NAME);
	    output.append(":\t\t");
	    output.append(getName());
	    output.append("\n");
	    
	    output.append(CREATOR);
	    output.append(":\t\t");
	    output.append(getCreator());
	    output.append("\n");
	    
	    output.append(DESC);
	    output.append(":\t\t");
	    output.append(getDesc());
	    output.append("\n");
	    
	    output.append(INTERVAL);
	    output.append(":\t\t");
	    output.append(getInterval());
	    output.append("\n");
	    
	    output.append(FREQUENCY);
	    output.append(":\t\t");
	    output.append(getFrequency());
	    output.append("\n");
	    
	    output.append(DURATION);
	    output.append(":\t\t");
	    output.append(getDuration());
	    output.append("\n");
	    
	    output.append(SAMP_AGE);
	    output.append(":\t\t");
	    output.append(getSampAge());
	    output.append("\n");
	    
	    output.append(HOURLY_AGE);
	    output.append(":\t\t");
	    output.append(getHourlyAge());
	    output.append("\n");
	    
	    output.append(DAILY_AGE);
	    output.append(":\t\t");
	    output.append(getDailyAge());
	    output.append("\n");
	    
	    output.append(LAZY_THRESH);
	    output.append(":\t\t");
	    output.append(getLazyThresh());
	    output.append("\n");
		
		output.append(MAX_LOGS);
		output.append(":\t\t");
		output.append(getMaxLogs());
		output.append("\n");
		
		output.append(MAX_LOG_SZ);
		output.append(":\t\t");
		output.append(getMaxLogSz());
		output.append("\n");
		
		output.append(SPIN_CNT_MAX);
		output.append(":\t\t");
		output.append(getSpinCntMax());
		output.append("\n");
		
		output.append(SPIN_ACTION);
		output.append(":\t\t");
		output.append(getSpinAction());
		output.append("\n");
		
		output.append(COLLECT_DETAILS);
		output.append(":\t\t");
		output.append(getCollectDetails());
		output.append("\n");
	    
	    // Every section, including the last, ends in a newline, so the result always ends with
	    // one.
	    return output.toString();
	}
	
	/**
	 * Writes each numeric type's minimum value and DBConstants.INVALID_STRING_VALUE into every
	 * field. This gives a marker that differs from the 0 and null a new instance holds. Code
	 * testing for an unset field must compare against these markers, for example m_DevId ==
	 * Integer.MIN_VALUE.
	 */
	public void clear() {
		m_DevType=Short.MIN_VALUE;
		m_DevId=Integer.MIN_VALUE;
		m_Origin=Short.MIN_VALUE;
		m_Name=DBConstants.INVALID_STRING_VALUE;
		m_Creator=DBConstants.INVALID_STRING_VALUE;
		m_Desc=DBConstants.INVALID_STRING_VALUE;
		m_Interval=Short.MIN_VALUE;
		m_Frequency=Short.MIN_VALUE;
		m_Duration=Short.MIN_VALUE;
		m_SampAge=Short.MIN_VALUE;
		m_HourlyAge=Short.MIN_VALUE;
		m_DailyAge=Short.MIN_VALUE;
		m_LazyThresh=Short.MIN_VALUE;
		m_MaxLogs=Short.MIN_VALUE;
		m_MaxLogSz=Short.MIN_VALUE;
		m_SpinCntMax=Short.MIN_VALUE;
		m_SpinAction=Short.MIN_VALUE;
		m_CollectDetails=Short.MIN_VALUE;
	}
	
	/**
	 * Static, so it can be read without an instance. It returns the same name that the static
	 * block wrote into every ColumnInfo.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}
	
	/**
	 * Looks up the map by exact, case-sensitive name. An unknown name gives null, and a null name
	 * makes Hashtable throw NullPointerException. The returned ColumnInfo is the shared instance,
	 * so changing it changes what every later caller sees.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo)(m_colList.get(colName));
	}
	
	/**
	 * Hashtable.clone copies the key-to-value table but not the ColumnInfo objects. Callers may
	 * add or remove entries in the copy freely, but edits to a ColumnInfo inside it reach the
	 * shared map.
	 */
	public static Hashtable getColumns() {
		return (Hashtable)(m_colList.clone());
	}
}
