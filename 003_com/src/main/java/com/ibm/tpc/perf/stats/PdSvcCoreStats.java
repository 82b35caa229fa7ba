package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This abstract base class contains those performance statistics that are possible at
 * the NODE, VDISK, or MDISK level.
 */
abstract public class PdSvcCoreStats extends PdPerfStatsData {

	private long lReadIos;   // read ops
	private long lWriteIos;  // write ops
	private long lReadKbs;   // KB read
	private long lWriteKbs;  // KB written
	private long lReadTime;  // time spent executing read ops (mSec)
	private long lWriteTime; // time spent executing write ops (mSec)
	static final long serialVersionUID = 8496087313204441990L;
	

	/**
	 * No-arg constructor; all counters start as -1 (not available).
	 */
	public PdSvcCoreStats()
	{
		// Every core sample, however it is built, starts at summary level 1.
		this.setSummLevel((short) 1);
		this.lWriteTime = -1;
		this.lReadTime = -1;
		this.lWriteKbs = -1;
		this.lReadKbs = -1;
		this.lWriteIos = -1;
		this.lReadIos = -1;
	}//no arg const.
	
	  /**
	   * Normal constructor.
	   * @param ptsTime timestamp for this snapshot
	   * @param iIntervalLen interval duration (in seconds)
	   * @param cidComp Identifier for this component
	   */
	  public PdSvcCoreStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
	  			long lRIO, long lWIO, long lRKB, long lWKB, long lRTIME, long lWTIME) {
		    // The copy constructor takes its summary level from the source, while this constructor
		    // always sets it to 1.
		    super(ptsTime, iIntervalLen, cidComp);
		    setSummLevel((short) 1);
		    this.setReadIos(lRIO);
		    this.setWriteIos(lWIO);
		    this.setReadKb(lRKB);
		    this.setWriteKb(lWKB);
		    this.setReadTime(lRTIME);
		    this.setWriteTime(lWTIME);
	 }//normal constructor
	
	  /**
	   * Copy constructor
	   * @param pd The original from whence comes this copy.
	   */
	  public PdSvcCoreStats(PdSvcCoreStats pd) {
	    super(pd);
	    this.setSummLevel(pd.getSummLevel());
	    this.lReadIos = pd.lReadIos;
	    this.lWriteIos = pd.lWriteIos;
	    this.lReadKbs = pd.lReadKbs;
	    this.lWriteKbs = pd.lWriteKbs;
	    this.lReadTime = pd.lReadTime;
	    this.lWriteTime = pd.lWriteTime;
	  }//copy const.
	
	  //#begin accessors------------------------------------------------

	/**
	 * @return IO on Read Ops #syn #mit
	 */
	public final long getReadIos()
	{
	    return this.lReadIos;
	} //getReadIos

	/**
	 * @return IO on Write Ops #syn #mit
	 */
	public final long getWriteIos()
	{
	    return this.lWriteIos;
	} //getWriteIos

	/**
	 * @return KB read #syn #mit
	 */
	public final long getReadKb()
	{
	    return this.lReadKbs;
	} //getReadKb

	/**
	 * @return KB written #syn #mit
	 */
	public final long getWriteKb()
	{
	    return this.lWriteKbs;
	} //getWriteKb

	/**
	 * @return time spent executing read ops (mSec) #syn #mit
	 */
	public final long getReadTime()
	{
	    return this.lReadTime;
	} //getReadTime

	/**
	 * @return time spent executing write ops (mSec) #syn #mit
	 */
	public final long getWriteTime()
	{
	    return this.lWriteTime;
	} //getWriteTime


    //#endregion accessors---------------------------------------------

   	/**
	 * Setter for for the lReadIOs parameter
	 * 
	 * @param lRIO
	 *            new value #syn #mit
	 */
	public synchronized void setReadIos(long lRIO)
	{
	    this.lReadIos = lRIO;
	} //setReadIos

	/**
	 * Setter for for the lWriteIOs parameter
	 * 
	 * @param lWIO
	 *            new value #syn #mit
	 */
	public synchronized void setWriteIos(long lWIO)
	{
	    this.lWriteIos = lWIO;
	} //setWriteIos

	/**
	 * Setter for for the lReadKb parameter
	 * 
	 * @param lRKB
	 *            new value #syn #mit
	 */
	public synchronized void setReadKb(long lRKB)
	{
	    this.lReadKbs = lRKB;
	} //setReadKb

	/**
	 * Setter for for the lWriteKb parameter
	 * 
	 * @param lWKB
	 *            new value #syn #mit
	 */
	public synchronized void setWriteKb(long lWKB)
	{
	    this.lWriteKbs = lWKB;
	} //setWriteKb

	/**
	 * Setter for for the lReadTime parameter
	 * 
	 * @param lNewCount
	 *            new value #syn #mit
	 */
	public synchronized void setReadTime(long lNewCount)
	{
	    this.lReadTime = lNewCount;
	} // setReadTime

	/**
	 * Setter for for the lWriteTime parameter
	 * 
	 * @param lNewCount
	 *            new value #syn #mit
	 */
	public synchronized void setWriteTime(long lNewCount)
	{
	    this.lWriteTime = lNewCount;
	} // setWriteTime


   /** @see com.ibm.tpc.perf.stats.PdPerfStatsData#isEmpty() */
  public boolean isEmpty() {
    // A value of -1 (not available) or 0 counts as empty; a single positive counter here or in the
    // base makes the sample non-empty.
    return (
       (this.lReadIos <= 0) &&
       (this.lWriteIos <= 0) &&
       (this.lReadKbs <= 0) &&
       (this.lWriteKbs <= 0) &&
       (this.lReadTime <= 0) &&
       (this.lWriteTime <= 0) &&
        super.isEmpty());
  }//isEmpty

  /**
   * @param pdRef
   *            reference object to validate this with
   * @return true if the reference counter set has data that is not going backwards
   * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isValid(com.ibm.tpc.perf.stats.PdPerfStatsData)
   */
  public boolean isValid(PdPerfStatsData pdRef)
  {
      // The reference must be a PdSvcCoreStats or the cast throws ClassCastException.
      PdSvcCoreStats pscs = (PdSvcCoreStats) pdRef;
      //Note: -1 means the counter was not available
      boolean bRet = super.isValid(pscs) &&
	  (pscs.lReadIos  == -1 || pscs.lReadIos  > lReadIos)  &&
	  (pscs.lWriteIos == -1 || pscs.lWriteIos > lWriteIos) &&
	  (pscs.lReadKbs   == -1 || pscs.lReadKbs   > lReadKbs)  &&
	  (pscs.lWriteKbs  == -1 || pscs.lWriteKbs  > lWriteKbs)  &&
	  (pscs.lReadTime  == -1 || pscs.lReadTime  > lReadTime)  &&
	  (pscs.lWriteTime == -1 || pscs.lWriteTime > lWriteTime)
      ;
      return (bRet);
  }//isValid

  /** @see com.ibm.tpc.perf.stats.PdPerfStatsData#summarizeStats(com.ibm.tpc.perf.stats.PdPerfStatsData) */
  public synchronized boolean summarizeStats(PdPerfStatsData pd) {
    // a plain base-class object only carries the base stats
    if( pd.getClass() == PdPerfStatsData.class )
    	return super.summarizeStats(pd);
    // Any type other than exact PdPerfStatsData must be a PdSvcCoreStats, or the cast throws; the
    // base result is ignored.
    super.summarizeStats((PdSvcCoreStats)pd);
    return summarizeSvcCore((PdSvcCoreStats) pd);
  }//summarizeStats

  /**
   * Summarize the input argument into this object.
   * 
   * @param pecs
   *            The collection stats being summarized for this object.
   * @return true if the collection stats being summarized into this object is
   *         not empty (i.e. has at least one positive statistic).
   */
  private synchronized boolean summarizeSvcCore(PdSvcCoreStats pecs) {
      // sumField merges each counter, and these are cumulative amounts, so they add up across
      // summarized samples.
      this.lReadIos = sumField(this.lReadIos, pecs.lReadIos);
      this.lWriteIos = sumField(this.lWriteIos, pecs.lWriteIos);
      this.lReadKbs = sumField(this.lReadKbs, pecs.lReadKbs);
      this.lWriteKbs = sumField(this.lWriteKbs, pecs.lWriteKbs);
      this.lReadTime = sumField(this.lReadTime, pecs.lReadTime);
      this.lWriteTime = sumField(this.lWriteTime, pecs.lWriteTime);
      // Non-empty means the incoming sample had at least one positive counter.
      return !(pecs).isEmpty();
  }//summarizeSvcCore


  /**
   * Compute the delta stats between this snapshot and another snapshot obtained
   * <B>LATER</B> in time.
   * 
   * @param pdRaw
   *            The later snapshot collection sample.
   * @param bSwap
   *            If true, then perform a swap operation. Otherwise, just do the
   *            "straight" delta.
   * @see com.ibm.tpc.perf.stats.PdPerfStatsData#computeDelta(com.ibm.tpc.perf.stats.PdPerfStatsData,
   *      boolean)
   */
  public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwap) {
    PdSvcCoreStats pscs = (PdSvcCoreStats) pdRaw;

    // KB counters are scaled up for the delta and scaled back afterwards
    long lAdj = 2;
    // Node and port samples scale their KB counters by 1024 and all others by 2; for example 3 KB
    // becomes 3072 before the delta and is divided back after it.
    if( this instanceof PdSmpNodeStats ||
    	this instanceof PdSmpSvcPortStats )
      lAdj = 1024;

    // Both samples are scaled, so the delta works in the scaled units.
    this.lReadKbs *= lAdj;
    this.lWriteKbs *= lAdj;
    pscs.lReadKbs *= lAdj;
    pscs.lWriteKbs *= lAdj;

    // pdRaw was already cast above, so a non-core argument has thrown before this check.
    if( pdRaw instanceof PdSvcCoreStats ) {
      super.computeDelta(pdRaw, bSwap);
    }

    computeSvcCoreDelta((PdSvcCoreStats) pdRaw, bSwap);

    // Integer division brings the values back to KB; with swap one side now holds a delta, and
    // both are divided by the same factor.
    this.lReadKbs /= lAdj;
    this.lWriteKbs /= lAdj;
    pscs.lReadKbs /= lAdj;
    pscs.lWriteKbs /= lAdj;
  }//computeDelta

  /**
   * Compute the delta stats between this snapshot and another snapshot obtained
   * <B>LATER</B> in time.
   * 
   * @param pecs
   *            The later snapshot collection sample.
   * @param bSwap
   *            If true, then perform a swap operation. Otherwise, just do the
   *            "straight" delta.
   */
  private synchronized void computeSvcCoreDelta(PdSvcCoreStats pecs, boolean bSwap) {

    // Each delta is held in a local first so the swap can overwrite either object without losing
    // an operand.
    long lRIO = PdSvcCoreStats.delta64(pecs.lReadIos, this.lReadIos); //-1 and 64 safe
    long lWIO = PdSvcCoreStats.delta64(pecs.lWriteIos, this.lWriteIos); //-1 and 64 safe
    long lRKB = delta64(pecs.lReadKbs, this.lReadKbs); //-1 and 64 safe
    long lWKB = delta64(pecs.lWriteKbs, this.lWriteKbs); //-1 and 64 safe
    long lRTIME = PdSvcCoreStats.delta64(pecs.lReadTime, this.lReadTime); //-1 and 64 safe
    long lWTIME = PdSvcCoreStats.delta64(pecs.lWriteTime, this.lWriteTime); //-1 and 64 safe

    // With swap, this object keeps the later raw counters and the argument receives the deltas;
    // without swap, only this object changes.
    if( bSwap ) {
      this.lReadIos = pecs.lReadIos;
      this.lWriteIos = pecs.lWriteIos;
      this.lReadKbs = pecs.lReadKbs;
      this.lWriteKbs = pecs.lWriteKbs;
      this.lReadTime = pecs.lReadTime;
      this.lWriteTime = pecs.lWriteTime;

      pecs.lReadIos = lRIO;
      pecs.lWriteIos = lWIO;
      pecs.lReadKbs = lRKB;
      pecs.lWriteKbs = lWKB;
      pecs.lReadTime = lRTIME;
      pecs.lWriteTime = lWTIME;
    }else{
      this.lReadIos = lRIO;
      this.lWriteIos = lWIO;
      this.lReadKbs = lRKB;
      this.lWriteKbs = lWKB;
      this.lReadTime = lRTIME;
      this.lWriteTime = lWTIME;
    }
  }//computeSvcCoreDelta

  /**
   * Take the difference between two signed 64-bit counters.
   * 
   * @param lCntr1 The first signed 64-bit counter.
   * @param lCntr2 The second signed 64-bit counter.
   * @return the delta computed by {@link PdPerfStatsData#delta64(long, long)},
   *         or -1 if either counter is -1 (not available).
   */
  public static long delta64(long lCntr1, long lCntr2) {
    // Either side being -1 gives -1, so a missing counter stays missing instead of turning into a
    // false difference.
    if( lCntr1 == -1 || lCntr2 == -1 )
      return -1;
    else
      return PdPerfStatsData.delta64( lCntr1, lCntr2 );
  }//delta64 utility

  /** @see com.ibm.tpc.perf.stats.PdPerfStatsData#isIdentical(Object pdObj) */
  public boolean isIdentical( Object pdObj ) {
    return (pdObj instanceof PdSvcCoreStats &&
      super.isIdentical(pdObj) &&
      this.lReadIos == ((PdSvcCoreStats)pdObj).lReadIos &&
      this.lWriteIos == ((PdSvcCoreStats)pdObj).lWriteIos &&
      this.lReadKbs == ((PdSvcCoreStats)pdObj).lReadKbs &&
      this.lWriteKbs == ((PdSvcCoreStats)pdObj).lWriteKbs &&
      this.lReadTime == ((PdSvcCoreStats)pdObj).lReadTime &&
      this.lWriteTime == ((PdSvcCoreStats)pdObj).lWriteTime);
  }//isIdentical

  /** @return string desc of this snap #syn core ios kb tm */
  public String toString() {
    return super.toString()+
      " (RIO="+this.lReadIos+
      ", WIO="+this.lWriteIos+
      ", RKB="+this.lReadKbs+
      ", WKB="+this.lWriteKbs+
      ", RTM="+this.lReadTime+
      ", WTM="+this.lWriteTime+")";
  }//toString
}//PdSvcCoreStats
