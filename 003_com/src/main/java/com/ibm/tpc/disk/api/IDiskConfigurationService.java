/*
 * Declares asynchronous storage configuration operations: creating, deleting and resizing volumes,
 * resizing pools, and assigning volumes to and unassigning them from host WWPNs. Every method
 * returns a TPCAsyncResult and may throw remote, server, invalid-parameter or missing-parameter
 * exceptions. Most operations come in two forms: a deprecated form that takes parallel arrays or
 * single values, and a current form that takes a list of data objects such as
 * VolumeModificationData, VolumeAssignmentData or PoolModificationData.
 */
package com.ibm.tpc.disk.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;

import java.util.HashMap;
import java.util.List;

/**
 * IDiskConfigurationService
 * 
 * Configure disk containers (storage subsystems)
 */
public interface IDiskConfigurationService
{
	/**
	 * Deprecated form that passes sizes, names and pool IDs as separate arrays plus a raw property
	 * map instead of one VolumeModificationData per volume.
	 */
	@Deprecated
	public TPCAsyncResult createStorageVolumes(long[] sizes, String[] volumeNames, 
			String[] poolIds, HashMap properties) throws TPCRemoteException, 
			TPCServerException, InvalidParameterException, MissingParameterException;
	
    /**
     * Takes the same VolumeModificationData list type as modifyStorageVolumeSize, so one data
     * class describes both creating and resizing volumes.
     */
    public TPCAsyncResult createStorageVolumes(List<VolumeModificationData> pDataList)
    	throws TPCRemoteException, TPCServerException, InvalidParameterException,
    			MissingParameterException;
	
	/**
	 * The two delete overloads differ only in that the second one also takes a forceDelete flag.
	 */
	public TPCAsyncResult deleteStorageVolumes(String[] volumeIds)
		throws TPCRemoteException, TPCServerException, InvalidParameterException,
				MissingParameterException;
	
	/**
	 * Adds the forceDelete flag to the plain delete by volume IDs.
	 */
	public TPCAsyncResult deleteStorageVolumes(String[] volumeIds, boolean forceDelete)
			throws TPCRemoteException, TPCServerException, InvalidParameterException,
					MissingParameterException;
	
	
	/*
	 *  @deprecated  use  assignStorageVolumesToWWPNs(List<VolumeAssignmentData> pDataList)
	 */
	@Deprecated
	public TPCAsyncResult assignStorageVolumesToWWPNs(String[] volumeDbIds, String[] volumeIds, 
			String[] wwpns, String[] wwnns, int portType, String hostName, 
			String[] reservedProperties, String[] reservedIntegers, boolean shutdownServers)
	throws TPCRemoteException, TPCServerException, InvalidParameterException,
	MissingParameterException;

	
	/**
	 * Uses the same VolumeAssignmentData list type as the current unassignStorageVolumesFromWWPNs,
	 * so one data class serves both assigning and unassigning.
	 */
	public TPCAsyncResult assignStorageVolumesToWWPNs(List<VolumeAssignmentData> pAssignmentList)
	throws TPCRemoteException, TPCServerException, InvalidParameterException,
			MissingParameterException;
	
	   /**
     * Unassign action from IBM storage to the provided FC WWNNs
     * @param pDataList
     * @return
     * @throws TPCRemoteException
     * @throws TPCServerException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public TPCAsyncResult unassignStorageVolumesFromWWPNs(List<VolumeAssignmentData> pDataList)
    throws TPCRemoteException, TPCServerException, InvalidParameterException,
    		MissingParameterException;


	
	/*
	 * @deprecated use unassignStorageVolumesFromWWPNs(List<VolumeAssignmentData> pDataList)
	 */
	@Deprecated
	public TPCAsyncResult unassignStorageVolumesFromWWPNs(String[] volumeDbIds, String[] wwp, 
			int portType, boolean shutdownServers)
	throws TPCRemoteException, TPCServerException, InvalidParameterException,
	MissingParameterException;

	/*
	 * @deprecated use unassignStorageVolumesFromWWPNs(List<VolumeAssignmentData> pDataList)
	 */
	@Deprecated
	public TPCAsyncResult unassignStorageVolumesFromWWPNs(String[] volumeDbIds, String[] wwpns, boolean shutdownServers)
		throws TPCRemoteException, TPCServerException, InvalidParameterException,
		MissingParameterException;

	/*
	 * @deprecated  use  modifyStoragePoolSize(List<PoolModificationData> pDataList)
	 */
	@Deprecated
	public TPCAsyncResult modifyStoragePoolSize(String dbPoolId,  String[] positions, String[] diskIds)
			throws TPCRemoteException, TPCServerException, InvalidParameterException,
					MissingParameterException;
	
	
	/**
	 * Current form of the deprecated pool resize, which instead took one pool ID and arrays of
	 * positions and disk IDs.
	 */
	public TPCAsyncResult modifyStoragePoolSize(List<PoolModificationData> pDataList)
			throws TPCRemoteException, TPCServerException, InvalidParameterException,
					MissingParameterException;
	
	/**
	 * Current form of the deprecated single-volume resize, which takes one volume ID and a new
	 * size given in megabytes.
	 */
	public TPCAsyncResult modifyStorageVolumeSize(List<VolumeModificationData> pDataList)
    	throws TPCRemoteException, TPCServerException, InvalidParameterException,
    			MissingParameterException;
	

	/*
	 * @deprecated   use modifyStorageVolumeSize(List<VolumeModificationData> pDataList)
	 */
	@Deprecated
	public TPCAsyncResult modifyStorageVolumeSize(String volumeId, long newSizeInMB)
	throws TPCRemoteException, TPCServerException, InvalidParameterException,
	MissingParameterException;
	
} // end IDiskConfigurationService
