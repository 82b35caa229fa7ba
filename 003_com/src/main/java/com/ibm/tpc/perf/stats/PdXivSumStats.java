package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * <p>
 * The XIV SUM level class is used as a summarization of
 * performance data.
 */
public abstract class PdXivSumStats extends PdPerfStatsData {

  /** Time delta zone (in relation to GMT) */
  private short sZone;

  /** Sampling time (in seconds) */
  private int iSmpTime;

  /** Number of samples included into this sum */
  private short sSmpNum;

  // Total I/O
  private double dTotalIos;

  // Write I/O
  private double dWriteIos;

  // Total cache hits
  private double dTotalHits;

  // Write cache hits
  private double dWriteHits;

  // Memory read cache hits
  private double dMemReadHits;

  // Total blocks
  private double dTotalBlks;

  // Write blocks
  private double dWriteBlks;

  // Total response time
  private double dTotalTime;

  // Write response time
  private double dWriteTime;

  // Total Read Hit IO 0-1K Size
  private double dRHitIOSmTs;

  // Total Read Hit IO 1K-4K Size
  private double dRHitIOMedTs;

  // Total Read Hit IO 4K-64K Size
  private double dRHitIOLgTs;

  // Total Read Hit IO 64K-1M Size
  private double dRHitIOHgTs;

  // Total Read Miss IO 0-1K Size
  private double dRMissIOSmTs;

  // Total Read Miss IO 1K-4K Size
  private double dRMissIOMedTs;

  // Total Read Miss IO 4K-64K Size
  private double dRMissIOLgTs;

  // Total Read Miss IO 64K-1M Size
  private double dRMissIOHgTs;

  // Total Write Hit IO 0-1K Size
  private double dWHitIOSmTs;

  // Total Write Hit IO 1K-4K Size
  private double dWHitIOMedTs;

  // Total Write Hit IO 4K-64K Size
  private double dWHitIOLgTs;

  // Total Write Hit IO 64K-1M Size
  private double dWHitIOHgTs;

  // Total Write Miss IO 0-1K Size
  private double dWMissIOSmTs;

  // Total Write Miss IO 1K-4K Size
  private double dWMissIOMedTs;

  // Total Write Miss IO 4K-64K Size
  private double dWMissIOLgTs;

  // Total Write Miss IO 64K-1M Size
  private double dWMissIOHgTs;

  // Total Read Hit KB 0-1K Size
  private double dRHitKbSmTs;

  // Total Read Hit KB 1K-4K Size
  private double dRHitKbMedTs;

  // Total Read Hit KB 4K-64K Size
  private double dRHitKbLgTs;

  // Total Read Hit KB 64K-1M Size
  private double dRHitKbHgTs;

  // Total Read Miss KB 0-1K Size
  private double dRMissKbSmTs;

  // Total Read Miss KB 1K-4K Size
  private double dRMissKbMedTs;

  // Total Read Miss KB 4K-64K Size
  private double dRMissKbLgTs;

  // Total Read Miss KB 64K-1M Size
  private double dRMissKbHgTs;

  // Total Write Hit KB 0-1K Size
  private double dWHitKbSmTs;

  // Total Write Hit KB 1K-4K Size
  private double dWHitKbMedTs;

  // Total Write Hit KB 4K-64K Size
  private double dWHitKbLgTs;

  // Total Write Hit KB 64K-1M Size
  private double dWHitKbHgTs;

  // Total Write Miss KB 0-1K Size
  private double dWMissKbSmTs;

  // Total Write Miss KB 1K-4K Size
  private double dWMissKbMedTs;

  // Total Write Miss KB 4K-64K Size
  private double dWMissKbLgTs;

  // Total Write Miss KB 64K-1M Size
  private double dWMissKbHgTs;

  // Total Read Hit Time 0-1K Size
  private double dRHitTmSmTs;

  // Total Read Hit Time 1K-4K Size
  private double dRHitTmMedTs;

  // Total Read Hit Time 4K-64K Size
  private double dRHitTmLgTs;

  // Total Read Hit Time 64K-1M Size
  private double dRHitTmHgTs;

  // Total Read Miss Time 0-1K Size
  private double dRMissTmSmTs;

  // Total Read Miss Time 1K-4K Size
  private double dRMissTmMedTs;

  // Total Read Miss Time 4K-64K Size
  private double dRMissTmLgTs;

  // Total Read Miss Time 64K-1M Size
  private double dRMissTmHgTs;

  // Total Write Hit Time 0-1K Size
  private double dWHitTmSmTs;

  // Total Write Hit Time 1K-4K Size
  private double dWHitTmMedTs;

  // Total Write Hit Time 4K-64K Size
  private double dWHitTmLgTs;

  // Total Write Hit Time 64K-1M Size
  private double dWHitTmHgTs;

  // Total Write Miss Time 0-1K Size
  private double dWMissTmSmTs;

  // Total Write Miss Time 1K-4K Size
  private double dWMissTmMedTs;

  // Total Write Miss Time 4K-64K Size
  private double dWMissTmLgTs;

  // Total Write Miss Time 64K-1M Size
  private double dWMissTmHgTs;

  // Total Read Mem Hit IO 0-1K Size
  private double dRMemIOSmTs;

  // Total Read Mem Hit IO 1K-4K Size
  private double dRMemIOMedTs;

  // Total Read Mem Hit IO 4K-64K Size
  private double dRMemIOLgTs;

  // Total Read Mem Hit IO 64K-1M Size
  private double dRMemIOHgTs;

  // Total Read Mem Hit KB 0-1K Size
  private double dRMemKbSmTs;

  // Total Read Mem Hit KB 1K-4K Size
  private double dRMemKbMedTs;

  // Total Read Mem Hit KB 4K-64K Size
  private double dRMemKbLgTs;

  // Total Read Mem Hit KB 64K-1M Size
  private double dRMemKbHgTs;

  // Total Read Mem Hit Time 0-1K Size
  private double dRMemTmSmTs;

  // Total Read Mem Hit Time 1K-4K Size
  private double dRMemTmMedTs;

  // Total Read Mem Hit Time 4K-64K Size
  private double dRMemTmLgTs;

  // Total Read Mem Hit Time 64K-1M Size
  private double dRMemTmHgTs;

  static final long serialVersionUID = -7621749668843750368L;

  /** Default constructor */
  public PdXivSumStats() {
    // Level 2 marks this object as an XIV summary; every constructor sets it so a summary never
    // keeps the parent's default level.
    setSummLevel((short) 2);
    sZone = 0;
    sSmpNum = 0;
    iSmpTime = 0;
    // -1 is the "not available" marker for every counter. Getters, percentage helpers and
    // hasReadWrite/isEnhancedVersion/hasSsdStats test for a negative value, so 0 here would read
    // as real, measured zero traffic.
    dWriteTime = -1;
    dTotalTime = -1;
    dWriteBlks = -1;
    dTotalBlks = -1;
    dMemReadHits = -1;
    dWriteHits = -1;
    dTotalHits = -1;
    dWriteIos = -1;
    dTotalIos = -1;
    // dRHitIOSmTs doubles as the flag for detailed size counters. While it is -1, the single-value
    // setters such as setTotalIos(double) are allowed; once it holds a real value they throw.
    dRHitIOHgTs = -1;
    dRHitIOLgTs = -1;
    dRHitIOMedTs = -1;
    dRHitIOSmTs = -1;
    dRMissIOHgTs = -1;
    dRMissIOLgTs = -1;
    dRMissIOMedTs = -1;
    dRMissIOSmTs = -1;
    dWHitIOHgTs = -1;
    dWHitIOLgTs = -1;
    dWHitIOMedTs = -1;
    dWHitIOSmTs = -1;
    dWMissIOHgTs = -1;
    dWMissIOLgTs = -1;
    dWMissIOMedTs = -1;
    dWMissIOSmTs = -1;
    dRHitKbHgTs = -1;
    dRHitKbLgTs = -1;
    dRHitKbMedTs = -1;
    dRHitKbSmTs = -1;
    dRMissKbHgTs = -1;
    dRMissKbLgTs = -1;
    dRMissKbMedTs = -1;
    dRMissKbSmTs = -1;
    dWHitKbHgTs = -1;
    dWHitKbLgTs = -1;
    dWHitKbMedTs = -1;
    dWHitKbSmTs = -1;
    dWMissKbHgTs = -1;
    dWMissKbLgTs = -1;
    dWMissKbMedTs = -1;
    dWMissKbSmTs = -1;
    dRHitTmHgTs = -1;
    dRHitTmLgTs = -1;
    dRHitTmMedTs = -1;
    dRHitTmSmTs = -1;
    dRMissTmHgTs = -1;
    dRMissTmLgTs = -1;
    dRMissTmMedTs = -1;
    dRMissTmSmTs = -1;
    dWHitTmHgTs = -1;
    dWHitTmLgTs = -1;
    dWHitTmMedTs = -1;
    dWHitTmSmTs = -1;
    dWMissTmHgTs = -1;
    dWMissTmLgTs = -1;
    dWMissTmMedTs = -1;
    dWMissTmSmTs = -1;
    dRMemIOHgTs = -1;
    dRMemIOLgTs = -1;
    dRMemIOMedTs = -1;
    dRMemIOSmTs = -1;
    dRMemKbHgTs = -1;
    dRMemKbLgTs = -1;
    dRMemKbMedTs = -1;
    dRMemKbSmTs = -1;
    dRMemTmHgTs = -1;
    dRMemTmLgTs = -1;
    dRMemTmMedTs = -1;
    dRMemTmSmTs = -1;
  }

