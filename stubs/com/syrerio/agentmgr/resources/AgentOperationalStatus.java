// Stand-in for the agent manager client: an agent's operational status.
package com.syrerio.agentmgr.resources;

import java.io.Serializable;

public class AgentOperationalStatus implements Serializable {

    private int status;

    public int getStatus() { return status; }
}
