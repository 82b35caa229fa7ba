/*
 * Holds the settings of a single report request as public fields (report type and subtype,
 * selected resources, users, columns and filters, time range, history options, and
 * performance-only component and metric choices), together with static lookup tables. Report type
 * values index guiClasses and idMap, and subtype values index subtypeTreeLabels, so those
 * constants and the table rows must stay aligned. The explode and implode methods build a fresh
 * child request from the current one: they copy a few settings and choose the next subtype for a
 * drill down or a drill up. Serialization goes through serialPersistentFields, writeObject and
 * readObject. readObject converts component ids stored as TPCComponentId into ComponentId, then
 * rewrites some subtype values through updateToLatestSubtype.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Instance data class for use by the GUI for all the TPC reports.
 */

public class GuiReportReq implements Cloneable, Serializable {
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Example\n5608-VC3\n" +
		"(C)Copyright Example Corp. 2005, 2008 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Must stay unchanged so that stored requests keep deserializing. A different value makes
	 * ObjectInputStream reject those streams with InvalidClassException.
	 */
	static final long serialVersionUID = -909998919279728093L;
	/**
	 * Declares the serialized form explicitly, so the stream holds exactly these named slots
	 * instead of the declared instance fields. writeObject and readObject address each slot by
	 * name. The value type used with PutField.put and GetField.get must match the type given here,
	 * or the stream API throws IllegalArgumentException. selectedComponents and grrPmID1 are
	 * declared as Object[] and Object, so a stream holding either TPCComponentId or ComponentId
	 * values can be read and then sorted out in readObject. Transient fields are not listed here
	 * and are never written.
	 */
	private static final ObjectStreamField[] serialPersistentFields = {
			new ObjectStreamField("selectedComponents", java.lang.Object[].class),
			new ObjectStreamField("grrPmID1", java.lang.Object.class),
			new ObjectStreamField("reportType", int.class),
			new ObjectStreamField("batchId", int.class),
			new ObjectStreamField("bySubtype", int.class),
			new ObjectStreamField("grrID1", int.class),
			new ObjectStreamField("idSubtype", int.class),
			new ObjectStreamField("profile", int.class),
			new ObjectStreamField("reportSubtype", int.class),
			new ObjectStreamField("reportSubtypeOrig", int.class),
			new ObjectStreamField("rowsToReturn", int.class),
			new ObjectStreamField("chartLabelType", byte.class),
			new ObjectStreamField("chartSubtype", byte.class),
			new ObjectStreamField("dbmsType", byte.class),
			new ObjectStreamField("histSubtype", byte.class),
			new ObjectStreamField("histType", byte.class),
			new ObjectStreamField("productCode", byte.class),
			new ObjectStreamField("endTime", long.class),
			new ObjectStreamField("historyPercentLimit", long.class),
			new ObjectStreamField("partitionToken", long.class),
			new ObjectStreamField("relativeTime", long.class),
			new ObjectStreamField("startTime", long.class),
			new ObjectStreamField("filtersIgnoreCase", boolean.class),
			new ObjectStreamField("isBatchReport", boolean.class),
			new ObjectStreamField("isResourceInList",boolean.class),
			new ObjectStreamField("isUserInList", boolean.class),
			new ObjectStreamField("orFilters", boolean.class),
			new ObjectStreamField("histSubtypeRange", short.class),
			new ObjectStreamField("pmReportDrillDirection", short.class),
			new ObjectStreamField("grrName", java.lang.String.class),
			new ObjectStreamField("metricSummLevel", int[].class),
			new ObjectStreamField("pmSortOrder", int[].class),
			new ObjectStreamField("selectedColumns", int[].class),
			new ObjectStreamField("selectedMetrics", int[].class),
			new ObjectStreamField("selectedResources", int[].class),
			new ObjectStreamField("selectedStatIDs", int[].class),
			new ObjectStreamField("selectedUsers", int[].class),
			new ObjectStreamField("columnFilters", ColumnFilter[].class),
			new ObjectStreamField("selectedObjects", java.lang.Object[].class),
			new ObjectStreamField("excludeUnmanagedServers", boolean.class)
	};
	/** Report type */
	public int reportType;
	/** Report subtype. */
	public int reportSubtype;

	/**
	 * Delegates with product code 1. readObject uses the same value when a stream lacks
	 * productCode, so default-built and deserialized requests agree.
	 */
	public GuiReportReq() {
		this((byte) 1);
	}

	/**
	 * Sets only productCode. Every other field keeps its Java default or its declared initializer,
	 * so isResourceInList and isUserInList start true, reportSubtype and reportSubtypeOrig start
	 * 0, and all arrays start null.
	 */
	public GuiReportReq(byte productCode) {
		this.productCode = productCode;
	}

	/** For report subtypes that are generalized, saves which one was clicked. */
	public int reportSubtypeOrig=0;
	/** TPC profile ID */
	public int profile;
	/** Max rows to return from query */
	public int rowsToReturn;
	/** Resource filter */
	public int selectedResources[];
	/** User filter */
	public int selectedUsers[];
	/** Additional object selection */
	public Object selectedObjects[];
	/** The ID of the item selected for the report */
	public int grrID1;
	/** The name of the item selected for the report */
	public String grrName;
	/** The ID Subtype of the item selected for the report */
	public int idSubtype;
	/** The "by" subtype of the report */
	public int bySubtype;
	/** Start time */
	public long startTime;
	/** End time */
	public long endTime;
	/** For history, the relative time interval for the report*/
	public long relativeTime;
	/** For history, the history interval type (day/week/month)*/
	public byte histType;
	/** For History time distribution report, this is access interval type */
	public byte histSubtype;
	/** For History time distribution report */
	public short histSubtypeRange;
	/** Stats to get */
	public int selectedStatIDs[];
	/** Whether this is a batch report */
	public boolean isBatchReport;
	/** Whether the selected resources are included (true) or excluded */
	public boolean isResourceInList = true;
	/** Whether the selected users are included (true) or excluded */
	public boolean isUserInList = true;
	/** Partition token used for reports */
	public long partitionToken;
	/** Product Code of managed server */
	public byte productCode;
	/** For DB.  Used as a filter for reports like Database Asset */
	public byte dbmsType;
	/** Chart rendering subtype */
	public byte chartSubtype;
	/** History percent limit */
	public long historyPercentLimit;
	/** For columns to fetch where the number of columns varies */
	public int selectedColumns[];
	/** Column filters */
	public ColumnFilter columnFilters[];	
	/** Case sensitivity for filters. */
	public boolean filtersIgnoreCase;
	/** Indicates whether OR filter. */
	public boolean orFilters;
	/** For storing the chart label type */
	public byte chartLabelType;
	/** Identifier of the generated batch report */  
	public int batchId;
	/** May be used to exclude the reporting from unmanaged servers */
	public boolean excludeUnmanagedServers = false;
	
	
	// Start PM only fields
	/** The COMPONENTID of performance management component to report**/
	public ComponentId selectedComponents[];
	/** Performance metrics to be included in the report */
	public int selectedMetrics[];
	/** Metric summary levels */
	public int metricSummLevel[];
	/** The COMPONENTID of performance management component for drilling **/
	public ComponentId grrPmID1;
	/** Direction for drilling */
	public short pmReportDrillDirection;
	/** Sort orders for metrics values */
	public int pmSortOrder[];
	// End PM only fields	
	public transient Object dataObject;
	/**
	 * This field, the three below and dataObject are transient and absent from
	 * serialPersistentFields, so after readObject they hold null or 0. explode and implode do not
	 * copy them into the child request. clone copies their values through super.clone, so a clone
	 * refers to the same dataObject as its source.
	 */
	public transient String dataString;
	public transient String historyTitle; 
	public transient String historyLineTitle;  
	public transient long historyLineValue; 
	
	/** For types of history */
	public final static byte NULL_HIST = 0;
	/**
	 * Whatever histType holds is copied into drilled performance requests by implode and
	 * explode(ComponentId). There it is passed, cast to short, to MetricsManager.getCounterTypes
	 * when the child's metrics are chosen.
	 */
	public final static byte DAILY_HIST = 0;
	public final static byte WEEKLY_HIST = 1;
	public final static byte MONTHLY_HIST = 2;
	
	/** For subtypes of performance metric history */
	public final static byte PERF_SAMPLE_HIST = 0;
	public final static byte PERF_HOURLY_HIST = 1;
	public final static byte PERF_DAILY_HIST = 2;
	
	/** For subtypes of file space history */
	public final static byte FILE_COUNT_HIST = 0;	
	/**
	 * These file space history subtype codes run from 0 to 7, and the sequence continues with
	 * USED_SPACE_HIST_SEL, METRIC_HIST and AGE_SIZE_DIST at 8, 9 and 10 without gaps.
	 */
	public final static byte FREE_SPACE_HIST = 1;
	public final static byte FREE_SPACE_PERCENT_HIST = 2;
	public final static byte USED_SPACE_HIST = 3;
	public final static byte USED_SPACE_PERCENT_HIST = 4;
	public final static byte CAPACITY_HIST = 5;
	public final static byte FILE_COUNT_PERCENT_HIST = 6;
	public final static byte PING_TRANSIT_TIME_HIST = 7;

	/** for history with a selected file system, specifically a kind of Used Space */
	public final static byte USED_SPACE_HIST_SEL = 8;
	/** for user defined metric history */
	public final static byte METRIC_HIST = 9; 
	/** for Age and Size Distribution report */
	public final static byte AGE_SIZE_DIST = 10;
	/** drill down report direction */
	public static short PM_REPORT_DRILL_DOWN = -1; 
	/** drill up report direction */
	public static short PM_REPORT_DRILL_UP = 1;

	/** For storing report types. */

	public final static int DISK = 1;
	/**
	 * Report type values are also row indexes. Row n of guiClasses describes report type n, with
	 * row 0 as a placeholder, and idMap[n] holds its predefined profile. For example,
	 * guiClasses[PING][DATA_PROVIDER] is TSTORM_REPOSITORY_PREFIX plus RptPing, and
	 * idMap[FILE_SIZE] is 11. Inserting or renumbering a constant shifts every lookup after it, so
	 * a new type needs its row added at its own index.
	 */
	public final static int LOGICAL_VOLUME = 2;
	public final static int EXPORT = 3;
	public final static int PING = 4;
	public final static int COMPUTER_UPTIME = 5;
	public final static int CONSTRAINT_VIOLATIONS = 6;
	public final static int ALL_QUOTA_VIOLATIONS = 7;
	public final static int CAPACITY = 8;
	public final static int USED_SPACE = 9;
	public final static int FREE_SPACE = 10;
	public final static int ACCESS_TIME = 11;
	public final static int MODIFY_TIME = 12;
	public final static int CREATE_TIME = 13;
	public final static int LARGEST_FILES = 14;
	public final static int STALE_FILES = 15;
	public final static int FILE_SIZE = 16;
	public final static int LARGEST_DIR = 17;
	public final static int DIRECTORY_SPACE = 18;
	public final static int USER_SPACE = 19;
	public final static int OSGROUP_SPACE = 20;
	public final static int VULNERABLE_FILES = 21;
	public final static int UNARCHIVED_FILES = 22;
	public final static int BACKUP_STORAGE_FULL = 23;
	public final static int USER_RESOURCE_SPACE = 24;
	public final static int OSGROUP_RESOURCE_SPACE = 25;
	public final static int NETWORK_QUOTA_VIOLATIONS = 26;
	public final static int COMPUTER_QUOTA_VIOLATIONS = 27;
	public final static int FILESYSTEM_QUOTA_VIOLATIONS = 28;
	public final static int COMPUTER = 29;
	public final static int FS_CAPACITY = 30;
	public final static int FILE_SUMMARY = 31;
	public final static int USER_ASSET = 32;
	public final static int OSGROUP_ASSET = 33;
	public final static int BACKUP_STORAGE_INCREMENTAL = 34;
	public final static int BACKUP_STORAGE_RANGES = 35;
	public final static int LARGEST_ORPHANS = 36;
	public final static int OLDEST_ORPHANS = 37;
	public final static int DB_USED_SPACE = 38;
	public final static int DB_FREE_SPACE = 39;
	public final static int DB_USER_SPACE = 40;
	public final static int DB_USER_RESOURCE_SPACE = 41;
	public final static int DB_ALL_QUOTA_VIOLATIONS = 42;
	public final static int DB_NET_QUOTA_VIOLATIONS = 43;
	public final static int DB_INST_QUOTA_VIOLATIONS = 44;
	public final static int DB_TS_QUOTA_VIOLATIONS = 45;
	public final static int DB_LARGEST_TABLES = 46;
	public final static int DB_SUMMARY = 47;
	public final static int DB_MONITORED_TABLES = 48;
	public final static int DB_TAB_SEGMENT = 49;
	public final static int DB_SEGMENT_EXTENTS = 50;
	public final static int DB_SEGMENT_SPACE = 51;
	public final static int DB_SIZE_DISTRIBUTION = 52;
	public final static int DB_RDBMS = 53;
	public final static int DB_USER_ASSET = 54;
	public final static int DB_DATA_FILE_ASSET = 55;
	public final static int DB_TABLESPACE_ASSET = 56;
	public final static int DB_INSTANCE_ASSET = 57;
	public final static int DB_TOTAL_SIZE = 58;
	public final static int DB_FILES = 59;
	public final static int DB_DEVICE = 60;
	public final static int DB_DATABASE_ASSET = 61;
	public final static int DB_FRAGMENT_ASSET = 62;
	public final static int DB_DEVICE_USED_SPACE = 63;
	public final static int DB_DEVICE_FREE_SPACE = 64;
	public final static int DB_DBTS_ASSET = 65;
	public final static int DB_LOG_FILES = 66;
	public final static int ES_END_TO_END = 67;
	public final static int ES_LUN = 68;
	public final static int DISK_VOLUME_GROUP = 69;
	public final static int DUPLICATE_FILES = 70;
	public final static int UNMANAGED_COMPUTERS = 71;
	public final static int STORAGE_SUBSYSTEMS = 72;
	public final static int AGENT = 73;
	public final static int FILE_TYPE = 74;
	public final static int FILE_TYPE_RESOURCE = 75;
	public final static int SS_TO_LUN = 76;
	/**
	 * SUBSYSTEM_PERF and FABRIC_PERF are the types isSubsystemFabricPerformanceReport accepts, and
	 * the two _EXCEPTIONS types are the ones isPMExceptionReport accepts. isPMReport is true for
	 * these four only. All four guiClasses rows name ReportHndlr under PM_SVP_PREFIX as their data
	 * provider.
	 */
	public final static int SUBSYSTEM_PERF = 77;
	public final static int SUBSYSTEM_PERF_EXCEPTIONS = 78;
	public final static int FABRIC_PERF = 79;
	public final static int FABRIC_PERF_EXCEPTIONS = 80;
	/**
	 * The rows for HOST_PERF and HOST_PERF_EXCEPTIONS hold empty strings for the GUI, message,
	 * adjuster and grapher entries, with ReportHndlr as data provider. None of the isPM predicates
	 * counts these two types.
	 */
	public final static int HOST_PERF = 81;
	public final static int HOST_PERF_EXCEPTIONS = 82;
	public final static int SAN_ASSETS_ALL = 83;
	public final static int SAN_ASSETS_SWITCHES = 84;
	public final static int SAN_ASSETS_CONNECTED_DEV = 85;
	public final static int PORT_CONNECTIONS = 86;
	public final static int MDISK_TO_LUN = 87;
	public final static int HSM_SCORING = 88;
	public final static int RU_STORAGE_SUBSYSTEMS = 89;
	public final static int TAPE_LIBRARY = 90;		
	public final static int RU_HYPERVISORS = 91;
	public final static int VMWARE_VM_UNMANAGED = 92;
	public final static int VMWARE_MAPPING_TO_HYPERVISOR_STORAGE = 93;
	public final static int VMWARE_VM_NO_CIMOM = 94;
	public final static int VMWARE_UNUSED_VMDISK_FILES = 95;
	public final static int FILE_CANDIDATES = 96;
	public final static int RU_DB_ASSET_DBMS = 97;
	public final static int RU_DB_ASSET_ORACLE = 98;
	public final static int RU_DB_ASSET_SQL_SERVER = 99;
	public final static int RU_DB_ASSET_SYBASE = 100;
	public final static int RU_DB_ASSET_UDB = 101;
	public final static int RU_DB_CAPACITY_DBMS=102;
	public final static int RU_DB_CAPACITY_ORACLE=103;
	public final static int RU_DB_CAPACITY_SQL_SERVER=104;
	public final static int RU_DB_CAPACITY_SYBASE=105;
	public final static int RU_DB_CAPACITY_UDB=106;
	public final static int RU_ASSET_FABRIC = 107;
	public final static int RU_DISK_ASSET = 108;
	public final static int RU_DISK_CAPACITY = 109;
	public final static int RU_AGENT = 110;
	public final static int RU_LUNS = 111;
	public final static int RU_DISK_VOLUME_GROUP = 112;
	public final static int RU_LOGICAL_VOLUME = 113;
	public final static int RU_COMPUTER = 114;
	public final static int RU_FS_CAPACITY = 115;
	public final static int RU_USED_SPACE = 116;
	public final static int RU_FREE_SPACE = 117;
	public final static int RU_TAPE_LIBRARY = 118;
	public final static int EXTERNAL_STORAGE_SPACE = 119;
	public final static int CIMOM_AGENT = 120;
	public final static int STORAGE_POOLS = 121;
	public final static int ARRAY_SITES = 122;
	public final static int SUBSYSTEM_DISK_GROUPS = 123;
	public final static int RANKS = 124;
	public final static int SUBSYSTEM_DISKS = 125;
	public final static int ALL_DISK_STORAGE_SPACE = 126;
	public final static int KNOWN_STORAGE_SPACE = 127;
	public final static int UNKNOWN_STORAGE_SPACE = 128;
	public final static int NO_DISK_STORAGE_SPACE = 129;
	/**
	 * The SERVERS row of guiClasses holds null in every column except DATA_PROVIDER, which names
	 * RptManagedServer. The row has only six entries, so the GRAPH index lies past its end.
	 */
	public final static int SERVERS = 130;
	/**
	 * Its guiClasses row takes its message ID from RES_IFS_MAPPING. The IFS_END_TO_END_MAPPING row
	 * of subtypeTreeLabels uses the same ID.
	 */
	public final static int SONAS_END_TO_END_REPORT = 131;
	/**
	 * idMap has 132 slots, indexed 0 to 131, so getPredefinedProfileID returns -1 for this type
	 * through the caught index exception.
	 */
	public final static int MAX_USAGE_REPORT = 132;
	
	 
	/** Message IDs for the VMware reports **/
	public static final String RES_VMWARE_VM_UNMANAGED = "STG7780L";
	/**
	 * The same message ID is the MESSAGEID entry of the RU_HYPERVISORS row in guiClasses.
	 */
	public static final String RES_VMWARE_HYPERVISORS = "STG8750L";
	/**
	 * This constant and RES_VMWARE_VM_UNMANAGED, RES_VMWARE_VM_NO_CIMOM and
	 * RES_VMWARE_UNUSED_VMDISK_FILES each equal the MESSAGEID entry of their report type's
	 * guiClasses row. Each also equals the first label of the matching _SUBTYPE row in
	 * subtypeTreeLabels.
	 */
	public static final String RES_VMWARE_MAPPING_TO_HYPERVISOR_STORAGE = "STG7781L";
	public static final String RES_VMWARE_VM_NO_CIMOM = "STG8017L";
	public static final String RES_VMWARE_UNUSED_VMDISK_FILES = "STG7804L";	
	//	For IFS
	public static final String RES_IFS_MAPPING  = "STG9709L";
	
