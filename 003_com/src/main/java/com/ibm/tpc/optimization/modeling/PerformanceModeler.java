package com.ibm.tpc.optimization.modeling;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;

import java.util.Calendar;

/**
 * Interface for classes that can populate storage subsystem models with
 * performance data selected from the database.
 *
 */
public interface PerformanceModeler
{
    /**
     * Specifies whether to retrieve performance data for individual volumes.
     * 
     * @return boolean specifying whether performance data for individual volumes is to be retrieved. 
     */
    public boolean retrieveStorageVolumePerformanceInformation();
    
    /**
     * Specify whether to retrieve performance data for individual volumes.
     * 
     * @param retrieve Boolean specifying whether performance data for individual volumes is to be retrieved.
     */
    public void setRetrieveStorageVolumePerformanceInformation(boolean retrieve);
    
    /**
     * Generates a performance model for a given storage model with the given PM summation level.
     * Only the essential performance scores are queried from the DB.
     * 
     * @param em Model of the storage subsystem.
     * @param dbConn Connection to the TPC DB.
     * @param performancePeriodStart The start time of the period to query the info of.
     * @param duration The duration of the event in minutes.
     * @param PMSummationLevel The summation level for the performance collection.
     * @throws TPCRemoteException if the retrieval of history data fails due to a server exception.
     */
    public void populateModelPerformance (EntityModel em, DBConnection dbConn, Calendar performancePeriodStart, 
            int duration, short PMSummationLevel) throws TPCRemoteException; 

    /**
     * Updates the performance data on a storage subsystem without first querying the TPC database
     * 
     * @param subsystemModel The storage subsystem that has been optimized (i.e. the before model will have already 
     *                       been populated, but now the after model will be populated by this call)
     */
    public void updateStoragePoolPerformanceInfo (StorageSubsystemModel subsystemModel); 
}
