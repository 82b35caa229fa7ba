package com.syrerio.sanmgmt.middleware.interfaces;

import com.ibm.tpc.authorization.data.DBOperationFailedException;
import com.ibm.tpc.authorization.data.InvalidConfigurationException;
import com.syrerio.sanmgmt.endpoint.manager.AgentManagerData;
import com.syrerio.sanmgmt.middleware.data.Status;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Interface of Service Manager.<br>
 * 
 * The Service manager implementation class is "com.syrerio.sanmgmt.middleware.TSNMServiceManager".
 */

public interface IServiceManager {
	
	/**
	 * Same service name as IAgentServiceManager.SERVICE_NAME.
	 */
	public static final String SERVICE_NAME = "ServiceManager";
	/**
	 * Implementation class name kept as text, so it can be loaded by name.
	 */
	public static final String CLASS_NAME = "com.syrerio.sanmgmt.middleware.TSNMServiceManager";
	public static final String HANDSHAKE = "handshake";
	
	/**
	 * Service Manager specific startup/stop methods without a detailed
	 * service descriptor.
	 * @return Success
	 */
	public boolean startup();
	/**
	 * Counterpart of startup(); it controls the manager itself, not the deployed services.
	 */
	public boolean shutdown();
	
	/**
	 * Start/stop all deployed services
	 * @return success 
	 */
	public boolean startup(String string);
	/**
	 * Counterpart of startup(String); it stops all deployed services.
	 */
	public boolean shutdown(String string);
	
	/**
	 * This is for the deploy of the service.
	 * @param serviceDescriptor
	 * @param serviceName
	 * @return Success
	 */
	public boolean deploy( String serviceDescriptor, String serviceName, int i, boolean b1, boolean b2, int i1);
	
	/**
	 * This is for the undeploy of the service.
	 * @param serviceHandle
	 * @return Success
	 */
	public boolean undeploy( String serviceHandle);

	/**
	 * This is to get the status of a service.
	 * @param serviceHandle
	 * @return Status, bitmapped status
	 */
	public Status getStatus( String serviceHandle);

	/**
	 * This is used for keep alive handshake between client and service managr.
	 * @return readySignal
	 */
	public String handshake(String str1);
		
	/**
	 * Get role bitmap for this user
	 * @return roleBitmap
	 */
	public int getRoleBitmap();

	/**
	 * This operation returns a list of registered services from this service manager.
	 * @return String[] serviceNames
	 */
	public String[] getListOfServices();

	/**
	 * This operation returns the service manager startup time
	 * @return startupTime
	 */
	public long getStartupTime();
	
	/**
	 * Returns the service manager uptime since it was started
	 * @return uptime
	 */
	public long getElapseTime();
	
	/**
	 * This operation returns a bunch of service properties
	 * @return HashMap serviceProperties
	 */
	public HashMap getServiceProperties(String serviceName);
	
	/**
	 * This operation returns a bunch of service properties in addition to the localized name and
	 * description for the service
	 * @return HashMap serviceProperties
	 */
	public HashMap getServiceProperties(String serviceName, Locale locale);
	
	/**
	 * This operation retrieves the agent manager service
	 * singleton instance from service manager
	 * @return AgentManagerData agentManagerData
	 */
	public AgentManagerData getAgentManger();
    
	/**
	 * clear role cache so that role changes are updated
	 * 
	 * @exception SQLException
	 * @exception DBOperationFailedException
	 * @exception InvalidConfigurationException
	 */
	public void refreshRoleCache() throws SQLException, DBOperationFailedException, InvalidConfigurationException;
	
	/**
	 * This operation returns the user properties.
	 * @return Map userProperties includes userName and role
	 */
	public Map getUserProperties();
	
	/**
	 * This operation returns the total memory of the VM
	 *
	 * @return Long totalBytesUsed
	 */
	public long getVMTotalMemory();
	
	/**
	 * This operation returns the free memory of the VM
	 *
	 * @return Long freeBytesUsed
	 */
	public long getVMFreeMemory();
	
	/**
	 * This operation returns the maximum memory of the VM
	 *
	 * @return Long maxBytesUsed
	 */
	public long getVMMaxMemory();
	
	/**
	 * This operation returns the database connection leased count
	 *
	 * @return int dbConnectionCount
	 */
	public int getLeasedDBConnectionCount();
	/**
	 * This operation returns the database connection pooled count
	 *
	 * @return int dbConnectionCount
	 */
	public int getPooledDBConnectionCount();

}
