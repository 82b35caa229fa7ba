package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
         * <p>Title: T_RES_SWITCH Table Class</p>
 */

public abstract class TResSwitchTable extends DBTable {

	/**
	 * This name is stored in every ColumnInfo and returned by getTablename, so changing it renames
	 * the table for all of this class's column metadata together.
	 */
	protected static final String TABLE_NM = "T_RES_SWITCH";

	/**
	 * Static and shared by every instance and subclass, this map is filled once in the static
	 * block and holds one ColumnInfo per column, keyed by the column name constant; instances
	 * never write to it after class initialisation.
	 */
	private static Hashtable m_colList  = new Hashtable();

	protected String m_SwitchWwn;
	protected int m_SwitchId;
	protected short m_VendorId;
	protected short m_ModelId;
	protected String m_ParentSwitchWwn;
	protected String m_SerialNumber;
	protected String m_Description;
	protected String m_Contact;
	protected String m_Location;
	protected String m_IpAddress;
	protected String m_DisplayName;
	protected String m_LogicalName;
	protected String m_Domain;
	protected String m_ManagementId;
	protected String m_MgmtTelAddr;
	protected String m_MgmtSnmpAddr;
	protected String m_MgmtUrlAddr;
	protected String m_Version;
	protected short m_Detectable;
	protected int m_OperationalStatus;
	protected short m_ConsolidatedStatus;
	protected short m_PropagatedStatus;
	protected Timestamp m_ChangedTimestamp;
	protected Timestamp m_UpdateTimestamp;
	protected String m_UserAttrib1;
	protected String m_UserAttrib2;
	protected String m_UserAttrib3;
	protected short m_Mode;
	protected String m_UserProvidedLocation;
	protected Timestamp m_LastProbeTime;
	protected short m_AckStatus;

	/**
	 * Each constant is both the database column name and the key into the column map; the string
	 * must match the column exactly.
	 */
	public static final String SWITCH_WWN ="SWITCH_WWN";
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
	public static final String USER_PROVIDED_LOCATION = "USER_PROVIDED_LOCATION";
	public static final String LAST_PROBE_TIME = "LAST_PROBE_TIME";
	public static final String ACK_STATUS = "ACK_STATUS";

	/**
	 * <p>Constructor</p>
	 */
	public TResSwitchTable() {
		// The constructor does not call clear, so until clear runs or the fields are set, object
		// fields start as null and numeric fields as zero rather than as the sentinels.
		super();
	}

	static {
		// Each column repeats the same four steps: set the table name, set the column name, set
		// the java.sql.Types code, then register it under its name constant. A new column needs
		// all four plus a field, getter, setter, toString entry and clear entry, or lookups and
		// dumps will disagree with the row data.
		ColumnInfo colInfo;

		// SWITCH_WWN
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_WWN);
		// The JDBC type recorded here must stay consistent with the Java type of the matching
		// field: CHAR and VARCHAR go with String, INTEGER with int, SMALLINT with short and
		// TIMESTAMP with Timestamp.
		colInfo.setDataType(Types.CHAR);
		// Registering two entries under the same name would silently replace the earlier
		// ColumnInfo, so every key must be a distinct constant.
		m_colList.put(SWITCH_WWN, colInfo);

		// SWITCH_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SWITCH_ID, colInfo);

		// VENDOR_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VENDOR_ID);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(VENDOR_ID, colInfo);

		// MODEL_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MODEL_ID);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(MODEL_ID, colInfo);

