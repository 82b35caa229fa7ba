package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract base holding one T_PLAN_RUN_SCOPE row as typed fields, plus static column metadata
 * shared by every instance and subclass.
 */
public abstract class TPlanRunScopeTable extends DBTable
{
	protected static final String TABLE_NM = "T_PLAN_RUN_SCOPE"; 
	/**
	 * Keyed by column name and filled once in the static block; an unknown name looks up as null.
	 */
	private static Hashtable m_colList = new Hashtable();

	//----------------------------------------------------------------
	// The object fields mapped to the table columns

	protected int m_ScheduleId; // [SCHEDULE_ID]
	protected int m_RunId; // [RUN_ID]
	protected short m_ScopeType; // [SCOPE_TYPE]
	/**
	 * A String field; it stays null until set or cleared, and toString then prints "null".
	 */
	protected String m_ScopeValue; // [SCOPE_VALUE]

	//----------------------------------------------------------------
	// The names of columns

	public static final String SCHEDULE_ID = "SCHEDULE_ID";
	public static final String RUN_ID = "RUN_ID";
	public static final String SCOPE_TYPE = "SCOPE_TYPE";
	public static final String SCOPE_VALUE = "SCOPE_VALUE";

	//----------------------------------------------------------------
	static
	{
		// A fresh ColumnInfo per column keeps each map entry independent.
		ColumnInfo colInfo;
		
		// Initialized column information for the table.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SCHEDULE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SCHEDULE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RUN_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(RUN_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SCOPE_TYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SCOPE_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SCOPE_VALUE);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		// SCOPE_VALUE is the only character column here; the other three are numeric.
		m_colList.put(SCOPE_VALUE, colInfo);

	}

	/**
	 * The getter method for the [SCHEDULE_ID] column.
	 */
	public int getScheduleId()
	{
		return m_ScheduleId;
	}

	/**
	 * The getter method for the [RUN_ID] column.
	 */
	public int getRunId()
	{
		return m_RunId;
	}

	/**
	 * The getter method for the [SCOPE_TYPE] column.
	 */
	public short getScopeType()
	{
		return m_ScopeType;
	}

	/**
	 * The getter method for the [SCOPE_VALUE] column.
	 */
	public String getScopeValue()
	{
		return m_ScopeValue;
	}

	/**
	 * The setter method for the [SCHEDULE_ID] column.
	 */
	public void setScheduleId(int ScheduleId)
	{
		m_ScheduleId = ScheduleId;
	}

	/**
	 * The setter method for the [RUN_ID] column.
	 */
	public void setRunId(int RunId)
	{
		m_RunId = RunId;
	}

	/**
	 * The setter method for the [SCOPE_TYPE] column.
	 */
	public void setScopeType(short ScopeType)
	{
		m_ScopeType = ScopeType;
	}

	/**
	 * The setter method for the [SCOPE_VALUE] column.
	 */
	public void setScopeValue(String ScopeValue)
	{
		m_ScopeValue = ScopeValue;
	}

	/**
	 * This method creates the string to hold all of the column data.
	 * 
	 * @return Contents of the record as a String
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();

		output.append("SCHEDULE_ID:\t\t");
		output.append(getScheduleId());
		output.append("\n");
		output.append("RUN_ID:\t\t");
		output.append(getRunId());
		output.append("\n");
		output.append("SCOPE_TYPE:\t\t");
		output.append(getScopeType());
		output.append("\n");
		output.append("SCOPE_VALUE:\t\t");
		output.append(getScopeValue());
		output.append("\n");

		return output.toString();
	}

	/**
	 * This method clears contents of the record.
	 * This includes all of the columns (geters and setters).
	 */
	public void clear()
	{
		// Numeric columns are cleared to the minimum of their type so that a cleared value differs
		// from 0.
		m_ScheduleId = Integer.MIN_VALUE;
		m_RunId = Integer.MIN_VALUE;
		// -32768 is Short.MIN_VALUE, the cleared marker for the SMALLINT column.
		m_ScopeType = -32768;
		// Strings are cleared to the shared invalid-value constant, not to null.
		m_ScopeValue = DBConstants.INVALID_STRING_VALUE;
	}

	/**
	 * This method returns name of the table.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * This method returns column information for the specified column name.
	 * 
	 * @param String colName name of the requested column
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns the shared ColumnInfo object itself, not a copy.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * This method returns information of all columns in the table.
	 */
	public static Hashtable getColumns()
	{
		// A shallow copy: the map can be changed freely, but its ColumnInfo values are the shared
		// ones.
		return (Hashtable) (m_colList.clone());
	}

}
