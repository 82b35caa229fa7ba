/*
 * Holds the data collector's shared names and defaults as constants: property keys, default
 * values, directory and file-name parts, job and trigger names, device attribute keys, and time
 * limits. Being interface fields, all are implicitly public, static and final, and code can read
 * them by name or by implementing the interface. The String and primitive fields set from literals
 * or constant expressions are compile-time constants that the compiler copies into calling
 * classes, so a changed value reaches a caller only when that caller is recompiled.
 */
package com.ibm.srm.dc.common.types;

import java.io.File;

/**
 * The Runtime Constants of the Data Collector.
 *
 */
public interface RuntimeConstants {
    
    /**
     * Property key paired with DEFAULT_THREAD_POOL_SIZE (50), the value to use when the key is
     * absent.
     */
    public static final String PROPERTY_THREAD_POOL_SIZE = "dcupload-threadpool-size";
    
    public static final int DEFAULT_THREAD_POOL_SIZE = 50;

    /**
     * Property key whose fallback is DEFAULT_SHUTDOWN_TIMEOUT; the 5000 below matches its
     * five-second comment only when read as milliseconds.
     */
    public static final String PROPERTY_SHUTDOWN_TIMEOUT = "dcupload-shutdown-timeout";

    public static final int DEFAULT_SHUTDOWN_TIMEOUT = 5000; // 5 seconds

    public static final String PROPERTY_SERVER_PORT = "si-port";
    
    /**
     * The default port is an int here, while ADMINISTRATOR_DEFAULT_PORT and ANALYZER_DEFAULT_PORT
     * further down are Strings, so they cannot be swapped for one another without conversion.
     */
    public static final int DEFAULT_SI_SERVICE_PORT = 9551;

    public static final String PROPERTY_SERVER_HOST = "host";
    
    public static final String PROPERTY_IBM_CLOUD_CLUSTERURL = "clusterURL";

	public static final String PROPERTY_DATA_RECEIVER_MICROSERVICE_HOSTNAME = "dataReceiverMicroserviceHostname";
    
    public static final String PROPERTY_DATA_RECEIVER_MICROSERVICE_PORT = "dataReceiverMicroservicePort";
    
    public static final String PROPERTY_SERVER_PASSWORD = "password";

    public static final String PROPERTY_DC_HOST = "dc-host";

    /**
     * The identifier is spelled PRPERTY_DC_DIR, and callers must use that spelling.
     */
    public static final String PRPERTY_DC_DIR = "dc-dir";

    public static final String PROPERTY_DC_LEGACY_ID = "dc-id";
    
    public static final String PROPERTY_COLLECTOR_UUID = "collector-id";

    public static final String PROPERTY_TENANT_ID = "tenant";

    public static final String PROPERTY_DEVICE_UNIQUE_NAME = "device_unique_name";
    
    /**
     * Cache size limits in MiB: the cache may use at most 240 MiB in total, and 2048 MiB (2 GiB)
     * is the minimum free-space figure.
     */
    public static final long DEFAULT_CACHE_MAX_TOTAL_SPACE_MIB = 240;
    
    public static final long DEFAULT_CACHE_MIN_FREE_SPACE_MIB = 2048;
    
    public static final String REQUEST_ID = "REQUEST_ID";

    public static final String PROPERTY_DC_USER = "saas.DcUserName";

    /**
     * Both DC user keys share the "saas." prefix, so they name entries in a namespaced property
     * set, not bare keys.
     */
    public static final String PROPERTY_DC_USER_PW_ENC = "saas.DcUserPwdEnc";

    public static final String COLLECTOR_STARTUP = "COLLECTOR_STARTUP";

    public static final String CERTIFICATE_DIR = "cert";

    public static final String CERTIFICATE_SUFFIX = ".pem";

    public static final int MAX_SEND_RESULT_RETRIES = 3;

    public static final String PENDING_DELETION_FILE_NAME = "PENDING_DELETION";
    
    public static final String PROPERTY_SCHEDULER_THREAD_POOL_SIZE = "dcScheduler-threadpool-size";
    
    public static final int DEFAULT_SCHEDULER_THREAD_POOL_SIZE = 10;

