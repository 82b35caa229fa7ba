package com.ibm.tpc.common.api;

/**
 * Service for refreshing Materialized Query Tables (MQT).
 */
public interface IMQTRefresherService {

    /**
     * The trailing column comment lists each constant's ordinal. Reordering or inserting constants
     * changes the ordinals, and anything that relies on ordinal() would change with them.
     */
    public enum MQTRefreshType {
        
        //                               0     , 1      ,  2     , 3    ,    4           , 5             , 6
        Server, StorageSubsystem, StorageVirtualizer, GroupVolumes, GroupFilesystems, StorageVolumes, StorageInsightsRecommends;
    }
    
    /**
     * Performs an MQT refresh on the table group specified by the Refresh Type.
     *  
     * @param type
     * @param wait whether to wait for the refresh
     * @throws TPCRemoteException
     * @return the result of the refresh request
     */
   boolean performMQTRefresh(MQTRefreshType type, boolean wait) throws TPCRemoteException;
    
   /**
     * Performs an MQT refresh on the table group specified by the Refresh Type.
     * @param type
     * @throws TPCRemoteException
     */
     void performMQTRefresh(MQTRefreshType type) throws TPCRemoteException;
    
    /**
     * Unlike performMQTRefresh, this only records a request. hasDelayedMQTRefreshRequested reports
     * whether one is pending for the type.
     */
    void requestMQTRefresh(MQTRefreshType type) throws TPCRemoteException;
    
    /**
     * Checks whether a delayed refresh has been requested for the given type.
     *
     * @param type
     * @return true if a delayed refresh was requested
     */
    boolean hasDelayedMQTRefreshRequested(MQTRefreshType type) throws TPCRemoteException;
    
}
