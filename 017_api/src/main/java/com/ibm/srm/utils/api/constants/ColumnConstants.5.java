package com.ibm.srm.utils.api.constants;

/*
 * Column name constants, each annotated with its Cassandra column type, for
 * storage entities such as processors, servers, volumes, file systems, accounts, vaults,
 * sites, and drive settings.
 */
public interface ColumnConstants {
  @ColumnMetadata(cassandraType = "text")
  public static final String EC_LEVEL = "ec_level";

  /*
   * Agent and server related constants.
   */

  @ColumnMetadata(cassandraType = "text")
  public static final String RUN_SCRIPTS_ON_AGENT = "run_scripts";
  @ColumnMetadata(cassandraType = "text")
  public static final String PROCESSOR_TYPE = "processor_type";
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

  @ColumnMetadata(cassandraType = "text")
  public static final String ASSOCIATED_DISKS = "assoc_disks";
  @ColumnMetadata(cassandraType = "text")
  public static final String ASSOCIATED_DISKS_ID = "assoc_disks_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String ASSOCIATED_DISKS_ICON = "assoc_disks_icon";
  @ColumnMetadata(cassandraType = "int")
  public static final String ASSOCIATED_DISKS_COUNT = "assoc_disks_count";

  @ColumnMetadata(cassandraType = "text")
  public static final String PATHS = "paths";
  @ColumnMetadata(cassandraType = "text")
  public static final String PATHS_ID = "paths_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String PATHS_ICON = "paths_icon";
  @ColumnMetadata(cassandraType = "int")
  public static final String PATHS_COUNT = "paths_count";

  @ColumnMetadata(cassandraType = "text")
  public static final String FILE_SYSTEMS = "file_syss";
  @ColumnMetadata(cassandraType = "text")
  public static final String FILE_SYSTEMS_ID = "file_syss_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String FILE_SYSTEMS_ICON = "file_syss_icon";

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
  @ColumnMetadata(cassandraType = "text")
  public static final String STORAGE_VOLUME_GROUP = "volume_group";
  @ColumnMetadata(cassandraType = "text")
  public static final String VOLUME_GROUP_ID = "volume_group_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String VOLUME_GROUP_ICON = "volume_group_icon";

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

  @ColumnMetadata(cassandraType = "text")
  public static final String TARGET_IDENTIFIER = "target_ident";

  @ColumnMetadata(cassandraType = "text")
  public static final String LOGICAL_UNIT_NUMBER = "logical_unit_num";

  @ColumnMetadata(cassandraType = "text")
  public static final String INSTANCE_NUMBER = "instance_num";

  @ColumnMetadata(cassandraType = "boolean")
  public static final String IS_PREFERRED = "is_preferred";

  /*
   * File System specific constants.
   */
  @ColumnMetadata(cassandraType = "text")
  public static final String LOGICAL_VOLUME_TYPE = "logical_vol_type";
  @ColumnMetadata(cassandraType = "text")
  public static final String FILE_SYSTEM_TYPE = "file_sys_type";
  @ColumnMetadata(cassandraType = "text")
  public static final String FS_TYPE = "fs_type";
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
  @ColumnMetadata(cassandraType = "text")
  public static final String PROTOCOLS = "protocols";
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
  @ColumnMetadata(cassandraType = "smallint", snapshot = true)
  public static final String SERVER_OS_TYPE = "server_os_type";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String MOUNTING_SERVER_ICON = "mounting_server_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String MOUNTING_HYPERVISOR = "mounting_hypervisor";
  @ColumnMetadata(cassandraType = "text")
  public static final String MOUNTING_HYPERVISOR_ID = "mounting_hypervisor_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String MOUNTING_HYPERVISOR_ICON = "mounting_hypervisor_icon";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String MOUNTING_SERVER_OS_TYPE = "mounting_server_os_type";

  @ColumnMetadata(cassandraType = "text")
  public static final String SHARED_SERVERS = "shared_servers";
  @ColumnMetadata(cassandraType = "text")
  public static final String SHARED_SERVERS_ID = "shared_servers_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String SHARED_SERVERS_ICON = "shared_servers_icon";
  @ColumnMetadata(cassandraType = "int")
  public static final String SHARED_SERVERS_COUNT = "shared_servers_count";


  @ColumnMetadata(cassandraType = "text")
  public static final String INODES_CAPACITY_OWNER = "inodes_cap_owner";
  @ColumnMetadata(cassandraType = "text")
  public static final String INODES_CAPACITY_OWNER_ID = "inodes_cap_owner_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String INODES_CAPACITY_OWNER_ICON = "inodes_cap_owner_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String SWAP = "swap";
  @ColumnMetadata(cassandraType = "text")
  public static final String QUOTAS = "quotas";
  @ColumnMetadata(cassandraType = "text")
  public static final String QUOTAS_ID = "quotas_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String QUOTAS_ICON = "quotas_icon";

  @ColumnMetadata(cassandraType = "text")
  public static final String SNAPSHOTS = "snapshots";
  @ColumnMetadata(cassandraType = "text")
  public static final String SNAPSHOTS_ID = "snapshots_id";
  @ColumnMetadata(cassandraType = "smallint")
  public static final String SNAPSHOTS_ICON = "snapshots_icon";
  @ColumnMetadata(cassandraType = "int")
  public static final String SNAPSHOTS_COUNT = "snapshots_count";

  @ColumnMetadata(cassandraType = "tinyint")
  public static final String FAILURE_GROUP = "failure_group";

  @ColumnMetadata(cassandraType = "text")
  public static final String COMMENT = "comment";

  /*
   * node related constants.
   */
  @ColumnMetadata(cassandraType = "text", snapshot = true)
  public static final String STATE = "state";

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
  @ColumnMetadata(cassandraType = "text")
  public static final String CREATION_DATE = "creation_date";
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

  @ColumnMetadata(cassandraType = "timeuuid")
  public static final String COLLECTOR_ID = "collector_id";
  
}
