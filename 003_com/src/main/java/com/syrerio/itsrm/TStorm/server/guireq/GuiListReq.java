package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;

/**
 * This class defines the request for a list of objects that the user
 * can manage with the GUI.  In this way, the GUI will always get a current
 * copy of the list from the server rather than some stale copy floating
 * around on the local machine.
 */

public class GuiListReq implements Serializable
{

	/**
	 * Keep fixed so the gui and server stay able to deserialize each other's instances.
	 */
	static final long serialVersionUID = 544993560506866303L;
   // lists that can be requested
public int listRequested;
/**
 * listRequested takes one of these codes. They are not contiguous, so a new code must not reuse a
 * value that is already taken.
 */
public static final short COMPUTER_LIST    =  1;
public static final short CONTROLLER_LIST  =  2;
public static final short DISK_LIST        =  3;
public static final short LOGICAL_VOLUMES_LIST = 4;
public static final short VDISK_COPIES_LIST = 5;
public static final short EXPORTS_LIST     =  6;
public static final short MON_DIR_LIST     =  7;
public static final short NAS_TREE_LIST    =  8; // requested by Host and Host Groups
public static final short NAS_FS_LIST      =  9; // requested by Host and Groups
public static final short VOLUME_GROUP_LIST = 10;
public static final short REPORTGROUP_MEMBER_LIST = 11;

public static final short AGENT_LIST = 12;
public static final short MAN_NAS_LIST = 13;
public static final short RANK_LIST = 14;
/**
 * These codes jump past unused ranges; the gaps are not reserved by anything in this class.
 */
public static final short SS_CONN_STATUS_LIST = 78;
public static final short CLUSTER_LIST = 99;
public static final short VIRTUALSERVER_LIST = 100;
public static final short CLUSTER_NODE_LIST = 101;
public static final short CLUSTER_MEMBERS_LIST = 102; //returns list of computer or subsystems that are part of the specified cluster
public static final short FABRIC_GROUP_LIST = 113;
public static final short FABRIC_LIST = 114;
public static final short LIBRARIES_GROUP_LIST = 133;
public static final short LIBRARIES_LIST = 134;
public static final short MONITORED_SWITCHES = 152;// associated list of switches and probe type to the subsystem, IF_SWITCH_PROBE
public static final short MONITORED_SUBSYSTEMS = 153;// associated list of subsystems and probe type to a switch, IF_SWITCH_PROBE

public static final short ALL_SWITCH_ALERTS = 154;// list of alerts for all of the switches
public static final short ALL_SUBSYSTEM_ALERTS = 155;// list of alerts for all of the subsystems
public static final short MAPPED_VM_LIST = 156;
public static final short ZONESET_LIST = 157;
public static final short HBA_LIST    = 158;
/**
 * BASE_LEGACY_UI is far above the other list codes, and HYPERVISOR_LIST follows it out of numeric
 * order.
 */
public static final short BASE_LEGACY_UI = 1000;
public static final short HYPERVISOR_LIST = 163; // list of computers in the VHOSTS table; basically the 'root hosts' or 'hypervisors'

//list all of the metric element managers for requested subsystem type
public static final short REG_ELEMENT_MGR_LIST = 176;
public static final short SRA_MIGRATION = 177; //Gets list of computers with sra versions < x.1

public static final short IFS_CLUSTER_LIST = 178;
public static final short IFS_DEVICE_LIST = 179;
public static final short IFS_NODE_LIST = 180;
public static final short IFS_POOL_LIST = 181;
public static final short IFS_NSD_LIST = 182;
public static final short IFS_FILESYSTEM_LIST = 183;
public static final short IFS_EXPORT_LIST = 184;
public static final short IFS_FILESET_LIST = 185;


public static final short IFS_FILESETS_FOR_FILESYSTEM_LIST = 186;
public static final short IFS_FILEYSTEMS_FOR_NSD_LIST = 187;
public static final short IFS_FILEYSTEMS_FOR_POOL_LIST = 188;
public static final short IFS_NSDS_FOR_POOL_LIST = 189;

public static final short IFS_NODES_FOR_SUBSYSTEM_LIST = 190;
public static final short IFS_NODES_FOR_CLUSTER_LIST = 191;
public static final short IFSMON_DIR_LIST = 192;
public static final short IFS_CLUSTER_FOR_SUBSYSTEM_LIST = 193;

public static final short IFS_NSDS_FOR_CLUSTER_LIST = 194;

public static final short IFS_FILESYSTEM_FOR_FILESET_LIST = 195;

public static final short IFS_SUBSYSTEM_FOR_CLUSTER_LIST = 196;
public static final short IFS_SUBSYSTEM_FOR_NODE_LIST = 197;
public static final short IFS_SUBSYSTEM_FOR_NSD_LIST = 198;
public static final short IFS_SUBSYSTEM_FOR_EXPORT_LIST = 199;


public static final short FILESYSTEM_LIST = 200; //This requests all filesystems that define the filtered list. This may include GPFS, NAS, DISK, etc. 

/**
 * These two are values for the qualifier field used with VDISK_COPIES_LIST, not list codes, so
 * they overlap COMPUTER_LIST and CONTROLLER_LIST on purpose. A qualifier of 0 means all copies.
 */
public static final short VDISK_COPY_PRIMARY_ONLY = 1;
public static final short VDISK_COPY_MIRROR_ONLY = 2;


//when request defined by queried user specifies this code return list of names of all query defs
public static final short NAME_LIST_BASE = 10000;

/**
 * PROBE_LIST has the same value as NAME_LIST_BASE, so the two cannot be told apart by value.
 */
public static final short PROBE_LIST = 10000;

/**
 * The id of the Computer whose disks are listed (DISK_LIST),&nbsp;or
 * the Computer id or
 * group id of the NAS Filer exports being listed (EXPORTS_LIST), or
 * the Computer id or group id of monitored directories listed (MON_DIR_LIST), or
 * the Computer id or group id of the NAS Filer (Host) fs being listed (NAS_FS_LIST),
 * or the computer id (if it doesn't contain the vg) or the vg id (volume group is management)
 * or the vg id or, group id of the vg that (MAPPED_VM_LIST)
 */
public int computerID;

/**
 * The id of the Controller whose Ranks are being listed
 */
public int controllerID;


/**
 * The id of the Disk whose virtual disk copies are being listed
 */
public int diskID;
/**
 * The id of the COMPUTER group desired.
 * Its type is inferred by list requested using:
 * COMPUTER_LIST, AGENT_LIST, DISK_LIST, EXPORTS_LIST, MON_DIR_LIST, NAS_TREE_LIST, NAS_FS_LIST,
 * CONTROLLER_LIST.
 * 
 */
public int groupID;

/**
 * The id of the Rank whose Logical Volumes are being listed
 */
public int rankID;

/**
 * The id of the VolumeGroup whose Logical Volumes are being listed
 */
public int vgID;

/**
 * Id for the queried defined by this query.
 */
public int qualifierID;

/**
 * The type of the resource that the qualifier is supposed to
 * filter.  Its one of the following:
 * Cluster, VG, VDisk
 */
public short resourceType;

/**
 * An additional qualifier for the request.
 * The request is also associated with
 * a controller, logical volume, rank or volume
 * group.  However, we may further qualify the instance list by
 * specifying an additional filter.  The value of the qualifier is
 * dependent on the nature of the list and is only specified for the
 * following list requested types:
 *  DISK_LIST, LOGICAL_VOLUMES_LIST, VDISK_COPIES_LIST
 * 
 * For DISK_LIST it is an Integer specifying that disk attached to the specific
 * computer are to be returned or -1 which means return all disks in the controller.
 * 
 * For LOGICAL_VOLUMES_LIST it is an Integer specifying the Rank that contains
 * the logical volumes or -1 which means return all logical volumes in the controller.
 * 
 * For VDISK_COPIES_LIST it is a short that indicates how to interpret type values: 1 = primary only, 2 = mirror only, 0 = all
 * 
 * If CLUSTER or IFSCLUSTER applies then filesystem is the qualifier. 
 *  
 */
public short qualifier;

/**
 * An object based qualifier used to refine the list being requested.
 */
public Object qualifierObject;

/**
 * Set to true to exclude NAS from the result list.
 */
public boolean excludeNAS = false;

/**
 * Set to true to exclude devices which have any DETECTORs monitoring
 */
public boolean excludeDetector = false;

/**
 * Set to true to exclude Virtual Servers nodes from the result list.
 */
public boolean excludeVS = false;

/**
 * set to true if versions of computers is required
 */
public boolean getVersions = false;
/**
 * Set to true to exclude hosts that SRA is less than level 21.
 */
public boolean excludeUnder21 = false;

/**
 * Set to true to exclude hosts that SRA is less than level 41.
 */
public boolean excludeUnder41 = false;

/**
 * Set to true to exclude hosts that SRA is less than level 42.
 */
public boolean excludeUnder42 = false;

/**
 * Set to true to include unlicensed hosts in list of the results.
 */
public boolean includeUnmanaged = false;

/**
 * Set to true to exclude Hypervisor systems from the result list.
 */
public boolean excludeHypervisors = false;

/**
 * The id of the virtual disk the request applies to
 */
public int vdiskID;

/**
 * If applicable, set to true, to retrieve all fabric such as Fscsi Hbas
 * that are monitored by a TPC Fabric Agent by a server which is not that Fabric Agent.
 */
public boolean includeFabricAgts = false;


/**
 * Set to true to exclude CLIs from the result list.
 */
public boolean excludeCAS = false;

//Special handling for SoNAS--exclude on sub element request...
public boolean excludeSONAS = false;

// this is a new freeform way to request query list defs...
public String condition = null;

}
