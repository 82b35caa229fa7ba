package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * This class represents a set of Accessor/Mutator methods for the
 * T_PMM_EXCEPTION database table.
 */
public abstract class TPmmExceptionTable extends DBTable
{
  //
  //The table's name
	protected static final String TABLE_NM = "T_PMM_EXCEPTION";

  //
  //Instance variables for each column
  //
  protected String m_StartDateDev;
  protected String m_StartTimeDev;
  protected String m_StartDateSrv;
  protected String m_StartTimeSrv;
  protected String m_StartDateUtc;
  protected String m_StartTimeUtc;
  protected int m_SnapshotId;
  protected short m_DevType;
  protected int m_DevId;
  protected short m_CompType;
  protected int m_CompId;
  protected short m_ThreshType;
  protected int m_IntervalLen;
  protected String m_MetricVal;
  protected short m_BoundType;
  protected long m_CritStress;
  protected long m_WarnStress;
  protected long m_WarnIdle;
  protected long m_CritIdle;

	/**
	 * Contains all of the columns that this table supports
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Fills the column list with the columns that this table supports
	 */
	static
	{
		// Each ColumnInfo pairs a column name with its java.sql.Types code, and every entry is
		// keyed by the same string as its name, so a lookup by the public constants below finds
		// it. A new column needs its own ColumnInfo instance, a put() here, a field, a constant,
		// accessors and lines in toString() and clear(); missing any of these leaves the map and
		// the row out of step.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("START_DATE_DEV");
		// The six start date and time columns are declared as CHAR and held as String fields, so
		// no date parsing happens here.
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("START_DATE_DEV", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("START_TIME_DEV");
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("START_TIME_DEV", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("START_DATE_SRV");
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("START_DATE_SRV", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("START_TIME_SRV");
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("START_TIME_SRV", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("START_DATE_UTC");
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("START_DATE_UTC", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("START_TIME_UTC");
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("START_TIME_UTC", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("SNAPSHOT_ID");
		// The Java types match the SQL types declared here. INTEGER maps to int, SMALLINT to short
		// and BIGINT to long. Changing one side without the other can truncate values or fail when
		// the row is read or written.
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SNAPSHOT_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("DEV_TYPE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("DEV_TYPE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("DEV_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("DEV_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("COMP_TYPE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("COMP_TYPE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("COMP_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("COMP_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("THRESH_TYPE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("THRESH_TYPE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("INTERVAL_LEN", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("METRIC_VAL");
		// METRIC_VAL is declared as CHAR and held as a String, even though it sits next to numeric
		// threshold columns.
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("METRIC_VAL", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("BOUND_TYPE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("BOUND_TYPE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("CRIT_STRESS");
		// CRIT_STRESS, WARN_STRESS, WARN_IDLE and CRIT_IDLE are BIGINT, so they are kept in long
		// fields and reset to Long.MIN_VALUE.
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("CRIT_STRESS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("WARN_STRESS");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("WARN_STRESS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("WARN_IDLE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("WARN_IDLE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PMM_EXCEPTION");
		colInfo.setName("CRIT_IDLE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("CRIT_IDLE", colInfo);
  }

  /**
   * These constants hold the same strings as the keys put into m_colList by the static block.
   * Renaming one without changing its key there makes getColumnInfo return null.
   */
  public static final String START_DATE_DEV = "START_DATE_DEV";
  public static final String START_TIME_DEV = "START_TIME_DEV";
  public static final String START_DATE_SRV = "START_DATE_SRV";
  public static final String START_TIME_SRV = "START_TIME_SRV";
  public static final String START_DATE_UTC = "START_DATE_UTC";
  public static final String START_TIME_UTC = "START_TIME_UTC";
  public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
  public static final String DEV_TYPE = "DEV_TYPE";
  public static final String DEV_ID = "DEV_ID";
  public static final String COMP_TYPE = "COMP_TYPE";
  public static final String COMP_ID = "COMP_ID";
  public static final String THRESH_TYPE = "THRESH_TYPE";
  public static final String INTERVAL_LEN = "INTERVAL_LEN";
  public static final String METRIC_VAL = "METRIC_VAL";
  public static final String BOUND_TYPE = "BOUND_TYPE";
  public static final String CRIT_STRESS = "CRIT_STRESS";
  public static final String WARN_STRESS = "WARN_STRESS";
  public static final String WARN_IDLE = "WARN_IDLE";
  public static final String CRIT_IDLE = "CRIT_IDLE";
  /**
   * returns start_date_dev
   * @return start_date_dev
   */
  public String getStartDateDev()
  {
    return m_StartDateDev;
  }
  /**
   * returns start_time_dev
   * @return start_time_dev
   */
  public String getStartTimeDev()
  {
    return m_StartTimeDev;
  }
  /**
   * returns start_date_srv
   * @return start_date_srv
   */
  public String getStartDateSrv()
  {
    return m_StartDateSrv;
  }
  /**
   * returns start_time_srv
   * @return start_time_srv
   */
  public String getStartTimeSrv()
  {
    return m_StartTimeSrv;
  }
  /**
   * returns start_date_utc
   * @return start_date_utc
   */
  public String getStartDateUtc()
  {
    return m_StartDateUtc;
  }
  /**
   * returns start_time_utc
   * @return start_time_utc
   */
  public String getStartTimeUtc()
  {
    return m_StartTimeUtc;
  }
  /**
   * returns snapshot_id
   * @return snapshot_id
   */
  public int getSnapshotId()
  {
    return m_SnapshotId;
  }
  /**
   * returns dev_type
   * @return dev_type
   */
  public short getDevType()
  {
    return m_DevType;
  }
  /**
   * returns dev_id
   * @return dev_id
   */
  public int getDevId()
  {
    return m_DevId;
  }
  /**
   * returns comp_type
   * @return comp_type
   */
  public short getCompType()
  {
    return m_CompType;
  }
  /**
   * returns comp_id
   * @return comp_id
   */
  public int getCompId()
  {
    return m_CompId;
  }
  /**
   * returns thresh_type
   * @return thresh_type
   */
  public short getThreshType()
  {
    return m_ThreshType;
  }
  /**
   * returns interval_len
   * @return interval_len
   */
  public int getIntervalLen()
  {
    return m_IntervalLen;
  }
  /**
   * returns metric_val
   * @return metric_val
   */
  public String getMetricVal()
  {
    return m_MetricVal;
  }
  /**
   * returns bound_type
   * @return bound_type
   */
  public short getBoundType()
  {
    return m_BoundType;
  }
  /**
   * Returns crit_stress. The value is Long.MIN_VALUE after clear().
   */
  public long getCritStress()
  {
    return m_CritStress;
  }
  public long getWarnStress()
  {
    return m_WarnStress;
  }
  public long getWarnIdle()
  {
    return m_WarnIdle;
  }
  public long getCritIdle()
  {
    return m_CritIdle;
  }
  /**
   * sets start_date_dev
   * @param StartDateDev String
   */
  public void setStartDateDev(String StartDateDev)
  {
    m_StartDateDev = StartDateDev;
  }
  /**
   * sets start_time_dev
   * @param StartTimeDev String
   */
  public void setStartTimeDev(String StartTimeDev)
  {
    m_StartTimeDev = StartTimeDev;
  }
  /**
   * sets start_date_srv
   * @param StartDateSrv String
   */
  public void setStartDateSrv(String StartDateSrv)
  {
    m_StartDateSrv = StartDateSrv;
  }
  /**
   * sets start_time_srv
   * @param StartTimeSrv String
   */
  public void setStartTimeSrv(String StartTimeSrv)
  {
    m_StartTimeSrv = StartTimeSrv;
  }
  /**
   * sets start_date_utc
   * @param StartDateUtc String
   */
  public void setStartDateUtc(String StartDateUtc)
  {
    m_StartDateUtc = StartDateUtc;
  }
  /**
   * sets start_time_utc
   * @param StartTimeUtc String
   */
  public void setStartTimeUtc(String StartTimeUtc)
  {
    m_StartTimeUtc = StartTimeUtc;
  }
  /**
   * sets snapshot_id
   * @param SnapshotId int
   */
  public void setSnapshotId(int SnapshotId)
  {
    m_SnapshotId = SnapshotId;
  }
  /**
   * sets dev_type
   * @param DevType short
   */
  public void setDevType(short DevType)
  {
    m_DevType = DevType;
  }
  /**
   * sets dev_id
   * @param DevId int
   */
  public void setDevId(int DevId)
  {
    m_DevId = DevId;
  }
  /**
   * sets comp_type
   * @param CompType short
   */
  public void setCompType(short CompType)
  {
    m_CompType = CompType;
  }
  /**
   * sets comp_id
   * @param CompId int
   */
  public void setCompId(int CompId)
  {
    m_CompId = CompId;
  }
  /**
   * sets thresh_type
   * @param ThreshType short
   */
  public void setThreshType(short ThreshType)
  {
    m_ThreshType = ThreshType;
  }
  /**
   * sets interval_len
   * @param IntervalLen int
   */
  public void setIntervalLen(int IntervalLen)
  {
    m_IntervalLen = IntervalLen;
  }
  /**
   * sets metric_val
   * @param MetricVal String
   */
  public void setMetricVal(String MetricVal)
  {
    m_MetricVal = MetricVal;
  }
  /**
   * sets bound_type
   * @param BoundType short
   */
  public void setBoundType(short BoundType)
  {
    m_BoundType = BoundType;
  }
  /**
   * Sets crit_stress.
   */
  public void setCritStress(long CritStress)
  {
    m_CritStress = CritStress;
  }
  public void setWarnStress(long WarnStress)
  {
    m_WarnStress = WarnStress;
  }
  public void setWarnIdle(long WarnIdle)
  {
    m_WarnIdle = WarnIdle;
  }
  public void setCritIdle(long CritIdle)
  {
    m_CritIdle = CritIdle;
  }

  	/**
	 * converts this T_PMM_EXCEPTION row into a string
	 *
	 * @return a representation of the information in T_PMM_EXCEPTION
	 * as a string 
	 */
  	public String toString()
	{
		// Each column is written as NAME, a colon, two tabs, its value and a newline, in
		// declaration order. Numeric fields print as plain numbers, so after clear() the int
		// fields show -2147483648. A null String field prints as the text "null", because
		// StringBuffer.append accepts null.
		StringBuffer output = new StringBuffer();

		output.append("START_DATE_DEV:" + "\t\t");
		output.append(this.getStartDateDev());
		output.append("\n");
		output.append("START_TIME_DEV:" + "\t\t");
		output.append(this.getStartTimeDev());
		output.append("\n");
		output.append("START_DATE_SRV:" + "\t\t");
		output.append(this.getStartDateSrv());
		output.append("\n");
		output.append("START_TIME_SRV:" + "\t\t");
		output.append(this.getStartTimeSrv());
		output.append("\n");
		output.append("START_DATE_UTC:" + "\t\t");
		output.append(this.getStartDateUtc());
		output.append("\n");
		output.append("START_TIME_UTC:" + "\t\t");
		output.append(this.getStartTimeUtc());
		output.append("\n");
		output.append("SNAPSHOT_ID:" + "\t\t");
		output.append(this.getSnapshotId());
		output.append("\n");
		output.append("DEV_TYPE:" + "\t\t");
		output.append(this.getDevType());
		output.append("\n");
		output.append("DEV_ID:" + "\t\t");
		output.append(this.getDevId());
		output.append("\n");
		output.append("COMP_TYPE:" + "\t\t");
		output.append(this.getCompType());
		output.append("\n");
		output.append("COMP_ID:" + "\t\t");
		output.append(this.getCompId());
		output.append("\n");
		output.append("THRESH_TYPE:" + "\t\t");
		output.append(this.getThreshType());
		output.append("\n");
		output.append("INTERVAL_LEN:" + "\t\t");
		output.append(this.getIntervalLen());
		output.append("\n");
		output.append("METRIC_VAL:" + "\t\t");
		output.append(this.getMetricVal());
		output.append("\n");
		output.append("BOUND_TYPE:" + "\t\t");
		output.append(this.getBoundType());
		output.append("\n");
		output.append("CRIT_STRESS:" + "\t\t");
		output.append(this.getCritStress());
		output.append("\n");
		output.append("WARN_STRESS:" + "\t\t");
		output.append(this.getWarnStress());
		output.append("\n");
		output.append("WARN_IDLE:" + "\t\t");
		output.append(this.getWarnIdle());
		output.append("\n");
		output.append("CRIT_IDLE:" + "\t\t");
		output.append(this.getCritIdle());
		output.append("\n");

		return output.toString(); 
	}
	/**
	 * resets all of the variables to their initial values.
	 */
  public void clear() {
    // The MIN_VALUE of each numeric type and DBConstants.INVALID_STRING_VALUE mark a column as
    // unset after clear(). A real value equal to that minimum cannot be told apart from "not set".
    // Before clear() runs, the fields keep the Java defaults of 0 and null instead.
    m_StartDateDev = DBConstants.INVALID_STRING_VALUE;
    m_StartTimeDev = DBConstants.INVALID_STRING_VALUE;
    m_StartDateSrv = DBConstants.INVALID_STRING_VALUE;
    m_StartTimeSrv = DBConstants.INVALID_STRING_VALUE;
    m_StartDateUtc = DBConstants.INVALID_STRING_VALUE;
    m_StartTimeUtc = DBConstants.INVALID_STRING_VALUE;
    m_SnapshotId = Integer.MIN_VALUE;
    m_DevType = Short.MIN_VALUE;
    m_DevId = Integer.MIN_VALUE;
    m_CompType = Short.MIN_VALUE;
    m_CompId = Integer.MIN_VALUE;
    m_ThreshType = Short.MIN_VALUE;
    m_IntervalLen = Integer.MIN_VALUE;
    m_MetricVal = DBConstants.INVALID_STRING_VALUE;
    m_BoundType = Short.MIN_VALUE;
    m_CritStress = Long.MIN_VALUE;
    m_WarnStress = Long.MIN_VALUE;
    m_WarnIdle = Long.MIN_VALUE;
    m_CritIdle = Long.MIN_VALUE;
	}

	/**
	 * returns the table name
	 */
	public static String getTablename()
	{
		         return TABLE_NM;
	}

	/**
	 * Returns the columninfo object for the specified column.
	 *
	 * @param colName specifies which columninfo to return.
	 *
	 * @return a reference to the columninfo object, or null if this is not
	 *         a valid column name
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns null for any name not put by the static block. Keys are matched exactly and
		// case-sensitively.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Returns a set of all the columns that this table supports.  You should
	 * always ensure that the colName that you pass into getColumnInfo() is in
	 * this set.
	 *
	 * @return a set containing all the column names and columninfo objects that
	 *         this table supports.
	 */
	public static Hashtable getColumns()
	{
		// Returns a shallow copy, so callers may add or remove entries without changing the shared
		// map. The ColumnInfo objects themselves are shared, and changing one alters it for every
		// caller.
		return (Hashtable)m_colList.clone();
	}
	
}
