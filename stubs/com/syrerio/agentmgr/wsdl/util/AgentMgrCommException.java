// Stand-in for the agent manager client: the agent manager could not be reached.
package com.syrerio.agentmgr.wsdl.util;

public class AgentMgrCommException extends com.syrerio.agentmgr.resources.AgentManagerException {

    public AgentMgrCommException() {
    }

    public AgentMgrCommException(String message) {
        super(message);
    }

    public AgentMgrCommException(Throwable cause) {
        super(cause);
    }
}
