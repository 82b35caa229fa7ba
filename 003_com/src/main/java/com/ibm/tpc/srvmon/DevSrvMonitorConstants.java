package com.ibm.tpc.srvmon;

/**
 * A collection of Device Server monitoring constants. 
 */
public interface DevSrvMonitorConstants {
    
	/**
	 * Environment keywords of the supported services.
	 */
	public static final String[] SUP_ENV_ALL  = {
		"Data Server",
		"Device_Server"
	};
	
	
	
	/**
	 * Defaults for data collection 
	 */
	
	/** Default data capture interval: 30 seconds */
	public static final long CAPTURE_INTERVAL_DEF = 30000L;
	/** Default data capture period: 4 hours */
	public static final long CAPTURE_PERIOD_DEF = 14400000L;	
	
	/**
	 * Limits for interval and period values (in milliseconds)
	 */
	
	/** Allow the user to shorten the collection interval no shorter than 5 seconds */
	public static final long CAPTURE_INTERVAL_MIN = 5000L;
	/** Allow the user to lengthen the collection interval no longer than 10 minutes */
	public static final long CAPTURE_INTERVAL_MAX = 600000L;
	
	/** Allow the user to shorten the collection period no shorter than 1 hour */
	public static final long CAPTURE_PERIOD_MIN  = 3600000L;
	/** Allow the user to lengthen the collection period no longer than 48 hours */
	public static final long CAPTURE_PERIOD_MAX  = 172800000L;
	
	/** 
	 * Keywords for values in Resource bundle (settable values for now)
	 */
	public static final String CAPTURE_ENABLED     = "tpcmon.capture.enabled";
	/**
	 * Property keys under tpcmon.capture; CAPTURE_INTERVAL and CAPTURE_PERIOD hold millisecond
	 * values bounded by the MIN and MAX constants above, e.g. an interval of 5000 to 600000 and a
	 * period of 3600000 to 172800000.
	 */
	public static final String CAPTURE_INTERVAL    = "tpcmon.capture.interval";
	public static final String CAPTURE_PERIOD      = "tpcmon.capture.period";
	public static final String CAPTURE_CONFIG      = "tpcmon.capture.config";
	
	/**
	 * Prefixes with a trailing dot, so a key is formed by appending a name, e.g. "devsrvmon." +
	 * "config" gives DEVMON_CONFIG.
	 */
	public static final String DATAMON             = "datasrvmon.";
	public static final String DEVMON              = "devsrvmon.";
	
	public static final String DATAMON_CONFIG      = "datasrvmon.config";
	public static final String DEVMON_CONFIG       = "devsrvmon.config";
	
	/**
	 * Context name shared by the monitors; changing it changes every lookup that uses it.
	 */
	public static final String SRVMON_CONTEXT      = "SrvMonitor";	
	
	/** value when config does not exist for an entry */
	public static final String TPCMON_CONFIG_NOTSET = "NOT SET";
	
	/**
	 * Setting names for the number of dump files kept and for dumping on shutdown or alert.
	 */
	public static final String FILES_TO_KEEP       = "mdFilesToKeep";
	
	public static final String DUMP_ON_SHUTDWN     = "dumpOnShutdown";
	
	public static final String DUMP_ON_ALERT       = "dumpOnAlert";
	
	/**
	 * Key for the logging configuration setting.
	 */
	public static final String LOG_CONFIG          = "logConfig";
	
	/** itm properties for target hostname, port, application name, and pattern */
	public static final String ITM_TARGET          = "itm.targetHost";
	/**
	 * Used when no itm.targetPort value is given.
	 */
	public static final String ITM_PORT            = "itm.targetPort";
	public static final int    ITM_PORT_DEF        = 7500;     /* default is 7500 */
	
	/**
	 * Application name and timestamp pattern settings for the ITM target.
	 */
	public static final String ITM_APPL            = "itm.application";
	public static final String ITM_TSPATTERN       = "itm.tsPattern";
	
	/** enumeration (bitmapped) of type of action (DoA) to perform */
	public static final int DoA_DUMP = 0x01;   /* 1 */
	/**
	 * Flags are separate bits so one value can request both: DoA_DUMP | DoA_CACHE = 3.
	 */
	public static final int DoA_CACHE = 0x02;  /* 2 */
	
