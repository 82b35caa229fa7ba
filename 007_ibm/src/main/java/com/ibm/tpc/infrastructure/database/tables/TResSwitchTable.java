/*
 * Holds one row of the T_RES_SWITCH table as 69 typed fields and describes that table's columns
 * through static lookups. A static initializer runs once, at class load. It fills a shared
 * Hashtable that maps each column-name constant to a ColumnInfo carrying the table name, the
 * column name and a java.sql.Types code. getColumnInfo and getColumns read that map. Row values
 * live in protected fields that subclasses of this abstract class fill through the setters or
 * directly, and read back through the getters. clear() resets every field to a type-specific
 * sentinel, and toString() walks the getters in declaration order to print one labelled line per
 * column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Basic definition/encapsulation of table T_RES_SWITCH.
 * 
 * 
 */
public abstract class TResSwitchTable extends DBTable {

	/**
	 * Stamped into every ColumnInfo built by the static initializer and returned by
	 * getTablename(). Because it is protected and static, subclasses can read it without an
	 * instance, and changing it here changes both uses at once.
	 */
	protected static final String TABLE_NM = "T_RES_SWITCH";

	/**
	 * Shared by all instances and private, so only this class touches it. It is filled once by the
	 * static block, keyed by the exact column-name strings declared below. After class load its
	 * key set stays at the 69 entries added there, because no method adds or removes entries. The
	 * ColumnInfo values themselves are handed out to callers of both lookup methods.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	/**
	 * Row value for SWITCH_WWN, which the column map describes as Types.CHAR rather than VARCHAR.
	 * This field and m_ParentSwitchWwn are the only CHAR columns. clear() sets it to
	 * DBConstants.INVALID_STRING_VALUE.
	 */
	protected String m_SwitchWwn;

	/**
	 * Java int paired with the INTEGER entry registered for SWITCH_ID. clear() sets it to
	 * Integer.MIN_VALUE, -2147483648, which is also how a cleared row prints it in toString().
	 */
	protected int m_SwitchId;

	/**
	 * short, matching the SMALLINT entry for VENDOR_ID, so it holds -32768 to 32767. clear() uses
	 * the bottom of that range, Short.MIN_VALUE, as its marker, so a stored -32768 reads the same
	 * as a cleared field.
	 */
	protected short m_VendorId;

	protected short m_ModelId;

	/**
	 * Kept separately from m_ParentSwitchId and m_ParentSwitchDisplayName. Each of the three is
	 * set by its own setter, and nothing in this class keeps them consistent with one another.
	 */
	protected String m_ParentSwitchWwn;

	protected String m_SerialNumber;

	protected String m_Description;

	protected String m_Contact;

	protected String m_Location;

	protected String m_IpAddress;

	protected String m_DisplayName;

	protected String m_LogicalName;

	protected String m_Domain;

	protected String m_MgmtTelAddr;

	protected String m_MgmtSnmpAddr;

	protected String m_MgmtUrlAddr;

	protected String m_Version;

	/**
	 * short paired with a SMALLINT column. The class does not restrict it to particular values, so
	 * any short a caller passes is stored and returned unchanged.
	 */
	protected short m_Detectable;

	/**
	 * Unlike CONSOLIDATED_STATUS, PROPAGATED_STATUS and ACK_STATUS, which are short fields with
	 * SMALLINT entries, this is an int registered as INTEGER. Changing its Java type means
	 * changing the getter, setter, clear() sentinel and column-map entry together.
	 */
	protected int m_OperationalStatus;

	protected short m_ConsolidatedStatus;

	protected short m_PropagatedStatus;

	/**
	 * java.sql.Timestamp paired with a Types.TIMESTAMP entry. The setter keeps the caller's object
	 * itself, so a later setTime or setNanos on that object also changes this row. clear() sets it
	 * to DBConstants.INVALID_TIMESTAMP_VALUE.
	 */
	protected Timestamp m_UpdateTimestamp;

	protected String m_UserAttrib1;

	protected String m_UserAttrib2;

	protected String m_UserAttrib3;

	/**
	 * short field for the MODE column. Like the other short fields, it is reset to Short.MIN_VALUE
	 * by clear() and printed as a plain number by toString().
	 */
	protected short m_Mode;

	protected String m_UserProvidedLocation;

	protected Timestamp m_LastProbeTime;

	protected short m_AckStatus;

	protected String m_Vendor;

	protected String m_Model;

	protected String m_ParentSwitchDisplayName;

	protected int m_ParentSwitchId;

	protected short m_ParentSwitchDetectable;

	protected short m_IsVirtual;

	protected String m_UserProvidedName;

	protected Timestamp m_LastMonitorTime;

	/**
	 * String field with a VARCHAR entry, stored and returned as given. No lookup or translation of
	 * the key happens anywhere in this class.
	 */
	protected String m_ProbeStatusMsgkey;

	protected String m_PerfMonStatusMsgkey;

	protected short m_PerfMonInterval;

	protected String m_FabricDisplayName;

	/**
	 * Integer identifier paired with m_FabricDisplayName and m_FabricIsPhysical. The three are
	 * filled independently, and no method here derives one from another.
	 */
	protected int m_FabricId;

	protected short m_FabricIsPhysical;

	protected String m_PrincipalSwitchName;

	protected int m_PrincipalSwitchId;

	protected short m_PrincipalSwitchIsVirtual;

	/**
	 * Port counts are int fields with INTEGER entries. The fabric, ISC and data-source counts
	 * below are short fields with SMALLINT entries, so a count above 32767 fits here but not in
	 * those.
	 */
	protected int m_PortsCount;

	protected int m_ConnPortsCount;

	/**
	 * short, like the other SMALLINT counts. An int value passed to setConnFabricsCount needs an
	 * explicit (short) cast, and casting 40000 wraps it to -25536 because only the low 16 bits are
	 * kept.
	 */
	protected short m_ConnFabricsCount;

	protected String m_ConnFabricName;

	protected short m_IscCount;

	protected String m_IscName;

	protected int m_IscId;

	protected short m_IscType;

	protected short m_DataSourceCount;

	protected String m_SwitchType;

	/**
	 * Probe and PM schedule ids and run numbers are ints with INTEGER entries. Their enabled,
	 * defined and supported companions are shorts with SMALLINT entries.
	 */
	protected int m_ProbeScheduleId;

	protected int m_ProbeJobRunNumber;

	protected short m_ProbeEnabled;

	protected int m_PmScheduleId;

	protected int m_PmJobRunNumber;

	protected short m_PmDefined;

	protected short m_PmEnabled;

	protected short m_PmSupported;

	/**
	 * One of three independent location strings, alongside m_Location and m_UserProvidedLocation.
	 * Nothing here computes this one from the others; each is only what its setter or a subclass
	 * wrote.
	 */
	protected String m_DisplayLocation;

	protected short m_ProbeAutomatic;

	protected String m_ProbeScheduleMsgkey;

	protected short m_ProbeIntervalNumber;

	/**
	 * Last of the 69 row fields. toString() prints the fields, and clear() resets them, in this
	 * declaration order. A new column therefore needs a matching field, name constant,
	 * static-block entry, getter, setter, toString block and clear() line.
	 */
	protected Timestamp m_ProbeNextTime;

