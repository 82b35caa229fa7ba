sqlcount = 63
# Tables of the monitoring of hosts and file systems (the agents' probes and scans).

create table T_AGGREGATOR (
  LAST_MONTHLY timestamp,
  LAST_WEEKLY timestamp
)
;
create table T_BACKUP_ACTION (
  BACKUP_ID integer,
  BACKUP_TYPE varchar(254),
  BACKUP_OPTIONS varchar(4000),
  DELETE_FILE varchar(254)
)
;
create table T_DATA_STORE (
  CAPACITY bigint,
  CLUSTER_ID integer,
  CLUSTER_NAME varchar(4000),
  DATASTORE_CLUSTER_NAME varchar(4000),
  DATASTORE_FREE_SPACE bigint,
  DISK_ID integer,
  DISK_NAME varchar(4000),
  FILESYSTEM_ID integer,
  FILESYSTEM_NAME varchar(4000),
  FILESYSTEM_SPACE bigint,
  FILESYSTEM_TYPE smallint,
  FREE_INODES decimal(31,0),
  FREE_SPACE decimal(31,0),
  HOSTING_FILER_ID integer,
  HOSTING_FILER_NAME varchar(4000),
  HOSTING_FILER_OS_TYPE integer,
  HOST_ID integer,
  HOST_NAME varchar(4000),
  HOST_OS_TYPE integer,
  IS_HOSTING_SERVER smallint,
  IS_HOSTING_SERVER_VM smallint,
  IS_STORAGE_HOSTING_FILER smallint,
  IS_SWAP varchar(254),
  LOGICAL_VOLUME_ID integer,
  LOGICAL_VOLUME_NAME varchar(4000),
  LOGICAL_VOLUME_TYPE integer,
  NUM_OF_DISKS varchar(4000),
  UPDATE_TIMESTAMP timestamp,
  USED_FILESYSTEM_SPACE_PERCENT varchar(4000),
  USED_INODES decimal(31,0),
  USED_SPACE bigint,
  VMDK_COUNT integer,
  VMDK_PATH varchar(4000)
)
;
create table T_EMAIL_REPORT (
  REPORT_ID integer,
  RECIPIENTS varchar(4000),
  REPORT_TYPE smallint,
  NAME varchar(4000) not null,
  SUBJECT varchar(4000),
  primary key (NAME)
)
;
create table T_EXTENSION_POLICY (
  ASSIGN_LUN_LIMIT integer,
  EXTEND_AMT_TYPE varchar(254),
  PROVISION_SCOPE varchar(254),
  CREATE_LUN varchar(254),
  TRIGGER_AMT_UNIT varchar(254),
  MAX_CAPACITY integer,
  EXTEND_AMT_UNIT varchar(254),
  MODEL_FS_LUN varchar(254),
  MAX_CAPACITY_UNIT varchar(254),
  AUTO_EXTEND varchar(254),
  TRIGGER_AMT integer,
  CREATE_LUN_UNIT varchar(254),
  POLICY_ID integer,
  CREATE_LUN_SIZE integer,
  LOG_ONLY varchar(254),
  ASSIGN_LUN varchar(254),
  EXTEND_AMT integer,
  PROVISION_LUN varchar(254)
)
;
create table T_FILE_SYSTEM_LOGICAL_VOLUME (
  LOGICAL_VOLUME_ID integer
)
;
create table T_FILE_TYPE (
  DESCRIPTION varchar(4000),
  FILE_TYPE_ID integer,
  FILE_EXTENSION varchar(4000)
)
;
create table T_FOUND_COMPUTER (
  WHEN_DISCOVERED timestamp,
  FOUND_COMPUTER_ID integer,
  OS_TYPE smallint,
  DOMAIN_NAME varchar(4000),
  IP_ADDRESS varchar(4000),
  TIMES_MISSING smallint,
  NAME_IS_LOCAL varchar(254),
  DISCOVERY_METHOD smallint,
  NAME varchar(4000)
)
;
create table T_HYPERVISOR (
  ACK_STATUS smallint,
  CAPACITY bigint,
  CLUSTER_ID integer,
  COMPUTER_CLUSTER_ID integer,
  COMPUTER_CLUSTER_NAME varchar(4000),
  CONSOLIDATED_STATUS smallint,
  CPU_ARCHITECTURE_DISPLAY_NAME varchar(4000),
  DATA_SOURCES_COUNT integer,
  DEVICE_ID varchar(4000),
  DIRECT_ATTACHED_SPACE bigint,
  DISK_CAPACITY decimal(31,0),
  DISK_FREE_SPACE decimal(31,0),
  DISK_STORAGE_FROM_SUBSYSTEMS varchar(4000),
  DOMAIN_NAME varchar(4000),
  FILESYSTEM_SPACE_FROM_SUBSYSTEMS varchar(4000),
  FREE_SPACE decimal(31,0),
  FS_FREE_SPACE bigint,
  HOST_DOMAIN_NAME varchar(4000),
  HOST_NAME varchar(4000),
  HOST_OS_TYPE integer,
  HOST_URL varchar(4000),
  ID integer,
  IP_ADDRESS varchar(4000),
  IS_VM smallint,
  LAST_BOOT_TIME timestamp,
  LAST_PROBE_TIME timestamp,
  LAST_SCAN_TIME timestamp,
  MANUFACTURER varchar(4000),
  MODEL varchar(4000),
  NETWORK_NAME varchar(4000),
  OS_TYPE smallint,
  OS_VERSION varchar(4000),
  PROBE_AUTOMATIC smallint,
  PROBE_DEFINED smallint,
  PROBE_ENABLED smallint,
  PROBE_FINISH_TIME timestamp,
  PROBE_INTERVAL_NUMBER smallint,
  PROBE_INTERVAL_TYPE integer,
  PROBE_JOB_RUN_NUMBER integer,
  PROBE_JOB_TYPE integer,
  PROBE_MAX_FINISH_TIME timestamp,
  PROBE_REPEAT_TYPE varchar(254),
  PROBE_SCHEDULE_ID integer,
  PROBE_SCHEDULE_TYPE varchar(254),
  PROBE_START_DAY decimal(31,0),
  PROBE_START_HOUR decimal(31,0),
  PROBE_START_MINUTE decimal(31,0),
  PROBE_START_MONTH decimal(31,0),
  PROBE_START_YEAR decimal(31,0),
  PROBE_STATUS varchar(254),
  PROCESSOR_COUNT smallint,
  PROCESSOR_SPEED smallint,
  PROCESSOR_TYPE varchar(254),
  PROPAGATED_STATUS smallint,
  RAM integer,
  SERIAL_NUMBER varchar(4000),
  SWAP_SPACE integer,
  TIME_ZONE varchar(4000),
  UI_STATUS integer,
  UPDATE_TIMESTAMP timestamp,
  USED_SPACE_PERCENT double precision,
  USER_ATTRIB1 varchar(4000),
  USER_ATTRIB2 varchar(4000),
  USER_ATTRIB3 varchar(4000),
  USER_PROVIDED_LOCATION varchar(4000),
  VCENTER_ID integer,
  VCENTER_NAME varchar(4000),
  VOLUME_ALLOCATED_SPACE bigint
)
;
create table T_NATIVE_AGENT_DEPLOY_SCHEDULE (
  CERT_FILE varchar(4000),
  COMM_TYPE integer,
  DEPLOYMENT_TW_END_HOUR varchar(4000),
  DEPLOYMENT_TW_END_MINUTE varchar(4000),
  DEPLOYMENT_TW_START_HOUR varchar(4000),
  DEPLOYMENT_TW_START_MINUTE varchar(4000),
  DPASSWORD varchar(4000),
  DUSER_ID integer,
  GUID varchar(4000),
  HOST_NAME varchar(4000),
  INITIAL_SCAN varchar(4000),
  INSTALL_COMP varchar(4000),
  INSTALL_LOC varchar(4000),
  NATIVE_AGENT_DEPLOY_ID integer,
  PASSPHRASE varchar(4000),
  PASSWORD varchar(4000),
  PORT_NUMBER integer,
  REINSTALL varchar(4000),
  SCHEDULE_ID integer,
  STATUS_MSG varchar(4000),
  STATUS_TYPE integer,
  T_FOUND_COMPUTER_ID integer,
  USER_ATTRIB1 varchar(4000),
  USER_ATTRIB2 varchar(4000),
  USER_ATTRIB3 varchar(4000),
  USER_ID varchar(4000),
  USER_PROVIDED_LOCATION varchar(4000)
)
;
create table T_REPORT_PREFS (
  INSTANCE_MAX_ROWS integer,
  TS_GRP_MAX_ROWS integer,
  USER_MAX_ROWS integer,
  REPORT_TYPE integer,
  FS_GRP_MAX_ROWS integer,
  TRELLISOFT_USER varchar(4000),
  DIR_MAX_ROWS integer,
  FS_MAX_ROWS integer,
  DATABASE_MAX_ROWS integer,
  QUOTA_MAX_ROWS integer,
  COMPUTER_MAX_ROWS integer,
  DOMAIN_MAX_ROWS integer,
  TB_GRP_MAX_ROWS integer,
  DIR_GRP_MAX_ROWS integer,
  PROFILE_ID integer,
  DATAFILE_MAX_ROWS integer,
  COMP_GRP_MAX_ROWS integer,
  GROUP_MAX_ROWS integer,
  NETWORK_MAX_ROWS integer,
  TS_MAX_ROWS integer,
  TB_MAX_ROWS integer
)
;
create table T_RES_AGGREGATE (
  COLLECTION_ID integer,
  LOGICAL_DISK_ID integer
)
;
create table T_RES_DIRECTORY (
  PATH varchar(4000),
  RES_DIRECTORY_ID integer,
  GROUP_ID integer,
  COMPUTER_ID integer
)
;
create table T_RES_DIR_LIMIT (
  "limit" integer,
  UNITS smallint,
  GROUP_ID integer
)
;
create table T_RES_DOMAIN (
  DOMAIN_ID integer,
  TREE_ID integer,
  NAME varchar(4000),
  CAPACITY bigint,
  DIRECTORY_COUNT integer,
  FILE_COUNT decimal(31,0),
  FREE_INODES decimal(31,0),
  FREE_SPACE decimal(31,0),
  USED_INODES decimal(31,0),
  USED_SPACE bigint
)
;
create table T_RES_ENTITY_WWPN (
  WWPN bigint,
  ENTITY_ID integer,
  SWWPN varchar(4000),
  ENTITY_TYPE varchar(254)
)
;
create table T_RES_EXT_CTRLR (
  CONTROLLER_ID integer,
  STOREXT_ID integer
)
;
create table T_RES_HOST_APPLICATIONS (
  HOST_APPLICATION_ID integer,
  VERSION varchar(4000),
  NAME varchar(4000),
  COMPUTER_ID integer
)
;
create table T_RES_LDAP_TREE (
  TREE_ID integer,
  COMPUTER_ID integer,
  NAME varchar(4000)
)
;
create table T_RES_LUN_WWN (
  HOST varchar(4000),
  WWN bigint,
  SWWN varchar(4000),
  COMPUTER_ID integer,
  LUN_ID integer
)
;
create table T_RES_MAC_ADDR (
  UPDATE_TIMESTAMP timestamp,
  HOST_ID integer not null,
  MAC_ADDR varchar(254) not null,
  MAC_ADDR_ID integer,
  primary key (HOST_ID, MAC_ADDR)
)
;
create table T_RES_MULTIPATH_DEVICE (
  UPDATE_TIMESTAMP timestamp,
  HOST_APPLICATION_ID integer,
  STORAGE_ARRAY_TYPE_POLICY varchar(4000),
  WORKING_PATHS smallint,
  MULTIPATH_DEVICE_ID integer not null,
  NAME varchar(4000),
  PATH_SELECTION_POLICY varchar(4000),
  primary key (MULTIPATH_DEVICE_ID)
)
;
create table T_RES_PWD (
  PWD varchar(4000),
  RESOURCE_ID integer,
  USER_NAME varchar(4000)
)
;
create table T_RES_RU_COMPUTER (
  COMPUTER_ID varchar(4000),
  CPU_ARCHITECTURE smallint,
  DETECTABLE smallint,
  DISK_CAPACITY decimal(31,0),
  DISK_FREESPACE decimal(31,0),
  DOMAIN_NAME varchar(4000),
  ENTITY_PROBE_TIME timestamp,
  FS_CAPACITY bigint,
  FS_FREESPACE bigint,
  FS_USEDSPACE bigint,
  GUID varchar(4000),
  HOST_NAME varchar(4000),
  IP_ADDRESS varchar(4000),
  IS_VM smallint,
  LATEST varchar(4000),
  MANUFACTURER_NAME varchar(4000),
  MODEL_NAME varchar(4000),
  NETWORK_NAME varchar(4000),
  NUM_DISKS integer,
  NUM_FS integer,
  NUM_VG integer,
  OS_TYPE smallint,
  OS_VERSION varchar(4000),
  OWNED_DISK_CAP decimal(31,0),
  OWNED_DISK_FREE_SP decimal(31,0),
  PROC_COUNT integer,
  PROC_SPEED smallint,
  PROC_TYPE integer,
  RAM integer,
  RU_PROBE_TIME timestamp,
  SERIAL_NUMBER varchar(4000),
  SWAP_SPACE integer,
  SYSTEM_NAME varchar(4000),
  TIME_ZONE varchar(4000),
  TOTAL_UNALLOCATED_SPACE bigint,
  TOT_FC_ATTACHED_CAP bigint,
  TOT_FC_ATTACHED_UNALLOC_SP bigint,
  TOT_OTHER_ATTACHED_CAP bigint,
  TOT_OTHER_ATTACHED_UNALLOC_SP bigint,
  TPC_SERVER_ID integer,
  VG_CAPACITY bigint,
  VG_FREESPACE bigint,
  VG_NUM_DISKS integer
)
;
create table T_RES_RU_RDBMS (
  COMPUTER_ID varchar(4000),
  DB_TS_COUNT integer,
  DETECTABLE smallint,
  DEVICE_FREE_SPACE bigint,
  ENTITY_PROBE_TIME timestamp,
  FILE_CAPACITY bigint,
  FILE_COUNT decimal(31,0),
  FILE_FREE_SPACE bigint,
  GUID varchar(4000),
  HOME varchar(4000),
  HOST_NAME varchar(4000),
  HOST_URL varchar(4000),
  INSTANCE_NAME varchar(4000),
  IP_ADDRESS varchar(4000),
  LAST_START_TIME timestamp,
  LATEST varchar(4000),
  LOGIN varchar(4000),
  LOG_FILE_COUNT integer,
  PORT integer,
  PROBE_STATUS varchar(254),
  RDBMS_ID varchar(4000),
  RU_PROBE_TIME timestamp,
  TOTAL_SIZE decimal(31,0),
  TPC_SERVER_ID integer,
  TYPE varchar(254),
  VERSION varchar(4000)
)
;
create table T_RES_SNMP_TRAP (
  SPECIFIC_TRAP smallint,
  ENTERPRISE_TRAP varchar(4000),
  GENERIC_TRAP smallint,
  SNMP_TRAP_ID integer not null,
  OBJECT_ID integer,
  primary key (SNMP_TRAP_ID)
)
;
create table T_RES_STOR_EXTENT (
  SIZE_EXTENT decimal(31,0),
  OTHER_NAME varchar(4000),
  STATUS varchar(4000),
  STOREXT_ID integer,
  TYPE varchar(4000),
  COMPUTER_ID integer,
  ARRAYS varchar(4000),
  VOLGROUP_ID integer,
  CONFIG varchar(4000),
  GROUP_ID varchar(4000),
  NAME varchar(4000)
)
;
create table T_RES_USER_GROUP (
  DOMAIN_ID integer,
  ID integer,
  DISCOVERED_TIME timestamp,
  SID_TYPE smallint,
  GROUP_ID integer,
  GROUP_NAME varchar(4000),
  COMPUTER_ID integer,
  CASE_MASK varchar(4000)
)
;
create table T_RES_VMWARE_MAC_ADDR (
  UPDATE_TIMESTAMP timestamp,
  VMWARE_MAC_ADDR_ID integer,
  MAC_ADDR varchar(254) not null,
  VM_ID integer not null,
  primary key (VM_ID, MAC_ADDR)
)
;
create table T_SAVED_REPORT (
  PRODUCT_CODE varchar(254),
  CREATOR varchar(4000),
  DESCRIPTION varchar(4000),
  LAST_MOD_USER varchar(4000),
  LAST_MODIFIED decimal(31,0),
  REPORT_ID integer not null primary key,
  DEFINITION bytea,
  NAME varchar(4000)
)
;
create table T_SCRIPT (
  SCRIPT_NAME varchar(4000),
  SCRIPT_ID integer
)
;
create table T_SERVER (
  ACK_STATUS smallint,
  AGENT_ACCEPTS_SCRIPTS varchar(4000),
  AGENT_BUILD_NUMBER integer,
  AGENT_CERT_FILE varchar(4000),
  AGENT_COMM_TYPE integer,
  AGENT_DAEMON varchar(4000),
  AGENT_DEBUG_LEVEL integer,
  AGENT_FABRIC_FUNCTIONS_AVAILABLE varchar(4000),
  AGENT_FABRIC_FUNCTIONS_ENABLED varchar(4000),
  AGENT_FEATURE_SET varchar(4000),
  AGENT_GUID varchar(4000),
  AGENT_HARDWARE_ID integer,
  AGENT_INSTALL_COMP varchar(4000),
  AGENT_INSTALL_LOC varchar(4000),
  AGENT_IS_DOWNLEVEL varchar(4000),
  AGENT_IS_RXA varchar(4000),
  AGENT_LOCALE_INSTALLED varchar(4000),
  AGENT_MAX_LOG_FILES varchar(4000),
  AGENT_MAX_LOG_FILE_SIZE bigint,
  AGENT_MODIFICATION varchar(4000),
  AGENT_ORIGINAL_ALIAS varchar(4000),
  AGENT_PASSPHRASE varchar(4000),
  AGENT_PASSWORD varchar(4000),
  AGENT_PORT_NUMBER integer,
  AGENT_PRODUCT_STATES varchar(4000),
  AGENT_PRODUCT_VERSIONS varchar(4000),
  AGENT_STATE varchar(4000),
  AGENT_TIME_STAMP varchar(4000),
  AGENT_UPGRADE_STATUS integer,
  AGENT_USER_ID integer,
  AGENT_VENDOR_ID integer,
  AGENT_VERSION varchar(4000),
  CAPACITY bigint,
  CLUSTER_ID integer,
  COMPUTER_CLUSTER_ID integer,
  COMPUTER_CLUSTER_NAME varchar(4000),
  CONSOLIDATED_STATUS smallint,
  CPU_ARCHITECTURE_DISPLAY_NAME varchar(4000),
  CRG_OWNED_DISK_SPACE bigint,
  CRG_OWNED_UNALLOCATED_DISK_SPACE bigint,
  CRG_SECONDARY_IP_ADDRESS varchar(4000),
  DATA_SOURCES_COUNT integer,
  DEVICE_ID varchar(4000),
  DISK_CAPACITY decimal(31,0),
  DISK_FREE_SPACE decimal(31,0),
  DISK_STORAGE_FROM_SUBSYSTEMS varchar(4000),
  DOMAIN_NAME varchar(4000),
  FILESYSTEM_SPACE_FROM_SUBSYSTEMS varchar(4000),
  FREE_SPACE decimal(31,0),
  FS_FREE_SPACE bigint,
  HOSTING_NODE varchar(4000),
  HOSTING_NODE_ID integer,
  HOST_DOMAIN_NAME varchar(4000),
  HOST_NAME varchar(4000),
  HOST_OS_TYPE integer,
  HOST_URL varchar(4000),
  HYPERVISOR_CLUSTER_ID integer,
  HYPERVISOR_CLUSTER_NAME varchar(4000),
  HYPERVISOR_ID integer,
  HYPERVISOR_NAME varchar(4000),
  ID integer,
  IP_ADDRESS varchar(4000),
  IS_HOSTING_NODE_VM smallint,
  IS_VM smallint,
  LAST_BOOT_TIME timestamp,
  LAST_PROBE_TIME timestamp,
  LAST_SCAN_TIME timestamp,
  MANUFACTURER varchar(4000),
  MODEL varchar(4000),
  NETWORK_NAME varchar(4000),
  OS_TYPE smallint,
  OS_VERSION varchar(4000),
  PROBE_AUTOMATIC smallint,
  PROBE_DEFINED smallint,
  PROBE_ENABLED smallint,
  PROBE_FINISH_TIME timestamp,
  PROBE_INTERVAL_NUMBER smallint,
  PROBE_INTERVAL_TYPE integer,
  PROBE_JOB_RUN_NUMBER integer,
  PROBE_JOB_TYPE integer,
  PROBE_MAX_FINISH_TIME timestamp,
  PROBE_REPEAT_TYPE varchar(254),
  PROBE_SCHEDULE_ID integer,
  PROBE_SCHEDULE_TYPE varchar(254),
  PROBE_START_DAY decimal(31,0),
  PROBE_START_HOUR decimal(31,0),
  PROBE_START_MINUTE decimal(31,0),
  PROBE_START_MONTH decimal(31,0),
  PROBE_START_YEAR decimal(31,0),
  PROBE_STATUS varchar(254),
  PROCESSOR_COUNT smallint,
  PROCESSOR_SPEED smallint,
  PROCESSOR_TYPE varchar(254),
  PROPAGATED_STATUS smallint,
  RAM integer,
  SERIAL_NUMBER varchar(4000),
  SWAP_SPACE integer,
  TIME_ZONE varchar(4000),
  UI_STATUS integer,
  UPDATE_TIMESTAMP timestamp,
  USED_SPACE_PERCENT double precision,
  USER_ATTRIB1 varchar(4000),
  USER_ATTRIB2 varchar(4000),
  USER_ATTRIB3 varchar(4000),
  USER_PROVIDED_LOCATION varchar(4000),
  VOLUME_ALLOCATED_SPACE bigint
)
;
create table T_SERVER_CONTROLLER (
  ACK_STATUS smallint,
  BUS_ADDRESS varchar(4000),
  BUS_NUMBER smallint,
  COMPUTER_ID integer,
  DISK_NAME varchar(4000),
  DRIVER_DESCRIPTION varchar(4000),
  DRIVER_VERSION varchar(4000),
  FIRMWARE_VERSION varchar(4000),
  HBA_WWN varchar(254),
  ID integer,
  IS_HBA_ID integer,
  IS_VM smallint,
  NAME varchar(4000),
  NUMBER_OF_DISKS integer,
  OS_TYPE smallint,
  PARENT_SERVER_NAME varchar(4000),
  ROM_VERSION varchar(4000),
  SERIAL_NUMBER varchar(4000),
  STATUS smallint,
  SUBSYSTEM_ID integer,
  TYPE smallint,
  UPDATE_TIMESTAMP timestamp
)
;
create table T_SERVER_DISK (
  ACK_STATUS smallint,
  AVAILABLE_DISK_SPACE bigint,
  BASIC_STATUS integer,
  COMPUTER_ID integer,
  CONSOLIDATED_STATUS smallint,
  CUSTOM_STATUS integer,
  DISK_CAPACITY decimal(31,0),
  FIRMWARE varchar(4000),
  FSLV_ID integer,
  FSLV_NAME varchar(4000),
  ID integer,
  IS_VM smallint,
  MANUFACTURER varchar(4000),
  MODEL varchar(4000),
  NAME varchar(4000),
  NUMBER_OF_ACCESS_PATHS varchar(4000),
  NUM_OF_FSLVS varchar(4000),
  OS_TYPE smallint,
  PARENT_SERVER_NAME varchar(4000),
  PATH_POLICY varchar(4000),
  PROPAGATED_STATUS smallint,
  RPM integer,
  SERIAL_NUMBER varchar(4000),
  UPDATE_TIMESTAMP timestamp,
  USED_SPACE bigint
)
;
create table T_SERVER_PATH (
  ACK_STATUS smallint,
  BASIC_STATUS integer,
  COMPUTER_ID integer,
  CONTROLLER_ID integer,
  CONTROLLER_NAME varchar(4000),
  CUSTOM_STATUS integer,
  ENCRYPTION integer,
  HBA_ID integer,
  HOST_OS_TYPE integer,
  ID integer,
  INSTANCE varchar(4000),
  IS_COMPRESSED smallint,
  IS_ENCRYPTABLE smallint,
  IS_ENCRYPTED smallint,
  IS_PREFERRED_PATH smallint,
  IS_SPACE_EFFICIENT smallint,
  IS_VM smallint,
  IS_WORKING smallint,
  LUN integer,
  MANUFACTURER varchar(4000),
  MODEL varchar(4000),
  NAME varchar(4000),
  OS_TYPE smallint,
  PARENT_SERVER_NAME varchar(4000),
  PATH varchar(4000),
  STORAGE_SUBSYSTEM_NAME varchar(4000),
  STORAGE_SYSTEM_ID integer,
  STORAGE_VOLUME_ID integer,
  SUBSYSTEM_SERIAL_NUMBER varchar(4000),
  TARGET_IDENTIFIER varchar(4000),
  THIN_PROVISIONED smallint,
  UPDATE_TIMESTAMP timestamp,
  VOLUME_CAPACITY bigint,
  VOLUME_ID integer,
  VOLUME_NAME varchar(4000),
  VOLUME_REAL_SPACE_CAPACITY bigint
)
;
create table T_SERVER_SHARE (
  EXPORTING_SERVER_ID integer,
  EXPORTING_SERVER_NAME varchar(4000),
  EXPORTING_SERVER_OS_TYPE integer,
  EXPORT_ID integer,
  EXPORT_NAME varchar(4000),
  FILESYSTEM_ID integer,
  IS_EXPORTING_SERVER_VM smallint,
  IS_MOUNTING_SERVER_VM smallint,
  MOUNTED_PATH varchar(4000),
  MOUNTING_HYPERVISOR_COUNT integer,
  MOUNTING_HYPERVISOR_ID integer,
  MOUNTING_HYPERVISOR_NAME varchar(4000),
  MOUNTING_SERVER_COUNT integer,
  MOUNTING_SERVER_ID integer,
  MOUNTING_SERVER_NAME varchar(4000),
  PATH varchar(4000),
  PROTOCOL_TYPE smallint,
  UPDATE_TIMESTAMP timestamp
)
;
create table T_SNMP_COMMUNITY (
  COMMUNITY_ID integer,
  SNMP_COMMUNITY varchar(4000)
)
;
create table T_STAT_COMP_HIST (
  POWER_CYCLES integer,
  MONITOR_START timestamp,
  DOWN_TIME integer,
  STATISTIC_TYPE smallint,
  COMPUTER_ID integer,
  MONITOR_END timestamp
)
;
create table T_STAT_DEFINITION (
  LAST_MOD_USER varchar(4000),
  LARGEST_FILES smallint,
  GROUP_BY_OWNER varchar(254),
  GROUP_BY_BACKUP varchar(254),
  GROUP_BY_ACCESS varchar(254),
  OLDEST_BACKUP smallint,
  WEEKLY_RETENTION smallint,
  NAME varchar(4000),
  ALERT_ID integer,
  GROUP_BY_MOD varchar(254),
  LARGEST_FILE_TYPES smallint,
  STATISTIC_ID integer,
  DESCRIPTION varchar(4000),
  LEAST_ACCESSED smallint,
  GROUP_BY_GROUP varchar(254),
  LARGEST_ORPHANS smallint,
  MONTHLY_RETENTION smallint,
  GROUP_BY_CREATION varchar(254),
  OLDEST_ORPHANS smallint,
  SIZE_DISTRIBUTION varchar(254),
  HAS_BACKUP_ACTION varchar(254),
  LARGEST_DIRS smallint,
  TEXT bytea,
  WIN_ONLY_FILE_TYPE varchar(254),
  DAILY_RETENTION smallint,
  SUMMARY varchar(254),
  LAST_MODIFIED decimal(31,0),
  STAT_TYPE varchar(254),
  CREATOR varchar(4000),
  HSM_SCORING smallint
)
;
create table T_STAT_DIRECTORY (
  DIRECTORY_ID integer,
  MODIFICATION_TIME timestamp,
  ACCESS_TIME timestamp,
  ATTRIBUTES integer,
  CREATION_TIME timestamp,
  FILESYSTEM_ID integer,
  OWNER_ID integer,
  REMOVED_TIME timestamp,
  SCAN_TIME timestamp,
  GROUP_ID integer,
  DISCOVERED_TIME timestamp,
  NAME varchar(4000),
  CASE_MASK varchar(4000)
)
;
create table T_STAT_FILE (
  MODIFICATION_TIME timestamp,
  LOGICAL_SIZE decimal(31,0),
  ACCESS_TIME timestamp,
  ATTRIBUTES integer,
  STATISTIC_ID integer,
  PHYSICAL_SIZE decimal(31,0),
  CREATION_TIME timestamp,
  FILESYSTEM_ID integer,
  STATISTIC_TYPE smallint,
  OWNER_ID integer,
  PATH varchar(4000),
  GROUP_ID integer,
  NAME varchar(4000),
  SCORE double precision
)
;
create table T_STAT_FILE_TYPE (
  STATISTIC_ID integer,
  FILE_TYPE_ID integer,
  FILE_COUNT integer,
  TOTAL_SIZE decimal(31,0),
  FILESYSTEM_ID integer
)
;
create table T_STAT_FS_HIST (
  USED_SPACE decimal(31,0),
  FREE_SPACE decimal(31,0),
  CAPACITY decimal(31,0),
  FILE_COUNT decimal(31,0),
  STATISTIC_TIME timestamp,
  ACCUM_COUNT smallint,
  PRODUCT_ID integer,
  FILESYSTEM_ID integer,
  STATISTIC_TYPE smallint
)
;
create table T_STAT_FTYPE_HIST (
  STATISTIC_ID integer,
  FILE_TYPE_ID integer,
  ACCUM_COUNT smallint,
  STATISTIC_TYPE smallint,
  STATISTIC_TIME timestamp,
  FILE_COUNT decimal(31,0),
  TOTAL_SIZE decimal(31,0),
  FILESYSTEM_ID integer
)
;
create table T_STAT_GROUP (
  RANGE6_SIZE decimal(31,0),
  GROUP_ID integer,
  RANGE7_SIZE decimal(31,0),
  LARGEST decimal(31,0),
  RANGE5_COUNT integer,
  RANGE4_COUNT integer,
  FILE_COUNT integer,
  RANGE3_COUNT integer,
  RANGE8_SIZE decimal(31,0),
  SECOND_LARGEST decimal(31,0),
  TOTAL_SIZE decimal(31,0),
  RANGE1_SIZE decimal(31,0),
  FILESYSTEM_ID integer,
  STATISTIC_ID integer,
  RANGE2_SIZE decimal(31,0),
  RANGE7_COUNT integer,
  RANGE6_COUNT integer,
  RANGE3_SIZE decimal(31,0),
  RANGE4_SIZE decimal(31,0),
  RANGE2_COUNT integer,
  RANGE5_SIZE decimal(31,0),
  RANGE1_COUNT integer,
  RANGE8_COUNT integer,
  DIRECTORY_COUNT integer
)
;
create table T_STAT_GROUP_HIST (
  STATISTIC_ID integer,
  ACCUM_COUNT smallint,
  STATISTIC_TYPE smallint,
  GROUP_ID integer,
  STATISTIC_TIME timestamp,
  FILE_COUNT decimal(31,0),
  TOTAL_SIZE decimal(31,0),
  FILESYSTEM_ID integer
)
;
create table T_STAT_HSM_SCORING (
  AGE varchar(4000),
  CANDIDATES_COUNTER varchar(4000),
  DIST_ID integer,
  FILESYSTEM_ID integer,
  HSM_STATE varchar(4000),
  HSM_VERSION varchar(4000),
  MIGRATED_DATA varchar(4000),
  MIGRATED_FILES varchar(4000),
  PREMIGRATED_DATA varchar(4000),
  PREMIGRATED_FILES varchar(4000),
  SCORE double precision,
  SPACE_SAVINGS varchar(4000),
  STATISTIC_ID integer,
  TIME_STAMP timestamp
)
;
create table T_STAT_LARGE_DIR (
  RANGE6_SIZE decimal(31,0),
  GROUP_ID integer,
  RANGE7_SIZE decimal(31,0),
  RANGE5_COUNT integer,
  LARGEST decimal(31,0),
  RANGE4_COUNT integer,
  FILE_COUNT integer,
  MODIFICATION_TIME timestamp,
  RANGE3_COUNT integer,
  RANGE8_SIZE decimal(31,0),
  SECOND_LARGEST decimal(31,0),
  NAME varchar(4000),
  TOTAL_SIZE decimal(31,0),
  RANGE1_SIZE decimal(31,0),
  FILESYSTEM_ID integer,
  OWNER_ID integer,
  STATISTIC_ID integer,
  RANGE2_SIZE decimal(31,0),
  ATTRIBUTES integer,
  RANGE7_COUNT integer,
  RANGE6_COUNT integer,
  RANGE3_SIZE decimal(31,0),
  CREATION_TIME timestamp,
  RANGE4_SIZE decimal(31,0),
  RANGE2_COUNT integer,
  RANGE5_SIZE decimal(31,0),
  RANGE1_COUNT integer,
  RANGE8_COUNT integer,
  ACCESS_TIME timestamp,
  DIRECTORY_COUNT integer
)
;
create table T_STAT_PING_HIST (
  AVG_TRANSIT_TIME decimal(31,0),
  MONITOR_START timestamp,
  MIN_TRANSIT_TIME integer,
  TRANSMITTED integer,
  MONITOR_END timestamp,
  COMPUTER_ID integer,
  DAMAGED integer,
  MAX_TRANSIT_TIME integer,
  RECEIVED integer,
  STATISTIC_TYPE varchar(254)
)
;
create table T_STAT_SPACE_HIST (
  STATISTIC_ID integer,
  ACCUM_COUNT smallint,
  STATISTIC_TYPE smallint,
  STATISTIC_TIME timestamp,
  FILE_COUNT decimal(31,0),
  TOTAL_SIZE decimal(31,0),
  FILESYSTEM_ID integer
)
;
create table T_STAT_SUMMARY (
  DIRECTORY_COUNT integer,
  STATISTIC_ID integer,
  FILE_COUNT integer,
  TOTAL_SIZE decimal(31,0),
  FILESYSTEM_ID integer
)
;
create table T_STAT_TIME_DIST (
  RANGE6_SIZE decimal(31,0),
  RANGE10_SIZE decimal(31,0),
  RANGE7_SIZE decimal(31,0),
  RANGE5_COUNT integer,
  RANGE4_COUNT integer,
  RANGE3_COUNT integer,
  RANGE8_SIZE decimal(31,0),
  AVG_AGE double precision,
  RANGE1_SIZE decimal(31,0),
  RANGE9_SIZE decimal(31,0),
  STATISTIC_TYPE smallint,
  FILESYSTEM_ID integer,
  STATISTIC_ID integer,
  RANGE2_SIZE decimal(31,0),
  RANGE7_COUNT integer,
  RANGE6_COUNT integer,
  STATISTIC_TIME timestamp,
  RANGE3_SIZE decimal(31,0),
  RANGE10_COUNT integer,
  RANGE4_SIZE decimal(31,0),
  RANGE2_COUNT integer,
  RANGE9_COUNT integer,
  RANGE1_COUNT integer,
  RANGE5_SIZE decimal(31,0),
  RANGE8_COUNT integer
)
;
create table T_STAT_TIME_HIST (
  RANGE6_SIZE decimal(31,0),
  RANGE10_SIZE decimal(31,0),
  RANGE7_SIZE decimal(31,0),
  RANGE5_COUNT decimal(31,0),
  REPORT_TYPE varchar(254),
  RANGE4_COUNT decimal(31,0),
  RANGE3_COUNT decimal(31,0),
  RANGE8_SIZE decimal(31,0),
  RANGE1_SIZE decimal(31,0),
  RANGE9_SIZE decimal(31,0),
  STATISTIC_TYPE smallint,
  FILESYSTEM_ID integer,
  STATISTIC_ID integer,
  RANGE2_SIZE decimal(31,0),
  RANGE7_COUNT decimal(31,0),
  RANGE6_COUNT decimal(31,0),
  STATISTIC_TIME timestamp,
  RANGE3_SIZE decimal(31,0),
  RANGE10_COUNT decimal(31,0),
  RANGE4_SIZE decimal(31,0),
  RANGE2_COUNT decimal(31,0),
  RANGE9_COUNT decimal(31,0),
  RANGE1_COUNT decimal(31,0),
  RANGE5_SIZE decimal(31,0),
  RANGE8_COUNT decimal(31,0),
  ACCUM_COUNT smallint
)
;
# A view in the code's reading, whose SELECT the code does not give: its columns, no rows.
create table T_VIEW_HOST2PORT_TEMP1 (
  HOST_ID integer,
  HOST_URL varchar(4000),
  PORT_ID integer
)
;
# A view in the code's reading, whose SELECT the code does not give: its columns, no rows.
create table T_VIEW_SS_AGGRINFO (
  DISK_FREESPACE decimal(31,0),
  OVERHEAD bigint,
  SUBSYSTEM_ID integer,
  DISK_CAPACITY double precision,
  LUN_CAPACITY_ZOS bigint,
  LUN_CAPACITY bigint,
  LGLDISK_ASSIGNED_CAPACITY bigint,
  N_LUNS integer,
  N_DISKS integer,
  BACKEND_CAPACITY bigint,
  PHYSICAL_DISK_CAPACITY bigint
)
;
create table T_VIRTUAL_MACHINE (
  ACK_STATUS smallint,
  AGENT_STATE varchar(4000),
  CAPACITY bigint,
  CLUSTER_ID integer,
  CLUSTER_NAME varchar(4000),
  CONFIG varchar(4000),
  DS_NAME varchar(4000),
  FSDS_COUNT integer,
  HOST_ID integer,
  HYPERVISOR_ID integer,
  HYPERVISOR_NAME varchar(4000),
  ID integer,
  IP_ADDRESSES varchar(4000),
  IP_ADDRESS_COUNT integer,
  NAME varchar(4000),
  NO_OF_CPUS smallint,
  OS_TYPE smallint,
  STATUS smallint,
  TARGETED_OS varchar(4000),
  TOTAL_MEMORY bigint,
  UPDATE_TIMESTAMP timestamp,
  VMDK_COUNT integer,
  VMDK_PATH varchar(4000)
)
;
create table T_VMDK (
  DATA_STORE_ID integer,
  DATA_STORE_NAME varchar(4000),
  DISK_ON_HYPERVISOR varchar(4000),
  DISK_ON_HYPERVISOR_ID integer,
  DISK_ON_VM varchar(4000),
  DISK_ON_VM_ID integer,
  HOST_ID integer,
  HOST_OS_TYPE integer,
  HYPERVISOR_CLUSTER_ID integer,
  HYPERVISOR_CLUSTER_NAME varchar(4000),
  HYPERVISOR_ID integer,
  HYPERVISOR_NAME varchar(4000),
  ID integer,
  IS_COMPRESSED smallint,
  LOGICAL_DISK_ID integer,
  MOUNT_POINT varchar(4000),
  NAS_OS_TYPE integer,
  NAS_PATH varchar(4000),
  NAS_SERVER varchar(4000),
  NAS_SERVER_ID integer,
  NAS_SHARE_ID integer,
  NO_OF_CHILDREN integer,
  NUMBER_OF_FILESYSTEMS varchar(4000),
  SIZE bigint,
  STORAGE_OS_TYPE integer,
  STORAGE_POOL varchar(4000),
  STORAGE_POOL_ID integer,
  STORAGE_SUBSYSTEM varchar(4000),
  STORAGE_SUBSYSTEM_ID integer,
  STORAGE_VOLUME varchar(4000),
  STORAGE_VOLUME_ID integer,
  THIN_PROVISIONED smallint,
  UPDATE_TIMESTAMP timestamp,
  USED_SPACE bigint,
  USED_SPACE_PERCENT double precision,
  VIEW_ENCRYPTED_STATE varchar(4000),
  VIRTUAL_DISK_FILE_PATH varchar(4000),
  VIRTUAL_DISK_ID integer,
  VIRTUAL_DISK_LABEL varchar(4000),
  VM_COUNT integer,
  VM_HOST_ID integer,
  VM_HOST_NAME varchar(4000),
  VM_ID integer
)
;
# The default scan (schedule 104, which an agent's initial scan runs): all file systems, and its
# one predefined profile, the largest files (their sizes and owners) of each file system. Its
# description is a key of the GUI's texts, as the names are (Job Management shows both).
insert into T_SCHEDULE (SCHEDULE_ID, CREATOR, NAME, DESCRIPTION, JOB_TYPE)
  values (104, 'TPCUser', 'SQL_NAME_SCAN', 'SQL_DESC_SCAN_DEFAULT_FILESYSTEM_GROUP', '1')
