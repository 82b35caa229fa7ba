package com.ibm.tpc.planner.storage;

import com.ibm.tpc.perf.vpa.advimpl.WorkloadPerfUtil;
import com.ibm.tpc.perf.vpa.config.ExtentPool;
import com.ibm.tpc.perf.vpa.config.Rank;
import com.ibm.tpc.perf.vpa.config.Resource;

import java.util.Collection;

/**
 * Forwards every operation to a single ConfigGraph that each mapper owns and creates when the
 * mapper is built.
 */
public abstract class BaseConfigMapper
    implements ConfigMapper
{
    private final ConfigGraph cfgGraph = new ConfigGraph();
    
    protected ConfigGraph getConfigGraph()
    {
        return cfgGraph;
    }
    
    /**
     * Traverse configuration graph.
     * @param t Implementation of traversal interface.
     */
    public void traverseGraph(ConfigGraph.Traversal t)
    {
        getConfigGraph().traverseGraph(t);
    }
    
    /**
     * Return ranks as targets.
     * @return Returns array of ranks.
     */
    public Rank[] getTargetRanks()
    {
        return getConfigGraph().getTargetRanks();
    }
    
    /**
     * Return pools as targets.
     * @return Returns array of pools.
     */
    public ExtentPool[] getTargetPools()
    {
        return getConfigGraph().getTargetPools();
    }

    /** 
     * Apply workload profile.
     * @param wpu Workload Profile
     */
    public void setWorkloadProfile(WorkloadPerfUtil wpu)
    {
        getConfigGraph().updateNominalCost(wpu);
    }

    /**
     * Sets a unique id to each node.
     */
    public void setUniqueIds()
    {
        getConfigGraph().setUniqueIds();
    }
    
    /**
     * Adjust costs to account for alloted but not yet realized usage.
     */
    public void acceptAllottedLuns()
    {
        // Passing true adds the cost of allotted LUNs that are not yet realized to the graph.
        getConfigGraph().processAdvice(true);
    }
    
    /**
     * Remove costs associated with alloted usage to yield costs as previously determined.
     */
    public void rejectAllottedLuns()
    {
        // Passing false removes those allotted costs, giving the costs that were in place before.
        getConfigGraph().processAdvice(false);
    }

    /**
     * Prune graph to accept only the specified resources.  All other resources are pruned.
     * @param colCandidates Collection containing all Resource objects of interest.
     */
    public void pruneExclusively(Collection colCandidates)
    {
        // Every resource not in the collection is pruned.
        getConfigGraph().pruneExclusively(colCandidates);
    }

    /**
     * Marks the specified Resource for pruning.
     * @param r The Resource to mark.
     */
    public void markForPruning(Resource r)
    {
        // The resource's config node is what gets marked, so r must not be null.
        getConfigGraph().markForPruning(r.getConfigNode());
    }
    
    /**
     * Releases the specified Resource from pruning.
     * @param r The Resource to release.
     */
    public void releaseFromPruning(Resource r)
    {
        // Undoes markForPruning for the same resource's config node.
        getConfigGraph().releaseFromPruning(r.getConfigNode());
    }

    /**
     * Log information about each node in tree.
     * @param lMin The target minimum ratio of allocated to free space.
     * @param lMax The target maximum ratio.
     * @param perfData Whether performance data is included.
     */
    public void logTreeInformation(long lMin, long lMax, boolean perfData)
    {
        getConfigGraph().logTreeInformation(lMin, lMax, perfData);
    }

    /**
     * Get resource from graph that corresponds to specified advisor node; return NULL if not present.
     * @param aneObj The ID-fulfilled node representing the to-be-discovered resource.
     * @return The corresponding Resource, NULL if there is no corresponding resource.
     */
    public Resource findResource(AdvisorNode aneObj)
    {
        // Returns null when no resource in the graph matches the node's ids.
        return getConfigGraph().findResourceInTree(aneObj);
    }

    /**
     * Gets all allocated resources.
     * @return The array of allocated resources.
     */
    public Resource[] findAllocatedResources()
    {
        return getConfigGraph().findAllocatedResources();
    }

}
