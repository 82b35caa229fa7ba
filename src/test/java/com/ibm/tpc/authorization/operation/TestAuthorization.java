package com.ibm.tpc.authorization.operation;

import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;

/** Operations guarded by @Authorize; the aspect's pointcut names this type for tests. */
public class TestAuthorization {

    /**
     * Operators hold READ_ONLY, so only the licence check refuses this.
     */
    @Authorize(functionGroups = FunctionGroup.READ_ONLY)
    public String listVolumes() {
        return "volumes";
    }

    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    public void changeSettings() {
    }

    /**
     * Licensed for the Advance Edition alone.
     */
    @Authorize(functionGroups = FunctionGroup.OPTIMIZATION_ANALYSIS)
    public void analyze() {
    }
}
