package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract base row for T_STAT_REQ_GUI_LIST. It has one int column and one long count column, with
 * metadata registered statically.
 */
public abstract class TStatReqGuiListTable extends DBTable
{
	/**
	 * Table name
	 */
	protected static final String	TABLE_NM			= "T_STAT_REQ_GUI_LIST";

	/**
	 * Column info map that maps column name to column info
	 */
	private static Hashtable		m_colList			= new Hashtable();

	/**
	 * Value of LIST_REQUESTED column
	 */
	protected int					m_ListRequested;

	/**
	 * Value of SUBMIT_COUNT column
	 */
	protected long					m_SubmitCount;

	/**
	 * Column name for LIST_REQUESTED
	 */
	public static final String	LIST_REQUESTED		= "LIST_REQUESTED";
	/**
	 * Column name for SUBMIT_COUNT
	 */
	public static final String	SUBMIT_COUNT		= "SUBMIT_COUNT";

	/**
	 * Runs once, at class load, so the two entries exist before any static lookup. SUBMIT_COUNT is
	 * BIGINT to match the long field.
	 */
	static
	{
		// Setting column info for LIST_REQUESTED column
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LIST_REQUESTED);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(LIST_REQUESTED, colInfo);

		// Setting column info for SUBMIT_COUNT column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBMIT_COUNT);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(SUBMIT_COUNT, colInfo);
	}

	/**
	 * Gets the value of LIST_REQUESTED
	 * 
	 * @return The value of LIST_REQUESTED
	 */
	public int getListRequested()
	{
		return m_ListRequested;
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
	 * Sets the value of LIST_REQUESTED
	 * 
	 * @param ListRequested
	 *            New value of LIST_REQUESTED
	 */
	public void setListRequested(int ListRequested)
	{
		m_ListRequested = ListRequested;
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

		// One "NAME:" plus two tabs, then the value, per line, in column order.
		output.append(LIST_REQUESTED + ":\t\t");
		output.append(getListRequested());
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
		// The type-specific MIN_VALUE acts as the "no value" marker. A real value equal to it
		// cannot be distinguished from a cleared field.
		m_ListRequested = Integer.MIN_VALUE;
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
		// Returns null for an unknown column name. A null name throws NullPointerException from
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
		// A shallow clone. Changing the returned map's keys leaves the shared map intact, but the
		// ColumnInfo values are the same objects.
		return (Hashtable) m_colList.clone();
	}
}
