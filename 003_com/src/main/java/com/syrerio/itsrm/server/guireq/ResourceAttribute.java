/*
 * Defines a serializable record that pairs one resource with one attribute and is chained into
 * singly linked lists through raNext, together with the numeric resource-type codes and several
 * static lookup tables keyed by those codes. Static initializers run once at class load, in
 * textual order. They fill two per-type arrays of message IDs and resolved display texts, a
 * per-type byte flag table, a map from type code to the database ID column of that type's table,
 * and a map from alert entity class names to type codes. getObjectTypeName and getObjectTypeMsgID
 * read the arrays and return null for unregistered or out-of-range codes. The three per-type
 * arrays are sized by N_OBJECT_TYPES, so every code registered in them must stay below that bound.
 */
package com.syrerio.itsrm.server.guireq;

import com.ibm.tpc.common.cep.util.AttrConstants;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.tables.TGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTrunkTable;
import com.ibm.tpc.infrastructure.database.tables.TResHbaTable;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.database.tables.TResLogicalDiskTable;
import com.ibm.tpc.infrastructure.database.tables.TResNodeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPort2portTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeDriveTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeLibraryTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeMediaChangerTable;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVmTable;
import com.ibm.tpc.infrastructure.database.tables.TResVolgroupTable;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
   This class represents a single resource-attribute pair.
 */
public class ResourceAttribute implements Serializable  {
    /**
     * Serialization matches instances by this value, so changing it makes streams written with the
     * old value fail to deserialize.
     */
    static final long serialVersionUID = -8441665043324173115L;

    /**
     * Default Java serialization follows this reference, so writing the head of a list writes
     * every record after it, with recursion depth growing with the list length; clone does not
     * copy it.
     */
    public ResourceAttribute raNext;      /* next in list, null if end */
    /**
     * The meaning of this ID depends on raResourceType; for the types registered in
     * sResourceType2AutoIdColumn, getColumnInfoForResourceType names the table column it
     * corresponds to.
     */
    public int raResourceID;
    public int raAttributeID;
    /**
     * Holds one of the RES_ codes below; being a short, it needs an explicit cast to store the
     * int-typed RES_SRG_ codes.
     */
    public short raResourceType;         /* see defines below */
    public short raAttributeType;        /* see defines below */ 
    /**
     * Not copied by clone, so a clone always starts with the default false.
     */
    public boolean raExclude;		

    /*** Resource types ***/
    public static final short RES_COMPUTER_GROUP = 0;
    /**
     * Codes are used directly as indexes into the per-type arrays below. They run from 0 to 273,
     * and 214, 216 and 220 are not assigned here.
     */
    public static final short RES_COMPUTER = 1;
    public static final short RES_FILESYSTEM_GROUP = 2;
    public static final short RES_FILESYSTEM = 3;
    public static final short RES_DIRECTORY_GROUP = 4;
    public static final short RES_DIRECTORY = 5;
    public static final short RES_USER_GROUP = 6;
    public static final short RES_USER = 7;
    public static final short RES_GROUP_GROUP = 8;
    public static final short RES_GROUP = 9;
    public static final short RES_HARD_DISK = 10;
    public static final short RES_LOGICAL_DISK = 11;
    public static final short RES_EXPORT = 12;
    public static final short RES_NETWORK_STORAGE = 13;
    public static final short RES_SCHEDULE = 14;
    public static final short RES_SCAN_SCHEDULE = 15;
    public static final short RES_PROBE_SCHEDULE = 16;
    public static final short RES_PING_SCHEDULE = 17;
    public static final short RES_PROFILE = 18;
    public static final short RES_QUOTA = 19;
    public static final short RES_ALERT = 20;
    public static final short RES_JOB = 21;
    public static final short RES_CALENDAR = 22;
    public static final short RES_CONSTRAINT = 23;
    public static final short RES_DIR_PROFILE = 24;
    public static final short RES_DOMAIN = 25;
    public static final short RES_COMPUTER_ALERT = 26;
    public static final short RES_FILESYSTEM_ALERT = 27;
    public static final short RES_DIRECTORY_ALERT = 28;
    public static final short RES_MISSING_FS_ALERT = 29;
    public static final short RES_MISSING_DIR_ALERT = 30;
    public static final short RES_AGGREGATE = 31;
    public static final short RES_DISCOVERY = 32;
    public static final short RES_SCHEDULE_RUN = 33;
    public static final short RES_DIR_GROUPS = 34;
    public static final short RES_SAVED_REPORT = 35;
    public static final short RES_REPORT_SCHEDULE = 36;
    //DB
    public static final short RES_DB_REPORT_SCHEDULE = 37;
    public static final short RES_DB_DISCOVERY = 38;
    public static final short RES_DB_PROBE_SCHEDULE = 39;
    public static final short RES_DB_SCAN_SCHEDULE = 40;
    public static final short RES_DB_PROFILE= 41;
    public static final short RES_DB_QUOTA = 42;
    public static final short RES_DB_COMPUTER = 43;
    public static final short RES_INSTANCE_GROUP = 44;
    public static final short RES_DB_INSTANCE = 45;
    public static final short RES_DATABASE_GROUP = 46;
    public static final short RES_DB_DATABASE = 47;
    public static final short RES_TABLESPACE_GROUP = 48;
    public static final short RES_DB_TABLESPACE = 49;
    public static final short RES_TABLE_GROUP = 50;
    public static final short RES_DB_TABLE = 51;
    public static final short RES_DB_LOG_GROUP = 52;
    public static final short RES_DB_DATAFILE = 53;
    public static final short RES_DB_NETWORK_STORAGE = 54;
    //Charge Back
    public static final short RES_CHARGE_BACK = 55;
    //alert
    public static final short RES_INSTANCE_ALERT = 56;
    public static final short RES_TABLESPACE_ALERT = 57;
    public static final short RES_TABLE_ALERT = 58;
    public static final short RES_DROPPED_TS_ALERT = 59;
    public static final short RES_ARCHIVE_LOG_DIR = 60;
    public static final short RES_DROPPED_TB_ALERT = 61;
    public static final short RES_TB_SEGMENT = 62;

