/*
 * Holds one row of the T_RES_STORAGE_SUBSYSTEM_SNAPSHOT table as typed Java fields, together with
 * a static catalogue describing that table's columns. Class loading runs a static initializer that
 * builds one ColumnInfo per column name constant, holding the table name, column name and a
 * java.sql.Types code, and stores it in a shared Hashtable keyed by column name. The static
 * lookups getTablename, getColumnInfo and getColumns read from that catalogue without needing an
 * instance. Each instance has one protected field per column with a plain getter and setter;
 * clear() puts every field into a marker state and toString() prints every column in declaration
 * order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
* Object API for the <b>T_RES_STORAGE_SUBSYSTEM_SNAPSHOT</b> table.
*/
public  abstract class TResStorageSubsystemSnapshotTable extends DBTable {

	/**
	 * Returned by getTablename(); the static initializer writes the same text as a literal into
	 * each ColumnInfo, so renaming the table means changing both places or the catalogue and this
	 * constant will disagree.
	 */
	protected static final String TABLE_NM = "T_RES_STORAGE_SUBSYSTEM_SNAPSHOT";
    /**
     * Shared by all instances and filled once by the static initializer below; Java initializes
     * static fields and static blocks in source order, so this map exists before the block runs.
     * Its keys are column name strings and its values are ColumnInfo objects; callers reach it
     * only through getColumnInfo and getColumns.
     */
    private static Hashtable m_colList = new Hashtable();

	/**
	 * One field per column, in the same order as the column constants and the catalogue entries.
	 * INTEGER columns are held as int, BIGINT as long, SMALLINT as short, VARCHAR and CHAR as
	 * String, TIMESTAMP as java.sql.Timestamp and DECIMAL as double. Protected access lets
	 * subclasses set these directly without the setters.
	 */
	protected int m_SnapshotId;
	protected int m_SubsystemId;
	/**
	 * BIGINT columns map to long, so the full signed 64-bit range fits without truncation; any
	 * capacity value set here is stored exactly as given.
	 */
	protected long m_AllocatedCapacity;
	protected long m_AvailableCapacity;
	protected long m_BackendStorageCapacity;
	/**
	 * SMALLINT columns map to short, so only values from -32768 to 32767 fit; a wider int must be
	 * cast by the caller, and a cast of 40000 to short would wrap to -25536.
	 */
	protected short m_VendorId;
	protected short m_ModelId;
	protected String m_Name;
	protected short m_NameFormat;
	protected long m_Cache;
	protected long m_Nvs;
	protected long m_DgFreespace;
	protected int m_NDisks;
	protected int m_NLuns;
	/**
	 * Holds a Timestamp object reference rather than a copy, so whoever passed it in to the setter
	 * can still change the value this row reports.
	 */
	protected Timestamp m_LastProbeTime;
	/**
	 * The catalogue registers PROBE_STATUS as a CHAR column, yet it is kept here in a String just
	 * like the VARCHAR columns; nothing in this class pads or trims it.
	 */
	protected String m_ProbeStatus;
	protected int m_GroupId;
	protected int m_ProbingHostId;
	protected long m_VgCapacity;
	protected long m_VgFreespace;
	protected short m_OsType;
	protected String m_ProductStates;
	protected String m_Type;
	protected String m_IpAddress;
	protected String m_CodeLevel;
	protected String m_SerialNumber;
	protected int m_PhysicalPackageId;
	/**
	 * DECIMAL columns are held as double, which carries about 15 to 17 significant decimal digits,
	 * so a DECIMAL value with more digits than that loses its low-order digits once stored here.
	 */
	protected double m_LgldiskAssignedCapacity;
	protected double m_LunCapacityZos;
	protected String m_DisplayName;
	protected short m_Detectable;
	protected int m_OperationalStatus;
	protected short m_ConsolidatedStatus;
	protected short m_PropagatedStatus;
	protected String m_UserAttrib1;
	protected String m_UserAttrib2;
	protected String m_UserAttrib3;
	protected Timestamp m_ChangedTimestamp;
	protected String m_AccessInfo;
	protected String m_UserProvidedName;
	protected String m_UserProvidedLocation;
	protected int m_CollectionStatus;
	protected Timestamp m_UpdateTimestamp;
	protected String m_TimeZone;
	protected long m_VgRealConfiguredSpace;
	protected long m_VgRealFreeSpace;
	protected short m_SfConfiguration;
	protected short m_CredentialStatus;
	protected String m_NameAlias;
	protected double m_DiskCapacity;
	protected long m_LunCapacity;
	protected long m_ProvidedBackendCapacity;
	protected long m_Overhead;
	protected long m_UsableLunCapacity;
	protected double m_PhysicalDiskCapacity;
	protected double m_DatamgrVisibleLunCapacity;
	/**
	 * Stored as int to match its INTEGER catalogue entry; like the other int fields it accepts any
	 * 32-bit value with no check.
	 */
	protected int m_SnapshotToId;
	protected short m_AckStatus;
	protected long m_UnallocatableSpace;
	protected short m_IsCompressionActive;
	protected long m_UsedVolumeSpace;
	protected long m_VolumeSpace;
	protected String m_DisplayProductLabel;
	protected String m_DisplayMachineType;
	protected String m_DisplayModelNumber;
	protected int m_NCPUs;
	protected String m_CabType;
	/**
	 * Backs the TURBO_PERFORMANCE column even though the field, getter and setter use the shorter
	 * TurboPerf spelling; code searching by column name must use the constant, not the accessor
	 * name.
	 */
	protected String m_TurboPerf;


