/*
 * Describes one database table of fabric-switch capability data. A static registry maps each of
 * the nineteen column names to a ColumnInfo holding the table name and a java.sql.Types code, and
 * instance fields hold one row's values behind plain getters and setters. The static initializer
 * fills the registry once when the class is initialized, so getTablename, getColumnInfo and
 * getColumns can be used without an instance. clear resets every field to a per-type sentinel, and
 * toString prints each column label beside its current value, in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so rows are handled through subclasses; beyond extending DBTable, it adds only column
 * metadata and field storage.
 */
public abstract class TResFabSwCapabilityDataTable extends DBTable {
	/**
	 * Table name stamped into every ColumnInfo below and returned by getTablename; it is
	 * protected, so subclasses can read it.
	 */
	protected static final String TABLE_NM = "T_RES_FABSW_CAPABILITY_DATA";
	/**
	 * Column registry keyed by the column-name constants and shared by all instances because it is
	 * static. It is a raw Hashtable, so lookups are cast back to ColumnInfo. Entries are added
	 * only in the static block, and outside code reaches the registry through getColumnInfo and
	 * getColumns.
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Row values, one per column, each with the Java type that matches its registered SQL type:
	 * int for INTEGER, short for SMALLINT, long for BIGINT and String for VARCHAR. Until clear
	 * runs they hold the Java defaults, 0 or null, not the sentinels that clear assigns.
	 */
	protected int m_FabswCapabilityDataId;
	protected String m_SmisVersion;
	protected String m_SmisProfiles;
	protected String m_SmisSubProfiles;
	protected short m_IsZoningSupported;
	protected short m_IsZoneAliasSupported;
	protected long m_ZoneDbCapacity;
	protected long m_AvailableZoneDbSize;
	protected short m_ZoneNameFormat;
	protected short m_ZoneNameMaxLen;
	protected int m_MaxNumZone;
	protected int m_MaxNumZoneAlias;
	/**
	 * Maps to column MAX_NUM_ZONE_ALIASES_PER_ZONE, whose name says Aliases where this field and
	 * its accessors say Alias.
	 */
	protected int m_MaxNumZoneAliasPerZone;
	protected int m_MaxNumZoneMembers;
	protected int m_MaxNumZoneMemPerZoneAlias;
	protected int m_MaxNumZoneSets;
	protected int m_MaxNumZonesPerZoneSet;
	protected String m_SupportedConnMemTypes;
	protected String m_Description;

	/**
	 * Column names, used both as registry keys and as ColumnInfo names. Pass these constants to
	 * getColumnInfo rather than typed strings, because the Hashtable lookup needs an exact,
	 * case-sensitive match.
	 */
	public static final String FABSW_CAPABILITY_DATA_ID = "FABSW_CAPABILITY_DATA_ID";
	public static final String SMIS_VERSION = "SMIS_VERSION";
	public static final String SMIS_PROFILES = "SMIS_PROFILES";
	public static final String SMIS_SUB_PROFILES = "SMIS_SUB_PROFILES";
	public static final String IS_ZONING_SUPPORTED = "IS_ZONING_SUPPORTED";
	public static final String IS_ZONE_ALIAS_SUPPORTED = "IS_ZONE_ALIAS_SUPPORTED";
	public static final String ZONE_DB_CAPACITY = "ZONE_DB_CAPACITY";
	public static final String AVAILABLE_ZONE_DB_SIZE = "AVAILABLE_ZONE_DB_SIZE";
	public static final String ZONE_NAME_FORMAT = "ZONE_NAME_FORMAT";
	public static final String ZONE_NAME_MAX_LEN = "ZONE_NAME_MAX_LEN";
	public static final String MAX_NUM_ZONE = "MAX_NUM_ZONE";
	public static final String MAX_NUM_ZONE_ALIAS = "MAX_NUM_ZONE_ALIAS";
	public static final String MAX_NUM_ZONE_ALIASES_PER_ZONE = "MAX_NUM_ZONE_ALIASES_PER_ZONE";
	public static final String MAX_NUM_ZONE_MEMBERS = "MAX_NUM_ZONE_MEMBERS";
	public static final String MAX_NUM_ZONEMEM_PER_ZONE_ALIAS = "MAX_NUM_ZONEMEM_PER_ZONE_ALIAS";
	public static final String MAX_NUM_ZONESETS = "MAX_NUM_ZONESETS";
	public static final String MAX_NUM_ZONES_PER_ZONESET = "MAX_NUM_ZONES_PER_ZONESET";
	public static final String SUPPORTED_CONN_MEM_TYPES = "SUPPORTED_CONN_MEM_TYPES";
	public static final String DESCRIPTION = "DESCRIPTION";

