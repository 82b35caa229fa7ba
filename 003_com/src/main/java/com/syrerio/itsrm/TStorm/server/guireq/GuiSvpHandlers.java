/*
 * Maps numeric request codes to handler descriptors. Each short constant is a request code. The
 * same number is also a position in classTable, whose entry there names the handler class by its
 * fully qualified string and supplies either a single int or an int array to the
 * RequestHandlerDesc constructor. Dispatch depends only on array position, so the constants and
 * the table must stay in lockstep. Several codes share one handler class, and some positions hold
 * null.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.server.RequestHandlerDesc;

/**
 * This class allows the GuiSrvProcess Process to delegate GuiRequest commands
 * directly to a specific handler by index.
 */
public class GuiSvpHandlers {

	/**
	 * Each constant's value is also its index in classTable, so LIST = 1 reads classTable[1], the
	 * GuiListHndlr descriptor. Changing a value without moving the matching array entry silently
	 * routes that code to whatever handler sits at the new position. Codes 1 through 5 each map to
	 * a distinct class: list, info, update, report and directory-group handlers.
	 */
	public static final short LIST = 1;
	public static final short INFO = 2;
	public static final short UPDATE = 3;
	public static final short REPORT = 4;
	public static final short DIR_GROUP = 5;
	public static final short PROFILE = 6;
	/**
	 * PROFILE (6) and CONSTRAINT (7) resolve to two separate descriptors that name the same
	 * ProfileHndlr class. That handler therefore receives both kinds of request, and any
	 * distinction between them has to come from the request itself rather than from the table.
	 */
	public static final short CONSTRAINT = 7;
	/**
	 * Code 8 maps to GuiScanHndlr. Code 9 maps to GroupDefHndlr, a class that code 56
	 * (GET_FS_INFO) also names.
	 */
	public static final short SCAN_DEF = 8;
	public static final short GROUP_DEF = 9;
	/**
	 * Codes 10 through 14 form the delete group. Each maps to its own delete handler, in the same
	 * order as the definitions they remove: scans, groups, directory groups, profiles and
	 * constraints.
	 */
	public static final short DELETE_SCAN = 10;
	public static final short DELETE_GROUP = 11;
	public static final short DEL_DIRGROUP = 12;
	public static final short DEL_PROFILE = 13;
	public static final short DEL_CONSTRAINT = 14;

	/**
	 * Code 15 maps to AlertDefHndlr. It is the only alert entry in the table.
	 */
	public static final short ALERT_DEF = 15;

	/**
	 * Code 16 maps to GuiProbeHndlr. AUTO_PROBE_DEF (227) names the same class, so changes to that
	 * handler affect both codes.
	 */
	public static final short PROBE_DEF = 16;
	/**
	 * Code 17 maps to ProbeDeleteHndlr. SLAVE_SERVER_PROBE_DELETE (141) uses the same class.
	 */
	public static final short DEL_PROBE_PING = 17;

	/**
	 * Codes 18, 19 and 20 map in order to the selection, quota-definition and discovery handlers.
	 */
	public static final short SELECTION = 18;
	public static final short QUOTA_DEF = 19;
	public static final short DISCOVERY_DEF = 20;
	/**
	 * The descriptor at position 21 is null, so this code has no handler class in the table.
	 */
	public static final short UNMANAGED_RPT = 21;
	/**
	 * Code 22 maps to QuotaDeleteHndlr. The gap left at 21 does not shift it, because the null
	 * still occupies its own slot.
	 */
	public static final short DEL_QUOTA = 22;

	/**
	 * Codes 23, 24 and 25 all name SettingsHndlr with the int 0. The same class also appears at 43
	 * and 44 with the int array, and at 81 with 0, so six codes reach it with two different second
	 * arguments.
	 */
	public static final short SETTINGS_EMAIL = 23;
	public static final short SETTINGS_HIST = 24;
	public static final short SETTINGS_REMOVED = 25;

	/**
	 * Codes 26 through 29 map in order to the saved-report, batch-report, report-delete and
	 * partition handlers.
	 */
	public static final short SAVED_REPORT = 26;
	public static final short REPORT_DEF = 27;
	public static final short DELETE_REPORT = 28;
	public static final short PARTED_REPORT = 29;

	/**
	 * Code 30 opens a run of descriptors in the Db packages. Each entry from 30 to 37, and from 39
	 * to 44, is built with the int array {2, 6, 7, 8} instead of a single int. Keep that argument
	 * when adding a neighbour of the same kind.
	 */
	public static final short DB_INFO = 30;
	public static final short DB_PROBE_DEF = 31;
	public static final short DEL_DB_PROBE = 32;
	public static final short DB_QUOTA_DEF = 33;
	public static final short DEL_DB_QUOTA = 34;
	public static final short DB_SCAN_DEF = 35;
	public static final short DEL_DB_SCAN = 36;
	/**
	 * Code 37 maps to DbAdminHndlr. It is the last entry before the ChargeBack slot interrupts the
	 * run of int-array descriptors.
	 */
	public static final short DB_ADMIN = 37;

	/**
	 * Code 38 maps to CBDataHndlr and is the only descriptor in the table built with the single
	 * int 3.
	 */
	public static final short CHARGE_BACK = 38;

	/**
	 * Codes 39 through 42 cover table groups and database profiles with their deletes. All four
	 * carry the int array {2, 6, 7, 8}.
	 */
	public static final short TABLE_GROUP = 39;
	public static final short DEL_TABLE_GROUP = 40;
	public static final short DB_PROFILE = 41;
	public static final short DEL_DB_PROFILE = 42;

	/**
	 * Codes 43 and 44 reuse SettingsHndlr but pass the int array {2, 6, 7, 8}, unlike 23 to 25 and
	 * 81, which pass 0.
	 */
	public static final short SETTINGS_DB_HIST = 43;
	public static final short SETTINGS_DB_REMOVED = 44;

	/**
	 * Codes 45 and 46 map to NasAdminHndlr and NasGuiAgentHndlr.
	 */
	public static final short NAS_LOGIN_ADMIN = 45;
	public static final short NAS_FS_ADMIN = 46;

