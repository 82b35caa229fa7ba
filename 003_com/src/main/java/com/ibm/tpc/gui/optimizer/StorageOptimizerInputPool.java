package com.ibm.tpc.gui.optimizer;

import java.io.Serializable;

/**
 * Storage Optimizer Input Pool Item allows persisting Subsystem IOGroup,Pool Pairs
 */
public class StorageOptimizerInputPool implements Serializable, Cloneable, Comparable {

    /**
     * Boxed ids set from ints in the constructor; hashCode and equals unbox them, so setting
     * either to null makes them throw.
     */
    private Integer poolId;
    private Integer ioGroupId;

    public StorageOptimizerInputPool(int poolId, int ioGroupId){
        setPoolId(new Integer(poolId));
        setIoGroupId(new Integer(ioGroupId));
    }
    
    /**
     * returns IO Group
     * @return id
     */
    public Integer getIoGroupId() {
        return ioGroupId;
    }
    
    /**
     * set IO Group
     * @param ioGroupId
     */
    public void setIoGroupId(Integer ioGroupId) {
        this.ioGroupId = ioGroupId;
    }
    
    /**
     * returns pool
     * @return pool
     */
    public Integer getPoolId() {
        return poolId;
    }
    
    /**
     * set pool 
     * @param poolId
     */
    public void setPoolId(Integer poolId) {
        this.poolId = poolId;
    }
    
    /**
     * hashCode definition for this object
     * @see java.lang.Object#hashCode()
     */
    public int hashCode(){
        int hash = 12;
        // Adds the two ids, so swapped pairs such as (3,5) and (5,3) share the hash 20, yet equals
        // still tells them apart.
        hash = hash + poolId.intValue();
        hash = hash + ioGroupId.intValue();
        return hash;
    }
    
    /**
     * equals definition for this object
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        if(this == o)
            return true;
        
        if(o == null || !(o instanceof StorageOptimizerInputPool))
            return false;

        StorageOptimizerInputPool o2 = (StorageOptimizerInputPool) o;
        
        if(this.poolId.equals(o2.poolId) && this.ioGroupId.equals(o2.ioGroupId) )
            return true;
        else 
            return false;
    }
    
    /**
     * compareTo definition for this object: orders by pool, then by IO Group
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o) {
       // Orders by pool id, then by IO group id, consistent with equals.
       if(this.equals(o))
           return 0;
       StorageOptimizerInputPool o2 = (StorageOptimizerInputPool) o;
       int c = this.poolId.compareTo(o2.poolId);
       if(c != 0)
           return c;
       else
           return this.ioGroupId.compareTo(o2.ioGroupId);
    }
}
