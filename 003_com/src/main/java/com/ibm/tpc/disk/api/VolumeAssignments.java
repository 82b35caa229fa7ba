/*
 * Holds one storage ID, the integer type of that ID and a storage volume ID as a serializable
 * value, with plain accessors and a two-line text form.
 */
package com.ibm.tpc.disk.api;

import java.io.Serializable;

public class VolumeAssignments implements Serializable {
	

	static final long serialVersionUID = -764501643910189133L;
	private Integer cIDType;
	private String cStorageID;
	private String cStorageVolumeID;

	public Integer getIdType() {
		return cIDType;
	}

	public String getStorageID() {
		return cStorageID;
	}

	public String getStorageVolumeID() {
		return cStorageVolumeID;
	}

	public void setIdType(Integer pIdType) {
		cIDType = pIdType;
	}

	public void setStorageID(String pStorageID) {
		cStorageID = pStorageID;
	}

	public void setStorageVolumeID(String storageVolumeID) {
		this.cStorageVolumeID = storageVolumeID;
	}
	
	@Override
	public String toString() {
		// The platform line separator is used, so the text differs between systems; each of the
		// two lines ends with it.
		String newLine = System.getProperty("line.separator"); 
    	StringBuffer sbuf= new StringBuffer(); 
    	// The first line puts the storage ID after the WWPN label and the type in parentheses,
    	// e.g. ID 5 and type 2 give "VolumeAssignments for WWPN 5 (Type:2) ".
    	sbuf.append("VolumeAssignments for WWPN "); 
     	sbuf.append(cStorageID); 
    	sbuf.append(" (Type:"); 
    	sbuf.append(cIDType); 
    	sbuf.append(") "); 
    	sbuf.append(newLine); 
    	sbuf.append("VolumeID: "); 
     	sbuf.append(cStorageVolumeID); 
    	sbuf.append(newLine); 

    	return sbuf.toString(); 
   
	}
}
