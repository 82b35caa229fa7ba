/*
 * Keeps static handles to three OSGi services for the rest of the plug-in. start stores the bundle
 * context and opens one ServiceTracker per service interface, and all three trackers share this
 * object as their customizer. The trackers call addingService, which fetches the service and
 * stores it in the static field whose type it matches. They also call removedService, which
 * releases the service and clears that field. Callers read the current services through the static
 * getters, which return null while a service is absent or after it has gone away.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.server.security.cts.services.ICTS;
import com.ibm.usmi.services.discovery.profile.IBasicDiscoveryProfileService;

import java.util.logging.Logger;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

/**
* The Activator tracks the resource caching, basic discovery profile
* and CTS services while this plug-in runs.
* 
*/
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class Activator extends Plugin implements ServiceTrackerCustomizer {

	public static final String PLUGIN_ID = "com.ibm.usmi.console.advanceddiscovery.tpcvmc";
	
	
	// The shared instance
	private static Activator plugin;
	
	/**
	 * Set in start before any tracker opens, because addingService and removedService use it to
	 * get and release services.
	 */
	private static BundleContext theContext = null;

	private static ResourceCachingService resourceCachingService = null;
	
	private static IBasicDiscoveryProfileService basicDiscoveryProfileService = null;

	private static ICTS ctsService = null;

	private ServiceTracker resourceCachingTracker = null;
	
	private ServiceTracker basicDiscoveryProfileServiceTracker = null;
	
	private ServiceTracker ctsServiceTracker = null;
	
	
	public Activator() {
		plugin = this;
	}

	
	public void start(BundleContext context) throws Exception {

		super.start(context);

		theContext = context;

		// Opening a tracker can call addingService at once for services already registered, so
		// theContext must be set above first. All three trackers pass this object, which is why
		// the callbacks dispatch on the service's type.
		resourceCachingTracker = new ServiceTracker(context, ResourceCachingService.class.getName(), this);
		resourceCachingTracker.open();

		basicDiscoveryProfileServiceTracker = new ServiceTracker (context, IBasicDiscoveryProfileService.class.getName(), this);
		basicDiscoveryProfileServiceTracker.open();
		
		ctsServiceTracker = new ServiceTracker (context, ICTS.class.getName(), this);
		ctsServiceTracker.open();
	}


	/*
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {

		// From here on getDefault returns null. Closing each tracker below calls removedService
		// for its tracked services, which clears the matching static field.
		plugin = null;

		super.stop(context);

		// Close trackers
		resourceCachingTracker.close();
		
		basicDiscoveryProfileServiceTracker.close();
		
		ctsServiceTracker.close();
	}

	
	/**
	 * Returns the shared instance.
	 * 
	 */
	public static Activator getDefault() {
		return plugin;
	}

	
	public static BundleContext getBundleContext() {
		return theContext;
	}


	//@see org.osgi.util.tracker.ServiceTrackerCustomizer#addingService(org.osgi.framework.ServiceReference)
	public Object addingService(ServiceReference reference) {
		Object service = theContext.getService(reference);

		// Returning the service object tells the tracker to track it. A service matching none of
		// the three types is still returned and tracked, but it is not stored. If one object
		// implements two of the interfaces, only the first matching branch stores it.
		if (service instanceof ResourceCachingService) {
			resourceCachingService = (ResourceCachingService) service;
		} else if (service instanceof IBasicDiscoveryProfileService) {
			basicDiscoveryProfileService = (IBasicDiscoveryProfileService) service;
		} else if (service instanceof ICTS) {
			ctsService = (ICTS) service;
		}
		return service;
	}


	//@see org.osgi.util.tracker.ServiceTrackerCustomizer#modifiedService(org.osgi.framework.ServiceReference, java.lang.Object)
	public void modifiedService(ServiceReference reference, Object service) {
	}


	//@see org.osgi.util.tracker.ServiceTrackerCustomizer#removedService(org.osgi.framework.ServiceReference, java.lang.Object)
	public void removedService(ServiceReference reference, Object service) {
		// The service argument is the object addingService returned. The reference is released
		// only for the three known types, and the matching field is set to null so the getters
		// report the service as gone.
		if (service instanceof ResourceCachingService) {
			// Release the service
			theContext.ungetService(reference);
			resourceCachingService = null;

		} else if (service instanceof IBasicDiscoveryProfileService) {
			// Release the service
			theContext.ungetService(reference);
			basicDiscoveryProfileService = null;
		} else if (service instanceof ICTS) {
			// Release the service
			theContext.ungetService(reference);
			ctsService = null;
		}

	}

	/**
	 * 
	 * @return the resource caching service
	 */
	public static ResourceCachingService getResourceCachingService() {
		return resourceCachingService;
	}
	
	/**
	 * 
	 * @return the basic discovery profile service
	 */
	public static IBasicDiscoveryProfileService getBasicDiscoveryProfileService() {
		return basicDiscoveryProfileService;
	}

	
	/**
	 * 
	 * @return the CTS service
	 */
	public static ICTS getCTSService() {
		return ctsService;
	}

	static String copyright() {
		return "Example Corp";
	}

	private static final String loggerName = "com.ibm.usmi.console.advanceddiscovery.tpcvmc";

	/**
	 * Uses the same string as PLUGIN_ID and is shared by any class that logs through
	 * Activator.logger.
	 */
	public static Logger logger = Logger.getLogger(loggerName);

}
