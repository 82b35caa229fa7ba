package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Aggregated system-level statistics adding a volume count and CPU utilization held as hundredths
 * of a percent, with -1 meaning unknown.
 */
public class PdAggXivSysStats extends PdXivCoreStats {
  private int iNumVols;
  private short sCpuUtil;
  /**
   * Keep fixed so serialized objects stay compatible across builds.
   */
  static final long serialVersionUID = 1767267876982082349L;

  /**
   * Constructor of a new PdAggXivSysStats object with no elements populated
   */
  public PdAggXivSysStats() {
    iNumVols = 0;
    // CPU utilization starts at the -1 "unknown" marker while the volume count starts at 0.
    sCpuUtil = -1;
  }

  /**
   * Constructor of a new PdAggXivSysStats object with supplied parameter values
   * @param ptsTime PerfTimestamp
   * @param iIntervalLen int
   * @param cidComp ComponentId
   * @param iVols int
   * @param lRHIOSmTs long
   * @param lRHIOMedTs long
   * @param lRHIOLgTs long
   * @param lRHIOHgTs long
   * @param lRMIOSmTs long
   * @param lRMIOMedTs long
   * @param lRMIOLgTs long
   * @param lRMIOHgTs long
   * @param lWHIOSmTs long
   * @param lWHIOMedTs long
   * @param lWHIOLgTs long
   * @param lWHIOHgTs long
   * @param lWMIOSmTs long
   * @param lWMIOMedTs long
   * @param lWMIOLgTs long
   * @param lWMIOHgTs long
   * @param lRHKbSmTs long
   * @param lRHKbMedTs long
   * @param lRHKbLgTs long
   * @param lRHKbHgTs long
   * @param lRMKbSmTs long
   * @param lRMKbMedTs long
   * @param lRMKbLgTs long
   * @param lRMKbHgTs long
   * @param lWHKbSmTs long
   * @param lWHKbMedTs long
   * @param lWHKbLgTs long
   * @param lWHKbHgTs long
   * @param lWMKbSmTs long
   * @param lWMKbMedTs long
   * @param lWMKbLgTs long
   * @param lWMKbHgTs long
   * @param lRHTmSmTs long
   * @param lRHTmMedTs long
   * @param lRHTmLgTs long
   * @param lRHTmHgTs long
   * @param lRMTmSmTs long
   * @param lRMTmMedTs long
   * @param lRMTmLgTs long
   * @param lRMTmHgTs long
   * @param lWHTmSmTs long
   * @param lWHTmMedTs long
   * @param lWHTmLgTs long
   * @param lWHTmHgTs long
   * @param lWMTmSmTs long
   * @param lWMTmMedTs long
   * @param lWMTmLgTs long
   * @param lWMTmHgTs long
   * @param lRSIOSmTs long
   * @param lRSIOMedTs long
   * @param lRSIOLgTs long
   * @param lRSIOHgTs long
   * @param lRSKbSmTs long
   * @param lRSKbMedTs long
   * @param lRSKbLgTs long
   * @param lRSKbHgTs long
   * @param lRSTmSmTs long
   * @param lRSTmMedTs long
   * @param lRSTmLgTs long
   * @param lRSTmHgTs long
   */
  public PdAggXivSysStats(PerfTimestamp ptsTime,
                          int iIntervalLen,
                          ComponentId cidComp,
                          int iVols,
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
                          long lRSTmHgTs) {
    // Counter order must match the superclass signature exactly; all are longs, so a misordering
    // is not caught at compile time.
    super
        (ptsTime, iIntervalLen, cidComp,
         lRHIOSmTs, lRHIOMedTs, lRHIOLgTs, lRHIOHgTs, lRMIOSmTs, lRMIOMedTs, lRMIOLgTs, lRMIOHgTs, lWHIOSmTs, lWHIOMedTs, lWHIOLgTs, lWHIOHgTs,
         lWMIOSmTs, lWMIOMedTs, lWMIOLgTs, lWMIOHgTs, lRHKbSmTs, lRHKbMedTs, lRHKbLgTs, lRHKbHgTs, lRMKbSmTs, lRMKbMedTs, lRMKbLgTs, lRMKbHgTs,
         lWHKbSmTs, lWHKbMedTs, lWHKbLgTs, lWHKbHgTs, lWMKbSmTs, lWMKbMedTs, lWMKbLgTs, lWMKbHgTs, lRHTmSmTs, lRHTmMedTs, lRHTmLgTs, lRHTmHgTs,
         lRMTmSmTs, lRMTmMedTs, lRMTmLgTs, lRMTmHgTs, lWHTmSmTs, lWHTmMedTs, lWHTmLgTs, lWHTmHgTs, lWMTmSmTs, lWMTmMedTs, lWMTmLgTs, lWMTmHgTs,
         lRSIOSmTs, lRSIOMedTs,lRSIOLgTs, lRSIOHgTs, lRSKbSmTs, lRSKbMedTs, lRSKbLgTs, lRSKbHgTs, lRSTmSmTs, lRSTmMedTs, lRSTmLgTs, lRSTmHgTs
         );

    iNumVols = iVols;
    // None of the constructors that take values accept a CPU figure; it stays unknown until
    // setCpuUtil is called.
    sCpuUtil = -1;
  }

