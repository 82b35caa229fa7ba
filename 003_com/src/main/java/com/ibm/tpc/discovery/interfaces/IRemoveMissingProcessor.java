package com.ibm.tpc.discovery.interfaces;

/**
 * <p>Injected into the discover task to provide functionality to process job finish differently.
 */
public interface IRemoveMissingProcessor {
    /**
     * Each method returns a short result code.
     */
    short performDeletionForSelectedMissingEntities(String[] deleteParms);
    
    short performScheduledDeletionForMissingEntity(String id, String reason);
}