    public static final short RES_DB_USER = 63;
    public static final short RES_ALL_USERS = 64;

    public static final short RES_NAS_DISCOVERY = 65;
    public static final short RES_LDAP_TREE = 66;
    public static final short RES_SCRIPT_SCHEDULE = 67;
    public static final short RES_NAS_FILESYSTEM = 68;

    public static final short RES_SAN_COMPUTER_GROUP = 69;
    public static final short RES_SAN_COMPUTER = 70;
    public static final short RES_SAN_FILESYSTEM_GROUP = 71;
    public static final short RES_SAN_FILESYSTEM = 72;

    public static final short RES_INTERNAL_JOB = 73;
    public static final short RES_DB_DEVICE = 74;
    
    public static final short RES_NETAPP_QUOTA_JOB = 75;
    public static final short RES_LICENSE_KEY = 76;

    public static final short RES_DISK_ARRAY_GROUP = 77;
    public static final short RES_DISK_ARRAY = 78;
    public static final short RES_FILER = 79;
    public static final short RES_MISSING_FILER_ALERT = 80;
    public static final short RES_DA_ALERT = 81;
    public static final short RES_MISSING_DA_ALERT = 82;
    
    public static final short RES_EXTENSION_POLICY = 83;

    //log schedule types
    public static final short RES_LOG_SUCCESS = 84;
    public static final short RES_LOG_WARNING = 85;
    public static final short RES_LOG_RUNNING = 86;
    public static final short RES_LOG_FAILED = 87;

    public static final short RES_UPGRADE_SCHEDULE = 88;

    //reports
    public static final short RES_REP_COMPUTER_GROUP = 89;
    public static final short RES_REP_FILESYSTEM_GROUP = 90;
    public static final short RES_REP_USER_GROUP = 91;
    public static final short RES_REP_OS_GROUP_GROUP = 92;
    public static final short RES_REP_DISK_ARRAY_GROUP = 93;
    public static final short RES_REP_TABLESPACE_GROUP = 94;
    public static final short RES_COMPUTER_FILTER = 95;
    public static final short RES_FILESYSTEM_FILTER = 96;
    public static final short RES_DB_TABLESPACE_FILTER = 97;
    public static final short RES_REP_FS_GROUP_INFO = 98;
    public static final short RES_REP_CLUSTER_GROUP = 99;

    public static final short RES_CLUSTER_VS = 100;
    public static final short RES_CLUSTER_NODE = 101;

    public static final short RES_BACKUP_SCHEDULE = 102;

    public static final short RES_MANUAL_NAS_AGENT = 103;
    public static final short RES_CIMOM_DISCOVERY = 104;
    public static final short RES_SNMP_DISCOVERY = 105;
    public static final short RES_NETWARE_DISCOVERY = 106;
    
    /**
     * The value 118 falls between RES_STORAGE_SUBSYSTEM (117) and RES_HOST_SUBSYSTEM (119) rather
     * than following RES_NETWARE_DISCOVERY (106).
     */
    public static final short RES_TSM_DISCOVERY = 118;

    public static final short RES_DISK_JOBS = 107;
    public static final short RES_FABRIC_JOBS = 108;
    public static final short RES_PM_JOBS = 109;
    public static final short RES_TAPE_JOBS = 110;
    public static final short RES_API_JOBS = 111;
    
    public static final short RES_SUBSYSTEM_PERFORMANCE_MONITOR = 112;
    public static final short RES_FABRIC_GROUP = 113;
    public static final short RES_FABRIC = 114;
    public static final short RES_ENTIRE_FABRIC = 115;
    public static final short RES_FABRIC_PERFORMANCE_MONITOR = 116;
    public static final short RES_STORAGE_SUBSYSTEM = 117;

    public static final short RES_HOST_SUBSYSTEM = 119;

    public static final short RES_SWITCH_GROUP = 120;
    public static final short RES_SWITCH = 121;
    
    public static final short RES_ENDPOINT_GROUP = 122;
    public static final short RES_FABRIC_PROBE_SCHEDULE = 123;
    public static final short RES_PERF_STORAGE_ALERT = 124;
    public static final short RES_PERF_SWITCH_ALERT = 125;

    public static final short RES_FABRIC_ZONESET = 126;
    public static final short RES_FABRIC_ZONE = 127;

    public static final short RES_EXTERNAL = 128;

    public static final short RES_ENDPOINT = 129;
    public static final short RES_ALL_FABRICS = 130;
    public static final short RES_ALL_ZONES = 131;
    public static final short RES_ALL_ZONESETS = 132;

    public static final short RES_LIBRARIES_GROUP = 133;
    public static final short RES_LIBRARIES = 134;
    public static final short RES_ENTIRE_LIBRARIES = 135;

    public static final short RES_TAPE_PROBE_SCHEDULE = 136;

    public static final short RES_ENDPOINT_PORT = 137;
    public static final short RES_ENDPOINT_NODE = 138;
    public static final short RES_ENDPOINT_PE = 139;
    public static final short RES_AFFECTED_HOSTS = 140;
            
    public static final short RES_TSM_SERVER_GROUP = 141;
    public static final short RES_TSM_SERVER = 142;
    
    public static final short RES_TPC_SERVER_DISCOVERY = 143;
    public static final short RES_SLAVE_SERVER_PROBE_SCHEDULE = 144;
    
