/*
 * Collects the strings from which REST paths, path-template variables and query or header names
 * are assembled. There are bare segment names, brace-wrapped variables such as {tenant_uuid}, and
 * segment/variable pairs such as tenants/{tenant_uuid}. There are also restricted variables of the
 * form {name:a|b|c}, where the text after the colon is a pipe-separated alternation of the only
 * values the variable accepts. Composite constants are built by concatenating simpler ones, so
 * changing a base value such as TENANTS or TENANT_UUID changes every constant built from it. The
 * pipe-separated lists repeat their values as literals, so they must be edited by hand alongside
 * the matching single-value constants.
 */
package com.ibm.srm.utils.api.constants;

/**
 * Every field is implicitly public, static and final, and each is a compile-time constant made of
 * string literals or concatenations of them, so the compiler copies the values into referencing
 * classes; after a value changes, those classes must be recompiled to see it. Each derived
 * constant is declared after the constants it concatenates, because Java rejects a simple-name
 * forward reference in a field initializer; moving a derived declaration above one of its parts
 * breaks compilation.
 */
public interface RestConstants {
    /**
     * Standard MIME type string for ZIP archive content.
     */
    public static final String MEDIA_TYPE_ZIP = "application/zip";

    /**
     * Path segment for internal rest end points.
     */
    public static final String INTERNAL = "internal";

    // Filter
    public static final String FILTER = "filter";

    // Rest Path Params Keys
    public static final String SERVICE_STATUS = "service_status";

    /* Rest Path Supporting Strings */
    /*
     * IMPORTANT: If you change the path params below, please add corresponding
     * entries next to them so they match in order to keep track of a supported
     * applied list :: Supported List - # supported values list
     */
    public static final String TOP_LEVEL_SYSTEMS_LIST = "storage_systems|server_managers|servers|switch_chassis|fabrics|applications|departments|general_groups|switches|tiers|reclamation|staas_environments"; // # 12
    /**
     * Holds the twelve top-level values plus data_collectors, thirteen in all, bound to the
     * variable name system_type. Unlike its neighbours it carries no count marker, so the count
     * has to be rechecked by hand when an entry changes. The values are written out rather than
     * taken from the top-level list, so an edit there does not reach here.
     */
    public static final String SYSTEM_TYPE_LIST = "system_type:storage_systems|server_managers|servers|switch_chassis|fabrics|applications|departments|general_groups|switches|tiers|reclamation|staas_environments|data_collectors";
    /**
     * Wrapping the name:pattern text in braces makes one restricted variable,
     * {system_type:storage_systems|...|data_collectors}, whose segment must equal one of the
     * thirteen alternatives.
     */
    public static final String SYSTEM_TYPE_LIST_PARAM = "{" + SYSTEM_TYPE_LIST + "}";
    /**
     * Appends a second, unrestricted variable, giving {system_type:...}/{system_uuid}: a listed
     * type segment such as servers followed by any uuid segment.
     */
    public static final String SYSTEM_TYPE_LIST_SYSTEMUUID_PARAM = "{" + SYSTEM_TYPE_LIST + "}/{system_uuid}";

    /**
     * Same twelve values as the top-level list, but bound to related_system_type, the value also
     * held by RELATED_SYSTEM_TYPE. One path can therefore carry both a system type and a related
     * system type without their variable names clashing.
     */
    public static final String RELATED_SYSTEM_TYPE_LIST = "related_system_type:storage_systems|server_managers|servers|switch_chassis|fabrics|applications|departments|general_groups|switches|tiers|reclamation|staas_environments"; // # 12
    public static final String RELATED_SYSTEM_TYPE_LIST_PARAM = "{" + RELATED_SYSTEM_TYPE_LIST + "}";
    /**
     * Yields {related_system_type:...}/{related_system_uuid}; the uuid variable name equals
     * RELATED_SYSTEM_UUID but is written out here instead of being taken from it.
     */
    public static final String RELATED_SYSTEM_TYPE_LIST_RELATED_SYSTEMUUID_PARAM = "{" + RELATED_SYSTEM_TYPE_LIST + "}/{related_system_uuid}";
    /**
     * Again the twelve top-level values, this time under member_system_type, the value of
     * MEMBER_SYSTEM_TYPE, so a member type can sit in the same path as a system type.
     */
    public static final String MEMBER_SYSTEM_TYPE_LIST = "member_system_type:storage_systems|server_managers|servers|switch_chassis|fabrics|applications|departments|general_groups|switches|tiers|reclamation|staas_environments"; // # 12
    public static final String MEMBER_SYSTEM_TYPE_LIST_PARAM = "{" + MEMBER_SYSTEM_TYPE_LIST + "}";
    /**
     * Yields {member_system_type:...}/{member_system_uuid}, the uuid name matching
     * MEMBER_SYSTEM_UUID.
     */
    public static final String MEMBER_SYSTEM_TYPE_LIST_MEMBER_SYSTEMUUID_PARAM = "{" + MEMBER_SYSTEM_TYPE_LIST + "}/{member_system_uuid}";

