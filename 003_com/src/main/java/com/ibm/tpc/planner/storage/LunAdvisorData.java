/*
 * Holds an optional space limit, with null meaning unset. getSpaceLimit throws until setSpaceLimit
 * stores a value, and clearSpaceLimit returns it to unset.
 */
package com.ibm.tpc.planner.storage;

public class LunAdvisorData
{
    private Long spaceLimit = null;
    
    public long getSpaceLimit()
    {
        if(!hasSpaceLimit())
            throw new IllegalStateException("Space limit has not been set");
        
        return spaceLimit.longValue();
    }
    
    public boolean hasSpaceLimit()
    {
        return spaceLimit != null;
    }
    
    public void setSpaceLimit(long spaceLimit)
    {
        // -1 is the smallest accepted value; -2, for example, throws and leaves the current limit
        // unchanged.
        if(spaceLimit < -1L)
            throw new IllegalArgumentException(
                "The specified space limit (" + spaceLimit + ") is invalid."
            );
        
        this.spaceLimit = Long.valueOf(spaceLimit);
    }
    
    public void clearSpaceLimit()
    {
        spaceLimit = null;
    }
}
