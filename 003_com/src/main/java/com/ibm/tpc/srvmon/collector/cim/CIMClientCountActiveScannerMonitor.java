/*
 * Reports the number of active client wrappers in the shared wrapper pool, read from the pool
 * singleton on each call and returned as a Long.
 */
package com.ibm.tpc.srvmon.collector.cim;

import com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapperPool;

public final class CIMClientCountActiveScannerMonitor
extends CIMMonitorBase {

	/**
	 * Constructor.
	 */
	public CIMClientCountActiveScannerMonitor() {
		// Monitorable with check key 8, and limited to the Device_Server environment like the
		// other pool counters.
		super( true, 8, new String[] { "Device_Server" } );
	}

	@Override
	public String getCollectorName() {
		return "Active WBEMClientWrapper Count (in WBEMClientWrapperPool)";
	}

	@Override
	public String getCollectorDescription() {
		return "Returns the number of active WBEMClientWrappers in the WBEMClientWrapperPool.";
	}

	@Override
	protected Object getData() {
		WBEMClientWrapperPool mPool = WBEMClientWrapperPool.getInstance();
		return new Long( mPool.getActiveInstanceCount() );
	}

}
