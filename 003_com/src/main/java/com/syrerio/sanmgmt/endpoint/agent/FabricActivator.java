package com.syrerio.sanmgmt.endpoint.agent;

import com.ibm.log.Level;
import com.ibm.osg.smf.tracker.ServiceTracker;
import com.syrerio.agent.connector.common.ConnectorService;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.IEnvironment;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.AgentServiceManager;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * OSGi entry point for the endpoint agent bundle; start waits for the Connector service before
 * deploying the agent services.
 */
public class FabricActivator 
    implements BundleActivator {
    
	private AgentServiceManager serviceManager = null;
	
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n" +
                                            "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
                                            "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights - Use, duplication \n" +
                                            "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Static so other classes can reach the context through getBundleContext(); it is null until
     * start runs.
     */
    private static BundleContext bundleContext = null;
    
	/**
	 * Disable the waiting for CA Services to start serving before 
	 * the agent bundle starts. The option can be passed to the 
	 * agent as a Java property using the -D flag:
	 * <pre>
	 * java -Dcom.tivoli.sanmgmt.endpoint.agent.disable_wait ...
	 * </pre> 
	 */ 
	public static final String SYSTEM_PROP_DISABLE_WAIT = "com.syrerio.sanmgmt.endpoint.agent.disable_wait";
	
	/**
	 * Time in miliseconds we may wait for prerequisite services to
	 * fully start or register with the OSGi framework.
	 */
	public static final int PREREQ_SERVICE_WAIT_TIME = 60000; // 60s
	
	private static ILogger traceLogger;
	
	private static final String TRACE_NAME = "san.logger.trace.EndpointTrace";
	
	private static final String className = FabricActivator.class.getName();
    
    /**
     * This method is called by the OSGi framework when the bundle is started.
     * @param bundleContext the context for this bundle
     * @throws Exception
     */
    public void start(BundleContext bundleContext) throws Exception {
        // save the context
    	FabricActivator.bundleContext = bundleContext;
 
        // Set before Environment.getEnv and env.init so that both already see the property.
        System.setProperty("tpc.environment", "Common Agent");
    	IEnvironment env = Environment.getEnv(2);

    	// The logger must exist before any trace call, and waitForCaServices uses it too.
    	traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);

    	traceLogger.entry(Level.DEBUG_MAX, className, "start");
    	// Wait for the Connector service to actually start
    	waitForCaServices();
    	
    	traceLogger.text(Level.DEBUG_MAX, className, "start", "Initialize Environment");
        // initialize the environment
        env.init();

        traceLogger.text(Level.DEBUG_MAX, className, "start", "Construct ServiceManager");
        // construct the service manager
        serviceManager = new AgentServiceManager(bundleContext);
        
        traceLogger.text(Level.DEBUG_MAX, className, "start", "Start ServiceManager");
        // deploy and start the services
        serviceManager.deployServices();
        // Services are deployed first and only then started; stop undoes this in the reverse
        // order.
        serviceManager.startServices();
        
        traceLogger.exit(Level.DEBUG_MAX, className, "start");
    }
    
    /**
     * This method is called by the OSGi framework when the bundle is stopped.
     * @param bundleContext the context for this bundle
     * @throws Exception
     */
    public void stop(BundleContext bundleContext) throws Exception {
    	
    	traceLogger.entry(Level.DEBUG_MAX, className, "stop");
    	
        // Needs a prior successful start; otherwise serviceManager and traceLogger are null and
        // this call throws.
        serviceManager.stopServices();
        serviceManager.undeployServices();
        
        // clear the SecurityContext
        SecurityContext.setDefaultContext(null);
        
        // Dropping the reference lets a later start build a new manager.
        serviceManager = null;
        
        traceLogger.exit(Level.DEBUG_MAX, className, "stop");
    }

    /**
     * Returns the context from the latest start, or null before the first start.
     */
    public static BundleContext getBundleContext() {
    	return bundleContext;
    }
    
	/**
	 * Wait for Common Agent services to start registering themself with the OSGi framework.
	 */
	private void waitForCaServices() {
		final String methodName = "waitForCaServices";
		
		traceLogger.entry(Level.DEBUG_MAX, className, methodName);
		
		try {
			// Only the presence of the property counts; any value, even an empty one, turns the
			// wait off.
			String waitDisabled = System.getProperty(SYSTEM_PROP_DISABLE_WAIT);
			
			if (waitDisabled == null) {
				ServiceTracker serviceTracker = new ServiceTracker(bundleContext,
						ConnectorService.class.getName(), null);
				// A newly constructed object is never null, so the else branch does not run.
				if (serviceTracker != null) {
					traceLogger.text(Level.DEBUG_MIN, className, methodName, 
							"Waiting for required Common Agent services to complete statup.");
					serviceTracker.open();
					// Blocks for at most PREREQ_SERVICE_WAIT_TIME ms (60000 = 60 s); a timeout is
					// not told apart from success.
					serviceTracker.waitForService(PREREQ_SERVICE_WAIT_TIME);
					// Closed right after the wait because the tracker is only used to block once.
					serviceTracker.close();
					traceLogger.text(Level.DEBUG_MIN, className, "waitForCaServices", 
							"Proceeding with the agent startup.");
				} else {
					traceLogger.text(Level.DEBUG_MAX, className, methodName, 
							"Failed to create the service tracker for the Connector service.");
					traceLogger.text(Level.DEBUG_MAX, className, methodName, 
							"The agent will start without waiting for the Connector service.");
				}
			}
		} catch (InterruptedException e) {
			// The interrupt is logged and swallowed, so startup goes on and the thread's interrupt
			// flag is not restored.
			traceLogger.text(Level.DEBUG_MAX, className, methodName, 
					"Process interupted while waiting for the Connector Service.");
		}
		traceLogger.exit(Level.DEBUG_MAX, className, methodName);
	}
}
