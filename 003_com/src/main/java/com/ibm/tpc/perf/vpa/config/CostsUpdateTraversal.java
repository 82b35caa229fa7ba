/*
 * Applies one volume's allocation (fAlloc true) or deallocation to each node's running totals,
 * adding the resource's computed cost and adding or subtracting the volume size.
 */
package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.planner.storage.ConfigGraph;

class CostsUpdateTraversal extends ConfigGraph.ParentTraversal
{
    final Volume v;
    final boolean fAlloc;
    
    CostsUpdateTraversal( final Volume v, final boolean fAlloc )
    {
        this.v = v;
        this.fAlloc = fAlloc;
    }
        
    protected void leave( ConfigNode cn )
    {
        final CostDataNode acd = (CostDataNode)cn.getCostData();
        final double resourceCost = cn.hasResource() && acd.getNominalCost() != 0.0 ?
            cn.getResource().computeCost( v, fAlloc ) : 0.0;
        // Deallocation subtracts the size: a 500 MB volume on a node holding 300 MB gives −200, so
        // setCurrentAlloc throws.
        final long resourceAlloc = fAlloc ? v.getVolumeSizeMb() : -1L * v.getVolumeSizeMb();
        acd.setCurrentCost( acd.getCurrentCost() + resourceCost );
        acd.setCurrentAlloc( acd.getCurrentAlloc() + resourceAlloc );
    }
}
