/*
 * Holds a lunmask plan for one source volume against a planner pool, with a confidence and two
 * what-if stats sets given at construction. Ports and zones gather in two separate mutable lists,
 * each reached through its own getter, while the shared getList returns null instead of a list.
 */
package com.ibm.tpc.optimizer.planner.plan;

import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.optimizer.planner.PlannerPool;

import java.util.LinkedList;
import java.util.List;

/**
 * Plan class for volume lunmask requests.
 */
public class LunmaskPlan extends MiragePlan
{

  private List cPortList;
  private List zoneList;
  /**
   * Fixed at construction, with no setter, unlike the stats and the pool.
   */
  private double confidence;
  private EntityStats whatifStatsDB;
  private EntityStats whatifStatsDBSc;
  private PlannerPool pPool;

  public LunmaskPlan(StorageVolume sourceVolume, PlannerPool pPool, double confidence, EntityStats whatifStatsDB, EntityStats whatifStatsDBSc)
  {
    this.sourceVolume = sourceVolume;
    this.confidence = confidence;
    this.whatifStatsDB = whatifStatsDB;
    this.whatifStatsDBSc = whatifStatsDBSc;
    // Both lists start empty and are handed out by reference, so callers add ports and zones
    // through getPortList and getZoneList.
    cPortList = new LinkedList();
    zoneList = new LinkedList();    
    this.pPool = pPool;
  }

  public List getList()
  {
    // Returns null for this plan, so callers going through MiragePlan must check for null before
    // using the result.
    return null;
  }

  public List getPortList()
  {
    return cPortList;
  }

  public List getZoneList()
  {
    return zoneList;
  }

  public StorageVolume getStorageVolume() {
    return this.sourceVolume;
  }

  public void setReason(String reason) 
  {
    this.reason = reason;
  }

  public String getReason() 
  {
    return reason;
  }

  public double getConfidence()
  {
    return confidence;
}

  public EntityStats getWhatifStatsDB()
  {
    return whatifStatsDB;
  }

  public EntityStats getWhatifStatsDBSc()
  {
    return whatifStatsDBSc;
  }

  public void setWhatifStatsDB(EntityStats whatifStatsDB)
  {
    this.whatifStatsDB = whatifStatsDB;
  }

  public void setWhatifStatsDBSc(EntityStats whatifStatsDBSc)
  {
    this.whatifStatsDBSc = whatifStatsDBSc;
  }

  public PlannerPool getPPool()
  {
    return pPool;
  }

  public void setPPool(PlannerPool pool)
  {
    pPool = pool;
  }
}
