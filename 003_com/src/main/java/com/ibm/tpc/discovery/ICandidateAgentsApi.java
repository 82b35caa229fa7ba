package com.ibm.tpc.discovery;

/**
 * Implementations return at most maxAgentsToReturn agents, ordered best first, leaving out every
 * name in agentsToExclude and any agent lacking a required protocol.
 */
public interface ICandidateAgentsApi {
    /**
     * Gets back a sorted list of candidate agents in a preference order.
     * 
     * @param systemName - The system machine name
     * @param minAgentsToReturn  - The minimum number of agents to return.
     * @param maxAgentsToReturn - The maximum number of agents to return.
     * @param protocolsRequired - The protocols required for the candidate agent.
     * @param agentsToExclude - Names of agents not to return.
     * @param discoverySystemPrecedence - The precedence given to agents on the discovery system.
     * @param discoverySystemName - The name of the discovery system.
     * @param aa - The agent assigner to use.
     * @return the sorted candidate agents
     */
    CandidateAgent[] getSortedCandidateAgents(String systemName, int minAgentsToReturn,
                                                          int maxAgentsToReturn, String[] protocolsRequired,
                                                          String[] agentsToExclude, int discoverySystemPrecedence, 
                                                          String discoverySystemName, AgentAssigner aa);
}