	/**
	 * Codes 47 and 48 map to the script definition handler and its delete handler.
	 */
	public static final short SCRIPT_DEF = 47;
	public static final short DELETE_SCRIPT = 48;

	/**
	 * Code 49 maps to NasGuiBoxHndlr.
	 */
	public static final short NAS_BOX_ADMIN = 49;

	/**
	 * Code 50 selects a quota-delete handler from the Nas packages. It is the only descriptor
	 * built with the int 4.
	 */
	public static final short DEL_NETAPP_QUOTA = 50;

	/**
	 * Position 51 in classTable is null, so this code has no handler class.
	 */
	public static final short CIMOM_CONFIG = 51;

	/**
	 * Codes 52 to 55 map in order to the extension handler, its delete, the upgrade handler and
	 * its delete.
	 */
	public static final short FS_EXTENSION_DEF = 52;
	public static final short DEL_FS_EXTENSION = 53;
	public static final short UPGRADE_DEF = 54;
	public static final short DEL_UPGRADE = 55;
	/**
	 * Code 56 maps to GroupDefHndlr, the same class as GROUP_DEF (9), not to a handler of its own.
	 */
	public static final short GET_FS_INFO = 56;
	/**
	 * Code 57 maps to ApiHndlr, which lives outside the svp packages used by most neighbouring
	 * entries.
	 */
	public static final short API_REQUEST = 57;
	/**
	 * Code 58 maps to BackupDeleteHndlr. The matching definition code, BACKUP_DEF, is 61, so the
	 * two are not adjacent.
	 */
	public static final short DEL_BACKUP = 58;

	/**
	 * Code 59 maps to ChartSettingsHndlr.
	 */
	public static final short CHART_SETTINGS = 59;

	/**
	 * Code 60 maps to UpdateJobStatusHndlr.
	 */
	public static final short UPDATE_JOB_STATUS = 60;

	/**
	 * Code 61 maps to GuiFileBackupHndlr.
	 */
	public static final short BACKUP_DEF = 61;

	/**
	 * Code 62 maps to NasGuiManEntryHndlr.
	 */
	public static final short MAN_NAS_CONFIG = 62;

	/**
	 * Code 63 maps to TopologyViewerHndlr.
	 */
	public static final short TOPOLOGY_VIEWER = 63;
	/**
	 * Codes 64 through 67 name handler classes from a package path ending in guireq.unittest. They
	 * are listed in the table like any other code, so a request carrying one of these numbers
	 * reaches them.
	 */
	public static final short DDI_UT2_Refresh = 64;
	public static final short DDI_UT2_Persist = 65;
	public static final short ERROR_INJECT_QUERY = 66;
	public static final short ERROR_INJECT_PERSIST = 67;
	/**
	 * Code 68 maps to ZoneRequestHandler.
	 */
	public static final short ZONE_CONTROL = 68;

	/**
	 * Codes 69, 70 and 71 map in order to the subsystem, volume and fabric info handlers in the
	 * disk package.
	 */
	public static final short DISK_SUBSYSTEM_INFO = 69;
	public static final short DISK_VOLUME_INFO = 70;
	public static final short DISK_FABRIC_INFO = 71;
	/**
	 * Code 72 maps to GuiDetailsHndlr. FABRIC_DEVICE_DETAILS (107) maps to the related
	 * GuiDetailsDeviceHndlr.
	 */
	public static final short FABRIC_DETAILS = 72;

	/**
	 * Codes 73 to 77 map, in order, to five distinct management handlers for get, add, remove,
	 * modify and test. The suffix order here matches the table order.
	 */
	public static final short CIMOM_MGMT_GET = 73;
	public static final short CIMOM_MGMT_ADD = 74;
	public static final short CIMOM_MGMT_REM = 75;
	public static final short CIMOM_MGMT_MOD = 76;
	public static final short CIMOM_MGMT_TST = 77;

	/**
	 * Codes 78, 79 and 80 map to the define, stop and delete performance-monitor handlers.
	 */
	public static final short DR_PERF_MONITOR_DEF = 78;
	public static final short DR_STOP_PERF_MONITOR = 79;
	public static final short DR_DELETE_PERF_MONITOR = 80;
	/**
	 * Code 81 maps to SettingsHndlr with the int 0.
	 */
	public static final short SETTINGS_PERF_HIST = 81;

	/**
	 * Codes 82 to 86 all name AdvisorServiceHndlr, as do 110 and 111. Seven codes share that one
	 * class, which has to tell the operations apart from the request contents.
	 */
	public static final short DR_ADVISOR_MAP_CONFIG = 82;
	public static final short DR_ADVISOR_ADVISE = 83;
	public static final short DR_ADVISOR_RETRIEVE_HOST_DATA = 84;
	public static final short DR_ADVISOR_RETRIEVE_VOLUME_DATA = 85;
	public static final short DR_ADVISOR_RETRIEVE_VOLUME_LIST = 86;

	/**
	 * Codes 87 through 92 all name WorkloadProfileServiceHndlr. The six operations, from get-all
	 * through analyze, share one class.
	 */
	public static final short DR_WORKLOAD_GET_ALL_PROFILES = 87;
	public static final short DR_WORKLOAD_CREATE_PROFILE = 88;
	public static final short DR_WORKLOAD_MODIFY_PROFILE = 89;
	public static final short DR_WORKLOAD_DELETE_PROFILE = 90;
	public static final short DR_WORKLOAD_GET_PROFILE = 91;
	public static final short DR_WORKLOAD_ANALYZE_WORKLOAD = 92;

	/**
	 * Code 93 maps to ReportingServiceHndlr. DR_LIST_COMPONENTS (103) names the same class.
	 */
	public static final short DR_REPORTING_GET_METRIC_LIST = 93;
	/**
	 * Code 94 maps to PerfThresholdServiceHndlr.
	 */
	public static final short DR_THRESHOLD_GET_ALL_THRESHOLDS = 94;
	
	/**
	 * Code 95 maps to CollectionServiceHndlr.
	 */
	public static final short DR_COLLECTION_GET_PERF_COLLECTION_RULES = 95;