  /**
   * Initializes an object of this class with the detailed size counters.
   * 
   * @param ptsTime Collection time stamp
   * @param iIntervalLen Length of the sampling interval
   * @param cidComp Component identification data
   * @param sZONE Time delta zone (in relation to GMT)
   * @param sSMPTIME Sampling time
   * @param sSMPNUM Number of samples included into this sum
   * @param dRHIOSmTs Total Read Hit IO 0-1K Size
   * @param dRHIOMedTs Total Read Hit IO 1K-4K Size
   * @param dRHIOLgTs Total Read Hit IO 4K-64K Size
   * @param dRHIOHgTs Total Read Hit IO 64K-1M Size
   * @param dRMIOSmTs Total Read Miss IO 0-1K Size
   * @param dRMIOMedTs Total Read Miss IO 1K-4K Size
   * @param dRMIOLgTs Total Read Miss IO 4K-64K Size
   * @param dRMIOHgTs Total Read Miss IO 64K-1M Size
   * @param dWHIOSmTs Total Write Hit IO 0-1K Size
   * @param dWHIOMedTs Total Write Hit IO 1K-4K Size
   * @param dWHIOLgTs Total Write Hit IO 4K-64K Size
   * @param dWHIOHgTs Total Write Hit IO 64K-1M Size
   * @param dWMIOSmTs Total Write Miss IO 0-1K Size
   * @param dWMIOMedTs Total Write Miss IO 1K-4K Size
   * @param dWMIOLgTs Total Write Miss IO 4K-64K Size
   * @param dWMIOHgTs Total Write Miss IO 64K-1M Size
   * @param dRHKbSmTs Total Read Hit KB 0-1K Size
   * @param dRHKbMedTs Total Read Hit KB 1K-4K Size
   * @param dRHKbLgTs Total Read Hit KB 4K-64K Size
   * @param dRHKbHgTs Total Read Hit KB 64K-1M Size
   * @param dRMKbSmTs Total Read Miss KB 0-1K Size
   * @param dRMKbMedTs Total Read Miss KB 1K-4K Size
   * @param dRMKbLgTs Total Read Miss KB 4K-64K Size
   * @param dRMKbHgTs Total Read Miss KB 64K-1M Size
   * @param dWHKbSmTs Total Write Hit KB 0-1K Size
   * @param dWHKbMedTs Total Write Hit KB 1K-4K Size
   * @param dWHKbLgTs Total Write Hit KB 4K-64K Size
   * @param dWHKbHgTs Total Write Hit KB 64K-1M Size
   * @param dWMKbSmTs Total Write Miss KB 0-1K Size
   * @param dWMKbMedTs Total Write Miss KB 1K-4K Size
   * @param dWMKbLgTs Total Write Miss KB 4K-64K Size
   * @param dWMKbHgTs Total Write Miss KB 64K-1M Size
   * @param dRHTmSmTs Total Read Hit Time 0-1K Size
   * @param dRHTmMedTs Total Read Hit Time 1K-4K Size
   * @param dRHTmLgTs Total Read Hit Time 4K-64K Size
   * @param dRHTmHgTs Total Read Hit Time 64K-1M Size
   * @param dRMTmSmTs Total Read Miss Time 0-1K Size
   * @param dRMTmMedTs Total Read Miss Time 1K-4K Size
   * @param dRMTmLgTs Total Read Miss Time 4K-64K Size
   * @param dRMTmHgTs Total Read Miss Time 64K-1M Size
   * @param dWHTmSmTs Total Write Hit Time 0-1K Size
   * @param dWHTmMedTs Total Write Hit Time 1K-4K Size
   * @param dWHTmLgTs Total Write Hit Time 4K-64K Size
   * @param dWHTmHgTs Total Write Hit Time 64K-1M Size
   * @param dWMTmSmTs Total Write Miss Time 0-1K Size
   * @param dWMTmMedTs Total Write Miss Time 1K-4K Size
   * @param dWMTmLgTs Total Write Miss Time 4K-64K Size
   * @param dWMTmHgTs Total Write Miss Time 64K-1M Size
   * @param dRSIOSmTs Total Read Mem Hit IO 0-1K Size
   * @param dRSIOMedTs Total Read Mem Hit IO 1K-4K Size
   * @param dRSIOLgTs Total Read Mem Hit IO 4K-64K Size
   * @param dRSIOHgTs Total Read Mem Hit IO 64K-1M Size
   * @param dRSKbSmTs Total Read Mem Hit KB 0-1K Size
   * @param dRSKbMedTs Total Read Mem Hit KB 1K-4K Size
   * @param dRSKbLgTs Total Read Mem Hit KB 4K-64K Size
   * @param dRSKbHgTs Total Read Mem Hit KB 64K-1M Size
   * @param dRSTmSmTs Total Read Mem Hit Time 0-1K Size
   * @param dRSTmMedTs Total Read Mem Hit Time 1K-4K Size
   * @param dRSTmLgTs Total Read Mem Hit Time 4K-64K Size
   * @param dRSTmHgTs Total Read Mem Hit Time 64K-1M Size
   */
  public PdXivSumStats(PerfTimestamp ptsTime, int iIntervalLen,
      ComponentId cidComp, short sZONE, short sSMPTIME, short sSMPNUM,
      double dRHIOSmTs, double dRHIOMedTs, double dRHIOLgTs, double dRHIOHgTs,
      double dRMIOSmTs, double dRMIOMedTs, double dRMIOLgTs, double dRMIOHgTs,
      double dWHIOSmTs, double dWHIOMedTs, double dWHIOLgTs, double dWHIOHgTs,
      double dWMIOSmTs, double dWMIOMedTs, double dWMIOLgTs, double dWMIOHgTs,
      double dRHKbSmTs, double dRHKbMedTs, double dRHKbLgTs, double dRHKbHgTs,
      double dRMKbSmTs, double dRMKbMedTs, double dRMKbLgTs, double dRMKbHgTs,
      double dWHKbSmTs, double dWHKbMedTs, double dWHKbLgTs, double dWHKbHgTs,
      double dWMKbSmTs, double dWMKbMedTs, double dWMKbLgTs, double dWMKbHgTs,
      double dRHTmSmTs, double dRHTmMedTs, double dRHTmLgTs, double dRHTmHgTs,
      double dRMTmSmTs, double dRMTmMedTs, double dRMTmLgTs, double dRMTmHgTs,
      double dWHTmSmTs, double dWHTmMedTs, double dWHTmLgTs, double dWHTmHgTs,
      double dWMTmSmTs, double dWMTmMedTs, double dWMTmLgTs, double dWMTmHgTs,
      double dRSIOSmTs, double dRSIOMedTs, double dRSIOLgTs, double dRSIOHgTs,
      double dRSKbSmTs, double dRSKbMedTs, double dRSKbLgTs, double dRSKbHgTs,
      double dRSTmSmTs, double dRSTmMedTs, double dRSTmLgTs, double dRSTmHgTs) {

    // Call super class constructor
    super(ptsTime, iIntervalLen, cidComp);

    // Set XIV SUM level
    setSummLevel((short) 2);

    // Set the time delta zone (in relation to GMT)
    setZone(sZONE);

    // Set sampling time
    setSmpTime(sSMPTIME);

    // Set the number of samples included into this sum
    sSmpNum = sSMPNUM;

    // Set the size counters
    dRHitIOSmTs = dRHIOSmTs;
    // This field is set here, before the rest of the block. Keep this assignment if the block is
    // reordered, because no other line in this constructor sets it.
    dRMemTmLgTs = dRSTmLgTs;
    dRHitIOMedTs = dRHIOMedTs;
    dRHitIOLgTs = dRHIOLgTs;
    dRHitIOHgTs = dRHIOHgTs;
    dRMissIOSmTs = dRMIOSmTs;
    dRMissIOMedTs = dRMIOMedTs;
    dRMissIOLgTs = dRMIOLgTs;
    dRMissIOHgTs = dRMIOHgTs;
    dWHitIOSmTs = dWHIOSmTs;
    dWHitIOMedTs = dWHIOMedTs;
    dWHitIOLgTs = dWHIOLgTs;
    dWHitIOHgTs = dWHIOHgTs;
    dWMissIOSmTs = dWMIOSmTs;
    dWMissIOMedTs = dWMIOMedTs;
    dWMissIOLgTs = dWMIOLgTs;
    dWMissIOHgTs = dWMIOHgTs;

    // The KB fields are copied one-to-one here. The block totals are computed separately, from the
    // constructor arguments, by setTotalBlocks further down.
    dRHitKbSmTs = dRHKbSmTs;
    dRHitKbMedTs = dRHKbMedTs;
    dRHitKbLgTs = dRHKbLgTs;
    dRHitKbHgTs = dRHKbHgTs;
    dRMissKbSmTs = dRMKbSmTs;
    dRMissKbMedTs = dRMKbMedTs;
    dRMissKbLgTs = dRMKbLgTs;
    dRMissKbHgTs = dRMKbHgTs;
    dWHitKbSmTs = dWHKbSmTs;
    dWHitKbMedTs = dWHKbMedTs;
    dWHitKbLgTs = dWHKbLgTs;
    dWHitKbHgTs = dWHKbHgTs;
    dWMissKbSmTs = dWMKbSmTs;
    dWMissKbMedTs = dWMKbMedTs;
    dWMissKbLgTs = dWMKbLgTs;
    dWMissKbHgTs = dWMKbHgTs;

    dRHitTmSmTs = dRHTmSmTs;
    dRHitTmMedTs = dRHTmMedTs;
    dRHitTmLgTs = dRHTmLgTs;
    dRHitTmHgTs = dRHTmHgTs;
    dRMissTmSmTs = dRMTmSmTs;
    dRMissTmMedTs = dRMTmMedTs;
    dRMissTmLgTs = dRMTmLgTs;
    dRMissTmHgTs = dRMTmHgTs;
    dWHitTmSmTs = dWHTmSmTs;
    dWHitTmMedTs = dWHTmMedTs;
    dWHitTmLgTs = dWHTmLgTs;
    dWHitTmHgTs = dWHTmHgTs;
    dWMissTmSmTs = dWMTmSmTs;
    dWMissTmMedTs = dWMTmMedTs;
    dWMissTmLgTs = dWMTmLgTs;
    dWMissTmHgTs = dWMTmHgTs;


    // Memory hit counters are a subset of the read hits. The getRSsdHit* getters subtract them
    // from the matching read-hit counters.
    dRMemIOSmTs = dRSIOSmTs;
    dRMemIOMedTs = dRSIOMedTs;
    dRMemIOLgTs = dRSIOLgTs;
    dRMemIOHgTs = dRSIOHgTs;

    dRMemKbSmTs = dRSKbSmTs;
    dRMemKbMedTs = dRSKbMedTs;
    dRMemKbLgTs = dRSKbLgTs;
    dRMemKbHgTs = dRSKbHgTs;

    dRMemTmSmTs = dRSTmSmTs;
    dRMemTmMedTs = dRSTmMedTs;
    dRMemTmHgTs = dRSTmHgTs;
    
    // Set total counters
    setTotalIos(dRHIOSmTs, dRHIOMedTs, dRHIOLgTs, dRHIOHgTs, dRMIOSmTs,
      dRMIOMedTs, dRMIOLgTs, dRMIOHgTs,
      dWHIOSmTs, dWHIOMedTs, dWHIOLgTs, dWHIOHgTs, dWMIOSmTs,
      dWMIOMedTs, dWMIOLgTs, dWMIOHgTs);
    // The totals must come from the sum overloads. The single-value setters would throw at this
    // point, because dRHitIOSmTs now holds a real value and is no longer -1.
    setTotalBlocks(dRHKbSmTs, dRHKbMedTs, dRHKbLgTs, dRHKbHgTs,
      dRMKbSmTs, dRMKbMedTs, dRMKbLgTs, dRMKbHgTs, dWHKbSmTs,
      dWHKbMedTs, dWHKbLgTs, dWHKbHgTs,
      dWMKbSmTs, dWMKbMedTs, dWMKbLgTs, dWMKbHgTs);
    setTotalTime(dRHTmSmTs, dRHTmMedTs, dRHTmLgTs, dRHTmHgTs, dRMTmSmTs,
      dRMTmMedTs, dRMTmLgTs, dRMTmHgTs, dWHTmSmTs, dWHTmMedTs,
      dWHTmLgTs, dWHTmHgTs, dWMTmSmTs,
      dWMTmMedTs, dWMTmLgTs, dWMTmHgTs);
    // Write totals add the write hit and write miss buckets. For example, hits 1+2+3+4 plus misses
    // 0+0+1+1 give 12.
    setWriteIos(dWHIOSmTs, dWHIOMedTs, dWHIOLgTs, dWHIOHgTs,
      dWMIOSmTs, dWMIOMedTs, dWMIOLgTs, dWMIOHgTs);
    setWriteBlocks(dWHKbSmTs, dWHKbMedTs, dWHKbLgTs, dWHKbHgTs,
      dWMKbSmTs, dWMKbMedTs, dWMKbLgTs, dWMKbHgTs);
    setWriteTime(dWHTmSmTs, dWHTmMedTs, dWHTmLgTs, dWHTmHgTs,
         dWMTmSmTs, dWMTmMedTs, dWMTmLgTs, dWMTmHgTs);
    // Total hits add the read hit and write hit buckets only. Misses and memory hits are not
    // counted in this sum.
    setTotalHits(dRHIOSmTs, dRHIOMedTs, dRHIOLgTs, dRHIOHgTs, 
      dWHIOSmTs, dWHIOMedTs, dWHIOLgTs, dWHIOHgTs);
    setWriteHits(dWHIOSmTs, dWHIOMedTs, dWHIOLgTs, dWHIOHgTs);
    // Only the IO buckets feed dMemReadHits. The memory KB and time buckets are stored but are not
    // summed.
    setMemReadHits(dRSIOSmTs, dRSIOMedTs, dRSIOLgTs, dRSIOHgTs);
  }

  /**
   * Initializes a summary object with main counters only.
   * 
   * @param ptsTime Collection time stamp
   * @param iIntervalLen Length of the sampling interval
   * @param cidComp Component identification data
   * @param sZONE Time delta zone (in relation to GMT)
   * @param sSMPTIME Sampling time
   * @param sSMPNUM Number of samples included into this sum
   * @param dIO Total IO
   * @param dWIO Write I/O
   * @param dHITS Total cache hits
   * @param dWHITS Write cache hits
   * @param dBLKS Total blocks
   * @param dWBLKS Write blocks
   * @param dTIME Total response time
   * @param dWTIME Write response time
   */
  public PdXivSumStats(PerfTimestamp ptsTime, int iIntervalLen,
      ComponentId cidComp, short sZONE, short sSMPTIME, short sSMPNUM,
      double dIO, double dWIO, double dHITS, double dWHITS,
      double dBLKS, double dWBLKS, double dTIME, double dWTIME) {

    // Call super class constructor
    super(ptsTime, iIntervalLen, cidComp);

    // Set XIV SUM level
    setSummLevel((short) 2);

    // Set the time delta zone (in relation to GMT)
    setZone(sZONE);

    // Set sampling time
    setSmpTime(sSMPTIME);

    // Set the number of samples included into this sum
    sSmpNum = sSMPNUM;

    // Mark the detailed counters as unavailable
    dMemReadHits = -1;
    // The size counters must be -1 before the single-value setters below run, since each of those
    // setters checks dRHitIOSmTs == -1 and throws otherwise.
    dRHitIOHgTs = -1;
    dRHitIOLgTs = -1;
    dRHitIOMedTs = -1;
    dRHitIOSmTs = -1;
    dRMissIOHgTs = -1;
    dRMissIOLgTs = -1;
    dRMissIOMedTs = -1;
    dRMissIOSmTs = -1;
    dWHitIOHgTs = -1;
    dWHitIOLgTs = -1;
    dWHitIOMedTs = -1;
    dWHitIOSmTs = -1;
    dWMissIOHgTs = -1;
    dWMissIOLgTs = -1;
    dWMissIOMedTs = -1;
    dWMissIOSmTs = -1;
    dRHitKbHgTs = -1;
    dRHitKbLgTs = -1;
    dRHitKbMedTs = -1;
    dRHitKbSmTs = -1;
    dRMissKbHgTs = -1;
    dRMissKbLgTs = -1;
    dRMissKbMedTs = -1;
    dRMissKbSmTs = -1;
    dWHitKbHgTs = -1;
    dWHitKbLgTs = -1;
    dWHitKbMedTs = -1;
    dWHitKbSmTs = -1;
    dWMissKbHgTs = -1;
    dWMissKbLgTs = -1;
    dWMissKbMedTs = -1;
    dWMissKbSmTs = -1;
    dRHitTmHgTs = -1;
    dRHitTmLgTs = -1;
    dRHitTmMedTs = -1;
    dRHitTmSmTs = -1;
    dRMissTmHgTs = -1;
    dRMissTmLgTs = -1;
    dRMissTmMedTs = -1;
    dRMissTmSmTs = -1;
    dWHitTmHgTs = -1;
    dWHitTmLgTs = -1;
    dWHitTmMedTs = -1;
    dWHitTmSmTs = -1;
    dWMissTmHgTs = -1;
    dWMissTmLgTs = -1;
    dWMissTmMedTs = -1;
    dWMissTmSmTs = -1;
    dRMemIOHgTs = -1;
    dRMemIOLgTs = -1;
    dRMemIOMedTs = -1;
    dRMemIOSmTs = -1;
    dRMemKbHgTs = -1;
    dRMemKbLgTs = -1;
    dRMemKbMedTs = -1;
    dRMemKbSmTs = -1;
    dRMemTmHgTs = -1;
    dRMemTmLgTs = -1;
    dRMemTmMedTs = -1;
    dRMemTmSmTs = -1;

    // Set total counters
    setTotalIos(dIO);
    // These calls are valid only because the detailed counters were just set to -1.
    setWriteIos(dWIO);
    setTotalHits(dHITS);
    setWriteHits(dWHITS);
    setTotalBlocks(dBLKS);
    setWriteBlocks(dWBLKS);
    setTotalTime(dTIME);
    setWriteTime(dWTIME);
  }

