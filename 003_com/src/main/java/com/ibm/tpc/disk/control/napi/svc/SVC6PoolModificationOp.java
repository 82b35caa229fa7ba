/*
 * Adapts pool modification to the SVC6, Storwize and IFS subsystem types, which need spaces in
 * names escaped with a backslash. initProvisioningUtils installs SVC6ProvisioningUtils.
 * convertToEPProps calls it first, then rewrites the pool display name, the subsystem display name
 * and each added extent's element name in place on the operation data. Only then does it hand off
 * to the superclass, so the properties it builds see the escaped names.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 *
 * Perform pool modification operations for SVC6 storage subsystems
 * 
 */
public class SVC6PoolModificationOp extends SVCPoolModificationOp 
{
	private static final StorageSubsystemType[] SUPPORTED_TYPES = { 
	                  StorageSubsystemType.SVC6_SVC7_1, StorageSubsystemType.STORWIZE, StorageSubsystemType.IFS};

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
	 * Escapes the pool, subsystem and extent names before conversion.
	 * @param poolModOD
	 * @param propsMap
	 * @param taskCount
	 */
	@Override
	protected void convertToEPProps(SVCPoolModificationOD poolModOD, LinkedHashMap<String, String> propsMap, int taskCount)
	{
		// Reset here so the casts to SVC6ProvisioningUtils below hold whatever provisioningUtils
		// held before.
		initProvisioningUtils();
		String methodName = "convertToEPProps(SVCPoolModificationOD poolModOD, LinkedHashMap<String, String> propsMap, int taskCount)";

		LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, 
			new Object[] { poolModOD, propsMap,  taskCount });

		try
		{
			// Example: "Pool A" becomes "Pool\ A"; a null name is skipped.
			String poolId = poolModOD.getStoragePool().getDisplayName();
			if (poolId != null)
			{
				poolId = ((SVC6ProvisioningUtils)provisioningUtils).formatStringValue(poolId);
				poolModOD.getStoragePool().setDisplayName(poolId);
			}
			
			String displayName = poolModOD.getStorageSubsystem().getDisplayName();
			if (displayName != null)
			{
				displayName = ((SVC6ProvisioningUtils)provisioningUtils).formatStringValue(displayName);
				poolModOD.getStorageSubsystem().setDisplayName(displayName);
			}
		
			List<StorageExtent>  storageExtents = poolModOD.getExtentsToAdd();
			
			if (null != storageExtents)
			{
				String name = null;
				
				for(int i = 0; i < storageExtents.size(); i++)
				{
					name = storageExtents.get(i).getElementName();
					// A fresh instance gives the same result as the field, since formatStringValue
					// depends only on its argument.
					name = new SVC6ProvisioningUtils().formatStringValue(name);
					storageExtents.get(i).setElementName(name);
				}
				
				poolModOD.setExtentsToAdd(storageExtents);
			}
			// Must run after the escaping, because the superclass reads the names from poolModOD.
			super.convertToEPProps(poolModOD, propsMap, taskCount);
		}
		finally
		{
			// Placed in finally so the trace exit is logged even when a getter above throws.
			mLTH.exit(null);
		}
	}
}
