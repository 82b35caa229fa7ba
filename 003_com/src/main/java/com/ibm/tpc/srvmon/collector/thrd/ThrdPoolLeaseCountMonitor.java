/*
 * Samples the leased-thread counts of the DiskMgrThread and VIClientThread pools as a two-element
 * int array. The monitor runs only in "Device_Server" and inherits its area and config handling
 * from ThrdMonitorBase.
 */
package com.ibm.tpc.srvmon.collector.thrd;

import com.ibm.tpc.disk.common.util.thread.DiskMgrThread;
import com.ibm.tpc.vmmgr.client.thread.VIClientThread;

/**
 * Monitor the number of leased threads in the two thread pools:
 * DiskMgrThread and VIClientThread.
 */
public final class ThrdPoolLeaseCountMonitor extends ThrdMonitorBase {

  public ThrdPoolLeaseCountMonitor() {
    super(
        true, 
        2, 
        new String[] {"Device_Server"});
    setBlankSetSize(2);
  }

  public String getCollectorName() {
    return "DiskMgrThread leased threads;VIClientThread leased threads";
  }

  public String getCollectorDescription() {
    return "Returns the number of leased threads in thread pool for DiskMgrThread, VIClientThread";
  }

  @Override
  protected Object getData() {
    // Element 0 is DiskMgrThread and element 1 is VIClientThread, the same order as the labels in
    // getCollectorName. Reordering one without the other mislabels the values.
    return new int [] {
        DiskMgrThread.getLeasedCount(),
        VIClientThread.getLeasedCount()
    };
  }
}
