// Stand-in for the agent manager client: the query service of an agent manager. The agent manager is
// a server not rebuilt here: a query fails with AgentMgrCommException.
package com.syrerio.agentmgr.client.proxy;

import com.syrerio.agentmgr.resources.AgentManagerProperties;
import com.syrerio.agentmgr.wsdl.util.AgentMgrCommException;

import javax.net.SocketFactory;

public class AgentManagerQueryProxy {

    private final String host;
    private final int port;

    public AgentManagerQueryProxy(String wsdl, SocketFactory factory, String host, int port, String uri) {
        this.host = host;
        this.port = port;
    }

    public AgentManagerProperties queryAgentManagerProperties(String[] details) throws AgentMgrCommException {
        throw new AgentMgrCommException("no agent manager reachable at " + host + ":" + port);
    }
}
