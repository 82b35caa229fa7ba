package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract base row for T_STAT_REQ_GUI_REPORT. It has five int columns, including IS_BATCH_REPORT
 * stored as an int rather than a boolean, plus a long SUBMIT_COUNT.
 */
public abstract class TStatReqGuiReportTable extends DBTable
{
	/**
	 * Table name
	 */
	protected static final String	TABLE_NM				= "T_STAT_REQ_GUI_REPORT";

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
	 * Value of HIST_TYPE column
	 */
	protected int					m_HistType;

	/**
	 * Value of HIST_SUB_TYPE column
	 */
	protected int					m_HistSubType;

	/**
	 * Value of IS_BATCH_REPORT column
	 */
	protected int					m_IsBatchReport;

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
	 * Column name for HIST_TYPE
	 */
	public static final String	HIST_TYPE				= "HIST_TYPE";
	/**
	 * Column name for HIST_SUB_TYPE
	 */
	public static final String	HIST_SUB_TYPE			= "HIST_SUB_TYPE";
	/**
	 * Column name for IS_BATCH_REPORT
	 */
	public static final String	IS_BATCH_REPORT			= "IS_BATCH_REPORT";
	/**
	 * Column name for SUBMIT_COUNT
	 */
	public static final String	SUBMIT_COUNT			= "SUBMIT_COUNT";

	/**
	 * Fills the shared metadata map once, when the class loads. Each constant is both the map key
	 * and the ColumnInfo name.
	 */
	static
	{
		// Setting column info for REPORT_TYPE column
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REPORT_TYPE);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(REPORT_TYPE, colInfo);

		// Setting column info for REPORT_SUB_TYPE column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REPORT_SUB_TYPE);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(REPORT_SUB_TYPE, colInfo);

		// Setting column info for HIST_TYPE column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HIST_TYPE);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(HIST_TYPE, colInfo);

		// Setting column info for HIST_SUB_TYPE column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HIST_SUB_TYPE);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(HIST_SUB_TYPE, colInfo);

		// Setting column info for IS_BATCH_REPORT column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_BATCH_REPORT);
		// IS_BATCH_REPORT is typed INTEGER to match its int field. The code here places no limit
		// on which int values it may hold.
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(IS_BATCH_REPORT, colInfo);

		// Setting column info for SUBMIT_COUNT column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBMIT_COUNT);
		// BIGINT pairs with the long field. The other five columns use INTEGER for their int
		// fields.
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
	 * Gets the value of HIST_TYPE
	 * 
	 * @return The value of HIST_TYPE
	 */
	public int getHistType()
	{
		return m_HistType;
	}

	/**
	 * Gets the value of HIST_SUB_TYPE
	 * 
	 * @return The value of HIST_SUB_TYPE
	 */
	public int getHistSubType()
	{
		return m_HistSubType;
	}

	/**
	 * Gets the value of IS_BATCH_REPORT
	 * 
	 * @return The value of IS_BATCH_REPORT
	 */
	public int getIsBatchReport()
	{
		return m_IsBatchReport;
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
	 * Sets the value of HIST_TYPE
	 * 
	 * @param HistType
	 *            New value of HIST_TYPE
	 */
	public void setHistType(int HistType)
	{
		m_HistType = HistType;
	}

	/**
	 * Sets the value of HIST_SUB_TYPE
	 * 
	 * @param HistSubType
	 *            New value of HIST_SUB_TYPE
	 */
	public void setHistSubType(int HistSubType)
	{
		m_HistSubType = HistSubType;
	}

	/**
	 * Sets the value of IS_BATCH_REPORT
	 * 
	 * @param IsBatchReport
	 *            New value of IS_BATCH_REPORT
	 */
	public void setIsBatchReport(int IsBatchReport)
	{
		m_IsBatchReport = IsBatchReport;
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

		// Output is in column declaration order, one "NAME:" plus two tabs, then the value, per
		// line.
		output.append(REPORT_TYPE + ":\t\t");
		output.append(getReportType());
		output.append("\n");
		output.append(REPORT_SUB_TYPE + ":\t\t");
		output.append(getReportSubType());
		output.append("\n");
		output.append(HIST_TYPE + ":\t\t");
		output.append(getHistType());
		output.append("\n");
		output.append(HIST_SUB_TYPE + ":\t\t");
		output.append(getHistSubType());
		output.append("\n");
		output.append(IS_BATCH_REPORT + ":\t\t");
		output.append(getIsBatchReport());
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
		// The MIN_VALUE of each field's type marks "no value". This includes IS_BATCH_REPORT, so a
		// cleared row is neither 0 nor 1 there.
		m_ReportType = Integer.MIN_VALUE;
		m_ReportSubType = Integer.MIN_VALUE;
		m_HistType = Integer.MIN_VALUE;
		m_HistSubType = Integer.MIN_VALUE;
		m_IsBatchReport = Integer.MIN_VALUE;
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
		// Returns null for a name outside the six registered columns. A null name throws from
		// Hashtable.get.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Gets the hash table of columns present in this table.
	 * 
	 * @return The hash table of columns present in this table.
	 */
	public static Hashtable getColumns()
	{
		// A shallow copy. Key changes stay local to the caller, while ColumnInfo objects remain
		// shared with the static map.
		return (Hashtable) m_colList.clone();
	}
}