    public static final short RES_ESX_SERVERS 	= 145;
    public static final short RES_TPC_SERVERS 	= 146;
    public static final short RES_TPC_SERVER	= 147;
    public static final short RES_ENTIRE_TPC_SERVERS = 148;
    public static final short RES_TPC_SERVER_COMPUTER = 149;
    public static final short RES_TPC_SERVER_ALL_ENTITIES = 150;
    public static final short RES_TPC_SERVER_ENTITY_COMPUTER_GROUP = 151;
    public static final short RES_TPC_SERVER_ENTITY_COMPUTER = 152;
    public static final short RES_TPC_SERVER_ENTITY_CLUSTER = 153;
    public static final short RES_TPC_SERVER_ENTITY_DB_COMP_GROUP  = 154;
    public static final short RES_TPC_SERVER_ENTITY_FABRIC_GROUP = 155;
    public static final short RES_TPC_SERVER_ENTITY_FABRIC = 156;
    public static final short RES_TPC_SERVER_ENTITY_LIBRARY_GROUP = 157;
    public static final short RES_TPC_SERVER_ENTITY_LIBRARY = 158;
    public static final short RES_TPC_SERVER_ENTITY_DISK_GROUP = 159;
    public static final short RES_TPC_SERVER_ENTITY_DISK = 160;
    
    //common
    public static final short RES_CONFIG_CHECKER_SCHEDULE = 161;
    public static final short RES_POLICY_VIOLATION_ALERT = 162;
    public static final short RES_HYPERVISOR = 163;
    public static final short RES_ALL_HYPERVISORS = 164;
        
    public static final short RES_INTEGRATED_PLANNER = 165;
    public static final short RES_TPC_SERVER_ENTITY_DATABASE_INSTANCE = 166;
    
    public static final short RES_MIGRATION_SCHEDULE = 167;
    public static final short RES_REP_SS_GROUP = 168;
    public static final short RES_SS_FILTER = 169;
    public static final short RES_S_SUBSYSTEM = 170;
    
    public static final short RES_VMWARE_DISCOVERY = 171;
    
    public static final short RES_VM = 172;
    public static final short RES_VMWARE_ALERT = 173;
    
    public static final short RES_FABRIC_ZONEALIAS = 174;
    public static final short RES_RRR_SCHEDULE = 175;
    
    public static final short RES_REG_ELEMENT_MGR = 176;

    public static final short RES_TPCSRV = 177;
    public static final short RES_OPTIMIZER = 178;
    public static final short RES_SRG = 179;
    public static final short RES_PROVISIONING_PROFILE = 180;
    public static final short RES_NATIVE_AGENT_DEPLOYMENT_SCHEDULE = 181;
    
    public static final short RES_RM_SESSION = 182;
    public static final short RES_RM_SERVER = 183;
    public static final short RES_RM_PATH = 184;
    
    /**
     * The RES_SRG_ codes 185 to 198 are declared int, not short. Passing them to addToNamesMap,
     * getObjectTypeName or raResourceType needs a cast, which cannot lose data because each value
     * fits in a short.
     */
    public static final int RES_SRG_FABRIC = 185;
    public static final int RES_SRG_SWITCH = 186;
    public static final int RES_SRG_SERVER = 187;
    public static final int RES_SRG_OTHER = 188;
    public static final int RES_SRG_SUBSYSTEM = 189;
    public static final int RES_SRG_POOL = 190;
    public static final int RES_SRG_TAPELIBRARY = 191;
    public static final int RES_SRG_TAPEDRIVE = 192;
    public static final int RES_SRG_MEDIACHANGER = 193;
    public static final int RES_SRG_VOLUME = 194;
    public static final int RES_SRG_HOSTDISK = 195;
    public static final int RES_SRG_VMDISK = 196;
    public static final int RES_SRG_MDISK = 197;
    public static final int RES_SRG_DISK = 198;
    
    public static final short RES_OPTIMIZATION_REPORT = 199;
    public static final short RES_REPLICATION = 200;
    
    public static final short RES_AUTH_CONFIG = 201;
    public static final short RES_RM_SUBSYSTEM= 202;
    public static final short RES_SRA_MIGRATION_SCHEDULE = 203;
    
    public static final short RES_DATA_ANDOR_FABRIC_COMPUTER = 204;
    
    /*
     * NAS types. The deprecated SONAS names are aliases of the same values.
     */
    public static final short RES_NAS_CLUSTER = 205;
    public static final short RES_NAS_NODE = 206;
    public static final short RES_NAS_FILESET = 207;
    /**
     * Each deprecated SONAS name is a compile-time constant equal to its NAS counterpart, so the
     * two names are interchangeable in comparisons and cannot both appear as case labels of one
     * switch, since Java rejects duplicate labels.
     */
    @Deprecated
    public static final short RES_SONAS_CLUSTER = RES_NAS_CLUSTER;
    @Deprecated
    public static final short RES_SONAS_NODE = RES_NAS_NODE;
    @Deprecated
    public static final short RES_SONAS_FILESET = RES_NAS_FILESET;
    
    public static final short RES_PORT = 208;
    public static final short RES_POOL = 209;
    public static final short RES_VOLUME = 210;
    public static final short RES_DISK = 211;
    public static final short RES_PERF_THRESHOLD = 212;
    public static final short RES_BLADE = 213;

    public static final short RES_MANAGED_DISK = 215;
    public static final short RES_RAID_ARRAY = 217;
    public static final short RES_CONTROLLER = 218;
    public static final short RES_NODE = 219;
    
    public static final short RES_IO_GROUP = 221;
    public static final short RES_REPLICATION_PATH = 222;
    
    public static final short RES_FRAME = 223;
    public static final short RES_ACCESS_PORT = 224;
    public static final short RES_MEDIA_CHANGER = 225;
    public static final short RES_TAPE_DRIVE = 226;
    public static final short RES_CARTRIDGE = 227;
    public static final short RES_COMPUTER_CONTROLLER = 228;
    public static final short RES_COMPUTER_DISK = 229;

    public static final short RES_DISK_GROUP = 230;
    public static final short RES_SHARE = 231;
    public static final short RES_MONITORED_DIRECTORY = 232;
    public static final short RES_REDUNDANCY = 233;
    public static final short RES_BACKEND_CONTROLLER = 234;

