/*
 * Describes the T_RES_FABRIC_SNAPSHOT table to the database layer and carries one of its rows in
 * memory. A static initializer builds a shared map from each column name to a ColumnInfo holding
 * the table name, the column name and a java.sql.Types code. getColumnInfo and getColumns read
 * that map, and getColumns hands out a copy of it. Each instance keeps one protected field per
 * column, read and written through plain getters and setters, and public string constants name the
 * same columns. clear() resets every field to a per-type sentinel, and toString() renders every
 * field as a labelled line in the same column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so only subclasses can be instantiated; the static metadata methods below
 * still work through the class name without any instance.
 */
public abstract class TResFabricSnapshotTable extends DBTable {

	/**
	 * Table name copied into every ColumnInfo by the static initializer and returned by
	 * getTablename(), so changing it renames the table in both places at once.
	 */
	protected static final String TABLE_NM = "T_RES_FABRIC_SNAPSHOT";

	/**
	 * Shared by every instance and filled once, when the class is initialized. Keys are the exact
	 * upper-case column names, so lookups are case-sensitive. Hashtable rejects null keys and
	 * values, and its iteration order is unrelated to the order of the put calls below.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	static {
		// Each column gets a fresh ColumnInfo. The map stores the reference, so reusing one object
		// for several puts would make all those keys alias the last column's settings.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SNAPSHOT_ID");
		// Type codes come from java.sql.Types and match each instance field's Java type by the
		// usual JDBC mapping: INTEGER to int, SMALLINT to short, BIGINT to long, CHAR and VARCHAR
		// to String, and TIMESTAMP to java.sql.Timestamp.
		colInfo.setDataType(Types.INTEGER);
		// The key literal must equal both the name set just above and the matching public
		// constant. A typo here would make getColumnInfo(SNAPSHOT_ID) quietly return null instead
		// of failing at startup.
		m_colList.put("SNAPSHOT_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FABRIC_WWN");
		// FABRIC_WWN is typed CHAR rather than VARCHAR, as are PARENT_FABRIC_WWN and PROBE_STATUS,
		// but the Java side still holds a plain String for each of them.
		colInfo.setDataType(Types.CHAR);
		m_colList.put("FABRIC_WWN", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FABRIC_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("FABRIC_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SUPPORTS_ZONING");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SUPPORTS_ZONING", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ACTIVE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("ACTIVE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PARENT_FABRIC_WWN");
		colInfo.setDataType(Types.CHAR);
		m_colList.put("PARENT_FABRIC_WWN", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("IS_PHYSICAL");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("IS_PHYSICAL", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DISPLAY_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("DISPLAY_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CREATION_CLASS_NAME_ID");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("CREATION_CLASS_NAME_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("DETECTABLE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("OPERATIONAL_STATUS");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("OPERATIONAL_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CONSOLIDATED_STATUS");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("CONSOLIDATED_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PROPAGATED_STATUS");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PROPAGATED_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USER_ATTRIB1");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("USER_ATTRIB1", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USER_ATTRIB2");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("USER_ATTRIB2", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USER_ATTRIB3");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("USER_ATTRIB3", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("UPDATE_TIMESTAMP");
		// UPDATE_TIMESTAMP, LAST_PROBE_TIME and PROBE_NEXT_TIME are the only TIMESTAMP columns.
		// Their fields are therefore the only non-String object references among the row fields.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put("UPDATE_TIMESTAMP", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ACT_ZONEDB_CHECKSUM");
		// The two zone database checksums are the only BIGINT columns. This makes them the only
		// long fields and the only ones that clear() resets to Long.MIN_VALUE.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("ACT_ZONEDB_CHECKSUM", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DEF_ZONEDB_CHECKSUM");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("DEF_ZONEDB_CHECKSUM", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MODE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("MODE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PROBE_STATUS");
		colInfo.setDataType(Types.CHAR);
		m_colList.put("PROBE_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SNAPSHOT_TO_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SNAPSHOT_TO_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USER_PROVIDED_LOCATION");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("USER_PROVIDED_LOCATION", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LAST_PROBE_TIME");
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put("LAST_PROBE_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ACK_STATUS");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("ACK_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FABRIC_TYPE");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("FABRIC_TYPE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PRINCIPAL_SWITCH_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("PRINCIPAL_SWITCH_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PRINCIPAL_SWITCH_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("PRINCIPAL_SWITCH_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PRINCIPAL_SWITCH_IS_VIRTUAL");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PRINCIPAL_SWITCH_IS_VIRTUAL", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SWITCH_COUNT");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SWITCH_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SWITCH_PORTS_COUNT");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SWITCH_PORTS_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CONN_SWITCH_PORTS_COUNT");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("CONN_SWITCH_PORTS_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CONN_NPV_SWITCHES_COUNT");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("CONN_NPV_SWITCHES_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ISC_COUNT");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("ISC_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PARENT_FABRIC_DISPLAY_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("PARENT_FABRIC_DISPLAY_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PARENT_FABRIC_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("PARENT_FABRIC_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PARENT_FABRIC_DETECTABLE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PARENT_FABRIC_DETECTABLE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ACT_ZONESET_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("ACT_ZONESET_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ACT_ZONESET_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("ACT_ZONESET_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DATA_SOURCE_COUNT");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("DATA_SOURCE_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PROBE_STATUS_MSGKEY");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("PROBE_STATUS_MSGKEY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PROBE_SCHEDULE_MSGKEY");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("PROBE_SCHEDULE_MSGKEY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PROBE_SCHEDULE_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("PROBE_SCHEDULE_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PROBE_JOB_RUN_NUMBER");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("PROBE_JOB_RUN_NUMBER", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PROBE_DEFINED");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PROBE_DEFINED", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PROBE_ENABLED");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PROBE_ENABLED", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PROBE_ALL_SWITCHES_IN_PROBE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PROBE_ALL_SWITCHES_IN_PROBE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PROBE_INTERVAL_NUMBER");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PROBE_INTERVAL_NUMBER", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PROBE_NEXT_TIME");
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put("PROBE_NEXT_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USER_PROVIDED_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("USER_PROVIDED_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PROBE_AUTOMATIC");
		colInfo.setDataType(Types.SMALLINT);
		// Final entry of the 52 registered columns. No method in this class adds to or removes
		// from the map afterwards, and getColumns gives out copies of it.
		m_colList.put("PROBE_AUTOMATIC", colInfo);
	}

	/**
	 * Row fields follow the same column order as the map setup. None has an initializer, so a new
	 * instance holds Java defaults (0 for numbers, null for Strings and Timestamps) until clear()
	 * or the setters run. Those defaults differ from the sentinels that clear() writes. A check
	 * for "unset" that compares with Integer.MIN_VALUE would therefore treat a fresh 0 as a real
	 * value.
	 */
	protected int m_SnapshotId;

