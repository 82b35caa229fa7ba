package com.ibm.tpc.disk.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;

/**
* IDiskCollectionService
* 
* Collect and manage disk containers (storage subsystems)
*/
public interface IDiskCollectionService
{
    /**
     * Discover the given storage subsystems and integrate them under TotalStorage Center control.
     */
    @Deprecated
    public TPCAsyncResult discoverStorageSubsystems(String[] storageSubsystemIds)
        throws TPCRemoteException, TPCServerException, InvalidParameterException,
        MissingParameterException;
    
    /**
     * Probe the given storage subsystems and integrate them under TotalStorage Center control.
     */
    public TPCAsyncResult probeStorageSubsystems(String[] storageSubsystemIds, Integer probeOption)
        throws TPCRemoteException, TPCServerException, InvalidParameterException,
        MissingParameterException;
    
    /**
     * Probe the given storage subsystems and integrate them under TotalStorage Center control.
     */
    public TPCAsyncResult probeStorageSubsystems(String[] storageSubsystemIds, int probeOption)
        throws TPCRemoteException, TPCServerException, InvalidParameterException,
        MissingParameterException;

    
    /**
     * Tests the connection to each given subsystem and returns status objects for them.
     */
    public SSConnectionInfoStatus[] testStorageSubsystems(String[] storageSubsystemIds)
        throws TPCRemoteException, TPCServerException;
    /**
     * Tests one subsystem by id and stores the resulting status, unlike testStorageSubsystems,
     * which takes many.
     */
    public TPCResult testStorageSubsystemsAndUpdateStatus(String storageSubsysId)
        throws TPCRemoteException, TPCServerException;
} // end IDiskCollectionService
