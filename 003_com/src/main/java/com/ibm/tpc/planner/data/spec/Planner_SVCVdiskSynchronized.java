/*
 * Describes a synchronization link between two SVC vdisks. The shared replication state (copy
 * type, sync state, role, timestamp) is inherited from Planner_StorageSynchronized, and this class
 * adds the two vdisk ends, a sync rate and a mirror write priority.
 */
package com.ibm.tpc.planner.data.spec;

import com.ibm.tpc.planner.storage.resiliency.common.ResiliencyPlannerConstants;

import java.io.Serializable;

/**
 * This class represents a synchronization association between two planner SVC vdisks. 
 *
 */
public class Planner_SVCVdiskSynchronized extends Planner_StorageSynchronized implements Serializable {
	
	static final long	serialVersionUID = -8544589001899947905L;
	private Planner_SVCVdisk	antecedent;
	private Planner_SVCVdisk	dependent;
	/**
	 * Defaults to 0 until setSyncRate is called, because the constructor does not touch it.
	 */
	private short syncRate; 
	/**
	 * Stays null until a priority is set explicitly.
	 */
	private ResiliencyPlannerConstants.VDiskMirrorWritePriority vdiskMirrorWritePriority;
	
	/**
	 * Only the two ends are assigned here; the inherited state fields keep their Java defaults of
	 * 0, false or null until a caller sets them.
	 */
	public Planner_SVCVdiskSynchronized( 
			Planner_SVCVdisk iAntecedent, Planner_SVCVdisk iDependent
			){
		antecedent	= iAntecedent;
		dependent	= iDependent;
	}
	
	public Planner_SVCVdisk getAntecedent(){
		return antecedent;
	}

	public void setAntecedent(Planner_SVCVdisk iAntecedent){
		this.antecedent = iAntecedent;
	}
	
	public Planner_SVCVdisk getDependent(){
		return dependent;
	}

	public void setDependent(Planner_SVCVdisk iDependent){
		this.dependent = iDependent;
	}

	public short getSyncRate() {
		return syncRate;
	}

	public void setSyncRate(short syncRate) {
		this.syncRate = syncRate;
	}

	public ResiliencyPlannerConstants.VDiskMirrorWritePriority getVdiskMirrorWritePriority() {
		return vdiskMirrorWritePriority;
	}

	public void setVdiskMirrorWritePriority(
			ResiliencyPlannerConstants.VDiskMirrorWritePriority vdiskMirrorWritePriority) {
		this.vdiskMirrorWritePriority = vdiskMirrorWritePriority;
	}	
}