	/**
	 * Each public constant equals its column's name exactly. It serves both as the key put into
	 * m_colList and as the name stored in that ColumnInfo, so lookups should pass these constants.
	 * A differently cased string such as "switch_wwn" finds nothing, because String keys compare
	 * case-sensitively.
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

	public static final String MGMT_TEL_ADDR = "MGMT_TEL_ADDR";

	public static final String MGMT_SNMP_ADDR = "MGMT_SNMP_ADDR";

	public static final String MGMT_URL_ADDR = "MGMT_URL_ADDR";

	public static final String VERSION = "VERSION";

	public static final String DETECTABLE = "DETECTABLE";

	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";

	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	public static final String USER_ATTRIB1 = "USER_ATTRIB1";

	public static final String USER_ATTRIB2 = "USER_ATTRIB2";

	public static final String USER_ATTRIB3 = "USER_ATTRIB3";

	public static final String MODE = "MODE";

	public static final String USER_PROVIDED_LOCATION = "USER_PROVIDED_LOCATION";

	public static final String LAST_PROBE_TIME = "LAST_PROBE_TIME";

	public static final String ACK_STATUS = "ACK_STATUS";

	public static final String VENDOR = "VENDOR";

	public static final String MODEL = "MODEL";

	public static final String PARENT_SWITCH_DISPLAY_NAME = "PARENT_SWITCH_DISPLAY_NAME";

	public static final String PARENT_SWITCH_ID = "PARENT_SWITCH_ID";

	public static final String PARENT_SWITCH_DETECTABLE = "PARENT_SWITCH_DETECTABLE";

	public static final String IS_VIRTUAL = "IS_VIRTUAL";

	public static final String USER_PROVIDED_NAME = "USER_PROVIDED_NAME";

	public static final String LAST_MONITOR_TIME = "LAST_MONITOR_TIME";

	public static final String PROBE_STATUS_MSGKEY = "PROBE_STATUS_MSGKEY";

	public static final String PERF_MON_STATUS_MSGKEY = "PERF_MON_STATUS_MSGKEY";

	public static final String PERF_MON_INTERVAL = "PERF_MON_INTERVAL";

	public static final String FABRIC_DISPLAY_NAME = "FABRIC_DISPLAY_NAME";

	public static final String FABRIC_ID = "FABRIC_ID";

	public static final String FABRIC_IS_PHYSICAL = "FABRIC_IS_PHYSICAL";

	public static final String PRINCIPAL_SWITCH_NAME = "PRINCIPAL_SWITCH_NAME";

	public static final String PRINCIPAL_SWITCH_ID = "PRINCIPAL_SWITCH_ID";

	public static final String PRINCIPAL_SWITCH_IS_VIRTUAL = "PRINCIPAL_SWITCH_IS_VIRTUAL";

	public static final String PORTS_COUNT = "PORTS_COUNT";

	public static final String CONN_PORTS_COUNT = "CONN_PORTS_COUNT";

	public static final String CONN_FABRICS_COUNT = "CONN_FABRICS_COUNT";

	public static final String CONN_FABRIC_NAME = "CONN_FABRIC_NAME";

	public static final String ISC_COUNT = "ISC_COUNT";

	public static final String ISC_NAME = "ISC_NAME";

	public static final String ISC_ID = "ISC_ID";

	public static final String ISC_TYPE = "ISC_TYPE";

	public static final String DATA_SOURCE_COUNT = "DATA_SOURCE_COUNT";

	public static final String SWITCH_TYPE = "SWITCH_TYPE";

	public static final String PROBE_SCHEDULE_ID = "PROBE_SCHEDULE_ID";

	public static final String PROBE_JOB_RUN_NUMBER = "PROBE_JOB_RUN_NUMBER";

	public static final String PROBE_ENABLED = "PROBE_ENABLED";

	public static final String PM_SCHEDULE_ID = "PM_SCHEDULE_ID";

	public static final String PM_JOB_RUN_NUMBER = "PM_JOB_RUN_NUMBER";

	public static final String PM_DEFINED = "PM_DEFINED";

	public static final String PM_ENABLED = "PM_ENABLED";

	public static final String PM_SUPPORTED = "PM_SUPPORTED";

	public static final String DISPLAY_LOCATION = "DISPLAY_LOCATION";

	public static final String PROBE_AUTOMATIC = "PROBE_AUTOMATIC";

	public static final String PROBE_SCHEDULE_MSGKEY = "PROBE_SCHEDULE_MSGKEY";

	public static final String PROBE_INTERVAL_NUMBER = "PROBE_INTERVAL_NUMBER";

	public static final String PROBE_NEXT_TIME = "PROBE_NEXT_TIME";

	static {
		// Runs once when the class is initialized, before any static method such as getColumnInfo
		// can return, so readers always see the full map. The local colInfo is reassigned for each
		// column, and each block stores a fresh ColumnInfo, so no two columns share an instance.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_WWN);
		// CHAR rather than VARCHAR for this identifier column. The only other CHAR entry is
		// PARENT_SWITCH_WWN below.
		colInfo.setDataType(Types.CHAR);
		// The key is the same constant passed to setName, so key and stored name agree. A second
		// put with an existing key would replace the earlier ColumnInfo rather than add a
		// duplicate, so each constant must appear in exactly one block.
		m_colList.put(SWITCH_WWN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_ID);
		// The type code follows the field's Java type: INTEGER for int, SMALLINT for short,
		// VARCHAR or CHAR for String, TIMESTAMP for Timestamp. Every entry below keeps that
		// pairing with the field of the same column.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SWITCH_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VENDOR_ID);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(VENDOR_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MODEL_ID);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(MODEL_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PARENT_SWITCH_WWN);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(PARENT_SWITCH_WWN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SERIAL_NUMBER);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SERIAL_NUMBER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DESCRIPTION, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONTACT);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(CONTACT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOCATION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(LOCATION, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IP_ADDRESS);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(IP_ADDRESS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DISPLAY_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOGICAL_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(LOGICAL_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DOMAIN);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DOMAIN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MGMT_TEL_ADDR);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MGMT_TEL_ADDR, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MGMT_SNMP_ADDR);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MGMT_SNMP_ADDR, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MGMT_URL_ADDR);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MGMT_URL_ADDR, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VERSION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(VERSION, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PROPAGATED_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// First of the four TIMESTAMP entries: UPDATE_TIMESTAMP, LAST_PROBE_TIME,
		// LAST_MONITOR_TIME and PROBE_NEXT_TIME. These are exactly the columns whose fields
		// clear() sets to DBConstants.INVALID_TIMESTAMP_VALUE.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB1);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB1, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB2);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB2, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB3);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB3, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MODE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(MODE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_PROVIDED_LOCATION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_PROVIDED_LOCATION, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_PROBE_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(LAST_PROBE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VENDOR);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(VENDOR, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MODEL);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MODEL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PARENT_SWITCH_DISPLAY_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PARENT_SWITCH_DISPLAY_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PARENT_SWITCH_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PARENT_SWITCH_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PARENT_SWITCH_DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PARENT_SWITCH_DETECTABLE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_VIRTUAL);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_VIRTUAL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_PROVIDED_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_PROVIDED_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_MONITOR_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(LAST_MONITOR_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROBE_STATUS_MSGKEY);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PROBE_STATUS_MSGKEY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PERF_MON_STATUS_MSGKEY);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PERF_MON_STATUS_MSGKEY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PERF_MON_INTERVAL);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PERF_MON_INTERVAL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FABRIC_DISPLAY_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(FABRIC_DISPLAY_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FABRIC_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(FABRIC_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FABRIC_IS_PHYSICAL);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(FABRIC_IS_PHYSICAL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRINCIPAL_SWITCH_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PRINCIPAL_SWITCH_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRINCIPAL_SWITCH_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PRINCIPAL_SWITCH_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRINCIPAL_SWITCH_IS_VIRTUAL);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PRINCIPAL_SWITCH_IS_VIRTUAL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORTS_COUNT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PORTS_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONN_PORTS_COUNT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CONN_PORTS_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONN_FABRICS_COUNT);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CONN_FABRICS_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONN_FABRIC_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(CONN_FABRIC_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ISC_COUNT);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ISC_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ISC_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(ISC_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ISC_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ISC_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ISC_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ISC_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DATA_SOURCE_COUNT);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DATA_SOURCE_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_TYPE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SWITCH_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROBE_SCHEDULE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PROBE_SCHEDULE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROBE_JOB_RUN_NUMBER);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PROBE_JOB_RUN_NUMBER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROBE_ENABLED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PROBE_ENABLED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PM_SCHEDULE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PM_SCHEDULE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PM_JOB_RUN_NUMBER);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PM_JOB_RUN_NUMBER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PM_DEFINED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PM_DEFINED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PM_ENABLED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PM_ENABLED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PM_SUPPORTED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PM_SUPPORTED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_LOCATION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DISPLAY_LOCATION, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROBE_AUTOMATIC);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PROBE_AUTOMATIC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROBE_SCHEDULE_MSGKEY);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PROBE_SCHEDULE_MSGKEY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROBE_INTERVAL_NUMBER);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PROBE_INTERVAL_NUMBER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROBE_NEXT_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		// Final entry. After it the map holds 69 columns, one for each field and each name
		// constant above.
		m_colList.put(PROBE_NEXT_TIME, colInfo);

	}

	/**
	 * Returns T_RES_SWITCH.SWITCH_WWN.
	 * 
	 * @return T_RES_SWITCH.SWITCH_WWN
	 */
	public String getSwitchWwn() {
		// Plain field read with no copy or conversion. toString() reads the value through this
		// getter, so a subclass override of it also changes the printed SWITCH_WWN line.
		return m_SwitchWwn;
	}

	/**
	 * Returns T_RES_SWITCH.SWITCH_ID.
	 * 
	 * @return T_RES_SWITCH.SWITCH_ID
	 */
	public int getSwitchId() {
		// After clear() this returns Integer.MIN_VALUE, so code testing whether SWITCH_ID was
		// filled must compare against that value.
		return m_SwitchId;
	}

	/**
	 * Returns T_RES_SWITCH.VENDOR_ID.
	 * 
	 * @return T_RES_SWITCH.VENDOR_ID
	 */
	public short getVendorId() {
		// The return type is short, to match the SMALLINT column. A caller assigning it to an int
		// gets sign extension, so a cleared value arrives as -32768.
		return m_VendorId;
	}

	/**
	 * Returns T_RES_SWITCH.MODEL_ID.
	 * 
	 * @return T_RES_SWITCH.MODEL_ID
	 */
	public short getModelId() {
		return m_ModelId;
	}

	/**
	 * Returns T_RES_SWITCH.PARENT_SWITCH_WWN.
	 * 
	 * @return T_RES_SWITCH.PARENT_SWITCH_WWN
	 */
	public String getParentSwitchWwn() {
		return m_ParentSwitchWwn;
	}

	/**
	 * Returns T_RES_SWITCH.SERIAL_NUMBER.
	 * 
	 * @return T_RES_SWITCH.SERIAL_NUMBER
	 */
	public String getSerialNumber() {
		return m_SerialNumber;
	}

