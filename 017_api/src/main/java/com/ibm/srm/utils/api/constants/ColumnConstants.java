/*
 * Names the stored columns of a Cassandra schema as string constants, each annotated with
 * ColumnMetadata, which gives its CQL type and, for many, a numeric metric id and a snapshot flag.
 * Columns come in recurring families. A display text column has a matching _id text, an _icon
 * smallint and often an int _count. A smallint status has a text _label. Bigint _bytes capacities
 * and float _per percentages are tied to metric ids, and tier 0 to 9 series have metric ids that
 * rise by one per tier. Literals are often shortened forms of the constant names, so stored data
 * has to be matched by the literal. There are no methods or state: the interface is a flat
 * catalogue grouped only by comments.
 */
package com.ibm.srm.utils.api.constants;

/**
 * Declares no methods, only constants, so a class names them as ColumnConstants.X or implements
 * the interface to use them unqualified. Each value is a compile-time constant that javac copies
 * into every class that refers to it, so changing a literal takes effect only where those classes
 * are recompiled.
 */
public interface ColumnConstants {


    /** Indicates the user has acknowledged certain status (e.g. convergence status on a resource). */
    @ColumnMetadata(cassandraType = "boolean")
    public static final String ACKNOWLEDGED = "ack";

    /**
     * Indicates if a controller/agent has completed configuration of the internal database or
     * not.
     */
    @ColumnMetadata(cassandraType = "boolean")
    public static final String CONFIGURED = "configured";
    
    /**
     * Indicates the IBM_USER_ID of user.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String IBM_USER_ID = "ibm_user_id";
    
    /**
     * Indicates the email ID of user.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String EMAIL = "email";
    
    /**
     * Indicates the user name of user.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String USER_NAME = "user_name";
    
    /**
     * Indicates the full name of user.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String FULL_NAME = "full_name";
    
    /**
     * Indicates the display name of user.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String DISPLAY_NAME = "display_name";
    
    /**
     * Indicates the settings of user.
     */
    @ColumnMetadata(cassandraType = "map<text, text>")
    public static final String SETTINGS = "settings";

    /** The independent hardware zone block size (SVC storage system). Unit is MB. */
    @ColumnMetadata(cassandraType = "int")
    public static final String BLOCK_SIZE = "block_size";

    /** Indicates whether the settings are app level (global) or local to the specific user. */
    @ColumnMetadata(cassandraType = "boolean")
    public static final String IS_GLOBAL = "is_global";   
    
    /** Indicates the user's licenses. */
    @ColumnMetadata(cassandraType = "set<text>")
    public static final String LICENSES = "licenses";  
    
    /**
     * A timeuuid rather than text, so the bound value must be a version-1 UUID. CQL rejects other
     * UUID versions for this type, and the embedded time orders such ids by creation.
     */
    @ColumnMetadata(cassandraType = "timeuuid")
    public static final String TENANT_GROUP_ID = "tenant_group_id";  
    
    /**
     * Being a CQL set, adding a role that is already present still leaves one copy, and elements
     * read back in sorted order rather than the order they were added.
     */
    @ColumnMetadata(cassandraType = "set<text>")
    public static final String ROLES = "roles";  

    @ColumnMetadata(cassandraType = "text")
    public static final String COUNTRY = "country";  

    /**
     * A CQL timestamp counts milliseconds since the Unix epoch, so any microsecond or nanosecond
     * part of a written time is dropped.
     */
    @ColumnMetadata(cassandraType = "timestamp")
    public static final String FIRST_LOGIN = "first_login";  

    /**
     * Text has no length limit in CQL. The tenant group and tenant group member columns below
     * repeat this name-plus-description layout.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String TENANT_NAME = "tenant_name";  

    @ColumnMetadata(cassandraType = "text")
    public static final String TENANT_DESC = "tenant_desc";  

    /**
     * A set of role names, unlike the single text EFFECTIVE_DOMAIN_ROLE further down. The only
     * order a CQL set offers is the sorted order of its elements.
     */
    @ColumnMetadata(cassandraType = "set<text>")
    public static final String DOMAIN_ROLES = "domain_roles";  

    @ColumnMetadata(cassandraType = "text")
    public static final String DOMAIN_DESC = "domain_desc";
    
    /**
     * Another timeuuid key, so a string form of the id has to be parsed into a UUID before it is
     * bound.
     */
    @ColumnMetadata(cassandraType = "timeuuid")
    public static final String DEVICE_ID = "device_id";
    
    /**
     * tinyint is a signed byte in CQL, holding -128 to 127, so a device type code of 128 or more
     * cannot be written to this column.
     */
    @ColumnMetadata(cassandraType = "tinyint")
    public static final String DEVICE_TYPE = "device_type";
    
    @ColumnMetadata(cassandraType = "text")
    public static final String EFFECTIVE_DOMAIN_ROLE = "effective_domain_role";
    
    /**
     * A single text license, whereas LICENSES above keeps a set of them.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String EFFECTIVE_LICENSE = "effective_license";   
    
    /**
     * KEY and VALUE form a generic text pair. Because the literals are common words, searching for
     * the constant names finds their uses more reliably than searching for the strings.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String KEY = "key";
    
    @ColumnMetadata(cassandraType = "text")
    public static final String VALUE = "value";  

    /**
     * Tenant group columns follow the same split as the tenant ones: name and desc as text, roles
     * as a set<text>, and the group and member identifiers as timeuuid.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String TENANT_GROUP_NAME = "tenant_group_name";  

    @ColumnMetadata(cassandraType = "text")
    public static final String TENANT_GROUP_DESC = "tenant_group_desc";  

    @ColumnMetadata(cassandraType = "set<text>")
    public static final String TENANT_GROUP_ROLES = "tenant_group_roles";  

    /**
     * A timeuuid like TENANT_GROUP_ID, while the member name and desc that follow are text.
     */
    @ColumnMetadata(cassandraType = "timeuuid")
    public static final String TENANT_GROUP_MEMBER_ID = "tenant_group_member_id";  

    @ColumnMetadata(cassandraType = "text")
    public static final String TENANT_GROUP_MEMBER_NAME = "tenant_group_member_name";  

    @ColumnMetadata(cassandraType = "text")
    public static final String TENANT_GROUP_MEMBER_DESC = "tenant_group_member_desc";  
    
    /** rank of entity in text format. */
    @ColumnMetadata(cassandraType = "text")
    public static final String RANK = "rank";

    /**
     * Icon columns here are smallint, holding -32768 to 32767, so an icon is stored as a number
     * code rather than as a text name.
     */
    @ColumnMetadata(cassandraType = "smallint")
    public static final String SWITCHES_REDUNDANCY_FAILURE_ICON = "switches_redundancy_failure_icon";
    
    /** NPV switch of an entity (with link to item details) */
    @ColumnMetadata(cassandraType = "text")
    public static final String NPV_SWITCH = "npv_switch";  
    
    /** ID of NPV switch of an entity */
    @ColumnMetadata(cassandraType = "text")
    public static final String NPV_SWITCH_ID = "npv_switch_id";
    
    /** icon for npv switch of an entity */
    @ColumnMetadata(cassandraType = "smallint")
    public static final String NPV_SWITCH_ICON = "npv_switch_icon";
    
    /** operating system type for npv switch of an entity */
    @ColumnMetadata(cassandraType = "smallint")
    public static final String NPV_SWITCH_OS_TYPE = "npv_switch_os_type";
    
    /** list of NPV switches of an entity (with links to item list) */
    @ColumnMetadata(cassandraType = "text")
    public static final String NPV_SWITCHES = "npv_switches";   

    /** list of IDs of NPV switches of an entity (with links to item list) */
    @ColumnMetadata(cassandraType = "text")
    public static final String NPV_SWITCHES_ID = "npv_switches_id";   

    /**
     * Completes the NPV_SWITCHES family: list text, list of ids as text, icon as smallint and
     * count as int. PORTS, FC_PORTS, SWITCH_PORTS and the connected-port columns later use the
     * same four-part layout.
     */
    @ColumnMetadata(cassandraType = "smallint")
    public static final String NPV_SWITCHES_ICON = "npv_switches_icon";

    /** count of NPV switches of an entity */
    @ColumnMetadata(cassandraType = "int")
    public static final String NPV_SWITCHES_COUNT = "npv_switches_count";

    /** NPV switch port of an entity (with link to item details) */
    @ColumnMetadata(cassandraType = "text")
    public static final String NPV_SWITCH_PORT = "npv_switch_port";

    /** ID of NPV switch port of an entity */
    @ColumnMetadata(cassandraType = "text")
    public static final String NPV_SWITCH_PORT_ID = "npv_switch_port_id";

    /** icon for npv switch port of an entity */
    @ColumnMetadata(cassandraType = "smallint")
    public static final String NPV_SWITCH_PORT_ICON = "npv_switch_port_icon";
    
    /** Native switch of a switch */
    @ColumnMetadata(cassandraType = "text")
    public static final String NATIVE_SWITCH = "native_switch";  
    
    /** ID of Native switch of a switch */
    @ColumnMetadata(cassandraType = "text")
    public static final String NATIVE_SWITCH_ID = "native_switch_id";
    
    /** icon for Native switch of a Switch */
    @ColumnMetadata(cassandraType = "smallint")
    public static final String NATIVE_SWITCH_ICON = "native_switch_icon";
    
    /** operating system type for native switch of a switch */
    @ColumnMetadata(cassandraType = "smallint")
    public static final String NATIVE_SWITCH_OS_TYPE = "native_switch_os_type";
    
    /** Native switch port of a switch */
    @ColumnMetadata(cassandraType = "text")
    public static final String NATIVE_SWITCH_PORT = "native_switch_port";

    /** ID of native switch port of a switch */
    @ColumnMetadata(cassandraType = "text")
    public static final String NATIVE_SWITCH_PORT_ID = "native_switch_port_id";

    /** icon for native switch port of a switch */
    @ColumnMetadata(cassandraType = "smallint")
    public static final String NATIVE_SWITCH_PORT_ICON = "native_switch_port_icon";
    
    /** name of switch port for a lun */
    @ColumnMetadata(cassandraType = "text")
    public static final String SWITCH_PORT = "switch_port";
    
    /** ID of switch port for a lun */
    @ColumnMetadata(cassandraType = "text")
    public static final String SWITCH_PORT_ID = "switch_port_id";
    
    /** icon for switch port of an entity (flag) */
    @ColumnMetadata(cassandraType = "smallint")
    public static final String SWITCH_PORT_ICON = "switch_port_icon";
    
    /**
     * Plural relationship columns keep a whole list inside one text value rather than a CQL
     * collection. The name and _id values of one family are therefore separate strings, and
     * nothing in the schema ties them together.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String PORTS = "ports";

    @ColumnMetadata(cassandraType = "text")
    public static final String PORTS_ID = "ports_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String PORTS_ICON = "ports_icon";
    
    /**
     * Counts use int, up to 2,147,483,647, while the icon beside them is only a smallint.
     */
    @ColumnMetadata(cassandraType = "int")
    public static final String PORTS_COUNT = "ports_count";    
    
    /**
     * IP_PORTS has name, id and icon but no count column, unlike PORTS and FC_PORTS. The only IP
     * port count constant here is IP_PORT_COUNT, a smallint declared much later.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String IP_PORTS = "ip_ports";

    @ColumnMetadata(cassandraType = "text")
    public static final String IP_PORTS_ID = "ip_ports_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String IP_PORTS_ICON = "ip_ports_icon";
    
    /**
     * The FC_PORTS family has all four columns. Its literals start with fc_ports, while FC_PORT_ID
     * much further down uses the singular fc_port_id.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String FC_PORTS = "fc_ports";

    @ColumnMetadata(cassandraType = "text")
    public static final String FC_PORTS_ID = "fc_ports_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String FC_PORTS_ICON = "fc_ports_icon";
    
    @ColumnMetadata(cassandraType = "int")
    public static final String FC_PORTS_COUNT = "fc_ports_count";          
    
    /**
     * Switch ports repeat the four-part family. The connected switch ports family later uses the
     * conn_ prefix for a separate set of columns.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String SWITCH_PORTS = "switch_ports";

    @ColumnMetadata(cassandraType = "text")
    public static final String SWITCH_PORTS_ID = "switch_ports_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String SWITCH_PORTS_ICON = "switch_ports_icon";

    @ColumnMetadata(cassandraType = "int")
    public static final String SWITCH_PORTS_COUNT = "switch_ports_count";    

    /**
     * A singular link family with name, id and icon only and no count, like NPV_SWITCH and
     * NATIVE_SWITCH above.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String RAID_ARRAY = "raid_array";

    @ColumnMetadata(cassandraType = "text")
    public static final String RAID_ARRAY_ID = "raid_array_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String RAID_ARRAY_ICON = "raid_array_icon";
    
    /* parent id, so that if there is a json object containing id of string type, like in case of display names,
     * this field can be used to filter the parent details by id */
    @ColumnMetadata(cassandraType = "timeuuid")
    public static final String PARENT_ID = "parent_id";
    
    /**
     * Name of the parent entity (for example, storage system name for volumes/pools/ports).
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String PARENT_NAME = "parent_name";

    /**
     * Text, while PARENT_ID above is a timeuuid, so the two cannot be compared without converting
     * one to the other's form.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String PARENT_NAME_ID = "parent_name_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String PARENT_NAME_ICON = "parent_name_icon";
    
    /**
     * Literals in this region are abbreviated (be_stor_disks for BACK_END_STORAGE_DISKS), so a
     * query or stored row has to use the literal, not a form derived from the constant name.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String BACK_END_STORAGE_DISKS = "be_stor_disks";

    @ColumnMetadata(cassandraType = "text")
    public static final String BACK_END_STORAGE_DISKS_ID = "be_stor_disks_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String BACK_END_STORAGE_DISKS_ICON = "be_stor_disks_icon";
    
    @ColumnMetadata(cassandraType = "text")
    public static final String COPIES = "copies";

    @ColumnMetadata(cassandraType = "text")
    public static final String COPIES_ID = "copies_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String COPIES_ICON = "copies_icon";
    
    
    /**
     * The literal prefix stor_virt is shared with STORAGE_VIRTUAL_MACHINE (stor_virt_machine), so
     * a prefix match on stor_virt picks up both.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String STORAGE_VIRTUALIZER = "stor_virt";

    @ColumnMetadata(cassandraType = "text")
    public static final String STORAGE_VIRTUALIZER_ID = "stor_virt_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String STORAGE_VIRTUALIZER_ICON = "stor_virt_icon";
    
    /*displays name of storage virtual machine for NetApp. */
    @ColumnMetadata(cassandraType = "text")
    public static final String STORAGE_VIRTUAL_MACHINE = "stor_virt_machine";   
    
    /* Virtualizer Disk of a volume (with link to volume list) */
    @ColumnMetadata(cassandraType = "text")
    public static final String VIRTUALIZER_DISK = "virt_disk";

    /**
     * The text id paired with VIRTUALIZER_DISK. Like the other _id columns in the link families it
     * is text, not timeuuid.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String VIRTUALIZER_DISK_ID = "virt_disk_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String VIRTUALIZER_DISK_ICON = "virt_disk_icon";
    
    /**
     * The back-end storage system, pool and volume families each have the usual name, id and icon.
     * Only the storage system adds an _os_type smallint.
     */
    @ColumnMetadata(cassandraType ="text")
    public static final String BACK_END_STORAGE_SYSTEM = "be_stor_sys";
    
    @ColumnMetadata(cassandraType ="text")
    public static final String BACK_END_STORAGE_SYSTEM_ID = "be_stor_sys_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String BACK_END_STORAGE_SYSTEM_ICON = "be_stor_sys_icon";

    /**
     * A smallint code, whereas OS_TYPE later is text and OS_TYPES a set<smallint>. The same notion
     * appears in three shapes, so a value copied between them needs converting.
     */
    @ColumnMetadata(cassandraType = "smallint")
    public static final String BACK_END_STORAGE_SYSTEM_OS_TYPE = "be_stor_sys_os_type";
    
    @ColumnMetadata(cassandraType ="text")
    public static final String BACK_END_POOL = "be_pool";
    
    @ColumnMetadata(cassandraType ="text")
    public static final String BACK_END_POOL_ID = "be_pool_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String BACK_END_POOL_ICON = "be_pool_icon";
    
    @ColumnMetadata(cassandraType ="text")
    public static final String BACK_END_VOLUME = "be_volume";
    
    @ColumnMetadata(cassandraType ="text")
    public static final String BACK_END_VOLUME_ID = "be_volume_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String BACK_END_VOLUME_ICON = "be_volume_icon";
    
    /**
     * The virtualizer storage system family mirrors the back-end one, including its own smallint
     * _os_type.
     */
    @ColumnMetadata(cassandraType ="text")
    public static final String VIRTUALIZER_STORAGE_SYSTEM = "virt_stor_sys";
    
    @ColumnMetadata(cassandraType ="text")
    public static final String VIRTUALIZER_STORAGE_SYSTEM_ID = "virt_stor_sys_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String VIRTUALIZER_STORAGE_SYSTEM_ICON = "virt_stor_sys_icon";
    
    @ColumnMetadata(cassandraType = "smallint")
    public static final String VIRTUALIZER_STORAGE_SYSTEM_OS_TYPE = "virt_stor_sys_os_type";
    
    @ColumnMetadata(cassandraType ="text")
    public static final String VIRTUALIZER_POOL = "virt_pool";
    
    @ColumnMetadata(cassandraType ="text")
    public static final String VIRTUALIZER_POOL_ID = "virt_pool_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String VIRTUALIZER_POOL_ICON = "virt_pool_icon";
    
    /**
     * Hypervisor, plural hypervisors and hypervisor cluster each get name, id and icon. None of
     * the three has a count column.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String HYPERVISOR = "hypervisor";
    
    @ColumnMetadata(cassandraType = "text")
    public static final String HYPERVISOR_ID = "hypervisor_id";
            
    @ColumnMetadata(cassandraType = "smallint")
    public static final String HYPERVISOR_ICON = "hypervisor_icon";
    
    @ColumnMetadata(cassandraType = "text")
    public static final String HYPERVISORS = "hypervisors";
    
    @ColumnMetadata(cassandraType = "text")
    public static final String HYPERVISORS_ID = "hypervisors_id";
            
    @ColumnMetadata(cassandraType = "smallint")
    public static final String HYPERVISORS_ICON = "hypervisors_icon";
    
    @ColumnMetadata(cassandraType = "text")
    public static final String HYPERVISOR_CLUSTER = "hypervisor_cluster";
    
    @ColumnMetadata(cassandraType = "text")
    public static final String HYPERVISOR_CLUSTER_ID = "hypervisor_cluster_id";
    
    @ColumnMetadata(cassandraType = "smallint")
    public static final String HYPERVISOR_CLUSTER_ICON = "hypervisor_cluster_icon";
    
    /** name of the cluster in text format. it is the Storwize cluster global uuid/name or hypervisor datacenter
     * uuid/name or vmware esx uuid/name. */
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    public static final String CLUSTER = "cluster";

    /**
     * CLUSTER_ID is text like the other _id columns. CLUSTER_ID_ALIAS below is a second text
     * identifier kept beside it.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String CLUSTER_ID = "cluster_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String CLUSTER_ICON = "cluster_icon";

    @ColumnMetadata(cassandraType = "text")
    public static final String CLUSTER_ID_ALIAS = "cluster_id_alias";

    /**
     * tinyint, so at most 127 canisters can be recorded. The canister status that follows uses the
     * status-plus-label pair.
     */
    @ColumnMetadata(cassandraType = "tinyint")
    public static final String CANISTERS = "canisters";

    /**
     * Status is a smallint code and its _label a text value. Probe, connection, performance
     * monitor, events, battery and power supply status use the same pair, and writing one without
     * the other leaves the label out of step with the code.
     */
    @ColumnMetadata(cassandraType = "smallint")
    public static final String CANISTER_STATUS = "canister_status";

    @ColumnMetadata(cassandraType = "text")
    public static final String CANISTER_STATUS_LABEL = "canister_status_label";
    
