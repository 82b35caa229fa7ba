/*
 * Ties one protocol controller, identified by its CIM object path, to the PrivilegeToWWPNs entries
 * granted through it, and optionally to an I/O group path and a numeric ID. getWWPNs merges the
 * WWPNs of all privileges into one list without repeats, while getStorageHardwareIDs merges their
 * hardware IDs as they are. As in PrivilegeToWWPNs, equality rests only on an object path, here
 * the controller's.
 */
package com.ibm.tpc.disk.control.util;

import com.ibm.tpc.disk.discovery.CIMInstanceHelper;

import java.util.ArrayList;
import java.util.List;

import javax.cim.CIMObjectPath;

public class ProtocolControllerToPrivileges {
	
	private CIMObjectPath cProtocolController;
	private ArrayList<PrivilegeToWWPNs> cPrivilegeToWWPNs = new ArrayList<PrivilegeToWWPNs>();
	private CIMObjectPath cIOGroupCOP;
	private Integer cIOGroupID;
		
	/**
	 * @param pProtocolController
	 * @param pPrivilegeToWWPNs
	 */
	public ProtocolControllerToPrivileges(CIMObjectPath pProtocolController, ArrayList<PrivilegeToWWPNs> pPrivilegeToWWPNs) {
		cProtocolController = pProtocolController;
		// Keeps the caller's list itself rather than a copy, so later changes made through either
		// reference are seen by both. A null list here replaces the default empty one.
		cPrivilegeToWWPNs = pPrivilegeToWWPNs;		
	}
	
	/**
	 * @param pProtocolController
	 */
	public ProtocolControllerToPrivileges(CIMObjectPath pProtocolController) {
		cProtocolController = pProtocolController;		
	}
	
	/**
	 * @param pProtocolController
	 * @param pPrivilegeToWWPNs
	 */
	public ProtocolControllerToPrivileges(CIMObjectPath pProtocolController, PrivilegeToWWPNs[] pPrivilegeToWWPNs) {
		cProtocolController = pProtocolController;
		for (int i = 0; i < pPrivilegeToWWPNs.length; i++) {
			cPrivilegeToWWPNs.add(pPrivilegeToWWPNs[i]);    
		}
	}
	/**
	 * @param pProtocolController
	 * @param pPrivilegeToWWPNs
	 */
	public ProtocolControllerToPrivileges(CIMObjectPath pProtocolController, PrivilegeToWWPNs pPrivilegeToWWPNs) {
		cProtocolController = pProtocolController;
		cPrivilegeToWWPNs.add(pPrivilegeToWWPNs);	    		
	}
	
	public boolean equals(ProtocolControllerToPrivileges pPCToPrivileges){
		if(pPCToPrivileges.getProtocolController().equals(cProtocolController)){
			return true;
		}
		return false;
	}	
	
	@Override
	public boolean equals(Object pPCToPrivileges){
		// Compares only the controller paths; the privilege lists and the I/O group are ignored.
		if(!(pPCToPrivileges instanceof ProtocolControllerToPrivileges)){
			return false;
		}
		if(((ProtocolControllerToPrivileges)pPCToPrivileges).getProtocolController().equals(cProtocolController)){
			return true;
		}
		return false;
	}
	
	public boolean containsPrivilege(PrivilegeToWWPNs pPrivilegeToWWPNs) {
		// Matches on the privilege path alone, through PrivilegeToWWPNs.equals.
		if(cPrivilegeToWWPNs.contains(pPrivilegeToWWPNs)){
			return true;
		}
		return false;		
	}
	
	
	public ArrayList<PrivilegeToWWPNs> getPrivilegeToWWPNs() {
		return cPrivilegeToWWPNs;
	}
	public void setPrivilegeToWWPNs(ArrayList<PrivilegeToWWPNs> pPrivilegeToWWPNs) {
		cPrivilegeToWWPNs = pPrivilegeToWWPNs;
	}
	public CIMObjectPath getProtocolController() {
		return cProtocolController;
	}
	public void setProtocolController(CIMObjectPath pProtocolController) {
		this.cProtocolController = pProtocolController;
	}
	
