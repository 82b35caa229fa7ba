package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * This class is used for maintaining the schema for the table T_VIEW_ALL_PORTS.
 * 
 */
public abstract class TViewAllPortsTable extends DBTable
{
	/**
	 * The name of this table.
	 */
	protected static final String TABLE_NM = "T_VIEW_ALL_PORTS";
		
	/**
	 * Holder for the Column List for this table
	 */
	private static Hashtable m_colList = new Hashtable();
	
	/**
	 * The value for <tt>PORT_WWN</tt> 
	 */	
	protected String m_PortWwn;
	
	/**
	 * The value for <tt>SUBSYSTEM_ID</tt> 
	 */	
	protected int m_SubsystemId;
	
	/**
	 * The value for <tt>HOST_URL</tt> 
	 */	
	protected String m_HostUrl;
	
	/**
	 * The value for <tt>FABRIC_WWN</tt> 
	 */	
	protected String m_FabricWwn;
	
	/**
	 * The value for <tt>SUBSYSTEM_TYPE</tt> 
	 */	
	protected String m_SubsystemType;
	
	/**
	 * The value for <tt>SUBSYSTEM_DISPLAY_NAME</tt> 
	 */	
	protected String m_SubsystemDisplayName;
			
	/**
	 * These names are both the keys in the column list and the labels in toString; the same set
	 * and types also appear in TViewDeadEndPortsTable.
	 */
	public static final String PORT_WWN = "PORT_WWN";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String HOST_URL = "HOST_URL";
	public static final String FABRIC_WWN = "FABRIC_WWN";
	public static final String SUBSYSTEM_TYPE = "SUBSYSTEM_TYPE";
	public static final String SUBSYSTEM_DISPLAY_NAME = "SUBSYSTEM_DISPLAY_NAME";
	