	static {
		// Runs once at class initialization. Each block creates a fresh ColumnInfo, because
		// reusing one object would leave every key pointing at the last column's settings.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FABSW_CAPABILITY_DATA_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(FABSW_CAPABILITY_DATA_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SMIS_VERSION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SMIS_VERSION, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SMIS_PROFILES);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SMIS_PROFILES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SMIS_SUB_PROFILES);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SMIS_SUB_PROFILES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_ZONING_SUPPORTED);
		// SMALLINT columns map to short fields, whose cleared sentinel is -32768, the smallest
		// short.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_ZONING_SUPPORTED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_ZONE_ALIAS_SUPPORTED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_ZONE_ALIAS_SUPPORTED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE_DB_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(ZONE_DB_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(AVAILABLE_ZONE_DB_SIZE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(AVAILABLE_ZONE_DB_SIZE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE_NAME_FORMAT);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ZONE_NAME_FORMAT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE_NAME_MAX_LEN);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ZONE_NAME_MAX_LEN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAX_NUM_ZONE);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MAX_NUM_ZONE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAX_NUM_ZONE_ALIAS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MAX_NUM_ZONE_ALIAS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAX_NUM_ZONE_ALIASES_PER_ZONE);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MAX_NUM_ZONE_ALIASES_PER_ZONE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAX_NUM_ZONE_MEMBERS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MAX_NUM_ZONE_MEMBERS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAX_NUM_ZONEMEM_PER_ZONE_ALIAS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MAX_NUM_ZONEMEM_PER_ZONE_ALIAS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAX_NUM_ZONESETS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MAX_NUM_ZONESETS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAX_NUM_ZONES_PER_ZONESET);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MAX_NUM_ZONES_PER_ZONESET, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUPPORTED_CONN_MEM_TYPES);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SUPPORTED_CONN_MEM_TYPES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DESCRIPTION, colInfo);
	}

	/**
	 * Getters return the stored field as is. After clear they return the sentinel, for example
	 * Integer.MIN_VALUE here, so callers detect an unset column by comparing against that value.
	 */
	public int getFabswCapabilityDataId() {
		return m_FabswCapabilityDataId;
	}
	public String getSmisVersion() {
		return m_SmisVersion;
	}
	public String getSmisProfiles() {
		return m_SmisProfiles;
	}
	public String getSmisSubProfiles() {
		return m_SmisSubProfiles;
	}
	public short getIsZoningSupported() {
		return m_IsZoningSupported;
	}
	public short getIsZoneAliasSupported() {
		return m_IsZoneAliasSupported;
	}
	public long getZoneDbCapacity() {
		return m_ZoneDbCapacity;
	}
	public long getAvailableZoneDbSize() {
		return m_AvailableZoneDbSize;
	}
	public short getZoneNameFormat() {
		return m_ZoneNameFormat;
	}
	public short getZoneNameMaxLen() {
		return m_ZoneNameMaxLen;
	}
	public int getMaxNumZone() {
		return m_MaxNumZone;
	}
	public int getMaxNumZoneAlias() {
		return m_MaxNumZoneAlias;
	}
	public int getMaxNumZoneAliasPerZone() {
		return m_MaxNumZoneAliasPerZone;
	}
	public int getMaxNumZoneMembers() {
		return m_MaxNumZoneMembers;
	}
	public int getMaxNumZoneMemPerZoneAlias() {
		return m_MaxNumZoneMemPerZoneAlias;
	}
	public int getMaxNumZoneSets() {
		return m_MaxNumZoneSets;
	}
	public int getMaxNumZonesPerZoneSet() {
		return m_MaxNumZonesPerZoneSet;
	}
	public String getSupportedConnMemTypes() {
		return m_SupportedConnMemTypes;
	}
	public String getDescription() {
		return m_Description;
	}

