package com.ibm.tpc.fabric.api;

import com.ibm.tpc.common.api.TPCAsyncResult;

/**
 * The switch management service (SwitchManagerService): tests the connection to a switch through
 * the data collectors, adds a switch data source and discovers a switch over its command line.
 */
public interface ISwitchManagerService {

	/**
	 * Tests the connection to the switch; the result holds whether it succeeded, the primary
	 * collector and the secondary collectors.
	 */
	public Object[] testConnection(String ipAddress, String userName, String password, String vendor, int port, String protocol);

	/**
	 * The switch is named only by vendor and credentials; no address or port is passed.
	 */
	public String addDataSource(String vendor, String userName, String password);

	/**
	 * Discovery goes by address and credentials over the command line, and the caller follows it
	 * through the returned result.
	 */
	public TPCAsyncResult discoverCLISwitch(String switchIP, String userName, String password);
}
