/*
 * Holds a plan for allocating a new volume, built from either an application workload or a source
 * volume. Each constructor leaves the other input null, and candidates gather in a mutable list
 * handed out by getList.
 */
package com.ibm.tpc.optimizer.planner.plan;

import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.io.AppWorkload;

import java.util.LinkedList;
import java.util.List;

/**
 * Plan class for new volume allocation requests.
 */
public class AllocationPlan extends MiragePlan
{
  /**
   * Starts empty, and getList returns this same list, so callers add candidates to it directly.
   */
  private List candidateList;
  private AppWorkload app;
  
  public AllocationPlan(AppWorkload app)
  {
    this.app = app;
    candidateList = new LinkedList();
  }
  
  public AllocationPlan(StorageVolume srcVol)
  {
    this.sourceVolume = srcVol;
    candidateList = new LinkedList();
  }
  
  
  public StorageVolume getStorageVolume() {
    return sourceVolume;
  }
  
  public List getList() {
    return candidateList;
  }

  public AppWorkload getApp()
  {
    return app;
  }

  public void setApp(AppWorkload inApp)
  {
    this.app = inApp;    
  }

  public void setReason(String reason)
  {
    this.reason = reason;
  }

  public String getReason()
  {
    return reason;
  }
}
