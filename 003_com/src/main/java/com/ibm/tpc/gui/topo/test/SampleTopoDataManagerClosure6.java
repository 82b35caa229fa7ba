/*
 * Sleeps ten seconds on a separate thread, then simulates subsystem0 becoming invalid using the
 * manager's data object.
 */
package com.ibm.tpc.gui.topo.test;

class SampleTopoDataManagerClosure6 extends Thread
{
  private final SampleTopoDataManager manager;

  SampleTopoDataManagerClosure6(SampleTopoDataManager manager)
  {
    this.manager = manager;
  }

  public void run()
  {
    try
    {
      System.out.println("Thread 'simulateDataChange_InvalidSubsystem' sleep!");
      Thread.sleep(10000L);
      System.out.println("Thread 'simulateDataChange_InvalidSubsystem' wake up!");
      String[] str = { "subsystem0" };
      this.manager.data.simulateDataChange_InvalidSubsystem(str);
    }
    catch (Exception e)
    {
      // Exceptions thrown by the data object are caught as well and printed to standard error.
      e.printStackTrace();
    }
  }
}
