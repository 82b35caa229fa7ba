package com.ibm.tpc.data.api;

import com.ibm.tpc.cepevent.EventRequest;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.optimization.data.AnalysisTaskData;
import com.ibm.tpc.optimization.data.OptimizationResultsData;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Interface for methods used to change the configuration of monitored subsystems
 */
public interface IDataConfigurationService
{
	/**
	 * Creates a storage resource group with the specified properties.
	 * 
	 * @param grpName - name of group to create
	 * @param description - description of group
	 * @param owner - owner of group
	 * @param contact - contact information of group
	 * @param customNotes - custom notes of group
	 * @return true if successful
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException
	 */
	boolean createStorageResourceGroup(String grpName, String description, 
			String owner, String contact, 
			String customNotes) throws TPCRemoteException, 
			TPCServerException, MissingParameterException, InvalidParameterException;

	/**
	 * Creates an application group with the specified properties.
	 * 
	 * @param grpName - name of group to create
	 * @param groupLabel - type of group
	 * @param subtypeLabel - subtype of group
	 * @param description - description of group
	 * @param udp1 - first user provided attribute of group
	 * @param udp2 - second user provided attribute of group
	 * @param udp3 - third user provided attribute of group
	 * @return true if successful
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException
	 */
	boolean createApplicationGroup(String grpName, String groupLabel, 
			String subtypeLabel, String description, 
			String udp1, String udp2, String udp3) 
			throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;

	/**
	 * Begins an optimization analysis job for the given cluster.
	 * 
	 * @param clusterID - id of cluster to analyze
	 * @param duration - duration of the analysis
	 */
	public TPCAsyncResult runOptimizationAnalysis(final int clusterID, final int duration)
			throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

	
	/**
	 * Begins an optimization automation job for the given cluster.
	 * 
	 * @param clusterID - id of cluster to automate
	 * @param duration - duration of the automation
	 * @param loggedInUser
	 */
	public TPCAsyncResult runOptimizationAutomation(final int clusterID, final int duration, final String loggedInUser) 
			throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * Begins an optimization automation job for the given cluster, this one intended for CLI
	 * 
	 * @param clusterID - id of cluster to automate
	 * @param user
	 * @param token
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 * @throws MissingParameterException
	 */
	public int runOptimizationAutomationCli(final int clusterID, final String user, final String token) 
			throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * Cancel an ongoing optimization automation job
	 * @param clusterID
	 * @param requestId
	 * @param loggedInUser
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 * @throws MissingParameterException
	 */
	public TPCAsyncResult cancelOptimizationAutomation(int clusterID, int requestId, String loggedInUser) 
			throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * Returns the recommendations held for the cluster with the given id, one
	 * VirtualizerExecutableRecommendationData entry per recommendation. The cluster is identified
	 * by the same integer id that runOptimizationAnalysis and runOptimizationAutomation take, and
	 * the method declares the same four exceptions as those calls. Callers get a Vector rather
	 * than an array or a plain List, so any code that consumes this result relies on that concrete
	 * type.
	 */
	public Vector<VirtualizerExecutableRecommendationData> getRecommendations(int clusterId) 
			throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * Updates the specified storage resource group.
	 * 
	 * @param grpName - name of the group to change
	 * @param newName - new name of the group, null to keep it
	 * @param newDescription - description of the group, null to keep it
	 * @param newOwner - owner of the group, null to keep it
	 * @param newContact - contact information of the group, null to keep it
	 * @param newCustomNotes - custom notes of the group, null to keep them
	 * @return true if the group edit is successful
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException 
	 */
	boolean updateStorageResourceGroup(String grpName, 
			String newName, String newDescription, String newOwner, 
			String newContact, String newCustomNotes) 
			throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;

	/**
	 * Enumeration to describe commands to perform in acknowledging health check status.
	 */
	enum HealthAcknowledgementCommand {
		/**
		 * Acknowledge current health check status.
		 */
		ACKNOWLEDGE_STATUS,
		/**
		 * Remove acknowledgements of health check status.
		 */
		RESET_ACKNOWLEDGE_STATUS
	}
	
	/**
	 * Acknowledge currently reported health status of SVC disks.
	 * @param status - which status to acknowledge
	 * @param drsInfo - identification of DRS information (DRD_ID, Identifier pairs) to acknowledge
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException 
	 */
	public void acknowledgeHealthStatus(HealthAcknowledgementCommand status, Map<Integer, List<Long>> drsInfo) 
			throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;
	
