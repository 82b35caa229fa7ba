package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.advimpl.WorkloadPerfUtil;

import java.io.Serializable;

/**
 * Container for cost information associated with a particular ConfigNode.
 */
public class CostDataImpl implements Serializable, CostData, CostDataNode
{
    /**
     * Node from which the cost traversals start.
     */
    private final ConfigNode cnAnchor;

    private double dCurrCost = 0.0;
    private long lCurrAlloc = 0;
    private double dNominalCost = 0.0;
    /**
     * Kept between 0 and 100 by setBaseCost, but applyCurrentAllocationCosts adds to it without
     * that check.
     */
    private int sBaseCost = 0;
    /** Number of performance samples. */
    private int cSamples = 0;
    
    private boolean bUtilizationIsSignificant = false;

    private WorkloadPerfUtil wpuLoad;
    
    public CostDataImpl( final ConfigNode cnAnchor )
    {
        this.cnAnchor = cnAnchor;
    }
    
    public double getCurrentCost()
    {
        return dCurrCost;
    }
    
    public long getCurrentAlloc()
    {
        return lCurrAlloc;
    }
    
    /**
     * Sets a cumulative cost total of all the allocations on this node.
     */
    public void setCurrentCost( final double dCurrCost0 )
    {
        if ( dCurrCost0 < 0.0 )
        {
            throw new IllegalArgumentException("The specified allocation cost (" + dCurrCost0 + ") is invalid." );
        }
        
        dCurrCost = dCurrCost0;
    }
    
    /**
     * Sets the cumulative space allocation on this node.
     */
    public void setCurrentAlloc( final long lCurrAlloc0 )
    {
        if ( lCurrAlloc0 < 0 )
        {
            throw new IllegalArgumentException("The specified allocation space (" + lCurrAlloc0 + ") is invalid." );
        }
        
        lCurrAlloc = lCurrAlloc0;
    }
    
    /**
     * @return The normalized absolute utilization capacity.
     */
    public double getNominalCost()
    {
        return dNominalCost;
    }
    
    public boolean hasWorkload()
    {
        return wpuLoad != null;
    }
    
    private void failUnlessHasWorkload()
    {
        if ( !hasWorkload() )
        {
            throw new IllegalStateException("No workload is associated with the cost data");
        }
    }

    public WorkloadPerfUtil getWorkload()
    {
        failUnlessHasWorkload();
        return wpuLoad;
    }
    
    /**
     * Updates the total computed capacity of the node based on the given
     * workload and configuration.  This should occur
     * whenever an individual node's workload changes.
     *
     * @param wpuLoad The workload placed on the node.
     */
    public void updateNominalCost( final WorkloadPerfUtil wpuLoad )
    {
        this.wpuLoad = wpuLoad;
        // The nominal cost stays 0 for nodes without a resource, which makes CostsUpdateTraversal
        // skip their resource cost.
        dNominalCost = cnAnchor.getResource() != null ? cnAnchor.getResource().computeNominalCost() : 0.0;
    }

    /**
     * Obtains the persistent base cost, typically seen on nodes where no work is actually placed.
     */
    public int getBaseCost()
    {
        return sBaseCost;
    }

    /**
     * Sets the persistent base cost, typically seen on nodes where no work is actually placed.
     */
    public void setBaseCost( final int sBaseCost )
    {
        if ( sBaseCost < 0 || sBaseCost > 100 )
        {
            throw new IllegalArgumentException("The specified base cost (" + sBaseCost + ") is invalid." );
        }
            
        this.sBaseCost = sBaseCost;
    }
    
    /**
     * Optional method, can be useful while recursively allocating.
     */
    public void clearCurrentAllocationCosts()
    {
        dCurrCost = 0.0;
    }
    
    /**
     * Optional method, can be useful while computing the final allocation.
     */
    public void applyCurrentAllocationCosts()
    {
        // The compound assignment casts to int and drops any fraction, e.g. 40 + 12.7 becomes 52.
        sBaseCost += dCurrCost;
        // Clears the current cost so the same cost is not counted twice after it has been moved
        // into the base cost.
        clearCurrentAllocationCosts();
    }
    
    public double measureAllocation( final Volume v )
    {
        // Computes costs with fAlloc set to true but changes no stored costs.
        final ComputeCostsTraversal t = new ComputeCostsTraversal( v, true );
        t.visit( cnAnchor );
        return t.getComputedCost();
    }
    
    public void updateForAllocation( final Volume v )
    {
        new CostsUpdateTraversal(v, true ).visit( cnAnchor );
    }
    
    public void updateForDeallocation( final Volume v )
    {
        new CostsUpdateTraversal(v, false ).visit( cnAnchor );
    }

	public int getUtilization()
	{
		// Adding .5 and casting rounds half up for non-negative values, e.g. 40 + 12.5 gives 53.
		return (int)(sBaseCost + dCurrCost + .5);
	}

	public int getNumberOfSamples()
	{
		return cSamples;
	}

	public void setNumberOfSamples(int cSamples)
	{
		// No range check is made here; setBase rejects negative values before calling this.
		this.cSamples = cSamples;
	}

	public boolean isUtilizationSignificant()
	{
		return bUtilizationIsSignificant;
	}

	public void setUtilSignificant(boolean isUtilizationSignficant)
	{
		bUtilizationIsSignificant = isUtilizationSignficant;
	}
}
