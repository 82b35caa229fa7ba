/*
 * Holds one row of the T_BLOCK_STORAGE_SYSTEM table in memory as typed protected fields, which are
 * read and written through plain get and set pairs that neither validate nor convert. A static
 * Hashtable is built once when the class is initialized. It maps each column-name constant to a
 * ColumnInfo that carries the table name, the column name and a java.sql.Types code, and every
 * instance and subclass shares it. The static lookups hand out copies made from that map: a cloned
 * entry, or a cloned table. clear() puts every field back to a sentinel value, and toString()
 * reads every field through its getter to print one labelled line per column. Class initialization
 * finishes before any static method can run, so the lookups never see a partly built map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so rows are obtained through concrete subclasses. Everything here is row storage plus
 * static metadata, and no method in this class opens or uses a database connection. The protected
 * fields let subclasses fill a row directly without the setters, which has the same effect here
 * because the setters only assign.
 */
public abstract class TBlockStorageSystemTable extends DBTable
{
    /**
     * The TABLE_NM contant.
     */
    protected static final String TABLE_NM = "T_BLOCK_STORAGE_SYSTEM"; //$NON-NLS-1$

    /**
     * The column list.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /**
     * The DBTable protected members.
     */
    protected int m_Id;
    /**
     * Each field's Java type follows the java.sql.Types code registered for its column in the
     * static block: VARCHAR and CHAR become String, SMALLINT short, INTEGER int, BIGINT long,
     * DECIMAL and DOUBLE double, and TIMESTAMP Timestamp. Changing a column's type means changing
     * its field, getter, setter, clear() sentinel and toString() line together.
     */
    protected String m_UpdateId;
    protected String m_DeviceName;
    protected String m_DisplayName;
    protected String m_ModelName;
    protected String m_VendorName;
    protected String m_CodeLevel;
    protected String m_SerialNumber;
    /**
     * Held as short because SPECIFIC_DEVICE_TYPE is registered as SMALLINT. Values outside
     * -32768..32767 cannot be stored, and callers holding an int must cast, as in
     * setSpecificDeviceType((short) 4). This class attaches no meaning to the numeric codes.
     */
    protected short m_SpecificDeviceType;
    protected String m_DisplayProductLabel;
    protected String m_DisplayMachineType;
    protected String m_DisplayModelNumber;
    protected String m_IpAddress;
    protected String m_SecondIpAddress;
    protected String m_ThirdIpAddress;
    /**
     * A SMALLINT like the other flag columns. Any value given to the setter is kept and returned
     * unchanged, since nothing here checks it against a set of allowed codes.
     */
    protected short m_IsManaged;
    protected String m_UserProvidedLocation;
    protected String m_TimeZone;
    protected String m_ElementManager;
    /**
     * The probe status, enabled, defined and interval columns are all SMALLINT and kept as short.
     * After clear() each reads -32768, which lets callers tell an unset field from a stored zero.
     */
    protected short m_ProbeStatus;
    protected short m_ProbeEnabled;
    protected short m_ProbeDefined;
    protected short m_ProbeIntervalNumber;
    /**
     * The job run number and schedule id are INTEGER columns held as int. After clear() they read
     * Integer.MIN_VALUE, which is -2147483648.
     */
    protected int m_ProbeJobRunNumber;
    /**
     * The repeat type and schedule type are CHAR columns kept as String. They are stored exactly
     * as the setter receives them, and nothing here trims them or checks their length.
     */
    protected String m_ProbeRepeatType;
    protected String m_ProbeScheduleType;
    protected int m_ProbeScheduleId;
    /**
     * The five probe start parts are registered as DECIMAL but kept as double. A double holds
     * whole numbers up to 2^53 exactly, so a start hour of 14 is stored as 14.0, and toString()
     * prints it that way rather than as 14.
     */
    protected double m_ProbeStartDay;
    protected double m_ProbeStartHour;
    protected double m_ProbeStartMinute;
    protected double m_ProbeStartMonth;
    protected double m_ProbeStartYear;
    /**
     * The seven per-day run columns are CHAR and kept as Strings. Their contents mean nothing to
     * this class, which only stores, prints and resets them.
     */
    protected String m_ProbeRunMonday;
    protected String m_ProbeRunTuesday;
    protected String m_ProbeRunWednesday;
    protected String m_ProbeRunThursday;
    protected String m_ProbeRunFriday;
    protected String m_ProbeRunSaturday;
    protected String m_ProbeRunSunday;
    /**
     * LAST_PROBE_TIME is a TIMESTAMP column. The field keeps whatever Timestamp reference the
     * setter received, and clear() replaces it with DBConstants.INVALID_TIMESTAMP_VALUE.
     */
    protected Timestamp m_LastProbeTime;
    /**
     * The PM defined, enabled, state, completion and interval columns are SMALLINT values held as
     * short, and clear() resets each of them to -32768.
     */
    protected short m_PmDefined;
    protected short m_PmEnabled;
    protected short m_PmState;
    protected short m_PmCompletion;
    protected short m_PmInterval;
    /**
     * PM_SCHEDULER is a VARCHAR column while PM_SCHEDULE_ID beside it is INTEGER, so they are kept
     * as String and int respectively.
     */
    protected String m_PmScheduler;
    protected int m_PmScheduleId;
    protected Timestamp m_LastSuccessfulPmTime;
    protected short m_TurboPerformance;
    protected String m_UserAttrib1;
    protected String m_UserAttrib2;
    protected String m_UserAttrib3;
    /**
     * READ_CACHE and WRITE_CACHE are BIGINT, so they use long. An int field would wrap for any
     * value above 2147483647.
     */
    protected long m_ReadCache;
    protected long m_WriteCache;
    /**
     * The consolidated, propagated and ack status columns and the compression, optimizable and
     * virtualizer flags are SMALLINT, and each reads -32768 after clear().
     */
    protected short m_ConsolidatedStatus;
    protected short m_PropagatedStatus;
    protected short m_AckStatus;
    protected short m_IsCompressionActive;
    protected short m_IsOptimizable;
    protected short m_VirtualizerConnectionStatus;
    protected String m_NodeWwn;
    /**
     * PHYSICAL_DISK_CAPACITY, like the other capacity and space columns below, is BIGINT held as
     * long.
     */
    protected long m_PhysicalDiskCapacity;
    /**
     * The percent columns are registered as DOUBLE. After clear() they hold Double.MIN_VALUE, the
     * smallest positive double at about 4.9E-324, so a cleared percent still compares greater than
     * 0.0. It is recognised by equality with that constant, not by its sign.
     */
    protected double m_AllocationPercent;
    protected long m_UsedSpace;
    protected double m_CompressionSavingPercent;
    protected double m_DeduplicationSavingPercent;
    protected double m_DataReductionSavingPercent;
    protected double m_EffectiveCapacityPercent;
    protected long m_EffectiveCapacity;
    /**
     * The pool space columns are BIGINT held as long. Each is stored separately, and none is
     * computed from the others here, so this class enforces no relation between capacity, used and
     * available space.
     */
    protected long m_PoolCapacity;
    protected long m_PoolReservedSpace;
    protected long m_PoolUnreservedSpace;
    protected long m_PoolUsedSpace;
    protected long m_PoolAvailableSpace;
    protected double m_PoolAvailableSpacePercent;
    protected double m_PoolShortfallPercent;
    /**
     * The volume space columns follow the same pattern of long fields for BIGINT columns.
     * VOLUME_UNASSIGNED_SPACE_PERCENT is the only double among them.
     */
    protected long m_VolumeRelativeAssignedSpace;
    protected long m_VolumeSpace;
    protected long m_VolumeAssignedSpace;
    protected long m_VolumeUnassignedSpace;
    protected double m_VolumeUnassignedSpacePercent;
    protected long m_VolumeUnallocatedSpace;
    protected long m_VolumeUnallocatableSpace;
    protected long m_VolumeAllocatedSpace;
    /**
     * The count columns from NUM_CONNECTED_PORTS through NUM_NSDS are INTEGER held as int. A count
     * of zero is a real stored value, while Integer.MIN_VALUE is what clear() leaves behind.
     */
    protected int m_NumConnectedPorts;
    protected int m_NumPorts;
    protected int m_NumManagedDisks;
    protected int m_NumDisks;
    protected int m_NumVolumes;
    protected int m_NumPools;
    protected int m_NumFlashcopyVolumes;
    protected int m_NumMirroredVolumes;
    protected int m_NumProtectedVolumes;
    protected int m_NumReplicaAsynchVolumes;
    protected int m_NumReplicaSynchVolumes;
    protected int m_NumUnprotectedVolumes;
    protected int m_NumStoragePools;
    protected int m_NumNsds;
    /**
     * UPDATE_TIMESTAMP is a TIMESTAMP column, and clear() resets it to the same invalid-timestamp
     * marker as the other two Timestamp fields.
     */
    protected Timestamp m_UpdateTimestamp;
    /**
     * Declared after UPDATE_TIMESTAMP and printed in this position by toString(), although the
     * static block registers it after TOPOLOGY. The Hashtable keeps no order, so the two sequences
     * need not match.
     */
    protected String m_UserProvidedLocation2;
    /**
     * TOPOLOGY is SMALLINT, held as short and reset to -32768 by clear().
     */
    protected short m_Topology;
    
