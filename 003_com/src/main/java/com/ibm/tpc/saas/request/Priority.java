package com.ibm.tpc.saas.request;

/**
 * Priority.
 */
public enum Priority {
    
    /**
     * Priority maintained internally for tasks that require the highest
     * priority.
     */
    HIGHEST_INTERNAL,
    
    /**
     * High priority.
     */
    HIGH,
    
    /**
     * Medium priority.
     */
    MED,
    
    /**
     * Low priority.
     */
    LOW;
    
}
