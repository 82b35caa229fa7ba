package com.ibm.srm.utils.logging.profiling;

import com.ibm.srm.utils.logging.ITracer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Delegate for the trace facility.
 * 
 */
public class ProfileHelper {

  protected ITracer tracer;
  /**
   * Extra helpers run after the time helper; memory profiling is added only when a tracer is
   * given.
   */
  private final List<IProfileHelper> profileHelpers = new ArrayList<IProfileHelper>();
  protected TimeProfileHelper timeProfileHelper = null;

  /**
   * Leaves tracer and timeProfileHelper unset so subclasses can assign their own.
   */
  protected ProfileHelper() {
  }

  public ProfileHelper(ITracer tracer) {
    this.tracer = tracer;
    if (null != tracer) {
      timeProfileHelper = new TimeProfileHelper();
      profileHelpers.add(new MemoryProfileHelper());
    }
  }

  /**
   * Same as start() but without forcing garbage collection, used between consecutive blocks.
   */
  private void startNoGc() {
    if (null != tracer && tracer.isProfileEnabled()) {
      timeProfileHelper.recordInitial();
      for (IProfileHelper helper : profileHelpers) {
        helper.recordInitial();
      }
    }
  }

  /**
   * Call this method at the start of the block you want to profile.
   */
  public void start() {
    if (null != tracer && tracer.isProfileEnabled()) {
      // Collecting garbage before the snapshot keeps leftover garbage from inflating the memory
      // baseline.
      gc();
      timeProfileHelper.recordInitial();
      for (IProfileHelper helper : profileHelpers) {
        helper.recordInitial();
      }
    }
  }

  /**
   * Call this method at the end of the block you want to profile.
   * This will generate a new log entry with the deltas between the initial set
   * and the final set of values.
   * 
   * @param String
   *          className
   * @param String
   *          methodName
   * @param String
   *          [] additionalIdentifiers
   */
  public void record(String className, String methodName, String... additionalIdenfitiers) {
    if (null != tracer && tracer.isProfileEnabled()) {
      // Time is measured before gc() so the collection cost is not counted in the block's elapsed
      // time.
      timeProfileHelper.profile(tracer, className, methodName, additionalIdenfitiers);
      // Collecting garbage here, before the memory snapshot, leaves only live objects in the final
      // usage figure.
      gc();
      for (IProfileHelper helper : profileHelpers) {
        helper.profile(tracer, className, methodName, additionalIdenfitiers);
      }
    }
  }

  /**
   * Call this method at the end of the block you want to profile.
   * This will generate a new log entry with metadata and the deltas between the
   * initial set
   * and the final set of values.
   * 
   * @param String
   *          className
   * @param String
   *          methodName
   * @param Metadata
   *          meta
   * @param String
   *          [] additionalIdentifiers
   */
  public void record(String className, String methodName, Map<String, Object> meta,
      String... additionalIdenfitiers) {
    if (null != tracer && tracer.isProfileEnabled()) {
      timeProfileHelper.profile(tracer, className, methodName, meta, additionalIdenfitiers);
      gc();
      for (IProfileHelper helper : profileHelpers) {
        helper.profile(tracer, className, methodName, meta, additionalIdenfitiers);
      }
    }
  }

  /**
   * Call this method at the end of the block you want to profile to generate a
   * new
   * profiling log and start a new block of profiling. This method is typically
   * used to profile different code blocks.
   * 
   * @param String
   *          className
   * @param String
   *          methodName
   * @param String
   *          [] additionalIdentifiers
   */
  public void recordAndReset(String className, String methodName, String... additionalIdenfitiers) {
    record(className, methodName, additionalIdenfitiers);
    // The next block starts right after recording, so intervals chain without a gap; the final
    // gc() is included in the next block's time.
    startNoGc();
  }

  /**
   * Call this method at the end of the block you want to profile to generate a
   * new
   * profiling log and start a new block of profiling. This method is typically
   * used to profile different code blocks.
   * 
   * @param String
   *          className
   * @param String
   *          methodName
   * @param Metadata
   *          meta
   * @param String
   *          [] additionalIdentifiers
   */
  public void recordAndReset(String className, String methodName, Map<String, Object> metadata,
      String... additionalIdenfitiers) {
    record(className, methodName, metadata, additionalIdenfitiers);
    startNoGc();
  }

  private void gc() {
    // Two calls because one System.gc() is only a hint and may not reclaim everything; skipped
    // unless memory profiling is enabled.
    if (tracer.isProfileMemoryEnabled()) {
      System.gc();
      System.gc();
    }
  }
}
