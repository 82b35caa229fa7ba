package com.ibm.srm.dc.em.ds;

import com.ibm.srm.dc.common.api.event.AbstractEventMonitorJob;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.utils.logging.ITracer;

/**
 * The event monitor of DS8000 systems. Waits for 003_com: the device's event client is its
 * com.ibm.tpc.monitor.DSEventListener (on the ESS NI client), which joins this class when 003_com
 * enters the build. Until then the monitoring of a DS8000 ends at once with a message that says so.
 */
public class DSEventListener extends AbstractEventMonitorJob {

	public DSEventListener(ITracer tracer, ITracer profileTracer) {
		super(tracer, profileTracer);
	}

	@Override
	protected void monitorEvents() throws PdcException {
		throw new PdcException("DS8000 event monitoring waits for the ESS NI event listener of 003_com");
	}
}