	/**
	 * Deletes the specified storage resource group.
	 * 
	 * @param name - name of the group to delete
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException 
	 */
	boolean deleteStorageResourceGroup(String name) throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;

	/**
	 * Deletes the specified application group.
	 * 
	 * @param name - name of the group to delete
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException 
	 */
	boolean deleteApplicationGroup(String name) throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;

	/**
	 * Adds elements to the specified storage resource group.
	 * 
	 * @param name - name of the group to add elements to
	 * @param elements - elements to add to the group
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException 
	 */
	boolean addElementToStorageResourceGroup(String name, SRGElement[] elements) throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;

	/**
	 * Adds elements to the specified application group.
	 * 
	 * @param name - name of the group to add elements to
	 * @param element - elements to add to the group
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException 
	 */
	boolean addElementToApplicationGroup(String name, SRGElement[] element) throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;

	/**
	 * Removes the specified elements from the named storage resource group.
	 * 
	 * @param name - name of the group to remove elements from
	 * @param elementids - elements to remove from the group
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException 
	 */
	boolean removeElementFromStorageResourceGroup(String name, SRGElement[] elementids) throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;

	/**
	 * Removes the specified elements from the named application group.
	 * 
	 * @param name - name of the group to remove elements from
	 * @param element - elements to remove from the group
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException 
	 */
	boolean removeElementFromApplicationGroup(String name, SRGElement[] element) throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;

	/**
	 * Get list of optimizer recommendation schedules.
	 * 
	 * @param includeDisabledSchedules - true if both enabled and disabled schedules should be retrieved
	 * @return vector of schedules retrieved
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException 
	 */
	public Vector<AnalysisTaskData> listOptimizationSchedules(boolean includeDisabledSchedules) throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;
	
	/**
	 * Get optimization results for given schedule ID.
	 * 
	 * @param scheduleID
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 * @throws MissingParameterException
	 */
	public List<OptimizationResultsData> getOptimizationResults(int scheduleID) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * Starts optimization schedule job.
	 * 
	 * @param scheduleID - ID to run
	 * @return ID that the job has been assigned
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 * @throws MissingParameterException
	 */
	public int runOptimizationSchedule(int scheduleID) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * Make an application group modifying operation suitable for GUI consumption.
	 * 
	 * @param operation - modification operations to perform on application groups
	 * @param force - force and exclusivity requests
	 * @return TPCResult data for GUI to process
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException
	 */
	public TPCResult modifyApplicationGroups(ModifyAppGroupOperation[] operation, boolean force)
			throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;
	
	
	/**
	 * Begins a new Volume Reclamation Analysis schedule
	 * @param duration - time in seconds to run the analysis
	 * @param volumeType - type of volumes to consider
	 * @return result of the asynchronous request
	 * @throws InvalidParameterException
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 */
	public TPCAsyncResult runVolumeReclamationAnalysisSchedule(final int duration, final short volumeType) 
			throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * Begins a new Tier Planning Analysis schedule
	 * @param duration - Time in seconds to run the analysis
	 * @param volumeType - type of volumes to consider
	 * @return result of the asynchronous request
	 * @throws InvalidParameterException
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 */
	public TPCAsyncResult runTierPlanningAnalysisSchedule(final int duration, final short volumeType) 
			throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * Notify the CEP server that the probe of a computer completed, as the Data server's probe handlers call it.
	 * @param computerId - the computer probed
	 * @param filer - true if the computer is a filer
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 */
	public void notifyCEPServer(int computerId, boolean filer) throws TPCRemoteException, TPCServerException;

	/**
	 * Sends the event's data to the CEP server for the Data server, which does not reach the CEP
	 * server itself.
	 * @param notifyType - the kind of event
	 * @param data - the event's data
	 * @return the request that sends it, null when CEP is off
	 */
	public EventRequest notifyCEPServer(EventRequest.cepEventNotificationType notifyType, Object data) throws TPCRemoteException, TPCServerException;

	/**
	 * Sends the rules to the CEP server for the Data server, which does not reach the CEP server
	 * itself.
	 * @param notifyType - the kind of event
	 * @param rules - the rules
	 * @param serverName - host of the CEP server
	 * @param serverPort - port of the CEP server
	 * @param configServerName - host of the configuration server that the rules refer to
	 * @param configServerPort - port of the configuration server
	 */
	public void notifyCEPServer(EventRequest.cepEventNotificationType notifyType, List<Object> rules, String serverName,
			int serverPort, String configServerName, int configServerPort) throws TPCRemoteException, TPCServerException;
	
}
