/*
 * Describes one consolidation target, passing the pools, confidence, target what-if stats and
 * unassigned volumes through to MirageCandidate.
 */
package com.ibm.tpc.optimizer.planner.plan;

import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.optimizer.planner.PlannerPool;

import java.util.List;

/**
 * Candidate class for vol consolidation.
 */
public class ConsolidationCandidate extends MirageCandidate
{

  public ConsolidationCandidate(PlannerPool sourcePool, PlannerPool targetPool, double confidence, EntityStats targetWhatifStatsDB, EntityStats targetWhatifStatsDBSc, List unassignedVolList)
  {
    // Both target diff stats are passed as null, so their getters return null until set.
    super(sourcePool, targetPool, confidence, targetWhatifStatsDB, targetWhatifStatsDBSc, null, null, unassignedVolList);
  }

}