	/**
	 * Holds the CHAR column value as a String. Nothing in this class trims it or checks its
	 * length.
	 */
	protected String m_FabricWwn;

	protected int m_FabricId;

	protected short m_SupportsZoning;

	protected short m_Active;

	protected String m_ParentFabricWwn;

	protected short m_IsPhysical;

	protected String m_DisplayName;

	protected short m_CreationClassNameId;

	protected short m_Detectable;

	protected int m_OperationalStatus;

	protected short m_ConsolidatedStatus;

	protected short m_PropagatedStatus;

	protected String m_UserAttrib1;

	protected String m_UserAttrib2;

	protected String m_UserAttrib3;

	protected String m_Name;

	/**
	 * A mutable java.sql.Timestamp held by reference. The setter and getter pass the same object
	 * through, so a later setTime call on it by a caller changes this row too.
	 */
	protected java.sql.Timestamp m_UpdateTimestamp;

	protected long m_ActZonedbChecksum;

	protected long m_DefZonedbChecksum;

	protected short m_Mode;

	protected String m_ProbeStatus;

	protected int m_SnapshotToId;

	protected String m_UserProvidedLocation;

	protected java.sql.Timestamp m_LastProbeTime;

	protected short m_AckStatus;

	protected String m_FabricType;

	protected String m_PrincipalSwitchName;

	protected int m_PrincipalSwitchId;

	protected short m_PrincipalSwitchIsVirtual;

	protected int m_SwitchCount;

	protected int m_SwitchPortsCount;

	protected int m_ConnSwitchPortsCount;

	protected int m_ConnNpvSwitchesCount;

	protected int m_IscCount;

	protected String m_ParentFabricDisplayName;

	protected int m_ParentFabricId;

	protected short m_ParentFabricDetectable;

	protected String m_ActZonesetName;

	protected int m_ActZonesetId;

	protected short m_DataSourceCount;