    /**
     * probe interval (in minutes) of components being scheduled for probes on a
     * device.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String PROBE_SCHEDULE = "probe_sched";

    /**
     * Status of last probe run on a backend device.
     */
    @ColumnMetadata(cassandraType = "smallint", snapshot = true)
    public static final String PROBE_STATUS = "probe_status";

    /** Label of status of last probe run on a backend device.
     * Supports configuration users to add custom labels. 
     */
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    public static final String PROBE_STATUS_LABEL = "probe_status_label";

    /**
     * Connection status of probe on a backend device.
     */
    @ColumnMetadata(cassandraType = "smallint", snapshot = true)
    public static final String CONNECTION_STATUS = "connection_status";

    /**
     * Label of status of probe on a backend device.
     */
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    public static final String CONNECTION_STATUS_LABEL = "connection_status_label";

    /**
     * Status of performance monitoring on a backend device.
     */
    @ColumnMetadata(cassandraType = "smallint", snapshot = true)
    public static final String PERFORMANCE_MONITOR_STATUS = "pm_status";

    /** Label of status of performance monitoring on a backend device.
     * Supports configuration users to add custom labels. 
     */
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    public static final String PERFORMANCE_MONITOR_STATUS_LABEL = "pm_status_label";

    /**
     * Status of data collection on a backend device.
     */
    @ColumnMetadata(cassandraType = "smallint", snapshot = true)
    public static final String DATA_COLLECTION = "data_collection";

    /** Label of status of data collection on a backend device.
     * Supports configuration users to add custom labels. 
     */
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    public static final String DATA_COLLECTION_LABEL = "data_collection_label";

    /** Status details of data collection */
    @ColumnMetadata(cassandraType = "text")
    public static final String DATA_COLLECTION_STATUS = "data_collection_status";

    /**
     * type of data collection on a backend device.
     */
    @ColumnMetadata(cassandraType = "tinyint")
    public static final String DATA_COLLECTION_TYPE = "data_collection_type";
    
    /**
     * events status of component (null - no events, 0 -info events, 1 -warning, 2 -critical).
     */
    @ColumnMetadata(cassandraType = "smallint")
    public static final String EVENTS_STATUS = "events_status";

    /** Label of events status.
     * Supports configuration users to add custom labels. 
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String EVENTS_STATUS_LABEL = "events_status_label";

    /**
     * Performance monitor interval (in minutes) for resources (CPU/SPU, Ports,
     * Volumes).
     */
    @ColumnMetadata(cassandraType = "tinyint", snapshot = true)
    public static final String PERFORMANCE_MONITOR_INTERVAL_MIN = "pm_int";

    /**
     * Text rather than bigint, unlike the _bytes capacity columns below, so its values sort and
     * compare as characters.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String ZERO_CAPACITY = "zero_cap";
    
    @ColumnMetadata(cassandraType = "text")
    public static final String GEO = "geo";
    
    @ColumnMetadata(cassandraType = "text")
    public static final String IBLOCK = "iblock";
    
    /**
     * A CQL boolean column that was never written reads back as null, not false, so callers see
     * three states.
     */
    @ColumnMetadata(cassandraType = "boolean")
    public static final String IS_LOCAL = "is_local";
    
    /**
     * Both trial columns are millisecond timestamps, so a trial's length is their difference: 30
     * days is 2,592,000,000 ms.
     */
    @ColumnMetadata(cassandraType ="timestamp")
    public static final String TRIAL_END_DATE = "trial_end_date";
    
    @ColumnMetadata(cassandraType ="timestamp")
    public static final String TRIAL_START_DATE = "trial_start_date";
    
	//Icon for replication policy
	@ColumnMetadata(cassandraType = "smallint")
	public static final String REPLICATION_POLICY_ICON = "replication_policy_icon";
	
	//Icon for volume group snapshot policy
	@ColumnMetadata(cassandraType ="smallint")
    public static final String VG_SNAPSHOT_ICON = "vg_snapshot_icon";
    
    //capacity
    @ColumnMetadata(cassandraType = "bigint", metric = 1403, snapshot = true)
    public static final String RAW_CAPACITY_BYTES = "raw_cap_bytes";    
    /**
     * Shares metric id 1416 with USABLE_CAPACITY_BYTES further down, so a search by metric id
     * finds both constants. Like RAW_CAPACITY_BYTES above, it is also marked snapshot = true.
     */
    @ColumnMetadata(cassandraType = "bigint", metric = 1416, snapshot = true)
    public static final String CAPACITY_BYTES = "cap_bytes";
    /**
     * A bigint capacity holds up to 9,223,372,036,854,775,807 bytes, about 8 EiB.
     */
    @ColumnMetadata(cassandraType = "bigint", metric = 1407)
    public static final String AVAILABLE_CAPACITY_BYTES = "avail_cap_bytes";
    /**
     * Metric ids are not assigned in declaration order. Here 1407 is followed by 1662, 1660, 1668,
     * 1678 and 1663 before the list returns to 1408.
     */
    @ColumnMetadata(cassandraType = "bigint", metric = 1662)
    public static final String AVAILABLE_SYSTEM_CAPACITY_BYTES = "avail_sys_cap_bytes";
    /**
     * float keeps about seven significant digits, so a percentage of 100/3 is stored as 33.333332.
     * Comparisons on these columns have to allow for that rounding.
     */
    @ColumnMetadata(cassandraType = "float", metric = 1660)
    public static final String AVAILABLE_CAPACITY_PERCENT = "avail_cap_per";
    @ColumnMetadata(cassandraType = "float", metric = 1668)
    public static final String CAPACITY_SAVINGS_PERCENT = "capacity_sav_per";
    @ColumnMetadata(cassandraType = "float", metric = 1678)
    public static final String THIN_PROVISIONED_SAVINGS_PERCENT = "thin_provisioned_sav_per";
    @ColumnMetadata(cassandraType = "float", metric = 1663)
    public static final String AVAILABLE_SYSTEM_CAPACITY_PERCENT = "avail_sys_cap_per";
    @ColumnMetadata(cassandraType = "bigint", metric = 1408)
    public static final String USED_CAPACITY_BYTES = "used_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1409)
    public static final String UNRESERVED_CAPACITY_BYTES = "unreserv_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1410)
    public static final String RESERVED_CAPACITY_BYTES = "reserv_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1411)
    public static final String PROVISIONED_CAPACITY_BYTES = "provisioned_cap_bytes";
    /**
     * A ratio held as a float, not a percentage. The ratio columns use ids 1671 to 1673, 1676 and
     * 1677, apart from the percentages.
     */
    @ColumnMetadata(cassandraType = "float", metric = 1676)
    public static final String DATA_REDUCTION_RATIO = "data_reduction_ratio";
    @ColumnMetadata(cassandraType = "float", metric = 1677)
    public static final String TOTAL_SAVINGS_RATIO = "total_savings_ratio";
    /**
     * Mapped and unmapped bytes take consecutive metric ids 1412 and 1413. Their percentages are
     * MAPPED_CAPACITY_PERCENT at 1479 and UNMAPPED_CAPACITY_PERCENT at 1608.
     */
    @ColumnMetadata(cassandraType = "bigint", metric = 1412)
    public static final String MAPPED_CAPACITY_BYTES = "mapped_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1413)
    public static final String UNMAPPED_CAPACITY_BYTES = "unmapped_cap_bytes";
    /**
     * Read and write cache sizes continue the run at 1414 and 1415, just below the 1416 that
     * CAPACITY_BYTES holds.
     */
    @ColumnMetadata(cassandraType = "bigint", metric = 1414)
    public static final String READ_CACHE_BYTES = "read_cache_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1415)
    public static final String WRITE_CACHE_BYTES = "write_cache_bytes";
    /**
     * Metric 1461 sits between 1415 and 1417 here, so an id cannot be inferred from its
     * neighbours; read the annotation instead.
     */
    @ColumnMetadata(cassandraType = "bigint", metric = 1461)
    public static final String USED_VOLUME_CAPACITY_BYTES = "used_vol_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1417)
    public static final String UNUSED_VOLUME_CAPACITY_BYTES = "unused_vol_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1418)
    public static final String RESERVED_VOLUME_CAPACITY_BYTES = "reserved_vol_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1419)
    public static final String OVERPROVISIONED_CAPACITY_BYTES = "overprovisioned_cap_bytes";
    /**
     * Drive class capacities use ids 1499, 1420, 1421, 1496, 1422 and 1423 for SCM, tier 0 flash,
     * tier 1 flash, tier 2 flash, enterprise HDD and nearline HDD, in that order.
     */
    @ColumnMetadata(cassandraType = "bigint", metric = 1499)
    public static final String SCM_CAPACITY_BYTES = "scm_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1420)
    public static final String TIER_0_FLASH_CAPACITY_BYTES = "t0_flash_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1421)
    public static final String TIER_1_FLASH_CAPACITY_BYTES = "t1_flash_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1496)
    public static final String TIER_2_FLASH_CAPACITY_BYTES = "t2_flash_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1422)
    public static final String ENTERPRISE_HDD_CAPACITY_BYTES = "ent_hdd_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1423)
    public static final String NEARLINE_HDD_CAPACITY_BYTES = "nl_hdd_cap_bytes";
    



	/**
	 * Available counterparts sit four above the capacity id for tier 0 flash, tier 1 flash,
	 * enterprise and nearline (1420 to 1424, 1423 to 1427). SCM pairs 1499 with 1500 and tier 2
	 * flash pairs 1496 with 1498, so no fixed offset links the two sets.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1500)
	public static final String SCM_AVAILABLE_CAPACITY_BYTES = "scm_avail_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1424)
	public static final String TIER_0_FLASH_AVAILABLE_CAPACITY_BYTES = "t0_flash_avail_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1425)
	public static final String TIER_1_FLASH_AVAILABLE_CAPACITY_BYTES = "t1_flash_avail_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1498)
	public static final String TIER_2_FLASH_AVAILABLE_CAPACITY_BYTES = "t2_flash_avail_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1426)
	public static final String ENTERPRISE_HDD_AVAILABLE_CAPACITY_BYTES = "ent_hdd_avail_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1427)
	public static final String NEARLINE_HDD_AVAILABLE_CAPACITY_BYTES = "nl_hdd_avail_cap_bytes";

	/**
	 * A size in bytes rather than an amount of capacity, yet it uses the same bigint-with-metric
	 * form, as GRAIN_SIZE_BYTES does.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1428)
	public static final String EXTENT_SIZE_BYTES = "extent_size_bytes";

	/**
	 * Written and unused capacity take 1429 and 1430. WRITTEN_CAPACITY_PERCENT uses 1470 and
	 * USED_WRITTEN_CAPACITY_BYTES uses 1438.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1429)
	public static final String WRITTEN_CAPACITY_BYTES = "written_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1430)
	public static final String UNUSED_CAPACITY_BYTES = "unused_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1431)
	public static final String GRAIN_SIZE_BYTES = "grain_size_bytes";

	/**
	 * Each memory pool gets a total and then a used column on consecutive ids: mirroring 1432 and
	 * 1433, flashcopy 1434 and 1435, remote copy 1436 and 1437.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1432)
	public static final String TOTAL_MIRRORING_MEMORY_BYTES = "total_mirror_mem_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1433)
	public static final String USED_MIRRORING_MEMORY_BYTES = "used_mirror_mem_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1434)
	public static final String TOTAL_FLASHCOPY_MEMORY_BYTES = "total_flashcopy_mem_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1435)
	public static final String USED_FLASHCOPY_MEMORY_BYTES = "used_flashcopy_mem_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1436)
	public static final String TOTAL_REMOTE_COPY_MEMORY_BYTES = "total_remote_copy_mem_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1437)
	public static final String USED_REMOTE_COPY_MEMORY_BYTES = "used_remote_copy_mem_bytes";

	/**
	 * One of the few capacity columns also marked snapshot = true, together with
	 * RAW_CAPACITY_BYTES and CAPACITY_BYTES.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1439, snapshot = true)
	public static final String DDM_CAPACITY_BYTES = "ddm_cap_bytes";

	/**
	 * DRIVE_CAPACITY_BYTES (1442) and DRIVE_CAPACITY_FROM_STORAGE_SYSTEM_BYTES (1469) are separate
	 * columns with separate ids, so one can be written without the other.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1442)
	public static final String DRIVE_CAPACITY_BYTES = "drive_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1469)
	public static final String DRIVE_CAPACITY_FROM_STORAGE_SYSTEM_BYTES = "drive_cap_from_stor_sys_bytes";

	/**
	 * SAN mapped and used capacity take consecutive ids 1443 and 1444.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1443)
	public static final String MAPPED_SAN_CAPACITY_BYTES = "mapped_san_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1444)
	public static final String USED_SAN_CAPACITY_BYTES = "used_san_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1445)
	public static final String AVAILABLE_DRIVE_CAPACITY_BYTES = "avail_drive_cap_bytes";

	/**
	 * File system capacity, the variant from storage systems and the available amount take 1446,
	 * 1447 and 1448 in order. The used amount is 1459 and its percentage 1659.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1446)
	public static final String FILE_SYSTEM_CAPACITY_BYTES = "file_sys_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1447)
	public static final String FILE_SYSTEM_CAPACITY_FROM_STORAGE_SYSTEMS_BYTES = "file_sys_cap_from_stor_sys_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1448)
	public static final String AVAILABLE_FILE_SYSTEM_CAPACITY_BYTES = "avail_file_sys_cap_bytes";

	/**
	 * Swap, trace file and RAM sizes (1449, 1450, 1451) are byte counts held the same way as
	 * capacities.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1449)
	public static final String SWAP_CAPACITY_BYTES = "swap_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1450)
	public static final String TRACE_FILE_SIZE_BYTES = "trace_file_size_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1451)
	public static final String RAM_BYTES = "ram_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1453)
	public static final String VOLUME_GROUP_CAPACITY_BYTES = "volume_group_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1455)
	public static final String EXTERNAL_POOL_USED_CAPACITY_BYTES = "external_pool_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1456)
	public static final String PHYSICAL_CAPACITY_BYTES = "phy_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1456)
	public static final String AVAILABLE_PHYSICAL_CAPACITY_BYTES = "avail_phy_cap_bytes";

	/**
	 * Quota and limit columns come in soft and hard pairs on consecutive ids: 1463 and 1464 for
	 * quotas, 1465 and 1466 for limits. CAPACITY_QUOTA_BYTES here is a single 1457.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1457)
	public static final String CAPACITY_QUOTA_BYTES = "cap_quota_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1458)
	public static final String LOGICAL_VOLUME_CAPACITY_BYTES = "logical_vol_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1459)
	public static final String USED_FILE_SYSTEM_CAPACITY_BYTES = "used_file_sys_cap_bytes";

	@ColumnMetadata(cassandraType = "float", metric = 1659)
	public static final String USED_FILE_SYSTEM_CAPACITY_PERCENT = "used_file_sys_cap_per";

	@ColumnMetadata(cassandraType = "bigint", metric = 1462)
	public static final String INACTIVE_USED_CAPACITY_BYTES = "inactive_used_cap_bytes";

	/**
	 * Soft capacity is 1452 and its available amount 1454, with 1453 belonging to
	 * VOLUME_GROUP_CAPACITY_BYTES declared above.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1452)
	public static final String SOFT_CAPACITY_BYTES = "soft_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1454)
	public static final String AVAILABLE_SOFT_CAPACITY_BYTES = "avail_soft_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1463)
	public static final String SOFT_QUOTA_BYTES = "soft_quota_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1464)
	public static final String HARD_QUOTA_BYTES = "hard_quota_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1465)
	public static final String CAPACITY_SOFT_LIMIT_BYTES = "cap_soft_limit_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1466)
	public static final String CAPACITY_HARD_LIMIT_BYTES = "cap_hard_limit_bytes";

	/**
	 * A boolean flag with snapshot = true and no metric id, unlike the capacity columns around it.
	 */
	@ColumnMetadata(cassandraType = "boolean", snapshot = true)
	public static final String IS_DATA_REDUCTION = "is_data_reduction";

	@ColumnMetadata(cassandraType = "bigint", metric = 1467)
	public static final String DATA_REDUCTION_SAVINGS_BYTES = "data_reduct_sav_bytes";

	/**
	 * The unallocated volume space pair uses 1530 and 1531, outside the 14xx run of its
	 * neighbours.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1530)
	public static final String UNALLOCATABLE_VOLUME_SPACE_BYTES = "unalloc_vol_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1531)
	public static final String REMAINING_UNALLOCATED_VOLUME_SPACE_BYTES = "remain_unalloc_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1468)
	public static final String OVERHEAD_CAPACITY_BYTES = "overhead_cap_bytes";

	/**
	 * Repository capacity, its available amount and the written capacity limit use 1404, 1405 and
	 * 1406, just after RAW_CAPACITY_BYTES at 1403.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1404)
	public static final String REPOSITORY_CAPACITY_BYTES = "repository_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1405)
	public static final String AVAILABLE_REPOSITORY_CAPACITY_BYTES = "avail_repository_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1406)
	public static final String WRITTEN_CAPACITY_LIMIT_BYTES = "written_cap_limit_bytes";

	/**
	 * Ids here run 1438, 1441, 1440, and 1439 is DDM_CAPACITY_BYTES above, another place where
	 * declaration order and id order differ.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1438)
	public static final String USED_WRITTEN_CAPACITY_BYTES = "used_written_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1441)
	public static final String AVAILABLE_VOLUME_CAPACITY_BYTES = "avail_vol_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1440)
	public static final String AVAILABLE_WRITTEN_CAPACITY_BYTES = "avail_written_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1460)
	public static final String EXTERNAL_USED_CAPACITY_BYTES = "external_used_cap_bytes";

	/**
	 * There are three compression savings columns: general at 1494, drive at 1533 and pool at
	 * 1674. Their percentages are 1476, 1473 and 1675 respectively.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1494)
	public static final String COMPRESSION_SAVINGS_BYTES = "comp_sav_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1533)
	public static final String DRIVE_COMPRESSION_SAVINGS_BYTES = "drive_comp_sav_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1674)
	public static final String POOL_COMPRESSION_SAVINGS_BYTES = "pool_compression_sav_bytes";

	/**
	 * A float percentage on metric 1675, directly after the pool savings bytes at 1674.
	 */
	@ColumnMetadata(cassandraType = "float", metric = 1675)
	public static final String POOL_COMPRESSION_SAVINGS_PERCENT = "pool_compression_sav_per";

	/**
	 * Compression ratios use 1671 for the total, 1672 for drive and 1673 for pool, although they
	 * are declared drive, pool, total.
	 */
	@ColumnMetadata(cassandraType = "float", metric = 1672)
	public static final String DRIVE_COMPRESSION_RATIO = "drive_compression_ratio";

	@ColumnMetadata(cassandraType = "float", metric = 1673)
	public static final String POOL_COMPRESSION_RATIO = "pool_compression_ratio";

	@ColumnMetadata(cassandraType = "float", metric = 1671)
	public static final String TOTAL_COMPRESSION_RATIO = "total_compression_ratio";

