package com.ibm.tpc.common.cep.util;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.text.DecimalFormat;

/**
 * Base for alerters. It fills a positional String array of parameters, alertParms, for the Manager
 * and clears alert log entries. The static helpers format numbers and sizes into such arrays
 * without needing an instance.
 */
public abstract class BaseAlerter {
	
	/* database connection */
	protected Connection dbc;
	
	/* alert definition attributes to be mapped to the Manager slots */
	protected AlertDefinition alertDef;
	/**
	 * Created by initAlertAccessor and released and set to null by close().
	 */
	protected TAlertDefinition alertAccessor;
	
	/* Manager slot values */
	protected String[] alertParms;
	
	/**
	 * Cached name for computerID. Null means it has not been looked up yet for the current
	 * computer.
	 */
	protected String hostName;
	protected int computerID;
	
	/**
	 * Created on the first clearAlert and released by close() or by a failed clear.
	 */
	private TAlertLog logAccessor;
	
	/**
	 * Shared by all instances and all static callers. Each format call sets its own fraction
	 * digits first.
	 */
	private static DecimalFormat formatter = new DecimalFormat();
	
	/* Indexes into alertParms string array */
	protected static final int COMPUTER = 0;
		
	/* SNMP related data */
	public static final int[] COMPUTER_OID =
		{2, 1, 1};
	public static final int[] RESOURCE_NAME_OID =
		{2, 1, 2};
	public static final int[] RESOURCE_TYPE_OID =
		{2, 1, 3};
	public static final int[] THRESHOLD_OID =
		{2, 1, 4};
	public static final int[] NEW_VALUE_OID =
		{2, 1, 5};
	public static final int[] OLD_VALUE_OID =
		{2, 1, 6};

	/** An OID of an ATTRIBUTE that has changed. */
	public static final int[] ATTRIBUTE_NAME_OID =
		{2, 1, 7};

	/** An OID of the violator; for example, the filesystem that is a violation of a quota. */ 
	protected static final int[] VIOLATOR_NAME_OID =
		{2, 1, 8};

	/** An OID of the violator's type */
	final protected static int[] VIOLATOR_TYPE_OID =
		{2, 1, 9};

	/** An OID of the filer name */
	protected static final int[] FILER_NAME_OID =
		{2, 1, 10};

	/** An OID of the current capacity */
	protected static final int[] CURRENT_CAPACITY_OID =
		{2, 1, 11};

	/** An OID of the target capacity */
	protected static final int[] TARGET_CAPACITY_OID =
		{2, 1, 12};

	/** OID to identify a free space threshold */
	public static final int[] FREESPACE_OID =
		{2, 1, 13};

	protected static final int[] CLUSTER_RESOURCE_GROUP_NAME_OID =
		{2, 1, 14};

	protected static final int[] CLUSTER_NAME_OID =
		{2, 1, 15};

	protected static final int[] CURRENT_NODE_NAME_OID =
		{2, 1, 16};

	protected static final int[] OLD_NODE_NAME_OID =
		{2, 1, 17};

	protected static final int[] STORAGE_SUBSYSTEM_OID =
		{2, 1, 18};

	public static final int[] DEVICE_NAME_OID =
		{2, 1, 19};

	public static final int[] THRESHOLD_BOUNDARY_OID =
		{2, 1, 20};

	public static final int[] THRESHOLD_TIME_OID =
		{2, 1, 21};

	public static final int[] THRESHOLD_NAME_OID =
		{2, 1, 22};

	public static final int[] THRESH_DESCRIPTION_OID =
		{2, 1, 23};

	public static final int[] START_TIME_OID =
		{2, 1, 24};

	public static final int[] STOP_TIME_OID =
		{2, 1, 25};

	public static final int[] ERROR_OID =
	{2, 1, 26};

	public static final int[] RECORDS_CNT_OID =
	{2, 1, 27};
	
	public static final int[] SONAS_CLUSTER_ID_OID =
		{2, 1, 28};
		
	/** OID Name of the SONAS file system */
	public static final int[] SONAS_FILE_SYSTEM_OID =
		{2, 1, 29};
		
	/** Hold the SONAS file pattern */
	public static final int[] SONAS_FILE_PATTERN_OID =
		{2, 1, 30};

	/** Hold the SONAS relative usage */
	public static final int[] SONAS_USAGE_RELATIVE_OID =
		{2, 1, 31};
	
	/** OID of SONAS file set */
	public static final int[] SONAS_FILE_SET_OID =
		{2, 1, 32};
	
	/** OID of SONAS share */
	public static final int[] SONAS_SHARE_OID =
		{2, 1, 33};
	
	/** Holds the device count */
	public static final int[] SONAS_DEVICE_COUNT_OID =
		{2, 1, 34};
	
	/** Holds the relative free space */
	public static final int[] RELATIVE_FREE_SPACE_OID =
		{2, 1, 35};
	
	/** Holds the filesystem mount point */
	public static final int[] FILESYSTEM_MOUNT_POINT_OID =
		{2, 1, 36};
	
	/** Device type OID */
	public static final int[] DEVICE_TYPE_OID =
		{2, 1, 37};
	
