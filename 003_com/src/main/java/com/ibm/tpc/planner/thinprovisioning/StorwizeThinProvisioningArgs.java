package com.ibm.tpc.planner.thinprovisioning;

/**
 * This class maintains the thin-provisioning parameter values
 * for storage subsystem of type Storwize V7000
 */
public class StorwizeThinProvisioningArgs extends SVCThinProvisioningArgs {
	
    /**
     * Uses the SVC fields, accessors and validation unchanged, so the same rules apply to both
     * types.
     */
    public StorwizeThinProvisioningArgs(int rsize, int grainsize, boolean autoexpand, int warning ) {
        super(rsize, grainsize, autoexpand, warning);
    }
}
