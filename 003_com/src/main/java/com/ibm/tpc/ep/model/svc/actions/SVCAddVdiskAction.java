/*
 * Handles an ADD request aimed at an SVC storage system by creating one volume in a pool.
 * performAction checks the action and the target, and addVolumeToPool picks a pool. createVDisk
 * then builds the vdisk, links it to the first io group, that group's nodes, the pool and the
 * system, and sizes its single copy. The result is a boolean, false when no pool, no matching pool
 * or no io group exists.
 */
package com.ibm.tpc.ep.model.svc.actions;

import com.ibm.tpc.ep.emulation.ConfigData;
import com.ibm.tpc.ep.model.actions.AddAction;
import com.ibm.tpc.ep.model.actions.ModelAction;
import com.ibm.tpc.ep.model.components.ModelComponent;
import com.ibm.tpc.ep.model.svc.SvcIoGroupComponent;
import com.ibm.tpc.ep.model.svc.SvcMdiskGroupComponent;
import com.ibm.tpc.ep.model.svc.SvcNodeComponent;
import com.ibm.tpc.ep.model.svc.SvcStorageSystemComponent;
import com.ibm.tpc.ep.model.svc.SvcVCopyComponent;
import com.ibm.tpc.ep.model.svc.SvcVdiskComponent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SVCAddVdiskAction extends AddAction {

	private final int defaultVolumeCount = 1;
	/**
	 * Used when the request has no "size" option; createVDisk converts it from GiB to bytes.
	 */
	private final long defaultCapacityInGiB = 50;
	private final long defaultAllocatedCapacityInGiB = 50;

	public boolean performAction(ModelComponent modelComponent, ConfigData configDataRequest) {
		boolean actionSucceeded = false;

		// A non-ADD action, a null target or a target that is not a storage system all leave the
		// result false.
		if (configDataRequest.getAction().equals(ModelAction.Action.ADD)) {
			if (modelComponent != null) {
				// Storage system is target - add storage to a pool
				if (modelComponent instanceof SvcStorageSystemComponent) {
					// Only a STORAGECONTAINER request adds a volume; any other component kind is
					// reported as a failure.
					switch (configDataRequest.getComponent()) {
						case STORAGECONTAINER :
							actionSucceeded = addVolumeToPool((SvcStorageSystemComponent) modelComponent, configDataRequest);
							break;
						default :
							actionSucceeded = false;
							break;
					}
				}
			}
		}

		return actionSucceeded;
	}

	private boolean addVolumeToPool(SvcStorageSystemComponent svcComponent, ConfigData configDataRequest) {
		boolean actionSucceeded = false;
		
		// Find pool (using filter if necessary)
		List<SvcMdiskGroupComponent> pools = svcComponent.getAllMdiskGroups();
		if (pools != null && !pools.isEmpty()) {
			SvcMdiskGroupComponent targetPool = null;

			String poolFilter = configDataRequest.getFilter();
			// With no filter, the first pool in the system's list is used.
			if (poolFilter == null) {

				targetPool = pools.get(0);

			} else {

				SvcMdiskGroupComponent currentPool = null;
				Iterator<SvcMdiskGroupComponent> poolIter = pools.iterator();
				while (targetPool == null && poolIter.hasNext()) {
					currentPool = poolIter.next();

					// Case-sensitive prefix match; the loop stops at the first match, so list
					// order decides between several matching pools.
					if (currentPool.getName().startsWith(poolFilter)) {
						targetPool = currentPool;
					}
				}
			}

			if (targetPool == null)
				return false;
			
			// Create the vdisk
			SvcVdiskComponent vdisk = createVDisk(svcComponent, targetPool, configDataRequest);
			actionSucceeded = (vdisk != null);
		}

		return actionSucceeded;
	}

	private SvcVdiskComponent createVDisk(SvcStorageSystemComponent svcComponent,
			SvcMdiskGroupComponent targetPool, ConfigData configDataRequest) {
		SvcVdiskComponent vdisk = null;

		ArrayList<SvcMdiskGroupComponent> targetPools = new ArrayList<SvcMdiskGroupComponent>();
		targetPools.add(targetPool);

		Map<String, String> options = configDataRequest.getOptions();

		String name = null;
		String namePrefix = options.get("prefix");
		if (namePrefix != null) {
			// The name is the optional prefix followed by the current time in epoch milliseconds,
			// for example "vol" plus those digits.
			name = namePrefix + Long.toString(Calendar.getInstance().getTimeInMillis());
		} else {
			name = Long.toString(Calendar.getInstance().getTimeInMillis());
		}

		vdisk = SvcVdiskComponent.createVdisk(name);
		// The id comes from the storage system and becomes the vdisk's unique name and ids.
		int id = svcComponent.getNextComponentId(vdisk);
		vdisk.setUniqueNameAndIDs(Integer.toString(id));

		// Assign ioGroup
		List<SvcIoGroupComponent> ioGroups = svcComponent.getAllIoGroups();
		// Returning null here makes addVolumeToPool report failure.
		if (ioGroups.isEmpty()) {
			// No io groups!
			return null;
		}

		// TODO: Round robin?
		SvcIoGroupComponent ioGroup = ioGroups.get(0);
		ioGroup.addVdisk(vdisk);

		// Vdisk is added to all nodes in the io group
		List<SvcNodeComponent> nodes = ioGroup.getAllNodes();
		for (SvcNodeComponent node : nodes) {
			node.addVdisk(vdisk);
		}

		// Allocate capacity
		long capacity = (options.containsKey("size"))
				? Long.valueOf(options.get("size")).longValue()
				: defaultCapacityInGiB;
		// Without "allocated_size" the copy is fully allocated at the full capacity; a non-numeric
		// option value makes Long.valueOf throw NumberFormatException.
		long allocatedCapacity = (options.containsKey("allocated_size"))
				? Long.valueOf(options.get("allocated_size")).longValue()
				: capacity;
		// Converts GiB to bytes; the default of 50 becomes 50 × 1073741824 = 53687091200.
		capacity *= 1024l * 1024l * 1024l;
		allocatedCapacity *= 1024l * 1024l * 1024l;

		vdisk.setCapacity(capacity);
		SvcVCopyComponent vcopy = SvcVCopyComponent.createVCopy(vdisk, 0);
		vdisk.addComponent(vcopy);
		vdisk.setModelComponentProperty("copy_count", "1");
		// A differing allocated size marks the vdisk as having one space-efficient copy with
		// autoexpand, a 256 grain size and an 80 warning level; equal sizes record zero such
		// copies.
		if (allocatedCapacity != capacity) {
			vdisk.setModelComponentProperty("se_copy_count", "1");
			vcopy.setModelComponentProperty("se_copy", "yes");
			vcopy.setModelComponentProperty("autoexpand", "on");
			vcopy.setModelComponentProperty("grainsize", "256");
			vcopy.setModelComponentProperty("warning", "80");
		} else {
			vdisk.setModelComponentProperty("se_copy_count", "0");
		}

		vcopy.setCapacityValues(allocatedCapacity);
		// Everything goes to the used_capacity on tier 0
		vcopy.generateTierComponents(0, allocatedCapacity, 0);

		// Both the copy and the vdisk point at the pool before the vdisk is registered with the
		// pool and the system.
		vcopy.setContainingStoragePool(targetPool);
		vdisk.setParentStoragePool(targetPool);
		targetPool.addVdisk(vdisk);
		svcComponent.addVdisk(vdisk);

		return vdisk;
	}
}
