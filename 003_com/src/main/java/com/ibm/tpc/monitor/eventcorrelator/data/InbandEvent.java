/*
 * An external event that only renames itself TPC_INBAND_EVENT after either superclass constructor
 * runs.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

public class InbandEvent extends ExternalEvent
{
	public InbandEvent()
	{
		super();
		eventName = "TPC_INBAND_EVENT";
	}

	public InbandEvent(String tmpSource, String tmpType)
	{
		super(tmpSource, tmpType);
		eventName = "TPC_INBAND_EVENT";
	}
}
