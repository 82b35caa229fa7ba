package com.ibm.srm.utils.api.constants;

/**
 * Column name constants, each annotated with its Cassandra column type
 * and whether it appears in snapshots.
 */
@SuppressWarnings("nls")
public interface ColumnConstants {

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String SUBTYPE = "subtype"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String MODEL = "model"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String MACHINE_TYPE_MODEL = "mtm"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String SERIAL_NUMBER = "serial_num"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String SUBSYSTEM_SERIAL_NUMBER = "subsystem_serial_num"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String FIRMWARE = "firmware"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String VERSION = "version"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "int")
    String VERSION_NUMBER = "version_number"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String BUNDLE_VERSION = "bundle_version"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String SOFTWARE_VERSION = "software_version"; //$NON-NLS-1$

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

    @ColumnMetadata(cassandraType = "smallint")
    String INTERFACE_TYPE = "interface_type"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String LOCATION = "location"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String LOCATION_2 = "location_2"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String SITE = "site"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String SITE_ID = "site_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String SITE_ICON = "site_icon"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String TIME_ZONE = "time_zone"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String CUSTOM_TAG_1 = "custom_tag_1"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String CUSTOM_TAG_2 = "custom_tag_2"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String CUSTOM_TAG_3 = "custom_tag_3"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String SUPPORT_CONTRACT = "support_contract"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "boolean")
    String SUPPORT_LOG_PERMISSION = "support_log_permission"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String SUPPORT_LOG_PERMISSIONS = "support_log_permissions"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "tinyint")
    String DISKS_SLOTS = "disks_slots"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "tinyint")
    String POWER_SUPPLIES = "pwr_supplies"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String POWER_SUPPLIES_STATUS = "pwr_supplies_status"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String POWER_SUPPLIES_STATUS_LABEL = "pwr_supplies_status_label"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "tinyint")
    String CONFIGURATION_NODE = "config_node"; //$NON-NLS-1$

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

    @ColumnMetadata(cassandraType = "tinyint")
    String SOLID_STATE = "solid_state"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String EASY_TIER = "easy_tier"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String EASY_TIER_STATUS = "easy_tier_status"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String EASY_TIER_LOAD = "easy_tier_load"; //$NON-NLS-1$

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

    @ColumnMetadata(cassandraType = "tinyint")
    String COPY_ID = "copy_id"; //$NON-NLS-1$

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

    @ColumnMetadata(cassandraType = "int")
    String VOLUME_NUMBER = "vol_num"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String FORMATTED = "formatted"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String VIRTUAL_DISK_TYPE = "vdisk_type"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String FAST_WRITE_STATE = "fast_write_state"; //$NON-NLS-1$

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

    @ColumnMetadata(cassandraType = "text")
    String TICKET = "ticket"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String MIRROR_ROLE = "mirror_role"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String ARRAY_SITE = "array_site"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String CLASS = "class"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "bigint", snapshot = true)
    String SPEED_RPM = "speed_rpm"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String SPARE = "spare"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "boolean")
    String DRIVE_SPARE = "drive_spare"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "int", snapshot = true)
    String DDM_SPEED_RPM = "ddm_speed_rpm"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String DDM_CLASS = "ddm_class"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "tinyint", snapshot = true)
    String WIDTH = "width"; //$NON-NLS-1$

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

    @ColumnMetadata(cassandraType = "boolean")
    String ACTIVE_QUORUM = "is_active_quorum"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String MODE = "mode"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String WWPNS = "wwpns"; //$NON-NLS-1$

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

    @ColumnMetadata(cassandraType = "tinyint", snapshot = true)
    String SPEED_GBPS = "speed_gbps"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "tinyint", snapshot = true)
    String MAX_SPEED_GBPS = "max_speed_gbps"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "tinyint", snapshot = true)
    String NOMINAL_SPEED_GBPS = "nominal_speed_gbps"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint", snapshot = true)
    String TRUNK_ISL_NOMINAL_SPEED_GBPS = "trunk_isl_nominal_speed_gbps"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text", snapshot = true)
    String WWPN = "wwpn"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_RESOURCE = "conn_resource";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_RESOURCE_ID = "conn_resource_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String CONNECTED_RESOURCE_ICON = "conn_resource_icon"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String CONNECTED_RESOURCE_COMP_TYPE = "conn_resource_type"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_PORT = "conn_port";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_PORT_ID = "conn_port_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String CONNECTED_PORT_ICON = "conn_port_icon"; //$NON-NLS-1$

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

    @ColumnMetadata(cassandraType = "text")
    String CONN_TYPE = "conn_type"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_PORT_TYPE = "conn_port_type"; //$NON-NLS-1$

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

    @ColumnMetadata(cassandraType = "smallint")
    String CONNECTED_SWITCH_OS_TYPE = "conn_switch_os_type"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_SWITCH = "conn_switch";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String CONNECTED_SWITCH_ID = "conn_switch_id"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String CONNECTED_SWITCH_ICON = "conn_switch_icon"; //$NON-NLS-1$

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

    @ColumnMetadata(cassandraType = "int")
    String MTU = "mtu";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String DUPLEX = "duplex";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String VLAN = "vlan";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "boolean")
    String HOST_ATTACH = "is_host_attach"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "boolean")
    String STORAGE_ATTACH = "is_stor_attach"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "boolean")
    String MANAGEMENT = "is_management"; //$NON-NLS-1$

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

    @ColumnMetadata(cassandraType = "set<smallint>")
    String OS_TYPES = "os_types"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String OS_VERSION = "os_version"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String OS_ARCH = "os_arch"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String DOMAIN_NAME = "domain_name"; //$NON-NLS-1$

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

    @ColumnMetadata(cassandraType = "tinyint")
    String NUMBER_OF_TRACE_FILES = "num_trace_files"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String AGENT_INSTALLATION_LOCATION = "agent_install_loc"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String AGENT_RUNTIME_MODE = "agent_runtime_mode"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "int")
    String AGENT_PORT = "agent_port"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "smallint")
    String BATTERY_STATUS = "battery_status"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "text")
    String BATTERY_STATUS_LABEL = "battery_status_label"; //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "int")
    String RACK_ID = "rack_id";  //$NON-NLS-1$

    @ColumnMetadata(cassandraType = "int")
    String RACK_NUMBER = "rack_number";  //$NON-NLS-1$
}
