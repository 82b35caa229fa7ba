package com.ibm.tpc.planner.storage;

import com.ibm.tpc.perf.vpa.advimpl.WorkloadPerfUtil;
import com.ibm.tpc.perf.vpa.config.ExtentPool;
import com.ibm.tpc.perf.vpa.config.Rank;
import com.ibm.tpc.perf.vpa.config.Resource;
import com.ibm.tpc.perf.vpa.data.HostAssignmentException;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException;
import com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException;

import java.util.Collection;

/**
 * This interface defines configuration system user-interface functionality.
 */
public interface ConfigMapper
{
    /**
     * Start processing of the tree from its root.
     * 
     * @param t The traversal to run over the tree.
     */
    public void traverseGraph(ConfigGraph.Traversal t);

    /**
     * Get all ranks in the configuration.
     * 
     * @return The array of ranks
     */
    public Rank[] getTargetRanks();

    /**
     * Set the profile object used to predict performance impact.
     * 
     * @param wpuLoad The profile configuration object.
     */
    public void setWorkloadProfile(WorkloadPerfUtil wpuLoad);

    /**
     * Accept the allotted lun allocation and transitions to another state.
     */
    public void acceptAllottedLuns();

    /**
     * Rejects the allotted lun allocation and transitions to another state. Just cancels all the
     * assignments.
     */
    public void rejectAllottedLuns();

    /**
     * Checks the initial conditions for the operation.
     * 
     * @param lSize The volume size.
     * @param lMinSize The current minimum possible size.
     * @param lMaxSize The current maximum possible size.
     * @param bSpace Flag set if size checking against incoming parms is requested.
     * @param bHost Flag set if host checking against incoming parms is requested.
     * 
     * @exception InsufficientSpaceException The desired size (lSize) requested would not fit in any
     * of the available extent pools.
     * @exception MinSizeTooLargeException The minimum size desired by the client is too large.
     * @exception MaxSizeTooSmallException The maximum size desired by the client is too small.
     */
    public void entryCheck(long lSize, long lMinSize, long lMaxSize, boolean bSpace, 
    boolean bHost)
    throws
    InsufficientSpaceException, MinSizeTooLargeException, MaxSizeTooSmallException,
    HostAssignmentException;

    /**
     * Prunes any AdvisorNode that are a children of some given collection's AdvisorNode
     * 
     * @param colCandidates A collection of AdvisorNode
     */
    public void pruneExclusively(Collection colCandidates);

    /**
     * Releases a single child (volume) from pruning by un-pruning it's parent.
     */
    public void releaseFromPruning(Resource res);

    /**
     * Marks any Resource, along with all children, for pruning.
     */
    public void markForPruning(Resource res);

    /**
     * Returns the <code>Resource</code> associated with the given <code>AdvisorNode</code>.
     * The <code>Resource</code> is found within the tree, not sought from the database.
     * @param ane an AdvisorNode for comparision
     * @return The resource found in the tree. If the resource isnt found, it will return null. 
     */
    public Resource findResource(AdvisorNode ane);

    /**
     * @return All the allocated resources in traversal order.
     */
    public Resource[] findAllocatedResources();

    //
    // Calculated Resource Data
    //
    /** Calculate and set the unique-per-tree id for each ConfigNode in the generated tree. */
    public void setUniqueIds();	

    /** Logs the nodes of the tree for debugging. */
    public void logTreeInformation(long lMin, long lMax, boolean perfData);
    /**
     * Find all the pools in the configuration.
     * 
     * @return The array of pools
     */
    public ExtentPool[] getTargetPools();
}
