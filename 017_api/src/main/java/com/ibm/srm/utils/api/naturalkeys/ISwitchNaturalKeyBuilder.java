package com.ibm.srm.utils.api.naturalkeys;

/**
 * This interface describes the creation of
 * natural keys for all switch based components.  The interface for
 * Switch based natural keys is specified in the API below.
 */
public interface ISwitchNaturalKeyBuilder
{
    /**
     * Returns the system-level key for a switch from its internal name.
     */
    public String getTopLevelSystemNaturalKey(String internalName);
    
    /**
     * Key for a mapping between a host and a volume.
     */
    public String getStorageSystemVolumeMappingNaturalKey(String hostId, String volumeId);
    
    public String getPortNaturalKey(String wwpn);
    
    public String getBladeNaturalKey(String bladeId);
    
    public String getInterSwitchConnectionKey(String connectionId);
    
    public String getPhysicalSwitchKey(String switchId);
    
    public String getInterSwitchLinkKey(String linkId);
    
    public String getTrunkKey(String trunkId);
    
    public String getDiscoveredPortNaturalKey(String portId);
    
    public String getSwitchNaturalKey(String switchId);
}
