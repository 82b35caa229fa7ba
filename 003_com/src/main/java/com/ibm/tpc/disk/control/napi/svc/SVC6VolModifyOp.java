/*
 * Handles volume modification (VDISK_MODIFY) for the SVC6, Storwize and IFS subsystem types by
 * escaping spaces in names before inherited code uses them. convertCommonEpProps rewrites the pool
 * display name, each copy pool name when more than one copy is requested, and the volume display
 * name in place, then calls the superclass. populateIOGroup lets the superclass fill in the IO
 * group and then escapes its name.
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
 *
 * Perform volume modification operations for SVC6 storage subsystems
 *
 */
public class SVC6VolModifyOp extends SVCVolModifyOp
{
	/**
	 * The single control operation reported by getSupportedOps.
	 */
	private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS =
		{ DiskManagerConstants.ControlOperation.VDISK_MODIFY };
	private static final StorageSubsystemType[] SUPPORTED_TYPES =
		{ StorageSubsystemType.SVC6_SVC7_1, StorageSubsystemType.STORWIZE, StorageSubsystemType.IFS};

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

	@Override
	protected void convertCommonEpProps(SVCVolModificationOD volModOD, LinkedHashMap<String, String> propsMap, int taskCount)
	{

		// Skipped when there is no pool; a null display name passes through formatStringValue
		// unchanged.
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

		// Copy pools are escaped only for more than one copy. Example: "Pool B" becomes "Pool\ B".
		if (volModOD.getNumberOfCopies() > 1)
		{
			List<StoragePool> poolList = volModOD.getCopyStoragePools();

			String poolName = null;

			if(poolList != null)
			{
				for (int i = 0; i< poolList.size(); i++)
				{
					poolName = poolList.get(i).getDisplayName();

					poolName = new SVC6ProvisioningUtils().formatStringValue(poolName);
					poolList.get(i).setDisplayName(poolName);
				}
				// The pools were changed in place, so this sets back the same list.
				volModOD.setCopyStoragePools(poolList);
			}
		}

		// Escapes the display name; a null volume is skipped.
		if ( null != volModOD.getStorageVolume() )
		{
			String vdiskName = volModOD.getStorageVolume().getDisplayName();

			vdiskName = new SVC6ProvisioningUtils().formatStringValue(vdiskName);
			volModOD.getStorageVolume().setDisplayName(vdiskName);
		}

		// Called last so the superclass builds its properties from the escaped names.
		super.convertCommonEpProps(volModOD, propsMap, taskCount);
	}

	@Override
	protected void populateIOGroup(SVCVolModificationOD volModOD, DBHelper dbHelper)
	{
		// The IO group is filled in by the superclass, so its name can be escaped only after this
		// call.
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
