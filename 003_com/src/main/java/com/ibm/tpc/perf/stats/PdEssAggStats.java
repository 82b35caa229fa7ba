package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdEssAggStats extends PdPerfStatsData {
    private int iVol;
    // Back-end statistics
    private long lBRIos;
    private long lBWIos;
    private long lBRKb;
    private long lBWKb;
    private long lBRTime;
    private long lBWTime;
    // Front-end statistics
    private long lFRNIos;
    private long lFWNIos;
    private long lFRSIos;
    private long lFWSIos;
    private long lFRNHits;
    private long lFWNHits;
    private long lFRSHits;
    private long lFWSHits;
    private long lFRKb;
    private long lFWKb;
    private long lFRTime;
    private long lFWTime;
    private long lFD2CN;
    private long lFD2CS;
    private long lFC2D;
    // Front-end write delade statistics
    private long lFDfwNIos;
    private long lFDfwSIos;
    private long lFDIos;
    // Extended statistics
    private long lFRmr;
    private long lFRmrHits;
    private long lFQwp;
    private short sMUPerc;
    private boolean bFRKb;
    private boolean bFWKb;
    private boolean bFRTime;
    private boolean bFWTime;
    // ESS CS PPRC statistics
    private long    lPprcIos;                   /* ESS CS PPRC I/O operations        */
    // ESS DS HPF (High Performance FICON) statistics
    private long    lHpfReadIos;                /* HPF Read I/Os                     */
    private long    lHpfWriteIos;               /* HPF Write I/Os                    */

    /**
    * Data Constructor, no-arg call
    */
   public PdEssAggStats() {
     super();
     // Every constructor sets summary level 1, so copies and aggregates built here always report
     // that level.
     setSummLevel((short) 1);
     // -1 marks each counter unavailable until set; isEmpty relies on every field still being -1
     // and iVol being 0.
     lBRIos  = lBWIos  = -1;
     lBRKb   = lBWKb   = -1;
     lBRTime = lBWTime = -1;
     lFRNIos  = lFRSIos  = lFWNIos  = lFWSIos  = -1;
     lFRNHits = lFRSHits = lFWNHits = lFWSHits = -1;
     lFRKb = lFWKb = -1;
     lFRTime = lFWTime = -1;
     lFD2CN = lFD2CS = lFC2D = -1;
     lFDfwNIos = lFDfwSIos = lFDIos = -1;
     lFRmr = lFRmrHits = lFQwp = -1;
     sMUPerc = -1;
     // The availability flags default to true, so an unset element counts as available until a
     // setter or summary clears it.
     bFRKb = bFWKb = true;
     bFRTime = bFWTime = true;
     lPprcIos = -1;
     lHpfReadIos = lHpfWriteIos = -1;
   }

   /**
    * Data Constructor, calls super for min collector arg generation
    */
   public PdEssAggStats(
         PerfTimestamp ptsTime,
         int           iIntervalLen,
         ComponentId   cidComp) {
     super(ptsTime, iIntervalLen, cidComp);
     setSummLevel((short) 1);
     lBRIos  = lBWIos  = -1;
     lBRKb   = lBWKb   = -1;
     lBRTime = lBWTime = -1;
     lFRNIos  = lFRSIos  = lFWNIos  = lFWSIos  = -1;
     lFRNHits = lFRSHits = lFWNHits = lFWSHits = -1;
     lFRKb = lFWKb = -1;
     lFRTime = lFWTime = -1;
     lFD2CN = lFD2CS = lFC2D = -1;
     lFDfwNIos = lFDfwSIos = lFDIos = -1;
     lFRmr = lFRmrHits = lFQwp = -1;
     sMUPerc = -1;
     bFRKb = bFWKb = true;
     bFRTime = bFWTime = true;
     lPprcIos = -1;
     lHpfReadIos = lHpfWriteIos = -1;
   }

   /**
    * Data Constructor, calls super for min collector arg generation
    */
   public PdEssAggStats(
         PerfTimestamp ptsTime,
         int           iIntervalLen,
         ComponentId   cidComp,
         int           iVOL,
         long          lBRIO,
         long          lBWIO,
         long          lBRKB,
         long          lBWKB,
         long          lBRTIME,
         long          lBWTIME,
         long          lFRNIO,
         long          lFWNIO,
         long          lFRSIO,
         long          lFWSIO,
         long          lFRNHIT,
         long          lFWNHIT,
         long          lFRSHIT,
         long          lFWSHIT,
         long          lFRKB,
         long          lFWKB,
         long          lFRTIME,
         long          lFWTIME,
         long          lFD2CN,
         long          lFD2CS,
         long          lFC2D,
         long          lFDNIO,
         long          lFDSIO,
         long          lFDIO,
         long          lFRMR,
         long          lFRMRHIT,
         long          lFQWP,
         short         sMUPERC,
         boolean       bFRKB,
         boolean       bFWKB,
         boolean       bFRTIME,
         boolean       bFWTIME,
         long          lPPRCIO,
         long          lHpfRIO,
         long          lHpfWIO) {
      super(ptsTime, iIntervalLen, cidComp);
      setSummLevel((short) 1);
      // Counts are stored as given here, without the negative-to-minus-one check the setters
      // apply.
      iVol      = iVOL;
      lBRIos    = lBRIO;
      lBWIos    = lBWIO;
      lFRNIos   = lFRNIO;
      lFWNIos   = lFWNIO;
      lFRSIos   = lFRSIO;
      lFWSIos   = lFWSIO;
      lFRNHits  = lFRNHIT;
      lFWNHits  = lFWNHIT;
      lFRSHits  = lFRSHIT;
      lFWSHits  = lFWSHIT;
      this.lFD2CN = lFD2CN;
      this.lFD2CS = lFD2CS;
      this.lFC2D  = lFC2D;
      lFDfwNIos = lFDNIO;
      lFDfwSIos = lFDSIO;
      lFDIos    = lFDIO;
      lFRmr     = lFRMR;
      lFRmrHits = lFRMRHIT;
      lFQwp     = lFQWP;
      sMUPerc   = sMUPERC;
      // KB and time arguments go through the setters so they are packed to stored units; the
      // setters also set the front-end availability flags, and those are then overwritten by the
      // explicit flag arguments below.
      setBReadKb(lBRKB);
      setBWriteKb(lBWKB);
      setBReadTime(lBRTIME);
      setBWriteTime(lBWTIME);
      setFReadKb(lFRKB);
      setFWriteKb(lFWKB);
      setFReadTime(lFRTIME);
      setFWriteTime(lFWTIME);
      bFRKb     = bFRKB;
      bFWKb     = bFWKB;
      bFRTime   = bFRTIME;
      bFWTime   = bFWTIME;
      lPprcIos  = lPPRCIO;
      lHpfReadIos = lHpfRIO;
      lHpfWriteIos = lHpfWIO;
   }

   /**
    * Data Constructor, copy arg
    */
   public PdEssAggStats(
         PdEssAggStats pd) {
     super(pd);
     setSummLevel((short) 1);
     iVol      = pd.iVol;
     lBRIos    = pd.lBRIos;
     lBWIos    = pd.lBWIos;
     lBRKb     = pd.lBRKb;
     lBWKb     = pd.lBWKb;
     lBRTime   = pd.lBRTime;
     lBWTime   = pd.lBWTime;
     lFRNIos   = pd.lFRNIos;
     lFWNIos   = pd.lFWNIos;
     lFRSIos   = pd.lFRSIos;
     lFWSIos   = pd.lFWSIos;
     lFRNHits  = pd.lFRNHits;
     lFWNHits  = pd.lFWNHits;
     lFRSHits  = pd.lFRSHits;
     lFWSHits  = pd.lFWSHits;
     lFRKb     = pd.lFRKb;
     lFWKb     = pd.lFWKb;
     lFRTime   = pd.lFRTime;
     lFWTime   = pd.lFWTime;
     lFD2CN    = pd.lFD2CN;
     lFD2CS    = pd.lFD2CS;
     lFC2D     = pd.lFC2D;
     lFDfwNIos = pd.lFDfwNIos;
     lFDfwSIos = pd.lFDfwSIos;
     lFDIos    = pd.lFDIos;
     lFRmr     = pd.lFRmr;
     lFRmrHits = pd.lFRmrHits;
     lFQwp     = pd.lFQwp;
     sMUPerc   = pd.sMUPerc;
     bFRKb     = pd.bFRKb;
     bFWKb     = pd.bFWKb;
     bFRTime   = pd.bFRTime;
     bFWTime   = pd.bFWTime;
     lPprcIos  = pd.lPprcIos;
     lHpfReadIos = pd.lHpfReadIos;
     lHpfWriteIos = pd.lHpfWriteIos;
   }

   /**
    * Get the Number of Volumes
    */
   public final int getVols() {
     return iVol;
   }

   /**
    * Get the Back-End Read I/Os
    */
   public final long getBReadIos() {
     return (lBRIos >= 0) ? lBRIos : -1L;
   }

   /**
    * Get the Back-End Write I/Os
    */
   public final long getBWriteIos() {
     return (lBWIos >= 0) ? lBWIos : -1L;
   }

   /**
    * Get the Back-End Read Data Rate
    * Convert the MAX values from packed format
    */
   public final long getBReadKb() {
     // The stored value is in 128 KB units, so a stored 3 reads as 384; -1 passes through as
     // unavailable and is not scaled.
     return (lBRKb >= 0) ? 128*lBRKb : -1L;
   }

   /**
    * Get the Back-End Write Data Rate
    * Convert the MAX values from packed format
    */
   public final long getBWriteKb() {
     return (lBWKb >= 0) ? 128*lBWKb : -1L;
   }

   /**
    * Get the Back-End Read Response Time
    * Convert the MAX values from packed format
    */
   public final long getBReadTime() {
     // The stored value is in units of 16, so a stored 6 reads as 96.
     return (lBRTime >= 0) ? 16*lBRTime : -1L;
   }

   /**
    * Get the Back-End Write Response Time
    * Convert the MAX values from packed format
    */
   public final long getBWriteTime() {
     return (lBWTime >= 0) ? 16*lBWTime : -1L;
   }

   /**
    * Get the Front-End random Read I/Os
    */
   public final long getFReadNIos() {
     return (lFRNIos >= 0) ? lFRNIos : -1L;
   }

   /**
    * Get the Front-End random Write I/Os
    */
   public final long getFWriteNIos() {
     return (lFWNIos >= 0) ? lFWNIos : -1L;
   }

   /**
    * Get the Front-End sequential Read I/Os
    */
   public final long getFReadSIos() {
     return (lFRSIos >= 0) ? lFRSIos : -1L;
   }

   /**
    * Get the Front-End sequential Write I/Os
    */
   public final long getFWriteSIos() {
     return (lFWSIos >= 0) ? lFWSIos : -1L;
   }

   /**
    * Get the Front-End random Read cache hits
    */
   public final long getFReadNHits() {
     return (lFRNHits >= 0) ? lFRNHits : -1L;
   }

   /**
    * Get the Front-End random Write cache hits
    */
   public final long getFWriteNHits() {
     return (lFWNHits >= 0) ? lFWNHits : -1L;
   }

   /**
    * Get the Front-End sequential Read cache hits
    */
   public final long getFReadSHits() {
     return (lFRSHits >= 0) ? lFRSHits : -1L;
   }

   /**
    * Get the Front-End sequential Write cache hits
    */
   public final long getFWriteSHits() {
     return (lFWSHits >= 0) ? lFWSHits : -1L;
   }

   /**
    * Get the Front-End Read Data Rate
    * Convert the MAX values from packed format
    */
   public final long getFReadKb() {
     return (lFRKb >= 0) ? 128*lFRKb : -1L;
   }

   /**
    * Get the Front-End Write Data Rate
    * Convert the MAX values from packed format
    */
   public final long getFWriteKb() {
     return (lFWKb >= 0) ? 128*lFWKb : -1L;
   }

   /**
    * Get the Front-End Read Response Time
    * Convert the MAX values from packed format
    */
   public final long getFReadTime() {
     return (lFRTime >= 0) ? 16*lFRTime : -1L;
   }

   /**
    * Get the Front-End Write Response Time
    * Convert the MAX values from packed format
    */
   public final long getFWriteTime() {
     return (lFWTime >= 0) ? 16*lFWTime : -1L;
   }

   /**
    * Get the Front-End Disk to Cache Read random Operations
    */
   public final long getFD2CN() {
     return (lFD2CN >= 0) ? lFD2CN : -1L;
   }

   /**
    * Get the Front-End Disk to Cache Read sequential Operations
    */
   public final long getFD2CS() {
     return (lFD2CS >= 0) ? lFD2CS : -1L;
   }

   /**
    * Get the Front-End Cache to Disk Write Operations
    */
   public final long getFC2D() {
     return (lFC2D >= 0) ? lFC2D : -1L;
   }

   /**
    * Get the Front-end Random Delade Write I/Os
    */
   public final long getFDfwNIos() {
     return (lFDfwNIos >= 0) ? lFDfwNIos : -1L;
   }

   /**
    * Get the Front-end Sequential Delade Write I/Os
    */
   public final long getFDfwSIos() {
     return (lFDfwSIos >= 0) ? lFDfwSIos : -1L;
   }

   /**
    * Get the Front-end Delay I/Os
    */
   public final long getFDelayIos() {
     return (lFDIos >= 0) ? lFDIos : -1L;
   }

   /**
    * Get Front-end Record Mode Reads
    */
   public final long getFRmr() {
     return (lFRmr >= 0) ? lFRmr : -1L;
   }

   /**
    * Get Front-end Record Mode Hits
    */
   public final long getFRmrHits() {
     return (lFRmrHits >= 0) ? lFRmrHits : -1L;
   }

   /**
    * Get Front-end Quick Write Promotes
    */
   public final long getFQwp() {
     return (lFQwp >= 0) ? lFQwp : -1L;
   }

   /**
    * Get the Front-end Multi-Use metadata percentage of Cache.
    */
   public final double getMUPerc() {
     // The percentage is held as hundredths in a short: 12.34 is stored as 1234 and read back as
     // 12.34. Negative stored values read as -1.0.
     return (sMUPerc < 0) ? -1.0 : sMUPerc/100.0;
   }

   /**
    * Get read KB element status
    */
   public final boolean isFReadKbAvail() {
      return bFRKb;
   }

   /**
    * Get write KB element status
    */
   public final boolean isFWriteKbAvail() {
      return bFWKb;
   }

   /**
    * Get read Time element status
    */
   public final boolean isFReadTimeAvail() {
      return bFRTime;
   }

   /**
    * Get write Time element status
    */
   public final boolean isFWriteTimeAvail() {
      return bFWTime;
   }

   /**
    * Get the ESS CS PPRC I/O operations.
    */
   public final long getPprcIos()
   {
      // Unlike most getters this returns the stored value unchecked; the setter already maps
      // negatives to -1.
      return lPprcIos;
   }

   /**
    * Get the DS HPF Read I/Os.
    */
   public final long getHpfReadIos()
   {
      return lHpfReadIos;
   }

   /**
    * Get the DS HPF Write I/Os.
    */
   public final long getHpfWriteIos()
   {
      return lHpfWriteIos;
   }

   /**
    * Set the Number of Volumes
    */
   public synchronized void setVols(int iVOL) {
     iVol = iVOL;
   }

   /**
    * Set the Back-End Read I/Os
    */
   public synchronized void setBReadIos(long lBRIO) {
     lBRIos = (lBRIO >= 0) ? lBRIO : -1;
   }

   /**
    * Set the Back-End Write I/Os
    */
   public synchronized void setBWriteIos(long lBWIO) {
     lBWIos = (lBWIO >= 0) ? lBWIO : -1;
   }

   /**
    * Set the Back-End Read Data Rate
    * Convert the MAX values within a packed format
    */
   public synchronized void setBReadKb(long lBRKB) {
     // KB values are stored in 128 KB units, rounded to nearest, so large totals fit: 1000 KB
     // stores (1000+64)/128 = 8 and reads back as 1024. Negative input stores -1 meaning
     // unavailable.
     lBRKb = (lBRKB >= 0) ? (lBRKB+64)/128 : -1;
   }

   /**
    * Set the Back-End Write Data Rate
    * Convert the MAX values within a packed format
    */
   public synchronized void setBWriteKb(long lBWKB) {
     lBWKb = (lBWKB >= 0) ? (lBWKB+64)/128 : -1;
   }

   /**
    * Set the Back-End Read Response Time
    * Convert the MAX values within a packed format
    */
   public synchronized void setBReadTime(long lBRTIME) {
     // Times are stored in units of 16, rounded to nearest: 100 stores (100+8)/16 = 6 and reads
     // back as 96.
     lBRTime = (lBRTIME >= 0) ? (lBRTIME+8)/16 : -1;
   }

   /**
    * Set the Back-End Write Response Time
    * Convert the MAX values within a packed format
    */
   public synchronized void setBWriteTime(long lBWTIME) {
     lBWTime = (lBWTIME >= 0) ? (lBWTIME+8)/16 : -1;
   }

   /**
    * Set the Front-End random read I/Os
    */
   public synchronized void setFReadNIos(long lFRNIO) {
     lFRNIos = (lFRNIO >= 0) ? lFRNIO : -1;
   }

   /**
    * Set the Front-End random write I/Os
    */
   public synchronized void setFWriteNIos(long lFWNIO) {
     lFWNIos = (lFWNIO >= 0) ? lFWNIO : -1;
   }

   /**
    * Set the Front-End sequential read I/Os
    */
   public synchronized void setFReadSIos(long lFRSIO) {
     lFRSIos = (lFRSIO >= 0) ? lFRSIO : -1;
   }

   /**
    * Set the Front-End sequential write I/Os
    */
   public synchronized void setFWriteSIos(long lFWSIO) {
     lFWSIos = (lFWSIO >= 0) ? lFWSIO : -1;
   }

   /**
    * Set the Front-End random read cache hits
    */
   public synchronized void setFReadNHits(long lFRNHIT) {
     lFRNHits = (lFRNHIT >= 0) ? lFRNHIT : -1;
   }

   /**
    * Set the Front-End random write cache hits
    */
   public synchronized void setFWriteNHits(long lFWNHIT) {
     lFWNHits = (lFWNHIT >= 0) ? lFWNHIT : -1;
   }

   /**
    * Set the Front-End sequential read cache hits
    */
   public synchronized void setFReadSHits(long lFRSHIT) {
     lFRSHits = (lFRSHIT >= 0) ? lFRSHIT : -1;
   }

   /**
    * Set the Front-End sequential write cache hits
    */
   public synchronized void setFWriteSHits(long lFWSHIT) {
     lFWSHits = (lFWSHIT >= 0) ? lFWSHIT : -1;
   }


   /**
    * Set the Front-End Read Data Rate
    * Convert the MAX values within a packed format
    */
   public synchronized void setFReadKb(long lFRKB) {
     // The availability flag is set from the value, so a negative value marks the element
     // unavailable as well as storing -1.
     bFRKb = (lFRKB >= 0);
     lFRKb = (bFRKb) ? (lFRKB+64)/128 : -1;
   }

   /**
    * Set the Front-End Write Data Rate
    * Convert the MAX values within a packed format
    */
   public synchronized void setFWriteKb(long lFWKB) {
     bFWKb = (lFWKB >= 0);
     lFWKb = (bFWKb) ? (lFWKB+64)/128 : -1;
   }


   /**
    * Set the Front-End Read Response Time
    * Convert the MAX values within a packed format
    */
   public synchronized void setFReadTime(long lFRTIME) {
     bFRTime = (lFRTIME >= 0);
     lFRTime = (bFRTime) ? (lFRTIME+8)/16 : -1;
   }


   /**
    * Set the Front-End Write Response Time
    * Convert the MAX values within a packed format
    */
   public synchronized void setFWriteTime(long lFWTIME) {
     bFWTime = (lFWTIME >= 0);
     lFWTime = (bFWTime) ? (lFWTIME+8)/16 : -1;
   }

   /**
    * Set the Front-End Disk to Cache Read random Operations
    */
   public synchronized void setFD2CN(long lFD2CN) {
     this.lFD2CN = (lFD2CN >= 0) ? lFD2CN : -1;
   }

   /**
    * Set the Front-End Disk to Cache Read sequential Operations
    */
   public synchronized void setFD2CS(long lFD2CS) {
     this.lFD2CS = (lFD2CS >= 0) ? lFD2CS : -1;
   }

   /**
    * Set the Front-End Cache to Disk Write Operations
    */
   public synchronized void setFC2D(long lFC2D) {
     this.lFC2D = (lFC2D >= 0) ? lFC2D : -1;
   }

   /**
    * Set the Front-end random Delade Write I/Os
    */
   public synchronized void setFDfwNIos(long lFDNIO) {
     lFDfwNIos = (lFDNIO >= 0) ? lFDNIO : -1;
   }

   /**
    * Set the Front-end Sequential Delade Write I/Os
    */
   public synchronized void setFDfwSIos(long lFDSIO) {
     lFDfwSIos = (lFDSIO >= 0) ? lFDSIO : -1;
   }

   /**
    * Set the Front-end Delay I/Os
    */
   public synchronized void setFDelayIos(long lFDIO) {
     lFDIos = (lFDIO >= 0) ? lFDIO : -1;
   }

   // Extended

   /**
    * Set Front-end Record Mode Reads
    */
   public synchronized void setFRmr(long lFRMR) {
     lFRmr = (lFRMR >= 0) ? lFRMR : -1;
   }

   /**
    * Set Front-end Record Mode Hits
    */
   public synchronized void setFRmrHits(long lFRMRHIT) {
     lFRmrHits = (lFRMRHIT >= 0) ? lFRMRHIT : -1;
   }

   /**
    * Set Front-end Quick Write Promotes
    */
   public synchronized void setFQwp(long lFQWP) {
     lFQwp = (lFQWP >= 0) ? lFQWP : -1;
   }

   /**
    * Set the Front-end Multi-Use metadata percentage of Cache.
    */
   public synchronized void setMUPerc(double dMUPERC) {
     // Multiplying by 100 and casting truncates toward zero, so 12.345 stores 1234; inputs above
     // 327.67 overflow the short.
     sMUPerc = (dMUPERC < 0) ? -1 : (short)(dMUPERC*100);
   }

    /**
     * Sets element status, default is true.
     */
    public synchronized void setFReadKbAvail(boolean bFRKB) {
        bFRKb = bFRKB;
    }

    /**
     * Sets element status, default is true.
     */
    public synchronized void setFWriteKbAvail(boolean bFWKB) {
        bFWKb = bFWKB;
    }

    /**
     * Sets element status, default is true.
     */
    public synchronized void setFReadTimeAvail(boolean bFRTIME) {
        bFRTime = bFRTIME;
    }

    /**
     * Sets element status, default is true.
     */
    public synchronized void setFWriteTimeAvail(boolean bFWTIME) {
        bFWTime = bFWTIME;
    }

   /**
    * Set the ESS CS PPRC I/O operations.
    */
   public synchronized void setPprcIos(long lPPRCIO)
   {
      lPprcIos = (lPPRCIO >= 0) ? lPPRCIO : -1;
   }

   /**
    * Set the DS HPF Read I/Os.
    */
   public synchronized void setHpfReadIos(long lHpfRIO)
   {
      lHpfReadIos = (lHpfRIO >= 0) ? lHpfRIO : -1;
   }

   /**
    * Set the DS HPF Write I/Os.
    */
   public synchronized void setHpfWriteIos(long lHpfWIO)
   {
      lHpfWriteIos = (lHpfWIO >= 0) ? lHpfWIO : -1;
   }

   /**
    * If all data fields are invalid, then it is empty.
    */
   @Override
   public boolean isEmpty() {
      // A summary counts as empty only when no volume was counted, every counter is still -1 and
      // the base class is empty too; a counter set to 0 makes it non-empty.
      return ((iVol    == 0) &&
              (lBRIos  == -1L) && (lBWIos  == -1L) &&
              (lBRKb   == -1L) && (lBWKb   == -1L) &&
              (lBRTime == -1L) && (lBWTime == -1L) &&
              (lFRNIos == -1L) && (lFWNIos == -1L) &&
              (lFRSIos == -1L) && (lFWSIos == -1L) &&
              (lFRNHits== -1L) && (lFWNHits== -1L) &&
              (lFRSHits== -1L) && (lFWSHits== -1L) &&
              (lFRKb   == -1L) && (lFWKb   == -1L) &&
              (lFRTime == -1L) && (lFWTime == -1L) &&
              (lFD2CN  == -1L) && (lFD2CS  == -1L) && (lFC2D == -1L) &&
              (lFDfwNIos== -1L) && (lFDfwSIos== -1L) && (lFDIos== -1L) &&
              (lFRmr   == -1L) && (lFRmrHits== -1L) && (lFQwp == -1L) &&
              (lPprcIos == -1L) &&
              (lHpfReadIos == -1L) && (lHpfWriteIos == -1L) &&
              (sMUPerc == -1) && super.isEmpty());
   }
   
   /** 
    * Summarize object data stats with the given PdPerfStatsData data object.
    * 
    * Side effect: this object may be changed during the summarization.
    */
   synchronized public boolean summarizeStats(PdPerfStatsData pd) {
      // The base class is updated here only for sample inputs; aggregate inputs update it inside
      // summarizeAggSystem, so no input is counted twice.
      if (pd instanceof PdSmpEssVolStats ||
          pd instanceof PdSmpRankStats   ||
          pd instanceof PdSmpPortStats) {
         super.summarizeStats(pd);  // update base class
      }
      // Aggregate types are tested before the sample types and cast to this class, so every type
      // listed here must extend PdEssAggStats.
      if (pd instanceof PdAggSystemStats ||
          pd instanceof PdAggContrStats  ||
          pd instanceof PdAggPoolStats   ||
          pd instanceof PdAggArrayStats) {
         return summarizeAggSystem((PdEssAggStats)pd);
      } else if (pd instanceof PdSmpPortStats) { // nothing yet
         // Port samples only update the base class; the return value says whether the input held
         // data.
         return !pd.isEmpty();
      } else if (pd instanceof PdSmpEssVolStats) {
         return summarizeVolAgg((PdSmpEssVolStats)pd);
      } else {
         // Any type not matched above reaches here and is cast to PdSmpRankStats, so a new input
         // type must get its own branch before this one.
         return summarizeRankAgg((PdSmpRankStats)pd);
      }
   }
   
   private synchronized boolean summarizeVolAgg(PdSmpEssVolStats pecs) {
      iVol       = sumField(iVol, pecs.getNumOfSamples());
      lFRNIos    = sumField(lFRNIos, pecs.getReadIos());
      lFWNIos    = sumField(lFWNIos, pecs.getWriteIos());
      lFRSIos    = sumField(lFRSIos, pecs.getSeqReadIos());
      lFWSIos    = sumField(lFWSIos, pecs.getSeqWriteIos());
      lFRNHits   = sumField(lFRNHits, pecs.getReadHits());
      lFWNHits   = sumField(lFWNHits, pecs.getWriteHits());
      lFRSHits   = sumField(lFRSHits, pecs.getSeqReadHits());
      lFWSHits   = sumField(lFWSHits, pecs.getSeqWriteHits());
      // Raw KB is packed to 128 KB units with rounding to nearest: 200 KB gives (200+64)/128 = 2.
      // A -1 input gives 63/128 = 0, so a missing value adds nothing.
      lFRKb      = sumField(lFRKb, (pecs.getReadKb() + 64)/128);
      lFWKb      = sumField(lFWKb, (pecs.getWriteKb() + 64)/128);
      // Raw time is packed to units of 16 with rounding: 30 gives (30+8)/16 = 2.
      lFRTime    = sumField(lFRTime, (pecs.getReadTime()+8)/16);
      lFWTime    = sumField(lFWTime, (pecs.getWriteTime()+8)/16);
      lFD2CN     = sumField(lFD2CN, pecs.getRanD2C());
      lFD2CS     = sumField(lFD2CS, pecs.getSeqD2C());
      lFC2D      = sumField(lFC2D, pecs.getC2D());
      lFDfwNIos  = sumField(lFDfwNIos, pecs.getRanDfwIos());
      lFDfwSIos  = sumField(lFDfwSIos, pecs.getSeqDfwIos());
      lFDIos     = sumField(lFDIos, pecs.getDelNvsIos());
      lFRmr      = sumField(lFRmr, pecs.getRecModReads());
      lFRmrHits  = sumField(lFRmrHits, pecs.getRecModHits());
      lFQwp      = sumField(lFQwp, pecs.getQuickProm());
      lPprcIos   = sumField(lPprcIos, pecs.getPprcIos());
      // HPF counts are only read from the PdSmpVolStats subtype; other volume samples leave these
      // totals unchanged.
      if (pecs instanceof PdSmpVolStats) {
         lHpfReadIos = sumField(lHpfReadIos, ((PdSmpVolStats)pecs).getHpfReadIos());
         lHpfWriteIos= sumField(lHpfWriteIos,((PdSmpVolStats)pecs).getHpfWriteIos());
      }
      // iVol has already had this sample's count added, so equality means it was zero before and
      // this is the first input; the flags are then taken as given instead of OR-ed with the
      // constructor default of true, which would keep them true forever.
      if (iVol == pecs.getNumOfSamples()) { // initial time
         bFRKb     = pecs.isReadKbAvail();
         bFWKb     = pecs.isWriteKbAvail();
         bFRTime   = pecs.isReadTimeAvail();
         bFWTime   = pecs.isWriteTimeAvail();
      }else{
         bFRKb     |= pecs.isReadKbAvail();
         bFWKb     |= pecs.isWriteKbAvail();
         bFRTime   |= pecs.isReadTimeAvail();
         bFWTime   |= pecs.isWriteTimeAvail();
      }
      // A volume input without read KB leaves the field at 0, not -1, so a summary built from
      // volumes still reads as a value; the system path uses -1 for the same case.
      if (!bFRKb) {lFRKb = 0;}
      if (!bFWKb) {lFWKb = 0;}
      if (!bFRTime) {lFRTime = 0;}
      if (!bFWTime) {lFWTime = 0;}
      return !pecs.isEmpty();
   }
   private synchronized boolean summarizeRankAgg(PdSmpRankStats pecs) {
      lBRIos   = sumField(lBRIos, pecs.getReadIos());
      lBWIos   = sumField(lBWIos, pecs.getWriteIos());
      lBRKb    = sumField(lBRKb, (pecs.getReadKb() + 64)/128);
      lBWKb    = sumField(lBWKb, (pecs.getWriteKb() + 64)/128 );
      lBRTime  = sumField(lBRTime, (pecs.getReadTime()+8)/16);
      lBWTime  = sumField(lBWTime, (pecs.getWriteTime()+8)/16);
      return !pecs.isEmpty();
   }
   
   private synchronized boolean summarizeAggSystem(PdEssAggStats pecs) {
      super.summarizeStats(pecs);
      // The volume count is taken as the larger of the two, not summed, because both sides may
      // count the same volumes.
      iVol = Math.max(iVol, pecs.getVols());    // Vols
    
      lBRIos     = sumField(lBRIos, pecs.getBReadIos());
      lBWIos     = sumField(lBWIos, pecs.getBWriteIos());
      // The getter has already multiplied by 128, so the sum repacks it; unpacking and repacking a
      // stored 5 gives (640+64)/128 = 5, so the stored value is unchanged.
      lBRKb      = sumField(lBRKb, (pecs.getBReadKb()+64)/128);
      lBWKb      = sumField(lBWKb, (pecs.getBWriteKb()+64)/128);
      // Repacking by 16 keeps the stored unit; a stored 7 unpacks to 112 and (112+8)/16 gives back
      // 7.
      lBRTime    = sumField(lBRTime, (pecs.getBReadTime()+8)/16);
      lBWTime    = sumField(lBWTime, (pecs.getBWriteTime()+8)/16);
      lFRNIos    = sumField(lFRNIos, pecs.getFReadNIos());
      lFWNIos    = sumField(lFWNIos, pecs.getFWriteNIos());
      lFRSIos    = sumField(lFRSIos, pecs.getFReadSIos());
      lFWSIos    = sumField(lFWSIos, pecs.getFWriteSIos());
      lFRNHits   = sumField(lFRNHits, pecs.getFReadNHits());
      lFWNHits   = sumField(lFWNHits, pecs.getFWriteNHits());
      lFRSHits   = sumField(lFRSHits, pecs.getFReadSHits());
      lFWSHits   = sumField(lFWSHits, pecs.getFWriteSHits());
      lFRKb      = sumField(lFRKb, (pecs.getFReadKb()+64)/128);
      lFWKb      = sumField(lFWKb, (pecs.getFWriteKb()+64)/128);
      lFRTime    = sumField(lFRTime, (pecs.getFReadTime()+8)/16);
      lFWTime    = sumField(lFWTime, (pecs.getFWriteTime()+8)/16);
      lFD2CN     = sumField(lFD2CN, pecs.getFD2CN());
      lFD2CS     = sumField(lFD2CS, pecs.getFD2CS());
      lFC2D      = sumField(lFC2D, pecs.getFC2D());
      lFDfwNIos  = sumField(lFDfwNIos, pecs.getFDfwNIos());
      lFDfwSIos  = sumField(lFDfwSIos, pecs.getFDfwSIos());
      lFDIos     = sumField(lFDIos, pecs.getFDelayIos());
      lFRmr      = sumField(lFRmr, pecs.getFRmr());
      lFRmrHits  = sumField(lFRmrHits, pecs.getFRmrHits());
      lFQwp      = sumField(lFQwp, pecs.getFQwp());
      lPprcIos   = sumField(lPprcIos, pecs.getPprcIos());
      lHpfReadIos= sumField(lHpfReadIos, pecs.getHpfReadIos());
      lHpfWriteIos=sumField(lHpfWriteIos,pecs.getHpfWriteIos());
      // In this path iVol comes from max, not a sum, so it equals the input's sample count only
      // when that count is the larger one; then the flags are replaced instead of OR-ed.
      if (iVol == pecs.getNumOfSamples()) { // initial time
         bFRKb     = pecs.isFReadKbAvail();
         bFWKb     = pecs.isFWriteKbAvail();
         bFRTime   = pecs.isFReadTimeAvail();
         bFWTime   = pecs.isFWriteTimeAvail();
      }else{
         bFRKb     |= pecs.isFReadKbAvail();
         bFWKb     |= pecs.isFWriteKbAvail();
         bFRTime   |= pecs.isFReadTimeAvail();
         bFWTime   |= pecs.isFWriteTimeAvail();
      }
      // Unlike the volume path, a flag that stays false marks the field unavailable with -1, so
      // getters report -1 and isEmpty can still be true.
      if (!bFRKb) {lFRKb = -1;}
      if (!bFWKb) {lFWKb = -1;}
      if (!bFRTime) {lFRTime = -1;}
      if (!bFWTime) {lFWTime = -1;}
      return !pecs.isEmpty();
   }
   
   static final long serialVersionUID = 3839372089720886603L;
   
   /**
    * Compares two data objects based on all of its 
    * each field values and flags.
    */
   @Override
   public boolean isIdentical(Object pdObj) {
      // Stored packed values are compared, not unpacked ones, so raw inputs that round to the same
      // unit compare as identical.
      return ((pdObj instanceof PdEssAggStats) &&
              (super.isIdentical(pdObj)) &&
              (iVol    == ((PdEssAggStats)pdObj).iVol) &&
              (lBRIos  == ((PdEssAggStats)pdObj).lBRIos) &&
              (lBWIos  == ((PdEssAggStats)pdObj).lBWIos) &&
              (lBRKb   == ((PdEssAggStats)pdObj).lBRKb) &&
              (lBWKb   == ((PdEssAggStats)pdObj).lBWKb) &&
              (lBRTime == ((PdEssAggStats)pdObj).lBRTime) &&
              (lBWTime == ((PdEssAggStats)pdObj).lBWTime) &&
              (lFRNIos == ((PdEssAggStats)pdObj).lFRNIos) &&
              (lFWNIos == ((PdEssAggStats)pdObj).lFWNIos) &&
              (lFRSIos == ((PdEssAggStats)pdObj).lFRSIos) &&
              (lFWSIos == ((PdEssAggStats)pdObj).lFWSIos) &&
              (lFRNHits== ((PdEssAggStats)pdObj).lFRNHits) &&
              (lFWNHits== ((PdEssAggStats)pdObj).lFWNHits) &&
              (lFRSHits== ((PdEssAggStats)pdObj).lFRSHits) &&
              (lFWSHits== ((PdEssAggStats)pdObj).lFWSHits) &&
              (lFRKb   == ((PdEssAggStats)pdObj).lFRKb) &&
              (lFWKb   == ((PdEssAggStats)pdObj).lFWKb) &&
              (lFRTime == ((PdEssAggStats)pdObj).lFRTime) &&
              (lFWTime == ((PdEssAggStats)pdObj).lFWTime) &&
              (lFD2CN  == ((PdEssAggStats)pdObj).lFD2CN) &&
              (lFD2CS  == ((PdEssAggStats)pdObj).lFD2CS) &&
              (lFC2D   == ((PdEssAggStats)pdObj).lFC2D) &&
              (lFDfwNIos == ((PdEssAggStats)pdObj).lFDfwNIos) &&
              (lFDfwSIos == ((PdEssAggStats)pdObj).lFDfwSIos) &&
              (lFDIos == ((PdEssAggStats)pdObj).lFDIos) &&
              (lFRmr == ((PdEssAggStats)pdObj).lFRmr) &&
              (lFRmrHits == ((PdEssAggStats)pdObj).lFRmrHits) &&
              (lFQwp == ((PdEssAggStats)pdObj).lFQwp) &&
              (sMUPerc == ((PdEssAggStats)pdObj).sMUPerc) &&
              (bFRKb   == ((PdEssAggStats)pdObj).bFRKb) &&
              (bFWKb   == ((PdEssAggStats)pdObj).bFWKb) &&
              (bFRTime == ((PdEssAggStats)pdObj).bFRTime) &&
              (bFWTime == ((PdEssAggStats)pdObj).bFWTime) &&
              (lPprcIos == ((PdEssAggStats)pdObj).lPprcIos) &&
              (lHpfReadIos == ((PdEssAggStats)pdObj).lHpfReadIos) &&
              (lHpfWriteIos== ((PdEssAggStats)pdObj).lHpfWriteIos));
   }
   
   public String toString() {
      return super.toString() + " (VOL="+iVol+
         ", BRIO="+lBRIos+", BWIO="+lBWIos+
         ", BRKB="+lBRKb+", BWKB="+lBWKb+
         ", BRTime="+lBRTime+", BWTime="+lBWTime+
         ", FRNIO="+lFRNIos+", FWNIO="+lFWNIos+
         ", FRSIO="+lFRSIos+", FWSIO="+lFWSIos+
         ", FRNHIT="+lFRNHits+", FWNHIT="+lFWNHits+
         ", FRSHIT="+lFRSHits+", FWSHIT="+lFWSHits+
         ", FRKb="+lFRKb+", FWKb="+lFWKb+
         ", FRTime="+lFRTime+", FWTime="+lFWTime+
         ", FD2CN="+lFD2CN+", FD2CS="+lFD2CS+
         ", FC2D="+lFC2D+
         ", FDFWNIO="+lFDfwNIos+
         ", FDFWSIO="+lFDfwSIos+
         ", FDIO="+lFDIos+
         ", FRMR="+lFRmr+
         ", FRMRHIT="+lFRmrHits+
         ", FQWP="+lFQwp+
         ", MUPERC="+sMUPerc+
         ", BFRKB="+bFRKb+
         ", BFWKB="+bFWKb+
         ", BFRTIME="+bFRTime+
         ", BFWTIME="+bFWTime+
         ", PPRCIO="+lPprcIos+
         ", HPFRIO="+lHpfReadIos+
         ", HPFWIO="+lHpfWriteIos+
         ")";
   }
}