  /**
   * Initializes a summary object with total counters only.
   * 
   * @param ptsTime Collection time stamp
   * @param iIntervalLen Length of the sampling interval
   * @param cidComp Component identification data
   * @param sZONE Time delta zone (in relation to GMT)
   * @param sSMPTIME Sampling time
   * @param sSMPNUM Number of samples included into this sum
   * @param dIO Total IO
   * @param dBLKS Total blocks
   * @param dTIME Total response time
   */
  public PdXivSumStats(PerfTimestamp ptsTime, int iIntervalLen,
      ComponentId cidComp, short sZONE, short sSMPTIME, short sSMPNUM,
      double dIO, double dBLKS, double dTIME) {

    // Call super class constructor
    super(ptsTime, iIntervalLen, cidComp);

    // Set XIV SUM level
    setSummLevel((short) 2);

    // Set the time delta zone (in relation to GMT)
    setZone(sZONE);
    // Set sampling time
    setSmpTime(sSMPTIME);
    // Set the number of samples included into this sum
    sSmpNum = sSMPNUM;
    // Mark the write and detailed counters as unavailable
    dMemReadHits = -1;
    // In this variant only the totals are known. The write counters stay -1, so getReadIos,
    // getReadBlocks and getReadTime return -1, and hasReadWrite returns false.
    dTotalHits = -1;
    dWriteHits = -1;
    dWriteTime = -1;
    dWriteBlks = -1;
    dWriteIos = -1;
    dRHitIOHgTs = -1;
    dRHitIOLgTs = -1;
    dRHitIOMedTs = -1;
    dRHitIOSmTs = -1;
    dRMissIOHgTs = -1;
    dRMissIOLgTs = -1;
    dRMissIOMedTs = -1;
    dRMissIOSmTs = -1;
    dWHitIOHgTs = -1;
    dWHitIOLgTs = -1;
    dWHitIOMedTs = -1;
    dWHitIOSmTs = -1;
    dWMissIOHgTs = -1;
    dWMissIOLgTs = -1;
    dWMissIOMedTs = -1;
    dWMissIOSmTs = -1;
    dRHitKbHgTs = -1;
    dRHitKbLgTs = -1;
    dRHitKbMedTs = -1;
    dRHitKbSmTs = -1;
    dRMissKbHgTs = -1;
    dRMissKbLgTs = -1;
    dRMissKbMedTs = -1;
    dRMissKbSmTs = -1;
    dWHitKbHgTs = -1;
    dWHitKbLgTs = -1;
    dWHitKbMedTs = -1;
    dWHitKbSmTs = -1;
    dWMissKbHgTs = -1;
    dWMissKbLgTs = -1;
    dWMissKbMedTs = -1;
    dWMissKbSmTs = -1;
    dRHitTmHgTs = -1;
    dRHitTmLgTs = -1;
    dRHitTmMedTs = -1;
    dRHitTmSmTs = -1;
    dRMissTmHgTs = -1;
    dRMissTmLgTs = -1;
    dRMissTmMedTs = -1;
    dRMissTmSmTs = -1;
    dWHitTmHgTs = -1;
    dWHitTmLgTs = -1;
    dWHitTmMedTs = -1;
    dWHitTmSmTs = -1;
    dWMissTmHgTs = -1;
    dWMissTmLgTs = -1;
    dWMissTmMedTs = -1;
    dWMissTmSmTs = -1;
    dRMemIOHgTs = -1;
    dRMemIOLgTs = -1;
    dRMemIOMedTs = -1;
    dRMemIOSmTs  = -1;
    dRMemKbHgTs = -1;
    dRMemKbLgTs = -1;
    dRMemKbMedTs = -1;
    dRMemKbSmTs = -1;
    dRMemTmHgTs = -1;
    dRMemTmLgTs = -1;
    dRMemTmMedTs = -1;
    dRMemTmSmTs = -1;


    // Set total counters
    setTotalIos(dIO);
    // This call succeeds because dRHitIOSmTs was set to -1 above.
    setTotalBlocks(dBLKS);
    setTotalTime(dTIME);
  }

  /**
   * Initializes an object of this class with values of an other object.
   * 
   * @param pd The object of this class to get values of
   */
  public PdXivSumStats(PdXivSumStats pd) {

    // Call super class constructor
    super(pd);

    // Set XIV SUM level
    setSummLevel(pd.getSummLevel());

    // Set zone, sampling time and the number of samples included into this sum
    sZone = pd.sZone;
    // iSmpTime is copied raw, in seconds. Going through setSmpTime would multiply it by 60 a
    // second time.
    iSmpTime = pd.iSmpTime;
    sSmpNum = pd.sSmpNum;

    // Set counters
    dTotalIos = pd.dTotalIos;
    dWriteIos = pd.dWriteIos;
    dTotalHits = pd.dTotalHits;
    dWriteHits = pd.dWriteHits;
    dMemReadHits = pd.dMemReadHits;
    dTotalBlks = pd.dTotalBlks;
    dWriteBlks = pd.dWriteBlks;
    dTotalTime = pd.dTotalTime;
    dWriteTime = pd.dWriteTime;

    dRHitIOSmTs = pd.dRHitIOSmTs;
    dRHitIOMedTs = pd.dRHitIOMedTs;
    dRHitIOLgTs = pd.dRHitIOLgTs;
    dRHitIOHgTs = pd.dRHitIOHgTs;
    dRMissIOSmTs = pd.dRMissIOSmTs;
    dRMissIOMedTs = pd.dRMissIOMedTs;
    dRMissIOLgTs = pd.dRMissIOLgTs;
    dRMissIOHgTs = pd.dRMissIOHgTs;

    dWHitIOSmTs = pd.dWHitIOSmTs;
    dWHitIOMedTs = pd.dWHitIOMedTs;
    dWHitIOLgTs = pd.dWHitIOLgTs;
    dWHitIOHgTs = pd.dWHitIOHgTs;
    dWMissIOSmTs = pd.dWMissIOSmTs;
    dWMissIOMedTs = pd.dWMissIOMedTs;
    dWMissIOLgTs = pd.dWMissIOLgTs;
    dWMissIOHgTs = pd.dWMissIOHgTs;

    dRHitKbSmTs = pd.dRHitKbSmTs;
    dRHitKbMedTs = pd.dRHitKbMedTs;
    dRHitKbLgTs = pd.dRHitKbLgTs;
    dRHitKbHgTs = pd.dRHitKbHgTs;
    dRMissKbSmTs = pd.dRMissKbSmTs;
    dRMissKbMedTs = pd.dRMissKbMedTs;
    dRMissKbLgTs = pd.dRMissKbLgTs;
    dRMissKbHgTs = pd.dRMissKbHgTs;
    
    dWHitKbSmTs = pd.dWHitKbSmTs;
    dWHitKbMedTs = pd.dWHitKbMedTs;
    dWHitKbLgTs = pd.dWHitKbLgTs;
    dWHitKbHgTs = pd.dWHitKbHgTs;
    dWMissKbSmTs = pd.dWMissKbSmTs;
    dWMissKbMedTs = pd.dWMissKbMedTs;
    dWMissKbLgTs = pd.dWMissKbLgTs;
    dWMissKbHgTs = pd.dWMissKbHgTs;
    
    dRHitTmSmTs = pd.dRHitTmSmTs;
    dRHitTmMedTs = pd.dRHitTmMedTs;
    dRHitTmLgTs = pd.dRHitTmLgTs;
    dRHitTmHgTs = pd.dRHitTmHgTs;
    dRMissTmSmTs = pd.dRMissTmSmTs;
    dRMissTmMedTs = pd.dRMissTmMedTs;
    dRMissTmLgTs = pd.dRMissTmLgTs;
    dRMissTmHgTs = pd.dRMissTmHgTs;
    
    dWHitTmSmTs = pd.dWHitTmSmTs;
    dWHitTmMedTs = pd.dWHitTmMedTs;
    dWHitTmLgTs = pd.dWHitTmLgTs;
    dWHitTmHgTs = pd.dWHitTmHgTs;
    dWMissTmSmTs = pd.dWMissTmSmTs;
    dWMissTmMedTs = pd.dWMissTmMedTs;
    dWMissTmLgTs = pd.dWMissTmLgTs;
    dWMissTmHgTs = pd.dWMissTmHgTs;
    
    dRMemIOSmTs = pd.dRMemIOSmTs;
    dRMemIOMedTs = pd.dRMemIOMedTs;
    dRMemIOLgTs = pd.dRMemIOLgTs;
    dRMemIOHgTs = pd.dRMemIOHgTs;
    
    dRMemKbSmTs = pd.dRMemKbSmTs;
    dRMemKbMedTs = pd.dRMemKbMedTs;
    dRMemKbLgTs = pd.dRMemKbLgTs;
    dRMemKbHgTs = pd.dRMemKbHgTs;

    dRMemTmSmTs = pd.dRMemTmSmTs;
    dRMemTmMedTs = pd.dRMemTmMedTs;
    dRMemTmLgTs = pd.dRMemTmLgTs;
    dRMemTmHgTs = pd.dRMemTmHgTs;
  }

  /**
   * Returns the time delta zone (in relation to GMT).
   * 
   * @return Time zone
   */
  public final short getZone() {
    return sZone;
  }

  /**
   * Returns the sampling time converted from seconds to minutes, rounded.
   *
   * @return Sampling time
   */
  public final short getSmpTime() {
    // The stored value is in seconds and is rounded to the nearest minute. For example, 890 s
    // gives (890+30)/60 = 15, and 929 s also gives 15.
    return (short) ((iSmpTime + 30) / 60);
  }

  /**
   * Returns read I/O amount.
   * 
   * @return Read I/O amount
   */
  public final double getReadIos() {
    // Read I/O exists only as total minus write. When write is -1, the result is -1 rather than
    // total+1.
    if (dWriteIos >= 0)
      return (dTotalIos - dWriteIos);
    else
      return -1;
  }

  /**
   * Returns write I/O amount.
   * 
   * @return Write I/O amount
   */
  public final double getWriteIos() {
    return dWriteIos;
  }

  /**
   * Returns total I/O amount.
   * 
   * @return Entire I/O amount
   */
  public final double getTotalIos() {
    return dTotalIos;
  }

  /**
   * Returns read cache hits amount.
   * 
   * @return Read cache hits amount
   */
  public final double getReadHits() {
    // Returns -1 when write hits are unavailable. Otherwise read hits are total minus write.
    return (dWriteHits >= 0 ? dTotalHits - dWriteHits : -1);
  }

  /**
   * Returns write cache hits amount.
   * 
   * @return Write cache hits amount
   */
  public final double getWriteHits() {
    return dWriteHits;
  }

  /**
   * Returns memory read cache hits amount.
   * 
   * @return Memory read cache hits amount
   */
  public final double getMemReadHits() {
    return dMemReadHits;
  }

  /**
   * Returns total cache hits amount.
   * 
   * @return Entire cache hits amount
   */
  public final double getTotalHits() {
    return dTotalHits;
  }

  /**
   * Returns read blocks amount.
   * 
   * @return Read blocks amount
   */
  public final double getReadBlocks() {
    // Read blocks are total minus write, guarded the same way as getReadIos.
    if (dWriteBlks >= 0)
      return (dTotalBlks - dWriteBlks);
    else
      return -1;
  }

  /**
   * Returns write blocks amount.
   * 
   * @return Write blocks amount
   */
  public final double getWriteBlocks() {
    return dWriteBlks;
  }

  /**
   * Returns total blocks amount.
   * 
   * @return Entire blocks amount
   */
  public final double getTotalBlocks() {
    return dTotalBlks;
  }

  /**
   * Returns read response time.
   * 
   * @return Read response time
   */
  public final double getReadTime() {
    // Read time is total minus write, guarded the same way as getReadIos.
    if (dWriteTime >= 0)
      return (dTotalTime - dWriteTime);
    else
      return -1;
  }

  /**
   * Returns write response time.
   * 
   * @return Write response time
   */
  public final double getWriteTime() {
    return dWriteTime;
  }

  /**
   * Returns total response time.
   * 
   * @return Entire response time
   */
  public final double getTotalTime() {
    return dTotalTime;
  }

  /**
   * Total Read Hit IO 0-1K Size
   * 
   * @return Total Read Hit IO 0-1K Size
   */
  public final double getdRHitIOSmTs() {
    return dRHitIOSmTs;
  }

  /**
   * Total Read Hit IO 1K-4K Size
   * 
   * @return Total Read Hit IO 1K-4K Size
   */
  public final double getdRHitIOMedTs() {
    return dRHitIOMedTs;
  }

  /**
   * Total Read Hit IO 4K-64K Size
   * 
   * @return Total Read Hit IO 4K-64K Size
   */
  public final double getdRHitIOLgTs() {
    return dRHitIOLgTs;
  }

  /**
   * Total Read Hit IO 64K-1M Size
   * 
   * @return Total Read Hit IO 64K-1M Size
   */
  public final double getdRHitIOHgTs() {
    return dRHitIOHgTs;
  }

  /**
   * Total Read Miss IO 0-1K Size
   * 
   * @return Total Read Miss IO 0-1K Size
   */
  public final double getdRMissIOSmTs() {
    return dRMissIOSmTs;
  }
  
  /**
   * Total Read Miss IO 1K-4K Size
   * 
   * @return Total Read Miss IO 1K-4K Size
   */
  public final double getdRMissIOMedTs() {
    return dRMissIOMedTs;
  }
  
  /**
   * Total Read Miss IO 4K-64K Size
   * 
   * @return Total Read Miss IO 4K-64K Size
   */
  public final double getdRMissIOLgTs() {
    return dRMissIOLgTs;
  }
  
  /**
   * Total Read Miss IO 64K-1M Size
   * 
   * @return Total Read Miss IO 64K-1M Size
   */
  public final double getdRMissIOHgTs() {
    return dRMissIOHgTs;
  }
  
  /**
   * Total Write Hit IO 0-1K Size
   * 
   * @return Total Write Hit IO 0-1K Size
   */
  public final double getdWHitIOSmTs() {
    return dWHitIOSmTs;
  }
  
  /**
   * Total Write Hit IO 1K-4K Size
   * 
   * @return Total Write Hit IO 1K-4K Size
   */
  public final double getdWHitIOMedTs() {
    return dWHitIOMedTs;
  }
  
  /**
   * Total Write Hit IO 4K-64K Size
   * 
   * @return Total Write Hit IO 4K-64K Size
   */
  public final double getdWHitIOLgTs() {
    return dWHitIOLgTs;
  }
  
  /**
   * Total Write Hit IO 64K-1M Size
   * 
   * @return Total Write Hit IO 64K-1M Size
   */
  public final double getdWHitIOHgTs() {
    return dWHitIOHgTs;
  }
  
  /**
   * Total Write Miss IO 0-1K Size
   * 
   * @return Total Write Miss IO 0-1K Size
   */
  public final double getdWMissIOSmTs() {
    return dWMissIOSmTs;
  }
  
  /**
   * Total Write Miss IO 1K-4K Size
   * 
   * @return Total Write Miss IO 1K-4K Size
   */
  public final double getdWMissIOMedTs() {
    return dWMissIOMedTs;
  }
  
  /**
   * Total Write Miss IO 4K-64K Size
   * 
   * @return Total Write Miss IO 4K-64K Size
   */
  public final double getdWMissIOLgTs() {
    return dWMissIOLgTs;
  }
  
  /**
   * Total Write Miss IO 64K-1M Size
   * 
   * @return Total Write Miss IO 64K-1M Size
   */
  public final double getdWMissIOHgTs() {
    return dWMissIOHgTs;
  }
  
