/*
 * Holds one row of T_RES_STORAGE_SUBSYSTEM as typed Java fields, plus a class-wide catalogue that
 * maps each column name to a ColumnInfo carrying the table name, the column name and a
 * java.sql.Types code. The static initializer fills the catalogue once, and afterwards
 * getColumnInfo and getColumns only read or copy it, so callers never hold the map itself. Row
 * values go into the m_ fields through plain setters and come back out through getters and
 * toString. clear() overwrites every field with a per-type sentinel that marks it as holding no
 * value.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so rows exist only as subclass instances, which inherit these fields and accessors.
 * The fields have no initializers and this class never calls clear() itself. Until clear() or a
 * setter runs, each field holds Java's default (0, 0L, 0.0 or null) rather than a clear()
 * sentinel. Code that tests for "no value" by comparing against a sentinel will therefore treat
 * such an instance's zeros and nulls as real values.
 */
public abstract class TResStorageSubsystemTable extends DBTable
{
    /**
     * Written into every ColumnInfo the static initializer builds, and returned by getTablename().
     * Because it is protected, subclasses in other packages can read it directly. Because it is a
     * compile-time constant, its value is inlined into any class that refers to it, so changing it
     * means recompiling those classes as well.
     */
    protected static final String TABLE_NM = "T_RES_STORAGE_SUBSYSTEM";
    /**
     * Column catalogue, keyed by the upper-case name constants below. It is static and private:
     * one map serves every instance and thread, and only this class's static initializer puts into
     * it. After class initialization the accessors only read or copy it. Hashtable allows no null
     * keys, so a lookup with a null name throws NullPointerException instead of returning null. It
     * stays declared above the static block because static initializers run in textual order, and
     * the block needs the table to exist before it starts putting.
     */
    private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();
    /**
     * Mirrors the INTEGER SUBSYSTEM_ID column. Every m_ field pairs with the constant spelled the
     * same in upper case. Its Java type follows the type registered for that column in the static
     * block: INTEGER as int, BIGINT as long, SMALLINT as short, VARCHAR and CHAR as String,
     * TIMESTAMP as Timestamp, and both DECIMAL and DOUBLE as double. Keep the same pairing when
     * adding a column.
     */
    protected int m_SubsystemId;
    /**
     * BIGINT columns land in long fields such as this one, so any 64-bit database value fits
     * without narrowing. clear() marks the field empty with Long.MIN_VALUE (-9223372036854775808),
     * so a stored value equal to that number looks the same as a cleared one.
     */
    protected long m_AllocatedCapacity;
    protected long m_AvailableCapacity;
    protected long m_BackendStorageCapacity;
    /**
     * SMALLINT columns use short fields, with a range of -32768 to 32767. The setter takes a
     * short, so a caller holding an int must cast it, and an out-of-range int wraps silently. For
     * example, (short) 40000 becomes -25536, since 40000 - 65536 = -25536. clear() reserves
     * Short.MIN_VALUE as the empty marker.
     */
    protected short m_VendorId;
    protected short m_ModelId;
    /**
     * VARCHAR and CHAR columns use String fields like this one. With no setter call and no
     * clear(), the field is null. After clear() it holds DBConstants.INVALID_STRING_VALUE, so code
     * that detects a missing name has two different empty states to handle.
     */
    protected String m_Name;
    protected short m_NameFormat;
    /**
     * Another BIGINT column held as a long. No unit conversion happens anywhere in this class, so
     * whatever number is set is exactly what getCache() and toString() report.
     */
    protected long m_Cache;
    protected long m_Nvs;
    protected long m_DgFreespace;
    /**
     * INTEGER column held as an int. A cleared instance reports Integer.MIN_VALUE (-2147483648)
     * here, which is distinct from a stored 0.
     */
    protected int m_NDisks;
    protected int m_NLuns;
    /**
     * First TIMESTAMP field. It keeps whatever java.sql.Timestamp reference the setter received.
     * Timestamp is mutable, so if a caller later calls setTime or setNanos on that object, this
     * row's value changes too. clear() replaces the reference with
     * DBConstants.INVALID_TIMESTAMP_VALUE.
     */
    protected Timestamp m_LastProbeTime;
    /**
     * Registered as CHAR rather than VARCHAR in the static block, yet held in the same String
     * type. This class neither pads nor trims, so any trailing blanks a fixed-width value arrives
     * with stay in the field and show in toString output.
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
     * First DECIMAL column, held as a double. A double keeps only about 15 to 17 significant
     * decimal digits in binary. A longer DECIMAL value, or a fraction such as 0.1, is therefore
     * stored as the nearest double rather than exactly. clear() sets Double.MIN_VALUE here.
     */
    protected double m_LgldiskAssignedCapacity;
    protected double m_LunCapacityZos;
    protected String m_DisplayName;
    protected short m_Detectable;
    /**
     * OPERATIONAL_STATUS is an INTEGER column held as an int. The neighbouring CONSOLIDATED_STATUS
     * and PROPAGATED_STATUS are SMALLINT columns held as shorts. Copying this status into either
     * of those narrows int to short, which needs an explicit cast and wraps modulo 65536.
     */
    protected int m_OperationalStatus;
    protected short m_ConsolidatedStatus;
    protected short m_PropagatedStatus;
    protected String m_UserAttrib1;
    protected String m_UserAttrib2;
    protected String m_UserAttrib3;
    /**
     * Another Timestamp field. Like the others it stores a shared reference, and after clear() it
     * holds the same DBConstants object as the other three Timestamp fields.
     */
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
    /**
     * DISK_CAPACITY is DECIMAL and held as a double, while the next field, LUN_CAPACITY, is BIGINT
     * and held as a long. Arithmetic mixing the two promotes the long to double. That can lose
     * precision once the long exceeds 2^53 (9007199254740992).
     */
    protected double m_DiskCapacity;
    protected long m_LunCapacity;
    protected long m_ProvidedBackendCapacity;
    protected long m_Overhead;
    protected long m_UsableLunCapacity;
    protected double m_PhysicalDiskCapacity;
    protected double m_DatamgrVisibleLunCapacity;
    protected short m_AckStatus;
    protected long m_UnusedBackendCapacity;
    protected long m_UnallocatableSpace;
    protected short m_IsCompressionActive;
    protected long m_UsedVolumeSpace;
    protected long m_VolumeSpace;
    protected String m_DisplayProductLabel;
    protected String m_DisplayMachineType;
    protected String m_DisplayModelNumber;
    protected int m_NCpus;
    protected short m_EasyTierMode;
    protected short m_EasyTierMonitorMode;
    protected String m_CabType;
    protected String m_TurboPerformance;
    protected int m_NumUnprotectedVolumes;
    protected int m_NumProtectedVolumes;
    protected int m_NumMirroredVolumes;
    /**
     * The CAP_ columns are INTEGER held as int, while the LIMIT_ columns between them are SMALLINT
     * held as short. They alternate in declaration order but share no code in this class.
     */
    protected int m_CapWarning;
    protected short m_LimitWarning;
    protected int m_CapCritical;
    protected short m_LimitCritical;
    protected int m_CapZero;
    /**
     * Registered as DOUBLE. Unlike the DECIMAL-backed fields, its column type and its Java type
     * agree exactly, so no precision is lost between them.
     */
    protected double m_PredQuality;
    protected int m_RaCount;
    protected double m_RaSlope;
    protected double m_RaIntercept;
    protected long m_ProvidedBackendRealCapacity;
    protected int m_NumFlashcopyVolumes;
    protected int m_NumReplicaSynchVolumes;
    protected int m_NumReplicaAsynchVolumes;
    protected short m_LicenseModel;
    protected short m_EnclosureCount;
    protected short m_UserDefinedLicense;
    /**
     * Factor fields come from DOUBLE columns and are plain doubles. A cleared factor reads
     * 4.9E-324, not 0 or 1, so any formula using it after clear() quietly produces a number
     * instead of failing.
     */
    protected double m_DeduplicationFactor;
    protected double m_CompressionFactor;
    protected long m_EffCapacityTotal;
    protected long m_EffCapacityAlloc;
    protected int m_NumRemoteRelationships;
    protected short m_IsCallhomeEnabled;
    protected short m_IsDatacollectorEnabled;
    protected long m_UnreducedCapacity;
    protected long m_ThinProvisioningSavings;
    protected long m_CompressionSavings;
    protected long m_DeduplicationSavings;
    protected long m_DataReductionSavings;
    /**
     * The fourth and last Timestamp field. This class sets it only through
     * setCallHomeMissedContact and resets it only in clear().
     */
    protected Timestamp m_CallHomeMissedContact;
    protected short m_CallhomeEventStatus;
    protected short m_AllowCollectLogs;
    /**
     * Held as a long from a BIGINT column, not as a Timestamp like m_LastProbeTime. The two fields
     * are set independently, and this class never converts one into the other.
     */
    protected long m_LastSuccessfulProbe;
    protected long m_DriveCompressionSavings;
    protected double m_DriveCompressionSavingPercent;
    protected double m_MonthlyGrowthPct;
    protected long m_MonthlyGrowthGib;
    /**
     * Last per-row field. A new column also needs a name constant, a static-block entry, a getter
     * and setter, a toString line and a clear() line, because nothing here generates any of these
     * from the others.
     */
    protected long m_OverheadCapacity;
    /**
     * Each constant's value matches its identifier exactly. The constants serve three roles: the
     * key into m_colList, the column name stored in each ColumnInfo, and the spelling a caller
     * passes to getColumnInfo. toString() does not use them; it repeats the spelling in string
     * literals, so changing a constant's value leaves the printed labels unchanged.
     */
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String ALLOCATED_CAPACITY = "ALLOCATED_CAPACITY";
    public static final String AVAILABLE_CAPACITY = "AVAILABLE_CAPACITY";
    public static final String BACKEND_STORAGE_CAPACITY = "BACKEND_STORAGE_CAPACITY";
    public static final String VENDOR_ID = "VENDOR_ID";
    public static final String MODEL_ID = "MODEL_ID";
    public static final String NAME = "NAME";
    public static final String NAME_FORMAT = "NAME_FORMAT";
    public static final String CACHE = "CACHE";
    public static final String NVS = "NVS";
    public static final String DG_FREESPACE = "DG_FREESPACE";
    public static final String N_DISKS = "N_DISKS";
    public static final String N_LUNS = "N_LUNS";
    public static final String LAST_PROBE_TIME = "LAST_PROBE_TIME";
    public static final String PROBE_STATUS = "PROBE_STATUS";
    public static final String GROUP_ID = "GROUP_ID";
    public static final String PROBING_HOST_ID = "PROBING_HOST_ID";
    public static final String VG_CAPACITY = "VG_CAPACITY";
    public static final String VG_FREESPACE = "VG_FREESPACE";
    public static final String OS_TYPE = "OS_TYPE";
    public static final String PRODUCT_STATES = "PRODUCT_STATES";
    /**
     * The Hashtable matches whole keys exactly and case-sensitively, so "type" or "Type" passed to
     * getColumnInfo returns null; only this exact value finds the entry.
     */
    public static final String TYPE = "TYPE";
    public static final String IP_ADDRESS = "IP_ADDRESS";
    public static final String CODE_LEVEL = "CODE_LEVEL";
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
    public static final String PHYSICAL_PACKAGE_ID = "PHYSICAL_PACKAGE_ID";
    public static final String LGLDISK_ASSIGNED_CAPACITY = "LGLDISK_ASSIGNED_CAPACITY";
    public static final String LUN_CAPACITY_ZOS = "LUN_CAPACITY_ZOS";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    /**
     * The three USER_ATTRIB columns are separate keys with separate fields. Nothing groups or
     * indexes them, so code that walks all three must name each constant.
     */
    public static final String USER_ATTRIB1 = "USER_ATTRIB1";
    public static final String USER_ATTRIB2 = "USER_ATTRIB2";
    public static final String USER_ATTRIB3 = "USER_ATTRIB3";
    public static final String CHANGED_TIMESTAMP = "CHANGED_TIMESTAMP";
    public static final String ACCESS_INFO = "ACCESS_INFO";
    public static final String USER_PROVIDED_NAME = "USER_PROVIDED_NAME";
    public static final String USER_PROVIDED_LOCATION = "USER_PROVIDED_LOCATION";
    public static final String COLLECTION_STATUS = "COLLECTION_STATUS";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String TIME_ZONE = "TIME_ZONE";
    public static final String VG_REAL_CONFIGURED_SPACE = "VG_REAL_CONFIGURED_SPACE";
    public static final String VG_REAL_FREE_SPACE = "VG_REAL_FREE_SPACE";
    public static final String SF_CONFIGURATION = "SF_CONFIGURATION";
    public static final String CREDENTIAL_STATUS = "CREDENTIAL_STATUS";
    public static final String NAME_ALIAS = "NAME_ALIAS";
    public static final String DISK_CAPACITY = "DISK_CAPACITY";
    /**
     * LUN_CAPACITY (BIGINT, long) and LUN_CAPACITY_ZOS (DECIMAL, double) are distinct keys with
     * different types. A lookup needs the full spelling, since the map matches whole strings only.
     */
    public static final String LUN_CAPACITY = "LUN_CAPACITY";
    public static final String PROVIDED_BACKEND_CAPACITY = "PROVIDED_BACKEND_CAPACITY";
    /**
     * OVERHEAD and OVERHEAD_CAPACITY are separate keys, fields and accessors. getOverhead() and
     * getOverheadCapacity() never read each other's field.
     */
    public static final String OVERHEAD = "OVERHEAD";
    public static final String USABLE_LUN_CAPACITY = "USABLE_LUN_CAPACITY";
    public static final String PHYSICAL_DISK_CAPACITY = "PHYSICAL_DISK_CAPACITY";
    public static final String DATAMGR_VISIBLE_LUN_CAPACITY = "DATAMGR_VISIBLE_LUN_CAPACITY";
    public static final String ACK_STATUS = "ACK_STATUS";
    public static final String UNUSED_BACKEND_CAPACITY = "UNUSED_BACKEND_CAPACITY";
    public static final String UNALLOCATABLE_SPACE = "UNALLOCATABLE_SPACE";
    public static final String IS_COMPRESSION_ACTIVE = "IS_COMPRESSION_ACTIVE";
    public static final String USED_VOLUME_SPACE = "USED_VOLUME_SPACE";
    public static final String VOLUME_SPACE = "VOLUME_SPACE";
    public static final String DISPLAY_PRODUCT_LABEL = "DISPLAY_PRODUCT_LABEL";
    public static final String DISPLAY_MACHINE_TYPE = "DISPLAY_MACHINE_TYPE";
    public static final String DISPLAY_MODEL_NUMBER = "DISPLAY_MODEL_NUMBER";
    public static final String N_CPUS = "N_CPUS";
    public static final String EASY_TIER_MODE = "EASY_TIER_MODE";
    public static final String EASY_TIER_MONITOR_MODE = "EASY_TIER_MONITOR_MODE";
    public static final String CAB_TYPE = "CAB_TYPE";
    public static final String TURBO_PERFORMANCE = "TURBO_PERFORMANCE";
    public static final String NUM_UNPROTECTED_VOLUMES = "NUM_UNPROTECTED_VOLUMES";
    public static final String NUM_PROTECTED_VOLUMES = "NUM_PROTECTED_VOLUMES";
    public static final String NUM_MIRRORED_VOLUMES = "NUM_MIRRORED_VOLUMES";
    public static final String CAP_WARNING = "CAP_WARNING";
    public static final String LIMIT_WARNING = "LIMIT_WARNING";
    public static final String CAP_CRITICAL = "CAP_CRITICAL";
    public static final String LIMIT_CRITICAL = "LIMIT_CRITICAL";
    public static final String CAP_ZERO = "CAP_ZERO";
    public static final String PRED_QUALITY = "PRED_QUALITY";
    public static final String RA_COUNT = "RA_COUNT";
    public static final String RA_SLOPE = "RA_SLOPE";
    public static final String RA_INTERCEPT = "RA_INTERCEPT";
    public static final String PROVIDED_BACKEND_REAL_CAPACITY = "PROVIDED_BACKEND_REAL_CAPACITY";
    public static final String NUM_FLASHCOPY_VOLUMES = "NUM_FLASHCOPY_VOLUMES";
    public static final String NUM_REPLICA_SYNCH_VOLUMES = "NUM_REPLICA_SYNCH_VOLUMES";
    public static final String NUM_REPLICA_ASYNCH_VOLUMES = "NUM_REPLICA_ASYNCH_VOLUMES";
    public static final String LICENSE_MODEL = "LICENSE_MODEL";
    public static final String ENCLOSURE_COUNT = "ENCLOSURE_COUNT";
    public static final String USER_DEFINED_LICENSE = "USER_DEFINED_LICENSE";
    public static final String DEDUPLICATION_FACTOR = "DEDUPLICATION_FACTOR";
    public static final String COMPRESSION_FACTOR = "COMPRESSION_FACTOR";
    public static final String EFF_CAPACITY_TOTAL = "EFF_CAPACITY_TOTAL";
    public static final String EFF_CAPACITY_ALLOC = "EFF_CAPACITY_ALLOC";
    public static final String NUM_REMOTE_RELATIONSHIPS = "NUM_REMOTE_RELATIONSHIPS";
    public static final String IS_CALLHOME_ENABLED = "IS_CALLHOME_ENABLED";
    public static final String IS_DATACOLLECTOR_ENABLED = "IS_DATACOLLECTOR_ENABLED";
    public static final String UNREDUCED_CAPACITY = "UNREDUCED_CAPACITY";
    public static final String THIN_PROVISIONING_SAVINGS = "THIN_PROVISIONING_SAVINGS";
    public static final String COMPRESSION_SAVINGS = "COMPRESSION_SAVINGS";
    public static final String DEDUPLICATION_SAVINGS = "DEDUPLICATION_SAVINGS";
    public static final String DATA_REDUCTION_SAVINGS = "DATA_REDUCTION_SAVINGS";
    public static final String CALL_HOME_MISSED_CONTACT = "CALL_HOME_MISSED_CONTACT";
    public static final String CALLHOME_EVENT_STATUS = "CALLHOME_EVENT_STATUS";
    public static final String ALLOW_COLLECT_LOGS = "ALLOW_COLLECT_LOGS";
    public static final String LAST_SUCCESSFUL_PROBE = "LAST_SUCCESSFUL_PROBE";
    public static final String DRIVE_COMPRESSION_SAVINGS = "DRIVE_COMPRESSION_SAVINGS";
    public static final String DRIVE_COMPRESSION_SAVING_PERCENT = "DRIVE_COMPRESSION_SAVING_PERCENT";
    public static final String MONTHLY_GROWTH_PCT = "MONTHLY_GROWTH_PCT";
    public static final String MONTHLY_GROWTH_GIB = "MONTHLY_GROWTH_GIB";
    /**
     * Key for the final column. The static block registers a column only for constants it names
     * explicitly, so a constant added here without a matching block entry makes getColumnInfo
     * return null for it.
     */
    public static final String OVERHEAD_CAPACITY = "OVERHEAD_CAPACITY";

