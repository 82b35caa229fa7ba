/*
 * Ties the logging bundle's lifecycle to the OSGi framework. On start it initializes Metrics and
 * prints a startup line. On stop it closes Metrics and then TraceDNA.
 */
package com.ibm.srm.utils.logging.osgi;

import com.ibm.srm.utils.logging.impl.TraceDNA;
import com.ibm.srm.utils.logging.metrics.Metrics;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

	@Override
	public void start(BundleContext context) throws Exception {
	  Metrics.initialize();
    System.out.println("Common Utilities Logging bundle started");
	}

	@Override
	public void stop(BundleContext context) throws Exception {
	  Metrics.close();
	  TraceDNA.close();
	}
}
