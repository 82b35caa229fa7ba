// Stand-in for the agent manager client: the client's credentials were refused.
package com.syrerio.agentmgr.resources;

public class ClientAuthenticationException extends AgentManagerException {

    public ClientAuthenticationException() {
    }

    public ClientAuthenticationException(String message) {
        super(message);
    }

    public ClientAuthenticationException(Throwable cause) {
        super(cause);
    }
}