	/**
	 * Returns T_RES_SWITCH.DESCRIPTION.
	 * 
	 * @return T_RES_SWITCH.DESCRIPTION
	 */
	public String getDescription() {
		return m_Description;
	}

	/**
	 * Returns T_RES_SWITCH.CONTACT.
	 * 
	 * @return T_RES_SWITCH.CONTACT
	 */
	public String getContact() {
		return m_Contact;
	}

	/**
	 * Returns T_RES_SWITCH.LOCATION.
	 * 
	 * @return T_RES_SWITCH.LOCATION
	 */
	public String getLocation() {
		return m_Location;
	}

	/**
	 * Returns T_RES_SWITCH.IP_ADDRESS.
	 * 
	 * @return T_RES_SWITCH.IP_ADDRESS
	 */
	public String getIpAddress() {
		return m_IpAddress;
	}

	/**
	 * Returns T_RES_SWITCH.DISPLAY_NAME.
	 * 
	 * @return T_RES_SWITCH.DISPLAY_NAME
	 */
	public String getDisplayName() {
		return m_DisplayName;
	}

	/**
	 * Returns T_RES_SWITCH.LOGICAL_NAME.
	 * 
	 * @return T_RES_SWITCH.LOGICAL_NAME
	 */
	public String getLogicalName() {
		return m_LogicalName;
	}

	/**
	 * Returns T_RES_SWITCH.DOMAIN.
	 * 
	 * @return T_RES_SWITCH.DOMAIN
	 */
	public String getDomain() {
		return m_Domain;
	}

	/**
	 * Returns T_RES_SWITCH.MGMT_TEL_ADDR.
	 * 
	 * @return T_RES_SWITCH.MGMT_TEL_ADDR
	 */
	public String getMgmtTelAddr() {
		return m_MgmtTelAddr;
	}

	/**
	 * Returns T_RES_SWITCH.MGMT_SNMP_ADDR.
	 * 
	 * @return T_RES_SWITCH.MGMT_SNMP_ADDR
	 */
	public String getMgmtSnmpAddr() {
		return m_MgmtSnmpAddr;
	}

	/**
	 * Returns T_RES_SWITCH.MGMT_URL_ADDR.
	 * 
	 * @return T_RES_SWITCH.MGMT_URL_ADDR
	 */
	public String getMgmtUrlAddr() {
		return m_MgmtUrlAddr;
	}

	/**
	 * Returns T_RES_SWITCH.VERSION.
	 * 
	 * @return T_RES_SWITCH.VERSION
	 */
	public String getVersion() {
		return m_Version;
	}

	/**
	 * Returns T_RES_SWITCH.DETECTABLE.
	 * 
	 * @return T_RES_SWITCH.DETECTABLE
	 */
	public short getDetectable() {
		// Returns the stored short unchanged. No mapping to a boolean or enum is done here, so any
		// value from -32768 to 32767 can come back.
		return m_Detectable;
	}

	/**
	 * Returns T_RES_SWITCH.OPERATIONAL_STATUS.
	 * 
	 * @return T_RES_SWITCH.OPERATIONAL_STATUS
	 */
	public int getOperationalStatus() {
		return m_OperationalStatus;
	}

	/**
	 * Returns T_RES_SWITCH.CONSOLIDATED_STATUS.
	 * 
	 * @return T_RES_SWITCH.CONSOLIDATED_STATUS
	 */
	public short getConsolidatedStatus() {
		return m_ConsolidatedStatus;
	}

	/**
	 * Returns T_RES_SWITCH.PROPAGATED_STATUS.
	 * 
	 * @return T_RES_SWITCH.PROPAGATED_STATUS
	 */
	public short getPropagatedStatus() {
		return m_PropagatedStatus;
	}

	/**
	 * Returns T_RES_SWITCH.UPDATE_TIMESTAMP.
	 * 
	 * @return T_RES_SWITCH.UPDATE_TIMESTAMP
	 */
	public Timestamp getUpdateTimestamp() {
		// Returns the stored Timestamp object itself, not a copy. A caller that modifies it, for
		// example with setNanos, changes this row's value too.
		return m_UpdateTimestamp;
	}

	/**
	 * Returns T_RES_SWITCH.USER_ATTRIB1.
	 * 
	 * @return T_RES_SWITCH.USER_ATTRIB1
	 */
	public String getUserAttrib1() {
		return m_UserAttrib1;
	}

	/**
	 * Returns T_RES_SWITCH.USER_ATTRIB2.
	 * 
	 * @return T_RES_SWITCH.USER_ATTRIB2
	 */
	public String getUserAttrib2() {
		return m_UserAttrib2;
	}

	/**
	 * Returns T_RES_SWITCH.USER_ATTRIB3.
	 * 
	 * @return T_RES_SWITCH.USER_ATTRIB3
	 */
	public String getUserAttrib3() {
		return m_UserAttrib3;
	}

	/**
	 * Returns T_RES_SWITCH.MODE.
	 * 
	 * @return T_RES_SWITCH.MODE
	 */
	public short getMode() {
		return m_Mode;
	}

	/**
	 * Returns T_RES_SWITCH.USER_PROVIDED_LOCATION.
	 * 
	 * @return T_RES_SWITCH.USER_PROVIDED_LOCATION
	 */
	public String getUserProvidedLocation() {
		return m_UserProvidedLocation;
	}

	/**
	 * Returns T_RES_SWITCH.LAST_PROBE_TIME.
	 * 
	 * @return T_RES_SWITCH.LAST_PROBE_TIME
	 */
	public Timestamp getLastProbeTime() {
		return m_LastProbeTime;
	}

	/**
	 * Returns T_RES_SWITCH.ACK_STATUS.
	 * 
	 * @return T_RES_SWITCH.ACK_STATUS
	 */
	public short getAckStatus() {
		return m_AckStatus;
	}

	/**
	 * Returns T_RES_SWITCH.VENDOR.
	 * 
	 * @return T_RES_SWITCH.VENDOR
	 */
	public String getVendor() {
		return m_Vendor;
	}

	/**
	 * Returns T_RES_SWITCH.MODEL.
	 * 
	 * @return T_RES_SWITCH.MODEL
	 */
	public String getModel() {
		return m_Model;
	}

	/**
	 * Returns T_RES_SWITCH.PARENT_SWITCH_DISPLAY_NAME.
	 * 
	 * @return T_RES_SWITCH.PARENT_SWITCH_DISPLAY_NAME
	 */
	public String getParentSwitchDisplayName() {
		return m_ParentSwitchDisplayName;
	}

	/**
	 * Returns T_RES_SWITCH.PARENT_SWITCH_ID.
	 * 
	 * @return T_RES_SWITCH.PARENT_SWITCH_ID
	 */
	public int getParentSwitchId() {
		// Independent of getParentSwitchWwn and getParentSwitchDisplayName. Each returns only its
		// own field, so a row can carry a parent id that does not match the other two.
		return m_ParentSwitchId;
	}

	/**
	 * Returns T_RES_SWITCH.PARENT_SWITCH_DETECTABLE.
	 * 
	 * @return T_RES_SWITCH.PARENT_SWITCH_DETECTABLE
	 */
	public short getParentSwitchDetectable() {
		return m_ParentSwitchDetectable;
	}

	/**
	 * Returns T_RES_SWITCH.IS_VIRTUAL.
	 * 
	 * @return T_RES_SWITCH.IS_VIRTUAL
	 */
	public short getIsVirtual() {
		return m_IsVirtual;
	}

	/**
	 * Returns T_RES_SWITCH.USER_PROVIDED_NAME.
	 * 
	 * @return T_RES_SWITCH.USER_PROVIDED_NAME
	 */
	public String getUserProvidedName() {
		return m_UserProvidedName;
	}

	/**
	 * Returns T_RES_SWITCH.LAST_MONITOR_TIME.
	 * 
	 * @return T_RES_SWITCH.LAST_MONITOR_TIME
	 */
	public Timestamp getLastMonitorTime() {
		return m_LastMonitorTime;
	}

	/**
	 * Returns T_RES_SWITCH.PROBE_STATUS_MSGKEY.
	 * 
	 * @return T_RES_SWITCH.PROBE_STATUS_MSGKEY
	 */
	public String getProbeStatusMsgkey() {
		return m_ProbeStatusMsgkey;
	}

	/**
	 * Returns T_RES_SWITCH.PERF_MON_STATUS_MSGKEY.
	 * 
	 * @return T_RES_SWITCH.PERF_MON_STATUS_MSGKEY
	 */
	public String getPerfMonStatusMsgkey() {
		return m_PerfMonStatusMsgkey;
	}

	/**
	 * Returns T_RES_SWITCH.PERF_MON_INTERVAL.
	 * 
	 * @return T_RES_SWITCH.PERF_MON_INTERVAL
	 */
	public short getPerfMonInterval() {
		return m_PerfMonInterval;
	}

	/**
	 * Returns T_RES_SWITCH.FABRIC_DISPLAY_NAME.
	 * 
	 * @return T_RES_SWITCH.FABRIC_DISPLAY_NAME
	 */
	public String getFabricDisplayName() {
		return m_FabricDisplayName;
	}

