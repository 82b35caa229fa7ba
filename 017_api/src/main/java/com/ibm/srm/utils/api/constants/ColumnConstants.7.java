package com.ibm.srm.utils.api.constants;

/**
* Column name constants, each annotated with its Cassandra type and optional
* snapshot and metric details.
*/
public interface ColumnConstants {
	
	//host,switch,storage_system tables columns

	@ColumnMetadata(cassandraType = "text")
	public static final String LINK1_IP_ID = "link1_ip_id";
	
	@ColumnMetadata(cassandraType = "text")
	public static final String LINK2_IP_ID = "link2_ip_id";

	@ColumnMetadata(cassandraType = "timestamp")
	public static final String TIME_INDEX_HR = "time_index_hr";

	@ColumnMetadata(cassandraType= "smallint", snapshot = true)
	public static final String USABLE_CAPACITY_STATUS = "usable_capacity_status";
	
	@ColumnMetadata(cassandraType= "list<text>" )
	public static final String LOG_FILE_NAMES = "log_file_names";
	
	@ColumnMetadata(cassandraType= "list<text>" )
	public static final String ODD_LOG_FILE_NAMES = "odd_log_file_names";
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String IS_STAAS = "is_staas";
	
	@ColumnMetadata(cassandraType= "smallint")
	public static final String APPROVAL_STATUS = "approval_status";
	
	@ColumnMetadata(cassandraType= "text")
	public static final String APPROVAL_STATUS_LABEL = "approval_status_label";
	
	@ColumnMetadata(cassandraType= "text" )
	public static final String LATEST_INVENTORY_URL = "latest_inv_url";
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String MONITORED_SYSTEM = "monitored_system";
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String CALLHOME_SYSTEM = "callhome_system";	

	@ColumnMetadata(cassandraType= "smallint", snapshot = true )
	public static final String ENTRY_ID = "entry_id";
	
	// productDetail,auto_discovery_details table columns - START - VCE Management
	
	@ColumnMetadata(cassandraType= "smallint" )
	public static final String STORAGE_SYSTEMS_COUNT = "storage_systems_count";
	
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
	
	@ColumnMetadata(cassandraType= "text" )
	public static final String SYSTEM_MODEL = "system_model";
	
	@ColumnMetadata(cassandraType= "text" )
	public static final String DEVICE_MODEL = "device_model";
	
	@ColumnMetadata(cassandraType= "text" )
	public static final String DEVICE_SERIAL = "device_serial";
	
	@ColumnMetadata(cassandraType= "list<frozen<warranty>>" )
	public static final String WARRANTY_LIST = "warranty_list";
	
	@ColumnMetadata(cassandraType= "list<frozen<service_agreement>>" )
	public static final String SERVICE_AGREEMENT_LIST = "service_agreement_list";
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String CONSENT_RECEIVED = "consent_received";
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String CONSENT_RECEIVED_DATE = "consent_received_date";
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String DO_NOT_REMOVE = "do_not_remove";
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String LAST_WARRANTY_CHECK_DATE = "last_warranty_check_date";
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String NEXT_WARRANTY_CHECK_DATE = "next_warranty_check_date";
	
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
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String EMAIL_NOTIFICATION_1_SENT = "email_notification_1_sent";
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String EMAIL_NOTIFICATION_1_DATE = "email_notification_1_date";
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String EMAIL_NOTIFICATION_2_SENT = "email_notification_2_sent";
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String EMAIL_NOTIFICATION_2_DATE = "email_notification_2_date";
	
	@ColumnMetadata(cassandraType= "bigint", metric = 1698 )
	public static final String CHARGEBACK_REPORT_BLOCK_CAPACITY_BYTES = "chargeback_report_block_capacity_bytes";
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String LAST_CALL_HOME_CONTACT = "last_call_home_contact";
		
	@ColumnMetadata(cassandraType= "smallint" )
	public static final String DEVICE_REMOVAL_GRACE_PERIOD = "grace_period";
	
	@ColumnMetadata(cassandraType= "text" )
	public static final String EXPERT_CARE_TYPE = "expert_care_type";

	@ColumnMetadata(cassandraType= "text")
	public static final String GEO_LOCATION = "geo_location";	
	
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String ENCLOSURE_SUPPORT_EXPIRY_TABLE_SYNCED = "enclosure_support_expiry_table_synced";
		
	
	// Device Notification Snapshot - START - VCE Management
		
	@ColumnMetadata(cassandraType= "boolean" )
	public static final String ALERT_NOTIFICATION_SENT = "alert_notification_sent";
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String ALERT_NOTIFICATION_DATE = "alert_notification_date";

	// Device Notification Snapshot - END - VCE Management
	
	@ColumnMetadata(cassandraType= "timestamp" )
	public static final String WARRANTY_EXPIRY_DATE = "warranty_expiry_date";
	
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

 	@ColumnMetadata(cassandraType= "list<frozen<enclosure_warranty>>" )
 	public static final String ENCLOSURE_WARRANTY_LIST = "enclosure_warranty_list";

 	
 	@ColumnMetadata(cassandraType= "list<frozen<hardware_service_agreement>>" )
 	public static final String HARDWARE_SERVICE_AGREEMENT_LIST = "hardware_service_agreement_list";
 	
 	
 	@ColumnMetadata(cassandraType= "list<frozen<software_service_agreement>>" )
 	public static final String SOFTWARE_SERVICE_AGREEMENT_LIST = "software_service_agreement_list";
 	
	// productDetail,auto_discovery_details table columns - END - VCE Management
	
	
	// Performance table columns - START
	
	@ColumnMetadata(cassandraType= "bigint", metric = 1699 )
	public static final String CHARGEBACK_REPORT_USED_CAPACITY_BYTES = "chargeback_report_used_capacity_bytes"; 
	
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
	public static final String EVENT_VIOLATION = "event_violation";