    // tenant relationships and component list strings
    public static final String COMPONENT_TYPE_LIST = "component_type:pools|storage_shares"; // # 2
    /**
     * Accepts only pools or storage_shares, the same strings as COMPONENT_POOLS and
     * COMPONENT_STORAGE_SHARES; the variable name component_type matches COMPONENT_TYPE.
     */
    public static final String COMPONENT_TYPE_LIST_PARAM = "{" + COMPONENT_TYPE_LIST + "}";
    /**
     * Fourteen values: the twelve top-level system types followed by pools and storage_shares, so
     * a single variable covers both system types and component types. The variable name matches
     * TENANT_COMPONENTS.
     */
    public static final String TENANT_COMPONENTS_LIST = "tenant_components:storage_systems|server_managers|servers|switch_chassis|fabrics|applications|departments|general_groups|switches|tiers|reclamation|staas_environments|pools|storage_shares"; // # 14
    public static final String TENANT_COMPONENTS_LIST_PARAM = "{" + TENANT_COMPONENTS_LIST + "}";
    /**
     * Seven component kinds with no count marker: storage_drives, server_drives, controllers,
     * storage_fc_ports, switch_fc_ports, storage_ip_ports and volumes. Each equals the matching
     * COMPONENT_ constant, and the variable name matches RELATED_SYSTEM_COMPONENTS_TYPE.
     */
    public static final String RELATED_SYSTEM_COMPONENTS_LIST = "related_system_component_type:storage_drives|server_drives|controllers|storage_fc_ports|switch_fc_ports|storage_ip_ports|volumes";
    public static final String RELATED_SYSTEM_COMPONENTS_LIST_PARAM = "{" + RELATED_SYSTEM_COMPONENTS_LIST + "}";

    // Related
    public static final String GROUP_TYPE_LIST = "group_type:applications|departments|general_groups|tiers|staas_environments"; // # 5
    public static final String GROUP_TYPE_LIST_PARAM = "{" + GROUP_TYPE_LIST + "}";
    /**
     * Adds switch_chassis to the five group types, six in all. It keeps the variable name
     * group_type used by GROUP_TYPE_LIST, so code reading that variable can see switch_chassis
     * only on paths built from this list.
     */
    public static final String GROUP_AND_CHASSIS_TYPE_LIST = "group_type:applications|departments|general_groups|tiers|switch_chassis|staas_environments"; // # 6
    public static final String GROUP_AND_CHASSIS_TYPE_LIST_PARAM = "{" + GROUP_AND_CHASSIS_TYPE_LIST + "}";
    public static final String GROUP_TYPE_LIST_GROUPUUID_PARAM = "{" + GROUP_TYPE_LIST + "}/{group_uuid}";
    /**
     * The trailing variable is group_uuid, as in GROUP_TYPE_LIST_GROUPUUID_PARAM, so the two
     * templates differ only in whether switch_chassis is accepted as the first segment.
     */
    public static final String GROUP_AND_CHASSIS_TYPE_LIST_SYSTEMUUID_PARAM = "{" + GROUP_AND_CHASSIS_TYPE_LIST + "}/{group_uuid}";

    public static final String TARGET_UUID = "target_uuid";
    /**
     * Brace form {target_uuid}, an unrestricted variable. SERVER_TARGET_UUID_PARAM and
     * SERVERS_SERVER_UUID_PARAM spell the same variable out inline rather than using this
     * constant.
     */
    public static final String TARGET_UUID_PARAM = "{" + TARGET_UUID + "}";
    public static final String DATASOURCE_UUID = "datasource_uuid";
    public static final String DATASOURCE_UUID_PARAM = "{" + DATASOURCE_UUID + "}";
    public static final String DATASOURCE_SYSTEMS = "datasource_systems";

    // tenants
    public static final String TENANTS = "tenants";
    public static final String TENANT_UUID = "tenant_uuid";
    public static final String TENANT_UUID_PARAM = "{" + TENANT_UUID + "}";
    /**
     * Concatenates to tenants/{tenant_uuid}, with no leading or trailing slash.
     * USER_USER_ID_PARAM, APPLICATIONS_APPLICATION_UUID_PARAM, FILTERS_FILTER_UUID_PARAM,
     * REPORTS_REPORT_UUID_PARAM, TASKS_TASK_UUID_PARAM and TICKETS_TICKET_ID_PARAM follow the same
     * segment-slash-variable pattern.
     */
    public static final String TENANTS_TENANT_UUID_PARAM = TENANTS + "/" + TENANT_UUID_PARAM;

