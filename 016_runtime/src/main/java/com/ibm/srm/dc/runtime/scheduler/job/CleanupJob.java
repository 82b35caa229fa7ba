/*
 * Scheduled job that keeps the singleton cleanup thread running, queues the data collector log
 * directory for cleanup, and logs heap and thread figures. The thread is checked and started
 * before the request is queued, so queued work has a consumer.
 */
package com.ibm.srm.dc.runtime.scheduler.job;

import com.ibm.srm.dc.runtime.cache.ControllerService;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.utils.logging.ITracer;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;

import org.knowm.sundial.Job;
import org.knowm.sundial.exceptions.JobInterruptException;

public class CleanupJob extends Job
{

  private static final ITracer TRACER = LoggerUtil.getTracer();

  private static Runtime runtime = Runtime.getRuntime();

  private static ThreadMXBean mxBean = ManagementFactory.getThreadMXBean();


  @Override
  public void doRun() throws JobInterruptException
  {
    FilesystemCleanupThread fct = FilesystemCleanupThread.getInstance();
    if (!FilesystemCleanupThread.getInstance().isAlive())
    {
      TRACER.warning("CleanupJob", "doRun", "FilesystemCleanupThread was not running and needed to be restarted.");
      FilesystemCleanupThread.getInstance().start();
    }
    // A null log directory skips the request. If the thread's dcLogFolderPath does not equal this
    // path (case ignored), the thread deletes the queued folder outright instead of sweeping it.
    if (ControllerService.getDCLogDir() != null)
      fct.requestFolderCleanup(ControllerService.getDCLogDir());
    
    traceMemory();
  }

  /**
   * Memory values are bytes from the shared Runtime: total is the heap currently allocated, free
   * is the unused part of that total, and max is the most the heap may grow to. The peak thread
   * count comes from the JVM thread bean.
   */
  private void traceMemory()
  {
    final String methodName = "traceMemory";
    long totalMemory = runtime.totalMemory();
    long maxMemory = runtime.maxMemory();
    long freeMemory = runtime.freeMemory();
    int threadCount = mxBean.getThreadCount();
    int maxThreadCount = mxBean.getPeakThreadCount();
    
    TRACER.info("CleanupJob", methodName, "Memory: Max = " + maxMemory + ", Total = " + totalMemory + ", Free = "
        + freeMemory + ", Threads: " +threadCount + ", MaxThreads: " + maxThreadCount);
  }
}
