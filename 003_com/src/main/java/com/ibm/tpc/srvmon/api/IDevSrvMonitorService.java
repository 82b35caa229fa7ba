package com.ibm.tpc.srvmon.api;

import com.ibm.tpc.common.api.IManagerService;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;

import java.util.Map;

/**
 * API Service interface for controlling DataServer and DeviceServer performance monitoring.
 */
public interface IDevSrvMonitorService extends IDSMMonitorService, ICliDispatcher, IManagerService 
{     
	
	/**
	 * String literal of the service's name.
	 */
	public final static String SERVICE_NAME = "DevSrvMonitor";
	
	/**
	 * Returns HashMap of server properties
	 * @return HashMap of server properties
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 */
	public Map getDeviceServerProperties()
			throws TPCRemoteException, TPCServerException;
	
	
	/**
	 * Retrieves specified data through a SQL query
	 * @param query SQL query
	 * @return TPCResult containing SQLResultSet
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 */
	public TPCResult retrieveDataThroughSQLQuery(String query) 
			throws TPCRemoteException, TPCServerException;
}
