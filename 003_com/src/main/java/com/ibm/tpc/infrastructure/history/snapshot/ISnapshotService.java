package com.ibm.tpc.infrastructure.history.snapshot;

/**
 * Snapshot service interface.
 */
public interface ISnapshotService {
    
    /** Service name */
    public static final String SERVICE_NAME = "SnapshotService"; 
    
    /** Service description */
    public static final String SERVICE_DESCRIPTION = "Delete / create snapshot";
}
