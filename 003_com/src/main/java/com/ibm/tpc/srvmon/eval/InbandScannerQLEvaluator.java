package com.ibm.tpc.srvmon.eval;

/**
 * Monitor QueueLength statistics for the Inband scanner unit
 *
 */
public class InbandScannerQLEvaluator extends QueueLengthEvaluator{

  public InbandScannerQLEvaluator() {
    super("QL InbandScanner");
  }

  protected int checkThreshold(int[] pData){
    // Check inband scanner threads
    if (pData[4] > cAlertThreshold) return 2;
    if (pData[4] > cWarnThreshold) return 1;
    return 0;
  }

}
