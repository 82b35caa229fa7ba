package com.ibm.tpc.srvmon.api;

import com.ibm.tpc.common.api.IManagerService;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;

import java.util.Map;

/**
 * API Service interface for controlling DataServer and DeviceServer performance monitoring.
 */
public interface IDataSrvMonitorService extends IDSMMonitorService, ICliDispatcher, IManagerService
{     
	/**
	 * The name of the data server monitor service.
	 */
	public static final String SERVICE_NAME = "DataSrvMonitor";
	
	
	/**
	 * Returns the server properties defined for this environment.
	 * @return The server properties.
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 */
	public Map getDataServerProperties()
			throws TPCRemoteException, TPCServerException;
}