	/**
	 * Setters store the argument without range or null checks. Passing Integer.MIN_VALUE gives a
	 * value that cannot be told apart from a cleared one.
	 */
	public void setFabswCapabilityDataId(int FabswCapabilityDataId) {
		m_FabswCapabilityDataId = FabswCapabilityDataId;
	}

	public void setSmisVersion(String SmisVersion) {
		m_SmisVersion = SmisVersion;
	}

	public void setSmisProfiles(String SmisProfiles) {
		m_SmisProfiles = SmisProfiles;
	}

	public void setSmisSubProfiles(String SmisSubProfiles) {
		m_SmisSubProfiles = SmisSubProfiles;
	}

	public void setIsZoningSupported(short isZoningSupported) {
		m_IsZoningSupported = isZoningSupported;
	}

	public void setIsZoneAliasSupported(short isZoneAliasSupported) {
		m_IsZoneAliasSupported = isZoneAliasSupported;
	}

	public void setZoneDbCapacity(long dbCapacity) {
		m_ZoneDbCapacity = dbCapacity;
	}

	public void setAvailableZoneDbSize(long availableZoneDbSize) {
		m_AvailableZoneDbSize = availableZoneDbSize;
	}

	public void setZoneNameFormat(short zoneNameFormat) {
		m_ZoneNameFormat = zoneNameFormat;
	}

	public void setZoneNameMaxLen(short zoneNameMaxLen) {
		m_ZoneNameMaxLen = zoneNameMaxLen;
	}

	public void setMaxNumZone(int maxNumZone) {
		m_MaxNumZone = maxNumZone;
	}

	public void setMaxNumZoneAlias(int maxNumZoneAlias) {
		m_MaxNumZoneAlias = maxNumZoneAlias;
	}

	public void setMaxNumZoneAliasPerZone(int maxNumZoneAliasPerZone) {
		m_MaxNumZoneAliasPerZone = maxNumZoneAliasPerZone;
	}

	public void setMaxNumZoneMembers(int maxNumZoneMembers) {
		m_MaxNumZoneMembers = maxNumZoneMembers;
	}

	public void setMaxNumZoneMemPerZoneAlias(int maxNumZoneMemPerZoneAlias) {
		m_MaxNumZoneMemPerZoneAlias = maxNumZoneMemPerZoneAlias;
	}

	public void setMaxNumZoneSets(int maxNumZoneSets) {
		m_MaxNumZoneSets = maxNumZoneSets;
	}

	public void setMaxNumZonesPerZoneSet(int maxNumZonesPerZoneSet) {
		m_MaxNumZonesPerZoneSet = maxNumZonesPerZoneSet;
	}

	public void setSupportedConnMemTypes(String supportedConnMemTypes) {
		m_SupportedConnMemTypes = supportedConnMemTypes;
	}

	public void setDescription(String description) {
		m_Description = description;
	}

