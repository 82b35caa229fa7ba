/*
 * Reports two PM thread counts, labelled active and dormant in its collector name, under the ".pm"
 * area inherited from PMMonitorBase, and is limited to the "Device_Server" environment. Each
 * sample takes whatever CollectorThread.getCollectorStats() returns.
 */
package com.ibm.tpc.srvmon.collector.pm;

import com.ibm.tpc.perf.base.CollectorThread;

/**
 * Monitor metrics for the Active and Dormant PM threads
 */
public final class PMActiveCountMonitor extends PMMonitorBase {

  public PMActiveCountMonitor() {
    super(true, 1, new String[] {"Device_Server"});
    setBlankSetSize(2);
  }

  public String getCollectorName() {
    // The semicolon splits the name into two labels, one for each count the description mentions.
    return "Active PM count; Dormant PM Count";
  }

  public String getCollectorDescription() {
    return "Returns the number of active and dormant PM collector threads.";
  }

  protected Object getData() {
    return CollectorThread.getCollectorStats();
  }
}
