/*
 * Builds, for each alerter instance, the tables that give each alert parameter slot an SNMP OID
 * and a TEC slot name, and builds, once for the class, the tables that map trap numbers to TEC
 * event classes, message texts and message IDs. It then checks filesystem, extension-policy and
 * cluster-resource-group conditions and passes the results to genAlert. Schedule rows from a
 * ScheduleQueryable arrive grouped by alert or policy ID, and processOncePrepared and
 * checkExtensionPolicy walk them in step with a linked resource list. They fetch the alert
 * definition or policy only when the group changes. Each alert starts with initParms, which
 * replaces alertParms, then fills slots by the index constants and calls genAlert; the shared
 * alertDef field supplies the condition and threshold, and the extension and governor paths adjust
 * it or swap it briefly. Accessors kept in fields are closed through cleanupSelect, so a failure
 * while closing does not replace the original error.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.TStorm.common.Cluster;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.ExtensionPolicy;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.repository.TExtensionPolicy;
import com.syrerio.itsrm.TStorm.repository.TResCluster;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.HasID;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.ScheduleQueryable;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;

/**
 * Common functionality for the storage resource alerters.
 */
public abstract class StormAlerter extends BaseAlerter
{
	/**
	 * Filesystem schedule accessor for the current pass. It is replaced by a new TResFS in
	 * processFilesystemAlerts and processExtensionPolicy and kept in this field so that the error
	 * path of the two-list processFilesystemAlerts, the finally block of processExtensionPolicy
	 * and checkExtensionPolicy can all reach the select most recently opened.
	 */
	private TResFS fsAccessor;
	/**
	 * Computer name accessor, created on first use by either cluster-resource-group method and
	 * reused afterwards. Each of those calls prepares its name select and closes it in a finally
	 * block, so no select stays open between calls.
	 */
	private TResComputer cmpAccessor;

	/** location in the parms array of the resource name */
	protected static final int RESOURCE_NAME = 1;

	/** location in the parms array of a threshold value to be specified in the alert  */
	protected static final int THRESHOLD = 2;

	/** location in the parms array of a new property value (free space, inodes, etc.) */
	protected static final int NEW_VALUE = 3;

	/** location in the parms array of an old property value */
	protected static final int OLD_VALUE = 4;

	/** location in the parms array of a percentage value to be specified in the alert */
	protected static final int PERCENTAGE = 5;

	/** violator name */
	protected static final int VIOLATOR_NAME = 6;

	/** type of violator */
	protected static final int VIOLATOR_TYPE = 7;

	/** file count */
	protected static final int FILE_COUNT = 8;

	/** resource group name */
	protected static final int RESOURCE_GROUP = 9;

	/** alert type */
	protected static final int ALERT_TYPE = 10;

	/** resource type */
	protected static final int RESOURCE_TYPE = 11;

	/** user name */
	protected static final int USER = 12;

	/** user count */
	protected static final int USER_COUNT = 13;

	/** user size */
	protected static final int USER_SIZE = 14;

	/** set of files with errors */
	protected static final int LIST_OF_FILES = 15;

	/** cluster resource group name */
	protected static final int CLUSTER_RESOURCE_GROUP_NAME = 16;

	/** cluster name */
	protected static final int CLUSTER_NAME = 17;

	/** current node name */
	protected static final int CURRENT_NODE_NAME = 18;

	/** old node name */
	protected static final int OLD_NODE_NAME = 19;

	/** storage subsystem name */
	protected static final int STORAGE_SUBSYSTEM_NAME = 20;

	/** device name */
	protected static final int DEVICE_NAME = 21;

	/** threshold boundary */
	protected static final int THRESHOLD_BOUNDARY = 22;

	/** threshold time */
	protected static final int THRESHOLD_TIME = 23;

	/** threshold name */
	protected static final int THRESHOLD_NAME = 24;

	/** threshold description */
	protected static final int THRESH_DESCRIPTION = 25;

	/** start time */
	protected static final int START_TIME = 26;

	/** stop time */
	protected static final int STOP_TIME = 27;

	/** error message */
	protected static final int ERROR = 28;

	/** records count */
	protected static final int RECORDS_CNT = 29;

	/**
	 * Slot positions 30 to 50 extend the alertParms numbering. Every index must stay below
	 * KEY_COUNT (51), the length of alertParms, snmpOIDs and tecSlotNames, or writing to it throws
	 * ArrayIndexOutOfBoundsException. getSnmpOIDTable and getTecSlotNames give each of these slots
	 * both an OID and a slot name.
	 */
	protected static final int SONAS_CLUSTER_ID = 30;

	protected static final int SONAS_FILE_SYSTEM = 31;

	protected static final int SONAS_FILE_PATTERN = 32;

	protected static final int SONAS_USAGE_RELATIVE = 33;

	protected static final int SONAS_DEVICE_COUNT = 34;

	/**
	 * A slot separate from PERCENTAGE. checkFreeSpace and the extension alerts write their
	 * free-space percentage to PERCENTAGE (5), which has no OID or slot name in the default
	 * tables.
	 */
	protected static final int RELATIVE_FREE_SPACE = 35;

	protected static final int FILESYSTEM_MOUNT_POINT = 36;

	protected static final int DEVICE_TYPE = 37;

	/**
	 * checkFreeInodes writes its free inode count to NEW_VALUE and its percentage to PERCENTAGE,
	 * not to this slot or the relative slot that follows.
	 */
	protected static final int FREE_INODES = 38;

	protected static final int RELATIVE_FREE_INODES = 39;

	protected static final int PATH = 40;

	/**
	 * Quota slots 41 to 48 cover quota type, inode usage, hard and soft limits for space and
	 * inodes, usage and limit type; each gets an OID and a TEC slot name whose text follows the
	 * constant name (quotaType, inodeUsage, hardQuota and so on).
	 */
	protected static final int QUOTA_TYPE = 41;

    protected static final int INODE_USAGE = 42;

	protected static final int HARD_QUOTA = 43;

	protected static final int SOFT_QUOTA = 44;

    protected static final int HARD_INODE_QUOTA = 45;

	protected static final int SOFT_INODE_QUOTA = 46;

	protected static final int USAGE = 47;

	protected static final int QUOTA_LIMIT_TYPE = 48;
	
	/**
	 * getTecSlotNames files this slot under the TEC name agentName, which does not follow the
	 * constant's name.
	 */
	protected static final int DATA_SOURCE_NAME = 49;
	
	/**
	 * Highest slot index in use. KEY_COUNT below is one more than this value, so a new slot after
	 * it also means raising KEY_COUNT.
	 */
	protected static final int LAST_COLLECTION_TIME = 50;

	/** total number of alert parm positions */
	protected static final int KEY_COUNT = 51;

	/** received when ram size is different */
	protected static final int RAM_TRAP = 1;

	/** received when memory size is different */
	protected static final int MEMORY_TRAP = 2;

	/** received when new disk is added */
	protected static final int NEW_DISK_TRAP = 3;

	/** received when disk is removed */
	protected static final int MISSING_DISK_TRAP = 4;

	/** received when a defect on a disk surface exceeds the allowed limits */
	protected static final int DISK_DEFECT_TRAP = 5;

	/** received when a physical disk fails */
	protected static final int DISK_FAILURE_TRAP = 6;

	/** received when new filesystem is added */
	protected static final int NEW_FS_TRAP = 7;

	/** received when filesystem is removed */
	protected static final int MISSING_FS_TRAP = 8;

	/** received when information about the filesystem is changed */
	protected static final int FS_RECONFIGURED_TRAP = 9;

	/** received when filesystem's free space drops below a threshold */
	protected static final int FS_FREESPACE_TRAP = 10;

	/** received when filesystem's free inodes drop below a threshold */
	protected static final int FS_FREE_INODE_TRAP = 11;

	/** received when new directory is added */
	protected static final int NEW_DIR_TRAP = 12;

	/** received when directory is removed */
	protected static final int MISSING_DIR_TRAP = 13;

	/** received when a quota is violated */
	protected static final int QUOTA_VIOLATION_TRAP = 14;

	/** received when a constraint is violated */
	protected static final int CONSTRAINT_VIOLATION_TRAP = 15;

	/** received when a target computer does not respond to pings */
	protected static final int PING_FAILURE_TRAP = 16;

	/** received when a target computer is discovered */
	protected static final int COMPUTER_DISCOVERED_TRAP = 17;
	/**
	 * Trap number 18. Numbers 19 and 20 are not assigned, so index 19 and 20 of every trap-indexed
	 * table stays null.
	 */
	public static final int NEW_NAS_COMPUTER_TRAP = 18;

	/** received when a clustered filer is disconnected from the cluster */
	protected static final int MISSING_FILER_TRAP = 21;

	/** received when a disk array is disconnected */
	protected static final int MISSING_DISK_ARRAY_TRAP = 22;

	/** received when a disk array is discovered */
	public static final int NEW_DISK_ARRAY_TRAP = 23;

	/** received when a filesystem is extended */
	public static final int AUTO_FS_EXTEND_TRAP = 24;

	/** received when a filesystem extension fails */
	public static final int STOPPED_AUTO_FS_EXTEND_TRAP = 25;

	/** received when a CRG is added to a cluster target node */
	public static final int ADDED_CLUSTER_RESOURCE_GROUP_TRAP = 26;

	/** received when a CRG is removed from a cluster target node */
	public static final int REMOVED_CLUSTER_RESOURCE_GROUP_TRAP = 27;

	/** received when a CRG is moved from one node to another for a cluster target */
	public static final int MOVED_CLUSTER_RESOURCE_GROUP_TRAP = 28;

	/** received when a performance threshold is exceeded */
	public static final int PERF_THRESHOLD_TRAP = 29;

	/** received when an error occurs while something is trying to monitor performance */
	public static final int PERF_MONITOR_FAIL_TRAP = 30;

	/**
	 * Trap numbers 31 to 109 and 200 to 208 index tecClassNames, tecEventMsgs and tecEventMsgIDs
	 * directly. This trap maps to the mount-state error class, and both message tables use ID
	 * ALR4385T for it.
	 */
	public static final int SONAS_FILE_SYSTEM_MOUNT_STATE_ERROR_TRAP = 31;

	/**
	 * Mount-state warn uses message ID ALR4386T and mount-state normal uses ALR4387T in both
	 * message tables.
	 */
	public static final int SONAS_FILE_SYSTEM_MOUNT_STATE_WARN_TRAP = 32;

	public static final int SONAS_FILE_SYSTEM_MOUNT_STATE_NORMAL_TRAP = 33;

	/**
	 * CPU traps 34 to 36 use ALR4388T for error, ALR4420T for warn and ALR4389T for normal. The
	 * warn ID sits outside the run used by its neighbours, and both message tables repeat that
	 * pairing.
	 */
	public static final int SONAS_NODE_CPU_ERROR_LEVEL_TRAP = 34;

	public static final int SONAS_NODE_CPU_WARN_LEVEL_TRAP = 35;

	public static final int SONAS_NODE_CPU_NORMAL_LEVEL_TRAP = 36;

	/**
	 * Memory traps 37 to 39 use ALR4390T, ALR4391T and ALR4392T in the order error, warn, normal.
	 */
	public static final int SONAS_NODE_MEMORY_ERROR_LEVEL_TRAP = 37;

	public static final int SONAS_NODE_MEMORY_WARN_LEVEL_TRAP = 38;

	public static final int SONAS_NODE_MEMORY_NORMAL_LEVEL_TRAP = 39;

	/**
	 * CIFS traps run normal, warn, error (40 to 42), the reverse of the CPU and memory groups, and
	 * take ALR4393T to ALR4395T in that same order.
	 */
	public static final int SONAS_CIFS_NORMAL_TRAP = 40;

	public static final int SONAS_CIFS_WARN_TRAP = 41;

	public static final int SONAS_CIFS_ERROR_TRAP = 42;

	/**
	 * GPFS traps 43 to 45 follow the CIFS order, normal, warn, error, with IDs ALR4396T to
	 * ALR4398T.
	 */
	public static final int SONAS_GPFS_NORMAL_TRAP = 43;

	public static final int SONAS_GPFS_WARN_TRAP = 44;

	public static final int SONAS_GPFS_ERROR_TRAP = 45;

	/**
	 * Mounted and unmounted use ALR4399T and ALR4400T. The backup, restore and reconcile pairs
	 * that follow take ALR4401T to ALR4406T in declaration order.
	 */
	public static final int SONAS_FILE_SYSTEM_MOUNTED_TRAP = 46;

	public static final int SONAS_FILE_SYSTEM_UNMOUNTED_TRAP = 47;

	public static final int SONAS_FILE_SYSTEM_BACKUP_FAILED_TRAP = 48;

	public static final int SONAS_FILE_SYSTEM_BACKUP_SUCCESS_TRAP = 49;

	public static final int SONAS_FILE_PATTERN_RESTORE_SUCCESS_TRAP = 50;

	public static final int SONAS_FILE_PATTERN_RESTORE_FAILED_TRAP = 51;

	public static final int SONAS_FILE_SYSTEM_RECONCILE_SUCCESS_TRAP = 52;

	public static final int SONAS_FILE_SYSTEM_RECONCILE_FAILED_TRAP = 53;

	/**
	 * Relative usage traps 54 to 56 use ALR4407T to ALR4409T, and the network error traps 57 to 59
	 * use ALR4410T to ALR4412T, each ordered error, warn, normal.
	 */
	public static final int SONAS_FILE_SYSTEM_USAGE_REL_ERROR_LEVEL_TRAP = 54;

	public static final int SONAS_FILE_SYSTEM_USAGE_REL_WARN_LEVEL_TRAP = 55;

	public static final int SONAS_FILE_SYSTEM_USAGE_REL_NORMAL_LEVEL_TRAP = 56;

	public static final int SONAS_NODE_NETWORK_ERRORS_ERROR_LEVEL_TRAP = 57;

	public static final int SONAS_NODE_NETWORK_ERRORS_WARN_LEVEL_TRAP = 58;

	public static final int SONAS_NODE_NETWORK_ERRORS_NORMAL_LEVEL_TRAP = 59;

	/**
	 * Filesystem added uses ALR4428T. Reconfigured (61) uses ALR1063M, from a different ID range
	 * than the other SONAS traps.
	 */
	public static final int SONAS_FILESYSTEM_ADDED_TRAP = 60;
	
	public static final int SONAS_FILESYSTEM_RECONFIGURED_TRAP = 61;

	/**
	 * From here the trap constants are declared short. Used as array indexes they widen to int, so
	 * the tables treat them like the int constants. This trap's ID, ALR1064M, is the same one
	 * checkFreeSpace passes to setParmFromMsg for its ALERT_TYPE slot.
	 */
	public static final short SONAS_FILESYSTEM_ABS_FREE_SPACE_TRAP = 62;

	/**
	 * Relative free space uses ALR4457M.
	 */
	public static final short SONAS_FILESYSTEM_REL_FREE_SPACE_TRAP = 63;

	/**
	 * The four probe traps 64 to 67 get a TEC class but hold null in both tecEventMsgs and
	 * tecEventMsgIDs.
	 */
	public static final short SONAS_PROBE_NODE_STATE_INFO_TRAP = 64;

	public static final short SONAS_PROBE_NODE_STATE_WARN_TRAP = 65;

	public static final short SONAS_PROBE_GPFS_WARN_TRAP = 66;

	public static final short SONAS_PROBE_GPFS_INFO_TRAP = 67;

	/**
	 * Fileset added, linked and unlinked use ALR4449L, ALR4450L and ALR4456L.
	 */
	public static final short SONAS_FILESET_ADDED_TRAP = 68;

	public static final short SONAS_FILESET_LINKED_TRAP =69;

	public static final short SONAS_FILESET_UNLINKED_TRAP = 70;

	/**
	 * Absolute free inodes uses ALR4459M. Relative free inodes (72) uses ALR1065M, the ID
	 * checkFreeInodes passes to setParmFromMsg for its ALERT_TYPE slot.
	 */
	public static final short SONAS_FILESYSTEM_ABS_FREE_INODE_TRAP = 71;

	public static final short SONAS_FILESYSTEM_REL_FREE_INODE_TRAP = 72;

	/**
	 * Export traps 73 to 78 use ALR4464L (added), ALR4465L (state), ALR4466L (path changed),
	 * ALR4469L (protocols), ALR4472L (removed) and ALR4473L (rediscovered).
	 */
	public static final short SONAS_EXPORT_ADDED_TRAP = 73;

