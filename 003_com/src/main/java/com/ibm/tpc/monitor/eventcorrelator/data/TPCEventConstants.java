/*
 * Holds the shared string constants used across event correlation. They fall into groups:
 * attribute names for entity and relationship events (with from/to pairs for both ends of a
 * relationship), event type names (some with a "TPC_" prefix and some without), and resource-type
 * strings. The resource-type strings are what the AlertTopLevelType and AlertResourceType enums in
 * TPCEvent return from toString, so changing one of them changes the text those enums produce.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

/**
 * Has only static final String fields with literal values, so they are compile-time constants that
 * the compiler copies into the classes that use them. After changing a value, those classes must
 * be recompiled to see it.
 */
public class TPCEventConstants {

	public static final String UNIQUE_ID = "uniqueId";
	public static final String ENTITY_NAME = "entityName";
	public static final String ENTITY_TYPE = "entityType";
	/**
	 * ENTITY_LABEL and LABEL hold the same text "label", so data stored under one is found under
	 * the other.
	 */
	public static final String ENTITY_LABEL = "label";
	public static final String LABEL = "label";
	public static final String TYPE = "type";
	/**
	 * Same value as STATE below, so the two names can be used interchangeably.
	 */
	public static final String STATUS = "state";

    public static final String HLD_UID          = "HLDUniqueId";
    public static final String HLD_TYPE         = "HLDType";
    public static final String HLD_LABEL        = "HLDLabel";
    /**
     * HLD_NAME and HLD are both "highLevelDevice".
     */
    public static final String HLD_NAME         = "highLevelDevice";
    public static final String PORT_PHY_NUM     = "portPhysicalNumber";

    public static final String HLD              = "highLevelDevice";
    public static final String SAN_NAME         = "SANName";
    public static final String ZONE_NAME        = "zoneName";
    public static final String STATE            = "state";
    /**
     * ZONE_SET_NAME and ZONESET_NAME both hold "zoneSetName".
     */
    public static final String ZONE_SET_NAME    = "zoneSetName";

    public static final String ZONESET_NAME     = "zoneSetName";
    public static final String ACTIVE           = "active";
    public static final String ZONEALIAS_NAME   = "zoneAliasName";
    public static final String ZONE_ID          = "zoneId";
    public static final String ZONESET_ID       = "zonesetId";
    public static final String FABRIC_ID        = "fabricId";
    public static final String SWITCH_ID        = "switchId";
    public static final String ZONEALIAS_ID     = "zonealiasId";

    //common data for relationship event
    public static final String FROM_OBJ_UID      = "fromObjectUniqueId";
    /**
     * Each FROM_ key has a TO_ counterpart at the same position in the next block, differing only
     * in the "from"/"to" prefix. Adding a key to one end usually means adding its partner as well.
     */
    public static final String FROM_OBJ_TYPE     = "fromObjectType";
    public static final String FROM_OBJ_LABEL    = "fromObjectLabel";
    public static final String FROM_OBJ_NAME     = "fromObjectName";
    public static final String FROM_PORT_PHY_NUM = "fromPortPhysicalNumber";
    public static final String FROM_OBJ_HLD_UID  = "fromObjectHLDUniqueId";
    public static final String FROM_OBJ_HLD_TYPE = "fromObjectHLDType";
    public static final String FROM_OBJ_HLD_LABEL= "fromObjectHLDLabel";
    /**
     * FROM_HLD_NAME and FROM_HLD share one value, and so do TO_HLD_NAME and TO_HLD below.
     */
    public static final String FROM_HLD_NAME     = "fromHighLevelDevice";
    public static final String FROM_HLD         = "fromHighLevelDevice";
    public static final String FROM_HLD_LABEL   = "fromHighLevelDeviceLabel";
    public static final String FROM_HLD_TYPE    = "fromHighLevelDeviceType";

