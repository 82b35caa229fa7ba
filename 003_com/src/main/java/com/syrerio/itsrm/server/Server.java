/*
 * Runs the data server process: main calls start to bring up logging, configuration, the
 * repository connection and the server's registered identity, then checks the licence keys, then
 * calls serve to start agents, services, Router threads and the Listener. serve waits until the
 * Listener thread ends, and then calls shutdown, which ends the process with System.exit. Every
 * startup failure also goes through shutdown with a status code. That code is a multiple of 4 and
 * picks the log and email messages to send. The class keeps shared state in static fields, such as
 * the connection pool, server identity, settings and managers, and exposes it through static
 * getters. It also holds helpers that fill in Response status and messages, cache which product
 * codes are installed, and take the host and port out of the repository JDBC URL.
 */
package com.syrerio.itsrm.server;

import TrelliSoft.agent.a.c;

import com.ibm.log.PDLogger;
import com.ibm.tpc.authorization.operation.AuthorizationManager;
import com.ibm.tpc.common.helper.IpAddressHelper;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.ibm.tpc.rollup.SlaveServerMgmt;
import com.ibm.tpc.util.shutdown.ServerShutdownNotifier;
import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.backend.ServicePipe;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.common.Variables;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.identity.SingleInstance;
import com.syrerio.itsrm.identity.SuperUser;
import com.syrerio.itsrm.logging.CnvtsConvertersForDataServer;
import com.syrerio.itsrm.logging.NativeLogManager;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.logging.TraceLoggerFactory;
import com.syrerio.itsrm.repository.ConnectionPool;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TAlertEmail;
import com.syrerio.itsrm.repository.TConfigSettings;
import com.syrerio.itsrm.repository.TServer;
import com.syrerio.itsrm.request.Crypto;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.server.guireq.SmtpSettings;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.CurtailedWriter;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.middleware.data.TPCLUMInfo;
import com.syrerio.sanmgmt.middleware.data.TPCLUMInfoChecker;
import com.syrerio.srm.guid.GuidO;
import com.syrerio.srm.guid.GuidOFactory;
import com.syrerio.srm.guid.GuidStatusException;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

public class Server
{
   
  static final String copyright =
    "Licensed Materials - Property of IBM\n" +
   "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
    "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  static {
    // default preferIPv4Stack to false unless it was set explicitly
    if (System.getProperty("java.net.preferIPv4Stack") == null) {
      // Runs once when the class is initialised, before main, so any networking done later in
      // startup sees the property set.
      System.setProperty("java.net.preferIPv4Stack", "false");
    }

  }
  
  /**
   * Holds the value read from TPCLUMInfo, or -1 when that read throws SQLException. The four
   * *_LICENSED flags are derived from it by initLicense and stay false until initLicense has run.
   */
  public static int LICENSE_INFO;
  public static boolean SE_LICENSED;
  public static boolean DISK_LICENSED;
  public static boolean DATA_LICENSED;
  public static boolean TPC_LICENSED;

	private static final String LOG_DIR = "log";
	public static boolean enableTrace = true;

  /**
   * These managers are created when the class loads but are only set up later in serve through
   * their init methods. devMgr stays null until the end of start assigns it.
   */
  public static final ServiceManager serviceMgr = new ServiceManager();
  public static final AgentManager agentMgr = new AgentManager();
  public static DeviceServerManager devMgr;

  public static final String TEMP_DIR = "tmp" + File.separator;
  public static final String SRACERTFILE_DIR = "sracertfiles";
  protected static final ServiceQueue routerQueue = new ServiceQueue();
  protected static Properties repositoryProperties;
  protected static ConnectionPool connectionPool;
  protected static ServerThreadGroup serverThreadGroup;
  protected static PrintWriter logWriter;
  protected static TServer serverIdentity;
  protected static ServerSocket listenerSocket;
  protected static Lock connectionCountLock = new Lock();
  /**
   * Holds 0 while the server runs. shutdown raises it to 1 only if it is still 0, so a higher
   * value set elsewhere is kept. serve treats a value above 0 as an orderly stop once the Listener
   * ends, and 0 as a Listener failure.
   */
  protected static byte terminate = 0;
  protected static Thread thread = Thread.currentThread();
  protected static Date startTime = new Date();
  /**
   * Changed only through bumpConnectionCount, which holds connectionCountLock while updating it.
   */
  protected static int connectionCount = 0;
  /** true when the SCHEDULED_UPGRADES file exists in the working directory */
  public static boolean scheduledUpgrades = false;
  /** true when the DISABLE_TRACKER file exists in the working directory */
  protected static boolean disableTracker = false;
  /**
   * When non-null at shutdown, it causes a shutdown notification email. If it is an
   * OutOfMemoryError, an extra log message is also written.
   */
  protected static Throwable fatalError = null;
  public static boolean firstRunMasterImage = false;
  public static boolean ipv6Only = false;
  public static String serverIPs = null;

	public static ServerShutdownNotifier serverShutdownNotifier = 
		new ServerShutdownNotifier(); 

  protected static String name;
  protected static String hostAlias;
  protected static String repositoryDriver;
  protected static String repositoryURL;
  protected static HardwareID hardwareID;
  /**
   * These defaults are overwritten in start by the values from ConfigParser. messagesPerLog and
   * logsKept still apply to the first log writer, because start opens the log before the
   * configuration is parsed.
   */
  protected static int connectionPoolSize = 5;
  protected static int listenerPort = 3123;
  protected static int agentErrorLimit = 0;
  protected static int messagesPerLog = 1000000;
  protected static int logsKept = 5;
  protected static short maxConnections = 200;
  protected static short routerThreads = 1;
  protected static short serviceThreads = 2;
  protected static boolean isAmregistered = true;
  static String adminGroup = null;
  static int adminGID = 4;
  
  protected static boolean multipleMaintenance = false;
  static String dupCompInfo = "";
  /**
   * When the GUID read at startup equals this all-f value, start generates a new GUID, writes it,
   * and sets firstRunMasterImage.
   */
  static String GUID_FF = "ffffffffffffffffffffffffffffffff";
  
  protected static int instanceID;
  private static Thread listener;
	private static ConfigSettings settings;

  /**
   * Seeded with the time the class loaded. getUniqueTimestamp then only moves it forward.
   */
  private static long uniqueTimestamp = System.currentTimeMillis();
  static String homeDirectory;

  /**
   * With 60 attempts spaced 30000 ms apart, isRepositoryAvailable can block startup for up to
   * about 30 minutes before giving up.
   */
  private static final int CONNECTION_ATTEMPTS = 60;
  private static final int CONNECTION_RETRY_INTERVAL = 30000;
  private static final String SCHEDULED_UPGRADES = "SCHEDULED_UPGRADES";
  private static final String DISABLE_TRACKER = "DISABLE_TRACKER";
  public static final String COMPUTER_LOCK_TYPE = "Computer";
  /**
   * The shutdown status codes are multiples of 4 so that shutdown can map each code to an index
   * (code >> 2) - 1 in ERROR_MSGIDS and EMAIL_NOTIFICATION. For example, 8 maps to 1, 36 maps to
   * 8, and 56 maps to 13.
   */
  private static final int LOGFILE_ERROR = 8;
  private static final int CONFIGFILE_ERROR = 12;
  private static final int SERVICEMGR_ERROR = 16;
  private static final int LISTENER_ERROR = 20;
  private static final int AGENTMGR_ERROR = 24;
  private static final int REPOSITORY_ERROR = 28;
  public static final int REGISTRATION_ERROR = 32;  // shutdown with error
  private static final int CONFIG_ERROR = 36;
  private static final int LICENSEMGR_ERROR = 40;
  private static final int SERVER_DUP_ERROR = 44;
  private static final int AUTHORIZATION_ERROR = 48;
  private static final int NO_WORKING_DIRECTORY = 52;
  public static final int DB_CONNECTION_ERROR = 56;  // shutdown with error
  
  /**
   * Only index 13, which is DB_CONNECTION_ERROR, has an extra log message. In EMAIL_NOTIFICATION,
   * indexes 0, 1 and 10 have no email, so LOGFILE_ERROR (8) and SERVER_DUP_ERROR (44) send none.
   * DB_CONNECTION_ERROR gets its own email message ID, different from the rest.
   */
  private static final String [] ERROR_MSGIDS =
    { null, null, null, null, null, null, null, null, null, null, null, null,
    null, "SRV0177E" };

  // used for Alerter.shutdownNotification
  private static final String [] EMAIL_NOTIFICATION = {
  		null,
  		null,
  		"SRV0181M",
  		"SRV0181M",
  		"SRV0181M",
  		"SRV0181M",
  		"SRV0181M",
  		"SRV0181M",
  		"SRV0181M",
  		"SRV0181M",
  		null,
  		"SRV0181M",
  		"SRV0181M",
  		"SRV0182M"
  };

  /**
   * Caches one entry for each product code 0 to 9: 0 means not yet checked, 1 means installed, and
   * -1 means not installed. PRODUCT_VRM_CLASSES is indexed by the same codes. Its entry 0 is null
   * because isInstalled returns true for code 0 before looking at the table. Codes 1 and 5 name
   * the same class.
   */
  private static byte [] installedProducts = new byte[10];

  public static GuidO guidO = null;