	/**
	 * Returns T_RES_SWITCH.FABRIC_ID.
	 * 
	 * @return T_RES_SWITCH.FABRIC_ID
	 */
	public int getFabricId() {
		return m_FabricId;
	}

	/**
	 * Returns T_RES_SWITCH.FABRIC_IS_PHYSICAL.
	 * 
	 * @return T_RES_SWITCH.FABRIC_IS_PHYSICAL
	 */
	public short getFabricIsPhysical() {
		return m_FabricIsPhysical;
	}

	/**
	 * Returns T_RES_SWITCH.PRINCIPAL_SWITCH_NAME.
	 * 
	 * @return T_RES_SWITCH.PRINCIPAL_SWITCH_NAME
	 */
	public String getPrincipalSwitchName() {
		return m_PrincipalSwitchName;
	}

	/**
	 * Returns T_RES_SWITCH.PRINCIPAL_SWITCH_ID.
	 * 
	 * @return T_RES_SWITCH.PRINCIPAL_SWITCH_ID
	 */
	public int getPrincipalSwitchId() {
		return m_PrincipalSwitchId;
	}

	/**
	 * Returns T_RES_SWITCH.PRINCIPAL_SWITCH_IS_VIRTUAL.
	 * 
	 * @return T_RES_SWITCH.PRINCIPAL_SWITCH_IS_VIRTUAL
	 */
	public short getPrincipalSwitchIsVirtual() {
		return m_PrincipalSwitchIsVirtual;
	}

	/**
	 * Returns T_RES_SWITCH.PORTS_COUNT.
	 * 
	 * @return T_RES_SWITCH.PORTS_COUNT
	 */
	public int getPortsCount() {
		// int result, so counts up to 2147483647 are representable. A cleared row returns
		// Integer.MIN_VALUE rather than 0.
		return m_PortsCount;
	}

	/**
	 * Returns T_RES_SWITCH.CONN_PORTS_COUNT.
	 * 
	 * @return T_RES_SWITCH.CONN_PORTS_COUNT
	 */
	public int getConnPortsCount() {
		return m_ConnPortsCount;
	}

	/**
	 * Returns T_RES_SWITCH.CONN_FABRICS_COUNT.
	 * 
	 * @return T_RES_SWITCH.CONN_FABRICS_COUNT
	 */
	public short getConnFabricsCount() {
		return m_ConnFabricsCount;
	}

	/**
	 * Returns T_RES_SWITCH.CONN_FABRIC_NAME.
	 * 
	 * @return T_RES_SWITCH.CONN_FABRIC_NAME
	 */
	public String getConnFabricName() {
		return m_ConnFabricName;
	}

	/**
	 * Returns T_RES_SWITCH.ISC_COUNT.
	 * 
	 * @return T_RES_SWITCH.ISC_COUNT
	 */
	public short getIscCount() {
		return m_IscCount;
	}

	/**
	 * Returns T_RES_SWITCH.ISC_NAME.
	 * 
	 * @return T_RES_SWITCH.ISC_NAME
	 */
	public String getIscName() {
		return m_IscName;
	}

	/**
	 * Returns T_RES_SWITCH.ISC_ID.
	 * 
	 * @return T_RES_SWITCH.ISC_ID
	 */
	public int getIscId() {
		return m_IscId;
	}

	/**
	 * Returns T_RES_SWITCH.ISC_TYPE.
	 * 
	 * @return T_RES_SWITCH.ISC_TYPE
	 */
	public short getIscType() {
		return m_IscType;
	}

	/**
	 * Returns T_RES_SWITCH.DATA_SOURCE_COUNT.
	 * 
	 * @return T_RES_SWITCH.DATA_SOURCE_COUNT
	 */
	public short getDataSourceCount() {
		return m_DataSourceCount;
	}

	/**
	 * Returns T_RES_SWITCH.SWITCH_TYPE.
	 * 
	 * @return T_RES_SWITCH.SWITCH_TYPE
	 */
	public String getSwitchType() {
		return m_SwitchType;
	}

	/**
	 * Returns T_RES_SWITCH.PROBE_SCHEDULE_ID.
	 * 
	 * @return T_RES_SWITCH.PROBE_SCHEDULE_ID
	 */
	public int getProbeScheduleId() {
		return m_ProbeScheduleId;
	}

	/**
	 * Returns T_RES_SWITCH.PROBE_JOB_RUN_NUMBER.
	 * 
	 * @return T_RES_SWITCH.PROBE_JOB_RUN_NUMBER
	 */
	public int getProbeJobRunNumber() {
		return m_ProbeJobRunNumber;
	}

	/**
	 * Returns T_RES_SWITCH.PROBE_ENABLED.
	 * 
	 * @return T_RES_SWITCH.PROBE_ENABLED
	 */
	public short getProbeEnabled() {
		// Returns the flag as the raw short that was stored, not a boolean. The class attaches no
		// meaning to particular numbers.
		return m_ProbeEnabled;
	}

	/**
	 * Returns T_RES_SWITCH.PM_SCHEDULE_ID.
	 * 
	 * @return T_RES_SWITCH.PM_SCHEDULE_ID
	 */
	public int getPmScheduleId() {
		return m_PmScheduleId;
	}

	/**
	 * Returns T_RES_SWITCH.PM_JOB_RUN_NUMBER.
	 * 
	 * @return T_RES_SWITCH.PM_JOB_RUN_NUMBER
	 */
	public int getPmJobRunNumber() {
		return m_PmJobRunNumber;
	}

	/**
	 * Returns T_RES_SWITCH.PM_DEFINED.
	 * 
	 * @return T_RES_SWITCH.PM_DEFINED
	 */
	public short getPmDefined() {
		return m_PmDefined;
	}

	/**
	 * Returns T_RES_SWITCH.PM_ENABLED.
	 * 
	 * @return T_RES_SWITCH.PM_ENABLED
	 */
	public short getPmEnabled() {
		return m_PmEnabled;
	}

	/**
	 * Returns T_RES_SWITCH.PM_SUPPORTED.
	 * 
	 * @return T_RES_SWITCH.PM_SUPPORTED
	 */
	public short getPmSupported() {
		return m_PmSupported;
	}

	/**
	 * Returns T_RES_SWITCH.DISPLAY_LOCATION.
	 * 
	 * @return T_RES_SWITCH.DISPLAY_LOCATION
	 */
	public String getDisplayLocation() {
		return m_DisplayLocation;
	}

	/**
	 * Returns T_RES_SWITCH.PROBE_AUTOMATIC.
	 * 
	 * @return T_RES_SWITCH.PROBE_AUTOMATIC
	 */
	public short getProbeAutomatic() {
		return m_ProbeAutomatic;
	}

	/**
	 * Returns T_RES_SWITCH.PROBE_SCHEDULE_MSGKEY.
	 * 
	 * @return T_RES_SWITCH.PROBE_SCHEDULE_MSGKEY
	 */
	public String getProbeScheduleMsgkey() {
		return m_ProbeScheduleMsgkey;
	}

	/**
	 * Returns T_RES_SWITCH.PROBE_INTERVAL_NUMBER.
	 * 
	 * @return T_RES_SWITCH.PROBE_INTERVAL_NUMBER
	 */
	public short getProbeIntervalNumber() {
		return m_ProbeIntervalNumber;
	}

	/**
	 * Returns T_RES_SWITCH.PROBE_NEXT_TIME.
	 * 
	 * @return T_RES_SWITCH.PROBE_NEXT_TIME
	 */
	public Timestamp getProbeNextTime() {
		// Returns the reference held in m_ProbeNextTime. After clear() that reference is
		// DBConstants.INVALID_TIMESTAMP_VALUE, and any change made through it affects whatever
		// else refers to the same object.
		return m_ProbeNextTime;
	}

	/**
	 * Sets T_RES_SWITCH.SWITCH_WWN to SwitchWwn.
	 * 
	 * @param SwitchWwn
	 *            new value for T_RES_SWITCH.SWITCH_WWN
	 */
	public void setSwitchWwn(String SwitchWwn) {
		// Stores the reference as given, without checking its length against the CHAR column and
		// without a null check. A null is accepted and later prints as null in toString().
		m_SwitchWwn = SwitchWwn;
	}

	/**
	 * Sets T_RES_SWITCH.SWITCH_ID to SwitchId.
	 * 
	 * @param SwitchId
	 *            new value for T_RES_SWITCH.SWITCH_ID
	 */
	public void setSwitchId(int SwitchId) {
		// Accepts any int, including Integer.MIN_VALUE. Because clear() uses that value, setting
		// it makes the field read as cleared.
		m_SwitchId = SwitchId;
	}

	/**
	 * Sets T_RES_SWITCH.VENDOR_ID to VendorId.
	 * 
	 * @param VendorId
	 *            new value for T_RES_SWITCH.VENDOR_ID
	 */
	public void setVendorId(short VendorId) {
		// Takes a short, so an int argument needs a cast. For example, (short) 70000 stores 4464,
		// because the cast keeps only the low 16 bits (70000 - 65536).
		m_VendorId = VendorId;
	}