  /**
   * Total Read Hit KB 0-1K Size
   * 
   * @return Total Read Hit KB 0-1K Size
   */
  public final double getdRHitKbSmTs() {
    return dRHitKbSmTs;
  }
  
  /**
   * Total Read Hit KB 1K-4K Size
   * 
   * @return Total Read Hit KB 1K-4K Size
   */
  public final double getdRHitKbMedTs() {
    return dRHitKbMedTs;
  }
  
  /**
   * Total Read Hit KB 4K-64K Size
   * 
   * @return Total Read Hit KB 4K-64K Size
   */
  public final double getdRHitKbLgTs() {
    return dRHitKbLgTs;
  }
  
  /**
   * Total Read Hit KB 64K-1M Size
   * 
   * @return Total Read Hit KB 64K-1M Size
   */
  public final double getdRHitKbHgTs() {
    return dRHitKbHgTs;
  }
  
  /**
   * Total Read Miss KB 0-1K Size
   * 
   * @return Total Read Miss KB 0-1K Size
   */
  public final double getdRMissKbSmTs() {
    return dRMissKbSmTs;
  }
  
  /**
   * Total Read Miss KB 1K-4K Size
   * 
   * @return Total Read Miss KB 1K-4K Size
   */
  public final double getdRMissKbMedTs() {
    return dRMissKbMedTs;
  }
  
  /**
   * Total Read Miss KB 4K-64K Size
   * 
   * @return Total Read Miss KB 4K-64K Size
   */
  public final double getdRMissKbLgTs() {
    return dRMissKbLgTs;
  }
  
  /**
   * Total Read Miss KB 64K-1M Size
   * 
   * @return Total Read Miss KB 64K-1M Size
   */
  public final double getdRMissKbHgTs() {
    return dRMissKbHgTs;
  }
  
  /**
   * Total Write Hit KB 0-1K Size
   * 
   * @return Total Write Hit KB 0-1K Size
   */
  public final double getdWHitKbSmTs() {
    return dWHitKbSmTs;
  }
  
  /**
   * Total Write Hit KB 1K-4K Size
   * 
   * @return Total Write Hit KB 1K-4K Size
   */
  public final double getdWHitKbMedTs() {
    return dWHitKbMedTs;
  }
  
  /**
   * Total Write Hit KB 4K-64K Size
   * 
   * @return Total Write Hit KB 4K-64K Size
   */
  public final double getdWHitKbLgTs() {
    return dWHitKbLgTs;
  }
  
  /**
   * Total Write Hit KB 64K-1M Size
   * 
   * @return Total Write Hit KB 64K-1M Size
   */
  public final double getdWHitKbHgTs() {
    return dWHitKbHgTs;
  }
  
  /**
   * Total Write Miss KB 0-1K Size
   * 
   * @return Total Write Miss KB 0-1K Size
   */
  public final double getdWMissKbSmTs() {
    return dWMissKbSmTs;
  }
  
  /**
   * Total Write Miss KB 1K-4K Size
   * 
   * @return Total Write Miss KB 1K-4K Size
   */
  public final double getdWMissKbMedTs() {
    return dWMissKbMedTs;
  }
  
  /**
   * Total Write Miss KB 4K-64K Size
   * 
   * @return Total Write Miss KB 4K-64K Size
   */
  public final double getdWMissKbLgTs() {
    return dWMissKbLgTs;
  }
  
  /**
   * Total Write Miss KB 64K-1M Size
   * 
   * @return Total Write Miss KB 64K-1M Size
   */
  public final double getdWMissKbHgTs() {
    return dWMissKbHgTs;
  }
  
  /**
   * Total Read Hit Time 0-1K Size
   * 
   * @return Total Read Hit Time 0-1K Size
   */
  public final double getdRHitTmSmTs() {
    return dRHitTmSmTs;
  }
  
  /**
   * Total Read Hit Time 1K-4K Size
   * 
   * @return Total Read Hit Time 1K-4K Size
   */
  public final double getdRHitTmMedTs() {
    return dRHitTmMedTs;
  }
  
  /**
   * Total Read Hit Time 4K-64K Size
   * 
   * @return Total Read Hit Time 4K-64K Size
   */
  public final double getdRHitTmLgTs() {
    return dRHitTmLgTs;
  }
  
  /**
   * Total Read Hit Time 64K-1M Size
   * 
   * @return Total Read Hit Time 64K-1M Size
   */
  public final double getdRHitTmHgTs() {
    return dRHitTmHgTs;
  }
  
  /**
   * Total Read Miss Time 0-1K Size
   * 
   * @return Total Read Miss Time 0-1K Size
   */
  public final double getdRMissTmSmTs() {
    return dRMissTmSmTs;
  }
  
  /**
   * Total Read Miss Time 1K-4K Size
   * 
   * @return Total Read Miss Time 1K-4K Size
   */
  public final double getdRMissTmMedTs() {
    return dRMissTmMedTs;
  }
  
  /**
   * Total Read Miss Time 4K-64K Size
   * 
   * @return Total Read Miss Time 4K-64K Size
   */
  public final double getdRMissTmLgTs() {
    return dRMissTmLgTs;
  }
  
  /**
   * Total Read Miss Time 64K-1M Size
   * 
   * @return Total Read Miss Time 64K-1M Size
   */
  public final double getdRMissTmHgTs() {
    return dRMissTmHgTs;
  }
  
  /**
   * Total Write Hit Time 0-1K Size
   * 
   * @return Total Write Hit Time 0-1K Size
   */
  public final double getdWHitTmSmTs() {
    return dWHitTmSmTs;
  }
  
  /**
   * Total Write Hit Time 1K-4K Size
   * 
   * @return Total Write Hit Time 1K-4K Size
   */
  public final double getdWHitTmMedTs() {
    return dWHitTmMedTs;
  }
  
  /**
   * Total Write Hit Time 4K-64K Size
   * 
   * @return Total Write Hit Time 4K-64K Size
   */
  public final double getdWHitTmLgTs() {
    return dWHitTmLgTs;
  }
  
  /**
   * Total Write Hit Time 64K-1M Size
   * 
   * @return Total Write Hit Time 64K-1M Size
   */
  public final double getdWHitTmHgTs() {
    return dWHitTmHgTs;
  }
  
  /**
   * Total Write Miss Time 0-1K Size
   * 
   * @return Total Write Miss Time 0-1K Size
   */
  public final double getdWMissTmSmTs() {
    return dWMissTmSmTs;
  }
  
  /**
   * Total Write Miss Time 1K-4K Size
   * 
   * @return Total Write Miss Time 1K-4K Size
   */
  public final double getdWMissTmMedTs() {
    return dWMissTmMedTs;
  }
  
  /**
   * Total Write Miss Time 4K-64K Size
   * 
   * @return Total Write Miss Time 4K-64K Size
   */
  public final double getdWMissTmLgTs() {
    return dWMissTmLgTs;
  }
  
  /**
   * Total Write Miss Time 64K-1M Size
   * 
   * @return Total Write Miss Time 64K-1M Size
   */
  public final double getdWMissTmHgTs() {
    return dWMissTmHgTs;
  }
  
  /**
   * Total Read Mem Hit IO 0-1K Size
   * 
   * @return Total Read Mem Hit IO 0-1K Size
   */
  public final double getdRMemIOSmTs() {
	return dRMemIOSmTs;
  }
  
  /**
   * Total Read Mem Hit IO 1K-4K Size
   * 
   * @return Total Read Mem Hit IO 1K-4K Size
   */
  public final double getdRMemIOMedTs() {
    return dRMemIOMedTs;
  }
  
  /**
   * Total Read Mem Hit IO 4K-64K Size
   * 
   * @return Total Read Mem Hit IO 4K-64K Size
   */
  public final double getdRMemIOLgTs() {
    return dRMemIOLgTs;
  }
  
  /**
   * Total Read Mem Hit IO 64K-1M Size
   * 
   * @return Total Read Mem Hit IO 64K-1M Size
   */
  public final double getdRMemIOHgTs() {
    return dRMemIOHgTs;
  }
  
  /**
   * Total Read Mem Hit KB 0-1K Size
   * 
   * @return Total Read Mem Hit KB 0-1K Size
   */
  public final double getdRMemKbSmTs() {
    return dRMemKbSmTs;
  }
  
  /**
   * Total Read Mem Hit KB 1K-4K Size
   * 
   * @return Total Read Mem Hit KB 1K-4K Size
   */
  public final double getdRMemKbMedTs() {
    return dRMemKbMedTs;
  }
  
  /**
   * Total Read Mem Hit KB 4K-64K Size
   * 
   * @return Total Read Mem Hit KB 4K-64K Size
   */
  public final double getdRMemKbLgTs() {
    return dRMemKbLgTs;
  }
  
  /**
   * Total Read Mem Hit KB 64K-1M Size
   * 
   * @return Total Read Mem Hit KB 64K-1M Size
   */
  public final double getdRMemKbHgTs() {
    return dRMemKbHgTs;
  }
  
  /**
   * Total Read Mem Hit Time 0-1K Size
   * 
   * @return Total Read Mem Hit Time 0-1K Size
   */
  public final double getdRMemTmSmTs() {
    return dRMemTmSmTs;
  }

  /**
   * Total Read Mem Hit Time 1K-4K Size
   * 
   * @return Total Read Mem Hit Time 1K-4K Size
   */
  
  public final double getdRMemTmMedTs() {
    return dRMemTmMedTs;
  }
  
  /**
   * Total Read Mem Hit Time 4K-64K Size
   * 
   * @return Total Read Mem Hit Time 4K-64K Size
   */
  
  public final double getdRMemTmLgTs() {
    return dRMemTmLgTs;
  }
  
  /**
   * Total Read Mem Hit Time 64K-1M Size
   * 
   * @return Total Read Mem Hit Time 64K-1M Size
   */
  
  public final double getdRMemTmHgTs() {
    return dRMemTmHgTs;
  }
  
  /**
   * Sets time delta zone (in relation to GMT).
   * 
   * @param sZONE Time delta zone
   */
  public synchronized void setZone(short sZONE) {
    sZone = sZONE;
  }

  /**
   * Sets the sampling time; the value is stored multiplied by 60.
   * 
   * @param sSMPTIME Sampling time
   */
  public synchronized void setSmpTime(short sSMPTIME) {
    // The value is stored in seconds. For example, an input of 15 is stored as 900, and getSmpTime
    // turns 900 back into 15.
    iSmpTime = sSMPTIME * 60;
  }

  /**
   * Sets write I/O amount. Allowed only when no size counters are present.
   * 
   * @param dIO Write I/O amount
   */
  public synchronized void setWriteIos(double dIO) {
    // This setter is allowed only while the detailed counters are absent. With size counters
    // present, the total must come from the summing overload instead, which is why the exception
    // is thrown.
    if (dRHitIOSmTs == -1)
      dWriteIos = dIO;
    else
      throw new IllegalArgumentException("The number of parameters is "
          + "less than required one.");
  }

  /**
   * Sets write I/O amount as the sum of the write hit/miss size counters.
   */
  public synchronized void setWriteIos(double dWHitIOSmTs, double dWHitIOMedTs,
      double dWHitIOLgTs, double dWHitIOHgTs, double dWMissIOSmTs,
      double dWMissIOMedTs, double dlWMissIOLgTs, double dWMissIOHgTs) {
    // Unlike the single-value setter, this overload has no guard. -1 values among the inputs are
    // added in as-is.
    dWriteIos = dWHitIOSmTs + dWHitIOMedTs + dWHitIOLgTs + dWHitIOHgTs +
      dWMissIOSmTs + dWMissIOMedTs + dlWMissIOLgTs + dWMissIOHgTs;
  }

  /**
   * Sets total I/O amount. Allowed only when no size counters are present.
   * 
   * @param dIO Entire I/O amount
   */
  public synchronized void setTotalIos(double dIO) {
    if (dRHitIOSmTs == -1)
      dTotalIos = dIO;
    else
      throw new IllegalArgumentException("The number of parameters is "
          + "less than required one.");
  }

  /**
   * Sets total I/O amount as the sum of all hit/miss size counters.
   */
  public synchronized void setTotalIos(double dRHitIOSmTs, double dRHitIOMedTs,
      double dRHitIOLgTs, double dRHitIOHgTs, double dRMissIOSmTs,
      double dRMissIOMedTs, double dRMissIOLgTs, double dRMissIOHgTs,
      double dWHitIOSmTs, double dWHitIOMedTs, double dWHitIOLgTs,
      double dWHitIOHgTs, double dWMissIOSmTs, double dWMissIOMedTs,
      double dWMissIOLgTs, double dWMissIOHgTs) {
    // The sum covers 16 buckets: read hit, read miss, write hit and write miss, each in four
    // sizes. Any -1 among the inputs enters the sum unchanged.
    dTotalIos = dRHitIOSmTs + dRHitIOMedTs + dRHitIOLgTs + dRHitIOHgTs +
      dRMissIOSmTs + dRMissIOMedTs + dRMissIOLgTs + dRMissIOHgTs +
      dWHitIOSmTs + dWHitIOMedTs + dWHitIOLgTs + dWHitIOHgTs +
      dWMissIOSmTs + dWMissIOMedTs + dWMissIOLgTs + dWMissIOHgTs;
  }

  /**
   * Sets write cache hits amount. Allowed only when no size counters are present.
   * 
   * @param dHits Write cache hits amount
   */
  public synchronized void setWriteHits(double dHits) {
    if (dRHitIOSmTs == -1)
      dWriteHits = dHits;
    else
      throw new IllegalArgumentException("The number of parameters is "
          + "less than required one.");
  }

  /**
   * Sets write cache hits amount as the sum of the write hit size counters.
   */
  public synchronized void setWriteHits(double dWHitIOSmTs, double dWHitIOMedTs,
      double dWHitIOLgTs, double dWHitIOHgTs) {
    dWriteHits = dWHitIOSmTs + dWHitIOMedTs +
      dWHitIOLgTs + dWHitIOHgTs;
  }

  /**
   * Sets memory read cache hits amount as the sum of the memory hit size counters.
   */
  public synchronized void setMemReadHits(double dRSIOSmTs,
      double dRSIOMedTs, double dRSIOLgTs, double dRSIOHgTs) {
    // Four memory read hit IO buckets are summed. For example, 5+10+0+0 = 15.
    dMemReadHits =  dRSIOSmTs + dRSIOMedTs
        + dRSIOLgTs + dRSIOHgTs;
  }

