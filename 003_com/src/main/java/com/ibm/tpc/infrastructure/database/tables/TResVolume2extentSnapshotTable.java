package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/** 
 * This is an abstract class that provides the get and set methods
 * for the fields in the database table T_RES_VOLUME2EXTENT_SNAPSHOT 
 */
public abstract class TResVolume2extentSnapshotTable extends DBTable
{
	
	// the table name	 
	protected static final String TABLE_NM = "T_RES_VOLUME2EXTENT_SNAPSHOT";	

	// this holds the column information 
	private static Hashtable m_colList = null;

	// member variables 
	protected int m_SnapshotId;  
	protected int m_SnapshotToId;  
	protected int m_VolumeId;  
	protected int m_StorageExtentId;  
	protected long m_TotalNumExtents;  
	protected Timestamp m_UpdateTimestamp;  

	/** column names **/
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";  
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";  
	public static final String VOLUME_ID = "VOLUME_ID";  
	public static final String STORAGE_EXTENT_ID = "STORAGE_EXTENT_ID";  
	public static final String TOTAL_NUM_EXTENTS = "TOTAL_NUM_EXTENTS";  
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";  

	/**  
	 * Static initializer.  Create an entry for each column in the table describing name,
	 * type, etc about the column.
	 */
	static {
		// The map is built once at class load and keyed by the column-name constants. Lookups must
		// use those exact names.
		m_colList = new Hashtable();
		ColumnInfo colInfo = null;

		// SNAPSHOT_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		// These ID columns are INTEGER and match the int fields.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);
	    
		// SNAPSHOT_TO_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_TO_ID, colInfo);
	    
		// VOLUME_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(VOLUME_ID, colInfo);
	    
		// STORAGE_EXTENT_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_EXTENT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(STORAGE_EXTENT_ID, colInfo);
	    
		// TOTAL_NUM_EXTENTS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_NUM_EXTENTS);
		// TOTAL_NUM_EXTENTS is the only BIGINT column, matching its long field. Narrowing either
		// side to int would cut values above 2147483647.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(TOTAL_NUM_EXTENTS, colInfo);
	    
		// UPDATE_TIMESTAMP
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
	    
		// unnamed entry, never added to the column list
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setDataType(Types.INTEGER);
	}

	/** 
	 * get method for variable SnapshotId 
	 */
	public int getSnapshotId() {
		return m_SnapshotId;
	}

	/** 
	 * get method for variable SnapshotToId 
	 */
	public int getSnapshotToId() {
		return m_SnapshotToId;
	}

	/** 
	 * get method for variable VolumeId 
	 */
	public int getVolumeId() {
		return m_VolumeId;
	}

	/** 
	 * get method for variable StorageExtentId 
	 */
	public int getStorageExtentId() {
		return m_StorageExtentId;
	}

	/** 
	 * get method for variable TotalNumExtents 
	 */
	public long getTotalNumExtents() {
		return m_TotalNumExtents;
	}

	/** 
	 * get method for variable UpdateTimestamp 
	 */
	public Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}

	/** 
	 * set method for variable SnapshotId 
	 */
	public void setSnapshotId(int SnapshotId ) {
		m_SnapshotId = SnapshotId;
	}

	/** 
	 * set method for variable SnapshotToId 
	 */
	public void setSnapshotToId(int SnapshotToId ) {
		m_SnapshotToId = SnapshotToId;
	}

	/** 
	 * set method for variable VolumeId 
	 */
	public void setVolumeId(int VolumeId ) {
		m_VolumeId = VolumeId;
	}

	/** 
	 * set method for variable StorageExtentId 
	 */
	public void setStorageExtentId(int StorageExtentId ) {
		m_StorageExtentId = StorageExtentId;
	}

	/** 
	 * set method for variable TotalNumExtents 
	 */
	public void setTotalNumExtents(long TotalNumExtents ) {
		m_TotalNumExtents = TotalNumExtents;
	}

	/** 
	 * set method for variable UpdateTimestamp 
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp ) {
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Returns a string respresentation of this table
	 */
	@Override
	public String toString()
	{
		// Columns are printed in declaration order, one per line, as the name, a colon, two tabs
		// and the value. A null timestamp prints as "null".
		StringBuffer output = new StringBuffer();

		output.append(SNAPSHOT_ID); 
		output.append(":\t\t");
		output.append(this.getSnapshotId()); 
		output.append("\n");

		output.append(SNAPSHOT_TO_ID); 
		output.append(":\t\t");
		output.append(this.getSnapshotToId()); 
		output.append("\n");

		output.append(VOLUME_ID); 
		output.append(":\t\t");
		output.append(this.getVolumeId()); 
		output.append("\n");

		output.append(STORAGE_EXTENT_ID); 
		output.append(":\t\t");
		output.append(this.getStorageExtentId()); 
		output.append("\n");

		output.append(TOTAL_NUM_EXTENTS); 
		output.append(":\t\t");
		output.append(this.getTotalNumExtents()); 
		output.append("\n");

		output.append(UPDATE_TIMESTAMP); 
		output.append(":\t\t");
		output.append(this.getUpdateTimestamp()); 
		output.append("\n");

		return output.toString();
	}


	/** 
	 * This clears all attributes of this table
	 */
	public void clear()
	{
		// Fields are reset to MIN_VALUE sentinels that mark them as not set: -2147483648 for the
		// ints and -9223372036854775808 for the long. The timestamp takes the invalid value from
		// DBConstants.
		m_SnapshotId = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_VolumeId = Integer.MIN_VALUE;
		m_StorageExtentId = Integer.MIN_VALUE;
		m_TotalNumExtents = Long.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;

	}

	/**
	 * Returns the name of the table described by this object.  This is
	 * not an instance method so it can be used without having to have
	 * a specific instance of this object to call it on.
	 */
	public static String getTablename()
	{
		return TABLE_NM;	
	}

	/**
	 * Called to get information about a specific column in this table
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// A null column name throws NullPointerException from Hashtable. An unknown name returns
		// null.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Returns a list of information about the columns for this table
	 */
	public static Hashtable getColumns()
	{
		// The shallow copy lets callers change the returned map freely, while the ColumnInfo
		// entries stay shared with this class.
		return (Hashtable) m_colList.clone();
	}
}
