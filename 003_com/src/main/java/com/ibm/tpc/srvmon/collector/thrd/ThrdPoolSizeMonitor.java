/*
 * Samples the pooled (unused) thread counts of the DiskMgrThread and VIClientThread pools as a
 * two-element int array. The monitor runs only in "Device_Server" and inherits its area and config
 * handling from ThrdMonitorBase.
 */
package com.ibm.tpc.srvmon.collector.thrd;

import com.ibm.tpc.disk.common.util.thread.DiskMgrThread;
import com.ibm.tpc.vmmgr.client.thread.VIClientThread;

/**
 * Monitor the number of pooled (unused) threads in the two thread pools:
 * DiskMgrThread and VIClientThread.
 */
public final class ThrdPoolSizeMonitor extends ThrdMonitorBase {

  public ThrdPoolSizeMonitor() {
    super(
        true, 
        1, 
        new String[] {"Device_Server"});
    setBlankSetSize(2);
  }

  public String getCollectorName() {
    return "DiskMgrThread pooled threads;VIClientThread pooled threads";
  }

  public String getCollectorDescription() {
    return "Returns the number of unused threads in thread pool for DiskMgrThread, VIClientThread";
  }

  @Override
  protected Object getData() {
    // The array order, DiskMgrThread first and then VIClientThread, must match the two
    // semicolon-separated labels in getCollectorName.
    return new int [] {
        DiskMgrThread.getPooledCount(),
        VIClientThread.getPooledCount()
    };
  }
}
