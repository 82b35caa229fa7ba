package com.ibm.srm.dc.testconn.xiv;

import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.api.testconn.AbstractTestConnection;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.utils.api.constants.ReturnCodes;
import com.ibm.srm.utils.logging.ITracer;

/**
 * Test connection of an XIV. The XIV is reached only through its command-line client, which its
 * native external process runs before the runtime's handlers see the device; that client is not
 * part of this data collector, so the test ends in an error result with the code of a client that
 * cannot be run (XIV_NON_EXECUTABLE).
 */
public class XIVTestConnection extends AbstractTestConnection {

	public XIVTestConnection(ITracer tracer) {
		super(tracer);
	}

	@Override
	public void checkConnection(IStatsContext isc) throws Exception {
		// Every call fails this way, whatever isc holds. The exception carries
		// XIV_NON_EXECUTABLE's return code.
		throw new PdcException("The XIV command-line client is not available on this data collector",
				ReturnCodes.XIV_NON_EXECUTABLE.getRc());
	}
}
