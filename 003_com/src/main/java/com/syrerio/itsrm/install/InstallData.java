package com.syrerio.itsrm.install;

import com.syrerio.itsrm.Db.agent.sybase.SybaseDevice;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.license.KeyNode;
import com.syrerio.itsrm.logging.NativeLogManager;
import com.syrerio.itsrm.server.guireq.LicensedComputer;

import java.io.BufferedWriter;
import java.io.File;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Static holder for the state gathered across the installer panels; every field is shared
 * process-wide, so a value set by one panel is what later panels and steps read.
 */
public class InstallData {

   // Types of installation
   static boolean install = true;
   /**
    * Install-type flags; these are independent booleans, so nothing here keeps more than one of
    * them from being true at once.
    */
   static boolean forced = false;
   static boolean maint = false;
   static boolean backout = false;
   static boolean cancel = false; // unpacking of remote agent was cancelled

   // Component
   static byte component = 1;

   // Types of component to be installed
   final static byte SERVER = 1;       // the server and agent
   /**
    * Component codes are distinct powers of two, so they can also be OR-ed into a mask such as
    * installedComponents; component itself is compared against a single code with ==.
    */
   final static byte LOCAL_AGENT = 2;  // the agent only, using local repository
   final static byte REMOTE_AGENT = 4; // the agent only, using server's repository
   final static byte GUI = 8;          // the gui only
   final static byte DATABASE = 16;       // the database tables only

   // Previous installation of the Server, Agent, GUI
   static Installation installation = null;
   static AgentInstallation agentInstallation = null;
   static Installation GUIInstallation = null;
   /**
    * Bit mask built from the component codes above; 0x00 means no prior component was found.
    */
   static byte installedComponents = (byte)0x00;

   // Java executable
   static String javaExe = null;
   /**
    * Set when the installer supplies its own Java; InstallDirectory adds bytesPhysicalJava to the
    * space shown only while javaExe is still null.
    */
   static boolean weInstallJava = false;

   // License keys
   static String[] licenseKeys = new String[9];
   /**
    * Fixed at nine slots; an index of 9 or more throws ArrayIndexOutOfBoundsException.
    */
   static KeyNode licenseKeyNode = null;

   static LicensedComputer agentLicenses = new LicensedComputer();

   // Repository driver
   static String repositoryDriver = null;

   // Database URL
   static String repositoryURL = null;

   // properties for connecting to their database
   static Properties connectProperties = null;

   // The list of JDBC driver files
   static String[] jdbcDrivers = null;

   // The directory where database library files are located
   static String dbLibpath = null;

   // RepositoryConnection
   static RepositoryConnection repositoryConnection = null;

   // migRepositoryURL
   static String migRepositoryURL = null;

   // The list of JDBC driver files
   static String[] migJdbcDrivers = null;

   // Database driver classname (upgrade only)
   static String migRepositoryDriver = null;

   // properties for connecting to the old DB while upgrading
   static Properties migConnectProperties = null;

   // The location of the Cloudscape database (upgrade only)
   static String migDatabaseTablespace = "TivoliSRM";

   // The Cloudscape database user (upgrade only)
   static String migUser = "TivoliSRM";

   // The Cloudscape database password (upgrade only)
   static String migPasswd = null;

   /**
    * Has no initializer, so it reads as 0 until a migration path sets it.
    */
   static byte migRepoType; // One of RepositoryConnection.SC/DB2/ORA/DERBY/etc.

   // Migration from Derby connection
   static RepositoryConnection migRepoConnection = null;

   // Upgrade needs to run "runstats" and "reorg" on UDB tables?
   static boolean udbMigrate = false;

   // Upgrade needs to uncatalog the old SRM directory
   static boolean migActive = false;

   // The repository user (SC, CS)
    static String trellisoftUser = "TivoliSRM";

   // The password to the repository user (SC, CS)
    static String trellisoftPasswd = PasswordUtil.makeRandomPassword();

   // The UDB DBA userid
   static String udbDBAUser = null;

   // The UDB DBA user password
   static String udbDBAPswd = null;