	public static final int[] FREE_INODES_OID =
		{2, 1, 38};
	
	public static final int[] RELATIVE_FREE_INODES_OID =
		{2, 1, 39};
	
	/** Hold the path */
	public static final int[] PATH_OID =
		{2, 1, 40};
	
	public static final int[] QUOTA_TYPE_OID =
		{2, 1, 41};
	
	public static final int[] QUOTA_LIMIT_TYPE_OID =
		{2, 1, 51};

	/** Holds inode usage */
	public static final int[] INODE_USAGE_OID =
		{2, 1, 42};
	
	/** Holds the hard quota */
	public static final int[] HARD_QUOTA_OID =
		{2, 1, 43};
	
	/** Holds the soft quota */
	public static final int[] SOFT_QUOTA_OID =
		{2, 1, 44};
	
	/** Holds the hard inode quota */
	public static final int[] HARD_INODE_QUOTA_OID =
		{2, 1, 45};
	
	/** Holds the soft inode quota */
	public static final int[] SOFT_INODE_QUOTA_OID =
		{2, 1, 46};
	
	/** Holds the space usage */
	public static final int[] USAGE_OID =
		{2, 1, 47};
	
	/** defines the De-Facto name of the NSD */
	public static final int[] NSD_OID =
		{2, 1, 48};
	
	/**
	 * Paired with AGENT_NAME_SLOT among the slot names.
	 */
	public static final int[] DATA_SOURCE_NAME_OID =
		{2, 1, 49};
	
  public static final int[] LAST_COLLECTION_TIME_OID =
    {2, 1, 50};

	/** OID of the alert type. It can represent different types of violations. Power related traps,
	 *  Health related triggers etc.
	 */
	public static final int[] ALERT_TYPE_OID =
		{1, 1, 3};

	/* TEC SLOT NAMES (Note: Not to be confused with SNMP OIDS
	 * Please refer to {TPCCrimson.baroc} Target classes */
	
	/* NewEntityAdded class 
	 * GenericAlert class
	 * Deleted Entity class  */
	public static final String COMPUTER_SLOT = "hostname";

	/* NewEntityAdded class 
	 * DeletedEntity class 
	 * PerfMoninitorFail class	 */
	public static final String RESOURCE_NAME_SLOT = "resourceName";
	
	/* NewEntityAdded class
	 * DeletedEntity class */
	public static final String RESOURCE_TYPE_SLOT="resourceType";
	
	/* PerThreshold class */
	public static final String THRESHOLD_SLOT = "threshold";

	/* PerThreshold class */
	public static final String NEW_VALUE_SLOT = "currentValue";
	/**
	 * Paired with NEW_VALUE_SLOT for the previous and current value of a threshold.
	 */
	public static final String OLD_VALUE_SLOT = "previousValue";

	/* Generic Alert class */
	public static final String ATTRIBUTE_NAME_SLOT = "attributeName";

	/* Generic Alert class */
	protected static final String VIOLATOR_NAME_SLOT = "violatorName";

	/* Generic Alert class */
	protected static final String VIOLATOR_TYPE_SLOT = "violatorType";

	/* Generic Alert class */
	protected static final String FILER_NAME_SLOT = "filerName";

	/* Filer class */
	protected static final String RDBMS_TYPE_SLOT="rdbmsType";
	/**
	 * Filer class slots for the database type, server and name.
	 */
	protected static final String RDBMS_NAME_SLOT="rdbmsName";
	protected static final String DATABASE_NAME_SLOT="databaseName";

	/* Filer class */
	protected static final String CURRENT_CAPACITY_SLOT = "currentCapacity";
	/**
	 * Paired with CURRENT_CAPACITY_SLOT.
	 */
	protected static final String TARGET_CAPACITY_SLOT = "targetCapacity";
	
	/** TEC Slot for freespace */
	public static final String FREESPACE_SLOT = "freespace";

	/* Cluster Resource Group class */
	protected static final String CLUSTER_RESOURCE_GROUP_NAME_SLOT = "crgName";

	/* Cluster Resource Group class */
	protected static final String CLUSTER_NAME_SLOT = "clusterName";

	/* Cluster Resource Group class */
	protected static final String CURRENT_NODE_NAME_SLOT = "currentNodeName";
	/**
	 * Paired with CURRENT_NODE_NAME_SLOT.
	 */
	protected static final String OLD_NODE_NAME_SLOT = "previousNodeName";

	/* Storage Subsystem class */
	protected static final String STORAGE_SUBSYSTEM_NAME_SLOT = "storageSubsystemName";

	/* Storage Subsystem class */
	/* DeletedEntity class
	 * PerThreshold class */
	public static final String DEVICE_NAME_SLOT = "deviceName";

	/* PerThreshold class */
	public static final String THRESHOLD_BOUNDARY_SLOT="thresholdBoundary";

	/* PerThreshold class */
	public static final String THRESHOLD_NAME_SLOT="thresholdName";

	/* Scans class */
	public static final String THRESHOLD_TIME_SLOT="thresholdTime";

	/* PerThreshold class */
	public static final String THRESH_DESCRIPTION_SLOT="threshDescription";

