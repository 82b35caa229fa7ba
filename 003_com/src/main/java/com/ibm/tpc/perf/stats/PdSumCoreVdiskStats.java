package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Contains data fields for a sum summary of core performance
 * data for a virtual disk.
 */
public class PdSumCoreVdiskStats extends PdSvcSumStats {

   // Data fields:
   private int iPeakReadTime, iPeakWriteTime;
   /**
    * Every field of this class starts at -1 (unset) in the no-data constructors, which isEmpty
    * treats the same as zero.
    */
   private double dGmWriteIos, dGmWriteOlaps, dGmWriteTime;
   private long lReadCacheSz, lWriteCacheSz;
   private double dReadTracks, dWriteTracks, dFastWrites, dWriteThruWrites,
                  dFlushThruWrites, dOverflowWrites, dPrestageTracks, dDestageTracks,
                  dReadHitTracks, dPrestageHits, dDirtyWriteHits, dHostTime;

   // Serialization version information:
   static final long serialVersionUID = -1782405819508748976L;


   /**
    * Instantiates new <code>PdSumCoreVdiskStats</code> with all
    * fields of this class set to <b>-1</b>.
    */
   public PdSumCoreVdiskStats() {
      // -1 marks each field as not initialized; the getters return it unchanged.
      iPeakWriteTime = -1;
      iPeakReadTime = -1;
      lWriteCacheSz = -1;
      lReadCacheSz = -1;
      dHostTime = -1;
      dDirtyWriteHits = -1;
      dPrestageHits = -1;
      dReadHitTracks = -1;
      dDestageTracks = -1;
      dPrestageTracks = -1;
      dOverflowWrites = -1;
      dFlushThruWrites = -1;
      dWriteThruWrites = -1;
      dFastWrites = -1;
      dWriteTracks = -1;
      dReadTracks = -1;
      dGmWriteTime = -1;
      dGmWriteOlaps = -1;
      dGmWriteIos = -1;
   }


