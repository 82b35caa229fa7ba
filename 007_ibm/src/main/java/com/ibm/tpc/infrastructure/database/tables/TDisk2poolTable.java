package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Table: T_DISK2POOL <BR>
 * <b>Relationship table for mapping disks and pools.</b> 
 */
public abstract class TDisk2poolTable extends DBTable {

	/** The name of the Database table */
	protected static final String TABLE_NM = "T_DISK2POOL";
	/** The column definitions for the table */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
	/** The DiskId column */
	protected int m_DiskId;
	/** The PoolId column */
	protected int m_PoolId;

	/**
	 * These names are the keys into m_colList; a lookup with any other string returns null.
	 */
	public static final String DISK_ID = "DISK_ID";
	public static final String POOL_ID = "POOL_ID";
	
	/** The static intialize block that holds the data definitions for the table */
	 static {
		// DiskId
		ColumnInfo colInfo = new ColumnInfo();
		// Both columns record T_DISK2POOL as their table.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DISK_ID, colInfo);
		// PoolId
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POOL_ID);
		colInfo.setDataType(Types.INTEGER);
		// m_colList must be declared before this block, or these puts would throw
		// NullPointerException when the class loads.
		m_colList.put(POOL_ID, colInfo);
	}

	/**
	 * Main constructor 
	 */
	public TDisk2poolTable() {
	}

	/** @return  Object to access DiskId 
	 * */
	public int getDiskId(){return m_DiskId;}
	/** @return  Object to access PoolId 
	 *  
	 * */
	public int getPoolId(){return m_PoolId;}
	/** 
	 * @param DiskId Insert object for member variable 
	 */
	public void setDiskId(int DiskId){m_DiskId=DiskId;}
	/** 
	 * @param PoolId Insert object for member variable 
	 */
	public void setPoolId(int PoolId){m_PoolId=PoolId;}
	
	/**
	 * OverRide of toString which provide formatted return of all mamber data. 
	 * @see java.lang.Object#toString()
	 */
  public String toString() {
    // Both IDs print as -2147483648 after clear().
    StringBuffer output = new StringBuffer();
    output.append(DISK_ID + ":\t\t" + getDiskId() + "\n");
    output.append(POOL_ID + ":\t\t" + getPoolId() + "\n");
    return output.toString();
  }
	
	/**
	 * Reset the table back to default invalid values
	 */
  public void clear() {
    // Integer.MIN_VALUE marks an unset ID, so 0 can still be a real disk or pool ID.
    m_DiskId = Integer.MIN_VALUE;
    m_PoolId = Integer.MIN_VALUE;
  }
	
	/**
	 * Used to access the name of this table. 
	 * @return The name of the table. 
	 */
	public static String getTablename() {
		// This is static, so the name can be read without an instance.
		return TABLE_NM;
	}
	
	/**
	 * Get column info for supplied column. 
	 * @param colName Name of the column to return 
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// A null colName throws NullPointerException from Hashtable; an unknown name yields null.
		ColumnInfo columnInfo = m_colList.get(colName);
		// Unlike the other table classes, this hands back a copy of the entry. Callers can change
		// the result without touching the shared definition.
		return columnInfo != null ? (ColumnInfo) columnInfo.clone() : null;
	}
	
	/**
	 * Get all columns for this table. 
	 * @return List of columns for the table. 
	 */
  @SuppressWarnings("unchecked")
	public static Hashtable<String, ColumnInfo> getColumns() {
		// This map copy is shallow. Its values are the shared ColumnInfo objects, not the copies
		// that getColumnInfo returns.
		return (Hashtable) m_colList.clone();
	}

}
