package com.ibm.tpc.optimization.modeling;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;

/**
 * Interface for classes that can create storage subsystem model entities from the TPC database.
 *
 */
public interface LogicalConfigurationModeler
{
    /**
     * Specified whether the model has storage volume information or only
     * storage pool information.
     * 
     * @return boolean specifying whether this model is to contain storage volume information or only storage pools.
     */
    public boolean retrieveStorageVolumeInformation();
    
    /**
     * Specify whether the model has storage volume information or only
     * storage pool information.
     * 
     * @param retrieve Boolean specifying whether this model is to contain storage volume information or only storage pools.
     */
    public void setRetrieveStorageVolumeInformation(boolean retrieve);
    
    /**
     * Specify whether the model has group membership information or not
     * @param retrieve boolean specifying whether this model is to contain group membership data or not
     */
    public void setRetrieveGroupMembershipInformation(boolean retrieve);
    
    /**
     * Return whether the model has group membership information or not
     * @return boolean specifying whether this model is to contain group membership data or not
     */
    public boolean retrieveGroupMembershipInformation();

    /**
     * Generates a logical configuration model for a given storage subsystem.
     * Only the essential information for the model is queried from the DB. The whole tree of storage pools and volumes is returned.
     * 
     * @param subsystemID The TPC ID of the storage subsystem to represent.
     * @param dbConn Connection to the TPC DB.
     * @return EntityModel Model of the storage subsystem.
     * @throws TPCRemoteException if the request fails.
     */
    public EntityModel generateLogicalModel (int subsystemID, DBConnection dbConn) throws TPCRemoteException; 
    
    /**
     * Generates a storage subsystem model connected only to a skeleton of storage pool models but no storage volumes.
     * 
     * @param subsystemID The TPC ID of the storage subsystem to represent.
     * @param dbConn Connection to the TPC DB.
     * @return EntityModel Model of the storage subsystem.
     */
    public StorageSubsystemModel generateTopLevelEntityModelOnly (int subsystemID, DBConnection dbConn); 
}