	@Override
	public String toString() {
		// Builds one line per column as label, two tabs, value and newline, in the order the
		// registry is filled. A null String field prints as the text null through
		// StringBuffer.append.
		StringBuffer output = new StringBuffer();
		output.append("FABSW_CAPABILITY_DATA_ID:\t\t");
		output.append(getFabswCapabilityDataId());
		output.append("\n");
		output.append("SMIS_VERSION:\t\t");
		output.append(getSmisVersion());
		output.append("\n");
		output.append("SMIS_PROFILES:\t\t");
		output.append(getSmisProfiles());
		output.append("\n");
		output.append("SMIS_SUB_PROFILES:\t\t");
		output.append(getSmisSubProfiles());
		output.append("\n");
		output.append("IS_ZONING_SUPPORTED:\t\t");
		// The short result is appended as a number, so after clear this line reads
		// IS_ZONING_SUPPORTED:, two tabs, then -32768.
		output.append(getIsZoningSupported());
		output.append("\n");
		output.append("IS_ZONE_ALIAS_SUPPORTED:\t\t");
		output.append(getIsZoneAliasSupported());
		output.append("\n");
		output.append("ZONE_DB_CAPACITY:\t\t");
		output.append(getZoneDbCapacity());
		output.append("\n");
		output.append("AVAILABLE_ZONE_DB_SIZE:\t\t");
		output.append(getAvailableZoneDbSize());
		output.append("\n");
		output.append("ZONE_NAME_FORMAT:\t\t");
		output.append(getZoneNameFormat());
		output.append("\n");
		output.append("ZONE_NAME_MAX_LEN:\t\t");
		output.append(getZoneNameMaxLen());
		output.append("\n");
		output.append("MAX_NUM_ZONE:\t\t");
		output.append(getMaxNumZone());
		output.append("\n");
		output.append("MAX_NUM_ZONE_ALIAS:\t\t");
		output.append(getMaxNumZoneAlias());
		output.append("\n");
		output.append("MAX_NUM_ZONE_ALIASES_PER_ZONE:\t\t");
		output.append(getMaxNumZoneAliasPerZone());
		output.append("\n");
		output.append("MAX_NUM_ZONE_MEMBERS:\t\t");
		output.append(getMaxNumZoneMembers());
		output.append("\n");
		output.append("MAX_NUM_ZONEMEM_PER_ZONE_ALIAS:\t\t");
		output.append(getMaxNumZoneMemPerZoneAlias());
		output.append("\n");
		output.append("MAX_NUM_ZONESETS:\t\t");
		output.append(getMaxNumZoneSets());
		output.append("\n");
		output.append("MAX_NUM_ZONES_PER_ZONESET:\t\t");
		output.append(getMaxNumZonesPerZoneSet());
		output.append("\n");
		output.append("SUPPORTED_CONN_MEM_TYPES:\t\t");
		output.append(getSupportedConnMemTypes());
		output.append("\n");
		output.append("DESCRIPTION:\t\t");
		output.append(getDescription());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Resets every field to a sentinel: the minimum value of its numeric type, or
	 * DBConstants.INVALID_STRING_VALUE for strings. For example, after clear getMaxNumZone returns
	 * -2147483648, and toString shows that number on the MAX_NUM_ZONE line.
	 */
	public void clear() {
		m_FabswCapabilityDataId = Integer.MIN_VALUE;
		m_SmisVersion = DBConstants.INVALID_STRING_VALUE;
		m_SmisProfiles = DBConstants.INVALID_STRING_VALUE;
		m_SmisSubProfiles = DBConstants.INVALID_STRING_VALUE;
		// -32768 is Short.MIN_VALUE written as a literal. It fits a short without a cast because
		// it is a compile-time constant within range.
		m_IsZoningSupported = -32768;
		m_IsZoneAliasSupported = -32768;
		m_ZoneDbCapacity = Long.MIN_VALUE;
		m_AvailableZoneDbSize = Long.MIN_VALUE;
		m_ZoneNameFormat = -32768;
		m_ZoneNameMaxLen = -32768;
		m_MaxNumZone = Integer.MIN_VALUE;
		m_MaxNumZoneAlias = Integer.MIN_VALUE;
		m_MaxNumZoneAliasPerZone = Integer.MIN_VALUE;
		m_MaxNumZoneMembers = Integer.MIN_VALUE;
		m_MaxNumZoneMemPerZoneAlias = Integer.MIN_VALUE;
		m_MaxNumZoneSets = Integer.MIN_VALUE;
		m_MaxNumZonesPerZoneSet = Integer.MIN_VALUE;
		m_SupportedConnMemTypes = DBConstants.INVALID_STRING_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
	}

	/**
	 * Static, so it works without an instance, and it returns the same table name stored in every
	 * ColumnInfo.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Looks up by exact column name and casts the raw Hashtable value. An unknown name returns
	 * null, and a null name throws NullPointerException, as Hashtable does.
	 */
	public static ColumnInfo getColumnInfo( String colName) {
		return ( ColumnInfo) m_colList.get( colName);
	}

	/**
	 * Returns a shallow clone. Callers may add or remove entries without touching the registry,
	 * but the ColumnInfo values are the same objects, so changing one through the copy also
	 * changes the registry.
	 */
	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}

}