	/** Indexes Into the 2-d array of GUI table classes */
	public final static int GUI = 0;
	/**
	 * Column indexes into each guiClasses row. The columns are the GUI table class, the data
	 * provider class, the message ID, a class with an Adjuster suffix in the BATCH column, the
	 * help ID, the product code text and the grapher class. Rows differ in length: row 0 has two
	 * entries, many rows stop after PRODUCT_CODE, and only some reach GRAPH. Code that reads GRAPH
	 * must check the row length first.
	 */
	public final static int DATA_PROVIDER = 1;
	public final static int MESSAGEID = 2;
	public final static int BATCH = 3;
	public final static int HELPID = 4;
	public final static int PRODUCT_CODE = 5; 
	public final static int GRAPH = 6;

	// Array containing the fully qualified class name of the Gui table and its repository class,
	// indexed by report type

	private final static String FABRIC_SERVER_REPORT_PREFIX = "com.ibm.tpc.server.guireq.fabric.reports.";
	private final static String FABRIC_GUI_REPORT_PREFIX = "com.ibm.tpc.gui.fabric.reports.";
	private final static String TSTORM_GUI_PREFIX = "com.syrerio.itsrm.TStorm.gui.";
	private final static String TSTORM_REPOSITORY_PREFIX = "com.syrerio.itsrm.TStorm.repository.";
	private final static String TSTORM_COMMON_PREFIX = "com.syrerio.itsrm.TStorm.common.";
	private final static String DB_GUI_PREFIX = "com.syrerio.itsrm.Db.gui.";
	private final static String DB_REPOSITORY_PREFIX = "com.syrerio.itsrm.Db.repository.";
	private final static String DB_COMMON_PREFIX = "com.syrerio.itsrm.Db.common.";
	private final static String SAN_GUI_PREFIX = "com.syrerio.itsrm.San.gui.";
	private final static String SAN_REPOSITORY_PREFIX = "com.syrerio.itsrm.San.repository.";
	private final static String SAN_COMMON_PREFIX = "com.syrerio.itsrm.San.common.";
	/**
	 * Text form of 1, placed in the PRODUCT_CODE column of the rows that set a product code; the
	 * other rows hold null there. The value 1 is also the productCode that the no-argument
	 * constructor assigns.
	 */
	private final static String OS_SUBTYPE_CODE = String.valueOf(1);
	private final static String PM_SVP_PREFIX = "com.syrerio.itsrm.pm.server.svp.";
	public final static String SPECIAL_BATCH_CASE = "SPECIAL_BATCH_CASE";
	/**
	 * Used as the HELPID entry of the SUBSYSTEM_PERF, SUBSYSTEM_PERF_EXCEPTIONS and FABRIC_PERF
	 * rows of guiClasses.
	 */
	public final static String PM_REPORT_HELP_ID = "PM_REPORT_HELP_ID";
	/**
	 * Used as the HELPID entry of the ES_END_TO_END row of guiClasses.
	 */
	public final static String SUBSYSTEM_REPORT_HELP_ID = "SUBSYSTEM_REPORT_HELP_ID";
	
