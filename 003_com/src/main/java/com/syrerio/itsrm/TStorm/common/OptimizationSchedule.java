/*
 * Describes an optimization schedule on top of ScheduleHeader: a schedule ID, flags for retrieving
 * and for running an existing schedule now, and an optional list of input subsystem IDs. The
 * constructor writes the inherited jobType field directly, and the rest of the class is plain
 * accessors.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.ScheduleHeader;

import java.util.List;

public class OptimizationSchedule extends ScheduleHeader
{
	static final long serialVersionUID = -2817533105300124997L;

  private int scheduleID = -1;
  
  private boolean retrieve = false;

  private boolean runExistingScheduleNow = false;

  /**
   * Null until set; the setter stores the caller's list by reference.
   */
  private List<Integer> inputSubsystemIDs = null;

  public OptimizationSchedule(short pJobType)
  {
    jobType = pJobType;
  }

  public int getScheduleID()
  {
    return scheduleID;
  }

  public void setScheduleID(int pScheduleID)
  {
    scheduleID = pScheduleID;
  }

  public boolean isRunExistingScheduleNow()
  {
    return runExistingScheduleNow;
  }

  public void setRunExistingScheduleNow(boolean pRunNow)
  {
    runExistingScheduleNow = pRunNow;
  }
  
  public boolean isRetrieve()
  {
    return retrieve;
  }

  public void setRetrieve(boolean pFlag)
  {
    retrieve = pFlag;
  }
  
  public void setInputSubsystemIDs(List<Integer> pInputSubsystemIDs)
  {
    inputSubsystemIDs = pInputSubsystemIDs;
  }

  public List<Integer> getInputSubsystemIDs()
  {
    return inputSubsystemIDs;
  }

}
