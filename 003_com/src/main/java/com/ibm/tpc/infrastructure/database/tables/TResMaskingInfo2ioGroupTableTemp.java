/*
 * Models a row with the same four columns and table name, T_RES_MASKING_INFO2IO_GROUP: three
 * integer ids plus an update timestamp. A static block registers each column's ColumnInfo once at
 * class load, in this class's own map. Instances carry the row values through getters and setters,
 * render them with toString and reset them with clear().
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResMaskingInfo2ioGroupTableTemp extends DBTable {
	
	/**
	 * getTablename returns this string, and the static block stamps it into every column entry.
	 */
	protected final static String TABLE_NM = "T_RES_MASKING_INFO2IO_GROUP";

	/**
	 * Private to this class, so entries registered here are not seen by any other table class's
	 * lookup methods.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	// member variables
	protected int m_IoGroupId;
	protected int m_MaskingInfoId;
	protected int m_SubsystemId;
	protected Timestamp m_UpdateTimestamp;

	
	public static final String IO_GROUP_ID = "IO_GROUP_ID";
	public static final String MASKING_INFO_ID = "MASKING_INFO_ID";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	
	
	static {
		
		// Define Column Info.
		ColumnInfo colInfo = new ColumnInfo();
  		colInfo.setTableName(TABLE_NM);	   			
	  	// The ColumnInfo name and the map key both come from the public constants. That keeps them
	  	// in step with the string callers pass to getColumnInfo.
	  	colInfo.setName(IO_GROUP_ID);
	  	colInfo.setDataType(Types.INTEGER);
	  	m_colList.put(IO_GROUP_ID, colInfo);		
		
		// Define Column Info.
		colInfo = new ColumnInfo();
  		colInfo.setTableName(TABLE_NM);	   			
	  	colInfo.setName(MASKING_INFO_ID);
	  	colInfo.setDataType(Types.INTEGER);
	  	m_colList.put(MASKING_INFO_ID, colInfo);		
		
		// Define Column Info.
		colInfo = new ColumnInfo();
  		colInfo.setTableName(TABLE_NM);	   			
	  	colInfo.setName(SUBSYSTEM_ID);
	  	colInfo.setDataType(Types.INTEGER);
	  	m_colList.put(SUBSYSTEM_ID, colInfo);		
		
		// Define Column Info.
		colInfo = new ColumnInfo();
  		colInfo.setTableName(TABLE_NM);	   			
	  	// The TIMESTAMP type lines up with the java.sql.Timestamp field m_UpdateTimestamp.
	  	colInfo.setName(UPDATE_TIMESTAMP);
	  	colInfo.setDataType(Types.TIMESTAMP);
	  	m_colList.put(UPDATE_TIMESTAMP, colInfo);		
		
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
		
		// Prints the columns in declaration order, one tab-separated line each; an id of 7 gives
		// "IO_GROUP_ID:\t\t7".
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
		
		// Integer.MIN_VALUE stands for an unset id since an int has no null. The timestamp gets
		// DBConstants.INVALID_TIMESTAMP_VALUE.
		m_IoGroupId = Integer.MIN_VALUE;
		m_MaskingInfoId = Integer.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		
	}

	
	public static String getTablename() {
		return TABLE_NM;
	}
	
	/**
	 * Returns null for any name other than the four constants, for example "io_group_id" in lower
	 * case.
	 */
	public static ColumnInfo getColumnInfo (String colName) {
		return (ColumnInfo)m_colList.get(colName);	
	}
	
	/**
	 * The clone is a new Hashtable holding the same ColumnInfo objects. Callers can edit its key
	 * set but not the class's own map.
	 */
	public static Hashtable getColumns () {
		return (Hashtable)m_colList.clone();
	}
	
		
}