    public static final String TO_OBJ_UID       = "toObjectUniqueId";
    public static final String TO_OBJ_TYPE      = "toObjectType";
    public static final String TO_OBJ_LABEL     = "toObjectLabel";
    public static final String TO_OBJ_NAME      = "toObjectName";
    public static final String TO_PORT_PHY_NUM  = "toPortPhysicalNumber";
    public static final String TO_OBJ_HLD_UID   = "toObjectHLDUniqueId";
    public static final String TO_OBJ_HLD_TYPE  = "toObjectHLDType";
    public static final String TO_OBJ_HLD_LABEL = "toObjectHLDLabel";
    public static final String TO_HLD_NAME      = "toHighLevelDevice";
    public static final String TO_HLD           = "toHighLevelDevice";
    public static final String TO_HLD_LABEL     = "toHighLevelDeviceLabel";
    public static final String TO_HLD_TYPE      = "toHighLevelDeviceType";

    /**
     * Event data parsing constants
     */
    public static final String DESCRIPTION       = "description";
    public static final String MESSAGEID         = "messageId";
    /**
     * Unlike the camel-case keys around it, this value is upper-case "CLASS". String matching is
     * case-sensitive, so "class" would not match it.
     */
    public static final String ENTITY_CLASS      = "CLASS";
    public static final String EVENT_TYPE        = "eventType";
    public static final String ACTION_PERFORMED  = "actionPerformed";
    public static final String SERVICE_NAME      = "serviceName";
    public static final String SERVICE_STATE     = "serviceState";

    /**
     * These type names have no "TPC_" prefix, so they stay distinct from the "TPC_"-prefixed names
     * starting at NEW_DEVICE_EVENT.
     */
    public static final String PHYSICAL_ENTITY_EVENT = "PhysicalEntityEvent";
    public static final String PHYSICAL_RELATIONSHIP_EVENT = "PhysicalRelationshipEvent";
    public static final String LOGICAL_ENTITY_EVENT = "LogicalEntityEvent";
    public static final String LOGICAL_RELATIONSHIP_EVENT  = "LogicalRelationshipEvent";
    public static final String SAN_MANAGER_STATUS_EVENT = "SANManagerStatusEvent";
    public static final String SAN_REGION_EVENT = "SANRegionEvent";
    public static final String SERVICE_EVENT    = "ServiceEvent";
    public static final String PE_OPERATIONAL_STATUS_CHANGE_EVENT = "PEOperationalStatusChangeEvent";
    public static final String PE_ATTRIBUTE_MODIFIED_EVENT = "PEAttributeModifiedEvent";
    public static final String PR_OPERATIONAL_STATUS_CHANGE_EVENT = "PROperationalStatusChangeEvent";
    public static final String SE_OPERATIONAL_STATUS_CHANGE_EVENT = "SEOperationalStatusChangeEvent";
    public static final String SE_ATTRIBUTE_MODIFIED_EVENT = "SEAttributeModifiedEvent";

    /**
     * Each value begins with "TPC_", the same prefix as the default eventName "TPC_EVENT" in
     * TPCEvent.
     */
    public static final String NEW_DEVICE_EVENT = "TPC_NEW_DEVICE_EVENT";
    public static final String NEW_RELATIONSHIP_EVENT = "TPC_NEW_RELATIONSHIP_EVENT";
    public static final String DEVICE_STATE_CHANGE_EVENT = "TPC_DEVICE_STATE_CHANGE_EVENT";
    public static final String RELATIONSHIP_STATE_CHANGE_EVENT = "TPC_RELATIONSHIP_STATE_CHANGE_EVENT";
    public static final String PROPERTY_CHANGE_EVENT = "TPC_PROPERTY_CHANGE_EVENT";
    public static final String THRESHOLD_EVENT = "TPC_THRESHOLD_EVENT";

    public static final String JOB_STATUS_EVENT = "TPC_JOB_STATUS_EVENT";
    public static final String PERF_COLLECTION_FAILED_EVENT = "TPC_PERF_COLLECTION_FAILED_EVENT";
    public static final String PERF_AGENT_FAILED_EVENT = "TPC_PERF_AGENT_FAILED_EVENT";
    /**
     * The value is "TPC_PERF_THRESHOLD_EVENT", which matches neither this constant's name nor
     * THRESHOLD_EVENT ("TPC_THRESHOLD_EVENT"). Compare by value, not by constant name.
     */
    public static final String PERF_THRESHHOLD_FAILED_EVENT = "TPC_PERF_THRESHOLD_EVENT";
    public static final String PERF_CONFIG_DATA_CHANGE_EVENT = "TPC_PERF_CONFIG_DATA_CHANGE_EVENT";

