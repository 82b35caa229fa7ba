/*
 * Describes the T_RES_REPLN_VDISK_COPYPAIRS table, which has four int columns and one short status
 * column. An instance holds one row in protected fields reached through unchecked getters and
 * setters. A static Hashtable, filled once when the class loads, maps each column name to
 * ColumnInfo metadata for the static lookup methods.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TReplnVdiskCopypairsTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_REPLN_VDISK_COPYPAIRS";
	private static Hashtable m_colList = new Hashtable();

	static
	{
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_VDISK_COPYPAIRS");
		colInfo.setName("SESSION_ID");
		// Type 4 is given to the four int columns and 5 to the short status, matching the field
		// declarations.
		colInfo.setDataType(4);
		// Every entry repeats the table name literal and stores the column name both as the key
		// and inside the ColumnInfo. The key must match the public constant for getColumnInfo to
		// find it.
		m_colList.put("SESSION_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_VDISK_COPYPAIRS");
		colInfo.setName("SRC_VOL_ID");
		colInfo.setDataType(4);
		m_colList.put("SRC_VOL_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_VDISK_COPYPAIRS");
		colInfo.setName("SRC_MIRROR_MDG_ID");
		colInfo.setDataType(4);
		m_colList.put("SRC_MIRROR_MDG_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_VDISK_COPYPAIRS");
		colInfo.setName("TGT_MIRROR_MDG_ID");
		colInfo.setDataType(4);
		m_colList.put("TGT_MIRROR_MDG_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REPLN_VDISK_COPYPAIRS");
		colInfo.setName("STATUS");
		colInfo.setDataType(5);
		m_colList.put("STATUS", colInfo);
	}

	/* columns */

	protected int m_SessionId;

	public static final String SESSION_ID = "SESSION_ID";

	protected int m_SrcVolId;

	public static final String SRC_VOL_ID = "SRC_VOL_ID";

	protected int m_SrcMirrorMdgId;

	public static final String SRC_MIRROR_MDG_ID = "SRC_MIRROR_MDG_ID";

	protected int m_TgtMirrorMdgId;

	public static final String TGT_MIRROR_MDG_ID = "TGT_MIRROR_MDG_ID";

	protected short m_Status;

	public static final String STATUS = "STATUS";

	/* column accessors */

	public int getSessionId()
	{
		return m_SessionId;
	}

	public int getSrcVolId()
	{
		return m_SrcVolId;
	}

	public int getSrcMirrorMdgId()
	{
		return m_SrcMirrorMdgId;
	}

	public int getTgtMirrorMdgId()
	{
		return m_TgtMirrorMdgId;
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

	public void setSrcVolId(int SrcVolId)
	{
		m_SrcVolId = SrcVolId;
	}

	public void setSrcMirrorMdgId(int SrcMirrorMdgId)
	{
		m_SrcMirrorMdgId = SrcMirrorMdgId;
	}

	public void setTgtMirrorMdgId(int TgtMirrorMdgId)
	{
		m_TgtMirrorMdgId = TgtMirrorMdgId;
	}

	public void setStatus(short Status)
	{
		m_Status = Status;
	}

	/* other methods */

	public String toString()
	{
		// Writes the five columns in a fixed order, one label, two tabs and value per line. A
		// cleared row prints -2147483648 for each id and -32768 for the status.
		StringBuffer output = new StringBuffer();
		output.append("SESSION_ID:\t\t");
		output.append(getSessionId());
		output.append("\n");
		output.append("SRC_VOL_ID:\t\t");
		output.append(getSrcVolId());
		output.append("\n");
		output.append("SRC_MIRROR_MDG_ID:\t\t");
		output.append(getSrcMirrorMdgId());
		output.append("\n");
		output.append("TGT_MIRROR_MDG_ID:\t\t");
		output.append(getTgtMirrorMdgId());
		output.append("\n");
		output.append("STATUS:\t\t");
		output.append(getStatus());
		output.append("\n");
		return output.toString();
	}

	public void clear()
	{
		// All four int columns reset to Integer.MIN_VALUE and the status to -32768, the smallest
		// short, so none of them reads 0 after a clear.
		m_SessionId = Integer.MIN_VALUE;
		m_SrcVolId = Integer.MIN_VALUE;
		m_SrcMirrorMdgId = Integer.MIN_VALUE;
		m_TgtMirrorMdgId = Integer.MIN_VALUE;
		m_Status = -32768;
	}

	public static String getTablename()
	{
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName)
	{
		// A missing name yields null, and a null name causes a NullPointerException from
		// Hashtable.get.
		return (ColumnInfo)m_colList.get(colName);
	}

	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
}
