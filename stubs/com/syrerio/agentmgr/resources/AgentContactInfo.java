// Stand-in for the agent manager client: an address at which an agent is reached.
package com.syrerio.agentmgr.resources;

import java.io.Serializable;

public class AgentContactInfo implements Serializable {

    private String ipAddress;
    private int contactPort;

    public String getIpAddress() { return ipAddress; }
    public int getContactPort() { return contactPort; }
}
