/*
 * Models one row of the T_RES_DEVICE_PERSONALITY_SNAPSHOT table as a mutable record: protected
 * fields hold one value per column, plain getters and setters read and write them, and clear
 * resets each to a sentinel. A static initializer runs once when the class loads and fills a
 * class-wide Hashtable that maps each column-name constant to a ColumnInfo carrying the table name
 * and a java.sql.Types code. getColumnInfo and getColumns only read that map. The class declares
 * no constructor, so a new instance holds Java defaults (0 and null) until clear or the setters
 * run.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResDevicePersonalitySnapshotTable extends DBTable
{
	/**
	 * Copied into every ColumnInfo built below and returned by getTablename, so both always agree
	 * on the table name.
	 */
	protected static final String TABLE_NM = "T_RES_DEVICE_PERSONALITY_SNAPSHOT";
	/**
	 * Static, so one map serves every instance; it is filled only by the static block and keyed by
	 * the column-name constants.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	/**
	 * Primitive columns cannot be null, so clear marks them empty with Integer.MIN_VALUE or
	 * Short.MIN_VALUE instead.
	 */
	protected int m_SnapshotId;
	protected int m_SnapshotToId;
	protected int m_DevicePersonalityId;
	protected int m_ComputerId;
	/**
	 * The three IS_* flags are kept as String and registered as CHAR columns; clear sets them to
	 * DBConstants.INVALID_STRING_VALUE, not null.
	 */
	protected String m_IsNasFiler;
	protected String m_IsBlockStorage;
	protected String m_IsObjectStorage;
	protected short m_Detectable;
	protected int m_SubsystemId;
	/**
	 * Before clear runs this is null; after clear it holds DBConstants.INVALID_TIMESTAMP_VALUE.
	 */
	protected Timestamp m_UpdateTimestamp;
	
	/**
	 * Each name constant is both a key into m_colList and the label toString prints, so renaming
	 * one changes both.
	 */
	public static final String SNAPSHOT_ID 	= "SNAPSHOT_ID";
	public static final String SNAPSHOT_TO_ID 	= "SNAPSHOT_TO_ID";
	public static final String DEVICE_PERSONALITY_ID 	= "DEVICE_PERSONALITY_ID";
	public static final String COMPUTER_ID 	= "COMPUTER_ID";
	public static final String IS_NAS_FILER 	= "IS_NAS_FILER";
	public static final String IS_BLOCK_STORAGE 	= "IS_BLOCK_STORAGE";
	public static final String IS_OBJECT_STORAGE 	= "IS_OBJECT_STORAGE";
	public static final String DETECTABLE 	= "DETECTABLE";
	public static final String SUBSYSTEM_ID 	= "SUBSYSTEM_ID";
	public static final String UPDATE_TIMESTAMP 	= "UPDATE_TIMESTAMP";
	
	/**
	 * Each registered column gets its own ColumnInfo, and its name equals its map key, so
	 * getColumnInfo(SNAPSHOT_ID) returns the entry named SNAPSHOT_ID.
	 */
	static
	{
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setDataType(java.sql.Types.INTEGER);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SNAPSHOT_TO_ID, colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEVICE_PERSONALITY_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(DEVICE_PERSONALITY_ID, colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPUTER_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(COMPUTER_ID, colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_NAS_FILER);
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(IS_NAS_FILER, colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_BLOCK_STORAGE);
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(IS_BLOCK_STORAGE, colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_OBJECT_STORAGE);
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(IS_OBJECT_STORAGE, colInfo);
	
		// Registered as SMALLINT to match the short field that holds it.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// Registered as TIMESTAMP to match the java.sql.Timestamp field.
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
	

	}
	
	/**
	 * @return int
	 */
	public int getSnapshotId()
	{
		return this.m_SnapshotId;
	}
	/**
	 * @return int
	 */
	public int getSnapshotToId()
	{
		return this.m_SnapshotToId;
	}
	/**
	 * @return int
	 */
	public int getDevicePersonalityId()
	{
		return this.m_DevicePersonalityId;
	}
	/**
	 * @return int
	 */
	public int getComputerId()
	{
		return this.m_ComputerId;
	}
	/**
	 * @return String
	 */
	public String getIsNasFiler()
	{
		return this.m_IsNasFiler;
	}
	/**
	 * @return String
	 */
	public String getIsBlockStorage()
	{
		return this.m_IsBlockStorage;
	}
	/**
	 * @return String
	 */
	public String getIsObjectStorage()
	{
		return this.m_IsObjectStorage;
	}
	/**
	 * @return short
	 */
	public short getDetectable()
	{
		return this.m_Detectable;
	}
	/**
	 * @return int
	 */
	public int getSubsystemId()
	{
		return this.m_SubsystemId;
	}
	/**
	 * @return Timestamp
	 */
	public Timestamp getUpdateTimestamp()
	{
		return this.m_UpdateTimestamp;
	}
	
	public void setSnapshotId(int SnapshotId)
	{
		this.m_SnapshotId = SnapshotId;
	}
	public void setSnapshotToId(int SnapshotToId)
	{
		this.m_SnapshotToId = SnapshotToId;
	}
	public void setDevicePersonalityId(int DevicePersonalityId)
	{
		this.m_DevicePersonalityId = DevicePersonalityId;
	}
	public void setComputerId(int ComputerId)
	{
		this.m_ComputerId = ComputerId;
	}
	public void setIsNasFiler(String IsNasFiler)
	{
		this.m_IsNasFiler = IsNasFiler;
	}
	public void setIsBlockStorage(String IsBlockStorage)
	{
		this.m_IsBlockStorage = IsBlockStorage;
	}
	public void setIsObjectStorage(String IsObjectStorage)
	{
		this.m_IsObjectStorage = IsObjectStorage;
	}
	public void setDetectable(short Detectable)
	{
		this.m_Detectable = Detectable;
	}
	public void setSubsystemId(int SubsystemId)
	{
		this.m_SubsystemId = SubsystemId;
	}
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		this.m_UpdateTimestamp = UpdateTimestamp;
	}
	/**
	 * Method toString override.
	 */
	public String toString()
	{
		// Builds one line per column as name, colon, two tabs, value, newline; after clear the
		// first line reads SNAPSHOT_ID, colon, two tabs, -2147483648, and a String field that is
		// still null prints as the text null rather than throwing.
		StringBuffer output = new StringBuffer();
		output.append(SNAPSHOT_ID + ":\t\t" + getSnapshotId() + "\n");
		output.append(SNAPSHOT_TO_ID + ":\t\t" + getSnapshotToId() + "\n");
		output.append(DEVICE_PERSONALITY_ID + ":\t\t" + getDevicePersonalityId() + "\n");
		output.append(COMPUTER_ID + ":\t\t" + getComputerId() + "\n");
		output.append(IS_NAS_FILER + ":\t\t" + getIsNasFiler() + "\n");
		output.append(IS_BLOCK_STORAGE + ":\t\t" + getIsBlockStorage() + "\n");
		output.append(IS_OBJECT_STORAGE + ":\t\t" + getIsObjectStorage() + "\n");
		output.append(DETECTABLE + ":\t\t" + getDetectable() + "\n");
		output.append(SUBSYSTEM_ID + ":\t\t" + getSubsystemId() + "\n");
		output.append(UPDATE_TIMESTAMP + ":\t\t" + getUpdateTimestamp() + "\n");
		return output.toString();    
	}
	
    /**
     * This method clears all columns from this record
     */
	public  void clear()
	{
		// A stored value equal to Integer.MIN_VALUE or Short.MIN_VALUE cannot be told apart from a
		// cleared one, so readers that test for these sentinels treat such values as empty.
		m_SnapshotId = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_DevicePersonalityId = Integer.MIN_VALUE;
		m_ComputerId = Integer.MIN_VALUE;
		m_IsNasFiler = DBConstants.INVALID_STRING_VALUE;
		m_IsBlockStorage = DBConstants.INVALID_STRING_VALUE;
		m_IsObjectStorage = DBConstants.INVALID_STRING_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}
	
    /**
     * This method returns the tablename
     * 
     * @return String
     */
	public static String getTablename()
	{
		// Static, so the table name is available without creating a record.
		return TABLE_NM;
	}
	
    /**
     * This method returns the column info for col
     * 
     * @return ColumnInfo
     */
	public static ColumnInfo getColumnInfo(String col)
	{
		// Returns null for a name that is not a registered column, such as a misspelled one;
		// Hashtable throws NullPointerException if col is null.
		return (ColumnInfo) m_colList.get(col);
	}

   /**
     * This method returns a clone of the column list
     * 
     * @return Hashtable
     */
	public static Hashtable getColumns()
	{
		// The clone is shallow: callers may add or remove keys without touching the shared map,
		// but the ColumnInfo values are the same objects, so changing one is seen by every later
		// getColumnInfo call.
		return (Hashtable) m_colList.clone();
	}

}