   // The Oracle DBA userid
   static String orcDBAUser = null;

   // The Oracle DBA user password
   static String orcDBAPswd = null;

   // Where the TivoliSRM database is (SC, CS)
   static String databaseTablespace = "TivoliSRM";

   // The container path to the data file (UDB)
   static String dataFile = null;

   // The size (in megabytes) of the UDB datafile to be created
   static int dataFileSize = 100;

   // The size (in megabytes) of the UDB logfile to be created
   static int logFileSize = 20;

   // The list of different Sybase physical device names (Sybase)
   static SybaseDevice[] deviceArray = null;

   // The list of different Sybase physical device names (Sybase)
   static SybaseDevice[] selectedDeviceArray = null;

   // The path to the container in the TivoliSRM database (UDB)
   static String udbContainerClause = null;

   // The home directory for the user that upgrades the repository (UDB, Oracle)
   static String serverUser = null;

   // The path to the TivoliSRM database (UDB)
   static String udbPath = null;

   // The UDB instance name (UDB)
   static String udbInstance = null;

   // If the UDB TivoliSRM database has already been installed, then the
   // fields filled in from what was already there, saved here
   static FoundUDBDatabase udbDB = null;

   // Set when an existing UDB database from an old version is being used
   static boolean oldUDB = false;

   // The schema name of the TivoliSRM database
   static String udbSchema = null;

   // The path to the NORMAL tablespace container (UDB)
   static String normalFile = null;
   /**
    * Container sizes follow the same unit as dataFileSize and logFileSize (megabytes); the four
    * tablespaces default to 200 and the log to 20.
    */
   static int normalSize = 200;

   // The path to the KEY tablespace container (UDB)
   static String keyFile = null;
   static int keySize = 200;

   // The path to the BIG tablespace container (UDB)
   static String bigFile = null;
   static int bigSize = 200;

   // The path to the TEMP tablespace container (UDB)
   static String tempFile = null;
   static int tempSize = 200;

   // The path to the TRANSACTION LOG tablespace container (UDB)
   static String logFile = null;
   static int logSize = 20;

   // The name of the NORMAL tablespace (UDB)
   static String normalTableSpace = "TivoliTPC";

   // The name of the KEY tablespace (UDB)
   static String keyTableSpace = "TivoliTPC";

   // The name of the BIG tablespace (UDB)
   static String bigTableSpace = "TivoliTPC";

   // The name of the TEMP tablespace (UDB)
   static String tempTableSpace = "TivoliTPC";

   // The parameter for container path to the NORMAL tablespace to be created (UDB)
   static String udbNormalContainerClause = null;

   // The parameter for container path to the KEY tablespace to be created (UDB)
   static String udbKeyContainerClause = null;

   // The parameter for container path to the BIG tablespace to be created (UDB)
   static String udbBigContainerClause = null;

   // The parameter for container path to the TEMP tablespace to be created (UDB)
   static String udbTempContainerClause = null;

   // The TivoliTPC database user (UDB, Oracle)
    static String tpcUser = "TivoliTPC";

   // The password to the TivoliTPC database user (UDB, Oracle)
   static String tpcPassWord = PasswordUtil.makeRandomPassword();

   // If we should uninstall the server repository, then this is true
   static boolean uninstallRepository = false;

   // If we should run the utility to clean up orphaned repository objects from
   // this Cloudscape repository, then this is true; if it's an agent, we do it
   // remotely on the server
   static boolean runCleanup = false;

   // If we should run the utility to clean up orphaned repository objects from
   // the server repository from the GUI, then this is true (when it's BOTH GUI)
   static boolean runGuiCleanup = false;

   // If we should run the utility to clean up orphaned repository objects from
   // the server repository from the Agent, then this is true (when it's BOTH AGT)
   static boolean runAgentCleanup = false;

   // Log file name
   static String logFileName = null;

   // Local host name
   static String localHost = null;

   // Server host name
   static String serverHost = null;

   // Server subagent host name
   static String serverName = null;

   // Server port number
   static String serverPort = null;

