package com.ibm.tpc.planner.recommend;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * This class lists the possible types of storage plans.
 * 
 */
public enum StoragePlanType
{
    STORAGE_OPTIMIZER(( short ) 1), // The recommendation is a storage optimizer plan.
    /**
     * IDs start at 1, so 0 has no plan type.
     */
    STORAGE_MIGRATION_TO_VIRTUALIZER(( short ) 2); // The recommendation is a storage migration plan to an SVC.

    private short id; // The ID of this enum.
    private static final Map<Short, StoragePlanType> lookup = new HashMap<Short, StoragePlanType>();

    /**
     * Registers both constants by ID so getStoragePlanType can map stored values back.
     */
    static
    {
        for ( StoragePlanType o : EnumSet.allOf(StoragePlanType.class) )
        {
            lookup.put(o.getId(), o);
        }
    }

    /**
     * StoragePlanType constructor.
     * 
     * @param id
     *            The ID of the enum.
     */
    private StoragePlanType( short id )
    {
        this.id = id;
    }

    /**
     * Returns the StoragePlanType enum for the given ID.
     * 
     * @param id
     *            The ID of the StoragePlanType enum to return.
     * @return The StoragePlanType with the given ID.
     * @throws IllegalArgumentException
     *             if a StoragePlanType with the given ID could not be found.
     */
    public static StoragePlanType getStoragePlanType( short id )
    {
        StoragePlanType e = lookup.get(id);

        // Any ID other than 1 or 2 throws IllegalArgumentException.
        if ( e == null )
        {
            throw new IllegalArgumentException();
        }

        return e;
    }

    /**
     * Returns the ID of this StoragePlanType.
     * 
     * @return The ID of this StoragePlanType.
     */
    public short getId()
    {
        return id;
    }
}
