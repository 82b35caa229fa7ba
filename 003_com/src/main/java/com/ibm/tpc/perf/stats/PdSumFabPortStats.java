/*
 * Summary-level fabric port traffic statistics that may carry a nested summary of the same port's
 * error counters. Traffic totals live in PdFabSumStats, while the error part sits in pdFErr, which
 * stays null until a constructor, setFabErrStats or a summarized sample supplies one.
 * summarizeStats merges a PdSmpFabPortStats sample into the traffic totals and, when the sample
 * has error stats, into pdFErr, creating it on demand with this object's header. Emptiness,
 * identity and string form each handle a missing error part as its own case.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.identifier.ComponentId;

import java.util.Calendar;

public class PdSumFabPortStats extends PdFabSumStats {
  /**
   * Held as this object's own copy rather than the caller's reference; null means no error data
   * has been supplied.
   */
  private PdSumFabErrStats pdFErr;
	
  static final long serialVersionUID = -4092155069289112582L;
 
  public PdSumFabPortStats() {
    super();
    pdFErr = null;
  }
  
  public PdSumFabPortStats(Calendar calTime,
                          int iIntervalLen,
                          ComponentId cidComp) {
    super(calTime, iIntervalLen, cidComp);
    pdFErr = null;
  }

  public PdSumFabPortStats(Calendar calTime,
                           int iIntervalLen,
                           ComponentId cidComp, 
                           short sZONE,
                           short sSMPTIME, 
                           short sSMPNUM, 
                           double dSKB, 
                           double dRKB,
                           double dSPKT, 
                           double dRPKT,
                           long lPTRATE, 
                           long lPRRATE, 
                           PdSumFabErrStats PDFERR,
                           boolean BSRATE, 
                           boolean BRRATE) {
    super(calTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM,
          dSKB, dRKB, dSPKT, dRPKT, lPTRATE, lPRRATE, BSRATE, BRRATE);

    // A null argument leaves pdFErr null; otherwise the copy constructor keeps the caller's object
    // from being shared.
    if (PDFERR != null) {
      pdFErr = new PdSumFabErrStats(PDFERR);
    }
  }
  
  /* Clone a PdSumFabPortStats object.
   */
  public PdSumFabPortStats(PdSumFabPortStats pd) {
    super(pd);
    if (pd.pdFErr != null) {
      pdFErr = new PdSumFabErrStats(pd.pdFErr);
    }
  }

  public final PdSumFabErrStats getFabErrStats() {
    return pdFErr;
  }

  public synchronized void setFabErrStats(PdSumFabErrStats PDFERR) {
    // A null argument keeps the error stats already held rather than clearing them.
    if (PDFERR != null) {
      pdFErr = new PdSumFabErrStats(PDFERR);
    } 
  }
  
  public boolean isEmpty() {
    // Example: an empty base with a pdFErr holding non-empty counters gives false; an empty base
    // with pdFErr null gives true.
    return ((pdFErr != null && pdFErr.isEmpty() && super.isEmpty()) ||
            (pdFErr == null && super.isEmpty()));
  }

  /* Summarize measurements in argument PdPerfStatsData object. */
  public synchronized boolean summarizeStats(PdPerfStatsData pd) {
    // Base totals are merged only for PdSmpFabPortStats. Other types return false.
    if (pd instanceof PdSmpFabPortStats) {
      // The parent's result is ignored; the return value comes only from summarizeSmpFab.
      super.summarizeStats(pd);
    }
    
    // Short-circuiting keeps the cast from running on other types.
    return pd instanceof PdSmpFabPortStats && summarizeSmpFab((PdSmpFabPortStats) pd);
  }

  /* Summarize measurements in argument PdSmpFabPortStats object.
   * The stats in the argument is associated with a smaller time interval
   */
  private synchronized boolean summarizeSmpFab(PdSmpFabPortStats pd) {
    
    if (pd.getFabErrStats() != null) {
      if (pdFErr == null) {
        // The first sample with error data creates pdFErr and copies this summary's time,
        // interval, component, incomplete flag, zone and level, so both parts share one header.
        pdFErr = new PdSumFabErrStats();
        pdFErr.setDevTime(getDevTime());
        pdFErr.setIntervalLen(getIntervalLen());
        pdFErr.setCompId(getCompId());
        pdFErr.setIncomplete(isIncomplete());
        pdFErr.setZone(getZone());
        pdFErr.setSummLevel(getSummLevel());
      }      
      pdFErr.summarizeStats(pd.getFabErrStats());
    }
    
    // True whenever the sample is non-empty, even if it carried no error stats.
    return (pd.isEmpty() == false);
  }

  public boolean isIdentical(Object pdObj) {
    if (pdObj instanceof PdSumFabPortStats) {
      PdSumFabErrStats objFErr = ((PdSumFabPortStats) pdObj).pdFErr;
      // A null error part matches only another null, so one null and one present make the objects
      // differ.
      if (pdFErr == null && objFErr == null) {
        return super.isIdentical(pdObj);
      } else if (pdFErr != null && objFErr != null) {
        return (super.isIdentical(pdObj) &&
        pdFErr.isIdentical(objFErr));
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  public String toString() {
    // The error part is appended in parentheses only when present.
    if (pdFErr != null) {
      return (super.toString() +
              " (FPORTERR=" + pdFErr.toString() +
              ")");
    } else {
      return super.toString();
    }
  }
}
