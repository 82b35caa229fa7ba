/*
 * Delayed trigger that waits ten seconds on its own thread, then simulates a computer status
 * change for computer0 through the manager's data object.
 */
package com.ibm.tpc.gui.topo.test;

class SampleTopoDataManagerClosure2 extends Thread
{
  private final SampleTopoDataManager manager;

  SampleTopoDataManagerClosure2(SampleTopoDataManager manager)
  {
    this.manager = manager;
  }

  public void run()
  {
    try
    {
      System.out.println("Thread 'simulateDataChange_ComputerStatus' sleep!");
      Thread.sleep(10000L);
      System.out.println("Thread 'simulateDataChange_ComputerStatus' wake up!");
      String[] str = { "computer0" };
      this.manager.data.simulateDataChange_ComputerStatus(str);
    }
    catch (Exception e)
    {
      // Any failure, including an interrupted sleep, is only printed, so nothing reaches the
      // thread's starter.
      e.printStackTrace();
    }
  }
}