	/**
	 * Codes 96 to 101 map, in order, to six distinct tape handlers: library, drive, frame,
	 * cartridge, media changer and I/O port. Code 108 adds a separate library-detail handler.
	 */
	public static final short TAPE_LIBRARY_INFO = 96;
	public static final short TAPE_DRIVE_INFO = 97;
	public static final short TAPE_FRAME_INFO = 98;
	public static final short TAPE_CARTRIDGE_INFO = 99;
	public static final short TAPE_MEDIA_CHANGER_INFO = 100;
	public static final short TAPE_IO_PORT_INFO = 101;
	
	/**
	 * Code 102 maps to ThresholdReportHndlr.
	 */
	public static final short DR_THRESHOLD_REPORT = 102;
	/**
	 * Code 103 maps to ReportingServiceHndlr, the same class as code 93.
	 */
	public static final short DR_LIST_COMPONENTS = 103;

	/**
	 * Codes 104 and 105 map to the out-of-band and in-band fabric agent handlers.
	 */
	public static final short OUT_OF_BAND_PAGE_REQ = 104;
	public static final short INBAND_PAGE_REQ = 105;

	/**
	 * Position 106 in classTable is null, so this code has no handler class.
	 */
	public static final short DR_THRESHOLD_GET_REPORT = 106;

	/**
	 * Codes 107 and 108 map to GuiDetailsDeviceHndlr and LibraryDetailInfoHandler.
	 */
	public static final short FABRIC_DEVICE_DETAILS = 107;
	public static final short TAPE_LIBRARY_DETAIL_INFO = 108;

	/**
	 * Code 109 maps to AssocDataContainerHndlr.
	 */
	public static final short ASSOC_DATA_CONTAINER = 109;

	/**
	 * Codes 110 and 111 return to AdvisorServiceHndlr, the class behind 82 to 86.
	 */
	public static final short DR_ADVISOR_CLOSE = 110;
	public static final short DR_ADVISOR_ACCEPT_ADVICE = 111;

	/**
	 * Code 112 maps to DeviceServerStatusHndlr.
	 */
	public static final short DEVICE_SERVER_STATUS = 112;

	/**
	 * Code 113 maps to DeviceChangePasswordHndlr.
	 */
	public static final short DR_CHANGE_PASSWORD = 113;

	/**
	 * Code 114 maps to RemoveMissingHndlr.
	 */
	public static final short REMOVE_MISSING = 114;
	
	/**
	 * Code 115 maps to DiskDeviceActionHandler.
	 */
	public static final short DISK_DEVICE_ACTION = 115;
	
	/**
	 * Code 116 maps to FabricIpsExistHndlr.
	 */
	public static final short FABRIC_DISCOVERY_IPS = 116;
	
	/**
	 * Code 117 maps to CimomManagedDeviceHndlr. No constant has the value 118, and classTable
	 * holds null at that position so that the following entries still line up with 119 onward.
	 */
	public static final short CIMOM_MANAGED_DEVICES = 117;
	
	/**
	 * Codes 119 to 123 map to five distinct handlers in get, add, remove, modify and test order.
	 * SLAVE_SERVER_MGMT_GET_SORT_BY_ID (143) reuses the same get handler.
	 */
	public static final short SLAVE_SERVER_MGMT_GET = 119;
	public static final short SLAVE_SERVER_MGMT_ADD = 120;
	public static final short SLAVE_SERVER_MGMT_REM = 121;
	public static final short SLAVE_SERVER_MGMT_MOD = 122;
	public static final short SLAVE_SERVER_MGMT_TST = 123;

	/**
	 * Codes 124, 125 and 126 map to the config-check definition, config-check delete and
	 * change-settings handlers from the policy packages.
	 */
	public static final short DR_CONFIG_CHECK_DEF = 124;
	public static final short DR_DELETE_CONFIG_CHECK = 125;
	public static final short DR_CHANGE_ROVER_SETTINGS = 126;
	
	/**
	 * Codes 127 and 128 map to the planner job-list and planner-delete handlers.
	 */
	public static final short PLANNER_DEF = 127;
	public static final short DEL_PLANNER = 128;

	/**
	 * Code 129 maps to IntegratedPlannerHndlr.
	 */
	public static final short INTEGRATED_PLANNER = 129;
	
	/**
	 * Code 130 maps to SlaveServerProbeHndlr. Its delete counterpart, 141, uses ProbeDeleteHndlr
	 * instead of a dedicated class.
	 */
	public static final short SLAVE_SERVER_PROBE_DEF = 130;
	
	public static final short TSM_MGMT_SERVICE = 131;
	
	/**
	 * Codes 132, 133 and 134 map to the get, add and remove external-tool handlers. XTOOL_MODIFY
	 * (187) reuses the add handler rather than a class of its own.
	 */
	public static final short XTOOL_GET = 132;
	public static final short XTOOL_ADD = 133;
	public static final short XTOOL_REMOVE = 134;
	
	/**
	 * Codes 135 to 139 map to five distinct handlers. Unlike the other management groups, this
	 * group puts test first, so the order is test, get, add, remove, modify; each constant still
	 * matches its own position.
	 */
	public static final short VMWARE_MGMT_TST = 135;
	public static final short VMWARE_MGMT_GET = 136;
	public static final short VMWARE_MGMT_ADD = 137;
	public static final short VMWARE_MGMT_REM = 138;
	public static final short VMWARE_MGMT_MOD = 139;
	
	/**
	 * Code 140 maps to ChangeRoverCreateSnapshotHndlr.
	 */
	public static final short DR_CHANGE_ROVER_CREATE_SNAPSHOT = 140;
	
	/**
	 * Code 141 maps to ProbeDeleteHndlr, the same class as DEL_PROBE_PING (17).
	 */
	public static final short SLAVE_SERVER_PROBE_DELETE = 141;
	
	/**
	 * Code 142 maps to a managed-device handler parallel to the one at 117.
	 */
	public static final short VMWARE_MANAGED_DEVICES = 142;
	
	/**
	 * Code 143 maps to SlaveMgmtGetSlaveServersHandler, the same class as code 119.
	 */
	public static final short SLAVE_SERVER_MGMT_GET_SORT_BY_ID = 143;
	
	/**
	 * Code 144 maps to CimomsToManagedDevicesHndlr.
	 */
	public static final short CIMOMS_TO_MANAGED_DEVICES = 144;
	