	/**
	 * Deduplication savings at 1495 sits next to compression at 1494. The matching percentage is
	 * 1477.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1495)
	public static final String DEDUPLICATION_SAVINGS_BYTES = "dedup_sav_bytes";

	/**
	 * TOTAL_CAPACITY_BYTES has 1563, while CAPACITY_BYTES holds 1416; they are separate columns.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1563)
	public static final String TOTAL_CAPACITY_BYTES = "total_cap_bytes";

	/**
	 * Ids 1501 to 1503 cover the capacity to license and the monitored and unmonitored back-end
	 * amounts. Monitored and unmonitored are two columns, not one column with a flag.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1501)
	public static final String CAPACITY_TO_BE_LICENSED_BYTES = "cap_to_be_licensed_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1502)
	public static final String MONITORED_BACK_END_CAPACITY_BYTES = "monitored_back_end_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1503)
	public static final String UNMONITORED_BACK_END_CAPACITY_BYTES = "unmonitored_back_end_cap_bytes";

	/**
	 * Source and target allocated bytes take 1504 and 1505, then volume capacity 1506 and used
	 * volume space 1507.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1504)
	public static final String SOURCE_ALLOCATED_BYTES = "source_allocated_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1505)
	public static final String TARGET_ALLOCATED_BYTES = "target_allocated_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1506)
	public static final String VOLUME_CAPACITY_BYTES = "vol_capacity_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1507)
	public static final String USED_VOLUME_SPACE_BYTES = "used_vol_space_bytes";

	/**
	 * Block, file and object capacities take consecutive ids 1508, 1509 and 1510. The block family
	 * later adds available, used and provisioned at 1560 to 1562.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1508)
	public static final String BLOCK_CAPACITY_BYTES = "block_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1509)
	public static final String FILE_CAPACITY_BYTES = "file_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1510)
	public static final String OBJECT_CAPACITY_BYTES = "object_cap_bytes";

	/**
	 * Protection amounts run 1513 to 1520: primary, protected, locally protected, synchronous
	 * protected, asynchronous protected, not protected, copies of local data and flash copy.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1513)
	public static final String PRIMARY_DATA_BYTES = "primary_data_bytes";
	
	@ColumnMetadata(cassandraType = "bigint", metric = 1514)
	public static final String PROTECTED_BYTES = "protected_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1515)
	public static final String PROTECTED_LOCALLY_BYTES = "protected_locally_bytes";

	/**
	 * A second run covers synchronous 1524, asynchronous 1525, vdisk mirror 1526, hyper swap 1527,
	 * protected hyper swap 1528 and copies of remote data 1529, declared mixed in with the first
	 * run.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1524)
	public static final String SYNCHRONOUS_BYTES = "sync_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1525)
	public static final String ASYNCHRONOUS_BYTES = "async_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1526)
	public static final String VDISK_MIRROR_BYTES = "vdisk_mirror_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1527)
	public static final String HYPER_SWAP_BYTES = "hyper_swap_bytes";
	
	@ColumnMetadata(cassandraType = "bigint", metric = 1528)
	public static final String PROTECTED_HYPER_SWAP_BYTES = "protected_hyper_swap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1516)
	public static final String PROTECTED_SYNCHRONOUS_BYTES = "protected_sync_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1517)
	public static final String PROTECTED_ASYNCHRONOUS_BYTES = "protected_async_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1518)
	public static final String NOT_PROTECTED_BYTES = "not_protected_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1519)
	public static final String COPIES_OF_LOCAL_DATA_BYTES = "copies_of_local_data_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1529)
	public static final String COPIES_OF_REMOTE_DATA_BYTES = "copies_of_remote_data_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1520)
	public static final String FLASH_COPY_BYTES = "flash_copy_bytes";

	/**
	 * Reclaimable capacity is 1542 with its percentage at 1545. Non-reclaimable is 1546 with 1547,
	 * and total allocated at 1548 sits just before the per-tier reclaimable ids.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1542)
	public static final String RECLAIMABLE_CAPACITY_BYTES = "reclaimable_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1546)
	public static final String NON_RECLAIMABLE_CAPACITY_BYTES = "non_reclaimable_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1548)
	public static final String TOTAL_ALLOCATED_CAPACITY_BYTES = "total_allocated_cap_bytes";

	/**
	 * Reclaimable capacity for tier n takes metric 1549 + n, so tier 0 is 1549, tier 7 is 1556 and
	 * tier 9 is 1558. The not-tiered remainder follows at 1559.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1549)
	public static final String RECLAIMABLE_TIER_0_CAPACITY_BYTES = "reclaimable_tier_0_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1550)
	public static final String RECLAIMABLE_TIER_1_CAPACITY_BYTES = "reclaimable_tier_1_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1551)
	public static final String RECLAIMABLE_TIER_2_CAPACITY_BYTES = "reclaimable_tier_2_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1552)
	public static final String RECLAIMABLE_TIER_3_CAPACITY_BYTES = "reclaimable_tier_3_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1553)
	public static final String RECLAIMABLE_TIER_4_CAPACITY_BYTES = "reclaimable_tier_4_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1554)
	public static final String RECLAIMABLE_TIER_5_CAPACITY_BYTES = "reclaimable_tier_5_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1555)
	public static final String RECLAIMABLE_TIER_6_CAPACITY_BYTES = "reclaimable_tier_6_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1556)
	public static final String RECLAIMABLE_TIER_7_CAPACITY_BYTES = "reclaimable_tier_7_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1557)
	public static final String RECLAIMABLE_TIER_8_CAPACITY_BYTES = "reclaimable_tier_8_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1558)
	public static final String RECLAIMABLE_TIER_9_CAPACITY_BYTES = "reclaimable_tier_9_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1559)
	public static final String RECLAIMABLE_NOT_TIERED_CAPACITY_BYTES = "reclaimable_not_tiered_cap_bytes";

	/**
	 * Inactive and orphaned capacity take 1543 and 1544, between reclaimable 1542 and its
	 * percentage 1545.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1543)
	public static final String INACTIVE_CAPACITY_BYTES = "inactive_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1544)
	public static final String ORPHANED_CAPACITY_BYTES = "orphaned_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1560)
	public static final String BLOCK_AVAILABLE_CAPACITY_BYTES = "block_avail_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1561)
	public static final String BLOCK_USED_CAPACITY_BYTES = "block_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1562)
	public static final String BLOCK_PROVISIONED_CAPACITY_BYTES = "block_provisioned_cap_bytes";

	/**
	 * Each category gets a used id and then a provisioned id, used odd and provisioned even:
	 * flashcopy 1565/1566, primary 1567/1568, remote mirrors 1569/1570, vdisk mirrors 1571/1572,
	 * copy 1573/1574, file 1575/1576.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1565)
	public static final String FLASHCOPY_USED_CAPACITY_BYTES = "flashcopy_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1566)
	public static final String FLASHCOPY_PROVISIONED_CAPACITY_BYTES = "flashcopy_provisioned_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1567)
	public static final String PRIMARY_USED_CAPACITY_BYTES = "primary_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1568)
	public static final String PRIMARY_PROVISIONED_CAPACITY_BYTES = "primary_provisioned_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1569)
	public static final String REMOTE_MIRRORS_USED_CAPACITY_BYTES = "remote_mirrors_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1570)
	public static final String REMOTE_MIRRORS_PROVISIONED_CAPACITY_BYTES = "remote_mirrors_provisioned_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1571)
	public static final String VDISK_MIRRORS_USED_CAPACITY_BYTES = "vdisk_mirrors_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1572)
	public static final String VDISK_MIRRORS_PROVISIONED_CAPACITY_BYTES = "vdisk_mirrors_provisioned_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1573)
	public static final String COPY_USED_CAPACITY_BYTES = "copy_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1574)
	public static final String COPY_PROVISIONED_CAPACITY_BYTES = "copy_provisioned_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1575)
	public static final String FILE_USED_CAPACITY_BYTES = "file_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1576)
	public static final String FILE_PROVISIONED_CAPACITY_BYTES = "file_provisioned_cap_bytes";

	/**
	 * Available capacity for tier n takes 1582 + n, so tier 3 is 1585 and tier 9 is 1591.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1582)
	public static final String TIER_0_AVAILABLE_CAPACITY_BYTES = "tier_0_avail_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1583)
	public static final String TIER_1_AVAILABLE_CAPACITY_BYTES = "tier_1_avail_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1584)
	public static final String TIER_2_AVAILABLE_CAPACITY_BYTES = "tier_2_avail_cap_bytes";
	
	@ColumnMetadata(cassandraType = "bigint", metric = 1585)
	public static final String TIER_3_AVAILABLE_CAPACITY_BYTES = "tier_3_avail_cap_bytes";
    



    @ColumnMetadata(cassandraType = "bigint",metric=1586)
    public static final String TIER_4_AVAILABLE_CAPACITY_BYTES = "tier_4_avail_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1587)
    public static final String TIER_5_AVAILABLE_CAPACITY_BYTES = "tier_5_avail_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1588)
    public static final String TIER_6_AVAILABLE_CAPACITY_BYTES = "tier_6_avail_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1589)
    public static final String TIER_7_AVAILABLE_CAPACITY_BYTES = "tier_7_avail_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1590)
    public static final String TIER_8_AVAILABLE_CAPACITY_BYTES = "tier_8_avail_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1591)
    public static final String TIER_9_AVAILABLE_CAPACITY_BYTES = "tier_9_avail_cap_bytes";

    // Tiered used capacity columns

    @ColumnMetadata(cassandraType = "bigint",metric=1592)
    public static final String TIER_0_USED_CAPACITY_BYTES = "tier_0_used_cap_bytes";

    /**
     * Used capacity for tier n takes 1592 + n, so this tier 1 column is 1593 and tier 9 is 1601.
     */
    @ColumnMetadata(cassandraType = "bigint",metric=1593)
    public static final String TIER_1_USED_CAPACITY_BYTES = "tier_1_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1594)
    public static final String TIER_2_USED_CAPACITY_BYTES = "tier_2_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1595)
    public static final String TIER_3_USED_CAPACITY_BYTES = "tier_3_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1596)
    public static final String TIER_4_USED_CAPACITY_BYTES = "tier_4_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1597)
    public static final String TIER_5_USED_CAPACITY_BYTES = "tier_5_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1598)
    public static final String TIER_6_USED_CAPACITY_BYTES = "tier_6_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1599)
    public static final String TIER_7_USED_CAPACITY_BYTES = "tier_7_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1600)
    public static final String TIER_8_USED_CAPACITY_BYTES = "tier_8_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1601)
    public static final String TIER_9_USED_CAPACITY_BYTES = "tier_9_used_cap_bytes";

    // Tiered used capacity primary columns

    @ColumnMetadata(cassandraType = "bigint",metric=1609)
    public static final String TIER_0_PRIMARY_USED_CAPACITY_BYTES = "tier_0_primary_used_cap_bytes";

    /**
     * Primary used capacity for tier n takes 1609 + n, from 1609 for tier 0 to 1618 for tier 9.
     */
    @ColumnMetadata(cassandraType = "bigint",metric=1610)
    public static final String TIER_1_PRIMARY_USED_CAPACITY_BYTES = "tier_1_primary_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1611)
    public static final String TIER_2_PRIMARY_USED_CAPACITY_BYTES = "tier_2_primary_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1612)
    public static final String TIER_3_PRIMARY_USED_CAPACITY_BYTES = "tier_3_primary_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1613)
    public static final String TIER_4_PRIMARY_USED_CAPACITY_BYTES = "tier_4_primary_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1614)
    public static final String TIER_5_PRIMARY_USED_CAPACITY_BYTES = "tier_5_primary_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1615)
    public static final String TIER_6_PRIMARY_USED_CAPACITY_BYTES = "tier_6_primary_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1616)
    public static final String TIER_7_PRIMARY_USED_CAPACITY_BYTES = "tier_7_primary_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1617)
    public static final String TIER_8_PRIMARY_USED_CAPACITY_BYTES = "tier_8_primary_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1618)
    public static final String TIER_9_PRIMARY_USED_CAPACITY_BYTES = "tier_9_primary_used_cap_bytes";

    // Tiered provisioned capacity primary columns

    @ColumnMetadata(cassandraType = "bigint",metric=1619)
    public static final String TIER_0_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_0_primary_provisioned_cap_bytes";