	/**
	 * Indexed first by report type, then by the column constants GUI through GRAPH. Related types
	 * often reuse the same classes. For example, the USED_SPACE and FREE_SPACE rows both name
	 * SpaceUsedTable, RptFilesystemSpc and SpaceUsedAdjuster and differ only in message ID and
	 * help ID. Rows with no grapher either end early or hold null in the GRAPH slot. The HOST_PERF
	 * rows hold empty strings and the SERVERS row holds nulls where other rows name classes.
	 */
	public final static String [][]guiClasses = { {"not used", "not used"},
			{TSTORM_GUI_PREFIX+"DiskTable", TSTORM_REPOSITORY_PREFIX+"RptDisk", "STG1004L", TSTORM_COMMON_PREFIX+"DiskAdjuster", "reas15", null, TSTORM_COMMON_PREFIX+"DiskGrapher"},
			{TSTORM_GUI_PREFIX+"LogicalVolumeTable", TSTORM_REPOSITORY_PREFIX+"RptLogicalVolume", "STG1005L", TSTORM_COMMON_PREFIX+"LogicalVolumeAdjuster", "reas20", null, TSTORM_COMMON_PREFIX+"LogicalVolumeGrapher"},
			{TSTORM_GUI_PREFIX+"ExportsTable", TSTORM_REPOSITORY_PREFIX+"RptCompExport", "STG1007L", TSTORM_COMMON_PREFIX+"ExportsAdjuster", "reas25", null},
			{TSTORM_GUI_PREFIX+"PingTable", TSTORM_REPOSITORY_PREFIX+"RptPing", "STG2001L", TSTORM_COMMON_PREFIX+"PingAdjuster", "reav5", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"PingGrapher"},
			{TSTORM_GUI_PREFIX+"ComputerUpTimeTable", TSTORM_REPOSITORY_PREFIX+"RptUpTime", "STG2002L", TSTORM_COMMON_PREFIX+"ComputerUpTimeAdjuster", "reav10", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"ComputerUpTimeGrapher"},
			{TSTORM_GUI_PREFIX+"ConstraintViolationTable", TSTORM_REPOSITORY_PREFIX+"RptConstraintViolation", "STG2023L", TSTORM_COMMON_PREFIX+"ConstraintViolationAdjuster", "reusvio5", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"ConstraintViolationGrapher"},
			{TSTORM_GUI_PREFIX+"QuotaViolationTable", TSTORM_REPOSITORY_PREFIX+"RptQuotaViolation", "STG2024L", TSTORM_COMMON_PREFIX+"QuotaViolationAdjuster", "reusvio15", OS_SUBTYPE_CODE},
			{TSTORM_GUI_PREFIX+"DiskCapacityTable", TSTORM_REPOSITORY_PREFIX+"RptDiskCapacity", "STG2004L", TSTORM_COMMON_PREFIX+"DiskCapacityAdjuster", "reca5", null, TSTORM_COMMON_PREFIX+"DiskCapacityGrapher"},
			{TSTORM_GUI_PREFIX+"SpaceUsedTable", TSTORM_REPOSITORY_PREFIX+"RptFilesystemSpc", "STG2005L", TSTORM_COMMON_PREFIX+"SpaceUsedAdjuster", "reca15", null, TSTORM_COMMON_PREFIX+"SpaceUsedGrapher"},
			{TSTORM_GUI_PREFIX+"SpaceUsedTable", TSTORM_REPOSITORY_PREFIX+"RptFilesystemSpc", "STG2006L", TSTORM_COMMON_PREFIX+"SpaceUsedAdjuster", "reca20", null, TSTORM_COMMON_PREFIX+"SpaceUsedGrapher"},
			{TSTORM_GUI_PREFIX+"AccessLoadTable", TSTORM_REPOSITORY_PREFIX+"TStatTimeDist", "STG2009L", TSTORM_COMMON_PREFIX+"AccessLoadAdjuster", "reus10", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"AccessLoadGrapher"},
			{TSTORM_GUI_PREFIX+"AccessLoadTable", TSTORM_REPOSITORY_PREFIX+"TStatTimeDist", "STG2010L", TSTORM_COMMON_PREFIX+"AccessLoadAdjuster", "reus15", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"AccessLoadGrapher"},
			{TSTORM_GUI_PREFIX+"AccessLoadTable", TSTORM_REPOSITORY_PREFIX+"TStatTimeDist", "STG2011L", TSTORM_COMMON_PREFIX+"AccessLoadAdjuster", "reporting_usage_accessload_reus_accessldovercretime_htm", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"AccessLoadGrapher"},
			{TSTORM_GUI_PREFIX+"FilesTable", TSTORM_REPOSITORY_PREFIX+"RptFiles", "STG2013L", TSTORM_COMMON_PREFIX+"FilesAdjuster", "reporting_usage_files_reus_fileslargfiles_htm", OS_SUBTYPE_CODE},
			{TSTORM_GUI_PREFIX+"FilesTable", TSTORM_REPOSITORY_PREFIX+"RptFiles", "STG2014L", TSTORM_COMMON_PREFIX+"FilesAdjuster", "reus35", OS_SUBTYPE_CODE},
			{TSTORM_GUI_PREFIX+"FileSizeTable", TSTORM_REPOSITORY_PREFIX+"RptFileSize", "STG2015L", TSTORM_COMMON_PREFIX+"FileSizeAdjuster", "reus45", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"FileSizeGrapher"},
			{TSTORM_GUI_PREFIX+"LargeDirectoryTable", TSTORM_REPOSITORY_PREFIX+"RptDirectories", "STG2017L", TSTORM_COMMON_PREFIX+"LargeDirectoryAdjuster", "reus60", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"LargeDirectoryGrapher"},
			{TSTORM_GUI_PREFIX+"FileSummaryTable", TSTORM_REPOSITORY_PREFIX+"RptFileSummary", "STG2018L", TSTORM_COMMON_PREFIX+"FileSummaryAdjuster", "reus65", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"FileSummaryGrapher"},
			{TSTORM_GUI_PREFIX+"UserSpaceTable", TSTORM_REPOSITORY_PREFIX+"RptUserSpace", "STG2071L", TSTORM_COMMON_PREFIX+"UserSpaceAdjuster", "reus75", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"UserSpaceGrapher"},
			{TSTORM_GUI_PREFIX+"UserSpaceTable", TSTORM_REPOSITORY_PREFIX+"RptUserSpace", "STG2073L", TSTORM_COMMON_PREFIX+"UserSpaceAdjuster", "reus90", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"UserSpaceGrapher"},
			{TSTORM_GUI_PREFIX+"FilesTable", TSTORM_REPOSITORY_PREFIX+"RptFiles", "STG2026L", TSTORM_COMMON_PREFIX+"FilesAdjuster", "reba5", OS_SUBTYPE_CODE},
			{TSTORM_GUI_PREFIX+"AccessLoadTable", TSTORM_REPOSITORY_PREFIX+"TStatTimeDist", "STG2027L", TSTORM_COMMON_PREFIX+"AccessLoadAdjuster", "reba10", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"AccessLoadGrapher"},
			{TSTORM_GUI_PREFIX+"FileSummaryTable", TSTORM_REPOSITORY_PREFIX+"RptFileSummary", "STG2028L", TSTORM_COMMON_PREFIX+"FileSummaryAdjuster", "reba20", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"FileSummaryGrapher"},
			{TSTORM_GUI_PREFIX+"UserSpaceTable", TSTORM_REPOSITORY_PREFIX+"RptUserSpace", "STG2072L", TSTORM_COMMON_PREFIX+"UserSpaceAdjuster", "reus80", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"UserSpaceGrapher"},
			{TSTORM_GUI_PREFIX+"UserSpaceTable", TSTORM_REPOSITORY_PREFIX+"RptUserSpace", "STG2074L", TSTORM_COMMON_PREFIX+"UserSpaceAdjuster", "reus95", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"UserSpaceGrapher"},
			{TSTORM_GUI_PREFIX+"QuotaViolationTable", TSTORM_REPOSITORY_PREFIX+"RptQuotaViolation", "STG5093L", TSTORM_COMMON_PREFIX+"QuotaViolationAdjuster", "reusvio20", OS_SUBTYPE_CODE},
			{TSTORM_GUI_PREFIX+"QuotaViolationTable", TSTORM_REPOSITORY_PREFIX+"RptQuotaViolation", "STG5094L", TSTORM_COMMON_PREFIX+"QuotaViolationAdjuster", "reusvio25", OS_SUBTYPE_CODE},
			{TSTORM_GUI_PREFIX+"QuotaViolationTable", TSTORM_REPOSITORY_PREFIX+"RptQuotaViolation", "STG5095L", TSTORM_COMMON_PREFIX+"QuotaViolationAdjuster", "reusvio30", OS_SUBTYPE_CODE},
			{TSTORM_GUI_PREFIX+"ComputersTable", TSTORM_REPOSITORY_PREFIX+"RptCompExport", "STG1017L", TSTORM_COMMON_PREFIX+"ComputersAdjuster", "reas10", null},
			{TSTORM_GUI_PREFIX+"SpaceUsedTable", TSTORM_REPOSITORY_PREFIX+"RptFilesystemSpc", "STG2092L", TSTORM_COMMON_PREFIX+"SpaceUsedAdjuster", "reca10", null, TSTORM_COMMON_PREFIX+"SpaceUsedGrapher"},
			{TSTORM_GUI_PREFIX+"FileSummaryTable", TSTORM_REPOSITORY_PREFIX+"RptFileSummary", "STG4097L", TSTORM_COMMON_PREFIX+"FileSummaryAdjuster", "reus50", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"FileSummaryGrapher"},
			{TSTORM_GUI_PREFIX+"UserAssetTable", TSTORM_REPOSITORY_PREFIX+"RptUserAsset", "STG3174L", TSTORM_COMMON_PREFIX+"UserAssetAdjuster", "reas40", OS_SUBTYPE_CODE},
			{TSTORM_GUI_PREFIX+"UserAssetTable", TSTORM_REPOSITORY_PREFIX+"RptUserAsset", "STG5124L", TSTORM_COMMON_PREFIX+"UserAssetAdjuster", "reas45", OS_SUBTYPE_CODE},
			{TSTORM_GUI_PREFIX+"FileSummaryTable", TSTORM_REPOSITORY_PREFIX+"RptFileSummary", "STG2028L", TSTORM_COMMON_PREFIX+"FileSummaryAdjuster", "reba25", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"FileSummaryGrapher"},
			{TSTORM_GUI_PREFIX+"AccessLoadTable", TSTORM_REPOSITORY_PREFIX+"TStatTimeDist", "STG5135L", TSTORM_COMMON_PREFIX+"AccessLoadAdjuster", "reporting_backup_requirements_reba_backupstinrng_htm", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"AccessLoadGrapher"},
			{TSTORM_GUI_PREFIX+"FilesTable", TSTORM_REPOSITORY_PREFIX+"RptFiles", "STG5138L", TSTORM_COMMON_PREFIX+"FilesAdjuster", "reus40", OS_SUBTYPE_CODE},
			{TSTORM_GUI_PREFIX+"FilesTable", TSTORM_REPOSITORY_PREFIX+"RptFiles", "STG5139L", TSTORM_COMMON_PREFIX+"FilesAdjuster", "reus40", OS_SUBTYPE_CODE},
			{DB_GUI_PREFIX+"DbCapacityTable", DB_REPOSITORY_PREFIX+"RptDbCapacity", "DBG0090L", DB_COMMON_PREFIX+"DbCapacityAdjuster", "recpdfuaps", null, DB_COMMON_PREFIX+"DbCapacityGrapher"},
			{DB_GUI_PREFIX+"DbCapacityTable", DB_REPOSITORY_PREFIX+"RptDbCapacity", "DBG0091L", DB_COMMON_PREFIX+"DbCapacityAdjuster", "recpdffaps", null, DB_COMMON_PREFIX+"DbCapacityGrapher"},
			{DB_GUI_PREFIX+"DbUserSpaceTable", DB_REPOSITORY_PREFIX+"RptDbUserSpace", "STG2071L", DB_COMMON_PREFIX+"DbUserSpaceAdjuster", "reusgunaps", null, DB_COMMON_PREFIX+"DbUserSpaceGrapher"},
			{DB_GUI_PREFIX+"DbUserSpaceTable", DB_REPOSITORY_PREFIX+"RptDbUserSpace", "STG2072L", DB_COMMON_PREFIX+"DbUserSpaceAdjuster", "reusgraps", null, DB_COMMON_PREFIX+"DbUserSpaceGrapher"},
			{DB_GUI_PREFIX+"DbQuotaViolationTable", DB_REPOSITORY_PREFIX+"RptDbQuotaViolation", "STG2024L",DB_COMMON_PREFIX+"DbQuotaViolationAdjuster", "reuvqaqaps", null},
			{DB_GUI_PREFIX+"DbQuotaViolationTable", DB_REPOSITORY_PREFIX+"RptDbQuotaViolation", "STG5093L",DB_COMMON_PREFIX+"DbQuotaViolationAdjuster", "reuvqnwaps", null},
			{DB_GUI_PREFIX+"DbQuotaViolationTable", DB_REPOSITORY_PREFIX+"RptDbQuotaViolation", "DBG0154L",DB_COMMON_PREFIX+"DbQuotaViolationAdjuster", "reuvqiqaps", null},
			{DB_GUI_PREFIX+"DbQuotaViolationTable", DB_REPOSITORY_PREFIX+"RptDbQuotaViolation", "DBG0155L",DB_COMMON_PREFIX+"DbQuotaViolationAdjuster", "reus_quotastblspces_apps_htm", null},
			{DB_GUI_PREFIX+"TablesTable", DB_REPOSITORY_PREFIX+"RptTables", "DBG0143L", DB_COMMON_PREFIX+"TablesAdjuster", "reusltaps", null},
			{DB_GUI_PREFIX+"DbSummaryTable", DB_REPOSITORY_PREFIX+"RptDbSummary", "DBG0145L", DB_COMMON_PREFIX+"DbSummaryAdjuster", "reustsaps", null, DB_COMMON_PREFIX+"DbSummaryGrapher"},
			{DB_GUI_PREFIX+"MonTablesTable", DB_REPOSITORY_PREFIX+"RptMonTables", "DBG0002L", DB_COMMON_PREFIX+"MonTablesAdjuster", "reasstbaps", null, DB_COMMON_PREFIX+"MonTablesGrapher"},
			{DB_GUI_PREFIX+"SegmentsTable", DB_REPOSITORY_PREFIX+"RptTabSegments", "DBG0245L", DB_COMMON_PREFIX+"TabSegmentAdjuster", "notavailable", null},
			{DB_GUI_PREFIX+"SegmentsTable", DB_REPOSITORY_PREFIX+"RptMostSegments", "DBG0246L", DB_COMMON_PREFIX+"MostSegmentsAdjuster", "reussmeaps", null},
			{DB_GUI_PREFIX+"SegmentsTable", DB_REPOSITORY_PREFIX+"RptMostSegments", "DBG0247L", DB_COMMON_PREFIX+"MostSegmentsAdjuster", "reussmeuaps", null},
			{DB_GUI_PREFIX+"SizeDistributionTable", DB_REPOSITORY_PREFIX+"RptSizeDistribution", "DBG0144L", DB_COMMON_PREFIX+"SizeDistributionAdjuster", "notavailable", null },
			{DB_GUI_PREFIX+"RdbmsTable", DB_REPOSITORY_PREFIX+"TResRdbms", "DBG0302L", DB_COMMON_PREFIX+"RdbmsAdjuster", "notavailable", null},
			{TSTORM_GUI_PREFIX+"UserAssetTable", DB_REPOSITORY_PREFIX+"RptDbUserAsset", "STG3174L", TSTORM_COMMON_PREFIX+"UserAssetAdjuster", "reassuaps", null},
			{DB_GUI_PREFIX+"DbCapacityTable", DB_REPOSITORY_PREFIX+"RptDbCapacity", "STG5186L", DB_COMMON_PREFIX+"DbCapacityAdjuster", "reassdaps", null, DB_COMMON_PREFIX+"DbCapacityGrapher"},
			{DB_GUI_PREFIX+"TablespaceAssetTable", DB_REPOSITORY_PREFIX+"RptTablespaceAsset", "STG5187L", DB_COMMON_PREFIX+"TablespaceAssetAdjuster", "reasstsaps", null},
			{DB_GUI_PREFIX+"InstanceAssetTable", DB_REPOSITORY_PREFIX+"RptInstanceAsset", "STG5190L", DB_COMMON_PREFIX+"InstanceAssetAdjuster", "reassiapps", null},
			{DB_GUI_PREFIX+"DbSizeTable", DB_REPOSITORY_PREFIX+"RptDbSize", "DBG0523L", DB_COMMON_PREFIX+"DbSizeAdjuster", "recptbaps", null, DB_COMMON_PREFIX+"DbSizeGrapher"},
			{DB_GUI_PREFIX+"DbFilesTable", DB_REPOSITORY_PREFIX+"RptDbFiles", "DBG9006L", DB_COMMON_PREFIX+"DbFilesAdjuster", "notavailable", null},
			{DB_GUI_PREFIX+"DbDeviceTable", DB_REPOSITORY_PREFIX+"RptDbDevice", "DBG0501L", DB_COMMON_PREFIX+"DbDeviceAdjuster", "reas_devices_apps", null, DB_COMMON_PREFIX+"DbDeviceGrapher"},
			{DB_GUI_PREFIX+"DbDatabaseTable", DB_REPOSITORY_PREFIX+"RptDatabaseAsset", "DBG0347L", DB_COMMON_PREFIX+"DbDatabaseAdjuster", "reas_syswidedb", null},
			{DB_GUI_PREFIX+"DbCapacityTable", DB_REPOSITORY_PREFIX+"RptDbCapacity", "DBG0347L", DB_COMMON_PREFIX+"DbCapacityAdjuster", "notavailable", null, DB_COMMON_PREFIX+"DbCapacityGrapher"},
			{DB_GUI_PREFIX+"DbDeviceTable", DB_REPOSITORY_PREFIX+"RptDbDevice", "DBG0525L", DB_COMMON_PREFIX+"DbDeviceAdjuster", "recp60", null, DB_COMMON_PREFIX+"DbDeviceGrapher"},
			{DB_GUI_PREFIX+"DbDeviceTable", DB_REPOSITORY_PREFIX+"RptDbDevice", "DBG0526L", DB_COMMON_PREFIX+"DbDeviceAdjuster", "recp70", null, DB_COMMON_PREFIX+"DbDeviceGrapher"},
			{DB_GUI_PREFIX+"TablespaceAssetTable", DB_REPOSITORY_PREFIX+"RptTablespaceAsset", "DBG0518L", DB_COMMON_PREFIX+"TablespaceAssetAdjuster", "reasstsaps", null},
			{DB_GUI_PREFIX+"DbLogTable", DB_REPOSITORY_PREFIX+"TResLogfile", "STG3257L", DB_COMMON_PREFIX+"DbLogAdjuster", "notavailable", null},
			{SAN_GUI_PREFIX+"EndToEndTable", SAN_REPOSITORY_PREFIX+"RptEndToEnd", "STG2097L", SAN_COMMON_PREFIX+"EndToEndAdjuster", SUBSYSTEM_REPORT_HELP_ID, null, SAN_COMMON_PREFIX+"EndToEndGrapher"},
			{SAN_GUI_PREFIX+"LunTable", SAN_REPOSITORY_PREFIX+"RptLun", "STG7743L", SAN_COMMON_PREFIX+"LunAdjuster", "reporting_asset_systemwide_reas_syswideluns_htm", null},
			{TSTORM_GUI_PREFIX+"VolGroupTable", TSTORM_REPOSITORY_PREFIX+"RptVolGroup", "STG6200L", TSTORM_COMMON_PREFIX+"VolGroupAdjuster", "reporting_asset_systemwide_reas_syswidevolgrps_htm", null, TSTORM_COMMON_PREFIX+"VolGroupGrapher"},
			{TSTORM_GUI_PREFIX+"FilesTable", TSTORM_REPOSITORY_PREFIX+"RptFiles", "STG2098L", TSTORM_COMMON_PREFIX+"FilesAdjuster", "reus100", OS_SUBTYPE_CODE},
			{TSTORM_GUI_PREFIX+"UnmanagedRptTable", TSTORM_REPOSITORY_PREFIX+"RptCompExport", "STG3198L", TSTORM_COMMON_PREFIX+"UnmanagedRptAdjuster", "reas35", OS_SUBTYPE_CODE},
			{TSTORM_GUI_PREFIX+"DiskCapacityTable", TSTORM_REPOSITORY_PREFIX+"RptDiskCapacity", "STG4191L", TSTORM_COMMON_PREFIX+"DiskCapacityAdjuster", "reas55", OS_SUBTYPE_CODE, TSTORM_COMMON_PREFIX+"DiskCapacityGrapher"},
			{TSTORM_GUI_PREFIX+"AgentTable", TSTORM_REPOSITORY_PREFIX+"RptAgent", "STG5547L", TSTORM_COMMON_PREFIX+"AgentAdjuster", "reas65", null},
			{TSTORM_GUI_PREFIX+"FileTypesTable", TSTORM_REPOSITORY_PREFIX+"RptFileTypes", "STG4236L", TSTORM_COMMON_PREFIX+"FileTypesAdjuster", "reus200", null, TSTORM_COMMON_PREFIX+"FileTypesGrapher"},
			{TSTORM_GUI_PREFIX+"FileTypesTable", TSTORM_REPOSITORY_PREFIX+"RptFileTypes", "STG4237L", TSTORM_COMMON_PREFIX+"FileTypesAdjuster", "reus200", null, TSTORM_COMMON_PREFIX+"FileTypesGrapher"},
			{SAN_GUI_PREFIX+"LunWWNTable", SAN_REPOSITORY_PREFIX+"RptLunWWN", "STG3900L", SAN_COMMON_PREFIX+"LunWWNAdjuster", "ress30", null},
			{TSTORM_GUI_PREFIX+"SubsystemPerformanceTable", PM_SVP_PREFIX+"ReportHndlr", "STG7606L", TSTORM_COMMON_PREFIX+"SubsystemPerformanceAdjuster", PM_REPORT_HELP_ID, null, TSTORM_COMMON_PREFIX+"SubsystemPerformanceGrapher"},
			{TSTORM_GUI_PREFIX+"SubsystemPerformanceExceptionTable", PM_SVP_PREFIX+"ReportHndlr", "STG7606L", TSTORM_COMMON_PREFIX+"SubsystemPerformanceExceptionAdjuster", PM_REPORT_HELP_ID, null, TSTORM_COMMON_PREFIX+"SubsystemPerformanceExceptionGrapher"},
			{TSTORM_GUI_PREFIX+"SubsystemPerformanceTable", PM_SVP_PREFIX+"ReportHndlr", "STG3921L", TSTORM_COMMON_PREFIX+"SubsystemPerformanceAdjuster", PM_REPORT_HELP_ID, null, TSTORM_COMMON_PREFIX+"SubsystemPerformanceGrapher"},
			{TSTORM_GUI_PREFIX+"SubsystemPerformanceExceptionTable", PM_SVP_PREFIX+"ReportHndlr", "STG3921L", TSTORM_COMMON_PREFIX+"SubsystemPerformanceExceptionAdjuster", "bta_dlg_reporting_constraintviolations", null, TSTORM_COMMON_PREFIX+"SubsystemPerformanceExceptionGrapher"},
			{"", PM_SVP_PREFIX+"ReportHndlr", "", "", "notavailable", null, ""},
			{"", PM_SVP_PREFIX+"ReportHndlr", "", "", "notavailable", null, ""},
			{FABRIC_GUI_REPORT_PREFIX+"FabricAssetsTable", FABRIC_SERVER_REPORT_PREFIX+"RptFabricAssets", "STG3925L", FABRIC_GUI_REPORT_PREFIX+"FabricAssetsAdjuster", "tpc_dlg_systemreports_fabric_san_assetsall", null},
			{FABRIC_GUI_REPORT_PREFIX+"FabricAssetsTable", FABRIC_SERVER_REPORT_PREFIX+"RptFabricAssets", "STG3925L", FABRIC_GUI_REPORT_PREFIX+"FabricAssetsAdjuster", "tpc_dlg_systemreports_fabric_san_assetsswitches", null},
			{FABRIC_GUI_REPORT_PREFIX+"FabricAssetsTable", FABRIC_SERVER_REPORT_PREFIX+"RptFabricAssets", "STG3925L", FABRIC_GUI_REPORT_PREFIX+"FabricAssetsAdjuster", "tpc_dlg_systemreports_fabric_san_assetsconnecteddevices", null},
			{FABRIC_GUI_REPORT_PREFIX+"PortConnectionsTable", FABRIC_SERVER_REPORT_PREFIX+"RptPortConnections", "STG3925L", FABRIC_GUI_REPORT_PREFIX+"PortConnectionsAdjuster", "tpc_dlg_systemreports_portconnections", null},
			{SAN_GUI_PREFIX+"VolToBackendVolTable",  SAN_REPOSITORY_PREFIX+"RptVolToBackendVol", "STG7743L", SAN_COMMON_PREFIX+"VolToBackendVolAdjuster", "fqz0_r_volume_to_backend_volume_assignment_1", null},
			{TSTORM_GUI_PREFIX+"HSMScoringTable", TSTORM_REPOSITORY_PREFIX+"RptHSMScoring", "STG7872L", TSTORM_COMMON_PREFIX+"HSMScoringAdjuster", "notavailable", null, null},
			{TSTORM_GUI_PREFIX+"RUSubsystemTable", TSTORM_REPOSITORY_PREFIX+"RptRUSubsystem", "STG4191L", TSTORM_COMMON_PREFIX+"RUSubsystemAdjuster", "fqz0_r_rollup_asset_subsystems", null},
			{SAN_GUI_PREFIX+"TapeTable", SAN_REPOSITORY_PREFIX+"RptTape", "STG7737L", SAN_COMMON_PREFIX+"TapeAdjuster", "fqz0_r_tape_library_report_by_tape_library", null},
			{TSTORM_GUI_PREFIX+"RUHypervisorTable", TSTORM_REPOSITORY_PREFIX+"RptRUHypervisor", "STG8750L", TSTORM_COMMON_PREFIX+"RUHypervisorAdjuster", "fqz0_r_rollup_asset_hyper", null},
			{TSTORM_GUI_PREFIX+"VMWareUnmanagedVMsTable", TSTORM_REPOSITORY_PREFIX+"RptVMWareUnmanagedVMs", "STG7780L", TSTORM_COMMON_PREFIX+"VMWareVMUnmanagedAdjuster", "reassyswidevmware1", null},
			{TSTORM_GUI_PREFIX+"VMWareMappingToHypervisorStorageTable", TSTORM_REPOSITORY_PREFIX+"RptVMWareMappingToHypervisorStorage", "STG7781L", TSTORM_COMMON_PREFIX+"VMWareMappingToHypervisorStorageAdjuster", "reas_syswide_fs_map_to_hypervisor_htm", null},
			{TSTORM_GUI_PREFIX+"VMWareVMsWithNoCIMOMTable", TSTORM_REPOSITORY_PREFIX+"RptCompExport", "STG8017L", TSTORM_COMMON_PREFIX+"VMWareVMsWithNoCIMOMAdjuster", "reassyswidevmware2", null},		
			{TSTORM_GUI_PREFIX+"VMWareUnusedVMDiskFileTable", TSTORM_REPOSITORY_PREFIX+"RptVMWareUnusedVMDiskFile", "STG7804L", TSTORM_COMMON_PREFIX+"VMWareUnusedVMDiskFileAdjuster", "reas_syswide_fs_virtual_disk_htm", null},		
			{TSTORM_GUI_PREFIX+"FileCandidatesTable", TSTORM_REPOSITORY_PREFIX+"RptFileCandidates", "STG7873L", TSTORM_COMMON_PREFIX+"FileCandidatesAdjuster", "notavailable", null, null},		
			{TSTORM_GUI_PREFIX+"RUDBAssetTable", TSTORM_REPOSITORY_PREFIX+"RptRUDBAsset", "STG5187L", TSTORM_COMMON_PREFIX+"RUDBAssetAdjuster", "fqz0_r_rollup_dbasset_alldbms", null},
			{TSTORM_GUI_PREFIX+"RUDBAssetTable", TSTORM_REPOSITORY_PREFIX+"RptRUDBAsset", "STG5187L", TSTORM_COMMON_PREFIX+"RUDBAssetAdjuster", "fqz0_r_rollup_dbasset_reports", null},
			{TSTORM_GUI_PREFIX+"RUDBAssetTable", TSTORM_REPOSITORY_PREFIX+"RptRUDBAsset", "STG5190L", TSTORM_COMMON_PREFIX+"RUDBAssetAdjuster", "fqz0_r_rollup_dbasset_reports", null},
			{TSTORM_GUI_PREFIX+"RUDBAssetTable", TSTORM_REPOSITORY_PREFIX+"RptRUDBAsset", "STG5187L", TSTORM_COMMON_PREFIX+"RUDBAssetAdjuster", "fqz0_r_rollup_dbasset_reports", null},
			{TSTORM_GUI_PREFIX+"RUDBAssetTable", TSTORM_REPOSITORY_PREFIX+"RptRUDBAsset", "STG5190L", TSTORM_COMMON_PREFIX+"RUDBAssetAdjuster", "fqz0_r_rollup_dbasset_reports", null},
			{TSTORM_GUI_PREFIX+"RUDBCapacityTable", TSTORM_REPOSITORY_PREFIX+"RptRUDBCapacity", "STG6019L", TSTORM_COMMON_PREFIX+"RUDBCapacityAdjuster", "fqz0_r_rollup_dbcap_alldbms", null},
			{TSTORM_GUI_PREFIX+"RUDBCapacityTable", TSTORM_REPOSITORY_PREFIX+"RptRUDBCapacity", "DBG0040L", TSTORM_COMMON_PREFIX+"RUDBCapacityAdjuster", "fqz0_r_rollup_dbcap_reports", null},
			{TSTORM_GUI_PREFIX+"RUDBCapacityTable", TSTORM_REPOSITORY_PREFIX+"RptRUDBCapacity", "DBG0041L", TSTORM_COMMON_PREFIX+"RUDBCapacityAdjuster", "fqz0_r_rollup_dbcap_reports", null},
			{TSTORM_GUI_PREFIX+"RUDBCapacityTable", TSTORM_REPOSITORY_PREFIX+"RptRUDBCapacity", "DBG0500L", TSTORM_COMMON_PREFIX+"RUDBCapacityAdjuster", "fqz0_r_rollup_dbcap_reports", null},
			{TSTORM_GUI_PREFIX+"RUDBCapacityTable", TSTORM_REPOSITORY_PREFIX+"RptRUDBCapacity", "DBG2000L", TSTORM_COMMON_PREFIX+"RUDBCapacityAdjuster", "fqz0_r_rollup_dbcap_reports", null},
			{FABRIC_GUI_REPORT_PREFIX+"RUFabricSanAssetsTable", FABRIC_SERVER_REPORT_PREFIX+"RptRUFabricSanAsset", "STG3925L", FABRIC_SERVER_REPORT_PREFIX+"RUFabricSanAssetAdjuster", "fqz0_r_rollup_asset_fabrics", null},
			{TSTORM_GUI_PREFIX+"RUAssetDiskByUnallocatedSpaceTable", TSTORM_REPOSITORY_PREFIX+"RptRUAssetDisk", "STG1004L", TSTORM_COMMON_PREFIX+"RUAssetDiskAdjuster", "fqz0_r_rollup_asset_disks", null},
			{TSTORM_GUI_PREFIX+"RUCapacityDiskTable", TSTORM_REPOSITORY_PREFIX+"RptRUCapacityDisk", "STG2004L", TSTORM_COMMON_PREFIX+"RUCapacityDiskAdjuster", "fqz0_r_rollup_capacity_disk", null},
			{TSTORM_GUI_PREFIX+"RUAgentTable", TSTORM_REPOSITORY_PREFIX+"RptRUAgent", "STG5547L", TSTORM_COMMON_PREFIX+"RUAgentAdjuster", "fqz0_r_rollup_asset_agents",null,null},
			{SAN_GUI_PREFIX+"RULunTable", SAN_REPOSITORY_PREFIX+"RptRULun", "STG4198L", SAN_COMMON_PREFIX+"RULunAdjuster", "fqz0_r_rollup_asset_luns", null},
			{TSTORM_GUI_PREFIX+"RUVolGroupTable", TSTORM_REPOSITORY_PREFIX+"RptRUVolGroup", "STG6200L", TSTORM_COMMON_PREFIX+"RUVolGroupAdjuster", "fqz0_r_rollup_asset_diskvolgrps", null},
			{TSTORM_GUI_PREFIX+"RULogicalVolumeTable", TSTORM_REPOSITORY_PREFIX+"RptRULogicalVolume", "STG1005L", TSTORM_COMMON_PREFIX+"RULogicalVolumeAdjuster", "fqz0_r_rollup_asset_filesys", null},
			{TSTORM_GUI_PREFIX+"RUComputerTable", TSTORM_REPOSITORY_PREFIX+"RptRUComputer", "STG1017L", TSTORM_COMMON_PREFIX+"RUComputerAdjuster", "fqz0_r_rollup_asset_computers", null,null},
			{TSTORM_GUI_PREFIX+"RUCapacityTable", TSTORM_REPOSITORY_PREFIX+"RptRUCapacity", "STG2092L", TSTORM_COMMON_PREFIX+"RUCapacityAdjuster", "fqz0_r_rollup_capacity_filecap", null},
			{TSTORM_GUI_PREFIX+"RUCapacityTable", TSTORM_REPOSITORY_PREFIX+"RptRUCapacity", "STG2005L", TSTORM_COMMON_PREFIX+"RUCapacityAdjuster", "fqz0_r_rollup_capacity_fileused", null},
			{TSTORM_GUI_PREFIX+"RUCapacityTable", TSTORM_REPOSITORY_PREFIX+"RptRUCapacity", "STG2006L", TSTORM_COMMON_PREFIX+"RUCapacityAdjuster", "fqz0_r_rollup_capacity_filefree", null},
			{SAN_GUI_PREFIX+"RUTapeTable", SAN_REPOSITORY_PREFIX+"RptRUTape", "STG7734L", SAN_COMMON_PREFIX+"RUTapeAdjuster", "fqz0_r_tape_library_report_by_tape_library", null},
			{SAN_GUI_PREFIX+"StgSpaceNoHistTable", SAN_REPOSITORY_PREFIX+"RptStorageSpace", "STG3362L", SAN_COMMON_PREFIX+"StorageSpaceAdjuster", "fqz0_r_storage_space_disk_onss", null},
			{TSTORM_GUI_PREFIX+"CIMOMAgentTable", TSTORM_REPOSITORY_PREFIX+"RptCIMOMAgent", "STG9213L", TSTORM_COMMON_PREFIX+"CIMOMAgentAdjuster", "fqz0_r_data_source_reports_cimom", null},
			{TSTORM_GUI_PREFIX+"StoragePoolTable",   TSTORM_REPOSITORY_PREFIX+"RptStoragePool",   "SAG0031L", TSTORM_COMMON_PREFIX+"StoragePoolAdjuster",   "fqz0_r_storage_subsystem_pools", null},
			{TSTORM_GUI_PREFIX+"DiskGroupTable",   TSTORM_REPOSITORY_PREFIX+"RptDiskGroup",  "STG6213L", TSTORM_COMMON_PREFIX+"DiskGroupAdjuster",     "fqz0_r_storage_subsystem_arraysites", null},
			{TSTORM_GUI_PREFIX+"DiskGroupTable",   TSTORM_REPOSITORY_PREFIX+"RptDiskGroup",  "STG6209L", TSTORM_COMMON_PREFIX+"DiskGroupAdjuster",     "fqz0_r_storage_subsystem_diskgroups", null},
			{TSTORM_GUI_PREFIX+"RankTable",         TSTORM_REPOSITORY_PREFIX+"RptRank",         "SAG0089L", TSTORM_COMMON_PREFIX+"RankAdjuster",           "fqz0_r_storage_subsystem_ranks", null},      
			{TSTORM_GUI_PREFIX+"DiskCapacityTable",   TSTORM_REPOSITORY_PREFIX+"RptDiskCapacity",   "STG1004L", TSTORM_COMMON_PREFIX+"DiskCapacityAdjuster",  "fqz0_r_storage_subsystem_disks", null, TSTORM_COMMON_PREFIX+"DiskCapacityGrapher"},
			{SAN_GUI_PREFIX+"StgSpaceNoHistTable", SAN_REPOSITORY_PREFIX+"RptStorageSpace",   "STG3369L", SAN_COMMON_PREFIX+"StorageSpaceAdjuster", "fqz0_r_storage_space_disk_all", null},
			{SAN_GUI_PREFIX+"StgSpaceNoHistTable", SAN_REPOSITORY_PREFIX+"RptStorageSpace",   "STG3363L", SAN_COMMON_PREFIX+"StorageSpaceAdjuster",  "fqz0_r_storage_space_disk_notonss", null},
			{SAN_GUI_PREFIX+"StgSpaceNoHistTable", SAN_REPOSITORY_PREFIX+"RptStorageSpace",   "STG3364L", SAN_COMMON_PREFIX+"StorageSpaceAdjuster", "fqz0_r_storage_space_disk_notonss", null},
			{SAN_GUI_PREFIX+"StgSpaceNoHistTable", SAN_REPOSITORY_PREFIX+"RptStorageSpace",   "STG3365L", SAN_COMMON_PREFIX+"StorageSpaceAdjuster", "fqz0_r_storage_space_nondisk", null},
			{null, TSTORM_REPOSITORY_PREFIX+"RptManagedServer", null, null, null, null},
			{TSTORM_GUI_PREFIX+"IFSEndToEndMappingTable", TSTORM_REPOSITORY_PREFIX+"RptIFSEndToEndMapping", RES_IFS_MAPPING, TSTORM_COMMON_PREFIX+"IFSEndToEndMappingAdjuster", "fqz0_r_reas_syswide_fs_map_to_sonas_storwize", null}
	};
		
