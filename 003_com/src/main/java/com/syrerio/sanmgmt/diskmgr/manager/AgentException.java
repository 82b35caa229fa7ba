package com.syrerio.sanmgmt.diskmgr.manager;

/**
 * Abstract exception when an agent generates an error. These are exceptions 
 * that an agent might throw explicitly or that may be instigated by an agent.
 */
public abstract class AgentException extends TdmRangeException {
    /**
     * Constructor.
     */
    public AgentException() {
    }

    /**
     * Constructor.
     * @param message Error message.
     */
    public AgentException(String message) {
        // There is no constructor taking a cause here, so subclasses that need one must go to
        // TdmRangeException directly.
        super(message);
    }
}