    //NAS objects
    public static final short RES_NAS_OTHER = 235;
    public static final short RES_NAS_ALL_CLUSTER = 236;
    public static final short RES_NAS_ALL_NODE = 237;
    public static final short RES_NAS_ALL_NSD = 238;
    public static final short RES_NAS_ALL_FILESET = 239;
    public static final short RES_NAS_ALL_EXPORT = 240;

    public static final short RES_SONAS_POOL = 241; 
    public static final short RES_NAS_ALL_SUBSYSTEM = 242; 
    
    public static final short RES_RANK = 243;
    public static final short DEVICE_ADAPTER = 244;
    public static final short RES_CLUSTER = 245;
    public static final short RES_CLUSTER_RESOURCE_GROUP = 246;
    public static final short RES_HBA = 247;
    public static final short RES_VOLUME_GROUP = 248;
    public static final short RES_TAPE_IO_PORT = 249;
    public static final short RES_TAPE_LIBRARY = 250;

    public static final short RES_TAPE_MEDIA_CHANGER = 251;

    public static final short RES_NAS_NSD = 252;
    public static final short RES_NAS_EXPORT = 253;
    public static final short RES_OBJECT_CONTAINER = 254;
    public static final short RES_SMAC_CAPACITY_POOL = 255;
    public static final short RES_SMAC_SERVICE_CLASS = 256;

    public static final short RES_STORAGE_MIGRATE_TO_VIRT = 257;

    // Tiering Analysis Job Schedule 
    public static final short RES_OPTIMIZATION_JOB_SCHEDULE = 258;  
    /**
     * Same value as RES_OPTIMIZATION_JOB_SCHEDULE (258), so code that receives 258 cannot tell
     * which of the two names was meant.
     */
    public static final short RES_TIERING_ANALYSIS_JOB_SCHEDULE = RES_OPTIMIZATION_JOB_SCHEDULE;
    
    // Storage Optimize Automation Job Schedule 
    public static final short RES_OPTIMIZE_AUTOMATION_JOB_SCHEDULE = 259; 
    // Storage Optimize Automation Job Cancel
    public static final short RES_OPTIMIZE_AUTOMATION_JOB_CANCEL = 260;  
    
    public static final short RES_PROVISIONING_PLANNER = 261;
    	
    //  Provisioning Analysis Job Schedule
    public static final short RES_PROVISIONING_JOB_SCHEDULE = 262;  

    // Balance Analysis Job Schedule
    public static final short RES_BALANCE_ANALYSIS_JOB_SCHEDULE = 263; 
    //  Transforms Job Schedule
    public static final short RES_TRANSFORMS_JOB_SCHEDULE = 264;  
    
    public static final int RES_SRG_DATA_STORE  	= 265;
    /**
     * These SRG codes reuse general codes: RES_SRG_FILESYSTEM is 3, RES_SRG_EXPORT is 12,
     * RES_SRG_VM is 172 and RES_SRG_VOLUME_GROUP is 248. The SRG range is therefore not disjoint
     * from the other codes, and a value such as 3 alone does not say which set it came from.
     */
    public static final int RES_SRG_FILESYSTEM		= RES_FILESYSTEM; 
    public static final int RES_SRG_EXPORT			= RES_EXPORT; 
    public static final int RES_SRG_VM				= RES_VM; 
    public static final int RES_SRG_VOLUME_GROUP	= RES_VOLUME_GROUP;
    
    public static final short RES_VOLUME_FILTER = 266;
    public static final short RES_SHARE_FILTER  = 267;

    public static final short RES_VOLUME_RECLAMATION_ANALYSIS_JOB_SCHEDULE = 268;
	public static final short RES_TIER_PLANNING_ANALYSIS_JOB_SCHEDULE     = 269;

    public static final short RES_TRUNK     = 270;
    public static final short RES_PORT2PORT = 271;
    public static final short RES_ISC       = 272;
    public static final short RES_SERVER_PATH = 273;



    /**
     * Bounds every per-type array. RES_SERVER_PATH is 273, so the arrays get 274 slots, indexes 0
     * to 273. A new code of 274 registered in addToNamesMap or objectTypeProducts without raising
     * this would throw ArrayIndexOutOfBoundsException during class initialization, and the class
     * would fail to load.
     */
    public static final short N_OBJECT_TYPES  = RES_SERVER_PATH+1;
    
    /**
     * The entries are not sorted by value (RES_STORAGE_SUBSYSTEM, 117, comes before
     * RES_UPGRADE_SCHEDULE, 88), so membership has to be checked by a linear scan, not a binary
     * search. The final modifier fixes only the array reference, not its elements.
     */
    public static final int[] DOWNGRADE_TYPES =
    {  
    	RES_DIRECTORY_GROUP, 
    	RES_DIRECTORY,   
    	RES_NETWORK_STORAGE,
    	RES_SCAN_SCHEDULE,
    	RES_PING_SCHEDULE,
    	RES_QUOTA,
    	RES_CONSTRAINT,
    	RES_DIRECTORY_ALERT,
    	RES_MISSING_DIR_ALERT,
    	RES_DIR_GROUPS,
    	RES_REPORT_SCHEDULE,
    	RES_LDAP_TREE,
    	RES_NAS_FILESYSTEM,
    	RES_DISK_ARRAY,
    	RES_STORAGE_SUBSYSTEM,
    	RES_UPGRADE_SCHEDULE,
    	RES_MANUAL_NAS_AGENT,
    	RES_FABRIC_GROUP,
    	RES_FABRIC,
    	RES_LIBRARIES_GROUP,
    	RES_LIBRARIES,
    	
    };
     
