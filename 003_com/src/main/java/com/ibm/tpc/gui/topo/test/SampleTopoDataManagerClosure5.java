/*
 * Background thread that, after a ten-second delay, simulates two computers becoming invalid
 * through the manager's data object.
 */
package com.ibm.tpc.gui.topo.test;

class SampleTopoDataManagerClosure5 extends Thread
{
  private final SampleTopoDataManager manager;

  SampleTopoDataManagerClosure5(SampleTopoDataManager manager)
  {
    this.manager = manager;
  }

  public void run()
  {
    try
    {
      System.out.println("Thread 'simulateDataChange_InvalidComputer' sleep!");
      Thread.sleep(10000L);
      System.out.println("Thread 'simulateDataChange_InvalidComputer' wake up!");
      // Both ids go in one call, so a single simulated change covers computer0 and computer4
      // together.
      String[] str = { "computer0", "computer4" };
      this.manager.data.simulateDataChange_InvalidComputer(str);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
