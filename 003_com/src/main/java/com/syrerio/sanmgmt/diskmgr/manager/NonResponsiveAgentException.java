package com.syrerio.sanmgmt.diskmgr.manager;

/**
 * Exception when an agent does not respond to commands.
 */
public class NonResponsiveAgentException extends AgentException {
    /**
     * Gets the error code.
     * @return the non responsive agent error code.
     */
    public int getErrorCode() {
        // Code 15 separates a silent agent from code 16, an agent that answered and refused.
        return 15;
    }

    /**
     * Constructor.
     */
    public NonResponsiveAgentException() { }

    /**
     * Constructor.
     * @param message Error message.
     */
    public NonResponsiveAgentException(String message) {
        super(message);
    }
}