    /**
     * Column Constants
     */
    public static final String ID = "ID";
    /**
     * Each column constant is both the SQL column name stored in its ColumnInfo and the key into
     * m_colList. getColumnInfo therefore needs exactly these strings, case included: "DEVICE_NAME"
     * finds an entry, while "device_name" returns null.
     */
    public static final String UPDATE_ID = "UPDATE_ID";
    /**
     * toString() prints its labels from its own string literals, not from these constants.
     * Changing a constant's value changes the metadata key and column name but leaves the printed
     * label as it was.
     */
    public static final String DEVICE_NAME = "DEVICE_NAME";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String MODEL_NAME = "MODEL_NAME";
    public static final String VENDOR_NAME = "VENDOR_NAME";
    public static final String CODE_LEVEL = "CODE_LEVEL";
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
    public static final String SPECIFIC_DEVICE_TYPE = "SPECIFIC_DEVICE_TYPE";
    public static final String DISPLAY_PRODUCT_LABEL = "DISPLAY_PRODUCT_LABEL";
    public static final String DISPLAY_MACHINE_TYPE = "DISPLAY_MACHINE_TYPE";
    public static final String DISPLAY_MODEL_NUMBER = "DISPLAY_MODEL_NUMBER";
    public static final String IP_ADDRESS = "IP_ADDRESS";
    public static final String SECOND_IP_ADDRESS = "SECOND_IP_ADDRESS";
    public static final String THIRD_IP_ADDRESS = "THIRD_IP_ADDRESS";
    public static final String IS_MANAGED = "IS_MANAGED";
    public static final String USER_PROVIDED_LOCATION = "USER_PROVIDED_LOCATION";
    public static final String TIME_ZONE = "TIME_ZONE";
    public static final String ELEMENT_MANAGER = "ELEMENT_MANAGER";
    public static final String PROBE_STATUS = "PROBE_STATUS";
    public static final String PROBE_ENABLED = "PROBE_ENABLED";
    public static final String PROBE_DEFINED = "PROBE_DEFINED";
    public static final String PROBE_INTERVAL_NUMBER = "PROBE_INTERVAL_NUMBER";
    public static final String PROBE_JOB_RUN_NUMBER = "PROBE_JOB_RUN_NUMBER";
    public static final String PROBE_REPEAT_TYPE = "PROBE_REPEAT_TYPE";
    public static final String PROBE_SCHEDULE_TYPE = "PROBE_SCHEDULE_TYPE";
    public static final String PROBE_SCHEDULE_ID = "PROBE_SCHEDULE_ID";
    public static final String PROBE_START_DAY = "PROBE_START_DAY";
    public static final String PROBE_START_HOUR = "PROBE_START_HOUR";
    public static final String PROBE_START_MINUTE = "PROBE_START_MINUTE";
    public static final String PROBE_START_MONTH = "PROBE_START_MONTH";
    public static final String PROBE_START_YEAR = "PROBE_START_YEAR";
    public static final String PROBE_RUN_MONDAY = "PROBE_RUN_MONDAY";
    public static final String PROBE_RUN_TUESDAY = "PROBE_RUN_TUESDAY";
    public static final String PROBE_RUN_WEDNESDAY = "PROBE_RUN_WEDNESDAY";
    public static final String PROBE_RUN_THURSDAY = "PROBE_RUN_THURSDAY";
    public static final String PROBE_RUN_FRIDAY = "PROBE_RUN_FRIDAY";
    public static final String PROBE_RUN_SATURDAY = "PROBE_RUN_SATURDAY";
    public static final String PROBE_RUN_SUNDAY = "PROBE_RUN_SUNDAY";
    /**
     * LAST_PROBE_TIME, LAST_SUCCESSFUL_PM_TIME and UPDATE_TIMESTAMP are the three columns
     * registered as TIMESTAMP in the static block.
     */
    public static final String LAST_PROBE_TIME = "LAST_PROBE_TIME";
    public static final String PM_DEFINED = "PM_DEFINED";
    public static final String PM_ENABLED = "PM_ENABLED";
    public static final String PM_STATE = "PM_STATE";
    public static final String PM_COMPLETION = "PM_COMPLETION";
    public static final String PM_INTERVAL = "PM_INTERVAL";
    public static final String PM_SCHEDULER = "PM_SCHEDULER";
    public static final String PM_SCHEDULE_ID = "PM_SCHEDULE_ID";
    public static final String LAST_SUCCESSFUL_PM_TIME = "LAST_SUCCESSFUL_PM_TIME";
    public static final String TURBO_PERFORMANCE = "TURBO_PERFORMANCE";
    public static final String USER_ATTRIB1 = "USER_ATTRIB1";
    public static final String USER_ATTRIB2 = "USER_ATTRIB2";
    public static final String USER_ATTRIB3 = "USER_ATTRIB3";
    public static final String READ_CACHE = "READ_CACHE";
    public static final String WRITE_CACHE = "WRITE_CACHE";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public static final String ACK_STATUS = "ACK_STATUS";
    public static final String IS_COMPRESSION_ACTIVE = "IS_COMPRESSION_ACTIVE";
    public static final String IS_OPTIMIZABLE = "IS_OPTIMIZABLE";
    public static final String VIRTUALIZER_CONNECTION_STATUS = "VIRTUALIZER_CONNECTION_STATUS";
    public static final String NODE_WWN = "NODE_WWN";
    public static final String PHYSICAL_DISK_CAPACITY = "PHYSICAL_DISK_CAPACITY";
    public static final String ALLOCATION_PERCENT = "ALLOCATION_PERCENT";
    public static final String USED_SPACE = "USED_SPACE";
    public static final String COMPRESSION_SAVING_PERCENT = "COMPRESSION_SAVING_PERCENT";
    public static final String DEDUPLICATION_SAVING_PERCENT = "DEDUPLICATION_SAVING_PERCENT";
    public static final String DATA_REDUCTION_SAVING_PERCENT = "DATA_REDUCTION_SAVING_PERCENT";
    public static final String EFFECTIVE_CAPACITY_PERCENT = "EFFECTIVE_CAPACITY_PERCENT";
    public static final String EFFECTIVE_CAPACITY = "EFFECTIVE_CAPACITY";
    public static final String POOL_CAPACITY = "POOL_CAPACITY";
    public static final String POOL_RESERVED_SPACE = "POOL_RESERVED_SPACE";
    public static final String POOL_UNRESERVED_SPACE = "POOL_UNRESERVED_SPACE";
    public static final String POOL_USED_SPACE = "POOL_USED_SPACE";
    public static final String POOL_AVAILABLE_SPACE = "POOL_AVAILABLE_SPACE";
    public static final String POOL_AVAILABLE_SPACE_PERCENT = "POOL_AVAILABLE_SPACE_PERCENT";
    public static final String POOL_SHORTFALL_PERCENT = "POOL_SHORTFALL_PERCENT";
    public static final String VOLUME_RELATIVE_ASSIGNED_SPACE = "VOLUME_RELATIVE_ASSIGNED_SPACE";
    public static final String VOLUME_SPACE = "VOLUME_SPACE";
    public static final String VOLUME_ASSIGNED_SPACE = "VOLUME_ASSIGNED_SPACE";
    public static final String VOLUME_UNASSIGNED_SPACE = "VOLUME_UNASSIGNED_SPACE";
    public static final String VOLUME_UNASSIGNED_SPACE_PERCENT = "VOLUME_UNASSIGNED_SPACE_PERCENT";
    public static final String VOLUME_UNALLOCATED_SPACE = "VOLUME_UNALLOCATED_SPACE";
    public static final String VOLUME_UNALLOCATABLE_SPACE = "VOLUME_UNALLOCATABLE_SPACE";
    public static final String VOLUME_ALLOCATED_SPACE = "VOLUME_ALLOCATED_SPACE";
    public static final String NUM_CONNECTED_PORTS = "NUM_CONNECTED_PORTS";
    public static final String NUM_PORTS = "NUM_PORTS";
    public static final String NUM_MANAGED_DISKS = "NUM_MANAGED_DISKS";
    public static final String NUM_DISKS = "NUM_DISKS";
    public static final String NUM_VOLUMES = "NUM_VOLUMES";
    public static final String NUM_POOLS = "NUM_POOLS";
    public static final String NUM_FLASHCOPY_VOLUMES = "NUM_FLASHCOPY_VOLUMES";
    public static final String NUM_MIRRORED_VOLUMES = "NUM_MIRRORED_VOLUMES";
    public static final String NUM_PROTECTED_VOLUMES = "NUM_PROTECTED_VOLUMES";
    public static final String NUM_REPLICA_ASYNCH_VOLUMES = "NUM_REPLICA_ASYNCH_VOLUMES";
    public static final String NUM_REPLICA_SYNCH_VOLUMES = "NUM_REPLICA_SYNCH_VOLUMES";
    public static final String NUM_UNPROTECTED_VOLUMES = "NUM_UNPROTECTED_VOLUMES";
    public static final String NUM_STORAGE_POOLS = "NUM_STORAGE_POOLS";
    public static final String NUM_NSDS = "NUM_NSDS";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    /**
     * USER_PROVIDED_LOCATION2 and TOPOLOGY appear here in the same order as their fields and
     * toString() lines, which is the reverse of their registration order in the static block.
     */
    public static final String USER_PROVIDED_LOCATION2 = "USER_PROVIDED_LOCATION2";
    public static final String TOPOLOGY = "TOPOLOGY";

