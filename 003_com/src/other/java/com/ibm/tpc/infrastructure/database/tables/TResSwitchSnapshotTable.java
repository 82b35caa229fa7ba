/*
 * Holds one row of the T_RES_SWITCH_SNAPSHOT table in memory as an abstract base for concrete row
 * classes, together with static metadata that describes the table's columns. Each column has a
 * protected field, a matching name constant, a plain getter and setter, and an entry in a
 * class-wide column map that is built once when the class loads. Callers that need a column's SQL
 * type look it up by its name constant through the static accessors. Row values move in and out
 * through the setters and getters. clear() resets every field to a not-valid sentinel, and
 * toString() lists every field in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract, so only subclasses are instantiated. The constructor sets nothing, so until clear() or
 * the setters run, numeric fields hold 0 and String and Timestamp fields hold null. These defaults
 * differ from the sentinels that clear() assigns.
 */
public abstract class TResSwitchSnapshotTable extends DBTable {

	/**
	 * Constructor
	 */
	public TResSwitchSnapshotTable() {
	}

	/**
	 * COL SNAPSHOT_ID
	 */
	protected int m_SnapshotId;


	/**
	 * COL SWITCH_WWN
	 */
	protected String m_SwitchWwn;


	/**
	 * COL SWITCH_ID
	 */
	protected int m_SwitchId;


	/**
	 * COL VENDOR_ID
	 */
	protected short m_VendorId;


	/**
	 * COL MODEL_ID
	 */
	protected short m_ModelId;


	/**
	 * COL PARENT_SWITCH_WWN
	 */
	protected String m_ParentSwitchWwn;


	/**
	 * COL SERIAL_NUMBER
	 */
	protected String m_SerialNumber;


	/**
	 * COL DESCRIPTION
	 */
	protected String m_Description;


	/**
	 * COL CONTACT
	 */
	protected String m_Contact;


	/**
	 * COL LOCATION
	 */
	protected String m_Location;


	/**
	 * COL IP_ADDRESS
	 */
	protected String m_IpAddress;


	/**
	 * COL DISPLAY_NAME
	 */
	protected String m_DisplayName;


	/**
	 * COL LOGICAL_NAME
	 */
	protected String m_LogicalName;


	/**
	 * COL DOMAIN
	 */
	protected String m_Domain;


	/**
	 * COL MANAGEMENT_ID
	 */
	protected String m_ManagementId;


	/**
	 * COL MGMT_TEL_ADDR
	 */
	protected String m_MgmtTelAddr;


	/**
	 * COL MGMT_SNMP_ADDR
	 */
	protected String m_MgmtSnmpAddr;


	/**
	 * COL MGMT_URL_ADDR
	 */
	protected String m_MgmtUrlAddr;


	/**
	 * COL VERSION
	 */
	protected String m_Version;


	/**
	 * COL DETECTABLE
	 */
	protected short m_Detectable;


	/**
	 * COL OPERATIONAL_STATUS
	 */
	protected int m_OperationalStatus;


	/**
	 * COL CONSOLIDATED_STATUS
	 */
	protected short m_ConsolidatedStatus;


	/**
	 * COL PROPAGATED_STATUS
	 */
	protected short m_PropagatedStatus;


	/**
	 * COL CHANGED_TIMESTAMP
	 */
	protected java.sql.Timestamp m_ChangedTimestamp;


	/**
	 * COL UPDATE_TIMESTAMP
	 */
	protected java.sql.Timestamp m_UpdateTimestamp;


	/**
	 * COL USER_ATTRIB1
	 */
	protected String m_UserAttrib1;


	/**
	 * COL USER_ATTRIB2
	 */
	protected String m_UserAttrib2;


	/**
	 * COL USER_ATTRIB3
	 */
	protected String m_UserAttrib3;


	/**
	 * COL MODE
	 */
	protected short m_Mode;


	/**
	 * COL SNAPSHOT_TO_ID
	 */
	protected int m_SnapshotToId;


	/**
	 * COL USER_PROVIDED_LOCATION
	 */
	protected String m_UserProvidedLocation;


