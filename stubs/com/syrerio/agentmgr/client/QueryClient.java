// Stand-in for the agent manager client: agent queries. The agent manager is a server not rebuilt
// here: a query fails with AgentMgrCommException.
package com.syrerio.agentmgr.client;

import com.syrerio.agentmgr.client.query.RetrieveAgentsByWhereClause;
import com.syrerio.agentmgr.resources.AgentQueryResults;
import com.syrerio.agentmgr.wsdl.util.AgentMgrCommException;

import java.util.Properties;

import javax.net.SocketFactory;

public class QueryClient {

    private String host;
    private String port;

    public void initialize(SocketFactory factory, Properties properties) {
        host = properties.getProperty("AgentManagerQuery.Host");
        port = properties.getProperty("AgentManagerQuery.Port");
    }

    public AgentQueryResults queryAgents(RetrieveAgentsByWhereClause query, int max) throws AgentMgrCommException {
        throw new AgentMgrCommException("no agent manager reachable at " + host + ":" + port);
    }
}
