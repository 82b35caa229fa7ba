/*
 * Reports a rate derived from the listener's filtered indication count, the same counter that
 * CIMIndicationCountFilteredMonitor returns raw.
 */
package com.ibm.tpc.srvmon.collector.cim;

import com.ibm.tpc.monitor.CIMOMListener;
import com.ibm.tpc.srvmon.util.LongRateCalculator;

public final class CIMIndicationRateDroppedMonitor
extends CIMMonitorBase {

	/**
	 * Created once per monitor instance and given the current filtered count on each getData call.
	 */
	private LongRateCalculator cCalc = new LongRateCalculator( 1000L );

	/**
	 * Constructor.
	 */
	public CIMIndicationRateDroppedMonitor() {
		super( true, 256, new String[] { "Device_Server" } );
	}

	@Override
	public String getCollectorName() {
		return "Non dropped CIM indication Rate";
	}

	@Override
	public String getCollectorDescription() {
		return "Returns the rate of non dropped CIM indications.";
	}

	@Override
	protected Object getData() {
		return cCalc.calculateRate( CIMOMListener.getIndicationFilteredCount() );
	}

}
