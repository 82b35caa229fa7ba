package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceAdapterId;
import com.ibm.tpc.common.identifier.TPCDeviceId;

/**
 * The ComponentId used for a device adapter.
 *
 */
public class DeviceAdapterId extends ComponentId
{
	private static final long serialVersionUID = 3523149352436931267L;

    /**
     * Constructs the device adapter object using the information about a
     * device.
     *
     */
    public DeviceAdapterId (DeviceId did, int iCompKey, String strResourceName, String strCompName)
    {
    	// The number 8 is the component type code for device adapters.
    	super(did, (short) 8, iCompKey, strResourceName, strCompName);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.identifier.ComponentId#getTPCComponentId()
     */
    public TPCComponentId getTPCComponentId()
    {
        TPCDeviceAdapterId tpcComponentId = null;
        // Without a subclass override of getTPCDeviceId the device part is null.
        TPCDeviceId tpcDeviceId = getDeviceId().getTPCDeviceId();
        
        tpcComponentId = new TPCDeviceAdapterId(tpcDeviceId, getInternalName(), getDisplayName());
        
        return tpcComponentId;
    }

}
