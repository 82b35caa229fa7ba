/*
 * Holds the shared constants for working with native agents: communication-type and job-type
 * flags, request codes for the agent protocol, language bitmasks, directory and file names, and
 * TLS key store settings. Three static helpers classify a communication type by its numeric value:
 * any positive value is a native agent, exactly DAEMON is socket-based, and every other positive
 * value counts as RXA-based. The key store and password stash paths are built once, when the class
 * loads, by joining directory constants with the platform file separator. Everything is static,
 * and the class keeps no state.
 */
package com.ibm.tpc.sra.client;

import java.io.File;

/**
 *
 * Constants for native agent API
 * 
 */

public class SRAConstants
{
	/**
	 * The following definitions are for comm and job types
	 */
	// comm types
	public final static short SERIALIZE         = 0x0000;   // not a native agent
	/**
	 * Each communication type is a single distinct bit, so the values could be tested with a
	 * bitwise AND, but the helper methods below compare the whole value instead.
	 */
	public final static short DAEMON            = 0x0001;   // native agent using plain java sockets
	public final static short RXA_ALL           = 0x0002;   // native agent using RXA
	public final static short RXA_WINDOWS       = 0x0004;   // windows native agent using RXA
	public final static short RXA_SSH           = 0x0008;   // native agent using RXA SSH
	public final static short RXA_REXEC         = 0x0010;   // native agent using RXA REXEC
	public final static short RXA_RSH           = 0x0020;   // native agent using RXA RSH
	// job types
	public final static int PROBE               = 0x0001;
	/**
	 * Job types are single bits as well, so they can be combined: PROBE | SCAN gives 0x0003.
	 */
	public final static int SCAN                = 0x0002;
	public final static int DB_SCAN             = 0x0004;
	public final static int TSMDRIVER           = 0x0008;
	
	// file types
	public final static int OUTPUT              = 0;
	/**
	 * File types are plain sequential indexes from 0 to 4, not bits, so they cannot be combined
	 * into a mask.
	 */
	public final static int INPUT               = 1;
	public final static int PACKAGE             = 2;
	public final static int EXECUTABLE          = 3;
	public final static int LOG                 = 4;
	
	// native agent constants
	public final static String PROBE_JOB_NAME                   = "probe";
	/**
	 * Case differs between entries, such as "probe" and "FabricProbe", so each name must be used
	 * exactly as spelled.
	 */
	public final static String SCAN_JOB_NAME                    = "scan";
	public final static String FABRIC_PROBE_JOB_NAME            = "FabricProbe";
	public final static String FABRIC_DISCOVERY_JOB_NAME        = "FabricDiscovery";
	public final static String PROBE_NAS_JOB_NAME               = "naprobe";
	public final static String NETAPP_QUOTA_IMPORT_JOB_NAME     = "netapp_quota";
	public final static String NETAPP_RESOLVE_IDS_JOB_NAME      = "netapp_resolveids";
	public final static String TSMDRIVER_JOB_NAME               = "backup";
	public final static String DISCOVERY_JOB_NAME               = "discovery";
	public final static String DOMAIN_JOB_NAME                  = "domain";
	public final static String NETWARE_JOB_NAME                 = "netware";
	
	/**
	 *  Integer used to represent disabled trace for a native agent job.
	 */
	public final static int TRACE_DISABLED = -1;
	/**
	 *  Integer used to represent minimum trace (default) for a native agent job.
	 */
	public final static int TRACE_TRACE_MIN = 0;
	/**
	 *  Integer used to represent mid-level trace for a native agent job.
	 */
	public final static int TRACE_TRACE_MID = 1;
	/**
	 *  Integer used to represent maximum trace for a native agent job.
	 */
	public final static int TRACE_TRACE_MAX = 2;
	
	/**
	 * Indexed by the trace level: TRACE_TRACE_MIN 0 gives "MIN", and TRACE_TRACE_MAX 2 gives
	 * "MAX". TRACE_DISABLED is -1 and has no entry, so indexing with it throws
	 * ArrayIndexOutOfBoundsException, and disabled trace must be checked before this array is
	 * used.
	 */
	public final static String[] strTraceLevel =  { "MIN", "MID", "MAX" };
	
	// use by java for native agent
	
	/**
	 * Request from the agent support protocol version 1 (i.e. binary executable packages)
	 */
	public static final byte PROTOCOL1 =1;
	
	/**
	 * Request from the agent support protocol version 2 (i.e. XML packages)
	 */
	public static final byte PROTOCOL2 =2;
	
	public static final short VERSION =3;
	