    /**
     * Each job name from here to SnapFileNameCollectorJob ends in an underscore, and each trigger
     * name from PMTrigger to SnapFileNameCollectorTrigger starts with one, so the two groups read
     * as the leading and trailing parts of a longer name.
     */
    public static final String PMJob = "pmjob_";

    public static final String ProbeJob = "probejob_";
    
    public static final String ConnectivityCheckJob = "connectivitycheck_";
    
    public static final String MiniProbeCollectorJob = "miniprobejob_";

    public static final String SnapFileNameCollectorJob = "snapFileNameCollector_";


    public static final String PMTrigger = "_pmTrigger";

    public static final String ProbeTrigger = "_probeTrigger";
    
    public static final String ConnectivityCheckTrigger = "_connectivityCheckTrigger";
    
    public static final String MiniProbeTrigger = "_miniProbeTrigger";

    public static final String SnapFileNameCollectorTrigger = "_snapFileNameCollectorTrigger";
    
    /**
     * Unlike the job and trigger parts above, the cleanup job and trigger names carry no separator
     * and are complete names.
     */
    public static final String CleanupJob = "epCleanupJob";
    
    public static final String CleanupTrigger = "epCleanupTrigger";
   
    public static final String TOPLEVEL_SYSTEM_ID = "toplevel_system_id";

    public static final String PERF_MONITOR_DIR = "perf_monitor";
    
    public static final String RESULT_SUFFIX = "_result";
    
    public static final String DATA_DIR = "data";
    
    public static final String BIN_DIR = "bin";
    
    public static final String DELTA_DIR = "delta";

    public static final String LATEST_DIR = "latest";
    
    public static final String DISCOVERY_DIR = "discovery";
    
    public static final String PROBE_DIR = "probe";
    
    public static final String EVENT_DIR = "event_monitor";

    public static final String MINI_PROBE_DIR = "mini_probe";
    
    /**
     * Set from File.separator when the interface is initialised, so it is "/" or "\" depending on
     * the platform; it is not a compile-time constant and is not copied into callers.
     */
    public static final String FILE_SEPARATOR = File.separator;
    
    public static final String EP_INPUTFILE_SUFFIX = "_input.txt";

    public static final String EP_STATUSFILE_SUFFIX = "_status.txt";

    public static final String EP_RESULTFILE_SUFFIX = "_results.txt";

    public static final String EP_PM_OUTPUTFILE_SUFFIX = "_output.txt";
    
    public static final String EP_JOBLOGFILE_SUFFIX = "_job.txt";
    
    public static final String LOG_DIR = "log";
    
    public static final String CACHE_DIR =  "cache";
    
    public static final String DATA_COLLECTION_PROPSFILE_SUFFIX = "_props"; 

    public static final String DATA_COLLECTION_TCFILE_SUFFIX = "_tc";

    public static final String XIV_COMPONENT_CHUNK_MAPPER_SUFFIX = "_mapper";
    
    public static final String FIRST_DATA_COLLECTION_PROP = "firstDataCollection";

    public static final String DC_DEVICE_TIME_DIFF_PROP = "dcToDeviceTimeDiff";
    
    public static final String GAP_MARKER_PROP = "gapMarker";
    
    public static final String DEVICE_DATA_COLLECTION_DIR_SUFFIX = "_data";

    public static final String SPLIT_CHUNK_SIZE = "splitChunkSize";

    /**
     * The key's text is spelled "probeDataCollectionDuratioin", and stored entries use that exact
     * string.
     */
    public static final String PROBE_DATA_COLLECTION_DURATION = "probeDataCollectionDuratioin";

    public static final String PREVIOUS_PROBE_ITERATION = "previousProbeIteration";

    public static final String PROBE_LAST_SUBMIT_TIME = "probeLastSubmitTime";

    public static final String MANUAL_PROBE_BALANCED_TIME = "manualProbeBalancedTime";

    public static final long PROBE_NO_ITERATION = 5L;
    
    /**
     * One minute in milliseconds: 60 * 1000 = 60000. The per-device durations below are multiples
     * of it, for example 5 * 60000 = 300000 for DEFAULT_DURATION_XIV.
     */
    public static final long ONE_MINUTE = 60 * 1000;

    public static final long DEFAULT_DURATION_XIV = 5 * ONE_MINUTE;

    /**
     * 20 * 60000 = 1200000 ms. The multiplication runs in long because ONE_MINUTE is long.
     */
    public static final long DEFAULT_DURATION_DS8000 = 20 * ONE_MINUTE;
    