    /**
     * Builds the column meta data for the table.
     */
    static
    {
        // Add a new ColumnInfo instance for each column
        ColumnInfo colInfo = new ColumnInfo();
        // Every entry gets a new ColumnInfo because Hashtable.put stores the object reference.
        // Reusing a single instance with fresh setter calls would leave all keys pointing at one
        // object that carries the last column's name and type.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ID);
        // Types.INTEGER matches the int field m_Id. The codes are the standard java.sql.Types
        // constants, so the map records the JDBC type of each column next to its name.
        colInfo.setDataType(Types.INTEGER);
        // The key is the same constant passed to setName, so for this entry the map key and the
        // stored column name agree. A later put with the same key would replace this ColumnInfo
        // without any error.
        m_colList.put(ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_ID);
        // VARCHAR entries map to String fields. The CHAR entries further down map to String fields
        // as well, so a field's Java type does not show which of the two SQL types its column
        // uses.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(UPDATE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICE_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DEVICE_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DISPLAY_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODEL_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MODEL_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VENDOR_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(VENDOR_NAME, colInfo);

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
        colInfo.setName(SPECIFIC_DEVICE_TYPE);
        // SMALLINT entries correspond to the short fields. Widening a column here without also
        // widening its field, setter and getter would leave the Java side limited to the short
        // range.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SPECIFIC_DEVICE_TYPE, colInfo);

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
        colInfo.setName(IP_ADDRESS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(IP_ADDRESS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SECOND_IP_ADDRESS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SECOND_IP_ADDRESS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(THIRD_IP_ADDRESS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(THIRD_IP_ADDRESS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_MANAGED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_MANAGED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_PROVIDED_LOCATION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_PROVIDED_LOCATION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ZONE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TIME_ZONE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_MANAGER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ELEMENT_MANAGER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROBE_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_ENABLED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROBE_ENABLED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_DEFINED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROBE_DEFINED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_INTERVAL_NUMBER);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROBE_INTERVAL_NUMBER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_JOB_RUN_NUMBER);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PROBE_JOB_RUN_NUMBER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_REPEAT_TYPE);
        // CHAR is used only for the probe repeat type, the probe schedule type and the seven day
        // columns. Every other text column registered in this block is VARCHAR.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_REPEAT_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_SCHEDULE_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_SCHEDULE_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_SCHEDULE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PROBE_SCHEDULE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_START_DAY);
        // DECIMAL is registered for the five probe start parts even though their fields are
        // double. The metadata describes the column's SQL type, not the Java field type.
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(PROBE_START_DAY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_START_HOUR);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(PROBE_START_HOUR, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_START_MINUTE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(PROBE_START_MINUTE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_START_MONTH);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(PROBE_START_MONTH, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_START_YEAR);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(PROBE_START_YEAR, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_RUN_MONDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_RUN_MONDAY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_RUN_TUESDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_RUN_TUESDAY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_RUN_WEDNESDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_RUN_WEDNESDAY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_RUN_THURSDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_RUN_THURSDAY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_RUN_FRIDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_RUN_FRIDAY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_RUN_SATURDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_RUN_SATURDAY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_RUN_SUNDAY);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_RUN_SUNDAY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_PROBE_TIME);
        // TIMESTAMP is registered for this column, for LAST_SUCCESSFUL_PM_TIME and for
        // UPDATE_TIMESTAMP, the three columns held in Timestamp fields.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(LAST_PROBE_TIME, colInfo);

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
        colInfo.setName(PM_STATE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PM_STATE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_COMPLETION);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PM_COMPLETION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_INTERVAL);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PM_INTERVAL, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_SCHEDULER);
        // PM_SCHEDULER is VARCHAR rather than CHAR like the probe repeat and schedule type
        // columns, although all three are Strings on the Java side.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PM_SCHEDULER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_SCHEDULE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PM_SCHEDULE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_SUCCESSFUL_PM_TIME);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(LAST_SUCCESSFUL_PM_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TURBO_PERFORMANCE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TURBO_PERFORMANCE, colInfo);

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
        colInfo.setName(READ_CACHE);
        // BIGINT entries line up with long fields, which can hold values above 2147483647 that an
        // INTEGER column or int field could not.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(READ_CACHE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_CACHE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(WRITE_CACHE, colInfo);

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
        colInfo.setName(ACK_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ACK_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_COMPRESSION_ACTIVE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_COMPRESSION_ACTIVE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_OPTIMIZABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_OPTIMIZABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VIRTUALIZER_CONNECTION_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(VIRTUALIZER_CONNECTION_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NODE_WWN);
        // NODE_WWN is VARCHAR and kept as an uninterpreted String. Nothing here checks its format.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NODE_WWN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PHYSICAL_DISK_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PHYSICAL_DISK_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ALLOCATION_PERCENT);
        // DOUBLE is used for the percent columns. Unlike the DECIMAL probe start parts, their SQL
        // type and Java field type correspond directly.
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(ALLOCATION_PERCENT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USED_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(USED_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPRESSION_SAVING_PERCENT);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(COMPRESSION_SAVING_PERCENT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEDUPLICATION_SAVING_PERCENT);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DEDUPLICATION_SAVING_PERCENT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DATA_REDUCTION_SAVING_PERCENT);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DATA_REDUCTION_SAVING_PERCENT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(EFFECTIVE_CAPACITY_PERCENT);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(EFFECTIVE_CAPACITY_PERCENT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(EFFECTIVE_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(EFFECTIVE_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(POOL_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(POOL_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(POOL_RESERVED_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(POOL_RESERVED_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(POOL_UNRESERVED_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(POOL_UNRESERVED_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(POOL_USED_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(POOL_USED_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(POOL_AVAILABLE_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(POOL_AVAILABLE_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(POOL_AVAILABLE_SPACE_PERCENT);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(POOL_AVAILABLE_SPACE_PERCENT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(POOL_SHORTFALL_PERCENT);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(POOL_SHORTFALL_PERCENT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLUME_RELATIVE_ASSIGNED_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VOLUME_RELATIVE_ASSIGNED_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLUME_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VOLUME_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLUME_ASSIGNED_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VOLUME_ASSIGNED_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLUME_UNASSIGNED_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VOLUME_UNASSIGNED_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLUME_UNASSIGNED_SPACE_PERCENT);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(VOLUME_UNASSIGNED_SPACE_PERCENT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLUME_UNALLOCATED_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VOLUME_UNALLOCATED_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLUME_UNALLOCATABLE_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VOLUME_UNALLOCATABLE_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLUME_ALLOCATED_SPACE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VOLUME_ALLOCATED_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_CONNECTED_PORTS);
        // INTEGER entries line up with the int count fields, and with ID, PROBE_JOB_RUN_NUMBER and
        // the two schedule ids above.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_CONNECTED_PORTS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_PORTS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_PORTS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_MANAGED_DISKS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_MANAGED_DISKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_DISKS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_DISKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_VOLUMES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_VOLUMES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_POOLS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_POOLS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_FLASHCOPY_VOLUMES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_FLASHCOPY_VOLUMES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_MIRRORED_VOLUMES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_MIRRORED_VOLUMES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_PROTECTED_VOLUMES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_PROTECTED_VOLUMES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_REPLICA_ASYNCH_VOLUMES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_REPLICA_ASYNCH_VOLUMES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_REPLICA_SYNCH_VOLUMES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_REPLICA_SYNCH_VOLUMES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_UNPROTECTED_VOLUMES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_UNPROTECTED_VOLUMES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_STORAGE_POOLS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_STORAGE_POOLS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_NSDS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_NSDS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        // TOPOLOGY is registered before USER_PROVIDED_LOCATION2, the reverse of their field order.
        // Hashtable iteration order depends on hashing rather than insertion, so this order has no
        // effect on what a clone from getColumns() enumerates.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOPOLOGY);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TOPOLOGY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_PROVIDED_LOCATION2);
        colInfo.setDataType(Types.VARCHAR);
        // This is the last put. Nothing else in this class writes m_colList, so every read after
        // class initialization sees the complete set of entries.
        m_colList.put(USER_PROVIDED_LOCATION2, colInfo);
    }

    /**
     * The DBTable accessors.
     */
    public int getId()
    {
        // Returns the field as stored, with no sentinel check. After clear() the value is
        // Integer.MIN_VALUE, and callers must test for that themselves.
        return m_Id;
    }

    public String getUpdateId()
    {
        return m_UpdateId;
    }

    /**
     * String getters return the stored reference. It is null if a setter was given null, and
     * DBConstants.INVALID_STRING_VALUE after clear(); callers telling a cleared field from real
     * data compare it with that constant.
     */
    public String getDeviceName()
    {
        return m_DeviceName;
    }

    public String getDisplayName()
    {
        return m_DisplayName;
    }

    public String getModelName()
    {
        return m_ModelName;
    }

    public String getVendorName()
    {
        return m_VendorName;
    }

    public String getCodeLevel()
    {
        return m_CodeLevel;
    }

    public String getSerialNumber()
    {
        return m_SerialNumber;
    }

    /**
     * Returns a short, which the caller's arithmetic promotes to int. A cleared field reads
     * -32768.
     */
    public short getSpecificDeviceType()
    {
        return m_SpecificDeviceType;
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

    public String getIpAddress()
    {
        return m_IpAddress;
    }

    public String getSecondIpAddress()
    {
        return m_SecondIpAddress;
    }

    public String getThirdIpAddress()
    {
        return m_ThirdIpAddress;
    }

    public short getIsManaged()
    {
        return m_IsManaged;
    }

    public String getUserProvidedLocation()
    {
        return m_UserProvidedLocation;
    }

    public String getTimeZone()
    {
        return m_TimeZone;
    }

    public String getElementManager()
    {
        return m_ElementManager;
    }

    public short getProbeStatus()
    {
        return m_ProbeStatus;
    }

    public short getProbeEnabled()
    {
        return m_ProbeEnabled;
    }

    public short getProbeDefined()
    {
        return m_ProbeDefined;
    }

    public short getProbeIntervalNumber()
    {
        return m_ProbeIntervalNumber;
    }

    /**
     * An int getter. The value -2147483648 means the field was reset by clear() and not set since.
     */
    public int getProbeJobRunNumber()
    {
        return m_ProbeJobRunNumber;
    }

    public String getProbeRepeatType()
    {
        return m_ProbeRepeatType;
    }

    public String getProbeScheduleType()
    {
        return m_ProbeScheduleType;
    }

    public int getProbeScheduleId()
    {
        return m_ProbeScheduleId;
    }

    /**
     * Returns the double field. Whole numbers such as 3 come back as 3.0, and a cleared field
     * returns Double.MIN_VALUE, a tiny positive number rather than a negative one.
     */
    public double getProbeStartDay()
    {
        return m_ProbeStartDay;
    }

    public double getProbeStartHour()
    {
        return m_ProbeStartHour;
    }

    public double getProbeStartMinute()
    {
        return m_ProbeStartMinute;
    }

    public double getProbeStartMonth()
    {
        return m_ProbeStartMonth;
    }

    public double getProbeStartYear()
    {
        return m_ProbeStartYear;
    }

    public String getProbeRunMonday()
    {
        return m_ProbeRunMonday;
    }

    public String getProbeRunTuesday()
    {
        return m_ProbeRunTuesday;
    }

    public String getProbeRunWednesday()
    {
        return m_ProbeRunWednesday;
    }

    public String getProbeRunThursday()
    {
        return m_ProbeRunThursday;
    }

    public String getProbeRunFriday()
    {
        return m_ProbeRunFriday;
    }

    public String getProbeRunSaturday()
    {
        return m_ProbeRunSaturday;
    }

    public String getProbeRunSunday()
    {
        return m_ProbeRunSunday;
    }

    /**
     * Returns the stored Timestamp object itself. Timestamp is mutable through setTime and
     * setNanos, so changes made through the returned reference appear in this row.
     */
    public Timestamp getLastProbeTime()
    {
        return m_LastProbeTime;
    }

    public short getPmDefined()
    {
        return m_PmDefined;
    }

    public short getPmEnabled()
    {
        return m_PmEnabled;
    }

    public short getPmState()
    {
        return m_PmState;
    }

    public short getPmCompletion()
    {
        return m_PmCompletion;
    }

    public short getPmInterval()
    {
        return m_PmInterval;
    }

    /**
     * Returns the VARCHAR scheduler text as given to setPmScheduler, or the invalid-string marker
     * after clear().
     */
    public String getPmScheduler()
    {
        return m_PmScheduler;
    }

    public int getPmScheduleId()
    {
        return m_PmScheduleId;
    }

    public Timestamp getLastSuccessfulPmTime()
    {
        return m_LastSuccessfulPmTime;
    }

    public short getTurboPerformance()
    {
        return m_TurboPerformance;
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

    /**
     * A long getter. A cleared field returns Long.MIN_VALUE, which is -9223372036854775808.
     */
    public long getReadCache()
    {
        return m_ReadCache;
    }

    public long getWriteCache()
    {
        return m_WriteCache;
    }

    public short getConsolidatedStatus()
    {
        return m_ConsolidatedStatus;
    }

    public short getPropagatedStatus()
    {
        return m_PropagatedStatus;
    }

    public short getAckStatus()
    {
        return m_AckStatus;
    }

    public short getIsCompressionActive()
    {
        return m_IsCompressionActive;
    }

    public short getIsOptimizable()
    {
        return m_IsOptimizable;
    }

    public short getVirtualizerConnectionStatus()
    {
        return m_VirtualizerConnectionStatus;
    }

    public String getNodeWwn()
    {
        return m_NodeWwn;
    }

    public long getPhysicalDiskCapacity()
    {
        return m_PhysicalDiskCapacity;
    }

    /**
     * Returns the percent exactly as stored. No scaling to a 0..1 or 0..100 range happens in this
     * class.
     */
    public double getAllocationPercent()
    {
        return m_AllocationPercent;
    }

    public long getUsedSpace()
    {
        return m_UsedSpace;
    }

    public double getCompressionSavingPercent()
    {
        return m_CompressionSavingPercent;
    }

    public double getDeduplicationSavingPercent()
    {
        return m_DeduplicationSavingPercent;
    }

    public double getDataReductionSavingPercent()
    {
        return m_DataReductionSavingPercent;
    }

    public double getEffectiveCapacityPercent()
    {
        return m_EffectiveCapacityPercent;
    }

    public long getEffectiveCapacity()
    {
        return m_EffectiveCapacity;
    }

    public long getPoolCapacity()
    {
        return m_PoolCapacity;
    }

    public long getPoolReservedSpace()
    {
        return m_PoolReservedSpace;
    }

    public long getPoolUnreservedSpace()
    {
        return m_PoolUnreservedSpace;
    }

    public long getPoolUsedSpace()
    {
        return m_PoolUsedSpace;
    }

    public long getPoolAvailableSpace()
    {
        return m_PoolAvailableSpace;
    }

    public double getPoolAvailableSpacePercent()
    {
        return m_PoolAvailableSpacePercent;
    }

    public double getPoolShortfallPercent()
    {
        return m_PoolShortfallPercent;
    }

    public long getVolumeRelativeAssignedSpace()
    {
        return m_VolumeRelativeAssignedSpace;
    }

    public long getVolumeSpace()
    {
        return m_VolumeSpace;
    }

    public long getVolumeAssignedSpace()
    {
        return m_VolumeAssignedSpace;
    }

    public long getVolumeUnassignedSpace()
    {
        return m_VolumeUnassignedSpace;
    }

    public double getVolumeUnassignedSpacePercent()
    {
        return m_VolumeUnassignedSpacePercent;
    }

    public long getVolumeUnallocatedSpace()
    {
        return m_VolumeUnallocatedSpace;
    }

    public long getVolumeUnallocatableSpace()
    {
        return m_VolumeUnallocatableSpace;
    }

    public long getVolumeAllocatedSpace()
    {
        return m_VolumeAllocatedSpace;
    }

    /**
     * Counts come back as int with no lower bound enforced. A negative value other than the
     * clear() marker can only come from a setter call or a subclass writing the field directly.
     */
    public int getNumConnectedPorts()
    {
        return m_NumConnectedPorts;
    }

    public int getNumPorts()
    {
        return m_NumPorts;
    }

    public int getNumManagedDisks()
    {
        return m_NumManagedDisks;
    }

    public int getNumDisks()
    {
        return m_NumDisks;
    }

    public int getNumVolumes()
    {
        return m_NumVolumes;
    }

    public int getNumPools()
    {
        return m_NumPools;
    }

    public int getNumFlashcopyVolumes()
    {
        return m_NumFlashcopyVolumes;
    }

    public int getNumMirroredVolumes()
    {
        return m_NumMirroredVolumes;
    }

    public int getNumProtectedVolumes()
    {
        return m_NumProtectedVolumes;
    }

    public int getNumReplicaAsynchVolumes()
    {
        return m_NumReplicaAsynchVolumes;
    }

    public int getNumReplicaSynchVolumes()
    {
        return m_NumReplicaSynchVolumes;
    }

    public int getNumUnprotectedVolumes()
    {
        return m_NumUnprotectedVolumes;
    }

    public int getNumStoragePools()
    {
        return m_NumStoragePools;
    }

    public int getNumNsds()
    {
        return m_NumNsds;
    }

    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }

	/**
	 * Placed after getUpdateTimestamp to match the field order. It returns the stored String
	 * unchanged.
	 */
	public String getUserProvidedLocation2()
	{
		return m_UserProvidedLocation2;
	}

	/**
	 * The short getter for the SMALLINT TOPOLOGY column, which returns -32768 after clear().
	 */
	public short getTopology()
	{
		return m_Topology;
	}

	/**
     * The DBTable modifiers.
     */
    public void setId(int Id)
    {
        // Setters assign without range, null or sentinel checks. Passing Integer.MIN_VALUE here
        // makes the ID indistinguishable from a cleared one.
        m_Id = Id;
    }

    /**
     * String setters accept null and store it as is. toString() then prints the text null for that
     * field, and the getter returns null rather than the invalid marker.
     */
    public void setUpdateId(String UpdateId)
    {
        m_UpdateId = UpdateId;
    }

    public void setDeviceName(String DeviceName)
    {
        m_DeviceName = DeviceName;
    }

    public void setDisplayName(String DisplayName)
    {
        m_DisplayName = DisplayName;
    }

    public void setModelName(String ModelName)
    {
        m_ModelName = ModelName;
    }

    public void setVendorName(String VendorName)
    {
        m_VendorName = VendorName;
    }

    public void setCodeLevel(String CodeLevel)
    {
        m_CodeLevel = CodeLevel;
    }

    public void setSerialNumber(String SerialNumber)
    {
        m_SerialNumber = SerialNumber;
    }

    /**
     * Takes a short to match the SMALLINT column, so an int value needs an explicit cast. A cast
     * from an int above 32767 wraps: (short) 40000 becomes -25536.
     */
    public void setSpecificDeviceType(short SpecificDeviceType)
    {
        m_SpecificDeviceType = SpecificDeviceType;
    }

    public void setDisplayProductLabel(String DisplayProductLabel)
    {
        m_DisplayProductLabel = DisplayProductLabel;
    }

    public void setDisplayMachineType(String DisplayMachineType)
    {
        m_DisplayMachineType = DisplayMachineType;
    }

    public void setDisplayModelNumber(String DisplayModelNumber)
    {
        m_DisplayModelNumber = DisplayModelNumber;
    }

    public void setIpAddress(String IpAddress)
    {
        m_IpAddress = IpAddress;
    }

    public void setSecondIpAddress(String SecondIpAddress)
    {
        m_SecondIpAddress = SecondIpAddress;
    }

    public void setThirdIpAddress(String ThirdIpAddress)
    {
        m_ThirdIpAddress = ThirdIpAddress;
    }

    public void setIsManaged(short IsManaged)
    {
        m_IsManaged = IsManaged;
    }

    public void setUserProvidedLocation(String UserProvidedLocation)
    {
        m_UserProvidedLocation = UserProvidedLocation;
    }

    public void setTimeZone(String TimeZone)
    {
        m_TimeZone = TimeZone;
    }

    public void setElementManager(String ElementManager)
    {
        m_ElementManager = ElementManager;
    }

    public void setProbeStatus(short ProbeStatus)
    {
        m_ProbeStatus = ProbeStatus;
    }

    public void setProbeEnabled(short ProbeEnabled)
    {
        m_ProbeEnabled = ProbeEnabled;
    }

    public void setProbeDefined(short ProbeDefined)
    {
        m_ProbeDefined = ProbeDefined;
    }

    public void setProbeIntervalNumber(short ProbeIntervalNumber)
    {
        m_ProbeIntervalNumber = ProbeIntervalNumber;
    }

    public void setProbeJobRunNumber(int ProbeJobRunNumber)
    {
        m_ProbeJobRunNumber = ProbeJobRunNumber;
    }

    public void setProbeRepeatType(String ProbeRepeatType)
    {
        m_ProbeRepeatType = ProbeRepeatType;
    }

    public void setProbeScheduleType(String ProbeScheduleType)
    {
        m_ProbeScheduleType = ProbeScheduleType;
    }

    public void setProbeScheduleId(int ProbeScheduleId)
    {
        m_ProbeScheduleId = ProbeScheduleId;
    }

    /**
     * Accepts any double, including NaN and the infinities, and stores it unchanged. A call such
     * as setProbeStartDay(1) widens the int to 1.0.
     */
    public void setProbeStartDay(double ProbeStartDay)
    {
        m_ProbeStartDay = ProbeStartDay;
    }

    public void setProbeStartHour(double ProbeStartHour)
    {
        m_ProbeStartHour = ProbeStartHour;
    }

    public void setProbeStartMinute(double ProbeStartMinute)
    {
        m_ProbeStartMinute = ProbeStartMinute;
    }

    public void setProbeStartMonth(double ProbeStartMonth)
    {
        m_ProbeStartMonth = ProbeStartMonth;
    }

    public void setProbeStartYear(double ProbeStartYear)
    {
        m_ProbeStartYear = ProbeStartYear;
    }

    public void setProbeRunMonday(String ProbeRunMonday)
    {
        m_ProbeRunMonday = ProbeRunMonday;
    }

    public void setProbeRunTuesday(String ProbeRunTuesday)
    {
        m_ProbeRunTuesday = ProbeRunTuesday;
    }

    public void setProbeRunWednesday(String ProbeRunWednesday)
    {
        m_ProbeRunWednesday = ProbeRunWednesday;
    }

    public void setProbeRunThursday(String ProbeRunThursday)
    {
        m_ProbeRunThursday = ProbeRunThursday;
    }

    public void setProbeRunFriday(String ProbeRunFriday)
    {
        m_ProbeRunFriday = ProbeRunFriday;
    }

    public void setProbeRunSaturday(String ProbeRunSaturday)
    {
        m_ProbeRunSaturday = ProbeRunSaturday;
    }

    public void setProbeRunSunday(String ProbeRunSunday)
    {
        m_ProbeRunSunday = ProbeRunSunday;
    }

    /**
     * Stores the given Timestamp reference without copying it, so later changes to that object
     * through the caller's reference appear in this row.
     */
    public void setLastProbeTime(Timestamp LastProbeTime)
    {
        m_LastProbeTime = LastProbeTime;
    }

    public void setPmDefined(short PmDefined)
    {
        m_PmDefined = PmDefined;
    }

    public void setPmEnabled(short PmEnabled)
    {
        m_PmEnabled = PmEnabled;
    }

    public void setPmState(short PmState)
    {
        m_PmState = PmState;
    }

    public void setPmCompletion(short PmCompletion)
    {
        m_PmCompletion = PmCompletion;
    }

    public void setPmInterval(short PmInterval)
    {
        m_PmInterval = PmInterval;
    }

    public void setPmScheduler(String PmScheduler)
    {
        m_PmScheduler = PmScheduler;
    }

    /**
     * Takes an int for the INTEGER PM_SCHEDULE_ID column. Nothing checks that a schedule with this
     * id exists.
     */
    public void setPmScheduleId(int PmScheduleId)
    {
        m_PmScheduleId = PmScheduleId;
    }

    public void setLastSuccessfulPmTime(Timestamp LastSuccessfulPmTime)
    {
        m_LastSuccessfulPmTime = LastSuccessfulPmTime;
    }

    public void setTurboPerformance(short TurboPerformance)
    {
        m_TurboPerformance = TurboPerformance;
    }

    public void setUserAttrib1(String UserAttrib1)
    {
        m_UserAttrib1 = UserAttrib1;
    }

    public void setUserAttrib2(String UserAttrib2)
    {
        m_UserAttrib2 = UserAttrib2;
    }

    public void setUserAttrib3(String UserAttrib3)
    {
        m_UserAttrib3 = UserAttrib3;
    }

    /**
     * A long setter. An int argument widens without complaint, so setReadCache(5) stores 5L.
     */
    public void setReadCache(long ReadCache)
    {
        m_ReadCache = ReadCache;
    }

    public void setWriteCache(long WriteCache)
    {
        m_WriteCache = WriteCache;
    }

    public void setConsolidatedStatus(short ConsolidatedStatus)
    {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }

    public void setPropagatedStatus(short PropagatedStatus)
    {
        m_PropagatedStatus = PropagatedStatus;
    }

    public void setAckStatus(short AckStatus)
    {
        m_AckStatus = AckStatus;
    }

    public void setIsCompressionActive(short IsCompressionActive)
    {
        m_IsCompressionActive = IsCompressionActive;
    }

    public void setIsOptimizable(short IsOptimizable)
    {
        m_IsOptimizable = IsOptimizable;
    }

    public void setVirtualizerConnectionStatus(short VirtualizerConnectionStatus)
    {
        m_VirtualizerConnectionStatus = VirtualizerConnectionStatus;
    }

    public void setNodeWwn(String NodeWwn)
    {
        m_NodeWwn = NodeWwn;
    }

    public void setPhysicalDiskCapacity(long PhysicalDiskCapacity)
    {
        m_PhysicalDiskCapacity = PhysicalDiskCapacity;
    }

    /**
     * Percent setters store the number as given, with no rounding or clamping, so 150.0 or -1.0 is
     * kept as is.
     */
    public void setAllocationPercent(double AllocationPercent)
    {
        m_AllocationPercent = AllocationPercent;
    }

    public void setUsedSpace(long UsedSpace)
    {
        m_UsedSpace = UsedSpace;
    }

    public void setCompressionSavingPercent(double CompressionSavingPercent)
    {
        m_CompressionSavingPercent = CompressionSavingPercent;
    }

    public void setDeduplicationSavingPercent(double DeduplicationSavingPercent)
    {
        m_DeduplicationSavingPercent = DeduplicationSavingPercent;
    }

    public void setDataReductionSavingPercent(double DataReductionSavingPercent)
    {
        m_DataReductionSavingPercent = DataReductionSavingPercent;
    }

    public void setEffectiveCapacityPercent(double EffectiveCapacityPercent)
    {
        m_EffectiveCapacityPercent = EffectiveCapacityPercent;
    }

    public void setEffectiveCapacity(long EffectiveCapacity)
    {
        m_EffectiveCapacity = EffectiveCapacity;
    }

    public void setPoolCapacity(long PoolCapacity)
    {
        m_PoolCapacity = PoolCapacity;
    }

    public void setPoolReservedSpace(long PoolReservedSpace)
    {
        m_PoolReservedSpace = PoolReservedSpace;
    }

    public void setPoolUnreservedSpace(long PoolUnreservedSpace)
    {
        m_PoolUnreservedSpace = PoolUnreservedSpace;
    }

    public void setPoolUsedSpace(long PoolUsedSpace)
    {
        m_PoolUsedSpace = PoolUsedSpace;
    }

    public void setPoolAvailableSpace(long PoolAvailableSpace)
    {
        m_PoolAvailableSpace = PoolAvailableSpace;
    }

    public void setPoolAvailableSpacePercent(double PoolAvailableSpacePercent)
    {
        m_PoolAvailableSpacePercent = PoolAvailableSpacePercent;
    }

    public void setPoolShortfallPercent(double PoolShortfallPercent)
    {
        m_PoolShortfallPercent = PoolShortfallPercent;
    }

    public void setVolumeRelativeAssignedSpace(long VolumeRelativeAssignedSpace)
    {
        m_VolumeRelativeAssignedSpace = VolumeRelativeAssignedSpace;
    }

    public void setVolumeSpace(long VolumeSpace)
    {
        m_VolumeSpace = VolumeSpace;
    }

    public void setVolumeAssignedSpace(long VolumeAssignedSpace)
    {
        m_VolumeAssignedSpace = VolumeAssignedSpace;
    }

    public void setVolumeUnassignedSpace(long VolumeUnassignedSpace)
    {
        m_VolumeUnassignedSpace = VolumeUnassignedSpace;
    }

    public void setVolumeUnassignedSpacePercent(double VolumeUnassignedSpacePercent)
    {
        m_VolumeUnassignedSpacePercent = VolumeUnassignedSpacePercent;
    }

    public void setVolumeUnallocatedSpace(long VolumeUnallocatedSpace)
    {
        m_VolumeUnallocatedSpace = VolumeUnallocatedSpace;
    }

    public void setVolumeUnallocatableSpace(long VolumeUnallocatableSpace)
    {
        m_VolumeUnallocatableSpace = VolumeUnallocatableSpace;
    }

    public void setVolumeAllocatedSpace(long VolumeAllocatedSpace)
    {
        m_VolumeAllocatedSpace = VolumeAllocatedSpace;
    }

    /**
     * Count setters accept negative values and zero alike. Only the value left by clear() has a
     * fixed meaning in this class.
     */
    public void setNumConnectedPorts(int NumConnectedPorts)
    {
        m_NumConnectedPorts = NumConnectedPorts;
    }

    public void setNumPorts(int NumPorts)
    {
        m_NumPorts = NumPorts;
    }

    public void setNumManagedDisks(int NumManagedDisks)
    {
        m_NumManagedDisks = NumManagedDisks;
    }

    public void setNumDisks(int NumDisks)
    {
        m_NumDisks = NumDisks;
    }

    public void setNumVolumes(int NumVolumes)
    {
        m_NumVolumes = NumVolumes;
    }

    public void setNumPools(int NumPools)
    {
        m_NumPools = NumPools;
    }

    public void setNumFlashcopyVolumes(int NumFlashcopyVolumes)
    {
        m_NumFlashcopyVolumes = NumFlashcopyVolumes;
    }

    public void setNumMirroredVolumes(int NumMirroredVolumes)
    {
        m_NumMirroredVolumes = NumMirroredVolumes;
    }

    public void setNumProtectedVolumes(int NumProtectedVolumes)
    {
        m_NumProtectedVolumes = NumProtectedVolumes;
    }

    public void setNumReplicaAsynchVolumes(int NumReplicaAsynchVolumes)
    {
        m_NumReplicaAsynchVolumes = NumReplicaAsynchVolumes;
    }

    public void setNumReplicaSynchVolumes(int NumReplicaSynchVolumes)
    {
        m_NumReplicaSynchVolumes = NumReplicaSynchVolumes;
    }

    public void setNumUnprotectedVolumes(int NumUnprotectedVolumes)
    {
        m_NumUnprotectedVolumes = NumUnprotectedVolumes;
    }

    public void setNumStoragePools(int NumStoragePools)
    {
        m_NumStoragePools = NumStoragePools;
    }

    public void setNumNsds (int NumNsds)
    {
        m_NumNsds = NumNsds;
    }

    /**
     * Stores the reference directly, like the other Timestamp setters, so the caller and this row
     * share one mutable object.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }

	/**
	 * The setter for the VARCHAR column USER_PROVIDED_LOCATION2. It stores the String as given,
	 * null included.
	 */
	public void setUserProvidedLocation2(String userProvidedLocation2)
	{
		this.m_UserProvidedLocation2 = userProvidedLocation2;
	}

	/**
	 * Takes a short for the SMALLINT TOPOLOGY column. Callers holding an int must cast, with the
	 * same wrap-around above 32767.
	 */
	public void setTopology(short topology)
	{
		this.m_Topology = topology;
	}
    
    /**
     * Returns the string representation for the DB entry.
     */
    public String toString()
    {
        // The StringBuffer collects every line before one toString() call at the end. Its
        // synchronization adds a little cost but does not change the output.
        StringBuffer output = new StringBuffer();
        // Each column gets the same three appends: its name with a colon and two tabs, the value,
        // then a newline. A row with ID 7 therefore starts "ID:\t\t7\n".
        output.append("ID:\t\t"); //$NON-NLS-1$
        // Values are read through the public getters rather than the fields, so a subclass that
        // overrides a getter changes what toString() prints for that column.
        output.append(getId());
        output.append("\n"); //$NON-NLS-1$
        output.append("UPDATE_ID:\t\t"); //$NON-NLS-1$
        // StringBuffer.append writes a null String as the four characters null, so a field set to
        // null shows as "UPDATE_ID:\t\tnull".
        output.append(getUpdateId());
        output.append("\n"); //$NON-NLS-1$
        output.append("DEVICE_NAME:\t\t"); //$NON-NLS-1$
        output.append(getDeviceName());
        output.append("\n"); //$NON-NLS-1$
        output.append("DISPLAY_NAME:\t\t"); //$NON-NLS-1$
        output.append(getDisplayName());
        output.append("\n"); //$NON-NLS-1$
        output.append("MODEL_NAME:\t\t"); //$NON-NLS-1$
        output.append(getModelName());
        output.append("\n"); //$NON-NLS-1$
        output.append("VENDOR_NAME:\t\t"); //$NON-NLS-1$
        output.append(getVendorName());
        output.append("\n"); //$NON-NLS-1$
        output.append("CODE_LEVEL:\t\t"); //$NON-NLS-1$
        output.append(getCodeLevel());
        output.append("\n"); //$NON-NLS-1$
        output.append("SERIAL_NUMBER:\t\t"); //$NON-NLS-1$
        output.append(getSerialNumber());
        output.append("\n"); //$NON-NLS-1$
        output.append("SPECIFIC_DEVICE_TYPE:\t\t"); //$NON-NLS-1$
        // The short widens to int for append, so SMALLINT values print as plain decimals, for
        // example -32768 after clear().
        output.append(getSpecificDeviceType());
        output.append("\n"); //$NON-NLS-1$
        output.append("DISPLAY_PRODUCT_LABEL:\t\t"); //$NON-NLS-1$
        output.append(getDisplayProductLabel());
        output.append("\n"); //$NON-NLS-1$
        output.append("DISPLAY_MACHINE_TYPE:\t\t"); //$NON-NLS-1$
        output.append(getDisplayMachineType());
        output.append("\n"); //$NON-NLS-1$
        output.append("DISPLAY_MODEL_NUMBER:\t\t"); //$NON-NLS-1$
        output.append(getDisplayModelNumber());
        output.append("\n"); //$NON-NLS-1$
        output.append("IP_ADDRESS:\t\t"); //$NON-NLS-1$
        output.append(getIpAddress());
        output.append("\n"); //$NON-NLS-1$
        output.append("SECOND_IP_ADDRESS:\t\t"); //$NON-NLS-1$
        output.append(getSecondIpAddress());
        output.append("\n"); //$NON-NLS-1$
        output.append("THIRD_IP_ADDRESS:\t\t"); //$NON-NLS-1$
        output.append(getThirdIpAddress());
        output.append("\n"); //$NON-NLS-1$
        output.append("IS_MANAGED:\t\t"); //$NON-NLS-1$
        output.append(getIsManaged());
        output.append("\n"); //$NON-NLS-1$
        output.append("USER_PROVIDED_LOCATION:\t\t"); //$NON-NLS-1$
        output.append(getUserProvidedLocation());
        output.append("\n"); //$NON-NLS-1$
        output.append("TIME_ZONE:\t\t"); //$NON-NLS-1$
        output.append(getTimeZone());
        output.append("\n"); //$NON-NLS-1$
        output.append("ELEMENT_MANAGER:\t\t"); //$NON-NLS-1$
        output.append(getElementManager());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_STATUS:\t\t"); //$NON-NLS-1$
        output.append(getProbeStatus());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_ENABLED:\t\t"); //$NON-NLS-1$
        output.append(getProbeEnabled());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_DEFINED:\t\t"); //$NON-NLS-1$
        output.append(getProbeDefined());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_INTERVAL_NUMBER:\t\t"); //$NON-NLS-1$
        output.append(getProbeIntervalNumber());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_JOB_RUN_NUMBER:\t\t"); //$NON-NLS-1$
        output.append(getProbeJobRunNumber());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_REPEAT_TYPE:\t\t"); //$NON-NLS-1$
        output.append(getProbeRepeatType());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_SCHEDULE_TYPE:\t\t"); //$NON-NLS-1$
        output.append(getProbeScheduleType());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_SCHEDULE_ID:\t\t"); //$NON-NLS-1$
        output.append(getProbeScheduleId());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_START_DAY:\t\t"); //$NON-NLS-1$
        // Doubles are formatted as Double.toString would, so a start day of 5 prints as 5.0 and a
        // cleared field prints as 4.9E-324.
        output.append(getProbeStartDay());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_START_HOUR:\t\t"); //$NON-NLS-1$
        output.append(getProbeStartHour());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_START_MINUTE:\t\t"); //$NON-NLS-1$
        output.append(getProbeStartMinute());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_START_MONTH:\t\t"); //$NON-NLS-1$
        output.append(getProbeStartMonth());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_START_YEAR:\t\t"); //$NON-NLS-1$
        output.append(getProbeStartYear());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_RUN_MONDAY:\t\t"); //$NON-NLS-1$
        output.append(getProbeRunMonday());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_RUN_TUESDAY:\t\t"); //$NON-NLS-1$
        output.append(getProbeRunTuesday());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_RUN_WEDNESDAY:\t\t"); //$NON-NLS-1$
        output.append(getProbeRunWednesday());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_RUN_THURSDAY:\t\t"); //$NON-NLS-1$
        output.append(getProbeRunThursday());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_RUN_FRIDAY:\t\t"); //$NON-NLS-1$
        output.append(getProbeRunFriday());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_RUN_SATURDAY:\t\t"); //$NON-NLS-1$
        output.append(getProbeRunSaturday());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROBE_RUN_SUNDAY:\t\t"); //$NON-NLS-1$
        output.append(getProbeRunSunday());
        output.append("\n"); //$NON-NLS-1$
        output.append("LAST_PROBE_TIME:\t\t"); //$NON-NLS-1$
        // Timestamps go through append(Object), which uses String.valueOf: a non-null value prints
        // in Timestamp.toString form and a null prints as null.
        output.append(getLastProbeTime());
        output.append("\n"); //$NON-NLS-1$
        output.append("PM_DEFINED:\t\t"); //$NON-NLS-1$
        output.append(getPmDefined());
        output.append("\n"); //$NON-NLS-1$
        output.append("PM_ENABLED:\t\t"); //$NON-NLS-1$
        output.append(getPmEnabled());
        output.append("\n"); //$NON-NLS-1$
        output.append("PM_STATE:\t\t"); //$NON-NLS-1$
        output.append(getPmState());
        output.append("\n"); //$NON-NLS-1$
        output.append("PM_COMPLETION:\t\t"); //$NON-NLS-1$
        output.append(getPmCompletion());
        output.append("\n"); //$NON-NLS-1$
        output.append("PM_INTERVAL:\t\t"); //$NON-NLS-1$
        output.append(getPmInterval());
        output.append("\n"); //$NON-NLS-1$
        output.append("PM_SCHEDULER:\t\t"); //$NON-NLS-1$
        output.append(getPmScheduler());
        output.append("\n"); //$NON-NLS-1$
        output.append("PM_SCHEDULE_ID:\t\t"); //$NON-NLS-1$
        output.append(getPmScheduleId());
        output.append("\n"); //$NON-NLS-1$
        output.append("LAST_SUCCESSFUL_PM_TIME:\t\t"); //$NON-NLS-1$
        output.append(getLastSuccessfulPmTime());
        output.append("\n"); //$NON-NLS-1$
        output.append("TURBO_PERFORMANCE:\t\t"); //$NON-NLS-1$
        output.append(getTurboPerformance());
        output.append("\n"); //$NON-NLS-1$
        output.append("USER_ATTRIB1:\t\t"); //$NON-NLS-1$
        output.append(getUserAttrib1());
        output.append("\n"); //$NON-NLS-1$
        output.append("USER_ATTRIB2:\t\t"); //$NON-NLS-1$
        output.append(getUserAttrib2());
        output.append("\n"); //$NON-NLS-1$
        output.append("USER_ATTRIB3:\t\t"); //$NON-NLS-1$
        output.append(getUserAttrib3());
        output.append("\n"); //$NON-NLS-1$
        output.append("READ_CACHE:\t\t"); //$NON-NLS-1$
        // Long values print in full, so a cleared READ_CACHE prints as -9223372036854775808.
        output.append(getReadCache());
        output.append("\n"); //$NON-NLS-1$
        output.append("WRITE_CACHE:\t\t"); //$NON-NLS-1$
        output.append(getWriteCache());
        output.append("\n"); //$NON-NLS-1$
        output.append("CONSOLIDATED_STATUS:\t\t"); //$NON-NLS-1$
        output.append(getConsolidatedStatus());
        output.append("\n"); //$NON-NLS-1$
        output.append("PROPAGATED_STATUS:\t\t"); //$NON-NLS-1$
        output.append(getPropagatedStatus());
        output.append("\n"); //$NON-NLS-1$
        output.append("ACK_STATUS:\t\t"); //$NON-NLS-1$
        output.append(getAckStatus());
        output.append("\n"); //$NON-NLS-1$
        output.append("IS_COMPRESSION_ACTIVE:\t\t"); //$NON-NLS-1$
        output.append(getIsCompressionActive());
        output.append("\n"); //$NON-NLS-1$
        output.append("IS_OPTIMIZABLE:\t\t"); //$NON-NLS-1$
        output.append(getIsOptimizable());
        output.append("\n"); //$NON-NLS-1$
        output.append("VIRTUALIZER_CONNECTION_STATUS:\t\t"); //$NON-NLS-1$
        output.append(getVirtualizerConnectionStatus());
        output.append("\n"); //$NON-NLS-1$
        output.append("NODE_WWN:\t\t"); //$NON-NLS-1$
        output.append(getNodeWwn());
        output.append("\n"); //$NON-NLS-1$
        output.append("PHYSICAL_DISK_CAPACITY:\t\t"); //$NON-NLS-1$
        output.append(getPhysicalDiskCapacity());
        output.append("\n"); //$NON-NLS-1$
        output.append("ALLOCATION_PERCENT:\t\t"); //$NON-NLS-1$
        output.append(getAllocationPercent());
        output.append("\n"); //$NON-NLS-1$
        output.append("USED_SPACE:\t\t"); //$NON-NLS-1$
        output.append(getUsedSpace());
        output.append("\n"); //$NON-NLS-1$
        output.append("COMPRESSION_SAVING_PERCENT:\t\t"); //$NON-NLS-1$
        output.append(getCompressionSavingPercent());
        output.append("\n"); //$NON-NLS-1$
        output.append("DEDUPLICATION_SAVING_PERCENT:\t\t"); //$NON-NLS-1$
        output.append(getDeduplicationSavingPercent());
        output.append("\n"); //$NON-NLS-1$
        output.append("DATA_REDUCTION_SAVING_PERCENT:\t\t"); //$NON-NLS-1$
        output.append(getDataReductionSavingPercent());
        output.append("\n"); //$NON-NLS-1$
        output.append("EFFECTIVE_CAPACITY_PERCENT:\t\t"); //$NON-NLS-1$
        output.append(getEffectiveCapacityPercent());
        output.append("\n"); //$NON-NLS-1$
        output.append("EFFECTIVE_CAPACITY:\t\t"); //$NON-NLS-1$
        output.append(getEffectiveCapacity());
        output.append("\n"); //$NON-NLS-1$
        output.append("POOL_CAPACITY:\t\t"); //$NON-NLS-1$
        output.append(getPoolCapacity());
        output.append("\n"); //$NON-NLS-1$
        output.append("POOL_RESERVED_SPACE:\t\t"); //$NON-NLS-1$
        output.append(getPoolReservedSpace());
        output.append("\n"); //$NON-NLS-1$
        output.append("POOL_UNRESERVED_SPACE:\t\t"); //$NON-NLS-1$
        output.append(getPoolUnreservedSpace());
        output.append("\n"); //$NON-NLS-1$
        output.append("POOL_USED_SPACE:\t\t"); //$NON-NLS-1$
        output.append(getPoolUsedSpace());
        output.append("\n"); //$NON-NLS-1$
        output.append("POOL_AVAILABLE_SPACE:\t\t"); //$NON-NLS-1$
        output.append(getPoolAvailableSpace());
        output.append("\n"); //$NON-NLS-1$
        output.append("POOL_AVAILABLE_SPACE_PERCENT:\t\t"); //$NON-NLS-1$
        output.append(getPoolAvailableSpacePercent());
        output.append("\n"); //$NON-NLS-1$
        output.append("POOL_SHORTFALL_PERCENT:\t\t"); //$NON-NLS-1$
        output.append(getPoolShortfallPercent());
        output.append("\n"); //$NON-NLS-1$
        output.append("VOLUME_RELATIVE_ASSIGNED_SPACE:\t\t"); //$NON-NLS-1$
        output.append(getVolumeRelativeAssignedSpace());
        output.append("\n"); //$NON-NLS-1$
        output.append("VOLUME_SPACE:\t\t"); //$NON-NLS-1$
        output.append(getVolumeSpace());
        output.append("\n"); //$NON-NLS-1$
        output.append("VOLUME_ASSIGNED_SPACE:\t\t"); //$NON-NLS-1$
        output.append(getVolumeAssignedSpace());
        output.append("\n"); //$NON-NLS-1$
        output.append("VOLUME_UNASSIGNED_SPACE:\t\t"); //$NON-NLS-1$
        output.append(getVolumeUnassignedSpace());
        output.append("\n"); //$NON-NLS-1$
        output.append("VOLUME_UNASSIGNED_SPACE_PERCENT:\t\t"); //$NON-NLS-1$
        output.append(getVolumeUnassignedSpacePercent());
        output.append("\n"); //$NON-NLS-1$
        output.append("VOLUME_UNALLOCATED_SPACE:\t\t"); //$NON-NLS-1$
        output.append(getVolumeUnallocatedSpace());
        output.append("\n"); //$NON-NLS-1$
        output.append("VOLUME_UNALLOCATABLE_SPACE:\t\t"); //$NON-NLS-1$
        output.append(getVolumeUnallocatableSpace());
        output.append("\n"); //$NON-NLS-1$
        output.append("VOLUME_ALLOCATED_SPACE:\t\t"); //$NON-NLS-1$
        output.append(getVolumeAllocatedSpace());
        output.append("\n"); //$NON-NLS-1$
        output.append("NUM_CONNECTED_PORTS:\t\t"); //$NON-NLS-1$
        output.append(getNumConnectedPorts());
        output.append("\n"); //$NON-NLS-1$
        output.append("NUM_PORTS:\t\t"); //$NON-NLS-1$
        output.append(getNumPorts());
        output.append("\n"); //$NON-NLS-1$
        output.append("NUM_MANAGED_DISKS:\t\t"); //$NON-NLS-1$
        output.append(getNumManagedDisks());
        output.append("\n"); //$NON-NLS-1$
        output.append("NUM_DISKS:\t\t"); //$NON-NLS-1$
        output.append(getNumDisks());
        output.append("\n"); //$NON-NLS-1$
        output.append("NUM_VOLUMES:\t\t"); //$NON-NLS-1$
        output.append(getNumVolumes());
        output.append("\n"); //$NON-NLS-1$
        output.append("NUM_POOLS:\t\t"); //$NON-NLS-1$
        output.append(getNumPools());
        output.append("\n"); //$NON-NLS-1$
        output.append("NUM_FLASHCOPY_VOLUMES:\t\t"); //$NON-NLS-1$
        output.append(getNumFlashcopyVolumes());
        output.append("\n"); //$NON-NLS-1$
        output.append("NUM_MIRRORED_VOLUMES:\t\t"); //$NON-NLS-1$
        output.append(getNumMirroredVolumes());
        output.append("\n"); //$NON-NLS-1$
        output.append("NUM_PROTECTED_VOLUMES:\t\t"); //$NON-NLS-1$
        output.append(getNumProtectedVolumes());
        output.append("\n"); //$NON-NLS-1$
        output.append("NUM_REPLICA_ASYNCH_VOLUMES:\t\t"); //$NON-NLS-1$
        output.append(getNumReplicaAsynchVolumes());
        output.append("\n"); //$NON-NLS-1$
        output.append("NUM_REPLICA_SYNCH_VOLUMES:\t\t"); //$NON-NLS-1$
        output.append(getNumReplicaSynchVolumes());
        output.append("\n"); //$NON-NLS-1$
        output.append("NUM_UNPROTECTED_VOLUMES:\t\t"); //$NON-NLS-1$
        output.append(getNumUnprotectedVolumes());
        output.append("\n"); //$NON-NLS-1$
        output.append("NUM_STORAGE_POOLS:\t\t"); //$NON-NLS-1$
        output.append(getNumStoragePools());
        output.append("\n"); //$NON-NLS-1$
        output.append("NUM_NSDS:\t\t"); //$NON-NLS-1$
        output.append(getNumNsds());
        output.append("\n"); //$NON-NLS-1$
        output.append("UPDATE_TIMESTAMP:\t\t"); //$NON-NLS-1$
        output.append(getUpdateTimestamp());
        output.append("\n"); //$NON-NLS-1$
        // USER_PROVIDED_LOCATION2 and TOPOLOGY are printed last, in field order. The output
        // therefore follows the field declarations from ID through TOPOLOGY.
        output.append("USER_PROVIDED_LOCATION2:\t\t"); //$NON-NLS-1$
        output.append(getUserProvidedLocation2());
        output.append("\n"); //$NON-NLS-1$
        output.append("TOPOLOGY:\t\t"); //$NON-NLS-1$
        output.append(getTopology());
        // The final newline is kept, so the text ends with "\n" and several rows joined together
        // stay on separate lines.
        output.append("\n"); //$NON-NLS-1$

        // A new String is built on every call and nothing is cached, so the output reflects the
        // field values at the moment of the call.
        return output.toString();
    }

    /**
     * Clears all data contained in this object.
     */
    public void clear()
    {
        // Each field is overwritten with a sentinel rather than zero or null, so a cleared row can
        // be told apart from one holding real zeros. The int, short and long fields get
        // Integer.MIN_VALUE, Short.MIN_VALUE and Long.MIN_VALUE, the double fields get
        // Double.MIN_VALUE, and the String and Timestamp fields get the DBConstants invalid
        // markers.
        m_Id = Integer.MIN_VALUE;
        // Every String field receives the same DBConstants marker, so a cleared DEVICE_NAME and a
        // cleared NODE_WWN hold the same reference.
        m_UpdateId = DBConstants.INVALID_STRING_VALUE;
        m_DeviceName = DBConstants.INVALID_STRING_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_ModelName = DBConstants.INVALID_STRING_VALUE;
        m_VendorName = DBConstants.INVALID_STRING_VALUE;
        m_CodeLevel = DBConstants.INVALID_STRING_VALUE;
        m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
        // Short.MIN_VALUE is -32768, and every SMALLINT-backed field uses it as its cleared value.
        m_SpecificDeviceType = Short.MIN_VALUE;
        m_DisplayProductLabel = DBConstants.INVALID_STRING_VALUE;
        m_DisplayMachineType = DBConstants.INVALID_STRING_VALUE;
        m_DisplayModelNumber = DBConstants.INVALID_STRING_VALUE;
        m_IpAddress = DBConstants.INVALID_STRING_VALUE;
        m_SecondIpAddress = DBConstants.INVALID_STRING_VALUE;
        m_ThirdIpAddress = DBConstants.INVALID_STRING_VALUE;
        m_IsManaged = Short.MIN_VALUE;
        m_UserProvidedLocation = DBConstants.INVALID_STRING_VALUE;
        m_TimeZone = DBConstants.INVALID_STRING_VALUE;
        m_ElementManager = DBConstants.INVALID_STRING_VALUE;
        m_ProbeStatus = Short.MIN_VALUE;
        m_ProbeEnabled = Short.MIN_VALUE;
        m_ProbeDefined = Short.MIN_VALUE;
        m_ProbeIntervalNumber = Short.MIN_VALUE;
        m_ProbeJobRunNumber = Integer.MIN_VALUE;
        m_ProbeRepeatType = DBConstants.INVALID_STRING_VALUE;
        m_ProbeScheduleType = DBConstants.INVALID_STRING_VALUE;
        m_ProbeScheduleId = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
        // one. A cleared probe start part or percent therefore still tests greater than zero.
        m_ProbeStartDay = Double.MIN_VALUE;
        m_ProbeStartHour = Double.MIN_VALUE;
        m_ProbeStartMinute = Double.MIN_VALUE;
        m_ProbeStartMonth = Double.MIN_VALUE;
        m_ProbeStartYear = Double.MIN_VALUE;
        m_ProbeRunMonday = DBConstants.INVALID_STRING_VALUE;
        m_ProbeRunTuesday = DBConstants.INVALID_STRING_VALUE;
        m_ProbeRunWednesday = DBConstants.INVALID_STRING_VALUE;
        m_ProbeRunThursday = DBConstants.INVALID_STRING_VALUE;
        m_ProbeRunFriday = DBConstants.INVALID_STRING_VALUE;
        m_ProbeRunSaturday = DBConstants.INVALID_STRING_VALUE;
        m_ProbeRunSunday = DBConstants.INVALID_STRING_VALUE;
        // All three Timestamp fields receive the same DBConstants.INVALID_TIMESTAMP_VALUE
        // reference. A cleared timestamp is recognised by comparing it with that constant.
        m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_PmDefined = Short.MIN_VALUE;
        m_PmEnabled = Short.MIN_VALUE;
        m_PmState = Short.MIN_VALUE;
        m_PmCompletion = Short.MIN_VALUE;
        m_PmInterval = Short.MIN_VALUE;
        m_PmScheduler = DBConstants.INVALID_STRING_VALUE;
        m_PmScheduleId = Integer.MIN_VALUE;
        m_LastSuccessfulPmTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_TurboPerformance = Short.MIN_VALUE;
        m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
        // Long.MIN_VALUE, which is -9223372036854775808, marks every cleared BIGINT-backed field.
        m_ReadCache = Long.MIN_VALUE;
        m_WriteCache = Long.MIN_VALUE;
        m_ConsolidatedStatus = Short.MIN_VALUE;
        m_PropagatedStatus = Short.MIN_VALUE;
        m_AckStatus = Short.MIN_VALUE;
        m_IsCompressionActive = Short.MIN_VALUE;
        m_IsOptimizable = Short.MIN_VALUE;
        m_VirtualizerConnectionStatus = Short.MIN_VALUE;
        m_NodeWwn = DBConstants.INVALID_STRING_VALUE;
        m_PhysicalDiskCapacity = Long.MIN_VALUE;
        m_AllocationPercent = Double.MIN_VALUE;
        m_UsedSpace = Long.MIN_VALUE;
        m_CompressionSavingPercent = Double.MIN_VALUE;
        m_DeduplicationSavingPercent = Double.MIN_VALUE;
        m_DataReductionSavingPercent = Double.MIN_VALUE;
        m_EffectiveCapacityPercent = Double.MIN_VALUE;
        m_EffectiveCapacity = Long.MIN_VALUE;
        m_PoolCapacity = Long.MIN_VALUE;
        m_PoolReservedSpace = Long.MIN_VALUE;
        m_PoolUnreservedSpace = Long.MIN_VALUE;
        m_PoolUsedSpace = Long.MIN_VALUE;
        m_PoolAvailableSpace = Long.MIN_VALUE;
        m_PoolAvailableSpacePercent = Double.MIN_VALUE;
        m_PoolShortfallPercent = Double.MIN_VALUE;
        m_VolumeRelativeAssignedSpace = Long.MIN_VALUE;
        m_VolumeSpace = Long.MIN_VALUE;
        m_VolumeAssignedSpace = Long.MIN_VALUE;
        m_VolumeUnassignedSpace = Long.MIN_VALUE;
        m_VolumeUnassignedSpacePercent = Double.MIN_VALUE;
        m_VolumeUnallocatedSpace = Long.MIN_VALUE;
        m_VolumeUnallocatableSpace = Long.MIN_VALUE;
        m_VolumeAllocatedSpace = Long.MIN_VALUE;
        // Counts reset to Integer.MIN_VALUE. Summing counts from a cleared row without checking
        // them first gives large negative totals or wraps around.
        m_NumConnectedPorts = Integer.MIN_VALUE;
        m_NumPorts = Integer.MIN_VALUE;
        m_NumManagedDisks = Integer.MIN_VALUE;
        m_NumDisks = Integer.MIN_VALUE;
        m_NumVolumes = Integer.MIN_VALUE;
        m_NumPools = Integer.MIN_VALUE;
        m_NumFlashcopyVolumes = Integer.MIN_VALUE;
        m_NumMirroredVolumes = Integer.MIN_VALUE;
        m_NumProtectedVolumes = Integer.MIN_VALUE;
        m_NumReplicaAsynchVolumes = Integer.MIN_VALUE;
        m_NumReplicaSynchVolumes = Integer.MIN_VALUE;
        m_NumUnprotectedVolumes = Integer.MIN_VALUE;
        m_NumStoragePools = Integer.MIN_VALUE;
        m_NumNsds = Integer.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        // The last two fields are reset here as well. A new column needs a line in this method
        // too, or clear() leaves that column's previous value in place.
        m_UserProvidedLocation2 = DBConstants.INVALID_STRING_VALUE;
        m_Topology = Short.MIN_VALUE;
    }
    
    /**
     * Returns the table name associated with this class.
     *
     * @return
     *      The table name.
     */
    public static String getTablename()
    {
        // Static, so the call is resolved through the class named at the call site. A subclass
        // that declares its own getTablename hides this one rather than overriding it, and
        // TBlockStorageSystemTable.getTablename() keeps returning T_BLOCK_STORAGE_SYSTEM.
        return TABLE_NM;
    }

    /**
     * Returns the column meta data associated with the specified column
     * name.
     *
     * @param colName
     *      The name of the desired column.
     * @return
     *      A ColumnInfo instance containing the details for the specified
     *      column name or null if the column is not found.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Hashtable does not accept null keys, so a null colName makes get throw
        // NullPointerException instead of returning null. Any other name that is not a key yields
        // null.
        ColumnInfo columnInfo = m_colList.get(colName);

        // Hands back the result of clone() rather than the stored instance. How far the copy goes
        // depends on ColumnInfo.clone, and the cast narrows its result back to ColumnInfo.
        return (columnInfo != null) ? (ColumnInfo) columnInfo.clone() : null;
    }

    /**
     * Returns the complete list of available table columns.
     */
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // Hashtable.clone copies the table but not its keys or values. The returned map can
        // therefore gain or lose entries without touching m_colList, yet its ColumnInfo values are
        // the very objects the static map holds. Editing one of them changes what every later
        // getColumns() call returns and what getColumnInfo clones from.
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }
}
