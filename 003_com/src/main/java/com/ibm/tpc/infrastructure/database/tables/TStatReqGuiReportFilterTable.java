package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract base row for T_STAT_REQ_GUI_REPORT_FILTER. It has five int columns and a long
 * SUBMIT_COUNT. The column-name constants double as keys of the static metadata map.
 */
public abstract class TStatReqGuiReportFilterTable extends DBTable
{
	/**
	 * Table name
	 */
	protected static final String	TABLE_NM				= "T_STAT_REQ_GUI_REPORT_FILTER";

	/**
	 * Column info map that maps column name to column info
	 */
	private static Hashtable		m_colList				= new Hashtable();

	/**
	 * Value of REPORT_TYPE column
	 */
	protected int					m_ReportType;

	/**
	 * Value of REPORT_SUB_TYPE column
	 */
	protected int					m_ReportSubType;

	/**
	 * Value of COL_ID column
	 */
	protected int					m_ColId;

	/**
	 * Value of COL_CONDITION column
	 */
	protected int					m_ColCondition;

	/**
	 * Value of COL_DATA_TYPE column
	 */
	protected int					m_ColDataType;

	/**
	 * Value of SUBMIT_COUNT column
	 */
	protected long					m_SubmitCount;

	/**
	 * Column name for REPORT_TYPE
	 */
	public static final String	REPORT_TYPE				= "REPORT_TYPE";
	/**
	 * Column name for REPORT_SUB_TYPE
	 */
	public static final String	REPORT_SUB_TYPE			= "REPORT_SUB_TYPE";
	/**
	 * Column name for COL_ID
	 */
	public static final String	COL_ID					= "COL_ID";
	/**
	 * Column name for COL_CONDITION
	 */
	public static final String	COL_CONDITION			= "COL_CONDITION";
	/**
	 * Column name for COL_DATA_TYPE
	 */
	public static final String	COL_DATA_TYPE			= "COL_DATA_TYPE";
	/**
	 * Column name for SUBMIT_COUNT
	 */
	public static final String	SUBMIT_COUNT			= "SUBMIT_COUNT";

	/**
	 * Registers all six columns once, at class load. Each key equals the ColumnInfo name, so
	 * lookups by a constant always find the matching entry.
	 */
	static
	{
		// Setting column info for REPORT_TYPE column
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REPORT_TYPE);
		// All int fields map to INTEGER. Only SUBMIT_COUNT, held in a long, maps to BIGINT. A
		// column whose Java type changes must have its SQL type changed here too.
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(REPORT_TYPE, colInfo);

		// Setting column info for REPORT_SUB_TYPE column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REPORT_SUB_TYPE);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(REPORT_SUB_TYPE, colInfo);

		// Setting column info for COL_ID column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COL_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(COL_ID, colInfo);

		// Setting column info for COL_CONDITION column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COL_CONDITION);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(COL_CONDITION, colInfo);

		// Setting column info for COL_DATA_TYPE column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COL_DATA_TYPE);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(COL_DATA_TYPE, colInfo);

