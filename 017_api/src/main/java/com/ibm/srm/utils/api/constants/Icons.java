/*
 * Defines a fixed set of icon constants, each holding a numeric short id, a text key and a display
 * text. Each constant passes its three values to the single constructor, which stores them in
 * instance fields; the three getters then return them unchanged. getById works the other way: it
 * turns a short id back into a constant by scanning the constants in declaration order, and falls
 * back to UNKNOWN when nothing matches. The ids are grouped into ranges under lettered section
 * comments, but a few constants sit outside their section's range. Only the constants are shared,
 * and they never change after class initialisation.
 */
package com.ibm.srm.utils.api.constants;

/**
 * Icons lookup, used to retrieve icon-ids with a constant text based key.
 */
public enum Icons {
  /**
   * Status icons take ids 0 through 51 in unbroken order, followed by 54, 55 and 56; 52 is used
   * later by HYPERVISOR_CLUSTER and 53 is not used at all. DEVICE_ERROR reuses 39, the id of
   * FAILED. Since getById returns the first match in declaration order, getById((short) 39) gives
   * FAILED and never DEVICE_ERROR. Each literal needs the (short) cast because Java does not
   * narrow an int constant to short when passing it as a method or constructor argument. The four
   * UNCONFIGURED/CONFIGURED active and inactive keys contain spaces and capitals, unlike the
   * lower-case underscore keys around them.
   */
  UNKNOWN((short) 0, "unknown", "Unknown"), NOT_MONITORED((short) 1, "not_monitored",
      "Not Monitored"), UNCONFIGURED((short) 2, "unconfigured", "Unconfigured"), NOT_SUPPORTED(
          (short) 3, "not_supported", "Not Supported"), NEVER_PROBED((short) 4, "never_probed",
              "Never Probed"), PENDING_DEPLOYMENT((short) 5, "pending_deployment",
                  "Pending Deployment"), DEPLOYING((short) 6, "deploying", "Deploying"), OFFLINE(
                      (short) 7, "offline",
                      "Offline"), STARTING((short) 8, "starting", "Starting"), STOPPING((short) 9,
                          "stopping",
                          "Stopping"), CANCELLED((short) 10, "cancelled", "Cancelled"), NOT_RUNNING(
                              (short) 11, "not_running",
                              "Not Running"), UPGRADING((short) 12, "upgrading",
                                  "Upgrading"), STOPPED((short) 13, "stopped",
                                      "Stopped"), DISABLED((short) 14, "disabled",
                                          "Disabled"), AGENTLESS((short) 15, "agentless",
                                              "Agentless"), NORMAL((short) 16, "normal",
                                                  "Normal"), RUNNING((short) 17, "running",
                                                      "Running"), SUCCESSFUL((short) 18, "successful",
                                                          "Successful"), COMPLETED((short) 19,
                                                              "completed",
                                                              "Completed"), CONNECTED((short) 20,
                                                                  "connected",
                                                                  "Connected"), INFO((short) 21,
                                                                      "info", "Info"), ACKNOWLEDGED(
                                                                          (short) 22,
                                                                          "acknowledged",
                                                                          "Acknowledged"), INFO_ACKNOWLEDGED(
                                                                              (short) 23,
                                                                              "info_acknowledged",
                                                                              "Info Acknowledged"), OFFLINE_ACKNOWLEDGED(
                                                                                  (short) 24,
                                                                                  "offline_acknowledged",
                                                                                  "Offline Acknowledged"), WARNING_ACKNOWLEDGED(
                                                                                      (short) 25,
                                                                                      "warning_acknowledged",
                                                                                      "Warning Acknowledged"), RUNNING_WITH_PROBLEMS_ACKNOWLEDGED(
                                                                                          (short) 26,
                                                                                          "running_with_problems_acknowledged",
                                                                                          "Running with problems Acknowledged"), DEGRADED_ACKNOWLEDGED(
                                                                                              (short) 27,
                                                                                              "degraded_acknowledged",
                                                                                              "Degraded Acknowledged"), ERROR_ACKNOWLEDGED(
                                                                                                  (short) 28,
                                                                                                  "error_acknowledged",
                                                                                                  "Error Acknowledged"), CRITICAL_ACKNOWLEDGED(
                                                                                                      (short) 29,
                                                                                                      "critical_acknowledged",
                                                                                                      "Critical Acknowledged"), UNREACHABLE_ACKNOWLEDGED(
                                                                                                          (short) 30,
                                                                                                          "unreachable_acknowledged",
                                                                                                          "Unreachable Acknowledged"), RUNNING_WITH_PROBLEMS(
                                                                                                              (short) 31,
                                                                                                              "running_with_problems",
                                                                                                              "Running with problems"), RUNNING_WITH_WARNINGS(
                                                                                                                  (short) 32,
                                                                                                                  "running_with_warnings",
                                                                                                                  "Running with warnings"), COMPLETED_WITH_WARNINGS(
                                                                                                                      (short) 33,
                                                                                                                      "completed_with_warnings",
                                                                                                                      "Completed with warnings"), UNACKNOWLEDGED(
                                                                                                                          (short) 34,
                                                                                                                          "unacknowledged",
                                                                                                                          "Unacknowledged"), WARNING(
                                                                                                                              (short) 35,
                                                                                                                              "warning",
                                                                                                                              "Warning"), DEGRADED(
                                                                                                                                  (short) 36,
                                                                                                                                  "degraded",
                                                                                                                                  "Degraded"), DOWN_LEVEL(
                                                                                                                                      (short) 37,
                                                                                                                                      "down_level",
                                                                                                                                      "Down-level"), ERROR(
                                                                                                                                          (short) 38,
                                                                                                                                          "error",
                                                                                                                                          "Error"), FAILED(
                                                                                                                                              (short) 39,
                                                                                                                                              "failed",
                                                                                                                                              "Failed"), CRITICAL(
                                                                                                                                                  (short) 40,
                                                                                                                                                  "critical",
                                                                                                                                                  "Critical"), FAILED_DEPLOYMENT(
                                                                                                                                                      (short) 41,
                                                                                                                                                      "failed_deployment",
                                                                                                                                                      "Failed Deployment"), UPGRADE_FAILED(
                                                                                                                                                          (short) 42,
                                                                                                                                                          "upgrade_failed",
                                                                                                                                                          "Upgrade failed"), NOT_CONNECTED(
                                                                                                                                                              (short) 43,
                                                                                                                                                              "not_connected",
                                                                                                                                                              "Not Connected"), UNREACHABLE(
                                                                                                                                                                  (short) 44,
                                                                                                                                                                  "unreachable",
                                                                                                                                                                  "Unreachable"), UNCONFIGURED_ACTIVE(
                                                                                                                                                                      (short) 45,
                                                                                                                                                                      "UnConfigured and Active",
                                                                                                                                                                      "UnConfigured Active"), UNCONFIGURED_INACTIVE(
                                                                                                                                                                          (short) 46,
                                                                                                                                                                          "UnConfigured and Inactive",
                                                                                                                                                                          "UnConfigured Inactive"), CONFIGURED_ACTIVE(
                                                                                                                                                                              (short) 47,
                                                                                                                                                                              "Configured and Active",
                                                                                                                                                                              "Configured Active"), CONFIGURED_INACTIVE(
                                                                                                                                                                                  (short) 48,
                                                                                                                                                                                  "Configured and Inactive",
                                                                                                                                                                                  "Configured Inactive"), STOPPED_ACKNOWLEDGED(
                                                                                                                                                                                      (short) 49,
                                                                                                                                                                                      "stopped_acknowledged",
                                                                                                                                                                                      "Stopped Acknowledged"), PENDING_UPGRADE(
                                                                                                                                                                                          (short) 50,
                                                                                                                                                                                          "pending_upgrade",
                                                                                                                                                                                          "Pending upgrade"), NORMAL_AND_OFFLINE(
                                                                                                                                                                                              (short) 51,
                                                                                                                                                                                              "normal_and_offline",
                                                                                                                                                                                              "Normal and Offline"), DEVICE_ERROR(
                                                                                                                                                                                                  (short) 39,
                                                                                                                                                                                                  "device_error",
                                                                                                                                                                                                  "Device Error"), DISCONNECTED(
                                                                                                                                                                                                      (short) 54,
                                                                                                                                                                                                      "disconnected",
                                                                                                                                                                                                      "Disconnected"), INDEPENDENT(
                                                                                                                                                                                                          (short) 55,
                                                                                                                                                                                                          "independent",
                                                                                                                                                                                                          "Independent"), SYNCHRONIZING(
                                                                                                                                                                                                              (short) 56,
                                                                                                                                                                                                              "synchronizing",
                                                                                                                                                                                                              "Synchronizing"),
  // B) Storage Icons start from 100
  FLASH((short) 100, "flash", "Flash"), DS6000((short) 101, "ds6000", "DS6000"), DS8000(
      (short) 102, "ds8000", "DS8000"), SVC((short) 103, "svc", "SVC"), STORWIZE((short) 104,
          "storwize",
          "Storwize"), XIV((short) 105, "xiv", "XIV"), SONAS((short) 106, "sonas",
              "Sonas"), ELASTIC((short) 107, "elastic", "Elastic"), SMIS_STORAGE((short) 108,
                  "smis_storage", "SMIS Storage"), NETAPP((short) 109, "netapp",
                      "Netapp"), COS((short) 110, "cos", "COS"), THIRD_PARTY((short) 111,
                          "third_party",
                          "Third Party"), EMC_UNITY((short) 112, "emc_unity",
                              "EMC Unity"), NETAPP_CDOT((short) 113, "netapp_cdot",
                                  "Netapp Cdot"), HITACHI_VSP((short) 114, "hitachi_vsp",
                                      "Hitachi VSP"), FLASHA9000((short) 115, "flash_a9000",
                                          "Flash A9000"), SPECTRUM_ACCELERATE((short) 116,
                                              "spectrum_accelerate",
                                              "Spectrum Accelerate"), FLASHFAMILY((short) 117,
                                                  "flash_family",
                                                  "Flash_Family"), FLASHV((short) 118,
                                                      "flash_v9000",
                                                      "Flash_V9000"), STORWIZEU((short) 119,
                                                          "storwizeU",
                                                          "Storwize V7000 Unified"), STORWIZEU_CLUSTER(
                                                              (short) 120,
                                                              "storwizeU_cluster",
                                                              "StorwizeU Cluster"), PURE_MX((short) 121,
                                                                  "pure_mx",
                                                                  "Pure_MX"), EMC_ISILON((short) 122,
                                                                      "emc_isilon",
                                                                      "EMC_Isilon"), HPE_3PAR(
                                                                          (short) 123, "hpe_3par",
                                                                          "HPE_3Par"), UNMANAGED(
                                                                              (short) 124,
                                                                              "unmanaged",
                                                                              "Unmanaged"), CEPH(
                                                                                  (short) 125,
                                                                                  "ceph", "Ceph"),
  // C) API Storage related icons start from 150
  IOGROUP((short) 150, "iogroup", "IO Group"), ENCLOSURE((short) 151, "enclosure",
      "Enclosure"), NODE((short) 152, "node", "Node"), ACCESSER_NODE((short) 153, "accesser_node",
          "Accesser Node"), SLICESTOR_NODE((short) 154, "slicestor_node",
              "Slicestor Node"), MODULE((short) 155, "module", "Module"), POOL((short) 156, "pool",
                  "Pool"), PARENT_POOL((short) 157, "parent_pool", "Parent Pool"), ACCESS_POOL(
                      (short) 158,
                      "access_pool",
                      "Access Pool"), STORAGE_POOL((short) 159, "storage_pool",
                          "Storage Pool"), UNKNOWN_POOL_TYPE((short) 160, "unknown_pool_type",
                              "Unknown Pool Type"), OTHER_CLOUD((short) 161, "other_cloud",
                                  "Other Cloud"), OTHER_EXTERNAL((short) 162, "other_external",
                                      "Other External"), SPECTRUM_ARCHIVE((short) 163,
                                          "spectrum_archive",
                                          "Spectrum Archieve"), SPECTRUM_PROTECT((short) 164,
                                              "spectrum_protect",
                                              "Spectrum Protect"), CLEVERSAFE((short) 165,
                                                  "cleversafe",
                                                  "Cleversafe"), OPENSTACK_CLOUD((short) 166,
                                                      "open_stack_cloud",
                                                      "Open Stack Cloud"), AMAZON_S3_CLOUD(
                                                          (short) 167, "amazon_s3",
                                                          "Amazon S3"), MICROSOFT_AZURE_CLOUD(
                                                              (short) 168,
                                                              "microsoft_azure_cloud",
                                                              "Microsoft Azure Cloud"), OSD(
                                                                  (short) 169, "osd",
                                                                  "Osd"), MONITOR((short) 251,
                                                                      "monitor", "Monitor"),
	  // D) Storage related icons start from 170
	  FILE_SYSTEM((short) 170, "file_system", "File System"), RAID_ARRAY((short) 171, "raid_array",
		      "Raid Array"), MANAGED_DISK((short) 172, "managed_disk",
			      "Managed Disk"), ACTIVE_QUORUM_DISK((short) 173, "active_quorum_disk",
				      "Active Quorum Disk"), NETWORK_SHARED_DISK((short) 174, "network_shared_disk",
					      "Network Shared Disk"), DRIVE((short) 175, "drive",
							      "Drive"), DISK((short) 176, "disk", "Disk"), VOLUME(
								      (short) 177, "volume",
								      "Volume"), THIN_VOLUME((short) 178, "thin_volume",
									      "Thin Volume"), COMPRESSED_THIN_VOLUME((short) 179,
										      "compressed_thin_volume",
										      "Compressed Thin Volume"), ENCRYPTED_VOLUME(
											      (short) 180, "encrypted_volume",
											      "Encrypted Volume"), ENCRYPTED_COMPRESSED_THIN_VOLUME(
												      (short) 181,
												      "encrypted_compressed_thin_volume",
												      "Encrypted Compressed Thin Volume"), PRIVATE_VOLUME(
													      (short) 182, "private_volume",
													      "Private Volume"), HOST_CONNECTION(
														      (short) 183,
														      "host_connection",
														      "Host Connection"), FC_PORT(
															      (short) 184,
															      "fc_port",
															      "FC Port"), IP_PORT(
																      (short) 185,
																      "ip_port",
																      "IP Port"), FILESET(
																	      (short) 186,
																	      "fileset",
																	      "Fileset"), SNAPSHOT(
																		      (short) 187,
																		      "snapshot",
																		      "Snapshot"), SHARE(
																			      (short) 188,
																			      "share",
																			      "Share"), ACCOUNT(
																				      (short) 189,
																				      "account",
																				      "Account"), CONTAINER(
																					      (short) 190,
																					      "container",
																					      "Container"), VAULT(
																						      (short) 191,
																						      "vault",
																						      "Vault"), SITE(
																							      (short) 192, "site", "Site"), MIRROR(
																								      (short) 193,
																								      "mirror",
																								      "Mirror"), QUOTA(
																									      (short) 194,
																									      "quota",
																									      "Quota"), RANK(
																										      (short) 195,
																										      "rank",
																										      "Rank"), VOLUME_GROUP(
																											      (short) 196,
																											      "volume_group",
																											      "Volume Group"), VDISK_MIRROR(
																												      (short) 197,
																												      "vdisk_mirror",
																												      "Vdisk Mirror"), FLASH_COPY(
																													      (short) 198,
																													      "flash_copy",
																													      "Flash Copy"), CONSISTENCY_GROUP(
																														      (short) 199,
																														      "consistency_group",
																														      "Consistency Group"), REMOTE_RELATIONSHIP(
																															      (short) 200,
																															      "remote_relationship",
																															      "Remote Relationship"), MANAGEMENT(
																																      (short) 201,
																																      "management",
																																      "Management"), VOLUME_MAPPING(
																																	      (short) 202,
																																	      "volume_mapping",
																																	      "Volume Mapping"), ENCRYPTED_THIN_VOLUME(
																																		      (short) 203,
																																		      "encrypted_thin_volume",
																																		      "Encrypted Thin Volume"), ENCRYPTED_PRIVATE_VOLUME(
																																			      (short) 204,
																																			      "encrypted_private_volume",
																																			      "Encrypted Private Volume"), ENCRYPTED_COMPRESSED_PRIVATE_THIN_VOLUME(
																																				      (short) 205,
																																				      "encrypted__compressed_private_thin_volume",
																																				      "Encrypted Compressed Private Thin Volume"), ENCRYPTED_COMPRESSED_PRIVATE_VOLUME(
																																					      (short) 206,
																																					      "encrpted_compressed_private_volume",
																																					      "Encrpted Compressed Private Volume"), QUOTA_USER(
																																						      (short) 207,
																																						      "quota_user",
																																						      "Quota User"), QUOTA_GROUP(
																																							      (short) 208,
																																							      "quota_group",
																																							      "Quota Group"), AGENTLESS_SERVER(
																																								      (short) 209,
																																								      "agentless_server",
																																								      "Agentless Server"), SERVER_CONTROLLER(
																																									      (short) 210,
																																									      "server_controller",
																																									      "Server Controller"),
      /**
       * Ids continue without gaps from 211 up to TREND_DOWN at 250, and the whole D block runs
       * from 170 to 250. SUBCOMPONENT (217) has exactly the same key and text as APPLICATION
       * (216), so only the id or the constant itself tells them apart. The numbered groups follow
       * simple offsets: GENERAL_GROUPn has id 229 + n, so GENERAL_GROUP3 is 232, and TIERn has id
       * 235 + n, so TIER0 is 235 and TIER9 is 244. MONITOR, declared back in the C block, takes
       * 251, the first id after this block ends.
       */
      SERVER_DRIVE((short) 211, "server_drive",
          "Server Drive"), SERVER_PATHS((short) 212, "server_paths",
              "Server Paths"), SERVER_DRIVE_MAPPING((short) 213, "server_drive_mapping",
                  "Server Drive Mapping"), THIRDPRTY_VIRTUAL_SERVER((short) 214,
                      "thirdparty_virtual_server",
                      "Thirdparty Virtual Server"), BACKEND_STORAGE_SYSTEM((short) 215,
                          "backend_storage_system",
                          "Backend Storage System"), APPLICATION((short) 216, "application",
                              "Application"), SUBCOMPONENT((short) 217, "application",
                                  "Application"), VIRTUAL_APPLICATION((short) 218,
                                      "virtual_application", "Virtual Application"), PROJECT(
                                          (short) 219, "project", "Project"), DATABASE(
                                              (short) 220, "database",
                                              "Database"), DB2((short) 221, "db2", "DB2"), DOCUMENT(
                                                  (short) 222, "document",
                                                  "Document"), DATA((short) 223, "data",
                                                      "Data"), ORG_CHART((short) 224, "org_chart",
                                                          "Org Chart"), MEDICAL((short) 225,
                                                              "medical",
                                                              "Medical"), FINANCE((short) 226,
                                                                  "finance",
                                                                  "Finance"), SOCIAL((short) 227,
                                                                      "social",
                                                                      "Social"), MEDIA((short) 228,
                                                                          "media",
                                                                          "Media"), DEPARTMENT(
                                                                              (short) 229,
                                                                              "department",
                                                                              "Department"), GENERAL_GROUP1(
                                                                                  (short) 230,
                                                                                  "general_group1",
                                                                                  "General Group 1"), GENERAL_GROUP2(
                                                                                      (short) 231,
                                                                                      "general_group2",
                                                                                      "General Group 2"), GENERAL_GROUP3(
                                                                                          (short) 232,
                                                                                          "general_group3",
                                                                                          "General Group 3"), GENERAL_GROUP4(
                                                                                              (short) 233,
                                                                                              "general_group4",
                                                                                              "General Group 4"), GENERAL_GROUP5(
                                                                                                  (short) 234,
                                                                                                  "general_group5",
                                                                                                  "General Group 5"), TIER0(
                                                                                                      (short) 235,
                                                                                                      "tier0",
                                                                                                      "Tier 0"), TIER1(
                                                                                                          (short) 236,
                                                                                                          "tier1",
                                                                                                          "Tier 1"), TIER2(
                                                                                                              (short) 237,
                                                                                                              "tier2",
                                                                                                              "Tier 2"), TIER3(
                                                                                                                  (short) 238,
                                                                                                                  "tier3",
                                                                                                                  "Tier 3"), TIER4(
                                                                                                                      (short) 239,
                                                                                                                      "tier4",
                                                                                                                      "Tier 4"), TIER5(
                                                                                                                          (short) 240,
                                                                                                                          "tier5",
                                                                                                                          "Tier 5"), TIER6(
                                                                                                                              (short) 241,
                                                                                                                              "tier6",
                                                                                                                              "Tier 6"), TIER7(
                                                                                                                                  (short) 242,
                                                                                                                                  "tier7",
                                                                                                                                  "Tier 7"), TIER8(
                                                                                                                                      (short) 243,
                                                                                                                                      "tier8",
                                                                                                                                      "Tier 8"), TIER9(
                                                                                                                                          (short) 244,
                                                                                                                                          "tier9",
                                                                                                                                          "Tier 9"), RELATIONSHIP_TYPE_GLOBAL_ICON(
                                                                                                                                              (short) 245,
                                                                                                                                              "relationship_type_global",
                                                                                                                                              "Relationship Type Global"), RELATIONSHIP_TYPE_METRO_MIRROR_ICON(
                                                                                                                                                  (short) 246,
                                                                                                                                                  "relationship_type_metro_mirror",
                                                                                                                                                  "Relationship Type Metro Mirror"), VOLUME_DISK_MIRROR_ICON(
                                                                                                                                                      (short) 247,
                                                                                                                                                      "volume_disk_mirror",
                                                                                                                                                      "Volume Disk Mirror"), RELATIONSHIP_TYPE_FLASH_COPY_ICON(
                                                                                                                                                          (short) 248,
                                                                                                                                                          "relationship_type_flash_copy",
                                                                                                                                                          "Relationship Type Flash Copy"), TREND_UP(
                                                                                                                                                              (short) 249,
                                                                                                                                                              "trend_up",
                                                                                                                                                              "Trend Up"), TREND_DOWN(
                                                                                                                                                                  (short) 250,
                                                                                                                                                                  "trend_down",
                                                                                                                                                                  "Trend Down"),

