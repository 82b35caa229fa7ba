/*
 * Holds one candidate target for moving volumes from a source pool to a target pool. It keeps a
 * confidence, what-if and diff stats for the target, and the volumes left unassigned. Masking
 * ports, their confidence and zones are not constructor arguments. They read back as null or 0.0
 * until their setters are called.
 */
package com.ibm.tpc.optimizer.planner.plan;

import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.optimizer.planner.PlannerPool;

import java.util.List;

/**
 * Parent class for MigrationCandidate and ConsolidationCandidate.
 */
public class MirageCandidate
{

  private PlannerPool targetPool;
  private PlannerPool sourcePool;
  private double confidence;
  private EntityStats targetWhatifStatsDB;
  private EntityStats targetWhatifStatsDBSc;
  /**
   * May be null, because ConsolidationCandidate passes null for both diff stats.
   */
  private EntityStats targetDiffStatsDB;
  private EntityStats targetDiffStatsDBSc;
  /**
   * Holds the reference passed in, so changes made through the caller's list show here; both
   * subclasses pass it straight through.
   */
  private List unassignedVolList;
  /**
   * Null until setMaskPortList is called; unlike LunmaskPlan, no empty list is created up front.
   */
  private List maskPortList;
  /**
   * Defaults to 0.0 and is kept separate from the main confidence.
   */
  private double portConfidence;
  private List zoneList;

  /**
   * Each argument is copied into the field of the same name, with no null checks.
   */
  public MirageCandidate(PlannerPool sourcePool, PlannerPool targetPool, double confidence, EntityStats targetWhatifStatsDB, EntityStats targetWhatifStatsDBSc, EntityStats targetDiffStatsDB, EntityStats targetDiffStatsDBSc, List unassignedVolList)
  {
    this.targetPool = targetPool;
    this.sourcePool = sourcePool;
    this.confidence = confidence;
    this.targetWhatifStatsDB = targetWhatifStatsDB;
    this.targetWhatifStatsDBSc = targetWhatifStatsDBSc;
    this.targetDiffStatsDB = targetDiffStatsDB;
    this.targetDiffStatsDBSc = targetDiffStatsDBSc;
    this.unassignedVolList = unassignedVolList;
  }

  public double getConfidence()
  {
    return confidence;
  }

  public EntityStats getTargetWhatifStatsDB()
  {
    return targetWhatifStatsDB;
  }

  public EntityStats getTargetWhatifStatsDBSc()
  {
    return targetWhatifStatsDBSc;
  }

  public PlannerPool getTargetPool()
  {
    return targetPool;
  }

  public void setTargetPool(PlannerPool targetPool)
  {
    this.targetPool = targetPool;
  }

  public void setConfidence(double confidence)
  {
    this.confidence = confidence;
  }

  public void setTargetWhatifStatsDB(EntityStats targetWhatifStatsDB)
  {
    this.targetWhatifStatsDB = targetWhatifStatsDB;
  }

  public void setTargetWhatifStatsDBSc(EntityStats targetWhatifStatsDBSc)
  {
    this.targetWhatifStatsDBSc = targetWhatifStatsDBSc;
  }

  public List getUnassignedVolList()
  {
    return unassignedVolList;
  }

  public void setUnassignedVolList(List unassignedVolList)
  {
    this.unassignedVolList = unassignedVolList;
  }

  public List getMaskPortList()
  {
    return maskPortList;
  }

  /**
   * Replaces the stored list reference rather than adding to the existing list.
   */
  public void setMaskPortList(List maskPortList)
  {
    this.maskPortList = maskPortList;
  }

  public List getZoneList()
  {
    return zoneList;
  }

  public void setZoneList(List zoneList)
  {
    this.zoneList = zoneList;
  }

  public double getPortConfidence()
  {
    return portConfidence;
  }

  public void setPortConfidence(double portConfidence)
  {
    this.portConfidence = portConfidence;
  }

  public EntityStats getTargetDiffStatsDB()
  {
    return targetDiffStatsDB;
  }

  public void setTargetDiffStatsDB(EntityStats targetDiffStatsDB)
  {
    this.targetDiffStatsDB = targetDiffStatsDB;
  }

  public EntityStats getTargetDiffStatsDBSc()
  {
    return targetDiffStatsDBSc;
  }

  public void setTargetDiffStatsDBSc(EntityStats targetDiffStatsDBSc)
  {
    this.targetDiffStatsDBSc = targetDiffStatsDBSc;
  }

  public PlannerPool getSourcePool()
  {
    return sourcePool;
  }

  public void setSourcePool(PlannerPool sourcePool)
  {
    this.sourcePool = sourcePool;
  }
}