    // column metadata for this table, keyed by column name
    static {
        // First of the per-column entries. Each entry is built with the same steps: new
        // ColumnInfo, table name, column name, JDBC type, then put. A fresh object is made every
        // time because the map stores the reference. Reusing one instance would leave every key
        // pointing at the single object written last, with the last column's name and type.
        ColumnInfo colInfo = new ColumnInfo();
        // Every entry gets the table name stamped on it. A ColumnInfo taken out of the map, or out
        // of the copy from getColumns, therefore still names T_RES_STORAGE_SUBSYSTEM without the
        // map around it.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        // java.sql.Types.INTEGER is the JDBC type code for a 32-bit integer, matching the int
        // field m_SubsystemId. Each entry in this block gets only a table name, a column name and
        // a type; nothing else about a column is recorded here.
        colInfo.setDataType(Types.INTEGER);
        // Keyed by the same constant passed to setName, so the key and the stored name agree for
        // every entry. Hashtable.put replaces the value for an equal key. If two entries ever used
        // the same constant, the later one would silently overwrite the earlier.
        m_colList.put(SUBSYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ALLOCATED_CAPACITY);
        // BIGINT is the JDBC code for a 64-bit integer and pairs with long fields such as
        // m_AllocatedCapacity.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(ALLOCATED_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AVAILABLE_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(AVAILABLE_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BACKEND_STORAGE_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(BACKEND_STORAGE_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VENDOR_ID);
        // SMALLINT is the JDBC code for a 16-bit integer and pairs with short fields such as
        // m_VendorId, whose setter takes a short.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(VENDOR_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODEL_ID);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(MODEL_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        // VARCHAR entries pair with String fields. No maximum length is recorded in this block, so
        // nothing here can check a String's length against the column.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME_FORMAT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(NAME_FORMAT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CACHE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(CACHE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NVS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(NVS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DG_FREESPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(DG_FREESPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(N_DISKS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(N_DISKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(N_LUNS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(N_LUNS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_PROBE_TIME);
        // TIMESTAMP pairs with java.sql.Timestamp fields. This is the first of the four timestamp
        // columns; the others are CHANGED_TIMESTAMP, UPDATE_TIMESTAMP and
        // CALL_HOME_MISSED_CONTACT.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(LAST_PROBE_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_STATUS);
        // CHAR is used for PROBE_STATUS, CAB_TYPE and TURBO_PERFORMANCE, and all three map to
        // String fields. A caller choosing an accessor from the ColumnInfo type therefore lands on
        // a String accessor for both CHAR and VARCHAR.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(GROUP_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBING_HOST_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PROBING_HOST_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VG_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VG_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VG_FREESPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VG_FREESPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OS_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(OS_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRODUCT_STATES);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PRODUCT_STATES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TYPE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IP_ADDRESS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(IP_ADDRESS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CODE_LEVEL);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(CODE_LEVEL, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SERIAL_NUMBER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SERIAL_NUMBER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PHYSICAL_PACKAGE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PHYSICAL_PACKAGE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LGLDISK_ASSIGNED_CAPACITY);
        // DECIMAL is registered for LGLDISK_ASSIGNED_CAPACITY, LUN_CAPACITY_ZOS, DISK_CAPACITY,
        // PHYSICAL_DISK_CAPACITY and DATAMGR_VISIBLE_LUN_CAPACITY. Each is held in a double rather
        // than a BigDecimal, so for these five columns the ColumnInfo type and the Java field type
        // differ.
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(LGLDISK_ASSIGNED_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LUN_CAPACITY_ZOS);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(LUN_CAPACITY_ZOS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DISPLAY_NAME, colInfo);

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
        colInfo.setName(CHANGED_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(CHANGED_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACCESS_INFO);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ACCESS_INFO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_PROVIDED_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_PROVIDED_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_PROVIDED_LOCATION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_PROVIDED_LOCATION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COLLECTION_STATUS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(COLLECTION_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ZONE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TIME_ZONE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VG_REAL_CONFIGURED_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VG_REAL_CONFIGURED_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VG_REAL_FREE_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VG_REAL_FREE_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SF_CONFIGURATION);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SF_CONFIGURATION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CREDENTIAL_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CREDENTIAL_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME_ALIAS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME_ALIAS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_CAPACITY);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(DISK_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LUN_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LUN_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROVIDED_BACKEND_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PROVIDED_BACKEND_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OVERHEAD);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(OVERHEAD, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USABLE_LUN_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(USABLE_LUN_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PHYSICAL_DISK_CAPACITY);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(PHYSICAL_DISK_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DATAMGR_VISIBLE_LUN_CAPACITY);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(DATAMGR_VISIBLE_LUN_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACK_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ACK_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNUSED_BACKEND_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UNUSED_BACKEND_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNALLOCATABLE_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UNALLOCATABLE_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_COMPRESSION_ACTIVE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_COMPRESSION_ACTIVE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USED_VOLUME_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(USED_VOLUME_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLUME_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VOLUME_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_PRODUCT_LABEL);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DISPLAY_PRODUCT_LABEL, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_MACHINE_TYPE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DISPLAY_MACHINE_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_MODEL_NUMBER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DISPLAY_MODEL_NUMBER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(N_CPUS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(N_CPUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(EASY_TIER_MODE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(EASY_TIER_MODE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(EASY_TIER_MONITOR_MODE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(EASY_TIER_MONITOR_MODE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CAB_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(CAB_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TURBO_PERFORMANCE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(TURBO_PERFORMANCE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_UNPROTECTED_VOLUMES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_UNPROTECTED_VOLUMES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_PROTECTED_VOLUMES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_PROTECTED_VOLUMES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_MIRRORED_VOLUMES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_MIRRORED_VOLUMES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CAP_WARNING);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(CAP_WARNING, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LIMIT_WARNING);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(LIMIT_WARNING, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CAP_CRITICAL);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(CAP_CRITICAL, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LIMIT_CRITICAL);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(LIMIT_CRITICAL, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CAP_ZERO);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(CAP_ZERO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRED_QUALITY);
        // DOUBLE is the JDBC code for double-precision floating point. PRED_QUALITY, RA_SLOPE,
        // RA_INTERCEPT, DEDUPLICATION_FACTOR, COMPRESSION_FACTOR, DRIVE_COMPRESSION_SAVING_PERCENT
        // and MONTHLY_GROWTH_PCT use it, and each maps straight to a double field.
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(PRED_QUALITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RA_COUNT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RA_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RA_SLOPE);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(RA_SLOPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RA_INTERCEPT);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(RA_INTERCEPT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROVIDED_BACKEND_REAL_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PROVIDED_BACKEND_REAL_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_FLASHCOPY_VOLUMES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_FLASHCOPY_VOLUMES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_REPLICA_SYNCH_VOLUMES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_REPLICA_SYNCH_VOLUMES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_REPLICA_ASYNCH_VOLUMES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_REPLICA_ASYNCH_VOLUMES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LICENSE_MODEL);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(LICENSE_MODEL, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ENCLOSURE_COUNT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ENCLOSURE_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_DEFINED_LICENSE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(USER_DEFINED_LICENSE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEDUPLICATION_FACTOR);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DEDUPLICATION_FACTOR, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPRESSION_FACTOR);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(COMPRESSION_FACTOR, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(EFF_CAPACITY_TOTAL);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(EFF_CAPACITY_TOTAL, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(EFF_CAPACITY_ALLOC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(EFF_CAPACITY_ALLOC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_REMOTE_RELATIONSHIPS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_REMOTE_RELATIONSHIPS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_CALLHOME_ENABLED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_CALLHOME_ENABLED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_DATACOLLECTOR_ENABLED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_DATACOLLECTOR_ENABLED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNREDUCED_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UNREDUCED_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(THIN_PROVISIONING_SAVINGS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(THIN_PROVISIONING_SAVINGS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPRESSION_SAVINGS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMPRESSION_SAVINGS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEDUPLICATION_SAVINGS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(DEDUPLICATION_SAVINGS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DATA_REDUCTION_SAVINGS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(DATA_REDUCTION_SAVINGS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CALL_HOME_MISSED_CONTACT);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(CALL_HOME_MISSED_CONTACT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CALLHOME_EVENT_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CALLHOME_EVENT_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ALLOW_COLLECT_LOGS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ALLOW_COLLECT_LOGS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_SUCCESSFUL_PROBE);
        // Registered as BIGINT, not TIMESTAMP. That is why its field is a long and why clear()
        // marks it with Long.MIN_VALUE rather than the timestamp sentinel.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LAST_SUCCESSFUL_PROBE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DRIVE_COMPRESSION_SAVINGS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(DRIVE_COMPRESSION_SAVINGS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DRIVE_COMPRESSION_SAVING_PERCENT);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DRIVE_COMPRESSION_SAVING_PERCENT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MONTHLY_GROWTH_PCT);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(MONTHLY_GROWTH_PCT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MONTHLY_GROWTH_GIB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(MONTHLY_GROWTH_GIB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OVERHEAD_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        // Final put. Once the block ends the map is complete, and no code in this class adds to it
        // or removes from it again.
        m_colList.put(OVERHEAD_CAPACITY, colInfo);
    }

    /**
     * Each getter returns its field with no fallback and no conversion. A column that was never
     * set reads as Java's default; a cleared one reads as its sentinel. Callers must detect "no
     * value" themselves by comparing against Integer.MIN_VALUE, Long.MIN_VALUE, Short.MIN_VALUE,
     * Double.MIN_VALUE or the DBConstants invalid values.
     */
    public int getSubsystemId()
    {
        return m_SubsystemId;
    }
    public long getAllocatedCapacity()
    {
        return m_AllocatedCapacity;
    }
    public long getAvailableCapacity()
    {
        return m_AvailableCapacity;
    }
    public long getBackendStorageCapacity()
    {
        return m_BackendStorageCapacity;
    }
    /**
     * Returns a short, which widens to int in arithmetic. A cleared value of Short.MIN_VALUE
     * therefore shows as -32768 in any int expression.
     */
    public short getVendorId()
    {
        return m_VendorId;
    }
    public short getModelId()
    {
        return m_ModelId;
    }
    /**
     * May return null (never set) or DBConstants.INVALID_STRING_VALUE (after clear()). Calling a
     * method on the result without a check risks a NullPointerException on an instance that was
     * never cleared.
     */
    public String getName()
    {
        return m_Name;
    }
    public short getNameFormat()
    {
        return m_NameFormat;
    }
    public long getCache()
    {
        return m_Cache;
    }
    public long getNvs()
    {
        return m_Nvs;
    }
    public long getDgFreespace()
    {
        return m_DgFreespace;
    }
    public int getNDisks()
    {
        return m_NDisks;
    }
    public int getNLuns()
    {
        return m_NLuns;
    }
    /**
     * Hands back the stored Timestamp reference itself, so mutating the returned object also
     * changes this row's value.
     */
    public Timestamp getLastProbeTime()
    {
        return m_LastProbeTime;
    }
    public String getProbeStatus()
    {
        return m_ProbeStatus;
    }
    public int getGroupId()
    {
        return m_GroupId;
    }
    public int getProbingHostId()
    {
        return m_ProbingHostId;
    }
    public long getVgCapacity()
    {
        return m_VgCapacity;
    }
    public long getVgFreespace()
    {
        return m_VgFreespace;
    }
    public short getOsType()
    {
        return m_OsType;
    }
    public String getProductStates()
    {
        return m_ProductStates;
    }
    public String getType()
    {
        return m_Type;
    }
    public String getIpAddress()
    {
        return m_IpAddress;
    }
    public String getCodeLevel()
    {
        return m_CodeLevel;
    }
    public String getSerialNumber()
    {
        return m_SerialNumber;
    }
    public int getPhysicalPackageId()
    {
        return m_PhysicalPackageId;
    }
    /**
     * Returns a double converted from a DECIMAL column. After clear() the value is
     * Double.MIN_VALUE, about 4.9E-324, a tiny positive number. A check such as value < 0 or value
     * == 0 does not detect the cleared state.
     */
    public double getLgldiskAssignedCapacity()
    {
        return m_LgldiskAssignedCapacity;
    }
    public double getLunCapacityZos()
    {
        return m_LunCapacityZos;
    }
    public String getDisplayName()
    {
        return m_DisplayName;
    }
    public short getDetectable()
    {
        return m_Detectable;
    }
    /**
     * Returns an int, unlike the short-typed status getters that follow. A caller assigning it to
     * a short must cast and accepts wrap-around; for example, 70000 becomes 4464.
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
    public Timestamp getChangedTimestamp()
    {
        return m_ChangedTimestamp;
    }
    public String getAccessInfo()
    {
        return m_AccessInfo;
    }
    public String getUserProvidedName()
    {
        return m_UserProvidedName;
    }
    public String getUserProvidedLocation()
    {
        return m_UserProvidedLocation;
    }
    public int getCollectionStatus()
    {
        return m_CollectionStatus;
    }
    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }
    public String getTimeZone()
    {
        return m_TimeZone;
    }
    public long getVgRealConfiguredSpace()
    {
        return m_VgRealConfiguredSpace;
    }
    public long getVgRealFreeSpace()
    {
        return m_VgRealFreeSpace;
    }
    public short getSfConfiguration()
    {
        return m_SfConfiguration;
    }
    public short getCredentialStatus()
    {
        return m_CredentialStatus;
    }
    public String getNameAlias()
    {
        return m_NameAlias;
    }
    public double getDiskCapacity()
    {
        return m_DiskCapacity;
    }
    /**
     * Returns a long, while getLunCapacityZos returns a double for a differently typed column. The
     * two are never combined in this class.
     */
    public long getLunCapacity()
    {
        return m_LunCapacity;
    }
    public long getProvidedBackendCapacity()
    {
        return m_ProvidedBackendCapacity;
    }
    public long getOverhead()
    {
        return m_Overhead;
    }
    public long getUsableLunCapacity()
    {
        return m_UsableLunCapacity;
    }
    public double getPhysicalDiskCapacity()
    {
        return m_PhysicalDiskCapacity;
    }
    public double getDatamgrVisibleLunCapacity()
    {
        return m_DatamgrVisibleLunCapacity;
    }
    public short getAckStatus()
    {
        return m_AckStatus;
    }
    public long getUnusedBackendCapacity()
    {
        return m_UnusedBackendCapacity;
    }
    public long getUnallocatableSpace()
    {
        return m_UnallocatableSpace;
    }
    public short getIsCompressionActive()
    {
        return m_IsCompressionActive;
    }
    public long getUsedVolumeSpace()
    {
        return m_UsedVolumeSpace;
    }
    public long getVolumeSpace()
    {
        return m_VolumeSpace;
    }
    public String getDisplayProductLabel()
    {
        return m_DisplayProductLabel;
    }
    public String getDisplayMachineType()
    {
        return m_DisplayMachineType;
    }
    public String getDisplayModelNumber()
    {
        return m_DisplayModelNumber;
    }
    public int getNCpus()
    {
        return m_NCpus;
    }
    public short getEasyTierMode()
    {
        return m_EasyTierMode;
    }
    public short getEasyTierMonitorMode()
    {
        return m_EasyTierMonitorMode;
    }
    public String getCabType()
    {
        return m_CabType;
    }
    public String getTurboPerformance()
    {
        return m_TurboPerformance;
    }
    public int getNumUnprotectedVolumes()
    {
        return m_NumUnprotectedVolumes;
    }
    public int getNumProtectedVolumes()
    {
        return m_NumProtectedVolumes;
    }
    public int getNumMirroredVolumes()
    {
        return m_NumMirroredVolumes;
    }
    public int getCapWarning()
    {
        return m_CapWarning;
    }
    public short getLimitWarning()
    {
        return m_LimitWarning;
    }
    public int getCapCritical()
    {
        return m_CapCritical;
    }
    public short getLimitCritical()
    {
        return m_LimitCritical;
    }
    public int getCapZero()
    {
        return m_CapZero;
    }
    /**
     * A DOUBLE column returned without rounding. A cleared value reads Double.MIN_VALUE, not zero.
     */
    public double getPredQuality()
    {
        return m_PredQuality;
    }
    public int getRaCount()
    {
        return m_RaCount;
    }
    public double getRaSlope()
    {
        return m_RaSlope;
    }
    public double getRaIntercept()
    {
        return m_RaIntercept;
    }
    public long getProvidedBackendRealCapacity()
    {
        return m_ProvidedBackendRealCapacity;
    }
    public int getNumFlashcopyVolumes()
    {
        return m_NumFlashcopyVolumes;
    }
    public int getNumReplicaSynchVolumes()
    {
        return m_NumReplicaSynchVolumes;
    }
    public int getNumReplicaAsynchVolumes()
    {
        return m_NumReplicaAsynchVolumes;
    }
    public short getLicenseModel()
    {
        return m_LicenseModel;
    }
    public short getEnclosureCount()
    {
        return m_EnclosureCount;
    }
    public short getUserDefinedLicense()
    {
        return m_UserDefinedLicense;
    }
    public double getDeduplicationFactor()
    {
        return m_DeduplicationFactor;
    }
    public double getCompressionFactor()
    {
        return m_CompressionFactor;
    }
    public long getEffCapacityTotal()
    {
        return m_EffCapacityTotal;
    }
    public long getEffCapacityAlloc()
    {
        return m_EffCapacityAlloc;
    }
    public int getNumRemoteRelationships()
    {
        return m_NumRemoteRelationships;
    }
    public short getIsCallhomeEnabled()
    {
        return m_IsCallhomeEnabled;
    }
    public short getIsDatacollectorEnabled()
    {
        return m_IsDatacollectorEnabled;
    }
    public long getUnreducedCapacity()
    {
        return m_UnreducedCapacity;
    }
    public long getThinProvisioningSavings()
    {
        return m_ThinProvisioningSavings;
    }
    public long getCompressionSavings()
    {
        return m_CompressionSavings;
    }
    public long getDeduplicationSavings()
    {
        return m_DeduplicationSavings;
    }
    public long getDataReductionSavings()
    {
        return m_DataReductionSavings;
    }
    /**
     * Returns the shared Timestamp reference. After clear() this is the same DBConstants object
     * the other three timestamp getters return.
     */
    public Timestamp getCallHomeMissedContact()
    {
        return m_CallHomeMissedContact;
    }
    public short getCallhomeEventStatus()
    {
        return m_CallhomeEventStatus;
    }
    public short getAllowCollectLogs()
    {
        return m_AllowCollectLogs;
    }
    /**
     * Returns the raw long. Nothing in this class interprets it as a time, so any conversion is
     * left to the caller.
     */
    public long getLastSuccessfulProbe()
    {
        return m_LastSuccessfulProbe;
    }
    public long getDriveCompressionSavings()
    {
        return m_DriveCompressionSavings;
    }
    public double getDriveCompressionSavingPercent()
    {
        return m_DriveCompressionSavingPercent;
    }
    public double getMonthlyGrowthPct()
    {
        return m_MonthlyGrowthPct;
    }
    public long getMonthlyGrowthGib()
    {
        return m_MonthlyGrowthGib;
    }
    /**
     * Last getter. Like the others it is public, non-final and unsynchronized, so a subclass may
     * override it, and threads sharing one instance need outside coordination.
     */
    public long getOverheadCapacity()
    {
        return m_OverheadCapacity;
    }
    /**
     * Each setter stores its argument as is: no range check, no null check, no change tracking and
     * no link to the column map. Passing a sentinel such as Integer.MIN_VALUE leaves the field
     * indistinguishable from one that clear() reset.
     */
    public void setSubsystemId(int SubsystemId)
    {
        this.m_SubsystemId = SubsystemId;
    }
    public void setAllocatedCapacity(long AllocatedCapacity)
    {
        this.m_AllocatedCapacity = AllocatedCapacity;
    }
    public void setAvailableCapacity(long AvailableCapacity)
    {
        this.m_AvailableCapacity = AvailableCapacity;
    }
    public void setBackendStorageCapacity(long BackendStorageCapacity)
    {
        this.m_BackendStorageCapacity = BackendStorageCapacity;
    }
    /**
     * Takes a short, so an int must be cast by the caller, and an out-of-range value wraps modulo
     * 65536. For example, 70000 arrives as 4464, since 70000 - 65536 = 4464.
     */
    public void setVendorId(short VendorId)
    {
        this.m_VendorId = VendorId;
    }
    public void setModelId(short ModelId)
    {
        this.m_ModelId = ModelId;
    }
    /**
     * Accepts null. The field then reads null, and toString prints the four characters "null" for
     * it.
     */
    public void setName(String Name)
    {
        this.m_Name = Name;
    }
    public void setNameFormat(short NameFormat)
    {
        this.m_NameFormat = NameFormat;
    }
    public void setCache(long Cache)
    {
        this.m_Cache = Cache;
    }
    public void setNvs(long Nvs)
    {
        this.m_Nvs = Nvs;
    }
    public void setDgFreespace(long DgFreespace)
    {
        this.m_DgFreespace = DgFreespace;
    }
    public void setNDisks(int NDisks)
    {
        this.m_NDisks = NDisks;
    }
    public void setNLuns(int NLuns)
    {
        this.m_NLuns = NLuns;
    }
    /**
     * Stores the caller's Timestamp reference without copying, so the caller and this row share
     * one mutable object.
     */
    public void setLastProbeTime(Timestamp LastProbeTime)
    {
        this.m_LastProbeTime = LastProbeTime;
    }
    public void setProbeStatus(String ProbeStatus)
    {
        this.m_ProbeStatus = ProbeStatus;
    }
    public void setGroupId(int GroupId)
    {
        this.m_GroupId = GroupId;
    }
    public void setProbingHostId(int ProbingHostId)
    {
        this.m_ProbingHostId = ProbingHostId;
    }
    public void setVgCapacity(long VgCapacity)
    {
        this.m_VgCapacity = VgCapacity;
    }
    public void setVgFreespace(long VgFreespace)
    {
        this.m_VgFreespace = VgFreespace;
    }
    public void setOsType(short OsType)
    {
        this.m_OsType = OsType;
    }
    public void setProductStates(String ProductStates)
    {
        this.m_ProductStates = ProductStates;
    }
    public void setType(String Type)
    {
        this.m_Type = Type;
    }
    public void setIpAddress(String IpAddress)
    {
        this.m_IpAddress = IpAddress;
    }
    public void setCodeLevel(String CodeLevel)
    {
        this.m_CodeLevel = CodeLevel;
    }
    public void setSerialNumber(String SerialNumber)
    {
        this.m_SerialNumber = SerialNumber;
    }
    public void setPhysicalPackageId(int PhysicalPackageId)
    {
        this.m_PhysicalPackageId = PhysicalPackageId;
    }
    /**
     * A DECIMAL value reaches this setter only after conversion to double. Any precision beyond a
     * double's roughly 15 to 17 significant digits is already gone by the time it is stored.
     */
    public void setLgldiskAssignedCapacity(double LgldiskAssignedCapacity)
    {
        this.m_LgldiskAssignedCapacity = LgldiskAssignedCapacity;
    }
    public void setLunCapacityZos(double LunCapacityZos)
    {
        this.m_LunCapacityZos = LunCapacityZos;
    }
    public void setDisplayName(String DisplayName)
    {
        this.m_DisplayName = DisplayName;
    }
    public void setDetectable(short Detectable)
    {
        this.m_Detectable = Detectable;
    }
    /**
     * Takes an int, while its neighbours setConsolidatedStatus and setPropagatedStatus take
     * shorts, matching the INTEGER and SMALLINT column types.
     */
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
    public void setChangedTimestamp(Timestamp ChangedTimestamp)
    {
        this.m_ChangedTimestamp = ChangedTimestamp;
    }
    public void setAccessInfo(String AccessInfo)
    {
        this.m_AccessInfo = AccessInfo;
    }
    public void setUserProvidedName(String UserProvidedName)
    {
        this.m_UserProvidedName = UserProvidedName;
    }
    public void setUserProvidedLocation(String UserProvidedLocation)
    {
        this.m_UserProvidedLocation = UserProvidedLocation;
    }
    public void setCollectionStatus(int CollectionStatus)
    {
        this.m_CollectionStatus = CollectionStatus;
    }
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        this.m_UpdateTimestamp = UpdateTimestamp;
    }
    public void setTimeZone(String TimeZone)
    {
        this.m_TimeZone = TimeZone;
    }
    public void setVgRealConfiguredSpace(long VgRealConfiguredSpace)
    {
        this.m_VgRealConfiguredSpace = VgRealConfiguredSpace;
    }
    public void setVgRealFreeSpace(long VgRealFreeSpace)
    {
        this.m_VgRealFreeSpace = VgRealFreeSpace;
    }
    public void setSfConfiguration(short SfConfiguration)
    {
        this.m_SfConfiguration = SfConfiguration;
    }
    public void setCredentialStatus(short CredentialStatus)
    {
        this.m_CredentialStatus = CredentialStatus;
    }
    public void setNameAlias(String NameAlias)
    {
        this.m_NameAlias = NameAlias;
    }
    /**
     * Takes a double for a DECIMAL column, so large values are stored approximately. For example,
     * 123456789012345678.9 is stored as 1.2345678901234568E17, the nearest double.
     */
    public void setDiskCapacity(double DiskCapacity)
    {
        this.m_DiskCapacity = DiskCapacity;
    }
    /**
     * Takes a long for the BIGINT LUN_CAPACITY column. The similarly named setLunCapacityZos takes
     * a double, so values cannot be passed between them without conversion.
     */
    public void setLunCapacity(long LunCapacity)
    {
        this.m_LunCapacity = LunCapacity;
    }
    public void setProvidedBackendCapacity(long ProvidedBackendCapacity)
    {
        this.m_ProvidedBackendCapacity = ProvidedBackendCapacity;
    }
    public void setOverhead(long Overhead)
    {
        this.m_Overhead = Overhead;
    }
    public void setUsableLunCapacity(long UsableLunCapacity)
    {
        this.m_UsableLunCapacity = UsableLunCapacity;
    }
    public void setPhysicalDiskCapacity(double PhysicalDiskCapacity)
    {
        this.m_PhysicalDiskCapacity = PhysicalDiskCapacity;
    }
    public void setDatamgrVisibleLunCapacity(double DatamgrVisibleLunCapacity)
    {
        this.m_DatamgrVisibleLunCapacity = DatamgrVisibleLunCapacity;
    }
    public void setAckStatus(short AckStatus)
    {
        this.m_AckStatus = AckStatus;
    }
    public void setUnusedBackendCapacity(long UnusedBackendCapacity)
    {
        this.m_UnusedBackendCapacity = UnusedBackendCapacity;
    }
    public void setUnallocatableSpace(long UnallocatableSpace)
    {
        this.m_UnallocatableSpace = UnallocatableSpace;
    }
    public void setIsCompressionActive(short IsCompressionActive)
    {
        this.m_IsCompressionActive = IsCompressionActive;
    }
    public void setUsedVolumeSpace(long UsedVolumeSpace)
    {
        this.m_UsedVolumeSpace = UsedVolumeSpace;
    }
    public void setVolumeSpace(long VolumeSpace)
    {
        this.m_VolumeSpace = VolumeSpace;
    }
    public void setDisplayProductLabel(String DisplayProductLabel)
    {
        this.m_DisplayProductLabel = DisplayProductLabel;
    }
    public void setDisplayMachineType(String DisplayMachineType)
    {
        this.m_DisplayMachineType = DisplayMachineType;
    }
    public void setDisplayModelNumber(String DisplayModelNumber)
    {
        this.m_DisplayModelNumber = DisplayModelNumber;
    }
    public void setNCpus(int NCpus)
    {
        this.m_NCpus = NCpus;
    }
    public void setEasyTierMode(short EasyTierMode)
    {
        this.m_EasyTierMode = EasyTierMode;
    }
    public void setEasyTierMonitorMode(short EasyTierMonitorMode)
    {
        this.m_EasyTierMonitorMode = EasyTierMonitorMode;
    }
    public void setCabType(String CabType)
    {
        this.m_CabType = CabType;
    }
    public void setTurboPerformance(String TurboPerformance)
    {
        this.m_TurboPerformance = TurboPerformance;
    }
    public void setNumUnprotectedVolumes(int NumUnprotectedVolumes)
    {
        this.m_NumUnprotectedVolumes = NumUnprotectedVolumes;
    }
    public void setNumProtectedVolumes(int NumProtectedVolumes)
    {
        this.m_NumProtectedVolumes = NumProtectedVolumes;
    }
    public void setNumMirroredVolumes(int NumMirroredVolumes)
    {
        this.m_NumMirroredVolumes = NumMirroredVolumes;
    }
    public void setCapWarning(int CapWarning)
    {
        this.m_CapWarning = CapWarning;
    }
    public void setLimitWarning(short LimitWarning)
    {
        this.m_LimitWarning = LimitWarning;
    }
    public void setCapCritical(int CapCritical)
    {
        this.m_CapCritical = CapCritical;
    }
    public void setLimitCritical(short LimitCritical)
    {
        this.m_LimitCritical = LimitCritical;
    }
    public void setCapZero(int CapZero)
    {
        this.m_CapZero = CapZero;
    }
    public void setPredQuality(double PredQuality)
    {
        this.m_PredQuality = PredQuality;
    }
    public void setRaCount(int RaCount)
    {
        this.m_RaCount = RaCount;
    }
    public void setRaSlope(double RaSlope)
    {
        this.m_RaSlope = RaSlope;
    }
    public void setRaIntercept(double RaIntercept)
    {
        this.m_RaIntercept = RaIntercept;
    }
    public void setProvidedBackendRealCapacity(long ProvidedBackendRealCapacity)
    {
        this.m_ProvidedBackendRealCapacity = ProvidedBackendRealCapacity;
    }
    public void setNumFlashcopyVolumes(int NumFlashcopyVolumes)
    {
        this.m_NumFlashcopyVolumes = NumFlashcopyVolumes;
    }
    public void setNumReplicaSynchVolumes(int NumReplicaSynchVolumes)
    {
        this.m_NumReplicaSynchVolumes = NumReplicaSynchVolumes;
    }
    public void setNumReplicaAsynchVolumes(int NumReplicaAsynchVolumes)
    {
        this.m_NumReplicaAsynchVolumes = NumReplicaAsynchVolumes;
    }
    public void setLicenseModel(short LicenseModel)
    {
        this.m_LicenseModel = LicenseModel;
    }
    public void setEnclosureCount(short EnclosureCount)
    {
        this.m_EnclosureCount = EnclosureCount;
    }
    public void setUserDefinedLicense(short UserDefinedLicense)
    {
        this.m_UserDefinedLicense = UserDefinedLicense;
    }
    public void setDeduplicationFactor(double DeduplicationFactor)
    {
        this.m_DeduplicationFactor = DeduplicationFactor;
    }
    public void setCompressionFactor(double CompressionFactor)
    {
        this.m_CompressionFactor = CompressionFactor;
    }
    public void setEffCapacityTotal(long EffCapacityTotal)
    {
        this.m_EffCapacityTotal = EffCapacityTotal;
    }
    public void setEffCapacityAlloc(long EffCapacityAlloc)
    {
        this.m_EffCapacityAlloc = EffCapacityAlloc;
    }
    public void setNumRemoteRelationships(int NumRemoteRelationships)
    {
        this.m_NumRemoteRelationships = NumRemoteRelationships;
    }
    public void setIsCallhomeEnabled(short IsCallhomeEnabled)
    {
        this.m_IsCallhomeEnabled = IsCallhomeEnabled;
    }
    public void setIsDatacollectorEnabled(short IsDatacollectorEnabled)
    {
        this.m_IsDatacollectorEnabled = IsDatacollectorEnabled;
    }
    public void setUnreducedCapacity(long UnreducedCapacity)
    {
        this.m_UnreducedCapacity = UnreducedCapacity;
    }
    public void setThinProvisioningSavings(long ThinProvisioningSavings)
    {
        this.m_ThinProvisioningSavings = ThinProvisioningSavings;
    }
    public void setCompressionSavings(long CompressionSavings)
    {
        this.m_CompressionSavings = CompressionSavings;
    }
    public void setDeduplicationSavings(long DeduplicationSavings)
    {
        this.m_DeduplicationSavings = DeduplicationSavings;
    }
    public void setDataReductionSavings(long DataReductionSavings)
    {
        this.m_DataReductionSavings = DataReductionSavings;
    }
    public void setCallHomeMissedContact(Timestamp CallHomeMissedContact)
    {
        this.m_CallHomeMissedContact = CallHomeMissedContact;
    }
    public void setCallhomeEventStatus(short CallhomeEventStatus)
    {
        this.m_CallhomeEventStatus = CallhomeEventStatus;
    }
    public void setAllowCollectLogs(short AllowCollectLogs)
    {
        this.m_AllowCollectLogs = AllowCollectLogs;
    }
    /**
     * Stores a long for the BIGINT LAST_SUCCESSFUL_PROBE column. Long.MIN_VALUE here is the same
     * value clear() writes, so it reads as cleared.
     */
    public void setLastSuccessfulProbe(long LastSuccessfulProbe)
    {
        this.m_LastSuccessfulProbe = LastSuccessfulProbe;
    }
    public void setDriveCompressionSavings(long DriveCompressionSavings)
    {
        this.m_DriveCompressionSavings = DriveCompressionSavings;
    }
    public void setDriveCompressionSavingPercent(double DriveCompressionSavingPercent)
    {
        this.m_DriveCompressionSavingPercent = DriveCompressionSavingPercent;
    }
    public void setMonthlyGrowthPct(double MonthlyGrowthPct)
    {
        this.m_MonthlyGrowthPct = MonthlyGrowthPct;
    }
    public void setMonthlyGrowthGib(long MonthlyGrowthGib)
    {
        this.m_MonthlyGrowthGib = MonthlyGrowthGib;
    }
    /**
     * Last setter. None of the setters are synchronized, so a reader may see some fields from one
     * update and some from another if one instance is shared across threads without locking.
     */
    public void setOverheadCapacity(long OverheadCapacity)
    {
        this.m_OverheadCapacity = OverheadCapacity;
    }

    /**
     * For display or testing purposes. Just print out all the values of all the fields of this
     * DataObject, and their associated names.
     * @return the output
     */
    public String toString()
    {
        // The StringBuffer is local to this call, so no other thread can see it while it is built.
        // Each column adds one line: its label, two tabs, its value, then "\n", in declaration
        // order. For a cleared instance the first line is "SUBSYSTEM_ID:\t\t-2147483648\n".
        StringBuffer output = new StringBuffer();
        // Labels are literals, not the name constants, and values come through the getters. A
        // subclass that overrides a getter therefore changes what is printed here.
        output.append("SUBSYSTEM_ID:\t\t");output.append(getSubsystemId());output.append("\n");
        output.append("ALLOCATED_CAPACITY:\t\t");output.append(getAllocatedCapacity());output.append("\n");
        output.append("AVAILABLE_CAPACITY:\t\t");output.append(getAvailableCapacity());output.append("\n");
        output.append("BACKEND_STORAGE_CAPACITY:\t\t");output.append(getBackendStorageCapacity());output.append("\n");
        output.append("VENDOR_ID:\t\t");output.append(getVendorId());output.append("\n");
        output.append("MODEL_ID:\t\t");output.append(getModelId());output.append("\n");
        // Appending a null String writes "null", so a never-set name prints as "NAME:\t\tnull".
        output.append("NAME:\t\t");output.append(getName());output.append("\n");
        output.append("NAME_FORMAT:\t\t");output.append(getNameFormat());output.append("\n");
        output.append("CACHE:\t\t");output.append(getCache());output.append("\n");
        output.append("NVS:\t\t");output.append(getNvs());output.append("\n");
        output.append("DG_FREESPACE:\t\t");output.append(getDgFreespace());output.append("\n");
        output.append("N_DISKS:\t\t");output.append(getNDisks());output.append("\n");
        output.append("N_LUNS:\t\t");output.append(getNLuns());output.append("\n");
        // A Timestamp prints through its own toString, in the form yyyy-mm-dd hh:mm:ss.fffffffff;
        // a null one prints as "null".
        output.append("LAST_PROBE_TIME:\t\t");output.append(getLastProbeTime());output.append("\n");
        output.append("PROBE_STATUS:\t\t");output.append(getProbeStatus());output.append("\n");
        output.append("GROUP_ID:\t\t");output.append(getGroupId());output.append("\n");
        output.append("PROBING_HOST_ID:\t\t");output.append(getProbingHostId());output.append("\n");
        output.append("VG_CAPACITY:\t\t");output.append(getVgCapacity());output.append("\n");
        output.append("VG_FREESPACE:\t\t");output.append(getVgFreespace());output.append("\n");
        // StringBuffer has no append(short), so short values widen to int. A cleared OS_TYPE
        // prints -32768.
        output.append("OS_TYPE:\t\t");output.append(getOsType());output.append("\n");
        output.append("PRODUCT_STATES:\t\t");output.append(getProductStates());output.append("\n");
        output.append("TYPE:\t\t");output.append(getType());output.append("\n");
        output.append("IP_ADDRESS:\t\t");output.append(getIpAddress());output.append("\n");
        output.append("CODE_LEVEL:\t\t");output.append(getCodeLevel());output.append("\n");
        output.append("SERIAL_NUMBER:\t\t");output.append(getSerialNumber());output.append("\n");
        output.append("PHYSICAL_PACKAGE_ID:\t\t");output.append(getPhysicalPackageId());output.append("\n");
        // Doubles print through Double.toString. The cleared marker appears as "4.9E-324", and
        // values of ten million or more switch to exponent form, e.g. 1.0E7.
        output.append("LGLDISK_ASSIGNED_CAPACITY:\t\t");output.append(getLgldiskAssignedCapacity());output.append("\n");
        output.append("LUN_CAPACITY_ZOS:\t\t");output.append(getLunCapacityZos());output.append("\n");
        output.append("DISPLAY_NAME:\t\t");output.append(getDisplayName());output.append("\n");
        output.append("DETECTABLE:\t\t");output.append(getDetectable());output.append("\n");
        output.append("OPERATIONAL_STATUS:\t\t");output.append(getOperationalStatus());output.append("\n");
        output.append("CONSOLIDATED_STATUS:\t\t");output.append(getConsolidatedStatus());output.append("\n");
        output.append("PROPAGATED_STATUS:\t\t");output.append(getPropagatedStatus());output.append("\n");
        output.append("USER_ATTRIB1:\t\t");output.append(getUserAttrib1());output.append("\n");
        output.append("USER_ATTRIB2:\t\t");output.append(getUserAttrib2());output.append("\n");
        output.append("USER_ATTRIB3:\t\t");output.append(getUserAttrib3());output.append("\n");
        output.append("CHANGED_TIMESTAMP:\t\t");output.append(getChangedTimestamp());output.append("\n");
        output.append("ACCESS_INFO:\t\t");output.append(getAccessInfo());output.append("\n");
        output.append("USER_PROVIDED_NAME:\t\t");output.append(getUserProvidedName());output.append("\n");
        output.append("USER_PROVIDED_LOCATION:\t\t");output.append(getUserProvidedLocation());output.append("\n");
        output.append("COLLECTION_STATUS:\t\t");output.append(getCollectionStatus());output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");output.append(getUpdateTimestamp());output.append("\n");
        output.append("TIME_ZONE:\t\t");output.append(getTimeZone());output.append("\n");
        output.append("VG_REAL_CONFIGURED_SPACE:\t\t");output.append(getVgRealConfiguredSpace());output.append("\n");
        output.append("VG_REAL_FREE_SPACE:\t\t");output.append(getVgRealFreeSpace());output.append("\n");
        output.append("SF_CONFIGURATION:\t\t");output.append(getSfConfiguration());output.append("\n");
        output.append("CREDENTIAL_STATUS:\t\t");output.append(getCredentialStatus());output.append("\n");
        output.append("NAME_ALIAS:\t\t");output.append(getNameAlias());output.append("\n");
        output.append("DISK_CAPACITY:\t\t");output.append(getDiskCapacity());output.append("\n");
        output.append("LUN_CAPACITY:\t\t");output.append(getLunCapacity());output.append("\n");
        output.append("PROVIDED_BACKEND_CAPACITY:\t\t");output.append(getProvidedBackendCapacity());output.append("\n");
        output.append("OVERHEAD:\t\t");output.append(getOverhead());output.append("\n");
        output.append("USABLE_LUN_CAPACITY:\t\t");output.append(getUsableLunCapacity());output.append("\n");
        output.append("PHYSICAL_DISK_CAPACITY:\t\t");output.append(getPhysicalDiskCapacity());output.append("\n");
        output.append("DATAMGR_VISIBLE_LUN_CAPACITY:\t\t");output.append(getDatamgrVisibleLunCapacity());output.append("\n");
        output.append("ACK_STATUS:\t\t");output.append(getAckStatus());output.append("\n");
        output.append("UNUSED_BACKEND_CAPACITY:\t\t");output.append(getUnusedBackendCapacity());output.append("\n");
        output.append("UNALLOCATABLE_SPACE:\t\t");output.append(getUnallocatableSpace());output.append("\n");
        output.append("IS_COMPRESSION_ACTIVE:\t\t");output.append(getIsCompressionActive());output.append("\n");
        output.append("USED_VOLUME_SPACE:\t\t");output.append(getUsedVolumeSpace());output.append("\n");
        output.append("VOLUME_SPACE:\t\t");output.append(getVolumeSpace());output.append("\n");
        output.append("DISPLAY_PRODUCT_LABEL:\t\t");output.append(getDisplayProductLabel());output.append("\n");
        output.append("DISPLAY_MACHINE_TYPE:\t\t");output.append(getDisplayMachineType());output.append("\n");
        output.append("DISPLAY_MODEL_NUMBER:\t\t");output.append(getDisplayModelNumber());output.append("\n");
        output.append("N_CPUS:\t\t");output.append(getNCpus());output.append("\n");
        output.append("EASY_TIER_MODE:\t\t");output.append(getEasyTierMode());output.append("\n");
        output.append("EASY_TIER_MONITOR_MODE:\t\t");output.append(getEasyTierMonitorMode());output.append("\n");
        output.append("CAB_TYPE:\t\t");output.append(getCabType());output.append("\n");
        output.append("TURBO_PERFORMANCE:\t\t");output.append(getTurboPerformance());output.append("\n");
        output.append("NUM_UNPROTECTED_VOLUMES:\t\t");output.append(getNumUnprotectedVolumes());output.append("\n");
        output.append("NUM_PROTECTED_VOLUMES:\t\t");output.append(getNumProtectedVolumes());output.append("\n");
        output.append("NUM_MIRRORED_VOLUMES:\t\t");output.append(getNumMirroredVolumes());output.append("\n");
        output.append("CAP_WARNING:\t\t");output.append(getCapWarning());output.append("\n");
        output.append("LIMIT_WARNING:\t\t");output.append(getLimitWarning());output.append("\n");
        output.append("CAP_CRITICAL:\t\t");output.append(getCapCritical());output.append("\n");
        output.append("LIMIT_CRITICAL:\t\t");output.append(getLimitCritical());output.append("\n");
        output.append("CAP_ZERO:\t\t");output.append(getCapZero());output.append("\n");
        output.append("PRED_QUALITY:\t\t");output.append(getPredQuality());output.append("\n");
        output.append("RA_COUNT:\t\t");output.append(getRaCount());output.append("\n");
        output.append("RA_SLOPE:\t\t");output.append(getRaSlope());output.append("\n");
        output.append("RA_INTERCEPT:\t\t");output.append(getRaIntercept());output.append("\n");
        output.append("PROVIDED_BACKEND_REAL_CAPACITY:\t\t");output.append(getProvidedBackendRealCapacity());output.append("\n");
        output.append("NUM_FLASHCOPY_VOLUMES:\t\t");output.append(getNumFlashcopyVolumes());output.append("\n");
        output.append("NUM_REPLICA_SYNCH_VOLUMES:\t\t");output.append(getNumReplicaSynchVolumes());output.append("\n");
        output.append("NUM_REPLICA_ASYNCH_VOLUMES:\t\t");output.append(getNumReplicaAsynchVolumes());output.append("\n");
        output.append("LICENSE_MODEL:\t\t");output.append(getLicenseModel());output.append("\n");
        output.append("ENCLOSURE_COUNT:\t\t");output.append(getEnclosureCount());output.append("\n");
        output.append("USER_DEFINED_LICENSE:\t\t");output.append(getUserDefinedLicense());output.append("\n");
        output.append("DEDUPLICATION_FACTOR:\t\t");output.append(getDeduplicationFactor());output.append("\n");
        output.append("COMPRESSION_FACTOR:\t\t");output.append(getCompressionFactor());output.append("\n");
        output.append("EFF_CAPACITY_TOTAL:\t\t");output.append(getEffCapacityTotal());output.append("\n");
        output.append("EFF_CAPACITY_ALLOC:\t\t");output.append(getEffCapacityAlloc());output.append("\n");
        output.append("NUM_REMOTE_RELATIONSHIPS:\t\t");output.append(getNumRemoteRelationships());output.append("\n");
        output.append("IS_CALLHOME_ENABLED:\t\t");output.append(getIsCallhomeEnabled());output.append("\n");
        output.append("IS_DATACOLLECTOR_ENABLED:\t\t");output.append(getIsDatacollectorEnabled());output.append("\n");
        output.append("UNREDUCED_CAPACITY:\t\t");output.append(getUnreducedCapacity());output.append("\n");
        output.append("THIN_PROVISIONING_SAVINGS:\t\t");output.append(getThinProvisioningSavings());output.append("\n");
        output.append("COMPRESSION_SAVINGS:\t\t");output.append(getCompressionSavings());output.append("\n");
        output.append("DEDUPLICATION_SAVINGS:\t\t");output.append(getDeduplicationSavings());output.append("\n");
        output.append("DATA_REDUCTION_SAVINGS:\t\t");output.append(getDataReductionSavings());output.append("\n");
        output.append("CALL_HOME_MISSED_CONTACT:\t\t");output.append(getCallHomeMissedContact());output.append("\n");
        output.append("CALLHOME_EVENT_STATUS:\t\t");output.append(getCallhomeEventStatus());output.append("\n");
        output.append("ALLOW_COLLECT_LOGS:\t\t");output.append(getAllowCollectLogs());output.append("\n");
        output.append("LAST_SUCCESSFUL_PROBE:\t\t");output.append(getLastSuccessfulProbe());output.append("\n");
        output.append("DRIVE_COMPRESSION_SAVINGS:\t\t");output.append(getDriveCompressionSavings());output.append("\n");
        output.append("DRIVE_COMPRESSION_SAVING_PERCENT:\t\t");output.append(getDriveCompressionSavingPercent());output.append("\n");
        output.append("MONTHLY_GROWTH_PCT:\t\t");output.append(getMonthlyGrowthPct());output.append("\n");
        output.append("MONTHLY_GROWTH_GIB:\t\t");output.append(getMonthlyGrowthGib());output.append("\n");
        output.append("OVERHEAD_CAPACITY:\t\t");output.append(getOverheadCapacity());output.append("\n");
        // Returns a new String. The buffer is not kept, so every call reads every getter again.
        return output.toString();
    }

    /**
     * Set all field values to invalid default values.
     */
    public void clear()
    {
        // Sentinels by type: Integer.MIN_VALUE for int, Long.MIN_VALUE for long, Short.MIN_VALUE
        // for short, DBConstants.INVALID_STRING_VALUE for String,
        // DBConstants.INVALID_TIMESTAMP_VALUE for Timestamp, and Double.MIN_VALUE for double. The
        // integer sentinels are each type's most negative value, e.g. -2147483648 for this int
        // field.
        m_SubsystemId = Integer.MIN_VALUE;
        m_AllocatedCapacity = Long.MIN_VALUE;
        m_AvailableCapacity = Long.MIN_VALUE;
        m_BackendStorageCapacity = Long.MIN_VALUE;
        // Short.MIN_VALUE is -32768. A short field storing that value from a real row cannot be
        // told apart from a cleared one.
        m_VendorId = Short.MIN_VALUE;
        m_ModelId = Short.MIN_VALUE;
        // The same DBConstants.INVALID_STRING_VALUE constant is assigned to every String field, so
        // after this call they all hold one identical reference.
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_NameFormat = Short.MIN_VALUE;
        m_Cache = Long.MIN_VALUE;
        m_Nvs = Long.MIN_VALUE;
        m_DgFreespace = Long.MIN_VALUE;
        m_NDisks = Integer.MIN_VALUE;
        m_NLuns = Integer.MIN_VALUE;
        // Every Timestamp field receives the same DBConstants.INVALID_TIMESTAMP_VALUE reference.
        // Unless that constant is null, mutating one cleared timestamp through its getter would
        // change all four fields and the constant itself.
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
        // Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not the most negative
        // one, so the double sentinel is greater than zero. Testing for it needs an exact
        // comparison with Double.MIN_VALUE.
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
        // DISK_CAPACITY gets Double.MIN_VALUE, while LUN_CAPACITY on the next line gets
        // Long.MIN_VALUE. Their cleared values differ in sign: positive 4.9E-324 versus
        // -9223372036854775808.
        m_DiskCapacity = Double.MIN_VALUE;
        m_LunCapacity = Long.MIN_VALUE;
        m_ProvidedBackendCapacity = Long.MIN_VALUE;
        m_Overhead = Long.MIN_VALUE;
        m_UsableLunCapacity = Long.MIN_VALUE;
        m_PhysicalDiskCapacity = Double.MIN_VALUE;
        m_DatamgrVisibleLunCapacity = Double.MIN_VALUE;
        m_AckStatus = Short.MIN_VALUE;
        m_UnusedBackendCapacity = Long.MIN_VALUE;
        m_UnallocatableSpace = Long.MIN_VALUE;
        m_IsCompressionActive = Short.MIN_VALUE;
        m_UsedVolumeSpace = Long.MIN_VALUE;
        m_VolumeSpace = Long.MIN_VALUE;
        m_DisplayProductLabel = DBConstants.INVALID_STRING_VALUE;
        m_DisplayMachineType = DBConstants.INVALID_STRING_VALUE;
        m_DisplayModelNumber = DBConstants.INVALID_STRING_VALUE;
        m_NCpus = Integer.MIN_VALUE;
        m_EasyTierMode = Short.MIN_VALUE;
        m_EasyTierMonitorMode = Short.MIN_VALUE;
        m_CabType = DBConstants.INVALID_STRING_VALUE;
        m_TurboPerformance = DBConstants.INVALID_STRING_VALUE;
        m_NumUnprotectedVolumes = Integer.MIN_VALUE;
        m_NumProtectedVolumes = Integer.MIN_VALUE;
        m_NumMirroredVolumes = Integer.MIN_VALUE;
        m_CapWarning = Integer.MIN_VALUE;
        m_LimitWarning = Short.MIN_VALUE;
        m_CapCritical = Integer.MIN_VALUE;
        m_LimitCritical = Short.MIN_VALUE;
        m_CapZero = Integer.MIN_VALUE;
        m_PredQuality = Double.MIN_VALUE;
        m_RaCount = Integer.MIN_VALUE;
        m_RaSlope = Double.MIN_VALUE;
        m_RaIntercept = Double.MIN_VALUE;
        m_ProvidedBackendRealCapacity = Long.MIN_VALUE;
        m_NumFlashcopyVolumes = Integer.MIN_VALUE;
        m_NumReplicaSynchVolumes = Integer.MIN_VALUE;
        m_NumReplicaAsynchVolumes = Integer.MIN_VALUE;
        m_LicenseModel = Short.MIN_VALUE;
        m_EnclosureCount = Short.MIN_VALUE;
        m_UserDefinedLicense = Short.MIN_VALUE;
        m_DeduplicationFactor = Double.MIN_VALUE;
        m_CompressionFactor = Double.MIN_VALUE;
        m_EffCapacityTotal = Long.MIN_VALUE;
        m_EffCapacityAlloc = Long.MIN_VALUE;
        m_NumRemoteRelationships = Integer.MIN_VALUE;
        m_IsCallhomeEnabled = Short.MIN_VALUE;
        m_IsDatacollectorEnabled = Short.MIN_VALUE;
        m_UnreducedCapacity = Long.MIN_VALUE;
        m_ThinProvisioningSavings = Long.MIN_VALUE;
        m_CompressionSavings = Long.MIN_VALUE;
        m_DeduplicationSavings = Long.MIN_VALUE;
        m_DataReductionSavings = Long.MIN_VALUE;
        m_CallHomeMissedContact = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_CallhomeEventStatus = Short.MIN_VALUE;
        m_AllowCollectLogs = Short.MIN_VALUE;
        // LAST_SUCCESSFUL_PROBE is a long, so it gets Long.MIN_VALUE, while LAST_PROBE_TIME, a
        // Timestamp, got the timestamp sentinel.
        m_LastSuccessfulProbe = Long.MIN_VALUE;
        m_DriveCompressionSavings = Long.MIN_VALUE;
        m_DriveCompressionSavingPercent = Double.MIN_VALUE;
        m_MonthlyGrowthPct = Double.MIN_VALUE;
        m_MonthlyGrowthGib = Long.MIN_VALUE;
        // Final assignment. clear() touches only this class's fields, so any state a subclass adds
        // keeps its value unless the subclass resets it as well.
        m_OverheadCapacity = Long.MIN_VALUE;
    }
    
    /**
     * Static, so it is bound at compile time to the class named in the call. A subclass can hide
     * it with its own static method of the same signature, but cannot override it.
     */
    public static String getTablename(){
        return TABLE_NM;
    }
    
    /**
     * Exact, case-sensitive lookup by column name. An unknown name returns null, and a null name
     * throws NullPointerException from Hashtable.get. A hit returns what ColumnInfo.clone()
     * produces for the stored entry, rather than the entry reference from the map.
     */
    public static ColumnInfo getColumnInfo(String colName){
        ColumnInfo columnInfo = m_colList.get(colName);
        // The null test comes first because calling clone() on a missing entry would throw. For
        // example, "SUBSYSTEM_ID" yields a clone of the INTEGER entry, while "subsystem_id" yields
        // null.
        return (columnInfo != null ? (ColumnInfo) columnInfo.clone() : null);
    }
    
    /**
     * Hashtable.clone() makes a shallow copy. The caller gets its own table, so put or remove on
     * it leaves the catalogue alone, but the keys and ColumnInfo values are the same objects.
     * Changing a ColumnInfo taken from this copy therefore changes the metadata that getColumnInfo
     * later clones for every caller.
     */
    public static Hashtable<String,ColumnInfo> getColumns(){
        // The cast is unchecked because Hashtable.clone() returns Object. It holds here because
        // m_colList is declared with String keys and ColumnInfo values, and the copy has the same
        // contents.
        return  (Hashtable<String,ColumnInfo>) m_colList.clone();
    }
}
