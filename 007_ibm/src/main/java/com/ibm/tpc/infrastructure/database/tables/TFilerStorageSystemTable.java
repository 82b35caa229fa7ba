/*
 * Holds one row of the T_FILER_STORAGE_SYSTEM table in memory and describes that table's columns
 * to callers that need their SQL types. A class-wide Hashtable is filled once by the static
 * initializer. It maps each of the 68 column names to a ColumnInfo carrying the table name, the
 * column name and its java.sql.Types code, and getColumnInfo and getColumns return a cloned entry
 * or a cloned table rather than the stored map. Each column also has a protected instance field
 * with a plain getter and setter, and the field's Java type follows the column's SQL type. clear()
 * resets every field to a per-type sentinel, and toString() prints every column as its name, two
 * tabs and its value, one column per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Declared abstract, so a row object is only made through a subclass. Subclasses inherit the
 * protected fields and may assign them directly instead of using the setters; the setters hold no
 * logic of their own, so either way gives the same result. Everything static here, the table name
 * and the column map, is shared by all subclasses and all instances.
 */
public abstract class TFilerStorageSystemTable extends DBTable
{
	/**
	 * Table name returned by getTablename(). The static initializer writes the same text as a
	 * literal in each ColumnInfo rather than reading this constant. Renaming the table therefore
	 * means changing this line and all 68 setTableName calls, or getTablename() and the column
	 * metadata will disagree.
	 */
	protected final static String TABLE_NM = "T_FILER_STORAGE_SYSTEM";

	/**
	 * Class-wide column map keyed by the exact upper-case column name. The static initializer
	 * fills it once when the class is loaded, and no method shown here writes to it afterwards.
	 * Hashtable synchronizes each call, and the static methods below never hand out the stored map
	 * itself. A lookup key must match case as written, so "id" finds nothing.
	 */
	private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();
		/**
		 * Row identity, an int matching the INTEGER type registered for ID. Like every field here
		 * it starts at the Java default (0 for numbers, null for object fields). It only takes the
		 * Integer.MIN_VALUE sentinel once clear() runs, and nothing in this class calls clear()
		 * itself.
		 */
		protected int m_Id;
	
	/**
	 * String fields such as this one back VARCHAR columns in the map. The field holds whatever the
	 * setter was given, including null, with no length or format check.
	 */
	protected String m_UpdateId;
	
	protected String m_DeviceName;
	
	protected String m_DisplayName;
	
	protected String m_ModelName;
	
	protected String m_VendorName;
	
	protected String m_CodeLevel;
	
	protected String m_SerialNumber;
	
	/**
	 * SMALLINT columns are held as short, so values are limited to -32768..32767. A caller holding
	 * an int must cast it, and casting 40000 to short wraps to -25536 before the value ever
	 * reaches this field.
	 */
	protected short m_SpecificDeviceType;
	
	protected String m_DisplayProductLabel;
	
	protected String m_DisplayMachineType;
	
	protected String m_DisplayModelNumber;
	
	protected String m_IpAddress;
	
	/**
	 * Also a SMALLINT-backed short. Although the name reads as yes or no, the type accepts any
	 * short, and no code here restricts it to 0 or 1.
	 */
	protected short m_IsManaged;
	
	protected short m_IsCompressionActive;
	
	protected String m_UserProvidedLocation;
	
	protected String m_TimeZone;
	
	protected String m_ElementManager;
	
	/**
	 * The probe status, enabled, defined and interval fields are all shorts backed by SMALLINT
	 * columns. No code here ties one to another, so setting one leaves the rest unchanged.
	 */
	protected short m_ProbeStatus;
	
	protected short m_ProbeEnabled;
	
	protected short m_ProbeDefined;
	
	protected short m_ProbeIntervalNumber;
	
	/**
	 * INTEGER column held as int. Unlike the short fields beside it, it can range up to
	 * 2147483647.
	 */
	protected int m_ProbeJobRunNumber;
	
	/**
	 * Held as a String, although the column is registered as CHAR rather than VARCHAR. The CHAR
	 * type code reaches callers only through ColumnInfo, and the setter neither pads nor trims
	 * what it stores.
	 */
	protected String m_ProbeRepeatType;
	
	protected String m_ProbeScheduleType;
	
	protected int m_ProbeScheduleId;
	
	/**
	 * The five start fields (day, hour, minute, month and year) are doubles backing DECIMAL
	 * columns. A whole number such as a start hour of 14 is therefore stored as 14.0 and prints
	 * that way in toString().
	 */
	protected double m_ProbeStartDay;
	
	protected double m_ProbeStartHour;
	
	protected double m_ProbeStartMinute;
	
	protected double m_ProbeStartMonth;
	
	protected double m_ProbeStartYear;
	
	/**
	 * One CHAR-backed String per weekday, Monday through Sunday, each set and read on its own. The
	 * class keeps no combined value across the seven days.
	 */
	protected String m_ProbeRunMonday;
	
	protected String m_ProbeRunTuesday;
	
	protected String m_ProbeRunWednesday;
	
	protected String m_ProbeRunThursday;
	
	protected String m_ProbeRunFriday;
	
	protected String m_ProbeRunSaturday;
	
	protected String m_ProbeRunSunday;
	
	/**
	 * TIMESTAMP columns are held as java.sql.Timestamp references. The setter stores the reference
	 * it is given, so a caller that later changes that Timestamp object also changes what this row
	 * reports.
	 */
	protected Timestamp m_LastProbeTime;
	
	/**
	 * PM_DEFINED through PM_INTERVAL are SMALLINT columns held as shorts. Next to them sit a
	 * VARCHAR scheduler string, an INTEGER schedule id and a TIMESTAMP, all handled exactly like
	 * the probe fields above.
	 */
	protected short m_PmDefined;
	
	protected short m_PmEnabled;
	
	protected short m_PmState;
	
