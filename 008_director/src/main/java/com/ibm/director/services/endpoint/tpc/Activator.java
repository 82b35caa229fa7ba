package com.ibm.director.services.endpoint.tpc;

import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.server.security.cts.services.ICTS;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryService;
import com.ibm.usmi.services.events.IEventRouterService;
import com.ibm.usmi.services.localsystem.ILocalSystemService;
import com.ibm.usmi.services.localsystem.ServerState;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

/**
 * Activator Class for TPC Endpoint
 */
@com.ibm.sysmgmt.utils.Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")

public class Activator extends Plugin implements ServiceTrackerCustomizer
{

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.director.services.endpoint.tpc";

	// The shared instance
	private static Activator plugin;

	/**
	 * The static fields let the static getters reach the services without an Activator instance;
	 * each one is null until its tracker delivers a service.
	 */
	private static BundleContext theContext = null;
	private static ResourceCachingService resourceCachingService = null;
	private ServiceTracker rcsTracker = null;
	private ServiceTracker extDiscServiceTracker = null;
	private static IExtendedDiscoveryService extDiscService = null;
	private static IManageableElementService meService = null;
	private ServiceTracker meServiceTracker = null;
	private static IEventRouterService erService = null;
	private ServiceTracker erServiceTracker = null;
	private static ILocalSystemService localSystemService = null;
	private ServiceTracker lSysServiceTracker = null;

	private final String RESOURCE_TYPE_FARM = "Farm";
	private final String QUERY_STRING = "FarmType='StorageEnsemble'";
	
