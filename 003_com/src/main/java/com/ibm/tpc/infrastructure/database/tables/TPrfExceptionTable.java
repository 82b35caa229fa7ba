/*
 * Describes rows of table T_PRF_EXCEPTION as an abstract subclass of DBTable with eleven columns
 * of mixed types. A static initializer maps each column-name constant to a ColumnInfo holding the
 * table name, the column name and a java.sql.Types code that matches the Java field type: INTEGER
 * for int, SMALLINT for short, DOUBLE for double and CHAR for the one String. Row values live in
 * protected fields with getter and setter pairs. clear() puts a per-type sentinel in each field,
 * toString() lists them in column order, and the static lookups read the shared map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfExceptionTable extends DBTable
{
	protected static final String TABLE_NM = "T_PRF_EXCEPTION";

	/**
	 * Filled once at class load by the static block below and shared by all instances, so it has
	 * to be created before that block writes into it.
	 */
	private static Hashtable m_colList = new Hashtable();

	protected int m_TimeId;

	protected int m_CompId;

	/**
	 * The static block records SMALLINT for the short fields, DOUBLE for the doubles and CHAR for
	 * the String, so a change to a field's Java type needs the matching change to its Types code
	 * there.
	 */
	protected short m_ThreshType;

	protected int m_IntervalLen;

	/**
	 * The only reference-typed column, so unlike the others it can be null. This class leaves it
	 * null until setMetricVal or clear() assigns it.
	 */
	protected String m_MetricVal;

	protected short m_BoundType;

	protected double m_CritStress;

	protected double m_WarnStress;

	protected double m_WarnIdle;

	protected double m_CritIdle;

	protected int m_AlertLogId;

	public static final String TIME_ID						= "TIME_ID";
	public static final String COMP_ID						= "COMP_ID";
	public static final String THRESH_TYPE					= "THRESH_TYPE";
	public static final String INTERVAL_LEN					= "INTERVAL_LEN";
	public static final String METRIC_VAL					= "METRIC_VAL";
	public static final String BOUND_TYPE					= "BOUND_TYPE";
	public static final String CRIT_STRESS					= "CRIT_STRESS";
	public static final String WARN_STRESS					= "WARN_STRESS";
	public static final String WARN_IDLE					= "WARN_IDLE";
	public static final String CRIT_IDLE					= "CRIT_IDLE";
	public static final String ALERT_LOG_ID					= "ALERT_LOG_ID";

