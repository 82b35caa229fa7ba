package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * <p>T_RES_EXPANSION_FRAME table definition.</p>
 *
 */
public abstract class TResExpansionFrameTable extends DBTable{
	/** The table name.*/
	protected static final String TABLE_NM = "T_RES_EXPANSION_FRAME";
	
	/** Hash of columns.*/
	private static Hashtable m_colList = new Hashtable();

	/* identifier of a T_RES_EXPANSION_FRAME record. */
	protected int m_ExpansionFrameId;
	/* Storage subsystem ID. */
	protected int m_SSID;
	/* Model of the expansion frame. */
	protected String m_Model;
	/*Serial number of the expansion frame*/
	protected String m_Serial;
	/*Type of the expansion frame. */
	protected String m_Type;
	/*Battery status of the expansion frame . */
	protected int m_Battery;
	/*Rack ID. */
	protected int m_RackID;
	/*Rack number. */
	protected int m_RackNumber;
	/*Timestamp of the last modification to this expansion frame. */
	protected java.sql.Timestamp m_UpdateTimestamp;
	/*Engineering change (EC) level of the expansion frame. */
	protected int m_EC;
	/*Location code of the expansion frame. */
	protected String m_Location;

	/**
	 * <p>Column name ID.</p>
	 * <p>Identifier of a T_RES_EXPANSION_FRAME record.</p>
	 * <p>SQL Data Type: INT</p>
	 */
	public static final String ID = "ID";
	/**
	 * <p>Column name SSID.</p>
	 * <p>Storage subsystem ID. </p>
	 * <p>SQL Data Type: INT</p>
	 */
	public static final String SSID = "SSID";
	/**
	 * <p>Column name MODEL.</p>
	 * <p>Model of the expansion frame. </p>
	 * <p>SQL Data Type: VARCHAR</p>
	 */	
	public static final String MODEL = "MODEL";	
	
	/**
	 * <p>Column name SERIAL.</p>
	 * <p>Serial number of the expansion frame. </p>
	 * <p>SQL Data Type: VARCHAR</p>
	 */
	public static final String SERIAL = "SERIAL";
	
	/**
	 * <p>Column name TYPE.</p>
	 * <p>Type of the expansion frame. </p>
	 * <p>SQL Data Type: VARCHAR</p>
	 */
	public static final String TYPE = "TYPE";
	
	/**
	 * <p>Column name BATTERY_STATUS.</p>
	 * <p>Battery status of the expansion frame. </p>
	 * <p>SQL Data Type: INT</p>
	 */
	public static final String BATTERY_STATUS = "BATTERY_STATUS";
	
	/**
	 * <p>Column name RACK_ID.</p>
	 * <p>Rack ID. </p>
	 * <p>SQL Data Type: INT</p>
	 */
	public static final String RACK_ID = "RACK_ID";
	
	/**
	 * <p>Column name RACK_NUMBER.</p>
	 * <p>Rack number. </p>
	 * <p>SQL Data Type: INT</p>
	 */
	public static final String RACK_NUMBER = "RACK_NUMBER";
	
	/**
	 * <p>Column name EC_LEVEL.</p>
	 * <p>Engineering change (EC) level of the expansion frame. </p>
	 * <p>SQL Data Type: INT</p>
	 */
	public static final String EC_LEVEL = "EC_LEVEL";
	
	/**
	 * <p>Column name UPDATE_TIMESTAMP.</p>
	 * <p>Timestamp of the last modification to this expansion frame. </p>
	 * <p>SQL Data Type: TIMESTAMP</p>
	 */
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	
	/**
	 * <p>Column name LOCATION.</p>
	 * <p>Location code of the expansion frame. </p>
	 * <p>SQL Data Type: VARCHAR</p>
	 */
	public static final String LOCATION = "LOCATION";