    // user
    public static final String USER = "user";
    public static final String USER_ID = "user_id";
    public static final String USER_ID_PARAM = "{" + USER_ID + "}";
    /**
     * Gives user/{user_id}, using the singular segment user.
     */
    public static final String USER_USER_ID_PARAM = USER + "/" + USER_ID_PARAM;

    /**
     * Not brace-wrapped, so it is a plain name rather than a path variable.
     */
    public static final String PAGE_NAME_QUERY_PARAM = "page_name";

    public static final String NATURAL_KEY = "natural_key";
    public static final String NATURAL_KEY_PARAM = "{" + NATURAL_KEY + "}";

    public static final String RELATED_NATURAL_KEY = "related_natural_key";
    public static final String RELATED_NATURAL_KEY_PARAM = "{" + RELATED_NATURAL_KEY + "}";

    public static final String WWN = "wwn";
    /**
     * Brace form {wwn}, an unrestricted variable.
     */
    public static final String WWN_PARAM = "{" + WWN + "}";

    // Related
    public static final String SYSTEMS = "systems";
    public static final String SYSTEM_TYPE = "system_type";
    public static final String SYSTEM_TYPE_PARAM = "{" + SYSTEM_TYPE + "}";
    /**
     * Gives systems/{system_type}; here the type variable is unrestricted, unlike
     * SYSTEM_TYPE_LIST_PARAM, which limits the same name to thirteen values.
     */
    public static final String SYSTEMS_SYSTEM_TYPE_PARAM = SYSTEMS + "/" + SYSTEM_TYPE_PARAM;
    public static final String SYSTEM_UUID = "system_uuid";
    public static final String SYSTEM_UUID_PARAM = "{" + SYSTEM_UUID + "}";

    public static final String RELATED_SYSTEM_UUID = "related_system_uuid";
    public static final String RELATED_SYSTEM_UUID_PARAM = "{" + RELATED_SYSTEM_UUID + "}";

    public static final String RELATED_SYSTEM_TYPE = "related_system_type";
    public static final String RELATED_SYSTEM_TYPE_PARAM = "{" + RELATED_SYSTEM_TYPE + "}";

    public static final String MEMBER_SYSTEM_UUID = "member_system_uuid";
    public static final String MEMBER_SYSTEM_UUID_PARAM = "{" + MEMBER_SYSTEM_UUID + "}";

    public static final String MEMBER_SYSTEM_TYPE = "member_system_type";
    public static final String MEMBER_SYSTEM_TYPE_PARAM = "{" + MEMBER_SYSTEM_TYPE + "}";

    /**
     * Equals the first entry of the system type lists. SYSTEM_SERVER_MANAGERS, SYSTEM_SERVERS,
     * SYSTEM_SWITCH_CHASSIS, SYSTEM_SWITCHES and SYSTEM_FABRICS below likewise repeat list entries
     * as separate literals, while hypervisors and virtual_machines appear in none of the lists.
     */
    public static final String SYSTEM_STORAGE = "storage_systems";
    public static final String QUERY_DELETED_SYSTEM = "query_deleted_system";
    /**
     * The value is camelCase, like CREATE_IF_NOT_EXISTS_PARAM, AGGREGATEDCAPACITIES and
     * APPROVAL_STATUS, while most values in this interface are snake_case.
     */
    public static final String MAKE_USER_VISIBLE = "makeUserVisible";

    public static final String SYSTEM_SERVER_MANAGERS = "server_managers";
    public static final String SYSTEM_SERVERS = "servers";
    public static final String SYSTEM_SWITCH_CHASSIS = "switch_chassis";
    public static final String SYSTEM_SWITCHES = "switches";
    public static final String SYSTEM_FABRICS = "fabrics";
    public static final String SYSTEM_HYPERVISORS = "hypervisors";
    public static final String SYSTEM_VIRTUAL_MACHINES = "virtual_machines";

    /**
     * Paired by prefix with the five STORAGE_TYPE_ values block, filer, object, back_end and
     * virtualizer declared below it.
     */
    public static final String STORAGE_TYPE = "storage_type";
    public static final String UPDATE_SYSTEM_PROPERTIES = "update_system_properties";
    public static final String RELATED_STORAGE_TYPE = "related_storage_type";
    public static final String RELATED_SERVER_TYPE = "related_server_type";
    public static final String MEMBER_STORAGE_TYPE = "member_storage_type";
    public static final String STORAGE_TYPE_BLOCK = "block";
    public static final String STORAGE_TYPE_FILER = "filer";
    public static final String STORAGE_TYPE_OBJECT = "object";
    public static final String STORAGE_TYPE_BACK_END = "back_end";
    public static final String STORAGE_TYPE_VIRTUALIZER = "virtualizer";