;
insert into T_STAT_DEFINITION (STATISTIC_ID, CREATOR, NAME, STAT_TYPE, SUMMARY, LARGEST_FILES)
  values (18, 'TPCUser', 'SQL_NAME_LARGESTFILES', '2', '1', 20)
;
# The other predefined profiles (TPCUser, STAT_TYPE 2, the databases' 5), which the reports name
# (GuiReportReq's predefined profile of a report type, the GUI's profile lists) and the installed
# reports use, each collecting what its name says, in the column that its list qualifier reads
# (TStatDef): the flags of the summaries and distributions,
insert into T_STAT_DEFINITION (STATISTIC_ID, CREATOR, NAME, STAT_TYPE, SUMMARY, SIZE_DISTRIBUTION,
    GROUP_BY_OWNER, GROUP_BY_GROUP, GROUP_BY_ACCESS, GROUP_BY_MOD, GROUP_BY_CREATION, GROUP_BY_BACKUP)
  values (10, 'TPCUser', 'SQL_NAME_SUMMARY_FILESYS', '2', '1', '0', '0', '0', '0', '0', '0', '0'),
    (11, 'TPCUser', 'SQL_NAME_FILE_SIZE', '2', '0', '1', '0', '0', '0', '0', '0', '0'),
    (12, 'TPCUser', 'SQL_NAME_SUMMARY_OWNER', '2', '0', '0', '1', '0', '0', '0', '0', '0'),
    (13, 'TPCUser', 'SQL_NAME_SUMMARY_GROUP', '2', '0', '0', '0', '1', '0', '0', '0', '0'),
    (14, 'TPCUser', 'SQL_NAME_BYACCESS', '2', '0', '0', '0', '0', '1', '0', '0', '0'),
    (15, 'TPCUser', 'SQL_NAME_BYMODIFICATION', '2', '0', '0', '0', '0', '0', '1', '0', '0'),
    (16, 'TPCUser', 'SQL_NAME_BYCREATION', '2', '0', '0', '0', '0', '0', '0', '1', '0'),
    (17, 'TPCUser', 'SQL_NAME_BYMOD', '2', '0', '0', '0', '0', '0', '0', '0', '1'),
    (24, 'TPCUser', 'SQL_NAME_WASTED', '2', '1', '0', '0', '0', '0', '0', '0', '0'),
    (31, 'TPCUser', 'SQL_NAME_TEMPFILES', '2', '1', '0', '0', '0', '0', '0', '0', '0'),
    (25, 'TPCUser', 'SQL_NAME_DB_USERSPACE', '5', '0', '0', '1', '0', '0', '0', '0', '0'),
    (27, 'TPCUser', 'SQL_NAME_SUMMARY', '5', '1', '0', '0', '0', '0', '0', '0', '0')
