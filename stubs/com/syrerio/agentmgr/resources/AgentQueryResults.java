// Stand-in for the agent manager client: the agents that a query found.
package com.syrerio.agentmgr.resources;

public class AgentQueryResults {

    private final Agent[] agents;

    public AgentQueryResults(Agent[] agents) {
        this.agents = agents;
    }

    public Agent[] getAgents() { return agents; }
}
