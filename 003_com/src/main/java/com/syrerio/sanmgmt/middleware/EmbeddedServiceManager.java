/*
 * Boots and supervises a set of middleware services inside the hosting process. startup() claims a
 * one-time started flag and launches a background thread. That thread's run() first proves a
 * pooled database connection can be leased. It then reads the service list from the configuration
 * directory, instantiates each service class by reflection, registers it with
 * EmbeddedServiceProxy, starts the autostart ones in sorted order and finally sleeps in a
 * monitoring loop. shutdown() stops the autostart services in reverse order, interrupts that
 * thread and waits for it; the run state, including the shared Status object and the started flag,
 * lives in static fields behind one lazily created instance.
 */
package com.syrerio.sanmgmt.middleware;

import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.endpoint.manager.AgentManagerData;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.EmbeddedServiceProxy;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.Service;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.interfaces.IServiceManager;

import java.io.File;
import java.io.FileInputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.apache.soap.server.ServiceManager;

public class EmbeddedServiceManager implements Runnable, IServiceManager {
    public static final String BASE_DIR = "tsnm.baseDir";
    public static final String CONFIG_DIR = "conf";
    public static final String SERVICE_LIST = "services.properties";
    public static final String SERVLET_DIR = "servlet";
    public static final String WEBAPPS_DIR = "webapps";
    public static final String TSNM_WEBAPPS_DIR = "ITSRM";
    public static final String DS_FILE = "DeployedServices.ds";

    /**
     * In milliseconds, so one minute; used whenever setup.properties gives no usable
     * monitorInterval.
     */
    public static final long DEFAULT_MONITOR_INTERVAL = 60000;
    private static final String setupFile = "setup.properties";
    /**
     * Key in setup.properties whose value is read in seconds and multiplied by 1000 in monitor().
     */
    public static final String MONITOR_INTERVAL = "monitorInterval";
    public static final String TSNM_TYPE = "tsnm.type";
    public static final String TSNM_TYPE_MGR = "manager";
    /**
     * Filled by readProps() from monitor(); loading adds to whatever keys the object already
     * holds.
     */
    private Properties setupProps = new Properties();
    
    private static Thread initThread = null;
    private static boolean dbError = false;
    /**
     * When true, the retry loop in testDBConnection() stops before its next attempt.
     */
    private static boolean timeToGo = false;
    /**
     * Checked and set under startupLock in startup() so only one caller launches the background
     * thread; shutdown() clears it so startup() can run again.
     */
    private static boolean started = false;
    private static Object startupLock = new Object();
    /**
     * Thread executing run(); shutdown() interrupts it and joins it.
     */
    private static Thread daemonThread = null;
    /**
     * One Status object shared through getStatus() and updated as run() progresses; monitor()
     * declares a local of the same name for each service's own status.
     */
    private static Status status = new Status(5, 6);

    private static EmbeddedServiceManager instance = null;
    private static ServletConfig servletConfig = null;
    private static ServletContext servletContext = null;

    public static ServiceManager soapServiceManager = null;
    public static AgentManagerData amData = new AgentManagerData();

    @Deprecated
    static final String BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";
    @Deprecated
    static final String TEXT_BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManagerText";

    /**
     * Deployed services in the order given by sorting with a ServiceWrapper comparator; stays null
     * if services.properties cannot be read, which the startup and shutdown loops both allow for.
     */
    private ServiceWrapper[] sortedServices = null;

    @Deprecated
    protected static ILogger msgLogger = null;
    @Deprecated
    protected static ILogger traceLogger = null;

    @Deprecated
    static final String TRACE_NAME = "san.logger.trace.TSNMServiceManagerTrace";
    @Deprecated
    static final String MESSAGE_NAME = "san.TSNMServiceManagerLog";

    private static final String className = EmbeddedServiceManager.class.getName();

    static {
        // Runs once when the class loads, calling Environment.getEnv(4) and binding the message
        // and trace loggers and the message bundle before any instance exists, since every method
        // logs through these static fields.
        Environment.getEnv(4);
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        msgLogger.setMessageFile(BUNDLENAME);
        started = false;
        status = new Status(5, 6);
        instance = null;
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        msgLogger.setMessageFile(BUNDLENAME);
        
        // Establish a default security context for the middleware to use
        SecurityContext.setDefaultContext(new SystemSecurityContext());
    }

