package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.advimpl.WorkloadPerfUtil;

/**
 * Interface to the full set/access functionality of a CostData implementation.
 */
public interface CostDataNode extends CostData
{
    /**
     * Optional method, can be useful while recursively allocating.
     */
    public abstract void clearCurrentAllocationCosts();
    
    /**
     * Optional method, can be useful while computing the final allocation.
     */
    public abstract void applyCurrentAllocationCosts();
    
    /**
     * Stores the workload and recomputes the nominal cost from the resource.
     */
    public abstract void updateNominalCost( final WorkloadPerfUtil wpuLoad );
    
    /**
     * Throws IllegalArgumentException on negative values.
     */
    public abstract void setCurrentCost( final double dCurrCost0 );
    
    /**
     * Sets the cumulative space allocation on this node.
     */
    public abstract void setCurrentAlloc( final long lCurrAlloc0 );
}