    // Database object types
    public static final int[] DB_TYPES =
    {
    	RES_DB_REPORT_SCHEDULE, 
    	RES_DB_DISCOVERY, 
    	RES_DB_PROBE_SCHEDULE, 
    	RES_DB_SCAN_SCHEDULE,
    	RES_DB_PROFILE, 
    	RES_DB_QUOTA, 
    	RES_DB_COMPUTER, 
        RES_INSTANCE_GROUP, 
        RES_DB_INSTANCE, 
        RES_DATABASE_GROUP, 
        RES_DB_DATABASE,
        RES_TABLESPACE_GROUP, 
        RES_DB_TABLESPACE, 
        RES_TABLE_GROUP, 
        RES_DB_TABLE,
        RES_DB_LOG_GROUP,
        RES_DB_DATAFILE,
        RES_DB_NETWORK_STORAGE, 
        RES_INSTANCE_ALERT,
        RES_TABLESPACE_ALERT,
        RES_TABLE_ALERT, 
        RES_DROPPED_TS_ALERT,
        RES_ARCHIVE_LOG_DIR,
        RES_DROPPED_TB_ALERT,
        RES_TB_SEGMENT,
        RES_DB_USER,
        RES_DB_DEVICE
    };

    /**
     * Stores the message ID and the message text looked up from it in the same slot of both
     * arrays, so the two arrays stay aligned per type. A second call for the same type overwrites
     * the first. An objectType of N_OBJECT_TYPES or more throws during the static block, which
     * makes class loading fail.
     */
    private static void addToNamesMap(short objectType, String msgID) {
            objectTypeMsgIDs[objectType] = msgID;
            // The text is fetched once, when the class loads, and is cached for the life of the
            // class.
            objectTypeNames[objectType] = MessageLog.getMessageNoID(msgID);
    }

