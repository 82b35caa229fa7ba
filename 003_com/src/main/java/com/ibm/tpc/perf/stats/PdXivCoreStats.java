package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Counters for one XIV component. Every counter uses -1 to mean "not available". Whether the
 * per-transfer-size counters are present is decided only by lRHitIOSmTs: a value of -1 marks an
 * aggregate-only object.
 */
public abstract class PdXivCoreStats extends PdPerfStatsData
{
   private long lTotalIos;
   private long lWriteIos;
   private long lTotalHits;
   private long lWriteHits;
   private long lMemReadHits;
   private long lTotalBlks;
   private long lWriteBlks;
   private long lTotalTime;
   private long lWriteTime;
   private long lRHitIOSmTs;
   private long lRHitIOMedTs;
   private long lRHitIOLgTs;
   private long lRHitIOHgTs;
   private long lRMissIOSmTs;
   private long lRMissIOMedTs;
   private long lRMissIOLgTs;
   private long lRMissIOHgTs;
   private long lWHitIOSmTs;
   private long lWHitIOMedTs;
   private long lWHitIOLgTs;
   private long lWHitIOHgTs;
   private long lWMissIOSmTs;
   private long lWMissIOMedTs;
   private long lWMissIOLgTs;
   private long lWMissIOHgTs;
   private long lRHitKbSmTs;
   private long lRHitKbMedTs;
   private long lRHitKbLgTs;
   private long lRHitKbHgTs;
   private long lRMissKbSmTs;
   private long lRMissKbMedTs;
   private long lRMissKbLgTs;
   private long lRMissKbHgTs;
   private long lWHitKbSmTs;
   private long lWHitKbMedTs;
   private long lWHitKbLgTs;
   private long lWHitKbHgTs;
   private long lWMissKbSmTs;
   private long lWMissKbMedTs;
   private long lWMissKbLgTs;
   private long lWMissKbHgTs;
   private long lRHitTmSmTs;
   private long lRHitTmMedTs;
   private long lRHitTmLgTs;
   private long lRHitTmHgTs;
   private long lRMissTmSmTs;
   private long lRMissTmMedTs;
   private long lRMissTmLgTs;
   private long lRMissTmHgTs;
   private long lWHitTmSmTs;
   private long lWHitTmMedTs;
   private long lWHitTmLgTs;
   private long lWHitTmHgTs;
   private long lWMissTmSmTs;
   private long lWMissTmMedTs;
   private long lWMissTmLgTs;
   private long lWMissTmHgTs;
   private long lRMemIOSmTs;
   private long lRMemIOMedTs;
   private long lRMemIOLgTs;
   private long lRMemIOHgTs;
   private long lRMemKbSmTs;
   private long lRMemKbMedTs;
   private long lRMemKbLgTs;
   private long lRMemKbHgTs;
   private long lRMemTmSmTs;
   private long lRMemTmMedTs;
   private long lRMemTmLgTs;
   private long lRMemTmHgTs;
   static final long serialVersionUID = 4275704896409531256L;

   /**
    * Default constructor, which sets all counters to -1
    */
   public PdXivCoreStats()
   {
      super();
      // Every constructor sets the summary level to 1; only the copy constructor takes it from its
      // source.
      setSummLevel((short)1);
      lWriteTime = -1;
      lTotalTime = -1;
      lWriteBlks = -1;
      lTotalBlks = -1;
      lMemReadHits = -1;
      lWriteHits = -1;
      lTotalHits = -1;
      lWriteIos = -1;
      lTotalIos = -1;
      lRHitIOHgTs = -1;
      lRHitIOLgTs = -1;
      lRHitIOMedTs = -1;
      lRHitIOSmTs = -1;
      lRMissIOHgTs = -1;
      lRMissIOLgTs = -1;
      lRMissIOMedTs = -1;
      lRMissIOSmTs = -1;
      lWHitIOHgTs = -1;
      lWHitIOLgTs = -1;
      lWHitIOMedTs = -1;
      lWHitIOSmTs = -1;
      lWMissIOHgTs = -1;
      lWMissIOLgTs = -1;
      lWMissIOMedTs = -1;
      lWMissIOSmTs = -1;
      lRHitKbHgTs = -1;
      lRHitKbLgTs = -1;
      lRHitKbMedTs = -1;
      lRHitKbSmTs = -1;
      lRMissKbHgTs = -1;
      lRMissKbLgTs = -1;
      lRMissKbMedTs = -1;
      lRMissKbSmTs = -1;
      lWHitKbHgTs = -1;
      lWHitKbLgTs = -1;
      lWHitKbMedTs = -1;
      lWHitKbSmTs = -1;
      lWMissKbHgTs = -1;
      lWMissKbLgTs = -1;
      lWMissKbMedTs = -1;
      lWMissKbSmTs = -1;
      lRHitTmHgTs = -1;
      lRHitTmLgTs = -1;
      lRHitTmMedTs = -1;
      lRHitTmSmTs = -1;
      lRMissTmHgTs = -1;
      lRMissTmLgTs = -1;
      lRMissTmMedTs = -1;
      lRMissTmSmTs = -1;
      lWHitTmHgTs = -1;
      lWHitTmLgTs = -1;
      lWHitTmMedTs = -1;
      lWHitTmSmTs = -1;
      lWMissTmHgTs = -1;
      lWMissTmLgTs = -1;
      lWMissTmMedTs = -1;
      lWMissTmSmTs = -1;
      lRMemIOHgTs = -1;
      lRMemIOLgTs = -1;
      lRMemIOMedTs = -1;
      lRMemIOSmTs = -1;
      lRMemKbHgTs = -1;
      lRMemKbLgTs = -1;
      lRMemKbMedTs = -1;
      lRMemKbSmTs = -1;
      lRMemTmHgTs = -1;
      lRMemTmLgTs = -1;
      lRMemTmMedTs = -1;
      lRMemTmSmTs = -1;
   }

   /**
    * Creates a PD from the per transfer size counters
    * 
    * @param ptsTime
    *           snapshot time
    * @param iIntervalLen
    *           interval length
    * @param cidComp
    *           component id
    * @param lRHIOSmTs
    *           counter for small read hit ios
    * @param lRHIOMedTs
    *           counter for medium read hit ios
    * @param lRHIOLgTs
    *           counter for large read hit ios
    * @param lRHIOHgTs
    *           counter for huge read hit ios
    * @param lRMIOSmTs
    *           counter for small read miss ios
    * @param lRMIOMedTs
    *           counter for medium read miss ios
    * @param lRMIOLgTs
    *           counter for large read miss ios
    * @param lRMIOHgTs
    *           counter for huge read miss ios
    * @param lWHIOSmTs
    *           counter for small write hit ios
    * @param lWHIOMedTs
    *           counter for medium write hit ios
    * @param lWHIOLgTs
    *           counter for large write hit ios
    * @param lWHIOHgTs
    *           counter for huge write hit ios
    * @param lWMIOSmTs
    *           counter for small write miss ios
    * @param lWMIOMedTs
    *           counter for medium write miss ios
    * @param lWMIOLgTs
    *           counter for large write miss ios
    * @param lWMIOHgTs
    *           counter for huge write miss ios
    * @param lRHKbSmTs
    *           counter for small read hit blocks
    * @param lRHKbMedTs
    *           counter for medium read hit blocks
    * @param lRHKbLgTs
    *           counter for large read hit blocks
    * @param lRHKbHgTs
    *           counter for huge read hit blocks
    * @param lRMKbSmTs
    *           counter for small read miss blocks
    * @param lRMKbMedTs
    *           counter for medium read miss blocks
    * @param lRMKbLgTs
    *           counter for large read miss blocks
    * @param lRMKbHgTs
    *           counter for huge read miss blocks
    * @param lWHKbSmTs
    *           counter for small write hit blocks
    * @param lWHKbMedTs
    *           counter for medium write hit blocks
    * @param lWHKbLgTs
    *           counter for large write hit blocks
    * @param lWHKbHgTs
    *           counter for huge write hit blocks
    * @param lWMKbSmTs
    *           counter for small write miss blocks
    * @param lWMKbMedTs
    *           counterfor medium write miss blocks
    * @param lWMKbLgTs
    *           counterfor large write miss blocks
    * @param lWMKbHgTs
    *           counterfor huge write miss blocks
    * @param lRHTmSmTs
    *           counter for small read hit service time
    * @param lRHTmMedTs
    *           counter for medium read hit service time
    * @param lRHTmLgTs
    *           counter for large read hit service time
    * @param lRHTmHgTs
    *           counter for huge read hit service time
    * @param lRMTmSmTs
    *           counter for small read miss service time
    * @param lRMTmMedTs
    *           counter for medium read miss service time
    * @param lRMTmLgTs
    *           counter for large read miss service time
    * @param lRMTmHgTs
    *           counter for huge read miss service time
    * @param lWHTmSmTs
    *           counter for small write hit service time
    * @param lWHTmMedTs
    *           counter for medium write hit service time
    * @param lWHTmLgTs
    *           counter for large write hit service time
    * @param lWHTmHgTs
    *           counter for huge write hit service time
    * @param lWMTmSmTs
    *           counter for small write miss service time
    * @param lWMTmMedTs
    *           counter for medium write miss service time
    * @param lWMTmLgTs
    *           counter for large write miss service time
    * @param lWMTmHgTs
    *           counter for huge write miss service time
    * @param lRSIOSmTs
    *           counter for small read ssd hit ios
    * @param lRSIOMedTs
    *           counter for medium read ssd hit ios
    * @param lRSIOLgTs
    *           counter for large read ssd hit ios
    * @param lRSIOHgTs
    *           counter for huge read ssd hit ios
    * @param lRSKbSmTs
    *           counter for small read ssd hit blocks
    * @param lRSKbMedTs
    *           counter for medium read ssd hit blocks
    * @param lRSKbLgTs
    *           counter for large read ssd hit blocks
    * @param lRSKbHgTs
    *           counter for huge read ssd hit blocks
    * @param lRSTmSmTs
    *           counter for small read ssd hit service time
    * @param lRSTmMedTs
    *           counter for medium read ssd hit service time
    * @param lRSTmLgTs
    *           counter for large read ssd hit service time
    * @param lRSTmHgTs
    *           counter for huge read ssd hit service time
    */
   public PdXivCoreStats(PerfTimestamp ptsTime,
                         int iIntervalLen,
                         ComponentId cidComp,
                         long lRHIOSmTs,
                         long lRHIOMedTs,
                         long lRHIOLgTs,
                         long lRHIOHgTs,
                         long lRMIOSmTs,
                         long lRMIOMedTs,
                         long lRMIOLgTs,
                         long lRMIOHgTs,
                         long lWHIOSmTs,
                         long lWHIOMedTs,
                         long lWHIOLgTs,
                         long lWHIOHgTs,
                         long lWMIOSmTs,
                         long lWMIOMedTs,
                         long lWMIOLgTs,
                         long lWMIOHgTs,
                         long lRHKbSmTs,
                         long lRHKbMedTs,
                         long lRHKbLgTs,
                         long lRHKbHgTs,
                         long lRMKbSmTs,
                         long lRMKbMedTs,
                         long lRMKbLgTs,
                         long lRMKbHgTs,
                         long lWHKbSmTs,
                         long lWHKbMedTs,
                         long lWHKbLgTs,
                         long lWHKbHgTs,
                         long lWMKbSmTs,
                         long lWMKbMedTs,
                         long lWMKbLgTs,
                         long lWMKbHgTs,
                         long lRHTmSmTs,
                         long lRHTmMedTs,
                         long lRHTmLgTs,
                         long lRHTmHgTs,
                         long lRMTmSmTs,
                         long lRMTmMedTs,
                         long lRMTmLgTs,
                         long lRMTmHgTs,
                         long lWHTmSmTs,
                         long lWHTmMedTs,
                         long lWHTmLgTs,
                         long lWHTmHgTs,
                         long lWMTmSmTs,
                         long lWMTmMedTs,
                         long lWMTmLgTs,
                         long lWMTmHgTs,
                         long lRSIOSmTs,
                         long lRSIOMedTs,
                         long lRSIOLgTs,
                         long lRSIOHgTs,
                         long lRSKbSmTs,
                         long lRSKbMedTs,
                         long lRSKbLgTs,
                         long lRSKbHgTs,
                         long lRSTmSmTs,
                         long lRSTmMedTs,
                         long lRSTmLgTs,
                         long lRSTmHgTs)
   {
      // Per-size values are stored first. The totals below are then computed by the multi-argument
      // setters, which do not check the per-size state.
      super(ptsTime, iIntervalLen, cidComp);
      setSummLevel((short)1);
      lRHitIOSmTs = lRHIOSmTs;
      lRHitIOMedTs = lRHIOMedTs;
      lRHitIOLgTs = lRHIOLgTs;
      lRHitIOHgTs = lRHIOHgTs;
      lRMissIOSmTs = lRMIOSmTs;
      lRMissIOMedTs = lRMIOMedTs;
      lRMissIOLgTs = lRMIOLgTs;
      lRMissIOHgTs = lRMIOHgTs;
      lWHitIOSmTs = lWHIOSmTs;
      lWHitIOMedTs = lWHIOMedTs;
      lWHitIOLgTs = lWHIOLgTs;
      lWHitIOHgTs = lWHIOHgTs;
      lWMissIOSmTs = lWMIOSmTs;
      lWMissIOMedTs = lWMIOMedTs;
      lWMissIOLgTs = lWMIOLgTs;
      lWMissIOHgTs = lWMIOHgTs;
      lRHitKbSmTs = lRHKbSmTs;
      lRHitKbMedTs = lRHKbMedTs;
      lRHitKbLgTs = lRHKbLgTs;
      lRHitKbHgTs = lRHKbHgTs;
      lRMissKbSmTs = lRMKbSmTs;
      lRMissKbMedTs = lRMKbMedTs;
      lRMissKbLgTs = lRMKbLgTs;
      lRMissKbHgTs = lRMKbHgTs;
      lWHitKbSmTs = lWHKbSmTs;
      lWHitKbMedTs = lWHKbMedTs;
      lWHitKbLgTs = lWHKbLgTs;
      lWHitKbHgTs = lWHKbHgTs;
      lWMissKbSmTs = lWMKbSmTs;
      lWMissKbMedTs = lWMKbMedTs;
      lWMissKbLgTs = lWMKbLgTs;
      lWMissKbHgTs = lWMKbHgTs;
      lRHitTmSmTs = lRHTmSmTs;
      lRHitTmMedTs = lRHTmMedTs;
      lRHitTmLgTs = lRHTmLgTs;
      lRHitTmHgTs = lRHTmHgTs;
      lRMissTmSmTs = lRMTmSmTs;
      lRMissTmMedTs = lRMTmMedTs;
      lRMissTmLgTs = lRMTmLgTs;
      lRMissTmHgTs = lRMTmHgTs;
      lWHitTmSmTs = lWHTmSmTs;
      lWHitTmMedTs = lWHTmMedTs;
      lWHitTmLgTs = lWHTmLgTs;
      lWHitTmHgTs = lWHTmHgTs;
      lWMissTmSmTs = lWMTmSmTs;
      lWMissTmMedTs = lWMTmMedTs;
      lWMissTmLgTs = lWMTmLgTs;
      lWMissTmHgTs = lWMTmHgTs;
      lRMemIOSmTs = lRSIOSmTs;
      lRMemIOMedTs = lRSIOMedTs;
      lRMemIOLgTs = lRSIOLgTs;
      lRMemIOHgTs = lRSIOHgTs;
      lRMemKbSmTs = lRSKbSmTs;
      lRMemKbMedTs = lRSKbMedTs;
      lRMemKbLgTs = lRSKbLgTs;
      lRMemKbHgTs = lRSKbHgTs;
      lRMemTmSmTs = lRSTmSmTs;
      lRMemTmMedTs = lRSTmMedTs;
      lRMemTmLgTs = lRSTmLgTs;
      lRMemTmHgTs = lRSTmHgTs;

      // Set total field values
      setTotalIos(lRHIOSmTs, lRHIOMedTs, lRHIOLgTs, lRHIOHgTs, lRMIOSmTs, lRMIOMedTs, lRMIOLgTs,
                  lRMIOHgTs, lWHIOSmTs, lWHIOMedTs, lWHIOLgTs, lWHIOHgTs, lWMIOSmTs, lWMIOMedTs,
                  lWMIOLgTs, lWMIOHgTs);
      setTotalBlocks(lRHKbSmTs, lRHKbMedTs, lRHKbLgTs, lRHKbHgTs, lRMKbSmTs, lRMKbMedTs, lRMKbLgTs,
                     lRMKbHgTs, lWHKbSmTs, lWHKbMedTs, lWHKbLgTs, lWHKbHgTs, lWMKbSmTs, lWMKbMedTs,
                     lWMKbLgTs, lWMKbHgTs);
      setTotalTime(lRHTmSmTs, lRHTmMedTs, lRHTmLgTs, lRHTmHgTs, lRMTmSmTs, lRMTmMedTs, lRMTmLgTs,
                   lRMTmHgTs, lWHTmSmTs, lWHTmMedTs, lWHTmLgTs, lWHTmHgTs, lWMTmSmTs, lWMTmMedTs,
                   lWMTmLgTs, lWMTmHgTs);

      // Set write field values
      setWriteIos(lWHIOSmTs, lWHIOMedTs, lWHIOLgTs, lWHIOHgTs, lWMIOSmTs, lWMIOMedTs, lWMIOLgTs,
                  lWMIOHgTs);
      setWriteBlocks(lWHKbSmTs, lWHKbMedTs, lWHKbLgTs, lWHKbHgTs, lWMKbSmTs, lWMKbMedTs, lWMKbLgTs,
                     lWMKbHgTs);
      setWriteTime(lWHTmSmTs, lWHTmMedTs, lWHTmLgTs, lWHTmHgTs, lWMTmSmTs, lWMTmMedTs, lWMTmLgTs,
                   lWMTmHgTs);

      // Set hit field values
      setTotalHits(lRHIOSmTs, lRHIOMedTs, lRHIOLgTs, lRHIOHgTs, lWHIOSmTs, lWHIOMedTs, lWHIOLgTs,
                   lWHIOHgTs);
      setWriteHits(lWHIOSmTs, lWHIOMedTs, lWHIOLgTs, lWHIOHgTs);
      // Only the small-size memory counter is tested. The other three memory counters are expected
      // to be -1 or valid together with it.
      if (lRSIOSmTs >= 0)
         setMemReadHits(lRSIOSmTs, lRSIOMedTs, lRSIOLgTs, lRSIOHgTs);
   }

