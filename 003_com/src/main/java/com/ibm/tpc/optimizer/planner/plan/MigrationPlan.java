package com.ibm.tpc.optimizer.planner.plan;

import com.ibm.tpc.optimizer.framework.entity.StorageVolume;

import java.util.LinkedList;
import java.util.List;

/**
 * The pools to which a volume can be migrated, as MigrationCandidates.
 */
public class MigrationPlan extends MiragePlan
{
  private List candidateList;

  public MigrationPlan(StorageVolume sourceVolume)
  {
    // sourceVolume and reason are fields of MiragePlan.
    this.sourceVolume = sourceVolume;
    // Callers fill this list through getList, which returns it live.
    candidateList = new LinkedList();
  }

  public List getList()
  {
    return candidateList;
  }

  public StorageVolume getStorageVolume() {
    return sourceVolume;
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
