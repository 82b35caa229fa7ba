/*
 * Bundle lifecycle hooks: starting only prints a message, and stopping closes the shared
 * connection pool instance.
 */
package com.ibm.srm.utils.database.osgi;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

	@Override
	public void start(BundleContext context) throws Exception {
		System.out.println("Common Utilities Database bundle started");
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		DBConnPoolDataSource.closeInstance();
	}

}
