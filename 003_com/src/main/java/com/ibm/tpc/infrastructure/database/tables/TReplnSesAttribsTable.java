/*
 * Describes the T_RES_REPLN_SES_ATTRIBS table. An instance keeps one row as an int type id and
 * four short columns behind unchecked getters and setters. A static Hashtable built at class load
 * maps each column name to its ColumnInfo for the static lookup methods, and clear() and
 * toString() cover all five columns.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TReplnSesAttribsTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_REPLN_SES_ATTRIBS";
	/**
	 * Keyed by the same strings as the public name constants. The static block is its only writer,
	 * so after class loading it holds exactly these five entries.
	 */
	private static Hashtable m_colList = new Hashtable();

	static
	{
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_SES_ATTRIBS");
		colInfo.setName("REPLN_SES_TYPE_ID");
		// 4 is used for the int column and 5 for every short column, matching the field types
		// declared below.
		colInfo.setDataType(4);
		m_colList.put("REPLN_SES_TYPE_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_SES_ATTRIBS");
		colInfo.setName("COPY_TECHNOLOGY");
		colInfo.setDataType(5);
		m_colList.put("COPY_TECHNOLOGY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_SES_ATTRIBS");
		colInfo.setName("SAME_REGION");
		colInfo.setDataType(5);
		m_colList.put("SAME_REGION", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_SES_ATTRIBS");
		colInfo.setName("ACROSS_REGION");
		colInfo.setDataType(5);
		m_colList.put("ACROSS_REGION", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_SES_ATTRIBS");
		colInfo.setName("PRACTICE_VOLUME");
		colInfo.setDataType(5);
		m_colList.put("PRACTICE_VOLUME", colInfo);
	}

	/* columns */

	protected int m_ReplnSesTypeId;

	public static final String REPLN_SES_TYPE_ID = "REPLN_SES_TYPE_ID";

	protected short m_CopyTechnology;

	public static final String COPY_TECHNOLOGY = "COPY_TECHNOLOGY";

	protected short m_SameRegion;

	public static final String SAME_REGION = "SAME_REGION";

	protected short m_AcrossRegion;

	public static final String ACROSS_REGION = "ACROSS_REGION";

	protected short m_PracticeVolume;

	public static final String PRACTICE_VOLUME = "PRACTICE_VOLUME";

	/* column accessors */

	public int getReplnSesTypeId()
	{
		return m_ReplnSesTypeId;
	}

	public short getCopyTechnology()
	{
		return m_CopyTechnology;
	}

	public short getSameRegion()
	{
		return m_SameRegion;
	}

	public short getAcrossRegion()
	{
		return m_AcrossRegion;
	}

	public short getPracticeVolume()
	{
		return m_PracticeVolume;
	}

	/* column mutators */

	public void setReplnSesTypeId(int ReplnSesTypeId)
	{
		m_ReplnSesTypeId = ReplnSesTypeId;
	}

	public void setCopyTechnology(short CopyTechnology)
	{
		m_CopyTechnology = CopyTechnology;
	}

	public void setSameRegion(short SameRegion)
	{
		m_SameRegion = SameRegion;
	}

	public void setAcrossRegion(short AcrossRegion)
	{
		m_AcrossRegion = AcrossRegion;
	}

	public void setPracticeVolume(short PracticeVolume)
	{
		m_PracticeVolume = PracticeVolume;
	}

	/* other methods */

	public String toString()
	{
		// Builds one label, tab, tab, value line per column in declaration order. Short values
		// print as signed decimals, so a cleared row shows -32768 for each attribute.
		StringBuffer output = new StringBuffer();
		output.append("REPLN_SES_TYPE_ID:\t\t");
		output.append(getReplnSesTypeId());
		output.append("\n");
		output.append("COPY_TECHNOLOGY:\t\t");
		output.append(getCopyTechnology());
		output.append("\n");
		output.append("SAME_REGION:\t\t");
		output.append(getSameRegion());
		output.append("\n");
		output.append("ACROSS_REGION:\t\t");
		output.append(getAcrossRegion());
		output.append("\n");
		output.append("PRACTICE_VOLUME:\t\t");
		output.append(getPracticeVolume());
		output.append("\n");
		return output.toString();
	}

	/**
	 * There is no String column here, so only the int and short minimums are needed:
	 * Integer.MIN_VALUE for the type id and -32768, the smallest short, for the four attributes.
	 */
	public void clear()
	{
		m_ReplnSesTypeId = Integer.MIN_VALUE;
		m_CopyTechnology = -32768;
		m_SameRegion = -32768;
		m_AcrossRegion = -32768;
		m_PracticeVolume = -32768;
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
	 * Returns a shallow copy, so the map itself cannot be changed through it, though its
	 * ColumnInfo objects are shared with getColumnInfo.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
}