    /**
     * Paired by prefix with the three SERVER_TYPE_ values. These are singular (virtual_machine,
     * hypervisor), while SYSTEM_VIRTUAL_MACHINES and SYSTEM_HYPERVISORS are plural, so the two
     * sets hold different strings.
     */
    public static final String SERVER_TYPE = "server_type";
    public static final String SERVER_TYPE_VIRTUAL_MACHINE = "virtual_machine";
    public static final String SERVER_TYPE_HYPERVISOR = "hypervisor";
    public static final String SERVER_TYPE_HOST = "host";

    public static final String GROUPS = "groups";
    public static final String GROUP_TYPE = "group_type";
    /**
     * Unrestricted {group_type}, in contrast to GROUP_TYPE_LIST_PARAM, which binds the same name
     * to five values.
     */
    public static final String GROUP_TYPE_PARAM = "{" + GROUP_TYPE + "}";
    public static final String GROUP_UUID = "group_uuid";
    public static final String GROUP_UUID_PARAM = "{" + GROUP_UUID + "}";

    public static final String APPLICATIONS = "applications";
    public static final String APPLICATION_UUID = "application_uuid";
    public static final String APPLICATION_UUID_PARAM = "{" + APPLICATION_UUID + "}";
    public static final String APPLICATIONS_APPLICATION_UUID_PARAM = APPLICATIONS + "/" + APPLICATION_UUID_PARAM;

    public static final String FILTERS = "filters";
    public static final String PREVIEW_FILTER = "preview_filter";
    public static final String FILTER_UUID = "filter_uuid";
    public static final String FILTER_UUID_PARAM = "{" + FILTER_UUID + "}";
    /**
     * Gives filters/{filter_uuid}.
     */
    public static final String FILTERS_FILTER_UUID_PARAM = FILTERS + "/" + FILTER_UUID_PARAM;

    public static final String DEPARTMENTS = "departments";
    public static final String GENERAL_GROUPS = "general_groups";
    public static final String TIERS = "tiers";
    public static final String CAPACITY_BY_TIERS = "capacity_by_tiers";

    public static final String MEMBERS = "members";

    public static final String DELETE_SUBGROUPS = "delete_subgroups";

    public static final String STAAS_ENVIRONMENTS = "staas_environments";
    public static final String SUSTAINABILITY_ENVIRONMENT = "sustainability_environment";

    public static final String REPORT = "report";

    public static final String REPORTS = "reports";
    public static final String REPORT_UUID = "report_uuid";
    public static final String REPORT_UUID_PARAM = "{" + REPORT_UUID + "}";
    /**
     * Gives reports/{report_uuid}.
     */
    public static final String REPORTS_REPORT_UUID_PARAM = REPORTS + "/" + REPORT_UUID_PARAM;

    public static final String DEFAULT_COST = "default_cost";
    public static final String UTILITY_REPORT = "utility_report";
    public static final String TIER = "tier";

    public static final String NAME = "name";
    /**
     * Same string as COMPONENT_POOLS and as the pools entry in the component and tenant lists.
     * These are all separate literals, so changing this one leaves the others as they are.
     */
    public static final String POOLS = "pools";
    /**
     * Holds the same value as ALERT_INCLUDE_DEFAULT_POLICIES.
     */
    public static final String DEFAULT = "default";
    public static final String TIER_UUID = "tier_uuid";
    public static final String TIER_UUID_PARAM = "{" + TIER_UUID + "}";

    public static final String UNTIERED_POOLS = "untiered_pools";

    public static final String NONE = "none";
    public static final String POOLS_SUMMARY = "pools_summary";

    public static final String RECLAMATION = "reclamation";
    public static final String CREATE_IF_NOT_EXISTS_PARAM = "createIfNotExists";
    public static final String INCLUDE = "include";
    public static final String EXCLUDE = "exclude";
    public static final String RECLAMATION_CHANGE_TYPE = "change_type";
    /**
     * Two values, literally equal to INCLUDE and EXCLUDE, under the variable name change_type that
     * RECLAMATION_CHANGE_TYPE holds.
     */
    public static final String RECLAMATION_CHANGE_TYPE_LIST = "change_type:include|exclude"; // # 2
    /**
     * Gives {change_type:include|exclude}, a segment restricted to one of those two words.
     */
    public static final String RECLAMATION_CHANGE_TYPE_LIST_PARAM = "{" + RECLAMATION_CHANGE_TYPE_LIST + "}";
    public static final String IGNORED_VOLUMES = "ignored_volumes";

    public static final String COMPONENTS = "components";
    public static final String COMPONENT_TYPE = "component_type";
    public static final String COMPONENT_TYPE_PARAM = "{" + COMPONENT_TYPE + "}";
    /**
     * Gives components/{component_type} with an unrestricted variable, while
     * COMPONENT_TYPE_LIST_PARAM limits the same name to two values.
     */
    public static final String COMPONENTS_COMPONENT_TYPE_PARAM = COMPONENTS + "/" + COMPONENT_TYPE_PARAM;