	/** Report sub-type categories */	
	public final static int BY_CONSTRAINT = 6;
	/**
	 * Subtype values are row indexes into subtypeTreeLabels: row n gives the label message IDs for
	 * subtype n. The numbers 7, 29, 32 and 33 have no constant here but still have rows, so
	 * numbering and rows stay in step. A new subtype therefore needs a label row at its own index.
	 */
	public final static int BY_DIRECTORY = 8;
	public final static int BY_DIR_GROUP = 9;
	public final static int BY_FILESYSTEM = 10;
	public final static int BY_FS_GROUP = 11;
	/**
	 * explode(int, String) turns a BY_COMPUTER request into BY_FILESYSTEM, BY_DISK, HISTORY,
	 * BY_DATABASE or BY_INSTANCE, depending on productCode, dbmsType and reportType.
	 * isByAggregatorLabel counts it except on PING reports.
	 */
	public final static int BY_COMPUTER = 12;
	public final static int BY_COMP_GROUP = 13;
	public final static int BY_DOMAIN = 14;
	public final static int BY_NETWORK = 15;
	public final static int BY_USER_QUOTA = 16;
	public final static int FREESPACE = 17;
	public final static int PROBE_TIME = 18;
	public final static int SCAN_TIME = 19;
	public final static int REMOVED_FS = 20;
	public final static int NOFS = 21;
	public final static int SPACE_HIST = 22;
	public final static int PRIMARY_DEFECTS = 23;
	public final static int GROWN_DEFECTS = 24;
	public final static int RECOVERED_ERR = 25;
	public final static int UNRECOVERED_ERR = 26;
	public final static int BY_DISK = 27;
	/**
	 * explode(int, String) chooses HISTORY for the child of a BY_COMPUTER request whose report
	 * type is PING or COMPUTER_UPTIME.
	 */
	public final static int HISTORY = 28;
	public final static int BY_USER = 30;
	public final static int BY_OSGROUP = 31;
	public final static int BY_SPACE_USED = 34;
	public final static int REMOVED_DIR = 35;
	public final static int MONITORED_DIRS = 36;
	public final static int DISCOVERED_TIME = 37;
	public final static int BOOT_TIME = 38;
	public final static int UNALLOCATED = 39;
	public final static int BY_DATAFILE = 40;
	public final static int BY_TABLESPACE = 41;
	public final static int BY_TABLESPACE_GROUP = 42;
	public final static int BY_DATABASE = 43;
	public final static int BY_INSTANCE = 44;
	public final static int BY_TABLE = 45;
	public final static int BY_TABLE_GROUP = 46;
	public final static int BY_MAX_FREE_EXTENTS = 47;
	public final static int BY_SIZE = 48;
	public final static int WITH_AUTO_EXTENT = 49;
	public final static int WITHOUT_AUTO_EXTENT = 50;
	public final static int BY_TABLE_COUNT = 51;
	public final static int BY_COALESCED_EXTENTS = 52;
	public final static int BY_START_TIME = 53;
	public final static int BY_VERSION = 54;
	public final static int BY_INDEXES = 55;
	public final static int BY_ROW_COUNT = 56;
	public final static int BY_CHAINED_ROW_COUNT = 57;
	public final static int REMOVED_TABLES = 58;
	public final static int REMOVED_TABLESPACES = 59;
	public final static int BY_LOGFILE = 60;
	public final static int BY_DEVICE = 61;
	public final static int BY_FRAGMENTS = 62;
	public final static int REMOVED_DEVICES = 63;
	public final static int REMOVED_DATABASES = 64;
	public final static int BY_RDBMS_TYPE = 65;
	public final static int BY_FILE = 66;
	public final static int BY_DBTS = 67;
	public final static int BY_DATABASE_GROUP = 68;
	public final static int BY_DBINST = 69;
	public final static int BY_DBTS_GROUP = 70;
	public final static int BY_LAST_DUMP_TIME = 71;
	public final static int BY_CONTAINER = 72;
	public final static int BY_FILESYSTEM_LOGICAL_VOL = 73;
	public final static int BY_DISK_ARRAY = 74;
	public final static int BY_LUN = 75;
	public final static int BY_DISK_ARRAY_DISK = 76;
	/**
	 * Top of the performance drill paths: explode(ComponentId) steps down from it and implode
	 * climbs back to it. isByDevicePerfSubtype treats it, together with FOR_SAN_SWITCH_REPORT, as
	 * the by-device subtype. explode(int, String) instead maps it to BY_DISK.
	 */
	public final static int BY_SUBSYSTEM = 77;
	public final static int BY_CAPACITY = 78;
	public final static int LUNS = 79;
	public final static int BY_DISK_VOLUME_GROUP = 80;
	public final static int BY_UNMANAGED_COMPUTERS = 81;
	public final static int BY_CLUSTER = 82;
	public final static int STORAGE_SYS = 83;
	public final static int AGENTS = 84;
	public final static int BY_AGENT = 85;
	public final static int BY_STATUS = 86;
	public final static int BY_OS_TYPE = 87;
	public final static int BY_FILE_TYPE = 88;
	public final static int NO_SRM_AGENT = 89;
	public final static int SRM_AGENT_BUT_NO_DISK = 90;
	public final static int BY_CONTROLLER = 91;
	public final static int BY_ARRAY = 92;
	public final static int BY_PORT = 93;
	public final static int BY_IO_GROUP = 94;
	public final static int BY_MANAGED_DISK_GROUP = 95;
	public final static int BY_MANAGED_DISK = 96;
	public final static int BY_VOLUME = 97;
	/**
	 * Drilling from it leads to BY_SUBSYSTEM_EXCEPTION_DETAILS and from there to BY_VOLUME.
	 * isAffectedVolumesReport detects BY_VOLUME on an exception report, and
	 * isPMExceptionDetailsReport detects the details subtype.
	 */
	public final static int BY_SUBSYSTEM_EXCEPTION = 98;
	public final static int BY_SUBSYSTEM_EXCEPTION_DETAILS = 99;
	public final static int BY_AFFECTED_HOSTS = 100;		
	public final static int FOR_SAN_ASSETS_ALL= 101;
	public final static int FOR_SAN_ASSETS_SWITCHES= 102;
	public final static int FOR_SAN_ASSETS_CONNECTED_DEV= 103;
	public final static int FOR_PORT_CONNECTIONS= 104;
	public final static int FOR_SAN_SWITCH_REPORT= 105;
	public final static int BY_FABRIC_PORT = 106;
	/**
	 * Drilling from it leads to FOR_SWITCH_EXCEPTION_DETAILS, which isPMExceptionDetailsReport
	 * recognises. Both explode methods make this step without choosing new metrics.
	 */
	public final static int FOR_SWITCH_EXCEPTION = 107;
	public final static int FOR_SWITCH_EXCEPTION_DETAILS = 108;	
	public final static int BY_VIRTUAL_VOLUMES = 109;	
	public final static int BY_NODE = 110;
	public final static int BY_FS_RPTGROUP = 111;
	public final static int BY_COMPUTER_RPTGROUP = 112;
	public final static int BY_TBSP_RPTGROUP = 113;
	public final static int BY_TPCSERVER_SUBSYSTEM = 114;
	/**
	 * explode(int, String) picks the child subtype for RU_BY_TPCSERVER from reportType. For
	 * RU_STORAGE_SUBSYSTEMS it maps RU_BY_SUBSYSTEM, RU_BY_CAPACITY and RU_BY_DISK_SPACE back to
	 * this value.
	 */
	public final static int RU_BY_TPCSERVER = 115;
	public final static int BY_TAPE_LIBRARIES = 116;
	public final static int RU_BY_HYPERVISOR = 117;
	public final static int VMWARE_VM_UNMANAGED_SUBTYPE = 118;
	/**
	 * Keeps the number 119 taken, so later constants stay equal to their subtypeTreeLabels rows.
	 * Row 119 of that table holds only "not used" entries, as does row 122 for the constant below.
	 */
	public final static int __UNUSED_SUBTYPE_119__ = 119;
	public final static int VMWARE_MAPPING_TO_HYPERVISOR_STORAGE_SUBTYPE = 120;
	public final static int VMWARE_VM_NO_CIMOM_SUBTYPE = 121;
	public final static int __UNUSED_SUBTYPE_122__ =  122;
	public final static int VMWARE_UNUSED_VMDISK_FILES_SUBTYPE = 123;
	public final static int RU_BY_AGENT = 124;
	public final static int RU_BY_OS_TYPE = 125;
	public final static int RU_BY_VERSION = 126;
	public final static int RU_BY_FREESPACE = 127;
	public final static int RU_BY_COMPUTER = 128;
	public final static int RU_BY_SUBSYSTEM = 129;
	public final static int RU_BY_CAPACITY = 130;
	public final static int RU_BY_FREE_SPACE = 131;
	public final static int RU_BY_UNALLOCATED_SPACE = 132;
	public final static int RU_BY_SAN_ASSET_ALL = 133;
	public final static int RU_BY_SAN_ASSET_CONNECTED_DEVICES = 134;
	public final static int RU_BY_SAN_ASSET_SWITCHES = 135;
	public final static int RU_BY_TAPE_LIBRARY = 136;
	public final static int RU_BY_PARTITION_LIBRARY = 137;
	public final static int RU_BY_INSTANCE = 138;
	public final static int RU_BY_DBMS_TYPE = 139;
	public final static int RU_BY_SUBSYSTEM_GROUP = 140;
	public final static int RU_BY_COMPUTER_GROUP = 141;
	public final static int RU_BY_CLUSTER = 142;
	public final static int RU_BY_DATABASE = 143;
	public final static int RU_BY_UNMANAGED_COMPUTERS = 144;
	public final static int BY_DISK_ARRAY_GROUP = 145;
	public final static int BY_SUBSYSTEM_GROUP = 146;
	public final static int RU_BY_UNALLOCATED_SPACE_COMPUTERS = 147;
	public final static int RU_BY_UNALLOCATED_SPACE_SUBSYSTEMS = 148; 
	public final static int RU_BY_TPCSERVER_COMPUTERS = 149;
	public final static int RU_BY_TPCSERVER_SUBSYSTEMS = 150;
	public final static int COMP_DISK_SPACE = 151;
	public final static int COMP_SPACE = 152;
	public final static int DISTRIBUTED_FSLV_SPACE = 153;
	public final static int FSLV_SPACE = 154;
	public final static int BY_VOLUME_DISK_GROUP = 155;
	public final static int BY_CIMOM_AGENT = 156;
	public final static int BY_MANAGED_DEVICE = 157;
	public final static int DISTRIBUTED_COMP_DISK_SPACE = 158;
	public final static int SS_SPACE = 159;
	/**
	 * updateToLatestSubtype turns RU_BY_CAPACITY into this value on RU_STORAGE_SUBSYSTEMS requests
	 * after reading. explode(int, String) maps it back to RU_BY_TPCSERVER for that report type.
	 */
	public final static int RU_BY_DISK_SPACE = 160;
	public final static int RU_BY_DISK_VOLUME_GROUP_SPACE = 161;
	public final static int RU_BY_AVAILABLE_DISK_VOLUME_GROUP_SPACE=162;
	/**
	 * updateToLatestSubtype produces this value and those below it up to
	 * BY_AVAILABLE_DISK_VOLUME_GROUP_SPACE, as well as the three BY_FILESYSTEM time subtypes. It
	 * does so when it rewrites LUN, volume group and logical volume subtypes after reading.
	 */
	public final static int BY_VOLUME_SPACE = 163;
	public final static int BY_AVAILABLE_FS_FREE_SPACE = 164;
	public final static int BY_DISK_VOLUME_GROUP_SPACE = 165;
	public final static int BY_AVAILABLE_DISK_VOLUME_GROUP_SPACE = 166;
	public final static int BY_FILESYSTEM_PROBE_TIME = 167;
	public final static int BY_FILESYSTEM_SCAN_TIME = 168;
	public final static int BY_FILESYSTEM_DISCOVERED_TIME = 169;
	public final static int SERVERS_CONNECTED_TO_SWITCH = 170;
	public final static int SERVERS_CONNECTED_TO_FABRIC = 171;
	public final static int HYPERVISORS_CONNECTED_TO_SWITCH = 172;
	public final static int HYPERVISORS_CONNECTED_TO_FABRIC = 173;
	public final static int HYPERVISORS_CONNECTED_TO_SS = 174;
	public final static int SERVERS_CONNECTED_TO_SUBSYSTEM = 175;
	public final static int HYPERVISORS_CONNECTED_TO_SERVER = 176;
	public final static int SERVERS_EXCLUDE_NAS = 177;
	public final static int NODES_PART_OF_CLUSTER = 178;
	public final static int CLUSTER_GROUPS_INTERNAL_RESOURCE = 179;
	public final static int CLUSTER_RESOURCE_GROUPS_HOSTED_BY_NODE = 180;
	/**
	 * Its label row is the last row of subtypeTreeLabels, and it uses the message ID held in
	 * RES_IFS_MAPPING.
	 */
	public final static int IFS_END_TO_END_MAPPING = 181;
	public final static int NAS_EXPORT  = 182;
	
	
	
