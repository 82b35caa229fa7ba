/*
 * Gathers the shared constants for talking to native agents: communication-type codes and three
 * static helpers that classify them, job kinds and names, trace levels, request codes, language
 * flags, platform and directory names, executable and zip names, and the SSL keystore, password
 * stash and cipher settings. Every member is static, so the class holds no instance state. The
 * keystore and stash paths are assembled from other constants in this class.
 */
package com.ibm.srm.dc.common.sra.client;

import java.io.File;

public class SRAConstants {
	/**
	 * Any positive comm type counts as a native agent, so SERIALIZE (0) and negative values do
	 * not, while DAEMON (1) and every RXA value do; a combined value such as RXA_SSH | RXA_WINDOWS
	 * = 12 also passes.
	 */
	public static boolean isNativeAgent(short commType) {
		return commType > 0;
	}
	
	/**
	 * Exact match only, so a value that combines DAEMON with another flag, such as 1 | 8 = 9, is
	 * not treated as daemon based.
	 */
	public static boolean isDaemonBasedNativeAgent(short commType) {
		return commType == DAEMON;
	}
	
	/**
	 * Positive and not exactly DAEMON: RXA_SSH (8), and also 9, give true, while DAEMON (1) and
	 * SERIALIZE (0) give false.
	 */
	public static boolean isRXABasedNativeAgent(short commType) {
		return isNativeAgent(commType) && !isDaemonBasedNativeAgent(commType);
	}
	
	/**
	 * SERIALIZE and DAEMON are 0 and 1, and the RXA values from 2 to 32 are distinct powers of
	 * two, so they can be OR-ed without colliding; the helpers above rely only on the 0, 1 and
	 * positive boundaries.
	 */
	public static final short SERIALIZE = 0;
	public static final short DAEMON = 1;
	public static final short RXA_ALL = 2;
	public static final short RXA_WINDOWS = 4;
    public static final short RXA_SSH = 8;
    public static final short RXA_REXEC = 16;
    public static final short RXA_RSH = 32;
	
	/**
	 * Job kinds are powers of two from 1 to 8, so several fit in one int mask, e.g. PROBE | SCAN =
	 * 3.
	 */
	public static final int PROBE = 1;
	public static final int SCAN = 2;
	public static final int DB_SCAN = 4;
	public static final int TSMDRIVER = 8;
	
	/**
	 * These file kinds are numbered 0 to 4 in sequence, unlike the flag sets, so they are single
	 * values and not masks.
	 */
	public static final int OUTPUT = 0;
    public static final int INPUT = 1;
    public static final int PACKAGE = 2;
    public static final int EXECUTABLE = 3;
    public static final int LOG = 4;

    public static final String PROBE_JOB_NAME = "probe";
    public static final String SCAN_JOB_NAME = "scan";
    public static final String FABRIC_PROBE_JOB_NAME = "FabricProbe";
    public static final String FABRIC_DISCOVERY_JOB_NAME = "FabricDiscovery";
    public static final String PROBE_NAS_JOB_NAME = "naprobe";
    public static final String NETAPP_QUOTA_IMPORT_JOB_NAME = "netapp_quota";
    public static final String NETAPP_RESOLVE_IDS_JOB_NAME = "netapp_resolveids";
    public static final String TSMDRIVER_JOB_NAME = "backup";
    public static final String DISCOVERY_JOB_NAME = "discovery";
    public static final String DOMAIN_JOB_NAME = "domain";
    public static final String NETWARE_JOB_NAME = "netware";
    public static final String MONITOR_JOB_NAME = "agentmonitor";
    
	/**
	 * Levels 0 to 2 double as indexes into strTraceLevel, e.g. TRACE_TRACE_MID (1) maps to "MID";
	 * TRACE_DISABLED (-1) has no entry and must be checked before indexing.
	 */
	public static final int TRACE_DISABLED = -1;
    public static final int TRACE_TRACE_MIN = 0;
    public static final int TRACE_TRACE_MID = 1;
    public static final int TRACE_TRACE_MAX = 2;
    
    /**
     * The order must match the level values above, because inserting a name would shift every
     * mapping.
     */
    public static final String strTraceLevel[] = { "MIN", "MID", "MAX" };
    
    public static final byte PROTOCOL1 = 1;
    public static final byte PROTOCOL2 = 2;
    
    public static final short VERSION = 3;

