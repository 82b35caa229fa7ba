/*
 * Holds one row of the T_STAT_STORAGE_VOLUME_HIST table as typed fields, plus a static catalogue
 * that describes each of its nine columns by name and SQL type. The static block fills the
 * catalogue once, when the class loads. Every instance and every caller shares that catalogue
 * through getColumnInfo and getColumns. Each field has a public name constant whose string equals
 * its catalogue key, so callers can look up a column's metadata with that constant. clear resets
 * every field to a marker value, so an object reused for another row keeps no data from the last
 * one.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TStatStorageVolumeHistTable extends DBTable
{
	protected static final String TABLE_NM = "T_STAT_STORAGE_VOLUME_HIST";
	/**
	 * Shared by all instances and keyed by column name. It is written only while the class loads
	 * and is read afterwards through the static accessors.
	 */
	private static Hashtable m_colList = new Hashtable();
	static
	{
		// Each column needs its own ColumnInfo because the map stores the reference. If one object
		// were reused, every key would point at the last column's settings.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SVID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put ("SVID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("STATISTIC_TIME");
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put ("STATISTIC_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("STATISTIC_TYPE");
		colInfo.setDataType(Types.CHAR);
		m_colList.put ("STATISTIC_TYPE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CAPACITY");
		// The four size columns are BIGINT and map to the long fields below. The id columns are
		// INTEGER and map to int fields.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put ("CAPACITY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("OVERHEAD");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put ("OVERHEAD", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USED_SPACE");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put ("USED_SPACE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("REAL_CAPACITY");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put ("REAL_CAPACITY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SUBSYSTEM_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put ("SUBSYSTEM_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("POOL_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put ("POOL_ID", colInfo);
	}
	public static final String SVID = "SVID";
	/**
	 * Until a setter or clear assigns them, fields hold Java defaults, 0 or null. For example,
	 * toString on a new object prints STATISTIC_TIME as null.
	 */
	protected int m_Svid;
	public static final String STATISTIC_TIME = "STATISTIC_TIME";
	protected Timestamp m_StatisticTime;
	public static final String STATISTIC_TYPE = "STATISTIC_TYPE";
	protected String m_StatisticType;
	public static final String CAPACITY = "CAPACITY";
	protected long m_Capacity;
	public static final String OVERHEAD = "OVERHEAD";
	protected long m_Overhead;
	public static final String USED_SPACE = "USED_SPACE";
	protected long m_UsedSpace;
	public static final String REAL_CAPACITY = "REAL_CAPACITY";
	protected long m_RealCapacity;
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	protected int m_SubsystemId;
	public static final String POOL_ID = "POOL_ID";
	protected int m_PoolId;
	public int getSvid()
	{
		return m_Svid;
	}
	public Timestamp getStatisticTime()
	{
		return m_StatisticTime;
	}
	public String getStatisticType()
	{
		return m_StatisticType;
	}
	public long getCapacity()
	{
		return m_Capacity;
	}
	public long getOverhead()
	{
		return m_Overhead;
	}
	public long getUsedSpace()
	{
		return m_UsedSpace;
	}
	public long getRealCapacity()
	{
		return m_RealCapacity;
	}
	public int getSubsystemId()
	{
		return m_SubsystemId;
	}
	public int getPoolId()
	{
		return m_PoolId;
	}
	public void setSvid(int Svid)
	{
		m_Svid = Svid;
	}
	/**
	 * Stores the caller's Timestamp reference as given. Later changes the caller makes to that
	 * object show through getStatisticTime.
	 */
	public void setStatisticTime(Timestamp StatisticTime)
	{
		m_StatisticTime = StatisticTime;
	}
	public void setStatisticType(String StatisticType)
	{
		m_StatisticType = StatisticType;
	}
	public void setCapacity(long Capacity)
	{
		m_Capacity = Capacity;
	}
	public void setOverhead(long Overhead)
	{
		m_Overhead = Overhead;
	}
	public void setUsedSpace(long UsedSpace)
	{
		m_UsedSpace = UsedSpace;
	}
	public void setRealCapacity(long RealCapacity)
	{
		m_RealCapacity = RealCapacity;
	}
	public void setSubsystemId(int SubsystemId)
	{
		m_SubsystemId = SubsystemId;
	}
	public void setPoolId(int PoolId)
	{
		m_PoolId = PoolId;
	}
	/**
	 * Builds one line per column in declaration order: the column name, two tabs, then the
	 * getter's value. For example, an SVID of 7 gives SVID:, two tabs, 7 and a newline.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append("SVID:\t\t");
		output.append(this.getSvid());
		output.append("\n");
		output.append("STATISTIC_TIME:\t\t");
		output.append(this.getStatisticTime());
		output.append("\n");
		output.append("STATISTIC_TYPE:\t\t");
		output.append(this.getStatisticType());
		output.append("\n");
		output.append("CAPACITY:\t\t");
		output.append(this.getCapacity());
		output.append("\n");
		output.append("OVERHEAD:\t\t");
		output.append(this.getOverhead());
		output.append("\n");
		output.append("USED_SPACE:\t\t");
		output.append(this.getUsedSpace());
		output.append("\n");
		output.append("REAL_CAPACITY:\t\t");
		output.append(this.getRealCapacity());
		output.append("\n");
		output.append("SUBSYSTEM_ID:\t\t");
		output.append(this.getSubsystemId());
		output.append("\n");
		output.append("POOL_ID:\t\t");
		output.append(this.getPoolId());
		output.append("\n");
		return output.toString();
	}
	/**
	 * Numeric fields get their type's MIN_VALUE instead of 0, so a cleared int field reads
	 * -2147483648. The timestamp and string fields get the marker constants from DBConstants.
	 */
	public void clear()
	{
		m_Svid = Integer.MIN_VALUE;
		m_StatisticTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_StatisticType = DBConstants.INVALID_STRING_VALUE;
		m_Capacity = Long.MIN_VALUE;
		m_Overhead = Long.MIN_VALUE;
		m_UsedSpace = Long.MIN_VALUE;
		m_RealCapacity = Long.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_PoolId = Integer.MIN_VALUE;
	}
	public static String getTablename()
	{
		return TABLE_NM;
	}
	/**
	 * Returns null for a name that is not in the catalogue, and Hashtable throws
	 * NullPointerException for a null name. The returned ColumnInfo is the shared instance, so
	 * changing it affects every later caller.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}
	public static Hashtable getColumns()
	{
		// The clone is shallow. Callers may add or remove entries without touching the shared map,
		// but the ColumnInfo values inside are still the shared objects.
		return (Hashtable)m_colList.clone();
	}
}
