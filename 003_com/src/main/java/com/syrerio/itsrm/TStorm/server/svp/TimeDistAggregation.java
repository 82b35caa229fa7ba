/*
 * Holds a per-resource distribution in ten count buckets and ten size buckets kept in parallel
 * arrays. clear zeroes every bucket, add sums another TimeDistAggregation into this one bucket by
 * bucket, and newAggregation builds an empty instance for a resource.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.logging.TraceLogger;

public class TimeDistAggregation extends Aggregation
{
  public long[] agCounts;
  public long[] agSizes;

  public TimeDistAggregation(int resourceID)
  {
    super(resourceID);
    if (TraceLogger.enableTrace) TraceLogger.entry(TimeDistAggregation.class.getName(), "TimeDistAggregation", "resourceID"); 
    // Both arrays are fixed at ten entries; clear and add loop exactly ten times, so both sides of
    // add must keep this length.
    this.agCounts = new long[10];
    this.agSizes = new long[10];
    if (TraceLogger.enableTrace) TraceLogger.exit(TimeDistAggregation.class.getName(), "TimeDistAggregation"); 
  }

  public void clear() { if (TraceLogger.enableTrace) TraceLogger.entry(TimeDistAggregation.class.getName(), "clear", ""); 
    super.clear();
    for (int i = 0; i < 10; i++) {
      this.agCounts[i] = 0L; this.agSizes[i] = 0L;
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(TimeDistAggregation.class.getName(), "clear");  }

  public void add(Aggregation a) {
    if (TraceLogger.enableTrace) TraceLogger.entry(TimeDistAggregation.class.getName(), "add", "a"); 
    // The cast means add only accepts another TimeDistAggregation.
    TimeDistAggregation that = (TimeDistAggregation)a;
    for (int i = 0; i < 10; i++) {
      // Buckets are summed index by index with no clamping. For example, counts of 4 and 6 in
      // bucket 3 give 10.
      this.agCounts[i] += that.agCounts[i]; this.agSizes[i] += that.agSizes[i]; } if (TraceLogger.enableTrace) TraceLogger.exit(TimeDistAggregation.class.getName(), "add"); 
  }

  public Aggregation newAggregation(int resourceID) { if (TraceLogger.enableTrace) TraceLogger.entry(TimeDistAggregation.class.getName(), "newAggregation", "resourceID"); 
    Aggregation traceResult = new TimeDistAggregation(resourceID);
    if (TraceLogger.enableTrace) TraceLogger.exit(TimeDistAggregation.class.getName(), "newAggregation", traceResult); return traceResult;
  }
}
