package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract base row for T_STAT_REQ_GUI_INFO. It has one int column and one long count column, with
 * column metadata registered statically.
 */
public abstract class TStatReqGuiInfoTable extends DBTable
{
	/**
	 * Table name
	 */
	protected static final String	TABLE_NM			= "T_STAT_REQ_GUI_INFO";

	/**
	 * Column info map that maps column name to column info
	 */
	private static Hashtable		m_colList			= new Hashtable();

	/**
	 * Value of OBJECT_TYPE column
	 */
	protected int					m_ObjectType;

	/**
	 * Value of SUBMIT_COUNT column
	 */
	protected long					m_SubmitCount;

	/**
	 * Column name for OBJECT_TYPE
	 */
	public static final String	OBJECT_TYPE			= "OBJECT_TYPE";
	/**
	 * Column name for SUBMIT_COUNT
	 */
	public static final String	SUBMIT_COUNT		= "SUBMIT_COUNT";

	/**
	 * Fills the shared column map once, at class load. SUBMIT_COUNT is BIGINT to match its long
	 * field.
	 */
	static
	{
		// Setting column info for OBJECT_TYPE column
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OBJECT_TYPE);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(OBJECT_TYPE, colInfo);

		// Setting column info for SUBMIT_COUNT column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBMIT_COUNT);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(SUBMIT_COUNT, colInfo);
	}

	/**
	 * Gets the value of OBJECT_TYPE
	 * 
	 * @return The value of OBJECT_TYPE
	 */
	public int getObjectType()
	{
		return m_ObjectType;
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
	 * Sets the value of OBJECT_TYPE
	 * 
	 * @param ObjectType
	 *            New value of OBJECT_TYPE
	 */
	public void setObjectType(int ObjectType)
	{
		m_ObjectType = ObjectType;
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

		// Output is one "NAME:" plus two tabs, then the value, per line, in column order.
		output.append(OBJECT_TYPE + ":\t\t");
		output.append(getObjectType());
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
		// MIN_VALUE of each field's own type marks "no value", so a genuine minimum stored value
		// looks the same as a cleared one.
		m_ObjectType = Integer.MIN_VALUE;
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
		// Returns null for an unregistered name. A null name makes Hashtable.get throw.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Gets the hash table of columns present in this table.
	 * 
	 * @return The hash table of columns present in this table.
	 */
	public static Hashtable getColumns()
	{
		// A shallow copy protects the static map's keys, but not the ColumnInfo instances, which
		// are shared.
		return (Hashtable) m_colList.clone();
	}
}
