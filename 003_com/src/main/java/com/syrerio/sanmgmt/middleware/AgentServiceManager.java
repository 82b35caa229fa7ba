/*
 * Builds a fixed list of six service entries, creating each implementation through its no-argument
 * constructor and mapping it in the router under its interface names. It then starts them in list
 * order, and stops and unmaps them in reverse order. The manager itself is the first entry, so its
 * own startup and shutdown register and unregister the router within that same sequence. Only
 * deployServices fills the services array, so starting, stopping, undeploying and the CLI status
 * report all need it to have run first. Progress is recorded as numeric codes in one Status object
 * shared by every instance.
 */
package com.syrerio.sanmgmt.middleware;

import com.ibm.log.Level;
import com.ibm.log.util.MessageCatalog;
import com.syrerio.agent.configurator.ConfigurationService;
import com.syrerio.sanmgmt.dbconnparms.ConfigService;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.logging.log;
import com.syrerio.sanmgmt.middleware.data.AgentServiceRouter;
import com.syrerio.sanmgmt.middleware.data.ServiceEntry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IAgentServiceManager;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces.IChangeAgent;
import com.syrerio.sanmgmt.sanmgr.inbandchangeagent.InbandChangeAgent;
import com.syrerio.sanmgmt.subagent.hostquery.HostQuery;
import com.syrerio.sanmgmt.subagent.hostquery.interfaces.IHostQuery;
import com.syrerio.sanmgmt.subagent.scanner.Scanner;
import com.syrerio.sanmgmt.subagent.scanner.interfaces.IScanner;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent;

import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.util.Hashtable;

import org.osgi.framework.BundleContext;

/**
 * Deploys, starts, stops and undeploys the agent's services and answers
 * CLI status requests.
 */
public class AgentServiceManager implements IService, IAgentServiceManager, ICliDispatcher {

	/**
	 * Holds the interface-to-instance mappings; built from the bundle context in the constructor
	 * and registered only when this manager's own startup runs.
	 */
	private AgentServiceRouter agentServiceRouter = null;
	/**
	 * Static, so every AgentServiceManager instance reads and writes the same run status;
	 * deployServices, startup and shutdown set its codes.
	 */
	private static Status status = new Status(5, 6);
	/**
	 * Index order matters: entries start from index 0 upward and are stopped and unmapped from the
	 * last index down.
	 */
	ServiceEntry[] services;

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// Logging variables
    private static final String className = AgentServiceManager.class.getName();
	private static ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.TSNMServiceManagerTrace");
    private static ILogger msgLogger = LogManagerFactory.getMessageLogger("san.TSNMServiceManagerLog");
    private static MessageCatalog msgCat; //instantiated in the static block below
	
	static final String BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";
	static final String TRACE_NAME = "san.logger.trace.TSNMServiceManagerTrace";
	static final String MESSAGE_NAME = "san.TSNMServiceManagerLog";

	static
	{
		// The message file must be set before any keyed message is logged; the catalog built next
		// resolves the CLI error text in dispatch.
		msgLogger.setMessageFile(BUNDLENAME);
		msgCat = new MessageCatalog(BUNDLENAME);
	}

	/**
	 * @param cntxt
	 * 		OSGi bundle context which provides access to the bundle
	 * 		functionalities.
	 */
	public AgentServiceManager(BundleContext cntxt) {
		agentServiceRouter = new AgentServiceRouter(cntxt);
	}

