/*
 * Describes the T_RES_REPLN_SES_TYPES table, which has an int id and two String columns. Instances
 * carry one row through plain accessors, and a static Hashtable filled at class load gives
 * per-column ColumnInfo metadata to the static methods.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TReplnSesTypesTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_REPLN_SES_TYPES";
	private static Hashtable m_colList = new Hashtable();

	static
	{
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_SES_TYPES");
		colInfo.setName("REPLN_SES_TYPE_ID");
		colInfo.setDataType(4);
		m_colList.put("REPLN_SES_TYPE_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_SES_TYPES");
		colInfo.setName("REPLN_SES_NAME");
		// Both String columns use type code 12 and the int id uses 4, in step with the field types
		// below.
		colInfo.setDataType(12);
		m_colList.put("REPLN_SES_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_SES_TYPES");
		colInfo.setName("REPLN_SES_DESC");
		colInfo.setDataType(12);
		m_colList.put("REPLN_SES_DESC", colInfo);
	}

	/* columns */

	protected int m_ReplnSesTypeId;

	public static final String REPLN_SES_TYPE_ID = "REPLN_SES_TYPE_ID";

	protected String m_ReplnSesName;

	public static final String REPLN_SES_NAME = "REPLN_SES_NAME";

	protected String m_ReplnSesDesc;

	public static final String REPLN_SES_DESC = "REPLN_SES_DESC";

	/* column accessors */

	public int getReplnSesTypeId()
	{
		return m_ReplnSesTypeId;
	}

	public String getReplnSesName()
	{
		return m_ReplnSesName;
	}

	public String getReplnSesDesc()
	{
		return m_ReplnSesDesc;
	}

	/* column mutators */

	public void setReplnSesTypeId(int ReplnSesTypeId)
	{
		m_ReplnSesTypeId = ReplnSesTypeId;
	}

	public void setReplnSesName(String ReplnSesName)
	{
		m_ReplnSesName = ReplnSesName;
	}

	public void setReplnSesDesc(String ReplnSesDesc)
	{
		m_ReplnSesDesc = ReplnSesDesc;
	}

	/* other methods */

	public String toString()
	{
		// A null name or description prints as the text null, since StringBuffer.append writes
		// that for a null String.
		StringBuffer output = new StringBuffer();
		output.append("REPLN_SES_TYPE_ID:\t\t");
		output.append(getReplnSesTypeId());
		output.append("\n");
		output.append("REPLN_SES_NAME:\t\t");
		output.append(getReplnSesName());
		output.append("\n");
		output.append("REPLN_SES_DESC:\t\t");
		output.append(getReplnSesDesc());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Both text columns get DBConstants.INVALID_STRING_VALUE and the id gets Integer.MIN_VALUE, so
	 * a cleared row does not carry the id 0.
	 */
	public void clear()
	{
		m_ReplnSesTypeId = Integer.MIN_VALUE;
		m_ReplnSesName = DBConstants.INVALID_STRING_VALUE;
		m_ReplnSesDesc = DBConstants.INVALID_STRING_VALUE;
	}

	public static String getTablename()
	{
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName)
	{
		// Gives null for an unknown column name and throws NullPointerException for a null one, as
		// Hashtable.get does.
		return (ColumnInfo)m_colList.get(colName);
	}

	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
}