	/**
	 * COL LAST_PROBE_TIME
	 */
	protected java.sql.Timestamp m_LastProbeTime;


	/**
	 * COL ACK_STATUS
	 */
	protected short m_AckStatus;

	/**
	 * Table name
	 */
	protected static final String TABLE_NM = "T_RES_SWITCH_SNAPSHOT";

	/**
	 * Column names in the table.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	/**
	 * Each constant is also the key under which the static block stores that column's ColumnInfo,
	 * so getColumnInfo must be given these exact strings. toString uses its own literal labels,
	 * and those must be kept in step by hand if a name changes.
	 */
	public static final String SWITCH_WWN = "SWITCH_WWN";
	public static final String SWITCH_ID = "SWITCH_ID";
	public static final String VENDOR_ID = "VENDOR_ID";
	public static final String MODEL_ID = "MODEL_ID";
	public static final String PARENT_SWITCH_WWN = "PARENT_SWITCH_WWN";
	public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String CONTACT = "CONTACT";
	public static final String LOCATION = "LOCATION";
	public static final String IP_ADDRESS = "IP_ADDRESS";
	public static final String DISPLAY_NAME = "DISPLAY_NAME";
	public static final String LOGICAL_NAME = "LOGICAL_NAME";
	public static final String DOMAIN = "DOMAIN";
	public static final String MANAGEMENT_ID = "MANAGEMENT_ID";
	public static final String MGMT_TEL_ADDR = "MGMT_TEL_ADDR";
	public static final String MGMT_SNMP_ADDR = "MGMT_SNMP_ADDR";
	public static final String MGMT_URL_ADDR = "MGMT_URL_ADDR";
	public static final String VERSION = "VERSION";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public static final String CHANGED_TIMESTAMP = "CHANGED_TIMESTAMP";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String USER_ATTRIB1 = "USER_ATTRIB1";
	public static final String USER_ATTRIB2 = "USER_ATTRIB2";
	public static final String USER_ATTRIB3 = "USER_ATTRIB3";
	public static final String MODE = "MODE";
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String USER_PROVIDED_LOCATION = "USER_PROVIDED_LOCATION";
	public static final String LAST_PROBE_TIME = "LAST_PROBE_TIME";
	public static final String ACK_STATUS = "ACK_STATUS";

	/**
	 * List of table's columns and their metadata.
	 */