   // Numeric form of serverPort
   static int numericServerPort = 0;

   // Agent port number
   static String agentPort = null;

   // Numeric form of agentPort
   static int numericAgentPort = 0;

   // The port the agent was previously activated on
   static String currentAgentPort;

   // Numeric form of currentAgentPort
   static int numericCurrentAgentPort;

   // Host alias for SSL
   static String agentHostAlias = null;

   // Endpoint manager host name
   static String endpointManagerHost = null;

   // Agent Endpoint bundle URL
   static String agentBundleUrl = null;

   /**
    * Plain int state code; 0 is the starting value before any bundle work.
    */
   static int agentBundleState = 0;

   // To indicate if the Endpoint is located.
   static boolean endpointDetected = false;

   // the log file for each agent that was installed
   static Hashtable agentLogFileLocations = null;

   // was the previous TPC agent installed here as a pre-TPC agent?
   static boolean preTPCAgent = false;

   // was the previous TPC agent installed here?
   static boolean agentInstalled = true;

   // The Deployer's proxy for interfacing with the Deployer subagent
   static DeployerServiceProxy srmDeployer = null;

   // The Deployer's proxy for interfacing with the Connector service
   static ConnectorServiceProxy srmConnector = null;

   // The Deployer's proxy for interfacing with the Controller subagent
   static ControllerServiceProxy CAController = null;

   // Indicates that this information is for a local Agent scan
   static boolean scanAgent = false;

   // Indicates that scripts should be run on the agent for an upgrade; typically this is true, but
   // if the user (via a message user entry) says we cannot push some scripts to run on agents,
   // then this should be set to false, along with scanAgent above (because we don't and won't scan
   // our agent)
   static boolean agentRunsSentScripts = true;

   // Indicates that it's a Windows component and that we should use the system
   // identity for Windows subagent privileges
   static boolean useSystemAccount = false;

  // Contains the admin group passed into the user data from the deployer
   static String adminGroup = null;

   // For Remote Agent installation, the user name and password for accessing
   // NAS filers remotely
   static String nasUserName = null;
   /**
    * Held in memory as plain strings for the life of the installer process.
    */
   static String nasPassword = null;

   // A list of SNMP community names, to be populated from either a set of
   // values used from last time, or from a set of default values
   static NameList snmpCommunities = null;

   // the directory where server zips are unpacked
   static String tmpInstallDirectory = null;

   // the directory where agent zips are unpacked
   static String tmpAgentInstallDirectory = null;

   // the directory where the server or agent software will be installed
   static String installDirectory = null;

   // The directory where the TPC Agent is installed
   static String agentInstallDirectory = null;

   // The service name and installdir for the Endpoint
   static String endpointServiceName = null;
   /**
    * InstallDirectory logs endpointInstallDirectory, not agentInstallDirectory, once a local-agent
    * directory is accepted.
    */
   static String endpointInstallDirectory = null;

   // the version of the Endpoint
   static String endpointVersion=null;

   // the disk space required for various components
   static long bytesPhysicalServer = 0;
   /**
    * Physical and logical byte counts per component; InstallDirectory sums only the physical ones
    * when working out the space needed.
    */
   static long bytesLogicalServer = 0;
   static long bytesPhysicalAgent = 0;
   static long bytesLogicalAgent = 0;
   static long bytesPhysicalGui = 0;
   static long bytesLogicalGui = 0;
   static long bytesPhysicalSnmp = 0;
   static long bytesLogicalSnmp = 0;
   static long bytesPhysicalJava = 0;
   static long bytesLogicalJava = 0;
   static long bytesPhysicalCloudscape = 0;
   static long bytesLogicalCloudscape = 0;
   static long bytesPhysicalInstall = 0;
   static long bytesLogicalInstall = 0;
   static long bytesPhysicalMnt = 0;
   static long bytesLogicalMnt = 0;
   static long bytesLogicalCert = 0;
   static long bytesPhysicalCert = 0;
   static long bytesPhysicalScripts = 0;
   static long bytesLogicalScripts = 0;
   static long bytesPhysicalService = 0;
   static long bytesLogicalService = 0;
   static long bytesPhysicalReadme = 0;
   static long bytesLogicalReadme = 0;
   static long bytesPhysicalCLI = 0;
   static long bytesLogicalCLI = 0;
   static long bytesPhysicalEndpoint = 0;
   static long bytesLogicalEndpoint = 0;
   static long bytesPhysicalUpgrade = 0;
   static long bytesLogicalUpgrade = 0;
   static long bytesPhysicalNativeAgents = 0;
   static long bytesLogicalNativeAgents = 0;

