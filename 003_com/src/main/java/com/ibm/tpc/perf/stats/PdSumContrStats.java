package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Contains contribution to aggregate summary contribution performance data for
 * an ESS Storage Controller.  Note: the vols and arrays fields are not actually
 * summed, but are instead just copied from input data.
 */
public class PdSumContrStats extends PdEssSumStats {

   // Data fields:
   private int iVol = 0;
   /**
    * The array number is copied from each summed input rather than added, so after summarizing it
    * holds the value of the last input.
    */
   private short sArray = 0;

   /**
    * Stored as hundredths of a percent, so a value of 4250 reads back as 42.5 from getMUPerc; -1
    * marks the field as never set.
    */
   private short sMUPerc = -1;   // in hundredths
   /**
    * -1 marks the hold time as never set; the getter returns it unchanged.
    */
   private short sMAvgHTime = -1;

   /**
    * Backend I/O counts are kept unscaled, unlike the KB and time fields below.
    */
   private double dBRIos = 0, dBWIos = 0;  //  counts
   /**
    * Held in units of 128 KB: setting 1024 KB stores 8.0, and the getter multiplies back to 1024.
    */
   private double dBRKb = 0, dBWKb = 0;    // in 128KB
   /**
    * Held in units of 16 ms: setting 80 stores 5.0, and the getter multiplies back to 80.
    */
   private double dBRTime = 0, dBWTime = 0;// in 16ms

   // Class version:
   static final long serialVersionUID = 2157558042181328028L;


   /**
    * Instantiates new <code>PdSumContrStats</code> with default values.
    */
   public PdSumContrStats() { }


