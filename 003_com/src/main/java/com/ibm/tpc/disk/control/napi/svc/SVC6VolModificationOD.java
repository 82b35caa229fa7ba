/*
 * Operation data for SVC6 volume modification. Both constructors escape spaces in the volume name,
 * the pool display name and the subsystem display name right after superclass construction, so any
 * code reading this object sees escaped names. getMaxNameSize reports a limit of 63.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.disk.api.SVCVolModificationData;
import com.ibm.tpc.disk.api.impl.param.VolumeModificationOD;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

public class SVC6VolModificationOD extends SVCVolModificationOD
{
	/**
	 * Name length limit returned by getMaxNameSize.
	 */
	public static short SVC_6_MAX_NAME_SIZE = 63;

    /*
     * @param pData
     */
    public SVC6VolModificationOD(SVCVolModificationData pData)
    {
        super(pData);
		// Must follow super, which fills in the names being escaped.
		formatNames();
    }

    public SVC6VolModificationOD(VolumeModificationOD pCloneData)
    {
        super(pCloneData);
		formatNames();
    }

	@Override
	protected short getMaxNameSize()
	{
		return SVC_6_MAX_NAME_SIZE;
	}

	/**
	 * Escapes the spaces in the volume, pool and subsystem names.
	 */
	private void formatNames()
	{

		String name = super.getName();
		SVC6ProvisioningUtils provUtils = new SVC6ProvisioningUtils();
	
		// Example: "my vol" becomes "my\ vol".
		if (null != name)
		{
			name = provUtils.formatStringValue(name);		
			super.setName(name);		
		}
	
		StoragePool storagePool = super.getStoragePool();
		// A pool with a null display name passes through, since formatStringValue returns null
		// unchanged.
		if (null != storagePool)
		{
			name = storagePool.getDisplayName();
			name = provUtils.formatStringValue(name);
			
			storagePool.setDisplayName(name);
			super.setStoragePool(storagePool);
		}
		
		StorageSubsystem cStorageSubsystem = super.getStorageSubsystem();
		if (null != cStorageSubsystem)
		{
			name = cStorageSubsystem.getDisplayName();
			name = provUtils.formatStringValue(name);
			cStorageSubsystem.setDisplayName(name);
	
			super.setStorageSubsystem(cStorageSubsystem);
		}
	
	}
}
