package com.ibm.tpc.disk.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.UserProvidedDeviceProperties;

/**
 * IDiskManagamentService
 * 
 * Management of stored objects and processes.
 */
public interface IDiskManagamentService
{
	/**
	 * Shortest overload; the longer ones add flags for status update, pool and volume re-creation,
	 * and host deletion.
	 */
	public TPCResult[] deleteStorageSubsystems(String[] subsystemIds)
    	throws TPCServerException, InvalidParameterException,
    	MissingParameterException;
	
	/**
	 * updateSubsystems asks that the subsystems' status be updated if the deletion fails.
	 */
	public TPCResult[] deleteStorageSubsystems(String[] subsystemIds, boolean updateSubsystems)
	throws TPCServerException, InvalidParameterException,
	MissingParameterException;
	
    /**
     * reCreatePoolsAndVolumes adds a choice over pool and volume records to the status-update
     * form.
     */
    public TPCResult[] deleteStorageSubsystems(String[] subsystemIds, boolean updateSubsystems, boolean reCreatePoolsAndVolumes)
    throws TPCServerException, InvalidParameterException,
    MissingParameterException;
    
    /**
     * Delete storage subsystems
     * @param subsystemIds    The device IDs for storage subsystems to delete in the TPC DB.
     * @param updateSubsystems    Set to true to update subsystems status if update fails.
     * @return TPCResult[]    Result data for each subsystem, in the same order as the IDs in id array
     * @throws TPCServerException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public TPCResult[] deleteStorageSubsystems(String[] subsystemIds, boolean updateSubsystems, boolean reCreatePoolsAndVolumes, boolean deleteHosts)
    throws TPCServerException, InvalidParameterException,
    MissingParameterException;
    
	/**
	 * Removes volume records from the database by their database ids, with no change made on the
	 * device.
	 */
	public TPCResult removeStorageVolumesFromDB( int[] volumeDbIds)
    	throws TPCServerException, MissingParameterException;
	
	/**
	 * Same as removeStorageVolumesFromDB, but for physical disk records.
	 */
	public TPCResult removePhysicalVolumesFromDB( int[] diskDbIds)
    	throws TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * Same as removeStorageVolumesFromDB, but for storage pool records.
	 */
	public TPCResult removeStoragePoolsFromDB( int[] dbPoolIds)
	throws TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * Same as removeStorageVolumesFromDB, but for port records.
	 */
	public TPCResult removePortsFromDB( int[] portDbIds)
	throws TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Set user provided subsystem attributes
     * @param subsystemId
     * @param properties
     * @return TPCResult    Result value
     * @throws TPCServerException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public TPCResult setUserProvidedAttributes(String subsystemId, UserProvidedDeviceProperties properties)
    	throws TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Set user provided storage pool attributes
     * @param poolId
     * @param properties
     * @return TPCResult    Result value
     * @throws TPCServerException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public TPCResult setUserProvidedPoolAttributes(String poolId, UserProvidedDeviceProperties properties)
    	throws TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Set user provided NSD attributes
     * @param nsdId
     * @param properties
     * @return TPCResult    Result value
     * @throws TPCServerException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public TPCResult setUserProvidedNSDAttributes(int nsdId, UserProvidedDeviceProperties properties)
    	throws TPCServerException, InvalidParameterException, MissingParameterException;
    /**
     * Set user provided NAS File System attributes
     * @param fsId
     * @param properties
     * @return TPCResult    Result value
     * @throws TPCServerException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public TPCResult setUserProvidedNASFileSystemAttributes(int fsId, UserProvidedDeviceProperties properties)
    	throws TPCServerException, InvalidParameterException, MissingParameterException;    
} // end IDiskManagamentService
