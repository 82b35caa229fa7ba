package com.ibm.tpc.srvmon.eval;

/**
 * Monitor QueueLength statistics for the fabric scanner unit
 *
 */
public class FabricSMISScannerQLEvaluator extends QueueLengthEvaluator{

  public FabricSMISScannerQLEvaluator() {
    super("QL SMISFabricScanner");
  }

  protected int checkThreshold(int[] pData){
    // Check fabric scanner threads
    if (pData[6] > cAlertThreshold) return 2;
    if (pData[6] > cWarnThreshold) return 1;
    return 0;
  }
}
