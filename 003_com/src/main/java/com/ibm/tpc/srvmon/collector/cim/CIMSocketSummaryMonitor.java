/*
 * Returns a fixed notice line, written through a StringWriter, as the socket summary; any
 * exception is logged and yields null instead of a string.
 */
package com.ibm.tpc.srvmon.collector.cim;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CIMSocketSummaryMonitor
extends CIMMonitorBase {

	/**
	 * Constructor.
	 */
	public CIMSocketSummaryMonitor() {
		// Two-argument constructor: monitorable with check key 32 and no supported environment
		// list.
		super( true, 32 );
	}

	@Override
	public String getCollectorName() {
		return "CIMClient socket usage sumamry";
	}

	@Override
	public String getCollectorDescription() {
		return "A summary about the sockets used by the CIMClient instances in the VM.";
	}

	@Override
	protected Object getData() {

		try {

			StringWriter mReturn = new StringWriter();
			PrintWriter mPW = new PrintWriter( mReturn );

			mPW.println( "Feature no longer available" );

			mPW.close();
			// Closing a StringWriter has no effect, so toString still returns the written text.
			mReturn.close();
			
			return mReturn.toString();
			
		} catch( Exception pEx ) {
			DevSrvMonitorConfig.writeMsg( "ERROR - Error getting CIMClient summary: " + pEx );
			DevSrvMonitorConfig.writeError( pEx );
			return null;
		}
	}
}
