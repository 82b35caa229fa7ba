/*
 * Models one row of the T_RES_DEVICE_PERSONALITY table as a mutable record whose protected fields
 * hold the column values, read and written through plain accessors. A static initializer, run once
 * at class load, registers the eight columns in a class-wide Hashtable from column name to
 * ColumnInfo (table name plus java.sql.Types code), which the static lookup methods read. clear
 * replaces every field with a sentinel; until it or the setters run, fields hold Java defaults of
 * 0 and null.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResDevicePersonalityTable extends DBTable
{
	/**
	 * Stored into each ColumnInfo and returned by getTablename.
	 */
	protected static final String TABLE_NM = "T_RES_DEVICE_PERSONALITY";
	/**
	 * One map for the whole class, written only during static initialization.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	/**
	 * Integer columns; clear sets them to Integer.MIN_VALUE because an int cannot hold null.
	 */
	protected int m_DevicePersonalityId;
	protected int m_ComputerId;
	protected String m_IsNasFiler;
	protected String m_IsBlockStorage;
	protected String m_IsObjectStorage;
	/**
	 * Short to match the SMALLINT type registered for DETECTABLE; clear sets it to
	 * Short.MIN_VALUE.
	 */
	protected short m_Detectable;
	protected int m_SubsystemId;
	protected Timestamp m_UpdateTimestamp;
	
	/**
	 * These names serve as map keys for getColumnInfo and as the labels printed by toString.
	 */
	public static final String DEVICE_PERSONALITY_ID 	= "DEVICE_PERSONALITY_ID";
	public static final String COMPUTER_ID 	= "COMPUTER_ID";
	public static final String IS_NAS_FILER 	= "IS_NAS_FILER";
	public static final String IS_BLOCK_STORAGE 	= "IS_BLOCK_STORAGE";
	public static final String IS_OBJECT_STORAGE 	= "IS_OBJECT_STORAGE";
	public static final String DETECTABLE 	= "DETECTABLE";
	public static final String SUBSYSTEM_ID 	= "SUBSYSTEM_ID";
	public static final String UPDATE_TIMESTAMP 	= "UPDATE_TIMESTAMP";
	
	/**
	 * Every column gets a new ColumnInfo whose name matches its key, so a lookup by constant
	 * returns that column's own entry.
	 */
	static
	{
		ColumnInfo colInfo = new ColumnInfo();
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
	
		// DETECTABLE is the only SMALLINT column; the IS_* flags above are CHAR and the ids
		// INTEGER.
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
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
	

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
		// Prints each column on its own line in declaration order; for a new record not yet
		// cleared, DEVICE_PERSONALITY_ID shows 0 and the IS_* flags show null.
		StringBuffer output = new StringBuffer();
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
		// Afterwards a numeric getter returning Integer.MIN_VALUE or Short.MIN_VALUE means no
		// value, so a real value equal to those minimums looks cleared.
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
		// Static access to the table name, with no instance needed.
		return TABLE_NM;
	}
	
    /**
     * This method returns the column info for col
     * 
     * @return ColumnInfo
     */
	public static ColumnInfo getColumnInfo(String col)
	{
		// Null for unknown names; a null col makes Hashtable throw NullPointerException.
		return (ColumnInfo) m_colList.get(col);
	}

   /**
     * This method returns a clone of the column list
     * 
     * @return Hashtable
     */
	public static Hashtable getColumns()
	{
		// Only the table is copied: edits to the returned map leave the registry intact, but its
		// ColumnInfo objects are shared with it.
		return (Hashtable) m_colList.clone();
	}

}
