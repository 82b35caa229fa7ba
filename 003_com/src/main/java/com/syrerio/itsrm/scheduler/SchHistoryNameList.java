package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.common.NameList;

/**
 * @summary This class will store a NameList for the display nodes.
 * @see package com.syrerio.itsrm.common.NameList
 */
public class SchHistoryNameList extends NameList {
  /**
   * Fixed so serialized lists stay compatible while the field list is unchanged.
   */
  static final long serialVersionUID = 6565856003668642037L;
  /**
   * This is a number representing:
   *  <br>On resource retrieve RPC: Total number of jobs for a particular resource id within a run number
   *							    of a particular schedule.
   *  <br>On job retrieve RPC: Total number of agents that ran the job.
   */
  public int numberJobs;
  /**
   *  Number of jobs succeeded from a particular resource id within a run number.
   *  (return code = 0 or 4 indicate job succeeded, 8 indicates job failed).
   */
  public int successfulJobs;
  /**
   * Start time of the scheduled job.
   * @see java.sql.Timestamp
   */
  public long startTime;
  /**
   * Finish time of the scheduled job.
   * @see java.sql.Timestamp
   */
  public long finishTime;
}
