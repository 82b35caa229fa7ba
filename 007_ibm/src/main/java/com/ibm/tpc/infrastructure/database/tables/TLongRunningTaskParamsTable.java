/*
 * Represents one row of T_LONG_RUNNING_TASK_PARAMS as three String fields. The static block builds
 * the column metadata once per class into a shared map, which getColumnInfo and getColumns read
 * and return as copies. The getters, setters, clear and toString act on one row's values.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TLongRunningTaskParamsTable extends DBTable
{
	protected static final String TABLE_NM = "T_LONG_RUNNING_TASK_PARAMS";
	/**
	 * Shared by all instances and keyed by the same strings as the public constants. It is
	 * declared before the static block so the map already exists when the block fills it.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	protected String m_TaskId;
	protected String m_ParamKey;
	protected String m_Value;

	static
	{
		// All three columns are registered as VARCHAR, matching the String fields.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK_PARAMS");
		colInfo.setName("TASK_ID");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("TASK_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK_PARAMS");
		colInfo.setName("PARAM_KEY");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("PARAM_KEY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK_PARAMS");
		colInfo.setName("VALUE");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("VALUE", colInfo);
	}

	public final static String TASK_ID = "TASK_ID";
	public final static String PARAM_KEY = "PARAM_KEY";
	public final static String VALUE = "VALUE";

	public String getTaskId()
	{
		return m_TaskId;
	}

	public String getParamKey()
	{
		return m_ParamKey;
	}

	public String getValue()
	{
		return m_Value;
	}

	public void setTaskId(String TaskId)
	{
		m_TaskId = TaskId;
	}

	public void setParamKey(String ParamKey)
	{
		m_ParamKey = ParamKey;
	}

	public void setValue(String Value)
	{
		m_Value = Value;
	}

	public String toString()
	{
		StringBuffer output = new StringBuffer();

		// Each line reads NAME, two tabs, value, newline; a null value prints as "null".
		output.append("TASK_ID:\t\t");
		output.append(getTaskId());
		output.append("\n");

		output.append("PARAM_KEY:\t\t");
		output.append(getParamKey());
		output.append("\n");

		output.append("VALUE:\t\t");
		output.append(getValue());
		output.append("\n");


		return output.toString();
	}

	public void clear()
	{
		// Resets to DBConstants.INVALID_STRING_VALUE, the marker used here for an unset String.
		m_TaskId = DBConstants.INVALID_STRING_VALUE;
		m_ParamKey = DBConstants.INVALID_STRING_VALUE;
		m_Value = DBConstants.INVALID_STRING_VALUE;
	}

	public static String getTablename()
	{
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName)
	{
		// The lookup is exact and case-sensitive. An unknown name returns null, and a null name
		// makes Hashtable.get throw NullPointerException.
		ColumnInfo columnInfo =  m_colList.get(colName);
		if (columnInfo != null)
		{
			return (ColumnInfo)columnInfo.clone();
		}
		else
		{
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public static Hashtable<String, ColumnInfo> getColumns()
	{
		// Shallow copy: adding or removing keys in the result leaves the class map intact, but the
		// ColumnInfo values are the same objects.
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}


}
