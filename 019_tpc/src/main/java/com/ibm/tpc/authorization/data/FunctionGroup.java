package com.ibm.tpc.authorization.data;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes a function group, which may be necessary to perform a specific operation.
 */

public enum FunctionGroup {
    NONE(0, "None"),
    TPC_ADMIN(1, "TPC Administration"), 
    OPTIMIZATION_EXECUTION(2, "Optimization execution"),
    OPTIMIZATION_ANALYSIS(3, "Optimization analysis"),
    PROVISIONING_ADVANCED(4, "Provisioning advanced"),
    PROVISIONING_BASIC(5, "Provisioning basic"),
    READ_ONLY(6, "Read-only access");

    private int id;
    private String name = null;

    private FunctionGroup(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Looks up a function group by its id; unknown ids give NONE.
     */
    public static FunctionGroup getFunctionGroup(int id) {
        // Ids are keys built from every constant, so each id must stay unique or a later constant
        // hides an earlier one.
        FunctionGroup functionGroup = lookup.get(id);

        // Unknown ids fall back to NONE instead of null, so callers never get null back.
        return functionGroup != null ? functionGroup : NONE;
    }

    /**
     * Declared after the constants, so it is filled once the enum constants exist;
     * getFunctionGroup must not run during constant construction.
     */
    private static final Map<Integer, FunctionGroup> lookup = new HashMap<Integer, FunctionGroup>();

    static {
        for (FunctionGroup t : EnumSet.allOf(FunctionGroup.class)) {
            lookup.put(t.getId(), t);
        }
    }

}