	public void add(PrivilegeToWWPNs pPrivelegeToWWPNs) {
		// A privilege whose path is already present is not added again, even if its initiators
		// differ, so its WWPNs are not merged into the existing entry.
		if (!cPrivilegeToWWPNs.contains(pPrivelegeToWWPNs)) {			
			cPrivilegeToWWPNs.add(pPrivelegeToWWPNs);
		}				
	}
	
	/* 
	 * Get all WWPNs related to this protocol-controller.   
	 */
	public ArrayList<String> getWWPNs() {
		ArrayList<String> mWWPNs = new ArrayList<String>(); 
		for(int i = 0; i < cPrivilegeToWWPNs.size(); i++) {
			PrivilegeToWWPNs mPrivilegeToWWPN = cPrivilegeToWWPNs.get(i);
			ArrayList<String> mActualWWPNs = mPrivilegeToWWPN.getWWPNs();
			for (int j = 0; j < mActualWWPNs.size(); j++) {
				String mActualWWPN = mActualWWPNs.get(j);
				// The duplicate check is an exact, case-sensitive string match that keeps
				// first-seen order: privileges giving [A, B] and [B, C] yield [A, B, C].
				if (!mWWPNs.contains(mActualWWPN)) {
					mWWPNs.add(mActualWWPN);
				}
			}
		}
		return mWWPNs;
	}
	
	public List<StorageHardwareID> getStorageHardwareIDs() {
		ArrayList<StorageHardwareID> mHWIDs = new ArrayList<StorageHardwareID>();
		for(int i = 0; i < cPrivilegeToWWPNs.size(); i++) {
			PrivilegeToWWPNs mPrivilegeToWWPN = cPrivilegeToWWPNs.get(i);
			// Unlike getWWPNs, this removes no repeats, so an ID shared by two privileges appears
			// twice.
			mHWIDs.addAll(mPrivilegeToWWPN.getAllStorageHardwareIDs());									
		}
		return mHWIDs;		
	}
	
	public CIMObjectPath getIOGroupCOP() {
		return cIOGroupCOP;
	}

	public void setIOGroup(CIMObjectPath pIOGroupCOP) {
		cIOGroupCOP = pIOGroupCOP;
		// The numeric group ID follows the first ':' in the Name key
		String bName = (String)CIMInstanceHelper.getCIMKeyValue(pIOGroupCOP, "Name");
		// Without a ':' in the name, indexOf returns -1 and the whole name is parsed. A name such
		// as "grp:3" becomes 3. Any non-numeric remainder makes new Integer throw
		// NumberFormatException, and by then cIOGroupCOP has already been set.
		bName = bName.substring(bName.indexOf(":") + 1, bName.length());
		cIOGroupID = new Integer(bName);
	}

	public Integer getIOGroupID() {
		return cIOGroupID;
	}

	public void setIOGroupID(Integer pGroupID) {
		cIOGroupID = pGroupID;
	}

	/***************************************************************************
	 * Override methods.
	 */	
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append(OutputHelper.toStringHeader(getClass()));
		sb.append(prepareToString());
		sb.append(OutputHelper.toStringFooter(getClass()));
		return sb.toString();
	}
	
	String prepareToString(){
		StringBuffer sb = new StringBuffer();
		sb.append("Protocol Controller: ");
		if (cProtocolController != null) {
			sb.append(cProtocolController.toString());
		} else {
			sb.append("null");
		}
		// The I/O group part is printed only once an ID has been set, through setIOGroup or
		// setIOGroupID.
		if (cIOGroupID != null) {
			sb.append("; I/O Group ID: ");
			sb.append(cIOGroupID.toString());
		}
	    sb.append("; WWPNs: {");    
	    sb.append(OutputHelper.listToCS(this.getWWPNs()));
	    sb.append("}");
	    return sb.toString();
	}
			
}
