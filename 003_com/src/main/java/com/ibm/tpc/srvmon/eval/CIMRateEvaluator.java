package com.ibm.tpc.srvmon.eval;

/**
 * Monitor sensor rate statistics for CIM events and evaluate
 * for any potential problems.
 *
 */
public class CIMRateEvaluator extends EventRateEvaluator {

  public CIMRateEvaluator() {
    super("CIM (f)");
  }

  protected int isThresholdExceeded(String pArea, Object[] pDataSet) {
    if (!".cim".equals(pArea)) {
      throw new IllegalArgumentException("Evaluator not designed for area " + pArea);
    }
    // A missing value counts as no problem; the plain thresholds apply here, not the receive
    // thresholds.
    Double mData = (Double)pDataSet[getArrayIndex(".cim", 256)];
    if (mData == null) return 0;
    if (mData.compareTo(cAlertThreshold) > 0) return 2;
    if (mData.compareTo(cWarnThreshold) > 0) return 1;
    return 0;
  }
}