  /**
   * Sets total cache hits amount. Allowed only when no size counters are present.
   * 
   * @param dHits Total cache hits amount
   */
  public synchronized void setTotalHits(double dHits) {
    if (dRHitIOSmTs == -1)
      dTotalHits = dHits;
    else
      throw new IllegalArgumentException("The number of parameters is "
          + "less than required one.");
  }

  /**
   * Sets total cache hits amount as the sum of the read and write hit size counters.
   */
  public synchronized void setTotalHits(double dRHitIOSmTs, double dRHitIOMedTs,
      double dRHitIOLgTs, double dRHitIOHgTs, double dWHitIOSmTs,
      double dWHitIOMedTs, double dWHitIOLgTs, double dWHitIOHgTs) {
    dTotalHits = dRHitIOSmTs + dRHitIOMedTs +
      dRHitIOLgTs + dRHitIOHgTs + dWHitIOSmTs + dWHitIOMedTs +
      dWHitIOLgTs + dWHitIOHgTs;
  }

  /**
   * Sets write blocks amount. Allowed only when no size counters are present.
   * 
   * @param dBlks Write blocks amount
   */
  public synchronized void setWriteBlocks(double dBlks) {
    if (dRHitIOSmTs == -1)
      dWriteBlks = dBlks;
    else
      throw new IllegalArgumentException("The number of parameters is "
          + "less than required one.");
  }

  /**
   * Sets write blocks amount as the sum of the write hit/miss size counters.
   */
  public synchronized void setWriteBlocks(double dWHitKBSmTs, double dWHitKBMedTs,
      double dWHitKBLgTs, double dWHitKBHgTs, double dWMissKBSmTs,
      double dWMissKBMedTs, double dWMissKBLgTs, double dWMissKBHgTs) {
    
    dWriteBlks = dWHitKBSmTs + dWHitKBMedTs + dWHitKBLgTs + dWHitKBHgTs +
      dWMissKBSmTs + dWMissKBMedTs + dWMissKBLgTs + dWMissKBHgTs;
  }

  /**
   * Sets total blocks amount. Allowed only when no size counters are present.
   * 
   * @param dBlks Entire blocks amount
   */
  public synchronized void setTotalBlocks(double dBlks) {
    if (dRHitIOSmTs == -1)
      dTotalBlks = dBlks;
    else
      throw new IllegalArgumentException("The number of parameters is "
          + "less than required one.");
  }

  /**
   * Sets total blocks amount as the sum of all hit/miss size counters.
   */
  public synchronized void setTotalBlocks(double dRHitKBSmTs, double dRHitKBMedTs,
      double dRHitKBLgTs, double dRHitKBHgTs, double dRMissKBSmTs,
      double dRMissKBMedTs, double dRMissKBLgTs, double dRMissKBHgTs,
      double dWHitKBSmTs, double dWHitKBMedTs, double dWHitKBLgTs,
      double dWHitKBHgTs, double dWMissKBSmTs, double dWMissKBMedTs,
      double dWMissKBLgTs, double dWMissKBHgTs) {
    
    dTotalBlks = dRHitKBSmTs + dRHitKBMedTs + dRHitKBLgTs + dRHitKBHgTs +
      dRMissKBSmTs + dRMissKBMedTs + dRMissKBLgTs + dRMissKBHgTs +
      dWHitKBSmTs + dWHitKBMedTs + dWHitKBLgTs + dWHitKBHgTs +
      dWMissKBSmTs + dWMissKBMedTs + dWMissKBLgTs + dWMissKBHgTs;
  }

  /**
   * Sets write response time amount. Allowed only when no size counters are present.
   * 
   * @param dNewCount Write response time
   */
  public synchronized void setWriteTime(double dNewCount) {
    if (dRHitIOSmTs == -1)
      dWriteTime = dNewCount;
    else
      throw new IllegalArgumentException("The number of parameters is "
          + "less than required one.");
  }

  /**
   * Sets write response time amount as the sum of the write hit/miss size counters.
   */
  public synchronized void setWriteTime(double dWHitTmSmTs, double dWHitTmMedTs,
      double dWHitTmLgTs, double dWHitTmHgTs, double dWMissTmSmTs,
      double dWMissTmMedTs, double dWMissTmLgTs, double dWMissTmHgTs) {
    
    dWriteTime = dWHitTmSmTs + dWHitTmMedTs + dWHitTmLgTs + dWHitTmHgTs +
      dWMissTmSmTs + dWMissTmMedTs + dWMissTmLgTs + dWMissTmHgTs; 
  }

  /**
   * Sets total response time amount. Allowed only when no size counters are present.
   * 
   * @param dNewCount Entire response time
   */
  public synchronized void setTotalTime(double dNewCount) {
    if (dRHitIOSmTs == -1)
      dTotalTime = dNewCount;
    else
      throw new IllegalArgumentException("The number of parameters is "
          + "less than required one.");
  }

  /**
   * Sets total response time amount as the sum of all hit/miss size counters.
   */
  public synchronized void setTotalTime(double dRHitTmSmTs, double dRHitTmMedTs,
      double dRHitTmLgTs, double dRHitTmHgTs, double dRMissTmSmTs,
      double dRMissTmMedTs, double dRMissTmLgTs, double dRMissTmHgTs,
      double dWHitTmSmTs, double dWHitTmMedTs, double dWHitTmLgTs,
      double dWHitTmHgTs, double dWMissTmSmTs, double dWMissTmMedTs,
      double dWMissTmLgTs, double dWMissTmHgTs) {
    
    dTotalTime = dRHitTmSmTs + dRHitTmMedTs + dRHitTmLgTs + dRHitTmHgTs +
      dRMissTmSmTs + dRMissTmMedTs + dRMissTmLgTs + dRMissTmHgTs +
      dWHitTmSmTs + dWHitTmMedTs + dWHitTmLgTs + dWHitTmHgTs +
      dWMissTmSmTs + dWMissTmMedTs + dWMissTmLgTs + dWMissTmHgTs;
  }

  /**
   * Sets write I/O amount.
   *
   * @param newCount Write I/O amount
   */
  public synchronized void setdWriteIos(double newCount) {
    // The setd* setters write the field directly, without the size-counter check that
    // setWriteIos(double) makes.
    dWriteIos = newCount;
  }

  /**
   * Sets write cache hits amount.
   *
   * @param newCount Write cache hits amount
   */
  public synchronized void setdWriteHits(double newCount) {
    dWriteHits = newCount;
  }

  /**
   * Sets write blocks amount.
   *
   * @param newCount Write blocks amount
   */
  public synchronized void setdWriteBlks(double newCount) {
    dWriteBlks = newCount;
  }

  /**
   * Sets write response time amount.
   *
   * @param newCount Write response time
   */
  public synchronized void setdWriteTime(double newCount) {
    dWriteTime = newCount;
  }

  /**
   * Sets value of Total Read Hit IO 0-1K Size
   * 
   * @param newCount New value of Total Read Hit IO 0-1K Size
   */
  public synchronized void setdRHitIOSmTs(double newCount) {
    dRHitIOSmTs = newCount;
  }

  /**
   * Sets value of Total Read Hit IO 1K-4K Size
   * 
   * @param newCount New value of Total Read Hit IO 1K-4K Size
   */
  public synchronized void setdRHitIOMedTs(double newCount) {
    dRHitIOMedTs = newCount;
  }

  /**
   * Sets value of Total Read Hit IO 4K-64K Size
   * 
   * @param newCount New value of Total Read Hit IO 4K-64K Size
   */
  public synchronized void setdRHitIOLgTs(double newCount) {
    dRHitIOLgTs = newCount;
  }

  /**
   * Sets value of Total Read Hit IO 64K-1M Size
   * 
   * @param newCount New value of Total Read Hit IO 64K-1M Size
   */
  public synchronized void setdRHitIOHgTs(double newCount) {
    dRHitIOHgTs = newCount;
  }

  /**
   * Sets value of Total Read Miss IO 0-1K Size
   * 
   * @param newCount New value of Total Read Miss IO 0-1K Size
   */
  public synchronized void setdRMissIOSmTs(double newCount) {
    dRMissIOSmTs = newCount;
  }

  /**
   * Sets value of Total Read Miss IO 1K-4K Size
   * 
   * @param newCount New value of Total Read Miss IO 1K-4K Size
   */
  public synchronized void setdRMissIOMedTs(double newCount) {
    dRMissIOMedTs = newCount;
  }

  /**
   * Sets value of Total Read Miss IO 4K-64K Size
   * 
   * @param newCount New value of Total Read Miss IO 4K-64K Size
   */
  public synchronized void setdRMissIOLgTs(double newCount) {
    dRMissIOLgTs = newCount;
  }

  /**
   * Sets value of Total Read Miss IO 64K-1M Size
   * 
   * @param newCount New value of Total Read Miss IO 64K-1M Size
   */
  public synchronized void setdRMissIOHgTs(double newCount) {
    dRMissIOHgTs = newCount;
  }

  /**
   * Sets value of Total Write Hit IO 0-1K Size
   * 
   * @param newCount New value of Total Write Hit IO 0-1K Size
   */
  public synchronized void setdWHitIOSmTs(double newCount) {
    dWHitIOSmTs = newCount;
  }

  /**
   * Sets value of Total Write Hit IO 1K-4K Size
   * 
   * @param newCount New value of Total Write Hit IO 1K-4K Size
   */
  public synchronized void setdWHitIOMedTs(double newCount) {
    dWHitIOMedTs = newCount;
  }

  /**
   * Sets value of Total Write Hit IO 4K-64K Size
   * 
   * @param newCount New value of Total Write Hit IO 4K-64K Size
   */
  public synchronized void setdWHitIOLgTs(double newCount) {
    dWHitIOLgTs = newCount;
  }

  /**
   * Sets value of Total Write Hit IO 64K-1M Size
   * 
   * @param newCount New value of Total Write Hit IO 64K-1M Size
   */
  public synchronized void setdWHitIOHgTs(double newCount) {
    dWHitIOHgTs = newCount;
  }

  /**
   * Sets value of Total Write Miss IO 0-1K Size
   * 
   * @param newCount New value of Total Write Miss IO 0-1K Size
   */
  public synchronized void setdWMissIOSmTs(double newCount) {
    dWMissIOSmTs = newCount;
  }

  /**
   * Sets value of Total Write Miss IO 1K-4K Size
   * 
   * @param newCount New value of Total Write Miss IO 1K-4K Size
   */
  public synchronized void setdWMissIOMedTs(double newCount) {
    dWMissIOMedTs = newCount;
  }

  /**
   * Sets value of Total Write Miss IO 4K-64K Size
   * 
   * @param newCount New value of Total Write Miss IO 4K-64K Size
   */
  public synchronized void setdWMissIOLgTs(double newCount) {
    dWMissIOLgTs = newCount;
  }

  /**
   * Sets value of Total Write Miss IO 64K-1M Size
   * 
   * @param newCount New value of Total Write Miss IO 64K-1M Size
   */
  public synchronized void setdWMissIOHgTs(double newCount) {
    dWMissIOHgTs = newCount;
  }

  /**
   * Sets value of Total Read Hit KB 0-1K Size
   * 
   * @param newCount New value of Total Read Hit KB 0-1K Size
   */
  public synchronized void setdRHitKbSmTs(double newCount) {
    dRHitKbSmTs = newCount;
  }

  /**
   * Sets value of Total Read Hit KB 1K-4K Size
   * 
   * @param newCount New value of Total Read Hit KB 1K-4K Size
   */
  public synchronized void setdRHitKbMedTs(double newCount) {
    dRHitKbMedTs = newCount;
  }

  /**
   * Sets value of Total Read Hit KB 4K-64K Size
   * 
   * @param newCount New value of Total Read Hit KB 4K-64K Size
   */
  public synchronized void setdRHitKbLgTs(double newCount) {
    dRHitKbLgTs = newCount;
  }

  /**
   * Sets value of Total Read Hit KB 64K-1M Size
   * 
   * @param newCount New value of Total Read Hit KB 64K-1M Size
   */
  public synchronized void setdRHitKbHgTs(double newCount) {
    dRHitKbHgTs = newCount;
  }

  /**
   * Sets value of Total Read Miss KB 0-1K Size
   * 
   * @param newCount New value of Total Read Miss KB 0-1K Size
   */
  public synchronized void setdRMissKbSmTs(double newCount) {
    dRMissKbSmTs = newCount;
  }

  /**
   * Sets value of Total Read Miss KB 1K-4K Size
   * 
   * @param newCount New value of Total Read Miss KB 1K-4K Size
   */
  public synchronized void setdRMissKbMedTs(double newCount) {
    dRMissKbMedTs = newCount;
  }

  /**
   * Sets value of Total Read Miss KB 4K-64K Size
   * 
   * @param newCount New value of Total Read Miss KB 4K-64K Size
   */
  public synchronized void setdRMissKbLgTs(double newCount) {
    dRMissKbLgTs = newCount;
  }

  /**
   * Sets value of Total Read Miss KB 64K-1M Size
   * 
   * @param newCount New value of Total Read Miss KB 64K-1M Size
   */
  public synchronized void setdRMissKbHgTs(double newCount) {
    dRMissKbHgTs = newCount;
  }

  /**
   * Sets value of Total Write Hit KB 0-1K Size
   * 
   * @param newCount New value of Total Write Hit KB 0-1K Size
   */
  public synchronized void setdWHitKbSmTs(double newCount){
    dWHitKbSmTs = newCount;
  }

  /**
   * Sets value of Total Write Hit KB 1K-4K Size
   * 
   * @param newCount New value of Total Write Hit KB 1K-4K Size
   */
  public synchronized void setdWHitKbMedTs(double newCount) {
    dWHitKbMedTs = newCount;
  }

  /**
   * Sets value of Total Write Hit KB 4K-64K Size
   * 
   * @param newCount New value of Total Write Hit KB 4K-64K Size
   */
  public synchronized void setdWHitKbLgTs(double newCount) {
    dWHitKbLgTs = newCount;
  }

  /**
   * Sets value of Total Write Hit KB 64K-1M Size
   * 
   * @param newCount New value of Total Write Hit KB 64K-1M Size
   */
  public synchronized void setdWHitKbHgTs(double newCount) {
    dWHitKbHgTs = newCount;
  }