	public static final short SONAS_EXPORT_STATE_TRAP = 74;

	public static final short SONAS_EXPORT_PATH_CHANGED_TRAP = 75;

	public static final short SONAS_EXPORT_PROTOCOLS_CHANGED_TRAP = 76;

	public static final short SONAS_EXPORT_REMOVED_TRAP = 77;

	public static final short SONAS_EXPORT_REDISCOVERED_TRAP = 78;

	/**
	 * Fileset removed and rediscovered use ALR4476L and ALR4477L. Filesystem removed and
	 * rediscovered (81, 82) use ALR4480L and ALR4481L.
	 */
	public static final short SONAS_FILESET_REMOVED_TRAP = 79;

	public static final short SONAS_FILESET_REDISCOVERED_TRAP = 80;

	public static final short SONAS_FILESYSTEM_REMOVED_TRAP = 81;

	public static final short SONAS_FILESYSTEM_REDISCOVERED_TRAP = 82;

	/**
	 * Quota violated uses ALR4483L and quota added uses ALR4497L.
	 */
	public static final short SONAS_QUOTA_VIOLATED_TRAP = 83;

	public static final short SONAS_QUOTA_ADDED_TRAP = 84;

	/**
	 * NSD status traps 85 to 87 use ALR4413T to ALR4415T, and inode usage traps 88 to 90 use
	 * ALR4416T to ALR4418T, each ordered error, warn, normal.
	 */
	public static final short SONAS_NSD_STATUS_ERROR_LEVEL_TRAP = 85;
	
	public static final short SONAS_NSD_STATUS_WARN_LEVEL_TRAP = 86;
	
	public static final short SONAS_NSD_STATUS_NORMAL_LEVEL_TRAP = 87;

	public static final short SONAS_FILESYSTEM_INODE_USAGE_ERROR_LEVEL_TRAP = 88;

	public static final short SONAS_FILESYSTEM_INODE_USAGE_WARN_LEVEL_TRAP = 89;

	public static final short SONAS_FILESYSTEM_INODE_USAGE_NORMAL_LEVEL_TRAP = 90;
		
	/**
	 * NSD added, removed and state changed use ALR4504L, ALR4506L and ALR4508L.
	 */
	public static final short SONAS_NSD_ADDED_TRAP = 91;
	
	public static final short SONAS_NSD_REMOVED_TRAP = 92;

    public static final short SONAS_NSD_STATE_TRAP = 93;

	/**
	 * Cluster added, removed and rediscovered use ALR4498I, ALR4527I and ALR4502I. Fileset name
	 * changed (97) uses ALR4535I.
	 */
	public static final short SONAS_CLUSTER_ADDED_TRAP= 94;
	
	public static final short SONAS_CLUSTER_REMOVED_TRAP = 95;

	public static final short SONAS_CLUSTER_REDISCOVERED_TRAP = 96;

	public static final short SONAS_FILESET_NAME_CHANGED_TRAP = 97;

	/**
	 * Traps 98, 99 and 205 map to the HBA driver, HBA firmware and computer-property classes, with
	 * message IDs ALR1297W, ALR1298W and ALR1296W.
	 */
	final public static short HBA_DRIVER_VERSION_CHANGED_TRAP = 98;

	final public static short HBA_FIRMWARE_VERSION_CHANGED_TRAP = 99;

	/**
	 * The only int constant in the 98 to 109 run. Its class is PERF_AGENT_FAIL_EVENT_CLASS and its
	 * message ID is ALR1349W.
	 */
	public static final int PERF_MONITOR_AGENT_FAIL_TRAP = 100;
	
	/**
	 * Cache traps 101 to 109 take ALR1163T to ALR1171T in declaration order.
	 */
	public static final short SONAS_NEW_CACHE_SOURCE_WAS_DETECTED_TRAP = 101;
	
	public static final short SONAS_CACHE_SOURCE_IS_REMOVED_TRAP = 102;
	
	public static final short SONAS_CACHE_SOURCE_IS_MISSING_TRAP = 103; 
	
	public static final short SONAS_CACHE_SOURCE_WAS_REDISCOVERED_TRAP = 104;
	
	public static final short SONAS_NEW_CACHE_CLIENT_WAS_DETECTED_TRAP= 105;
	
	public static final short SONAS_CACHE_CLIENT_IS_REMOVED_TRAP= 106;
	
	public static final short SONAS_NEW_CACHE_FILE_SET_WAS_DETECTED_TRAP= 107;
	
	public static final short SONAS_CACHE_FILE_SET_IS_MISSING_TRAP= 108;
	
	public static final short SONAS_CACHE_FILE_SET_WAS_REDISCOVERED_TRAP = 109;
	
	/**
	 * Numbering jumps from 109 to 200, so indexes 110 to 199 stay null in all three trap tables
	 * while the arrays still reserve them. Traps 200 to 204 take ALR1172T to ALR1176T.
	 */
	public static final short SONAS_CACHE_FILE_SET_NAME_HAS_CHANGED_TRAP = 200;
	
	public static final short SONAS_CACHE_FILE_SET_STATE_CHANGED_TRAP = 201;
	
	public static final short SONAS_CACHE_FILE_SET_MODE_CHANGED_TRAP = 202;
	
	public static final short SONAS_NODE_IS_SELECTED_AS_CACHE_NODE_TRAP = 203;
	
	public static final short SONAS_NODE_IS_UNSELECTED_AS_CACHE_NODE_TRAP = 204;
	
	final public static short COMPUTER_PROPERTY_CHANGED_TRAP = 205;

	/**
	 * Disk path traps 206 to 208 have TEC classes and message IDs (ALR1349I, ALR1350W, ALR1351W),
	 * but their message text entries are null.
	 */
	final public static short NEW_DISK_PATH_TRAP = 206;

	final public static short MISSING_DISK_PATH_TRAP = 207;

	/**
	 * Largest trap number in use, and the base of TRAP_COUNT. A new trap with a higher number must
	 * replace it there, or the table writes for that trap throw ArrayIndexOutOfBoundsException.
	 */
	final public static short DISK_PATH_STATUS_DEGRADED_TRAP = 208;

	/** total number of SNMP trap types that we handle */
	protected static final int TRAP_COUNT = DISK_PATH_STATUS_DEGRADED_TRAP + 1;

	/** Ram_Changed event class */
	protected static final String RAM_EVENT_CLASS = "Ram_Changed";

	/** VirtualMemory_Changed event class */
	protected static final String MEMORY_EVENT_CLASS = "VirtualMemory_Changed";

	/** Disk_New event class */
	protected static final String NEW_DISK_EVENT_CLASS = "Disk_New";

	/** Disk_Missing event class */
	protected static final String MISSING_DISK_EVENT_CLASS = "Disk_Missing";

	/** Disk_Defect event class */
	protected static final String DISK_DEFECT_EVENT_CLASS = "Disk_Defect";

	/** Disk_Failure event class */
	protected static final String DISK_FAILURE_EVENT_CLASS = "Disk_Failure";

	/** Path_New event class */
	protected static final String NEW_DISK_PATH_EVENT_CLASS = "Path_New";

	/** Path_Missing event class */
	protected static final String MISSING_DISK_PATH_EVENT_CLASS = "Path_Missing";

	/** Path_Status_Degraded event class */
	protected static final String DISK_PATH_STATUS_DEGRADED_EVENT_CLASS = "Path_Status_Degraded";

	/** Filesystem_New event class */
	protected static final String NEW_FS_EVENT_CLASS = "Filesystem_New";

	/** Filesystem_Missing event class */
	protected static final String MISSING_FS_EVENT_CLASS = "Filesystem_Missing";

	/** Filesystem_Reconfigured event class */
	protected static final String FS_RECONFIGURED_EVENT_CLASS =	"Filesystem_Reconfigured";

	/** Filesystem_Freespace_Low event class */
	protected static final String FS_FREESPACE_EVENT_CLASS = "Filesystem_Freespace_Low";

	/** Filesystem_Inode_Low event class */
	protected static final String FS_FREE_INODE_EVENT_CLASS = "Filesystem_Inode_Low";

	/** Directory_Missing event class */
	protected static final String MISSING_DIR_EVENT_CLASS = "Directory_Missing";

	/** Filesystem_Constraint_Violated event class */
	protected static final String CONSTRAINT_VIOLATION_EVENT_CLASS = "Filesystem_Constraint_Violated";

	/** Computer_Offline event class */
	protected static final String PING_FAILURE_EVENT_CLASS = "Computer_Offline";

	/** Computer_Discovered event class */
	protected static final String COMPUTER_DISCOVERED_EVENT_CLASS =	"Computer_Discovered";
	/**
	 * Stored at tecClassNames[18] for NEW_NAS_COMPUTER_TRAP. Like that trap number, it is public,
	 * while most of the older class names are protected.
	 */
	public static final String NEW_NAS_COMPUTER_EVENT_CLASS = "NasComputer_Discovered";

	/** Filer_Missing event class */
	protected static final String MISSING_FILER_EVENT_CLASS = "Filer_Missing";

	/** DiskArray_Missing event class */
	protected static final String MISSING_DISK_ARRAY_EVENT_CLASS = "DiskArray_Missing";

	/** DiskArray_New event class */
	protected static final String NEW_DISK_ARRAY_EVENT_CLASS = "DiskArray_New";

	/** Filesystem_Auto_Extend event class */
	protected static final String AUTO_FS_EXTEND_EVENT_CLASS = "Filesystem_Auto_Extend";

	/** Filesystem_Stopped_Auto_Extend event class */
	protected static final String STOPPED_AUTO_FS_EXTEND_EVENT_CLASS = "Filesystem_Stopped_Auto_Extend";

	/** ClusterResourceGroup_Added event class */
	protected static final String ADDED_CLUSTER_RESOURCE_GROUP_EVENT_CLASS = "ClusterResourceGroup_Added";

	/** ClusterResourceGroup_Removed event class */
	protected static final String REMOVED_CLUSTER_RESOURCE_GROUP_EVENT_CLASS = "ClusterResourceGroup_Removed";

	/** ClusterResourceGroup_Moved event class */
	protected static final String MOVED_CLUSTER_RESOURCE_GROUP_EVENT_CLASS = "ClusterResourceGroup_Moved";

	/** Perf_Threshold event class */
	public static final String PERF_THRESHOLD_EVENT_CLASS = "Perf_Threshold";

	/** PerfMonitor_Fail event class */
	public static final String PERF_MONITOR_FAIL_EVENT_CLASS = "PerfMonitor_Fail";
	
	/**
	 * Stored at tecClassNames[100], paired with PERF_MONITOR_AGENT_FAIL_TRAP.
	 */
	public static final String PERF_AGENT_FAIL_EVENT_CLASS = "Perf_Agent_Fail";

	/**
	 * The SONAS class names below pair one-to-one with the SONAS trap numbers through
	 * getTecClassNames. Constants ending in _CLASS or _TRAP_CLASS instead of _EVENT_CLASS are used
	 * the same way.
	 */
	public static final String SONAS_FILE_SYSTEM_MOUNT_STATE_ERROR_EVENT_CLASS = "SonasFileSystemMountStateError";

	public static final String SONAS_FILE_SYSTEM_MOUNT_STATE_WARN_EVENT_CLASS = "SonasFileSystemMountStateWarn";
	public static final String SONAS_FILE_SYSTEM_MOUNT_STATE_NORMAL_EVENT_CLASS = "SonasFileSystemMountStateNormal";

	public static final String SONAS_NODE_CPU_ERROR_LEVEL_EVENT_CLASS = "SonasNodeCpuError";

	public static final String SONAS_NODE_CPU_WARN_LEVEL_EVENT_CLASS = "SonasNodeCpuWarn";

	public static final String SONAS_NODE_CPU_NORMAL_LEVEL_EVENT_CLASS = "SonasNodeCpuNormal";

	public static final String SONAS_NODE_MEMORY_ERROR_LEVEL_EVENT_CLASS = "SonasNodeMemError";

	public static final String SONAS_NODE_MEMORY_WARN_LEVEL_EVENT_CLASS = "SonasNodeMemWarn";

	public static final String SONAS_NODE_MEMORY_NORMAL_LEVEL_EVENT_CLASS = "SonasNodeMemNormal";

	public static final String SONAS_CIFS_NORMAL_EVENT_CLASS = "SonasCifsNormal";

	public static final String SONAS_CIFS_WARN_EVENT_CLASS = "SonasCifsWarn";

	public static final String SONAS_CIFS_ERROR_EVENT_CLASS = "SonasCifsError";

	public static final String SONAS_GPFS_NORMAL_EVENT_CLASS = "SonasGpfsNormal";

	public static final String SONAS_GPFS_WARN_EVENT_CLASS = "SonasGpfsWarn";

	public static final String SONAS_GPFS_ERROR_EVENT_CLASS = "SonasGpfsError";

	public static final String SONAS_FILE_SYSTEM_MOUNTED_EVENT_CLASS = "SonasFileSystemMounted";

	public static final String SONAS_FILE_SYSTEM_UNMOUNTED_EVENT_CLASS = "SonasFileSystemUnmounted";

	public static final String SONAS_FILE_SYSTEM_BACKUP_FAILED_EVENT_CLASS = "SonasFileSystemBackupFailed";

	public static final String SONAS_FILE_SYSTEM_BACKUP_SUCCESS_EVENT_CLASS = "SonasFileSystemBackupSuccess";

	public static final String SONAS_FILE_PATTERN_RESTORE_SUCCESS_EVENT_CLASS = "SonasRestoreSuccess";

	public static final String SONAS_FILE_PATTERN_RESTORE_FAILED_EVENT_CLASS = "SonasRestoreFailed";

	public static final String SONAS_FILE_SYSTEM_RECONCILE_SUCCESS_EVENT_CLASS = "SonasReconcileSuccess";

	public static final String SONAS_FILE_SYSTEM_RECONCILE_FAILED_EVENT_CLASS = "SonasReconcileFailed";

	public static final String SONAS_FILE_SYSTEM_USAGE_REL_ERROR_LEVEL_EVENT_CLASS = "SonasFileSystemRelativeUsageError";

	public static final String SONAS_FILE_SYSTEM_USAGE_REL_WARN_LEVEL_EVENT_CLASS = "SonasFileSystemRelativeUsageWarn";

	public static final String SONAS_FILE_SYSTEM_USAGE_REL_NORMAL_LEVEL_EVENT_CLASS = "SonasFileSystemRelativeUsageNormal";

	public static final String SONAS_NODE_NETWORK_ERRORS_ERROR_LEVEL_EVENT_CLASS = "SonasNetworkErrorsError";

	public static final String SONAS_NODE_NETWORK_ERRORS_WARN_LEVEL_EVENT_CLASS = "SonasNetworkErrorsWarn";

	public static final String SONAS_NODE_NETWORK_ERRORS_NORMAL_LEVEL_EVENT_CLASS = "SonasNetworkErrorsNormal";

	/**
	 * From trap 60 on, the class constants drop the _EVENT part of their names. getTecClassNames
	 * still stores each one at the index of the trap constant with the matching prefix.
	 */
	public static final String SONAS_FILESYSTEM_ADDED_CLASS = "SonasFilesystemAdded";
	
	public static final String SONAS_FILESYSTEM_RECONFIGURED_CLASS = "SonasFilesystemReconfigured";

	public static final String SONAS_FILESYSTEM_ABS_FREE_SPACE_CLASS = "SonasFilesystemAbsFreeSpace";

	public static final String SONAS_FILESYSTEM_REL_FREE_SPACE_CLASS = "SonasFilesystemRelFreeSpace";

	public static final String SONAS_PROBE_NODE_STATE_INFO_CLASS = "SonasProbeNodeStateInfo";

	public static final String SONAS_PROBE_NODE_STATE_WARN_CLASS = "SonasProbeNodeStateWarn";

	public static final String SONAS_PROBE_GPFS_WARN_CLASS = "SonasProbeGpfsWarn";

	public static final String SONAS_PROBE_GPFS_INFO_CLASS = "SonasProbeGpfsInfo";

	public static final String SONAS_FILESET_ADDED_CLASS = "SonasFilesetAdded";

	public static final String SONAS_FILESET_LINKED_CLASS = "SonasFilesetLinked";

	public static final String SONAS_FILESET_UNLINKED_CLASS = "SonasFilesetUnlinked";

	public static final String SONAS_FILESYSTEM_ABS_FREE_INODE_CLASS = "SonasFilesystemAbsFreeInode";

