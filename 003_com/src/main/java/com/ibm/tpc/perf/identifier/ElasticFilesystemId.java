package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCFilesystemId;

/**
 * Component id for a component of type 29, mapped to a TPCFilesystemId.
 */
public class ElasticFilesystemId extends ComponentId {

    private static final long serialVersionUID = 6297679237777794729L;

    /**
     * Constructs a new object based on the specified parameter values.
     * <p>
     * Note that for performance reasons, this constructor does not
     * create deep clones of the specified parameters. Numeric types
     * are cloned automatically.
     * 
     * @param did             The parent device of this component.
     * @param iCompKey        The key of the component within the device.
     * @param strResourceName The internal name of the component.
     * @param strCompName     The name of the component within the device.
     */
    public ElasticFilesystemId(DeviceId did, int iCompKey, String strResourceName, String strCompName) {
        super(did, (short) 29, iCompKey, strResourceName, strCompName);
    }

    /**
     * Returns the Tpc-Common Id representing this component.
     * 
     * @return The Tpc-Common Id.
     */
    public TPCComponentId getTPCComponentId() {
        TPCFilesystemId tpcComponentId = null;
        // The result holds whatever the parent's getTPCDeviceId returns; the base DeviceId returns
        // null there.
        TPCDeviceId tpcDeviceId = getDeviceId().getTPCDeviceId();
        tpcComponentId = new TPCFilesystemId(tpcDeviceId, getInternalName(), getDisplayName());
        return tpcComponentId;
    }

}