   // Copy the uninstaller to the install directory
   static boolean copyUninstaller = false;

   // Gui installation
   static boolean guidInstall = false;

   // Skip pkgadd
   static boolean skipPkgadd = false;

   // Skip pkgrm
   static boolean skipPkgrm = false;

   // The previous agent version found is an "obfuscated" agent
   static boolean agentObfuscated = false;

   // The previous server version found is an "obfuscated" server
   static boolean serverObfuscated = false;

   // Whether agent upgrades should be scheduled
   static boolean scheduleUpgrades = false;

   // Clean up any existing files
   static boolean cleanupFiles = false;

   // Allows a downgraded obfuscated agent to be upgraded from a downgraded obfuscated server
   // (both must be at the same level)
   static boolean upgradeOverride = false;

   // The tracer is used only to trace mainly the routines
   static NativeLogManager installTracer = new NativeLogManager();
   // Indicates that we are tracing the installation
   static boolean doTracing = false;

   // Cancel button has been implemented
   static boolean cancelButton = true;

   // TPC Domains have been found from panel
   static boolean domainFound = false;

   // The paths to the zipped packages
   public final static int ZIP_SOLARIS = 0;
   /**
    * These constants are indexes into zipFiles, and ZIP_MAX_SIZE sizes the array; a new platform
    * needs a new index below ZIP_MAX_SIZE and a higher ZIP_MAX_SIZE.
    */
   public final static int ZIP_WINDOWS = 1;
   public final static int ZIP_HPUX = 2;
   public final static int ZIP_LINUX_S390 = 3;
   public final static int ZIP_LINUX_I386 = 4;
   public final static int ZIP_LINUX_POWER = 5; // pSeries
   public final static int ZIP_AIX = 6;
   public final static int ZIP_MAX_SIZE = 7;
   /**
    * Slots stay null until a package path is found, so readers must allow for null entries.
    */
   public static File[] zipFiles = new File[ZIP_MAX_SIZE];

   // The keys for obtaining passed in values that determines if we will use SSH
   // or RSH for remote installations
   public static String SSH_KEY = "SSH";
   /**
    * Lookup keys for passed-in values; they are not final, so any code can reassign them.
    */
   public static String RSH_KEY = "RSH";

   // The well known port numbers in the services file for these protocols; they
   // contain -1 values when these keys are not specified in the services file
   public static int SSH_PORT = -1;
   /**
    * -1 means the protocol has no entry in the services file; any value of 0 or more is a real
    * port.
    */
   public static int RSH_PORT = -1;

   // If this is a silent installation
   public static boolean silent = false;

   // If this is a silent GUI installation
   public static boolean silentGUI = false;

   // if this is a silent AGT installation
   public static boolean silentAGT = false;

   // Endpoint manager ip or host name
   // For endpoint
   static String epMgrName = null;

   // Endpoint administrator username for installing software
   static String epMgrUsername = null;

   // Endpoint administrator password for installing software
   static String epMgrPswd = null;

   // Endpoint manager qualification port
   static String epMgrPort = null;

   // Endpoint manager ep_id
   static String epMgrID = null;

   // Endpoint manager qualification port in numeric form
   static int epMgrPortNum = 0;

   // Endpoint password
   static String epPswd = null;

   // Endpoint public current listening port
   static String epPublicPort = null;

   // Endpoint public port in numeric form
   static int epPublicPortNum = 0;

