/*
 * Groups the initiators granted one privilege, identified by its CIM object path, as either single
 * storage hardware IDs or whole hardware ID collections, kept in two separate lists. Constructors
 * and add methods put each initiator into one list or the other by its type. getWWPNs and
 * getAllStorageHardwareIDs flatten both lists into one result, single IDs first. Equality depends
 * only on the privilege path, which lets ProtocolControllerToPrivileges spot a privilege it
 * already holds.
 */
package com.ibm.tpc.disk.control.util;

import java.util.ArrayList;
import java.util.List;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

public class PrivilegeToWWPNs {
	
	private CIMObjectPath cPrivilege;
	private ArrayList<HardwareIDCollection> cHardwareIDCollections = new ArrayList<HardwareIDCollection>();
	private ArrayList<StorageHardwareID> cStorageHardwareIDs = new ArrayList<StorageHardwareID>();
		
	/**
	 * @param pPrivilegeCOP
	 */
	public PrivilegeToWWPNs(CIMObjectPath pPrivilegeCOP) {
		cPrivilege = pPrivilegeCOP;
	}
	
	/**
	 * @param pPrivilegeCOP
	 * @param pStorageHardwareIDs
	 */
	public PrivilegeToWWPNs(CIMObjectPath pPrivilegeCOP, StorageHardwareID[] pStorageHardwareIDs) {
		cPrivilege = pPrivilegeCOP;
		// Each array element is added as is, with no duplicate check; a null array throws
		// NullPointerException.
		for (int i = 0; i < pStorageHardwareIDs.length; i++) {
			cStorageHardwareIDs.add(pStorageHardwareIDs[i]);    
		}		
	}		
	
	/**
	 * @param pPrivilegeCOP
	 * @param pStorageHardwareID
	 */
	public PrivilegeToWWPNs(CIMObjectPath pPrivilegeCOP, StorageHardwareID pStorageHardwareID) {
		cPrivilege = pPrivilegeCOP;
		cStorageHardwareIDs.add(pStorageHardwareID);       		
	}
	
	/**
	 * @param pPrivilegeCOP
	 * @param pHardwareIDCollection
	 */
	public PrivilegeToWWPNs(CIMObjectPath pPrivilegeCOP, HardwareIDCollection pHardwareIDCollection) {
		cPrivilege = pPrivilegeCOP;
		cHardwareIDCollections.add(pHardwareIDCollection);       		
	}
	
	/**
	 * @param Pass in a StorageHarwareID or HardwareIDCollection
	 */
	public PrivilegeToWWPNs(CIMObjectPath pPrivilegeCOP, Object pStorageHardwareIDOrHardwareIDCollection) {
		cPrivilege = pPrivilegeCOP;
		// The type decides the list. Anything that is neither a StorageHardwareID nor a
		// HardwareIDCollection is rejected with a RuntimeException, and that includes null, since
		// instanceof is false for null.
		if (pStorageHardwareIDOrHardwareIDCollection instanceof StorageHardwareID) {
			cStorageHardwareIDs.add((StorageHardwareID)pStorageHardwareIDOrHardwareIDCollection);
		} else if (pStorageHardwareIDOrHardwareIDCollection instanceof HardwareIDCollection) {		
			cHardwareIDCollections.add((HardwareIDCollection)pStorageHardwareIDOrHardwareIDCollection);
		} else {
			throw new RuntimeException("Invalid Class, use StorageHardwareID or HardwareIDCollection");
		}
	}
	
	/**
	 * This overload is chosen at compile time when the argument's static type is PrivilegeToWWPNs;
	 * it compares only privilege paths.
	 */
	public boolean equals(PrivilegeToWWPNs pPrivilegeToWWPNs){
		if(pPrivilegeToWWPNs.getPrivilege().equals(cPrivilege)){
			return true;
		}
		return false;
	}
	
	@Override
	public boolean equals(Object pPrivilegeToWWPNs){
		// List lookups such as contains call this override, so two objects with the same privilege
		// path count as the same entry whatever initiators they hold.
		if(!(pPrivilegeToWWPNs instanceof PrivilegeToWWPNs)){
			return false;
		}
		if(((PrivilegeToWWPNs)pPrivilegeToWWPNs).getPrivilege().equals(cPrivilege)){
			return true;
		}
		return false;
	}
	
	public boolean containsStorageHardwareID(StorageHardwareID pStorageHardwareID) {
		// Matches by StorageHardwareID.equals, which compares WWPNs ignoring case, so the
		// argument's instance and object path play no part.
		if(cStorageHardwareIDs.contains(pStorageHardwareID)){
			return true;
		}
		return false;		
	}
	
