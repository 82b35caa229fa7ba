/*
 * Samples the zombie thread counts of the DiskMgrThread and VIClientThread pools as a two-element
 * int array. The monitor runs only in "Device_Server" and inherits its area and config handling
 * from ThrdMonitorBase.
 */
package com.ibm.tpc.srvmon.collector.thrd;

import com.ibm.tpc.disk.common.util.thread.DiskMgrThread;
import com.ibm.tpc.vmmgr.client.thread.VIClientThread;

/**
 * Monitor the number of zombie threads in the two thread pools:
 * DiskMgrThread and VIClientThread.
 */
public final class ThrdPoolZombieCountMonitor extends ThrdMonitorBase {

  public ThrdPoolZombieCountMonitor() {
    super(
        true, 
        4, 
        new String[] {"Device_Server"});
    setBlankSetSize(2);
  }

  public String getCollectorName() {
    return "DiskMgrThread zombie threads;VIClientThread zombie threads";
  }

  public String getCollectorDescription() {
    return "Returns the number of zombie threads in thread pool for DiskMgrThread, VIClientThread";
  }

  @Override
  protected Object getData() {
    // Index 0 is DiskMgrThread and index 1 is VIClientThread, matching the label order in
    // getCollectorName.
    return new int [] {
        DiskMgrThread.getZombieCount(),
        VIClientThread.getZombieCount()
    };
  }
}
