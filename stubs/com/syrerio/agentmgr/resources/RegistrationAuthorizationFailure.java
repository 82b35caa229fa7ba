// Stand-in for the agent manager client: the registration password was refused.
package com.syrerio.agentmgr.resources;

public class RegistrationAuthorizationFailure extends AgentManagerException {

    public RegistrationAuthorizationFailure() {
    }

    public RegistrationAuthorizationFailure(String message) {
        super(message);
    }

    public RegistrationAuthorizationFailure(Throwable cause) {
        super(cause);
    }
}
