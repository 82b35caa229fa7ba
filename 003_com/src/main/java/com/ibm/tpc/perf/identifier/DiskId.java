package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCDiskId;

/**
 * The ComponentId used for a subsystem disk.
 *
 */
public class DiskId extends ComponentId
{
	private static final long serialVersionUID = -5746856880439983996L;


    /**
     * Constructs the DiskId object using the information about a device to
     * which this object belongs.
     *
     */
    public DiskId (DeviceId did, int iCompKey, String strResourceName, String strCompName)
    {
    	// The number 20 is the component type code for disks.
    	super(did, (short) 20, iCompKey, strResourceName, strCompName);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.identifier.ComponentId#getTPCComponentId()
     */
    public TPCComponentId getTPCComponentId()
    {
        TPCDiskId tpcComponentId = null;
        // The base getTPCDeviceId returns null unless a subclass of DeviceId overrides it.
        TPCDeviceId tpcDeviceId = getDeviceId().getTPCDeviceId();
        
        tpcComponentId = new TPCDiskId(tpcDeviceId, getInternalName(), getDisplayName());
        
        return tpcComponentId;
    }

}