   /**
    * Instantiates new <code>PdSumCoreVdiskStats</code> with specified
    * data fields filled in by supplied primitive arguments.
    *
    * @param ptsTime The timestamp to set.
    * @param iIntervalLen The interval length to set (in seconds).
    * @param cidComp The component identifier to set.
    */
   public PdSumCoreVdiskStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp) {
      // Calls superclass constructor to set fields:
      super(ptsTime, iIntervalLen, cidComp);
      // Same -1 unset markers as the no-argument constructor, set after the superclass fills the
      // common fields.
      iPeakWriteTime = -1;
      iPeakReadTime = -1;
      lWriteCacheSz = -1;
      lReadCacheSz = -1;
      dHostTime = -1;
      dDirtyWriteHits = -1;
      dPrestageHits = -1;
      dReadHitTracks = -1;
      dDestageTracks = -1;
      dPrestageTracks = -1;
      dOverflowWrites = -1;
      dFlushThruWrites = -1;
      dWriteThruWrites = -1;
      dFastWrites = -1;
      dWriteTracks = -1;
      dReadTracks = -1;
      dGmWriteTime = -1;
      dGmWriteOlaps = -1;
      dGmWriteIos = -1;
   }


   /**
    * Instantiates new <code>PdSumCoreVdiskStats</code> with specified
    * data fields filled in by supplied primitive arguments.
    *
    * @param ptsTime The timestamp to set.
    * @param iIntervalLen The interval length to set (in seconds).
    * @param cidComp The component identifier to set.
    * @param sZONE The ZONE field to set.
    * @param sSMPTIME The SMPTIME field to set.
    * @param sSMPNUM The SMPNUM field to set.
    * @param dRIO The dRIO field to set.
    * @param dWIO The dWIO field to set.
    * @param dRKB The dRKB field to set.
    * @param dWKB The dWKB field to set.
    * @param dRTM The dRTM field to set.
    * @param dWTM The dWTM field to set.
    * @param iRPEAK The iRPEAK field to set.
    * @param iWPEAK The iWPEAK field to set.
    * @param dGMIO The dGMIO field to set.
    * @param dGMOLAP The dGMOLAP field to set.
    * @param dGMTM The dGMTM field to set.
    * @param lRSZ The lRSZ field to set.
    * @param lWSZ The lWSZ field to set.
    * @param dRTRK The dRTRK field to set.
    * @param dWTRK The dWTRK field to set.
    * @param dFAST The dFAST field to set.
    * @param dTHRU The dTHRU field to set.
    * @param dFLSH The dFLSH field to set.
    * @param dOFLW The dOFLW field to set.
    * @param dPRESTG The dPRESTG field to set.
    * @param dDESTG The dDESTG field to set.
    * @param dRHIT The dRHIT field to set.
    * @param dPHIT The dPHIT field to set. 
    * @param dWHIT The dWHIT field to set.
    * @param dHTIME The dHTIME field to set.
    */
   public PdSumCoreVdiskStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
                              short sZONE, short sSMPTIME, short sSMPNUM,
                              double dRIO, double dWIO, double dRKB, double dWKB, double dRTM, double dWTM,
                              int iRPEAK, int iWPEAK, double dGMIO, double dGMOLAP, double dGMTM, long lRSZ,
                              long lWSZ, double dRTRK, double dWTRK, 
                              double dFAST, double dTHRU, double dFLSH, double dOFLW, double dPRESTG, double dDESTG,
                              double dRHIT, double dPHIT, double dWHIT, double dHTIME) {

      // Calls superclass constructor to set fields:
      super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM, dRIO, dWIO, dRKB, dWKB, dRTM, dWTM);

      // Sets remaining fields:
      setPeakReadTime(iRPEAK);
      // Setters store their arguments unchanged; no unit conversion happens in this class.
      setPeakWriteTime(iWPEAK);
      setGmWriteIos(dGMIO);
      setGmOlapIos(dGMOLAP);
      setGmWriteTime(dGMTM);
      setReadCacheSz(lRSZ);
      setWriteCacheSz(lWSZ);
      setReadTracks(dRTRK);
      setWriteTracks(dWTRK);
      setFastWriteTracks(dFAST);
      setWriteThroughTracks(dTHRU);
      setFlushThroughTracks(dFLSH);
      setCacheOverflowTracks(dOFLW);
      setPrestageTracks(dPRESTG);
      setDestageTracks(dDESTG);
      setReadHitTracks(dRHIT);
      setPrestageHitTracks(dPHIT);
      setDirtyWriteHitTracks(dWHIT);
      setHostAttribTime(dHTIME);
   }


   /**
    * Instantiates new <code>PdSumCoreVdiskStats</code> with a copy
    * of specified object's specified value.
    *
    * @param pd The object and value to copy.
    */
   public PdSumCoreVdiskStats(PdSumCoreVdiskStats pd) {
      // Calls superclass constructor to clone fields:
      super(pd);

      // Clones additional fields:
      iPeakReadTime = pd.iPeakReadTime;
      // Fields are copied by value one to one; every field must be listed here when a new one is
      // added.
      iPeakWriteTime = pd.iPeakWriteTime;
      dGmWriteIos = pd.dGmWriteIos;
      dGmWriteOlaps = pd.dGmWriteOlaps;
      dGmWriteTime = pd.dGmWriteTime;
      lReadCacheSz = pd.lReadCacheSz;
      lWriteCacheSz = pd.lWriteCacheSz;
      dReadTracks = pd.dReadTracks;
      dWriteTracks = pd.dWriteTracks;
      dFastWrites = pd.dFastWrites;
      dWriteThruWrites = pd.dWriteThruWrites;
      dFlushThruWrites = pd.dFlushThruWrites;
      dOverflowWrites = pd.dOverflowWrites;
      dPrestageTracks = pd.dPrestageTracks;
      dDestageTracks = pd.dDestageTracks;
      dReadHitTracks = pd.dReadHitTracks;
      dPrestageHits = pd.dPrestageHits;
      dDirtyWriteHits = pd.dDirtyWriteHits;
      dHostTime = pd.dHostTime;
   }


   /**
    * Returns the highest peak read service time in milliseconds for the
    * components in this instance.
    *
    * @return The highest peak read service time, or
    *    <b>-1</b> if this field was not initialized.
    */
   public final int getPeakReadTime() {
      // Peak times are combined by maximum, not summed, when summarizing.
      return iPeakReadTime;
   }

   /**
    * Returns the highest peak write service time in milliseconds for the
    * components in this instance.
    *
    * @return The highest peak write service time, or
    *    <b>-1</b> if this field was not initialized.
    */
   public final int getPeakWriteTime() {
      return iPeakWriteTime;
   }

   /**
    * Returns the number of Global Mirror remote writes completed during
    * this interval.
    *
    * @return The number of Global Mirror remote writes completed in this
    *    interval, or <b>-1</b> if this field was not initialized.
    */
   public final double getGmWriteIos() {
      return dGmWriteIos;
   }

   /**
    * Returns the number of Global Mirror sequential writes detected in this
    * interval.
    *
    * @return The number of Global Mirror sequential writes detected in this
    *    interval, or <b>-1</b> if this field was not initialized.
    */
   public final double getGmOlapIos() {
      return dGmWriteOlaps;
   }

   /**
    * Returns the total Global Mirror write service time for this
    * interval in microseconds.
    *
    * @return The total Global Mirror write service time for this interval, or
    *    <b>-1</b> if this field was not initialized.
    */
   public final double getGmWriteTime() {
      return dGmWriteTime;
   }

   /**
    * Returns the read cache size in 4k blocks.
    *
    * @return read cache size in 4k blocks, or <b>-1</b>
    *    if field was not initialized.
    */
   public final long getReadCacheSz() {
      // Sizes are summed across inputs by summarizeSumVDisk, so a summary holds the combined cache
      // of all its components.
      return lReadCacheSz;
   }

   /**
    * Returns the write cache size in 4k blocks.
    *
    * @return write cache size in 4k blocks, or <b>-1</b>
    *    if field was not initialized.
    */
   public final long getWriteCacheSz() {
      return lWriteCacheSz;
   }

   /**
    * Returns the number of read tracks transferred to and from cache
    * during this interval.
    *
    * @return The number of read tracks transferred to and from cache
    *    during this interval, or <b>-1</b> if this field
    *    was not initialized.
    */
   public final double getReadTracks() {
      return dReadTracks;
   }

   /**
    * Returns the number of write destage tracks transferred during
    * this interval.
    *
    * @return The number of write destage tracks transferred during
    *    this interval, or <b>-1</b> if this field
    *    was not initialized.
    */
   public final double getWriteTracks() {
      return dWriteTracks;
   }

   /**
    * Returns the number of fast write tracks transferred without a
    * corresponding destage during this interval.
    *
    * @return The number of fast write tracks transferred without a
    *    corresponding destage during this interval, or
    *    <b>-1</b> if this field was not initialized.
    */
   public final double getFastWriteTracks() {
      return dFastWrites;
   }

   /**
    * Returns the number of tracks written to cache and disk
    * concurrently during this interval.
    *
    * @return The number of tracks written to cache and disk
    *    concurrently during this interval, or <b>-1</b>
    *    if this field was not initialized.
    */
   public final double getWriteThroughTracks() {
      return dWriteThruWrites;
   }

   /**
    * Returns the number of tracks written to cache with a
    * notification that they must be immediately destaged to disk.
    *
    * @return The number of flush-through tracks during this interval,
    *    or <b>-1</b> if this field was not initialized.
    */
   public final double getFlushThroughTracks() {
      return dFlushThruWrites;
   }

   /**
    * Returns the number of recently-written tracks that could not be
    * added to the cache since there is insufficient usable cache
    * available.
    *
    * @return The number of recently-written tracks that could not be
    *    added to the cache, or <b>-1</b>
    *    if this field was not initialized.
    */
   public final double getCacheOverflowTracks() {
      return dOverflowWrites;
   }

   /**
    * Returns the number of tracks transferred in from the physical
    * disks to the disk drive cache.
    *
    * @return The number of tracks transferred in from the physical
    *    disks to the disk drive cache, or <b>-1</b>
    *    if this field was not initialized.
    */
   public final double getPrestageTracks() {
      return dPrestageTracks;
   }

   /**
    * Returns the number of tracks transferred out to the physical
    * disks from the disk drive cache.
    *
    * @return The number of tracks transferred out to the physical
    *    disks from the disk drive cache, or <b>-1</b>
    *    if this field was not initialized.
    */
   public final double getDestageTracks() {
      return dDestageTracks;
   }

   /**
    * Returns the number of read tracks for which the track resides in
    * the disk drive cache at the start of the operation.
    *
    * @return The number of read tracks which reside in the disk drive
    *    cache, or <b>-1</b> if this field was not
    *    initialized.
    */
   public final double getReadHitTracks() {
      return dReadHitTracks;
   }

   /**
    * Returns the number of prestage tracks for which the track resides in
    * the disk drive cache at the start of the operation.
    *
    * @return The number of prestage tracks which reside in the disk drive
    *    cache, or <b>-1</b> if this field was not
    *    initialized.
    */
   public final double getPrestageHitTracks() {
      return dPrestageHits;
   }

   /**
    * Returns the number of dirty write tracks for which the track
    * resides in the disk drive cache at the start of the operation.
    *
    * @return The number of dirty write tracks which reside in the disk drive
    *    cache, or <b>-1</b> if this field was not
    *    initialized.
    */
   public final double getDirtyWriteHitTracks() {
      return dDirtyWriteHits;
   }

   /**
    * Returns the host attach time.
    *
    * @return Host attach time in milliseconds per I/O operation,
    *    or <b>-1</b> if this field was not initialized.
    */
   public final double getHostAttribTime() {
      return dHostTime;
   }


   /**
    * Sets the highest read service time for this instance.
    *
    * @param iNewTime The new time to set.
    */
   public synchronized void setPeakReadTime(int iNewTime) {
      iPeakReadTime = iNewTime;
   }
   
   /**
    * Sets the highest write service time for this instance.
    *
    * @param iNewTime The new time to set.
    */
   public synchronized void setPeakWriteTime(int iNewTime) {
      iPeakWriteTime = iNewTime;
   }
   
   /**
    * Sets the number of Global Mirror remote writes completed in
    * this interval.
    *
    * @param dNewCount The new count to set.
    */
   public synchronized void setGmWriteIos(double dNewCount) {
      dGmWriteIos = dNewCount;
   }
   
   /**
    * Sets the number of Global Mirror sequential writes detected in this
    * interval.
    *
    * @param dNewCount The new count to set.
    */
   public synchronized void setGmOlapIos(double dNewCount) {
      dGmWriteOlaps = dNewCount;
   }
   
   /**
    * Sets the total Global Mirror write service time for this
    * interval in microseconds.
    *
    * @param dNewCount The new count to set.
    */
   public synchronized void setGmWriteTime(double dNewCount) {
      dGmWriteTime = dNewCount;
   }
   
   /**
    * Sets the read cache size in 4k blocks.
    *
    * @param lNewSize The new size to set.
    */
   public synchronized void setReadCacheSz(long lNewSize) {
      lReadCacheSz = lNewSize;
   }
   
   /**
    * Sets the write cache size in 4k blocks.
    *
    * @param lNewSize The new size to set.
    */
   public synchronized void setWriteCacheSz(long lNewSize) {
      lWriteCacheSz = lNewSize;
   }
   
   /**
    * Sets the number of read tracks transferred to and from cache
    * during this interval.
    *
    * @param dNewCount The new count to set.
    */
   public synchronized void setReadTracks(double dNewCount) {
      dReadTracks = dNewCount;
   }
   
   /**
    * Sets the number of write destage tracks transferred during this interval.
    *
    * @param dNewCount The new count to set.
    */
   public synchronized void setWriteTracks(double dNewCount) {
      dWriteTracks = dNewCount;
   }
   
   /**
    * Sets the number of fast write tracks transferred without a corresponding
    * destage during this interval.
    *
    * @param dNewCount The new count to set.
    */
   public synchronized void setFastWriteTracks(double dNewCount) {
      dFastWrites = dNewCount;
   }
   
   /**
    * Sets the number of tracks written to cache and disk
    * concurrently during this interval.
    *
    * @param dNewCount The new count to set.
    */
   public synchronized void setWriteThroughTracks(double dNewCount) {
      dWriteThruWrites = dNewCount;
   }
   
   /**
    * Sets the number of tracks written to cache with a
    * notification that they must be immediately
    * destaged to disk. 
    *
    * @param dNewCount The new count to set.
    */
   public synchronized void setFlushThroughTracks(double dNewCount) {
      dFlushThruWrites = dNewCount;
   }
   
   /**
    * Sets the number of recently-written tracks that could not be
    * added to the cache since there is insufficient usable cache
    * available.
    *
    * @param dNewCount The new count to set.
    */
   public synchronized void setCacheOverflowTracks(double dNewCount) {
      dOverflowWrites = dNewCount;
   }
   
   /**
    * Sets the number of tracks transferred in from the physical
    * disks to the disk drive cache.
    *
    * @param dNewCount The new count to set.
    */
   public synchronized void setPrestageTracks(double dNewCount) {
      dPrestageTracks = dNewCount;
   }
   
   /**
    * Sets the number of tracks transferred out to the physical
    * disks from the disk drive cache.
    *
    * @param dNewCount The new count to set.
    */
   public synchronized void setDestageTracks(double dNewCount) {
      dDestageTracks = dNewCount;
   }

   /**
    * Sets the number of read tracks which reside in the disk drive
    * cache.
    *
    * @param dNewCount The new count to set.
    */
   public synchronized void setReadHitTracks(double dNewCount) {
      dReadHitTracks = dNewCount;
   }
   
   /**
    * Sets the number of prestage tracks which reside in the disk drive
    * cache.
    *
    * @param dNewCount The new count to set.
    */
   public synchronized void setPrestageHitTracks(double dNewCount) {
      dPrestageHits = dNewCount;
   }
   
   /**
    * Sets the number of dirty write tracks which reside in the disk drive
    * cache.
    *
    * @param dNewCount The new count to set.
    */
   public synchronized void setDirtyWriteHitTracks(double dNewCount) {
      dDirtyWriteHits = dNewCount;
   }

   /**
    * Sets the host attach time in milliseconds per I/O operation.
    *
    * @param dNewTime The new time to set.
    */
   public synchronized void setHostAttribTime(double dNewTime) {
      dHostTime = dNewTime;
   }


   /**
    * Returns <b>true</b> if this class and its superclasses are empty.
    *
    * @return <b>true</b> if this class and its superclasses are empty.
    */
   public boolean isEmpty() {
      // Uses <= 0 so that the -1 unset markers and zero both count as empty.
      return (iPeakReadTime <= 0 && iPeakWriteTime <= 0 && dGmWriteIos <= 0 &&
              dGmWriteOlaps <= 0 && dGmWriteTime <= 0 && lReadCacheSz <= 0 && 
              lWriteCacheSz <= 0 && dReadTracks <= 0 && dWriteTracks <= 0 &&
              dFastWrites <= 0 && dWriteThruWrites <= 0 && dFlushThruWrites <= 0 &&
              dOverflowWrites <= 0 && dPrestageTracks <= 0 && dDestageTracks <= 0 &&
              dReadHitTracks <= 0 && dPrestageHits <= 0 && dDirtyWriteHits <= 0 &&
              dHostTime <= 0 && super.isEmpty());
      
   }


   /**
    * Sums the data values from supplied input into this object.  Sample,
    * SVC aggregate and host aggregate inputs are handled as
    * <code>PdSvcCoreVdiskStats</code>; any other input is handled as
    * <code>PdAggVdiskStats</code>.
    *
    * @param pd The input canister.
    * @return <b>true</b> if the input held data.
    */
   public synchronized boolean summarizeStats(PdPerfStatsData pd) {
      // Only one of these two locals is used on a given call, depending on the input type.
      PdAggVdiskStats pavs;
      PdSvcCoreVdiskStats pcvs;

      // Determines type of data input object:
      if (pd instanceof PdSmpVdiskStats ||
          pd instanceof PdSvcAggStats ||
          pd instanceof PdAggSvcHostStats) {

         // Summarizes common data first:
         super.summarizeStats(pd);

         // Data object type is child of class; casts and calls private sum:
         pcvs = (PdSvcCoreVdiskStats)pd;
         // Sample, SVC aggregate and host aggregate inputs are all cast to PdSvcCoreVdiskStats; an
         // input of one of those types that is not also that subclass throws ClassCastException.
         return summarizeSumVDisk(pcvs);

      } else {

         // Summarizes common data:
         pavs = (PdAggVdiskStats)pd;
         // Every other input must be a PdAggVdiskStats or the cast throws ClassCastException; it
         // is then passed to summarizeSumVDisk, which accepts PdSvcCoreVdiskStats, so this branch
         // depends on PdAggVdiskStats being assignable to that type.
         super.summarizeStats(pavs);
         
         // Calls private method to sum remaining data:
         return summarizeSumVDisk(pavs);
      }
   }


   /**
    * Summarizes supplied vdisk data into this object, which
    * represents a vdisk summary.
    *
    * @param pcvs The vdisk data object to summarize.
    * @return <b>true</b> if the supplied data is not empty, <b>false</b> otherwise.
    */
   private synchronized boolean summarizeSumVDisk(PdSvcCoreVdiskStats pcvs) {

      // Keeps the peak maxima and sums the remaining fields:
      iPeakReadTime = Math.max(iPeakReadTime, pcvs.getPeakReadTime());
      // Math.max lets any real peak replace the -1 unset marker, while two unset inputs leave -1.
      iPeakWriteTime = Math.max(iPeakWriteTime, pcvs.getPeakWriteTime());
      // Cache sizes and all track and time counts are combined through sumField, so how an unset
      // -1 on either side is treated is decided there.
      lReadCacheSz = sumField(lReadCacheSz, pcvs.getReadCacheSz());
      lWriteCacheSz = sumField(lWriteCacheSz, pcvs.getWriteCacheSz());
      dGmWriteIos = sumField(dGmWriteIos, pcvs.getGmWriteIos());
      dGmWriteOlaps = sumField(dGmWriteOlaps, pcvs.getGmOlapIos());
      dGmWriteTime = sumField(dGmWriteTime, pcvs.getGmWriteTime());
      dReadTracks = sumField(dReadTracks, pcvs.getReadTracks());
      dWriteTracks = sumField(dWriteTracks, pcvs.getWriteTracks());
      dFastWrites = sumField(dFastWrites, pcvs.getFastWriteTracks());
      dWriteThruWrites = sumField(dWriteThruWrites, pcvs.getWriteThroughTracks());
      dFlushThruWrites = sumField(dFlushThruWrites, pcvs.getFlushThroughTracks());
      dOverflowWrites = sumField(dOverflowWrites, pcvs.getCacheOverflowTracks());
      dPrestageTracks = sumField(dPrestageTracks, pcvs.getPrestageTracks());
      dDestageTracks = sumField(dDestageTracks, pcvs.getDestageTracks());
      dReadHitTracks = sumField(dReadHitTracks, pcvs.getReadHitTracks());
      dPrestageHits = sumField(dPrestageHits, pcvs.getPrestageHitTracks());
      dDirtyWriteHits = sumField(dDirtyWriteHits, pcvs.getDirtyWriteHitTracks());
      // Host attach time, described as milliseconds per I/O, is summed rather than averaged across
      // inputs.
      dHostTime = sumField(dHostTime, pcvs.getHostAttribTime());

      // Reports whether the input held data:
      return (!pcvs.isEmpty());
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
      // All fields are compared with exact equality, including double fields.
      return (pdObj instanceof PdSumCoreVdiskStats &&
              super.isIdentical(pdObj) &&
              iPeakReadTime == ((PdSumCoreVdiskStats)pdObj).iPeakReadTime &&
              iPeakWriteTime == ((PdSumCoreVdiskStats)pdObj).iPeakWriteTime &&
              dGmWriteIos == ((PdSumCoreVdiskStats)pdObj).dGmWriteIos &&
              dGmWriteOlaps == ((PdSumCoreVdiskStats)pdObj).dGmWriteOlaps &&
              dGmWriteTime == ((PdSumCoreVdiskStats)pdObj).dGmWriteTime &&
              lReadCacheSz == ((PdSumCoreVdiskStats)pdObj).lReadCacheSz &&
              lWriteCacheSz == ((PdSumCoreVdiskStats)pdObj).lWriteCacheSz &&
              dReadTracks == ((PdSumCoreVdiskStats)pdObj).dReadTracks &&
              dWriteTracks == ((PdSumCoreVdiskStats)pdObj).dWriteTracks &&
              dFastWrites == ((PdSumCoreVdiskStats)pdObj).dFastWrites &&
              dWriteThruWrites == ((PdSumCoreVdiskStats)pdObj).dWriteThruWrites &&
              dFlushThruWrites == ((PdSumCoreVdiskStats)pdObj).dFlushThruWrites &&
              dOverflowWrites == ((PdSumCoreVdiskStats)pdObj).dOverflowWrites &&
              dPrestageTracks == ((PdSumCoreVdiskStats)pdObj).dPrestageTracks &&
              dDestageTracks == ((PdSumCoreVdiskStats)pdObj).dDestageTracks &&
              dReadHitTracks == ((PdSumCoreVdiskStats)pdObj).dReadHitTracks &&
              dPrestageHits == ((PdSumCoreVdiskStats)pdObj).dPrestageHits &&
              dDirtyWriteHits == ((PdSumCoreVdiskStats)pdObj).dDirtyWriteHits &&
              dHostTime == ((PdSumCoreVdiskStats)pdObj).dHostTime);
   }


   /**
    * Returns a text representation of this instance, made of the
    * superclass text followed by the raw data fields of this class.
    *
    * @return text representation of instance.
    */
   public String toString() {
      // Prints raw stored values, so unset fields appear as -1.
      return (super.toString() + " (" +
              "RPEAK=" + iPeakReadTime + ", WPEAK=" + iPeakWriteTime + 
              ", GMIO=" + dGmWriteIos + ", GMOLAP=" + dGmWriteOlaps + ", GMTM=" + dGmWriteTime +
              ", RSZ=" + lReadCacheSz + ", WSZ=" + lWriteCacheSz +
              ", RTRK=" + dReadTracks + ", WTRK=" + dWriteTracks + ", FAST=" + dFastWrites +
              ", THRU=" + dWriteThruWrites + ", FLSH=" + dFlushThruWrites + ", OFLW=" + dOverflowWrites +
              ", PRESTG=" + dPrestageTracks + ", DESTG=" + dDestageTracks +
              ", RHIT=" + dReadHitTracks + ", PHIT=" + dPrestageHits + ", WHIT=" + dDirtyWriteHits +
              ", HTIME=" + dHostTime + ")");
   }
   
}