	/**
	 * NATIVE_AGENT_REQUEST_TYPE and RUN_PROBE share the value 1 but belong to different sets. The
	 * request codes that follow run from 1 to 33 with no gaps and no repeats, so a new request
	 * code needs the next unused value.
	 */
	public static final byte NATIVE_AGENT_REQUEST_TYPE = 1;
	public static final byte RUN_PROBE = 1;
	public static final byte STOP_AGENT = 2;
	public static final byte UNINSTALL_AGENT = 3;
	/**
	 * Job Status from the agent support protocol version 1 (i.e. binary executable packages)
	 */
	public static final byte GET_JOB_STATUS = 4;
	/**
	 * RESTART_AGENT continues the sequence directly after GET_JOB_STATUS.
	 */
	public static final byte RESTART_AGENT = 5;
	
	///// file transfer
	public static final byte GET_FILE = 6;
	/**
	 * The file-transfer request codes take the contiguous values 6 to 10.
	 */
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
	public static final byte GET_BINARY_FILE = 19;
	public static final byte EXEC = 20;
	public static final byte RUN_DBMONITOR = 21;
	public static final byte RUN_SCAN = 22;
	public static final byte RUN_FABRICPROBE = 23;
	public static final byte RUN_TSM = 24;
	public static final byte RUN_NA_IMPORT_QUOTA = 25;
	public static final byte RUN_NA_RESOLVE_ID = 26;
	public static final byte RUN_DISCOVERY = 27;
	public static final byte RUN_MULTIPATH = 28;
	
	/**
	 * The NLS file codes continue the same sequence, so inserting a value earlier in the list
	 * would shift nothing here, but reusing a value would make two requests indistinguishable.
	 */
	public static final byte GETNLS_FILE = 29;
	public static final byte PUTNLS_FILE = 30; 

	public static final byte GET_TIME = 31; 
	public static final byte GET_GUID = 32; // get the data server's GUID
	/**
	 * GETINSTALLLOC is the highest request code, 33, and every code fits well within the signed
	 * byte range of -128 to 127.
	 */
	public static final byte GETINSTALLLOC = 33;
	
	//Bitmask values for supported languages
	public static final int ENGLISH = 0x0000; 
	/**
	 * ENGLISH is 0, so it sets no bit and cannot be detected by masking: a mask of 0 means no
	 * other language is set. The other languages each take one bit, so GERMAN | FRENCH gives
	 * 0x000A.
	 */
	public static final int CZECH = 0x0001; 
	public static final int GERMAN = 0x0002; 
	public static final int SPANISH = 0x0004; 
	public static final int FRENCH = 0x0008; 
	public static final int ITALIAN = 0x0010; 
	public static final int JAPANESE = 0x0020; 
	public static final int KOREAN = 0x0040; 
	public static final int PORTUGUESE_BRAZIL = 0x0080; 
	public static final int RUSSIAN = 0x0100; 
	public static final int SLOVAK = 0x0200; 
	public static final int TURKISH = 0x0400; 
	public static final int CHINESE_TAIWAN = 0x0800; 
	public static final int CHINESE = 0x1000; 

	// file directories
	public static final String SERVER_NATIVE_AGENT_DIR = "sra";
	public static final String AGENT_UPGRADE_DIR = "upgrade";
	public static final String WINDOWS = "windows";
	public static final String AIX_POWER = "aix_power";
	public static final String LINUX_IX86 = "linux_ix86";
	public static final String LINUX_PPC = "linux_power";
	public static final String LINUX_S390 = "linux_s390";
	public static final String SOLARIS_SPARC = "solaris_sparc";
	public static final String HPUX_IA64 = "hp-ux_itanium";
	public static final String AGENT_DIR     = "agent";
	public static final String BIN_DIR       = "bin";
	public static final String DATA_DIR      = "output";
	public static final String DATA_INPUT_DIR  = "input";
	public static final String CERTS_DIR     = "certs";
	public static final String AGENT_INSTALL_SRC_DIR = "install";
	public static final String LOG_DIR       = "log";
	public static final String TOOLS_DIR     = "tools";
	public static final String REPORTS_DIR     = "reports";
	public static final String TEMP_REPORTS_DIR = "tmp_reports";
	public static final String SSH_CERTS_DIR = "ssh_certs";
	
	/**
	 * These file names are combined with the sra and certs directories into the full paths below.
	 */
	public static final String ServerKeyStore = "TPCDataServer.jks";
	public static final String ServerPasswordStash = "server.pwd";

