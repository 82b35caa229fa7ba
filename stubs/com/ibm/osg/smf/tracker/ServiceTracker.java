// Stand-in for the OSGi platform's service tracker: OSGi's own org.osgi.util.tracker.ServiceTracker.
package com.ibm.osg.smf.tracker;

import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

public class ServiceTracker extends org.osgi.util.tracker.ServiceTracker {

    public ServiceTracker(BundleContext context, String clazz, ServiceTrackerCustomizer customizer) {
        super(context, clazz, customizer);
    }
}
