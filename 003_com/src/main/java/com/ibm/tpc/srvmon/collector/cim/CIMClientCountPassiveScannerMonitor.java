/*
 * Reports the idle count of the shared wrapper pool as a Long, as the passive counterpart of the
 * active count that CIMClientCountActiveScannerMonitor reports.
 */
package com.ibm.tpc.srvmon.collector.cim;

import com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapperPool;

public final class CIMClientCountPassiveScannerMonitor
extends CIMMonitorBase {

	/**
	 * Constructor.
	 */
	public CIMClientCountPassiveScannerMonitor() {
		// Check key 4 keeps this collector apart from the active-wrapper counter, which uses 8.
		super( true, 4, new String[] { "Device_Server" } );
	}

	@Override
	public String getCollectorName() {
		return "Passive WBEMClientWrapper Count  (in WBEMClientWrapperPool)";
	}

	@Override
	public String getCollectorDescription() {
		return "Returns the number of passive WBEMClientWrappers in the WBEMClientWrapperPool.";
	}

	@Override
	protected Object getData() {
		WBEMClientWrapperPool mPool = WBEMClientWrapperPool.getInstance();
		return new Long( mPool.getIdleCount() );
	}

}
