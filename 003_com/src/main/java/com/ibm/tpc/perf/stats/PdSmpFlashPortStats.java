package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Stores flash port counters (send/receive times and bandwidth) on top of the core flash stats.
 */
public class PdSmpFlashPortStats extends PdFlashCoreStats {

  private long lSendTime, lRecvTime, lSendTimeIos, lRecvTimeIos;

  // bandwidth stored in hundredths
  private short sSendBndw, sRecvBndw;

  static final long serialVersionUID = -3621286413748756774L;

  public PdSmpFlashPortStats() {
    super();
    lRecvTimeIos = -1;
    lSendTimeIos = -1;
    lRecvTime = -1;
    lSendTime = -1;
    sRecvBndw = -1;
    sSendBndw = -1;
  }

  public PdSmpFlashPortStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, long lRIO, long lWIO, long lRB, long lWB, long lRTM, long lWTM, long lRTMIO, long lWTMIO, short sSBNDW, short sRBNDW) {
    // call PdFlashCoreStats ctor via super
    super(ptsTime, iIntervalLen, cidComp, lRIO, lWIO, lRB, lWB);
    // init "real" fields
    lSendTime = lRTM;
    lRecvTime = lWTM;
    lSendTimeIos = lRTMIO;
    lRecvTimeIos = lWTMIO;
    // bandwidth values arrive already in hundredths, the unit of the stored fields
    sSendBndw = sSBNDW;
    sRecvBndw = sRBNDW;
  }

  /**
   * Copy constructor.
   * @param pd Object to copy
   */
  public PdSmpFlashPortStats(PdSmpFlashPortStats pd) {
    super(pd);
    // copy regular fields (timestamp, ident, units are done in super)
    lSendTime = pd.lSendTime;
    lRecvTime = pd.lRecvTime;
    lSendTimeIos = pd.lSendTimeIos;
    lRecvTimeIos = pd.lRecvTimeIos;
    sSendBndw = pd.sSendBndw;
    sRecvBndw = pd.sRecvBndw;
  }// end ctor

  // ================================================================
  // getters
  // ================================================================

  public final long getSendTime() {
    return lSendTime;
  }// endmethod getSendTime

  public final long getRecvTime() {
    return lRecvTime;
  }// endmethod getRecvTime

  public final long getSendTimeIos() {
    return lSendTimeIos;
  }// endmethod getSendTimeIos

  public final long getRecvTimeIos() {
    return lRecvTimeIos;
  }// endmethod getRecvTimeIos