  /**
   * Sets value of Total Write Miss KB 0-1K Size
   * 
   * @param newCount New value of Total Write Miss KB 0-1K Size
   */
  public synchronized void setdWMissKbSmTs(double newCount) {
    dWMissKbSmTs = newCount;
  }

  /**
   * Sets value of Total Write Miss KB 1K-4K Size
   * 
   * @param newCount New value of Total Write Miss KB 1K-4K Size
   */
  public synchronized void setdWMissKbMedTs(double newCount) {
    dWMissKbMedTs = newCount;
  }

  /**
   * Sets value of Total Write Miss KB 4K-64K Size
   * 
   * @param newCount New value of Total Write Miss KB 4K-64K Size
   */
  public synchronized void setdWMissKbLgTs(double newCount) {
    dWMissKbLgTs = newCount;
  }

  /**
   * Sets value of Total Write Miss KB 64K-1M Size
   * 
   * @param newCount New value of Total Write Miss KB 64K-1M Size
   */
  public synchronized void setdWMissKbHgTs(double newCount) {
    dWMissKbHgTs = newCount;
  }

  /**
   * Sets value of Total Read Hit Time 0-1K Size
   * 
   * @param newCount New value of Total Read Hit Time 0-1K Size
   */
  public synchronized void setdRHitTmSmTs(double newCount){
    dRHitTmSmTs = newCount;
  }

  /**
   * Sets value of Total Read Hit Time 1K-4K Size
   * 
   * @param newCount New value of Total Read Hit Time 1K-4K Size
   */
  public synchronized void setdRHitTmMedTs(double newCount) {
    dRHitTmMedTs = newCount;
  }

  /**
   * Sets value of Total Read Hit Time 4K-64K Size
   * 
   * @param newCount New value of Total Read Hit Time 4K-64K Size
   */
  public synchronized void setdRHitTmLgTs(double newCount) {
    dRHitTmLgTs = newCount;
  }

  /**
   * Sets value of Total Read Hit Time 64K-1M Size
   * 
   * @param newCount New value of Total Read Hit Time 64K-1M Size
   */
  public synchronized void setdRHitTmHgTs(double newCount) {
    dRHitTmHgTs = newCount;
  }

  /**
   * Sets value of Total Read Miss Time 0-1K Size
   * 
   * @param newCount New value of Total Read Miss Time 0-1K Size
   */
  public synchronized void setdRMissTmSmTs(double newCount){
    dRMissTmSmTs = newCount;
  }

  /**
   * Sets value of Total Read Miss Time 1K-4K Size
   * 
   * @param newCount New value of Total Read Miss Time 1K-4K Size
   */
  public synchronized void setdRMissTmMedTs(double newCount) {
    dRMissTmMedTs = newCount;
  }

  /**
   * Sets value of Total Read Miss Time 4K-64K Size
   * 
   * @param newCount New value of Total Read Miss Time 4K-64K Size
   */
  public synchronized void setdRMissTmLgTs(double newCount) {
    dRMissTmLgTs = newCount;
  }

  /**
   * Sets value of Total Read Miss Time 64K-1M Size
   * 
   * @param newCount New value of Total Read Miss Time 64K-1M Size
   */
  public synchronized void setdRMissTmHgTs(double newCount) {
    dRMissTmHgTs = newCount;
  }

  /**
   * Sets value of Total Write Hit Time 0-1K Size
   * 
   * @param newCount New value of Total Write Hit Time 0-1K Size
   */
  public synchronized void setdWHitTmSmTs(double newCount){
    dWHitTmSmTs = newCount;
  }

  /**
   * Sets value of Total Write Hit Time 1K-4K Size
   * 
   * @param newCount New value of Total Write Hit Time 1K-4K Size
   */
  public synchronized void setdWHitTmMedTs(double newCount) {
    dWHitTmMedTs = newCount;
  }

  /**
   * Sets value of Total Write Hit Time 4K-64K Size
   * 
   * @param newCount New value of Total Write Hit Time 4K-64K Size
   */
  public synchronized void setdWHitTmLgTs(double newCount) {
    dWHitTmLgTs = newCount;
  }

  /**
   * Sets value of Total Write Hit Time 64K-1M Size
   * 
   * @param newCount New value of Total Write Hit Time 64K-1M Size
   */
  public synchronized void setdWHitTmHgTs(double newCount) {
    dWHitTmHgTs = newCount;
  }

  /**
   * Sets value of Total Write Miss Time 0-1K Size
   * 
   * @param newCount New value of Total Write Miss Time 0-1K Size
   */
  public synchronized void setdWMissTmSmTs(double newCount){
    dWMissTmSmTs = newCount;
  }

  /**
   * Sets value of Total Write Miss Time 1K-4K Size
   * 
   * @param newCount New value of Total Write Miss Time 1K-4K Size
   */
  public synchronized void setdWMissTmMedTs(double newCount) {
    dWMissTmMedTs = newCount;
  }

  /**
   * Sets value of Total Write Miss Time 4K-64K Size
   * 
   * @param newCount New value of Total Write Miss Time 4K-64K Size
   */
  public synchronized void setdWMissTmLgTs(double newCount) {
    dWMissTmLgTs = newCount;
  }

  /**
   * Sets value of Total Write Miss Time 64K-1M Size
   * 
   * @param newCount New value of Total Write Miss Time 64K-1M Size
   */
  public synchronized void setdWMissTmHgTs(double newCount) {
    dWMissTmHgTs = newCount;
  }

  /**
   * Sets value of Total Read Mem Hit IO 0-1K Size
   * 
   * @param newCount New value of Total Read Mem Hit IO 0-1K Size
   */
  public synchronized void setdRMemIOSmTs(double newCount) {
    dRMemIOSmTs = newCount;
  }

  /**
   * Sets value of Total Read Mem Hit IO 1K-4K Size
   * 
   * @param newCount New value of Total Read Mem Hit IO 1K-4K Size
   */
  public synchronized void setdRMemIOMedTs(double newCount) {
    dRMemIOMedTs = newCount;
  }

  /**
   * Sets value of Total Read Mem Hit IO 4K-64K Size
   * 
   * @param newCount New value of Total Read Mem Hit IO 4K-64K Size
   */
  public synchronized void setdRMemIOLgTs(double newCount) {
    dRMemIOLgTs = newCount;
  }

  /**
   * Sets value of Total Read Mem Hit IO 64K-1M Size
   * 
   * @param newCount New value of Total Read Mem Hit IO 64K-1M Size
   */
  public synchronized void setdRMemIOHgTs(double newCount) {
    dRMemIOHgTs = newCount;
  }

  /**
   * Sets value of Total Read Mem Hit KB 0-1K Size
   * 
   * @param newCount New value of Total Read Mem Hit KB 0-1K Size
   */
  public synchronized void setdRMemKbSmTs(double newCount) {
    dRMemKbSmTs = newCount;
  }

  /**
   * Sets value of Total Read Mem Hit KB 1K-4K Size
   * 
   * @param newCount New value of Total Read Mem Hit KB 1K-4K Size
   */
  public synchronized void setdRMemKbMedTs(double newCount) {
    dRMemKbMedTs = newCount;
  }

  /**
   * Sets value of Total Read Mem Hit KB 4K-64K Size
   * 
   * @param newCount New value of Total Read Mem Hit KB 4K-64K Size
   */
  public synchronized void setdRMemKbLgTs(double newCount) {
    dRMemKbLgTs = newCount;
  }

  /**
   * Sets value of Total Read Mem Hit KB 64K-1M Size
   * 
   * @param newCount New value of Total Read Mem Hit KB 64K-1M Size
   */
  public synchronized void setdRMemKbHgTs(double newCount) {
    dRMemKbHgTs = newCount;
  }

  /**
   * Sets value of Total Read Mem Hit Time 0-1K Size
   * 
   * @param newCount New value of Total Read Mem Hit Time 0-1K Size
   */
  public synchronized void setdRMemTmSmTs(double newCount) {
    dRMemTmSmTs = newCount;
  }

  /**
   * Sets value of Total Read Mem Hit Time 1K-4K Size
   * 
   * @param newCount New value of Total Read Mem Hit Time 1K-4K Size
   */
  public synchronized void setdRMemTmMedTs(double newCount) {
    dRMemTmMedTs = newCount;
  }

  /**
   * Sets value of Total Read Mem Hit Time 4K-64K Size
   * 
   * @param newCount New value of Total Read Mem Hit Time 4K-64K Size
   */
  public synchronized void setdRMemTmLgTs(double newCount) {
    dRMemTmLgTs = newCount;
  }

  /**
   * Sets value of Total Read Mem Hit Time 64K-1M Size
   * 
   * @param newCount New value of Total Read Mem Hit Time 64K-1M Size
   */
  public synchronized void setdRMemTmHgTs(double newCount) {
    dRMemTmHgTs = newCount;
  }

  /**
   * Returns read KBs amount (blocks divided by two).
   * 
   * @return Read KBs amount
   */
  public final double getReadKb() {
    // Blocks are halved to give KB. For example, total 3000 minus write 1000 = 2000 blocks, which
    // is 1000 KB.
    if (dWriteBlks >= 0)
      return (dTotalBlks - dWriteBlks) / 2;
    else
      return -1;
  }

  /**
   * Returns write KBs amount (blocks divided by two).
   * 
   * @return Write KBs amount
   */
  public final double getWriteKb() {
    // This result is not guarded. A -1 marker comes out as -0.5 rather than -1.
    return dWriteBlks / 2;
  }

  /**
   * Returns total KBs amount (blocks divided by two).
   * 
   * @return Entire KBs amount
   */
  public final double getTotalKb() {
    // This result is not guarded either. A -1 marker comes out as -0.5.
    return dTotalBlks / 2;
  }

  /**
   * Returns total SSD hits amount.
   * 
   * @return Entire SSD hits amount
   */
  public final double getTotalSsdHits() {
	// SSD hits are total hits minus write hits minus memory hits, clamped at 0. For example,
	// 100-30-50 = 20, while 100-30-80 gives 0 instead of -10.
	if (dMemReadHits < 0)
	  return -1;
	else
	  return ((dTotalHits - dWriteHits - dMemReadHits) > 0)?(dTotalHits - dWriteHits - dMemReadHits):0;
  }

  /**
   * Returns Total Read Hit SSD IO 0-1K Size
   * 
   * @return Total Read Hit SSD IO 0-1K Size
   */
  public final double getRSsdHitIOSmTs() {
	// -1 is returned when memory counters are absent. Otherwise the result is read hits minus
	// memory hits, floored at 0; for example, 40-25 = 15.
	if (dRMemIOSmTs < 0)
      return -1;
    else
      return ((dRHitIOSmTs - dRMemIOSmTs) > 0)?(dRHitIOSmTs - dRMemIOSmTs):0;
  }

  /**
   * Returns Total Read Hit SSD IO 1K-4K Size
   * 
   * @return Total Read Hit SSD IO 1K-4K Size
   */
  public final double getRSsdHitIOMedTs() {
    if (dRMemIOMedTs < 0)
      return -1;
    else
      return ((dRHitIOMedTs - dRMemIOMedTs) > 0)?(dRHitIOMedTs - dRMemIOMedTs):0;
  }

  /**
   * Returns Total Read Hit SSD IO 4K-64K Size
   * 
   * @return Total Read Hit SSD IO 4K-64K Size
   */
  public final double getRSsdHitIOLgTs() {
    if (dRMemIOLgTs < 0)
      return -1;
    else
      return ((dRHitIOLgTs - dRMemIOLgTs) > 0)?(dRHitIOLgTs - dRMemIOLgTs):0;
  }

  /**
   * Returns Total Read Hit SSD IO 64K-1M Size
   * 
   * @return Total Read Hit SSD IO 64K-1M Size
   */
  public final double getRSsdHitIOHgTs() {
    if (dRMemIOHgTs < 0)
      return -1;
    else
      return ((dRHitIOHgTs - dRMemIOHgTs) > 0)?(dRHitIOHgTs - dRMemIOHgTs):0;
  }

  /**
   * Returns Total Read Hit SSD KB 0-1K Size
   * 
   * @return Total Read Hit SSD KB 0-1K Size
   */
  public final double getRSsdHitKbSmTs() {
    if (dRMemKbSmTs < 0)
      return -1;
    else
      return ((dRHitKbSmTs - dRMemKbSmTs) > 0)?(dRHitKbSmTs - dRMemKbSmTs):0;
  }

  /**
   * Returns Total Read Hit SSD KB 1K-4K Size
   * 
   * @return Total Read Hit SSD KB 1K-4K Size
   */
  public final double getRSsdHitKbMedTs() {
    if (dRMemKbMedTs < 0)
      return -1;
    else
      return ((dRHitKbMedTs - dRMemKbMedTs) > 0)?(dRHitKbMedTs - dRMemKbMedTs):0;
  }

  /**
   * Returns Total Read Hit SSD KB 4K-64K Size
   * 
   * @return Total Read Hit SSD KB 4K-64K Size
   */
  public final double getRSsdHitKbLgTs() {
    if (dRMemKbLgTs < 0)
      return -1;
    else
      return ((dRHitKbLgTs - dRMemKbLgTs) > 0)?(dRHitKbLgTs - dRMemKbLgTs):0;
  }

  /**
   * Returns Total Read Hit SSD KB 64K-1M Size
   * 
   * @return Total Read Hit SSD KB 64K-1M Size
   */
  public final double getRSsdHitKbHgTs() {
    if (dRMemKbHgTs < 0)
      return -1;
    else
      return ((dRHitKbHgTs - dRMemKbHgTs) > 0)?(dRHitKbHgTs - dRMemKbHgTs):0;
  }

  /**
   * Returns Total Read Hit SSD Time 0-1K Size
   * 
   * @return Total Read Hit SSD Time 0-1K Size
   */
  public final double getRSsdHitTmSmTs() {
    if (dRMemTmSmTs < 0)
      return -1;
    else
      return ((dRHitTmSmTs - dRMemTmSmTs) > 0)?(dRHitTmSmTs - dRMemTmSmTs):0;
  }

  /**
   * Returns Total Read Hit SSD Time 1K-4K Size
   * 
   * @return Total Read Hit SSD Time 1K-4K Size
   */
  public final double getRSsdHitTmMedTs() {
    if (dRMemTmMedTs < 0)
      return -1;
    else
      return ((dRHitTmMedTs - dRMemTmMedTs) > 0)?(dRHitTmMedTs - dRMemTmMedTs):0;
  }