	/**
	 * Sets T_RES_SWITCH.MODEL_ID to ModelId.
	 * 
	 * @param ModelId
	 *            new value for T_RES_SWITCH.MODEL_ID
	 */
	public void setModelId(short ModelId) {
		m_ModelId = ModelId;
	}

	/**
	 * Sets T_RES_SWITCH.PARENT_SWITCH_WWN to ParentSwitchWwn.
	 * 
	 * @param ParentSwitchWwn
	 *            new value for T_RES_SWITCH.PARENT_SWITCH_WWN
	 */
	public void setParentSwitchWwn(String ParentSwitchWwn) {
		m_ParentSwitchWwn = ParentSwitchWwn;
	}

	/**
	 * Sets T_RES_SWITCH.SERIAL_NUMBER to SerialNumber.
	 * 
	 * @param SerialNumber
	 *            new value for T_RES_SWITCH.SERIAL_NUMBER
	 */
	public void setSerialNumber(String SerialNumber) {
		m_SerialNumber = SerialNumber;
	}

	/**
	 * Sets T_RES_SWITCH.DESCRIPTION to Description.
	 * 
	 * @param Description
	 *            new value for T_RES_SWITCH.DESCRIPTION
	 */
	public void setDescription(String Description) {
		m_Description = Description;
	}

	/**
	 * Sets T_RES_SWITCH.CONTACT to Contact.
	 * 
	 * @param Contact
	 *            new value for T_RES_SWITCH.CONTACT
	 */
	public void setContact(String Contact) {
		m_Contact = Contact;
	}

	/**
	 * Sets T_RES_SWITCH.LOCATION to Location.
	 * 
	 * @param Location
	 *            new value for T_RES_SWITCH.LOCATION
	 */
	public void setLocation(String Location) {
		m_Location = Location;
	}

	/**
	 * Sets T_RES_SWITCH.IP_ADDRESS to IpAddress.
	 * 
	 * @param IpAddress
	 *            new value for T_RES_SWITCH.IP_ADDRESS
	 */
	public void setIpAddress(String IpAddress) {
		m_IpAddress = IpAddress;
	}

	/**
	 * Sets T_RES_SWITCH.DISPLAY_NAME to DisplayName.
	 * 
	 * @param DisplayName
	 *            new value for T_RES_SWITCH.DISPLAY_NAME
	 */
	public void setDisplayName(String DisplayName) {
		// Sets only the display name. LOGICAL_NAME and USER_PROVIDED_NAME are separate fields with
		// their own setters and are left unchanged.
		m_DisplayName = DisplayName;
	}

	/**
	 * Sets T_RES_SWITCH.LOGICAL_NAME to LogicalName.
	 * 
	 * @param LogicalName
	 *            new value for T_RES_SWITCH.LOGICAL_NAME
	 */
	public void setLogicalName(String LogicalName) {
		m_LogicalName = LogicalName;
	}

	/**
	 * Sets T_RES_SWITCH.DOMAIN to Domain.
	 * 
	 * @param Domain
	 *            new value for T_RES_SWITCH.DOMAIN
	 */
	public void setDomain(String Domain) {
		m_Domain = Domain;
	}

	/**
	 * Sets T_RES_SWITCH.MGMT_TEL_ADDR to MgmtTelAddr.
	 * 
	 * @param MgmtTelAddr
	 *            new value for T_RES_SWITCH.MGMT_TEL_ADDR
	 */
	public void setMgmtTelAddr(String MgmtTelAddr) {
		m_MgmtTelAddr = MgmtTelAddr;
	}

	/**
	 * Sets T_RES_SWITCH.MGMT_SNMP_ADDR to MgmtSnmpAddr.
	 * 
	 * @param MgmtSnmpAddr
	 *            new value for T_RES_SWITCH.MGMT_SNMP_ADDR
	 */
	public void setMgmtSnmpAddr(String MgmtSnmpAddr) {
		m_MgmtSnmpAddr = MgmtSnmpAddr;
	}

	/**
	 * Sets T_RES_SWITCH.MGMT_URL_ADDR to MgmtUrlAddr.
	 * 
	 * @param MgmtUrlAddr
	 *            new value for T_RES_SWITCH.MGMT_URL_ADDR
	 */
	public void setMgmtUrlAddr(String MgmtUrlAddr) {
		m_MgmtUrlAddr = MgmtUrlAddr;
	}

	/**
	 * Sets T_RES_SWITCH.VERSION to Version.
	 * 
	 * @param Version
	 *            new value for T_RES_SWITCH.VERSION
	 */
	public void setVersion(String Version) {
		m_Version = Version;
	}

	/**
	 * Sets T_RES_SWITCH.DETECTABLE to Detectable.
	 * 
	 * @param Detectable
	 *            new value for T_RES_SWITCH.DETECTABLE
	 */
	public void setDetectable(short Detectable) {
		m_Detectable = Detectable;
	}

	/**
	 * Sets T_RES_SWITCH.OPERATIONAL_STATUS to OperationalStatus.
	 * 
	 * @param OperationalStatus
	 *            new value for T_RES_SWITCH.OPERATIONAL_STATUS
	 */
	public void setOperationalStatus(int OperationalStatus) {
		// Takes an int, so unlike the neighbouring consolidated and propagated status setters, no
		// cast is needed when the value comes from an int expression.
		m_OperationalStatus = OperationalStatus;
	}

	/**
	 * Sets T_RES_SWITCH.CONSOLIDATED_STATUS to ConsolidatedStatus.
	 * 
	 * @param ConsolidatedStatus
	 *            new value for T_RES_SWITCH.CONSOLIDATED_STATUS
	 */
	public void setConsolidatedStatus(short ConsolidatedStatus) {
		m_ConsolidatedStatus = ConsolidatedStatus;
	}

	/**
	 * Sets T_RES_SWITCH.PROPAGATED_STATUS to PropagatedStatus.
	 * 
	 * @param PropagatedStatus
	 *            new value for T_RES_SWITCH.PROPAGATED_STATUS
	 */
	public void setPropagatedStatus(short PropagatedStatus) {
		m_PropagatedStatus = PropagatedStatus;
	}

	/**
	 * Sets T_RES_SWITCH.UPDATE_TIMESTAMP to UpdateTimestamp.
	 * 
	 * @param UpdateTimestamp
	 *            new value for T_RES_SWITCH.UPDATE_TIMESTAMP
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
		// Keeps the caller's Timestamp object rather than a copy. If the row value should stay
		// fixed, the caller must not modify that object after this call.
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Sets T_RES_SWITCH.USER_ATTRIB1 to UserAttrib1.
	 * 
	 * @param UserAttrib1
	 *            new value for T_RES_SWITCH.USER_ATTRIB1
	 */
	public void setUserAttrib1(String UserAttrib1) {
		m_UserAttrib1 = UserAttrib1;
	}

	/**
	 * Sets T_RES_SWITCH.USER_ATTRIB2 to UserAttrib2.
	 * 
	 * @param UserAttrib2
	 *            new value for T_RES_SWITCH.USER_ATTRIB2
	 */
	public void setUserAttrib2(String UserAttrib2) {
		m_UserAttrib2 = UserAttrib2;
	}

	/**
	 * Sets T_RES_SWITCH.USER_ATTRIB3 to UserAttrib3.
	 * 
	 * @param UserAttrib3
	 *            new value for T_RES_SWITCH.USER_ATTRIB3
	 */
	public void setUserAttrib3(String UserAttrib3) {
		m_UserAttrib3 = UserAttrib3;
	}

	/**
	 * Sets T_RES_SWITCH.MODE to Mode.
	 * 
	 * @param Mode
	 *            new value for T_RES_SWITCH.MODE
	 */
	public void setMode(short Mode) {
		m_Mode = Mode;
	}

	/**
	 * Sets T_RES_SWITCH.USER_PROVIDED_LOCATION to UserProvidedLocation.
	 * 
	 * @param UserProvidedLocation
	 *            new value for T_RES_SWITCH.USER_PROVIDED_LOCATION
	 */
	public void setUserProvidedLocation(String UserProvidedLocation) {
		m_UserProvidedLocation = UserProvidedLocation;
	}

	/**
	 * Sets T_RES_SWITCH.LAST_PROBE_TIME to LastProbeTime.
	 * 
	 * @param LastProbeTime
	 *            new value for T_RES_SWITCH.LAST_PROBE_TIME
	 */
	public void setLastProbeTime(Timestamp LastProbeTime) {
		m_LastProbeTime = LastProbeTime;
	}

	/**
	 * Sets T_RES_SWITCH.ACK_STATUS to AckStatus.
	 * 
	 * @param AckStatus
	 *            new value for T_RES_SWITCH.ACK_STATUS
	 */
	public void setAckStatus(short AckStatus) {
		m_AckStatus = AckStatus;
	}

	/**
	 * Sets T_RES_SWITCH.VENDOR to Vendor.
	 * 
	 * @param Vendor
	 *            new value for T_RES_SWITCH.VENDOR
	 */
	public void setVendor(String Vendor) {
		// Sets only the text VENDOR column. m_VendorId is untouched, and nothing here checks that
		// the two agree.
		m_Vendor = Vendor;
	}

