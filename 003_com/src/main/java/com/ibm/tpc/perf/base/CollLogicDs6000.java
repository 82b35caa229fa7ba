/*
 * Reuses the DS8000 collection logic unchanged except for the expected component counts, which
 * come from a fixed table built once when the class loads and returned by the
 * getExpectedNumberOfComponents override.
 */
package com.ibm.tpc.perf.base;

import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.counter.ICounterDataService;

/**
 * Collection Logic for DS6000 subsystems.
 */
public class CollLogicDs6000 extends CollLogicDs8000 implements IConfCorrelator,PmConstants
{
    /**
     * Indexed by component type number, so type 12 reads slot 12; it has 24 slots, and any type
     * left unassigned below expects zero components.
     */
    private static final int[] EXP_COMPS = new int[24];
    private static final int MAX_EXP_SUBSYSTEM = 1;
    private static final int MAX_EXP_SUBSYS_PORT = 64;
    private static final int MAX_EXP_CONTROLLER = 2;
    private static final int MAX_EXP_HOSTCONN = 128;
    private static final int MAX_EXP_STOR_POOL = 32;
    private static final int MAX_EXP_DA = 8;
    private static final int MAX_EXP_DS_RANK = 80;
    private static final int MAX_EXP_ARRAY = 80;
    private static final int MAX_EXP_VOL = 2048;

    // Expected number of components, indexed by component type
    static {
        // Zeroes every slot first, so only the types assigned below carry a nonzero limit.
        for (int i=0; i<EXP_COMPS.length; i++) EXP_COMPS[i] = 0;
        EXP_COMPS[1] = MAX_EXP_SUBSYSTEM;
        EXP_COMPS[2] = MAX_EXP_SUBSYS_PORT;
        EXP_COMPS[3] = MAX_EXP_CONTROLLER;
        EXP_COMPS[4] = MAX_EXP_HOSTCONN;
        EXP_COMPS[7] = MAX_EXP_STOR_POOL;
        EXP_COMPS[8] = MAX_EXP_DA;
        EXP_COMPS[9] = MAX_EXP_DS_RANK;
        EXP_COMPS[10] = MAX_EXP_ARRAY;
        EXP_COMPS[12] = MAX_EXP_VOL;
    }
    
    public CollLogicDs6000(CollectorThread ctMain, ThresholdProcessor tpChecker,
            ICounterDataService cdsObj)
    {
        super(ctMain, tpChecker, cdsObj);
    }

    @Override
    protected int[] getExpectedNumberOfComponents() {
        // Returns the shared static array itself, so a write by any caller changes the counts seen
        // by every instance.
        return EXP_COMPS;
    }


}
