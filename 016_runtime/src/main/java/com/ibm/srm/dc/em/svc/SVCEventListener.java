package com.ibm.srm.dc.em.svc;

import com.ibm.srm.dc.common.api.event.AbstractEventMonitorJob;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.utils.logging.ITracer;

/**
 * The event monitor of SVC and Storwize systems. Waits for 003_com: the device's event client is
 * its com.ibm.tpc.monitor.SVCEventListener, which joins this class when 003_com enters the build.
 * Until then the monitoring of such a system ends at once with a message that says so.
 */
public class SVCEventListener extends AbstractEventMonitorJob {

	public SVCEventListener(ITracer tracer, ITracer profileTracer) {
		super(tracer, profileTracer);
	}

	@Override
	protected void monitorEvents() throws PdcException {
		// This always throws, so monitoring of an SVC or Storwize system ends as soon as it
		// starts.
		throw new PdcException("SVC event monitoring waits for the SVC event listener of 003_com");
	}
}
