/*
 * Serializable holder of a host's identity, its WWPN collections and its volume mappings for one
 * storage subsystem, filled through setters and read by getters and toString.
 */
package com.ibm.tpc.disk.api;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class HostInfo implements Serializable {
    static final long serialVersionUID = 3601798005010517073L;
    private String cID;
    private String cCaption;
    private String cName;
    private String cStorageID;
    private Integer cIDType;
    private String cStorageSubsystemID;
    private WWPNCollection[] cCollections;
    /**
     * Raw map whose values are cast to SingleMapping on lookup, and whose keys are returned as
     * volume IDs, so it must map volume ID strings to SingleMapping objects.
     */
    private HashMap cVolumeMappings;
    
    public String getCaption() {
	return cCaption;
    }

    public String getId() {
	return cID;
    }

    public Integer getIdType() {
	return cIDType;
    }

    public String getName() {
	return cName;
    }

    public String getStorageID() {
	return cStorageID;
    }

    public void setCaption(String caption) {
	cCaption = caption;
    }

    public void setId(String id) {
	cID = id;
    }

    public void setIdType(Integer idType) {
	cIDType = idType;
    }

    public void setName(String name) {
	cName = name;
    }

    public void setStorageID(String storageId) {
	cStorageID = storageId;
    }
    
    public WWPNCollection[] getCollections() {
	return cCollections;
    }
    
    public void setCollections(WWPNCollection[] collections) {
	cCollections = collections;
    }
    
    public String getStorageSubsystemID() {
		return cStorageSubsystemID;
	    }
	    
    public HashMap getVolumeMappings() {
		return cVolumeMappings;
	    }

    public void setStorageSubsystemID(String storageSubsystemId) {
		cStorageSubsystemID = storageSubsystemId;
	    }
	    
    public void setVolumeMappings(HashMap volumeMappings) {
		cVolumeMappings = volumeMappings;
	    }
    
    /**
     * The map is dereferenced with no null check, unlike getSingleVolumeMapping, so volume
     * mappings must be set before this is called; every key must be a String or the array store
     * fails.
     */
    public String[] getMappedVolumeIDs()
    {
    	String[] mIDs = new String[cVolumeMappings.size()];
    	return (String[])cVolumeMappings.keySet().toArray(mIDs);
    }
    
    /**
     * Returns null when the map is unset, the ID is null or no mapping exists for the ID, so
     * callers cannot tell these cases apart.
     */
    public SingleMapping getSingleVolumeMapping(String pVolID)
    {
    	if((cVolumeMappings!= null) && (pVolID!= null))
    	{
    		SingleMapping mapping = (SingleMapping)cVolumeMappings.get(pVolID);
    		return (mapping);
    		
    	}
    	return null;
    	
    }

    
    /**
     * Builds a multi-line summary ending each line with the platform line separator; the WWPN and
     * mapping lines appear only when those values are non-null and non-empty, and the other fields
     * print "null" when unset.
     */
    @Override
    public String toString()
    {
        StringBuilder mSB = new StringBuilder();
        String bNewLine = System.getProperty("line.separator");
        
        mSB.append("Hostinfo:").append(getName()).append(" (").append(getId()).append(") Caption: ").append(getCaption());
        mSB.append(" Type: ").append(getIdType()).append(" for Subsystem ").append(getStorageSubsystemID()).append(bNewLine);
        if((getCollections() != null) && (getCollections().length >0))
        {
            mSB.append("WWPN Collections: ").append(Arrays.toString(getCollections())).append(bNewLine);
        }
        if((getVolumeMappings() != null) && (!getVolumeMappings().isEmpty()))
        {
            mSB.append("Volume Mappings: ").append(getVolumeMappings()).append(bNewLine);
        }
        return mSB.toString();
    }


}