    public static final long DEFAULT_DURATION_SVC = 15 * ONE_MINUTE;

    public static final long DEFAULT_DURATION_STORWIZE = 15 * ONE_MINUTE;
    
    public static final long DEFAULT_DURATION_IFS = 20 * ONE_MINUTE;
    
    public static final long DEFAULT_DURATION_SONAS = 5 * ONE_MINUTE;
    
    public static final long DEFAULT_DURATION_ELASTIC = 10 * ONE_MINUTE;
    
    public static final long DEFAULT_DURATION_FLASH = 5 * ONE_MINUTE;

    /**
     * 3 * 60000 = 180000 ms, the shortest default duration in this list.
     */
    public static final long DEFAULT_DURATION_COMPUTER = 3 * ONE_MINUTE;


    public static final long DEFAULT_DURATION_HYPERVISOR = 10 * ONE_MINUTE;

    public static final long DEFAULT_DURATION_FABRIC = 15 * ONE_MINUTE;

    public static final long DEFAULT_DURATION_SWITCH = 5 * ONE_MINUTE;

    public static final long DEFAULT_DURATION_STORAGE_SUBSYSTEM = 15 * ONE_MINUTE;
    
    public static final long DEFAULT_DURATION_NET_APP = 10 * ONE_MINUTE;
    
    public static final long DEFAULT_DURATION_COS = 10 * ONE_MINUTE;  
    
    /**
     * As a percentage, 5 of DEFAULT_DURATION_SVC's 900000 ms would be 45000 ms.
     */
    public static final int INCREASE_DURATION_PERCENT = 5;

    public static final long INCREASE_DURATION_SS = 10000;
    
    /**
     * Evaluates to 10000.
     */
    public static final int DEFAULT_EPM_QUIESCE_TIME = 10 * 1000;

    public static final int DEFAULT_STATS_CONTEXT_TIMEOUT = 300;
    
    public static final int DEFAULT_MINIPROBE_TIMEOUT = 3600;
    
    /**
     * 3600000 is 60 * 60 * 1000, so the hour it stands for is counted in milliseconds.
     */
    public static final int DEFAULT_LOG_RETAIN_PERIOD = 3600000; //one hour

    public static final int DEFAULT_SVC_STATS_COLL_WATIT_TIME = 5;

    public static final int DEFAULT_CONNECTIVITY_SILENCE_TIME = 30; //seconds

    public static final int DEFAULT_MAX_HUNG_THREADS = 100; 

    public static final String DEFAULT_LOCALE = "en_US"; 

    public static final String PROPERTY_COMM_TIMEOUT = "commTimeout";

    public static final String PROPERTY_ENABLE_AUDIT = "enableAudit";

    public static final String DEVICE_TYPE = "device_type";

    public static final String DC_START_TIME = "dc_start_time";
  
    public static final String DC_END_TIME = "dc_end_time";

    public static final String RESULT_STATUS = "status";
  
    public static final String RESULT_ERRORCODE = "errorcode";
    
    public static final String EXCEPTION_CAUSE = "exception_cause";

    /**
     * The key's text is spelled "limit_check_lienient", and callers must use that spelling.
     */
    public static final String LIMIT_CHECK_LIENIENT = "limit_check_lienient";

    public static final String XIV_COMMAND = "XIV";

    public static final String THIRDPARTY_DEVICE_USERNAME = "DEVICE_USERNAME";

    /**
     * Has the same value, "DEVICE_IP", as DEVICE_IP below, so a map lookup with either constant
     * reads the same entry.
     */
    public static final String THIRDPARTY_DEVICE_IP = "DEVICE_IP";
    
    public static final String ADMINISTRATOR_IP = "ADMINISTRATOR_IP";

    public static final String ADMINISTRATOR_PORT = "ADMINISTRATOR_PORT";
    
    /**
     * Kept as the String "20961", so it serves directly as a string default and must be parsed
     * before it can be used as a number.
     */
    public static final String ADMINISTRATOR_DEFAULT_PORT = "20961";
    
    public static final String ANALYZER_IP = "ANALYZER_IP";
    
    public static final String ANALYZER_PORT = "ANALYZER_PORT";