	/**
	 * Sets T_RES_SWITCH.MODEL to Model.
	 * 
	 * @param Model
	 *            new value for T_RES_SWITCH.MODEL
	 */
	public void setModel(String Model) {
		m_Model = Model;
	}

	/**
	 * Sets T_RES_SWITCH.PARENT_SWITCH_DISPLAY_NAME to ParentSwitchDisplayName.
	 * 
	 * @param ParentSwitchDisplayName
	 *            new value for T_RES_SWITCH.PARENT_SWITCH_DISPLAY_NAME
	 */
	public void setParentSwitchDisplayName(String ParentSwitchDisplayName) {
		m_ParentSwitchDisplayName = ParentSwitchDisplayName;
	}

	/**
	 * Sets T_RES_SWITCH.PARENT_SWITCH_ID to ParentSwitchId.
	 * 
	 * @param ParentSwitchId
	 *            new value for T_RES_SWITCH.PARENT_SWITCH_ID
	 */
	public void setParentSwitchId(int ParentSwitchId) {
		m_ParentSwitchId = ParentSwitchId;
	}

	/**
	 * Sets T_RES_SWITCH.PARENT_SWITCH_DETECTABLE to ParentSwitchDetectable.
	 * 
	 * @param ParentSwitchDetectable
	 *            new value for T_RES_SWITCH.PARENT_SWITCH_DETECTABLE
	 */
	public void setParentSwitchDetectable(short ParentSwitchDetectable) {
		m_ParentSwitchDetectable = ParentSwitchDetectable;
	}

	/**
	 * Sets T_RES_SWITCH.IS_VIRTUAL to IsVirtual.
	 * 
	 * @param IsVirtual
	 *            new value for T_RES_SWITCH.IS_VIRTUAL
	 */
	public void setIsVirtual(short IsVirtual) {
		m_IsVirtual = IsVirtual;
	}

	/**
	 * Sets T_RES_SWITCH.USER_PROVIDED_NAME to UserProvidedName.
	 * 
	 * @param UserProvidedName
	 *            new value for T_RES_SWITCH.USER_PROVIDED_NAME
	 */
	public void setUserProvidedName(String UserProvidedName) {
		m_UserProvidedName = UserProvidedName;
	}

	/**
	 * Sets T_RES_SWITCH.LAST_MONITOR_TIME to LastMonitorTime.
	 * 
	 * @param LastMonitorTime
	 *            new value for T_RES_SWITCH.LAST_MONITOR_TIME
	 */
	public void setLastMonitorTime(Timestamp LastMonitorTime) {
		m_LastMonitorTime = LastMonitorTime;
	}

	/**
	 * Sets T_RES_SWITCH.PROBE_STATUS_MSGKEY to ProbeStatusMsgkey.
	 * 
	 * @param ProbeStatusMsgkey
	 *            new value for T_RES_SWITCH.PROBE_STATUS_MSGKEY
	 */
	public void setProbeStatusMsgkey(String ProbeStatusMsgkey) {
		m_ProbeStatusMsgkey = ProbeStatusMsgkey;
	}

	/**
	 * Sets T_RES_SWITCH.PERF_MON_STATUS_MSGKEY to PerfMonStatusMsgkey.
	 * 
	 * @param PerfMonStatusMsgkey
	 *            new value for T_RES_SWITCH.PERF_MON_STATUS_MSGKEY
	 */
	public void setPerfMonStatusMsgkey(String PerfMonStatusMsgkey) {
		m_PerfMonStatusMsgkey = PerfMonStatusMsgkey;
	}

	/**
	 * Sets T_RES_SWITCH.PERF_MON_INTERVAL to PerfMonInterval.
	 * 
	 * @param PerfMonInterval
	 *            new value for T_RES_SWITCH.PERF_MON_INTERVAL
	 */
	public void setPerfMonInterval(short PerfMonInterval) {
		m_PerfMonInterval = PerfMonInterval;
	}

	/**
	 * Sets T_RES_SWITCH.FABRIC_DISPLAY_NAME to FabricDisplayName.
	 * 
	 * @param FabricDisplayName
	 *            new value for T_RES_SWITCH.FABRIC_DISPLAY_NAME
	 */
	public void setFabricDisplayName(String FabricDisplayName) {
		m_FabricDisplayName = FabricDisplayName;
	}

	/**
	 * Sets T_RES_SWITCH.FABRIC_ID to FabricId.
	 * 
	 * @param FabricId
	 *            new value for T_RES_SWITCH.FABRIC_ID
	 */
	public void setFabricId(int FabricId) {
		m_FabricId = FabricId;
	}

	/**
	 * Sets T_RES_SWITCH.FABRIC_IS_PHYSICAL to FabricIsPhysical.
	 * 
	 * @param FabricIsPhysical
	 *            new value for T_RES_SWITCH.FABRIC_IS_PHYSICAL
	 */
	public void setFabricIsPhysical(short FabricIsPhysical) {
		m_FabricIsPhysical = FabricIsPhysical;
	}

	/**
	 * Sets T_RES_SWITCH.PRINCIPAL_SWITCH_NAME to PrincipalSwitchName.
	 * 
	 * @param PrincipalSwitchName
	 *            new value for T_RES_SWITCH.PRINCIPAL_SWITCH_NAME
	 */
	public void setPrincipalSwitchName(String PrincipalSwitchName) {
		m_PrincipalSwitchName = PrincipalSwitchName;
	}

	/**
	 * Sets T_RES_SWITCH.PRINCIPAL_SWITCH_ID to PrincipalSwitchId.
	 * 
	 * @param PrincipalSwitchId
	 *            new value for T_RES_SWITCH.PRINCIPAL_SWITCH_ID
	 */
	public void setPrincipalSwitchId(int PrincipalSwitchId) {
		m_PrincipalSwitchId = PrincipalSwitchId;
	}

	/**
	 * Sets T_RES_SWITCH.PRINCIPAL_SWITCH_IS_VIRTUAL to PrincipalSwitchIsVirtual.
	 * 
	 * @param PrincipalSwitchIsVirtual
	 *            new value for T_RES_SWITCH.PRINCIPAL_SWITCH_IS_VIRTUAL
	 */
	public void setPrincipalSwitchIsVirtual(short PrincipalSwitchIsVirtual) {
		m_PrincipalSwitchIsVirtual = PrincipalSwitchIsVirtual;
	}

	/**
	 * Sets T_RES_SWITCH.PORTS_COUNT to PortsCount.
	 * 
	 * @param PortsCount
	 *            new value for T_RES_SWITCH.PORTS_COUNT
	 */
	public void setPortsCount(int PortsCount) {
		// int parameter, so counts up to 2147483647 fit, compared with 32767 for the short count
		// setters such as setConnFabricsCount.
		m_PortsCount = PortsCount;
	}

	/**
	 * Sets T_RES_SWITCH.CONN_PORTS_COUNT to ConnPortsCount.
	 * 
	 * @param ConnPortsCount
	 *            new value for T_RES_SWITCH.CONN_PORTS_COUNT
	 */
	public void setConnPortsCount(int ConnPortsCount) {
		m_ConnPortsCount = ConnPortsCount;
	}

	/**
	 * Sets T_RES_SWITCH.CONN_FABRICS_COUNT to ConnFabricsCount.
	 * 
	 * @param ConnFabricsCount
	 *            new value for T_RES_SWITCH.CONN_FABRICS_COUNT
	 */
	public void setConnFabricsCount(short ConnFabricsCount) {
		m_ConnFabricsCount = ConnFabricsCount;
	}

	/**
	 * Sets T_RES_SWITCH.CONN_FABRIC_NAME to ConnFabricName.
	 * 
	 * @param ConnFabricName
	 *            new value for T_RES_SWITCH.CONN_FABRIC_NAME
	 */
	public void setConnFabricName(String ConnFabricName) {
		m_ConnFabricName = ConnFabricName;
	}

	/**
	 * Sets T_RES_SWITCH.ISC_COUNT to IscCount.
	 * 
	 * @param IscCount
	 *            new value for T_RES_SWITCH.ISC_COUNT
	 */
	public void setIscCount(short IscCount) {
		m_IscCount = IscCount;
	}

	/**
	 * Sets T_RES_SWITCH.ISC_NAME to IscName.
	 * 
	 * @param IscName
	 *            new value for T_RES_SWITCH.ISC_NAME
	 */
	public void setIscName(String IscName) {
		m_IscName = IscName;
	}

	/**
	 * Sets T_RES_SWITCH.ISC_ID to IscId.
	 * 
	 * @param IscId
	 *            new value for T_RES_SWITCH.ISC_ID
	 */
	public void setIscId(int IscId) {
		m_IscId = IscId;
	}

	/**
	 * Sets T_RES_SWITCH.ISC_TYPE to IscType.
	 * 
	 * @param IscType
	 *            new value for T_RES_SWITCH.ISC_TYPE
	 */
	public void setIscType(short IscType) {
		m_IscType = IscType;
	}

	/**
	 * Sets T_RES_SWITCH.DATA_SOURCE_COUNT to DataSourceCount.
	 * 
	 * @param DataSourceCount
	 *            new value for T_RES_SWITCH.DATA_SOURCE_COUNT
	 */
	public void setDataSourceCount(short DataSourceCount) {
		m_DataSourceCount = DataSourceCount;
	}

