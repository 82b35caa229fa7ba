/*
 * Describes one row of the T_RES_DEV_ACCESS table as a mutable bean, together with one class-wide
 * map of column metadata used to build SQL. At class load the static block creates one ColumnInfo
 * per column, each tagged with this table's name, the column name and a java.sql.Types code. It
 * stores them in a shared Hashtable keyed by the column-name constants. The static methods then
 * answer single-column lookups or hand out a copy of that map. Instance values move through the
 * setters and getters, are reset to sentinel values by clear(), and are printed by toString() in a
 * fixed column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

//--------------------------------------------------------------------
//--- Class representing the T_RES_DEV_ACCESS table.
//---
//--------------------------------------------------------------------
//---
//--- Purpose:
//---
//---   This class defines the format of the database records in the
//---   T_RES_DEV_ACCESS table.
//---
//--------------------------------------------------------------------
public abstract class TResDevAccessTable extends DBTable
{
	/**
	 * Stamped into every ColumnInfo in the static block and returned by getTablename(), so
	 * changing it renames the table in all generated column metadata at once.
	 */
	protected static final String TABLE_NM = "T_RES_DEV_ACCESS";     // Table name 

	// Static list of ColumnInfo objects.  This is used during database
   	//	SQL construction.  The list will be populated at class load time
   	//	by the static section of the TResDevAccessTable.
   	private static Hashtable m_colList = new Hashtable();

	// Fields in this class is defined as 'protected' so that any derived
	//	classes can access the values but access by other classes should
	//	be done through the getXXX and setXXX access methods.
	protected int m_ControllerId;
	protected int m_DeviceId;
	protected int m_Target;
	protected int m_Lun;
	protected String m_Path;
	protected String m_InActive;
	protected Timestamp m_UpdateTimestamp;
	protected int m_HypervisorId;
	/**
	 * Held as a long to match the BIGINT type registered for WWN_TARGET; clear() resets it to
	 * Long.MIN_VALUE, -9223372036854775808.
	 */
	protected long m_wwnTarget;
	protected String m_wwnTargetStr;
	protected String m_pathName;
	protected String m_pathState;
	protected String m_pathMode;
	/**
	 * These four short fields pair with the columns registered as SMALLINT; clear() marks them
	 * unset with Short.MIN_VALUE, -32768.
	 */
	protected short m_isPreferredPath;
	protected short m_isWorking;
	protected short m_Detectable;
	protected short m_AckStatus;

	// Publicly exposed names of the columns in the T_RES_DEV_ACCESS
	//	table.
	public static final String CONTROLLER_ID = "CONTROLLER_ID";
	public static final String DEVICE_ID = "DEVICE_ID";
	public static final String TARGET = "TARGET";
	public static final String LUN = "LUN";
	public static final String PATH = "PATH";
	public static final String IN_ACTIVE = "IN_ACTIVE";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String HYPERVISOR_ID = "HYPERVISOR_ID";
	public static final String WWN_TARGET = "WWN_TARGET";
	public static final String WWN_TARGET_STR = "WWN_TARGET_STR";
	public static final String PATH_NAME = "PATH_NAME";
	public static final String PATH_STATE = "PATH_STATE";
	public static final String PATH_MODE = "PATH_MODE";
	public static final String IS_PREFERRED_PATH = "IS_PREFERRED_PATH";
	public static final String IS_WORKING = "IS_WORKING";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String ACK_STATUS = "ACK_STATUS";

	// Static initialization block used to populate the ColumnInfo list
  	//	'm_colList' which is used during SQL construction.
	static
	{
		ColumnInfo colInfo = null;
		// A fresh ColumnInfo is created before each column is filled in. If one object were
		// reused, every key would point at the same instance, which would carry only the last name
		// and type set.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONTROLLER_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CONTROLLER_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEVICE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DEVICE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TARGET);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TARGET, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LUN);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(LUN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PATH);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PATH, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IN_ACTIVE);
		// IN_ACTIVE is registered as CHAR rather than VARCHAR, even though it is held in a String
		// field like PATH.
		colInfo.setDataType(Types.CHAR);
		m_colList.put(IN_ACTIVE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HYPERVISOR_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(HYPERVISOR_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WWN_TARGET);
		// WWN_TARGET is the only BIGINT column. Its string form, WWN_TARGET_STR, is registered
		// separately as VARCHAR, so the two values are kept and set independently.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WWN_TARGET, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WWN_TARGET_STR);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(WWN_TARGET_STR, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PATH_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PATH_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PATH_STATE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PATH_STATE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PATH_MODE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PATH_MODE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_PREFERRED_PATH);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_PREFERRED_PATH, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_WORKING);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_WORKING, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);

	}

	/**
	 * Getters return the raw field. After clear(), the numeric getters return their type's
	 * MIN_VALUE rather than zero, so code that needs to tell an unset column apart has to test for
	 * that sentinel.
	 */
	public int getControllerId()
	{
		return m_ControllerId;
	}

	public int getDeviceId()
	{
		return m_DeviceId;
	}

	public int getTarget()
	{
		return m_Target;
	}

	public int getLun()
	{
		return m_Lun;
	}

	public String getPath()
	{
		return m_Path;
	}

	public String getInActive()
	{
		return m_InActive;
	}

	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}

	public int getHypervisorId()
	{
		return m_HypervisorId;
	}

	public long getWwnTarget()
	{
		return m_wwnTarget;
	}

	public String getWwnTargetStr()
	{
		return m_wwnTargetStr;
	}

	public String getPathName()
	{
		return m_pathName;
	}

	public String getPathState()
	{
		return m_pathState;
	}

	public String getPathMode()
	{
		return m_pathMode;
	}

	public short getIsPreferredPath()
	{
		return m_isPreferredPath;
	}

	public short getIsWorking()
	{
		return m_isWorking;
	}

	public short getDetectable()
	{
		return m_Detectable;
	}

	public short getAckStatus()
	{
		return m_AckStatus;
	}

	/**
	 * Setters store the value without any check. Passing the MIN_VALUE of the type makes the
	 * column look the same as a cleared one.
	 */
	public void setControllerId(int ControllerId)
	{
		m_ControllerId = ControllerId;
	}

	public void setDeviceId(int DeviceId)
	{
		m_DeviceId = DeviceId;
	}

	public void setTarget(int Target)
	{
		m_Target = Target;
	}

	public void setLun(int Lun)
	{
		m_Lun = Lun;
	}

	public void setPath(String Path)
	{
		m_Path = Path;
	}

	public void setInActive(String InActive)
	{
		m_InActive = InActive;
	}

	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp = UpdateTimestamp;
	}

	public void setHypervisorId(int HypervisorId)
	{
		m_HypervisorId = HypervisorId;
	}

	public void setWwnTarget(long WwnTarget)
	{
		m_wwnTarget = WwnTarget;
	}

	public void setWwnTargetStr(String WwnTargetStr)
	{
		m_wwnTargetStr = WwnTargetStr;
	}

	public void setPathName(String PathName)
	{
		m_pathName = PathName;
	}

	public void setPathState(String PathState)
	{
		m_pathState = PathState;
	}

	public void setPathMode(String PathMode)
	{
		m_pathMode = PathMode;
	}

	public void setIsPreferredPath(short IsPreferredPath)
	{
		m_isPreferredPath = IsPreferredPath;
	}

	public void setIsWorking(short IsWorking)
	{
		m_isWorking = IsWorking;
	}

	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	}

	public void setAckStatus(short AckStatus)
	{
		m_AckStatus = AckStatus;
	}

	@Override
	public String toString()
	{
		// Builds one line per column in the form NAME, two tabs, value, newline, in the same order
		// as the static block. A null String or Timestamp is appended as the text null; after
		// clear(), CONTROLLER_ID prints as -2147483648.
		StringBuffer output = new StringBuffer();
		output.append("CONTROLLER_ID:\t\t");
		output.append(getControllerId());
		output.append("\n");

		output.append("DEVICE_ID:\t\t");
		output.append(getDeviceId());
		output.append("\n");

		output.append("TARGET:\t\t");
		output.append(getTarget());
		output.append("\n");

		output.append("LUN:\t\t");
		output.append(getLun());
		output.append("\n");

		output.append("PATH:\t\t");
		output.append(getPath());
		output.append("\n");

		output.append("IN_ACTIVE:\t\t");
		output.append(getInActive());
		output.append("\n");

		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");

		output.append("HYPERVISOR_ID:\t\t");
		output.append(getHypervisorId());
		output.append("\n");

		output.append("WWN_TARGET:\t\t");
		output.append(getWwnTarget());
		output.append("\n");

		output.append("WWN_TARGET_STR:\t\t");
		output.append(getWwnTargetStr());
		output.append("\n");

		output.append("PATH_NAME:\t\t");
		output.append(getPathName());
		output.append("\n");

		output.append("PATH_STATE:\t\t");
		output.append(getPathState());
		output.append("\n");

		output.append("PATH_MODE:\t\t");
		output.append(getPathMode());
		output.append("\n");

		output.append("IS_PREFERRED_PATH:\t\t");
		output.append(getIsPreferredPath());
		output.append("\n");

		output.append("IS_WORKING:\t\t");
		output.append(getIsWorking());
		output.append("\n");

		output.append("DETECTABLE:\t\t");
		output.append(getDetectable());
		output.append("\n");

		output.append("ACK_STATUS:\t\t");
		output.append(getAckStatus());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Resets every field to a sentinel: the MIN_VALUE of its numeric type, or the invalid string
	 * and timestamp values from DBConstants. This class declares no constructor that calls it, so
	 * until clear() runs a new object holds Java defaults (0 and null), which are not these
	 * sentinels.
	 */
	public void clear()
	{
		m_ControllerId = Integer.MIN_VALUE;
		m_DeviceId = Integer.MIN_VALUE;
		m_Target = Integer.MIN_VALUE;
		m_Lun = Integer.MIN_VALUE;
		m_Path = DBConstants.INVALID_STRING_VALUE;
		m_InActive = DBConstants.INVALID_STRING_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_HypervisorId = Integer.MIN_VALUE;
		m_wwnTarget = Long.MIN_VALUE;
		m_wwnTargetStr = DBConstants.INVALID_STRING_VALUE;
		m_pathName = DBConstants.INVALID_STRING_VALUE;
		m_pathState = DBConstants.INVALID_STRING_VALUE;
		m_pathMode = DBConstants.INVALID_STRING_VALUE;
		m_isPreferredPath = Short.MIN_VALUE;
		m_isWorking = Short.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
	}

	/**
	 * Static, so it gives the same name for every instance and can be called without creating a
	 * row object.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}
	
	/**
	 * Returns the shared ColumnInfo itself, so a change made through it is seen by every later
	 * lookup. An unknown name yields null, and a null name makes Hashtable.get throw
	 * NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}
	
	public static Hashtable getColumns()
	{
		// clone() copies only the map. Adding or removing entries in the result leaves m_colList
		// intact, but the ColumnInfo values inside are the same objects as those held in
		// m_colList.
		return (Hashtable)m_colList.clone();		
	}
}
