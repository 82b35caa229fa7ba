package com.ibm.srm.utils.runtime.osgi;

import com.ibm.tpc.featuretoggle.Toggles;

import java.util.ArrayList;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * OSGi activator for bundle related one time work.
 * 
 *
 */
public class Activator implements BundleActivator {
	
	/**
	 * Prints the feature toggles that are switched on, for debugging sake.
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		// Toggles are read once at bundle start, so toggles switched on later do not show up in
		// this line.
		ArrayList<String> listOfOnToggles = Toggles.nameAllOnToggles();
		System.out.println("Common Utilities Runtime bundle started with toggles: "+ listOfOnToggles);
	}

	/**
	 * Unused
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		
	}
}