	/**
	 * Sets T_RES_SWITCH.SWITCH_TYPE to SwitchType.
	 * 
	 * @param SwitchType
	 *            new value for T_RES_SWITCH.SWITCH_TYPE
	 */
	public void setSwitchType(String SwitchType) {
		m_SwitchType = SwitchType;
	}

	/**
	 * Sets T_RES_SWITCH.PROBE_SCHEDULE_ID to ProbeScheduleId.
	 * 
	 * @param ProbeScheduleId
	 *            new value for T_RES_SWITCH.PROBE_SCHEDULE_ID
	 */
	public void setProbeScheduleId(int ProbeScheduleId) {
		m_ProbeScheduleId = ProbeScheduleId;
	}

	/**
	 * Sets T_RES_SWITCH.PROBE_JOB_RUN_NUMBER to ProbeJobRunNumber.
	 * 
	 * @param ProbeJobRunNumber
	 *            new value for T_RES_SWITCH.PROBE_JOB_RUN_NUMBER
	 */
	public void setProbeJobRunNumber(int ProbeJobRunNumber) {
		m_ProbeJobRunNumber = ProbeJobRunNumber;
	}

	/**
	 * Sets T_RES_SWITCH.PROBE_ENABLED to ProbeEnabled.
	 * 
	 * @param ProbeEnabled
	 *            new value for T_RES_SWITCH.PROBE_ENABLED
	 */
	public void setProbeEnabled(short ProbeEnabled) {
		m_ProbeEnabled = ProbeEnabled;
	}

	/**
	 * Sets T_RES_SWITCH.PM_SCHEDULE_ID to PmScheduleId.
	 * 
	 * @param PmScheduleId
	 *            new value for T_RES_SWITCH.PM_SCHEDULE_ID
	 */
	public void setPmScheduleId(int PmScheduleId) {
		m_PmScheduleId = PmScheduleId;
	}

	/**
	 * Sets T_RES_SWITCH.PM_JOB_RUN_NUMBER to PmJobRunNumber.
	 * 
	 * @param PmJobRunNumber
	 *            new value for T_RES_SWITCH.PM_JOB_RUN_NUMBER
	 */
	public void setPmJobRunNumber(int PmJobRunNumber) {
		m_PmJobRunNumber = PmJobRunNumber;
	}

	/**
	 * Sets T_RES_SWITCH.PM_DEFINED to PmDefined.
	 * 
	 * @param PmDefined
	 *            new value for T_RES_SWITCH.PM_DEFINED
	 */
	public void setPmDefined(short PmDefined) {
		m_PmDefined = PmDefined;
	}

	/**
	 * Sets T_RES_SWITCH.PM_ENABLED to PmEnabled.
	 * 
	 * @param PmEnabled
	 *            new value for T_RES_SWITCH.PM_ENABLED
	 */
	public void setPmEnabled(short PmEnabled) {
		m_PmEnabled = PmEnabled;
	}

	/**
	 * Sets T_RES_SWITCH.PM_SUPPORTED to PmSupported.
	 * 
	 * @param PmSupported
	 *            new value for T_RES_SWITCH.PM_SUPPORTED
	 */
	public void setPmSupported(short PmSupported) {
		m_PmSupported = PmSupported;
	}

	/**
	 * Sets T_RES_SWITCH.DISPLAY_LOCATION to DisplayLocation.
	 * 
	 * @param DisplayLocation
	 *            new value for T_RES_SWITCH.DISPLAY_LOCATION
	 */
	public void setDisplayLocation(String DisplayLocation) {
		m_DisplayLocation = DisplayLocation;
	}

	/**
	 * Sets T_RES_SWITCH.PROBE_AUTOMATIC to ProbeAutomatic.
	 * 
	 * @param ProbeAutomatic
	 *            new value for T_RES_SWITCH.PROBE_AUTOMATIC
	 */
	public void setProbeAutomatic(short ProbeAutomatic) {
		m_ProbeAutomatic = ProbeAutomatic;
	}

	/**
	 * Sets T_RES_SWITCH.PROBE_SCHEDULE_MSGKEY to ProbeScheduleMsgkey.
	 * 
	 * @param ProbeScheduleMsgkey
	 *            new value for T_RES_SWITCH.PROBE_SCHEDULE_MSGKEY
	 */
	public void setProbeScheduleMsgkey(String ProbeScheduleMsgkey) {
		m_ProbeScheduleMsgkey = ProbeScheduleMsgkey;
	}

	/**
	 * Sets T_RES_SWITCH.PROBE_INTERVAL_NUMBER to ProbeIntervalNumber.
	 * 
	 * @param ProbeIntervalNumber
	 *            new value for T_RES_SWITCH.PROBE_INTERVAL_NUMBER
	 */
	public void setProbeIntervalNumber(short ProbeIntervalNumber) {
		// Takes a short. A value computed as an int must be cast, and values above 32767 wrap:
		// (short) 32768 gives -32768, the same number clear() uses as its marker.
		m_ProbeIntervalNumber = ProbeIntervalNumber;
	}

	/**
	 * Sets T_RES_SWITCH.PROBE_NEXT_TIME to ProbeNextTime.
	 * 
	 * @param ProbeNextTime
	 *            new value for T_RES_SWITCH.PROBE_NEXT_TIME
	 */
	public void setProbeNextTime(Timestamp ProbeNextTime) {
		// Last setter. Like the other Timestamp setters, it keeps the passed object by reference,
		// so later changes to that object show up in this row.
		m_ProbeNextTime = ProbeNextTime;
	}

	/**
	 * Returns The table values in a readable form.
	 * 
	 * @return The table values in a readable form.
	 */
	public String toString() {
		// Local buffer filled in field declaration order, not in m_colList order, which a
		// Hashtable does not define.
		StringBuffer output = new StringBuffer();
		// Each column yields one line: name, colon, two tabs, value, newline. A SWITCH_WWN of abc
		// prints as "SWITCH_WWN:\t\tabc\n". Labels are string literals, not the column constants,
		// so renaming a constant does not rename its label.
		output.append("SWITCH_WWN:\t\t");
		// Reads through the getter rather than the field, so subclass overrides take effect. A
		// null String is appended as the four characters null.
		output.append(getSwitchWwn());
		output.append("\n");
		output.append("SWITCH_ID:\t\t");
		// StringBuffer.append(int) writes the decimal form, so a cleared SWITCH_ID prints as
		// -2147483648.
		output.append(getSwitchId());
		output.append("\n");
		output.append("VENDOR_ID:\t\t");
		// StringBuffer has no append(short), so the short widens to int and uses append(int). A
		// cleared VENDOR_ID therefore prints as -32768.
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
		output.append("UPDATE_TIMESTAMP:\t\t");
		// append(Object) calls Timestamp.toString(), which gives the yyyy-mm-dd hh:mm:ss.fffffffff
		// form. A null reference prints as null.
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
		output.append("USER_PROVIDED_LOCATION:\t\t");
		output.append(getUserProvidedLocation());
		output.append("\n");
		output.append("LAST_PROBE_TIME:\t\t");
		output.append(getLastProbeTime());
		output.append("\n");
		output.append("ACK_STATUS:\t\t");
		output.append(getAckStatus());
		output.append("\n");
		output.append("VENDOR:\t\t");
		output.append(getVendor());
		output.append("\n");
		output.append("MODEL:\t\t");
		output.append(getModel());
		output.append("\n");
		output.append("PARENT_SWITCH_DISPLAY_NAME:\t\t");
		output.append(getParentSwitchDisplayName());
		output.append("\n");
		output.append("PARENT_SWITCH_ID:\t\t");
		output.append(getParentSwitchId());
		output.append("\n");
		output.append("PARENT_SWITCH_DETECTABLE:\t\t");
		output.append(getParentSwitchDetectable());
		output.append("\n");
		output.append("IS_VIRTUAL:\t\t");
		output.append(getIsVirtual());
		output.append("\n");
		output.append("USER_PROVIDED_NAME:\t\t");
		output.append(getUserProvidedName());
		output.append("\n");
		output.append("LAST_MONITOR_TIME:\t\t");
		output.append(getLastMonitorTime());
		output.append("\n");
		output.append("PROBE_STATUS_MSGKEY:\t\t");
		output.append(getProbeStatusMsgkey());
		output.append("\n");
		output.append("PERF_MON_STATUS_MSGKEY:\t\t");
		output.append(getPerfMonStatusMsgkey());
		output.append("\n");
		output.append("PERF_MON_INTERVAL:\t\t");
		output.append(getPerfMonInterval());
		output.append("\n");
		output.append("FABRIC_DISPLAY_NAME:\t\t");
		output.append(getFabricDisplayName());
		output.append("\n");
		output.append("FABRIC_ID:\t\t");
		output.append(getFabricId());
		output.append("\n");
		output.append("FABRIC_IS_PHYSICAL:\t\t");
		output.append(getFabricIsPhysical());
		output.append("\n");
		output.append("PRINCIPAL_SWITCH_NAME:\t\t");
		output.append(getPrincipalSwitchName());
		output.append("\n");
		output.append("PRINCIPAL_SWITCH_ID:\t\t");
		output.append(getPrincipalSwitchId());
		output.append("\n");
		output.append("PRINCIPAL_SWITCH_IS_VIRTUAL:\t\t");
		output.append(getPrincipalSwitchIsVirtual());
		output.append("\n");
		output.append("PORTS_COUNT:\t\t");
		output.append(getPortsCount());
		output.append("\n");
		output.append("CONN_PORTS_COUNT:\t\t");
		output.append(getConnPortsCount());
		output.append("\n");
		output.append("CONN_FABRICS_COUNT:\t\t");
		output.append(getConnFabricsCount());
		output.append("\n");
		output.append("CONN_FABRIC_NAME:\t\t");
		output.append(getConnFabricName());
		output.append("\n");
		output.append("ISC_COUNT:\t\t");
		output.append(getIscCount());
		output.append("\n");
		output.append("ISC_NAME:\t\t");
		output.append(getIscName());
		output.append("\n");
		output.append("ISC_ID:\t\t");
		output.append(getIscId());
		output.append("\n");
		output.append("ISC_TYPE:\t\t");
		output.append(getIscType());
		output.append("\n");
		output.append("DATA_SOURCE_COUNT:\t\t");
		output.append(getDataSourceCount());
		output.append("\n");
		output.append("SWITCH_TYPE:\t\t");
		output.append(getSwitchType());
		output.append("\n");
		output.append("PROBE_SCHEDULE_ID:\t\t");
		output.append(getProbeScheduleId());
		output.append("\n");
		output.append("PROBE_JOB_RUN_NUMBER:\t\t");
		output.append(getProbeJobRunNumber());
		output.append("\n");
		output.append("PROBE_ENABLED:\t\t");
		output.append(getProbeEnabled());
		output.append("\n");
		output.append("PM_SCHEDULE_ID:\t\t");
		output.append(getPmScheduleId());
		output.append("\n");
		output.append("PM_JOB_RUN_NUMBER:\t\t");
		output.append(getPmJobRunNumber());
		output.append("\n");
		output.append("PM_DEFINED:\t\t");
		output.append(getPmDefined());
		output.append("\n");
		output.append("PM_ENABLED:\t\t");
		output.append(getPmEnabled());
		output.append("\n");
		output.append("PM_SUPPORTED:\t\t");
		output.append(getPmSupported());
		output.append("\n");
		output.append("DISPLAY_LOCATION:\t\t");
		output.append(getDisplayLocation());
		output.append("\n");
		output.append("PROBE_AUTOMATIC:\t\t");
		output.append(getProbeAutomatic());
		output.append("\n");
		output.append("PROBE_SCHEDULE_MSGKEY:\t\t");
		output.append(getProbeScheduleMsgkey());
		output.append("\n");
		output.append("PROBE_INTERVAL_NUMBER:\t\t");
		output.append(getProbeIntervalNumber());
		output.append("\n");
		output.append("PROBE_NEXT_TIME:\t\t");
		output.append(getProbeNextTime());
		// Every line, including the last, ends with a newline, so the result has exactly 69 lines,
		// one per column, and ends in \n.
		output.append("\n");
		// Builds a new String on each call with nothing cached, so the text shows the fields as
		// they are at the moment of the call.
		return output.toString();
	}

