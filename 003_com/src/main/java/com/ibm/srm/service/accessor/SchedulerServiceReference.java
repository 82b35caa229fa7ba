/*
 * Applies the same pattern to the scheduler service: one shared tracker is opened on the first
 * getInstance call, and getReference returns the current service or null.
 */
package com.ibm.srm.service.accessor;

import com.ibm.srm.scheduler.api.ISchedulerService;

import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

public class SchedulerServiceReference extends OSGIServiceReference {

	private ServiceTracker<ISchedulerService, ISchedulerService> tracker = null;
	private static SchedulerServiceReference singleton = null;
				
	/**
	 * Runs on the first getInstance call, so init must have set the bundle context before then.
	 */
	private SchedulerServiceReference() {
		//Hide constructor
		tracker = new ServiceTracker<ISchedulerService, ISchedulerService>(super.getBundleContext(),ISchedulerService.class.getName(),null) {

			@Override
			public ISchedulerService addingService(ServiceReference reference) {
				return super.addingService(reference);
			}

			@Override
			public void removedService(ServiceReference reference, ISchedulerService service) {
				service = null;
			}
		};
		tracker.open();		
	}
	
	public synchronized static SchedulerServiceReference getInstance() {
		if(singleton == null) {
			singleton = new SchedulerServiceReference();
		} 
		return singleton;
	}
	

	public ISchedulerService getReference() {		
		// Null when no scheduler service is registered at this moment; the result can change
		// between calls as services come and go.
		return tracker != null ? tracker.getService():null;
	}
	
}