	/** Subtype text label category */
	public final static int BY = 0;
	/**
	 * BY, FOR and BY_OBJ select the column of a subtypeTreeLabels row. Most rows have three
	 * entries, but row 0 and the rows for BY_DISK_ARRAY_DISK, BY_SUBSYSTEM and BY_CAPACITY have
	 * two, so reading BY_OBJ on those rows goes past the end. The entry "not used" marks a
	 * category that has no label.
	 */
	public final static int FOR = 1;
	public final static int BY_OBJ = 2;


	/** Message IDs for the subtype tree labels, indexed by report subtype and then by label category */
	public final static String [][] subtypeTreeLabels =  {
			{"0", "0"},
			{"STG1004L", "not used", "not used"},
			{"STG1005L", "not used", "not used"},
			{"STG1007L", "not used", "not used"},
			{"STG2001L", "not used", "not used"},
			{"STG2002L", "not used", "not used"},
			{"STG3212L", "STG3213L", "not used"},
			{"STG2024L", "not used", "not used"},
			{"STG2031L", "STG2044L", "STG3143L"},
			{"STG2032L", "STG2045L", "STG3116T"},
			{"STG2033L", "STG2046L", "STG3135T"},
			{"STG2034L", "STG2047L", "STG3135T"},
			{"STG2035L", "STG2048L", "STG5001L"},
			{"STG2036L", "STG2049L", "STG3125T"},
			{"STG2037L", "STG2050L", "STG1104L"},
			{"STG2038L", "STG0040T", "STG2038L"},
			{"STG2039L", "not used", "STG5242L"},
			{"STG1008L", "not used", "not used"},
			{"STG1013L", "not used", "not used"},
			{"STG1014L", "not used", "not used"},
			{"STG1015L", "not used", "not used"},
			{"STG1016L", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"STG1009L", "not used", "not used"},
			{"STG1010L", "not used", "not used"},
			{"STG1011L", "not used", "not used"},
			{"STG1012L", "not used", "not used"},
			{"STG2052L", "not used", "STG1240L"},
			{"STG4080L", "not used", "not used"},
			{"STG1017L", "not used", "not used"},
			{"STG1275T",  "STG5088L",  "STG2019L"},
			{"STG5114L", "STG5115L", "STG5039L"},
			{"STG3174L", "not used", "not used"},
			{"STG5124L", "not used", "not used"},
			{"STG4129L", "not used", "STG3193L"},
			{"STG4130L", "not used", "not used"},
			{"STG5130L", "not used", "not used"},
			{"STG1018L", "not used", "not used"},
			{"STG1030L", "not used", "not used"},
			{"STG4132L", "not used", "not used"},
			{"DBG0080L", "DBG0085L", "DBG0094L"},
			{"DBG0081L", "DBG0086L", "DBG0050L"},
			{"DBG0082L", "DBG0087L", "DBG0600L"},
			{"DBG0083L", "DBG0088L", "DBG0020L"},
			{"DBG0084L", "DBG0089L", "DBG0010L"},
			{"DBG0221L", "DBG0222L", "DBG0161L"},
			{"DBG0223L", "DBG0224L", "DBG0601L"},
			{"STG5199L", "not used", "not used"},
			{"STG5200L", "not used", "not used"},
			{"STG5201L", "not used", "not used"},
			{"STG5202L", "not used", "not used"},
			{"DBG0286L", "not used", "not used"},
			{"DBG0287L", "not used", "not used"},
			{"DBG0288L", "not used", "not used"},
			{"DBG0289L", "not used", "not used"},
			{"DBG0290L", "not used", "not used"},
			{"DBG0291L", "not used", "not used"},
			{"DBG0292L", "not used", "not used"},
			{"DBG0293L", "not used", "not used"},
			{"DBG9005L", "not used", "not used"},
			{"DBG0345L", "not used", "not used"},
			{"DBG0515L", "not used", "not used"},
			{"DBG0403L", "not used", "not used"},
			{"DBG0404L", "not used", "not used"},
			{"DBG0405L", "not used", "not used"},
			{"DBG0516L", "not used", "not used"},
			{"DBG0407L", "not used", "not used"},
			{"DBG0517L", "not used", "not used"},
			{"DBG0410L", "not used", "not used"},
			{"DBG0084L", "DBG0089L", "DBG0010L"},
			{"DBG0540L", "DBG0541L", "DBG0136L"},
			{"DBG0558L", "not used", "not used"},
			{"DBG2036L", "not used", "not used"},
			{"STG4194L", "not used", "not used"},
			{"STG4195L", "not used", "not used"},
			{"STG4196L", "not used", "not used"},
			{"STG1004L",  "not used"},
			{"STG4195L", "not used"},
			{"STG3339L", "not used"},
			{"STG7743L", "not used", "not used"},
			{"STG6200L", "not used", "not used"},
			{"STG3198L", "not used", "not used"},
			{"STG1028L", "not used", "not used"},
			{"STG4191L", "not used", "not used"},
			{"STG5547L", "not used", "not used"},
			{"STG5548L", "not used", "not used"},
			{"STG5549L", "not used", "not used"},
			{"STG1019L", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"STG3909L", "not used", "not used"},
			{"STG3910L", "not used", "not used"},
			{"STG7600L", "not used", "not used"},
			{"STG7601L", "not used", "not used"},
			{"STG7602L", "not used", "not used"},
			{"STG7603L", "not used", "not used"},
			{"STG7604L", "not used", "not used"},
			{"STG7605L", "not used", "not used"},
			{"STG7619L", "not used", "not used"},
			{"STG7700L", "not used", "not used"},
			{"STG7713L", "not used", "not used"},
			{"STG7714L", "not used", "not used"},
			{"STG3913L", "not used", "not used"},
			{"STG3914L", "not used", "not used"},
			{"STG3915L", "not used", "not used"},
			{"STG3916L", "not used", "not used"},
			{"STG9421L", "not used", "not used"},
			{"STG7602L", "not used", "not used"},
			{"STG7700L", "not used", "not used"},
			{"STG7713L", "not used", "not used"},
			{"STG4196L", "not used", "not used"},
			{"STG7746L", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"STG8741L", "not used", "not used"},
			{"STG8741L", "not used", "not used"},
			{"STG7747L", "not used", "not used"},
			{"STG8000L", "not used", "not used"},
			{"STG7780L", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"STG7781L", "not used", "not used"},
			{"STG8017L", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"STG7804L", "not used", "not used"},
			{"STG5548L", "not used", "not used"},
			{"STG1019L", "not used", "not used"},
			{"DBG0289L", "not used", "not used"},
			{"STG8932L", "not used", "not used"},
			{"STG2035L", "STG2048L", "STG5001L"},
			{"STG4195L", "not used", "not used"},
			{"STG3344L", "not used", "not used"},
			{"STG1008L", "not used", "not used"},
			{"STG4132L", "not used", "not used"},
			{"STG3913L", "not used", "not used"},
			{"STG3915L", "not used", "not used"},
			{"STG3914L", "not used", "not used"},
			{"STG7747L", "not used", "not used"},
			{"STG8817L", "not used", "not used"},
		    {"DBG0084L", "DBG0089L", "DBG0010L"},
		    {"STG6015L", "not used", "not used"},
			{"STG8819L", "not used", "not used"},
			{"STG2036L", "STG2049L", "STG3125T"},
			{"STG1028L", "not used", "not used"},
			{"DBG0083L", "DBG0088L", "DBG0020L"},
			{"STG3198L", "not used", "not used"},
			{"STG8819L", "STG5401L", "STG5502L"},
			{"STG8819L", "STG5401L", "STG5502L"},
			{"STG8977L", "not used", "not used"},
			{"STG8978L", "not used", "not used"},
			{"STG8979L", "not used", "not used"},
			{"STG8980L", "not used", "not used"},
			{"STG3313L", "not used", "not used"},
			{"STG3302L", "not used", "not used"},
			{"STG3327L", "not used", "not used"},
			{"STG3326L", "not used", "not used"},
			{"STG3318L", "not used", "not used"},
			{"STG9214L", "not used", "not used"},
			{"STG9210L", "not used", "not used"},
			{"STG3332L", "not used", "not used"},
			{"STG3333L", "not used", "not used"},
			{"STG3339L", "not used", "not used"},
			{"STG3342L", "not used", "not used"},
			{"STG3343L", "not used", "not used"},
			{"STG3349L", "not used", "not used"},
			{"STG3351L", "not used", "not used"},
			{"STG3342L", "not used", "not used"},
			{"STG3343L", "not used", "not used"},
			{"STG8948L", "not used", "not used"},
			{"STG8949L", "not used", "not used"},
			{"STG8950L", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"not used", "not used", "not used"},
			{"STG9709L", "not used", "not used"}
	};
	
