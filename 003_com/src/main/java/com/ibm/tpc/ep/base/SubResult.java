/*
 * Holds the outcome for one volume of a multi-volume operation: its ID, the port WWPNs added to it
 * and an int result code that starts at SUCCESS. Equality and hash use only the volume ID, so a
 * set keeps one SubResult per volume whatever its ports or result.
 */
package com.ibm.tpc.ep.base;

import java.util.HashSet;

/**
 * Simple POJO to capture the individual sub-result data for operations applied to a collection of volumes.
 */
public class SubResult {
	
	public static final int SUCCESS = 0;
	public static final int GENERIC_FAILURE = -1;
	public static final int NETWORK_CONNECTION_FAILURE = -100;
	
	private String volumeID;
	private HashSet<String> portWWPNs = new HashSet<String>();
	private int result = SUCCESS; // Default to success, override for failure.
	
	public SubResult(final String volID) {
		volumeID = volID;
	}
	
	public SubResult(final String volID, final int res) {
		volumeID = volID;
		result = res;
	}
	
	@Override
	public boolean equals(final Object obj) {
		if(obj instanceof SubResult && ((SubResult)obj).getVolumeID().equals(volumeID)) {
			return true;
		}
		return false;
	}
	
	@Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((volumeID == null) ? 0 : volumeID.hashCode());
        return result;
    }
	
	public String getVolumeID() {
		return volumeID;
	}
	
	public void addPort(final String wwpn) {
		portWWPNs.add(wwpn);
	}
	
	/**
	 * Returns the live set, so changes made through it alter this object.
	 */
	public HashSet<String> getPorts() {
		return portWWPNs;
	}
	
	public int getResult() {
		return result;
	}
	
	public void setResult(final int res) {
		result = res;
	}
}
