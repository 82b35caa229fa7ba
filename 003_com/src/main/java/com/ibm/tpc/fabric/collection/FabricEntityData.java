/*
 * Mutable holder for one discovered fabric entity, such as a switch or one of its ports. It holds
 * CIM instances keyed by root path, the registered profile and sub-profile, CIMOM connection data,
 * a WWN name, an SMI-S version, two flags and a growing list of sub-entities. Probe code fills it
 * and passes it through parameter maps, from which other steps read the name, the CIMOM and the
 * instances back.
 */
package com.ibm.tpc.fabric.collection;

import com.ibm.tpc.disk.common.CIMOMSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.cim.CIMInstance;

public class FabricEntityData {

	private Map cInstance; // CIM instances keyed by root path
	
	private Map cInstanceOld;

	private String cProfile;	// Registered Profile
	
	private String cSubProfile;	// sub profile
	
	private CIMOMSelector.SwitchConnectionData cCIMOM;	// CIMOM connection data
	
	private String cName;	//WWN
	
	private boolean cIsNewEntity;
	
	private ArrayList cSubEntities;
	
	private String cSMISVersion;

	private boolean isRegisteredPlatformEnabled; 
	
	private boolean isNeedAddEntryInAttribueTable; 
	
	public FabricEntityData() {
		
		cInstance = null;
		cProfile = null;
		cSubProfile = null;
		cCIMOM = null;
		cName = null;
		cIsNewEntity = false;		
		// The map and list are created here so that setDataFromInstance and setSubEntities can add
		// to them without null checks, while every other field starts as null or false.
		cInstance = new HashMap();
		cSubEntities = new ArrayList();
		cSMISVersion = null;
		isRegisteredPlatformEnabled = false;
		isNeedAddEntryInAttribueTable = false;
		
	}

	public void setDataFromInstance(String pRootPath, CIMInstance pInstance) {
		// A second call with the same root path replaces the instance stored earlier under that
		// path.
		cInstance.put(pRootPath, pInstance);
	}

	/**
	 * Returns null both when nothing was stored under pParam and when null itself was stored.
	 */
	public CIMInstance getInstance(String pParam) {
		Object mRst = cInstance.get(pParam);
		if (mRst != null) {
			return (CIMInstance) mRst;
		} else {
			return null;
		}
	}

	public String getProfile() {
		return cProfile;
	}

	public void setProfile(String pProfile) {
		cProfile = pProfile;
	}
	
	public String getSubProfile() {
		return cSubProfile;
	}

	public void setSubProfile(String pSubProfile) {
		cSubProfile = pSubProfile;
	}


	public CIMOMSelector.SwitchConnectionData getCIMOM() {
		return cCIMOM;
	}

	public void setCIMOM(CIMOMSelector.SwitchConnectionData pCIMOM) {
		cCIMOM = pCIMOM;
	}


	public String getName() {
		return cName;
	}

	public void setName(String pName) {
		cName = pName;
	}

	public boolean isNewEntity() {
		return cIsNewEntity;
	}

	public void setNewEntity(boolean pIsNewEntity) {
		cIsNewEntity = pIsNewEntity;
	}

	/**
	 * Returns the live list, so changes a caller makes to it are seen by this entity.
	 */
	public ArrayList getSubEntities() {
		return cSubEntities;
	}

	/**
	 * Adds the given entities to the existing sub entities.
	 */
	public void setSubEntities(ArrayList pSubEntities) {
		// Appends rather than replaces, so repeated calls accumulate entries, and a null argument
		// makes addAll throw NullPointerException.
		cSubEntities.addAll(pSubEntities);
	}

	public String getSMISVersion() {
		return cSMISVersion;
	}
	
	public void setSMISVersion(String pVersion) {
		cSMISVersion = pVersion;
	}
	
	public boolean isRegisteredPlatformEnabled() {
		return isRegisteredPlatformEnabled;
	}
	public void setRegisteredPlatformEnabled(boolean registeredPlatformEnabled) {
		isRegisteredPlatformEnabled = registeredPlatformEnabled;
	}
	
	public boolean isNeedAddEntryInAttribueTable() {
		return isNeedAddEntryInAttribueTable;
	}
	public void setNeedAddEntryInAttribueTable(boolean needAddEntryInAttribueTable) {
		isNeedAddEntryInAttribueTable = needAddEntryInAttribueTable;
	}

}
