package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Aggregated volume statistics adding a module count and volume utilization held as hundredths of
 * a percent.
 */
public class PdAggXivVolStats extends PdXivCoreStats {
  // private attributes
  private short sVolUtil;
  /**
   * -1 marks an unknown count; during summarization it is accumulated through sumField.
   */
  private short sNumModules;
  /**
   * Keep fixed for serialization compatibility.
   */
  static final long serialVersionUID = -4552837149711977928L;

  /**
   * Constructor of a new PdAggXivVolStats object with no elements populated
   */
  public PdAggXivVolStats() {
    sVolUtil = -1;
    sNumModules = -1;
  }

  /**
   * Constructor of a new PdAggXivVolStats object with supplied parameter values
   * @param ptsTime PerfTimestamp
   * @param iIntervalLen int
   * @param cidComp ComponentId
   * @param sModuleCnt short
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
   * @param sUTIL short
   */
  public PdAggXivVolStats(PerfTimestamp ptsTime,
                          int iIntervalLen,
                          ComponentId cidComp,
                          short sModuleCnt,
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
                          long lRSTmHgTs,
                          short sUTIL) {
    super
        (ptsTime, iIntervalLen, cidComp,lRHIOSmTs, lRHIOMedTs, lRHIOLgTs, lRHIOHgTs, lRMIOSmTs, lRMIOMedTs, lRMIOLgTs, lRMIOHgTs, lWHIOSmTs, lWHIOMedTs,
         lWHIOLgTs, lWHIOHgTs, lWMIOSmTs, lWMIOMedTs, lWMIOLgTs, lWMIOHgTs, lRHKbSmTs, lRHKbMedTs, lRHKbLgTs, lRHKbHgTs, lRMKbSmTs, lRMKbMedTs, lRMKbLgTs,
         lRMKbHgTs, lWHKbSmTs, lWHKbMedTs, lWHKbLgTs, lWHKbHgTs, lWMKbSmTs, lWMKbMedTs, lWMKbLgTs, lWMKbHgTs, lRHTmSmTs, lRHTmMedTs, lRHTmLgTs,
         lRHTmHgTs, lRMTmSmTs, lRMTmMedTs, lRMTmLgTs, lRMTmHgTs, lWHTmSmTs, lWHTmMedTs, lWHTmLgTs, lWHTmHgTs, lWMTmSmTs, lWMTmMedTs,
         lWMTmLgTs, lWMTmHgTs, lRSIOSmTs, lRSIOMedTs, lRSIOLgTs, lRSIOHgTs, lRSKbSmTs, lRSKbMedTs, lRSKbLgTs, lRSKbHgTs, lRSTmSmTs,
         lRSTmMedTs,lRSTmLgTs, lRSTmHgTs
         );

    // Goes through the synchronized setter; the utilization short is assigned directly, already
    // scaled by 100.
    setNumModules(sModuleCnt);
    sVolUtil = sUTIL;
  }

  /**
   * Constructor of a new PdAggXivVolStats object with supplied parameter values
   * @param ptsTime PerfTimestamp
   * @param iIntervalLen int
   * @param cidComp ComponentId
   * @param sModuleCnt short
   * @param lIO long
   * @param lWIO long
   * @param lHITS long
   * @param lWHITS long
   * @param lBLKS long
   * @param lWBLKS long
   * @param lTIME long
   * @param lWTIME long
   * @param sUTIL short
   */
  public PdAggXivVolStats(PerfTimestamp ptsTime,
                          int iIntervalLen,
                          ComponentId cidComp,
                          short sModuleCnt,
                          long lIO,
                          long lWIO,
                          long lHITS,
                          long lWHITS,
                          long lBLKS,
                          long lWBLKS,
                          long lTIME,
                          long lWTIME,
                          short sUTIL) {
    super
        (ptsTime, iIntervalLen, cidComp,lIO, lWIO, lHITS, lWHITS, lBLKS, lWBLKS, lTIME, lWTIME);

    setNumModules(sModuleCnt);
    sVolUtil = sUTIL;
  }