	/**
	 * Code 145 maps to CheckDMCRegisteredElementManagerHndlr.
	 */
	public static final short REGISTERED_EM_ID_BY_URL = 145;
	
	/**
	 * Code 146 maps to RRRScheduleHndlr.
	 */
	public static final short RRR_SCHEDULE = 146;
	/**
	 * Position 147 in classTable is null, so this code has no handler class. No constant has the
	 * value 148, and that position is also null, which keeps 149 onward aligned.
	 */
	public static final short AM_REGISTRATION = 147;

	/**
	 * Codes 149 through 152 map to four distinct optimizer handlers: create analysis, get
	 * analysis, create optimization and get optimization.
	 */
	public static final short CREATE_ANALYSIS = 149;
	public static final short GET_ANALYSIS = 150;	
	public static final short CREATE_OPTIMIZATION = 151;
	public static final short GET_OPTIMIZATION = 152;
	
	/**
	 * Codes 153 to 156 all name StorageResourceGroupHndlr, as do 186 and 231. Six codes therefore
	 * share one class.
	 */
	public static final short SRG_DEF = 153;
	public static final short SRG_GET = 154;
	public static final short SRG_MOD = 155;
	public static final short SRG_REM = 156;
	
	/**
	 * Codes 157 through 160 all name ProvisioningProfileServiceHndlr.
	 */
	public static final short PROVISIONING_PROFILE_DEF = 157;
	public static final short PROVISIONING_PROFILE_GET = 158;
	public static final short PROVISIONING_PROFILE_MOD = 159;
	public static final short PROVISIONING_PROFILE_REM = 160;
	
	/**
	 * Codes 161 to 164 map to the native-agent deployment, deployment delete, host validation and
	 * authentication handlers.
	 */
	public static final short NA_DEPLOY_DEF = 161;
	public static final short DEL_NA_DEPLOY = 162;
	public static final short NA_HOST_VALIDATE = 163;
	public static final short NA_AUTH_UPDATE = 164;

	/**
	 * Code 165 maps to DomainListHndlr.
	 */
	public static final short DOMAIN_LIST = 165;
	
	/**
	 * Code 166 maps to NativeAgentAuthenticationHndlr, the same class as NA_AUTH_UPDATE (164).
	 */
	public static final short NA_UPDATE_AUTH_COMM = 166;

	/**
	 * Codes 167 and 168 map to the native-agent export and update handlers.
	 */
	public static final short NA_EXPORT_LIST = 167;
	public static final short NA_UPDATE_LIST = 168;
	
	/**
	 * Codes 169 and 170 map to the element-manager list and URL formatter handlers.
	 */
	public static final short SYSTEM_ELEMENT_MANAGERS = 169;
	public static final short SYSTEM_ELEMENT_MANAGER_URL_FORMATTER = 170;
	
	/**
	 * Code 171 maps to RMRequestHandler.
	 */
	public static final short REP_MANAGER_HANDLER = 171;

	/**
	 * Code 172 maps to NativeAgentAutoUpgradeHndlr.
	 */
	public static final short NA_AUTO_UPGRADE = 172;
	
	/**
	 * Code 173 maps to GetMergedGraphEntity.
	 */
	public static final short GET_MERGED_GRAPH_ENTITY = 173;

	/**
	 * Codes 174 through 185 all name DMCElementManagerServiceHndlr, twelve consecutive descriptors
	 * for one class. Inserting or dropping one of these entries shifts every later code by one
	 * position.
	 */
	public static final short DMC_GET_ELEMENT_MANAGER_LIST = 174;
	public static final short DMC_ADD_ELEMENT_MANAGER = 175;
	public static final short DMC_MODIFY_ELEMENT_MANAGER = 176;
	public static final short DMC_DELETE_ELEMENT_MANAGER = 177;
	public static final short DMC_TEST_ELEMENT_MANAGER_CONNECTION = 178;
	
	public static final short DMC_GET_CIMOM_AGENT = 179;
	public static final short DMC_ADD_CIMOM_AGENT = 180;
	public static final short DMC_MODIFY_CIMOM_AGENT = 181;
	public static final short DMC_DELETE_CIMOM_AGENT = 182;
	public static final short DMC_GET_ELEMENT_MANAGER_LIST_BY_SS = 183;
	
	public static final short DMC_GET_OTHER_DEVICES_ELEMENT_MANAGER = 184;

	public static final short DMC_GET_EM_CREDENTIALS_BY_URL = 185;
	
	/**
	 * Code 186 maps to StorageResourceGroupHndlr.
	 */
	public static final short SRG_CHECK4CIRCULAR = 186;
	
	/**
	 * Code 187 maps to ExternalToolsAddRequestHandler, the same class as XTOOL_ADD (133).
	 */
	public static final short XTOOL_MODIFY = 187;
	/**
	 * Code 188 maps to BRDestinationHndlr.
	 */
	public static final short REPORT_DESTINATION = 188;
	
	/**
	 * Codes 189, 190, 192, 194 and 195 map to AutoConfigHndlr. Code 191 maps to
	 * NativeAgentScriptConfigHandler and code 193 to JobManagementHndlr, so this run is not one
	 * class throughout. AutoConfigHndlr appears at eleven positions in all.
	 */
	public static final short AC_GET_UNCONFIG_DEVICES = 189;
	public static final short AC_GET_MON_GROUPS = 190;
	public static final short CHANGE_SCRIPT_OPTIONS_FOR_SRA = 191;
	public static final short AC_GET_GROUP_ALERTS = 192;
	public static final short JOBMGMT_GETSCHEDULESANDJOBS = 193;
	public static final short AC_INITIATE_DISCOVERY = 194;
	public static final short AC_INITIATE_PROBE = 195;
	
	/**
	 * Code 196 maps to GetSSConnInfoHandler, the same class as ALL_SS_GET (203). Codes 197 to 199
	 * map to the add, remove and modify handlers, 200 to SubsystemTestConnectionHandler, and 201
	 * and 202 to the managed-device handlers.
	 */
	public static final short NAPI_AGENT_MGMT_GET = 196;
	public static final short NAPI_AGENT_MGMT_ADD = 197;
	public static final short NAPI_AGENT_MGMT_REM = 198;
	public static final short NAPI_AGENT_MGMT_MOD = 199;
	public static final short NAPI_SUBSYSTEM_CONN_TST = 200;
	public static final short NAPI_MANAGED_DEVICES = 201;
	public static final short NAPI_TO_MANAGED_DEVICES = 202;
	