    public static final String INAND_EVENT = "TPC_INBAND_EVENT";

    public static final String SNMP_TRAP_EVENT = "TPC_SNMP_TRAP_EVENT";
    public static final String CIM_INDICATION_EVENT = "TPC_CIM_INDICATION_EVENT";

    public static final String MISSING_DEVICE_EVENT  = "TPC_MISSING_DEVICE_EVENT";
    public static final String NORMAL_DEVICE_EVENT  = "TPC_NORMAL_DEVICE_EVENT";
    public static final String MISSING_RELATIONSHIP_EVENT  = "TPC_MISSING_RELATIONSHIP_EVENT";
    public static final String NORMAL_RELATIONSHIP_EVENT  = "TPC_NORMAL_RELATIONSHIP_EVENT";

    /**
     * The value reads "TPC_DEVICE_OPERATIONAL_CHANGE_EVENT" and differs from
     * DEVICE_STATE_CHANGE_EVENT, so the two event kinds do not collide.
     */
    public static final String OPERATIONAL_STATUS_CHANGE_EVENT  = "TPC_DEVICE_OPERATIONAL_CHANGE_EVENT";

    /**
     * Status changes use the keys "oldStatus" and "newStatus", while attribute changes below use
     * "oldValue" and "newValue". The two pairs are separate keys.
     */
    public static final String OPERATIONAL_STATUS_OLD_VALUE = "oldStatus";
    public static final String OPERATIONAL_STATUS_NEW_VALUE = "newStatus";

    public static final String ATTRIBUTE_NAME       = "attributeName";
    public static final String ATTRIBUTE_OLD_VALUE  = "oldValue";
    public static final String ATTRIBUTE_NEW_VALUE  = "newValue";

    /**
     * The SSO event names, like the entity event names, have no "TPC_" prefix. The three keys
     * below carry their data.
     */
    public static final String SSO_AUTH_CHANGE_EVENT =  "SsoAuthChangeEvent";
    public static final String SSO_UNSUPPORTED_AUTH_EVENT = "SsoUnsupportedAuthEvent";

    public static final String SSO_CURRENT_AUTH_METHOD = "currentAuthMethod";
    public static final String SSO_NEW_AUTH_METHOD = "newAuthMethod";
    public static final String SSO_DEVICE_SERVER_HOST = "deviceServerHost";

