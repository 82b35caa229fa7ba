/*
 * Holds summary totals for one resource: file count, total, free and used space. clear zeroes the
 * four counters, add sums another summary into this one, and newAggregation makes a fresh empty
 * instance for a given resource.
 */
package com.syrerio.itsrm.TStorm.server.svp;

public class SummaryAggregation extends Aggregation
{
  public long agFileCount;
  public long agTotalSize;
  public long agFreeSpace;
  public long agUsedSpace;

  public SummaryAggregation(int resourceID)
  {
    super(resourceID);
  }

  public void clear() {
    super.clear();
    this.agFileCount = 0L;
    this.agTotalSize = 0L;
    this.agFreeSpace = 0L;
    this.agUsedSpace = 0L;
  }

  public void add(Aggregation a) {
    // The cast means add only accepts another SummaryAggregation.
    SummaryAggregation that = (SummaryAggregation)a;
    // A negative file count adds nothing, so -1 leaves this count unchanged; the three space
    // fields are summed without such a check.
    this.agFileCount += (that.agFileCount >= 0L ? that.agFileCount : 0L);
    this.agTotalSize += that.agTotalSize;
    this.agFreeSpace += that.agFreeSpace;
    this.agUsedSpace += that.agUsedSpace;
  }

  public Aggregation newAggregation(int resourceID) {
    return new SummaryAggregation(resourceID);
  }
}