    /**
     * This declaration must stay above the static block that calls addToNamesMap. Static
     * initializers run in textual order, so moving it below would leave the array null when that
     * block runs and throw NullPointerException.
     */
    private static String[] objectTypeNames  = new String[N_OBJECT_TYPES];
    /**
     * Sized from objectTypeNames rather than N_OBJECT_TYPES directly, so both arrays always have
     * the same length and getArrayElement has the same bound on either.
     */
    private static String[] objectTypeMsgIDs = new String[objectTypeNames.length];
    static {
        // Message IDs are not unique per type: RES_PROFILE and RES_DIR_PROFILE both get
        // "STG3118T", for example, so getObjectTypeName returns the same text for them. Any code
        // never passed to addToNamesMap keeps a null slot.
        addToNamesMap(RES_DIRECTORY_GROUP, "STG3116T"); 
        addToNamesMap(RES_FILESYSTEM_GROUP, "STG3124T");
        addToNamesMap(RES_FILESYSTEM, "STG3135T");
        addToNamesMap(RES_PROFILE, "STG3118T");
        addToNamesMap(RES_DIR_PROFILE, "STG3118T");
        addToNamesMap(RES_COMPUTER, "STG1102L");
        addToNamesMap(RES_COMPUTER_GROUP, "STG3125T");
        addToNamesMap(RES_USER_GROUP, "STG3145L");
        addToNamesMap(RES_GROUP_GROUP, "STG3146L");
        addToNamesMap(RES_USER, "STG2019L");
        addToNamesMap(RES_GROUP, "STG3144L");
        addToNamesMap(RES_HARD_DISK, "STG1240L");
        addToNamesMap(RES_DIRECTORY, "STG3143L");
        addToNamesMap(RES_SCAN_SCHEDULE,"STG3120T");
        addToNamesMap(RES_PROBE_SCHEDULE, "STG3152L");
        addToNamesMap(RES_PING_SCHEDULE,"STG2001L");
        addToNamesMap(RES_ALERT, "STG4036L");
        addToNamesMap(RES_CONSTRAINT, "STG3122T");
        addToNamesMap(RES_QUOTA, "STG0022T");
        addToNamesMap(RES_DOMAIN, "STS0139L");
        addToNamesMap(RES_AGGREGATE, "STG4090L");
        addToNamesMap(RES_DISCOVERY, "STG4091L");
        addToNamesMap(RES_SCHEDULE_RUN, "STG4092L");
        addToNamesMap(RES_REPORT_SCHEDULE, "STG4153L");
        // The database variants reuse the message IDs of their general counterparts: the report
        // schedule, discovery, probe, scan, profile and quota entries here match those registered
        // above.
        addToNamesMap(RES_DB_REPORT_SCHEDULE, "STG4153L");
        addToNamesMap(RES_DB_DISCOVERY, "STG4091L");
        addToNamesMap(RES_DB_PROBE_SCHEDULE, "STG3152L");
        addToNamesMap(RES_DB_SCAN_SCHEDULE, "STG3120T");
        addToNamesMap(RES_DB_PROFILE, "STG3118T");
        addToNamesMap(RES_TABLESPACE_GROUP,"STG5172L");
        addToNamesMap(RES_TABLE_GROUP,"STG5173L");
        addToNamesMap(RES_DB_QUOTA,"STG0022T");
        addToNamesMap(RES_DB_INSTANCE,"DBG0010L");
        addToNamesMap(RES_DB_TABLESPACE,"STG6027L");
        addToNamesMap(RES_DB_TABLE,"DBG0161L");
        addToNamesMap(RES_DB_USER, "STG2019L");
        addToNamesMap(RES_NAS_DISCOVERY, "STG4091L");   
        addToNamesMap(RES_SCRIPT_SCHEDULE,"STG5220L");
        addToNamesMap(RES_NETAPP_QUOTA_JOB,   "NAG0035L");
        addToNamesMap(RES_DB_DEVICE, "STG6023L");
        addToNamesMap(RES_DB_DATABASE,"STG5176L");
        addToNamesMap(RES_LDAP_TREE, "NAG0041L");
        // The SAN group types share the message IDs of RES_COMPUTER_GROUP and
        // RES_FILESYSTEM_GROUP, so their names cannot be told apart by text.
        addToNamesMap(RES_SAN_COMPUTER_GROUP, "STG3125T");
        addToNamesMap(RES_SAN_FILESYSTEM_GROUP, "STG3124T");
        addToNamesMap(RES_DISK_ARRAY, "SAG0001L");
        addToNamesMap(RES_STORAGE_SUBSYSTEM, "SAG0001L");
        addToNamesMap(RES_FILER, "NAG0021L");
        addToNamesMap(RES_EXTENSION_POLICY, "STG4208L");
        addToNamesMap(RES_UPGRADE_SCHEDULE, "STG5531L");
        
        addToNamesMap(RES_REP_COMPUTER_GROUP, "STS0800L");
        addToNamesMap(RES_REP_FILESYSTEM_GROUP, "STS0801L");
        addToNamesMap(RES_REP_USER_GROUP, "STS0802L");
        addToNamesMap(RES_REP_OS_GROUP_GROUP, "STS0803L");
        addToNamesMap(RES_REP_DISK_ARRAY_GROUP, "STS0804L");
        addToNamesMap(RES_REP_TABLESPACE_GROUP, "STS0805L");
        addToNamesMap(RES_COMPUTER_FILTER, "STS0808L");
        addToNamesMap(RES_FILESYSTEM_FILTER, "STS0809L");
        addToNamesMap(RES_DB_TABLESPACE_FILTER, "STS0810L");
        addToNamesMap(RES_REP_FS_GROUP_INFO, "STS0811L");
        addToNamesMap(RES_REP_CLUSTER_GROUP, "STS0900L");
        addToNamesMap(RES_BACKUP_SCHEDULE, "STG4233T");

        //Discovery
        addToNamesMap(RES_CIMOM_DISCOVERY, "STG4091L");
        addToNamesMap(RES_SNMP_DISCOVERY, "STG4091L");
        addToNamesMap(RES_NETWARE_DISCOVERY, "STG4091L");
        addToNamesMap(RES_TSM_DISCOVERY, "STG7802L");
        
        //Fabric
        addToNamesMap(RES_FABRIC, "STG7577L");
        addToNamesMap(RES_FABRIC_GROUP, "STG7573L");
        addToNamesMap(RES_SWITCH, "STG2702L");
        addToNamesMap(RES_FABRIC_ZONE, "STG2701L");
        addToNamesMap(RES_SWITCH_GROUP, "STG2703L");
        addToNamesMap(RES_ENDPOINT,"STG2704L");
        addToNamesMap(RES_ENDPOINT_GROUP,"STG2705L");
        addToNamesMap(RES_FABRIC_ZONESET,"STG2706L");
        addToNamesMap(RES_EXTERNAL, "STG2707L");
        addToNamesMap(RES_FABRIC_ZONEALIAS,"STG2711L");
        
        //Libraries
        addToNamesMap(RES_LIBRARIES, "STG7737L");
        addToNamesMap(RES_LIBRARIES_GROUP, "STG7733L");
        
        addToNamesMap(RES_ENDPOINT_NODE, "STG2708L");
        addToNamesMap(RES_ENDPOINT_PORT, "STG2709L");
        addToNamesMap(RES_ENDPOINT_PE, "STG2710L");

        addToNamesMap(RES_TSM_SERVER_GROUP, "STG7803L");
        addToNamesMap(RES_TSM_SERVER, "STG7802L");
        addToNamesMap(RES_TPC_SERVER_DISCOVERY, "STG7582L");
        addToNamesMap(RES_SLAVE_SERVER_PROBE_SCHEDULE, "STG3152L");
        
        addToNamesMap(RES_HYPERVISOR, "STG8018L");
        addToNamesMap(RES_VM, "STG8968L");
      
        addToNamesMap(RES_INTEGRATED_PLANNER, "STG8780L");
        addToNamesMap(RES_PROVISIONING_PLANNER,   "STG9712L");
        addToNamesMap(RES_MIGRATION_SCHEDULE, "STG7862T");
        
        //common
        addToNamesMap(RES_CONFIG_CHECKER_SCHEDULE, "STG8762L");
        addToNamesMap(RES_POLICY_VIOLATION_ALERT, "STG8762L");
        
        addToNamesMap(RES_REP_SS_GROUP, "STS0804L");
        
        addToNamesMap(RES_TPCSRV, "STG2712L");
        addToNamesMap(RES_OPTIMIZER, "STG9338L");
        addToNamesMap(RES_SRG, "STG9206L");
        addToNamesMap(RES_PROVISIONING_PROFILE, "STG9207L");
        addToNamesMap(RES_OPTIMIZATION_REPORT, "STG9339L");

        addToNamesMap(RES_RM_SERVER , "STG7901L");
        addToNamesMap(RES_RM_SESSION, "STG7902L");
        addToNamesMap(RES_RM_PATH, "STG7903L");
        addToNamesMap(RES_REPLICATION, "STG7900L");
        addToNamesMap(RES_RM_SUBSYSTEM, "STG7910L");
        addToNamesMap(RES_NATIVE_AGENT_DEPLOYMENT_SCHEDULE, "STG9501L");
        
        addToNamesMap(RES_AUTH_CONFIG, "STG7950L");
        addToNamesMap(RES_SRA_MIGRATION_SCHEDULE, "STG9522L");

        addToNamesMap(RES_NAS_CLUSTER, "STG1136L");
        addToNamesMap(RES_NAS_NODE, "STG2708L");
        addToNamesMap(RES_NAS_FILESET, "STG7594L");
        addToNamesMap(RES_LOGICAL_DISK, "STG1240L");
        addToNamesMap(RES_EXPORT, "STG1007L");
        addToNamesMap(RES_PORT, "STG2709L");
        addToNamesMap(RES_POOL, "STG9652L");
        addToNamesMap(RES_VOLUME, "STG7620L");
        // RES_HARD_DISK was already registered with the same ID, so this call rewrites both slots
        // with identical values.
        addToNamesMap(RES_HARD_DISK, "STG1240L");
        addToNamesMap(RES_MANAGED_DISK, "STG7617L");
        addToNamesMap(RES_RAID_ARRAY, "STG9692L");
        addToNamesMap(RES_CONTROLLER, "STG7607L");
        addToNamesMap(RES_BACKEND_CONTROLLER, "STG9693L");
        addToNamesMap(RES_REDUNDANCY, "STG9606L");
        addToNamesMap(RES_IO_GROUP, "STG7613L");
        addToNamesMap(RES_REPLICATION_PATH, "STG9694L");
        addToNamesMap(RES_FRAME, "STG9695L");
        addToNamesMap(RES_ACCESS_PORT, "STG9696L");
        addToNamesMap(RES_MEDIA_CHANGER, "STG9697L");
        addToNamesMap(RES_TAPE_DRIVE, "STG9698L");
        addToNamesMap(RES_CARTRIDGE, "STG9699L");
        addToNamesMap(RES_COMPUTER_CONTROLLER, "STG7607L");
        addToNamesMap(RES_COMPUTER_DISK, "STG1240L");
        addToNamesMap(RES_DISK_GROUP, "STG6208L");
        addToNamesMap(RES_SHARE, "STG9700L");
        addToNamesMap(RES_MONITORED_DIRECTORY, "STG9701L");
        addToNamesMap(RES_BLADE, "STG9705L");
        addToNamesMap(DEVICE_ADAPTER, "STG9708L");
        
        //both performance monitor types share the same message
        addToNamesMap(RES_SUBSYSTEM_PERFORMANCE_MONITOR, "STS0185L");
        addToNamesMap(RES_FABRIC_PERFORMANCE_MONITOR, "STS0185L");
   }
    
