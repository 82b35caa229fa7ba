/*
 * Holds one initiator's WWPN together with its CIM instance and object path when given, plus a
 * flag that a setter can turn on. Identity rests only on the WWPN: equals compares it ignoring
 * case. As a result, list lookups in PrivilegeToWWPNs and ProtocolControllerToPrivileges treat IDs
 * that differ only in case as the same.
 */
package com.ibm.tpc.disk.control.util;

import java.util.Locale;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

public class StorageHardwareID {
	
	private String cWWPN;	
	private CIMInstance cStorageHardwareIDInstance;
	private CIMObjectPath cStorageHardwareIDCOP;

	/**
	 * Stays false until setCreatedInTPC changes it; no constructor sets it.
	 */
	private boolean createdInTPC = false;
		
	/**
	 * Constructors.
	 */
	public StorageHardwareID(){}		
	
	public StorageHardwareID(String pWWPN, CIMInstance pStorageHWID, CIMObjectPath pObjectPath) {		
		cStorageHardwareIDCOP = pObjectPath;
		cStorageHardwareIDInstance = pStorageHWID;
		cWWPN = pWWPN;		
	}
	
	public StorageHardwareID(String pWWPN) {		
		cWWPN = pWWPN;		
	}
	
	public StorageHardwareID(String pWWPN, CIMInstance pStorageHWID) {		
		// The object path is taken from the instance, so a null instance throws
		// NullPointerException here.
		cStorageHardwareIDCOP = pStorageHWID.getObjectPath();
		cStorageHardwareIDInstance = pStorageHWID;
		cWWPN = pWWPN;		
	}

	@Override
	public boolean equals(Object pStorageHardwareID){
		if(!(pStorageHardwareID instanceof StorageHardwareID)){
			return false;
		}
		// Calls equalsIgnoreCase on the other object's WWPN, with this object's WWPN as the
		// argument; if this WWPN is null, the result is false.
		if(((StorageHardwareID)pStorageHardwareID).getWWPN().equalsIgnoreCase(cWWPN)){
			return true;
		}
		return false;
	}
	
	/**
	 * Uses a case-insensitive hash, as equals ignores case. Two IDs that are equal but differ in
	 * case hash the same, as hash-based collections require.
	 */
	@Override
	public int hashCode() {
		return cWWPN.toUpperCase(Locale.ROOT).hashCode();
	}
	
	public CIMObjectPath getStorageHardwareIDCOP() {
		return cStorageHardwareIDCOP;
	}

	public CIMInstance getStorageHardwareIDInstance() {		
		return cStorageHardwareIDInstance;
	}

	public void setStorageHardwareIDInstance(CIMInstance pStorageHardwareIDInstance) {
		cStorageHardwareIDInstance = pStorageHardwareIDInstance;
	}

	public String getWWPN() {
		return cWWPN;
	}
	
	public boolean isCreatedInTPC() {
		return createdInTPC;
	}

	public void setCreatedInTPC(boolean createdInTPC) {
		this.createdInTPC = createdInTPC;
	}

	public void setWWPN(String pWwpn) {
		cWWPN = pWwpn;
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
		// For WWPN w with no object path, toString gives "<class name>: {WWPN: w; Storage Hardware
		// ID COP: null}".
		StringBuffer sb = new StringBuffer();
		sb.append("WWPN: ");        
	    sb.append(cWWPN);
	    sb.append("; Storage Hardware ID COP: ");
	    if (cStorageHardwareIDCOP != null){
	    	sb.append(cStorageHardwareIDCOP.toString());
	    }else{
	    	sb.append("null");
	    }
	    return sb.toString();	
	}		

}
