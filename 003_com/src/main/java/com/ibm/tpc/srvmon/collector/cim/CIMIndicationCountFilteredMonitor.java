/*
 * Reports the listener's filtered indication count as a Long; CIMIndicationRateDroppedMonitor
 * turns the same counter into a rate.
 */
package com.ibm.tpc.srvmon.collector.cim;

import com.ibm.tpc.monitor.CIMOMListener;

public final class CIMIndicationCountFilteredMonitor
extends CIMMonitorBase {

	/**
	 * Constructor.
	 */
	public CIMIndicationCountFilteredMonitor() {
		// Not monitorable, with check key 512 and only the Device_Server environment.
		super( false, 512, new String[] { "Device_Server" } );
	}

	@Override
	public String getCollectorName() {
		return "Non dropped CIM indication Count";
	}

	@Override
	public String getCollectorDescription() {
		return "Returns the count of CIM indications that were not dropped.";
	}

	@Override
	protected Object getData() {
		return new Long( CIMOMListener.getIndicationFilteredCount() );
	}

}
