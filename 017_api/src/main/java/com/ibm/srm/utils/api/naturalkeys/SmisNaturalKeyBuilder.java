/*
 * Builds natural keys for a system with device type 14, matching the factory's case 14, so its
 * top-level key reads "1:14:name". Each getter prefixes its fixed component type to one id through
 * getComponentNaturalKey, e.g. port "w1" gives "22:w1", and a null id gives null.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

/**
 * This class is responsible for the creation and disentanglement of natural keys for all SMIS based components.
 */
public class SmisNaturalKeyBuilder extends NaturalKeyBuilder implements ComponentConstants
{
     private static final short DEV_TYPE = 14;
        
     private static final short TOP_LEVEL_TYPE = 1;

     @Override
     public short getTopLevelType()
     {
        return TOP_LEVEL_TYPE;
     }

     @Override
     public short getDevType()
     {   
        return DEV_TYPE;
     }
     
    
    public String getVolumeNaturalKey(String volumeID)
    {
        short compType = 14;
        return getComponentNaturalKey(compType, new String[] {volumeID});
    }
    
    public String getPortNaturalKey(String wwpn)
    {
        short compType = 22;
        return getComponentNaturalKey(compType, new String[] {wwpn});
    }

    public String getNodeNaturalKey(String controllerId)
    {
        short compType = 6;
        return getComponentNaturalKey(compType, new String[] {controllerId});
    }

    public String getDriveNaturalKey(String driveID)
    {
        short compType = 19;
        return getComponentNaturalKey(compType, new String[] {driveID});
    }
    
    
}