/* Change the following if any product codes are added to RequestCode.java */
  static final String [] PRODUCT_VRM_CLASSES = {
    null,
    "com.syrerio.itsrm.server.VRMforOS",
    "com.syrerio.itsrm.Db.server.svp.VRMforOracle",
    "com.syrerio.itsrm.ChargeBack.server.svp.VRMforChargeBack",
    "com.syrerio.itsrm.Nas.server.VRMforNas",
    "com.syrerio.itsrm.server.VRMforOS",
    "com.syrerio.itsrm.Db.server.svp.VRMforSqlserver",
    "com.syrerio.itsrm.Db.server.svp.VRMforSybase",
    "com.syrerio.itsrm.Db.server.svp.VRMforUdb",
    "com.syrerio.itsrm.San.server.svp.VRMforSym"
  };
  
  /**
   * main calls getKeys between start and serve. isInstalled reads LicenseManager.keyArray to
   * decide whether a product code has a key.
   */
  public static final LicenseManager licenseMgr = new LicenseManager();
  
  
  /**
   * Called from start only after isRepositoryAvailable succeeds. If the licence read fails, the
   * failure is only traced and the flags are derived from -1.
   */
  public static void initLicense() {

  	int licenseInfo = -1;
  	try {
  		licenseInfo = TPCLUMInfo.getTPCLumInfo().getLicenseInfo();
  	} catch (SQLException e) {
  		if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(1, "licenseInfo", "<static init>", "unable to obtain license info");
				TraceLogger.exception(Server.class.getName(), "<static init>", e);
  		}
  	}
    LICENSE_INFO = licenseInfo;
    SE_LICENSED = TPCLUMInfoChecker.isProductLicensed(LICENSE_INFO, TPCLUMInfoChecker.TPCSEBM);
    DISK_LICENSED = TPCLUMInfoChecker.isProductLicensed(LICENSE_INFO, TPCLUMInfoChecker.TPCDISKBM);
    DATA_LICENSED = TPCLUMInfoChecker.isProductLicensed(LICENSE_INFO, TPCLUMInfoChecker.TPCDATABM);
    TPC_LICENSED = TPCLUMInfoChecker.isProductLicensed(LICENSE_INFO, TPCLUMInfoChecker.TPCBM);

  }

  /**
   * shutdown always ends in System.exit, so a failed licence check never reaches serve.
   */
  public static void main(String[] args) throws Exception {
    Service [] services = start(args);
    if (!licenseMgr.getKeys()) {
      shutdown(LICENSEMGR_ERROR);
    }
    serve(services);
  }

  /**
   * The start up to the licence keys: the log, the settings, the repository, the server's
   * registration and IDs. Returns the services that server.config names.
   */
  static Service [] start(String[] args) throws Exception {
    Variables.whoAmI = 1;
    System.setProperty("tpc.environment","Data Server");
    try {
      // The log is opened first so that every later failure can be written to it. Passing true
      // redirects System.out and System.err into the log. If opening fails,
      // shutdown(LOGFILE_ERROR) runs, and because EMAIL_NOTIFICATION has no entry for that code,
      // logWriter is never cast there.
      logWriter = initMessageLog((short) 1,true);
    }
    catch (Exception e) {
      MessageLog.logException("SRV0001E", e, getLogFileName((short) 1));
      shutdown(LOGFILE_ERROR);
    }
    
    // Without a working directory, the process exits at once with NO_WORKING_DIRECTORY and skips
    // the shutdown sequence.
    homeDirectory = System.getProperty("user.dir");
    if (homeDirectory == null) {
      MessageLog.logMessage("GEN0041E","user.dir");
      System.exit(NO_WORKING_DIRECTORY);
    }
    System.setProperty("data.baseDir", homeDirectory);
    try {
    	// Fills settings early with only the stored SMTP part. serve later replaces the whole
    	// object with fetchSettings. A GeneralException leaves settings null.
    	SmtpSettings smtpSettings = TConfigSettings.getSmtpSettings();
    	if(smtpSettings != null) {
      	settings = new ConfigSettings();
      	settings.csSmtp = smtpSettings;
    	}
    } catch(GeneralException ge) {
    	// no stored SMTP settings; ignored
    }

    /*
     * If the config files directory changes, the following filePath needs to be
     * changed as well.
     */
    String serverTraceConfig = homeDirectory + File.separator +"config"+ File.separator + "ServerTraceLog.config";
    String traceFile = LOG_DIR + File.separator + "ServerTrace.log";
    String auditFile = LOG_DIR + File.separator + "AuditTrace.log";
    // The trace configuration path is absolute, under the home directory. The trace and audit
    // files are relative to the working directory, under the log directory.
    TraceLoggerFactory.initializeTraceLogger(serverTraceConfig, traceFile, auditFile);
    TSThread.setServiceID((short) 1);
    TraceLoggerFactory.startLogger("tpcd.logger.trace.Server",
        (short) 1);
    TraceLoggerFactory.startLogger("tpcd.logger.audit",
        (short) 10);
    CnvtsConvertersForDataServer.loadConverters();

    try {
        NativeLogManager.initServerTraceLogger();
    } catch (LocalizableException e) {
        e.print();
    }

    // Both native libraries must be loaded before MessageLog.initNative and before the native
    // initIDs is called near the end of start. A native method cannot run until its library is
    // loaded.
    System.loadLibrary("NativeSvcs");
    System.loadLibrary("TSRMsrv");
    MessageLog.initNative();

    // A failed check ends startup with AUTHORIZATION_ERROR (48), which maps to index 11 and so
    // sends a shutdown email.
    if (!SuperUser.check()) {
      shutdown(AUTHORIZATION_ERROR);
    }

    /* try to prevent more than one server from running at a time */

    try {
      String instanceFile = getInstanceFile();
      if (instanceFile != null) {

        try {
          // Removes the 8-character "INSTANCE" prefix and the 4-character ".DAT" suffix, so
          // INSTANCE2.DAT gives instanceID 2. If the middle part is not numeric, instanceID stays
          // 0.
          instanceID =
            Integer.parseInt(instanceFile.substring(8,instanceFile.length() - 4));
        }
        catch (NumberFormatException e) {
          /* ignore parsing error */
        }

        // A result other than 0 means another server instance holds the file. Only a positive
        // result is a process ID worth naming, so a negative one logs SRV0115E with empty process
        // details.
        int pid = SingleInstance.check(instanceFile,0);
        if (pid != 0) {
          String processInfo = "";
          if (pid > 0)
            processInfo = MessageLog.getMessageNoID("SRV0116E",String.valueOf(pid));
          MessageLog.logMessage("SRV0115E",processInfo);
          shutdown(SERVER_DUP_ERROR);
        }
      }
    }
    catch (LocalizableException e) {
      e.print();
      shutdown(SERVER_DUP_ERROR);
    }

    // Files left in the temp directory by an earlier run are deleted before it is created again.
    // mkdir simply returns false when the directory still exists.
    cleanupTempDir();
    new File(TEMP_DIR).mkdir();

    String configFile,passwordFile;
    // The first argument, if given, names a file inside the config directory; otherwise
    // server.config is used.
    if (args.length > 0)
      configFile = args[0];
    else
      configFile = "server.config";

    String maxHeapOrigValue = System.getProperty("MaxHeapChanged");
    if(maxHeapOrigValue != null) {
    	MessageLog.logMessage("SRV0939W", maxHeapOrigValue);
    }
    passwordFile = "config" + File.separator + "repository.config";

    MessageLog.logMessage("SRV0011I",configFile);
    SingleInstance.logPID();
    ConfigParser parser =
      new ConfigParser("config" + File.separator + configFile,passwordFile);
    // A null result means the configuration could not be parsed, and startup ends with
    // CONFIGFILE_ERROR.
    Service [] services = parser.parse();
    if (services == null)
      shutdown(CONFIGFILE_ERROR);
    // Copies every parsed value into the static fields, replacing the defaults declared above. The
    // later steps of start and serve read only these fields.
    name = parser.name;
    hostAlias = parser.hostAlias;
    repositoryDriver = parser.repositoryDriver;
    repositoryURL = parser.repositoryURL;
    hardwareID = parser.hardwareID;
    connectionPoolSize = parser.connectionPoolSize;
    listenerPort = parser.listenerPort;
    agentErrorLimit = parser.agentErrorLimit;
    messagesPerLog = parser.messagesPerLog;
    logsKept = parser.logsKept;
    maxConnections = parser.maxConnections;
    routerThreads = parser.routerThreads;
    serviceThreads = parser.serviceThreads;
    adminGroup = parser.adminGroup;
    repositoryProperties = parser.repositoryProperties;
    
    multipleMaintenance = parser.multipleMaintenance;
    dupCompInfo = parser.dupCompInfo;
    
    passwordFile = null;

    // The repository type must be set before the SQLUtil.isSybase, isCloudscape and isMSSQL checks
    // below, and before the connection pool is built.
    SQLUtil.setRepositoryType(repositoryDriver);
    if (SQLUtil.isSybase())
      repositoryProperties.put("charset","iso_1");

    ServicePipe.sendPort(listenerPort);

    parser = null;

    if (SQLUtil.isCloudscape()) {
      // These system properties are set before the connection pool is created, when SQLUtil
      // reports that repository type.
      System.setProperty("db2j.system.home",System.getProperty("user.dir",".") + File.separatorChar + "cloudscape");
      System.setProperty("db2j.storage.pageCacheSize","160");
      System.setProperty("db2j.language.spsCacheSize","50");
      System.setProperty("db2j.language.stalePlanCheckInterval","5");
    }

    // An SQLException is logged with the repository URL. Any other failure, such as a driver that
    // cannot be loaded, is logged with the driver name. Both end with REPOSITORY_ERROR.
    try {
      connectionPool = new ConnectionPool(repositoryDriver,repositoryURL,
                                           repositoryProperties,connectionPoolSize);
    }
    catch (SQLException e) {
      SQLUtil.logSQLException("SRV0048E",e,new Object[] {repositoryURL});
      shutdown(REPOSITORY_ERROR);
    }
    catch (Exception e)  {
      MessageLog.logException("SRV0047E",e,repositoryDriver);
      shutdown(REPOSITORY_ERROR);
    }
    
    GuidOFactory guidOFactory = null;
    
    try {
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, 
            Server.class.getName(), "main", 
            "Loading GUID library ...");
      // If the factory cannot be built, startup ends with SRV0900E. If reading the GUID fails,
      // startup ends with SRV0901E. Both use REGISTRATION_ERROR.
      guidOFactory = new GuidOFactory();
    } catch (GuidStatusException gsE) {
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, 
            Server.class.getName(), "main", 
            "Got GuidStatusException with status = " + gsE.getStatus() +
            " ... shutting down with REGISTRATION_ERROR");
      MessageLog.logMessage("SRV0900E");
      shutdown(REGISTRATION_ERROR);
    }
    
    try {
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, 
            Server.class.getName(), "main", "Reading GUID ...");
      guidO = guidOFactory.readGuid();
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, 
            Server.class.getName(), "main", 
            "Got GUID " + guidO.toString());
    } catch (GuidStatusException gsE) {
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, 
            Server.class.getName(), "main", 
            "Got GuidStatusException with status = " + gsE.getStatus() +
            " ... shutting down with REGISTRATION_ERROR");
      MessageLog.logMessage("SRV0901E");
      shutdown(REGISTRATION_ERROR);
    }
     
    try {
      // Class.forName runs the static initialisation of Crypto now, during startup, and not on its
      // first use. If the class is missing, the error is ignored.
      Class.forName(Crypto.class.getName());
    }
    catch (ClassNotFoundException cnfE) {
      // ignore this error
    }
    
    // A GeneralException thrown here, for a missing repository setting, is not caught, so it
    // leaves start and main.
    initDBHelper();
    // Blocks until the pool hands out a connection or the retry limit runs out.
    if (!isRepositoryAvailable()) {
    	shutdown(DB_CONNECTION_ERROR);
    }
    
    initLicense();
    
    // Uses the DBConnPoolDataSource that initDBHelper set up, so the two calls must stay in this
    // order.
    AuthorizationManager.init(DBConnPoolDataSource.getInstance(), new PDLogger(), new PDLogger(), false);
    
    try {
      String guid = (guidO != null) ? guidO.toNoDotString() : null;
      // A stored all-f GUID is replaced by a newly generated and saved GUID. If generating or
      // writing it fails, the error is ignored and the old value is kept.
      if (guid.equalsIgnoreCase(GUID_FF)) 
      {
	      try {
	        guidO = guidOFactory.generateGuid();
	        guidOFactory.writeGuid(guidO);
	        guid = (guidO != null) ? guidO.toNoDotString() : null; 
	        firstRunMasterImage = true;
	      } catch (GuidStatusException gsE) {
	        // ignore this error
	      }
      } 
      // The server identity combines the parsed host alias, port, name and hardware ID with the
      // GUID. The getters below read it, so they can only be used once this line has run.
      serverIdentity =
        new TServer(hostAlias,listenerPort,name,hardwareID,guid);
    } catch (GeneralException e) {
      shutdown(REGISTRATION_ERROR);
    }
    
    // Registration failure ends startup. broadcastLocation later checks the relocation flag on
    // this identity.
    if (!serverIdentity.registerServer()) {
      shutdown(REGISTRATION_ERROR);
    }
    
    if (SQLUtil.isMSSQL())
    {
    	// The connection is returned in finally even if handleMSSQL throws.
    	Connection dbc = getConnection();
    	try
    	{
    		SQLUtil.handleMSSQL(dbc);
    	}
    	finally
    	{
    		returnConnection(dbc);
    	}
    }
    
    Environment.getEnv(4);

    // initIDs is native and needs the libraries loaded earlier in start.
    initIDs();
    