	    // Maps report type to the predefined profile ID.
	    private static int[] idMap = new int[132];

	    static {
	       int i;
		     // Fills every slot with -1 first, so any report type without an assignment below
		     // reports no predefined profile.
		     for (i = 0; i < idMap.length; i++) {
		           idMap[i] = -1;
		        }
		     // Several report types share a profile ID. For example, MODIFY_TIME and
		     // BACKUP_STORAGE_RANGES both get 15, and USER_SPACE and USER_RESOURCE_SPACE both get
		     // 12. The highest index assigned is FILE_CANDIDATES at 96, inside the 132 slots.
		     idMap[ACCESS_TIME] = 14;
		     idMap[MODIFY_TIME] = 15;
		     idMap[CREATE_TIME] = 16;
		     idMap[LARGEST_FILES] = 18;
		     idMap[STALE_FILES] = 20;
		     idMap[FILE_SIZE] = 11;
		     idMap[LARGEST_DIR] = 19;
		     idMap[USER_SPACE] = 12;
		     idMap[OSGROUP_SPACE] = 13;
		     idMap[VULNERABLE_FILES] = 21;
		     idMap[UNARCHIVED_FILES] = 17;
		     idMap[USER_RESOURCE_SPACE] = 12;
		     idMap[OSGROUP_RESOURCE_SPACE] = 13;
		     // FILE_SUMMARY and BACKUP_STORAGE_FULL share profile 10, just as UNARCHIVED_FILES and
		     // BACKUP_STORAGE_INCREMENTAL share 17.
		     idMap[FILE_SUMMARY] = 10;
		     idMap[BACKUP_STORAGE_FULL] = 10;
		     idMap[BACKUP_STORAGE_INCREMENTAL] = 17;
		     idMap[BACKUP_STORAGE_RANGES] = 15;
		     idMap[LARGEST_ORPHANS] = 22;
		     idMap[OLDEST_ORPHANS] = 23;
		     idMap[DB_USER_SPACE] = 25;
		     idMap[DB_USER_RESOURCE_SPACE] = 25;
		     idMap[DB_LARGEST_TABLES] = 26;
		     idMap[DB_SUMMARY] = 27;
		     idMap[DB_SEGMENT_EXTENTS] = 28;
		     idMap[DB_SEGMENT_SPACE] = 29;
		     idMap[DB_SIZE_DISTRIBUTION] = 30;
		     idMap[FILE_TYPE] = 32;
		     idMap[FILE_TYPE_RESOURCE] = 32;
		     // HSM_SCORING and FILE_CANDIDATES share profile 33, and FILE_TYPE and
		     // FILE_TYPE_RESOURCE share 32.
		     idMap[HSM_SCORING] = 33;
		     idMap[FILE_CANDIDATES] = 33;
	    }

	    /**
	     * Returns the predefined profile ID for a report type.
	     * 
	     * @param reportType
	     *            ID for the type of resource for which a report is displayed.
	     * @return The predefined profile ID or -1 if there is none.
	     */
	    public static int getPredefinedProfileID(int reportType) {
	        // Starts at -1, so an index outside idMap still returns -1 when its exception is
	        // caught below.
	        int profileID = -1;
	        try {
	            // A reportType below 0 or above 131 throws ArrayIndexOutOfBoundsException, which
	            // is swallowed. For example, FILE_SIZE (16) gives 11, DISK (1) gives -1 from the
	            // static fill, and MAX_USAGE_REPORT (132) gives -1 through the catch.
	            profileID = GuiReportReq.idMap[reportType];
	        } catch (ArrayIndexOutOfBoundsException ignore) {
	        }

	        return profileID;
	    } // getPredefinedProfileID	
	
	/**
	 * Same as explode(id, null): the child carries only the numeric id and grrName stays null.
	 */
	public GuiReportReq explode(int id) {
		return explode(id, null);
	}

	/**
	 * Same as explode(0, objectName): the child identifies the item by name and carries grrID1 0.
	 */
	public GuiReportReq explode(String objectName) {
		return explode(0, objectName);
	}

	/**
	 * Builds a new request one level below this one for the item with the given id or name; this
	 * request is not changed. Only the profile, time range, report type, product code, dbms type
	 * and the subtype fields set below carry over. Selections, filters, row limit, history
	 * settings and PM fields start at their constructor defaults. A subtype the switch does not
	 * list, or a branch that assigns nothing, leaves the child's reportSubtype at 0.
	 */
	public GuiReportReq explode(int id, String objectName) {
		// The trace entry passes the literal text "id + objectName", not the argument values, and
		// runs only when TraceLogger.enableTrace is set.
		if(TraceLogger.enableTrace)TraceLogger.entry(GuiReportReq.class.getName(), "explode", "id + objectName");
		GuiReportReq newGrr = new GuiReportReq();
		newGrr.profile = profile;
		newGrr.startTime = startTime;
		newGrr.endTime = endTime;
		newGrr.reportType = reportType;
		// idSubtype gets this request's subtype, the one under which grrID1 or grrName was chosen.
		// The switch below sets the child's own reportSubtype separately.
		newGrr.idSubtype = reportSubtype;
		// Keeps the parent's subtype on the child. isByAggregatorLabel reads it to decide
		// labelling.
		newGrr.reportSubtypeOrig = reportSubtype;
		newGrr.grrID1 = id;
		newGrr.grrName = objectName;
		newGrr.productCode = this.productCode;
		newGrr.dbmsType = this.dbmsType;
		
		// The switch reads this request's reportSubtype, productCode, dbmsType and reportType, and
		// it writes only newGrr.reportSubtype.
		switch (reportSubtype) {
		case BY_DIR_GROUP:
			newGrr.reportSubtype = BY_DIRECTORY;
			break;			
		case BY_FS_GROUP:
		case BY_USER_QUOTA:
			// With productCode 2, dbmsType picks the child: 0 gives BY_TABLESPACE, 9 gives
			// BY_DBTS, and any other value gives BY_DATABASE. Every other productCode gives
			// BY_FILESYSTEM. For example, productCode 2 with dbmsType 4 on a BY_FS_GROUP request
			// yields BY_DATABASE.
			if (productCode == 2) {
				if (dbmsType == 0) {
					newGrr.reportSubtype = BY_TABLESPACE;
				} else if (dbmsType != 9){
					newGrr.reportSubtype = BY_DATABASE;
				} else {
					newGrr.reportSubtype = BY_DBTS;
				}
				
			} else {
				newGrr.reportSubtype = BY_FILESYSTEM;
			}
			break;
		case BY_COMPUTER:
			// With productCode 2, dbmsType 0 gives BY_DATABASE and any other value gives
			// BY_INSTANCE.
			if (productCode == 2) {
				if (dbmsType == 0){
					newGrr.reportSubtype = BY_DATABASE;
				} else {
					newGrr.reportSubtype = BY_INSTANCE;
				}
			} else {
				// Otherwise reportType decides: CAPACITY goes to BY_DISK, PING and COMPUTER_UPTIME
				// go to HISTORY, and every other type goes to BY_FILESYSTEM. For example, a PING
				// report by computer explodes to HISTORY.
				if ( reportType == GuiReportReq.CAPACITY){
					newGrr.reportSubtype = BY_DISK;
				}
				else if ( reportType != GuiReportReq.PING && reportType != GuiReportReq.COMPUTER_UPTIME){
					newGrr.reportSubtype = BY_FILESYSTEM;
				}
				else{
					newGrr.reportSubtype = GuiReportReq.HISTORY;
				}
			}
			break;
		// All four computer groupings drill to single computers.
		case BY_COMP_GROUP:
		case BY_DOMAIN:
		case BY_NETWORK:
		case BY_CLUSTER:
			newGrr.reportSubtype = BY_COMPUTER;
			break;	
		// A tablespace drills to its data files, while a tablespace group drills to its
		// tablespaces.
		case BY_TABLESPACE:
			newGrr.reportSubtype = BY_DATAFILE;
			break;
		case BY_TABLESPACE_GROUP:
			newGrr.reportSubtype = BY_TABLESPACE;
			break;
		// dbmsType values 0 to 3 each choose a child subtype. Any other value assigns nothing, so
		// the child's subtype stays 0.
		case BY_DATABASE:
			if (dbmsType == 0) {
				newGrr.reportSubtype = BY_TABLESPACE;
			} else if (dbmsType == 1) {
				newGrr.reportSubtype = BY_DATAFILE;
			} else if (dbmsType == 2) {
				newGrr.reportSubtype = BY_FRAGMENTS;
			} else if (dbmsType == 3) {
				newGrr.reportSubtype = BY_TABLESPACE;
			}
			break;
		case BY_INSTANCE:
			newGrr.reportSubtype = BY_DATABASE;
			break;	
		// Each group subtype here drills to its member subtype: table group to table, database
		// group to database, DBTS group to DBTS.
		case BY_TABLE_GROUP:
			newGrr.reportSubtype = BY_TABLE;
			break;
		case BY_DATABASE_GROUP:
			newGrr.reportSubtype = BY_DATABASE;
			break;
		case BY_DBTS_GROUP:
			newGrr.reportSubtype = BY_DBTS;
			break;
		// Maps to BY_DISK, unlike explode(ComponentId), which picks a performance subtype for
		// BY_SUBSYSTEM from the device type.
		case BY_SUBSYSTEM:
			newGrr.reportSubtype = BY_DISK;
			break;
		// The exception subtypes step to their details. BY_SUBSYSTEM_EXCEPTION_DETAILS then steps
		// to BY_VOLUME, which isAffectedVolumesReport recognises.
		case BY_SUBSYSTEM_EXCEPTION:
			newGrr.reportSubtype = BY_SUBSYSTEM_EXCEPTION_DETAILS;
			break;
		case BY_SUBSYSTEM_EXCEPTION_DETAILS:
			newGrr.reportSubtype = BY_VOLUME;
			break;
		case FOR_SWITCH_EXCEPTION:
			newGrr.reportSubtype = FOR_SWITCH_EXCEPTION_DETAILS;
			break;
		// Here the child subtype depends on reportType. For example, RU_LUNS gives RU_BY_CAPACITY
		// and RU_TAPE_LIBRARY gives RU_BY_TAPE_LIBRARY. Any type not tested, such as
		// RU_ASSET_FABRIC, falls through to RU_BY_INSTANCE.
		case RU_BY_TPCSERVER:			
			if (this.reportType == RU_AGENT) {
				newGrr.reportSubtype = RU_BY_AGENT;
			} else if (this.reportType == RU_COMPUTER) {
				newGrr.reportSubtype = RU_BY_COMPUTER;
			} else if (this.reportType == RU_LUNS) {
				newGrr.reportSubtype = RU_BY_CAPACITY;
			} else if (this.reportType == RU_DISK_VOLUME_GROUP) {
				newGrr.reportSubtype = RU_BY_COMPUTER;
			} else if(this.reportType == RU_LOGICAL_VOLUME) {
				newGrr.reportSubtype = RU_BY_FREESPACE;
			} else if(this.reportType == RU_FS_CAPACITY) {
				newGrr.reportSubtype = RU_BY_COMPUTER;
			} else if(this.reportType == RU_USED_SPACE) {
				newGrr.reportSubtype = RU_BY_COMPUTER;
			} else if(this.reportType == RU_FREE_SPACE) {
				newGrr.reportSubtype = RU_BY_COMPUTER;
			} else if(this.reportType == RU_STORAGE_SUBSYSTEMS) {
				newGrr.reportSubtype = RU_BY_SUBSYSTEM;
			} else if(this.reportType == RU_TAPE_LIBRARY) {
				newGrr.reportSubtype = RU_BY_TAPE_LIBRARY;
			} else {
				newGrr.reportSubtype = RU_BY_INSTANCE;
			}
			break;
		case RU_BY_OS_TYPE:
			newGrr.reportSubtype = RU_BY_AGENT;
			break;
		case RU_BY_SUBSYSTEM:
		case RU_BY_CAPACITY:
		case RU_BY_DISK_SPACE:
			// Only RU_STORAGE_SUBSYSTEMS gets RU_BY_TPCSERVER here; for any other report type the
			// child's subtype stays 0. RU_BY_DISK_SPACE is listed because updateToLatestSubtype
			// turns RU_BY_CAPACITY of this report type into it.
			if (this.reportType == RU_STORAGE_SUBSYSTEMS) {
				newGrr.reportSubtype = RU_BY_TPCSERVER;
			}
			break;
		case BY_SUBSYSTEM_GROUP:
			newGrr.reportSubtype = BY_SUBSYSTEM;
			break;
		// Unlisted subtypes, such as BY_DIRECTORY or BY_DISK, leave the child's reportSubtype at
		// 0, the value set by the constructor.
		default:
			break;
		}
		if(TraceLogger.enableTrace)TraceLogger.exit(GuiReportReq.class.getName(), "explode", newGrr);
		return newGrr;
	}
	
	/**
	 * Tests reportType alone; FABRIC_PERF and the exception types give false here.
	 */
	public boolean isSubsystemPerformanceReport(){
		return reportType == SUBSYSTEM_PERF;
	}

	/**
	 * True for exactly SUBSYSTEM_PERF, FABRIC_PERF, SUBSYSTEM_PERF_EXCEPTIONS and
	 * FABRIC_PERF_EXCEPTIONS. HOST_PERF and HOST_PERF_EXCEPTIONS give false.
	 */
	public boolean isPMReport(){
		return this.isSubsystemFabricPerformanceReport() || this.isPMExceptionReport();
	}
	
	
	public boolean isSubsystemFabricPerformanceReport(){
		return isSubsystemFabricPerformanceReport(this.reportType);
	}
	
	
	/**
	 * Static form for callers that hold only a type number; the instance method above delegates
	 * here with this.reportType.
	 */
	public static boolean isSubsystemFabricPerformanceReport(int reportType){
		return reportType == SUBSYSTEM_PERF || reportType == FABRIC_PERF;
	}
	
	
	public boolean isPMExceptionReport(){
		return 	isPMExceptionReport(this.reportType);		
	}
	
	/**
	 * Tests the subtype alone, so it is also true when reportType is not an exception report.
	 */
	public boolean isPMExceptionDetailsReport(){
		return reportSubtype == BY_SUBSYSTEM_EXCEPTION_DETAILS || reportSubtype == FOR_SWITCH_EXCEPTION_DETAILS;
	}

	/**
	 * Needs both an exception report type and BY_VOLUME, the subtype that both explode methods
	 * reach from BY_SUBSYSTEM_EXCEPTION_DETAILS.
	 */
	public boolean isAffectedVolumesReport(){
		return isPMExceptionReport(this.reportType) && this.reportSubtype == GuiReportReq.BY_VOLUME;
	}

	/**
	 * Static form used by isPMExceptionReport() and isAffectedVolumesReport; true for
	 * SUBSYSTEM_PERF_EXCEPTIONS and FABRIC_PERF_EXCEPTIONS only.
	 */
	public static boolean isPMExceptionReport(int reportType){
		return reportType == SUBSYSTEM_PERF_EXCEPTIONS || reportType == FABRIC_PERF_EXCEPTIONS;
	}
	
	public boolean isByDevicePerfSubtype(){
		return isByDevicePerfSubtype(reportSubtype);
	}
	
	/**
	 * True for BY_SUBSYSTEM and FOR_SAN_SWITCH_REPORT only; the instance form passes
	 * reportSubtype.
	 */
	public static boolean isByDevicePerfSubtype(int subtype){
		return subtype == BY_SUBSYSTEM ||
		subtype == GuiReportReq.FOR_SAN_SWITCH_REPORT;
	}
	