  // E) Networking Icons start from 300

  SWITCH_CHASSIS((short) 300, "switch_chassis", "Switch Chassis"), SWITCH((short) 301, "switch",
      "Switch"), FABRIC((short) 302, "fabric", "Fabric"), VIRTUAL_FABRIC((short) 303,
          "virtual_fabric", "Virtual Fabric"), INTER_SWITCH_LINK((short) 304, "inter_switch_link",
              "Inter-Switch Link"), TRUNK((short) 305, "trunk", "Trunk"), SWITCH_BLADE(
                  (short) 306, "switch_blade", "Switch Blade"), ZONE_SET((short) 307, "zone_set",
                      "Zone Set"), ACTIVE_ZONE_SET((short) 308, "active_zone_set",
                          "Active Zone Set"),

  // F) Virtualization Icons start from 309

  HYPERVISOR((short) 309, "hypervisor", "Hypervisor"), VIRTUAL_MACHINE((short) 310,
      "virtual_machine", "Virtual Machine"), DATASTORE((short) 311, "datastore",
          "Datastore"), VMDK((short) 312, "vmdk", "VMDK"), VCENTER((short) 313, "vcenter",
              "vCenter"), HYPERVISOR_CLUSTER((short) 52, "hypervisor_cluster",
                  "Hypervisor Cluster"),

