// Stand-in for the agent manager client: the registration was stopped.
package com.syrerio.agentmgr.wsdl.util;

public class UserRegistrationAbortException extends com.syrerio.agentmgr.resources.AgentManagerException {

    public UserRegistrationAbortException() {
    }

    public UserRegistrationAbortException(String message) {
        super(message);
    }

    public UserRegistrationAbortException(Throwable cause) {
        super(cause);
    }
}