	private static java.util.Hashtable m_colList = new java.util.Hashtable();
	/**
	 * Runs once when the class is initialized, before any instance or static accessor can read
	 * m_colList, so the map is fully filled by the first call to getColumnInfo or getColumns. Each
	 * block follows the same pattern: a new ColumnInfo, the table name, the column name, a JDBC
	 * type from java.sql.Types, then a put keyed by the column name.
	 */
	static
	{

		// Every put below is preceded by a new ColumnInfo. If one object were reused across puts,
		// all map entries would point to the same metadata and end up with the last name and type
		// set.
		ColumnInfo colInfo = new ColumnInfo();
		// Each entry records this table's name, so a ColumnInfo taken out of the map on its own
		// still carries the table it belongs to.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_WWN);
		// WWN columns are declared as fixed-length CHAR, while the other text columns are VARCHAR.
		// The Java field is a String in both cases.
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(SWITCH_WWN, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SWITCH_ID, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VENDOR_ID);
		// SMALLINT columns pair with short fields and INTEGER columns with int fields. A new
		// column should keep this pairing so that its declared type matches its getter and setter
		// signatures.
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(VENDOR_ID, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MODEL_ID);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(MODEL_ID, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PARENT_SWITCH_WWN);
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(PARENT_SWITCH_WWN, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SERIAL_NUMBER);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SERIAL_NUMBER, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DESCRIPTION, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONTACT);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(CONTACT, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOCATION);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(LOCATION, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IP_ADDRESS);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(IP_ADDRESS, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DISPLAY_NAME, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOGICAL_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(LOGICAL_NAME, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DOMAIN);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DOMAIN, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MANAGEMENT_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(MANAGEMENT_ID, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MGMT_TEL_ADDR);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(MGMT_TEL_ADDR, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MGMT_SNMP_ADDR);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(MGMT_SNMP_ADDR, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MGMT_URL_ADDR);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(MGMT_URL_ADDR, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VERSION);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(VERSION, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(PROPAGATED_STATUS, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CHANGED_TIMESTAMP);
		// TIMESTAMP columns pair with java.sql.Timestamp fields, and clear() resets them to
		// DBConstants.INVALID_TIMESTAMP_VALUE instead of a numeric minimum.
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(CHANGED_TIMESTAMP, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB1);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(USER_ATTRIB1, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB2);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(USER_ATTRIB2, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB3);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(USER_ATTRIB3, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setDataType(java.sql.Types.INTEGER);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MODE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(MODE, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SNAPSHOT_TO_ID, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_PROVIDED_LOCATION);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(USER_PROVIDED_LOCATION, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_PROBE_TIME);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(LAST_PROBE_TIME, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		// A column that has no put in this block still has a field and accessors. However,
		// getColumnInfo returns null for its name and getColumns leaves it out.
		m_colList.put(ACK_STATUS, colInfo);

	}

	/*
	 * Getter methods 
	 */
	public int getSnapshotId()
	{
		// Getters return the stored field directly, with no validation. A value set by clear()
		// therefore comes back as the sentinel, for example Integer.MIN_VALUE from getSnapshotId.
		return m_SnapshotId;
	}
	public String getSwitchWwn()
	{
		return m_SwitchWwn;
	}
	public int getSwitchId()
	{
		return m_SwitchId;
	}
	public short getVendorId()
	{
		return m_VendorId;
	}
	public short getModelId()
	{
		return m_ModelId;
	}
	public String getParentSwitchWwn()
	{
		return m_ParentSwitchWwn;
	}
	public String getSerialNumber()
	{
		return m_SerialNumber;
	}
	public String getDescription()
	{
		return m_Description;
	}
	public String getContact()
	{
		return m_Contact;
	}
	public String getLocation()
	{
		return m_Location;
	}
	public String getIpAddress()
	{
		return m_IpAddress;
	}
	public String getDisplayName()
	{
		return m_DisplayName;
	}
	public String getLogicalName()
	{
		return m_LogicalName;
	}
	public String getDomain()
	{
		return m_Domain;
	}
	public String getManagementId()
	{
		return m_ManagementId;
	}
	public String getMgmtTelAddr()
	{
		return m_MgmtTelAddr;
	}
	public String getMgmtSnmpAddr()
	{
		return m_MgmtSnmpAddr;
	}
	public String getMgmtUrlAddr()
	{
		return m_MgmtUrlAddr;
	}
	public String getVersion()
	{
		return m_Version;
	}
	public short getDetectable()
	{
		return m_Detectable;
	}
	public int getOperationalStatus()
	{
		return m_OperationalStatus;
	}
	public short getConsolidatedStatus()
	{
		return m_ConsolidatedStatus;
	}
	public short getPropagatedStatus()
	{
		return m_PropagatedStatus;
	}
	public java.sql.Timestamp getChangedTimestamp()
	{
		// Returns the stored Timestamp reference itself. java.sql.Timestamp is mutable, so a
		// caller that changes the returned object also changes this row.
		return m_ChangedTimestamp;
	}
	public java.sql.Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}
	public String getUserAttrib1()
	{
		return m_UserAttrib1;
	}
	public String getUserAttrib2()
	{
		return m_UserAttrib2;
	}
	public String getUserAttrib3()
	{
		return m_UserAttrib3;
	}
	public short getMode()
	{
		return m_Mode;
	}
	public int getSnapshotToId()
	{
		return m_SnapshotToId;
	}
	public String getUserProvidedLocation()
	{
		return m_UserProvidedLocation;
	}
	public java.sql.Timestamp getLastProbeTime()
	{
		return m_LastProbeTime;
	}
	public short getAckStatus()
	{
		return m_AckStatus;
	}
	/*
	 * Setter methods 
	 */
	public void setSnapshotId(int SnapshotId)
	{
		// Setters assign without any range or null checks. Passing the sentinel that clear() uses,
		// such as Integer.MIN_VALUE here, makes the field read as not valid again.
		this.m_SnapshotId = SnapshotId;
	}
	public void setSwitchWwn(String SwitchWwn)
	{
		this.m_SwitchWwn = SwitchWwn;
	}
	public void setSwitchId(int SwitchId)
	{
		this.m_SwitchId = SwitchId;
	}
	public void setVendorId(short VendorId)
	{
		this.m_VendorId = VendorId;
	}
	public void setModelId(short ModelId)
	{
		this.m_ModelId = ModelId;
	}
	public void setParentSwitchWwn(String ParentSwitchWwn)
	{
		this.m_ParentSwitchWwn = ParentSwitchWwn;
	}
	public void setSerialNumber(String SerialNumber)
	{
		this.m_SerialNumber = SerialNumber;
	}
	public void setDescription(String Description)
	{
		this.m_Description = Description;
	}
	public void setContact(String Contact)
	{
		this.m_Contact = Contact;
	}
	public void setLocation(String Location)
	{
		this.m_Location = Location;
	}
	public void setIpAddress(String IpAddress)
	{
		this.m_IpAddress = IpAddress;
	}
	public void setDisplayName(String DisplayName)
	{
		this.m_DisplayName = DisplayName;
	}
	public void setLogicalName(String LogicalName)
	{
		this.m_LogicalName = LogicalName;
	}
	public void setDomain(String Domain)
	{
		this.m_Domain = Domain;
	}
	public void setManagementId(String ManagementId)
	{
		this.m_ManagementId = ManagementId;
	}
	public void setMgmtTelAddr(String MgmtTelAddr)
	{
		this.m_MgmtTelAddr = MgmtTelAddr;
	}
	public void setMgmtSnmpAddr(String MgmtSnmpAddr)
	{
		this.m_MgmtSnmpAddr = MgmtSnmpAddr;
	}
	public void setMgmtUrlAddr(String MgmtUrlAddr)
	{
		this.m_MgmtUrlAddr = MgmtUrlAddr;
	}
	public void setVersion(String Version)
	{
		this.m_Version = Version;
	}
	public void setDetectable(short Detectable)
	{
		this.m_Detectable = Detectable;
	}
	public void setOperationalStatus(int OperationalStatus)
	{
		this.m_OperationalStatus = OperationalStatus;
	}
	public void setConsolidatedStatus(short ConsolidatedStatus)
	{
		this.m_ConsolidatedStatus = ConsolidatedStatus;
	}
	public void setPropagatedStatus(short PropagatedStatus)
	{
		this.m_PropagatedStatus = PropagatedStatus;
	}
	public void setChangedTimestamp(java.sql.Timestamp ChangedTimestamp)
	{
		// Keeps the caller's Timestamp by reference, so later changes the caller makes to that
		// object show up in this row.
		this.m_ChangedTimestamp = ChangedTimestamp;
	}
	public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp)
	{
		this.m_UpdateTimestamp = UpdateTimestamp;
	}
	public void setUserAttrib1(String UserAttrib1)
	{
		this.m_UserAttrib1 = UserAttrib1;
	}
	public void setUserAttrib2(String UserAttrib2)
	{
		this.m_UserAttrib2 = UserAttrib2;
	}
	public void setUserAttrib3(String UserAttrib3)
	{
		this.m_UserAttrib3 = UserAttrib3;
	}
	public void setMode(short Mode)
	{
		this.m_Mode = Mode;
	}
	public void setSnapshotToId(int SnapshotToId)
	{
		this.m_SnapshotToId = SnapshotToId;
	}
	public void setUserProvidedLocation(String UserProvidedLocation)
	{
		this.m_UserProvidedLocation = UserProvidedLocation;
	}
	public void setLastProbeTime(java.sql.Timestamp LastProbeTime)
	{
		this.m_LastProbeTime = LastProbeTime;
	}
	public void setAckStatus(short AckStatus)
	{
		this.m_AckStatus = AckStatus;
	}
	/*
	 * Returns the contents of this object as strings. 
	 */
	public String toString()
	{
		// The whole dump is built in one StringBuffer. Each column adds a label, a colon, two
		// tabs, its value and a newline, in the same order as the fields are declared.
		StringBuffer output = new StringBuffer();

		// For a row whose snapshot id is 7, the first line is SNAPSHOT_ID, a colon, two tabs, then
		// 7. After clear() the same line shows -2147483648, and short columns such as VENDOR_ID
		// show -32768.
		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		output.append("SWITCH_WWN:\t\t");
		// StringBuffer.append with a null String writes the text null. A row built by the
		// constructor alone therefore prints null for every string and timestamp column instead of
		// throwing.
		output.append(getSwitchWwn());
		output.append("\n");
		output.append("SWITCH_ID:\t\t");
		output.append(getSwitchId());
		output.append("\n");
		output.append("VENDOR_ID:\t\t");
		output.append(getVendorId());
		output.append("\n");
		output.append("MODEL_ID:\t\t");
		output.append(getModelId());
		output.append("\n");
		output.append("PARENT_SWITCH_WWN:\t\t");
		output.append(getParentSwitchWwn());
		output.append("\n");
		output.append("SERIAL_NUMBER:\t\t");
		output.append(getSerialNumber());
		output.append("\n");
		output.append("DESCRIPTION:\t\t");
		output.append(getDescription());
		output.append("\n");
		output.append("CONTACT:\t\t");
		output.append(getContact());
		output.append("\n");
		output.append("LOCATION:\t\t");
		output.append(getLocation());
		output.append("\n");
		output.append("IP_ADDRESS:\t\t");
		output.append(getIpAddress());
		output.append("\n");
		output.append("DISPLAY_NAME:\t\t");
		output.append(getDisplayName());
		output.append("\n");
		output.append("LOGICAL_NAME:\t\t");
		output.append(getLogicalName());
		output.append("\n");
		output.append("DOMAIN:\t\t");
		output.append(getDomain());
		output.append("\n");
		output.append("MANAGEMENT_ID:\t\t");
		output.append(getManagementId());
		output.append("\n");
		output.append("MGMT_TEL_ADDR:\t\t");
		output.append(getMgmtTelAddr());
		output.append("\n");
		output.append("MGMT_SNMP_ADDR:\t\t");
		output.append(getMgmtSnmpAddr());
		output.append("\n");
		output.append("MGMT_URL_ADDR:\t\t");
		output.append(getMgmtUrlAddr());
		output.append("\n");
		output.append("VERSION:\t\t");
		output.append(getVersion());
		output.append("\n");
		output.append("DETECTABLE:\t\t");
		output.append(getDetectable());
		output.append("\n");
		output.append("OPERATIONAL_STATUS:\t\t");
		output.append(getOperationalStatus());
		output.append("\n");
		output.append("CONSOLIDATED_STATUS:\t\t");
		output.append(getConsolidatedStatus());
		output.append("\n");
		output.append("PROPAGATED_STATUS:\t\t");
		output.append(getPropagatedStatus());
		output.append("\n");
		output.append("CHANGED_TIMESTAMP:\t\t");
		// Timestamp values are appended in their toString form, and a null timestamp prints as
		// null, the same as strings.
		output.append(getChangedTimestamp());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append("USER_ATTRIB1:\t\t");
		output.append(getUserAttrib1());
		output.append("\n");
		output.append("USER_ATTRIB2:\t\t");
		output.append(getUserAttrib2());
		output.append("\n");
		output.append("USER_ATTRIB3:\t\t");
		output.append(getUserAttrib3());
		output.append("\n");
		output.append("MODE:\t\t");
		output.append(getMode());
		output.append("\n");
		output.append("SNAPSHOT_TO_ID:\t\t");
		output.append(getSnapshotToId());
		output.append("\n");
		output.append("USER_PROVIDED_LOCATION:\t\t");
		output.append(getUserProvidedLocation());
		output.append("\n");
		output.append("LAST_PROBE_TIME:\t\t");
		output.append(getLastProbeTime());
		output.append("\n");
		output.append("ACK_STATUS:\t\t");
		// ACK_STATUS is the last entry, so the returned text always ends with a newline.
		output.append(getAckStatus());
		output.append("\n");

		return output.toString();
	}

	/*
	 * Sets this object data values to not valid values. 
	 */
	public void clear()
	{
		// Each numeric column gets the minimum value of its Java type as its not-valid marker. A
		// real column value equal to that minimum cannot be told apart from a cleared one.
		m_SnapshotId =  Integer.MIN_VALUE;
		// String columns get DBConstants.INVALID_STRING_VALUE rather than null. After clear(), a
		// null check alone does not show whether a string field is unset.
		m_SwitchWwn =  DBConstants.INVALID_STRING_VALUE;
		m_SwitchId =  Integer.MIN_VALUE;
		m_VendorId =  Short.MIN_VALUE;
		m_ModelId =  Short.MIN_VALUE;
		m_ParentSwitchWwn =  DBConstants.INVALID_STRING_VALUE;
		m_SerialNumber =  DBConstants.INVALID_STRING_VALUE;
		m_Description =  DBConstants.INVALID_STRING_VALUE;
		m_Contact =  DBConstants.INVALID_STRING_VALUE;
		m_Location =  DBConstants.INVALID_STRING_VALUE;
		m_IpAddress =  DBConstants.INVALID_STRING_VALUE;
		m_DisplayName =  DBConstants.INVALID_STRING_VALUE;
		m_LogicalName =  DBConstants.INVALID_STRING_VALUE;
		m_Domain =  DBConstants.INVALID_STRING_VALUE;
		m_ManagementId =  DBConstants.INVALID_STRING_VALUE;
		m_MgmtTelAddr =  DBConstants.INVALID_STRING_VALUE;
		m_MgmtSnmpAddr =  DBConstants.INVALID_STRING_VALUE;
		m_MgmtUrlAddr =  DBConstants.INVALID_STRING_VALUE;
		m_Version =  DBConstants.INVALID_STRING_VALUE;
		m_Detectable =  Short.MIN_VALUE;
		m_OperationalStatus =  Integer.MIN_VALUE;
		m_ConsolidatedStatus =  Short.MIN_VALUE;
		m_PropagatedStatus =  Short.MIN_VALUE;
		// Timestamp fields are set to the object held by DBConstants.INVALID_TIMESTAMP_VALUE, not
		// a copy. Mutating a cleared timestamp through its getter would therefore alter that
		// shared object.
		m_ChangedTimestamp =  DBConstants.INVALID_TIMESTAMP_VALUE;
		m_UpdateTimestamp =  DBConstants.INVALID_TIMESTAMP_VALUE;
		m_UserAttrib1 =  DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib2 =  DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib3 =  DBConstants.INVALID_STRING_VALUE;
		m_Mode =  Short.MIN_VALUE;
		m_SnapshotToId =  Integer.MIN_VALUE;
		m_UserProvidedLocation =  DBConstants.INVALID_STRING_VALUE;
		m_LastProbeTime =  DBConstants.INVALID_TIMESTAMP_VALUE;
		// After this last assignment every field holds its sentinel, and the row reads as entirely
		// not valid until the setters fill it.
		m_AckStatus =  Short.MIN_VALUE;

	}

	/**
	 * Table name.
	 * @return db table name.
	 */
	public static String getTablename()
	{
		// Static, so it needs no instance and returns the same table name whichever subclass it is
		// reached through.
		return TABLE_NM;
	}

	/**
	 * Get the column info by name.
	 * @param colName - name of the db column
	 * @return ColumnInfo
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Looks the name up in the shared map. An unknown name returns null, and a null name makes
		// Hashtable.get throw NullPointerException. Matching is exact and case-sensitive, so pass
		// the column constants: for example, SWITCH_WWN yields the entry whose type is CHAR.
		return (ColumnInfo) m_colList.get(colName );
	}

	/**
	 * Get the table' db columns
	 * @return Hashtable - list of columns 
	 */
	public static Hashtable getColumns()
	{
		// Returns a shallow clone. Callers may add or remove keys without affecting the shared
		// map, but the ColumnInfo values are the same objects held in m_colList, so changing one
		// through the copy also changes what getColumnInfo returns.
		return (Hashtable)m_colList.clone();
	}

}