    /**
     * Starts as null and is replaced by a zero-filled array in the block below, so every type
     * reads 0 unless that block sets it. The field is public and not final, so other code can
     * replace the whole array.
     */
    public static byte[] objectTypeProducts = null;
    static {
        objectTypeProducts = new byte[N_OBJECT_TYPES];
        
        // Thirteen distinct types are set to 1. RES_DISCOVERY is assigned twice, and the repeat
        // has no further effect.
        objectTypeProducts[RES_DISCOVERY] = 1;
        objectTypeProducts[RES_DIRECTORY_GROUP] = 1;
        objectTypeProducts[RES_PROFILE] = 1;
        objectTypeProducts[RES_DIR_PROFILE] = 1;
        objectTypeProducts[RES_USER_GROUP] = 1;
        objectTypeProducts[RES_GROUP_GROUP] = 1;
        objectTypeProducts[RES_SCAN_SCHEDULE] = 1;
        objectTypeProducts[RES_PING_SCHEDULE] = 1;
        objectTypeProducts[RES_CONSTRAINT] = 1;
        objectTypeProducts[RES_QUOTA] = 1;
        objectTypeProducts[RES_DISCOVERY] = 1;
        objectTypeProducts[RES_REPORT_SCHEDULE] = 1;
        objectTypeProducts[RES_SCRIPT_SCHEDULE] = 1;
        objectTypeProducts[RES_UPGRADE_SCHEDULE] = 1;
    }
    
    /**
     * @param array       the array to read from
     * @param objectType  see constants defined above 
     * @return the element at objectType, or null if it is out of range
     */
    private static String getArrayElement(String[] array, short objectType) {
    	// Stays null when the index is out of range, which is what the callers return in that
    	// case.
    	String result = null;
    	// Catching the exception covers both ends of the range: a negative code such as (short) -1
    	// and a code of 274 or more both yield null. An in-range but unregistered code, such as
    	// RES_CHARGE_BACK (55), also yields null, so a null result does not say which case
    	// occurred.
    	try { result = array[objectType]; } catch (ArrayIndexOutOfBoundsException e) {} // null is OK.
    	return result;
    }

    /**
     * Returns the text cached at class load. For example, getObjectTypeName(RES_DB_USER) and
     * getObjectTypeName(RES_USER) give the same string, because both were registered with
     * "STG2019L".
     */
    public static String getObjectTypeName(short objectType) {
        return getArrayElement(objectTypeNames, objectType);
    }

    /**
     * Returns the message ID registered for the code, or null under the same rules as
     * getObjectTypeName, so callers can look up the text again themselves.
     */
    public static String getObjectTypeMsgID(short objectType) {
        return getArrayElement(objectTypeMsgIDs, objectType);
    }
    