   // If set to true, the installer will not remove the zipped package and the current
   // keys under %TEMP% directory to indicate that we are a suite installer
   static boolean isSuiteInstaller = false;

   // Force a CA uninstall
   static boolean forceCAUninstall = false;

   // If set to true, installer will download trusted certs if the
   // local AMTrustStore does not exist
   static boolean downloadAMTrust = false;

   // If set to true, server agent-maintenance installer will both install and
   // configure CA. User MUST provide cert location and server user/password
   // Otherwise, if set to false and cert location is specified, only certs
   // will be copied
   static boolean silentAgtMaint = false;

   // Cert location relative to Agent installation directory. If not specified,
   // defaults to "cert".
   static String caCertLocation = "cert";

   // server CA subagent service user ID/Password
   static String caSrvUserID = "";
   /**
    * Empty string, not null, marks that no CA service credentials were supplied.
    */
   static String caSrvPasswd = "";

   // Full path of parent directory where CA was originally
   // installed previously. This is used by uninstaller to attempt
   // an auto-backout -- only works for single CA configs.
   static  String caParentDirectory = null;

   // Set to true if a forced remote install is to be performed
   static boolean isForcedRemoteInstall = false;
   /**
    * Only meaningful when isForcedRemoteInstall is set.
    */
   static String serverNameForRemote = null;
   static String serverPortForRemote =null;

   // Base install location for TPC.
   static String TPCinstallLocation = null;
   // Location of the log for the install process
    final static String INSTALL_LOG_SUBDIR = File.separator +
    		"log" + File.separator + "subagents" + File.separator +
    		"TPC" + File.separator + "Data" + File.separator + "install";
    // Names of the log files created in the INSTALL_LOG_SUBDIR directory
    final static String INSTALL_LOG_NAME = "dataAgentInstall.log";
    /**
     * Both names resolve under INSTALL_LOG_SUBDIR, which starts with a separator and so has to be
     * joined onto a base directory, not used as a path by itself.
     */
    final static String UNINSTALL_LOG_NAME = "dataAgentUnInstall.log";
    // Name of the directory containing the install logs
    static String installLogDir = null;
    // Port used for IPC for the NativeLogManager
    static int listenerPort = 0;

    /**
     * Credentials for the installed service, held as plain strings.
     */
    static String serviceUser = null;
    static String servicePW = null;

	/**
	 * Starts as null; writers must check for null before writing, and whoever opens it is the one
	 * to close it.
	 */
	static BufferedWriter statusFile = null;

	static String networkName = null;

	/**
	 * Starts as "YES".
	 */
	static String amRegistered = "YES";

    // Location of the native agent uninstallation list
	static String nativeAgentLocation = null;

	// Set to true if the Native Agent is running as a daemon
	static boolean nativeAgentDaemon = false;

	// Server name for an uninstall
	static String uninstallServerName = null;
	/**
	 * Used together with uninstallServerName when an uninstall reaches the server.
	 */
	static String uninstallServerIP = null;

	static boolean daemonShutDown = false;

	/**
	 * Returns the shared array itself, so changes made by a caller are visible to every other
	 * reader.
	 */
	public static String[] getJdbcDrivers() {
		return jdbcDrivers;
	}

	/**
	 * Stores the caller's array reference as given; InstallDirectory replaces it with a
	 * one-element array when the driver class name starts with "com.inet".
	 */
	public static void setJdbcDrivers(String[] jdbcDrivers) {
		InstallData.jdbcDrivers = jdbcDrivers;
	}
	public static String getRepositoryDriver() {
		return repositoryDriver;
	}

	public static void setRepositoryDriver(String repositoryDriver) {
		InstallData.repositoryDriver = repositoryDriver;
	}

	public static String getRepositoryURL() {
		return repositoryURL;
	}

	public static void setRepositoryURL(String repositoryURL) {
		InstallData.repositoryURL = repositoryURL;
	}

	public static Properties getConnectProperties() {
		return connectProperties;
	}

	public static void setConnectProperties(Properties connectProperties) {
		InstallData.connectProperties = connectProperties;
	}



}
