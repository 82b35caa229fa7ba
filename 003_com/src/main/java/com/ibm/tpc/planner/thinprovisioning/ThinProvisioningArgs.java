package com.ibm.tpc.planner.thinprovisioning;

import java.io.Serializable;

/**
 * The thin provisioning settings of a profile for one storage system type; each type's subclass
 * holds its own settings and checks them.
 */
public abstract class ThinProvisioningArgs implements Serializable {

    /**
     * A fixed uid keeps serialized settings readable while the class shape does not change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Checks the settings.
     * 
     * @return null when they are acceptable, else the text of what is wrong
     */
    public abstract String validate();
}