	// various warning limits
	public static final long COLL_DURATION_WARNLIMIT = 1999l;   // warning limit in millis
	/**
	 * Both limits are one millisecond under a round figure, so a duration equal to 2000 or 500 ms
	 * exceeds its limit if compared with greater-than.
	 */
	public static final long EVAL_DURATION_WARNLIMIT = 499l;    // warning limit in millis
	
	/**
	 * Suffixes appended to a config key, e.g. CAPTURE_CONFIG + CAPTURE_JVM_NAME gives
	 * CAPTURE_JVM_CONFIG; each starts with a dot for that reason.
	 */
	public static final String CAPTURE_JVM_NAME    = ".jvm";
	public static final String CAPTURE_DB_NAME     = ".db";
	public static final String CAPTURE_CIM_NAME    = ".cim";
	public static final String CAPTURE_ISTR_NAME   = ".istr";
	public static final String CAPTURE_THRD_NAME   = ".thrd";
	public static final String CAPTURE_PM_NAME     = ".pm";
	public static final String CAPTURE_DYN_NAME    = ".dyn";
	
	/**
	 * Array order matches the area numbers used in the group comments below: .jvm is area 0
	 * through .dyn at index 6, so reordering shifts every area index.
	 */
	public static final String[] CAPTURE_NAMES = {
		CAPTURE_JVM_NAME,
		CAPTURE_DB_NAME,
		CAPTURE_CIM_NAME,
		CAPTURE_ISTR_NAME,
		CAPTURE_THRD_NAME,
		CAPTURE_PM_NAME,
		CAPTURE_DYN_NAME
		};


	/** Capture Group for JVM... */
	public static final int JVM_THREADCOUNT  = 0x01;  /* HEX for Area 0 Group 0 (thread count) */
	/**
	 * Group masks are powers of two so several groups can be combined in one config value, e.g.
	 * JVM_MEMORY | JVM_HEAP = 0x06.
	 */
	public static final int JVM_MEMORY       = 0x02;  /* HEX for Area 0 Group 1 (memory)       */
	public static final int JVM_HEAP         = 0x04;  /* HEX for Area 0 Group 2 (heap info)    */
	public static final int JVM_DUMP         = 0x08;  /* HEX for Area 0 Group 3 (take dump)    */
	public static final int JVM_OTSTAT       = 0x10;  /* HEX for Area 0 Group 4 (OT statistics)*/
	public static final int JVM_OTDUMP       = 0x20;  /* HEX for Area 0 Group 5 (dump OT)      */
	
	/** Capture Config for JVM... */
    public static final String CAPTURE_JVM_CONFIG  = "tpcmon.capture.config.jvm";
	
	/** Capture Group for Database... */
	public static final int DB_CONNCOUNT      = 0x01;      /* HEX for Area 1 Group 0      */
	/**
	 * Each area's masks are numbered from 0x01 independently, so a mask is only meaningful
	 * together with its area.
	 */
	public static final int DB_LEASECONNCOUNT = 0x02;      /* HEX for Area 1 Group 1      */
	public static final int DB_TRANSACTIONCOUNT      = 0x04;      /* HEX for Area 1 Group 2*/
	public static final int DB_STATUS      = 0x08;      /* HEX for Area 1 Group 3*/
	public static final int DB_HEALTH      = 0x10;      /* HEX for Area 1 Group 4*/
	/**
	 * This is Area 1 Group 5.
	 */
	public static final int DB_CONN_STATUS = 0x20; // Lease connection status
	
	/** Capture Config for Database... */
    public static final String CAPTURE_DB_CONFIG   = "tpcmon.capture.config.db";
	
	/** Capture Group for CIM components... */
	public static final int CIM_CLNTCOUNT_INDCP         =   0x01;  /* HEX for Area 2 Group 0 */
	/**
	 * CIM groups run to bit 13, so the combined mask for this area needs more than one byte.
	 */
	public static final int CIM_CLNTCOUNT_ACTCCP        =   0x02;  /* HEX for Area 2 Group 1 */
	public static final int CIM_CLNTCOUNT_PASCSP        =   0x04;  /* HEX for Area 2 Group 2 */
	public static final int CIM_CLNTCOUNT_ACTCSP        =   0x08;  /* HEX for Area 2 Group 3 */
	public static final int CIM_CLNTCOUNT_SOCKET        =   0x10;  /* HEX for Area 2 Group 4 */
	public static final int CIM_CLNT_RESSUM             =   0x20;  /* HEX for Area 2 Group 5 */
	public static final int CIM_INDRATE                 =   0x40;  /* HEX for Area 2 Group 6 */
	public static final int CIM_INDCOUNT                =   0x80;  /* HEX for Area 2 Group 7 */
	public static final int CIM_INDDROPRATE             =  0x100;  /* HEX for Area 2 Group 8 */
	public static final int CIM_INDDROPCOUNT	       =  0x200;  /* HEX for Area 2 Group 9 */
	public static final int CIM_CLNTLIST_ACTCCP         =  0x400;  /* HEX for Area 2 Group 10 */
	public static final int CIM_OTSTAT                  =  0x800;  /* HEX for Area 2 Group 11 */
	public static final int CIM_OTDUMP                  = 0x1000;  /* HEX for Area 2 Group 12 */
	/**
	 * This is Area 2 Group 13.
	 */
	public static final int CIM_INDQUELEN              = 0x2000; 
	