    public static final String ANALYZER_DEFAULT_PORT = "8443";

    public static final String THIRD_PARTY_INTERFACE_TYPE = "third_party_interface_type";
    
    /**
     * Includes the trailing "=", so it is meant to be followed directly by a value, as in
     * "apikey=" + value.
     */
    public static final String APIKEY = "apikey=";

    public static final String COMMAND = "command";

    public static final String PASSWORD = "PASSWORD";

    public static final String PASSPHRASE = "PASSPHRASE";
    
    /**
     * XIV_OP_OLD ("pm") and XIV_OP_NEW ("get_perf_stats") are two distinct operation strings kept
     * side by side, so code that checks the operation can accept either one.
     */
    public static final String XIV_OP_OLD = "pm";
    
    public static final String XIV_OP_NEW = "get_perf_stats";
    
    public static final String XIV_OP_TEST = "connecttest";

    public static final String XIV_OP_PROBE = "probe";

    public static final String XIV_OP_EVENT_COLLECTION = "CollectNAPIEvents";

    public static final String XIV_PROPERITES = "XIV-specific parameters";

    public static final String XIV_DEVICE_NAME = "Xiv";

    public static final String XIV_COMPONENT_VOLUME = "volume";

    /**
     * Differs in case from DEVICE_TYPE above ("device_type"), so the two constants address
     * different keys in any case-sensitive map.
     */
    public static final String PROBE_DEVICE_TYPE = "DEVICE_TYPE";
    
    public static final String DEVICE_DISPLAY_NAME = "DEVICE_DISPLAY_NAME";
    
    public static final String DEVICE_IP = "DEVICE_IP";

    public static final String DEVICE_IMAGE_NAME = "DEVICE_IMAGE_NAME";
    
    public static final String DEVICE_HMC = "DEVICE_HMC";
    
    public static final String DEVICE_DS8K = "DS8000";
    
    public static final String DEVICE_NATURAL_KEY = "device_natural_key";
    
    public static final String DEVICE_XIV_IP1 = "ip1";

    public static final String DEVICE_XIV_IP2 = "ip2";
    
    public static final String DEVICE_XIV_IP3 = "ip3";
    
    public static final String DEVICE_USERNAME = "username";

    public static final String FIRMWARE_VERSION = "FIRMWARE_VERSION";
    
    public static final String DEVICE_SSTYPE = "ssType";

    /**
     * A zone ID string in the "GMT-0" form that java.util.TimeZone accepts, naming an offset of
     * zero from GMT.
     */
    public static final String GMT_0_ZONE_ID = "GMT-0";
    
    public static final String DEVICE_SERIAL = "DEVICE_SERIAL";

    public static final String DEVICE_MODEL = "DEVICE_MODEL";
 
    public static final String DEVICE_MODEL_NUMBER = "DEVICE_MODEL_NUMBER";

    public static final String DEVICE_UUID = "DEVICE_UUID"; 

    public static final String PLATFORM_TYPE = "platform_type";

    /**
     * IS_BLOCK/IS_FILE use snake_case values, while ISBLOCK ("isBlock") and ISFILE ("isFiler") use
     * camelCase. ISFILE's text is "isFiler", not "isFile", and lookups must match it exactly.
     */
    public static final String IS_BLOCK = "is_block";
    
    public static final String IS_FILE = "is_file";

    public static final String ISBLOCK = "isBlock";
    
    public static final String ISFILE = "isFiler";
    
    public static final String IS_OBJECT = "is_object";

    /**
     * UNDERSCORE and NAME_SEPARATOR both hold "_", so names built with either one come out the
     * same.
     */
    public static final String UNDERSCORE = "_";

    public static final String YES = "Yes";

    public static final String TRUE = "true";
    
    public static final String TEST_CONNECTION_DIR = "test_connection";

    public static final String UPLOAD_SYSTEM_LOGS_DIR = "system_logs_upload";

    public static final String EVENTLOG_COLLECTION_DIR = "device_event_log";

    public static final String START_CONNECTIVITY_CHECK_DIR = "connectivity_check";

    public static final String START_LOG_DUMP_LIST = "snap_files_collection";
    
    /**
     * Five wait values in increasing order (1, 2, 5, 30, 60). The field is an array and is not a
     * compile-time constant, so it is not copied into callers.
     */
    public static final long RETRY_WAIT_INTERVALS[] = {1, 2, 5, 30, 60};