	/**
	 * Column name constants; each string equals the key under which the static initializer stores
	 * that column's ColumnInfo, so passing one of these to getColumnInfo always finds an entry.
	 */
	public final static String SNAPSHOT_ID = "SNAPSHOT_ID";
	public final static String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public final static String ALLOCATED_CAPACITY = "ALLOCATED_CAPACITY";
	public final static String AVAILABLE_CAPACITY = "AVAILABLE_CAPACITY";
	public final static String BACKEND_STORAGE_CAPACITY = "BACKEND_STORAGE_CAPACITY";
	public final static String VENDOR_ID = "VENDOR_ID";
	public final static String MODEL_ID = "MODEL_ID";
	public final static String NAME = "NAME";
	public final static String NAME_FORMAT = "NAME_FORMAT";
	public final static String CACHE = "CACHE";
	public final static String NVS = "NVS";
	public final static String DG_FREESPACE = "DG_FREESPACE";
	public final static String N_DISKS = "N_DISKS";
	public final static String N_LUNS = "N_LUNS";
	public final static String LAST_PROBE_TIME = "LAST_PROBE_TIME";
	public final static String PROBE_STATUS = "PROBE_STATUS";
	public final static String GROUP_ID = "GROUP_ID";
	public final static String PROBING_HOST_ID = "PROBING_HOST_ID";
	public final static String VG_CAPACITY = "VG_CAPACITY";
	public final static String VG_FREESPACE = "VG_FREESPACE";
	public final static String OS_TYPE = "OS_TYPE";
	public final static String PRODUCT_STATES = "PRODUCT_STATES";
	public final static String TYPE = "TYPE";
	public final static String IP_ADDRESS = "IP_ADDRESS";
	public final static String CODE_LEVEL = "CODE_LEVEL";
	public final static String SERIAL_NUMBER = "SERIAL_NUMBER";
	public final static String PHYSICAL_PACKAGE_ID = "PHYSICAL_PACKAGE_ID";
	public final static String LGLDISK_ASSIGNED_CAPACITY = "LGLDISK_ASSIGNED_CAPACITY";
	public final static String LUN_CAPACITY_ZOS = "LUN_CAPACITY_ZOS";
	public final static String DISPLAY_NAME = "DISPLAY_NAME";
	public final static String DETECTABLE = "DETECTABLE";
	public final static String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public final static String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public final static String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public final static String USER_ATTRIB1 = "USER_ATTRIB1";
	public final static String USER_ATTRIB2 = "USER_ATTRIB2";
	public final static String USER_ATTRIB3 = "USER_ATTRIB3";
	public final static String CHANGED_TIMESTAMP = "CHANGED_TIMESTAMP";
	public final static String ACCESS_INFO = "ACCESS_INFO";
	public final static String USER_PROVIDED_NAME = "USER_PROVIDED_NAME";
	public final static String USER_PROVIDED_LOCATION = "USER_PROVIDED_LOCATION";
	public final static String COLLECTION_STATUS = "COLLECTION_STATUS";
	public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public final static String TIME_ZONE = "TIME_ZONE";
	public final static String VG_REAL_CONFIGURED_SPACE = "VG_REAL_CONFIGURED_SPACE";
	public final static String VG_REAL_FREE_SPACE = "VG_REAL_FREE_SPACE";
	public final static String SF_CONFIGURATION = "SF_CONFIGURATION";
	public final static String CREDENTIAL_STATUS = "CREDENTIAL_STATUS";
	public final static String NAME_ALIAS = "NAME_ALIAS";
	public final static String DISK_CAPACITY = "DISK_CAPACITY";
	public final static String LUN_CAPACITY = "LUN_CAPACITY";
	public final static String PROVIDED_BACKEND_CAPACITY = "PROVIDED_BACKEND_CAPACITY";
	public final static String OVERHEAD = "OVERHEAD";
	public final static String USABLE_LUN_CAPACITY = "USABLE_LUN_CAPACITY";
	public final static String PHYSICAL_DISK_CAPACITY = "PHYSICAL_DISK_CAPACITY";
	public final static String DATAMGR_VISIBLE_LUN_CAPACITY = "DATAMGR_VISIBLE_LUN_CAPACITY";
	/**
	 * The catalogue types this column as INTEGER, matching the int field m_SnapshotToId.
	 */
	public final static String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public final static String ACK_STATUS = "ACK_STATUS";
	public final static String UNALLOCATABLE_SPACE = "UNALLOCATABLE_SPACE";
	public final static String IS_COMPRESSION_ACTIVE = "IS_COMPRESSION_ACTIVE";
	public final static String USED_VOLUME_SPACE = "USED_VOLUME_SPACE";
	public final static String VOLUME_SPACE = "VOLUME_SPACE";
	public final static String DISPLAY_PRODUCT_LABEL = "DISPLAY_PRODUCT_LABEL";
	public final static String DISPLAY_MACHINE_TYPE = "DISPLAY_MACHINE_TYPE";
	public final static String DISPLAY_MODEL_NUMBER = "DISPLAY_MODEL_NUMBER";
	public final static String N_CPUS = "N_CPUS";
	public final static String CAB_TYPE = "CAB_TYPE";
	/**
	 * The one constant whose text differs from its accessor names (getTurboPerf and setTurboPerf);
	 * its value is what appears in the catalogue and in toString output.
	 */
	public final static String TURBO_PERFORMANCE = "TURBO_PERFORMANCE";
	