  /**
   * Returns Total Read Hit SSD Time 4K-64K Size
   * 
   * @return Total Read Hit SSD Time 4K-64K Size
   */
  public final double getRSsdHitTmLgTs() {
    if (dRMemTmLgTs < 0)
      return -1;
    else
      return ((dRHitTmLgTs - dRMemTmLgTs) > 0)?(dRHitTmLgTs - dRMemTmLgTs):0;
  }

  /**
   * Returns Total Read Hit SSD Time 64K-1M Size
   * 
   * @return Total Read Hit SSD Time 64K-1M Size
   */
  public final double getRSsdHitTmHgTs() {
    if (dRMemTmHgTs < 0)
      return -1;
    else
      return ((dRHitTmHgTs - dRMemTmHgTs) > 0)?(dRHitTmHgTs - dRMemTmHgTs):0;
  }

  /**
   * Return percentage of total I/O caused by the given I/O.
   * 
   * @param IOCounter I/O value to calculate percentage for
   * @return Percentage of total I/O for the given I/O or -1 if it is unknown
   */
  public double getIOPercent(double IOCounter) {
    // A negative argument or total means unknown and yields -1. A zero total yields 0, which
    // avoids dividing by zero. For example, 25 of 200 gives 12.5.
    if ((IOCounter < 0) || (dTotalIos < 0))
      return -1;
    else
      if (dTotalIos == 0)
        return 0;
      else
        return (IOCounter / dTotalIos * 100);

  }
  
  /**
   * Return percentage of total Blocks caused by the given Blocks.
   * 
   * @param blkCounter Blocks value to calculate percentage for
   * @return Percentage of total Blocks for the given Blocks or -1 if it is unknown
   */
  public double getBlkPercent(double blkCounter) {
    // The same rule as getIOPercent applies, using the block total.
    if ((blkCounter < 0) || (dTotalBlks < 0))
      return -1;
    else
      if (dTotalBlks == 0)
        return 0;
      else
        return (blkCounter / dTotalBlks * 100);

  }
  
  /**
   * Return percentage of total service time caused by the given time.
   * 
   * @param timeCounter Response time value to calculate percentage for
   * @return Percentage of total response time for the given response time
   *    or -1 if it is unknown
   */
  public double getServTimePercent(double timeCounter) {
    // The same rule as getIOPercent applies, using the response time total.
    if ((timeCounter < 0) || (dTotalTime < 0))
      return -1;
    else
      if (dTotalTime == 0)
        return 0;
      else
        return (timeCounter / dTotalTime * 100);

  }
  
  /**
   * Returns true if collector provides read/write statistics and summary data
   * should include read-write subcounters.
   * 
   * @return <code>true</code> if and only if read/write summarization
   *    is possible.
   */
  public boolean hasReadWrite() {
    // A write I/O value of 0 or more means read/write splitting is possible. Only -1 marks it as
    // absent.
    return dWriteIos >= 0;
  }
  
  /** 
   * Returns true if the detailed size counters are present.
   * @param did Device id of this XIV Component 
   * 
   * @return <code>true</code> if and only if the size counters are available. 
   */
  public boolean isEnhancedVersion(DeviceId did){
	// Only the first read-hit bucket is tested. The device id argument is not consulted.
	return dRHitIOSmTs>=0;
  }
  
  /**
   * Returns true if memory read hit statistics are present.
   * @return <code>true</code> means memory read hit counters are available
   */
  public boolean hasSsdStats() {
	// Only the first memory IO bucket decides whether memory stats are present.
	return dRMemIOSmTs>=0;
  }
  
  /**
   * Returns <code>true</code> if the summary object does not
   * contain any data.
   * @return <code>true</code> if the summary object does not
   * contain any data.
   */
  @Override
  public boolean isEmpty() {
    // The test is <= 0, so both real zeros and the -1 markers count as empty. Data must also be
    // empty in the parent class for the result to be true.
    return ((dTotalIos <= 0) && (dWriteIos <= 0) &&
            (dTotalHits <= 0) && (dWriteHits <= 0) && (dMemReadHits <= 0) &&
            (dTotalBlks <= 0) && (dWriteBlks <= 0) &&
            (dTotalTime <= 0) && (dWriteTime <= 0) && 
            (dRHitIOSmTs <=0) && (dRHitIOMedTs <=0) && 
            (dRHitIOLgTs <=0) && (dRHitIOHgTs <=0) &&
            (dRMissIOSmTs <=0) && (dRMissIOMedTs <=0) && 
            (dRMissIOLgTs <=0) && (dRMissIOHgTs <=0) &&
            (dWHitIOSmTs <=0) && (dWHitIOMedTs <=0) &&     
            (dWHitIOLgTs <=0) && (dWHitIOHgTs <=0) &&     
            (dWMissIOSmTs <=0) && (dWMissIOMedTs <=0) &&     
            (dWMissIOLgTs <=0) && (dWMissIOHgTs <=0) &&
            (dRHitKbSmTs <=0) && (dRHitKbMedTs <=0) &&     
            (dRHitKbLgTs <=0) && (dRHitKbHgTs <=0) &&     
            (dRMissKbSmTs <=0) && (dRMissKbMedTs <=0) &&     
            (dRMissKbLgTs <=0) && (dRMissKbHgTs <=0) &&
            (dWHitKbSmTs <=0) && (dWHitKbMedTs <=0) &&     
            (dWHitKbLgTs <=0) && (dWHitKbHgTs <=0) &&     
            (dWMissKbSmTs <=0) && (dWMissKbMedTs <=0) &&     
            (dWMissKbLgTs <=0) && (dWMissKbHgTs <=0) &&
            (dRHitTmSmTs <=0) && (dRHitTmMedTs <=0) &&     
            (dRHitTmLgTs <=0) && (dRHitTmHgTs <=0) &&     
            (dRMissTmSmTs <=0) && (dRMissTmMedTs <=0) &&     
            (dRMissTmLgTs <=0) && (dRMissTmHgTs <=0) &&
            (dWHitTmSmTs <=0) && (dWHitTmMedTs <=0) &&     
            (dWHitTmLgTs <=0) && (dWHitTmHgTs <=0) &&     
            (dWMissTmSmTs <=0) && (dWMissTmMedTs <=0) &&     
            (dWMissTmLgTs <=0) && (dWMissTmHgTs <=0) &&
            (dRMemIOSmTs <=0) && (dRMemIOMedTs <=0) &&     
            (dRMemIOLgTs <=0) && (dRMemIOHgTs <=0) &&
            (dRMemKbSmTs <=0) && (dRMemKbMedTs <=0) &&     
            (dRMemKbLgTs <=0) && (dRMemKbHgTs <=0) &&
            (dRMemTmSmTs <=0) && (dRMemTmMedTs <=0) &&     
            (dRMemTmLgTs <=0) && (dRMemTmHgTs <=0) &&
            super.isEmpty());
  }
  
  /**
   * Summarizes performance data of 2 objects.
   * 
   * @param pd Reference to an object of the same class
   * @return <code>true</code> if and only if summarization was successful.
   */
  @Override
  public synchronized boolean summarizeStats(PdPerfStatsData pd) {
    // Summarize common data
    super.summarizeStats((PdXivCoreStats) pd);
    
    // Summerize interval length
    iSmpTime += pd.getIntervalLen();
    
    // Summarize number of samples included into this sum 
    setNumOfSamples(++sSmpNum);
    // Take over the snapshot id of the added object if it differs
    ComponentId cidS = getCompId();
    // If the added sample has a different snapshot id, this sum takes it over. The device id is
    // rebuilt with the added object's snapshot id and stored back into the component id.
    DeviceId didS = cidS.getDeviceId();
    int sidS = didS.getSnapshotId();
    DeviceId didT = pd.getCompId().getDeviceId();
    int sidT = didT.getSnapshotId();
    if(sidS!=sidT){
        DeviceId newDid = new DeviceId(didS, sidT);
        cidS.setDeviceId(newDid);
    }
    // Summarize the data itself
    return summarizeXivSum((PdXivCoreStats) pd);
  }

  /**
   * Summarizes performance data of 2 objects.
   * 
   * @param pecs Reference to the object whose counters are added
   * @return <code>true</code> if and only if the added object contains data.
   */
  private synchronized boolean summarizeXivSum(PdXivCoreStats pecs) {
    // Summarize I/O
    dTotalIos = sumField(dTotalIos, pecs.getTotalIos());
    // Summarize write I/O 
	dWriteIos = sumField(dWriteIos, pecs.getWriteIos());
	// Summarize cache hits
	dTotalHits = sumField(dTotalHits, pecs.getTotalHits());
	// sumField combines each pair of values. It is applied uniformly, so the -1 marker handling is
	// the same for every counter.
	dWriteHits = sumField(dWriteHits, pecs.getWriteHits());
	dMemReadHits = sumField(dMemReadHits, pecs.getMemReadHits());
	// Summarize blocks
	dTotalBlks = sumField(dTotalBlks, pecs.getTotalBlocks());
	dWriteBlks = sumField(dWriteBlks, pecs.getWriteBlocks());
	// Summarize response time
	dTotalTime = sumField(dTotalTime, pecs.getTotalTime());
	dWriteTime = sumField(dWriteTime, pecs.getWriteTime());

	// Summarize Rhit/Rmiss IO size counters 
	dRHitIOSmTs = sumField(dRHitIOSmTs, pecs.getlRHitIOSmTs());
	// The l-prefixed getters of the added object feed the d-prefixed fields here.
	dRHitIOMedTs = sumField(dRHitIOMedTs, pecs.getlRHitIOMedTs());
	dRHitIOLgTs = sumField(dRHitIOLgTs, pecs.getlRHitIOLgTs());
	dRHitIOHgTs = sumField(dRHitIOHgTs, pecs.getlRHitIOHgTs());
	dRMissIOSmTs = sumField(dRMissIOSmTs, pecs.getlRMissIOSmTs());
	dRMissIOMedTs = sumField(dRMissIOMedTs, pecs.getlRMissIOMedTs());
	dRMissIOLgTs = sumField(dRMissIOLgTs, pecs.getlRMissIOLgTs());
	dRMissIOHgTs = sumField(dRMissIOHgTs, pecs.getlRMissIOHgTs());
	
	// Summarize Whit/Wmiss IO size counters 
	dWHitIOSmTs = sumField(dWHitIOSmTs, pecs.getlWHitIOSmTs());
	dWHitIOMedTs = sumField(dWHitIOMedTs, pecs.getlWHitIOMedTs());
	dWHitIOLgTs = sumField(dWHitIOLgTs, pecs.getlWHitIOLgTs());
	dWHitIOHgTs = sumField(dWHitIOHgTs, pecs.getlWHitIOHgTs());
	dWMissIOSmTs = sumField(dWMissIOSmTs, pecs.getlWMissIOSmTs());
	dWMissIOMedTs = sumField(dWMissIOMedTs, pecs.getlWMissIOMedTs());
	dWMissIOLgTs = sumField(dWMissIOLgTs, pecs.getlWMissIOLgTs());
	dWMissIOHgTs = sumField(dWMissIOHgTs, pecs.getlWMissIOHgTs());
	
	// Summarize Rhit/Rmiss Blocks size counters 
	dRHitKbSmTs = sumField(dRHitKbSmTs, pecs.getlRHitKbSmTs());
	dRHitKbMedTs = sumField(dRHitKbMedTs, pecs.getlRHitKbMedTs());
	dRHitKbLgTs = sumField(dRHitKbLgTs, pecs.getlRHitKbLgTs());
	dRHitKbHgTs = sumField(dRHitKbHgTs, pecs.getlRHitKbHgTs());
	dRMissKbSmTs = sumField(dRMissKbSmTs, pecs.getlRMissKbSmTs());
	dRMissKbMedTs = sumField(dRMissKbMedTs, pecs.getlRMissKbMedTs());
	dRMissKbLgTs = sumField(dRMissKbLgTs, pecs.getlRMissKbLgTs());
	dRMissKbHgTs = sumField(dRMissKbHgTs, pecs.getlRMissKbHgTs());
	
	// Summarize Whit/Wmiss Blocks size counters 
	dWHitKbSmTs = sumField(dWHitKbSmTs, pecs.getlWHitKbSmTs());
	dWHitKbMedTs = sumField(dWHitKbMedTs, pecs.getlWHitKbMedTs());
	dWHitKbLgTs = sumField(dWHitKbLgTs, pecs.getlWHitKbLgTs());
	dWHitKbHgTs = sumField(dWHitKbHgTs, pecs.getlWHitKbHgTs());
	dWMissKbSmTs = sumField(dWMissKbSmTs, pecs.getlWMissKbSmTs());
	dWMissKbMedTs = sumField(dWMissKbMedTs, pecs.getlWMissKbMedTs());
	dWMissKbLgTs = sumField(dWMissKbLgTs, pecs.getlWMissKbLgTs());
	dWMissKbHgTs = sumField(dWMissKbHgTs, pecs.getlWMissKbHgTs());

	// Summarize Rhit/Rmiss Time size counters 
	dRHitTmSmTs = sumField(dRHitTmSmTs, pecs.getlRHitTmSmTs());
	dRHitTmMedTs = sumField(dRHitTmMedTs, pecs.getlRHitTmMedTs());
	dRHitTmLgTs = sumField(dRHitTmLgTs, pecs.getlRHitTmLgTs());
	dRHitTmHgTs = sumField(dRHitTmHgTs, pecs.getlRHitTmHgTs());
	dRMissTmSmTs = sumField(dRMissTmSmTs, pecs.getlRMissTmSmTs());
	dRMissTmMedTs = sumField(dRMissTmMedTs, pecs.getlRMissTmMedTs());
	dRMissTmLgTs = sumField(dRMissTmLgTs, pecs.getlRMissTmLgTs());
	dRMissTmHgTs = sumField(dRMissTmHgTs, pecs.getlRMissTmHgTs());
	
	// Summarize Whit/Wmiss Time size counters 
	dWHitTmSmTs = sumField(dWHitTmSmTs, pecs.getlWHitTmSmTs());
	dWHitTmMedTs = sumField(dWHitTmMedTs, pecs.getlWHitTmMedTs());
	dWHitTmLgTs = sumField(dWHitTmLgTs, pecs.getlWHitTmLgTs());
	dWHitTmHgTs = sumField(dWHitTmHgTs, pecs.getlWHitTmHgTs());
	dWMissTmSmTs = sumField(dWMissTmSmTs, pecs.getlWMissTmSmTs());
	dWMissTmMedTs = sumField(dWMissTmMedTs, pecs.getlWMissTmMedTs());
	dWMissTmLgTs = sumField(dWMissTmLgTs, pecs.getlWMissTmLgTs());
	dWMissTmHgTs = sumField(dWMissTmHgTs, pecs.getlWMissTmHgTs());
    
    // Summerize rMem counters
    dRMemIOSmTs = sumField(dRMemIOSmTs, pecs.getlRMemIOSmTs());
    // The memory counters are summed in the same way as the other size counters.
    dRMemIOMedTs = sumField(dRMemIOMedTs, pecs.getlRMemIOMedTs());
    dRMemIOLgTs = sumField(dRMemIOLgTs, pecs.getlRMemIOLgTs());
    dRMemIOHgTs = sumField(dRMemIOHgTs, pecs.getlRMemIOHgTs());    
    
    dRMemKbSmTs = sumField(dRMemKbSmTs, pecs.getlRMemKbSmTs());
    dRMemKbMedTs = sumField(dRMemKbMedTs, pecs.getlRMemKbMedTs());
    dRMemKbLgTs = sumField(dRMemKbLgTs, pecs.getlRMemKbLgTs());
    dRMemKbHgTs = sumField(dRMemKbHgTs, pecs.getlRMemKbHgTs());
    
    dRMemTmSmTs = sumField(dRMemTmSmTs, pecs.getlRMemTmSmTs());
    dRMemTmMedTs = sumField(dRMemTmMedTs, pecs.getlRMemTmMedTs());
    dRMemTmLgTs = sumField(dRMemTmLgTs, pecs.getlRMemTmLgTs());
    dRMemTmHgTs = sumField(dRMemTmHgTs, pecs.getlRMemTmHgTs());   
    
    // Report whether the added object contained any data
    return (!pecs.isEmpty());
  }
  