	/** Capture Config for CIM components... */
    public static final String CAPTURE_CIM_CONFIG = "tpcmon.capture.config.cim";
	
	/* Capture Group for Indications Subsystem... */
	public static final int ISTR_JE_JOBCOUNT     =   0x01;  /* HEX for Area 3 Group 0 (1)    */
	/**
	 * Values above group 9 continue doubling; ISTR_TP_DELETIONS at 0x10000 is group 16, the
	 * highest bit used in any area.
	 */
	public static final int ISTR_SU_JOBCOUNT     =   0x02;  /* HEX for Area 3 Group 1 (2)    */
	public static final int ISTR_RM_JOBCOUNT     =   0x04;  /* HEX for Area 3 Group 2 (4)    */
	public static final int ISTR_SNMPRATE        =   0x08;  /* HEX for Area 3 Group 3 (8)    */
	public static final int ISTR_SNMPCOUNT       =   0x10;  /* HEX for Area 3 Group 4 (16)   */
	public static final int ISTR_SNMPDROPRATE    =   0x20;  /* HEX for Area 3 Group 5 (32)   */
	public static final int ISTR_SNMPDROPCOUNT   =   0x40;  /* HEX for Area 3 Group 6 (64)   */
	public static final int ISTR_AVGJOBTIME      =   0x80;  /* HEX for Area 3 Group 7 (128)  */
	public static final int ISTR_JOBSTATUS       =  0x100;  /* HEX for Area 3 Group 8 (256)  */
	public static final int ISTR_QUEUE_LENGTH  =  0x200;  /* HEX for Area 3 Group 9 (512)  */
	/**
	 * Groups 10 through 16 of area 3 follow.
	 */
	public static final int ISTR_ACT_COUNT     =  0x400; 
	public static final int ISTR_ACT_RATE      =  0x800; 
	public static final int ISTR_ACT_SUM       = 0x1000; 
	public static final int ISTR_TP_IDLE_COUNT   = 0x2000;
	public static final int ISTR_TP_ACTIVE_COUNT = 0x4000;
	public static final int ISTR_TP_CREATIONS    = 0x8000;
	public static final int ISTR_TP_DELETIONS  = 0x10000;
	
	/** Capture Config for Indications Subsystem... */
    public static final String CAPTURE_ISTR_CONFIG = "tpcmon.capture.config.istr";

	/** Capture Group for Threads & Connections... */
	public static final int THRD_THREADCOUNT      =   0x01;  /* HEX for Area 4 Group 0 */
	/**
	 * Only three groups exist for area 4, so a mask of 0x07 selects all of them.
	 */
	public static final int THRD_LEASECOUNT        =   0x02;  /* HEX for Area 4 Group 1 */
	public static final int THRD_ZOMBIECOUNT        =   0x04;  /* HEX for Area 4 Group 2 */
	
	/** Capture Config for Threads & Connections... */
    public static final String CAPTURE_THRD_CONFIG = "tpcmon.capture.config.thrd";

	/** Capture Group for Probe Manager... */
	public static final int PM_ACTIVECOUNT        =   0x01;  /* HEX for Area 5 Group 0 */	
	/**
	 * Area 5 has two groups; 0x03 selects both.
	 */
	public static final int PM_COLL_LIST        =   0x02;  /* HEX for Area 5 Group 1 */
	
	/** Capture Config for Probe Manager... */
    public static final String CAPTURE_PM_CONFIG = "tpcmon.capture.config.pm";

	/** Capture Config for Dynamic threads... */
    public static final String CAPTURE_DYN_CONFIG = "tpcmon.capture.config.dyn";

	
}
