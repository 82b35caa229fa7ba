package com.ibm.tpc.srvmon.collector.cim;

import com.ibm.tpc.disk.common.CIM.CIMClientPool;

/**
 * This monitor is able to return the number of passive CIM-Clientwrapper instances in the CIMClientPool.
 */
public final class CIMClientCountPassiveMonitor extends CIMMonitorBase {
	
	/**
	 * Creates a new instance of CIMClientCountPassiveMonitor.
	 */
	public CIMClientCountPassiveMonitor() {
		// Uses bit 1, paired with bit 2 of the active count over the same pool.
		super(true, 1, new String[]{"Device_Server"});
	}

	public String getCollectorName() {
		return "Passive CIM-Clientwrapper Count (in CIMClientPool)";
	}

	public String getCollectorDescription() {
		return "Returns the number of passive CIM-Clientwrappers in the CIMClientPool.";
	}

	/**
	 * @see com.ibm.tpc.srvmon.collector.cim.CIMMonitorBase#getData()
	 */
	protected Object getData() {
		// Passive here means the inactive count reported by CIMClientPool.
		return new Long(CIMClientPool.getInactiveClientCount().longValue());
	}
}
