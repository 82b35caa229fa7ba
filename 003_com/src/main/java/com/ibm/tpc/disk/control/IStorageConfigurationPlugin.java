package com.ibm.tpc.disk.control;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.CreateSVCStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.CreateStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.DeleteStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.ModifyStoragePoolParameter;
import com.ibm.tpc.disk.control.util.ModifyStorageVolumeParameter;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.util.ArrayList;

import javax.cim.CIMObjectPath;

/**
 * Interface for plugins 
 * that enable additional storage configuration
 */
public interface IStorageConfigurationPlugin {
	/**
	 * Creates list of Storage Volumes on the Storage Subsystem. This is a single transaction
	 * so all Volumes should be created or none of them. Storage Subsystem will determine the best 
	 * volumes to use (best performance, overall fragmentation, ...)
	 * @param pParams
	 * <ul>
	 * <li>Required Parameters
	 * <ul>
	 * <li> Parameters specifying the storage subsystem, the storagePool and the requested NumberOfBlocks.
	 * </ul></ul>
	 * @return TPCAsyncResults containing a status, return code, TPCMessage, and the results. The Results array 
	 * contains objects of type CreatedStorageVolumes which include the resulting Volume Name, ID and Volume
	 * string representation. In case of an error, the results may be empty.
	 * @throws NotAvailableException if Provider implementation cannot be located. Recovery: Check provider installation
	 * @throws Exception if specific CIM exception was thrown checking error text, exception class and code. 
	 * Possible errors: Missing parameter in formatting the Error code included in exception
	 */
	public TPCAsyncResult[] createStorageVolumes (CreateStorageVolumesParameter pParams) 
		throws NotAvailableException, Exception;
	
	
	/**
	 * Deletes list of Storage Volumes on the Storage Subsystem. This is a single transaction
	 * so all Volumes should be delete or none of them.
	 * @param pParams
	 * <ul>
	 * <li> Required Parameters
	 * <ul>
	 * <li> Parameters specifying the storage subsystem
	 * <li> List of volumes to be deleted
	 * </ul></ul>
	 * @return TPCAsyncResults containing a status, return code, TPCMessage, and the results
	 * @throws NotAvailableException if Provider implementation cannot be located. Recovery: Check provider installation
	 * @throws Exception if specific CIM exception was thrown checking error text, exception class and code. 
	 * Possible errors: Missing parameter in formatting the Error code included in exception
	 */
	public TPCAsyncResult[] deleteStorageVolumes (DeleteStorageVolumesParameter pParams) 
		throws NotAvailableException, Exception;
	
	
	/**
	 * Method to assign storage volumes to WWPNs (host) according to assignment method
	 * @param pParams
	 * @return TPCAsyncResult  job control with over all status
	 * @throws NotAvailableException if Provider implementation cannot be located
	 * @throws Exception 
	 */
	public TPCAsyncResult assignStorageVolumesToWWPNs(AssignStorageVolumesParameter pParams) 
		throws NotAvailableException, Exception;
	
	/**
	 * Method to unassign storage volume from WWPNs
	 * @param pParams
	 * @return TPCAsyncResult  job control with over all status
	 * @throws NotAvailableException
	 * @throws Exception
	 */
	public TPCAsyncResult unassignStorageVolumesFromWWPNs(AssignmentParameter pParams) 
		throws NotAvailableException, Exception;
	
	/**
	 * Method to create storage volumes on SVC/V7k devices
	 * @param pParams
	 * @return TPCAsyncResult[]
	 * @throws NotAvailableException if Provider cannot be found
	 * @throws Exception 
	 */
	public TPCAsyncResult[] createSVCVDisks (CreateSVCStorageVolumesParameter pParams) 
		throws NotAvailableException, Exception;

	
	/**
	 * Increases size of storage pool on Storage system if supported.
	 * @param pParam : Parameter for modifying storage pool size.
	 * @return TPCAsyncResult : Async result for the method call.
	 * @throws NotAvailableException
	 * @throws Exception
	 */
	public TPCAsyncResult modifyStoragePoolSize(ModifyStoragePoolParameter pParam) 
		throws NotAvailableException, Exception;
	
	/**
	 * Increases storage Volume size from current size
	 * @param pParam : Parameter for modifying Storage volume size.
	 * @return TPCAsyncResult : Async result for the method call.
	 * @throws NotAvailableException
	 * @throws Exception
	 */
	public TPCAsyncResult modifyStorageVolumeSize(ModifyStorageVolumeParameter pParam) 
		throws NotAvailableException, Exception;

	/**
	 * Returns the Allowed range of supported Volume size on a given pool
	 * @param pPool StoragePool we intend to create the volume
	 * @param pPoolCP for access on the model of the storage subsystem
	 * @param zVolRequestedBehavior Volume behavior requested
	 * @param zBlockSizeRequested Block size requested
	 * @param zVolBalanceGoal Volume balance goal requested
	 * @return a long[] array with consisting of the following items:
	 *  <pre>
	 *		[0] the minimum volume size supported, in bytes
	 *		[1] the maximum volume size supported, in bytes
	 *		[2] the requested dynamic volume size will not truncate space
	 *				1 - unallocated volume size does not equal maximum unallocated volume size supported
	 *				0 - otherwise
	 *		[3] the storage pool's current unallocated volume size (in bytes)
	 *		[4] the storage pool's maximum unallocated volume size (in bytes)
	 *		[5] the unit size of volumes, in bytes
	 *  </pre>
	 * @throws InvalidParameterException thrown if a method parameter is an invalid value
	 * @throws MissingParameterException thrown if a mandatory method parameter was not provided
	 * @throws TPCServerException if an unexpected exception was thrown
	 */
	public long[] getSupportedVolumeSizeRange(StoragePool pPool, CIMObjectPath pPoolCP, int zVolRequestedBehavior, 
			int zBlockSizeRequested, int zVolBalanceGoal) 
		throws TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * Returns the Allowed range of supported Volume size on a given pool.
	 * Uses default volume behavior, block size and volume balance goal.
	 * @param pPool StoragePool we intend to create the volume
	 * @param pPoolCP for access on the model of the storage subsystem
	 * @return a long[] array with consisting of the following items:
	 *  <pre>
	 *		[0] the minimum volume size supported, in bytes
	 *		[1] the maximum volume size supported, in bytes
	 *		[2] the requested dynamic volume size will not truncate space
	 *				1 - unallocated volume size does not equal maximum unallocated volume size supported
	 *				0 - otherwise
	 *		[3] the storage pool's current unallocated volume size (in bytes)
	 *		[4] the storage pool's maximum unallocated volume size (in bytes)
	 *		[5] the unit size of volumes, in bytes
	 *  </pre>
	 * @throws InvalidParameterException thrown if a method parameter is an invalid value
	 * @throws MissingParameterException thrown if a mandatory method parameter was not provided
	 * @throws TPCServerException if an unexpected exception was thrown
	 */
	public long[] getDefaultSupportedVolumeSizeRange(StoragePool pPool, CIMObjectPath pPoolCP) 
		throws TPCServerException, InvalidParameterException, MissingParameterException;

	/** Deletes the given hardware IDs of hosts on the device; returns those deleted. */
	public ArrayList<StorageHardwareID> deleteStorageHardwareID(AssignmentParameter pParams, ArrayList<StorageHardwareID> pStorageHardwareIDs);

	/** Deletes those of the given hardware IDs that no privilege uses any more; returns those deleted. */
	public ArrayList<StorageHardwareID> cleanDanglingStorageHardwareID(AssignmentParameter pParams, ArrayList<StorageHardwareID> pStorageHardwareIDs);
}
