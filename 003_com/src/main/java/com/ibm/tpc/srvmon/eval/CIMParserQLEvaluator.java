package com.ibm.tpc.srvmon.eval;

/**
 * Monitor QueueLength statistics for CIM Parser threads
 *
 */
public class CIMParserQLEvaluator extends QueueLengthEvaluator{

  public CIMParserQLEvaluator() {
    super("QL CIMParser");
  }

  /**
   * Only element 2 of the queue lengths is checked; strictly greater than the threshold triggers.
   */
  protected int checkThreshold(int[] pData){
    // Check CIM Parser threads
    if (pData[2] > cAlertThreshold) return 2;
    if (pData[2] > cWarnThreshold) return 1;
    return 0;
  }

}