   /**
    * Creates a PD from the aggregate counters
    * 
    * @param ptsTime
    *           snapshot time
    * @param iIntervalLen
    *           interval length
    * @param cidComp
    *           component id
    * @param lIO
    *           counter for total ios
    * @param lWIO
    *           counter for write ios
    * @param lHITS
    *           counter for total hits
    * @param lWHITS
    *           counter for write hits
    * @param lBLKS
    *           counter for total blocks
    * @param lWBLKS
    *           counter for write blocks
    * @param lTIME
    *           counter for total service time
    * @param lWTIME
    *           counter for write service time
    */
   public PdXivCoreStats(PerfTimestamp ptsTime,
                         int iIntervalLen,
                         ComponentId cidComp,
                         long lIO,
                         long lWIO,
                         long lHITS,
                         long lWHITS,
                         long lBLKS,
                         long lWBLKS,
                         long lTIME,
                         long lWTIME)
   {
      // Aggregate-only constructor. Every per-size counter is -1, so isEnhancedVersion() is false
      // and the single-value setters below do not throw.
      super(ptsTime, iIntervalLen, cidComp);
      setSummLevel((short)1);
      // No memory read hit aggregate is passed in, so it stays unavailable.
      lMemReadHits = -1;
      lRHitIOHgTs = -1;
      lRHitIOLgTs = -1;
      lRHitIOMedTs = -1;
      lRHitIOSmTs = -1;
      lRMissIOHgTs = -1;
      lRMissIOLgTs = -1;
      lRMissIOMedTs = -1;
      lRMissIOSmTs = -1;
      lWHitIOHgTs = -1;
      lWHitIOLgTs = -1;
      lWHitIOMedTs = -1;
      lWHitIOSmTs = -1;
      lWMissIOHgTs = -1;
      lWMissIOLgTs = -1;
      lWMissIOMedTs = -1;
      lWMissIOSmTs = -1;
      lRHitKbHgTs = -1;
      lRHitKbLgTs = -1;
      lRHitKbMedTs = -1;
      lRHitKbSmTs = -1;
      lRMissKbHgTs = -1;
      lRMissKbLgTs = -1;
      lRMissKbMedTs = -1;
      lRMissKbSmTs = -1;
      lWHitKbHgTs = -1;
      lWHitKbLgTs = -1;
      lWHitKbMedTs = -1;
      lWHitKbSmTs = -1;
      lWMissKbHgTs = -1;
      lWMissKbLgTs = -1;
      lWMissKbMedTs = -1;
      lWMissKbSmTs = -1;
      lRHitTmHgTs = -1;
      lRHitTmLgTs = -1;
      lRHitTmMedTs = -1;
      lRHitTmSmTs = -1;
      lRMissTmHgTs = -1;
      lRMissTmLgTs = -1;
      lRMissTmMedTs = -1;
      lRMissTmSmTs = -1;
      lWHitTmHgTs = -1;
      lWHitTmLgTs = -1;
      lWHitTmMedTs = -1;
      lWHitTmSmTs = -1;
      lWMissTmHgTs = -1;
      lWMissTmLgTs = -1;
      lWMissTmMedTs = -1;
      lWMissTmSmTs = -1;
      lRMemIOHgTs = -1;
      lRMemIOLgTs = -1;
      lRMemIOMedTs = -1;
      lRMemIOSmTs = -1;
      lRMemKbHgTs = -1;
      lRMemKbLgTs = -1;
      lRMemKbMedTs = -1;
      lRMemKbSmTs = -1;
      lRMemTmHgTs = -1;
      lRMemTmLgTs = -1;
      lRMemTmMedTs = -1;
      lRMemTmSmTs = -1;

      // Set aggregate field values
      setTotalIos(lIO);
      setWriteIos(lWIO);
      setTotalHits(lHITS);
      setWriteHits(lWHITS);
      setTotalBlocks(lBLKS);
      setWriteBlocks(lWBLKS);
      setTotalTime(lTIME);
      setWriteTime(lWTIME);
   }

   /**
    * Creates a PD from the total counters only
    * 
    * @param ptsTime
    *           snapshot time
    * @param iIntervalLen
    *           interval length
    * @param cidComp
    *           component id
    * @param lIO
    *           counter for total ios
    * @param lBLKS
    *           counter for total blocks
    * @param lTIME
    *           counter for total service time
    */
   public PdXivCoreStats(PerfTimestamp ptsTime,
                         int iIntervalLen,
                         ComponentId cidComp,
                         long lIO,
                         long lBLKS,
                         long lTIME)
   {
      // Totals-only constructor. The write and hit counters are -1, so hasReadWrite() is false and
      // the read getters return -1.
      super(ptsTime, iIntervalLen, cidComp);
      setSummLevel((short)1);
      lMemReadHits = -1;
      lTotalHits = -1;
      lWriteHits = -1;
      lWriteTime = -1;
      lWriteBlks = -1;
      lWriteIos = -1;
      lRHitIOHgTs = -1;
      lRHitIOLgTs = -1;
      lRHitIOMedTs = -1;
      lRHitIOSmTs = -1;
      lRMissIOHgTs = -1;
      lRMissIOLgTs = -1;
      lRMissIOMedTs = -1;
      lRMissIOSmTs = -1;
      lWHitIOHgTs = -1;
      lWHitIOLgTs = -1;
      lWHitIOMedTs = -1;
      lWHitIOSmTs = -1;
      lWMissIOHgTs = -1;
      lWMissIOLgTs = -1;
      lWMissIOMedTs = -1;
      lWMissIOSmTs = -1;
      lRHitKbHgTs = -1;
      lRHitKbLgTs = -1;
      lRHitKbMedTs = -1;
      lRHitKbSmTs = -1;
      lRMissKbHgTs = -1;
      lRMissKbLgTs = -1;
      lRMissKbMedTs = -1;
      lRMissKbSmTs = -1;
      lWHitKbHgTs = -1;
      lWHitKbLgTs = -1;
      lWHitKbMedTs = -1;
      lWHitKbSmTs = -1;
      lWMissKbHgTs = -1;
      lWMissKbLgTs = -1;
      lWMissKbMedTs = -1;
      lWMissKbSmTs = -1;
      lRHitTmHgTs = -1;
      lRHitTmLgTs = -1;
      lRHitTmMedTs = -1;
      lRHitTmSmTs = -1;
      lRMissTmHgTs = -1;
      lRMissTmLgTs = -1;
      lRMissTmMedTs = -1;
      lRMissTmSmTs = -1;
      lWHitTmHgTs = -1;
      lWHitTmLgTs = -1;
      lWHitTmMedTs = -1;
      lWHitTmSmTs = -1;
      lWMissTmHgTs = -1;
      lWMissTmLgTs = -1;
      lWMissTmMedTs = -1;
      lWMissTmSmTs = -1;
      lRMemIOHgTs = -1;
      lRMemIOLgTs = -1;
      lRMemIOMedTs = -1;
      lRMemIOSmTs = -1;
      lRMemKbHgTs = -1;
      lRMemKbLgTs = -1;
      lRMemKbMedTs = -1;
      lRMemKbSmTs = -1;
      lRMemTmHgTs = -1;
      lRMemTmLgTs = -1;
      lRMemTmMedTs = -1;
      lRMemTmSmTs = -1;

      // Set total field values
      setTotalIos(lIO);
      setTotalBlocks(lBLKS);
      setTotalTime(lTIME);
   }

   /**
    * Copy constructor
    * 
    * @param pd
    *           reference object
    */
   public PdXivCoreStats(PdXivCoreStats pd)
   {
      // The summary level is copied explicitly after the superclass copy.
      super(pd);
      setSummLevel(pd.getSummLevel());
      lTotalIos = pd.lTotalIos;
      lWriteIos = pd.lWriteIos;
      lTotalHits = pd.lTotalHits;
      lWriteHits = pd.lWriteHits;
      lMemReadHits = pd.lMemReadHits;
      lTotalBlks = pd.lTotalBlks;
      lWriteBlks = pd.lWriteBlks;
      lTotalTime = pd.lTotalTime;
      lWriteTime = pd.lWriteTime;
      lRHitIOSmTs = pd.lRHitIOSmTs;
      lRHitIOMedTs = pd.lRHitIOMedTs;
      lRHitIOLgTs = pd.lRHitIOLgTs;
      lRHitIOHgTs = pd.lRHitIOHgTs;
      lRMissIOSmTs = pd.lRMissIOSmTs;
      lRMissIOMedTs = pd.lRMissIOMedTs;
      lRMissIOLgTs = pd.lRMissIOLgTs;
      lRMissIOHgTs = pd.lRMissIOHgTs;
      lWHitIOSmTs = pd.lWHitIOSmTs;
      lWHitIOMedTs = pd.lWHitIOMedTs;
      lWHitIOLgTs = pd.lWHitIOLgTs;
      lWHitIOHgTs = pd.lWHitIOHgTs;
      lWMissIOSmTs = pd.lWMissIOSmTs;
      lWMissIOMedTs = pd.lWMissIOMedTs;
      lWMissIOLgTs = pd.lWMissIOLgTs;
      lWMissIOHgTs = pd.lWMissIOHgTs;
      lRHitKbSmTs = pd.lRHitKbSmTs;
      lRHitKbMedTs = pd.lRHitKbMedTs;
      lRHitKbLgTs = pd.lRHitKbLgTs;
      lRHitKbHgTs = pd.lRHitKbHgTs;
      lRMissKbSmTs = pd.lRMissKbSmTs;
      lRMissKbMedTs = pd.lRMissKbMedTs;
      lRMissKbLgTs = pd.lRMissKbLgTs;
      lRMissKbHgTs = pd.lRMissKbHgTs;
      lWHitKbSmTs = pd.lWHitKbSmTs;
      lWHitKbMedTs = pd.lWHitKbMedTs;
      lWHitKbLgTs = pd.lWHitKbLgTs;
      lWHitKbHgTs = pd.lWHitKbHgTs;
      lWMissKbSmTs = pd.lWMissKbSmTs;
      lWMissKbMedTs = pd.lWMissKbMedTs;
      lWMissKbLgTs = pd.lWMissKbLgTs;
      lWMissKbHgTs = pd.lWMissKbHgTs;
      lRHitTmSmTs = pd.lRHitTmSmTs;
      lRHitTmMedTs = pd.lRHitTmMedTs;
      lRHitTmLgTs = pd.lRHitTmLgTs;
      lRHitTmHgTs = pd.lRHitTmHgTs;
      lRMissTmSmTs = pd.lRMissTmSmTs;
      lRMissTmMedTs = pd.lRMissTmMedTs;
      lRMissTmLgTs = pd.lRMissTmLgTs;
      lRMissTmHgTs = pd.lRMissTmHgTs;
      lWHitTmSmTs = pd.lWHitTmSmTs;
      lWHitTmMedTs = pd.lWHitTmMedTs;
      lWHitTmLgTs = pd.lWHitTmLgTs;
      lWHitTmHgTs = pd.lWHitTmHgTs;
      lWMissTmSmTs = pd.lWMissTmSmTs;
      lWMissTmMedTs = pd.lWMissTmMedTs;
      lWMissTmLgTs = pd.lWMissTmLgTs;
      lWMissTmHgTs = pd.lWMissTmHgTs;
      lRMemIOSmTs = pd.lRMemIOSmTs;
      lRMemIOMedTs = pd.lRMemIOMedTs;
      lRMemIOLgTs = pd.lRMemIOLgTs;
      lRMemIOHgTs = pd.lRMemIOHgTs;
      lRMemKbSmTs = pd.lRMemKbSmTs;
      lRMemKbMedTs = pd.lRMemKbMedTs;
      lRMemKbLgTs = pd.lRMemKbLgTs;
      lRMemKbHgTs = pd.lRMemKbHgTs;
      lRMemTmSmTs = pd.lRMemTmSmTs;
      lRMemTmMedTs = pd.lRMemTmMedTs;
      lRMemTmLgTs = pd.lRMemTmLgTs;
      lRMemTmHgTs = pd.lRMemTmHgTs;
   }

   /**
    * Total number of read ios
    */
   public final long getReadIos()
   {
      // Returns -1 when write ios are unavailable, instead of subtracting the -1 sentinel.
      // Example: 100 total and 30 write give 70.
      return lWriteIos >= 0 ? lTotalIos - lWriteIos : -1;
   }

   /**
    * Total number of write ios
    */
   public final long getWriteIos()
   {
      return lWriteIos;
   }

   /**
    * Total number of total ios
    */
   public final long getTotalIos()
   {
      return lTotalIos;
   }

   /**
    * Total number of read hit ios
    */
   public final long getReadHits()
   {
      // Returns -1 when write hits are unavailable. Otherwise read hits are total minus write.
      return lWriteHits >= 0 ? lTotalHits - lWriteHits : -1;
   }

   /**
    * Total number of write hit ios
    */
   public final long getWriteHits()
   {
      return lWriteHits;
   }

   /**
    * Total number of memory read hit ios
    */
   public final long getMemReadHits()
   {
      return lMemReadHits;
   }

   /**
    * Total number of hit ios
    */
   public final long getTotalHits()
   {
      return lTotalHits;
   }

   /**
    * Total number of read blocks
    */
   public final long getReadBlocks()
   {
      // Returns -1 when write blocks are unavailable. Otherwise read blocks are total minus write.
      return lWriteBlks >= 0 ? lTotalBlks - lWriteBlks : -1;
   }

   /**
    * Total number of write blocks
    */
   public final long getWriteBlocks()
   {
      return lWriteBlks;
   }

   /**
    * Total number of total blocks
    */
   public final long getTotalBlocks()
   {
      return lTotalBlks;
   }

   /**
    * Total read service time
    */
   public final long getReadTime()
   {
      // Returns -1 when write time is unavailable. Otherwise read time is total minus write.
      return lWriteTime >= 0 ? lTotalTime - lWriteTime : -1;
   }

   /**
    * Total write service time
    */
   public final long getWriteTime()
   {
      return lWriteTime;
   }

   /**
    * Total service time
    */
   public final long getTotalTime()
   {
      return lTotalTime;
   }

   /**
    * Getter method for lRHitIOSmTs
    * 
    * @return lRHitIOSmTs
    */
   public final long getlRHitIOSmTs()
   {
      return lRHitIOSmTs;
   }

   /**
    * Getter method for lRHitIOMedTs
    * 
    * @return lRHitIOMedTs
    */
   public final long getlRHitIOMedTs()
   {
      return lRHitIOMedTs;
   }

   /**
    * Getter method for lRHitIOLgTs
    * 
    * @return lRHitIOLgTs
    */
   public final long getlRHitIOLgTs()
   {
      return lRHitIOLgTs;
   }

   /**
    * Getter method for lRHitIOHgTs
    * 
    * @return lRHitIOHgTs
    */
   public final long getlRHitIOHgTs()
   {
      return lRHitIOHgTs;
   }

   /**
    * Getter method for lRMissIOSmTs
    * 
    * @return lRMissIOSmTs
    */
   public final long getlRMissIOSmTs()
   {
      return lRMissIOSmTs;
   }

   /**
    * Getter method for lRMissIOMedTs
    * 
    * @return lRMissIOMedTs
    */
   public final long getlRMissIOMedTs()
   {
      return lRMissIOMedTs;
   }

   /**
    * Getter method for lRMissIOLgTs
    * 
    * @return lRMissIOLgTs
    */
   public final long getlRMissIOLgTs()
   {
      return lRMissIOLgTs;
   }

   /**
    * Getter method for lRMissIOHgTs
    * 
    * @return lRMissIOHgTs
    */
   public final long getlRMissIOHgTs()
   {
      return lRMissIOHgTs;
   }

   /**
    * Getter method for lWHitIOSmTs
    * 
    * @return lWHitIOSmTs
    */
   public final long getlWHitIOSmTs()
   {
      return lWHitIOSmTs;
   }

   /**
    * Getter method for lWHitIOMedTs
    * 
    * @return lWHitIOMedTs
    */
   public final long getlWHitIOMedTs()
   {
      return lWHitIOMedTs;
   }

   /**
    * Getter method for lWHitIOLgTs
    * 
    * @return lWHitIOLgTs
    */
   public final long getlWHitIOLgTs()
   {
      return lWHitIOLgTs;
   }

   /**
    * Getter method for lWHitIOHgTs
    * 
    * @return lWHitIOHgTs
    */
   public final long getlWHitIOHgTs()
   {
      return lWHitIOHgTs;
   }

   /**
    * Getter method for lWMissIOSmTs
    * 
    * @return lWMissIOSmTs
    */
   public final long getlWMissIOSmTs()
   {
      return lWMissIOSmTs;
   }