    /**
     * Request codes from RUN_PROBE to GETINSTALLLOC run 1 through 33 with no gaps or repeats; a
     * new code needs the next free value, and the byte type caps the codes at 127.
     */
    public static final byte NATIVE_AGENT_REQUEST_TYPE = 1;
    public static final byte RUN_PROBE = 1;
    public static final byte STOP_AGENT = 2;
    public static final byte UNINSTALL_AGENT = 3;
    public static final byte GET_JOB_STATUS = 4;
    public static final byte RESTART_AGENT = 5;
    public static final byte GET_FILE = 6;
    public static final byte COPY_FILE = 7;
    public static final byte DELETE_FILE = 8;
    public static final byte UNZIP_TARGET = 9;
    public static final byte ZIP_TARGET = 10;
    public static final byte RUN_PROGRAM = 11; 
    public static final byte UPGRADE_NA = 12;
    public static final byte GET_RUNNING_JOBS = 13; 
    public static final byte GET_VERSION = 14;
    public static final byte TEST_FILE = 15;
    public static final byte PING_AGENT = 16;
    public static final byte CREATE_DIR = 17;
    public static final byte DELETE_DIR = 18;
    public static final byte GET_BINARY_FILE = 19; // Fetch a file as binary data (no encoding)
    public static final byte EXEC = 20;
    public static final byte RUN_DBMONITOR = 21; 
    public static final byte RUN_SCAN = 22;
    public static final byte RUN_FABRICPROBE = 23;
    public static final byte RUN_TSM = 24;
    public static final byte RUN_NA_IMPORT_QUOTA = 25;
    public static final byte RUN_NA_RESOLVE_ID = 26;
    public static final byte RUN_DISCOVERY = 27;
    public static final byte RUN_MULTIPATH = 28;
    public static final byte GETNLS_FILE = 29;
    public static final byte PUTNLS_FILE = 30;
    public static final byte GET_TIME = 31;
    public static final byte GET_GUID = 32;
    public static final byte GETINSTALLLOC = 33;

    //language flags
    public static final int ENGLISH = 0;
	/**
	 * Flags from CZECH to CHINESE are the powers of two from 1 to 4096, so a set of languages fits
	 * in one int, e.g. GERMAN | FRENCH = 2 | 8 = 10; ENGLISH is 0 and cannot be detected as a bit.
	 */
	public static final int CZECH = 1;
	public static final int GERMAN = 2;
	public static final int SPANISH = 4;
	public static final int FRENCH = 8;
	public static final int ITALIAN = 16;
	public static final int JAPANESE = 32;
	public static final int KOREAN = 64;
	public static final int PORTUGUESE_BRAZIL = 128;
	public static final int RUSSIAN = 256;
	public static final int SLOVAK = 512;
	public static final int TURKISH = 1024;
	public static final int CHINESE_TAIWAN = 2048;
	public static final int CHINESE = 4096;
	
	/**
	 * These are bare relative directory names; SRA_DIRECTORY below holds the same "sra" value as a
	 * separate constant.
	 */
	public static final String SERVER_NATIVE_AGENT_DIR    = "sra";
	public static final String AGENT_UPGRADE_DIR = "upgrade";
	
	/**
	 * Lowercase platform tags; LINUX_PPC holds "linux_power" and HPUX_IA64 holds "hp-ux_itanium",
	 * so a field name does not always match its value.
	 */
	public static final String WINDOWS = "windows";
	public static final String AIX_POWER = "aix_power";
	public static final String LINUX_X64 = "linux_x64";
	public static final String LINUX_PPC = "linux_power";
	public static final String LINUX_S390= "linux_s390";
	public static final String SOLARIS_SPARC = "solaris_sparc";
	public static final String HPUX_IA64= "hp-ux_itanium";

	//NA and agent directories
	public static final String AGENT_DIR = "agent";
	public static final String BIN_DIR = "bin";
    public static final String DATA_DIR = "output";
    public static final String DATA_INPUT_DIR = "input";
    public static final String CERTS_DIR = "certs";
    public static final String AGENT_INSTALL_SRC_DIR = "install";
    public static final String LOG_DIR = "log";
    
    //win data source dirs
    public static final String TOOLS_DIR = "tools";
    public static final String REPORTS_DIR = "reports";
    public static final String TEMP_REPORTS_DIR = "tmp_reports";
    
    //SSH
    public static final String SSH_CERTS_DIR = "ssh_certs";
    //Keystore and pass stash
    public static final String ServerKeyStore = "TPCDataServer.jks";
    public static final String ServerPasswordStash = "server.pwd";
    
    //exes
    
    public static final String AGENT_EXE = "Agent";
	/**
	 * Executable base names carry no extension; WINDOWS_EXE_SUFFIX is kept apart, and appending it
	 * gives, e.g., "Probe.exe".
	 */
	public static final String PROBE_EXE = "Probe";
	public static final String SCAN_EXE = "Scan";
	public static final String DOMAIN_EXE = "Domain";
	public static final String DISCOVERY_EXE = "Discovery";
	public static final String FABRICDISCOVERY_EXE = "FabricDiscovery";
	public static final String ZONECONTROL_EXE = "FabricZoneControl";
	public static final String DBMONITOR_EXE = "DbMonitor";
    public static final String TSMDRIVER_EXE = "TSMDriver";
    public static final String PATH_PLANNER_EXE = "PathPlanner";
	public static final String WINDOWS_EXE_SUFFIX = ".exe";

