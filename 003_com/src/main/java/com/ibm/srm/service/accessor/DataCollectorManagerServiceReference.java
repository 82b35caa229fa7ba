/*
 * Lazily creates one shared tracker for the data collector manager service on the stored bundle
 * context, and lets callers fetch whichever instance is currently registered.
 */
package com.ibm.srm.service.accessor;

import com.ibm.srm.datacollectormanager.api.IDataCollectorManager;

import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

/**
 * The reference of IDataCollectorManager
 * 
 * 
 *
 */
public class DataCollectorManagerServiceReference extends OSGIServiceReference {

	private ServiceTracker<IDataCollectorManager, IDataCollectorManager> tracker = null;
	private static DataCollectorManagerServiceReference singleton = null;

	/**
	 * The bundle context must already be set through OSGIServiceReference.init, since the tracker
	 * is built on it; open starts tracking matching registrations.
	 */
	private DataCollectorManagerServiceReference() {
		// Hide constructor
		tracker = new ServiceTracker<IDataCollectorManager, IDataCollectorManager>(super.getBundleContext(), IDataCollectorManager.class.getName(), null) {

			@Override
			public IDataCollectorManager addingService(ServiceReference reference) {
				return super.addingService(reference);
			}

			@Override
			public void removedService(ServiceReference reference, IDataCollectorManager service) {
				service = null;
			}
		};
		tracker.open();
	}

	public synchronized static DataCollectorManagerServiceReference getInstance() {
		if (singleton == null) {
			singleton = new DataCollectorManagerServiceReference();
		}
		return singleton;
	}

	public IDataCollectorManager getReference() {
		// Returns null while no matching service is registered.
		return tracker != null ? tracker.getService() : null;
	}

}
