/*
 * Measures how much heap and non-heap memory the JVM uses between recordInitial and profile, using
 * the platform MemoryMXBean, and sends the tracer a formatted summary. recordInitial snapshots
 * both pools. profile snapshots them again, subtracts, and reports the initial value, final value
 * and difference for each pool. Call recordInitial before profile, because the initial snapshots
 * start out null.
 */
package com.ibm.srm.utils.logging.profiling;

import com.ibm.srm.utils.logging.ITracer;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.util.Arrays;
import java.util.Map;

public class MemoryProfileHelper implements IProfileHelper {

  private MemoryMXBean memoryMXBean;
  private MemoryUsage initialHeapMemoryUsage;
  private MemoryUsage finalHeapMemoryUsage;
  private MemoryUsage initialNonHeapMemoryUsage;
  private MemoryUsage finalNonHeapMemoryUsage;

  public MemoryProfileHelper() {
    memoryMXBean = ManagementFactory.getMemoryMXBean();
  }

  public void recordInitial() {
    recordInitialMemoryUsage();
  }

  public void recordInitialMemoryUsage() {
    initialHeapMemoryUsage = getHeapMemoryUsage();
    initialNonHeapMemoryUsage = getNonHeapMemoryUsage();
  }

  private void recordFinalMemoryUsage() {
    finalHeapMemoryUsage = getHeapMemoryUsage();
    finalNonHeapMemoryUsage = getNonHeapMemoryUsage();
  }

  private MemoryUsage getHeapMemoryUsage() {
    return memoryMXBean.getHeapMemoryUsage();
  }

  private MemoryUsage getNonHeapMemoryUsage() {
    return memoryMXBean.getNonHeapMemoryUsage();
  }

  public void profile(ITracer tracer, String className, String methodName, String... additionalIdentifiers) {
    // Passes null metadata, which goes to the tracer unchanged.
    profile(tracer, className, methodName, null, additionalIdentifiers);
  }

  public void profile(ITracer tracer, String className, String methodName, Map<String, Object> meta,
      String... additionalIdentifiers) {
    recordFinalMemoryUsage();

    // A used value of -1 means the figure is unavailable. The difference is then -1 too, and
    // formatMemory prints it as Undefined. The difference is negative when memory was freed during
    // the block.
    long heapDifference = (initialHeapMemoryUsage.getUsed() != -1L && finalHeapMemoryUsage.getUsed() != -1L) ? finalHeapMemoryUsage
        .getUsed() - initialHeapMemoryUsage.getUsed() : -1L;
    long nonHeapDifference = (initialNonHeapMemoryUsage.getUsed() != -1L && finalNonHeapMemoryUsage.getUsed() != -1L) ? finalNonHeapMemoryUsage
        .getUsed() - initialNonHeapMemoryUsage.getUsed() : -1L;

    String identifier = "";

    // An empty array leaves ""; otherwise the result is the bracketed form, such as "[a, b]".
    if (additionalIdentifiers.length > 0) {
      identifier = Arrays.toString(additionalIdentifiers);
    }

    tracer
        .profile(
            className,
            methodName,
            meta,
            identifier,
            String
                .format(
                    "MEMORY - HEAP [Initial: %s, Final: %s, Difference: %s], NON-HEAP [Initial: %s, Final: %s, Difference: %s]",
                    formatMemory(initialHeapMemoryUsage.getUsed()), formatMemory(finalHeapMemoryUsage.getUsed()),
                    formatMemory(heapDifference), formatMemory(initialNonHeapMemoryUsage.getUsed()),
                    formatMemory(finalNonHeapMemoryUsage.getUsed()), formatMemory(nonHeapDifference)));

  }

  /**
   * Turns a byte count into a whole number of the largest unit that fits, using binary multiples
   * of 1024.
   */
  private static String formatMemory(long bytes) {
    // -1 is the unavailable marker set by profile.
    if (bytes == -1) {
      return "Undefined";
    }
    // The unit is chosen by magnitude; the value keeps its sign
    long absBytes = Math.abs(bytes);
    long KB = 1024;
    long MB = KB * 1024;
    long GB = MB * 1024;

    // Integer division truncates toward zero, so 1536 gives "1 KB" and -3000000 gives "-2 MB".
    if (absBytes < KB) {
      return bytes + " bytes";
    } else if (absBytes < MB) {
      return (bytes / KB) + " KB";
    } else if (absBytes < GB) {
      return (bytes / MB) + " MB";
    } else {
      return (bytes / GB) + " GB";
    }
  }

}
