/*
 * Monitorable collector that returns Integer.MAX_VALUE as a boxed Integer on every call; any
 * exception is logged and yields null.
 */
package com.ibm.tpc.srvmon.collector.cim;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;

public final class CIMSocketCountMonitor
extends CIMMonitorBase {

	/**
	 * Constructor.
	 */
	public CIMSocketCountMonitor() {
		// The two-argument base constructor passes no supported environment list, unlike most
		// collectors in this package.
		super( true, 16 );
	}

	@Override
	public String getCollectorName() {
		return "CIMClient open socket count";
	}

	@Override
	public String getCollectorDescription() {
		return "The number of open socket owned by the CIMClient instances in the JVM.";
	}

	@Override
	protected Object getData() {
		try {
			return new Integer( Integer.MAX_VALUE );
		} catch( Exception pEx ) {
			DevSrvMonitorConfig.writeMsg( "ERROR - Error getting CIMClient summary: " + pEx );
			DevSrvMonitorConfig.writeError( pEx );
			return null;
		}
	}
}
