/*
 * Reports the total number of CIM indications the listener has received as a Long, read from a
 * static counter on each call; CIMIndicationRateMonitor turns the same counter into a rate.
 */
package com.ibm.tpc.srvmon.collector.cim;

import com.ibm.tpc.monitor.CIMOMListener;

public final class CIMIndicationCountMonitor
extends CIMMonitorBase {

	/**
	 * Constructor.
	 */
	public CIMIndicationCountMonitor() {
		super( false, 128, new String[] { "Device_Server" } );
	}

	@Override
	public String getCollectorName() {
		return "CIM indication Count (total received)";
	}

	@Override
	public String getCollectorDescription() {
		return "Returns the count of total CIM indications received.";
	}

	@Override
	protected Object getData() {
		return new Long( CIMOMListener.getIndicationCount() );
	}

}