		// PARENT_SWITCH_WWN
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PARENT_SWITCH_WWN);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(PARENT_SWITCH_WWN, colInfo);

		// SERIAL_NUMBER
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SERIAL_NUMBER);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SERIAL_NUMBER, colInfo);

		// DESCRIPTION
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DESCRIPTION, colInfo);

		// CONTACT
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONTACT);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(CONTACT, colInfo);

		// LOCATION
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOCATION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(LOCATION, colInfo);

		// IP_ADDRESS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IP_ADDRESS);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(IP_ADDRESS, colInfo);

		// DISPLAY_NAME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DISPLAY_NAME, colInfo);

		// LOGICAL_NAME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOGICAL_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(LOGICAL_NAME, colInfo);

		// DOMAIN
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DOMAIN);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DOMAIN, colInfo);

		// MANAGEMENT_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MANAGEMENT_ID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MANAGEMENT_ID, colInfo);

		// MGMT_TEL_ADDR
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MGMT_TEL_ADDR);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MGMT_TEL_ADDR, colInfo);

		// MGMT_SNMP_ADDR
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MGMT_SNMP_ADDR);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MGMT_SNMP_ADDR, colInfo);

		// MGMT_URL_ADDR
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MGMT_URL_ADDR);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MGMT_URL_ADDR, colInfo);

		// VERSION
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VERSION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(VERSION, colInfo);

		// DETECTABLE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);

		// OPERATIONAL_STATUS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS, colInfo);

		// CONSOLIDATED_STATUS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);

		// PROPAGATED_STATUS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PROPAGATED_STATUS, colInfo);

		// CHANGED_TIMESTAMP
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CHANGED_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(CHANGED_TIMESTAMP, colInfo);

		// UPDATE_TIMESTAMP
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		// USER_ATTRIB1
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB1);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB1, colInfo);

		// USER_ATTRIB2
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB2);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB2, colInfo);

		// USER_ATTRIB3
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB3);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB3, colInfo);

		// MODE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MODE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(MODE, colInfo);

		// USER_PROVIDED_LOCATION
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_PROVIDED_LOCATION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_PROVIDED_LOCATION, colInfo);

		// LAST_PROBE_TIME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_PROBE_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(LAST_PROBE_TIME, colInfo);

		// ACK_STATUS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);

	}

	/**
	 * <p>Get the value of SwitchWwn</p>
	 * @return SwitchWwn
	 */
	public String getSwitchWwn() {
		return m_SwitchWwn;
	}

	/**
	 * <p>Get the value of SwitchId</p>
	 * @return SwitchId
	 */
	public int getSwitchId() {
		return m_SwitchId;
	}

	/**
	 * <p>Get the value of VendorId</p>
	 * @return VendorId
	 */
	public short getVendorId() {
		return m_VendorId;
	}

	/**
	 * <p>Get the value of ModelId</p>
	 * @return ModelId
	 */
	public short getModelId() {
		return m_ModelId;
	}

	/**
	 * <p>Get the value of ParentSwitchWwn</p>
	 * @return ParentSwitchWwn
	 */
	public String getParentSwitchWwn() {
		return m_ParentSwitchWwn;
	}

	/**
	 * <p>Get the value of SerialNumber</p>
	 * @return SerialNumber
	 */
	public String getSerialNumber() {
		return m_SerialNumber;
	}

	/**
	 * <p>Get the value of Description</p>
	 * @return Description
	 */
	public String getDescription() {
		return m_Description;
	}

	/**
	 * <p>Get the value of Contact</p>
	 * @return Contact
	 */
	public String getContact() {
		return m_Contact;
	}

	/**
	 * <p>Get the value of Location</p>
	 * @return Location
	 */
	public String getLocation() {
		return m_Location;
	}

	/**
	 * <p>Get the value of IpAddress</p>
	 * @return IpAddress
	 */
	public String getIpAddress() {
		return m_IpAddress;
	}

	/**
	 * <p>Get the value of DisplayName</p>
	 * @return DisplayName
	 */
	public String getDisplayName() {
		return m_DisplayName;
	}

	/**
	 * <p>Get the value of LogicalName</p>
	 * @return LogicalName
	 */
	public String getLogicalName() {
		return m_LogicalName;
	}

	/**
	 * <p>Get the value of Domain</p>
	 * @return Domain
	 */
	public String getDomain() {
		return m_Domain;
	}

	/**
	 * <p>Get the value of ManagementId</p>
	 * @return ManagementId
	 */
	public String getManagementId() {
		return m_ManagementId;
	}

	/**
	 * <p>Get the value of MgmtTelAddr</p>
	 * @return MgmtTelAddr
	 */
	public String getMgmtTelAddr() {
		return m_MgmtTelAddr;
	}

	/**
	 * <p>Get the value of MgmtSnmpAddr</p>
	 * @return MgmtSnmpAddr
	 */
	public String getMgmtSnmpAddr() {
		return m_MgmtSnmpAddr;
	}

	/**
	 * <p>Get the value of MgmtUrlAddr</p>
	 * @return MgmtUrlAddr
	 */
	public String getMgmtUrlAddr() {
		return m_MgmtUrlAddr;
	}

	/**
	 * <p>Get the value of Version</p>
	 * @return Version
	 */
	public String getVersion() {
		return m_Version;
	}

	/**
	 * <p>Get the value of Detectable</p>
	 * @return Detectable
	 */
	public short getDetectable() {
		return m_Detectable;
	}

	/**
	 * <p>Get the value of OperationalStatus</p>
	 * @return OperationalStatus
	 */
	public int getOperationalStatus() {
		return m_OperationalStatus;
	}

	/**
	 * <p>Get the value of ConsolidatedStatus</p>
	 * @return ConsolidatedStatus
	 */
	public short getConsolidatedStatus() {
		return m_ConsolidatedStatus;
	}

	/**
	 * <p>Get the value of PropagatedStatus</p>
	 * @return PropagatedStatus
	 */
	public short getPropagatedStatus() {
		return m_PropagatedStatus;
	}

	/**
	 * <p>Get the value of ChangedTimestamp</p>
	 * @return ChangedTimestamp
	 */
	public Timestamp getChangedTimestamp() {
		return m_ChangedTimestamp;
	}

	/**
	 * <p>Get the value of UpdateTimestamp</p>
	 * @return UpdateTimestamp
	 */
	public Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}

	/**
	 * <p>Get the value of UserAttrib1</p>
	 * @return UserAttrib1
	 */
	public String getUserAttrib1() {
		return m_UserAttrib1;
	}

	/**
	 * <p>Get the value of UserAttrib2</p>
	 * @return UserAttrib2
	 */
	public String getUserAttrib2() {
		return m_UserAttrib2;
	}

	/**
	 * <p>Get the value of UserAttrib3</p>
	 * @return UserAttrib3
	 */
	public String getUserAttrib3() {
		return m_UserAttrib3;
	}

	/**
	 * <p>Get the value of Mode</p>
	 * @return Mode
	 */
	public short getMode() {
		return m_Mode;
	}

	/**
	 * <p>Get the value of UserProvidedLocation</p>
	 * @return UserProvidedLocation
	 */
	public String getUserProvidedLocation() {
		return m_UserProvidedLocation;
	}

	/**
	 * <p>Get the value of LastProbeTime</p>
	 * @return LastProbeTime
	 */
	public Timestamp getLastProbeTime() {
		return m_LastProbeTime;
	}

	/**
	 * <p>Get the value of AckStatus</p>
	 * @return AckStatus
	 */
	public short getAckStatus() {
		return m_AckStatus;
	}

	/**
	 * <p>Set the value of SwitchWwn</p>
	 * @param SwitchWwn The value to set.
	 */
	public void setSwitchWwn(String SwitchWwn) {
		m_SwitchWwn = SwitchWwn;
	}

	/**
	 * <p>Set the value of SwitchId</p>
	 * @param SwitchId The value to set.
	 */
	public void setSwitchId(int SwitchId) {
		m_SwitchId = SwitchId;
	}

	/**
	 * <p>Set the value of VendorId</p>
	 * @param VendorId The value to set.
	 */
	public void setVendorId(short VendorId) {
		m_VendorId = VendorId;
	}

	/**
	 * <p>Set the value of ModelId</p>
	 * @param ModelId The value to set.
	 */
	public void setModelId(short ModelId) {
		m_ModelId = ModelId;
	}

	/**
	 * <p>Set the value of ParentSwitchWwn</p>
	 * @param ParentSwitchWwn The value to set.
	 */
	public void setParentSwitchWwn(String ParentSwitchWwn) {
		m_ParentSwitchWwn = ParentSwitchWwn;
	}

	/**
	 * <p>Set the value of SerialNumber</p>
	 * @param SerialNumber The value to set.
	 */
	public void setSerialNumber(String SerialNumber) {
		m_SerialNumber = SerialNumber;
	}

	/**
	 * <p>Set the value of Description</p>
	 * @param Description The value to set.
	 */
	public void setDescription(String Description) {
		m_Description = Description;
	}

	/**
	 * <p>Set the value of Contact</p>
	 * @param Contact The value to set.
	 */
	public void setContact(String Contact) {
		m_Contact = Contact;
	}

	/**
	 * <p>Set the value of Location</p>
	 * @param Location The value to set.
	 */
	public void setLocation(String Location) {
		m_Location = Location;
	}

	/**
	 * <p>Set the value of IpAddress</p>
	 * @param IpAddress The value to set.
	 */
	public void setIpAddress(String IpAddress) {
		m_IpAddress = IpAddress;
	}

	/**
	 * <p>Set the value of DisplayName</p>
	 * @param DisplayName The value to set.
	 */
	public void setDisplayName(String DisplayName) {
		m_DisplayName = DisplayName;
	}

	/**
	 * <p>Set the value of LogicalName</p>
	 * @param LogicalName The value to set.
	 */
	public void setLogicalName(String LogicalName) {
		m_LogicalName = LogicalName;
	}

	/**
	 * <p>Set the value of Domain</p>
	 * @param Domain The value to set.
	 */
	public void setDomain(String Domain) {
		m_Domain = Domain;
	}

	/**
	 * <p>Set the value of ManagementId</p>
	 * @param ManagementId The value to set.
	 */
	public void setManagementId(String ManagementId) {
		m_ManagementId = ManagementId;
	}

	/**
	 * <p>Set the value of MgmtTelAddr</p>
	 * @param MgmtTelAddr The value to set.
	 */
	public void setMgmtTelAddr(String MgmtTelAddr) {
		m_MgmtTelAddr = MgmtTelAddr;
	}

	/**
	 * <p>Set the value of MgmtSnmpAddr</p>
	 * @param MgmtSnmpAddr The value to set.
	 */
	public void setMgmtSnmpAddr(String MgmtSnmpAddr) {
		m_MgmtSnmpAddr = MgmtSnmpAddr;
	}

	/**
	 * <p>Set the value of MgmtUrlAddr</p>
	 * @param MgmtUrlAddr The value to set.
	 */
	public void setMgmtUrlAddr(String MgmtUrlAddr) {
		m_MgmtUrlAddr = MgmtUrlAddr;
	}

	/**
	 * <p>Set the value of Version</p>
	 * @param Version The value to set.
	 */
	public void setVersion(String Version) {
		m_Version = Version;
	}

	/**
	 * <p>Set the value of Detectable</p>
	 * @param Detectable The value to set.
	 */
	public void setDetectable(short Detectable) {
		m_Detectable = Detectable;
	}

	/**
	 * <p>Set the value of OperationalStatus</p>
	 * @param OperationalStatus The value to set.
	 */
	public void setOperationalStatus(int OperationalStatus) {
		m_OperationalStatus = OperationalStatus;
	}

	/**
	 * <p>Set the value of ConsolidatedStatus</p>
	 * @param ConsolidatedStatus The value to set.
	 */
	public void setConsolidatedStatus(short ConsolidatedStatus) {
		m_ConsolidatedStatus = ConsolidatedStatus;
	}

	/**
	 * <p>Set the value of PropagatedStatus</p>
	 * @param PropagatedStatus The value to set.
	 */
	public void setPropagatedStatus(short PropagatedStatus) {
		m_PropagatedStatus = PropagatedStatus;
	}

	/**
	 * <p>Set the value of ChangedTimestamp</p>
	 * @param ChangedTimestamp The value to set.
	 */
	public void setChangedTimestamp(Timestamp ChangedTimestamp) {
		m_ChangedTimestamp = ChangedTimestamp;
	}

	/**
	 * <p>Set the value of UpdateTimestamp</p>
	 * @param UpdateTimestamp The value to set.
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * <p>Set the value of UserAttrib1</p>
	 * @param UserAttrib1 The value to set.
	 */
	public void setUserAttrib1(String UserAttrib1) {
		m_UserAttrib1 = UserAttrib1;
	}

	/**
	 * <p>Set the value of UserAttrib2</p>
	 * @param UserAttrib2 The value to set.
	 */
	public void setUserAttrib2(String UserAttrib2) {
		m_UserAttrib2 = UserAttrib2;
	}

	/**
	 * <p>Set the value of UserAttrib3</p>
	 * @param UserAttrib3 The value to set.
	 */
	public void setUserAttrib3(String UserAttrib3) {
		m_UserAttrib3 = UserAttrib3;
	}

	/**
	 * <p>Set the value of Mode</p>
	 * @param Mode The value to set.
	 */
	public void setMode(short Mode) {
		m_Mode = Mode;
	}

	/**
	 * <p>Set the value of UserProvidedLocation</p>
	 * @param UserProvidedLocation The value to set.
	 */
	public void setUserProvidedLocation(String UserProvidedLocation) {
		m_UserProvidedLocation = UserProvidedLocation;
	}

	/**
	 * <p>Set the value of LastProbeTime</p>
	 * @param LastProbeTime The value to set.
	 */
	public void setLastProbeTime(Timestamp LastProbeTime) {
		m_LastProbeTime = LastProbeTime;
	}

	/**
	 * <p>Set the value of AckStatus</p>
	 * @param AckStatus The value to set.
	 */
	public void setAckStatus(short AckStatus) {
		m_AckStatus = AckStatus;
	}

	/**
	 * {@link com.ibm.tpc.infrastructure.database.DBTable#toString() DBTable.toString()}
	 */
	@Override
	public String toString() {
		// Output has one "NAME:\t\tvalue" line per column, in the same order the fields are
		// declared, with a newline after every line including the last.
		StringBuffer output = new StringBuffer();


		output.append(SWITCH_WWN);
		output.append(":\t\t");
		// StringBuffer.append writes the text "null" for a null String or Timestamp, so a field
		// that was never set or cleared prints as "null" instead of failing.
		output.append(this.getSwitchWwn());
		output.append("\n");
		output.append(SWITCH_ID);
		output.append(":\t\t");
		// Numeric fields are printed as their plain decimal value, so a cleared int prints as
		// -2147483648 and a cleared short as -32768.
		output.append(this.getSwitchId());
		output.append("\n");
		output.append(VENDOR_ID);
		output.append(":\t\t");
		output.append(this.getVendorId());
		output.append("\n");
		output.append(MODEL_ID);
		output.append(":\t\t");
		output.append(this.getModelId());
		output.append("\n");
		output.append(PARENT_SWITCH_WWN);
		output.append(":\t\t");
		output.append(this.getParentSwitchWwn());
		output.append("\n");
		output.append(SERIAL_NUMBER);
		output.append(":\t\t");
		output.append(this.getSerialNumber());
		output.append("\n");
		output.append(DESCRIPTION);
		output.append(":\t\t");
		output.append(this.getDescription());
		output.append("\n");
		output.append(CONTACT);
		output.append(":\t\t");
		output.append(this.getContact());
		output.append("\n");
		output.append(LOCATION);
		output.append(":\t\t");
		output.append(this.getLocation());
		output.append("\n");
		output.append(IP_ADDRESS);
		output.append(":\t\t");
		output.append(this.getIpAddress());
		output.append("\n");
		output.append(DISPLAY_NAME);
		output.append(":\t\t");
		output.append(this.getDisplayName());
		output.append("\n");
		output.append(LOGICAL_NAME);
		output.append(":\t\t");
		output.append(this.getLogicalName());
		output.append("\n");
		output.append(DOMAIN);
		output.append(":\t\t");
		output.append(this.getDomain());
		output.append("\n");
		output.append(MANAGEMENT_ID);
		output.append(":\t\t");
		output.append(this.getManagementId());
		output.append("\n");
		output.append(MGMT_TEL_ADDR);
		output.append(":\t\t");
		output.append(this.getMgmtTelAddr());
		output.append("\n");
		output.append(MGMT_SNMP_ADDR);
		output.append(":\t\t");
		output.append(this.getMgmtSnmpAddr());
		output.append("\n");
		output.append(MGMT_URL_ADDR);
		output.append(":\t\t");
		output.append(this.getMgmtUrlAddr());
		output.append("\n");
		output.append(VERSION);
		output.append(":\t\t");
		output.append(this.getVersion());
		output.append("\n");
		output.append(DETECTABLE);
		output.append(":\t\t");
		output.append(this.getDetectable());
		output.append("\n");
		output.append(OPERATIONAL_STATUS);
		output.append(":\t\t");
		output.append(this.getOperationalStatus());
		output.append("\n");
		output.append(CONSOLIDATED_STATUS);
		output.append(":\t\t");
		output.append(this.getConsolidatedStatus());
		output.append("\n");
		output.append(PROPAGATED_STATUS);
		output.append(":\t\t");
		output.append(this.getPropagatedStatus());
		output.append("\n");
		output.append(CHANGED_TIMESTAMP);
		output.append(":\t\t");
		output.append(this.getChangedTimestamp());
		output.append("\n");
		output.append(UPDATE_TIMESTAMP);
		output.append(":\t\t");
		output.append(this.getUpdateTimestamp());
		output.append("\n");
		output.append(USER_ATTRIB1);
		output.append(":\t\t");
		output.append(this.getUserAttrib1());
		output.append("\n");
		output.append(USER_ATTRIB2);
		output.append(":\t\t");
		output.append(this.getUserAttrib2());
		output.append("\n");
		output.append(USER_ATTRIB3);
		output.append(":\t\t");
		output.append(this.getUserAttrib3());
		output.append("\n");
		output.append(MODE);
		output.append(":\t\t");
		output.append(this.getMode());
		output.append("\n");
		output.append(USER_PROVIDED_LOCATION);
		output.append(":\t\t");
		output.append(this.getUserProvidedLocation());
		output.append("\n");
		output.append(LAST_PROBE_TIME);
		output.append(":\t\t");
		output.append(this.getLastProbeTime());
		output.append("\n");
		output.append(ACK_STATUS);
		output.append(":\t\t");
		output.append(this.getAckStatus());
		output.append("\n");


		return output.toString();
	}

	/**
	 * {@link com.ibm.tpc.infrastructure.database.DBTable#clear() DBTable.clear()}
	 */
	public void clear() {

		// Clearing sets each field to a sentinel rather than to null or zero: strings and
		// timestamps take the shared DBConstants invalid values, and numeric fields take the
		// minimum of their own type, so zero stays usable as a real value.
		m_SwitchWwn = DBConstants.INVALID_STRING_VALUE;
		// Integer fields use Integer.MIN_VALUE, which is -2147483648, as the not-set marker.
		m_SwitchId = Integer.MIN_VALUE;
		// Short fields use Short.MIN_VALUE, which is -32768, as the not-set marker; a caller
		// testing for "unset" must compare against the minimum of the field's own type, since a
		// short column never holds Integer.MIN_VALUE.
		m_VendorId = Short.MIN_VALUE;
		m_ModelId = Short.MIN_VALUE;
		m_ParentSwitchWwn = DBConstants.INVALID_STRING_VALUE;
		m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
		m_Contact = DBConstants.INVALID_STRING_VALUE;
		m_Location = DBConstants.INVALID_STRING_VALUE;
		m_IpAddress = DBConstants.INVALID_STRING_VALUE;
		m_DisplayName = DBConstants.INVALID_STRING_VALUE;
		m_LogicalName = DBConstants.INVALID_STRING_VALUE;
		m_Domain = DBConstants.INVALID_STRING_VALUE;
		m_ManagementId = DBConstants.INVALID_STRING_VALUE;
		m_MgmtTelAddr = DBConstants.INVALID_STRING_VALUE;
		m_MgmtSnmpAddr = DBConstants.INVALID_STRING_VALUE;
		m_MgmtUrlAddr = DBConstants.INVALID_STRING_VALUE;
		m_Version = DBConstants.INVALID_STRING_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		// Timestamp fields share one DBConstants sentinel object, so code that alters a Timestamp
		// it obtained from a cleared row would alter that shared sentinel for every other row too.
		m_ChangedTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
		m_Mode = Short.MIN_VALUE;
		m_UserProvidedLocation = DBConstants.INVALID_STRING_VALUE;
		m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_AckStatus = Short.MIN_VALUE;

	}

	/**
	 * {@link com.ibm.tpc.infrastructure.database.DBTable#getTablename() DBTable.getTablename()}
	 */
	public static String getTablename() {
		// This static method hides rather than overrides anything, so the table name is resolved
		// from the class named in the call, not from the runtime type of an instance.
		return TABLE_NM;
	}

	/**
	 * <p>Get a ColumnInfo object</p>
	 * @param   colName - the column name
	 * @return  the ColumnInfo object for the column
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Lookup is by exact key, so the name must match a column constant, case included; an
		// unknown name or a name from another table returns null, and a null name throws
		// NullPointerException because Hashtable rejects null keys.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * <p>Get a copy of the ColumnInfo hashtable</p>
	 * @return hashtable of ColumnInfo objects for the columns
	 */
	public static Hashtable getColumns() {
		// Hashtable.clone copies only the table, so the returned map shares its ColumnInfo objects
		// with this class; adding or removing entries in the copy leaves the column list
		// untouched, but changing a ColumnInfo through it changes what getColumnInfo returns for
		// every caller.
		return (Hashtable) m_colList.clone();
	}

}
