/*
 * Records one candidate placement for a single planned vdisk: the cluster, pool, IO group and
 * preferred node it would use, or an existing unassigned volume to reuse. It is filled through
 * setters or its package-private fields. setVolumeSize derives the real allocated size at the
 * moment it is called from the pool's extent size and the thin-provisioning arguments, so the pool
 * and tpArgs must be set before it. toString produces one of three summaries depending on whether
 * the plan is a mirror target or reuses an existing volume.
 */
package com.ibm.tpc.planner.virtualization;

import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.SVCNode;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.planner.thinprovisioning.SVCThinProvisioningArgs;

/**
 *  When calculation identifies a plan to satisfy the input, we store the possible candidate here per vdisk
 */
public class SVCAllocationPlan{
    
	int vdiskNumber;
	SVCCluster svc;
	StoragePool mdiskgroup;
	IOGroup ioGroup;
	SVCNode preferredNode;
	StorageVolume existingUnassigned;
	String name;
	double volumeSize;
	double min;
	
	/**
	 * Both getters truncate the double sizes toward zero when casting to long; the virtual size is
	 * the value last passed to setVolumeSize.
	 */
	public long getVolumeRealSize(){return (long)volumeRealSize;}
	public long getVolumeVirtualSize(){return (long)volumeSize;}
	
	/**
	 * @return the min
	 */
	public double getMin() {
		return min;
	}

	/**
	 * @param min the min to set
	 */
	public void setMin(double min) {
		this.min = min;
	}

	double volumeRealSize;
	boolean mirrorTarget = false;
	boolean compressed = false;
	
	SVCThinProvisioningArgs tpArgs;
	
	public SVCAllocationPlan(int vdiskNum)
	{
		vdiskNumber=vdiskNum;
		
	}
	
	
	public IOGroup getIoGroup() {
		return ioGroup;
	}
	public void setIoGroup(IOGroup ioGroup) {
		this.ioGroup = ioGroup;
	}
	public StoragePool getMdiskgroup() {
		return mdiskgroup;
	}
	public void setMdiskgroup(StoragePool mdiskgroup) {
		this.mdiskgroup = mdiskgroup;
	}
	public SVCNode getPreferredNode() {
		return preferredNode;
	}
	public void setPreferredNode(SVCNode preferredNode) {
		this.preferredNode = preferredNode;
	}
	public SVCCluster getSvc() {
		return svc;
	}
	public void setSvc(SVCCluster svc) {
		this.svc = svc;
	}
	public int getVdiskNumber() {
		return vdiskNumber;
	}
	public void setVdiskNumber(int vdiskNumber) {
		this.vdiskNumber = vdiskNumber;
	}
	public boolean isMirrorTarget() {
		return mirrorTarget;
	}
	public void setMirrorTarget(boolean mirrorTarget) {
		this.mirrorTarget = mirrorTarget;
	}
	public boolean isCompressed() {
		return compressed;
	}
	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}
	
	
	public SVCThinProvisioningArgs getTpArgs() {
		return tpArgs;
	}
	
	public void setTpArgs(SVCThinProvisioningArgs tpArgs) {
		this.tpArgs = tpArgs;
	}
	
	@Override
	public String toString()
	{
		// Every branch dereferences svc and mdiskgroup, and the non-mirror branches also ioGroup
		// and preferredNode, so those must be set before printing; a mirror-target plan leaves out
		// the IO group and node.
		if (!mirrorTarget) {
			if (existingUnassigned != null)
				return "[PLAN FOR VDISK=" + vdiskNumber + "(" +name+ ")" + 
				":\t" + "Existing Vdisk: " + existingUnassigned.getName() +
						" of SVC=" + svc.getName() + ", MDG: " + mdiskgroup.getName() +  ", "
						+ "IOGROUP: " + ioGroup.getName() + ", PREFERRED_NODE: " +  
						preferredNode.getName() + "]";
			else
				return "[PLAN FOR VDISK=" + vdiskNumber + "(" +name+ ")" + 
				":\t" + "SVC=" + svc.getName() + ", MDG: " + mdiskgroup.getName() +  ", "
				+ "IOGROUP: " + ioGroup.getName() + ", PREFERRED_NODE: " +  
				preferredNode.getName() + ", THIN-PROVISIONED: " + tpArgs + ", COMPRESSED: " + compressed +"]";
		} else {
			return "[PLAN FOR VDISK=" + vdiskNumber + "(" +name+ ")" + 
			":\t" + "SVC=" + svc.getName() + ", MDG: " + mdiskgroup.getName() +  ", "
			 + "THIN-PROVISIONED: " + tpArgs + ", COMPRESSED: " + compressed +"]";
		}
	}

	public StorageVolume getExistingUnassigned() {
		return existingUnassigned;
	}
	public void setExistingUnassigned(StorageVolume existingUnassigned) {
		this.existingUnassigned = existingUnassigned;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public double getVolumeSize() {
		return volumeSize;
	}
	
	/**
	 * Thin-provisioned example with extent 16, rsize percent 50 and size 100: the real size
	 * becomes 50 plus one extent, 66, then rounds up to 80; without tpArgs, 100 rounds up to 112.
	 * Setting tpArgs or the pool afterwards does not recompute volumeRealSize.
	 */
	public void setVolumeSize(double volumeSize) {
		this.volumeSize = volumeSize;
		
		// mdiskgroup must already be set or this line throws; an extent size of zero or less skips
		// the rounding below.
		double extent = mdiskgroup.getExtentSize();
		if (tpArgs == null) {
			volumeRealSize = volumeSize;
		} else {
			volumeRealSize = volumeSize * tpArgs.getRSizePercent()/100.0;
			volumeRealSize += extent;
		}
		
		// round the real size up to a whole number of extents
		if(extent > 0 && volumeRealSize%extent > 0) {
			volumeRealSize+=extent-volumeRealSize%extent;
		}
	}	
}