  // G) Server Icons start from 314
  DEVICE_ADAPTER((short) 314, "device_adapter", "Device Adapter"), HOST_ADAPTER((short) 315,
      "host_adapter", "Host Adapter"),

  // H) Call home Icons start from 316
  ACH_PENDING((short) 316, "pending", "Pending"), ACH_APPROVED((short) 317, "approved",
      "Approved"), ACH_DECLINED((short) 318, "declined", "Declined"), ACH_MONITORED((short) 319,
          "monitored", "Monitored"), ACH_REMOVED((short) 320, "removed", "Removed"),

  // I) Icons from 321 to 339
  NO_CALL_HOME_CONTACT((short) 321, "NO_CALL_HOME_CONTACT",
      "No Call Home Contact"), MIGRATION_FAILED((short) 322, "migration_failed",
          "Migration Failed"), GREATER_THAN_365_DAYS((short) 323, "greater_than_365_days",
              "Greater Than 365 Days"), LESS_THAN_365_DAYS((short) 324, "less_than_365_days",
                  "Less Than 365 Days"), LESS_THAN_90_DAYS((short) 325, "less_than_90_days",
                      "Less Than 90 Days"), REPLICATION_POLICY((short) 326, "Replication_Policy",
                          "Replication Policy"), VOLUME_GROUP_SNAPSHOT((short) 327,
                              "Volume_Group_Snapshot",
                              "Volume Group Snapshot"), STORAGE_PARTITION((short) 328,
                                  "Storage_Partition",
                                  "Storage Partition"), INITIAL_COPY_IN_PROGRESS((short) 329,
                                      "Initial_Copy_In_Progress",
                                      "Initial Copy In Progress"), INITIAL_COPY_INCOMPLETE(
                                          (short) 330, "Initial_Copy_Incomplete",
                                          "Initial Copy Incomplete"), IN_SYNC((short) 331,
                                              "In_Sync", "In Sync"), OUT_OF_SYNC((short) 332,
                                                  "Out_Of_Sync", "Out Of Sync"), WITHIN_POLICY(
                                                      (short) 333, "Within_Policy",
                                                      "Within Policy"), OUT_OF_POLICY((short) 334,
                                                          "Out_Of_Policy",
                                                          "Out Of Policy"), REPL_STATE_SYNCHRONIZED(
                                                              (short) 335,
                                                              "Synchronized",
                                                              "Synchronized"), REPL_STATE_SYNCHRONIZING(
                                                                  (short) 336,
                                                                  "Synchronizing",
                                                                  "Synchronizing"), REPL_STATE_RUNNING(
                                                                      (short) 337,
                                                                      "Replication_State_Running",
                                                                      "Replication State Running"), REPL_STATE_DISCONNECTED(
                                                                          (short) 338,
                                                                          "Replication_State_Disconnected",
                                                                          "Replication State Disconnected"), REPL_STATE_SUSPENDED_INDEPENDANT(
                                                                              (short) 339,
                                                                              "Replication_State_Suspended_Or_Independant",
                                                                              "Replication State Suspended Or Independant"),

