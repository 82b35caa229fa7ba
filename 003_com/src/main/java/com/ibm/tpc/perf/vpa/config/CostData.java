package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.advimpl.WorkloadPerfUtil;

/**
 * Container for cost information associated with a particular ConfigNode.
 */
public interface CostData
{
    /**
     * Sum of the costs of the allocations made so far on this node.
     */
    public abstract double getCurrentCost();
    
    /**
     * Space allocated so far, in the same units as the volume size, which is in MB.
     */
    public abstract long getCurrentAlloc();
    
    public abstract double getNominalCost();
    
    /**
     * Persistent base cost, kept between 0 and 100.
     */
    public abstract int getBaseCost();
    
    public abstract void setBaseCost( final int sBaseCost );
    
    /**
     * Base cost plus current cost, rounded to an int.
     */
    public abstract int getUtilization(); 
    
    public abstract int getNumberOfSamples();
    
    public abstract boolean isUtilizationSignificant();
    
    /**
     * Updates the current costs and allocation for the allocation of the given volume.
     */
    public abstract void updateForAllocation( final Volume v );
    
    /**
     * Undoes the cost and space of a volume allocated earlier.
     */
    public abstract void updateForDeallocation( final Volume v );
    
    /**
     * Returns the highest total cost that the allocation of a new volume
     * would produce across the visited nodes.
     */
    public abstract double measureAllocation( final Volume v );
    
    /**
     * Throws IllegalStateException when hasWorkload() is false.
     */
    public abstract WorkloadPerfUtil getWorkload();

    public abstract boolean hasWorkload();
}
