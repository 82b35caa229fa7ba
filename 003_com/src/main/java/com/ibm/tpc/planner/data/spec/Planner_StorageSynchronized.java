/*
 * Holds the replication state shared by storage synchronization links: copy type, replica type,
 * sync state, the time of the last sync, whether sync is maintained, role and state. The fields
 * are protected so that subclasses such as Planner_SVCVdiskSynchronized can use them directly, and
 * with no explicit constructor they start at 0, false or null.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;
import java.sql.Timestamp;

public class Planner_StorageSynchronized implements Serializable {
	
	static final long	serialVersionUID = -8598588001899947905L;
	protected int copyType; 
	protected int replicaType;
	protected int syncState;
	/**
	 * Null until setWhenSynced is called.
	 */
	protected Timestamp whenSynced;
	protected boolean syncMaintained;
	protected short role;
	protected int state;
	
	public int getCopyType() {
		return copyType;
	}
	
	public void setCopyType(int copyType) {
		this.copyType = copyType;
	}
	
	public int getReplicaType() {
		return replicaType;
	}
	public void setReplicaType(int replicaType) {
		this.replicaType = replicaType;
	}
	/**
	 * Returns role widened from short to int, while setRole takes a short, so callers must narrow
	 * the value to write it back.
	 */
	public int getRole() {
		return role;
	}
	
	public void setRole(short role) {
		this.role = role;
	}
	
	public boolean isSyncMaintained() {
		return syncMaintained;
	}
	
	public void setSyncMaintained(boolean syncMaintained) {
		this.syncMaintained = syncMaintained;
	}
	
	public int getSyncState() {
		return syncState;
	}
	
	public void setSyncState(int syncState) {
		this.syncState = syncState;
	}
	
	public Timestamp getWhenSynced() {
		return whenSynced;
	}
	
	public void setWhenSynced(Timestamp whenSynced) {
		this.whenSynced = whenSynced;
	}
	
	public int getState() {
		return state;
	}
	
	public void setState(int state) {
		this.state = state;
	}

}
