package com.ibm.tpc.srvmon.eval;

/**
 * Monitor QueueLength statistics for the process processor to
 * determine any potential problems.
 *
 */
public class ProcessesQLEvaluator extends QueueLengthEvaluator{

  public ProcessesQLEvaluator() {
    super("QL ProcessProcessor");
  }

  protected int checkThreshold(int[] pData){
    // Check process processor threads
    if (pData[0] > cAlertThreshold) return 2;
    if (pData[0] > cWarnThreshold) return 1;
    return 0;
  }
}
