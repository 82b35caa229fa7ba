package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.epm.impl.BasicJavaExternalProcess;
import com.ibm.tpc.infrastructure.database.objects.IoGroup;
import com.ibm.tpc.infrastructure.database.objects.Redundancy;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 *
 * Perform volume creation operations for SVC6 storage subsystems.
 * 
 */
public class SVC6VolCreationOp extends SVCVolCreationOp
{
	private static final StorageSubsystemType[] SUPPORTED_TYPES = 
		{ StorageSubsystemType.SVC6_SVC7_1, StorageSubsystemType.STORWIZE, StorageSubsystemType.IFS};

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
	 * Escapes the extent and copy pool names and, from code level 6.3 on,
	 * adds the mirror write priority of the vdisk.
	 * @param volModOD the volume modification object
	 * @param propsMap property map
	 * @param taskCount index of vdisk creation task
	 */
	@Override
	protected void convertCommonEpProps(SVCVolModificationOD volModOD, LinkedHashMap<String, String> propsMap, int taskCount)
	{
		// Extent element names are changed in place; calling this more than once escapes them
		// again each time.
		List<StorageExtent> storageExtents = volModOD.getStorageExtents();

		if (null != storageExtents)
		{
			String name = null;

			for (int i = 0; i < storageExtents.size(); i++)
			{

				name = storageExtents.get(i).getElementName();
				name = new SVC6ProvisioningUtils().formatStringValue(name);
				storageExtents.get(i).setElementName(name);
			}
			volModOD.setStorageExtents(storageExtents);
		}


		// Both the copy-pool escaping and the mirror write priority apply only to volumes with
		// more than one copy.
		if (volModOD.getNumberOfCopies() > 1)
		{
			List<StoragePool> poolList = volModOD.getCopyStoragePools();

			String poolName = null;

			if (poolList != null)
			{
				for (int i = 0; i < poolList.size(); i++)
				{
					poolName = poolList.get(i).getDisplayName();

					poolName = new SVC6ProvisioningUtils().formatStringValue(poolName);
					poolList.get(i).setDisplayName(poolName);
				}
				volModOD.setCopyStoragePools(poolList);
			}

			// The priority is sent only when the code level is 6.3 or higher; a lower level drops
			// it silently. getStorageSubsystem() must be non-null here.
			if (BasicJavaExternalProcess.compareLevels(volModOD.getStorageSubsystem().getCodeLevel(), "6.3") >= 0)
			{
				if (volModOD.getVDiskMirrorWritePriority() != null)
				{
					// The key is indexed by taskCount so that each creation task in the same map
					// gets its own property.
					String vdiskMirrorWritePriority = ExternalProcessUtil.buildKey("task_create_vdisk_mirror_write_priority", taskCount);
					propsMap.put(vdiskMirrorWritePriority, volModOD.getVDiskMirrorWritePriority().toString());
				}
			}
		}

		// The superclass runs after escaping so that it sees the escaped names.
		super.convertCommonEpProps(volModOD, propsMap, taskCount);
	}

	/**
	 * Special characters of an iogroup name have been formatted.
	 * @param volModOD the volume modification object
	 * @param dbHelper the DBHelper
	 */
	@Override
	protected void populateIOGroup(SVCVolModificationOD volModOD, DBHelper dbHelper)
	{
		// Escaping follows population, because the I/O group is set by the superclass.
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

	/**
	 * Special characters of the volModOD.getRedundancy() name have to be formatted
	 * @param volModOD the volume modification object
	 * @param propsMap property map
	 * @param taskCount the index of vdisk creation task
	 */
	@Override
	protected void convertToEPProps(SVCVolModificationOD volModOD, LinkedHashMap<String, String> propsMap, int taskCount)
	{

		// Only a non-null redundancy display name is escaped; the superclass then reads the
		// escaped value.
		Redundancy redundancy = volModOD.getRedundancy();

		if (redundancy != null)
		{
			String nodeName = redundancy.getDisplayName();

			if (null != nodeName)
			{
				nodeName = new SVC6ProvisioningUtils().formatStringValue(nodeName);

				redundancy.setDisplayName(nodeName);
				volModOD.setRedundancy(redundancy);
			}

		}
		super.convertToEPProps(volModOD, propsMap, taskCount);
	}
}
