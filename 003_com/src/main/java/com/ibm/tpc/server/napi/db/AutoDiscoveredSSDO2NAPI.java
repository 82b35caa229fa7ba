package com.ibm.tpc.server.napi.db;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * Static converter from an auto-discovered device row to a NAPI object that has no credentials
 * yet.
 */
public final class AutoDiscoveredSSDO2NAPI
{
    /**
     * Uses the fields of the {@link AutoDiscoverSSDO} instance to build an {@link NAPI} instance
     * @param adSSDO the {@link AutoDiscoverSSDO} instance
     * @return the new {@link NAPI} instance
     */
    public static NAPI convert(AutoDiscoverSSDO adSSDO)
    {
        // The message names subsystemDO, but the argument checked is adSSDO.
        if(adSSDO == null)
        {
            throw new IllegalArgumentException("argument [subsystemDO] is null.");
        }
        
        NAPI napi = new NAPI();
        napi.setSubsystemId(adSSDO.getAutoDiscoverID());
        napi.setClusterIpAddress(adSSDO.getIpAddress());
        String subsystemType = adSSDO.getType();
        // The OS type is used only when the type column is null or empty. With an OS type of zero
        // or less, the empty or null type is passed to StorageSubsystemType.getType unchanged.
        if (subsystemType == null || "".equals(subsystemType))
        {
        	//take subsystem type from the OS Type
        	short osType = adSSDO.getOsType();
        	if (osType > 0)
        	{
        		subsystemType = getSSString(osType);
        	}
        }
        napi.setDeviceType(StorageSubsystemType.getType(subsystemType));
        napi.setCredentialStatus(SubsystemCredentialStatus.MISSING);        
        napi.setInternalId(adSSDO.getIpAddress()+"+"+(-1));
        napi.setStatus(SSConnectionInfoStatus.UNKNOWN);
        napi.setName(adSSDO.getName());
        napi.setDescription(adSSDO.getDescription());
        return napi;
    }
    
    /**
     * Maps an os type to a subsystem type string.
     * @param osType the os type of the subsystem
     * @return the subsystem type string, "UNKNOWN" if the os type is not mapped
     */
	private static String getSSString(short osType)
	{
		String ssType;
		// Both 21 and 54 map to "SVC". The entries for 39 and 44 come from localized GUI strings,
		// and any unlisted value maps to "UNKNOWN".
		switch (osType) {
		case 21:
		case 54: // IBM SVC
			 ssType = "SVC";
			break;
		case 25: // IBM DS8000
			 ssType = "DS8000";
			break;
		case 39:
			ssType = GuiUtil.getString("NAPI_VERSION_SONAS");
			break;
		case 44:
			ssType = GuiUtil.getString("NAPI_VERSION_IFS");
			break;
		case 36:
			 ssType = "XIV";
			break;
		default:
			ssType = "UNKNOWN"; 
		}
		return ssType;		
	}
}