	/* Scans class */
	public static final String START_TIME_SLOT="startTime";
	/**
	 * Scans class slots alongside START_TIME_SLOT.
	 */
	public static final String STOP_TIME_SLOT="stopTime";
	public static final String ERROR_SLOT="error";
	public static final String RECORDS_CNT_SLOT="recordCnt";
	
	/** SONAS TEC Slot - Name of the Cluster/ Grid */
	public static final String SONAS_CLUSTER_ID_SLOT = "sonasClusterId";
	
	/** Filesystem status */
	public static final String SONAS_FILE_SYSTEM_SLOT = "sonasFileSystem";
	/**
	 * Filesystem status slot, next to the SONAS file system name.
	 */
	public static final String SONAS_STATUS_SLOT = "sonasStatus";
	
	/** SONAS file pattern */
	public static final String SONAS_FILE_PATTERN_SLOT = "sonasFilePattern";

	/** SONAS usage relative */
	public static final String SONAS_USAGE_RELATIVE_SLOT = "sonasUsageRelative";
	
	/** SONAS File set */
	public static final String SONAS_FILE_SET_SLOT = "sonasFileSet";
	
	/** SONAS Share */
	public static final String SONAS_SHARE_SLOT = "sonasShare";
	
	/** sonasDeviceCount */
	public static final String SONAS_DEVICE_COUNT_SLOT = "sonasDeviceCount";
	
	/** filesystemMountPoint */
	public static final String FILESYSTEM_MOUNT_POINT_SLOT = "filesystemMountPoint";
	
	/** deviceType */
	public static final String DEVICE_TYPE_SLOT = "deviceType";
	
	/** relativeFreeSpace */
	public static final String RELATIVE_FREE_SPACE_SLOT = "relativeFreeSpace";
	
	/** freeInodes */
	public static final String FREE_INODES_SLOT = "freeInodes";
	
	/** relativeFreeInodes */
	public static final String RELATIVE_FREE_INODES_SLOT = "relativeFreeInodes";
	
	/** path */
	public static final String PATH_SLOT = "path";
	
	/** quotaType */
	public static final String QUOTA_TYPE_SLOT = "quotaType";
	
	/** quotaLimitType */
	public static final String QUOTA_LIMIT_TYPE_SLOT = "quotaLimitType";
	
	/** inodeUsage */
	public static final String INODE_USAGE_SLOT = "inodeUsage";
	
	/** hardQuota */
	public static final String HARD_QUOTA_SLOT = "hardQuota";
	
	/** softQuota */
	public static final String SOFT_QUOTA_SLOT = "softQuota";
	
	/** hardInodeQuota */
	public static final String HARD_INODE_QUOTA_SLOT = "hardInodeQuota";
	
	/** softInodeQuota */
	public static final String SOFT_INODE_QUOTA_SLOT = "softInodeQuota";
	
	/** usage */
	public static final String USAGE_SLOT = "usage";
	
	/** De-facto NSD name */
	public static final String NSD_SLOT = "nsd";
	
	/** Data source name */
	public static final String AGENT_NAME_SLOT = "agentName";

	/** the last time on which a collection ran */
  public static final String LAST_COL_TIME_SLOT = "lastCollectionTime";

	/**
	 * Slot names for the Manager event, set up per alerter alongside alertParms.
	 */
	protected String[] tecSlotNames;
	
	public static final String ALERT_TYPE_SLOT = "alertType";
	
	/* Alert Types.  Note: When numbering below traps try to assign numbers in
	 * groups based on the component type (e.g. FileSystems).  Also, although
	 * not required, attempt to number them sequentially within groups.  Leave
	 * room to add additional related traps down the road. */
	