  /**
   * Constructor of a new PdAggXivSysStats object with supplied parameter values
   * @param ptsTime PerfTimestamp
   * @param iIntervalLen int
   * @param cidComp ComponentId
   * @param iVols int
   * @param lIO long
   * @param lWIO long
   * @param lHITS long
   * @param lWHITS long
   * @param lBLKS long
   * @param lWBLKS long
   * @param lTIME long
   * @param lWTIME long
   */
  public PdAggXivSysStats(PerfTimestamp ptsTime,
                          int iIntervalLen,
                          ComponentId cidComp,
                          int iVols,
                          long lIO,
                          long lWIO,
                          long lHITS,
                          long lWHITS,
                          long lBLKS,
                          long lWBLKS,
                          long lTIME,
                          long lWTIME) {
    // This shorter form passes only the totals and the write-specific totals, not per-bucket
    // values.
    super
        (ptsTime, iIntervalLen, cidComp,lIO, lWIO, lHITS, lWHITS, lBLKS, lWBLKS, lTIME, lWTIME);

    iNumVols = iVols;
    sCpuUtil = -1;
  }

  /**
   * Constructor of a new PdAggXivSysStats object with supplied parameter values
   * @param ptsTime PerfTimestamp
   * @param iIntervalLen int
   * @param cidComp ComponentId
   * @param iVols int
   * @param lIO long
   * @param lBLKS long
   * @param lTIME long
   */
  public PdAggXivSysStats(PerfTimestamp ptsTime,
                          int iIntervalLen,
                          ComponentId cidComp,
                          int iVols,
                          long lIO,
                          long lBLKS,
                          long lTIME) {
    // This shortest form passes only I/O, block and time totals.
    super
        (ptsTime, iIntervalLen, cidComp,lIO, lBLKS, lTIME);

    iNumVols = iVols;
    sCpuUtil = -1;
  }

  /**
   * Copy constructor for a PdAggXivSysStats object
   * @param pd PdAggXivSysStats
   */
  public PdAggXivSysStats(PdAggXivSysStats pd) {
    super(pd);
    iNumVols = pd.iNumVols;
    sCpuUtil = pd.sCpuUtil;
  }

  /**
   * Returns the number of volumes
   * @return int indicating the number of volumes
   */
  public final int getNumVols() {
    return iNumVols;
  }

  /**
   * Returns the percentage of CPU utilization
   * @return double indicating the percentage of CPU utilization
   */
  public final double getCpuUtil() {
    // For example a stored 7350 returns 73.5; any negative value returns -1.0.
    return (sCpuUtil < 0) ? -1.0 : sCpuUtil / 100.0;
  }

  /**
   * Sets the number of volumes for this object
   * @param iVols int indicating the number of volumes
   */
  public synchronized void setNumVols(int iVols) {
    iNumVols = iVols;
  }

  /**
   * Sets the percent CPU utilization for this object
   * @param newUtil double indicating the percent CPU utilization
   */
  public synchronized void setCpuUtil(double newUtil) {
    // Negative input becomes -1; other values are scaled by 100 and truncated, so 12.345 is stored
    // as 1234. Inputs over 327.67 overflow the short.
    sCpuUtil = (short) ( (newUtil < 0) ? -1 : (short) (newUtil * 100));
  }

  // overrides
  public boolean isEmpty() {
    // A CPU value of exactly 0 counts as empty just like the -1 marker, so a 0% reading with empty
    // counters is reported as empty.
    return sCpuUtil <= 0 && super.isEmpty();
  }

  /**
   * Requires the volume count and the raw scaled CPU short to match, in addition to everything the
   * superclass compares.
   */
  public boolean isIdentical(Object pdObj) {
    return (pdObj instanceof PdAggXivSysStats)
        && super.isIdentical(pdObj)
        && iNumVols == ( (PdAggXivSysStats) pdObj).iNumVols
        && sCpuUtil == ( (PdAggXivSysStats) pdObj).sCpuUtil;
  }

  public String toString () {
    // CpuUtil is printed as the raw x100 short, not as a percentage.
    return super.toString()
        + ", NumVols=" + iNumVols + ", CpuUtil=" + sCpuUtil;
  }
}
