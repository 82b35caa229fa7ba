/*
 * Deletes volumes on the SVC6, Storwize and IFS subsystem types after escaping the names that the
 * inherited conversion reads. convertToEPProps resets provisioningUtils to SVC6ProvisioningUtils.
 * It then escapes the volume element name, pool display name and subsystem display name in place,
 * passes the data to the superclass, and closes its trace entry in a finally block.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.disk.api.impl.param.IDiskManagerOperation;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SVC6VolDeletionOp extends SVCVolDeletionOp
{
    private static final StorageSubsystemType[] SUPPORTED_TYPES = { StorageSubsystemType.SVC6_SVC7_1, StorageSubsystemType.STORWIZE, StorageSubsystemType.IFS};

    /**
     * Get supported types
     * @return List of supported storage subsystem types.
     */
    @Override
    public List<StorageSubsystemType> getSupportedTypes()
    {
        return Arrays.asList(SUPPORTED_TYPES);
    }

    /**
     * initialize provisioning Utils
     */
    @Override
    public void initProvisioningUtils()
    {
        provisioningUtils = new SVC6ProvisioningUtils();
    }

	/**
	 * Escapes the volume, pool and subsystem names before conversion.
	 * @param _volModOD
	 * @param propsMap
	 * @param taskCount
	 */
	@Override
	protected void convertToEPProps(IDiskManagerOperation _volModOD, LinkedHashMap<String, String> propsMap, int taskCount)
	{
		// The argument must be an SVCVolModificationOD; any other IDiskManagerOperation makes this
		// cast throw ClassCastException.
		SVCVolModificationOD volModOD = (SVCVolModificationOD) _volModOD;

		// Reset here so the casts to SVC6ProvisioningUtils below hold.
		initProvisioningUtils();
		String methodName = "convertToEPProps(IDiskManagerOperation _volModOD, LinkedHashMap<String, String> propsMap, int taskCount)";

		LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, 
			new Object[] { volModOD, taskCount  });

		try
		{	
			// Example: "vol 1" becomes "vol\ 1"; a null name is left as is.
			String vdiskName = volModOD.getStorageVolume().getElementName();
			if (vdiskName != null)
			{
				vdiskName = ((SVC6ProvisioningUtils)provisioningUtils).formatStringValue(vdiskName);
				volModOD.getStorageVolume().setElementName(vdiskName);
			}

			String poolId = volModOD.getStoragePool().getDisplayName();
			if (poolId != null)
			{
				poolId = ((SVC6ProvisioningUtils)provisioningUtils).formatStringValue(poolId);
				volModOD.getStoragePool().setDisplayName(poolId);
			}

			String displayName = volModOD.getStorageSubsystem().getDisplayName();
			if (displayName != null)
			{
				displayName = ((SVC6ProvisioningUtils)provisioningUtils).formatStringValue(displayName);
				volModOD.getStorageSubsystem().setDisplayName(displayName);
			}


			// Runs after all three names are escaped, since the superclass builds its properties
			// from them.
			super.convertToEPProps(volModOD, propsMap, taskCount);
		}
		finally
		{
			// Placed in finally so the exit is traced even when a getter throws.
			mLTH.exit(null);
		}

	}
}