   /**
    * Instantiates new <code>PdSumContrStats</code> with specified
    * data fields filled in by supplied primitive arguments.
    *
    * @param ptsTime The timestamp to set.
    * @param iIntervalLen The interval length to set (in seconds).
    * @param cidComp The component identifier to set.
    */
   public PdSumContrStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp) {
      // Calls superclass constructor to set fields:
      super(ptsTime, iIntervalLen, cidComp);
   }


   /**
    * Instantiates new <code>PdSumContrStats</code> with specified
    * data fields filled in by supplied primitive arguments.
    *
    * @param ptsTime The timestamp to set.
    * @param iIntervalLen The interval length to set (in seconds).
    * @param cidComp The component identifier to set.
    * @param sZONE The ZONE field to set.
    * @param sSMPTIME The SMPTIME field to set.
    * @param sSMPNUM The SMPNUM field to set.
    * @param dFRNIO The dFRNIO field to set.
    * @param dFWNIO The dFWNIO field to set.
    * @param dFRSIO The dFRSIO field to set.
    * @param dFWSIO The dFWSIO field to set.
    * @param dFRNHIT The dFRNHIT field to set.
    * @param dFWNHIT The dFWNHIT field to set.
    * @param dFRSHIT The dFRSHIT field to set.
    * @param dFWSHIT The dFWSHIT field to set.
    * @param dFRKB The dFRKB field to set.
    * @param dFWKB The dFWKB field to set.
    * @param dFRTIME The dFRTIME field to set.
    * @param dFWTIME The dFWTIME field to set.
    * @param dFD2CN The dFD2CN field to set.
    * @param dFD2CS The dFD2CS field to set.
    * @param dFC2D The dFC2D field to set.
    * @param dFDNIO The dFDNIO field to set.
    * @param dFDSIO The dFDSIO field to set.
    * @param dFDIO The dFDIO field to set.
    * @param dFRMR The dFRMR field to set.
    * @param dFRMRHIT The dFRMRHIT field to set.
    * @param dFQWP The dFQWP field to set.
    * @param iVOL The iVOL field to set.
    * @param sARRAY The sARRAY field to set.
    * @param sMUPERC The sMUPERC field to set.
    * @param sMAHTIME The sMAHTIME field to set.
    * @param dBRIO The dBRIO field to set.
    * @param dBWIO The dBWIO field to set.
    * @param dBRKB The dBRKB field to set.
    * @param dBWKB The dBWKB field to set.
    * @param dBRTIME The dBRTIME field to set.
    * @param dBWTIME The dBWTIME field to set.
    * @param bFRKB Bit set to <code>true</code> to set field to empty value.
    * @param bFWKB Bit set to <code>true</code> to set field to empty value.
    * @param bFRTIME Bit set to <code>true</code> to set field to empty value.
    * @param bFWTIME Bit set to <code>true</code> to set field to empty value.
    * @param dPPRCIO The dPPRCIO field to set.
    * @param dHpfRIO The dHpfRIO field to set.
    * @param dHpfWIO The dHpfWIO field to set.
    */
   public PdSumContrStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
                          short sZONE, short sSMPTIME, short sSMPNUM,
                          double dFRNIO, double dFWNIO, 
                          double dFRSIO, double dFWSIO, 
                          double dFRNHIT, double dFWNHIT, 
                          double dFRSHIT, double dFWSHIT, 
                          double dFRKB, double dFWKB, 
                          double dFRTIME, double dFWTIME, 
                          double dFD2CN, double dFD2CS, double dFC2D, 
                          double dFDNIO, double dFDSIO, double dFDIO, 
                          double dFRMR, double dFRMRHIT, double dFQWP,
                          int iVOL, short sARRAY, short sMUPERC, short sMAHTIME,
                          double dBRIO, double dBWIO, double dBRKB, double dBWKB,
                          double dBRTIME, double dBWTIME,
                          boolean bFRKB, boolean bFWKB, boolean bFRTIME, boolean bFWTIME,
                          double dPPRCIO, double dHpfRIO, double dHpfWIO) 
   {
      // Calls superclass constructor to set fields:
      super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM,
            dFRNIO, dFWNIO, 
            dFRSIO, dFWSIO, 
            dFRNHIT, dFWNHIT, 
            dFRSHIT, dFWSHIT, 
            dFRKB, dFWKB, 
            dFRTIME, dFWTIME, 
            dFD2CN, dFD2CS, dFC2D, 
            dFDNIO, dFDSIO, dFDIO, 
            dFRMR, dFRMRHIT, dFQWP,
            bFRKB, bFWKB, bFRTIME, bFWTIME,
            dPPRCIO, dHpfRIO, dHpfWIO);

      // Sets remaining fields:
      iVol = iVOL;
      // The KB and time fields go through their setters so the raw arguments are divided into the
      // stored 128 KB and 16 ms units; the I/O counts are assigned directly since they are not
      // scaled.
      sArray = sARRAY;
      sMUPerc = sMUPERC;
      sMAvgHTime = sMAHTIME;
      dBRIos = dBRIO;
      dBWIos = dBWIO;
      setBReadKb(dBRKB);
      setBWriteKb(dBWKB);
      setBReadTime(dBRTIME);
      setBWriteTime(dBWTIME);
   }


   /**
    * Instantiates new <code>PdSumContrStats</code> with a copy
    * of specified object's specified value.
    *
    * @param pd The object and value to copy.
    */
   public PdSumContrStats(PdSumContrStats pd) {
      // Calls superclass constructor to clone fields:
      super(pd);
      // Fields are copied raw, already in stored units, so no rescaling happens here.
      iVol = pd.iVol;
      sArray = pd.sArray;
      sMUPerc = pd.sMUPerc;
      sMAvgHTime = pd.sMAvgHTime;
      dBRIos = pd.dBRIos;
      dBWIos = pd.dBWIos;
      dBRKb = pd.dBRKb;
      dBWKb = pd.dBWKb;
      dBRTime = pd.dBRTime;
      dBWTime = pd.dBWTime;
   }


   // Accessors for VPC-related ESS fields which require scaling:

   /**
    * Returns the volume value associated with this object's
    * storage controller.  <b>NOTE: </b> No summing is done for this field.
    *
    * @return the volume value.
    */
   public final int getVols() {
      return iVol;
   }

   /**
    * Returns the backend RAID array number associated with this object's
    * storage controller.  <b>NOTE: </b> No summing is done for this field.
    *
    * @return the backend RAID array number(s).
    */
   public final short getArrays() {
      return sArray;
   }

   /**
    * Returns the percentage of this object's storage controller's read cache
    * currently in use for modified data.
    *
    * @return read cache percentage used for modified data, or <b>-1</b> if
    *    this field was not initialized.
    */
   public final double getMUPerc() {
      // Any negative stored value means unset and is reported as -1 rather than divided.
      if (sMUPerc < 0) {
         return -1;
      }
      // Converts hundredths back to a percentage, e.g. 4250 becomes 42.5.
      return ( ((double)sMUPerc) / 100 );
   }

   /**
    * Returns the average number of seconds objects stay in this object's
    * ESS Storage Controller's read cache.
    *
    * @return average read cache hold time in seconds, or <b>-1</b> if this
    *    field was not initialized.
    */
   public final short getMAvgHoldTime() {
      return sMAvgHTime;
   }

   /**
    * Returns the number of backend read I/Os during the interval.
    *
    * @return the number of backend read I/Os.
    */
   public final double getBReadIos() {
      return dBRIos;
   }

   /**
    * Returns the number of backend write I/Os during the interval.
    *
    * @return the number of backend write I/Os.
    */
   public final double getBWriteIos() {
      return dBWIos;
   }

   /**
    * Returns the KBytes read from disk for this object's ESS Storage Controller.
    *
    * @return Kbytes read from disk for this object's ESS Storage Controller.
    */
   public final double getBReadKb() {
      // Stored value is in 128 KB units; 8.0 returns 1024.
      return (dBRKb * 128);
   }

   /**
    * Returns the KBytes written to disk for this object's ESS Storage Controller.
    *
    * @return Kbytes written to disk for this object's ESS Storage Controller.
    */
   public final double getBWriteKb() {
      return (dBWKb * 128);
   }

   /**
    * Returns the read transfer time to disk for this object's ESS Storage
    * Controller.
    *
    * @return The read transfer time to disk for this object's ESS
    *    Storage Controller.
    */
   public final double getBReadTime() {
      // Stored value is in 16 ms units; 5.0 returns 80.
      return (dBRTime * 16);
   }

   /**
    * Returns the write transfer time to disk for this object's ESS Storage
    * Controller.
    *
    * @return The write transfer time to disk for this object's ESS
    *    Storage Controller.
    */
   public final double getBWriteTime() {
      return (dBWTime * 16);
   }


   /**
    * Sets the volume value associated with this object's
    * ESS storage controller.  <b>NOTE: </b> No summing is done for this field.
    */
   public synchronized void setVols(int iVOL) {
      iVol = iVOL;
   }

   /**
    * Sets the backend RAID array number associated with this object's
    * ESS storage controller.  <b>NOTE: </b> No summing is done for this field.
    */
   public synchronized void setArrays(short sARRAY) {
      sArray = sARRAY;
   }

   /**
    * Sets the percentage of this object's ESS Storage Controller's read cache
    * currently in use for modified data.
    *
    * @param dMUPERC The new percentage.
    */
   public synchronized void setMUPerc(double dMUPERC) {
      // Any negative input is treated as unset and stored as -1, discarding its magnitude.
      if (dMUPERC < 0) {
         // Uninitialized value; copy it and ignore data value:
         sMUPerc = -1;
      } else {
         // Stored as hundredths:
         sMUPerc = (short)(dMUPERC * 100);
      }
   }

   /**
    * Sets the average number of seconds an object stays in the read cache
    * for the ESS Storage Controller represented by this object.
    *
    * @param sMAHTIME The value to set.
    */
   public synchronized void setMAvgHoldTime(short sMAHTIME) {
      sMAvgHTime = sMAHTIME;
   }

   /**
    * Computes and sets the average number of seconds an object stays in the
    * read cache for the ESS Storage Controller represented by this object.
    *
    * @param lReadCache The read cache size used in the computation.
    */
   public synchronized void setMAvgHoldTime(long lReadCache) {
      // The cache-hold time is derived from the superclass front-end I/O and hit totals, so those
      // fields must already be populated or summed before calling this.
      double dTotalIos, dTotalHits;

      // Computes total I/Os and total hits:
      dTotalIos = getFReadNIos() + getFReadSIos() + getFWriteNIos() + getFWriteSIos();
      // Normal and sequential reads and writes are all added into one I/O total and one hit total.
      dTotalHits = getFReadNHits() + getFReadSHits() + getFWriteNHits() + getFWriteSHits();

      // Stores computed value:
      sMAvgHTime = PdAggContrStats.computeAvgCacheHoldTime(lReadCache, dTotalIos, dTotalHits,
                                                           getFRmr(), getFRmrHits(), getFQwp(), getIntervalLen());
   }

   /**
    * Sets the number of backend read I/Os during the interval.
    *
    * @param dBRIO The new value to set.
    */
   public synchronized void setBReadIos(double dBRIO) {
      dBRIos = dBRIO;
   }

   /**
    * Sets the number of backend write I/Os during the interval.
    *
    * @param dBWIO The new value to set.
    */
   public synchronized void setBWriteIos(double dBWIO) {
      dBWIos = dBWIO;
   }

   /**
    * Sets the KBytes read from disk for this object's ESS Storage Controller.
    *
    * @param dBRKB The new value to set.
    */
   public synchronized void setBReadKb(double dBRKB) {
      // Divides into 128 KB units; 256 KB stores 2.0.
      dBRKb = (dBRKB / 128.0);
   }


   /**
    * Sets the KBytes written to disk for this object's ESS Storage Controller.
    *
    * @param dBWKB The new value to set.
    */
   public synchronized void setBWriteKb(double dBWKB) {
      dBWKb = (dBWKB / 128.0);
   }

   /**
    * Sets the read transfer time to disk for this object's ESS Storage
    * Controller.
    *
    * @param dBRTIME The read time to set.
    */
   public synchronized void setBReadTime(double dBRTIME) {
      // Divides into 16 ms units; 32 stores 2.0.
      dBRTime = (dBRTIME / 16.0);
   }

   /**
    * Sets the write transfer time to disk for this object's ESS Storage
    * Controller.
    *
    * @param dBWTIME The write time to set.
    */
   public synchronized void setBWriteTime(double dBWTIME) {
      dBWTime = (dBWTIME / 16.0);
   }


   /**
    * Returns <b>true</b> if this class and its superclasses are empty.
    *
    * @return <b>true</b> if this class and its superclasses are empty.
    */
   public boolean isEmpty() {
      // MUPerc and hold time use <= 0, so their unset value of -1 counts as empty.
      return (sArray == 0 && iVol == 0 && sMUPerc <= 0 &&
              sMAvgHTime <= 0 && dBRIos == 0 && dBWIos == 0 &&
              dBRKb == 0 && dBWKb == 0 && dBRTime == 0 && dBWTime == 0 &&
              super.isEmpty());
   }


   /**
    * Sums the data values from supplied input into this object.  The
    * input must be a <code>PdAggContrStats</code>; any other input is
    * ignored and reports false.
    *
    * @param pd the performance object to sum into the object.
    * @return <b>true</b> if the input held data.
    */
   public synchronized boolean summarizeStats(PdPerfStatsData pd) {
      PdAggContrStats pacs;

      // Only a PdAggContrStats input is summed; any other type returns false without the cast.
      if (pd instanceof PdAggContrStats) {

         // Summarizes common performance data first:
         super.summarizeStats(pd);
      } else {
         return false;
      }

      // Specified object is expected to be a subclass reference, so cast:
      pacs = (PdAggContrStats)pd;

      // Sums over array and volume contributions:
      return summarizeContrSum(pacs);
   }


   /**
    * Sums the specified backend ESS Storage Controller contribution data.
    *
    * @param pacs The data to sum into this object.
    *
    * @return <b>true</b> if the supplied data is not empty.
    */
   private synchronized boolean summarizeContrSum(PdAggContrStats pacs) {

      // Copies array/volume values:
      sArray = pacs.getArrays();
      // Array and volume values overwrite rather than accumulate, so they reflect the most
      // recently summarized input.
      iVol = pacs.getVols();

      // Sums controller statistics:
      dBRIos = sumField(dBRIos, pacs.getBReadIos());
      dBWIos = sumField(dBWIos, pacs.getBWriteIos());
      // The input getter returns plain KB; adding 64 before dividing by 128 rounds to the nearest
      // 128 KB unit, e.g. 1000 KB gives (1000 + 64) / 128 = 8.3125. No floor is applied, so the
      // result stays fractional.
      dBRKb = sumField(dBRKb, (pacs.getBReadKb() + 64) / 128);
      dBWKb = sumField(dBWKb, (pacs.getBWriteKb() + 64) / 128);
      // Adding 8 before dividing by 16 rounds to the nearest 16 ms unit, e.g. 100 gives (100 + 8)
      // / 16 = 6.75.
      dBRTime = sumField(dBRTime, (pacs.getBReadTime() + 8) / 16);
      dBWTime = sumField(dBWTime, (pacs.getBWriteTime() + 8) / 16);

      // Reports whether the input held data:
      return (!pacs.isEmpty());
   }


   /**
    * Returns <b>true</b> if supplied object is identical to the current
    * object on which this method is invoked, <b>false</b> otherwise.
    *
    * @param pdObj The object to compare.
    *
    * @return <b>true</b> if supplied object is identical to the current
    *    object on which this method is invoked, <b>false</b> otherwise.
    */
   public boolean isIdentical(Object pdObj) {
      // Scaled fields are compared in stored units with exact double equality.
      return (pdObj instanceof PdSumContrStats &&
              super.isIdentical(pdObj) &&
              sArray == ((PdSumContrStats)pdObj).sArray &&
              iVol == ((PdSumContrStats)pdObj).iVol &&
              sMUPerc == ((PdSumContrStats)pdObj).sMUPerc &&
              sMAvgHTime == ((PdSumContrStats)pdObj).sMAvgHTime &&
              dBRIos == ((PdSumContrStats)pdObj).dBRIos &&
              dBWIos == ((PdSumContrStats)pdObj).dBWIos &&
              dBRKb == ((PdSumContrStats)pdObj).dBRKb &&
              dBWKb == ((PdSumContrStats)pdObj).dBWKb &&
              dBRTime == ((PdSumContrStats)pdObj).dBRTime &&
              dBWTime == ((PdSumContrStats)pdObj).dBWTime);
   }


   /**
    * Returns a text representation of this instance, made of the
    * superclass text followed by the raw data fields of this class.
    *
    * @return text representation of instance.
    */
   public String toString() {
      // Prints stored raw values, so KB and time appear in 128 KB and 16 ms units and MUPERC in
      // hundredths.
      return (super.toString() + " (" + "ARRAY=" + sArray + ", VOL=" + iVol +        
              ", MUPERC=" + sMUPerc + ", MAHTIME=" + sMAvgHTime +        
              ", BRIO=" + dBRIos + ", BWIO=" + dBWIos +
              ", BRKB=" + dBRKb + ", BWKB=" + dBWKb +
              ", BRTime=" + dBRTime + ", BWTime=" + dBWTime + ")");
   }

}
