/*
 * Holds one row of T_RES_MASKING_INFO2IO_GROUP as three integer identifiers and an update
 * timestamp, with a static map from column name to ColumnInfo built once when the class loads.
 * Setters and getters move values in and out, toString prints one line per column, and clear()
 * writes marker values. The static methods serve column metadata without an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResMaskingInfo2ioGroupTable extends DBTable {
	
	protected final static String TABLE_NM = "T_RES_MASKING_INFO2IO_GROUP";

	/**
	 * Filled only by the static block, with four entries keyed by the literal column names, and
	 * shared by all instances.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	// member variables
	protected int m_IoGroupId;
	protected int m_MaskingInfoId;
	protected int m_SubsystemId;
	/**
	 * The only reference-typed column here. The getter and setter pass the Timestamp object
	 * itself, so a caller that mutates it changes this row's value too.
	 */
	protected Timestamp m_UpdateTimestamp;

	
	public static final String IO_GROUP_ID = "IO_GROUP_ID";
	public static final String MASKING_INFO_ID = "MASKING_INFO_ID";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	
	
	static {
		
		// Define Column Info.
		ColumnInfo colInfo = new ColumnInfo();
  		// Each column gets its own ColumnInfo, so the four map entries stay independent of each
  		// other.
  		colInfo.setTableName(TABLE_NM);	   			
	  	colInfo.setName("IO_GROUP_ID");
	  	colInfo.setDataType(Types.INTEGER);
	  	m_colList.put("IO_GROUP_ID", colInfo);		
		
		// Define Column Info.
		colInfo = new ColumnInfo();
  		colInfo.setTableName(TABLE_NM);	   			
	  	colInfo.setName("MASKING_INFO_ID");
	  	colInfo.setDataType(Types.INTEGER);
	  	m_colList.put("MASKING_INFO_ID", colInfo);		
		
		// Define Column Info.
		colInfo = new ColumnInfo();
  		colInfo.setTableName(TABLE_NM);	   			
	  	colInfo.setName("SUBSYSTEM_ID");
	  	colInfo.setDataType(Types.INTEGER);
	  	m_colList.put("SUBSYSTEM_ID", colInfo);		
		
		// Define Column Info.
		colInfo = new ColumnInfo();
  		colInfo.setTableName(TABLE_NM);	   			
	  	colInfo.setName("UPDATE_TIMESTAMP");
	  	// Typed TIMESTAMP to match the java.sql.Timestamp field, while the three id columns are
	  	// INTEGER.
	  	colInfo.setDataType(Types.TIMESTAMP);
	  	m_colList.put("UPDATE_TIMESTAMP", colInfo);		
		
	}

	
	// Getters
	
	public int getIoGroupId() {
		return m_IoGroupId;
	}	
		
	public int getMaskingInfoId() {
		return m_MaskingInfoId;
	}	
		
	public int getSubsystemId() {
		return m_SubsystemId;
	}	
		
	public Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}	
		
	// Setters
	
	public void setIoGroupId (int IoGroupId ) {
		m_IoGroupId = IoGroupId;
	}
		
	public void setMaskingInfoId (int MaskingInfoId ) {
		m_MaskingInfoId = MaskingInfoId;
	}
		
	public void setSubsystemId (int SubsystemId ) {
		m_SubsystemId = SubsystemId;
	}
		
	public void setUpdateTimestamp (Timestamp UpdateTimestamp ) {
		m_UpdateTimestamp = UpdateTimestamp;
	}
		
		
	
	/**
	 * Return string representation of the object
	 */
	public String toString () {
		
		// Integer ids are appended as decimal numbers and a null timestamp as the text null. After
		// clear(), each id line reads -2147483648.
		StringBuffer output = new StringBuffer();   	
    	
		// IOGROUPID
	  	output.append("IO_GROUP_ID:\t\t");
	  	output.append(getIoGroupId());
	  	output.append("\n");
		// MASKINGINFOID
	  	output.append("MASKING_INFO_ID:\t\t");
	  	output.append(getMaskingInfoId());
	  	output.append("\n");
		// SUBSYSTEMID
	  	output.append("SUBSYSTEM_ID:\t\t");
	  	output.append(getSubsystemId());
	  	output.append("\n");
		// UPDATETIMESTAMP
	  	output.append("UPDATE_TIMESTAMP:\t\t");
	  	output.append(getUpdateTimestamp());
	  	output.append("\n");

	  	return output.toString();    			
    }	

	
	/**
	 * Resets all fields to their invalid marker values.
	 */
	public void clear() {
		
		// Int fields cannot be null, so Integer.MIN_VALUE marks them unset. The timestamp takes
		// the shared DBConstants marker.
		m_IoGroupId = Integer.MIN_VALUE;
		m_MaskingInfoId = Integer.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		
	}

	
	public static String getTablename() {
		return TABLE_NM;
	}
	
	/**
	 * Exact-name lookup: "SUBSYSTEM_ID" finds its INTEGER entry, any other spelling returns null,
	 * and a null name throws NullPointerException.
	 */
	public static ColumnInfo getColumnInfo (String colName) {
		return (ColumnInfo)m_colList.get(colName);	
	}
	
	/**
	 * Returns a shallow copy. Changing the returned table's keys leaves m_colList untouched, while
	 * the ColumnInfo values are shared.
	 */
	public static Hashtable getColumns () {
		return (Hashtable)m_colList.clone();
	}
	
		
}
