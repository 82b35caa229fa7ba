/*
 * Keeps one static bundle context, shared by every subclass, which init must set before any
 * subclass builds its tracker.
 */
package com.ibm.srm.service.accessor;

import org.osgi.framework.BundleContext;

/**
 * Super class for all OSGI-y reference things
 * 
 * 
 *
 */
abstract public class OSGIServiceReference {
	
	private static BundleContext bundleContext = null;
	
	public static void init (BundleContext bundleContext) {
		OSGIServiceReference.bundleContext = bundleContext;
	}
	
	protected BundleContext getBundleContext() {
		return bundleContext;
	}
}
