// Stand-in for the agent manager client: the query of the agent manager's trusted certificates. The
// agent manager is a server not rebuilt here: the query fails with AgentMgrCommException.
package com.syrerio.agentmgr.client;

import com.syrerio.agentmgr.resources.CertChainResults;
import com.syrerio.agentmgr.wsdl.util.AgentMgrCommException;

import java.util.Properties;

import javax.net.SocketFactory;

public class TrustedCertificateQueryClient {

    private String host;
    private String port;

    public void initialize(SocketFactory factory, Properties properties) {
        host = properties.getProperty("Registration.Server.Host");
        port = properties.getProperty("ARS.port.public");
    }

    public CertChainResults queryTrustedCertificates() throws AgentMgrCommException {
        throw new AgentMgrCommException("no agent manager reachable at " + host + ":" + port);
    }
}