    public static final String TENANT_COMPONENTS = "tenant_components";
    /**
     * Unrestricted counterpart of TENANT_COMPONENTS_LIST_PARAM, which binds the same name to
     * fourteen values.
     */
    public static final String TENANT_COMPONENTS_PARAM = "{" + TENANT_COMPONENTS + "}";

    public static final String RELATED_SYSTEM_COMPONENT_IDS = "related_system_component_ids";
    public static final String RELATED_SYSTEM_COMPONENTS = "related_system_components";
    /**
     * The same string is the variable name in RELATED_SYSTEM_COMPONENTS_LIST, and that list
     * provides its only brace form.
     */
    public static final String RELATED_SYSTEM_COMPONENTS_TYPE = "related_system_component_type";
    public static final String RELATED_COMPONENT_TYPE = "related_component_type";
    public static final String RELATED_COMPONENT_TYPE_PARAM = "{" + RELATED_COMPONENT_TYPE + "}";

    public static final String SYSTEM_OR_COMPONENT_TYPE = "system_or_component_type";
    /**
     * Brace form {system_or_component_type}, unrestricted.
     */
    public static final String SYSTEM_OR_COMPONENT_TYPE_PARAM = "{" + SYSTEM_OR_COMPONENT_TYPE+ "}";

    public static final String COMPONENT_IO_GROUPS = "io_groups";
    public static final String COMPONENT_INVENTORY = "inventory";
    public static final String COMPONENT_ENCLOSURES = "enclosures";
    public static final String COMPONENT_NODES = "nodes";
    public static final String COMPONENT_FILER_NODES = "filer_nodes";
    public static final String COMPONENT_ACCESSER_NODES = "accesser_nodes";
    public static final String COMPONENT_SLICESTOR_NODES = "slicestor_nodes";
    public static final String COMPONENT_MODULES = "modules";

    /** pools */
    public static final String COMPONENT_POOLS = "pools";
    public static final String COMPONENT_FILE_SYSTEM_POOLS = "file_system_pools";
    public static final String COMPONENT_ACCESS_POOLS = "access_pools";
    public static final String COMPONENT_STORAGE_POOLS = "storage_pools";

    public static final String COMPONENT_VOLUMES = "volumes";
    public static final String COMPONENT_FILER_VOLUMES = "filer_volumes";
    public static final String COMPONENT_RAID_ARRAYS = "raid_arrays";
    public static final String COMPONENT_MANAGED_DISKS = "managed_disks";
    public static final String COMPONENT_NETWORK_SHARED_DISKS = "network_shared_disks";
    public static final String COMPONENT_STORAGE_DRIVES = "storage_drives";
    public static final String COMPONENT_SERVER_DRIVES = "server_drives";
    public static final String COMPONENT_HOST_CONNECTIONS = "host_connections";
    public static final String COMPONENT_VOLUME_MAPPINGS = "volume_mappings";
    public static final String COMPONENT_BACK_END_VOLUME_MAPPINGS = "back_end_volume_mappings";
    public static final String COMPONENT_VIRTUALIZER_MDISK_MAPPINGS = "virtualizer_mdisk_mappings";
    public static final String COMPONENT_STORAGE_FC_PORTS = "storage_fc_ports";
    public static final String COMPONENT_SWITCH_FC_PORTS = "switch_fc_ports";
    public static final String COMPONENT_STORAGE_IP_PORTS = "storage_ip_ports";
    public static final String COMPONENT_FILESETS = "filesets";
    public static final String COMPONENT_SNAPSHOTS = "snapshots";

    /** storage_shares */
    public static final String COMPONENT_STORAGE_SHARES = "storage_shares";
    public static final String COMPONENT_SERVER_SHARES = "server_shares";
    public static final String COMPONENT_STORAGE_FILE_SYSTEMS = "storage_file_systems";
    public static final String COMPONENT_SERVER_FILE_SYSTEMS = "server_file_systems";

    public static final String COMPONENT_ACCOUNTS = "accounts";
    public static final String COMPONENT_CONTAINERS = "containers";
    public static final String COMPONENT_VAULTS = "vaults";
    public static final String COMPONENT_SITES = "sites";
    public static final String COMPONENT_MIRRORS = "mirrors";
    public static final String COMPONENT_QUOTAS = "quotas";
    public static final String COMPONENT_REMOTE_RELATIONSHIPS = "remote_relationships";
    public static final String COMPONENT_CONSISTENCY_GROUPS = "consistency_groups";
    public static final String COMPONENT_FLASH_COPIES = "flash_copies";
    public static final String COMPONENT_VDISK_MIRRORS = "vdisk_mirrors";
    public static final String COMPONENT_HYPER_SWAPS = "hyper_swaps";
    public static final String COMPONENT_SAFEGUARDED_COPIES = "safeguarded_copies";
    public static final String COMPONENT_VOLUME_RELATIONSHIPS = "volume_relationships";
    public static final String COMPONENT_EXPANSION_FRAMES = "expansion_frames";
    public static final String COMPONENT_STORAGE_RECLAMATION = "storage_reclamation";

