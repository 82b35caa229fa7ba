/*
 * Holds one row of the T_RES_VOLGROUP table in memory and describes that table's columns. A shared
 * static map is filled once when the class loads. It ties each column-name constant to a
 * ColumnInfo carrying the table name, the column name and a java.sql.Types code, and getColumnInfo
 * and getColumns only read it. Each instance keeps one field per column, read and written through
 * plain getters and setters, reset by clear and printed by toString in the same column order. The
 * class is abstract, so a subclass is needed to create row objects.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Row values are per instance, while the column catalogue below is static and shared by every
 * instance and every subclass.
 */
abstract public class TResVolgroupTable extends DBTable
{
	/**
	 * Copied into every ColumnInfo built in the static block and returned by getTablename, so
	 * changing it renames the table for every lookup made through this class.
	 */
	protected static final String TABLE_NM = "T_RES_VOLGROUP";
	/**
	 * Keyed by the exact column-name string. A Hashtable keeps no insertion order, so iterating it
	 * does not follow the order of the constants below. Entries are added only in the static
	 * block, and getColumns hands out a copy, so this class never changes the map after loading.
	 */
	private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();

	/**
	 * One field per column. DECIMAL columns are held as double, SMALLINT as short, INTEGER as int,
	 * CHAR and VARCHAR as String, and TIMESTAMP as java.sql.Timestamp, matching the type codes
	 * registered in the static block.
	 */
	protected int	m_VolgroupId;
	protected String	m_Name;
	protected int	m_ComputerId;
	protected double	m_Freespace;
	protected double	m_Capacity;
	protected short	m_VolgroupType;
	protected String	m_Lss; 
	protected short	m_Config;
	protected int	m_Nbrvolumes;
	protected String	m_DiskGroup;
	protected short	m_Status;
	protected short	m_Format;
	protected double	m_SurfLunCap;
	protected double	m_UnsurfLunCap;
	protected int	m_Nbrdisks;
	protected Timestamp	m_DiscoveredTime;
	protected Timestamp	m_LastProbeTime;
	protected String	m_RankId;
	protected String	m_RaidId;
	protected short	m_Detectable;
	protected Timestamp	m_UpdateTimestamp;
	protected short	m_PropagatedStatus;
	protected short	m_AckStatus;
	protected short	m_TechnologyModel;
	protected short	m_ManualLicense;
	
	
	/**
	 * These names serve both as catalogue keys and as labels in toString. getColumnInfo matches
	 * the full string, case included, so each constant must equal the column name exactly.
	 */
	public static final String VOLGROUP_ID="VOLGROUP_ID";
	public static final String NAME="NAME";
	public static final String COMPUTER_ID="COMPUTER_ID";
	public static final String FREESPACE="FREESPACE";
	public static final String CAPACITY="CAPACITY";
	public static final String VOLGROUP_TYPE="VOLGROUP_TYPE";
	public static final String LSS="LSS";
	public static final String CONFIG="CONFIG";
	public static final String NBRVOLUMES="NBRVOLUMES";
	public static final String DISK_GROUP="DISK_GROUP";
	public static final String STATUS="STATUS";
	public static final String FORMAT="FORMAT";
	public static final String SURF_LUN_CAP="SURF_LUN_CAP";
	public static final String UNSURF_LUN_CAP="UNSURF_LUN_CAP";
	public static final String NBRDISKS="NBRDISKS";
	public static final String DISCOVERED_TIME="DISCOVERED_TIME";
	public static final String LAST_PROBE_TIME="LAST_PROBE_TIME";
	public static final String RANK_ID="RANK_ID";
	public static final String RAID_ID="RAID_ID";
	public static final String DETECTABLE="DETECTABLE";
	public static final String UPDATE_TIMESTAMP="UPDATE_TIMESTAMP";
	public static final String PROPAGATED_STATUS="PROPAGATED_STATUS";
	public static final String ACK_STATUS="ACK_STATUS";
	public static final String TECHNOLOGY_MODEL="TECHNOLOGY_MODEL";
	public static final String MANUAL_LICENSE="MANUAL_LICENSE";
	
