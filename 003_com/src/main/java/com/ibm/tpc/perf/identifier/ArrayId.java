package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCArrayId;
import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;

/**
 * The ComponentId used for an array.
 */
public class ArrayId extends ComponentId
{
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = -3363979347801872485L;

    /**
     * Constructs the ArrayId object using the information about a device to
     * which this object belongs.
     *
     * @param did  The id of the parent device.
     * @param iCompKey  The array's component key.
     * @param internalName  The array's internal name.
     * @param displayName  The array's displayable name. 
     */
    public ArrayId(DeviceId did, int iCompKey, String internalName, String displayName)
    {
        // The number 10 is the component type code for arrays; it must lie within the 0 to 23
        // range checked by ComponentId.
        super(did, (short) 10, iCompKey, internalName, displayName);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.identifier.ComponentId#getTPCComponentId()
     */
    public TPCComponentId getTPCComponentId()
    {
        TPCArrayId tpcComponentId = null;
        
        // The base DeviceId.getTPCDeviceId returns null, so the device part is null unless a
        // subclass of DeviceId supplies it.
        TPCDeviceId tpcDeviceId = getDeviceId().getTPCDeviceId();
        tpcComponentId = new TPCArrayId(tpcDeviceId, getInternalName(), getDisplayName());
        		
        return tpcComponentId;
    }
    
    
}