	/**
	 * The constructor
	 */
	public Activator() {
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {

		super.start(context);

		theContext = context;

		// Create a tracker for the ResourceCachingService
		rcsTracker = new ServiceTracker(context, ResourceCachingService.class
				.getName(), this);
		rcsTracker.open();

		// Create a tracker for the ExtendedDiscoveryService
		extDiscServiceTracker = new ServiceTracker(context,
				IExtendedDiscoveryService.class.getName(), this);
		extDiscServiceTracker.open();

		// Create a tracker for the ManageableElementService
		meServiceTracker = new ServiceTracker(context, 
				IManageableElementService.class.getName(), this);
		meServiceTracker.open();
		
		// Create a tracker for the EventRouterService
		erServiceTracker = new ServiceTracker(context,
				IEventRouterService.class.getName(), this);
		erServiceTracker.open();
		
		// Create a tracker for the LocalSystemService
		lSysServiceTracker = new ServiceTracker(context,
				ILocalSystemService.class.getName(), this);
		lSysServiceTracker.open();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Clearing the shared instance first means getDefault returns null while the rest of
		// shutdown runs.
		plugin = null;
		super.stop(context);

		// Close the RCS service tracker
		rcsTracker.close();

		// Close the ExtendedDiscovery service tracker
		extDiscServiceTracker.close();

		// Close LocalSystemService
		lSysServiceTracker.close();

	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Returns the bundle context.
	 * 
	 * @return the bundle context.
	 */
	public static BundleContext getBundleContext() {
		return theContext;
	}

	private static ICTS s_CtsService = null;

	/**
	 * Handle newly added services.
	 */
	public Object addingService(ServiceReference reference) {

		// Every tracker shares this callback, so the service type decides which static field gets
		// set.
		Object service = theContext.getService(reference);

		// The RCS branch and the ICTS branch fall through to the final return, so the tracker also
		// keeps those services.
		if (service instanceof ResourceCachingService) {
			if (logger.isLoggable(Level.FINE))
				logger.log(Level.FINE, "Instance of RCS found..");

			// Save the ResourceCachingService instance
			resourceCachingService = (ResourceCachingService) service;
			
			// Each of the three services the query needs checks the other two on arrival, so the
			// query starts whichever one arrives last.
			if (allRequiredServicesForLiteQueryAvailable())
				performLiteQuery();

		} else if (service instanceof ICTS) {
			s_CtsService = (ICTS) service;
		} else if (service instanceof IExtendedDiscoveryService) {
			logger.log(Level.FINE, "Adding service: "
					+ IExtendedDiscoveryService.class.getName());
			extDiscService = (IExtendedDiscoveryService) service;
			return extDiscService;
		} else if (service instanceof IManageableElementService) {
			meService = (IManageableElementService) service;
			if (logger.isLoggable(Level.FINE))
				logger.log(Level.FINE, "Instance of IME Service found..");
			
			if (allRequiredServicesForLiteQueryAvailable())
				performLiteQuery();

			return meService;
		} else if (service instanceof IEventRouterService) {
			erService = (IEventRouterService) service;
			return erService;
		} else if (service instanceof ILocalSystemService) {
			localSystemService = (ILocalSystemService) service;
			if (logger.isLoggable(Level.FINE))
				logger.log(Level.FINE, "Instance of ILSS found..");
			
			if (allRequiredServicesForLiteQueryAvailable())
				performLiteQuery();

			return localSystemService;
		} else {
			// Returning null tells the ServiceTracker not to track this reference.
			service = null;
		}
		return service;
	}

	public void modifiedService(ServiceReference reference, Object service) {
		// Nothing to do
	}

	public void removedService(ServiceReference reference, Object service) {

		// Removal of the element and event router services has no branch here, so their static
		// fields keep the old references.
		if (service instanceof ResourceCachingService) {
			resourceCachingService = null;
		} else if (service instanceof ICTS) {
			s_CtsService = null;
		} else if (service instanceof IExtendedDiscoveryService) {
			logger.log(Level.FINE, "Removing service: "
					+ IExtendedDiscoveryService.class.getName());
			extDiscService = null;
		} else if (service instanceof ILocalSystemService) {
			logger.log(Level.FINE, "Removing service: "
					+ ILocalSystemService.class.getName());
			localSystemService = null;
		}
	}

	/**
	 * Returns the ResourceCachingService
	 * 
	 * @return The ResourceCachingService.
	 */
	public static ResourceCachingService getResourceCachingService() {
		return resourceCachingService;
	}

	public static ICTS getCts() {
		return s_CtsService;
	}

	static Logger logger = Logger.getLogger(Activator.PLUGIN_ID);

	/**
	 * Returns the IExtendedDiscoveryService
	 */
	public static IExtendedDiscoveryService getExtendedDiscoveryService() {
		return extDiscService;
	}

	/**
	 * Returns the IManageableElementService
	 */
	public static IManageableElementService getElementService() {
		return meService;
	}
	
	/**
	 * Returns the IEventRouterService
	 */
	public static IEventRouterService getEventRouterService() {
		return erService;
	}
	
	/**
	 * Returns the ILocalSystemService
	 */
	public static ILocalSystemService getLocalSystemService() {
		return localSystemService;
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2000, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n";
	}

	/** 
	 * Kick off a thread to perform lite query
	 */
	private void performLiteQuery() {
		// The query runs on its own thread so the tracker callback returns at once; each
		// qualifying service arrival starts another thread, so the query can run more than once.
		Runnable runnable = new Runnable() {
			public void run() {
				if (logger.isLoggable(Level.FINE))
					logger.log(Level.FINE, "In run() method of performLiteQuery().");
				// The query runs only if the server has reached exactly
				// STATE_KERNEL_EXTENSION_POINTS_REGISTERED when this thread checks; any other
				// state just logs and ends, and nothing here retries.
				if (localSystemService.getServerStartupState() == ServerState.STATE_KERNEL_EXTENSION_POINTS_REGISTERED) {
					// At this point the endpoint are registered with the
					// IManageableElementService. Proceed with lite query.
					if (logger.isLoggable(Level.FINE))
						logger.log(Level.FINE, "All Endpoints are registered with IMEService now. good to run our lite query now.");

					// Look for a TPC farm on the system.
					ResourceListCriteria resSearchMEP = new ResourceListCriteria(
							RESOURCE_TYPE_FARM, "", QUERY_STRING);
					try {
						ResourceInstance[] farmInstance = resourceCachingService.getResources(resSearchMEP);

						if (farmInstance != null && farmInstance.length > 0) {
							if (logger.isLoggable(Level.FINE))
								logger.log(Level.FINE, "TPC Farm RIs found. Invoking lite query.");
							// Found at least one TPC Farm MEP. Invoke a lite
							// query on each of the TPC Farm MEP.
							for (ResourceInstance ri : farmInstance) {
								if (logger.isLoggable(Level.FINE))
									logger.log(Level.FINE, "Invoking lite query on Farm object " + ri.getResourceId());
								
								// Get the farm MEP using its GUID/resourceID
								List<?> farmEndpoints = meService.getByGUID(ri.getResourceId());
								// Only the first endpoint returned for a GUID is queried; an empty
								// list skips that farm without logging.
								if (farmEndpoints.size() > 0) {
									IManageableEndpoint farmEndpoint = (IManageableEndpoint) farmEndpoints.get(0);
									// The 2 passed to query is kept as it stands; its meaning is
									// defined by the endpoint.
									farmEndpoint.query(2, ri.getResourceId(), null);
								}
							}
						} else {
							if (logger.isLoggable(Level.FINE))
								logger.log(Level.FINE, "No TPC Farm MEP found on the system.");
						}
					} catch (ResourceCachingException rceE) {
						// At this point, we could not get the TPC farm
						// instance and hence can't continue with the lite
						// query. log an error
						logger.log(Level.SEVERE, "RCS exception received. Lite query will not be invoked");
					}
				} else {
					if (logger.isLoggable(Level.FINE))
						logger.log(Level.FINE, "All endpoints are not registered yet with the IME service. Cannot perform lite query.");
				}
			}
		};
		new Thread(runnable).start();
	}
	
	/** 
	 * Checks if required services to perform Lite query on the TPC Farm MEP are available on the system.
	 * 
	 * @return true, if required services are available; false, otherwise.
	 */
	private boolean allRequiredServicesForLiteQueryAvailable() {
		// The local system service is checked first because the query thread calls it before it
		// touches the other two.
		if (localSystemService != null) {
			if (resourceCachingService != null && meService != null) {
				if (logger.isLoggable(Level.FINE))
					logger.log(Level.FINE, "All required services to perform lite query on TPC Farm MEP are available now.");
				return true;
			}
		}
		return false;
	}
	
}