	// Agent binaries
	public static final String AGENT_EXE         = "Agent";
	public static final String PROBE_EXE         = "Probe";
	public static final String SCAN_EXE          = "Scan";
	public static final String DOMAIN_EXE        = "Domain";
	public static final String DISCOVERY_EXE 	 = "Discovery";
	public static final String FABRICDISCOVERY_EXE 	 = "FabricDiscovery";
	public static final String ZONECONTROL_EXE 	 = "FabricZoneControl";
	public static final String DBMONITOR_EXE     = "DbMonitor";
	public static final String TSMDRIVER_EXE 	 = "TSMDriver";
	public static final String PATH_PLANNER_EXE 	 = "PathPlanner";
	/**
	 * The binary names carry no extension, and the Windows suffix is kept separately from them.
	 */
	public static final String WINDOWS_EXE_SUFFIX = ".exe";

	// Install related stuff
	public static final String PROBE_ZIP         = "probe.zip";
	public static final String SCAN_ZIP          = "scan.zip";
	public static final String AGENT_ZIP         = "agent.zip";
	public static final String GUID_ZIP          = "guid.zip";
	public static final String DOMAIN_ZIP        = "domain.zip";
	public static final String CERTS_ZIP         = "certs.zip";
	public static final String TSMDRIVER_ZIP     = "tsmdriver.zip";
	   
	public static final String PRE42_IP_SEPARATOR= ",";
	public static final String IP_SEPARATOR      = "_";
	public static final String DLL_ZIP           = "redist_x86.zip";
	   
	// return code returned when there is not enough space.
	public static final int RC_NOT_ENOUGH_SPACE = 168;

	public static final String NATIVE_AGENT_KEY_MANAGEMENT_ALGORITHM = "IbmX509";
	public static final String NATIVE_AGENT_KEYSTORE_TYPE = "JKS";
	/**
	 * Because File.separator is read at run time, this value is computed when the class
	 * initializes and is not a compile-time constant. It is a relative path:
	 * "sra/certs/TPCDataServer.jks" on Unix, or the same with backslashes on Windows.
	 */
	public static final String NATIVE_AGENT_KEYSTORE_PATH = SRAConstants.SERVER_NATIVE_AGENT_DIR+File.separator+SRAConstants.CERTS_DIR+File.separator+SRAConstants.ServerKeyStore;
	public static final String NATIVE_AGENT_COMM_PROTOCOL = "TLS";
	public static final String[] NATIVE_AGENT_SSL_CIPHER_SUITES = { "SSL_RSA_WITH_RC4_128_SHA" };
	/**
	 * Built the same way as the key store path, giving "sra/certs/server.pwd" on Unix.
	 */
	public static final String NATIVE_AGENT_PASSWORD_STASH_FILE_PATH = SRAConstants.SERVER_NATIVE_AGENT_DIR+File.separator+SRAConstants.CERTS_DIR+File.separator+SRAConstants.ServerPasswordStash;
	public static final String NATIVE_AGENT_KEY_PASS_IDENT = "keyPassword";
	public static final String NATIVE_AGENT_STORE_PASS_IDENT = "storePassword";

	public static final String NATIVE_AGENT_MESSAGE_FILE = "com.ibm.tpc.sra.resources.SRAMessages";
	
	/** SRA subdirectory */
	public static final String SRA_DIRECTORY = "sra";

	/** config context identifier */
	public static final String SRA_CONFIG_CONTEXT = "SRA";
	/**
	 * These are key names read under the SRA_CONFIG_CONTEXT identifier, not timeout values
	 * themselves.
	 */
	public static final String SRA_CONFIG_DEFAULT_TIMEOUT = "default_timeout";
	public static final String SRA_CONFIG_LONG_TIMEOUT = "long_timeout";
	public static final String SRA_CONFIG_NFS_TIMEOUT = "nfs_timeout";
	
	/**
	 * Any positive value counts as a native agent, so RXA_SSH (8) returns true. SERIALIZE (0) and
	 * any negative short return false, and the value is not checked against the defined flags.
	 */
	public static boolean isNativeAgent(short commType){
		if (commType > 0){
			return true;
		}
		else return false;
	}
	
	/**
	 * Matches only the exact value 1. A value that combines DAEMON with another bit, such as
	 * 0x0003, returns false.
	 */
	public static boolean isDaemonBasedNativeAgent(short commType){
		if (commType == 1){
			return true;
		}
		else return false;
	}
	
	/**
	 * Defined by exclusion: positive and not exactly 1. As a result, 0x0003 and undefined positive
	 * values such as 0x0040 both return true.
	 */
	public static boolean isRXABasedNativeAgent(short commType){
		if (isNativeAgent(commType)){
			if (!isDaemonBasedNativeAgent(commType))
				return true;
		}
		// Reached for zero, negative values and DAEMON itself.
		return false;
	}
	
	/**
	 * See the Access.get/setLoginCredential() methods for more info.
	 */
	public static final short USER_PW  = 0;
	/**
	 * See the Access.get/setLoginCredential() methods for more info.
	 */
	public static final short SSH_CERT = 1;
}
