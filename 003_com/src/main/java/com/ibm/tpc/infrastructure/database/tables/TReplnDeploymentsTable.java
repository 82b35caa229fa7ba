/*
 * Describes the T_RES_REPLN_DEPLOYMENTS table for an abstract DBTable subclass. An instance holds
 * one row as eight typed fields, read and written through plain getters and setters that do no
 * checks. A static Hashtable is filled once when the class loads. It maps each column name to a
 * ColumnInfo holding the table name, column name and a numeric type code, and the static methods
 * expose that metadata without an instance. clear() resets every field to a sentinel, and
 * toString() dumps the fields as labelled lines.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TReplnDeploymentsTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_REPLN_DEPLOYMENTS";
	/**
	 * Only the static block below writes this map, and that block runs after this initializer
	 * because it comes later in the class. Its keys match the public name constants, so
	 * getColumnInfo(GROUP_ID) finds its entry.
	 */
	private static Hashtable m_colList = new Hashtable();

	static
	{
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		// The table name is written out here instead of using TABLE_NM, so renaming the table
		// means changing every ColumnInfo entry as well.
		colInfo.setTableName("T_RES_REPLN_DEPLOYMENTS");
		colInfo.setName("GROUP_ID");
		// Type codes follow the Java field types in this class: 4 for the int columns, 5 for the
		// short ones and 12 for the String column. A type change must update both the field and
		// its code.
		colInfo.setDataType(4);
		m_colList.put("GROUP_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_DEPLOYMENTS");
		colInfo.setName("REPLN_SES_TYPE_ID");
		colInfo.setDataType(4);
		m_colList.put("REPLN_SES_TYPE_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_DEPLOYMENTS");
		colInfo.setName("REPLN_ROLE");
		colInfo.setDataType(5);
		m_colList.put("REPLN_ROLE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_DEPLOYMENTS");
		colInfo.setName("SESSION_ID");
		colInfo.setDataType(4);
		m_colList.put("SESSION_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_DEPLOYMENTS");
		colInfo.setName("SESSION_DRIVER");
		colInfo.setDataType(5);
		m_colList.put("SESSION_DRIVER", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_DEPLOYMENTS");
		colInfo.setName("SESSION_NAME");
		colInfo.setDataType(12);
		m_colList.put("SESSION_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_DEPLOYMENTS");
		colInfo.setName("SYNC_RATE");
		colInfo.setDataType(5);
		m_colList.put("SYNC_RATE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_DEPLOYMENTS");
		colInfo.setName("STATUS");
		colInfo.setDataType(5);
		m_colList.put("STATUS", colInfo);
	}

	/* columns */

	protected int m_GroupId;

	public static final String GROUP_ID = "GROUP_ID";

	protected int m_ReplnSesTypeId;

	public static final String REPLN_SES_TYPE_ID = "REPLN_SES_TYPE_ID";

	protected short m_ReplnRole;

	public static final String REPLN_ROLE = "REPLN_ROLE";

	protected int m_SessionId;

	public static final String SESSION_ID = "SESSION_ID";

	protected short m_SessionDriver;

	public static final String SESSION_DRIVER = "SESSION_DRIVER";

	protected String m_SessionName;

	public static final String SESSION_NAME = "SESSION_NAME";

	protected short m_SyncRate;

	public static final String SYNC_RATE = "SYNC_RATE";

	protected short m_Status;

	public static final String STATUS = "STATUS";

	/* column accessors */

	public int getGroupId()
	{
		return m_GroupId;
	}

	public int getReplnSesTypeId()
	{
		return m_ReplnSesTypeId;
	}

	public short getReplnRole()
	{
		return m_ReplnRole;
	}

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

	public short getSyncRate()
	{
		return m_SyncRate;
	}

	public short getStatus()
	{
		return m_Status;
	}

	/* column mutators */

	public void setGroupId(int GroupId)
	{
		m_GroupId = GroupId;
	}

	public void setReplnSesTypeId(int ReplnSesTypeId)
	{
		m_ReplnSesTypeId = ReplnSesTypeId;
	}

	public void setReplnRole(short ReplnRole)
	{
		m_ReplnRole = ReplnRole;
	}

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

	public void setSyncRate(short SyncRate)
	{
		m_SyncRate = SyncRate;
	}

	public void setStatus(short Status)
	{
		m_Status = Status;
	}

	/* other methods */

	public String toString()
	{
		// Each column becomes one line of label, two tabs and value. A null session name prints as
		// the text null, and after clear() the int columns show -2147483648 and the short ones
		// -32768.
		StringBuffer output = new StringBuffer();
		output.append("GROUP_ID:\t\t");
		output.append(getGroupId());
		output.append("\n");
		output.append("REPLN_SES_TYPE_ID:\t\t");
		output.append(getReplnSesTypeId());
		output.append("\n");
		output.append("REPLN_ROLE:\t\t");
		output.append(getReplnRole());
		output.append("\n");
		output.append("SESSION_ID:\t\t");
		output.append(getSessionId());
		output.append("\n");
		output.append("SESSION_DRIVER:\t\t");
		output.append(getSessionDriver());
		output.append("\n");
		output.append("SESSION_NAME:\t\t");
		output.append(getSessionName());
		output.append("\n");
		output.append("SYNC_RATE:\t\t");
		output.append(getSyncRate());
		output.append("\n");
		output.append("STATUS:\t\t");
		output.append(getStatus());
		output.append("\n");
		return output.toString();
	}

	/**
	 * The sentinels are Integer.MIN_VALUE for int columns, -32768 (Short.MIN_VALUE) for short
	 * columns and DBConstants.INVALID_STRING_VALUE for the name, so a cleared row's numeric
	 * columns never read 0.
	 */
	public void clear()
	{
		m_GroupId = Integer.MIN_VALUE;
		m_ReplnSesTypeId = Integer.MIN_VALUE;
		m_ReplnRole = -32768;
		m_SessionId = Integer.MIN_VALUE;
		m_SessionDriver = -32768;
		m_SessionName = DBConstants.INVALID_STRING_VALUE;
		m_SyncRate = -32768;
		m_Status = -32768;
	}

	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Returns null for a name not in the map, and Hashtable throws NullPointerException for a null
	 * name. The ColumnInfo returned is the shared instance, so editing it changes what later
	 * callers see.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * The copy is shallow: callers may add or remove entries without touching the class map, but
	 * the ColumnInfo values are the same objects. Hashtable iteration order need not follow the
	 * order in which the columns were added.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
}
