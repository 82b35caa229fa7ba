package com.ibm.tpc.srvmon;

import com.ibm.srm.utils.logging.LogAndTraceManager;

import java.io.File;

/**
 * Runtime constants and configuration
 */
public interface SrvMonitorConstants { 
    /**
     * Names of the server environments; "Data Server" uses a space, "Device_Server" an underscore.
     */
    public static final String[] SUP_ENV_ALL = {"Data Server", "Device_Server"};

    // default and limit values for capture_interval and capture_period in ms
    public static final long CAPTURE_INTERVAL_DEF = 30000;
    /**
     * 240 minutes, i.e. 14,400,000 ms; it lies inside CAPTURE_PERIOD_MIN (1 h) and
     * CAPTURE_PERIOD_MAX (48 h).
     */
    public static final long CAPTURE_PERIOD_DEF   = 240 * 60 * 1000;
    /**
     * The default interval of 30,000 ms lies between this 5 s minimum and the 10 min maximum.
     */
    public static final long CAPTURE_INTERVAL_MIN =  5 * 1000;
    public static final long CAPTURE_INTERVAL_MAX = 10 * 60 * 1000;
    public static final long CAPTURE_PERIOD_MIN   = 60 * 60 * 1000;
    /**
     * 48 * 60 * 60 * 1000 = 172,800,000, which still fits in int, so the int arithmetic does not
     * overflow before widening to long.
     */
    public static final long CAPTURE_PERIOD_MAX   = 48 * 60 * 60 * 1000;

    // SrvMonitor configuration parameters
    public static final String CAPTURE_ENABLED  = "tpcmon.capture.enabled";
    /**
     * The keys share the "tpcmon.capture." prefix; CAPTURE_CONFIG is the stem of the per-area keys
     * further down.
     */
    public static final String CAPTURE_INTERVAL = "tpcmon.capture.interval";
    public static final String CAPTURE_PERIOD   = "tpcmon.capture.period";
    public static final String CAPTURE_CONFIG   = "tpcmon.capture.config";
    
    // SrvMonitor configuration for DataSrvMonitor
    public static final String DATAMON = "datasrvmon.";
    
    // SrvMonitor configuration for DevSrvMonitor
    public static final String DEVMON = "devsrvmon.";
    
    // SrvMonitor configuration roots for monitors
    public static final String DATAMON_CONFIG = DATAMON + "config";
    /**
     * Roots are built from the prefixes, so changing DATAMON or DEVMON also changes these keys.
     */
    public static final String DEVMON_CONFIG  = DEVMON  + "config";

    // Index for SrvMonitor configuration in context
    public static final String SRVMON_CONTEXT = "SrvMonitor";

    // SrvMonitor default configuration parameter value
    public static final String TPCMON_CONFIG_NOTSET = "NOT SET";

    // num of files to keep for SRM shutdown 
    public static final String FILES_TO_KEEP = "mdFilesToKeep";

    // config parameter to indicate if dump should be stored on SRM shutdown
    public static final String DUMP_ON_SHUTDWN = "dumpOnShutdown";
    
    // config parameter to indicate if dump should be stored on alert
    public static final String DUMP_ON_ALERT = "dumpOnAlert";
    
    // config parameter to indicate if log configs should be stored on a backup dir
    public static final String LOG_CONFIG = "logConfig";
    
    // Dump on Error (DoA) codes (bitmasks!)
    public static final int DoA_DUMP  = 0x0001;
    /**
     * Codes are combined as bits, so a new code must take the next unused power of two.
     */
    public static final int DoA_CACHE = 0x0002;

    // TPC code internal limits in ms
    public static final long COLL_DURATION_WARNLIMIT = 1999;  // time limit for capturing data
    /**
     * Both limits are one ms below a round value (2 s, 0.5 s), so a duration equal to that round
     * value already crosses them.
     */
    public static final long EVAL_DURATION_WARNLIMIT = 499;  // time limit for evaluating data

    // Names for capture data areas
    public static final String CAPTURE_JVM_NAME = ".jvm";
    public static final String CAPTURE_DB_NAME  = ".db";
    public static final String CAPTURE_DYN_NAME = ".dyn";
    /**
     * Each name starts with a dot; RuntimeMonitor prefixes a dot to lookup names that lack one, so
     * these names must keep it.
     */
    public static final String[] CAPTURE_NAMES  = {CAPTURE_JVM_NAME, CAPTURE_DB_NAME, CAPTURE_DYN_NAME};

    // JVM capture data config value (bitmasks)
    public static final int JVM_RES         = 0x0001;
    /**
     * Bit flags for one config value; any new flag needs a distinct power of two.
     */
    public static final int JVM_FS          = 0x0002;
    public static final int JVM_THREADCOUNT = 0x0004;
    public static final int JVM_MEMORY      = 0x0008;
    public static final int JVM_HEAP        = 0x0010;
    public static final int JVM_DUMP        = 0x0020;
    
    // JVM capture data config parameter
    public static final String CAPTURE_JVM_CONFIG = "tpcmon.capture.config.jvm";

    // DB capture data config value (bitmasks)
    public static final int DB_STATUS      = 0x0001;
    /**
     * Bit flags for the DB config value; values may repeat the JVM bits because each set is read
     * from its own parameter.
     */
    public static final int DB_ACTIVITY    = 0x0002;
    public static final int DB_DUMP        = 0x0004;
    
    // DB capture data config parameter
    public static final String CAPTURE_DB_CONFIG = "tpcmon.capture.config.db";

    // Dyn capture data config parameter
    public static final String CAPTURE_DYN_CONFIG = "tpcmon.capture.config.dyn";

    // Directory for monitor files
    public static final String MON_DIR = LogAndTraceManager.getLogDirectory()+
                                         File.separator+"mon";
}