    /**
     * Keys are boxed Integer codes, so lookups must use Integer as well; a Short key never
     * matches, because Short.equals(Integer) is false. Several codes share one column:
     * RES_COMPUTER_CONTROLLER and RES_HBA both map to HBA_ID, RES_GROUP and RES_SMAC_CAPACITY_POOL
     * to GROUP_ID, RES_COMPUTER and RES_HYPERVISOR to COMPUTER_ID, and RES_MANAGED_DISK and
     * RES_RAID_ARRAY to STORAGE_EXTENT_ID. The column objects are fetched from the table classes
     * when this class loads.
     */
    public static Map<Integer, ColumnInfo> sResourceType2AutoIdColumn = 
		new HashMap<Integer, ColumnInfo>();
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_COMPUTER_CONTROLLER), 	TResHbaTable.getColumnInfo("HBA_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_GROUP), 					TGroupTable.getColumnInfo("GROUP_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_SMAC_CAPACITY_POOL), 		TGroupTable.getColumnInfo("GROUP_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_FABRIC), 					TResFabricTable.getColumnInfo("FABRIC_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_HBA), 						TResHbaTable.getColumnInfo("HBA_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_COMPUTER), 				TResHostTable.getColumnInfo("COMPUTER_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_HYPERVISOR), 				TResHostTable.getColumnInfo("COMPUTER_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_LOGICAL_DISK), 			TResLogicalDiskTable.getColumnInfo("LOGICAL_DISK_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_NODE), 					TResNodeTable.getColumnInfo("NODE_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_DISK), 					TResPhysicalVolumeTable.getColumnInfo("PHYSICAL_VOLUME_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_PORT), 					TResPortTable.getColumnInfo("PORT_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_REDUNDANCY), 				TResRedundancyTable.getColumnInfo("REDUNDANCY_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_MANAGED_DISK), 			TResStorageExtentTable.getColumnInfo("STORAGE_EXTENT_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_RAID_ARRAY), 				TResStorageExtentTable.getColumnInfo("STORAGE_EXTENT_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_POOL),						StoragePool.getColumnInfo("POOL_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_STORAGE_SUBSYSTEM), 		TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_VOLUME), 					TResStorageVolumeTable.getColumnInfo("SVID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_SWITCH), 					TResSwitchTable.getColumnInfo("SWITCH_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_BLADE), 					TResSwitchBladeTable.getColumnInfo("SWITCH_BLADE_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_TAPE_DRIVE), 				TResTapeDriveTable.getColumnInfo("TAPE_DRIVE_ID"));}
    // RES_TAPE_IO_PORT has no entry: T_RES_TAPE_IOPORT has no ID column of its own.
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_TAPE_LIBRARY), 			TResTapeLibraryTable.getColumnInfo("TAPE_LIBRARY_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_TAPE_MEDIA_CHANGER), 		TResTapeMediaChangerTable.getColumnInfo("TAPE_MEDIA_CHANGER_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_VM), 						TResVmwareVmTable.getColumnInfo("VM_ID"));}
    static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_VOLUME_GROUP), 			TResVolgroupTable.getColumnInfo("VOLGROUP_ID"));}
	static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_TRUNK), 					TResFabricTrunkTable.getColumnInfo("TRUNK_ID"));}
	static {sResourceType2AutoIdColumn.put(new Integer(ResourceAttribute.RES_PORT2PORT), 				TResPort2portTable.getColumnInfo("PORT2PORT_ID"));}
    
    /**
     * Maps an alert entity class name (AttrConstants' ...Entity names) to the resource type of its
     * resources, for the entity classes that have one.
     */
    public static final Map<String, Short> entityResourceType = new HashMap<String, Short>();
    static {
        // Values are autoboxed to Short. Looking up a name that was never put here returns null.
        entityResourceType.put(AttrConstants.SERVER_ENTITY, RES_COMPUTER);
        entityResourceType.put(AttrConstants.SERVER_DISK_CONTROLLER_ENTITY, RES_COMPUTER_CONTROLLER);
        entityResourceType.put(AttrConstants.SERVER_DISK_GROUP_ENTITY, RES_VOLUME_GROUP);
        entityResourceType.put(AttrConstants.SERVER_FILE_SYSTEM_ENTITY, RES_FILESYSTEM);
        entityResourceType.put(AttrConstants.SERVER_LOGICAL_VOLUME_ENTITY, RES_LOGICAL_DISK);
        entityResourceType.put(AttrConstants.SERVER_SHARE_ENTITY, RES_EXPORT);
        entityResourceType.put(AttrConstants.HYPERVISOR_ENTITY, RES_HYPERVISOR);
        entityResourceType.put(AttrConstants.HYPERVISOR_VM_ENTITY, RES_VM);
        entityResourceType.put(AttrConstants.STORAGE_SUBSYSTEM_ENTITY, RES_STORAGE_SUBSYSTEM);
        entityResourceType.put(AttrConstants.STORAGE_DISK_ENTITY, RES_DISK);
        entityResourceType.put(AttrConstants.STORAGE_MDISK_ENTITY, RES_MANAGED_DISK);
        // Two storage entity classes, module and node, both map to RES_REDUNDANCY, so this map
        // cannot be inverted one to one.
        entityResourceType.put(AttrConstants.STORAGE_MODULE_ENTITY, RES_REDUNDANCY);
        entityResourceType.put(AttrConstants.STORAGE_NODE_ENTITY, RES_REDUNDANCY);
        entityResourceType.put(AttrConstants.STORAGE_POOL_ENTITY, RES_POOL);
        entityResourceType.put(AttrConstants.STORAGE_PORT_ENTITY, RES_PORT);
        entityResourceType.put(AttrConstants.STORAGE_RAID_ARRAY_ENTITY, RES_RAID_ARRAY);
        entityResourceType.put(AttrConstants.STORAGE_VOLUME_ENTITY, RES_VOLUME);
        entityResourceType.put(AttrConstants.NAS_CLUSTER_ENTITY, RES_NAS_CLUSTER);
        entityResourceType.put(AttrConstants.NAS_FILE_SET_ENTITY, RES_NAS_FILESET);
        entityResourceType.put(AttrConstants.NAS_FILE_SYSTEM_ENTITY, RES_NAS_FILESYSTEM);
        entityResourceType.put(AttrConstants.NAS_NODE_ENTITY, RES_NAS_NODE);
        entityResourceType.put(AttrConstants.SWITCH_ENTITY, RES_SWITCH);
        // Switch ports and storage ports both map to RES_PORT, so the type code alone does not
        // show which entity class produced it.
        entityResourceType.put(AttrConstants.SWITCH_PORT_ENTITY, RES_PORT);
        entityResourceType.put(AttrConstants.BLADE_ENTITY, RES_BLADE);
        entityResourceType.put(AttrConstants.FABRIC_ENTITY, RES_FABRIC);
    }

    /**
     * Returns null for any code without an entry, for example RES_TAPE_IO_PORT, and for a null
     * argument. A short code such as raResourceType must be boxed first, with
     * Integer.valueOf(ra.raResourceType), because Java does not widen and box in one step; the
     * int-typed RES_SRG_ codes box directly.
     */
    public static ColumnInfo getColumnInfoForResourceType(Integer resourceType) {
        return sResourceType2AutoIdColumn.get(resourceType);
    }

    @Override
    public Object clone() {
        // Builds a new instance and copies only the four numeric fields, so the copy is a single
        // unlinked record (raNext is null) with raExclude false, whatever the source held.
        ResourceAttribute ra2 = new ResourceAttribute();
        ra2.raResourceID = this.raResourceID;
        ra2.raAttributeID = this.raAttributeID;
        ra2.raResourceType = this.raResourceType;
        ra2.raAttributeType = this.raAttributeType;
        return ra2;
    }


}