	/**
	 * Lists the report subtypes that show an aggregator label with detail rows.
	 */
	public boolean isByAggregatorLabel(){
		// Reads reportSubtypeOrig, which explode(int, String) sets to the parent's subtype, so on
		// an exploded child it reflects the level that was clicked. implode, explode(ComponentId)
		// and the constructors leave it 0, which matches none of the listed values. BY_COMPUTER
		// counts except on PING reports: the COMPUTER_UPTIME child of a BY_COMPUTER request gives
		// true, while a PING child gives false.
		return 
		this.reportSubtypeOrig == 
			GuiReportReq.BY_CLUSTER ||
		( this.reportSubtypeOrig == 
			GuiReportReq.BY_COMPUTER
			&& this.reportType != GuiReportReq.PING ) ||
		this.reportSubtypeOrig ==
			GuiReportReq.BY_COMP_GROUP ||
		this.reportSubtypeOrig ==
			GuiReportReq.BY_NETWORK ||
		this.reportSubtypeOrig ==
			GuiReportReq.BY_FS_GROUP ||
		this.reportSubtypeOrig ==
			GuiReportReq.BY_DIR_GROUP ||
		this.reportSubtypeOrig ==
			GuiReportReq.BY_SUBSYSTEM_GROUP ||
		this.reportSubtypeOrig ==	
			GuiReportReq.BY_TABLESPACE_GROUP ||
		this.reportSubtypeOrig == 
			GuiReportReq.BY_DATABASE ||
		this.reportSubtypeOrig == 
			GuiReportReq.BY_INSTANCE ||
		this.reportSubtypeOrig == 
			GuiReportReq.BY_DATABASE_GROUP ||
		this.reportSubtypeOrig ==
			GuiReportReq.BY_SUBSYSTEM ||
		this.reportSubtypeOrig ==
			GuiReportReq.BY_SUBSYSTEM_GROUP ||
		this.reportSubtypeOrig ==
			GuiReportReq.BY_CAPACITY
		;
	}
	
    /**
     * Compares the report settings and selection arrays of this GuiReportReq to another.
     *
     * @param object Object to compare this object to
     * @return true if validation test for equality is successful
     */
    @Override
    public boolean equals( Object object) {
        // Compares the scalar settings first, and the five selection and filter arrays only when
        // all the scalars match. dbmsType, grrName, reportSubtypeOrig, partitionToken, batchId,
        // chartLabelType, historyPercentLimit, excludeUnmanagedServers, the PM fields and the
        // transient fields take no part. Requests that differ only in those fields compare equal.
        if(TraceLogger.enableTrace)TraceLogger.entry(GuiReportReq.class.getName(), "equals", "pOther");
        // Holds the outcome only so it can be passed to the trace exit call.
        boolean traceResult; 
        // Expects a GuiReportReq; the cast happens before any comparison.
        GuiReportReq other = (GuiReportReq) object;

        // if validation for simple types passed, compare more complex types.
        if (
            (this.reportType       == other.reportType)
        &&  (this.reportSubtype    == other.reportSubtype)
        &&  (this.profile          == other.profile)
        &&  (this.rowsToReturn     == other.rowsToReturn)
        &&  (this.grrID1           == other.grrID1)
        &&  (this.idSubtype        == other.idSubtype)
        &&  (this.bySubtype        == other.bySubtype)
        &&  (this.startTime        == other.startTime)
        &&  (this.endTime          == other.endTime)
        &&  (this.relativeTime     == other.relativeTime)
        &&  (this.histType         == other.histType)
        &&  (this.histSubtype      == other.histSubtype)
        &&  (this.histSubtypeRange == other.histSubtypeRange)
        &&  (this.isBatchReport      == other.isBatchReport)
        &&  (this.isResourceInList == other.isResourceInList)
        &&  (this.isUserInList     == other.isUserInList)
        &&  (this.productCode      == other.productCode)
        &&  (this.chartSubtype     == other.chartSubtype)
        &&  (this.orFilters		   == other.orFilters)
        &&  (this.filtersIgnoreCase == other.filtersIgnoreCase)
        ) {
            // Arrays.equals considers two null arrays equal.
            traceResult =  Arrays.equals( this.selectedResources, other.selectedResources)
                       &&  Arrays.equals( this.selectedUsers, other.selectedUsers)
                       &&  Arrays.equals( this.selectedStatIDs, other.selectedStatIDs)
                       &&  Arrays.equals( this.selectedColumns, other.selectedColumns)
                       &&  Arrays.equals( this.columnFilters, other.columnFilters)
                       ;
            // Arrays.equals compares element by element in order, so {1, 2} and {2, 1} differ, and
            // null differs from an empty array. columnFilters elements are compared with
            // ColumnFilter.equals.
            if(TraceLogger.enableTrace)TraceLogger.exit(GuiReportReq.class.getName(), "equals", traceResult);
            return traceResult;               
        }
        // Reached when any scalar differs; the arrays are not compared in that case.
        traceResult = false;
        if(TraceLogger.enableTrace)TraceLogger.exit(GuiReportReq.class.getName(), "equals", traceResult);
        return false;
      }

      /**
       * Starts from super.clone, a field-by-field copy. It then gives the copy its own
       * selectedResources, selectedUsers, selectedStatIDs, selectedColumns and columnFilters, so
       * editing those arrays on either object leaves the other alone. selectedObjects,
       * selectedComponents, selectedMetrics, metricSummLevel, pmSortOrder, grrPmID1 and the
       * transient fields still refer to the same objects in both.
       */
      @Override
      public Object clone()
      {
	        if(TraceLogger.enableTrace) TraceLogger.entry(GuiReportReq.class.getName(), "clone", "");
          Object result = null;
	        try
	        {
	          // The class implements Cloneable, so Object.clone does not throw here. The catch
	          // below only turns the checked exception into a RuntimeException.
	          result = super.clone();
	          // Null arrays stay null in the copy, since super.clone already copied the null
	          // reference.
	          if (selectedResources != null)
	          {
	            ((GuiReportReq)result).selectedResources = selectedResources.clone();
	          }
	          
	          if (selectedUsers != null)
	          {
	            ((GuiReportReq)result).selectedUsers = selectedUsers.clone();
	          }
	          
	          if (selectedStatIDs != null)
	          {
	            ((GuiReportReq)result).selectedStatIDs = selectedStatIDs.clone();
	          }
	          
	          if (this.selectedColumns != null) {
	        	((GuiReportReq)result).selectedColumns = selectedColumns.clone();  
	          }
	          
	          if (this.columnFilters != null) {
	        	  ((GuiReportReq)result).columnFilters = columnFilters.clone();
	        	  // Cloning an array copies only its references, so the loop replaces each element
	        	  // of the copy's array with that filter's own clone. Editing a filter through the
	        	  // clone then leaves the original request's filter untouched.
	        	  Object[] clonedFilters = ((GuiReportReq)result).columnFilters;
	        	  for (int i = 0; i < this.columnFilters.length; i++) {
	        		  clonedFilters[i] = this.columnFilters[i].clone();
	        	  }
	          }
	        } catch (CloneNotSupportedException e) {
	        	 if (TraceLogger.enableTrace) TraceLogger.exception(GuiReportReq.class.getName(), "clone", e);
	        	 if (TraceLogger.enableTrace) TraceLogger.exit(GuiReportReq.class.getName(), "clone");
     		  throw new RuntimeException();
	        }
	        if(TraceLogger.enableTrace)TraceLogger.exit(GuiReportReq.class.getName(), "clone", result);
          return result;
	    }

	/**
	 * Builds the request for drilling up from the given performance component.
	 */
	public GuiReportReq implode(ComponentId comp) {
		// Builds the drill-up request. It copies profile, times, report type, product code, dbms
		// type and histType, stores the current subtype in idSubtype, and stores comp in grrPmID1.
		// comp and its device id must be non-null, because the device type is read before the
		// switch.
		if(TraceLogger.enableTrace)TraceLogger.entry(GuiReportReq.class.getName(), "implode", "id");
		GuiReportReq newGrr = new GuiReportReq();
		newGrr.profile = profile;
		newGrr.startTime = startTime;
		newGrr.endTime = endTime;
		newGrr.reportType = reportType;
		// Records the subtype the request had when comp was chosen; explode(ComponentId) does the
		// same.
		newGrr.idSubtype = reportSubtype;
		newGrr.grrPmID1 = comp;
		// Marks the direction in the child: implode uses PM_REPORT_DRILL_UP (1) and
		// explode(ComponentId) uses PM_REPORT_DRILL_DOWN (-1).
		newGrr.pmReportDrillDirection = PM_REPORT_DRILL_UP;
		newGrr.productCode = this.productCode;
		newGrr.dbmsType = this.dbmsType;
		// histType is copied here, though explode(int, String) does not copy it, because the
		// metrics lookup after the switch reads it.
		newGrr.histType = this.histType;
		// A row limit of 0 becomes Integer.MAX_VALUE in the child, so the child never carries 0.
		// Any other value, such as 500, is copied unchanged.
		if (rowsToReturn == 0) {
			newGrr.rowsToReturn = Integer.MAX_VALUE;
		} else {
			newGrr.rowsToReturn = rowsToReturn;
		}
		// The device type of comp decides between alternative parents below. For example,
		// BY_SUBSYSTEM goes to BY_IO_GROUP for device type 4, to BY_NODE for 7, and to BY_PORT for
		// any other type.
		short devType = comp.getDeviceId().getDeviceType();
		// -1 means no parent subtype was found. In that case the child's reportSubtype stays 0 and
		// selectedMetrics stays null.
		int newRep = -1;
		switch (reportSubtype) {
		case BY_SUBSYSTEM:
			if (devType == 4) {
				newRep = BY_IO_GROUP;
			} else if (devType == 7) {
				newRep = BY_NODE;
			} else {
				newRep = BY_PORT;
			}
			break;
		case BY_CONTROLLER:
			newRep = BY_SUBSYSTEM;
			break;
		case BY_ARRAY:
			newRep = BY_CONTROLLER;
			break;
		// BY_PORT climbs to BY_NODE for device types 4 and 7, and to BY_SUBSYSTEM otherwise.
		case BY_PORT:
			if (devType != 4 && devType != 7) {
				newRep = BY_SUBSYSTEM;
			} else {
				newRep = BY_NODE;
			}
			break;
		case BY_IO_GROUP:
			newRep = BY_SUBSYSTEM;
			break;
		case BY_MANAGED_DISK_GROUP:
			newRep = BY_SUBSYSTEM;
			break;
		case BY_MANAGED_DISK:
			newRep = BY_MANAGED_DISK_GROUP;
			break;
		// BY_VOLUME climbs to BY_MANAGED_DISK for device type 4, to BY_SUBSYSTEM for 5 or 7, and
		// to BY_ARRAY otherwise. These steps reverse the paths explode(ComponentId) takes down
		// from BY_SUBSYSTEM.
		case BY_VOLUME:
			if (devType == 4) {
				newRep = BY_MANAGED_DISK;
			} else if (devType != 7 && devType != 5) {
				newRep = BY_ARRAY;
			} else {
				newRep = BY_SUBSYSTEM;
			}
			break;
		// BY_NODE climbs to BY_IO_GROUP for device type 4 and to BY_SUBSYSTEM for every other
		// type.
		case BY_NODE:
			if (devType == 4) {
				newRep = BY_IO_GROUP;
			} else {
				newRep = BY_SUBSYSTEM;
			}
			break;
		default:
			break;
		}
		// Runs only when a case chose a parent. It sets the subtype, then fetches metrics for the
		// component type of that new subtype, together with histType cast to short and the device
		// type. compType must come from newRep, not from the old subtype.
		if (newRep >= 0) {
			short compType = MetricsManager.getComponentType(newRep);
			newGrr.reportSubtype = newRep;
			newGrr.selectedMetrics = MetricsManager.getCounterTypes((short) histType, devType, compType);
		}
		if(TraceLogger.enableTrace)TraceLogger.exit(GuiReportReq.class.getName(), "implode", newGrr);
		return newGrr;
	}

	/**
	 * Builds the request for drilling down into the given performance component.
	 */
	public GuiReportReq explode(ComponentId comp) {
		// Builds the drill-down request with the same copying rules as implode but marks it
		// PM_REPORT_DRILL_DOWN. For device type 4 it takes BY_SUBSYSTEM to BY_MANAGED_DISK_GROUP,
		// then to BY_MANAGED_DISK, then to BY_VOLUME. implode walks that same path back up.
		if(TraceLogger.enableTrace)TraceLogger.entry(GuiReportReq.class.getName(), "explode", "id");
		GuiReportReq newGrr = new GuiReportReq();
		newGrr.profile = profile;
		newGrr.startTime = startTime;
		newGrr.endTime = endTime;
		newGrr.reportType = reportType;
		newGrr.idSubtype = reportSubtype;
		newGrr.grrPmID1 = comp;
		newGrr.pmReportDrillDirection = PM_REPORT_DRILL_DOWN;
		newGrr.productCode = this.productCode;
		newGrr.dbmsType = this.dbmsType;
		newGrr.histType = this.histType;
		// Same row-limit rule as implode: 0 becomes Integer.MAX_VALUE.
		if (rowsToReturn == 0) {
			newGrr.rowsToReturn = Integer.MAX_VALUE;
		} else {
			newGrr.rowsToReturn = rowsToReturn;
		}
		short devType = comp.getDeviceId().getDeviceType();
		int newRep = -1;
		switch (reportSubtype) {
		// For device types 5 and 7 the subsystem drills straight to BY_VOLUME. For types other
		// than 4, 5 and 7 it goes through BY_CONTROLLER and BY_ARRAY first.
		case BY_SUBSYSTEM:
			if (devType == 4) {
				newRep = BY_MANAGED_DISK_GROUP;
			} else if (devType != 7 && devType != 5) {
				newRep = BY_CONTROLLER;
			} else {
				newRep = BY_VOLUME;
			}
			break;
		case BY_CONTROLLER:
			newRep = BY_ARRAY;
			break;
		case BY_ARRAY:
			newRep = BY_VOLUME;
			break;
		case BY_IO_GROUP:
			newRep = BY_NODE;
			break;
		case BY_MANAGED_DISK_GROUP:
			newRep = BY_MANAGED_DISK;
			break;
		case BY_MANAGED_DISK:
			newRep = BY_VOLUME;
			break;
		// The two exception cases set the child's subtype directly and leave newRep at -1. The
		// block after the switch then does not run, and the child gets no selectedMetrics.
		// BY_SUBSYSTEM_EXCEPTION_DETAILS, by contrast, goes through newRep and receives BY_VOLUME
		// metrics.
		case BY_SUBSYSTEM_EXCEPTION:
			newGrr.reportSubtype = BY_SUBSYSTEM_EXCEPTION_DETAILS;
			break;
		case BY_SUBSYSTEM_EXCEPTION_DETAILS:
			newRep = BY_VOLUME;
			break;
		case FOR_SWITCH_EXCEPTION:
			newGrr.reportSubtype = FOR_SWITCH_EXCEPTION_DETAILS;
			break;
		// BY_NODE drills to BY_PORT, the reverse of implode's step from BY_PORT to BY_NODE for
		// device types 4 and 7.
		case BY_NODE:
			newRep = BY_PORT;
			break;
		default:
			break;
		}
		// Runs only when a case set newRep. It overwrites the subtype and fills selectedMetrics
		// for the new component level.
		if (newRep >= 0) {
			short compType = MetricsManager.getComponentType(newRep);
			newGrr.reportSubtype = newRep;
			newGrr.selectedMetrics = MetricsManager.getCounterTypes((short) histType, devType, compType);
		}
		if(TraceLogger.enableTrace)TraceLogger.exit(GuiReportReq.class.getName(), "explode", newGrr);
		return newGrr;
	}