	protected short m_PmCompletion;
	
	protected short m_PmInterval;
	
	protected String m_PmScheduler;
	
	protected int m_PmScheduleId;
	
	protected Timestamp m_LastSuccessfulPmTime;
	
	protected short m_TurboPerformance;
	
	/**
	 * Three free-form VARCHAR attributes held as Strings. They are reset, printed and registered
	 * like any other column and get no special handling.
	 */
	protected String m_UserAttrib1;
	
	protected String m_UserAttrib2;
	
	protected String m_UserAttrib3;
	
	/**
	 * Three status shorts for SMALLINT columns. No code here derives one from another, so keeping
	 * them consistent rests with whatever code sets them.
	 */
	protected short m_ConsolidatedStatus;
	
	protected short m_PropagatedStatus;
	
	protected short m_AckStatus;
	
	/**
	 * Capacity and space columns are BIGINT, held as long so values beyond 2147483647 fit. The
	 * class does not check that used plus free equals capacity, or that any of them is
	 * non-negative.
	 */
	protected long m_PhysicalDiskCapacity;
	
	protected long m_FsCapacity;
	
	protected long m_FsMountedCapacity;
	
	protected long m_FsSnapshotSpace;
	
	protected long m_FsFreeSpace;
	
	protected long m_FsUsedSpace;
	
	/**
	 * The only column registered as java.sql.Types.DOUBLE rather than DECIMAL. It is stored as
	 * given and never computed from the used-space and capacity fields. A caller that changes used
	 * space must also set this field if the two are to agree.
	 */
	protected double m_FsUsedSpacePercent;
	
	/**
	 * SHARED_FILESYSTEMS, SHARED_FILESYSTEM_ID and SHARED_GPFS_SS_ID are INTEGER columns held as
	 * int, while SHARED_FILESYSTEM_NAME is a VARCHAR held as a String.
	 */
	protected int m_SharedFilesystems;
	
	protected int m_SharedFilesystemId;
	
	protected String m_SharedFilesystemName;
	
	protected int m_SharedGpfsSsId;
	
	/**
	 * Counts held as int for INTEGER columns. Nothing here keeps them in step with the capacity
	 * figures or with each other.
	 */
	protected int m_NumFilesystems;
	
	protected int m_NumDisks;
	
	/**
	 * Last of the 68 fields. The field list, the column constants, the map entries, the getters,
	 * the setters, toString() and clear() all list the columns in the same order, ending with
	 * UPDATE_TIMESTAMP. A new column therefore needs an entry in each of those seven places.
	 */
	protected Timestamp m_UpdateTimestamp;

