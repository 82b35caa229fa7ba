package com.ibm.tpc.planner.recommend;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * This class lists the possible parameter types that can be associated with
 * storage plan step parameters.
 * 
 */
public enum StoragePlanStepParamType implements IStoragePlanStepParamType
{
    /**
     * IDs are grouped in hundreds: 0s for servers, 100s for subsystems, 200s for virtualizers and
     * 400s for pool and volume change details. IDs must stay unique or a lookup returns the wrong
     * constant.
     */
    SERVER_ID( 0 ), // Parameter refers to a server ID
    SERVER_PORT_ID( 1 ), // Parameter refers to a server port ID
    SUBSYSTEM_ID( 100 ), // Parameter refers to a subsystem ID
    SUBSYSTEM_PORT_ID( 101 ), // Parameter refers to a subsystem port ID
    SUBSYSTEM_VOLUME_ID( 102 ), // Parameter refers to a subsystem volume ID
    VIRTLZR_ID( 200 ), // Parameter refers to a virtualizer ID
    VIRTLZR_NODE_ID( 201 ), // Parameter refers to a virtualizer node ID
    VIRTLZR_PORT_ID( 202 ), // Parameter refers to a virtualizer port ID
    VIRTLZR_CODE_VERSION( 203 ), // Parameter refers to a virtualizer code version
    SUBSYSTEM_SOURCE_POOL_ID( 400 ), // Parameter refers to a subsystem source pool ID
    SUBSYSTEM_TARGET_POOL_ID( 401 ), // Parameter refers to a subsystem target pool ID
    SUBSYSTEM_COPY_SOURCE_POOL_ID( 402 ), // Parameter refers to a subsystem copy source pool ID
    SUBSYSTEM_COPY_TARGET_POOL_ID( 403 ), // Parameter refers to a subsystem copy target pool ID
    SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS( 404 ), // Parameter refers to a subsystem copy handling instructions string
    SUBSYSTEM_SYNC_RATE( 405 ), // Parameter refers to a subsystem sync rate
    SUBSYSTEM_VOLUME_CURRENT_RESPONSE_TIME( 406 ), // Parameter refers to a subsystem volume's current response time
    SUBSYSTEM_VOLUME_PREDICTED_RESPONSE_TIME( 407 ), // Parameter refers to a subsystem volume's predicted response time
    SUBSYSTEM_REASON( 408 ), // Parameter refers to a string message for exceptional conditions on a subsystem
    SUBSYSTEM_VOLUME_IS_PRIMARY( 409 ), // Parameter refers to a subsystem volume is primary flag
    SUBSYSTEM_SOURCE_TIER_LEVEL( 410 ), // Parameter refers to a subsystem source pool tier level
    SUBSYSTEM_TARGET_TIER_LEVEL( 411 ), // Parameter refers to a subsystem target pool tier level
    SUBSYSTEM_COPY_SOURCE_TIER_LEVEL( 412 ), // Parameter refers to a subsystem copy source pool tier level
    SUBSYSTEM_COPY_TARGET_TIER_LEVEL( 413 ), // Parameter refers to a subsystem copy target pool tier level
    SUBSYSTEM_RECLAMATION_REASON( 414 ), // Parameter refers to a string message with the reason a subsystem volume was recommended for pool change
    SUBSYSTEM_TIME_OF_LAST_IO( 415 ); // Parameter refers to the time of the subsystem volume's last I/O

    private int id; // The ID of this enum.
    /**
     * Maps each int ID to its constant so stored IDs can be turned back into types.
     */
    private static final Map<Integer, StoragePlanStepParamType> lookup = new HashMap<Integer, StoragePlanStepParamType>();

    /**
     * Runs once when the class loads and registers every constant by its ID.
     */
    static
    {
        for ( StoragePlanStepParamType o : EnumSet
                .allOf(StoragePlanStepParamType.class) )
        {
            lookup.put(o.getId(), o);
        }
    }

    /**
     * StoragePlanStepParamType constructor.
     * 
     * @param id
     *            The ID of the enum.
     */
    private StoragePlanStepParamType( int id )
    {
        this.id = id;
    }

    /**
     * Returns the StoragePlanStepParamType enum for the given ID.
     * 
     * @param id
     *            The ID of the StoragePlanStepParamType enum to return.
     * @return The StoragePlanStepParamType with the given ID.
     * @throws IllegalArgumentException
     *             if a StoragePlanStepParamType with the given ID could not be
     *             found.
     */
    public static StoragePlanStepParamType getStoragePlanStepParamType( int id )
    {
        // The int is boxed to an Integer key. A value between groups, such as 150, finds nothing.
        StoragePlanStepParamType e = lookup.get(id);

        // An unknown ID throws IllegalArgumentException, so callers never get a null type.
        if ( e == null )
        {
            throw new IllegalArgumentException();
        }

        return e;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.planner.recommend.IStoragePlanStepParamType#getId()
     */
    public int getId()
    {
        return id;
    }
}
