/*
 * Delayed test trigger that simulates tape library tape0 becoming invalid ten seconds after the
 * thread is started.
 */
package com.ibm.tpc.gui.topo.test;

class SampleTopoDataManagerClosure7 extends Thread
{
  private final SampleTopoDataManager manager;

  SampleTopoDataManagerClosure7(SampleTopoDataManager manager)
  {
    this.manager = manager;
  }

  public void run()
  {
    try
    {
      // Progress lines go to standard output so a tester can see when the simulated change fires.
      System.out.println("Thread 'simulateDataChange_InvalidTapeLibrary' sleep!");
      Thread.sleep(10000L);
      System.out.println("Thread 'simulateDataChange_InvalidTapeLibrary' wake up!");
      String[] str = { "tape0" };
      this.manager.data.simulateDataChange_InvalidTapeLibrary(str);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
