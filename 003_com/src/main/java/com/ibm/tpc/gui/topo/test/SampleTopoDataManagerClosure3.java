/*
 * After a ten-second sleep, this thread marks fabric0 invalid through the data object held by the
 * given manager.
 */
package com.ibm.tpc.gui.topo.test;

class SampleTopoDataManagerClosure3 extends Thread
{
  private final SampleTopoDataManager manager;

  SampleTopoDataManagerClosure3(SampleTopoDataManager manager)
  {
    this.manager = manager;
  }

  public void run()
  {
    try
    {
      System.out.println("Thread 'simulateDataChange_InvalidFabric' sleep!");
      Thread.sleep(10000L);
      System.out.println("Thread 'simulateDataChange_InvalidFabric' wake up!");
      // The id is fixed; the data method always receives this one-element array.
      String[] str = { "fabric0" };
      this.manager.data.simulateDataChange_InvalidFabric(str);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