  /**
   * OTHER uses 32767, which is Short.MAX_VALUE, the largest value a short can hold, so no constant
   * can be given a higher id. The semicolon closes the constant list, and Java requires it before
   * any field or method of the enum. An id that matches nothing does not resolve to OTHER: getById
   * returns UNKNOWN (id 0) for it, and only getById((short) 32767) returns OTHER.
   */
  OTHER((short) 32767, "other", "Other");

  /**
   * Numeric id set by the constructor; it is separate from ordinal(), so adding or reordering
   * constants leaves every id unchanged. Ids are not all unique (39 appears twice), so reordering
   * can change which constant getById returns for a shared id.
   */
  private short iconId;
  /**
   * Text key set by the constructor; no method here looks a constant up by it. Keys are not unique
   * ("application" appears twice), and their casing is mixed, as in "NO_CALL_HOME_CONTACT" and
   * "Replication_Policy", so any comparison against them is case-sensitive as written.
   */
  private String iconKey;
  /**
   * Human-readable label, stored exactly as given; some labels are repeated, for example
   * "Synchronizing" on both SYNCHRONIZING and REPL_STATE_SYNCHRONIZING.
   */
  private String iconText;

  /**
   * Enum constructors are always private, so this runs exactly once per constant while the enum
   * class is initialised, in declaration order. It stores its arguments without checking them: it
   * does not reject duplicate ids or keys, and a null key or text would be stored as it is.
   * Because every argument is a literal above, each of the three fields is non-null for every
   * constant.
   */
  Icons(short id, String key, String text) {
    this.iconId = id;
    this.iconKey = key;
    this.iconText = text;
  }

  /**
   * Returns the stored short id; callers that need an int get it by automatic widening. The round
   * trip getById(c.getIconId()) returns c for every constant except DEVICE_ERROR, which comes back
   * as FAILED because both share id 39.
   */
  public short getIconId() {
    return iconId;
  }

  /**
   * Reverse lookup from id to constant. It walks values(), which returns a fresh copy of the
   * constants in declaration order on every call, and returns the first constant whose iconId
   * equals id, so each call does a linear scan. For 102 the scan stops at DS8000. For 53, -1 or
   * any other unused id, the loop finishes with no match and UNKNOWN is returned. Because UNKNOWN
   * also owns id 0, a caller cannot tell from the result alone whether 0 was passed or no match
   * was found. Callers holding an int must cast it to short first.
   */
  public static Icons getById(short id) {
    for (Icons e : values()) {
      if (e.iconId == id) {
        return e;
      }
    }
    return UNKNOWN;
  }

  /**
   * Returns the stored key unchanged; it is not guaranteed to be unique or consistently cased, so
   * it cannot by itself identify a constant.
   */
  public String getIconKey() {
    return iconKey;
  }

  /**
   * Returns the stored display label unchanged, with no translation or formatting applied.
   */
  public String getIconText() {
    return iconText;
  }
}