// - - - - - - - - - - - - - - - - - - - - - - - - - -   

  /**
   * @return PerfSvc-interpreted Send Bandwidth value
   */
  public final double getSendBandwidth() {
    // Converts hundredths back to a decimal value, so 346 gives 3.46. An unset field returns -1.
    return(sSendBndw < 0 ? -1 : (double)sSendBndw/100.0);
  }

  /**
   * @return PerfSvc-interpreted Recv Bandwidth value
   */
  public final double getRecvBandwidth() {
    return(sRecvBndw < 0 ? -1 : (double)sRecvBndw/100.0);
  }

  // ================================================================
  // setters
  // ================================================================

  public synchronized void setSendTime(long lRTM) {
    lSendTime = lRTM;
  }

  public synchronized void setRecvTime(long lWTM) {
    lRecvTime = lWTM;
  }

  public synchronized void setSendTimeIos(long lRTMIO) {
    lSendTimeIos = lRTMIO;
  }

  public synchronized void setRecvTimeIos(long lWTMIO) {
    lRecvTimeIos = lWTMIO;
  }

  // stored rounded to hundredths
  public synchronized void setSendBandwidth(double dSendBndw) {
    if(dSendBndw < 0) sSendBndw = -1;
    else sSendBndw = (short)(dSendBndw*100.0 + 0.5);
  }
  
  public synchronized void setRecvBandwidth(double dRecvBndw) {
    if(dRecvBndw < 0) sRecvBndw = -1;
    else sRecvBndw = (short)(dRecvBndw*100.0 + 0.5);
  }// endmethod setRecvBandwidth
  
  
  // ================================================================
  // abstracts
  // ================================================================

  /**
   * @return True if this particular extension is empty
   */
  @Override
  public boolean isEmpty() {
    // Both bandwidth fields count toward emptiness, although the summary and delta steps do not
    // combine them.
    return(lSendTime<=0 && lRecvTime<=0 && lSendTimeIos<=0 && lRecvTimeIos<=0 && sSendBndw<=0 && sRecvBndw<=0 && super.isEmpty());
  }// endmethod isEmpty

  /**
   * Validates the internal contents.
   * 
   * @param pdRef Reference data object to compare with
   * @return True if this instance contains data
   */
  @Override
  public boolean isValid(PdPerfStatsData pdRef) {
    PdSmpFlashPortStats pfps = (PdSmpFlashPortStats)pdRef;
    // The cast throws if pdRef is not a port stats object. Each field must be -1 in the reference
    // or strictly greater, and this includes the bandwidth levels.
    boolean bRet = (super.isValid(pdRef) && 
                    (pfps.lSendTime==-1 || pfps.lSendTime>lSendTime) && 
                    (pfps.lRecvTime==-1 || pfps.lRecvTime>lRecvTime) && 
                    (pfps.lSendTimeIos==-1 || pfps.lSendTimeIos>lSendTimeIos) && 
                    (pfps.lRecvTimeIos==-1 || pfps.lRecvTimeIos>lRecvTimeIos) &&
                    (pfps.sSendBndw==-1 || pfps.sSendBndw>sSendBndw) && 
                    (pfps.sRecvBndw==-1 || pfps.sRecvBndw>sRecvBndw)
                    );
    return(bRet);
  }// endmethod isValid


  @Override
  public synchronized boolean summarizeStats(PdPerfStatsData pd) {
    // must call super class for core counters
    
    // first, update core stats
    if(pd instanceof PdSmpFlashPortStats)
      super.summarizeStats(pd);
    // now flash port stats:
    return(summarizeFlashPort((PdSmpFlashPortStats)pd));
  }// endmethod summarizeStats

  /**
   * Separates the flash port summary stuff from overall stats.
   * 
   * @param psfp PdSmpFlashPortStats data object
   * @return True if the specified object contains data
   */
  private synchronized boolean summarizeFlashPort(PdSmpFlashPortStats psfp) {
    // Only the time counters are summed. The bandwidth fields keep this object's values across a
    // summary.
    lSendTime = sumField(lSendTime, psfp.lSendTime);
    lRecvTime = sumField(lRecvTime, psfp.lRecvTime);

    lSendTimeIos = sumField(lSendTimeIos, psfp.lSendTimeIos);
    lRecvTimeIos = sumField(lRecvTimeIos, psfp.lRecvTimeIos);

    // Reports whether the added sample carried data, as used by the caller.
    return(!psfp.isEmpty());
  }// endmethod summarizeFlashPort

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
    if(pdRaw instanceof PdSmpFlashPortStats)
      super.computeDelta(pdRaw, bSwap);
    
    // now do stuff at this level
    // this == lastRaw / pfps == currRaw
    computeFlashPortDelta((PdSmpFlashPortStats)pdRaw, bSwap);
  }// endmethod computeDelta

  /**
   * Separates the flash port delta stuff from overall stats.
   * @param pfps PdSmpFlashPortStats raw data object
   * @param bSwap If true, swap fields with the raw data object
   */
  private synchronized void computeFlashPortDelta(PdSmpFlashPortStats pfps, boolean bSwap) {
    // The deltas are computed before any field is overwritten, because the swap branch replaces
    // this object's values with the current raw ones.
    long lRTM = delta64(pfps.lSendTime, lSendTime);
    long lWTM = delta64(pfps.lRecvTime, lRecvTime);
    long lRTMIO = delta64(pfps.lSendTimeIos, lSendTimeIos);
    long lWTMIO = delta64(pfps.lRecvTimeIos, lRecvTimeIos);
    
    // On a swap, this object keeps the current raw counters as the next baseline and the deltas
    // are parked in pfps. Without a swap, the deltas replace this object's fields and the baseline
    // is lost.
    if(bSwap) {
      // swap internal/raw values
      lSendTime = pfps.lSendTime;
      lRecvTime = pfps.lRecvTime;
      lSendTimeIos = pfps.lSendTimeIos;
      lRecvTimeIos = pfps.lRecvTimeIos;
      // transfer computed delta values to raw/pfps (temp holding)
      pfps.lSendTime = lRTM;
      pfps.lRecvTime = lWTM;
      pfps.lSendTimeIos = lRTMIO;
      pfps.lRecvTimeIos = lWTMIO;
    }// endif
    else {
      // transfer computed delta values into this
      lSendTime = lRTM;
      lRecvTime = lWTM;
      lSendTimeIos = lRTMIO;
      lRecvTimeIos = lWTMIO;
    }// endelse
  }// endmethod computeFlashPortDelta

  
  /**
   * Compare a deep copy of data objects, field by field.
   * 
   * @param pdObj Some object to compare with this
   * @return True if the specified object is identical; false if different or not a deep copy
   */
  @Override
  public boolean isIdentical(Object pdObj) {
    return(pdObj instanceof PdSmpFlashPortStats &&
           super.isIdentical(pdObj) &&
           this.lSendTime == ((PdSmpFlashPortStats)pdObj).lSendTime &&
           this.lRecvTime == ((PdSmpFlashPortStats)pdObj).lRecvTime &&
           this.lSendTimeIos == ((PdSmpFlashPortStats)pdObj).lSendTimeIos &&
           this.lRecvTimeIos == ((PdSmpFlashPortStats)pdObj).lRecvTimeIos &&
           this.sSendBndw == ((PdSmpFlashPortStats)pdObj).sSendBndw &&
           this.sRecvBndw == ((PdSmpFlashPortStats)pdObj).sRecvBndw
            );
  }// endmethod isIdentical
  
  /**
   * @return String with current values
   */
  @Override
  public String toString() {
    return(super.toString() + 
          " (SendTime=" + lSendTime + 
          ", RecvTime="+lRecvTime +
          ", SendTmIo="+lSendTimeIos +
          ", RecvTmIo=" + lRecvTimeIos +
          ", SendBndw=" + sSendBndw + 
          ", RecvBndw=" + sRecvBndw +
          ")");
  }// end method toString
  
}// endclass PdSmpFlashPortStats