  /**
   * Constructor of a new PdAggXivVolStats object with supplied parameter values
   * @param ptsTime PerfTimestamp
   * @param iIntervalLen int
   * @param cidComp ComponentId
   * @param sModuleCnt short
   * @param lIO long
   * @param lBLKS long
   * @param lTIME long
   * @param sUTIL short
   */
  public PdAggXivVolStats(PerfTimestamp ptsTime,
                          int iIntervalLen,
                          ComponentId cidComp,
                          short sModuleCnt,
                          long lIO,
                          long lBLKS,
                          long lTIME,
                          short sUTIL) {
    super
        (ptsTime, iIntervalLen, cidComp,lIO, lBLKS, lTIME);

    setNumModules(sModuleCnt);
    sVolUtil = sUTIL;
  }

  /**
   * Copy constructor for a PdAggXivVolStats object
   * @param pd PdAggXivVolStats
   */
  public PdAggXivVolStats(PdAggXivVolStats pd) {
    // Copies both fields directly without calling the setters, so the raw scaled utilization is
    // carried over unchanged.
    super(pd);
    sNumModules = pd.sNumModules;
    sVolUtil = pd.sVolUtil;
  }

  /**
   * Returns the number of modules
   * @return short indicating the number of modules
   */
  public final short getNumModules() {
    return sNumModules;
  }

  /**
   * Returns the percentage of utilization on the volume
   * @return double indicating the percentage of utilization on the volume
   */
  public final double getVolUtil() {
    // Negative stored values report -1.0; otherwise 8125 reads as 81.25.
    if (sVolUtil < 0)
          return -1.0;
      return sVolUtil/100.0;
  }

  /**
   * Sets the number of modules for this object
   * @param sNewModules short which indicates the new number of modules
   */
  public synchronized void setNumModules(short sNewModules) {
    sNumModules = sNewModules;
  }

  /**
   * Sets the percentage of utilization on the volume
   * @param dNewUtil double which indicates the percentage of utilization on the volume
   */
  public synchronized void setVolUtil(double dNewUtil) {
    // Negative means "unknown" and is stored as -1; other values are scaled by 100 and truncated,
    // and anything above 327.67 overflows the short.
    if (dNewUtil < 0)
      sVolUtil = -1;
    else
      sVolUtil = (short)(dNewUtil*100);
  }

  // superclass method overrides
  public synchronized boolean summarizeStats(PdPerfStatsData pd) {
    // Sample input: the module count is accumulated from the sample count, and the sample count is
    // then reset to 1.
    if (pd instanceof PdSmpXivVolStats) {
      boolean bRetVal = super.summarizeStats(pd);
      // Adds the sample's sample count, not a module count, into sNumModules; the casts to short
      // wrap if the total passes 32767.
      sNumModules= sumField(sNumModules, (short)pd.getNumOfSamples() );
      // we don't need any other stats from the sample
      setNumOfSamples(1);
      return bRetVal;
    }
    // in all other cases we have an Aggregate ...
    sNumModules = sumField(sNumModules, ((PdAggXivVolStats)pd).getNumModules());
    // Volume utilization is never merged here; this object keeps its own value.
    return super.summarizeStats((PdAggXivVolStats)pd);
  }

  public boolean isIdentical(Object pdObj) {
    return (pdObj instanceof PdAggXivVolStats)
        && super.isIdentical(pdObj)
        && sNumModules == ( (PdAggXivVolStats) pdObj).sNumModules
        && sVolUtil == ( (PdAggXivVolStats) pdObj).sVolUtil
        ;
  }

  public String toString() {

    // MODULES and VOLUTIL print as raw stored values, with utilization still scaled by 100.
    return super.toString()
        + " MODULES=" +sNumModules
        + " VOLUTIL=" +sVolUtil
        + " "
        ;
  }

}
