package com.ibm.tpc.gui.perf.common;

import com.ibm.tpc.common.identifier.TPCDeviceId;

/**
 * A device id whose string form is its display name, so it can be placed straight into lists and
 * combo boxes.
 */
public class PMDeviceId extends TPCDeviceId {
    
    
    /**
     * Instantiates a new device id.
     *
     * @param strInternalId the internal device name
     * @param strExternalId the display name
     */
    public PMDeviceId(String strInternalId, String strExternalId) {
        super(strInternalId, strExternalId);
    }
    
    /**
     * Returns the display name.
     */
    public String toString() {
        return getDisplayName();
    }    
}
