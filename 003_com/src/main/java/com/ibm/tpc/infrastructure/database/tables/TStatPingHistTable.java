package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract base row for T_STAT_PING_HIST. It holds one value per column and a static
 * name-to-ColumnInfo map shared by every instance and subclass.
 */
public abstract class TStatPingHistTable extends DBTable
{
	/**
	 * Table name
	 */
	protected static final String	TABLE_NM				= "T_STAT_PING_HIST";

	/**
	 * Column info map that maps column name to column info
	 */
	private static Hashtable		m_colList				= new Hashtable();

	/**
	 * Value of COMPUTER_ID column
	 */
	protected int					m_ComputerId;

	/**
	 * Value of STATISTIC_TYPE column
	 */
	protected String				m_StatisticType;

	/**
	 * Value of MONITOR_START column
	 */
	protected Timestamp				m_MonitorStart;

	/**
	 * Value of MONITOR_END column
	 */
	protected Timestamp				m_MonitorEnd;

	/**
	 * Value of TRANSMITTED column
	 */
	protected int					m_Transmitted;

	/**
	 * Value of RECEIVED column
	 */
	protected int					m_Received;

	/**
	 * Value of DAMAGED column
	 */
	protected int					m_Damaged;

	/**
	 * Value of MIN_TRANSIT_TIME column
	 */
	protected int					m_MinTransitTime;

	/**
	 * Value of MAX_TRANSIT_TIME column
	 */
	protected int					m_MaxTransitTime;

	/**
	 * Value of AVG_TRANSIT_TIME column
	 */
	protected double				m_AvgTransitTime;

	/**
	 * Column name for COMPUTER_ID
	 */
	public static final String	COMPUTER_ID				= "COMPUTER_ID";
	/**
	 * Column name for STATISTIC_TYPE
	 */
	public static final String	STATISTIC_TYPE			= "STATISTIC_TYPE";
	/**
	 * Column name for MONITOR_START
	 */
	public static final String	MONITOR_START			= "MONITOR_START";
	/**
	 * Column name for MONITOR_END
	 */
	public static final String	MONITOR_END				= "MONITOR_END";
	/**
	 * Column name for TRANSMITTED
	 */
	public static final String	TRANSMITTED				= "TRANSMITTED";
	/**
	 * Column name for RECEIVED
	 */
	public static final String	RECEIVED				= "RECEIVED";
	/**
	 * Column name for DAMAGED
	 */
	public static final String	DAMAGED					= "DAMAGED";
	/**
	 * Column name for MIN_TRANSIT_TIME
	 */
	public static final String	MIN_TRANSIT_TIME		= "MIN_TRANSIT_TIME";
	/**
	 * Column name for MAX_TRANSIT_TIME
	 */
	public static final String	MAX_TRANSIT_TIME		= "MAX_TRANSIT_TIME";
	/**
	 * Column name for AVG_TRANSIT_TIME
	 */
	public static final String	AVG_TRANSIT_TIME		= "AVG_TRANSIT_TIME";

	/**
	 * Runs once, when the class is first loaded, so getColumnInfo and getColumns see all ten
	 * columns before any caller can reach them. Each column gets a new ColumnInfo, so entries
	 * never share state.
	 */
	static
	{
		// Setting column info for COMPUTER_ID column
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPUTER_ID);
		// The SQL type recorded here should match the Java field type: INTEGER for int fields,
		// CHAR for the String, TIMESTAMP for Timestamp, DECIMAL for the double average.
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(COMPUTER_ID, colInfo);

		// Setting column info for STATISTIC_TYPE column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATISTIC_TYPE);
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(STATISTIC_TYPE, colInfo);

		// Setting column info for MONITOR_START column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MONITOR_START);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(MONITOR_START, colInfo);

		// Setting column info for MONITOR_END column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MONITOR_END);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(MONITOR_END, colInfo);

		// Setting column info for TRANSMITTED column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TRANSMITTED);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(TRANSMITTED, colInfo);

		// Setting column info for RECEIVED column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RECEIVED);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(RECEIVED, colInfo);

		// Setting column info for DAMAGED column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DAMAGED);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(DAMAGED, colInfo);