    static {
		// A single local variable is reused for every column; each entry gets a fresh ColumnInfo
		// because the map stores the object reference, so reusing one object would make several
		// keys share the same, last-written name and type.
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		// The table name is repeated as a literal rather than taken from TABLE_NM; both currently
		// hold the same text.
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("SNAPSHOT_ID");
		// The type codes come from java.sql.Types, the standard JDBC constants, so a consumer of
		// the catalogue can use them directly with JDBC calls that take a type code.
		colInfo.setDataType(java.sql.Types.INTEGER);
		// The key given to put must match the name given to setName; Hashtable.put with an
		// existing key replaces the earlier entry, so a duplicated key would silently drop the
		// first column's description.
		m_colList.put("SNAPSHOT_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("SUBSYSTEM_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SUBSYSTEM_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("ALLOCATED_CAPACITY");
		// BIGINT here corresponds to the long field m_AllocatedCapacity; the Java field type and
		// this code must change together if the column type changes.
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("ALLOCATED_CAPACITY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("AVAILABLE_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("AVAILABLE_CAPACITY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("BACKEND_STORAGE_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("BACKEND_STORAGE_CAPACITY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("VENDOR_ID");
		// SMALLINT here corresponds to the short field m_VendorId.
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("VENDOR_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("MODEL_ID");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("MODEL_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("NAME");
		// VARCHAR columns are all backed by String fields; no length limit is stored in the
		// catalogue, so nothing in this class bounds string length.
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("NAME_FORMAT");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("NAME_FORMAT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("CACHE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("CACHE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("NVS");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("NVS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("DG_FREESPACE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("DG_FREESPACE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("N_DISKS");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("N_DISKS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("N_LUNS");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("N_LUNS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("LAST_PROBE_TIME");
		// TIMESTAMP here corresponds to the java.sql.Timestamp field m_LastProbeTime.
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("LAST_PROBE_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("PROBE_STATUS");
		// Registered as CHAR, the only column in this table with that type, while its field is a
		// plain String.
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("PROBE_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("GROUP_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("GROUP_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("PROBING_HOST_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("PROBING_HOST_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("VG_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("VG_CAPACITY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("VG_FREESPACE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("VG_FREESPACE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("OS_TYPE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("OS_TYPE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("PRODUCT_STATES");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("PRODUCT_STATES", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("TYPE");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("TYPE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("IP_ADDRESS");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("IP_ADDRESS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("CODE_LEVEL");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("CODE_LEVEL", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("SERIAL_NUMBER");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("SERIAL_NUMBER", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("PHYSICAL_PACKAGE_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("PHYSICAL_PACKAGE_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("LGLDISK_ASSIGNED_CAPACITY");
		// DECIMAL here is backed by the double field m_LgldiskAssignedCapacity; no scale or
		// precision is recorded in the catalogue entry.
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("LGLDISK_ASSIGNED_CAPACITY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("LUN_CAPACITY_ZOS");
		// Also DECIMAL, backed by the double field m_LunCapacityZos.
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("LUN_CAPACITY_ZOS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("DISPLAY_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DISPLAY_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("DETECTABLE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("OPERATIONAL_STATUS");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("OPERATIONAL_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("CONSOLIDATED_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("CONSOLIDATED_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("PROPAGATED_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("PROPAGATED_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("USER_ATTRIB1");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_ATTRIB1", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("USER_ATTRIB2");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_ATTRIB2", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("USER_ATTRIB3");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_ATTRIB3", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("CHANGED_TIMESTAMP");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		// The second TIMESTAMP column; m_ChangedTimestamp holds it.
		m_colList.put("CHANGED_TIMESTAMP", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("ACCESS_INFO");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("ACCESS_INFO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("USER_PROVIDED_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_PROVIDED_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("USER_PROVIDED_LOCATION");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_PROVIDED_LOCATION", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("COLLECTION_STATUS");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("COLLECTION_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		// The third TIMESTAMP column; m_UpdateTimestamp holds it.
		m_colList.put("UPDATE_TIMESTAMP", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("TIME_ZONE");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("TIME_ZONE", colInfo);
		// built but never registered in m_colList
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setDataType(java.sql.Types.INTEGER);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("VG_REAL_CONFIGURED_SPACE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("VG_REAL_CONFIGURED_SPACE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("VG_REAL_FREE_SPACE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("VG_REAL_FREE_SPACE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("SF_CONFIGURATION");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("SF_CONFIGURATION", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("CREDENTIAL_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("CREDENTIAL_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("NAME_ALIAS");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("NAME_ALIAS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("DISK_CAPACITY");
		// DECIMAL again, backed by the double field m_DiskCapacity, while the similarly named
		// LUN_CAPACITY below is BIGINT and backed by a long.
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("DISK_CAPACITY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("LUN_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("LUN_CAPACITY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("PROVIDED_BACKEND_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("PROVIDED_BACKEND_CAPACITY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("OVERHEAD");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("OVERHEAD", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("USABLE_LUN_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("USABLE_LUN_CAPACITY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("PHYSICAL_DISK_CAPACITY");
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("PHYSICAL_DISK_CAPACITY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("DATAMGR_VISIBLE_LUN_CAPACITY");
		colInfo.setDataType(java.sql.Types.DECIMAL);
		// The last DECIMAL column, backed by m_DatamgrVisibleLunCapacity.
		m_colList.put("DATAMGR_VISIBLE_LUN_CAPACITY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("SNAPSHOT_TO_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SNAPSHOT_TO_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("ACK_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("ACK_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("UNALLOCATABLE_SPACE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("UNALLOCATABLE_SPACE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("IS_COMPRESSION_ACTIVE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("IS_COMPRESSION_ACTIVE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("USED_VOLUME_SPACE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("USED_VOLUME_SPACE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("VOLUME_SPACE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("VOLUME_SPACE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("DISPLAY_PRODUCT_LABEL");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DISPLAY_PRODUCT_LABEL", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("DISPLAY_MACHINE_TYPE");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DISPLAY_MACHINE_TYPE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("DISPLAY_MODEL_NUMBER");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DISPLAY_MODEL_NUMBER", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("N_CPUS");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("N_CPUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("CAB_TYPE");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("CAB_TYPE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
		colInfo.setName("TURBO_PERFORMANCE");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		// The final catalogue entry; after this the map holds one ColumnInfo for each column name
		// constant declared above and is not written again by this class.
		m_colList.put("TURBO_PERFORMANCE", colInfo);
    }

	/**
	 * Getters return the stored field as is, with no conversion or check; a value left by clear()
	 * comes back as that marker, and a field never set returns whatever it currently holds.
	 */
	public int getSnapshotId() {
		return m_SnapshotId;
	}
	public int getSubsystemId() {
		return m_SubsystemId;
	}
	public long getAllocatedCapacity() {
		return m_AllocatedCapacity;
	}
	public long getAvailableCapacity() {
		return m_AvailableCapacity;
	}
	public long getBackendStorageCapacity() {
		return m_BackendStorageCapacity;
	}
	public short getVendorId() {
		return m_VendorId;
	}
	public short getModelId() {
		return m_ModelId;
	}
	public String getName() {
		return m_Name;
	}
	public short getNameFormat() {
		return m_NameFormat;
	}
	public long getCache() {
		return m_Cache;
	}
	public long getNvs() {
		return m_Nvs;
	}
	public long getDgFreespace() {
		return m_DgFreespace;
	}
	public int getNDisks() {
		return m_NDisks;
	}
	public int getNLuns() {
		return m_NLuns;
	}
	/**
	 * Returns the stored Timestamp object itself, so changing it through the returned reference
	 * changes this row too; the same holds for the other Timestamp getters.
	 */
	public Timestamp getLastProbeTime() {
		return m_LastProbeTime;
	}
	public String getProbeStatus() {
		return m_ProbeStatus;
	}
	public int getGroupId() {
		return m_GroupId;
	}
	public int getProbingHostId() {
		return m_ProbingHostId;
	}
	public long getVgCapacity() {
		return m_VgCapacity;
	}
	public long getVgFreespace() {
		return m_VgFreespace;
	}
	public short getOsType() {
		return m_OsType;
	}
	public String getProductStates() {
		return m_ProductStates;
	}
	public String getType() {
		return m_Type;
	}
	public String getIpAddress() {
		return m_IpAddress;
	}
	public String getCodeLevel() {
		return m_CodeLevel;
	}
	public String getSerialNumber() {
		return m_SerialNumber;
	}
	public int getPhysicalPackageId() {
		return m_PhysicalPackageId;
	}
	/**
	 * Returns the double held for a DECIMAL column, so callers see binary floating-point values,
	 * for example 0.1 may print as a long run of digits in some arithmetic results.
	 */
	public double getLgldiskAssignedCapacity() {
		return m_LgldiskAssignedCapacity;
	}
	public double getLunCapacityZos() {
		return m_LunCapacityZos;
	}
	public String getDisplayName() {
		return m_DisplayName;
	}
	public short getDetectable() {
		return m_Detectable;
	}
	public int getOperationalStatus() {
		return m_OperationalStatus;
	}
	public short getConsolidatedStatus() {
		return m_ConsolidatedStatus;
	}
	public short getPropagatedStatus() {
		return m_PropagatedStatus;
	}
	public String getUserAttrib1() {
		return m_UserAttrib1;
	}
	public String getUserAttrib2() {
		return m_UserAttrib2;
	}
	public String getUserAttrib3() {
		return m_UserAttrib3;
	}
	public Timestamp getChangedTimestamp() {
		return m_ChangedTimestamp;
	}
	public String getAccessInfo() {
		return m_AccessInfo;
	}
	public String getUserProvidedName() {
		return m_UserProvidedName;
	}
	public String getUserProvidedLocation() {
		return m_UserProvidedLocation;
	}
	public int getCollectionStatus() {
		return m_CollectionStatus;
	}
	public Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}
	public String getTimeZone() {
		return m_TimeZone;
	}
	public long getVgRealConfiguredSpace() {
		return m_VgRealConfiguredSpace;
	}
	public long getVgRealFreeSpace() {
		return m_VgRealFreeSpace;
	}
	public short getSfConfiguration() {
		return m_SfConfiguration;
	}
	public short getCredentialStatus() {
		return m_CredentialStatus;
	}
	public String getNameAlias() {
		return m_NameAlias;
	}
	public double getDiskCapacity() {
		return m_DiskCapacity;
	}
	public long getLunCapacity() {
		return m_LunCapacity;
	}
	public long getProvidedBackendCapacity() {
		return m_ProvidedBackendCapacity;
	}
	public long getOverhead() {
		return m_Overhead;
	}
	public long getUsableLunCapacity() {
		return m_UsableLunCapacity;
	}
	public double getPhysicalDiskCapacity() {
		return m_PhysicalDiskCapacity;
	}
	public double getDatamgrVisibleLunCapacity() {
		return m_DatamgrVisibleLunCapacity;
	}
	public int getSnapshotToId() {
		return m_SnapshotToId;
	}
	public short getAckStatus() {
		return m_AckStatus;
	}
	public long getUnallocatableSpace() {
		return m_UnallocatableSpace;
	}
	public short getIsCompressionActive() {
		return m_IsCompressionActive;
	}
	public long getUsedVolumeSpace() {
		return m_UsedVolumeSpace;
	}
	public long getVolumeSpace() {
		return m_VolumeSpace;
	}
	public String getDisplayProductLabel() {
		return m_DisplayProductLabel;
	}
	public String getDisplayMachineType() {
		return m_DisplayMachineType;
	}
	public String getDisplayModelNumber() {
		return m_DisplayModelNumber;
	}
	public int getNCPUs() {
		return m_NCPUs;
	}
	public String getCabType() {
		return m_CabType;
	}
	/**
	 * Reads the field that backs the TURBO_PERFORMANCE column.
	 */
	public String getTurboPerf() {
		return m_TurboPerf;
	}

	/**
	 * Setters assign the argument with no validation, range check or null check; the Java
	 * parameter type is the only limit on what can be stored.
	 */
	public void setSnapshotId(int SnapshotId) {
	    m_SnapshotId = SnapshotId;
	}
	public void setSubsystemId(int SubsystemId) {
	    m_SubsystemId = SubsystemId;
	}
	public void setAllocatedCapacity(long AllocatedCapacity) {
	    m_AllocatedCapacity = AllocatedCapacity;
	}
	public void setAvailableCapacity(long AvailableCapacity) {
	    m_AvailableCapacity = AvailableCapacity;
	}
	public void setBackendStorageCapacity(long BackendStorageCapacity) {
	    m_BackendStorageCapacity = BackendStorageCapacity;
	}
	/**
	 * Takes a short, so callers holding an int must cast, and a cast silently keeps only the low
	 * 16 bits.
	 */
	public void setVendorId(short VendorId) {
	    m_VendorId = VendorId;
	}
	public void setModelId(short ModelId) {
	    m_ModelId = ModelId;
	}
	/**
	 * Accepts null as well as any string, and toString will then print the text null for this
	 * column.
	 */
	public void setName(String Name) {
	    m_Name = Name;
	}
	public void setNameFormat(short NameFormat) {
	    m_NameFormat = NameFormat;
	}
	public void setCache(long Cache) {
	    m_Cache = Cache;
	}
	public void setNvs(long Nvs) {
	    m_Nvs = Nvs;
	}
	public void setDgFreespace(long DgFreespace) {
	    m_DgFreespace = DgFreespace;
	}
	public void setNDisks(int NDisks) {
	    m_NDisks = NDisks;
	}
	public void setNLuns(int NLuns) {
	    m_NLuns = NLuns;
	}
	/**
	 * Stores the caller's Timestamp reference rather than a copy, so later changes to that object
	 * by the caller show up in this row.
	 */
	public void setLastProbeTime(Timestamp LastProbeTime) {
	    m_LastProbeTime = LastProbeTime;
	}
	public void setProbeStatus(String ProbeStatus) {
	    m_ProbeStatus = ProbeStatus;
	}
	public void setGroupId(int GroupId) {
	    m_GroupId = GroupId;
	}
	public void setProbingHostId(int ProbingHostId) {
	    m_ProbingHostId = ProbingHostId;
	}
	public void setVgCapacity(long VgCapacity) {
	    m_VgCapacity = VgCapacity;
	}
	public void setVgFreespace(long VgFreespace) {
	    m_VgFreespace = VgFreespace;
	}
	public void setOsType(short OsType) {
	    m_OsType = OsType;
	}
	public void setProductStates(String ProductStates) {
	    m_ProductStates = ProductStates;
	}
	public void setType(String Type) {
	    m_Type = Type;
	}
	public void setIpAddress(String IpAddress) {
	    m_IpAddress = IpAddress;
	}
	public void setCodeLevel(String CodeLevel) {
	    m_CodeLevel = CodeLevel;
	}
	public void setSerialNumber(String SerialNumber) {
	    m_SerialNumber = SerialNumber;
	}
	public void setPhysicalPackageId(int PhysicalPackageId) {
	    m_PhysicalPackageId = PhysicalPackageId;
	}
	/**
	 * Takes a double for a DECIMAL column; a value with more significant digits than a double
	 * holds is rounded at this point.
	 */
	public void setLgldiskAssignedCapacity(double LgldiskAssignedCapacity) {
	    m_LgldiskAssignedCapacity = LgldiskAssignedCapacity;
	}
	public void setLunCapacityZos(double LunCapacityZos) {
	    m_LunCapacityZos = LunCapacityZos;
	}
	public void setDisplayName(String DisplayName) {
	    m_DisplayName = DisplayName;
	}
	public void setDetectable(short Detectable) {
	    m_Detectable = Detectable;
	}
	public void setOperationalStatus(int OperationalStatus) {
	    m_OperationalStatus = OperationalStatus;
	}
	public void setConsolidatedStatus(short ConsolidatedStatus) {
	    m_ConsolidatedStatus = ConsolidatedStatus;
	}
	public void setPropagatedStatus(short PropagatedStatus) {
	    m_PropagatedStatus = PropagatedStatus;
	}
	public void setUserAttrib1(String UserAttrib1) {
	    m_UserAttrib1 = UserAttrib1;
	}
	public void setUserAttrib2(String UserAttrib2) {
	    m_UserAttrib2 = UserAttrib2;
	}
	public void setUserAttrib3(String UserAttrib3) {
	    m_UserAttrib3 = UserAttrib3;
	}
	public void setChangedTimestamp(Timestamp ChangedTimestamp) {
	    m_ChangedTimestamp = ChangedTimestamp;
	}
	public void setAccessInfo(String AccessInfo) {
	    m_AccessInfo = AccessInfo;
	}
	public void setUserProvidedName(String UserProvidedName) {
	    m_UserProvidedName = UserProvidedName;
	}
	public void setUserProvidedLocation(String UserProvidedLocation) {
	    m_UserProvidedLocation = UserProvidedLocation;
	}
	public void setCollectionStatus(int CollectionStatus) {
	    m_CollectionStatus = CollectionStatus;
	}
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
	    m_UpdateTimestamp = UpdateTimestamp;
	}
	public void setTimeZone(String TimeZone) {
	    m_TimeZone = TimeZone;
	}
	public void setVgRealConfiguredSpace(long VgRealConfiguredSpace) {
	    m_VgRealConfiguredSpace = VgRealConfiguredSpace;
	}
	public void setVgRealFreeSpace(long VgRealFreeSpace) {
	    m_VgRealFreeSpace = VgRealFreeSpace;
	}
	public void setSfConfiguration(short SfConfiguration) {
	    m_SfConfiguration = SfConfiguration;
	}
	public void setCredentialStatus(short CredentialStatus) {
	    m_CredentialStatus = CredentialStatus;
	}
	public void setNameAlias(String NameAlias) {
	    m_NameAlias = NameAlias;
	}
	public void setDiskCapacity(double DiskCapacity) {
	    m_DiskCapacity = DiskCapacity;
	}
	public void setLunCapacity(long LunCapacity) {
	    m_LunCapacity = LunCapacity;
	}
	public void setProvidedBackendCapacity(long ProvidedBackendCapacity) {
	    m_ProvidedBackendCapacity = ProvidedBackendCapacity;
	}
	public void setOverhead(long Overhead) {
	    m_Overhead = Overhead;
	}
	public void setUsableLunCapacity(long UsableLunCapacity) {
	    m_UsableLunCapacity = UsableLunCapacity;
	}
	public void setPhysicalDiskCapacity(double PhysicalDiskCapacity) {
	    m_PhysicalDiskCapacity = PhysicalDiskCapacity;
	}
	public void setDatamgrVisibleLunCapacity(double DatamgrVisibleLunCapacity) {
	    m_DatamgrVisibleLunCapacity = DatamgrVisibleLunCapacity;
	}
	public void setSnapshotToId(int SnapshotToId) {
	    m_SnapshotToId = SnapshotToId;
	}
	public void setAckStatus(short AckStatus) {
	    m_AckStatus = AckStatus;
	}
	public void setUnallocatableSpace(long UnallocatableSpace) {
	    m_UnallocatableSpace = UnallocatableSpace;
	}
	public void setIsCompressionActive(short IsCompressionActive) {
	    m_IsCompressionActive = IsCompressionActive;
	}
	public void setUsedVolumeSpace(long UsedVolumeSpace) {
	    m_UsedVolumeSpace = UsedVolumeSpace;
	}
	public void setVolumeSpace(long VolumeSpace) {
	    m_VolumeSpace = VolumeSpace;
	}
	public void setDisplayProductLabel(String DisplayProductLabel) {
	    m_DisplayProductLabel = DisplayProductLabel;
	}
	public void setDisplayMachineType(String DisplayMachineType) {
	    m_DisplayMachineType = DisplayMachineType;
	}
	public void setDisplayModelNumber(String DisplayModelNumber) {
	    m_DisplayModelNumber = DisplayModelNumber;
	}
	public void setNCPUs(int NCPUs) {
	    m_NCPUs = NCPUs;
	}
	public void setCabType(String CabType) {
	    m_CabType = CabType;
	}
	/**
	 * Writes the field that backs the TURBO_PERFORMANCE column; the parameter name starts
	 * lowercase, unlike the other setters, with no change in behaviour.
	 */
	public void setTurboPerf(String turboPerf) {
	    m_TurboPerf = turboPerf;
	}

    /** 
     * Returns a formatted string representing the contents of this instance
     */
    public String toString() {
        // Builds the text in a StringBuffer, appending label, value and newline for each column in
        // the same order as the field declarations.
        StringBuffer output = new StringBuffer();
        // Each column yields a line of the form name, colon, two tabs, value, newline; with a
        // snapshot id of 7 this first line reads SNAPSHOT_ID:, two tabs, 7, then a line break.
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append("SUBSYSTEM_ID:\t\t");
        output.append(getSubsystemId());
        output.append("\n");
        output.append("ALLOCATED_CAPACITY:\t\t");
        output.append(getAllocatedCapacity());
        output.append("\n");
        output.append("AVAILABLE_CAPACITY:\t\t");
        output.append(getAvailableCapacity());
        output.append("\n");
        output.append("BACKEND_STORAGE_CAPACITY:\t\t");
        output.append(getBackendStorageCapacity());
        output.append("\n");
        output.append("VENDOR_ID:\t\t");
        // A short value is appended through StringBuffer.append(int), so it prints as a plain
        // decimal number such as -32768 after clear().
        output.append(getVendorId());
        output.append("\n");
        output.append("MODEL_ID:\t\t");
        output.append(getModelId());
        output.append("\n");
        output.append("NAME:\t\t");
        // StringBuffer.append with a null String appends the four characters null, so an unset
        // string column prints that word instead of failing.
        output.append(getName());
        output.append("\n");
        output.append("NAME_FORMAT:\t\t");
        output.append(getNameFormat());
        output.append("\n");
        output.append("CACHE:\t\t");
        output.append(getCache());
        output.append("\n");
        output.append("NVS:\t\t");
        output.append(getNvs());
        output.append("\n");
        output.append("DG_FREESPACE:\t\t");
        output.append(getDgFreespace());
        output.append("\n");
        output.append("N_DISKS:\t\t");
        output.append(getNDisks());
        output.append("\n");
        output.append("N_LUNS:\t\t");
        output.append(getNLuns());
        output.append("\n");
        output.append("LAST_PROBE_TIME:\t\t");
        // A Timestamp goes through append(Object), which uses String.valueOf, giving the
        // Timestamp's own text form or the word null when the field is empty.
        output.append(getLastProbeTime());
        output.append("\n");
        output.append("PROBE_STATUS:\t\t");
        output.append(getProbeStatus());
        output.append("\n");
        output.append("GROUP_ID:\t\t");
        output.append(getGroupId());
        output.append("\n");
        output.append("PROBING_HOST_ID:\t\t");
        output.append(getProbingHostId());
        output.append("\n");
        output.append("VG_CAPACITY:\t\t");
        output.append(getVgCapacity());
        output.append("\n");
        output.append("VG_FREESPACE:\t\t");
        output.append(getVgFreespace());
        output.append("\n");
        output.append("OS_TYPE:\t\t");
        output.append(getOsType());
        output.append("\n");
        output.append("PRODUCT_STATES:\t\t");
        output.append(getProductStates());
        output.append("\n");
        output.append("TYPE:\t\t");
        output.append(getType());
        output.append("\n");
        output.append("IP_ADDRESS:\t\t");
        output.append(getIpAddress());
        output.append("\n");
        output.append("CODE_LEVEL:\t\t");
        output.append(getCodeLevel());
        output.append("\n");
        output.append("SERIAL_NUMBER:\t\t");
        output.append(getSerialNumber());
        output.append("\n");
        output.append("PHYSICAL_PACKAGE_ID:\t\t");
        output.append(getPhysicalPackageId());
        output.append("\n");
        output.append("LGLDISK_ASSIGNED_CAPACITY:\t\t");
        // Doubles print in Java's default double text form, so a cleared DECIMAL field shows
        // 4.9E-324.
        output.append(getLgldiskAssignedCapacity());
        output.append("\n");
        output.append("LUN_CAPACITY_ZOS:\t\t");
        output.append(getLunCapacityZos());
        output.append("\n");
        output.append("DISPLAY_NAME:\t\t");
        output.append(getDisplayName());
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
        output.append("CHANGED_TIMESTAMP:\t\t");
        output.append(getChangedTimestamp());
        output.append("\n");
        output.append("ACCESS_INFO:\t\t");
        output.append(getAccessInfo());
        output.append("\n");
        output.append("USER_PROVIDED_NAME:\t\t");
        output.append(getUserProvidedName());
        output.append("\n");
        output.append("USER_PROVIDED_LOCATION:\t\t");
        output.append(getUserProvidedLocation());
        output.append("\n");
        output.append("COLLECTION_STATUS:\t\t");
        output.append(getCollectionStatus());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append("TIME_ZONE:\t\t");
        output.append(getTimeZone());
        output.append("\n");
        output.append("VG_REAL_CONFIGURED_SPACE:\t\t");
        output.append(getVgRealConfiguredSpace());
        output.append("\n");
        output.append("VG_REAL_FREE_SPACE:\t\t");
        output.append(getVgRealFreeSpace());
        output.append("\n");
        output.append("SF_CONFIGURATION:\t\t");
        output.append(getSfConfiguration());
        output.append("\n");
        output.append("CREDENTIAL_STATUS:\t\t");
        output.append(getCredentialStatus());
        output.append("\n");
        output.append("NAME_ALIAS:\t\t");
        output.append(getNameAlias());
        output.append("\n");
        output.append("DISK_CAPACITY:\t\t");
        output.append(getDiskCapacity());
        output.append("\n");
        output.append("LUN_CAPACITY:\t\t");
        output.append(getLunCapacity());
        output.append("\n");
        output.append("PROVIDED_BACKEND_CAPACITY:\t\t");
        output.append(getProvidedBackendCapacity());
        output.append("\n");
        output.append("OVERHEAD:\t\t");
        output.append(getOverhead());
        output.append("\n");
        output.append("USABLE_LUN_CAPACITY:\t\t");
        output.append(getUsableLunCapacity());
        output.append("\n");
        output.append("PHYSICAL_DISK_CAPACITY:\t\t");
        output.append(getPhysicalDiskCapacity());
        output.append("\n");
        output.append("DATAMGR_VISIBLE_LUN_CAPACITY:\t\t");
        output.append(getDatamgrVisibleLunCapacity());
        output.append("\n");
        output.append("SNAPSHOT_TO_ID:\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        output.append("ACK_STATUS:\t\t");
        output.append(getAckStatus());
        output.append("\n");
        output.append("UNALLOCATABLE_SPACE:\t\t");
        output.append(getUnallocatableSpace());
        output.append("\n");
        output.append("IS_COMPRESSION_ACTIVE:\t\t");
        output.append(getIsCompressionActive());
        output.append("\n");
        output.append("USED_VOLUME_SPACE:\t\t");
        output.append(getUsedVolumeSpace());
        output.append("\n");
        output.append("VOLUME_SPACE:\t\t");
        output.append(getVolumeSpace());
        output.append("\n");
        output.append("DISPLAY_PRODUCT_LABEL:\t\t");
        output.append(getDisplayProductLabel());
        output.append("\n");
        output.append("DISPLAY_MACHINE_TYPE:\t\t");
        output.append(getDisplayMachineType());
        output.append("\n");
        output.append("DISPLAY_MODEL_NUMBER:\t\t");
        output.append(getDisplayModelNumber());
        output.append("\n");
        output.append("N_CPUS:\t\t");
        output.append(getNCPUs());
        output.append("\n");
        output.append("CAB_TYPE:\t\t");
        output.append(getCabType());
        output.append("\n");
        // The label uses the column name TURBO_PERFORMANCE while the value comes from
        // getTurboPerf.
        output.append("TURBO_PERFORMANCE:\t\t");
        output.append(getTurboPerf());
        output.append("\n");
        // The result always ends with a newline, since every column line, including the last, is
        // terminated.
        return output.toString();
    }

    /**
     * Set all data in this item to invalid values.
     */
    public void clear() {
	    // Each int field is set to Integer.MIN_VALUE, which is -2147483648, as its marker; a real
	    // value equal to that cannot be told apart from a cleared field.
	    m_SnapshotId = Integer.MIN_VALUE;
	    m_SubsystemId = Integer.MIN_VALUE;
	    // Each long field gets Long.MIN_VALUE, -9223372036854775808, as its marker.
	    m_AllocatedCapacity = Long.MIN_VALUE;
	    m_AvailableCapacity = Long.MIN_VALUE;
	    m_BackendStorageCapacity = Long.MIN_VALUE;
	    // Each short field gets Short.MIN_VALUE, -32768, as its marker.
	    m_VendorId = Short.MIN_VALUE;
	    m_ModelId = Short.MIN_VALUE;
	    // String fields take the shared marker from DBConstants rather than null, so code testing
	    // for a cleared string must compare against that constant.
	    m_Name = DBConstants.INVALID_STRING_VALUE;
	    m_NameFormat = Short.MIN_VALUE;
	    m_Cache = Long.MIN_VALUE;
	    m_Nvs = Long.MIN_VALUE;
	    m_DgFreespace = Long.MIN_VALUE;
	    m_NDisks = Integer.MIN_VALUE;
	    m_NLuns = Integer.MIN_VALUE;
	    // Timestamp fields take the DBConstants timestamp marker; all three timestamp fields then
	    // refer to that same shared object.
	    m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
	    m_ProbeStatus = DBConstants.INVALID_STRING_VALUE;
	    m_GroupId = Integer.MIN_VALUE;
	    m_ProbingHostId = Integer.MIN_VALUE;
	    m_VgCapacity = Long.MIN_VALUE;
	    m_VgFreespace = Long.MIN_VALUE;
	    m_OsType = Short.MIN_VALUE;
	    m_ProductStates = DBConstants.INVALID_STRING_VALUE;
	    m_Type = DBConstants.INVALID_STRING_VALUE;
	    m_IpAddress = DBConstants.INVALID_STRING_VALUE;
	    m_CodeLevel = DBConstants.INVALID_STRING_VALUE;
	    m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
	    m_PhysicalPackageId = Integer.MIN_VALUE;
	    // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative number,
	    // so a cleared DECIMAL field holds a tiny positive value and a test for the cleared state
	    // must compare with Double.MIN_VALUE exactly.
	    m_LgldiskAssignedCapacity = Double.MIN_VALUE;
	    m_LunCapacityZos = Double.MIN_VALUE;
	    m_DisplayName = DBConstants.INVALID_STRING_VALUE;
	    m_Detectable = Short.MIN_VALUE;
	    m_OperationalStatus = Integer.MIN_VALUE;
	    m_ConsolidatedStatus = Short.MIN_VALUE;
	    m_PropagatedStatus = Short.MIN_VALUE;
	    m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
	    m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
	    m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
	    m_ChangedTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	    m_AccessInfo = DBConstants.INVALID_STRING_VALUE;
	    m_UserProvidedName = DBConstants.INVALID_STRING_VALUE;
	    m_UserProvidedLocation = DBConstants.INVALID_STRING_VALUE;
	    m_CollectionStatus = Integer.MIN_VALUE;
	    m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	    m_TimeZone = DBConstants.INVALID_STRING_VALUE;
	    m_VgRealConfiguredSpace = Long.MIN_VALUE;
	    m_VgRealFreeSpace = Long.MIN_VALUE;
	    m_SfConfiguration = Short.MIN_VALUE;
	    m_CredentialStatus = Short.MIN_VALUE;
	    m_NameAlias = DBConstants.INVALID_STRING_VALUE;
	    m_DiskCapacity = Double.MIN_VALUE;
	    m_LunCapacity = Long.MIN_VALUE;
	    m_ProvidedBackendCapacity = Long.MIN_VALUE;
	    m_Overhead = Long.MIN_VALUE;
	    m_UsableLunCapacity = Long.MIN_VALUE;
	    m_PhysicalDiskCapacity = Double.MIN_VALUE;
	    m_DatamgrVisibleLunCapacity = Double.MIN_VALUE;
	    m_SnapshotToId = Integer.MIN_VALUE;
	    m_AckStatus = Short.MIN_VALUE;
	    m_UnallocatableSpace = Long.MIN_VALUE;
	    m_IsCompressionActive = Short.MIN_VALUE;
	    m_UsedVolumeSpace = Long.MIN_VALUE;
	    m_VolumeSpace = Long.MIN_VALUE;
	    m_DisplayProductLabel = DBConstants.INVALID_STRING_VALUE;
	    m_DisplayMachineType = DBConstants.INVALID_STRING_VALUE;
	    m_DisplayModelNumber = DBConstants.INVALID_STRING_VALUE;
	    m_NCPUs = Integer.MIN_VALUE;
	    m_CabType = DBConstants.INVALID_STRING_VALUE;
	    // This is the last field reset; every field declared above has a matching line here, so
	    // adding a column means adding a field, a constant, a catalogue entry, a getter, a setter,
	    // a toString line and a line in this method.
	    m_TurboPerf = DBConstants.INVALID_STRING_VALUE;
    }




    /**
     * Static, so the table name is available without an instance; it returns the TABLE_NM
     * constant.
     */
    public static String getTablename() {
    	return TABLE_NM;
    }

    /**
     * Looks the name up in the shared map and casts the result; an unknown name gives null, and a
     * null name makes Hashtable.get throw NullPointerException. Lookup is case sensitive, so the
     * column constants above are the reliable keys.
     */
    public static ColumnInfo getColumnInfo (String colName) {
    	return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Returns a shallow clone of the shared map: callers may add or remove entries in the copy
     * without affecting the catalogue, but the ColumnInfo objects inside are the same ones the
     * catalogue holds, so changing one of them changes it for every caller.
     */
    public static Hashtable getColumns() {
    	return (Hashtable) m_colList.clone();
    }
}
