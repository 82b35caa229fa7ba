package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResPort2redundancyTable
 extends DBTable{
	 
	/** "PRIVATE" Variables */ 
	protected static final String TABLE_NM = "T_RES_PORT2REDUNDANCY";
	/**
	 * Filled once by the static block and only read afterwards; every entry is keyed by the same
	 * name its ColumnInfo carries.
	 */
	private static Hashtable m_colList = new Hashtable();

	static {
		/** Static Initializer block */ 
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_PORT2REDUNDANCY");
		colInfo.setName("PORT_ID");
		// Data types are java.sql.Types codes: 4 is INTEGER, 93 is TIMESTAMP and 5 is SMALLINT,
		// and each must match the Java field type holding that column.
		colInfo.setDataType(4);
		m_colList.put("PORT_ID", colInfo); 
 
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_PORT2REDUNDANCY");
		colInfo.setName("REDUNDANCY_ID");
		colInfo.setDataType(4);
		m_colList.put("REDUNDANCY_ID", colInfo); 
 
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_PORT2REDUNDANCY");
		colInfo.setName("SUBSYSTEM_ID");
		colInfo.setDataType(4);
		m_colList.put("SUBSYSTEM_ID", colInfo); 
 
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_PORT2REDUNDANCY");
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(93);
		m_colList.put("UPDATE_TIMESTAMP", colInfo); 
 
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_PORT2REDUNDANCY");
		colInfo.setName("PORT_TYPE");
		colInfo.setDataType(5);
		m_colList.put("PORT_TYPE", colInfo); 
 
 	}
	/* 
	 * Class Members  
	 */
	protected int m_PortId;  		
	protected int m_RedundancyId;  		
	protected int m_SubsystemId;  		
	protected java.sql.Timestamp m_UpdateTimestamp;  		
	protected short m_PortType;  		
	/**  
	 * Public Constants 
	 */
 
	public static final String PORT_ID = "PORT_ID";	 

	public static final String REDUNDANCY_ID = "REDUNDANCY_ID";	 

	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";	 

	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";	 

	public static final String PORT_TYPE = "PORT_TYPE";	 

 
	public TResPort2redundancyTable(){
		super();
	}
 
 
	/**
	* Getter Methods
	*/
 
	public int getPortId() {
		return m_PortId;
	}

	public int getRedundancyId() {
		return m_RedundancyId;
	}

	public int getSubsystemId() {
		return m_SubsystemId;
	}

	public java.sql.Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}

	public  short getPortType() {
		return m_PortType;
	}

 
 
	/**
	* Setter Methods
	*/
 
 
	public void setPortId(int PortId) {
		this.m_PortId = PortId;
 
 	}

 
	public void setRedundancyId(int RedundancyId) {
		this.m_RedundancyId = RedundancyId;
 
 	}

 
	public void setSubsystemId(int SubsystemId) {
		this.m_SubsystemId = SubsystemId;
 
 	}

 
	public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp) {
		this.m_UpdateTimestamp = UpdateTimestamp;
 
 	}

 
	public void setPortType(short PortType) {
		this.m_PortType = PortType;
 
 	}

 
 
	/**
	* Returns a string representation of the object.
	* @return String representation of the object.
	*/
	public String toString() {
		StringBuffer output = new StringBuffer();

		output.append("PORT_ID:\t\t");
		output.append( getPortId() );
		output.append("\n");
		output.append("REDUNDANCY_ID:\t\t");
		output.append( getRedundancyId() );
		output.append("\n");
		output.append("SUBSYSTEM_ID:\t\t");
		output.append( getSubsystemId() );
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		// A null timestamp is appended as the text "null".
		output.append( getUpdateTimestamp() );
		output.append("\n");
		output.append(		"PORT_TYPE:\t\t");
		output.append( getPortType() );
		output.append("\n");
	return output.toString();
	}
 
	/**
	* Resets all fields to their invalid marker values.
	*/
	public void clear() {
 
		// MIN_VALUE marks a field as unset, so a real column value equal to Integer.MIN_VALUE
		// cannot be told apart from a cleared one.
		this.m_PortId = Integer.MIN_VALUE;
 
		this.m_RedundancyId = Integer.MIN_VALUE;
 
		this.m_SubsystemId = Integer.MIN_VALUE;
 
		this.m_UpdateTimestamp = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE;
 
		// PORT_TYPE is a SMALLINT held in a short, so its unset marker is Short.MIN_VALUE rather
		// than the int marker.
		this.m_PortType = Short.MIN_VALUE;
 	}
 
	/**
	* Get the table name.
	* @return The table name.
	*/
	static public String getTablename() {
		return TABLE_NM;
	}
 
	/**
	* Get the column info for the askedfor column name
	* @param colName The column name that we want the columninfo for.
	* @return The column information object for the requested column.
	*/
	static public com.ibm.tpc.infrastructure.database.ColumnInfo
	getColumnInfo(String colName) {
		// Lookup is by exact key, so a name that differs in case or is not one of the five columns
		// returns null.
		return (ColumnInfo) m_colList.get(colName);
	}
	
	/**
	* Get all the columns in this object.
	* @return A hastable of the column info objects.  The keys are the column names.
	*/
	static public Hashtable getColumns() {
		// Returns a shallow copy, so callers can add or remove keys without changing the shared
		// map, but the ColumnInfo objects inside are the same instances and edits to them are seen
		// by every caller.
		return (Hashtable) m_colList.clone();
	}
 
 
 }
