/*
 * Handles the add-copy operation (VDISK_ADD_COPY) for the SVC6, Storwize and IFS subsystem types
 * by escaping spaces in names on the volume modification data. convertCommonEpProps escapes the
 * primary pool name, each copy pool name when more than one copy is requested, and the volume
 * display name. It then delegates to the superclass, which reads those names. populateIOGroup lets
 * the superclass fill in the IO group first and escapes its name afterwards.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.infrastructure.database.objects.IoGroup;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The SVC6VolAddCopyOp extends from SVCVolAddCopyOp 
 * 
 * It escapes the names used by the following methods:
 * 
 * protected void convertCommonEpProps( SVCVolModificationOD volModOD, LinkedHashMap<String, String> propsMap, int taskCount ) 
 * protected void populateIOGroup( SVCVolModificationOD volModOD, DBHelper dbHelper )
 * 
 */
public class SVC6VolAddCopyOp extends SVCVolAddCopyOp
{
	/**
	 * The single control operation reported by getSupportedOps.
	 */
	private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = { DiskManagerConstants.ControlOperation.VDISK_ADD_COPY };
	private static final StorageSubsystemType[] SUPPORTED_TYPES = { StorageSubsystemType.SVC6_SVC7_1, StorageSubsystemType.STORWIZE, StorageSubsystemType.IFS};

	@Override
	public List<DiskManagerConstants.ControlOperation> getSupportedOps()
	{
		return Arrays.asList(SUPPORTED_OPS);
	}

	@Override
	public List<StorageSubsystemType> getSupportedTypes()
	{
		return Arrays.asList(SUPPORTED_TYPES);
	}

	@Override
	public void initProvisioningUtils()
	{
		provisioningUtils = new SVC6ProvisioningUtils();
	}
	
	
	/**
	 * Escapes the pool, copy pool and volume names before conversion.
	 * @param volModOD
	 * @param propsMap
	 * @param taskCount
	 */
	@Override
	protected void convertCommonEpProps( SVCVolModificationOD volModOD, LinkedHashMap<String, String> propsMap, int taskCount ) 
	{
	    
		// A null pool is skipped; formatStringValue returns a null display name unchanged.
		if (null != volModOD.getStoragePool())
		{
			StoragePool storagePool = volModOD.getStoragePool();
			
			if (null != storagePool)
			{
				String stPoolname = storagePool.getDisplayName();
				
				stPoolname = new SVC6ProvisioningUtils().formatStringValue(stPoolname);
				storagePool.setDisplayName(stPoolname);
				
				volModOD.setStoragePool(storagePool);
			}
		}
		
		// Copy pools are escaped only for more than one copy; with one copy the list is left as it
		// is. Example: copy pool "Pool B" becomes "Pool\ B".
		if (volModOD.getNumberOfCopies() > 1)
		{
		    List<StoragePool> poolList = volModOD.getCopyStoragePools();
				
			String poolName = null;
			
			// Each StoragePool is changed in place, so setting the list back keeps the same
			// objects.
			if(poolList != null)
			{
				for (int i = 0; i< poolList.size(); i++)
				{
					poolName = poolList.get(i).getDisplayName();
				
					poolName = new SVC6ProvisioningUtils().formatStringValue(poolName);
					poolList.get(i).setDisplayName(poolName);
				}				
				volModOD.setCopyStoragePools(poolList);
			}
		}
		
		// Uses the display name, not the element name that the deletion path escapes.
		if ( null != volModOD.getStorageVolume() )
		{
		    String vdiskName = volModOD.getStorageVolume().getDisplayName();
		    
		    vdiskName = new SVC6ProvisioningUtils().formatStringValue(vdiskName);
		    volModOD.getStorageVolume().setDisplayName(vdiskName);
		}
		// Called last so the inherited property building sees every escaped name.
		super.convertCommonEpProps(volModOD, propsMap, taskCount);
	}

	/**
	 * Escapes the iogroup name after it has been populated.
	 * @param volModOD
	 * @param dbHelper
	 */
	@Override
	protected void populateIOGroup( SVCVolModificationOD volModOD, DBHelper dbHelper )
	{
		// The superclass fills in the IO group, so its name can only be escaped after this call.
		super.populateIOGroup(volModOD, dbHelper);
		IoGroup cIoGroup = volModOD.getIOGroup();
		if (null != cIoGroup)
		{
			String name = cIoGroup.getName();
			
			name = new SVC6ProvisioningUtils().formatStringValue(name);
			cIoGroup.setName(name);
			volModOD.setIOGroup(cIoGroup);
		}
	}	
}
