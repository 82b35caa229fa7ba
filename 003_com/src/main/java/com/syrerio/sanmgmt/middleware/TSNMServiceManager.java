/*
 * Runs a servlet that deploys the services listed in conf/services.properties, starts the ones
 * marked autostart and then checks on them from a background thread until it is shut down. The JVM
 * must first hold an exclusive run lock file, and a test database connection must succeed. init()
 * tests the database, sets up authorization and calls startup(); startup() spawns the daemon
 * thread, whose run() deploys, starts and then loops in monitor(). destroy() and shutdown() stop
 * the autostarted services in reverse order and join that thread. The service table, autostart
 * list and overall Status are static and shared by request threads and the daemon thread. GET
 * serves download files or an HTML status page, always over https; POST serves downloads or hands
 * requests to the SOAP RPC router. handshake() derives a per-session AES key through a
 * Diffie-Hellman exchange.
 */
package com.syrerio.sanmgmt.middleware;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.runtime.InnerBox;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.DBOperationFailedException;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.authorization.data.InvalidConfigurationException;
import com.ibm.tpc.authorization.operation.AuthorizationManager;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.endpoint.manager.AgentManagerData;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.CliDispatcher;
import com.syrerio.sanmgmt.middleware.data.MiddlewareCrypto;
import com.syrerio.sanmgmt.middleware.data.RPCSecureJavaProvider;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.Service;
import com.syrerio.sanmgmt.middleware.data.SessionContext;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.interfaces.IServiceManager;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

import org.apache.soap.encoding.soapenc.Base64;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.server.ServiceManager;
import org.apache.soap.server.http.RPCRouterServlet;
import org.apache.soap.server.http.ServerHTTPUtils;

/**
 * TSNMServiceManager is an implementation of a service that deploys, starts, and
 * shuts down other services. It should be started as a web application in an app server.
 * 
 */
