/*
 * Serializable record with public fields for one row of the VM-to-hypervisor storage mapping
 * report; VMWareMappingToHypervisorStorageAdjuster reads its string fields for table cells and
 * leaves the four int fields unread.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

public class VMWareMappingToHypervisorStorage implements Serializable {
	private static final long serialVersionUID = 4687574759652301286L;
	public String vm_name;
	public String vm_mountPoint;
	public String vm_disk;
	public String vm_diskFile;
	public String vmfs_name;
	public String vmfs_mountPoint;
	public String vmfs_disks;
	public String storageVolumes;
	public int vm_fs_id;
	public int vm_pvol_id;
	public int hyp_ldisk_id;
	public int hyp_pvol_id;
	public String vm_name_vmware;
	public String hypervisor_name;
}