	static {

		// The map is filled once, when the class is initialized, and is shared by all instances
		// and subclasses. Each key here must stay equal to the matching column constant above,
		// because lookups through getColumnInfo use those constants.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SSID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SSID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MODEL");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("MODEL", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SERIAL");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("SERIAL", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TYPE");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("TYPE", colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("BATTERY_STATUS");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("BATTERY_STATUS", colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("RACK_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("RACK_ID", colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("RACK_NUMBER");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("RACK_NUMBER", colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("EC_LEVEL");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("EC_LEVEL", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("UPDATE_TIMESTAMP", colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LOCATION");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("LOCATION", colInfo);

	}
	
	/**
	 * Getter of ExpansionFrameId attribute, the ExpansionFrameId attribute is mapped to the column 'id' of table 'T_RES_EXPANSION_FRAME'.
	 * @return Column_m_ExpansionFrameId, of table T_RES_EXPANSION_FRAME
	 */
	public int getExpansionFrameId() {
		return m_ExpansionFrameId;
	}
	/**
	 * Setter of ExpansionFrameId attribute, .
	 */
	public void setExpansionFrameId(int m_ExpansionFrameId) {
		this.m_ExpansionFrameId = m_ExpansionFrameId;
	}


	/**
	 * Getter of SSID attribute, the SSID attribute is mapped to the column 'ssid' of table 'T_RES_EXPANSION_FRAME'.
	 * @return Column_m_SSID, of table T_RES_EXPANSION_FRAME
	 */
	public int getSSID() {
		return m_SSID;
	}
	/**
	 * Setter of SSID attribute, .
	 */
	public void setSSID(int m_SSID) {
		this.m_SSID = m_SSID;
	}

	/**
	 * Getter of Model attribute, the Model attribute is mapped to the column 'model' of table 'T_RES_EXPANSION_FRAME'.
	 * @return Column_m_Model, of table T_RES_EXPANSION_FRAME
	 */
	public String getModel() {
		return m_Model;
	}
	/**
	 * Setter of Model attribute, .
	 */
	public void setModel(String m_Model) {
		this.m_Model = m_Model;
	}

	/**
	 * Getter of Serial attribute, the Serial attribute is mapped to the column 'serial' of table 'T_RES_EXPANSION_FRAME'.
	 * @return Column_m_Serial, of table T_RES_EXPANSION_FRAME
	 */
	public String getSerial() {
		return m_Serial;
	}
	/**
	 * Setter of Serial attribute, .
	 */
	public void setSerial(String m_Serial) {
		this.m_Serial = m_Serial;
	}	
	
	/**
	 * Getter of Type attribute, the Type attribute is mapped to the column 'type' of table 'T_RES_EXPANSION_FRAME'.
	 * @return Column_m_Type, of table T_RES_EXPANSION_FRAME
	 */
	public String getType() {
		return m_Type;
	}
	/**
	 * Setter of Type attribute, .
	 */
	public void setType(String m_Type) {
		this.m_Type = m_Type;
	}	

	/**
	 * Getter of Battery attribute, the Battery attribute is mapped to the column 'Battery_status' of table 'T_RES_EXPANSION_FRAME'.
	 * @return Column_m_Battery, of table T_RES_EXPANSION_FRAME
	 */
	public int getBattery() {
		return m_Battery;
	}
	/**
	 * Setter of Battery attribute, .
	 */
	public void setBattery(int m_Battery) {
		this.m_Battery = m_Battery;
	}	
	
	/**
	 * Getter of RackID attribute, the RackID attribute is mapped to the column 'rack_id' of table 'T_RES_EXPANSION_FRAME'.
	 * @return Column_m_RackID, of table T_RES_EXPANSION_FRAME
	 */
	public int getRackID() {
		return m_RackID;
	}
	/**
	 * Setter of RackId attribute, .
	 */
	public void setRackID(int m_RackID) {
		this.m_RackID = m_RackID;
	}	