public class TSNMServiceManager extends RPCRouterServlet
implements Runnable, IService, IServiceManager, ICliDispatcher
{

  /**
   * Simple class name passed as the source to the trace and access loggers.
   */
  private static final String className = TSNMServiceManager.class.getSimpleName();
  
  private static final long serialVersionUID = 1L;
  
  /**
   * System property holding the base directory.
   */
  public static final String BASE_DIR = "tsnm.baseDir";

  /**
   * Name of directory under TSNMServiceManager's basedir where the configuration
   * files are located.
   */
  public static final String CONFIG_DIR = "conf";
  
   /**
    * Name of property file in configDir that lists services to be deployed.
    */

  public static final String SERVICE_LIST = "services.properties";
      
  /**
   * Name of directory under TSNMServiceManager's basedir where the servlet files are located.
   */
  public static final String SERVLET_DIR = "servlet";
  
  /**
   * Name of directory under TSNMServiceManager's servlet directory where the deployed services
   * are located.
   */
  public static final String WEBAPPS_DIR = "webapps";
  
  /**
   * Name of directory under TSNMServiceManager's WEBAPPS_DIR where the TSNM web application
   * is located.
   */
  public static final String TSNM_WEBAPPS_DIR = "ITSRM";
     
  /**
   * Name of ".ds" file placed in the root of the TSNM webapp directory that lists
   * the services currently deployed.
   */
  public static final String DS_FILE = "DeployedServices.ds";
  
  /**
   * Fallback monitor sleep in milliseconds (60 seconds), used when setup.properties gives no
   * positive monitorInterval.
   */
  public static  final long DEFAULT_MONITOR_INTERVAL = 60000;
  
  /**
   * Properties file containing the monitor interval, among other things.
   */
  private static final String setupFile = "setup.properties";
  
  /**
   * Name of monitorInterval property in setupFile.
   */
  public static final String MONITOR_INTERVAL = "monitorInterval";
  
  /**
   * The tsnm.type Java property identifies the type of machine this software
   * is running on.
   */
  public static final String TSNM_TYPE = "tsnm.type";
  
  /**
   * Value of tsnm.type property that means this is a server.
   */
  public static final String TSNM_TYPE_MGR = "manager";
   
  /**
   * Expected prefix and suffix of etpc swtag filename. For ETPC install.
   */
  public static final String ETPC_SWTAG_PREFIX = "Tivoli_Storage_Productivity_Center_Embedded";
  public static final String ETPC_SWTAG_SUFFIX = ".swtag";
  
  /**
   * The thread testing the database connection; it is interrupted when the
   * servlet is destroyed so it stops waiting between retries.
   */
  private static volatile Thread initThread = null;

  /**
   * Indicates failure to connect to the database through the JDBC connector.
   */
  private static boolean dbError = false;
  
  /**
   * The service manager sets this flag to true when the servlet is destroyed
   * and that asks any sleeping threads to wake up.
   */
  private static volatile boolean timeToGo = false;
  
  /**
   * True from the first startup() call until shutdown() finishes, so repeated startup() calls do
   * not spawn a second daemon thread.
   */
  private static boolean started = false;
  
  /**
   * Guards the check-and-set of started; it is taken inside the synchronized startup(), so the
   * flag is also protected against callers that reach it some other way.
   */
  private static final Object startupLock = new Object();
  
  /**
   * Serializes key pair generation in handshake() so that only one Diffie-Hellman key pair is
   * produced at a time.
   */
  private static final Object genKeyLock = new Object();

  /**
   * This table contains the services (Service objects) keyed by service id.
   */
  private static Hashtable<String, Service> serviceTable = new Hashtable<String, Service>();
  
  /**
   * This vector contains the deployed services (String ids) that need to be auto started.
   */
  private static Vector<String> autoStartServices = new Vector<String>();
  
  /**
   * Thread running run(); it ends up sleeping in monitor(), and shutdown() interrupts and joins
   * it.
   */
  private static Thread daemonThread = null;

  /**
   * Started by run() only when the MultiTenantPM_Phase1 toggle is on; shutdown() interrupts and
   * joins it if it is still alive.
   */
  private static Thread copyRelationshipsThread = null;
  
  /**
   * Overall run status of the manager. The numbers passed to setRunStatus change it through 9 in
   * startup(), 4 and 8 in run(), and 11 then 10 in shutdown().
   */
  private static Status status = new Status(5, 6);

  /**
   * Filled by monitor() from conf/setup.properties; only monitorInterval is read.
   */
  private Properties setupProps = new Properties();

  /**
   * Set in init() to the servlet instance the container created, so getInstance() returns null
   * until init() has run.
   */
  private static TSNMServiceManager instance = null;

  private static ServletConfig servletConfig = null;

  private static ServletContext servletContext = null;

  /**
   * SOAP service manager taken from the servlet context in init(); getTargetObject() uses it to
   * resolve deployed service objects.
   */
  public static ServiceManager soapServiceManager = null;
  
  /**
   * Single shared AgentManagerData, returned by getAgentManger().
   */
  public static AgentManagerData amData = new AgentManagerData();
  
  @Deprecated
  final static String BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";
  @Deprecated
  final static String TEXT_BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManagerText";

  /**
   * Created in init(), so methods that log through it must not run before init(); most operational
   * messages go through it at error level, even informational ones.
   */
  @Deprecated
  protected static ILogger msgLogger  = null;

  public static final ITracer traceLogger = LogAndTraceManager.getProcessTracer();
  
  /**
   * Access-log tracer that doPost() uses to record one entry per POST request.
   */
  private static final ITracer httpTracer = LogAndTraceManager.getComponentTracer(ComponentType.HTTP_ACCESS);

  @Deprecated
  final static String TRACE_NAME   = "san.logger.trace.TSNMServiceManagerTrace";
  @Deprecated
  final static String MESSAGE_NAME = "san.TSNMServiceManagerLog";

  /**
   * Time in milliseconds of the latest startup(String) call; getStartupTime() and getElapseTime()
   * read it.
   */
  static long startupTime = 0;
  
  /**
   * Number of database connection attempts; with 30 seconds between attempts, testDBConnection()
   * can block init() for roughly 30 minutes before giving up.
   */
  private static final short TEST_DB_RETRY_MAX_COUNT = 60;
  
  /**
   * Servlet path under which GET and POST return files from the download directory instead of a
   * page or SOAP response.
   */
  private static final String DOWNLOAD_SERVLET_PATH = "/download";
  
  /* Directory under baseDir that holds files available for download.
   */
  private static final String DOWNLOAD_DIR = "download";
  
  /**
   * Servlet path of the summary status page; the details page path below adds OS, JRE and
   * per-service tables.
   */
  private static final String SERVICE_MANAGER_SERVLET_PATH = "/ServiceManager";
  private static final String SERVICE_MANAGER_DETAILS_SERVLET_PATH = "/ServiceManagerDetails";
  
  /**
   * Run lock file held by this JVM.
   */
  private static FileLock rFl = null;
  /**
   * The channel, stream and output stream are kept in static fields along with the lock, and
   * nothing in this class closes them, so the run lock stays held for the life of the JVM.
   */
  private static FileChannel rFc = null;
  private static PrintStream rPs = null;
  private static FileOutputStream rFos = null;
  
  /**
   * Runs once per class load, before any servlet instance exists, so the lock is taken before
   * init() can start services.
   */
  static
  {
    // Each JVM must hold an exclusive lock on the run lock file under the base directory.
    // A message logger is not available yet.
    Environment.getEnv(1);
    try {
      // If tsnm.baseDir is unset or empty nothing is locked; rFl then stays null and startup()
      // later logs NULL_LOCK and starts no daemon thread.
      String baseDir = System.getProperty(BASE_DIR);
      if ((baseDir != null) && (baseDir.length() > 0)) {
        String lockDir = baseDir + File.separator + "tmp";
        String lockFile = lockDir + File.separator + "runLock";
        File dir = new File(lockDir);
        dir.mkdir();
        // Opening the output stream truncates any existing runLock file, so stale DATE and EPOCH
        // lines from an earlier run are replaced.
        rFos = new FileOutputStream(lockFile);
        rFc = rFos.getChannel();
        // tryLock returns null rather than waiting when another process holds the lock; an
        // overlapping lock in this same JVM throws instead. Either way the catch below is reached
        // with rFl null.
        rFl = rFc.tryLock();
        if (rFl == null) {
          throw new Exception("NULL_LOCK");
        }
        // We didn't throw an exception. Put useful contents in our lock file. 
        Date now = new Date();
        // Autoflush is on so each line reaches the file immediately, while the lock is still held.
        rPs = new PrintStream(rFos, true);
        rPs.println("DATE=\"" + now.toString() + "\"");
        rPs.println("EPOCH=" + now.getTime());
      }
    } catch (Exception e) {
      // Class loading continues after any failure here; the missing lock only shows up later, when
      // startup() checks rFl.
      e.printStackTrace();
    }
  }

  /**
   * Resets the static state of the service manager.
   */
  public static void initStaticVars()
  {
    started = false;
    serviceTable = new Hashtable<String, Service>();
    autoStartServices = new Vector<String>();
    status = new Status(5, 6);
    
    instance = null;
    servletConfig = null;
    servletContext = null;
    soapServiceManager = null;
  }
  
  /**
   * Order matters: the servlet context and SOAP service manager must be captured before startup(),
   * authorization is set up only after a successful database test, and testDBConnection() may
   * block for up to about 30 minutes. startup() as shown returns true on every path, so the
   * UnavailableException is thrown only if that changes.
   */
  public void init() throws ServletException
  {
    
    InnerBox.init();
    super.init();
    // Marks this JVM as the Device Server environment for any code that reads the tpc.environment
    // system property.
    System.setProperty("tpc.environment", "Device_Server");

    instance = this;
    msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
    msgLogger.setMessageFile(BUNDLENAME);
    servletConfig = getServletConfig();
    servletContext = servletConfig.getServletContext();
    soapServiceManager = ServerHTTPUtils.getServiceManagerFromContext(servletContext);

    // Request threads that have no security context of their own fall back to a system context.
    SecurityContext.setDefaultContext(new SystemSecurityContext());
    dbError = !testDBConnection();
    if (!dbError) {
      initializeAuthorization();
    }
    boolean success = startup();
    if (!success) {
      throw new UnavailableException("Device Server failed to start");
    }
  }
  
  /**
   * Initializes the authorization aspect with the Device Server authorization helper,
   * looked up by reflection.
   */
  private void initializeAuthorization() {
    final String methodName = "initializeAuthorization"; 

    try {        
        Class clazzDeviceServerAuthorizationHelper = Class.forName("com.syrerio.sanmgmt.auth.DeviceServerAuthorizationHelper");
        Constructor constructor = clazzDeviceServerAuthorizationHelper.getConstructor();
        Object objDeviceServerAuthorizationHelper = constructor.newInstance();
        
        Class clazzAuthorizationAspect = Class.forName("com.ibm.tpc.authorization.aspect.AuthorizationAspect");
        Class clazzAbstractAuthorizationHelper = Class.forName("com.ibm.tpc.authorization.data.AbstractAuthorizationHelper");
        Method init = clazzAuthorizationAspect.getMethod("init", clazzAbstractAuthorizationHelper);
       
        init.invoke(null, objDeviceServerAuthorizationHelper);
        
    } catch (Throwable t) {
      traceLogger.error(className, methodName, "exception:", t);
    }
  }
  
  /**
   * Rebuild a secure URL as a StringBuffer
   */
  private StringBuffer rebuildSecureURL(StringBuffer requestURL, String queryString)
  {
    StringBuffer secureURL = null;
    String httpProtocol = "http://";
    
    if (requestURL.indexOf(httpProtocol) != -1) {
      StringBuffer sbURL = new StringBuffer(requestURL.substring(requestURL.indexOf(httpProtocol) + httpProtocol.length()));
      int begPort, endPort;
      String portStr = null;
      
      begPort = sbURL.indexOf(":") + 1;
      portStr = sbURL.substring(begPort);

      endPort = sbURL.indexOf("/");
      portStr = sbURL.substring(begPort, endPort);
      Integer iPort = new Integer(portStr);
      iPort = iPort.intValue() + 1;
      portStr = iPort.toString();
      

      // Rebuilds the URL from the host and colon, the incremented port, and the path from the
      // first slash onward.
      secureURL = new StringBuffer("https://" + sbURL.substring(0, begPort) + portStr + sbURL.substring(endPort));
    } else {
      secureURL = requestURL;
    }
    if (queryString != null)
    {
      secureURL.append("?").append(queryString);
    }
    return (secureURL);
  }
  
  
 /**
  * Serve whatever resource is requested.
  * 
  * @param relativePath relative path of requested resource, not URL-encoded, e.g., "/directory/filename"
  * @param out OutputStream where resource should be written
  * @throws Exception
  */
  private void serveFile(String relativePath, OutputStream out) throws Exception
  {
    if ((relativePath == null) || relativePath.length() < 2)
    {
      throw(new Exception("File relative path is null or too short"));
    } else {
      String baseDir = System.getProperty(BASE_DIR);
      if (baseDir == null) {
        throw(new Exception(BASE_DIR + " is not set"));
      } else {
        // Backslashes are turned into forward slashes so the path can be joined with the
        // slash-separated relative path on any platform.
        baseDir = baseDir.replaceAll("\\\\", "/");
      }
      // find sought file's absolute path
      String fqFileName = null;
      if (baseDir.endsWith("/")) {
        fqFileName = baseDir + DOWNLOAD_DIR + relativePath;
      } else {
        fqFileName = baseDir + "/" + DOWNLOAD_DIR + relativePath;
      }
      File file = new File(fqFileName);
      // don't let caller reach files outside of the download directory
      File downloadDir = new File(baseDir, DOWNLOAD_DIR).getCanonicalFile();
      // Canonicalizing resolves .. and links, so a request such as /../conf/tsnmdbparms.properties
      // resolves outside download and is rejected. The trailing separator also keeps a sibling
      // such as download2 from matching the prefix.
      if (!file.getCanonicalPath().startsWith(downloadDir.getPath() + File.separator)) {
        throw(new Exception(fqFileName + " is outside of the download directory"));
      }
      if (file.exists() && file.isFile()) {
        //send it.
       FileInputStream in = new FileInputStream(file);
       byte[] buffer = new byte[4096];

       int length;
       while ((length = in.read(buffer)) > 0){
         out.write(buffer, 0, length);
       }
       in.close();
       out.flush();
      } else {
        throw(new Exception(fqFileName + " does not exist or is not a file"));
      }
    }
  }
    
  /*
   * (non-Javadoc)
   * 
   * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,
   *      javax.servlet.http.HttpServletResponse)
   */

  public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException,
      IOException
  {
    String methodName = "doGet";
    StringBuffer requestURL = req.getRequestURL();

    // All communication must be secure SSL.
    //
    // Look for illegal protocol
    //
    int protocolPos = requestURL.indexOf("https://");
    //    
    if (protocolPos == -1) {
      StringBuffer secureURL = rebuildSecureURL(requestURL, req.getQueryString());
      res.sendRedirect(secureURL.toString());
      return;
    }
    
    String servletPath = req.getServletPath();
    String pathInfo = req.getPathInfo();
    // The details view is chosen by servlet path only; the same flag also decides whether OS and
    // JRE details appear in the general information.
    boolean showServiceManagerDetails = (servletPath != null) && (SERVICE_MANAGER_DETAILS_SERVLET_PATH.equals(servletPath));
    
    if ((servletPath != null) && (DOWNLOAD_SERVLET_PATH.equals(servletPath)) && (pathInfo != null)) {
      try
      {
        serveFile(pathInfo, res.getOutputStream());
      } catch (Throwable t)
      {
        traceLogger.error(className, methodName, "Error serving file, servletPath = " + servletPath + ", pathInfo = " + pathInfo, t);
        res.sendError(HttpServletResponse.SC_NOT_FOUND);
      }
      return; 
    }
    
    res.setContentType("text/html");
    PrintWriter out = res.getWriter();

    out.println("<html><head><title>IBM Spectrum Control<br>Device Server - Service Manager</title></head>");
    out.println("<body><h1>IBM Spectrum Control<br>Device Server  - Service Manager</h1>");

    // dbError is set once in init(), so this message stays until the servlet is restarted.
    if (dbError) {
      out.println("<h2>" +   
      "<font color=\"#ff0000\">Unable to connect to database." +
      " Check SystemErr.log for errors and restart Device Server." +
      "</font></h2>");
    } else {
      try {
        if (0 == serviceTable.size())
        {
          out.println("<p>No services are deployed</p>");
        } else
        {
          out.println(generateGeneralInformation(showServiceManagerDetails));
        }
        if (showServiceManagerDetails)
        {
          out.println(generateFullSummary());      
        }
 
        // ?debug or ?dbtrace parameter on invocation shows the leased DB connections
        if (req.getParameter("debug") != null || req.getParameter("dbtrace") != null) {
          out.println("<h2>Database Connections</h2>");
          out.println("<pre>");
          DBConnPoolDataSource.printLeasedConnections(out);
          out.println("</pre>");
        }
      } catch (Exception e) {
        // A failure while building the page is logged, and the closing tags below are still
        // written, so the client gets a truncated but well-formed page.
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManagerCli_CaughtException", e.toString());
        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
      }
    }
    out.println("</body></html>");
  }

  /**
   * Builds the General Information section. isSecure is the details-view flag from doGet(): when
   * true it adds OS, JRE and working directory lines and links back to the summary page, otherwise
   * it links to the details page. The status line counts services whose run status is 8 as
   * running, for example 3/5 running when three of five services report 8.
   */
  private String generateGeneralInformation(boolean isSecure) throws Exception {
    final String methodName = "generateGeneralInformation";
    StringBuffer info = new StringBuffer();
    System.getProperty(BASE_DIR);
    
    info.append("<h2>General Information</h2>");
    info.append("<li><b>Timestamp:</b> " + new Date().toString() + "</li>");
    info.append("<li><b>Host:</b> " + InetAddress.getLocalHost().toString() + "</li>");
    if (isSecure) {
      info.append("<li><b>Operating System:</b> " + System.getProperties().getProperty("os.name") + " " + 
          System.getProperties().getProperty("os.version") + " " + 
          System.getProperties().getProperty("os.arch") + "</li>");
      info.append("<li><b>JRE:</b> " + System.getProperties().getProperty("java.vendor") + " " + 
          System.getProperties().getProperty("java.version") + "</li>");
      info.append("<li><b>User Dir:</b> " + System.getProperties().getProperty("user.dir") + "</li>");
    }
    
    int runningCount = 0;
    Enumeration<String> keys = serviceTable.keys();
    while (keys.hasMoreElements()) {
      Service service = serviceTable.get(keys.nextElement());
      if (8 == service.getStatus().getRunStatus()) {
        runningCount++;
      }
    }
    
    info.append("<li><b>Services Status Summary: </b>" + runningCount + "/" + serviceTable.size() + " running. &nbsp;");
    if (isSecure == false) {
      info.append(
          "<a href=\"/" + TSNM_WEBAPPS_DIR + SERVICE_MANAGER_DETAILS_SERVLET_PATH + "\">More details...</a>");
    } else {
      info.append(
          "<a href=\"/" + TSNM_WEBAPPS_DIR + SERVICE_MANAGER_SERVLET_PATH + "\">Less details...</a>");
    }
    info.append("</li>");
    
    return info.toString();
  }

  /**
   * Builds an HTML table with one row per service in hash-table order. Version, run status and
   * description show Unavailable for services that are not available. An exception while building
   * one row is logged, and the loop goes on with the next service, so a row may be left
   * unfinished.
   */
  private String generateFullSummary() {
    final String methodName = "generateFullSummary";
    
    StringBuffer summary = new StringBuffer();
    
    summary.append("<h2>Services</h2>");
    summary.append("<table border>");
    summary.append("<tr><td><b>Name</b></td><td><b>Version</b></td><td><b>Install Status</b></td><td><b>Run Status</b></td><td><b>Autostart</b></td><td><b>Description</b></td></tr>");
    
    Enumeration<String> keys = serviceTable.keys();
    while (keys.hasMoreElements()) {
      Service service = serviceTable.get(keys.nextElement());
      try {
        summary.append("<tr>");
        summary.append("<td>");
        summary.append(service.id);
        summary.append("</td>");

        summary.append("<td>");
        if (service.isAvailable()) {
          summary.append(service.getVersion());
        } else {
          summary.append("Unavailable");
        }
        summary.append("</td>");
        
        summary.append("<td>");
        summary.append(service.getDeployStatusAsText());
        summary.append("</td>");
        
        summary.append("<td>");
        if (service.isAvailable()) {
          summary.append(service.getStatus().getRunStatusAsText());
        } else {
          summary.append("Unavailable");
        }
        summary.append("</td>");
        
        summary.append("<td>");
        if (service.autostart == true) {
          summary.append("Yes");
        } else {
          summary.append(" ");
        }
        summary.append("</td>");
       
        summary.append("<td>");
        if (service.isAvailable()) {
          summary.append(service.getDescription());
        } else {
          summary.append("Unavailable");
        }
        summary.append("</td>");

        summary.append("</tr>");
      } catch (Exception e1) {
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManagerCli_CaughtException", e1.toString());
        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e1);
      }
    }
    summary.append("</table>");
    return summary.toString();
  }

  /**
   * The SOAPAction header is recorded as the request id in the access log; it is null for requests
   * without it.
   */
  private String getRequestIDHeader(HttpServletRequest req)
  {
    return (req.getHeader("SOAPAction"));
  }
  
  /**
   * Serves downloads like doGet() but without the https redirect, and passes all other POSTs to
   * the SOAP RPC router. Around the router call, the request is registered in SessionContext and
   * always removed in the finally block. The response is wrapped to capture the status code, and
   * every request, even a failed one, gets an access-log entry with status and elapsed
   * milliseconds.
   */
  @Override
  public void doPost(HttpServletRequest req, HttpServletResponse resp)
                throws ServletException, IOException
  {
      String methodName = "doPost";
      InnerBox.init();
      long start = System.currentTimeMillis();
      long end = 0L;
      Throwable thrown = null;
      int status = 0;
      String servletPath = req.getServletPath();
      String pathInfo = req.getPathInfo();
      StringBuilder uriBuilder = new StringBuilder(servletPath);
      if (pathInfo != null && !pathInfo.isEmpty()) {
          // pathInfo normally already starts with a slash, so the logged URI can contain a double
          // slash, as in /download//file.txt.
          uriBuilder.append("/").append(pathInfo);
      }
      String uri = uriBuilder.toString();
      try {
          if ((servletPath != null) && (DOWNLOAD_SERVLET_PATH.equals(servletPath)) && (pathInfo != null)) {
            try {
              serveFile(pathInfo, resp.getOutputStream());
              status = HttpServletResponse.SC_OK;
            } catch (Throwable t) {
              thrown = t;
              status = HttpServletResponse.SC_NOT_FOUND;
              resp.sendError(status);
            }
          } else {
              SessionContext.addSession(req);
              // The wrapper records any setStatus or sendError from the router; when neither is
              // called the logged status stays 0.
              HttpServletResponseWithStatus wrapper = new HttpServletResponseWithStatus(resp);
              
              try {
                  super.doPost(req, wrapper);
              } catch (ServletException | IOException e) {
                  throw e;
              } catch (Throwable t) {
                  // Other throwables are wrapped so that only ServletException or IOException
                  // leave this method, matching the declared throws clause.
                  throw new IOException(t);
              } finally {
                  status = wrapper.getStatus();
                  SessionContext.removeSession(req);
              }
          }
      } catch (Throwable t) {
          thrown = t;
          // The rethrow compiles because the inner block can only throw ServletException,
          // IOException or unchecked exceptions; the catch records the cause so the finally block
          // logs the failure variant.
          throw t;
      } finally {
          end = System.currentTimeMillis();
          if (thrown == null) {
              ITracer.httpAccess(httpTracer, className, methodName, "POST", uri, (String)null, getRequestIDHeader(req), status, end - start);  
          } else {
              ITracer.httpAccess(httpTracer, className, methodName, "POST", uri, (String)null, getRequestIDHeader(req), status, end - start, thrown);
          }
      }
  }
  
  /**
   * timeToGo is set before interrupting initThread so a testDBConnection() still retrying stops
   * its loop instead of sleeping again. shutdown() then stops services and the daemon thread, and
   * the deployed-services file is removed.
   */
  public void destroy()
  {
    timeToGo = true;
    if (initThread != null)
    {
      initThread.interrupt();
    }
    shutdown(); // shut down the services
    deleteDSFile();
  }
    
  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Runnable#run()
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public void run()
  {
    String methodName = "run";
    InnerBox.init();
    if (dbError) {
      traceLogger.info(TSNMServiceManager.class.getSimpleName(), methodName, "Database connection test failed");
      return;
    }
    
    // install services
    deployServices();

    // set the status to starting
    status.setRunStatus(4);

    //if there is any services that need to be auto started, start them
    startupAllServices();  
    status.setRunStatus(8);
    if (Toggles.MultiTenantPM_Phase1.isToggleOn()) {
      copyRelationshipsThread = new Thread(new CopyRelationshipsToCassandraAtServerStartup(), "CopyRelationshipsToCassandraAtServerStartup");
      copyRelationshipsThread.start();
    }
    monitor(); // loop, sleep, monitor, loop.
  }

  /**
   * Server side of a Diffie-Hellman exchange. The client's Base64 public key is decrypted with
   * MiddlewareCrypto and parsed as X.509, and a server key pair is made with the same DH
   * parameters. The server's public key is encrypted, Base64-encoded and returned. The agreed
   * secret is hashed with SHA-256, and the 32-byte result becomes the session's AES key in
   * SessionContext. A failure while creating the key pair is logged with the remote host name, and
   * null is returned.
   */
  public String handshake(String clientPublicKey)
  {
    String methodName = "handshake";
    MiddlewareCrypto mwc = new MiddlewareCrypto(); 
    String serverPublicKeyEncEncrypted = null;
    try
    {
      KeyAgreement serverKeyAgree = null;
      PublicKey clientPubKey = null;
      try
      {
        /*
         * It is possible for multiple client connections to generate the same
         * public keys, causing a key agreement to fail on the client side. For
         * this reason, only allow one public key to be generated at a time.
         */
        synchronized (genKeyLock)
        {
          // The client key arrives Base64-encoded and encrypted with MiddlewareCrypto, so it is
          // decoded and then decrypted before parsing.
          byte[] clientPubKeyEnc = mwc.decrypt(Base64.decode(clientPublicKey));
          /*
           * Convert the public key bytes into a PublicKey object
           */
          KeyFactory serverKeyFac = KeyFactory.getInstance("DH");
          X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(
              clientPubKeyEnc);
          clientPubKey = serverKeyFac.generatePublic(x509KeySpec);

          /*
           * Prepare the server to generate a public key using the same
           * parameters as the client's public key.
           */
          DHParameterSpec dhParamSpec = ((DHPublicKey) clientPubKey).getParams();
          KeyPairGenerator serverKpairGen = KeyPairGenerator.getInstance("DH");
          serverKpairGen.initialize(dhParamSpec);
          /* Generate public/private key pair */
          KeyPair serverKpair = serverKpairGen.generateKeyPair();

          /*
           * encode the public key in X.509 format ASN.1 DER spec.
           */
          byte[] serverPubKeyEnc = serverKpair.getPublic().getEncoded();
          serverPublicKeyEncEncrypted = Base64.encode(mwc.encrypt(serverPubKeyEnc));
          serverKeyAgree = KeyAgreement.getInstance("DH");
          serverKeyAgree.init(serverKpair.getPrivate());
          SessionContext.successfulHandshake();
        }
      } catch (Exception e1)
      {
        e1.printStackTrace();
        throw new RuntimeException("Failed to create Server key pair: "
            + e1.toString());
      }
      try
      {
        // true marks this as the final phase, which is all a two-party exchange needs;
        // generateSecret() can only be called after it.
        serverKeyAgree.doPhase(clientPubKey, true);
        byte[] agreeSecret = serverKeyAgree.generateSecret();

        // Hashing turns the raw shared secret, which can be longer than an AES key, into a fixed
        // 32 bytes that SecretKeySpec accepts as an AES key.
        final MessageDigest digest = MessageDigest.getInstance("SHA-256"); 
        byte[] encodedhash = digest.digest(agreeSecret);
        SecretKey serverSecretKey = new SecretKeySpec(encodedhash, "AES");
        
        SessionContext.setSecretKey(serverSecretKey);      
      }
      catch (Exception e1)
      {
        throw new RuntimeException("Failed to create Key Agreement: "
            + e1.toString());
      }            
    } catch (Exception e)
    {
      String hostname = SessionContext.getRemoteHostname();
      traceLogger.error(className,
          methodName,
          "Exception encountered when trying to authenticate host " + hostname,
          e);
      msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
          "TSNMServiceManager_ServerAuthenticationFailed", hostname);     
    }
    return serverPublicKeyEncEncrypted;
  }  

  /**
   * Bit 0 set means the user has the admin role.
   * Bit 1 set means the user has the viewer role.
   * 0 means no roles are set or user has not been authorized yet.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public int getRoleBitmap()
  {
    // Example: a user in both itsrmAdmin and itsrmViewer gets 0x01 | 0x02 = 3.
    int returnVal = 0;
    if ( SessionContext.isUserInRole("itsrmAdmin") )
      returnVal |= 0x01;
    if ( SessionContext.isUserInRole("itsrmViewer") )
      returnVal |= 0x02;
    return returnVal;
  }
  
  /**
   * Starts one deployed service by id. It returns true only when the service's own startup()
   * returns true, and only then tells RPCSecureJavaProvider the service is started. Unknown ids
   * return false with nothing logged. startupTime is updated on every call, even for unknown ids.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public boolean startup(String serviceName)
  {
    boolean status = false;
    String methodName = "startup";
    startupTime = System.currentTimeMillis();
    if (serviceTable.containsKey(serviceName))
    {
      Service service = serviceTable.get(serviceName);
      try
      {
        if (service.startup())
        {
          status = true;
          RPCSecureJavaProvider.markServiceStarted(serviceName);
        }
      } catch (Exception e)
      {
        Object[] inserts = new Object[2];
        inserts[0] = serviceName;
        inserts[1] = e.toString();
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
            "TSNMServiceManager_ExcErrStartingSvc", inserts);
        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
      }
    }
    return status;
  }

  /**
   * Stops one deployed service by id and returns the service's own shutdown() result. Exceptions
   * are logged and give false. Unlike startup(String), an unknown id is logged as not deployed.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public boolean shutdown(String serviceName)
  {
    boolean status = false;
    String methodName = "shutdown";
    if (serviceTable.containsKey(serviceName))
    {
      Service service = serviceTable.get(serviceName);
      try
      {
        // Mark the service stopped before shutting it down
        RPCSecureJavaProvider.markServiceStopped(serviceName);
        if (service.shutdown())
        {
          status = true;
        }
      } catch (Exception e)
      {
        Object[] inserts = new Object[2];
        inserts[0] = serviceName;
        inserts[1] = e.toString();
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
            "TSNMServiceManager_ExcErrStoppingSvc", inserts);
        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
      }   
    }
    else
    {
      msgLogger.message(IRecordType.TYPE_ERR, Service.class, methodName,
          "TSNMServiceManager_SvcNotDeployed", serviceName);
    }
    return status;
  }

  /**
   * Returns the Status of a deployed service, or null when the id is unknown or reading the status
   * throws.
   */
  public Status getStatus(String serviceName)
  {
    Status status = null;
    String methodName = "getStatus";
    if (serviceTable.containsKey(serviceName))
    {
      try
      {
        status = serviceTable.get(serviceName).getStatus();
      } catch (Exception e)
      {
        Object[] inserts = new Object[2];
        inserts[0] = serviceName;
        inserts[1] = e.toString();
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
            "TSNMServiceManager_ExcGettingStatus", inserts);
        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
      }
    }

    return status;
  }

  /**
   * Accepts the arguments but deploys nothing and always returns false; services enter the table
   * only through deployServices().
   */
  public boolean deploy(String id, String name, int scope, boolean autostart,
      boolean stat, int order)
  {
    return false;
  } 

  /**
   * Delegates to the service's own undeploy() and leaves it in serviceTable; unknown ids return
   * false.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public boolean undeploy(String serviceName)
  {
    boolean status = false;
    
    if (serviceTable.containsKey(serviceName))
    {
      Service service = serviceTable.get(serviceName);
      status = service.undeploy();
    }
    return status;
  }

  /**
   * Marks the manager started and launches the daemon thread that runs run(). A second call while
   * started returns true without doing anything. Without the run lock from the static initializer
   * it logs NULL_LOCK and still returns true, so init() succeeds but no service is ever deployed.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public synchronized boolean startup()
  {
    String methodName = "startup";
    synchronized (startupLock)
    {
      if (started == false) {
        started = true;
      }
      else
      {
        return true;
      }
    }
    status.setRunStatus(9);
    if (rFl == null ) {
      msgLogger.message(IRecordType.TYPE_ERR, this, methodName,"NULL_LOCK");
      return true;
    }
    System.out.println("Starting IBM Spectrum Control Device Server");
    /*
     * Start the thread that makes sure all the services are running.
     */
    daemonThread = new Thread(this, this.getClass().getSimpleName());
    daemonThread.start();
    return true;
  }

  /**
   * Sets run status 11 and stops the autostarted services. It then interrupts the daemon thread,
   * which wakes from its sleep in monitor() and returns, and joins it, and does the same for the
   * copy-relationships thread if it is alive. Finally it sets run status 10, clears started so
   * startup() may run again, prints a timestamped stop line and deletes the deployed-services
   * file.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public synchronized boolean shutdown()
  {
    status.setRunStatus(11);  
    String methodName = "shutdown";
    shutdownAllServices();
    if (daemonThread != null)
    {
      msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
          "TSNMServiceManager_InterruptingMonitor");
      daemonThread.interrupt();
      try
      {
        // join() with no timeout waits as long as the daemon thread needs; run() returns as soon
        // as monitor() sees the interrupt.
        daemonThread.join();
      } catch (Exception e)
      {
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
            "TSNMServiceManagerCli_CaughtException", e.toString());
        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
      }
    }
    // Wait for the copy relationships thread to finish.
    if (copyRelationshipsThread != null && copyRelationshipsThread.isAlive() == true) {
      msgLogger.message(IRecordType.TYPE_ERR, this, methodName,"TSNMServiceManager_InterruptingMonitor");
      copyRelationshipsThread.interrupt();
      try {
        copyRelationshipsThread.join();
      } catch (Exception e) {
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,"TSNMServiceManagerCli_CaughtException", e.toString());
        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
      }
    }
    status.setRunStatus(10);  
    started = false;
    msgLogger.message(IRecordType.TYPE_ERR, this, methodName,"TSNMServiceManager_ShuttingDown");
    StringBuffer shutdownMsg = new StringBuffer();
    Date stopDate = new Date();
    shutdownMsg.append(DateFormat.getDateInstance(DateFormat.SHORT).format(stopDate));
    shutdownMsg.append(" ");
    shutdownMsg.append(DateFormat.getTimeInstance(DateFormat.LONG).format(stopDate));
    shutdownMsg.append("  Stopped IBM Spectrum Control Device Server");
    System.out.println(shutdownMsg.toString());
    
    deleteDSFile();
    return true;
  }

  public String getVersion()
  {
    return ("5.4.9.0");
  }

  public String getName()
  {
    return (null);
  }

  /**
   * Looks up the display name for the locale in the ServiceMessages bundle; a missing bundle or
   * key throws MissingResourceException.
   */
  public String getLocalizedName(Locale locale)
  {
    ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
    
    return rb.getString("TSNMServiceManager_Name");
  }

  public String getLocalizedDescription(Locale locale)
  {
    ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);

    return rb.getString("TSNMServiceManager_Description");
  }

  /**
   * saveState, restore and remove take no action and report success.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public boolean saveState()
  {
    return true;
  }

  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public boolean restore()
  {
    return true;
  }

  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public boolean remove()
  {
    return true;
  }

  public String getDescription()
  {
    return "Framework";
  }

  public Status getStatus()
  {
    return status;
  }

  public String getStats()
  {
    return null;
  }
  
  /**
   * Hands the CLI method name and arguments to CliDispatcher with this manager as the target
   * object.
   */
  public String dispatch(String methodName, String[] args)
  {
    return CliDispatcher.dispatch(this, methodName, args);
  }
  
  public static TSNMServiceManager getInstance(){
    return(instance);
  }

  /**
   * Returns the SOAP target object of a deployed service whose deployment descriptor scope is not
   * 0, resolved through the SOAP server utilities. A throwaway session and a SOAPContext using the
   * servlet class loader are supplied for the lookup. Scope 0, an unknown id or any throwable
   * during lookup gives null.
   */
  public Object getTargetObject(String targetObjectURI)
  {
    Object obj = null;

    try
    {

      Service service = serviceTable.get(targetObjectURI);
      DeploymentDescriptor dd = service.getDeploymentDescriptor();

      /*
       * For services whose scope is not 0, get the target object and return it
       */
      if (dd.getScope() != 0)
      {
        HttpSession session = new DummyHttpSession();
        SOAPContext soapContext = new SOAPContext();
        soapContext.setClassLoader(ServerHTTPUtils.getServletClassLoaderFromContext(servletContext));
        
        obj = ServerHTTPUtils.getTargetObject(soapServiceManager, dd, targetObjectURI, this, session, soapContext, servletContext);
      }
    } 
    catch (Throwable e)
    {
    }
    
    return (obj);
  }
  
  /**
   * Reads the JDBC settings from conf/tsnmdbparms.properties, decrypts the password and tries to
   * get one pooled connection, closing it on success. The driver, URL, schema, user and password
   * must all be present, otherwise it fails at once. It retries up to 60 times, 30 seconds apart,
   * and stops early when destroy() sets timeToGo. It returns true only when a connection was
   * obtained.
   */
  private boolean testDBConnection()
  {
    System.out.println("Testing database connection");

    String baseDir;
    FileInputStream fis = null;
    
    try
    {      
      baseDir = System.getProperty(BASE_DIR, "");
      String propFile = baseDir + File.separator + "conf" + File.separator +
                        "tsnmdbparms.properties";
      fis = new FileInputStream(propFile);
      Properties props = new Properties();

      props.load(fis);
 
      String driver   = props.getProperty("tivoli.sanmgmt.jdbc.dbDriver");
      String url      = props.getProperty("tivoli.sanmgmt.jdbc.dbURL");
      String schema   = props.getProperty("tivoli.sanmgmt.jdbc.dbSchema");
      String user     = props.getProperty("tivoli.sanmgmt.jdbc.dbUser");
      String password = props.getProperty("tivoli.sanmgmt.jdbc.dbPassword");
      // The pool minimum defaults to 1 and the maximum to 10. Only the maximum is passed to the
      // pool; the minimum appears only in the error printout. A non-numeric value throws and ends
      // in the outer catch.
      int poolMin     = Integer.parseInt(props.getProperty("tivoli.sanmgmt.jdbc.conpool.min", "1"));
      int poolMax     = Integer.parseInt(props.getProperty("tivoli.sanmgmt.jdbc.conpool.max", "10"));

      	if (driver == null || 
    	  	url == null ||
    	  	schema == null ||
    	  	user == null ||
    	  	password == null)
        {  
      	  System.err.println("Incomplete database connection properties");
          System.err.println(
        		   "Driver = " + driver +
        		   "\nURL = " + url +
        		   "\nSchema = " + schema +
        		   "\nUser = " + user +
        		   "\nPassword = " + (password == null ? null : "********") +
        		   "\nPool Min = " + poolMin +
        		   "\nPool Max = " + poolMax +
        		   "\n"
                  );
          System.err.println("Database connection test failed");
          return (false);

        }
        
      password = SRMCrypto.decrypt(password);
      
      /* Try getting and closing a connection
       */

      DBConnPoolDataSource pool = DBConnPoolDataSource.getInstance();
      DBConnection dbc = null;

      // Registered so destroy() can interrupt the 30-second sleep below.
      initThread = Thread.currentThread();
      boolean poolInit = false;

      // We try a few times and then give up.
      for ( int i = 0 ; i < TEST_DB_RETRY_MAX_COUNT && !timeToGo ; ++i ) {
        try {
          if( !poolInit ) {
            // Once initialize() reports success it is not called again, so later attempts only
            // retry getting a connection from the existing pool.
            poolInit = DBConnPoolDataSource.initialize(driver, url, schema, user, password, poolMax);
          }
        
          if (poolInit) {
            if (pool != null) {
              pool = DBConnPoolDataSource.getInstance();
            }
            dbc = (DBConnection)pool.getPooledConnection();
            break;
          }
          else if( !poolInit && i < TEST_DB_RETRY_MAX_COUNT - 1 ) {
            System.err.println("Connection failed ... waiting for 30 seconds to retry");
            try{ Thread.sleep( 30000 );}catch( Exception e ){}
          }
          else if( !poolInit && i == TEST_DB_RETRY_MAX_COUNT - 1 ) {
            System.err.println("Database connection test failed");
            return(false);
          }
        }
        catch( Exception e ) {
          // An exception during an attempt counts as a failed attempt and is retried after the
          // same 30-second wait.
          e.printStackTrace();
          if( i < TEST_DB_RETRY_MAX_COUNT - 1) {
            System.err.println("Connection failed ... waiting for 30 seconds to retry");
          try{ Thread.sleep( 30000 );}catch( Exception e1 ){}
          }   
        }
      }     
      
      // Also reached when timeToGo ended the loop before any connection was obtained.
      if (dbc == null)
      {
        System.err.println("Database connection test failed");
        return(false);
      }
      
      try
      {
        dbc.close(); 
      }
       catch (Exception e)
      {
      }
    } catch (Exception e)
    {
      System.err.println("Database connection test failed");
      e.printStackTrace();
      return(false);
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException e) {
        }
      }
    }
    
    System.out.println("Database connection ok");
    return(true);
  }
  
  /**
   * Monitors the deployed services to make sure they are still running.
   * This method loops, sleeps, and sees if things are still running.
   */
  private void monitor()
  {
    Long miL = null;
    String methodName = "monitor";

    String baseDir = System.getProperty(BASE_DIR, "");
    String propBaseFn = baseDir + File.separator + CONFIG_DIR + File.separator;
    long monitorInterval;
    
    try
    {
      readProps((propBaseFn + setupFile), setupProps);
      String mi = setupProps.getProperty(MONITOR_INTERVAL);
      // When the file or key is missing, mi is null and Long.valueOf throws, which the catch turns
      // into the default interval.
      miL = Long.valueOf(mi);
      monitorInterval = miL * 1000;
      if (monitorInterval <= 0)
      {
        monitorInterval = DEFAULT_MONITOR_INTERVAL;
      }
    } catch (Exception e)
    {
      monitorInterval = DEFAULT_MONITOR_INTERVAL;
    }
    msgLogger.message(IRecordType.TYPE_WARN, this, methodName,
        "TSNMServiceManager_Monitoring",
        Long.valueOf(monitorInterval / 1000));
    // Thread.interrupted() clears the flag it reads, so an interrupt seen here ends the loop
    // exactly once.
    while (!Thread.interrupted())
    {
      try
      {
        Thread.sleep(monitorInterval);
      } catch (InterruptedException ie)
      {
        return; // This thread has been interrupted.
      } catch (Exception e)
      {
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
            "TSNMServiceManagerCli_CaughtException", e.toString());
        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
      }
      Enumeration<String> keys = serviceTable.keys();
      while (keys.hasMoreElements())
      {
        String serviceName = keys.nextElement();
        Service service = serviceTable.get(serviceName);
        if (service.isDeployed() && service.isAvailable())
        {
          Status status = service.getStatus();
          Object[] inserts = new Object[2];
          inserts[0] = serviceName;
          inserts[1] = (status == null) ? null : status.getRunStatusAsText();
          if (status != null)
          {
            if (status.getRunStatus() == 2)
            {
              service.unavailable();
              msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
                  "TSNMServiceManager_StatusMsg", inserts);
            } else if (status.getRunStatus() == 10)
            {
              service.unavailable();
              msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
                  "TSNMServiceManager_StatusMsg", inserts);
            }
          }
        }
      }
    }
    msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
        "TSNMServiceManager_MonitorExits");
  }

  /**
   * Read property file containing service descriptions.  Deploy the services.
   */
  private void deployServices()
  {
    String propFileName = System.getProperties().getProperty(BASE_DIR) + File.separator + CONFIG_DIR + File.separator + SERVICE_LIST;
    String methodName = "deployServices";
    
    /*
     * Remove any existing deployed services file.
     */
    deleteDSFile();
    
    serviceTable.clear();
    autoStartServices.clear();
    try
    {
      Service[] services = Service.createServices(propFileName);
      boolean isETPC = isETPC();
      for (Service service : services)
      {
        // isETPC() always returns false, so every listed service is taken and the etpc flag has no
        // effect here.
        if ((isETPC && service.etpc) || (!isETPC))
        {
          serviceTable.put(service.id, service);
          if (service.autostart)
          {
            if (service.deploy())
            {
              autoStartServices.add(service.id);
            }
          }
          else
          {
            service.deploy();
          }        
        }
      }
    } catch (Exception e)
    {
      msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
          "TSNMServiceManagerCli_CaughtException", e.toString());
      msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
    }
  }
  
  /*
   * Start up all the services marked for autostart.
   */
  
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  private void startupAllServices()
  {
    String methodName = "startupAllServices";
    if ((null != autoStartServices) && (0 != autoStartServices.size())) 
    {
      msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
          "TSNMServiceManager_StartingAutostartSvc");
      for (int i = 0; i < autoStartServices.size(); i++)
      {
        startup(autoStartServices.get(i));
      }
      msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
          "TSNMServiceManager_AllAutostartSvcStarted");
    }
    else
    {
      msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
          "TSNMServiceManager_NoAutostartSvc");
    }
  }
  
  /**
   * Shuts down the autostarted services in reverse order and marks them unavailable.
   */
  private void shutdownAllServices()
  {
    String methodName = "shutdownAllServices";
    msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
        "TSNMServiceManager_ShuttingDownSvcs");
    for (int i = autoStartServices.size() - 1; i >= 0; i--)
    {
      Service service = serviceTable.get(autoStartServices.get(i));
      if (!"ServiceManager".equals(service.id) && service.isAvailable())
      {
        service.shutdown();
      }
      
      service.unavailable();
    }       
    msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
        "TSNMServiceManager_ShutDownSvcs");
  }
  
  /**
   * Try to delete the DS file listing the deployed services.
   */
  private void deleteDSFile()
  {
    String methodName = "deleteDSFile";
    String dsFileName = System.getProperties().getProperty(BASE_DIR) + 
        File.separator + SERVLET_DIR + File.separator + WEBAPPS_DIR + 
        File.separator + TSNM_WEBAPPS_DIR + File.separator + DS_FILE;
    System.out.println("dsFileName = " + dsFileName);
    File dsFile = new File(dsFileName);
    if (dsFile.exists())
    {
      if (dsFile.delete())
      {
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_DeletedFile", dsFileName);
      } else
      {
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_CouldNotDeleteFile", dsFileName);
      }
    }
  }

  
  /**
   * Loads a properties file into loadProps and returns 0, or -1 if opening or loading fails;
   * failures are logged under the name readConnectionProps.
   */
  private int readProps(String propFn, Properties loadProps)
  {
    String methodName = "readProps";
    
    FileInputStream in = null;
    int retCode = 0;
    try
    {
      in = new FileInputStream(propFn);
      loadProps.load(in);

      for ( Object element : loadProps.keySet() )
      {
        String key = (String) element;
        loadProps.getProperty(key);
      }
    } catch (Exception e)
    {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this,
          "readConnectionProps", e);
      retCode = -1;
    } finally
    {
      if (in != null)
      {
        try
        {
          in.close();
        } catch (Exception e)
        {
          msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this,
              "readConnectionProps", e);
        }
      }
      in = null;
    }
    return retCode;
  }
  
  /**
   * Returns the ids of all services in the table, in hash-table order; an empty table gives an
   * empty array.
   */
  public String[] getListOfServices()
  {
    ArrayList<String> services = new ArrayList<String>();
    Enumeration<String> e = serviceTable.keys();
    while (e.hasMoreElements())
    {
      String serviceName = e.nextElement();

      services.add(serviceName);
    }
    return (services.toArray(new String[0]));
  }

  /**
   * Returns the properties of the given service, or null if it is not known.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public HashMap<String, Serializable> getServiceProperties(String serviceName)
  {
    Service service = serviceTable.get(serviceName);
    if (service == null) {
      return (null);
    }
    HashMap properties = new HashMap();
    
    properties.put("ID", service.id);
    properties.put("Name", service.getLocalizedName(Locale.getDefault()));

    properties.put("Available", new Boolean(service.isAvailable()).toString());
    properties.put("DeployedStatus", service.getDeployStatusAsText());
    
    properties.put("RunStatus", service.getStatus());
    properties.put("Version", service.getVersion());
    properties.put("Description", service.getLocalizedDescription(Locale.getDefault()));

    return (properties);
  }

  /**
   * Returns the properties of the given service localized for the given locale,
   * or null if the service is not known.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public HashMap<String, Serializable> getServiceProperties(String serviceName, Locale locale)
  {
    Service service = serviceTable.get(serviceName);
    if (service == null) {
      return (null);
    }
    HashMap properties = new HashMap();
    
    properties.put("ID", service.id);
    
    // Services without a proxy only report their ID.
    if (service.proxy == null) { 
      return properties;
    }
    properties.put("Name", service.getLocalizedName(locale));

    properties.put("Available", new Boolean(service.isAvailable()).toString());
    properties.put("DeployedStatus", service.getDeployStatusAsText());
    
    properties.put("RunStatus", service.getStatus());
    properties.put("Status", service.getStatus().getLocalizedStatusAsText(locale));
    
    properties.put("Version", service.getVersion());
    properties.put("Description", service.getLocalizedDescription(locale));

    return (properties);
  }

  public AgentManagerData getAgentManger()
  {
    return amData;
  }
  
  public long getStartupTime() {
    return startupTime;
  }
  
  /**
   * Milliseconds since the latest startup(String) call; before any such call startupTime is 0, so
   * this equals the current epoch time.
   */
  public long getElapseTime() {
      return (System.currentTimeMillis() - startupTime);
  }
  
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public void refreshRoleCache() throws DBOperationFailedException, InvalidConfigurationException {
    AuthorizationManager.refreshGroupToRoleCache();
  }
  
  public Map getUserProperties()
  {
    Map returnVal = RPCSecureJavaProvider.getUserProperties();
    
    return returnVal;
  }
  
  
  /**
   * ETPC installs are not detected; this always returns false.
   */
  private boolean isETPC()
  {
    return false;
  }
  
  public long getVMTotalMemory(){
    return Runtime.getRuntime().totalMemory();
  }
  
  public long getVMFreeMemory(){
    return Runtime.getRuntime().freeMemory();
  }
  
  public long getVMMaxMemory(){
    return Runtime.getRuntime().maxMemory();
  }
  
  public int getLeasedDBConnectionCount(){
    return DBConnPoolDataSource.leasedConnectionCount();
  }
  
  public int getPooledDBConnectionCount(){
    return DBConnPoolDataSource.pooledConnectionCount();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.syrerio.sanmgmt.middleware.interfaces.IServiceManager#isAllServicesRunning()
   */
  public boolean isAllServicesRunning() {
    Collection<Service> services = serviceTable.values();
    for (Iterator iterator = services.iterator(); iterator.hasNext();)
    {
      Service service = (Service)iterator.next();
      Status status = service.getStatus();
      if (status != null && status.getRunStatus() != 8)
      {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Response wrapper that records the status code sent back, so that doPost
   * can log it.
   */
  public static class HttpServletResponseWithStatus extends HttpServletResponseWrapper
  {
      /**
       * Stays 0 when neither setStatus nor sendError is called, which is the value doPost() then
       * logs.
       */
      private int httpStatus = 0;

      public HttpServletResponseWithStatus(HttpServletResponse response)
      {
          super(response);
      }
      
      public void sendError(int sc) throws IOException
      {
          this.httpStatus = sc;
          super.sendError(sc);
      }

      public void sendError(int sc, String msg) throws IOException
      {
          this.httpStatus = sc;
          super.sendError(sc, msg);
      }
      
      public void setStatus(int sc)
      {
          this.httpStatus = sc;
          super.setStatus(sc);
      }
      
      public int getStatus()
      {
          return this.httpStatus;
      }
  }
  
  /**
   * Session with no state: every getter returns null, 0 or false and every setter does nothing.
   * getTargetObject() hands it to the SOAP lookup in place of a real HTTP session.
   */
  private class DummyHttpSession implements HttpSession {
    
        public long getCreationTime()
        {
            return 0;
        }
        
        public String getId()
        {
            return null;
        }
        
        public long getLastAccessedTime()
        {
            return 0;
        }
        
        public ServletContext getServletContext()
        {
            return null;
        }
        
        public void setMaxInactiveInterval(int interval)
        {
        }
        
        public int getMaxInactiveInterval()
        {
            return 0;
        }
        
        public HttpSessionContext getSessionContext()
        {
            return null;
        }
        
        public Object getAttribute(String name)
        {
            return null;
        }

        public Object getValue(String name)
        {
            return null;
        }
        
        public Enumeration getAttributeNames()
        {
            return null;
        }
        
        public String[] getValueNames()
        {
            return null;
        }
        
        public void setAttribute(String name, Object value)
        {
        }
        
        public void putValue(String name, Object value)
        {
        }
        
        public void removeAttribute(String name)
        {
        }
        
        public void removeValue(String name)
        {
        }
        
        public void invalidate()
        {
        }
        
        public boolean isNew()
        {
            return false;
        }
  }
}