	protected String m_ProbeStatusMsgkey;

	protected String m_ProbeScheduleMsgkey;

	protected int m_ProbeScheduleId;

	protected int m_ProbeJobRunNumber;

	protected short m_ProbeDefined;

	protected short m_ProbeEnabled;

	protected short m_ProbeAllSwitchesInProbe;

	protected short m_ProbeIntervalNumber;

	protected java.sql.Timestamp m_ProbeNextTime;

	protected String m_UserProvidedName;

	protected short m_ProbeAutomatic;



	/**
	 * Public names for the columns, identical to the map keys, so callers can write
	 * getColumnInfo(TResFabricSnapshotTable.SNAPSHOT_ID) instead of repeating literals. Renaming a
	 * column means changing the constant, the put key, the setName argument and the toString label
	 * together.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String FABRIC_WWN = "FABRIC_WWN";
	public static final String FABRIC_ID = "FABRIC_ID";
	public static final String SUPPORTS_ZONING = "SUPPORTS_ZONING";
	public static final String ACTIVE = "ACTIVE";
	public static final String PARENT_FABRIC_WWN = "PARENT_FABRIC_WWN";
	public static final String IS_PHYSICAL = "IS_PHYSICAL";
	public static final String DISPLAY_NAME = "DISPLAY_NAME";
	public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public static final String USER_ATTRIB1 = "USER_ATTRIB1";
	public static final String USER_ATTRIB2 = "USER_ATTRIB2";
	public static final String USER_ATTRIB3 = "USER_ATTRIB3";
	public static final String NAME = "NAME";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String ACT_ZONEDB_CHECKSUM = "ACT_ZONEDB_CHECKSUM";
	public static final String DEF_ZONEDB_CHECKSUM = "DEF_ZONEDB_CHECKSUM";
	public static final String MODE = "MODE";
	public static final String PROBE_STATUS = "PROBE_STATUS";
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String USER_PROVIDED_LOCATION = "USER_PROVIDED_LOCATION";
	public static final String LAST_PROBE_TIME = "LAST_PROBE_TIME";
	public static final String ACK_STATUS = "ACK_STATUS";
	public static final String FABRIC_TYPE = "FABRIC_TYPE";
	public static final String PRINCIPAL_SWITCH_NAME = "PRINCIPAL_SWITCH_NAME";
	public static final String PRINCIPAL_SWITCH_ID = "PRINCIPAL_SWITCH_ID";
	public static final String PRINCIPAL_SWITCH_IS_VIRTUAL = "PRINCIPAL_SWITCH_IS_VIRTUAL";
	public static final String SWITCH_COUNT = "SWITCH_COUNT";
	public static final String SWITCH_PORTS_COUNT = "SWITCH_PORTS_COUNT";
	public static final String CONN_SWITCH_PORTS_COUNT = "CONN_SWITCH_PORTS_COUNT";
	public static final String CONN_NPV_SWITCHES_COUNT = "CONN_NPV_SWITCHES_COUNT";
	public static final String ISC_COUNT = "ISC_COUNT";
	public static final String PARENT_FABRIC_DISPLAY_NAME = "PARENT_FABRIC_DISPLAY_NAME";
	public static final String PARENT_FABRIC_ID = "PARENT_FABRIC_ID";
	public static final String PARENT_FABRIC_DETECTABLE = "PARENT_FABRIC_DETECTABLE";
	public static final String ACT_ZONESET_NAME = "ACT_ZONESET_NAME";
	public static final String ACT_ZONESET_ID = "ACT_ZONESET_ID";
	public static final String DATA_SOURCE_COUNT = "DATA_SOURCE_COUNT";
	public static final String PROBE_STATUS_MSGKEY = "PROBE_STATUS_MSGKEY";
	public static final String PROBE_SCHEDULE_MSGKEY = "PROBE_SCHEDULE_MSGKEY";
	public static final String PROBE_SCHEDULE_ID = "PROBE_SCHEDULE_ID";
	public static final String PROBE_JOB_RUN_NUMBER = "PROBE_JOB_RUN_NUMBER";
	public static final String PROBE_DEFINED = "PROBE_DEFINED";
	public static final String PROBE_ENABLED = "PROBE_ENABLED";
	public static final String PROBE_ALL_SWITCHES_IN_PROBE = "PROBE_ALL_SWITCHES_IN_PROBE";
	public static final String PROBE_INTERVAL_NUMBER = "PROBE_INTERVAL_NUMBER";
	public static final String PROBE_NEXT_TIME = "PROBE_NEXT_TIME";
	public static final String USER_PROVIDED_NAME = "USER_PROVIDED_NAME";
	/**
	 * Each constant's value equals its own name, so the constant and the string literal are
	 * interchangeable as map keys.
	 */
	public static final String PROBE_AUTOMATIC = "PROBE_AUTOMATIC";



