/*
 * Describes one migration target, extending MirageCandidate with what-if and diff stats for the
 * source side alongside the target-side ones the parent keeps. The constructor routes the target
 * stats and the unassigned volume list to the parent. It stores the four source stats and a flag
 * marking an independent migration here. Each source-side field and the flag can be replaced later
 * through its setter.
 */
package com.ibm.tpc.optimizer.planner.plan;

import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.optimizer.planner.PlannerPool;

import java.util.List;

/**
 * Candidate class for volume migration. Contains both source and target stats
 * for what-if analysis.
 */
public class MigrationCandidate extends MirageCandidate
{

  private EntityStats sourceWhatifStatsDB;
  private EntityStats sourceWhatifStatsDBSc;
  private EntityStats sourceDiffStatsDB;
  private EntityStats sourceDiffStatsDBSc;
  private boolean isIndependentMigrationCandidate;

  /**
   * Arguments alternate target then source: what-if DB, what-if Sc, diff DB, diff Sc. Swapping two
   * of these same-typed EntityStats arguments still compiles but mixes up the sides.
   */
  public MigrationCandidate(PlannerPool sourcePool, PlannerPool targetPool, double confidence, EntityStats targetWhatifStatsDB,
      EntityStats sourceWhatifStatsDB, EntityStats targetWhatifStatsDBSc, EntityStats sourceWhatifStatsDBSc, EntityStats targetDiffStatsDB, EntityStats sourceDiffStatsDB, EntityStats targetDiffStatsDBSc, EntityStats sourceDiffStatsDBSc, List unassignedVolList,
      boolean isIndependentMigration)
  {
    // The parent takes the target stats in a different order from this constructor: what-if DB,
    // what-if Sc, diff DB, diff Sc.
    super(sourcePool, targetPool, confidence, targetWhatifStatsDB, targetWhatifStatsDBSc, targetDiffStatsDB, targetDiffStatsDBSc, unassignedVolList);
    this.sourceWhatifStatsDB = sourceWhatifStatsDB;
    this.sourceWhatifStatsDBSc = sourceWhatifStatsDBSc;
    this.sourceDiffStatsDB = sourceDiffStatsDB;
    this.sourceDiffStatsDBSc = sourceDiffStatsDBSc;
    this.isIndependentMigrationCandidate = isIndependentMigration;
  }

  public EntityStats getSourceWhatifStatsDB()
  {
    return sourceWhatifStatsDB;
  }

  public EntityStats getSourceWhatifStatsDBSc()
  {
    return sourceWhatifStatsDBSc;
  }

  public void setSourceWhatifStatsDB(EntityStats sourceWhatifStatsDB)
  {
    this.sourceWhatifStatsDB = sourceWhatifStatsDB;
  }

  public void setSourceWhatifStatsDBSc(EntityStats sourceWhatifStatsDBSc)
  {
    this.sourceWhatifStatsDBSc = sourceWhatifStatsDBSc;
  }

  public void setIndependentMigrationCandidate(boolean inType)
  {
    this.isIndependentMigrationCandidate = inType;
  }

  public boolean isIndependentMigrationCandidate()
  {
    return isIndependentMigrationCandidate;
  }

  public EntityStats getSourceDiffStatsDB()
  {
    return sourceDiffStatsDB;
  }

  public void setSourceDiffStatsDB(EntityStats sourceDiffStatsDB)
  {
    this.sourceDiffStatsDB = sourceDiffStatsDB;
  }

  public EntityStats getSourceDiffStatsDBSc()
  {
    return sourceDiffStatsDBSc;
  }

  public void setSourceDiffStatsDBSc(EntityStats sourceDiffStatsDBSc)
  {
    this.sourceDiffStatsDBSc = sourceDiffStatsDBSc;
  }
}