	/**
	 * Public names for each column, equal to the keys of the column map. The static initializer
	 * writes these keys out again as separate literals, so passing these constants to
	 * getColumnInfo() avoids a misspelled lookup.
	 */
	public static final String ID = "ID";
	public static final String UPDATE_ID = "UPDATE_ID";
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
	public static final String IS_MANAGED = "IS_MANAGED";
	public static final String IS_COMPRESSION_ACTIVE = "IS_COMPRESSION_ACTIVE";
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
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public static final String ACK_STATUS = "ACK_STATUS";
	public static final String PHYSICAL_DISK_CAPACITY = "PHYSICAL_DISK_CAPACITY";
	public static final String FS_CAPACITY = "FS_CAPACITY";
	public static final String FS_MOUNTED_CAPACITY = "FS_MOUNTED_CAPACITY";
	public static final String FS_SNAPSHOT_SPACE = "FS_SNAPSHOT_SPACE";
	public static final String FS_FREE_SPACE = "FS_FREE_SPACE";
	public static final String FS_USED_SPACE = "FS_USED_SPACE";
	public static final String FS_USED_SPACE_PERCENT = "FS_USED_SPACE_PERCENT";
	public static final String SHARED_FILESYSTEMS = "SHARED_FILESYSTEMS";
	public static final String SHARED_FILESYSTEM_ID = "SHARED_FILESYSTEM_ID";
	public static final String SHARED_FILESYSTEM_NAME = "SHARED_FILESYSTEM_NAME";
	public static final String SHARED_GPFS_SS_ID = "SHARED_GPFS_SS_ID";
	public static final String NUM_FILESYSTEMS = "NUM_FILESYSTEMS";
	public static final String NUM_DISKS = "NUM_DISKS";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	static {
		
		// One local variable is reused for every column. Each block assigns a fresh ColumnInfo
		// before setting it, so no two map entries share an object and changing one entry cannot
		// change another.
		ColumnInfo colInfo = null;
		
		// Each block follows the same steps: create the ColumnInfo, set the table name, set the
		// column name, set the java.sql.Types code, then put it under the column name. The key and
		// the setName text must match, or a lookup by name would return metadata naming a
		// different column.
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		// Hashtable.put on a key already present replaces the earlier entry, so a repeated column
		// name would keep only the last block's ColumnInfo. Each of the 68 keys written here is
		// distinct.
		m_colList.put("ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("UPDATE_ID");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("UPDATE_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("DEVICE_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DEVICE_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("DISPLAY_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DISPLAY_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("MODEL_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("MODEL_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("VENDOR_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("VENDOR_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("CODE_LEVEL");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("CODE_LEVEL", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("SERIAL_NUMBER");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("SERIAL_NUMBER", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("SPECIFIC_DEVICE_TYPE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		// SMALLINT here is why the matching field, getter and setter use short. The type code and
		// the Java field type must change together.
		m_colList.put("SPECIFIC_DEVICE_TYPE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("DISPLAY_PRODUCT_LABEL");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DISPLAY_PRODUCT_LABEL", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("DISPLAY_MACHINE_TYPE");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DISPLAY_MACHINE_TYPE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("DISPLAY_MODEL_NUMBER");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DISPLAY_MODEL_NUMBER", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("IP_ADDRESS");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("IP_ADDRESS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("IS_MANAGED");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("IS_MANAGED", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("IS_COMPRESSION_ACTIVE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("IS_COMPRESSION_ACTIVE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("USER_PROVIDED_LOCATION");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_PROVIDED_LOCATION", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("TIME_ZONE");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("TIME_ZONE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("ELEMENT_MANAGER");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("ELEMENT_MANAGER", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("PROBE_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_ENABLED");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("PROBE_ENABLED", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_DEFINED");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("PROBE_DEFINED", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_INTERVAL_NUMBER");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("PROBE_INTERVAL_NUMBER", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_JOB_RUN_NUMBER");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("PROBE_JOB_RUN_NUMBER", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_REPEAT_TYPE");
		colInfo.setDataType(java.sql.Types.CHAR);
		// CHAR rather than VARCHAR. The Java side still holds a String, so the distinction exists
		// only in this type code.
		m_colList.put("PROBE_REPEAT_TYPE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_SCHEDULE_TYPE");
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("PROBE_SCHEDULE_TYPE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_SCHEDULE_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("PROBE_SCHEDULE_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_START_DAY");
		colInfo.setDataType(java.sql.Types.DECIMAL);
		// DECIMAL entries pair with double fields. The registered type says DECIMAL while the row
		// object holds a double, so any conversion between them happens outside this class.
		m_colList.put("PROBE_START_DAY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_START_HOUR");
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("PROBE_START_HOUR", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_START_MINUTE");
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("PROBE_START_MINUTE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_START_MONTH");
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("PROBE_START_MONTH", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_START_YEAR");
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("PROBE_START_YEAR", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_RUN_MONDAY");
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("PROBE_RUN_MONDAY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_RUN_TUESDAY");
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("PROBE_RUN_TUESDAY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_RUN_WEDNESDAY");
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("PROBE_RUN_WEDNESDAY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_RUN_THURSDAY");
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("PROBE_RUN_THURSDAY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_RUN_FRIDAY");
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("PROBE_RUN_FRIDAY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_RUN_SATURDAY");
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("PROBE_RUN_SATURDAY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROBE_RUN_SUNDAY");
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("PROBE_RUN_SUNDAY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("LAST_PROBE_TIME");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		// TIMESTAMP entries pair with java.sql.Timestamp fields, the only reference type besides
		// String among the fields.
		m_colList.put("LAST_PROBE_TIME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PM_DEFINED");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("PM_DEFINED", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PM_ENABLED");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("PM_ENABLED", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PM_STATE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("PM_STATE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PM_COMPLETION");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("PM_COMPLETION", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PM_INTERVAL");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("PM_INTERVAL", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PM_SCHEDULER");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("PM_SCHEDULER", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PM_SCHEDULE_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("PM_SCHEDULE_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("LAST_SUCCESSFUL_PM_TIME");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("LAST_SUCCESSFUL_PM_TIME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("TURBO_PERFORMANCE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("TURBO_PERFORMANCE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("USER_ATTRIB1");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_ATTRIB1", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("USER_ATTRIB2");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_ATTRIB2", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("USER_ATTRIB3");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_ATTRIB3", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("CONSOLIDATED_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("CONSOLIDATED_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PROPAGATED_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("PROPAGATED_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("ACK_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("ACK_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("PHYSICAL_DISK_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		// BIGINT entries pair with long fields, the widest integer type used here.
		m_colList.put("PHYSICAL_DISK_CAPACITY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("FS_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("FS_CAPACITY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("FS_MOUNTED_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("FS_MOUNTED_CAPACITY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("FS_SNAPSHOT_SPACE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("FS_SNAPSHOT_SPACE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("FS_FREE_SPACE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("FS_FREE_SPACE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("FS_USED_SPACE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("FS_USED_SPACE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("FS_USED_SPACE_PERCENT");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		// The single DOUBLE entry; every other fractional column is registered as DECIMAL.
		m_colList.put("FS_USED_SPACE_PERCENT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("SHARED_FILESYSTEMS");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SHARED_FILESYSTEMS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("SHARED_FILESYSTEM_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SHARED_FILESYSTEM_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("SHARED_FILESYSTEM_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("SHARED_FILESYSTEM_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("SHARED_GPFS_SS_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SHARED_GPFS_SS_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("NUM_FILESYSTEMS");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("NUM_FILESYSTEMS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("NUM_DISKS");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("NUM_DISKS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_FILER_STORAGE_SYSTEM");
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		// Last entry. After this block the map holds 68 entries, and no code in this class writes
		// to it again.
		m_colList.put("UPDATE_TIMESTAMP", colInfo);

	}

			
				/**
				 * Getters return the field as it stands, with no conversion or null check. Unless
				 * a setter, clear() or a subclass has assigned it, that is the Java default, 0 for
				 * this int.
				 */
				public int getId()
				{
							return m_Id;
					}
			

						
				/**
				 * String getters return the stored reference, which is null if null was set or
				 * nothing was assigned. After clear() it is DBConstants.INVALID_STRING_VALUE
				 * instead.
				 */
				public String getUpdateId()
				{
							return m_UpdateId;
					}
			

						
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
				 * Returns a short matching SMALLINT. Arithmetic on the result promotes to int:
				 * 32767 plus 1 gives 32768 as an int, but becomes -32768 if cast back and passed
				 * to setSpecificDeviceType.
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
			

						
				public short getIsManaged()
				{
							return m_IsManaged;
					}
			

						
				public short getIsCompressionActive()
				{
							return m_IsCompressionActive;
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
				 * After clear() this returns Double.MIN_VALUE. That is the smallest positive
				 * double, about 4.9E-324, not a negative number, so a test such as value < 0 does
				 * not detect the cleared state.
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
				 * Returns the Timestamp object held in the field, not a copy. Changing the result
				 * through setTime or setNanos changes this row.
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
			

						
				/**
				 * Returns the raw long. After clear() that is Long.MIN_VALUE,
				 * -9223372036854775808, and adding it to other capacities gives a huge negative
				 * total.
				 */
				public long getPhysicalDiskCapacity()
				{
							return m_PhysicalDiskCapacity;
					}
			

						
				public long getFsCapacity()
				{
							return m_FsCapacity;
					}
			

						
				public long getFsMountedCapacity()
				{
							return m_FsMountedCapacity;
					}
			

						
				public long getFsSnapshotSpace()
				{
							return m_FsSnapshotSpace;
					}
			

						
				public long getFsFreeSpace()
				{
							return m_FsFreeSpace;
					}
			

						
				public long getFsUsedSpace()
				{
							return m_FsUsedSpace;
					}
			

						
				/**
				 * Returns the percentage exactly as it was set. Nothing here computes it from used
				 * space and capacity, so it holds whatever a caller supplied, on whatever scale
				 * that caller used.
				 */
				public double getFsUsedSpacePercent()
				{
							return m_FsUsedSpacePercent;
					}
			

						
				public int getSharedFilesystems()
				{
							return m_SharedFilesystems;
					}
			

						
				public int getSharedFilesystemId()
				{
							return m_SharedFilesystemId;
					}
			

						
				public String getSharedFilesystemName()
				{
							return m_SharedFilesystemName;
					}
			

						
				public int getSharedGpfsSsId()
				{
							return m_SharedGpfsSsId;
					}
			

						
				public int getNumFilesystems()
				{
							return m_NumFilesystems;
					}
			

						
				public int getNumDisks()
				{
							return m_NumDisks;
					}
			

						
				/**
				 * Like the other timestamp getters, this returns null when the field is null,
				 * either from the Java default or from a null passed to the setter. After clear()
				 * it returns DBConstants.INVALID_TIMESTAMP_VALUE instead.
				 */
				public Timestamp getUpdateTimestamp()
				{
							return m_UpdateTimestamp;
					}
			

				
							
					/**
					 * Setters assign the argument directly, with no validation, change tracking or
					 * side effects. Calling one twice keeps only the last value, and setting one
					 * field never touches another.
					 */
					public void setId( int Id )
					{
							m_Id = Id;
					
						}
		

				
							
					/**
					 * Accepts null and empty strings alike, and this class treats neither
					 * specially. Its own unset marker is DBConstants.INVALID_STRING_VALUE, the
					 * value clear() assigns.
					 */
					public void setUpdateId( String UpdateId )
					{
							m_UpdateId = UpdateId;
					
						}
		

				
							
					public void setDeviceName( String DeviceName )
					{
							m_DeviceName = DeviceName;
					
						}
		

				
							
					public void setDisplayName( String DisplayName )
					{
							m_DisplayName = DisplayName;
					
						}
		

				
							
					public void setModelName( String ModelName )
					{
							m_ModelName = ModelName;
					
						}
		

				
							
					public void setVendorName( String VendorName )
					{
							m_VendorName = VendorName;
					
						}
		

				
							
					public void setCodeLevel( String CodeLevel )
					{
							m_CodeLevel = CodeLevel;
					
						}
		

				
							
					public void setSerialNumber( String SerialNumber )
					{
							m_SerialNumber = SerialNumber;
					
						}
		

				
							
					/**
					 * Takes a short, so a caller holding an int must narrow it first. Values
					 * outside -32768..32767 wrap rather than fail.
					 */
					public void setSpecificDeviceType( short SpecificDeviceType )
					{
							m_SpecificDeviceType = SpecificDeviceType;
					
						}
		

				
							
					public void setDisplayProductLabel( String DisplayProductLabel )
					{
							m_DisplayProductLabel = DisplayProductLabel;
					
						}
		

				
							
					public void setDisplayMachineType( String DisplayMachineType )
					{
							m_DisplayMachineType = DisplayMachineType;
					
						}
		

				
							
					public void setDisplayModelNumber( String DisplayModelNumber )
					{
							m_DisplayModelNumber = DisplayModelNumber;
					
						}
		

				
							
					public void setIpAddress( String IpAddress )
					{
							m_IpAddress = IpAddress;
					
						}
		

				
							
					public void setIsManaged( short IsManaged )
					{
							m_IsManaged = IsManaged;
					
						}
		

				
							
					public void setIsCompressionActive( short IsCompressionActive )
					{
							m_IsCompressionActive = IsCompressionActive;
					
						}
		

				
							
					public void setUserProvidedLocation( String UserProvidedLocation )
					{
							m_UserProvidedLocation = UserProvidedLocation;
					
						}
		

				
							
					public void setTimeZone( String TimeZone )
					{
							m_TimeZone = TimeZone;
					
						}
		

				
							
					public void setElementManager( String ElementManager )
					{
							m_ElementManager = ElementManager;
					
						}
		

				
							
					public void setProbeStatus( short ProbeStatus )
					{
							m_ProbeStatus = ProbeStatus;
					
						}
		

				
							
					public void setProbeEnabled( short ProbeEnabled )
					{
							m_ProbeEnabled = ProbeEnabled;
					
						}
		

				
							
					public void setProbeDefined( short ProbeDefined )
					{
							m_ProbeDefined = ProbeDefined;
					
						}
		

				
							
					public void setProbeIntervalNumber( short ProbeIntervalNumber )
					{
							m_ProbeIntervalNumber = ProbeIntervalNumber;
					
						}
		

				
							
					public void setProbeJobRunNumber( int ProbeJobRunNumber )
					{
							m_ProbeJobRunNumber = ProbeJobRunNumber;
					
						}
		

				
							
					public void setProbeRepeatType( String ProbeRepeatType )
					{
							m_ProbeRepeatType = ProbeRepeatType;
					
						}
		

				
							
					public void setProbeScheduleType( String ProbeScheduleType )
					{
							m_ProbeScheduleType = ProbeScheduleType;
					
						}
		

				
							
					public void setProbeScheduleId( int ProbeScheduleId )
					{
							m_ProbeScheduleId = ProbeScheduleId;
					
						}
		

				
							
					/**
					 * Any double is stored, including fractions, negatives and NaN. No range, such
					 * as 1 to 31 for a day, is enforced.
					 */
					public void setProbeStartDay( double ProbeStartDay )
					{
							m_ProbeStartDay = ProbeStartDay;
					
						}
		

				
							
					public void setProbeStartHour( double ProbeStartHour )
					{
							m_ProbeStartHour = ProbeStartHour;
					
						}
		

				
							
					public void setProbeStartMinute( double ProbeStartMinute )
					{
							m_ProbeStartMinute = ProbeStartMinute;
					
						}
		

				
							
					public void setProbeStartMonth( double ProbeStartMonth )
					{
							m_ProbeStartMonth = ProbeStartMonth;
					
						}
		

				
							
					public void setProbeStartYear( double ProbeStartYear )
					{
							m_ProbeStartYear = ProbeStartYear;
					
						}
		

				
							
					public void setProbeRunMonday( String ProbeRunMonday )
					{
							m_ProbeRunMonday = ProbeRunMonday;
					
						}
		

				
							
					public void setProbeRunTuesday( String ProbeRunTuesday )
					{
							m_ProbeRunTuesday = ProbeRunTuesday;
					
						}
		

				
							
					public void setProbeRunWednesday( String ProbeRunWednesday )
					{
							m_ProbeRunWednesday = ProbeRunWednesday;
					
						}
		

				
							
					public void setProbeRunThursday( String ProbeRunThursday )
					{
							m_ProbeRunThursday = ProbeRunThursday;
					
						}
		

				
							
					public void setProbeRunFriday( String ProbeRunFriday )
					{
							m_ProbeRunFriday = ProbeRunFriday;
					
						}
		

				
							
					public void setProbeRunSaturday( String ProbeRunSaturday )
					{
							m_ProbeRunSaturday = ProbeRunSaturday;
					
						}
		

				
							
					public void setProbeRunSunday( String ProbeRunSunday )
					{
							m_ProbeRunSunday = ProbeRunSunday;
					
						}
		

				
							
					/**
					 * Stores the caller's Timestamp reference itself. If the caller reuses that
					 * object for the next row and changes it, this row changes too.
					 */
					public void setLastProbeTime( Timestamp LastProbeTime )
					{
							m_LastProbeTime = LastProbeTime;
					
						}
		

				
							
					public void setPmDefined( short PmDefined )
					{
							m_PmDefined = PmDefined;
					
						}
		

				
							
					public void setPmEnabled( short PmEnabled )
					{
							m_PmEnabled = PmEnabled;
					
						}
		

				
							
					public void setPmState( short PmState )
					{
							m_PmState = PmState;
					
						}
		

				
							
					public void setPmCompletion( short PmCompletion )
					{
							m_PmCompletion = PmCompletion;
					
						}
		

				
							
					public void setPmInterval( short PmInterval )
					{
							m_PmInterval = PmInterval;
					
						}
		

				
							
					public void setPmScheduler( String PmScheduler )
					{
							m_PmScheduler = PmScheduler;
					
						}
		

				
							
					public void setPmScheduleId( int PmScheduleId )
					{
							m_PmScheduleId = PmScheduleId;
					
						}
		

				
							
					public void setLastSuccessfulPmTime( Timestamp LastSuccessfulPmTime )
					{
							m_LastSuccessfulPmTime = LastSuccessfulPmTime;
					
						}
		

				
							
					public void setTurboPerformance( short TurboPerformance )
					{
							m_TurboPerformance = TurboPerformance;
					
						}
		

				
							
					public void setUserAttrib1( String UserAttrib1 )
					{
							m_UserAttrib1 = UserAttrib1;
					
						}
		

				
							
					public void setUserAttrib2( String UserAttrib2 )
					{
							m_UserAttrib2 = UserAttrib2;
					
						}
		

				
							
					public void setUserAttrib3( String UserAttrib3 )
					{
							m_UserAttrib3 = UserAttrib3;
					
						}
		

				
							
					public void setConsolidatedStatus( short ConsolidatedStatus )
					{
							m_ConsolidatedStatus = ConsolidatedStatus;
					
						}
		

				
							
					public void setPropagatedStatus( short PropagatedStatus )
					{
							m_PropagatedStatus = PropagatedStatus;
					
						}
		

				
							
					public void setAckStatus( short AckStatus )
					{
							m_AckStatus = AckStatus;
					
						}
		

				
							
					/**
					 * Stores any long, including negatives. The unit and scale are whatever the
					 * caller supplies, since none is recorded here.
					 */
					public void setPhysicalDiskCapacity( long PhysicalDiskCapacity )
					{
							m_PhysicalDiskCapacity = PhysicalDiskCapacity;
					
						}
		

				
							
					public void setFsCapacity( long FsCapacity )
					{
							m_FsCapacity = FsCapacity;
					
						}
		

				
							
					public void setFsMountedCapacity( long FsMountedCapacity )
					{
							m_FsMountedCapacity = FsMountedCapacity;
					
						}
		

				
							
					public void setFsSnapshotSpace( long FsSnapshotSpace )
					{
							m_FsSnapshotSpace = FsSnapshotSpace;
					
						}
		

				
							
					public void setFsFreeSpace( long FsFreeSpace )
					{
							m_FsFreeSpace = FsFreeSpace;
					
						}
		

				
							
					public void setFsUsedSpace( long FsUsedSpace )
					{
							m_FsUsedSpace = FsUsedSpace;
					
						}
		

				
							
					/**
					 * Stores any double. The value stays independent of the used-space and
					 * capacity setters, which never update it.
					 */
					public void setFsUsedSpacePercent( double FsUsedSpacePercent )
					{
							m_FsUsedSpacePercent = FsUsedSpacePercent;
					
						}
		

				
							
					public void setSharedFilesystems( int SharedFilesystems )
					{
							m_SharedFilesystems = SharedFilesystems;
					
						}
		

				
							
					public void setSharedFilesystemId( int SharedFilesystemId )
					{
							m_SharedFilesystemId = SharedFilesystemId;
					
						}
		

				
							
					public void setSharedFilesystemName( String SharedFilesystemName )
					{
							m_SharedFilesystemName = SharedFilesystemName;
					
						}
		

				
							
					public void setSharedGpfsSsId( int SharedGpfsSsId )
					{
							m_SharedGpfsSsId = SharedGpfsSsId;
					
						}
		

				
							
					public void setNumFilesystems( int NumFilesystems )
					{
							m_NumFilesystems = NumFilesystems;
					
						}
		

				
							
					public void setNumDisks( int NumDisks )
					{
							m_NumDisks = NumDisks;
					
						}
		

				
							
					/**
					 * Last setter. Like the others it does not stamp the current time, so
					 * UPDATE_TIMESTAMP changes only when a caller sets it.
					 */
					public void setUpdateTimestamp( Timestamp UpdateTimestamp )
					{
							m_UpdateTimestamp = UpdateTimestamp;
					
						}
		

	
	/**
	 * Builds a multi-line dump of all 68 columns in declaration order. Each column is written as
	 * its name, a colon, two tab characters, the value from its getter and a newline, so the
	 * result always ends with a newline. Values go through StringBuffer.append, which writes a
	 * null reference as the text null.
	 */
	public String toString()
	{
		// A single local StringBuffer collects all 68 lines, so the final String is built once at
		// the end.
		StringBuffer output = new StringBuffer();

			
			// With an Id of 42, the first line reads ID, a colon, two tabs and 42. After clear()
			// the same line shows -2147483648, because the int sentinel prints as a plain number.
			output.append( "ID:\t\t" );
				output.append( getId());
			
			output.append( "\n" );
			
			output.append( "UPDATE_ID:\t\t" );
				// A null String prints as null. After clear() the line shows the text of
				// DBConstants.INVALID_STRING_VALUE, so these two states print differently.
				output.append( getUpdateId());
			
			output.append( "\n" );
			
			output.append( "DEVICE_NAME:\t\t" );
				output.append( getDeviceName());
			
			output.append( "\n" );
			
			output.append( "DISPLAY_NAME:\t\t" );
				output.append( getDisplayName());
			
			output.append( "\n" );
			
			output.append( "MODEL_NAME:\t\t" );
				output.append( getModelName());
			
			output.append( "\n" );
			
			output.append( "VENDOR_NAME:\t\t" );
				output.append( getVendorName());
			
			output.append( "\n" );
			
			output.append( "CODE_LEVEL:\t\t" );
				output.append( getCodeLevel());
			
			output.append( "\n" );
			
			output.append( "SERIAL_NUMBER:\t\t" );
				output.append( getSerialNumber());
			
			output.append( "\n" );
			
			output.append( "SPECIFIC_DEVICE_TYPE:\t\t" );
				// StringBuffer has no short overload, so the short widens to int. Short.MIN_VALUE
				// after clear() therefore prints as -32768.
				output.append( getSpecificDeviceType());
			
			output.append( "\n" );
			
			output.append( "DISPLAY_PRODUCT_LABEL:\t\t" );
				output.append( getDisplayProductLabel());
			
			output.append( "\n" );
			
			output.append( "DISPLAY_MACHINE_TYPE:\t\t" );
				output.append( getDisplayMachineType());
			
			output.append( "\n" );
			
			output.append( "DISPLAY_MODEL_NUMBER:\t\t" );
				output.append( getDisplayModelNumber());
			
			output.append( "\n" );
			
			output.append( "IP_ADDRESS:\t\t" );
				output.append( getIpAddress());
			
			output.append( "\n" );
			
			output.append( "IS_MANAGED:\t\t" );
				output.append( getIsManaged());
			
			output.append( "\n" );
			
			output.append( "IS_COMPRESSION_ACTIVE:\t\t" );
				output.append( getIsCompressionActive());
			
			output.append( "\n" );
			
			output.append( "USER_PROVIDED_LOCATION:\t\t" );
				output.append( getUserProvidedLocation());
			
			output.append( "\n" );
			
			output.append( "TIME_ZONE:\t\t" );
				output.append( getTimeZone());
			
			output.append( "\n" );
			
			output.append( "ELEMENT_MANAGER:\t\t" );
				output.append( getElementManager());
			
			output.append( "\n" );
			
			output.append( "PROBE_STATUS:\t\t" );
				output.append( getProbeStatus());
			
			output.append( "\n" );
			
			output.append( "PROBE_ENABLED:\t\t" );
				output.append( getProbeEnabled());
			
			output.append( "\n" );
			
			output.append( "PROBE_DEFINED:\t\t" );
				output.append( getProbeDefined());
			
			output.append( "\n" );
			
			output.append( "PROBE_INTERVAL_NUMBER:\t\t" );
				output.append( getProbeIntervalNumber());
			
			output.append( "\n" );
			
			output.append( "PROBE_JOB_RUN_NUMBER:\t\t" );
				output.append( getProbeJobRunNumber());
			
			output.append( "\n" );
			
			output.append( "PROBE_REPEAT_TYPE:\t\t" );
				output.append( getProbeRepeatType());
			
			output.append( "\n" );
			
			output.append( "PROBE_SCHEDULE_TYPE:\t\t" );
				output.append( getProbeScheduleType());
			
			output.append( "\n" );
			
			output.append( "PROBE_SCHEDULE_ID:\t\t" );
				output.append( getProbeScheduleId());
			
			output.append( "\n" );
			
			output.append( "PROBE_START_DAY:\t\t" );
				// Doubles print with Double.toString: a stored 3 shows as 3.0, and the cleared
				// sentinel shows as 4.9E-324.
				output.append( getProbeStartDay());
			
			output.append( "\n" );
			
			output.append( "PROBE_START_HOUR:\t\t" );
				output.append( getProbeStartHour());
			
			output.append( "\n" );
			
			output.append( "PROBE_START_MINUTE:\t\t" );
				output.append( getProbeStartMinute());
			
			output.append( "\n" );
			
			output.append( "PROBE_START_MONTH:\t\t" );
				output.append( getProbeStartMonth());
			
			output.append( "\n" );
			
			output.append( "PROBE_START_YEAR:\t\t" );
				output.append( getProbeStartYear());
			
			output.append( "\n" );
			
			output.append( "PROBE_RUN_MONDAY:\t\t" );
				output.append( getProbeRunMonday());
			
			output.append( "\n" );
			
			output.append( "PROBE_RUN_TUESDAY:\t\t" );
				output.append( getProbeRunTuesday());
			
			output.append( "\n" );
			
			output.append( "PROBE_RUN_WEDNESDAY:\t\t" );
				output.append( getProbeRunWednesday());
			
			output.append( "\n" );
			
			output.append( "PROBE_RUN_THURSDAY:\t\t" );
				output.append( getProbeRunThursday());
			
			output.append( "\n" );
			
			output.append( "PROBE_RUN_FRIDAY:\t\t" );
				output.append( getProbeRunFriday());
			
			output.append( "\n" );
			
			output.append( "PROBE_RUN_SATURDAY:\t\t" );
				output.append( getProbeRunSaturday());
			
			output.append( "\n" );
			
			output.append( "PROBE_RUN_SUNDAY:\t\t" );
				output.append( getProbeRunSunday());
			
			output.append( "\n" );
			
			output.append( "LAST_PROBE_TIME:\t\t" );
				// Timestamps print through Timestamp.toString, or as null when the field is null.
				output.append( getLastProbeTime());
			
			output.append( "\n" );
			
			output.append( "PM_DEFINED:\t\t" );
				output.append( getPmDefined());
			
			output.append( "\n" );
			
			output.append( "PM_ENABLED:\t\t" );
				output.append( getPmEnabled());
			
			output.append( "\n" );
			
			output.append( "PM_STATE:\t\t" );
				output.append( getPmState());
			
			output.append( "\n" );
			
			output.append( "PM_COMPLETION:\t\t" );
				output.append( getPmCompletion());
			
			output.append( "\n" );
			
			output.append( "PM_INTERVAL:\t\t" );
				output.append( getPmInterval());
			
			output.append( "\n" );
			
			output.append( "PM_SCHEDULER:\t\t" );
				output.append( getPmScheduler());
			
			output.append( "\n" );
			
			output.append( "PM_SCHEDULE_ID:\t\t" );
				output.append( getPmScheduleId());
			
			output.append( "\n" );
			
			output.append( "LAST_SUCCESSFUL_PM_TIME:\t\t" );
				output.append( getLastSuccessfulPmTime());
			
			output.append( "\n" );
			
			output.append( "TURBO_PERFORMANCE:\t\t" );
				output.append( getTurboPerformance());
			
			output.append( "\n" );
			
			output.append( "USER_ATTRIB1:\t\t" );
				output.append( getUserAttrib1());
			
			output.append( "\n" );
			
			output.append( "USER_ATTRIB2:\t\t" );
				output.append( getUserAttrib2());
			
			output.append( "\n" );
			
			output.append( "USER_ATTRIB3:\t\t" );
				output.append( getUserAttrib3());
			
			output.append( "\n" );
			
			output.append( "CONSOLIDATED_STATUS:\t\t" );
				output.append( getConsolidatedStatus());
			
			output.append( "\n" );
			
			output.append( "PROPAGATED_STATUS:\t\t" );
				output.append( getPropagatedStatus());
			
			output.append( "\n" );
			
			output.append( "ACK_STATUS:\t\t" );
				output.append( getAckStatus());
			
			output.append( "\n" );
			
			output.append( "PHYSICAL_DISK_CAPACITY:\t\t" );
				// Longs append in full decimal with no unit or digit grouping. A stored 2^41, for
				// example, prints as 2199023255552.
				output.append( getPhysicalDiskCapacity());
			
			output.append( "\n" );
			
			output.append( "FS_CAPACITY:\t\t" );
				output.append( getFsCapacity());
			
			output.append( "\n" );
			
			output.append( "FS_MOUNTED_CAPACITY:\t\t" );
				output.append( getFsMountedCapacity());
			
			output.append( "\n" );
			
			output.append( "FS_SNAPSHOT_SPACE:\t\t" );
				output.append( getFsSnapshotSpace());
			
			output.append( "\n" );
			
			output.append( "FS_FREE_SPACE:\t\t" );
				output.append( getFsFreeSpace());
			
			output.append( "\n" );
			
			output.append( "FS_USED_SPACE:\t\t" );
				output.append( getFsUsedSpace());
			
			output.append( "\n" );
			
			output.append( "FS_USED_SPACE_PERCENT:\t\t" );
				output.append( getFsUsedSpacePercent());
			
			output.append( "\n" );
			
			output.append( "SHARED_FILESYSTEMS:\t\t" );
				output.append( getSharedFilesystems());
			
			output.append( "\n" );
			
			output.append( "SHARED_FILESYSTEM_ID:\t\t" );
				output.append( getSharedFilesystemId());
			
			output.append( "\n" );
			
			output.append( "SHARED_FILESYSTEM_NAME:\t\t" );
				output.append( getSharedFilesystemName());
			
			output.append( "\n" );
			
			output.append( "SHARED_GPFS_SS_ID:\t\t" );
				output.append( getSharedGpfsSsId());
			
			output.append( "\n" );
			
			output.append( "NUM_FILESYSTEMS:\t\t" );
				output.append( getNumFilesystems());
			
			output.append( "\n" );
			
			output.append( "NUM_DISKS:\t\t" );
				output.append( getNumDisks());
			
			output.append( "\n" );
			
			output.append( "UPDATE_TIMESTAMP:\t\t" );
				output.append( getUpdateTimestamp());
			
			// The newline is appended after the last column too. The text therefore holds exactly
			// 68 newline characters, provided no String value contains one itself.
			output.append( "\n" );
			
			
						
		// Returns a new String on each call. The buffer is discarded and no state of the row
		// changes.
		return output.toString();
			
								
	
	}

	/**
	 * Resets every field to a per-type sentinel instead of the Java default. Ints get
	 * Integer.MIN_VALUE, shorts Short.MIN_VALUE, longs Long.MIN_VALUE and doubles
	 * Double.MIN_VALUE. Strings and Timestamps get the DBConstants invalid values. Only instance
	 * fields are touched; the static column map is left as it is.
	 */
	public void clear()
	{
		
			// Integer.MIN_VALUE is -2147483648. A setter also accepts that value, so the sentinel
			// marks the cleared state only by the convention that real data never holds it; the
			// same applies to each numeric sentinel below.
			m_Id = Integer.MIN_VALUE;
		
			// Strings take the shared DBConstants.INVALID_STRING_VALUE rather than null. After
			// clear(), every String field refers to that one constant, and toString shows its text
			// instead of null.
			m_UpdateId = DBConstants.INVALID_STRING_VALUE;
		
			m_DeviceName = DBConstants.INVALID_STRING_VALUE;
		
			m_DisplayName = DBConstants.INVALID_STRING_VALUE;
		
			m_ModelName = DBConstants.INVALID_STRING_VALUE;
		
			m_VendorName = DBConstants.INVALID_STRING_VALUE;
		
			m_CodeLevel = DBConstants.INVALID_STRING_VALUE;
		
			m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
		
			// Short.MIN_VALUE is -32768, the lowest value a SMALLINT-backed field can hold.
			m_SpecificDeviceType = Short.MIN_VALUE;
		
			m_DisplayProductLabel = DBConstants.INVALID_STRING_VALUE;
		
			m_DisplayMachineType = DBConstants.INVALID_STRING_VALUE;
		
			m_DisplayModelNumber = DBConstants.INVALID_STRING_VALUE;
		
			m_IpAddress = DBConstants.INVALID_STRING_VALUE;
		
			m_IsManaged = Short.MIN_VALUE;
		
			m_IsCompressionActive = Short.MIN_VALUE;
		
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
		
			// Double.MIN_VALUE is positive, 4.9E-324, the opposite sign from the integer
			// sentinels. A cleared start day therefore compares greater than zero.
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
		
			// Timestamps take DBConstants.INVALID_TIMESTAMP_VALUE. Every cleared row's timestamp
			// fields then hold that one shared reference rather than separate objects.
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
		
			m_ConsolidatedStatus = Short.MIN_VALUE;
		
			m_PropagatedStatus = Short.MIN_VALUE;
		
			m_AckStatus = Short.MIN_VALUE;
		
			// Long.MIN_VALUE is -9223372036854775808. Negating it overflows back to itself, so
			// Math.abs of a cleared capacity stays negative.
			m_PhysicalDiskCapacity = Long.MIN_VALUE;
		
			m_FsCapacity = Long.MIN_VALUE;
		
			m_FsMountedCapacity = Long.MIN_VALUE;
		
			m_FsSnapshotSpace = Long.MIN_VALUE;
		
			m_FsFreeSpace = Long.MIN_VALUE;
		
			m_FsUsedSpace = Long.MIN_VALUE;
		
			// Uses the same positive Double.MIN_VALUE sentinel as the start fields. A cleared
			// usage percentage therefore prints as 4.9E-324, which looks like zero in practice.
			m_FsUsedSpacePercent = Double.MIN_VALUE;
		
			m_SharedFilesystems = Integer.MIN_VALUE;
		
			m_SharedFilesystemId = Integer.MIN_VALUE;
		
			m_SharedFilesystemName = DBConstants.INVALID_STRING_VALUE;
		
			m_SharedGpfsSsId = Integer.MIN_VALUE;
		
			m_NumFilesystems = Integer.MIN_VALUE;
		
			m_NumDisks = Integer.MIN_VALUE;
		
			// Last reset. clear() returns nothing and leaves the object usable, so the same
			// instance can be cleared and then refilled through the setters.
			m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		
		
	}
	/**
	 * Static, so callers get the table name without a row instance. It returns TABLE_NM, the same
	 * text the static initializer stores in each ColumnInfo.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}
	
	/**
	 * Looks up one column by its exact name. It returns a clone of that ColumnInfo instead of the
	 * map's own object, or null when the name is not a key.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Hashtable.get throws NullPointerException for a null key, so getColumnInfo(null) fails
		// instead of returning null. An unknown name, such as "id" in lower case, returns null.
		ColumnInfo columnInfo = m_colList.get(colName);
		// The null check keeps a missing name from calling clone on null and turns the miss into a
		// null result.
		return (columnInfo != null) ? (ColumnInfo)columnInfo.clone() : null;
	}

	/**
	 * Returns a clone of the whole map, so callers may add or remove keys without affecting the
	 * class. Hashtable.clone is shallow, so the ColumnInfo values are the same objects the class
	 * holds, unlike getColumnInfo, which clones the entry it returns.
	 */
	public static Hashtable<String,ColumnInfo> getColumns() {
		// The cast restores the generic type, which Hashtable.clone drops because it is declared
		// to return Object.
		return (Hashtable<String,ColumnInfo>)m_colList.clone();
	}
	
}
