package com.ibm.srm.utils.api.constants;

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
    
    @ColumnMetadata(cassandraType = "timeuuid")
    public static final String TENANT_GROUP_ID = "tenant_group_id";  
    
    @ColumnMetadata(cassandraType = "set<text>")
    public static final String ROLES = "roles";  

    @ColumnMetadata(cassandraType = "text")
    public static final String COUNTRY = "country";  

    @ColumnMetadata(cassandraType = "timestamp")
    public static final String FIRST_LOGIN = "first_login";  

    @ColumnMetadata(cassandraType = "text")
    public static final String TENANT_NAME = "tenant_name";  

    @ColumnMetadata(cassandraType = "text")
    public static final String TENANT_DESC = "tenant_desc";  

    @ColumnMetadata(cassandraType = "set<text>")
    public static final String DOMAIN_ROLES = "domain_roles";  

    @ColumnMetadata(cassandraType = "text")
    public static final String DOMAIN_DESC = "domain_desc";
    
    @ColumnMetadata(cassandraType = "timeuuid")
    public static final String DEVICE_ID = "device_id";
    
    @ColumnMetadata(cassandraType = "tinyint")
    public static final String DEVICE_TYPE = "device_type";
    
    @ColumnMetadata(cassandraType = "text")
    public static final String EFFECTIVE_DOMAIN_ROLE = "effective_domain_role";
    
    @ColumnMetadata(cassandraType = "text")
    public static final String EFFECTIVE_LICENSE = "effective_license";   
    
    @ColumnMetadata(cassandraType = "text")
    public static final String KEY = "key";
    
    @ColumnMetadata(cassandraType = "text")
    public static final String VALUE = "value";  

    @ColumnMetadata(cassandraType = "text")
    public static final String TENANT_GROUP_NAME = "tenant_group_name";  

    @ColumnMetadata(cassandraType = "text")
    public static final String TENANT_GROUP_DESC = "tenant_group_desc";  

    @ColumnMetadata(cassandraType = "set<text>")
    public static final String TENANT_GROUP_ROLES = "tenant_group_roles";  

    @ColumnMetadata(cassandraType = "timeuuid")
    public static final String TENANT_GROUP_MEMBER_ID = "tenant_group_member_id";  

    @ColumnMetadata(cassandraType = "text")
    public static final String TENANT_GROUP_MEMBER_NAME = "tenant_group_member_name";  

    @ColumnMetadata(cassandraType = "text")
    public static final String TENANT_GROUP_MEMBER_DESC = "tenant_group_member_desc";  
    
    /** rank of entity in text format. */
    @ColumnMetadata(cassandraType = "text")
    public static final String RANK = "rank";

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
    
    @ColumnMetadata(cassandraType = "text")
    public static final String PORTS = "ports";

    @ColumnMetadata(cassandraType = "text")
    public static final String PORTS_ID = "ports_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String PORTS_ICON = "ports_icon";
    
    @ColumnMetadata(cassandraType = "int")
    public static final String PORTS_COUNT = "ports_count";    
    
    @ColumnMetadata(cassandraType = "text")
    public static final String IP_PORTS = "ip_ports";

    @ColumnMetadata(cassandraType = "text")
    public static final String IP_PORTS_ID = "ip_ports_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String IP_PORTS_ICON = "ip_ports_icon";
    
    @ColumnMetadata(cassandraType = "text")
    public static final String FC_PORTS = "fc_ports";

    @ColumnMetadata(cassandraType = "text")
    public static final String FC_PORTS_ID = "fc_ports_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String FC_PORTS_ICON = "fc_ports_icon";
    
    @ColumnMetadata(cassandraType = "int")
    public static final String FC_PORTS_COUNT = "fc_ports_count";          
    
    @ColumnMetadata(cassandraType = "text")
    public static final String SWITCH_PORTS = "switch_ports";

    @ColumnMetadata(cassandraType = "text")
    public static final String SWITCH_PORTS_ID = "switch_ports_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String SWITCH_PORTS_ICON = "switch_ports_icon";

    @ColumnMetadata(cassandraType = "int")
    public static final String SWITCH_PORTS_COUNT = "switch_ports_count";    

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

    @ColumnMetadata(cassandraType = "text")
    public static final String PARENT_NAME_ID = "parent_name_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String PARENT_NAME_ICON = "parent_name_icon";
    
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

    @ColumnMetadata(cassandraType = "text")
    public static final String VIRTUALIZER_DISK_ID = "virt_disk_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String VIRTUALIZER_DISK_ICON = "virt_disk_icon";
    
    @ColumnMetadata(cassandraType ="text")
    public static final String BACK_END_STORAGE_SYSTEM = "be_stor_sys";
    
    @ColumnMetadata(cassandraType ="text")
    public static final String BACK_END_STORAGE_SYSTEM_ID = "be_stor_sys_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String BACK_END_STORAGE_SYSTEM_ICON = "be_stor_sys_icon";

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

    @ColumnMetadata(cassandraType = "text")
    public static final String CLUSTER_ID = "cluster_id";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String CLUSTER_ICON = "cluster_icon";

    @ColumnMetadata(cassandraType = "text")
    public static final String CLUSTER_ID_ALIAS = "cluster_id_alias";

    @ColumnMetadata(cassandraType = "tinyint")
    public static final String CANISTERS = "canisters";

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

    @ColumnMetadata(cassandraType = "text")
    public static final String ZERO_CAPACITY = "zero_cap";
    
    @ColumnMetadata(cassandraType = "text")
    public static final String GEO = "geo";
    
    @ColumnMetadata(cassandraType = "text")
    public static final String IBLOCK = "iblock";
    
    @ColumnMetadata(cassandraType = "boolean")
    public static final String IS_LOCAL = "is_local";
    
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
    @ColumnMetadata(cassandraType = "bigint", metric = 1416, snapshot = true)
    public static final String CAPACITY_BYTES = "cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1407)
    public static final String AVAILABLE_CAPACITY_BYTES = "avail_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1662)
    public static final String AVAILABLE_SYSTEM_CAPACITY_BYTES = "avail_sys_cap_bytes";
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
    @ColumnMetadata(cassandraType = "float", metric = 1676)
    public static final String DATA_REDUCTION_RATIO = "data_reduction_ratio";
    @ColumnMetadata(cassandraType = "float", metric = 1677)
    public static final String TOTAL_SAVINGS_RATIO = "total_savings_ratio";
    @ColumnMetadata(cassandraType = "bigint", metric = 1412)
    public static final String MAPPED_CAPACITY_BYTES = "mapped_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1413)
    public static final String UNMAPPED_CAPACITY_BYTES = "unmapped_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1414)
    public static final String READ_CACHE_BYTES = "read_cache_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1415)
    public static final String WRITE_CACHE_BYTES = "write_cache_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1461)
    public static final String USED_VOLUME_CAPACITY_BYTES = "used_vol_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1417)
    public static final String UNUSED_VOLUME_CAPACITY_BYTES = "unused_vol_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1418)
    public static final String RESERVED_VOLUME_CAPACITY_BYTES = "reserved_vol_cap_bytes";
    @ColumnMetadata(cassandraType = "bigint", metric = 1419)
    public static final String OVERPROVISIONED_CAPACITY_BYTES = "overprovisioned_cap_bytes";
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
    
}