	/**
	 * Code 203 maps to GetSSConnInfoHandler. Codes 204 to 206 map to AutoConfigHndlr and code 207
	 * to NativeAgentRunScriptToolHndlr.
	 */
	public static final short ALL_SS_GET = 203;
	public static final short AC_SAVE_PROBE_ALERTS = 204;
	public static final short AC_GET_DISCOVERY_JOB_STATUS = 205;
	public static final short AC_GET_DEVICES_MANAGED_BY_DATASOURCES = 206;
	public static final short NA_RUN_SCRIPT_TOOL = 207;

	/**
	 * Codes 208 through 212 all name ThinProvisioningProfileHndlr, including the get-all code
	 * separated below.
	 */
	public static final short THIN_PROVISIONING_PROFILE_DEF = 208;
	public static final short THIN_PROVISIONING_PROFILE_GET = 209;
	public static final short THIN_PROVISIONING_PROFILE_MOD = 210;
	public static final short THIN_PROVISIONING_PROFILE_REM = 211;
	
	public static final short THIN_PROVISIONING_PROFILE_GET_ALL = 212;
	
	/**
	 * Code 213 maps to AutoConfigHndlr. Code 214 maps to its own users handler.
	 */
	public static final short AC_RUN_TEST_CONNECTIONS = 213;
	public static final short NAPI_AGENT_MGMT_GET_SVC5_CIM_USERS = 214;
	
	/**
	 * Code 215 maps to AutoConfigHndlr. Codes 216 to 220 cover the migration entries, which are
	 * bracketed by comments inside classTable.
	 */
	public static final short AC_VALIDATE_PREFIX = 215;
	public static final short SRA_MIGRATION = 216;
	public static final short SRA_MIGRATION_DELETE = 217;
	public static final short SRA_ENABLE_DISABLE_FABRIC_FEATURE = 218;
	public static final short GET_NAPI_MIGRATABLE_SUBSYSTEMS = 219;
	public static final short UPDATE_NAPI_CREDENTIALS = 220;

	/**
	 * Codes 221 and 222 map to GetSubsystemCIMOMsHandler and StorageSubsysTestCnnctHandler.
	 */
	public static final short SS_CIMOM_AGNT_GET = 221;
	public static final short SS_STORAGE_SUBSYSTEM_TST = 222;

	/**
	 * Code 223 maps to ServerTimeHndlr.
	 */
	public static final short SERVER_TIME = 223;
	
	/**
	 * Code 224 maps to NativeAgentNfsTimeoutConfigHandler.
	 */
	public static final short SRA_ENABLE_DISABLE_NFS_TIMEOUT = 224;

	/**
	 * Codes 225 and 226 map to AutoSchedulerHndlr and DelDeviceProbeHndlr from the scheduler
	 * package.
	 */
	public static final short AUTO_SCHEDULER = 225;
	public static final short DEL_PROBE_OF_DEVICE = 226;

	/**
	 * Code 227 maps to GuiProbeHndlr, the class behind PROBE_DEF (16). Code 228 maps to
	 * JobManagementHndlr, the class behind code 193.
	 */
	public static final short AUTO_PROBE_DEF = 227;
	public static final short JOBMGMT_GET_SCHEDULE_NEXT_RUN_TIME = 228;

	/**
	 * Code 229 maps to a NAPI users handler.
	 */
	public static final short NAPI_AGENT_MGMT_GET_SONAS_USERS = 229;
	
	/**
	 * Code 230 maps to AutoConfigHndlr rather than to a NAPI handler.
	 */
	public static final short NAPI_GET_IFS_CONSOLE_IP = 230;
	
	/**
	 * Code 231 maps to StorageResourceGroupHndlr.
	 */
	public static final short SRG_RENAME = 231;
	
	// recommendation schedule
	public static final short OPTIMIZATION_JOB_SCHEDULE = 232;
	
	/**
	 * Codes 233 and 234 map to ServerUserProvidedDataHndlr and
	 * StorageMigrationAnalysisScheduleHndlr.
	 */
	public static final short SET_USER_PROVIDED_DATA = 233;
	public static final short STORAGE_MIGRATE_TO_VIRT_JOB_SCHEDULE = 234;
	/**
	 * Code 235 maps to AutomationScheduleHndlr. The cancel code after it, 236, maps to
	 * CancelOptimizationHandler.
	 */
	public static final short OPTIMIZE_AUTOMATION_JOB_SCHEDULE = 235;
	
	// Cancel job recommendation generation
	public static final short OPTIMIZE_AUTOMATION_JOB_CANCEL = 236;
	
	/**
	 * Codes 237 and 238 map to SMACPlanInvokeHndlr and SMACPlanDeleteHndlr.
	 */
	public static final short SMAC_PROVISIONING_PLANNER = 237;
	public static final short DEL_SMAC_PROVISIONING_PLAN = 238;
	
	/**
	 * Codes 239 and 240 map to OptimizationDeleteHndlr and AutomationDeleteHndlr.
	 */
	public static final short DELETE_OPTIMIZATION = 239;
	public static final short DELETE_AUTOMATION = 240;
	
	/**
	 * Code 241 maps to UploadSRASSHKeyHndlr.
	 */
	public static final short UPLOAD_SRA_SSHKEY = 241;
	
	/**
	 * Code 242 is the highest value defined and maps to the last classTable entry, so the table
	 * holds 243 positions. A new code must take the next value, 243, and its descriptor must be
	 * appended at the end of the array.
	 */
	public static final short UPLOAD_SCRIPT_FILE = 242;


