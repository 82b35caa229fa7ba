package com.ibm.tpc.srvmon.eval;

/**
 * Monitor QueueLength statistics for CIMOM Scanner threads
 * to determine action to take.
 *
 */
public class CIMOMQLEvaluator extends QueueLengthEvaluator{

  public CIMOMQLEvaluator() {
    super("QL CIMScanner");
  }

  /**
   * Only element 1 of the queue lengths is checked; strictly greater than the threshold triggers.
   */
  protected int checkThreshold(int[] pData){
    // Check CIM scanner threads
    if (pData[1] > cAlertThreshold) return 2;
    if (pData[1] > cWarnThreshold) return 1;
    return 0;
  }
}
