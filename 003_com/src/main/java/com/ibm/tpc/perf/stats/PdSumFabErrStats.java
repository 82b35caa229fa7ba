/*
 * Summary-level fabric error statistics that add no fields of their own: every constructor hands
 * its arguments to PdFabSumErrStats, which holds the counters and their flags. Summarizing folds
 * in one sample-level PdSmpFabErrStats at a time through the parent's merge. Identity checks add a
 * class test on top of the parent's field comparison.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.identifier.ComponentId;

import java.util.Calendar;

public class PdSumFabErrStats extends PdFabSumErrStats {
  static final long serialVersionUID = 2467649470779333497L;

  public PdSumFabErrStats() {
    super();
  }

  /**
   * Sets only the time, interval length and component, with no counters passed.
   */
  public PdSumFabErrStats(Calendar calTime,
                          int iIntervalLen,
                          ComponentId cidComp) {
    super(calTime, iIntervalLen, cidComp);
  }

  /**
   * Takes 25 double counters and 22 booleans, one boolean for each counter except dLFAIL, dCERR
   * and dPSPECNT.
   */
  public PdSumFabErrStats(Calendar calTime,
                          int iIntervalLen,
                          ComponentId cidComp, 
                          short sZONE,
                          short sSMPTIME, 
                          short sSMPNUM, 
                          double dlCNT, 
                          double dNCNT,
                          double dEFRM, 
                          double dDFRM,
                          double dLFAIL, 
                          double dLSCNT, 
                          double dLSIGCNT, 
                          double dCERR,
                          double dPSPECNT, 
                          double dITWORD,
                          double dFTSHORT,
                          double dFTLONG,
                          double dAERR, 
                          double dBCNPRVD, 
                          double dBCNRCVD, 
                          double dDERR, 
                          double dEDERR,
                          double dLRPRVD,
                          double dLRRCVD,
                          double dCFDD,
                          double dIO,
                          double dFBSYFRM,
                          double dPBSYFRM,
                          double dFRJTFRM,
                          double dPRJTFRM,
                          boolean blCNT,
                          boolean bNCNT,
                          boolean bEFRM, 
                          boolean bDFRM,
                          boolean bLSCNT, 
                          boolean bLSIGCNT, 
                          boolean bITWORD,
                          boolean bFTSHORT,
                          boolean bFTLONG,
                          boolean bAERR, 
                          boolean bBCNPRVD, 
                          boolean bBCNRCVD, 
                          boolean bDERR, 
                          boolean bEDERR,
                          boolean bLRPRVD,
                          boolean bLRRCVD,
                          boolean bCFDD,
                          boolean bIO,
                          boolean bFBSYFRM,
                          boolean bPBSYFRM,
                          boolean bFRJTFRM,
                          boolean bPRJTFRM) {
    // Arguments pass through in declaration order, and the parent must expect the same order:
    // swapping two same-typed values still compiles but files counts under the wrong field.
    super(calTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM, 
          dlCNT, dNCNT, dEFRM, dDFRM, dLFAIL, dLSCNT, dLSIGCNT, dCERR,
          dPSPECNT, dITWORD, dFTSHORT, dFTLONG,
          dAERR, dBCNPRVD, dBCNRCVD, dDERR, dEDERR, dLRPRVD, dLRRCVD,
          dCFDD, dIO, dFBSYFRM, dPBSYFRM, dFRJTFRM, dPRJTFRM,
          blCNT, bNCNT, bEFRM, bDFRM, bLSCNT, bLSIGCNT, bITWORD, 
          bFTSHORT, bFTLONG, bAERR, bBCNPRVD, bBCNRCVD, bDERR, bEDERR,
          bLRPRVD, bLRRCVD, bCFDD, bIO, bFBSYFRM, bPBSYFRM, 
          bFRJTFRM, bPRJTFRM);
  }

  /* Clone a PdSumFabErrStats object.
   */
  public PdSumFabErrStats(PdSumFabErrStats pd) {
    super(pd);
  }

  /* Summarize measurements in argument PdSmpFabErrStats object. */ 
  public synchronized boolean summarizeStats(PdPerfStatsData pd) {
    // The cast makes the call resolve to the parent's PdSmpFabErrStats overload, and the method
    // synchronizes on this object. Any other PdPerfStatsData subtype throws ClassCastException
    // here rather than returning false.
    return super.summarizeStats((PdSmpFabErrStats) pd);
  }

  public boolean isIdentical(Object pdObj) {
    // The class test comes first, so a plain PdFabSumErrStats with equal fields is not identical,
    // and short-circuiting skips the parent comparison for other types.
    return (pdObj instanceof PdSumFabErrStats &&
            super.isIdentical(pdObj));
  }
}
