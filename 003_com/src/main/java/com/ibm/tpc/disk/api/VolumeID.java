/*
 * Identifies a storage volume by its pool ID, its volume ID and an integer auto ID, with plain
 * accessors and a one-line serializable form for display.
 */
package com.ibm.tpc.disk.api;

import java.io.Serializable;

public class VolumeID implements Serializable {
	

	static final long serialVersionUID = 9209524297141215959L;
	private String cStoragePoolID;
	private String cStorageVolumeID;
	/**
	 * A primitive int, so it reads 0 until set, unlike the string fields, which stay null.
	 */
	private int cStorageVolumeAutoID;

	public String getStoragePoolID() {
		return cStoragePoolID;
	}

	public String getStorageVolumeID() {
		return cStorageVolumeID;
	}
	
	public int getStorageVolumeAutoID() {
		return cStorageVolumeAutoID;
	}

	public void setStoragePoolID(String pStoragePoolID) {
		cStoragePoolID = pStoragePoolID;
	}

	public void setStorageVolumeID(String pStorageVolumeID) {
		cStorageVolumeID = pStorageVolumeID;
	}

	public void setStorageVolumeAutoID(int id) {
		this.cStorageVolumeAutoID = id;
	}
	
	@Override
	public String toString() {
    	// Builds e.g. "VolumeID: V1 (7) in Pool: P2"; a null string field shows as "null".
    	StringBuilder sb = new StringBuilder();
    	sb.append("VolumeID: "); 
    	sb.append(cStorageVolumeID); 
    	sb.append(" (");
     	sb.append(cStorageVolumeAutoID); 
    	sb.append(") in Pool: "); 
     	sb.append(cStoragePoolID); 

    	return sb.toString();
	}
    
}