	/** Sent when a Performance threshold is exceeded. */
	public static final int PERF_THRESHOLD_TRAP = 29;
	/** Sent when a monitor fails. */
	public static final int PERF_MONITOR_FAIL_TRAP = 30;
	/** Sent when a filesystem is mounted with a status of error. */
	public static final int SONAS_FILE_SYSTEM_MOUNT_STATE_ERROR_TRAP = 31;
	/** Sent when a filesystem is mounted with a status of warning. */
	public static final int SONAS_FILE_SYSTEM_MOUNT_STATE_WARN_TRAP = 32;
	/** Sent when a filesystem is mounted with a status of normal. */
	public static final int SONAS_FILE_SYSTEM_MOUNT_STATE_NORMAL_TRAP = 33;
	/** Sent when a CPU usage threshold is exceeded (error level) */
	public static final int SONAS_NODE_CPU_ERROR_LEVEL_TRAP = 34;
	/** Sent when a CPU usage threshold is exceeded (warn level) */
	public static final int SONAS_NODE_CPU_WARN_LEVEL_TRAP = 35;
	/** Sent when a CPU usage threshold returns to normal */
	public static final int SONAS_NODE_CPU_NORMAL_LEVEL_TRAP = 36;
	/** Sent when a memory usage threshold is exceeded (error level) */
	public static final int SONAS_NODE_MEMORY_ERROR_LEVEL_TRAP = 37;
	/** Sent when a memory usage threshold is exceeded (warn level) */
	public static final int SONAS_NODE_MEMORY_WARN_LEVEL_TRAP = 38;
	/** Sent when a memory usage threshold returns to normal */
	public static final int SONAS_NODE_MEMORY_NORMAL_LEVEL_TRAP = 39;
	/** Sent when CIFS service is brought up on a node */
	public static final int SONAS_CIFS_NORMAL_TRAP = 40;
	/** Sent when CIFS service is stopped (not part of failover process) on a node */
	public static final int SONAS_CIFS_WARN_TRAP = 41;
	/** Sent when CIFS server died on a node */
	public static final int SONAS_CIFS_ERROR_TRAP = 42;
	/** Sent when GPFS service is brought up on a node */
	public static final int SONAS_GPFS_NORMAL_TRAP = 43;
	/** Sent when GPFS service is stopped (not part of failover process) on a node   */
	public static final int SONAS_GPFS_WARN_TRAP = 44;
	/** Sent when GPFS service died on a node */
	public static final int SONAS_GPFS_ERROR_TRAP = 45;
	/** Sent when a filesystem is mounted */
	public static final int SONAS_FILE_SYSTEM_MOUNTED_TRAP = 46;
	/** Sent when a filesystem is unmounted */
	public static final int SONAS_FILE_SYSTEM_UNMOUNTED_TRAP = 47;
	/** Sent when backup of a filesystem fails */
	public static final int SONAS_FILE_SYSTEM_BACKUP_FAILED_TRAP = 48;
	/** Sent when backup of a filesystem succeeds */
	public static final int SONAS_FILE_SYSTEM_BACKUP_SUCCESS_TRAP = 49;
	/** Sent when a restore succeeds */
	public static final int SONAS_FILE_PATTERN_RESTORE_SUCCESS_TRAP = 50;
	/** Sent when a restore fails */
	public static final int SONAS_FILE_PATTERN_RESTORE_FAILED_TRAP = 51;
	/** Sent when reconcile of a filesystem succeeds  */
	public static final int SONAS_FILE_SYSTEM_RECONCILE_SUCCESS_TRAP = 52;
	/** Sent when reconcile of a filesystem fails  */
	public static final int SONAS_FILE_SYSTEM_RECONCILE_FAILED_TRAP = 53;
	/** Sent when relative usage of a filesystem is exceeded (error level) */
	public static final int SONAS_FILE_SYSTEM_USAGE_REL_ERROR_LEVEL_TRAP = 54;
	/** Sent when relative usage of a filesystem is exceeded (warning level) */
	public static final int SONAS_FILE_SYSTEM_USAGE_REL_WARN_LEVEL_TRAP = 55;
	/** Sent when relative usage of a filesystem return to normal */
	public static final int SONAS_FILE_SYSTEM_USAGE_REL_NORMAL_LEVEL_TRAP = 56;
	/** Sent when network errors are exceeded (error level) */
	public static final int SONAS_NODE_NETWORK_ERRORS_ERROR_LEVEL_TRAP = 57;
	/** Sent when network errors are exceeded (warning level) */
	public static final int SONAS_NODE_NETWORK_ERRORS_WARN_LEVEL_TRAP = 58;
	/** Sent when network errors jump back to normal */
	public static final int SONAS_NODE_NETWORK_ERRORS_NORMAL_LEVEL_TRAP = 59;
	/** Sent when a filesystem is added */
	public static final int SONAS_FILESYSTEM_ADDED_TRAP = 60;
	/** Sent when a filesystem is reconfigured */
	public static final int SONAS_FILESYSTEM_RECONFIGURED_TRAP = 61;
	/**
	 * From here most trap numbers are declared as short, though values match the int constants
	 * above in the same numbering.
	 */
	public static final short SONAS_FILESYSTEM_ABS_FREE_SPACE_TRAP = 62;
	public static final short SONAS_FILESYSTEM_REL_FREE_SPACE_TRAP = 63;
	public static final short SONAS_PROBE_NODE_STATE_INFO_TRAP = 64;
	public static final short SONAS_PROBE_NODE_STATE_WARN_TRAP = 65;
	public static final short SONAS_PROBE_GPFS_WARN_TRAP = 66;
	public static final short SONAS_PROBE_GPFS_INFO_TRAP = 67;
	public static final short SONAS_FILESET_ADDED_TRAP = 68;
	public static final short SONAS_FILESET_LINKED_TRAP = 69;
	public static final short SONAS_FILESET_UNLINKED_TRAP = 70;
	public static final short SONAS_FILESYSTEM_ABS_FREE_INODE_TRAP = 71;
	public static final short SONAS_FILESYSTEM_REL_FREE_INODE_TRAP = 72;
	public static final short SONAS_EXPORT_ADDED_TRAP = 73;
	/* Start additional SONAS Traps */
	public static final short SONAS_EXPORT_STATE_TRAP = 74;
	public static final short SONAS_EXPORT_PATH_CHANGED_TRAP = 75;
	public static final short SONAS_EXPORT_PROTOCOLS_CHANGED_TRAP = 76;
	public static final short SONAS_EXPORT_REMOVED_TRAP = 77;
	public static final short SONAS_EXPORT_REDISCOVERED_TRAP = 78;
	public static final short SONAS_FILESET_REMOVED_TRAP = 79;
	public static final short SONAS_FILESET_REDISCOVERED_TRAP = 80;
	public static final short SONAS_FILESYSTEM_REMOVED_TRAP = 81;
	public static final short SONAS_FILESYSTEM_REDISCOVERED_TRAP = 82;
	public static final short SONAS_QUOTA_VIOLATED_TRAP = 83;
	public static final short SONAS_QUOTA_ADDED_TRAP = 84;
	public static final short SONAS_NSD_STATUS_ERROR_LEVEL_TRAP = 85;
	public static final short SONAS_NSD_STATUS_WARN_LEVEL_TRAP = 86;
	public static final short SONAS_NSD_STATUS_NORMAL_LEVEL_TRAP = 87;
	public static final short SONAS_FILESYSTEM_INODE_USAGE_ERROR_LEVEL_TRAP = 88;
	public static final short SONAS_FILESYSTEM_INODE_USAGE_WARN_LEVEL_TRAP = 89;
	public static final short SONAS_FILESYSTEM_INODE_USAGE_NORMAL_LEVEL_TRAP = 90;
	/* End additional SONAS Traps */
	public static final short SONAS_NSD_ADDED_TRAP = 91;
	public static final short SONAS_NSD_REMOVED_TRAP = 92;
	public static final short SONAS_NSD_STATE_TRAP = 93;
	public static final short SONAS_CLUSTER_ADDED_TRAP = 94;
	public static final short SONAS_CLUSTER_REMOVED_TRAP = 95;
	public static final short SONAS_CLUSTER_REDISCOVERED_TRAP = 96;
	
