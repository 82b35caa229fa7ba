/*
 * Holds one lazily created tracker for the performance report service and returns the currently
 * registered instance, or null when there is none.
 */
package com.ibm.srm.service.accessor;

import com.ibm.srm.performancereport.api.IPerformanceReport;

import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

public class PerformanceReportReference extends OSGIServiceReference {

	private ServiceTracker<IPerformanceReport, IPerformanceReport> tracker = null;
	private static PerformanceReportReference singleton = null;
				
	private PerformanceReportReference() {
		//Hide constructor
		tracker = new ServiceTracker<IPerformanceReport, IPerformanceReport>(super.getBundleContext(),IPerformanceReport.class.getName(),null) {

			@Override
			public IPerformanceReport addingService(ServiceReference reference) {
				return super.addingService(reference);
			}

			@Override
			public void removedService(ServiceReference reference, IPerformanceReport service) {
				// The tracker drops the service from its tracked set regardless of this callback.
				service = null;
			}
		};
		tracker.open();		
	}
	
	/**
	 * Synchronized so that concurrent first calls build only one tracker; the first call needs the
	 * bundle context already set by init.
	 */
	public synchronized static PerformanceReportReference getInstance() {
		if(singleton == null) {
			singleton = new PerformanceReportReference();
		} 
		return singleton;
	}
	

	public IPerformanceReport getReference() {		
		return tracker != null ? tracker.getService():null;
	}
	
}
