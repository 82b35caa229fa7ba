/*
 * Holds one row of T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT in seven fields: four ints, two Strings
 * and a Timestamp. It also keeps static metadata for the table's columns. A static block fills a
 * shared map from column name to ColumnInfo once, at class initialization. getTablename,
 * getColumnInfo and getColumns read that map without needing an instance. The setters fill a row,
 * clear() resets every field to a typed cleared marker, and toString() prints the fields in
 * registration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResSubsystemVolumeGroupSnapshotTable extends DBTable
{
	/**
	 * Database table name.
	 */
	protected static final String  TABLE_NM = "T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT";
	
	/**
	 * Hashtable to store column metadata that is unique to table 
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Runs once, after m_colList has been created, and gives each column its own ColumnInfo. The
	 * SQL types match the field types below: INTEGER to int, VARCHAR to String, and TIMESTAMP to
	 * java.sql.Timestamp. Keys equal the public name constants, so getColumnInfo(VGID) finds its
	 * entry.
	 */
	static
	{
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT");
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SNAPSHOT_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT");
		colInfo.setName("SNAPSHOT_TO_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SNAPSHOT_TO_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT");
		colInfo.setName("VGID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("VGID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT");
		colInfo.setName("SSID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SSID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT");
		colInfo.setName("ID");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT");
		colInfo.setName("NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("NAME",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT");
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("UPDATE_TIMESTAMP",colInfo);
	}

	/**
	 * Column SNAPSHOT_ID
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

	/**
	 * Column SNAPSHOT_TO_ID
	 */
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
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
	 * Column m_SnapshotId
	 */
	protected int m_SnapshotId;
	/**
	 * Column m_SnapshotToId
	 */
	protected int m_SnapshotToId;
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
     * Column SNAPSHOT_ID 
     */
    public int getSnapshotId() {
        return m_SnapshotId;
    }

	  /**
     * Column SNAPSHOT_TO_ID 
     */
    public int getSnapshotToId() {
        return m_SnapshotToId;
    }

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

    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }
     
    public void setSnapshotToId(int SnapshotToId)
    {
        m_SnapshotToId = SnapshotToId;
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
     * Stores the caller's Timestamp reference without copying it. Because Timestamp is mutable,
     * later changes the caller makes to that object show up in this row, and getUpdateTimestamp
     * hands the same object back.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }
    
    public String toString()
    {
        // Writes one "label, two tabs, value, newline" line per column. A null ID, NAME or
        // UPDATE_TIMESTAMP is appended as the text "null". A non-null Timestamp is appended
        // through its toString() form.
        StringBuffer output = new StringBuffer();
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append("SNAPSHOT_TO_ID:\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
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
    // The int fields take Integer.MIN_VALUE, which keeps a cleared id apart from a real 0; a
    // cleared row prints -2147483648 for each of them.
    m_SnapshotId = Integer.MIN_VALUE;
    m_SnapshotToId = Integer.MIN_VALUE;
    m_Vgid = Integer.MIN_VALUE;
    m_Ssid = Integer.MIN_VALUE;
    // The String and Timestamp fields take the shared markers from DBConstants rather than a type
    // minimum, so a check for a cleared field has to compare against those same constants.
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
		// Lookup is exact and case-sensitive, and an unknown column name returns null. A null name
		// makes Hashtable throw NullPointerException.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * This method will return a hashtable containing information for every column in the table.
	 */
	public static Hashtable getColumns()
	{
		// Returns a shallow copy. Adding or removing entries in it leaves the shared map
		// unchanged, but the ColumnInfo values are the same objects, so changing one of them
		// affects every caller.
		return (Hashtable)m_colList.clone();
	}
}