static {
	// Every column gets its own new ColumnInfo, since the map stores references and one shared
	// object would make all keys describe the last column. The Types code set on each entry is
	// what callers of getColumnInfo read back.
	ColumnInfo colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(TIME_ID);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(TIME_ID, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(COMP_ID);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(COMP_ID, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(THRESH_TYPE);
	colInfo.setDataType(Types.SMALLINT);
	m_colList.put(THRESH_TYPE, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(INTERVAL_LEN);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(INTERVAL_LEN, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(METRIC_VAL);
	colInfo.setDataType(Types.CHAR);
	m_colList.put(METRIC_VAL, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(BOUND_TYPE);
	colInfo.setDataType(Types.SMALLINT);
	m_colList.put(BOUND_TYPE, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(CRIT_STRESS);
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(CRIT_STRESS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(WARN_STRESS);
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(WARN_STRESS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(WARN_IDLE);
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(WARN_IDLE, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(CRIT_IDLE);
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(CRIT_IDLE, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(ALERT_LOG_ID);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(ALERT_LOG_ID, colInfo);

}

	public int getTimeId() {
		return m_TimeId;
	}

	public int getCompId() {
		return m_CompId;
	}

	public short getThreshType() {
		return m_ThreshType;
	}

	public int getIntervalLen() {
		return m_IntervalLen;
	}

	public String getMetricVal() {
		return m_MetricVal;
	}

	public short getBoundType() {
		return m_BoundType;
	}

	public double getCritStress() {
		return m_CritStress;
	}

	public double getWarnStress() {
		return m_WarnStress;
	}

	public double getWarnIdle() {
		return m_WarnIdle;
	}

	public double getCritIdle() {
		return m_CritIdle;
	}

	public int getAlertLogId() {
		return m_AlertLogId;
	}

	public void setTimeId(int TimeId) {
		m_TimeId = TimeId;
	}

	public void setCompId(int CompId) {
		m_CompId = CompId;
	}

	public void setThreshType(short ThreshType) {
		m_ThreshType = ThreshType;
	}

	public void setIntervalLen(int IntervalLen) {
		m_IntervalLen = IntervalLen;
	}

	public void setMetricVal(String MetricVal) {
		m_MetricVal = MetricVal;
	}

	public void setBoundType(short BoundType) {
		m_BoundType = BoundType;
	}

	public void setCritStress(double CritStress) {
		m_CritStress = CritStress;
	}

	public void setWarnStress(double WarnStress) {
		m_WarnStress = WarnStress;
	}

	public void setWarnIdle(double WarnIdle) {
		m_WarnIdle = WarnIdle;
	}

	public void setCritIdle(double CritIdle) {
		m_CritIdle = CritIdle;
	}

	public void setAlertLogId(int AlertLogId) {
		m_AlertLogId = AlertLogId;
	}

	/**
	 * Writes one "NAME:\t\tvalue\n" line per column in field order. Doubles use Java's default
	 * text, so a stress value after clear() prints 4.9E-324. A null metric value prints as the
	 * word null.
	 */
	public String toString() {

    		StringBuffer output = new StringBuffer();

        output.append(TIME_ID).append(":\t\t");
        output.append(getTimeId());
        output.append("\n");
        output.append(COMP_ID).append(":\t\t");
        output.append(getCompId());
        output.append("\n");
        output.append(THRESH_TYPE).append(":\t\t");
        output.append(getThreshType());
        output.append("\n");
        output.append(INTERVAL_LEN).append(":\t\t");
        output.append(getIntervalLen());
        output.append("\n");
        output.append(METRIC_VAL).append(":\t\t");
        output.append(getMetricVal());
        output.append("\n");
        output.append(BOUND_TYPE).append(":\t\t");
        output.append(getBoundType());
        output.append("\n");
        output.append(CRIT_STRESS).append(":\t\t");
        output.append(getCritStress());
        output.append("\n");
        output.append(WARN_STRESS).append(":\t\t");
        output.append(getWarnStress());
        output.append("\n");
        output.append(WARN_IDLE).append(":\t\t");
        output.append(getWarnIdle());
        output.append("\n");
        output.append(CRIT_IDLE).append(":\t\t");
        output.append(getCritIdle());
        output.append("\n");
        output.append(ALERT_LOG_ID).append(":\t\t");
        output.append(getAlertLogId());
        output.append("\n");
        return output.toString();
	}

	/**
	 * Each column gets the MIN_VALUE of its type, or DBConstants.INVALID_STRING_VALUE for the
	 * String. Double.MIN_VALUE is the smallest positive double, not a negative number. So a
	 * cleared double reads as a tiny positive value and is recognised only by exact comparison
	 * with Double.MIN_VALUE.
	 */
	public void clear() {
		m_TimeId = Integer.MIN_VALUE;
		m_CompId = Integer.MIN_VALUE;
		m_ThreshType = Short.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_MetricVal = DBConstants.INVALID_STRING_VALUE;
		m_BoundType = Short.MIN_VALUE;
		m_CritStress = Double.MIN_VALUE;
		m_WarnStress = Double.MIN_VALUE;
		m_WarnIdle = Double.MIN_VALUE;
		m_CritIdle = Double.MIN_VALUE;
		m_AlertLogId = Integer.MIN_VALUE;
	}

	//-- Methods
	public static String getTablename() {
  	  // Returns the same name that every ColumnInfo in m_colList carries.
  	  return TABLE_NM;
  	}

    /**
     * Returns null for a name that is not one of the eleven constants. A null argument throws
     * NullPointerException from Hashtable.get.
     */
    public static ColumnInfo getColumnInfo(String colName){
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Returns a shallow copy, so the caller's map can be changed freely, but its ColumnInfo values
     * are the shared instances. Its iteration order is not the declaration order.
     */
    public static Hashtable getColumns(){
        return (Hashtable) m_colList.clone();
    }

}