devMgr = DeviceServerManager.getDeviceServerManager();
		
	SlaveServerMgmt.registerMaster();
    return services;
  }

  /** The start after the licence keys: agents, settings, services, the Router and the Listener. */
  static void serve(Service [] services) throws Exception {
    File file;
    ipv6Only = IpAddressHelper.isLocalHostIPv6Only();
    registerRMServer();

    // The two marker files are checked only here, at startup, so creating or removing them later
    // has no effect on the running server.
    file = new File(SCHEDULED_UPGRADES);
    scheduledUpgrades = file.exists();
    file = new File(DISABLE_TRACKER);
    disableTracker = file.exists();

    if (!agentMgr.init())
      shutdown(AGENTMGR_ERROR);

    // Passing false means agents are contacted only when the server identity reports that the
    // server has relocated.
    broadcastLocation(false);
    // The thread group must exist before the Alerter, Router and Listener threads are started in
    // it.
    serverThreadGroup = new ServerThreadGroup("Server");
    AgentUpgrader.distributeUpgrades(null,null);
		try
		{
			// Replaces the SMTP-only settings loaded in start. Failure ends the server with
			// CONFIG_ERROR (36), which maps to index 8 and sends a shutdown email.
			settings = fetchSettings();
		}
		catch(GeneralException e)
		{
			MessageLog.getThreadLog().println(e.getMessage());
			// setting could not be fetched shutdown server
			shutdown(CONFIG_ERROR);
		}
		// if default domain is present convert the previous user entered
		// data in new format
		try
		{
			// The alert recipients are migrated as part of this condition, and only when a default
			// domain is stored. The SMTP settings are converted only if that migration returns 0.
			if(settings != null && !settings.csSmtp.ssDfltDomain.isEmpty() && 
					migrateTAlertEmail(settings.csSmtp.ssDfltDomain) == 0)
			{
				// Neither pattern contains regex special characters, so matches works here as
				// whole-string equality. When both values still equal these defaults, the server,
				// port, reply-to, return address and admin are all cleared.
				if(settings.csSmtp.ssServer.matches("mailhost") &&
					 settings.csSmtp.ssReplyTo.matches("root@mailhost"))
				{
					/* remove default updated data  */
					settings.csSmtp.ssServer = "";
					settings.csSmtp.ssPort = 0;
					settings.csSmtp.ssReplyTo = "";
					settings.csSmtp.ssReturn = "";
					settings.csSmtp.setSrmAdmin("");
				}
				else
				{
					/** Convert reply to, return and TSR_ADMIN RECIPIENT DATA
					 *  to new format 
					 */
					if(!settings.csSmtp.ssReplyTo.contains("@"))
						settings.csSmtp.ssReplyTo += "@" + settings.csSmtp.ssDfltDomain;
					// The return address always takes the reply-to value, which now carries a
					// domain whether or not it had one before.
					settings.csSmtp.ssReturn = settings.csSmtp.ssReplyTo;
					settings.csSmtp.setSrmAdmin(settings.csSmtp.getSrmAdminString());
				}
				// The default domain is cleared and saved with the converted settings. Because the
				// migration condition needs a non-empty domain, later starts that read these
				// settings back skip the block.
				settings.csSmtp.ssDfltDomain = "";
				/* post convert data to repository */
				TConfigSettings.updateSmtpSettings(settings.csSmtp);
				TConfigSettings.updateDataAdminEmail(settings.csSmtp);
			}
		}
		catch(GeneralException e)
		{
			// A failed migration is only logged, and startup continues with the settings as they
			// are.
			MessageLog.logException("SRV0001E",e);
		}

    Alerter.startThreads(serverThreadGroup);
    // Services are started after the Alerter threads. The array is dropped once the service
    // manager has taken it.
    if (!serviceMgr.init(services))
      shutdown(SERVICEMGR_ERROR);
    services = null;

    NAPIUpgradeLogUpdater napiLogUpdater = new NAPIUpgradeLogUpdater();
    Thread actionThread = new TSThread(napiLogUpdater, "NAPIUpgradeLogUpdater");
    actionThread.start();	

    // The number of Router threads comes from the routerThreads value in the configuration.
    Router.startThreads(serverThreadGroup,routerThreads);
    listener = new Listener(serverThreadGroup);

    VMTransceiver transceiver = null;
    try {
      // Sends one request with type STORM_AGENT, subtype 22 and no data through a VMTransceiver.
      // Any Throwable is only written to the thread log, and the transceiver is closed whether or
      // not sending failed.
      Request serverRequest = new Request();
      serverRequest.typeCode = RequestCode.STORM_AGENT;
      serverRequest.subType = 22;
      Object rd = null; 				
      transceiver = new VMTransceiver();
      transceiver.transmitRequest(serverRequest,rd);
    }
    catch(Throwable t) {
      MessageLog.getThreadLog().println(t.getMessage());
    }
    finally
    {
    	if(transceiver != null)
    		transceiver.close();
    }
    try {
      // join with 0 waits with no time limit, so serve blocks here for the life of the Listener
      // thread.
      listener.join((long) 0);
    }
    catch (InterruptedException e) {
      /* should never happen */
    }

    // If the Listener ends while terminate is still 0, nothing requested the stop, so the exit
    // uses LISTENER_ERROR (20).
    shutdown(terminate > 0 ? 0 : LISTENER_ERROR);
  }

  /**
   * Appends "@" plus the default domain to each newline-separated recipient entry that has no "@",
   * and writes every alert's recipients back. It returns 0 only when updateRecipients completes.
   * Any exception propagates after the connection has been returned.
   */
  private static int migrateTAlertEmail(String ssDfltDomain) throws GeneralException
  {
		int status = -1;
		if(TraceLogger.enableTrace)
		{
			TraceLogger.entry(Server.class.getName(), "migrateTAlertEmail", "");
		}
		Connection dbc = getConnection();
		try
		{
			TAlertEmail tAlertEmail = new TAlertEmail(dbc);
			Hashtable<Integer, String> recipients = tAlertEmail.getRecipients();
			Enumeration<Integer> alertIDs = recipients.keys();
			StringBuffer buffer = new StringBuffer(100);
			int key;
			while(alertIDs.hasMoreElements())
			{
				key = alertIDs.nextElement();
				String aleRecipients = recipients.get(key);
				// Null values and values shorter than 2 characters are left as they are.
				if(aleRecipients != null && aleRecipients.length() > 1)
				{
					int start = 0;
					int end;
					// Every entry is copied, including text after the last newline:
					// "a\nb@x\nc" with domain d gives "a@d\nb@x\nc@d\n".
					while(start < aleRecipients.length())
					{
						end = aleRecipients.indexOf('\n', start);
						if(end == -1)
							end = aleRecipients.length();
						String email = aleRecipients.substring(start, end);
						start = end + 1;
						buffer.append(email);
						if(!email.contains("@"))
							buffer.append('@' + ssDfltDomain + '\n');
						else
							buffer.append('\n');
					}
					// Replaces the value of a key that already exists, so the set of keys being
					// enumerated does not change. The shared buffer is then emptied for the next
					// alert.
					recipients.put(key, buffer.toString());
					buffer.delete(0, buffer.length());
				}
			}
			// Writes back every entry, including those that were not rewritten.
			tAlertEmail.updateRecipients(recipients);
			status = 0;
		}
		finally
		{
			returnConnection(dbc);
		}
		return status;
  }
  
  /**
   * Detects whether Replication Manager is installed and traces the result.
   */

  private static void registerRMServer() {
    String methodName = "registerRMServer";
    boolean isRMInstalled = false;

    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), methodName, "");

    isRMInstalled = ReplicationManager.isReplicationManagerInstalled();

    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(1, Server.class.getName(), methodName, "ReplicationManager installation detected = " + isRMInstalled);
      TraceLogger.exit(Server.class.getName(), methodName);
    }
  }

  /**
  * Initializes the DBConnPoolDataSource from the repository properties.
  * 
  * @throws GeneralException if a required repository setting is missing
  */
  private static void initDBHelper() throws GeneralException {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "initDBHelper", "");
    // All six values are required. If any is missing, a GeneralException with DBA0043E is thrown,
    // and the trace shows the password only as xxx.
    String dbSchema = repositoryProperties.getProperty("schema");
    String user = repositoryProperties.getProperty("user");
    String password = repositoryProperties.getProperty("password");
    String connPool = repositoryProperties.getProperty("connectionpool");
        
    if (repositoryDriver == null || repositoryURL == null || 
    		dbSchema == null || user == null || password == null || connPool == null)
    {
      GeneralException ge = new GeneralException(MessageLog.getMessage("DBA0043E"));
      if(TraceLogger.enableTrace)
      {
        String msg = "\n\t trepositoryDrive = " +repositoryDriver +
        "\n\t repositoryURL = " + repositoryURL +
        "\n\t dbSchema = " +dbSchema +
        "\n\t user = " +user +
        "\n\t password = " + (password != null ? "xxx" : null) +
        "\n\t connPool = " +connPool
        ;
        TraceLogger.traceMessage(1, Server.class.getName(), "initDBHelper()", msg);
        TraceLogger.exit(Server.class.getName(), "initDBHelper", "");
      }
      throw ge;
    }

    // A connectionpool value that is not numeric makes this line throw NumberFormatException.
    int connPoolCount = new Integer(connPool);
    DBConnPoolDataSource.initialize(repositoryDriver, repositoryURL, dbSchema, user, password, connPoolCount);
  }

  private static boolean isRepositoryAvailable() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "isRepositoryAvailable", "");
 
    Connection dbc = null;
    boolean status = false;
    
    try {
    	// Up to CONNECTION_ATTEMPTS tries spaced CONNECTION_RETRY_INTERVAL ms apart. A
    	// DBConnectRuntimeException leaves dbc null.
    	dbc = connectionPool.getConnection(true, CONNECTION_ATTEMPTS, CONNECTION_RETRY_INTERVAL);
    	status = dbc != null;
    } catch (DBConnectRuntimeException ignore) {
    	// ignore
    	// in this case dbc is null so status = false
    } finally {
    	// status is set again in finally, so it is true exactly when a connection was obtained.
    	// That connection is returned right away, because the method only tests that the
    	// repository can be reached.
    	status = dbc != null;
    	returnConnection(dbc);
    }
   
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "isRepositoryAvailable", status);
    
    return status;
  }
  /**
   * Broadcasts the server location to all agents.
   * @param force when true, broadcast even when the server has not relocated
   * @return number of agents with errors
   */
  protected static int broadcastLocation(boolean force) {
    int agentErrors;
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "broadcastLocation", "force");
    
    // Without relocation or force, no agent is contacted and 0 is returned.
    if (!serverIdentity.serverRelocated && !force) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(Server.class.getName(), "broadcastLocation", 0);
      return 0;
    }
    
    MessageLog.logMessage("SRV0062I");
    agentErrors = 0;
    // The Response obtained here is released with returnResponse once the loop ends. The
    // early-return path above never obtains one.
    Response response = Response.getResponse((short) 0,null);
    Request agentRequest = new Request();
    setAgentRequest(agentRequest,(short) 4);
    AgentManager.AgentAddress agent = new AgentManager.AgentAddress();
    for (Iterator i = agentMgr.listAgents(agent);i.hasNext(); ) {
      agent = (AgentManager.AgentAddress) i.next();
      // Agents with a computerID below 1, agents already in state 2, and native agents are
      // skipped. They are neither contacted nor counted.
      if (agent.computerID < 1 || agent.getState() == 2 || AgentManager.isNativeAgent(agent))
        continue;
      Response agentResponse =
        agentMgr.transmitToAgent(agentRequest,null,agent.computerID,true);
      byte state;
      // A null response or status 12 counts as an error and sets state 0. Status 16 counts as an
      // error but leaves the stored state alone. Any other status sets state 1. For example, an
      // agent stored as 0 that now answers normally is moved to state 1.
      if (agentResponse == null || agentResponse.status == 12)
      {
        agentErrors++;
        state = 0;
      }
      else if (agentResponse.status == 16) {
        agentErrors++;
        continue;
      }
      else
        state = 1;
      // setState is called only when the state has changed, which avoids needless writes for
      // agents whose state is unchanged.
      if (state != agent.getState()) {
        agentMgr.setState(agent.computerID,state);
      }
    }
    MessageLog.logMessage("SRV0063I");
    response.returnResponse();
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "broadcastLocation", agentErrors);
    return agentErrors;
  }
  /**
   * Constructs a server-to-agent request.  The request data includes the
   * server port.
   * @param request
   * @param subType
   */
  protected static void setAgentRequest(Request request,short subType) {
    // Reads serverIdentity, so it can only be called after start has built the identity.
    if(TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "setAgentRequest", "request, subType");
    AgentRequestData data = new AgentRequestData();
    request.typeCode = RequestCode.AGENT;
    request.subType = subType;
    request.machineName = serverIdentity.computer.tsName;
    request.requestData = data;
    data.serverPort = serverIdentity.serverPort;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "setAgentRequest");
  }
  /**
   * Fills server-to-agent request data with the server port, server token
   * and computer ID.
   * @param data
   * @param computerID
   */
  protected static c setAgentRequestDataObf(c data,
      int computerID) {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "setAgentRequestDataObf", "data, computerID");
    // Copies the same three values as setAgentRequestData: the port into b, the token into a, and
    // the computer ID into c.
    data.b = serverIdentity.serverPort;
    data.a = serverIdentity.serverToken;
    data.c = computerID;
      
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "setAgentRequestDataObf", data);
    return data;
  }
  
  /**
   * Fills server-to-agent request data with the server port, server token
   * and computer ID.
   * @param data
   * @param computerID
   */
  protected static AgentRequestData setAgentRequestData(AgentRequestData data,
                                                        int computerID) {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "setAgentRequestData", "data, computerID");
    // Needs serverIdentity, like setAgentRequest. The same object is returned so calls can be
    // chained.
    data.serverPort = serverIdentity.serverPort;
    data.serverToken = serverIdentity.serverToken;
    data.computerID = computerID;
  
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "setAgentRequestData", data);
    return data;
  }
  /**
   * Initializes the message log.
   * @param requestTypeCode
   * @return log writer
   * @throws IOException
   */
  public static PrintWriter initMessageLog(short requestTypeCode) throws IOException  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "initMessageLog", "requestTypeCode");
    // The public form never redirects System.out and System.err. Only start uses the redirecting
    // form.
    PrintWriter traceResult = initMessageLog(requestTypeCode,false);
    if (TraceLogger.enableTrace)
       TraceLogger.exit(Server.class.getName(), "initMessageLog", traceResult);
    return traceResult;
  }

  /**
   * Initializes the message log.
   * @param requestTypeCode
   * @param redirectErrOut flag to indicate whether System.err and System.out should
   *        be redirected to the CurtailedLog file. 
   * @return log writer
   * @throws IOException
   */
  private static PrintWriter initMessageLog(short requestTypeCode, boolean redirectErrOut) throws IOException  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "initMessageLog", "requestTypeCode, redirectErrOut");
    String logFile = getLogFileName(requestTypeCode);
    CurtailedWriter logger = null;
    // The new writer is limited by logsKept and messagesPerLog as they are when the call is made.
    // In start, those are still the declared defaults.
    logger = new CurtailedWriter(logFile,0,0,redirectErrOut);
    logger.setParms(logsKept,messagesPerLog);
    if (redirectErrOut) {
      // System.err and System.out now go to the CurtailedWriter; note it in the log
      MessageLog.logMessage("GEN0198I", "Server");
    }
    // After this call, MessageLog writes from the calling thread go to this writer.
    MessageLog.setThreadLog(logger);
    PrintWriter traceResult = logger;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "initMessageLog", traceResult);
    return traceResult;
  }
  /**
   * Returns the name of the log file associated with the request type.
   * @param requestTypeCode
   * @return log file path
   */
  public static String getLogFileName(short requestTypeCode) {
    // The request type code indexes RequestCode.logFileNames directly. A code outside that array
    // throws.
    return LOG_DIR + File.separator + RequestCode.logFileNames[requestTypeCode];
  }
  public static String getLogDir() {
    return LOG_DIR;
  }

  public static short getOSType() {
    return serverIdentity.computer.hwID.osType;
  }
  public static ServerThreadGroup getServerTG() {
    return serverThreadGroup;
  }

  private static ConfigSettings fetchSettings() throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "fetchSettings", "");

    // A null connection is reported as a GeneralException with no message. serve handles it by
    // shutting down with CONFIG_ERROR.
    Connection dbc = getConnection();
    if (dbc == null) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(Server.class.getName(), "fetchSettings");
      throw new GeneralException();
    }
    try {
      TConfigSettings csAccessor = new TConfigSettings(dbc);
      ConfigSettings traceResult = csAccessor.getConfigSettings();
      if (TraceLogger.enableTrace)
        TraceLogger.exit(Server.class.getName(), "fetchSettings", traceResult);
      return traceResult;
    }
    finally
    {
    	returnConnection(dbc);
    }
  }
  
  public static ConfigSettings getSettings() {
  	return settings;
  }
  
  /**
   * With replace false, the new values are merged into the current settings object, so settings
   * must already be non-null.
   */
  public static void updateSettings(ConfigSettings pSettings, boolean replace) {
  	if(replace) {
  		settings = pSettings;
  	}
  	else {
  		settings.updateSettings(pSettings);
  	}
  }


  private static void shutdown(int status) {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "shutdown", "status");
    // Marks that the server is stopping. A value already set by whatever requested the stop is
    // kept, because it selects the shutdown type logged below.
    if (terminate == 0) {
      terminate = 1;
    }

    /* notify the listeners that the server is going down */
	  serverShutdownNotifier.serverShutdown();
    // Status 0 logs the orderly shutdown type chosen by terminate. Any other status logs the code
    // and may log an extra message or send an email chosen by its index.
    if (status == 0) {
      String shutdownType = Constants.shutdownType[terminate];
      if (shutdownType != null)
        shutdownType = MessageLog.getMessageNoID(shutdownType);
      MessageLog.logMessage("SRV0012I",shutdownType);
    }
    else {
      MessageLog.logMessage("SRV0014E",new Integer(status));
      // For example, status 56 gives index 13, which logs SRV0177E and sends email SRV0182M.
      // Status 12 gives index 2, which logs nothing extra but sends SRV0181M.
      int index = (status >> 2) - 1;
      if (index < ERROR_MSGIDS.length) {
        String errorMsgID = null;
        if (ERROR_MSGIDS[index] != null) {
          errorMsgID = ERROR_MSGIDS[index];
          MessageLog.logMessage(errorMsgID);
        }       
      }
      if (index < EMAIL_NOTIFICATION.length) {
        if (EMAIL_NOTIFICATION[index] != null) {
				  // The cast holds because logWriter is always the CurtailedWriter returned by
				  // initMessageLog.
				  Object [] args =
				    { ((CurtailedWriter)logWriter).getCurrentFileName(),
				      homeDirectory, new Date()
				    };
        	Alerter.shutdownNotification("SRV0180M", EMAIL_NOTIFICATION[index], args);
        }
      }
    }
    
    // Services stop first, then the Alerter and Router threads, and only then is the connection
    // pool freed, so threads still running do not lose their connections while they stop.
    serviceMgr.term(terminate);
    Alerter.stopThreads(terminate);
    Router.stopThreads();
    
    if (connectionPool != null)
      connectionPool.freePool();
    
    cleanupTempDir();
    
    // fatalError sends its own notification, separate from the status-based one above, so an error
    // status with a fatal error can send two emails.
    if (fatalError != null) {
      Object [] args =
        { ((CurtailedWriter)logWriter).getCurrentFileName(),
        homeDirectory, new Date()
        };
      Alerter.shutdownNotification("SRV0180M","SRV0181M",args);
      if (fatalError instanceof OutOfMemoryError)
        MessageLog.logMessage("SRV0179E");
    }
    
    MessageLog.logMessage("SRV0013I");
    
    if (logWriter != null)
      logWriter.close();
    
    TraceLoggerFactory.stopLogger((short) 1);
    // System.exit does not return normally, so no caller of shutdown continues past the call.
    System.exit(status);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "shutdown");
    
  }
  
  protected static void bumpConnectionCount(int i) {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "bumpConnectionCount", "i");
    // i may be negative to lower the count. The private Lock object serves only as the monitor.
    synchronized (connectionCountLock) {
      connectionCount += i;
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "bumpConnectionCount");
  }
  
  public static DBConnection getDBConnection() throws GeneralException {
    DBConnection connection = null;
    try {
      DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
      // Takes a connection from the DBConnPoolDataSource pool set up by initDBHelper, not from
      // connectionPool. An SQLException is logged as STS0920E and rethrown as a GeneralException
      // with its message.
      connection = (DBConnection) ds.getPooledConnection();
    } catch (SQLException eDB) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(Server.class.getName(),"getDBConnection");
      MessageLog.logException("STS0920E", eDB);
      throw new GeneralException(eDB.getMessage());
    }
    return connection;
  }

  public static Connection getConnection() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "getConnection", "");
    // Each getConnection form borrows from connectionPool. Callers in this class return the
    // connection in a finally block with returnConnection.
    Connection traceResult = connectionPool.getConnection(true);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "getConnection", traceResult);
    return traceResult;
  }
  public static Connection getConnection(String service) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "getConnection", service);
    Connection traceResult = connectionPool.getConnection(service);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "getConnection", traceResult);
    return traceResult;
  }
  public static Connection getConnection(boolean messageWanted) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "getConnection", "messageWanted");
    Connection traceResult = connectionPool.getConnection(messageWanted);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "getConnection", traceResult);
    return traceResult;
  }
  
  public static void returnConnection(Connection dbConnection) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "returnConnection", "dbConnection");
    connectionPool.returnConnection(dbConnection);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "returnConnection");
  }
  public static String getUdbSchema() {
    return connectionPool.udbSqlid;
  }
  public static int getServerID() {
    return serverIdentity.serverID;
  }
  public static int getServerComputerID() {
    return serverIdentity.computer.computerID;
  }
  public static long getServerToken() {
    return serverIdentity.serverToken;
  }
  public static String getServerName() {
		return serverIdentity.serverName;
  }
	public static int getServerPort() {
		return serverIdentity.serverPort;
	}
	public static String getServerHostName() {
		return serverIdentity.computer.hwID.hostName;
	}
  public static boolean isWindows() {
    return Constants.isWindows(serverIdentity.computer.hwID.osType);
  }
  private static native void initIDs();
  
	public static AgentManager getAgentManager() {
		return agentMgr;
	}
	
  public static DeviceServerManager getDeviceServerManager()
  {
  	return devMgr;
  }
	
	public static ServiceManager getServiceManager() {
		return serviceMgr;
	}
	
	public static String gethomeDirectory() {
		return homeDirectory;
	}


  public static void setResponseWarning(Response response,Exception e) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "setResponseWarning", "response, e");
    // Status 4 marks a warning. A StorageException is attached as a whole, while any other
    // exception passes on only its message.
    response.status = 4;
    if (e instanceof StorageException)
      response.setException((StorageException)e);
    else
      response.errorMessage = e.getMessage();
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "setResponseWarning");
  }
  public static void setResponseWarning(Response response,String msgID,
                                        Object [] args) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "setResponseWarning", "response, msgID, args");
    response.status = 4;
    response.errorMessage = MessageLog.getMessage(msgID,args);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "setResponseWarning");
  }
  public static void setResponseWarning(Response response,String msgID) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "setResponseWarning", "response, msgID");
    // The cast to Object[] selects the array overload instead of the single-Object one, so the
    // message is built with no insert arguments.
    setResponseWarning(response,msgID,(Object []) null);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "setResponseWarning");
  }
  public static void setResponseWarning(Response response,String msgID,
                                        Object parm1) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "setResponseWarning", "response, msgID, parm1");
    Object [] args = { parm1 };
    setResponseWarning(response,msgID,args);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "setResponseWarning");
  }
  public static void setResponseWarning(Response response,String msgID,
                                        Object parm1,Object parm2) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "setResponseWarning", "response, msgID, parm1, parm2");
    Object [] args = { parm1,parm2 };
    setResponseWarning(response,msgID,args);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "setResponseWarning");
  }
  public static void setResponseError(Response response,Exception e) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "setResponseError", "response, e");
    response.status = 12;
    if (e instanceof StorageException)
      response.setException((StorageException)e);
    else
      response.errorMessage = e.getMessage();
    // The error form clears responseData, so any partial result set before the error is not sent
    // back.
    response.responseData = null;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "setResponseError");
  }
  public static void setResponseError(Response response,String msgID,Object [] args) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "setResponseError", "response, msgID, args");
    response.status = 12;
    response.errorMessage = MessageLog.getMessage(msgID,args);
    // responseData carries the message ID and its inserts, so the receiver gets them along with
    // the text formatted here.
    GuiTranslatableMessage guiTMSG = new GuiTranslatableMessage(msgID,null,null);
    if (args != null) guiTMSG.setInsertArgs(args);
    response.responseData = guiTMSG;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "setResponseError");
  }
  public static void setResponseError(Response response,String msgID) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "setResponseError", "response, msgID");
    setResponseError(response,msgID,(Object []) null);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "setResponseError");
  }
  public static void setResponseError(Response response,String msgID,Object parm1) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "setResponseError", "response, msgID, parm1");
    Object [] args = { parm1 };
    setResponseError(response,msgID,args);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "setResponseError");
  }
  public static void setResponseError(Response response,String msgID,
                                      Object parm1,Object parm2) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "setResponseError", "response, msgID, parm1, parm2");
    Object [] args = { parm1,parm2 };
    setResponseError(response,msgID,args);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "setResponseError");
  }
  /**
   * An empty class whose instances serve only as monitors for synchronized blocks.
   */
  private static class Lock {
  }

  private static void cleanupTempDir() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "cleanupTempDir", "");

    // listFiles returns null when the directory does not exist, which is the case on the first
    // start. delete fails quietly, returning false, for a subdirectory that is not empty.
    File [] tmpFiles = (new File(TEMP_DIR)).listFiles();
    if (tmpFiles != null) {
      for (int i = 0; i < tmpFiles.length; i++) {
        tmpFiles[i].delete();
      }
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "cleanupTempDir");
  }

  /**
   * Returns a value strictly greater than any earlier return, even within the same millisecond.
   * For example, if the stored value is 1000, a clock reading of 1000 gives 1001, a second reading
   * of 1000 gives 1002, and a reading of 1005 gives 1005. synchronized keeps concurrent callers
   * from getting the same value.
   */
  public static synchronized long getUniqueTimestamp() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "getUniqueTimestamp", "");

    long ts = System.currentTimeMillis();
    if (ts <= uniqueTimestamp) {
      uniqueTimestamp++;
    }
    else {
      uniqueTimestamp = ts;
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "getUniqueTimestamp",uniqueTimestamp);
    return uniqueTimestamp;
  }

  protected static String getInstanceFile() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "getInstanceFile", "");

    File file = new File(System.getProperty("user.dir",".")); 
    String [] instanceFiles = file.list(new InstanceFileFilter());
    // File.list gives no fixed order, so with several INSTANCE*.DAT files it is not defined which
    // one is returned. With none, the result is null and the single-instance check in start is
    // skipped.
    String traceResult = instanceFiles != null && instanceFiles.length > 0 ? instanceFiles[0] : null;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(Server.class.getName(), "getInstanceFile", traceResult);
    }
    return traceResult;
  }

  private static class InstanceFileFilter implements FilenameFilter {

    public boolean accept(File dir,String filename) {
      return filename.startsWith("INSTANCE") && filename.endsWith(".DAT");
    }
  }

  /**
   * Returns true as soon as one code is installed, and false for an empty array.
   */
  public static boolean isInstalled(int [] productCodes) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "isInstalled", "productCodes");
    for (int i = 0; i < productCodes.length; i++) {
      if (isInstalled(productCodes[i])) {
        boolean traceResult = true;
        if (TraceLogger.enableTrace)
          TraceLogger.exit(Server.class.getName(), "isInstalled", traceResult);
        return traceResult;
      }
    }
    boolean traceResult = false;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(Server.class.getName(), "isInstalled", traceResult);
    return traceResult;
  }
  public static boolean isInstalled(int productCode) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(Server.class.getName(), "isInstalled", "productCode");
    // Codes above 9 have no slot in installedProducts, so they count as not installed.
    if (productCode > 9) {
      boolean traceResult = false;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(Server.class.getName(), "isInstalled", traceResult);
      return traceResult;
    }
    if (productCode == 0) {  // product code 0 always counts as installed
      boolean traceResult = true;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(Server.class.getName(), "isInstalled", traceResult);
      return traceResult;
    }
    // A product is looked up only on the first query after startup or after clearInstallFlags, and
    // the result is cached as 1 or -1.
    if (installedProducts[productCode] == 0) {
      try {
        // Code 4 needs key 1, and codes 6, 7 and 8 share key 2. Every other code needs the key at
        // its own index. A missing key throws, so the catch below caches -1.
        switch (productCode) {
          case 4:
            if (LicenseManager.keyArray[1] == null) {
              if (TraceLogger.enableTrace)
                TraceLogger.exit(Server.class.getName(), "isInstalled");
              throw new GeneralException();
            }
            break;
          case 6:
          case 7:
          case 8:
            if (LicenseManager.keyArray[2] == null) {
              if (TraceLogger.enableTrace)
                TraceLogger.exit(Server.class.getName(), "isInstalled");
              throw new GeneralException();
            }
            break;
          default:
            if (LicenseManager.keyArray[productCode] == null) {
              if (TraceLogger.enableTrace)
                TraceLogger.exit(Server.class.getName(), "isInstalled");
              throw new GeneralException();
            }
        }
        // Even with a key, the product counts as installed only when its class can be loaded.
        Class.forName(PRODUCT_VRM_CLASSES[productCode]);
        installedProducts[productCode] = 1;
      }
      catch (Exception ignored) {
        if (TraceLogger.enableTrace)
            TraceLogger.exception(Server.class.getName(), "isInstalled", ignored);
        installedProducts[productCode] = -1;
      }
    }
    boolean traceResult = installedProducts[productCode] == 1;
    if (TraceLogger.enableTrace) {
        TraceLogger.exit(Server.class.getName(), "isInstalled", traceResult);
    }
    return traceResult;
  }
  /**
   * Checks codes 2, 7, 6 and 8 in that order and stops at the first one installed.
   */
  public static boolean isAnyDbInstalled() {
    if (isInstalled(2)) {
      return true;
    }

    if (isInstalled(7)) {
      return true;
    }

    if (isInstalled(6)) {
      return true;
    }

    if (isInstalled(8)) {
      return true;
    }

    return false;
  }
  
  /**
   * Clears the cached install flags so that they are determined again.
   */
  static void clearInstallFlags() {
    // Resets every entry to 0, so the next isInstalled call checks the keys and classes again.
    Arrays.fill(installedProducts, (byte) 0);
  }

  public static String getDupCompInfo() {
  	return dupCompInfo;
  }

  public static int getDBConnectionCount() {
  	return connectionPool.getConnectionCount();
  }
  
  public static int getDBPoolElementCount() {
  	return connectionPool.getPoolElementCount();
  }
  
  public static String getServerIPs() {
  	String ip = null;
  	
  	try {
    InetAddress[] ia =  InetAddress.getAllByName(Server.getServerName());
    if (ia.length > 0) {
      ip = ia[0].getHostAddress();
    }
    for (int i = 1; i < ia.length; i++)
    {
      if (!ia[i].getHostAddress().trim().startsWith("127."))
      {
        ip = ip + "_" + ia[i].getHostAddress();
      }
    }
  	} catch (Exception e) {
  		e.printStackTrace();
  	}
    return ip;
  }
  
  public static String getServerIPs(boolean pre42SRA) {
  	String ip = null;
  	
  	try {
    InetAddress[] ia =  InetAddress.getAllByName(Server.getServerName());
    if (ia.length > 0) {
      ip = ia[0].getHostAddress();
    }
    for (int i = 1; i < ia.length; i++)
    {
      if (!ia[i].getHostAddress().trim().startsWith("127."))
      {
      	if (pre42SRA)
      		ip = ip + "," + ia[i].getHostAddress();
      	else
      		ip = ip + "_" + ia[i].getHostAddress();
      }
    }
  	} catch (Exception e) {
  		e.printStackTrace();
  	}
    return ip;
  }

  
  public static String getDBServerName() {
  	String host = null;

  	final String DOUBLE_SLASH = "//";
  	final char SINGLE_SLASH = '/';
  	final char COLON = ':';
  	
  	// jdbc connect string, e.g. jdbc:db2://host:port/database
  	String jdbcUrl = repositoryURL;

  	if(jdbcUrl != null) {
      // Get hostname and port string, e.g. host:port
      int beginOfHostPort = jdbcUrl.indexOf(DOUBLE_SLASH) + DOUBLE_SLASH.length();
      int endOfHostPort = jdbcUrl.indexOf(SINGLE_SLASH, beginOfHostPort);
      String hostPort = null;
      if(beginOfHostPort > 0 && endOfHostPort > beginOfHostPort) {
          hostPort = jdbcUrl.substring(beginOfHostPort, endOfHostPort);
      }
      if(hostPort != null) {
          // Get hostname from hostname:port
          int hostPortSeparator = hostPort.lastIndexOf(COLON);
          host = hostPort.substring(0, hostPortSeparator).trim();
          // remove trailing backslash, e.g. DB2\ becomes DB2
          if(host.charAt(host.length() - 1) == '\\') {
              host = host.substring(0, host.length() - 1);
          }
      }
  	}
  	

  	return host;
  }
 
  public static int getDBServerPort() throws NumberFormatException {
  	int port = -1;

  	final String DOUBLE_SLASH = "//";
  	final char SINGLE_SLASH = '/';
  	final char COLON = ':';
  	
  	// jdbc connect string, e.g. jdbc:db2://host:port/database
  	String jdbcUrl = repositoryURL;

  	if(jdbcUrl != null) {
      // Get hostname and port string, e.g. host:port
      int beginOfHostPort = jdbcUrl.indexOf(DOUBLE_SLASH) + DOUBLE_SLASH.length();
      int endOfHostPort = jdbcUrl.indexOf(SINGLE_SLASH, beginOfHostPort);
      String hostPort = null;
      if(beginOfHostPort > 0 && endOfHostPort > beginOfHostPort) {
          hostPort = jdbcUrl.substring(beginOfHostPort, endOfHostPort);
      }
      if(hostPort != null) {
          // Get port from hostname:port
          int hostPortSeparator = hostPort.lastIndexOf(COLON);
          // The port is the text after the last colon, so "host:50000" gives 50000. Text that is
          // not numeric throws the declared NumberFormatException. A null URL or no host:port part
          // returns -1.
          String portString = hostPort.substring(hostPortSeparator + 1, hostPort.length());
          if (portString != null) 
          	port = Integer.parseInt(portString);
      }
  	}
  	

  	return port;
  }

  public static String getDBServerInstanceName() {
  	String instanceName = "";
  	
  	Connection conn = getConnection();
  	PreparedStatement stmt = null;
  	ResultSet rs = null;
  	
  	try {
  		// Reads INST_NAME from the first row of the SYSPROC.ENV_GET_INST_INFO table function. Any
  		// SQLException or an empty result returns "", and the result set, statement and connection
  		// are always released.
  		stmt = conn.prepareStatement(
  				"SELECT * "
  				+ "FROM TABLE(SYSPROC.ENV_GET_INST_INFO()) AS SYSTEMINFO");
  		rs = stmt.executeQuery();
  		if (rs != null && rs.next()) {
  			instanceName = rs.getString("INST_NAME");
  		}
  	} catch (SQLException ignore) {
  		//ignore
  	} finally {
  		try {
  			if (rs != null) rs.close();
  		} catch (SQLException ignore) {
  			//ignore
  		}
  		try {
  			if (stmt != null) stmt.close();
  		} catch (SQLException ignore) {
  			//ignore
  		}
  		returnConnection(conn);
  	}

  	return instanceName;
  }
  
  public static String getDBServerUserID() {
  	return repositoryProperties.getProperty("user");
  }
  
  public static String getDBServerPassword() {
  	// Returns the password in the form produced by Encrypt.encrypt, not as it is stored in the
  	// repository properties.
  	return Encrypt.encrypt(repositoryProperties.getProperty("password"));
  }
  
}
