package com.ibm.tpc.agentless.api;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.agentless.AgentlessServer;
import com.ibm.tpc.agentless.AgentlessServerResult;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;

import java.util.List;
import java.util.Map;

/**
 * Remote service for creating, changing and deleting servers known without an agent, and for the
 * follow-up work after they are provisioned.
 */
public interface IAgentlessServerManagerService {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Name under which this service is registered and looked up; callers bind by this string, so
	 * renaming it breaks lookup.
	 */
	static final String SERVICE_NAME = "AgentlessServerService";
	
	/**
	 * Creates an Agentless Server Object:</br>
	 * Throws TPCRemoteException if creation failed</br>
	 * due to
	 * <ul>
	 * <li>Server name is <code>null</code> ({@link com.ibm.tpc.common.api.MissingParameterException MissingParameterException})
	 * <li>IP Address or Host Name does not follow correct predefined structure
	 * <li>The HBA or HCA ports provided do not exist or do not already exist as having a parent (i.e. storage device or Scanned server)
	 * <li>The Server already exists in TPC with the same name and IP Address but different Server name
	 * <li>Transaction to device has failed
	 * </ul>
	 * 
	 * @param agentlessServer			the agentlessServer object
	 * @return the computer ID that identifies the created server
	 *            
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 *             if the device cannot be found in the database or the request fails
	 */
	int createAgentlessServer(AgentlessServer agentlessServer) throws TPCRemoteException, TPCServerException;
	
	/**
	 * Create or update one or more Agentless Servers.</br>
	 * Above description as for createAgentlessServer, but returns the list of results for the servers.</br>
	 * 
	 * @param agentlessServers a list of servers that will be created in the database.
	 * 
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 */
	List<AgentlessServerResult> createAgentlessServers(List<AgentlessServer> agentlessServers) throws TPCRemoteException, TPCServerException;
			
	/**
	 * Delete a agentless Server based on its computer ID.<br>
	 * 
	 * @param computerID				Device ID of agentless Server to delete.<br>
	 * @return "OK" if the server was deleted successfully, error message otherwise.
	 * @throws TPCServerException		thrown if delete fails
	 * @throws TPCRemoteException 		thrown if delete fails
	 */
	String deleteAgentlessServer(int computerID) throws TPCRemoteException, TPCServerException;
	
	/**
	 * Delete one or more agentless Servers based on Host Name.<br>
	 * 
	 * @param hostName		Host Name of agentless Servers to delete.<br>
	 * @return list of deleted servers with the related status.
	 * @throws TPCServerException		thrown if delete fails
	 * @throws TPCRemoteException 		thrown if delete fails
	 */
	List<AgentlessServerResult> deleteAgentlessServers(String[] hostName) throws TPCRemoteException, TPCServerException;
	
	
	/**
	 * Checks if the server for that computer ID is agentless.
	 * @param computerID
	 * @return true if the server is agentless
	 */
	boolean isAgentlessServer(int computerID) throws TPCRemoteException, TPCServerException;

	
	/**
	 * Host Name is determined from IP address, and OS type from host name:
	 * @param hostname the host name of the new agentless server.
	 * @param ipAddress the ip address of the new agentless server.
	 * @return a map with a list of candidate port numbers for the specified agentless server;
	 */
	List<Map<String, List<String>>> getSuggestedPorts(String hostname, String ipAddress) throws TPCRemoteException, TPCServerException;
	
	
	
	/**
	 * Suggest host name from an array of fabric ports.
	 * 
	 * @return string containing the proposed host name for the new agentless server; null if no ports.
	 */
	String getSuggestedHostName(String[] portNames) throws TPCRemoteException, TPCServerException;
	
	/**
	 * Check and return the host and port information for a single port/IP address, to allow for validation.
	 * @return List<Map<String, List<String>>>
	 *  	Big output structure with first map containing port WWPNs (or IP addresses for iSCSI) as keys. For each WWPN, there is a sub-map with the following keys:
	 *  		- {getHostNameKey, requested Host Name}
	 *  		- {getMessageKey, Any message relating to the hostname/host combo, like is only present, but with different host name}
	 *  		- {getObjectDisplayNameKey, Display name of the existing fabric port}
	 *  		- {getObjectNameKey, Name of the existing fabric port}
	 *  		- {getOsTypeKey, Requested OS type}
	 *  		- {getPortTypeKey, fiber/iscsi/san...}
	 *  		- {getRootIdKey, id of fabric port}
	 *  		- {getStatusKey, Any status relating to host and port (e.g. host/port conflict)}
	 *  		- {getSwitchIpAddressKey, switch IP address}
	 *  	Second map with other relevant information as follows:
	 *  		- {getHostNameKey, requested Host Name}
	 *  		- {getOsTypeKey, Requested OS type}
	 */
	List<Map<String, List<String>>> getHostPortInfo(String hostname, String portIP) throws TPCRemoteException, TPCServerException;
	
