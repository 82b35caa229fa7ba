package com.ibm.tpc.planner.recommend;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for a set of storage plan step parameters of the same type.
 * 
 */
public class StoragePlanStepParamTypeSet implements IStoragePlanStepParamType
{
    /**
     * Only parameters whose getId equals this ID can be added.
     */
    private int id; // The ID associated with this set (the ID of the constituent parameters).
    private List<StoragePlanStepParamType> params; // The parameters in this set.

    /**
     * StoragePlanStepParamTypeSet constructor.
     * 
     * @param type
     *            The type associated with the parameters in this set.
     */
    StoragePlanStepParamTypeSet( StoragePlanStepParamType type )
    {
        // The type given here only sets the ID. It is not added to params.
        this.id = type.getId();
        this.params = new ArrayList<StoragePlanStepParamType>();
    }

    /**
     * Adds the given parameter to this set.
     * 
     * @param param
     *            Parameter to add to this set.
     * @throws IllegalArgumentException
     *             if the parameter is not the same type as the parameters in
     *             this set.
     */
    public void addParam( StoragePlanStepParamType param )
    {
        // Rejects a parameter of another type with IllegalArgumentException, so every entry shares
        // one ID.
        if ( id == param.getId() )
        {
            params.add(param);
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.planner.recommend.IStoragePlanStepParamType#getId()
     */
    public int getId()
    {
        return id;
    }

    /**
     * Returns a string representation of this StoragePlanStepParamType.
     * 
     * @return A string that identifies this StoragePlanStepParamType.
     */
    public String toString()
    {
        String type = "unknown";
        int count = 0;

        // An empty set prints type unknown and count 0.
        if ( (params != null) && !params.isEmpty() )
        {
            // The type name comes from the first entry, since all entries share the same type.
            type = params.get(0).toString();
            count = params.size();
        }

        return " StoragePlanStepParamTypeSet: " + "type = " + type + ", " + "count = " + count;
    }
}