    public static final String COMPONENT_CONTROLLERS = "controllers";
    public static final String COMPONENT_PATHS = "paths";
    public static final String COMPONENT_VOLUME_GROUPS = "volume_groups";
    public static final String COMPONENT_LOGICAL_VOLUMES = "logical_volumes";
    public static final String COMPONENT_DRIVE_MAPPINGS = "drive_mappings";
    public static final String COMPONENT_INTER_SWITCH_LINKS = "inter_switch_links";
    public static final String COMPONENT_TRUNKS = "trunks";
    public static final String COMPONENT_BLADES = "blades";
    public static final String COMPONENT_DISCOVERED_PORTS = "discovered_ports";

    public static final String COMPONENT_ZONE_SETS = "zone_sets";
    public static final String COMPONENT_DEVICE_ADAPTERS = "device_adapters";
    public static final String COMPONENT_HOST_ADAPTERS = "host_adapters";
    /**
     * The values are datastores and vmdks, without the prefix that the constant names carry.
     */
    public static final String COMPONENT_VMWARE_DATASTORES = "datastores";
    public static final String COMPONENT_VMWARE_VMDKS = "vmdks";
    public static final String COMPONENT_IP_REP="ip_rep";

    public static final String PROPERTIES = "properties";
    public static final String COMPONENT_STORAGE_SYSTEM_VOLUME_GROUPS = "storage_system_volume_groups";
    /**
     * The value volume_group_snapshots does not carry the storage_system part of the constant
     * name, and neither do replication_policies and partition.
     */
    public static final String COMPONENT_STORAGE_SYSTEM_VOLUME_GROUP_SNAPSHOTS = "volume_group_snapshots";
    public static final String COMPONENT_STORAGE_SYSTEM_VG_REPLICATION_POLICIES = "replication_policies";

    public static final String COMPONENT_STORAGE_SYSTEM_PARTITION = "partition";
    // Data Collectors
    public static final String DC_UUID = "dc_uuid";
    /**
     * Brace form {dc_uuid}.
     */
    public static final String DC_UUID_PARAM = "{" + DC_UUID + "}";
    public static final String DATA_COLLECTORS = "data_collectors";
    public static final String DATA_COLLECTOR_MGMT = "data_collector_mgmt";
    public static final String DC_PLATFORM = "platform";
    public static final String DC_PLATFORM_WINDOWS = "windows";
    public static final String DC_PLATFORM_LINUX = "linux";
    public static final String DC_PLATFORM_AIX = "aix";
    public static final String DC_PLATFORM_CENTOS = "centos";
    public static final String DC_PLATFORM_POWER = "power";
    /**
     * Five platforms, literally the same strings as DC_PLATFORM_WINDOWS through DC_PLATFORM_POWER,
     * bound to the variable name platform held by DC_PLATFORM. The list has no count marker, so
     * adding a platform means editing both the list and a new single-value constant.
     */
    public static final String DC_PLATFORM_LIST = "platform:windows|linux|aix|centos|power";
    /**
     * Gives {platform:windows|linux|aix|centos|power}.
     */
    public static final String DC_PLATFORM_LIST_PARAM = "{" + DC_PLATFORM_LIST + "}";

    public static final String ALL = "all";
    public static final String NO_COLLECTORS = "no_collectors";
    public static final String DOWNLEVEL = "downlevel";
    public static final String NO_CONTACT = "no_contact";
    public static final String MINUTES = "minutes";
    public static final String SYSTEM_ACTIONS = "system_actions";
    public static final String SYSTEM_MAPPINGS = "system_mappings";
    /**
     * The same string as COMMON_CONFIG near the end of this interface.
     */
    public static final String CONFIG = "config";

    public static final String HISTORY = "history";
    public static final String RELATED = "related";
    public static final String METRICTYPES = "metrictypes";
    public static final String METRICS = "metrics";
    public static final String STATISTICS = "statistics";
    /**
     * This value and the two after it are camelCase, unlike the snake_case names around them.
     */
    public static final String AGGREGATEDCAPACITIES = "aggregatedCapacities";
    public static final String STAAS_COLLECTION_NAME = "staasCollectionName";
    public static final String STAAS_BASE_CAPACITY_COMMIT = "staasBaseCapacityCommit";
    public static final String CONNECTIONS = "connections";
    public static final String CREDENTIALS = "credentials";
    public static final String SETTINGS = "settings";
    public static final String SCHEDULES = "schedules";
    public static final String SYSTEM_SUMMARY = "system_summary";
    public static final String STATUS_SUMMARY = "status_summary";
    public static final String SUMMARIZATION = "summarization";

