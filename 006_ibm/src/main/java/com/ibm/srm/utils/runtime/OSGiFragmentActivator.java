package com.ibm.srm.utils.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Utility class that can be used by bundles which have a fragment that wishes to have
 * a BundleActivator.
 *
 */
public class OSGiFragmentActivator {
	private BundleActivator fragmentActivator = null;

	/**
	 * @param fragmentActivatorClassName The class name of the class which
	 * contains a fragment BundleActivator.
	 * @param classLoder The class loader of the bundle.
	 */
	public OSGiFragmentActivator(String fragmentActivatorClassName, ClassLoader classLoder) {
		// Any failure to load or instantiate leaves fragmentActivator null, and start and stop
		// then do nothing.
		if (fragmentActivatorClassName != null && classLoder != null) {
			try {
				@SuppressWarnings("unchecked")
				Class<? extends BundleActivator> fragmentActivatorClass = (Class<? extends BundleActivator>)Class.forName(
					fragmentActivatorClassName, true, classLoder);
				fragmentActivator = fragmentActivatorClass.newInstance();
			} catch (Throwable t) {
				// ignore
			}
		}
	}

	/**
	 * Call this from the bundle start method.
	 * @param context
	 */
	public void start(BundleContext context) {
		if (fragmentActivator != null) {
			try {
				// Exceptions from the fragment are printed and not passed on, so the host bundle
				// still starts and stops.
				fragmentActivator.start(context);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * Call this from the bundle stop method
	 * @param context
	 */
	public void stop(BundleContext context) {
		if (fragmentActivator != null) {
			try {
				fragmentActivator.stop(context);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
}