	public void deployServices() {
		final String methodName = "deployServices";
		traceLogger.entry(Level.DEBUG_MAX, className, methodName);

		// Associate interface class(s) with implementation class(s)
		services =  new ServiceEntry[6];
		Class[] interfaces = new Class[0];
		// Because this is an IService, the call resolves to the instance overload, so the manager
		// is mapped as itself with no interfaces and no reflective construction.
		services[0] = deployService(this, interfaces, "ServiceManager");

		interfaces = new Class[1];
		interfaces[0] = ISANDBParmsServiceR2.class;
		services[1] = deployService(ConfigService.class, interfaces, "ConfigService");
		
		interfaces = new Class[2];
		interfaces[0] = IScanner.class;
		interfaces[1] = IZoneControlAgent.class;
		// One Scanner instance is mapped under two interfaces; this overload gives it no CLI
		// nickname.
		services[2] = deployService(Scanner.class, interfaces);
		
		interfaces = new Class[1];
		interfaces[0] = IChangeAgent.class;
		services[3] = deployService(InbandChangeAgent.class, interfaces);		
		interfaces = new Class[0];
		services[4] = deployService(log.class, interfaces, "log");
		
		interfaces = new Class[1];
		interfaces[0] = IHostQuery.class;
		services[5] = deployService(HostQuery.class, interfaces);
		
		status.setRunStatus(4);
		traceLogger.exit(Level.DEBUG_MAX, className, methodName);
	}

	public void startServices() {
		final String methodName = "startServices";
		// A failing service is logged inside startService rather than thrown, so later services
		// still get started.
		for(int i=0; i<services.length; i++) {
			startService(services[i]);
		}
		msgLogger.message(Level.INFO, this, methodName, "TSNMServiceManager_AllAutostartSvcStarted");
		traceLogger.exit(Level.DEBUG_MAX, className, methodName);
	}

	public void stopServices() {
		traceLogger.entry(Level.DEBUG_MAX, className, "stopServices");
		
		// Stop services in reverse order of their instantiation
		for(int i=services.length-1; i>=0; i--) {
			stopService(services[i]);
		}
		traceLogger.exit(Level.DEBUG_MAX, className, "stopServices");
	}

	public void undeployServices() {
		traceLogger.entry(Level.DEBUG_MAX, className, "undeployServices");
		
		// Remove service mappings in reverse order of their creation
		for(int i=services.length-1; i>=0; i--) {
			// Failed entries are passed too, carrying their interface names but a null instance.
			agentServiceRouter.removeServiceMappings(services[i]);
		}

		traceLogger.exit(Level.DEBUG_MAX, className, "undeployServices");
	}
	
	private ServiceEntry deployService(Class service, Class[] interfaces) {
		// A null nickname marks a service with no CLI name.
		return deployService(service, interfaces, null);
	}
	
	private ServiceEntry deployService(Class service, Class[] interfaces, String cliNick) {
		ServiceEntry serviceEntry = null;
		try {
			// Instantiate service implementation class
			Constructor constructor = service.getConstructor(null);
			// The cast throws if the class does not implement IService; that is caught below like
			// any other failure.
			IService serviceInst = (IService) constructor.newInstance(null);
			serviceEntry = deployService(serviceInst, interfaces, cliNick);
		} catch(Throwable t) {
			// Catching Throwable also covers failures thrown by the router while adding mappings
			// in the instance overload.
			traceLogger.exception(Level.DEBUG_MIN, className, "deployService", t, "Failed to deploy service.");
			String[] interfaceNames = getClassNames(interfaces);
			// The entry keeps the interface names but has a null instance and a false deployed
			// flag, so start, stop and the status report all skip it.
			serviceEntry = new ServiceEntry(interfaceNames, null, false);
		}
		return serviceEntry;
	}

	private ServiceEntry deployService(IService serviceInst, Class[] interfaces, String cliNick) {
		ServiceEntry serviceEntry = null;
		// Add service mapping for each interface definition
		String[] interfaceNames = new String[interfaces.length];
		for(int i=0; i<interfaces.length; i++) {
			interfaceNames[i] = interfaces[i].getName();
		}
		serviceEntry = new ServiceEntry(interfaceNames, serviceInst, true, cliNick);
		// Add service mappings to service list
		agentServiceRouter.addServiceMappings(serviceEntry);
		return serviceEntry;
	}
	