   /**
    * Getter method for lWMissIOMedTs
    * 
    * @return lWMissIOMedTs
    */
   public final long getlWMissIOMedTs()
   {
      return lWMissIOMedTs;
   }

   /**
    * Getter method for lWMissIOLgTs
    * 
    * @return lWMissIOLgTs
    */
   public final long getlWMissIOLgTs()
   {
      return lWMissIOLgTs;
   }

   /**
    * Getter method for lWMissIOHgTs
    * 
    * @return lWMissIOHgTs
    */
   public final long getlWMissIOHgTs()
   {
      return lWMissIOHgTs;
   }

   /**
    * Getter method for lRHitKbSmTs
    * 
    * @return lRHitKbSmTs
    */
   public final long getlRHitKbSmTs()
   {
      return lRHitKbSmTs;
   }

   /**
    * Getter method for lRHitKbMedTs
    * 
    * @return lRHitKbMedTs
    */
   public final long getlRHitKbMedTs()
   {
      return lRHitKbMedTs;
   }

   /**
    * Getter method for lRHitKbLgTs
    * 
    * @return lRHitKbLgTs
    */
   public final long getlRHitKbLgTs()
   {
      return lRHitKbLgTs;
   }

   /**
    * Getter method for lRHitKbHgTs
    * 
    * @return lRHitKbHgTs
    */
   public final long getlRHitKbHgTs()
   {
      return lRHitKbHgTs;
   }

   /**
    * Getter method for lRMissKbSmTs
    * 
    * @return lRMissKbSmTs
    */
   public final long getlRMissKbSmTs()
   {
      return lRMissKbSmTs;
   }

   /**
    * Getter method for lRMissKbMedTs
    * 
    * @return lRMissKbMedTs
    */
   public final long getlRMissKbMedTs()
   {
      return lRMissKbMedTs;
   }

   /**
    * Getter method for lRMissKbLgTs
    * 
    * @return lRMissKbLgTs
    */
   public final long getlRMissKbLgTs()
   {
      return lRMissKbLgTs;
   }

   /**
    * Getter method for lRMissKbHgTs
    * 
    * @return lRMissKbHgTs
    */
   public final long getlRMissKbHgTs()
   {
      return lRMissKbHgTs;
   }

   /**
    * Getter method for lWHitKbSmTs
    * 
    * @return lWHitKbSmTs
    */
   public final long getlWHitKbSmTs()
   {
      return lWHitKbSmTs;
   }

   /**
    * Getter method for lWHitKbMedTs
    * 
    * @return lWHitKbMedTs
    */
   public final long getlWHitKbMedTs()
   {
      return lWHitKbMedTs;
   }

   /**
    * Getter method for lWHitKbLgTs
    * 
    * @return lWHitKbLgTs
    */
   public final long getlWHitKbLgTs()
   {
      return lWHitKbLgTs;
   }

   /**
    * Getter method for lWHitKbHgTs
    * 
    * @return lWHitKbHgTs
    */
   public final long getlWHitKbHgTs()
   {
      return lWHitKbHgTs;
   }

   /**
    * Getter method for lWMissKbSmTs
    * 
    * @return lWMissKbSmTs
    */
   public final long getlWMissKbSmTs()
   {
      return lWMissKbSmTs;
   }

   /**
    * Getter method for lWMissKbMedTs
    * 
    * @return lWMissKbMedTs
    */
   public final long getlWMissKbMedTs()
   {
      return lWMissKbMedTs;
   }

   /**
    * Getter method for lWMissKbLgTs
    * 
    * @return lWMissKbLgTs
    */
   public final long getlWMissKbLgTs()
   {
      return lWMissKbLgTs;
   }

   /**
    * Getter method for lWMissKbHgTs
    * 
    * @return lWMissKbHgTs
    */
   public final long getlWMissKbHgTs()
   {
      return lWMissKbHgTs;
   }

   /**
    * Getter method for lRHitTmSmTs
    * 
    * @return lRHitTmSmTs
    */
   public final long getlRHitTmSmTs()
   {
      return lRHitTmSmTs;
   }

   /**
    * Getter method for lRHitTmMedTs
    * 
    * @return lRHitTmMedTs
    */
   public final long getlRHitTmMedTs()
   {
      return lRHitTmMedTs;
   }

   /**
    * Getter method for lRHitTmLgTs
    * 
    * @return lRHitTmLgTs
    */
   public final long getlRHitTmLgTs()
   {
      return lRHitTmLgTs;
   }

   /**
    * Getter method for lRHitTmHgTs
    * 
    * @return lRHitTmHgTs
    */
   public final long getlRHitTmHgTs()
   {
      return lRHitTmHgTs;
   }

   /**
    * Getter method for lRMissTmSmTs
    * 
    * @return lRMissTmSmTs
    */
   public final long getlRMissTmSmTs()
   {
      return lRMissTmSmTs;
   }

   /**
    * Getter method for lRMissTmMedTs
    * 
    * @return lRMissTmMedTs
    */
   public final long getlRMissTmMedTs()
   {
      return lRMissTmMedTs;
   }

   /**
    * Getter method for lRMissTmLgTs
    * 
    * @return lRMissTmLgTs
    */
   public final long getlRMissTmLgTs()
   {
      return lRMissTmLgTs;
   }

   /**
    * Getter method for lRMissTmHgTs
    * 
    * @return lRMissTmHgTs
    */
   public final long getlRMissTmHgTs()
   {
      return lRMissTmHgTs;
   }

   /**
    * Getter method for lWHitTmSmTs
    * 
    * @return lWHitTmSmTs
    */
   public final long getlWHitTmSmTs()
   {
      return lWHitTmSmTs;
   }

   /**
    * Getter method for lWHitTmMedTs
    * 
    * @return lWHitTmMedTs
    */
   public final long getlWHitTmMedTs()
   {
      return lWHitTmMedTs;
   }

   /**
    * Getter method for lWHitTmLgTs
    * 
    * @return lWHitTmLgTs
    */
   public final long getlWHitTmLgTs()
   {
      return lWHitTmLgTs;
   }

   /**
    * Getter method for lWHitTmHgTs
    * 
    * @return lWHitTmHgTs
    */
   public final long getlWHitTmHgTs()
   {
      return lWHitTmHgTs;
   }

   /**
    * Getter method for lWMissTmSmTs
    * 
    * @return lWMissTmSmTs
    */
   public final long getlWMissTmSmTs()
   {
      return lWMissTmSmTs;
   }

   /**
    * Getter method for lWMissTmMedTs
    * 
    * @return lWMissTmMedTs
    */
   public final long getlWMissTmMedTs()
   {
      return lWMissTmMedTs;
   }

   /**
    * Getter method for lWMissTmLgTs
    * 
    * @return lWMissTmLgTs
    */
   public final long getlWMissTmLgTs()
   {
      return lWMissTmLgTs;
   }

   /**
    * Getter method for lWMissTmHgTs
    * 
    * @return lWMissTmHgTs
    */
   public final long getlWMissTmHgTs()
   {
      return lWMissTmHgTs;
   }

   /**
    * Getter method for lRMemIOSmTs
    * 
    * @return lRMemIOSmTs
    */
   public final long getlRMemIOSmTs()
   {
      return lRMemIOSmTs;
   }

   /**
    * Getter method for lRMemIOMedTs
    * 
    * @return lRMemIOMedTs
    */
   public final long getlRMemIOMedTs()
   {
      return lRMemIOMedTs;
   }

   /**
    * Getter method for lRMemIOLgTs
    * 
    * @return lRMemIOLgTs
    */
   public final long getlRMemIOLgTs()
   {
      return lRMemIOLgTs;
   }

   /**
    * Getter method for lRMemIOHgTs
    * 
    * @return lRMemIOHgTs
    */
   public final long getlRMemIOHgTs()
   {
      return lRMemIOHgTs;
   }

   /**
    * Getter method for lRMemKbSmTs
    * 
    * @return lRMemKbSmTs
    */
   public final long getlRMemKbSmTs()
   {
      return lRMemKbSmTs;
   }

   /**
    * Getter method for lRMemKbMedTs
    * 
    * @return lRMemKbMedTs
    */
   public final long getlRMemKbMedTs()
   {
      return lRMemKbMedTs;
   }

   /**
    * Getter method for lRMemKbLgTs
    * 
    * @return lRMemKbLgTs
    */
   public final long getlRMemKbLgTs()
   {
      return lRMemKbLgTs;
   }

   /**
    * Getter method for lRMemKbHgTs
    * 
    * @return lRMemKbHgTs
    */
   public final long getlRMemKbHgTs()
   {
      return lRMemKbHgTs;
   }

   /**
    * Getter method for lRMemTmSmTs
    * 
    * @return lRMemTmSmTs
    */
   public final long getlRMemTmSmTs()
   {
      return lRMemTmSmTs;
   }

   /**
    * Getter method for lRMemTmMedTs
    * 
    * @return lRMemTmMedTs
    */
   public final long getlRMemTmMedTs()
   {
      return lRMemTmMedTs;
   }

   /**
    * Getter method for lRMemTmLgTs
    * 
    * @return lRMemTmLgTs
    */
   public final long getlRMemTmLgTs()
   {
      return lRMemTmLgTs;
   }

   /**
    * Getter method for lRMemTmHgTs
    * 
    * @return lRMemTmHgTs
    */
   public final long getlRMemTmHgTs()
   {
      return lRMemTmHgTs;
   }

   /**
    * Setter for write ios
    */
   public synchronized void setWriteIos(long lIO)
   {
      // A single aggregate value is accepted only while the per-size counters are unavailable.
      // Otherwise the aggregate must come from the bucket overload.
      if (lRHitIOSmTs == -1)
         lWriteIos = lIO;
      else
         throw new IllegalArgumentException("The number of parameters is less than required one.");
   }

   /**
    * Setter for write ios
    */
   public synchronized void setWriteIos(long lWHitIOSmTs,
                                        long lWHitIOMedTs,
                                        long lWHitIOLgTs,
                                        long lWHitIOHgTs,
                                        long lWMissIOSmTs,
                                        long lWMissIOMedTs,
                                        long lWMissIOLgTs,
                                        long lWMissIOHgTs)
   {
      // The write io total is the sum of all write hit and write miss buckets. No -1 bucket is
      // filtered out.
      lWriteIos = lWHitIOSmTs + lWHitIOMedTs + lWHitIOLgTs + lWHitIOHgTs + lWMissIOSmTs
                  + lWMissIOMedTs + lWMissIOLgTs + lWMissIOHgTs;
   }

   /**
    * Setter for total ios
    */
   public synchronized void setTotalIos(long lIO)
   {
      // Accepted only when lRHitIOSmTs is -1. Otherwise it throws IllegalArgumentException.
      if (lRHitIOSmTs == -1)
         lTotalIos = lIO;
      else
         throw new IllegalArgumentException("The number of parameters is less than required one.");
   }

   /**
    * Setter for total ios
    */
   public synchronized void setTotalIos(long lRHitIOSmTs,
                                        long lRHitIOMedTs,
                                        long lRHitIOLgTs,
                                        long lRHitIOHgTs,
                                        long lRMissIOSmTs,
                                        long lRMissIOMedTs,
                                        long lRMissIOLgTs,
                                        long lRMissIOHgTs,
                                        long lWHitIOSmTs,
                                        long lWHitIOMedTs,
                                        long lWHitIOLgTs,
                                        long lWHitIOHgTs,
                                        long lWMissIOSmTs,
                                        long lWMissIOMedTs,
                                        long lWMissIOLgTs,
                                        long lWMissIOHgTs)
   {
      // The parameters shadow the fields, so this sums the passed values, not the stored counters.
      lTotalIos = lRHitIOSmTs + lRHitIOMedTs + lRHitIOLgTs + lRHitIOHgTs + lRMissIOSmTs
                  + lRMissIOMedTs + lRMissIOLgTs + lRMissIOHgTs + lWHitIOSmTs + lWHitIOMedTs
                  + lWHitIOLgTs + lWHitIOHgTs + lWMissIOSmTs + lWMissIOMedTs + lWMissIOLgTs
                  + lWMissIOHgTs;
   }

   /**
    * Setter for write hits
    */
   public synchronized void setWriteHits(long lHits)
   {
      // Accepted only when lRHitIOSmTs is -1.
      if (lRHitIOSmTs == -1)
         lWriteHits = lHits;
      else
         throw new IllegalArgumentException("The number of parameters is less than required one.");
   }

   /**
    * Setter for write hits
    */
   public synchronized void setWriteHits(long lWHitIOSmTs,
                                         long lWHitIOMedTs,
                                         long lWHitIOLgTs,
                                         long lWHitIOHgTs)
   {
      // Write hits are the sum of the four write hit size buckets.
      lWriteHits = lWHitIOSmTs + lWHitIOMedTs + lWHitIOLgTs + lWHitIOHgTs;
   }

   /**
    * Setter for memory read hits
    */
   public synchronized void setMemReadHits(long lRSIOSmTs,
                                           long lRSIOMedTs,
                                           long lRSIOLgTs,
                                           long lRSIOHgTs)
   {
      // Memory read hits are the sum of the four memory read size buckets.
      lMemReadHits = lRSIOSmTs + lRSIOMedTs + lRSIOLgTs + lRSIOHgTs;
   }

   /**
    * Setter for total hits
    */
   public synchronized void setTotalHits(long lHits)
   {
      // Accepted only when lRHitIOSmTs is -1.
      if (lRHitIOSmTs == -1)
         lTotalHits = lHits;
      else
         throw new IllegalArgumentException("The number of parameters is less than required one.");
   }

   /**
    * Setter for total hits
    */
   public synchronized void setTotalHits(long lRHitIOSmTs,
                                         long lRHitIOMedTs,
                                         long lRHitIOLgTs,
                                         long lRHitIOHgTs,
                                         long lWHitIOSmTs,
                                         long lWHitIOMedTs,
                                         long lWHitIOLgTs,
                                         long lWHitIOHgTs)
   {
      // Hits include read and write hit buckets. Misses are not part of this sum.
      lTotalHits = lRHitIOSmTs + lRHitIOMedTs + lRHitIOLgTs + lRHitIOHgTs + lWHitIOSmTs
                   + lWHitIOMedTs + lWHitIOLgTs + lWHitIOHgTs;
   }

   /**
    * Setter for write blocks
    */
   public synchronized void setWriteBlocks(long lBlks)
   {
      // Accepted only when lRHitIOSmTs is -1.
      if (lRHitIOSmTs == -1)
         lWriteBlks = lBlks;
      else
         throw new IllegalArgumentException("The number of parameters is less than required one.");
   }

   /**
    * Setter for write blocks
    */
   public synchronized void setWriteBlocks(long lWHitKBSmTs,
                                           long lWHitKBMedTs,
                                           long lWHitKBLgTs,
                                           long lWHitKBHgTs,
                                           long lWMissKBSmTs,
                                           long lWMissKBMedTs,
                                           long lWMissKBLgTs,
                                           long lWMissKBHgTs)
   {
      // Write blocks are the sum of the eight write hit and write miss block buckets.
      lWriteBlks = lWHitKBSmTs + lWHitKBMedTs + lWHitKBLgTs + lWHitKBHgTs + lWMissKBSmTs
                   + lWMissKBMedTs + lWMissKBLgTs + lWMissKBHgTs;
   }

   /**
    * Setter for total blocks
    */
   public synchronized void setTotalBlocks(long lBlks)
   {
      // Accepted only when lRHitIOSmTs is -1.
      if (lRHitIOSmTs == -1)
         lTotalBlks = lBlks;
      else
         throw new IllegalArgumentException("The number of parameters is less than required one.");
   }

   /**
    * Setter for total blocks
    */
   public synchronized void setTotalBlocks(long lRHitKBSmTs,
                                           long lRHitKBMedTs,
                                           long lRHitKBLgTs,
                                           long lRHitKBHgTs,
                                           long lRMissKBSmTs,
                                           long lRMissKBMedTs,
                                           long lRMissKBLgTs,
                                           long lRMissKBHgTs,
                                           long lWHitKBSmTs,
                                           long lWHitKBMedTs,
                                           long lWHitKBLgTs,
                                           long lWHitKBHgTs,
                                           long lWMissKBSmTs,
                                           long lWMissKBMedTs,
                                           long lWMissKBLgTs,
                                           long lWMissKBHgTs)
   {
      // Total blocks are the sum of all 16 block buckets.
      lTotalBlks = lRHitKBSmTs + lRHitKBMedTs + lRHitKBLgTs + lRHitKBHgTs + lRMissKBSmTs
                   + lRMissKBMedTs + lRMissKBLgTs + lRMissKBHgTs + lWHitKBSmTs + lWHitKBMedTs
                   + lWHitKBLgTs + lWHitKBHgTs + lWMissKBSmTs + lWMissKBMedTs + lWMissKBLgTs
                   + lWMissKBHgTs;
   }

   /**
    * Setter for write time
    */
   public synchronized void setWriteTime(long lNewCount)
   {
      // Accepted only when lRHitIOSmTs is -1.
      if (lRHitIOSmTs == -1)
         lWriteTime = lNewCount;
      else
         throw new IllegalArgumentException("The number of parameters is less than required one.");
   }

