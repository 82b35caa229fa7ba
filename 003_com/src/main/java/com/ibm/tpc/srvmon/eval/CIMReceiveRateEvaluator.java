package com.ibm.tpc.srvmon.eval;

/**
 * Monitor receive rate statistics for CIM events and evaluate
 * for any potential problems.
 *
 */
public class CIMReceiveRateEvaluator extends EventRateEvaluator {

  public CIMReceiveRateEvaluator() {
    super("CIM (r)");
  }

  protected int isThresholdExceeded(String pArea, Object[] pDataSet) {
    if (!".cim".equals(pArea)) {
      throw new IllegalArgumentException("Evaluator not designed for area " + pArea);
    }
    // Uses the receive thresholds, 7.5 and 15 by default, instead of the plain rate thresholds.
    Double mData = (Double)pDataSet[getArrayIndex(".cim", 64)];
    if (mData == null) return 0;
    if (mData.compareTo(cReceiveAlertThreshold) > 0) return 2;
    if (mData.compareTo(cReceiveWarnThreshold) > 0) return 1;
    return 0;
  }
}
