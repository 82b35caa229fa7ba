/*
 * Maps each License to the set of FunctionGroups it enables: TPCAE enables every group, and every
 * other license enables all but the two optimization groups and advanced provisioning. Callers use
 * getFunctionsForLicense; toString and main print both sets.
 */
package com.ibm.tpc.authorization.data;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Defines the mapping of FunctionGroups to licenses.
 */
public class LicenseToFunctionGroup {

    /**
     * A null license makes the switch throw NullPointerException; the default branch throws only
     * for a constant not listed here.
     */
    public Set<FunctionGroup> getFunctionsForLicense(License lic) throws InvalidConfigurationException {
        switch(lic){

        case BASIC_EDITION:
        case DEVICE:
        case FABRIC:
        case DATA:
        case DISK:
        case MRE:
        case TPCEE:
        case TPC:
            return getTPCFunctions();
        case TPCAE:
            return getTPCAEFunctions();
            default:
                throw new InvalidConfigurationException("Invalid license");
        }

    }

    public Set<FunctionGroup> getTPCAEFunctions() {
        EnumSet<FunctionGroup> functions = EnumSet.allOf(FunctionGroup.class);

        // Each call builds a fresh set and wraps it read-only, so callers cannot change it.
        return Collections.unmodifiableSet(functions);

    }

    public Set<FunctionGroup> getTPCFunctions() {
        EnumSet<FunctionGroup> functions = EnumSet.allOf(FunctionGroup.class);

        // Removing from the full set leaves NONE, TPC_ADMIN, PROVISIONING_BASIC and READ_ONLY.
        functions.remove(FunctionGroup.OPTIMIZATION_ANALYSIS);
        functions.remove(FunctionGroup.OPTIMIZATION_EXECUTION);
        functions.remove(FunctionGroup.PROVISIONING_ADVANCED);

        return Collections.unmodifiableSet(functions);

    }

    @Override
    public String toString() {

        StringBuffer sb = new StringBuffer();

        sb.append("\nTPC Edition Functions\n");
        sb.append("=================================================\n");

        // EnumSet iterates in declaration order, so groups print in enum order.
        for (FunctionGroup currFG : getTPCFunctions()) {
            sb.append(currFG);
            sb.append("\n");
        }

        sb.append("\nTPC Advance Edition Functions\n");
        sb.append("=================================================\n");

        for (FunctionGroup currFG : getTPCAEFunctions()) {
            sb.append(currFG);
            sb.append("\n");
        }

        return sb.toString();
    }

    public static void main(String[] args) {
        LicenseToFunctionGroup ftfg = new LicenseToFunctionGroup();
        System.out.println(ftfg);
    }

}