   /**
    * Setter for write time
    */
   public synchronized void setWriteTime(long lWHitTmSmTs,
                                         long lWHitTmMedTs,
                                         long lWHitTmLgTs,
                                         long lWHitTmHgTs,
                                         long lWMissTmSmTs,
                                         long lWMissTmMedTs,
                                         long lWMissTmLgTs,
                                         long lWMissTmHgTs)
   {
      // Write time is the sum of the eight write hit and write miss time buckets.
      lWriteTime = lWHitTmSmTs + lWHitTmMedTs + lWHitTmLgTs + lWHitTmHgTs + lWMissTmSmTs
                   + lWMissTmMedTs + lWMissTmLgTs + lWMissTmHgTs;
   }

   /**
    * Setter for total time
    */
   public synchronized void setTotalTime(long lNewCount)
   {
      // Accepted only when lRHitIOSmTs is -1.
      if (lRHitIOSmTs == -1)
         lTotalTime = lNewCount;
      else
         throw new IllegalArgumentException("The number of parameters is less than required one.");
   }

   /**
    * Setter for total time
    */
   public synchronized void setTotalTime(long lRHitTmSmTs,
                                         long lRHitTmMedTs,
                                         long lRHitTmLgTs,
                                         long lRHitTmHgTs,
                                         long lRMissTmSmTs,
                                         long lRMissTmMedTs,
                                         long lRMissTmLgTs,
                                         long lRMissTmHgTs,
                                         long lWHitTmSmTs,
                                         long lWHitTmMedTs,
                                         long lWHitTmLgTs,
                                         long lWHitTmHgTs,
                                         long lWMissTmSmTs,
                                         long lWMissTmMedTs,
                                         long lWMissTmLgTs,
                                         long lWMissTmHgTs)
   {
      // Total time is the sum of all 16 service time buckets.
      lTotalTime = lRHitTmSmTs + lRHitTmMedTs + lRHitTmLgTs + lRHitTmHgTs + lRMissTmSmTs
                   + lRMissTmMedTs + lRMissTmLgTs + lRMissTmHgTs + lWHitTmSmTs + lWHitTmMedTs
                   + lWHitTmLgTs + lWHitTmHgTs + lWMissTmSmTs + lWMissTmMedTs + lWMissTmLgTs
                   + lWMissTmHgTs;
   }

   /**
    * Setting lRHitIOSmTs value
    * 
    * @param lRHitIOSmTs
    *           new lRHitIOSmTs value
    */
   public synchronized void setlRHitIOSmTs(long lRHitIOSmTs)
   {
      // Changing this field also switches isEnhancedVersion() and whether the single-value setters
      // throw.
      this.lRHitIOSmTs = lRHitIOSmTs;
   }

   /**
    * Setting lRHitIOMedTs value
    * 
    * @param lRHitIOMedTs
    *           new lRHitIOMedTs value
    */
   public synchronized void setlRHitIOMedTs(long lRHitIOMedTs)
   {
      this.lRHitIOMedTs = lRHitIOMedTs;
   }

   /**
    * Setting lRHitIOLgTs value
    * 
    * @param lRHitIOLgTs
    *           new lRHitIOLgTs value
    */
   public synchronized void setlRHitIOLgTs(long lRHitIOLgTs)
   {
      this.lRHitIOLgTs = lRHitIOLgTs;
   }

   /**
    * Setting lRHitIOHgTs value
    * 
    * @param lRHitIOHgTs
    *           new lRHitIOHgTs value
    */
   public synchronized void setlRHitIOHgTs(long lRHitIOHgTs)
   {
      this.lRHitIOHgTs = lRHitIOHgTs;
   }

   /**
    * Setting lRMissIOSmTs value
    * 
    * @param lRMissIOSmTs
    *           new lRMissIOSmTs value
    */
   public synchronized void setlRMissIOSmTs(long lRMissIOSmTs)
   {
      this.lRMissIOSmTs = lRMissIOSmTs;
   }

   /**
    * Setting lRMissIOMedTs value
    * 
    * @param lRMissIOMedTs
    *           new lRMissIOMedTs value
    */
   public synchronized void setlRMissIOMedTs(long lRMissIOMedTs)
   {
      this.lRMissIOMedTs = lRMissIOMedTs;
   }

   /**
    * Setting lRMissIOLgTs value
    * 
    * @param lRMissIOLgTs
    *           new lRMissIOLgTs value
    */
   public synchronized void setlRMissIOLgTs(long lRMissIOLgTs)
   {
      this.lRMissIOLgTs = lRMissIOLgTs;
   }

   /**
    * Setting lRMissIOHgTs value
    * 
    * @param lRMissIOHgTs
    *           new lRMissIOHgTs value
    */
   public synchronized void setlRMissIOHgTs(long lRMissIOHgTs)
   {
      this.lRMissIOHgTs = lRMissIOHgTs;
   }

   /**
    * Setting lWHitIOSmTs value
    * 
    * @param lWHitIOSmTs
    *           new lWHitIOSmTs value
    */
   public synchronized void setlWHitIOSmTs(long lWHitIOSmTs)
   {
      this.lWHitIOSmTs = lWHitIOSmTs;
   }

   /**
    * Setting lWHitIOMedTs value
    * 
    * @param lWHitIOMedTs
    *           new lWHitIOMedTs value
    */
   public synchronized void setlWHitIOMedTs(long lWHitIOMedTs)
   {
      this.lWHitIOMedTs = lWHitIOMedTs;
   }

   /**
    * Setting lWHitIOLgTs value
    * 
    * @param lWHitIOLgTs
    *           new lWHitIOLgTs value
    */
   public synchronized void setlWHitIOLgTs(long lWHitIOLgTs)
   {
      this.lWHitIOLgTs = lWHitIOLgTs;
   }

   /**
    * Setting lWHitIOHgTs value
    * 
    * @param lWHitIOHgTs
    *           new lWHitIOHgTs value
    */
   public synchronized void setlWHitIOHgTs(long lWHitIOHgTs)
   {
      this.lWHitIOHgTs = lWHitIOHgTs;
   }

   /**
    * Setting lWMissIOSmTs value
    * 
    * @param lWMissIOSmTs
    *           new lWMissIOSmTs value
    */
   public synchronized void setlWMissIOSmTs(long lWMissIOSmTs)
   {
      this.lWMissIOSmTs = lWMissIOSmTs;
   }

   /**
    * Setting lWMissIOMedTs value
    * 
    * @param lWMissIOMedTs
    *           new lWMissIOMedTs value
    */
   public synchronized void setlWMissIOMedTs(long lWMissIOMedTs)
   {
      this.lWMissIOMedTs = lWMissIOMedTs;
   }

   /**
    * Setting lWMissIOLgTs value
    * 
    * @param lWMissIOLgTs
    *           new lWMissIOLgTs value
    */
   public synchronized void setlWMissIOLgTs(long lWMissIOLgTs)
   {
      this.lWMissIOLgTs = lWMissIOLgTs;
   }

   /**
    * Setting lWMissIOHgTs value
    * 
    * @param lWMissIOHgTs
    *           new lWMissIOHgTs value
    */
   public synchronized void setlWMissIOHgTs(long lWMissIOHgTs)
   {
      this.lWMissIOHgTs = lWMissIOHgTs;
   }

   /**
    * Setting lRHitKbSmTs value
    * 
    * @param lRHitKbSmTs
    *           new lRHitKbSmTs value
    */
   public synchronized void setlRHitKbSmTs(long lRHitKbSmTs)
   {
      this.lRHitKbSmTs = lRHitKbSmTs;
   }

   /**
    * Setting lRHitKbMedTs value
    * 
    * @param lRHitKbMedTs
    *           new lRHitKbMedTs value
    */
   public synchronized void setlRHitKbMedTs(long lRHitKbMedTs)
   {
      this.lRHitKbMedTs = lRHitKbMedTs;
   }

   /**
    * Setting lRHitKbLgTs value
    * 
    * @param lRHitKbLgTs
    *           new lRHitKbLgTs value
    */
   public synchronized void setlRHitKbLgTs(long lRHitKbLgTs)
   {
      this.lRHitKbLgTs = lRHitKbLgTs;
   }

   /**
    * Setting lRHitKbHgTs value
    * 
    * @param lRHitKbHgTs
    *           new lRHitKbHgTs value
    */
   public synchronized void setlRHitKbHgTs(long lRHitKbHgTs)
   {
      this.lRHitKbHgTs = lRHitKbHgTs;
   }

   /**
    * Setting lRMissKbSmTs value
    * 
    * @param lRMissKbSmTs
    *           new lRMissKbSmTs value
    */
   public synchronized void setlRMissKbSmTs(long lRMissKbSmTs)
   {
      this.lRMissKbSmTs = lRMissKbSmTs;
   }

   /**
    * Setting lRMissKbMedTs value
    * 
    * @param lRMissKbMedTs
    *           new lRMissKbMedTs value
    */
   public synchronized void setlRMissKbMedTs(long lRMissKbMedTs)
   {
      this.lRMissKbMedTs = lRMissKbMedTs;
   }

   /**
    * Setting lRMissKbLgTs value
    * 
    * @param lRMissKbLgTs
    *           new lRMissKbLgTs value
    */
   public synchronized void setlRMissKbLgTs(long lRMissKbLgTs)
   {
      this.lRMissKbLgTs = lRMissKbLgTs;
   }

   /**
    * Setting lRMissKbHgTs value
    * 
    * @param lRMissKbHgTs
    *           new lRMissKbHgTs value
    */
   public synchronized void setlRMissKbHgTs(long lRMissKbHgTs)
   {
      this.lRMissKbHgTs = lRMissKbHgTs;
   }

   /**
    * Setting lWHitKbSmTs value
    * 
    * @param lWHitKbSmTs
    *           new lWHitKbSmTs value
    */
   public synchronized void setlWHitKbSmTs(long lWHitKbSmTs)
   {
      this.lWHitKbSmTs = lWHitKbSmTs;
   }

   /**
    * Setting lWHitKbMedTs value
    * 
    * @param lWHitKbMedTs
    *           new lWHitKbMedTs value
    */
   public synchronized void setlWHitKbMedTs(long lWHitKbMedTs)
   {
      this.lWHitKbMedTs = lWHitKbMedTs;
   }

   /**
    * Setting lWHitKbLgTs value
    * 
    * @param lWHitKbLgTs
    *           new lWHitKbLgTs value
    */
   public synchronized void setlWHitKbLgTs(long lWHitKbLgTs)
   {
      this.lWHitKbLgTs = lWHitKbLgTs;
   }

   /**
    * Setting lWHitKbHgTs value
    * 
    * @param lWHitKbHgTs
    *           new lWHitKbHgTs value
    */
   public synchronized void setlWHitKbHgTs(long lWHitKbHgTs)
   {
      this.lWHitKbHgTs = lWHitKbHgTs;
   }

   /**
    * Setting lWMissKbSmTs value
    * 
    * @param lWMissKbSmTs
    *           new lWMissKbSmTs value
    */
   public synchronized void setlWMissKbSmTs(long lWMissKbSmTs)
   {
      this.lWMissKbSmTs = lWMissKbSmTs;
   }

   /**
    * Setting lWMissKbMedTs value
    * 
    * @param lWMissKbMedTs
    *           new lWMissKbMedTs value
    */
   public synchronized void setlWMissKbMedTs(long lWMissKbMedTs)
   {
      this.lWMissKbMedTs = lWMissKbMedTs;
   }

   /**
    * Setting lWMissKbLgTs value
    * 
    * @param lWMissKbLgTs
    *           new lWMissKbLgTs value
    */
   public synchronized void setlWMissKbLgTs(long lWMissKbLgTs)
   {
      this.lWMissKbLgTs = lWMissKbLgTs;
   }

   /**
    * Setting lWMissKbHgTs value
    * 
    * @param lWMissKbHgTs
    *           new lWMissKbHgTs value
    */
   public synchronized void setlWMissKbHgTs(long lWMissKbHgTs)
   {
      this.lWMissKbHgTs = lWMissKbHgTs;
   }

   /**
    * Setting lRHitTmSmTs value
    * 
    * @param lRHitTmSmTs
    *           new lRHitTmSmTs value
    */
   public synchronized void setlRHitTmSmTs(long lRHitTmSmTs)
   {
      this.lRHitTmSmTs = lRHitTmSmTs;
   }

   /**
    * Setting lRHitTmMedTs value
    * 
    * @param lRHitTmMedTs
    *           new lRHitTmMedTs value
    */
   public synchronized void setlRHitTmMedTs(long lRHitTmMedTs)
   {
      this.lRHitTmMedTs = lRHitTmMedTs;
   }

   /**
    * Setting lRHitTmLgTs value
    * 
    * @param lRHitTmLgTs
    *           new lRHitTmLgTs value
    */
   public synchronized void setlRHitTmLgTs(long lRHitTmLgTs)
   {
      this.lRHitTmLgTs = lRHitTmLgTs;
   }

   /**
    * Setting lRHitTmHgTs value
    * 
    * @param lRHitTmHgTs
    *           new lRHitTmHgTs value
    */
   public synchronized void setlRHitTmHgTs(long lRHitTmHgTs)
   {
      this.lRHitTmHgTs = lRHitTmHgTs;
   }

   /**
    * Setting lRMissTmSmTs value
    * 
    * @param lRMissTmSmTs
    *           new lRMissTmSmTs value
    */
   public synchronized void setlRMissTmSmTs(long lRMissTmSmTs)
   {
      this.lRMissTmSmTs = lRMissTmSmTs;
   }

   /**
    * Setting lRMissTmMedTs value
    * 
    * @param lRMissTmMedTs
    *           new lRMissTmMedTs value
    */
   public synchronized void setlRMissTmMedTs(long lRMissTmMedTs)
   {
      this.lRMissTmMedTs = lRMissTmMedTs;
   }

   /**
    * Setting lRMissTmLgTs value
    * 
    * @param lRMissTmLgTs
    *           new lRMissTmLgTs value
    */
   public synchronized void setlRMissTmLgTs(long lRMissTmLgTs)
   {
      this.lRMissTmLgTs = lRMissTmLgTs;
   }

   /**
    * Setting lRMissTmHgTs value
    * 
    * @param lRMissTmHgTs
    *           new lRMissTmHgTs value
    */
   public synchronized void setlRMissTmHgTs(long lRMissTmHgTs)
   {
      this.lRMissTmHgTs = lRMissTmHgTs;
   }

   /**
    * Setting lWHitTmSmTs value
    * 
    * @param lWHitTmSmTs
    *           new lWHitTmSmTs value
    */
   public synchronized void setlWHitTmSmTs(long lWHitTmSmTs)
   {
      this.lWHitTmSmTs = lWHitTmSmTs;
   }

   /**
    * Setting lWHitTmMedTs value
    * 
    * @param lWHitTmMedTs
    *           new lWHitTmMedTs value
    */
   public synchronized void setlWHitTmMedTs(long lWHitTmMedTs)
   {
      this.lWHitTmMedTs = lWHitTmMedTs;
   }

   /**
    * Setting lWHitTmLgTs value
    * 
    * @param lWHitTmLgTs
    *           new lWHitTmLgTs value
    */
   public synchronized void setlWHitTmLgTs(long lWHitTmLgTs)
   {
      this.lWHitTmLgTs = lWHitTmLgTs;
   }

   /**
    * Setting lWHitTmHgTs value
    * 
    * @param lWHitTmHgTs
    *           new lWHitTmHgTs value
    */
   public synchronized void setlWHitTmHgTs(long lWHitTmHgTs)
   {
      this.lWHitTmHgTs = lWHitTmHgTs;
   }

   /**
    * Setting lWMissTmSmTs value
    * 
    * @param lWMissTmSmTs
    *           new lWMissTmSmTs value
    */
   public synchronized void setlWMissTmSmTs(long lWMissTmSmTs)
   {
      this.lWMissTmSmTs = lWMissTmSmTs;
   }

   /**
    * Setting lWMissTmMedTs value
    * 
    * @param lWMissTmMedTs
    *           new lWMissTmMedTs value
    */
   public synchronized void setlWMissTmMedTs(long lWMissTmMedTs)
   {
      this.lWMissTmMedTs = lWMissTmMedTs;
   }

   /**
    * Setting lWMissTmLgTs value
    * 
    * @param lWMissTmLgTs
    *           new lWMissTmLgTs value
    */
   public synchronized void setlWMissTmLgTs(long lWMissTmLgTs)
   {
      this.lWMissTmLgTs = lWMissTmLgTs;
   }

   /**
    * Setting lWMissTmHgTs value
    * 
    * @param lWMissTmHgTs
    *           new lWMissTmHgTs value
    */
   public synchronized void setlWMissTmHgTs(long lWMissTmHgTs)
   {
      this.lWMissTmHgTs = lWMissTmHgTs;
   }

   /**
    * Setting lRMemIOSmTs value
    * 
    * @param lRMemIOSmTs
    *           new lRMemIOSmTs value
    */
   public synchronized void setlRMemIOSmTs(long lRMemIOSmTs)
   {
      this.lRMemIOSmTs = lRMemIOSmTs;
   }

   /**
    * Setting lRMemIOMedTs value
    * 
    * @param lRMemIOMedTs
    *           new lRMemIOMedTs value
    */
   public synchronized void setlRMemIOMedTs(long lRMemIOMedTs)
   {
      this.lRMemIOMedTs = lRMemIOMedTs;
   }

   /**
    * Setting lRMemIOLgTs value
    * 
    * @param lRMemIOLgTs
    *           new lRMemIOLgTs value
    */
   public synchronized void setlRMemIOLgTs(long lRMemIOLgTs)
   {
      this.lRMemIOLgTs = lRMemIOLgTs;
   }