	/**
	 * Returns true only when the service's own startup returned true; entries whose deployed flag
	 * is false are never asked to start and count as failed.
	 */
	private boolean startService(ServiceEntry service) {
		boolean started = false;
		// A service that failed to deploy has no instance to start or name
		if(service.serviceInstance == null) {
			return started;
		}
		try {
			if(service.deployed) {
				started = service.serviceInstance.startup();
			}
			if(started) {
				msgLogger.message(Level.INFO, className, "startService", "TSNMServiceManager_StartedSvc",
					service.serviceInstance.getName());
			} else {
				// An empty string fills the error detail slot because no exception text exists for
				// a plain false return.
				msgLogger.message(Level.ERROR, this, "startService", "TSNMServiceManager_ExcErrStartingSvc",
	                        new Object[] { service.serviceInstance.getName(), ""});
			}
		} catch (Throwable t) 
		{
			msgLogger.message(Level.ERROR, this, "startService", "TSNMServiceManager_ExcErrStartingSvc",
	                        new Object[] { service.serviceInstance.getName(), t.getMessage()});
			traceLogger.exception(Level.DEBUG_MIN, className, "startService", t,
				service.serviceInstance.getName() + " service failed to start.");
		}
		return started;
	}

	private boolean stopService(ServiceEntry service) {
		traceLogger.entry(Level.DEBUG_MAX, className, "stopService");
		boolean stopped = false;
		if(service.serviceInstance != null) {
			try {
				// A false return and a thrown error both produce the same error-stopping message,
				// logged at INFO level.
				stopped = service.serviceInstance.shutdown();
				if (stopped) {
					msgLogger.message(Level.INFO, className, "stopService", "TSNMServiceManager_StoppedSvc",
						service.serviceInstance.getName());
				} else {
					msgLogger.message(Level.INFO, className, "stopService", "TSNMServiceManager_ErrStoppingSvc",
						service.serviceInstance.getName());
				}
			} catch (Throwable t) {
				msgLogger.message(Level.INFO, className, "stopService", "TSNMServiceManager_ErrStoppingSvc",
					service.serviceInstance.getName());
				traceLogger.exception(Level.DEBUG_MIN, className, "stopService", t, "Failed to stop service: " + service.serviceInstance.getName());
			}
		}
		traceLogger.exit(Level.DEBUG_MAX, className, "stopService");
		return stopped;
	}

	public String getVersion() {
		return "5.2.4.1";
	}

	public String getName() {
		return "ServiceManager";
	}

	/**
	 * ResourceBundle picks the bundle closest to the locale; a missing bundle or key throws
	 * MissingResourceException to the caller.
	 */
	public String getLocalizedName(java.util.Locale locale)
        {
		java.util.ResourceBundle rb=java.util.ResourceBundle.getBundle(
                          "com.ibm.tpc.resources.ServiceMessages",locale);
                return (rb.getString("AgentServiceManager_Name"));
	}
	public String getLocalizedDescription(java.util.Locale locale)
	{
		java.util.ResourceBundle rb=java.util.ResourceBundle.getBundle(
                          "com.ibm.tpc.resources.ServiceMessages",locale);
                return (rb.getString("AgentServiceManager_Description"));
	}

	public boolean saveState() {
		return true;
	}

	public boolean restore() {
		return true;
	}

	public boolean remove() {
		return true;
	}

	/**
	 * The status code changes before and after router registration, so a caller reading it mid-way
	 * sees the first code.
	 */
	public boolean startup() {
		status.setRunStatus(9);
		agentServiceRouter.register();
		status.setRunStatus(8);
		return true;
	}

	public boolean shutdown() {
		traceLogger.entry(Level.DEBUG_MAX, className, "shutdown");
		// As in startup, one code marks the transition and another the finished state after
		// unregistering.
		status.setRunStatus(11);
		msgLogger.message(Level.INFO, className, "shutdown", "TSNMServiceManager_ShuttingDown");
		agentServiceRouter.unregister();
		status.setRunStatus(10);
		traceLogger.exit(Level.DEBUG_MAX, className, "shutdown");
		return true;

	}

	public String getDescription() {
		return "ServiceManager";
	}

