// Stand-in for the agent manager client: a failed agent manager call.
package com.syrerio.agentmgr.resources;

public class AgentManagerException extends Exception {

    public AgentManagerException() {
    }

    public AgentManagerException(String message) {
        super(message);
    }

    public AgentManagerException(Throwable cause) {
        super(cause);
    }
}