	/** Sent when a fileset name changes */
	public static final short SONAS_FILESET_NAME_CHANGED_TRAP = 97;
	
	/** Sent when an HBA driver version changes from previous collection
	 */
	public static final short HBA_DRIVER_VERSION_CHANGED_TRAP = 98;
	
	/** Sent when an HBA firmware version changes from previous collection
	 */
	public static final short HBA_FIRMWARE_VERSION_CHANGED_TRAP = 99;
	
	/** Sent when a data-collection from a monitor fails for a particular agent.
	 */
	public static final int PERF_MONITOR_AGENT_FAIL_TRAP = 100;

	/** We detected new cache source */
	public static final short SONAS_NEW_CACHE_SOURCE_WAS_DETECTED_TRAP = 101;
	/** Cache source is removed */
	public static final short SONAS_CACHE_SOURCE_IS_REMOVED_TRAP = 102;
	/** Cache source is missing */
	public static final short SONAS_CACHE_SOURCE_IS_MISSING_TRAP = 103;
	/** Cache source is rediscovered */
	public static final short SONAS_CACHE_SOURCE_WAS_REDISCOVERED_TRAP = 104;
	
	/** New cache client was detected */
	public static final short SONAS_NEW_CACHE_CLIENT_WAS_DETECTED_TRAP = 105;
	/** Cache client is removed */
	public static final short SONAS_CACHE_CLIENT_IS_REMOVED_TRAP = 106;
	
	/** New cache file set was detected */ 
	public static final short SONAS_NEW_CACHE_FILE_SET_WAS_DETECTED_TRAP = 107;
	/** Cache file set is missing */ 
	public static final short SONAS_CACHE_FILE_SET_IS_MISSING_TRAP = 108;
	/** Cache file set is rediscovered */ 
	public static final short SONAS_CACHE_FILE_SET_WAS_REDISCOVERED_TRAP = 109;
	
	/**
	 * Trap numbers jump from 109 to 200 here, so these values are not contiguous with the block
	 * above.
	 */
	public static final short SONAS_CACHE_FILE_SET_NAME_HAS_CHANGED_TRAP = 200;
	public static final short SONAS_CACHE_FILE_SET_STATE_CHANGED_TRAP = 201;
	public static final short SONAS_CACHE_FILE_SET_MODE_CHANGED_TRAP = 202;
	public static final short SONAS_NODE_IS_SELECTED_AS_CACHE_NODE_TRAP = 203;
	public static final short SONAS_NODE_IS_UNSELECTED_AS_CACHE_NODE_TRAP = 204;
	
	/** Computer property was modified since the last collection run */
	public static final short COMPUTER_PROPERTY_CHANGED_TRAP = 205;
	public static final short NEW_DISK_PATH_TRAP = 206;
	public static final short MISSING_DISK_PATH_TRAP = 207;
	public static final short DISK_PATH_STATUS_DEGRADED_TRAP = 208;
	public static final short SONAS_CACHE_SOURCE_LINKED_TRAP = 209;
	public static final short SONAS_CACHE_SOURCE_UNLINKED_TRAP = 210;
	
	/**
	 * Event classes for these three traps are named by the *_CLASS constants below.
	 */
	public static final short NEW_ENTITY_ADDED_TRAP = 211;
	/** The selected entity was marked missing for consecutive N days */
	public static final short DELETED_ENTITY_TRAP = 212;
	public static final short GENERIC_ALERT_TRAP = 213;
	
	//starting of Custom Alert MIN NO.
	