	/**
	 * Getters return the field unchanged, with no check for the sentinel. After clear() this
	 * returns Integer.MIN_VALUE (-2147483648), and on a fresh instance it returns 0. Callers must
	 * compare against the sentinel themselves to know whether a value was loaded.
	 */
	public int getSnapshotId()
	{
		return m_SnapshotId;
	}

	/**
	 * May return null on a fresh instance, or DBConstants.INVALID_STRING_VALUE after clear().
	 * These are two distinct "no value" states, and callers reading this field should handle both.
	 */
	public String getFabricWwn()
	{
		return m_FabricWwn;
	}

	public int getFabricId()
	{
		return m_FabricId;
	}

	/**
	 * SMALLINT-backed values like this one come back as Short.MIN_VALUE (-32768) after clear().
	 * Nothing in this class limits their range.
	 */
	public short getSupportsZoning()
	{
		return m_SupportsZoning;
	}

	public short getActive()
	{
		return m_Active;
	}

	public String getParentFabricWwn()
	{
		return m_ParentFabricWwn;
	}

	public short getIsPhysical()
	{
		return m_IsPhysical;
	}

	public String getDisplayName()
	{
		return m_DisplayName;
	}

	public short getCreationClassNameId()
	{
		return m_CreationClassNameId;
	}

	public short getDetectable()
	{
		return m_Detectable;
	}

	/**
	 * An int even though the neighbouring status values are short, because OPERATIONAL_STATUS is
	 * registered as INTEGER.
	 */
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

	public String getName()
	{
		return m_Name;
	}

