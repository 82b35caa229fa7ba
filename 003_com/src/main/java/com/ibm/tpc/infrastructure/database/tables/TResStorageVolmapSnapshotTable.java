/*
 * Holds one row of T_RES_STORAGE_VOLMAP_SNAPSHOT as four int fields, and keeps static metadata for
 * that table's columns. A static block fills a shared map from column name to ColumnInfo once,
 * when the class is initialized. getTablename, getColumnInfo and getColumns read that map without
 * needing an instance. A row's values come in through the setters, are reset by clear() and are
 * printed by toString(). The class is abstract, so rows exist only as subclass instances.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResStorageVolmapSnapshotTable extends DBTable
{
	/**
	 * Database table name.
	 */
	protected static final String  TABLE_NM = "T_RES_STORAGE_VOLMAP_SNAPSHOT";
	
	/**
	 * Hashtable to store column metadata that is unique to table 
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Runs once at class initialization, after m_colList is created, because that field's
	 * initializer comes first in textual order. Each column gets a fresh ColumnInfo, so no two
	 * entries share an object. Each map key equals the public constant of the same name below, so
	 * getColumnInfo(SNAPSHOT_ID) finds its entry.
	 */
	static
	{
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_VOLMAP_SNAPSHOT");
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SNAPSHOT_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_VOLMAP_SNAPSHOT");
		colInfo.setName("SNAPSHOT_TO_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SNAPSHOT_TO_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_VOLMAP_SNAPSHOT");
		colInfo.setName("SVID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SVID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_VOLMAP_SNAPSHOT");
		colInfo.setName("MASKING_INFO_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("MASKING_INFO_ID",colInfo);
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
	 * Column SVID
	 */
	public static final String SVID = "SVID";
	/**
	 * Column MASKING_INFO_ID
	 */
	public static final String MASKING_INFO_ID = "MASKING_INFO_ID";

	/**
	 * Column m_SnapshotId
	 */
	protected int m_SnapshotId;
	/**
	 * Column m_SnapshotToId
	 */
	protected int m_SnapshotToId;
	/**
	 * Column m_Svid
	 */
	protected int m_Svid;
	/**
	 * Column m_MaskingInfoId
	 */
	protected int m_MaskingInfoId;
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
     * Column SVID 
     */
    public int getSvid() {
        return m_Svid;
    }
	  /**
     * Column MASKING_INFO_ID 
     */
    public int getMaskingInfoId() {
        return m_MaskingInfoId;
    }

    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }
     
    public void setSnapshotToId(int SnapshotToId)
    {
        m_SnapshotToId = SnapshotToId;
    }
     
    public void setSvid(int Svid)
    {
        m_Svid = Svid;
    }
     
    public void setMaskingInfoId(int MaskingInfoId)
    {
        m_MaskingInfoId = MaskingInfoId;
    }
    
    public String toString()
    {
        // Each column becomes one line made of its label, two tabs, its value and a newline, in
        // the same order in which the static block registers the columns.
        StringBuffer output = new StringBuffer();
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append("SNAPSHOT_TO_ID:\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        output.append("SVID:\t\t");
        output.append(getSvid());
        output.append("\n");
        output.append("MASKING_INFO_ID:\t\t");
        output.append(getMaskingInfoId());
        output.append("\n");
        return output.toString();
    }
    
    /**
    * Clears all values in the table
    */
    public void clear()
    {
    // Integer.MIN_VALUE marks each field as cleared, which keeps it apart from a real 0; a cleared
    // row prints "SNAPSHOT_ID:" followed by two tabs and -2147483648.
    m_SnapshotId = Integer.MIN_VALUE;
    m_SnapshotToId = Integer.MIN_VALUE;
    m_Svid = Integer.MIN_VALUE;
    m_MaskingInfoId = Integer.MIN_VALUE;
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
		// The lookup uses the exact, case-sensitive column name. An unknown name returns null, and
		// a null name makes Hashtable throw NullPointerException.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * This method will return a hashtable containing information for every column in the table.
	 */
	public static Hashtable getColumns()
	{
		// Returns a shallow copy. Callers can add or remove entries without touching the shared
		// map, but the ColumnInfo values are the same objects, so changing one changes it for
		// every caller.
		return (Hashtable)m_colList.clone();
	}
}
