/*
 * Abstract base extended by the allocation, consolidation and lunmask plans, whose constructors
 * set the public sourceVolume and reason fields directly.
 */
package com.ibm.tpc.optimizer.planner.plan;

import com.ibm.tpc.optimizer.framework.entity.StorageVolume;

import java.util.List;

public abstract class MiragePlan
{
  public StorageVolume sourceVolume;
  public String reason;
 
  public abstract StorageVolume getStorageVolume();
  
  public abstract void setReason(String reason);
  
  public abstract String getReason();
  
  public abstract List getList();
}