	/**
	 * Returns the stored Timestamp object itself, not a copy. Changes made through the returned
	 * object show up in this row and in toString().
	 */
	public java.sql.Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}

	/**
	 * After clear() this returns Long.MIN_VALUE (-9223372036854775808). A real checksum with that
	 * exact value would be indistinguishable from the cleared state.
	 */
	public long getActZonedbChecksum()
	{
		return m_ActZonedbChecksum;
	}

	public long getDefZonedbChecksum()
	{
		return m_DefZonedbChecksum;
	}

	public short getMode()
	{
		return m_Mode;
	}

	public String getProbeStatus()
	{
		return m_ProbeStatus;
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

	public String getFabricType()
	{
		return m_FabricType;
	}

	public String getPrincipalSwitchName()
	{
		return m_PrincipalSwitchName;
	}

	public int getPrincipalSwitchId()
	{
		return m_PrincipalSwitchId;
	}

	public short getPrincipalSwitchIsVirtual()
	{
		return m_PrincipalSwitchIsVirtual;
	}

	public int getSwitchCount()
	{
		return m_SwitchCount;
	}

	public int getSwitchPortsCount()
	{
		return m_SwitchPortsCount;
	}

	public int getConnSwitchPortsCount()
	{
		return m_ConnSwitchPortsCount;
	}

	public int getConnNpvSwitchesCount()
	{
		return m_ConnNpvSwitchesCount;
	}

	public int getIscCount()
	{
		return m_IscCount;
	}

	public String getParentFabricDisplayName()
	{
		return m_ParentFabricDisplayName;
	}

	public int getParentFabricId()
	{
		return m_ParentFabricId;
	}

	public short getParentFabricDetectable()
	{
		return m_ParentFabricDetectable;
	}

	public String getActZonesetName()
	{
		return m_ActZonesetName;
	}

	public int getActZonesetId()
	{
		return m_ActZonesetId;
	}

	public short getDataSourceCount()
	{
		return m_DataSourceCount;
	}

	public String getProbeStatusMsgkey()
	{
		return m_ProbeStatusMsgkey;
	}

	public String getProbeScheduleMsgkey()
	{
		return m_ProbeScheduleMsgkey;
	}

	public int getProbeScheduleId()
	{
		return m_ProbeScheduleId;
	}

	public int getProbeJobRunNumber()
	{
		return m_ProbeJobRunNumber;
	}

	public short getProbeDefined()
	{
		return m_ProbeDefined;
	}

	public short getProbeEnabled()
	{
		return m_ProbeEnabled;
	}

	public short getProbeAllSwitchesInProbe()
	{
		return m_ProbeAllSwitchesInProbe;
	}

	public short getProbeIntervalNumber()
	{
		return m_ProbeIntervalNumber;
	}

	public java.sql.Timestamp getProbeNextTime()
	{
		return m_ProbeNextTime;
	}

	public String getUserProvidedName()
	{
		return m_UserProvidedName;
	}

	/**
	 * Like the other short getters, this returns Short.MIN_VALUE after clear() and 0 before any
	 * reset or set.
	 */
	public short getProbeAutomatic()
	{
		return m_ProbeAutomatic;
	}



	/**
	 * Setters store the argument as given, with no range or null check, and touch no other field.
	 * Passing a sentinel such as Integer.MIN_VALUE makes the field look cleared again.
	 */
	public void setSnapshotId(int SnapshotId)
	{
		this.m_SnapshotId = SnapshotId;
	}

	/**
	 * Accepts null as well as DBConstants.INVALID_STRING_VALUE. toString() prints a null String as
	 * the text null.
	 */
	public void setFabricWwn(String FabricWwn)
	{
		this.m_FabricWwn = FabricWwn;
	}

	public void setFabricId(int FabricId)
	{
		this.m_FabricId = FabricId;
	}

	public void setSupportsZoning(short SupportsZoning)
	{
		this.m_SupportsZoning = SupportsZoning;
	}

	public void setActive(short Active)
	{
		this.m_Active = Active;
	}

	public void setParentFabricWwn(String ParentFabricWwn)
	{
		this.m_ParentFabricWwn = ParentFabricWwn;
	}

	public void setIsPhysical(short IsPhysical)
	{
		this.m_IsPhysical = IsPhysical;
	}

	public void setDisplayName(String DisplayName)
	{
		this.m_DisplayName = DisplayName;
	}

	public void setCreationClassNameId(short CreationClassNameId)
	{
		this.m_CreationClassNameId = CreationClassNameId;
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

	public void setName(String Name)
	{
		this.m_Name = Name;
	}

	/**
	 * Keeps the caller's Timestamp reference, so any later change the caller makes to that object
	 * also changes this row's value.
	 */
	public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp)
	{
		this.m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Takes a long parameter, so an int argument widens implicitly: setActZonedbChecksum(5) stores
	 * 5L.
	 */
	public void setActZonedbChecksum(long ActZonedbChecksum)
	{
		this.m_ActZonedbChecksum = ActZonedbChecksum;
	}

	public void setDefZonedbChecksum(long DefZonedbChecksum)
	{
		this.m_DefZonedbChecksum = DefZonedbChecksum;
	}

	public void setMode(short Mode)
	{
		this.m_Mode = Mode;
	}

	public void setProbeStatus(String ProbeStatus)
	{
		this.m_ProbeStatus = ProbeStatus;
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

	public void setFabricType(String FabricType)
	{
		this.m_FabricType = FabricType;
	}

	public void setPrincipalSwitchName(String PrincipalSwitchName)
	{
		this.m_PrincipalSwitchName = PrincipalSwitchName;
	}

	public void setPrincipalSwitchId(int PrincipalSwitchId)
	{
		this.m_PrincipalSwitchId = PrincipalSwitchId;
	}

	public void setPrincipalSwitchIsVirtual(short PrincipalSwitchIsVirtual)
	{
		this.m_PrincipalSwitchIsVirtual = PrincipalSwitchIsVirtual;
	}

	public void setSwitchCount(int SwitchCount)
	{
		this.m_SwitchCount = SwitchCount;
	}

	public void setSwitchPortsCount(int SwitchPortsCount)
	{
		this.m_SwitchPortsCount = SwitchPortsCount;
	}

	public void setConnSwitchPortsCount(int ConnSwitchPortsCount)
	{
		this.m_ConnSwitchPortsCount = ConnSwitchPortsCount;
	}

	public void setConnNpvSwitchesCount(int ConnNpvSwitchesCount)
	{
		this.m_ConnNpvSwitchesCount = ConnNpvSwitchesCount;
	}

	public void setIscCount(int IscCount)
	{
		this.m_IscCount = IscCount;
	}

	public void setParentFabricDisplayName(String ParentFabricDisplayName)
	{
		this.m_ParentFabricDisplayName = ParentFabricDisplayName;
	}

	public void setParentFabricId(int ParentFabricId)
	{
		this.m_ParentFabricId = ParentFabricId;
	}

	public void setParentFabricDetectable(short ParentFabricDetectable)
	{
		this.m_ParentFabricDetectable = ParentFabricDetectable;
	}

	public void setActZonesetName(String ActZonesetName)
	{
		this.m_ActZonesetName = ActZonesetName;
	}

	public void setActZonesetId(int ActZonesetId)
	{
		this.m_ActZonesetId = ActZonesetId;
	}

	public void setDataSourceCount(short DataSourceCount)
	{
		this.m_DataSourceCount = DataSourceCount;
	}

	public void setProbeStatusMsgkey(String ProbeStatusMsgkey)
	{
		this.m_ProbeStatusMsgkey = ProbeStatusMsgkey;
	}

	public void setProbeScheduleMsgkey(String ProbeScheduleMsgkey)
	{
		this.m_ProbeScheduleMsgkey = ProbeScheduleMsgkey;
	}

	public void setProbeScheduleId(int ProbeScheduleId)
	{
		this.m_ProbeScheduleId = ProbeScheduleId;
	}

	public void setProbeJobRunNumber(int ProbeJobRunNumber)
	{
		this.m_ProbeJobRunNumber = ProbeJobRunNumber;
	}

	public void setProbeDefined(short ProbeDefined)
	{
		this.m_ProbeDefined = ProbeDefined;
	}

	public void setProbeEnabled(short ProbeEnabled)
	{
		this.m_ProbeEnabled = ProbeEnabled;
	}

	public void setProbeAllSwitchesInProbe(short ProbeAllSwitchesInProbe)
	{
		this.m_ProbeAllSwitchesInProbe = ProbeAllSwitchesInProbe;
	}

	public void setProbeIntervalNumber(short ProbeIntervalNumber)
	{
		this.m_ProbeIntervalNumber = ProbeIntervalNumber;
	}

	public void setProbeNextTime(java.sql.Timestamp ProbeNextTime)
	{
		this.m_ProbeNextTime = ProbeNextTime;
	}

	public void setUserProvidedName(String UserProvidedName)
	{
		this.m_UserProvidedName = UserProvidedName;
	}

	/**
	 * Last setter. Like the rest, it triggers no other update, because the class keeps no totals
	 * or flags derived from field values.
	 */
	public void setProbeAutomatic(short ProbeAutomatic)
	{
		this.m_ProbeAutomatic = ProbeAutomatic;
	}

	/**
	 * Builds one line per column, in declaration order, as label, two tab characters, value and
	 * newline. For example, after clear() the first line is SNAPSHOT_ID:\t\t-2147483648 followed
	 * by a newline. Values are read through the getters, so a subclass that overrides a getter
	 * changes what is printed here.
	 */
	public String toString()
	{
		// StringBuffer is synchronized, but the buffer is local to this call, so the locking has
		// no effect on the result.
		StringBuffer output = new StringBuffer();
		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		output.append("FABRIC_WWN:\t\t");
		// StringBuffer.append(String) writes the four characters null when the field is null, so a
		// fresh instance prints FABRIC_WWN:\t\tnull.
		output.append(getFabricWwn());
		output.append("\n");
		output.append("FABRIC_ID:\t\t");
		output.append(getFabricId());
		output.append("\n");
		output.append("SUPPORTS_ZONING:\t\t");
		// There is no append(short), so the short widens to int and goes through append(int).
		// Short.MIN_VALUE therefore prints as -32768 rather than as a character.
		output.append(getSupportsZoning());
		output.append("\n");
		output.append("ACTIVE:\t\t");
		output.append(getActive());
		output.append("\n");
		output.append("PARENT_FABRIC_WWN:\t\t");
		output.append(getParentFabricWwn());
		output.append("\n");
		output.append("IS_PHYSICAL:\t\t");
		output.append(getIsPhysical());
		output.append("\n");
		output.append("DISPLAY_NAME:\t\t");
		output.append(getDisplayName());
		output.append("\n");
		output.append("CREATION_CLASS_NAME_ID:\t\t");
		output.append(getCreationClassNameId());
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
		output.append("USER_ATTRIB1:\t\t");
		output.append(getUserAttrib1());
		output.append("\n");
		output.append("USER_ATTRIB2:\t\t");
		output.append(getUserAttrib2());
		output.append("\n");
		output.append("USER_ATTRIB3:\t\t");
		output.append(getUserAttrib3());
		output.append("\n");
		output.append("NAME:\t\t");
		output.append(getName());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		// Goes through append(Object), which uses Timestamp.toString for a set value and writes
		// null for a null field.
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append("ACT_ZONEDB_CHECKSUM:\t\t");
		// append(long) prints the full 64-bit value, so a cleared checksum shows as
		// -9223372036854775808.
		output.append(getActZonedbChecksum());
		output.append("\n");
		output.append("DEF_ZONEDB_CHECKSUM:\t\t");
		output.append(getDefZonedbChecksum());
		output.append("\n");
		output.append("MODE:\t\t");
		output.append(getMode());
		output.append("\n");
		output.append("PROBE_STATUS:\t\t");
		output.append(getProbeStatus());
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
		output.append(getAckStatus());
		output.append("\n");
		output.append("FABRIC_TYPE:\t\t");
		output.append(getFabricType());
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
		output.append("SWITCH_COUNT:\t\t");
		output.append(getSwitchCount());
		output.append("\n");
		output.append("SWITCH_PORTS_COUNT:\t\t");
		output.append(getSwitchPortsCount());
		output.append("\n");
		output.append("CONN_SWITCH_PORTS_COUNT:\t\t");
		output.append(getConnSwitchPortsCount());
		output.append("\n");
		output.append("CONN_NPV_SWITCHES_COUNT:\t\t");
		output.append(getConnNpvSwitchesCount());
		output.append("\n");
		output.append("ISC_COUNT:\t\t");
		output.append(getIscCount());
		output.append("\n");
		output.append("PARENT_FABRIC_DISPLAY_NAME:\t\t");
		output.append(getParentFabricDisplayName());
		output.append("\n");
		output.append("PARENT_FABRIC_ID:\t\t");
		output.append(getParentFabricId());
		output.append("\n");
		output.append("PARENT_FABRIC_DETECTABLE:\t\t");
		output.append(getParentFabricDetectable());
		output.append("\n");
		output.append("ACT_ZONESET_NAME:\t\t");
		output.append(getActZonesetName());
		output.append("\n");
		output.append("ACT_ZONESET_ID:\t\t");
		output.append(getActZonesetId());
		output.append("\n");
		output.append("DATA_SOURCE_COUNT:\t\t");
		output.append(getDataSourceCount());
		output.append("\n");
		output.append("PROBE_STATUS_MSGKEY:\t\t");
		output.append(getProbeStatusMsgkey());
		output.append("\n");
		output.append("PROBE_SCHEDULE_MSGKEY:\t\t");
		output.append(getProbeScheduleMsgkey());
		output.append("\n");
		output.append("PROBE_SCHEDULE_ID:\t\t");
		output.append(getProbeScheduleId());
		output.append("\n");
		output.append("PROBE_JOB_RUN_NUMBER:\t\t");
		output.append(getProbeJobRunNumber());
		output.append("\n");
		output.append("PROBE_DEFINED:\t\t");
		output.append(getProbeDefined());
		output.append("\n");
		output.append("PROBE_ENABLED:\t\t");
		output.append(getProbeEnabled());
		output.append("\n");
		output.append("PROBE_ALL_SWITCHES_IN_PROBE:\t\t");
		output.append(getProbeAllSwitchesInProbe());
		output.append("\n");
		output.append("PROBE_INTERVAL_NUMBER:\t\t");
		output.append(getProbeIntervalNumber());
		output.append("\n");
		output.append("PROBE_NEXT_TIME:\t\t");
		output.append(getProbeNextTime());
		output.append("\n");
		output.append("USER_PROVIDED_NAME:\t\t");
		output.append(getUserProvidedName());
		output.append("\n");
		output.append("PROBE_AUTOMATIC:\t\t");
		output.append(getProbeAutomatic());
		output.append("\n");
		// The text ends with a newline after the PROBE_AUTOMATIC line, so concatenating several
		// rows keeps one field per line without extra separators.
		return output.toString();
	}

	/**
	 * Resets every field to the sentinel for its type instead of to 0 or null, so unloaded values
	 * can be told apart from loaded ones. Int fields get Integer.MIN_VALUE, short Short.MIN_VALUE,
	 * long Long.MIN_VALUE, String DBConstants.INVALID_STRING_VALUE and Timestamp
	 * DBConstants.INVALID_TIMESTAMP_VALUE. The static column map is untouched. A field added to
	 * the class needs a line here too, or it keeps its old value across clear() calls.
	 */
	public void clear()
	{
		m_SnapshotId = Integer.MIN_VALUE;
		m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
		m_FabricId = Integer.MIN_VALUE;
		m_SupportsZoning = Short.MIN_VALUE;
		m_Active = Short.MIN_VALUE;
		m_ParentFabricWwn = DBConstants.INVALID_STRING_VALUE;
		m_IsPhysical = Short.MIN_VALUE;
		m_DisplayName = DBConstants.INVALID_STRING_VALUE;
		m_CreationClassNameId = Short.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		// All three Timestamp fields receive the same DBConstants reference rather than separate
		// objects. Anything done to the object returned by a Timestamp getter after clear() acts
		// on that shared value.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		// Long fields use Long.MIN_VALUE, keeping the pattern of each type's minimum as the unset
		// marker. Integer.MIN_VALUE here would widen to -2147483648 and not equal the long
		// minimum.
		m_ActZonedbChecksum = Long.MIN_VALUE;
		m_DefZonedbChecksum = Long.MIN_VALUE;
		m_Mode = Short.MIN_VALUE;
		m_ProbeStatus = DBConstants.INVALID_STRING_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_UserProvidedLocation = DBConstants.INVALID_STRING_VALUE;
		m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		m_FabricType = DBConstants.INVALID_STRING_VALUE;
		m_PrincipalSwitchName = DBConstants.INVALID_STRING_VALUE;
		m_PrincipalSwitchId = Integer.MIN_VALUE;
		m_PrincipalSwitchIsVirtual = Short.MIN_VALUE;
		m_SwitchCount = Integer.MIN_VALUE;
		m_SwitchPortsCount = Integer.MIN_VALUE;
		m_ConnSwitchPortsCount = Integer.MIN_VALUE;
		m_ConnNpvSwitchesCount = Integer.MIN_VALUE;
		m_IscCount = Integer.MIN_VALUE;
		m_ParentFabricDisplayName = DBConstants.INVALID_STRING_VALUE;
		m_ParentFabricId = Integer.MIN_VALUE;
		m_ParentFabricDetectable = Short.MIN_VALUE;
		m_ActZonesetName = DBConstants.INVALID_STRING_VALUE;
		m_ActZonesetId = Integer.MIN_VALUE;
		m_DataSourceCount = Short.MIN_VALUE;
		m_ProbeStatusMsgkey = DBConstants.INVALID_STRING_VALUE;
		m_ProbeScheduleMsgkey = DBConstants.INVALID_STRING_VALUE;
		m_ProbeScheduleId = Integer.MIN_VALUE;
		m_ProbeJobRunNumber = Integer.MIN_VALUE;
		m_ProbeDefined = Short.MIN_VALUE;
		m_ProbeEnabled = Short.MIN_VALUE;
		m_ProbeAllSwitchesInProbe = Short.MIN_VALUE;
		m_ProbeIntervalNumber = Short.MIN_VALUE;
		m_ProbeNextTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_UserProvidedName = DBConstants.INVALID_STRING_VALUE;
		// Last reset. The assignment order does not matter, since no field's value depends on
		// another.
		m_ProbeAutomatic = Short.MIN_VALUE;
	}

	/**
	 * Static, so it works without an instance and on the abstract class directly. It returns the
	 * same string stored as the table name in each ColumnInfo.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Looks up by exact, case-sensitive column name: an unknown name such as snapshot_id returns
	 * null, and a null argument makes Hashtable throw NullPointerException. The returned
	 * ColumnInfo is the shared object from the static map, so calling its setters changes the
	 * metadata seen by every later caller.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return m_colList.get(colName);
	}

	/**
	 * Hashtable.clone copies the table structure but not the objects in its entries. Callers may
	 * put or remove keys in the returned map without affecting the class, but the ColumnInfo
	 * values are the same shared objects held in m_colList.
	 */
	public static Hashtable<String, ColumnInfo> getColumns()
	{
		// The cast is needed because clone() is declared to return Object. It is unchecked, since
		// generic type arguments are not verified at run time.
		return (Hashtable<String, ColumnInfo>)m_colList.clone();
	}
}
