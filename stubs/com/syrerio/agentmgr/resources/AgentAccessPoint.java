// Stand-in for the agent manager client: how a registered manager or agent is reached.
package com.syrerio.agentmgr.resources;

import java.io.Serializable;

public class AgentAccessPoint implements Serializable {

    public static final String PROTOCOL_SOAP = "SOAP";

    private String protocol;
    private int contactPort;
    private boolean active, clientAuth, serverAuth;

    public void setProtocol(String protocol) { this.protocol = protocol; }
    public void setContactPort(int contactPort) { this.contactPort = contactPort; }
    public void setActive(boolean active) { this.active = active; }
    public void setClientAuth(boolean clientAuth) { this.clientAuth = clientAuth; }
    public void setServerAuth(boolean serverAuth) { this.serverAuth = serverAuth; }
}