	/**
	 * Getter of RackNumber attribute, the RackNumber attribute is mapped to the column 'rack_number' of table 'T_RES_EXPANSION_FRAME'.
	 * @return Column_m_RackNumber, of table T_RES_EXPANSION_FRAME
	 */
	public int getRackNumber() {
		return m_RackNumber;
	}
	/**
	 * Setter of RackNumber attribute, .
	 */
	public void setRackNumber(int m_RackNumber) {
		this.m_RackNumber = m_RackNumber;
	}	
	/**
	 * Getter of EC attribute, the EC attribute is mapped to the column 'ec_level' of table 'T_RES_EXPANSION_FRAME'.
	 * @return Column_m_EC, of table T_RES_EXPANSION_FRAME
	 */
	public int getEC() {
		return m_EC;
	}
	/**
	 * Setter of EC attribute, .
	 */
	public void setEC(int m_EC) {
		this.m_EC = m_EC;
	}	

	/**
	 * Getter of Location attribute, the Location attribute is mapped to the column 'location' of table 'T_RES_EXPANSION_FRAME'.
	 * @return Column_m_Location, of table T_RES_EXPANSION_FRAME
	 */
	public String getLocation() {
		return m_Location;
	}
	/**
	 * Setter of Location attribute, .
	 */
	public void setLocation(String m_Location) {
		this.m_Location = m_Location;
	}	
	
	/**
	 * Getter of UpdateTimestamp attribute, the UpdateTimestamp attribute is mapped to the column 'update_timestamp' of table 'T_RES_EXPANSION_FRAME'.
	 * @return Column_m_UpdateTimestamp, of table T_RES_EXPANSION_FRAME
	 */
	public Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}
	/**
	 * Setter of UpdateTimestamp attribute, .
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
		this.m_UpdateTimestamp = UpdateTimestamp;
	}


	

	/**
	 * Prints only ID, SSID, SERIAL and MODEL, one per line, in the form "NAME:\t\tvalue".
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("ID:\t\t");
		output.append( getExpansionFrameId());
		output.append("\n");
		output.append("SSID:\t\t");
		output.append( getSSID());
		output.append("\n");
		output.append("SERIAL:\t\t");
		output.append( getSerial());
		output.append("\n");
		output.append("MODEL:\t\t");
		output.append( getModel());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Resets every mapped field to its "unset" sentinel. A field added to this class must also be
	 * reset here, or a reused instance keeps the stale value from the previous row.
	 */
	public void clear()	{
		// Integer.MIN_VALUE is the marker for "no value" on every int field here. It keeps the
		// columns apart from real values such as 0, which can be a legitimate id or count.
		m_ExpansionFrameId = Integer.MIN_VALUE; 
		m_SSID = Integer.MIN_VALUE;
		m_Model	= DBConstants.INVALID_STRING_VALUE;
		m_Serial =  DBConstants.INVALID_STRING_VALUE;
		// Unset strings take the shared INVALID_STRING_VALUE sentinel rather than null, so a
		// cleared record can be told apart from one that was never given a value.
		m_Type = DBConstants.INVALID_STRING_VALUE;
		m_Battery =  Integer.MIN_VALUE;
		m_RackID = Integer.MIN_VALUE;		
		m_RackNumber = Integer.MIN_VALUE;		
		// The timestamp uses the DBConstants sentinel in the same way, so code that checks for
		// "unset" compares against INVALID_TIMESTAMP_VALUE, not null.
		m_UpdateTimestamp =  DBConstants.INVALID_TIMESTAMP_VALUE;
		m_EC = Integer.MIN_VALUE;
		m_Location =  DBConstants.INVALID_STRING_VALUE;
	}
	

	/**
	 * Static, so the table name is available without an instance.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		// Returns null for a name that is not registered. The lookup is case-sensitive, so it must
		// match the upper-case column constants exactly. Hashtable throws NullPointerException for
		// a null name.
		return (ColumnInfo)m_colList.get(colName);
	}
	public static Hashtable getColumns() {
		// Returns a shallow copy of the map. Callers can add or remove entries without touching
		// the static column list, but the ColumnInfo objects inside are the same instances the
		// class holds.
		return (Hashtable)m_colList.clone();
	}


}
