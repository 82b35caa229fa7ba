package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Aggregated per-port statistics on top of the core counters, adding send and receive bandwidth
 * utilization held as hundredths of a percent in a short, with -1 meaning not available.
 */
public class PdAggXivPortStats extends PdXivCoreStats {
  // private attributes
  private short sSendBNDWPerc;
  private short sRecvBNDWPerc;
  /**
   * Keep this value fixed while serialized forms must stay readable; changing it makes older
   * streams fail to deserialize.
   */
  static final long serialVersionUID = 6391645016760426191L;

  /**
   * Constructor of a new PdAggXivPortStats object with no elements populated
   */
  public PdAggXivPortStats() {
    // -1 is the "no data" marker that the getters turn into -1.0, so an empty object reports
    // unknown rather than 0% utilization.
    sRecvBNDWPerc = -1;
    sSendBNDWPerc = -1;
  }

  /**
   * Constructor of a new PdAggXivPortStats object with supplied parameter values
   * @param ptsTime PerfTimestamp
   * @param iIntervalLen int
   * @param cidComp ComponentId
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
   * @param sSBNDWPerc short
   * @param sRBNDWPerc short
   */
  public PdAggXivPortStats(PerfTimestamp ptsTime,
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
                           long lRSTmHgTs,
                           short sSBNDWPerc,
                           short sRBNDWPerc) {
    // All the per-bucket counters go to the superclass in exactly this order; the parameter list
    // is positional, so swapping two longs of the same type compiles but silently moves data
    // between buckets.
    super
        (ptsTime, iIntervalLen, cidComp,lRHIOSmTs, lRHIOMedTs, lRHIOLgTs, lRHIOHgTs, lRMIOSmTs, lRMIOMedTs, lRMIOLgTs, lRMIOHgTs, lWHIOSmTs, lWHIOMedTs,
         lWHIOLgTs, lWHIOHgTs, lWMIOSmTs, lWMIOMedTs, lWMIOLgTs, lWMIOHgTs, lRHKbSmTs, lRHKbMedTs, lRHKbLgTs, lRHKbHgTs, lRMKbSmTs, lRMKbMedTs, lRMKbLgTs,
         lRMKbHgTs, lWHKbSmTs, lWHKbMedTs, lWHKbLgTs, lWHKbHgTs, lWMKbSmTs, lWMKbMedTs, lWMKbLgTs, lWMKbHgTs, lRHTmSmTs, lRHTmMedTs, lRHTmLgTs,
         lRHTmHgTs, lRMTmSmTs, lRMTmMedTs, lRMTmLgTs, lRMTmHgTs, lWHTmSmTs, lWHTmMedTs, lWHTmLgTs, lWHTmHgTs, lWMTmSmTs, lWMTmMedTs,
         lWMTmLgTs, lWMTmHgTs, lRSIOSmTs, lRSIOMedTs, lRSIOLgTs, lRSIOHgTs, lRSKbSmTs, lRSKbMedTs, lRSKbLgTs, lRSKbHgTs, lRSTmSmTs,
         lRSTmMedTs,lRSTmLgTs, lRSTmHgTs
         );
    // The raw shorts are stored as given, already scaled by 100, with no check; any negative value
    // reads back as -1.0.
    sSendBNDWPerc = sSBNDWPerc;
    sRecvBNDWPerc = sRBNDWPerc;
  }

  /**
   * Copy constructor for a PdAggXivPortStats object
   * @param pd PdAggXivPortStats
   */
  public PdAggXivPortStats(PdAggXivPortStats pd) {
    super(pd);
    // The summary level is set again after the super copy; dropping this line could leave the copy
    // at a different summary level from its source.
    setSummLevel(pd.getSummLevel());
    sSendBNDWPerc = pd.sSendBNDWPerc;
    sRecvBNDWPerc = pd.sRecvBNDWPerc;
  }

  // public methods
  /**
   * Returns the percentage of utilization for send bandwidth
   * @return double which is the percentage of utilization for send bandwidth
   */
  public final double getSendBNDWPerc() {
    // Any negative stored value, not only -1, is reported as the -1.0 "unknown" marker.
    if (sSendBNDWPerc < 0)
          return -1.0;
      // Undoes the x100 scaling: 4567 becomes 45.67.
      return sSendBNDWPerc/100.0;
  }

  /**
   * Returns the percentage of utilization for receive bandwidth
   * @return double which is the percentage of utilization for receive bandwidth
   */
  public final double getRecvBNDWPerc() {
    if (sRecvBNDWPerc < 0)
          return -1.0;
      return sRecvBNDWPerc/100.0;
  }

  /**
   * Sets the percentage of utilization for send bandwidth
   * @param dNewSendBNDW double indicating the new utilization percentage
   */
  public synchronized void setSendBNDWPerc(double dNewSendBNDW) {
    // Negative input means "unknown" and is normalized to -1 instead of being scaled.
    if (dNewSendBNDW < 0)
      sSendBNDWPerc = -1;
    else
      sSendBNDWPerc = (short)(dNewSendBNDW*100);
  }

  /**
   * Sets the percentage of utilization for recv bandwidth
   * @param dNewRecvBNDW double indicating the new utilization percentage
   */
  public synchronized void setRecvBNDWPerc(double dNewRecvBNDW) {
    if (dNewRecvBNDW < 0)
      sRecvBNDWPerc = -1;
    else
      sRecvBNDWPerc = (short)(dNewRecvBNDW*100);
  }

  // superclass method overrides
  public synchronized boolean summarizeStats(PdPerfStatsData pd) {

    // Only the superclass counters are merged; the bandwidth percentages of the other object are
    // not combined and keep this object's values.
    return super.summarizeStats(pd);
  }

  /**
   * Compares the bandwidth fields as stored shorts after the superclass check, so 12.341 and
   * 12.349 set through the setters compare equal.
   */
  public boolean isIdentical(Object pdObj) {
    return (pdObj instanceof PdAggXivPortStats)
        && super.isIdentical(pdObj)
        && sSendBNDWPerc == ( (PdAggXivPortStats) pdObj).sSendBNDWPerc
        && sRecvBNDWPerc == ( (PdAggXivPortStats) pdObj).sRecvBNDWPerc;
  }

  public String toString() {

    // Prints the raw scaled shorts (for example 4567), not the percentages the getters return.
    return super.toString()
      + ", sSBNDWPerc ="+ sSendBNDWPerc+ ", sRBNDWPerc =" + sRecvBNDWPerc+ " " ;
  }
}
