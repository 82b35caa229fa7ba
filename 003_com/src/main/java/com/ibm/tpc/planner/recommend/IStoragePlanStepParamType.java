package com.ibm.tpc.planner.recommend;

/**
 * Interface for storage plan step parameter types. Allows enums and plan
 * parameter type sets to be stored in the same collection.
 * 
 */
public interface IStoragePlanStepParamType
{
    /**
     * Returns the ID of this parameter type.
     * 
     * @return The ID of this paramter type.
     */
    public int getId();

}
