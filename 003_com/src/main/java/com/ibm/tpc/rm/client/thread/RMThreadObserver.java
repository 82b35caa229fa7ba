package com.ibm.tpc.rm.client.thread;

/**
 * Interface to be implemented for observers of a method execution thread
 * 
 */
public interface RMThreadObserver
{
  /**
   * Notify the observer that the run called execution is complete
   *  
   */
  public void notifyExecutionComplete();
}