   /**
    * Setting lRMemIOHgTs value
    * 
    * @param lRMemIOHgTs
    *           new lRMemIOHgTs value
    */
   public synchronized void setlRMemIOHgTs(long lRMemIOHgTs)
   {
      this.lRMemIOHgTs = lRMemIOHgTs;
   }

   /**
    * Setting lRMemKbSmTs value
    * 
    * @param lRMemKbSmTs
    *           new lRMemKbSmTs value
    */
   public synchronized void setlRMemKbSmTs(long lRMemKbSmTs)
   {
      this.lRMemKbSmTs = lRMemKbSmTs;
   }

   /**
    * Setting lRMemKbMedTs value
    * 
    * @param lRMemKbMedTs
    *           new lRMemKbMedTs value
    */
   public synchronized void setlRMemKbMedTs(long lRMemKbMedTs)
   {
      this.lRMemKbMedTs = lRMemKbMedTs;
   }

   /**
    * Setting lRMemKbLgTs value
    * 
    * @param lRMemKbLgTs
    *           new lRMemKbLgTs value
    */
   public synchronized void setlRMemKbLgTs(long lRMemKbLgTs)
   {
      this.lRMemKbLgTs = lRMemKbLgTs;
   }

   /**
    * Setting lRMemKbHgTs value
    * 
    * @param lRMemKbHgTs
    *           new lRMemKbHgTs value
    */
   public synchronized void setlRMemKbHgTs(long lRMemKbHgTs)
   {
      this.lRMemKbHgTs = lRMemKbHgTs;
   }

   /**
    * Setting lRMemTmSmTs value
    * 
    * @param lRMemTmSmTs
    *           new lRMemTmSmTs value
    */
   public synchronized void setlRMemTmSmTs(long lRMemTmSmTs)
   {
      this.lRMemTmSmTs = lRMemTmSmTs;
   }

   /**
    * Setting lRMemTmMedTs value
    * 
    * @param lRMemTmMedTs
    *           new lRMemTmMedTs value
    */
   public synchronized void setlRMemTmMedTs(long lRMemTmMedTs)
   {
      this.lRMemTmMedTs = lRMemTmMedTs;
   }

   /**
    * Setting lRMemTmLgTs value
    * 
    * @param lRMemTmLgTs
    *           new lRMemTmLgTs value
    */
   public synchronized void setlRMemTmLgTs(long lRMemTmLgTs)
   {
      this.lRMemTmLgTs = lRMemTmLgTs;
   }

   /**
    * Setting lRMemTmHgTs value
    * 
    * @param lRMemTmHgTs
    *           new lRMemTmHgTs value
    */
   public synchronized void setlRMemTmHgTs(long lRMemTmHgTs)
   {
      this.lRMemTmHgTs = lRMemTmHgTs;
   }

   /**
    * @return read blocks converted to KB, rounded up, or -1 if not available
    */
   public final long getReadKb()
   {
      // There are two blocks per KB, and adding 1 rounds up. Example: 7 read blocks give (7+1)/2 =
      // 4 KB. Returns -1 when write blocks are unavailable.
      return lWriteBlks >= 0 ? (lTotalBlks - lWriteBlks + 1) / 2 : -1;
   }

   /**
    * @return write blocks converted to KB, rounded up
    */
   public final long getWriteKb()
   {
      // With no -1 guard, an unavailable count of -1 yields (−1+1)/2 = 0, not -1.
      return (lWriteBlks + 1) / 2;
   }

   /**
    * @return total blocks converted to KB, rounded up
    */
   public final long getTotalKb()
   {
      // Rounds up the same way. Example: 5 blocks give 3 KB, and -1 yields 0.
      return (lTotalBlks + 1) / 2;
   }

   /**
    * @return Read ios which are SSD hits
    */
   public final long getTotalSsdHits()
   {
      // SSD hits are read hits minus memory read hits, floored at 0. Example: 100 total, 30 write
      // and 50 memory hits give 20. Returns -1 when memory hits are unavailable.
      return lMemReadHits < 0 ? -1 : lTotalHits - lWriteHits - lMemReadHits > 0 ? lTotalHits
                                                                                  - lWriteHits
                                                                                  - lMemReadHits
                                                                               : 0;
   }

   /**
    * @return lRSsdHitIOSmTs value
    */
   public final long getRSsdHitIOSmTs()
   {
      // Read hit ios in this size bucket that were not memory hits, floored at 0. Returns -1 when
      // the memory bucket is unavailable. Example: 40 hits and 15 memory hits give 25.
      return lRMemIOSmTs < 0 ? -1 : (lRHitIOSmTs - lRMemIOSmTs > 0 ? lRHitIOSmTs - lRMemIOSmTs : 0);
   }

   /**
    * @return lRSsdHitIOMedTs value
    */
   public final long getRSsdHitIOMedTs()
   {
      // Same rule for the medium bucket: read hits minus memory hits, floored at 0, or -1 when the
      // memory bucket is unavailable.
      return lRMemIOMedTs < 0 ? -1 : (lRHitIOMedTs - lRMemIOMedTs > 0 ? lRHitIOMedTs - lRMemIOMedTs
                                                                      : 0);
   }

   /**
    * @return lRSsdHitIOLgTs value
    */
   public final long getRSsdHitIOLgTs()
   {
      // Same rule for the large bucket.
      return lRMemIOLgTs < 0 ? -1 : (lRHitIOLgTs - lRMemIOLgTs > 0 ? lRHitIOLgTs - lRMemIOLgTs : 0);
   }

   /**
    * @return lRSsdHitIOHgTs value
    */
   public final long getRSsdHitIOHgTs()
   {
      // Same rule for the huge bucket.
      return lRMemIOHgTs < 0 ? -1 : (lRHitIOHgTs - lRMemIOHgTs > 0 ? lRHitIOHgTs - lRMemIOHgTs : 0);
   }

   /**
    * @return lRSsdHitKbSmTs value
    */
   public final long getRSsdHitKbSmTs()
   {
      // Same rule applied to the block counters of the small bucket.
      return lRMemKbSmTs < 0 ? -1 : (lRHitKbSmTs - lRMemKbSmTs > 0 ? lRHitKbSmTs - lRMemKbSmTs : 0);
   }

   /**
    * @return lRSsdHitKbMedTs value
    */
   public final long getRSsdHitKbMedTs()
   {
      return lRMemKbMedTs < 0 ? -1 : (lRHitKbMedTs - lRMemKbMedTs > 0 ? lRHitKbMedTs
                                                                         - lRMemKbMedTs
                                                                      : 0);
   }

   /**
    * @return lRSsdHitKbLgTs value
    */
   public final long getRSsdHitKbLgTs()
   {
      // Same rule applied to the block counters of the large bucket.
      return lRMemKbLgTs < 0 ? -1 : (lRHitKbLgTs - lRMemKbLgTs > 0 ? lRHitKbLgTs - lRMemKbLgTs : 0);
   }

   /**
    * @return lRSsdHitKbHgTs value
    */
   public final long getRSsdHitKbHgTs()
   {
      return lRMemKbHgTs < 0 ? -1 : (lRHitKbHgTs - lRMemKbHgTs > 0 ? lRHitKbHgTs - lRMemKbHgTs : 0);
   }

   /**
    * @return lRSsdHitTmSmTs value
    */
   public final long getRSsdHitTmSmTs()
   {
      // Same rule applied to the service time counters of the small bucket.
      return lRMemTmSmTs < 0 ? -1 : (lRHitTmSmTs - lRMemTmSmTs > 0 ? lRHitTmSmTs - lRMemTmSmTs : 0);
   }

   /**
    * @return lRSsdHitTmMedTs value
    */
   public final long getRSsdHitTmMedTs()
   {
      return lRMemTmMedTs < 0 ? -1 : (lRHitTmMedTs - lRMemTmMedTs > 0 ? lRHitTmMedTs
                                                                         - lRMemTmMedTs
                                                                      : 0);
   }

   /**
    * @return lRSsdHitTmLgTs value
    */
   public final long getRSsdHitTmLgTs()
   {
      // Same rule applied to the service time counters of the large bucket.
      return lRMemTmLgTs < 0 ? -1 : (lRHitTmLgTs - lRMemTmLgTs > 0 ? lRHitTmLgTs - lRMemTmLgTs : 0);
   }

   /**
    * @return lRSsdHitTmHgTs value
    */
   public final long getRSsdHitTmHgTs()
   {
      return lRMemTmHgTs < 0 ? -1 : (lRHitTmHgTs - lRMemTmHgTs > 0 ? lRHitTmHgTs - lRMemTmHgTs : 0);
   }

   /**
    * Share of total ios in percent. Returns -1 when either value is unavailable, and 0 when the
    * total is 0, to avoid dividing by zero. Example: 25 of 200 gives 12.5.
    */
   public double getIOPercent(long IOCounter)
   {
      if (IOCounter >= 0 && lTotalIos >= 0)
      {
         if (lTotalIos == 0)
            return 0d;
         else
            return ((double)IOCounter / lTotalIos * 100);
      }
      return -1d;
   }

   /**
    * Share of total blocks in percent, with the same -1 and zero-total rules. Example: 50 of 400
    * gives 12.5.
    */
   public double getBlkPercent(long blkCounter)
   {
      if (blkCounter >= 0 && lTotalBlks >= 0)
      {
         if (lTotalBlks == 0)
            return 0d;
         else
            return ((double)blkCounter / lTotalBlks * 100);
      }
      return -1d;
   }

   /**
    * Share of total service time in percent, with the same -1 and zero-total rules.
    */
   public double getServTimePercent(long timeCounter)
   {
      if (timeCounter >= 0 && lTotalTime >= 0)
      {
         if (lTotalTime == 0)
            return 0d;
         else
            return ((double)timeCounter / lTotalTime * 100);
      }
      return -1d;
   }

   /**
    * @return true if this PD contains read/write stats
    */
   public boolean hasReadWrite()
   {
      // Read/write stats exist exactly when the write io counter is not the -1 sentinel.
      return lWriteIos >= 0;
   }

   /**
    * @return true if this PD is enhanced version
    */
   public boolean isEnhancedVersion()
   {
      // Only the small read hit io bucket decides whether the per-size counters are used.
      return lRHitIOSmTs >= 0;
   }

   /**
    * @return true if this PD contains ssd stats
    */
   public boolean hasSsdStats()
   {
      // Only the small memory io bucket decides whether SSD/memory stats are present.
      return lRMemIOSmTs >= 0;
   }

   /**
    * @return returnStatement value
    * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isEmpty()
    */
   @Override
   public boolean isEmpty()
   {
      // Uses <= 0, so counters that are -1 (unavailable) count as empty just like zeros.
      return lTotalIos <= 0 && lWriteIos <= 0 && lTotalHits <= 0 && lWriteHits <= 0
             && lMemReadHits <= 0 && lTotalBlks <= 0 && lWriteBlks <= 0 && lTotalTime <= 0
             && lWriteTime <= 0 && lRHitIOSmTs <= 0 && lRHitIOMedTs <= 0 && lRHitIOLgTs <= 0
             && lRHitIOHgTs <= 0 && lRMissIOSmTs <= 0 && lRMissIOMedTs <= 0 && lRMissIOLgTs <= 0
             && lRMissIOHgTs <= 0 && lWHitIOSmTs <= 0 && lWHitIOMedTs <= 0 && lWHitIOLgTs <= 0
             && lWHitIOHgTs <= 0 && lWMissIOSmTs <= 0 && lWMissIOMedTs <= 0 && lWMissIOLgTs <= 0
             && lWMissIOHgTs <= 0 && lRHitKbSmTs <= 0 && lRHitKbMedTs <= 0 && lRHitKbLgTs <= 0
             && lRHitKbHgTs <= 0 && lRMissKbSmTs <= 0 && lRMissKbMedTs <= 0 && lRMissKbLgTs <= 0
             && lRMissKbHgTs <= 0 && lWHitKbSmTs <= 0 && lWHitKbMedTs <= 0 && lWHitKbLgTs <= 0
             && lWHitKbHgTs <= 0 && lWMissKbSmTs <= 0 && lWMissKbMedTs <= 0 && lWMissKbLgTs <= 0
             && lWMissKbHgTs <= 0 && lRHitTmSmTs <= 0 && lRHitTmMedTs <= 0 && lRHitTmLgTs <= 0
             && lRHitTmHgTs <= 0 && lRMissTmSmTs <= 0 && lRMissTmMedTs <= 0 && lRMissTmLgTs <= 0
             && lRMissTmHgTs <= 0 && lWHitTmSmTs <= 0 && lWHitTmMedTs <= 0 && lWHitTmLgTs <= 0
             && lWHitTmHgTs <= 0 && lWMissTmSmTs <= 0 && lWMissTmMedTs <= 0 && lWMissTmLgTs <= 0
             && lWMissTmHgTs <= 0 && lRMemIOSmTs <= 0 && lRMemIOMedTs <= 0 && lRMemIOLgTs <= 0
             && lRMemIOHgTs <= 0 && lRMemKbSmTs <= 0 && lRMemKbMedTs <= 0 && lRMemKbLgTs <= 0
             && lRMemKbHgTs <= 0 && lRMemTmSmTs <= 0 && lRMemTmMedTs <= 0 && lRMemTmLgTs <= 0
             && lRMemTmHgTs <= 0 && super.isEmpty();
   }

