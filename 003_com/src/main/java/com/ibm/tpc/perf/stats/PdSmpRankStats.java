package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * This class holds statistics for SMP Ranks.
 * 
 */

public class PdSmpRankStats extends PdEssCoreStats
{

  // ****************************************************************************
  // * STATIC ATTRIBUTES
  // ****************************************************************************

  static final long          serialVersionUID    = -6373623249632192902L;

  // ****************************************************************************
  // * Constructors and Assignment Methods
  // ****************************************************************************

  public PdSmpRankStats()
  {
    super();
  }

  public PdSmpRankStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
      long lRIO, long lWIO, long lRKB, long lWKB, long lRTime, long lWTime)
  {
    super(ptsTime, iIntervalLen, cidComp, lRIO, lWIO, lRKB, lWKB, lRTime, lWTime);
  }

  /**
   * Copy constructor.
   * 
   * @param pd
   */
  public PdSmpRankStats(PdSmpRankStats pd)
  {
    super(pd);
  }

  // ****************************************************************************
  // * UTILS
  // ****************************************************************************

  // Summarize the statistic when the input is an SMP rank statistic.
  public synchronized boolean summarizeStats(PdPerfStatsData pd)
  {
    // Any other type skips the summarize step and returns false.
    if (pd instanceof PdSmpRankStats)
    {
      super.summarizeStats(pd);
    }
    else
    {
      return false;
    }
    
    // True when the merged result still holds data; an empty result after summarizing returns
    // false.
    return !(((PdSmpRankStats)pd).isEmpty());
  }
  
  /**
   * Computes the delta against a raw SMP rank sample; any other input type leaves this object
   * unchanged.
   */
  public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwitch)
  {
    if (pdRaw instanceof PdSmpRankStats)
    {
      // The device type is read from this object's component, and the same scaling is applied to
      // both samples.
      DeviceId did = this.getCompId().getDeviceId();
      PdSmpRankStats psrs = (PdSmpRankStats) pdRaw;
      double cvtr;
      
      // convert to appropriate units before computing the delta, and back afterwards
      cvtr = 250.13740458015266;
      
      // Only device type 1 is rescaled; for every other type the parent computes the delta on the
      // values as stored.
      if (did.getDeviceType() == 1)
      {
        // Both this object and the raw input are scaled in place, so both are mutated for the
        // length of the parent call.
        setReadKb((long)(getReadKb() * cvtr));
        setWriteKb((long)(getWriteKb() * cvtr));
        psrs.setReadKb((long)(psrs.getReadKb() * cvtr));
        psrs.setWriteKb((long)(psrs.getWriteKb() * cvtr));
        // Times are multiplied by 16 and divided by 16 afterwards; a value above Long.MAX_VALUE /
        // 16 would overflow here.
        setReadTime(getReadTime() * 16);
        setWriteTime(getWriteTime() * 16);
        psrs.setReadTime(psrs.getReadTime() * 16);
        psrs.setWriteTime(psrs.getWriteTime() * 16);
      }
      
      // The parent must run between the scaling and the unscaling, or the delta would mix scaled
      // and unscaled units.
      super.computeDelta(pdRaw, bSwitch);
      
      if (did.getDeviceType() == 1)
      {
        // The scaling pass truncates, so the unscaling pass rounds to bring KB values back to
        // what went in.
        setReadKb(Math.round(getReadKb() / cvtr));
        setWriteKb(Math.round(getWriteKb() / cvtr));
        psrs.setReadKb(Math.round(psrs.getReadKb() / cvtr));
        psrs.setWriteKb(Math.round(psrs.getWriteKb() / cvtr));
        setReadTime(getReadTime() / 16);
        setWriteTime(getWriteTime() / 16);
        psrs.setReadTime(psrs.getReadTime() / 16);
        psrs.setWriteTime(psrs.getWriteTime() / 16);
      }
    }
  }

  public boolean isIdentical(Object pdObj)
  {
    // Requires the same concrete type in addition to the parent's identity test.
    return (pdObj instanceof PdSmpRankStats && super.isIdentical(pdObj));
  }
}