	public boolean containsStorageHardwareIDInstance(CIMInstance pStorageHardwareIDInstance) {
		// Only the single-ID list is searched; IDs inside hardware ID collections are not checked.
		for(int i=0; i<cStorageHardwareIDs.size(); i++){
			StorageHardwareID bStorageHardwareID = cStorageHardwareIDs.get(i);
			if(bStorageHardwareID.getStorageHardwareIDInstance().equals(pStorageHardwareIDInstance)){
				return true;
			}
		}
		return false;		
	}
	
	public CIMObjectPath getPrivilege() {
		return cPrivilege;
	}
	public void setPrivilege(CIMObjectPath pPrivilege) {
		this.cPrivilege = pPrivilege;
	}
	
	/**
	 * Returns the internal list itself, so a caller that changes it changes this object.
	 */
	public ArrayList<StorageHardwareID> getStorageHardwareIDs() {
		return cStorageHardwareIDs;
	}
	public void addStorageHardwareID(StorageHardwareID pStorageHardwareID) {
		// Skips an ID whose WWPN already appears in the single-ID list, compared ignoring case.
		if(!cStorageHardwareIDs.contains(pStorageHardwareID)){
			cStorageHardwareIDs.add(pStorageHardwareID);
		}
	}
	public void addStorageHardwareIDs(ArrayList<StorageHardwareID> pStorageHardwareIDs) {
		// Unlike addStorageHardwareID, this appends every element, so repeated WWPNs can end up in
		// the list.
		for(int i=0; i<pStorageHardwareIDs.size(); i++){
			cStorageHardwareIDs.add(pStorageHardwareIDs.get(i));
		}
	
	}
	
	public void addStorageHardwareIDCollection(HardwareIDCollection pHardwareIDCollection){
		if(!cHardwareIDCollections.contains(pHardwareIDCollection)) {
			cHardwareIDCollections.add(pHardwareIDCollection);
		}
	}
	
	/**
	 * @param Pass in a StorageHarwareID or HardwareIDCollection
	 */
	public void addInitiator(Object pInitiator) {
		if (pInitiator instanceof StorageHardwareID) {
			cStorageHardwareIDs.add((StorageHardwareID)pInitiator);
		} else if (pInitiator instanceof HardwareIDCollection) {		
			cHardwareIDCollections.add((HardwareIDCollection)pInitiator);
		} else {
			throw new RuntimeException("Invalid Class, use StorageHardwareID or HardwareIDCollection");
		}
	}

	public ArrayList<String> getWWPNs() {
		ArrayList<String> mWWPNs = new ArrayList<String>();
		// Single IDs come first, then each collection's WWPNs in list order. Repeats are kept, so
		// a WWPN held both alone and in a collection appears twice.
		for(int i=0; i<cStorageHardwareIDs.size(); i++){
			mWWPNs.add(cStorageHardwareIDs.get(i).getWWPN());
		}
		for(int i=0; i<cHardwareIDCollections.size(); i++){
			mWWPNs.addAll(cHardwareIDCollections.get(i).getWWPNs());
		}
		return mWWPNs;
	}
	
	public ArrayList<HardwareIDCollection> getHardwareIDCollections() {
		return cHardwareIDCollections;
	}
	
	/***************************************************************************
	 * Override methods.
	 */

	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		// With privilege path P and WWPNs a and b, the result reads "<class name>: {Privilege COP:
		// P; WWPNs: {a, b}}".
		sb.append(OutputHelper.toStringHeader(getClass()));
		sb.append(prepareToString());
		sb.append(OutputHelper.toStringFooter(getClass()));
		return sb.toString();
	}
	
	public List<StorageHardwareID> getAllStorageHardwareIDs(){
		// Builds a new list, so the caller can change it without affecting this object; IDs from
		// collections are not deduplicated.
		ArrayList<StorageHardwareID> mHWIDs = new ArrayList<StorageHardwareID>();
		for(int i=0; i<cStorageHardwareIDs.size(); i++){
			mHWIDs.add(cStorageHardwareIDs.get(i));
		}
		for(int i=0; i<cHardwareIDCollections.size(); i++){
			mHWIDs.addAll(cHardwareIDCollections.get(i).getStorageHardwareIDs());
		}
		return mHWIDs;
	}
	
	String prepareToString(){
		StringBuffer sb = new StringBuffer();
		sb.append("Privilege COP: ");
		if (cPrivilege != null){
			sb.append(cPrivilege.toString());
		}else{
			sb.append("null");
		}	    
		sb.append("; WWPNs: {");    
	    sb.append(OutputHelper.listToCS(this.getWWPNs()));
	    sb.append("}");	
	    return sb.toString();
	}

			
}