;
# the lengths of the lists of files, directories, tables and segments,
insert into T_STAT_DEFINITION (STATISTIC_ID, CREATOR, NAME, STAT_TYPE, LARGEST_FILES, LARGEST_DIRS,
    LEAST_ACCESSED, OLDEST_BACKUP, LARGEST_ORPHANS, OLDEST_ORPHANS)
  values (19, 'TPCUser', 'SQL_NAME_LARGESTDIR', '2', 0, 20, 0, 0, 0, 0),
    (20, 'TPCUser', 'SQL_NAME_OBSOLETEFILES', '2', 0, 0, 20, 0, 0, 0),
    (21, 'TPCUser', 'SQL_NAME_ATRISK', '2', 0, 0, 0, 20, 0, 0),
    (22, 'TPCUser', 'SQL_NAME_LARGESTORPHANS', '2', 0, 0, 0, 0, 20, 0),
    (23, 'TPCUser', 'SQL_NAME_OLDESTORPHANS', '2', 0, 0, 0, 0, 0, 20),
    (26, 'TPCUser', 'SQL_NAME_LARGESTTABLES', '5', 0, 20, 0, 0, 0, 0),
    (28, 'TPCUser', 'SQL_NAME_SEGMENTMOSTEXTENTS', '5', 20, 0, 0, 0, 0, 0),
    (29, 'TPCUser', 'SQL_NAME_SEGMENTUNUSED', '5', 0, 0, 20, 0, 0, 0)
;
# and the constraints (STAT_TYPE 4) on obsolete, orphaned and at risk files, listing the 20
# largest files that violate them. StorageAlertOSRepoInstall writes the where clauses of 20, 21,
# 24, 31 and of these.
insert into T_STAT_DEFINITION (STATISTIC_ID, CREATOR, NAME, STAT_TYPE, LARGEST_FILES)
  values (60, 'TPCUser', 'SQL_NAME_OBSOLETECONSTR', '4', 20), (61, 'TPCUser', 'SQL_NAME_ORPHANEDCONSTR', '4', 20),
    (62, 'TPCUser', 'SQL_NAME_ATRISKCONSTR', '4', 20)
;
insert into T_RES_ATTRIBUTE (ATTRIBUTE_ID, ATTRIBUTE_TYPE, RESOURCE_TYPE, RESOURCE_ID, EXCLUDE)
  values (104, 15, 13, -1, '0'), (104, 15, 18, 18, '0')
;