	// load up the column list for this table.
	static {
		// Each column gets its own ColumnInfo; reusing one instance would leave every entry
		// describing the last column set.
		ColumnInfo colInfo = null;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_WWN);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(PORT_WWN, colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		// SUBSYSTEM_ID is the only numeric column, held as int and reset to Integer.MIN_VALUE.
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_URL);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(HOST_URL, colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FABRIC_WWN);
		// FABRIC_WWN is CHAR while PORT_WWN is VARCHAR, although both are held as String.
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(FABRIC_WWN, colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_TYPE);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SUBSYSTEM_TYPE, colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_DISPLAY_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SUBSYSTEM_DISPLAY_NAME, colInfo);
				
	}

	/**
	 * Returns the value for <tt>PORT_WWN</tt>
	 * 
	 * @return String 
	 */
	 public String getPortWwn(){
		return m_PortWwn;
	}
	
	/**
	 * Returns the value for <tt>SUBSYSTEM_ID</tt>
	 * 
	 * @return int 
	 */
	 public int getSubsystemId(){
		return m_SubsystemId;
	}
	
	/**
	 * Returns the value for <tt>HOST_URL</tt>
	 * 
	 * @return String 
	 */
	 public String getHostUrl(){
		return m_HostUrl;
	}
	
	/**
	 * Returns the value for <tt>FABRIC_WWN</tt>
	 * 
	 * @return String 
	 */
	 public String getFabricWwn(){
		return m_FabricWwn;
	}
	
	/**
	 * Returns the value for <tt>SUBSYSTEM_TYPE</tt>
	 * 
	 * @return String 
	 */
	 public String getSubsystemType(){
		return m_SubsystemType;
	}
	
	/**
	 * Returns the value for <tt>SUBSYSTEM_DISPLAY_NAME</tt>
	 * 
	 * @return String 
	 */
	 public String getSubsystemDisplayName(){
		return m_SubsystemDisplayName;
	}
	
	/**
	 * Sets the value of <tt>PORT_WWN</tt> for this record.
	 * 
	 * @param PortWwn 
	 */
	 public void setPortWwn(String PortWwn){
		m_PortWwn = PortWwn;
	}

	/**
	 * Sets the value of <tt>SUBSYSTEM_ID</tt> for this record.
	 * 
	 * @param SubsystemId 
	 */
	 public void setSubsystemId(int SubsystemId){
		m_SubsystemId = SubsystemId;
	}

	/**
	 * Sets the value of <tt>HOST_URL</tt> for this record.
	 * 
	 * @param HostUrl 
	 */
	 public void setHostUrl(String HostUrl){
		m_HostUrl = HostUrl;
	}

	/**
	 * Sets the value of <tt>FABRIC_WWN</tt> for this record.
	 * 
	 * @param FabricWwn 
	 */
	 public void setFabricWwn(String FabricWwn){
		m_FabricWwn = FabricWwn;
	}

	/**
	 * Sets the value of <tt>SUBSYSTEM_TYPE</tt> for this record.
	 * 
	 * @param SubsystemType 
	 */
	 public void setSubsystemType(String SubsystemType){
		m_SubsystemType = SubsystemType;
	}

	/**
	 * Sets the value of <tt>SUBSYSTEM_DISPLAY_NAME</tt> for this record.
	 * 
	 * @param SubsystemDisplayName 
	 */
	 public void setSubsystemDisplayName(String SubsystemDisplayName){
		m_SubsystemDisplayName = SubsystemDisplayName;
	}

	/**
	 * Returns values for each member variable of this class in String form.
	 * This method is primarily for debugging purposes.
	 * 
	 * @return String
	 */
	@Override
	public String toString()
	{
		// Each column prints as name, colon, two tabs, value and newline, giving six lines.
		StringBuffer output = new StringBuffer();
		
		//print each member variable of this class. Make sure to add a newline
		//at the end of each variable so the output is easily readable.

		output.append(PORT_WWN + ":\t\t");
		// A null string field prints as the text "null" because StringBuffer.append accepts null.
		output.append(getPortWwn());
		output.append("\n");

		output.append(SUBSYSTEM_ID + ":\t\t");
		output.append(getSubsystemId());
		output.append("\n");

		output.append(HOST_URL + ":\t\t");
		output.append(getHostUrl());
		output.append("\n");

		output.append(FABRIC_WWN + ":\t\t");
		output.append(getFabricWwn());
		output.append("\n");

		output.append(SUBSYSTEM_TYPE + ":\t\t");
		output.append(getSubsystemType());
		output.append("\n");

		output.append(SUBSYSTEM_DISPLAY_NAME + ":\t\t");
		output.append(getSubsystemDisplayName());
		output.append("\n");
		
		return output.toString();
	}

	/**
	 * Resets this object to its default values.
	 */
	public void clear()
	{
		// String fields reset to DBConstants.INVALID_STRING_VALUE and the int to
		// Integer.MIN_VALUE, so a cleared record is distinguishable from one holding zero.
		m_PortWwn = DBConstants.INVALID_STRING_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_HostUrl = DBConstants.INVALID_STRING_VALUE;
		m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
		m_SubsystemType = DBConstants.INVALID_STRING_VALUE;
		m_SubsystemDisplayName = DBConstants.INVALID_STRING_VALUE;
	}
	
	/**
	 * Returns constant Table Name for this table.
	 * 
	 * @return String
	 */	
	public static String getTablename() {
		return TABLE_NM;
	}


	/**
	 * Returns the ColumnInfo for the specified column.
	 * 
	 * @param colName The name of the column you want information for.
	 * @returns ColumnInfo for the column specified by the interface. Returns null if no column exists which matches.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Lookup is by exact, case-sensitive column name; any other name returns null.
		return (ColumnInfo)m_colList.get(colName);
	}
	
	
	/**
	 * Returns the Hashtable of ColumnInfos for this table. 
	 * 
	 * @returns Hashtable 
	 */
	public static Hashtable getColumns() {
		// A shallow clone is returned, so callers may alter the map freely, but its ColumnInfo
		// entries are the same shared instances.
		return (Hashtable)m_colList.clone();
	}	

}