	/**
	 * Runs once, when the class is initialised, before any static method can read the map. Each
	 * column gets its table name, column name and JDBC type code set before it is stored.
	 */
	static
	{
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLGROUP_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(VOLGROUP_ID, colInfo);
		// A fresh ColumnInfo is needed for each column. Reusing the previous object would make
		// every key point at one instance, which would end up holding only the last column's name
		// and type.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPUTER_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(COMPUTER_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FREESPACE);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(FREESPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAPACITY);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLGROUP_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(VOLGROUP_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LSS);
		// LSS is registered as fixed-length CHAR rather than VARCHAR, although its field is an
		// ordinary String like the VARCHAR columns.
		colInfo.setDataType(Types.CHAR);
		m_colList.put(LSS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONFIG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CONFIG, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NBRVOLUMES);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NBRVOLUMES, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_GROUP);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DISK_GROUP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FORMAT);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(FORMAT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SURF_LUN_CAP);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(SURF_LUN_CAP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNSURF_LUN_CAP);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(UNSURF_LUN_CAP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NBRDISKS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NBRDISKS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISCOVERED_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(DISCOVERED_TIME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_PROBE_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(LAST_PROBE_TIME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RANK_ID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(RANK_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RAID_ID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(RAID_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PROPAGATED_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TECHNOLOGY_MODEL);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TECHNOLOGY_MODEL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MANUAL_LICENSE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(MANUAL_LICENSE, colInfo);
	}
	
	/**
	 * Getters return the stored value as is. The Timestamp getters hand back the stored object
	 * itself, not a copy, so a caller that changes a returned Timestamp also changes this row.
	 */
	public int 	getVolgroupId()
	{
			return m_VolgroupId;
	}
	public String 	getName()
	{
			return m_Name;
	}
	public int 	getComputerId()
	{
			return m_ComputerId;
	}
	public double 	getFreespace()
	{
			return m_Freespace;
	}
	public double 	getCapacity()
	{
			return m_Capacity;
	}
	public short 	getVolgroupType()
	{
			return m_VolgroupType;
	}
	public String 	getLss()
	{
			return m_Lss;
	}
	public short 	getConfig()
	{
			return m_Config;
	}
	public int 	getNbrvolumes()
	{
			return m_Nbrvolumes;
	}
	public String 	getDiskGroup()
	{
			return m_DiskGroup;
	}
	public short 	getStatus()
	{
			return m_Status;
	}
	public short 	getFormat()
	{
			return m_Format;
	}
	public double 	getSurfLunCap()
	{
			return m_SurfLunCap;
	}
	public double 	getUnsurfLunCap()
	{
			return m_UnsurfLunCap;
	}
	public int 	getNbrdisks()
	{
			return m_Nbrdisks;
	}
	public Timestamp 	getDiscoveredTime()
	{
			return m_DiscoveredTime;
	}
	public Timestamp 	getLastProbeTime()
	{
			return m_LastProbeTime;
	}
	public String 	getRankId()
	{
			return m_RankId;
	}
	public String 	getRaidId()
	{
			return m_RaidId;
	}
	public short 	getDetectable()
	{
			return m_Detectable;
	}
	public Timestamp 	getUpdateTimestamp()
	{
			return m_UpdateTimestamp;
	}
	public short 	getPropagatedStatus()
	{
			return m_PropagatedStatus;
	}
	public short 	getAckStatus()
	{
			return m_AckStatus;
	}
	public short 	getTechnologyModel()
	{
			return m_TechnologyModel;
	}
	public short 	getManualLicense()
	{
			return m_ManualLicense;
	}
	/**
	 * Setters store the argument without checks: counts and capacities get no range test, and
	 * strings and timestamps get no null test. A null stored here later prints as the text null in
	 * toString.
	 */
	public void 	setVolgroupId(int VolgroupId)
	{
			m_VolgroupId = VolgroupId;
	}
	public void 	setName(String Name)
	{
			m_Name = Name;
	}
	public void 	setComputerId(int ComputerId)
	{
			m_ComputerId = ComputerId;
	}
	public void 	setFreespace(double Freespace)
	{
			m_Freespace = Freespace;
	}
	public void 	setCapacity(double Capacity)
	{
			m_Capacity = Capacity;
	}
	public void 	setVolgroupType(short VolgroupType)
	{
			m_VolgroupType = VolgroupType;
	}
	public void 	setLss(String Lss)
	{
			m_Lss = Lss;
	}
	public void 	setConfig(short Config)
	{
			m_Config = Config;
	}
	public void 	setNbrvolumes(int Nbrvolumes)
	{
			m_Nbrvolumes = Nbrvolumes;
	}
	public void 	setDiskGroup(String DiskGroup)
	{
			m_DiskGroup = DiskGroup;
	}
	public void 	setStatus(short Status)
	{
			m_Status = Status;
	}
	public void 	setFormat(short Format)
	{
			m_Format = Format;
	}
	public void 	setSurfLunCap(double SurfLunCap)
	{
			m_SurfLunCap = SurfLunCap;
	}
	public void 	setUnsurfLunCap(double UnsurfLunCap)
	{
			m_UnsurfLunCap = UnsurfLunCap;
	}
	public void 	setNbrdisks(int Nbrdisks)
	{
			m_Nbrdisks = Nbrdisks;
	}
	public void 	setDiscoveredTime(Timestamp DiscoveredTime)
	{
			m_DiscoveredTime = DiscoveredTime;
	}
	public void 	setLastProbeTime(Timestamp LastProbeTime)
	{
			m_LastProbeTime = LastProbeTime;
	}
	public void 	setRankId(String RankId)
	{
			m_RankId = RankId;
	}
	public void 	setRaidId(String RaidId)
	{
			m_RaidId = RaidId;
	}
	public void 	setDetectable(short Detectable)
	{
			m_Detectable = Detectable;
	}
	public void 	setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
			m_UpdateTimestamp = UpdateTimestamp;
	}
	public void 	setPropagatedStatus(short PropagatedStatus)
	{
			m_PropagatedStatus = PropagatedStatus;
	}
	public void 	setAckStatus(short AckStatus)
	{
			m_AckStatus = AckStatus;
	}
	public void 	setTechnologyModel(short TechnologyModel)
	{
			m_TechnologyModel = TechnologyModel;
	}
	public void 	setManualLicense(short ManualLicense)
	{
			m_ManualLicense = ManualLicense;
	}
	
	
	/**
	 * Builds a dump with one line per column, in declaration order. Each line is the column name,
	 * a colon, two tab characters and the value, then a newline; a volgroup id of 5 gives
	 * VOLGROUP_ID: followed by two tabs and 5. Values come through the getters, so a subclass that
	 * overrides a getter changes what is printed.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(VOLGROUP_ID+":\t\t");
		output.append(getVolgroupId());
		output.append("\n");
		output.append(NAME+":\t\t");
		output.append(getName());
		output.append("\n");
		output.append(COMPUTER_ID+":\t\t");
		output.append(getComputerId());
		output.append("\n");
		// Doubles are appended in Java's default form, so a capacity of 1024 prints as 1024.0, and
		// values of ten million or more switch to exponent form, such as 1.5E7.
		output.append(FREESPACE+":\t\t");
		output.append(getFreespace());
		output.append("\n");
		output.append(CAPACITY+":\t\t");
		output.append(getCapacity());
		output.append("\n");
		output.append(VOLGROUP_TYPE+":\t\t");
		output.append(getVolgroupType());
		output.append("\n");
		output.append(LSS+":\t\t");
		output.append(getLss());
		output.append("\n");
		output.append(CONFIG+":\t\t");
		output.append(getConfig());
		output.append("\n");
		output.append(NBRVOLUMES+":\t\t");
		output.append(getNbrvolumes());
		output.append("\n");
		output.append(DISK_GROUP+":\t\t");
		output.append(getDiskGroup());
		output.append("\n");
		output.append(STATUS+":\t\t");
		output.append(getStatus());
		output.append("\n");
		output.append(FORMAT+":\t\t");
		output.append(getFormat());
		output.append("\n");
		output.append(SURF_LUN_CAP+":\t\t");
		output.append(getSurfLunCap());
		output.append("\n");
		output.append(UNSURF_LUN_CAP+":\t\t");
		output.append(getUnsurfLunCap());
		output.append("\n");
		output.append(NBRDISKS+":\t\t");
		output.append(getNbrdisks());
		output.append("\n");
		// Timestamps are appended through Timestamp.toString, giving the yyyy-mm-dd
		// hh:mm:ss.fffffffff form; a null timestamp prints as null.
		output.append(DISCOVERED_TIME+":\t\t");
		output.append(getDiscoveredTime());
		output.append("\n");
		output.append(LAST_PROBE_TIME+":\t\t");
		output.append(getLastProbeTime());
		output.append("\n");
		output.append(RANK_ID+":\t\t");
		output.append(getRankId());
		output.append("\n");
		output.append(RAID_ID+":\t\t");
		output.append(getRaidId());
		output.append("\n");
		output.append(DETECTABLE+":\t\t");
		output.append(getDetectable());
		output.append("\n");
		output.append(UPDATE_TIMESTAMP+":\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append(PROPAGATED_STATUS+":\t\t");
		output.append(getPropagatedStatus());
		output.append("\n");
		output.append(ACK_STATUS+":\t\t");
		output.append(getAckStatus());
		output.append("\n");
		output.append(TECHNOLOGY_MODEL+":\t\t");
		output.append(getTechnologyModel());
		output.append("\n");
		output.append(MANUAL_LICENSE+":\t\t");
		output.append(getManualLicense());
		output.append("\n");
		
		return output.toString();
	}
	/**
	 * Resets every field to a marker value instead of zero: Integer.MIN_VALUE for int columns,
	 * Short.MIN_VALUE for short columns, Double.MIN_VALUE for double columns, and the DBConstants
	 * invalid values for strings and timestamps. For example, after clear getVolgroupId() returns
	 * -2147483648 and getStatus() returns -32768, so those fields differ from a stored 0.
	 */
	public void clear()
	{
			m_VolgroupId = Integer.MIN_VALUE;
			m_Name = DBConstants.INVALID_STRING_VALUE;
			m_ComputerId = Integer.MIN_VALUE;
			m_Freespace = Double.MIN_VALUE;
			m_Capacity = Double.MIN_VALUE;
			m_VolgroupType = Short.MIN_VALUE;
			m_Lss = DBConstants.INVALID_STRING_VALUE;
			m_Config = Short.MIN_VALUE;
			m_Nbrvolumes = Integer.MIN_VALUE;
			m_DiskGroup = DBConstants.INVALID_STRING_VALUE;
			m_Status = Short.MIN_VALUE;
			m_Format = Short.MIN_VALUE;
			m_SurfLunCap = Double.MIN_VALUE;
			m_UnsurfLunCap = Double.MIN_VALUE;
			m_Nbrdisks = Integer.MIN_VALUE;
			m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
			m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
			m_RankId = DBConstants.INVALID_STRING_VALUE;
			m_RaidId = DBConstants.INVALID_STRING_VALUE;
			m_Detectable = Short.MIN_VALUE;
			m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
			m_PropagatedStatus = Short.MIN_VALUE;
			m_AckStatus = Short.MIN_VALUE;
			m_TechnologyModel = Short.MIN_VALUE;
			m_ManualLicense = Short.MIN_VALUE;
	}
	
	/**
	 * Static, so it answers for the class without a row instance; it gives the same name stored in
	 * every ColumnInfo of the catalogue.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}
	/**
	 * Looks the name up in the shared map. An unknown or differently cased name, such as
	 * volgroup_id in lower case, returns null, and a null name throws NullPointerException because
	 * Hashtable rejects null keys. The ColumnInfo returned is the shared instance, so changes made
	 * to it are seen by every later caller.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return m_colList.get(colName);
	}
	/**
	 * Returns a shallow clone. Callers may add or remove entries without touching the catalogue,
	 * but the ColumnInfo values inside are the same objects the shared map holds. The cast is
	 * unchecked because Hashtable.clone is declared to return Object.
	 */
	public static Hashtable<String,ColumnInfo> getColumns()
	{
		return (Hashtable<String,ColumnInfo>) m_colList.clone();
	}
	
}
