/*
 * Holds a consolidation plan for one source volume. Candidates go into a mutable list returned by
 * getList, and an added count with its type label is recorded through setters.
 */
package com.ibm.tpc.optimizer.planner.plan;

import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Plan class for volume consolidation requests.
 */
public class ConsolidationPlan extends MiragePlan
{
  private List candidateList;
  
  /**
   * Stays 0, and countAddedType stays null, until their setters are called.
   */
  private int countAdded;
  private String countAddedType;

  public ConsolidationPlan(StorageVolume sourceVolume)
  {
    this.sourceVolume = sourceVolume;
    candidateList = new LinkedList();
    // The reason starts as the text GuiUtil.getString returns for a fixed key, so getReason has a
    // value before any setReason call replaces it.
    reason = GuiUtil.getString("STG9372M");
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
  
  public void setCountAdded(int countAdded)
  {
    this.countAdded = countAdded;
  }

  public int getCountAdded()
  {
    return countAdded;
  }
  
  public void setCountAddedType(String countAddedType)
  {
    this.countAddedType = countAddedType;
  }

  public String getCountAddedType()
  {
    return countAddedType;
  }
}
