/*
 * Holds one row of T_RES_SUBSYSTEM_VOLUME_GROUP in five fields: two ints, two Strings and a
 * Timestamp. It also keeps static metadata for those columns. A static block fills a shared
 * name-to-ColumnInfo map once, at class initialization, and the static accessors read it without
 * an instance. The setters fill a row, clear() resets it to typed cleared markers, and toString()
 * prints it.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResSubsystemVolumeGroupTable extends DBTable
{
	/**
	 * Database table name.
	 */
	protected static final String  TABLE_NM = "T_RES_SUBSYSTEM_VOLUME_GROUP";
	
	/**
	 * Hashtable to store column metadata that is unique to table 
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Runs once, after m_colList exists. Each column's SQL type matches its field's Java type:
	 * INTEGER to int, VARCHAR to String, and TIMESTAMP to Timestamp. Each key equals the public
	 * constant of the same name.
	 */
	static
	{
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SUBSYSTEM_VOLUME_GROUP");
		colInfo.setName("VGID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("VGID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SUBSYSTEM_VOLUME_GROUP");
		colInfo.setName("SSID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SSID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SUBSYSTEM_VOLUME_GROUP");
		colInfo.setName("ID");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SUBSYSTEM_VOLUME_GROUP");
		colInfo.setName("NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("NAME",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SUBSYSTEM_VOLUME_GROUP");
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("UPDATE_TIMESTAMP",colInfo);
	}

	/**
	 * Column VGID
	 */
	public static final String VGID = "VGID";
	/**
	 * Column SSID
	 */
	public static final String SSID = "SSID";
	/**
	 * Column ID
	 */
	public static final String ID = "ID";
	/**
	 * Column NAME
	 */
	public static final String NAME = "NAME";
	/**
	 * Column UPDATE_TIMESTAMP
	 */
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	/**
	 * Column m_Vgid
	 */
	protected int m_Vgid;
	/**
	 * Column m_Ssid
	 */
	protected int m_Ssid;
	/**
	 * Column m_Id
	 */
	protected String m_Id;
	/**
	 * Column m_Name
	 */
	protected String m_Name;
	/**
	 * Column m_UpdateTimestamp
	 */
	protected Timestamp m_UpdateTimestamp;
	  /**
     * Column VGID 
     */
    public int getVgid() {
        return m_Vgid;
    }

	  /**
     * Column SSID 
     */
    public int getSsid() {
        return m_Ssid;
    }

	  /**
     * Column ID 
     */
    public String getId() {
        return m_Id;
    }

	  /**
     * Column NAME 
     */
    public String getName() {
        return m_Name;
    }

	  /**
     * Column UPDATE_TIMESTAMP 
     */
    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    public void setVgid(int Vgid)
    {
        m_Vgid = Vgid;
    }
     
    public void setSsid(int Ssid)
    {
        m_Ssid = Ssid;
    }
     
    public void setId(String Id)
    {
        m_Id = Id;
    }
     
    public void setName(String Name)
    {
        m_Name = Name;
    }
     
    /**
     * Keeps the caller's Timestamp object itself rather than a copy, so changes to that object
     * elsewhere also change this row's value.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }
    
    public String toString()
    {
        // Writes one "label, two tabs, value, newline" line per column, in registration order.
        // Null String or Timestamp values are appended as the text "null".
        StringBuffer output = new StringBuffer();
        output.append("VGID:\t\t");
        output.append(getVgid());
        output.append("\n");
        output.append("SSID:\t\t");
        output.append(getSsid());
        output.append("\n");
        output.append("ID:\t\t");
        output.append(getId());
        output.append("\n");
        output.append("NAME:\t\t");
        output.append(getName());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        return output.toString();
    }
    
    /**
    * Clears all values in the table
    */
    public void clear()
    {
    // The ints take Integer.MIN_VALUE so that a cleared id is not confused with 0, and the object
    // fields take the DBConstants markers for their types.
    m_Vgid = Integer.MIN_VALUE;
    m_Ssid = Integer.MIN_VALUE;
    m_Id = DBConstants.INVALID_STRING_VALUE;
    m_Name = DBConstants.INVALID_STRING_VALUE;
    m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }
    
	/**
	 * This method will return the name of the table.
	 */
 	public static String getTablename()
 	{
  		return TABLE_NM;
 	}
 	
	/**
	 * This method will return information about a column.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns null for an unknown or wrongly cased column name. A null name makes Hashtable
		// throw NullPointerException.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * This method will return a hashtable containing information for every column in the table.
	 */
	public static Hashtable getColumns()
	{
		// Returns a shallow copy. The map itself can be changed safely, but the ColumnInfo entries
		// in it are shared with the static map.
		return (Hashtable)m_colList.clone();
	}
}