	public Status getStatus() {
		// Returns the shared static object itself, so callers see later status changes.
		return status;
	}

	public String getStats() {
		return null;
	}

	/**
	 * This helper method creates an array of class names from a specified array
	 * of classes.
	 * 
	 * @param classes
	 * 		Classes to convert to class names.
	 * @return
	 * 		Class names.
	 */
	private String[] getClassNames(Class[] classes) {
		// Same conversion that deployService does inline; used only for the failure entry.
		String[] interfaceNames = new String[classes.length];
		for(int i=0; i<classes.length; i++) {
			interfaceNames[i] = classes[i].getName();
		}
		return interfaceNames;
	}
	
	public String dispatch(String command, String[] params) {
		String result = "";
		// Only "get" with exactly one parameter "status" matches, in any case: dispatch("GET",
		// {"Status"}) returns the report, while dispatch("get", {"status", "x"}) returns the
		// invalid-command message.
		if(command != null && command.equalsIgnoreCase("get") && params != null && params.length==1 && params[0].equalsIgnoreCase("status")) {
			result = getStatusOfServices();
		} else {
			// The command is inserted into the localized message even when it is null.
			result = msgCat.getMessage("TSNMServiceManager_InvalidCLICmd", command);
		}
		return result;
	}
	
	private String getStatusOfServices() {
		final String lineBreak = "\n";
		final String sectionDelim = "-----------------------------\n";
		final String headerDelim = "=============================\n";
		
		StringBuffer sb = new StringBuffer();
		sb.append(lineBreak);
		
		// General information
		sb.append(headerDelim);
		sb.append("General Information\n");
		sb.append(headerDelim);
		
		sb.append("Host:             ");
		String host = "Unknown";
		try {
			// Any failure to resolve the local host leaves the text "Unknown" in the report.
			host = InetAddress.getLocalHost().toString();
		} catch(Exception e) { /* Ignore problems here */ }
		sb.append(host);
		sb.append(lineBreak);

		sb.append("Operating System: ");
		sb.append(System.getProperty("os.name"));
		sb.append(" ");
		sb.append(System.getProperty("os.version"));
		sb.append(" ");
		sb.append(System.getProperty("os.arch"));
		sb.append(lineBreak);

		sb.append("Endpoint Version: ");
		sb.append(ConfigurationService.getProperty("agent.version"));
		sb.append(lineBreak);

		sb.append("JRE:              ");
		sb.append(System.getProperty("java.vendor"));
		sb.append(" ");
		sb.append(System.getProperty("java.version"));
		sb.append(lineBreak);
		sb.append(lineBreak);
		
		// Service information
		sb.append(headerDelim);
		sb.append("Services\n");
		sb.append(headerDelim);
		sb.append(lineBreak);
		for(int i=0; i<services.length; i++) {
			// Entries that failed to deploy have no instance, so they are left out of the report.
			if(services[i].deployed) {
				sb.append(sectionDelim);
				sb.append(services[i].serviceInstance.getName());
				sb.append(lineBreak);
				sb.append(sectionDelim);
				
				sb.append("Version:          ");
				sb.append(services[i].serviceInstance.getVersion());
				sb.append(lineBreak);

				sb.append("Run Status:       ");
				Status tmpStatus = services[i].serviceInstance.getStatus();
				// The service's run status code is used directly as an index into the status text
				// array, so it must lie within that array's range.
				String runStatus = Status.statusText[tmpStatus.getRunStatus()];
				sb.append(runStatus);
				sb.append(lineBreak);

				sb.append("Description:      ");
				sb.append(services[i].serviceInstance.getDescription());
				sb.append(lineBreak);
				sb.append(lineBreak);
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the role map and the license map, both empty.
	 */
	public Hashtable[] getRoleAndLicenseMaps() {
		// New empty tables are built on every call, so callers may change them without affecting
		// one another.
		Hashtable roleMap = new Hashtable();	
		Hashtable licenseMap = new Hashtable();
		return new Hashtable[] {roleMap, licenseMap};
	}
}