	//zips
	public static final String PROBE_ZIP = "probe.zip";
	public static final String SCAN_ZIP = "scan.zip";
	public static final String AGENT_ZIP = "agent.zip";
	public static final String GUID_ZIP = "guid.zip";
	public static final String DOMAIN_ZIP = "domain.zip";
	public static final String CERTS_ZIP = "certs.zip";
	public static final String TSMDRIVER_ZIP = "tsmdriver.zip";
	//SW Prerequisite zips
	//zip containing the necessary run time dlls
	public static final String DLL_ZIP = "redist_x86.zip";
    
	// < R4.2
	public static final String PRE42_IP_SEPARATOR = ",";
	public static final String IP_SEPARATOR = "_";
 
	
	public static final int RC_NOT_ENOUGH_SPACE = 168;
	
	//Keystore settings
	 public static final String NATIVE_AGENT_KEYSTORE_TYPE = "JKS";
	 /**
	  * Computed when the class initializes, because File.separator is not a compile-time constant;
	  * the result has no leading directory, e.g. sra/certs/TPCDataServer.jks on Unix-like hosts or
	  * sra\certs\TPCDataServer.jks on Windows.
	  */
	 public static final String NATIVE_AGENT_KEYSTORE_PATH = 
		 SRAConstants.SERVER_NATIVE_AGENT_DIR +java.io.File.separator+ SRAConstants.CERTS_DIR+ java.io.File.separator + ServerKeyStore;
	 
	 public static final String NATIVE_AGENT_COMM_PROTOCOL = "SSL";
	 
	//add/remove/modify cipher here as needed
    public static final String[] NATIVE_AGENT_SSL_LEGACY_CIPHER_SUITES = {
    	"TLS_RSA_WITH_RC4_128_SHA",
        "SSL_RSA_WITH_RC4_128_SHA",
        "TLS_RSA_WITH_3DES_EDE_CBC_SHA",
        "TLS_RSA_WITH_AES_128_CBC_SHA256",
        "TLS_RSA_WITH_AES_128_GCM_SHA256",
	    "TLS_RSA_WITH_AES_128_CBC_SHA",
		"TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
		"TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
  		"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",

		"TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256",
     	"TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256"
    };
    
    
    /**
     * Same entries as the legacy list without its two RC4 suites, keeping
     * TLS_RSA_WITH_3DES_EDE_CBC_SHA first and the rest in the same order.
     */
    public static final String[] NATIVE_AGENT_3DES_SSL_CIPHER_SUITES = {
    	"TLS_RSA_WITH_3DES_EDE_CBC_SHA",
        "TLS_RSA_WITH_AES_128_CBC_SHA256",
        "TLS_RSA_WITH_AES_128_GCM_SHA256",
	    "TLS_RSA_WITH_AES_128_CBC_SHA",
		"TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
		"TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
  		"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",

		"TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256",
     	"TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256",
    };
    
    /**
     * The 3DES list without TLS_RSA_WITH_3DES_EDE_CBC_SHA, leaving only AES suites, so the three
     * arrays nest from widest to narrowest.
     */
    public static final String[] NATIVE_AGENT_SSL_CIPHER_SUITES = {
        "TLS_RSA_WITH_AES_128_CBC_SHA256",
        "TLS_RSA_WITH_AES_128_GCM_SHA256",
	    "TLS_RSA_WITH_AES_128_CBC_SHA",
		"TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
		"TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
  		"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",

		"TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256",
     	"TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256"
    };
	 /**
	  * Built the same way as the keystore path and in the same certs directory, so both files sit
	  * side by side under sra.
	  */
	 public static final String NATIVE_AGENT_PASSWORD_STASH_FILE_PATH = 
		 SRAConstants.SERVER_NATIVE_AGENT_DIR +java.io.File.separator+ SRAConstants.CERTS_DIR+ java.io.File.separator + ServerPasswordStash;
	 public static final String NATIVE_AGENT_KEY_PASS_IDENT = "keyPassword"; //key password identifier for the keystore
	 public static final String NATIVE_AGENT_STORE_PASS_IDENT = "storePassword"; //store password identifier for the keystore
	 public static final String NATIVE_AGENT_MESSAGE_FILE = "com.ibm.tpc.discovery.resources.JobLoggingTMS";
	 

	 /**
	  * Holds the same "sra" value as SERVER_NATIVE_AGENT_DIR, but changing one does not change the
	  * other.
	  */
	 public static final String SRA_DIRECTORY = "sra";
     public static final String SRA_CONFIG_CONTEXT = "SRA"; 
     public static final String SRA_CONFIG_DEFAULT_TIMEOUT = "default_timeout";
     public static final String SRA_CONFIG_LONG_TIMEOUT = "long_timeout";
     public static final String SRA_CONFIG_NFS_TIMEOUT = "nfs_timeout";
     
     /**
      * These two shorts, 0 and 1, overlap numerically with SERIALIZE and DAEMON, so a short alone
      * does not tell which set it belongs to.
      */
     public static final short USER_PW = 0;
     public static final short SSH_CERT = 1;
     
	
	
}
