/*
 * Test thread that waits ten seconds and then simulates switch sw0 becoming invalid via the
 * manager's data object.
 */
package com.ibm.tpc.gui.topo.test;

class SampleTopoDataManagerClosure4 extends Thread
{
  private final SampleTopoDataManager manager;

  SampleTopoDataManagerClosure4(SampleTopoDataManager manager)
  {
    this.manager = manager;
  }

  public void run()
  {
    try
    {
      System.out.println("Thread 'simulateDataChange_InvalidSwitch' sleep!");
      // The sleep blocks whichever thread runs this, so start() must be used rather than run() to
      // keep the caller free.
      Thread.sleep(10000L);
      System.out.println("Thread 'simulateDataChange_InvalidSwitch' wake up!");
      String[] str = { "sw0" };
      this.manager.data.simulateDataChange_InvalidSwitch(str);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