   /**
    * Returns true if this PD stats are valid relative to the specified reference PD. This PD is
    * valid if all of its counters has bigger values than corresponding counters in reference object
    * or counter from reference object contains -1.
    * 
    * @param pdRef
    *           reference object
    * @return true if this PD is valid or false in all other cases
    */
   @Override
   public boolean isValid(PdPerfStatsData pdRef)
   {
      // rollover check for base fields
      boolean bRet = super.isValid(pdRef);

      // The cast throws ClassCastException if pdRef is not a PdXivCoreStats.
      PdXivCoreStats pscs = (PdXivCoreStats)pdRef;
      // Which counter set is compared depends only on this object's mode, not on the reference's.
      // For each counter, the reference must be strictly greater than this object's value, or be
      // -1.
      if (isEnhancedVersion())
         bRet = bRet && (pscs.lRHitIOSmTs == -1 || pscs.lRHitIOSmTs > lRHitIOSmTs)
                && (pscs.lRHitIOMedTs == -1 || pscs.lRHitIOMedTs > lRHitIOMedTs)
                && (pscs.lRHitIOLgTs == -1 || pscs.lRHitIOLgTs > lRHitIOLgTs)
                && (pscs.lRHitIOHgTs == -1 || pscs.lRHitIOHgTs > lRHitIOHgTs)
                && (pscs.lRMissIOSmTs == -1 || pscs.lRMissIOSmTs > lRMissIOSmTs)
                && (pscs.lRMissIOMedTs == -1 || pscs.lRMissIOMedTs > lRMissIOMedTs)
                && (pscs.lRMissIOLgTs == -1 || pscs.lRMissIOLgTs > lRMissIOLgTs)
                && (pscs.lRMissIOHgTs == -1 || pscs.lRMissIOHgTs > lRMissIOHgTs)
                && (pscs.lWHitIOSmTs == -1 || pscs.lWHitIOSmTs > lWHitIOSmTs)
                && (pscs.lWHitIOMedTs == -1 || pscs.lWHitIOMedTs > lWHitIOMedTs)
                && (pscs.lWHitIOLgTs == -1 || pscs.lWHitIOLgTs > lWHitIOLgTs)
                && (pscs.lWHitIOHgTs == -1 || pscs.lWHitIOHgTs > lWHitIOHgTs)
                && (pscs.lWMissIOSmTs == -1 || pscs.lWMissIOSmTs > lWMissIOSmTs)
                && (pscs.lWMissIOMedTs == -1 || pscs.lWMissIOMedTs > lWMissIOMedTs)
                && (pscs.lWMissIOLgTs == -1 || pscs.lWMissIOLgTs > lWMissIOLgTs)
                && (pscs.lWMissIOHgTs == -1 || pscs.lWMissIOHgTs > lWMissIOHgTs)
                && (pscs.lRHitKbSmTs == -1 || pscs.lRHitKbSmTs > lRHitKbSmTs)
                && (pscs.lRHitKbMedTs == -1 || pscs.lRHitKbMedTs > lRHitKbMedTs)
                && (pscs.lRHitKbLgTs == -1 || pscs.lRHitKbLgTs > lRHitKbLgTs)
                && (pscs.lRHitKbHgTs == -1 || pscs.lRHitKbHgTs > lRHitKbHgTs)
                && (pscs.lRMissKbSmTs == -1 || pscs.lRMissKbSmTs > lRMissKbSmTs)
                && (pscs.lRMissKbMedTs == -1 || pscs.lRMissKbMedTs > lRMissKbMedTs)
                && (pscs.lRMissKbLgTs == -1 || pscs.lRMissKbLgTs > lRMissKbLgTs)
                && (pscs.lRMissKbHgTs == -1 || pscs.lRMissKbHgTs > lRMissKbHgTs)
                && (pscs.lWHitKbSmTs == -1 || pscs.lWHitKbSmTs > lWHitKbSmTs)
                && (pscs.lWHitKbMedTs == -1 || pscs.lWHitKbMedTs > lWHitKbMedTs)
                && (pscs.lWHitKbLgTs == -1 || pscs.lWHitKbLgTs > lWHitKbLgTs)
                && (pscs.lWHitKbHgTs == -1 || pscs.lWHitKbHgTs > lWHitKbHgTs)
                && (pscs.lWMissKbSmTs == -1 || pscs.lWMissKbSmTs > lWMissKbSmTs)
                && (pscs.lWMissKbMedTs == -1 || pscs.lWMissKbMedTs > lWMissKbMedTs)
                && (pscs.lWMissKbLgTs == -1 || pscs.lWMissKbLgTs > lWMissKbLgTs)
                && (pscs.lWMissKbHgTs == -1 || pscs.lWMissKbHgTs > lWMissKbHgTs)
                && (pscs.lRHitTmSmTs == -1 || pscs.lRHitTmSmTs > lRHitTmSmTs)
                && (pscs.lRHitTmMedTs == -1 || pscs.lRHitTmMedTs > lRHitTmMedTs)
                && (pscs.lRHitTmLgTs == -1 || pscs.lRHitTmLgTs > lRHitTmLgTs)
                && (pscs.lRHitTmHgTs == -1 || pscs.lRHitTmHgTs > lRHitTmHgTs)
                && (pscs.lRMissTmSmTs == -1 || pscs.lRMissTmSmTs > lRMissTmSmTs)
                && (pscs.lRMissTmMedTs == -1 || pscs.lRMissTmMedTs > lRMissTmMedTs)
                && (pscs.lRMissTmLgTs == -1 || pscs.lRMissTmLgTs > lRMissTmLgTs)
                && (pscs.lRMissTmHgTs == -1 || pscs.lRMissTmHgTs > lRMissTmHgTs)
                && (pscs.lWHitTmSmTs == -1 || pscs.lWHitTmSmTs > lWHitTmSmTs)
                && (pscs.lWHitTmMedTs == -1 || pscs.lWHitTmMedTs > lWHitTmMedTs)
                && (pscs.lWHitTmLgTs == -1 || pscs.lWHitTmLgTs > lWHitTmLgTs)
                && (pscs.lWHitTmHgTs == -1 || pscs.lWHitTmHgTs > lWHitTmHgTs)
                && (pscs.lWMissTmSmTs == -1 || pscs.lWMissTmSmTs > lWMissTmSmTs)
                && (pscs.lWMissTmMedTs == -1 || pscs.lWMissTmMedTs > lWMissTmMedTs)
                && (pscs.lWMissTmLgTs == -1 || pscs.lWMissTmLgTs > lWMissTmLgTs)
                && (pscs.lWMissTmHgTs == -1 || pscs.lWMissTmHgTs > lWMissTmHgTs)
                && (pscs.lRMemIOSmTs == -1 || pscs.lRMemIOSmTs > lRMemIOSmTs)
                && (pscs.lRMemIOMedTs == -1 || pscs.lRMemIOMedTs > lRMemIOMedTs)
                && (pscs.lRMemIOLgTs == -1 || pscs.lRMemIOLgTs > lRMemIOLgTs)
                && (pscs.lRMemIOHgTs == -1 || pscs.lRMemIOHgTs > lRMemIOHgTs)
                && (pscs.lRMemKbSmTs == -1 || pscs.lRMemKbSmTs > lRMemKbSmTs)
                && (pscs.lRMemKbMedTs == -1 || pscs.lRMemKbMedTs > lRMemKbMedTs)
                && (pscs.lRMemKbLgTs == -1 || pscs.lRMemKbLgTs > lRMemKbLgTs)
                && (pscs.lRMemKbHgTs == -1 || pscs.lRMemKbHgTs > lRMemKbHgTs)
                && (pscs.lRMemTmSmTs == -1 || pscs.lRMemTmSmTs > lRMemTmSmTs)
                && (pscs.lRMemTmMedTs == -1 || pscs.lRMemTmMedTs > lRMemTmMedTs)
                && (pscs.lRMemTmLgTs == -1 || pscs.lRMemTmLgTs > lRMemTmLgTs)
                && (pscs.lRMemTmHgTs == -1 || pscs.lRMemTmHgTs > lRMemTmHgTs);
      else
         bRet = bRet && (pscs.lTotalIos == -1 || pscs.lTotalIos > lTotalIos)
                && (pscs.lWriteIos == -1 || pscs.lWriteIos > lWriteIos)
                && (pscs.lTotalHits == -1 || pscs.lTotalHits > lTotalHits)
                && (pscs.lWriteHits == -1 || pscs.lWriteHits > lWriteHits)
                && (pscs.lTotalBlks == -1 || pscs.lTotalBlks > lTotalBlks)
                && (pscs.lWriteBlks == -1 || pscs.lWriteBlks > lWriteBlks)
                && (pscs.lTotalTime == -1 || pscs.lTotalTime > lTotalTime)
                && (pscs.lWriteTime == -1 || pscs.lWriteTime > lWriteTime);
      // The result combines the base-class check with the per-counter checks.
      return bRet;
   }

   /**
    * @see com.ibm.tpc.perf.stats.PdPerfStatsData#summarizeStats(com.ibm.tpc.perf.stats.PdPerfStatsData)
    */
   @Override
   public synchronized boolean summarizeStats(PdPerfStatsData pd)
   {
      // Both casts throw ClassCastException for any other PdPerfStatsData type.
      super.summarizeStats((PdXivCoreStats)pd);

      return summarizeXivCore((PdXivCoreStats)pd);
   }

   /**
    * Summarizes received entity stats to the current
    * 
    * @param pecs
    *           a reference to the entity stats object
    * @return true if the received entity stats are not empty
    */
   private synchronized boolean summarizeXivCore(PdXivCoreStats pecs)
   {
      // Every counter is accumulated field by field with sumField. Handling of the -1 sentinel is
      // left to sumField.
      lTotalIos = sumField(lTotalIos, pecs.lTotalIos);
      lWriteIos = sumField(lWriteIos, pecs.lWriteIos);
      lTotalHits = sumField(lTotalHits, pecs.lTotalHits);
      lWriteHits = sumField(lWriteHits, pecs.lWriteHits);
      lMemReadHits = sumField(lMemReadHits, pecs.lMemReadHits);
      lTotalBlks = sumField(lTotalBlks, pecs.lTotalBlks);
      lWriteBlks = sumField(lWriteBlks, pecs.lWriteBlks);
      lTotalTime = sumField(lTotalTime, pecs.lTotalTime);
      lWriteTime = sumField(lWriteTime, pecs.lWriteTime);
      lRHitIOSmTs = sumField(lRHitIOSmTs, pecs.lRHitIOSmTs);
      lRHitIOMedTs = sumField(lRHitIOMedTs, pecs.lRHitIOMedTs);
      lRHitIOLgTs = sumField(lRHitIOLgTs, pecs.lRHitIOLgTs);
      lRHitIOHgTs = sumField(lRHitIOHgTs, pecs.lRHitIOHgTs);
      lRMissIOSmTs = sumField(lRMissIOSmTs, pecs.lRMissIOSmTs);
      lRMissIOMedTs = sumField(lRMissIOMedTs, pecs.lRMissIOMedTs);
      lRMissIOLgTs = sumField(lRMissIOLgTs, pecs.lRMissIOLgTs);
      lRMissIOHgTs = sumField(lRMissIOHgTs, pecs.lRMissIOHgTs);
      lWHitIOSmTs = sumField(lWHitIOSmTs, pecs.lWHitIOSmTs);
      lWHitIOMedTs = sumField(lWHitIOMedTs, pecs.lWHitIOMedTs);
      lWHitIOLgTs = sumField(lWHitIOLgTs, pecs.lWHitIOLgTs);
      lWHitIOHgTs = sumField(lWHitIOHgTs, pecs.lWHitIOHgTs);
      lWMissIOSmTs = sumField(lWMissIOSmTs, pecs.lWMissIOSmTs);
      lWMissIOMedTs = sumField(lWMissIOMedTs, pecs.lWMissIOMedTs);
      lWMissIOLgTs = sumField(lWMissIOLgTs, pecs.lWMissIOLgTs);
      lWMissIOHgTs = sumField(lWMissIOHgTs, pecs.lWMissIOHgTs);
      lRHitKbSmTs = sumField(lRHitKbSmTs, pecs.lRHitKbSmTs);
      lRHitKbMedTs = sumField(lRHitKbMedTs, pecs.lRHitKbMedTs);
      lRHitKbLgTs = sumField(lRHitKbLgTs, pecs.lRHitKbLgTs);
      lRHitKbHgTs = sumField(lRHitKbHgTs, pecs.lRHitKbHgTs);
      lRMissKbSmTs = sumField(lRMissKbSmTs, pecs.lRMissKbSmTs);
      lRMissKbMedTs = sumField(lRMissKbMedTs, pecs.lRMissKbMedTs);
      lRMissKbLgTs = sumField(lRMissKbLgTs, pecs.lRMissKbLgTs);
      lRMissKbHgTs = sumField(lRMissKbHgTs, pecs.lRMissKbHgTs);
      lWHitKbSmTs = sumField(lWHitKbSmTs, pecs.lWHitKbSmTs);
      lWHitKbMedTs = sumField(lWHitKbMedTs, pecs.lWHitKbMedTs);
      lWHitKbLgTs = sumField(lWHitKbLgTs, pecs.lWHitKbLgTs);
      lWHitKbHgTs = sumField(lWHitKbHgTs, pecs.lWHitKbHgTs);
      lWMissKbSmTs = sumField(lWMissKbSmTs, pecs.lWMissKbSmTs);
      lWMissKbMedTs = sumField(lWMissKbMedTs, pecs.lWMissKbMedTs);
      lWMissKbLgTs = sumField(lWMissKbLgTs, pecs.lWMissKbLgTs);
      lWMissKbHgTs = sumField(lWMissKbHgTs, pecs.lWMissKbHgTs);
      lRHitTmSmTs = sumField(lRHitTmSmTs, pecs.lRHitTmSmTs);
      lRHitTmMedTs = sumField(lRHitTmMedTs, pecs.lRHitTmMedTs);
      lRHitTmLgTs = sumField(lRHitTmLgTs, pecs.lRHitTmLgTs);
      lRHitTmHgTs = sumField(lRHitTmHgTs, pecs.lRHitTmHgTs);
      lRMissTmSmTs = sumField(lRMissTmSmTs, pecs.lRMissTmSmTs);
      lRMissTmMedTs = sumField(lRMissTmMedTs, pecs.lRMissTmMedTs);
      lRMissTmLgTs = sumField(lRMissTmLgTs, pecs.lRMissTmLgTs);
      lRMissTmHgTs = sumField(lRMissTmHgTs, pecs.lRMissTmHgTs);
      lWHitTmSmTs = sumField(lWHitTmSmTs, pecs.lWHitTmSmTs);
      lWHitTmMedTs = sumField(lWHitTmMedTs, pecs.lWHitTmMedTs);
      lWHitTmLgTs = sumField(lWHitTmLgTs, pecs.lWHitTmLgTs);
      lWHitTmHgTs = sumField(lWHitTmHgTs, pecs.lWHitTmHgTs);
      lWMissTmSmTs = sumField(lWMissTmSmTs, pecs.lWMissTmSmTs);
      lWMissTmMedTs = sumField(lWMissTmMedTs, pecs.lWMissTmMedTs);
      lWMissTmLgTs = sumField(lWMissTmLgTs, pecs.lWMissTmLgTs);
      lWMissTmHgTs = sumField(lWMissTmHgTs, pecs.lWMissTmHgTs);
      lRMemIOSmTs = sumField(lRMemIOSmTs, pecs.lRMemIOSmTs);
      lRMemIOMedTs = sumField(lRMemIOMedTs, pecs.lRMemIOMedTs);
      lRMemIOLgTs = sumField(lRMemIOLgTs, pecs.lRMemIOLgTs);
      lRMemIOHgTs = sumField(lRMemIOHgTs, pecs.lRMemIOHgTs);
      lRMemKbSmTs = sumField(lRMemKbSmTs, pecs.lRMemKbSmTs);
      lRMemKbMedTs = sumField(lRMemKbMedTs, pecs.lRMemKbMedTs);
      lRMemKbLgTs = sumField(lRMemKbLgTs, pecs.lRMemKbLgTs);
      lRMemKbHgTs = sumField(lRMemKbHgTs, pecs.lRMemKbHgTs);
      lRMemTmSmTs = sumField(lRMemTmSmTs, pecs.lRMemTmSmTs);
      lRMemTmMedTs = sumField(lRMemTmMedTs, pecs.lRMemTmMedTs);
      lRMemTmLgTs = sumField(lRMemTmLgTs, pecs.lRMemTmLgTs);
      lRMemTmHgTs = sumField(lRMemTmHgTs, pecs.lRMemTmHgTs);
      // Reports whether the merged source had any positive counter, not whether this object
      // changed.
      return !pecs.isEmpty();
   }