	/**
	 * Check and return the host and port information for a list of ports/IP addresses, to allow for validation.
	 * @return List<Map<String, List<String>>>
	 *  	Big output structure with first map containing sub-maps with fabric port (WWPN? or IP Address for iSCSI) as keys.
	 *  	For each fabric port, there are the sub-maps with the following keys:
	 *  		- {getHostNameKey, requested host name}
	 *  		- {getMessageKey, Any message relating to the hostname/host combo, like is only present, but with different host name}
	 *  		- {getObjectDisplayNameKey, Display name of the existing fabric port}
	 *  		- {getObjectNameKey, Name of the existing fabric port}
	 *  		- {getOsTypeKey, Requested OS type}
	 *  		- {getPortTypeKey, fiber/iscsi/san...}
	 *  		- {getRootIdKey, ROOTID of fabric port}
	 *  		- {getStatusKey, Any status relating to host and port (e.g. host/port conflict)}
	 *  		- {getSwitchIpAddressKey, switch IP address}
	 *  	Second map contains relevant information as follows:
	 *  		- {getHostNameKey, requested Host Name}
	 *  		- {getOsTypeKey, Requested OS type}
	 */
	List<Map<String, List<String>>> getHostPortInfo(String[] ports, String ipAddress) throws TPCRemoteException, TPCServerException;
	
	
	/**
	 * Modify computer name
	 * @param newHostName
	 */
	void changeHostName(int oldHostNameComputerId, String newHostName) throws TPCRemoteException, TPCServerException;
	
	/**
	 * Modify IP address
	 * @param newIpAddress
	 */
	void changeIpAddress(int computerId, String newIpAddress) throws TPCRemoteException, TPCServerException;
	
	/**
	 * Modify OS Type
	 * @param osType
	 */
	void changeOsType(int computerId, short osType) throws TPCRemoteException, TPCServerException;
	
	/**
	 * Modify machine VM type
	 * @param isVM
	 */
	void changeMachineType(int computerId, boolean isVM ) throws TPCRemoteException, TPCServerException;
	
	/**
	 * Add ports
	 * @param portNames
	 */
	void addPorts(int computerID, String[] portNames) throws TPCRemoteException, TPCServerException;
	
	/**
	 * Remove ports
	 * @param portNames
	 */
	void removePorts(int computerId, String[] portNames) throws TPCRemoteException, TPCServerException;
		
	/**
	 * Method implemented for all post-provisioning operations.
	 * These include:
	 * 	- Census: Update agentless computer records for a single host, if it exists.
	 *  - Device presence discovery: Update device presence status for the created host.
	 *  - SRA collection: Update SRA collection status for the created host.
	 *  - Report refresh: Refresh fabric reports.
	 *  - Analyser refresh: Refresh fabric analysers.
	 * @return boolean: true if executed successfully.
	 */
	boolean provisioningPostProcessing(String hostname, String[] portnames) throws MissingParameterException, InvalidParameterException, TPCServerException, TPCRemoteException;
	
	
	/**
	 * Method implemented post-provisioning on a storage subsystem basis , to continue creating the agentless servers:
	 * 	- Census: Update agentless computer records for any hosts whose fabric ports were registered on the storage device.
	 *  - Device presence discovery: Update device presence status for any agentless computer records whose fabric ports were registered on the storage device.
	 *  - SRA collection: Update SRA collection status for any agentless computer records whose fabric ports were registered on the storage device.
	 * @param properties		system properties setting. SSID is a mandatory field.
	 */
	void subsystemPostProcessing(Map<String, Object> properties) throws TPCRemoteException, TPCServerException;

	/** As above, for the post processes that hold the job's logger and tracer. */
	default void subsystemPostProcessing(Map<String, Object> properties, ILoggerAndITracer loggerAndTracer) throws TPCRemoteException, TPCServerException {
		subsystemPostProcessing(properties);
	}

	/**
	 * Method implemented post-provisioning force the refresh of the report views related to the creation/update of the agentless servers:
	 * 	— Report refresh: Refresh fabric reports.
	 *  — Analyser refresh: Refresh fabric analysers.
	 */
	void fabricPostProcessing() throws TPCRemoteException, TPCServerException;
	
	/**
	 * Method implemented post-provisioning force the SRA collection for a specific agentless server.
	 */
	void sraPostProcessing(int computerId) throws TPCRemoteException, TPCServerException;

}