    public static final String PROPERTY_PROXY_HOST = "proxyHost";

    public static final String PROPERTY_PROXY_PORT = "proxyPort";

    public static final String PROPERTY_PROXY_USER = "proxyUser";

    public static final String PROPERTY_PROXY_PASSWORD = "proxyPassword";

    public static final String PROPERTY_PROXY_AUTH = "proxyAuth";
    
    public static final String PROPERTY_ENABLE_AUTOMATION = "enableAutomation";
    
    /**
     * Cache entries named with this prefix start with "lpm-", for example "lpm-" followed by an
     * identifier.
     */
    public static final String CACHE_PREFIX_PM = "lpm-";

    public static final String CACHE_DELETION_ERROR_ALERT_FILE = "caching_deletion_dc_alert";

    public static final String CACHE_NO_SPACE_ERROR_ALERT_FILE = "no_caching_space_dc_alert";

    public static final String SNMP_READ_COMMUNITY = "SNMP_READ_COMMUNITY";

    public static final String SNMP_VERSION = "SNMP_VERSION";

    public static final String TIME_ZONE = "TIMEZONE";

    public static final String LOGICAL_SWITCH_INFO = "LOGICAL_SWITCH_INFO";
    
    public static final String PORT_WWPN_MAP = "PORT_WWPN_MAP" ;
    
    public static final String SWITCH_WWN = "WWN" ;

    public static final String PHYSICAL_WWN = "physical_wwn";
    
    /**
     * PORT_PREFIX and VSAN_PREFIX end in an underscore, so a suffix appended to them needs no
     * separator of its own.
     */
    public static final String PORT_PREFIX = "PORT_" ;
    
    public static final String VSAN_PREFIX = "VSAN_" ;
    
    public static final String VFID = "VFID";
    
    public static final String NAME_SEPARATOR = "_" ;
    
    public static final String UNKNOWN_NAME = "unknown_device";

    public static final String OBJECT_DEFAULT_DOMAIN = "Default";

    public static final String PERSONALITY = "personality";
    public static final String PROBE_JOBLOG_FILE_PREFIX = "joblogdna";

    public static final String PROPERTY_AUTHENTICATION_TOKEN = "token";
    
    public static final String PROPERTY_PROTOCOL = "protocol";
    
    public static final String MACHINE_TYPE = "machine_type";
    
    public static final String FLASH_A9000 = "A9000";
    
    public static final String PROPERTY_CLUSTER_PORT = "clusterPort";

    public static final String NATURALKEY_PROPS_FILE = "naturalkey";
    
    public static final String PROPERTY_ADDITIONAL = "additional";
    
    public static final String REST_GW_NAME = "Storage Insights service";

    public static final String DCM_SERVICE_NAME = "Storage Insights (Data Collector Manager) service";

    /**
     * The unit is minutes; the property key on the next line carries "Min" in its value to match.
     */
    public static final int DEFAULT_CONNECTIVITY_CHECK_MIN = 10; //minutes 
    
    public static final String PROPERTY_START_CONNECTIVITY_CHECK = "connectivityCheckIntervalMin";
    
    public static final String ADVANCED_MINIPROBE = "advanced_miniprobe";
    
    /**
     * Default of 60 minutes for the value stored under LOGDUMP_SCHEDULE_INTERVAL_MIN, whose key
     * ends in "Min".
     */
    public static final int DEFAULT_LOGDUMP_SCHEDULE_INTERVAL_MIN = 60;
    
    public static final String LOGDUMP_SCHEDULE_INTERVAL_MIN = "logDumpScheduleIntervalMin";
    
    /**
     * Code checks for this numeric return value to tell an SSL handshake failure apart from other
     * return codes.
     */
    public static final int SSL_HANDSHAKE_EXP_RC = 1005;

	/**
	 * "TLSv1.2" is the standard protocol name that javax.net.ssl.SSLContext.getInstance accepts.
	 * It is the default for devices without an entry under the DEVICE_SPECIFIC_TLS_VERSION key
	 * below.
	 */
	public static final String DEFAULT_TLS_VERSION = "TLSv1.2";

	public static final String DEVICE_SPECIFIC_TLS_VERSION = "TLS_VERSION";
}