		// Setting column info for MIN_TRANSIT_TIME column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MIN_TRANSIT_TIME);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(MIN_TRANSIT_TIME, colInfo);

		// Setting column info for MAX_TRANSIT_TIME column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAX_TRANSIT_TIME);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(MAX_TRANSIT_TIME, colInfo);

		// Setting column info for AVG_TRANSIT_TIME column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(AVG_TRANSIT_TIME);
		// DECIMAL is paired with a double field, so values read or written through it go through a
		// binary floating-point conversion.
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put(AVG_TRANSIT_TIME, colInfo);
	}

	/**
	 * Gets the value of COMPUTER_ID
	 * 
	 * @return The value of COMPUTER_ID
	 */
	public int getComputerId()
	{
		return m_ComputerId;
	}

	/**
	 * Gets the value of STATISTIC_TYPE
	 * 
	 * @return The value of STATISTIC_TYPE
	 */
	public String getStatisticType()
	{
		return m_StatisticType;
	}

	/**
	 * Gets the value of MONITOR_START
	 * 
	 * @return The value of MONITOR_START
	 */
	public Timestamp getMonitorStart()
	{
		return m_MonitorStart;
	}

	/**
	 * Gets the value of MONITOR_END
	 * 
	 * @return The value of MONITOR_END
	 */
	public Timestamp getMonitorEnd()
	{
		return m_MonitorEnd;
	}

	/**
	 * Gets the value of TRANSMITTED
	 * 
	 * @return The value of TRANSMITTED
	 */
	public int getTransmitted()
	{
		return m_Transmitted;
	}

	/**
	 * Gets the value of RECEIVED
	 * 
	 * @return The value of RECEIVED
	 */
	public int getReceived()
	{
		return m_Received;
	}

	/**
	 * Gets the value of DAMAGED
	 * 
	 * @return The value of DAMAGED
	 */
	public int getDamaged()
	{
		return m_Damaged;
	}

	/**
	 * Gets the value of MIN_TRANSIT_TIME
	 * 
	 * @return The value of MIN_TRANSIT_TIME
	 */
	public int getMinTransitTime()
	{
		return m_MinTransitTime;
	}

	/**
	 * Gets the value of MAX_TRANSIT_TIME
	 * 
	 * @return The value of MAX_TRANSIT_TIME
	 */
	public int getMaxTransitTime()
	{
		return m_MaxTransitTime;
	}

	/**
	 * Gets the value of AVG_TRANSIT_TIME
	 * 
	 * @return The value of AVG_TRANSIT_TIME
	 */
	public double getAvgTransitTime()
	{
		return m_AvgTransitTime;
	}

	/**
	 * Sets the value of COMPUTER_ID
	 * 
	 * @param ComputerId
	 *            New value of COMPUTER_ID
	 */
	public void setComputerId(int ComputerId)
	{
		m_ComputerId = ComputerId;
	}

	/**
	 * Sets the value of STATISTIC_TYPE
	 * 
	 * @param StatisticType
	 *            New value of STATISTIC_TYPE
	 */
	public void setStatisticType(String StatisticType)
	{
		m_StatisticType = StatisticType;
	}

	/**
	 * Sets the value of MONITOR_START
	 * 
	 * @param MonitorStart
	 *            New value of MONITOR_START
	 */
	public void setMonitorStart(Timestamp MonitorStart)
	{
		m_MonitorStart = MonitorStart;
	}

	/**
	 * Sets the value of MONITOR_END
	 * 
	 * @param MonitorEnd
	 *            New value of MONITOR_END
	 */
	public void setMonitorEnd(Timestamp MonitorEnd)
	{
		m_MonitorEnd = MonitorEnd;
	}

	/**
	 * Sets the value of TRANSMITTED
	 * 
	 * @param Transmitted
	 *            New value of TRANSMITTED
	 */
	public void setTransmitted(int Transmitted)
	{
		m_Transmitted = Transmitted;
	}

	/**
	 * Sets the value of RECEIVED
	 * 
	 * @param Received
	 *            New value of RECEIVED
	 */
	public void setReceived(int Received)
	{
		m_Received = Received;
	}

	/**
	 * Sets the value of DAMAGED
	 * 
	 * @param Damaged
	 *            New value of DAMAGED
	 */
	public void setDamaged(int Damaged)
	{
		m_Damaged = Damaged;
	}

	/**
	 * Sets the value of MIN_TRANSIT_TIME
	 * 
	 * @param MinTransitTime
	 *            New value of MIN_TRANSIT_TIME
	 */
	public void setMinTransitTime(int MinTransitTime)
	{
		m_MinTransitTime = MinTransitTime;
	}

	/**
	 * Sets the value of MAX_TRANSIT_TIME
	 * 
	 * @param MaxTransitTime
	 *            New value of MAX_TRANSIT_TIME
	 */
	public void setMaxTransitTime(int MaxTransitTime)
	{
		m_MaxTransitTime = MaxTransitTime;
	}

	/**
	 * Sets the value of AVG_TRANSIT_TIME
	 * 
	 * @param AvgTransitTime
	 *            New value of AVG_TRANSIT_TIME
	 */
	public void setAvgTransitTime(double AvgTransitTime)
	{
		m_AvgTransitTime = AvgTransitTime;
	}

	/**
	 * @see java.lang.Object#toString()
	 * @return The string representation for this class
	 */
	@Override
	public String toString()
	{
		StringBuffer output = new StringBuffer();

		// Every line has the form "NAME:" plus two tabs, then the value and a newline. Object
		// values are appended through String.valueOf, so a null type or timestamp prints as "null"
		// rather than throwing.
		output.append(COMPUTER_ID + ":\t\t");
		output.append(getComputerId());
		output.append("\n");
		output.append(STATISTIC_TYPE + ":\t\t");
		output.append(getStatisticType());
		output.append("\n");
		output.append(MONITOR_START + ":\t\t");
		output.append(getMonitorStart());
		output.append("\n");
		output.append(MONITOR_END + ":\t\t");
		output.append(getMonitorEnd());
		output.append("\n");
		output.append(TRANSMITTED + ":\t\t");
		output.append(getTransmitted());
		output.append("\n");
		output.append(RECEIVED + ":\t\t");
		output.append(getReceived());
		output.append("\n");
		output.append(DAMAGED + ":\t\t");
		output.append(getDamaged());
		output.append("\n");
		output.append(MIN_TRANSIT_TIME + ":\t\t");
		output.append(getMinTransitTime());
		output.append("\n");
		output.append(MAX_TRANSIT_TIME + ":\t\t");
		output.append(getMaxTransitTime());
		output.append("\n");
		output.append(AVG_TRANSIT_TIME + ":\t\t");
		output.append(getAvgTransitTime());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Resets all column values to their invalid markers
	 */
	public void clear()
	{
		// Each int column is reset to Integer.MIN_VALUE as its "no value" marker, so a real value
		// of Integer.MIN_VALUE cannot be told apart from a cleared field.
		m_ComputerId = Integer.MIN_VALUE;
		// The string and timestamp markers come from DBConstants and are not null, so code that
		// checks for a cleared field must compare against these constants.
		m_StatisticType = DBConstants.INVALID_STRING_VALUE;
		m_MonitorStart = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_MonitorEnd = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Transmitted = Integer.MIN_VALUE;
		m_Received = Integer.MIN_VALUE;
		m_Damaged = Integer.MIN_VALUE;
		m_MinTransitTime = Integer.MIN_VALUE;
		m_MaxTransitTime = Integer.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative bound.
		// A cleared average therefore reads as a tiny positive number and must be matched exactly.
		m_AvgTransitTime = Double.MIN_VALUE;
	}

	/**
	 * Gets the table name.
	 * 
	 * @return The table name.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Gets column info object for given column name
	 * 
	 * @param colName
	 *            Name of the column.
	 * @return The column info, or null if the column is unknown
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Hashtable.get throws NullPointerException for a null key, and returns null for a name
		// outside the ten registered columns.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Gets the hash table of columns present in this table.
	 * 
	 * @return The hash table of columns present in this table.
	 */
	public static Hashtable getColumns()
	{
		// This is a shallow clone. Callers may add or remove keys without touching the shared map,
		// but the ColumnInfo objects inside are the same instances the map holds.
		return (Hashtable) m_colList.clone();
	}
}