    /** Constructor
     *
     */
    private EmbeddedServiceManager() {
    }


    /**
     * Returns the shared static Status object itself, so a caller holding it sees later run status
     * changes without calling again.
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Body of the background thread started by startup(). The steps must stay in this order:
     * services can only be started after deployServices() has registered them with
     * EmbeddedServiceProxy, and monitor() blocks until the thread is interrupted, so anything
     * placed after it runs only once shutdown has begun.
     */
    public void run() {
        final String methodName = "run";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "run");
        }
        System.err.println("Testing database connection");
        // If no connection can be leased nothing is deployed, the thread ends, and the run status
        // keeps the value 9 that startup() set.
        if(testDBConnection())
        {
            System.err.println("Database connection ok");
            deployServices();       // Deploy configured services
            // Run status moves to 4 after deployment and to 8 once autostart services have been
            // tried, so the shared Status shows how far startup got.
            status.setRunStatus(4);
            startupAllServices();   // Bring up all service classes that are marked as setAutoStart true
            setServiceRoleMappings();
            status.setRunStatus(8);
            monitor();              // enter monitor mode, will not exit unless shutdown is requested
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, getClass(), "run");}
        }
        else
        {
            System.err.println("Database connection test failed");
        }
    }

    
    /**
     * Reads connection settings from baseDir/conf/tsnmdbparms.properties, initialises the
     * connection pool with them and proves it works by leasing one connection and closing it
     * again. Returns true only when a connection was obtained; missing required keys, any
     * exception while reading or setting up, an interrupted wait or exhausted retries all give
     * false.
     */
    private boolean testDBConnection()
    {
        FileInputStream fis = null;
        try
        {
            String baseDir = System.getProperty(BASE_DIR,"");
            String propFile = baseDir + File.separator + CONFIG_DIR + File.separator + "tsnmdbparms.properties";
            fis = new FileInputStream(propFile);
            Properties props = new Properties();
            props.load(fis);
            String driver = props.getProperty("tivoli.sanmgmt.jdbc.dbDriver");
            String url = props.getProperty("tivoli.sanmgmt.jdbc.dbURL");
            String schema = props.getProperty("tivoli.sanmgmt.jdbc.dbSchema");
            String user = props.getProperty("tivoli.sanmgmt.jdbc.dbUser");
            String password = props.getProperty("tivoli.sanmgmt.jdbc.dbPassword");
            // Pool sizes default to 1 and 10 when absent; a non-numeric value throws
            // NumberFormatException, which the outer catch turns into false. Only the maximum is
            // passed on to the pool.
            int poolMin = Integer.parseInt(props.getProperty("tivoli.sanmgmt.jdbc.conpool.min", "1"));
            int poolMax = Integer.parseInt(props.getProperty("tivoli.sanmgmt.jdbc.conpool.max", "10"));
            
            // All five of these keys are required while the pool sizes are optional; the dump
            // below prints the password only as a mask or as null.
            if(driver == null || url == null || schema == null || user == null || password == null)
            {
                System.err.println("Incomplete database connection properties");
                System.err.println(
                    "Driver = " + driver + "\n" +
                    "URL = " + url + "\n" +
                    "Schema = " + schema + "\n" +
                    "User = " + user + "\n" +
                    "Password = " + (password != null ? "********" : null) + "\n" +    
                    "Pool Min = " + poolMin + "\n" +
                    "Pool Max = " + poolMax + "\n");
                return false;
            }
            // The stored password value is passed through SRMCrypto.decrypt before it reaches the
            // pool.
            password = com.syrerio.srm.util.SRMCrypto.decrypt(password);
            com.ibm.tpc.infrastructure.database.DBConnPoolDataSource.initialize(driver, url, schema, user, password, poolMax);
            com.ibm.tpc.infrastructure.database.DBConnPoolDataSource pool = 
                com.ibm.tpc.infrastructure.database.DBConnPoolDataSource.getInstance();
            com.ibm.tpc.infrastructure.database.DBConnection dbc = null;
            initThread = Thread.currentThread();
            // Up to 60 lease attempts with a 30 second pause after each failure except the last,
            // so at most 59 pauses, about 29.5 minutes, before giving up; a true timeToGo ends the
            // loop before the next attempt.
            for(int i = 0; i < 60 && !timeToGo; i++)
            {
                try
                {
                   dbc = (com.ibm.tpc.infrastructure.database.DBConnection)pool.getPooledConnection();
                   // A successful lease leaves dbc set and ends the loop at once.
                   break;
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    if(i < 59)
                    {
                        System.err.println("Connection failed ... waiting for 30 seconds to retry");
                        try
                        {
                            Thread.sleep(30000);
                        }
                        catch(Exception e2)
                        {
                            // An interrupted pause, for example from shutdown() interrupting this
                            // thread, restores the interrupt flag and abandons the test with
                            // false.
                            Thread.currentThread().interrupt();
                            return false;
                        }
                    }
                }
            }
            // dbc is still null when every attempt failed or timeToGo stopped the loop early.
            if(dbc == null)
            {
                return false;
            }
            else
            {
                try
                {
                    // The connection was only needed as proof; a failure while closing it is
                    // ignored and the test still passes.
                    dbc.close();
                }
                catch(Exception e)
                {
                }
                return true;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            // Closes the properties file on every exit path, including the early returns above.
            if(fis != null)
            {
                try
                {
                    fis.close();
                }
                catch(Exception e2)
                {
                }
            }
        }
    }
    
    /**
     * Starts the manager once. The started check-and-set happens under startupLock, so a second
     * call while running returns false without launching another thread; true means a new thread
     * running run() was started. It does not wait for any service, and progress shows only in
     * getStatus().
     */
    public synchronized boolean startup() {
        final String methodName = "startup";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, "startup");
        }
        synchronized (startupLock) {
            if (started) {
                return false;
            }
            started = true;
        }
        // Status 9 is set before the thread starts, so it is already in place even if run() later
        // fails the database test.
        status.setRunStatus(9);
        StringBuffer startupMsg = new StringBuffer();
        Date startDate = new Date();
        startupMsg.append(DateFormat.getDateInstance(DateFormat.SHORT).format(startDate));
        startupMsg.append(" ");
        startupMsg.append(DateFormat.getTimeInstance(DateFormat.LONG).format(startDate));
        startupMsg.append("  Starting IBM Spectrum Control for Fabric");
        System.err.println(startupMsg.toString());
        
        // The new thread executes this instance's run() method.
        daemonThread = new Thread(this);
        daemonThread.start();
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, "startup");
        }
        return true;
    }

    /**
     * Stops the autostart services first, then interrupts the background thread and waits for it
     * to finish, so once this returns monitor() has exited. Always returns true, also when
     * startup() never ran: sortedServices and daemonThread are then null and both steps are
     * skipped.
     */
    public synchronized boolean shutdown() {
        status.setRunStatus(11);
        final String methodName = "shutdown";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
        }

        shutdownAllServices();

        if (daemonThread != null) {
            msgLogger.message(IRecordType.TYPE_ERR,
                              this,
                              methodName,
                              "TSNMServiceManager_InterruptingMonitor");
            // The interrupt ends monitor()'s sleep, or a pending retry pause in
            // testDBConnection(), which lets run() return and join() complete.
            daemonThread.interrupt();
            try {
                daemonThread.join();
            } catch (Exception e) {
                msgLogger.message(IRecordType.TYPE_ERR,
                                  this,
                                  methodName,
                                  "TSNMServiceManagerCli_CaughtException",
                                  e.toString());
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            }
        }
        status.setRunStatus(10);
        // Clearing started lets a later startup() call launch a fresh thread.
        started = false;
        msgLogger.message(IRecordType.TYPE_ERR,
                          this,
                          methodName,
                          "TSNMServiceManager_ShuttingDown");
        StringBuffer shutdownMsg = new StringBuffer();
        Date stopDate = new Date();
        shutdownMsg.append(DateFormat.getDateInstance(DateFormat.SHORT).format(stopDate));
        shutdownMsg.append(" ");
        shutdownMsg.append(DateFormat.getTimeInstance(DateFormat.LONG).format(stopDate));
        shutdownMsg.append("  Stopped IBM Spectrum Control for Fabric");
        System.err.println(shutdownMsg.toString());
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
        }
        return true;
    }

    /**
     * Creates the single instance on the first call and returns that same one afterwards; the
     * private constructor leaves this as the only way to obtain one.
     */
    public static EmbeddedServiceManager getInstance() {
        if (instance == null) {
            instance = new EmbeddedServiceManager();
        }
        return instance;
    }

    /**
     * Reads monitorInterval in seconds from setup.properties, then after every interval checks
     * each service registered with EmbeddedServiceProxy and logs those whose run status is 2 or
     * 10. Runs until the thread is interrupted.
     */
    private void monitor() {
        Long miL = null;
        final String methodName = "monitor";
        String baseDir = System.getProperty(BASE_DIR, "");
        String propBaseFn = baseDir + File.separator + CONFIG_DIR + File.separator;
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, "monitor");
        }
        try {
            readProps(propBaseFn + setupFile, setupProps);
            String mi = setupProps.getProperty(MONITOR_INTERVAL);
            // Long.valueOf is static, so calling it through the null miL works. Examples: "30"
            // gives 30000 ms; "0" or "-5" give 0 or -5000 and fall back to the default; a missing
            // or non-numeric value throws and the catch picks the default. A failed readProps()
            // just leaves the key absent.
            miL = miL.valueOf(mi);
            miL = miL * 1000;
            if (miL <= 0) {
                miL = DEFAULT_MONITOR_INTERVAL;
            }
        } catch (Exception ignore) {
            miL = DEFAULT_MONITOR_INTERVAL;
        }
        msgLogger.message(IRecordType.TYPE_WARN,
                          this,
                          methodName,
                          "TSNMServiceManager_Monitoring",
                          new Long(miL / 1000) );
        // The loop test catches an interrupt that arrives while services are being checked; an
        // interrupt during the sleep is handled by the catch below, which returns at once without
        // logging the monitor-exit message.
        while (!Thread.interrupted()) {
            try {
                Thread.sleep(miL);
            } catch (InterruptedException ie) {
                if (traceLogger.isLogging()) {
                    traceLogger.exit(IRecordType.TYPE_EXIT, this, "monitor");
                }
                return;
            } catch (Exception e) {
                msgLogger.message(IRecordType.TYPE_ERR,
                                  this,
                                  methodName,
                                  "TSNMServiceManagerCli_CaughtException",
                                  e.toString());
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            }
            // The names are re-read from EmbeddedServiceProxy on every pass rather than taken from
            // sortedServices.
            String[] serviceNames = EmbeddedServiceProxy.getServiceNames();
            for (int i = 0; i < serviceNames.length; i++) {
                IService service = EmbeddedServiceProxy.getService(serviceNames[i]);
                // A service whose status is null is skipped.
                Status status = service.getStatus();
                if (null != status) {
                    if (status.getRunStatus() == 2) {
                        msgLogger.message(IRecordType.TYPE_ERR,
                                          this,
                                          methodName,
                                          "TSNMServiceManager_StatusMsg",
                                          new String[] {
                                          serviceNames[i], status.
                                          getRunStatusAsText()});
                    } else if (status.getRunStatus() == 10) {
                        msgLogger.message(IRecordType.TYPE_ERR,
                                          this,
                                          methodName,
                                          "TSNMServiceManager_StatusMsg",
                                          new String[] {
                                          serviceNames[i], status.
                                          getRunStatusAsText()});
                    }
                }
            }
        }

        msgLogger.message(IRecordType.TYPE_ERR,
                          this,
                          methodName,
                          "TSNMServiceManager_MonitorExits");
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, "monitor");
        }
    }

    /**
     * Reads baseDir/conf/services.properties, where each key is a service id and each value holds
     * whitespace-separated tokens: name, scope, autostart flag, static flag and order. Each entry
     * becomes a ServiceWrapper, the list is sorted, and every class is instantiated with its
     * no-argument constructor and registered with EmbeddedServiceProxy under the wrapper's name. A
     * failure for one entry is printed and skipped, while a failure opening or reading the file is
     * logged and leaves sortedServices as it was.
     */
    private void deployServices() {
        String propFileName = System.getProperties().getProperty(BASE_DIR) +
                              File.separator + CONFIG_DIR + File.separator + SERVICE_LIST;
        final String methodName = "deployServices";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, "deployServices");
        }

        Properties props = new Properties();
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, "Service", "deployServices");
        }

        ArrayList services = new ArrayList();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(propFileName);
            props.load(fis);

            Enumeration e = props.propertyNames();
            while (e.hasMoreElements()) {
                String id = null;
                String name = null;
                String sScope = "application";
                String sAutostart = "regular";
                String sStatic = "notstatic";
                boolean bAutostart = false;
                boolean bStatic = false;
                // These defaults hold for any token missing from the value; an entry with no order
                // keeps Integer.MAX_VALUE.
                int order = Integer.MAX_VALUE;

                id = (String) e.nextElement();
                StringTokenizer st = new StringTokenizer(props.getProperty(id));
                // Tokens are read in sequence and the first missing one ends parsing. For example
                // "com.x.Svc application" keeps autostart "regular", so it is not started, and
                // order Integer.MAX_VALUE; a non-numeric order likewise leaves the default.
                try {
                    name = st.nextToken();
                    sScope = st.nextToken();
                    sAutostart = st.nextToken(); // <-- this determines if autostart
                    sStatic = st.nextToken();
                    order = Integer.parseInt(st.nextToken());
                } catch (Exception ignore) {

                }

                // Only the third token decides autostart, and the match ignores case, so
                // "AutoStart" also qualifies.
                boolean autoStart = (sAutostart != null &&
                                        sAutostart.toLowerCase().equals("autostart"));
                // The entry with id BasicInventoryService is deployed only when the feature toggle
                // reports a SaaS install; otherwise it is left out entirely, including from
                // sortedServices.
                if(!com.ibm.tpc.featuretoggle.Toggles.isSaaSInstall() &&
                    id != null && id.equals("BasicInventoryService")){
                    // skip BasicInventoryService in TPC product
                }
                else {
                    try {
                        services.add(new ServiceWrapper(id, name, autoStart, order));
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            }

            // Properties enumeration order is unspecified, so this sort is what fixes the start
            // and stop order; a fresh ServiceWrapper serves as the comparator.
            sortedServices = (ServiceWrapper[]) services.toArray(new ServiceWrapper[0]);
            Arrays.sort(sortedServices, new ServiceWrapper());
            for (int i = 0; i < sortedServices.length; i++) {
                msgLogger.message(IRecordType.TYPE_ERR,
                                  this,
                                  methodName,
                                  "TSNMServiceManager_DeployedSvc",
                                  new String[] {
                                  sortedServices[i].getName(),
                                  sortedServices[i].getClassName(),
                                  "scope",
                                  (new Boolean(sortedServices[i].
                                               isAutoStart())).toString(),
                                  "false",
                                  (new Integer(sortedServices[i].getOrder())).toString()});
                try {
                    // A class that cannot be loaded, is not an IService or cannot be constructed
                    // is printed and not registered, but its wrapper stays in sortedServices.
                    Class classDefinition = Class.forName(sortedServices[i].
                            getClassName());
                    IService service = (IService) classDefinition.newInstance();
                    EmbeddedServiceProxy.addService(sortedServices[i].getName(), service);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, "Service", "deployServices");
            }
        } catch (Exception e) {
            msgLogger.message(IRecordType.TYPE_ERR,
                              Service.class,
                              methodName,
                              "TSNMServiceManagerCli_CaughtException",
                              e.toString());
            msgLogger.exception(IRecordType.TYPE_ERR, Service.class, methodName, e);
        } finally
        {
            if(fis != null)
            {
                try
                {
                    fis.close();
                }
                catch(Exception eclose)
                {
                }
            }
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT,
                             com.syrerio.sanmgmt.middleware.data.Service.class,
                             methodName);
        }
    }

    private void setServiceRoleMappings() {
        final String methodName = "setServiceRoleMappings";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, "setServiceRoleMappings");
        }
    }

    /**
     * Starts each deployed service flagged autostart, in sorted order, by looking it up in
     * EmbeddedServiceProxy and calling startup(). Any Throwable from one service is printed and
     * logged and the loop moves on, so one bad service does not stop the rest. The count is raised
     * before the attempt, so it reports whether any autostart service was found, not how many
     * started.
     */
    private void startupAllServices() {
        final String methodName = "startupAllServices";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, "startupAllServices");
        }

        msgLogger.message(IRecordType.TYPE_ERR,
                          this,
                          methodName,
                          "TSNMServiceManager_StartingAutostartSvc");
        int count = 0;
        // If the services file could not be read, this array is null and nothing is started.
        for (int i = 0; sortedServices != null && i < sortedServices.length; i++) {
            if (sortedServices[i].isAutoStart()) {
                count++;
                try {
                    IService service = EmbeddedServiceProxy.getService(sortedServices[i].getName());
                    service.startup();
                    msgLogger.message(IRecordType.TYPE_ERR,
                                      Service.class,
                                      methodName,
                                      "TSNMServiceManager_StartedSvc",
                                      sortedServices[i].getName());
                } catch (Throwable t) {
                    t.printStackTrace();
                    msgLogger.message(IRecordType.TYPE_ERR,
                                      Service.class,
                                      methodName,
                                      "TSNMServiceManager_ErrStartingSvc",
                                      new String[] {
                                      sortedServices[i].getName(), t.toString()});
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
                }
            }
        }

        if (count == 0) {
            msgLogger.message(IRecordType.TYPE_ERR,
                              this,
                              methodName,
                              "TSNMServiceManager_NoAutostartSvc");
        } else {
            msgLogger.message(IRecordType.TYPE_ERR,
                              this,
                              methodName,
                              "TSNMServiceManager_AllAutostartSvcStarted");
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, "startupAllServices");
        }
    }

    /**
     * Shuts down ALL services that are flagged autostart
     */
    private void shutdownAllServices() {
        IService service;
        boolean status = false;
        final String methodName = "shutdownAllServices";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, "shutdownAllServices");
        }

        msgLogger.message(IRecordType.TYPE_ERR,
                          this,
                          methodName,
                          "TSNMServiceManager_ShuttingDownSvcs");
        // Walks sortedServices backwards so services stop in the reverse of their start order;
        // when it is null the index begins at -1 and the loop does nothing. An Exception from one
        // service's shutdown is logged and the remaining services are still stopped.
        for (int i = (sortedServices == null ? 0 : sortedServices.length) - 1; i >= 0; i--) {
            if (sortedServices[i].isAutoStart()) {
                service = EmbeddedServiceProxy.getService(sortedServices[i].getName());
                try {
                    service = EmbeddedServiceProxy.getService(sortedServices[i].getName());
                    service.shutdown();
                    msgLogger.message(IRecordType.TYPE_ERR,
                                      this,
                                      methodName,
                                      "TSNMServiceManager_StoppedSvc",
                                      sortedServices[i].getName());
                } catch (Exception e) {
                    msgLogger.message(IRecordType.TYPE_ERR,
                                      this,
                                      methodName,
                                      "TSNMServiceManager_ExcErrStoppingSvc",
                                      new String[] {
                                      sortedServices[i].getName(), e.toString()});
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                }
            }
        }
        msgLogger.message(IRecordType.TYPE_ERR,
                          this,
                          methodName,
                          "TSNMServiceManager_ShutDownSvcs");
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, "shutdownAllServices");
        }
    }

    /**
     * Loads propFn into loadProps and returns 0, or -1 if opening or loading throws. With tracing
     * on, every loaded key and value is written to the trace. The stream is closed in all cases
     * and a close failure is only logged.
     */
    private int readProps(String propFn, Properties loadProps) {
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, "readConnectionProps",
                              "entered");
        }
        Iterator it;
        String key;
        String value;
        int retCode = 0;
        FileInputStream in = null;

        try {
            in = new FileInputStream(propFn);
            loadProps.load(in);
            if (traceLogger.isLogging()) {
                it = loadProps.keySet().iterator();
                while (it.hasNext()) {
                    key = (String) it.next();
                    value = loadProps.getProperty(key);
                    traceLogger.text(IRecordType.TYPE_MISC_DATA,
                                     this,
                                     "readConnectionProps",
                                     "SAN DB Connection parm: " + key + " = " +
                                     value);
                }
            }
            msgLogger.message(IRecordType.TYPE_INFO,
                              getClass().getName(),
                              "readConnectionProps",
                              "TSNMServiceManager_successfulReadingParms",
                              propFn);
        } catch (Exception e) {
            msgLogger.message(IRecordType.TYPE_ERR,
                              getClass().getName(),
                              "readConnectionProps",
                              "TSNMServiceManager_errorReadingParms",
                              propFn);
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC,
                                this,
                                "readConnectionProps",
                                e);
            retCode = -1;
            return retCode;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC,
                                        this,
                                        "readConnectionProps",
                                        e);
                }
            }
            in = null;
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT,
                                 this,
                                 "readConnectionProps",
                                 "exited");
            }
        }
        return retCode;
    }
    
    // IServiceManager interface
    public String[] getListOfServices() {
        // Reads straight from EmbeddedServiceProxy, where deployServices() registers each service
        // it could instantiate.
        return EmbeddedServiceProxy.getServiceNames();
    }

    public HashMap getServiceProperties(String serviceName) {
        EmbeddedServiceProxy.getService(serviceName);
        
        return null;
    }

    public HashMap getServiceProperties(String serviceName, Locale locale) {
        EmbeddedServiceProxy.getService(serviceName);
        return null;
    }
    
    public AgentManagerData getAgentManger() {
        throw new RuntimeException("Not Implemented");
    }
    public boolean startup(java.lang.String service) {
        throw new RuntimeException("Not Implemented");
    }
    public boolean shutdown(java.lang.String service) {
        throw new RuntimeException("Not Implemented");
    }
    public boolean deploy(java.lang.String id, java.lang.String name, int scope, boolean autostart, boolean stat, int order) {
        throw new RuntimeException("Not Implemented");
    }
    public boolean undeploy(java.lang.String service) {
        throw new RuntimeException("Not Implemented");
    }
    public Status getStatus(java.lang.String service) {
        throw new RuntimeException("Not Implemented");
    }
    public boolean isAllServicesRunning() {
        throw new RuntimeException("Not Implemented");
    }
    public String handshake(String clientPubKey) {
        throw new RuntimeException("Not Implemented");
    }
    
    public int getRoleBitmap() {
        throw new RuntimeException("Not Implemented");
    }
    public void refreshRoleCache() throws java.sql.SQLException {
        throw new RuntimeException("Not Implemented");
    }
    public long getStartupTime() {
        throw new RuntimeException("Not Implemented");
    }
    public long getElapseTime(){
        throw new RuntimeException("Not Implemented");
    } 
    public Map getUserProperties() {
        return com.syrerio.sanmgmt.middleware.data.RPCSecureJavaProvider.getUserProperties();
    } 
    
    /**
     * These three figures come straight from the current JVM's Runtime, in bytes: total is the
     * heap currently reserved, free is the unused part of it, and max is the limit the heap may
     * grow to.
     */
    public long getVMTotalMemory() { 
        return Runtime.getRuntime().totalMemory();
    }                      
                                
    public long getVMFreeMemory() {
        return Runtime.getRuntime().freeMemory();
    }                            

    public long getVMMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }
    
    /**
     * Reports the leased database connection count
     */
    public int getLeasedDBConnectionCount() 
    {
        return com.ibm.tpc.infrastructure.database.DBConnPoolDataSource.leasedConnectionCount();
    }    
    /**
     * Counts connections sitting idle in the pool, as opposed to the leased count above; both read
     * the pool set up in testDBConnection().
     */
    public int getPooledDBConnectionCount() 
    {
        return com.ibm.tpc.infrastructure.database.DBConnPoolDataSource.pooledConnectionCount();
    }
    

} // end of EmbeddedServiceManager
