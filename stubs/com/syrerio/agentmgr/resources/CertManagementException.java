// Stand-in for the agent manager client: a certificate could not be had or kept.
package com.syrerio.agentmgr.resources;

public class CertManagementException extends AgentManagerException {

    public CertManagementException() {
    }

    public CertManagementException(String message) {
        super(message);
    }

    public CertManagementException(Throwable cause) {
        super(cause);
    }
}
