/*
 * Acts as the OSGi bundle activator and as the single ServiceTrackerCustomizer for three trackers,
 * publishing the tracked discovery, resource caching and manageable element services through
 * static fields and getters. start records the bundle context and this instance, seeds the caching
 * service from BaseResourceCachingService.getInstance(), then opens the trackers. addingService
 * sorts each arriving service into its field by type, and when a caching service arrives it
 * registers a ZoningRepairListener for FCPort events. removedService deregisters that listener,
 * clears the matching field and releases the service, so a getter returns null while its service
 * is absent.
 */
package com.ibm.director.services.extendeddiscovery.tpc;

import com.ibm.sysmgmt.resource.caching.BaseResourceCachingService;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingListener;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.discovery.IDiscoveryService;
import com.ibm.usmi.services.manageableelement.IManageableElementService;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

/**
 * The bundle activator for the TPC extended discovery plug-in.
 * The Activator provides access to the plug-in, its logger,
 * its bundle context and the tracked services.
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class Activator extends Plugin implements ServiceTrackerCustomizer {
    /** The plug-in (bundle) ID. */
    public static final String PLUGIN_ID = "com.ibm.director.services.extendeddiscovery.tpc";//$NON-NLS-1$

    /** Classname for logging. */
    private static final String CLASSNAME = Activator.class.getName();

    /** The plug-in instance. */
    private static Activator plugin;

    /**
     * Saved by start and read by addingService and removedService to get and release service
     * objects; it is null until start runs.
     */
    private static BundleContext theContext = null;

    /**
     * Static so other classes reach it through getResourceCachingService; start seeds it,
     * addingService replaces it with the tracked service, and removedService sets it to null.
     */
    private static ResourceCachingService resourceCachingService = null;
    private ServiceTracker resourceCachingServiceTracker = null;
    /**
     * Created in registerListeners each time a caching service arrives, and kept so removedService
     * can deregister the same object.
     */
    private ResourceCachingListener m_ZoningRepairListener = null;

    private static IManageableElementService meService;
    private ServiceTracker meServiceTracker = null;

    private static IDiscoveryService discoveryService = null;
    private ServiceTracker discoveryServiceTracker = null;

    /** The logger instance. */
    private static Logger logger = Logger.getLogger(PLUGIN_ID);

    public void start(BundleContext theContext) throws Exception {
        logger.entering(CLASSNAME, "start");
        
        super.start(theContext);
        // Set before any tracker is opened because ServiceTracker.open() calls addingService for
        // services that are already registered, and addingService needs theContext.
        Activator.theContext = theContext;
        plugin = this;
        
        // All three trackers pass this as customizer, so addingService and removedService receive
        // every kind of service and must tell them apart by type.
        discoveryServiceTracker = new ServiceTracker(theContext,
                IDiscoveryService.class.getName(), this);
        discoveryServiceTracker.open();
        
        // Gives getResourceCachingService a value before the tracker reports a registered
        // ResourceCachingService; once one is tracked, addingService overwrites this field and
        // registers the listeners on it.
        resourceCachingService = BaseResourceCachingService.getInstance();
		resourceCachingServiceTracker = new ServiceTracker(theContext, 
                ResourceCachingService.class.getName(),
                this);
        resourceCachingServiceTracker.open();

        meServiceTracker = new ServiceTracker(theContext,
                IManageableElementService.class.getName(), this);
        meServiceTracker.open();
        
        logger.exiting(CLASSNAME, "start");
    }

    public void stop(BundleContext context) throws Exception {
        logger.entering(CLASSNAME, "stop");
        
        // Clearing plugin first makes getDefault return null during shutdown; closing a tracker
        // below calls removedService for each service it still tracks, which clears the matching
        // static field.
        plugin = null;
        super.stop(context);
        
        if (discoveryServiceTracker != null) {
            discoveryServiceTracker.close();
        }
        
                      
        if (resourceCachingServiceTracker != null) {
            resourceCachingServiceTracker.close();
        }
        
        logger.exiting(CLASSNAME, "stop");
    }

    /**
     * Returns the plug-in instance.
     * 
     * @return Activator the plug-in instance
     */
    public static Activator getDefault() {
        return plugin;
    }

    public static Logger getLogger() {
        return logger;
    }

    /**
     * Returns the BundleContext.
     * 
     * @return BundleContext the bundle context
     */
    public static BundleContext getBundleContext() {
        return theContext;
    }

    /**
     * May return the getInstance() object set in start, the tracked service, or null after the
     * tracked service is removed.
     */
    public static ResourceCachingService getResourceCachingService() {
        return resourceCachingService;
    }

    public static IDiscoveryService getDiscoveryService() {
        return discoveryService;
    }
    
    /* (non-Javadoc)
     * @see org.osgi.util.tracker.ServiceTrackerCustomizer#addingService(org.osgi.framework.ServiceReference)
     */
    public Object addingService(ServiceReference reference) {
        // The object returned at the end is what the tracker keeps and later passes to
        // removedService as svc.
        Object svc = theContext.getService(reference);
        // The checks run in a fixed order, so an object implementing more than one of these
        // interfaces is stored only in the first matching field.
        if (svc instanceof ResourceCachingService) {
            resourceCachingService = (ResourceCachingService) svc;
            // Each arrival creates a fresh listener and registers it on this service; the field
            // keeps only the latest listener.
            registerListeners(resourceCachingService);
        } else if (svc instanceof IDiscoveryService) {
            discoveryService = (IDiscoveryService) svc;
        } else if (svc instanceof IManageableElementService) {
            meService = (IManageableElementService) svc;
        }

        return svc;
    }

    /* (non-Javadoc)
     * @see org.osgi.util.tracker.ServiceTrackerCustomizer#modifiedService(org.osgi.framework.ServiceReference, java.lang.Object)
     */
    public void modifiedService(ServiceReference reference, Object svc) {
        // We already have it
    }

    /* (non-Javadoc)
     * @see org.osgi.util.tracker.ServiceTrackerCustomizer#removedService(org.osgi.framework.ServiceReference, java.lang.Object)
     */
    public void removedService(ServiceReference reference, Object svc) {
        if (svc instanceof ResourceCachingService) {
            try {
                // The listener is null if registerListeners never ran; a deregistration failure is
                // swallowed so the field is still cleared and the service still released.
                if (resourceCachingService != null && m_ZoningRepairListener != null) {
                    resourceCachingService.deregisterListener(m_ZoningRepairListener);
                }

            } catch (ResourceCachingException rcex) {
                //ignore, can't do anything here
            }
            resourceCachingService = null;
        } else if (svc instanceof IDiscoveryService) {
            discoveryService = null;
        } else if (svc instanceof IManageableElementService) {
            meService = null;
        }
        // Balances the getService call made in addingService for this reference.
        theContext.ungetService(reference);
    }

    public static IManageableElementService getElementService() {
        return meService;
    }

    /**
     * Registers one listener object under three criteria on the given service: FCPort resources
     * with the value 1, and the two FCPort relationships with the value 2.
     */
    private void registerListeners(ResourceCachingService resourceCachingService) {
        // Listener that repairs zoning relationships.
        this.m_ZoningRepairListener = new ZoningRepairListener();
        // A ResourceCachingException from any call skips the registrations after it, while those
        // already made stay in place; the error is only logged.
        try {
            // Add a ResourceCreateListener on FCPort resource type.
            ResourceListCriteria resourceCriteria =
                    new ResourceListCriteria("FCPort");
            logger.logp(Level.FINE,CLASSNAME,"registerListeners", "Registering FCPort resource create listener.");
            resourceCachingService.registerListener(this.m_ZoningRepairListener,
                                                    resourceCriteria,
                                                    1);

            // Add a RelationshipDeleteListener on FCPort->memberOf->Zone relationship.
            RelationshipListCriteria memberOfCriteria =
                    new RelationshipListCriteria("memberOf");
            // Source and target types narrow the memberOf criteria to relationships running from
            // an FCPort to a Zone.
            memberOfCriteria.setSourceType("FCPort");
            memberOfCriteria.setTargetType("Zone");
            logger.logp(Level.FINE,CLASSNAME,"registerListeners", "Registering FCPort->memberOf->Zone relationship delete listener.");
            resourceCachingService.registerListener(this.m_ZoningRepairListener,
                                                    memberOfCriteria,
                                                    2);

            // Add a RelationshipDeleteListener on FCPort->accessedVia->SCSIProtocolEndpoint relationship.
            RelationshipListCriteria accessedViaCriteria =
                    new RelationshipListCriteria("accessedVia");
            accessedViaCriteria.setSourceType("FCPort");
            accessedViaCriteria.setTargetType("SCSIProtocolEndpoint");
            logger.logp(Level.FINE,CLASSNAME,"registerListeners", "Registering FCPort->accessedVia->SCSIProtocolEndpoint relationship delete listener");
            resourceCachingService.registerListener(this.m_ZoningRepairListener,
                                                    accessedViaCriteria,
                                                    2);
        } catch (ResourceCachingException rcex) {
            logger.log(Level.SEVERE, "Exception TPC extended discovery zoning repair listener", rcex);
        }
    }
}
