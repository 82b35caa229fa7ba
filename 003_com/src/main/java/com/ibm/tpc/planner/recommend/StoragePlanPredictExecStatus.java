package com.ibm.tpc.planner.recommend;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * This class lists the possible execution statuses for a prediction using the
 * resulting storage plan.
 * 
 */
public enum StoragePlanPredictExecStatus
{
    /**
     * IDs rise with severity: OK is 0, WARNING is 1 and ERROR is 2. They must stay unique or the
     * lookup keeps only the last one.
     */
    ERROR(( short ) 2), // The plan results in an error condition when predict is
    // run.
    WARNING(( short ) 1), // The plan results in an warning condition when
    // predict is run.
    OK(( short ) 0); // The plan results in a success condition when predict is
    // run.

    private short id; // The ID of this enum.
    /**
     * Maps each short ID back to its constant; filled once when the class loads.
     */
    private static final Map<Short, StoragePlanPredictExecStatus> lookup = new HashMap<Short, StoragePlanPredictExecStatus>();

    /**
     * Every constant goes into the lookup, so getStoragePlanPredictExecStatus finds any declared
     * ID.
     */
    static
    {
        for ( StoragePlanPredictExecStatus o : EnumSet
                .allOf(StoragePlanPredictExecStatus.class) )
        {
            lookup.put(o.getId(), o);
        }
    }

    /**
     * StoragePlanPredictExecStatus constructor.
     * 
     * @param id
     *            The ID of the enum.
     */
    private StoragePlanPredictExecStatus( short id )
    {
        this.id = id;
    }

    /**
     * Returns the StoragePlanPredictExecStatus enum for the given ID.
     * 
     * @param id
     *            The ID of the StoragePlanPredictExecStatus enum to return.
     * @return The StoragePlanPredictExecStatus with the given ID.
     * @throws IllegalArgumentException
     *             if a StoragePlanPredictExecStatus with the given ID could not
     *             be found.
     */
    public static StoragePlanPredictExecStatus getStoragePlanPredictExecStatus( short id )
    {
        StoragePlanPredictExecStatus e = lookup.get(id);

        // An ID with no constant, such as 3, throws IllegalArgumentException instead of returning
        // null.
        if ( e == null )
        {
            throw new IllegalArgumentException();
        }

        return e;
    }

    /**
     * Returns the ID of this StoragePlanPredictExecStatus.
     * 
     * @return The ID of this StoragePlanPredictExecStatus.
     */
    public short getId()
    {
        return id;
    }
}
