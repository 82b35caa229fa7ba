package com.ibm.tpc.ep.brocade;

import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.brocade.probe.ProbeRunException;
import com.ibm.tpc.ep.brocade.probe.RestBrocadeSwitchProbe;

public class EP_Brocade_Switch_Probe extends EP_Brocade_Switch
{
	public static final String CLASS = "EP_Brocade_Switch_Probe";

	public EP_Brocade_Switch_Probe()
	{
		super();
	}

	/**
	 * Runs the REST probe against the switch, using the properties, the output
	 * stream and the working directory of the base layer.
	 */
	@Override
	public void run() throws EPHdlrRunException
	{
		String method = "run";

		try
		{
			// The probe reuses the base layer's properties, output stream and working directory,
			// so it must run after the base class has set them.
			RestBrocadeSwitchProbe probe = new RestBrocadeSwitchProbe (
				super.getLoggerAndTracer(), cProperties, cOutputStream, cBaseLayer.getWorkingDir() );
			probe.run();
			return;
		}
		catch( ProbeRunException pre )
		{
			if( super.getLoggerAndTracer() != null ) {
				super.getLoggerAndTracer().error( CLASS, method, "Error Running Probe", pre );
			}
			// Only the message is carried over; the original exception and its stack trace survive
			// only in the log written above.
			throw new EPHdlrRunException( pre.getMessage() );
		}
	}
}
