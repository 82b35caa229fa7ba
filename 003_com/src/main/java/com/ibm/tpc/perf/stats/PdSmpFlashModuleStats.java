package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Stores flash module counters (health, wear, bad blocks) on top of the core flash stats.
 */
public class PdSmpFlashModuleStats extends PdFlashCoreStats {

  // health and average wear are stored as percentage * interval length
  private int iHealth, iWearAvg;
  private short sWearMin, sWearMax;
  private long lBadBlks;

  static final long serialVersionUID = -6139919425951529284L;

  public PdSmpFlashModuleStats() {
    super();
    iWearAvg = -1;
    iHealth = -1;
    sWearMax = -1;
    sWearMin = -1;
    lBadBlks = -1;
  }

  /**
   * A zero interval length becomes 1 before the super call, so setHealthPerc and setAvgWearPerc
   * below scale by at least 1 and do not store zero for a real reading. The two IO counts are
   * passed as -1.
   */
  public PdSmpFlashModuleStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, long lSectorsRead, long lSectorsWritten, short sHealthPerc, short sAvgWear, short sMinWear, short sMaxWear, long lBadBlkCnt) {
    // call PdFlashCoreStats ctor via super; a zero interval length is treated as 1
    super(ptsTime, (iIntervalLen == 0 ? 1 : iIntervalLen), cidComp, -1, -1, lSectorsRead, lSectorsWritten);
    // init fields
    sWearMin = sMinWear;
    sWearMax = sMaxWear;
    lBadBlks = lBadBlkCnt;
    // "unpack" health and avg-wear percents
    setHealthPerc(sHealthPerc);
    setAvgWearPerc(sAvgWear);
  }

  /**
   * Copy constructor.
   * @param pd Object to copy
   */
  public PdSmpFlashModuleStats(PdSmpFlashModuleStats pd) {
    super(pd);
    // copy regular fields (timestamp, ident, units are done in super)
    iHealth = pd.iHealth;
    iWearAvg = pd.iWearAvg;
    sWearMin = pd.sWearMin;
    sWearMax = pd.sWearMax;
    lBadBlks = pd.lBadBlks;
  }

  // ================================================================
  // getters
  // ================================================================

  /**
   * @return PerfSvc-interpreted health percentage
   */
  public final short getHealthPerc() {
    // always divide by interval len
    return (short)(iHealth < 0 ? -1 : Math.round(iHealth / Math.max(1.0, this.getIntervalLen())));
  }// endmethod getHealthPerc

  /**
   * @return PerfSvc-interpreted average-wear percentage
   */
  public final short getAvgWearPerc() {
    // always divide by interval len
    return (short)(iWearAvg < 0 ? -1: Math.round(iWearAvg / Math.max(1.0, this.getIntervalLen())));
  }// endmethod getAvgWearPerc

  /**
   * @return Raw min-wear percentage
   */
  public final short getMinWearPerc() {
    return sWearMin;
  }// endmethod getMinWearPerc

  /**
   * @return Raw max-wear percentage
   */
  public final short getMaxWearPerc() {
    return sWearMax;
  }// endmethod getMaxWearPerc

  /**
   * @return Raw bad-block count
   */
  public final long getBadBlocks() {
    return lBadBlks;
  }// endmethod getBadBlocks

  // ================================================================
  // setters
  // ================================================================

  /**
   * @param sNewPerc Raw percentage value
   */
  public synchronized void setHealthPerc(short sNewPerc) {
    // cannot be more than 100
    if(sNewPerc > 100) sNewPerc = 100;
    // Percentages above 100 are capped first, then scaled by interval length, so with a 60-unit
    // interval a reading of 80 is stored as 4800. Any negative input is stored as the -1 "not set"
    // marker.
    iHealth = (sNewPerc < 0 ? -1 : sNewPerc * this.getIntervalLen());
  }// endmethod setHealthPerc

  /**
   * @param sNewPerc Raw percentage value
   */
  public synchronized void setAvgWearPerc(short sNewPerc) {
    // cannot be more than 100
    if(sNewPerc > 100) sNewPerc = 100;
    iWearAvg = (sNewPerc < 0 ? -1 : sNewPerc * this.getIntervalLen());
  }// endmethod setAvgWearPerc

  /**
   * @param sNewPerc Raw percentage value
   */
  public synchronized void setMinWearPerc(short sNewPerc) {
    // cannot be more than 100
    sWearMin = (sNewPerc < 0 ? -1 : (sNewPerc > 100 ? 100 : sNewPerc)); 
  }// endmethod setMinWearPerc

  /**
   * @param sNewPerc Raw percentage value
   */
  public synchronized void setMaxWearPerc(short sNewPerc) {
    // cannot be more than 100
    sWearMax = (sNewPerc < 0 ? -1 : (sNewPerc > 100 ? 100 : sNewPerc)); 
  }// endmethod setMaxWearPerc

  /**
   * @param lNewCnt Raw bad-block count
   */
  public synchronized void setBadBlocks(long lNewCnt) {
    lBadBlks = lNewCnt;
  }// endmethod setBadBlocks