    /**
     * The value is last_n_mins, which does not spell out the word in the constant name, and it
     * differs from MINUTES.
     */
    public static final String LAST_N_MINUTES = "last_n_mins";
    public static final String START_TIMESTAMP = "start_timestamp";
    public static final String END_TIMESTAMP = "end_timestamp";

    // taskservice
    public static final String TASKS = "tasks";
    public static final String EXECUTIONS = "executions";
    public static final String TASK_TYPE = "task_type";

    // Task UUID
    public static final String TASK_UUID = "task_uuid";

    public static final String EXECUTION_UUID = "execution_uuid";

    /**
     * Declared after TASK_UUID so the forward-reference rule is met.
     */
    public static final String TASK_UUID_PARAM = "{" + TASK_UUID + "}";
    /**
     * Gives tasks/{task_uuid}.
     */
    public static final String TASKS_TASK_UUID_PARAM = TASKS + "/" + TASK_UUID_PARAM;
    public static final String EXECUTION_UUID_PARAM = "{" + EXECUTION_UUID + "}";
    /**
     * Gives executions/{execution_uuid}.
     */
    public static final String EXECUTIONS_EXECUTION_UUID_PARAM = EXECUTIONS + "/" + EXECUTION_UUID_PARAM;

    public static final String PERFORM_CALLBACK_PARAM = "perform_callback";
    public static final String UI_VISIBLE_ONLY = "ui_visible_only";
    /**
     * The value uses a hyphen, task-status, where the surrounding values use underscores.
     */
    public static final String TASK_STATUS = "task-status";

    //events
    public static final String EVENTS = "events";
    public static final String EVENTS_DETAILS = "events_details";

    public static final String EVENT_UUID = "event_uuid";
    /**
     * Builds events/{event_uuid} inline, so there is no separate EVENT_UUID_PARAM.
     */
    public static final String EVENTS_EVENT_UUID_PARAM = EVENTS + "/" + "{" + EVENT_UUID + "}";

    public static final String EVENT_SOURCE = "source";

    /**
     * Written as one literal, events/statistics, rather than built from EVENTS and STATISTICS, so
     * changing either of those constants does not change this one.
     */
    public static final String EVENTS_STATISTICS = "events/statistics";

    // alert definitions
    public static final String ALERT_DEFINITIONS = "alert_definitions";
    /**
     * The value role does not match the EVENT_ prefix of the constant name.
     */
    public static final String EVENT_ROLE = "role";
    public static final String ALERT_ENABLED = "enabled";
    public static final String CALLHOME = "callhome";
    public static final String ALERT_IBMPA = "ibmpa";
    public static final String UPDATE_SEVERITY = "update_severity";
    public static final String SALES_ALERT = "sales_alert";

    //email notifications
    public static final String ALERT_NOTIFICATIONS = "alert_notifications";
    public static final String ALERT_NOTIFICATIONS_OVERRIDE = "override";

    //alert policies
    public static final String ALERT_POLICIES = "alert_policies";
    public static final String ALERT_POLICY_UUID = "alert_policy_uuid";
    /**
     * Unlike most UUID_PARAM constants, this one includes its collection segment:
     * alert_policies/{alert_policy_uuid}.
     */
    public static final String ALERT_POLICY_UUID_PARAM = ALERT_POLICIES + "/" + "{" + ALERT_POLICY_UUID + "}";
    public static final String ALERT_OS_TYPE = "ostype";
    /**
     * Holds default, the same value as DEFAULT.
     */
    public static final String ALERT_INCLUDE_DEFAULT_POLICIES = "default";
    public static final String ALERT_DEFAULT_POLICIES = "default_alert_policies";
    public static final String ALERT_MIGRATE_TO_GLOBAL_ALERT_POLICIES = "migrate_to_global_alert_policies";

    //------------------------------------------------------------
    public static final String TICKETS = "tickets";
    public static final String TICKET_ID = "ticket_id";
    public static final String TICKET_ID_PARAM = "{" + TICKET_ID + "}";
    /**
     * Gives tickets/{ticket_id}.
     */
    public static final String TICKETS_TICKET_ID_PARAM = TICKETS + "/" + TICKET_ID_PARAM;

    public static final String UPLOAD = "upload";
    public static final String SUPPORT = "support";
    public static final String UPLOAD_FILE_SIZE = "upload_file_size";
    public static final String CUSTOMER_NUMBER = "customer_number";
    public static final String CUSTOMER_COUNTRY_CODE = "customer_country_code";
    public static final String LOG_FILENAME = "log_filename";
    public static final String ADVANCED_EXPORT = "advancedExport";
    public static final String SNAP_FILE_NAMES = "snap_file_names";


    //------------------------------------------------------------

