/*
 * Measures wall-clock time, thread CPU time and thread user time for a code block. It passes them
 * to a tracer as metadata under the profile.time keys and as a formatted TIME message.
 * recordInitial captures the start values. Each profile overload calls
 * calculateTotalAndExecutedTimes to take the end values and differences, so calling recordInitial
 * again reuses the helper for the next block. CPU and user times belong to the calling thread, so
 * start and profile must run on the same thread.
 */
package com.ibm.srm.utils.logging.profiling;

import com.ibm.srm.utils.logging.ITracer;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TimeProfileHelper implements IProfileHelper {

  private ThreadMXBean threadMXBean;
  private long initialExecutedCpuTime;
  private long finalExecutedCpuTime;
  private long executedCpuTime;
  private long initialExecutedUserTime;
  private long finalExecutedUserTime;
  private long executedUserTime;
  private long initialWallClockTime;
  private long finalWallClockTime;
  /**
   * Protected so subclasses can read the total most recently computed by
   * calculateTotalAndExecutedTimes.
   */
  protected long totalWallClockTime;

  protected final static String TRACE_KEY_TOTAL_TIME = "profile.time.total";
  protected final static String TRACE_KEY_CPU_TIME = "profile.time.cpu";
  protected final static String TRACE_KEY_USER_TIME = "profile.time.user";

  public TimeProfileHelper() {
    threadMXBean = ManagementFactory.getThreadMXBean();
  }

  public void recordInitial() {
    recordInitialTimes();
  }

  public void recordInitialTimes() {
    // ThreadMXBean reports nanoseconds, and dividing by 1,000,000 gives whole milliseconds to
    // match currentTimeMillis. If the bean returns -1 because measurement is disabled, integer
    // division turns it into 0.
    initialExecutedCpuTime = threadMXBean.getCurrentThreadCpuTime() / 1000000;
    initialExecutedUserTime = threadMXBean.getCurrentThreadUserTime() / 1000000;
    initialWallClockTime = System.currentTimeMillis();
  }

  protected void calculateTotalAndExecutedTimes() {
    finalWallClockTime = System.currentTimeMillis();
    finalExecutedCpuTime = threadMXBean.getCurrentThreadCpuTime() / 1000000;
    finalExecutedUserTime = threadMXBean.getCurrentThreadUserTime() / 1000000;
    // For example, an initial CPU time of 120 ms and a final one of 470 ms give executedCpuTime
    // 350.
    executedCpuTime = finalExecutedCpuTime - initialExecutedCpuTime;
    executedUserTime = finalExecutedUserTime - initialExecutedUserTime;
    totalWallClockTime = finalWallClockTime - initialWallClockTime;
  }

  public void profile(ITracer tracer, String className, String methodName, String... additionalIdentifiers) {

    calculateTotalAndExecutedTimes();

    String identifier = "";

    // An empty array leaves ""; otherwise the result is the bracketed form, such as "[a, b]".
    if (additionalIdentifiers.length > 0) {
      identifier = Arrays.toString(additionalIdentifiers);
    }

    Map<String, Object> meta = new HashMap<String, Object>();
    meta.put(TRACE_KEY_TOTAL_TIME, new Long(totalWallClockTime));
    meta.put(TRACE_KEY_CPU_TIME, new Long(executedCpuTime));
    meta.put(TRACE_KEY_USER_TIME, new Long(executedUserTime));

    tracer
        .profile(
            className,
            methodName,
            meta,
            identifier,
            String
                .format(
                    "TIME [TOTAL: %s, CPU: %s, USER: %s]",
                    formatTime(totalWallClockTime), formatTime(executedCpuTime), formatTime(executedUserTime)));
  }

  public void profile(ITracer tracer, String className, String methodName, Map<String, Object> meta,
      String... additionalIdentifiers) {

    calculateTotalAndExecutedTimes();

    String identifier = "";

    if (additionalIdentifiers.length > 0) {
      identifier = Arrays.toString(additionalIdentifiers);
    }

    // A null map is replaced with a new one. A map from the caller is changed in place, gaining
    // the three time keys or having them overwritten.
    if (meta == null) {
      meta = new HashMap<String, Object>();
    }

    meta.put(TRACE_KEY_TOTAL_TIME, new Long(totalWallClockTime));
    meta.put(TRACE_KEY_CPU_TIME, new Long(executedCpuTime));
    meta.put(TRACE_KEY_USER_TIME, new Long(executedUserTime));

    tracer
        .profile(
            className,
            methodName,
            meta,
            identifier,
            String
                .format(
                    "TIME [TOTAL: %s, CPU: %s, USER: %s]",
                    formatTime(totalWallClockTime), formatTime(executedCpuTime), formatTime(executedUserTime)));
  }

  /**
   * 
   * @param tracer
   * @param minThreshold
   *          (time in miliseconds)
   * @param className
   * @param methodName
   * @param additionalIdentifiers
   */
  public void profile(ITracer tracer, String className, String methodName,

  long minThreshold, String... additionalIdentifiers) {

    calculateTotalAndExecutedTimes();

    // An entry is written only when at least one of the three durations strictly exceeds the
    // threshold. For example, a threshold of 100 with total 100, CPU 40 and user 30 writes
    // nothing, but the end values are still captured.
    if ((totalWallClockTime > minThreshold) || (executedCpuTime > minThreshold)
        || (executedUserTime > minThreshold)) {

      String identifier = "";

      if (additionalIdentifiers.length > 0) {
        identifier = Arrays.toString(additionalIdentifiers);
      }

      Map<String, Object> meta = new HashMap<String, Object>();
      meta.put(TRACE_KEY_TOTAL_TIME, new Long(totalWallClockTime));
      meta.put(TRACE_KEY_CPU_TIME, new Long(executedCpuTime));
      meta.put(TRACE_KEY_USER_TIME, new Long(executedUserTime));

      tracer
          .profile(
              className,
              methodName,
              meta,
              identifier,
              String
                  .format(
                      "TIME [TOTAL: %s, CPU: %s, USER: %s]",
                      formatTime(totalWallClockTime), formatTime(executedCpuTime), formatTime(executedUserTime)));
    }
  }

  /**
   * Splits milliseconds into hours, minutes, seconds and remaining milliseconds. For example,
   * 3723004 gives 01:02:03.004. Hours do not wrap at 24.
   */
  protected static String formatTime(long milliseconds) {
    long seconds = milliseconds / 1000;
    milliseconds = milliseconds - seconds * 1000;

    long minutes = seconds / 60;
    seconds = seconds - minutes * 60;

    long hours = minutes / 60;
    minutes = minutes - hours * 60;

    return String.format("%02d:%02d:%02d.%03d", hours, minutes, seconds, milliseconds);
  }
}