	public static final String SONAS_FILESYSTEM_REL_FREE_INODE_CLASS = "SonasFilesystemRelFreeInode";

	public static final String SONAS_EXPORT_ADDED_CLASS = "SonasExportAdded";

	public static final String SONAS_EXPORT_STATE_CLASS = "SonasExportPathChanged";

	public static final String SONAS_EXPORT_PATH_CHANGED_CLASS = "SonasExportPathChanged";

	public static final String SONAS_EXPORT_PROTOCOLS_CHANGED_CLASS = "SonasExportProtocolChanged";

	public static final String SONAS_EXPORT_REMOVED_CLASS = "SonasExportRemoved";

	public static final String SONAS_EXPORT_REDISCOVERED_CLASS = "SonasExportRediscovered";

	public static final String SONAS_FILESET_REMOVED_CLASS = "SonasFilesetRemoved";

	public static final String SONAS_FILESET_REDISCOVERED_CLASS = "SonasFilesetRediscovered";

	public static final String SONAS_FILESYSTEM_REMOVED_CLASS = "SonasFilesystemRemoved";

	public static final String SONAS_FILESYSTEM_REDISCOVERED_CLASS = "SonasFilesystemRediscovered";

	public static final String SONAS_QUOTA_VIOLATED_CLASS = "SonasQuotaViolated";

	public static final String SONAS_QUOTA_ADDED_CLASS = "SonasQuotaAdded";
	
	public static final String SONAS_NSD_STATUS_ERROR_LEVEL_EVENT_CLASS = "SonasNsdStatusError";
	
	public static final String SONAS_NSD_STATUS_WARN_LEVEL_EVENT_CLASS = "SonasNsdStatusWarn";
	
	public static final String SONAS_NSD_STATUS_NORMAL_LEVEL_EVENT_CLASS = "SonasNsdStatusNormal";

	public static final String SONAS_FILESYSTEM_INODE_USAGE_ERROR_LEVEL_EVENT_CLASS = "SonasFileSystemInodeUsageError";

	public static final String SONAS_FILESYSTEM_INODE_USAGE_WARN_LEVEL_EVENT_CLASS = "SonasFileSystemInodeUsageWarn";

	public static final String SONAS_FILESYSTEM_INODE_USAGE_NORMAL_LEVEL_EVENT_CLASS = "SonasFileSystemInodeUsageNormal";
	
	public static final String SONAS_NSD_ADDED_TRAP_CLASS = "SonasNsdAdded";

	public static final String SONAS_NSD_REMOVED_TRAP_CLASS = "SonasNsdRemoved";

    public static final String SONAS_NSD_STATE_TRAP_CLASS = "SonasNsdStateChanged";

	public static final String SONAS_CLUSTER_ADDED_TRAP_CLASS = "SonasClusterAdded";

	public static final String SONAS_CLUSTER_REMOVED_TRAP_CLASS = "SonasClusterRemoved";

	public static final String SONAS_CLUSTER_REDISCOVERED_TRAP_CLASS = "SonasClusterRediscovered";

	public static final String SONAS_FILESET_NAME_CHANGED_TRAP_CLASS = "SonasFilesetNameChanged";

	/**
	 * Paired with HBA_DRIVER_VERSION_CHANGED_TRAP (98) in getTecClassNames. The firmware and
	 * computer-property classes pair with 99 and 205.
	 */
	public final static String HBA_DRIVER_VERSION_CHANGED_TRAP_CLASS = "HbaDriverVersionChanged";

	public final static String HBA_FIRMWARE_VERSION_CHANGED_TRAP_CLASS = "HbaFirmwareVersionChanged";

	public final static String COMPUTER_PROPERTY_CHANGED_TRAP_CLASS = "ComputerPropertyChanged";
	
	/**
	 * Cache classes pair with traps 101 to 109 and then 200 to 204, in the order declared here.
	 */
	public static final String SONAS_NEW_CACHE_SOURCE_WAS_DETECTED_CLASS = "SonasCachesourceAdded";
	
	public static final String SONAS_CACHE_SOURCE_IS_REMOVED_CLASS = "SonasCachesourceRemoved";
	
	public static final String SONAS_CACHE_SOURCE_IS_MISSING_CLASS = "SonasCachesourceMissing"; 
	
	public static final String SONAS_CACHE_SOURCE_WAS_REDISCOVERED_CLASS = "SonasCachesourceRediscovered";
	
	public static final String SONAS_NEW_CACHE_CLIENT_WAS_DETECTED_CLASS = "SonasCacheClientAdded";
	
	public static final String SONAS_CACHE_CLIENT_IS_REMOVED_CLASS = "SonasCacheClientRemoved";
	
	public static final String SONAS_NEW_CACHE_FILE_SET_WAS_DETECTED_CLASS = "SonasCacheFilesetAdded";
	
	public static final String SONAS_CACHE_FILE_SET_IS_MISSING_CLASS = "SonasCacheFilesetMissing";
	
	public static final String SONAS_CACHE_FILE_SET_WAS_REDISCOVERED_CLASS = "SonasCacheFilesetRediscovered";
	
	public static final String SONAS_CACHE_FILE_SET_NAME_HAS_CHANGED_CLASS = "SonasCacheFilesetNameChanged";
	
	public static final String SONAS_CACHE_FILE_SET_STATE_CHANGED_CLASS = "SonasCacheFilesetStateChanged";
	
	public static final String SONAS_CACHE_FILE_SET_MODE_CHANGED_CLASS = "SonasCacheFilesetModeChanged";
	
	public static final String SONAS_NODE_IS_SELECTED_AS_CACHE_NODE_CLASS= "SonasNodeSelectedAsCacheNode";
	
	public static final String SONAS_NODE_IS_UNSELECTED_AS_CACHE_NODE_CLASS= "SonasNodeUnselectedAsCacheNode";

	/**
	 * array mapping SNMP trap types to TEC event class names
	 */
	public static String[] tecClassNames = getTecClassNames();

	/**
	 * array mapping SNMP trap types to TEC event messages
	 */
	public static String[] tecEventMsgs = getTecEventMsgs();

	/**
	 * array mapping SNMP trap types to TEC event message IDs
	 */
	public static String[] tecEventMsgIDs = getTecEventMsgIDs();

	/**
	 * Gives each instance its own newly built snmpOIDs and tecSlotNames. processExtensionAlert and
	 * processGovernorAlert overwrite entries in these tables, and because each instance gets fresh
	 * arrays, those overwrites affect only this instance.
	 */
	protected StormAlerter(Connection dbc, int computerID)
	{
		// Tracing starts only after super because a constructor call must come first.
		super(dbc, computerID);
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
			"StormAlerter", new String[]{"dbc", "computerID"},
			new Object[]{dbc, new Integer(computerID)});