    //------------------------------------------------------------
    // This is used to pass in the tokens that will be used to
    // authenticate a rest API call
    public static final String PROPERTY_AUTHENTICATION_TOKEN = "x-access-token";
    /**
     * Lowercase names run together without underscores, unlike most values here.
     */
    public static final String REGISTRATION_PARAM = "registration";
    public static final String CEPH_REGISTRATION_PARAM = "cephregistration";
    public static final String CEPH_SYSTEMS_LIST = "cephsystems";
    public static final String DELETE_CEPH_SYSTEM = "deletecephsystem";
    //------------------------------------------------------------

    public static final String K8S_STARTUP_PROBE = "startup_probe";
    /**
     * Together with K8S_STARTUP_PROBE, these name the three probe kinds that Kubernetes defines:
     * startup, readiness and liveness.
     */
    public static final String K8S_READINESS_PROBE = "readiness_probe";
    public static final String K8S_LIVENESS_PROBE = "liveness_probe";

    /**
     * The value is camelCase storageSystem, which differs from the storage_systems segment used in
     * the path lists.
     */
    public static final String ALERT_URL_PARENT_TYPE_STORAGE_SYSTEM = "storageSystem";

    /**
     * The singular server, distinct from SYSTEM_SERVERS, which is servers.
     */
    public static final String SERVER = "server";
    public static final String SERVER_UUID = "server_uuid";
    /**
     * Brace form {server_uuid}; LOOKUP_SERVER_UUID_PARAM spells the same variable out inline.
     */
    public static final String SERVER_UUID_PARAM = "{" + SERVER_UUID + "}";
    /**
     * Gives server/{target_uuid}: the singular segment followed by the target_uuid variable,
     * written inline.
     */
    public static final String SERVER_TARGET_UUID_PARAM = SERVER +"/" + "{" + TARGET_UUID + "}";
    /**
     * Gives servers/{target_uuid}, using the plural segment from SYSTEM_SERVERS. The variable is
     * target_uuid, not SERVER_UUID, so code reading this path looks for target_uuid.
     */
    public static final String SERVERS_SERVER_UUID_PARAM = SYSTEM_SERVERS +"/" + "{" + TARGET_UUID + "}";
    public static final String ORPHANED_SERVERS = "orphaned_servers";
    public static final String ORPHANED_VMWARE = "orphaned_vmware";
    public static final String LOOKUP = "lookup";

    // Lookup API
    public static final String LOOKUP_SERVER_UUID_PARAM = LOOKUP + "/" + "{" + SERVER_UUID + "}";

    // Find API
    public static final String FIND = "find";

    /**
     * The values are singular (wwpn, ip_address, name) while the constant names are plural; NAMES
     * holds the same string as NAME.
     */
    public static final String WWPNS = "wwpn";
    public static final String IP_ADDRESSES = "ip_address";
    public static final String NAMES = "name";
    /**
     * The value filter_props does not repeat the constant name.
     */
    public static final String ALLPROPS = "filter_props";

    // Checking approval status

    public static final String SERIAL_NUM = "serial_num";
    /**
     * Brace form {serial_num}.
     */
    public static final String SERIAL_NUM_PARAM = "{" + SERIAL_NUM + "}";
    public static final String APPROVAL_STATUS = "approvalStatus";
    
    public static final String TYPE = "type";
    /**
     * Brace form {type}, unrestricted.
     */
    public static final String TYPE_PARAM ="{" + TYPE +"}";
    public static final String DEVICES = "devices";

    public static final String SI_ACH_ORCHESTRATE = "siAchOrchestration";

    // Support logs
    public static final String UPLOAD_SYSTEM_LOGS = "uploadsystemlogs";


  //This is used for toggling log-level of micro-services
    public static final String LOG_LEVEL = "loglevel";
    public static final String LOG_LEVEL_ID = "loglevel_id";
    /**
     * Brace form {loglevel_id}.
     */
    public static final String LOG_LEVEL_ID_PARAM = "{" + LOG_LEVEL_ID + "}";
    /**
     * Gives loglevel/{loglevel_id}, writing the variable inline rather than using
     * LOG_LEVEL_ID_PARAM.
     */
    public static final String SYS_LOG_LEVEL_ID_PARAM = LOG_LEVEL + "/" + "{" + LOG_LEVEL_ID + "}";
    
    public static final String GROWTH_FORECAST = "growth_forecast";
    public static final String WARRANTY = "warranty";
    
    //used for trigger cleanup task to cleanup orphaned servers
    public static final String CLEANUP = "cleanup";

    //This is used for external configuration of micro-services
    public static final String COMMON_CONFIG = "config";
    /**
     * Sits beside COMMON_CONFIG, whose value config is the same string as CONFIG, so either
     * constant yields the same segment.
     */
    public static final String COMMON = "common";
    public static final String TOGGLES = "toggles";
}
