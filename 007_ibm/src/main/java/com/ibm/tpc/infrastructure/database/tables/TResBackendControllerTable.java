/*
 * Holds one row of the T_RES_BACKEND_CONTROLLER table as typed protected fields, alongside a
 * static catalogue of ColumnInfo entries, one per column. The static block fills that catalogue
 * once, when the class is initialised. Its keys are the same strings as the public column-name
 * constants, so the static lookups getColumnInfo and getColumns can be called with those
 * constants. Row values change only through the setters. clear() resets every field to a sentinel,
 * and toString() renders all fields through the getters, one per line. Because the class is
 * abstract, rows exist only as instances of subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResBackendControllerTable extends DBTable {
	/**
	 * Same literal as getTablename() and every setTableName call in the static block, so renaming
	 * the table means changing all of them together.
	 */
	protected final static String TABLE_NM = "T_RES_BACKEND_CONTROLLER";
	/**
	 * Static, so every instance shares it, and only the static block writes to it. It is a raw
	 * Hashtable, which is why getColumnInfo and getColumns cast on the way out.
	 */
	private static Hashtable m_colList = new Hashtable();
	/**
	 * Row fields start at Java defaults (0 or null) until clear() or the setters run; clear()
	 * replaces those defaults with the type-minimum and DBConstants sentinels.
	 */
	protected int m_BackendControllerId;
	protected short m_SystemCreationClassNameId;
	protected short m_SystemNamesId;
	protected short m_CreationClassNameId;
	protected String m_DeviceId;
	protected int m_OperationalStatus;
	protected String m_NodeWwn;
	protected String m_WwpnPathCount;
	protected String m_SerialNumber;
	protected short m_VendorId;
	protected int m_OwningSubsystemId;
	protected int m_ReferencedSubsystemId;
	protected String m_PortWwns;
	protected String m_DeviceName;
	protected int m_SiteId;
    protected String m_SiteName;
	protected Timestamp m_UpdateTimestamp;
	/**
	 * Each constant is exactly the key its column is stored under, so for example
	 * getColumnInfo(DEVICE_ID) finds the entry registered in the static block.
	 */
	public static final String BACKEND_CONTROLLER_ID = "BACKEND_CONTROLLER_ID";
	public static final String SYSTEM_CREATION_CLASS_NAME_ID = "SYSTEM_CREATION_CLASS_NAME_ID";
	public static final String SYSTEM_NAMES_ID = "SYSTEM_NAMES_ID";
	public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
	public static final String DEVICE_ID = "DEVICE_ID";
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public static final String NODE_WWN = "NODE_WWN";
	public static final String WWPN_PATH_COUNT = "WWPN_PATH_COUNT";
	public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
	public static final String VENDOR_ID = "VENDOR_ID";
	public static final String OWNING_SUBSYSTEM_ID = "OWNING_SUBSYSTEM_ID";
	public static final String REFERENCED_SUBSYSTEM_ID = "REFERENCED_SUBSYSTEM_ID";
	public static final String PORT_WWNS = "PORT_WWNS";
	public static final String DEVICE_NAME = "DEVICE_NAME";
	public static final String SITE_ID = "SITE_ID";
    public static final String SITE_NAME = "SITE_NAME";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	static {
		// A fresh ColumnInfo is created before each put. Reusing one object would leave every key
		// pointing at the same instance, holding only the last column's name and type.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_BACKEND_CONTROLLER");
		colInfo.setName("BACKEND_CONTROLLER_ID");
		// The data type codes follow the field types: 4 for int fields, 5 for short, 12 for String
		// (and 1 for NODE_WWN), 93 for the Timestamp. Changing a field's Java type means updating
		// its code here too.
		colInfo.setDataType(4);
		m_colList.put("BACKEND_CONTROLLER_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_BACKEND_CONTROLLER");
		colInfo.setName("SYSTEM_CREATION_CLASS_NAME_ID");
		colInfo.setDataType(5);
		m_colList.put("SYSTEM_CREATION_CLASS_NAME_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_BACKEND_CONTROLLER");
		colInfo.setName("SYSTEM_NAMES_ID");
		colInfo.setDataType(5);
		m_colList.put("SYSTEM_NAMES_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_BACKEND_CONTROLLER");
		colInfo.setName("CREATION_CLASS_NAME_ID");
		colInfo.setDataType(5);
		m_colList.put("CREATION_CLASS_NAME_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_BACKEND_CONTROLLER");
		colInfo.setName("DEVICE_ID");
		colInfo.setDataType(12);
		m_colList.put("DEVICE_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_BACKEND_CONTROLLER");
		colInfo.setName("OPERATIONAL_STATUS");
		colInfo.setDataType(4);
		m_colList.put("OPERATIONAL_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_BACKEND_CONTROLLER");
		colInfo.setName("NODE_WWN");
		// NODE_WWN is the only column registered with code 1 rather than 12, although its field is
		// a String like the other text columns.
		colInfo.setDataType(1);
		m_colList.put("NODE_WWN", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_BACKEND_CONTROLLER");
		colInfo.setName("WWPN_PATH_COUNT");
		colInfo.setDataType(12);
		m_colList.put("WWPN_PATH_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_BACKEND_CONTROLLER");
		colInfo.setName("SERIAL_NUMBER");
		colInfo.setDataType(12);
		m_colList.put("SERIAL_NUMBER", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_BACKEND_CONTROLLER");
		colInfo.setName("VENDOR_ID");
		colInfo.setDataType(5);
		m_colList.put("VENDOR_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_BACKEND_CONTROLLER");
		colInfo.setName("OWNING_SUBSYSTEM_ID");
		colInfo.setDataType(4);
		m_colList.put("OWNING_SUBSYSTEM_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_BACKEND_CONTROLLER");
		colInfo.setName("REFERENCED_SUBSYSTEM_ID");
		colInfo.setDataType(4);
		m_colList.put("REFERENCED_SUBSYSTEM_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_BACKEND_CONTROLLER");
		colInfo.setName("PORT_WWNS");
		colInfo.setDataType(12);
		m_colList.put("PORT_WWNS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_BACKEND_CONTROLLER");
		colInfo.setName("DEVICE_NAME");
		colInfo.setDataType(12);
		m_colList.put("DEVICE_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_BACKEND_CONTROLLER");
		colInfo.setName("SITE_ID");
		colInfo.setDataType(4);
		m_colList.put("SITE_ID", colInfo);
		// SITE_ID and SITE_NAME are registered between DEVICE_NAME and UPDATE_TIMESTAMP. That is
		// the same position toString() prints them in, giving 17 columns to match the 17 row
		// fields.
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_BACKEND_CONTROLLER");
        colInfo.setName("SITE_NAME");
        colInfo.setDataType(12);
        m_colList.put("SITE_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_BACKEND_CONTROLLER");
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(93);
		m_colList.put("UPDATE_TIMESTAMP", colInfo);
	}

	public int getBackendControllerId() {
		return m_BackendControllerId;
	}

	public short getSystemCreationClassNameId() {
		return m_SystemCreationClassNameId;
	}

	public short getSystemNamesId() {
		return m_SystemNamesId;
	}

	public short getCreationClassNameId() {
		return m_CreationClassNameId;
	}

	public String getDeviceId() {
		return m_DeviceId;
	}

	public int getOperationalStatus() {
		return m_OperationalStatus;
	}

	public String getNodeWwn() {
		return m_NodeWwn;
	}

	public String getWwpnPathCount() {
		return m_WwpnPathCount;
	}

	public String getSerialNumber() {
		return m_SerialNumber;
	}

	public short getVendorId() {
		return m_VendorId;
	}

	public int getOwningSubsystemId() {
		return m_OwningSubsystemId;
	}

	public int getReferencedSubsystemId() {
		return m_ReferencedSubsystemId;
	}

	public String getPortWwns() {
		return m_PortWwns;
	}

	public String getDeviceName() {
		return m_DeviceName;
	}

	/**
	 * Returns the stored Timestamp object itself, and Timestamp is mutable, so a caller that
	 * changes it changes this row's value.
	 */
	public Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}

	public void setBackendControllerId(int BackendControllerId) {
		m_BackendControllerId = BackendControllerId;
	}

	public void setSystemCreationClassNameId(short SystemCreationClassNameId) {
		m_SystemCreationClassNameId = SystemCreationClassNameId;
	}

	public void setSystemNamesId(short SystemNamesId) {
		m_SystemNamesId = SystemNamesId;
	}

	public void setCreationClassNameId(short CreationClassNameId) {
		m_CreationClassNameId = CreationClassNameId;
	}

	public void setDeviceId(String DeviceId) {
		m_DeviceId = DeviceId;
	}

	public void setOperationalStatus(int OperationalStatus) {
		m_OperationalStatus = OperationalStatus;
	}

	public void setNodeWwn(String NodeWwn) {
		m_NodeWwn = NodeWwn;
	}

	public void setWwpnPathCount(String WwpnPathCount) {
		m_WwpnPathCount = WwpnPathCount;
	}

	public void setSerialNumber(String SerialNumber) {
		m_SerialNumber = SerialNumber;
	}

	public void setVendorId(short VendorId) {
		m_VendorId = VendorId;
	}

	public void setOwningSubsystemId(int OwningSubsystemId) {
		m_OwningSubsystemId = OwningSubsystemId;
	}

	public void setReferencedSubsystemId(int ReferencedSubsystemId) {
		m_ReferencedSubsystemId = ReferencedSubsystemId;
	}

	public void setPortWwns(String PortWwns) {
		m_PortWwns = PortWwns;
	}

	public void setDeviceName(String DeviceName) {
		m_DeviceName = DeviceName;
	}

	/**
	 * The site accessors sit apart from the other pairs. The site name setter is named
	 * setM_SiteName rather than following the setXxx pattern, so callers must use that name.
	 */
	public int getSiteId() {
	    return m_SiteId;
	}

	public void setSiteId(int SiteId) {
	    m_SiteId = SiteId;
	}

	public String getSiteName() {
	    return m_SiteName;
	}

	/**
	 * The parameter has the same name as the field, so the assignment needs this. to reach the
	 * field.
	 */
	public void setM_SiteName(String m_SiteName) {
	    this.m_SiteName = m_SiteName;
	}

	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Builds one "NAME:\t\tvalue\n" line per column, in the static block's order. Null String or
	 * Timestamp fields print as "null". After clear(), numeric fields print their sentinels, e.g.
	 * "VENDOR_ID:\t\t-32768". Values are read through the getters, so a subclass override of a
	 * getter changes the output.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("BACKEND_CONTROLLER_ID:\t\t");
		output.append(getBackendControllerId());
		output.append("\n");
		output.append("SYSTEM_CREATION_CLASS_NAME_ID:\t\t");
		output.append(getSystemCreationClassNameId());
		output.append("\n");
		output.append("SYSTEM_NAMES_ID:\t\t");
		output.append(getSystemNamesId());
		output.append("\n");
		output.append("CREATION_CLASS_NAME_ID:\t\t");
		output.append(getCreationClassNameId());
		output.append("\n");
		output.append("DEVICE_ID:\t\t");
		output.append(getDeviceId());
		output.append("\n");
		output.append("OPERATIONAL_STATUS:\t\t");
		output.append(getOperationalStatus());
		output.append("\n");
		output.append("NODE_WWN:\t\t");
		output.append(getNodeWwn());
		output.append("\n");
		output.append("WWPN_PATH_COUNT:\t\t");
		output.append(getWwpnPathCount());
		output.append("\n");
		output.append("SERIAL_NUMBER:\t\t");
		output.append(getSerialNumber());
		output.append("\n");
		output.append("VENDOR_ID:\t\t");
		output.append(getVendorId());
		output.append("\n");
		output.append("OWNING_SUBSYSTEM_ID:\t\t");
		output.append(getOwningSubsystemId());
		output.append("\n");
		output.append("REFERENCED_SUBSYSTEM_ID:\t\t");
		output.append(getReferencedSubsystemId());
		output.append("\n");
		output.append("PORT_WWNS:\t\t");
		output.append(getPortWwns());
		output.append("\n");
		output.append("DEVICE_NAME:\t\t");
		output.append(getDeviceName());
		output.append("\n");
		output.append("SITE_ID:\t\t");
        output.append(getSiteId());
        output.append("\n");
        output.append("SITE_NAME:\t\t");
        output.append(getSiteName());
        output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		return output.toString();
	}

	public void clear() {
		// -2147483648 is Integer.MIN_VALUE and -32768 is Short.MIN_VALUE. Each int and short field
		// gets its type's minimum, each String gets DBConstants.INVALID_STRING_VALUE, and the
		// timestamp gets INVALID_TIMESTAMP_VALUE. Any new field needs its own reset line here.
		m_BackendControllerId = -2147483648;
		m_SystemCreationClassNameId = -32768;
		m_SystemNamesId = -32768;
		m_CreationClassNameId = -32768;
		m_DeviceId = DBConstants.INVALID_STRING_VALUE;
		m_OperationalStatus = -2147483648;
		m_NodeWwn = DBConstants.INVALID_STRING_VALUE;
		m_WwpnPathCount = DBConstants.INVALID_STRING_VALUE;
		m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
		m_VendorId = -32768;
		m_OwningSubsystemId = -2147483648;
		m_ReferencedSubsystemId = -2147483648;
		m_PortWwns = DBConstants.INVALID_STRING_VALUE;
		m_DeviceName = DBConstants.INVALID_STRING_VALUE;
		m_SiteId = -2147483648;
		m_SiteName = DBConstants.INVALID_STRING_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}

	public static String getTablename() {
		return "T_RES_BACKEND_CONTROLLER";
	}

	public static ColumnInfo getColumnInfo(String colName) {
		// Returns null for a name that was never registered. Keys are case-sensitive, so
		// "device_id" misses. Hashtable.get throws NullPointerException if colName is null.
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns() {
		// Hashtable.clone is a shallow copy. Callers may add or remove keys without touching the
		// shared catalogue, but the ColumnInfo objects are shared, so changing one affects every
		// later lookup.
		return (Hashtable) m_colList.clone();
	}
}
