package com.ibm.tpc.planner.recommend;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * This class lists the possible execution statuses for a prediction using a
 * storage plan step.
 * 
 */
public enum StoragePlanStepPredictExecStatus
{
    /**
     * IDs rise with severity from OK at 0 to ERROR at 2, and each must stay unique for the lookup.
     */
    ERROR(( short ) 2), // The step results in an error condition when predict is
    // run.
    WARNING(( short ) 1), // The step results in an warning condition when predict
    // is run.
    OK(( short ) 0); // The step results in a success condition when predict is
    // run.

    private short id; // The ID of this enum.
    /**
     * Maps each short ID to its constant; filled once when the class loads.
     */
    private static final Map<Short, StoragePlanStepPredictExecStatus> lookup = new HashMap<Short, StoragePlanStepPredictExecStatus>();

    static
    {
        for ( StoragePlanStepPredictExecStatus o : EnumSet
                .allOf(StoragePlanStepPredictExecStatus.class) )
        {
            lookup.put(o.getId(), o);
        }
    }

    /**
     * StoragePlanStepPredictExecStatus constructor.
     * 
     * @param id
     *            The ID of the enum.
     */
    private StoragePlanStepPredictExecStatus( short id )
    {
        this.id = id;
    }

    /**
     * Returns the StoragePlanStepPredictExecStatus enum for the given ID.
     * 
     * @param id
     *            The ID of the StoragePlanStepPredictExecStatus enum to return.
     * @return The StoragePlanStepPredictExecStatus with the given ID.
     * @throws IllegalArgumentException
     *             if a StoragePlanStepPredictExecStatus with the given ID could
     *             not be found.
     */
    public static StoragePlanStepPredictExecStatus getStoragePlanStepPredictExecStatus( short id )
    {
        StoragePlanStepPredictExecStatus e = lookup.get(id);

        // An ID with no constant throws IllegalArgumentException instead of returning null.
        if ( e == null )
        {
            throw new IllegalArgumentException();
        }

        return e;
    }

    /**
     * Returns the ID of this StoragePlanStepPredictExecStatus.
     * 
     * @return The ID of this StoragePlanStepPredictExecStatus.
     */
    public short getId()
    {
        return id;
    }
}