	public static final short CUSTOM_ALERT_ONE_COND_TRAP = 214;
	public static final short CUSTOM_ALERT_TWO_COND_TRAP = 215;
	public static final short CUSTOM_ALERT_THREE_COND_TRAP = 216;
	public static final short CUSTOM_ALERT_FOUR_COND_TRAP = 217;
	public static final short CUSTOM_ALERT_FIVE_COND_TRAP = 218;

	/* TEC event classes, messages and message IDs */
	public static String[] tecClassNames;
	public static String[] tecEventMsgs;
	public static String[] tecEventMsgIDs;

	/**
	 * TEC class names for the new-entity, generic and deleted-entity traps.
	 */
	public static final String NEW_ENTITY_ADDED_CLASS = "NewEntityAdded";
	public static final String GENERIC_ENTITY_TRAP_CLASS = "GenericEntityAlert";
	public static final String DELETED_ENTITY_TRAP_CLASS = "DeletedEntity";
	
	protected BaseAlerter(Connection dbc, int computerID) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BaseAlerter.class.getName(), "BaseAlerter", 
					new String[]{"dbc", "computerID"},
					new Object[] {dbc, new Integer(computerID)});
		}

		this.dbc = dbc;
		// setComputer runs during construction, so hostName starts as null and is looked up on
		// first use.
		setComputer(computerID);
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BaseAlerter.class.getName(), "BaseAlerter");
		}
	}
	
	/** 
	 * Sets up the ITSRM Manager alert accessor.
	 * 
	 * @throws GeneralException 
	 */
	protected void initAlertAccessor() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BaseAlerter.class.getName(), 
					"initAlertAccessor", "");
		}
		
		// A new accessor replaces any earlier one without closing it. It is prepared for selects
		// by ID and released by close().
		alertAccessor = new TAlertDefinition(dbc);
		
		/* Get information about the alert definition */
		alertAccessor.prepSelectByID(false, true);
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BaseAlerter.class.getName(), "initAlertAccessor");
		}
	}
	
	
	/**
	 * Sets the current computer ID and resets the Host Name
	 * to trigger the host name to be looked up when needed.
	 * 
	 * @param computerID  the new computer ID
	 */
	protected void setComputer(int computerID) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BaseAlerter.class.getName(), 
					"setComputer", new String[]{"computerID"}, 
					new Object[] {new Integer(computerID)});
		}
		
		// Clearing hostName here is what forces the next setHostName or setClusterInfo call to
		// look the name up again for the new ID.
		this.computerID = computerID;
		this.hostName = null;
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BaseAlerter.class.getName(), "setComputer");
		}
	}
	
	/**
	 * Sets up the host name (which identifies the cluster
	 * or standalone agent host) to be passed in to an alert
	 * parameter, looking it up only if necessary.
	 */
	protected void setClusterInfo() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BaseAlerter.class.getName(), "setClusterInfo", "");
		}
		
		// The looked-up name is cached in hostName. setComputer clears it, so a lookup happens
		// only after the computer changes.
		if (hostName == null) {
			AgentManager agentMgr = Server.getAgentManager();
			hostName = agentMgr.getAgentName(computerID);
		}
		
		/* Override the parameter value */
		alertParms[1] = hostName;
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BaseAlerter.class.getName(), "setClusterInfo");
		}
	}
	
	/**
	 * Sets up the host name to be passed in to an alert
	 * parameter, looking it up only if necessary.
	 */
	protected void setHostName() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BaseAlerter.class.getName(), "setHostName", "");
		}
		
		if (hostName == null) {
			AgentManager agentMgr = Server.getAgentManager();
			hostName = agentMgr.getAgentName(computerID);
		}
		
		/* Override the parameter value */
		alertParms[0] = hostName;
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BaseAlerter.class.getName(), "setHostName");
		}
	}
	
	/**
	 * Update the current computer ID and sets up  the host name to be passed
	 * in to an alert parameter, looking it up only if necessary.
	 * 
	 * @param computerID the new computer ID
	 */
	protected void setHostName(int computerID) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BaseAlerter.class.getName(), "setHostName",
					new String[]{"computerID"}, new Object[]{new Integer(computerID)});
		}
		
		// The computer is set first so the cached name is cleared. setHostName then looks up the
		// new computer's name instead of reusing the old one.
		setComputer(computerID);
		setHostName();
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BaseAlerter.class.getName(), "setHostName");
		}
	}
	
	/**
	 * Sets a 64-bit integer to be passed as a parameter to the Manager at
	 * the specified index.  If a nonnull string is passed, its value
	 * is appended to the number.
	 * 
	 * @param parmKey  the Manager slot index
	 * @param parmVal  the Manager slot value
	 * @param suffix   optional string to append after the number (may be null)
	 */
	protected void setNumParm(int parmKey, long parmVal, String suffix) {
		setNumParm(alertParms, parmKey, parmVal, suffix);
	}	
	
	/**
	 * Sets a 64-bit double to be passed as a parameter to the Manager at
	 * the specified index.  If a nonnull string is passed, its value
	 * is appended to the number.
	 * 
	 * @param parmKey  the Manager slot index
	 * @param parmVal  the Manager slot value
	 * @param suffix   optional string to append after the number (may be null)
	 */
	protected void setNumParm(int parmKey, double parmVal, String suffix) {
		setNumParm(alertParms, parmKey, parmVal, suffix);
	}
	
	/**
	 * Sets a 64-bit integer to be passed as a parameter to the Manager at
	 * the specified index.  If a nonnull string is passed, its value
	 * is appended to the number.
	 * 
	 * @param parms a String[] containing the alert paramaters
	 * @param parmKey  the Manager slot index
	 * @param parmVal  the Manager slot value
	 * @param suffix   optional string to append after the number (may be null)
	 */
	private static void setNumParm(String[] parms, int parmKey, long parmVal, 
			String suffix) {
		
		// Longs are written with Long.toString, so no grouping separators or locale formatting
		// apply, unlike the double overloads.
		String strVal = Long.toString(parmVal);
		
		// A null suffix leaves the bare number. The suffix is appended as given, so callers supply
		// any leading space themselves.
		if (suffix != null) {
			strVal += suffix;
		}
		
		// parmKey must be inside the parms array. An out-of-range index throws
		// ArrayIndexOutOfBoundsException rather than being ignored.
		parms[parmKey] = strVal;
	}
	
	/**
	 * Sets a 64-bit double to be passed as a parameter to the Manager at
	 * the specified index.  If a nonnull string is passed, its value
	 * is appended to the number.
	 * 
	 * @param parms an array of Strings containing the alert parameters
	 * @param parmKey  the Manager slot index
	 * @param parmVal  the Manager slot value
	 * @param suffix   optional string to append after the number (may be null)
	 */
	public static void setNumParm(String[] parms, int parmKey, 
			double parmVal, String suffix) {
		
		/* Chop off more than 2 decimal places */
		setNumParm(parms, parmKey, parmVal, suffix, 2);
	}
	
	/**
	 * Sets a 64-bit double to be passed as a parameter to the Manager at
	 * the specified index.  If a nonnull string is passed, its value
	 * is appended to the number.
	 * 
	 * @param parms an array of Strings containing the alert parameters
	 * @param parmKey  the Manager slot index
	 * @param parmVal  the Manager slot value
	 * @param suffix   optional string to append after the number (may be null)
	 * @param maxFractDigits The max number of number decimal digits to use
	 */
	public static void setNumParm(String[] parms, int parmKey, 
			double parmVal, String suffix, int maxFractDigits) {		
		// The formatter is static and shared by every caller. The fraction digits are set on every
		// call so an earlier caller's precision never carries over. With 2 digits, 1234.5678
		// formats as "1,234.57" using the default locale's grouping.
		formatter.setMaximumFractionDigits(maxFractDigits);
		String strVal = formatter.format(parmVal);
		
		if (suffix != null) {
			strVal += suffix;
		}
		
		parms[parmKey] = strVal;
	}
	
	
	/**
	 * Sets a 64-bit integer to be passed as a size parameter
	 * to the Manager at the specified index.
	 * 
	 * @param parmKey  the Manager slot index
	 * @param parmVal  the Manager slot value in 512-byte blocks
	 */
	protected void setByteSizeParm(int parmKey, long parmVal) {
		setByteSizeParm(alertParms, parmKey, parmVal);
	}	
	
	/**
	 * Sets a value to be passed as a size parameter
	 * to the Manager at the specified index.
	 * 
	 * @param parms an array of Strings containing the alert parameters
	 * @param parmKey  the Manager slot index
	 * @param parmVal  the Manager slot value in 512-byte blocks
	 */
	public static void setByteSizeParm(String[] parms, int parmKey, 
			double parmVal) {
 
		// parmVal counts 512-byte blocks, so two blocks make one KiB. Each branch picks the
		// largest unit the value reaches, with at most two decimals from the shared formatter. For
		// example 1 block gives "512 bytes", 100 blocks give "50 KiB", 4096 blocks give "2 MiB"
		// and 2097152 blocks give "1 GiB".
		if (parmVal < 2) {
			setNumParm(parms, parmKey, parmVal * 512, " bytes");
		} else if (parmVal < 1024 * 2) { 
			setNumParm(parms, parmKey, parmVal / 2, " KiB");
		} else if (parmVal < 1024 * 1024 * 2) {
			setNumParm(parms, parmKey, parmVal / (2 * 1024), " MiB");
		} else {
			setNumParm(parms, parmKey, parmVal / (2 * 1024 * 1024), " GiB");
		}
	}
	
	/**
	 * Sets a value to be passed as a size parameter
	 * to the Manager at the specified index. 
	 * 
	 * @param parms an array of Strings containing the alert parameters
	 * @param parmKey  the Manager slot index
	 * @param parmVal  the initial Manager slot value in 512-byte blocks
	 * @param thresholdType   the ITSRM Manager threshold type that determines the suffix
	 */
	public static void formatSizeParm(String[] parms, int parmKey, 
			double parmVal, byte thresholdType) {
		
		// Doubles are used so the divisions below stay in floating point. Integer constants would
		// make the TiB divisor, 2 * 1024 * 1024 * 1024, overflow an int.
		double TWO = 2;
		double K = 1024;
		
		// The threshold type alone sets the unit, unlike setByteSizeParm. Type 2 treats the value
		// as a percentage and does not scale it. Types 3 to 6 read it as 512-byte blocks. Any
		// other type returns without writing, so parms[parmKey] keeps whatever it held before.
		switch (thresholdType) {
		case 2:
			setNumParm(parms, parmKey, parmVal, " %");
			break;
		case 3:
			setNumParm(parms, parmKey, parmVal / TWO, " KiB");
			break;
		case 4:
			setNumParm(parms, parmKey, parmVal / (TWO * K), " MiB");
			break;
		case 5:
			setNumParm(parms, parmKey, parmVal / (TWO * K * K), " GiB");
			break;
		case 6:
			// 2 * 1024^3 blocks is one TiB. For example 3221225472 blocks gives "1.5 TiB".
			setNumParm(parms, parmKey, parmVal / (TWO * K * K * K), " TiB");
			break;	
		default:
			/* No formatting */
			break;
		}
	}
	
	/**
	 * Sets a message, obtained by the specified message ID, 
	 * to be passed as a parameter to the Manager at the specified 
	 * index.
	 * 
	 * @param parmKey  the Manager slot index
	 * @param msgID    the message ID
	 */
	protected void setParmFromMsg(int parmKey, String msgID) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BaseAlerter.class.getName(), 
					"setParmFromMsg", new String[]{"parmKey", "msgID"}, 
					new Object[]{new Integer(parmKey), msgID});
		}
		
		// The message text is stored without its message ID, and no substitution arguments are
		// passed.
		alertParms[parmKey] = MessageLog.getMessageNoID(msgID, null);
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BaseAlerter.class.getName(), "setParmFromMsg");
		}
	}
	
	/**
	 * Clears the specified alert from the log. This version should
	 * be used only for resources and threshold types that trigger 
	 * only a single alert at a time.
	 * 
	 * @param resourceID    the ID of the resource for which an alert occurred
	 * @param resourceType  the type of the resource
	 */
	protected void clearAlert(int resourceID, short resourceType) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BaseAlerter.class.getName(), 
					"clearAlert", new String[]{"resourceID", "resourceType"}, 
					new Object[]{new Integer(resourceID), new Short(resourceType)});
		}
		
		// -1 for both the violator ID and the violator type is passed through unchanged to
		// deactivate. This form clears by resource alone.
		clearAlert(resourceID, resourceType, -1, (short)-1);
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BaseAlerter.class.getName(), "clearAlert");
		}
	}

	/**
	 * Clears the specified alert from the log.
	 * 
	 * @param resourceID    the ID of the resource for which an alert occurred
	 * @param resourceType  the type of the resource
	 * @param violatorID	the ID of the violator (an attribute or a target entity)
	 * @param violatorType	the type of the violator
	 */
	protected void clearAlert(int resourceID, short resourceType, int violatorID, 
			short violatorType) {
				
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BaseAlerter.class.getName(), 
					"clearAlert", new String[]{"resourceID", "resourceType", "violatorID", "violatorType"}, 
					new Object[]{new Integer(resourceID), new Short(resourceType), new Integer(violatorID), 
					new Short(violatorType)});
		}

		try {
			// The log accessor is created and prepared lazily, once per accessor. Later calls
			// reuse the prepared deactivate until close() drops it.
			if (logAccessor == null) {
				logAccessor = new TAlertLog(dbc);
				logAccessor.prepDeactivate();
			}
					
			// alertDef must be set before any clear, since its ID and condition pick the log rows
			// to deactivate. computerID is the current computer from setComputer.
			logAccessor.deactivate(alertDef.aldAlertID, computerID, resourceID, 
					resourceType, alertDef.aldCondition, violatorID, violatorType);
			
		} catch (GeneralException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(BaseAlerter.class.getName(), 
						"clearAlert", e);
			}
			
			// On failure both accessors are released. The next clearAlert builds a fresh log
			// accessor, but alertAccessor stays null until initAlertAccessor runs again. The
			// exception is logged and not rethrown, so the caller carries on.
			close();
			MessageLog.logException("STS0078E", e, alertDef.aldCreator, 
					alertDef.getAldName());
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BaseAlerter.class.getName(), "clearAlert");
		}
	}
	
	/**
	 * Frees the log and alert definition accessors.
	 */
	public void close() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BaseAlerter.class.getName(), "close", "");
		}
		
		// Each field is set to null in a finally block, so it is dropped even if its close call
		// fails (the failure is traced). A later call then never reuses a closed accessor.
		if (logAccessor != null) {
			try {
				logAccessor.closeUpdate();
			} catch (GeneralException e) {
				// as the server's alerter does: the failure is traced, the accessor dropped
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(BaseAlerter.class.getName(), "close", e);
				}
			} finally {
				logAccessor = null;
			}
		}
				
		// close() can be called more than once, since a second call finds both fields null and
		// does nothing.
		if (alertAccessor != null) {
			try {
				alertAccessor.closeSelect();
			} catch (GeneralException e) {
				// as the server's alerter does: the failure is traced, the accessor dropped
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(BaseAlerter.class.getName(), "close", e);
				}
			} finally {
				alertAccessor = null;
			}
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BaseAlerter.class.getName(), "close");
		}
	}
}
