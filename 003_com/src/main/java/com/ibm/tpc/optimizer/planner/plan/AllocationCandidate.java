package com.ibm.tpc.optimizer.planner.plan;

import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.optimizer.planner.PlannerPool;

import java.util.List;

/**
 * A pool in which a new volume of the given size can be allocated, with the what-if statistics of
 * the pool and its storage controller after the allocation.
 */
public class AllocationCandidate extends MirageCandidate
{
  private long allocSize;

  public AllocationCandidate(PlannerPool targetPool, long allocSize, double confidence, EntityStats targetWhatifStatsDB, EntityStats targetWhatifStatsDBSc, List unassignedVolList)
  {
    // The first argument and the two before the list are null; only the target pool, its what-if
    // statistics and the unassigned volumes are set.
    super(null, targetPool, confidence, targetWhatifStatsDB, targetWhatifStatsDBSc, null, null, unassignedVolList);
    this.allocSize = allocSize;
  }

  public long getAllocSize()
  {
    return allocSize;
  }
}
