package com.syrerio.sanmgmt.diskmgr.manager;

/**
 * Exception when an agent refuses to accept a connection for given userid and
 * password; different from AuthorizationException in that the latter is 
 * generated within SAN Disk Manager, not from the agent.
 */
public class AgentRefusalException extends AgentException {
    /**
     * Gets the error code.
     * @return the agent refusal error code
     */
    public int getErrorCode() {
        // Each exception class returns a fixed, distinct error code; callers may switch on it, so
        // values must not be reused across classes.
        return 16;
    }

    /**
     * Constructor.
     */
    public AgentRefusalException() { }

    /**
     * Constructor.
     * @param message Error message.
     */
    public AgentRefusalException(String message) {
        super(message);
    }
}
