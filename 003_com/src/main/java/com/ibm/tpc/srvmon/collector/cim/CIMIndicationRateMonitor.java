/*
 * Reports a rate derived from the total received indication count, the counter that
 * CIMIndicationCountMonitor returns raw.
 */
package com.ibm.tpc.srvmon.collector.cim;

import com.ibm.tpc.monitor.CIMOMListener;
import com.ibm.tpc.srvmon.util.LongRateCalculator;

public final class CIMIndicationRateMonitor
extends CIMMonitorBase {

	/**
	 * Created once per monitor and reused, so each getData call passes the latest running count to
	 * the same calculator.
	 */
	private LongRateCalculator cCalc = new LongRateCalculator( 1000L );

	/**
	 * Constructor.
	 */
	public CIMIndicationRateMonitor() {
		super( true, 64, new String[] { "Device_Server" } );
	}

	@Override
	public String getCollectorName() {
		return "CIM indication Rate (total received)";
	}

	@Override
	public String getCollectorDescription() {
		return "Returns the rate of total CIM indications received.";
	}

	@Override
	protected Object getData() {
		return cCalc.calculateRate( CIMOMListener.getIndicationCount() );
	}

}
