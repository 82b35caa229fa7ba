package com.syrerio.sanmgmt.middleware.data;

import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.TSNMServiceManager;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.soap.server.DeploymentDescriptor;

/**
 * This class represents instances of individual SAN Manager Services.
 * These instances exist for each service identified in a list of services
 * contained in a property file.
 *
 * Each service is deployed to SOAP with a deployment descriptor whose
 * service class is RPCSecureJavaProvider; there is one such instance for
 * each service.
 *
 * Service adds properties (deployment status, scope, etc.) to those in the
 * service interface (e.g. start, stop).
 *
 * This class is used by the TSNMServiceManager class methods to perform service oriented functions.
 * The names and use are:
 * <ul>
 *	<li>	deploy() - deploy the service, registering its deployment
 *		descriptor with SOAP</li>
 *	<li>	undeploy() - the opposite of deploy()</li>
 *	<li>	startup() - start an already deployed service</li>
 *	<li>	shutdown() - stop a started service</li>
 * </ul>
 * The scope, order, autostart and etpc (ep<b>T</b>pc)
 * values are provided (mainly as info for display).
 *
 */
public class Service implements Runnable, Comparator, IService
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp\n"
		+ "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"
		+ "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication \n"
		+ "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** Default time out value (60 seconds) in milliseconds */
	public static final int TIMEOUT=(60*1000);

	/** parameter name for a specification of the time out value in seconds */
	public static final String SERVICE_TIMEOUT="service.timeout";

	// Constants for an object state parm
	/** the Service has not been deployed */
	public static final int DEPLOYSTATUS_NOTDEPLOYED = 0;

	/** the Service has been deployed */
	public static final int DEPLOYSTATUS_DEPLOYED    = 1;

	/** the deployment of the Service failed */
	public static final int DEPLOYSTATUS_DEPLOYFAILED= 2;

	/** the Service is available, current status is available */
	public static final int RUNSTATUS_AVAILABLE      = 0;

	/** the Service isn't available; current status is unavailable */
	public static final int RUNSTATUS_UNAVAILABLE    = 1;

	// Texts indexed by the status values above
	private static final String deployStatusText[] = {
		"Not Deployed",
		"Deployed",
		"Deploy Failed",
		"Unavailable"};
	private static final String runStatusText[] = {
		"Available",
		"Unavailable"};

	// Commands for managing service lifecycle
	/** startup service */
	public static final int COMMAND_STARTUP = 1;

	/** shutdown service */
	public static final int COMMAND_SHUTDOWN = 2;

    /** The service object identifier */
	public String id;

    /** The service object name. (Java class name) */
	public String name;

	/** the scope of the service.
	 * Default is an application level of scope
	 */
	public int scope = DeploymentDescriptor.SCOPE_APPLICATION;

	/**
	 * A flag to indicate whether the service should be started
	 * when TSNMServiceManager is started.
	 * Default is don't start automatically.
	 */
	public boolean autostart = false;

	/**
	 * true if the service is deployed as static
	 */
	public boolean stat = false;

    /** the order in which the services are started. */
    public int order = Integer.MAX_VALUE;

    /** the service proxy for the Service's implementation.
     * The proxy is bound to the registry name.
     */
    public IService proxy;

	/** The deployment status of the Service */
	public int deployStatus = DEPLOYSTATUS_NOTDEPLOYED;

	/** The run time status of the Service */
	public int runStatus    = RUNSTATUS_UNAVAILABLE;

	/**
	 * A flag to show if the service does epTPC processing.
	 * A value of false means no epTPC processing.
	 */
	public boolean etpc = true;

    // an integer value of a command. Commands are executed by a
    // separate thread; the command parm specifies the command being executed
	private int command;

    // a variable shared between the thread and the calling thread.
	private boolean commandStatus;


	/** the deployment descriptor for the service */
	private DeploymentDescriptor deploymentDescriptor = null;

	//The Service resource bundle
	static final String BUNDLENAME =
		"com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";
    static final String TEXT_BUNDLENAME =
        "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManagerText";

	// message and trace loggers
    protected static transient ILogger msgLogger = null;
    protected static transient ILogger traceLogger = null;

	// log names
	static final String TRACE_NAME =
		"san.logger.trace.TSNMServiceManagerTrace";
	static final String MESSAGE_NAME =
		"san.TSNMServiceManagerLog";

    // Timeout for starting and stopping a service, in milliseconds
    private static long timeoutVal = 0;

	//Read the setup parm file
	private static Properties setupProps = new Properties();
    private static final String setupFile = "setup.properties";
 
    /** an empty initializer for use by createServices.
     */
	public Service() {
	}

	/**
	 *  class initializer
	 */
	static {

		// Set only when service.timeout parses as a number.
		Long toL = null;

		// get the home drive directory
		String baseDir = Environment.getEnv().homeDirectory();
		String propBaseFn = baseDir + File.separator + "conf" + File.separator;

		//Initialize the message logger
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);

		//Initialize the trace logger
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);

    	// set message file name as class name
		msgLogger.setMessageFile(BUNDLENAME);

        // if possible override the default timeout value from the setup parm file
        try {
		    // readProps reports failure by returning -1, not by throwing. A missing or unreadable
		    // setup file therefore reaches the timeout lookup with empty properties and ends on
		    // the default.
		    readProps(propBaseFn+setupFile, setupProps);

		     String to = setupProps.getProperty(SERVICE_TIMEOUT);
		     // A missing service.timeout gives getProperty null, so new Long(null) throws
		     // NumberFormatException and the catch keeps the default. A non-numeric value takes
		     // the same path. For example, "90" gives 90000 ms.
		     toL = new Long( to );
          // convert toL to milliseconds (from seconds!) in val
             timeoutVal = toL.longValue() * 1000;
             // Zero or a negative number of seconds would make the joins below wait wrongly, so
             // these values are replaced by the 60 second default.
             if (timeoutVal <=0)
                    timeoutVal = TIMEOUT;
        	} catch( Exception e ) {
        		// use default
        		timeoutVal = TIMEOUT;
        	}
	} // end class initializer

	/**
	 *	create a service specification object
	 */
	public Service( String id, String name, int scope, boolean autostart,
           boolean stat, int order, boolean etpc ) {

		String methodName = "Service(String, String, int, boolean, boolean, int, boolean)";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);

		this.id = id;
		this.name = name;
		this.scope = scope;
		this.autostart = autostart;
		this.stat = stat;
        this.order = order;
        this.etpc = etpc;

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
	}

	/**
	 * a static method that creates an array of services derived
	 * from a List file.  If an exception occurs, null is returned
	 * and error messages written to the message log.
	 * Each line in the List has a pattern:
	 *	id=classname [scope [autostart [static [order [etpc]]]]]
	 * @param propFileName :	name of a property file
	 * @return a set of service objects sorted by order.
	 *         a null is returned if an exception occurs
	 */
	public static Service [] createServices( String propFileName ) {
		Properties props = new Properties();
		String methodName = "createServices";

		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					"Service", methodName);

		FileInputStream fis = null;

        try {

            // load the service.list properties
            fis = new FileInputStream( propFileName );
            props.load( fis );

            // assign an enumeration to the list's set of properties
            Enumeration e = props.propertyNames();

            // Create a temporary vector object to hold the returned services
            Vector v = new Vector();

            // create each service: one per entry in the list
            while (e.hasMoreElements () ) {
            	String id=null, name=null;
            	String sScope="application", sAutostart="regular", sStatic="notstatic";
                int order=Integer.MAX_VALUE;
                String sEtpc="true";
            // The service's identifier
            	id = (String) e.nextElement();
            // From the value derive the class name, scope, autostart, static, order and etpc values
            	StringTokenizer st = new StringTokenizer(props.getProperty(id));
            	// Tokens are read in a fixed order. The first missing token throws
            	// NoSuchElementException, and that field and every later one keep the defaults
            	// above. For example, "x=pkg.Cls session autostart" leaves notstatic, order
            	// Integer.MAX_VALUE and etpc true. An entry with an empty value leaves name null.
            	try {  // missing trailing values keep their defaults
            		name = st.nextToken();
            		sScope = st.nextToken();
            		sAutostart = st.nextToken();
                    sStatic = st.nextToken();
                    // A non-numeric order throws NumberFormatException here. order stays
                    // Integer.MAX_VALUE and the etpc token is never read.
                    order = Integer.parseInt( st.nextToken() );
                    sEtpc = st.nextToken();
            	} catch ( Exception e1 ) {
            	}
            // determine the scope value
            	int iScope = DeploymentDescriptor.SCOPE_APPLICATION;	// default
            	boolean bAutostart = false, bStatic = false, bEtpc = true;
            	// Matching is case-insensitive. Any value other than session or request keeps
            	// application scope.
            	if (null != sScope) {
            		if (sScope.toLowerCase().equals("session")) {
            		iScope = DeploymentDescriptor.SCOPE_SESSION;
            		}
            		if (sScope.toLowerCase().equals("request")) {
            			iScope = DeploymentDescriptor.SCOPE_REQUEST;
            		}
            	}

            // set autostart with a boolean
            	if ((null != sAutostart) &&
            		(sAutostart.toLowerCase().equals("autostart"))){
            			bAutostart = true;
            	}

                // set static with a boolean
                if ((null != sStatic) &&
                    (sStatic.toLowerCase().equals("static"))){
                        bStatic = true;
                }

                // set whether we should run for epTPC
                if ((null != sEtpc) &&
                    (sEtpc.toLowerCase().equals("false"))){
                        bEtpc = false;
                }

                // create a service with the parsed values
            	v.add(new Service(id, name, iScope, bAutostart, bStatic, order, bEtpc ));
            }

            // add the data server monitor and device server monitor services

         // get the highest order value of any defined service excluding the
         // two services we add right now
			int mMaxOrder = 0;

            java.util.Iterator bIt = v.iterator();
            while( bIt.hasNext() ) {
              Service bSvc = (Service)bIt.next();
              // Services with no order (Integer.MAX_VALUE) are left out of the maximum. For
              // example, orders 3, 7 and MAX_VALUE give mMaxOrder 7, so the two monitors get 8 and
              // 9. With no ordered services they get 1 and 2.
              if( (bSvc.order < Integer.MAX_VALUE) &&
                  (bSvc.order > mMaxOrder) ) {
                mMaxOrder = bSvc.order;
              }
            }

			// These two are added after the maximum is taken. They start after every ordered
			// service from the list, but before entries left at Integer.MAX_VALUE.
			v.add( new Service("DataSrvMonitor",
				"com.ibm.tpc.srvmon.api.impl.DataSrvMonitorService",
				DeploymentDescriptor.SCOPE_APPLICATION,
                true,
                false, mMaxOrder+1, false ));
			v.add( new Service("DevSrvMonitor",
				"com.ibm.tpc.srvmon.api.impl.DevSrvMonitorService",
				DeploymentDescriptor.SCOPE_APPLICATION,
			    true,
                false, mMaxOrder+2, true  ));

            // Copy the vector to the fixed size array
            Service []services = new Service[v.size()];
            v.copyInto(services);

         // Sort the services based on the Comparator interface and its
         // compare method
            Arrays.sort(services, new Service());

            if (traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_EXIT, "Service", methodName);

            return services;

        } catch (Exception e) {

            msgLogger.message(IRecordType.TYPE_ERR, Service.class, methodName,
					"TSNMServiceManagerCli_CaughtException", e.toString());

			msgLogger.exception(IRecordType.TYPE_ERR,
					Service.class, methodName, e);

        } finally {
            // The stream is closed on success and on failure. A failure while closing is ignored
            // so it cannot replace the returned array.
            if (fis != null) try { fis.close(); } catch (Exception ignored) {}
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, Service.class, methodName);

        return null ;
	}

	/**
	 * Run method.
	 * This is used to initiate a single command, that has return status:
	 * starting a service or stopping a service.
	 * Each of these runs in a thread.  The completion status is determined by
	 * the joiner.
	 *
	 */
	public void run() {
		String methodName = "run";

		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);

        // command and commandStatus are set by startup or shutdown before Thread.start. The caller
        // reads commandStatus after join.
        if( command == COMMAND_STARTUP ) {
            commandStatus = realStartup();
        } else if( command == COMMAND_SHUTDOWN ) {
            commandStatus =  realShutdown();
        } else {
            traceLogger.message(IRecordType.TYPE_ERR, this, methodName,
						"TSNMServiceManager_UnrecognizedCmd: " + command +
                        "for service: " + id );
        }
        // Thread.interrupted also clears the flag. An interrupt from a timed-out caller forces a
        // false result, even if the proxy call succeeded.
        if( Thread.interrupted() ) {
            commandStatus = false;
        }

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);

	}


	/**
	 * Returns the deployment descriptor attribute for
	 * the deploy of the current Service
	 */
	public DeploymentDescriptor getDeploymentDescriptor() {
		return deploymentDescriptor;
	}



	/**
	 * Deploy the classes that implement the current service.
	 */
	public boolean deploy( ) {
		String methodName = "deploy";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);

		// A second deploy leaves the existing descriptor and status untouched and returns false.
		if( isDeployed() ) {
			if (traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
			return false;
		}
		boolean status = false;

		try {
			// createDD returns null when the class cannot be loaded. Any exception from here on
			// sets DEPLOYFAILED and unavailable.
			deploymentDescriptor = createDD(id,name,scope,stat);

			TSNMServiceManager.soapServiceManager.deploy(deploymentDescriptor);
			// The id can change here to the value of an interface's SERVICE_NAME field. undeploy,
			// the proxy binding and the log messages all use this new id afterwards.
			id = deploymentDescriptor.getID();

            Object inserts[] = new Object[] {
                                id,
                                name,
                                scopeText(scope),
                                new Boolean(autostart),
                                new Boolean(stat),
                                new Integer(order),
                                new Boolean(etpc) };

            msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
                                "TSNMServiceManager_DeployedSvc", inserts );

            // An autostart service is marked unavailable until startup succeeds. Other services
            // are taken to be running once deployed.
            deployStatus = DEPLOYSTATUS_DEPLOYED;
            // if autostart, assume the service is not started;
            //    make the service unavailable
            if( autostart ) unavailable();

            // otherwise, assume the service is started; make the service available
            else available();

            // bind to the proxy
            proxy = (IService) ServiceRegistry.bindLocal( id, IService.class );
			status = true;

		} catch (Exception e) {
			deployStatus = DEPLOYSTATUS_DEPLOYFAILED;
			unavailable();
			traceLogger.text(IRecordType.TYPE_ERR,
					Service.class, methodName,
					"TSNMServiceManagerCli_CaughtException "+id+": " + e.toString());

			traceLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
		}

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
		return status;
	}

	/**
	 * Undeploy the classes implementing the service.
	 * Return false if the current service isn't already deployed.
	 */
	public boolean undeploy( ) {
		String methodName = "undeploy";

		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);

		// DEPLOYFAILED counts as not deployed as well, so a failed deploy cannot be undeployed.
		if( !isDeployed() ) {
			return false;
		}
		try {
			msgLogger.message(IRecordType.TYPE_ERR, Service.class,
					methodName, "TSNMServiceManager_UndeployingSvc", id);

			TSNMServiceManager.soapServiceManager.undeploy(id);

			msgLogger.message(IRecordType.TYPE_ERR, Service.class, methodName,
					"TSNMServiceManager_UndeployedSvc", id);

		} catch (Exception e) {

            Object inserts[] = new Object[] { id, e.toString() };
			msgLogger.message(IRecordType.TYPE_ERR, Service.class, methodName,
					"TSNMServiceManager_ErrUndeploying", inserts);

			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
		}

		// The status is reset even when the SOAP undeploy threw, so the service can be deployed
		// again.
		deployStatus = DEPLOYSTATUS_NOTDEPLOYED;
		unavailable();

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
		return true;
	}

    /**
     * invoke the Service's startup method
     * on the Service's proxy.
     * Note that this method is invoked from a single
     * thread as part of a timed join.
     */
    private boolean realStartup() {
        boolean status = false;
        String methodName = "realStartup";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);

        try {
             if( !proxy.startup() ) {
                 traceLogger.text(IRecordType.TYPE_ERR,
                                 Service.class, methodName,
                                 "TSNMServiceManager_ErrStartingSvc: " + id );
             } else {
                // A start that completes after the caller has given up and interrupted the thread
                // is not reported as started.
                if( !Thread.interrupted() ) {
                    traceLogger.text(IRecordType.TYPE_INFO,
                                    Service.class, methodName,
                                    "TSNMServiceManager_StartedSvc: " + id);
                    status = true;
                }
             }
        } catch (Throwable t) {
            traceLogger.text(IRecordType.TYPE_ERR,
                            Service.class, methodName,
                            "TSNMServiceManager_ErrStartingSvc: " + id + " " + t.getMessage());
            traceLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
        }
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
        return status;
    }

	/**
	 * Perform the necessary code for the startup of the service
	 * via a call to realStartup which runs in a separate thread.
	 * Return true if the service started properly.
	 */
	public boolean startup( ) {
		String methodName = "startup";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);

		if (!isDeployed()) {

			traceLogger.text(IRecordType.TYPE_ERR, Service.class, methodName,
					"TSNMServiceManager_SvcNotDeployed: " + id );

			if (traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
			return false;
		}

        command = COMMAND_STARTUP;
        // The result is reset so that a value from an earlier command cannot leak into this one.
        commandStatus = false;
        Thread t = new Thread( this );
        traceLogger.message( IRecordType.TYPE_INFO, this, methodName, "TSNMServiceManager_StartingSvc: " + id + " " + timeoutVal / 1000);
        t.start();
        // The join waits at most timeoutVal ms. If the worker is still alive it is interrupted,
        // but it is not stopped, so the proxy call may still finish later.
        try { t.join(timeoutVal); } catch(Exception e) {} // Should not occur
        if( t.isAlive() ) {
            msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
                            "TSNMServiceManager_SvcDidNotStart",
                            this.id );
            t.interrupt();
            commandStatus = false;
        }
        // A failed or timed-out start undeploys the service. A later startup needs deploy to run
        // first, because startup rejects services that are not deployed.
        if( commandStatus == false ) { // Service did not start OK
            undeploy();
        } else {  // bind to proxy and save
            available();
            // The proxy is bound again by id after a successful start.
            proxy = (IService) ServiceRegistry.bindLocal( id, IService.class );
        }

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
		return commandStatus;
	}

    /**
    * realShutdown is called as a separate thread by the
    * shutdown method below.
    */
    private boolean realShutdown() {
	    boolean status = false;
	    String methodName = "realShutdown";

	    if (traceLogger.isLogging())
		    traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);

	    try {
		    if( proxy.shutdown() ) {
			    msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"TSNMServiceManager_StoppedSvc", id);
			    status = true;
		    } else {
			    msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"TSNMServiceManager_ErrStoppingSvc", id);
		    }

	    } catch (Exception e) {
		    Object inserts[] = new Object[] { id, e.toString() };

		    msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"TSNMServiceManager_ExcErrStoppingSvc", inserts);
		    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
	    }

	    if (traceLogger.isLogging())
		    traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
	    return status;

    }

	/**
	 * invoke the shutdown method for the current service.
	 * The method returns false if the service hasn't been
	 * deployed or isn't available.
	 */
	public boolean shutdown( ) {
		String methodName = "shutdown";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);

		if( !isDeployed() ) {
			msgLogger.message(IRecordType.TYPE_ERR, Service.class, methodName,
					"TSNMServiceManager_SvcNotDeployed", id);

			if (traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
			return false;
		}
		// Shutdown runs only on a service that is available, which means an autostart service must
		// have started first.
		if( !isAvailable() ) {
			msgLogger.message(IRecordType.TYPE_ERR, Service.class, methodName,
					"TSNMServiceManager_SvcNotAvailable", id);
			if (traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
			return false;
		}

        command = COMMAND_SHUTDOWN;
        // The result is reset so that a value from an earlier command cannot leak into this one.
        commandStatus = false;
        Thread t = new Thread( this );
        // The timeout is shown in seconds. For example, 60000 ms shows as 60.
        Object inserts[] = new Object[] { id, new Integer((int) (timeoutVal/1000)) };
        msgLogger.message( IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManager_StoppingSvc", inserts);
        t.start();
        try { t.join(timeoutVal); } catch(Exception e) {} // Should not occur
        if( t.isAlive() ) {
            msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
                            "TSNMServiceManager_SvcDidNotStop",
                            this.id );
            t.interrupt();
            commandStatus = false;
        }
        // The service is marked unavailable whatever the outcome, including a timeout.
        unavailable();
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
		return commandStatus;
	}

	/**
	 * Set service to the available for use
	 * status.
	 */
	public void available() {
		runStatus = RUNSTATUS_AVAILABLE;
	}

	/**
	 * Set the service to the unavailable status.
	 */
	public void unavailable() {
		runStatus = RUNSTATUS_UNAVAILABLE;
	}

	/** return true if the current service is deployed */
	public boolean isDeployed() {
		return deployStatus == DEPLOYSTATUS_DEPLOYED;
	}

	/** return true if the service is available for use */
	public boolean isAvailable() {
		return runStatus == RUNSTATUS_AVAILABLE;
	}

	/** return a string with the deployment status code */
	public String getDeployStatusAsText() {
		// The index comes straight from deployStatus, which the code here only ever sets to 0, 1
		// or 2.
		return deployStatusText[deployStatus];
	}

	/**
	 * return true if this service does epTPC processing.
	 */
	public boolean isRunForeTPC() { return etpc; }

/*
 *  methods passing requests to the Service's
 *  proxy object.
 */
    public Status getStatus() {
        // proxy stays null until deploy binds it. Calling these delegating methods earlier throws
        // NullPointerException.
        return proxy.getStatus();
    }

    public String getVersion() {
        return proxy.getVersion();
    }

    public String getName() {
        // This returns the service id, not the class name held in name.
        return this.id;
    }

    public String getLocalizedName( Locale currentLocale ) {
        return proxy.getLocalizedName( currentLocale );
    }

    public String getLocalizedDescription( Locale currentLocale ) {
        return proxy.getLocalizedDescription( currentLocale );
    }

    /**
     * There is no state to save or restore, so this always reports success.
     */
    public boolean saveState() { return true; }

    public boolean restore() { return true; }

    public String getDescription() { return proxy.getDescription(); }

    public String getStats() { return proxy.getStats(); }

    /**
     * Removing a service is the same as undeploying it.
     */
    public boolean remove() { return undeploy(); }

    /**
     * compare the order values of two services.
     *
     * @return -1, 0, 1 as obj1 is less than, equal
     *          to or greater than obj2
     */
    public int compare( Object obj1, Object obj2 ) {

		String methodName = "compare";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);

        // Services sort by ascending order, so Integer.MAX_VALUE (unordered) entries come last.
        if( ((Service) obj1).order < ((Service) obj2).order ) {
			if (traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
            return -1;
        }
        // Equal order gives 0, and the stable sort then keeps the existing relative order.
        if( ((Service) obj1).order == ((Service) obj2).order ) {
			if (traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
            return 0;
        }
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);

        return 1;
    }

   /**
     * return true if the order value of obj is the
     * same as the current object (this).
     */
    public boolean equals(Object obj) {
        // Only order is compared, so two different services with the same order are equal. A
        // non-Service argument throws ClassCastException.
        if( ((Service) obj).order == this.order ) {
            return true;
        }
        return false;
    }

	/**
	 * create a deployment descriptor using the interfaces
	 * and methods of a given class.  The deployment
	 * descriptor uses RPCSecureJavaProvider as its service class.
	 * Any interfaces are checked to see if they have
	 * a special field identifying them as private (SERVICEMANAGER_DONT_PUBLISH)
	 * and thus are to be ignored by the service manager.
	 * Only methods of the published interfaces are exposed.
     * An interface may also define a SERVICE_NAME field, whose value
     * is then used as the service's ID in the Deployment Descriptor.
	 *
	 * @param id :		the service identifier
	 * @param name :	the package qualified name of the class implementing the service
	 * @param scope :	the scope of the service
	 * @param stat :	whether the service is static
	 *
	 * @return a deployment descriptor, or null if the class cannot be loaded
	 */
	private DeploymentDescriptor createDD(String id, String name,
											int scope, boolean stat) {
		Vector v = new Vector();
		String methodName = "createDD";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);

		// get the interfaces of the given class
		Class c;
		try {
			c = Class.forName(name);
		} catch( Exception e ) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"TSNMServiceManager_ProbClassDef: "+name, e.toString());
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
			return null;
		}
		Class interfaces[] = c.getInterfaces();
		for (int i = 0; i < interfaces.length; i++) {
			Class in = interfaces[i];
			try {
				// Only the field's presence matters, and its value is ignored. getField also finds
				// public fields inherited from superinterfaces.
				in.getField("SERVICEMANAGER_DONT_PUBLISH");
				Object inserts[] = new Object[] {in.getName(), id} ;
				msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
						"TSNMServiceManager_SkippingIntf", inserts );
			} catch (Exception e) {
				// assume field not found
                try {
                    // check for a field that specifies the service's ID
                    Field f = in.getField("SERVICE_NAME");
                    // The field is static, hence get(null). If several published interfaces define
                    // SERVICE_NAME, the last one examined wins. The new id reaches the caller only
                    // through dd.setID.
                    id = (String) f.get(null);
                } catch (Exception e1) {
                } // expect this.
				Method[] methods = in.getMethods();
				for (int j=0;j<methods.length;j++) {
					// Only method names are kept, so overloads are published once and all go to
					// the same name.
					if (!v.contains(methods[j].getName())) {
						v.add(methods[j].getName());
					}
				}
			}
		}

		//create doc
		DeploymentDescriptor dd = new DeploymentDescriptor();
		// No explicit mappings are set, so type mapping relies on this default registry class.
		dd.setDefaultSMRClass("com.syrerio.sanmgmt.middleware.data.MappingRegistry");
		dd.setMappings(null);
		String []fl = {"org.apache.soap.server.ExceptionFaultListener"};
		dd.setFaultListener(fl);
		dd.setID(id);
		dd.setIsStatic( stat );
		// A class whose interfaces are all skipped, or that has no interfaces, gets an empty
		// method list.
		String []m = new String[v.size()];
		v.copyInto(m);
		dd.setMethods( m );
		dd.setProviderClass(name);
		dd.setProviderType((byte) 3);
		dd.setServiceClass("com.syrerio.sanmgmt.middleware.data.RPCSecureJavaProvider");
		dd.setScope(scope);

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
		return dd;
	}

    /**
     * Maps a scope constant to its display text. Values that match none of the three constants
     * give "unknown".
     */
    private String scopeText( int scope ) {
        String ret = "unknown";
		String methodName = "scopeText";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
        switch( scope ) {
        case DeploymentDescriptor.SCOPE_REQUEST:
            ret = "request";
            break;
        case DeploymentDescriptor.SCOPE_SESSION:
            ret = "session";
            break;
        case DeploymentDescriptor.SCOPE_APPLICATION:
            ret = "application";
            break;
        }
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
        return ret;
    }

	/**
	 * generic read properties file
	 */
	private static int readProps(String propFn, Properties loadProps) {

		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, "Service", "readConnectionProps", "entered");

		int retCode = 0;

	    FileInputStream in = null;

		try {
			in = new FileInputStream(propFn);

			// Properties already in loadProps are kept unless the file supplies the same key.
			loadProps.load( in );

        	// show the Props if tracing
			if (traceLogger.isLogging()) {
        		Iterator i = loadProps.keySet().iterator();
        		while (i.hasNext()) {
            			String key = (String)i.next();
				String value = loadProps.getProperty(key);
				traceLogger.text(IRecordType.TYPE_MISC_DATA, "Service", "readConnectionProps",
						"SAN DB Connection parm: "+key+" = "+value);
            		}
			}
        	msgLogger.message(IRecordType.TYPE_INFO, "Service", "readConnectionProps",
            		"TSNMServiceManager_successfulReadingParms", propFn);

		} catch(Exception e) {
			msgLogger.message(IRecordType.TYPE_ERR, "Service", "readConnectionProps",
            		"TSNMServiceManager_errorReadingParms", propFn);

			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, "Service", "readConnectionProps", e);

			// Callers get -1 instead of an exception. The finally block still closes the stream
			// and writes the trace exit.
			retCode = -1;
			return retCode;

		} finally {
            if (in != null) {
				try { in.close(); } catch (Exception e) { msgLogger.exception(IRecordType.TYPE_ERROR_EXC, "Service", "readConnectionProps", e); }
			}
			in = null;

			if (traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, "Service", "readConnectionProps", "exited");
		}


		return retCode;
	}
}