	/**
	 * Lookup is positional, so entry i serves code i. Positions 0, 21, 51, 106, 118, 147 and 148
	 * are null placeholders that keep later entries aligned. Each descriptor carries a fully
	 * qualified class name as a string plus either a single int or an int array. The final
	 * modifier fixes only the array reference, and Java still permits replacing individual
	 * elements at run time.
	 */
	public static final RequestHandlerDesc classTable[] = {
			// 0-9
			null, new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GuiListHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GuiInfoHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GuiUpdateHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GuiReportHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.DirGroupHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.ProfileHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.ProfileHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GuiScanHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GroupDefHndlr",
					0),
			// 10-19
			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.ScanDeleteHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GroupDeleteHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.DirGroupDeleteHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.ProfileDeleteHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.ConstraintDeleteHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.AlertDefHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GuiProbeHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.ProbeDeleteHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GuiSelectionHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.QuotaDefHndlr",
					0),
			// 20-29
			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GuiDiscoveryHndlr",
					0),
			null
			/* Should be UnmanagedReportHndlr */,
			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.QuotaDeleteHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.SettingsHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.SettingsHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.SettingsHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.SavedReportHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GuiBatchReportHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.ReportDeleteHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.PartitionHndlr",
					0),
			// 30-39
			new RequestHandlerDesc(
					"com.syrerio.itsrm.Db.server.svp.DbGuiInfoHndlr",
					new int[] { 2, 6, 7, 8 }),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.Db.server.svp.DbGuiProbeHndlr",
					new int[] { 2, 6, 7, 8 }),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.Db.server.svp.DbProbeDeleteHndlr",
					new int[] { 2, 6, 7, 8 }),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.Db.server.svp.DbQuotaDefHndlr",
					new int[] { 2, 6, 7, 8 }),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.Db.server.svp.DbQuotaDeleteHndlr",
					new int[] { 2, 6, 7, 8 }),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.Db.server.svp.DbGuiScanHndlr",
					new int[] { 2, 6, 7, 8 }),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.Db.server.svp.DbScanDeleteHndlr",
					new int[] { 2, 6, 7, 8 }),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.Db.server.svp.DbAdminHndlr",
					new int[] { 2, 6, 7, 8 }),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.ChargeBack.server.svp.CBDataHndlr",
					3),

			new RequestHandlerDesc(
					"com.syrerio.itsrm.Db.server.svp.TableGroupHndlr",
					new int[] { 2, 6, 7, 8 }),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.Db.server.svp.TableGroupDeleteHndlr",
					new int[] { 2, 6, 7, 8 }),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.Db.server.svp.DbProfileHndlr",
					new int[] { 2, 6, 7, 8 }),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.Db.server.svp.DbProfileDeleteHndlr",
					new int[] { 2, 6, 7, 8 }),

			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.SettingsHndlr",
					new int[] { 2, 6, 7, 8 }),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.SettingsHndlr",
					new int[] { 2, 6, 7, 8 }),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.Nas.server.svp.NasAdminHndlr",
					0), new RequestHandlerDesc(
					"com.syrerio.itsrm.Nas.server.svp.NasGuiAgentHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GuiScriptHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.ScriptDeleteHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.Nas.server.svp.NasGuiBoxHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.Nas.server.svp.netapp.NetAppQuotaDeleteHndlr",
					4), null,
			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GuiExtensionHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.FsExtendDelHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GuiUpgradeHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.UpgradeDeleteHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GroupDefHndlr",
					0),
			new RequestHandlerDesc(
					"com.ibm.totalstorage.storageclient.data.api.handlers.ApiHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.BackupDeleteHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.ChartSettingsHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.UpdateJobStatusHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GuiFileBackupHndlr",
					0),

			new RequestHandlerDesc(
					"com.syrerio.itsrm.Nas.server.svp.NasGuiManEntryHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.TopologyViewerHndlr",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.unittest.EditableDDITest2Refresh",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.unittest.EditableDDITest2Persist",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.unittest.ErrorInjectQueryRequestHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.unittest.ErrorInjectPersistRequestHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.fabric.zone.ZoneRequestHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.disk.SubsystemInfoHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.disk.VolumeInfoHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.disk.FabricInfoHandler",
					0),

			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.fabric.details.GuiDetailsHndlr",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.CIMOMMgmtGetCIMOMsHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.CIMOMMgmtAddCIMOMsHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.CIMOMMgmtRemoveCIMOMsHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.CIMOMMgmtModifyCIMOMsHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.CIMOMMgmtTestCIMOMsHandler",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.GuiPerfMonitorHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.StopPerfMonitorHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.DeletePerfMonitorHndlr",
					0),

			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.SettingsHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.AdvisorServiceHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.AdvisorServiceHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.AdvisorServiceHndlr",
					0), // advisor service
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.AdvisorServiceHndlr",
					0), // advisor service

			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.AdvisorServiceHndlr",
					0), // advisor service
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.WorkloadProfileServiceHndlr",
					0), // workload profile
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.WorkloadProfileServiceHndlr",
					0), // workload profile
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.WorkloadProfileServiceHndlr",
					0), // workload profile
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.WorkloadProfileServiceHndlr",
					0), // workload profile
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.WorkloadProfileServiceHndlr",
					0), // workload profile
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.WorkloadProfileServiceHndlr",
					0), // workload profile

			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.ReportingServiceHndlr",
					0), // reporting
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.PerfThresholdServiceHndlr",
					0), // perf-threshold
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.CollectionServiceHndlr",
					0), // perf collection

			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.tape.LibraryInfoHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.tape.DriveInfoHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.tape.FrameInfoHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.tape.CartridgeInfoHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.tape.MediaChangerInfoHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.tape.IOPortInfoHandler",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.ThresholdReportHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.ReportingServiceHndlr",
					0), // reporting get list
			new RequestHandlerDesc(
					"com.syrerio.itsrm.server.OutOfBandFabricAgentHandler",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.server.InBandFabricAgentHandler",
					0),

			null,
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.fabric.details.GuiDetailsDeviceHndlr",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.tape.LibraryDetailInfoHandler",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.AssocDataContainerHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.AdvisorServiceHndlr",
					0), // advisor service
			new RequestHandlerDesc(
					"com.syrerio.itsrm.pm.server.svp.AdvisorServiceHndlr",
					0), // advisor service
			new RequestHandlerDesc(
					"com.syrerio.itsrm.server.DeviceServerStatusHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.server.DeviceChangePasswordHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.RemoveMissingHndlr",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.disk.DiskDeviceActionHandler",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.server.FabricIpsExistHndlr",
					0),

			new RequestHandlerDesc(
					"com.syrerio.itsrm.server.CimomManagedDeviceHndlr",
					0), null,
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.SlaveMgmtGetSlaveServersHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.SlaveMgmtAddSlaveServerHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.SlaveMgmtRemSlaveServerHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.SlaveMgmtModSlaveServerHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.SlaveMgmtTestSlaveServerHandler",
					0),

			new RequestHandlerDesc(
					"com.syrerio.itsrm.policy.server.svp.GuiConfigCheckHndlr",
					0),

			new RequestHandlerDesc(
					"com.syrerio.itsrm.policy.server.svp.DeleteConfigCheckHndlr",
					0),
			new RequestHandlerDesc(
					"com.syrerio.itsrm.policy.server.svp.ChangeRoverSettingsHndlr",
					0),
					
			new RequestHandlerDesc(
						"com.ibm.tpc.server.guireq.planner.GuiPlannerJobListHndlr",
						0),
			new RequestHandlerDesc(
						"com.ibm.tpc.server.guireq.planner.PlannerDeleteHndlr",
						0),
			new RequestHandlerDesc(
						"com.ibm.tpc.server.guireq.planner.IntegratedPlannerHndlr",
						0),
						
			new RequestHandlerDesc(
						"com.syrerio.itsrm.TStorm.server.svp.SlaveServerProbeHndlr",
						0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.tsm.TSMServiceHandler",
					0),
					
					//external tools
			new RequestHandlerDesc(
						"com.ibm.tpc.server.guireq.common.ExternalToolsGetRequestHandler",
						0),

			new RequestHandlerDesc(
						"com.ibm.tpc.server.guireq.common.ExternalToolsAddRequestHandler",
						0),
			new RequestHandlerDesc(
						"com.ibm.tpc.server.guireq.common.ExternalToolsRemoveRequestHandler",
						0),
						//vmware
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.vmware.VMWareMgmtTestVMWaresHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.vmware.VMWareMgmtGetVMWaresHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.vmware.VMWareMgmtAddVMWaresHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.vmware.VMWareMgmtRemoveVMWaresHandler",
					0),
			new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.vmware.VMWareMgmtModifyVMWaresHandler",
					0),
		
		new RequestHandlerDesc(
					"com.syrerio.itsrm.policy.server.svp.ChangeRoverCreateSnapshotHndlr",
					0),
		new RequestHandlerDesc(
						"com.syrerio.itsrm.TStorm.server.svp.ProbeDeleteHndlr",
						0),
		new RequestHandlerDesc(
					"com.syrerio.itsrm.server.VMWareManagedDeviceHndlr",
					0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.SlaveMgmtGetSlaveServersHandler",
					0),
		new RequestHandlerDesc(
					"com.syrerio.itsrm.server.CimomsToManagedDevicesHndlr",
					0),
		new RequestHandlerDesc(
					"com.syrerio.itsrm.server.CheckDMCRegisteredElementManagerHndlr",
					0),
		
		new RequestHandlerDesc(
						"com.syrerio.itsrm.TStorm.server.svp.RRRScheduleHndlr",
						0),
		null,
		null,
		
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.optimizer.CreateAnalysisHandler",
				0),
				
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.optimizer.GetAnalysisHandler",
				0),
				
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.optimizer.CreateOptimizationHandler",
				0),
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.optimizer.GetOptimizationHandler",
				0), 
				
		
		new RequestHandlerDesc(
						"com.ibm.tpc.server.guireq.srg.StorageResourceGroupHndlr",
						0),
		new RequestHandlerDesc(
						"com.ibm.tpc.server.guireq.srg.StorageResourceGroupHndlr",
						0),
		new RequestHandlerDesc(
						"com.ibm.tpc.server.guireq.srg.StorageResourceGroupHndlr",
						0),
		new RequestHandlerDesc(
						"com.ibm.tpc.server.guireq.srg.StorageResourceGroupHndlr",
						0),
		
		//provisioning handlers
		new RequestHandlerDesc(
						"com.syrerio.itsrm.slo.svp.ProvisioningProfileServiceHndlr",
						0),
		new RequestHandlerDesc(
						"com.syrerio.itsrm.slo.svp.ProvisioningProfileServiceHndlr",
						0),
		new RequestHandlerDesc(
						"com.syrerio.itsrm.slo.svp.ProvisioningProfileServiceHndlr",
						0),
		new RequestHandlerDesc(
						"com.syrerio.itsrm.slo.svp.ProvisioningProfileServiceHndlr",
						0),
		new RequestHandlerDesc(
						"com.syrerio.itsrm.TStorm.server.svp.GuiNativeAgentDeploymentHndlr",
						0),
		new RequestHandlerDesc(
						"com.syrerio.itsrm.TStorm.server.svp.NativeAgentDeployDelHndlr",
						0),
		new RequestHandlerDesc(
						"com.syrerio.itsrm.TStorm.server.svp.NativeAgentValidationHndlr",
						0),
		new RequestHandlerDesc(
						"com.syrerio.itsrm.TStorm.server.svp.NativeAgentAuthenticationHndlr",
						0),
		
		new RequestHandlerDesc(
						"com.syrerio.itsrm.TStorm.server.svp.DomainListHndlr",
						0),	
		new RequestHandlerDesc(
						"com.syrerio.itsrm.TStorm.server.svp.NativeAgentAuthenticationHndlr",
						0),
		new RequestHandlerDesc(
						"com.syrerio.itsrm.TStorm.server.svp.NativeAgentExportHndlr",
						0),
		new RequestHandlerDesc(
						"com.syrerio.itsrm.TStorm.server.svp.NativeAgentUpdateHndlr",
						0),
	
		/*System Topology Handlers*/
		
		new RequestHandlerDesc(
						"com.ibm.tpc.server.lic.request.handler.SystemElementManagersHandler",
						0),
		new RequestHandlerDesc(
						"com.ibm.tpc.server.lic.request.handler.SystemElementManagerURLFormatterHandler",
						0),
		new RequestHandlerDesc(
						"com.ibm.tpc.server.guireq.rm.RMRequestHandler",
						0),
						
		new RequestHandlerDesc(
						"com.syrerio.itsrm.TStorm.server.svp.NativeAgentAutoUpgradeHndlr",
						0),
		new RequestHandlerDesc(
						"com.ibm.tpc.server.lic.request.handler.GetMergedGraphEntity",
						0),
		
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.elem.DMCElementManagerServiceHndlr",
					0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.elem.DMCElementManagerServiceHndlr",
					0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.elem.DMCElementManagerServiceHndlr",
					0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.elem.DMCElementManagerServiceHndlr",
					0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.elem.DMCElementManagerServiceHndlr",
					0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.elem.DMCElementManagerServiceHndlr",
					0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.elem.DMCElementManagerServiceHndlr",
					0),
		new RequestHandlerDesc(
						"com.ibm.tpc.server.guireq.elem.DMCElementManagerServiceHndlr",
						0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.elem.DMCElementManagerServiceHndlr",
					0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.elem.DMCElementManagerServiceHndlr",
					0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.elem.DMCElementManagerServiceHndlr",
					0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.elem.DMCElementManagerServiceHndlr",
					0),
		
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.srg.StorageResourceGroupHndlr",
					0),
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.common.ExternalToolsAddRequestHandler",
				0),
		new RequestHandlerDesc(
				"com.syrerio.itsrm.BatchReporting.BRDestinationHndlr",
				0),
			
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.autoconfig.AutoConfigHndlr",
				0),
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.autoconfig.AutoConfigHndlr",
				0),
		new RequestHandlerDesc(
				"com.syrerio.itsrm.TStorm.server.svp.NativeAgentScriptConfigHandler",
				0),
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.autoconfig.AutoConfigHndlr",
				0),
			
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.jobmanagement.JobManagementHndlr",
				0),
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.autoconfig.AutoConfigHndlr",
				0),
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.autoconfig.AutoConfigHndlr",
				0),
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.common.GetSSConnInfoHandler",
				0),
		
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.NAPIMgmtAddNAPIsHandler",
					0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.NAPIMgmtRemoveNAPIsHandler",
					0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.NAPIMgmtModifyNAPIsHandler",
					0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.SubsystemTestConnectionHandler",
					0),
		
		new RequestHandlerDesc(
					"com.syrerio.itsrm.server.NAPIManagedDeviceHndlr",
					0),
		new RequestHandlerDesc(
					"com.syrerio.itsrm.server.NAPIsToManagedDevicesHndlr",
					0),
		
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.GetSSConnInfoHandler",
					0),
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.autoconfig.AutoConfigHndlr",
				0),
				
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.autoconfig.AutoConfigHndlr",
				0),
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.autoconfig.AutoConfigHndlr",
				0),
		new RequestHandlerDesc(
				"com.syrerio.itsrm.TStorm.server.svp.NativeAgentRunScriptToolHndlr",
				0),
						
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.thinprovisioning.ThinProvisioningProfileHndlr",
				0),
		
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.thinprovisioning.ThinProvisioningProfileHndlr",
				0),
		
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.thinprovisioning.ThinProvisioningProfileHndlr",
				0),
		
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.thinprovisioning.ThinProvisioningProfileHndlr",
				0),
		
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.thinprovisioning.ThinProvisioningProfileHndlr",
				0),
		
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.autoconfig.AutoConfigHndlr",
				0),
				
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.NAPIMgmtGetSVC5CIMUsersHndlr",
					0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.autoconfig.AutoConfigHndlr",
					0),
							// Start Migration layer
		new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GuiSraMigrationHndlr",
					0),
		new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.GuiSraMigrationDeleteHndlr",
					0),
		new RequestHandlerDesc(
					"com.syrerio.itsrm.server.NativeAgentFabricFeatureHndlr",
					0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.napi.migration.GetMigratableSubsystemsHndlr",
					0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.napi.migration.UpdateNapiCredentialsHndlr",
					0), 
					// Here end migration layer request
								
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.GetSubsystemCIMOMsHandler",
					0),
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.StorageSubsysTestCnnctHandler",
					0),
			
		new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.ServerTimeHndlr",
					0),
			
		new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.NativeAgentNfsTimeoutConfigHandler",
					0),
					
		new RequestHandlerDesc(
				"com.syrerio.itsrm.scheduler.AutoSchedulerHndlr",
				0),
					
		new RequestHandlerDesc(
				"com.syrerio.itsrm.scheduler.DelDeviceProbeHndlr",
				0),
			
		new RequestHandlerDesc(
				"com.syrerio.itsrm.TStorm.server.svp.GuiProbeHndlr",
				0),
							
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.jobmanagement.JobManagementHndlr",
				0),
		
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.common.NAPIMgmtGetSoNASUsersHndlr",
				0),
				
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.autoconfig.AutoConfigHndlr",
				0),
				
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.srg.StorageResourceGroupHndlr",
				0),
				
		// Recommendation Schedule
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.optimizer.OptimizationScheduleHndlr",
				0),
				
		new RequestHandlerDesc(
				"com.syrerio.itsrm.TStorm.server.svp.ServerUserProvidedDataHndlr",
				0),
				
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.planner.recommend.StorageMigrationAnalysisScheduleHndlr",
				0),
		
		// Automation job recommendation schedule and job cancel:
		// 1. generate recommendations based on schedule
		// 2. cancel the job of generating recommendations
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.optimizer.AutomationScheduleHndlr",
				0),
				
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.optimizer.CancelOptimizationHandler",
				0),
				
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.smac.SMACPlanInvokeHndlr",
				0),
				
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.smac.SMACPlanDeleteHndlr",
				0),
				
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.optimizer.OptimizationDeleteHndlr",
				0),
		new RequestHandlerDesc(
				"com.ibm.tpc.server.guireq.optimizer.AutomationDeleteHndlr",
				0),
				
		//UPLOAD_SRA_SSHKEY
		new RequestHandlerDesc(
					"com.syrerio.itsrm.TStorm.server.svp.UploadSRASSHKeyHndlr",
					0),
	// UPLOAD_SCRIPT_FILE					
		new RequestHandlerDesc(
					"com.ibm.tpc.server.guireq.common.UploadScriptFileHndlr",
					0)
	};

}