   /**
    * Computes delta PD between specified raw and current.
    * 
    * @param pdRaw
    *           raw reference
    * @param bSwap
    *           if true method will swap current an given input value otherwise current will not
    *           change
    */
   @Override
   public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwap)
   {
      // The superclass delta runs only for a matching type. The cast on the next call still
      // requires pdRaw to be a PdXivCoreStats.
      if (pdRaw instanceof PdXivCoreStats)
         super.computeDelta(pdRaw, bSwap);

      computeXivCoreDelta((PdXivCoreStats)pdRaw, bSwap);
   }

   /**
    * Algorithmically compute difference between the current and given delta objects.
    * 
    * @param pecs
    *           raw reference
    * @param bSwap
    *           if true method will swap current an given input value otherwise current will not
    *           change
    */
   private synchronized void computeXivCoreDelta(PdXivCoreStats pecs, boolean bSwap)
   {
      // All results are held in locals first, because the swap branch overwrites this object's
      // fields before the deltas are handed to pecs.
      long lIO;
      long lWIO;
      long lHITS;
      long lWHITS;
      long lSHITS;
      long lBLKS;
      long lWBLKS;
      long lTIME;
      long lWTIME;
      long lRSTmHgTs;
      long lRSTmLgTs;
      long lRSTmMedTs;
      long lRSTmSmTs;
      long lRSKbHgTs;
      long lRSKbLgTs;
      long lRSKbMedTs;
      long lRSKbSmTs;
      long lRSIOHgTs;
      long lRSIOLgTs;
      long lRSIOMedTs;
      long lRSIOSmTs;
      long lWMTmHgTs;
      long lWMTmLgTs;
      long lWMTmMedTs;
      long lWMTmSmTs;
      long lWHTmHgTs;
      long lWHTmLgTs;
      long lWHTmMedTs;
      long lWHTmSmTs;
      long lRMTmHgTs;
      long lRMTmLgTs;
      long lRMTmMedTs;
      long lRMTmSmTs;
      long lRHTmHgTs;
      long lRHTmLgTs;
      long lRHTmMedTs;
      long lRHTmSmTs;
      long lWMKbHgTs;
      long lWMKbLgTs;
      long lWMKbMedTs;
      long lWMKbSmTs;
      long lWHKbHgTs;
      long lWHKbLgTs;
      long lWHKbMedTs;
      long lWHKbSmTs;
      long lRMKbHgTs;
      long lRMKbLgTs;
      long lRMKbMedTs;
      long lRMKbSmTs;
      long lRHKbHgTs;
      long lRHKbLgTs;
      long lRHKbMedTs;
      long lRHKbSmTs;
      long lWMIOHgTs;
      long lWMIOLgTs;
      long lWMIOMedTs;
      long lWMIOSmTs;
      long lWHIOHgTs;
      long lWHIOLgTs;
      long lWHIOMedTs;
      long lWHIOSmTs;
      long lRMIOHgTs;
      long lRMIOLgTs;
      long lRMIOMedTs;
      long lRMIOSmTs;
      long lRHIOHgTs;
      long lRHIOLgTs;
      long lRHIOMedTs;
      long lRHIOSmTs;

      // enhanced io and block counters are 32 bit, time counters are 64 bit
      if (isEnhancedVersion())
      {
         // Argument order is (raw, current), as passed through to PdPerfStatsData.delta32. The
         // wrapper yields -1 if either side is -1.
         lRHIOSmTs = delta32(pecs.lRHitIOSmTs, lRHitIOSmTs);
         lRHIOMedTs = delta32(pecs.lRHitIOMedTs, lRHitIOMedTs);
         lRHIOLgTs = delta32(pecs.lRHitIOLgTs, lRHitIOLgTs);
         lRHIOHgTs = delta32(pecs.lRHitIOHgTs, lRHitIOHgTs);
         lRMIOSmTs = delta32(pecs.lRMissIOSmTs, lRMissIOSmTs);
         lRMIOMedTs = delta32(pecs.lRMissIOMedTs, lRMissIOMedTs);
         lRMIOLgTs = delta32(pecs.lRMissIOLgTs, lRMissIOLgTs);
         lRMIOHgTs = delta32(pecs.lRMissIOHgTs, lRMissIOHgTs);
         lWHIOSmTs = delta32(pecs.lWHitIOSmTs, lWHitIOSmTs);
         lWHIOMedTs = delta32(pecs.lWHitIOMedTs, lWHitIOMedTs);
         lWHIOLgTs = delta32(pecs.lWHitIOLgTs, lWHitIOLgTs);
         lWHIOHgTs = delta32(pecs.lWHitIOHgTs, lWHitIOHgTs);
         lWMIOSmTs = delta32(pecs.lWMissIOSmTs, lWMissIOSmTs);
         lWMIOMedTs = delta32(pecs.lWMissIOMedTs, lWMissIOMedTs);
         lWMIOLgTs = delta32(pecs.lWMissIOLgTs, lWMissIOLgTs);
         lWMIOHgTs = delta32(pecs.lWMissIOHgTs, lWMissIOHgTs);
         lRHKbSmTs = delta32(pecs.lRHitKbSmTs, lRHitKbSmTs);
         lRHKbMedTs = delta32(pecs.lRHitKbMedTs, lRHitKbMedTs);
         lRHKbLgTs = delta32(pecs.lRHitKbLgTs, lRHitKbLgTs);
         lRHKbHgTs = delta32(pecs.lRHitKbHgTs, lRHitKbHgTs);
         lRMKbSmTs = delta32(pecs.lRMissKbSmTs, lRMissKbSmTs);
         lRMKbMedTs = delta32(pecs.lRMissKbMedTs, lRMissKbMedTs);
         lRMKbLgTs = delta32(pecs.lRMissKbLgTs, lRMissKbLgTs);
         lRMKbHgTs = delta32(pecs.lRMissKbHgTs, lRMissKbHgTs);
         lWHKbSmTs = delta32(pecs.lWHitKbSmTs, lWHitKbSmTs);
         lWHKbMedTs = delta32(pecs.lWHitKbMedTs, lWHitKbMedTs);
         lWHKbLgTs = delta32(pecs.lWHitKbLgTs, lWHitKbLgTs);
         lWHKbHgTs = delta32(pecs.lWHitKbHgTs, lWHitKbHgTs);
         lWMKbSmTs = delta32(pecs.lWMissKbSmTs, lWMissKbSmTs);
         lWMKbMedTs = delta32(pecs.lWMissKbMedTs, lWMissKbMedTs);
         lWMKbLgTs = delta32(pecs.lWMissKbLgTs, lWMissKbLgTs);
         lWMKbHgTs = delta32(pecs.lWMissKbHgTs, lWMissKbHgTs);
         // Time counters use the 64-bit delta. Io and block counters use the 32-bit one.
         lRHTmSmTs = delta64(pecs.lRHitTmSmTs, lRHitTmSmTs);
         lRHTmMedTs = delta64(pecs.lRHitTmMedTs, lRHitTmMedTs);
         lRHTmLgTs = delta64(pecs.lRHitTmLgTs, lRHitTmLgTs);
         lRHTmHgTs = delta64(pecs.lRHitTmHgTs, lRHitTmHgTs);
         lRMTmSmTs = delta64(pecs.lRMissTmSmTs, lRMissTmSmTs);
         lRMTmMedTs = delta64(pecs.lRMissTmMedTs, lRMissTmMedTs);
         lRMTmLgTs = delta64(pecs.lRMissTmLgTs, lRMissTmLgTs);
         lRMTmHgTs = delta64(pecs.lRMissTmHgTs, lRMissTmHgTs);
         lWHTmSmTs = delta64(pecs.lWHitTmSmTs, lWHitTmSmTs);
         lWHTmMedTs = delta64(pecs.lWHitTmMedTs, lWHitTmMedTs);
         lWHTmLgTs = delta64(pecs.lWHitTmLgTs, lWHitTmLgTs);
         lWHTmHgTs = delta64(pecs.lWHitTmHgTs, lWHitTmHgTs);
         lWMTmSmTs = delta64(pecs.lWMissTmSmTs, lWMissTmSmTs);
         lWMTmMedTs = delta64(pecs.lWMissTmMedTs, lWMissTmMedTs);
         lWMTmLgTs = delta64(pecs.lWMissTmLgTs, lWMissTmLgTs);
         lWMTmHgTs = delta64(pecs.lWMissTmHgTs, lWMissTmHgTs);
         // The memory/SSD buckets follow the same 32-bit rule for ios and blocks and the 64-bit
         // rule for time.
         lRSIOSmTs = delta32(pecs.lRMemIOSmTs, lRMemIOSmTs);
         lRSIOMedTs = delta32(pecs.lRMemIOMedTs, lRMemIOMedTs);
         lRSIOLgTs = delta32(pecs.lRMemIOLgTs, lRMemIOLgTs);
         lRSIOHgTs = delta32(pecs.lRMemIOHgTs, lRMemIOHgTs);
         lRSKbSmTs = delta32(pecs.lRMemKbSmTs, lRMemKbSmTs);
         lRSKbMedTs = delta32(pecs.lRMemKbMedTs, lRMemKbMedTs);
         lRSKbLgTs = delta32(pecs.lRMemKbLgTs, lRMemKbLgTs);
         lRSKbHgTs = delta32(pecs.lRMemKbHgTs, lRMemKbHgTs);
         lRSTmSmTs = delta64(pecs.lRMemTmSmTs, lRMemTmSmTs);
         lRSTmMedTs = delta64(pecs.lRMemTmMedTs, lRMemTmMedTs);
         lRSTmLgTs = delta64(pecs.lRMemTmLgTs, lRMemTmLgTs);
         lRSTmHgTs = delta64(pecs.lRMemTmHgTs, lRMemTmHgTs);
         // build aggregate values
         // write hits
         lWHITS = lWHIOSmTs + lWHIOMedTs + lWHIOLgTs + lWHIOHgTs;
         // total hits
         lHITS = lRHIOSmTs + lRHIOMedTs + lRHIOLgTs + lRHIOHgTs + lWHITS;
         // total writes
         lWIO = lWMIOSmTs + lWMIOMedTs + lWMIOLgTs + lWMIOHgTs + lWHITS;
         // total ios
         lIO = lRHIOSmTs + lRHIOMedTs + lRHIOLgTs + lRHIOHgTs + lRMIOSmTs + lRMIOMedTs + lRMIOLgTs
               + lRMIOHgTs + lWIO;
         // SSD hits
         lSHITS = lRSIOSmTs + lRSIOMedTs + lRSIOLgTs + lRSIOHgTs;
         // total blocks
         lWBLKS = lWHKbSmTs + lWHKbMedTs + lWHKbLgTs + lWHKbHgTs + lWMKbSmTs + lWMKbMedTs
                  + lWMKbLgTs + lWMKbHgTs;
         // The aggregates are rebuilt from the bucket deltas rather than by diffing the stored
         // totals, so totals always equal the sum of their buckets. Example: write blocks 8 and
         // read buckets summing to 12 give a total of 20.
         lBLKS = lRHKbSmTs + lRHKbMedTs + lRHKbLgTs + lRHKbHgTs + lRMKbSmTs + lRMKbMedTs
                 + lRMKbLgTs + lRMKbHgTs + lWBLKS;
         // total time
         lWTIME = lWHTmSmTs + lWHTmMedTs + lWHTmLgTs + lWHTmHgTs + lWMTmSmTs + lWMTmMedTs
                  + lWMTmLgTs + lWMTmHgTs;
         // Total time is the read hit and read miss time deltas plus the write time delta.
         lTIME = lRHTmSmTs + lRHTmMedTs + lRHTmLgTs + lRHTmHgTs + lRMTmSmTs + lRMTmMedTs
                 + lRMTmLgTs + lRMTmHgTs + lWTIME;

      } // end enhanced version
      else
      {
         // Aggregate-only mode diffs the totals directly with 64-bit deltas. A -1 on either side
         // stays -1.
         lIO = delta64(pecs.lTotalIos, lTotalIos);
         lWIO = delta64(pecs.lWriteIos, lWriteIos);
         lHITS = delta64(pecs.lTotalHits, lTotalHits);
         lWHITS = delta64(pecs.lWriteHits, lWriteHits);
         lSHITS = delta64(pecs.lMemReadHits, lMemReadHits);
         lBLKS = delta64(pecs.lTotalBlks, lTotalBlks);
         lWBLKS = delta64(pecs.lWriteBlks, lWriteBlks);
         lTIME = delta64(pecs.lTotalTime, lTotalTime);
         lWTIME = delta64(pecs.lWriteTime, lWriteTime);
         // not available
         lRHIOSmTs = -1;
         // Per-size deltas are unavailable in this mode, so they are forced to -1. This keeps the
         // result aggregate-only.
         lRHIOMedTs = -1;
         lRHIOLgTs = -1;
         lRHIOHgTs = -1;
         lRMIOSmTs = -1;
         lRMIOMedTs = -1;
         lRMIOLgTs = -1;
         lRMIOHgTs = -1;
         lWHIOSmTs = -1;
         lWHIOMedTs = -1;
         lWHIOLgTs = -1;
         lWHIOHgTs = -1;
         lWMIOSmTs = -1;
         lWMIOMedTs = -1;
         lWMIOLgTs = -1;
         lWMIOHgTs = -1;
         lRHKbSmTs = -1;
         lRHKbMedTs = -1;
         lRHKbLgTs = -1;
         lRHKbHgTs = -1;
         lRMKbSmTs = -1;
         lRMKbMedTs = -1;
         lRMKbLgTs = -1;
         lRMKbHgTs = -1;
         lWHKbSmTs = -1;
         lWHKbMedTs = -1;
         lWHKbLgTs = -1;
         lWHKbHgTs = -1;
         lWMKbSmTs = -1;
         lWMKbMedTs = -1;
         lWMKbLgTs = -1;
         lWMKbHgTs = -1;
         lRHTmSmTs = -1;
         lRHTmMedTs = -1;
         lRHTmLgTs = -1;
         lRHTmHgTs = -1;
         lRMTmSmTs = -1;
         lRMTmMedTs = -1;
         lRMTmLgTs = -1;
         lRMTmHgTs = -1;
         lWHTmSmTs = -1;
         lWHTmMedTs = -1;
         lWHTmLgTs = -1;
         lWHTmHgTs = -1;
         lWMTmSmTs = -1;
         lWMTmMedTs = -1;
         lWMTmLgTs = -1;
         lWMTmHgTs = -1;
         lRSIOSmTs = -1;
         lRSIOMedTs = -1;
         lRSIOLgTs = -1;
         lRSIOHgTs = -1;
         lRSKbSmTs = -1;
         lRSKbMedTs = -1;
         lRSKbLgTs = -1;
         lRSKbHgTs = -1;
         lRSTmSmTs = -1;
         lRSTmMedTs = -1;
         lRSTmLgTs = -1;
         lRSTmHgTs = -1;
      } // end prev version

      // With bSwap set, this object takes over pecs's raw counters as the new baseline, and pecs
      // receives the computed delta. Without it, this object becomes the delta and pecs is left
      // unchanged.
      if (bSwap)
      {
         // These raw values must be read before pecs is overwritten below.
         lTotalIos = pecs.lTotalIos;
         lWriteIos = pecs.lWriteIos;
         lTotalHits = pecs.lTotalHits;
         lWriteHits = pecs.lWriteHits;
         lMemReadHits = pecs.lMemReadHits;
         lTotalBlks = pecs.lTotalBlks;
         lWriteBlks = pecs.lWriteBlks;
         lTotalTime = pecs.lTotalTime;
         lWriteTime = pecs.lWriteTime;
         lRHitIOSmTs = pecs.lRHitIOSmTs;
         lRHitIOMedTs = pecs.lRHitIOMedTs;
         lRHitIOLgTs = pecs.lRHitIOLgTs;
         lRHitIOHgTs = pecs.lRHitIOHgTs;
         lRMissIOSmTs = pecs.lRMissIOSmTs;
         lRMissIOMedTs = pecs.lRMissIOMedTs;
         lRMissIOLgTs = pecs.lRMissIOLgTs;
         lRMissIOHgTs = pecs.lRMissIOHgTs;
         lWHitIOSmTs = pecs.lWHitIOSmTs;
         lWHitIOMedTs = pecs.lWHitIOMedTs;
         lWHitIOLgTs = pecs.lWHitIOLgTs;
         lWHitIOHgTs = pecs.lWHitIOHgTs;
         lWMissIOSmTs = pecs.lWMissIOSmTs;
         lWMissIOMedTs = pecs.lWMissIOMedTs;
         lWMissIOLgTs = pecs.lWMissIOLgTs;
         lWMissIOHgTs = pecs.lWMissIOHgTs;
         lRHitKbSmTs = pecs.lRHitKbSmTs;
         lRHitKbMedTs = pecs.lRHitKbMedTs;
         lRHitKbLgTs = pecs.lRHitKbLgTs;
         lRHitKbHgTs = pecs.lRHitKbHgTs;
         lRMissKbSmTs = pecs.lRMissKbSmTs;
         lRMissKbMedTs = pecs.lRMissKbMedTs;
         lRMissKbLgTs = pecs.lRMissKbLgTs;
         lRMissKbHgTs = pecs.lRMissKbHgTs;
         lWHitKbSmTs = pecs.lWHitKbSmTs;
         lWHitKbMedTs = pecs.lWHitKbMedTs;
         lWHitKbLgTs = pecs.lWHitKbLgTs;
         lWHitKbHgTs = pecs.lWHitKbHgTs;
         lWMissKbSmTs = pecs.lWMissKbSmTs;
         lWMissKbMedTs = pecs.lWMissKbMedTs;
         lWMissKbLgTs = pecs.lWMissKbLgTs;
         lWMissKbHgTs = pecs.lWMissKbHgTs;
         lRHitTmSmTs = pecs.lRHitTmSmTs;
         lRHitTmMedTs = pecs.lRHitTmMedTs;
         lRHitTmLgTs = pecs.lRHitTmLgTs;
         lRHitTmHgTs = pecs.lRHitTmHgTs;
         lRMissTmSmTs = pecs.lRMissTmSmTs;
         lRMissTmMedTs = pecs.lRMissTmMedTs;
         lRMissTmLgTs = pecs.lRMissTmLgTs;
         lRMissTmHgTs = pecs.lRMissTmHgTs;
         lWHitTmSmTs = pecs.lWHitTmSmTs;
         lWHitTmMedTs = pecs.lWHitTmMedTs;
         lWHitTmLgTs = pecs.lWHitTmLgTs;
         lWHitTmHgTs = pecs.lWHitTmHgTs;
         lWMissTmSmTs = pecs.lWMissTmSmTs;
         lWMissTmMedTs = pecs.lWMissTmMedTs;
         lWMissTmLgTs = pecs.lWMissTmLgTs;
         lWMissTmHgTs = pecs.lWMissTmHgTs;
         lRMemIOSmTs = pecs.lRMemIOSmTs;
         lRMemIOMedTs = pecs.lRMemIOMedTs;
         lRMemIOLgTs = pecs.lRMemIOLgTs;
         lRMemIOHgTs = pecs.lRMemIOHgTs;
         lRMemKbSmTs = pecs.lRMemKbSmTs;
         lRMemKbMedTs = pecs.lRMemKbMedTs;
         lRMemKbLgTs = pecs.lRMemKbLgTs;
         lRMemKbHgTs = pecs.lRMemKbHgTs;
         lRMemTmSmTs = pecs.lRMemTmSmTs;
         lRMemTmMedTs = pecs.lRMemTmMedTs;
         lRMemTmLgTs = pecs.lRMemTmLgTs;
         lRMemTmHgTs = pecs.lRMemTmHgTs;
         // the given object receives the delta
         pecs.lTotalIos = lIO;
         // pecs now holds the delta, so its aggregate setters' -1 check follows from the delta's
         // per-size values.
         pecs.lWriteIos = lWIO;
         pecs.lTotalHits = lHITS;
         pecs.lWriteHits = lWHITS;
         pecs.lMemReadHits = lSHITS;
         pecs.lTotalBlks = lBLKS;
         pecs.lWriteBlks = lWBLKS;
         pecs.lTotalTime = lTIME;
         pecs.lWriteTime = lWTIME;
         pecs.lRHitIOSmTs = lRHIOSmTs;
         pecs.lRHitIOMedTs = lRHIOMedTs;
         pecs.lRHitIOLgTs = lRHIOLgTs;
         pecs.lRHitIOHgTs = lRHIOHgTs;
         pecs.lRMissIOSmTs = lRMIOSmTs;
         pecs.lRMissIOMedTs = lRMIOMedTs;
         pecs.lRMissIOLgTs = lRMIOLgTs;
         pecs.lRMissIOHgTs = lRMIOHgTs;
         pecs.lWHitIOSmTs = lWHIOSmTs;
         pecs.lWHitIOMedTs = lWHIOMedTs;
         pecs.lWHitIOLgTs = lWHIOLgTs;
         pecs.lWHitIOHgTs = lWHIOHgTs;
         pecs.lWMissIOSmTs = lWMIOSmTs;
         pecs.lWMissIOMedTs = lWMIOMedTs;
         pecs.lWMissIOLgTs = lWMIOLgTs;
         pecs.lWMissIOHgTs = lWMIOHgTs;
         pecs.lRHitKbSmTs = lRHKbSmTs;
         pecs.lRHitKbMedTs = lRHKbMedTs;
         pecs.lRHitKbLgTs = lRHKbLgTs;
         pecs.lRHitKbHgTs = lRHKbHgTs;
         pecs.lRMissKbSmTs = lRMKbSmTs;
         pecs.lRMissKbMedTs = lRMKbMedTs;
         pecs.lRMissKbLgTs = lRMKbLgTs;
         pecs.lRMissKbHgTs = lRMKbHgTs;
         pecs.lWHitKbSmTs = lWHKbSmTs;
         pecs.lWHitKbMedTs = lWHKbMedTs;
         pecs.lWHitKbLgTs = lWHKbLgTs;
         pecs.lWHitKbHgTs = lWHKbHgTs;
         pecs.lWMissKbSmTs = lWMKbSmTs;
         pecs.lWMissKbMedTs = lWMKbMedTs;
         pecs.lWMissKbLgTs = lWMKbLgTs;
         pecs.lWMissKbHgTs = lWMKbHgTs;
         pecs.lRHitTmSmTs = lRHTmSmTs;
         pecs.lRHitTmMedTs = lRHTmMedTs;
         pecs.lRHitTmLgTs = lRHTmLgTs;
         pecs.lRHitTmHgTs = lRHTmHgTs;
         pecs.lRMissTmSmTs = lRMTmSmTs;
         pecs.lRMissTmMedTs = lRMTmMedTs;
         pecs.lRMissTmLgTs = lRMTmLgTs;
         pecs.lRMissTmHgTs = lRMTmHgTs;
         pecs.lWHitTmSmTs = lWHTmSmTs;
         pecs.lWHitTmMedTs = lWHTmMedTs;
         pecs.lWHitTmLgTs = lWHTmLgTs;
         pecs.lWHitTmHgTs = lWHTmHgTs;
         pecs.lWMissTmSmTs = lWMTmSmTs;
         pecs.lWMissTmMedTs = lWMTmMedTs;
         pecs.lWMissTmLgTs = lWMTmLgTs;
         pecs.lWMissTmHgTs = lWMTmHgTs;
         pecs.lRMemIOSmTs = lRSIOSmTs;
         pecs.lRMemIOMedTs = lRSIOMedTs;
         pecs.lRMemIOLgTs = lRSIOLgTs;
         pecs.lRMemIOHgTs = lRSIOHgTs;
         pecs.lRMemKbSmTs = lRSKbSmTs;
         pecs.lRMemKbMedTs = lRSKbMedTs;
         pecs.lRMemKbLgTs = lRSKbLgTs;
         pecs.lRMemKbHgTs = lRSKbHgTs;
         pecs.lRMemTmSmTs = lRSTmSmTs;
         pecs.lRMemTmMedTs = lRSTmMedTs;
         pecs.lRMemTmLgTs = lRSTmLgTs;
         pecs.lRMemTmHgTs = lRSTmHgTs;
      }
      else
      {
         // This object is overwritten with the delta. The previous raw values are lost.
         lTotalIos = lIO;
         lWriteIos = lWIO;
         lTotalHits = lHITS;
         lWriteHits = lWHITS;
         lMemReadHits = lSHITS;
         lTotalBlks = lBLKS;
         lWriteBlks = lWBLKS;
         lTotalTime = lTIME;
         lWriteTime = lWTIME;
         lRHitIOSmTs = lRHIOSmTs;
         lRHitIOMedTs = lRHIOMedTs;
         lRHitIOLgTs = lRHIOLgTs;
         lRHitIOHgTs = lRHIOHgTs;
         lRMissIOSmTs = lRMIOSmTs;
         lRMissIOMedTs = lRMIOMedTs;
         lRMissIOLgTs = lRMIOLgTs;
         lRMissIOHgTs = lRMIOHgTs;
         lWHitIOSmTs = lWHIOSmTs;
         lWHitIOMedTs = lWHIOMedTs;
         lWHitIOLgTs = lWHIOLgTs;
         lWHitIOHgTs = lWHIOHgTs;
         lWMissIOSmTs = lWMIOSmTs;
         lWMissIOMedTs = lWMIOMedTs;
         lWMissIOLgTs = lWMIOLgTs;
         lWMissIOHgTs = lWMIOHgTs;
         lRHitKbSmTs = lRHKbSmTs;
         lRHitKbMedTs = lRHKbMedTs;
         lRHitKbLgTs = lRHKbLgTs;
         lRHitKbHgTs = lRHKbHgTs;
         lRMissKbSmTs = lRMKbSmTs;
         lRMissKbMedTs = lRMKbMedTs;
         lRMissKbLgTs = lRMKbLgTs;
         lRMissKbHgTs = lRMKbHgTs;
         lWHitKbSmTs = lWHKbSmTs;
         lWHitKbMedTs = lWHKbMedTs;
         lWHitKbLgTs = lWHKbLgTs;
         lWHitKbHgTs = lWHKbHgTs;
         lWMissKbSmTs = lWMKbSmTs;
         lWMissKbMedTs = lWMKbMedTs;
         lWMissKbLgTs = lWMKbLgTs;
         lWMissKbHgTs = lWMKbHgTs;
         lRHitTmSmTs = lRHTmSmTs;
         lRHitTmMedTs = lRHTmMedTs;
         lRHitTmLgTs = lRHTmLgTs;
         lRHitTmHgTs = lRHTmHgTs;
         lRMissTmSmTs = lRMTmSmTs;
         lRMissTmMedTs = lRMTmMedTs;
         lRMissTmLgTs = lRMTmLgTs;
         lRMissTmHgTs = lRMTmHgTs;
         lWHitTmSmTs = lWHTmSmTs;
         lWHitTmMedTs = lWHTmMedTs;
         lWHitTmLgTs = lWHTmLgTs;
         lWHitTmHgTs = lWHTmHgTs;
         lWMissTmSmTs = lWMTmSmTs;
         lWMissTmMedTs = lWMTmMedTs;
         lWMissTmLgTs = lWMTmLgTs;
         lWMissTmHgTs = lWMTmHgTs;
         lRMemIOSmTs = lRSIOSmTs;
         lRMemIOMedTs = lRSIOMedTs;
         lRMemIOLgTs = lRSIOLgTs;
         lRMemIOHgTs = lRSIOHgTs;
         lRMemKbSmTs = lRSKbSmTs;
         lRMemKbMedTs = lRSKbMedTs;
         lRMemKbLgTs = lRSKbLgTs;
         lRMemKbHgTs = lRSKbHgTs;
         lRMemTmSmTs = lRSTmSmTs;
         lRMemTmMedTs = lRSTmMedTs;
         lRMemTmLgTs = lRSTmLgTs;
         lRMemTmHgTs = lRSTmHgTs;
      }
   }

   /**
    * Propagates -1 when either counter is unavailable, instead of computing a wrap-around delta
    * from the sentinel.
    */
   public static long delta32(long lCntr1, long lCntr2)
   {
      return (lCntr1 == -1 || lCntr2 == -1) ? -1 : PdPerfStatsData.delta32(lCntr1, lCntr2);
   }

   /**
    * Same -1 propagation for 64-bit counters.
    */
   public static long delta64(long lCntr1, long lCntr2)
   {
      return (lCntr1 == -1 || lCntr2 == -1) ? -1 : PdPerfStatsData.delta64(lCntr1, lCntr2);
   }

   /**
    * Compares current and an opposite objects on equality of type and all data values.
    * 
    * @param pdObj
    *           object for comparison
    * @return status of comparison
    */
   @Override
   public boolean isIdentical(Object pdObj)
   {
      // Requires the same type, equal base fields and every counter equal, including matching -1
      // sentinels.
      return ((pdObj instanceof PdXivCoreStats)
              && super.isIdentical(pdObj)
              && lTotalIos == ((PdXivCoreStats)pdObj).lTotalIos
              && lWriteIos == ((PdXivCoreStats)pdObj).lWriteIos
              && lTotalHits == ((PdXivCoreStats)pdObj).lTotalHits
              && lWriteHits == ((PdXivCoreStats)pdObj).lWriteHits
              && lMemReadHits == ((PdXivCoreStats)pdObj).lMemReadHits
              && lTotalBlks == ((PdXivCoreStats)pdObj).lTotalBlks
              && lWriteBlks == ((PdXivCoreStats)pdObj).lWriteBlks
              && lTotalTime == ((PdXivCoreStats)pdObj).lTotalTime
              && lWriteTime == ((PdXivCoreStats)pdObj).lWriteTime
              && lRHitIOSmTs == ((PdXivCoreStats)pdObj).lRHitIOSmTs
              && lRHitIOMedTs == ((PdXivCoreStats)pdObj).lRHitIOMedTs
              && lRHitIOLgTs == ((PdXivCoreStats)pdObj).lRHitIOLgTs
              && lRHitIOHgTs == ((PdXivCoreStats)pdObj).lRHitIOHgTs
              && lRMissIOSmTs == ((PdXivCoreStats)pdObj).lRMissIOSmTs
              && lRMissIOMedTs == ((PdXivCoreStats)pdObj).lRMissIOMedTs
              && lRMissIOLgTs == ((PdXivCoreStats)pdObj).lRMissIOLgTs
              && lRMissIOHgTs == ((PdXivCoreStats)pdObj).lRMissIOHgTs
              && lWHitIOSmTs == ((PdXivCoreStats)pdObj).lWHitIOSmTs
              && lWHitIOMedTs == ((PdXivCoreStats)pdObj).lWHitIOMedTs
              && lWHitIOLgTs == ((PdXivCoreStats)pdObj).lWHitIOLgTs
              && lWHitIOHgTs == ((PdXivCoreStats)pdObj).lWHitIOHgTs
              && lWMissIOSmTs == ((PdXivCoreStats)pdObj).lWMissIOSmTs
              && lWMissIOMedTs == ((PdXivCoreStats)pdObj).lWMissIOMedTs
              && lWMissIOLgTs == ((PdXivCoreStats)pdObj).lWMissIOLgTs
              && lWMissIOHgTs == ((PdXivCoreStats)pdObj).lWMissIOHgTs
              && lRHitKbSmTs == ((PdXivCoreStats)pdObj).lRHitKbSmTs
              && lRHitKbMedTs == ((PdXivCoreStats)pdObj).lRHitKbMedTs
              && lRHitKbLgTs == ((PdXivCoreStats)pdObj).lRHitKbLgTs
              && lRHitKbHgTs == ((PdXivCoreStats)pdObj).lRHitKbHgTs
              && lRMissKbSmTs == ((PdXivCoreStats)pdObj).lRMissKbSmTs
              && lRMissKbMedTs == ((PdXivCoreStats)pdObj).lRMissKbMedTs
              && lRMissKbLgTs == ((PdXivCoreStats)pdObj).lRMissKbLgTs
              && lRMissKbHgTs == ((PdXivCoreStats)pdObj).lRMissKbHgTs
              && lWHitKbSmTs == ((PdXivCoreStats)pdObj).lWHitKbSmTs
              && lWHitKbMedTs == ((PdXivCoreStats)pdObj).lWHitKbMedTs
              && lWHitKbLgTs == ((PdXivCoreStats)pdObj).lWHitKbLgTs
              && lWHitKbHgTs == ((PdXivCoreStats)pdObj).lWHitKbHgTs
              && lWMissKbSmTs == ((PdXivCoreStats)pdObj).lWMissKbSmTs
              && lWMissKbMedTs == ((PdXivCoreStats)pdObj).lWMissKbMedTs
              && lWMissKbLgTs == ((PdXivCoreStats)pdObj).lWMissKbLgTs
              && lWMissKbHgTs == ((PdXivCoreStats)pdObj).lWMissKbHgTs
              && lRHitTmSmTs == ((PdXivCoreStats)pdObj).lRHitTmSmTs
              && lRHitTmMedTs == ((PdXivCoreStats)pdObj).lRHitTmMedTs
              && lRHitTmLgTs == ((PdXivCoreStats)pdObj).lRHitTmLgTs
              && lRHitTmHgTs == ((PdXivCoreStats)pdObj).lRHitTmHgTs
              && lRMissTmSmTs == ((PdXivCoreStats)pdObj).lRMissTmSmTs
              && lRMissTmMedTs == ((PdXivCoreStats)pdObj).lRMissTmMedTs
              && lRMissTmLgTs == ((PdXivCoreStats)pdObj).lRMissTmLgTs
              && lRMissTmHgTs == ((PdXivCoreStats)pdObj).lRMissTmHgTs
              && lWHitTmSmTs == ((PdXivCoreStats)pdObj).lWHitTmSmTs
              && lWHitTmMedTs == ((PdXivCoreStats)pdObj).lWHitTmMedTs
              && lWHitTmLgTs == ((PdXivCoreStats)pdObj).lWHitTmLgTs
              && lWHitTmHgTs == ((PdXivCoreStats)pdObj).lWHitTmHgTs
              && lWMissTmSmTs == ((PdXivCoreStats)pdObj).lWMissTmSmTs
              && lWMissTmMedTs == ((PdXivCoreStats)pdObj).lWMissTmMedTs
              && lWMissTmLgTs == ((PdXivCoreStats)pdObj).lWMissTmLgTs
              && lWMissTmHgTs == ((PdXivCoreStats)pdObj).lWMissTmHgTs
              && lRMemIOSmTs == ((PdXivCoreStats)pdObj).lRMemIOSmTs
              && lRMemIOMedTs == ((PdXivCoreStats)pdObj).lRMemIOMedTs
              && lRMemIOLgTs == ((PdXivCoreStats)pdObj).lRMemIOLgTs
              && lRMemIOHgTs == ((PdXivCoreStats)pdObj).lRMemIOHgTs
              && lRMemKbSmTs == ((PdXivCoreStats)pdObj).lRMemKbSmTs
              && lRMemKbMedTs == ((PdXivCoreStats)pdObj).lRMemKbMedTs
              && lRMemKbLgTs == ((PdXivCoreStats)pdObj).lRMemKbLgTs
              && lRMemKbHgTs == ((PdXivCoreStats)pdObj).lRMemKbHgTs
              && lRMemTmSmTs == ((PdXivCoreStats)pdObj).lRMemTmSmTs
              && lRMemTmMedTs == ((PdXivCoreStats)pdObj).lRMemTmMedTs
              && lRMemTmLgTs == ((PdXivCoreStats)pdObj).lRMemTmLgTs && lRMemTmHgTs == ((PdXivCoreStats)pdObj).lRMemTmHgTs);

   }

   /**
    * Gives a string representation of the current PD.
    * 
    * @return generated string
    */
   @Override
   public String toString()
   {
      // The labels RIO, RCH, RBL and RTM print total ios, total hits, total blocks and total time,
      // not read-only values.
      return super.toString() + ", RIO=" + lTotalIos + ", WIO=" + lWriteIos + ", RCH="
             + lTotalHits + ", WCH=" + lWriteHits + ", SCH=" + lMemReadHits + ", RBL="
             + lTotalBlks + ", WBL=" + lWriteBlks + ", RTM=" + lTotalTime + ", WTM=" + lWriteTime
             + ", RHitIOSmTs  =" + lRHitIOSmTs + ", RHitIOMedTs =" + lRHitIOMedTs
             + ", RHitIOLgTs  =" + lRHitIOLgTs + ", RHitIOHgTs  =" + lRHitIOHgTs + ", RMissIOSmTs ="
             + lRMissIOSmTs + ", RMissIOMedTs=" + lRMissIOMedTs + ", RMissIOLgTs =" + lRMissIOLgTs
             + ", RMissIOHgTs =" + lRMissIOHgTs + ", WHitIOSmTs  =" + lWHitIOSmTs
             + ", WHitIOMedTs =" + lWHitIOMedTs + ", WHitIOLgTs  =" + lWHitIOLgTs
             + ", WHitIOHgTs  =" + lWHitIOHgTs + ", WMissIOSmTs =" + lWMissIOSmTs
             + ", WMissIOMedTs=" + lWMissIOMedTs + ", WMissIOLgTs =" + lWMissIOLgTs
             + ", WMissIOHgTs =" + lWMissIOHgTs + ", RHitKbSmTs  =" + lRHitKbSmTs
             + ", RHitKbMedTs =" + lRHitKbMedTs + ", RHitKbLgTs  =" + lRHitKbLgTs
             + ", RHitKbHgTs  =" + lRHitKbHgTs + ", RMissKbSmTs =" + lRMissKbSmTs
             + ", RMissKbMedTs=" + lRMissKbMedTs + ", RMissKbLgTs =" + lRMissKbLgTs
             + ", RMissKbHgTs =" + lRMissKbHgTs + ", WHitKbSmTs  =" + lWHitKbSmTs
             + ", WHitKbMedTs =" + lWHitKbMedTs + ", WHitKbLgTs  =" + lWHitKbLgTs
             + ", WHitKbHgTs  =" + lWHitKbHgTs + ", WMissKbSmTs =" + lWMissKbSmTs
             + ", WMissKbMedTs=" + lWMissKbMedTs + ", WMissKbLgTs =" + lWMissKbLgTs
             + ", WMissKbHgTs =" + lWMissKbHgTs + ", RHitTmSmTs  =" + lRHitTmSmTs
             + ", RHitTmMedTs =" + lRHitTmMedTs + ", RHitTmLgTs  =" + lRHitTmLgTs
             + ", RHitTmHgTs  =" + lRHitTmHgTs + ", RMissTmSmTs =" + lRMissTmSmTs
             + ", RMissTmMedTs=" + lRMissTmMedTs + ", RMissTmLgTs =" + lRMissTmLgTs
             + ", RMissTmHgTs =" + lRMissTmHgTs + ", WHitTmSmTs  =" + lWHitTmSmTs
             + ", WHitTmMedTs =" + lWHitTmMedTs + ", WHitTmLgTs  =" + lWHitTmLgTs
             + ", WHitTmHgTs  =" + lWHitTmHgTs + ", WMissTmSmTs =" + lWMissTmSmTs
             + ", WMissTmMedTs=" + lWMissTmMedTs + ", WMissTmLgTs =" + lWMissTmLgTs
             + ", WMissTmHgTs =" + lWMissTmHgTs + ", RMemIOSmTs  =" + lRMemIOSmTs
             + ", RMemIOMedTs =" + lRMemIOMedTs + ", RMemIOLgTs  =" + lRMemIOLgTs
             + ", RMemIOHgTs  =" + lRMemIOHgTs + ", RMemKbSmTs  =" + lRMemKbSmTs
             + ", RMemKbMedTs =" + lRMemKbMedTs + ", RMemKbLgTs  =" + lRMemKbLgTs
             + ", RMemKbHgTs  =" + lRMemKbHgTs + ", RMemTmSmTs  =" + lRMemTmSmTs
             + ", RMemTmMedTs =" + lRMemTmMedTs + ", RMemTmLgTs  =" + lRMemTmLgTs
             + ", RMemTmHgTs  =" + lRMemTmHgTs + ")";
   }
}
