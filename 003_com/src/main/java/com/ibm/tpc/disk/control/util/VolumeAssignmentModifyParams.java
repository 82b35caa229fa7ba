/*
 * Describes one volume assignment to change: a volume key, the volume object and the initiator
 * port WWPN, plus target ports to add and to remove. Static helpers filter a list of these by
 * initiator WWPN, and optionally also by volume key, then turn the matches into volume SVID
 * strings.
 */
package com.ibm.tpc.disk.control.util;

import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.util.ArrayList;

public class VolumeAssignmentModifyParams {
		
	private String cVolumeKey;
	private StorageVolume cVolume;
	private String cInitiatorPortWWPN;
	private ArrayList<Port> cTargetPortsToAdd;
	private ArrayList<Port> cTargetPortsToRemove;
	
	public VolumeAssignmentModifyParams(String pVolumeID, StorageVolume pVolume, String pInitiatorPortWWPN) {
		cVolumeKey = pVolumeID;
		cVolume = pVolume;
		cInitiatorPortWWPN = pInitiatorPortWWPN; 
	}
	
	public static VolumeAssignmentModifyParams[] getAssignmentsOfInitiatorPort(ArrayList<VolumeAssignmentModifyParams> mMappings, String pWWPN) {	 
		ArrayList<VolumeAssignmentModifyParams> mMappingsFound = new ArrayList<VolumeAssignmentModifyParams>();
		for (int i = 0; i < mMappings.size(); i++) {
			// Matching ignores case, keeps the list's order and gives an empty array when nothing
			// matches. pWWPN must not be null, while an entry whose stored WWPN is null simply
			// fails to match.
			if (pWWPN.equalsIgnoreCase(mMappings.get(i).getInitiatorPortWWPN())) {
				mMappingsFound.add(mMappings.get(i));
			}
		}
		return mMappingsFound.toArray(new VolumeAssignmentModifyParams[0]);  
	}
	
	public static VolumeAssignmentModifyParams[] getAssignmentsOfInitiatorPortAndVolume(ArrayList<VolumeAssignmentModifyParams> mMappings, String pWWPN, String pVolumeKey) {
		ArrayList<VolumeAssignmentModifyParams> mMappingsFound = new ArrayList<VolumeAssignmentModifyParams>();		
		for (int i = 0; i < mMappings.size(); i++) {
			// Both the WWPN and the volume key must match, each ignoring case.
			if (pWWPN.equalsIgnoreCase(mMappings.get(i).getInitiatorPortWWPN()) &&
					pVolumeKey.equalsIgnoreCase(mMappings.get(i).getVolumeKey())) {
				mMappingsFound.add(mMappings.get(i));
			}
		}
		return mMappingsFound.toArray(new VolumeAssignmentModifyParams[0]);
	}	
	
	public static ArrayList<String> getVolumeSVIDs(VolumeAssignmentModifyParams[] mMappings) {
		ArrayList<String> mVolumeSVIDs = new ArrayList<String>();
		for (int i = 0; i < mMappings.length; i++) {
			// Each SVID is turned into a string with String.valueOf, in array order; every entry
			// needs a volume set.
			mVolumeSVIDs.add(String.valueOf(mMappings[i].getVolume().getSvid()));
		}
		return mVolumeSVIDs;
	}
	
	public String getInitiatorPortWWPN() {
		return cInitiatorPortWWPN;
	}
	public String getVolumeKey() {
		return cVolumeKey;
	}
	public void setInitiatorPortWWPN(String pString) {
		cInitiatorPortWWPN = pString;
	}
	public void setVolumeID(String pString) {
		cVolumeKey = pString;
	}
	
	public String[] getTargetPortsToAddWWPNs() {
		// Both target port lists start null and are filled only by setTargetPortsToAdd and
		// setTargetPortsToRemove, which must run before these getters. Each port's name is
		// returned as its WWPN.
		String[] mWWPNs = new String[cTargetPortsToAdd.size()];
		for (int i = 0; i < mWWPNs.length; i++) {
			mWWPNs[i] = cTargetPortsToAdd.get(i).getName();   
		}
		return mWWPNs;
	}
	
	public String[] getTargetPortsToRemoveWWPNs() {
		String[] mWWPNs = new String[cTargetPortsToRemove.size()];
		for (int i = 0; i < mWWPNs.length; i++) {
			mWWPNs[i] = cTargetPortsToRemove.get(i).getName();   
		}
		return mWWPNs;
	}
	
	public void setTargetPortsToAdd(ArrayList<Port> pList) {
		cTargetPortsToAdd = pList;
	}
	public void setTargetPortsToRemove(ArrayList<Port> pList) {
		cTargetPortsToRemove = pList;
	}
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		// The output has no space before the dash, for example "InitiatorPort: X- Volume: Y", and
		// the volume must be set.
		sb.append("InitiatorPort: " + cInitiatorPortWWPN);
		sb.append("- Volume: " + cVolume.getDisplayName());
		return sb.toString();
	}

	public StorageVolume getVolume() {
		return cVolume;
	}
	
	public void setVolume(StorageVolume pVolume) {
		cVolume = pVolume;
	}
	
		
}
