// Stand-in for the agent manager client: the registration exists already.
package com.syrerio.agentmgr.resources;

public class DuplicateRegistrationException extends AgentManagerException {

    public DuplicateRegistrationException() {
    }

    public DuplicateRegistrationException(String message) {
        super(message);
    }

    public DuplicateRegistrationException(Throwable cause) {
        super(cause);
    }
}
