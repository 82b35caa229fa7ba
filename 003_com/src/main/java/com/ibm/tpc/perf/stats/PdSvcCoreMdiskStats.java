package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This abstract base class contains those performance statistics that are possible at
 * the MDisk level.
 */
public abstract class PdSvcCoreMdiskStats extends PdSvcCoreStats
{
  private long lReadQTime;      // #new: time spent queued for read ops (mSec)
  private long lWriteQTime;     // #new: time spent queued for write ops (mSec)
  private long lPeakReadETime;  // #new: peak response time for a read op (mSec)
  private long lPeakWriteETime; // #new: peak response time for a write op (mSec)
  private long lPeakReadQTime;  // #new: peak queue time for a read op (mSec)
  private long lPeakWriteQTime; // #new: peak queue time for a write op (mSec)
  static final long serialVersionUID = -4402405587572455766L;

  
  /**
   * No-arg constructor; all counters start as -1 (not available).
   */
  public PdSvcCoreMdiskStats()
  {
    this.lWriteQTime     = -1;
    this.lReadQTime      = -1;
    this.lPeakWriteQTime = -1;
    this.lPeakReadQTime  = -1;
    this.lPeakWriteETime = -1;
    this.lPeakReadETime  = -1;
  }//no arg const.
  
  /**
   * Normal constructor.
   * @param ptsTime timestamp for this snapshot
   * @param iIntervalLen interval duration (in seconds)
   * @param cidComp Identifier for this component
   */
  public PdSvcCoreMdiskStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
  		long lRIO, long lWIO, long lRKB, long lWKB, 
  		long lRETIME, long lWETIME,
  		long lRQTIME, long lWQTIME,
  		long lPRETime, long lPWETime,
  		long lPRQTime, long lPWQTime)  {
    super(ptsTime, iIntervalLen, cidComp, lRIO, lWIO, lRKB, lWKB, lRETIME, lWETIME);
    setReadQTime(lRQTIME);
    setWriteQTime(lWQTIME);
    setPeakReadETime(lPRETime);
    setPeakWriteETime(lPWETime);
    setPeakReadQTime(lPRQTime);
    setPeakWriteQTime(lPWQTime);
  }//normal constructor

  /**
   * Copy constructor
   * @param pd The original from whence comes this copy.
   */
  public PdSvcCoreMdiskStats(PdSvcCoreMdiskStats pd) {
    super(pd);
    this.lReadQTime = pd.lReadQTime;
    this.lWriteQTime = pd.lWriteQTime;
    this.lPeakReadETime = pd.lPeakReadETime;
    this.lPeakWriteETime = pd.lPeakWriteETime;
    this.lPeakReadQTime  = pd.lPeakReadQTime;
    this.lPeakWriteQTime  = pd.lPeakWriteQTime;    
  }//copy const.

  //#begin accessors------------------------------------------------
  /** @return time spent executing read ops (mSec) #syn*/
  public final long getReadETime() {return getReadTime();}
  /** @return time spent executing write ops (mSec) #syn*/
  public final long getWriteETime() {return getWriteTime();}
  /** @return #new:  time spent queued for read ops (mSec) */
  public final long getReadQTime() {return this.lReadQTime;}
  /** @return #new:  time spent queued for write ops (mSec) */
  public final long getWriteQTime() {return this.lWriteQTime;}
  /** @return #new:  peak response time for a read op (mSec) */
  public final long getPeakReadETime() {return this.lPeakReadETime;}
  /** @return #new:  peak response time for a write op (mSec) */
  public final long getPeakWriteETime() {return this.lPeakWriteETime;}
  /** @return #new:  peak queue time for a read op (mSec) */
  public final long getPeakReadQTime() {return this.lPeakReadQTime;}
  /** @return #new:  peak queue time for a write op (mSec) */
  public final long getPeakWriteQTime() {return this.lPeakWriteQTime;}

  /**   @param lRETIME time spent executing read ops (mSec) #syn*/
  public synchronized void setReadETime(long lRETIME) {setReadTime(lRETIME);}
  /**   @param lWETIME time spent executing write ops (mSec) #syn*/
  public synchronized void setWriteETime(long lWETIME) {setWriteTime(lWETIME);}
  /** @param lRQTIME new value 
   * set #new:  time spent queued for read ops (mSec)
   */
  public synchronized void setReadQTime(long lRQTIME) {this.lReadQTime = lRQTIME;}
  /** @param lWQTIME new value 
   * set #new:  time spent queued for write ops (mSec)
   */
  public synchronized void setWriteQTime(long lWQTIME) {this.lWriteQTime = lWQTIME;}
  /** @param lPRETime new value 
   * set #new:  peak response time for a read op (mSec)
   */
  public synchronized void setPeakReadETime(long lPRETime) {this.lPeakReadETime = lPRETime;}
  /** @param lPWETime new value 
   * set #new:  peak response time for a Write op (mSec)
   */
  public synchronized void setPeakWriteETime(long lPWETime) {this.lPeakWriteETime = lPWETime;}
  /** @param lPRQTime new value 
   * set #new:  peak queue time for a read op (mSec)
   */
  public synchronized void setPeakReadQTime(long lPRQTime) {this.lPeakReadQTime = lPRQTime;}
  /** @param lPWQTime new value 
   * set #new:  peak queue time for a write op (mSec)
   */
  public synchronized void setPeakWriteQTime(long lPWQTime) {this.lPeakWriteQTime = lPWQTime;}
  //#endregion accessors---------------------------------------------

   /** @see com.ibm.tpc.perf.stats.PdSvcCoreStats#isEmpty() */
  public boolean isEmpty() {
    // A counter of -1 (not available) or 0 counts as empty; only a positive value anywhere, here
    // or in the core stats, makes the sample non-empty.
    return (
        (this.lReadQTime <= 0) &&
        (this.lWriteQTime <= 0) &&
        (this.lPeakReadETime <= 0) &&
        (this.lPeakWriteETime <= 0) &&
        (this.lPeakReadQTime <= 0) &&
        (this.lPeakWriteQTime <= 0) &&
        super.isEmpty());
  }//isEmpty

  /** @return true if the counters of the reference sample are not going
   *     backwards relative to this sample (-1 means not available)
   * @param pdRef Raw counters to compare against
   *    @see com.ibm.tpc.perf.stats.PdPerfStatsData#isValid(com.ibm.tpc.perf.stats.PdPerfStatsData) */
  public boolean isValid(PdPerfStatsData pdRef) {
    // The cast throws ClassCastException if the reference is not an MDisk sample, so callers must
    // compare like with like.
    PdSvcCoreMdiskStats pcms = (PdSvcCoreMdiskStats) pdRef;
    // Every counter of the reference must be strictly greater than ours unless it is -1; an equal
    // value, such as an idle queue time that did not move, makes the pair invalid.
    boolean bRet = super.isValid(pcms) &&
      (pcms.lReadQTime     == -1 || pcms.lReadQTime     > lReadQTime) &&
      (pcms.lWriteQTime    == -1 || pcms.lWriteQTime    > lWriteQTime) &&
      (pcms.lPeakReadETime == -1 || pcms.lPeakReadETime > lPeakReadETime) &&
      (pcms.lPeakWriteETime== -1 || pcms.lPeakWriteETime> lPeakWriteETime) &&
      (pcms.lPeakReadQTime == -1 || pcms.lPeakReadQTime > lPeakReadQTime) &&
      (pcms.lPeakWriteQTime == -1 || pcms.lPeakWriteQTime> lPeakWriteQTime);
    return bRet;
  }//isValid

  /** @see com.ibm.tpc.perf.stats.PdPerfStatsData#summarizeStats(com.ibm.tpc.perf.stats.PdPerfStatsData) */
  public synchronized boolean summarizeStats(PdPerfStatsData pd) {
    // VDisk samples carry no MDisk queue or peak fields, so only the base statistics are folded
    // in, through a plain PdPerfStatsData copy, and the MDisk fields stay as they are.
    if( pd instanceof PdSmpVdiskStats ||
        pd instanceof PdAggVdiskStats ) {
    	PdPerfStatsData pdTmp = new PdPerfStatsData(pd);
    	return super.summarizeStats(pdTmp);
    }else{
      // Any other type must be an MDisk sample or the cast throws; the result of the core summary
      // is ignored and only the MDisk emptiness decides the return value.
      super.summarizeStats((PdSvcCoreMdiskStats)pd);
      return summarizeSvcCoreMDisk((PdSvcCoreMdiskStats) pd);
    }
  }//summarizeStats

  /**
   * Summarize the input argument into this object.
   *
   * @param pcms The collection stats being summarized for this object.
   *
   * @return true if the collection stats being summarized into this object
   * is not empty (i.e. has at least one positive statistic).
   */
  private synchronized boolean summarizeSvcCoreMDisk(PdSvcCoreMdiskStats pcms) {
    //cumulative queue times are summed
    this.lReadQTime   = sumField(this.lReadQTime, pcms.lReadQTime);
    // Queue times accumulate across the samples being summarized, as the core read and write times
    // do.
    this.lWriteQTime  = sumField(this.lWriteQTime, pcms.lWriteQTime);
    //new - max instantaneous peaks...
    this.lPeakReadETime = Math.max(this.lPeakReadETime, pcms.lPeakReadETime);
    // Peaks are not additive, so the summary keeps the largest seen; with -1 meaning not
    // available, any real value of 0 or more wins over it.
    this.lPeakWriteETime = Math.max(this.lPeakWriteETime, pcms.lPeakWriteETime);
    this.lPeakReadQTime = Math.max(this.lPeakReadQTime, pcms.lPeakReadQTime);
    this.lPeakWriteQTime = Math.max(this.lPeakWriteQTime, pcms.lPeakWriteQTime);
    // The return value comes from the incoming sample, not from this accumulated one.
    return !pcms.isEmpty();
  }//summarizeSvcCoreMDisk

  /**
   * Compute the delta stats between this snapshot and another snapshot obtained
   * <B>LATER</B> in time.
   *
   * @param pdRaw The later snapshot collection sample.
   * @param bSwap If true, then perform a swap operation. Otherwise, just do the "straight" delta.
   *
   * @see com.ibm.tpc.perf.stats.PdPerfStatsData#computeDelta(com.ibm.tpc.perf.stats.PdPerfStatsData, boolean)
   */
  public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwap) {
    // The core delta runs only for MDisk input; any other type still reaches the cast below and
    // throws ClassCastException.
    if( pdRaw instanceof PdSvcCoreMdiskStats ) {
      super.computeDelta(pdRaw, bSwap);
    }

    // This runs after the core delta, so the core fields have already been swapped or replaced by
    // the time the MDisk fields are handled.
    computeSvcCoreMDiskDelta((PdSvcCoreMdiskStats) pdRaw, bSwap);
  }//computeDelta

  /**
   * Compute the delta stats between this snapshot and another snapshot obtained
   * <B>LATER</B> in time.
   *
   * @param pcms The later snapshot collection sample.
   * @param bSwap If true, then perform a swap operation. Otherwise, just do the "straight" delta.
   *
   */
  private synchronized void computeSvcCoreMDiskDelta(PdSvcCoreMdiskStats pcms, boolean bSwap) {
    // instantaneous peak fields are taken from the later sample, not deltas
    long lRQTIME = delta64(pcms.lReadQTime, this.lReadQTime);
    long lWQTIME = delta64(pcms.lWriteQTime, this.lWriteQTime);
    // Peak fields are not deltas: each one is taken as is from the later sample, for example a
    // peak of 40 mSec later stays 40 whatever the earlier sample held.
    long lPRETIME = pcms.lPeakReadETime;
    long lPWETIME = pcms.lPeakWriteETime;
    long lPRQTIME = pcms.lPeakReadQTime;
    long lPWQTIME = pcms.lPeakWriteQTime;

    // With swap, this object becomes the later raw sample and the argument receives the deltas,
    // ready to serve as the base for the next interval.
    if( bSwap ) {
      this.lReadQTime = pcms.lReadQTime;
      this.lWriteQTime = pcms.lWriteQTime;
      this.lPeakReadETime = pcms.lPeakReadETime;
      this.lPeakWriteETime = pcms.lPeakWriteETime;
      this.lPeakReadQTime = pcms.lPeakReadQTime;
      this.lPeakWriteQTime = pcms.lPeakWriteQTime;

      // The deltas were computed into locals before this object was overwritten, so the assignment
      // order here does not matter.
      pcms.lReadQTime = lRQTIME;
      pcms.lWriteQTime = lWQTIME;
      pcms.lPeakReadETime = lPRETIME;
      pcms.lPeakWriteETime = lPWETIME;
      pcms.lPeakReadQTime  = lPRQTIME;
      pcms.lPeakWriteQTime = lPWQTIME;
    }else{
      this.lReadQTime = lRQTIME;
      this.lWriteQTime = lWQTIME;
      this.lPeakReadETime = lPRETIME;
      this.lPeakWriteETime = lPWETIME;
      this.lPeakReadQTime  = lPRQTIME;
      this.lPeakWriteQTime = lPWQTIME;
    }
  }//computeSvcCoreMdiskDelta

  /** @see com.ibm.tpc.perf.stats.PdSvcCoreStats#isIdentical(Object pdObj) */
  public boolean isIdentical( Object pdObj ) {
    // The type check comes first so the casts in the rest of the expression cannot fail.
    return (pdObj instanceof PdSvcCoreMdiskStats &&
      super.isIdentical(pdObj) &&
      this.lReadQTime == ((PdSvcCoreMdiskStats)pdObj).lReadQTime &&
      this.lWriteQTime == ((PdSvcCoreMdiskStats)pdObj).lWriteQTime &&
      this.lPeakReadETime == ((PdSvcCoreMdiskStats)pdObj).lPeakReadETime &&
      this.lPeakWriteETime == ((PdSvcCoreMdiskStats)pdObj).lPeakWriteETime &&
      this.lPeakReadQTime == ((PdSvcCoreMdiskStats)pdObj).lPeakReadQTime &&
      this.lPeakWriteQTime == ((PdSvcCoreMdiskStats)pdObj).lPeakWriteQTime);
  }//isIdentical

  /** @return string desc of this snap: core stats plus queue and peak times */
  public String toString() {
    // Field labels continue the core toString output, so the core values come first in the string.
    return super.toString()+
      " (RQTIME="+this.lReadQTime+
      ", WQTIME="+this.lWriteQTime+
      ", PRETIME="+this.lPeakReadETime+
      ", PWETIME="+this.lPeakWriteETime+
      ", PRQTIME="+this.lPeakReadQTime+
      ", PWQTIME="+this.lPeakWriteQTime+")";
  }//toString
  
}//PdSvcCoreMdiskStats