	/**
	 * Resets all of the table's data to its TPC default value.
	 */
	public void clear() {
		// Sets a sentinel on each of the 69 fields, by type: DBConstants.INVALID_STRING_VALUE for
		// String, Integer.MIN_VALUE for int, Short.MIN_VALUE for short,
		// DBConstants.INVALID_TIMESTAMP_VALUE for Timestamp. A newly added field needs its own
		// line here, or it keeps its old value across clear().
		m_SwitchWwn = DBConstants.INVALID_STRING_VALUE;
		// Integer.MIN_VALUE, -2147483648, is the cleared marker for every INTEGER column. A real
		// row value equal to that number reads the same as a cleared one.
		m_SwitchId = Integer.MIN_VALUE;
		// Short.MIN_VALUE, -32768, plays the same role for every SMALLINT column.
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
		m_MgmtTelAddr = DBConstants.INVALID_STRING_VALUE;
		m_MgmtSnmpAddr = DBConstants.INVALID_STRING_VALUE;
		m_MgmtUrlAddr = DBConstants.INVALID_STRING_VALUE;
		m_Version = DBConstants.INVALID_STRING_VALUE;
		m_Detectable = Short.MIN_VALUE;
		// This status field is an int, so it gets Integer.MIN_VALUE, while the consolidated and
		// propagated status fields just below get Short.MIN_VALUE.
		m_OperationalStatus = Integer.MIN_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		// All four Timestamp fields are assigned the same DBConstants.INVALID_TIMESTAMP_VALUE
		// reference, so after clear() they refer to one shared object.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
		m_Mode = Short.MIN_VALUE;
		m_UserProvidedLocation = DBConstants.INVALID_STRING_VALUE;
		m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		m_Vendor = DBConstants.INVALID_STRING_VALUE;
		m_Model = DBConstants.INVALID_STRING_VALUE;
		m_ParentSwitchDisplayName = DBConstants.INVALID_STRING_VALUE;
		m_ParentSwitchId = Integer.MIN_VALUE;
		m_ParentSwitchDetectable = Short.MIN_VALUE;
		m_IsVirtual = Short.MIN_VALUE;
		m_UserProvidedName = DBConstants.INVALID_STRING_VALUE;
		m_LastMonitorTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_ProbeStatusMsgkey = DBConstants.INVALID_STRING_VALUE;
		m_PerfMonStatusMsgkey = DBConstants.INVALID_STRING_VALUE;
		m_PerfMonInterval = Short.MIN_VALUE;
		m_FabricDisplayName = DBConstants.INVALID_STRING_VALUE;
		m_FabricId = Integer.MIN_VALUE;
		m_FabricIsPhysical = Short.MIN_VALUE;
		m_PrincipalSwitchName = DBConstants.INVALID_STRING_VALUE;
		m_PrincipalSwitchId = Integer.MIN_VALUE;
		m_PrincipalSwitchIsVirtual = Short.MIN_VALUE;
		m_PortsCount = Integer.MIN_VALUE;
		m_ConnPortsCount = Integer.MIN_VALUE;
		m_ConnFabricsCount = Short.MIN_VALUE;
		m_ConnFabricName = DBConstants.INVALID_STRING_VALUE;
		m_IscCount = Short.MIN_VALUE;
		m_IscName = DBConstants.INVALID_STRING_VALUE;
		m_IscId = Integer.MIN_VALUE;
		m_IscType = Short.MIN_VALUE;
		m_DataSourceCount = Short.MIN_VALUE;
		m_SwitchType = DBConstants.INVALID_STRING_VALUE;
		m_ProbeScheduleId = Integer.MIN_VALUE;
		m_ProbeJobRunNumber = Integer.MIN_VALUE;
		m_ProbeEnabled = Short.MIN_VALUE;
		m_PmScheduleId = Integer.MIN_VALUE;
		m_PmJobRunNumber = Integer.MIN_VALUE;
		m_PmDefined = Short.MIN_VALUE;
		m_PmEnabled = Short.MIN_VALUE;
		m_PmSupported = Short.MIN_VALUE;
		m_DisplayLocation = DBConstants.INVALID_STRING_VALUE;
		m_ProbeAutomatic = Short.MIN_VALUE;
		m_ProbeScheduleMsgkey = DBConstants.INVALID_STRING_VALUE;
		m_ProbeIntervalNumber = Short.MIN_VALUE;
		// Last reset. clear() touches only instance fields, never the static column map, so column
		// metadata survives any number of clear() calls.
		m_ProbeNextTime = DBConstants.INVALID_TIMESTAMP_VALUE;
	}

	/**
	 * Returns the name of this table.
	 * 
	 * @return the name of this table.
	 */
	public static String getTablename() {
		// Static, so it can be called without a row. It returns the same TABLE_NM string that
		// every ColumnInfo in the map carries as its table name.
		return TABLE_NM;
	}

	/**
	 * Returns data type for a given column.
	 */
	public static com.ibm.tpc.infrastructure.database.ColumnInfo getColumnInfo(String colName) {
		// Looks up the exact, case-sensitive column name and returns the whole ColumnInfo, of
		// which the Types code is one part. It returns null for a name outside the 69 registered
		// columns and throws NullPointerException for a null name, because Hashtable.get rejects
		// null keys. The returned object is the shared map entry, so a setter called on it changes
		// what every later lookup sees.
		return m_colList.get(colName);
	}

	/**
	 * Returns data type information for all columns in this table.
	 */
	public static Hashtable<String, com.ibm.tpc.infrastructure.database.ColumnInfo> getColumns() {
		// Hashtable.clone() is a shallow copy. Adding or removing entries in the returned table
		// leaves m_colList untouched, but the ColumnInfo values are the same objects as in the
		// shared map. The cast back to the generic type is unchecked because clone() is declared
		// to return Object.
		return (Hashtable<String, com.ibm.tpc.infrastructure.database.ColumnInfo>) m_colList.clone();
	}

}