    /**
     * Primary provisioned capacity for tier n takes 1619 + n, running from 1619 to 1628.
     */
    @ColumnMetadata(cassandraType = "bigint",metric=1620)
    public static final String TIER_1_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_1_primary_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1621)
    public static final String TIER_2_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_2_primary_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1622)
    public static final String TIER_3_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_3_primary_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1623)
    public static final String TIER_4_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_4_primary_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1624)
    public static final String TIER_5_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_5_primary_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1625)
    public static final String TIER_6_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_6_primary_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1626)
    public static final String TIER_7_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_7_primary_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1627)
    public static final String TIER_8_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_8_primary_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1628)
    public static final String TIER_9_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_9_primary_provisioned_cap_bytes";

    // Tiered used capacity copy columns

    @ColumnMetadata(cassandraType = "bigint",metric=1629)
    public static final String TIER_0_COPY_USED_CAPACITY_BYTES = "tier_0_copy_used_cap_bytes";

    /**
     * Copy used capacity for tier n takes 1629 + n, so tier 5 is 1634.
     */
    @ColumnMetadata(cassandraType = "bigint",metric=1630)
    public static final String TIER_1_COPY_USED_CAPACITY_BYTES = "tier_1_copy_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1631)
    public static final String TIER_2_COPY_USED_CAPACITY_BYTES = "tier_2_copy_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1632)
    public static final String TIER_3_COPY_USED_CAPACITY_BYTES = "tier_3_copy_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1633)
    public static final String TIER_4_COPY_USED_CAPACITY_BYTES = "tier_4_copy_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1634)
    public static final String TIER_5_COPY_USED_CAPACITY_BYTES = "tier_5_copy_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1635)
    public static final String TIER_6_COPY_USED_CAPACITY_BYTES = "tier_6_copy_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1636)
    public static final String TIER_7_COPY_USED_CAPACITY_BYTES = "tier_7_copy_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1637)
    public static final String TIER_8_COPY_USED_CAPACITY_BYTES = "tier_8_copy_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1638)
    public static final String TIER_9_COPY_USED_CAPACITY_BYTES = "tier_9_copy_used_cap_bytes";

    // Tiered provisioned capacity copy columns

    @ColumnMetadata(cassandraType = "bigint",metric=1639)
    public static final String TIER_0_COPY_PROVISIONED_CAPACITY_BYTES = "tier_0_copy_provisioned_cap_bytes";

    /**
     * Copy provisioned capacity for tier n takes 1639 + n, so tier 2 is 1641.
     */
    @ColumnMetadata(cassandraType = "bigint",metric=1640)
    public static final String TIER_1_COPY_PROVISIONED_CAPACITY_BYTES = "tier_1_copy_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1641)
    public static final String TIER_2_COPY_PROVISIONED_CAPACITY_BYTES = "tier_2_copy_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1642)
    public static final String TIER_3_COPY_PROVISIONED_CAPACITY_BYTES = "tier_3_copy_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1643)
    public static final String TIER_4_COPY_PROVISIONED_CAPACITY_BYTES = "tier_4_copy_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1644)
    public static final String TIER_5_COPY_PROVISIONED_CAPACITY_BYTES = "tier_5_copy_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1645)
    public static final String TIER_6_COPY_PROVISIONED_CAPACITY_BYTES = "tier_6_copy_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1646)
    public static final String TIER_7_COPY_PROVISIONED_CAPACITY_BYTES = "tier_7_copy_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1647)
    public static final String TIER_8_COPY_PROVISIONED_CAPACITY_BYTES = "tier_8_copy_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1648)
    public static final String TIER_9_COPY_PROVISIONED_CAPACITY_BYTES = "tier_9_copy_provisioned_cap_bytes";

   // Tiered provisioned capacity columns

    @ColumnMetadata(cassandraType = "bigint",metric=1649)
    public static final String TIER_0_PROVISIONED_CAPACITY_BYTES = "tier_0_provisioned_cap_bytes";

    /**
     * Provisioned capacity for tier n takes 1649 + n and ends the tiered runs at 1658. The next
     * id, 1659, is already USED_FILE_SYSTEM_CAPACITY_PERCENT, so none of these series can grow by
     * one without picking an id elsewhere.
     */
    @ColumnMetadata(cassandraType = "bigint",metric=1650)
    public static final String TIER_1_PROVISIONED_CAPACITY_BYTES = "tier_1_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1651)
    public static final String TIER_2_PROVISIONED_CAPACITY_BYTES = "tier_2_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1652)
    public static final String TIER_3_PROVISIONED_CAPACITY_BYTES = "tier_3_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1653)
    public static final String TIER_4_PROVISIONED_CAPACITY_BYTES = "tier_4_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1654)
    public static final String TIER_5_PROVISIONED_CAPACITY_BYTES = "tier_5_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1655)
    public static final String TIER_6_PROVISIONED_CAPACITY_BYTES = "tier_6_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1656)
    public static final String TIER_7_PROVISIONED_CAPACITY_BYTES = "tier_7_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1657)
    public static final String TIER_8_PROVISIONED_CAPACITY_BYTES = "tier_8_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1658)
    public static final String TIER_9_PROVISIONED_CAPACITY_BYTES = "tier_9_provisioned_cap_bytes";

    // Snapshot and safeguarded capacity columns

    @ColumnMetadata(cassandraType = "bigint",metric=1665)
    public static final String SNAPSHOT_DATA_BYTES = "snapshot_data_bytes";

    /**
     * Snapshot metadata is 1664, yet it is declared after data at 1665. Snapshot capacity is 1666
     * and safeguarded capacity 1667.
     */
    @ColumnMetadata(cassandraType = "bigint",metric=1664)
    public static final String SNAPSHOT_METADATA_BYTES = "snapshot_metadata_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1666)
    public static final String SNAPSHOT_CAPACITY_BYTES = "snapshot_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1667)
    public static final String SAFEGUARDED_CAPACITY_BYTES = "safeguarded_cap_bytes";

    // Capacity limit columns
    @ColumnMetadata(cassandraType = "bigint",metric=1521)
    public static final String CAPACITY_LIMIT_BYTES = "cap_limit_bytes";

    /**
     * Capacity limit and capacity to limit take 1521 and 1522. The limit percentage is 1602 and
     * the adjusted used percentage 1523.
     */
    @ColumnMetadata(cassandraType = "bigint",metric=1522)
    public static final String CAPACITY_TO_LIMIT_BYTES = "cap_to_limit_bytes";

    // Percentage columns
    @ColumnMetadata(cassandraType = "bigint",metric=1545)
    public static final String RECLAIMABLE_CAPACITY_PERCENT = "reclaimable_cap_per";

    @ColumnMetadata(cassandraType = "bigint",metric=1547)
    public static final String NON_RECLAIMABLE_CAPACITY_PERCENT = "non_reclaimable_cap_per";

    /**
     * Written capacity percent uses 1470, and the provisioned written percent uses 1532, one above
     * the unallocated pair at 1530 and 1531.
     */
    @ColumnMetadata(cassandraType = "float",metric=1470)
    public static final String WRITTEN_CAPACITY_PERCENT = "written_cap_per";


    @ColumnMetadata(cassandraType = "float",metric=1532)
    public static final String PROVISIONED_WRITTEN_CAPACITY_PERCENT = "provisioned_written_cap_per";

    /**
     * Percentages 1471 to 1488 run in declaration order from available physical to objects quota,
     * except that unmapped percent (1608) is placed after mapped percent (1479).
     */
    @ColumnMetadata(cassandraType = "float",metric=1471)
    public static final String AVAILABLE_PHYSICAL_CAPACITY_PERCENT = "avail_phy_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1472 )
    public static final String USED_WRITTEN_CAPACITY_PERCENT = "used_written_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1473)
    public static final String DRIVE_COMPRESSION_SAVINGS_PERCENT = "drive_compression_savings_per";

    @ColumnMetadata(cassandraType = "float",metric=1474)
    public static final String PROVISIONED_CAPACITY_PERCENT = "provisioned_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1475)
    public static final String SHORTFALL_PERCENT = "shortfall_per";

    @ColumnMetadata(cassandraType = "float",metric=1476)
    public static final String COMPRESSION_SAVINGS_PERCENT = "comp_sav_per";

    @ColumnMetadata(cassandraType = "float",metric=1477)
    public static final String DEDUPLICATION_SAVINGS_PERCENT = "dedup_sav_per";

    @ColumnMetadata(cassandraType = "float",metric=1478)
    public static final String DATA_REDUCTION_SAVINGS_PERCENT = "data_reduct_sav_per";

    @ColumnMetadata(cassandraType = "float",metric=1479)
    public static final String MAPPED_CAPACITY_PERCENT = "mapped_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1608)
    public static final String UNMAPPED_CAPACITY_PERCENT = "unmapped_cap_per";

    /**
     * A float holds a value such as 12.5 exactly, but most decimals only approximately: 0.1 reads
     * back as 0.100000001.
     */
    @ColumnMetadata(cassandraType = "float",metric=1480)
    public static final String TIER_DISTRIBUTION_PERCENT = "tier_dist_per";

    @ColumnMetadata(cassandraType = "float",metric=1481)
    public static final String WARNING_LEVEL_PERCENT = "warn_level_per";

    @ColumnMetadata(cassandraType = "float",metric=1482)
    public static final String USED_CAPACITY_PERCENT = "used_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1483)
    public static final String FILE_SYSTEM_CAPACITY_PERCENT = "file_sys_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1484)
    public static final String CAPACITY_PERCENT = "cap_per";

    /**
     * Used inodes percent is 1485 here. The inode counts below take 1607 and 1606, and the
     * available percentage takes 1661.
     */
    @ColumnMetadata(cassandraType = "float",metric=1485)
    public static final String USED_INODES_PERCENT = "used_inodes_per";

    @ColumnMetadata(cassandraType = "float",metric=1486)
    public static final String INACTIVE_USED_CAPACITY_PERCENT = "inactive_used_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1487)
    public static final String CAPACITY_QUOTA_PERCENT = "cap_quota_per";

    @ColumnMetadata(cassandraType = "float",metric=1488)
    public static final String OBJECTS_QUOTA_PERCENT = "objects_quota_per";

    // Per drive class capacity percentage columns

    @ColumnMetadata(cassandraType = "float",metric=1489)
    public static final String SCM_AVAILABLE_CAPACITY_PERCENT = "scm_avail_cap_per";

    /**
     * Available percent per drive class is 1489 for SCM, 1490 and 1491 for tier 0 and 1 flash,
     * 1497 for tier 2 flash, and 1492 and 1493 for enterprise and nearline HDD.
     */
    @ColumnMetadata(cassandraType = "float",metric=1490)
    public static final String TIER_0_FLASH_AVAILABLE_CAPACITY_PERCENT = "t0_flash_avail_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1491)
    public static final String TIER_1_FLASH_AVAILABLE_CAPACITY_PERCENT = "t1_flash_avail_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1497)
    public static final String TIER_2_FLASH_AVAILABLE_CAPACITY_PERCENT = "t2_flash_avail_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1492)
    public static final String ENTERPRISE_HDD_AVAILABLE_CAPACITY_PERCENT = "ent_hdd_avail_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1493)
    public static final String NEARLINE_HDD_AVAILABLE_CAPACITY_PERCENT = "nl_hdd_avail_cap_per";

    /**
     * Capacity percent per drive class runs 1536 to 1541 in declaration order: SCM, tier 0, 1 and
     * 2 flash, enterprise, nearline.
     */
    @ColumnMetadata(cassandraType = "float",metric=1536)
    public static final String SCM_CAPACITY_PERCENT = "scm_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1537)
    public static final String TIER_0_FLASH_CAPACITY_PERCENT = "t0_flash_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1538)
    public static final String TIER_1_FLASH_CAPACITY_PERCENT = "t1_flash_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1539)
    public static final String TIER_2_FLASH_CAPACITY_PERCENT = "t2_flash_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1540)
    public static final String ENTERPRISE_HDD_CAPACITY_PERCENT = "ent_hdd_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1541)
    public static final String NEARLINE_HDD_CAPACITY_PERCENT = "nl_hdd_cap_per";

    // Growth rate columns
    @ColumnMetadata(cassandraType = "float",metric=1511)
    public static final String RECENT_GROWTH = "recent_growth";

    /**
     * Recent growth and fill rate are floats on 1511 and 1512, a different shape from the bigint
     * weekly growth columns, which have no metric id.
     */
    @ColumnMetadata(cassandraType = "float",metric=1512)
    public static final String RECENT_FILL_RATE = "recent_fill_rate";

    @ColumnMetadata(cassandraType = "float",metric=1602)
    public static final String CAPACITY_LIMIT_PERCENT = "cap_limit_per";

    @ColumnMetadata(cassandraType = "float",metric=1523)
    public static final String ADJUSTED_USED_CAPACITY_PERCENT = "adjusted_used_cap_per";

    // Inodes columns
    @ColumnMetadata(cassandraType = "bigint",metric=1607)
    public static final String USED_INODES = "used_inodes";

    /**
     * Available inodes is 1606 and used inodes 1607, the reverse of their declaration order.
     */
    @ColumnMetadata(cassandraType = "bigint",metric=1606)
    public static final String AVAILABLE_INODES = "avail_inodes";

    @ColumnMetadata(cassandraType = "float",metric=1661)
    public static final String AVAILABLE_INODES_PERCENT = "avail_inodes_per";

    // Flags
    @ColumnMetadata(cassandraType = "boolean",snapshot = true)
    public static final String COMPRESSED = "is_compressed";

    /**
     * Flag literals start with is_ while the constant names do not (COMPRESSED is is_compressed),
     * so mapping a flag to its column has to go by the literal.
     */
    @ColumnMetadata(cassandraType = "boolean",snapshot = true)
    public static final String FCM_ENABLED = "is_fcm_enabled";

    // Address and type columns
    @ColumnMetadata(cassandraType = "text",snapshot = true)
    public static final String IP_ADDRESS = "ip_addr";

    /**
     * Addresses are plain text marked snapshot = true. CQL also has an inet type, but since these
     * columns are text, no address format is checked on write.
     */
    @ColumnMetadata(cassandraType = "text",snapshot = true)
    public static final String IPV4_ADDRESS = "ipv4_addr";

    @ColumnMetadata(cassandraType = "text",snapshot = true)
    public static final String IPV6_ADDRESS = "ipv6_addr";

    @ColumnMetadata(cassandraType = "text",snapshot = true)
    public static final String FILER_IP_ADDRESS = "filer_ip_addr";

    @ColumnMetadata(cassandraType = "text",snapshot = true)
    public static final String VENDOR = "vendor";

    /**
     * TYPE is text and snapshot-marked, while TYPE_ICON beside it is the usual smallint icon.
     */
    @ColumnMetadata(cassandraType = "text",snapshot = true)
    public static final String TYPE = "type";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String TYPE_ICON = "type_icon";



    /**
     * From here the declarations drop their modifiers, but interface fields are implicitly public
     * static final, so String SUBTYPE means exactly what the explicit form above means. The
     * trailing marker tells string-externalization checks to leave the literal untranslated.
     */
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String SUBTYPE = "subtype"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String MODEL = "model"; //$NON-NLS-1$

    /**
     * The literal mtm is much shorter than MACHINE_TYPE_MODEL, one of many places where the stored
     * name cannot be derived from the constant.
     */
    @ColumnMetadata(cassandraType = "text")
    String MACHINE_TYPE_MODEL = "mtm"; //$NON-NLS-1$

    /**
     * Serial numbers are text even when they look numeric, so leading zeros are kept and ordering
     * is by character: 0099 sorts before 100.
     */
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String SERIAL_NUMBER = "serial_num"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String SUBSYSTEM_SERIAL_NUMBER = "subsystem_serial_num"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String FIRMWARE = "firmware"; //$NON-NLS-1$

    /**
     * VERSION is text and VERSION_NUMBER is int. As text, 10.0 sorts before 9.0 because 1 precedes
     * 9, while an int column compares numerically and puts 9 before 10.
     */
    @ColumnMetadata(cassandraType = "text")
    String VERSION = "version"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "int")
    String VERSION_NUMBER = "version_number"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String BUNDLE_VERSION = "bundle_version"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String SOFTWARE_VERSION = "software_version"; //$NON-NLS-1$

    /**
     * LAST_SUCCESSFUL_PROBE, PROBE_TIME, LAST_PROBE_TIME, DISCOVERED_TIME and
     * LAST_SUCCESSFUL_MONITOR are all millisecond timestamps, and their literals abbreviate
     * differently (last_succ_probe against last_probe_time).
     */
    @ColumnMetadata(cassandraType = "timestamp")
    String LAST_SUCCESSFUL_PROBE = "last_succ_probe"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "timestamp")
    String PROBE_TIME = "probe_time"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "timestamp")
    String LAST_PROBE_TIME = "last_probe_time"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "timestamp")
    String DISCOVERED_TIME = "discovered_time"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "timestamp")
    String LAST_SUCCESSFUL_MONITOR = "last_succ_monitor"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String TURBO_PERFORMANCE = "turbo_perf"; //$NON-NLS-1$

    /**
     * The constant says COUNT but the literal is data_sources, and the type is tinyint, so at most
     * 127 can be recorded.
     */
    @ColumnMetadata(cassandraType = "tinyint")
    String DATA_SOURCE_COUNT = "data_sources"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String TOPOLOGY = "topology"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String FRAME = "frame"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String HBA = "hba"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String IO_ENCLOSURE = "io_enclosure"; //$NON-NLS-1$

    /**
     * A smallint code rather than the text used for most descriptive columns in this section.
     */
    @ColumnMetadata(cassandraType = "smallint")
    String INTERFACE_TYPE = "interface_type"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String LOCATION = "location"; //$NON-NLS-1$

    /**
     * LOCATION is snapshot-marked and LOCATION_2 is not, so the annotations of the two differ.
     */
    @ColumnMetadata(cassandraType = "text")
    String LOCATION_2 = "location_2"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String SITE = "site"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String SITE_ID = "site_id"; //$NON-NLS-1$

    /**
     * SITE has a text name, text id and smallint icon like the link families. The plural SITES
     * family appears later.
     */
    @ColumnMetadata(cassandraType = "smallint")
    String SITE_ICON = "site_icon"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String TIME_ZONE = "time_zone"; //$NON-NLS-1$

    /**
     * Three fixed custom tag columns, all snapshot-marked text. They are not a collection, so a
     * fourth tag would need a new column.
     */
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String CUSTOM_TAG_1 = "custom_tag_1"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String CUSTOM_TAG_2 = "custom_tag_2"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String CUSTOM_TAG_3 = "custom_tag_3"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String SUPPORT_CONTRACT = "support_contract"; //$NON-NLS-1$

    /**
     * The boolean literal support_log_permission and the text support_log_permissions differ only
     * by the final s, so a one-letter slip in a literal lands on a real column of another type.
     */
    @ColumnMetadata(cassandraType = "boolean")
    String SUPPORT_LOG_PERMISSION = "support_log_permission"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String SUPPORT_LOG_PERMISSIONS = "support_log_permissions"; //$NON-NLS-1$

    /**
     * tinyint caps the slot count at 127, and POWER_SUPPLIES below has the same limit.
     */
    @ColumnMetadata(cassandraType = "tinyint")
    String DISKS_SLOTS = "disks_slots"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "tinyint")
    String POWER_SUPPLIES = "pwr_supplies"; //$NON-NLS-1$

    /**
     * Power supply status and label follow the smallint code plus text label pair.
     */
    @ColumnMetadata(cassandraType = "smallint")
    String POWER_SUPPLIES_STATUS = "pwr_supplies_status"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String POWER_SUPPLIES_STATUS_LABEL = "pwr_supplies_status_label"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "tinyint")
    String CONFIGURATION_NODE = "config_node"; //$NON-NLS-1$

    /**
     * WWN is snapshot-marked while ADAPTER_WWN and DISCOVERED_WWPN are not; all three are text.
     */
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String WWN = "wwn"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String ADAPTER_WWN = "adapter_wwn"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String DISCOVERED_WWPN = "discovered_wwpn"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String COMPRESSION = "compression"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String PANEL_NAME = "panel_name"; //$NON-NLS-1$

    /**
     * Tier name, id, icon and number are all snapshot-marked. Along with the server manager
     * columns, this is one of the few families whose _id and _icon carry that flag too.
     * TIER_NUMBER is a smallint.
     */
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String TIER = "tier"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String TIER_ID = "tier_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint", snapshot = true)
    String TIER_ICON = "tier_icon"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint", snapshot = true)
    String TIER_NUMBER = "tier_number"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String POOL_ATTRIBUTES = "pool_attributes"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String RAID_LEVEL = "raid_level"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String RAID_STATUS = "raid_status"; //$NON-NLS-1$

    /**
     * tinyint rather than boolean, so the column can hold more than two values.
     */
    @ColumnMetadata(cassandraType = "tinyint")
    String SOLID_STATE = "solid_state"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String EASY_TIER = "easy_tier"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String EASY_TIER_STATUS = "easy_tier_status"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String EASY_TIER_LOAD = "easy_tier_load"; //$NON-NLS-1$

    /**
     * The back-end storage system type pairs text with a smallint icon, apart from the earlier
     * back-end storage system family.
     */
    @ColumnMetadata(cassandraType = "text")
    String BACK_END_STORAGE_SYSTEM_TYPE = "be_stor_sys_type"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String BACK_END_STORAGE_SYSTEM_TYPE_ICON = "be_stor_sys_type_icon"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String BACK_END_STORAGE_RAID_LEVEL = "be_stor_raid_level"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String BACK_END_STORAGE_DISK_TYPE = "be_stor_disk_type"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "timestamp")
    String LAST_DATA_COLLECTION = "last_data_collection"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String OWNER_NAME = "owner_name"; //$NON-NLS-1$

    /**
     * A tinyint copy number from -128 to 127, unrelated to the COPIES link family, which is text.
     */
    @ColumnMetadata(cassandraType = "tinyint")
    String COPY_ID = "copy_id"; //$NON-NLS-1$

    /**
     * ID has the literal id and is snapshot-marked. UNIQUE_ID below uses uid, and neither is a
     * timeuuid.
     */
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String ID = "id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String UNIQUE_ID = "uid"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String ENCRYPTION = "encryption"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String FORMAT = "format"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String LSS_OR_LCU = "lss_lcu"; //$NON-NLS-1$

    /**
     * VOLUME_NUMBER is int, up to 2,147,483,647, while the neighbouring LSS_OR_LCU is text.
     */
    @ColumnMetadata(cassandraType = "int")
    String VOLUME_NUMBER = "vol_num"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String FORMATTED = "formatted"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String VIRTUAL_DISK_TYPE = "vdisk_type"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String FAST_WRITE_STATE = "fast_write_state"; //$NON-NLS-1$

    /**
     * THIN_PROVISIONED, DEDUPLICATED and AUTO_EXPAND are text. Only AUTO_EXPAND has a boolean twin
     * (auto_expand_boolean).
     */
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String THIN_PROVISIONED = "thin_provisioned"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String DEDUPLICATED = "deduped"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String AUTO_EXPAND = "auto_expand"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "boolean")
    String AUTO_EXPAND_BOOLEAN = "auto_expand_boolean"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String SERVICE_CLASS = "service_class"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String SERVICE_CLASS_ID = "service_class_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String SERVICE_CLASS_ICON = "service_class_icon"; //$NON-NLS-1$

    /**
     * TICKET is text. A later group adds TICKET_ID, TICKET_SEVERITY, TICKET_OPENED and
     * TICKET_SDESC as separate columns.
     */
    @ColumnMetadata(cassandraType = "text")
    String TICKET = "ticket"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String MIRROR_ROLE = "mirror_role"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String ARRAY_SITE = "array_site"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String CLASS = "class"; //$NON-NLS-1$

    /**
     * SPEED_RPM is bigint and DDM_SPEED_RPM is int. A value of 15000 fits both, but copying from
     * the first to the second narrows bigint to int.
     */
    @ColumnMetadata(cassandraType = "bigint", snapshot = true)
    String SPEED_RPM = "speed_rpm"; //$NON-NLS-1$

    /**
     * SPARE is text and DRIVE_SPARE below is boolean.
     */
    @ColumnMetadata(cassandraType = "text")
    String SPARE = "spare"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "boolean")
    String DRIVE_SPARE = "drive_spare"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "int", snapshot = true)
    String DDM_SPEED_RPM = "ddm_speed_rpm"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String DDM_CLASS = "ddm_class"; //$NON-NLS-1$

    /**
     * tinyint, so widths above 127 do not fit.
     */
    @ColumnMetadata(cassandraType = "tinyint", snapshot = true)
    String WIDTH = "width"; //$NON-NLS-1$

    /**
     * DEVICE_ADAPTER_PAIR stores a tinyint under da_pair, while DA_PAIR much later stores text
     * under pair. Despite the similar names, they are distinct columns.
     */
    @ColumnMetadata(cassandraType = "tinyint")
    String DEVICE_ADAPTER_PAIR = "da_pair"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "tinyint")
    String RANK_GROUP = "rank_grp"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String ENCRYPTION_GROUP = "encrypt_grp"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String HARDWARE = "hardware"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String HARDWARE_ID = "hardware_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String HARDWARE_ICON = "hardware_icon"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "tinyint")
    String SLOT = "slot"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String QUORUM = "quorum"; //$NON-NLS-1$

    /**
     * The constant ACTIVE_QUORUM has the literal is_active_quorum, following the is_ prefix used
     * for the boolean flags.
     */
    @ColumnMetadata(cassandraType = "boolean")
    String ACTIVE_QUORUM = "is_active_quorum"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String MODE = "mode"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String WWPNS = "wwpns"; //$NON-NLS-1$

    /**
     * The associated resource family adds both an _os_type smallint and a _type text to the usual
     * name, id and icon.
     */
    @ColumnMetadata(cassandraType = "text")
    String ASSOCIATED_RESOURCE = "assoc_resource"; //$NON-NLS-1$


    @ColumnMetadata(cassandraType = "text")
    String ASSOCIATED_RESOURCE_ID = "assoc_resource_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String ASSOCIATED_RESOURCE_ICON = "assoc_resource_icon"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String ASSOCIATED_RESOURCE_OS_TYPE = "assoc_resource_os_type"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String ASSOCIATED_RESOURCE_TYPE = "assoc_resource_type"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String HOST_TYPE = "host_type"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String VISIBLE = "visible"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String ORIGINAL_CAPACITY_POOL = "orig_cap_pool"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String ORIGINAL_CAPACITY_POOL_ID = "orig_cap_pool_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String ORIGINAL_CAPACITY_POOL_ICON = "orig_cap_pool_icon"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String FC_PORT_ID = "fc_port_id"; //$NON-NLS-1$

    /**
     * Port speeds here are tinyint, at most 127 Gbps, while TRUNK_ISL_NOMINAL_SPEED_GBPS is
     * smallint, at most 32767, so a speed of 128 fits there but not here.
     */
    @ColumnMetadata(cassandraType = "tinyint", snapshot = true)
    String SPEED_GBPS = "speed_gbps"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "tinyint", snapshot = true)
    String MAX_SPEED_GBPS = "max_speed_gbps"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "tinyint", snapshot = true)
    String NOMINAL_SPEED_GBPS = "nominal_speed_gbps"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint", snapshot = true)
    String TRUNK_ISL_NOMINAL_SPEED_GBPS = "trunk_isl_nominal_speed_gbps"; //$NON-NLS-1$

    /**
     * The singular WWPN is snapshot-marked text, while WWPNS above is plain text without the flag.
     */
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String WWPN = "wwpn"; //$NON-NLS-1$

    /**
     * The connected resource family has name, id, icon and a smallint type code, and its id is
     * text.
     */
    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_RESOURCE = "conn_resource";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_RESOURCE_ID = "conn_resource_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String CONNECTED_RESOURCE_ICON = "conn_resource_icon"; //$NON-NLS-1$

    /**
     * The constant ends in COMP_TYPE but the literal is conn_resource_type. The type is a smallint
     * code, not text like ASSOCIATED_RESOURCE_TYPE.
     */
    @ColumnMetadata(cassandraType = "smallint")
    String CONNECTED_RESOURCE_COMP_TYPE = "conn_resource_type"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_PORT = "conn_port";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_PORT_ID = "conn_port_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String CONNECTED_PORT_ICON = "conn_port_icon"; //$NON-NLS-1$

    /**
     * Connected ports repeat the four-part plural family with a count. Connected NPIV ports below
     * have no count column.
     */
    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_PORTS = "conn_ports";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_PORTS_ID = "conn_ports_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String CONNECTED_PORTS_ICON = "conn_ports_icon"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "int")
    String CONNECTED_PORTS_COUNT = "conn_ports_count"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_NPIV_PORTS = "conn_npiv_ports";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_NPIV_PORTS_ID = "conn_npiv_ports_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String CONNECTED_NPIV_PORTS_ICON = "conn_npiv_ports_icon"; //$NON-NLS-1$

    /**
     * CONN_TYPE keeps the literal's abbreviation in its constant name, unlike the CONNECTED_
     * constants around it.
     */
    @ColumnMetadata(cassandraType = "text")
    String CONN_TYPE = "conn_type"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_PORT_TYPE = "conn_port_type"; //$NON-NLS-1$

    /**
     * Connected switch port and connected switch ports follow the singular and plural family
     * layouts, the plural one with an int count.
     */
    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_SWITCH_PORT ="conn_switch_port";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_SWITCH_PORT_ID = "conn_switch_port_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String CONNECTED_SWITCH_PORT_ICON = "conn_switch_port_icon"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_SWITCH_PORTS = "conn_switch_ports";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_SWITCH_PORTS_ID = "conn_switch_ports_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String CONNECTED_SWITCH_PORTS_ICON = "conn_switch_ports_icon"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "int")
    String CONNECTED_SWITCH_PORTS_COUNT = "conn_switch_ports_count"; //$NON-NLS-1$

    /**
     * The connected switch carries an extra smallint _os_type, like the NPV and native switch
     * families.
     */
    @ColumnMetadata(cassandraType = "smallint")
    String CONNECTED_SWITCH_OS_TYPE = "conn_switch_os_type"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_SWITCH = "conn_switch";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_SWITCH_ID = "conn_switch_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String CONNECTED_SWITCH_ICON = "conn_switch_icon"; //$NON-NLS-1$

    /**
     * Connected fabrics have a count and a separate redundancy failure icon, matching
     * SWITCHES_REDUNDANCY_FAILURE_ICON near the top.
     */
    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_FABRICS = "conn_fabrics";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_FABRICS_ID = "conn_fabrics_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String CONNECTED_FABRICS_ICON = "conn_fabrics_icon"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "int")
    String CONNECTED_FABRICS_COUNT = "conn_fabrics_count"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String CONNECTED_FABRICS_REDUNDANCY_FAILURE_ICON = "conn_fabrics_redundancy_failure_icon"; //$NON-NLS-1$

    /**
     * LINK and LINKS are the singular and plural link families. LINK1 and LINK2 later are separate
     * text columns.
     */
    @ColumnMetadata(cassandraType = "text")
    String LINK = "link";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String LINK_ID = "link_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String LINK_ICON = "link_icon"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String LINKS = "links";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String LINKS_ID = "links_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String LINKS_ICON = "links_icon"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "int")
    String LINKS_COUNT = "links_count"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_WWPN = "conn_wwpn";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String OUI = "oui";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String IQN = "iqn";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String FAILOVER = "failover";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String SUBNET = "subnet";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String GATEWAY = "gateway";  //$NON-NLS-1$

    /**
     * int, so common sizes such as 1500 or 9000, both far above tinyint's 127, fit with room to
     * spare.
     */
    @ColumnMetadata(cassandraType = "int")
    String MTU = "mtu";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String DUPLEX = "duplex";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String VLAN = "vlan";  //$NON-NLS-1$

    /**
     * Host attach, storage attach and management are boolean flags whose literals add the is_
     * prefix and shorten storage to stor.
     */
    @ColumnMetadata(cassandraType = "boolean")
    String HOST_ATTACH = "is_host_attach"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "boolean")
    String STORAGE_ATTACH = "is_stor_attach"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "boolean")
    String MANAGEMENT = "is_management"; //$NON-NLS-1$

    /**
     * Both the relation and its label are text, unlike the status pairs, which store a smallint
     * code with a text label.
     */
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String REMOTE_COPY_RELATIONSHIP = "remote_copy_relation"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String REMOTE_COPY_RELATIONSHIP_LABEL = "remote_copy_relation_label"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String AGENT_STATE = "agent_state"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String AGENT_STATE_ICON = "agent_state_icon"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String OS_TYPE = "os_type"; //$NON-NLS-1$

    /**
     * OS_TYPES is a set<smallint> while OS_TYPE above is text. A set drops repeated codes, so
     * adding the same OS code twice leaves one element.
     */
    @ColumnMetadata(cassandraType = "set<smallint>")
    String OS_TYPES = "os_types"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String OS_VERSION = "os_version"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String OS_ARCH = "os_arch"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String DOMAIN_NAME = "domain_name"; //$NON-NLS-1$

    /**
     * The literal is is_vm. As with every CQL boolean, an unset value reads as null rather than
     * false.
     */
    @ColumnMetadata(cassandraType = "boolean", snapshot = true)
    String IS_VIRTUAL_MACHINE = "is_vm"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String AGENT_VERSION = "agent_ver"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String AGENT_VERSION_ICON = "agent_ver_icon"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String AGENT_TRACE = "agent_trace"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String TRACE_LEVEL = "trace_level"; //$NON-NLS-1$

    /**
     * tinyint, so at most 127 trace files can be recorded.
     */
    @ColumnMetadata(cassandraType = "tinyint")
    String NUMBER_OF_TRACE_FILES = "num_trace_files"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String AGENT_INSTALLATION_LOCATION = "agent_install_loc"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String AGENT_RUNTIME_MODE = "agent_runtime_mode"; //$NON-NLS-1$

    /**
     * int because TCP and UDP ports run up to 65535, beyond smallint's 32767; port 50000, for
     * example, would not fit a smallint.
     */
    @ColumnMetadata(cassandraType = "int")
    String AGENT_PORT = "agent_port"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String BATTERY_STATUS = "battery_status"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String BATTERY_STATUS_LABEL = "battery_status_label"; //$NON-NLS-1$

    /**
     * RACK_ID and RACK_NUMBER are both int, so this id is numeric, unlike the text _id columns of
     * the link families.
     */
    @ColumnMetadata(cassandraType = "int")
    String RACK_ID = "rack_id";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "int")
    String RACK_NUMBER = "rack_number";  //$NON-NLS-1$


  /**
   * Declarations return to explicit public static final with different indentation. The modifiers
   * change nothing for interface fields.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String EC_LEVEL = "ec_level";

  /*
   * Agent and server related constants.
   */

  @ColumnMetadata(cassandraType = "text")
  public static final String RUN_SCRIPTS_ON_AGENT = "run_scripts";
  @ColumnMetadata(cassandraType = "text")
  public static final String PROCESSOR_TYPE = "processor_type";
  /**
   * Speed in GHz is a float, so 2.4 is held as about 2.4000001. Count is tinyint, up to 127
   * processors.
   */
  @ColumnMetadata(cassandraType = "float")
  public static final String PROCESSOR_SPEED_GHZ = "processor_speed_ghz";
  @ColumnMetadata(cassandraType = "tinyint")
  public static final String PROCESSOR_COUNT = "processor_count";
  @ColumnMetadata(cassandraType = "text")
  public static final String PROCESSOR_ARCHITECTURE = "processor_arch";


  /*
   * Other Common Columns
   */

  @ColumnMetadata(cassandraType = "text")
  public static final String GUID = "guid";
  @ColumnMetadata(cassandraType = "timestamp")
  public static final String LAST_START_TIME = "last_start_time";
  @ColumnMetadata(cassandraType = "timestamp")
  public static final String LAST_UPDATE_TIME = "last_update_time";

  /**
   * SERVER has a name and an icon but no SERVER_ID, while the plural SERVERS family has all three.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String SERVER = "server";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String SERVER_ICON = "server_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String SERVERS = "servers";
  @ColumnMetadata(cassandraType = "text")
  public static final String SERVERS_ID = "servers_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String SERVERS_ICON = "servers_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String DESCRIPTION = "description";

  @ColumnMetadata(cassandraType = "text")
  public static final String DRIVER_VERSION = "driver_version";
  @ColumnMetadata(cassandraType = "text")
  public static final String ROM_VERSION = "rom_version";

  @ColumnMetadata(cassandraType = "text")
  public static final String HBA_WWN = "hba_wwn";

  /**
   * Bus address is text while bus number is tinyint, holding -128 to 127.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String BUS_ADDRESS = "bus_addr";
  @ColumnMetadata(cassandraType = "tinyint")
  public static final String BUS_NUMBER = "bus_num";

  @ColumnMetadata(cassandraType = "text")
  public static final String ASSOCIATED_PORTS = "assoc_ports";
  @ColumnMetadata(cassandraType = "text")
  public static final String ASSOCIATED_PORTS_ID = "assoc_ports_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String ASSOCIATED_PORTS_ICON = "assoc_ports_icon";

  /**
   * Associated disks carry an int count; associated ports above do not.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String ASSOCIATED_DISKS = "assoc_disks";
  @ColumnMetadata(cassandraType = "text")
  public static final String ASSOCIATED_DISKS_ID = "assoc_disks_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String ASSOCIATED_DISKS_ICON = "assoc_disks_icon";
  @ColumnMetadata(cassandraType = "int")
  public static final String ASSOCIATED_DISKS_COUNT = "assoc_disks_count";

  /**
   * Paths use the full four-part family, including the count.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String PATHS = "paths";
  @ColumnMetadata(cassandraType = "text")
  public static final String PATHS_ID = "paths_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String PATHS_ICON = "paths_icon";
  @ColumnMetadata(cassandraType = "int")
  public static final String PATHS_COUNT = "paths_count";

  /**
   * The plural literal appends s to file_sys, giving file_syss. Mounted file systems use the same
   * form, so queries must use that literal.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String FILE_SYSTEMS = "file_syss";
  @ColumnMetadata(cassandraType = "text")
  public static final String FILE_SYSTEMS_ID = "file_syss_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String FILE_SYSTEMS_ICON = "file_syss_icon";

  /**
   * The plural logical volumes use logical_vols, and the singular LOGICAL_VOLUME uses logical_vol.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String LOGICAL_VOLUMES = "logical_vols";
  @ColumnMetadata(cassandraType = "text")
  public static final String LOGICAL_VOLUMES_ID = "logical_vols_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String LOGICAL_VOLUMES_ICON = "logical_vols_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String MULTIPATHING_POLICY = "multipath_policy";

  @ColumnMetadata(cassandraType = "text")
  public static final String DISK = "disk";
  @ColumnMetadata(cassandraType = "text")
  public static final String DISK_ID = "disk_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String DISK_ICON = "disk_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String CONTROLLER = "controller";
  @ColumnMetadata(cassandraType = "text")
  public static final String CONTROLLER_ID = "controller_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String CONTROLLER_ICON = "controller_icon";

  /*
   * Other Device volume constants
   */

  @ColumnMetadata(cassandraType = "text", snapshot = true)
  public static final String VOLUME_GROUP = "vol_grp";
  /**
   * STORAGE_VOLUME_GROUP has the literal volume_group, while VOLUME_GROUP above has vol_grp.
   * VOLUME_GROUP_ID and VOLUME_GROUP_ICON follow the volume_group spelling.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String STORAGE_VOLUME_GROUP = "volume_group";
  @ColumnMetadata(cassandraType = "text")
  public static final String VOLUME_GROUP_ID = "volume_group_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String VOLUME_GROUP_ICON = "volume_group_icon";

  /**
   * The singular file system family has the count; the plural FILE_SYSTEMS has none.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String FILE_SYSTEM = "file_sys";
  @ColumnMetadata(cassandraType = "text")
  public static final String FILE_SYSTEM_ID = "file_sys_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String FILE_SYSTEM_ICON = "file_sys_icon";
  @ColumnMetadata(cassandraType = "int")
  public static final String FILE_SYSTEM_COUNT = "file_sys_count";

  @ColumnMetadata(cassandraType = "text")
  public static final String LOGICAL_VOLUME = "logical_vol";
  @ColumnMetadata(cassandraType = "text")
  public static final String LOGICAL_VOLUME_ID = "logical_vol_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String LOGICAL_VOLUME_ICON = "logical_vol_icon";

  /**
   * Target identifier, logical unit number and instance number are text, so numeric-looking values
   * keep leading zeros and sort as characters.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String TARGET_IDENTIFIER = "target_ident";

  @ColumnMetadata(cassandraType = "text")
  public static final String LOGICAL_UNIT_NUMBER = "logical_unit_num";

  @ColumnMetadata(cassandraType = "text")
  public static final String INSTANCE_NUMBER = "instance_num";

  /**
   * is_preferred follows the boolean naming rule, and an unset value reads as null.
   */
  @ColumnMetadata(cassandraType = "boolean")
  public static final String IS_PREFERRED = "is_preferred";

  /*
   * File System specific constants.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String LOGICAL_VOLUME_TYPE = "logical_vol_type";
  /**
   * FILE_SYSTEM_TYPE (file_sys_type) and FS_TYPE (fs_type) are two separate text columns.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String FILE_SYSTEM_TYPE = "file_sys_type";
  @ColumnMetadata(cassandraType = "text")
  public static final String FS_TYPE = "fs_type";
  /**
   * Inode counts and limits here are bigint without metric ids, unlike the earlier inode columns
   * that carry 1606, 1607 and 1661.
   */
  @ColumnMetadata(cassandraType = "bigint")
  public static final String OTHER_FILESET_INODES = "other_fileset_inodes";
  @ColumnMetadata(cassandraType = "float")
  public static final String OTHER_FILESET_INODES_PERCENT = "other_fileset_inodes_per";
  @ColumnMetadata(cassandraType = "bigint")
  public static final String MAXIMUM_INODES = "max_inodes";
  @ColumnMetadata(cassandraType = "bigint")
  public static final String INODES_SOFT_LIMIT = "inodes_soft_limit";
  @ColumnMetadata(cassandraType = "bigint")
  public static final String INODES_HARD_LIMIT = "inodes_hard_limit";
  @ColumnMetadata(cassandraType = "text")
  public static final String HOSTING_FILER = "hosting_filer";
  @ColumnMetadata(cassandraType = "text")
  public static final String HOSTING_FILER_ID = "hosting_filer_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String HOSTING_FILER_ICON = "hosting_filer_icon";

  /*
   * FileSet related constants.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String PATH = "path";
  /**
   * PROTOCOLS is text. PROTOCOL later is a separate text column.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String PROTOCOLS = "protocols";
  /**
   * Mounted file systems use the four-part plural family with the file_syss spelling.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String MOUNTED_FILE_SYSTEMS = "mounted_file_syss";
  @ColumnMetadata(cassandraType = "text")
  public static final String MOUNTED_FILE_SYSTEMS_ID = "mounted_file_syss_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String MOUNTED_FILE_SYSTEMS_ICON = "mounted_file_syss_icon";
  @ColumnMetadata(cassandraType = "int")
  public static final String MOUNTED_FILE_SYSTEMS_COUNT = "mounted_file_syss_count";

  @ColumnMetadata(cassandraType = "text")
  public static final String MOUNTING_SERVER = "mounting_server";
  @ColumnMetadata(cassandraType = "text")
  public static final String MOUNTING_SERVER_ID = "mounting_server_id";
  /**
   * SERVER_OS_TYPE is a snapshot-marked smallint placed inside the mounting server group.
   * MOUNTING_SERVER_OS_TYPE below is a separate smallint without the flag.
   */
  @ColumnMetadata(cassandraType = "smallint", snapshot = true)
  public static final String SERVER_OS_TYPE = "server_os_type";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String MOUNTING_SERVER_ICON = "mounting_server_icon";

  /**
   * The mounting hypervisor family has name, id and icon but no _os_type of its own.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String MOUNTING_HYPERVISOR = "mounting_hypervisor";
  @ColumnMetadata(cassandraType = "text")
  public static final String MOUNTING_HYPERVISOR_ID = "mounting_hypervisor_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String MOUNTING_HYPERVISOR_ICON = "mounting_hypervisor_icon";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String MOUNTING_SERVER_OS_TYPE = "mounting_server_os_type";

  /**
   * Shared servers use the four-part plural family with an int count.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String SHARED_SERVERS = "shared_servers";
  @ColumnMetadata(cassandraType = "text")
  public static final String SHARED_SERVERS_ID = "shared_servers_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String SHARED_SERVERS_ICON = "shared_servers_icon";
  @ColumnMetadata(cassandraType = "int")
  public static final String SHARED_SERVERS_COUNT = "shared_servers_count";


  /**
   * Inodes capacity owner uses the singular name, id and icon family.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String INODES_CAPACITY_OWNER = "inodes_cap_owner";
  @ColumnMetadata(cassandraType = "text")
  public static final String INODES_CAPACITY_OWNER_ID = "inodes_cap_owner_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String INODES_CAPACITY_OWNER_ICON = "inodes_cap_owner_icon";

  /**
   * SWAP is text, apart from the bigint SWAP_CAPACITY_BYTES.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String SWAP = "swap";
  @ColumnMetadata(cassandraType = "text")
  public static final String QUOTAS = "quotas";
  @ColumnMetadata(cassandraType = "text")
  public static final String QUOTAS_ID = "quotas_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String QUOTAS_ICON = "quotas_icon";

  /**
   * Snapshots have a four-part family with an int count, while NUM_SNAPSHOTS later is a separate
   * smallint.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String SNAPSHOTS = "snapshots";
  @ColumnMetadata(cassandraType = "text")
  public static final String SNAPSHOTS_ID = "snapshots_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String SNAPSHOTS_ICON = "snapshots_icon";
  @ColumnMetadata(cassandraType = "int")
  public static final String SNAPSHOTS_COUNT = "snapshots_count";

  /**
   * tinyint, so failure group numbers are limited to -128 through 127.
   */
  @ColumnMetadata(cassandraType = "tinyint")
  public static final String FAILURE_GROUP = "failure_group";

  @ColumnMetadata(cassandraType = "text")
  public static final String COMMENT = "comment";

  /*
   * node related constants.
   */
  @ColumnMetadata(cassandraType = "text", snapshot = true)
  public static final String STATE = "state";

  /**
   * Node columns are text except the boolean INDEPENDENT, whose literal is is_independent.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String CACHE_ROLE = "cache_role";
  @ColumnMetadata(cassandraType = "text")
  public static final String HOME_SYSTEM_NAME = "home_sys_name";
  @ColumnMetadata(cassandraType = "text")
  public static final String ROLE = "role";
  @ColumnMetadata(cassandraType = "text")
  public static final String MANAGER = "manager";
  @ColumnMetadata(cassandraType = "text")
  public static final String CACHE_GATEWAY_NODE = "cache_gateway_node";
  @ColumnMetadata(cassandraType = "boolean")
  public static final String INDEPENDENT = "is_independent";

  /**
   * Accounts, containers and vaults each use the plural family without a count.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String ACCOUNTS = "accounts";
  @ColumnMetadata(cassandraType = "text")
  public static final String ACCOUNTS_ID = "accounts_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String ACCOUNTS_ICON = "accounts_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String CONTAINERS = "containers";
  @ColumnMetadata(cassandraType = "text")
  public static final String CONTAINERS_ID = "containers_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String CONTAINERS_ICON = "containers_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String VAULTS = "vaults";
  @ColumnMetadata(cassandraType = "text")
  public static final String VAULTS_ID = "vaults_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String VAULTS_ICON = "vaults_icon";

  /**
   * Object counts are bigint without metric ids. Only OBJECTS_QUOTA_PERCENT, at 1488, has one.
   */
  @ColumnMetadata(cassandraType = "bigint")
  public static final String OBJECTS = "objects";

  @ColumnMetadata(cassandraType = "bigint")
  public static final String AVAILABLE_OBJECTS = "avail_objects";

  @ColumnMetadata(cassandraType = "bigint")
  public static final String OBJECTS_QUOTA = "objects_quota";

  @ColumnMetadata(cassandraType = "text")
  public static final String DOMAIN = "domain";

  @ColumnMetadata(cassandraType = "text")
  public static final String ACCOUNT = "account";
  @ColumnMetadata(cassandraType = "text")
  public static final String ACCOUNT_ID = "account_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String ACCOUNT_ICON = "account_icon";

  /**
   * The plural SITES family complements SITE. The source and target site pairs later are separate.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String SITES = "sites";
  @ColumnMetadata(cassandraType = "text")
  public static final String SITES_ID = "sites_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String SITES_ICON = "sites_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String ACCESS_POOLS = "access_pools";
  @ColumnMetadata(cassandraType = "text")
  public static final String ACCESS_POOLS_ID = "access_pools_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String ACCESS_POOLS_ICON = "access_pools_icon";

  /**
   * MIRRORS and MIRROR are separate plural and singular families. MIRROR_ROLE above is an
   * unrelated text column.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String MIRRORS = "mirrors";
  @ColumnMetadata(cassandraType = "text")
  public static final String MIRRORS_ID = "mirrors_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String MIRRORS_ICON = "mirrors_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String ACCESSER_NODES = "accesser_nodes";
  @ColumnMetadata(cassandraType = "text")
  public static final String ACCESSER_NODES_ID = "accesser_nodes_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String ACCESSER_NODES_ICON = "accesser_nodes_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String STORAGE_POOL = "storage_pool";
  @ColumnMetadata(cassandraType = "text")
  public static final String STORAGE_POOL_ID = "storage_pool_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String STORAGE_POOL_ICON = "storage_pool_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String ACCESS_POOL = "access_pool";
  @ColumnMetadata(cassandraType = "text")
  public static final String ACCESS_POOL_ID = "access_pool_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String ACCESS_POOL_ICON = "access_pool_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String MIRROR = "mirror";
  @ColumnMetadata(cassandraType = "text")
  public static final String MIRROR_ID = "mirror_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String MIRROR_ICON = "mirror_icon";

  /**
   * The singular and plural slicestor node families both carry name, id and icon.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String SLICESTOR_NODE = "slicestor_node";
  @ColumnMetadata(cassandraType = "text")
  public static final String SLICESTOR_NODE_ID = "slicestor_node_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String SLICESTOR_NODE_ICON = "slicestor_node_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String SLICESTOR_NODES = "slicestor_nodes";
  @ColumnMetadata(cassandraType = "text")
  public static final String SLICESTOR_NODES_ID = "slicestor_nodes_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String SLICESTOR_NODES_ICON = "slicestor_nodes_icon";

  /**
   * Source and target pairs for vault, site and storage pool each repeat the name, id and icon
   * layout, six families in total.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String SOURCE_VAULT = "source_vault";
  @ColumnMetadata(cassandraType = "text")
  public static final String SOURCE_VAULT_ID = "source_vault_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String SOURCE_VAULT_ICON = "source_vault_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String TARGET_VAULT = "target_vault";
  @ColumnMetadata(cassandraType = "text")
  public static final String TARGET_VAULT_ID = "target_vault_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String TARGET_VAULT_ICON = "target_vault_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String SOURCE_SITE = "source_site";
  @ColumnMetadata(cassandraType = "text")
  public static final String SOURCE_SITE_ID = "source_site_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String SOURCE_SITE_ICON = "source_site_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String TARGET_SITE = "target_site";
  @ColumnMetadata(cassandraType = "text")
  public static final String TARGET_SITE_ID = "target_site_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String TARGET_SITE_ICON = "target_site_icon";

  /**
   * Literals here shorten storage to stor (source_stor_pool), unlike STORAGE_POOL, whose literal
   * is storage_pool.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String SOURCE_STORAGE_POOL = "source_stor_pool";
  @ColumnMetadata(cassandraType = "text")
  public static final String SOURCE_STORAGE_POOL_ID = "source_stor_pool_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String SOURCE_STORAGE_POOL_ICON = "source_stor_pool_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String TARGET_STORAGE_POOL = "target_stor_pool";
  @ColumnMetadata(cassandraType = "text")
  public static final String TARGET_STORAGE_POOL_ID = "target_stor_pool_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String TARGET_STORAGE_POOL_ICON = "target_stor_pool_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String CLOUD_GATEWAY = "cloud_gateway";
  @ColumnMetadata(cassandraType = "text")
  public static final String CLOUD_GATEWAY_ID = "cloud_gateway_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String CLOUD_GATEWAY_ICON = "cloud_gateway_icon";

  /**
   * POLICY_ID is a timeuuid while REPLICATION_POLICY_ID later is text, so the two id forms are not
   * interchangeable.
   */
  @ColumnMetadata(cassandraType = "timeuuid")
  public static final String POLICY_ID = "policy_id";
  @ColumnMetadata(cassandraType = "text")
  public static final String POLICY = "policy";
  @ColumnMetadata(cassandraType = "text")
  public static final String IDA = "ida";
  @ColumnMetadata(cassandraType = "text")
  public static final String PROTOCOL = "protocol";
  
  /*
   * Drive Settings Constants
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String SETS = "sets";
  @ColumnMetadata(cassandraType = "tinyint")
  public static final String ACCESSIBILITY = "accessibility";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String ACCESSIBILITY_ICON = "accessibility_icon";
  /**
   * A text column, not a timestamp, so dates compare as characters. Only a fixed-width format with
   * the most significant part first would sort in time order.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String CREATION_DATE = "creation_date";
  /**
   * An int with its own icon. The two thresholds and DRIVE_FAILURES below are also int.
   */
  @ColumnMetadata(cassandraType = "int")
  public static final String DRIVE_FAILURE_TOLERANCE = "drive_failure_tolerance";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String DRIVE_FAILURE_TOLERANCE_ICON = "drive_failure_tolerance_icon";
  
  @ColumnMetadata(cassandraType = "int")
  public static final String SET_ID = "set_id";
  @ColumnMetadata(cassandraType = "int")
  public static final String DRIVE_ERROR_THRESHOLD = "drive_err_threshold";
  @ColumnMetadata(cassandraType = "int")
  public static final String DRIVE_WARNING_THRESHOLD = "drive_warn_threshold";
  
  @ColumnMetadata(cassandraType = "int")
  public static final String DRIVE_FAILURES = "drive_failures";
  
  @ColumnMetadata(cassandraType = "text")
  public static final String DRIVE_BAY = "drive_bay";
  
  @ColumnMetadata(cassandraType = "text")
  public static final String USER = "user";
  @ColumnMetadata(cassandraType = "text")
  public static final String GROUP = "group";
  
  @ColumnMetadata(cassandraType = "text")
  public static final String NSD_SERVER = "nsd_server";
  @ColumnMetadata(cassandraType = "text")
  public static final String NSD_SERVER_ID = "nsd_server_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String NSD_SERVER_ICON = "nsd_server_icon";

  /**
   * A timeuuid key, so a string that is not parsed into a version-1 UUID is rejected by the type.
   */
  @ColumnMetadata(cassandraType = "timeuuid")
  public static final String COLLECTOR_ID = "collector_id";
  



    /**
     * Written without public, yet visible from any package like the explicit constants above, so
     * moving a constant between sections changes nothing for callers.
     */
    @ColumnMetadata(cassandraType = "smallint")
    static final String MAX_DEPTH = "max_depth";
    @ColumnMetadata(cassandraType = "timeuuid")
    static final String STAAS_ENV_ID = "staas_env_id";
    @ColumnMetadata(cassandraType = "smallint")
    static final String TIER_TYPE = "tier_type";
    /**
     * Base capacity is 1679, and average and overage monthly usage follow at 1680 and 1681.
     */
    @ColumnMetadata(cassandraType = "bigint", metric = 1679)
    static final String BASE_CAPACITY_BYTES = "base_cap_bytes";
    /**
     * smallint, holding up to 32767. The start and end dates that follow are timestamps.
     */
    @ColumnMetadata(cassandraType = "smallint")
    static final String SUBSCRIPTION_TERM = "subscription_term";
    @ColumnMetadata(cassandraType = "timestamp")
    static final String SUBSCRIPTION_START_DATE = "subscription_start_date";
    @ColumnMetadata(cassandraType = "timestamp")
    static final String SUBSCRIPTION_END_DATE = "subscription_end_date";
    @ColumnMetadata(cassandraType = "bigint", metric = 1680)
    static final String AVERAGE_MONTHLY_USAGE_BYTES = "average_monthly_usage_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1681)
    static final String OVERAGE_MONTHLY_USAGE_BYTES = "overage_monthly_usage_bytes";
    /**
     * Uses metric 1416, the same id as CAPACITY_BYTES near the top.
     */
    @ColumnMetadata(cassandraType = "bigint", metric = 1416)
    static final String USABLE_CAPACITY_BYTES = "usable_cap_bytes";
    /**
     * blob columns hold arbitrary bytes that CQL does not interpret, so the encoding of member ids
     * and of the tree is set entirely by whoever writes them.
     */
    @ColumnMetadata(cassandraType = "blob")
    static final String MEMBER_IDS = "member_ids";
    @ColumnMetadata(cassandraType = "blob")
    static final String TREE = "tree";
    @ColumnMetadata(cassandraType = "text")
    static final String HIERARCHY = "hierarchy";
    /**
     * The ticket group: id as text, severity as smallint, opened as timestamp, and a short
     * description under ticket_sdesc.
     */
    @ColumnMetadata(cassandraType = "text")
    static final String TICKET_ID = "ticket_id";
    @ColumnMetadata(cassandraType = "smallint")
    static final String TICKET_SEVERITY = "ticket_severity";
    @ColumnMetadata(cassandraType = "timestamp")
    static final String TICKET_OPENED = "ticket_opened";
    @ColumnMetadata(cassandraType = "text")
    static final String TICKET_SDESC = "ticket_sdesc";
    /**
     * System and family types are smallint codes. PERSONALITIES holds several such codes as a
     * set<smallint>, while SYSTEM_DEVICE_TYPE is text.
     */
    @ColumnMetadata(cassandraType = "smallint")
    static final String SYSTEM_TYPE = "system_type";
    @ColumnMetadata(cassandraType = "smallint")
    static final String FAMILY_TYPE = "family_type";
    @ColumnMetadata(cassandraType = "set<smallint>")
    static final String PERSONALITIES = "personalities";
    @ColumnMetadata(cassandraType = "text")
    static final String SYSTEM_DEVICE_TYPE = "system_device_type";
    /**
     * An int count, up to 2,147,483,647 occurrences.
     */
    @ColumnMetadata(cassandraType = "int")
    static final String OCCURRENCE_COUNT = "occurrence_count";
    /**
     * The literal is time_stamp, with an underscore, distinct from TIME (time) and
     * CREATION_TIMESTAMP (creation_timestamp).
     */
    @ColumnMetadata(cassandraType = "timestamp")
    static final String TIMESTAMP = "time_stamp";
    @ColumnMetadata(cassandraType = "timestamp")
    static final String CREATION_TIMESTAMP = "creation_timestamp";
    /**
     * A single counter type is smallint, and COUNTER_TYPES holds several as a set<smallint>. Value
     * and duration are bigint.
     */
    @ColumnMetadata(cassandraType = "smallint")
    static final String COUNTER_TYPE = "counter_type";
    @ColumnMetadata(cassandraType = "set<smallint>")
    static final String COUNTER_TYPES = "counter_types";
    @ColumnMetadata(cassandraType = "bigint")
    static final String COUNTER_VALUE = "counter_value";
    @ColumnMetadata(cassandraType = "bigint")
    static final String COUNTER_DURATION = "counter_duration";
    /**
     * Data point summaries store the count as bigint and each value as double. Max, min, first and
     * last each have a timestamp partner, so the time of that value is kept too.
     */
    @ColumnMetadata(cassandraType = "bigint")
    static final String DATA_POINTS_NUM = "data_points_num";
    @ColumnMetadata(cassandraType = "double")
    static final String DATA_POINT_MAX = "data_point_max";
    @ColumnMetadata(cassandraType = "timestamp")
    static final String DATA_POINT_MAX_TIMESTAMP = "data_point_max_timestamp";
    @ColumnMetadata(cassandraType = "double")
    static final String DATA_POINT_MIN = "data_point_min";
    @ColumnMetadata(cassandraType = "timestamp")
    static final String DATA_POINT_MIN_TIMESTAMP = "data_point_min_timestamp";
    @ColumnMetadata(cassandraType = "double")
    static final String DATA_POINT_FIRST = "data_point_first";
    @ColumnMetadata(cassandraType = "timestamp")
    static final String DATA_POINT_FIRST_TIMESTAMP = "data_point_first_timestamp";
    @ColumnMetadata(cassandraType = "double")
    static final String DATA_POINT_LAST = "data_point_last";
    @ColumnMetadata(cassandraType = "timestamp")
    static final String DATA_POINT_LAST_TIMESTAMP = "data_point_last_timestamp";
    /**
     * Average and variance are doubles with no timestamp partner, since they summarise all points
     * rather than one.
     */
    @ColumnMetadata(cassandraType = "double")
    static final String DATA_POINT_AVERAGE = "data_point_average";
    @ColumnMetadata(cassandraType = "double")
    static final String DATA_POINT_VARIANCE = "data_point_variance";
    /**
     * A single PROPERTY is text, while PROPERTIES is a set<text>, so duplicate names collapse to
     * one.
     */
    @ColumnMetadata(cassandraType = "text")
    static final String PROPERTY = "property";
    @ColumnMetadata(cassandraType = "set<text>")
    static final String PROPERTIES = "properties";
    /**
     * A value is kept as raw bytes in PROPERTY_VALUE, with this tinyint type beside it, and as
     * text in PROPERTY_VALUE_JSON. CQL does not check the bytes against the type code.
     */
    @ColumnMetadata(cassandraType = "tinyint")
    static final String PROPERTY_TYPE = "property_type";
    @ColumnMetadata(cassandraType = "blob")
    static final String PROPERTY_VALUE = "property_value";
    @ColumnMetadata(cassandraType = "text")
    static final String PROPERTY_VALUE_JSON = "property_value_jason";
    /**
     * A set<text>, so tags read back sorted and without repeats.
     */
    @ColumnMetadata(cassandraType = "set<text>")
    static final String TAGS = "tags";
    /**
     * RELATIONSHIP_TYPE is int and RELATIONSHIP_TYPES a set<int>, the same single-plus-set pairing
     * used for counter types.
     */
    @ColumnMetadata(cassandraType = "int")
    static final String RELATIONSHIP_TYPE = "relationship_type";
    @ColumnMetadata(cassandraType = "set<int>")
    static final String RELATIONSHIP_TYPES = "relationship_types";
    @ColumnMetadata(cassandraType = "timeuuid")
    static final String RELATED_SYSTEM_ID = "related_system_id";
    @ColumnMetadata(cassandraType = "smallint")
    static final String RELATED_COMPONENT_TYPE = "related_component_type";
    /**
     * CQL allows a collection inside another only when it is frozen, so each inner map and tuple
     * here is frozen. An inner map is written and replaced as one value, so changing one of its
     * entries rewrites the whole inner map. The outer map is not frozen, so single keys can still
     * be added or removed. Each innermost value is a tuple of a tinyint and a blob.
     */
    @ColumnMetadata(cassandraType = "map<text, frozen<map<text, frozen<tuple<tinyint, blob>>>>>")
    static final String RELATED_NATURAL_KEYS = "related_natural_keys";
    /**
     * list<text> keeps order and allows repeats, unlike the set columns. RESOURCE and
     * INTERNAL_RESOURCE are both lists.
     */
    @ColumnMetadata(cassandraType = "list<text>")
    static final String RESOURCE = "resource";
    @ColumnMetadata(cassandraType = "list<text>")
    static final String INTERNAL_RESOURCE = "internal_resource";
    @ColumnMetadata(cassandraType = "text")
    static final String MUTEX = "mutex";
    /**
     * Three boolean flags, each reading as null when unset.
     */
    @ColumnMetadata(cassandraType = "boolean")
    static final String SUBCOMPONENT = "subcomponent";
    @ColumnMetadata(cassandraType = "boolean")
    static final String SUBDEPARTMENT = "subdepartment";
    @ColumnMetadata(cassandraType = "boolean")
    static final String SUBGROUP = "subgroup";
    @ColumnMetadata(cassandraType = "timeuuid")
    static final String INSTANCE_ID = "instance_id";
    @ColumnMetadata(cassandraType = "timeuuid")
    static final String VIOLATION_ID = "violation_id";
    @ColumnMetadata(cassandraType = "text")
    static final String COMPONENT = "component";
    @ColumnMetadata(cassandraType = "smallint")
    static final String COMPONENT_ICON = "component_icon";
    /**
     * A metric violation is a single double. A property violation is a map<text, text> in which
     * each key holds one value, and writing a key again replaces its value.
     */
    @ColumnMetadata(cassandraType = "double")
    static final String METRIC_VIOLATION = "metric_violation";
    @ColumnMetadata(cassandraType = "map<text, text>")
    static final String PROPERTY_VIOLATION = "property_violation";
    /**
     * Condition columns split the compared value by kind: CONDITION_PROPERTY_VALUE is text for
     * properties and CONDITION_METRIC_VALUE is double for metrics. The operator is text, and the
     * unit and type codes are tinyint.
     */
    @ColumnMetadata(cassandraType = "text")
    static final String CONDITION_NAME = "condition_name";
    @ColumnMetadata(cassandraType = "text")
    static final String CONDITION_OPERATOR = "condition_operator";
    @ColumnMetadata(cassandraType = "text")
    static final String CONDITION_PROPERTY_VALUE = "condition_property_value";
    @ColumnMetadata(cassandraType = "double")
    static final String CONDITION_METRIC_VALUE = "condition_metric_value";
    /**
     * CONDITION_UNIT and CONDITION_METRIC_UNIT are separate tinyint columns.
     */
    @ColumnMetadata(cassandraType = "tinyint")
    static final String CONDITION_UNIT = "condition_unit";
    @ColumnMetadata(cassandraType = "tinyint")
    static final String CONDITION_METRIC_UNIT = "condition_metric_unit";
    @ColumnMetadata(cassandraType = "tinyint")
    static final String CONDITION_TYPE = "condition_type";
    @ColumnMetadata(cassandraType = "text")
    static final String ALERT_CATALOG_ID = "alert_catalog_id";
    /**
     * Report type is a smallint code, and its query parameters and data set are text.
     */
    @ColumnMetadata(cassandraType = "smallint")
    static final String REPORT_TYPE = "report_type";
    @ColumnMetadata(cassandraType = "text")
    static final String QUERY_PARAMETERS = "query_parameters";
    @ColumnMetadata(cassandraType = "text")
    static final String DATA_SET = "data_set";
    @ColumnMetadata(cassandraType = "text")
    static final String SUBJECT = "subject";
    /**
     * A set<smallint> of email type codes, so adding a code twice leaves one copy.
     */
    @ColumnMetadata(cassandraType = "set<smallint>")
    static final String EMAIL_TYPES = "email_types";
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    static final String VOLSER = "volser";
    /**
     * The sgcopy columns hold protected as a smallint, allocated capacity as a bigint on metric
     * 1564, and the pool id and name as text.
     */
    @ColumnMetadata(cassandraType = "smallint")
    static final String SGCOPY_PROTECTED = "sgcopy_protected";
    @ColumnMetadata(cassandraType = "bigint", metric = 1564)
    static final String SGCOPY_ALLOC_CAPACITY_BYTES = "sgcopy_alloc_capacity_bytes";
    @ColumnMetadata(cassandraType = "text")
    static final String SGCOPY_POOL_ID = "sgcopy_pool_id";
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    static final String SGCOPY_POOL = "sgcopy_pool";
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    static final String SGCOPY_POOL_ICON = "sgcopy_pool_icon";
    @ColumnMetadata(cassandraType = "timestamp")
    static final String TIME_OF_LAST_IO = "time_of_last_io";
    /**
     * The literals cust_num and cc are far shorter than the constant names, so stored data must be
     * searched by the literal.
     */
    @ColumnMetadata(cassandraType = "text")
    static final String CUSTOMER_NUMBER = "cust_num";
    @ColumnMetadata(cassandraType = "text")
    static final String CUSTOMER_COUNTRY_CODE = "cc";
    /**
     * Warranty and contract columns are text, not boolean, so their values are free strings.
     */
    @ColumnMetadata(cassandraType = "text")
    static final String UNDER_WARRANTY = "under_warranty";
    @ColumnMetadata(cassandraType = "text")
    static final String UNDER_CONTRACT = "under_contract";
    /**
     * A metric name as text with a double value, independent of the metric ids carried in
     * annotations.
     */
    @ColumnMetadata(cassandraType = "text")
    static final String METRIC_NAME = "metric_name";
    @ColumnMetadata(cassandraType = "double")
    static final String METRIC_VALUE = "metric_value";
    @ColumnMetadata(cassandraType = "text")
    static final String RESOURCE_ID = "resource_id";
    @ColumnMetadata(cassandraType = "boolean")
    static final String IS_RELATED_RESOURCE = "is_related_resource";
    /**
     * Weekly growth and its average are bigint with smallint icons and no metric ids, unlike
     * RECENT_GROWTH, a float on 1511.
     */
    @ColumnMetadata(cassandraType = "bigint")
    static final String WEEKLY_STORAGE_GROWTH = "weekly_storage_growth";
    @ColumnMetadata(cassandraType = "smallint")
    static final String WEEKLY_STORAGE_GROWTH_ICON = "weekly_storage_growth_icon";
    @ColumnMetadata(cassandraType = "bigint")
    static final String WEEKLY_STORAGE_GROWTH_AVERAGE = "weekly_storage_growth_average";
    @ColumnMetadata(cassandraType = "smallint")
    static final String WEEKLY_STORAGE_GROWTH_AVERAGE_ICON = "weekly_storage_growth_average_icon";
    @ColumnMetadata(cassandraType = "text")
    static final String ELEMENT_MANAGER_URL = "element_manager_url";
    /**
     * Additional IP addresses form one text value, separate from the snapshot-marked IP_ADDRESS.
     */
    @ColumnMetadata(cassandraType = "text")
    static final String ADDITIONAL_IP_ADDRESSES = "addtl_ip_addresses";
    /**
     * Capacity savings bytes and thin provisioning bytes take 1534 and 1535, just below the per
     * drive class percentages at 1536.
     */
    @ColumnMetadata(cassandraType = "bigint", metric = 1534)
    static final String CAPACITY_SAVINGS_BYTES = "capacity_sav_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1535)
    static final String THIN_PROVISIONING_BYTES = "thin_provisioning_bytes";
    @ColumnMetadata(cassandraType = "timestamp")
    static final String TIME = "time";
    /**
     * Tiered and untiered pool figures are bigint without metric ids.
     */
    @ColumnMetadata(cassandraType = "bigint")
    static final String UNTIERED_POOLS = "untiered_pools";
    @ColumnMetadata(cassandraType = "bigint")
    static final String TIERED_POOLS = "tiered_pools";
    /**
     * VSAN_ID is int, so the id is numeric, unlike the text link ids.
     */
    @ColumnMetadata(cassandraType = "int")
    static final String VSAN_ID = "vsan_id";
    /**
     * One object storage key as text, with a list<text> of original keys that keeps order and
     * repeats.
     */
    @ColumnMetadata(cassandraType = "text")
    static final String OBJECT_STORAGE_KEY = "object_storage_key";
    @ColumnMetadata(cassandraType = "list<text>")
    static final String ORIG_OBJECT_STORAGE_KEYS = "orig_object_storage_keys";
    /**
     * A tinyint category code from -128 to 127.
     */
    @ColumnMetadata(cassandraType = "tinyint")
    static final String STATE_CATEGORY = "state_category";
    /**
     * Cost settings are two boolean switches and float rates, none of them with metric ids.
     */
    @ColumnMetadata(cassandraType = "boolean")
    static final String INCLUDE_COST = "include_cost";
    @ColumnMetadata(cassandraType = "boolean")
    static final String CHARGE_COPY_DATA = "charge_copy_data";
    /**
     * Rates are float with about seven significant digits, so 0.1 reads back as 0.100000001 and
     * sums of many rates drift slightly.
     */
    @ColumnMetadata(cassandraType = "float")
    static final String COST_BLOCK = "cost_block";
    @ColumnMetadata(cassandraType = "float")
    static final String COST_OBJECT = "cost_object";
    @ColumnMetadata(cassandraType = "float")
    static final String COST_FILE = "cost_file";
    /**
     * One cost column per tier 0 to 9, matching the ten tiers of the tiered capacity series, so an
     * eleventh tier would need new columns here as well.
     */
    @ColumnMetadata(cassandraType = "float")
    static final String COST_TIER_0 = "cost_tier_0";
    @ColumnMetadata(cassandraType = "float")
    static final String COST_TIER_1 = "cost_tier_1";
    @ColumnMetadata(cassandraType = "float")
    static final String COST_TIER_2 = "cost_tier_2";
    @ColumnMetadata(cassandraType = "float")
    static final String COST_TIER_3 = "cost_tier_3";
    @ColumnMetadata(cassandraType = "float")
    static final String COST_TIER_4 = "cost_tier_4";
    @ColumnMetadata(cassandraType = "float")
    static final String COST_TIER_5 = "cost_tier_5";
    @ColumnMetadata(cassandraType = "float")
    static final String COST_TIER_6 = "cost_tier_6";
    @ColumnMetadata(cassandraType = "float")
    static final String COST_TIER_7 = "cost_tier_7";
    @ColumnMetadata(cassandraType = "float")
    static final String COST_TIER_8 = "cost_tier_8";
    @ColumnMetadata(cassandraType = "float")
    static final String COST_TIER_9 = "cost_tier_9";
    /**
     * Remaining and done tenant sets are set<timeuuid>, so a tenant appears at most once in each.
     * They are independent columns, and nothing in the type stops one id from sitting in both.
     */
    @ColumnMetadata(cassandraType = "set<timeuuid>")
    static final String TENANT_UUIDS_REMAINING = "tenant_uuids_remaining";
    @ColumnMetadata(cassandraType = "set<timeuuid>")
    static final String TENANT_UUIDS_DONE = "tenant_uuids_done";
    /**
     * Summaries are set<text>, so identical summary strings collapse to one element.
     */
    @ColumnMetadata(cassandraType = "set<text>")
    static final String TENANTS_SUMMARY = "tenants_summary";
    @ColumnMetadata(cassandraType = "set<text>")
    static final String TENANTS_INPOLICY_SUMMARY = "tenants_inpolicy_summary";
    @ColumnMetadata(cassandraType = "set<timeuuid>")
    static final String FILTER_TENANT_UUIDS = "filter_tenant_uuids";
    @ColumnMetadata(cassandraType = "set<timeuuid>")
    static final String FILTER_SYSTEM_UUIDS = "filter_system_uuids";
    @ColumnMetadata(cassandraType = "text")
    static final String SAFEGUARDED_LOCATION = "safeguarded_location";
    @ColumnMetadata(cassandraType = "text")
    static final String SAFEGUARDED_LOCATION_ID = "safeguarded_location_id";
    @ColumnMetadata(cassandraType = "smallint")
    static final String SAFEGUARDED_LOCATION_ICON = "safeguarded_location_icon";
    @ColumnMetadata(cassandraType = "text")
    static final String DEVICE_LUN_ID = "device_lun_id";
    /**
     * The literal is just pair, short and easy to confuse with da_pair under DEVICE_ADAPTER_PAIR.
     */
    @ColumnMetadata(cassandraType = "text")
    static final String DA_PAIR = "pair";
    /**
     * Device adapter and host adapter each follow the name, id and icon family.
     */
    @ColumnMetadata(cassandraType = "text")
    static final String DEVICE_ADAPTER = "device_adapter";
    @ColumnMetadata(cassandraType = "text")
    static final String DEVICE_ADAPTER_ID = "device_adapter_id";
    @ColumnMetadata(cassandraType = "smallint")
    static final String DEVICE_ADAPTER_ICON = "device_adapter_icon";
    @ColumnMetadata(cassandraType = "text")
    static final String HOST_ADAPTER = "host_adapter";
    @ColumnMetadata(cassandraType = "text")
    static final String HOST_ADAPTER_ID = "host_adapter_id";
    @ColumnMetadata(cassandraType = "smallint")
    static final String HOST_ADAPTER_ICON = "host_adapter_icon";
    /**
     * The server manager columns are snapshot-marked throughout, and its id is a timeuuid rather
     * than text.
     */
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    static final String SERVER_MANAGER = "server_manager";
    @ColumnMetadata(cassandraType = "timeuuid", snapshot = true)
    static final String SERVER_MANAGER_ID = "server_manager_id";
    @ColumnMetadata(cassandraType = "smallint", snapshot = true)
    static final String SERVER_MANAGER_ICON = "server_manager_icon";
    /**
     * Datastore uses the four-part family with a count, plus type and cluster name as text.
     */
    @ColumnMetadata(cassandraType = "text")
    static final String DATASTORE = "datastore";
    @ColumnMetadata(cassandraType = "text")
    static final String DATASTORE_ID = "datastore_id";
    @ColumnMetadata(cassandraType = "smallint")
    static final String DATASTORE_ICON = "datastore_icon";
    @ColumnMetadata(cassandraType = "int")
    static final String DATASTORE_COUNT = "datastore_count";
    @ColumnMetadata(cassandraType = "text")
    static final String DATASTORE_TYPE = "datastore_type";
    @ColumnMetadata(cassandraType = "text")
    static final String DATASTORE_CLUSTER_NAME = "datastore_cluster_name";
    /**
     * These literals use ds_ instead of datastore_, and these bigint capacities carry no metric
     * id, unlike the main capacity columns.
     */
    @ColumnMetadata(cassandraType = "bigint")
    static final String DATASTORE_CAPACITY_BYTES = "ds_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint")
    static final String DATASTORE_AVAILABLE_CAPACITY_BYTES = "ds_avail_cap_bytes";
    /**
     * vmdk has its own name, id, icon, count and type, plus remote path and host as text.
     */
    @ColumnMetadata(cassandraType = "text")
    static final String VMDK = "vmdk";
    @ColumnMetadata(cassandraType = "text")
    static final String REMOTE_PATH = "remote_path";
    @ColumnMetadata(cassandraType = "text")
    static final String REMOTE_HOST = "remote_host";
    @ColumnMetadata(cassandraType = "text")
    static final String VMDK_ID = "vmdk_id";
    @ColumnMetadata(cassandraType = "smallint")
    static final String VMDK_ICON = "vmdk_icon";
    @ColumnMetadata(cassandraType = "int")
    static final String VMDK_COUNT = "vmdk_count";
    @ColumnMetadata(cassandraType = "text")
    static final String VMDK_TYPE = "vmdk_type";
    /**
     * The virtual machine family uses a timeuuid id, not text.
     */
    @ColumnMetadata(cassandraType = "text")
    static final String VIRTUAL_MACHINE = "virtual_machine";
    @ColumnMetadata(cassandraType = "timeuuid")
    static final String VIRTUAL_MACHINE_ID = "virtual_machine_id";
    @ColumnMetadata(cassandraType = "smallint")
    static final String VIRTUAL_MACHINE_ICON = "virtual_machine_icon";
    @ColumnMetadata(cassandraType = "int")
    static final String VIRTUAL_MACHINE_COUNT = "virtual_machine_count";
    /**
     * VM drive follows the four-part family with an int count.
     */
    @ColumnMetadata(cassandraType = "text")
    static final String VM_CONF_FILE = "vm_conf_file";
    @ColumnMetadata(cassandraType = "text")
    static final String VM_DRIVE = "vm_drive";
    @ColumnMetadata(cassandraType = "text")
    static final String VM_DRIVE_ID = "vm_drive_id";
    @ColumnMetadata(cassandraType = "smallint")
    static final String VM_DRIVE_ICON = "vm_drive_icon";
    @ColumnMetadata(cassandraType = "int")
    static final String VM_DRIVE_COUNT = "vm_drive_count";
    @ColumnMetadata(cassandraType = "text")
    static final String STORAGE_SYSTEM_NATURAL_KEY = "stor_sys_natural_key";
    @ColumnMetadata(cassandraType = "text")
    static final String SHARE_PATH = "share_path";
    /**
     * NUM_SNAPSHOTS is smallint, up to 32767, while SNAPSHOTS_COUNT is int. They are separate
     * columns.
     */
    @ColumnMetadata(cassandraType = "smallint")
    static final String NUM_SNAPSHOTS = "num_snapshots";
    @ColumnMetadata(cassandraType = "boolean")
    static final String IS_NPIV = "is_npiv";
    /**
     * NAME_ID is a timeuuid, unlike PARENT_NAME_ID, which is text.
     */
    @ColumnMetadata(cassandraType = "timeuuid")
    static final String NAME_ID = "name_id";
    @ColumnMetadata(cassandraType = "boolean")
    static final String MANAGED = "managed";
    @ColumnMetadata(cassandraType = "text")
    static final String VMWARE_ID = "vmware_id";
    /**
     * Storage I/O control is boolean, and the threshold and its mode are int.
     */
    @ColumnMetadata(cassandraType = "boolean")
    static final String STORAGE_IO_CONTROL = "stor_io_control";
    @ColumnMetadata(cassandraType = "int")
    static final String CONGESTION_THRESHOLD_MODE = "congestion_threshold_mode";
    @ColumnMetadata(cassandraType = "int")
    static final String CONGESTION_THRESHOLD = "congestion_threshold";
    /**
     * A boolean, so the column holds true, false or null, never a name string.
     */
    @ColumnMetadata(cassandraType = "boolean")
    static final String USER_PROVIDED_NAME = "user_provided_name";
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    static final String ISCSI_NAME = "iscsi_name";
    @ColumnMetadata(cassandraType = "timeuuid")
    static final String DATA_SOURCE_ID = "data_source_id";
    /**
     * A snapshot-marked smallint count, unlike the int counts of the link families, so it holds at
     * most 32767.
     */
    @ColumnMetadata(cassandraType = "smallint", snapshot = true)
    static final String IP_PORT_COUNT = "ip_port_count";
    /**
     * The partnership columns are text, including LINK1 and LINK2 declared just after.
     */
    @ColumnMetadata(cassandraType = "text", snapshot = true)
    static final String PORTSET_NAME = "portset_name";
    @ColumnMetadata(cassandraType = "text")
    static final String REMOTE_SYS_NAME = "remote_sys_name";
    @ColumnMetadata(cassandraType = "text")
    static final String PARTNER_SYS_IP_ADD = "partner_sys_ip_add";
    @ColumnMetadata(cassandraType = "text")
    static final String PARTNERSHIP_STATE = "partnership_state";
    @ColumnMetadata(cassandraType = "text")
    static final String LINK1 = "link1";
    @ColumnMetadata(cassandraType = "text")
    static final String LINK2 = "link2";



	
	//host,switch,storage_system tables columns

	@ColumnMetadata(cassandraType = "text")
	public static final String LINK1_IP_ID = "link1_ip_id";
	
	/**
	 * LINK1_IP_ID and LINK2_IP_ID pair with LINK1 and LINK2 above, and all four are text.
	 */
	@ColumnMetadata(cassandraType = "text")
	public static final String LINK2_IP_ID = "link2_ip_id";

	@ColumnMetadata(cassandraType = "timestamp")
	public static final String TIME_INDEX_HR = "time_index_hr";

	/**
	 * Usable capacity status is a snapshot-marked smallint with no label column.
	 */
	@ColumnMetadata(cassandraType= "smallint", snapshot = true)
	public static final String USABLE_CAPACITY_STATUS = "usable_capacity_status";
	
	/**
	 * Both log file name columns are list<text>, keeping order and repeats.
	 */
	@ColumnMetadata(cassandraType= "list<text>" )
	public static final String LOG_FILE_NAMES = "log_file_names";
	
	@ColumnMetadata(cassandraType= "list<text>" )
	public static final String ODD_LOG_FILE_NAMES = "odd_log_file_names";
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String IS_STAAS = "is_staas";
	
	/**
	 * Approval status follows the smallint code plus text label pair.
	 */
	@ColumnMetadata(cassandraType= "smallint")
	public static final String APPROVAL_STATUS = "approval_status";
	
	@ColumnMetadata(cassandraType= "text")
	public static final String APPROVAL_STATUS_LABEL = "approval_status_label";
	
	@ColumnMetadata(cassandraType= "text" )
	public static final String LATEST_INVENTORY_URL = "latest_inv_url";
	
	/**
	 * Two independent boolean flags, so a row may have either, both or neither set, and an unset
	 * flag reads as null.
	 */
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String MONITORED_SYSTEM = "monitored_system";
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String CALLHOME_SYSTEM = "callhome_system";	

	/**
	 * smallint and snapshot-marked, which limits entry ids to 32767.
	 */
	@ColumnMetadata(cassandraType= "smallint", snapshot = true )
	public static final String ENTRY_ID = "entry_id";
	
	// productDetail,auto_discovery_details table columns - START - VCE Management
	
	@ColumnMetadata(cassandraType= "smallint" )
	public static final String STORAGE_SYSTEMS_COUNT = "storage_systems_count";
	
	/**
	 * A float threshold, so a value like 0.8 is held only approximately.
	 */
	@ColumnMetadata(cassandraType= "float" )	
	public static final String BASE_CAPACITY_ALERT_THRESHOLD = "base_capacity_alert_threshold";
	
	@ColumnMetadata(cassandraType= "smallint" )	
	public static final String STORAGE_SYSTEM_FAMILY_TYPE = "storage_system_family_type";
	
	@ColumnMetadata(cassandraType= "text" )	
	public static final String PRODUCT_NAME = "product_name";
	
	@ColumnMetadata(cassandraType= "smallint" )
	public static final String D_TYPE = "d_type";
	
	@ColumnMetadata(cassandraType= "smallint" )
	public static final String S_TYPE = "s_type";
	
	/**
	 * System model, device model and device serial are text, separate from MODEL and SERIAL_NUMBER
	 * earlier.
	 */
	@ColumnMetadata(cassandraType= "text" )
	public static final String SYSTEM_MODEL = "system_model";
	
	@ColumnMetadata(cassandraType= "text" )
	public static final String DEVICE_MODEL = "device_model";
	
	@ColumnMetadata(cassandraType= "text" )
	public static final String DEVICE_SERIAL = "device_serial";
	
	/**
	 * frozen<warranty> names a user-defined type, which has to exist in the keyspace before a
	 * table with this column can be created. Each list element is stored whole, so changing one
	 * field of a warranty replaces that element.
	 */
	@ColumnMetadata(cassandraType= "list<frozen<warranty>>" )
	public static final String WARRANTY_LIST = "warranty_list";
	
	/**
	 * service_agreement is likewise a user-defined type that must exist first.
	 */
	@ColumnMetadata(cassandraType= "list<frozen<service_agreement>>" )
	public static final String SERVICE_AGREEMENT_LIST = "service_agreement_list";
	
	/**
	 * Consent is a boolean plus a timestamp. The same flag-plus-date pairing recurs for expiry,
	 * deletion and the two email notifications below.
	 */
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String CONSENT_RECEIVED = "consent_received";
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String CONSENT_RECEIVED_DATE = "consent_received_date";
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String DO_NOT_REMOVE = "do_not_remove";
	
	/**
	 * The last and next warranty checks are separate timestamps, and nothing in the schema ties
	 * the next check to the last.
	 */
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String LAST_WARRANTY_CHECK_DATE = "last_warranty_check_date";
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String NEXT_WARRANTY_CHECK_DATE = "next_warranty_check_date";
	
	/**
	 * The enclosure warranty checks repeat the last and next pair, with the word order reversed in
	 * the literals (enclosure_warranty_check_last_date).
	 */
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String ENCLOSURE_WARRANTY_CHECK_LAST_DATE = "enclosure_warranty_check_last_date";	
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String ENCLOSURE_WARRANTY_CHECK_NEXT_DATE = "enclosure_warranty_check_next_date";
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String REMOVAL_DATE = "removal_date";
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String IS_EXPIRED = "is_expired";
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String EXPIRY_DATE = "expiry_date";
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String IS_DELETED = "is_deleted";
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String DELETION_DATE = "deletion_date";
	
	/**
	 * The two email notifications each have a sent flag and a date, numbered 1 and 2 in the
	 * literals.
	 */
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String EMAIL_NOTIFICATION_1_SENT = "email_notification_1_sent";
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String EMAIL_NOTIFICATION_1_DATE = "email_notification_1_date";
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String EMAIL_NOTIFICATION_2_SENT = "email_notification_2_sent";
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String EMAIL_NOTIFICATION_2_DATE = "email_notification_2_date";
	
	/**
	 * Chargeback report metrics run from 1698 to 1707: block capacity here and the rest in the
	 * performance group below.
	 */
	@ColumnMetadata(cassandraType= "bigint", metric = 1698 )
	public static final String CHARGEBACK_REPORT_BLOCK_CAPACITY_BYTES = "chargeback_report_block_capacity_bytes";
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String LAST_CALL_HOME_CONTACT = "last_call_home_contact";
		
	/**
	 * The literal is grace_period, without the device_removal part of the constant name. smallint
	 * holds up to 32767.
	 */
	@ColumnMetadata(cassandraType= "smallint" )
	public static final String DEVICE_REMOVAL_GRACE_PERIOD = "grace_period";
	
	@ColumnMetadata(cassandraType= "text" )
	public static final String EXPERT_CARE_TYPE = "expert_care_type";

	/**
	 * GEO_LOCATION (geo_location) and GEO (geo) near the top are separate text columns.
	 */
	@ColumnMetadata(cassandraType= "text")
	public static final String GEO_LOCATION = "geo_location";	
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String ENCLOSURE_SUPPORT_EXPIRY_TABLE_SYNCED = "enclosure_support_expiry_table_synced";
		
	
	// Device Notification Snapshot - START - VCE Management
		
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String ALERT_NOTIFICATION_SENT = "alert_notification_sent";
	
	/**
	 * The alert notification is a flag and date pair, like the email notifications.
	 */
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String ALERT_NOTIFICATION_DATE = "alert_notification_date";

	// Device Notification Snapshot - END - VCE Management
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String WARRANTY_EXPIRY_DATE = "warranty_expiry_date";
	
	/**
	 * Warranty, hardware maintenance and software maintenance each have an expiry timestamp and an
	 * is_..._expired boolean. These are stored separately, so reading a flag does not recompute it
	 * from its date.
	 */
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String HARDWARE_MAINTENANCE_EXPIRY_DATE = "hardware_maintenance_expiry_date";
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String SOFTWARE_MAINTENANCE_EXPIRY_DATE = "software_maintenance_expiry_date";
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String IS_WARRANTY_EXPIRED = "is_warranty_expired";
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String IS_HARDWARE_MAINTENANCE_EXPIRED = "is_hardware_maintenance_expired";
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String IS_SOFTWARE_MAINTENANCE_EXPIRED = "is_software_maintenance_expired";
 		
 	@ColumnMetadata(cassandraType= "timestamp" )
 	public static final String SALES_ALERT_DATE = "sales_alert_date";

 	/**
 	 * enclosure_warranty is another user-defined type that must exist before use, and each frozen
 	 * element is replaced whole.
 	 */
 	@ColumnMetadata(cassandraType= "list<frozen<enclosure_warranty>>" )
 	public static final String ENCLOSURE_WARRANTY_LIST = "enclosure_warranty_list";

 	
 	/**
 	 * Hardware and software service agreements use two more user-defined types, separate from
 	 * service_agreement above.
 	 */
 	@ColumnMetadata(cassandraType= "list<frozen<hardware_service_agreement>>" )
 	public static final String HARDWARE_SERVICE_AGREEMENT_LIST = "hardware_service_agreement_list";
 	
 	
 	@ColumnMetadata(cassandraType= "list<frozen<software_service_agreement>>" )
 	public static final String SOFTWARE_SERVICE_AGREEMENT_LIST = "software_service_agreement_list";
 	
	// productDetail,auto_discovery_details table columns - END - VCE Management
	
	
	// Performance table columns - START
	
	@ColumnMetadata(cassandraType= "bigint", metric = 1699 )
	public static final String CHARGEBACK_REPORT_USED_CAPACITY_BYTES = "chargeback_report_used_capacity_bytes"; 
	
	/**
	 * Chargeback ids continue in capacity and used-capacity pairs: primary 1700/1701, vdisk
	 * mirrors 1702/1703, flashcopy 1704/1705, remote mirrors 1706/1707. Used capacity overall is
	 * 1699.
	 */
	@ColumnMetadata(cassandraType= "bigint", metric = 1700 )
	public static final String CHARGEBACK_REPORT_PRIMARY_CAPACITY_BYTES = "chargeback_report_primary_capacity_bytes"; 
	
	@ColumnMetadata(cassandraType= "bigint", metric = 1701 )
	public static final String CHARGEBACK_REPORT_PRIMARY_USED_CAPACITY_BYTES = "chargeback_report_primary_used_capacity_bytes"; 
	
	@ColumnMetadata(cassandraType= "bigint", metric = 1702 )
	public static final String CHARGEBACK_REPORT_VDISK_MIRRORS_CAP_BYTES = "chargeback_report_vdisk_mirrors_cap_bytes"; 
	
	@ColumnMetadata(cassandraType= "bigint", metric = 1703 )
	public static final String CHARGEBACK_REPORT_VDISK_MIRRORS_USED_CAP_BYTES = "chargeback_report_vdisk_mirrors_used_cap_bytes"; 
	
	@ColumnMetadata(cassandraType= "bigint", metric = 1704 )
	public static final String CHARGEBACK_REPORT_FLASHCOPY_CAP_BYTES = "chargeback_report_flashcopy_cap_bytes"; 
	
	@ColumnMetadata(cassandraType= "bigint", metric = 1705 )
	public static final String CHARGEBACK_REPORT_FLASHCOPY_USED_CAP_BYTES = "chargeback_report_flashcopy_used_cap_bytes"; 
	
	@ColumnMetadata(cassandraType= "bigint", metric = 1706 )
	public static final String CHARGEBACK_REPORT_REMOTE_MIRRORS_CAP_BYTES = "chargeback_report_remote_mirrors_cap_bytes"; 
	
	@ColumnMetadata(cassandraType= "bigint", metric = 1707 )
	public static final String CHARGEBACK_REPORT_REMOTE_MIRRORS_USED_CAP_BYTES = "chargeback_report_remote_mirrors_used_cap_bytes"; 
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String IS_MIGRATION = "is_migration"; 
	
	@ColumnMetadata(cassandraType= "text" )
	public static final String LATEST_PERF_COS_KEY = "latest_perf_cos_key"; 
	
	// Performance table columns - END
	
	public static final String EVENT_CONDITION = "event_condition";
	/**
	 * Like EVENT_CONDITION just above, this has no ColumnMetadata, so reading that annotation
	 * reflectively from either field returns null, and nothing here records a CQL type for them.
	 */
	public static final String EVENT_VIOLATION = "event_violation";

	// Common for Snapshot, Replication and Fileshares
	@ColumnMetadata(cassandraType = "text")
	public static final String REPLICATION_POLICY = "replication_policy";
	/**
	 * The replication policy name and id are text, unlike the timeuuid POLICY_ID.
	 */
	@ColumnMetadata(cassandraType = "text")
	public static final String REPLICATION_POLICY_ID = "replication_policy_id";
	@ColumnMetadata(cassandraType = "text")
	public static final String REPLICATION_STATE = "replication_state";
	/**
	 * RPO status is text. CURRENT_RPO below is a bigint with its own smallint icon.
	 */
	@ColumnMetadata(cassandraType = "text")
	public static final String RPO_STATUS = "rpo_status";
	@ColumnMetadata(cassandraType = "smallint")
	public static final String POLICY_STATUS_ICON = "policy_status_icon";
	@ColumnMetadata(cassandraType = "bigint")
	public static final String CURRENT_RPO = "current_rpo";
	@ColumnMetadata(cassandraType = "smallint")
	public static final String CURRENT_RPO_ICON = "current_rpo_icon";
	/**
	 * Storage partition has id, name, int count and icon, with the id declared first, unlike most
	 * families.
	 */
	@ColumnMetadata(cassandraType = "text")
	public static final String STORAGE_PARTITION_ID = "storage_partition_id";
	@ColumnMetadata(cassandraType = "text")
	public static final String STORAGE_PARTITION_NAME = "storage_partition_name";
	@ColumnMetadata(cassandraType = "int")
	public static final String STORAGE_PARTITION_COUNT = "storage_partition_count";
	@ColumnMetadata(cassandraType = "smallint")
	public static final String STORAGE_PARTITION_ICON = "storage_partition_icon";
	@ColumnMetadata(cassandraType = "text")
	public static final String SNAPSHOT_POLICY = "snapshot_policy";

	// Snapshot table columns - START
	@ColumnMetadata(cassandraType = "bigint", metric = 1399)
	public static final String SNAPSHOT_WRITTEN_CAPACITY_BYTES = "snapshot_written_capacity_bytes";
	/**
	 * Snapshot written bytes take 1399, its percentage 1400 and provisioned bytes 1401, all below
	 * RAW_CAPACITY_BYTES at 1403.
	 */
	@ColumnMetadata(cassandraType = "bigint", metric = 1401)
	public static final String SNAPSHOT_PROVISIONED_CAPACITY_BYTES = "snapshot_provisioned_capacity_bytes";	
	@ColumnMetadata(cassandraType = "float", metric = 1400)
	public static final String SNAPSHOT_WRITTEN_CAPACITY_PERCENT = "snapshot_written_capacity_per";
	@ColumnMetadata(cassandraType = "text")
	public static final String SAFEGUARDED_BACKUP_POLICY = "safeguarded_backup_policy";
	@ColumnMetadata(cassandraType = "text")
	public static final String SAFEGUARDED = "safeguarded";

	// Snapshot table columns - END

	// Replication table columns - START
	@ColumnMetadata(cassandraType = "text")
	public static final String LOCATION1_SYSTEM_NAME = "location1_system_name";
	/**
	 * The location 1 and location 2 columns mirror each other name for name: system name and id as
	 * text, replication mode and status as text, and status icon as smallint.
	 */
	@ColumnMetadata(cassandraType = "text")
	public static final String LOCATION1_SYSTEM_ID = "location1_system_id";
	@ColumnMetadata(cassandraType = "text")
	public static final String LOCATION1_REPLICATION_MODE = "location1_replication_mode";
	@ColumnMetadata(cassandraType = "text")
	public static final String LOCATION1_STATUS = "location1_status";
	@ColumnMetadata(cassandraType = "smallint")
	public static final String LOCATION1_STATUS_ICON = "location1_status_icon";
	@ColumnMetadata(cassandraType = "text")
	public static final String LOCATION2_SYSTEM_NAME = "location2_system_name";
	@ColumnMetadata(cassandraType = "text")
	public static final String LOCATION2_SYSTEM_ID = "location2_system_id";
	@ColumnMetadata(cassandraType = "text")
	public static final String LOCATION2_REPLICATION_MODE = "location2_replication_mode";
	@ColumnMetadata(cassandraType = "text")
	public static final String LOCATION2_STATUS = "location2_status";
	@ColumnMetadata(cassandraType = "smallint")
	public static final String LOCATION2_STATUS_ICON = "location2_status_icon";
    @ColumnMetadata(cassandraType = "text")
    public static final String REPLICATION_POLICY_DESCRIPTION = "replication_policy_description";	
    @ColumnMetadata(cassandraType = "smallint")
    public static final String REPLICATION_STATE_ICON = "replication_state_icon"; 
    @ColumnMetadata(cassandraType = "text")
    public static final String RPO_ALERT = "rpo_alert";
    /**
     * A count stored as text, so values sort as characters and 10 comes before 9.
     */
    @ColumnMetadata(cassandraType = "text")
	public static final String  SAFEGUARDED_SNAPSHOT_COUNT = "safeguarded_snapshot_count";
    // Replication table columns - END
    
    @ColumnMetadata(cassandraType = "text")
    public static final String SNAPSHOT_POLICY_DESCRIPTION = "snapshot_policy_description";    
    /**
     * TIME_CREATED is a timestamp, while EXPIRING_IN is text.
     */
    @ColumnMetadata(cassandraType = "timestamp")
    public static final String TIME_CREATED = "time_created";
	@ColumnMetadata(cassandraType = "text")
    public static final String EXPIRING_IN = "expiring_in"; 
    
	// Virtual Disk Columns -Start
    	@ColumnMetadata(cassandraType = "text", snapshot = true)
		public static final String VIRTUAL_VOLUME_ID = "virtual_volume_id";
    	@ColumnMetadata(cassandraType = "text")
		public static final String THIRD_PARTY_INTERFACE_TYPE = "third_party_interface_type";
    	/**
    	 * The mapping fields here are smallint, so VOLUME_MAPPED_TO_HOST and the snapshots count
    	 * both cap at 32767.
    	 */
    	@ColumnMetadata(cassandraType = "smallint")
		public static final String VOLUME_MAPPED_TO_HOST = "volume_mapped_to_host";
		@ColumnMetadata(cassandraType = "smallint")
		public static final String SNAPSHOTS_MAPPED_TO_HOST_COUNT = "snapshots_mapped_to_host_count";
    // Virtual Disk Columns -End
    	
	@ColumnMetadata(cassandraType = "boolean")
	public static final String ALERT_SYSTEM_STATUS = "alert_system_status";
	
	/**
	 * Alert status and consolidated system status are snapshot-marked smallint codes with text
	 * labels. ALERT_SYSTEM_STATUS above is a plain boolean.
	 */
	@ColumnMetadata(cassandraType = "smallint", snapshot = true)
	public static final String ALERT_STATUS = "alert_status";
	
	@ColumnMetadata(cassandraType = "text", snapshot = true)
	public static final String ALERT_STATUS_LABEL = "alert_status_label";
	
	@ColumnMetadata(cassandraType = "smallint", snapshot = true)
	public static final String CONSOLIDATED_SYSTEM_STATUS = "consolidated_system_status";
	
	@ColumnMetadata(cassandraType = "text", snapshot = true)
	public static final String CONSOLIDATED_SYSTEM_STATUS_LABEL = "consolidated_system_status_label";
	/**
	 * The only smallint with a metric id, 1731, so power is whole watts up to 32767.
	 * POWER_EFFICIENCY follows as a float on 1732.
	 */
	@ColumnMetadata(cassandraType = "smallint", snapshot = true, metric = 1731)
	public static final String POWER_W = "power_w";
	/**
	 * Fahrenheit and Celsius are two separate smallint columns of whole degrees, and nothing in
	 * the schema keeps them consistent with each other.
	 */
	@ColumnMetadata(cassandraType = "smallint")
	public static final String TEMP_F = "temp_f";
	@ColumnMetadata(cassandraType = "smallint")
	public static final String TEMP_C = "temp_c";
	@ColumnMetadata(cassandraType = "smallint")
	public static final String VOLUME_MAPPED_TO_SAFEGUARD_SNAPSHOT = "volume_mapped_to_safeguard_snapshot";
	@ColumnMetadata(cassandraType = "smallint")
	public static final String VOLUME_MAPPED_TO_NONSAFEGUARD_SNAPSHOT = "volume_mapped_to_non_safeguard_snapshot";
	@ColumnMetadata(cassandraType = "float", snapshot = true, metric = 1732)
	public static final String POWER_EFFICIENCY = "power_eff";
	/**
	 * HA and DR mapped counts each have online and offline smallint columns, four in all.
	 */
	@ColumnMetadata(cassandraType = "smallint")
	public static final String HA_VOLUME_MAPPED_TO_HOST_ONLINE = "ha_volume_mapped_to_host_online";
	@ColumnMetadata(cassandraType = "smallint")
	public static final String HA_VOLUME_MAPPED_TO_HOST_OFFLINE = "ha_volume_mapped_to_host_offline";
	@ColumnMetadata(cassandraType = "smallint")
	public static final String DR_VOLUME_MAPPED_TO_HOST_ONLINE = "dr_volume_mapped_to_host_online";
	@ColumnMetadata(cassandraType = "smallint")
	public static final String DR_VOLUME_MAPPED_TO_HOST_OFFLINE = "dr_volume_mapped_to_host_offline";
	@ColumnMetadata(cassandraType = "timestamp")
	public static final String CAPACITY_LIMIT_REACH_DATE = "cap_limit_reach_date";
	/**
	 * Preferred and active management each have location, system id and system name as text, six
	 * parallel columns.
	 */
	@ColumnMetadata(cassandraType = "text")
	public static final String PREFERRED_MANAGEMENT_LOCATION = "preferred_management_location";
	@ColumnMetadata(cassandraType = "text")
	public static final String PREFERRED_MANAGEMENT_SYSTEM_ID = "preferred_management_system_id";
	@ColumnMetadata(cassandraType = "text")
	public static final String PREFERRED_MANAGEMENT_SYSTEM_NAME = "preferred_management_system_name";
	@ColumnMetadata(cassandraType = "text")
	public static final String ACTIVE_MANAGEMENT_LOCATION = "active_management_location";
    @ColumnMetadata(cassandraType = "text")
	public static final String ACTIVE_MANAGEMENT_SYSTEM_ID = "active_management_system_id";
    @ColumnMetadata(cassandraType = "text")
	public static final String ACTIVE_MANAGEMENT_SYSTEM_NAME = "active_management_system_name";
	@ColumnMetadata(cassandraType = "text")
    public static final String OUID = "ouid";
	/**
	 * A sequence number stored as text, so it orders by characters, not by value.
	 */
	@ColumnMetadata(cassandraType = "text")
	public static final String CONFIG_BLOCKING_ERROR_SEQ_NUM = "config_blocking_error_seq_num";
    /**
     * Migration and orchestrator state are text with smallint icons. MIGRATION_ORCHESTRATOR_STATE
     * below is yet another text column.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String MIGRATION_STATUS = "migration_status";
    @ColumnMetadata(cassandraType = "smallint")
    public static final String MIGRATION_STATUS_ICON = "migration_status_icon";
    @ColumnMetadata(cassandraType = "text")
    public static final String ORCHESTRATOR_STATE = "orchestrator_state";
    @ColumnMetadata(cassandraType = "smallint")
    public static final String ORCHESTRATOR_STATE_ICON = "orchestrator_state_icon";
    /**
     * int counts of offline hosts and of volume groups by state.
     */
    @ColumnMetadata(cassandraType = "int")
    public static final String HOST_OFFLINE_COUNT = "host_offline_count";
    @ColumnMetadata(cassandraType = "int")
    public static final String VOLUME_GROUP_SYNCHRONIZED_COUNT = "volume_group_synchronized_count";
    @ColumnMetadata(cassandraType = "int")
    public static final String VOLUME_GROUP_SYNCHRONIZING_COUNT = "volume_group_synchronizing_count";
    @ColumnMetadata(cassandraType = "int")
    public static final String VOLUME_GROUP_STOPPED_COUNT = "volume_group_stopped_count";
    @ColumnMetadata(cassandraType = "text")
    public static final String HA_STATUS = "ha_status";
    @ColumnMetadata(cassandraType = "smallint")
    public static final String HA_STATUS_ICON = "ha_status_icon";
    /**
     * The desired location is named by system id and system name, both text.
     */
    @ColumnMetadata(cassandraType = "text")
    public static final String DESIRED_LOCATION_SYSTEM_ID = "desired_location_system_id";
    @ColumnMetadata(cassandraType = "text")
    public static final String DESIRED_LOCATION_SYSTEM_NAME = "desired_location_system_name";
    @ColumnMetadata(cassandraType = "text")
    public static final String MIGRATION_RP_PARTNERSHIP_INDEX = "migration_rp_partnership_index";
    @ColumnMetadata(cassandraType = "text")
    public static final String MIGRATION_ORCHESTRATOR_STATE = "migration_orchestrator_state";
    /**
     * The draft columns are a boolean draft flag, int counts and a publishable boolean.
     */
    @ColumnMetadata(cassandraType = "boolean")
    public static final String IS_DRAFT = "is_draft";
    @ColumnMetadata(cassandraType = "int")
    public static final String DRAFT_VOLUME_GROUP_COUNT = "draft_volume_group_count";
    @ColumnMetadata(cassandraType = "int")
    public static final String DRAFT_HOST_COUNT = "draft_host_count";
    @ColumnMetadata(cassandraType = "boolean")
    public static final String DRAFT_IS_PUBLISHABLE = "draft_is_publishable";
    /**
     * Per-location object totals are int, up to 2,147,483,647.
     */
    @ColumnMetadata(cassandraType = "int")
    public static final String LOCATION1_TOTAL_OBJECT_COUNT = "location1_total_object_count";
    @ColumnMetadata(cassandraType = "int")
    public static final String LOCATION2_TOTAL_OBJECT_COUNT = "location2_total_object_count";
    /**
     * Trust domain has an id and an icon but no name column.
     */
    @ColumnMetadata(cassandraType = "text")
	public static final String TRUST_DOMAIN_ID = "trust_domain_id";
    @ColumnMetadata(cassandraType = "smallint")
	public static final String TRUST_DOMAIN_ICON = "trust_domain_icon";
    /**
     * The last constant. A new one follows the same pattern: the annotation with its CQL type,
     * then a string field whose literal is the column name.
     */
    @ColumnMetadata(cassandraType = "boolean")
    public static final String SI_CONTROL_ACCESS = "si_control_access";
}