    /**
     * The resource-type strings start here. Several are returned by the toString of TPCEvent's
     * enums; for example, STORAGESYSTEM is returned by both AlertTopLevelType.STORAGESYSTEM and
     * AlertResourceType.STORAGESYSTEM.
     */
    public static final String OTHERSTORAGE = "otherStorage";
    public static final String STORAGESYSTEM = "storageSystem";
    public static final String FABRICS = "fabrics";
    public static final String SWITCHES = "switches";
    public static final String VIRTUALSWITCH = "virtualSwitch";
    public static final String TAPELIBRARY = "tapeLibrary";
    /**
     * The value is plural, "servers", so SERVER constants in both enums print as "servers".
     */
    public static final String SERVER = "servers";
    public static final String REPLICATIONSESSION = "replicationSession";
    public static final String HYPERVISOR = "hypervisors";
    /**
     * Returned by the OTHER constant (id -1) in both enums, so an unknown PM code adjusted to -1
     * ends up printing as "others".
     */
    public static final String OTHERS = "others";
    public static final String RAIDARRAY = "raidArray";
    public static final String POOL = "pool";
    public static final String VOLUME = "volume";
    public static final String VDISK = "vdisk";
    public static final String DISK = "disks";
    /**
     * AlertResourceType.MANAGED_DISK returns MDISK ("mdisk"), not MDISKGROUP.
     */
    public static final String MDISK = "mdisk";
    public static final String MDISKGROUP = "mdiskGroup";
    public static final String CONTROLLER = "controller";
    public static final String BACKENDCONTROLLER = "backendController";
    public static final String IOGROUP = "ioGroup";
    public static final String NODE = "node";
    public static final String REDUNDANCY = "redundancy";
    public static final String MODULE = "module";
    public static final String PORT = "port";
    public static final String FABRICPORTS = "fabricPorts";
    public static final String SUBSYSTEMPORTS = "subsystemPorts";
    /**
     * Returned by AlertResourceType.CIMOM_DISCOVERY (id 104).
     */
    public static final String DATACOLLECTION = "dataCollection";
    public static final String SHARE = "share";
    public static final String MONITOREDDIRECTORY = "monitoredDirectory";
    public static final String REPLICATIONPATH = "replicationPath";
    public static final String FRAME = "frame";
    public static final String ACCESSPORT = "accessPort";
    public static final String MEDIACHANGER = "mediaChanger";
    public static final String TAPEDRIVE = "tapeDrive";
    public static final String CARTRIDGE = "cartridge";
    /**
     * This is AlertResourceType.COMPUTER_CONTROLLER's string. Code 228 resolves to HBA, so a
     * lookup by id gives "hba" instead.
     */
    public static final String COMPUTERCONTROLLE = "computerController";
    public static final String COMPUTERDISK = "computerDisk";
    public static final String DISKGROUP = "diskGroup";
    /**
     * Returned by AlertResourceType.PERF_THRESHOLD (id 212).
     */
    public static final String PREFTHRESHOLD = "prefThreshold";
    public static final String EXTERNAL = "external";
    public static final String DEVICEADAPTER = "deviceAdapter";
    /**
     * The three endpoint values are all lower-case, unlike most camel-case values in this group.
     * Matching is case-sensitive.
     */
    public static final String ENDPOINTNODE = "endpointnode";
    public static final String ENDPOINTPORT = "endpointport";
    public static final String ENDPOINTPERIPHERA = "endpointperiphera";
    public static final String RANK = "rank";
    public static final String DATABASE = "database";
    public static final String NETAPP = "netapp";
    public static final String SAN = "san";
    public static final String BLADE = "blade";
    public static final String INTERSWITCH_CNXN = "interSwitchConnection";
    public static final String ZONESET = "zoneset";
    public static final String ZONE = "zone";
    public static final String ZONEALIAS = "zonealias";
    public static final String UNKNOWN = "unknown";

    /**
     * Both enums return these two strings, for CLUSTER (245) and CLUSTER_RESOURCE_GROUP (246)
     * alike.
     */
    public static final String CLUSTER = "cluster";
    public static final String CLUSTERRESOURCEGROUP = "clusterResourceGroup";

    public static final String VIRTUALSERVER = "virtualServer";
    public static final String VIRTUALMACHINE = "virtualMachine";

    public static final String FILESYSTEM = "fileSystem";
    public static final String LOGICALDISK = "logicalDisk";
    public static final String HBA = "hba";

    /**
     * The NAS and replication values below are plural camel case, such as "nasFilesystems". They
     * belong to the AlertResourceType constants with the matching names.
     */
    public static final String NASFILESYSTEM = "nasFilesystems";
    public static final String NASFILESET = "nasFilesets";

    /**
     * RM_SESSION returns "repSessions" here, while AlertTopLevelType.REPLICATIONSESSION returns
     * "replicationSession". A replication session therefore prints differently depending on which
     * enum names it.
     */
    public static final String REPSESSION = "repSessions";
    public static final String REPPATH = "repPaths";
    public static final String REPLICATIONSERVER = "repServers";
    public static final String REPLICATIONSUBSYSTEM = "repSubsystems";

    /**
     * These map one-to-one to the DB_ constants of AlertResourceType. For example, DB_INSTANCE (id
     * 45) prints as "dbInstance".
     */
    public static final String DATABASEINSTANCE = "dbInstance";
    public static final String DATABASETABLESPACE = "dbTablepace";
    public static final String DATABASETABLE = "dbTable";
    public static final String DATABASEDEVICE = "dbDevice";
    public static final String DATABASENETWORKSTORAGE = "dbNetworkStorage";

    /**
     * EXPORT (id 12) and NAS_EXPORT (id 253) in AlertResourceType print these two separate
     * strings.
     */
    public static final String EXPORT = "exports";
    public static final String NASEXPORT = "nasExports";
    public static final String NSDS = "nsds";
    public static final String NASCLUSTER = "nasClusters";
    public static final String NASNODE = "nasNodes";
    public static final String NASPOOLS = "nasPools";



}