		// Both tables are indexed by the slot constants, so alertParms[i], snmpOIDs[i] and
		// tecSlotNames[i] describe the same parameter. initParms later resets only alertParms, not
		// these two.
		snmpOIDs = getSnmpOIDTable();
		tecSlotNames = getTecSlotNames();

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
			"StormAlerter");
	}

	/**
	 * Returns a new KEY_COUNT-long array of OIDs indexed by parm slot. Slot 0 carries COMPUTER_OID
	 * for the host name. Slots 5, 8, 9 and 12 to 15 get no OID and stay null. Because it is static
	 * and builds a new array on each call, callers can change the result without affecting other
	 * callers.
	 */
	public static int[][] getSnmpOIDTable()
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
		"getSnmpOIDTable", "");

		int[][] snmpOIDs = new int[KEY_COUNT][];
		snmpOIDs[0] = COMPUTER_OID; // computer name slot

		snmpOIDs[RESOURCE_TYPE] = RESOURCE_TYPE_OID;
		snmpOIDs[RESOURCE_NAME] = RESOURCE_NAME_OID;

		snmpOIDs[ALERT_TYPE] = Alerter.ALERT_TYPE_OID;
		snmpOIDs[THRESHOLD] = THRESHOLD_OID;
		snmpOIDs[NEW_VALUE] = NEW_VALUE_OID;
		snmpOIDs[OLD_VALUE] = OLD_VALUE_OID;

		snmpOIDs[VIOLATOR_TYPE] = VIOLATOR_TYPE_OID;
		snmpOIDs[VIOLATOR_NAME] = VIOLATOR_NAME_OID;

		snmpOIDs[CLUSTER_RESOURCE_GROUP_NAME] = CLUSTER_RESOURCE_GROUP_NAME_OID;
		snmpOIDs[CLUSTER_NAME] = CLUSTER_NAME_OID;
		snmpOIDs[CURRENT_NODE_NAME] = CURRENT_NODE_NAME_OID;
		snmpOIDs[OLD_NODE_NAME] = OLD_NODE_NAME_OID;
		snmpOIDs[STORAGE_SUBSYSTEM_NAME] = STORAGE_SUBSYSTEM_OID;
		snmpOIDs[DEVICE_NAME] = DEVICE_NAME_OID;
		snmpOIDs[THRESHOLD_BOUNDARY] = THRESHOLD_BOUNDARY_OID;
		snmpOIDs[THRESHOLD_NAME] = THRESHOLD_NAME_OID;
		snmpOIDs[THRESHOLD_TIME] = THRESHOLD_TIME_OID;
		snmpOIDs[THRESH_DESCRIPTION] = THRESH_DESCRIPTION_OID;
		snmpOIDs[START_TIME] = START_TIME_OID;
		snmpOIDs[STOP_TIME] = STOP_TIME_OID;
		snmpOIDs[ERROR] = ERROR_OID;
		snmpOIDs[RECORDS_CNT] = RECORDS_CNT_OID;
		snmpOIDs[SONAS_CLUSTER_ID] = SONAS_CLUSTER_ID_OID;
		snmpOIDs[SONAS_FILE_SYSTEM] = SONAS_FILE_SYSTEM_OID;
		snmpOIDs[SONAS_FILE_PATTERN] = SONAS_FILE_PATTERN_OID;
		snmpOIDs[SONAS_USAGE_RELATIVE] = SONAS_USAGE_RELATIVE_OID;
		snmpOIDs[SONAS_DEVICE_COUNT] = SONAS_DEVICE_COUNT_OID;
		snmpOIDs[RELATIVE_FREE_SPACE] = RELATIVE_FREE_SPACE_OID;
		snmpOIDs[FILESYSTEM_MOUNT_POINT] = FILESYSTEM_MOUNT_POINT_OID;
		snmpOIDs[DEVICE_TYPE] = DEVICE_TYPE_OID;
		snmpOIDs[FREE_INODES] = FREE_INODES_OID;
		snmpOIDs[RELATIVE_FREE_INODES] = RELATIVE_FREE_INODES_OID;
		snmpOIDs[PATH] = PATH_OID;
		snmpOIDs[QUOTA_TYPE] = QUOTA_TYPE_OID;
        snmpOIDs[INODE_USAGE] = INODE_USAGE_OID;
		snmpOIDs[HARD_QUOTA] = HARD_QUOTA_OID;
		snmpOIDs[SOFT_QUOTA] = SOFT_QUOTA_OID;
        snmpOIDs[HARD_INODE_QUOTA] = HARD_INODE_QUOTA_OID;
		snmpOIDs[SOFT_INODE_QUOTA] = SOFT_INODE_QUOTA_OID;
		snmpOIDs[USAGE] = USAGE_OID;
		snmpOIDs[QUOTA_LIMIT_TYPE] = QUOTA_LIMIT_TYPE_OID;
		snmpOIDs[DATA_SOURCE_NAME] = DATA_SOURCE_NAME_OID;
		snmpOIDs[LAST_COLLECTION_TIME] = LAST_COLLECTION_TIME_OID;

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
		"getSnmpOIDTable", snmpOIDs);
		return snmpOIDs;
	}

	/**
	 * Returns a new KEY_COUNT-long array of TEC slot names indexed by the same slot constants as
	 * the OID table. Slots 5, 8, 9, 12 to 15 and 25 stay null here.
	 */
	public static String[] getTecSlotNames()
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
		"getTecSlotNames", "");

		String[] tecSlotNames = new String[KEY_COUNT];
		// Slot 0 has no named constant. It is named hostname here and paired with COMPUTER_OID in
		// the OID table.
		tecSlotNames[0] = "hostname"; // computer name slot
		tecSlotNames[RESOURCE_TYPE] = "resourceType";
		tecSlotNames[RESOURCE_NAME] = "resourceName";
		tecSlotNames[ALERT_TYPE] = "alertType";
		tecSlotNames[THRESHOLD] = "threshold";
		tecSlotNames[NEW_VALUE] = "currentValue";
		tecSlotNames[OLD_VALUE] = "previousValue";
		tecSlotNames[VIOLATOR_TYPE] = "violatorType";
		tecSlotNames[VIOLATOR_NAME] = "violatorName";

		tecSlotNames[CLUSTER_RESOURCE_GROUP_NAME] = "crgName";
		tecSlotNames[CLUSTER_NAME] = "clusterName";
		tecSlotNames[CURRENT_NODE_NAME] = "currentNodeName";
		tecSlotNames[OLD_NODE_NAME] = "previousNodeName";
		tecSlotNames[STORAGE_SUBSYSTEM_NAME] = "storageSubsystemName";
		tecSlotNames[DEVICE_NAME] = "deviceName";
		tecSlotNames[THRESHOLD_BOUNDARY] = "thresholdBoundary";
		tecSlotNames[THRESHOLD_TIME] = "thresholdTime";
		tecSlotNames[THRESHOLD_NAME] = "thresholdName";
		tecSlotNames[START_TIME] = "startTime";
		tecSlotNames[STOP_TIME] = "stopTime";
		tecSlotNames[ERROR] = "error";
		tecSlotNames[RECORDS_CNT] = "recordCnt";

		tecSlotNames[SONAS_CLUSTER_ID] = "sonasClusterId";
		tecSlotNames[SONAS_FILE_SYSTEM] = "sonasFileSystem";
		tecSlotNames[SONAS_FILE_PATTERN] = "sonasFilePattern";
		tecSlotNames[SONAS_USAGE_RELATIVE] = "sonasUsageRelative";
		tecSlotNames[SONAS_DEVICE_COUNT] = "sonasDeviceCount";
		tecSlotNames[RELATIVE_FREE_SPACE] = "relativeFreeSpace";
		tecSlotNames[FILESYSTEM_MOUNT_POINT] = "filesystemMountPoint";
		tecSlotNames[DEVICE_TYPE] = "deviceType";
		tecSlotNames[FREE_INODES] = "freeInodes";
		tecSlotNames[RELATIVE_FREE_INODES] = "relativeFreeInodes";
		tecSlotNames[PATH] = "path";
		tecSlotNames[QUOTA_TYPE] = "quotaType";
        tecSlotNames[INODE_USAGE] = "inodeUsage";
		tecSlotNames[HARD_QUOTA] = "hardQuota";
		tecSlotNames[SOFT_QUOTA] = "softQuota";
        tecSlotNames[HARD_INODE_QUOTA] = "hardInodeQuota";
		tecSlotNames[SOFT_INODE_QUOTA] = "softInodeQuota";
		tecSlotNames[USAGE] = "usage";
		tecSlotNames[QUOTA_LIMIT_TYPE] = "quotaLimitType";
		tecSlotNames[DATA_SOURCE_NAME] = "agentName";
		tecSlotNames[LAST_COLLECTION_TIME] = "lastCollectionTime";

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
		"getTecSlotNames", tecSlotNames);
		return tecSlotNames;
	}

	/**
	 * Creates an array of TEC event class names, indexed by trap type.
	 */
	protected static String[] getTecClassNames()
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
		"getTecClassNames", "");
		// Sized TRAP_COUNT (209) so each trap number can be used directly as an index; for
		// example, COMPUTER_PROPERTY_CHANGED_TRAP (205) goes to slot 205. Slot 0, traps 12, 14,
		// 19, 20 and 110 to 199 get no class and read as null. The method runs during class
		// initialization to fill tecClassNames, which works because every index it reads is a
		// compile-time constant.
		String[] tecClassNames = new String[TRAP_COUNT];
		tecClassNames[RAM_TRAP] = RAM_EVENT_CLASS;
		tecClassNames[MEMORY_TRAP] = MEMORY_EVENT_CLASS;
		tecClassNames[NEW_DISK_TRAP] = NEW_DISK_EVENT_CLASS;
		tecClassNames[MISSING_DISK_TRAP] = MISSING_DISK_EVENT_CLASS;
		tecClassNames[DISK_DEFECT_TRAP] = DISK_DEFECT_EVENT_CLASS;
		tecClassNames[DISK_FAILURE_TRAP] = DISK_FAILURE_EVENT_CLASS;
		// The path traps (206 to 208) are assigned out of numeric order. Each write lands at its
		// own trap index, so the order of these assignments has no effect.
		tecClassNames[NEW_DISK_PATH_TRAP] = NEW_DISK_PATH_EVENT_CLASS;
		tecClassNames[MISSING_DISK_PATH_TRAP] = MISSING_DISK_PATH_EVENT_CLASS;
		tecClassNames[DISK_PATH_STATUS_DEGRADED_TRAP] = DISK_PATH_STATUS_DEGRADED_EVENT_CLASS;
		tecClassNames[NEW_FS_TRAP] = NEW_FS_EVENT_CLASS;
		tecClassNames[MISSING_FS_TRAP] = MISSING_FS_EVENT_CLASS;
		tecClassNames[FS_RECONFIGURED_TRAP] = FS_RECONFIGURED_EVENT_CLASS;
		tecClassNames[FS_FREESPACE_TRAP] = FS_FREESPACE_EVENT_CLASS;
		tecClassNames[FS_FREE_INODE_TRAP] = FS_FREE_INODE_EVENT_CLASS;
		tecClassNames[MISSING_DIR_TRAP] = MISSING_DIR_EVENT_CLASS;
		tecClassNames[CONSTRAINT_VIOLATION_TRAP] = CONSTRAINT_VIOLATION_EVENT_CLASS;
		tecClassNames[PING_FAILURE_TRAP] = PING_FAILURE_EVENT_CLASS;
		tecClassNames[NEW_NAS_COMPUTER_TRAP] = NEW_NAS_COMPUTER_EVENT_CLASS;
		tecClassNames[COMPUTER_DISCOVERED_TRAP] = COMPUTER_DISCOVERED_EVENT_CLASS;
		tecClassNames[MISSING_FILER_TRAP] = MISSING_FILER_EVENT_CLASS;
		tecClassNames[MISSING_DISK_ARRAY_TRAP] = MISSING_DISK_ARRAY_EVENT_CLASS;
		tecClassNames[NEW_DISK_ARRAY_TRAP] = NEW_DISK_ARRAY_EVENT_CLASS;
		tecClassNames[AUTO_FS_EXTEND_TRAP] = AUTO_FS_EXTEND_EVENT_CLASS;
		tecClassNames[STOPPED_AUTO_FS_EXTEND_TRAP] = STOPPED_AUTO_FS_EXTEND_EVENT_CLASS;
		tecClassNames[ADDED_CLUSTER_RESOURCE_GROUP_TRAP] = ADDED_CLUSTER_RESOURCE_GROUP_EVENT_CLASS;
		tecClassNames[REMOVED_CLUSTER_RESOURCE_GROUP_TRAP] = REMOVED_CLUSTER_RESOURCE_GROUP_EVENT_CLASS;
		tecClassNames[MOVED_CLUSTER_RESOURCE_GROUP_TRAP] = MOVED_CLUSTER_RESOURCE_GROUP_EVENT_CLASS;
		tecClassNames[PERF_THRESHOLD_TRAP] = PERF_THRESHOLD_EVENT_CLASS;
		tecClassNames[PERF_MONITOR_FAIL_TRAP] = PERF_MONITOR_FAIL_EVENT_CLASS;
		tecClassNames[PERF_MONITOR_AGENT_FAIL_TRAP] = PERF_AGENT_FAIL_EVENT_CLASS;
		tecClassNames[SONAS_FILE_SYSTEM_MOUNT_STATE_ERROR_TRAP] = SONAS_FILE_SYSTEM_MOUNT_STATE_ERROR_EVENT_CLASS;
		tecClassNames[SONAS_FILE_SYSTEM_MOUNT_STATE_WARN_TRAP] = SONAS_FILE_SYSTEM_MOUNT_STATE_WARN_EVENT_CLASS;
		tecClassNames[SONAS_FILE_SYSTEM_MOUNT_STATE_NORMAL_TRAP] = SONAS_FILE_SYSTEM_MOUNT_STATE_NORMAL_EVENT_CLASS;
		tecClassNames[SONAS_NODE_CPU_ERROR_LEVEL_TRAP] = SONAS_NODE_CPU_ERROR_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_NODE_CPU_WARN_LEVEL_TRAP] = SONAS_NODE_CPU_WARN_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_NODE_CPU_NORMAL_LEVEL_TRAP] = SONAS_NODE_CPU_NORMAL_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_NODE_MEMORY_ERROR_LEVEL_TRAP] = SONAS_NODE_MEMORY_ERROR_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_NODE_MEMORY_WARN_LEVEL_TRAP] = SONAS_NODE_MEMORY_WARN_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_NODE_MEMORY_NORMAL_LEVEL_TRAP] = SONAS_NODE_MEMORY_NORMAL_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_CIFS_NORMAL_TRAP] = SONAS_CIFS_NORMAL_EVENT_CLASS;
		tecClassNames[SONAS_CIFS_WARN_TRAP] = SONAS_CIFS_WARN_EVENT_CLASS;
		tecClassNames[SONAS_CIFS_ERROR_TRAP] = SONAS_CIFS_ERROR_EVENT_CLASS;
		tecClassNames[SONAS_GPFS_NORMAL_TRAP] = SONAS_GPFS_NORMAL_EVENT_CLASS;
		tecClassNames[SONAS_GPFS_WARN_TRAP] = SONAS_GPFS_WARN_EVENT_CLASS;
		tecClassNames[SONAS_GPFS_ERROR_TRAP] = SONAS_GPFS_ERROR_EVENT_CLASS;
		tecClassNames[SONAS_FILE_SYSTEM_MOUNTED_TRAP] = SONAS_FILE_SYSTEM_MOUNTED_EVENT_CLASS;
		tecClassNames[SONAS_FILE_SYSTEM_UNMOUNTED_TRAP] = SONAS_FILE_SYSTEM_UNMOUNTED_EVENT_CLASS;
		tecClassNames[SONAS_FILE_SYSTEM_BACKUP_FAILED_TRAP] = SONAS_FILE_SYSTEM_BACKUP_FAILED_EVENT_CLASS;
		tecClassNames[SONAS_FILE_SYSTEM_BACKUP_SUCCESS_TRAP] = SONAS_FILE_SYSTEM_BACKUP_SUCCESS_EVENT_CLASS;
		tecClassNames[SONAS_FILE_PATTERN_RESTORE_SUCCESS_TRAP] = SONAS_FILE_PATTERN_RESTORE_SUCCESS_EVENT_CLASS;
		tecClassNames[SONAS_FILE_PATTERN_RESTORE_FAILED_TRAP] = SONAS_FILE_PATTERN_RESTORE_FAILED_EVENT_CLASS;
		tecClassNames[SONAS_FILE_SYSTEM_RECONCILE_SUCCESS_TRAP] = SONAS_FILE_SYSTEM_RECONCILE_SUCCESS_EVENT_CLASS;
		tecClassNames[SONAS_FILE_SYSTEM_RECONCILE_FAILED_TRAP] = SONAS_FILE_SYSTEM_RECONCILE_FAILED_EVENT_CLASS;
		tecClassNames[SONAS_FILE_SYSTEM_USAGE_REL_ERROR_LEVEL_TRAP] = SONAS_FILE_SYSTEM_USAGE_REL_ERROR_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_FILE_SYSTEM_USAGE_REL_WARN_LEVEL_TRAP] = SONAS_FILE_SYSTEM_USAGE_REL_WARN_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_FILE_SYSTEM_USAGE_REL_NORMAL_LEVEL_TRAP] = SONAS_FILE_SYSTEM_USAGE_REL_NORMAL_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_NODE_NETWORK_ERRORS_ERROR_LEVEL_TRAP] = SONAS_NODE_NETWORK_ERRORS_ERROR_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_NODE_NETWORK_ERRORS_WARN_LEVEL_TRAP] = SONAS_NODE_NETWORK_ERRORS_WARN_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_NODE_NETWORK_ERRORS_NORMAL_LEVEL_TRAP] = SONAS_NODE_NETWORK_ERRORS_NORMAL_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_FILESYSTEM_ADDED_TRAP] = SONAS_FILESYSTEM_ADDED_CLASS;
		tecClassNames[SONAS_FILESYSTEM_RECONFIGURED_TRAP] = SONAS_FILESYSTEM_RECONFIGURED_CLASS;
		tecClassNames[SONAS_FILESYSTEM_ABS_FREE_SPACE_TRAP] = SONAS_FILESYSTEM_ABS_FREE_SPACE_CLASS;
		tecClassNames[SONAS_FILESYSTEM_REL_FREE_SPACE_TRAP] = SONAS_FILESYSTEM_REL_FREE_SPACE_CLASS;
		tecClassNames[SONAS_PROBE_NODE_STATE_INFO_TRAP] = SONAS_PROBE_NODE_STATE_INFO_CLASS;
		tecClassNames[SONAS_PROBE_NODE_STATE_WARN_TRAP] = SONAS_PROBE_NODE_STATE_WARN_CLASS;
		tecClassNames[SONAS_PROBE_GPFS_WARN_TRAP] = SONAS_PROBE_GPFS_WARN_CLASS;
		tecClassNames[SONAS_PROBE_GPFS_INFO_TRAP] = SONAS_PROBE_GPFS_INFO_CLASS;
		tecClassNames[SONAS_FILESET_ADDED_TRAP] = SONAS_FILESET_ADDED_CLASS;
		tecClassNames[SONAS_FILESET_LINKED_TRAP] = SONAS_FILESET_LINKED_CLASS;
		tecClassNames[SONAS_FILESET_UNLINKED_TRAP] = SONAS_FILESET_UNLINKED_CLASS;
		tecClassNames[SONAS_FILESYSTEM_ABS_FREE_INODE_TRAP] = SONAS_FILESYSTEM_ABS_FREE_INODE_CLASS;
		tecClassNames[SONAS_FILESYSTEM_REL_FREE_INODE_TRAP] = SONAS_FILESYSTEM_REL_FREE_INODE_CLASS;
		tecClassNames[SONAS_EXPORT_ADDED_TRAP] = SONAS_EXPORT_ADDED_CLASS;
		tecClassNames[SONAS_EXPORT_STATE_TRAP] = SONAS_EXPORT_STATE_CLASS;
		tecClassNames[SONAS_EXPORT_PATH_CHANGED_TRAP] = SONAS_EXPORT_PATH_CHANGED_CLASS;
		tecClassNames[SONAS_EXPORT_PROTOCOLS_CHANGED_TRAP] = SONAS_EXPORT_PROTOCOLS_CHANGED_CLASS;
		tecClassNames[SONAS_EXPORT_REMOVED_TRAP] = SONAS_EXPORT_REMOVED_CLASS;
		tecClassNames[SONAS_EXPORT_REDISCOVERED_TRAP] = SONAS_EXPORT_REDISCOVERED_CLASS;
		tecClassNames[SONAS_FILESET_REMOVED_TRAP] = SONAS_FILESET_REMOVED_CLASS;
		tecClassNames[SONAS_FILESET_REDISCOVERED_TRAP] = SONAS_FILESET_REDISCOVERED_CLASS;
		tecClassNames[SONAS_FILESYSTEM_REMOVED_TRAP] = SONAS_FILESYSTEM_REMOVED_CLASS;
		tecClassNames[SONAS_FILESYSTEM_REDISCOVERED_TRAP] = SONAS_FILESYSTEM_REDISCOVERED_CLASS;
		tecClassNames[SONAS_QUOTA_VIOLATED_TRAP] = SONAS_QUOTA_VIOLATED_CLASS;
		tecClassNames[SONAS_QUOTA_ADDED_TRAP] = SONAS_QUOTA_ADDED_CLASS;
		tecClassNames[SONAS_NSD_STATUS_ERROR_LEVEL_TRAP] = SONAS_NSD_STATUS_ERROR_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_NSD_STATUS_WARN_LEVEL_TRAP] = SONAS_NSD_STATUS_WARN_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_NSD_STATUS_NORMAL_LEVEL_TRAP] = SONAS_NSD_STATUS_NORMAL_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_FILESYSTEM_INODE_USAGE_ERROR_LEVEL_TRAP] = SONAS_FILESYSTEM_INODE_USAGE_ERROR_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_FILESYSTEM_INODE_USAGE_WARN_LEVEL_TRAP] = SONAS_FILESYSTEM_INODE_USAGE_WARN_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_FILESYSTEM_INODE_USAGE_NORMAL_LEVEL_TRAP] = SONAS_FILESYSTEM_INODE_USAGE_NORMAL_LEVEL_EVENT_CLASS;
		tecClassNames[SONAS_NSD_ADDED_TRAP] = SONAS_NSD_ADDED_TRAP_CLASS;
		tecClassNames[SONAS_NSD_REMOVED_TRAP] = SONAS_NSD_REMOVED_TRAP_CLASS;
		tecClassNames[SONAS_NSD_STATE_TRAP] = SONAS_NSD_STATE_TRAP_CLASS;
		tecClassNames[SONAS_CLUSTER_ADDED_TRAP] = SONAS_CLUSTER_ADDED_TRAP_CLASS;
		tecClassNames[SONAS_CLUSTER_REMOVED_TRAP] = SONAS_CLUSTER_REMOVED_TRAP_CLASS;
		tecClassNames[SONAS_CLUSTER_REDISCOVERED_TRAP] = SONAS_CLUSTER_REDISCOVERED_TRAP_CLASS;
		tecClassNames[SONAS_FILESET_NAME_CHANGED_TRAP] = SONAS_FILESET_NAME_CHANGED_TRAP_CLASS;
		tecClassNames[HBA_DRIVER_VERSION_CHANGED_TRAP] = HBA_DRIVER_VERSION_CHANGED_TRAP_CLASS;
		tecClassNames[HBA_FIRMWARE_VERSION_CHANGED_TRAP] = HBA_FIRMWARE_VERSION_CHANGED_TRAP_CLASS;
		tecClassNames[COMPUTER_PROPERTY_CHANGED_TRAP] = COMPUTER_PROPERTY_CHANGED_TRAP_CLASS;	
		tecClassNames[SONAS_NEW_CACHE_SOURCE_WAS_DETECTED_TRAP] = SONAS_NEW_CACHE_SOURCE_WAS_DETECTED_CLASS;
		tecClassNames[SONAS_CACHE_SOURCE_IS_REMOVED_TRAP] = SONAS_CACHE_SOURCE_IS_REMOVED_CLASS;
		tecClassNames[SONAS_CACHE_SOURCE_IS_MISSING_TRAP] = SONAS_CACHE_SOURCE_IS_MISSING_CLASS;
		tecClassNames[SONAS_CACHE_SOURCE_WAS_REDISCOVERED_TRAP] = SONAS_CACHE_SOURCE_WAS_REDISCOVERED_CLASS;
		tecClassNames[SONAS_NEW_CACHE_CLIENT_WAS_DETECTED_TRAP]= SONAS_NEW_CACHE_CLIENT_WAS_DETECTED_CLASS;
		tecClassNames[SONAS_CACHE_CLIENT_IS_REMOVED_TRAP]= SONAS_CACHE_CLIENT_IS_REMOVED_CLASS;
		tecClassNames[SONAS_NEW_CACHE_FILE_SET_WAS_DETECTED_TRAP]= SONAS_NEW_CACHE_FILE_SET_WAS_DETECTED_CLASS;
		tecClassNames[SONAS_CACHE_FILE_SET_IS_MISSING_TRAP]= SONAS_CACHE_FILE_SET_IS_MISSING_CLASS;
		tecClassNames[SONAS_CACHE_FILE_SET_WAS_REDISCOVERED_TRAP] = SONAS_CACHE_FILE_SET_WAS_REDISCOVERED_CLASS;
		tecClassNames[SONAS_CACHE_FILE_SET_NAME_HAS_CHANGED_TRAP] = SONAS_CACHE_FILE_SET_NAME_HAS_CHANGED_CLASS;
		tecClassNames[SONAS_CACHE_FILE_SET_STATE_CHANGED_TRAP] = SONAS_CACHE_FILE_SET_STATE_CHANGED_CLASS;
		tecClassNames[SONAS_CACHE_FILE_SET_MODE_CHANGED_TRAP] = SONAS_CACHE_FILE_SET_MODE_CHANGED_CLASS;
		tecClassNames[SONAS_NODE_IS_SELECTED_AS_CACHE_NODE_TRAP] = SONAS_NODE_IS_SELECTED_AS_CACHE_NODE_CLASS;
		tecClassNames[SONAS_NODE_IS_UNSELECTED_AS_CACHE_NODE_TRAP] = SONAS_NODE_IS_UNSELECTED_AS_CACHE_NODE_CLASS;

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
		"getTecClassNames", tecClassNames);
		return tecClassNames;
	}

	/**
	 * Creates an array of TEC event msgs, indexed by trap type.
	 */
	protected static String[] getTecEventMsgs()
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
		"getTecEventMsgs", "");
		// Same layout as the class table, but each entry is message text looked up by ID through
		// MessageLog.getMessageNoID with no arguments. The lookup runs during class
		// initialization, so the static tecEventMsgs field keeps the texts fetched at that time.
		String[] tecEventMsgs = new String[TRAP_COUNT];
		tecEventMsgs[RAM_TRAP] = MessageLog.getMessageNoID("ALR1300W", null);
		tecEventMsgs[MEMORY_TRAP] = MessageLog.getMessageNoID("ALR1301W", null);
		tecEventMsgs[NEW_DISK_TRAP] = MessageLog.getMessageNoID("ALR1302W", null);
		tecEventMsgs[MISSING_DISK_TRAP] = MessageLog.getMessageNoID("ALR1303W", null);
		tecEventMsgs[DISK_DEFECT_TRAP] = MessageLog.getMessageNoID("ALR1304W", null);
		tecEventMsgs[DISK_FAILURE_TRAP] = MessageLog.getMessageNoID("ALR1305W", null);
		// The three path traps keep null text here, although getTecEventMsgIDs gives them IDs.
		// Readers of this table get null for traps 206 to 208, as they do for every unassigned
		// index.
		tecEventMsgs[NEW_DISK_PATH_TRAP] = null;  // undefined
		tecEventMsgs[MISSING_DISK_PATH_TRAP] = null; // undefined
		tecEventMsgs[DISK_PATH_STATUS_DEGRADED_TRAP] = null; // undefined
		tecEventMsgs[NEW_FS_TRAP] = MessageLog.getMessageNoID("ALR1306W", null);
		tecEventMsgs[MISSING_FS_TRAP] = MessageLog.getMessageNoID("ALR1307W", null);
		tecEventMsgs[FS_RECONFIGURED_TRAP] = MessageLog.getMessageNoID("ALR1308W", null);
		tecEventMsgs[FS_FREESPACE_TRAP] = MessageLog.getMessageNoID("ALR1309W", null);
		tecEventMsgs[FS_FREE_INODE_TRAP] = MessageLog.getMessageNoID("ALR1312W", null);
		tecEventMsgs[MISSING_DIR_TRAP] = MessageLog.getMessageNoID("ALR1310W", null);
		tecEventMsgs[CONSTRAINT_VIOLATION_TRAP] = MessageLog.getMessageNoID("ALR1311W", null);
		tecEventMsgs[PING_FAILURE_TRAP] = MessageLog.getMessageNoID("ALR1315W", null);
		tecEventMsgs[NEW_NAS_COMPUTER_TRAP] = MessageLog.getMessageNoID("ALR1316W", null);
		tecEventMsgs[COMPUTER_DISCOVERED_TRAP] = MessageLog.getMessageNoID("ALR1314W", null);
		tecEventMsgs[MISSING_FILER_TRAP] = MessageLog.getMessageNoID("ALR1317W", null);
		tecEventMsgs[MISSING_DISK_ARRAY_TRAP] = MessageLog.getMessageNoID("ALR1319W", null);
		tecEventMsgs[NEW_DISK_ARRAY_TRAP] = MessageLog.getMessageNoID("ALR1318W", null);
		tecEventMsgs[AUTO_FS_EXTEND_TRAP] = MessageLog.getMessageNoID("ALR1340W", null);
		tecEventMsgs[STOPPED_AUTO_FS_EXTEND_TRAP] = MessageLog.getMessageNoID("ALR1341W", null);
		tecEventMsgs[ADDED_CLUSTER_RESOURCE_GROUP_TRAP] = MessageLog.getMessageNoID("ALR1342W", null);
		tecEventMsgs[REMOVED_CLUSTER_RESOURCE_GROUP_TRAP] = MessageLog.getMessageNoID("ALR1343W", null);
		tecEventMsgs[MOVED_CLUSTER_RESOURCE_GROUP_TRAP] = MessageLog.getMessageNoID("ALR1344W", null);
		tecEventMsgs[PERF_THRESHOLD_TRAP] = MessageLog.getMessageNoID("ALR1345W", null);
		tecEventMsgs[PERF_MONITOR_FAIL_TRAP] = MessageLog.getMessageNoID("ALR1346W", null);
		tecEventMsgs[PERF_MONITOR_AGENT_FAIL_TRAP] = MessageLog.getMessageNoID("ALR1349W", null);
		tecEventMsgs[SONAS_FILE_SYSTEM_MOUNT_STATE_ERROR_TRAP] = MessageLog
				.getMessageNoID("ALR4385T", null);

		tecEventMsgs[SONAS_FILE_SYSTEM_MOUNT_STATE_WARN_TRAP] = MessageLog
				.getMessageNoID("ALR4386T", null);
		tecEventMsgs[SONAS_FILE_SYSTEM_MOUNT_STATE_NORMAL_TRAP] = MessageLog
				.getMessageNoID("ALR4387T", null);
		tecEventMsgs[SONAS_NODE_CPU_ERROR_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4388T", null);
		// This ID must match the entry for the same trap in getTecEventMsgIDs. The two tables are
		// maintained by hand in parallel, and each pair has to change together.
		tecEventMsgs[SONAS_NODE_CPU_WARN_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4420T", null);
		tecEventMsgs[SONAS_NODE_CPU_NORMAL_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4389T", null);
		tecEventMsgs[SONAS_NODE_MEMORY_ERROR_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4390T", null);
		tecEventMsgs[SONAS_NODE_MEMORY_WARN_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4391T", null);
		tecEventMsgs[SONAS_NODE_MEMORY_NORMAL_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4392T", null);
		tecEventMsgs[SONAS_CIFS_NORMAL_TRAP] = MessageLog.getMessageNoID("ALR4393T",
				null);

		tecEventMsgs[SONAS_CIFS_WARN_TRAP] = MessageLog.getMessageNoID("ALR4394T",
				null);
		tecEventMsgs[SONAS_CIFS_ERROR_TRAP] = MessageLog.getMessageNoID("ALR4395T",
				null);
		tecEventMsgs[SONAS_GPFS_NORMAL_TRAP] = MessageLog.getMessageNoID("ALR4396T",
				null);
		tecEventMsgs[SONAS_GPFS_WARN_TRAP] = MessageLog.getMessageNoID("ALR4397T",
				null);
		tecEventMsgs[SONAS_GPFS_ERROR_TRAP] = MessageLog.getMessageNoID("ALR4398T",
				null);
		tecEventMsgs[SONAS_FILE_SYSTEM_MOUNTED_TRAP] = MessageLog
				.getMessageNoID("ALR4399T", null);
		tecEventMsgs[SONAS_FILE_SYSTEM_UNMOUNTED_TRAP] = MessageLog
				.getMessageNoID("ALR4400T", null);
		tecEventMsgs[SONAS_FILE_SYSTEM_BACKUP_FAILED_TRAP] = MessageLog
				.getMessageNoID("ALR4401T", null);
		tecEventMsgs[SONAS_FILE_SYSTEM_BACKUP_SUCCESS_TRAP] = MessageLog
				.getMessageNoID("ALR4402T", null);
		tecEventMsgs[SONAS_FILE_PATTERN_RESTORE_SUCCESS_TRAP] = MessageLog
				.getMessageNoID("ALR4403T", null);

		tecEventMsgs[SONAS_FILE_PATTERN_RESTORE_FAILED_TRAP] = MessageLog
				.getMessageNoID("ALR4404T", null);
		tecEventMsgs[SONAS_FILE_SYSTEM_RECONCILE_SUCCESS_TRAP] = MessageLog
				.getMessageNoID("ALR4405T", null);
		tecEventMsgs[SONAS_FILE_SYSTEM_RECONCILE_FAILED_TRAP] = MessageLog
				.getMessageNoID("ALR4406T", null);
		tecEventMsgs[SONAS_FILE_SYSTEM_USAGE_REL_ERROR_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4407T", null);
		tecEventMsgs[SONAS_FILE_SYSTEM_USAGE_REL_WARN_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4408T", null);
		tecEventMsgs[SONAS_FILE_SYSTEM_USAGE_REL_NORMAL_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4409T", null);
		tecEventMsgs[SONAS_NODE_NETWORK_ERRORS_ERROR_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4410T", null);
		tecEventMsgs[SONAS_NODE_NETWORK_ERRORS_WARN_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4411T", null);
		tecEventMsgs[SONAS_NODE_NETWORK_ERRORS_NORMAL_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4412T", null);
		tecEventMsgs[SONAS_FILESYSTEM_ADDED_TRAP] = MessageLog
				.getMessageNoID("ALR4428T", null);
		tecEventMsgs[SONAS_FILESYSTEM_RECONFIGURED_TRAP] = MessageLog
				.getMessageNoID("ALR1063M", null);
		tecEventMsgs[SONAS_FILESYSTEM_ABS_FREE_SPACE_TRAP] = MessageLog
				.getMessageNoID("ALR1064M", null);

		tecEventMsgs[SONAS_FILESYSTEM_REL_FREE_SPACE_TRAP] = MessageLog
				.getMessageNoID("ALR4457M", null);
		// The probe traps get no text, matching the null IDs in the ID table.
		tecEventMsgs[SONAS_PROBE_NODE_STATE_INFO_TRAP] = null;
		tecEventMsgs[SONAS_PROBE_NODE_STATE_WARN_TRAP] = null;
		tecEventMsgs[SONAS_PROBE_GPFS_WARN_TRAP] = null;
		tecEventMsgs[SONAS_PROBE_GPFS_INFO_TRAP] = null;
		tecEventMsgs[SONAS_FILESET_ADDED_TRAP] = MessageLog.getMessageNoID("ALR4449L",
				null);
		tecEventMsgs[SONAS_FILESET_LINKED_TRAP] = MessageLog.getMessageNoID("ALR4450L",
				null);
		tecEventMsgs[SONAS_FILESET_UNLINKED_TRAP] = MessageLog
				.getMessageNoID("ALR4456L", null);
		tecEventMsgs[SONAS_FILESYSTEM_ABS_FREE_INODE_TRAP] = MessageLog
				.getMessageNoID("ALR4459M", null);
		tecEventMsgs[SONAS_FILESYSTEM_REL_FREE_INODE_TRAP] = MessageLog
				.getMessageNoID("ALR1065M", null);
		tecEventMsgs[SONAS_EXPORT_ADDED_TRAP] = MessageLog.getMessageNoID("ALR4464L",
				null);
		// Path-changed is written before export state here. Each write targets its own trap index,
		// so the order has no effect.
		tecEventMsgs[SONAS_EXPORT_PATH_CHANGED_TRAP] = MessageLog
				.getMessageNoID("ALR4466L", null);
		tecEventMsgs[SONAS_EXPORT_STATE_TRAP] = MessageLog.getMessageNoID("ALR4465L",
				null);
		tecEventMsgs[SONAS_EXPORT_PROTOCOLS_CHANGED_TRAP] = MessageLog
				.getMessageNoID("ALR4469L", null);
		tecEventMsgs[SONAS_EXPORT_REMOVED_TRAP] = MessageLog
				.getMessageNoID("ALR4472L", null);
		tecEventMsgs[SONAS_EXPORT_REDISCOVERED_TRAP] = MessageLog
				.getMessageNoID("ALR4473L", null);
		tecEventMsgs[SONAS_FILESET_REMOVED_TRAP] = MessageLog.getMessageNoID("ALR4476L",
				null);
		tecEventMsgs[SONAS_FILESET_REDISCOVERED_TRAP] = MessageLog
				.getMessageNoID("ALR4477L", null);
		tecEventMsgs[SONAS_FILESYSTEM_REMOVED_TRAP] = MessageLog
				.getMessageNoID("ALR4480L", null);
		tecEventMsgs[SONAS_FILESYSTEM_REDISCOVERED_TRAP] = MessageLog
				.getMessageNoID("ALR4481L", null);
		tecEventMsgs[SONAS_QUOTA_VIOLATED_TRAP] = MessageLog.getMessageNoID("ALR4483L",
				null);
		tecEventMsgs[SONAS_QUOTA_ADDED_TRAP] = MessageLog.getMessageNoID("ALR4497L",
				null);
		tecEventMsgs[SONAS_NSD_STATUS_ERROR_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4413T", null);
		tecEventMsgs[SONAS_NSD_STATUS_WARN_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4414T", null);
		tecEventMsgs[SONAS_NSD_STATUS_NORMAL_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4415T", null);
		tecEventMsgs[SONAS_FILESYSTEM_INODE_USAGE_ERROR_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4416T", null);
		tecEventMsgs[SONAS_FILESYSTEM_INODE_USAGE_WARN_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4417T", null);
		tecEventMsgs[SONAS_FILESYSTEM_INODE_USAGE_NORMAL_LEVEL_TRAP] = MessageLog
				.getMessageNoID("ALR4418T", null);
		tecEventMsgs[SONAS_NSD_ADDED_TRAP] = MessageLog.getMessageNoID("ALR4504L",
				null);
		tecEventMsgs[SONAS_NSD_REMOVED_TRAP] = MessageLog.getMessageNoID("ALR4506L",
				null);
		tecEventMsgs[SONAS_NSD_STATE_TRAP] = MessageLog.getMessageNoID("ALR4508L",
				null);
		tecEventMsgs[SONAS_CLUSTER_ADDED_TRAP] = MessageLog.getMessageNoID("ALR4498I",
				null);
		tecEventMsgs[SONAS_CLUSTER_REMOVED_TRAP] = MessageLog
				.getMessageNoID("ALR4527I", null);
		tecEventMsgs[SONAS_CLUSTER_REDISCOVERED_TRAP] = MessageLog
				.getMessageNoID("ALR4502I", null);
		tecEventMsgs[SONAS_FILESET_NAME_CHANGED_TRAP] = MessageLog
				.getMessageNoID("ALR4535I", null);
		// The HBA and computer-property traps sit at 98, 99 and 205 but use IDs from the ALR129x
		// range, unlike the SONAS traps around them.
		tecEventMsgs[HBA_DRIVER_VERSION_CHANGED_TRAP] = MessageLog.getMessageNoID("ALR1297W", null);
		tecEventMsgs[HBA_FIRMWARE_VERSION_CHANGED_TRAP] = MessageLog.getMessageNoID("ALR1298W", null);
		tecEventMsgs[COMPUTER_PROPERTY_CHANGED_TRAP] = MessageLog.getMessageNoID("ALR1296W", null);
		tecEventMsgs[SONAS_NEW_CACHE_SOURCE_WAS_DETECTED_TRAP] = MessageLog
				.getMessageNoID("ALR1163T", null);
		tecEventMsgs[SONAS_CACHE_SOURCE_IS_REMOVED_TRAP] = MessageLog
				.getMessageNoID("ALR1164T", null);
		tecEventMsgs[SONAS_CACHE_SOURCE_IS_MISSING_TRAP] = MessageLog
				.getMessageNoID("ALR1165T", null);
		tecEventMsgs[SONAS_CACHE_SOURCE_WAS_REDISCOVERED_TRAP]= MessageLog
				.getMessageNoID("ALR1166T", null);
		tecEventMsgs[SONAS_NEW_CACHE_CLIENT_WAS_DETECTED_TRAP]= MessageLog
				.getMessageNoID("ALR1167T", null);
		tecEventMsgs[SONAS_CACHE_CLIENT_IS_REMOVED_TRAP]= MessageLog
				.getMessageNoID("ALR1168T", null);
		tecEventMsgs[SONAS_NEW_CACHE_FILE_SET_WAS_DETECTED_TRAP]= MessageLog
				.getMessageNoID("ALR1169T", null);
		tecEventMsgs[SONAS_CACHE_FILE_SET_IS_MISSING_TRAP]= MessageLog
				.getMessageNoID("ALR1170T", null);
		tecEventMsgs[SONAS_CACHE_FILE_SET_WAS_REDISCOVERED_TRAP]= MessageLog
				.getMessageNoID("ALR1171T", null);
		tecEventMsgs[SONAS_CACHE_FILE_SET_NAME_HAS_CHANGED_TRAP] = MessageLog
				.getMessageNoID("ALR1172T", null);
		tecEventMsgs[SONAS_CACHE_FILE_SET_STATE_CHANGED_TRAP] = MessageLog
				.getMessageNoID("ALR1173T", null);
		tecEventMsgs[SONAS_CACHE_FILE_SET_MODE_CHANGED_TRAP] = MessageLog
				.getMessageNoID("ALR1174T", null);
		tecEventMsgs[SONAS_NODE_IS_SELECTED_AS_CACHE_NODE_TRAP] = MessageLog
				.getMessageNoID("ALR1175T", null);
		tecEventMsgs[SONAS_NODE_IS_UNSELECTED_AS_CACHE_NODE_TRAP] = MessageLog
				.getMessageNoID("ALR1176T", null);

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
		"getTecEventMsgs", tecEventMsgs);
		return tecEventMsgs;
	}

	/**
	 * Creates an array of TEC event msg IDs, indexed by trap type.
	 */
	protected static String[] getTecEventMsgIDs()
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
		"getTecEventMsgIDs", "");
		// Holds the IDs that getTecEventMsgs resolves, at the same trap indexes. For every trap
		// with text, both tables name the same ID. The path traps 206 to 208 have IDs only here.
		String[] tecEventMsgIDs = new String[TRAP_COUNT];
		tecEventMsgIDs[RAM_TRAP] = "ALR1300W";
		tecEventMsgIDs[MEMORY_TRAP] = "ALR1301W";
		tecEventMsgIDs[NEW_DISK_TRAP] = "ALR1302W";
		tecEventMsgIDs[MISSING_DISK_TRAP] = "ALR1303W";
		tecEventMsgIDs[DISK_DEFECT_TRAP] = "ALR1304W";
		tecEventMsgIDs[DISK_FAILURE_TRAP] = "ALR1305W";
		// These three IDs have no text counterpart in tecEventMsgs.
		tecEventMsgIDs[NEW_DISK_PATH_TRAP] = "ALR1349I";
		tecEventMsgIDs[MISSING_DISK_PATH_TRAP] = "ALR1350W";
		tecEventMsgIDs[DISK_PATH_STATUS_DEGRADED_TRAP] = "ALR1351W";
		tecEventMsgIDs[NEW_FS_TRAP] = "ALR1306W";
		tecEventMsgIDs[MISSING_FS_TRAP] = "ALR1307W";
		tecEventMsgIDs[FS_RECONFIGURED_TRAP] = "ALR1308W";
		tecEventMsgIDs[FS_FREESPACE_TRAP] = "ALR1309W";
		tecEventMsgIDs[FS_FREE_INODE_TRAP] = "ALR1312W";
		tecEventMsgIDs[MISSING_DIR_TRAP] = "ALR1310W";
		tecEventMsgIDs[CONSTRAINT_VIOLATION_TRAP] = "ALR1311W";
		tecEventMsgIDs[PING_FAILURE_TRAP] = "ALR1315W";
		tecEventMsgIDs[NEW_NAS_COMPUTER_TRAP] = "ALR1316W";
		tecEventMsgIDs[COMPUTER_DISCOVERED_TRAP] = "ALR1314W";
		tecEventMsgIDs[MISSING_FILER_TRAP] = "ALR1317W";
		tecEventMsgIDs[MISSING_DISK_ARRAY_TRAP] = "ALR1319W";
		tecEventMsgIDs[NEW_DISK_ARRAY_TRAP] = "ALR1318W";
		tecEventMsgIDs[AUTO_FS_EXTEND_TRAP] = "ALR1340W";
		tecEventMsgIDs[STOPPED_AUTO_FS_EXTEND_TRAP] = "ALR1341W";
		tecEventMsgIDs[ADDED_CLUSTER_RESOURCE_GROUP_TRAP] = "ALR1342W";
		tecEventMsgIDs[REMOVED_CLUSTER_RESOURCE_GROUP_TRAP] = "ALR1343W";
		tecEventMsgIDs[MOVED_CLUSTER_RESOURCE_GROUP_TRAP] = "ALR1344W";
		tecEventMsgIDs[PERF_THRESHOLD_TRAP] = "ALR1345W";
		tecEventMsgIDs[PERF_MONITOR_FAIL_TRAP] = "ALR1346W";
		tecEventMsgIDs[PERF_MONITOR_AGENT_FAIL_TRAP] = "ALR1349W";
		tecEventMsgIDs[SONAS_FILE_SYSTEM_MOUNT_STATE_ERROR_TRAP] = "ALR4385T";
		tecEventMsgIDs[SONAS_FILE_SYSTEM_MOUNT_STATE_WARN_TRAP] = "ALR4386T";
		tecEventMsgIDs[SONAS_FILE_SYSTEM_MOUNT_STATE_NORMAL_TRAP] = "ALR4387T";
		tecEventMsgIDs[SONAS_NODE_CPU_ERROR_LEVEL_TRAP] = "ALR4388T";
		tecEventMsgIDs[SONAS_NODE_CPU_WARN_LEVEL_TRAP] = "ALR4420T";
		tecEventMsgIDs[SONAS_NODE_CPU_NORMAL_LEVEL_TRAP] = "ALR4389T";
		tecEventMsgIDs[SONAS_NODE_MEMORY_ERROR_LEVEL_TRAP] = "ALR4390T";
		tecEventMsgIDs[SONAS_NODE_MEMORY_WARN_LEVEL_TRAP] = "ALR4391T";
		tecEventMsgIDs[SONAS_NODE_MEMORY_NORMAL_LEVEL_TRAP] = "ALR4392T";
		tecEventMsgIDs[SONAS_CIFS_NORMAL_TRAP] = "ALR4393T";
		tecEventMsgIDs[SONAS_CIFS_WARN_TRAP] = "ALR4394T";
		tecEventMsgIDs[SONAS_CIFS_ERROR_TRAP] = "ALR4395T";
		tecEventMsgIDs[SONAS_GPFS_NORMAL_TRAP] = "ALR4396T";
		tecEventMsgIDs[SONAS_GPFS_WARN_TRAP] = "ALR4397T";
		tecEventMsgIDs[SONAS_GPFS_ERROR_TRAP] = "ALR4398T";
		tecEventMsgIDs[SONAS_FILE_SYSTEM_MOUNTED_TRAP] = "ALR4399T";
		tecEventMsgIDs[SONAS_FILE_SYSTEM_UNMOUNTED_TRAP] = "ALR4400T";
		tecEventMsgIDs[SONAS_FILE_SYSTEM_BACKUP_FAILED_TRAP] = "ALR4401T";
		tecEventMsgIDs[SONAS_FILE_SYSTEM_BACKUP_SUCCESS_TRAP] = "ALR4402T";
		tecEventMsgIDs[SONAS_FILE_PATTERN_RESTORE_SUCCESS_TRAP] = "ALR4403T";
		tecEventMsgIDs[SONAS_FILE_PATTERN_RESTORE_FAILED_TRAP] = "ALR4404T";
		tecEventMsgIDs[SONAS_FILE_SYSTEM_RECONCILE_SUCCESS_TRAP] = "ALR4405T";
		tecEventMsgIDs[SONAS_FILE_SYSTEM_RECONCILE_FAILED_TRAP] = "ALR4406T";
		tecEventMsgIDs[SONAS_FILE_SYSTEM_USAGE_REL_ERROR_LEVEL_TRAP] = "ALR4407T";
		tecEventMsgIDs[SONAS_FILE_SYSTEM_USAGE_REL_WARN_LEVEL_TRAP] = "ALR4408T";
		tecEventMsgIDs[SONAS_FILE_SYSTEM_USAGE_REL_NORMAL_LEVEL_TRAP] = "ALR4409T";
		tecEventMsgIDs[SONAS_NODE_NETWORK_ERRORS_ERROR_LEVEL_TRAP] = "ALR4410T";
		tecEventMsgIDs[SONAS_NODE_NETWORK_ERRORS_WARN_LEVEL_TRAP] = "ALR4411T";
		tecEventMsgIDs[SONAS_NODE_NETWORK_ERRORS_NORMAL_LEVEL_TRAP] = "ALR4412T";
		tecEventMsgIDs[SONAS_FILESYSTEM_ADDED_TRAP] = "ALR4428T";
		tecEventMsgIDs[SONAS_FILESYSTEM_RECONFIGURED_TRAP] = "ALR1063M";
		tecEventMsgIDs[SONAS_FILESYSTEM_ABS_FREE_SPACE_TRAP] = "ALR1064M";
		tecEventMsgIDs[SONAS_FILESYSTEM_REL_FREE_SPACE_TRAP] = "ALR4457M";
		tecEventMsgIDs[SONAS_PROBE_NODE_STATE_INFO_TRAP] = null;
		tecEventMsgIDs[SONAS_PROBE_NODE_STATE_WARN_TRAP] = null;
		tecEventMsgIDs[SONAS_PROBE_GPFS_WARN_TRAP] = null;
		tecEventMsgIDs[SONAS_PROBE_GPFS_INFO_TRAP] = null;
		tecEventMsgIDs[SONAS_FILESET_ADDED_TRAP] = "ALR4449L";
		tecEventMsgIDs[SONAS_FILESET_LINKED_TRAP] = "ALR4450L";
		tecEventMsgIDs[SONAS_FILESET_UNLINKED_TRAP] = "ALR4456L";
		tecEventMsgIDs[SONAS_FILESYSTEM_ABS_FREE_INODE_TRAP] = "ALR4459M";
		tecEventMsgIDs[SONAS_FILESYSTEM_REL_FREE_INODE_TRAP] = "ALR1065M";
		tecEventMsgIDs[SONAS_EXPORT_ADDED_TRAP] = "ALR4464L";
		tecEventMsgIDs[SONAS_EXPORT_PATH_CHANGED_TRAP] = "ALR4466L";
		tecEventMsgIDs[SONAS_EXPORT_STATE_TRAP] = "ALR4465L";
		tecEventMsgIDs[SONAS_EXPORT_PROTOCOLS_CHANGED_TRAP] = "ALR4469L";
		tecEventMsgIDs[SONAS_EXPORT_REMOVED_TRAP] = "ALR4472L";
		tecEventMsgIDs[SONAS_EXPORT_REDISCOVERED_TRAP] = "ALR4473L";
		tecEventMsgIDs[SONAS_FILESET_REMOVED_TRAP] = "ALR4476L";
		tecEventMsgIDs[SONAS_FILESET_REDISCOVERED_TRAP] = "ALR4477L";
		tecEventMsgIDs[SONAS_FILESYSTEM_REMOVED_TRAP] = "ALR4480L";
		tecEventMsgIDs[SONAS_FILESYSTEM_REDISCOVERED_TRAP] = "ALR4481L";
		tecEventMsgIDs[SONAS_QUOTA_VIOLATED_TRAP] = "ALR4483L";
		tecEventMsgIDs[SONAS_QUOTA_ADDED_TRAP] = "ALR4497L";
		tecEventMsgIDs[SONAS_NSD_STATUS_ERROR_LEVEL_TRAP] = "ALR4413T";
		tecEventMsgIDs[SONAS_NSD_STATUS_WARN_LEVEL_TRAP] = "ALR4414T";
		tecEventMsgIDs[SONAS_NSD_STATUS_NORMAL_LEVEL_TRAP] = "ALR4415T";
		tecEventMsgIDs[SONAS_FILESYSTEM_INODE_USAGE_ERROR_LEVEL_TRAP] = "ALR4416T";
		tecEventMsgIDs[SONAS_FILESYSTEM_INODE_USAGE_WARN_LEVEL_TRAP] = "ALR4417T";
		tecEventMsgIDs[SONAS_FILESYSTEM_INODE_USAGE_NORMAL_LEVEL_TRAP] = "ALR4418T";
		tecEventMsgIDs[SONAS_NSD_ADDED_TRAP] = "ALR4504L";
		tecEventMsgIDs[SONAS_NSD_REMOVED_TRAP] = "ALR4506L";
		tecEventMsgIDs[SONAS_NSD_STATE_TRAP] = "ALR4508L";
		tecEventMsgIDs[SONAS_CLUSTER_ADDED_TRAP] = "ALR4498I";
		tecEventMsgIDs[SONAS_CLUSTER_REMOVED_TRAP] = "ALR4527I";
		tecEventMsgIDs[SONAS_CLUSTER_REDISCOVERED_TRAP] = "ALR4502I";
		tecEventMsgIDs[SONAS_FILESET_NAME_CHANGED_TRAP] = "ALR4535I";
		tecEventMsgIDs[HBA_DRIVER_VERSION_CHANGED_TRAP] = "ALR1297W";
		tecEventMsgIDs[HBA_FIRMWARE_VERSION_CHANGED_TRAP] = "ALR1298W";
		tecEventMsgIDs[COMPUTER_PROPERTY_CHANGED_TRAP] = "ALR1296W";
		tecEventMsgIDs[SONAS_NEW_CACHE_SOURCE_WAS_DETECTED_TRAP] = "ALR1163T";
		tecEventMsgIDs[SONAS_CACHE_SOURCE_IS_REMOVED_TRAP] = "ALR1164T";
		tecEventMsgIDs[SONAS_CACHE_SOURCE_IS_MISSING_TRAP] = "ALR1165T";
		tecEventMsgIDs[SONAS_CACHE_SOURCE_WAS_REDISCOVERED_TRAP]= "ALR1166T";
		tecEventMsgIDs[SONAS_NEW_CACHE_CLIENT_WAS_DETECTED_TRAP]= "ALR1167T";
		tecEventMsgIDs[SONAS_CACHE_CLIENT_IS_REMOVED_TRAP]= "ALR1168T";
		tecEventMsgIDs[SONAS_NEW_CACHE_FILE_SET_WAS_DETECTED_TRAP]= "ALR1169T";
		tecEventMsgIDs[SONAS_CACHE_FILE_SET_IS_MISSING_TRAP]= "ALR1170T";
		tecEventMsgIDs[SONAS_CACHE_FILE_SET_WAS_REDISCOVERED_TRAP]= "ALR1171T";
		tecEventMsgIDs[SONAS_CACHE_FILE_SET_NAME_HAS_CHANGED_TRAP] = "ALR1172T";
		tecEventMsgIDs[SONAS_CACHE_FILE_SET_STATE_CHANGED_TRAP] = "ALR1173T";
		tecEventMsgIDs[SONAS_CACHE_FILE_SET_MODE_CHANGED_TRAP] = "ALR1174T";
		tecEventMsgIDs[SONAS_NODE_IS_SELECTED_AS_CACHE_NODE_TRAP] = "ALR1175T";
		tecEventMsgIDs[SONAS_NODE_IS_UNSELECTED_AS_CACHE_NODE_TRAP] = "ALR1176T";

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
		"getTecEventMsgIDs", tecEventMsgIDs);
		return tecEventMsgIDs;
	}

	/**
	 * Generates an alert for a filesystem that was missing from the most
	 * recent discovery. <p>
	 *
	 * Assumes the alerter variables have already been appropriately initialized
	 * in order to process this alert for the appropriate computer.
	 *
	 * @param fs	The missing filesystem.<p>
	 **/
	private void missingFSAlert(Filesystem fs)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
			"missingFSAlert", new String[]{"fs"}, new Object[]{fs});

		// initParms must come first. It swaps in a fresh alertParms array, so any slot written
		// before it would be lost, and any slot not written after it stays null instead of keeping
		// a value from an earlier alert.
		initParms();
		setHostName();
		// Only the mount point, resource type and alert-type slots are filled. No threshold or
		// value slot is set, and -1 is passed for both numeric values given to genAlert.
		alertParms[RESOURCE_NAME]  = fs.fsMountPoint;
		alertParms[RESOURCE_TYPE] = "filesystem";
		setParmFromMsg(ALERT_TYPE, "ALR1062M");

		// resourceID is filesystem, computerID is the computer being discovered
		genAlert(fs.fsID, (short)3, MISSING_FS_TRAP, -1, -1,
			alertParms[RESOURCE_NAME], TPCEvent.AlertTopLevelType.SERVER,
				computerID, TPCEvent.AlertCat.SERVER );

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
			"missingFSAlert");
	}

	/**
	 * Checks the specified filesystem's free space against the specified threshold. <p>
	 *
	 * Free space can be specified absolutely or as a percentage of the total
	 * filesystem capacity. If it falls below this threshold, then an alert
	 * is generated. <p>
	 *
	 * @param fs	A filesystem that was surveyed for free space.<p>
	 */
	protected void checkFreeSpace(Filesystem fs)
	{
		// Threshold in the same units as fs.fsFreeSpace. With aldThresholdType 2 it is
		// aldThresholdValue percent of capacity: capacity 200000 and value 10 give
		// (200000*10)/100.0 = 20000. Any other type doubles the stored value: value 500 gives
		// 1000. The long cast truncates any fraction from the percentage case.
		long threshold;

		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
			"checkFreeSpace", new String[]{"fs"}, new Object[]{fs});

		// compute threshold from filesystem size if necessary
		if (alertDef.aldThresholdType == 2)
			threshold = (long)((fs.fsCapacity*alertDef.aldThresholdValue)/100.0);
		else
			threshold = (long)alertDef.aldThresholdValue * 2L;

		// The comparison is strict, so free space equal to the threshold clears the alert. The
		// else branch calls clearAlert with the same resource ID and short value passed to
		// genAlert, so each pass either raises or clears for that pair.
		if (fs.fsFreeSpace < threshold)
		{
			initParms();
			setHostName();

			// For type 2 the slot shows the configured percentage with a % unit. Otherwise it
			// shows the computed, doubled figure, so the slot matches the number actually
			// compared.
			if (alertDef.aldThresholdType == 2)	// percentage
				setNumParm(THRESHOLD, alertDef.aldThresholdValue, "%");
			else	// absolute threshold
				setByteSizeParm(THRESHOLD, threshold);

			setByteSizeParm(NEW_VALUE, fs.fsFreeSpace);

			// The multiplication by 100L stays in long; the division then runs in double, so a
			// zero capacity gives Infinity or NaN instead of an exception. Example: 15000 free of
			// 200000 gives 1500000 / 200000 = 7.5.
			double freeSpacePct = fs.fsFreeSpace * 100L;
			freeSpacePct = freeSpacePct / fs.fsCapacity;

			setNumParm(PERCENTAGE, freeSpacePct, "%");

			alertParms[RESOURCE_NAME] = fs.fsMountPoint;
			alertParms[RESOURCE_TYPE] = "filesystem";
			setParmFromMsg(ALERT_TYPE, "ALR1064M");

			// Free space is narrowed to int for genAlert, so values above Integer.MAX_VALUE do not
			// keep their value through the cast. The NEW_VALUE slot text set above keeps the full
			// figure.
			genAlert(fs.fsID, (short)3, FS_FREESPACE_TRAP,
				(int)fs.fsFreeSpace, -1, alertParms[RESOURCE_NAME],
				TPCEvent.AlertTopLevelType.SERVER, computerID,
				TPCEvent.AlertCat.SERVER );
		}
		else
			clearAlert(fs.fsID, (short)3);

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
			"checkFreeSpace");
	}

	/**
	 * Checks the specified filesystem's free inodes against the specified threshold. <p>
	 *
	 * Free inodes can be specified absolutely or as a percentage of the total
	 * number of inodes for the filesystem. If it falls below this threshold,
	 * then an alert is generated. <p>
	 *
	 * @param fs	A filesystem that was surveyed for free inodes.<p>
	 */
	private void checkFreeInodes(Filesystem fs)
	{
		// In the percentage case the threshold scales fsMaxFiles: 50000 files and value 5 give
		// 2500. Otherwise the stored value is used as is, without the doubling applied to free
		// space.
		long threshold;

		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
			"checkFreeInodes", new String[]{"fs"}, new Object[]{fs});

		// The -1 sentinel returns before the threshold is computed, so neither genAlert nor
		// clearAlert runs for this filesystem on this pass.
		if ( fs.fsFreeInodes == -1 )	// not returned by agent
		{
			if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
				"checkFreeInodes");
			return;
		}

		// compute threshold from maximum inodes if necessary
		if (alertDef.aldThresholdType == 2)	// percentage
			threshold = (long)((fs.fsMaxFiles*alertDef.aldThresholdValue)/100.0);
		else	// absolute threshold
			threshold = (long)alertDef.aldThresholdValue;

		// Same strict comparison and raise-or-clear pairing as checkFreeSpace, so equality clears.
		if (fs.fsFreeInodes < threshold)
		{
			initParms();
			setHostName();

			// Both branches show the configured value: with a % unit for type 2, and with no unit
			// for an absolute inode count.
			if (alertDef.aldThresholdType == 2) // specified as percentage
				setNumParm(THRESHOLD, alertDef.aldThresholdValue, "%");
			else	// absolute number of inodes
				setNumParm(THRESHOLD, alertDef.aldThresholdValue, null);

			setNumParm(NEW_VALUE, fs.fsFreeInodes, null);

			// Percentage of free inodes, computed in double: 1200 free of 50000 gives 2.4. A zero
			// fsMaxFiles gives Infinity or NaN, not an exception.
			double freeInodePct = fs.fsFreeInodes * 100L;
			freeInodePct = freeInodePct / fs.fsMaxFiles;

			setNumParm(PERCENTAGE, freeInodePct, "%");

			alertParms[RESOURCE_NAME]  = fs.fsMountPoint;
			alertParms[RESOURCE_TYPE] = "filesystem";
			setParmFromMsg(ALERT_TYPE, "ALR1065M");

			// The inode count is passed to genAlert without a cast, unlike the free-space path,
			// which narrows to int.
			genAlert(fs.fsID, (short)3, FS_FREE_INODE_TRAP,
				fs.fsFreeInodes, -1, alertParms[RESOURCE_NAME],
				TPCEvent.AlertTopLevelType.SERVER, computerID,
				TPCEvent.AlertCat.SERVER );
		}
		else
			clearAlert(fs.fsID, (short)3);

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
			"checkFreeInodes");
	}

	/**
	 * Replaces alertParms with a new array of KEY_COUNT (51) nulls. Every alert builder calls this
	 * first so slots from an earlier alert do not carry into the next one. snmpOIDs and
	 * tecSlotNames are not reset here.
	 */
	protected void initParms()
	{
		alertParms = new String[KEY_COUNT];
	}

	/**
	 * Checks the specified filesystem against the current alert definition. <p>
	 *
	 * @param fs		The filesystem to be checked.<p>
	 * @return false if the alert condition is not a filesystem condition.
	 */
	protected boolean processFilesystemAlert(Filesystem fs)
	{
		// Assumed handled until the switch reaches its default branch.
		boolean handled = true;

		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
			"processFilesystemAlert", new String[]{"fs"}, new Object[]{fs});

		// When the filesystem belongs to a different computer from the one currently set up,
		// setComputer switches the alerter before the condition is checked. The check then runs in
		// the context of that filesystem's computer, not the previous one's.
		if (fs.fsComputerID != computerID) // must be a new computer
			setComputer(fs.fsComputerID); // set up parms for the new computer

		// The condition comes from the shared alertDef field, which processOncePrepared has
		// already loaded for the current alert ID. This method does not fetch it and relies on it
		// being non-null.
		switch (alertDef.aldCondition) {
			case 12: // missing filesystem
				missingFSAlert (fs);
				break;
			case 13: // free space
				checkFreeSpace(fs);
				break;
			case 14: // free inodes
				checkFreeInodes(fs);
				break;
			default:
				handled = false;
				break;
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
			"processFilesystemAlert", handled);
		// false only tells the caller the condition is not one of the three filesystem conditions;
		// nothing is raised or cleared in that case.
		return handled;
	}

	/**
	 * Generates alerts for the specified resource.
	 */
	protected void processAlert(HasID resourceHeader)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
			"processAlert", new String[]{"resource"}, new Object[]{resourceHeader});

		// Every resource is cast to Filesystem, so a list of any other HasID type throws
		// ClassCastException here. A subclass that feeds other resource types needs to override
		// this method. The handled flag is discarded.
		processFilesystemAlert((Filesystem)resourceHeader);

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
			"processAlert");
	}

	/**
	 * Processes the rows fetched from the alert schedule table. <p>
	 *
	 * Assumes that the accessor SQL statement has been appropriately initialized.
	 * Will process all rows. <p>
	 *
	 * @param accessor	Provides the rows to be processed.<br>
	 * @param head	The header for the list of resources whose alerts are being checked.<br>
	 * @throws GeneralException if processing cannot continue.
	 */
	protected void processOncePrepared(ScheduleQueryable accessor, HasID head)
		throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
			"processOncePrepared", new String[]{"accessor", "head"},
			new Object[]{accessor, head});

		// One NameList is passed to every fetch to receive the next row. The loop ends when
		// fetchQueryBySchedule returns false.
		NameList row = new NameList();
		HasID resourceHeader = head;
		// Cleared so the first row forces a lookup of its alert definition. The check methods read
		// the condition and threshold from this same field.
		alertDef = null;
		int alertID = -1;
		// The resource handled last in the current alert group, so repeated rows for one resource
		// are processed only once.
		int lastResourceID = -1;

		// rows are grouped by alert ID, then ordered by resource ID
		while (accessor.fetchQueryBySchedule(row))
		{
			// new alert ID, so find first resource
			if (row.nlID2 != alertID)
			{
				// A new alert ID restarts the list scan at head, because the scan only moves
				// forward. Example: rows (alert 7, resource 3), (7, 3), (7, 5), (9, 3) process
				// resource 3, skip the repeat, scan on to 5, then reset and find 3 again for alert
				// 9.
				alertID = row.nlID2;
				resourceHeader = head;
				lastResourceID = -1;
			}

			// skip this fetch if it is for the current resource
			if (row.nlID == lastResourceID)
				continue;

			// new resourceID, so find it and process it
			lastResourceID = row.nlID;
			// Rows whose nlState is not 0 are skipped. lastResourceID was already updated, so
			// later rows for that resource in the group are skipped too. The scan resumes where
			// the previous resource was found, so resources in the list must appear in the same
			// ascending ID order as the rows; a resource out of order is passed over and the scan
			// ends at null.
			if (row.nlState == 0)
			{
				// find the resource that needs to be polled
				while (resourceHeader != null &&
					   resourceHeader.getID() != row.nlID)
					resourceHeader = (HasID)resourceHeader.getNext();

				// resource not found in the list
				if (resourceHeader == null)
				{
					// Reaching the end of the list means the row names a resource not found ahead
					// in the supplied list. The whole pass stops with STS0116E, which carries the
					// resource and alert IDs, and rows after it are not processed.
					Object[] args = {new Integer(row.nlID), new Integer(alertID)};
					String msg = MessageLog.getMessage("STS0116E", args);
					if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
						"processOncePrepared");
					throw new GeneralException(msg);
				}
				else
				{
					// determine whether a new alert definition must be fetched
					if (alertDef == null ||
						 alertDef.aldAlertID != alertID)
						alertDef = alertAccessor.getByID(alertID);

					// A null result from getByID skips the resource. alertDef stays null, so the
					// next row of the same alert repeats the lookup.
					if (alertDef == null) //  might have been deleted
						continue;

					// process data based on alert condition
					processAlert(resourceHeader);
				}
			}
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
			"processOncePrepared");
	}

	/*
	 * Selects filesystem resources for the specified attribute type, then
	 * processes them.
	 */
	private void processFilesystemAlerts(Filesystem head, short attributeType)
		throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
			"processFilesystemAlerts", new String[]{"head", "attributeType"},
			new Object[]{head, new Short(attributeType)});

		// A new TResFS is created on each call and stored in the field so the caller's error path
		// can close it. initQueryByAttrType prepares the schedule query that processOncePrepared
		// then drains.
		fsAccessor = new TResFS(dbc);
		fsAccessor.initQueryByAttrType(attributeType, head, null, false );
		// processOncePrepared runs processAlert for each listed resource whose row has state 0,
		// using the alert definition named by the row.
		processOncePrepared(fsAccessor, head);

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
			"processFilesystemAlerts");
	}

	/**
	 * Processes filesystem alerts that need attention.<p>
	 *
	 * @param present	The filesystems to be checked for free space
	 * and free inodes.
	 * @param missing	The filesystems that are missing from the most
	 * recent discovery.<p>
	 * @throws GeneralException
	 */
	protected void processFilesystemAlerts(Filesystem present, Filesystem missing)
		throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
			"processFilesystemAlerts", new String[]{"present", "missing"},
			new Object[]{present, missing});

		// see if there are any filesystems to check
		if (present == null && missing == null)
		{
			if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
				"processFilesystemAlerts");
			return;
		}

		try
		{
			// Present filesystems are queried with attribute type 27 and run first; missing
			// filesystems use 29. Each call creates its own TResFS and stores it in fsAccessor.
			if (present != null)
				processFilesystemAlerts(present, (short)27);

			if (missing != null)
				processFilesystemAlerts(missing, (short)29);
		}
		catch (GeneralException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(StormAlerter.class.getName(),
				"processFilesystemAlerts", e);
			// Closes the select of the accessor stored most recently, which is the one in use when
			// the exception was raised, and then rethrows the same exception.
			fsAccessor.closeSelect();
			if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
				"processFilesystemAlerts");
			throw e;
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
			"processFilesystemAlerts");
	}

	/**
	 * Processes the specified filesystems to determine whether any
	 * extend alerts need to be generated.<p>
	 *
	 * @param head	The filesystems to be checked to see whether they should
	 * be extended based on attached extension policies.
	 * @throws StorageException
	 */
	protected void processExtensionPolicy(Filesystem head)
		throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
			"processExtensionPolicy", new String[]{"head"}, new Object[]{head});

		// A null head returns before any accessor is created or any query is prepared.
		if (head == null) // see if there are any filesystems to check
		{
			if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
				"processExtensionPolicy");
			return;
		}

		// check schedule to find filesystems that should be checked
		fsAccessor = new TResFS(dbc);
		// The query is prepared with attribute type 83 on the field itself. checkExtensionPolicy
		// reads rows through fsAccessor rather than a parameter, so this assignment must happen
		// before that call.
		fsAccessor.initQueryByAttrType((short)83, head, null);

		TExtensionPolicy extAccessor = new TExtensionPolicy( dbc );

		try
		{
			// prepSelectByID must run before checkExtensionPolicy, which calls selectByID on this
			// accessor for each new policy ID.
			extAccessor.prepSelectByID(true);
			checkExtensionPolicy(head, extAccessor);
		}
		finally
		{
			// Both selects are closed whether checking succeeds or throws. cleanupSelect swallows
			// a GeneralException from closing, so it cannot replace an exception already
			// propagating from the try block.
			cleanupSelect(fsAccessor);
			cleanupSelect(extAccessor);
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
			"processExtensionPolicy");
	}

	/**
	 * Determines whether the specified filesystem should be extended and
	 * if so, generates an alert. <p>
	 *
	 * Assumes that both of the specified accessors have been prepared for
	 * processing repository data.  The schedule accessor must select filesystems
	 * grouped by policy ID, then ordered by resource ID.
	 *
	 * @param fsHeader	The header of a list of filesystems to be checked.
	 * @param extAccessor	An accessor to obtain extension policies.
	 * @throws StorageException
	 */
	private void checkExtensionPolicy(Filesystem fsHeader, TExtensionPolicy extAccessor)
		throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
			"checkExtensionPolicy", new String[]{"head", "policyAccessor"},
			new Object[]{fsHeader, extAccessor});

		NameList row =  new NameList();
		ExtensionPolicy policy = null;
		int policyID = -1;
		// Remembers the last policy whose analyze call returned -1. Rows arrive grouped by policy,
		// so the rest of that group is skipped and STS0600E is logged once per group instead of
		// once per filesystem.
		int badPolicyID = -1;
		int lastResourceID = -1;
		HasID resourceHeader = fsHeader;
		// Cleared so the first policy that needs an alert forces a fetch. Alert definitions are
		// looked up using the policy ID as the alert ID.
		alertDef = null;
		int alertID = -1;

		while (fsAccessor.fetchQueryBySchedule(row))
		{
			// new policy ID, so find first resource
			if (row.nlID2 != policyID)
			{
				// Same forward scan as processOncePrepared: a new policy group restarts at the
				// list head, and repeats of the resource just handled are skipped.
				policyID = row.nlID2;
				resourceHeader = fsHeader;
				lastResourceID = -1;
			}

			// skip this fetch if it is for the current resource
			if (row.nlID == lastResourceID)
				continue;

			// new resourceID, so find it and process it
			lastResourceID = row.nlID;
			// A row is ignored when its state is not 0 or when its group belongs to the policy
			// already found to have invalid parameters.
			if (row.nlState == 0 &&
				policyID != badPolicyID )	// policy parameters OK
			{
				// find the resource that needs to be polled
				while (resourceHeader != null &&
					resourceHeader.getID() != row.nlID)
					resourceHeader =
						(HasID)resourceHeader.getNext();

				// resource not found in the list
				if (resourceHeader == null)
				{
					// A row whose resource is not in the list ends the check with STS0116E,
					// carrying the resource and policy IDs. processExtensionPolicy's finally block
					// still closes both selects.
					Object[] args =
						{new Integer(row.nlID), new Integer(policyID)};
					String msg = MessageLog.getMessage("STS0116E", args);
					if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
						"checkExtensionPolicy");
					throw new GeneralException(msg);
				}
				else
				{
					// determine whether a new policy must be fetched
					if (policy == null ||
						policy.epPolicyID != policyID)
						policy = extAccessor.selectByID(policyID,
				    false);

					// The policy is fetched once per group. A null policy is fetched again for
					// each later row of the group, while a disabled one is kept and each of its
					// rows is skipped.
					if (policy == null || policy.epEnabled == false)
						continue;

					Filesystem fs = (Filesystem)resourceHeader;
					// analyze returns -1 for invalid parameters, -2 for a policy failure, which
					// leads to the governor alert, and a positive amount to extend by. Any other
					// value, such as 0, raises nothing for this filesystem.
					int extendInfo =
						policy.analyze(fs.fsCapacity, fs.fsFreeSpace);
					if ( extendInfo == -1 ) {
						// invalid parms, so log error no more than once per policy
						// per check of the extension policies
						MessageLog.logMessage("STS0600E", policy.epName);
						badPolicyID = policyID;
						continue;
					}
					else if ((extendInfo == -2) ||	// policy failure
						(extendInfo > 0)) 
					{
						// determine whether a new alert definition must be fetched
						alertID = policyID;
						// The alert definition is fetched only when the alert ID changes. The
						// trigger is translated into threshold fields only on that fetch, and the
						// change edits the fetched object, so later filesystems under the same
						// policy reuse the translated values. With unit 2 the trigger is a
						// percentage (type 2); otherwise type 3 is set and the trigger is
						// multiplied by 1024, so 40 becomes 40960.
						if (alertDef == null || alertDef.aldAlertID != alertID)
						{
							alertDef = alertAccessor.getByID(alertID);
							if (alertDef != null) {
								alertDef.aldThresholdValue =
									policy.epTriggerAmt;

								// translate extension policy values
								if (policy.epTriggerAmtUnit == 2)	// percent
									alertDef.aldThresholdType = 2;
								else {
									alertDef.aldThresholdType = 3;
									alertDef.aldThresholdValue *= 1024;
								}
							}
						}

						// A definition that cannot be found skips this row. alertDef stays null,
						// so the next row for the policy looks it up again.
						if (alertDef == null) // could have been deleted
							continue;

						if (extendInfo == -2)
							processGovernorAlert(policy, fs);
						else
						{
							// The positive amount is scaled by 2 and then by 1024: 50 becomes
							// 102400, which processExtensionAlert adds to fs.fsCapacity. The
							// scaling is done in int, so it holds only for amounts up to 1048575
							// (Integer.MAX_VALUE / 2048).
							extendInfo *= 2;
							extendInfo *= 1024;
							processExtensionAlert(policy, fs, extendInfo);
						}
					}
				}
			}
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
			"checkExtensionPolicy");
	}

	/**
	 * Builds the auto-extend alert. Before genAlert, the OLD_VALUE, slot 12 and NEW_VALUE
	 * positions get capacity-specific OIDs and slot names in this instance's tables. Those entries
	 * stay in snmpOIDs and tecSlotNames afterwards, since initParms resets only alertParms.
	 */
	protected void processExtensionAlert(ExtensionPolicy policy,
										 Filesystem fs, long extendAmt)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
			"processExtensionAlert", new String[]{"policy", "fs", "extendAmt"},
			new Object[]{policy, fs, new Long(extendAmt)});

		initParms();
		setHostName();

		// The resource name is the raw mount point. The form with the trailing separator stripped
		// goes only into the policy object passed to genAlert, through makeFsNameList. The
		// threshold below shows the trigger as a percentage for unit 2, and otherwise as the
		// trigger times 1024 times 2 (40 gives 81920).
		alertParms[RESOURCE_NAME] = fs.fsMountPoint;

		// threshold
		if (policy.epTriggerAmtUnit == 2 )	// percent
			setNumParm(THRESHOLD, policy.epTriggerAmt, "%");
		else
			setByteSizeParm(THRESHOLD,
				policy.epTriggerAmt * 1024 * 2);

		// OLD_VALUE carries the current capacity in this alert, so its OID and slot name are
		// switched to the capacity ones.
		setByteSizeParm(OLD_VALUE, fs.fsCapacity); // current capacity
		snmpOIDs[OLD_VALUE] = CURRENT_CAPACITY_OID;
		tecSlotNames[OLD_VALUE] = "currentCapacity";

		// Capacity after extension: 1000000 plus an extendAmt of 102400 gives 1102400. It goes
		// into slot 12, the USER position, which has no default OID or slot name, and that slot is
		// given the target-capacity OID and name.
		long totalSizeAfterExtend = fs.fsCapacity + extendAmt;
		setByteSizeParm(12, // calculated capacity of extension
			totalSizeAfterExtend);
		snmpOIDs[12] = TARGET_CAPACITY_OID;
		tecSlotNames[12] = "targetCapacity";

		// NEW_VALUE carries free space in this alert, and its OID and slot name are switched to
		// match.
		setByteSizeParm(NEW_VALUE, fs.fsFreeSpace);
		snmpOIDs[NEW_VALUE] = FREESPACE_OID;
		tecSlotNames[NEW_VALUE] = "freespace";

		// Same double-based percentage as checkFreeSpace, so zero capacity gives Infinity or NaN.
		double freeSpacePct = fs.fsFreeSpace * 100L;
		freeSpacePct = freeSpacePct / fs.fsCapacity;
		setNumParm(PERCENTAGE, freeSpacePct, "%");

		alertParms[RESOURCE_TYPE] = "filesystem";
		setParmFromMsg(ALERT_TYPE, "ALR1023M");

		// epFilesystem is set on the object returned by clone(), not on policy, which
		// checkExtensionPolicy keeps using for the remaining filesystems in the group.
		ExtensionPolicy clonePolicy = (ExtensionPolicy)policy.clone();
		clonePolicy.epFilesystem = makeFsNameList(fs);

		// Free space, capacity and target capacity are narrowed to int for genAlert, while the
		// slot texts keep the long figures.
		genAlert(fs.fsID, (short)3, AUTO_FS_EXTEND_TRAP,
				(int)fs.fsFreeSpace, (int)fs.fsCapacity,
				(int)totalSizeAfterExtend, clonePolicy, alertParms[RESOURCE_NAME],
				TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
			"processExtensionAlert");
	}

	/**
	 * Builds a name list for the filesystem whose name is the mount point
	 * without a trailing file separator.
	 *
	 * @param fs The filesystem.<P>
	 * @return A filesystem namelist with a valid file system name for use as an identifier
	 **/
	private NameList makeFsNameList (Filesystem fs)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
			"makeFsNameList", new String[]{"fs"}, new Object[]{fs});

		// nlID2 takes the alerter's computerID rather than fs.fsComputerID.
		NameList fsNameList = new NameList();
		fsNameList.nlID = fs.fsID;
		fsNameList.nlID2 = this.computerID;
		fsNameList.nlName = fs.fsMountPoint;
		// Mount points of one character, such as /, are kept whole. Longer ones lose a single
		// trailing separator: /data/ becomes /data, /data// becomes /data/, and on a Windows agent
		// D:\ becomes D:.
		if (fs.fsMountPoint.length() > 1)
		{
			// strip a trailing file separator from the mount point
			char fileSeparator = '/';
			// The separator follows the OS type the agent manager reports for this alerter's
			// computer, so a mount point ending in the other separator is left unchanged.
			if (Constants.isWindows(Server.agentMgr.getAgentOsType(computerID))) fileSeparator = '\\';

			String fsName = fs.fsMountPoint;

			if (fsName.charAt(fsName.length() - 1) == fileSeparator)
				fsNameList.nlName = fsName.substring(0, fsName.length() - 1);
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
			"makeFsNameList", fsNameList);

		return fsNameList;
	}

	/**
	 * Builds the stopped-auto-extend alert raised when analyze returns -2. The threshold shows
	 * epMaxCapacity times 1024 times 2, so 5000 gives 10240000. NEW_VALUE and OLD_VALUE are
	 * relabelled to free space and current capacity as in processExtensionAlert, but slot 12 is
	 * left null.
	 */
	protected void processGovernorAlert(ExtensionPolicy policy, Filesystem fs)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
			"processGovernorAlert", new String[]{"policy", "fs"},
			new Object[]{policy, fs});

		initParms();
		setHostName();

		alertParms[RESOURCE_NAME] = fs.fsMountPoint;

		setByteSizeParm(THRESHOLD, policy.epMaxCapacity * 1024 * 2);

		setByteSizeParm(NEW_VALUE, fs.fsFreeSpace);
		snmpOIDs[NEW_VALUE] = FREESPACE_OID;
		tecSlotNames[NEW_VALUE] = "freespace";

		setByteSizeParm(OLD_VALUE, fs.fsCapacity); // current capacity
		snmpOIDs[OLD_VALUE] = CURRENT_CAPACITY_OID;
		tecSlotNames[OLD_VALUE] = "currentCapacity";

		double freeSpacePct = fs.fsFreeSpace * 100L;
		freeSpacePct = freeSpacePct / fs.fsCapacity;
		setNumParm(PERCENTAGE, freeSpacePct, "%");

		alertParms[RESOURCE_TYPE] = "filesystem";
		setParmFromMsg(ALERT_TYPE, "ALR1024M");

		// temporarily use a copy of the alert definition with a different condition

		AlertDefinition saveDef = alertDef;
		AlertDefinition newDef = (AlertDefinition)alertDef.clone();
		newDef.aldCondition = 70;
		alertDef = newDef;

		genAlert(fs.fsID, (short)3, STOPPED_AUTO_FS_EXTEND_TRAP,
			(int)fs.fsFreeSpace, (int)fs.fsCapacity, alertParms[RESOURCE_NAME],
			TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);

		// Restoring the saved reference brings back the cached definition whose aldAlertID
		// checkExtensionPolicy compares on the next row, along with its translated threshold
		// fields.
		alertDef = saveDef;

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
			"processGovernorAlert");
	}

	/**
	 * Generates an alert for an added or moved cluster resource group,
	 * depending on the current alert definition.
	 *
	 * @param newComputer	The computer whose cluster resource group has been
	 * changed.
	 * @param oldComputer	The computer that formerly represented the new
	 * computer's cluster resource group target.
	 * @throws StorageException
	 */
	protected void processClusterResourceGroupsAlerts(Computer newComputer,
		Computer oldComputer)
		throws StorageException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
			"processClusterResourceGroupsAlerts", new String[]{"computer", "oldComputer"},
			new Object[]{newComputer, oldComputer});

		try
		{
			// cmpAccessor is built on first use and kept for later calls. prepSelectName still
			// runs on every call because the finally block closes the select each time.
			if ( cmpAccessor == null )
				cmpAccessor = new TResComputer( dbc );

			cmpAccessor.prepSelectName();

			initParms();
			setHostName();
			// The resource group name is the inherited hostName field, read right after
			// setHostName. The current node name is looked up from cmpNodeHostedID through the
			// prepared name select.
			alertParms[CLUSTER_RESOURCE_GROUP_NAME] = hostName;
			alertParms[CURRENT_NODE_NAME] =
				cmpAccessor.fetchName(newComputer.cmpNodeHostedID);

			alertParms[CLUSTER_NAME] = newComputer.cmpCluster.clusterName;
			setParmFromMsg(RESOURCE_TYPE, "STS0054I");

			// Only conditions 73 and 75 raise an alert. For any other condition the parms are
			// filled and the select is closed with nothing sent. oldComputer is dereferenced only
			// for 75, so it may be null for 73.
			if (alertDef.aldCondition == 73) {	// resource group added
				setParmFromMsg(ALERT_TYPE, "ALR1119M");

				// The alert is keyed by this alerter's computerID with short 1 and filed under the
				// cluster top-level type, using the new computer's cluster ID.
				genAlert(computerID, (short)1,
					ADDED_CLUSTER_RESOURCE_GROUP_TRAP, -1, -1,
					(byte)0, -1, hostName,
					TPCEvent.AlertTopLevelType.CLUSTER,
					newComputer.cmpCluster.clusterID, TPCEvent.AlertCat.SERVER );
			} else if (alertDef.aldCondition == 75) {	// resource group moved
				String oldNodeHosted =
				cmpAccessor.fetchName(oldComputer.cmpNodeHostedID);
				alertParms[OLD_NODE_NAME] = oldNodeHosted;
				setParmFromMsg(ALERT_TYPE, "ALR1121M");

				genAlert(computerID, (short)1,
					MOVED_CLUSTER_RESOURCE_GROUP_TRAP, -1, -1,
					(byte)0, -1, hostName,
					TPCEvent.AlertTopLevelType.CLUSTER,
					newComputer.cmpCluster.clusterID, TPCEvent.AlertCat.SERVER);
			}
		}
		finally
		{
			cleanupSelect( cmpAccessor );
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
			"processClusterResourceGroupsAlerts");
	}

	protected void processCRGRemovedAlert( int computerId, int clusterID )
		throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
			"processCRGRemovedAlert", new String[]{"cmpID", "clusterID"},
			new Object[]{new Integer(computerId), new Integer(clusterID)});

		try
		{
			if ( cmpAccessor == null )
				cmpAccessor = new TResComputer( dbc );

			cmpAccessor.prepSelectName();

			// The cluster name comes from a TResCluster lookup. An unknown cluster ID leaves the
			// CLUSTER_NAME slot null instead of failing.
			TResCluster tClstr = new TResCluster( dbc );
			String clusterName = null;
			Cluster clstr = tClstr.getClusterByID( clusterID );
			if ( clstr != null )
				clusterName = clstr.clusterName;

			// There is no setHostName call here. The group name slot is filled through the name
			// select for computerId, and the current node name comes from getCRGNodeName.
			initParms();

			alertParms[CLUSTER_RESOURCE_GROUP_NAME] =
				cmpAccessor.fetchName(computerId);

			alertParms[CURRENT_NODE_NAME] =
				cmpAccessor.getCRGNodeName( computerId );

			alertParms[CLUSTER_NAME] = clusterName;
			setParmFromMsg(RESOURCE_TYPE, "STS0054I");
			setParmFromMsg(ALERT_TYPE, "ALR1120M");
			// setComputer runs after the parms are filled and before genAlert, switching the
			// alerter to the removed group's computer. The resource ID passed to genAlert is
			// computerId itself, not the field.
			setComputer( computerId );

			genAlert(computerId, (short)1,
				REMOVED_CLUSTER_RESOURCE_GROUP_TRAP, -1, -1,
				(byte)0, -1,
				alertParms[CLUSTER_RESOURCE_GROUP_NAME],
				TPCEvent.AlertTopLevelType.CLUSTER,
				clusterID, TPCEvent.AlertCat.SERVER);
		}
		finally
		{
			cleanupSelect( cmpAccessor );
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
			"processCRGRemovedAlert");
	}

	/**
	 * Closes a select and swallows any GeneralException, recording it only when tracing is on.
	 * Callers use it from finally blocks so a close failure does not replace an exception already
	 * thrown; as a result, no caller learns that the close failed.
	 */
	private void cleanupSelect(RepositoryAccessor accessor)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(StormAlerter.class.getName(),
			"cleanupSelect", new String[]{"accessor"}, new Object[]{accessor});

		try {
			accessor.closeSelect();
		} catch (GeneralException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(StormAlerter.class.getName(),
				"cleanupSelect", e);
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(StormAlerter.class.getName(),
			"cleanupSelect");
	}
}
