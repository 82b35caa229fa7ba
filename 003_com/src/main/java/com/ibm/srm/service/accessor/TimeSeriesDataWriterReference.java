/*
 * Tracks the time series data writer service from the shared bundle context, creating the tracker
 * once on first access and handing back the current service on each getReference call.
 */
package com.ibm.srm.service.accessor;

import com.ibm.srm.timeseries.api.ITimeSeriesDataWriter;

import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

/**
 * The reference of TimeSeriesDataWriterReference
 * 
 * 
 *
 */
public class TimeSeriesDataWriterReference extends OSGIServiceReference {

	private ServiceTracker<ITimeSeriesDataWriter, ITimeSeriesDataWriter> tracker = null;
	private static TimeSeriesDataWriterReference singleton = null;

	private TimeSeriesDataWriterReference() {
		// Hide constructor
		tracker = new ServiceTracker<ITimeSeriesDataWriter, ITimeSeriesDataWriter>(super.getBundleContext(),
				ITimeSeriesDataWriter.class.getName(), null) {

			// Keeps the default behaviour: the tracker fetches the service object from the bundle
			// context and starts tracking it.
			@Override
			public ITimeSeriesDataWriter addingService(ServiceReference reference) {
				return super.addingService(reference);
			}

			@Override
			public void removedService(ServiceReference reference, ITimeSeriesDataWriter service) {
				service = null;
			}
		};
		tracker.open();
	}

	public synchronized static TimeSeriesDataWriterReference getInstance() {
		if (singleton == null) {
			singleton = new TimeSeriesDataWriterReference();
		}
		return singleton;
	}

	public ITimeSeriesDataWriter getReference() {
		// Returns null when no writer service is currently registered.
		return tracker != null ? tracker.getService() : null;
	}

}