  /**
   * Compares 2 collected statistics objects. Return <c>true</c> if and only if
   * the collected statistics data is the same. Note: The objects IDs (primary
   * keys) can differ, only cllected data is used for comparison.
   * 
   * @param pdObj Collected stats object to compare with
   * @return <c>true</c> if and only if collected stats data is the same
   */
  @Override
  public boolean isIdentical(Object pdObj) {
    // Doubles are compared with ==, so -1 markers must match exactly. Identifiers checked by the
    // parent's isIdentical also take part.
    return (pdObj instanceof PdXivSumStats)
        && super.isIdentical(pdObj)
        && (sZone == ((PdXivSumStats) pdObj).sZone)
        && (iSmpTime == ((PdXivSumStats) pdObj).iSmpTime)
        && (sSmpNum == ((PdXivSumStats) pdObj).sSmpNum)
        && (dTotalIos == ((PdXivSumStats) pdObj).dTotalIos)
        && (dWriteIos == ((PdXivSumStats) pdObj).dWriteIos)
        && (dTotalHits == ((PdXivSumStats) pdObj).dTotalHits)
        && (dWriteHits == ((PdXivSumStats) pdObj).dWriteHits)
        && (dMemReadHits == ((PdXivSumStats) pdObj).dMemReadHits)
        && (dTotalBlks == ((PdXivSumStats) pdObj).dTotalBlks)
        && (dWriteBlks == ((PdXivSumStats) pdObj).dWriteBlks)
        && (dTotalTime == ((PdXivSumStats) pdObj).dTotalTime)
        && (dWriteTime == ((PdXivSumStats) pdObj).dWriteTime)
        && (dRHitIOSmTs == ((PdXivSumStats) pdObj).dRHitIOSmTs)
        && (dRHitIOMedTs == ((PdXivSumStats) pdObj).dRHitIOMedTs)
        && (dRHitIOLgTs == ((PdXivSumStats) pdObj).dRHitIOLgTs)
        && (dRHitIOHgTs == ((PdXivSumStats) pdObj).dRHitIOHgTs)
        && (dRMissIOSmTs == ((PdXivSumStats) pdObj).dRMissIOSmTs)
        && (dRMissIOMedTs == ((PdXivSumStats) pdObj).dRMissIOMedTs)
        && (dRMissIOLgTs == ((PdXivSumStats) pdObj).dRMissIOLgTs)
        && (dRMissIOHgTs == ((PdXivSumStats) pdObj).dRMissIOHgTs)
        && (dWHitIOSmTs == ((PdXivSumStats) pdObj).dWHitIOSmTs)
        && (dWHitIOMedTs == ((PdXivSumStats) pdObj).dWHitIOMedTs)
        && (dWHitIOLgTs == ((PdXivSumStats) pdObj).dWHitIOLgTs)
        && (dWHitIOHgTs == ((PdXivSumStats) pdObj).dWHitIOHgTs)
        && (dWMissIOSmTs == ((PdXivSumStats) pdObj).dWMissIOSmTs)
        && (dWMissIOMedTs == ((PdXivSumStats) pdObj).dWMissIOMedTs)
        && (dWMissIOLgTs == ((PdXivSumStats) pdObj).dWMissIOLgTs)
        && (dWMissIOHgTs == ((PdXivSumStats) pdObj).dWMissIOHgTs)
        && (dRHitKbSmTs == ((PdXivSumStats) pdObj).dRHitKbSmTs)
        && (dRHitKbMedTs == ((PdXivSumStats) pdObj).dRHitKbMedTs)
        && (dRHitKbLgTs == ((PdXivSumStats) pdObj).dRHitKbLgTs)
        && (dRHitKbHgTs == ((PdXivSumStats) pdObj).dRHitKbHgTs)
        && (dRMissKbSmTs == ((PdXivSumStats) pdObj).dRMissKbSmTs)
        && (dRMissKbMedTs == ((PdXivSumStats) pdObj).dRMissKbMedTs)        
        && (dRMissKbLgTs == ((PdXivSumStats) pdObj).dRMissKbLgTs)        
        && (dRMissKbHgTs == ((PdXivSumStats) pdObj).dRMissKbHgTs)        
        && (dWHitKbSmTs == ((PdXivSumStats) pdObj).dWHitKbSmTs)        
        && (dWHitKbMedTs == ((PdXivSumStats) pdObj).dWHitKbMedTs)        
        && (dWHitKbLgTs == ((PdXivSumStats) pdObj).dWHitKbLgTs)
        && (dWHitKbHgTs == ((PdXivSumStats) pdObj).dWHitKbHgTs)
        && (dWMissKbSmTs == ((PdXivSumStats) pdObj).dWMissKbSmTs)        
        && (dWMissKbMedTs == ((PdXivSumStats) pdObj).dWMissKbMedTs)        
        && (dWMissKbLgTs == ((PdXivSumStats) pdObj).dWMissKbLgTs)
        && (dWMissKbHgTs == ((PdXivSumStats) pdObj).dWMissKbHgTs)
        && (dRHitTmSmTs == ((PdXivSumStats) pdObj).dRHitTmSmTs)
        && (dRHitTmMedTs == ((PdXivSumStats) pdObj).dRHitTmMedTs)
        && (dRHitTmLgTs == ((PdXivSumStats) pdObj).dRHitTmLgTs)
        && (dRHitTmHgTs == ((PdXivSumStats) pdObj).dRHitTmHgTs)
        && (dRMissTmSmTs == ((PdXivSumStats) pdObj).dRMissTmSmTs)
        && (dRMissTmMedTs == ((PdXivSumStats) pdObj).dRMissTmMedTs)
        && (dRMissTmLgTs == ((PdXivSumStats) pdObj).dRMissTmLgTs)
        && (dRMissTmHgTs == ((PdXivSumStats) pdObj).dRMissTmHgTs)
        && (dWHitTmSmTs == ((PdXivSumStats) pdObj).dWHitTmSmTs)
        && (dWHitTmMedTs == ((PdXivSumStats) pdObj).dWHitTmMedTs)
        && (dWHitTmLgTs == ((PdXivSumStats) pdObj).dWHitTmLgTs)
        && (dWHitTmHgTs == ((PdXivSumStats) pdObj).dWHitTmHgTs)
        && (dWMissTmSmTs == ((PdXivSumStats) pdObj).dWMissTmSmTs)
        && (dWMissTmMedTs == ((PdXivSumStats) pdObj).dWMissTmMedTs)
        && (dWMissTmLgTs == ((PdXivSumStats) pdObj).dWMissTmLgTs)
        && (dWMissTmHgTs == ((PdXivSumStats) pdObj).dWMissTmHgTs)
        && (dRMemIOSmTs == ((PdXivSumStats) pdObj).dRMemIOSmTs)
        && (dRMemIOMedTs == ((PdXivSumStats) pdObj).dRMemIOMedTs)
        && (dRMemIOLgTs == ((PdXivSumStats) pdObj).dRMemIOLgTs)
        && (dRMemIOHgTs == ((PdXivSumStats) pdObj).dRMemIOHgTs)
        && (dRMemKbSmTs == ((PdXivSumStats) pdObj).dRMemKbSmTs)
        && (dRMemKbMedTs == ((PdXivSumStats) pdObj).dRMemKbMedTs)
        && (dRMemKbLgTs == ((PdXivSumStats) pdObj).dRMemKbLgTs)
        && (dRMemKbHgTs == ((PdXivSumStats) pdObj).dRMemKbHgTs)
        && (dRMemTmSmTs == ((PdXivSumStats) pdObj).dRMemTmSmTs)
        && (dRMemTmMedTs == ((PdXivSumStats) pdObj).dRMemTmMedTs)
        && (dRMemTmLgTs == ((PdXivSumStats) pdObj).dRMemTmLgTs)
        && (dRMemTmHgTs == ((PdXivSumStats) pdObj).dRMemTmHgTs);
  }
  
  /**
   * Returns a string representation of the object.
   * @return A string representation of the object
   */
  @Override
  public String toString() {
    // The labels are short field tags. SMPTIME is printed raw in seconds, not through getSmpTime.
    return super.toString()
             + " (ZONE=" + sZone
             + ", SMPTIME=" + iSmpTime
             + ", SMPNUM=" + getNumOfSamples()
             + ", RIO=" + dTotalIos
             + ", WIO=" + dWriteIos
             + ", RCH=" + dTotalHits
             + ", WCH=" + dWriteHits
             + ", SCH=" + dMemReadHits
             + ", RKB=" + dTotalBlks
             + ", WKB=" + dWriteBlks
             + ", RTM=" + dTotalTime
             + ", WTM=" + dWriteTime
             + ", RHitIOSmTs  =" + dRHitIOSmTs
             + ", RHitIOMedTs =" + dRHitIOMedTs
             + ", RHitIOLgTs  =" + dRHitIOLgTs
             + ", RHitIOHgTs  =" + dRHitIOHgTs
             + ", RMissIOSmTs =" + dRMissIOSmTs
             + ", RMissIOMedTs=" + dRMissIOMedTs
             + ", RMissIOLgTs =" + dRMissIOLgTs
             + ", RMissIOHgTs =" + dRMissIOHgTs
             + ", WHitIOSmTs  =" + dWHitIOSmTs
             + ", WHitIOMedTs =" + dWHitIOMedTs
             + ", WHitIOLgTs  =" + dWHitIOLgTs
             + ", WHitIOHgTs  =" + dWHitIOHgTs
             + ", WMissIOSmTs =" + dWMissIOSmTs
             + ", WMissIOMedTs=" + dWMissIOMedTs
             + ", WMissIOLgTs =" + dWMissIOLgTs
             + ", WMissIOHgTs =" + dWMissIOHgTs
             + ", RHitKbSmTs  =" + dRHitKbSmTs
             + ", RHitKbMedTs =" + dRHitKbMedTs
             + ", RHitKbLgTs  =" + dRHitKbLgTs
             + ", RHitKbHgTs  =" + dRHitKbHgTs
             + ", RMissKbSmTs =" + dRMissKbSmTs
             + ", RMissKbMedTs=" + dRMissKbMedTs
             + ", RMissKbLgTs =" + dRMissKbLgTs
             + ", RMissKbHgTs =" + dRMissKbHgTs
             + ", WHitKbSmTs  =" + dWHitKbSmTs
             + ", WHitKbMedTs =" + dWHitKbMedTs
             + ", WHitKbLgTs  =" + dWHitKbLgTs
             + ", WHitKbHgTs  =" + dWHitKbHgTs
             + ", WMissKbSmTs =" + dWMissKbSmTs
             + ", WMissKbMedTs=" + dWMissKbMedTs
             + ", WMissKbLgTs =" + dWMissKbLgTs
             + ", WMissKbHgTs =" + dWMissKbHgTs
             + ", RHitTmSmTs  =" + dRHitTmSmTs
             + ", RHitTmMedTs =" + dRHitTmMedTs
             + ", RHitTmLgTs  =" + dRHitTmLgTs
             + ", RHitTmHgTs  =" + dRHitTmHgTs
             + ", RMissTmSmTs =" + dRMissTmSmTs
             + ", RMissTmMedTs=" + dRMissTmMedTs
             + ", RMissTmLgTs =" + dRMissTmLgTs
             + ", RMissTmHgTs =" + dRMissTmHgTs
             + ", WHitTmSmTs  =" + dWHitTmSmTs
             + ", WHitTmMedTs =" + dWHitTmMedTs
             + ", WHitTmLgTs  =" + dWHitTmLgTs
             + ", WHitTmHgTs  =" + dWHitTmHgTs
             + ", WMissTmSmTs =" + dWMissTmSmTs
             + ", WMissTmMedTs=" + dWMissTmMedTs
             + ", WMissTmLgTs =" + dWMissTmLgTs
             + ", WMissTmHgTs =" + dWMissTmHgTs
             + ", RMemIOSmTs  =" + dRMemIOSmTs
             + ", RMemIOMedTs =" + dRMemIOMedTs
             + ", RMemIOLgTs  =" + dRMemIOLgTs
             + ", RMemIOHgTs  =" + dRMemIOHgTs
             + ", RMemKbSmTs  =" + dRMemKbSmTs
             + ", RMemKbMedTs =" + dRMemKbMedTs
             + ", RMemKbLgTs  =" + dRMemKbLgTs
             + ", RMemKbHgTs  =" + dRMemKbHgTs
             + ", RMemTmSmTs  =" + dRMemTmSmTs
             + ", RMemTmMedTs =" + dRMemTmMedTs
             + ", RMemTmLgTs  =" + dRMemTmLgTs
             + ", RMemTmHgTs  =" + dRMemTmHgTs
             + ")";
  }
      
}
