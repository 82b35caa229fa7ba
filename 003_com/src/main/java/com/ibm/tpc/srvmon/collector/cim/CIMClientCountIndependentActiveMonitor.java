/*
 * Reports only the independent client count of the shared WBEM client pool as a Long;
 * CIMClientCountActiveMonitor reports the sum that also includes active pooled clients.
 */
package com.ibm.tpc.srvmon.collector.cim;

import com.ibm.tpc.common.ep.wbemclient.WBEMClientPool;

public final class CIMClientCountIndependentActiveMonitor
extends CIMMonitorBase {

	/**
	 * Constructor.
	 */
	public CIMClientCountIndependentActiveMonitor() {
		super( true, 1, new String[] { "Device_Server" } );
	}

	@Override
	public String getCollectorName() {
		return "Unshared active WBEMClient Count (in WBEMClientPool)";
	}

	@Override
	public String getCollectorDescription() {
		return "Returns the number of unshared WBEMClients in the WBEMClientPool.";
	}

	@Override
	protected Object getData() {
		WBEMClientPool mPool = WBEMClientPool.getInstance();
		// Read from the pool singleton on every call, so each sample is a fresh snapshot.
		long mCount = mPool.getIndependentClientCount();
		return new Long( mCount );
	}

}