  /**
   * This is used during deserializing reports in which the components may be in the TPCComponentId format.
   * It checks the selectedComponents to see if they are in the old format.
   * If so, it transforms them into the new ComponentId format. 
   * It also checks the grrPmID1 to see if it is in the old TPCComponentId format too.
   * If so, it transforms the grrPmID1 into the new ComponentId format.  
   * @param stream
   * @throws IOException
   */

   
   private void readObject( ObjectInputStream stream )
           throws IOException
   {
	   if(TraceLogger.enableTrace)TraceLogger.entry(GuiReportReq.class.getName(), "readObject", stream.toString());
      ObjectInputStream.GetField fields = null;
	   
      try {
         // readFields reads every slot declared in serialPersistentFields at once and must come
         // before any get below.
         fields = stream.readFields();
     } catch (ClassNotFoundException e) {
     	if(TraceLogger.enableTrace)TraceLogger.exception(GuiReportReq.class.getName(), "readObject", e);
    	// readObject may only throw IOException here, so ClassNotFoundException is wrapped, and
    	// initCause keeps it as the cause.
    	IOException io = new IOException();
    	io.initCause(e);
    	throw io;
      }
      
      //get the object as object so that we can figure out the classtype before reading it.
      Object [] oldSelectedComponents = null;
      // Both values are read as plain Object first, because the stream may hold TPCComponentId or
      // ComponentId values. The instanceof branches below decide which kind it holds.
      Object oldGrrPmID1 = null;

      //In earlier versions, the selectedComponents and grrPmID1 were 
      //TPCComponentId[] and TPCComponentId. In later versions, these objects were changed to
      //ComponentId[] and ComponentId respectively. Therefore the below code is necessary to
      //read in and do a conversion if necessary.
      
        oldSelectedComponents = (Object [])fields.get("selectedComponents", null); 
        // A slot that is missing from the stream or holds null yields null here. Null matches
        // neither instanceof test and lands in the logging branch further down.
        oldGrrPmID1 = fields.get("grrPmID1", null);
      
    
      //figure out the type of selectedComponents: TPCComponentId[] or ComponentId[]
      if (oldSelectedComponents instanceof TPCComponentId[])
      {
    	  //conversion code from TPCComponentId array to ComponentId array
    	  ArrayList sComponents = new ArrayList();
    	  // Receives each per-type conversion result and is reset to null when a conversion fails.
    	  ComponentId [] cId = null;
    	  // Groups the id strings by internal component type, keyed by the type number as a
    	  // string, so each type is converted in a single call. For example, three ids of one type
    	  // and one id of another give two keys, holding lists of three and of one.
    	  HashMap map = new HashMap();
    	  
    	  // Each element is cast to TPCComponentId; the instanceof test on the array type above is
    	  // what permits the cast.
    	  for (int i = 0; i < oldSelectedComponents.length; i++)
    	  {
    		  TPCComponentId temp = (TPCComponentId)oldSelectedComponents[i];
    		  // ConversionUtil supplies the type used for grouping and the id text that
    		  // convertStringToComponentId reads back later.
    		  short type = ConversionUtil.getInternalCompType(temp);
    		  String id = ConversionUtil.convertTPCComponentIdToString(temp);
    		  String key = Short.toString(type);
    		  ArrayList typeList = (ArrayList)map.get(key);
    		  //if there is no entry for the type we need it
    		  if (null == typeList)
    		  {
    			  // The first id of a type creates its list; later ids of that type are added to
    			  // the same list.
    			  typeList = new ArrayList();
    			  map.put(key, typeList);
    		  }
    		  //add this ID to the list
    		  typeList.add(id);
    	  }
    	  //at this point, we have a HashMap keyed by device type text and containing an arraylist of ids for that type	  
    	  Iterator keys = map.keySet().iterator();
    	  
    	  // Declared outside the try so the catch can name the failing key and list in its trace
    	  // message.
    	  String key = null;
    	  ArrayList convertList = null;
    	  // Iteration follows HashMap key order, so the rebuilt selectedComponents is grouped by
    	  // type and need not keep the order stored in the stream.
    	  while (keys.hasNext())
    	  {
    		  // A TPCRuntimeException drops only the failing type's ids; the other types are still
    		  // converted and kept.
    		  try
    		  { //attempt the conversion	
    			  key = (String)keys.next();
    			  convertList = (ArrayList)map.get(key);
    			  // toArray with a sized String[] gives the typed array that
    			  // convertStringToComponentId takes.
    			  String [] convertArray = (String[])convertList.toArray(new String[convertList.size()]);
    			  // Short.parseShort turns the key back into the type number it was built from.
    			  cId = ConversionUtil.convertStringToComponentId(convertArray, Short.parseShort(key), 1);
    		  }
    		  catch (TPCRuntimeException e)
    		  {          
    			  // Resetting cId stops the previous type's result from being added a second time
    			  // by the check below.
    			  cId = null;
    	          if(TraceLogger.enableTrace)TraceLogger.exception(GuiReportReq.class.getName(), "readObject()", e);
    			  if(TraceLogger.enableTrace)TraceLogger.traceMessage(3, GuiReportReq.class.getName(), "readObject()", 
      					   "Unable to convert objects with type " + key + "and ids in" + convertList);
    		  }
    		  // Only successful conversions reach sComponents. If every type fails,
    		  // selectedComponents becomes an empty array, not null.
    		  if (cId != null)
    			  sComponents.addAll(Arrays.asList(cId));
    	  } 
    	  //finally, put the new values into the selectedComponents
    	  this.selectedComponents = (ComponentId[])sComponents.toArray(new ComponentId[sComponents.size()]);
      } 
      else if (oldSelectedComponents instanceof ComponentId[]) 
      {
    	  //we don't have to convert.  Just store the array.
    	  this.selectedComponents = (ComponentId[])oldSelectedComponents;
      }
      else
      { //don't change selectedComponents and log error
	       // Reached for a null value as well as for any other type, so a stream without
	       // selectedComponents leaves the field null. The message is logged only when tracing is
	       // enabled.
	       if(TraceLogger.enableTrace)TraceLogger.traceMessage(3, GuiReportReq.class.getName(), "readObject", 
	                  "Unknown type for the selectedComponents field.  Leaving selectedComponents set as null");
      }
      
        //conversion code from TPCComponentId to ComponentId
        //figure out the type of grrPmID1: TPCComponentId or ComponentId
        if (oldGrrPmID1 instanceof TPCComponentId)
        {
  		  	// A single stored TPCComponentId goes through the same type and id conversion as the
  		  	// array elements, but one value at a time.
  		  	TPCComponentId temp = (TPCComponentId)oldGrrPmID1;
  		  	short type = ConversionUtil.getInternalCompType(temp);
  		  	String id = ConversionUtil.convertTPCComponentIdToString(temp);
  		  
	      	try
	      	{ //attempt the conversion  	
	      	    	this.grrPmID1 = ConversionUtil.convertStringToComponentId(id, type, 1);
	      	} 
	      	catch (TPCRuntimeException e)
	      	{
	      		if(TraceLogger.enableTrace)TraceLogger.exception(GuiReportReq.class.getName(), "readObject()", e);    	  
	      		if(TraceLogger.enableTrace)TraceLogger.traceMessage(3, GuiReportReq.class.getName(), "readObject()", 
	 			                "Unable to convert object with type " + type + "and id of " + id);
	      		// On failure grrPmID1 becomes null and reading continues with the remaining
	      		// fields.
	      		this.grrPmID1 = null; // just assigning grrPmId1 as null
	      	} 
        } 
        else if (oldGrrPmID1 instanceof ComponentId) 
        {
        	//we don't have to convert.  Just store the single value.
  	    	this.grrPmID1 = (ComponentId)oldGrrPmID1;
        }
        else
        { //don't change grrPmID1 and log error
	       // Also reached when the stream holds null or lacks the slot, which leaves grrPmID1
	       // null.
	       if(TraceLogger.enableTrace)TraceLogger.traceMessage(3, GuiReportReq.class.getName(), "readObject",
	              "Unknown type for the grrPmID1 field.  Leaving grrPmID1 set as null");
        }

      //get the fields for everything else
      this.reportType = fields.get("reportType", 0);
      // Each get names a slot and a default. The default is returned when the stream has no such
      // slot, and its Java type selects the GetField.get overload, which must match the type
      // declared in serialPersistentFields.
      this.batchId = fields.get("batchId", 0);
      this.bySubtype = fields.get("bySubtype", 0);
      this.grrID1 = fields.get("grrID1", 0);
      this.idSubtype = fields.get("idSubtype", 0);
      this.profile = fields.get("profile", 0);
      // reportType is read before this line because updateToLatestSubtype, called next, switches
      // on reportType and rewrites reportSubtype in place. reportSubtypeOrig, read afterwards, is
      // kept as stored.
      this.reportSubtype = fields.get("reportSubtype", 0);
      // Versioning of persisted report subtypes.
      updateToLatestSubtype();

      this.reportSubtypeOrig = fields.get("reportSubtypeOrig", 0);
      this.rowsToReturn = fields.get("rowsToReturn", 0);
      // The (byte) casts select the byte overload of GetField.get. An int default would select the
      // int overload and fail for a byte slot.
      this.chartLabelType = fields.get("chartLabelType", (byte) 0);
      this.chartSubtype = fields.get("chartSubtype", (byte) 0);
      this.dbmsType = fields.get("dbmsType", (byte) 0);
      this.histSubtype = fields.get("histSubtype", (byte) 0);
      this.histType = fields.get("histType", (byte) 0);
      // Defaults to 1, matching the no-argument constructor.
      this.productCode = fields.get("productCode", (byte) 1);
      this.endTime = fields.get("endTime", 0L);
      this.historyPercentLimit = fields.get("historyPercentLimit", 0L);
      this.partitionToken = fields.get("partitionToken", 0L);
      this.relativeTime = fields.get("relativeTime", 0L);
      this.startTime = fields.get("startTime", 0L);
      this.filtersIgnoreCase = fields.get("filtersIgnoreCase", false);
      this.isBatchReport = fields.get("isBatchReport", false);
      // Deserialization does not run this class's field initializers, so these true defaults are
      // what keep isResourceInList and isUserInList true when the stream lacks them.
      this.isResourceInList = fields.get("isResourceInList", true);
      this.isUserInList = fields.get("isUserInList", true);
      this.orFilters = fields.get("orFilters", false);
      this.histSubtypeRange = fields.get("histSubtypeRange", (short) 0);
      this.pmReportDrillDirection = fields.get("pmReportDrillDirection", (short) 0);
     
      // Object slots come back as Object and are cast to their declared types; missing slots give
      // null.
      this.grrName = (String)fields.get("grrName", null);
      this.metricSummLevel = (int[])fields.get("metricSummLevel", null);
      this.pmSortOrder = (int[])fields.get("pmSortOrder", null);
      this.selectedColumns = (int[])fields.get("selectedColumns", null);
      this.selectedMetrics = (int[])fields.get("selectedMetrics", null);
      this.selectedResources = (int[])fields.get("selectedResources", null);
      this.selectedStatIDs = (int[])fields.get("selectedStatIDs", null);
      this.selectedUsers = (int[])fields.get("selectedUsers", null);
      this.columnFilters = (ColumnFilter[])fields.get("columnFilters", null);      
      this.selectedObjects = (Object[])fields.get("selectedObjects", null);      
      // Defaults to false, the same value its field initializer gives.
      this.excludeUnmanagedServers = fields.get("excludeUnmanagedServers", false);
      if(TraceLogger.enableTrace)TraceLogger.exit(GuiReportReq.class.getName(), "readObject");
   }

   /**
    * Writes out the ComponentId[] and ComponentId objects as is.  Also writes out the rest
    * of the objects.
    */
   private void writeObject(ObjectOutputStream out) throws IOException
   {
	   if(TraceLogger.enableTrace)TraceLogger.entry(GuiReportReq.class.getName(), "writeObject", out.toString());
      // putFields returns a buffer with one slot for each serialPersistentFields entry. A slot
      // never set keeps zero, false or null.
      ObjectOutputStream.PutField fields = out.putFields();
      // Both values are written as ComponentId types, so reading a stream written here takes
      // readObject's no-conversion branches.
      fields.put("selectedComponents", this.selectedComponents);
      fields.put("grrPmID1", this.grrPmID1);
      
      // Each put passes the field's own Java type, which selects the matching PutField.put
      // overload. The name and type must agree with serialPersistentFields.
      fields.put("reportType", this.reportType);
      fields.put("batchId", this.batchId);
      fields.put("bySubtype", this.bySubtype);
      fields.put("grrID1", this.grrID1);
      fields.put("idSubtype", this.idSubtype);
      fields.put("profile", this.profile);
      fields.put("reportSubtype", this.reportSubtype);
      fields.put("reportSubtypeOrig", this.reportSubtypeOrig);
      fields.put("rowsToReturn", this.rowsToReturn);
      fields.put("chartLabelType", this.chartLabelType);
      fields.put("chartSubtype", this.chartSubtype);
      fields.put("dbmsType", this.dbmsType);
      fields.put("histSubtype", this.histSubtype);
      fields.put("histType", this.histType);
      fields.put("productCode", this.productCode);
      fields.put("endTime", this.endTime);
      fields.put("historyPercentLimit", this.historyPercentLimit);
      fields.put("partitionToken", this.partitionToken);
      fields.put("relativeTime", this.relativeTime);
      fields.put("startTime", this.startTime);
      fields.put("filtersIgnoreCase", this.filtersIgnoreCase);
      fields.put("isBatchReport", this.isBatchReport);
      fields.put("isResourceInList", this.isResourceInList);
      fields.put("isUserInList", this.isUserInList);
      fields.put("orFilters", this.orFilters);
      fields.put("histSubtypeRange", this.histSubtypeRange);
      fields.put("pmReportDrillDirection", this.pmReportDrillDirection);
     
      fields.put("grrName", this.grrName);
      fields.put("metricSummLevel", this.metricSummLevel);
      fields.put("pmSortOrder", this.pmSortOrder);
      fields.put("selectedColumns", this.selectedColumns);
      fields.put("selectedMetrics", this.selectedMetrics);
      fields.put("selectedResources", this.selectedResources);
      fields.put("selectedStatIDs", this.selectedStatIDs);
      fields.put("selectedUsers", this.selectedUsers);
      fields.put("columnFilters", this.columnFilters);      
      fields.put("selectedObjects", this.selectedObjects);
      fields.put("excludeUnmanagedServers", this.excludeUnmanagedServers);
      // Nothing reaches the stream until writeFields; it must follow all the puts, or the buffered
      // values are not written.
      out.writeFields();
      if(TraceLogger.enableTrace)TraceLogger.exit(GuiReportReq.class.getName(), "writeObject");
   }

   
   /**
    * Perform any version transitions for the GuiReportReq subtypes after being read
    * in as part of a persisted profile.
    */
   private void updateToLatestSubtype() { 
       
       // Rewrites certain subtype values by report type. For example, LOGICAL_VOLUME with
       // BY_FILESYSTEM (10) becomes BY_AVAILABLE_FS_FREE_SPACE (164), and DISK_VOLUME_GROUP with
       // BY_CAPACITY (78) becomes BY_DISK_VOLUME_GROUP_SPACE (165). No target value is also a
       // source, so running it twice changes nothing further. Only reportSubtype is touched;
       // reportSubtypeOrig and idSubtype keep their stored values.
       switch (reportType) {
       case GuiReportReq.LOGICAL_VOLUME:
           if (reportSubtype == GuiReportReq.BY_FILESYSTEM) {
               reportSubtype = GuiReportReq.BY_AVAILABLE_FS_FREE_SPACE;
           } else if (reportSubtype == GuiReportReq.PROBE_TIME) {
               reportSubtype = GuiReportReq.BY_FILESYSTEM_PROBE_TIME;
           } else if (reportSubtype == GuiReportReq.SCAN_TIME) {
               reportSubtype = GuiReportReq.BY_FILESYSTEM_SCAN_TIME;
           } else if (reportSubtype == GuiReportReq.DISCOVERED_TIME) {
               reportSubtype = GuiReportReq.BY_FILESYSTEM_DISCOVERED_TIME;
           }
           break;
       // ES_LUN and SS_TO_LUN share one rule: BY_CAPACITY becomes BY_VOLUME_SPACE.
       case GuiReportReq.ES_LUN:
       case GuiReportReq.SS_TO_LUN:
           if (reportSubtype == GuiReportReq.BY_CAPACITY) {
               reportSubtype = GuiReportReq.BY_VOLUME_SPACE;
           }
           break;
       case GuiReportReq.DISK_VOLUME_GROUP:
           if (reportSubtype == GuiReportReq.BY_CAPACITY) {
               reportSubtype = GuiReportReq.BY_DISK_VOLUME_GROUP_SPACE;
           } else if (reportSubtype == GuiReportReq.BY_FILESYSTEM) {
               reportSubtype = GuiReportReq.BY_AVAILABLE_DISK_VOLUME_GROUP_SPACE ;
           }
           break;
       // explode(int, String) maps the RU_BY_DISK_SPACE written here back to RU_BY_TPCSERVER for
       // this report type.
       case GuiReportReq.RU_STORAGE_SUBSYSTEMS:
           if (reportSubtype == GuiReportReq.RU_BY_CAPACITY) {
               reportSubtype = GuiReportReq.RU_BY_DISK_SPACE;
           }
           break;
       case GuiReportReq.RU_DISK_VOLUME_GROUP:
           if (reportSubtype == GuiReportReq.RU_BY_CAPACITY) {
               reportSubtype = GuiReportReq.RU_BY_DISK_VOLUME_GROUP_SPACE;
           } else if (reportSubtype == GuiReportReq.RU_BY_FREESPACE) {
               reportSubtype = GuiReportReq.RU_BY_AVAILABLE_DISK_VOLUME_GROUP_SPACE; 
           }
           break;
       // Every other report type keeps its subtype unchanged.
       default:
           break;
       }
   }
       
}
