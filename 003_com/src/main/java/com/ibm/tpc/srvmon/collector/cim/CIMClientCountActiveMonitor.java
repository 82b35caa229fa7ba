/*
 * Reports how many WBEM clients the shared pool holds in total, counting pooled active clients and
 * independent ones together, as a Long.
 */
package com.ibm.tpc.srvmon.collector.cim;

import com.ibm.tpc.common.ep.wbemclient.WBEMClientPool;

public final class CIMClientCountActiveMonitor
extends CIMMonitorBase {

	/**
	 * Constructor.
	 */
	public CIMClientCountActiveMonitor() {
		super( true, 2, new String[] { "Device_Server" } );
	}

	@Override
	public String getCollectorName() {
		return "Active WBEMClient Count (in WBEMClientPool)";
	}

	@Override
	public String getCollectorDescription() {
		return "Returns the number of active WBEMClients (pooled and independent) in the WBEMClientPool.";
	}

	@Override
	protected Object getData() {
		WBEMClientPool mPool = WBEMClientPool.getInstance();
		// Sum of the two counts read from the same pool singleton, e.g. 3 active and 2 independent
		// clients give 5.
		long mCount = mPool.getActiveClientCount() + mPool.getIndependentClientCount();
		return new Long( mCount );
	}

}
