package com.syrerio.sanmgmt.diskmgr.hostservice.manager.interfaces;

import com.syrerio.sanmgmt.diskmgr.hostservice.manager.data.Agent;
import com.syrerio.sanmgmt.diskmgr.hostservice.manager.data.TdmAgent;
import com.syrerio.sanmgmt.diskmgr.manager.TdmException;
import com.syrerio.sanmgmt.subagent.common.HostQueryInfo;
import com.syrerio.srm.guid.GuidO;

/**
 * The ISANDiskMgrHostService interface defines the APIs for the 
 * SAN Disk Manager Service that monitors the agents.
 */
public interface ISANDiskMgrHostService {
    /**
     * The java object name for the Host Service
     */
    static public final String SERVICE_NAME = "SANHostMgr";

    /**
     * Return Codes
     */
    static public final String   AGENT_INACTIVE      = "IA";
    /**
     * Agent status codes are short strings compared by value, so a stored status must use exactly
     * these spellings.
     */
    static public final String   AGENT_ACTIVE        = "AC";
    static public final String   AGENT_REMOVE        = "RM";
    /**
     * IP_DISC_DONE is longer than the two letter status codes and reads as a completion marker
     * rather than an agent state.
     */
    static public final String   IP_DISC_DONE        = "DONE";
    /**
     * Return SERVICE Codes
     */
    static public final String   SVC_STARTED	     = "STARTED";
    /**
     * Service codes report the host service's own lifecycle, separate from agent status codes.
     */
    static public final String   SVC_SHUTDOWN        = "SHUTDOWN";

    /**
     * The unique publisher name property that needs to be set in the TopicPublisher for incoming commands
     */
    static public final String PUBLISHER_NAME = 
                "com.syrerio.sanmgmt.diskmgr.hostservice.manager.uniquename";
  
    /**
     * The publisher key name property that needs to be set in the TopicPublisher for incoming commands
     */
    static public final String PUBLISHER_KEY  = "publisherID";
  
    /**
     * Host Polling Interval property name
     */
    static public final String HOST_POLLING_INTERVAL = "hostPollingInterval"; 

    /**
     * Host Query Polling Interval property name
     */
    static public final String HOST_QUERY_POLLING_INTERVAL = "hostQueryPollingInterval";  
    /**
     * License and copyright statement.
     */
    static final String copyright =
        "Licensed Materials - Property of Acme\n" +
        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
        "(C)Copyright Acme Corp. 2000, 2014 All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    /**
     * Gets the agent list from the Host table and creates a list of
     * Agent objects for each entry in the agent table
     * @return the list of SAN Disk Agents
     * @throws TdmException if the agent list cannot be returned
     */
    public Agent[] getAgentList() throws TdmException;

    /**
     * Gets the agent list from the Host table and creates a list of
     * Agent objects for active agents
     * @return the list of active SAN Disk Agents
     * @throws TdmException if the agent list cannot be returned
     */
    public Agent[] getActiveAgentList() throws TdmException;

    /**
     * Gets an agent by guid and policy domain id
     * @param guid the unique identifier for the agent
     * @param policyDomainId the policy domain id for the agent
     * @return the SAN Disk Manager agent with specified guid and policy domain id
     * @throws TdmException if the agent is not found
     */
    public Agent getAgent(GuidO guid, int policyDomainId)
        throws TdmException;

    /**
     * Gets an agent specified by guid and policy domain id
     * @param guid the unique identifier for the agent
     * @param policyDomainId the policy domain id for the agent
     * @return the agent with the specified guid and policy domain id
     * @throws TdmException if the agent list cannot be returned or
     *         the agent is not found
     */
    public TdmAgent getTdmAgent(GuidO guid, int policyDomainId) throws TdmException;

    /**
     * Returns an agent list sorted by policy domain id
     * @return the list of SAN Manager agents sorted by policy domain id
     * @throws TdmException if the agent list cannot be returned
     */
    public TdmAgent[] getTdmAgentList() throws TdmException;

    /**
     * Removes an agent from the agent table
     * @param guid the guid of the agent to delete
     * @param policyDomainId the policy domain id of the agent to delete
     * @throws TdmException if agent cannot be queried, deleted or updated
     */
    public void removeInactiveAgent(GuidO guid, int policyDomainId)
        throws TdmException;

    
    /**
     * Get the policy domain id for the policy domain that specified agent belongs to
     * @param guid the unique identifier for the agent
     * @param policyDomainId the policy domain id for the agent
     * @return policy domain id
     * @throws TdmException if the agent is not found
     */
    public int getPolicyDomainIDFromAgent(GuidO guid, int policyDomainId)
        throws TdmException;

    /**
     * Gets the list of agents in a specified Policy Domain
     * @param policyDomainID Policy Domain ID for the agents to be returned
     * @return the list of agents sorted by policy domain id in Policy Domain 
     * specified by Policy Domain ID
     * @throws TdmException if the agent list cannot be returned
     */
    public TdmAgent[] getTdmAgentListInDomain(int policyDomainID)
       throws TdmException;
    
    /**
     * Sets the policy domain of an agent with matching guid and policy domain id
     * to the specified policy domain
     * @param guid the unique identifier for the agent to be moved
     * @param policyDomainId the policy domain id of the agent to be moved
     * @param newPDid the policy domain id of the new policy domain for the agent
     * @throws TdmException if the agent cannot be moved to new policy domain
     */
    public void moveAgentToDomain(GuidO guid, int policyDomainId, int newPDid)
               throws TdmException;

    /**
     * The agent is sending a heartbeat to SAN Disk Manager Manager to state
     * that is is active
     * @param hostQueryInfo the information that can be sent in the heartbeat
     */
    public void agentHeartbeat(HostQueryInfo hostQueryInfo);

    /**
     * Stops the SAN Disk Manager from monitoring an agent
     * @param agentHostName the host name of the agent to stop monitoring
     * @param agentPort the port of the agent to stop monitoring
     */
    public void stopMonitoringAgent(String agentHostName, int agentPort);
}
