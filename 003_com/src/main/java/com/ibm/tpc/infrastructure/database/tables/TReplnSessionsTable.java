/*
 * Describes the T_REPLN_SESSIONS table, whose four columns (an int id, two shorts and a name) are
 * held per instance in fields with plain getters and setters. Column metadata lives in a static
 * Hashtable that is filled once at class load and read through the static methods. clear() and
 * toString() walk the same four columns.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TReplnSessionsTable extends DBTable
{
	protected static final String TABLE_NM = "T_REPLN_SESSIONS";
	/**
	 * Written only by the static block. Entries are keyed by column name, and each ColumnInfo
	 * repeats this table's name as a literal, so both must change if the table is renamed.
	 */
	private static Hashtable m_colList = new Hashtable();

	static
	{
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_REPLN_SESSIONS");
		colInfo.setName("SESSION_ID");
		colInfo.setDataType(4);
		m_colList.put("SESSION_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_REPLN_SESSIONS");
		colInfo.setName("SESSION_DRIVER");
		colInfo.setDataType(5);
		m_colList.put("SESSION_DRIVER", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_REPLN_SESSIONS");
		colInfo.setName("SESSION_NAME");
		colInfo.setDataType(12);
		m_colList.put("SESSION_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_REPLN_SESSIONS");
		colInfo.setName("STATUS");
		colInfo.setDataType(5);
		m_colList.put("STATUS", colInfo);
	}

	/* columns */

	protected int m_SessionId;

	public static final String SESSION_ID = "SESSION_ID";

	protected short m_SessionDriver;

	public static final String SESSION_DRIVER = "SESSION_DRIVER";

	protected String m_SessionName;

	public static final String SESSION_NAME = "SESSION_NAME";

	protected short m_Status;

	public static final String STATUS = "STATUS";

	/* column accessors */

	public int getSessionId()
	{
		return m_SessionId;
	}

	public short getSessionDriver()
	{
		return m_SessionDriver;
	}

	public String getSessionName()
	{
		return m_SessionName;
	}

	public short getStatus()
	{
		return m_Status;
	}

	/* column mutators */

	public void setSessionId(int SessionId)
	{
		m_SessionId = SessionId;
	}

	public void setSessionDriver(short SessionDriver)
	{
		m_SessionDriver = SessionDriver;
	}

	public void setSessionName(String SessionName)
	{
		m_SessionName = SessionName;
	}

	public void setStatus(short Status)
	{
		m_Status = Status;
	}

	/* other methods */

	public String toString()
	{
		// Column order in the output comes from this method, not from the map, since Hashtable
		// does not keep insertion order.
		StringBuffer output = new StringBuffer();
		output.append("SESSION_ID:\t\t");
		output.append(getSessionId());
		output.append("\n");
		output.append("SESSION_DRIVER:\t\t");
		output.append(getSessionDriver());
		output.append("\n");
		output.append("SESSION_NAME:\t\t");
		output.append(getSessionName());
		output.append("\n");
		output.append("STATUS:\t\t");
		output.append(getStatus());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Each numeric column gets the lowest value of its type, and the name gets the invalid string
	 * constant, so the int and short columns reset to a value other than 0.
	 */
	public void clear()
	{
		m_SessionId = Integer.MIN_VALUE;
		m_SessionDriver = -32768;
		m_SessionName = DBConstants.INVALID_STRING_VALUE;
		m_Status = -32768;
	}

	public static String getTablename()
	{
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Cloning keeps callers from adding or removing columns in the shared map, but the ColumnInfo
	 * entries themselves are not copied.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
}