// - - - - - - - - - - - - - - - -
 
  /**
   * @return Read KB
   */
  public long getReadKb() {
    // NOTE: KB not set directly over SMP
    return (getSendBytes() < 0 ? -1 : (getSendBytes() + 1)/2);
  }// endmethod getReadKb
  
  /**
   * @return Write KB
   */
  public long getWriteKb() {
    // NOTE: KB not set directly over SMP
    return (getRecvBytes() < 0 ? -1 : (getRecvBytes() + 1)/2);
  }// endmethod getWriteKb

  /**
   * @param lNewKb Read KB
   */
  public synchronized void setReadKb(long lNewKb) {
    // NOTE: KB not set directly over SMP; must use sectors (sectorSize=512)
    if(lNewKb < 0) setSendBytes(-1);
    else setSendBytes(lNewKb*2);        
  }// endmethod setReadKb
  
  /**
   * @param lNewKb Write KB
   */
  public synchronized void setWriteKb(long lNewKb) {
    // NOTE: KB not set directly over SMP; must use sectors (sectorSize=512)
    if(lNewKb < 0) setRecvBytes(-1);
    else setRecvBytes(lNewKb*2);        
  }// endmethod setWriteKb

  
  
  // ================================================================
  // abstracts
  // ================================================================

  /**
   * @return True if this particular extension is empty
   */
  @Override
  public boolean isEmpty() {
    // A field counts as empty when it is zero or the -1 "not set" marker, and the super part must
    // be empty as well.
    return(iHealth<=0 && iWearAvg<=0 && sWearMin<=0 && sWearMax<=0 && lBadBlks<=0 && super.isEmpty());
  }// endmethod isEmpty
  
  /**
   * Similar to isNull(), but validates based on contents and logic.
   * 
   * @param pdRef Reference data object to compare with
   * @return True if this instance contains data
   */
  @Override
  public boolean isValid(PdPerfStatsData pdRef) {
    PdSmpFlashModuleStats pfms = (PdSmpFlashModuleStats)pdRef;
    // The cast throws ClassCastException if pdRef is another stats type. Each reference field must
    // either be -1 or strictly greater than this object's field, so equal readings fail the check.
    boolean bRet = (super.isValid(pdRef) && 
                   (pfms.iHealth==-1 || pfms.iHealth>iHealth) && 
                   (pfms.iWearAvg==-1 || pfms.iWearAvg>iWearAvg) && 
                   (pfms.sWearMin==-1 || pfms.sWearMin>sWearMin) && 
                   (pfms.sWearMax==-1 || pfms.sWearMax>sWearMax) && 
                   (pfms.lBadBlks==-1 || pfms.lBadBlks>lBadBlks)
                   );
    return(bRet);
  }// endmethod isValid
  
  /**
   * Adds specified counts to this object.
   * 
   * @param pd Data object to add
   * @return True if this instance contains data
   */
  @Override
  public synchronized boolean summarizeStats(PdPerfStatsData pd) {

    // + = + = + = + = + = + = + = + = 
    // first, update core stats
    if(pd instanceof PdSmpFlashModuleStats)
      super.summarizeStats(pd);
    // then, update flash module stats
    return(summarizeFlashModule((PdSmpFlashModuleStats)pd));

  }// endmethod summarizeStats
  
  /**
   * Separates flash module summary stuff from overall stats.
   * @param psfm PdSmpFlashModuleStats data object
   * @return True if the specified object contains data
   */
  private synchronized boolean summarizeFlashModule(PdSmpFlashModuleStats psfm) {    
    // delta 'samples'
    lBadBlks = sumField(lBadBlks,psfm.lBadBlks);

    // diff cumulative
    sWearMin = minField(sWearMin, psfm.sWearMin);
    // Math.max on two shorts gives an int, hence the cast back. Because -1 marks "not set", a real
    // value always wins over an unset one.
    sWearMax = (short)Math.max(sWearMax, psfm.sWearMax);
            
    // must sum because interval length is variable
    iHealth = sumField(iHealth, psfm.iHealth);
    iWearAvg = sumField(iWearAvg, psfm.iWearAvg);
            
    // The return value reports whether the added sample held data, not whether this object does.
    return(!psfm.isEmpty());
  }// endmethod summarizeFlashModule

  /**
   * Populate internal values with computed statistics.
   * NOTE: Assumes both entries are valid!
   * 
   * @param pdRaw Raw data object
   * @param bSwap If true, swap fields of the specified raw data objects (internal fields are discarded)
   */
  @Override
  public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwap) {
    // subclass must compute parent's deltas first
    if(pdRaw instanceof PdSmpFlashModuleStats)
      super.computeDelta(pdRaw, bSwap);

    // now do stuff at this level
    // this == lastRaw / pfms == currRaw
    computeFlashModuleDelta((PdSmpFlashModuleStats)pdRaw, bSwap);
  }// endmethod computeDelta
  
  /**
   * Separates flash module delta stuff from overall stats.
   * @param pfms PdSmpFlashModuleStats raw data object
   * @param bSwap If true, swap fields with the raw data object
   */
  private synchronized void computeFlashModuleDelta(PdSmpFlashModuleStats pfms, boolean bSwap) {
    // + = + = + = + = + = + = + = + = + = + = + = + = 
    // NOTE: do NOT put zeroes into health/wear counters; to diff, must use interval

    long lBAD = delta64(pfms.lBadBlks, lBadBlks);
    // This multiplies the already scaled raw health by the interval length a second time. Health
    // and wear are not differenced because they are levels, not running counters.
    int iHEALTH = pfms.iHealth * pfms.getIntervalLen();
    int iWEARAVG = pfms.iWearAvg * pfms.getIntervalLen();
    if(bSwap) {
      // swap internal/raw values
      lBadBlks = pfms.lBadBlks;
      iHealth = pfms.iHealth;
      iWearAvg = pfms.iWearAvg;
      // no interval len for maxes
      sWearMin = pfms.sWearMin;
      sWearMax = pfms.sWearMax;
      // transfer delta values to raw/pfms (temp holding)
      pfms.lBadBlks = lBAD;
      pfms.iHealth = iHEALTH;
      pfms.iWearAvg = iWEARAVG;
    }// endif
    else {
      // transfer delta values into this (computed value)
      lBadBlks = lBAD;
      iHealth = iHEALTH;
      iWearAvg = iWEARAVG;
    }// endelse
  }// endmethod computeFlashModuleDelta

  /**
   * Compare a deep copy of data objects, field by field.
   * 
   * @param pdObj Some object to compare with this 
   * @return True if the specified object is identical; false if different or not a deep copy
   */
  @Override
  public boolean isIdentical(Object pdObj) {
    return(pdObj instanceof PdSmpFlashModuleStats &&
           super.isIdentical(pdObj) &&
           this.iHealth == ((PdSmpFlashModuleStats)pdObj).iHealth &&
           this.iWearAvg == ((PdSmpFlashModuleStats)pdObj).iWearAvg &&
           this.sWearMin == ((PdSmpFlashModuleStats)pdObj).sWearMin &&
           this.sWearMax == ((PdSmpFlashModuleStats)pdObj).sWearMax &&
           this.lBadBlks == ((PdSmpFlashModuleStats)pdObj).lBadBlks
            );
  }// endmethod isIdentical

  /**
   * @return String with current values
   */
  @Override
  public String toString() {
    return(super.toString() + 
           " (Health=" + getHealthPerc() + 
           ", AvgWear=" + getAvgWearPerc() + 
           ", MinWear=" + sWearMin + 
           ", MaxWear=" + sWearMax + 
           ", BadBlks=" + lBadBlks +
           ")");
  }// end method toString
  
 
}// end class PdSmpFlashModuleStats