		// Setting column info for SUBMIT_COUNT column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBMIT_COUNT);
		// BIGINT matches the 64-bit long field. Using INTEGER here would not fit counts above
		// 2147483647.
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(SUBMIT_COUNT, colInfo);
	}

	/**
	 * Gets the value of REPORT_TYPE
	 * 
	 * @return The value of REPORT_TYPE
	 */
	public int getReportType()
	{
		return m_ReportType;
	}

	/**
	 * Gets the value of REPORT_SUB_TYPE
	 * 
	 * @return The value of REPORT_SUB_TYPE
	 */
	public int getReportSubType()
	{
		return m_ReportSubType;
	}

	/**
	 * Gets the value of COL_ID
	 * 
	 * @return The value of COL_ID
	 */
	public int getColId()
	{
		return m_ColId;
	}

	/**
	 * Gets the value of COL_CONDITION
	 * 
	 * @return The value of COL_CONDITION
	 */
	public int getColCondition()
	{
		return m_ColCondition;
	}

	/**
	 * Gets the value of COL_DATA_TYPE
	 * 
	 * @return The value of COL_DATA_TYPE
	 */
	public int getColDataType()
	{
		return m_ColDataType;
	}

	/**
	 * Gets the value of SUBMIT_COUNT
	 * 
	 * @return The value of SUBMIT_COUNT
	 */
	public long getSubmitCount()
	{
		return m_SubmitCount;
	}

	/**
	 * Sets the value of REPORT_TYPE
	 * 
	 * @param ReportType
	 *            New value of REPORT_TYPE
	 */
	public void setReportType(int ReportType)
	{
		m_ReportType = ReportType;
	}

	/**
	 * Sets the value of REPORT_SUB_TYPE
	 * 
	 * @param ReportSubType
	 *            New value of REPORT_SUB_TYPE
	 */
	public void setReportSubType(int ReportSubType)
	{
		m_ReportSubType = ReportSubType;
	}

	/**
	 * Sets the value of COL_ID
	 * 
	 * @param ColId
	 *            New value of COL_ID
	 */
	public void setColId(int ColId)
	{
		m_ColId = ColId;
	}

	/**
	 * Sets the value of COL_CONDITION
	 * 
	 * @param ColCondition
	 *            New value of COL_CONDITION
	 */
	public void setColCondition(int ColCondition)
	{
		m_ColCondition = ColCondition;
	}

	/**
	 * Sets the value of COL_DATA_TYPE
	 * 
	 * @param ColDataType
	 *            New value of COL_DATA_TYPE
	 */
	public void setColDataType(int ColDataType)
	{
		m_ColDataType = ColDataType;
	}

	/**
	 * Sets the value of SUBMIT_COUNT
	 * 
	 * @param SubmitCount
	 *            New value of SUBMIT_COUNT
	 */
	public void setSubmitCount(long SubmitCount)
	{
		m_SubmitCount = SubmitCount;
	}

	/**
	 * @see java.lang.Object#toString()
	 * @return The string representation for this class
	 */
	@Override
	public String toString()
	{
		StringBuffer output = new StringBuffer();

		// Fields print in declaration order, one "NAME:" plus two tabs, then the value, per line.
		output.append(REPORT_TYPE + ":\t\t");
		output.append(getReportType());
		output.append("\n");
		output.append(REPORT_SUB_TYPE + ":\t\t");
		output.append(getReportSubType());
		output.append("\n");
		output.append(COL_ID + ":\t\t");
		output.append(getColId());
		output.append("\n");
		output.append(COL_CONDITION + ":\t\t");
		output.append(getColCondition());
		output.append("\n");
		output.append(COL_DATA_TYPE + ":\t\t");
		output.append(getColDataType());
		output.append("\n");
		output.append(SUBMIT_COUNT + ":\t\t");
		output.append(getSubmitCount());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Resets all column values to their invalid markers
	 */
	public void clear()
	{
		// Every int column is reset to Integer.MIN_VALUE and the count to Long.MIN_VALUE as "no
		// value" markers. Stored values equal to these would read as cleared.
		m_ReportType = Integer.MIN_VALUE;
		m_ReportSubType = Integer.MIN_VALUE;
		m_ColId = Integer.MIN_VALUE;
		m_ColCondition = Integer.MIN_VALUE;
		m_ColDataType = Integer.MIN_VALUE;
		m_SubmitCount = Long.MIN_VALUE;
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
		// Returns null for a name not among the six registered columns. A null argument makes
		// Hashtable.get throw.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Gets the hash table of columns present in this table.
	 * 
	 * @return The hash table of columns present in this table.
	 */
	public static Hashtable getColumns()
	{
		// Callers get their own Hashtable, so changes to its keys do not affect the static map.
		// The ColumnInfo entries themselves are shared.
		return (Hashtable) m_colList.clone();
	}
}
