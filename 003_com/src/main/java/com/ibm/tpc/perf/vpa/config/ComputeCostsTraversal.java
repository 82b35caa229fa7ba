package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.planner.storage.ConfigGraph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Utility class for computing the cost of an allocation across an entire subgraph.
 * The resulting computed cost is the maximum value across all costs for all
 * visited nodes.
 */
public class ComputeCostsTraversal extends ConfigGraph.ParentTraversal
{
    /**
     * One total cost per visited node; getComputedCost() returns the largest.
     */
    private final Collection costs = new ArrayList();
    private final Volume v;
    private final boolean fAlloc;

    public ComputeCostsTraversal( final Volume v, final boolean fAlloc )
    {
        this.v = v;
        this.fAlloc = fAlloc;
    }

    /**
     * The per-node cost is base cost plus current cost plus the resource cost of this volume, or
     * plus 0 when there is no resource.
     */
    protected void enter( ConfigNode cn)
    {
        final double resourceCost = cn.hasResource() ? cn.getResource().computeCost( v, fAlloc ) : 0.0;
        final CostData acd = cn.getCostData();
        costs.add( new Double( acd.getBaseCost() + acd.getCurrentCost() + resourceCost ) );
    }

    /**
     * Collections.max throws NoSuchElementException if no node was visited.
     */
    public double getComputedCost()
    {
        return ((Double)Collections.max( costs )).doubleValue();
    }
}
