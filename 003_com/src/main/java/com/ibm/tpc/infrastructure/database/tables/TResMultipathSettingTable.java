/*
 * Describes one row of the T_RES_MULTIPATH_SETTING table and keeps a class-wide registry of that
 * table's columns. A static block runs once when the class loads and fills the registry with a
 * ColumnInfo for each column, giving its table name, column name and JDBC type. Each instance
 * holds one row's values in typed fields, with a getter and a setter for each. clear() sets every
 * value to an "invalid" sentinel. The static lookups read the shared registry, either one entry at
 * a time or as a copy of the whole map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResMultipathSettingTable extends DBTable
{
	/**
	 * The static block spells this same literal out for every column, so renaming the table means
	 * changing it there as well.
	 */
	protected static final String TABLE_NM = "T_RES_MULTIPATH_SETTING";

	/**
	 * Shared by every instance and subclass, and keyed by column name. It is written only by the
	 * static block, so lookups see a fixed set of entries once the class has loaded.
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Until a setter or clear() runs, the int fields hold 0 and the String fields hold null, not
	 * the sentinels that clear() sets.
	 */
	protected int m_MultipathSettingId;

	protected int m_HostId;

	protected int m_InitiatorPortId;

	protected int m_DriverId;

	protected int m_MultipathModeId;

	protected String m_PathWeight;

	protected String m_AsymmetericAccess;

	protected String m_TargetGroupPort;

	protected String m_AutoFallbackEnabled;

	protected int m_FailoverFallback;

	protected String m_SinglePathExposed;

	protected String m_OsDeviceLocation;

	protected int m_VpathId;


	/**
	 * Each constant's value is the same string used as its key in m_colList, so
	 * getColumnInfo(HOST_ID) finds the HOST_ID entry.
	 */
	public static final String MULTIPATH_SETTING_ID = "MULTIPATH_SETTING_ID";

	public static final String HOST_ID = "HOST_ID";

	public static final String INITIATOR_PORT_ID = "INITIATOR_PORT_ID";

	public static final String DRIVER_ID = "DRIVER_ID";

	public static final String MULTIPATH_MODE_ID = "MULTIPATH_MODE_ID";

	public static final String PATH_WEIGHT = "PATH_WEIGHT";

	/**
	 * The constant, the registry key, the field and the accessors all use this spelling, so
	 * changing it in only one place breaks the lookups.
	 */
	public static final String ASYMMETERIC_ACCESS = "ASYMMETERIC_ACCESS";

	public static final String TARGET_GROUP_PORT = "TARGET_GROUP_PORT";

	public static final String AUTO_FALLBACK_ENABLED = "AUTO_FALLBACK_ENABLED";

	public static final String FAILOVER_FALLBACK = "FAILOVER_FALLBACK";

	public static final String SINGLE_PATH_EXPOSED = "SINGLE_PATH_EXPOSED";

	public static final String OS_DEVICE_LOCATION = "OS_DEVICE_LOCATION";

	public static final String VPATH_ID = "VPATH_ID";

	/**
	 * A new ColumnInfo is built before each put because colInfo is reused. Reusing one object
	 * would leave every key pointing at the same entry, which would end up describing VPATH_ID.
	 */
	static
	{
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_MULTIPATH_SETTING");
		colInfo.setName("MULTIPATH_SETTING_ID");
		// Columns backed by int fields are registered as Types.INTEGER and those backed by String
		// fields as Types.VARCHAR, so the registry's types match the Java field types.
		colInfo.setDataType(java.sql.Types.INTEGER);

		m_colList.put("MULTIPATH_SETTING_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_MULTIPATH_SETTING");
		colInfo.setName("HOST_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);

		m_colList.put("HOST_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_MULTIPATH_SETTING");
		colInfo.setName("INITIATOR_PORT_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);

		m_colList.put("INITIATOR_PORT_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_MULTIPATH_SETTING");
		colInfo.setName("DRIVER_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);

		m_colList.put("DRIVER_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_MULTIPATH_SETTING");
		colInfo.setName("MULTIPATH_MODE_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);

		m_colList.put("MULTIPATH_MODE_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_MULTIPATH_SETTING");
		colInfo.setName("PATH_WEIGHT");
		colInfo.setDataType(java.sql.Types.VARCHAR);

		m_colList.put("PATH_WEIGHT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_MULTIPATH_SETTING");
		colInfo.setName("ASYMMETERIC_ACCESS");
		colInfo.setDataType(java.sql.Types.VARCHAR);

		m_colList.put("ASYMMETERIC_ACCESS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_MULTIPATH_SETTING");
		colInfo.setName("TARGET_GROUP_PORT");
		colInfo.setDataType(java.sql.Types.VARCHAR);

		m_colList.put("TARGET_GROUP_PORT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_MULTIPATH_SETTING");
		colInfo.setName("AUTO_FALLBACK_ENABLED");
		colInfo.setDataType(java.sql.Types.VARCHAR);

		m_colList.put("AUTO_FALLBACK_ENABLED", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_MULTIPATH_SETTING");
		colInfo.setName("FAILOVER_FALLBACK");
		colInfo.setDataType(java.sql.Types.INTEGER);

		m_colList.put("FAILOVER_FALLBACK", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_MULTIPATH_SETTING");
		colInfo.setName("SINGLE_PATH_EXPOSED");
		colInfo.setDataType(java.sql.Types.VARCHAR);

		m_colList.put("SINGLE_PATH_EXPOSED", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_MULTIPATH_SETTING");
		colInfo.setName("OS_DEVICE_LOCATION");
		colInfo.setDataType(java.sql.Types.VARCHAR);

		m_colList.put("OS_DEVICE_LOCATION", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_MULTIPATH_SETTING");
		colInfo.setName("VPATH_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);

		m_colList.put("VPATH_ID", colInfo);

	}

	/**
	 * Getters return the stored value as is. After clear(), int getters return Integer.MIN_VALUE
	 * and String getters return DBConstants.INVALID_STRING_VALUE, so callers must check for those
	 * sentinels.
	 */
	public int getMultipathSettingId()
	{
		return m_MultipathSettingId;
	}

	public int getHostId()
	{
		return m_HostId;
	}

	public int getInitiatorPortId()
	{
		return m_InitiatorPortId;
	}

	public int getDriverId()
	{
		return m_DriverId;
	}

	public int getMultipathModeId()
	{
		return m_MultipathModeId;
	}

	public String getPathWeight()
	{
		return m_PathWeight;
	}

	public String getAsymmetericAccess()
	{
		return m_AsymmetericAccess;
	}

	public String getTargetGroupPort()
	{
		return m_TargetGroupPort;
	}

	public String getAutoFallbackEnabled()
	{
		return m_AutoFallbackEnabled;
	}

	public int getFailoverFallback()
	{
		return m_FailoverFallback;
	}

	public String getSinglePathExposed()
	{
		return m_SinglePathExposed;
	}

	public String getOsDeviceLocation()
	{
		return m_OsDeviceLocation;
	}

	public int getVpathId()
	{
		return m_VpathId;
	}


	/**
	 * Setters store values without checking them. Passing Integer.MIN_VALUE marks the column
	 * invalid in the same way clear() does.
	 */
	public void setMultipathSettingId(int MultipathSettingId)
	{
		this.m_MultipathSettingId = MultipathSettingId;
	}

	public void setHostId(int HostId)
	{
		this.m_HostId = HostId;
	}

	public void setInitiatorPortId(int InitiatorPortId)
	{
		this.m_InitiatorPortId = InitiatorPortId;
	}

	public void setDriverId(int DriverId)
	{
		this.m_DriverId = DriverId;
	}

	public void setMultipathModeId(int MultipathModeId)
	{
		this.m_MultipathModeId = MultipathModeId;
	}

	public void setPathWeight(String PathWeight)
	{
		this.m_PathWeight = PathWeight;
	}

	public void setAsymmetericAccess(String AsymmetericAccess)
	{
		this.m_AsymmetericAccess = AsymmetericAccess;
	}

	public void setTargetGroupPort(String TargetGroupPort)
	{
		this.m_TargetGroupPort = TargetGroupPort;
	}

	public void setAutoFallbackEnabled(String AutoFallbackEnabled)
	{
		this.m_AutoFallbackEnabled = AutoFallbackEnabled;
	}

	public void setFailoverFallback(int FailoverFallback)
	{
		this.m_FailoverFallback = FailoverFallback;
	}

	public void setSinglePathExposed(String SinglePathExposed)
	{
		this.m_SinglePathExposed = SinglePathExposed;
	}

	public void setOsDeviceLocation(String OsDeviceLocation)
	{
		this.m_OsDeviceLocation = OsDeviceLocation;
	}

	public void setVpathId(int VpathId)
	{
		this.m_VpathId = VpathId;
	}


	/**
	 * Writes one "NAME:\t\tvalue\n" line per column, in declaration order. For example, HOST_ID
	 * set to 7 gives "HOST_ID:\t\t7\n". After clear() an int column prints -2147483648, and a null
	 * String prints "null" through StringBuffer.append.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();

		output.append("MULTIPATH_SETTING_ID:\t\t");
		output.append(this.getMultipathSettingId());
		output.append("\n");
		output.append("HOST_ID:\t\t");
		output.append(this.getHostId());
		output.append("\n");
		output.append("INITIATOR_PORT_ID:\t\t");
		output.append(this.getInitiatorPortId());
		output.append("\n");
		output.append("DRIVER_ID:\t\t");
		output.append(this.getDriverId());
		output.append("\n");
		output.append("MULTIPATH_MODE_ID:\t\t");
		output.append(this.getMultipathModeId());
		output.append("\n");
		output.append("PATH_WEIGHT:\t\t");
		output.append(this.getPathWeight());
		output.append("\n");
		output.append("ASYMMETERIC_ACCESS:\t\t");
		output.append(this.getAsymmetericAccess());
		output.append("\n");
		output.append("TARGET_GROUP_PORT:\t\t");
		output.append(this.getTargetGroupPort());
		output.append("\n");
		output.append("AUTO_FALLBACK_ENABLED:\t\t");
		output.append(this.getAutoFallbackEnabled());
		output.append("\n");
		output.append("FAILOVER_FALLBACK:\t\t");
		output.append(this.getFailoverFallback());
		output.append("\n");
		output.append("SINGLE_PATH_EXPOSED:\t\t");
		output.append(this.getSinglePathExposed());
		output.append("\n");
		output.append("OS_DEVICE_LOCATION:\t\t");
		output.append(this.getOsDeviceLocation());
		output.append("\n");
		output.append("VPATH_ID:\t\t");
		output.append(this.getVpathId());
		output.append("\n");


		return output.toString();
	}

	// Resets every column to its "invalid" sentinel value.
	public void clear()
	{
		// Integer.MIN_VALUE is the int sentinel, so a real stored value of Integer.MIN_VALUE
		// cannot be told apart from a cleared column.
		m_MultipathSettingId = Integer.MIN_VALUE;
		m_HostId = Integer.MIN_VALUE;
		m_InitiatorPortId = Integer.MIN_VALUE;
		m_DriverId = Integer.MIN_VALUE;
		m_MultipathModeId = Integer.MIN_VALUE;
		// The String columns use the shared DBConstants sentinel rather than null, so a cleared
		// row and a never-set row differ in their String fields.
		m_PathWeight = DBConstants.INVALID_STRING_VALUE;
		m_AsymmetericAccess = DBConstants.INVALID_STRING_VALUE;
		m_TargetGroupPort = DBConstants.INVALID_STRING_VALUE;
		m_AutoFallbackEnabled = DBConstants.INVALID_STRING_VALUE;
		m_FailoverFallback = Integer.MIN_VALUE;
		m_SinglePathExposed = DBConstants.INVALID_STRING_VALUE;
		m_OsDeviceLocation = DBConstants.INVALID_STRING_VALUE;
		m_VpathId = Integer.MIN_VALUE;

	}

	/**
	 * Static, so the table name is available without an instance.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Returns null for any name not in the registry. Keys are matched exactly with String.equals,
	 * so "host_id" returns null. The returned ColumnInfo is the shared registry object, so
	 * changing it affects every later caller.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Hashtable.clone is shallow. Adding or removing keys in the copy leaves the registry
	 * unchanged, but the copy holds the same ColumnInfo objects, so changing one of them changes
	 * the registry.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable) m_colList.clone();
	}
}
