// Stand-in for the agent manager client: a query for the agents that a where clause selects.
package com.syrerio.agentmgr.client.query;

import com.syrerio.agentmgr.resources.AgentDetailLevel;

public class RetrieveAgentsByWhereClause {

    private final String whereClause;
    private AgentDetailLevel detailLevel;

    public RetrieveAgentsByWhereClause(String whereClause) {
        this.whereClause = whereClause;
    }

    public void setDetailLevel(AgentDetailLevel detailLevel) {
        this.detailLevel = detailLevel;
    }

    public String getWhereClause() {
        return whereClause;
    }
}
