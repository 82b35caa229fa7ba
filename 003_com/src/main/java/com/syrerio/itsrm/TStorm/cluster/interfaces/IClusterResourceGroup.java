/*
 * Declares queries over cluster resource groups: the group list, whether a concurrent group
 * exists, the disks, logical volumes, volume groups and exports of each group, and the group type.
 */
package com.syrerio.itsrm.TStorm.cluster.interfaces;

import com.syrerio.itsrm.storage.StorageException;

import java.util.Vector;

public interface IClusterResourceGroup {
	boolean containsConcurrentCRG()  throws StorageException ;
	Vector getClusterResourceGroups() throws StorageException;
	Vector getClusteredPhysicalDisks(String resourceGroupName) throws StorageException;
	Vector getClusteredLogicalVolumes(String resourceGroupName) throws StorageException;
	Vector getClusteredVolumeGroups(String resourceGroupName) throws StorageException;
	Vector getClusteredExports(String resourceGroupName) throws StorageException;
	short getClusterResourceGroupType();
}