	// Common for Snapshot, Replication and Fileshares
	@ColumnMetadata(cassandraType = "text")
	public static final String REPLICATION_POLICY = "replication_policy";
	@ColumnMetadata(cassandraType = "text")
	public static final String REPLICATION_POLICY_ID = "replication_policy_id";
	@ColumnMetadata(cassandraType = "text")
	public static final String REPLICATION_STATE = "replication_state";
	@ColumnMetadata(cassandraType = "text")
	public static final String RPO_STATUS = "rpo_status";
	@ColumnMetadata(cassandraType = "smallint")
	public static final String POLICY_STATUS_ICON = "policy_status_icon";
	@ColumnMetadata(cassandraType = "bigint")
	public static final String CURRENT_RPO = "current_rpo";
	@ColumnMetadata(cassandraType = "smallint")
	public static final String CURRENT_RPO_ICON = "current_rpo_icon";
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
    @ColumnMetadata(cassandraType = "text")
	public static final String  SAFEGUARDED_SNAPSHOT_COUNT = "safeguarded_snapshot_count";
    // Replication table columns - END
    
    @ColumnMetadata(cassandraType = "text")
    public static final String SNAPSHOT_POLICY_DESCRIPTION = "snapshot_policy_description";    
    @ColumnMetadata(cassandraType = "timestamp")
    public static final String TIME_CREATED = "time_created";
	@ColumnMetadata(cassandraType = "text")
    public static final String EXPIRING_IN = "expiring_in"; 
    
	// Virtual Disk Columns -Start
    	@ColumnMetadata(cassandraType = "text", snapshot = true)
		public static final String VIRTUAL_VOLUME_ID = "virtual_volume_id";
    	@ColumnMetadata(cassandraType = "text")
		public static final String THIRD_PARTY_INTERFACE_TYPE = "third_party_interface_type";
    	@ColumnMetadata(cassandraType = "smallint")
		public static final String VOLUME_MAPPED_TO_HOST = "volume_mapped_to_host";
		@ColumnMetadata(cassandraType = "smallint")
		public static final String SNAPSHOTS_MAPPED_TO_HOST_COUNT = "snapshots_mapped_to_host_count";
    // Virtual Disk Columns -End
    	
	@ColumnMetadata(cassandraType = "boolean")
	public static final String ALERT_SYSTEM_STATUS = "alert_system_status";
	
	@ColumnMetadata(cassandraType = "smallint", snapshot = true)
	public static final String ALERT_STATUS = "alert_status";
	
	@ColumnMetadata(cassandraType = "text", snapshot = true)
	public static final String ALERT_STATUS_LABEL = "alert_status_label";
	
	@ColumnMetadata(cassandraType = "smallint", snapshot = true)
	public static final String CONSOLIDATED_SYSTEM_STATUS = "consolidated_system_status";
	
	@ColumnMetadata(cassandraType = "text", snapshot = true)
	public static final String CONSOLIDATED_SYSTEM_STATUS_LABEL = "consolidated_system_status_label";
	@ColumnMetadata(cassandraType = "smallint", snapshot = true, metric = 1731)
	public static final String POWER_W = "power_w";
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
	@ColumnMetadata(cassandraType = "text")
	public static final String CONFIG_BLOCKING_ERROR_SEQ_NUM = "config_blocking_error_seq_num";
    @ColumnMetadata(cassandraType = "text")
    public static final String MIGRATION_STATUS = "migration_status";
    @ColumnMetadata(cassandraType = "smallint")
    public static final String MIGRATION_STATUS_ICON = "migration_status_icon";
    @ColumnMetadata(cassandraType = "text")
    public static final String ORCHESTRATOR_STATE = "orchestrator_state";
    @ColumnMetadata(cassandraType = "smallint")
    public static final String ORCHESTRATOR_STATE_ICON = "orchestrator_state_icon";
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
    @ColumnMetadata(cassandraType = "text")
    public static final String DESIRED_LOCATION_SYSTEM_ID = "desired_location_system_id";
    @ColumnMetadata(cassandraType = "text")
    public static final String DESIRED_LOCATION_SYSTEM_NAME = "desired_location_system_name";
    @ColumnMetadata(cassandraType = "text")
    public static final String MIGRATION_RP_PARTNERSHIP_INDEX = "migration_rp_partnership_index";
    @ColumnMetadata(cassandraType = "text")
    public static final String MIGRATION_ORCHESTRATOR_STATE = "migration_orchestrator_state";
    @ColumnMetadata(cassandraType = "boolean")
    public static final String IS_DRAFT = "is_draft";
    @ColumnMetadata(cassandraType = "int")
    public static final String DRAFT_VOLUME_GROUP_COUNT = "draft_volume_group_count";
    @ColumnMetadata(cassandraType = "int")
    public static final String DRAFT_HOST_COUNT = "draft_host_count";
    @ColumnMetadata(cassandraType = "boolean")
    public static final String DRAFT_IS_PUBLISHABLE = "draft_is_publishable";
    @ColumnMetadata(cassandraType = "int")
    public static final String LOCATION1_TOTAL_OBJECT_COUNT = "location1_total_object_count";
    @ColumnMetadata(cassandraType = "int")
    public static final String LOCATION2_TOTAL_OBJECT_COUNT = "location2_total_object_count";
    @ColumnMetadata(cassandraType = "text")
	public static final String TRUST_DOMAIN_ID = "trust_domain_id";
    @ColumnMetadata(cassandraType = "smallint")
	public static final String TRUST_DOMAIN_ICON = "trust_domain_icon";
    @ColumnMetadata(cassandraType = "boolean")
    public static final String SI_CONTROL_ACCESS = "si_control_access";

}
